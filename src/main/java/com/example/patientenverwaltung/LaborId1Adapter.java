/*
 * Feeds a ListView from a list of LaborId1Array entries, showing each entry's name in one TextView
 * per row with black text on an orange background. Rows are inflated once and then reused, with a
 * ViewHolder kept in each view's tag.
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

/**
 * Adapter for the lab parameter list of the chosen category; each row is one name TextView.
 */
public class LaborId1Adapter extends BaseAdapter 
{
    /**
     * Static, so constructing any adapter replaces the list that every instance reads; getCount,
     * getItem and getView all index into it directly.
     */
    private static ArrayList<LaborId1Array> 	menueListe;

    private LayoutInflater mInflater;

 
    public LaborId1Adapter(Context context, ArrayList<LaborId1Array> menue) 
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
        // The position doubles as the id, so ids shift when entries are added or removed.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) 
    {
        ViewHolder holder;

        if (convertView == null) 
        {
            convertView = mInflater.inflate(R.layout.listview_labor_id2, null);
            
            holder = new ViewHolder();

            holder.txtName = (TextView) convertView.findViewById(R.id.tv_0);
       
            // The tag carries the holder so a reused row skips findViewById; the else branch
            // relies on every recycled view having been tagged here.
            convertView.setTag(holder);
        } 
        else 
        {
            holder = (ViewHolder) convertView.getTag();
        }
        
        holder.txtName.setText(menueListe.get(position).getName());
        holder.txtName.setTextColor(Color.rgb(0,0,0));
        holder.txtName.setBackgroundColor(Color.rgb(255, 180, 96));
        
        return convertView;
    }

    static class ViewHolder 
    {
    	TextView 	txtName;
    }
}
