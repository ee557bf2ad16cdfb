/*
 * Supplies a ListView with Diagnosen_DB_Array items, each shown as a title and an ICD code from
 * listview_db_diagnosen. getView reuses recycled rows through a ViewHolder in the view tag and
 * writes black text on a white background for both fields on every bind.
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

public class Diagnosen_DB_Adapter extends BaseAdapter {
	
	/**
	 * Static, so constructing another adapter replaces the list seen by all existing instances.
	 */
	private static ArrayList<Diagnosen_DB_Array> menueListe;
	
	private LayoutInflater mInflater;
	
	public Diagnosen_DB_Adapter(Context context, ArrayList<Diagnosen_DB_Array> menue) {
		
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
		
		// The id is just the position, so ids shift when the list changes and cannot identify a
		// diagnosis.
		return position;
		
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		
		// Inflation and the two findViewById lookups happen only for a new row. A recycled row
		// gets its holder back from the tag instead.
		if(convertView == null) {
			
			convertView = mInflater.inflate(R.layout.listview_db_diagnosen, null);
		
			holder = new ViewHolder();

			holder.txtTitel = (TextView) convertView.findViewById(R.id.tv_titel);
			holder.txtICD = (TextView) convertView.findViewById(R.id.tv_icd);
			
			convertView.setTag(holder);
			
		}
		
		else {
			
			holder = (ViewHolder) convertView.getTag();
			
		}
		holder.txtTitel.setText(menueListe.get(position).getTitel());
		holder.txtICD.setText(menueListe.get(position).getICD());
		
		// Text and background colours are set explicitly on each bind, so rows look the same
		// whatever the layout's own defaults are.
		holder.txtTitel.setTextColor(Color.rgb(0, 0, 0));
		holder.txtTitel.setBackgroundColor(Color.rgb(255, 255, 255));
		holder.txtICD.setTextColor(Color.rgb(0, 0, 0));
		holder.txtICD.setBackgroundColor(Color.rgb(255, 255, 255));
		
		return convertView;
		
	}

	static class ViewHolder {
		
		TextView txtTitel;
		TextView txtICD;
		
	}

}
