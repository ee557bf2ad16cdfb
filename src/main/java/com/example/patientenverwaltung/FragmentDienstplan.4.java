package com.example.patientenverwaltung;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import full.hirsmi.patientenverwaltung.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Duty-roster fragment: the dialog for editing a single day's entry, the colour picker
 * list inside it, and the long-click handler for the month and year navigation buttons.
 */
@SuppressLint("DefaultLocale")
public class FragmentDienstplan extends Fragment implements OnClickListener, OnLongClickListener {

    Calendar calAktuell = Calendar.getInstance(Locale.getDefault());

    ArrayList<FarbenArray> menue;
    private View view;
    int index;
    int top;
    int iSelectedColor = 0; //last selected Colorcode

    public interface OnItemSelectedListener{
        public void onFragmentDienstplanItemSelectedListener(int position);}

    @SuppressWarnings("deprecation")
    void eintragBearbeiten(final int tag, final int monat, final int jahr){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_dienstplan);
        // The dialog can only be closed by its buttons, which also refresh the roster through
        // onResume.
        dialog.setCancelable(false);
        final Button but1 = (Button)dialog.findViewById(R.id.b_ok);
        final Button but2 = (Button)dialog.findViewById(R.id.b_abbruch);
        final Button but3 = (Button)dialog.findViewById(R.id.b_entfernen);
        final TextView tv1 = (TextView)dialog.findViewById(R.id.tv_datum);
        final EditText et1 = (EditText)dialog.findViewById(R.id.et_beschreibung);
        final CheckBox cb1 = (CheckBox)dialog.findViewById(R.id.cb_feiertag);

        //load old entry values
        index = 0;
        // Reset the saved scroll position so each dialog starts at the top of the colour list.
        top = 0;
        // Column order matters: index 1 is typ, 2 is eintrag and 6 is feiertag in the reads below.
        Cursor c =  StartActivity.dbConn.query(true,"dienstplan",new String[]{"_id","typ","eintrag","tag","monat","jahr","feiertag"}, "tag = ? AND monat = ? AND jahr = ?", new String[]{Integer.toString(tag),Integer.toString(monat),Integer.toString(jahr)}, null, null, null, null);
        if(c.moveToFirst()){
            et1.setText(c.getString(2));
            // The stored typ is used directly as the colour list position, so it must stay within
            // the 0 to 9 range that GetFarbenArray builds. With no stored entry, the colour last
            // picked in an earlier dialog stays selected.
            iSelectedColor = c.getInt(1);
            // The holiday flag is stored as the string "1" or "0", matching what the OK button
            // writes.
            if(c.getString(6).equals("1"))cb1.setChecked(true); else cb1.setChecked(false);
        }
        c.close();

        //display colors to choose
        final ListView lv1 = (ListView)dialog.findViewById(R.id.lv_farben);
        menue = GetFarbenArray();
        lv1.setAdapter(new FarbenAdapter(getActivity(),menue));
        lv1.setDividerHeight(3);

        lv1.setOnItemClickListener(new OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> myAdapter,View myView,int myItemInt, long myLng){
                iSelectedColor = myItemInt;
                menue = GetFarbenArray();
                lv1.setAdapter(new FarbenAdapter(getActivity(),menue));
                // Replacing the adapter jumps the list back to the top, so the position saved by
                // the scroll listener is restored here.
                lv1.setSelectionFromTop(index, top);
            }});
        lv1.setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //saves the current position
                index = lv1.getFirstVisiblePosition();
                View v = lv1.getChildAt(0);
                top = (v == null) ? 0 : v.getTop();
            }
        });
        lv1.setSelection(iSelectedColor);

        //calc date
        String strHelper = "";
        if(tag < 10)strHelper += "0";
        strHelper += tag + ".";
        // monat is zero-based, so only values up to 8 get a leading zero. For example, tag 5 and
        // monat 8 give "05.09.".
        if(monat < 9)strHelper += "0";
        // The addition runs before the string concatenation, so monat 8 yields "9." and not "81.".
        strHelper += monat + 1+ ".";  //+1 because january == 0
        strHelper += jahr;
        tv1.setText(strHelper);

        but1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // update or insert
                ContentValues werte = new ContentValues();
                werte.put("tag", tag);
                werte.put("monat", monat);
                werte.put("jahr",jahr);

                if (cb1.isChecked()) werte.put("feiertag", "1");		//mark as holiday or not
                else werte.put("feiertag", "0");
                werte.put("typ",iSelectedColor);			//set colour
                werte.put("eintrag", et1.getText().toString());

                Cursor c =  StartActivity.dbConn.query(true,"dienstplan",new String[]{"_id","typ","eintrag","tag","monat","jahr","feiertag"}, "tag = ? AND monat = ? AND jahr = ?", new String[]{Integer.toString(tag),Integer.toString(monat),Integer.toString(jahr)}, null, null, null, null);
                // Only the first matching row is updated, which keeps at most one entry per day.
                if(c.moveToFirst()) StartActivity.dbConn.update("dienstplan", werte, "_id = ?", new String[] {Long.toString(c.getLong(0))});
                else StartActivity.dbConn.insert("dienstplan", null, werte);

                c.close();
                dialog.cancel();
                onResume();
            }});

        but2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                onResume();
            }});

        but3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // delete
                Cursor c =  StartActivity.dbConn.query(true,"dienstplan",new String[]{"_id","typ","eintrag","tag","monat","jahr","feiertag"}, "tag = ? AND monat = ? AND jahr = ?", new String[]{Integer.toString(tag),Integer.toString(monat),Integer.toString(jahr)}, null, null, null, null);
                // If no entry exists for this day, the dialog stays open and nothing is deleted.
                if(c.moveToFirst()){
                    StartActivity.dbConn.delete("dienstplan", "_id = ?", new String[] {Long.toString(c.getLong(0))});
                    onResume();
                    dialog.cancel();
                }
                c.close();
            }});

        dialog.show();

    }

    private ArrayList<FarbenArray> GetFarbenArray(){
        ArrayList<FarbenArray> menue = new ArrayList<FarbenArray>();
            for (int i = 0;i < 10;i++){
                FarbenArray fa = new FarbenArray();
                // Only the list position equal to iSelectedColor is marked, so exactly one of the
                // ten colours shows as selected.
                if(i == iSelectedColor)fa.setFarbe("SELECTED");
                else fa.setFarbe("");
                menue.add(fa);
            }

            return menue;
        }

    @Override
    public boolean onLongClick(View v) {
        if(v.equals(view.findViewById(R.id.b_jahr_zurueck)) || v.equals(view.findViewById(R.id.b_monat_zurueck)) || v.equals(view.findViewById(R.id.b_monat_vor)) || v.equals(view.findViewById(R.id.b_jahr_vor))){
            // A long click on any navigation button jumps back to the current date.
            calAktuell = Calendar.getInstance();
            onResume();
        }
        // Returning true consumes the event, so no normal click follows the long click.
        return true;
    }

}
