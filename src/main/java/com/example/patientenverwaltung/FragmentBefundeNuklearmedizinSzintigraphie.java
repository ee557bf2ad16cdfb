/*
 * Shows and edits the scintigraphy reports of the current patient, kept as rows of
 * befunde_nuklearmedizin with typ_id1 1 and typ_id2 0. onResume does the full refresh: it hides
 * and disables the controls, reloads the selected report's text and timestamp, enables the
 * controls when a patient is set, and rebuilds the newest-first list. Button handlers and list
 * clicks change the static selection (report id and timestamp) and then call onResume again to
 * redraw. Saving and deleting also tell StartActivity.menueFragment to update. The date and time
 * dialog writes straight into the shared timestamp and sets bZeitNeu, so the refresh that follows
 * keeps the picked time instead of the stored one.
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

/**
 * Implements View.OnClickListener itself, so all four buttons share the onClick dispatcher below.
 * That dispatcher tells them apart by comparing the clicked view with each button looked up again
 * by id.
 */
public class FragmentBefundeNuklearmedizinSzintigraphie extends Fragment implements View.OnClickListener {

	// ************************************************************
	// Statics
	private static long				lID_Befund			= 0;

	/**
	 * Timestamp of the report being edited. Like the selected id it is static and outlives this
	 * instance, but onCreateView resets it to the current time whenever the view is created. Its
	 * month is 0-based, as in Calendar, and is stored that way in data2.
	 */
	private static Calendar			calZeitpunkt;

	/**
	 * Pixel offset of the first visible list row. The scroll listener saves it and
	 * setSelectionFromTop uses it, so the list keeps its position across each rebuild.
	 */
	private static int				top					= 0;
	/**
	 * Adapter position of the first visible list row, saved together with top.
	 */
	private static int				index				= 0;

	// ************************************************************

	private View					view;
	/**
	 * but01 adds, but02 saves, but03 deletes, and but04 opens the date and time dialog and shows
	 * the current timestamp as its text.
	 */
	private Button					but01, but02, but03, but04;
	private EditText				et01;
	/**
	 * Default locale, used again when the delete handler resets the timestamp to now.
	 */
	private Locale					local;
	
	// ************************************************************
	private boolean					bZeitNeu				= false;

