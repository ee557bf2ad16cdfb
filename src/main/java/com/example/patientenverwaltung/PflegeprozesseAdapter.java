/*
 * Shows PflegeprozesseArray entries as listview_pflegeprozesse rows with time, name and
 * description. The time text is green when the entry's erledigt string is "1" and red otherwise.
 * Name and description are always black on white. The caller's list is stored in a static field
 * and read by position in getCount, getItem and getView.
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

public class PflegeprozesseAdapter extends BaseAdapter {
	
	/**
	 * One list serves all instances, so a new adapter's constructor replaces it for the others
	 * too.
	 */
	private static ArrayList<PflegeprozesseArray> menueListe;
	private LayoutInflater mInflater;
	
    public PflegeprozesseAdapter(Context context, ArrayList<PflegeprozesseArray> menue) {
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
        // Without a recycled row, a new one is inflated and its three TextViews are cached in a
        // ViewHolder tag for later reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_pflegeprozesse, null);
        	holder = new ViewHolder();
            holder.txtZeitpunkt = (TextView) convertView.findViewById(R.id.tv_zeitpunkt);
            holder.txtName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.txtBeschreibung = (TextView) convertView.findViewById(R.id.tv_beschreibung);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtZeitpunkt.setText(menueListe.get(position).getZeitpunkt());  
        holder.txtName.setText(menueListe.get(position).getName());   
        holder.txtBeschreibung.setText(menueListe.get(position).getBeschreibung());    
        // Only the exact "1" gives green (0,200,0); "0", the empty default or anything else gives
        // red (200,0,0). Both branches set color and background so reused rows are reset.
        if (menueListe.get(position).getErledigt().equals("1")) {
        	holder.txtZeitpunkt.setTextColor(Color.rgb(0,200, 0));
        	holder.txtZeitpunkt.setBackgroundColor(Color.rgb(255, 255, 255));
        } else {
        	holder.txtZeitpunkt.setTextColor(Color.rgb(200,0, 0));
        	holder.txtZeitpunkt.setBackgroundColor(Color.rgb(255, 255, 255));
        }
        holder.txtName.setTextColor(Color.rgb(0,0, 0));
    	holder.txtName.setBackgroundColor(Color.rgb(255, 255, 255));
    	holder.txtBeschreibung.setTextColor(Color.rgb(0,0, 0));
    	holder.txtBeschreibung.setBackgroundColor(Color.rgb(255, 255, 255));
        return convertView;
    }

    static class ViewHolder {
        TextView txtZeitpunkt;  
        TextView txtName;
        TextView txtBeschreibung;  
    }	

}
