/*
 * Lists the appointments of the patient chosen in StartActivity and lets the user add, edit and
 * delete them in dialogs, each with an optional alarm. Rows come from the termine table, filtered
 * by pat_id and sorted newest first. Tapping a row stores its _id in the static lID_Termin.
 * onResume then rebuilds both the list and the enabled state of the three buttons from that id and
 * from StartActivity.lID_Patient. The add and edit dialogs share the dateTermin calendar with a
 * nested date/time picker, and whatever it holds when the user saves becomes the stored columns
 * and the alarm time. Alarms go through AlarmManager to TermineBroadcastReceiver, using the
 * appointment id as the PendingIntent request code, so a later edit or delete can cancel the same
 * alarm.
 */
package com.example.patientenverwaltung;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import full.hirsmi.patientenverwaltung.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The fragment is itself the click listener for its three buttons, and onClick tells them apart by
 * comparing the clicked view with views looked up by id.
 */
public class FragmentTermine extends Fragment implements OnClickListener {
	
	/**
	 * This is the callback target that updateDetail forwards its item number to.
	 */
	private OnItemSelectedListener listener;
	public interface OnItemSelectedListener {
        public void onFragmentTermineItemSelectedListener(int item);
    }
	
	private View view;
	/**
	 * These fields are static, so every instance of the fragment shares them, and onResume
	 * restyles them on each call.
	 */
	private static Button but1,but2, but3;
	/**
	 * This is the id of the selected appointment, where 0 means none is selected. Edit, delete,
	 * the list marker and the alarm request code all read it.
	 */
	public static long lID_Termin;
	/**
	 * The alarm manager is fetched lazily, the first time an alarm is set or cancelled.
	 */
	AlarmManager alarm;
    PendingIntent pendingIntent;
	Locale local;
	/**
	 * Holds the date and time being edited. The add or edit dialog fills it, the picker dialog
	 * overwrites it, and the save handler reads it into the columns and the alarm.
	 */
	Calendar dateTermin;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Stores this fragment's number in StartActivity, and save and delete later pass that
	    // value back to menueFragment.updateDetail.
	    StartActivity.iLetztesFragment = 8; 
	    local = Locale.getDefault();
	    dateTermin = Calendar.getInstance();    
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
         // The inflated view is kept because onResume and onClick look up their widgets in it.
         view = inflater.inflate(R.layout.termine,container, false);
         
         but1 = (Button) view.findViewById(R.id.b_hinzufuegen);
 		 but1.setOnClickListener(this);
 		 
 		 but2 = (Button) view.findViewById(R.id.b_edit);
 		 but2.setOnClickListener(this);
 		 
 		 but3 = (Button) view.findViewById(R.id.b_loeschen);
 		 but3.setOnClickListener(this);
 		 
