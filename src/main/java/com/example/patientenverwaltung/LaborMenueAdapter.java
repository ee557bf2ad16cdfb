/*
 * Shows LaborMenueArray entries in a ListView as single-title rows of listview_mainmenu. getView
 * reuses recycled rows through a tag-stored ViewHolder, marks the entry whose status is "selected"
 * and greys out rows while a StartActivity flag is set. The list is kept in a static field, so the
 * newest constructor call decides what every instance shows.
 */
package com.example.patientenverwaltung;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import full.hirsmi.patientenverwaltung.R;

import java.util.ArrayList;

public class LaborMenueAdapter extends BaseAdapter 
{
    private static ArrayList<LaborMenueArray> 	menueListe;

    private LayoutInflater mInflater;

 
    public LaborMenueAdapter(Context context, ArrayList<LaborMenueArray> menue) 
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

        if (convertView == null) 
        {
            convertView = mInflater.inflate(R.layout.listview_mainmenu, null);
            
            holder = new ViewHolder();

            holder.txtTitel = (TextView) convertView.findViewById(R.id.tv_titel);
       
            convertView.setTag(holder);
        } 
        else 
        {
            holder = (ViewHolder) convertView.getTag();
        }
        
        // Typeface, text and background are reset first because a recycled row may still be bold
        // and prefixed from a previously selected entry.
        holder.txtTitel.setTypeface(null, Typeface.NORMAL);
        holder.txtTitel.setText(menueListe.get(position).getTitel());
        holder.txtTitel.setBackgroundColor(Color.rgb(255, 180, 96));
        
        // Only the exact status "selected" gets the "> " prefix and bold text, so a title "Werte"
        // shows as "> Werte"; a null status throws NullPointerException here.
        if (menueListe.get(position).getStatus().equals("selected"))
        {
        	holder.txtTitel.setText("> " + menueListe.get(position).getTitel());
        	holder.txtTitel.setTypeface(null, Typeface.BOLD);
        }
        
        // Neuer Patient ?
        if (StartActivity.bNeuenPatientenErstellen)
        {
	        // While StartActivity.bNeuenPatientenErstellen is true, only the row at position 2
	        // keeps black text and every other row turns light grey; when it is false the text
	        // colour is not set here.
	        if (position != 2) 	holder.txtTitel.setTextColor(Color.rgb(235,235,235));
	        else 				holder.txtTitel.setTextColor(Color.rgb(0,0,0));
	        
        }
        
        return convertView;
    }

    static class ViewHolder 
    {
    	TextView 	txtTitel;
    }
}
