/*
 * Builds listview_patient rows for PatientArray entries, showing title, main diagnosis and free
 * text in three TextViews over yellow backgrounds. Each call first resets all colors to their
 * defaults. It then turns the title red when the entry's cave string is "true", so a recycled row
 * never keeps the red of a previous patient. The list comes from the constructor and sits in a
 * static field read by getCount, getItem and getView.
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

public class PatientAdapter extends BaseAdapter {
	
	/**
	 * Static, so a second PatientAdapter replaces the list the first one shows.
	 */
	private static ArrayList<PatientArray> menueListe;
	private LayoutInflater mInflater;
	
    public PatientAdapter(Context context, ArrayList<PatientArray> menue) {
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
        // Only a freshly inflated row gets a new ViewHolder; a reused row fetches its holder from
        // the tag instead of searching the view tree.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_patient, null);
        	holder = new ViewHolder();
            holder.txtTitel = (TextView) convertView.findViewById(R.id.tv_titel);
            holder.txtHauptdiagnose = (TextView) convertView.findViewById(R.id.tv_hauptdiagnose);
            holder.txtText = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtTitel.setText(menueListe.get(position).getTitel());
        holder.txtHauptdiagnose.setText(menueListe.get(position).getHauptdiagnose());
        holder.txtText.setText(menueListe.get(position).getText());                            
        holder.txtTitel.setTextColor(Color.rgb(0, 0, 0));
    	holder.txtTitel.setBackgroundColor(Color.rgb(255, 255, 175));
    	holder.txtHauptdiagnose.setTextColor(Color.rgb(0, 0, 0));
    	holder.txtHauptdiagnose.setBackgroundColor(Color.rgb(255, 255, 215));
    	holder.txtText.setTextColor(Color.rgb(0, 0, 0));
    	holder.txtText.setBackgroundColor(Color.rgb(255, 255, 215));
    	// Compared as a string, so only the exact text "true" turns the title red; "TRUE" or "1"
    	// leave it black.
    	if (menueListe.get(position).getCave().equals("true")) 
    		holder.txtTitel.setTextColor(Color.rgb(255, 0, 0));	
        return convertView;
    }

    static class ViewHolder {
        TextView txtTitel;
        TextView txtHauptdiagnose;
        TextView txtText;
    }	
	

}
