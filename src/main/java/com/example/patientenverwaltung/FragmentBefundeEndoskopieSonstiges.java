/*
 * Android fragment that lists, adds, edits and deletes free-text endoscopy findings of type 21/0
 * for the patient held in StartActivity.lID_Patient, stored in the befunde_endoskopie table
 * through StartActivity.dbConn. onResume is the central refresh: it reloads the selected finding
 * into the text field and the time button, enables or greys out the controls, and rebuilds the
 * list. Each click handler changes the selection or time state and then calls onResume again to
 * redraw. The selected id and the list scroll position are static, so they are shared by every
 * instance of the fragment, while calZeitpunkt is recreated in onCreateView.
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

public class FragmentBefundeEndoskopieSonstiges extends Fragment implements OnClickListener
{
	private OnItemSelectedListener listener;
	private View view;
	private Button but01,but02,but03,but04;
	private EditText et01;
	private Locale local;
	
	/**
	 * Time of the finding being edited or added; a save splits it into day, 0-based month, year,
	 * hour and minute in data1 to data5.
	 */
	private static Calendar calZeitpunkt;
	/**
	 * _id of the selected finding; 0 means no row is selected, so the next save inserts instead of
	 * updating.
	 */
	private static long lID_Befund = 0;
	/**
	 * Pixel offset of the first visible list row; with index it is passed to setSelectionFromTop
	 * on each rebuild.
	 */
	private static int top = 0;
	private static int index = 0;
	
	/**
	 * Set only while the time dialog triggers onResume, so that reloading the stored row does not
	 * overwrite the time the user just picked.
	 */
	private boolean bZeitNeu = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.befunde_endoskopie_sonstiges, container, false);
		
		but01 = (Button)view.findViewById(R.id.b_hinzufuegen);
		but01.setOnClickListener(this);
		
		but02 = (Button)view.findViewById(R.id.b_speichern);
		but02.setOnClickListener(this);
		
		but03 = (Button)view.findViewById(R.id.b_loeschen);
		but03.setOnClickListener(this);
		
		et01 = (EditText)view.findViewById(R.id.et_befund);
		
		but04 = (Button)view.findViewById(R.id.b_zeitpunkt);
		but04.setOnClickListener(this);
		
		// The default locale is kept so that later resets of calZeitpunkt use the same locale.
		local = Locale.getDefault();		
		calZeitpunkt = Calendar.getInstance(local);
		
		return view;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// Every button starts white on white and unclickable, and the inputs disabled; the patient
		// and finding checks below re-enable only what applies.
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
		
		if (lID_Befund != 0)
		{
			// Filtering by pat_id as well as _id means a finding id left over from another patient
			// finds no row and is cleared below.
			Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] 
			{
		        "_id",                          //0
				"text1",
				"data1",
				"data2",
				"data3",
				"data4",
				"data5",
				
				"pat_id"                        //7
			},
			
			"_id = ? AND pat_id = ?",
			
			new String[] {Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
			
			if (c.moveToFirst())
			{
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());
				
				if (bZeitNeu == false)
				{
					// Calendar.set takes year, month, day, hour, minute, so the column indices are
					// read as data3, data2, data1, data4, data5. Example: data1=5, data2=2 gives
					// the 5th of the third month, because the month is stored 0-based.
					calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
				}
				
				bZeitNeu = false;
			}
			else
			{
				// The selected row no longer exists for this patient, so the fragment falls back
				// to new-entry mode.
				lID_Befund = 0;
			}
			
			c.close();
		}
		
		// Only the minute is zero-padded. For example, hour 9 and minute 4 give "9:04", and minute
		// 12 gives "9:12". The month is shown 1-based.
		if (calZeitpunkt.get(Calendar.MINUTE) > 9)
		{
			but04.setText("" + calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + calZeitpunkt.get(Calendar.MINUTE));
		}
		else
		{
			but04.setText("" + calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + calZeitpunkt.get(Calendar.MINUTE));
		}
		
		// Add, save and editing need a selected patient; delete also needs a selected finding.
		if (StartActivity.lID_Patient != 0)
		{
			but01.setClickable(true);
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
		
		final ListView lv1 = (ListView)view.findViewById(R.id.lv_befunde);
		
		ArrayList<BefundeArray> menue = GetBefundeArray();
		lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
		lv1.setDividerHeight(3);
		lv1.setSelectionFromTop(index, top);
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng)
			{
				// Same filter and sort order as GetBefundeArray, so the clicked position myItemInt
				// maps to the same row shown in the list.
				Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] 
				{
			        "_id",                          //0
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
				
				new String[] {Long.toString(StartActivity.lID_Patient), "21", "0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
				
				// When the position exists, onResume runs here and again after the cursor closes;
				// when it does not, only the second call redraws with the old selection.
				if (c.moveToPosition(myItemInt))
				{
					lID_Befund = c.getLong(0);
					
					onResume();
				}
				
				c.close();	
				
				onResume();	
			};
		});

		lv1.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {}

			// Scroll position is saved only when the scroll state changes; the first row's top is
			// 0 if no child view exists yet.
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				index = lv1.getFirstVisiblePosition();
				View v = lv1.getChildAt(0);
				top = (v == null) ? 0 : v.getTop();
			}
		});
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	/**
	 * Creates the fragment with an empty arguments bundle; all state comes from the static fields
	 * and StartActivity.
	 */
	public static FragmentBefundeEndoskopieSonstiges newInstance()
	{
		Bundle bundle = new Bundle();
		FragmentBefundeEndoskopieSonstiges fragment = new FragmentBefundeEndoskopieSonstiges();
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}
	
	public interface OnItemSelectedListener
	{
		public void onFragmentBefundeEndoskopieSonstigesItemSelectedListener(int item);
	}
	
	public void updateDetail(int item)
	{
		listener.onFragmentBefundeEndoskopieSonstigesItemSelectedListener(item);
	}
	
	@Override
	public void onClick(View v)
	{
		// The four checks are independent ifs, each comparing the clicked view with the button
		// looked up again in the inflated layout.
		if (v.equals(view.findViewById(R.id.b_hinzufuegen)))
		{
			// Clearing the id switches to new-entry mode, so the next save inserts; the time
			// resets to now.
			lID_Befund = 0;		
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");
			
			onResume();
		}
		
		if (v.equals(view.findViewById(R.id.b_speichern)))
		{
			// Empty text shows an error dialog and nothing is written.
			if (et01.getText().toString().equals(""))
			{
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			    alertDialog.setTitle(getString(R.string.fehler_0));
			    alertDialog.setMessage(getString(R.string.fehler_19));
			    
				alertDialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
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
				// Type ids are stored as the strings "21" and "0", the same values the queries
				// pass as selection arguments.
				werte.put("typ_id1", Long.toString(21));
				werte.put("typ_id2", Long.toString(0));
				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				// The Calendar month is stored 0-based, which is why onResume and GetBefundeArray
				// add 1 for display.
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
				werte.put("text1", et01.getText().toString());	
				
				// With a selected id the row is updated by _id only; otherwise a new row is
				// inserted and its id is recovered below.
				if (lID_Befund != 0)
				{
					StartActivity.dbConn.update("befunde_endoskopie", werte, "_id = ?", new String[]{Long.toString(lID_Befund)});
				}
				else
				{
					StartActivity.dbConn.insert("befunde_endoskopie", null, werte);
					
					Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] 
					{
				        "_id",                          //0
				        "pat_id",
				        "typ_id1",
				        "typ_id2"
					},
					
					"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
					
					new String[] {Long.toString(StartActivity.lID_Patient), "21", "0"}, null, null, "_id", null);
					
					// The new row's id is taken as the last row of this patient's type 21/0
					// findings in query order, sorted by _id.
					if (c.moveToLast())
					{
						lID_Befund = c.getLong(0);
					}
					
					c.close();
				}
				
				// Passes StartActivity.iLetztesFragment to the menu fragment's updateDetail before
				// this fragment redraws.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				
				onResume();
			}
		}
		
		if (v.equals(view.findViewById(R.id.b_loeschen)))
		{
			// Deletion happens only from the positive button; the negative button just closes the
			// dialog.
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		    alertDialog.setTitle(getString(R.string.frage_0));
		    alertDialog.setMessage(getString(R.string.frage_4));
		    
			alertDialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
			{
		    	public void onClick(DialogInterface dialog, int which)
		        {
		    		// Deletes by _id alone; the delete button is clickable only while a finding
		    		// for the current patient is selected.
		    		StartActivity.dbConn.delete("befunde_endoskopie", "_id = ?", new String[]{Long.toString(lID_Befund)});
		    		
		    		lID_Befund = 0;
		    		
		    		alertDialog.cancel();
		    		
		    		// After deletion the form returns to new-entry mode with the current time.
		    		calZeitpunkt = Calendar.getInstance(local);
		    		
		    		StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
		    		
		    		onResume();
		        }
		    });
			
			alertDialog.setButton(Dialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener()
			{
			    public void onClick(DialogInterface dialog, int which)
			    {
			    	alertDialog.cancel();
			    }
			});
			
			alertDialog.show();
		}
		
		if (v.equals(view.findViewById(R.id.b_zeitpunkt)))
		{
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
			// Not cancelable, so the dialog closes only through its two buttons.
			dialog.setCancelable(false);
			
			final DatePicker dp1 = (DatePicker)dialog.findViewById(R.id.datePicker1);
			final TimePicker tp1 = (TimePicker)dialog.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);
			
			Button but1 = (Button)dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			
			Button but2 = (Button)dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));
			
			// A new entry is preset to now, with minutes rounded down to a quarter hour. For
			// example, minute 38 gives 38 / 15 * 15 = 30. An existing entry is preset to its
			// stored time.
			if (lID_Befund == 0)
			{
				Calendar calJetzt = Calendar.getInstance(local);
				
				dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));							
				tp1.setCurrentMinute(calJetzt.get(Calendar.MINUTE) / 15 * 15);
			}
			else
			{	
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));							
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));		
			}		
			
			but1.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The picked values go only into calZeitpunkt; nothing reaches the database
					// until save is pressed.
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
					
					// bZeitNeu keeps onResume from overwriting the picked time. The text is saved
					// first because onResume resets the field to the stored or empty text, which
					// would drop unsaved edits. bZeitNeu is cleared again in case onResume found
					// no row.
					bZeitNeu = true;
					String strText = et01.getText().toString();
					onResume();
					bZeitNeu = false;
					et01.setText(strText);
					et01.setSelection(et01.getText().length());
					
					dialog.cancel();		
				}
			});
			
			but2.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dialog.cancel();
				}
			});
			
			dialog.show();	
		}
	}
	
	/**
	 * Builds one list entry per type 21/0 finding of the current patient, newest first by year,
	 * month, day, hour and minute.
	 */
	private ArrayList<BefundeArray> GetBefundeArray()
	{
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
		
		Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] 
		{
	        "_id",                          //0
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
		
		new String[] {Long.toString(StartActivity.lID_Patient), "21", "0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
		
		String strHelper;
		
		if (c.moveToFirst())
		{
			do
			{
				BefundeArray ba = new BefundeArray();		
				strHelper = "";
				
				// "> " marks the entry that is currently selected.
				if (c.getLong(0) == lID_Befund)
				{
					strHelper = strHelper + "> ";
				}
				
				// Date label from the column values. For example, data1=5, data2=2, hour 9 and
				// minute 4 give "5.3.<year> / 9:04".
				strHelper = strHelper + c.getString(4) + ".";
				strHelper = strHelper + (c.getInt(5) + 1) + ".";
				strHelper = strHelper + c.getString(6) + " " + "/" + " ";
				strHelper = strHelper + c.getString(7);
				
				// Only the minute is padded to two digits, matching the time button text.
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
