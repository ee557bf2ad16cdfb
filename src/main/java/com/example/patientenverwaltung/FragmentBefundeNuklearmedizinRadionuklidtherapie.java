/*
 * Shows, edits and deletes the radionuclide-therapy findings of the current patient, which are
 * rows of befunde_nuklearmedizin with typ_id1 4 and typ_id2 0, each holding a free text plus a
 * date and time split over data1 to data5. onResume is the one refresh routine: it greys out the
 * controls, reloads the selected row into the text field and time button, re-enables controls when
 * a patient is set, and rebuilds the list. Most click handlers change state and then call it. The
 * selected row id, the list scroll position and the timestamp are static, so they are shared by
 * all instances and outlive the view, while the database connection and patient id are read from
 * StartActivity.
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import full.hirsmi.patientenverwaltung.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class FragmentBefundeNuklearmedizinRadionuklidtherapie extends Fragment implements OnClickListener {

	private OnItemSelectedListener listener;
	
	/**
	 * Id of the row being shown and edited. 0 means none, so saving inserts a new row and the
	 * delete button stays inactive.
	 */
	private static long lID_Befund = 0;
	
	/**
	 * First visible list position and its pixel offset, written on each scroll state change and
	 * restored in onResume after the adapter is replaced.
	 */
	private static int top = 0, index = 0;
	
	private View view;

	private Button but01, but02, but03, but04;

	private EditText et01;

	private Locale local;
	/**
	 * Date and time of the shown finding. It is set to now when the view is created, on add and
	 * after delete, overwritten from the row in onResume, and split into data1 to data5 on save.
	 */
	private static Calendar calZeitpunkt;
	/**
	 * True only while onResume runs right after the time dialog, so the picked time is not
	 * replaced by the stored one.
	 */
	private boolean bZeitNeu = false;

	/*
	 * *********************************************************************************************************************
	 * 
	 * Interface
	 * 
	 * *********************************************************************************************************************
	 */
	public interface OnItemSelectedListener {
		public void onFragmentBefundeNuklearmedizinRadionuklidtherapieItemSelectedListener(
				int item);
	}

	/*
	 * *********************************************************************************************************************
	 * 
	 * Life Cycle
	 * 
	 * *********************************************************************************************************************
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(
				R.layout.befunde_nuklearmedizin_radionuklidtherapie,
				container, false);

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

		// Reset on every view creation; onResume replaces it from the stored row when a finding is
		// selected.
		calZeitpunkt = Calendar.getInstance(local);

		return view;
	}

	@Override
	public void onResume() {

		super.onResume();

		// ***********************************************************************************************
		// 
		// Buttons / EditText inaktiv
		//
		// ***********************************************************************************************
		but01.setClickable(false);
		// White text on a white background hides the button while it is not clickable; the colours
		// are restored below once a patient is selected.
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

		// ***********************************************************************************************
		// 
		// konkreten Befund auslesen
		//
		// ***********************************************************************************************
		et01.setText("");

		// The query also filters on the current patient, so a remembered id that belongs to
		// another patient finds no row and is reset to 0 below.
		if (lID_Befund != 0) {

			Cursor c = StartActivity.dbConn.query(true,
					"befunde_nuklearmedizin", new String[] { "_id", "text1",
							"data1", "data2", "data3", "data4", "data5",
							"pat_id" }, "_id = ? AND pat_id = ?", new String[] {
							Long.toString(lID_Befund),
							Long.toString(StartActivity.lID_Patient) }, null,
					null, null, null);

			if (c.moveToFirst()) {

				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());

				// Columns are read by position: 4 year, 3 month (zero-based, as stored from
				// Calendar.MONTH), 2 day, 5 hour, 6 minute.
				if (!bZeitNeu) {
					calZeitpunkt.set(c.getInt(4), c.getInt(3),
							c.getInt(2), c.getInt(5), c.getInt(6));
				}

				// Cleared here as well, so a later resume reads the stored time again.
				bZeitNeu = false;
				
			} else
				lID_Befund = 0;

			c.close();
		}

		// ***********************************************************************************************
		//
		// Button 04 aktualisieren
		//
		// ***********************************************************************************************
		if (calZeitpunkt.get(Calendar.MINUTE) > 9) {
			// Only minutes get a leading zero, from the else branch, e.g. hour 14 and minute 5
			// give "14:05". Day and hour are not padded, and the month is shown one-based.
			but04.setText(calZeitpunkt.get(Calendar.DATE) + "."
					+ (calZeitpunkt.get(Calendar.MONTH) + 1) + "."
					+ calZeitpunkt.get(Calendar.YEAR) + " / "
					+ calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":"
					+ calZeitpunkt.get(Calendar.MINUTE));
		} else {
			but04.setText(calZeitpunkt.get(Calendar.DATE) + "."
					+ (calZeitpunkt.get(Calendar.MONTH) + 1) + "."
					+ calZeitpunkt.get(Calendar.YEAR) + " / "
					+ calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0"
					+ calZeitpunkt.get(Calendar.MINUTE));
		}
		
		// ***********************************************************************************************
		// 
		// Buttons / EditText aktivieren
		//
		// ***********************************************************************************************
		if (StartActivity.lID_Patient != 0) {

			// Editing needs a selected patient. Delete additionally needs a selected row;
			// otherwise it keeps the hidden look set at the top.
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

		// ***********************************************************************************************
		// 
		// ListView
		//
		// ***********************************************************************************************

		final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);

		// Rebuilt from the database on every resume. Its row order must match the query in
		// onItemClick, because a click position is used there as a cursor position.
		final ArrayList<BefundeArray> menue = GetBefundeArray();

		final BefundeAdapter schnittstelle = new BefundeAdapter(getActivity(),
				menue);

		lv1.setAdapter(schnittstelle);
		lv1.setDividerHeight(3);
		// Restores the position saved by the scroll listener, so the list does not jump to the top
		// after each refresh.
		lv1.setSelectionFromTop(index, top);
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> myAdapter, View myView,
					int myItemInt, long myLng) {

				// Same filter and sort order as GetBefundeArray, so position myItemInt addresses
				// the row that was tapped.
				Cursor c = StartActivity.dbConn.query(true,
						"befunde_nuklearmedizin",
						new String[] { "_id", "pat_id", "typ_id1", "typ_id2",
								"data1", "data2", "data3", "data4", "data5",
								"text1", "text2", "text3", "text4", "text5" },
						"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
						new String[] { Long.toString(StartActivity.lID_Patient),
								"4", "0" }, null, null,
						"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC",
						null);

				if (c.moveToPosition(myItemInt)) {

					lID_Befund = c.getLong(0);

					onResume();
				}

				c.close();

				onResume();

			}

		});

		lv1.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Runs only when scrolling starts or stops, which is enough to keep the resting
				// position. getChildAt(0) is null for an empty list, hence offset 0.
				index = lv1.getFirstVisiblePosition();
				View v2 = lv1.getChildAt(0);
				top = (v2 == null) ? 0 : v2.getTop();
			}
		});

	}

	@Override
	public void onPause() {

		super.onPause();

	}

	/*
	 * *********************************************************************************************************************
	 * 
	 * Konstruktor
	 * 
	 * *********************************************************************************************************************
	 */
	public static FragmentBefundeNuklearmedizinRadionuklidtherapie newInstance() {
		// The arguments bundle is empty; all state lives in the fields set during the view
		// lifecycle and in the static fields.
		Bundle init = new Bundle();
		FragmentBefundeNuklearmedizinRadionuklidtherapie fragment = new FragmentBefundeNuklearmedizinRadionuklidtherapie();
		fragment.setArguments(init);
		return (fragment);
	}

	/*
	 * *********************************************************************************************************************
	 * 
	 * Container Activity
	 * 
	 * *********************************************************************************************************************
	 */
	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);

	}

	public void updateDetail(int item) {
		listener
				.onFragmentBefundeNuklearmedizinRadionuklidtherapieItemSelectedListener(item);
	}

	/*
	 * *********************************************************************************************************************
	 * 
	 * sonstiges
	 * 
	 * *********************************************************************************************************************
	 */
	@Override
	public void onClick(View v) {

		// Buttons are matched by comparing with the views found by id. Each of the four checks
		// stands alone rather than as else-if.
		if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {

			// Clearing the id turns the form into a new entry: the next save inserts, and delete
			// becomes inactive after the refresh.
			lID_Befund = 0;
			
			calZeitpunkt = Calendar.getInstance();

			et01.setText("");

			onResume();
		}

		if (v.equals(view.findViewById(R.id.b_speichern))) {

			// Empty text is rejected with an error dialog and nothing is written. Whitespace-only
			// text passes this check.
			if ( et01.getText().toString().equals("") ) {
				
				final AlertDialog alertDialog = new AlertDialog.Builder(
						getActivity()).create();
				alertDialog.setTitle(getString(R.string.fehler_0));
				alertDialog.setMessage(getString(R.string.fehler_19));
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
						getString(R.string.button_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								alertDialog.cancel();
							}
						});
				alertDialog.show();

			} else {

				ContentValues werte = new ContentValues();

				werte.put("pat_id", StartActivity.lID_Patient);
				werte.put("typ_id1", Long.toString(4));
				werte.put("typ_id2", Long.toString(0));
				// Date parts are stored as separate columns, with the month zero-based as Calendar
				// returns it, so the display code adds 1.
				werte.put("data1", calZeitpunkt.get(Calendar.DATE));
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
				werte.put("text1", et01.getText().toString());

				// A nonzero id updates that row, matched by _id alone. Otherwise a new row is
				// inserted and its id looked up, so the form stays on the new entry.
				if (lID_Befund != 0) {
					StartActivity.dbConn.update("befunde_nuklearmedizin",
							werte, "_id = ?", new String[] { Long.toString(lID_Befund) });
				} else {
					StartActivity.dbConn
							.insert("befunde_nuklearmedizin", null, werte);

					Cursor c = StartActivity.dbConn.query(true,
							"befunde_nuklearmedizin", new String[] { "_id",
									"pat_id", "typ_id1", "typ_id2" },
							"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
							new String[] {
									Long.toString(StartActivity.lID_Patient),
									"4", "0" }, null, null, "_id", null);

					// Takes the last row of a query ordered by _id as the new entry, since rows
					// come back in _id order for this patient and type.
					if (c.moveToLast()) {
						lID_Befund = c.getLong(0);
					}

					c.close();
				}
			

				StartActivity.menueFragment
						.updateDetail(StartActivity.iLetztesFragment);

				onResume();

			}

		}

		if (v.equals(view.findViewById(R.id.b_loeschen))) {

			final AlertDialog alertDialog = new AlertDialog.Builder(
					getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
					getString(R.string.button_ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							// Deletes by _id only. Afterwards the id and timestamp are reset, so
							// the refreshed form shows an empty new entry with the current time.
							StartActivity.dbConn.delete(
									"befunde_nuklearmedizin", "_id = ?",
									new String[] { Long.toString(lID_Befund) });
							lID_Befund = 0;
							
							alertDialog.cancel();
													
							calZeitpunkt = Calendar.getInstance(local);
													
							StartActivity.menueFragment
									.updateDetail(StartActivity.iLetztesFragment);

							onResume();

						}
					});
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
					getString(R.string.button_abbruch),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							alertDialog.cancel();
						}
					});
			alertDialog.show();

		}

		if (v.equals(view.findViewById(R.id.b_zeitpunkt))) {

			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
			// Not cancelable, so the dialog closes only through its two buttons.
			dialog.setCancelable(false);

			final DatePicker dp1 = (DatePicker) dialog
					.findViewById(R.id.datePicker1);
			final TimePicker tp1 = (TimePicker) dialog
					.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);

			Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));

			Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));

			// A new entry starts the dialog at now, with minutes rounded down to the quarter hour:
			// 37 gives (37/15)*15 = 30. An existing entry starts at its stored time.
			if (lID_Befund == 0) {

				Calendar calJetzt = Calendar.getInstance(local);

				dp1.updateDate(calJetzt.get(Calendar.YEAR),
						calJetzt.get(Calendar.MONTH),
						calJetzt.get(Calendar.DATE));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute((calJetzt.get(Calendar.MINUTE) / 15) * 15);
				
			} else {

				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR),
						calZeitpunkt.get(Calendar.MONTH),
						calZeitpunkt.get(Calendar.DATE));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}

			but1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Only changes the in-memory time; the row is written when save is pressed.
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(),
							dp1.getDayOfMonth(), tp1.getCurrentHour(),
							tp1.getCurrentMinute());

					bZeitNeu = true;
					
					// onResume clears the text field and reloads it from the database, so the
					// unsaved text is kept here and put back with the cursor at its end.
					String strText = et01.getText().toString();
					onResume();
					bZeitNeu = false;
					et01.setText(strText);
					et01.setSelection(et01.getText().length());

					dialog.cancel();
				}
			});

			but2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					dialog.cancel();
				}
			});

			dialog.show();

		}

	}

	/*
	 * *********************************************************************************************************************
	 * 
	 * 
	 * Befunde Array
	 * 
	 * *********************************************************************************************************************
	 */
	private ArrayList<BefundeArray> GetBefundeArray() {

		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();

		String strHelper;

		// Builds one list entry per finding of the current patient, newest first by year, month,
		// day, hour and minute.
		Cursor c = StartActivity.dbConn.query(true, "befunde_nuklearmedizin",
				new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "data1",
						"data2", "data3", "data4", "data5", "text1", "text2",
						"text3", "text4", "text5" },
				"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {
						Long.toString(StartActivity.lID_Patient), "4", "0" },
				null, null,
				"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC",
				null);

		if (c.moveToFirst()) {

			do {

				BefundeArray ba = new BefundeArray();

				strHelper = "";

				// The selected row is marked with a leading "> ", which shows up because onResume
				// rebuilds the list after each selection.
				if (c.getLong(0) == lID_Befund) {
					strHelper += "> ";
				}

				// Columns by position: 4 day, 5 zero-based month, 6 year, 7 hour, 8 minute. Day 5,
				// month index 2, hour 9 and minute 7 give "5.3.<year> / 9:07".
				strHelper += c.getString(4) + "."
						+ (c.getInt(5) + 1) + "."
						+ c.getString(6) + " / " + c.getString(7);

				// Pads minutes below 10 with a zero, matching the label of the time button.
				if (c.getInt(8) < 10) {
				strHelper += ":0";
				}else {
				strHelper += ":";
				}
				
				strHelper += c.getString(8);

				ba.setDatum(strHelper);
				
				ba.setTitel(c.getString(9));

				menue.add(ba);

			} while (c.moveToNext());
		}

		c.close();

		return menue;
	}

}
