/*
 * Turns a list of documentation entries into list rows that show each entry's time and text. Both
 * texts turn red when the entry's cave value is "1" and are black otherwise. Row views are
 * recycled, and each keeps a ViewHolder in its tag so the two TextViews are looked up only once
 * per inflated row.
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

public class DokumentationAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Static, so every instance of this adapter shares the list passed to the most recent
     * constructor call.
     */
    private static ArrayList<DokumentationArray> menueListe;
    
    
    public DokumentationAdapter(Context context, ArrayList<DokumentationArray> menue) {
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
    	
        // A row is inflated only when the list has no recycled view to offer. The holder is stored
        // as the tag so later reuse of the row skips findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_dokumentation, null);
            
            Holder = new ViewHolder();
            
            Holder.txtZeitpunkt = (TextView) convertView.findViewById(R.id.tv_zeitpunkt);
            Holder.txtEintrag   = (TextView) convertView.findViewById(R.id.tv_eintrag);
            
            convertView.setTag(Holder);
            
        } else {
            Holder = (ViewHolder) convertView.getTag();
        }

        Holder.txtZeitpunkt.setText(menueListe.get(position).getZeitpunkt());
        Holder.txtEintrag.setText(menueListe.get(position).getEintrag());
        
        // Both branches set the text color on every call, because a recycled row may still be red
        // from an earlier cave entry. Only the exact string "1" gives red; the empty default and
        // any other value give black.
        if ( menueListe.get(position).getCave().equals("1") ) {
            Holder.txtZeitpunkt.setTextColor(Color.rgb(255,0,0));
            Holder.txtEintrag.setTextColor(Color.rgb(255,0,0));
        } else {
        	Holder.txtZeitpunkt.setTextColor(Color.rgb(0,0,0));
        	Holder.txtEintrag.setTextColor(Color.rgb(0,0,0));
        }
        
        Holder.txtZeitpunkt.setBackgroundColor(Color.rgb(175,175,255));
        Holder.txtEintrag.setBackgroundColor(Color.rgb(215,215,255));

        
        return convertView;
	}

    static class ViewHolder {
    	
        TextView txtZeitpunkt;
        TextView txtEintrag;
    }

}
