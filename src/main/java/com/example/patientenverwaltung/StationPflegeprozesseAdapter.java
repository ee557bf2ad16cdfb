/*
 * Lists StationPflegeprozesseArray entries in four columns: zimmer, patient, prozesse and
 * durchfuehrung. zimmer and patient use the same pale yellow shades as StationKostformAdapter, and
 * prozesse sits on white. The durchfuehrung text is green unless hinweis1 is "1", which turns it
 * red. getView builds a row and its ViewHolder only for a fresh view, otherwise reuses the tagged
 * holder, and rewrites text and colors every time. The static list field is shared by every
 * instance and replaced by each new one.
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

public class StationPflegeprozesseAdapter extends BaseAdapter {
	 
    /**
     * Static: every constructor call replaces the list seen by all instances.
     */
    private static ArrayList<StationPflegeprozesseArray> menueListe;

    private LayoutInflater mInflater;

    public StationPflegeprozesseAdapter(Context context, ArrayList<StationPflegeprozesseArray> menue) {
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
        // The position is returned as the id, so ids follow list order.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	// Listenfelder initialisieren ---------------------------------------------------------------------------------
        ViewHolder holder;
        // Only a fresh row is inflated; a recycled one already carries its holder in the view tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_station_pflegeprozesse, null);
            holder = new ViewHolder();
            holder.txtZimmer = (TextView) convertView.findViewById(R.id.tv_zimmer);
            holder.txtPatient = (TextView) convertView.findViewById(R.id.tv_patient);
            holder.txtProzesse = (TextView) convertView.findViewById(R.id.tv_pflegeprozesse);
            holder.txtDurchfuehrung = (TextView) convertView.findViewById(R.id.tv_durchfuehrung);
            
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
    	
        // Inhalte den Listeneintraegen zuweisen
        holder.txtZimmer.setText(menueListe.get(position).getZimmer());
        holder.txtPatient.setText(menueListe.get(position).getPatient());
        holder.txtProzesse.setText(menueListe.get(position).getProzesse());
        holder.txtDurchfuehrung.setText(menueListe.get(position).getDurchfuehrung());
        
        holder.txtZimmer.setTextColor(Color.rgb(0, 0, 0));
        holder.txtZimmer.setBackgroundColor(Color.rgb(255, 255, 175));
        holder.txtPatient.setTextColor(Color.rgb(0, 0, 0));
        holder.txtPatient.setBackgroundColor(Color.rgb(255, 255, 215));
        holder.txtProzesse.setTextColor(Color.rgb(0, 0, 0));
        holder.txtProzesse.setBackgroundColor(Color.rgb(255, 255, 255));
        holder.txtDurchfuehrung.setTextColor(Color.rgb(0, 0, 0));
        // The later call wins, so durchfuehrung starts green before hinweis1 is checked.
        holder.txtDurchfuehrung.setTextColor(Color.rgb(0, 155, 0));
        
        // "0" sets the same green again and "1" switches to red; any other value leaves it green.
        if(menueListe.get(position).getHinweis1().equals("0")) {
        	holder.txtDurchfuehrung.setTextColor(Color.rgb(0, 155, 0));
        }
        if(menueListe.get(position).getHinweis1().equals("1")) {
        	holder.txtDurchfuehrung.setTextColor(Color.rgb(155, 0, 0));
        }
        
        return convertView;
    }

    
    static class ViewHolder {
        TextView txtZimmer;
        TextView txtPatient;
        TextView txtProzesse;
        TextView txtDurchfuehrung;
    }
}
