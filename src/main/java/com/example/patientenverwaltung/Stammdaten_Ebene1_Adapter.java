/*
 * Renders HauptMenueArray entries as single-line rows on a pink background. An entry whose status
 * equals "selected" is shown bold with a "> " prefix, so titel "abc" becomes "> abc". While
 * StartActivity.bNeuenPatientenErstellen is true, the first row's text is black and every other
 * row's is light grey. Rows are recycled through a ViewHolder, and the entry list sits in a static
 * field shared by all instances.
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

public class Stammdaten_Ebene1_Adapter extends BaseAdapter {
	 
    private static ArrayList<HauptMenueArray> menueListe;

    private LayoutInflater mInflater;

    public Stammdaten_Ebene1_Adapter(Context context, ArrayList<HauptMenueArray> menue) {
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

        // Reset to normal first because a recycled row may still be bold from a selected entry it
        // showed earlier.
        holder.txtTitel.setTypeface(null, Typeface.NORMAL);
        
        holder.txtTitel.setText(menueListe.get(position).getTitel());
        // The match is exact, so "Selected" or " selected" does not count.
        if(menueListe.get(position).getStatus().equals("selected")) {
            holder.txtTitel.setText("> " + menueListe.get(position).getTitel());
            holder.txtTitel.setTypeface(null, Typeface.BOLD);
        }
        // hintergrundfarbe des Listeneintrags
        holder.txtTitel.setBackgroundColor(Color.rgb(255, 155, 255));
        // testen ob ansicht 'neuen Patienten erstellen' aktiv oder deaktiv behandelt werden soll
        if(StartActivity.bNeuenPatientenErstellen == true) {
            // Only position 0 keeps black text; every other position gets a light grey.
            if (position != 0) {
                holder.txtTitel.setTextColor(Color.rgb(235, 235, 235));
            } else {
                holder.txtTitel.setTextColor(Color.rgb(0, 0, 0));
            }
        } // ende of if
        
        return convertView;
    }
 
    static class ViewHolder {
        TextView txtTitel;
    }
}
