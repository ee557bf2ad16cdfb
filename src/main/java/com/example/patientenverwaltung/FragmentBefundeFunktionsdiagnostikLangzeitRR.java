/*
 * Lets the user add, edit and delete dated text findings for the current patient, stored in the
 * "befunde" table as rows with typ_id1 "4" and typ_id2 "0". onResume is the central refresh: it
 * reloads the selected row, relabels the time button, enables controls by whether a patient and a
 * row are selected, and rebuilds the list. Button clicks, list taps and the time dialog change the
 * selected id or the timestamp and then call onResume again to redraw. The selected id, the
 * timestamp and the list scroll position are static, so they outlive this fragment's view and
 * instances.
 */
package com.example.patientenverwaltung;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import full.hirsmi.patientenverwaltung.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class FragmentBefundeFunktionsdiagnostikLangzeitRR extends Fragment implements OnClickListener
{
	private OnItemSelectedListener listener;
	private View                   view;
	private Locale                 local;
	private Button                 but01, but02, but03, but04;
	/**
	 * Id of the selected finding; 0 means no row is selected and a save will insert a new one.
	 */
	private static long            lID_Befund     = 0;
	/**
	 * Date and time of the finding being edited, written to data1 to data5 on save.
	 */
	private static Calendar        calZeitpunkt;
	private EditText               et01 ;
	/**
	 * True only during the onResume call made by the time dialog, so that reload keeps the picked
	 * time instead of the stored one.
	 */
	private boolean                bZeitNeu = false;
	/**
	 * Pixel offset and first visible position of the list, saved on scroll and restored after each
	 * rebuild.
	 */
	private static int             top      = 0;
	private static int             index    = 0;
	
	public interface OnItemSelectedListener
	{
		public void onFragmentBefundeFunktionsdiagnostikLangzeitRRItemSelectedListener(int item);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{ super.onCreate(savedInstanceState); }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Every new view resets the timestamp to now; onResume then overwrites it from the stored
		// row if one is still selected.
		view = inflater.inflate(R.layout.befunde_funktionsdiagnostik_langzeit_rr, container, false);
		
		but01 = (Button) view.findViewById(R.id.b_hinzufuegen);
		but01.setOnClickListener(this);
		
		but02 = (Button) view.findViewById(R.id.b_speichern);
		but02.setOnClickListener(this);
		
		but03 = (Button) view.findViewById(R.id.b_loeschen);
		but03.setOnClickListener(this);
		
		et01  = (EditText) view.findViewById(R.id.et_befund);

		but04 = (Button) view.findViewById(R.id.b_zeitpunkt);
		but04.setOnClickListener(this);
		
		local         = Locale.getDefault();
		calZeitpunkt  = Calendar.getInstance(local);
		
		return view;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// All three action buttons start unclickable and white on white, so they look hidden; they
		// are shown again further down only when a patient is selected.
		but01.setClickable(false);
		but01.setBackgroundColor(Color.rgb(255, 255, 255));
		but01.setTextColor(Color.rgb(255,255,255));

		but02.setClickable(false);
		but02.setBackgroundColor(Color.rgb(255, 255, 255));
		but02.setTextColor(Color.rgb(255,255,255));

		but03.setClickable(false);
		but03.setBackgroundColor(Color.rgb(255, 255, 255));
		but03.setTextColor(Color.rgb(255,255,255));
		
		et01.setEnabled(false);
		but04.setEnabled(false);
		
		et01.setText("");
		
		if (lID_Befund != 0)
		{
			// The filter also requires the current patient, so an id left over from another
			// patient finds no row and is cleared to 0.
			Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {"_id","text1","data1","data2","data3","data4","data5","pat_id"}, "_id = ? AND pat_id = ?", new String[] {Long.toString(lID_Befund),Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
			if (c.moveToFirst())
			{
				// Column indices follow the projection: text1 is 1 and data1 to data5 are 2 to 6,
				// so the time is set from year (data3), month (data2), day (data1), hour and
				// minute.
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());
				
				// keep a time just picked in the dialog instead of the stored one
				if (bZeitNeu != true)
				{ calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6)); }
				
				// Cleared at once so only the single refresh right after the dialog keeps the
				// picked time.
				bZeitNeu = false;
			}
			else
			{lID_Befund = 0;}
			c.close();
		}
		
		// Only the minute is zero-padded and the zero-based month gets 1 added; for example, 9
		// hours and 5 minutes shows as "9:05", while 30 minutes shows as "9:30".
		if (calZeitpunkt.get(Calendar.MINUTE) > 9)
		{ but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH)+"."+(calZeitpunkt.get(Calendar.MONTH)+1)+"."+calZeitpunkt.get(Calendar.YEAR)+" / "+calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":"+calZeitpunkt.get(Calendar.MINUTE)); }
		else
		{ but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH)+"."+(calZeitpunkt.get(Calendar.MONTH)+1)+"."+calZeitpunkt.get(Calendar.YEAR)+" / "+calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":0"+calZeitpunkt.get(Calendar.MINUTE)); }
		
		// Add, save, the text field and the time button need a patient; delete also needs a
		// selected row.
		if (StartActivity.lID_Patient != 0)
		{
			but01.setClickable(true);
			but01.setBackgroundColor(Color.rgb(238, 255, 238));
			but01.setTextColor(Color.rgb(  0,   0,   0));
			
			but02.setClickable(true);
			but02.setBackgroundColor(Color.rgb(238, 255, 238));
			but02.setTextColor(Color.rgb(  0,   0,   0));
			
			et01.setEnabled(true);
			but04.setEnabled(true);

			if (lID_Befund != 0)
			{
				but03.setClickable(true);
				but03.setBackgroundColor(Color.rgb(255, 238, 238));
				but03.setTextColor(Color.rgb(  0,   0,   0));
			}
		}
		
		final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
		
		// Rebuilt on every refresh so the "> " marker follows the current selection.
		ArrayList<BefundeArray> menue = GetBefundeArray();
		
		lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
		
		lv1.setDividerHeight(3);
		
		// Restores the saved scroll position so the list does not jump to the top after each
		// rebuild.
		lv1.setSelectionFromTop(index, top);
		
		lv1.setOnItemClickListener
        (
			new OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng)
				{
					// Uses the same filter and sort order as GetBefundeArray, so the tapped
					// position points to the same row that is shown there.
					Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {"_id","pat_id","typ_id1","typ_id2","data1","data2","data3","data4","data5","text1","text2","text3","text4","text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient),"4","0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
					if (c.moveToPosition(myItemInt))
					{
						lID_Befund = c.getLong(0);
						onResume();
					}
					c.close();
					
					onResume();
				}
			}
        );

		lv1.setOnScrollListener
        (
			new OnScrollListener()
			{
				@Override
				public void onScroll(AbsListView arg0, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
				
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState)
				{
					// With no visible child, getChildAt(0) is null and the offset falls back to 0.
					index = lv1.getFirstVisiblePosition();
		            View v = lv1.getChildAt(0);
		            top = (v == null) ? 0 : v.getTop();
				}
			}
        );
	}
	
	@Override
	public void onPause()
	{ super.onPause(); }
	
	/**
	 * Attaches an empty arguments bundle; the fragment reads nothing from it.
	 */
	public static FragmentBefundeFunktionsdiagnostikLangzeitRR newInstance()
	{
		Bundle init = new Bundle();
		FragmentBefundeFunktionsdiagnostikLangzeitRR fragment = new FragmentBefundeFunktionsdiagnostikLangzeitRR();
		fragment.setArguments(init);
		return fragment;
	}
	
	@Override
	public void onAttach(Activity activity)
	{ super.onAttach(activity); }
	
	/**
	 * Passes the item number on to the listener.
	 */
	public void updateDetail(int item)
	{ listener.onFragmentBefundeFunktionsdiagnostikLangzeitRRItemSelectedListener(item); }
	
	@Override
	public void onClick(View v)
	{
		// The four checks are separate ifs, each comparing the clicked view with the button looked
		// up in this view.
		if (v.equals(view.findViewById(R.id.b_hinzufuegen)))
		{
            // Clears the selection and the form and sets the time to now, so the next save inserts
            // a new row.
            lID_Befund = 0;
            calZeitpunkt  = Calendar.getInstance();
            et01.setText("");
			onResume();
		}
		
		if (v.equals(view.findViewById(R.id.b_speichern)))
		{
			// Only an exactly empty text is refused; text made only of spaces is saved.
			if (et01.getText().toString().equals("")) 
			{
                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle(getString(R.string.fehler_0));
                alertDialog.setMessage(getString(R.string.fehler_19));
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.cancel();
                    }
                });
                alertDialog.show();
			}
			else
			{
				ContentValues werte = new ContentValues();
				
				// The type ids are stored as the strings "4" and "0", the same values the queries
				// filter on; the month is stored zero-based.
				werte.put("pat_id",Long.valueOf(StartActivity.lID_Patient));
		        werte.put("typ_id1",Long.toString(4));
		        werte.put("typ_id2",Long.toString(0));
		        werte.put("data1",Integer.valueOf(calZeitpunkt.get(Calendar.DAY_OF_MONTH)));
		        werte.put("data2",Integer.valueOf(calZeitpunkt.get(Calendar.MONTH)));
		        werte.put("data3",Integer.valueOf(calZeitpunkt.get(Calendar.YEAR)));
		        werte.put("data4",Integer.valueOf(calZeitpunkt.get(Calendar.HOUR_OF_DAY)));
		        werte.put("data5",Integer.valueOf(calZeitpunkt.get(Calendar.MINUTE)));
		        werte.put("text1",et01.getText().toString());
			
				// A selected row is overwritten; with no selection a new row is inserted.
				if (lID_Befund != 0L)
				{ StartActivity.dbConn.update("befunde", werte, "_id = ?", new String[] { Long.toString(lID_Befund)}); }
				else
				{
					StartActivity.dbConn.insert("befunde", null, werte);
					// After an insert, the new row's id is taken as the highest _id for this
					// patient and type: sorted ascending by _id, then the last row is read.
					Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {"_id","pat_id","typ_id1","typ_id2"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient),"4","0"}, null, null, "_id", null);
					if (c.moveToLast()) {lID_Befund = c.getLong(0);}
					c.close();
				}
				
				// Tells the menu fragment to refresh the entry shown last, since the list of
				// findings has changed.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
                onResume();
			}
		}
		
		if (v.equals(view.findViewById(R.id.b_loeschen)))
		{
            // Only the positive button deletes; it then clears the selection, resets the time to
            // now and refreshes both this view and the menu.
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setTitle(getString(R.string.frage_0));
            alertDialog.setMessage(getString(R.string.frage_4));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    StartActivity.dbConn.delete("befunde", "_id = ?", new String[]{Long.toString(lID_Befund)});
                    lID_Befund = 0;
                    alertDialog.cancel();
                    calZeitpunkt = Calendar.getInstance(local);
                    StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
                    onResume();
                }
            });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.cancel();
                }
            });
            alertDialog.show();
		}
	
		if (v.equals(view.findViewById(R.id.b_zeitpunkt)))
		{
			// The dialog is not cancelable, so only its two buttons close it.
			final Dialog dialog = new Dialog(getActivity());
			
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
			dialog.setCancelable(false);

			final DatePicker dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
			
			final TimePicker tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);
		
			Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			
			Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));
			
			// A new entry starts at the current time with the minute rounded down to the quarter
			// hour; for example, 37 gives 37/15 = 2, and 2*15 = 30.
			if (lID_Befund == 0)
			{
				Calendar calJetzt = Calendar.getInstance(local);
				dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
	        	tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
	        	// new entry: round the minute down to the quarter hour
	        	tp1.setCurrentMinute((calJetzt.get(Calendar.MINUTE)/15)*15);
			}
			else
			{
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}
			
			but1.setOnClickListener
			(
				new View.OnClickListener()
				{
                    @Override
                    public void onClick(View v)
                    {
                        // Calendar.set with these five values leaves seconds and milliseconds as
                        // they were; only data1 to data5 are saved anyway.
                        calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
                        bZeitNeu = true;
                        // The text is kept and put back because onResume reloads it from the
                        // database or blanks it, which would drop unsaved edits.
                        String strText = et01.getText().toString();
                        onResume();
                        bZeitNeu = false;
                        et01.setText(strText);
                        et01.setSelection(et01.getText().length());
                        dialog.cancel();
                    }
                }
			);
			
			but2.setOnClickListener
			(
				new View.OnClickListener()
				{
                    @Override
                    public void onClick(View v)
                    { dialog.cancel(); }
                }
			);
			
			dialog.show();
		}
	}
	
	private ArrayList<BefundeArray> GetBefundeArray()
	{
		// Builds one list entry per finding, newest first, by sorting on year, month, day, hour
		// and minute, all descending. The selected row gets a "> " prefix. The label is
		// day.month.year / hour:minute, with the month shifted by 1 and the minute padded; for
		// example, data2 = 2 and data5 = 5 give month 3 and ":05".
		ArrayList<BefundeArray> menue = new ArrayList<>();
		Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {"_id","pat_id","typ_id1","typ_id2","data1","data2","data3","data4","data5","text1","text2","text3","text4","text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient),"4","0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
		if (c.moveToFirst())
		{
			do
			{
				BefundeArray ba = new BefundeArray();
				
				String strHelper="";
                if (c.getLong(0) == lID_Befund) {strHelper  = strHelper+"> ";}
				strHelper = strHelper+c.getString(4)+"."+(c.getInt(5)+1)+"."+c.getString(6)+" / "+c.getString(7);
				if (c.getInt(8)<10) {strHelper = strHelper+":0";} else {strHelper = strHelper+":";}
				strHelper = strHelper+c.getString(8);
				ba.setDatum(strHelper);
				// The title shows text1, the finding's text.
				ba.setTitel(c.getString(9));
				
				menue.add(ba);
				
			} while (c.moveToNext());
		}
		c.close();

		return menue;
	}
}
