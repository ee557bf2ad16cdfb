/*
 * Edits free-text radiology findings of type 2/0 for the patient whose id is in
 * StartActivity.lID_Patient, stored in the befunde_radiologie table with the finding's moment
 * split into day, zero-based month, year, hour and minute columns. onResume is the central
 * refresh: it loads the selected row into the text field and time button, unlocks controls
 * depending on patient and selection, and rebuilds the newest-first list. The list click handler,
 * the add, save and delete buttons and the time dialog each change the static selection id or time
 * and then call onResume again. Selection, time and scroll position are static, so they outlive a
 * single fragment instance.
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

@SuppressWarnings("deprecation")
public class FragmentBefundeRadiologieKM extends Fragment implements View.OnClickListener {

	private OnItemSelectedListener listener;
	private View view;

	private Button but01, but02, but03, but04;

	private EditText et01;

	/**
	 * Id of the finding being edited; 0 means none is selected, so save inserts a new row and
	 * delete stays locked. Being static, it survives recreation of this fragment.
	 */
	private static long lID_Befund = 0;
	/**
	 * First visible list position and its pixel offset, recorded when the scroll state changes and
	 * applied after each list rebuild in onResume.
	 */
	private static int top = 0, index = 0;

	/**
	 * Set by the time dialog while it calls onResume, so the freshly chosen time is not
	 * overwritten by the time stored in the selected row.
	 */
	private boolean bZeitNeu = false;

	private Locale local;
	/**
	 * Moment shown on the time button and written on save; static like the selection id, but reset
	 * to now whenever the view is created.
	 */
	private static Calendar calZeitpunkt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.befunde_radiologie_km, container, false);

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
		calZeitpunkt = Calendar.getInstance(local);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Start from a locked state with the buttons unclickable and drawn white on white; they
		// are unlocked further down only when a patient is selected.
		but01.setClickable(false);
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

		// Cleared first so no stale text stays when no row is loaded; callers that want to keep
		// typed text must save and restore it around this call, as the time dialog does.
		et01.setText("");

		if(lID_Befund != 0){
			// Column indices here: 1 text1, 2 day, 3 zero-based month, 4 year, 5 hour, 6 minute.
			// The pat_id filter makes a selection belonging to another patient miss.
			Cursor c = StartActivity.dbConn.query(true, "befunde_radiologie", new String[] { "_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id" }, "_id = ? AND pat_id = ?", new String[] { Long.toString(lID_Befund), Long.toString( StartActivity.lID_Patient) }, null, null, null, null);
			if (c.moveToFirst()) {
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());

				// Calendar.set takes year, month, day, hour, minute, so the columns are passed as
				// data3, data2, data1, data4, data5.
				if(!bZeitNeu)
					calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));

				bZeitNeu = false;
			}else{
				// No matching row for this patient, for example after switching patient, so the
				// selection is dropped and delete stays locked.
				lID_Befund = 0;
			}
			c.close();
		}

		// Minutes below 10 get a leading zero, so minute 7 shows as :07 and minute 15 as :15; the
		// month is shown plus one because Calendar months start at 0, and hours are not padded.
		if(calZeitpunkt.get(Calendar.MINUTE) > 9)
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." +
				(calZeitpunkt.get(Calendar.MONTH)+1) + "." +
				calZeitpunkt.get(Calendar.YEAR) + " / " +
				calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" +
				calZeitpunkt.get(Calendar.MINUTE));
		else
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." +
				(calZeitpunkt.get(Calendar.MONTH)+1) + "." +
				calZeitpunkt.get(Calendar.YEAR) + " / " +
				calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" +
				calZeitpunkt.get(Calendar.MINUTE));

		// Adding, saving and editing need a patient; deleting additionally needs a selected row.
		if(StartActivity.lID_Patient != 0){
			but01.setClickable(true);
			but01.setBackgroundColor(Color.rgb(238, 255, 238));
			but01.setTextColor(Color.rgb(0, 0, 0));
			but02.setClickable(true);
			but02.setBackgroundColor(Color.rgb(238, 255, 238));
			but02.setTextColor(Color.rgb(0, 0, 0));
			et01.setEnabled(true);
			but04.setEnabled(true);

			if(lID_Befund !=0){
				but03.setClickable(true);
				but03.setBackgroundColor(Color.rgb(255, 238, 238));
				but03.setTextColor(Color.rgb(0, 0, 0));
			}
		}

		// Listview initialisieren
		ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);

		// Array befüllen
		ArrayList<BefundeArray> menue = GetBefundeArray();

		// Array mit ListView verbinden
		lv1.setAdapter(new BefundeAdapter(getActivity(),menue));

		// Trenner setzen
		lv1.setDividerHeight(3);

		// Position in Listview
		lv1.setSelectionFromTop(index, top);

		// Re-runs the list query with the same filter and sort order, so the clicked position maps
		// to the same row GetBefundeArray placed there; onResume runs once on a hit and once more
		// unconditionally.
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> myAdapter, View myView,
					int myItemInt, long myLng) {

				Cursor c = StartActivity.dbConn.query(true, "befunde_radiologie", new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString( StartActivity.lID_Patient), "2", "0" }, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
				if (c.moveToPosition(myItemInt)) {
					lID_Befund = c.getLong(0);
					onResume();
				}

				c.close();

				onResume();
			}
		});

		lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}

			// index and top are applied with setSelectionFromTop on the next onResume, keeping the
			// scroll position across list rebuilds; with no visible child the offset falls back to
			// 0.
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Get Scroll State index
				index = lv1.getFirstVisiblePosition();

				// Get el top
				View v = lv1.getChildAt(0);
				top = (v == null) ? 0 : v.getTop();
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
	public static FragmentBefundeRadiologieKM newInstance() {
		FragmentBefundeRadiologieKM fragment = new FragmentBefundeRadiologieKM();

		Bundle args = new Bundle();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	// Declare new interface to enable calling class to implement
	public interface OnItemSelectedListener {
		void onFragmentBefundeRadiologieKMItemSelectedListener(int index);
	}

	public void updateDetail (int item) {
		listener.onFragmentBefundeRadiologieKMItemSelectedListener(item);
	}

	@Override
	public void onClick(View v) {

		// The clicked view is matched by comparing it with the views looked up by id. Add clears
		// the selection and sets the time to now, so the next save inserts a new row.
		if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
			lID_Befund = 0;

			calZeitpunkt = Calendar.getInstance();
			
			et01.setText("");
			
			onResume();
		}

		if (v.equals(view.findViewById(R.id.b_speichern))) {

			// An empty text is rejected with an error dialog and nothing is written.
			if(et01.getText().toString().equals("")){
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(getString(R.string.fehler_0));
				alertDialog.setMessage(getString(R.string.fehler_19));
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								alertDialog.cancel();
							}
						});
				alertDialog.show();
			}else{
				// Type 2/0 marks this kind of finding in the table; the month is stored zero-based
				// as Calendar returns it, which is why every display adds one.
				ContentValues werte = new ContentValues();
				werte.put("pat_id", StartActivity.lID_Patient);
				werte.put("typ_id1", Long.toString(2));
				werte.put("typ_id2", Long.toString(0));
				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
				werte.put("text1", et01.getText().toString());

				// With a selection the row is overwritten by id; otherwise a new row is inserted
				// and then selected.
				if(lID_Befund != 0){
					StartActivity.dbConn.update("befunde_radiologie", werte, "_id = ?", new String[] { Long.toString(lID_Befund) });
				}else{
					StartActivity.dbConn.insert("befunde_radiologie", null, werte);
	
					// The new id is taken from the last row this query returns, and that query has
					// ORDER BY _id.
					Cursor c = StartActivity.dbConn.query(true, "befunde_radiologie", new String[] { "_id", "pat_id", "typ_id1", "typ_id2" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString( StartActivity.lID_Patient), "2", "0" }, null, null, "_id", null);
					if (c.moveToLast()) {
						lID_Befund = c.getLong(0); 
					}
	
					c.close();
				}
	
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				
				onResume();
			}
		}

		if (v.equals(view.findViewById(R.id.b_loeschen))) {
			// Delete asks for confirmation first; only the OK button removes the row, matched by
			// id alone, then clears the selection and resets the time to now.
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							StartActivity.dbConn.delete("befunde_radiologie", "_id = ?", new String[] { Long.toString(lID_Befund) });
							lID_Befund = 0;

							alertDialog.cancel();

							calZeitpunkt = Calendar.getInstance(local);

							StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);

							onResume();
						}
					});
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.button_abbruch),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							alertDialog.cancel();
						}
					});

			alertDialog.show();
		}

		if (v.equals(view.findViewById(R.id.b_zeitpunkt))) {
			
			final DatePicker dp1;
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
			dialog.setCancelable(false);
			dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
			final TimePicker tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);
			Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));
			// A new finding starts at the current date and hour with the minute rounded down to a
			// quarter hour, e.g. 37/15*15 = 30; an existing one starts at its stored moment.
			if(lID_Befund == 0){
				Calendar calJetzt = Calendar.getInstance(local);

				dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calJetzt.get(Calendar.MINUTE)/15*15);
			}else{
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}

			// if button is clicked, take over the chosen time and close the custom dialog
			but1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The text is saved before onResume, which clears the field and reloads the
					// stored text, and restored afterwards so unsaved typing survives the time
					// change; bZeitNeu keeps onResume from overwriting the chosen time.
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
					bZeitNeu = true;
					String strText = et01.getText().toString();
					onResume();
					bZeitNeu = false;
					et01.setText(strText);
					et01.setSelection(et01.getText().length());
					dialog.cancel();
				}
			});
			
			// if button is clicked, close the custom dialog
			but2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
				}
			});

			dialog.show();
		}
	}

	/**
	 * Builds one list entry per finding of the current patient, newest first by year, month, day,
	 * hour and minute, matching the order the item click handler relies on.
	 */
	private ArrayList<BefundeArray> GetBefundeArray() {

		ArrayList<BefundeArray> menue = new ArrayList<>();

		Cursor c = StartActivity.dbConn.query(true, "befunde_radiologie", new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString( StartActivity.lID_Patient), "2", "0" }, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
		
		String strHelper;
		if(c.moveToFirst()){
			do{
				BefundeArray ba = new BefundeArray();
				
				strHelper = "";
				// The selected finding is prefixed with > to mark it in the list.
				if(c.getLong(0) == lID_Befund)
					strHelper += "> ";
				
				// Columns here: 4 day, 5 zero-based month, 6 year, 7 hour, 8 minute; the minute is
				// zero-padded as on the time button, the hour is not.
				strHelper += c.getString(4) + "." + (c.getInt(5)+1) + "." + c.getString(6) + " / " + c.getString(7);
				if(c.getInt(8)<10)
					strHelper += ":0";
				else
					strHelper += ":";
				strHelper += c.getString(8);
				
				ba.setDatum(strHelper);
				// The entry title is the finding text from column 9, text1.
				ba.setTitel(c.getString(9));
				
				menue.add(ba);
			} while (c.moveToNext());
		}
		
		c.close();
		
		return menue;
	}

}
