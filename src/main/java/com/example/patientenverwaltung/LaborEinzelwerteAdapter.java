/*
 * Feeds a list of LaborEinzelwerteArray rows into a ListView, one listview_labor_einzelwerte row
 * per item with date, parameter and value cells. getView reuses recycled rows through a ViewHolder
 * kept in the view's tag, refills all three texts and applies fixed colours. The list sits in a
 * static field, so every instance of this adapter reads the list passed to the most recent
 * constructor call.
 */
package com.example.patientenverwaltung;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import full.hirsmi.patientenverwaltung.R;

import java.util.ArrayList;

public class LaborEinzelwerteAdapter extends BaseAdapter 
{
    /**
     * Stored by reference and not copied, so changes the caller makes to the list are seen by the
     * next getCount, getItem or getView call.
     */
    private static ArrayList<LaborEinzelwerteArray> 	menueListe;

    private LayoutInflater mInflater;

 
    public LaborEinzelwerteAdapter(Context context, ArrayList<LaborEinzelwerteArray> menue) 
    {
        menueListe  = menue;
        mInflater   = LayoutInflater.from(context);
    }

    public int getCount() 
    {
        return menueListe.size();
    }

    public Object getItem(int position) 
    {
        return menueListe.get(position);
    }

    public long getItemId(int position) 
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) 
    {
        ViewHolder holder;

        // Inflation and the three id lookups happen only when no recycled row is available; the
        // holder saved in the tag lets later reuses skip findViewById.
        if (convertView == null) 
        {
            convertView = mInflater.inflate(R.layout.listview_labor_einzelwerte, null);
            
            holder = new ViewHolder();

            holder.txtDatum 	= (TextView) convertView.findViewById(R.id.tv_datum);
            holder.txtParameter = (TextView) convertView.findViewById(R.id.tv_parameter);
            holder.txtWert 		= (TextView) convertView.findViewById(R.id.tv_wert);
          
            convertView.setTag(holder);
        } 
        else 
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // All three texts are rewritten on every call because a recycled row still shows the item
        // it displayed before.
        holder.txtDatum		.setText(menueListe.get(position).getDatum());
        holder.txtParameter .setText(menueListe.get(position).getParameter());
        holder.txtWert		.setText(menueListe.get(position).getWert());

        // The colours do not depend on the item, so every row looks the same: black text, the date
        // cell a deeper orange than the parameter and value cells.
        holder.txtDatum	. 	setTextColor(Color.rgb(0,0,0));
        holder.txtDatum.		setBackgroundColor(Color.rgb(255,150, 66));
        holder.txtParameter.	setTextColor(Color.rgb(0,0,0));
        holder.txtParameter.	setBackgroundColor(Color.rgb(255,180, 96));
        holder.txtWert		.	setTextColor(Color.rgb(0,0,0));
        holder.txtWert		.	setBackgroundColor(Color.rgb(255,180, 96));
        

        return convertView;
    }

    static class ViewHolder 
    {
    	TextView 	txtDatum;
    	TextView 	txtParameter;
    	TextView 	txtWert;
    }
}
