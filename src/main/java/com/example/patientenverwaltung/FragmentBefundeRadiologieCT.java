/*
 * Shows, edits, adds and deletes one patient's CT findings. Each finding is a row of
 * befunde_radiologie with typ_id1 = 4 and typ_id2 = 0, holding a text and a timestamp split into
 * day, zero-based month, year, hour and minute. onResume is the single refresh routine: it reloads
 * the selected row into the editor, labels the time button, enables buttons by patient and
 * selection state, and rebuilds the newest-first list. The click handlers change state and then
 * call onResume again. The selected id, the chosen time and the list scroll position live in
 * static fields shared with later instances, and all queries use the patient id and database
 * connection held statically by StartActivity.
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

public class FragmentBefundeRadiologieCT extends Fragment implements View.OnClickListener {
	private View view;
	/**
	 * Id of the record shown in the editor; 0 means a new, unsaved record. It is static, so the
	 * selection survives the fragment being rebuilt.
	 */
	private static long lID_Befund = 0;
	/**
	 * True only while the time dialog's accept handler runs onResume, so the freshly picked time
	 * is not overwritten by the stored one.
	 */
	private boolean bZeitNeu = false;
	/**
	 * top and index hold the list's pixel offset and first visible position. The scroll listener
	 * writes them and each refresh restores them.
	 */
	private static int top = 0;
	private static int index = 0;
	private EditText et01;
	private Button but01, but02, but03, but04;
	/**
	 * Timestamp of the record being edited; save writes its fields to data1 through data5.
	 */
	private static Calendar calZeitpunkt;
	private Locale local;

	public interface OnItemSelectedListener {
		public void onFragmentBefundeRadiologieCTItemSelectedListener(int item);
	}

	private OnItemSelectedListener listener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.befunde_radiologie_ct, container, false);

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
		// Starts at the current time; when a record is selected, onResume replaces it with the
		// stored time.
		calZeitpunkt = Calendar.getInstance(local);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Everything is disabled first, with white text on white so the three action buttons are
		// invisible. They are re-enabled further down only when a patient is chosen.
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

		// Cleared before reloading, so the editor stays empty when no record is selected or the id
		// matches no row of this patient.
		et01.setText("");

		if (lID_Befund != 0) {
			// Filtering on pat_id too keeps an id from another patient from loading. Column
			// indexes below follow this projection, so data1 is index 2 through data5 at index 6.
			Cursor c = StartActivity.dbConn.query(true, "befunde_radiologie", new String[] { "_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id" }, "_id = ? AND pat_id = ?",
					new String[] { Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient) }, null, null, null, null);

			if (c.moveToFirst()) {
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());

				if (bZeitNeu == false) {
					// Zeit aus der Datenbank nur übernehmen, wenn keine neue Zeit gewählt wurde
					calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
				}

				// Reset here so that only the refresh right after a picked time skips the stored
				// value.
				bZeitNeu = false;
			} else {
				// No matching row, so the selection is dropped and the form behaves as a new
				// record.
				lID_Befund = 0;
			}

			c.close();
		}

		// Minutes below 10 get a leading zero, so 5 displays as ":05". The month is shown one
		// higher because Calendar months start at 0.
		if (calZeitpunkt.get(Calendar.MINUTE) > 9) {
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":"
					+ calZeitpunkt.get(Calendar.MINUTE));
		} else {
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY)
					+ ":0" + calZeitpunkt.get(Calendar.MINUTE));
		}

		// Add and save need a patient; delete also needs a saved record.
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
		lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
		lv1.setDividerHeight(3);

		// Restores the scroll position saved by the listener below, for example after a rotation.
		lv1.setSelectionFromTop(index, top);

		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
				// Uses the same filter and sort as GetBefundeArray, so the clicked position maps
				// to the row the list shows at that position.
				Cursor c = StartActivity.dbConn.query(true, "befunde_radiologie", new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2",
						"text3", "text4", "text5" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString(StartActivity.lID_Patient), "4", "0" }, null, null,
						"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
				// Refreshing after setting the id reloads the editor and redraws the list with the
				// "> " marker on the new selection.
				if (c.moveToPosition(myItemInt)) {
					lID_Befund = c.getLong(0);
					onResume();
				}
				c.close();
				onResume();
			}
		});

		// Behalte Position der Liste nach drehen...
		lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}

			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Saves the position on every scroll state change into the static fields read by
				// setSelectionFromTop on the next refresh.
				index = lv1.getFirstVisiblePosition();
				View v = (View) lv1.getChildAt(0);
				// top stays 0 when the list has no visible child, such as an empty list.
				top = (v == null) ? 0 : v.getTop();
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public static FragmentBefundeRadiologieCT newInstance() {
		Bundle init = new Bundle();
		FragmentBefundeRadiologieCT fragment = new FragmentBefundeRadiologieCT();
		fragment.setArguments(init);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	public void updateDetail(int item) {
		listener.onFragmentBefundeRadiologieCTItemSelectedListener(item);
	}

	@Override
	public void onClick(View v) {
		// Each branch compares the clicked view with one of the four buttons, so only one branch
		// matches per click.
		if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
			// Switches to a new record with the current time and an empty text.
			lID_Befund = 0;

			calZeitpunkt = Calendar.getInstance();
			et01.setText("");
			onResume();
		}

		if (v.equals(view.findViewById(R.id.b_speichern))) {
			// Empty text is refused with an error dialog, and nothing is written.
			if (et01.getText().toString().equals("")) {
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(getString(R.string.fehler_0));
				alertDialog.setMessage(getString(R.string.fehler_19));
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						alertDialog.cancel();
					}
				});
				alertDialog.show();
			} else {
				ContentValues werte = new ContentValues();

				werte.put("pat_id", StartActivity.lID_Patient);
				// The type codes are stored as the strings "4" and "0", the same values every
				// query here filters on.
				werte.put("typ_id1", Long.toString(4));
				werte.put("typ_id2", Long.toString(0));
				werte.put("data1", calZeitpunkt.get(Calendar.DATE));
				// The month is stored zero-based, as Calendar returns it, and is passed back
				// unchanged when loaded.
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));

				werte.put("text1", et01.getText().toString());

				if (lID_Befund != 0) {
					StartActivity.dbConn.update("befunde_radiologie", werte, "_id = ?", new String[] { Long.toString(lID_Befund) });
				} else {
					// The new _id is recovered by taking the last row of this patient's CT records
					// in _id-sorted query order, which relies on the insert appearing last.
					StartActivity.dbConn.insert("befunde_radiologie", null, werte);

					Cursor c = StartActivity.dbConn.query(true, "befunde_radiologie", new String[] { "_id", "pat_id", "typ_id1", "typ_id2" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {
							Long.toString(StartActivity.lID_Patient), "4", "0" }, null, null, "_id", null);

					if (c.moveToLast()) {
						lID_Befund = c.getLong(0);
					}
					c.close();
				}

				// After either write, the menu fragment's updateDetail is called with
				// StartActivity's last fragment index. This view then refreshes to show the saved
				// row as selected.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				onResume();
			}
		}

		if (v.equals(view.findViewById(R.id.b_loeschen))) {
			// Deletion happens only after confirmation; the cancel button leaves the record
			// untouched.
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					StartActivity.dbConn.delete("befunde_radiologie", "_id = ?", new String[] { Long.toString(lID_Befund) });
					lID_Befund = 0;
					alertDialog.cancel();

					// After deletion the form returns to a new record timed now.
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

		if (v.equals(view.findViewById(R.id.b_zeitpunkt))) {
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
			// Not cancelable, so the dialog closes only through its accept or cancel button.
			dialog.setCancelable(false);

			final DatePicker dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
			final TimePicker tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);

			Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));

			Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));

			if (lID_Befund == 0) {
				Calendar calJetzt = Calendar.getInstance(local);

				// A new record starts the pickers at now. For example, minute 52 becomes 52 / 15 =
				// 3 and 3 * 15 = 45.
				dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DATE));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				// Minuten auf die Viertelstunde abrunden
				tp1.setCurrentMinute((calJetzt.get(Calendar.MINUTE) / 15) * 15);

			} else {
				// An existing record starts the pickers at its current timestamp.
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DATE));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}

			but1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the in-memory timestamp changes here; nothing is stored until save is
					// pressed.
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());

					bZeitNeu = true;

					// onResume clears and reloads the editor text, so unsaved typing is kept here
					// and put back afterwards with the cursor at the end.
					String strText = et01.getText().toString();
					onResume();
					bZeitNeu = false;
					et01.setText(strText);
					et01.setSelection(et01.getText().length());
					dialog.cancel();
				}
			});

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
	 * Builds one list entry per CT record of the current patient, newest first by year, month,
	 * day, hour and minute. The label reads day.month.year / hour:minute with the month shifted to
	 * one-based, and the selected record gets a "> " prefix.
	 */
	private ArrayList<BefundeArray> GetBefundeArray() {
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();

		Cursor c = StartActivity.dbConn.query(true, "befunde_radiologie", new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3",
				"text4", "text5" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString(StartActivity.lID_Patient), "4", "0" }, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);

		if (c.moveToFirst()) {
			do {
				BefundeArray ba = new BefundeArray();

				String strHelper = "";

				// Marks the record currently loaded in the editor.
				if (c.getLong(0) == lID_Befund)
					strHelper += "> ";

				strHelper += c.getString(4) + ".";
				strHelper += (c.getInt(5) + 1) + ".";
				strHelper += c.getString(6) + " / ";
				strHelper += c.getString(7);

				// Pads the minute, so 7 becomes ":07" while 30 stays ":30".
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
