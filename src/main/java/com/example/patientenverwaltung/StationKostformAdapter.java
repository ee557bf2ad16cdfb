/*
 * Shows one row per StationKostformenArray entry with four columns: zimmer, patient, kostform and
 * darreichung. zimmer and patient sit on two shades of pale yellow, kostform on white, and the
 * darreichung text color is picked from hinweis1. getView inflates the row only when no recycled
 * view is given, keeps the four TextViews in a ViewHolder tag and rewrites text and colors on each
 * call. The entry list is a static field, so a newly constructed adapter replaces it for all
 * instances.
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

public class StationKostformAdapter extends BaseAdapter {
	 
    /**
     * Static, so it is shared by all instances and overwritten by each constructor call.
     */
    private static ArrayList<StationKostformenArray> menueListe;

    private LayoutInflater mInflater;

    public StationKostformAdapter(Context context, ArrayList<StationKostformenArray> menue) {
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
        // The position serves as the id, so it follows the list order rather than the entry.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	// Listenfelder initialisieren ---------------------------------------------------------------------------------
        ViewHolder holder;
        // Inflate and look up views only for a fresh row; recycled rows skip findViewById and read
        // the holder from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_station_kostformen, null);
            holder = new ViewHolder();
            holder.txtZimmer = (TextView) convertView.findViewById(R.id.tv_zimmer);
            holder.txtPatient = (TextView) convertView.findViewById(R.id.tv_patient);
            holder.txtKostform = (TextView) convertView.findViewById(R.id.tv_kostform);
            holder.txtDarreichung = (TextView) convertView.findViewById(R.id.tv_darreichung);
            
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
    	
        // Inhalte den Listeneintraegen zuweisen
        holder.txtZimmer.setText(menueListe.get(position).getZimmer());
        // Each call reads the entry again by position, so the list must not shrink between
        // getCount and getView.
        holder.txtPatient.setText(menueListe.get(position).getPatient());
        holder.txtKostform.setText(menueListe.get(position).getKostform());
        holder.txtDarreichung.setText(menueListe.get(position).getDarreichung());
        
        holder.txtZimmer.setTextColor(Color.rgb(0, 0, 0));
        holder.txtZimmer.setBackgroundColor(Color.rgb(255, 255, 175));
        holder.txtPatient.setTextColor(Color.rgb(0, 0, 0));
        holder.txtPatient.setBackgroundColor(Color.rgb(255, 255, 215));
        holder.txtKostform.setTextColor(Color.rgb(0, 0, 0));
        holder.txtKostform.setBackgroundColor(Color.rgb(255, 255, 255));
        
        holder.txtDarreichung.setTextColor(Color.rgb(0, 0, 0));
        holder.txtDarreichung.setTextColor(Color.rgb(255, 255, 255));
        
        // hinweis1 picks the darreichung color: "0" green, "1" olive yellow, "2" red; any other
        // value keeps the color set just above. The value is compared with equals, so it must not
        // be null.
        if(menueListe.get(position).getHinweis1().equals("0")) {
        	holder.txtDarreichung.setTextColor(Color.rgb(0, 155, 0));
        }
        if(menueListe.get(position).getHinweis1().equals("1")) {
        	holder.txtDarreichung.setTextColor(Color.rgb(185, 185, 0));
        }
        if(menueListe.get(position).getHinweis1().equals("2")) {
        	holder.txtDarreichung.setTextColor(Color.rgb(155, 0, 0));
        }
        
        return convertView;
    }

    
    static class ViewHolder {
        TextView txtZimmer;
        TextView txtPatient;
        TextView txtKostform;
        TextView txtDarreichung;
    }
}
