/*
 * Shows a list of function-diagnostics report categories for the current patient and puts the
 * matching detail fragment into the container R.id.fl_befunde_funktionsdiagnostik_details when an
 * entry is chosen. GetMenueArray builds the rows from a string-array resource and appends per-row
 * report counts read from the "befunde" table through StartActivity.dbConn; onResume binds those
 * rows to the ListView and restores the saved scroll position. onCreate and list clicks pass a
 * menu position to updateDetail, which removes every tagged detail fragment in one transaction,
 * adds a new instance for that position, and then notifies the host Activity through
 * OnItemSelectedListener. The selected position lives in a static field and is mirrored in
 * StartActivity statics, so it outlives this instance. onAttach must have stored the listener
 * before updateDetail runs.
 */
package com.example.patientenverwaltung;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import full.hirsmi.patientenverwaltung.R;

import java.util.ArrayList;

//
// Fragment Menu Befunde Funktionsdiagnostik
//

public class FragmentBefundeFunktionsdiagnostikMenu extends Fragment
{
	/**
	 * List positions of the three heading rows in the menu string array. They cannot be clicked,
	 * get the status "rubrik" in GetMenueArray, never show a count, and have no case in
	 * updateDetail. They also shift the database type number: each heading already passed lowers
	 * it by one. If a row is inserted into the string array, these three values, the switch cases
	 * and that shift must all move together.
	 */
	private static final int RUBRIK_KARDIOLOGIE = 0;
	/**
	 * Position 8 separates the cardiology rows 1 to 7 from the pulmonology rows 9 to 18. Every row
	 * after it maps to a typ_id1 one lower than its position; for example position 9 queries
	 * typ_id1 8.
	 */
	private static final int RUBRIK_PULMOLOGIE = 8;
	/**
	 * Position 19 separates the pulmonology rows from the gastroenterology rows 20 to 24. Every
	 * row after it has passed two headings and maps to a typ_id1 two lower than its position; for
	 * example position 24 queries typ_id1 22.
	 */
	private static final int RUBRIK_GASTROENTEROLOGIE = 19;
	/**
	 * Root view inflated in onCreateView. onResume looks up the ListView inside it, so onResume
	 * depends on onCreateView having run first, which the fragment lifecycle ensures for a
	 * fragment with a view.
	 */
	private View view; 
	/**
	 * Host Activity, stored by onAttach. updateDetail calls it after every selection, including
	 * the first one made from onCreate, so it must be set before any call to updateDetail.
	 */
	private OnItemSelectedListener listener;
	
	/**
	 * Static, so every instance of this class shares the value and it survives recreation of the
	 * fragment. GetMenueArray compares each row index with it to mark the "selected" row. onCreate
	 * overwrites it from StartActivity before first use, so the initial value only matters if
	 * GetMenueArray ran before any onCreate.
	 */
	private static int iGewaehlterMenuepunkt = 1; // Beim Start wird als Standard-Menuepunkt Ruhe-EKG gewaehlt
	
	/**
	 * Tags under which the detail fragments are registered with the FragmentManager. Every case of
	 * updateDetail looks up and removes all of them. A detail view added under a new tag must
	 * therefore also be removed in every case; otherwise it would stay in the same container
	 * underneath whichever detail is added next.
	 */
	private static final String FRAGMENT_RUHEEKG_TAG 			= "fragment_ruhe_ekg_tag";
	private static final String FRAGMENT_ERGOMETRIE_TAG 		= "fragment_ergometrie_tag";
	private static final String FRAGMENT_LANGZEITEKG_TAG 		= "fragment_langzeit_ekg_tag";
	private static final String FRAGMENT_LANGZEITRR_TAG 		= "fragment_langzeit_rr_tag";
	private static final String FRAGMENT_KIPPTISCH_TAG 			= "fragment_kipptisch_tag";
	private static final String FRAGMENT_ECHO_TAG 				= "fragment_echo_tag";
	private static final String FRAGMENT_STRESSECHO_TAG 		= "fragment_stressecho_tag";
	/**
	 * Tags from here through FRAGMENT_BRONCHO_TAG belong to the pulmonology rows 9 to 18. The tags
	 * above belong to the cardiology rows 1 to 7.
	 */
	private static final String FRAGMENT_SPIRO_TAG 				= "fragment_spiro_tag";
	private static final String FRAGMENT_BODY_TAG 				= "fragment_body_tag";
	private static final String FRAGMENT_ERGO_TAG 				= "fragment_ergo_tag";
	private static final String FRAGMENT_IMPULS_TAG 			= "fragment_impuls_tag";
	private static final String FRAGMENT_DLCO_TAG 				= "fragment_dlco_tag";
	private static final String FRAGMENT_PEAK_TAG 				= "fragment_peak_tag";
	private static final String FRAGMENT_PULS_TAG 				= "fragment_puls_tag";
	private static final String FRAGMENT_BGA_TAG 				= "fragment_bga_tag";
	private static final String FRAGMENT_HELIUM_TAG 			= "fragment_helium_tag";	
	private static final String FRAGMENT_BRONCHO_TAG 			= "fragment_broncho_tag";
	/**
	 * Tags from here to the end belong to the gastroenterology rows 20 to 24.
	 */
	private static final String FRAGMENT_H2_TAG 				= "fragment_h2_tag";
	private static final String FRAGMENT_13C_TAG 				= "fragment_13c_tag";
	private static final String FRAGMENT_MANOMETRIE_TAG 		= "fragment_manometrie_tag";
	private static final String FRAGMENT_BILI_TAG 				= "fragment_bili_tag";
	private static final String FRAGMENT_IMPEDANZ_TAG 			= "fragment_impedanz_tag";

	/**
	 * Callback that the host Activity must implement. onAttach throws for any host that does not
	 * implement it.
	 */
	public interface OnItemSelectedListener
	{
		/**
		 * Receives the menu position that was just handled: 1 to 7, 9 to 18 or 20 to 24 after a
		 * click, or whatever value onCreate takes from StartActivity. The value is the list
		 * position, not the typ_id1 used in the database, so position 9 arrives as 9 even though
		 * its reports are stored under typ_id1 8.
		 */
		public void onFragmentBefundeFunktionsdiagnostikMenuItemSelectedListener(int iTestnummer);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

        // StartActivity keeps the last chosen position across fragment instances, and -1 there
        // means nothing has been chosen yet. In that case position 1 is used and also written
        // back, so StartActivity and the static field agree from then on.
        if(StartActivity.iMenuepunktBefundeFunktionsdiagnostikMenu != -1)
        {
        	iGewaehlterMenuepunkt = StartActivity.iMenuepunktBefundeFunktionsdiagnostikMenu;
        }
        else
        {
        	iGewaehlterMenuepunkt = 1;
        	StartActivity.iMenuepunktBefundeFunktionsdiagnostikMenu = 1;
        }
        // Shows the detail fragment before the list exists. This works because onAttach runs
        // before onCreate, so listener is already set when updateDetail calls it at its end. The
        // list itself is built later, in onResume.
        updateDetail(iGewaehlterMenuepunkt);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// attachToRoot is false because the framework adds the returned view to container itself;
		// attaching it here as well would add the view twice.
		view = inflater.inflate(R.layout.befunde_funktionsdiagnostik_menu, container, false);

		return view;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// ListView zum Anzeigen des Menues aktualisieren
		final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde_funktionsdiagnostik_menu); 
        // The rows are rebuilt on every resume, so the counts from the database and the selected
        // marker reflect changes made while this fragment was paused or after a click.
        final ArrayList<BefundeFunktionsdiagnostikArray> menue = GetMenueArray(); 
        // A new adapter replaces any previous one, so the ListView always shows the list just
        // built and not a stale one from an earlier resume.
        lv1.setAdapter(new BefundeFunktionsdiagnostikAdapter(getActivity(), menue)); 
        // Restores the scroll position saved by the scroll listener below: the index of the first
        // visible row and its top offset in pixels. For example, index 5 with top -12 shows row 5
        // at the top, scrolled 12 pixels above the list edge.
        lv1.setSelectionFromTop(StartActivity.iBefundeFunktionsdiagnostikIndex, StartActivity.iBefundeFunktionsdiagnostikTop);     
        
