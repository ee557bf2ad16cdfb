/*
 * Manages the time-stamped text findings of one endoscopy type (typ_id1 11, typ_id2 0) for the
 * patient held in StartActivity.lID_Patient: a list of existing entries, a text field, a date/time
 * button, and add, save and delete buttons. onResume is the single refresh routine; every action
 * changes the static selection or time and then calls it again, so the form, button states and
 * list always follow from lID_Befund, calZeitpunkt and the current patient. All reads and writes
 * go through the shared StartActivity.dbConn, and after saving or deleting,
 * StartActivity.menueFragment is told to refresh as well.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import full.hirsmi.patientenverwaltung.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class FragmentBefundeEndoskopieSomnoendoskopie extends Fragment
	implements OnClickListener {

	/**
	 * Static so the list scroll position and the selected entry's _id (0 meaning a new, unsaved
	 * entry) survive when a fresh instance of this fragment is created.
	 */
	private static int top=0, index=0;
	private static long lID_Befund=0;
	
	private Button but01, but02, but03, but04;
	private EditText et01;
	/**
	 * Also static, so the picked timestamp outlives the fragment instance, while the bZeitNeu
	 * flag, an instance field, only protects it during one refresh.
	 */
	private static Calendar calZeitpunkt;
	private boolean bZeitNeu=false;
	
	private Locale local;
	
	// Elemente fuer onCreateView
	private View view;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		
		view = inflater.inflate(R.layout.befunde_endoskopie_somnoendoskopie, container, false);

	    but01=(Button) view.findViewById(R.id.b_hinzufuegen);
	    but01.setOnClickListener(this);

	    but02=(Button) view.findViewById(R.id.b_speichern);
	    but02.setOnClickListener(this);
	    
	    but03=(Button) view.findViewById(R.id.b_loeschen);
	    but03.setOnClickListener(this);
	    
	    et01=(EditText) view.findViewById(R.id.et_befund);

	    but04=(Button) view.findViewById(R.id.b_zeitpunkt);
	    but04.setOnClickListener(this);

	    local=Locale.getDefault();
		calZeitpunkt=Calendar.getInstance(local);
		
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Every button and the inputs are first reset to a disabled look (white text on white, not
		// clickable) and are only re-enabled further down when the state allows, so a repeated
		// call never leaves a stale enabled button.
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

		
		// Reloads the selected entry, restricted to the current patient; if it no longer matches
		// that patient (for example after the patient changed), the selection falls back to a new
		// entry.
		if(lID_Befund!=0){
			Cursor c=StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] {"_id", "text1", "data1", "data2", "data3",
					"data4", "data5", "pat_id"}, "_id = ? AND pat_id = ?", new String[] {Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)},
					null, null, null, null);
		
			if(c.moveToFirst()){
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());
				if(!bZeitNeu){
					// Column positions in this query are 2 = data1 (day), 3 = data2 (month, stored
					// 0-based as Calendar.MONTH), 4 = data3 (year), 5 = data4 (hour), 6 = data5
					// (minute), so this passes year, month, day, hour, minute in Calendar.set
					// order. Skipped when bZeitNeu is set, so a time just picked in the dialog is
					// not overwritten by the stored one.
					calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
				}
				bZeitNeu=false;
			}else{
				lID_Befund=0;
			}
			c.close();
		
		}
		
			// Minutes below 10 get a leading zero and the month is shown 1-based, e.g. hour 9 and
			// minute 5 display as "9:05".
			if(calZeitpunkt.get(Calendar.MINUTE)>9){
			but04.setText(calZeitpunkt.get(Calendar.DATE)+"."+(calZeitpunkt.get(Calendar.MONTH)+1)+"."+calZeitpunkt.get(Calendar.YEAR)+
				" / "+calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":"+calZeitpunkt.get(Calendar.MINUTE));
			}else{
				but04.setText(calZeitpunkt.get(Calendar.DATE)+"."+(calZeitpunkt.get(Calendar.MONTH)+1)+"."+calZeitpunkt.get(Calendar.YEAR)+
					" / "+calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":0"+calZeitpunkt.get(Calendar.MINUTE));
			}
	
		
		// Adding, saving and editing need a selected patient; deleting additionally needs an
		// existing entry.
		if(StartActivity.lID_Patient!=0){

			but01.setClickable(true);
			but01.setBackgroundColor(Color.rgb(238,255,238));
			but01.setTextColor(Color.rgb(0,0,0));
			but02.setClickable(true);
			but02.setBackgroundColor(Color.rgb(238,255,238));
			but02.setTextColor(Color.rgb(0,0,0));
		    et01.setEnabled(true);
		    but04.setEnabled(true);
		    if(lID_Befund!=0){
		    	but03.setClickable(true);
		    	but03.setBackgroundColor(Color.rgb(255,238,238));
		    	but03.setTextColor(Color.rgb(0,0,0));
		    }
		}
		
		final ListView lv1=(ListView) view.findViewById(R.id.lv_befunde);
		ArrayList<BefundeArray> menue=GetBefundeArray();
		lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
		lv1.setDividerHeight(3);
		// Restores the scroll position recorded by the scroll listener, since the adapter is
		// rebuilt on every refresh.
		lv1.setSelectionFromTop(index, top);
		lv1.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
				
				// Repeats the query and ordering of GetBefundeArray so that the clicked list
				// position maps to the same row and thus to its _id.
				Cursor c=StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] {"_id", "pat_id", "typ_id1",
						"typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"},
						"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "11", "0"},
						null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
				if(c.moveToPosition(myItemInt)){
					lID_Befund=c.getLong(0);
					onResume();				
				}				
				c.close();
				onResume();
			}
		});
		
		lv1.setOnScrollListener(new OnScrollListener() {
	    	public void onScrollStateChanged(AbsListView view, int scrollState) {
	    		
	        	// Records the first visible position and its pixel offset whenever the scroll
	        	// state changes, for the restore above.
	        	index = lv1.getFirstVisiblePosition();
	    		View v = lv1.getChildAt(0);
	    		top = (v == null) ? 0 : v.getTop();
	    		
	    	}
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
			}
	    });
	}
	
	public void onPause() {
		super.onPause();
	}

	/**
	 * Creates the fragment with an empty argument bundle; all state comes from the static fields
	 * and StartActivity.
	 */
	public static FragmentBefundeEndoskopieSomnoendoskopie newInstance() {
		Bundle init = new Bundle();
		
		FragmentBefundeEndoskopieSomnoendoskopie fragment = new FragmentBefundeEndoskopieSomnoendoskopie();
		fragment.setArguments(init);
		return fragment;
	}
	
	  @Override
	  public void onAttach(Activity activity)
	  {
		  super.onAttach(activity);
	  }
	  
	  private OnItemSelectedListener listener;
	  
	  public interface OnItemSelectedListener {
		    public void onFragmentBefundeEndoskopieSomnoendoskopieItemSelectedListener(int myItemInt);
	  }
		    
	  
	  
		public void updateDetail(int i)
		{
			listener.onFragmentBefundeEndoskopieSomnoendoskopieItemSelectedListener(i);
		}

	/**
	 * Buttons are told apart by comparing the clicked view with the views found by id in this
	 * fragment's layout.
	 */
	public void onClick(View v) {
		
		if (v.equals((Button) view.findViewById(R.id.b_hinzufuegen))) {
			// Starts a new entry: clearing the selection makes the next save insert instead of
			// update, and the time is reset to now.
			lID_Befund=0;
			
	    	calZeitpunkt=Calendar.getInstance();

        	et01.setText("");

			onResume();
		}
		
		if (v.equals((Button) view.findViewById(R.id.b_speichern))) {

			// An empty text is refused with an error dialog and nothing is written.
			if (et01.getText().toString().equals("")){
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		    alertDialog.setTitle(getString(R.string.fehler_0));
		    alertDialog.setMessage(getString(R.string.fehler_19));
		    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
		      public void onClick(DialogInterface dialog, int which) {
		        alertDialog.cancel();
		      }
		    });
			alertDialog.show();
			}else{

			ContentValues werte = new ContentValues();
			werte.put("pat_id", StartActivity.lID_Patient);
			werte.put("typ_id1", Long.toString(11));
			werte.put("typ_id2", Long.toString(0));
			werte.put("data1", calZeitpunkt.get(Calendar.DATE));
			// The month is stored 0-based as Calendar returns it; display code adds 1.
			werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
			werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
			werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
			werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
			werte.put("text1", et01.getText().toString());
		    
			// A selected entry is updated in place, otherwise a new row is inserted and becomes
			// the selection.
			if(lID_Befund!=0){
				StartActivity.dbConn.update("befunde_endoskopie", werte, "_id = ?", new String[] {Long.toString(lID_Befund)});
			}else{
				StartActivity.dbConn.insert("befunde_endoskopie", null, werte);
				// After an insert the new row is taken as the last row matching the patient and
				// type; this query is ordered by _id, so that relies on the database returning
				// rows in _id order.
				Cursor c=StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] {"_id", "pat_id", "typ_id1", "typ_id2"},
						"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "11", "0"},
						null, null, "_id", null);
				if(c.moveToLast()){
					lID_Befund=c.getLong(0);
				}
				c.close();
			}
			// The menu fragment refreshes before this form is refreshed, so both reflect the
			// write.
			StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
			onResume();
			}
		}
		
		if (v.equals((Button) view.findViewById(R.id.b_loeschen))) {
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		    alertDialog.setTitle(getString(R.string.frage_0));
		    alertDialog.setMessage(getString(R.string.frage_4));
		    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
		      public void onClick(DialogInterface dialog, int which) {
		    	  // The delete runs only after confirmation; it then clears the selection and
		    	  // resets the time to now so the form shows a new entry.
		    	  StartActivity.dbConn.delete("befunde_endoskopie", "_id = ?", new String[] {Long.toString(lID_Befund)});
					  lID_Befund=0;
			        alertDialog.cancel();
			    	calZeitpunkt=Calendar.getInstance(local);
					StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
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

		if (v.equals((Button) view.findViewById(R.id.b_zeitpunkt))){
			final Dialog dialog=new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
			dialog.setCancelable(false);

			final DatePicker dp1=(DatePicker) dialog.findViewById(R.id.datePicker1);
			final TimePicker tp1=(TimePicker) dialog.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);
			Button but1=(Button) dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238,255,238));
			Button but2=(Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255,238,238));

			// For a new entry the dialog starts at the current time with minutes rounded down to a
			// quarter hour, e.g. 37 becomes (37/15)*15 = 30; for an existing entry it shows the
			// stored time unchanged.
			if(lID_Befund==0){
		    	Calendar calJetzt=Calendar.getInstance(local);
		    	dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DATE));
		    	tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
		    	tp1.setCurrentMinute((calJetzt.get(Calendar.MINUTE)/15)*15);
			}else{				
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DATE));
		    	tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
		    	tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));				
			}			

			but1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Applies the picked time and sets bZeitNeu so the following onResume keeps it
					// rather than reloading the stored time.
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
					bZeitNeu=true;
					// onResume clears the text field and reloads the stored text, so the typed,
					// unsaved text is kept here and put back afterwards.
					String strText = et01.getText().toString();
					onResume();
					bZeitNeu=false;
					et01.setText(strText);
					et01.setSelection(et01.getText().length());
					dialog.cancel();
				}
			});
			
			but2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					dialog.cancel();
				}
			});
			dialog.show();			
		}
	}
	
	/**
	 * Builds the list rows, newest first, by sorting on year, month, day, hour and minute
	 * descending.
	 */
	private ArrayList<BefundeArray> GetBefundeArray(){
		ArrayList<BefundeArray> menue=new ArrayList<BefundeArray>();
		
		Cursor c=StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] {"_id", "pat_id", "typ_id1",
				"typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"},
				"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "11", "0"},
				null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
		if(c.moveToFirst()){
			do{
				BefundeArray ba=new BefundeArray();
				String strHelper="";

				// Marks the currently selected entry with a "> " prefix.
				if(c.getLong(0)==lID_Befund){
					strHelper=strHelper+"> ";
				}

				// Produces "day.month.year / hour:minute" with the month made 1-based and a
				// zero-padded minute, e.g. month 0 shows as 1 and minute 7 as ":07".
				strHelper=strHelper+c.getString(4)+"."+(c.getInt(5)+1)+"."+c.getString(6)+" / "+c.getString(7);
				if(c.getInt(8)<10){
					strHelper=strHelper+":0";
				}else{
					strHelper=strHelper+":";
				}				
				strHelper=strHelper+c.getString(8);
				ba.setDatum(strHelper);

				ba.setTitel(c.getString(9));
				menue.add(ba);
			}while(c.moveToNext());
		}
		c.close();
		return menue;
	}
}
