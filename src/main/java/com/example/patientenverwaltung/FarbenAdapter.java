/*
 * Shows a fixed set of colour choices as list rows whose background colour depends only on the row
 * position. The entry whose farbe value is "SELECTED" gets arrow text as its marker. Row views are
 * recycled through a ViewHolder kept in the view's tag, and all instances share one static list.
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

public class FarbenAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Static, so every instance of this adapter shares the list passed to the most recent
     * constructor call.
     */
    private static ArrayList<FarbenArray> menueListe;
    
    
    public FarbenAdapter(Context context, ArrayList<FarbenArray> menue) {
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
    	
		final ViewHolder Holder;
    	
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_farbe, null);
            
            Holder = new ViewHolder();
            
            Holder.txtFarbe  = (TextView) convertView.findViewById(R.id.tv_farbe);
            
            convertView.setTag(Holder);
            
        } else {
            Holder = (ViewHolder) convertView.getTag();
        }

        
        // Text is set in both branches, so a recycled row drops a marker it showed at another
        // position. Only the exact string "SELECTED" shows the arrows.
        if ( menueListe.get(position).getFarbe().equals("SELECTED") ) {
        	Holder.txtFarbe.setText("> > >   < < <");
        } else {
        	Holder.txtFarbe.setText("");
        }
        
		// White is set first as the default for any position outside 0 to 9, and it also resets a
		// recycled row. Positions 0 to 9 each then override it with a fixed colour. For example,
		// position 2 gets rgb(205,133,66), and position 9 sets white again.
		Holder.txtFarbe.setBackgroundColor(Color.rgb(255, 255, 255));
		if ( position == 0 ) { Holder.txtFarbe.setBackgroundColor(Color.rgb(150, 150, 255)); }
		if ( position == 1 ) { Holder.txtFarbe.setBackgroundColor(Color.rgb(220, 220, 255)); }
		if ( position == 2 ) { Holder.txtFarbe.setBackgroundColor(Color.rgb(205, 133, 66)); }
		if ( position == 3 ) { Holder.txtFarbe.setBackgroundColor(Color.rgb(222, 184, 135)); }
		if ( position == 4 ) { Holder.txtFarbe.setBackgroundColor(Color.rgb(255, 150, 150)); }
		if ( position == 5 ) { Holder.txtFarbe.setBackgroundColor(Color.rgb(255, 220, 220)); }
		if ( position == 6 ) { Holder.txtFarbe.setBackgroundColor(Color.rgb(150, 255, 150)); }
		if ( position == 7 ) { Holder.txtFarbe.setBackgroundColor(Color.rgb(220, 255, 220)); }
		if ( position == 8 ) { Holder.txtFarbe.setBackgroundColor(Color.rgb(255, 255, 100)); }
		if ( position == 9 ) { Holder.txtFarbe.setBackgroundColor(Color.rgb(255, 255, 255)); }

        return convertView;
	}

    static class ViewHolder {
    	
        TextView txtFarbe;

    }

}
