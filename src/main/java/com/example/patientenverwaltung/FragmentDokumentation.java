/*
 * Shows the documentation entries of the patient whose id is in StartActivity.lID_Patient, and
 * lets the user add, edit and delete them and choose which ones are listed. All view state lives
 * in static fields: the selected entry id, the cave-only flag, the period mode and the period
 * bounds. onResume is therefore the one redraw routine, and dialogs, list clicks and checkbox
 * clicks change those fields or the database and then call it again. onResume enables the buttons,
 * writes the period label and rebuilds the list through GetDokumentationArray. It maps a tapped
 * position back to a row id by repeating the same query, order and filter, and rows store year,
 * zero-based month, day, hour and minute in separate columns.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import full.hirsmi.patientenverwaltung.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Receives clicks from the four buttons of its own layout; the cave checkbox is also registered
 * here in onCreateView, but onResume replaces that registration with its own listener.
 */
public class FragmentDokumentation extends Fragment implements View.OnClickListener
{
	  private OnItemSelectedListener listener;
	  private View view;
	  /**
	   * Static, so each onCreateView overwrites them with the views of the newest layout, and
	   * onResume works on those.
	   */
	  private static Button but1, but2, but3, but4;
	  private static CheckBox cb1;
	  /**
	   * _id of the selected row in the dokumentation table; 0 means none, which keeps edit and
	   * delete disabled. onCreate does not reset it, so a selection outlives the fragment
	   * instance.
	   */
	  public static long lID_Dokumentation;
	  /**
	   * bCave limits the list to rows with typ 1, bZeitraumKomplett shows all rows and bHeute
	   * shows only rows dated today. The period dialog's checkboxes never leave the last two true
	   * together, and when both are false the custom period applies.
	   */
	  static boolean bCave, bZeitraumKomplett, bHeute;
	  /**
	   * dateStart and dateEnde bound the custom period. dateAktuell is scratch space, used as
	   * "now" in today mode and as each row's date in period mode.
	   */
	  static Calendar dateAktuell, dateStart, dateEnde;
	  
	  /**
	   * Resets the filters to "complete, all types" for each new instance; the period bounds start
	   * as the current moment.
	   */
	  public void onCreate( Bundle b )
	  {
		  super.onCreate( b );
		  bCave				= false;
		  bZeitraumKomplett	= true;
		  bHeute			= false;
		  dateStart 		= Calendar.getInstance();
		  dateEnde 			= Calendar.getInstance();
	  }
	  
	  /**
	   * Wires the buttons to onClick and records 5 in StartActivity.iLetztesFragment, which the
	   * add and delete handlers later pass to StartActivity.menueFragment.updateDetail.
	   */
	  public View onCreateView( final LayoutInflater inflater, ViewGroup container, Bundle b ) {
		    View v = inflater.inflate( R.layout.dokumentation, container, false );
		    but1 = (Button)v.findViewById( R.id.b_hinzufuegen );
		    but1.setOnClickListener( this );
		    but2 = (Button)v.findViewById( R.id.b_edit );
		    but2.setOnClickListener( this );
		    but3 = (Button)v.findViewById( R.id.b_loeschen );
		    but3.setOnClickListener( this );
		    but4 = (Button)v.findViewById( R.id.b_zeitraum );
		    but4.setOnClickListener( this );
		    cb1 = (CheckBox)v.findViewById( R.id.cb_cave );
		    cb1.setOnClickListener( this );
		    
		    view = v;
		    
		    StartActivity.iLetztesFragment = 5;
		    
		    return v;
	  }
	  
