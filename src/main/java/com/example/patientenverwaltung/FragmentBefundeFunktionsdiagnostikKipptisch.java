/*
 * Shows, creates, edits and deletes the current patient's rows in the befunde table that have
 * typ_id1 5 and typ_id2 0. The screen has a text field, a date/time button and a list of earlier
 * entries. onResume rebuilds almost the whole screen, and each click handler calls it again after
 * a change instead of updating views one by one. The selected record id, the list scroll position
 * and the chosen time are static fields, so they survive when the fragment and its views are
 * recreated. All queries go through the connection and patient id held by StartActivity.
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

public class FragmentBefundeFunktionsdiagnostikKipptisch extends Fragment implements View.OnClickListener {
	
	public interface OnItemSelectedListener {

		void onFragmentBefundeFunktionsdiagnostikKipptischItemSelectedListener(
				int item);
	}

	private OnItemSelectedListener listener;
	private View view;
	private Button but01;
	private Button but02;
	private Button but03;
	private Button but04;
	private EditText et01;
	/**
	 * Id of the record being edited; 0 means a new, unsaved entry. Because it is static, the
	 * selection outlives this fragment instance.
	 */
	private static long lID_Befund = 0;
	/**
	 * Scroll position of the list (first visible row and its pixel offset), written by the scroll
	 * listener and reapplied in onResume.
	 */
	private static int iTop = 0;
	private static int iIndex = 0;
	/**
	 * Date and time of the entry being edited. It is reset to now whenever the view is created,
	 * and onResume then overwrites it from the database if a record is selected.
	 */
	private static Calendar calZeitpunkt;
	/**
	 * True only while onResume runs from the time dialog, so a freshly picked time is not replaced
	 * by the stored one.
	 */
	private boolean bZeitNeu = false;
	private Locale local;
	
	@Override
    public void onCreate(Bundle b) {
        super.onCreate(b);        
    }

	@Override
	public View onCreateView(final LayoutInflater inflater,final ViewGroup container, Bundle b) {
		view = inflater.inflate(R.layout.befunde_funktionsdiagnostik_kipptisch, container, false);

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
		calZeitpunkt = Calendar.getInstance(local);
		
        return view;
	}

	@Override
	 public void onResume() {
	  super.onResume();
	  
	  // Starts from the locked state: buttons are not clickable, with white text on a white
	  // background, and the inputs are disabled. The patient check further down unlocks what
	  // applies.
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
	  
	  // Reloads the selected record, limited to the current patient. If no row matches, for
	  // example after a patient change, the form falls back to new-entry mode.
	  if(lID_Befund != 0)
	  {
		  Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {
				  "_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id" }, "_id = ? AND pat_id = ?",
				  new String[] { Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient) }, null, null, null, null);
		  
		  if(c.moveToFirst())
		  {
			  et01.setText(c.getString(1));
			  et01.setSelection(et01.getText().length());
			  if(bZeitNeu == false)
			  {
				  // Columns 2 to 6 are data1 to data5, holding day, zero-based month, year, hour
				  // and minute. They are therefore passed to set in year, month, day order.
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
	  
	  // Minutes below 10 get a leading zero, so hour 9 and minute 5 show as 9:05. The month gets
	  // +1 because Calendar months start at 0.
	  if(calZeitpunkt.get(Calendar.MINUTE) > 9)
      {
    	  but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) +
    			  "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + 
    			  "." + calZeitpunkt.get(Calendar.YEAR) + 
    			  " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + 
    			  ":" + calZeitpunkt.get(Calendar.MINUTE));
      }
      else
      {
    	  but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) +
    			  "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + 
    			  "." + calZeitpunkt.get(Calendar.YEAR) + 
    			  " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + 
    			  ":0" + calZeitpunkt.get(Calendar.MINUTE));
      }
	  
	  /*
	   * Prüft ob ein Patient gesetzt ist, wenn ja werden die auf diesen Patienten bezogenen Eingabefelder
	   * aktiviert und der Button "Neu" steht zur Auswahl!
	   */
	  
	  if(StartActivity.lID_Patient != 0)
	  {
		  but01.setClickable(true);
		  but01.setBackgroundColor(Color.rgb(238, 255, 238));
		  but01.setTextColor(Color.rgb(0, 0, 0));
		  but02.setClickable(true);
		  but02.setBackgroundColor(Color.rgb(238, 255, 238));
		  but02.setTextColor(Color.rgb(0, 0, 0));
		  et01.setEnabled(true);
		  but04.setEnabled(true);

		  // Delete is offered only when an existing record is selected.
		  if(lID_Befund != 0)
		  {
			  but03.setClickable(true);
			  but03.setBackgroundColor(Color.rgb(255, 238, 238));
			  but03.setTextColor(Color.rgb(0, 0, 0));
		  }
	  }

	  /*
	   * Erstellt die ListView in der alle vergangenen Eintragungen aufgelistet werden!
	   */
	  
	  final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
      // Entries are listed newest first, and the selected one is marked by GetBefundeArray.
      ArrayList<BefundeArray> menue = GetBefundeArray();
      lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
      lv1.setDividerHeight(3);
      lv1.setSelectionFromTop(iIndex, iTop);
      lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

       @Override
       public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
	   // Repeats the list query with the same filter and sort order, so the clicked position
	   // addresses the row shown at that place in the list.
	   Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {
				"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
			    new String[] { Long.toString(StartActivity.lID_Patient), "5", "0" }, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
		
	   if(c.moveToPosition(myItemInt))
	   {
          lID_Befund = c.getLong(0);
          // onResume redraws the form with the clicked record and moves the marker in the list.
          onResume();
	   }
		
	   c.close();
	   onResume();
       }
	    });
	    lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
				
	   @Override
	   public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
	   }
				
	   @Override
	   public void onScrollStateChanged(AbsListView view, int scrollState) {
			  
  		   // Stores the first visible row and its top offset; when no child view exists the offset
  		   // is 0.
  		   iIndex = lv1.getFirstVisiblePosition();
  		   View v = lv1.getChildAt(0);
  		   iTop = (v == null) ? 0 : v.getTop();
	       }
        });
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	public static FragmentBefundeFunktionsdiagnostikKipptisch newInstance() {

		Bundle init_new = new Bundle();

		FragmentBefundeFunktionsdiagnostikKipptisch f = new FragmentBefundeFunktionsdiagnostikKipptisch();
		f.setArguments(init_new);

		return f;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	public void updateDetail(int item) {
		listener.onFragmentBefundeFunktionsdiagnostikKipptischItemSelectedListener(item);
	}

	@Override
	public void onClick(final View v) {
		if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
			// Switches to new-entry mode with the current time. onResume skips the database load
			// because the id is 0.
			lID_Befund = 0;
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");
			onResume();
		}
		
		if (v.equals(view.findViewById(R.id.b_speichern))) {
			// Empty text only shows an error dialog; nothing is written.
			if (et01.getText().toString().equals("")) {

				final AlertDialog alertDialog = new AlertDialog.Builder(
						getActivity()).create();
				alertDialog.setTitle(getString(R.string.fehler_0));

				alertDialog.setMessage(getString(R.string.fehler_19));

				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
					getString(R.string.button_ok),
					new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									alertDialog.cancel();									
								}
					});

				alertDialog.show();

			} else {
				ContentValues werte = new ContentValues();
				werte.put("pat_id", StartActivity.lID_Patient);
				werte.put("typ_id1", Long.toString(5));
				werte.put("typ_id2", Long.toString(0));
				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				// The month is stored zero-based, as Calendar returns it; readers add 1 for
				// display.
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
				werte.put("text1", et01.getText().toString());
				// A selected record is overwritten by id; otherwise a new row is inserted.
				if (lID_Befund != 0) {
					StartActivity.dbConn.update("befunde", werte, "_id = ?",
						new String[] { Long.toString(lID_Befund) });
				} else {
						StartActivity.dbConn.insert("befunde", null, werte);
						/*
						 * Um die ID des eingefügten Datensatzes zu bekommen, wird der letzte
						 * passende Datensatz dieses Patienten abgefragt.
						*/
						Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {
							"_id", "pat_id", "typ_id1", "typ_id2" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
							new String[] { Long.toString(StartActivity.lID_Patient), "5", "0" }, null, null, "_id", null);
						
						// The new id is taken as the largest _id among this patient's matching
						// rows, read from the last row of the ascending _id ordering.
						if (c.moveToLast())
						{
							lID_Befund = c.getLong(0);
						}
						
						c.close();
				}
				// Lets the menu fragment redraw its last shown detail. This view then reloads with
				// the saved record selected.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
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

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Runs only after confirmation; it deletes the selected row and
							// returns the form to new-entry mode with the current time.
							StartActivity.dbConn.delete("befunde", "_id = ?",
									new String[] { Long.toString(lID_Befund) });
							lID_Befund = 0;
							alertDialog.cancel();
							calZeitpunkt = Calendar.getInstance(local);
							StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
							onResume();
						}
					});

			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
					getString(R.string.button_abbruch),
					new DialogInterface.OnClickListener() {

						@Override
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

			final DatePicker dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
			final TimePicker tp1 = (TimePicker)dialog.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);
			final Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			final Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));
			
			// A new entry proposes the current time with minutes rounded down to a quarter hour,
			// so minute 37 becomes (37/15)*15 = 30.
			if (lID_Befund == 0) {
				Calendar calJetzt = Calendar.getInstance(local);
				dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute((calJetzt.get(Calendar.MINUTE)/15)*15);
				
			}
			else	{
				// An existing entry opens the dialog on its stored date and time.
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute((calZeitpunkt.get(Calendar.MINUTE)));
			}
			
			but1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Only the in-memory time changes here; it reaches the database when Speichern
					// is pressed.
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
				    bZeitNeu = true;
					// onResume clears the text field and, for a saved record, refills it from the
					// database. The unsaved text is kept here and put back afterwards, with the
					// cursor at its end.
					String strText = et01.getText().toString();
					onResume();
					bZeitNeu = false;
					et01.setText(strText);
					et01.setSelection(et01.getText().length());
					dialog.cancel();
				}
			});
			
			but2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.cancel();
				}
			});
			dialog.show();
		}
	}
	
	/**
	 * Builds the list rows for the current patient from the same filtered, newest-first query used
	 * by the item click handler. Each row has a date label and the entry text.
	 */
	private ArrayList<BefundeArray> GetBefundeArray()
	{
	   ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
	   
	   Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {
				"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
				new String[] { Long.toString(StartActivity.lID_Patient), "5", "0" }, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
		
	   if (c.moveToFirst()) {
		   do {
			   BefundeArray ba = new BefundeArray();
			   String strHelper = "";
			
			   // The selected record is prefixed with "> " so the user sees which entry the form
			   // shows.
			   if(c.getLong(0) == lID_Befund)
			   {
				   strHelper = strHelper + "> ";
			   }
			
			   // Label format is day.month.year / hour:minute, with the stored zero-based month
			   // shifted by 1. For example, day 7, stored month 2, hour 8 and minute 4 give
			   // "7.3.<year> / 8:04".
			   strHelper = strHelper + c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / " + c.getString(7);
			
			   if(c.getInt(8) < 10)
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
		   } while(c.moveToNext());
	   }
	   c.close();
	   return menue;
	}
}
