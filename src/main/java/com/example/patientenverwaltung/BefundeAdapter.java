/*
 * Binds a list of BefundeArray entries to rows that show a title and a date in two TextViews, each
 * with fixed colours. getView inflates a row or reuses one through its ViewHolder, which caches
 * both views.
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

@SuppressWarnings("FieldCanBeLocal")
public class BefundeAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Static, so every instance reads the list given to the most recent constructor. The list is
     * held by reference rather than copied.
     */
    private static ArrayList<BefundeArray> menueListe;

    public BefundeAdapter(Context context, ArrayList<BefundeArray> menueListPopulate) {
        menueListe = menueListPopulate;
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
        // Both TextViews are looked up once here and stored in the tag, so a recycled row needs no
        // findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_befunde, null);
            holder = new ViewHolder();
            holder.txtTitel = (TextView) convertView.findViewById(R.id.tv_titel);
            holder.txtDatum = (TextView) convertView.findViewById(R.id.tv_datum);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtTitel.setText(menueListe.get(position).getTitel());
        holder.txtDatum.setText(menueListe.get(position).getDatum());

        // Colours are set on each call. The date gets a slightly different background from the
        // title: rgb(172,235,42) against rgb(212,255,82).
        holder.txtTitel.setTextColor(Color.rgb(0, 0, 0));
        holder.txtTitel.setBackgroundColor(Color.rgb(212, 255, 82));
        holder.txtDatum.setTextColor(Color.rgb(0, 0, 0));
        holder.txtDatum.setBackgroundColor(Color.rgb(172, 235, 42));
        return convertView;
    }

    static class ViewHolder {
        TextView txtTitel;
        TextView txtDatum;
    }

}
