/*
 * Feeds MesswerteAuswahlArray entries into single-line listview_mainmenu rows. The entry whose
 * status is "selected" is marked with a "> " prefix and bold type. Like the other adapters here,
 * it keeps the caller's list in a static field and reads it by position. It also reads the static
 * flag StartActivity.bNeuenPatientenErstellen to grey out every row but the first.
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

public class MesswerteAuswahlAdapter extends BaseAdapter {
	
	/**
	 * Static: the newest constructor's list is the one all instances show.
	 */
	private static ArrayList<MesswerteAuswahlArray> menueListe;
	private LayoutInflater mInflater;
	
    public MesswerteAuswahlAdapter(Context context, ArrayList<MesswerteAuswahlArray> menue) {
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
        // Normal type is restored first because a recycled row may still be bold from a selected
        // entry; e.g. status "selected" with titel "Labor" yields bold "> Labor".
        holder.txtTitel.setTypeface(null, Typeface.NORMAL);
        holder.txtTitel.setText(menueListe.get(position).getTitel());   
        if (menueListe.get(position).getStatus().equals("selected")) {
        	holder.txtTitel.setText("> "+menueListe.get(position).getTitel());
        	holder.txtTitel.setTypeface(null, Typeface.BOLD);
        }
        holder.txtTitel.setBackgroundColor(Color.rgb(255, 255, 255));
        // When the flag is true, row 0 is black and all others are light grey (235,235,235) on
        // white; when it is false, the text color is not touched here and stays as the view
        // already had it.
        if ( StartActivity.bNeuenPatientenErstellen == true ) {
        	if ( position != 0 ) holder.txtTitel.setTextColor(Color.rgb(235,235,235)); else holder.txtTitel.setTextColor(Color.rgb(0,0, 0));
        } 
        return convertView;
    }

    static class ViewHolder {
        TextView txtTitel;
    }	
	

}
