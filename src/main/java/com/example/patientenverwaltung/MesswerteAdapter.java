/*
 * Supplies list rows for measurement records. Each MesswerteArray entry becomes one inflated
 * listview_messwerte row that shows its time, parameter and value. All three texts are red when
 * the entry's cave flag is "1" and black otherwise. The constructor's list is held in a static
 * field that getCount, getItem and getView read by position, so the caller must build the list
 * before the list view asks for rows.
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

public class MesswerteAdapter extends BaseAdapter {
	
	/**
	 * Static, so every instance of this adapter reads the list given to the most recent
	 * constructor; the caller's list itself is kept, not a copy.
	 */
	private static ArrayList<MesswerteArray> menueListe;
	private LayoutInflater mInflater;
	
    public MesswerteAdapter(Context context, ArrayList<MesswerteArray> menue) {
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
        // The row position doubles as its id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		ViewHolder holder;		
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // three TextViews are cached in a ViewHolder tag; later reuse then skips findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_messwerte, null);
        	holder = new ViewHolder();
            holder.txtZeitpunkt = (TextView) convertView.findViewById(R.id.tv_zeitpunkt);
            holder.txtParameter = (TextView) convertView.findViewById(R.id.tv_parameter);
            holder.txtWert = (TextView) convertView.findViewById(R.id.tv_wert);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtZeitpunkt.setText(menueListe.get(position).getZeitpunkt());  
        holder.txtParameter.setText(menueListe.get(position).getParameter());     
        holder.txtWert.setText(menueListe.get(position).getWert());     
        // Colors are set in both branches on every call because a recycled row still carries the
        // colors of its previous entry; equals throws if cave was set to null.
        if (menueListe.get(position).getCave().equals("1")) {
        	holder.txtZeitpunkt.setTextColor(Color.rgb(255, 0, 0));
        	holder.txtParameter.setTextColor(Color.rgb(255, 0, 0));
        	holder.txtWert.setTextColor(Color.rgb(255, 0, 0));
        } else {
        	holder.txtZeitpunkt.setTextColor(Color.rgb(0,0, 0));
        	holder.txtParameter.setTextColor(Color.rgb(0,0, 0));
        	holder.txtWert.setTextColor(Color.rgb(0,0, 0));
        }
        holder.txtZeitpunkt.setBackgroundColor(Color.rgb(235, 235, 235));
    	holder.txtParameter.setBackgroundColor(Color.rgb(255, 255, 255));
    	holder.txtWert.setBackgroundColor(Color.rgb(255, 255, 255));        
        return convertView;
    }

    static class ViewHolder {
        TextView txtZeitpunkt;  
        TextView txtParameter;
        TextView txtWert; 
    }	
	

}
