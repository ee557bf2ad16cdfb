/*
 * Shows a list of Medikamente_DB_Array entries, one titel per row of the listview_db_medikamente
 * layout, in black on white. getView reuses a recycled row when one is supplied, reading its
 * single TextView from the ViewHolder tag instead of searching the layout again.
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

public class Medikamente_DB_Adapter extends BaseAdapter
{
	/**
	 * Static, so all instances share the list last passed to any constructor, held by reference.
	 */
	private static ArrayList<Medikamente_DB_Array> menueListe;

	private LayoutInflater mInflater;

	public Medikamente_DB_Adapter(Context context, ArrayList<Medikamente_DB_Array> menue)
	{
		menueListe = menue;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount()
	{
		return menueListe.size();
	}

	public Object getItem(int position)
	{
		return menueListe.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.listview_db_medikamente, null);
			holder = new ViewHolder();
			holder.txtTitel = (TextView) convertView.findViewById(R.id.tv_titel);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txtTitel.setText(menueListe.get(position).getTitel());
		// The colours are set on every bind so that a recycled row always ends up black on white.
		holder.txtTitel.setTextColor(Color.rgb(0, 0, 0));
		holder.txtTitel.setBackgroundColor(Color.rgb(255, 255, 255));
		
		return convertView;
	}

	static class ViewHolder
	{
		TextView txtTitel;
	}
}
