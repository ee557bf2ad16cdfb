/*
 * Shows and edits the spirometry findings of the current patient. They are stored as rows of the
 * befunde table with typ_id1 8 and typ_id2 0. onResume does the whole screen refresh: it loads the
 * selected row into the text field and time, enables the buttons according to whether a patient
 * and a row are chosen, and rebuilds the list. Every action in onClick and in the list handlers
 * ends by calling onResume again. The selected row id, the time being edited and the list scroll
 * position are static, so all instances share them and they outlive a recreated view. The time is
 * stored across data1 to data5 as day, zero-based month, year, hour and minute.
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

/**
 * 
 * Klasse fuer das Fragment "Befunde / Funktionsdiagnostik / Spirometrie"
 * 
 */

public class FragmentBefundeFunktionsdiagnostikSpirometrie extends Fragment implements	OnClickListener {

	/**
	 * Id of the row being edited. 0 means no row is selected, so saving inserts a new row and the
	 * delete button stays inactive.
	 */
	private static long lID_Befund = 0;
	/**
	 * Time of the finding being edited. It is written to data1 to data5 on save and shown on
	 * but04.
	 */
	private static Calendar calZeitpunkt;
	/**
	 * top is the pixel offset of the first visible list row and index is its position. Both are
	 * stored when scrolling stops and restored after each list rebuild.
	 */
	private static int top = 0;
	private static int index = 0;
	private Locale local;
	private Button but01, but02, but03, but04;
	private EditText et01;
	private View view;

	/**
	 * Set while the time dialog's accept handler runs onResume, so that the stored time of the
	 * loaded row does not overwrite the time just picked.
	 */
	private boolean bZeitNeu = false;

	private OnItemSelectedListener listener;

	public interface OnItemSelectedListener {
		public void onFragmentBefundeFunktionsdiagnostikSpirometrieItemSelectedListener(int item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(
				R.layout.befunde_funktionsdiagnostik_spirometrie, container,
				false);

		// ab hier initialen Aufbau erledigen

		but01 = (Button) view.findViewById(R.id.b_hinzufuegen);
		but01.setOnClickListener(this);
		but02 = (Button) view.findViewById(R.id.b_speichern);
		but02.setOnClickListener(this);
		but03 = (Button) view.findViewById(R.id.b_loeschen);
		but03.setOnClickListener(this);
		et01 = (EditText) view.findViewById(R.id.et_befund);
		but04 = (Button) view.findViewById(R.id.b_zeitpunkt);
		but04.setOnClickListener(this);

		// abweichend Default-Werte setzen
		// --------------------------------------------------------------------------

		local = Locale.getDefault();
		// Starts from the current time. If a row is still selected from before, onResume replaces
		// this with the row's stored time.
		calZeitpunkt = Calendar.getInstance(local);

		// --------------------------------------------------------------------------

		return view;
	}

	@Override
	public void onResume() {

		super.onResume();

		// Aktion-Buttons und Befund deaktivieren

		but01.setClickable(false);
		// White text on a white background, together with setClickable(false), leaves the buttons
		// blank and inert until the checks below turn them back on.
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
		// Cleared first so the field stays empty when no row is selected or the selected row is
		// not found.
		et01.setText("");

		// Befund einlesen sofern lID_Befund <> 0

		if (lID_Befund != 0) {

			// Because the query also filters on pat_id, a selection left over from another patient
			// finds nothing and is reset to 0 below.
			Cursor c = StartActivity.dbConn.query(true, "befunde",
					new String[] { "_id", "text1", "data1", "data2", "data3",
							"data4", "data5", "pat_id" }, "_id = ? AND pat_id = ?",
					new String[] { Long.toString(lID_Befund),
							Long.toString(StartActivity.lID_Patient) }, null, null, null,
					null);

			if ( c.moveToFirst() ) {
				
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());
				if (!bZeitNeu) {
					// Cursor columns 4, 3 and 2 are data3, data2 and data1, that is year,
					// zero-based month and day, followed by hour and minute. This is skipped when
					// the time was just picked in the dialog.
					calZeitpunkt.set(c.getInt(4), c.getInt(3), c
							.getInt(2), c.getInt(5), c.getInt(6));
				}

				bZeitNeu = false;
				
			} else {
				
				lID_Befund = 0;
				
			}
			
			c.close();

		}

		// Datum und Uhreit in but04 einblenden

