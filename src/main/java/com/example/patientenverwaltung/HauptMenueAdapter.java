/*
 * Supplies the rows of the main menu list, one TextView per HauptMenueArray entry. Each row shows
 * its title; an entry whose status is "selected" is shown in bold with a "> " prefix. Positions 0
 * to 13 each get a fixed background colour, and while StartActivity.bNeuenPatientenErstellen is
 * set, every row except position 2 is drawn in light grey text.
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

    public class HauptMenueAdapter extends BaseAdapter
    {
        /**
         * Static, so all adapter instances share one list; building a new adapter replaces the
         * list that older instances read too.
         */
        private static ArrayList<HauptMenueArray> menueListe;

        private LayoutInflater mInflater;

        public HauptMenueAdapter(Context context, ArrayList<HauptMenueArray> menue)
        {
            menueListe = menue;

            mInflater = LayoutInflater.from(context);
        }

        public int getCount()
        {
            return menueListe.size();
        }

        public Object getItem(int position)
        {
            return menueListe.get(position);
        }

        public long getItemId(int position)
        {
            // The position is used as the id, as entries have no id of their own.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;

            // Rows are recycled: a new view stores its holder in its tag, and a reused view gets
            // the holder back from there instead of calling findViewById again.
            if (convertView == null)
            {
                convertView = mInflater.inflate(R.layout.listview_mainmenu, null);

                holder = new ViewHolder(); 
                holder.txtTitel = (TextView) convertView.findViewById(R.id.tv_titel);

                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            // The typeface and text are reset every time, because a recycled view may still carry
            // the bold "> " look of an earlier row.
            holder.txtTitel.setTypeface(null, Typeface.NORMAL);
            holder.txtTitel.setText(menueListe.get(position).getTitel());
            // getStatus must not return null here, since equals is called on it directly.
            if (menueListe.get(position).getStatus().equals("selected"))
            {  
                holder.txtTitel.setText("> " + menueListe.get(position).getTitel());
                holder.txtTitel.setTypeface(null, Typeface.BOLD);
            }
            
            // White is the default, so positions past 13 keep a white background.
            holder.txtTitel.setBackgroundColor(Color.rgb(255, 255, 255));
            if(position == 0)
            {
            	holder.txtTitel.setBackgroundColor(Color.rgb(255, 255, 175));	
            } 
            
            if(position == 1)
            {
            	holder.txtTitel.setBackgroundColor(Color.rgb(205, 205, 205));	
            } 
            
            if(position == 2)
            {
            	holder.txtTitel.setBackgroundColor(Color.rgb(255, 155, 255));	
            } 
            
            if(position == 3)
            {
            	holder.txtTitel.setBackgroundColor(Color.rgb(204, 170, 204));	
            } 
            
            if(position == 4)
            {
            	holder.txtTitel.setBackgroundColor(Color.rgb(255, 255, 255));	
            } 
            
            if(position == 5)
            {
            	holder.txtTitel.setBackgroundColor(Color.rgb(220, 220, 255));	
            } 
            
            if(position == 6)
            {
            	holder.txtTitel.setBackgroundColor(Color.rgb(192, 255, 62));	
            } 
            
            if(position == 7)
            {
            	holder.txtTitel.setBackgroundColor(Color.rgb(255, 180, 96));	
            } 
            
            if(position == 8)
            {
            	holder.txtTitel.setBackgroundColor(Color.rgb(155, 255, 255));	
            } 
            
            if(position == 9)
            {
            	holder.txtTitel.setBackgroundColor(Color.rgb(255, 191, 68));	
            } 
            
            if(position == 10)
            {
            	holder.txtTitel.setBackgroundColor(Color.rgb(170, 221, 170));	
            } 
            
            if(position == 11)
            {
            	holder.txtTitel.setBackgroundColor(Color.rgb(255, 215, 215));	
            } 
            
            if(position == 12)
            {
            	holder.txtTitel.setBackgroundColor(Color.rgb(50, 205, 50));	
            } 
            
            if(position == 13)
            {
            	holder.txtTitel.setBackgroundColor(Color.rgb(255, 255, 255));	
            } 
            
            // While the flag is set, only position 2 keeps black text and the other rows are
            // greyed out.
            if(StartActivity.bNeuenPatientenErstellen == true)
            {
            	if(position != 2)
        		{
	        		holder.txtTitel.setTextColor(Color.rgb(235, 235, 235));
        		}
            	else
            	{
            		holder.txtTitel.setTextColor(Color.rgb(0, 0, 0));
            	}
            }
            
            return convertView;
        }

        static class ViewHolder 
        {
            TextView txtTitel;
        }  
 
    }
