/*
 * Binds a list of BefundeRadiologieArray entries to single-TextView rows in the listview_mainmenu
 * layout. getView reuses rows through a cached ViewHolder and styles each row from its status and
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
public class BefundeRadiologieAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Static, so each new adapter replaces the list that every instance reads. The list is held,
     * not copied.
     */
    private static ArrayList<BefundeRadiologieArray> menueListe;

    public BefundeRadiologieAdapter(Context context, ArrayList<BefundeRadiologieArray> menueListPopulate) {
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
        // A new row is inflated only when none is offered for reuse, and its TextView is then
        // cached in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_mainmenu, null);
            holder = new ViewHolder();
            holder.txtTitel = (TextView) convertView.findViewById(R.id.tv_titel);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtTitel.setTypeface(null, Typeface.NORMAL);
        holder.txtTitel.setText(menueListe.get(position).getTitel());

        // Title X with status "selected" shows "> X" in bold. Status "rubrik" keeps the plain
        // title but switches the background to rgb(234,234,255).
        if (menueListe.get(position).getStatus().equals("selected")) {
            holder.txtTitel.setText("> " + menueListe.get(position).getTitel());
            holder.txtTitel.setTypeface(null, Typeface.BOLD);
        }
        holder.txtTitel.setBackgroundColor(Color.rgb(192, 255, 62));
        if (menueListe.get(position).getStatus().equals("rubrik"))
            holder.txtTitel.setBackgroundColor(Color.rgb(234, 234, 255));

        // While the flag is true, position 0 gets black text and the others get rgb(235,235,235).
        // While it is false, the colour is left untouched.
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