        // ListView-Index und moeglichen Versatz nach dem Scrollen sichern
        lv1.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            // Left empty on purpose: the position is saved only when the scroll state changes,
            // which includes the list coming to rest, not on every scrolled pixel.
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {	
            }

            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                // Saved in StartActivity statics rather than in this instance, so the next
                // instance, or the next onResume, can restore the same position.
                StartActivity.iBefundeFunktionsdiagnostikIndex = lv1.getFirstVisiblePosition();
                // getChildAt(0) is the view of the first visible row. It is null when the list has
                // no child views.
                View v = lv1.getChildAt(0);
                // The top of the first row is negative when that row is partly scrolled out of
                // view. An empty list stores 0, which setSelectionFromTop then treats as no
                // offset.
                StartActivity.iBefundeFunktionsdiagnostikTop = (v == null) ? 0 : v.getTop();
            }
        });   
        
        // Auf Klick reagieren
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
        	// myItemInt is the adapter position, which equals the row's index in the menu string
        	// array and the case number in updateDetail. Clicks are ignored entirely while
        	// StartActivity.bNeuenPatientenErstellen is set, and always ignored on the three
        	// heading rows.
        	@Override
            public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) 
        	{
            	// Rubriken Kardiologie, Pulmologie und Gastro nicht anklicken, dienen nur als Info
            	if (!StartActivity.bNeuenPatientenErstellen && myItemInt != RUBRIK_KARDIOLOGIE && myItemInt != RUBRIK_PULMOLOGIE && myItemInt != RUBRIK_GASTROENTEROLOGIE)
            	{
            		// The choice is written to three places: the OLD field in StartActivity, the
            		// static field that GetMenueArray reads, and the StartActivity field that
            		// onCreate of a later instance reads.
            		StartActivity.iMenuepunktBefundeFunktionsdiagnostikMenuOLD = myItemInt; 	// Menuepunkt sichern
            		iGewaehlterMenuepunkt = myItemInt;
            		StartActivity.iMenuepunktBefundeFunktionsdiagnostikMenu = myItemInt;
            		// Swaps the detail fragment for the clicked position and then notifies the
            		// host, in that order, inside updateDetail.
            		updateDetail(myItemInt);
            		// Calling onResume directly rebuilds the rows so the clicked row gets the
            		// "selected" status and the counts are re-read. It also sets a new adapter and
            		// registers the listeners again, and it restores the last saved scroll
            		// position, so the list does not jump back to the top.
            		onResume();
            	}
            }
        });      
	}

	/**
	 * Factory with an empty arguments Bundle. It takes no parameters, because all state this
	 * fragment needs comes from StartActivity statics.
	 */
	public static FragmentBefundeFunktionsdiagnostikMenu newInstance()
	{
		Bundle init = new Bundle();
		FragmentBefundeFunktionsdiagnostikMenu fragment  = new FragmentBefundeFunktionsdiagnostikMenu();
		fragment.setArguments(init);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		// Throws if the host does not implement OnItemSelectedListener, so a missing interface
		// fails at attach time instead of at the first listener call in updateDetail.
		if( activity instanceof OnItemSelectedListener)
			listener = (OnItemSelectedListener) activity;
		else
			throw new ClassCastException(activity.toString()	+ " muss Listener implementieren.");
	}

	/**
	 * Replaces the detail area with the fragment for the given menu position, then tells the host.
	 * The parameter shadows the static field of the same name; the switch and the listener both
	 * use the parameter, and the static field is not changed here. Positions without a case,
	 * namely the headings 0, 8 and 19 or any value above 24, change no fragments but still reach
	 * the listener.
	 */
	public void updateDetail(int iGewaehlterMenuepunkt) 
	{
		// Every case follows the same pattern. It opens one transaction, queues a removal of every
		// tagged detail fragment the manager currently holds, queues the add of a fresh instance
		// into R.id.fl_befunde_funktionsdiagnostik_details under that case's own tag, and then
		// commits.
		switch (iGewaehlterMenuepunkt)
		{
		// Position 1, the default chosen by onCreate. No heading comes before it except position
		// 0, so GetMenueArray counts its reports under typ_id1 1.
		case 1:	// Ruhe-EKG
			// getFragmentManager returns the manager that owns this fragment. It is reached from
			// onCreate and from clicks, both while the fragment is attached. One transaction per
			// selection makes all removals and the add take effect together.
			FragmentManager fragmentManagerRuheEKG = getFragmentManager(); 
			FragmentTransaction fragmentTransactionRuheEKG = fragmentManagerRuheEKG.beginTransaction();
	
			// findFragmentByTag reads the manager's current, committed state. Each check therefore
			// sees what is shown now, not the removals already queued in this transaction. The
			// null check ensures only existing fragments are passed to remove.
			if (fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_RUHEEKG_TAG) != null)
				fragmentTransactionRuheEKG.remove(fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_RUHEEKG_TAG));
			if (fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG) != null)
				fragmentTransactionRuheEKG.remove(fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG));
			if (fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG) != null)
				fragmentTransactionRuheEKG.remove(fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG));
			if (fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG) != null)
				fragmentTransactionRuheEKG.remove(fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG));
			if (fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG) != null)
				fragmentTransactionRuheEKG.remove(fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG));
			if (fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_ECHO_TAG) != null)
				fragmentTransactionRuheEKG.remove(fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_ECHO_TAG));			
			if (fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_STRESSECHO_TAG) != null)
				fragmentTransactionRuheEKG.remove(fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_STRESSECHO_TAG));		
			if (fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_SPIRO_TAG) != null)
				fragmentTransactionRuheEKG.remove(fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_SPIRO_TAG));	
			if (fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_BODY_TAG) != null)
				fragmentTransactionRuheEKG.remove(fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_BODY_TAG));	
			if (fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_ERGO_TAG) != null)
				fragmentTransactionRuheEKG.remove(fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_ERGO_TAG));	
			if (fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_IMPULS_TAG) != null)
				fragmentTransactionRuheEKG.remove(fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_IMPULS_TAG));		
			if (fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_DLCO_TAG) != null)
				fragmentTransactionRuheEKG.remove(fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_DLCO_TAG));	
			if (fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_PEAK_TAG) != null)
				fragmentTransactionRuheEKG.remove(fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_PEAK_TAG));	
			if (fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_PULS_TAG) != null)
				fragmentTransactionRuheEKG.remove(fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_PULS_TAG));	
			if (fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_BGA_TAG) != null)
				fragmentTransactionRuheEKG.remove(fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_BGA_TAG));	
			if (fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_HELIUM_TAG) != null)
				fragmentTransactionRuheEKG.remove(fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_HELIUM_TAG));	
			if (fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_BRONCHO_TAG) != null)
				fragmentTransactionRuheEKG.remove(fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_BRONCHO_TAG));	
			if (fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_H2_TAG) != null)
				fragmentTransactionRuheEKG.remove(fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_H2_TAG));	
			if (fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_13C_TAG) != null)
				fragmentTransactionRuheEKG.remove(fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_13C_TAG));	
			if (fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG) != null)
				fragmentTransactionRuheEKG.remove(fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG));	
			if (fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_BILI_TAG) != null)
				fragmentTransactionRuheEKG.remove(fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_BILI_TAG));	
			if (fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG) != null)
				fragmentTransactionRuheEKG.remove(fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG));	
			
			// The transaction has not run yet, so this lookup still finds the Ruhe-EKG fragment if
			// one was shown before, even though it is already queued for removal above; in that
			// case a second remove is queued for it. Both branches add a new instance, so choosing
			// Ruhe-EKG again always rebuilds its detail view.
			if (fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_RUHEEKG_TAG) != null)
			{
				fragmentTransactionRuheEKG.remove(fragmentManagerRuheEKG.findFragmentByTag(FRAGMENT_RUHEEKG_TAG));
				
				fragmentTransactionRuheEKG.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikRuheEKG.newInstance(), FRAGMENT_RUHEEKG_TAG);				
			}
			else
			{
				fragmentTransactionRuheEKG.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikRuheEKG.newInstance(), FRAGMENT_RUHEEKG_TAG);				
			}			
			// commit only schedules the transaction on the main thread. The swap happens after
			// this method returns, which means the listener call below runs before the new
			// fragment exists.
			fragmentTransactionRuheEKG.commit();
			// Without break, control would fall into case 2 and queue a second transaction that
			// adds Ergometrie as well.
			break;
			
		// Position 2. Its reports are counted under typ_id1 2, and its detail fragment is
		// registered under FRAGMENT_ERGOMETRIE_TAG.
		case 2:	// Ergometrie
			// Each case declares differently named locals because all cases of a switch share one
			// block scope, so reusing a name from case 1 would not compile.
			FragmentManager fragmentManagerErgometrie = getFragmentManager(); 
			FragmentTransaction fragmentTransactionErgometrie = fragmentManagerErgometrie.beginTransaction();
	
			// The same 22 removal checks as in every other case, including the tag of the fragment
			// about to be added, so at most one detail fragment from this set remains once the
			// transaction runs.
			if (fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_RUHEEKG_TAG) != null)
				fragmentTransactionErgometrie.remove(fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_RUHEEKG_TAG));
			if (fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG) != null)
				fragmentTransactionErgometrie.remove(fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG));
			if (fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG) != null)
				fragmentTransactionErgometrie.remove(fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG));
			if (fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG) != null)
				fragmentTransactionErgometrie.remove(fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG));
			if (fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG) != null)
				fragmentTransactionErgometrie.remove(fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG));
			if (fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_ECHO_TAG) != null)
				fragmentTransactionErgometrie.remove(fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_ECHO_TAG));			
			if (fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_STRESSECHO_TAG) != null)
				fragmentTransactionErgometrie.remove(fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_STRESSECHO_TAG));		
			if (fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_SPIRO_TAG) != null)
				fragmentTransactionErgometrie.remove(fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_SPIRO_TAG));			
			if (fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_BODY_TAG) != null)
				fragmentTransactionErgometrie.remove(fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_BODY_TAG));	
			if (fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_ERGO_TAG) != null)
				fragmentTransactionErgometrie.remove(fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_ERGO_TAG));	
			if (fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_IMPULS_TAG) != null)
				fragmentTransactionErgometrie.remove(fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_IMPULS_TAG));	
			if (fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_DLCO_TAG) != null)
				fragmentTransactionErgometrie.remove(fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_DLCO_TAG));	
			if (fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_PEAK_TAG) != null)
				fragmentTransactionErgometrie.remove(fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_PEAK_TAG));	
			if (fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_PULS_TAG) != null)
				fragmentTransactionErgometrie.remove(fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_PULS_TAG));	
			if (fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_BGA_TAG) != null)
				fragmentTransactionErgometrie.remove(fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_BGA_TAG));	
			if (fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_HELIUM_TAG) != null)
				fragmentTransactionErgometrie.remove(fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_HELIUM_TAG));	
			if (fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_BRONCHO_TAG) != null)
				fragmentTransactionErgometrie.remove(fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_BRONCHO_TAG));	
			if (fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_H2_TAG) != null)
				fragmentTransactionErgometrie.remove(fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_H2_TAG));	
			if (fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_13C_TAG) != null)
				fragmentTransactionErgometrie.remove(fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_13C_TAG));	
			if (fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG) != null)
				fragmentTransactionErgometrie.remove(fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG));	
			if (fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_BILI_TAG) != null)
				fragmentTransactionErgometrie.remove(fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_BILI_TAG));	
			if (fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG) != null)
				fragmentTransactionErgometrie.remove(fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG));	
			
			// Non-null whenever an Ergometrie detail was already on screen, because the removal
			// queued above has not executed yet. Both branches end by adding
			// FragmentBefundeFunktionsdiagnostikErgometrie under the same tag.
			if (fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG) != null)
			{
				fragmentTransactionErgometrie.remove(fragmentManagerErgometrie.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG));				
				fragmentTransactionErgometrie.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikErgometrie.newInstance(), FRAGMENT_ERGOMETRIE_TAG);				
			}
			else
			{
				fragmentTransactionErgometrie.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikErgometrie.newInstance(), FRAGMENT_ERGOMETRIE_TAG);				
			}			
			// Committed without addToBackStack, so the Back key does not restore the previous
			// detail fragment.
			fragmentTransactionErgometrie.commit();
			break;
						
		// Position 3. Its reports are counted under typ_id1 3, and the detail fragment is
		// FragmentBefundeFunktionsdiagnostikLangzeitEKG under FRAGMENT_LANGZEITEKG_TAG.
		case 3:	// Langzeit-EKG
			FragmentManager fragmentManagerLangzeitEKG = getFragmentManager(); 
			// The transaction collects every operation below and nothing changes on screen until
			// commit is called at the end of this case.
			FragmentTransaction fragmentTransactionLangzeitEKG = fragmentManagerLangzeitEKG.beginTransaction();
	
			// The order of the removals does not matter: they all run together when the
			// transaction executes, before the add queued at the end.
			if (fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_RUHEEKG_TAG) != null)
				fragmentTransactionLangzeitEKG.remove(fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_RUHEEKG_TAG));
			if (fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG) != null)
				fragmentTransactionLangzeitEKG.remove(fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG));
			if (fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG) != null)
				fragmentTransactionLangzeitEKG.remove(fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG));
			if (fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG) != null)
				fragmentTransactionLangzeitEKG.remove(fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG));
			if (fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG) != null)
				fragmentTransactionLangzeitEKG.remove(fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG));
			if (fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_ECHO_TAG) != null)
				fragmentTransactionLangzeitEKG.remove(fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_ECHO_TAG));			
			if (fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_STRESSECHO_TAG) != null)
				fragmentTransactionLangzeitEKG.remove(fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_STRESSECHO_TAG));		
			if (fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_SPIRO_TAG) != null)
				fragmentTransactionLangzeitEKG.remove(fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_SPIRO_TAG));	
			if (fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_BODY_TAG) != null)
				fragmentTransactionLangzeitEKG.remove(fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_BODY_TAG));	
			if (fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_ERGO_TAG) != null)
				fragmentTransactionLangzeitEKG.remove(fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_ERGO_TAG));	
			if (fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_IMPULS_TAG) != null)
				fragmentTransactionLangzeitEKG.remove(fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_IMPULS_TAG));	
			if (fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_DLCO_TAG) != null)
				fragmentTransactionLangzeitEKG.remove(fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_DLCO_TAG));	
			if (fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_PEAK_TAG) != null)
				fragmentTransactionLangzeitEKG.remove(fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_PEAK_TAG));	
			if (fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_PULS_TAG) != null)
				fragmentTransactionLangzeitEKG.remove(fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_PULS_TAG));	
			if (fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_BGA_TAG) != null)
				fragmentTransactionLangzeitEKG.remove(fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_BGA_TAG));	
			if (fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_HELIUM_TAG) != null)
				fragmentTransactionLangzeitEKG.remove(fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_HELIUM_TAG));	
			if (fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_BRONCHO_TAG) != null)
				fragmentTransactionLangzeitEKG.remove(fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_BRONCHO_TAG));	
			if (fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_H2_TAG) != null)
				fragmentTransactionLangzeitEKG.remove(fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_H2_TAG));	
			if (fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_13C_TAG) != null)
				fragmentTransactionLangzeitEKG.remove(fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_13C_TAG));	
			if (fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG) != null)
				fragmentTransactionLangzeitEKG.remove(fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG));	
			if (fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_BILI_TAG) != null)
				fragmentTransactionLangzeitEKG.remove(fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_BILI_TAG));	
			if (fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG) != null)
				fragmentTransactionLangzeitEKG.remove(fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG));	
			
			// Re-selecting Langzeit-EKG takes the first branch and queues a second remove for the
			// same fragment before adding a new one. Choosing it after another item takes the
			// second branch.
			if (fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG) != null)
			{
				fragmentTransactionLangzeitEKG.remove(fragmentManagerLangzeitEKG.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG));				
				fragmentTransactionLangzeitEKG.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikLangzeitEKG.newInstance(), FRAGMENT_LANGZEITEKG_TAG);				
			}
			else
			{
				fragmentTransactionLangzeitEKG.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikLangzeitEKG.newInstance(), FRAGMENT_LANGZEITEKG_TAG);				
			}			
			// Commit from this case also reaches the manager only after updateDetail has notified
			// the listener.
			fragmentTransactionLangzeitEKG.commit();
			break;
			
		// Position 4, the last cardiology row but one. Its reports are counted under typ_id1 4,
		// and its tag is FRAGMENT_LANGZEITRR_TAG.
		case 4:	// Langzeit-RR
			FragmentManager fragmentManagerLangzeitRR = getFragmentManager(); 
			// A new transaction is opened each time; a transaction that has already been committed
			// cannot be reused.
			FragmentTransaction fragmentTransactionLangzeitRR = fragmentManagerLangzeitRR.beginTransaction();
	
			// Any detail fragment left over from a pulmonology or gastroenterology row is removed
			// here too, because every case checks all 22 tags regardless of the block it belongs
			// to.
			if (fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_RUHEEKG_TAG) != null)
				fragmentTransactionLangzeitRR.remove(fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_RUHEEKG_TAG));
			if (fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG) != null)
				fragmentTransactionLangzeitRR.remove(fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG));
			if (fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG) != null)
				fragmentTransactionLangzeitRR.remove(fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG));
			if (fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG) != null)
				fragmentTransactionLangzeitRR.remove(fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG));
			if (fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG) != null)
				fragmentTransactionLangzeitRR.remove(fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG));
			if (fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_ECHO_TAG) != null)
				fragmentTransactionLangzeitRR.remove(fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_ECHO_TAG));			
			if (fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_STRESSECHO_TAG) != null)
				fragmentTransactionLangzeitRR.remove(fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_STRESSECHO_TAG));		
			if (fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_SPIRO_TAG) != null)
				fragmentTransactionLangzeitRR.remove(fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_SPIRO_TAG));	
			if (fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_BODY_TAG) != null)
				fragmentTransactionLangzeitRR.remove(fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_BODY_TAG));	
			if (fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_ERGO_TAG) != null)
				fragmentTransactionLangzeitRR.remove(fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_ERGO_TAG));	
			if (fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_IMPULS_TAG) != null)
				fragmentTransactionLangzeitRR.remove(fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_IMPULS_TAG));	
			if (fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_DLCO_TAG) != null)
				fragmentTransactionLangzeitRR.remove(fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_DLCO_TAG));	
			if (fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_PEAK_TAG) != null)
				fragmentTransactionLangzeitRR.remove(fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_PEAK_TAG));	
			if (fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_PULS_TAG) != null)
				fragmentTransactionLangzeitRR.remove(fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_PULS_TAG));	
			if (fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_BGA_TAG) != null)
				fragmentTransactionLangzeitRR.remove(fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_BGA_TAG));	
			if (fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_HELIUM_TAG) != null)
				fragmentTransactionLangzeitRR.remove(fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_HELIUM_TAG));	
			if (fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_BRONCHO_TAG) != null)
				fragmentTransactionLangzeitRR.remove(fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_BRONCHO_TAG));	
			if (fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_H2_TAG) != null)
				fragmentTransactionLangzeitRR.remove(fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_H2_TAG));	
			if (fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_13C_TAG) != null)
				fragmentTransactionLangzeitRR.remove(fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_13C_TAG));	
			if (fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG) != null)
				fragmentTransactionLangzeitRR.remove(fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG));	
			if (fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_BILI_TAG) != null)
				fragmentTransactionLangzeitRR.remove(fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_BILI_TAG));	
			if (fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG) != null)
				fragmentTransactionLangzeitRR.remove(fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG));	
			
			// Adds FragmentBefundeFunktionsdiagnostikLangzeitRR whether or not one existed. The
			// old instance, if any, is discarded, and the new one starts from the state its own
			// newInstance sets up.
			if (fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG) != null)
			{
				fragmentTransactionLangzeitRR.remove(fragmentManagerLangzeitRR.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG));				
				fragmentTransactionLangzeitRR.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikLangzeitRR.newInstance(), FRAGMENT_LANGZEITRR_TAG);				
			}
			else
			{
				fragmentTransactionLangzeitRR.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikLangzeitRR.newInstance(), FRAGMENT_LANGZEITRR_TAG);				
			}			
			// The add and all removals become visible together once the main thread runs this
			// transaction.
			fragmentTransactionLangzeitRR.commit();
			break;
			
		// Position 5. Its reports are counted under typ_id1 5, and the detail fragment is
		// FragmentBefundeFunktionsdiagnostikKipptisch under FRAGMENT_KIPPTISCH_TAG.
		case 5:	// Kipptisch
			FragmentManager fragmentManagerKipptisch = getFragmentManager(); 
			// The same manager reference is used for both lookups and the transaction, so the
			// checks and the operations refer to the same set of fragments.
			FragmentTransaction fragmentTransactionKipptisch = fragmentManagerKipptisch.beginTransaction();
	
			// Each tag is looked up twice, once for the check and once for the argument to remove.
			// Nothing changes between the two calls, so both return the same fragment.
			if (fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_RUHEEKG_TAG) != null)
				fragmentTransactionKipptisch.remove(fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_RUHEEKG_TAG));
			if (fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG) != null)
				fragmentTransactionKipptisch.remove(fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG));
			if (fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG) != null)
				fragmentTransactionKipptisch.remove(fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG));
			if (fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG) != null)
				fragmentTransactionKipptisch.remove(fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG));
			if (fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG) != null)
				fragmentTransactionKipptisch.remove(fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG));
			if (fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_ECHO_TAG) != null)
				fragmentTransactionKipptisch.remove(fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_ECHO_TAG));			
			if (fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_STRESSECHO_TAG) != null)
				fragmentTransactionKipptisch.remove(fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_STRESSECHO_TAG));		
			if (fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_SPIRO_TAG) != null)
				fragmentTransactionKipptisch.remove(fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_SPIRO_TAG));		
			if (fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_BODY_TAG) != null)
				fragmentTransactionKipptisch.remove(fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_BODY_TAG));	
			if (fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_ERGO_TAG) != null)
				fragmentTransactionKipptisch.remove(fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_ERGO_TAG));	
			if (fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_IMPULS_TAG) != null)
				fragmentTransactionKipptisch.remove(fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_IMPULS_TAG));	
			if (fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_DLCO_TAG) != null)
				fragmentTransactionKipptisch.remove(fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_DLCO_TAG));	
			if (fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_PEAK_TAG) != null)
				fragmentTransactionKipptisch.remove(fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_PEAK_TAG));	
			if (fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_PULS_TAG) != null)
				fragmentTransactionKipptisch.remove(fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_PULS_TAG));	
			if (fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_BGA_TAG) != null)
				fragmentTransactionKipptisch.remove(fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_BGA_TAG));	
			if (fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_HELIUM_TAG) != null)
				fragmentTransactionKipptisch.remove(fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_HELIUM_TAG));	
			if (fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_BRONCHO_TAG) != null)
				fragmentTransactionKipptisch.remove(fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_BRONCHO_TAG));	
			if (fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_H2_TAG) != null)
				fragmentTransactionKipptisch.remove(fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_H2_TAG));	
			if (fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_13C_TAG) != null)
				fragmentTransactionKipptisch.remove(fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_13C_TAG));	
			if (fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG) != null)
				fragmentTransactionKipptisch.remove(fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG));	
			if (fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_BILI_TAG) != null)
				fragmentTransactionKipptisch.remove(fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_BILI_TAG));	
			if (fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG) != null)
				fragmentTransactionKipptisch.remove(fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG));	
			
			// Both branches add the same fragment class, into the same container and under the
			// same tag, so the choice between them only decides whether an extra remove is queued.
			if (fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG) != null)
			{
				fragmentTransactionKipptisch.remove(fragmentManagerKipptisch.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG));				
				fragmentTransactionKipptisch.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikKipptisch.newInstance(), FRAGMENT_KIPPTISCH_TAG);				
			}
			else
			{
				fragmentTransactionKipptisch.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikKipptisch.newInstance(), FRAGMENT_KIPPTISCH_TAG);				
			}			
			// commit throws IllegalStateException if the host has already saved its instance
			// state, so this path has to run while the Activity is active, as it does for onCreate
			// and for clicks.
			fragmentTransactionKipptisch.commit();
			break;
						
		// Position 6. Its reports are counted under typ_id1 6, and its tag is FRAGMENT_ECHO_TAG.
		// Its neighbour, Stressecho, has a separate tag, so the two never replace each other by
		// tag.
		case 6:	// Echo
			FragmentManager fragmentManagerEcho = getFragmentManager(); 
			// As in every case, the local names carry the test name only to keep them distinct
			// within the shared switch scope.
			FragmentTransaction fragmentTransactionEcho = fragmentManagerEcho.beginTransaction();
	
			// Twenty-two tags are checked here, one for every row that has a case in this switch.
			if (fragmentManagerEcho.findFragmentByTag(FRAGMENT_RUHEEKG_TAG) != null)
				fragmentTransactionEcho.remove(fragmentManagerEcho.findFragmentByTag(FRAGMENT_RUHEEKG_TAG));
			if (fragmentManagerEcho.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG) != null)
				fragmentTransactionEcho.remove(fragmentManagerEcho.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG));
			if (fragmentManagerEcho.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG) != null)
				fragmentTransactionEcho.remove(fragmentManagerEcho.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG));
			if (fragmentManagerEcho.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG) != null)
				fragmentTransactionEcho.remove(fragmentManagerEcho.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG));
			if (fragmentManagerEcho.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG) != null)
				fragmentTransactionEcho.remove(fragmentManagerEcho.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG));
			if (fragmentManagerEcho.findFragmentByTag(FRAGMENT_ECHO_TAG) != null)
				fragmentTransactionEcho.remove(fragmentManagerEcho.findFragmentByTag(FRAGMENT_ECHO_TAG));			
			if (fragmentManagerEcho.findFragmentByTag(FRAGMENT_STRESSECHO_TAG) != null)
				fragmentTransactionEcho.remove(fragmentManagerEcho.findFragmentByTag(FRAGMENT_STRESSECHO_TAG));		
			if (fragmentManagerEcho.findFragmentByTag(FRAGMENT_SPIRO_TAG) != null)
				fragmentTransactionEcho.remove(fragmentManagerEcho.findFragmentByTag(FRAGMENT_SPIRO_TAG));	
			if (fragmentManagerEcho.findFragmentByTag(FRAGMENT_BODY_TAG) != null)
				fragmentTransactionEcho.remove(fragmentManagerEcho.findFragmentByTag(FRAGMENT_BODY_TAG));	
			if (fragmentManagerEcho.findFragmentByTag(FRAGMENT_ERGO_TAG) != null)
				fragmentTransactionEcho.remove(fragmentManagerEcho.findFragmentByTag(FRAGMENT_ERGO_TAG));	
			if (fragmentManagerEcho.findFragmentByTag(FRAGMENT_IMPULS_TAG) != null)
				fragmentTransactionEcho.remove(fragmentManagerEcho.findFragmentByTag(FRAGMENT_IMPULS_TAG));	
			if (fragmentManagerEcho.findFragmentByTag(FRAGMENT_DLCO_TAG) != null)
				fragmentTransactionEcho.remove(fragmentManagerEcho.findFragmentByTag(FRAGMENT_DLCO_TAG));	
			if (fragmentManagerEcho.findFragmentByTag(FRAGMENT_PEAK_TAG) != null)
				fragmentTransactionEcho.remove(fragmentManagerEcho.findFragmentByTag(FRAGMENT_PEAK_TAG));	
			if (fragmentManagerEcho.findFragmentByTag(FRAGMENT_PULS_TAG) != null)
				fragmentTransactionEcho.remove(fragmentManagerEcho.findFragmentByTag(FRAGMENT_PULS_TAG));	
			if (fragmentManagerEcho.findFragmentByTag(FRAGMENT_BGA_TAG) != null)
				fragmentTransactionEcho.remove(fragmentManagerEcho.findFragmentByTag(FRAGMENT_BGA_TAG));	
			if (fragmentManagerEcho.findFragmentByTag(FRAGMENT_HELIUM_TAG) != null)
				fragmentTransactionEcho.remove(fragmentManagerEcho.findFragmentByTag(FRAGMENT_HELIUM_TAG));	
			if (fragmentManagerEcho.findFragmentByTag(FRAGMENT_BRONCHO_TAG) != null)
				fragmentTransactionEcho.remove(fragmentManagerEcho.findFragmentByTag(FRAGMENT_BRONCHO_TAG));	
			if (fragmentManagerEcho.findFragmentByTag(FRAGMENT_H2_TAG) != null)
				fragmentTransactionEcho.remove(fragmentManagerEcho.findFragmentByTag(FRAGMENT_H2_TAG));	
			if (fragmentManagerEcho.findFragmentByTag(FRAGMENT_13C_TAG) != null)
				fragmentTransactionEcho.remove(fragmentManagerEcho.findFragmentByTag(FRAGMENT_13C_TAG));	
			if (fragmentManagerEcho.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG) != null)
				fragmentTransactionEcho.remove(fragmentManagerEcho.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG));	
			if (fragmentManagerEcho.findFragmentByTag(FRAGMENT_BILI_TAG) != null)
				fragmentTransactionEcho.remove(fragmentManagerEcho.findFragmentByTag(FRAGMENT_BILI_TAG));	
			if (fragmentManagerEcho.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG) != null)
				fragmentTransactionEcho.remove(fragmentManagerEcho.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG));	
			
			// A fresh FragmentBefundeFunktionsdiagnostikEcho is added on every selection of
			// position 6, including when the user taps the row that is already selected.
			if (fragmentManagerEcho.findFragmentByTag(FRAGMENT_ECHO_TAG) != null)
			{
				fragmentTransactionEcho.remove(fragmentManagerEcho.findFragmentByTag(FRAGMENT_ECHO_TAG));				
				fragmentTransactionEcho.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikEcho.newInstance(), FRAGMENT_ECHO_TAG);				
			}
			else
			{
				fragmentTransactionEcho.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikEcho.newInstance(), FRAGMENT_ECHO_TAG);				
			}			
			// After the transaction executes, the container holds only the Echo detail out of the
			// tagged set.
			fragmentTransactionEcho.commit();
			break;


		// Position 7, the last cardiology row. Its reports are counted under typ_id1 7; position 8
		// after it is the pulmonology heading, which has no case here.
		case 7:	// Stressecho
			FragmentManager fragmentManagerStressEcho = getFragmentManager(); 
			// Opened before any removal is queued; every operation below belongs to this single
			// transaction.
			FragmentTransaction fragmentTransactionStressEcho = fragmentManagerStressEcho.beginTransaction();
	
			// Removal of every known detail fragment, because the case cannot know which of them,
			// if any, is currently shown.
			if (fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_RUHEEKG_TAG) != null)
				fragmentTransactionStressEcho.remove(fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_RUHEEKG_TAG));
			if (fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG) != null)
				fragmentTransactionStressEcho.remove(fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG));
			if (fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG) != null)
				fragmentTransactionStressEcho.remove(fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG));
			if (fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG) != null)
				fragmentTransactionStressEcho.remove(fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG));
			if (fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG) != null)
				fragmentTransactionStressEcho.remove(fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG));
			if (fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_ECHO_TAG) != null)
				fragmentTransactionStressEcho.remove(fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_ECHO_TAG));			
			if (fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_STRESSECHO_TAG) != null)
				fragmentTransactionStressEcho.remove(fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_STRESSECHO_TAG));		
			if (fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_SPIRO_TAG) != null)
				fragmentTransactionStressEcho.remove(fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_SPIRO_TAG));	
			if (fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_BODY_TAG) != null)
				fragmentTransactionStressEcho.remove(fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_BODY_TAG));	
			if (fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_ERGO_TAG) != null)
				fragmentTransactionStressEcho.remove(fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_ERGO_TAG));	
			if (fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_IMPULS_TAG) != null)
				fragmentTransactionStressEcho.remove(fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_IMPULS_TAG));	
			if (fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_DLCO_TAG) != null)
				fragmentTransactionStressEcho.remove(fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_DLCO_TAG));	
			if (fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_PEAK_TAG) != null)
				fragmentTransactionStressEcho.remove(fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_PEAK_TAG));	
			if (fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_PULS_TAG) != null)
				fragmentTransactionStressEcho.remove(fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_PULS_TAG));	
			if (fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_BGA_TAG) != null)
				fragmentTransactionStressEcho.remove(fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_BGA_TAG));	
			if (fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_HELIUM_TAG) != null)
				fragmentTransactionStressEcho.remove(fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_HELIUM_TAG));	
			if (fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_BRONCHO_TAG) != null)
				fragmentTransactionStressEcho.remove(fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_BRONCHO_TAG));	
			if (fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_H2_TAG) != null)
				fragmentTransactionStressEcho.remove(fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_H2_TAG));	
			if (fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_13C_TAG) != null)
				fragmentTransactionStressEcho.remove(fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_13C_TAG));	
			if (fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG) != null)
				fragmentTransactionStressEcho.remove(fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG));	
			if (fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_BILI_TAG) != null)
				fragmentTransactionStressEcho.remove(fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_BILI_TAG));	
			if (fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG) != null)
				fragmentTransactionStressEcho.remove(fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG));	
			
			// Queues a second remove when a Stressecho detail already exists, then adds
			// FragmentBefundeFunktionsdiagnostikStressecho under FRAGMENT_STRESSECHO_TAG.
			if (fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_STRESSECHO_TAG) != null)
			{
				fragmentTransactionStressEcho.remove(fragmentManagerStressEcho.findFragmentByTag(FRAGMENT_STRESSECHO_TAG));				
				fragmentTransactionStressEcho.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikStressecho.newInstance(), FRAGMENT_STRESSECHO_TAG);				
			}
			else
			{
				fragmentTransactionStressEcho.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikStressecho.newInstance(), FRAGMENT_STRESSECHO_TAG);				
			}			
			// Not added to the back stack, so the swap is permanent until the next selection.
			fragmentTransactionStressEcho.commit();
			break;

		// Position 9, the first row after the pulmonology heading. GetMenueArray therefore counts
		// its reports under typ_id1 8, while the host receives 9 from the listener call.
		case 9:	// Spirometrie
			FragmentManager fragmentManagerSpiro = getFragmentManager(); 
			// As in the cardiology cases, one transaction holds all the removals and the add.
			FragmentTransaction fragmentTransactionSpiro = fragmentManagerSpiro.beginTransaction();
	
			// The cardiology tags are still checked here, because the previous selection may have
			// come from any block.
			if (fragmentManagerSpiro.findFragmentByTag(FRAGMENT_RUHEEKG_TAG) != null)
				fragmentTransactionSpiro.remove(fragmentManagerSpiro.findFragmentByTag(FRAGMENT_RUHEEKG_TAG));
			if (fragmentManagerSpiro.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG) != null)
				fragmentTransactionSpiro.remove(fragmentManagerSpiro.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG));
			if (fragmentManagerSpiro.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG) != null)
				fragmentTransactionSpiro.remove(fragmentManagerSpiro.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG));
			if (fragmentManagerSpiro.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG) != null)
				fragmentTransactionSpiro.remove(fragmentManagerSpiro.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG));
			if (fragmentManagerSpiro.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG) != null)
				fragmentTransactionSpiro.remove(fragmentManagerSpiro.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG));
			if (fragmentManagerSpiro.findFragmentByTag(FRAGMENT_ECHO_TAG) != null)
				fragmentTransactionSpiro.remove(fragmentManagerSpiro.findFragmentByTag(FRAGMENT_ECHO_TAG));			
			if (fragmentManagerSpiro.findFragmentByTag(FRAGMENT_STRESSECHO_TAG) != null)
				fragmentTransactionSpiro.remove(fragmentManagerSpiro.findFragmentByTag(FRAGMENT_STRESSECHO_TAG));		
			if (fragmentManagerSpiro.findFragmentByTag(FRAGMENT_SPIRO_TAG) != null)
				fragmentTransactionSpiro.remove(fragmentManagerSpiro.findFragmentByTag(FRAGMENT_SPIRO_TAG));	
			if (fragmentManagerSpiro.findFragmentByTag(FRAGMENT_BODY_TAG) != null)
				fragmentTransactionSpiro.remove(fragmentManagerSpiro.findFragmentByTag(FRAGMENT_BODY_TAG));	
			if (fragmentManagerSpiro.findFragmentByTag(FRAGMENT_ERGO_TAG) != null)
				fragmentTransactionSpiro.remove(fragmentManagerSpiro.findFragmentByTag(FRAGMENT_ERGO_TAG));	
			if (fragmentManagerSpiro.findFragmentByTag(FRAGMENT_IMPULS_TAG) != null)
				fragmentTransactionSpiro.remove(fragmentManagerSpiro.findFragmentByTag(FRAGMENT_IMPULS_TAG));	
			if (fragmentManagerSpiro.findFragmentByTag(FRAGMENT_DLCO_TAG) != null)
				fragmentTransactionSpiro.remove(fragmentManagerSpiro.findFragmentByTag(FRAGMENT_DLCO_TAG));	
			if (fragmentManagerSpiro.findFragmentByTag(FRAGMENT_PEAK_TAG) != null)
				fragmentTransactionSpiro.remove(fragmentManagerSpiro.findFragmentByTag(FRAGMENT_PEAK_TAG));	
			if (fragmentManagerSpiro.findFragmentByTag(FRAGMENT_PULS_TAG) != null)
				fragmentTransactionSpiro.remove(fragmentManagerSpiro.findFragmentByTag(FRAGMENT_PULS_TAG));	
			if (fragmentManagerSpiro.findFragmentByTag(FRAGMENT_BGA_TAG) != null)
				fragmentTransactionSpiro.remove(fragmentManagerSpiro.findFragmentByTag(FRAGMENT_BGA_TAG));	
			if (fragmentManagerSpiro.findFragmentByTag(FRAGMENT_HELIUM_TAG) != null)
				fragmentTransactionSpiro.remove(fragmentManagerSpiro.findFragmentByTag(FRAGMENT_HELIUM_TAG));	
			if (fragmentManagerSpiro.findFragmentByTag(FRAGMENT_BRONCHO_TAG) != null)
				fragmentTransactionSpiro.remove(fragmentManagerSpiro.findFragmentByTag(FRAGMENT_BRONCHO_TAG));	
			if (fragmentManagerSpiro.findFragmentByTag(FRAGMENT_H2_TAG) != null)
				fragmentTransactionSpiro.remove(fragmentManagerSpiro.findFragmentByTag(FRAGMENT_H2_TAG));	
			if (fragmentManagerSpiro.findFragmentByTag(FRAGMENT_13C_TAG) != null)
				fragmentTransactionSpiro.remove(fragmentManagerSpiro.findFragmentByTag(FRAGMENT_13C_TAG));	
			if (fragmentManagerSpiro.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG) != null)
				fragmentTransactionSpiro.remove(fragmentManagerSpiro.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG));	
			if (fragmentManagerSpiro.findFragmentByTag(FRAGMENT_BILI_TAG) != null)
				fragmentTransactionSpiro.remove(fragmentManagerSpiro.findFragmentByTag(FRAGMENT_BILI_TAG));	
			if (fragmentManagerSpiro.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG) != null)
				fragmentTransactionSpiro.remove(fragmentManagerSpiro.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG));	
			
			// Adds FragmentBefundeFunktionsdiagnostikSpirometrie under FRAGMENT_SPIRO_TAG. The
			// first branch is taken when a Spirometrie detail was already committed.
			if (fragmentManagerSpiro.findFragmentByTag(FRAGMENT_SPIRO_TAG) != null)
			{
				fragmentTransactionSpiro.remove(fragmentManagerSpiro.findFragmentByTag(FRAGMENT_SPIRO_TAG));				
				fragmentTransactionSpiro.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikSpirometrie.newInstance(), FRAGMENT_SPIRO_TAG);				
			}
			else
			{
				fragmentTransactionSpiro.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikSpirometrie.newInstance(), FRAGMENT_SPIRO_TAG);				
			}			
			// The new Spirometrie fragment is created now but only attached when the transaction
			// executes after this method returns.
			fragmentTransactionSpiro.commit();
			break;

		// Position 10. After one heading it maps to typ_id1 9 in GetMenueArray. The detail
		// fragment is FragmentBefundeFunktionsdiagnostikBodyplethysmographie under
		// FRAGMENT_BODY_TAG.
		case 10: // Body
			FragmentManager fragmentManagerBody = getFragmentManager(); 
			// A new transaction is needed per call; this one is committed at the end of the case.
			FragmentTransaction fragmentTransactionBody = fragmentManagerBody.beginTransaction();
	
			// All removals are conditional, so a first call with an empty container queues no
			// remove at all and only the add.
			if (fragmentManagerBody.findFragmentByTag(FRAGMENT_RUHEEKG_TAG) != null)
				fragmentTransactionBody.remove(fragmentManagerBody.findFragmentByTag(FRAGMENT_RUHEEKG_TAG));
			if (fragmentManagerBody.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG) != null)
				fragmentTransactionBody.remove(fragmentManagerBody.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG));
			if (fragmentManagerBody.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG) != null)
				fragmentTransactionBody.remove(fragmentManagerBody.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG));
			if (fragmentManagerBody.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG) != null)
				fragmentTransactionBody.remove(fragmentManagerBody.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG));
			if (fragmentManagerBody.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG) != null)
				fragmentTransactionBody.remove(fragmentManagerBody.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG));
			if (fragmentManagerBody.findFragmentByTag(FRAGMENT_ECHO_TAG) != null)
				fragmentTransactionBody.remove(fragmentManagerBody.findFragmentByTag(FRAGMENT_ECHO_TAG));			
			if (fragmentManagerBody.findFragmentByTag(FRAGMENT_STRESSECHO_TAG) != null)
				fragmentTransactionBody.remove(fragmentManagerBody.findFragmentByTag(FRAGMENT_STRESSECHO_TAG));		
			if (fragmentManagerBody.findFragmentByTag(FRAGMENT_SPIRO_TAG) != null)
				fragmentTransactionBody.remove(fragmentManagerBody.findFragmentByTag(FRAGMENT_SPIRO_TAG));		
			if (fragmentManagerBody.findFragmentByTag(FRAGMENT_BODY_TAG) != null)
				fragmentTransactionBody.remove(fragmentManagerBody.findFragmentByTag(FRAGMENT_BODY_TAG));	
			if (fragmentManagerBody.findFragmentByTag(FRAGMENT_ERGO_TAG) != null)
				fragmentTransactionBody.remove(fragmentManagerBody.findFragmentByTag(FRAGMENT_ERGO_TAG));	
			if (fragmentManagerBody.findFragmentByTag(FRAGMENT_IMPULS_TAG) != null)
				fragmentTransactionBody.remove(fragmentManagerBody.findFragmentByTag(FRAGMENT_IMPULS_TAG));	
			if (fragmentManagerBody.findFragmentByTag(FRAGMENT_DLCO_TAG) != null)
				fragmentTransactionBody.remove(fragmentManagerBody.findFragmentByTag(FRAGMENT_DLCO_TAG));	
			if (fragmentManagerBody.findFragmentByTag(FRAGMENT_PEAK_TAG) != null)
				fragmentTransactionBody.remove(fragmentManagerBody.findFragmentByTag(FRAGMENT_PEAK_TAG));	
			if (fragmentManagerBody.findFragmentByTag(FRAGMENT_PULS_TAG) != null)
				fragmentTransactionBody.remove(fragmentManagerBody.findFragmentByTag(FRAGMENT_PULS_TAG));	
			if (fragmentManagerBody.findFragmentByTag(FRAGMENT_BGA_TAG) != null)
				fragmentTransactionBody.remove(fragmentManagerBody.findFragmentByTag(FRAGMENT_BGA_TAG));	
			if (fragmentManagerBody.findFragmentByTag(FRAGMENT_HELIUM_TAG) != null)
				fragmentTransactionBody.remove(fragmentManagerBody.findFragmentByTag(FRAGMENT_HELIUM_TAG));	
			if (fragmentManagerBody.findFragmentByTag(FRAGMENT_BRONCHO_TAG) != null)
				fragmentTransactionBody.remove(fragmentManagerBody.findFragmentByTag(FRAGMENT_BRONCHO_TAG));	
			if (fragmentManagerBody.findFragmentByTag(FRAGMENT_H2_TAG) != null)
				fragmentTransactionBody.remove(fragmentManagerBody.findFragmentByTag(FRAGMENT_H2_TAG));	
			if (fragmentManagerBody.findFragmentByTag(FRAGMENT_13C_TAG) != null)
				fragmentTransactionBody.remove(fragmentManagerBody.findFragmentByTag(FRAGMENT_13C_TAG));	
			if (fragmentManagerBody.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG) != null)
				fragmentTransactionBody.remove(fragmentManagerBody.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG));	
			if (fragmentManagerBody.findFragmentByTag(FRAGMENT_BILI_TAG) != null)
				fragmentTransactionBody.remove(fragmentManagerBody.findFragmentByTag(FRAGMENT_BILI_TAG));	
			if (fragmentManagerBody.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG) != null)
				fragmentTransactionBody.remove(fragmentManagerBody.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG));	

			// The first branch applies when a Bodyplethysmographie detail is already present; both
			// branches add an instance built by newInstance.
			if (fragmentManagerBody.findFragmentByTag(FRAGMENT_BODY_TAG) != null)
			{
				fragmentTransactionBody.remove(fragmentManagerBody.findFragmentByTag(FRAGMENT_BODY_TAG));			
				fragmentTransactionBody.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikBodyplethysmographie.newInstance(), FRAGMENT_BODY_TAG);				
			}
			else
			{
				fragmentTransactionBody.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikBodyplethysmographie.newInstance(), FRAGMENT_BODY_TAG);				
			}		
			// After execution, the container shows the body plethysmography detail only.
			fragmentTransactionBody.commit();
			break;

		// Position 11. It maps to typ_id1 10, and its tag is FRAGMENT_ERGO_TAG, which is separate
		// from FRAGMENT_ERGOMETRIE_TAG of position 2, so the two details never collide by tag.
		case 11: // Ergospirometrie
			FragmentManager fragmentManagerErgo = getFragmentManager(); 
			// The transaction is scoped to this case; it is committed before the switch ends.
			FragmentTransaction fragmentTransactionErgo = fragmentManagerErgo.beginTransaction();
	
			// Twenty-two conditional removals, the same set as in every other case.
			if (fragmentManagerErgo.findFragmentByTag(FRAGMENT_RUHEEKG_TAG) != null)
				fragmentTransactionErgo.remove(fragmentManagerErgo.findFragmentByTag(FRAGMENT_RUHEEKG_TAG));
			if (fragmentManagerErgo.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG) != null)
				fragmentTransactionErgo.remove(fragmentManagerErgo.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG));
			if (fragmentManagerErgo.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG) != null)
				fragmentTransactionErgo.remove(fragmentManagerErgo.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG));
			if (fragmentManagerErgo.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG) != null)
				fragmentTransactionErgo.remove(fragmentManagerErgo.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG));
			if (fragmentManagerErgo.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG) != null)
				fragmentTransactionErgo.remove(fragmentManagerErgo.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG));
			if (fragmentManagerErgo.findFragmentByTag(FRAGMENT_ECHO_TAG) != null)
				fragmentTransactionErgo.remove(fragmentManagerErgo.findFragmentByTag(FRAGMENT_ECHO_TAG));			
			if (fragmentManagerErgo.findFragmentByTag(FRAGMENT_STRESSECHO_TAG) != null)
				fragmentTransactionErgo.remove(fragmentManagerErgo.findFragmentByTag(FRAGMENT_STRESSECHO_TAG));		
			if (fragmentManagerErgo.findFragmentByTag(FRAGMENT_SPIRO_TAG) != null)
				fragmentTransactionErgo.remove(fragmentManagerErgo.findFragmentByTag(FRAGMENT_SPIRO_TAG));		
			if (fragmentManagerErgo.findFragmentByTag(FRAGMENT_BODY_TAG) != null)
				fragmentTransactionErgo.remove(fragmentManagerErgo.findFragmentByTag(FRAGMENT_BODY_TAG));	
			if (fragmentManagerErgo.findFragmentByTag(FRAGMENT_ERGO_TAG) != null)
				fragmentTransactionErgo.remove(fragmentManagerErgo.findFragmentByTag(FRAGMENT_ERGO_TAG));	
			if (fragmentManagerErgo.findFragmentByTag(FRAGMENT_IMPULS_TAG) != null)
				fragmentTransactionErgo.remove(fragmentManagerErgo.findFragmentByTag(FRAGMENT_IMPULS_TAG));	
			if (fragmentManagerErgo.findFragmentByTag(FRAGMENT_DLCO_TAG) != null)
				fragmentTransactionErgo.remove(fragmentManagerErgo.findFragmentByTag(FRAGMENT_DLCO_TAG));	
			if (fragmentManagerErgo.findFragmentByTag(FRAGMENT_PEAK_TAG) != null)
				fragmentTransactionErgo.remove(fragmentManagerErgo.findFragmentByTag(FRAGMENT_PEAK_TAG));	
			if (fragmentManagerErgo.findFragmentByTag(FRAGMENT_PULS_TAG) != null)
				fragmentTransactionErgo.remove(fragmentManagerErgo.findFragmentByTag(FRAGMENT_PULS_TAG));	
			if (fragmentManagerErgo.findFragmentByTag(FRAGMENT_BGA_TAG) != null)
				fragmentTransactionErgo.remove(fragmentManagerErgo.findFragmentByTag(FRAGMENT_BGA_TAG));	
			if (fragmentManagerErgo.findFragmentByTag(FRAGMENT_HELIUM_TAG) != null)
				fragmentTransactionErgo.remove(fragmentManagerErgo.findFragmentByTag(FRAGMENT_HELIUM_TAG));	
			if (fragmentManagerErgo.findFragmentByTag(FRAGMENT_BRONCHO_TAG) != null)
				fragmentTransactionErgo.remove(fragmentManagerErgo.findFragmentByTag(FRAGMENT_BRONCHO_TAG));	
			if (fragmentManagerErgo.findFragmentByTag(FRAGMENT_H2_TAG) != null)
				fragmentTransactionErgo.remove(fragmentManagerErgo.findFragmentByTag(FRAGMENT_H2_TAG));	
			if (fragmentManagerErgo.findFragmentByTag(FRAGMENT_13C_TAG) != null)
				fragmentTransactionErgo.remove(fragmentManagerErgo.findFragmentByTag(FRAGMENT_13C_TAG));	
			if (fragmentManagerErgo.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG) != null)
				fragmentTransactionErgo.remove(fragmentManagerErgo.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG));	
			if (fragmentManagerErgo.findFragmentByTag(FRAGMENT_BILI_TAG) != null)
				fragmentTransactionErgo.remove(fragmentManagerErgo.findFragmentByTag(FRAGMENT_BILI_TAG));	
			if (fragmentManagerErgo.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG) != null)
				fragmentTransactionErgo.remove(fragmentManagerErgo.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG));	
			
			// Adds FragmentBefundeFunktionsdiagnostikErgospirometrie under FRAGMENT_ERGO_TAG
			// whether or not an older one existed.
			if (fragmentManagerErgo.findFragmentByTag(FRAGMENT_ERGO_TAG) != null)
			{
				fragmentTransactionErgo.remove(fragmentManagerErgo.findFragmentByTag(FRAGMENT_ERGO_TAG));				
				fragmentTransactionErgo.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikErgospirometrie.newInstance(), FRAGMENT_ERGO_TAG);				
			}
			else
			{
				fragmentTransactionErgo.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikErgospirometrie.newInstance(), FRAGMENT_ERGO_TAG);				
			}		
			// The host is notified below before this transaction has run.
			fragmentTransactionErgo.commit();
			break;

		// Position 12. It maps to typ_id1 11 in GetMenueArray and uses FRAGMENT_IMPULS_TAG with
		// FragmentBefundeFunktionsdiagnostikImpulsoszillometrie.
		case 12: // Impulsoszillometrie
			FragmentManager fragmentManagerImpuls = getFragmentManager(); 
			// Every operation for this selection goes into this one transaction.
			FragmentTransaction fragmentTransactionImpuls = fragmentManagerImpuls.beginTransaction();
	
			// Because the container id is the same in every case, removing every tagged fragment
			// leaves room for exactly one detail fragment from this set.
			if (fragmentManagerImpuls.findFragmentByTag(FRAGMENT_RUHEEKG_TAG) != null)
				fragmentTransactionImpuls.remove(fragmentManagerImpuls.findFragmentByTag(FRAGMENT_RUHEEKG_TAG));
			if (fragmentManagerImpuls.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG) != null)
				fragmentTransactionImpuls.remove(fragmentManagerImpuls.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG));
			if (fragmentManagerImpuls.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG) != null)
				fragmentTransactionImpuls.remove(fragmentManagerImpuls.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG));
			if (fragmentManagerImpuls.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG) != null)
				fragmentTransactionImpuls.remove(fragmentManagerImpuls.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG));
			if (fragmentManagerImpuls.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG) != null)
				fragmentTransactionImpuls.remove(fragmentManagerImpuls.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG));
			if (fragmentManagerImpuls.findFragmentByTag(FRAGMENT_ECHO_TAG) != null)
				fragmentTransactionImpuls.remove(fragmentManagerImpuls.findFragmentByTag(FRAGMENT_ECHO_TAG));			
			if (fragmentManagerImpuls.findFragmentByTag(FRAGMENT_STRESSECHO_TAG) != null)
				fragmentTransactionImpuls.remove(fragmentManagerImpuls.findFragmentByTag(FRAGMENT_STRESSECHO_TAG));		
			if (fragmentManagerImpuls.findFragmentByTag(FRAGMENT_SPIRO_TAG) != null)
				fragmentTransactionImpuls.remove(fragmentManagerImpuls.findFragmentByTag(FRAGMENT_SPIRO_TAG));		
			if (fragmentManagerImpuls.findFragmentByTag(FRAGMENT_BODY_TAG) != null)
				fragmentTransactionImpuls.remove(fragmentManagerImpuls.findFragmentByTag(FRAGMENT_BODY_TAG));	
			if (fragmentManagerImpuls.findFragmentByTag(FRAGMENT_ERGO_TAG) != null)
				fragmentTransactionImpuls.remove(fragmentManagerImpuls.findFragmentByTag(FRAGMENT_ERGO_TAG));	
			if (fragmentManagerImpuls.findFragmentByTag(FRAGMENT_IMPULS_TAG) != null)
				fragmentTransactionImpuls.remove(fragmentManagerImpuls.findFragmentByTag(FRAGMENT_IMPULS_TAG));	
			if (fragmentManagerImpuls.findFragmentByTag(FRAGMENT_DLCO_TAG) != null)
				fragmentTransactionImpuls.remove(fragmentManagerImpuls.findFragmentByTag(FRAGMENT_DLCO_TAG));	
			if (fragmentManagerImpuls.findFragmentByTag(FRAGMENT_PEAK_TAG) != null)
				fragmentTransactionImpuls.remove(fragmentManagerImpuls.findFragmentByTag(FRAGMENT_PEAK_TAG));	
			if (fragmentManagerImpuls.findFragmentByTag(FRAGMENT_PULS_TAG) != null)
				fragmentTransactionImpuls.remove(fragmentManagerImpuls.findFragmentByTag(FRAGMENT_PULS_TAG));	
			if (fragmentManagerImpuls.findFragmentByTag(FRAGMENT_BGA_TAG) != null)
				fragmentTransactionImpuls.remove(fragmentManagerImpuls.findFragmentByTag(FRAGMENT_BGA_TAG));	
			if (fragmentManagerImpuls.findFragmentByTag(FRAGMENT_HELIUM_TAG) != null)
				fragmentTransactionImpuls.remove(fragmentManagerImpuls.findFragmentByTag(FRAGMENT_HELIUM_TAG));	
			if (fragmentManagerImpuls.findFragmentByTag(FRAGMENT_BRONCHO_TAG) != null)
				fragmentTransactionImpuls.remove(fragmentManagerImpuls.findFragmentByTag(FRAGMENT_BRONCHO_TAG));	
			if (fragmentManagerImpuls.findFragmentByTag(FRAGMENT_H2_TAG) != null)
				fragmentTransactionImpuls.remove(fragmentManagerImpuls.findFragmentByTag(FRAGMENT_H2_TAG));	
			if (fragmentManagerImpuls.findFragmentByTag(FRAGMENT_13C_TAG) != null)
				fragmentTransactionImpuls.remove(fragmentManagerImpuls.findFragmentByTag(FRAGMENT_13C_TAG));	
			if (fragmentManagerImpuls.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG) != null)
				fragmentTransactionImpuls.remove(fragmentManagerImpuls.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG));	
			if (fragmentManagerImpuls.findFragmentByTag(FRAGMENT_BILI_TAG) != null)
				fragmentTransactionImpuls.remove(fragmentManagerImpuls.findFragmentByTag(FRAGMENT_BILI_TAG));	
			if (fragmentManagerImpuls.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG) != null)
				fragmentTransactionImpuls.remove(fragmentManagerImpuls.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG));	
			
			// If an Impulsoszillometrie detail exists, it is removed a second time in the queue
			// before the new instance is added.
			if (fragmentManagerImpuls.findFragmentByTag(FRAGMENT_IMPULS_TAG) != null)
			{
				fragmentTransactionImpuls.remove(fragmentManagerImpuls.findFragmentByTag(FRAGMENT_IMPULS_TAG));				
				fragmentTransactionImpuls.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikImpulsoszillometrie.newInstance(), FRAGMENT_IMPULS_TAG);				
			}
			else
			{
				fragmentTransactionImpuls.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikImpulsoszillometrie.newInstance(), FRAGMENT_IMPULS_TAG);				
			}		
			// The queued removals and the add run in order when the main thread processes this
			// transaction.
			fragmentTransactionImpuls.commit();
			break;

		// Position 13. It maps to typ_id1 12, and the detail fragment is
		// FragmentBefundeFunktionsdiagnostikDLCO under FRAGMENT_DLCO_TAG.
		case 13: // DLCO
			FragmentManager fragmentManagerDLCO = getFragmentManager(); 
			// Opened fresh for this selection.
			FragmentTransaction fragmentTransactionDLCO = fragmentManagerDLCO.beginTransaction();
	
			// The lookups see only committed fragments, so a transaction still pending from an
			// earlier, very quick selection is not reflected in these checks.
			if (fragmentManagerDLCO.findFragmentByTag(FRAGMENT_RUHEEKG_TAG) != null)
				fragmentTransactionDLCO.remove(fragmentManagerDLCO.findFragmentByTag(FRAGMENT_RUHEEKG_TAG));
			if (fragmentManagerDLCO.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG) != null)
				fragmentTransactionDLCO.remove(fragmentManagerDLCO.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG));
			if (fragmentManagerDLCO.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG) != null)
				fragmentTransactionDLCO.remove(fragmentManagerDLCO.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG));
			if (fragmentManagerDLCO.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG) != null)
				fragmentTransactionDLCO.remove(fragmentManagerDLCO.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG));
			if (fragmentManagerDLCO.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG) != null)
				fragmentTransactionDLCO.remove(fragmentManagerDLCO.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG));
			if (fragmentManagerDLCO.findFragmentByTag(FRAGMENT_ECHO_TAG) != null)
				fragmentTransactionDLCO.remove(fragmentManagerDLCO.findFragmentByTag(FRAGMENT_ECHO_TAG));			
			if (fragmentManagerDLCO.findFragmentByTag(FRAGMENT_STRESSECHO_TAG) != null)
				fragmentTransactionDLCO.remove(fragmentManagerDLCO.findFragmentByTag(FRAGMENT_STRESSECHO_TAG));		
			if (fragmentManagerDLCO.findFragmentByTag(FRAGMENT_SPIRO_TAG) != null)
				fragmentTransactionDLCO.remove(fragmentManagerDLCO.findFragmentByTag(FRAGMENT_SPIRO_TAG));		
			if (fragmentManagerDLCO.findFragmentByTag(FRAGMENT_BODY_TAG) != null)
				fragmentTransactionDLCO.remove(fragmentManagerDLCO.findFragmentByTag(FRAGMENT_BODY_TAG));	
			if (fragmentManagerDLCO.findFragmentByTag(FRAGMENT_ERGO_TAG) != null)
				fragmentTransactionDLCO.remove(fragmentManagerDLCO.findFragmentByTag(FRAGMENT_ERGO_TAG));	
			if (fragmentManagerDLCO.findFragmentByTag(FRAGMENT_IMPULS_TAG) != null)
				fragmentTransactionDLCO.remove(fragmentManagerDLCO.findFragmentByTag(FRAGMENT_IMPULS_TAG));	
			if (fragmentManagerDLCO.findFragmentByTag(FRAGMENT_DLCO_TAG) != null)
				fragmentTransactionDLCO.remove(fragmentManagerDLCO.findFragmentByTag(FRAGMENT_DLCO_TAG));	
			if (fragmentManagerDLCO.findFragmentByTag(FRAGMENT_PEAK_TAG) != null)
				fragmentTransactionDLCO.remove(fragmentManagerDLCO.findFragmentByTag(FRAGMENT_PEAK_TAG));	
			if (fragmentManagerDLCO.findFragmentByTag(FRAGMENT_PULS_TAG) != null)
				fragmentTransactionDLCO.remove(fragmentManagerDLCO.findFragmentByTag(FRAGMENT_PULS_TAG));	
			if (fragmentManagerDLCO.findFragmentByTag(FRAGMENT_BGA_TAG) != null)
				fragmentTransactionDLCO.remove(fragmentManagerDLCO.findFragmentByTag(FRAGMENT_BGA_TAG));	
			if (fragmentManagerDLCO.findFragmentByTag(FRAGMENT_HELIUM_TAG) != null)
				fragmentTransactionDLCO.remove(fragmentManagerDLCO.findFragmentByTag(FRAGMENT_HELIUM_TAG));	
			if (fragmentManagerDLCO.findFragmentByTag(FRAGMENT_BRONCHO_TAG) != null)
				fragmentTransactionDLCO.remove(fragmentManagerDLCO.findFragmentByTag(FRAGMENT_BRONCHO_TAG));	
			if (fragmentManagerDLCO.findFragmentByTag(FRAGMENT_H2_TAG) != null)
				fragmentTransactionDLCO.remove(fragmentManagerDLCO.findFragmentByTag(FRAGMENT_H2_TAG));	
			if (fragmentManagerDLCO.findFragmentByTag(FRAGMENT_13C_TAG) != null)
				fragmentTransactionDLCO.remove(fragmentManagerDLCO.findFragmentByTag(FRAGMENT_13C_TAG));	
			if (fragmentManagerDLCO.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG) != null)
				fragmentTransactionDLCO.remove(fragmentManagerDLCO.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG));	
			if (fragmentManagerDLCO.findFragmentByTag(FRAGMENT_BILI_TAG) != null)
				fragmentTransactionDLCO.remove(fragmentManagerDLCO.findFragmentByTag(FRAGMENT_BILI_TAG));	
			if (fragmentManagerDLCO.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG) != null)
				fragmentTransactionDLCO.remove(fragmentManagerDLCO.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG));	
			
			// Adds a new DLCO detail. Selecting position 13 twice in a row rebuilds the detail
			// both times.
			if (fragmentManagerDLCO.findFragmentByTag(FRAGMENT_DLCO_TAG) != null)
			{
				fragmentTransactionDLCO.remove(fragmentManagerDLCO.findFragmentByTag(FRAGMENT_DLCO_TAG));				
				fragmentTransactionDLCO.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikDLCO.newInstance(), FRAGMENT_DLCO_TAG);				
			}
			else
			{
				fragmentTransactionDLCO.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikDLCO.newInstance(), FRAGMENT_DLCO_TAG);				
			}		
			// Commit for the DLCO selection.
			fragmentTransactionDLCO.commit();
			break;

		// Position 14. It maps to typ_id1 13, and its tag is FRAGMENT_PEAK_TAG with
		// FragmentBefundeFunktionsdiagnostikPeakflowmetrie.
		case 14: // Peak-Flow
			FragmentManager fragmentManagerPeak = getFragmentManager(); 
			// One transaction per click keeps the removals and the add atomic from the user's
			// point of view.
			FragmentTransaction fragmentTransactionPeak = fragmentManagerPeak.beginTransaction();
	
			// The removal list includes FRAGMENT_PEAK_TAG itself, so an existing peak-flow detail
			// is also cleared before the new one is added.
			if (fragmentManagerPeak.findFragmentByTag(FRAGMENT_RUHEEKG_TAG) != null)
				fragmentTransactionPeak.remove(fragmentManagerPeak.findFragmentByTag(FRAGMENT_RUHEEKG_TAG));
			if (fragmentManagerPeak.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG) != null)
				fragmentTransactionPeak.remove(fragmentManagerPeak.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG));
			if (fragmentManagerPeak.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG) != null)
				fragmentTransactionPeak.remove(fragmentManagerPeak.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG));
			if (fragmentManagerPeak.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG) != null)
				fragmentTransactionPeak.remove(fragmentManagerPeak.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG));
			if (fragmentManagerPeak.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG) != null)
				fragmentTransactionPeak.remove(fragmentManagerPeak.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG));
			if (fragmentManagerPeak.findFragmentByTag(FRAGMENT_ECHO_TAG) != null)
				fragmentTransactionPeak.remove(fragmentManagerPeak.findFragmentByTag(FRAGMENT_ECHO_TAG));			
			if (fragmentManagerPeak.findFragmentByTag(FRAGMENT_STRESSECHO_TAG) != null)
				fragmentTransactionPeak.remove(fragmentManagerPeak.findFragmentByTag(FRAGMENT_STRESSECHO_TAG));		
			if (fragmentManagerPeak.findFragmentByTag(FRAGMENT_SPIRO_TAG) != null)
				fragmentTransactionPeak.remove(fragmentManagerPeak.findFragmentByTag(FRAGMENT_SPIRO_TAG));		
			if (fragmentManagerPeak.findFragmentByTag(FRAGMENT_BODY_TAG) != null)
				fragmentTransactionPeak.remove(fragmentManagerPeak.findFragmentByTag(FRAGMENT_BODY_TAG));	
			if (fragmentManagerPeak.findFragmentByTag(FRAGMENT_ERGO_TAG) != null)
				fragmentTransactionPeak.remove(fragmentManagerPeak.findFragmentByTag(FRAGMENT_ERGO_TAG));	
			if (fragmentManagerPeak.findFragmentByTag(FRAGMENT_IMPULS_TAG) != null)
				fragmentTransactionPeak.remove(fragmentManagerPeak.findFragmentByTag(FRAGMENT_IMPULS_TAG));	
			if (fragmentManagerPeak.findFragmentByTag(FRAGMENT_DLCO_TAG) != null)
				fragmentTransactionPeak.remove(fragmentManagerPeak.findFragmentByTag(FRAGMENT_DLCO_TAG));	
			if (fragmentManagerPeak.findFragmentByTag(FRAGMENT_PEAK_TAG) != null)
				fragmentTransactionPeak.remove(fragmentManagerPeak.findFragmentByTag(FRAGMENT_PEAK_TAG));	
			if (fragmentManagerPeak.findFragmentByTag(FRAGMENT_PULS_TAG) != null)
				fragmentTransactionPeak.remove(fragmentManagerPeak.findFragmentByTag(FRAGMENT_PULS_TAG));	
			if (fragmentManagerPeak.findFragmentByTag(FRAGMENT_BGA_TAG) != null)
				fragmentTransactionPeak.remove(fragmentManagerPeak.findFragmentByTag(FRAGMENT_BGA_TAG));	
			if (fragmentManagerPeak.findFragmentByTag(FRAGMENT_HELIUM_TAG) != null)
				fragmentTransactionPeak.remove(fragmentManagerPeak.findFragmentByTag(FRAGMENT_HELIUM_TAG));	
			if (fragmentManagerPeak.findFragmentByTag(FRAGMENT_BRONCHO_TAG) != null)
				fragmentTransactionPeak.remove(fragmentManagerPeak.findFragmentByTag(FRAGMENT_BRONCHO_TAG));	
			if (fragmentManagerPeak.findFragmentByTag(FRAGMENT_H2_TAG) != null)
				fragmentTransactionPeak.remove(fragmentManagerPeak.findFragmentByTag(FRAGMENT_H2_TAG));	
			if (fragmentManagerPeak.findFragmentByTag(FRAGMENT_13C_TAG) != null)
				fragmentTransactionPeak.remove(fragmentManagerPeak.findFragmentByTag(FRAGMENT_13C_TAG));	
			if (fragmentManagerPeak.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG) != null)
				fragmentTransactionPeak.remove(fragmentManagerPeak.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG));	
			if (fragmentManagerPeak.findFragmentByTag(FRAGMENT_BILI_TAG) != null)
				fragmentTransactionPeak.remove(fragmentManagerPeak.findFragmentByTag(FRAGMENT_BILI_TAG));	
			if (fragmentManagerPeak.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG) != null)
				fragmentTransactionPeak.remove(fragmentManagerPeak.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG));	
			
			// Both branches add FragmentBefundeFunktionsdiagnostikPeakflowmetrie; only the
			// existing-fragment branch queues the extra remove.
			if (fragmentManagerPeak.findFragmentByTag(FRAGMENT_PEAK_TAG) != null)
			{
				fragmentTransactionPeak.remove(fragmentManagerPeak.findFragmentByTag(FRAGMENT_PEAK_TAG));				
				fragmentTransactionPeak.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikPeakflowmetrie.newInstance(), FRAGMENT_PEAK_TAG);				
			}
			else
			{
				fragmentTransactionPeak.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikPeakflowmetrie.newInstance(), FRAGMENT_PEAK_TAG);				
			}		
			// Scheduled, not executed immediately.
			fragmentTransactionPeak.commit();
			break;

		// Position 15. It maps to typ_id1 14, and the detail fragment is
		// FragmentBefundeFunktionsdiagnostikPulsoximetrie under FRAGMENT_PULS_TAG.
		case 15: // Pulsoximetrie
			FragmentManager fragmentManagerPuls = getFragmentManager(); 
			// A dedicated transaction for this position.
			FragmentTransaction fragmentTransactionPuls = fragmentManagerPuls.beginTransaction();
	
			// The same complete removal set as in every other case, so switching from any row to
			// this one clears the previous detail.
			if (fragmentManagerPuls.findFragmentByTag(FRAGMENT_RUHEEKG_TAG) != null)
				fragmentTransactionPuls.remove(fragmentManagerPuls.findFragmentByTag(FRAGMENT_RUHEEKG_TAG));
			if (fragmentManagerPuls.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG) != null)
				fragmentTransactionPuls.remove(fragmentManagerPuls.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG));
			if (fragmentManagerPuls.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG) != null)
				fragmentTransactionPuls.remove(fragmentManagerPuls.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG));
			if (fragmentManagerPuls.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG) != null)
				fragmentTransactionPuls.remove(fragmentManagerPuls.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG));
			if (fragmentManagerPuls.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG) != null)
				fragmentTransactionPuls.remove(fragmentManagerPuls.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG));
			if (fragmentManagerPuls.findFragmentByTag(FRAGMENT_ECHO_TAG) != null)
				fragmentTransactionPuls.remove(fragmentManagerPuls.findFragmentByTag(FRAGMENT_ECHO_TAG));			
			if (fragmentManagerPuls.findFragmentByTag(FRAGMENT_STRESSECHO_TAG) != null)
				fragmentTransactionPuls.remove(fragmentManagerPuls.findFragmentByTag(FRAGMENT_STRESSECHO_TAG));		
			if (fragmentManagerPuls.findFragmentByTag(FRAGMENT_SPIRO_TAG) != null)
				fragmentTransactionPuls.remove(fragmentManagerPuls.findFragmentByTag(FRAGMENT_SPIRO_TAG));		
			if (fragmentManagerPuls.findFragmentByTag(FRAGMENT_BODY_TAG) != null)
				fragmentTransactionPuls.remove(fragmentManagerPuls.findFragmentByTag(FRAGMENT_BODY_TAG));	
			if (fragmentManagerPuls.findFragmentByTag(FRAGMENT_ERGO_TAG) != null)
				fragmentTransactionPuls.remove(fragmentManagerPuls.findFragmentByTag(FRAGMENT_ERGO_TAG));	
			if (fragmentManagerPuls.findFragmentByTag(FRAGMENT_IMPULS_TAG) != null)
				fragmentTransactionPuls.remove(fragmentManagerPuls.findFragmentByTag(FRAGMENT_IMPULS_TAG));	
			if (fragmentManagerPuls.findFragmentByTag(FRAGMENT_DLCO_TAG) != null)
				fragmentTransactionPuls.remove(fragmentManagerPuls.findFragmentByTag(FRAGMENT_DLCO_TAG));	
			if (fragmentManagerPuls.findFragmentByTag(FRAGMENT_PEAK_TAG) != null)
				fragmentTransactionPuls.remove(fragmentManagerPuls.findFragmentByTag(FRAGMENT_PEAK_TAG));	
			if (fragmentManagerPuls.findFragmentByTag(FRAGMENT_PULS_TAG) != null)
				fragmentTransactionPuls.remove(fragmentManagerPuls.findFragmentByTag(FRAGMENT_PULS_TAG));	
			if (fragmentManagerPuls.findFragmentByTag(FRAGMENT_BGA_TAG) != null)
				fragmentTransactionPuls.remove(fragmentManagerPuls.findFragmentByTag(FRAGMENT_BGA_TAG));	
			if (fragmentManagerPuls.findFragmentByTag(FRAGMENT_HELIUM_TAG) != null)
				fragmentTransactionPuls.remove(fragmentManagerPuls.findFragmentByTag(FRAGMENT_HELIUM_TAG));	
			if (fragmentManagerPuls.findFragmentByTag(FRAGMENT_BRONCHO_TAG) != null)
				fragmentTransactionPuls.remove(fragmentManagerPuls.findFragmentByTag(FRAGMENT_BRONCHO_TAG));	
			if (fragmentManagerPuls.findFragmentByTag(FRAGMENT_H2_TAG) != null)
				fragmentTransactionPuls.remove(fragmentManagerPuls.findFragmentByTag(FRAGMENT_H2_TAG));	
			if (fragmentManagerPuls.findFragmentByTag(FRAGMENT_13C_TAG) != null)
				fragmentTransactionPuls.remove(fragmentManagerPuls.findFragmentByTag(FRAGMENT_13C_TAG));	
			if (fragmentManagerPuls.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG) != null)
				fragmentTransactionPuls.remove(fragmentManagerPuls.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG));	
			if (fragmentManagerPuls.findFragmentByTag(FRAGMENT_BILI_TAG) != null)
				fragmentTransactionPuls.remove(fragmentManagerPuls.findFragmentByTag(FRAGMENT_BILI_TAG));	
			if (fragmentManagerPuls.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG) != null)
				fragmentTransactionPuls.remove(fragmentManagerPuls.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG));	
			
			// Re-selecting Pulsoximetrie rebuilds its detail through the first branch.
			if (fragmentManagerPuls.findFragmentByTag(FRAGMENT_PULS_TAG) != null)
			{
				fragmentTransactionPuls.remove(fragmentManagerPuls.findFragmentByTag(FRAGMENT_PULS_TAG));				
				fragmentTransactionPuls.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikPulsoximetrie.newInstance(), FRAGMENT_PULS_TAG);				
			}
			else
			{
				fragmentTransactionPuls.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikPulsoximetrie.newInstance(), FRAGMENT_PULS_TAG);				
			}		
			// The host is notified before this commit has taken effect on screen.
			fragmentTransactionPuls.commit();
			break;

		// Position 16. It maps to typ_id1 15, and the detail fragment is
		// FragmentBefundeFunktionsdiagnostikBlutgasanalyse under FRAGMENT_BGA_TAG.
		case 16: // Blutgasanalyse
			FragmentManager fragmentManagerBga = getFragmentManager(); 
			// All changes for this selection are grouped here.
			FragmentTransaction fragmentTransactionBga = fragmentManagerBga.beginTransaction();
	
			// Conditional removals keep null out of remove when a tag has no fragment.
			if (fragmentManagerBga.findFragmentByTag(FRAGMENT_RUHEEKG_TAG) != null)
				fragmentTransactionBga.remove(fragmentManagerBga.findFragmentByTag(FRAGMENT_RUHEEKG_TAG));
			if (fragmentManagerBga.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG) != null)
				fragmentTransactionBga.remove(fragmentManagerBga.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG));
			if (fragmentManagerBga.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG) != null)
				fragmentTransactionBga.remove(fragmentManagerBga.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG));
			if (fragmentManagerBga.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG) != null)
				fragmentTransactionBga.remove(fragmentManagerBga.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG));
			if (fragmentManagerBga.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG) != null)
				fragmentTransactionBga.remove(fragmentManagerBga.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG));
			if (fragmentManagerBga.findFragmentByTag(FRAGMENT_ECHO_TAG) != null)
				fragmentTransactionBga.remove(fragmentManagerBga.findFragmentByTag(FRAGMENT_ECHO_TAG));			
			if (fragmentManagerBga.findFragmentByTag(FRAGMENT_STRESSECHO_TAG) != null)
				fragmentTransactionBga.remove(fragmentManagerBga.findFragmentByTag(FRAGMENT_STRESSECHO_TAG));		
			if (fragmentManagerBga.findFragmentByTag(FRAGMENT_SPIRO_TAG) != null)
				fragmentTransactionBga.remove(fragmentManagerBga.findFragmentByTag(FRAGMENT_SPIRO_TAG));		
			if (fragmentManagerBga.findFragmentByTag(FRAGMENT_BODY_TAG) != null)
				fragmentTransactionBga.remove(fragmentManagerBga.findFragmentByTag(FRAGMENT_BODY_TAG));	
			if (fragmentManagerBga.findFragmentByTag(FRAGMENT_ERGO_TAG) != null)
				fragmentTransactionBga.remove(fragmentManagerBga.findFragmentByTag(FRAGMENT_ERGO_TAG));	
			if (fragmentManagerBga.findFragmentByTag(FRAGMENT_IMPULS_TAG) != null)
				fragmentTransactionBga.remove(fragmentManagerBga.findFragmentByTag(FRAGMENT_IMPULS_TAG));	
			if (fragmentManagerBga.findFragmentByTag(FRAGMENT_DLCO_TAG) != null)
				fragmentTransactionBga.remove(fragmentManagerBga.findFragmentByTag(FRAGMENT_DLCO_TAG));	
			if (fragmentManagerBga.findFragmentByTag(FRAGMENT_PEAK_TAG) != null)
				fragmentTransactionBga.remove(fragmentManagerBga.findFragmentByTag(FRAGMENT_PEAK_TAG));	
			if (fragmentManagerBga.findFragmentByTag(FRAGMENT_PULS_TAG) != null)
				fragmentTransactionBga.remove(fragmentManagerBga.findFragmentByTag(FRAGMENT_PULS_TAG));	
			if (fragmentManagerBga.findFragmentByTag(FRAGMENT_BGA_TAG) != null)
				fragmentTransactionBga.remove(fragmentManagerBga.findFragmentByTag(FRAGMENT_BGA_TAG));	
			if (fragmentManagerBga.findFragmentByTag(FRAGMENT_HELIUM_TAG) != null)
				fragmentTransactionBga.remove(fragmentManagerBga.findFragmentByTag(FRAGMENT_HELIUM_TAG));	
			if (fragmentManagerBga.findFragmentByTag(FRAGMENT_BRONCHO_TAG) != null)
				fragmentTransactionBga.remove(fragmentManagerBga.findFragmentByTag(FRAGMENT_BRONCHO_TAG));	
			if (fragmentManagerBga.findFragmentByTag(FRAGMENT_H2_TAG) != null)
				fragmentTransactionBga.remove(fragmentManagerBga.findFragmentByTag(FRAGMENT_H2_TAG));	
			if (fragmentManagerBga.findFragmentByTag(FRAGMENT_13C_TAG) != null)
				fragmentTransactionBga.remove(fragmentManagerBga.findFragmentByTag(FRAGMENT_13C_TAG));	
			if (fragmentManagerBga.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG) != null)
				fragmentTransactionBga.remove(fragmentManagerBga.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG));	
			if (fragmentManagerBga.findFragmentByTag(FRAGMENT_BILI_TAG) != null)
				fragmentTransactionBga.remove(fragmentManagerBga.findFragmentByTag(FRAGMENT_BILI_TAG));	
			if (fragmentManagerBga.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG) != null)
				fragmentTransactionBga.remove(fragmentManagerBga.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG));	
			
			// A new blood gas analysis detail is added in both branches.
			if (fragmentManagerBga.findFragmentByTag(FRAGMENT_BGA_TAG) != null)
			{
				fragmentTransactionBga.remove(fragmentManagerBga.findFragmentByTag(FRAGMENT_BGA_TAG));				
				fragmentTransactionBga.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikBlutgasanalyse.newInstance(), FRAGMENT_BGA_TAG);				
			}
			else
			{
				fragmentTransactionBga.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikBlutgasanalyse.newInstance(), FRAGMENT_BGA_TAG);				
			}		
			// The container shows the blood gas analysis detail once this runs.
			fragmentTransactionBga.commit();
			break;

		// Position 17. It maps to typ_id1 16, and its tag is FRAGMENT_HELIUM_TAG with
		// FragmentBefundeFunktionsdiagnostikHeliumverduennungsmethode.
		case 17: // Heliumverduennungsmethode
			FragmentManager fragmentManagerHelium = getFragmentManager(); 
			// A new transaction for this selection.
			FragmentTransaction fragmentTransactionHelium = fragmentManagerHelium.beginTransaction();
	
			// Removes whichever detail was shown before, whatever block it came from.
			if (fragmentManagerHelium.findFragmentByTag(FRAGMENT_RUHEEKG_TAG) != null)
				fragmentTransactionHelium.remove(fragmentManagerHelium.findFragmentByTag(FRAGMENT_RUHEEKG_TAG));
			if (fragmentManagerHelium.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG) != null)
				fragmentTransactionHelium.remove(fragmentManagerHelium.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG));
			if (fragmentManagerHelium.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG) != null)
				fragmentTransactionHelium.remove(fragmentManagerHelium.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG));
			if (fragmentManagerHelium.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG) != null)
				fragmentTransactionHelium.remove(fragmentManagerHelium.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG));
			if (fragmentManagerHelium.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG) != null)
				fragmentTransactionHelium.remove(fragmentManagerHelium.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG));
			if (fragmentManagerHelium.findFragmentByTag(FRAGMENT_ECHO_TAG) != null)
				fragmentTransactionHelium.remove(fragmentManagerHelium.findFragmentByTag(FRAGMENT_ECHO_TAG));			
			if (fragmentManagerHelium.findFragmentByTag(FRAGMENT_STRESSECHO_TAG) != null)
				fragmentTransactionHelium.remove(fragmentManagerHelium.findFragmentByTag(FRAGMENT_STRESSECHO_TAG));		
			if (fragmentManagerHelium.findFragmentByTag(FRAGMENT_SPIRO_TAG) != null)
				fragmentTransactionHelium.remove(fragmentManagerHelium.findFragmentByTag(FRAGMENT_SPIRO_TAG));		
			if (fragmentManagerHelium.findFragmentByTag(FRAGMENT_BODY_TAG) != null)
				fragmentTransactionHelium.remove(fragmentManagerHelium.findFragmentByTag(FRAGMENT_BODY_TAG));	
			if (fragmentManagerHelium.findFragmentByTag(FRAGMENT_ERGO_TAG) != null)
				fragmentTransactionHelium.remove(fragmentManagerHelium.findFragmentByTag(FRAGMENT_ERGO_TAG));	
			if (fragmentManagerHelium.findFragmentByTag(FRAGMENT_IMPULS_TAG) != null)
				fragmentTransactionHelium.remove(fragmentManagerHelium.findFragmentByTag(FRAGMENT_IMPULS_TAG));	
			if (fragmentManagerHelium.findFragmentByTag(FRAGMENT_DLCO_TAG) != null)
				fragmentTransactionHelium.remove(fragmentManagerHelium.findFragmentByTag(FRAGMENT_DLCO_TAG));	
			if (fragmentManagerHelium.findFragmentByTag(FRAGMENT_PEAK_TAG) != null)
				fragmentTransactionHelium.remove(fragmentManagerHelium.findFragmentByTag(FRAGMENT_PEAK_TAG));	
			if (fragmentManagerHelium.findFragmentByTag(FRAGMENT_PULS_TAG) != null)
				fragmentTransactionHelium.remove(fragmentManagerHelium.findFragmentByTag(FRAGMENT_PULS_TAG));	
			if (fragmentManagerHelium.findFragmentByTag(FRAGMENT_BGA_TAG) != null)
				fragmentTransactionHelium.remove(fragmentManagerHelium.findFragmentByTag(FRAGMENT_BGA_TAG));	
			if (fragmentManagerHelium.findFragmentByTag(FRAGMENT_HELIUM_TAG) != null)
				fragmentTransactionHelium.remove(fragmentManagerHelium.findFragmentByTag(FRAGMENT_HELIUM_TAG));	
			if (fragmentManagerHelium.findFragmentByTag(FRAGMENT_BRONCHO_TAG) != null)
				fragmentTransactionHelium.remove(fragmentManagerHelium.findFragmentByTag(FRAGMENT_BRONCHO_TAG));	
			if (fragmentManagerHelium.findFragmentByTag(FRAGMENT_H2_TAG) != null)
				fragmentTransactionHelium.remove(fragmentManagerHelium.findFragmentByTag(FRAGMENT_H2_TAG));	
			if (fragmentManagerHelium.findFragmentByTag(FRAGMENT_13C_TAG) != null)
				fragmentTransactionHelium.remove(fragmentManagerHelium.findFragmentByTag(FRAGMENT_13C_TAG));	
			if (fragmentManagerHelium.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG) != null)
				fragmentTransactionHelium.remove(fragmentManagerHelium.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG));	
			if (fragmentManagerHelium.findFragmentByTag(FRAGMENT_BILI_TAG) != null)
				fragmentTransactionHelium.remove(fragmentManagerHelium.findFragmentByTag(FRAGMENT_BILI_TAG));	
			if (fragmentManagerHelium.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG) != null)
				fragmentTransactionHelium.remove(fragmentManagerHelium.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG));	
			
			// The existing helium detail, if any, receives a second queued remove before the new
			// instance is added.
			if (fragmentManagerHelium.findFragmentByTag(FRAGMENT_HELIUM_TAG) != null)
			{
				fragmentTransactionHelium.remove(fragmentManagerHelium.findFragmentByTag(FRAGMENT_HELIUM_TAG));				
				fragmentTransactionHelium.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikHeliumverduennungsmethode.newInstance(), FRAGMENT_HELIUM_TAG);				
			}
			else
			{
				fragmentTransactionHelium.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikHeliumverduennungsmethode.newInstance(), FRAGMENT_HELIUM_TAG);				
			}		
			// Scheduled for the main thread like every other case.
			fragmentTransactionHelium.commit();
			break;

		// Position 18, the last pulmonology row. It maps to typ_id1 17; position 19 after it is
		// the gastroenterology heading, which has no case.
		case 18: // Bronchoprovokation
			FragmentManager fragmentManagerBroncho = getFragmentManager(); 
			// A single transaction for the bronchoprovocation selection.
			FragmentTransaction fragmentTransactionBroncho = fragmentManagerBroncho.beginTransaction();
	
			// All 22 tags are checked, the same as elsewhere.
			if (fragmentManagerBroncho.findFragmentByTag(FRAGMENT_RUHEEKG_TAG) != null)
				fragmentTransactionBroncho.remove(fragmentManagerBroncho.findFragmentByTag(FRAGMENT_RUHEEKG_TAG));
			if (fragmentManagerBroncho.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG) != null)
				fragmentTransactionBroncho.remove(fragmentManagerBroncho.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG));
			if (fragmentManagerBroncho.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG) != null)
				fragmentTransactionBroncho.remove(fragmentManagerBroncho.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG));
			if (fragmentManagerBroncho.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG) != null)
				fragmentTransactionBroncho.remove(fragmentManagerBroncho.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG));
			if (fragmentManagerBroncho.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG) != null)
				fragmentTransactionBroncho.remove(fragmentManagerBroncho.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG));
			if (fragmentManagerBroncho.findFragmentByTag(FRAGMENT_ECHO_TAG) != null)
				fragmentTransactionBroncho.remove(fragmentManagerBroncho.findFragmentByTag(FRAGMENT_ECHO_TAG));			
			if (fragmentManagerBroncho.findFragmentByTag(FRAGMENT_STRESSECHO_TAG) != null)
				fragmentTransactionBroncho.remove(fragmentManagerBroncho.findFragmentByTag(FRAGMENT_STRESSECHO_TAG));		
			if (fragmentManagerBroncho.findFragmentByTag(FRAGMENT_SPIRO_TAG) != null)
				fragmentTransactionBroncho.remove(fragmentManagerBroncho.findFragmentByTag(FRAGMENT_SPIRO_TAG));		
			if (fragmentManagerBroncho.findFragmentByTag(FRAGMENT_BODY_TAG) != null)
				fragmentTransactionBroncho.remove(fragmentManagerBroncho.findFragmentByTag(FRAGMENT_BODY_TAG));	
			if (fragmentManagerBroncho.findFragmentByTag(FRAGMENT_ERGO_TAG) != null)
				fragmentTransactionBroncho.remove(fragmentManagerBroncho.findFragmentByTag(FRAGMENT_ERGO_TAG));	
			if (fragmentManagerBroncho.findFragmentByTag(FRAGMENT_IMPULS_TAG) != null)
				fragmentTransactionBroncho.remove(fragmentManagerBroncho.findFragmentByTag(FRAGMENT_IMPULS_TAG));	
			if (fragmentManagerBroncho.findFragmentByTag(FRAGMENT_DLCO_TAG) != null)
				fragmentTransactionBroncho.remove(fragmentManagerBroncho.findFragmentByTag(FRAGMENT_DLCO_TAG));	
			if (fragmentManagerBroncho.findFragmentByTag(FRAGMENT_PEAK_TAG) != null)
				fragmentTransactionBroncho.remove(fragmentManagerBroncho.findFragmentByTag(FRAGMENT_PEAK_TAG));	
			if (fragmentManagerBroncho.findFragmentByTag(FRAGMENT_PULS_TAG) != null)
				fragmentTransactionBroncho.remove(fragmentManagerBroncho.findFragmentByTag(FRAGMENT_PULS_TAG));	
			if (fragmentManagerBroncho.findFragmentByTag(FRAGMENT_BGA_TAG) != null)
				fragmentTransactionBroncho.remove(fragmentManagerBroncho.findFragmentByTag(FRAGMENT_BGA_TAG));	
			if (fragmentManagerBroncho.findFragmentByTag(FRAGMENT_HELIUM_TAG) != null)
				fragmentTransactionBroncho.remove(fragmentManagerBroncho.findFragmentByTag(FRAGMENT_HELIUM_TAG));	
			if (fragmentManagerBroncho.findFragmentByTag(FRAGMENT_BRONCHO_TAG) != null)
				fragmentTransactionBroncho.remove(fragmentManagerBroncho.findFragmentByTag(FRAGMENT_BRONCHO_TAG));	
			if (fragmentManagerBroncho.findFragmentByTag(FRAGMENT_H2_TAG) != null)
				fragmentTransactionBroncho.remove(fragmentManagerBroncho.findFragmentByTag(FRAGMENT_H2_TAG));	
			if (fragmentManagerBroncho.findFragmentByTag(FRAGMENT_13C_TAG) != null)
				fragmentTransactionBroncho.remove(fragmentManagerBroncho.findFragmentByTag(FRAGMENT_13C_TAG));	
			if (fragmentManagerBroncho.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG) != null)
				fragmentTransactionBroncho.remove(fragmentManagerBroncho.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG));	
			if (fragmentManagerBroncho.findFragmentByTag(FRAGMENT_BILI_TAG) != null)
				fragmentTransactionBroncho.remove(fragmentManagerBroncho.findFragmentByTag(FRAGMENT_BILI_TAG));	
			if (fragmentManagerBroncho.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG) != null)
				fragmentTransactionBroncho.remove(fragmentManagerBroncho.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG));	
			
			// Adds FragmentBefundeFunktionsdiagnostikBronchoprovokation under FRAGMENT_BRONCHO_TAG
			// in either branch.
			if (fragmentManagerBroncho.findFragmentByTag(FRAGMENT_BRONCHO_TAG) != null)
			{
				fragmentTransactionBroncho.remove(fragmentManagerBroncho.findFragmentByTag(FRAGMENT_BRONCHO_TAG));				
				fragmentTransactionBroncho.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikBronchoprovokation.newInstance(), FRAGMENT_BRONCHO_TAG);				
			}
			else
			{
				fragmentTransactionBroncho.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikBronchoprovokation.newInstance(), FRAGMENT_BRONCHO_TAG);				
			}		
			// Not added to the back stack.
			fragmentTransactionBroncho.commit();
			break;

		// Position 20, the first gastroenterology row. It has passed two headings, so
		// GetMenueArray counts its reports under typ_id1 18; the heading row 19 also maps to 18,
		// but its count is never shown.
		case 20: // H2-Atemtest
			FragmentManager fragmentManagerH2 = getFragmentManager(); 
			// A new transaction for the H2 breath test selection.
			FragmentTransaction fragmentTransactionH2 = fragmentManagerH2.beginTransaction();
	
			// The cardiology and pulmonology tags are removed too, because any earlier selection
			// may still be on screen.
			if (fragmentManagerH2.findFragmentByTag(FRAGMENT_RUHEEKG_TAG) != null)
				fragmentTransactionH2.remove(fragmentManagerH2.findFragmentByTag(FRAGMENT_RUHEEKG_TAG));
			if (fragmentManagerH2.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG) != null)
				fragmentTransactionH2.remove(fragmentManagerH2.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG));
			if (fragmentManagerH2.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG) != null)
				fragmentTransactionH2.remove(fragmentManagerH2.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG));
			if (fragmentManagerH2.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG) != null)
				fragmentTransactionH2.remove(fragmentManagerH2.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG));
			if (fragmentManagerH2.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG) != null)
				fragmentTransactionH2.remove(fragmentManagerH2.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG));
			if (fragmentManagerH2.findFragmentByTag(FRAGMENT_ECHO_TAG) != null)
				fragmentTransactionH2.remove(fragmentManagerH2.findFragmentByTag(FRAGMENT_ECHO_TAG));			
			if (fragmentManagerH2.findFragmentByTag(FRAGMENT_STRESSECHO_TAG) != null)
				fragmentTransactionH2.remove(fragmentManagerH2.findFragmentByTag(FRAGMENT_STRESSECHO_TAG));		
			if (fragmentManagerH2.findFragmentByTag(FRAGMENT_SPIRO_TAG) != null)
				fragmentTransactionH2.remove(fragmentManagerH2.findFragmentByTag(FRAGMENT_SPIRO_TAG));		
			if (fragmentManagerH2.findFragmentByTag(FRAGMENT_BODY_TAG) != null)
				fragmentTransactionH2.remove(fragmentManagerH2.findFragmentByTag(FRAGMENT_BODY_TAG));	
			if (fragmentManagerH2.findFragmentByTag(FRAGMENT_ERGO_TAG) != null)
				fragmentTransactionH2.remove(fragmentManagerH2.findFragmentByTag(FRAGMENT_ERGO_TAG));	
			if (fragmentManagerH2.findFragmentByTag(FRAGMENT_IMPULS_TAG) != null)
				fragmentTransactionH2.remove(fragmentManagerH2.findFragmentByTag(FRAGMENT_IMPULS_TAG));	
			if (fragmentManagerH2.findFragmentByTag(FRAGMENT_DLCO_TAG) != null)
				fragmentTransactionH2.remove(fragmentManagerH2.findFragmentByTag(FRAGMENT_DLCO_TAG));	
			if (fragmentManagerH2.findFragmentByTag(FRAGMENT_PEAK_TAG) != null)
				fragmentTransactionH2.remove(fragmentManagerH2.findFragmentByTag(FRAGMENT_PEAK_TAG));	
			if (fragmentManagerH2.findFragmentByTag(FRAGMENT_PULS_TAG) != null)
				fragmentTransactionH2.remove(fragmentManagerH2.findFragmentByTag(FRAGMENT_PULS_TAG));	
			if (fragmentManagerH2.findFragmentByTag(FRAGMENT_BGA_TAG) != null)
				fragmentTransactionH2.remove(fragmentManagerH2.findFragmentByTag(FRAGMENT_BGA_TAG));	
			if (fragmentManagerH2.findFragmentByTag(FRAGMENT_HELIUM_TAG) != null)
				fragmentTransactionH2.remove(fragmentManagerH2.findFragmentByTag(FRAGMENT_HELIUM_TAG));	
			if (fragmentManagerH2.findFragmentByTag(FRAGMENT_BRONCHO_TAG) != null)
				fragmentTransactionH2.remove(fragmentManagerH2.findFragmentByTag(FRAGMENT_BRONCHO_TAG));	
			if (fragmentManagerH2.findFragmentByTag(FRAGMENT_H2_TAG) != null)
				fragmentTransactionH2.remove(fragmentManagerH2.findFragmentByTag(FRAGMENT_H2_TAG));	
			if (fragmentManagerH2.findFragmentByTag(FRAGMENT_13C_TAG) != null)
				fragmentTransactionH2.remove(fragmentManagerH2.findFragmentByTag(FRAGMENT_13C_TAG));	
			if (fragmentManagerH2.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG) != null)
				fragmentTransactionH2.remove(fragmentManagerH2.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG));	
			if (fragmentManagerH2.findFragmentByTag(FRAGMENT_BILI_TAG) != null)
				fragmentTransactionH2.remove(fragmentManagerH2.findFragmentByTag(FRAGMENT_BILI_TAG));	
			if (fragmentManagerH2.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG) != null)
				fragmentTransactionH2.remove(fragmentManagerH2.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG));	
			
			// Adds FragmentBefundeFunktionsdiagnostikH2Atemtest under FRAGMENT_H2_TAG; the first
			// branch queues an extra remove when one existed.
			if (fragmentManagerH2.findFragmentByTag(FRAGMENT_H2_TAG) != null)
			{
				fragmentTransactionH2.remove(fragmentManagerH2.findFragmentByTag(FRAGMENT_H2_TAG));				
				fragmentTransactionH2.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikH2Atemtest.newInstance(), FRAGMENT_H2_TAG);				
			}
			else
			{
				fragmentTransactionH2.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikH2Atemtest.newInstance(), FRAGMENT_H2_TAG);				
			}		
			// Commit for position 20.
			fragmentTransactionH2.commit();
			break;

		// Position 21. It maps to typ_id1 19, and the detail fragment is
		// FragmentBefundeFunktionsdiagnostik13CHarnstoffAtemtest under FRAGMENT_13C_TAG.
		case 21: //  13C-Harnstoff-Atemtest
			FragmentManager fragmentManager13C = getFragmentManager(); 
			// Opened fresh; a committed transaction cannot be reused.
			FragmentTransaction fragmentTransaction13C = fragmentManager13C.beginTransaction();
	
			// The same full list of conditional removals.
			if (fragmentManager13C.findFragmentByTag(FRAGMENT_RUHEEKG_TAG) != null)
				fragmentTransaction13C.remove(fragmentManager13C.findFragmentByTag(FRAGMENT_RUHEEKG_TAG));
			if (fragmentManager13C.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG) != null)
				fragmentTransaction13C.remove(fragmentManager13C.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG));
			if (fragmentManager13C.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG) != null)
				fragmentTransaction13C.remove(fragmentManager13C.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG));
			if (fragmentManager13C.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG) != null)
				fragmentTransaction13C.remove(fragmentManager13C.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG));
			if (fragmentManager13C.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG) != null)
				fragmentTransaction13C.remove(fragmentManager13C.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG));
			if (fragmentManager13C.findFragmentByTag(FRAGMENT_ECHO_TAG) != null)
				fragmentTransaction13C.remove(fragmentManager13C.findFragmentByTag(FRAGMENT_ECHO_TAG));			
			if (fragmentManager13C.findFragmentByTag(FRAGMENT_STRESSECHO_TAG) != null)
				fragmentTransaction13C.remove(fragmentManager13C.findFragmentByTag(FRAGMENT_STRESSECHO_TAG));		
			if (fragmentManager13C.findFragmentByTag(FRAGMENT_SPIRO_TAG) != null)
				fragmentTransaction13C.remove(fragmentManager13C.findFragmentByTag(FRAGMENT_SPIRO_TAG));		
			if (fragmentManager13C.findFragmentByTag(FRAGMENT_BODY_TAG) != null)
				fragmentTransaction13C.remove(fragmentManager13C.findFragmentByTag(FRAGMENT_BODY_TAG));	
			if (fragmentManager13C.findFragmentByTag(FRAGMENT_ERGO_TAG) != null)
				fragmentTransaction13C.remove(fragmentManager13C.findFragmentByTag(FRAGMENT_ERGO_TAG));	
			if (fragmentManager13C.findFragmentByTag(FRAGMENT_IMPULS_TAG) != null)
				fragmentTransaction13C.remove(fragmentManager13C.findFragmentByTag(FRAGMENT_IMPULS_TAG));	
			if (fragmentManager13C.findFragmentByTag(FRAGMENT_DLCO_TAG) != null)
				fragmentTransaction13C.remove(fragmentManager13C.findFragmentByTag(FRAGMENT_DLCO_TAG));	
			if (fragmentManager13C.findFragmentByTag(FRAGMENT_PEAK_TAG) != null)
				fragmentTransaction13C.remove(fragmentManager13C.findFragmentByTag(FRAGMENT_PEAK_TAG));	
			if (fragmentManager13C.findFragmentByTag(FRAGMENT_PULS_TAG) != null)
				fragmentTransaction13C.remove(fragmentManager13C.findFragmentByTag(FRAGMENT_PULS_TAG));	
			if (fragmentManager13C.findFragmentByTag(FRAGMENT_BGA_TAG) != null)
				fragmentTransaction13C.remove(fragmentManager13C.findFragmentByTag(FRAGMENT_BGA_TAG));	
			if (fragmentManager13C.findFragmentByTag(FRAGMENT_HELIUM_TAG) != null)
				fragmentTransaction13C.remove(fragmentManager13C.findFragmentByTag(FRAGMENT_HELIUM_TAG));	
			if (fragmentManager13C.findFragmentByTag(FRAGMENT_BRONCHO_TAG) != null)
				fragmentTransaction13C.remove(fragmentManager13C.findFragmentByTag(FRAGMENT_BRONCHO_TAG));	
			if (fragmentManager13C.findFragmentByTag(FRAGMENT_H2_TAG) != null)
				fragmentTransaction13C.remove(fragmentManager13C.findFragmentByTag(FRAGMENT_H2_TAG));	
			if (fragmentManager13C.findFragmentByTag(FRAGMENT_13C_TAG) != null)
				fragmentTransaction13C.remove(fragmentManager13C.findFragmentByTag(FRAGMENT_13C_TAG));	
			if (fragmentManager13C.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG) != null)
				fragmentTransaction13C.remove(fragmentManager13C.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG));	
			if (fragmentManager13C.findFragmentByTag(FRAGMENT_BILI_TAG) != null)
				fragmentTransaction13C.remove(fragmentManager13C.findFragmentByTag(FRAGMENT_BILI_TAG));	
			if (fragmentManager13C.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG) != null)
				fragmentTransaction13C.remove(fragmentManager13C.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG));	
			
			// A new 13C detail is added whether or not one existed.
			if (fragmentManager13C.findFragmentByTag(FRAGMENT_13C_TAG) != null)
			{
				fragmentTransaction13C.remove(fragmentManager13C.findFragmentByTag(FRAGMENT_13C_TAG));				
				fragmentTransaction13C.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostik13CHarnstoffAtemtest.newInstance(), FRAGMENT_13C_TAG);				
			}
			else
			{
				fragmentTransaction13C.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostik13CHarnstoffAtemtest.newInstance(), FRAGMENT_13C_TAG);				
			}		
			// Takes effect after updateDetail has returned.
			fragmentTransaction13C.commit();
			break;

		// Position 22. It maps to typ_id1 20, and its tag is FRAGMENT_MANOMETRIE_TAG with
		// FragmentBefundeFunktionsdiagnostikOesophagusmanometrie.
		case 22: // Oesophagusmanometrie
			FragmentManager fragmentManagerManometrie = getFragmentManager(); 
			// A single transaction for this position.
			FragmentTransaction fragmentTransactionManometrie = fragmentManagerManometrie.beginTransaction();
	
			// All detail fragments known by tag are cleared first.
			if (fragmentManagerManometrie.findFragmentByTag(FRAGMENT_RUHEEKG_TAG) != null)
				fragmentTransactionManometrie.remove(fragmentManagerManometrie.findFragmentByTag(FRAGMENT_RUHEEKG_TAG));
			if (fragmentManagerManometrie.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG) != null)
				fragmentTransactionManometrie.remove(fragmentManagerManometrie.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG));
			if (fragmentManagerManometrie.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG) != null)
				fragmentTransactionManometrie.remove(fragmentManagerManometrie.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG));
			if (fragmentManagerManometrie.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG) != null)
				fragmentTransactionManometrie.remove(fragmentManagerManometrie.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG));
			if (fragmentManagerManometrie.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG) != null)
				fragmentTransactionManometrie.remove(fragmentManagerManometrie.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG));
			if (fragmentManagerManometrie.findFragmentByTag(FRAGMENT_ECHO_TAG) != null)
				fragmentTransactionManometrie.remove(fragmentManagerManometrie.findFragmentByTag(FRAGMENT_ECHO_TAG));			
			if (fragmentManagerManometrie.findFragmentByTag(FRAGMENT_STRESSECHO_TAG) != null)
				fragmentTransactionManometrie.remove(fragmentManagerManometrie.findFragmentByTag(FRAGMENT_STRESSECHO_TAG));		
			if (fragmentManagerManometrie.findFragmentByTag(FRAGMENT_SPIRO_TAG) != null)
				fragmentTransactionManometrie.remove(fragmentManagerManometrie.findFragmentByTag(FRAGMENT_SPIRO_TAG));		
			if (fragmentManagerManometrie.findFragmentByTag(FRAGMENT_BODY_TAG) != null)
				fragmentTransactionManometrie.remove(fragmentManagerManometrie.findFragmentByTag(FRAGMENT_BODY_TAG));	
			if (fragmentManagerManometrie.findFragmentByTag(FRAGMENT_ERGO_TAG) != null)
				fragmentTransactionManometrie.remove(fragmentManagerManometrie.findFragmentByTag(FRAGMENT_ERGO_TAG));	
			if (fragmentManagerManometrie.findFragmentByTag(FRAGMENT_IMPULS_TAG) != null)
				fragmentTransactionManometrie.remove(fragmentManagerManometrie.findFragmentByTag(FRAGMENT_IMPULS_TAG));	
			if (fragmentManagerManometrie.findFragmentByTag(FRAGMENT_DLCO_TAG) != null)
				fragmentTransactionManometrie.remove(fragmentManagerManometrie.findFragmentByTag(FRAGMENT_DLCO_TAG));	
			if (fragmentManagerManometrie.findFragmentByTag(FRAGMENT_PEAK_TAG) != null)
				fragmentTransactionManometrie.remove(fragmentManagerManometrie.findFragmentByTag(FRAGMENT_PEAK_TAG));	
			if (fragmentManagerManometrie.findFragmentByTag(FRAGMENT_PULS_TAG) != null)
				fragmentTransactionManometrie.remove(fragmentManagerManometrie.findFragmentByTag(FRAGMENT_PULS_TAG));	
			if (fragmentManagerManometrie.findFragmentByTag(FRAGMENT_BGA_TAG) != null)
				fragmentTransactionManometrie.remove(fragmentManagerManometrie.findFragmentByTag(FRAGMENT_BGA_TAG));	
			if (fragmentManagerManometrie.findFragmentByTag(FRAGMENT_HELIUM_TAG) != null)
				fragmentTransactionManometrie.remove(fragmentManagerManometrie.findFragmentByTag(FRAGMENT_HELIUM_TAG));	
			if (fragmentManagerManometrie.findFragmentByTag(FRAGMENT_BRONCHO_TAG) != null)
				fragmentTransactionManometrie.remove(fragmentManagerManometrie.findFragmentByTag(FRAGMENT_BRONCHO_TAG));	
			if (fragmentManagerManometrie.findFragmentByTag(FRAGMENT_H2_TAG) != null)
				fragmentTransactionManometrie.remove(fragmentManagerManometrie.findFragmentByTag(FRAGMENT_H2_TAG));	
			if (fragmentManagerManometrie.findFragmentByTag(FRAGMENT_13C_TAG) != null)
				fragmentTransactionManometrie.remove(fragmentManagerManometrie.findFragmentByTag(FRAGMENT_13C_TAG));	
			if (fragmentManagerManometrie.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG) != null)
				fragmentTransactionManometrie.remove(fragmentManagerManometrie.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG));	
			if (fragmentManagerManometrie.findFragmentByTag(FRAGMENT_BILI_TAG) != null)
				fragmentTransactionManometrie.remove(fragmentManagerManometrie.findFragmentByTag(FRAGMENT_BILI_TAG));	
			if (fragmentManagerManometrie.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG) != null)
				fragmentTransactionManometrie.remove(fragmentManagerManometrie.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG));	
			
			// Both branches add the manometry detail; re-selection rebuilds it.
			if (fragmentManagerManometrie.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG) != null)
			{
				fragmentTransactionManometrie.remove(fragmentManagerManometrie.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG));				
				fragmentTransactionManometrie.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikOesophagusmanometrie.newInstance(), FRAGMENT_MANOMETRIE_TAG);				
			}
			else
			{
				fragmentTransactionManometrie.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikOesophagusmanometrie.newInstance(), FRAGMENT_MANOMETRIE_TAG);				
			}		
			// Scheduled commit.
			fragmentTransactionManometrie.commit();
			break;

		// Position 23. It maps to typ_id1 21, and the detail fragment is
		// FragmentBefundeFunktionsdiagnostik24HBilirubinmessungImOesophagus under
		// FRAGMENT_BILI_TAG.
		case 23: //  24-Stunden-Bilirubinmessung im OEsophagus
			FragmentManager fragmentManagerBili = getFragmentManager(); 
			// A new transaction for this position.
			FragmentTransaction fragmentTransactionBili = fragmentManagerBili.beginTransaction();
	
			// The same complete removal pass as in the other cases.
			if (fragmentManagerBili.findFragmentByTag(FRAGMENT_RUHEEKG_TAG) != null)
				fragmentTransactionBili.remove(fragmentManagerBili.findFragmentByTag(FRAGMENT_RUHEEKG_TAG));
			if (fragmentManagerBili.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG) != null)
				fragmentTransactionBili.remove(fragmentManagerBili.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG));
			if (fragmentManagerBili.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG) != null)
				fragmentTransactionBili.remove(fragmentManagerBili.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG));
			if (fragmentManagerBili.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG) != null)
				fragmentTransactionBili.remove(fragmentManagerBili.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG));
			if (fragmentManagerBili.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG) != null)
				fragmentTransactionBili.remove(fragmentManagerBili.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG));
			if (fragmentManagerBili.findFragmentByTag(FRAGMENT_ECHO_TAG) != null)
				fragmentTransactionBili.remove(fragmentManagerBili.findFragmentByTag(FRAGMENT_ECHO_TAG));			
			if (fragmentManagerBili.findFragmentByTag(FRAGMENT_STRESSECHO_TAG) != null)
				fragmentTransactionBili.remove(fragmentManagerBili.findFragmentByTag(FRAGMENT_STRESSECHO_TAG));		
			if (fragmentManagerBili.findFragmentByTag(FRAGMENT_SPIRO_TAG) != null)
				fragmentTransactionBili.remove(fragmentManagerBili.findFragmentByTag(FRAGMENT_SPIRO_TAG));		
			if (fragmentManagerBili.findFragmentByTag(FRAGMENT_BODY_TAG) != null)
				fragmentTransactionBili.remove(fragmentManagerBili.findFragmentByTag(FRAGMENT_BODY_TAG));	
			if (fragmentManagerBili.findFragmentByTag(FRAGMENT_ERGO_TAG) != null)
				fragmentTransactionBili.remove(fragmentManagerBili.findFragmentByTag(FRAGMENT_ERGO_TAG));	
			if (fragmentManagerBili.findFragmentByTag(FRAGMENT_IMPULS_TAG) != null)
				fragmentTransactionBili.remove(fragmentManagerBili.findFragmentByTag(FRAGMENT_IMPULS_TAG));	
			if (fragmentManagerBili.findFragmentByTag(FRAGMENT_DLCO_TAG) != null)
				fragmentTransactionBili.remove(fragmentManagerBili.findFragmentByTag(FRAGMENT_DLCO_TAG));	
			if (fragmentManagerBili.findFragmentByTag(FRAGMENT_PEAK_TAG) != null)
				fragmentTransactionBili.remove(fragmentManagerBili.findFragmentByTag(FRAGMENT_PEAK_TAG));	
			if (fragmentManagerBili.findFragmentByTag(FRAGMENT_PULS_TAG) != null)
				fragmentTransactionBili.remove(fragmentManagerBili.findFragmentByTag(FRAGMENT_PULS_TAG));	
			if (fragmentManagerBili.findFragmentByTag(FRAGMENT_BGA_TAG) != null)
				fragmentTransactionBili.remove(fragmentManagerBili.findFragmentByTag(FRAGMENT_BGA_TAG));	
			if (fragmentManagerBili.findFragmentByTag(FRAGMENT_HELIUM_TAG) != null)
				fragmentTransactionBili.remove(fragmentManagerBili.findFragmentByTag(FRAGMENT_HELIUM_TAG));	
			if (fragmentManagerBili.findFragmentByTag(FRAGMENT_BRONCHO_TAG) != null)
				fragmentTransactionBili.remove(fragmentManagerBili.findFragmentByTag(FRAGMENT_BRONCHO_TAG));	
			if (fragmentManagerBili.findFragmentByTag(FRAGMENT_H2_TAG) != null)
				fragmentTransactionBili.remove(fragmentManagerBili.findFragmentByTag(FRAGMENT_H2_TAG));	
			if (fragmentManagerBili.findFragmentByTag(FRAGMENT_13C_TAG) != null)
				fragmentTransactionBili.remove(fragmentManagerBili.findFragmentByTag(FRAGMENT_13C_TAG));	
			if (fragmentManagerBili.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG) != null)
				fragmentTransactionBili.remove(fragmentManagerBili.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG));	
			if (fragmentManagerBili.findFragmentByTag(FRAGMENT_BILI_TAG) != null)
				fragmentTransactionBili.remove(fragmentManagerBili.findFragmentByTag(FRAGMENT_BILI_TAG));	
			if (fragmentManagerBili.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG) != null)
				fragmentTransactionBili.remove(fragmentManagerBili.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG));	
			
			// Adds the bilirubin detail; an existing one receives a second queued remove first.
			if (fragmentManagerBili.findFragmentByTag(FRAGMENT_BILI_TAG) != null)
			{
				fragmentTransactionBili.remove(fragmentManagerBili.findFragmentByTag(FRAGMENT_BILI_TAG));				
				fragmentTransactionBili.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostik24HBilirubinmessungImOesophagus.newInstance(), FRAGMENT_BILI_TAG);				
			}
			else
			{
				fragmentTransactionBili.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostik24HBilirubinmessungImOesophagus.newInstance(), FRAGMENT_BILI_TAG);				
			}		
			// Commit for position 23.
			fragmentTransactionBili.commit();
			break;

		// Position 24, the last row with a case. It maps to typ_id1 22. A row appended after it in
		// the string array would need its own case, its own tag, and a removal check for that tag
		// in every case.
		case 24: //  Impedanz-pH-Messung
			FragmentManager fragmentManagerImpedanz = getFragmentManager(); 
			// The last transaction variant in the switch.
			FragmentTransaction fragmentTransactionImpedanz = fragmentManagerImpedanz.beginTransaction();
	
			// Clears all 22 tagged details, including an existing impedance detail.
			if (fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_RUHEEKG_TAG) != null)
				fragmentTransactionImpedanz.remove(fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_RUHEEKG_TAG));
			if (fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG) != null)
				fragmentTransactionImpedanz.remove(fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_ERGOMETRIE_TAG));
			if (fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG) != null)
				fragmentTransactionImpedanz.remove(fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_LANGZEITEKG_TAG));
			if (fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG) != null)
				fragmentTransactionImpedanz.remove(fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_LANGZEITRR_TAG));
			if (fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG) != null)
				fragmentTransactionImpedanz.remove(fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_KIPPTISCH_TAG));
			if (fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_ECHO_TAG) != null)
				fragmentTransactionImpedanz.remove(fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_ECHO_TAG));			
			if (fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_STRESSECHO_TAG) != null)
				fragmentTransactionImpedanz.remove(fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_STRESSECHO_TAG));		
			if (fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_SPIRO_TAG) != null)
				fragmentTransactionImpedanz.remove(fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_SPIRO_TAG));		
			if (fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_BODY_TAG) != null)
				fragmentTransactionImpedanz.remove(fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_BODY_TAG));	
			if (fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_ERGO_TAG) != null)
				fragmentTransactionImpedanz.remove(fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_ERGO_TAG));	
			if (fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_IMPULS_TAG) != null)
				fragmentTransactionImpedanz.remove(fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_IMPULS_TAG));	
			if (fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_DLCO_TAG) != null)
				fragmentTransactionImpedanz.remove(fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_DLCO_TAG));	
			if (fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_PEAK_TAG) != null)
				fragmentTransactionImpedanz.remove(fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_PEAK_TAG));	
			if (fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_PULS_TAG) != null)
				fragmentTransactionImpedanz.remove(fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_PULS_TAG));	
			if (fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_BGA_TAG) != null)
				fragmentTransactionImpedanz.remove(fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_BGA_TAG));	
			if (fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_HELIUM_TAG) != null)
				fragmentTransactionImpedanz.remove(fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_HELIUM_TAG));	
			if (fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_BRONCHO_TAG) != null)
				fragmentTransactionImpedanz.remove(fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_BRONCHO_TAG));	
			if (fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_H2_TAG) != null)
				fragmentTransactionImpedanz.remove(fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_H2_TAG));	
			if (fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_13C_TAG) != null)
				fragmentTransactionImpedanz.remove(fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_13C_TAG));	
			if (fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG) != null)
				fragmentTransactionImpedanz.remove(fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_MANOMETRIE_TAG));	
			if (fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_BILI_TAG) != null)
				fragmentTransactionImpedanz.remove(fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_BILI_TAG));	
			if (fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG) != null)
				fragmentTransactionImpedanz.remove(fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG));	
			
			// Adds FragmentBefundeFunktionsdiagnostikImpedanzPHMessung under FRAGMENT_IMPEDANZ_TAG
			// in both branches.
			if (fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG) != null)
			{
				fragmentTransactionImpedanz.remove(fragmentManagerImpedanz.findFragmentByTag(FRAGMENT_IMPEDANZ_TAG));				
				fragmentTransactionImpedanz.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikImpedanzPHMessung.newInstance(), FRAGMENT_IMPEDANZ_TAG);				
			}
			else
			{
				fragmentTransactionImpedanz.add(R.id.fl_befunde_funktionsdiagnostik_details, FragmentBefundeFunktionsdiagnostikImpedanzPHMessung.newInstance(), FRAGMENT_IMPEDANZ_TAG);				
			}		
			// The final case's commit; like the others, it runs after the listener has been
			// notified.
			fragmentTransactionImpedanz.commit();
			break;
		}
		// Runs after whichever case matched, or directly when none did. The host receives the
		// parameter value, for example 9 after a click on Spirometrie, before the committed
		// transaction has executed.
		listener.onFragmentBefundeFunktionsdiagnostikMenuItemSelectedListener(iGewaehlterMenuepunkt);
	} 

