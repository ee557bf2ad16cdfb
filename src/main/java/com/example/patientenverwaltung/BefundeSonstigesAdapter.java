/*
 * Supplies a ListView with one row per BefundeSonstigesArray item. Each row is a single title
 * TextView inflated from listview_mainmenu. getView reuses recycled rows through a ViewHolder kept
 * in the view's tag, then restyles the row from the item's status: "selected" adds a "> " prefix
 * and bold text, and "rubrik" swaps the green background for a pale one. While
 * StartActivity.bNeuenPatientenErstellen is true, only the first row keeps black text and every
 * other row is drawn in a light grey.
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

public class BefundeSonstigesAdapter extends BaseAdapter {
	
	/**
	 * Static, so all instances share it. Each constructor call replaces it, and every adapter of
	 * this class then shows the list passed most recently.
	 */
	private static ArrayList<BefundeSonstigesArray> menueListe;
	
	private LayoutInflater mInflater;
	
	public BefundeSonstigesAdapter(Context context, ArrayList<BefundeSonstigesArray> menue) {
		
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		
		if(convertView == null) {
			
			// Inflating with a null root means layout parameters from the row layout's root are
			// not applied against the list.
			convertView = mInflater.inflate(R.layout.listview_mainmenu, null);
		
			holder = new ViewHolder();

			holder.txtTitel = (TextView) convertView.findViewById(R.id.tv_titel);
			
			convertView.setTag(holder);
			
		}
		
		else {
			
			holder = (ViewHolder) convertView.getTag();
			
		}
		// The typeface and text are reset first because a recycled view may still be bold and
		// prefixed from a previously "selected" row.
		holder.txtTitel.setTypeface(null, Typeface.NORMAL);
		holder.txtTitel.setText(menueListe.get(position).getTitel());
		
		// getStatus() must not return null. The fields start as "", so only an explicit
		// setStatus(null) would throw here.
		if(menueListe.get(position).getStatus().equals("selected")) {holder.txtTitel.setText("> " + menueListe.get(position).getTitel()); holder.txtTitel.setTypeface(null, Typeface.BOLD);}
		
		// The default background is written on every call so that a recycled row that once showed
		// a "rubrik" item does not keep that colour.
		holder.txtTitel.setBackgroundColor(Color.rgb(192, 255, 62));
		if(menueListe.get(position).getStatus().equals("rubrik")) {holder.txtTitel.setBackgroundColor(Color.rgb(234, 234, 255));}
		
		// Text colour is only set while the flag is true. When it is false, a recycled row keeps
		// whatever colour it last received.
		if(StartActivity.bNeuenPatientenErstellen == true) {
			if(position == 0) {holder.txtTitel.setTextColor(Color.rgb(0, 0, 0));}
			else {holder.txtTitel.setTextColor(Color.rgb(235, 235, 235));}
		}
		
		return convertView;
		
	}

	static class ViewHolder {
		
		TextView txtTitel;
		
	}

}
