/*
 * Shows TermineArray entries as three columns: datum, titel and alarm. datum and alarm sit on a
 * teal background with titel on a lighter cyan; alarm text is green and the others black. getView
 * creates a row and its ViewHolder only when no recycled view is given, otherwise takes the holder
 * from the view tag, and then rewrites all texts and colors. The static list field is shared by
 * all instances and replaced by each new adapter.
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

public class TermineAdapter extends BaseAdapter {
	 
    private static ArrayList<TermineArray> menueListe;

    private LayoutInflater mInflater;

    public TermineAdapter(Context context, ArrayList<TermineArray> menue) {
        menueListe = menue;
        mInflater = LayoutInflater.from(context);
    }
 
    @Override
    public int getCount() {
        return menueListe.size();
    }
 
    @Override
    public Object getItem(int position) {
        return menueListe.get(position);
    }
 
    @Override
    public long getItemId(int position) {
        // Returning the position means an id is stable only while the list order is.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
        ViewHolder holder;
        // Fresh rows are inflated once and their three TextViews cached; recycled rows skip these
        // lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_termine, null);
            holder = new ViewHolder();
            holder.txtDatum = (TextView) convertView.findViewById(R.id.tv_datum);
            holder.txtTitel = (TextView) convertView.findViewById(R.id.tv_titel);
            holder.txtAlarm = (TextView) convertView.findViewById(R.id.tv_alarm);
            
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
    	
        holder.txtDatum.setText(menueListe.get(position).getDatum());
        holder.txtTitel.setText(menueListe.get(position).getTitel());
        holder.txtAlarm.setText(menueListe.get(position).getAlarm());
        
        holder.txtDatum.setTextColor(Color.rgb(0, 0, 0));
        holder.txtTitel.setTextColor(Color.rgb(0, 0, 0));
        holder.txtAlarm.setTextColor(Color.rgb(0, 120, 0));
        holder.txtDatum.setBackgroundColor(Color.rgb(80, 221, 221));
        holder.txtTitel.setBackgroundColor(Color.rgb(155, 255, 255));
        holder.txtAlarm.setBackgroundColor(Color.rgb(80, 221, 221));
        
        return convertView;
    }
    
 
    static class ViewHolder {
        TextView txtDatum;
        TextView txtTitel;
        TextView txtAlarm;
    }
}
