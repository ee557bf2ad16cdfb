/*
 * Lets the user create, edit and delete dated free-text findings for the patient in
 * StartActivity.lID_Patient. The findings are stored as rows of befunde_endoskopie with typ_id1 22
 * and typ_id2 0. onResume redraws the whole screen from the static fields lID_Befund and
 * calZeitpunkt, and loads the list of the patient's findings. Button clicks, list clicks and the
 * date dialog change those fields, then call onResume to refresh. Because the fields are static,
 * the selected row and timestamp are shared by every instance of this fragment.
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

public class FragmentBefundeEndoskopieThorakoskopie extends Fragment implements OnClickListener {

	private OnItemSelectedListener listener;

	private View view;
	private Button but01, but02, but03, but04;
	private EditText et01;

	private Locale local;
	/**
	 * Timestamp shown on but04 and written on save. Its month is zero-based, as Calendar stores
	 * it.
	 */
	private static Calendar calZeitpunkt;
	/**
	 * Set only while the date dialog's confirm handler runs onResume, so the stored row's time
	 * does not overwrite the time just picked.
	 */
	private boolean bZeitNeu = false;
	/**
	 * _id of the selected row; 0 means no row is selected, so saving inserts a new one.
	 */
	private static long lID_Befund = 0;

	/**
	 * Scroll position of the list (first visible index and its pixel offset), restored on each
	 * onResume.
	 */
	private static int top = 0, index = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.befunde_endoskopie_thorakoskopie,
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
		// Every new view starts at the current time, and this also resets the shared static
		// timestamp.
		calZeitpunkt = Calendar.getInstance(local);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// All controls start disabled and white on white; they are enabled further down only when
		// a patient is selected.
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

		et01.setText("");
		// The query also filters by patient, so a stale id from another patient finds no row and
		// the selection falls back to 0.
		if (lID_Befund != 0) {
			Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie",
					new String[] { "_id", "text1", "data1", "data2", "data3",
							"data4", "data5", "pat_id" }, "_id = ? AND "
							+ "pat_id = ?",
					new String[] { Long.toString(lID_Befund),
							Long.toString(StartActivity.lID_Patient) }, null,
					null, null, null);
			if (c.moveToFirst()) {
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());
				if (!bZeitNeu) {
					// Cursor indexes follow the column list: 4 is data3 (year), 3 is data2
					// (month), 2 is data1 (day), 5 is the hour and 6 the minute.
					calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2),
							c.getInt(5), c.getInt(6));
				}
				bZeitNeu = false;
			} else {
				lID_Befund = 0;
			}
			c.close();
		}

		// Minutes below 10 get a leading zero, so hour 9 minute 5 shows "9:05". The month gets +1
		// because Calendar months start at 0.
		if (calZeitpunkt.get(Calendar.MINUTE) > 9) {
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

		// Patient id 0 means no patient, and every control stays disabled. Delete is enabled only
		// when an existing row is selected.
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

		// Liste der Befunde
		final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
		ArrayList<BefundeArray> menue = GetBefundeArray();
		lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
		lv1.setDividerHeight(3);
		lv1.setSelectionFromTop(index, top);

		lv1.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> myAdapter, View myView,
					int myItemInt, long myLng) {

				// Same filter and sort order as GetBefundeArray, so the clicked list position
				// indexes the same row in this cursor.
				Cursor c = StartActivity.dbConn.query(true,
						"befunde_endoskopie",
						new String[] { "_id", "pat_id", "typ_id1", "typ_id2",
								"data1", "data2", "data3", "data4", "data5",
								"text1", "text2", "text3", "text4", "text5" },
						"pat_id = ? AND typ_id1 = ? AND " + "typ_id2 = ?",
						new String[] { Long.toString(StartActivity.lID_Patient),
								"22", "0" }, null, null,
						"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
				if (c.moveToPosition(myItemInt)) {
					lID_Befund = c.getLong(0);
					onResume();
				}
				c.close();
				onResume();
			}
		});

		// Positionsbestimmung der Liste
		lv1.setOnScrollListener(new OnScrollListener() {
			public void onScroll(AbsListView absListView,
					int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
			}

			// Saves the first visible position and its top offset whenever the scroll state
			// changes; an empty list gives offset 0.
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				index = lv1.getFirstVisiblePosition();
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
	public static FragmentBefundeEndoskopieThorakoskopie newInstance() {
		Bundle args = new Bundle();
		FragmentBefundeEndoskopieThorakoskopie fragment = new FragmentBefundeEndoskopieThorakoskopie();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	public void updateDetail(int iFragmentHelper) {

		// Unterrichtet den Listener über das Interface
		listener.onFragmentBefundeEndoskopieThorakoskopieItemSelectedListener(iFragmentHelper);
	}

	@Override
	public void onClick(View v) {
		// Clicks are matched by comparing the clicked view with each button looked up in the
		// layout. Each test runs separately.
		if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
			// Clears the selection, so the next save inserts a new row stamped with the current
			// time.
			lID_Befund = 0;
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");
			onResume();
		}
		if (v.equals(view.findViewById(R.id.b_speichern))) {
			// An empty text opens an error dialog and writes nothing.
			if (et01.getText().toString().equals("")) {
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
				// The type ids are stored as the strings "22" and "0", which are the same values
				// the queries pass as arguments.
				werte.put("typ_id1", Long.toString(22));
				werte.put("typ_id2", Long.toString(0));
				// The timestamp is split over five integer columns. data2 keeps the zero-based
				// month, which the list sorts on and later shows +1.
				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
				werte.put("text1", et01.getText().toString());
				// A selected row is overwritten in place; otherwise a new row is inserted.
				if (lID_Befund != 0) {
					StartActivity.dbConn.update("befunde_endoskopie", werte,
							"_id = ?", new String[] { Long.toString(lID_Befund) });
				} else {
					StartActivity.dbConn.insert("befunde_endoskopie", null,
							werte);
					// The new row's id is not taken from the insert. All rows of this patient and
					// type are read sorted by _id and the last one is used, since the newest
					// row comes last in that order.
					Cursor c = StartActivity.dbConn.query(true,
							"befunde_endoskopie", new String[] { "_id",
									"pat_id", "typ_id1", "typ_id2" },
							"pat_id = ? AND typ_id1 = ? AND " + "typ_id2 = ?",
							new String[] {
									Long.toString(StartActivity.lID_Patient),
									"22", "0" }, null, null, "_id", null);
					if (c.moveToLast()) {
						lID_Befund = c.getLong(0);
					}
					c.close();
				}
				// Notifies the menu fragment after the write, then redraws this screen so the list
				// and the "> " marker match the database.
				StartActivity.menueFragment
						.updateDetail(StartActivity.iLetztesFragment);
				onResume();
			}
		}
		// Asks for confirmation first. Only OK deletes the row with the selected id and clears the
		// selection.
		if (v.equals(view.findViewById(R.id.b_loeschen))) {
			final AlertDialog alertDialog = new AlertDialog.Builder(
					getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
					getString(R.string.button_ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							StartActivity.dbConn.delete("befunde_endoskopie",
									"_id = ?",
									new String[] { Long.toString(lID_Befund) });
							lID_Befund = 0;
							alertDialog.cancel();
							// After a delete, the timestamp resets to the current time, as it does
							// for a fresh entry.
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

			// A new entry opens the dialog at the current date, with minutes rounded down to the
			// quarter hour (14:37 becomes 14:30). An existing one opens at its stored time.
			if (lID_Befund == 0) {
				Calendar calJetzt = Calendar.getInstance(local);
				dp1.updateDate(calJetzt.get(Calendar.YEAR),
						calJetzt.get(Calendar.MONTH),
						calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calJetzt.get(Calendar.MINUTE) / 15
						* 15);
			} else {
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR),
						calZeitpunkt.get(Calendar.MONTH),
						calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}

			but1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// DatePicker months are zero-based like Calendar, so they are copied
					// unchanged.
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(),
							dp1.getDayOfMonth(), tp1.getCurrentHour(),
							tp1.getCurrentMinute());
					// onResume resets the text field to the stored text or to empty. The typed
					// text is saved here and put back afterwards, and bZeitNeu keeps the picked
					// time from being replaced by the stored one.
					bZeitNeu = true;
					String strText = et01.getText().toString();
					onResume();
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

	// Methode zum Erzeugen der Menüpunkte
	private ArrayList<BefundeArray> GetBefundeArray() {
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();

		// Newest first: sorted by year, month, day, hour and minute, all descending.
		Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie",
				new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "data1",
						"data2", "data3", "data4", "data5", "text1", "text2",
						"text3", "text4", "text5" }, "pat_id = ? AND "
						+ "typ_id1 = ? AND typ_id2 = ?",
				new String[] { Long.toString(StartActivity.lID_Patient), "22",
						"0" }, null, null,
				"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
		if (c.moveToFirst()) {
			do {
				BefundeArray ba = new BefundeArray();
				String strHelper = "";
				// The selected row is marked with a leading "> ".
				if (c.getLong(0) == lID_Befund) {
					strHelper = strHelper + "> ";
				}
				// Builds a label such as day 5, stored month 2, hour 9 and minute 5 giving
				// "5.3.<year> / 9:05". The month gets +1 and the minute is zero-padded.
				strHelper = strHelper + c.getString(4) + "."
						+ (c.getInt(5) + 1) + "." + c.getString(6) + " / "
						+ c.getString(7);
				if (c.getInt(8) < 10) {
					strHelper = strHelper + ":0";
				} else {
					strHelper = strHelper + ":";
				}
				strHelper = strHelper + c.getString(8);
				ba.setDatum(strHelper);
				// The list title is the finding text from text1.
				ba.setTitel(c.getString(9));
				menue.add(ba);
			} while (c.moveToNext());
		}
		c.close();

		return menue;
	}

	/**
	 * Callback that receives an int, called through updateDetail.
	 */
	public interface OnItemSelectedListener {
		public void onFragmentBefundeEndoskopieThorakoskopieItemSelectedListener(
				int iFragmentOfActivity);
	}
}
