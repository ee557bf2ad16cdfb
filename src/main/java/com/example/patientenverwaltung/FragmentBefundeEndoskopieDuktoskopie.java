/*
 * Shows one patient's endoscopy and ductoscopy findings (table befunde_endoskopie, typ_id1 14,
 * typ_id2 0) as a newest-first list, with an editor for the finding text and its date and time.
 * onResume is the central refresh: it reloads the selected record, sets button states and colours,
 * and rebuilds the list. The click handlers and dialogs change the static record ID and time,
 * write to the database, then call onResume again. The selected record ID, its time and the list
 * scroll position are static, so they are shared by all instances and survive recreating the
 * fragment.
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

public class FragmentBefundeEndoskopieDuktoskopie extends Fragment implements View.OnClickListener {
	private View view;
	/**
	 * ID of the record being edited; 0 means a new, unsaved finding. It is set from list clicks
	 * and inserts, and reset by add, delete or a failed lookup.
	 */
	private static long lID_Befund = 0;
	private OnItemSelectedListener listener;
	private Button but01;
	private Button but02;
	private Button but03;
	private Button but04;
	private EditText et01;
	/**
	 * Time of the finding. onCreateView replaces it with the current time, the time dialog
	 * overwrites it, and onResume loads it from the record.
	 */
	private static Calendar calZeitpunkt;
	private Locale local;
	/**
	 * Set while a time picked in the dialog is applied, so the onResume that follows does not
	 * overwrite it with the stored record's time.
	 */
	private boolean bZeitNeu = false;
	/**
	 * First visible list row and its pixel offset, saved while scrolling and restored in onResume
	 * so the list keeps its place after each rebuild.
	 */
	private static int top = 0;
	private static int index = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		this.view = inflater.inflate(R.layout.befunde_endoskopie_duktoskopie, container, false);

		this.but01 = (Button) this.view.findViewById(R.id.b_hinzufuegen);
		this.but01.setOnClickListener(this);

		this.but02 = (Button) this.view.findViewById(R.id.b_speichern);
		this.but02.setOnClickListener(this);

		this.but03 = (Button) this.view.findViewById(R.id.b_loeschen);
		this.but03.setOnClickListener(this);

		this.et01 = (EditText) this.view.findViewById(R.id.et_befund);

		this.but04 = (Button) this.view.findViewById(R.id.b_zeitpunkt);
		this.but04.setOnClickListener(this);

		this.local = Locale.getDefault();
		// Starts each newly created view at the current time, even if a record ID is still held in
		// the static field.
		calZeitpunkt = Calendar.getInstance(local);

		return this.view;
	}

	@Override
	public void onResume() 
	{
		super.onResume();

		// Feldeigenschaften auf default setzen
		but01.setClickable(false);
		// White text on a white background hides the buttons until a patient is known.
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

		// ID lesen, Daten aktualisieren
		et01.setText("");
		if (lID_Befund != 0)
		{
			// Filters by both record ID and the current patient, so an ID left over from another
			// patient matches no row and is reset to 0.
			Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] {"_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id"}, "_id = ? AND pat_id = ?", new String[] {Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
			if (c.moveToFirst())
			{
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());

				if (bZeitNeu == false)
				{
					// Stored fields map to Calendar.set(year=data3, month=data2, day=data1,
					// hour=data4, minute=data5). The month is kept 0-based, as Calendar uses it.
					calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
				}

				bZeitNeu = false;
			}
			else
			{
				lID_Befund = 0;
			}
			c.close();
		}

		// Pads single-digit minutes, so 9:05 shows as "9:05" and not "9:5". The month gets +1 for
		// display, so a stored 0 shows as 1.
		if (calZeitpunkt.get(Calendar.MINUTE) > 9)
		{
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH)+1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + calZeitpunkt.get(Calendar.MINUTE));
		}
		else
		{
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH)+1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + calZeitpunkt.get(Calendar.MINUTE));
		}

		// Patienten-ID gesetzt, Buttons aktiv
		if (StartActivity.lID_Patient != 0)
		{
			but01.setClickable(true);
			// Light green marks add and save as active. Delete gets light red only when an
			// existing record is loaded.
			but01.setBackgroundColor(Color.rgb(238, 255, 238));
			but01.setTextColor(Color.rgb(0, 0, 0));
			but02.setClickable(true);
			but02.setBackgroundColor(Color.rgb(238, 255, 238));
			but02.setTextColor(Color.rgb(0, 0, 0));
			et01.setEnabled(true);
			but04.setEnabled(true);
			if (lID_Befund != 0)
			{
				but03.setClickable(true);
				but03.setBackgroundColor(Color.rgb(255, 238, 238));
				but03.setTextColor(Color.rgb(0, 0, 0));
			}
		}

		// ListView mit Verlauf
		final ListView lv1 = (ListView) this.view.findViewById(R.id.lv_befunde);
		ArrayList<BefundeArray> menue = GetBefundeArray();
		lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
		lv1.setDividerHeight(3);
		// Restores the scroll position saved by the scroll listener below.
		lv1.setSelectionFromTop(index, top);

		// Listener für ausgewählt aus ListView
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng)
			{
				// Repeats the query and sort order of GetBefundeArray, so the clicked position
				// maps to the same row shown in the list.
				Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "14", "0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
				if (c.moveToPosition(myItemInt))
				{
					lID_Befund = c.getLong(0);
					onResume();
				}
				c.close();
				
				onResume(); // für die Farbliche Markierung
			}
		});

		// ListView Scrolling Position beibehalten
		lv1.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				// Stores the first visible position and the top offset of its view (0 if no child
				// exists) whenever the scroll state changes.
				index = lv1.getFirstVisiblePosition();
				View v = lv1.getChildAt(0);
				top = (v == null) ? 0 : v.getTop();
			}

			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) 
			{

			}
		});
	}

	@Override
	public void onPause() 
	{
		super.onPause();
	}

	/**
	 * Creates the fragment with an empty arguments bundle; all state lives in static fields and
	 * the database.
	 */
	public static FragmentBefundeEndoskopieDuktoskopie newInstance()
	{
		Bundle args = new Bundle();
		FragmentBefundeEndoskopieDuktoskopie fragment = new FragmentBefundeEndoskopieDuktoskopie();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
	}

	public interface OnItemSelectedListener 
	{
		public void onFragmentBefundeEndoskopieDuktoskopieItemSelectedListener(int item);
	}

	/**
	 * Passes the item index to the listener's callback.
	 */
	public void updateDetail(int item) 
	{
		listener.onFragmentBefundeEndoskopieDuktoskopieItemSelectedListener(item);
	}

	public void onClick(View v) 
	{
		// Button hinzufügen
		if (v.equals(view.findViewById(R.id.b_hinzufuegen)))
		{
			// Clears the ID and text and sets the time to now, so the next save inserts a new row.
			lID_Befund = 0; // eine neue ID wird vergeben
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");

			onResume();
		}

		// Button speichern
		if (v.equals(view.findViewById(R.id.b_speichern)))
		{
			// Fehler prüfen
			if (et01.getText().toString().equals(""))
			{
				// An empty finding text shows an error dialog and writes nothing.
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(getString(R.string.fehler_0));
				alertDialog.setMessage(getString(R.string.fehler_19));
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,getString(R.string.button_ok), new DialogInterface.OnClickListener() 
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
				// ContentValues mit Daten anlegen
				ContentValues werte = new ContentValues();
				werte.put("pat_id", StartActivity.lID_Patient);
				// typ_id1 and typ_id2 are stored as the strings "14" and "0", matching the
				// selection arguments the queries use.
				werte.put("typ_id1", Long.toString(14)); // Endoskopie/Duktoskopie
				werte.put("typ_id2", Long.toString(0));
				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH)); // Befundzeitpunkt Tag
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH)); // Befundzeitpunkt Monat
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR)); // Befundzeitpunkt Jahr
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY)); // Befundzeitpunkt Stunde
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE)); // Befundzeitpunkt Minute
				werte.put("text1", et01.getText().toString());

				// ID ist gesetzt
				if (lID_Befund != 0)
				{
					// Updates by _id alone, without checking the patient.
					StartActivity.dbConn.update("befunde_endoskopie", werte, "_id = ?", new String[]{ Long.toString(lID_Befund) });
				}

				// ID ist nicht gesetzt
				else
				{
					StartActivity.dbConn.insert("befunde_endoskopie", null, werte);

					// Sorted by _id, so moveToLast relies on the database returning rows in
					// _id order to pick up the row just inserted.
					Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] {"_id", "pat_id", "typ_id1", "typ_id2"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "14", "0"}, null, null, "_id", null);
					if (c.moveToLast())
					{
						lID_Befund = c.getLong(0);
					}
					c.close();
				}

				// Passes StartActivity.iLetztesFragment to the menu fragment's updateDetail after
				// the database has changed.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);

				onResume();
			}
		}

		// Button löschen
		if (v.equals(view.findViewById(R.id.b_loeschen)))
		{
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,getString(R.string.button_ok), new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which)
				{
					// Deletes by the current ID only after the user confirms. The ID is then
					// cleared, the time is reset to now, and the view is refreshed.
					StartActivity.dbConn.delete("befunde_endoskopie", "_id = ?", new String[] { Long.toString(lID_Befund) });
					lID_Befund = 0; 
					alertDialog.cancel();
					calZeitpunkt = Calendar.getInstance(local);

					StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);

					onResume();
				}
			});
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which)
				{
					alertDialog.cancel();
				}
			});
			alertDialog.show();
		}

		// Button Zeitpunkt
		if (v.equals(view.findViewById(R.id.b_zeitpunkt)))
		{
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

			// A new finding opens the picker at the current time with minutes rounded down to a
			// quarter hour, so 14:37 becomes 37/15=2, 2*15=30, giving 14:30. An existing finding
			// opens at its exact stored time.
			if (lID_Befund == 0) 
			{
				Calendar calJetzt = Calendar.getInstance(local);
				dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(((int)(calJetzt.get(Calendar.MINUTE)/15)*15));
			}
			else
			{
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}

			but1.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					// The picked date and time go into the shared calendar. They reach the
					// database only when the user presses save.
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
					bZeitNeu = true;

					// onResume clears the text field and reloads it from the database, so the
					// unsaved text is kept here and put back afterwards.
					String strText = et01.getText().toString();
					onResume();
					// Cleared right after the refresh, so a later resume loads the stored time
					// again.
					bZeitNeu = false;
					et01.setText(strText);
					et01.setSelection(et01.getText().length());

					dialog.cancel();
				}
			});

			but2.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					dialog.cancel();
				}
			});

			dialog.show();
		}
	}

	/**
	 * Builds one list entry per finding of the current patient, newest first by year, month, day,
	 * hour, minute. Each entry holds a date label and the finding text as title.
	 */
	private ArrayList<BefundeArray> GetBefundeArray()
	{
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();

		Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "14", "0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
		if (c.moveToFirst())
		{
			do
			{
				BefundeArray ba = new BefundeArray();
				String strHelper = "";
				// Prefixes "> " to the entry of the currently selected record, marking it in the
				// list.
				if (c.getLong(0) == lID_Befund)
				{
					strHelper = strHelper + "> ";
				}
				strHelper = strHelper + c.getString(4) + "." + (c.getInt(5)+1) + "." + c.getString(6) + " / " + c.getString(7);
				// Pads minutes below 10, so 14 and 5 give "14:05".
				if (c.getInt(8) < 10)
				{
					strHelper = strHelper + ":0";
				}
				else
				{
					strHelper = strHelper + ":";
				}
				strHelper = strHelper + c.getString(8);
				ba.setDatum(strHelper);
				ba.setTitel(c.getString(9));
				menue.add(ba);
			}
			while (c.moveToNext());
		}
		c.close();

		return menue;
	}
}
