/*
 * Shows a patient's laboratory findings in three linked lists: categories, the parameters of the
 * chosen category, and the stored values from the befunde_labor table. It also lets the user add,
 * edit, delete and search values. onResume rebuilds all three lists and the button states from the
 * static selection fields iID1, iID2 and lID_Laborwert, and from state shared in StartActivity
 * such as the patient id, the database connection and the scroll positions. Every click handler
 * changes those fields and then calls onResume to redraw. Categories and parameters come from
 * string-array resources and are shown sorted alphabetically, while the database stores 1-based
 * positions in the unsorted arrays, so each handler maps a sorted display index back to the
 * unsorted position by comparing strings.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import full.hirsmi.patientenverwaltung.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Handles the three top buttons itself as OnClickListener; onClick tells them apart by comparing
 * the clicked view with the view found under each button id.
 */
public class FragmentLaborMenu extends Fragment implements OnClickListener {


	/**
	 * _id of the selected befunde_labor row, or 0 when no value is selected. The edit and delete
	 * buttons become usable only when this is non-zero and a patient is set. Being static, it
	 * keeps its value when the fragment is created again.
	 */
	public static long 	lID_Laborwert = 0;
	
	/**
	 * Position of the chosen category in the alphabetically sorted category list, or -1 for none.
	 * GetMenueArray marks the row whose sorted index equals this value as selected.
	 */
	private static int iGewaehlterMenuepunkt = 0;
	/**
	 * iID1 is the 1-based position of the chosen category in the unsorted array_labor_menu
	 * resource; 1 to 22 each pick a parameter array, and any other value falls back to the first
	 * one. iID2 is the 1-based position of the chosen parameter in that category's unsorted array,
	 * with 0 meaning all parameters of the category. Both are stored in befunde_labor as typ_id1
	 * and typ_id2.
	 */
	private static int iID1, iID2;
	/**
	 * Sorted index of the parameter shown with a "> " prefix in the second list, or -1 if none;
	 * GetId2Array recomputes it on every rebuild.
	 */
	private static int	iGewaehlterParameter = -1;
	
	/**
	 * Edit, delete and search buttons, fetched in onCreateView and restyled in onResume. They are
	 * static, so each newly inflated view replaces them.
	 */
	private static Button but1;
	private static Button but2;
	private static Button but3;
	
	/**
	 * Timestamp of the value being entered or edited. The value dialog and its nested date-time
	 * dialog share it, and it is replaced each time the new-value or edit dialog opens.
	 */
	Calendar dateZeitpunkt;
	
	/**
	 * Default locale, read in onCreateView and used for Calendar instances and for the
	 * case-insensitive matching in the search dialog.
	 */
	Locale local;
	
	private View view;
	/**
	 * Hosting activity, stored by onAttach, which refuses any activity that does not implement
	 * OnItemSelectedListener.
	 */
	private OnItemSelectedListener listener;
	
	// ----------------------------------------------------------------------

	@Override
	public void onCreate(Bundle savedInstanceState) {
	      // Fragment setup: restores the category chosen earlier and records which screen is
	      // shown. The lists themselves are filled later in onResume.
	      super.onCreate(savedInstanceState);
	      
	  	  // A value other than -1 in StartActivity.iMenuepunktLaborMenu is the sorted category
	  	  // index saved by an earlier click or search, so the fragment reopens on that category.
	  	  // Otherwise both copies are set to -1 and no category is marked.
	  	  if (StartActivity.iMenuepunktLaborMenu != -1) {
	  		  iGewaehlterMenuepunkt = StartActivity.iMenuepunktLaborMenu;
	  	  } else {
	  		  iGewaehlterMenuepunkt = -1;
	  		  StartActivity.iMenuepunktLaborMenu = -1;
	  	  }
		  // Translates the sorted index back to iID1: the label at that position in the sorted
		  // copy is looked up in the unsorted array. Example: if sorted position 0 holds the label
		  // found at unsorted position 4, iID1 becomes 5. With -1 the block is skipped and iID1
		  // keeps its earlier static value.
		  if (iGewaehlterMenuepunkt >= 0) {
			  String[] mArray 	= getResources().getStringArray(R.array.array_labor_menu);
			  String[] mArrayHelper = getResources().getStringArray(R.array.array_labor_menu);
			  Arrays.sort(mArrayHelper);
			  String strHelper = mArrayHelper[iGewaehlterMenuepunkt];
			  for (int i=0; i<mArray.length; i++) {
				  if (mArray[i].equals(strHelper)) iID1 = i+1;
			  }
		  }
	  	  
	   	  // Records this screen as the last one shown; the value 7 is later passed to
	   	  // StartActivity.menueFragment.updateDetail after a value is inserted or deleted.
	   	  StartActivity.iLetztesFragment = 7;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    // Only inflates the layout and wires the buttons. The list contents depend on the current
	    // selection and are built in onResume, so every refresh, including those called from click
	    // handlers, goes through that one method.
	    view = inflater.inflate(R.layout.labor_menu, container, false);

	    local = Locale.getDefault();
	    
	    but1 = (Button)view.findViewById(R.id.b_edit);
		but1.setOnClickListener(this);
	
		but2 = (Button)view.findViewById(R.id.b_loeschen);
		but2.setOnClickListener(this);
		
		but3 = (Button)view.findViewById(R.id.b_datum);
		but3.setOnClickListener(this);
		
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// All three buttons start disabled and drawn white on white, so they look hidden; the
		// checks below enable them again as the selection allows.
		but1.setClickable(false);
		but1.setBackgroundColor(Color.rgb(255,255,255));
		but1.setTextColor(Color.rgb(255,255,255));

		but2.setClickable(false);
		but2.setBackgroundColor(Color.rgb(255,255,255));
		but2.setTextColor(Color.rgb(255,255,255));

		but3.setClickable(false);
		but3.setBackgroundColor(Color.rgb(255,255,255));
		but3.setTextColor(Color.rgb(255,255,255));

		// Search needs only a patient, while edit and delete also need a selected value. Example:
		// with a patient set and lID_Laborwert at 0, the search button is green and the edit and
		// delete buttons stay hidden.
		if (StartActivity.lID_Patient != 0L)  {
			but3.setClickable(true);
			but3.setBackgroundColor(Color.rgb(238,255,238));
			but3.setTextColor(Color.rgb(0,0,0));
			
			if (lID_Laborwert != 0L) {
				but1.setClickable(true);
				but1.setBackgroundColor(Color.rgb(238,238,255));
				but1.setTextColor(Color.rgb(0,0,0));
		
				but2.setClickable(true);
				but2.setBackgroundColor(Color.rgb(255,238,238));
				but2.setTextColor(Color.rgb(0,0,0));
			}
		}
		
		// Category list, rebuilt from GetMenueArray on every refresh and scrolled back to the
		// position saved in StartActivity.
		final ListView lv1 = (ListView)view.findViewById(R.id.lv_labor_menu);
		ArrayList<LaborMenueArray> menue = GetMenueArray();
		lv1.setAdapter(new LaborMenueAdapter(getActivity(), menue));
	    lv1.setSelectionFromTop(StartActivity.iLaborMenuIndex, StartActivity.iLaborMenuTop);
	    // Saving the first visible position and the top offset of its row whenever scrolling
	    // starts or stops lets setSelectionFromTop restore the same scroll after the next rebuild.
	    // getChildAt(0) is null for an empty list, which gives an offset of 0.
	    lv1.setOnScrollListener(new OnScrollListener() {
	        @Override
	        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) { }
	        @Override
	        public void onScrollStateChanged(AbsListView view, int scrollState) {
	        	StartActivity.iLaborMenuIndex = lv1.getFirstVisiblePosition();
	          	View v = lv1.getChildAt(0);
	           	StartActivity.iLaborMenuTop = (v == null) ? 0 : v.getTop();
	        }
		});
	    
	    // Category click, ignored while StartActivity.bNeuenPatientenErstellen is true.
	    lv1.setOnItemClickListener(new OnItemClickListener() {		   					
		@Override
			public void onItemClick (AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
			if (StartActivity.bNeuenPatientenErstellen == false) {	
				StartActivity.iMenuepunktLaborMenuOLD = myItemInt;			// ausgewaehlter Menuepunkt
				// The sorted index is kept here and in StartActivity so that onCreate can restore
				// it. Clearing lID_Laborwert drops a selected value, which would belong to the
				// previous category.
				iGewaehlterMenuepunkt = myItemInt;
				StartActivity.iMenuepunktLaborMenu = myItemInt;
				lID_Laborwert = 0;
				
				// Maps the clicked sorted row to iID1 in the same way as onCreate, and sets iID2
				// to 0 so that the value list shows every value of the new category.
				String[] mArray 	= getResources().getStringArray(R.array.array_labor_menu);
				String[] mArrayHelper = getResources().getStringArray(R.array.array_labor_menu);
				Arrays.sort(mArrayHelper);
				String strHelper = mArrayHelper[myItemInt];
				for (int i=0; i<mArray.length; i++) {
					if (mArray[i].equals(strHelper)) {
						iID1 = i+1;
						iID2 = 0;
					}
				}
				
				// Calling onResume directly rebuilds all three lists and the button states with
				// the new selection.
				onResume();
			}
		}
	});
	
