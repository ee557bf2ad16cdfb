/*
 * Lists PflegeanamneseMenuArray entries in listview_mainmenu rows, prefixing the title with "> "
 * and making it bold when status is "selected". The constructor puts the caller's list into a
 * static field read by position. getView also consults StartActivity.bNeuenPatientenErstellen, and
 * while it is true it greys out every row except the first.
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

public class PflegeanamneseMenuAdapter extends BaseAdapter {
	
	/**
	 * Static, so the most recently constructed adapter's list is what every instance displays.
	 */
	private static ArrayList<PflegeanamneseMenuArray> menueListe;
	private LayoutInflater mInflater;
	
    public PflegeanamneseMenuAdapter(Context context, ArrayList<PflegeanamneseMenuArray> menue) {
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
        // Plain type is restored first because a recycled row may come from a selected, bold
        // entry.
        holder.txtTitel.setTypeface(null, Typeface.NORMAL);
        holder.txtTitel.setText(menueListe.get(position).getTitel());
        if (menueListe.get(position).getStatus().equals("selected")) {
        	holder.txtTitel.setText("> "+menueListe.get(position).getTitel());
        	holder.txtTitel.setTypeface(null, Typeface.BOLD);
        }
        holder.txtTitel.setBackgroundColor(Color.rgb(255, 255, 255));
        // E.g. flag true gives row 0 black and row 2 (235,235,235); with the flag false, the text
        // color is not set here, so the row keeps its current color.
        if ( StartActivity.bNeuenPatientenErstellen == true ) {
        	if ( position != 0 ) holder.txtTitel.setTextColor(Color.rgb(235,235,235)); else holder.txtTitel.setTextColor(Color.rgb(0,0, 0));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView txtTitel;
    }	
	

}
