/*
 * Shows photo entries as list rows with a title, a description and an image decoded from a file in
 * external storage. Row views are recycled through a ViewHolder kept in the view's tag. All
 * instances share one static list.
 */
package com.example.patientenverwaltung;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import full.hirsmi.patientenverwaltung.R;

import java.util.ArrayList;

public class FotosAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Static, so every instance of this adapter shares the list passed to the most recent
     * constructor call.
     */
    private static ArrayList<FotosArray> menueListe;
    
    
    public FotosAdapter(Context context, ArrayList<FotosArray> menue) {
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
    	
		final ViewHolder Holder;
    	
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_fotos, null);
            
            Holder = new ViewHolder();
            
            Holder.txtTitel  = (TextView) convertView.findViewById(R.id.tv_titel);
            Holder.txtBeschreibung   = (TextView) convertView.findViewById(R.id.tv_beschreibung);
            Holder.ivFoto  = (ImageView) convertView.findViewById(R.id.iv_foto);
            
            convertView.setTag(Holder);
            
        } else {
            Holder = (ViewHolder) convertView.getTag();
        }

        Holder.txtTitel.setText(menueListe.get(position).getTitel());
        Holder.txtBeschreibung.setText(menueListe.get(position).getBeschreibung());
        
        // Colours are set again on every bind, so a recycled row always looks the same whatever it
        // showed before.
        Holder.txtTitel.setTextColor(Color.rgb(0,0,0));
        Holder.txtTitel.setBackgroundColor(Color.rgb(50, 205, 50));
        Holder.txtBeschreibung.setTextColor(Color.rgb(0,0,0));
        Holder.txtBeschreibung.setBackgroundColor(Color.rgb(50, 205, 50));

        // The path is the external storage root, then /apv/save/fotos/, then the entry's file
        // name; an entry named a.jpg loads root/apv/save/fotos/a.jpg. The image is decoded at full
        // size on every bind, including for recycled rows. If the file can't be decoded,
        // decodeFile returns null and the ImageView is left without an image.
        Bitmap myBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/apv/save/fotos/"+ menueListe.get(position).getDateiname());
        Holder.ivFoto.setImageBitmap(myBitmap);

        return convertView;
	}

    static class ViewHolder {
    	
        TextView txtTitel;
        TextView txtBeschreibung;
        ImageView ivFoto;

    }

}
