/*
 * Shows and edits findings of one type (typ_id1 11, typ_id2 0) for the patient in
 * StartActivity.lID_Patient, stored in the befunde table. The screen has a list of these records,
 * newest first, a text field for the selected record and a button showing its date and time.
 * Static fields keep the selected record id, the chosen time and the list scroll position, so all
 * instances of this fragment share them. onResume is the single redraw routine: each click handler
 * changes that shared state or the database and then calls onResume, which reloads the selected
 * record, sets the button states and rebuilds the list.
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

public class FragmentBefundeFunktionsdiagnostikImpulsoszillometrie extends Fragment implements View.OnClickListener
{
	/**
	 * Id of the selected record in befunde; 0 means none is selected, so saving inserts a new row.
	 * Because it is static, the selection outlives the fragment instance.
	 */
	private static long 	lID_Befund			= 0;
	/**
	 * First visible list position and its pixel offset from the top, written by the scroll
	 * listener and restored by setSelectionFromTop in onResume.
	 */
	private static int		top					= 0,
							index				= 0;
	private View 			view;
	private Button			but01,
							but02,
							but03,
							but04;
	private EditText		et01;
    private Locale			local;
    /**
     * Date and time of the record being edited, written to data1..data5 on save. It is static and
     * shared with the time dialog.
     */
    private static Calendar calZeitpunkt;
    /**
     * True only while onResume runs from the time dialog, so the newly picked time is not
     * overwritten by the time stored in the database.
     */
    private boolean			bZeitNeu			= false;

	private OnItemSelectedListener		listener;
		
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.befunde_funktionsdiagnostik_impulsoszillometrie, container, false);
		but01 = (Button)view.findViewById(R.id.b_hinzufuegen);
		but01.setOnClickListener(this);
		but02 = (Button)view.findViewById(R.id.b_speichern);
		but02.setOnClickListener(this);
		but03 = (Button)view.findViewById(R.id.b_loeschen);
		but03.setOnClickListener(this);
		et01 = (EditText)view.findViewById(R.id.et_befund);
		but04 = (Button)view.findViewById(R.id.b_zeitpunkt);
		but04.setOnClickListener(this);
		// Einstellungen
		local = Locale.getDefault();
		// Starts at the current time; onResume replaces it with the stored time when a record is
		// selected.
		calZeitpunkt = Calendar.getInstance(local);
		
		// Rückgabe
		return view;
	}
	
	@Override
	public void onResume() 
	{
		// Every call starts from a blank, locked form and then unlocks parts: buttons get white
		// text on white and become unclickable, the text field and time button are disabled, and
		// the text is cleared.
		super.onResume();
		// Buttons Verhalten und Aussehen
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
		// Text
		et01.setText("");
		// Anzeige des anzuzeigenden Datensatzes
		if (lID_Befund != 0)
		{
			// The filter also matches pat_id, so a record of another patient is not loaded.
			// Columns 2 to 6 are data1..data5: day, month, year, hour, minute.
			Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {"_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id"}, "_id = ? AND pat_id = ?", new String[] {Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
			if (c.moveToFirst())
			{
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());
				if (bZeitNeu == false)
				{
					// Calendar.set takes year, month, day, hour, minute, so the columns are passed
					// as 4, 3, 2, 5, 6. The month is stored zero-based, as Calendar uses it. This
					// step is skipped while bZeitNeu is true, so a time just picked in the dialog
					// survives.
					calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
				}
				bZeitNeu = false;
			}
			else
			{
				// The record is gone or belongs to another patient, so the form falls back to the
				// new-record state.
				lID_Befund = 0;
			}
			c.close();
		}
		// Zeit
		if (calZeitpunkt.get(Calendar.MINUTE) > 9)
		{
			// Minutes are padded only below 10: minute 42 shows as ":42", while minute 5 takes the
			// else branch and shows as ":05". The month is shown plus one because Calendar months
			// start at 0; the hour is not padded.
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + calZeitpunkt.get(Calendar.MINUTE));
		}
		else
		{
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + calZeitpunkt.get(Calendar.MINUTE));
		}
		// Buttons Verhalten und Aussehen
		if (StartActivity.lID_Patient != 0)
		{
			// Editing is unlocked only when a patient is selected; add and save get a green tint.
			but01.setClickable(true);
			but01.setBackgroundColor(Color.rgb(238, 255, 238));
			but01.setTextColor(Color.rgb(0x00, 0x00, 0x00));
			but02.setClickable(true);
			but02.setBackgroundColor(Color.rgb(238, 255, 238));
			but02.setTextColor(Color.rgb(0x00, 0x00, 0x00));
			et01.setEnabled(true);
			but04.setEnabled(true);
			if (lID_Befund != 0)
			{
				// Delete is offered only for a stored record, with a red tint.
				but03.setClickable(true);
				but03.setBackgroundColor(Color.rgb(255, 238, 238));
				but03.setTextColor(Color.rgb(0x00, 0x00, 0x00));
			};
		}
		// Befundeliste Vorbereitung
		final ListView lv1 = (ListView)view.findViewById(R.id.lv_befunde);
		// Befundeliste Datenfüllung
		ArrayList<BefundeArray> menue = GetBefundeArray(); 
		// The adapter gets a fresh list on each onResume, so the list shows inserts, updates,
		// deletes and the "> " marker of the current selection.
		lv1.setAdapter(new BefundeAdapter (getActivity(), menue));
		lv1.setDividerHeight(3);
		// Scroll
		lv1.setSelectionFromTop(index, top);
		// Listener setzen (anklicken eines Listeneintrages)
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			// Repeats the query of GetBefundeArray with the same filter and sort order, so the
			// clicked position maps to the same row shown in the list. The chosen row is then
			// loaded through onResume.
			public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng)
			{
				// Lese Befund anhand der Pat. ID mittels Position
				Cursor c = StartActivity.dbConn.query	(	true,
															"befunde",
														    new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"},
														    "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", 
														    new String[] {Long.toString(StartActivity.lID_Patient), "11", "0"},
		    												null, 
		    												null, 
			      											"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC",
			      											null
														);
				//und markiere ihn
				if (c.moveToPosition(myItemInt))
				{
					lID_Befund = c.getLong(0);
					onResume();
				}
				c.close();
				onResume();
			}
		});
		// Listener setzen (scrollen)
		lv1.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{}
			
			@Override
			public void onScrollStateChanged(AbsListView v, int scrollState)
			{
				// Stored when the scroll state changes, so the next onResume, which rebuilds the
				// adapter, can return to the same place. With no child view the offset falls back
				// to 0.
				index = lv1.getFirstVisiblePosition();
				View v2 = lv1.getChildAt(0);
				top = (v2 == null) ? 0 : v2.getTop();
			}
		});
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}

	/**
	 * Creates the fragment with an empty argument bundle; the shown code reads no arguments.
	 */
	public static FragmentBefundeFunktionsdiagnostikImpulsoszillometrie newInstance()
	{
		Bundle b = new Bundle();
		FragmentBefundeFunktionsdiagnostikImpulsoszillometrie frag = new FragmentBefundeFunktionsdiagnostikImpulsoszillometrie();
		frag.setArguments(b);
		return(frag);
	}
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}
	
	/**
	 * Callback that receives an index chosen in this fragment; updateDetail passes its index on to
	 * it.
	 */
	public interface OnItemSelectedListener
	{
		public void onFragmentBefundeFunktionsdiagnostikImpulsoszillometrieItemSelectedListener(int iIndex);
	}
	
	public void updateDetail(int iIndex)
	{
		listener.onFragmentBefundeFunktionsdiagnostikImpulsoszillometrieItemSelectedListener(iIndex);
	}
	
	/**
	 * Each branch compares the clicked view with a button looked up by id. The branches are
	 * separate ifs, and each one ends by redrawing through onResume, either directly or from a
	 * dialog.
	 */
	public void onClick(View v)
	{
		// Hinzufügen
		if (v.equals(view.findViewById(R.id.b_hinzufuegen)))
		{
			// Add clears the selection, resets the time to now and empties the text, giving a
			// blank form for a new record.
			lID_Befund = 0;
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");
			onResume();
		}

		// Speichern
		if (v.equals(view.findViewById(R.id.b_speichern)))
		{	
			// An empty text is rejected with an error dialog and nothing is written.
			if (et01.getText().toString().equals("") == true)
			{
				// Fehlermeldung
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(getString(R.string.fehler_0));
				alertDialog.setMessage(getString(R.string.fehler_19));
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() 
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
				// Werte des Datensatzes zusammenstellen
				ContentValues werte = new ContentValues();
				werte.put("pat_id", StartActivity.lID_Patient);
				// The type ids are stored as the strings "11" and "0", the same values the queries
				// filter on.
				werte.put("typ_id1", Long.toString(11));
				werte.put("typ_id2", Long.toString(0));
				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				// This is the zero-based Calendar month; GetBefundeArray adds one for display.
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
				werte.put("text1", et01.getText().toString());
				// A selected record is updated. Otherwise a row is inserted and its new id is
				// looked up, so the next save updates that same row.
				if (lID_Befund != 0)
				{
					// Datensatz ist bereits vorhanden (update)
					StartActivity.dbConn.update("befunde", werte, "_id = ?", new String[] {Long.toString(lID_Befund)});
				}
				else
				{
					StartActivity.dbConn.insert("befunde", null, werte);
					// Und Lese den Neuen Befund indem als letzter ein neuer Befund dieses Types gesucht wird
					Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {"_id", "pat_id", "typ_id1", "typ_id2"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "11", "0"}, null, null, "_id", null);
					// Rows come back ordered by _id, so the new id is taken as the last row of this
					// patient and type. This relies on _id order.
					if (c.moveToLast()) lID_Befund = c.getLong(0);
					c.close();	
				}
				// Aktualisiere Ansicht
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				onResume();
			}
		}
		
		// Löschen
		if (v.equals(view.findViewById(R.id.b_loeschen)))
		{
			// Erstelle Dialogfenster
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					// Deletes only the selected record, by id. The selection and time are then
					// reset, so the form returns to the new-record state.
					StartActivity.dbConn.delete("befunde", "_id = ?", new String[] {Long.toString(lID_Befund)});
					lID_Befund = 0;
					alertDialog.cancel();
					// Lösche Zeit
					calZeitpunkt = Calendar.getInstance(local);
					// Aktualisiere Ansicht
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

		// Zeitpunkt
		if (v.equals(view.findViewById(R.id.b_zeitpunkt)))
		{
			// Erstelle Dialogfenster
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
			// The dialog is not cancelable, so only its two buttons close it.
			dialog.setCancelable(false);
			// Rufe Elemente ab
			final DatePicker dp1 = (DatePicker)dialog.findViewById(R.id.datePicker1);
			final TimePicker tp1 = (TimePicker)dialog.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);
			Button but1 = (Button)dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			Button but2 = (Button)dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));
			// Stelle Zeit ein
			if (lID_Befund == 0)
			{
				// Aktuelle Zeit wird Voreingestellt
				Calendar calJetzt = Calendar.getInstance(local);
				dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				// For a new record the time is preset rounded down to a quarter hour: minute 37
				// gives 37 / 15 = 2, times 15 = 30.
				tp1.setCurrentMinute(((int)(calJetzt.get(Calendar.MINUTE) / 15)) * 15);
			}
			else
			{
				// Gespeicherte Zeit wird genutzt 
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}
			// Dialog mit Inhalt einrichten
			but1.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v) 
				{
					// Only the time held in memory changes; the database is written only on save.
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
					bZeitNeu = true;
					// onResume resets the text field to the stored text, or to empty, so the text
					// typed so far is kept here and put back afterwards with the cursor at the
					// end.
					String strText = et01.getText().toString();
					onResume();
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
	 * Builds one list entry per stored record of this patient and type, newest first by year,
	 * month, day, hour and minute. Each label is the date and time, and each title is text1.
	 */
	private ArrayList<BefundeArray> GetBefundeArray()
	{
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
		Cursor c = StartActivity.dbConn.query	(	true,
													"befunde",
												    new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"},
												    "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", 
												    new String[] {Long.toString(StartActivity.lID_Patient), "11", "0"},
    												null, 
    												null, 
	      											"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC",
	      											null
												);
		if (c.moveToFirst())
		{
			do
			{
				BefundeArray ba = new BefundeArray();
				String strHelper;
				strHelper = "";
				// A leading "> " marks the record that is currently selected.
				if (c.getLong(0) == lID_Befund) strHelper = strHelper + "> ";
				// The label reads day.month.year / hour:minute, with the month shown plus one. For
				// example, a stored month 0, hour 8 and minute 3 give month 1 and "8:03".
				strHelper = strHelper + c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / " + c.getString(7);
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
		return(menue);
	}
}
