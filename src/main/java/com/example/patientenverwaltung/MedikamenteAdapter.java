/*
 * Binds a list of MedikamenteArray rows to a ListView, inflating one listview_medikamente row per
 * item with a name cell, a remark cell and sixteen schedule cells laid out as four prefixes (VT,
 * T, FT, FFT) times four time slots (Frueh, Mittag, Abend, Nacht). getView reuses recycled rows
 * through a ViewHolder stored in the view's tag, copies every string into its cell, then colours
 * the row in two passes: fixed defaults first, then overrides chosen by the item's typ string. The
 * backing list is held in a static field, so every adapter instance reads whichever list was
 * passed to the most recent constructor.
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

public class MedikamenteAdapter extends BaseAdapter 
{
    /**
     * Static, so it is shared by every MedikamenteAdapter; each constructor call replaces it and
     * older instances then read the new list too. It is stored by reference, so edits the caller
     * makes to the list are seen by the next getCount or getView call.
     */
    private static ArrayList<MedikamenteArray> 	menueListe;

    /**
     * Created once from the constructor's Context and used only in getView to inflate new rows.
     */
    private LayoutInflater mInflater;

 
    /**
     * The list is assigned without a null check; a null list makes getCount throw
     * NullPointerException as soon as the ListView asks for the size.
     */
    public MedikamenteAdapter(Context context, ArrayList<MedikamenteArray> menue) 
    {
        menueListe  = menue;
        mInflater   = LayoutInflater.from(context);
    }

    /**
     * Reports the current size of the shared static list, which is the list of the most recently
     * constructed adapter.
     */
    public int getCount() 
    {
        return menueListe.size();
    }

    /**
     * Returns the MedikamenteArray at that position typed as Object, so callers must cast it back.
     */
    public Object getItem(int position) 
    {
        return menueListe.get(position);
    }

    /**
     * The position doubles as the id, so ids follow the list order: an item moved from position 3
     * to position 2 reports id 2 afterwards.
     */
    public long getItemId(int position) 
    {
        return position;
    }

    /**
     * position indexes menueListe directly, so it must lie between 0 and getCount() - 1 or get
     * throws IndexOutOfBoundsException.
     */
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        ViewHolder holder;

        // A null convertView means no recycled row is available: inflate a fresh row and look up
        // all eighteen TextViews once.
        if (convertView == null) 
        {
            convertView = mInflater.inflate(R.layout.listview_medikamente, null);
            
            holder = new ViewHolder();

            // Each id lookup fills one holder field; an id missing from the layout leaves that
            // field null and the matching setText below throws NullPointerException.
            holder.txtName 			= (TextView) convertView.findViewById(R.id.tv_name);
            holder.txtBemerkung 	= (TextView) convertView.findViewById(R.id.tv_bemerkung);
            holder.txtVTFrueh 		= (TextView) convertView.findViewById(R.id.tv_vt_frueh);
            holder.txtVTMittag 		= (TextView) convertView.findViewById(R.id.tv_vt_mittag);
            holder.txtVTAbend 		= (TextView) convertView.findViewById(R.id.tv_vt_abend);
            holder.txtVTNacht 		= (TextView) convertView.findViewById(R.id.tv_vt_nacht);
            holder.txtTFrueh 		= (TextView) convertView.findViewById(R.id.tv_frueh);
            holder.txtTMittag 		= (TextView) convertView.findViewById(R.id.tv_mittag);
            holder.txtTAbend 		= (TextView) convertView.findViewById(R.id.tv_abend);
            holder.txtTNacht 		= (TextView) convertView.findViewById(R.id.tv_nacht);
            holder.txtFTFrueh 		= (TextView) convertView.findViewById(R.id.tv_ft_frueh);
            holder.txtFTMittag 		= (TextView) convertView.findViewById(R.id.tv_ft_mittag);
            holder.txtFTAbend 		= (TextView) convertView.findViewById(R.id.tv_ft_abend);
            holder.txtFTNacht 		= (TextView) convertView.findViewById(R.id.tv_ft_nacht);
            holder.txtFFTFrueh 		= (TextView) convertView.findViewById(R.id.tv_fft_frueh);
            holder.txtFFTMittag 	= (TextView) convertView.findViewById(R.id.tv_fft_mittag);
            holder.txtFFTAbend 		= (TextView) convertView.findViewById(R.id.tv_fft_abend);
            holder.txtFFTNacht 		= (TextView) convertView.findViewById(R.id.tv_fft_nacht);
    
            // Storing the holder in the tag lets a recycled row skip the eighteen findViewById
            // lookups on later calls.
            convertView.setTag(holder);
        } 
        else 
        {
            // A recycled row already carries the ViewHolder set above; the cast assumes the
            // ListView only hands back rows this adapter inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        // Every cell's text is overwritten on each call, because a recycled row still shows the
        // texts of whatever item it displayed before.
        holder.txtName		.setText(menueListe.get(position).getName());
        holder.txtBemerkung .setText(menueListe.get(position).getBemerkung());
        // The sixteen schedule cells are filled from the getters of the same suffix, so each cell
        // shows exactly the string its getter returns, including an empty one.
        holder.txtVTFrueh	.setText(menueListe.get(position).getVTFrueh());
        holder.txtVTMittag	.setText(menueListe.get(position).getVTMittag());
        holder.txtVTAbend	.setText(menueListe.get(position).getVTAbend());
        holder.txtVTNacht	.setText(menueListe.get(position).getVTNacht());
        holder.txtTFrueh	.setText(menueListe.get(position).getTFrueh());
        holder.txtTMittag	.setText(menueListe.get(position).getTMittag());
        holder.txtTAbend	.setText(menueListe.get(position).getTAbend());
        holder.txtTNacht	.setText(menueListe.get(position).getTNacht());
        holder.txtFTFrueh	.setText(menueListe.get(position).getFTFrueh());
        holder.txtFTMittag	.setText(menueListe.get(position).getFTMittag());
        holder.txtFTAbend	.setText(menueListe.get(position).getFTAbend());
        holder.txtFTNacht	.setText(menueListe.get(position).getFTNacht());
        holder.txtFFTFrueh	.setText(menueListe.get(position).getFFTFrueh());
        holder.txtFFTMittag	.setText(menueListe.get(position).getFFTMittag());
        holder.txtFFTAbend	.setText(menueListe.get(position).getFFTAbend());
        holder.txtFFTNacht	.setText(menueListe.get(position).getFFTNacht());

        // Colouring runs in two passes: every cell first gets black text and a default background,
        // then the typ checks below overwrite backgrounds. The defaults are needed because a
        // recycled row keeps the tint of its previous item; without them a row reused for an item
        // whose typ matches no check, such as "-1", would keep the old colour.
        holder.txtName		.		setTextColor(Color.rgb(0,0,0));
        // Light green is the name cell's default and survives only when typ is none of "0", "1" or
        // "2", for example "5" or "-1".
        holder.txtName		.		setBackgroundColor(Color.rgb(200,255, 200));
        // Exact string comparisons: typ "0" gives a light blue name cell, "1" light red and "2"
        // light grey. A typ such as "00" or " 1" matches none of them and keeps the green default,
        // and a null typ throws NullPointerException here.
        if (menueListe.get(position).getTyp().equals("0")) holder.txtName		. setBackgroundColor(Color.rgb(200, 200, 255));
        if (menueListe.get(position).getTyp().equals("1")) holder.txtName		. setBackgroundColor(Color.rgb(255, 200, 200));
        if (menueListe.get(position).getTyp().equals("2")) holder.txtName		. setBackgroundColor(Color.rgb(200, 200, 200));
        
        // The remark and all sixteen schedule cells start white, which is also what they keep when
        // typ is below 0 or otherwise matched by no tint further down.
        holder.txtBemerkung.	setTextColor(Color.rgb(0,0,0));
        holder.txtBemerkung.	setBackgroundColor(Color.rgb(255,255, 255));
        holder.txtVTFrueh.		setTextColor(Color.rgb(0,0,0));
        holder.txtVTFrueh.		setBackgroundColor(Color.rgb(255,255, 255));
        holder.txtVTMittag.		setTextColor(Color.rgb(0,0,0));
        holder.txtVTMittag.		setBackgroundColor(Color.rgb(255,255, 255));
        holder.txtVTAbend.		setTextColor(Color.rgb(0,0,0));
        holder.txtVTAbend.		setBackgroundColor(Color.rgb(255,255, 255));
        holder.txtVTNacht.		setTextColor(Color.rgb(0,0,0));
        holder.txtVTNacht.		setBackgroundColor(Color.rgb(255,255, 255));
        holder.txtTFrueh.		setTextColor(Color.rgb(0,0,0));
        holder.txtTFrueh.		setBackgroundColor(Color.rgb(255,255, 255));
        holder.txtTMittag.		setTextColor(Color.rgb(0,0,0));
        holder.txtTMittag.		setBackgroundColor(Color.rgb(255,255, 255));
        holder.txtTAbend.		setTextColor(Color.rgb(0,0,0));
        holder.txtTAbend.		setBackgroundColor(Color.rgb(255,255, 255));
        holder.txtTNacht.		setTextColor(Color.rgb(0,0,0));
        holder.txtTNacht.		setBackgroundColor(Color.rgb(255,255, 255));
        holder.txtFTFrueh.		setTextColor(Color.rgb(0,0,0));
        holder.txtFTFrueh.		setBackgroundColor(Color.rgb(255,255, 255));
        holder.txtFTMittag.		setTextColor(Color.rgb(0,0,0));
        holder.txtFTMittag.		setBackgroundColor(Color.rgb(255,255, 255));
        holder.txtFTAbend.		setTextColor(Color.rgb(0,0,0));
        holder.txtFTAbend.		setBackgroundColor(Color.rgb(255,255, 255));
        holder.txtFTNacht.		setTextColor(Color.rgb(0,0,0));
        holder.txtFTNacht.		setBackgroundColor(Color.rgb(255,255, 255));
        holder.txtFFTFrueh.		setTextColor(Color.rgb(0,0,0));
        holder.txtFFTFrueh.		setBackgroundColor(Color.rgb(255,255, 255));
        holder.txtFFTMittag.	setTextColor(Color.rgb(0,0,0));
        holder.txtFFTMittag.	setBackgroundColor(Color.rgb(255,255, 255));
        holder.txtFFTAbend.		setTextColor(Color.rgb(0,0,0));
        holder.txtFFTAbend.		setBackgroundColor(Color.rgb(255,255, 255));
        holder.txtFFTNacht.		setTextColor(Color.rgb(0,0,0));
        holder.txtFFTNacht.		setBackgroundColor(Color.rgb(255,255, 255));
        
        // For typ "0" all seventeen non-name cells get a very pale blue, pairing with the light
        // blue name cell.
        if (menueListe.get(position).getTyp().equals("0")) holder.txtBemerkung.	setBackgroundColor(Color.rgb(247, 247, 255));
        if (menueListe.get(position).getTyp().equals("0")) holder.txtVTFrueh.	setBackgroundColor(Color.rgb(247, 247, 255));
        if (menueListe.get(position).getTyp().equals("0")) holder.txtVTMittag.	setBackgroundColor(Color.rgb(247, 247, 255));
        if (menueListe.get(position).getTyp().equals("0")) holder.txtVTAbend.	setBackgroundColor(Color.rgb(247, 247, 255));
        if (menueListe.get(position).getTyp().equals("0")) holder.txtVTNacht.	setBackgroundColor(Color.rgb(247, 247, 255));
        if (menueListe.get(position).getTyp().equals("0")) holder.txtTFrueh.	setBackgroundColor(Color.rgb(247, 247, 255));
        if (menueListe.get(position).getTyp().equals("0")) holder.txtTMittag.	setBackgroundColor(Color.rgb(247, 247, 255));
        if (menueListe.get(position).getTyp().equals("0")) holder.txtTAbend.	setBackgroundColor(Color.rgb(247, 247, 255));
        if (menueListe.get(position).getTyp().equals("0")) holder.txtTNacht.	setBackgroundColor(Color.rgb(247, 247, 255));
        if (menueListe.get(position).getTyp().equals("0")) holder.txtFTFrueh.	setBackgroundColor(Color.rgb(247, 247, 255));
        if (menueListe.get(position).getTyp().equals("0")) holder.txtFTMittag.	setBackgroundColor(Color.rgb(247, 247, 255));
        if (menueListe.get(position).getTyp().equals("0")) holder.txtFTAbend.	setBackgroundColor(Color.rgb(247, 247, 255));
        if (menueListe.get(position).getTyp().equals("0")) holder.txtFTNacht.	setBackgroundColor(Color.rgb(247, 247, 255));
        if (menueListe.get(position).getTyp().equals("0")) holder.txtFFTFrueh.	setBackgroundColor(Color.rgb(247, 247, 255));
        if (menueListe.get(position).getTyp().equals("0")) holder.txtFFTMittag.	setBackgroundColor(Color.rgb(247, 247, 255));
        if (menueListe.get(position).getTyp().equals("0")) holder.txtFFTAbend.	setBackgroundColor(Color.rgb(247, 247, 255));
        if (menueListe.get(position).getTyp().equals("0")) holder.txtFFTNacht.	setBackgroundColor(Color.rgb(247, 247, 255));

        // Typ "1" tints the same seventeen cells a very pale red, pairing with the light red name
        // cell.
        if (menueListe.get(position).getTyp().equals("1")) holder.txtBemerkung.	setBackgroundColor(Color.rgb(255, 247, 247));
        if (menueListe.get(position).getTyp().equals("1")) holder.txtVTFrueh.	setBackgroundColor(Color.rgb(255, 247, 247));
        if (menueListe.get(position).getTyp().equals("1")) holder.txtVTMittag.	setBackgroundColor(Color.rgb(255, 247, 247));
        if (menueListe.get(position).getTyp().equals("1")) holder.txtVTAbend.	setBackgroundColor(Color.rgb(255, 247, 247));
        if (menueListe.get(position).getTyp().equals("1")) holder.txtVTNacht.	setBackgroundColor(Color.rgb(255, 247, 247));
        if (menueListe.get(position).getTyp().equals("1")) holder.txtTFrueh.	setBackgroundColor(Color.rgb(255, 247, 247));
        if (menueListe.get(position).getTyp().equals("1")) holder.txtTMittag.	setBackgroundColor(Color.rgb(255, 247, 247));
        if (menueListe.get(position).getTyp().equals("1")) holder.txtTAbend.	setBackgroundColor(Color.rgb(255, 247, 247));
        if (menueListe.get(position).getTyp().equals("1")) holder.txtTNacht.	setBackgroundColor(Color.rgb(255, 247, 247));
        if (menueListe.get(position).getTyp().equals("1")) holder.txtFTFrueh.	setBackgroundColor(Color.rgb(255, 247, 247));
        if (menueListe.get(position).getTyp().equals("1")) holder.txtFTMittag.	setBackgroundColor(Color.rgb(255, 247, 247));
        if (menueListe.get(position).getTyp().equals("1")) holder.txtFTAbend.	setBackgroundColor(Color.rgb(255, 247, 247));
        if (menueListe.get(position).getTyp().equals("1")) holder.txtFTNacht.	setBackgroundColor(Color.rgb(255, 247, 247));
        if (menueListe.get(position).getTyp().equals("1")) holder.txtFFTFrueh.	setBackgroundColor(Color.rgb(255, 247, 247));
        if (menueListe.get(position).getTyp().equals("1")) holder.txtFFTMittag.	setBackgroundColor(Color.rgb(255, 247, 247));
        if (menueListe.get(position).getTyp().equals("1")) holder.txtFFTAbend.	setBackgroundColor(Color.rgb(255, 247, 247));
        if (menueListe.get(position).getTyp().equals("1")) holder.txtFFTNacht.	setBackgroundColor(Color.rgb(255, 247, 247));

        // Typ "2" tints the seventeen cells a very pale grey, pairing with the grey name cell.
        if (menueListe.get(position).getTyp().equals("2")) holder.txtBemerkung.	setBackgroundColor(Color.rgb(247, 247, 247));
        if (menueListe.get(position).getTyp().equals("2")) holder.txtVTFrueh.	setBackgroundColor(Color.rgb(247, 247, 247));
        if (menueListe.get(position).getTyp().equals("2")) holder.txtVTMittag.	setBackgroundColor(Color.rgb(247, 247, 247));
        if (menueListe.get(position).getTyp().equals("2")) holder.txtVTAbend.	setBackgroundColor(Color.rgb(247, 247, 247));
        if (menueListe.get(position).getTyp().equals("2")) holder.txtVTNacht.	setBackgroundColor(Color.rgb(247, 247, 247));
        if (menueListe.get(position).getTyp().equals("2")) holder.txtTFrueh.	setBackgroundColor(Color.rgb(247, 247, 247));
        if (menueListe.get(position).getTyp().equals("2")) holder.txtTMittag.	setBackgroundColor(Color.rgb(247, 247, 247));
        if (menueListe.get(position).getTyp().equals("2")) holder.txtTAbend.	setBackgroundColor(Color.rgb(247, 247, 247));
        if (menueListe.get(position).getTyp().equals("2")) holder.txtTNacht.	setBackgroundColor(Color.rgb(247, 247, 247));
        if (menueListe.get(position).getTyp().equals("2")) holder.txtFTFrueh.	setBackgroundColor(Color.rgb(247, 247, 247));
        if (menueListe.get(position).getTyp().equals("2")) holder.txtFTMittag.	setBackgroundColor(Color.rgb(247, 247, 247));
        if (menueListe.get(position).getTyp().equals("2")) holder.txtFTAbend.	setBackgroundColor(Color.rgb(247, 247, 247));
        if (menueListe.get(position).getTyp().equals("2")) holder.txtFTNacht.	setBackgroundColor(Color.rgb(247, 247, 247));
        if (menueListe.get(position).getTyp().equals("2")) holder.txtFFTFrueh.	setBackgroundColor(Color.rgb(247, 247, 247));
        if (menueListe.get(position).getTyp().equals("2")) holder.txtFFTMittag.	setBackgroundColor(Color.rgb(247, 247, 247));
        if (menueListe.get(position).getTyp().equals("2")) holder.txtFFTAbend.	setBackgroundColor(Color.rgb(247, 247, 247));
        if (menueListe.get(position).getTyp().equals("2")) holder.txtFFTNacht.	setBackgroundColor(Color.rgb(247, 247, 247));
 
        // A numeric typ above 2 tints the cells a very pale green, pairing with the name's green
        // default. This test parses instead of comparing strings, so "03" parses to 3 and turns
        // the cells green, while "00" parses to 0 and leaves them white. For "0", "1" or "2" the
        // parsed value is not above 2, so the tint chosen above stays. A typ that is not a number,
        // for example "x", falls through every string check and then throws NumberFormatException
        // here, so getView fails for that row.
        if (Integer.parseInt(menueListe.get(position).getTyp()) > 2) holder.txtBemerkung.	setBackgroundColor(Color.rgb(247, 255, 247));
        if (Integer.parseInt(menueListe.get(position).getTyp()) > 2) holder.txtVTFrueh.	setBackgroundColor(Color.rgb(247, 255, 247));
        if (Integer.parseInt(menueListe.get(position).getTyp()) > 2) holder.txtVTMittag.	setBackgroundColor(Color.rgb(247, 255, 247));
        if (Integer.parseInt(menueListe.get(position).getTyp()) > 2) holder.txtVTAbend.	setBackgroundColor(Color.rgb(247, 255, 247));
        if (Integer.parseInt(menueListe.get(position).getTyp()) > 2) holder.txtVTNacht.	setBackgroundColor(Color.rgb(247, 255, 247));
        if (Integer.parseInt(menueListe.get(position).getTyp()) > 2) holder.txtTFrueh.	setBackgroundColor(Color.rgb(247, 255, 247));
        if (Integer.parseInt(menueListe.get(position).getTyp()) > 2) holder.txtTMittag.	setBackgroundColor(Color.rgb(247, 255, 247));
        if (Integer.parseInt(menueListe.get(position).getTyp()) > 2) holder.txtTAbend.	setBackgroundColor(Color.rgb(247, 255, 247));
        if (Integer.parseInt(menueListe.get(position).getTyp()) > 2) holder.txtTNacht.	setBackgroundColor(Color.rgb(247, 255, 247));
        if (Integer.parseInt(menueListe.get(position).getTyp()) > 2) holder.txtFTFrueh.	setBackgroundColor(Color.rgb(247, 255, 247));
        if (Integer.parseInt(menueListe.get(position).getTyp()) > 2) holder.txtFTMittag.	setBackgroundColor(Color.rgb(247, 255, 247));
        if (Integer.parseInt(menueListe.get(position).getTyp()) > 2) holder.txtFTAbend.	setBackgroundColor(Color.rgb(247, 255, 247));
        if (Integer.parseInt(menueListe.get(position).getTyp()) > 2) holder.txtFTNacht.	setBackgroundColor(Color.rgb(247, 255, 247));
        if (Integer.parseInt(menueListe.get(position).getTyp()) > 2) holder.txtFFTFrueh.	setBackgroundColor(Color.rgb(247, 255, 247));
        if (Integer.parseInt(menueListe.get(position).getTyp()) > 2) holder.txtFFTMittag.	setBackgroundColor(Color.rgb(247, 255, 247));
        if (Integer.parseInt(menueListe.get(position).getTyp()) > 2) holder.txtFFTAbend.	setBackgroundColor(Color.rgb(247, 255, 247));
        if (Integer.parseInt(menueListe.get(position).getTyp()) > 2) holder.txtFFTNacht.	setBackgroundColor(Color.rgb(247, 255, 247));
        

        // Returns the possibly recycled row, now fully refilled and recoloured for this position.
        return convertView;
    }

    /**
     * Caches the eighteen TextViews of one row; being a static nested class it holds no reference
     * to the adapter.
     */
    static class ViewHolder 
    {
    	/**
    	 * Name cell, the only cell whose background uses the stronger of the two colours for each
    	 * typ.
    	 */
    	TextView 	txtName;
    	TextView 	txtBemerkung;
    	/**
    	 * Sixteen schedule cells follow: four prefixes (VT, T, FT, FFT), each with Frueh, Mittag,
    	 * Abend and Nacht, every one bound to the MedikamenteArray getter of the same suffix.
    	 */
    	TextView 	txtVTFrueh;
    	TextView 	txtVTMittag;
    	TextView 	txtVTAbend;
    	TextView 	txtVTNacht;
    	TextView 	txtTFrueh;
    	TextView 	txtTMittag;
    	TextView 	txtTAbend;
    	TextView 	txtTNacht;
    	TextView 	txtFTFrueh;
    	TextView 	txtFTMittag;
    	TextView 	txtFTAbend;
    	TextView 	txtFTNacht;
    	TextView 	txtFFTFrueh;
    	TextView 	txtFFTMittag;
    	TextView 	txtFFTAbend;
    	TextView 	txtFFTNacht;
    	
    }
}
