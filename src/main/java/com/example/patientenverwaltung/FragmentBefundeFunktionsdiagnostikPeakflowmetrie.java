/*
 * Lists, creates, edits and deletes the current patient's rows in the "befunde" table whose
 * typ_id1 is 13 and typ_id2 is 0; each row keeps a timestamp in data1 to data5 and its text in
 * text1. onResume rebuilds the whole screen from the static selection state and the database. Each
 * button handler changes that state and then calls onResume to redraw. After a save or delete,
 * StartActivity.menueFragment.updateDetail is called with StartActivity.iLetztesFragment. Until a
 * patient is chosen, the buttons stay white on white and cannot be clicked.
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

public class FragmentBefundeFunktionsdiagnostikPeakflowmetrie extends Fragment implements View.OnClickListener {

	private Button but01,but02,but03,but04;
	private EditText et01;
	/**
	 * Id of the selected row, where 0 means no row is selected. Because it is static, it outlives
	 * this view and is shared by every instance of the fragment.
	 */
	private static long lID_Befund=0;
	private Locale local;
	/**
	 * Timestamp shown on but04 and written on save. It is static and is replaced with the current
	 * time each time the view is created.
	 */
	private static Calendar calZeitpunkt;
	/**
	 * top and index hold the list's first visible position and its pixel offset. The scroll
	 * listener saves them and onResume restores them.
	 */
	private static int top=0;
	private static int index=0;

	private OnItemSelectedListener listener;
	private View view;
	/**
	 * True only while a time chosen in the picker is being applied, so that onResume does not
	 * overwrite it with the stored timestamp.
	 */
	private boolean bZeitNeu=false;

	@Override
  public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
  }

	@Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.befunde_funktionsdiagnostik_peakflowmetrie, container, false);

		// Einstellungen der Buttons
		but01=(Button)view.findViewById(R.id.b_hinzufuegen);
		but01.setOnClickListener(this);
		but02=(Button)view.findViewById(R.id.b_speichern);
		but02.setOnClickListener(this);
		but03=(Button)view.findViewById(R.id.b_loeschen);
		but03.setOnClickListener(this);
		et01=(EditText)view.findViewById(R.id.et_befund);
		but04=(Button)view.findViewById(R.id.b_zeitpunkt);
		but04.setOnClickListener(this);

		local=Locale.getDefault();
		calZeitpunkt=Calendar.getInstance(local);

		return view;
	}

  @Override
  public void onResume()
  {
    super.onResume();
    
    // Every control starts disabled, and the buttons are hidden as white text on white. The
    // patient and selection checks further down turn them back on.
    but01.setClickable(false);
    but01.setBackgroundColor(Color.rgb(0xFF, 0xFF, 0xFF));
    but01.setTextColor(Color.rgb(0xFF, 0xFF, 0xFF));
    but02.setClickable(false);
    but02.setBackgroundColor(Color.rgb(0xFF, 0xFF, 0xFF));
    but02.setTextColor(Color.rgb(0xFF, 0xFF, 0xFF));
    but03.setClickable(false);
    but03.setBackgroundColor(Color.rgb(0xFF, 0xFF, 0xFF));
    but03.setTextColor(Color.rgb(0xFF, 0xFF, 0xFF));
    
    et01.setEnabled(false);
    but04.setEnabled(false);
    
    et01.setText("");

		// The query also matches pat_id, so a selected id that belongs to another patient, or a
		// deleted row, falls into the else branch and clears the selection.
		if(lID_Befund!=0)
		{
	    Cursor c=StartActivity.dbConn.query(true, "befunde", new String[]
	        {"_id","text1","data1","data2","data3",
	        "data4","data5",
	        "pat_id"},
	        "_id = ? AND pat_id = ?",
	        new String[]{Long.toString(lID_Befund),Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
	    if(c.moveToFirst())
	    {
	    	et01.setText(c.getString(1));
	    	et01.setSelection(et01.getText().length());
				// Calendar.set takes year, month, day, hour, minute, which are cursor columns 4,
				// 3, 2, 5 and 6 (data3, data2, data1, data4, data5). The month is stored
				// zero-based, just as Calendar returns it.
				if(!bZeitNeu) calZeitpunkt.set(c.getInt(4),c.getInt(3),c.getInt(2),c.getInt(5),c.getInt(6));
				bZeitNeu=false;
			}
	    else lID_Befund=0;
	    c.close();
		}

		// Pads minutes below 10, so minute 5 shows as "14:05" rather than "14:5". MONTH gets 1
		// added because Calendar counts months from 0.
		if(calZeitpunkt.get(Calendar.MINUTE)>9)
		{
		    but04.setText((calZeitpunkt.get(Calendar.DATE))+"."
		    +(calZeitpunkt.get(Calendar.MONTH)+1)+"."
		    +calZeitpunkt.get(Calendar.YEAR)+" / "
		    +calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":"
		    +calZeitpunkt.get(Calendar.MINUTE));
		}
		else
		{
		    but04.setText((calZeitpunkt.get(Calendar.DATE))+"."
		    +(calZeitpunkt.get(Calendar.MONTH)+1)+"."
		    +calZeitpunkt.get(Calendar.YEAR)+" / "
		    +calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":0"
		    +calZeitpunkt.get(Calendar.MINUTE));
		}
		
		// Patient gewählt
		if(StartActivity.lID_Patient!=0)
		{
			but01.setClickable(true);
			but01.setBackgroundColor(Color.rgb(0xEE, 0xFF, 0xEE));
			but01.setTextColor(Color.rgb(0, 0, 0));
	    but02.setClickable(true);
	    but02.setBackgroundColor(Color.rgb(0xEE, 0xFF, 0xEE));
	    but02.setTextColor(Color.rgb(0, 0, 0));
	    
	    et01.setEnabled(true);
	    but04.setEnabled(true);
	    
	    // Delete is offered only when a stored row is selected.
	    if(lID_Befund!=0)
	    {
	      but03.setClickable(true);
	      but03.setBackgroundColor(Color.rgb(0xFF, 0xEE, 0xEE));
	      but03.setTextColor(Color.rgb(0, 0, 0));
	    }
		}
		ListView lv1=(ListView)view.findViewById(R.id.lv_befunde);
		
    ArrayList<BefundeArray> menue= GetBefundeArray();

    BefundeAdapter adapter=new BefundeAdapter(getActivity(),menue);
			
    lv1.setAdapter(adapter);
    lv1.setDividerHeight(3);
    // Restores the scroll position saved by onScrollStateChanged, since the adapter is rebuilt on
    // every resume.
    lv1.setSelectionFromTop(index,top);
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
		    @Override
		    public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng)
		    {
	        // Same filter and sort order as GetBefundeArray, so the clicked list position maps to
	        // the same cursor row.
	        Cursor c=StartActivity.dbConn.query(true, "befunde", new String[]
	                {"_id","pat_id","typ_id1","typ_id2",
	                  "data1","data2","data3",
	                  "data4","data5",
	                  "text1","text2","text3","text4","text5"},
	                  "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", 
	                  new String[]{Long.toString(StartActivity.lID_Patient),
	                  "13","0"}, 
	                  null, null, 
	                  "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
		        
	        if(c.moveToPosition(myItemInt))
	        {
	        	lID_Befund=c.getLong(0);
	        	onResume();
	        }
          c.close();
	        onResume();
		    } 
		});
		
    lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView view,int firstVisibleItem,int visibleItemCount,int totalItemCount) {}

        @Override
        public void onScrollStateChanged(AbsListView view,int scrollState)
    	  {
    	     // Saves the first visible item and its top offset; an empty list gives offset 0.
    	     index=lv1.getFirstVisiblePosition();
           View v=lv1.getChildAt(0);
           top=(v==null)?0:v.getTop();
        }
    });
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
  }

	/**
	 * Builds the fragment with an empty arguments bundle.
	 */
	public static FragmentBefundeFunktionsdiagnostikPeakflowmetrie newInstance()
	{
    Bundle args=new Bundle();
    FragmentBefundeFunktionsdiagnostikPeakflowmetrie fragment=new FragmentBefundeFunktionsdiagnostikPeakflowmetrie();
    fragment.setArguments(args);
    return fragment;
  }

	public interface OnItemSelectedListener
	{
    void onFragmentBefundeFunktionsdiagnostikPeakflowmetrieItemSelectedListener(int iGruppe);
  }

  @Override
	public void onAttach(Activity activity)
	{
    super.onAttach(activity);
  }	

  public void updateDetail(int iGruppe)
  {  
    listener.onFragmentBefundeFunktionsdiagnostikPeakflowmetrieItemSelectedListener(iGruppe);
  }

	@Override
	public void onClick(View v)
	{
		// Button "Neuer Befund"
		if(v.equals(view.findViewById(R.id.b_hinzufuegen)))
		{
			lID_Befund=0;
      // A new row starts at the current time, and its text is cleared before redrawing.
      calZeitpunkt=Calendar.getInstance();
      
      et01.setText("");
      onResume();
		}

		// Button "Befund speichern"
		if(v.equals(view.findViewById(R.id.b_speichern)))
		{
			// An empty text is refused with an error dialog, and nothing is written.
			if(et01.getText().toString().equals(""))
			{
				final AlertDialog alertDialog=new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(getString(R.string.fehler_0));
				alertDialog.setMessage(getString(R.string.fehler_19));
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,getString(R.string.button_ok),
				new DialogInterface.OnClickListener()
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
				ContentValues werte=new ContentValues();
		  	werte.put("pat_id", StartActivity.lID_Patient);
		  	// The type ids are stored as the strings "13" and "0", the same values the queries
		  	// match on.
		  	werte.put("typ_id1",Long.toString(13L));
		  	werte.put("typ_id2",Long.toString(0L));
			  werte.put("data1", calZeitpunkt.get(Calendar.DATE));
			  // The month is written zero-based; the list and the button add 1 when they show it.
			  werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
			  werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
			  werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
			  werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
			  werte.put("text1",et01.getText().toString());

			  if(lID_Befund != 0)
			  {
	    		StartActivity.dbConn.update("befunde", werte, "_id = ?", new String[]{Long.toString(lID_Befund)});
			  }
			  else
			  {
	    		StartActivity.dbConn.insert("befunde",null, werte);
  		    // After an insert, the new row is taken as the last row of this patient and type in
  		    // _id-sorted query order, so the fresh record becomes the selected one.
  		    Cursor c=StartActivity.dbConn.query(true, "befunde", new String[]
  		        {"_id","pat_id","typ_id1","typ_id2"},
  		        "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
  		        new String[]{Long.toString(StartActivity.lID_Patient),
  		        "13","0"}, 
  		        null, null, "_id", null);
  		    if(c.moveToLast())
  		    {
  		    	lID_Befund=c.getLong(0);
  		    }
					c.close();	    
			  }

			  // Asks the menu fragment to refresh the last shown detail, so other views see the
			  // changed rows.
			  StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
      onResume();
			}
		}

		// Button "Befund löschen"
		if(v.equals(view.findViewById(R.id.b_loeschen)))
		{
			final AlertDialog alertDialog=new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,getString(R.string.button_ok),
			new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
		    	// Deletes by _id only. The selection is then cleared and the timestamp reset to
		    	// now before redrawing.
		    	StartActivity.dbConn.delete("befunde","_id = ?",new String[]{Long.toString(lID_Befund)});
		    	lID_Befund=0;
					alertDialog.cancel();
					
					calZeitpunkt=Calendar.getInstance(local);
					
	        StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
					onResume();
				}
			});
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,getString(R.string.button_abbruch),
			new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					alertDialog.cancel();
				}
			});
			alertDialog.show();
		}

		// Button Zeitpunkt
		if(v.equals(view.findViewById(R.id.b_zeitpunkt)))
		{
    	final Dialog dialog=new Dialog(getActivity());
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	dialog.setContentView(R.layout.dialog_zeitpunkt);
    	// The dialog cannot be cancelled, so only the accept or abort button closes it.
    	dialog.setCancelable(false);
    	
    	final DatePicker dp1=(DatePicker)dialog.findViewById(R.id.datePicker1);
    	final TimePicker tp1=(TimePicker)dialog.findViewById(R.id.timePicker1);
    	tp1.setIs24HourView(true);
    	
    	final Button but1=(Button)dialog.findViewById(R.id.b_uebernehmen);
    	but1.setBackgroundColor(Color.rgb(0xEE, 0xFF, 0xEE));
    	final Button but2=(Button)dialog.findViewById(R.id.b_abbruch);
    	but2.setBackgroundColor(Color.rgb(0xFF, 0xEE, 0xEE));

    	// With no row selected, the picker opens at the current time.
    	if(lID_Befund ==0)
    	{
    		Calendar calJetzt=Calendar.getInstance(local);
  	    
        dp1.updateDate(calJetzt.get(Calendar.YEAR),calJetzt.get(Calendar.MONTH),calJetzt.get(Calendar.DATE));
        tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
        // Rounds the minute down to a quarter hour by integer division: minute 37 gives 37/15 = 2,
        // and 2*15 = 30.
        tp1.setCurrentMinute(calJetzt.get(Calendar.MINUTE)/15*15);
    	}
    	else
    	{
        dp1.updateDate(calZeitpunkt.get(Calendar.YEAR),calZeitpunkt.get(Calendar.MONTH),calZeitpunkt.get(Calendar.DATE));
        tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
        tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
    	}

    	
    	but1.setOnClickListener(new View.OnClickListener()
    	{
		    @Override
		    public void onClick(View v)
		    {
		  	  // Takes the picked date and time into calZeitpunkt. bZeitNeu stops onResume from
		  	  // reloading the stored timestamp over it, and the flag is cleared right after the
		  	  // call.
		  	  calZeitpunkt.set(dp1.getYear(),dp1.getMonth(),
		  		dp1.getDayOfMonth(),
		  		tp1.getCurrentHour(),
		  		tp1.getCurrentMinute());
		  	  bZeitNeu=true;
		      // onResume reloads text1 from the database, or clears it when no row is selected.
		      // The typed text is saved here and put back afterwards, so unsaved edits survive the
		      // redraw.
		      String strText = et01.getText().toString();
		      onResume();
		      bZeitNeu=false;
		      et01.setText(strText);
		      et01.setSelection(et01.getText().length());
		      dialog.cancel();
		    }
    	});
    	but2.setOnClickListener(new View.OnClickListener()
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
   * Builds one list entry per row of this patient and type, newest first: year, then month, day,
   * hour and minute, all descending. The selected row gets a "> " prefix. The date label is
   * day.month+1.year / hour:minute; only the minute is zero-padded, so day 7, month 0, hour 9,
   * minute 5 gives "7.1.<year> / 9:05". text1 becomes the title. With no matching rows, the list
   * is empty.
   */
  private ArrayList<BefundeArray> GetBefundeArray() 
  { 
  	ArrayList<BefundeArray> menue=new ArrayList<BefundeArray>();
   
    Cursor c=StartActivity.dbConn.query(true, "befunde", new String[]
        {"_id","pat_id","typ_id1","typ_id2",
          "data1","data2","data3",
          "data4","data5",
          "text1","text2","text3","text4","text5"},
          "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", 
          new String[]{Long.toString(StartActivity.lID_Patient),
          "13","0"}, 
          null, null, 
          "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
    
    if(c.moveToFirst())
    {
      do
      {
        BefundeArray ba=new BefundeArray();
        String strHelper="";
        if(c.getLong(0)==lID_Befund) strHelper+="> ";
        strHelper+=(c.getString(4))+"."
        		+((c.getInt(5)+1))+"."+c.getString(6)+" / ";
        strHelper+=c.getString(7);
        if(c.getInt(8)<10) strHelper+=":0";
        else strHelper+=":";
        strHelper+=c.getString(8);
        ba.setDatum(strHelper);
        ba.setTitel(c.getString(9));
        menue.add(ba);
      }
      while(c.moveToNext());
    }
    c.close();  
 
    return menue;
  }
}
