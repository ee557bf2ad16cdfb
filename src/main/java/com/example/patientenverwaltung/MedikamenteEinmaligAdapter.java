/*
 * Binds a list of MedikamenteEinmaligArray entries to rows of the listview_medikamente_einmalig
 * layout, showing name, remark, dose and time and colouring each row by its typ string. getView
 * inflates a row only when no recycled view is supplied and caches its four TextViews in a
 * ViewHolder stored as the view's tag. It then rewrites all text and colours for the current
 * position.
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

public class MedikamenteEinmaligAdapter extends BaseAdapter
{
	/**
	 * Static, so every instance of this adapter shares one list, and each constructor call
	 * replaces it for all of them. The list is held by reference, so changes to the caller's list
	 * are read by getCount and getView on their next call.
	 */
	private static ArrayList<MedikamenteEinmaligArray> menueListe;

	private LayoutInflater mInflater;

	public MedikamenteEinmaligAdapter(Context context, ArrayList<MedikamenteEinmaligArray> menue)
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
			convertView = mInflater.inflate(R.layout.listview_medikamente_einmalig, null);
			holder = new ViewHolder();
			holder.txtName = (TextView) convertView.findViewById(R.id.tv_name);
			holder.txtBemerkung = (TextView) convertView.findViewById(R.id.tv_notiz);
			holder.txtDosis = (TextView) convertView.findViewById(R.id.tv_dosis);
			holder.txtZeit = (TextView) convertView.findViewById(R.id.tv_zeit);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txtName.setText(menueListe.get(position).getName());
		holder.txtBemerkung.setText(menueListe.get(position).getBemerkung());
		holder.txtDosis.setText(menueListe.get(position).getDosis());
		holder.txtZeit.setText(menueListe.get(position).getZeit());

		// Every colour is set again on each bind because a recycled view keeps the colours of the
		// row it showed before. The name cell starts green (200, 255, 200) and the detail cells
		// white, then the typ checks below overwrite them.
		holder.txtName.setTextColor(Color.rgb(0, 0, 0));
		holder.txtName.setBackgroundColor(Color.rgb(200, 255, 200));
		// typ "0", "1" and "2" each give the name cell its own background; any other typ keeps the
		// green default.
		if (menueListe.get(position).getTyp().equals("0")) holder.txtName.setBackgroundColor(Color.rgb(200, 200, 255));
		if (menueListe.get(position).getTyp().equals("1")) holder.txtName.setBackgroundColor(Color.rgb(255, 200, 200));
		if (menueListe.get(position).getTyp().equals("2")) holder.txtName.setBackgroundColor(Color.rgb(200, 200, 200));

		holder.txtBemerkung.setTextColor(Color.rgb(0, 0, 0));
		holder.txtBemerkung.setBackgroundColor(Color.rgb(255, 255, 255));
		holder.txtDosis.setTextColor(Color.rgb(0, 0, 0));
		holder.txtDosis.setBackgroundColor(Color.rgb(255, 255, 255));
		holder.txtZeit.setTextColor(Color.rgb(0, 0, 0));
		holder.txtZeit.setBackgroundColor(Color.rgb(255, 255, 255));

		if (menueListe.get(position).getTyp().equals("0"))
		{
			holder.txtBemerkung.setBackgroundColor(Color.rgb(247, 247, 255));
			holder.txtDosis.setBackgroundColor(Color.rgb(247, 247, 255));
			holder.txtZeit.setBackgroundColor(Color.rgb(247, 247, 255));
		}
		if (menueListe.get(position).getTyp().equals("1"))
		{
			holder.txtBemerkung.setBackgroundColor(Color.rgb(255, 247, 247));
			holder.txtDosis.setBackgroundColor(Color.rgb(255, 247, 247));
			holder.txtZeit.setBackgroundColor(Color.rgb(255, 247, 247));
		}
		if (menueListe.get(position).getTyp().equals("2"))
		{
			holder.txtBemerkung.setBackgroundColor(Color.rgb(247, 247, 247));
			holder.txtDosis.setBackgroundColor(Color.rgb(247, 247, 247));
			holder.txtZeit.setBackgroundColor(Color.rgb(247, 247, 247));
		}

		// parseInt requires typ to be a decimal integer string, otherwise it throws
		// NumberFormatException while the row is drawn. Example: typ "5" matched none of the
		// equals checks above, so the name cell stays (200, 255, 200), and since 5 > 2 the detail
		// cells become (247, 255, 247). A negative typ leaves the detail cells white.
		Integer myInt = Integer.parseInt(menueListe.get(position).getTyp());
		if (myInt > 2)
		{
			holder.txtBemerkung.setBackgroundColor(Color.rgb(247, 255, 247));
			holder.txtDosis.setBackgroundColor(Color.rgb(247, 255, 247));
			holder.txtZeit.setBackgroundColor(Color.rgb(247, 255, 247));
		}

		return convertView;
	}

	static class ViewHolder
	{
		TextView txtName;
		TextView txtBemerkung;
		TextView txtDosis;
		TextView txtZeit;
	}
}
