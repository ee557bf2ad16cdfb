/*
 * Supplies a ListView with one row per DiagnosenArray from listview_diagnosen, showing name, ICD
 * code, ED and remark in four TextViews. getView reuses recycled rows through a ViewHolder stored
 * as the view tag. It sets all text and colours anew on each call, then bolds the name only when
 * the item's typ is "0".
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

public class DiagnosenAdapter extends BaseAdapter {
	
	/**
	 * Static, so the list given to the newest instance is the one every instance reads in
	 * getCount, getItem and getView.
	 */
	private static ArrayList<DiagnosenArray> menueListe;
	
	/**
	 * Created once from the constructor's Context and reused for every inflate.
	 */
	private LayoutInflater mInflater;
	
	public DiagnosenAdapter(Context context, ArrayList<DiagnosenArray> menue) {
		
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
		
		// A null convertView means no row is available for recycling. Only then are the layout
		// inflated and the four lookups done; later calls reuse the tagged holder.
		if(convertView == null) {
			
			convertView = mInflater.inflate(R.layout.listview_diagnosen, null);
		
			holder = new ViewHolder();

			holder.txtTitel = (TextView) convertView.findViewById(R.id.tv_name);
			holder.txtICD = (TextView) convertView.findViewById(R.id.tv_icd);
			holder.txtED = (TextView) convertView.findViewById(R.id.tv_ed);
			holder.txtBemerkung = (TextView) convertView.findViewById(R.id.tv_notiz);
			
			convertView.setTag(holder);
			
		}
		
		else {
			
			holder = (ViewHolder) convertView.getTag();
			
		}
		
		holder.txtTitel.setText(menueListe.get(position).getTitel());
		holder.txtICD.setText(menueListe.get(position).getICD());
		holder.txtED.setText(menueListe.get(position).getED());
		holder.txtBemerkung.setText(menueListe.get(position).getBemerkung());
		
		// Colours are written on every bind rather than only at inflate, so a recycled row always
		// ends up black.
		holder.txtTitel.setTextColor(Color.rgb(0, 0, 0));
		holder.txtICD.setTextColor(Color.rgb(0, 0, 0));
		holder.txtED.setTextColor(Color.rgb(0, 0, 0));
		holder.txtBemerkung.setTextColor(Color.rgb(0, 0, 0));
		
		// typ is compared as a string: "0" gives a bold name, and anything else, including "",
		// gives normal weight. Both cases are set so a recycled bold row is reset.
		if(menueListe.get(position).getTyp().equals("0")) {holder.txtTitel.setTypeface(null, Typeface.BOLD);}
		if(!menueListe.get(position).getTyp().equals("0")) {holder.txtTitel.setTypeface(null, Typeface.NORMAL);}
		
		return convertView;
		
	}

	static class ViewHolder {
		
		TextView txtTitel;
		TextView txtICD;
		TextView txtED;
		TextView txtBemerkung;
		TextView txtTyp;
		
	}

}