		if (calZeitpunkt.get(Calendar.MINUTE) > 9) {

			// Minutes below 10 get a leading zero in the else branch, so hour 9 and minute 5 show
			// as 9:05. The hour itself is not padded. The month is shown as the zero-based
			// Calendar value plus one.
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "."
					+ (calZeitpunkt.get(Calendar.MONTH) + 1) + "."
					+ calZeitpunkt.get(Calendar.YEAR) + " / "
					+ calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":"
					+ calZeitpunkt.get(Calendar.MINUTE));

		} else {

			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "."
					+ (calZeitpunkt.get(Calendar.MONTH) + 1) + "."
					+ calZeitpunkt.get(Calendar.YEAR) + " / "
					+ calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0"
					+ calZeitpunkt.get(Calendar.MINUTE));

		}

		// Aktion-Buttons und Befund aktivieren

		if (StartActivity.lID_Patient != 0) {

			// Adding and saving need only a selected patient. Deleting also needs a selected row.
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

		// ListView mit den Werten laden

		final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);

		ArrayList<BefundeArray> menue;
		menue = GetBefundeArray();
		lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
		lv1.setDividerHeight(3);
		// Restores the scroll position saved by the scroll listener, because the adapter is
		// replaced on every resume.
		lv1.setSelectionFromTop(index, top);

		lv1.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> myAdapter, View myView,
					int myItemInt, long myLng) {

				// Uses the same filter and sort order as GetBefundeArray, so the clicked position
				// refers to the same row the list shows at that position.
				Cursor c = StartActivity.dbConn.query(true, "befunde",
						new String[] { "_id", "pat_id", "typ_id1", "typ_id2",
								"data1", "data2", "data3", "data4", "data5",
								"text1", "text2", "text3", "text4", "text5" },
						"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
						new String[] { Long.toString(StartActivity.lID_Patient),
								"8", "0" }, null, null,
						"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);

				if (c.moveToPosition(myItemInt)) {

					// onResume then loads this row into the editor and redraws the list with the
					// row marked by "> ".
					lID_Befund = c.getLong(0);

					FragmentBefundeFunktionsdiagnostikSpirometrie.this.onResume();

				}

				c.close();
				FragmentBefundeFunktionsdiagnostikSpirometrie.this.onResume();

			}

		});

		lv1.setOnScrollListener(new OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// Scrollposition merken, damit sie beim Neuaufbau erhalten bleibt
				index = lv1.getFirstVisiblePosition();
				View v = lv1.getChildAt(0);
				// getChildAt(0) is null when the list shows no rows, so the offset falls back to
				// 0.
				top = (v == null) ? 0 : v.getTop();

			}

			public void onScroll(AbsListView absListView, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Creates the fragment with an empty argument bundle. The selection and time are kept in
	 * static fields rather than in arguments.
	 */
	public static FragmentBefundeFunktionsdiagnostikSpirometrie newInstance() {
		Bundle args = new Bundle();
		FragmentBefundeFunktionsdiagnostikSpirometrie fragment = new FragmentBefundeFunktionsdiagnostikSpirometrie();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	public void updateDetail(int item) {
		// Passes the item number on to the listener field.
		listener.onFragmentBefundeFunktionsdiagnostikSpirometrieItemSelectedListener(item);
	}

	public void onClick(View v) {

		// Button "hinzufuegen"

		if (v.equals((Button) view.findViewById(R.id.b_hinzufuegen))) {

			// Clears the selection so the next save inserts instead of updating, and resets the
			// time to now.
			lID_Befund = 0;
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");

			FragmentBefundeFunktionsdiagnostikSpirometrie.this.onResume();

		}

		// Button "speichern"

		if (v.equals((Button) view.findViewById(R.id.b_speichern))) {

			// An empty text is refused with an error dialog, and nothing is written to the
			// database.
			if (et01.getText().toString().equals("")) {

				final AlertDialog alertDialog;

				alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(getString(R.string.fehler_0));
				alertDialog.setMessage(getString(R.string.fehler_19));
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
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
				// The type ids are written as strings. The queries in this class compare them with
				// the strings "8" and "0".
				werte.put("typ_id1", Long.toString(8));
				werte.put("typ_id2", Long.toString(0));
				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				// Calendar.MONTH is zero-based and is stored as is. The list and the button add
				// one only for display.
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
				werte.put("text1", et01.getText().toString());

				if (lID_Befund != 0) {

					StartActivity.dbConn.update("befunde", werte, "_id = ?",
							new String[] { Long.toString(lID_Befund) });

				} else {

					// The new id is not taken from insert's return value but looked up again: the
					// last row of a query sorted by _id for this patient and type, which relies on the
					// database returning rows in _id order.
					StartActivity.dbConn.insert("befunde", null, werte);

					Cursor c = StartActivity.dbConn.query(true, "befunde",
							new String[] { "_id", "pat_id", "typ_id1",
									"typ_id2" },
							"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
							new String[] {
									Long.toString(StartActivity.lID_Patient),
									"8", "0" }, null, null, "_id", null);

					if (c.moveToLast()) {

						lID_Befund = c.getLong(0);

					}

					c.close();

				}

				// Tells the menu fragment to refresh the last shown detail. Then this screen is
				// refreshed so the list shows the saved row with its mark.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				FragmentBefundeFunktionsdiagnostikSpirometrie.this.onResume();

			}
		}

		// Button "loeschen"

		if (v.equals((Button) view.findViewById(R.id.b_loeschen))) {

			final AlertDialog alertDialog;
			alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
					getString(R.string.button_ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							// Runs only after the user confirms with OK. The cancel button leaves
							// the row untouched.
							StartActivity.dbConn
									.delete("befunde", "_id = ?",
											new String[] { Long
													.toString(lID_Befund) });

							lID_Befund = 0;
							alertDialog.cancel();

							// With no row selected, the editor shows the current time again.
							calZeitpunkt = Calendar.getInstance(local);

							StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
							FragmentBefundeFunktionsdiagnostikSpirometrie
									.this.onResume();

						}
					});
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
					getString(R.string.button_abbruch),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							alertDialog.cancel();

						}
					});
			alertDialog.show();

		}

		// Button "Zeitpunkt"

		if (v.equals((Button) view.findViewById(R.id.b_zeitpunkt))) {

			final Dialog dialog = new Dialog(getActivity());

			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
			// Not cancelable, so the dialog closes only through one of its two buttons.
			dialog.setCancelable(false);

			// ----------------------------------------------------------------------

			final DatePicker dp1 = (DatePicker) dialog
					.findViewById(R.id.datePicker1);
			final TimePicker tp1 = (TimePicker) dialog
					.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);

			// ----------------------------------------------------------------------

			final Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			final Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));

			// ----------------------------------------------------------------------

			if (lID_Befund == 0) {

				Calendar calJetzt = Calendar.getInstance(local);
				dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt
						.get(Calendar.MONTH), calJetzt
						.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				// For a new finding the minutes are rounded down to a quarter hour. For example,
				// 37 / 15 gives 2 in integer division, and 2 times 15 gives 30.
				tp1.setCurrentMinute((calJetzt.get(Calendar.MINUTE) / 15) * 15);

			} else {

				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt
						.get(Calendar.MONTH), calZeitpunkt
						.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				// An existing row keeps its exact minute.
				tp1.setCurrentMinute((calZeitpunkt.get(Calendar.MINUTE)));

			}

			// ----------------------------------------------------------------------

			but1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Changes only the time held in memory. The database row changes only when
					// speichern is pressed.
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1
							.getDayOfMonth(), tp1.getCurrentHour(), tp1
							.getCurrentMinute());
					bZeitNeu = true;
					// onResume clears the text field and reloads it from the database. The typed,
					// unsaved text is therefore kept here and put back afterwards.
					String strText = et01.getText().toString();
					FragmentBefundeFunktionsdiagnostikSpirometrie.this.onResume();
					bZeitNeu = false;
					et01.setText(strText);
					et01.setSelection(et01.getText().length());
					dialog.cancel();

				}

			});

			// ----------------------------------------------------------------------

			but2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					dialog.cancel();

				}
			});

			// ----------------------------------------------------------------------

			dialog.show();

		}

	}

	/**
	 * Builds one list entry per spirometry row of the current patient, newest first by year,
	 * month, day, hour and minute. The label reads day.month.year / hour:minute. The month is
	 * shifted up from zero-based and minutes below 10 are padded, so hour 14 and minute 7 give
	 * 14:07. The selected row is prefixed with "> ".
	 */
	private ArrayList<BefundeArray> GetBefundeArray() {

		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
		BefundeArray ba;

		String strHelper;

		Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] { "_id",
				"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3",
				"data4", "data5", "text1", "text2", "text3", "text4", "text5" },
				"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {
						Long.toString(StartActivity.lID_Patient), "8", "0" }, null, null,
				"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC",
				null);

		if (c.moveToFirst()) {
			do {
				ba = new BefundeArray();
				strHelper = "";

				if (c.getLong(0) == lID_Befund) {
					strHelper += "> ";
				}

				// Cursor columns 4 to 8 are data1 to data5: day, zero-based month, year, hour and
				// minute.
				strHelper += c.getString(4) + "." + (c.getInt(5) + 1) + "."
						+ c.getString(6) + " / " + c.getString(7);

				if (c.getInt(8) < 10) {
					strHelper += ":0";
				} else {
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
