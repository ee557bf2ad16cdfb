/*
 * Turns PflegeVitalzeichenArray records into listview_pflege_vitalzeichen rows of six columns: the
 * Zeit, RR, Puls, Temperatur, Atemfrequenz and Vigilanz values. A record whose typ is "1" is drawn
 * entirely in red, and every other record in black. The time column gets a light grey background
 * and the rest are white. As in the sibling adapters, the constructor stores the caller's list in
 * a static field that getCount, getItem and getView index by position.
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

public class PflegeVitalzeichenAdapter extends BaseAdapter {
	
	/**
	 * Static: all adapters of this class show whichever list was passed last.
	 */
	private static ArrayList<PflegeVitalzeichenArray> menueListe;
	private LayoutInflater mInflater;
	
    public PflegeVitalzeichenAdapter(Context context, ArrayList<PflegeVitalzeichenArray> menue) {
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
        return position;
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		ViewHolder holder;		
        // New rows are inflated once and their six TextViews cached in the ViewHolder tag; tv_af
        // is the id that backs the Atemfrequenz column.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_pflege_vitalzeichen, null);
        	holder = new ViewHolder();
            holder.txtZeit = (TextView) convertView.findViewById(R.id.tv_zeit);
            holder.txtRR = (TextView) convertView.findViewById(R.id.tv_rr);
            holder.txtPuls = (TextView) convertView.findViewById(R.id.tv_puls);
            holder.txtTemperatur = (TextView) convertView.findViewById(R.id.tv_temperatur);
            holder.txtAtemfrequenz = (TextView) convertView.findViewById(R.id.tv_af);  
            holder.txtVigilanz = (TextView) convertView.findViewById(R.id.tv_vigilanz);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All six texts are rewritten on every call, since a recycled row still shows the previous
        // record's values.
        holder.txtZeit.setText(menueListe.get(position).getZeit());            
        holder.txtRR.setText(menueListe.get(position).getRR()); 
        holder.txtPuls.setText(menueListe.get(position).getPuls());      
        holder.txtTemperatur.setText(menueListe.get(position).getTemperatur()); 
        holder.txtAtemfrequenz.setText(menueListe.get(position).getAtemfrequenz());   
        holder.txtVigilanz.setText(menueListe.get(position).getVigilanz());  
        // Only the exact string "1" selects red; the empty default or any other typ gives black.
        // Both branches set all six colors so a row reused from a red record does not stay red.
        if (menueListe.get(position).getTyp().equals("1")) {
        	holder.txtZeit.setTextColor(Color.rgb(255, 0, 0));
        	holder.txtRR.setTextColor(Color.rgb(255, 0, 0));
        	holder.txtPuls.setTextColor(Color.rgb(255, 0, 0));
        	holder.txtTemperatur.setTextColor(Color.rgb(255, 0, 0));
        	holder.txtAtemfrequenz.setTextColor(Color.rgb(255, 0, 0));
        	holder.txtVigilanz.setTextColor(Color.rgb(255, 0, 0));
        } else {
        	holder.txtZeit.setTextColor(Color.rgb(0,0, 0));
        	holder.txtRR.setTextColor(Color.rgb(0,0, 0));
        	holder.txtPuls.setTextColor(Color.rgb(0,0, 0));
        	holder.txtTemperatur.setTextColor(Color.rgb(0,0, 0));
        	holder.txtAtemfrequenz.setTextColor(Color.rgb(0,0, 0));
        	holder.txtVigilanz.setTextColor(Color.rgb(0,0, 0));
        }
        // Backgrounds are fixed per column regardless of typ: (247,247,247) for the time column
        // and white for the five value columns.
        holder.txtZeit.setBackgroundColor(Color.rgb(247, 247, 247));
    	holder.txtRR.setBackgroundColor(Color.rgb(255, 255, 255));
    	holder.txtPuls.setBackgroundColor(Color.rgb(255, 255, 255));
    	holder.txtTemperatur.setBackgroundColor(Color.rgb(255, 255, 255));	
    	holder.txtAtemfrequenz.setBackgroundColor(Color.rgb(255, 255, 255));
    	holder.txtVigilanz.setBackgroundColor(Color.rgb(255, 255, 255));
        return convertView;
    }

    static class ViewHolder {
        TextView txtZeit;  
        TextView txtRR;
        TextView txtPuls;  
        TextView txtTemperatur;
        TextView txtAtemfrequenz;  
        TextView txtVigilanz;  
    }	

}
