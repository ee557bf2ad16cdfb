/*
 * Binds a list of BefundeEndoskopieArray entries to single-TextView rows. getView styles each row
 * from its status string: "selected" adds a "> " prefix and bold, and "rubrik" adds a darker
 * background. The StartActivity.bNeuenPatientenErstellen flag sets the text colour.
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
public class BefundeEndoskopieAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Static, so each new adapter replaces the list that all instances read.
     */
    private static ArrayList<BefundeEndoskopieArray> menueListe;

    public BefundeEndoskopieAdapter(Context context, ArrayList<BefundeEndoskopieArray> menueListPopulate) {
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
        // Typeface, text and base background are reset so that a recycled row loses the styling of
        // its previous entry.
        holder.txtTitel.setTypeface(null, Typeface.NORMAL);
        holder.txtTitel.setText(menueListe.get(position).getTitel());
        holder.txtTitel.setBackgroundColor(Color.rgb(192, 255, 62));

        if (menueListe.get(position).getStatus().equals("selected")) {
            holder.txtTitel.setText("> " + menueListe.get(position).getTitel());
            holder.txtTitel.setTypeface(null, Typeface.BOLD);
        }
        holder.txtTitel.setBackgroundColor(Color.rgb(192, 255, 62));
        // Status "rubrik" gives background rgb(152,215,22) with the plain title. Status "selected"
        // keeps the base rgb(192,255,62) and adds "> " and bold. Both cannot happen, since one
        // status string cannot equal both values.
        if (menueListe.get(position).getStatus().equals("rubrik"))
            holder.txtTitel.setBackgroundColor(Color.rgb(152, 215, 22));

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
