/*
 * Binds a list of BefundeNuklearmedizinArray entries to single-TextView rows. getView inflates or
 * reuses a row, then styles it by status ("selected" adds "> " and bold, "rubrik" a different
 * background) and by the StartActivity.bNeuenPatientenErstellen flag.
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

@SuppressWarnings("FieldCanBeLocal")
public class BefundeNuklearmedizinAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Static, so the latest constructor's list is the one every instance reads. The list is held
     * by reference.
     */
    private static ArrayList<BefundeNuklearmedizinArray> menueListe;

    public BefundeNuklearmedizinAdapter(Context context, ArrayList<BefundeNuklearmedizinArray> menueListPopulate) {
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
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_mainmenu, null);
            holder = new ViewHolder();
            holder.txtTitel = (TextView) convertView.findViewById(R.id.tv_titel);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Plain typeface and title come first, undoing any bold or "> " that a recycled row may
        // still carry.
        holder.txtTitel.setTypeface(null, Typeface.NORMAL);
        holder.txtTitel.setText(menueListe.get(position).getTitel());

        if (menueListe.get(position).getStatus().equals("selected")) {
            holder.txtTitel.setText("> " + menueListe.get(position).getTitel());
            holder.txtTitel.setTypeface(null, Typeface.BOLD);
        }
        // Every row gets rgb(192,255,62) before the "rubrik" check, so a recycled "rubrik" row
        // loses rgb(234,234,255) when it shows another entry.
        holder.txtTitel.setBackgroundColor(Color.rgb(192, 255, 62));
        if (menueListe.get(position).getStatus().equals("rubrik"))
            holder.txtTitel.setBackgroundColor(Color.rgb(234, 234, 255));

        // While the flag is true, only position 0 keeps black text. While it is false, the text
        // colour is not set here.
        if (StartActivity.bNeuenPatientenErstellen) {
            if (position != 0)
                holder.txtTitel.setTextColor(Color.rgb(235, 235, 235));
            else
                holder.txtTitel.setTextColor(Color.rgb(0, 0, 0));
        }

        return convertView;
    }

    static class ViewHolder {
        TextView txtTitel;
    }

}
