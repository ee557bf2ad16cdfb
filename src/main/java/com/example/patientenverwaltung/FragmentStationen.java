/*
 * Lists every ward from the "station" table and opens the chosen ward's detail views in the
 * fl_stationen container. The table holds three kinds of row, told apart by "typ": 1 is a ward, 2
 * is a room whose "zeiger" holds its ward's _id and whose "anzahl" holds its bed count, and 3 is a
 * patient mapping whose "zeiger" holds its room's _id. onResume rebuilds the ward list from the
 * database, so every handler that changes data or the selection calls onResume directly to refresh
 * the screen. The selected ward and room are kept both in this class's static fields and in
 * StartActivity's. StartActivity.iLetztesFragmentStationen records which child view (1 overview, 2
 * Kostformen, 3 Pflegeprozesse) was shown last, so onCreateView can restore it.
 */
package com.example.patientenverwaltung;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import full.hirsmi.patientenverwaltung.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class FragmentStationen extends Fragment implements OnClickListener
{
	
	private View view;
	private FragmentManager fragmentManagerStationen;
	private FragmentTransaction fragmentTransactionStationen;
	
	/**
	 * Tags under which the child fragments are added, so releaseAllFragments can find them again
	 * and remove them.
	 */
	private static final String TAG_STATION_KOSTFORMEN = "TAG_STATION_KOSTFORMEN";
	private static final String TAG_STATIONEN_UEBERSICHT = "TAG_STATIONEN_UEBERSICHT";
	private static final String TAG_STATION_PFLEGEPROZESSE = "TAG_STATION_PFLEGEPROZESSE";
	
	Calendar calHeute; 
	Locale local;
	
	/**
	 * Static, so the buttons are shared by all instances; they are set in onCreateView, and
	 * onResume needs them to be set before it runs.
	 */
	private static Button but1, but2; 
	
	long lPosAlt = 0, lPosNeu = 0, lPat = 0;
	long lPatAlt = 0, lPatNeu = 0;
	
	long lZimmer = 0, lZimmerNeu = 0, lZimmerAlt = 0; 
	int iAnzahlBettenAlt = 0, iAnzahlBettenNeu = 0; 
	String strZimmerbezeichnungAlt = "", strZimmerbezeichnungNeu = "";
	/**
	 * Id of the selected ward, 0 when none is selected; it decides which row gets the "> " marker,
	 * whether the delete button is active and which ward gets deleted.
	 */
	static long lID_Station = 0;
	static long lID_Zimmer = 0;
	
	/**
	 * Id and name of the ward that was last long-pressed, read later by the rename dialog.
	 */
	long lStationHelper = 0;
	String strStationHelper = "";
	
     @Override
     public void onCreate(Bundle savedInstanceState)
     {
          super.onCreate(savedInstanceState);
          StartActivity.iLetztesFragment = 0;
          
          local = Locale.getDefault();
          calHeute = Calendar.getInstance();
     }

     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
     {
    	 view = inflater.inflate(R.layout.station, container, false); 
    	 
   		 but1 = (Button)view.findViewById(R.id.b_station_hinzufuegen);
	     but1.setOnClickListener(FragmentStationen.this);
	     but2 = (Button)view.findViewById(R.id.b_station_loeschen);
	     but2.setOnClickListener(FragmentStationen.this);
	     
		// 0 means no child view was open before; any other value rebuilds the last one after the
		// old children are removed.
		if(StartActivity.iLetztesFragmentStationen != 0)
		{
			fragmentManagerStationen = getFragmentManager();
			fragmentTransactionStationen = fragmentManagerStationen.beginTransaction();
			
			// releaseAllFragments reads both fields, so the manager and the transaction must be
			// set first, as they are on the two lines above.
			releaseAllFragments();
			
			switch (StartActivity.iLetztesFragmentStationen) 
			{
				case 1: 
				{  
					fragmentTransactionStationen.add(R.id.fl_stationen, FragmentStationenUebersicht.newInstance(), FragmentStationen.TAG_STATIONEN_UEBERSICHT);
					break;  
				}  
				case 2: 
				{  
					fragmentTransactionStationen.add(R.id.fl_stationen, FragmentStationKostformen.newInstance(), "TAG_STATION_KOSTFORMEN");
					break;  
				}
				case 3: 
				{  
					fragmentTransactionStationen.add(R.id.fl_stationen, FragmentStationPflegeprozesse.newInstance(), "TAG_STATION_PFLEGEPROZESSE");
					break;  
				}
				// An unknown value adds nothing, but the commit below still applies the removals.
				default:  
					break;  
			}
			
			if(StartActivity.iLetztesFragmentStationen != 0)
			{
				fragmentTransactionStationen.commit();
			}
			
		}

         return view;
     }
     
 	@Override 
 	public void onResume()
 	{
 		super.onResume();
 		
 		// Both buttons are first reset to disabled white on white, and then only the ones that
 		// apply are turned on again.
 		but1.setClickable(false); 
 		but2.setClickable(false); 
 		but1.setBackgroundColor(Color.rgb(255, 255, 255)); 
 		but2.setBackgroundColor(Color.rgb(255, 255, 255));
 		but1.setTextColor(Color.rgb(255, 255, 255)); 
		but2.setTextColor(Color.rgb(255, 255, 255)); 
 		
 		// Adding a ward is always possible.
 		but1.setClickable(true); 
 		but1.setBackgroundColor(Color.rgb(238, 255, 238));
 		but1.setTextColor(Color.rgb(0, 0, 0)); 
 		
 		// Deleting is only offered when a ward is selected.
 		if(lID_Station != 0)
 		{  
	 		but2.setClickable(true); 
	 		but2.setBackgroundColor(Color.rgb(255, 238, 238));
	 		but2.setTextColor(Color.rgb(0, 0, 0)); 
	 		if(lID_Zimmer == 0)
	 		{ 
	 			
	 		}
	 		else
	 		if(StartActivity.lID_Patient == 0)
	 		{
	 			
	 		}
 		}
 		
 		
 		// The list is rebuilt from the database on every resume, which is why the handlers below
 		// call onResume after they change data.
 		ListView lv1 = (ListView)view.findViewById(R.id.lv_stationen);  
		
		ArrayList<StationenArray> menue = new ArrayList<StationenArray>(); 
		
		// GRUNDSTATION
		menue = GetStationenArray(); 
		
		StationenAdapter adapter1 = new StationenAdapter(getActivity(), menue);
		lv1.setAdapter(adapter1);  
		// Scrolls back to the position saved by the scroll listener, so a refresh does not jump to
		// the top.
		lv1.setSelectionFromTop(StartActivity.iStationIndex, StartActivity.iStationTop); 
		
		lv1.setOnScrollListener(new OnScrollListener() 
		{
		    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) 
		    {
		    }

		    public void onScrollStateChanged(AbsListView view, int scrollState) 
		    {
		        // Scrollposition merken, damit die Liste beim nächsten Aufbau dort wieder steht
		        StartActivity.iStationIndex = lv1.getFirstVisiblePosition();
		        View v = lv1.getChildAt(0);
		        StartActivity.iStationTop = (v == null) ? 0 : v.getTop();
		    }

		});  
		
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{ 
		    public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng)
		    {  
		    	// The same query, filter and sort order as GetStationenArray, so the list position
		    	// maps to the cursor row; for example position 2 is the third ward in alphabetical
		    	// order. Changing either query alone would select the wrong ward.
		    	Cursor c = StartActivity.dbConn.query(true, "station", new String[] {"_id", "typ", "inhalt"}, "typ = ?", 
						new String[] {Long.toString(1)}, null, null, "inhalt ASC", null);
					
				if(c.moveToPosition(myItemInt))
				{
					// Switching to another ward forgets the room, since that room belongs to the
					// old ward; the same ward keeps the room chosen in the overview.
					if(lID_Station != c.getLong(0))
					{
						StartActivity.lID_Zimmer = 0;
					}
					
					// Both the local static and StartActivity get the new ward; the room is copied
					// back from StartActivity, so it is 0 after a switch.
					lID_Station = c.getLong(0);
					StartActivity.lID_Station = c.getLong(0);
					lID_Zimmer = StartActivity.lID_Zimmer;
				}
				c.close(); 
				
				fragmentManagerStationen = getFragmentManager();
				fragmentTransactionStationen = fragmentManagerStationen.beginTransaction();
		    
				releaseAllFragments();
				    
				// A tap always opens the ward overview and records 1 so that onCreateView can
				// restore it later.
				fragmentTransactionStationen.add(R.id.fl_stationen, FragmentStationenUebersicht.newInstance(), FragmentStationen.TAG_STATIONEN_UEBERSICHT);
				fragmentTransactionStationen.commit();  
				StartActivity.iLetztesFragmentStationen = 1;
				
				// Refreshes the list so that the "> " marker moves to the tapped ward and the
				// delete button is turned on.
				onResume();
		    }  
		});  
		
		lv1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{ 
		    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) 
		    {   
		    	Cursor c = StartActivity.dbConn.query(true, "station", new String[] {"_id", "typ", "inhalt"}, "typ = ?", 
						new String[] {Long.toString(1)}, null, null, "inhalt ASC", null);
					
				if(c.moveToPosition(position))
				{
					// Selects the ward the same way a tap does, and also keeps its id and name for
					// the rename option.
					if(lID_Station != c.getLong(0))
					{
						StartActivity.lID_Zimmer = 0;
					}
					
					lID_Station = c.getLong(0);
					StartActivity.lID_Station = c.getLong(0);
					lID_Zimmer = StartActivity.lID_Zimmer;
					
					lStationHelper = c.getLong(0);  
					strStationHelper = c.getString(2); 
				}
				c.close(); 

				// SUBMENÜ
				final Dialog dlgSubmenu = new Dialog(FragmentStationen.this.getActivity());
				dlgSubmenu.requestWindowFeature(Window.FEATURE_NO_TITLE);  
				dlgSubmenu.setContentView(R.layout.dialog_stationen_submenu);
				// The submenu can only be closed through one of its buttons.
				dlgSubmenu.setCancelable(false); 
				
				Button butSubmenuCancel, butSubmenuDetails, butSubmenuKostformen, butSubmenuPflegeprozesse, butSubmenuRenameWard;
				
				butSubmenuCancel = (Button)dlgSubmenu.findViewById(R.id.b_abbruch); 
				butSubmenuDetails = (Button)dlgSubmenu.findViewById(R.id.b_uebersicht); 
				butSubmenuKostformen = (Button)dlgSubmenu.findViewById(R.id.b_kostformen); 
				butSubmenuPflegeprozesse = (Button)dlgSubmenu.findViewById(R.id.b_pflegeprozesse);
				butSubmenuRenameWard = (Button)dlgSubmenu.findViewById(R.id.b_umbenennen);
			
				butSubmenuCancel.setOnClickListener(new OnClickListener() 
				{ 
						@Override 
						public void onClick(View v)
						{ 
							dlgSubmenu.cancel();
						}
				});  	
					
				butSubmenuDetails.setOnClickListener(new OnClickListener() 
				{ 
						@Override 
						public void onClick(View v)
						{ 
							// Each submenu option swaps the child view the same way: it removes
							// the existing children, adds the chosen one, commits, and records its
							// number (1, 2 or 3) for restoring.
							fragmentManagerStationen = getFragmentManager();
							fragmentTransactionStationen = fragmentManagerStationen.beginTransaction();
					    
							
							releaseAllFragments();
							
							fragmentTransactionStationen.add(R.id.fl_stationen, FragmentStationenUebersicht.newInstance(), FragmentStationen.TAG_STATIONEN_UEBERSICHT);
							fragmentTransactionStationen.commit();  
							StartActivity.iLetztesFragmentStationen = 1;
							
							onResume();
							dlgSubmenu.cancel();
						}
				});  	
				
				butSubmenuKostformen.setOnClickListener(new OnClickListener() 
				{
						@Override 
						public void onClick(View v)
						{ 
							fragmentManagerStationen = getFragmentManager();
							fragmentTransactionStationen = fragmentManagerStationen.beginTransaction();
					    
							
							releaseAllFragments();
							
							fragmentTransactionStationen.add(R.id.fl_stationen, FragmentStationKostformen.newInstance(), FragmentStationen.TAG_STATION_KOSTFORMEN);
							fragmentTransactionStationen.commit();  
							StartActivity.iLetztesFragmentStationen = 2;
							
							onResume();
							dlgSubmenu.cancel();
						} 
				}); 

				butSubmenuPflegeprozesse.setOnClickListener(new OnClickListener()
				{
						@Override 
						public void onClick(View v)
					{ 
							fragmentManagerStationen = getFragmentManager();
							fragmentTransactionStationen = fragmentManagerStationen.beginTransaction();
						    
								
							releaseAllFragments();
								
							fragmentTransactionStationen.add(R.id.fl_stationen, FragmentStationPflegeprozesse.newInstance(), FragmentStationen.TAG_STATION_PFLEGEPROZESSE);
							fragmentTransactionStationen.commit();  
							StartActivity.iLetztesFragmentStationen = 3;
								
							onResume();
							dlgSubmenu.cancel();
						} 
				}); 
				
				butSubmenuRenameWard.setOnClickListener(new OnClickListener() 
				{
						@Override 
						public void onClick(View v)
						{  
							final Dialog dialog = new Dialog(FragmentStationen.this.getActivity());
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  
							dialog.setContentView(R.layout.dialog_texteingabe);
							// The submenu is closed before the rename dialog is shown.
							dlgSubmenu.cancel(); 
							
							Button but1, but2; 
							final EditText et1; 
								
							but1 = (Button)dialog.findViewById(R.id.b_ok);
							but2 = (Button)dialog.findViewById(R.id.b_abbruch);
							et1 = (EditText)dialog.findViewById(R.id.et_eingabe); 
							// The current name is filled in with the cursor at its end, ready for
							// editing.
							et1.setText(strStationHelper);
							et1.setSelection(et1.getText().length());
			
							but1.setOnClickListener(new OnClickListener() 
							{
								@Override
							    public void onClick(View v) 
								{
									// An empty name is ignored and the dialog stays open.
									if(!et1.getText().toString().equals(""))
							    	{   
										ContentValues werte = new ContentValues();
										werte.put("inhalt", et1.getText().toString());
										
										// Renames the ward held in lStationHelper, which is the
										// ward that was long-pressed.
										StartActivity.dbConn.update("station", werte, "_id = ?", new String[] {Long.toString(lStationHelper)});
										
										dialog.cancel();
										onResume();
									}
								}
							}); 
								
							but2.setOnClickListener(new OnClickListener()
							{
									@Override 
									public void onClick(View v) 
									{  
									  dialog.cancel(); 
									  onResume();
									}
							});  	
							
							dialog.show();
						}  
					}); 
	
					
				dlgSubmenu.show();
					
					return true;	
				}	
			});   	
 	}
 	
 	@Override 
 	public void onPause()
 	{
 		super.onPause();
 	}
 	
     public static FragmentStationen newInstance() 
     {
          FragmentStationen fragment = new FragmentStationen();
          Bundle bundle = new Bundle();
          fragment.setArguments(bundle);
          return fragment;
     }
     
     private OnItemSelectedListener listener;
 	 
 	 public interface OnItemSelectedListener 
 	 {
 		 public void onFragmentStationItemSelectedListener(int item);
 	 }
 	 
 	 @Override
 	 public void onAttach(Activity activity)
 	 {
 		 super.onAttach(activity);
 	 } 
 	 
 	 public void updateDetail(int item)
 	 {
 		 listener.onFragmentStationItemSelectedListener(item);
 	 }
 	 
	@Override
	public void onClick(View v) 
	{ 
	   	 //BUTTON ---1---
		   if(v.equals(view.findViewById(R.id.b_station_hinzufuegen))) 
	       {
			   final Dialog dialog = new Dialog(FragmentStationen.this.getActivity());
			   dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  
			   dialog.setContentView(R.layout.dialog_texteingabe);
			   // The input dialog closes only through OK with a name, or through cancel.
			   dialog.setCancelable(false); 
				
			   final EditText et1; 
			   
			   Button but1, but2;  
			
			   et1 = (EditText)dialog.findViewById(R.id.et_eingabe);
				
			   but1 = (Button)dialog.findViewById(R.id.b_ok);  
			   but1.setBackgroundColor(Color.rgb(238, 255, 238)); 
			   but2 = (Button)dialog.findViewById(R.id.b_abbruch); 
			   but2.setBackgroundColor(Color.rgb(255, 238, 238)); 
			
			   but1.setOnClickListener(new OnClickListener() 
			   {
			       	@Override
			       	public void onClick(View v)
				    {
			       		// An empty name shows an error and leaves the input dialog open so the
			       		// user can enter one.
			       		if(et1.getText().toString().equals(""))
				    	{
				    		final AlertDialog alertDialog = new AlertDialog.Builder(FragmentStationen.this.getActivity()).create();
							alertDialog.setTitle(getString(R.string.fehler_0));
							alertDialog.setMessage(getString(R.string.fehler_9)); 
							alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() 
							{
										
								public void onClick(DialogInterface dialog, int which) 
								{
								// cancel the dialog box 
									alertDialog.cancel();
								}
							});  	
							alertDialog.show(); 
				    	}
				    	else
				    	{
				    		ContentValues werte = new ContentValues();
				    		// typ 1 marks the row as a ward; zeiger 0 because a ward has no parent
				    		// row.
				    		werte.put("typ", "1"); 
				    		werte.put("zeiger", "0"); 
				    		werte.put("inhalt", et1.getText().toString()); 
							StartActivity.dbConn.insert("station", null, werte);
							
							// The new ward's id is taken from the last row of a query over the
							// whole table, without a sort order.
							Cursor c = StartActivity.dbConn.query(true, "station", new String[] {"_id"}, null, 
									null, null, null, null, null);
							
							if(c.moveToLast())
							{
								lID_Station = c.getLong(0);
								
								StartActivity.lID_Station = c.getLong(0);
								// A new ward has no rooms, so the room selection is cleared.
								StartActivity.lID_Zimmer = 0;
								lID_Zimmer = 0;
							}
							c.close(); 
							
							dialog.cancel();
							onResume();
				    	}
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
	       
	       //BUTTON ---2---
		   if(v.equals(view.findViewById(R.id.b_station_loeschen))) 
	       {
		    	final AlertDialog alertDialog = new AlertDialog.Builder(FragmentStationen.this.getActivity()).create();
				alertDialog.setTitle(getString(R.string.frage_0));
				alertDialog.setMessage(getString(R.string.frage_3)); 
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() 
				{
						public void onClick(DialogInterface dialog, int which) 
						{ 
							 // Deletion works from the bottom up: for each room of the ward (typ
							 // 2) its patient mappings (typ 3) are deleted first, then the room
							 // itself, and last the ward.
							 Cursor c = StartActivity.dbConn.query(true, "station", new String[] {"_id", "typ", "zeiger", "inhalt"}, "typ = ? AND zeiger = ?",  
									 new String[] {Long.toString(2), Long.toString(lID_Station)}, null, null, null, null);
						
							 if(c.moveToFirst())
							 {
								 do
								 { 
									Cursor c2 = StartActivity.dbConn.query(true, "station", new String[] {"_id", "typ", "zeiger", "inhalt"}, "typ = ? AND zeiger = ?",  
													new String[] {Long.toString(3), Long.toString(c.getLong(0))}, null, null, null, null);
	
									if(c2.moveToFirst())
									{
										do
										{
											// Patientenmappings des Zimmers löschen
											StartActivity.dbConn.delete("station", "_id = ?", new String[] {c2.getString(0)});
										}while(c2.moveToNext()); 
									}
									c2.close();

									StartActivity.dbConn.delete("station", "_id = ?", new String[] {c.getString(0)});
								 }while(c.moveToNext()); 
							 }
							 c.close(); 
							 
							 // The typ = 1 condition restricts this delete to the ward row itself.
							 StartActivity.dbConn.delete("station", "typ = ? AND _id = ?", new String[] {"1", Long.toString(lID_Station)});
							 
						     // Clearing the selection makes onResume turn the delete button off
						     // again.
						     lID_Station = 0;
						     lID_Zimmer = 0;
						     StartActivity.lID_Station = 0; 
						     StartActivity.lID_Zimmer = 0;
						     
						   	 alertDialog.cancel();  
						   	 onResume();
							
						}
					});
					alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, 
					getString(R.string.button_abbruch), new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog, int which) 
						{
						      // cancel the dialog box 
							    alertDialog.cancel();
						}
					});  	
					alertDialog.show(); 
	       }
	}
	
	/**
	 * Builds one list entry per ward in name order, with the title and the occupancy as
	 * "occupied/beds". For example, a ward with two rooms of 2 and 3 beds and 4 mapping rows
	 * yields "4/5". The current ward's title is prefixed with "> ".
	 */
	private ArrayList<StationenArray> GetStationenArray()
	{
		ArrayList<StationenArray> menue = new ArrayList<StationenArray>(); 	
		
		Cursor c = StartActivity.dbConn.query(true, "station", new String[] {"_id", "typ", "inhalt"}, "typ = ?", 
				new String[] {Long.toString(1)}, null, null, "inhalt ASC", null);
		
		if(c.moveToFirst())
		{
			do 
			{
				StationenArray sa = new StationenArray();  
				String strHelper = "";
				
				if(c.getLong(0) == lID_Station)
				{
					strHelper += "> ";
				}
				strHelper += c.getString(2); 
				
				sa.setTitel(strHelper);   
				
				int iBelegung = 0, iBelegungMax = 0; 
				
				// Zimmer 
				Cursor c2 = StartActivity.dbConn.query(true, "station", new String[] {"_id", "typ", "zeiger", "inhalt", "anzahl"}, "typ = ? AND zeiger = ?", 
						new String[] {Long.toString(2), Long.toString(c.getLong(0))}, null, null, null, null);
				
				if(c2.moveToFirst())
				{
					do 
					{ 
						// The capacity is the sum of the "anzahl" values of the ward's rooms.
						iBelegungMax += c2.getInt(4); 
					
						// Patientenmappings
						Cursor c3 = StartActivity.dbConn.query(true, "station", new String[] {"_id", "typ", "zeiger", "inhalt"}, "typ = ? AND zeiger = ?", 
								new String[] {Long.toString(3), Long.toString(c2.getLong(0))}, null, null, null, null);
						
						// Every mapping row of the room counts as one occupied bed.
						if(c3.moveToFirst())
						{
							iBelegung +=  c3.getCount();
						}
						c3.close();
					}while(c2.moveToNext());
				}
				c2.close();
				sa.setBelegung(getString(R.string.belegung) + " " + iBelegung + "/" + iBelegungMax);   
			
				menue.add(sa);  
			}while(c.moveToNext()); 
		}
		c.close(); 
		
		return menue; 
	}

	/**
	 * Removes whichever of the three child fragments is currently attached. It only queues the
	 * removals on fragmentTransactionStationen, so the caller must commit that transaction.
	 */
	private void releaseAllFragments()
	{
		if( fragmentManagerStationen.findFragmentByTag(FragmentStationen.TAG_STATIONEN_UEBERSICHT) != null )
		{
			fragmentTransactionStationen.remove(fragmentManagerStationen.findFragmentByTag(FragmentStationen.TAG_STATIONEN_UEBERSICHT));
	    }
	    
		if( fragmentManagerStationen.findFragmentByTag(FragmentStationen.TAG_STATION_KOSTFORMEN) != null )
		{
			fragmentTransactionStationen.remove(fragmentManagerStationen.findFragmentByTag(FragmentStationen.TAG_STATION_KOSTFORMEN));
	    }
		
		if( fragmentManagerStationen.findFragmentByTag(FragmentStationen.TAG_STATION_PFLEGEPROZESSE) != null )
		{
			fragmentTransactionStationen.remove(fragmentManagerStationen.findFragmentByTag(FragmentStationen.TAG_STATION_PFLEGEPROZESSE));
	    }
	}

}