	  /**
	   * Redraws the whole screen from the static state; every handler in this class also calls it
	   * directly after changing that state.
	   */
	  @Override
	  public void onResume()
	  {
		super.onResume();
	    // Everything is first disabled, with the text painted in the background colour so disabled
	    // buttons show no label; the checks below then re-enable what applies.
	    but1.setClickable(false);
	    but1.setBackgroundColor(Color.rgb(255, 255, 255));
	    but1.setTextColor(Color.rgb(255, 255, 255));
	    but2.setClickable(false);
	    but2.setBackgroundColor(Color.rgb(255, 255, 255));
	    but2.setTextColor(Color.rgb(255, 255, 255));
	    but3.setClickable(false);
	    but3.setBackgroundColor(Color.rgb(255, 255, 255));
	    but3.setTextColor(Color.rgb(255, 255, 255));
	    but4.setClickable(false);
	    but4.setBackgroundColor(Color.rgb(215, 215, 255));
	    but4.setTextColor(Color.rgb(215, 215, 255));
	    cb1.setEnabled(false);

	    // Adding and choosing a period need a selected patient; edit and delete also need a
	    // selected entry.
	    if( StartActivity.lID_Patient != 0 )
	    {
		    but1.setClickable(true);
		    but1.setBackgroundColor(Color.rgb(238, 255, 238));
		    but1.setTextColor(Color.rgb(0, 0, 0));
		    but4.setClickable(true);
		    but4.setBackgroundColor(Color.rgb(215, 215, 255));
		    but4.setTextColor(Color.rgb(0, 0, 0));
		    cb1.setEnabled(true);
		    
	    	if( lID_Dokumentation != 0 )
			  {
			    but2.setClickable(true);
			    but2.setBackgroundColor(Color.rgb(238, 238, 255));
			    but2.setTextColor(Color.rgb(0, 0, 0));
			    but3.setClickable(true);
			    but3.setBackgroundColor(Color.rgb(255, 238, 238));
			    but3.setTextColor(Color.rgb(0, 0, 0));
			  }
	    }
	    
	    // Builds the label of the period button, e.g. a period from 1 March 2020 to 15 March 2020
	    // reads "1.3.2020 - 15.3.2020" after the zeitraum text; Calendar.MONTH is zero-based, so
	    // March's 2 gets +1 to become 3.
	    String strZeitraum = getString( R.string.zeitraum ) + " ";
	    if( bHeute )
	    {
	    	strZeitraum += getString( R.string.heute );
	    }
	    else
	    {
	    	if( bZeitraumKomplett )
	    	{
	    		strZeitraum += getString( R.string.komplett );
	    	}
	    	else
	    	{
		    	strZeitraum += dateStart.get( Calendar.DAY_OF_MONTH ) + "." + ( dateStart.get( Calendar.MONTH ) + 1 ) + "." + dateStart.get( Calendar.YEAR ) + " - ";
		    	strZeitraum += dateEnde.get( Calendar.DAY_OF_MONTH ) + "." + ( dateEnde.get( Calendar.MONTH ) + 1 ) + "." + dateEnde.get( Calendar.YEAR );
	    	}
	    }
	    but4.setText( strZeitraum );
	    
	    // A new adapter is set on each call, so the list reflects the current filters and the "> "
	    // marker of the selected entry.
	    ListView lv1 = (ListView)view.findViewById( R.id.lv_dokumentation );
	    ArrayList<DokumentationArray> menue = GetDokumentationArray();
	    DokumentationAdapter adapter = new DokumentationAdapter( getActivity(), menue );
	    lv1.setAdapter( adapter );
	    // Turns a tapped list position into a row id. Each branch must repeat the query order and
	    // filter of the matching branch in GetDokumentationArray, otherwise the position points at
	    // a different row, so change both together.
	    lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    	@Override
	    	public void onItemClick( AdapterView<?> myAdapter, View myView, int myItemInt, long myLng )
	    	{
	    		if( bZeitraumKomplett )
	    		{
		    		if( bCave )
		    		{
		    		    // In complete mode the cave filter runs in SQL, so the cursor position
		    		    // equals the list position; a position past the end leaves the selection
		    		    // unchanged.
		    		    Cursor c = StartActivity.dbConn.query( true, "dokumentation", new String[] { "_id", "pat_id", "typ", "inhalt", "stunde", "minute", "tag", "monat", "jahr" }, "pat_id = ? AND typ = ?", new String[] { Long.toString( StartActivity.lID_Patient ), "1" }, null, null, "jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC", null );
		    		    if( c.moveToPosition( myItemInt ) )
		    		    	lID_Dokumentation = c.getLong( 0 );
		    		    c.close();
		    		}
	
		    		else
		    		{
		    		    Cursor c = StartActivity.dbConn.query( true, "dokumentation", new String[] { "_id", "pat_id", "typ", "inhalt", "stunde", "minute", "tag", "monat", "jahr" }, "pat_id = ?", new String[] { Long.toString( StartActivity.lID_Patient ) }, null, null, "jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC", null );
		    		    if( c.moveToPosition( myItemInt ) )
		    		    	lID_Dokumentation = c.getLong( 0 );
		    		    c.close();
		    		}
	    		}
	    		
	    		else
	    		{
	    			if( !bHeute )
	    			{
			    		if( bCave )
				    		{
				    			// iCounter starts at -1, so the first row inside the period gets
				    			// index 0, matching list position 0.
				    			int iCounter = -1;
				    			
				    		    Cursor c = StartActivity.dbConn.query( true, "dokumentation", new String[] { "_id", "pat_id", "typ", "inhalt", "stunde", "minute", "tag", "monat", "jahr" }, "pat_id = ? AND typ = ?", new String[] { Long.toString( StartActivity.lID_Patient ), "1" }, null, null, "jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC", null );
				    		    if( c.moveToFirst() )
				    		    {
				    		    	do {
							    		dateAktuell = Calendar.getInstance();
							    		dateAktuell.clear();
							    		// Uses the same noon-of-day date as GetDokumentationArray,
							    		// so a row dated on the first or last day lies between the
							    		// 00:00:00 start and the 23:59:59 end set by the period
							    		// dialog.
							    		dateAktuell.set( c.getInt( 8 ), c.getInt( 7 ), c.getInt( 6 ), 12, 0 );
							    		if(( dateStart.getTimeInMillis() <= dateAktuell.getTimeInMillis()) &&
								    		( dateEnde.getTimeInMillis() >= dateAktuell.getTimeInMillis()))
								    	{
								    		iCounter++;
								    		if( iCounter == myItemInt )
									    		lID_Dokumentation = c.getLong( 0 );
								    	}
				    		    	} while( c.moveToNext() );
				    		    }
				    		    c.close();
				    		}
	
				    		else
				    		{
				    			int iCounter = -1;
				    			
				    		    Cursor c = StartActivity.dbConn.query( true, "dokumentation", new String[] { "_id", "pat_id", "typ", "inhalt", "stunde", "minute", "tag", "monat", "jahr" }, "pat_id = ?", new String[] { Long.toString( StartActivity.lID_Patient ) }, null, null, "jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC", null );
				    		    if( c.moveToFirst() )
				    		    {
				    		    	do {
							    		dateAktuell = Calendar.getInstance();
							    		dateAktuell.clear();
							    		dateAktuell.set( c.getInt( 8 ), c.getInt( 7 ), c.getInt( 6 ), 12, 0 );
							    		if(( dateStart.getTimeInMillis() <= dateAktuell.getTimeInMillis()) &&
								    		( dateEnde.getTimeInMillis() >= dateAktuell.getTimeInMillis()))
								    	{
								    		iCounter++;
								    		if( iCounter == myItemInt )
									    		lID_Dokumentation = c.getLong( 0 );
								    	}
				    		    	} while( c.moveToNext() );
				    		    }
				    		    c.close();
				    		}
	    			}
	    			
	    			else
	    			{
	    				// Today mode compares against dateAktuell without refreshing it. It relies
	    				// on the value GetDokumentationArray set to the current moment when it
	    				// built this list.
	    				if( bCave )
			    		{
			    			int iCounter = -1;
			    			
			    		    Cursor c = StartActivity.dbConn.query( true, "dokumentation", new String[] { "_id", "pat_id", "typ", "inhalt", "stunde", "minute", "tag", "monat", "jahr" }, "pat_id = ? AND typ = ?", new String[] { Long.toString( StartActivity.lID_Patient ), "1" }, null, null, "jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC", null );
			    		    if( c.moveToFirst() )
			    		    {
			    		    	do {
						    		// The month is compared raw because the monat column holds
						    		// Calendar's zero-based month, as written by the add dialog.
						    		if(( dateAktuell.get( Calendar.YEAR ) == c.getInt( 8 )) &&
							    	  ( dateAktuell.get( Calendar.MONTH ) == c.getInt( 7 )) &&
							    	  ( dateAktuell.get( Calendar.DATE ) == c.getInt( 6 )))
							    	{
							    		iCounter++;
							    		if( iCounter == myItemInt )
								    	    lID_Dokumentation = c.getLong( 0 );
							    	}
			    		    	} while( c.moveToNext() );
			    		    }
			    		    c.close();
			    		}

			    		else
			    		{
			    			int iCounter = -1;
			    			
			    		    Cursor c = StartActivity.dbConn.query( true, "dokumentation", new String[] { "_id", "pat_id", "typ", "inhalt", "stunde", "minute", "tag", "monat", "jahr" }, "pat_id = ?", new String[] { Long.toString( StartActivity.lID_Patient ) }, null, null, "jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC", null );
			    		    if( c.moveToFirst() )
			    		    {
			    		    	do {
						    		if(( dateAktuell.get( Calendar.YEAR ) == c.getInt( 8 )) &&
							    	  ( dateAktuell.get( Calendar.MONTH ) == c.getInt( 7 )) &&
							    	  ( dateAktuell.get( Calendar.DATE ) == c.getInt( 6 )))
							    	{
							    		iCounter++;
							    		if( iCounter == myItemInt )
								    	    lID_Dokumentation = c.getLong( 0 );
							    	}
			    		    	} while( c.moveToNext() );
			    		    }
			    		    c.close();
			    		}
	    			}
	    		}
	    		
	    		// Redraws so the new selection enables edit and delete and gets its "> " marker.
	    		onResume();
	    	}
	    });
	    
	    // Toggles the cave-only filter and redraws; the selected id is kept even if its row is now
	    // filtered out.
	    cb1.setOnClickListener( new View.OnClickListener(){
	    	@Override
	    	public void onClick( View v )
	    	{
	    		if( cb1.isChecked() == true )
	    		{
	    			bCave = true;
	    		}
	    		else
	    		{
	    			bCave = false;
	    		}
	    		onResume();
	    	}
	    });
	  }

	  @Override
	  public void onPause() {
	    super.onPause();
	  }

	  /**
	   * Creates the fragment with an empty argument bundle; nothing in this class reads the
	   * arguments.
	   */
	  public static FragmentDokumentation newInstance() {
	    FragmentDokumentation f = new FragmentDokumentation();
	    Bundle b = new Bundle();
	    f.setArguments( b );
	    return f;
	  }

	  public interface OnItemSelectedListener {
	    public void onFragmentDokumentationItemSelectedListener( int i );
	  }

	  @Override
	  public void onAttach( Activity activity ) {
	    super.onAttach( activity );
	  }

	  public void updateDetail( int i ) {
	    listener.onFragmentDokumentationItemSelectedListener( i );
	  }

		/**
		 * Dispatches by comparing the clicked view with each button looked up again in the current
		 * layout; most dialog actions end by calling onResume to redraw.
		 */
		@Override
		public void onClick( final View v )
		{
			if(v.equals( view.findViewById( R.id.b_hinzufuegen ) ) )
			{
				// The dialog is non-cancelable, so it closes only through its OK or Abbruch
				// button.
				Dialog dialog = new Dialog( getActivity() );
				dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
				dialog.setContentView( R.layout.dialog_dokumentation );
				dialog.setCancelable( false );
	
				Button b1 = (Button)dialog.findViewById( R.id.b_ok );
				b1.setBackgroundColor( Color.rgb( 238, 255, 238 ) );
				Button b2 = (Button)dialog.findViewById( R.id.b_abbruch );
				b2.setBackgroundColor( Color.rgb( 255, 238, 238 ) );
	
				final EditText et10 = (EditText)dialog.findViewById( R.id.et_dokumentation ); 
				final CheckBox cb10 = (CheckBox)dialog.findViewById( R.id.cb_cave ); 
	
				b1.setOnClickListener( new View.OnClickListener()
				{
					@Override
					public void onClick( View v )
					{
						// An empty text is refused with an error alert, and the input dialog stays
						// open.
						if( et10.getText().toString().equals( "" ) )
						{
								final AlertDialog alertDialog2 = new AlertDialog.Builder( getActivity() ).create();
								alertDialog2.setTitle( getString( R.string.fehler_0 ) );
								alertDialog2.setMessage( getString( R.string.fehler_9 ) );
								alertDialog2.setButton(DialogInterface.BUTTON_POSITIVE, getString( R.string.button_ok ), new DialogInterface.OnClickListener() {
							        public void onClick(DialogInterface dialog, int which) {
							        	alertDialog2.cancel();
							        }
								});
								alertDialog2.show();
						}
						
						else
						{
							// The entry is stamped with the current time. The month is stored as
							// Calendar's zero-based value, e.g. March as 2, which the list
							// formatting and the filters expect.
							dateAktuell = Calendar.getInstance();
							
							ContentValues werte = new ContentValues();
			 				
			 				werte.put( "pat_id", Long.toString( StartActivity.lID_Patient ) );
			 				// typ 1 marks a cave entry and typ 0 a normal one; both are stored as
			 				// strings.
			 				if( cb10.isChecked() == true )
			 					werte.put( "typ", "1" );
			 				else
			 					werte.put( "typ", "0" );
			 				werte.put( "inhalt", et10.getText().toString() );
			 				werte.put( "minute", dateAktuell.get( Calendar.MINUTE ) );
			 				werte.put( "stunde", dateAktuell.get( Calendar.HOUR_OF_DAY ) );
			 				werte.put( "tag", dateAktuell.get( Calendar.DATE ) );
			 				werte.put( "monat", dateAktuell.get( Calendar.MONTH ) );
			 				werte.put( "jahr", dateAktuell.get( Calendar.YEAR ) );
			 				
			 				StartActivity.dbConn.insert( "dokumentation", null, werte );
			 				
							// Takes the _id of the last row of an unordered query over the whole
							// table as the new entry's id, so that entry becomes the selection.
							String[] cols1 = { "_id" };
						    Cursor c = StartActivity.dbConn.query( true, "dokumentation", cols1, null, null, null, null, null, null );
						    if( c.moveToLast() )
						    {
			 					lID_Dokumentation = c.getLong( 0 );
						    }
						    c.close();
		
							dialog.cancel();
							// Notifies the menu fragment with the index stored in onCreateView
							// before redrawing.
							StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
			    			onResume();
						}
					}
				});
				
				b2.setOnClickListener( new View.OnClickListener()
				{
					@Override
					public void onClick( View v )
					{
						dialog.cancel();
						onResume();
					}
				});
				dialog.show();
			}
			
			if(v.equals( view.findViewById( R.id.b_edit ) ) )
			{
				Dialog dialog = new Dialog( getActivity() );
				dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
				dialog.setContentView( R.layout.dialog_dokumentation );
				dialog.setCancelable( false );
	
				Button b1 = (Button)dialog.findViewById( R.id.b_ok );
				b1.setBackgroundColor( Color.rgb( 238, 255, 238 ) );
				Button b2 = (Button)dialog.findViewById( R.id.b_abbruch );
				b2.setBackgroundColor( Color.rgb( 255, 238, 238 ) );
	
				final EditText et10 = (EditText)dialog.findViewById( R.id.et_dokumentation ); 
				final CheckBox cb10 = (CheckBox)dialog.findViewById( R.id.cb_cave ); 
	
				// Prefills the dialog from the selected row. If no row has that id, the fields
				// stay empty and OK updates no row.
				Cursor c = StartActivity.dbConn.query( true, "dokumentation", new String[] { "_id", "pat_id", "typ", "inhalt" }, "_id = ?", new String[] { Long.toString( lID_Dokumentation ) }, null, null, null, null );
				if( c.moveToFirst() )
				{
					et10.setText( c.getString( 3 ) );
					et10.setSelection( et10.getText().length() );
					if( c.getInt( 2 ) == 1 )
	    			{
						cb10.setChecked( true );
	    			}
	    			else
	    			{
						cb10.setChecked( false );
	    			}
				}
				c.close();
	
				b1.setOnClickListener( new View.OnClickListener()
				{
					@Override
					public void onClick( View v )
					{
						if( et10.getText().toString().equals( "" ) )
						{
								final AlertDialog alertDialog2 = new AlertDialog.Builder( getActivity() ).create();
								alertDialog2.setTitle( getString( R.string.fehler_0 ) );
								alertDialog2.setMessage( getString( R.string.fehler_9 ) );
								alertDialog2.setButton(DialogInterface.BUTTON_POSITIVE, getString( R.string.button_ok ), new DialogInterface.OnClickListener() {
							        public void onClick(DialogInterface dialog, int which) {
							        	alertDialog2.cancel();
							        }
								});
								alertDialog2.show();
						}
						
						else
						{
							ContentValues werte = new ContentValues();
			 				
			 				if( cb10.isChecked() == true )
			 					werte.put( "typ", "1" );
			 				else
			 					werte.put( "typ", "0" );
							werte.put( "inhalt", et10.getText().toString() );
							// Only the text and typ change; the stored timestamp stays the one
							// from creation.
							StartActivity.dbConn.update( "dokumentation", werte, "_id = ?", new String[] { Long.toString( lID_Dokumentation ) } );
		
							dialog.cancel();
			    			onResume();
						}
					}
				});
				
				b2.setOnClickListener( new View.OnClickListener()
				{
					@Override
					public void onClick( View v )
					{
						dialog.cancel();
						onResume();
					}
				});
				dialog.show();
			}
			
			if(v.equals( view.findViewById( R.id.b_loeschen ) ) )
			{
	    		final AlertDialog alertDialog2 = new AlertDialog.Builder( getActivity() ).create();
	    		alertDialog2.setTitle( getString( R.string.frage_0 ) );
	    		alertDialog2.setMessage( getString( R.string.frage_4 ) );
	    		alertDialog2.setButton(DialogInterface.BUTTON_POSITIVE, getString( R.string.button_ok ), new DialogInterface.OnClickListener() {
	    	        public void onClick(DialogInterface dialog, int which) {
	    	    		// After deleting, the selection is cleared so that onResume disables edit
	    	    		// and delete again.
	    	    		StartActivity.dbConn.delete( "dokumentation", "_id = ?", new String[] { Long.toString( lID_Dokumentation ) } );
	    				lID_Dokumentation = 0;
	    				alertDialog2.cancel();
	    				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
	    				onResume();
	    	        }
	    		});
	    		alertDialog2.setButton(DialogInterface.BUTTON_NEGATIVE, getString( R.string.button_abbruch ), new DialogInterface.OnClickListener() {
	    	        public void onClick(DialogInterface dialog, int which) {
	    	        	alertDialog2.cancel();
	    	        }
	    		});
	    		alertDialog2.show();
			}
			
			// Opens the period dialog. Checkbox clicks write the static flags at once, so the
			// dialog saves the old flags and Calendar references to restore them on Abbruch.
			if( v.equals( view.findViewById( R.id.b_zeitraum ) ) )
			{
				Dialog dialog = new Dialog( getActivity() );
				dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
				dialog.setContentView( R.layout.dialog_zeitraum );
				dialog.setCancelable( false );
	
				final EditText et1 = (EditText)dialog.findViewById( R.id.et_start );
				final EditText et2 = (EditText)dialog.findViewById( R.id.et_ende );
				final CheckBox cb1 = (CheckBox)dialog.findViewById( R.id.cb_komplett );
				final CheckBox cb2 = (CheckBox)dialog.findViewById( R.id.cb_heute );
				Button but1 = (Button)dialog.findViewById( R.id.b_ok );
				but1.setBackgroundColor( Color.rgb( 238, 255, 238 ) );
				Button but2 = (Button)dialog.findViewById( R.id.b_abbruch );
				but2.setBackgroundColor( Color.rgb( 255, 238, 238 ) );
				final boolean bKomplettAlt = bZeitraumKomplett;
				final boolean bHeuteAlt = bHeute;
				// These are references, not copies. The today checkbox assigns new Calendar
				// objects, so putting these references back undoes that. The OK path changes
				// dateStart and dateEnde in place only when it also closes the dialog.
				final Calendar dateStartAlt = dateStart;
				final Calendar dateEndeAlt = dateEnde;
				
				// Either mode disables the date fields, since their values are ignored there.
				if( bZeitraumKomplett )
				{
					cb1.setChecked( true );
					et1.setEnabled( false );
					et2.setEnabled( false );
				}
				else
				{
					cb1.setChecked( false );
				}
				if( bHeute )
				{
					cb2.setChecked( true );
					et1.setEnabled( false );
					et2.setEnabled( false );
				}
				else
				{
					cb2.setChecked( false );
				}
				// Prefills both fields as day.month.year from the current bounds, e.g. 1.3.2020
				// for 1 March 2020.
				et1.setText( dateStart.get( Calendar.DAY_OF_MONTH ) + "." + ( dateStart.get( Calendar.MONTH ) + 1 ) + "." + dateStart.get( Calendar.YEAR ) );
				et1.setSelection( et1.getText().length() );
				et2.setText( dateEnde.get( Calendar.DAY_OF_MONTH ) + "." + ( dateEnde.get( Calendar.MONTH ) + 1 ) + "." + dateEnde.get( Calendar.YEAR ) );
				
				// "Complete" and "today" exclude each other. Each checkbox writes the static flags
				// as soon as it is clicked; Abbruch restores the earlier ones.
				cb1.setOnClickListener( new View.OnClickListener(){
					@Override
					public void onClick( View v )
					{
						if( cb1.isChecked() == true )
						{
							cb2.setChecked( false );
							et1.setEnabled( false );
							et2.setEnabled( false );
							bZeitraumKomplett = true;
							bHeute = false;
						}
						else
						{
							et1.setEnabled( true );
							et2.setEnabled( true );
							bZeitraumKomplett = false;
						}
					}
				});
				
				cb2.setOnClickListener( new View.OnClickListener(){
					@Override
					public void onClick( View v )
					{
						if( cb2.isChecked() == true )
						{
							cb1.setChecked( false );
							dateStart = Calendar.getInstance();
							dateEnde = Calendar.getInstance();
							et1.setText( dateStart.get( Calendar.DAY_OF_MONTH ) + "." + ( dateStart.get( Calendar.MONTH ) + 1 ) + "." + dateStart.get( Calendar.YEAR ) );
							et1.setSelection( et1.getText().length() );
							et2.setText( dateEnde.get( Calendar.DAY_OF_MONTH ) + "." + ( dateEnde.get( Calendar.MONTH ) + 1 ) + "." + dateEnde.get( Calendar.YEAR ) );
							et1.setEnabled( false );
							et2.setEnabled( false );
							bHeute = true;
							bZeitraumKomplett = false;
						}
						else
						{
							et1.setEnabled( true );
							et2.setEnabled( true );
							bHeute = false;
						}
					}
				});
				
				but1.setOnClickListener( new View.OnClickListener()
				{
					@Override
					public void onClick( View v )
					{
						// Only a custom period needs the two dates. In complete or today mode the
						// checkboxes have already set the flags and the dialog just closes.
						if(( bHeute == false ) && (bZeitraumKomplett == false ))
						{
							// Both texts must pass StartActivity.stringIsValidDate before parsing;
							// otherwise an error alert is shown and the dialog stays open.
							if( StartActivity.stringIsValidDate( et1.getText().toString() ) && StartActivity.stringIsValidDate( et2.getText().toString() ))
							{
							    Date date = null;
							    // Parsing is strict. The deprecated Date getters return the year
							    // minus 1900 and a zero-based month, e.g. "12.3.2020" gives 120, 2
							    // and 12, so dateStart becomes 12 March 2020 at 00:00:00.
							    SimpleDateFormat format = new SimpleDateFormat( "dd.M.yyyy" );
							    try
							    {
							    	format.setLenient(false);
							        date = format.parse( et1.getText().toString() );
							    }
							    catch (ParseException e)
							    {
							    }
							    
								dateStart.set( date.getYear() + 1900, date.getMonth(), date.getDate(), 0, 0, 0 );
							    
							    try
							    {
							    	format.setLenient(false);
							        date = format.parse( et2.getText().toString() );
							    }
							    catch (ParseException e)
							    {
							    }
							    
								// The end is set to 23:59:59 so entries of the last day, compared
								// at noon, are included. If the start lies after the end, no row
								// matches and the list is empty.
								dateEnde.set( date.getYear() + 1900, date.getMonth(), date.getDate(), 23, 59, 59 );
								
								dialog.cancel();
				    			onResume();
							}
		
							else
							{
									final AlertDialog alertDialog2 = new AlertDialog.Builder( getActivity() ).create();
									alertDialog2.setTitle( getString( R.string.fehler_0 ) );
									alertDialog2.setMessage( getString( R.string.fehler_10 ) );
									alertDialog2.setButton(DialogInterface.BUTTON_POSITIVE, getString( R.string.button_ok ), new DialogInterface.OnClickListener() {
								        public void onClick(DialogInterface dialog, int which) {
								        	alertDialog2.cancel();
								        }
									});
									alertDialog2.show();
							}
						}
						
						else
						{
							dialog.cancel();
							onResume();
						}
					}
				});
				
				// Abbruch restores the state saved when the dialog opened, then redraws.
				but2.setOnClickListener( new View.OnClickListener()
				{
					@Override
					public void onClick( View v )
					{
						bZeitraumKomplett = bKomplettAlt;
						bHeute = bHeuteAlt;
						dateStart = dateStartAlt;
						dateEnde = dateEndeAlt;
						dialog.cancel();
						onResume();
					}
				});
				dialog.show();
			}
		}
		
		/**
		 * Builds the list rows from the selected patient's entries, newest first, applying the
		 * cave filter and the period mode; the onItemClick mapping in onResume depends on this
		 * order and filter.
		 */
		private ArrayList<DokumentationArray> GetDokumentationArray()
		{
			String strHelper;
			final String cols[] = { "_id", "pat_id", "typ", "inhalt", "stunde", "minute", "tag", "monat", "jahr" };
			ArrayList<DokumentationArray> retArr = new ArrayList<DokumentationArray>();
			DokumentationArray menueArray;
			
			if( bZeitraumKomplett == true )
			{
			    Cursor c = StartActivity.dbConn.query( true, "dokumentation", cols, "pat_id = ?", new String[] { Long.toString( StartActivity.lID_Patient ) }, null, null, "jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC", null );
			    if( c.moveToFirst() )
			    {
			    	do {
			    		menueArray = new DokumentationArray();
	
			    		String iCaveWert = c.getString( 2 );
			    		menueArray.setCave( iCaveWert );
			    		
			    		strHelper = "";
			    		// "> " marks the selected entry.
			    		if( lID_Dokumentation == c.getLong( 0 ))
			    			strHelper += "> ";
			    		// The date is shown zero-padded as dd.MM.yyyy / HH:mm, e.g. tag 5, monat
			    		// 2, jahr 2020, stunde 9, minute 7 gives "05.03.2020 / 09:07".
			    		if( c.getInt( 6 ) < 10 )
			    			strHelper += "0" + c.getInt( 6 );
			    		else
			    			strHelper += c.getInt( 6 );
			    		strHelper += ".";
			    		// The stored month is zero-based, so the test is < 9: a stored 8 shows as
			    		// "09" and a stored 9 as "10".
			    		if( c.getInt( 7 ) < 9 )
			    			strHelper += "0" + ( c.getInt( 7 ) + 1 );
			    		else
			    			strHelper += c.getInt( 7 ) + 1;
			    		strHelper += ".";
			    		strHelper += c.getInt( 8 );
			    		strHelper += " / ";
			    		if( c.getInt( 4 ) < 10 )
			    			strHelper += "0" + c.getInt( 4 );
			    		else
			    			strHelper += c.getInt( 4 );
			    		strHelper += ":";
			    		if( c.getInt( 5 ) < 10 )
			    			strHelper += "0" + c.getInt( 5 );
			    		else
			    			strHelper += c.getInt( 5 );
			    		menueArray.setZeitpunkt( strHelper );
	
			    		menueArray.setEintrag( c.getString( 3 ) );
			    		
			    		// The cave filter runs in Java after the full query, while the click
			    		// handler filters in SQL; both keep the same rows in the same order.
			    		if(( bCave == false ) || ( bCave && ( c.getInt( 2 ) == 1 )))
			    			retArr.add( menueArray ); 
			    	} while( c.moveToNext() );
			    }
			    c.close();
			}
	
			else
			{
				// In today mode, "now" is taken once per build and kept in dateAktuell, which the
				// click handler reuses.
				if( bHeute == true )
				{
					dateAktuell = Calendar.getInstance();
					
				    Cursor c = StartActivity.dbConn.query( true, "dokumentation", cols, "pat_id = ?", new String[] { Long.toString( StartActivity.lID_Patient ) }, null, null, "jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC", null );
				    if( c.moveToFirst() )
				    {
				    	do {
				    		// Matches the row's year, zero-based month and day against today's
				    		// date; the time of day is ignored.
				    		if(( dateAktuell.get( Calendar.YEAR ) == c.getInt( 8 )) &&
						     ( dateAktuell.get( Calendar.MONTH ) == c.getInt( 7 )) &&
						     ( dateAktuell.get( Calendar.DATE ) == c.getInt( 6 )))
						    {
				    		menueArray = new DokumentationArray();
	
				    		String iCaveWert = c.getString( 2 );
				    		menueArray.setCave( iCaveWert );
				    		
				    		strHelper = "";
				    		if( lID_Dokumentation == c.getLong( 0 ))
				    			strHelper += "> ";
				    		if( c.getInt( 6 ) < 10 )
				    			strHelper += "0" + c.getInt( 6 );
				    		else
				    			strHelper += c.getInt( 6 );
				    		strHelper += ".";
				    		if( c.getInt( 7 ) < 9 )
				    			strHelper += "0" + ( c.getInt( 7 ) + 1 );
				    		else
				    			strHelper += c.getInt( 7 ) + 1;
				    		strHelper += ".";
				    		strHelper += c.getInt( 8 );
				    		strHelper += " / ";
				    		if( c.getInt( 4 ) < 10 )
				    			strHelper += "0" + c.getInt( 4 );
				    		else
				    			strHelper += c.getInt( 4 );
				    		strHelper += ":";
				    		if( c.getInt( 5 ) < 10 )
				    			strHelper += "0" + c.getInt( 5 );
				    		else
				    			strHelper += c.getInt( 5 );
				    		menueArray.setZeitpunkt( strHelper );
	
				    		menueArray.setEintrag( c.getString( 3 ) );
				    		
				    		if(( bCave == false ) || ( bCave && ( c.getInt( 2 ) == 1 )))
				    			retArr.add( menueArray );
					    	}
			    		} while( c.moveToNext() );
				    }
				    c.close();
				}
				
				else
				{
				    // Period mode builds every entry first and keeps it only if its date lies in
				    // the period and it passes the cave filter.
				    Cursor c = StartActivity.dbConn.query( true, "dokumentation", cols, "pat_id = ?", new String[] { Long.toString( StartActivity.lID_Patient ) }, null, null, "jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC", null );
				    if( c.moveToFirst() )
				    {
				    	do {
				    		menueArray = new DokumentationArray();
	
				    		String iCaveWert = c.getString( 2 );
				    		menueArray.setCave( iCaveWert );
				    		
				    		strHelper = "";
				    		if( lID_Dokumentation == c.getLong( 0 ))
				    			strHelper += "> ";
				    		if( c.getInt( 6 ) < 10 )
				    			strHelper += "0" + c.getInt( 6 );
				    		else
				    			strHelper += c.getInt( 6 );
				    		strHelper += ".";
				    		if( c.getInt( 7 ) < 9 )
				    			strHelper += "0" + ( c.getInt( 7 ) + 1 );
				    		else
				    			strHelper += c.getInt( 7 ) + 1;
				    		strHelper += ".";
				    		strHelper += c.getInt( 8 );
				    		strHelper += " / ";
				    		if( c.getInt( 4 ) < 10 )
				    			strHelper += "0" + c.getInt( 4 );
				    		else
				    			strHelper += c.getInt( 4 );
				    		strHelper += ":";
				    		if( c.getInt( 5 ) < 10 )
				    			strHelper += "0" + c.getInt( 5 );
				    		else
				    			strHelper += c.getInt( 5 );
				    		menueArray.setZeitpunkt( strHelper );
	
				    		menueArray.setEintrag( c.getString( 3 ) );
				    		
				    		// clear() drops the time fields from getInstance, so the row's date is
				    		// pinned to exactly 12:00:00.000, inside the day bounds set in the
				    		// period dialog.
				    		dateAktuell = Calendar.getInstance();
				    		dateAktuell.clear();
				    		dateAktuell.set( c.getInt( 8 ), c.getInt( 7 ), c.getInt( 6 ), 12, 0 );
				    		if(( dateStart.getTimeInMillis() <= dateAktuell.getTimeInMillis()) &&
					    		( dateEnde.getTimeInMillis() >= dateAktuell.getTimeInMillis()) &&
					    	  (( bCave == false ) || ( bCave && ( c.getInt( 2 ) == 1 ))))
				    			retArr.add( menueArray );
	
				    	} while( c.moveToNext() );
				    }
				    c.close();
				}
			}
			
			return retArr;
		}
}
