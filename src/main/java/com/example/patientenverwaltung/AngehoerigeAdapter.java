/*
 * Binds a list of AngehoerigeArray titles to list rows, each a single TextView with fixed black
 * text on a fixed background. getView inflates a row or reuses one through its cached ViewHolder.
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
public class AngehoerigeAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Static, so each new adapter replaces the list every instance reads. The list is held by
     * reference, so the caller's later edits show up in getCount and getView.
     */
    private static ArrayList<AngehoerigeArray> menueListe;

    public AngehoerigeAdapter(Context context, ArrayList<AngehoerigeArray> menueListPopulate) {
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
        // The id is just the position, so it does not follow an entry when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_angehoerige, null);
            holder = new ViewHolder();
            holder.txtTitel = (TextView) convertView.findViewById(R.id.tv_titel);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtTitel.setText(menueListe.get(position).getTitel());
        holder.txtTitel.setTextColor(Color.rgb(0, 0, 0));
        holder.txtTitel.setBackgroundColor(Color.rgb(165, 64, 255));
        return convertView;
    }

    static class ViewHolder {
        TextView txtTitel;
    }

}
