/*
 * Lets the user view, add, edit and delete dated free-text findings of one fixed type (typ_id1
 * "4", typ_id2 "0") for the patient currently selected in StartActivity, stored in the
 * befunde_endoskopie table through StartActivity.dbConn. onResume is the central refresh: it
 * resets the form, reloads the selected record, formats the time button, enables controls
 * depending on patient and record, and rebuilds the list. The button handlers change the shared
 * state (selected record id, chosen time) and then call onResume to redraw. The selected record,
 * the chosen time and the list scroll position are static, so they outlive a single fragment
 * instance.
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

public class FragmentBefundeEndoskopieEnteroskopie extends Fragment implements View.OnClickListener {
	
	/**
	 * Pixel offset of the first visible list row, saved on scroll and restored on the next rebuild
	 * together with index.
	 */
	private static int					top 		= 0;
	private static int					index 		= 0;
	/**
	 * Id of the record shown in the form; 0 means no record is selected and a save will insert a
	 * new row.
	 */
	private static long					lID_Befund	= 0;
	/**
	 * Set only while the time dialog's apply button calls onResume, so the freshly picked time is
	 * not overwritten by the time stored in the database.
	 */
	private boolean						bZeitNeu	= false;
	
	private EditText					et01;
	
	private Button						but01;
	private Button						but02;
	private Button						but03;
	private Button						but04;
	
    /**
     * Time of the finding being edited; its fields are written to data1 to data5 on save, with the
     * month kept 0-based as Calendar returns it.
     */
    private static Calendar				calZeitpunkt;

	private Locale						local;
    
    private View						view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
    	view = inflater.inflate(R.layout.befunde_endoskopie_enteroskopie, container, false);
        	
    	but01			= (Button) view.findViewById(R.id.b_hinzufuegen);
    	but01.setOnClickListener(this);
    	
    	but02 			= (Button) view.findViewById(R.id.b_speichern);
    	but02.setOnClickListener(this);
        
    	but03 			= (Button) view.findViewById(R.id.b_loeschen);
    	but03.setOnClickListener(this);

		et01 			= (EditText) view.findViewById(R.id.et_befund);

    	but04 			= (Button) view.findViewById(R.id.b_zeitpunkt);
    	but04.setOnClickListener(this);
    	
		local = Locale.getDefault();
		// Each new view starts with the current time, replacing any time kept in the static field.
		calZeitpunkt = Calendar.getInstance(local);
 
        return view;
		
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	
    	// All controls are first made inert (the buttons white on white), then re-enabled further
    	// down only when a patient is selected, so a missing patient leaves the form unusable.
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

    	// The lookup also filters on the current patient, so a selected id left over from another
    	// patient finds nothing and is reset to 0.
    	if (lID_Befund != 0) {
    		
        	Cursor c 	= StartActivity.dbConn.query(true, "befunde_endoskopie"
					,new String[] {"_id","text1","data1","data2","data3","data4","data5","pat_id"}
				   					,"_id = ? AND pat_id = ?", new String[] {Long.toString(lID_Befund),Long.toString(StartActivity.lID_Patient)}
				   					, null, null, null, null);
        	if (c.moveToFirst()) {
        		et01.setText(c.getString(1));
        		et01.setSelection(et01.getText().length());
        		
        		// Column indexes follow the projection: data3 (4) is the year, data2 (3) the
        		// month, data1 (2) the day, data4 (5) the hour and data5 (6) the minute.
        		if (bZeitNeu == false)  				calZeitpunkt.set(c.getInt(4),c.getInt(3),c.getInt(2),c.getInt(5),c.getInt(6));
        		
        		bZeitNeu = false;
        		
        	} else {  		lID_Befund = 0;  }

			c.close();
		}

    	// Minutes below 10 get a leading zero, so hour 9 and minute 5 show as "9:05" rather than
    	// "9:5".
    	if (calZeitpunkt.get(Calendar.MINUTE) > 9) {
    		but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH)+"."+(calZeitpunkt.get(Calendar.MONTH) + 1)+"."+calZeitpunkt.get(Calendar.YEAR)+" / "+calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":"+calZeitpunkt.get(Calendar.MINUTE));
    	} else {
    		but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH)+"."+(calZeitpunkt.get(Calendar.MONTH) + 1)+"."+calZeitpunkt.get(Calendar.YEAR)+" / "+calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":0"+calZeitpunkt.get(Calendar.MINUTE));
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
    		
    		// Delete is offered only when a record is loaded, because it removes the row with id
    		// lID_Befund.
    		if (lID_Befund != 0) {
    			but03.setClickable(true);
    			but03.setBackgroundColor(Color.rgb(255, 238, 238));
    			but03.setTextColor(Color.rgb(0, 0, 0));
    		}
    	}
    	
		// The adapter is rebuilt on every refresh, so the "> " marker and newly saved rows show at
		// once.
		final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
		
		ArrayList<BefundeArray> menue = GetBefundeArray();

		lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
		lv1.setDividerHeight(3);
		
		// Restores the scroll position saved by the scroll listener, so rebuilding the list does
		// not jump back to the top.
		lv1.setSelectionFromTop(index, top);
		
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
        		// Repeats GetBefundeArray's filter and sort order exactly, so the clicked position
        		// matches the same cursor row; a change to one query must be copied to the other.
        		Cursor c 	= StartActivity.dbConn.query(true, "befunde_endoskopie"
           					,new String[] {"_id","pat_id","typ_id1","typ_id2","data1","data2","data3","data4","data5","text1","text2","text3","text4","text5"}
           					,"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?"
               				, new String[] {Long.toString(StartActivity.lID_Patient),"4","0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
        		if (c.moveToPosition(myItemInt) == true) {
        			lID_Befund = c.getLong(0);
        			onResume();
        		}
				c.close();
				
            	// Also runs when the position is not found, in which case the form is just redrawn
            	// with the previous selection.
            	onResume();
            }
        });

        lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
        	
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	        }
			
			// Position and offset are stored only when the scroll state changes, not on every
			// scroll event.
			public void onScrollStateChanged(AbsListView view, int scrollState) {
		        index = lv1.getFirstVisiblePosition();
		        
		        View v 	= lv1.getChildAt(0);
		        top 		= (v == null) ? 0 : v.getTop();
		    }
		});
        
    }
    
    @Override
    public void onPause() {
        super.onPause();
        
    }
    
    public static FragmentBefundeEndoskopieEnteroskopie newInstance() {
        Bundle args 	= new Bundle();
        FragmentBefundeEndoskopieEnteroskopie fragment 	= new FragmentBefundeEndoskopieEnteroskopie();
        fragment.setArguments(args);
        return fragment;
    }
    
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	public interface OnItemSelectedListener {
		 public void onFragmentBefundeEndoskopieEnteroskopieItemSelectedListener(int iID);
	}
	private OnItemSelectedListener listener;
	
	public void updateDetail(int iID) {
		listener.onFragmentBefundeEndoskopieEnteroskopieItemSelectedListener(iID);
	}

	@Override
	public void onClick(View v) {
		
		// Each branch compares the clicked view against a fresh lookup of its id in the inflated
		// layout.
		if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
        	
			lID_Befund		= 0;
			// Starts a new, unsaved finding dated now; the next save inserts because the id is 0.
			calZeitpunkt	= Calendar.getInstance();
			
			et01.setText("");
			
			onResume();
        }
		
		if (v.equals(view.findViewById(R.id.b_speichern))) {
        	
			// An empty text is rejected with an error dialog and nothing is written.
			if (et01.getText().toString().equals("")) {
				
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				   alertDialog.setTitle		(getString(R.string.fehler_0));
				   alertDialog.setMessage	(getString(R.string.fehler_19));    
				   alertDialog.setButton	(AlertDialog.BUTTON_POSITIVE,getString(R.string.button_ok), new DialogInterface.OnClickListener() {
																													public void onClick(DialogInterface dialog, int which) {
																													alertDialog.cancel();
																												}});
				   alertDialog.show();	
				
			} else {
			
				ContentValues werte = new ContentValues();
				
				werte.put("pat_id", StartActivity.lID_Patient);
				// The type ids are stored as strings, matching the string arguments used by every
				// query in this class.
				werte.put("typ_id1", Long.toString(4L));
				werte.put("typ_id2", Long.toString(0L));
				
				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
								
				werte.put("text1", et01.getText().toString());
				
				if (lID_Befund != 0) {
					StartActivity.dbConn.update	("befunde_endoskopie", werte, "_id = ?" , new String[] {Long.toString(lID_Befund)});
				} else {
					StartActivity.dbConn.insert	("befunde_endoskopie", null, werte);
					
					Cursor c 	= StartActivity.dbConn.query(true, "befunde_endoskopie"
							,new String[] {"_id","pat_id","typ_id1","typ_id2"}
							,"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient)
																  ,"4"
																  ,"0"}, null, null, "_id", null);
					// After an insert, the new row is taken as the last one the sorted query
					// returns; this relies on the database returning rows in _id order,
					// since ORDER BY _id is given.
					if (c.moveToLast() == true) {
						lID_Befund = c.getLong(0);
					}
					
					c.close();
				}
				
				// Tells the menu fragment to refresh the last shown detail, so other views pick up
				// the changed data.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				
				onResume();
			}
        }
		
		if (v.equals(view.findViewById(R.id.b_loeschen))) {
        	
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			   alertDialog.setTitle		(getString(R.string.frage_0));
			   alertDialog.setMessage	(getString(R.string.frage_4));    
			   alertDialog.setButton	(AlertDialog.BUTTON_POSITIVE,getString(R.string.button_ok), new DialogInterface.OnClickListener() {
																												public void onClick(DialogInterface dialog, int which) {
																													// The delete runs only after the user confirms;
																													// afterwards the form falls back to a new finding
																													// dated now.
																													StartActivity.dbConn.delete	("befunde_endoskopie", "_id = ?" , new String[] {Long.toString(lID_Befund)});
																													lID_Befund	= 0;
																													alertDialog.cancel();
																													calZeitpunkt = Calendar.getInstance(local);
																													StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
																													onResume();
			   																									}});
			   alertDialog.setButton	(AlertDialog.BUTTON_NEGATIVE,getString(R.string.button_abbruch), new DialogInterface.OnClickListener() {
								                                                                            	public void onClick(DialogInterface dialog, int which) {
								                                                                            	alertDialog.cancel();
																												}});
			   alertDialog.show();	
        }
		
		if (v.equals(view.findViewById(R.id.b_zeitpunkt))) {
        	
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
			// The dialog cannot be dismissed by touching outside it or by pressing back, so it
			// closes only through its two buttons.
			dialog.setCancelable(false);
			
			final DatePicker dp1	= (DatePicker) dialog.findViewById(R.id.datePicker1);
			final TimePicker tp1	= (TimePicker) dialog.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);
			
			Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			
			Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));
			
			// A new finding starts the pickers at the current time rounded down to a quarter hour,
			// e.g. minute 37 gives 37/15 = 2, then 2*15 = 30; an existing one shows its stored
			// time.
			if (lID_Befund == 0) {
				
				final Calendar calJetzt = Calendar.getInstance(local);

		        dp1.updateDate(calJetzt.get(Calendar.YEAR),calJetzt.get(Calendar.MONTH),calJetzt.get(Calendar.DAY_OF_MONTH));
		        tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
		        tp1.setCurrentMinute((calJetzt.get(Calendar.MINUTE)/15)*15);
		        
			} else {

		        dp1.updateDate(calZeitpunkt.get(Calendar.YEAR),calZeitpunkt.get(Calendar.MONTH),calZeitpunkt.get(Calendar.DAY_OF_MONTH));
		        tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
		        tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
		        
			}
			
			but1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					// DatePicker months are 0-based like Calendar's, so the value passes through
					// unchanged.
					calZeitpunkt.set(dp1.getYear(),dp1.getMonth(),dp1.getDayOfMonth(),tp1.getCurrentHour(),tp1.getCurrentMinute());
					bZeitNeu = true;
					// onResume clears the text field and reloads the stored text, so the typed but
					// unsaved text is kept here and written back after the refresh.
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
	
	private ArrayList<BefundeArray> GetBefundeArray() {
		
		// Sorting by year, month, day, hour and minute, each descending, lists the newest finding
		// first.
		Cursor c 	= StartActivity.dbConn.query(true, "befunde_endoskopie"
					   					,new String[] {"_id"
													  ,"pat_id"
													  ,"typ_id1"
													  ,"typ_id2"
													  ,"data1"
													  ,"data2"
													  ,"data3"
													  ,"data4"
													  ,"data5"
								  					  ,"text1"
								  					  ,"text2"
								  					  ,"text3"
								  					  ,"text4"
								  					  ,"text5"}
				   					,"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient)
																  					   ,"4"
																  					   ,"0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
		
		
		
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
		
		if (c.moveToFirst()) {
			
			do {
				
				BefundeArray	ba			= new BefundeArray();

				String strHelper = "";

				// The currently selected record is marked with a leading "> " in the list.
				if (c.getLong(0) == lID_Befund) 	strHelper += "> ";

			    // Builds a label like "day.month.year / hour:minute", adding 1 to the stored
			    // 0-based month, so a stored month 0 is shown as 1.
			    strHelper += c.getString(4)+"."+
			    			(c.getInt(5) + 1)+"."+
			    			c.getString(6)+" / "+
			    			c.getString(7);
			    
			    // The minute is padded as in onResume, so hour 14 and minute 5 become "14:05".
			    if (c.getInt(8) < 10) {
			    	strHelper = strHelper+":0";
			    } else {
			    	strHelper = strHelper+":";
			    }
			    
			    strHelper += c.getString(8);
			    
			    ba.setDatum	(strHelper);
				
				// The finding's text (text1) becomes the entry's title beneath the date label.
				ba.setTitel	(c.getString(9));
				
				menue.add(	ba);
	
			} while (c.moveToNext());

		}
		
		c.close();
		
		return menue;  
	}

}