// Menue in Array-Liste laden
	private ArrayList<BefundeFunktionsdiagnostikArray> GetMenueArray() 
	{
		// The rows are returned in string-array order, one per entry, so the list index equals the
		// row position used by onItemClick and by updateDetail.
		ArrayList<BefundeFunktionsdiagnostikArray> menue = new ArrayList<BefundeFunktionsdiagnostikArray>();
		BefundeFunktionsdiagnostikArray hma;
		Cursor c;
		String strHelper;
		int iAnzahlBefunde;
		// Reset on each pass of the loop below; the initial 0 is never used as it stands.
		int iHelper = 0;
		
		// Menuepunkte: [0] = Rubrik Kardiologie					[1] = Ruhe-EKG	  					[2] = Ergometrie			  [3] = Langzeit-EKG
		// [4] = Langzeit-RR				[5] = Kipptisch		    			[6] = Echo			  		  [7] = Stress-Echo				 		  		
		// [8] = Rubrik Pulmonologie 		[9] = Spirometrie		  		   [10] = Bodyplethysmographie\n[11] = Ergospirometrie\n[12] = Impulsoszillometrie\n[13] = Lungendiffusionskapazität\n[14] = Peak-Flow-Metrie\n[15] = Pulsoximetrie\n[16] = Blutgasanalyse (BGA)\n[17] = Heliumverdünnungsmethode\n[18] = Bronchoprovokation
		// [19] = Rubrik Gastroenterologie   			  [20] = H2-Atemtest\n							[21] = 13C-Harnstoff-Atemtest\n				[22] = Ösophagusmanometrie\n					[23] = 24-Std.-Bilirubinmessung\n			[24] = Impedanz-pH-Messung\n
		String[] mMenueArray = getResources().getStringArray(R.array.array_befunde_funktionsdiagnostik_menu);
		// One pass per menu string, headings included, each running its own database query.
		for(int i=0;i<mMenueArray.length;i++)
		{
			// A fresh row object on every pass, so no title or status carries over from the
			// previous row.
			hma = new BefundeFunktionsdiagnostikArray();
			// The title starts as the resource string and may get a count appended below.
			strHelper = mMenueArray[i];
			
			// Converts the list position into the typ_id1 stored in the database by subtracting
			// one for each heading passed. Positions 1 to 8 stay unchanged, 9 to 19 drop by one (9
			// becomes 8, 18 becomes 17, the heading 19 becomes 18), and 20 to 24 drop by two (20
			// becomes 18, 24 becomes 22). Position 0 keeps 0.
			iHelper = i;
			if (i > RUBRIK_PULMOLOGIE)
				iHelper--;
			if (i > RUBRIK_GASTROENTEROLOGIE)
				iHelper--;
			
			// Distinct rows of befunde for the current patient, StartActivity.lID_Patient, and the
			// mapped type, with both values passed as bound arguments. The heading rows also run a
			// query, but their count is never appended.
			c = StartActivity.dbConn.query(true, "befunde", new String[] { "_id", "pat_id","typ_id1","typ_id2" }, "pat_id = ? AND typ_id1 = ?", new String[] {Long.toString(StartActivity.lID_Patient), Integer.toString(iHelper)}, null, null, null, null);
			// moveToFirst is false for an empty result, so a row with no reports keeps its plain
			// title and never shows "(0)".
			if (c.moveToFirst()) 
			{
				// getCount is the number of matching rows. For example, three type-1 reports for
				// the patient turn the Ruhe-EKG title into that title followed by " (3)".
				iAnzahlBefunde = c.getCount();
				if (i != RUBRIK_KARDIOLOGIE && i != RUBRIK_PULMOLOGIE && i != RUBRIK_GASTROENTEROLOGIE)
				{
					strHelper = strHelper + " (" + iAnzahlBefunde + ")";
				}
			}	
			// Closed on every pass, whether or not rows were found, so no cursor stays open per
			// menu entry.
			c.close();
			
			hma.setTitel(strHelper);
			// At most one row matches the static field and gets "selected"; every other row gets
			// "unselected". The status strings travel to the adapter together with the title.
			if (iGewaehlterMenuepunkt == i)
			{
				hma.setStatus("selected"); 
			}
			else
			{
				hma.setStatus("unselected");
			}
			// Set after selected/unselected so that it overrides them: a heading always shows as a
			// heading, even if the stored position pointed at it.
			if (i == RUBRIK_KARDIOLOGIE || i == RUBRIK_PULMOLOGIE || i == RUBRIK_GASTROENTEROLOGIE)
			{
				hma.setStatus("rubrik");				
			}
			menue.add(hma);
		}
		// A list of one row per menu string, with counts reflecting the database at the moment
		// onResume ran.
		return menue;
	}
}
