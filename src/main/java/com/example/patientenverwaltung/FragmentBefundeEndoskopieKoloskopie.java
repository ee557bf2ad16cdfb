/*
 * Shows, creates, edits and deletes the current patient's rows in the befunde_endoskopie table
 * that carry typ_id1 5 and typ_id2 0, each holding a free text plus a timestamp split into day,
 * zero-based month, year, hour and minute. onResume serves as the refresh routine: the click
 * handlers change the selected id or the timestamp and then call it to reload the editor, set the
 * buttons and rebuild the list. The selected id, the editing timestamp and the list scroll
 * position are static, so every instance shares them and they outlive the view. After a save or
 * delete the menu fragment is asked to refresh its detail for the last shown fragment.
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

public class FragmentBefundeEndoskopieKoloskopie extends Fragment implements View.OnClickListener{
	
	private View 						view;
	private Button						but01;
	private Button						but02;
	private Button						but03;
	private Button						but04;
	private EditText					et01;
	/**
	 * Id of the finding being edited; 0 means a new, unsaved entry, so the next save inserts
	 * instead of updating.
	 */
	private static long 				lID_Befund = 0;
	/**
	 * Timestamp of the entry being edited; written to data1..data5 on save and loaded back from
	 * them in onResume.
	 */
	private static Calendar				calZeitpunkt;
	/**
	 * Set true only while onResume runs after the time dialog, so the freshly picked time is not
	 * overwritten by the stored one.
	 */
	private boolean						bZeitNeu = false;
	private Locale						local;
	/**
	 * Pixel offset of the first visible list row, saved on scroll and restored together with index
	 * when the list is rebuilt.
	 */
	private static int					top = 0;
	/**
	 * Adapter position of the first visible list row.
	 */
	private static int					index = 0;

	public interface OnItemSelectedListener{
		public void onFragmentBefundeEndoskopieKoloskopieItemSelectedListener(int item);
	}
	private OnItemSelectedListener listener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.befunde_endoskopie_koloskopie, container, false);
		
		but01 = ((Button)view.findViewById(R.id.b_hinzufuegen));
		but01.setOnClickListener(this);
		but02 = ((Button)view.findViewById(R.id.b_speichern));
		but02.setOnClickListener(this);
		but03 = ((Button)view.findViewById(R.id.b_loeschen));
		but03.setOnClickListener(this);
		et01 = ((EditText)view.findViewById(R.id.et_befund));
		but04 = ((Button)view.findViewById(R.id.b_zeitpunkt));
		but04.setOnClickListener(this);
		
		local = Locale.getDefault();
		// Starts at the current time; onResume replaces it only when a stored entry is found for
		// lID_Befund.
		calZeitpunkt = Calendar.getInstance(local);
		
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Buttons zuruecksetzen
		but01.setClickable(false);
		// White text on a white background hides the disabled buttons as well as making them
		// unclickable; they get their colours back below once a patient is selected.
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
		
		// Cleared first so that a new entry, or an id that no longer matches a row, shows an empty
		// editor.
		et01.setText("");
		
		if (lID_Befund != 0){
			// The filter also checks pat_id, so an id remembered from another patient finds no row
			// and is reset to 0 below.
			Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] {
					"_id",
					"text1", 
					"data1", 
					"data2", 
					"data3",
					"data4", 
					"data5", 
					"pat_id" 
					}, 
					"_id = ? AND pat_id = ?", 
					new String[] {
							Long.toString(lID_Befund), 
							Long.toString(StartActivity.lID_Patient) 
							},
					null, null, null, null
					);
			if (c.moveToFirst()){
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());
				if (bZeitNeu == false){
					// Positions follow the projection: 4 is data3 (year), 3 is data2 (month), 2 is
					// data1 (day), 5 is data4 (hour), 6 is data5 (minute).
					calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
				}
				bZeitNeu = false;
			} else{
					lID_Befund = 0;
			}
			c.close();
			
		}
			
		// Minutes below 10 get a leading zero, e.g. minute 5 at hour 14 shows as 14:05; the stored
		// month is zero-based, hence the +1.
		if (calZeitpunkt.get(Calendar.MINUTE) > 9){
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + 
					(calZeitpunkt.get(Calendar.MONTH)+1) + "." + 
					calZeitpunkt.get(Calendar.YEAR) + " / " + 
					calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + 
					calZeitpunkt.get(Calendar.MINUTE));
		} else{
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + 
					(calZeitpunkt.get(Calendar.MONTH)+1) + "." + 
					calZeitpunkt.get(Calendar.YEAR) + " / " + 
					calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + 
					calZeitpunkt.get(Calendar.MINUTE));
		}
		

		// Add and save need a selected patient; delete additionally needs a stored entry.
		if (StartActivity.lID_Patient != 0){
			but01.setClickable(true);
			but01.setBackgroundColor(Color.rgb(238, 255, 238));
			but01.setTextColor(Color.rgb(0, 0, 0));
			but02.setClickable(true);
			but02.setBackgroundColor(Color.rgb(238, 255, 238));
			but02.setTextColor(Color.rgb(0, 0, 0));
			et01.setEnabled(true);
			but04.setEnabled(true);
			if (lID_Befund != 0){
				but03.setClickable(true);
				but03.setBackgroundColor(Color.rgb(255, 238, 238));
				but03.setTextColor(Color.rgb(0, 0, 0));
			}
		}
		
		final ListView lv1 = ((ListView)view.findViewById(R.id.lv_befunde));
		// Rebuilt on every refresh so the list shows the latest saves and deletes and moves the
		// selection marker.
		ArrayList<BefundeArray> menue = GetBefundeArray();
		
		BefundeAdapter adapter = new BefundeAdapter(getActivity(), menue);
		lv1.setAdapter(adapter);
		lv1.setDividerHeight(3);
		// Restores the scroll position recorded by the scroll listener, since setting a new
		// adapter would otherwise jump to the top.
		lv1.setSelectionFromTop(index, top);
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt,long myLng) {
				// Repeats the filter and ordering of GetBefundeArray, so the clicked position maps
				// to the same row that the list shows there.
				Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] {
						"_id",
						"pat_id",
						"typ_id1",
						"typ_id2",
						"data1", 
						"data2", 
						"data3",
						"data4", 
						"data5", 
						"text1", 
						"text2", 
						"text3", 
						"text4", 
						"text5"
						}, 
						"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", 
						new String[] {
							Long.toString(StartActivity.lID_Patient),
							"5", 
							"0" 
							},
						null, null, 
						"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", 
						null);
					// The clicked row becomes the edited entry; the refresh then loads its text
					// and time.
					if (c.moveToPosition(myItemInt)){
						lID_Befund = c.getLong(0);
						onResume();
					}
				c.close();
				onResume();
			}
		});
		
		lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// Records the position whenever the scroll state changes so the next rebuild keeps
				// the view in place.
				index = lv1.getFirstVisiblePosition();
		        View v = lv1.getChildAt(0);
		        top = (v == null) ? 0 : v.getTop();
			}
			
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {				
			}
		});
		
		
	}

	@Override
	public void onPause() {
		super.onPause();
	}

    public static FragmentBefundeEndoskopieKoloskopie newInstance() {
		Bundle args = new Bundle();
		final FragmentBefundeEndoskopieKoloskopie f = new FragmentBefundeEndoskopieKoloskopie();
		f.setArguments(args);
		return f;
	}
	
	@Override
	public void onAttach(Activity activity) {
	    super.onAttach(activity);
	}	
	
	/**
	 * Passes item to the assigned listener, which has to be set before this is called.
	 */
	public void updateDetail(int item) {
		listener.onFragmentBefundeEndoskopieKoloskopieItemSelectedListener(item);
    }
	
	
	public void onClick(View v) {
		if (v.equals((Button)view.findViewById(R.id.b_hinzufuegen))){
			// Add starts a new entry: id 0 makes the next save insert, and the time resets to now.
			lID_Befund = 0;
			calZeitpunkt = Calendar.getInstance();

			et01.setText("");
			onResume();
		}
		if (v.equals((Button)view.findViewById(R.id.b_speichern))){
			// An empty text is refused with an error dialog and nothing is written.
			if (et01.getText().toString().equals("")){
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(getString(R.string.fehler_0));
				alertDialog.setMessage(getString(R.string.fehler_19));
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						alertDialog.cancel();
					}
				});
				alertDialog.show();
				
			} else{
				ContentValues werte = new ContentValues();
				
				werte.put("pat_id", StartActivity.lID_Patient);
				// The type ids are stored as the strings "5" and "0", the same values every query
				// here filters on.
				werte.put("typ_id1", Long.toString(5));
				werte.put("typ_id2", Long.toString(0));
				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				// Calendar months are zero-based, so January is stored as 0; the display code adds
				// 1.
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
				
				werte.put("text1", et01.getText().toString());
				
				// A known id updates that row in place; otherwise a new row is inserted and its id
				// looked up so later saves update it instead of inserting again.
				if (lID_Befund != 0){
					StartActivity.dbConn.update("befunde_endoskopie", werte, 
							"_id = ?", 
							new String[] {
									Long.toString(lID_Befund) 
									});
					
				} else{
					StartActivity.dbConn.insert("befunde_endoskopie", null, werte);
					Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] {
							"_id",
							"pat_id",
							"typ_id1",
							"typ_id2"
							}, 
							"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", 
							new String[] {
									Long.toString(StartActivity.lID_Patient), 
									"5", 
									"0" 
									},
							null, null, "_id", null);
					// With ORDER BY _id, the last row is taken as the just-inserted one; this
					// depends on SQLite returning rows in _id order.
					if (c.moveToLast()){
						lID_Befund = (c.getLong(0));
					}
					c.close();
				}
				
				// Lets the menu fragment refresh after the data changed.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
			
				// Reloads the saved entry and redraws the list with the marker on it.
				onResume();
			}
		}
		if (v.equals((Button)view.findViewById(R.id.b_loeschen))){
			// Deleting asks for confirmation; only the positive button removes the row.
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok),new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					StartActivity.dbConn.delete("befunde_endoskopie", 
							"_id = ?", 
							new String[] {
									Long.toString(lID_Befund) 
									});
					// After deleting, the editor returns to a new entry with the current time.
					lID_Befund = 0;
					alertDialog.cancel();
					calZeitpunkt = Calendar.getInstance(local);
					
					StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
					onResume();
				}
			});
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch),new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					alertDialog.cancel();
				}
			});
			alertDialog.show();
		}				
		if(v.equals((Button)view.findViewById(R.id.b_zeitpunkt))){		

			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.dialog_zeitpunkt);
	        dialog.setCancelable(false);
	        final DatePicker dp1 = (DatePicker)dialog.findViewById(R.id.datePicker1);
	        final TimePicker tp1 = (TimePicker)dialog.findViewById(R.id.timePicker1);
	        tp1.setIs24HourView(true);
	        Button but1 = (Button)dialog.findViewById(R.id.b_uebernehmen);
	        but1.setBackgroundColor(Color.rgb(238, 255, 238));
	        Button but2 = (Button)dialog.findViewById(R.id.b_abbruch);
	        but2.setBackgroundColor(Color.rgb(255, 238, 238));
	        // A new entry starts the pickers at the current time with minutes rounded down to a
	        // quarter hour, e.g. 37 / 15 * 15 = 30; an existing entry starts at its stored time.
	        if (lID_Befund == 0){
	        	Calendar calJetzt = Calendar.getInstance(local);
	        	dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
	        	tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calJetzt.get(Calendar.MINUTE) / 15 * 15);
	        } else{
	        	dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
	        	tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));				
	        }
			but1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// Only the editing timestamp changes here; the database is written on the next
					// save.
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
					
					// Keeps onResume from replacing the picked time with the stored one.
					bZeitNeu = true;
					
					// onResume clears or reloads the text field, so unsaved edits are kept here
					// and put back afterwards.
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
	 * Builds one list row per finding of the current patient, newest first by year, month, day,
	 * hour and minute.
	 */
	private ArrayList<BefundeArray> GetBefundeArray(){
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
		Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] {
				"_id",
				"pat_id",
				"typ_id1",
				"typ_id2",
				"data1", 
				"data2", 
				"data3",
				"data4", 
				"data5", 
				"text1", 
				"text2", 
				"text3", 
				"text4", 
				"text5"
				}, 
				"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", 
				new String[] {
					Long.toString(StartActivity.lID_Patient),
					"5", 
					"0" 
					},
				null, null, 
				"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", 
				null);
			if (c.moveToFirst()){
				do{
					BefundeArray ba = new BefundeArray();
					String strHelper = "";
					// The entry being edited is marked with a leading "> ".
					if (c.getLong(0) == lID_Befund){
						strHelper = strHelper + "> ";
					}
					// Shown as day.month.year / hour:minute with the zero-based month raised by 1
					// and minutes under 10 padded, e.g. stored month 0, hour 9, minute 5 gives
					// month 1 and 9:05.
					strHelper = strHelper + c.getString(4) + "." + (c.getInt(5)+1) + "." + c.getString(6) + " / " 
							+ c.getString(7);
					if (c.getInt(8) < 10){
						strHelper = strHelper + ":0";
					} else{
						strHelper = strHelper + ":";
					}
					strHelper = strHelper + c.getString(8);
					ba.setDatum(strHelper);
					// The title is the free text from text1.
					ba.setTitel(c.getString(9));
					menue.add(ba);
				} while (c.moveToNext());
			}
		c.close();
		return menue;
	}

}
