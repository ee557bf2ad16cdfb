/*
 * Binds a list of BefundeMenueArray entries to single-TextView rows, each with one fixed
 * background. getView reuses rows through a cached ViewHolder and styles them from the status and
 * the StartActivity.bNeuenPatientenErstellen flag.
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
public class BefundeMenueAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Static, so each new adapter replaces the list that all instances read; the list is held by
     * reference.
     */
    private static ArrayList<BefundeMenueArray> menueListe;

    public BefundeMenueAdapter(Context context, ArrayList<BefundeMenueArray> menueListPopulate) {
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
        // Typeface, text and background are reset on every call, so a recycled row loses earlier
        // selection styling.
        holder.txtTitel.setTypeface(null, Typeface.NORMAL);
        holder.txtTitel.setText(menueListe.get(position).getTitel());
        holder.txtTitel.setBackgroundColor(Color.rgb(192, 255, 62));

        // Only the status "selected" changes the row: title X becomes "> X" in bold.
        if (menueListe.get(position).getStatus().equals("selected")) {
            holder.txtTitel.setText("> " + menueListe.get(position).getTitel());
            holder.txtTitel.setTypeface(null, Typeface.BOLD);
        }
        // While the flag is true, position 2 alone gets black text and the rest get
        // rgb(235,235,235). While it is false, the colour is not set here.
        if (StartActivity.bNeuenPatientenErstellen) {
            if (position != 2)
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
