/*
 * Binds a list of BefundeFunktionsdiagnostikArray entries to single-TextView rows. getView resets
 * each row, marks "selected" entries with "> " and bold, and gives "rubrik" entries a darker
 * background and a bold plain title. It then applies the StartActivity.bNeuenPatientenErstellen
 * text colour.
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
public class BefundeFunktionsdiagnostikAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Static, so each new adapter replaces the list that all instances read; the list is held by
     * reference.
     */
    private static ArrayList<BefundeFunktionsdiagnostikArray> menueListe;

    public BefundeFunktionsdiagnostikAdapter(Context context, ArrayList<BefundeFunktionsdiagnostikArray> menueListPopulate) {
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
        // The reset matters for recycled rows, which may still be bold or carry the "> " prefix.
        holder.txtTitel.setTypeface(null, Typeface.NORMAL);
        holder.txtTitel.setText(menueListe.get(position).getTitel());

        if (menueListe.get(position).getStatus().equals("selected")) {
            holder.txtTitel.setText("> " + menueListe.get(position).getTitel());
            holder.txtTitel.setTypeface(null, Typeface.BOLD);
        }
        holder.txtTitel.setBackgroundColor(Color.rgb(192, 255, 62));
        // A "rubrik" row also rewrites its text and turns bold, so title X shows as bold "X" on
        // rgb(152,215,22). The base colour set just before covers every other status.
        if (menueListe.get(position).getStatus().equals("rubrik")) {
            holder.txtTitel.setBackgroundColor(Color.rgb(152, 215, 22));
            holder.txtTitel.setText(menueListe.get(position).getTitel());
            holder.txtTitel.setTypeface(null, Typeface.BOLD);
        }
        // While the flag is true, position 0 gets black text and every other row gets
        // rgb(235,235,235). While it is false, the text colour is not set here.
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
