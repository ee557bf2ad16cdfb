/*
 * Shows ZimmerArray entries as rows with titel, belegung and patienten. titel and belegung are
 * black on pale yellow, and patienten is black on the lighter yellow also used for the patient
 * column in the Station adapters. getView inflates the row and builds its ViewHolder only when no
 * recycled view is given, then fills all three fields and their colors for the position. The list
 * sits in a static field, so all instances share it and the last constructed adapter sets it.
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

public class ZimmerAdapter extends BaseAdapter {
	 
    /**
     * Static, so each new adapter replaces the list for every existing instance.
     */
    private static ArrayList<ZimmerArray> menueListe;

    private LayoutInflater mInflater;

    public ZimmerAdapter(Context context, ArrayList<ZimmerArray> menue) {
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
        // The position is used as the id.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	// Listenfelder initialisieren ---------------------------------------------------------------------------------
        ViewHolder holder;
        // Views are looked up once per inflated row; recycled rows return the holder from their
        // tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_zimmer, null);
            holder = new ViewHolder();
            holder.txtTitel = (TextView) convertView.findViewById(R.id.tv_titel);
            holder.txtBelegung = (TextView) convertView.findViewById(R.id.tv_belegung);
            holder.txtPatienten = (TextView) convertView.findViewById(R.id.tv_patienten);
 
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
    	
        // Inhalte den Listeneintraegen zuweisen
        holder.txtTitel.setText(menueListe.get(position).getTitel());
        holder.txtBelegung.setText(menueListe.get(position).getBelegung());
        holder.txtPatienten.setText(menueListe.get(position).getPatienten());
        
        // Colors are set on each call so a recycled row never carries styling from before.
        holder.txtTitel.setTextColor(Color.rgb(0, 0, 0));
        holder.txtTitel.setBackgroundColor(Color.rgb(255, 255, 175));
        holder.txtBelegung.setTextColor(Color.rgb(0, 0, 0));
        holder.txtBelegung.setBackgroundColor(Color.rgb(255, 255, 175));
        holder.txtPatienten.setTextColor(Color.rgb(0, 0, 0));
        holder.txtPatienten.setBackgroundColor(Color.rgb(255, 255, 215));
        
        return convertView;
    }
 
    static class ViewHolder {
        TextView txtTitel;
        TextView txtBelegung;
        TextView txtPatienten;
    }
}
