/*
 * Shows, adds, edits and deletes consult findings for the patient whose id is in
 * StartActivity.lID_Patient, using rows of the befunde_konsile table with typ_id1 9 and typ_id2 0.
 * onResume redraws everything. It loads the selected row, shows its time on the time button,
 * enables the controls only when a patient is set, and refills the list newest first. Each click
 * handler (add, save, delete, time dialog, list item) changes the static fields lID_Befund and
 * calZeitpunkt and then calls onResume to refresh. A row's time is stored in data1 to data5 as
 * day, zero-based month, year, hour and minute.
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

public class FragmentBefundeKonsileInnere extends Fragment implements View.OnClickListener {
	
	/**
	 * Set true only while the time dialog's accept button runs onResume, so the picked time is not
	 * overwritten by the stored row's time.
	 */
	private boolean bZeitNeu=false;
	
	private OnItemSelectedListener listener;		
	/**
	 * Static, so all instances share it. onCreateView resets it to now, and onResume then reloads
	 * the stored time if a row is selected.
	 */
	private static Calendar calZeitpunkt;
	private Button but01,but02,but03,but04;
	private EditText et01;
	/**
	 * The _id of the selected row, where 0 means no row is selected and a save inserts a new one.
	 * Being static, the selection survives recreation of the view.
	 */
	private static long lID_Befund=0;
	/**
	 * Pixel offset and first visible position of the list, saved by the scroll listener and
	 * restored in onResume.
	 */
	private static int top = 0;
	private static int index = 0;
	private View view;
	private Locale local;	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {  // Definition Variablen 
		view = inflater.inflate(R.layout.befunde_konsile_innere, container, false);

		but01 = (Button) view.findViewById(R.id.b_hinzufuegen);
		but01.setOnClickListener(this);
		but02 = (Button) view.findViewById(R.id.b_speichern);
		but02.setOnClickListener(this);			
		but03 = (Button) view.findViewById(R.id.b_loeschen);
		but03.setOnClickListener(this);
		et01 = (EditText) view.findViewById(R.id.et_befund);
		but04=(Button) view.findViewById(R.id.b_zeitpunkt);
		but04.setOnClickListener(this);			
		
		local= Locale.getDefault();
		calZeitpunkt=Calendar.getInstance(local);

		return view;
    }
    
    /**
     * Called when the fragment is visible to the user and actively running.
     * This is generally
     * tied to {@link Activity#onResume() Activity.onResume} of the containing
     * Activity's lifecycle.
     */
	@Override
    public void onResume() {
        super.onResume();

		// All three buttons start unclickable and white on white, so they look empty. They are
		// only turned back on further down when a patient is set.
		but01.setClickable(false);
		but01.setBackgroundColor(Color.rgb(255,255,255));
		but01.setTextColor(Color.rgb(255,255,255));
		but02.setClickable(false);
		but02.setBackgroundColor(Color.rgb(255,255,255));
		but02.setTextColor(Color.rgb(255,255,255));
		but03.setClickable(false);
		but03.setBackgroundColor(Color.rgb(255,255,255));
		but03.setTextColor(Color.rgb(255,255,255));

		et01.setEnabled(false);
		but04.setEnabled(false);
		et01.setText("");
		
		// Bestimme Daten des akuellen Befundes
		if (lID_Befund!=0){
			// Tabelle Befunde einlesen
			Cursor c=StartActivity.dbConn.query(true,"befunde_konsile",new String[] {"_id","text1","data1","data2","data3","data4","data5","pat_id"},
					"_id = ? AND pat_id = ?",new String[]{Long.toString(lID_Befund),Long.toString(StartActivity.lID_Patient)},null,null,null,null);
			// The query also matches pat_id, so a row that was deleted or belongs to another
			// patient clears the selection.
			if (c.moveToFirst()){
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());
				if (bZeitNeu==false)
					calZeitpunkt.set(c.getInt(4),c.getInt(3),c.getInt(2),c.getInt(5),c.getInt(6));
				bZeitNeu=false;
			}
			else lID_Befund=0;
			c.close();
		}	
		
		// Minuten zweistellig anzeigen
		if (calZeitpunkt.get(Calendar.MINUTE)>9)
			but04.setText(Integer.toString(calZeitpunkt.get(Calendar.DAY_OF_MONTH))+"."+
					Integer.toString(calZeitpunkt.get(Calendar.MONTH)+1)+"."+Integer.toString(calZeitpunkt.get(Calendar.YEAR))+" / "+
					Integer.toString(calZeitpunkt.get(Calendar.HOUR_OF_DAY))+":"+Integer.toString(calZeitpunkt.get(Calendar.MINUTE)));
		else
			but04.setText(Integer.toString(calZeitpunkt.get(Calendar.DAY_OF_MONTH))+"."+
					Integer.toString(calZeitpunkt.get(Calendar.MONTH)+1)+"."+Integer.toString(calZeitpunkt.get(Calendar.YEAR))+" / "+
					Integer.toString(calZeitpunkt.get(Calendar.HOUR_OF_DAY))+":0"+Integer.toString(calZeitpunkt.get(Calendar.MINUTE)));

		final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);

		// Adding, saving and editing need a selected patient (nonzero id).
		if (StartActivity.lID_Patient!=0){
			but01.setClickable(true);
			but01.setBackgroundColor(Color.rgb(238,255,238));
			but01.setTextColor(Color.rgb(0,0,0));
			but02.setClickable(true);
			but02.setBackgroundColor(Color.rgb(238,255,238));
			but02.setTextColor(Color.rgb(0,0,0));

			et01.setEnabled(true);
			but04.setEnabled(true);

			// Loeschen nur fuer vorhandenen Befund
			if (lID_Befund!=0){
				but03.setClickable(true);
				but03.setBackgroundColor(Color.rgb(255,238,238));
				but03.setTextColor(Color.rgb(0,0,0));
			}		
		}

		ArrayList<BefundeArray> menue=GetBefundeArray();	

		lv1.setAdapter(new BefundeAdapter(getActivity(),menue));
		lv1.setDividerHeight(3);
		// Restores the scroll spot saved by the scroll listener, so refreshes do not jump back to
		// the top.
		lv1.setSelectionFromTop(index,top);

		// Click-Events fuer ListView
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{			
			// Runs the same query with the same sort order as GetBefundeArray, so the clicked
			// position points to the same row shown in the list. The handler then reloads the form
			// for that row.
			public void onItemClick(AdapterView<?> myAdapter,View myView,final int myItemInt,long myLng)
			{ 
				// Tabelle Befunde einlesen
				Cursor c=StartActivity.dbConn.query(true,"befunde_konsile",new String[] {
						"_id","pat_id","typ_id1","typ_id2",
						"data1","data2","data3","data4","data5",
						"text1","text2","text3","text4","text5"		
						},
						"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?"
						, new String[]{Long.toString(StartActivity.lID_Patient),"9","0"}
						,null,null,"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC",null);
				if (c.moveToPosition(myItemInt)){		
					lID_Befund=c.getLong(0);	
					onResume();
				}					
				c.close();
				onResume();
			}
		});

		// Scroll-Event speichern
		lv1.setOnScrollListener(new AbsListView.OnScrollListener(){
			@Override
			public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Saves the first visible item and the top pixel of its view, or 0 when the list
				// has no child, for setSelectionFromTop.
				index = lv1.getFirstVisiblePosition();     
				View v = lv1.getChildAt(0);
				top = (v == null) ? 0 : v.getTop();
			}
		});
    }
    
    /**
     * Called when the Fragment is no longer started.  This is generally
     * tied to {@link Activity#onPause() Activity.onPause} of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onPause() {
    	super.onPause();
    }
    
    // newInstance constructor for creating fragment with arguments
	public static FragmentBefundeKonsileInnere newInstance() {
		Bundle args = new Bundle();
	    FragmentBefundeKonsileInnere fragment = new FragmentBefundeKonsileInnere();
	    fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Callback that updateDetail uses to pass an item number on to the listener field.
	 */
	public interface OnItemSelectedListener {
		public void onFragmentBefundeKonsileInnereItemSelectedListener(int iItemNo);
	}
	
	/**
	 * Called when a Fragment is attached to an activity.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	public void updateDetail(int iItemNo) {
		listener.onFragmentBefundeKonsileInnereItemSelectedListener(iItemNo);
	}

	@Override
	public void onClick(View v) {	

		// Looks up each button in the inflated view and compares it with the clicked view. The
		// four checks are independent ifs.
		if (v.equals(view.findViewById(R.id.b_hinzufuegen))){   // neu:
			// Clears the selection and sets the time to now, so onResume shows an empty form for a
			// new finding.
			lID_Befund=0;
			calZeitpunkt =Calendar.getInstance();   // aktuelles Datum
			et01.setText("");
			onResume();
		}

		if (v.equals(view.findViewById(R.id.b_speichern))){		// speichern:
			// Empty text is not saved, and only an error dialog is shown.
			if (et01.getText().toString().equals("")){
				final android.app.AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(getString(R.string.fehler_0));
				alertDialog.setMessage(getString(R.string.fehler_19));
				alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								alertDialog.cancel();
							}
						});
				alertDialog.show();
			}
			else{
				// The type ids go in as strings "9" and "0", which match the string arguments of
				// the queries. The month is stored zero-based, and GetBefundeArray adds one when
				// showing it.
				ContentValues werte=new ContentValues();
				werte.put("pat_id",StartActivity.lID_Patient);
				werte.put("typ_id1",Long.toString(9));
				werte.put("typ_id2",Long.toString(0));
				werte.put("data1",calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				werte.put("data2",calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3",calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4",calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5",calZeitpunkt.get(Calendar.MINUTE));
				werte.put("text1",et01.getText().toString());
				if (lID_Befund!=0)  			// vorhandenen Befund updaten
					StartActivity.dbConn.update("befunde_konsile",werte,"_id = ?",new String[] {Long.toString(lID_Befund)});
				else{			// neuen Befund hinzufuegen
					// After inserting, the highest _id among this patient's consult rows is taken
					// as the new selection, so onResume loads the row just saved.
					StartActivity.dbConn.insert("befunde_konsile",null,werte);

					// bestimme neue ID
					Cursor c=StartActivity.dbConn.query(true,"befunde_konsile",new String[] {"_id","pat_id","typ_id1","typ_id2"}, 
							"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?"
							,new String[]{Long.toString(StartActivity.lID_Patient),"9","0"}
							,null,null,"_id",null);
					if (c.moveToLast())
						lID_Befund=c.getLong(0);
					c.close();				
				}
				// Asks the menu fragment to refresh the detail of the last shown fragment, then
				// redraws this view.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				onResume();
			}
		}
		
		if (v.equals(view.findViewById(R.id.b_loeschen))){   // loeschen
			// The confirm button deletes the selected row, clears the selection, resets the time
			// to now and refreshes both the menu and this view. The cancel button only closes the
			// dialog.
			final android.app.AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
			alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							StartActivity.dbConn.delete("befunde_konsile","_id = ?",new String[]{Long.toString(lID_Befund)});
							lID_Befund=0;
							alertDialog.cancel();
							calZeitpunkt=Calendar.getInstance(local);   // aktuelles Datum
							StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
							onResume();
						}
					});
			alertDialog.setButton(android.app.AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							alertDialog.cancel();
						}
					});
			alertDialog.show();
		}

		if (v.equals(view.findViewById(R.id.b_zeitpunkt))){   // zeitpunkt
			final Dialog dialog = new Dialog (getActivity());		
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
			dialog.setCancelable(false);

			final DatePicker dp1=(DatePicker) dialog.findViewById(R.id.datePicker1);
			final TimePicker tp1=(TimePicker) dialog.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);
			Button but1=(Button)dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238,255,238));
			Button but2=(Button)dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255,238,238));

			// A new finding presets the dialog to now, with minutes rounded down to a quarter
			// hour. For example, 10:38 gives 38/15*15 = 2*15 = 30, so 10:30. An existing finding
			// presets its stored time.
			if (lID_Befund==0){  // Neuer Zeitpunkt	
				Calendar calJetzt = Calendar.getInstance(local);
				dp1.updateDate(calJetzt.get(Calendar.YEAR),calJetzt.get(Calendar.MONTH),calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calJetzt.get(Calendar.MINUTE)/15*15);
			} else{ 
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR),calZeitpunkt.get(Calendar.MONTH),calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}		

			but1.setOnClickListener(new View.OnClickListener(){			
				public void onClick(View v){
					// Changes the time only in memory until the next save. The text is kept before
					// onResume and restored after it, because onResume reloads the stored text or
					// clears it, which would lose unsaved edits.
					calZeitpunkt.set(dp1.getYear(),dp1.getMonth(),dp1.getDayOfMonth(),tp1.getCurrentHour(),tp1.getCurrentMinute());
					bZeitNeu=true;
					String strText = et01.getText().toString();
					onResume();
					bZeitNeu=false;
					et01.setText(strText);
					et01.setSelection(et01.getText().length());
					dialog.cancel();
				}
			});
			but2.setOnClickListener(new View.OnClickListener(){			
				public void onClick(View v){
					dialog.cancel();
				}
			});
			dialog.show();
		}
	}
	
	// Array fuer Listview Befunde fuellen
	private ArrayList<BefundeArray> GetBefundeArray() {
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();			
		// Tabelle Befunde einlesen
		Cursor c=StartActivity.dbConn.query(true,"befunde_konsile",new String[] {
				"_id","pat_id","typ_id1","typ_id2",
				"data1","data2","data3","data4","data5",
				"text1","text2","text3","text4","text5"			
				},
				"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?"
				, new String[]{Long.toString(StartActivity.lID_Patient),"9","0"}
				,null,null,"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC",null);
		
		if (c.moveToFirst()){	
			do {
				BefundeArray ba = new BefundeArray();
				String strHelper="";
				// "> " marks the row that is currently selected.
				if (c.getLong(0)==lID_Befund)
					strHelper=strHelper+"> "; 
				// The column indexes are 4 for day, 5 for the zero-based month plus one, 6 for
				// year, 7 for hour and 8 for minute. The minute gets a leading zero below 10, so
				// day 5, month 2, hour 9 and minute 7 give "5.3.<year> / 9:07".
				strHelper=strHelper+c.getString(4)+"."+(c.getInt(5)+1)+"."+c.getString(6)+" / "+c.getString(7);
				if (c.getInt(8)<10)
					strHelper=strHelper+":0";
				else
					strHelper=strHelper+":";
				strHelper=strHelper+c.getString(8);
				ba.setDatum(strHelper);
				// The title shown is the finding's text.
				ba.setTitel(c.getString(9));
				menue.add(ba);		
			} while (c.moveToNext());
		}
		c.close();
		return menue;
	}
}
