/*
 * Edits text entries with a date and time for the selected patient, stored as rows of the
 * befunde_konsile table with typ_id1 12 and typ_id2 0. onResume rebuilds the whole screen each
 * time: it reloads the selected entry into the text field and time button, enables the controls
 * depending on whether a patient and an entry are chosen, and refills the list newest first. The
 * button handlers and the list click change the static selection id or the static calendar, then
 * call onResume again to redraw. Date and time are stored split into data1 to data5 as day,
 * zero-based month, year, hour and minute.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import full.hirsmi.patientenverwaltung.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class FragmentBefundeKonsilePsychiatrie extends Fragment implements OnClickListener {

	/**
	 * Receives the item number passed to updateDetail.
	 */
	public interface OnItemSelectedListener {
		public void onFragmentBefundeKonsilePsychiatrieItemSelectedListener(
				int item);
	}

	private OnItemSelectedListener listener;

	private View view;
	/**
	 * Id of the entry being edited; 0 means a new, unsaved entry. Being static, it outlasts a
	 * recreated fragment and is shared by all instances.
	 */
	private static long lID_Befund = 0;
	/**
	 * Scroll position saved by the list's scroll listener and restored in onResume: index is the
	 * first visible row, top its pixel offset.
	 */
	private static int top = 0;
	private static int index = 0;
	private Button but01;
	private Button but02;
	private Button but03;
	private Button but04;
	private EditText et01;

	/**
	 * Time of the entry being edited; written to data1 to data5 on save and shown on but04.
	 */
	private static Calendar calZeitpunkt;
	private Locale local;
	/**
	 * True only while the time dialog's accept handler calls onResume, so the reload does not
	 * overwrite the newly chosen time with the stored one.
	 */
	private boolean bZeitNeu = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.befunde_konsile_psychiatrie, container, false);

		but01 = (Button) view.findViewById(R.id.b_hinzufuegen);
		but01.setOnClickListener(this);
		but02 = (Button) view.findViewById(R.id.b_speichern);
		but02.setOnClickListener(this);
		but03 = (Button) view.findViewById(R.id.b_loeschen);
		but03.setOnClickListener(this);
		et01 = (EditText) view.findViewById(R.id.et_befund);
		but04 = (Button) view.findViewById(R.id.b_zeitpunkt);
		but04.setOnClickListener(this);

		local = Locale.getDefault();
		// Each new view resets the shared static calendar to the current time.
		calZeitpunkt = Calendar.getInstance(local);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Buttons zur Auswahl ausgrauen
		but01.setClickable(false);
		// White text on a white background hides the buttons as well as making them unclickable.
		but01.setBackgroundColor(Color.rgb(255, 255, 255));
		but01.setTextColor(Color.rgb(255, 255, 255));
		but02.setClickable(false);
		but02.setBackgroundColor(Color.rgb(255, 255, 255));
		but02.setTextColor(Color.rgb(255, 255, 255));
		but03.setClickable(false);
		but03.setBackgroundColor(Color.rgb(255, 255, 255));
		but03.setTextColor(Color.rgb(255, 255, 255));
		et01.setEnabled(false);
		but04.setEnabled(false);

		et01.setText("");
    		
    		//Datensatz aus der Datenbank aufrufen, falls eine ID übermittelt wurde
    		if (lID_Befund != 0) {
    			// Filtering on the current patient as well means an id left over from another
    			// patient finds no row and is reset to 0 below.
    			Cursor c = StartActivity.dbConn.query(true, "befunde_konsile", new String[] {
    					"_id",
    					"text1",
    					"data1",
    					"data2",
    					"data3",
    					"data4",
    					"data5",
    					"pat_id"}, "_id = ? AND pat_id = ?",
    					new String[] {Long.toString(lID_Befund),
    							Long.toString(StartActivity.lID_Patient) }, null, null, null, null);
    			if (c.moveToFirst()) {
    				et01.setText(c.getString(1));
    				//Cursor wird an das Ende des EditText Felds gesetzt
    				et01.setSelection(et01.getText().length());
    				if (!bZeitNeu) {
    					// Column indexes here are 2 day, 3 month, 4 year, 5 hour, 6 minute, while
    					// Calendar.set takes year, month, day, hour, minute, hence the reversed
    					// order; the month is stored zero-based, so no offset is needed.
    					calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
    				}
    				bZeitNeu = false;
    			}
    			else {
    				lID_Befund = 0;
    			}
    			c.close();
    		}
    		// Minutes below 10 get a leading zero, so hour 14 and minute 7 shows as 14:07 rather
    		// than 14:7; the zero-based Calendar month is shown plus 1.
    		if (calZeitpunkt.get(Calendar.MINUTE) > 9) {
    			but04.setText(
    					calZeitpunkt.get(Calendar.DAY_OF_MONTH)
    					+ "." + (calZeitpunkt.get(Calendar.MONTH) + 1)
    					+ "." + calZeitpunkt.get(Calendar.YEAR)
    					+ " / "
    					+ calZeitpunkt.get(Calendar.HOUR_OF_DAY)
    					+ ":" + calZeitpunkt.get(Calendar.MINUTE)
    					
    					);
    		}
    		else {
    			but04.setText(
    					calZeitpunkt.get(Calendar.DAY_OF_MONTH)
    					+ "." + (calZeitpunkt.get(Calendar.MONTH) + 1)
    					+ "." + calZeitpunkt.get(Calendar.YEAR)
    					+ " / "
    					+ calZeitpunkt.get(Calendar.HOUR_OF_DAY)
    					+ ":0" + calZeitpunkt.get(Calendar.MINUTE)
    					);
    		}

		// Editing needs a selected patient; delete additionally needs a loaded entry.
		if (StartActivity.lID_Patient != 0) {
			but01.setClickable(true);
    			but01.setBackgroundColor(Color.rgb(238, 255, 238));
    			but01.setTextColor(Color.rgb(0, 0, 0));
    			but02.setClickable(true);
    			but02.setBackgroundColor(Color.rgb(238, 255, 238));
    			but02.setTextColor(Color.rgb(0, 0, 0));
    			et01.setEnabled(true);
    			but04.setEnabled(true);

    			if (lID_Befund != 0) {
    				but03.setClickable(true);
    				but03.setBackgroundColor(Color.rgb(255, 238, 238));
    				but03.setTextColor(Color.rgb(0, 0, 0));
    			}
		}

		final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
		
		ArrayList<BefundeArray> menue = GetBefundeArray();
    		
    		BefundeAdapter adapter = new BefundeAdapter(getActivity(), menue);
    		lv1.setAdapter(adapter);
    		lv1.setDividerHeight(3);
    		// Restores the scroll position the scroll listener stored, since the list gets a fresh
    		// adapter on every resume.
    		lv1.setSelectionFromTop(index, top);
    		
    		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    			@Override
    			public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt,
    					long myLng) {
        			// Uses the same filter and ordering as GetBefundeArray, so the clicked
        			// position addresses the same row shown in the list.
        			Cursor c = StartActivity.dbConn.query(true, "befunde_konsile", new String[] {
            				"_id",
            				"pat_id",
            				"typ_id1",
            				"typ_id2",
            				"data1",
            				"data2",
            				"data3",
            				"data4",
            				"data5",
            				"text1",
            				"text2",
            				"text3",
            				"text4",
            				"text5"},
            				"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                			new String[] {
            						Long.toString(StartActivity.lID_Patient),
            						"12",
            						"0"
            						}, null, null,
                				"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
            			if (c.moveToPosition(myItemInt) ) {
            				// Selecting the row makes onResume load it into the editor and mark it
            				// with "> " in the list.
            				lID_Befund = c.getLong(0);
            				onResume();
            			}
            			c.close();
        				onResume();
    			}
    		});

    		lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
    	        @Override
    	        public void onScrollStateChanged(AbsListView view, int state) {
    	        	index = lv1.getFirstVisiblePosition();
    	            View v = lv1.getChildAt(0);
    	            // getChildAt(0) is null for an empty list, so top falls back to 0.
    	            top = (v == null) ? 0 : v.getTop();
    	        }

    			@Override
    			public void onScroll(AbsListView view, int state,
    					int firstVisibleItem, int visibleItemCount) {
    			}
    		});
	}
    
    	@Override
    	public void onPause() {
    		super.onPause();
    	}

	/**
	 * Creates the fragment with an empty argument bundle.
	 */
	public static FragmentBefundeKonsilePsychiatrie newInstance() {
		Bundle init = new Bundle();
		FragmentBefundeKonsilePsychiatrie fragment = new FragmentBefundeKonsilePsychiatrie();
		fragment.setArguments(init);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	public void updateDetail(int item) {
		listener.onFragmentBefundeKonsilePsychiatrieItemSelectedListener(item);
	}
    
    	@Override
    	public void onClick(View v) {
    		// Each button is recognised by comparing the clicked view with the view found by its
    		// id; the four checks are independent ifs.
    		if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
    			// Starts a new entry: clearing the id makes the next save insert a row, and the
    			// time is reset to now.
    			lID_Befund = 0;
    			calZeitpunkt = Calendar.getInstance();
    			et01.setText("");
    			onResume();
    		}
    	
    		if (v.equals(view.findViewById(R.id.b_speichern))) {
    			// Empty text is rejected with an error dialog and nothing is written.
    			if (et01.getText().toString().equals("")) {
    				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
    				alertDialog.setTitle(getString(R.string.fehler_0));
    				alertDialog.setMessage(getString(R.string.fehler_19));
    				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok),
    						new DialogInterface.OnClickListener() {
    					public void onClick(DialogInterface dialog, int which) {
    						alertDialog.cancel();
    					}
    				});
    				alertDialog.show();
    			}
    			else {
    				ContentValues werte = new ContentValues();
    				werte.put("pat_id", StartActivity.lID_Patient);
    				// typ_id1 12 and typ_id2 0 are the values every query here filters on, so rows
    				// saved with them appear in the list.
    				werte.put("typ_id1", Long.toString(12));
    				werte.put("typ_id2", Long.toString(0));
    				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
    				// The month is stored as Calendar's zero-based value; displays add 1.
    				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
    				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
    				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
    				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
    				werte.put("text1", et01.getText().toString());
    			
    				// A known id updates that row in place; id 0 inserts a new row.
    				if (lID_Befund != 0) {
    					StartActivity.dbConn.update("befunde_konsile", werte, "_id = ?", new String[] {
    							Long.toString(lID_Befund) });
    				}
    				else {
    					StartActivity.dbConn.insert("befunde_konsile", null, werte);
    				
    					Cursor c = StartActivity.dbConn.query(true, "befunde_konsile", new String[] {
    							"_id",
    							"pat_id",
        						"typ_id1",
        						"typ_id2"},
        						"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
        						new String[] {
    							Long.toString(StartActivity.lID_Patient),
    							"12",
    							"0" }
    							, null, null, "_id", null);
	
    					// Picks up the new row's id by taking the last row for this patient and
    					// type, assuming it is the one just inserted; the query has ORDER BY _id,
    					// so this rests on the database returning rows in _id order.
    					if (c.moveToLast()) {
    						lID_Befund = c.getLong(0);
    					}
    					c.close();
    				}
    				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
    				// Redraws with the saved entry selected, so the delete button becomes usable
    				// after an insert.
    				onResume();
    			}
    		}
    	
    		if (v.equals(view.findViewById(R.id.b_loeschen))) {
    			// Deletion only happens after the user confirms in this dialog.
    			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
    			alertDialog.setTitle(getString(R.string.frage_0));
    			alertDialog.setMessage(getString(R.string.frage_4));
    			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok),
    					new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface dialog, int which) {
    	    				// Deletes by id alone, then clears the selection and resets the time
    	    				// so the screen shows an empty new entry.
    	    				StartActivity.dbConn.delete("befunde_konsile", "_id = ?", new String[] {
    	    					Long.toString(lID_Befund) });
    	    				lID_Befund = 0;
    					alertDialog.cancel();
    					
    						calZeitpunkt = Calendar.getInstance(local);
    						StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
    						onResume();
    				}
    	
    			});
    	
    			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
    					getString(R.string.button_abbruch), new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface dialog, int which) {
    	    					alertDialog.cancel();
    				}
    			});
    			alertDialog.show();
    		}
    	
    		if (v.equals(view.findViewById(R.id.b_zeitpunkt))) {
    			//legt die Pop-Up-Maske für die Eingabe des Zeitpunktes an
    			final Dialog dialog = new Dialog(getActivity());
    			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    			dialog.setContentView(R.layout.dialog_zeitpunkt);
    			// Not cancelable, so the dialog closes only through one of its two buttons.
    			dialog.setCancelable(false);
    			
    			final DatePicker dp1 =  (DatePicker)dialog.findViewById(R.id.datePicker1);
    			final TimePicker tp1 =  (TimePicker)dialog.findViewById(R.id.timePicker1);
    			tp1.setIs24HourView(true);
    			
    			final Button but1 = (Button)dialog.findViewById(R.id.b_uebernehmen);
    			but1.setBackgroundColor(Color.rgb(238, 255, 238));
    			final Button but2 = (Button)dialog.findViewById(R.id.b_abbruch);
    			but2.setBackgroundColor(Color.rgb(255, 238, 238));
    			
    			// A new entry starts the pickers at now with minutes rounded down to a quarter
    			// hour, for example 37 gives (37/15)*15 = 30; a loaded entry shows its stored time
    			// unchanged.
    			if (lID_Befund == 0) {
        				Calendar calJetzt = Calendar.getInstance(local);
        				dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
        				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
        				tp1.setCurrentMinute((calJetzt.get(Calendar.MINUTE)/15)*15);
    			}
    			else {
    				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
    				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
    				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
    			}
    			
    			but1.setOnClickListener(new OnClickListener() {
    				public void onClick(View v) {
    					// Copies the picked date and time into the shared calendar, which the next
    					// save writes out.
    					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(),
    							tp1.getCurrentMinute());
    					bZeitNeu = true;
    					// onResume clears et01 and, for a saved entry, reloads its stored text, so
    					// the typed text is kept here and put back afterwards.
    					String strText = et01.getText().toString();
    					onResume();
    					// For a new entry onResume never clears the flag, so it is reset here.
    					bZeitNeu = false;
    					et01.setText(strText);
    					et01.setSelection(et01.getText().length());
    					dialog.cancel();
    				}
    			});
    			but2.setOnClickListener(new OnClickListener() {
    				public void onClick(View v) {
    					dialog.cancel();
    				}
    			});
    			dialog.show();
    		}
    	}

	/**
	 * Liste der Befunde des aktuellen Patienten, neueste zuerst
	 */
	private ArrayList<BefundeArray> GetBefundeArray() {
		// Each list item pairs a date label with the entry's text1 as title.
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();

		Cursor c = StartActivity.dbConn.query(true, "befunde_konsile", new String[] {
				"_id",
				"pat_id",
				"typ_id1",
				"typ_id2",
				"data1",
				"data2",
				"data3",
				"data4",
				"data5",
				"text1",
				"text2",
				"text3",
				"text4",
				"text5"},
				"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
				new String[] {
					Long.toString(StartActivity.lID_Patient),
					"12",
					"0"
					}, null, null,
				"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);

		if (c.moveToFirst()) {
			do {
				BefundeArray ba = new BefundeArray();
				String strHelper = "";
				// The entry currently being edited is marked with a leading "> ".
				if (c.getLong(0) == lID_Befund) {
					strHelper = strHelper + "> ";
				}
				// Label format is day.month.year / hour:minute with the month shown plus 1; for
				// example hour 9 and minute 5 end as "9:05".
				strHelper = strHelper + c.getString(4) + "." + (c.getInt(5) + 1)	+ "." + c.getString(6)
					+ " / " + c.getString(7);
				// Minutes below 10 get a zero before them, matching the time button's format.
				if (c.getInt(8) < 10) {
					strHelper = strHelper + ":0";
				}
				else {
					strHelper = strHelper + ":";
				}
				strHelper = strHelper + c.getString(8);
				ba.setDatum(strHelper);
		    	
				// The title is text1, the entry's text.
				ba.setTitel(c.getString(9));
	    			
	    			menue.add(ba);
			} while (c.moveToNext());
		}
		c.close();

		return menue;
	}

}
