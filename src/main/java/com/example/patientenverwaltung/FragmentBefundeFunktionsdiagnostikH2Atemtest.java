/*
 * Lists, edits and deletes H2 breath test findings, stored as "befunde" rows with typ_id1 18 and
 * typ_id2 0, for the patient in StartActivity.lID_Patient through StartActivity.dbConn.
 * onCreateView wires the buttons to this fragment. onResume is the central refresh: it disables
 * the controls, reloads the selected row, shows its timestamp, re-enables controls by state and
 * rebuilds the list. Every click handler first changes the shared static state (selected id,
 * timestamp), then calls onResume to redraw. Because selection and scroll position are static,
 * they survive recreation of the fragment.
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

public class FragmentBefundeFunktionsdiagnostikH2Atemtest extends Fragment implements OnClickListener {
	/**
	 * Id of the selected finding; 0 means no selection, so saving inserts a new row. onResume
	 * resets it to 0 when the row no longer exists for the current patient.
	 */
	private static long 			lID_Befund = 0;
	/**
	 * Set only while the time dialog's accept handler runs onResume, so that onResume keeps the
	 * picked time instead of the stored one.
	 */
	private boolean 				bZeitNeu = false;
	private View					view;
	/**
	 * Timestamp shown on but04 and written on save. Its month is zero-based, as Calendar stores
	 * it, and is saved unchanged in data2.
	 */
	private static Calendar 		calZeitpunkt;
	private Button 					but01, but02, but03, but04;
	private EditText				et01;
	/**
	 * First visible list position and its pixel offset, saved on scroll and restored in onResume
	 * so the list keeps its place across refreshes.
	 */
	private static int 		        top = 0, index = 0; // fuer Scrollen des ListViews
	private Locale					local;					// fuer die Uhrzeit
	
	// Hostactivity aufmerksam machen, wenn dort etwas geaendert werden muss
    private OnItemSelectedListener 	listener;
    
    // Interface
	public interface OnItemSelectedListener {
		/**
		 * Called through updateDetail with the item number passed there.
		 */
		public void onFragmentBefundeFunktionsdiagnostikH2AtemtestItemSelectedListener(int item);
	} // Ende Interface

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	/**
	 * Each new view resets calZeitpunkt to the current time; a selected row's stored time is
	 * applied only later, in onResume.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Fragmentlayout aufrufen
		view = inflater.inflate(R.layout.befunde_funktionsdiagnostik_h2_atemtest, container, false);
		
		// Hier die Buttons verknuepfen:
		but01 = (Button) view.findViewById(R.id.b_hinzufuegen);
		but01.setOnClickListener(this);
		but02 = (Button) view.findViewById(R.id.b_speichern);
		but02.setOnClickListener(this);
		but03 = (Button) view.findViewById(R.id.b_loeschen);
		but03.setOnClickListener(this);
		et01 = (EditText) view.findViewById(R.id.et_befund);
		but04 = (Button) view.findViewById(R.id.b_zeitpunkt);
		but04.setOnClickListener(this);
		
		// Initialize locale
		local = Locale.getDefault();
		// Datum Zeitpunkt vorbereiten
		calZeitpunkt = Calendar.getInstance(local);
		// Rueckgabe
		return view;
	}

	/**
	 * Full redraw. It first puts every control into a disabled state, then enables only what the
	 * current patient and selection allow, so repeated calls never leave stale states.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		// Hier die Buttons deaktivieren:
		but01.setClickable(false);
		// White text on a white background makes a disabled button look blank.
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
		
		// Felder Initialisieren
		if (lID_Befund != 0) {
			// Cursor anlegen
			Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {"_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id"}, "_id = ? AND pat_id = ?", new String[] {Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
			if (c.moveToFirst()) {
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());
				if (bZeitNeu == false) {
					// Columns 2 to 6 are data1 to data5, so the call is set(year=data3,
					// month=data2, day=data1, hour=data4, minute=data5).
					calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
				}
				bZeitNeu = false;
			} else {
				lID_Befund = 0;
			}
			c.close();
		}
		// Zeitpunkt neu setzen
		if (calZeitpunkt.get(Calendar.MINUTE) > 9) {
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + calZeitpunkt.get(Calendar.MINUTE));
		} else {
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + calZeitpunkt.get(Calendar.MINUTE));
		}
		
		// Hier die Buttons aktivieren:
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
		
		// ListView des Menue Objektes aufbauen und Menue fuellen
		final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
		ArrayList<BefundeArray> menue = GetBefundeArray();
		lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
		lv1.setDividerHeight(3);
		lv1.setSelectionFromTop(index, top);
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
				// Cursor anlegen
				Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), Long.toString(18), Long.toString(0)}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
				if(c.moveToPosition(myItemInt)) {
					// Dann waehlen
					lID_Befund = c.getLong(0);
					// Und aktualisieren
					onResume();
				}
				// Cursor schliessen
				c.close();
				
				// Eintrag waehlen
				onResume();
			}
		});
		
		// Über Scrollen in den ersten Einträgen, das betreffende First Item speichern
		lv1.setOnScrollListener(new OnScrollListener()
		{
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
			public void onScrollStateChanged(AbsListView view, int scrollState) 
			{
				// Position des Scrollers speichern
				index = lv1.getFirstVisiblePosition();
				View v = lv1.getChildAt(0);
				// The first child's top is negative when it is partly scrolled out. That offset is
				// restored with setSelectionFromTop.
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
	public static FragmentBefundeFunktionsdiagnostikH2Atemtest newInstance() {
		Bundle args = new Bundle();
		FragmentBefundeFunktionsdiagnostikH2Atemtest fragment = new FragmentBefundeFunktionsdiagnostikH2Atemtest();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Passes the item number on to the host through listener.
	 */
	public void updateDetail(int item) {
		// Informiere Host-Activity zwecks Aktualisierung
		listener.onFragmentBefundeFunktionsdiagnostikH2AtemtestItemSelectedListener(item);
	}

	@Override
	public void onClick(View v) {
		// New entry: clears the selection, sets the time to now and empties the text, so the next
		// save inserts a row.
		if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
			// Markierung loeschen
			lID_Befund = 0;
			// Felder neu setzen
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");
			// Und aktualisieren
			onResume();
		}
		if (v.equals(view.findViewById(R.id.b_speichern))) {
			// Felder zwischen Speichern
			if (et01.getText().toString().equals("")) {
				// Freies Feld
				// Dialog vorbereiten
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
				// Daten schreiben
				ContentValues werte = new ContentValues();
				werte.put("pat_id", StartActivity.lID_Patient);
				// The type ids are stored as the strings "18" and "0". These are the same values
				// every query here filters on.
				werte.put("typ_id1", Long.toString(18));
				werte.put("typ_id2", Long.toString(0));
				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				// Month stays zero-based here (March is saved as 2). Both onResume and
				// GetBefundeArray add 1 only for display.
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
				werte.put("text1", et01.getText().toString());
				// With a selection the row is overwritten by id. Without one a row is inserted and
				// then selected.
				if (lID_Befund != 0) {
					// Daten updaten
					StartActivity.dbConn.update("befunde", werte, "_id = ?", new String[] {Long.toString(lID_Befund)});
				} else {
					// Daten inserten
					StartActivity.dbConn.insert("befunde", null, werte);
					// Cursor anlegen
					Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {"_id", "pat_id", "typ_id1", "typ_id2"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), Long.toString(18), Long.toString(0)}, null, null, "_id", null);
					// The last row of this query, sorted by _id, is taken as the id of the entry just
					// inserted, so that it becomes the selected entry.
					if(c.moveToLast()) {
						// Eintrag markieren
						lID_Befund = c.getLong(0);
					}
					// Cursor schliessen
					c.close();
				}
				// Fragment im Hauptmenue aktualisieren
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				// Wird immer gemacht
				onResume();
			}
		}
		if (v.equals(view.findViewById(R.id.b_loeschen))) {
			// Dialog vorbereiten
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
           	alertDialog.setTitle(getString(R.string.frage_0));
           	alertDialog.setMessage(getString(R.string.frage_4));
           	alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
           		// Runs only after confirmation. It deletes the selected row, clears the selection,
           		// resets the time to now and refreshes both the menu and this fragment.
           		public void onClick(DialogInterface dialog, int which) {
           			// Feld loeschen
           			StartActivity.dbConn.delete("befunde", "_id = ?", new String[] {Long.toString(lID_Befund)});
           			lID_Befund = 0;
           			alertDialog.cancel();
           			calZeitpunkt = Calendar.getInstance(local);
           			// Fragment im Hauptmenue aktualisieren
           			StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
           			// Wird immer gemacht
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
			// TimePicker Dialog
			final Dialog dialog = new Dialog(getActivity());
    		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    		dialog.setContentView(R.layout.dialog_zeitpunkt);
    		dialog.setCancelable(false);
    		// Objekte suchen
    		final DatePicker dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
    		final TimePicker tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
    		tp1.setIs24HourView(true);
    		// Felder setzen
    		Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
    		but1.setBackgroundColor(Color.rgb(238, 255, 238));
    		Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
    		but2.setBackgroundColor(Color.rgb(255, 238, 238));
	    	// For a new entry the pickers start at now, with the minutes rounded down to a quarter
	    	// hour (14:37 becomes 14:30). For a selected entry they start at its loaded time.
	    	if (lID_Befund == 0) {
	    		// Bei neuem Feld aktuelles Datum fuer Intervall setzen
	    		Calendar calJetzt = Calendar.getInstance(local);
	    		dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
	    		tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
	    		// Minuten sind nur durch 15 teilbar
	    		tp1.setCurrentMinute((int)(calJetzt.get(Calendar.MINUTE) / 15) * 15);
	    	} else {
	    		// Bei Einstellungen Daten aus vorgewaehltem Intervall setzen, Daten wurden schon gelesen
	    		dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
	    		tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
	    		tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
	    	}
			// Uebernehmen
			but1.setOnClickListener(new OnClickListener()  {
				public void onClick(View v) {
					// bZeitNeu stops onResume from overwriting the picked time with the stored
					// one. The text is saved first because onResume clears et01 and reloads it
					// from the database; restoring it keeps unsaved edits.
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
			// Abbruch
			but2.setOnClickListener(new OnClickListener()  {
				public void onClick(View v) {
					dialog.cancel();
				}
			});
    		dialog.show();
		}
	}

	/**
	 * Builds the list rows for the current patient's findings, newest first: sorted by year,
	 * month, day, hour and minute, all descending. The selected row is marked with a "> " prefix.
	 */
	private ArrayList<BefundeArray> GetBefundeArray() {
		// Datenfeld definieren
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();

		// Cursor anlegen
		Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), Long.toString(18), Long.toString(0)}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
		// Gibt es ein Ergebnis
		if (c.moveToFirst()) {
			// Geht Eintraege durch
			do {
				// Arrayliste mit Daten fuellen und an die Rueckgabe zurueckgeben
				BefundeArray ba = new BefundeArray();
				String strHelper = "";
				// Hervorhebung, wenn ausgewaehlt
				if (c.getLong(0) == lID_Befund) {
					strHelper = "> ";
				}
				// Columns 4 to 8 are data1 to data5. The line forms "day.month+1.year / hour", and
				// the minute is appended below.
				strHelper = strHelper + c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / " + c.getString(7);
				// Pads minutes below 10, so 5 becomes ":05" and 30 stays ":30".
				if (c.getInt(8) < 10) {
					strHelper = strHelper + ":0";
				} else {
					strHelper = strHelper + ":";
				}
				strHelper = strHelper + c.getString(8);
				ba.setDatum(strHelper);
				// The title shows the finding text, text1 (column 9).
				ba.setTitel(c.getString(9));
				// Daten hinzufuegen
				menue.add(ba);	
			} while (c.moveToNext());
		}
		// Cursor schliessen
		c.close();

		return menue;
	}
	
}
