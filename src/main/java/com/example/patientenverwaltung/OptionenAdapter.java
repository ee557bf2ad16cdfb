/*
 * Shows OptionenArray entries as single-text listview_optionen rows. An entry is drawn black when
 * its status is exactly "on" and light grey otherwise, always on a pale yellow background. The
 * caller's list is kept in a static field and read by position in each method.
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

public class OptionenAdapter extends BaseAdapter {
	
	/**
	 * Shared by all instances, so the last constructor call decides which list they show.
	 */
	private static ArrayList<OptionenArray> menueListe;
	private LayoutInflater mInflater;
	
    public OptionenAdapter(Context context, ArrayList<OptionenArray> menue) {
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
            convertView = mInflater.inflate(R.layout.listview_optionen, null);
        	holder = new ViewHolder();
            holder.txtText = (TextView) convertView.findViewById(R.id.tv_1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtText.setText(menueListe.get(position).getText());        
        // Any status other than "on", including the empty default, gives grey (200,200,200); the
        // background is set in both branches so recycled rows are reset.
        if (menueListe.get(position).getStatus().equals("on")) {
        	holder.txtText.setTextColor(Color.rgb(0, 0, 0));
        	holder.txtText.setBackgroundColor(Color.rgb(255, 255, 235));
        } else {
        	holder.txtText.setTextColor(Color.rgb(200, 200, 200));
        	holder.txtText.setBackgroundColor(Color.rgb(255, 255, 235));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView txtText;     
    }	

}
