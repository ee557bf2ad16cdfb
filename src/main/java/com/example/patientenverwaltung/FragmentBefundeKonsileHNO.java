/*
 * Shows, creates, edits and deletes text findings for one patient. They are stored in the
 * befunde_konsile table under typ_id1 6 and typ_id2 0, each with a day, month, year, hour and
 * minute. onResume is the central refresh: it reloads the selected row, sets the button states,
 * formats the time button and rebuilds the list. The click handlers change the selection or
 * calZeitpunkt and then call onResume again. The selected id, the list scroll position and the
 * chosen time are static, so all instances share them and they outlive the view. Database access
 * goes through StartActivity.dbConn, filtered by StartActivity.lID_Patient.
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

public class FragmentBefundeKonsileHNO extends Fragment implements View.OnClickListener {


	private View view;
	private Button but01, but02, but03, but04;
	private EditText et01;


	/**
	 * Zero means no finding is selected; onResume, the save handler and the time dialog all branch
	 * on it.
	 */
	private static long lID_Befund = 0;// In dieser Variable wird die _ID des in
										// der Liste angeklickten Befundes
										// abgespeichert.

	private static int top = 0, index = 0; // Diese Werte speichern die Position
											// in der ListView.

	private static Calendar calZeitpunkt;

	private Locale local;

	/**
	 * Set true only by the time dialog's accept button, for the length of one onResume call, so
	 * that call keeps the picked time instead of reloading it from the stored row.
	 */
	private boolean bZeitNeu = false; // Speichert, ob die Zeit aus einer
										// vegangenen Bearbeitung kommt oder mit
										// dem TimePicker aus den
										// Systemparametern geholt wurde.

	private OnItemSelectedListener listener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.befunde_konsile_hno, container, false);

		but01 = (Button) view.findViewById(R.id.b_hinzufuegen);
		but01.setOnClickListener(this);

		but02 = (Button) view.findViewById(R.id.b_speichern);
		but02.setOnClickListener(this);

		but03 = (Button) view.findViewById(R.id.b_loeschen);
		but03.setOnClickListener(this);

		et01 = (EditText) view.findViewById(R.id.et_befund);

		but04 = (Button) view.findViewById(R.id.b_zeitpunkt);
		but04.setOnClickListener(this);

		// Standardeinstellungen aus den Sprachenparametern holen
		local = Locale.getDefault(); // Holt Locale Parameter

		// Resets the shared time to now whenever the view is created; when a finding is selected,
		// onResume then reloads that row's time.
		calZeitpunkt = Calendar.getInstance(local);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Starts from a disabled state in which the buttons are unclickable and drawn white on
		// white. They are re-enabled below only when a patient is selected, and for delete also a
		// finding.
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

		// Cleared first so the field stays empty when nothing is selected or the row no longer
		// exists.
		et01.setText("");

		Cursor c;

		if (lID_Befund != 0) {
			// The extra patient condition keeps an id from another patient from loading; if no row
			// matches, the selection falls back to 0.
			String strSQL = "_id = ? AND pat_id = ?";
			String[] saSQL = { Long.toString(lID_Befund),
					Long.toString(StartActivity.lID_Patient) };
			c = StartActivity.dbConn.query(true, "befunde_konsile",
					new String[] { "_id", "text1", "data1", "data2", "data3",
							"data4", "data5", "pat_id" }, strSQL, saSQL, null,
					null, null, null);
			if (c.moveToFirst()) {
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());

				if (!bZeitNeu) {
					// Cursor columns 4, 3, 2, 5 and 6 are year, month, day, hour and minute. The
					// month is stored 0-based as Calendar.MONTH, so it goes back unchanged.
					calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2),
							c.getInt(5), c.getInt(6));
				}

				bZeitNeu = false; // Und danach wieder auf false setzen wg.
									// Erneuterung.
			} else {
				lID_Befund = 0;
			}
			c.close();
		}

		// Only the minute gets zero-padding, and the month is shown 1-based; for example hour 9
		// and minute 5 give "9:05", while minute 42 gives "9:42".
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

		// Erstellt die Liste der Konsile und Befunde aus der Datenbank

		final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
		// Rebuilt from the database on every onResume, so the list reflects saves and deletes made
		// just before.
		final ArrayList<BefundeArray> menue = GetBefundeArray();
		lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
		lv1.setDividerHeight(3);

		// Lädt in den Speichervariablen die Informationen zur Position des
		// sichtbaren Bereiches der Liste.
		lv1.setSelectionFromTop(index, top);

		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> myAdapter, View myView,
					int myItemInt, long myLng) {

				Cursor c;
				// Uses the same filter and sort order as GetBefundeArray, so the clicked position
				// addresses the same row as the list item shown.
				String strSQL = "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?";
				String[] saSQL = { Long.toString(StartActivity.lID_Patient),
						"6", "0" };
				c = StartActivity.dbConn.query(true, "befunde_konsile",
						new String[] { "_id", "pat_id", "typ_id1", "typ_id2",
								"data1", "data2", "data3", "data4", "data5",
								"text1", "text2", "text3", "text4", "text5" },
						strSQL, saSQL, null, null,
						"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC",
						null);

				// A position the cursor cannot reach leaves the selection unchanged; otherwise the
				// new id is loaded into the form and the list by onResume.
				if (c.moveToPosition(myItemInt)) {

					lID_Befund = c.getLong(0);
					onResume();

				}

				c.close();

				onResume();

			}
		});

		// Listener, der feststellt, ob gescrollt wird
		lv1.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}

			// Wird aufgerufen, wenn der Zustand sich verändert
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// Saves the first visible row and its pixel offset from the list top, which the
				// next onResume restores with setSelectionFromTop; if there is no child, the
				// offset is 0.
				index = lv1.getFirstVisiblePosition();

				// Abstand des Objekts zum oberen Bildschirmrand wird
				// bestimmt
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
	 * Creates the fragment with an empty arguments bundle.
	 */
	public static FragmentBefundeKonsileHNO newInstance() {
		Bundle arguments = new Bundle();

		FragmentBefundeKonsileHNO fragment = new FragmentBefundeKonsileHNO();
		fragment.setArguments(arguments);

		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	// Interface zur Benachrichtigung der Hostactivity
	public interface OnItemSelectedListener {
		public void onFragmentBefundeKonsileHNOItemSelectedListener(int item);
	}

	/**
	 * Forwards the item number to the host through the listener field.
	 */
	public void updateDetail(int item) {
		// Meldet die Auswahl an die Hostactivity
		listener.onFragmentBefundeKonsileHNOItemSelectedListener(item);
	}

	@Override
	public void onClick(View v) {
		// Each branch compares the clicked view with the view found by its id; the checks are
		// separate ifs, and a given view matches at most one.
		if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
			// Starts a new finding by clearing the selection, resetting the time to now and
			// emptying the text, so the next save inserts instead of updating.
			lID_Befund = 0;
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");

			onResume();
		}

		if (v.equals(view.findViewById(R.id.b_speichern))) {
			
			//Überprüft, ob ein Befundtext eingetragen wurde
			if (et01.getText().toString().equals("")) {
				// An empty text only shows this error dialog and nothing is saved; text made only
				// of spaces is accepted.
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
				// The typ_id values are stored as the strings "6" and "0", which match the string
				// arguments of every query here; the date parts come from calZeitpunkt, with the
				// month 0-based.
				werte.put("pat_id", StartActivity.lID_Patient);
				werte.put("typ_id1", Long.toString(6));
				werte.put("typ_id2", Long.toString(0));
				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
				werte.put("text1", et01.getText().toString());

				// A selected finding is updated by its _id. Otherwise a row is inserted and its id
				// looked up, so the new entry stays selected and the delete button becomes active.
				if (lID_Befund != 0) {
					String strSQLUpdate = "_id = ?";
					String[] resultUpdate = { Long.toString(lID_Befund) };

					StartActivity.dbConn.update("befunde_konsile", werte,
							strSQLUpdate, resultUpdate);
				} else {
					StartActivity.dbConn.insert("befunde_konsile", null, werte);

					// ************************************************
					// Das ist der Teil der App, der die Identifizierungsnummer
					// (=lID_Befund) des soeben gespeicherten Befundes zur
					// Verfügung stellt.

					Cursor c;
					String strSQL = "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?";
					String[] saSQL = { Long.toString(StartActivity.lID_Patient),
							"6", "0" };
					c = StartActivity.dbConn.query(true, "befunde_konsile",
							new String[] { "_id", "pat_id", "typ_id1",
									"typ_id2" }, strSQL, saSQL, null, null,
									"_id", null);

					// The new id is taken from the last row this query returns for the patient and
					// type. The query has ORDER BY _id, so this relies on the row order SQLite
					// returns.
					if (c.moveToLast()) {
						lID_Befund = c.getLong(0);
					}

					c.close();

					// *************************************************
					// Bis hierhin
				}

				// Asks the menu fragment to refresh with the last shown fragment number before
				// this form reloads.
				StartActivity.menueFragment
						.updateDetail(StartActivity.iLetztesFragment);
				onResume();

			}
		}

		if (v.equals(view.findViewById(R.id.b_loeschen))) {
			// The row is deleted only from the dialog's OK button; cancel just closes the dialog.
			final AlertDialog alertDialog = new AlertDialog.Builder(
					getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
					getString(R.string.button_ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							StartActivity.dbConn.delete("befunde_konsile",
									"_id = ?",
									new String[] { Long.toString(lID_Befund) });

							// After deleting, the selection is cleared and the time reset to now,
							// so the form shows a new empty finding.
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

		// Erzeug einen neuen Dialog, um in einem neuen Fenster TimePicker
		// und DatePicker verwenden zu können
		if (v.equals(view.findViewById(R.id.b_zeitpunkt))) {
			final Dialog dialog = new Dialog(getActivity());

			// Lädt die Dialog-Objekte
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
			// Not cancelable, so the dialog closes only through its two buttons.
			dialog.setCancelable(false);

			final DatePicker dp1;
			dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);

			final TimePicker tp1;
			tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);

			final Button but1;
			but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));

			Button but2;
			but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));

			// Wenn kein Befund ausgewählt ist, wird dem TimePicker
			// die aktuelle Uhrzeit zugewiesen
			if (lID_Befund == 0) {
				// With no finding selected, the pickers start at the current time with minutes
				// rounded down to a quarter hour (37 becomes 30); otherwise they show
				// calZeitpunkt.
				Calendar calJetzt = Calendar.getInstance(local);

				dp1.updateDate(calJetzt.get(Calendar.YEAR),
						calJetzt.get(Calendar.MONTH),
						calJetzt.get(Calendar.DAY_OF_MONTH));

				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute((calJetzt.get(Calendar.MINUTE) / 15)
						* 15);

			} else {

				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR),
						calZeitpunkt.get(Calendar.MONTH),
						calZeitpunkt.get(Calendar.DAY_OF_MONTH));

				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));

			}

			but1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// DatePicker months are 0-based like Calendar, so the value is passed
					// unchanged.
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(),
							dp1.getDayOfMonth(), tp1.getCurrentHour(),
							tp1.getCurrentMinute());
					bZeitNeu = true; // DamitZeitpunkt aus der übergebenen
										// Variable übernommen wird und nicht
										// neu geladen wird.
					String strText = et01.getText().toString();
					// onResume clears the text field and reloads the stored text, so the typed
					// text is kept before the call and put back after it, with the cursor at its
					// end. bZeitNeu is reset straight away so later refreshes reload the stored
					// time.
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

			// Zeigt den Dialog an
			dialog.show();

		}

	}

	private ArrayList<BefundeArray> GetBefundeArray() {
		final ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();

		Cursor c;

		String strSQL = "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?";
		String[] saSQL = { Long.toString(StartActivity.lID_Patient), "6", "0" };
		c = StartActivity.dbConn.query(true, "befunde_konsile",
				new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "data1",
						"data2", "data3", "data4", "data5", "text1", "text2",
						"text3", "text4", "text5" }, strSQL, saSQL, null, null,
				"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC",
				null);

		// With no matching rows the loop is skipped and an empty list is returned.
		if (c.moveToFirst()) {

			do {
				BefundeArray ba = new BefundeArray();

				String strHelper = "";

				// The selected finding is marked with a "> " prefix.
				if (c.getLong(0) == lID_Befund) {
					strHelper = strHelper + "> ";
				}

				// Builds day.month.year / hour:minute from data1 to data5, adding 1 to the stored
				// 0-based month; minutes below 10 get a leading zero, so 7 gives ":07".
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
				// The formatted time becomes the item's date and text1 its title.
				ba.setTitel(c.getString(9));
				menue.add(ba);
			} while (c.moveToNext());
		}
		c.close();

		return menue;
	}

}