         return view;      
    }

	@Override
	public void onResume() {
		super.onResume();
		
		// First all three buttons are made unclickable and drawn as white text on white, so they
		// are hidden. The checks below then re-enable only what the current selection allows.
		but1.setClickable(false);
		but1.setBackgroundColor(Color.rgb(255, 255,255));
		but1.setTextColor(Color.rgb(255, 255,255));
		but2.setClickable(false);
		but2.setBackgroundColor(Color.rgb(255, 255,255));
		but2.setTextColor(Color.rgb(255, 255,255));
		but3.setClickable(false);
		but3.setBackgroundColor(Color.rgb(255, 255,255));
		but3.setTextColor(Color.rgb(255, 255,255));
		
		// Adding needs a selected patient; editing and deleting also need a selected appointment.
		// For example, with patient 4 chosen and lID_Termin 0, only the add button turns green and
		// clickable.
		if (StartActivity.lID_Patient != 0) {
			but1.setClickable(true);
			but1.setBackgroundColor(Color.rgb(238, 255,238));
			but1.setTextColor(Color.rgb(0, 0,0));
			if (lID_Termin != 0) {
				but2.setClickable(true);
				but2.setBackgroundColor(Color.rgb(238, 238,255));
				but2.setTextColor(Color.rgb(0, 0,0));
				but3.setClickable(true);
				but3.setBackgroundColor(Color.rgb(255, 238,238));
				but3.setTextColor(Color.rgb(0, 0,0));
			}
		}
		
		
		ListView lv1= (ListView) view.findViewById(R.id.lv_termine);
		
		// The adapter is rebuilt from the database on every call, so calling onResume directly is
		// how the rest of the class refreshes the list.
		ArrayList<TermineArray> menue = GetTermineArray();
		lv1.setAdapter(new TermineAdapter(this.getActivity(), menue));
		lv1.setDividerHeight(5);
		
		lv1.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
				
				Cursor c;
				// Uses the same pat_id filter and the same descending date order as
				// GetTermineArray, so the list position myItemInt addresses the tapped row.
				// Tapping the third entry moves the cursor to position 2.
				c = StartActivity.dbConn.query(true, "termine", new String[] {"_id","pat_id","titel","inhalt","stunde","minute","tag","monat","jahr"}, "pat_id = ?", new String[] {Long.toString(StartActivity.lID_Patient)}, null, null, "jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC", null);
				if(c.moveToPosition(myItemInt)) {
					
					lID_Termin = c.getLong(0);
					
				}
				c.close();
				
				// Calls onResume directly so the "> " marker moves to the tapped row and the edit
				// and delete buttons switch on.
				onResume();
			
			}
		});
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Returns a fragment whose arguments are an empty bundle.
	 */
	public static FragmentTermine newInstance() {
        	Bundle init = new Bundle();
        	FragmentTermine fragment = new FragmentTermine();
        	fragment.setArguments(init);
        	return fragment;
    	}
	
	@Override
	public void onAttach(Activity activity) {
        	super.onAttach(activity);
    	}
	
	/**
	 * Passes the item number on to the listener unchanged.
	 */
	public void updateDetail(int item) {
		listener.onFragmentTermineItemSelectedListener(item);
    }

	@Override
	public void onClick(View v) {
	
	// The three checks are independent ifs, each matching the clicked view against one button of
	// the inflated layout.
	if(v.equals(view.findViewById(R.id.b_hinzufuegen))) {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_termin);
		dialog.setCancelable(false);
		
		final EditText et1 = (EditText)dialog.findViewById(R.id.et_termin);
		et1.setText("");
		et1.requestFocus();
		final EditText et2 = (EditText)dialog.findViewById(R.id.et_beschreibung);
		et2.setText("");
		final CheckBox cb1 = (CheckBox)dialog.findViewById(R.id.cb_alarm);
		cb1.setChecked(false);
		
		Button but1= (Button) dialog.findViewById(R.id.b_ok);
		but1.setBackgroundColor(Color.rgb(238, 255,238));
		but1.setTextColor(Color.rgb(0, 0,0));
		
		Button but2= (Button) dialog.findViewById(R.id.b_abbruch);
		but2.setBackgroundColor(Color.rgb(255, 238,238));
		but2.setTextColor(Color.rgb(0, 0,0));
		
		final Button but3= (Button) dialog.findViewById(R.id.b_zeitpunkt);
		but3.setBackgroundColor(Color.rgb(250, 250,250));
		but3.setTextColor(Color.rgb(0, 0,0));
		
		// A new appointment starts at the current moment in the default locale, and the picker can
		// change it later.
		dateTermin = Calendar.getInstance(local);
		String strHelper = "";
		// Builds the label from day, month plus one and year, then the hour. The minute gets a
		// leading zero below ten, so 9 hours 5 minutes shows as "9:05" and a MONTH value of 2
		// shows as 3.
		strHelper = strHelper + dateTermin.get(Calendar.DAY_OF_MONTH) + "." + (dateTermin.get(Calendar.MONTH)+1) + "." + dateTermin.get(Calendar.YEAR) + " / ";
		if (dateTermin.get(Calendar.MINUTE)<10) {
			strHelper = strHelper + dateTermin.get(Calendar.HOUR_OF_DAY) + ":0" + dateTermin.get(Calendar.MINUTE);
		} else {
			strHelper = strHelper + dateTermin.get(Calendar.HOUR_OF_DAY) + ":" + dateTermin.get(Calendar.MINUTE);
		}
		
		but3.setText(strHelper);
	
		but1.setOnClickListener(new OnClickListener() {
		    @Override
		    public void onClick(View v) {

		    	// Saving is refused only when both title and description are empty; either one
		    	// alone is enough.
		    	if (et1.getText().toString().equals("") && et2.getText().toString().equals("")) {
		    	
		    		final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		    		alertDialog.setTitle(getString(R.string.fehler_0));
		    		alertDialog.setMessage(getString(R.string.fehler_20));
		    		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok),new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int which) { alertDialog.cancel(); }});
		    		alertDialog.show();
		    	
		    	} else {
		    	
				    ContentValues werte = new ContentValues();
				        werte.put("pat_id", Long.toString(StartActivity.lID_Patient));
				        werte.put("titel",  et1.getText().toString());
				        werte.put("inhalt",  et2.getText().toString());
				        werte.put("tag",  dateTermin.get(Calendar.DAY_OF_MONTH));
				        // The month is stored 0-based, exactly as Calendar returns it, and readers
				        // add one only for display.
				        werte.put("monat",  dateTermin.get(Calendar.MONTH));
				        werte.put("jahr",  dateTermin.get(Calendar.YEAR));
					    werte.put("stunde",  dateTermin.get(Calendar.HOUR_OF_DAY));
					    werte.put("minute",  dateTermin.get(Calendar.MINUTE));
					    // alarm_bool is written as the text "1" or "0", which the readers compare
					    // with getInt(...)==1.
					    if (cb1.isChecked()) { werte.put("alarm_bool", "1"); }
					    if (!cb1.isChecked()) { werte.put("alarm_bool", "0"); }
					    StartActivity.dbConn.insert("termine", null, werte);
					    
					    Cursor c;
						long lID_Max;
						
					    // Reads every _id without a sort order and takes the one on the last
					    // returned row as the new selection, which the alarm intent and request
					    // code then use.
					    c = StartActivity.dbConn.query(true, "termine", new String[] {"_id"}, null,null, null, null, null, null);
						if(c.moveToLast()) { lID_Max = c.getLong(0); lID_Termin = lID_Max; }
						c.close();
					
						// Alarm bei true setzen
		    			
					    if (cb1.isChecked()) {
						    
			    			// Falls back to the activity's AlarmManager if none has been fetched
			    			// yet.
			    			if (alarm == null) { alarm = (AlarmManager) getActivity().getSystemService(getActivity().ALARM_SERVICE); }
			    			
			    			int alarmType = AlarmManager.RTC_WAKEUP; // Uhrzeit der Echtzeituhr
		    			    Intent intentToFire = new Intent(getActivity(), TermineBroadcastReceiver.class);
		    			    String strTitel = et1.getText().toString();
		    			    intentToFire.putExtra("_id_termin", lID_Termin);
		    			    intentToFire.putExtra("_id_patient", StartActivity.lID_Patient);
		    			    intentToFire.putExtra("_message", strTitel);
		    			    intentToFire.putExtra("_app_name", getString(R.string.app_name));
		    			    // The request code is the appointment id cast to int, which is what
		    			    // the cancel calls in edit and delete match on, together with the
		    			    // receiver class.
		    			    pendingIntent = PendingIntent.getBroadcast(getActivity(), (int) lID_Termin, intentToFire, PendingIntent.FLAG_IMMUTABLE);
		    			    // The alarm fires at dateTermin's moment in milliseconds since the
		    			    // epoch, including any seconds the calendar still carries.
		    			    alarm.set(alarmType, dateTermin.getTimeInMillis(), pendingIntent);
		    			
					    }
					    
		    			// Hands the stored fragment number back to the menu fragment before the
		    			// dialog closes and the list refreshes.
		    			StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
		    			dialog.cancel();
					    onResume();
					 
		    	}
	        }
	    });
	      
	      
	      // Cancel closes the dialog without writing anything; dateTermin keeps whatever the
	      // picker set.
	      but2.setOnClickListener(new OnClickListener() {
			    @Override
			    public void onClick(View v) {
		    	
			    	dialog.cancel();
		    		onResume();
			    
			    }
		    });
	      
	    but3.setOnClickListener(new OnClickListener() {
			@Override
		    	public void onClick(View v) {
				
				// Opens a second, non-cancellable dialog with date and time pickers on top of the
				// appointment dialog.
				final Dialog dialog01 = new Dialog(getActivity());
				dialog01.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog01.setContentView(R.layout.dialog_zeitpunkt);
				dialog01.setCancelable(false);
				
				final DatePicker dp01 = (DatePicker) dialog01.findViewById(R.id.datePicker1);
				final TimePicker tp01 = (TimePicker) dialog01.findViewById(R.id.timePicker1);
				tp01.setIs24HourView(true);
				
				Button but01 = (Button) dialog01.findViewById(R.id.b_uebernehmen);
				but01.setBackgroundColor(Color.rgb(238, 255, 238));
				
				Button but02 = (Button) dialog01.findViewById(R.id.b_abbruch);
				but02.setBackgroundColor(Color.rgb(255, 238, 238));
				
					// The pickers start from dateTermin's current value, so reopening them shows
					// the last choice.
					dp01.updateDate(dateTermin.get(Calendar.YEAR),dateTermin.get(Calendar.MONTH),dateTermin.get(Calendar.DAY_OF_MONTH));
					tp01.setCurrentHour(dateTermin.get(Calendar.HOUR_OF_DAY));
					tp01.setCurrentMinute(dateTermin.get(Calendar.MINUTE));

				but01.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
								
						// Writes the picked moment back with seconds set to 0, so an alarm fires
						// on the full minute.
						dateTermin.set(dp01.getYear(), dp01.getMonth(), dp01.getDayOfMonth(), tp01.getCurrentHour(), tp01.getCurrentMinute(), 0);
						String strHelper = "";
						strHelper = strHelper + dateTermin.get(Calendar.DAY_OF_MONTH) + "." + (dateTermin.get(Calendar.MONTH)+1) + "." + dateTermin.get(Calendar.YEAR) + " / ";
						if (dateTermin.get(Calendar.MINUTE)<10) {
							strHelper = strHelper + dateTermin.get(Calendar.HOUR_OF_DAY) + ":0" + dateTermin.get(Calendar.MINUTE);
						} else {
							strHelper = strHelper + dateTermin.get(Calendar.HOUR_OF_DAY) + ":" + dateTermin.get(Calendar.MINUTE);
						}
						but3.setText(strHelper);
						// Only the label and dateTermin change here; the database is written when
						// OK is pressed in the outer dialog.
						onResume();
						dialog01.cancel();
							        
					}
				});
						    
						    
				// Closing the picker this way leaves dateTermin and the label untouched.
				but02.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						dialog01.cancel();

					}
				});
	        
				dialog01.show();
	        
		    }
	    });	      

	      dialog.show();
	
	}
	
	// Opens the same dialog layout, pre-filled from the selected appointment.
	if(v.equals(view.findViewById(R.id.b_edit))) {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_termin);
		dialog.setCancelable(false);
		
		final EditText et1 = (EditText)dialog.findViewById(R.id.et_termin);
		final EditText et2 = (EditText)dialog.findViewById(R.id.et_beschreibung);
		final CheckBox cb1 = (CheckBox)dialog.findViewById(R.id.cb_alarm);
		
		Button but1= (Button) dialog.findViewById(R.id.b_ok);
		but1.setBackgroundColor(Color.rgb(238, 255,238));
		but1.setTextColor(Color.rgb(0, 0,0));
		
		Button but2= (Button) dialog.findViewById(R.id.b_abbruch);
		but2.setBackgroundColor(Color.rgb(255, 238,238));
		but2.setTextColor(Color.rgb(0, 0,0));
		
		final Button but3= (Button) dialog.findViewById(R.id.b_zeitpunkt);
		but3.setBackgroundColor(Color.rgb(250, 250,250));
		but3.setTextColor(Color.rgb(0, 0,0));
	
		Cursor c;
		// Looks up the single row whose _id equals lID_Termin. If none is found, the fields stay
		// empty and dateTermin keeps its previous value.
		c = StartActivity.dbConn.query(true, "termine", new String[] {"_id","pat_id","titel","inhalt","stunde","minute","tag","monat","jahr","alarm_bool"}, "_id = ?", new String[] {Long.toString(lID_Termin)}, null, null, null, null);
		if (c.moveToFirst()) {
			
			et1.setText(c.getString(2));
			et2.setText(c.getString(3));
			
			// Column 9 is alarm_bool, so a stored "1" ticks the box.
			if (c.getInt(9)==1) {
				cb1.setChecked(true);
			} else {
				cb1.setChecked(false);
			}
		
			// Rebuilds dateTermin from jahr, monat, tag, stunde and minute (columns 8, 7, 6, 4 and
			// 5) so the label and picker start at the stored time.
			dateTermin.set(c.getInt(8), c.getInt(7), c.getInt(6), c.getInt(4), c.getInt(5));
				
		}
		c.close();
		
		String strHelper = "";
		strHelper = strHelper + dateTermin.get(Calendar.DAY_OF_MONTH) + "." + (dateTermin.get(Calendar.MONTH)+1) + "." + dateTermin.get(Calendar.YEAR) + " / ";
		if (dateTermin.get(Calendar.MINUTE)<10) {
			strHelper = strHelper + dateTermin.get(Calendar.HOUR_OF_DAY) + ":0" + dateTermin.get(Calendar.MINUTE);
		} else {
			strHelper = strHelper + dateTermin.get(Calendar.HOUR_OF_DAY) + ":" + dateTermin.get(Calendar.MINUTE);
		}
		
		but3.setText(strHelper);
	
		et1.requestFocus();
		// Puts the cursor after the existing title so typing appends to it.
		et1.setSelection(et1.getText().length());
		
		but1.setOnClickListener(new OnClickListener() {
			    @Override
			    public void onClick(View v) {

			    	// Applies the same rule as adding: at least one of title or description must
			    	// be filled.
			    	if (et1.getText().toString().equals("") && et2.getText().toString().equals("")) {
			    	
			    		final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			    		alertDialog.setTitle(getString(R.string.fehler_0));
			    		alertDialog.setMessage(getString(R.string.fehler_20));
			    		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok),new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int which) { alertDialog.cancel(); }});
			    		alertDialog.show();
			    	
			    	} else {
			    		
		    			ContentValues werte = new ContentValues();
					        werte.put("pat_id", Long.toString(StartActivity.lID_Patient));
					        werte.put("titel",  et1.getText().toString());
					        werte.put("inhalt",  et2.getText().toString());
					        werte.put("tag",  dateTermin.get(Calendar.DAY_OF_MONTH));
					        werte.put("monat",  dateTermin.get(Calendar.MONTH));
					        werte.put("jahr",  dateTermin.get(Calendar.YEAR));
						    werte.put("stunde",  dateTermin.get(Calendar.HOUR_OF_DAY));
						    werte.put("minute",  dateTermin.get(Calendar.MINUTE));
						    if (cb1.isChecked()) { werte.put("alarm_bool", "1"); }
						    if (!cb1.isChecked()) { werte.put("alarm_bool", "0"); }
						    // Overwrites every column of the row with id lID_Termin, including
						    // pat_id, which is taken from the currently selected patient.
						    StartActivity.dbConn.update("termine", werte, "_id = ?",new String[] {Long.toString(lID_Termin)});
					    	
						    // Saving with the box ticked schedules the alarm again under the same
						    // request code; FLAG_UPDATE_CURRENT puts the edited title into the
						    // extras of an existing PendingIntent.
						    if (cb1.isChecked()) {
						    		
						    			if (alarm == null) { alarm = (AlarmManager) getActivity().getSystemService(getActivity().ALARM_SERVICE); }

						    			int alarmType = AlarmManager.RTC_WAKEUP; // Uhrzeit der Echtzeituhr
					    			    Intent intentToFire = new Intent(getActivity(), TermineBroadcastReceiver.class);
					    			    String strTitel = et1.getText().toString();
					    			    intentToFire.putExtra("_id_termin", lID_Termin);
					    			    intentToFire.putExtra("_id_patient", StartActivity.lID_Patient);
					    			    intentToFire.putExtra("_message", strTitel);
					    			    intentToFire.putExtra("_app_name", getString(R.string.app_name));
					    			    pendingIntent = PendingIntent.getBroadcast(getActivity(), (int) lID_Termin, intentToFire, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
					    			    alarm.set(alarmType, dateTermin.getTimeInMillis(), pendingIntent);
						    			
						    } else {
						    			
						    			// With the box cleared, builds an intent for the same
						    			// receiver class and request code as the scheduling code,
						    			// so AlarmManager.cancel finds the stored alarm, and the
						    			// extras do not matter for the match.
						    			if (alarm == null) { alarm = (AlarmManager) getActivity().getSystemService(getActivity().ALARM_SERVICE); }
						    			// Erstelle einen neuen Intent für den Broadcast-Empfänger
						    			Intent intentToFire = new Intent(getActivity(), TermineBroadcastReceiver.class);
						    			// Definiere ExplicitIntent bzw. eine Aktion, die angemeldete Intent Receiver ausführen
						    			pendingIntent = PendingIntent.getBroadcast(getActivity(), (int) lID_Termin, intentToFire, PendingIntent.FLAG_IMMUTABLE);
						    			// Alarm abbrechen
							    		alarm.cancel(pendingIntent);
							    		// Clearing the selection means onResume disables edit and
							    		// delete again after this save.
							    		lID_Termin = 0;
							    	
						    }
						
						    dialog.cancel();
						    onResume();
						
			    	}
		        }
		    });
		      
		      
		      // Discards the edits; the row in the database is unchanged.
		      but2.setOnClickListener(new OnClickListener() {
				    @Override
				    public void onClick(View v) {
			    	
				    	dialog.cancel();
			    		onResume();
				    
				    }
			    });
		      
		    // This is the same picker flow as in the add dialog, working on the dateTermin that
		    // was loaded from the row.
		    but3.setOnClickListener(new OnClickListener() {
				@Override
			    	public void onClick(View v) {
					
					final Dialog dialog01 = new Dialog(getActivity());
					dialog01.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog01.setContentView(R.layout.dialog_zeitpunkt);
					dialog01.setCancelable(false);
					
					final DatePicker dp01 = (DatePicker) dialog01.findViewById(R.id.datePicker1);
					final TimePicker tp01 = (TimePicker) dialog01.findViewById(R.id.timePicker1);
					tp01.setIs24HourView(true);
					
					Button but01 = (Button) dialog01.findViewById(R.id.b_uebernehmen);
					but01.setBackgroundColor(Color.rgb(238, 255, 238));
					
					Button but02 = (Button) dialog01.findViewById(R.id.b_abbruch);
					but02.setBackgroundColor(Color.rgb(255, 238, 238));
					
					dp01.updateDate(dateTermin.get(Calendar.YEAR),dateTermin.get(Calendar.MONTH),dateTermin.get(Calendar.DAY_OF_MONTH));
					tp01.setCurrentHour(dateTermin.get(Calendar.HOUR_OF_DAY));
					tp01.setCurrentMinute(dateTermin.get(Calendar.MINUTE));

					but01.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
									
							dateTermin.set(dp01.getYear(), dp01.getMonth(), dp01.getDayOfMonth(), tp01.getCurrentHour(), tp01.getCurrentMinute(), 0);
							String strHelper = "";
							strHelper = strHelper + dateTermin.get(Calendar.DAY_OF_MONTH) + "." + (dateTermin.get(Calendar.MONTH)+1) + "." + dateTermin.get(Calendar.YEAR) + " / ";
							if (dateTermin.get(Calendar.MINUTE)<10) {
								strHelper = strHelper + dateTermin.get(Calendar.HOUR_OF_DAY) + ":0" + dateTermin.get(Calendar.MINUTE);
							} else {
								strHelper = strHelper + dateTermin.get(Calendar.HOUR_OF_DAY) + ":" + dateTermin.get(Calendar.MINUTE);
							}
							but3.setText(strHelper);
							onResume();
							dialog01.cancel();
								        
						}
					});
							    
							    
					but02.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {

							dialog01.cancel();

						}
					});
		        
					dialog01.show();
		        
			    }
		    });	      

		      dialog.show();
		
		}
	
    // Asks for confirmation before anything is removed.
    if(v.equals(view.findViewById(R.id.b_loeschen))) {
    	
    	final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		alertDialog.setTitle(getString(R.string.frage_0));
		alertDialog.setMessage(getString(R.string.frage_4));
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok),new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int which) { 
		
			// Deletes by lID_Termin, the appointment selected when the confirm button is pressed.
			StartActivity.dbConn.delete("termine", "_id = ?",new String[] {Long.toString(lID_Termin)});
	    	
			// Erstelle neuen Alarm-Service
			if (alarm == null) { alarm = (AlarmManager) getActivity().getSystemService(getActivity().ALARM_SERVICE); }
			// Erstelle einen neuen Intent für den Broadcast-Empfänger
			Intent intentToFire = new Intent(getActivity(), TermineBroadcastReceiver.class);
			// Definiere ExplicitIntent bzw. eine Aktion, die angemeldete Intent Receiver ausführen
			pendingIntent = PendingIntent.getBroadcast(getActivity(), (int) lID_Termin, intentToFire, PendingIntent.FLAG_IMMUTABLE);
			// Alarm abbrechen
    		alarm.cancel(pendingIntent);
    		// Resetting the selection to 0 keeps edit and delete disabled, since the row no longer
    		// exists.
    		lID_Termin = 0;
		  	
			alertDialog.cancel();
			// Notifies the menu fragment, then refreshes this list without the deleted row.
			StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
			onResume();
			
		}});
		// The negative button only closes the question, so the row and the alarm stay.
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch),new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int which) { alertDialog.cancel(); }});
		alertDialog.show();

	}
	}
	
	/**
	 * Builds one list entry per appointment of the selected patient, newest first by year, month,
	 * day, hour and minute.
	 */
	private ArrayList<TermineArray> GetTermineArray() {
		
		ArrayList<TermineArray> menue = new ArrayList<TermineArray>();
		
		// Definiere Cursor c
		Cursor c;
		
		// Fülle die Terminliste
		c = StartActivity.dbConn.query(true, "termine", new String[] {"_id","pat_id","titel","inhalt","stunde","minute","tag","monat","jahr","alarm_bool"}, "pat_id = ?", new String[] {Long.toString(StartActivity.lID_Patient)}, null, null, "jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC", null);
		if(c.moveToFirst()) {
			do{
				
				TermineArray ta = new TermineArray();
				String strHelper = "";
				
				// Prefixes "> " to the row whose _id equals the selection, so the user sees which
				// appointment edit and delete act on.
				if (lID_Termin == c.getLong(0)) {
					strHelper = strHelper + "> ";
				}
				
				// Builds the date label from columns 6, 7 and 8, with the month shown one higher
				// than stored, then the hour from column 4.
				strHelper = strHelper + c.getInt(6) + "." + (c.getInt(7)+1) + "." + c.getInt(8) + " / " + c.getInt(4);
				if (c.getInt(5)<10) {
					strHelper = strHelper  + ":0" + c.getInt(5);
				} else {
					strHelper = strHelper  + ":" + c.getInt(5);
				}
				ta.setDatum(strHelper);
				
				strHelper = "";
				strHelper = strHelper + c.getString(2);
				// Joins title and description with " - " only when both are non-empty. For
				// example, "Kontrolle" and "Blutdruck" become "Kontrolle - Blutdruck", while
				// "Kontrolle" with an empty description stays "Kontrolle".
				if(!(c.getString(2).toString().equals("")) && !(c.getString(3).toString().equals(""))) {strHelper = strHelper + " - ";}
				strHelper = strHelper + c.getString(3);
				ta.setTitel(strHelper);
				
		        // Sets the alarm label only for rows whose alarm_bool is 1; other rows leave it
		        // unset.
		        if (c.getInt(9)==1) {ta.setAlarm(getString(R.string.termine_alarm));}
		        
				menue.add(ta);
				
			}while(c.moveToNext());
		} 	
		c.close();
		
		// Gebe die Liste zurück
		return menue;
	}

}
