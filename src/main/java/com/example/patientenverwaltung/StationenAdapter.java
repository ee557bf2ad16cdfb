/*
 * Shows StationenArray entries as rows of titel and belegung, both black on pale yellow. getView
 * inflates a row only when no recycled view is offered and caches the two TextViews in a
 * ViewHolder stored as the view tag. It then fills in text and colors for the given position. The
 * list is in a static field, so it is shared by all instances and reset by each constructor call.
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

public class StationenAdapter extends BaseAdapter {
	 
    private static ArrayList<StationenArray> menueListe;

    private LayoutInflater mInflater;

    public StationenAdapter(Context context, ArrayList<StationenArray> menue) {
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
        // The id is just the position.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	// Listenfelder initialisieren ---------------------------------------------------------------------------------
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so a new one is inflated with no
        // parent attached and its views are looked up once.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_station, null);
            holder = new ViewHolder();
            holder.txtTitel = (TextView) convertView.findViewById(R.id.tv_titel);
            holder.txtBelegung = (TextView) convertView.findViewById(R.id.tv_belegung);
 
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
    	
        // Inhalte den Listeneintraegen zuweisen
        holder.txtTitel.setText(menueListe.get(position).getTitel());
        holder.txtBelegung.setText(menueListe.get(position).getBelegung());
        
        // Colors are reapplied on every call, so a recycled row never keeps styling from an
        // earlier entry.
        holder.txtTitel.setTextColor(Color.rgb(0, 0, 0));
        holder.txtTitel.setBackgroundColor(Color.rgb(255, 255, 175));
        holder.txtBelegung.setTextColor(Color.rgb(0, 0, 0));
        holder.txtBelegung.setBackgroundColor(Color.rgb(255, 255, 175));
        
        return convertView;
    }
 
    static class ViewHolder {
        TextView txtTitel;
        TextView txtBelegung;
    }
}