	// ************************************************************
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	// ************************************************************
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b)
	{
		// ************ View überhaupt erzeugen
		view = inflater.inflate(R.layout.befunde_nuklearmedizin_szintigraphie,
		        container, false);

		// ************ Buttons und Eingabefeld holen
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
		// Each new view starts with the current time; onResume overwrites it from the database
		// when a report is selected.
		calZeitpunkt = Calendar.getInstance(local);

		return view;
	}

	// ************************************************************
	@Override
	public void onResume()
	{
		super.onResume();

		// ************************************************************
		// Button weiß machen und deaktivieren
		but01.setClickable(false);
		// White text on a white background makes the buttons invisible as well as unclickable
		// until the patient check further down enables them again.
		but01.setBackgroundColor(Color.rgb(255, 255, 255));
		but01.setTextColor(Color.rgb(255, 255, 255));
		// ************************************************************
		but02.setClickable(false);
		but02.setBackgroundColor(Color.rgb(255, 255, 255));
		but02.setTextColor(Color.rgb(255, 255, 255));
		// ************************************************************
		but03.setClickable(false);
		but03.setBackgroundColor(Color.rgb(255, 255, 255));
		but03.setTextColor(Color.rgb(255, 255, 255));
		// ************************************************************
		et01.setEnabled(false);
		// ************************************************************
		but04.setEnabled(false);

		// ************************************************************
		// Werte anpassen
		// ************************************************************
		et01.setText("");
		// ************************************************************
		if (lID_Befund != 0)
		{
			// ************************************************************
			Cursor c = StartActivity.dbConn.query(true, "befunde_nuklearmedizin", new String[] { "_id",
			        "text1", "data1", "data2", "data3", "data4", "data5", "pat_id" },
			        "_id = ? AND pat_id = ?", new String[] {
			                Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient) }, null, null, null, null);
			// The query also matches pat_id, so a remembered id that belongs to another patient
			// finds no row and the else branch drops the selection.
			if (c.moveToFirst())
			{
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());
				// Skipped right after the date dialog accepts a new time, so that choice is not
				// replaced by the stored one. Calendar.set takes year, month, day, hour and
				// minute, which are cursor columns 4, 3, 2, 5 and 6 here (data3, data2, data1,
				// data4, data5).
				if(!bZeitNeu)
				{
					// ************ Zeitpunkt aus DB setzen ************************************
					calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
				}
				// The flag covers a single refresh that finds the row.
				bZeitNeu = false;
			}
			else
				lID_Befund = 0;
			c.close();
		}
		// ************************************************************
		if (calZeitpunkt.get(Calendar.MINUTE) > 9)
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "."
			        + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / "
			        + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + calZeitpunkt.get(Calendar.MINUTE));
		else
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "."
			        + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / "
			        + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + calZeitpunkt.get(Calendar.MINUTE));

		// ************************************************************
		if (StartActivity.lID_Patient != 0)
		{
			// ************************************************************
			// Wenn Patient vorhanden, Buttons und Eingabefeld aktivieren
			but01.setClickable(true);
			// Light green marks add and save as active; both need only a selected patient.
			but01.setBackgroundColor(Color.rgb(238, 255, 238));
			but01.setTextColor(Color.rgb(0, 0, 0));
			// ************************************************************
			but02.setClickable(true);
			but02.setBackgroundColor(Color.rgb(238, 255, 238));
			but02.setTextColor(Color.rgb(0, 0, 0));
			// ************************************************************
			et01.setEnabled(true);
			// ************************************************************
			but04.setEnabled(true);
			// ************************************************************
			if (lID_Befund != 0)
			{
				// Delete is enabled only while a report is selected, and shown in light red.
				but03.setClickable(true);
				but03.setBackgroundColor(Color.rgb(255, 238, 238));
				but03.setTextColor(Color.rgb(0, 0, 0));
			}
		}

		// ************************************************************
		// ListView erzeugen
		final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
		// The list is rebuilt from the database on every refresh, so saves and deletes show at
		// once and the > marker follows the selection.
		ArrayList<BefundeArray> menue = GetBefundeArray();
		lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
		lv1.setDividerHeight(3);
		// Restores the scroll position captured by the scroll listener below.
		lv1.setSelectionFromTop(index, top);
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng)
			{
				// Repeats the filter and sort order of GetBefundeArray, so the clicked position
				// points to the same row the list shows. The id of that row becomes the selection,
				// and the refresh loads it into the editor.
				Cursor c = StartActivity.dbConn.query(true, "befunde_nuklearmedizin", new String[] {
				        "_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2",
				        "data3", "data4", "data5", "text1", "text2", "text3",
				        "text4", "text5" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
				        new String[] { Long.toString(StartActivity.lID_Patient), "1", "0" }, null, null,
				        "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
				// A position past the last row leaves the selection unchanged.
				if (c.moveToPosition(myItemInt))
				{
					lID_Befund = c.getLong(0);
					onResume();
				}
				c.close();
				onResume();
			}
		});
		lv1.setOnScrollListener(new AbsListView.OnScrollListener() 
		{			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				// Recorded whenever the scroll state changes. The first child's getTop is its
				// offset in pixels, or 0 when the list has no children.
				index = lv1.getFirstVisiblePosition();
	        	   View v = lv1.getChildAt(0);
	        	   top = (v == null) ? 0 : v.getTop();			
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) 
			{
			}
		});
	}

	// ************************************************************
	@Override
	public void onPause()
	{
		super.onPause();
	}

	// ********************************************************************************************************
	public static FragmentBefundeNuklearmedizinSzintigraphie newInstance()
	{
		// **************** Neues Bundle immer "leer" übergeben
		Bundle init = new Bundle();
		// Bundle herumreichen
		FragmentBefundeNuklearmedizinSzintigraphie fragment = new FragmentBefundeNuklearmedizinSzintigraphie();
		// The bundle is empty; the fragment takes its state from the static fields and from
		// StartActivity.
		fragment.setArguments(init);
		return fragment;
	}

	// ************************************************************
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}

	// ************************************************************
	public interface OnItemSelectedListener
	{
		/**
		 * Callback that receives a list position.
		 */
		public void onFragmentBefundeNuklearmedizinSzintigraphieItemSelectedListener(int myPosition);
	}

	// ************************************************************
	private OnItemSelectedListener	listener;

	// ************************************************************
	public void updateDetail(int myPosition)
	{
		// Passes the position on to the object held in the listener field.
		listener.onFragmentBefundeNuklearmedizinSzintigraphieItemSelectedListener(myPosition);
	}

	// ********************************************************************************************************
	@Override
	public void onClick(View v)
	{
		// ************************************************************
		// Befund hinzufügen
		// ************************************************************
		if (v.equals(view.findViewById(R.id.b_hinzufuegen)))
		{
			// Clearing the selection makes the next save insert a new row. The timestamp restarts
			// at the current time.
			lID_Befund = 0;
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");
			onResume();
		}
		// ************************************************************
		// Speichern
		// ************************************************************
		if (v.equals(view.findViewById(R.id.b_speichern)))
		{
			// Empty text is not saved; an error dialog appears instead, with one OK button that
			// only closes it.
			if (et01.getText().toString().equals(""))
			{
					// ************************************************************
					// Dialog aufrufen
					final AlertDialog alertDialog;
					alertDialog = new AlertDialog.Builder(getActivity()).create();
					alertDialog.setTitle(getString(R.string.fehler_0));
					alertDialog.setMessage(getString(R.string.fehler_19));
					alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok),
					        new DialogInterface.OnClickListener()
					        {
						        public void onClick(DialogInterface dialog, int which)
						        {
							        alertDialog.cancel();
						        }
					        });
					alertDialog.show();
			}
			else
			{
				ContentValues werte = new ContentValues();
				werte.put("pat_id", StartActivity.lID_Patient);
				// The type columns get the strings 1 and 0, the same values every query in this
				// class filters on.
				werte.put("typ_id1", Long.toString(1));
				werte.put("typ_id2", Long.toString(0));
				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				// The month stays 0-based; the list adds one when showing it, so a stored 6
				// appears as 7.
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
				werte.put("text1", et01.getText().toString());
				// An existing selection is updated by _id alone. Otherwise a new row is inserted
				// and then looked up to set the selection.
				if (lID_Befund != 0)
					StartActivity.dbConn.update("befunde_nuklearmedizin", werte, "_id = ?",
					        new String[] { Long.toString(lID_Befund) });
				else
				{
					StartActivity.dbConn.insert("befunde_nuklearmedizin", null, werte);
					// ************************************************************
					// Cursor ermitteln, um die ID des soeben eingefügten Befunds herauszuaklamüsern
					Cursor c = StartActivity.dbConn.query(true, "befunde_nuklearmedizin", new String[] {
					        "_id", "pat_id", "typ_id1", "typ_id2" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
					        new String[] { Long.toString(StartActivity.lID_Patient), "1", "0" }, null, null, "_id", null);
					// The last row of this _id-ordered query is taken as the newly inserted report.
					// That relies on rows coming back in _id order; insert() itself returns
					// the new row id.
					if (c.moveToLast())
					{
						// Selecting the new row lets the refresh that follows mark it in the list
						// and enable delete.
						lID_Befund = c.getLong(0);
					}
					c.close();
				}
				// ************************************************************
				// MenueFragment über Änderung informieren
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				// *************************************************************
				// Oberfläche aktualisieren
				onResume();
			}
		}
		// ************************************************************
		// Befund löschen
		// ************************************************************
		if (v.equals(view.findViewById(R.id.b_loeschen)))
		{
			// ************************************************************
			// Dialog aufrufen
			final AlertDialog alertDialog;
			// Deleting asks for confirmation first; only the positive button touches the database.
			alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok),
			        new DialogInterface.OnClickListener()
			        {
				        public void onClick(DialogInterface dialog, int which)
				        {
					        // After the delete, the selection is cleared and the timestamp reset
					        // to now. The menu fragment is told before the view refreshes, so both
					        // show the row as gone.
					        StartActivity.dbConn.delete("befunde_nuklearmedizin", "_id = ?",
					                new String[] { Long.toString(lID_Befund) });
					        lID_Befund = 0;
					        alertDialog.cancel();
					        calZeitpunkt = Calendar.getInstance(local);
					        // ************************************************************
							// MenueFragment über Änderung informieren
							StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
					        onResume();
				        }
			        });
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.button_abbruch),
			        new DialogInterface.OnClickListener()
			        {
				        public void onClick(DialogInterface dialog, int which)
				        {
					        alertDialog.cancel();
				        }
			        });
			alertDialog.show();
		}
		// ************************************************************
		// Uhrzeit auswählen
		// ************************************************************
		if (v.equals(view.findViewById(R.id.b_zeitpunkt)))
		{
			// ************************************************************
			// Dialog bauen
			final Dialog dialog;
			dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
			// Not cancelable by the back key or an outside tap, so it closes only through its two
			// buttons.
			dialog.setCancelable(false);
			final DatePicker dp1;
			final TimePicker tp1;
			dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
			tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);
			Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));
			// **********************************************************************************************************
			// Aktuelles Datum/aktuelle Uhrzeit auswählen
			if (lID_Befund == 0)
			{
				// With no report selected, the pickers start at the current date and time.
				Calendar calJetzt = Calendar.getInstance(local);
				dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH),
				        calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				// Integer division rounds down to a quarter hour, e.g. minute 37 becomes 37 / 15 *
				// 15 = 30.
				tp1.setCurrentMinute(calJetzt.get(Calendar.MINUTE) / 15 * 15);
			}
			// **********************************************************************************************************
			// Uhrzeit aus dem Eintrag verwenden
			else
			{
				// With a report selected, the pickers show its timestamp, and the minute is not
				// rounded.
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH),
				        calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}
			// **********************************************************************************************************
			// Button zum Übernehmen
			// **********************************************************************************************************
			but1.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// **********************************************************************************************************
					// Datum/Zeit eintragen
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1
					        .getCurrentMinute());
					// bZeitNeu stops the refresh from loading the stored time over the picked one.
					bZeitNeu = true;
					// The refresh reloads the text field from the database or clears it, so the
					// text typed so far is saved here and put back afterwards.
					String strText = et01.getText().toString();
					onResume();
					// Cleared here as well, because onResume resets the flag only when it finds
					// the report row; with no report selected it would stay set.
					bZeitNeu = false;
					et01.setText(strText);
					// Puts the cursor at the end of the restored text.
					et01.setSelection(et01.getText().length());
					// **********************************************************************************************************
					// Fenster schliessen
					dialog.cancel();
				}
			});
			// **********************************************************************************************************
			// Button zum Abbrechen
			but2.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dialog.cancel();
				}
			});
			// **********************************************************************************************************
			// Dialog starten
			dialog.show();
		}
	}

	// ****************************************************************************************************************************

	private ArrayList<BefundeArray> GetBefundeArray()
	{
		// Builds one entry for each scintigraphy report of the current patient, newest first by
		// year, month, day, hour and minute.
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
		Cursor c = StartActivity.dbConn.query(true, "befunde_nuklearmedizin", new String[] { "_id",
		        "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4",
		        "data5", "text1", "text2", "text3", "text4", "text5" },
		        "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
		        new String[] { Long.toString(StartActivity.lID_Patient), "1", "0" }, null, null,
		        "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
		if (c.moveToFirst())
		{

			do
			{
				BefundeArray ba = new BefundeArray();
				// ************************************************************
				String strHelper = "";
				// The selected report is prefixed with "> ".
				if (c.getLong(0) == lID_Befund)
					strHelper += "> ";
				// Columns 4 to 7 are day, 0-based month, year and hour. For example, day 3, month
				// 6 and hour 9 give 3.7.<year> / 9.
				strHelper += c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / " + c.getString(7);

				// Minutes below 10 get a leading zero, so 5 becomes :05 and 42 stays :42. Hours
				// are not padded.
				if (c.getInt(8) < 10)
					strHelper += ":0";
				else
					strHelper += ":";
				strHelper += c.getString(8);
				ba.setDatum(strHelper);
				// The report text becomes the entry's title.
				ba.setTitel(c.getString(9));
				menue.add(ba);
			}

			while (c.moveToNext());
		}

		c.close();

		// An empty list when the query finds no rows.
		return menue;
	}

	// ****************************************************************************************************************************
}
