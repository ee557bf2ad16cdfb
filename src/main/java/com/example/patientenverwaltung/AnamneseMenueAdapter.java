/*
 * Binds a list of AnamneseMenueArray entries to list rows, each a single TextView. getView
 * inflates or reuses a row, then styles it from the entry's status, its position and the
 * StartActivity.bNeuenPatientenErstellen flag.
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
public class AnamneseMenueAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Static, so each new adapter replaces the list that every instance reads. The list is held by
     * reference, not copied.
     */
    private static ArrayList<AnamneseMenueArray> menueListe;

    public AnamneseMenueAdapter(Context context, ArrayList<AnamneseMenueArray> menueListPopulate) {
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
            convertView = mInflater.inflate(R.layout.listview_anamnese_menu, null);
            holder = new ViewHolder();
            holder.txtTitel = (TextView) convertView.findViewById(R.id.tv_titel);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset first, since a recycled row may still be bold. A "selected" entry with title X
        // then shows "> X" in bold.
        holder.txtTitel.setTypeface(null, Typeface.NORMAL);
        holder.txtTitel.setText(menueListe.get(position).getTitel());

        if (menueListe.get(position).getStatus().equals("selected")) {
            holder.txtTitel.setText("> " + menueListe.get(position).getTitel());
            holder.txtTitel.setTypeface(null, Typeface.BOLD);
        }
        holder.txtTitel.setBackgroundColor(Color.rgb(204, 170, 204));
        // Positions 12 and 13 switch to white after the base colour has been applied.
        if ((position == 12) || (position == 13))
            holder.txtTitel.setBackgroundColor(Color.rgb(255, 255, 255));
        // While the flag is true, position 8 gets black text and every other row gets
        // rgb(235,235,235). While it is false, the text colour is not set here.
        if (StartActivity.bNeuenPatientenErstellen) {
            if (position != 8)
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
