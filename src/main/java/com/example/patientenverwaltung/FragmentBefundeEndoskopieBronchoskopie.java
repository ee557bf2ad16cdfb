/*
 * Shows the bronchoscopy findings of the current patient (rows of befunde_endoskopie with typ_id1
 * 8 and typ_id2 0) as a list and lets the user pick, add, edit, time-stamp, save and delete them.
 * The selected row id, its timestamp and the list's scroll position live in static fields, so they
 * outlive a rebuilt fragment. onResume is the single refresh step: it reloads the selected row
 * into the text field and time button, sets which buttons are usable and rebuilds the list. Each
 * click handler changes the static state or the database and then calls onResume to redraw.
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

public class FragmentBefundeEndoskopieBronchoskopie extends Fragment implements OnClickListener {

	
	private View view;
	/**
	 * Set only by the time dialog, so that the next onResume keeps the chosen time instead of
	 * overwriting it with the stored one.
	 */
	private boolean bZeitNeu = false;
	/**
	 * First visible list position and its pixel offset, saved while scrolling and restored after
	 * each list rebuild.
	 */
	private static int top = 0;
	private static int index = 0;
	/**
	 * Id of the selected finding; 0 means none is selected and a save inserts a new row.
	 */
	private static long lID_Befund = 0;
	/**
	 * Shared timestamp of the finding being edited; saved field by field into data1 to data5.
	 */
	private static Calendar calZeitpunkt;
	private EditText et01;
	private Button but01;
	private Button but02;
	private Button but03;
	private Button but04;
	private Locale local;
	private OnItemSelectedListener listener;

	
	public FragmentBefundeEndoskopieBronchoskopie(){
	}
	
	
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
	}
	
	
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle b ) {
		view = inflater.inflate( R.layout.befunde_endoskopie_bronchoskopie, container, false );
		//////////////////////////////////////////
		// Button + onClickListener + Inhalt
		but01 = (Button)view.findViewById( R.id.b_hinzufuegen );
		but01.setOnClickListener( this );
		but02 = (Button)view.findViewById( R.id.b_speichern );
		but02.setOnClickListener( this );
		but03 = (Button)view.findViewById( R.id.b_loeschen );
		but03.setOnClickListener( this );
	    et01 = (EditText)view.findViewById( R.id.et_befund );
		but04 = (Button)view.findViewById( R.id.b_zeitpunkt );
		but04.setOnClickListener( this );

	    // The calendar starts at the current time until a stored finding or the dialog replaces
	    // it.
	    local = Locale.getDefault();
	    calZeitpunkt = Calendar.getInstance( local );
	    
		//////////////////////////////////////////
		// Rückgabe
		return view;
	}

	
	@Override
	public void onResume() {
		super.onResume();
		//////////////////////////////////////////
		// Buttons + EditText
		
		// Buttons und EditText inaktivieren
		but01.setClickable( false );
		// White text on a white background hides the button while it is not clickable.
		but01.setBackgroundColor( Color.rgb( 255, 255, 255 ) );
		but01.setTextColor( Color.rgb( 255, 255, 255 ) );
		but02.setClickable( false );
		but02.setBackgroundColor( Color.rgb( 255, 255, 255 ) );
		but02.setTextColor( Color.rgb( 255, 255, 255 ) );
		but03.setClickable( false );
		but03.setBackgroundColor( Color.rgb( 255, 255, 255 ) );
		but03.setTextColor( Color.rgb( 255, 255, 255 ) );
		// Everything is locked first and unlocked further down only when a patient is loaded.
		et01.setEnabled( false );
		but04.setEnabled( false );
		
		// EditText leeren
		et01.setText( "" );
		
		// Daten des Befundes einlesen und EditText füllen
		if( lID_Befund != 0 ){
	        Cursor c;
			// The selected row is also filtered by the current patient, so a selection from
			// another patient is not found.
			c = StartActivity.dbConn.query(
					true,
					"befunde_endoskopie",
					new String[] {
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
					new String[] { Long.toString( lID_Befund ), Long.toString( StartActivity.lID_Patient ) },
		            null,
		            null,
		            null,
		            null
					);
			if( c.moveToFirst() ){
				// Column 1 is text1; columns 2 to 6 are data1 to data5, that is day, zero-based
				// month, year, hour and minute.
				et01.setText( c.getString( 1 ) );
				et01.setSelection( et01.getText().length() );
				if( bZeitNeu == false )
					calZeitpunkt.set(c.getInt( 4 ), c.getInt( 3 ), c.getInt( 2 ), c.getInt( 5 ), c.getInt( 6 )  );	
				bZeitNeu = false;
			}
			else{
				// No matching row, for example after a patient change, so the selection is dropped
				// and the delete button stays locked.
				lID_Befund = 0;
			}
			c.close();
		}

		// Button mit Zeitpunkt beschriften
		if( calZeitpunkt.get( Calendar.MINUTE ) > 9)
			but04.setText( calZeitpunkt.get( Calendar.DAY_OF_MONTH ) + "." + ( calZeitpunkt.get( Calendar.MONTH ) + 1 ) + "." + calZeitpunkt.get( Calendar.YEAR ) + " / " + calZeitpunkt.get( Calendar.HOUR_OF_DAY )+ ":" + calZeitpunkt.get( Calendar.MINUTE ) );
		else
			but04.setText( calZeitpunkt.get( Calendar.DAY_OF_MONTH ) + "." + ( calZeitpunkt.get( Calendar.MONTH ) + 1 ) + "." + calZeitpunkt.get( Calendar.YEAR ) + " / " + calZeitpunkt.get( Calendar.HOUR_OF_DAY )+ ":0" + calZeitpunkt.get( Calendar.MINUTE ) );

		// wenn Patient geladen ist, Buttons und EditText aktiv und ggf. Löschen-Button aktivieren
		if( StartActivity.lID_Patient != 0 ){
			// Buttons aktivieren
			but01.setClickable( true );
			but01.setBackgroundColor( Color.rgb( 238, 255, 238 ) );
			but01.setTextColor( Color.rgb( 0, 0, 0 ) );
			but02.setClickable( true );
			but02.setBackgroundColor( Color.rgb( 238, 255, 238 ) );
			but02.setTextColor( Color.rgb( 0, 0, 0 ) );
			// EditText aktivieren
			et01.setEnabled( true );
			but04.setEnabled( true );
			// wenn Befund geladen ist. Löschen-Button aktivieren
			if( lID_Befund != 0 ){
				but03.setClickable( true );
				but03.setBackgroundColor( Color.rgb( 255, 238, 238 ) );
				but03.setTextColor( Color.rgb( 0, 0, 0 ) );
			}
		}
		
		
		
		//////////////////////////////////////////
		// Menü
		
		// ListView
		final ListView lv1 = (ListView)view.findViewById( R.id.lv_befunde );

		// Menü-Array
		ArrayList<BefundeArray> menue = GetBefundeArray();

		// Adapter zum Menü-Array
		lv1.setAdapter( new BefundeAdapter( getActivity(), menue ) );

		// Teiler zwischen den ListView-Elementen
		lv1.setDividerHeight( 3 );
		
		// Position der ListView
		lv1.setSelectionFromTop( index, top );
		
		// onItemClickListener
		lv1.setOnItemClickListener( new OnItemClickListener(){
			@Override
			public void onItemClick(
					AdapterView<?> myAdapter,
					View myView,
					int myItemInt,
					long myLng ){
				// Same filter and sort order as GetBefundeArray, so the clicked list position
				// points to the same row in this cursor.
				Cursor c = StartActivity.dbConn.query(
						true,
						"befunde_endoskopie",
						new String[]{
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
								Long.toString( StartActivity.lID_Patient ),
								"8",
								"0"
								},
						null,
						null,
						"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC",
						null
						);
				if( c.moveToPosition( myItemInt ) ){
					// Selecting a row makes onResume load its text and timestamp.
					lID_Befund = c.getLong( 0 );
					onResume();
				}
				c.close();
				onResume();
			}
		});
		
		// onListScrollListener
		lv1.setOnScrollListener(
				new OnScrollListener(){
					@Override
					public void onScroll(
						AbsListView view,
						int firstVisibleItem,
						int visibleItemCount,
						int totalItemCount ){
					}
					@Override
					public void onScrollStateChanged(
						AbsListView view,
						int scrollState ){
						// Saves the position whenever the scroll state changes; a missing first
						// child gives offset 0.
						index = lv1.getFirstVisiblePosition();
						View v = lv1.getChildAt( 0 );
						top = ( v == null ) ? 0 : v.getTop();
					}
				});

	}
	
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	
	/**
	 * Creates the fragment with an empty arguments bundle.
	 */
	public static FragmentBefundeEndoskopieBronchoskopie newInstance() {
		Bundle init = new Bundle();
		FragmentBefundeEndoskopieBronchoskopie fragment = new FragmentBefundeEndoskopieBronchoskopie();
		fragment.setArguments( init );
		return fragment;
	}
	
	
	@Override
	public void onAttach( Activity activity ) {
		super.onAttach( activity );
	}
	
	
	/**
	 * Forwards the item number to the listener field.
	 */
	public void updateDetail( int item ) {
		listener.onFragmentBefundeEndoskopieBronchoskopieItemSelectedListener( item );
	}
	
	public interface OnItemSelectedListener {
		public void onFragmentBefundeEndoskopieBronchoskopieItemSelectedListener( int item );
	}

	
	@Override
	public void onClick( View v ) {
		// Each branch compares the clicked view with a button looked up by id, so one handler
		// serves all four buttons.
		if( v.equals( view.findViewById( R.id.b_hinzufuegen ) ) ){
			// Add clears the selection and sets the time to now; onResume then shows an empty,
			// editable form.
			lID_Befund = 0;
			calZeitpunkt = Calendar.getInstance();
			et01.setText( "" );
			onResume();
		}

		if( v.equals( view.findViewById( R.id.b_speichern ) ) ){
			// An empty text is not saved; an error dialog is shown instead.
			if( et01.getText().toString().equals( "" ) ){
				final AlertDialog alertDialog =
						new AlertDialog.Builder( getActivity() ).create();
				alertDialog.setTitle( getString( R.string.fehler_0 ) );
				alertDialog.setMessage( getString( R.string.fehler_19 ) );
				alertDialog.setButton(
						AlertDialog.BUTTON_POSITIVE,
						getString( R.string.button_ok ),
						new DialogInterface.OnClickListener(){
							public void onClick( DialogInterface dialog, int which ){
								alertDialog.cancel();
							}
						} );
				alertDialog.show();
			}
			else{
				ContentValues werte = new ContentValues();
				werte.put( "pat_id", StartActivity.lID_Patient );
				// Type ids are stored as the strings "8" and "0", the same values the queries
				// filter on.
				werte.put( "typ_id1", Long.toString( 8 ) );
				werte.put( "typ_id2", Long.toString( 0 ) );
				// Month is stored zero-based as Calendar returns it; the display code adds one.
				werte.put( "data1", calZeitpunkt.get( Calendar.DATE ) );
				werte.put( "data2", calZeitpunkt.get( Calendar.MONTH ) );
				werte.put( "data3", calZeitpunkt.get( Calendar.YEAR ) );
				werte.put( "data4", calZeitpunkt.get( Calendar.HOUR_OF_DAY ) );
				werte.put( "data5", calZeitpunkt.get( Calendar.MINUTE ) );
				werte.put( "text1", et01.getText().toString() );
				// Update
				if( lID_Befund != 0 ){
					// Update matches by _id only.
					StartActivity.dbConn.update(
							"befunde_endoskopie",
							werte,
							"_id = ?",
							new String[] { Long.toString( lID_Befund ) }
							);
				}
				// Insert
				else{
					StartActivity.dbConn.insert(
							"befunde_endoskopie",
							null,
							werte
							);
					Cursor c;
					// After an insert the patient's findings are read in _id order and the last
					// one, the highest id, becomes the selection, so the new row stays selected.
					c = StartActivity.dbConn.query(
							true,
							"befunde_endoskopie",
							new String[] {
								"_id",
								"pat_id",
								"typ_id1",
								"typ_id2"
								},
							"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
							new String[] { Long.toString( StartActivity.lID_Patient ), "8", "0" },
				            null,
				            null,
				            "_id",
				            null
							);
					if( c.moveToLast() ){
						lID_Befund = c.getLong( 0 ); 
					}
					c.close();
				}
				// Passes StartActivity.iLetztesFragment to StartActivity.menueFragment after each
				// save, and again after a delete.
				StartActivity.menueFragment.updateDetail( StartActivity.iLetztesFragment );
				onResume();
			}
		}

		if( v.equals( view.findViewById( R.id.b_loeschen ) ) ){
			// Deleting needs confirmation; only the positive button removes the row.
			final AlertDialog alertDialog = new AlertDialog.Builder( getActivity() ).create();
			alertDialog.setTitle( getString( R.string.frage_0 ) );
			alertDialog.setMessage( getString( R.string.frage_4 ) );
			alertDialog.setButton(
					AlertDialog.BUTTON_POSITIVE,
					getString( R.string.button_ok ),
					new DialogInterface.OnClickListener(){
						public void onClick( DialogInterface dialog, int which ) {
							StartActivity.dbConn.delete(
									"befunde_endoskopie",
									"_id = ?",
									new String[] { Long.toString( lID_Befund ) }
									);
							// After the delete the selection is cleared and the time reset to now
							// before the redraw.
							lID_Befund = 0;
							alertDialog.cancel();
				            calZeitpunkt = Calendar.getInstance( local );
				            StartActivity.menueFragment.updateDetail( StartActivity.iLetztesFragment );
				            onResume();
						}
					}
					);
			alertDialog.setButton(
					AlertDialog.BUTTON_NEGATIVE,
					getString( R.string.button_abbruch ),
					new DialogInterface.OnClickListener(){
						public void onClick( DialogInterface dialog, int which ) {
							alertDialog.cancel();
						}
					});
			alertDialog.show();
		}
		
		// Zeitpunkt auswählen
		if( v.equals( view.findViewById( R.id.b_zeitpunkt ) ) ){
			final Dialog dialog = new Dialog( getActivity() );
			dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
			dialog.setContentView( R.layout.dialog_zeitpunkt );
			// The dialog can only be closed with its two buttons.
			dialog.setCancelable( false );
			final DatePicker dp1 = (DatePicker)dialog.findViewById( R.id.datePicker1 );
			final TimePicker tp1 = (TimePicker)dialog.findViewById( R.id.timePicker1 );
			tp1.setIs24HourView( true );
			Button but1 = (Button)dialog.findViewById( R.id.b_uebernehmen );
			but1.setBackgroundColor( Color.rgb( 238, 255, 238 ) );
			Button but2 = (Button)dialog.findViewById( R.id.b_abbruch );
			but2.setBackgroundColor( Color.rgb( 255, 238, 238 ) );
			
			// Zeit setzen
			if( lID_Befund == 0 ){
			    Calendar calJetzt = Calendar.getInstance( local );
				dp1.updateDate(
						calJetzt.get( Calendar.YEAR ),
						calJetzt.get( Calendar.MONTH ),
						calJetzt.get( Calendar.DATE )
						);
				tp1.setCurrentHour( calJetzt.get( Calendar.HOUR_OF_DAY ) );
				tp1.setCurrentMinute( calJetzt.get( Calendar.MINUTE ) / 15 * 15 );
			}
			else{
				// An existing finding starts the pickers at its stored time.
				dp1.updateDate(
						calZeitpunkt.get( Calendar.YEAR ),
						calZeitpunkt.get( Calendar.MONTH ),
						calZeitpunkt.get( Calendar.DATE )
						);
				tp1.setCurrentHour( calZeitpunkt.get( Calendar.HOUR_OF_DAY ) );
				tp1.setCurrentMinute( calZeitpunkt.get( Calendar.MINUTE ) );
			}
			
			// Übernehmen in übergeordnetes Fenster
			but1.setOnClickListener( new OnClickListener(){
				public void onClick( View v ){
					calZeitpunkt.set(
							dp1.getYear(),
							dp1.getMonth(),
							dp1.getDayOfMonth(),
							tp1.getCurrentHour(),
							tp1.getCurrentMinute()
							);
					// bZeitNeu keeps onResume from reloading the stored time over the new one.
					bZeitNeu = true;
					// onResume clears the text and refills it from the database, so the unsaved
					// text is kept here and put back afterwards.
					String strText = et01.getText().toString();
					onResume();
					// Reset here as well, because onResume clears it only when the selected row is
					// found.
					bZeitNeu = false;
					et01.setText(strText);
					et01.setSelection(et01.getText().length());
					dialog.cancel();
				}
			});

			// Abbrechen
			but2.setOnClickListener( new OnClickListener(){
				public void onClick( View v ){
					dialog.cancel();
				}
			});

			// Anzeigen
			dialog.show();
		}
	}
	
	
	/**
	 * Builds one entry per finding of the current patient, newest first: sorted by year, month,
	 * day, hour and minute, all descending.
	 */
	private ArrayList<BefundeArray> GetBefundeArray(){

	    ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
		
	    Cursor c;
	    c = StartActivity.dbConn.query(
				true,
				"befunde_endoskopie",
				new String[]{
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
						Long.toString( StartActivity.lID_Patient ),
						"8",
						"0"
						},
				null,
				null,
				"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC",
				null
				);
	    if( c.moveToFirst() ){
			do{
				BefundeArray ba = new BefundeArray();
				String strHelper = "";

				// Markierung, welches Element gewählt ist
				if( c.getLong( 0 ) == lID_Befund ){
					strHelper = strHelper + "> ";
				}
				
				// Tag
				strHelper = strHelper + c.getString( 4 );
				
				// Monat
				strHelper = strHelper + "." + ( c.getInt( 5 ) + 1 );
				
				// Jahr
				strHelper = strHelper + "." + c.getString( 6 );

				// Stunde
				strHelper = strHelper + " / " + c.getString( 7 );
				
				// Minute
				if( c.getInt( 8 ) < 10 ){
					strHelper = strHelper + ":0";
				} else {
					strHelper = strHelper + ":";
				}
				strHelper = strHelper + c.getString( 8 );

				// Datum setzen
				ba.setDatum( strHelper );
				
				// Befund setzen
				ba.setTitel( c.getString( 9 ) );
				
				// hinzufügen
				menue.add( ba );
			}
			while( c.moveToNext() );
		}
		c.close();
		
		// An empty list is returned when the patient has no findings or none is loaded.
		return menue;
	}
}
