/*
 * Feeds a ListView with Pflegeprozesse_DB_Array entries, each row showing titel and intervall as
 * black text on white. getView inflates the row layout only when no recycled view is given and
 * keeps its two TextViews in a ViewHolder stored as the view tag. Later calls just read that
 * holder back and rewrite text and colors. The list is held in a static field, so every instance
 * shares it and the most recently constructed adapter decides what all of them show.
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

public class Pflegeprozesse_DB_Adapter extends BaseAdapter {
	 
    /**
     * Static, so each constructor call overwrites it for every instance of this adapter.
     */
    private static ArrayList<Pflegeprozesse_DB_Array> menueListe;

    private LayoutInflater mInflater;

    public Pflegeprozesse_DB_Adapter(Context context, ArrayList<Pflegeprozesse_DB_Array> menue) {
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
        // The position doubles as the id, so ids shift whenever entries are inserted or removed.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
 
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_db_pflegeprozesse, null);
            holder = new ViewHolder();
            holder.txtTitel = (TextView) convertView.findViewById(R.id.tv_titel);
            holder.txtIntervall = (TextView) convertView.findViewById(R.id.tv_intervall);
 
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        // Text and colors are set on every call because a recycled row still holds the values of
        // the entry it showed before.
        holder.txtTitel.setText(menueListe.get(position).getTitel());
        holder.txtIntervall.setText(menueListe.get(position).getIntervall());
        
        holder.txtTitel.setTextColor(Color.rgb(0, 0, 0));
        holder.txtTitel.setBackgroundColor(Color.rgb(255, 255, 255));
        holder.txtIntervall.setTextColor(Color.rgb(0, 0, 0));
        holder.txtIntervall.setBackgroundColor(Color.rgb(255, 255, 255));
        
        return convertView;
    }
 
    static class ViewHolder {
        TextView txtTitel;
        TextView txtIntervall;
    }
}