		// Parameter list for the current iID1. GetId2Array also sets iGewaehlterParameter, which
		// is read right after the adapter is built.
		final ListView lv2 = (ListView)view.findViewById(R.id.lv_id2);
		ArrayList<LaborId1Array> menue2 = GetId2Array();
		lv2.setAdapter(new LaborId1Adapter(getActivity(), menue2));
	    lv2.setSelectionFromTop(StartActivity.iLaborId2Index, StartActivity.iLaborId2Top);
	    lv2.setDividerHeight(3);
	    // Scrolls to the marked parameter. This runs after setSelectionFromTop, so it is the last
	    // scroll applied to this list.
	    lv2.setSelection(iGewaehlterParameter);
	    lv2.setOnScrollListener(new OnScrollListener() {
	        @Override
	        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) { }
	        @Override
	        public void onScrollStateChanged(AbsListView view, int scrollState) {
	        	StartActivity.iLaborId2Index = lv2.getFirstVisiblePosition();
	          	View v = lv2.getChildAt(0);
	           	StartActivity.iLaborId2Top = (v == null) ? 0 : v.getTop();
	        }
	      });
	    
	    // Parameter click: filters the value list by that parameter, or removes the filter when
	    // the same parameter is clicked again.
	    lv2.setOnItemClickListener(new  OnItemClickListener() {		   					
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int myItemInt, long id) {

				// The elektrolyte array is the fallback when iID1 is outside 1 to 22. Each branch
				// below replaces both copies with the array for category iID1. GetId2Array, the
				// long-click handler and the search dialog use this same mapping from iID1 to
				// array, so all of them must be changed together.
				String[] mArray 	= getResources().getStringArray(R.array.array_labor_elektrolyte);
				String[] mArrayHelper = getResources().getStringArray(R.array.array_labor_elektrolyte);
				
				if (iID1 == 1) {
					mArray 	= getResources().getStringArray(R.array.array_labor_elektrolyte);
					mArrayHelper = getResources().getStringArray(R.array.array_labor_elektrolyte);
				}
				if (iID1 == 2) {
					mArray 	= getResources().getStringArray(R.array.array_labor_substrate);
					mArrayHelper = getResources().getStringArray(R.array.array_labor_substrate);
				}
				if (iID1 == 3) {
					mArray 	= getResources().getStringArray(R.array.array_labor_lipide);
					mArrayHelper = getResources().getStringArray(R.array.array_labor_lipide);
				}
				if (iID1 == 4) {
					mArray 	= getResources().getStringArray(R.array.array_labor_enzyme);
					mArrayHelper = getResources().getStringArray(R.array.array_labor_enzyme);
				}
				if (iID1 == 5) {
					mArray 	= getResources().getStringArray(R.array.array_labor_eisenstoffwechsel);
					mArrayHelper = getResources().getStringArray(R.array.array_labor_eisenstoffwechsel);
				}
				if (iID1 == 6) {
					mArray 	= getResources().getStringArray(R.array.array_labor_proteine);
					mArrayHelper = getResources().getStringArray(R.array.array_labor_proteine);
				}
				if (iID1 == 7) {
					mArray 	= getResources().getStringArray(R.array.array_labor_medikamente);
					mArrayHelper = getResources().getStringArray(R.array.array_labor_medikamente);
				}
				if (iID1 == 8) {
					mArray 	= getResources().getStringArray(R.array.array_labor_sonstiges);
					mArrayHelper = getResources().getStringArray(R.array.array_labor_sonstiges);
				}
				if (iID1 == 9) {
					mArray 	= getResources().getStringArray(R.array.array_labor_haematologie);
					mArrayHelper = getResources().getStringArray(R.array.array_labor_haematologie);
				}
				if (iID1 == 10) {
					mArray 	= getResources().getStringArray(R.array.array_labor_autoimmundiagnostik);
					mArrayHelper = getResources().getStringArray(R.array.array_labor_autoimmundiagnostik);
				}
				if (iID1 == 11) {
					mArray 	= getResources().getStringArray(R.array.array_labor_immunsupressiva);
					mArrayHelper = getResources().getStringArray(R.array.array_labor_immunsupressiva);
				}
				if (iID1 == 12) {
					mArray 	= getResources().getStringArray(R.array.array_labor_liquordiagnostik);
					mArrayHelper = getResources().getStringArray(R.array.array_labor_liquordiagnostik);
				}
				if (iID1 == 13) {
					mArray 	= getResources().getStringArray(R.array.array_labor_gerinnung);
					mArrayHelper = getResources().getStringArray(R.array.array_labor_gerinnung);
				}
				if (iID1 == 14) {
					mArray 	= getResources().getStringArray(R.array.array_labor_tumormarker);
					mArrayHelper = getResources().getStringArray(R.array.array_labor_tumormarker);
				}
				if (iID1 == 15) {
					mArray 	= getResources().getStringArray(R.array.array_labor_hormone);
					mArrayHelper = getResources().getStringArray(R.array.array_labor_hormone);
				}
				if (iID1 == 16) {
					mArray 	= getResources().getStringArray(R.array.array_labor_vitamine);
					mArrayHelper = getResources().getStringArray(R.array.array_labor_vitamine);
				}
				if (iID1 == 17) {
					mArray 	= getResources().getStringArray(R.array.array_labor_urin);
					mArrayHelper = getResources().getStringArray(R.array.array_labor_urin);
				}
				if (iID1 == 18) {
					mArray 	= getResources().getStringArray(R.array.array_labor_sammelurin);
					mArrayHelper = getResources().getStringArray(R.array.array_labor_sammelurin);
				}
				if (iID1 == 19) {
					mArray 	= getResources().getStringArray(R.array.array_labor_stuhl);
					mArrayHelper = getResources().getStringArray(R.array.array_labor_stuhl);
				}
				if (iID1 == 20) {
					mArray 	= getResources().getStringArray(R.array.array_labor_molekulardiagnostik);
					mArrayHelper = getResources().getStringArray(R.array.array_labor_molekulardiagnostik);
				}
				if (iID1 == 21) {
					mArray 	= getResources().getStringArray(R.array.array_labor_virologie);
					mArrayHelper = getResources().getStringArray(R.array.array_labor_virologie);
				}
				if (iID1 == 22) {
					mArray 	= getResources().getStringArray(R.array.array_labor_bakteriologie);
					mArrayHelper = getResources().getStringArray(R.array.array_labor_bakteriologie);
				}
				// Only the helper copy is sorted. myItemInt, a position in the alphabetical list,
				// picks the name, and its position in the unsorted copy gives the stored id.
				// Example: sorted row 0 is found at unsorted position 3, so iID2 becomes 4; a
				// second click on it sets iID2 back to 0.
				Arrays.sort(mArrayHelper);
				String strHelper = mArrayHelper[myItemInt];
				for (int i=0; i<mArray.length; i++) {
					if (mArray[i].equals(strHelper)) {
						if (iID2 != i+1) iID2 = i+1;
						else iID2 = 0;
					}
				}
				
				// Rebuilding shows the new "> " mark and the value list filtered by the new iID2.
				onResume();
			}
		});
	    
	    // A long click on a parameter opens the dialog for entering a new value of it. Without a
	    // patient it does nothing, but it still returns true, so the normal click does not fire as
	    // well.
	    lv2.setOnItemLongClickListener(new OnItemLongClickListener () {
	   		@Override
	   		public boolean onItemLongClick (AdapterView <?> parent, View itemView, int myItemInt, long id) {

	   			if (StartActivity.lID_Patient != 0) {
	   				
	   	  	 		// Chooses the parameter array for iID1 in the same way as the click handler.
	   	  	 		String[] mArray 	= getResources().getStringArray(R.array.array_labor_elektrolyte);
	   	  	 		String[] mArrayHelper = getResources().getStringArray(R.array.array_labor_elektrolyte);

	   	  	 		if (iID1 == 1) {
	   					mArray 	= getResources().getStringArray(R.array.array_labor_elektrolyte);
	   					mArrayHelper = getResources().getStringArray(R.array.array_labor_elektrolyte);
	   				}
	   				if (iID1 == 2) {
	   					mArray 	= getResources().getStringArray(R.array.array_labor_substrate);
	   					mArrayHelper = getResources().getStringArray(R.array.array_labor_substrate);
	   				}
	   				if (iID1 == 3) {
	   					mArray 	= getResources().getStringArray(R.array.array_labor_lipide);
	   					mArrayHelper = getResources().getStringArray(R.array.array_labor_lipide);
	   				}
	   				if (iID1 == 4) {
	   					mArray 	= getResources().getStringArray(R.array.array_labor_enzyme);
	   					mArrayHelper = getResources().getStringArray(R.array.array_labor_enzyme);
	   				}
	   				if (iID1 == 5) {
	   					mArray 	= getResources().getStringArray(R.array.array_labor_eisenstoffwechsel);
	   					mArrayHelper = getResources().getStringArray(R.array.array_labor_eisenstoffwechsel);
	   				}
	   				if (iID1 == 6) {
	   					mArray 	= getResources().getStringArray(R.array.array_labor_proteine);
	   					mArrayHelper = getResources().getStringArray(R.array.array_labor_proteine);
	   				}
	   				if (iID1 == 7) {
	   					mArray 	= getResources().getStringArray(R.array.array_labor_medikamente);
	   					mArrayHelper = getResources().getStringArray(R.array.array_labor_medikamente);
	   				}
	   				if (iID1 == 8) {
	   					mArray 	= getResources().getStringArray(R.array.array_labor_sonstiges);
	   					mArrayHelper = getResources().getStringArray(R.array.array_labor_sonstiges);
	   				}
	   				if (iID1 == 9) {
	   					mArray 	= getResources().getStringArray(R.array.array_labor_haematologie);
	   					mArrayHelper = getResources().getStringArray(R.array.array_labor_haematologie);
	   				}
	   				if (iID1 == 10) {
	   					mArray 	= getResources().getStringArray(R.array.array_labor_autoimmundiagnostik);
	   					mArrayHelper = getResources().getStringArray(R.array.array_labor_autoimmundiagnostik);
	   				}
	   				if (iID1 == 11) {
	   					mArray 	= getResources().getStringArray(R.array.array_labor_immunsupressiva);
	   					mArrayHelper = getResources().getStringArray(R.array.array_labor_immunsupressiva);
	   				}
	   				if (iID1 == 12) {
	   					mArray 	= getResources().getStringArray(R.array.array_labor_liquordiagnostik);
	   					mArrayHelper = getResources().getStringArray(R.array.array_labor_liquordiagnostik);
	   				}
	   				if (iID1 == 13) {
	   					mArray 	= getResources().getStringArray(R.array.array_labor_gerinnung);
	   					mArrayHelper = getResources().getStringArray(R.array.array_labor_gerinnung);
	   				}
	   				if (iID1 == 14) {
	   					mArray 	= getResources().getStringArray(R.array.array_labor_tumormarker);
	   					mArrayHelper = getResources().getStringArray(R.array.array_labor_tumormarker);
	   				}
	   				if (iID1 == 15) {
	   					mArray 	= getResources().getStringArray(R.array.array_labor_hormone);
	   					mArrayHelper = getResources().getStringArray(R.array.array_labor_hormone);
	   				}
	   				if (iID1 == 16) {
	   					mArray 	= getResources().getStringArray(R.array.array_labor_vitamine);
	   					mArrayHelper = getResources().getStringArray(R.array.array_labor_vitamine);
	   				}
	   				if (iID1 == 17) {
	   					mArray 	= getResources().getStringArray(R.array.array_labor_urin);
	   					mArrayHelper = getResources().getStringArray(R.array.array_labor_urin);
	   				}
	   				if (iID1 == 18) {
	   					mArray 	= getResources().getStringArray(R.array.array_labor_sammelurin);
	   					mArrayHelper = getResources().getStringArray(R.array.array_labor_sammelurin);
	   				}
	   				if (iID1 == 19) {
	   					mArray 	= getResources().getStringArray(R.array.array_labor_stuhl);
	   					mArrayHelper = getResources().getStringArray(R.array.array_labor_stuhl);
	   				}
	   				if (iID1 == 20) {
	   					mArray 	= getResources().getStringArray(R.array.array_labor_molekulardiagnostik);
	   					mArrayHelper = getResources().getStringArray(R.array.array_labor_molekulardiagnostik);
	   				}
	   				if (iID1 == 21) {
	   					mArray 	= getResources().getStringArray(R.array.array_labor_virologie);
	   					mArrayHelper = getResources().getStringArray(R.array.array_labor_virologie);
	   				}
	   				if (iID1 == 22) {
	   					mArray 	= getResources().getStringArray(R.array.array_labor_bakteriologie);
	   					mArrayHelper = getResources().getStringArray(R.array.array_labor_bakteriologie);
	   				}
	   				// Unlike the click handler, this always sets iID2 and never toggles it,
	   				// because a new value needs a definite parameter.
	   				Arrays.sort(mArrayHelper);
	   				String strHelper = mArrayHelper[myItemInt];
	   				for (int i=0; i<mArray.length; i++) {
	   					if (mArray[i].equals(strHelper)) {
	   						iID2 = i+1;
	   					}
	   				}

	   				// ----------------------------------------------------------------------

	   				final Dialog dialog01 = new Dialog(getActivity());
	   				// Untitled and not cancelable, so it closes only through its OK or cancel
	   				// button.
	   				dialog01.requestWindowFeature(Window.FEATURE_NO_TITLE);
	   				dialog01.setContentView(R.layout.dialog_laborwert);
	   				dialog01.setCancelable(false);
			 
	   				final TextView tv01 = (TextView)dialog01.findViewById(R.id.tv_1);
	   				// The heading shows the unsorted name at iID2 - 1; the same text is saved as
	   				// text2 when the value is stored.
	   				tv01.setText(mArray[iID2 - 1]);
			 
	   				final EditText et01 = (EditText)dialog01.findViewById(R.id.et_beschreibung);
	   				// Starts empty and focused, because this dialog always creates a new value.
	   				et01.setText("");
	   				et01.requestFocus();
			 
	   				final Button but01 = (Button)dialog01.findViewById(R.id.b_ok);
	   				but01.setBackgroundColor(Color.rgb(238, 255, 238));
	   				but01.setTextColor(Color.rgb(0,0,0));
			 
	   				final Button but02 = (Button)dialog01.findViewById(R.id.b_abbruch);
	   				but02.setBackgroundColor(Color.rgb(255, 238, 238));
	   				but02.setTextColor(Color.rgb(0,0,0));

	   				final Button but03 = (Button)dialog01.findViewById(R.id.b_zeitpunkt);
	   				but03.setBackgroundColor(Color.rgb(250, 250, 250));
	   				but03.setTextColor(Color.rgb(0,0,0));
			 
	   				// ----------------------------------------------------------------------
			 
	   				dateZeitpunkt = Calendar.getInstance(local); String strDate = ""; 
	   				// Starts the timestamp at the current time and labels the time button as
	   				// day.month.year / hour:minute. Calendar months count from 0, hence the + 1,
	   				// and minutes below 10 get a leading zero. Example: month index 2 and minute 7
	   				// are shown as 3 and ":07".
	   				strDate = strDate + dateZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." +
	   					(dateZeitpunkt.get(Calendar.MONTH) + 1) + "." +
	   					dateZeitpunkt.get(Calendar.YEAR) + " / ";
	   				if (dateZeitpunkt.get(Calendar.MINUTE) < 10) {
	   					strDate = strDate + dateZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + dateZeitpunkt.get(Calendar.MINUTE);
					} else {
						strDate = strDate + dateZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + dateZeitpunkt.get(Calendar.MINUTE);
					}
	   				but03.setText(strDate);
			 
	   				// ----------------------------------------------------------------------

	   				but01.setOnClickListener(new OnClickListener() {
	   					// OK refuses an empty value with an error alert and leaves the entry
	   					// dialog open, so the user can type the value and press OK again.
	   					public void onClick(View v) {
		   					if (et01.getText().toString().equals("")) {
		   						final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
								alertDialog.setTitle(getString(R.string.fehler_0));										// Titel
							
								alertDialog.setMessage(getString(R.string.fehler_21));
							
								alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {			// OK-Button
										public void onClick(DialogInterface dialog, int which) {
											alertDialog.cancel();							// Dialogfenster schliessen
										}
								});
							
								alertDialog.show();	

								// ----------------------------------------------------------------------
				
		   					} else {
		   						// The new row holds the patient, category and parameter ids as
		   						// strings, the value text in text1, the parameter name in text2,
		   						// and the timestamp split into data1 to data5. The month is kept
		   						// 0-based, and the display code adds 1 when reading it back.
		   						ContentValues werte = new ContentValues();
		   						werte.put("pat_id", Long.toString(StartActivity.lID_Patient));
		   						werte.put("typ_id1", Integer.toString(iID1));
		   						werte.put("typ_id2", Integer.toString(iID2));
				
		   						werte.put("text1", et01.getText().toString());
		   						werte.put("text2", tv01.getText().toString());
		   						werte.put("data1", dateZeitpunkt.get(Calendar.DAY_OF_MONTH));		// Tag
		   						werte.put("data2", dateZeitpunkt.get(Calendar.MONTH));				// Monat
		   						werte.put("data3", dateZeitpunkt.get(Calendar.YEAR));				// Jahr
		   						werte.put("data4", dateZeitpunkt.get(Calendar.HOUR_OF_DAY));		// Stunden
		   						werte.put("data5", dateZeitpunkt.get(Calendar.MINUTE));	
				
		   						// Writes through the database connection shared in StartActivity.
		   						StartActivity.dbConn.insert("befunde_labor", null, werte);
						
		   						// ----------------------------------------------------------------------
						
		   						Cursor c = StartActivity.dbConn.query(true, "befunde_labor", new String[] {"_id"}, null, null, null, null, null, null);
		   						// The id of the new row is taken from the last row returned by a
		   						// query over all _id values and becomes the selected value. After
		   						// the refresh the edit and delete buttons are enabled for it, and
		   						// it is marked with "> " in the value list.
		   						if (c.moveToLast()) {
		   							lID_Laborwert = c.getLong(0);
		   						}
		   						c.close();
						
		   						// Closes the dialog, asks StartActivity.menueFragment to refresh
		   						// the detail for screen 7, and then rebuilds this screen, so the
		   						// category count also goes up.
		   						dialog01.cancel();
						
		   						StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
		   						onResume();
		   					}
	   					}
	   				});
			 
	   				// ----------------------------------------------------------------------

	   				but02.setOnClickListener(new OnClickListener() {
	   					// Cancel discards the input and refreshes; nothing is written.
	   					public void onClick(View v) {
	   						dialog01.cancel();
	   						onResume();
	   					}
	   				});
			 
	   				// ----------------------------------------------------------------------

	   				but03.setOnClickListener(new OnClickListener() {
	   					public void onClick(View v) {
	   						// Opens a nested date-time dialog preset from dateZeitpunkt. The outer
	   						// value dialog stays open underneath.
	   						final Dialog dialog001 = new Dialog(getActivity());
	   						dialog001.requestWindowFeature(Window.FEATURE_NO_TITLE);
	   						dialog001.setContentView(R.layout.dialog_zeitpunkt);
	   						dialog001.setCancelable(false);
				 
	   						final DatePicker dp001 = (DatePicker)dialog001.findViewById(R.id.datePicker1);
	   						final TimePicker tp001 = (TimePicker)dialog001.findViewById(R.id.timePicker1);
	   						// Shows the time picker in 24-hour form, matching the HOUR_OF_DAY
	   						// field it is preset from.
	   						tp001.setIs24HourView(true);
	   						final Button but001 = (Button)dialog001.findViewById(R.id.b_uebernehmen);
	   						but001.setBackgroundColor(Color.rgb(238, 255, 238));
	   						final Button but002 = (Button)dialog001.findViewById(R.id.b_abbruch);
	   						but002.setBackgroundColor(Color.rgb(255, 238, 238));
				 
	   						// DatePicker takes a 0-based month just as Calendar does, so the
	   						// values pass through unchanged.
	   						dp001.updateDate(dateZeitpunkt.get(Calendar.YEAR), dateZeitpunkt.get(Calendar.MONTH),
	   										dateZeitpunkt.get(Calendar.DAY_OF_MONTH));
	   						tp001.setCurrentHour(dateZeitpunkt.get(Calendar.HOUR_OF_DAY));
	   						tp001.setCurrentMinute(dateZeitpunkt.get(Calendar.MINUTE));
				 
	   						but001.setOnClickListener(new OnClickListener() {
	   							public void onClick(View v) {
	   								// The picked values are written into the shared dateZeitpunkt
	   								// with seconds set to 0, so the outer dialog's OK button
	   								// stores them. The label is rebuilt in the same format as when
	   								// the dialog opened.
	   								dateZeitpunkt.set(dp001.getYear(),
	   									dp001.getMonth(),
	   									dp001.getDayOfMonth(),
	   									tp001.getCurrentHour(),
	   									tp001.getCurrentMinute(),
	   									0);
						
	   								String strDate = ""; 
	   								strDate = strDate + dateZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." +
	   									(dateZeitpunkt.get(Calendar.MONTH) + 1) + "." +
	   									dateZeitpunkt.get(Calendar.YEAR) + " / ";
	   								if (dateZeitpunkt.get(Calendar.MINUTE) < 10) {
	   									strDate = strDate + dateZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + dateZeitpunkt.get(Calendar.MINUTE);
	   								} else {
	   									strDate = strDate + dateZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + dateZeitpunkt.get(Calendar.MINUTE);
	   								}
	   								but03.setText(strDate);
						
	   								// onResume here refreshes only the lists behind the dialogs;
	   								// the value dialog keeps its typed text.
	   								onResume();
						
	   								dialog001.cancel();
	   							}
	   						});
				 
	   						but002.setOnClickListener(new OnClickListener() {
	   							public void onClick(View v) {
	   								// Cancel closes only the picker and leaves dateZeitpunkt
	   								// unchanged.
	   								dialog001.cancel();
	   							}
	   						});
				 
	   						dialog001.show();
	   					}
	   				});
			 
	   				dialog01.show();
	   			}
	   			// The event counts as handled whether or not a dialog was shown.
	   			return true;
	   		}
	   	});
	    // Value list: the rows of befunde_labor for the patient and category, and also for the
	    // parameter when iID2 is not 0, with the newest first.
	    final ListView lv3 = (ListView)view.findViewById(R.id.lv_befunde);							// Liste
		ArrayList<LaborEinzelwerteArray> menue3 = GetEinzelwerteArray();
		lv3.setAdapter(new LaborEinzelwerteAdapter(getActivity(), menue3));
	    lv3.setSelectionFromTop(StartActivity.iLaborEinzelwerteIndex, StartActivity.iLaborEinzelwerteTop);
	    lv3.setDividerHeight(3);
	    lv3.setOnScrollListener(new OnScrollListener() {
	        @Override
	        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) { }
	        @Override
	        public void onScrollStateChanged(AbsListView view, int scrollState) {
	        	StartActivity.iLaborEinzelwerteIndex = lv3.getFirstVisiblePosition();		  			// erste sichtbare Position
	          	View v = lv3.getChildAt(0);
	           	StartActivity.iLaborEinzelwerteTop = (v == null) ? 0 : v.getTop();				
	        }
	      });
		lv3.setOnItemClickListener(new  OnItemClickListener() {		   					// Wert auswaehlen
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int myItemInt, long id) {
					// Runs the same query and ordering as GetEinzelwerteArray, so the clicked
					// position points at the same row in the cursor, and that row's _id becomes
					// lID_Laborwert. The rows are sorted by year, month, day, hour and minute, all
					// descending. If the position is past the end, moveToPosition fails and the
					// selection stays as it was.
					if (iID2 == 0) {
					Cursor c = StartActivity.dbConn.query(true, "befunde_labor", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ?", new String[] {Long.toString(StartActivity.lID_Patient), Integer.toString(iID1)}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
					if (c.moveToPosition(myItemInt)) {
						lID_Laborwert = c.getLong(0);
						onResume();
					}
					c.close();
				} else {
					// Same lookup with the parameter filter typ_id2 added, matching the list built
					// when iID2 is not 0.
					Cursor c = StartActivity.dbConn.query(true, "befunde_labor", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), Integer.toString(iID1), Integer.toString(iID2)}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
					if (c.moveToPosition(myItemInt)) {
						lID_Laborwert = c.getLong(0);
						onResume();
					}
					c.close();
				}
			}
		});
	}
	
	// ----------------------------------------------------------------------
	
	public interface OnItemSelectedListener {
		/**
		 * Method the host activity has to implement so that onAttach accepts it.
		 */
		public void onFragmentLaborMenuItemSelectedListener(int position);
	}

	public static FragmentLaborMenu newInstance() {										// Uebergebene Werte in Bundle
		// The argument bundle stays empty. The fragment keeps its selection in static fields and
		// in StartActivity instead.
		Bundle args = new Bundle();
		FragmentLaborMenu fragment = new FragmentLaborMenu();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Attaching fails with a ClassCastException when the activity does not implement
		// OnItemSelectedListener.
		if (activity instanceof OnItemSelectedListener) {
			listener = (OnItemSelectedListener) activity;
		} else {
			throw new ClassCastException(activity.toString() 
				+ " muss Listener implementieren.");
		}
	}

	// -----------------------------------------------------------

	private ArrayList<LaborMenueArray> GetMenueArray() {
		// Builds the category rows in alphabetical order, each labelled with the number of values
		// this patient has stored in that category.
		String strHelper;
		ArrayList<LaborMenueArray> menue = new ArrayList<LaborMenueArray>();
		
		String[] mMenueArray = getResources().getStringArray(R.array.array_labor_menu);
	 	Arrays.sort(mMenueArray);
	 	
		for (int i=0; i<mMenueArray.length; i++) {
			LaborMenueArray lma = new LaborMenueArray();
			int iID1Helper = 0;
			int iAnzahlBefunde = 0;
			
			// Sorted position i is mapped to its 1-based unsorted id in the same way as in
			// onCreate, because typ_id1 stores that id.
			String[] mArray 	= getResources().getStringArray(R.array.array_labor_menu);
			String[] mArrayHelper = getResources().getStringArray(R.array.array_labor_menu);
			Arrays.sort(mArrayHelper);
			strHelper = mArrayHelper[i];
			for (int i2=0; i2<mArray.length; i2++) {
				if (mArray[i2].equals(strHelper)) iID1Helper = i2+1;
			}
			
			// Counts the rows for this patient and category; a cursor with no rows leaves the
			// count at 0. _id is in the column list, so the distinct flag never merges two rows.
			Cursor c = StartActivity.dbConn.query(true, "befunde_labor", new String[] {"_id", "pat_id", "typ_id1"}, "pat_id = ? AND typ_id1 = ?", new String[] {Long.toString(StartActivity.lID_Patient), Integer.toString(iID1Helper)}, null, null, null, null);
			if (c.moveToFirst()) {
				iAnzahlBefunde = c.getCount();
			}
			c.close();
			
			// Example: three stored values turn the label into the label followed by " (3)"; with
			// none the label is left as it is.
			if (iAnzahlBefunde == 0) {
				lma.setTitel(mMenueArray[i]);
			} else {
				lma.setTitel(mMenueArray[i] + " (" + iAnzahlBefunde + ")");
			}
			// Only the row at iGewaehlterMenuepunkt gets the status "selected"; with -1 no row
			// does.
			if (iGewaehlterMenuepunkt == i) lma.setStatus("selected");
			else lma.setStatus("unselected");
			menue.add(lma);
		}
		return menue;
	}
	
	// ----------------------------------------------------------------------
	
	private ArrayList<LaborId1Array> GetId2Array() {
		// Builds the parameter names of category iID1 in alphabetical order and marks the chosen
		// one. strHelper stays empty when iID2 is 0, so no name matches and nothing is marked.
		String strHelper = "";
		ArrayList<LaborId1Array> menue2 = new ArrayList<LaborId1Array>();
		
		// Fallback array for an iID1 outside 1 to 22, for example before any category has been
		// chosen.
		String[] mMenueArray = getResources().getStringArray(R.array.array_labor_elektrolyte);
		
		if (iID1 == 1) mMenueArray = getResources().getStringArray(R.array.array_labor_elektrolyte);
		if (iID1 == 2) mMenueArray = getResources().getStringArray(R.array.array_labor_substrate);
		if (iID1 == 3) mMenueArray = getResources().getStringArray(R.array.array_labor_lipide);
		if (iID1 == 4) mMenueArray = getResources().getStringArray(R.array.array_labor_enzyme);
		if (iID1 == 5) mMenueArray = getResources().getStringArray(R.array.array_labor_eisenstoffwechsel);
		if (iID1 == 6) mMenueArray = getResources().getStringArray(R.array.array_labor_proteine);
		if (iID1 == 7) mMenueArray = getResources().getStringArray(R.array.array_labor_medikamente);
		if (iID1 == 8) mMenueArray = getResources().getStringArray(R.array.array_labor_sonstiges);
		if (iID1 == 9) mMenueArray = getResources().getStringArray(R.array.array_labor_haematologie);
		if (iID1 == 10) mMenueArray = getResources().getStringArray(R.array.array_labor_autoimmundiagnostik);
		if (iID1 == 11) mMenueArray = getResources().getStringArray(R.array.array_labor_immunsupressiva);
		if (iID1 == 12) mMenueArray = getResources().getStringArray(R.array.array_labor_liquordiagnostik);
		if (iID1 == 13) mMenueArray = getResources().getStringArray(R.array.array_labor_gerinnung);
		if (iID1 == 14) mMenueArray = getResources().getStringArray(R.array.array_labor_tumormarker);
		if (iID1 == 15) mMenueArray = getResources().getStringArray(R.array.array_labor_hormone);
		if (iID1 == 16) mMenueArray = getResources().getStringArray(R.array.array_labor_vitamine);
		if (iID1 == 17) mMenueArray = getResources().getStringArray(R.array.array_labor_urin);
		if (iID1 == 18) mMenueArray = getResources().getStringArray(R.array.array_labor_sammelurin);
		if (iID1 == 19) mMenueArray = getResources().getStringArray(R.array.array_labor_stuhl);
		if (iID1 == 20) mMenueArray = getResources().getStringArray(R.array.array_labor_molekulardiagnostik);
		if (iID1 == 21) mMenueArray = getResources().getStringArray(R.array.array_labor_virologie);
		if (iID1 == 22) mMenueArray = getResources().getStringArray(R.array.array_labor_bakteriologie);
		// The chosen name has to be read before sorting, because iID2 indexes the unsorted array.
		// Example: iID2 4 reads unsorted position 3, whatever place that name takes after sorting.
		if (iID2 > 0) strHelper = mMenueArray[iID2 - 1];
		
	 	Arrays.sort(mMenueArray);
	 	
	 	// Reset so that an earlier mark is not kept when nothing matches; a match stores its
	 	// sorted index and gets the "> " prefix.
	 	iGewaehlterParameter = -1;
		for (int i=0; i<mMenueArray.length; i++) {
			LaborId1Array la = new LaborId1Array();
			la.setName(mMenueArray[i]);
			if (mMenueArray[i].equals(strHelper)) {
				la.setName("> " + mMenueArray[i]);
				iGewaehlterParameter = i;
			}
			menue2.add(la);
		}
		return menue2;
	}

	// ----------------------------------------------------------------------
	
	private ArrayList<LaborEinzelwerteArray> GetEinzelwerteArray() {
		// Builds one row per stored value, holding a date label, the parameter name from text2 and
		// the value text from text1. The order is the same as in the value list's click handler,
		// which depends on it.
		ArrayList<LaborEinzelwerteArray> menue = new ArrayList<LaborEinzelwerteArray>();
		
		// With iID2 at 0 every value of the category is listed; otherwise only the values of the
		// chosen parameter.
		if (iID2 == 0) {
			Cursor c = StartActivity.dbConn.query(true, "befunde_labor", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ?", new String[] {Long.toString(StartActivity.lID_Patient), Integer.toString(iID1)}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
			if (c.moveToFirst()) {
				do {
					LaborEinzelwerteArray lea = new LaborEinzelwerteArray();
				
					// Columns 4 to 8 are day, 0-based month, year, hour and minute; the month is
					// shown plus 1 and minutes under 10 are padded. Example: day 5, month 2, hour
					// 9 and minute 7 give a label that starts with "5.3." and ends with "/ 9:07".
					String strHelper = c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / " + c.getString(7) + ":";
					if (c.getInt(8) < 10) strHelper = strHelper + "0" + c.getString(8);
					else strHelper = strHelper + c.getString(8);
					// The selected value gets "> " in front of its date, which is how the list
					// shows the current selection.
					if (c.getLong(0) == lID_Laborwert) strHelper = "> " + strHelper;
					lea.setDatum(strHelper);
				
					lea.setParameter(c.getString(10));
				
					lea.setWert(c.getString(9));
				
					menue.add(lea);
				} while (c.moveToNext());
			}
			c.close();
		} else {
			// Same listing restricted to the chosen parameter through typ_id2.
			Cursor c = StartActivity.dbConn.query(true, "befunde_labor", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), Integer.toString(iID1), Integer.toString(iID2)}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
			if (c.moveToFirst()) {
				do {
					LaborEinzelwerteArray lea = new LaborEinzelwerteArray();
				
					String strHelper = c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / " + c.getString(7) + ":";
					if (c.getInt(8) < 10) strHelper = strHelper + "0" + c.getString(8);
					else strHelper = strHelper + c.getString(8);
					if (c.getLong(0) == lID_Laborwert) strHelper = "> " + strHelper;
					lea.setDatum(strHelper);
				
					lea.setParameter(c.getString(10));
				
					lea.setWert(c.getString(9));
				
					menue.add(lea);
				} while (c.moveToNext());
			}
			c.close();
		}
		return menue;
	}

	// ----------------------------------------------------------------------

	@Override
	public void onClick(View v) {
		// ----------------------------------------------------------------------
		// Laborparameter suchen
		
		if (v.equals(view.findViewById(R.id.b_datum))) {
			
			// Search: the dialog has a text field whose contents filter all 22 category arrays,
			// and a spinner that lists the matches as "parameter - category".
			final Dialog dialog01 = new Dialog(getActivity());
			dialog01.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog01.setContentView(R.layout.dialog_laborparameter_suchen);
			dialog01.setCancelable(false);
		 
			final Button but01 = (Button)dialog01.findViewById(R.id.b_ok);
			but01.setBackgroundColor(Color.rgb(238, 255, 238));
			but01.setTextColor(Color.rgb(0,0,0));
		 
			final Button but02 = (Button)dialog01.findViewById(R.id.b_abbruch);
			but02.setBackgroundColor(Color.rgb(255, 238, 238));
			but02.setTextColor(Color.rgb(0,0,0));		 
		 		 
			final Spinner sp1 = (Spinner)dialog01.findViewById(R.id.spinner1);
			final EditText et1 = (EditText)dialog01.findViewById(R.id.et_maske);
			
			// The spinner starts empty and stays disabled until the text produces a match.
			final ArrayAdapter<String> aArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item);
			sp1.setAdapter(aArrayAdapter);
			sp1.setEnabled(false);
			
				// Runs on every keystroke. The adapter is cleared and refilled each time, so it
				// always shows the matches for the current text.
				et1.addTextChangedListener(new TextWatcher() {
		        @Override
		        public void afterTextChanged(Editable s)                { }
		        @Override
		        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
		        @Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
		        	String strMaske = et1.getText().toString();

		        	aArrayAdapter.clear();
		        	
		    	 	// Matching is a case-insensitive substring test in the default locale, and an
		    	 	// empty text matches nothing. Each entry is tagged with the category label at
		    	 	// iID1 - 1 of the unsorted menu array, for example index 21 for category 22.
		    	 	// The OK handler rebuilds the same strings to find the ids again.
		    	 	String[] mArray = getResources().getStringArray(R.array.array_labor_bakteriologie);
		    	 	String[] mArrayMain = getResources().getStringArray(R.array.array_labor_menu);
		    	 	for (int i=0; i<mArray.length; i++) {
			    	 	if (mArray[i].toUpperCase(local).contains(strMaske.toUpperCase(local)) 
			    	 		&& strMaske.length() > 0) aArrayAdapter.add(mArray[i] + " - " + mArrayMain[21]);
		    	 	}
	
		    	 	mArray = getResources().getStringArray(R.array.array_labor_virologie);
		    	 	for (int i=0; i<mArray.length; i++) {
			    	 	if (mArray[i].toUpperCase(local).contains(strMaske.toUpperCase(local)) 
			    	 		&& strMaske.length() > 0) aArrayAdapter.add(mArray[i] + " - " + mArrayMain[20]);
		    	 	}

		    	 	mArray = getResources().getStringArray(R.array.array_labor_molekulardiagnostik);
		    	 	for (int i=0; i<mArray.length; i++) {
			    	 	if (mArray[i].toUpperCase(local).contains(strMaske.toUpperCase(local)) 
			    	 		&& strMaske.length() > 0) aArrayAdapter.add(mArray[i] + " - " + mArrayMain[19]);
		    	 	}

		    	 	mArray = getResources().getStringArray(R.array.array_labor_stuhl);
		    	 	for (int i=0; i<mArray.length; i++) {
			    	 	if (mArray[i].toUpperCase(local).contains(strMaske.toUpperCase(local)) 
			    	 		&& strMaske.length() > 0) aArrayAdapter.add(mArray[i] + " - " + mArrayMain[18]);
		    	 	}

		    	 	mArray = getResources().getStringArray(R.array.array_labor_sammelurin);
		    	 	for (int i=0; i<mArray.length; i++) {
			    	 	if (mArray[i].toUpperCase(local).contains(strMaske.toUpperCase(local)) 
			    	 		&& strMaske.length() > 0) aArrayAdapter.add(mArray[i] + " - " + mArrayMain[17]);
		    	 	}

		    	 	mArray = getResources().getStringArray(R.array.array_labor_urin);
		    	 	for (int i=0; i<mArray.length; i++) {
			    	 	if (mArray[i].toUpperCase(local).contains(strMaske.toUpperCase(local)) 
			    	 		&& strMaske.length() > 0) aArrayAdapter.add(mArray[i] + " - " + mArrayMain[16]);
		    	 	}

		    	 	mArray = getResources().getStringArray(R.array.array_labor_vitamine);
		    	 	for (int i=0; i<mArray.length; i++) {
			    	 	if (mArray[i].toUpperCase(local).contains(strMaske.toUpperCase(local)) 
			    	 		&& strMaske.length() > 0) aArrayAdapter.add(mArray[i] + " - " + mArrayMain[15]);
		    	 	}

		    	 	mArray = getResources().getStringArray(R.array.array_labor_hormone);
		    	 	for (int i=0; i<mArray.length; i++) {
			    	 	if (mArray[i].toUpperCase(local).contains(strMaske.toUpperCase(local)) 
			    	 		&& strMaske.length() > 0) aArrayAdapter.add(mArray[i] + " - " + mArrayMain[14]);
		    	 	}
	
		    	 	mArray = getResources().getStringArray(R.array.array_labor_tumormarker);
		    	 	for (int i=0; i<mArray.length; i++) {
			    	 	if (mArray[i].toUpperCase(local).contains(strMaske.toUpperCase(local)) 
			    	 		&& strMaske.length() > 0) aArrayAdapter.add(mArray[i] + " - " + mArrayMain[13]);
		    	 	}
	
		    	 	mArray = getResources().getStringArray(R.array.array_labor_gerinnung);
		    	 	for (int i=0; i<mArray.length; i++) {
			    	 	if (mArray[i].toUpperCase(local).contains(strMaske.toUpperCase(local)) 
			    	 		&& strMaske.length() > 0) aArrayAdapter.add(mArray[i] + " - " + mArrayMain[12]);
		    	 	}
	
		    	 	mArray = getResources().getStringArray(R.array.array_labor_liquordiagnostik);
		    	 	for (int i=0; i<mArray.length; i++) {
			    	 	if (mArray[i].toUpperCase(local).contains(strMaske.toUpperCase(local)) 
			    	 		&& strMaske.length() > 0) aArrayAdapter.add(mArray[i] + " - " + mArrayMain[11]);
		    	 	}
	
	    	 		mArray = getResources().getStringArray(R.array.array_labor_immunsupressiva);
		    	 	for (int i=0; i<mArray.length; i++) {
			    	 	if (mArray[i].toUpperCase(local).contains(strMaske.toUpperCase(local)) 
			    	 		&& strMaske.length() > 0) aArrayAdapter.add(mArray[i] + " - " + mArrayMain[10]);
		    	 	}
	
		    	 	mArray = getResources().getStringArray(R.array.array_labor_autoimmundiagnostik);
		    	 	for (int i=0; i<mArray.length; i++) {
			    	 	if (mArray[i].toUpperCase(local).contains(strMaske.toUpperCase(local)) 
			    	 		&& strMaske.length() > 0) aArrayAdapter.add(mArray[i] + " - " + mArrayMain[9]);
		    	 	}
	
		    	 	mArray = getResources().getStringArray(R.array.array_labor_haematologie);
		    	 	for (int i=0; i<mArray.length; i++) {
			    	 	if (mArray[i].toUpperCase(local).contains(strMaske.toUpperCase(local)) 
			    	 		&& strMaske.length() > 0) aArrayAdapter.add(mArray[i] + " - " + mArrayMain[8]);
		    	 	}
	
		    	 	mArray = getResources().getStringArray(R.array.array_labor_sonstiges);
		    	 	for (int i=0; i<mArray.length; i++) {
			    	 	if (mArray[i].toUpperCase(local).contains(strMaske.toUpperCase(local)) 
			    	 		&& strMaske.length() > 0) aArrayAdapter.add(mArray[i] + " - " + mArrayMain[7]);
		    	 	}

		    	 	mArray = getResources().getStringArray(R.array.array_labor_medikamente);
		    	 	for (int i=0; i<mArray.length; i++) {
			    	 	if (mArray[i].toUpperCase(local).contains(strMaske.toUpperCase(local)) 
			    	 		&& strMaske.length() > 0) aArrayAdapter.add(mArray[i] + " - " + mArrayMain[6]);
		    	 	}
	
		    	 	mArray = getResources().getStringArray(R.array.array_labor_proteine);
		    	 	for (int i=0; i<mArray.length; i++) {
			    	 	if (mArray[i].toUpperCase(local).contains(strMaske.toUpperCase(local)) 
			    	 		&& strMaske.length() > 0) aArrayAdapter.add(mArray[i] + " - " + mArrayMain[5]);
		    	 	}
	
		    	 	mArray = getResources().getStringArray(R.array.array_labor_eisenstoffwechsel);
		    	 	for (int i=0; i<mArray.length; i++) {
			    	 	if (mArray[i].toUpperCase(local).contains(strMaske.toUpperCase(local)) 
			    	 		&& strMaske.length() > 0) aArrayAdapter.add(mArray[i] + " - " + mArrayMain[4]);
		    	 	}
	
		    	 	mArray = getResources().getStringArray(R.array.array_labor_enzyme);
		    	 	for (int i=0; i<mArray.length; i++) {
			    	 	if (mArray[i].toUpperCase(local).contains(strMaske.toUpperCase(local)) 
			    	 		&& strMaske.length() > 0) aArrayAdapter.add(mArray[i] + " - " + mArrayMain[3]);
	
		    	 	}
		    	 	mArray = getResources().getStringArray(R.array.array_labor_lipide);
		    	 	for (int i=0; i<mArray.length; i++) {
			    	 	if (mArray[i].toUpperCase(local).contains(strMaske.toUpperCase(local)) 
			    	 		&& strMaske.length() > 0) aArrayAdapter.add(mArray[i] + " - " + mArrayMain[2]);
	
		    	 	}
		    	 	mArray = getResources().getStringArray(R.array.array_labor_substrate);
		    	 	for (int i=0; i<mArray.length; i++) {
			    	 	if (mArray[i].toUpperCase(local).contains(strMaske.toUpperCase(local)) 
			    	 		&& strMaske.length() > 0) aArrayAdapter.add(mArray[i] + " - " + mArrayMain[1]);
	
		    	 	}
		    	 	mArray = getResources().getStringArray(R.array.array_labor_elektrolyte);
		    	 	for (int i=0; i<mArray.length; i++) {
			    	 	if (mArray[i].toUpperCase(local).contains(strMaske.toUpperCase(local)) 
			    	 		&& strMaske.length() > 0) aArrayAdapter.add(mArray[i] + " - " + mArrayMain[0]);
		    	 	}
		    	 	
		    	 	// Example: a text found in two parameter names gives two entries and an
		    	 	// enabled spinner; clearing the text empties the list and disables the spinner
		    	 	// again.
		    	 	if (sp1.getCount() != 0) sp1.setEnabled(true);
		    	 	else sp1.setEnabled(false);
		        }
			});
			 
			// ----------------------------------------------------------------------
	
			but01.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
						// With no spinner selection (position -1) the dialog just closes and the
						// screen refreshes.
						if (sp1.getSelectedItemPosition() != -1) {
							String strMaske = sp1.getSelectedItem().toString();
			
				 			// The selected entry is compared, in upper case, with each parameter
				 			// rebuilt as "name - category label", for each of the 22 categories in
				 			// turn. A match sets iID1 to that category and iID2 to the parameter's
				 			// 1-based unsorted position.
				 			String[] mArrayMain = getResources().getStringArray(R.array.array_labor_menu);
			 				String[] mArray = getResources().getStringArray(R.array.array_labor_bakteriologie);
			 				for (int i=0; i<mArray.length; i++) {
			 					String strHelper = mArray[i].toUpperCase(local) + " - " + mArrayMain[21];
			 					String strHelper2 = mArrayMain[21];
			 					if (strHelper.toUpperCase(local).equals(strMaske.toUpperCase(local))) {
			 						iID1 = 22;
			 						iID2 = i + 1;
				 					// iGewaehlterMenuepunkt becomes the position of the category
				 					// label in the alphabetical menu, which is the row the
				 					// category list highlights.
				 					Arrays.sort(mArrayMain);
				 					for (int i2=0; i2<mArrayMain.length; i2++) {
				 						if (mArrayMain[i2].equals(strHelper2)) iGewaehlterMenuepunkt = i2;
				 					}
			 					}
			 				}
				 	
			 				mArray = getResources().getStringArray(R.array.array_labor_virologie);
			 				for (int i=0; i<mArray.length; i++) {
			 					String strHelper = mArray[i].toUpperCase(local) + " - " + mArrayMain[20];
			 					String strHelper2 = mArrayMain[20];
			 					if (strHelper.toUpperCase(local).equals(strMaske.toUpperCase(local))) {
			 						iID1 = 21;
			 						iID2 = i + 1;
				 					Arrays.sort(mArrayMain);
				 					for (int i2=0; i2<mArrayMain.length; i2++) {
				 						if (mArrayMain[i2].equals(strHelper2)) iGewaehlterMenuepunkt = i2;
				 					}
			 					}
			 				}

			 				mArray = getResources().getStringArray(R.array.array_labor_molekulardiagnostik);
			 				for (int i=0; i<mArray.length; i++) {
			 					String strHelper = mArray[i].toUpperCase(local) + " - " + mArrayMain[19];
			 					String strHelper2 = mArrayMain[19];
			 					if (strHelper.toUpperCase(local).equals(strMaske.toUpperCase(local))) {
			 						iID1 = 20;
			 						iID2 = i + 1;
				 					Arrays.sort(mArrayMain);
				 					for (int i2=0; i2<mArrayMain.length; i2++) {
				 						if (mArrayMain[i2].equals(strHelper2)) iGewaehlterMenuepunkt = i2;
				 					}
			 					}
			 				}

		    	 	 		mArray = getResources().getStringArray(R.array.array_labor_stuhl);
			 				for (int i=0; i<mArray.length; i++) {
			 					String strHelper = mArray[i].toUpperCase(local) + " - " + mArrayMain[18];
			 					String strHelper2 = mArrayMain[18];
			 					if (strHelper.toUpperCase(local).equals(strMaske.toUpperCase(local))) {
			 						iID1 = 19;
			 						iID2 = i + 1;
				 					Arrays.sort(mArrayMain);
				 					for (int i2=0; i2<mArrayMain.length; i2++) {
				 						if (mArrayMain[i2].equals(strHelper2)) iGewaehlterMenuepunkt = i2;
				 					}
			 					}
			 				}

			 	 			mArray = getResources().getStringArray(R.array.array_labor_sammelurin);
			 				for (int i=0; i<mArray.length; i++) {
			 					String strHelper = mArray[i].toUpperCase(local) + " - " + mArrayMain[17];
			 					String strHelper2 = mArrayMain[17];
			 					if (strHelper.toUpperCase(local).equals(strMaske.toUpperCase(local))) {
			 						iID1 = 18;
			 						iID2 = i + 1;
				 					Arrays.sort(mArrayMain);
				 					for (int i2=0; i2<mArrayMain.length; i2++) {
				 						if (mArrayMain[i2].equals(strHelper2)) iGewaehlterMenuepunkt = i2;
				 					}
			 					}
			 				}
			
						 	mArray = getResources().getStringArray(R.array.array_labor_urin);
			 				for (int i=0; i<mArray.length; i++) {
			 					String strHelper = mArray[i].toUpperCase(local) + " - " + mArrayMain[16];
			 					String strHelper2 = mArrayMain[16];
			 					if (strHelper.toUpperCase(local).equals(strMaske.toUpperCase(local))) {
			 						iID1 = 17;
			 						iID2 = i + 1;
				 					Arrays.sort(mArrayMain);
				 					for (int i2=0; i2<mArrayMain.length; i2++) {
				 						if (mArrayMain[i2].equals(strHelper2)) iGewaehlterMenuepunkt = i2;
				 					}
			 					}
			 				}
			
				 	 		mArray = getResources().getStringArray(R.array.array_labor_vitamine);
			 				for (int i=0; i<mArray.length; i++) {
			 					String strHelper = mArray[i].toUpperCase(local) + " - " + mArrayMain[15];
			 					String strHelper2 = mArrayMain[15];
			 					if (strHelper.toUpperCase(local).equals(strMaske.toUpperCase(local))) {
			 						iID1 = 16;
			 						iID2 = i + 1;
				 					Arrays.sort(mArrayMain);
				 					for (int i2=0; i2<mArrayMain.length; i2++) {
				 						if (mArrayMain[i2].equals(strHelper2)) iGewaehlterMenuepunkt = i2;
				 					}
			 					}
			 				}
			
				 	 		mArray = getResources().getStringArray(R.array.array_labor_hormone);
			 				for (int i=0; i<mArray.length; i++) {
			 					String strHelper = mArray[i].toUpperCase(local) + " - " + mArrayMain[14];
			 					String strHelper2 = mArrayMain[14];
			 					if (strHelper.toUpperCase(local).equals(strMaske.toUpperCase(local))) {
			 						iID1 = 15;
			 						iID2 = i + 1;
				 					Arrays.sort(mArrayMain);
				 					for (int i2=0; i2<mArrayMain.length; i2++) {
				 						if (mArrayMain[i2].equals(strHelper2)) iGewaehlterMenuepunkt = i2;
				 					}
			 					}
			 				}
				
				 	 		mArray = getResources().getStringArray(R.array.array_labor_tumormarker);
			 				for (int i=0; i<mArray.length; i++) {
			 					String strHelper = mArray[i].toUpperCase(local) + " - " + mArrayMain[13];
			 					String strHelper2 = mArrayMain[13];
			 					if (strHelper.toUpperCase(local).equals(strMaske.toUpperCase(local))) {
			 						iID1 = 14;
			 						iID2 = i + 1;
				 					Arrays.sort(mArrayMain);
				 					for (int i2=0; i2<mArrayMain.length; i2++) {
				 						if (mArrayMain[i2].equals(strHelper2)) iGewaehlterMenuepunkt = i2;
				 					}
			 					}
			 				}
			
				 	 		mArray = getResources().getStringArray(R.array.array_labor_gerinnung);
			 				for (int i=0; i<mArray.length; i++) {
			 					String strHelper = mArray[i].toUpperCase(local) + " - " + mArrayMain[12];
			 					String strHelper2 = mArrayMain[12];
			 					if (strHelper.toUpperCase(local).equals(strMaske.toUpperCase(local))) {
			 						iID1 = 13;
			 						iID2 = i + 1;
				 					Arrays.sort(mArrayMain);
				 					for (int i2=0; i2<mArrayMain.length; i2++) {
				 						if (mArrayMain[i2].equals(strHelper2)) iGewaehlterMenuepunkt = i2;
				 					}
			 					}
			 				}
				
				 	 		mArray = getResources().getStringArray(R.array.array_labor_liquordiagnostik);
			 				for (int i=0; i<mArray.length; i++) {
			 					String strHelper = mArray[i].toUpperCase(local) + " - " + mArrayMain[11];
			 					String strHelper2 = mArrayMain[11];
			 					if (strHelper.toUpperCase(local).equals(strMaske.toUpperCase(local))) {
			 						iID1 = 12;
			 						iID2 = i + 1;
				 					Arrays.sort(mArrayMain);
				 					for (int i2=0; i2<mArrayMain.length; i2++) {
				 						if (mArrayMain[i2].equals(strHelper2)) iGewaehlterMenuepunkt = i2;
				 					}
			 					}
			 				}
				
				 	 		mArray = getResources().getStringArray(R.array.array_labor_immunsupressiva);
			 				for (int i=0; i<mArray.length; i++) {
			 					String strHelper = mArray[i].toUpperCase(local) + " - " + mArrayMain[10];
			 					String strHelper2 = mArrayMain[10];
			 					if (strHelper.toUpperCase(local).equals(strMaske.toUpperCase(local))) {
			 						iID1 = 11;
			 						iID2 = i + 1;
				 					Arrays.sort(mArrayMain);
				 					for (int i2=0; i2<mArrayMain.length; i2++) {
				 						if (mArrayMain[i2].equals(strHelper2)) iGewaehlterMenuepunkt = i2;
				 					}
			 					}
			 				}
			
				 	 		mArray = getResources().getStringArray(R.array.array_labor_autoimmundiagnostik);
			 				for (int i=0; i<mArray.length; i++) {
			 					String strHelper = mArray[i].toUpperCase(local) + " - " + mArrayMain[9];
			 					String strHelper2 = mArrayMain[9];
			 					if (strHelper.toUpperCase(local).equals(strMaske.toUpperCase(local))) {
			 						iID1 = 10;
			 						iID2 = i + 1;
				 					Arrays.sort(mArrayMain);
				 					for (int i2=0; i2<mArrayMain.length; i2++) {
				 						if (mArrayMain[i2].equals(strHelper2)) iGewaehlterMenuepunkt = i2;
				 					}
			 					}
			 				}
								
				 	 		mArray = getResources().getStringArray(R.array.array_labor_haematologie);
			 				for (int i=0; i<mArray.length; i++) {
			 					String strHelper = mArray[i].toUpperCase(local) + " - " + mArrayMain[8];
			 					String strHelper2 = mArrayMain[8];
			 					if (strHelper.toUpperCase(local).equals(strMaske.toUpperCase(local))) {
			 						iID1 = 9;
			 						iID2 = i + 1;
				 					Arrays.sort(mArrayMain);
				 					for (int i2=0; i2<mArrayMain.length; i2++) {
				 						if (mArrayMain[i2].equals(strHelper2)) iGewaehlterMenuepunkt = i2;
				 					}
			 					}
			 				}
				
				 	 		mArray = getResources().getStringArray(R.array.array_labor_sonstiges);
			 				for (int i=0; i<mArray.length; i++) {
			 					String strHelper = mArray[i].toUpperCase(local) + " - " + mArrayMain[7];
			 					String strHelper2 = mArrayMain[7];
			 					if (strHelper.toUpperCase(local).equals(strMaske.toUpperCase(local))) {
			 						iID1 = 8;
			 						iID2 = i + 1;
				 					Arrays.sort(mArrayMain);
				 					for (int i2=0; i2<mArrayMain.length; i2++) {
				 						if (mArrayMain[i2].equals(strHelper2)) iGewaehlterMenuepunkt = i2;
				 					}
			 					}
			 				}
				
				 	 		mArray = getResources().getStringArray(R.array.array_labor_medikamente);
			 				for (int i=0; i<mArray.length; i++) {
			 					String strHelper = mArray[i].toUpperCase(local) + " - " + mArrayMain[6];
			 					String strHelper2 = mArrayMain[6];
			 					if (strHelper.toUpperCase(local).equals(strMaske.toUpperCase(local))) {
			 						iID1 = 7;
			 						iID2 = i + 1;
				 					Arrays.sort(mArrayMain);
				 					for (int i2=0; i2<mArrayMain.length; i2++) {
				 						if (mArrayMain[i2].equals(strHelper2)) iGewaehlterMenuepunkt = i2;
				 					}
			 					}
			 				}

				 	 		mArray = getResources().getStringArray(R.array.array_labor_proteine);
			 				for (int i=0; i<mArray.length; i++) {
			 					String strHelper = mArray[i].toUpperCase(local) + " - " + mArrayMain[5];
			 					String strHelper2 = mArrayMain[5];
			 					if (strHelper.toUpperCase(local).equals(strMaske.toUpperCase(local))) {
			 						iID1 = 6;
			 						iID2 = i + 1;
				 					Arrays.sort(mArrayMain);
				 					for (int i2=0; i2<mArrayMain.length; i2++) {
				 						if (mArrayMain[i2].equals(strHelper2)) iGewaehlterMenuepunkt = i2;
				 					}
			 					}
			 				}

				 	 		mArray = getResources().getStringArray(R.array.array_labor_eisenstoffwechsel);
			 				for (int i=0; i<mArray.length; i++) {
			 					String strHelper = mArray[i].toUpperCase(local) + " - " + mArrayMain[4];
			 					String strHelper2 = mArrayMain[4];
			 					if (strHelper.toUpperCase(local).equals(strMaske.toUpperCase(local))) {
			 						iID1 = 5;
			 						iID2 = i + 1;
				 					Arrays.sort(mArrayMain);
				 					for (int i2=0; i2<mArrayMain.length; i2++) {
				 						if (mArrayMain[i2].equals(strHelper2)) iGewaehlterMenuepunkt = i2;
				 					}
			 					}
			 				}

				 	 		mArray = getResources().getStringArray(R.array.array_labor_enzyme);
			 				for (int i=0; i<mArray.length; i++) {
			 					String strHelper = mArray[i].toUpperCase(local) + " - " + mArrayMain[3];
			 					String strHelper2 = mArrayMain[3];
			 					if (strHelper.toUpperCase(local).equals(strMaske.toUpperCase(local))) {
			 						iID1 = 4;
			 						iID2 = i + 1;
				 					Arrays.sort(mArrayMain);
				 					for (int i2=0; i2<mArrayMain.length; i2++) {
				 						if (mArrayMain[i2].equals(strHelper2)) iGewaehlterMenuepunkt = i2;
				 					}
			 					}
			 				}

				 	 		mArray = getResources().getStringArray(R.array.array_labor_lipide);
			 				for (int i=0; i<mArray.length; i++) {
			 					String strHelper = mArray[i].toUpperCase(local) + " - " + mArrayMain[2];
			 					String strHelper2 = mArrayMain[2];
			 					if (strHelper.toUpperCase(local).equals(strMaske.toUpperCase(local))) {
			 						iID1 = 3;
			 						iID2 = i + 1;
				 					Arrays.sort(mArrayMain);
				 					for (int i2=0; i2<mArrayMain.length; i2++) {
				 						if (mArrayMain[i2].equals(strHelper2)) iGewaehlterMenuepunkt = i2;
				 					}
			 					}
			 				}
				 	 		
				 	 		mArray = getResources().getStringArray(R.array.array_labor_substrate);
				 	 		for (int i=0; i<mArray.length; i++) {
			 					String strHelper = mArray[i].toUpperCase(local) + " - " + mArrayMain[1];
			 					String strHelper2 = mArrayMain[1];
			 					if (strHelper.toUpperCase(local).equals(strMaske.toUpperCase(local))) {
			 						iID1 = 2;
			 						iID2 = i + 1;
				 					Arrays.sort(mArrayMain);
				 					for (int i2=0; i2<mArrayMain.length; i2++) {
				 						if (mArrayMain[i2].equals(strHelper2)) iGewaehlterMenuepunkt = i2;
				 					}
				 	 			}
				 			}
				 	 		
				 	 		mArray = getResources().getStringArray(R.array.array_labor_elektrolyte);
				 	 		for (int i=0; i<mArray.length; i++) {
			 					String strHelper = mArray[i].toUpperCase(local) + " - " + mArrayMain[0];
			 					String strHelper2 = mArrayMain[0];
			 					if (strHelper.toUpperCase(local).equals(strMaske.toUpperCase(local))) {
			 						iID1 = 1;
			 						iID2 = i + 1;
				 					Arrays.sort(mArrayMain);
				 					for (int i2=0; i2<mArrayMain.length; i2++) {
				 						if (mArrayMain[i2].equals(strHelper2)) iGewaehlterMenuepunkt = i2;
				 					}
				 	 			}
				 			}
							StartActivity.iMenuepunktLaborMenu = iGewaehlterMenuepunkt;		// onCreate restores the found category from here
						} 
		 				// Closing and then calling onResume shows the found category, the marked
		 				// parameter and its filtered values.
		 				dialog01.cancel();
		 				onResume();
					}
				});
			
				// ----------------------------------------------------------------------
			
				but02.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// Cancel closes the search without changing the selection.
						dialog01.cancel();
						onResume();
					}
				});
		 				 
				dialog01.show();
			}

		// ----------------------------------------------------------------------
		// Wert Aendern
		
		if (v.equals(view.findViewById(R.id.b_edit))) {
			
			// Edit uses the same value dialog layout, filled from the row whose id is
			// lID_Laborwert.
			final Dialog dialog01 = new Dialog(getActivity());
			dialog01.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog01.setContentView(R.layout.dialog_laborwert);
			dialog01.setCancelable(false);
			 
			TextView tv01 = (TextView)dialog01.findViewById(R.id.tv_1);
			
			final EditText et01 = (EditText)dialog01.findViewById(R.id.et_beschreibung);
			et01.requestFocus();
			 
			final Button but01 = (Button)dialog01.findViewById(R.id.b_ok);
			but01.setBackgroundColor(Color.rgb(238, 255, 238));
			but01.setTextColor(Color.rgb(0,0,0));
			 
			final Button but02 = (Button)dialog01.findViewById(R.id.b_abbruch);
			but02.setBackgroundColor(Color.rgb(255, 238, 238));
			but02.setTextColor(Color.rgb(0,0,0));
			 
			final Button but03 = (Button)dialog01.findViewById(R.id.b_zeitpunkt);
			but03.setBackgroundColor(Color.rgb(250, 250, 250));
			but03.setTextColor(Color.rgb(0,0,0));
			 
			Cursor c = StartActivity.dbConn.query(true, "befunde_labor", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "_id = ?", new String[] {Long.toString(lID_Laborwert)}, null, null, null, null);
			// Shows the stored parameter name and value, puts the cursor after the text, and
			// rebuilds dateZeitpunkt from the stored day, 0-based month, year, hour and minute.
			// Calendar.set expects them in year, month, day order. If the row is not found,
			// dateZeitpunkt keeps its earlier contents.
			if (c.moveToFirst()) {
				tv01.setText(c.getString(10));
				et01.setText(c.getString(9));
				et01.setSelection(et01.getText().length());
				
				dateZeitpunkt = Calendar.getInstance(local);
				dateZeitpunkt.set(c.getInt(6), c.getInt(5), c.getInt(4), c.getInt(7), c.getInt(8));
			}
			c.close();
			 
			// ----------------------------------------------------------------------
	
			String strDate = ""; 
			// Labels the time button in the same day.month.year / hour:minute format as the
			// new-value dialog.
			strDate = strDate + dateZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." +
				(dateZeitpunkt.get(Calendar.MONTH) + 1) + "." +
				dateZeitpunkt.get(Calendar.YEAR) + " / ";
			if (dateZeitpunkt.get(Calendar.MINUTE) < 10) {
				strDate = strDate + dateZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + dateZeitpunkt.get(Calendar.MINUTE);
			} else {
				strDate = strDate + dateZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + dateZeitpunkt.get(Calendar.MINUTE);
			}
			but03.setText(strDate);
			 
			// ----------------------------------------------------------------------
			 
			but01.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// An empty value is refused with the same error alert as in the new-value
					// dialog.
					if (et01.getText().toString().equals("")) {
						final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
						alertDialog.setTitle(getString(R.string.fehler_0));										// Titel
					
						alertDialog.setMessage(getString(R.string.fehler_21));
					
						alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {			// OK-Button
								public void onClick(DialogInterface dialog, int which) {
									alertDialog.cancel();							// Dialogfenster schliessen
								}
						});
					
						alertDialog.show();	

						// ----------------------------------------------------------------------
		
					} else {
						// Only pat_id, the value text and the timestamp are written. typ_id1,
						// typ_id2 and text2 stay as stored, so editing never moves a value to
						// another parameter.
						ContentValues werte = new ContentValues();
						werte.put("pat_id", Long.toString(StartActivity.lID_Patient));
						
						werte.put("text1", et01.getText().toString());
						
						werte.put("data1", dateZeitpunkt.get(Calendar.DAY_OF_MONTH));		// Tag
						werte.put("data2", dateZeitpunkt.get(Calendar.MONTH));				// Monat
						werte.put("data3", dateZeitpunkt.get(Calendar.YEAR));				// Jahr
						werte.put("data4", dateZeitpunkt.get(Calendar.HOUR_OF_DAY));		// Stunden
						werte.put("data5", dateZeitpunkt.get(Calendar.MINUTE));	
						
						// Updates only the row with the selected id; the selection is kept, so the
						// edited row stays marked after the refresh.
						StartActivity.dbConn.update("befunde_labor", werte, "_id = ?", new String[] {Long.toString(lID_Laborwert)});
						
						dialog01.cancel();
						
						onResume();
					}
				}
			});
					 
			// ----------------------------------------------------------------------
	
			but02.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Cancel closes without writing, and the stored row stays as it was.
					dialog01.cancel();
					onResume();
				}
			});
					 
			// ----------------------------------------------------------------------
	
			but03.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Same nested date-time picker as in the new-value dialog, preset from the
					// timestamp just loaded from the row.
					final Dialog dialog001 = new Dialog(getActivity());
					dialog001.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog001.setContentView(R.layout.dialog_zeitpunkt);
					dialog001.setCancelable(false);
					 
					final DatePicker dp001 = (DatePicker)dialog001.findViewById(R.id.datePicker1);
					final TimePicker tp001 = (TimePicker)dialog001.findViewById(R.id.timePicker1);
					tp001.setIs24HourView(true);
					final Button but001 = (Button)dialog001.findViewById(R.id.b_uebernehmen);
					but001.setBackgroundColor(Color.rgb(238, 255, 238));
					final Button but002 = (Button)dialog001.findViewById(R.id.b_abbruch);
					but002.setBackgroundColor(Color.rgb(255, 238, 238));
					 
					dp001.updateDate(dateZeitpunkt.get(Calendar.YEAR),
						dateZeitpunkt.get(Calendar.MONTH),
						dateZeitpunkt.get(Calendar.DAY_OF_MONTH));
					tp001.setCurrentHour(dateZeitpunkt.get(Calendar.HOUR_OF_DAY));
					tp001.setCurrentMinute(dateZeitpunkt.get(Calendar.MINUTE));
					 	 
					but001.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							// The picked date and time replace dateZeitpunkt with seconds set to
							// 0. They reach the database only when the outer OK is pressed.
							dateZeitpunkt.set(dp001.getYear(),
								dp001.getMonth(),
								dp001.getDayOfMonth(),
								tp001.getCurrentHour(),
								tp001.getCurrentMinute(),
								0);
							 
							String strDate = ""; 
							strDate = strDate + dateZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." +
								(dateZeitpunkt.get(Calendar.MONTH) + 1) + "." +
								dateZeitpunkt.get(Calendar.YEAR) + " / ";
							if (dateZeitpunkt.get(Calendar.MINUTE) < 10) {
								strDate = strDate + dateZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + dateZeitpunkt.get(Calendar.MINUTE);
							} else {
								strDate = strDate + dateZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + dateZeitpunkt.get(Calendar.MINUTE);
							}
							but03.setText(strDate);
							 
							onResume();
							 
							dialog001.cancel();
						}
					});
					 
					but002.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							dialog001.cancel();
						}
					});
					 
					dialog001.show();
				}
			});
					 
			dialog01.show();
		}

		// ----------------------------------------------------------------------
		// Wert Loeschen
		
		if (v.equals(view.findViewById(R.id.b_loeschen))) {
			
			// Delete asks for confirmation before anything is removed.
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));										// Titel
					
			alertDialog.setMessage(getString(R.string.frage_4));
					
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_loeschen), new DialogInterface.OnClickListener() {			// Loeschen-Button
				public void onClick(DialogInterface dialog, int which) {
					// Removes the selected row and clears the selection, so edit and delete are
					// disabled again. It then refreshes the detail view for screen 7 and rebuilds
					// the lists, where the category count drops by one.
					StartActivity.dbConn.delete("befunde_labor", "_id = ?", new String[] {Long.toString(lID_Laborwert)});
					
					lID_Laborwert = 0;
					
					alertDialog.cancel();							// Dialogfenster schliessen
								
					StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
					onResume();
				}
			});
					
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener() {			// Abbruch-Button
				public void onClick(DialogInterface dialog, int which) {
					// Cancel only closes the alert; the row and the selection remain.
					alertDialog.cancel();							// Dialogfenster schliessen
				}
			});
					
			alertDialog.show();											// Dialogfenster anzeigen
		}

		// ----------------------------------------------------------------------
	}
}
