/*
 * Renders PflegeMenuArray entries as listview_mainmenu rows. The title is shown plain, or with a
 * "> " prefix in bold when status is "selected". The list lives in a static field set by the
 * constructor. Each getView also reads StartActivity.bNeuenPatientenErstellen, which when true
 * leaves only row 0 black and greys the rest.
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

public class PflegeMenuAdapter extends BaseAdapter {
	
	/**
	 * Every instance shares this list, so constructing another adapter swaps it for all of them.
	 */
	private static ArrayList<PflegeMenuArray> menueListe;
	private LayoutInflater mInflater;
	
    public PflegeMenuAdapter(Context context, ArrayList<PflegeMenuArray> menue) {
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
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_mainmenu, null);
        	holder = new ViewHolder();
            holder.txtTitel = (TextView) convertView.findViewById(R.id.tv_titel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Normal type and plain text are applied before the selected check, so a reused row that
        // was bold goes back to normal.
        holder.txtTitel.setTypeface(null, Typeface.NORMAL);
        holder.txtTitel.setText(menueListe.get(position).getTitel());   
        if (menueListe.get(position).getStatus().equals("selected")) {
        	holder.txtTitel.setText("> "+menueListe.get(position).getTitel());
        	holder.txtTitel.setTypeface(null, Typeface.BOLD);
        }
        holder.txtTitel.setBackgroundColor(Color.rgb(255, 255, 255));
        if ( StartActivity.bNeuenPatientenErstellen == true ) {
        	// E.g. with the flag set, position 0 gets (0,0,0) and position 3 gets (235,235,235);
        	// with it unset, the color is left unchanged.
        	if ( position != 0 ) holder.txtTitel.setTextColor(Color.rgb(235,235,235)); else holder.txtTitel.setTextColor(Color.rgb(0,0, 0));
        } 
        return convertView;
    }

    static class ViewHolder {
        TextView txtTitel;
    }	
	

}
