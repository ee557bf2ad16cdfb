/*
 * Builds a list of the categories in the array_befunde_konsile_menu string resource, sorted
 * alphabetically, each labelled with how many befunde_konsile rows the current patient has for it,
 * and swaps the matching detail fragment into the fl_befunde_konsile_details container when one is
 * chosen. onAttach binds the host activity as listener, onCreate restores the last choice from
 * StartActivity and shows its detail, onCreateView inflates the layout, and onResume fills the
 * list through GetMenueArray and wires the scroll and click handlers. A click stores the sorted
 * position in the static field and in StartActivity, calls updateDetail, then reruns onResume so
 * counts and highlighting are redrawn. updateDetail maps the sorted position back to the resource
 * index, which selects the detail fragment, and reports the sorted position to the host.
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
import java.util.Arrays;

/**
 * Selection state lives in static fields here and in StartActivity rather than in the instance, so
 * a recreated fragment or a second instance sees the same chosen entry and scroll position.
 */
public class FragmentBefundeKonsileMenu extends Fragment {

	/**
	 * Each tag constant names one of the thirteen detail fragments in the FragmentManager;
	 * updateDetail adds a fragment under its constant and later finds it by the same constant, so
	 * every tag has to stay distinct from the others for removal and lookup to hit the right
	 * fragment.
	 */
	private static final String FRAGMENT_CHIRURGIE_TAG = "fragment_chirurgie_tag";
	/**
	 * Sorted list position of the chosen entry, shared by every instance because it is static.
	 * onCreate and the click handler write it, and GetMenueArray compares it with each row
	 * position to decide which row is marked selected.
	 */
	private static int iGewaehlterMenuepunkt = 0;
	private static final String FRAGMENT_INNERE_TAG = "fragment_innere_tag";
	private static final String FRAGMENT_RADIOLOGIE_TAG = "fragment_radiologie_tag";
	private static final String FRAGMENT_AUGENHEILKUNDE_TAG = "fragment_augenheilkunde_tag";
	private static final String FRAGMENT_DERMATOLOGIE_TAG = "fragment_dermatologie_tag";
	private static final String FRAGMENT_NEUROLOGIE_TAG = "fragment_neurologie_tag";
	private static final String FRAGMENT_SONSTIGES_TAG = "fragment_sonstiges_tag";
	private static final String FRAGMENT_PSYCHIATRIE_TAG = "fragment_psychiatrie_tag";
	private static final String FRAGMENT_UROLOGIE_TAG = "fragment_urologie_tag";
	private static final String FRAGMENT_HNO_TAG = "fragment_hno_tag";
	private static final String FRAGMENT_ANAESTHESIOLOGIE_TAG = "fragment_an\ufffdsthesiologie_tag";
	private static final String FRAGMENT_FRAUENHEILKUNDE_TAG = "fragment_frauenheilkunde_tag";
	private static final String FRAGMENT_ORTHOPAEDIE_TAG = "fragment_orthop\ufffddie_tag";
	/**
	 * Root of the inflated layout; onResume looks the ListView up inside it, so onCreateView must
	 * have run before onResume, which the fragment lifecycle guarantees.
	 */
	private View view;

	/**
	 * Set in onAttach from the host activity and called at the end of every updateDetail,
	 * including the call made from onCreate.
	 */
	private OnItemSelectedListener listener;

	/**
	 * Contract the host activity must fulfil; onAttach rejects any activity that does not
	 * implement it.
	 */
	public interface OnItemSelectedListener {
		/**
		 * Receives the position in the alphabetically sorted list, not the index in the resource
		 * array that updateDetail uses to pick a fragment.
		 */
		public void onFragmentBefundeKonsileMenuItemSelectedListener(
				int iMenuepunkt);
	}

    /**
     * Restores the remembered choice and shows its detail pane as soon as the fragment is created,
     * before any view exists.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// StartActivity uses -1 to mean no entry has been chosen yet; any other value is taken as
		// a sorted list position and reused.
		if(StartActivity.iMenuepunktBefundeKonsileMenu!=-1){
			iGewaehlterMenuepunkt = StartActivity.iMenuepunktBefundeKonsileMenu;
		}
		else{
		// With nothing stored, the first sorted entry is chosen and written back, so StartActivity
		// no longer holds -1 after this fragment has been created once.
		iGewaehlterMenuepunkt = 0;
	    StartActivity.iMenuepunktBefundeKonsileMenu = 0;
		}
     	// updateDetail uses getResources and getFragmentManager, which need an attached activity;
     	// onAttach runs before onCreate, so both are available and the listener it calls at the
     	// end is already set.
     	updateDetail(iGewaehlterMenuepunkt);
	}

	/**
	 * Only inflates the layout; the list is filled in onResume so it is rebuilt each time the
	 * fragment returns to the foreground.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the Fragment framework adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.befunde_konsile_menu, container, false);

		return view;
	}

	/**
	 * Rebuilds the whole list each time it runs, so the counts per category reflect the database
	 * at that moment; the click handler also calls it directly to refresh the list after a
	 * selection.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// Declared final so the anonymous scroll listener below can read it when it saves the
		// scroll position.
		final ListView lv1 = (ListView) view
				.findViewById(R.id.lv_befunde_konsile_menu);

		// GetMenueArray queries the database once per category, so every resume and every click
		// costs one query per entry.
		ArrayList<BefundeKonsileArray> menue = GetMenueArray();

		// A new adapter replaces the old one, which resets the list's scroll position; the next
		// call restores it from StartActivity.
		lv1.setAdapter(new BefundeKonsileAdapter(getActivity(), menue));
		// Restores the scroll state saved by the scroll listener: the index of the first visible
		// row and the pixel offset of its top edge. Example: if the list was left with row 5 first
		// and its top 40 pixels above the list edge, the stored values 5 and -40 bring back the
		// same view.
		lv1.setSelectionFromTop(StartActivity.iBefundeKonsileIndex,
				StartActivity.iBefundeKonsileTop);

		// The position is only saved when the scroll state changes, not on every onScroll
		// callback, which is left empty.
		lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
			}

			// Fires when scrolling starts, flings or stops, so the last call captures where the
			// list came to rest.
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Stored in StartActivity rather than in this fragment so it survives this
				// fragment being replaced and recreated.
				StartActivity.iBefundeKonsileIndex = lv1.getFirstVisiblePosition();
				View v = lv1.getChildAt(0);
				// getChildAt(0) is null when the list has no visible rows, in which case the
				// offset falls back to 0.
				StartActivity.iBefundeKonsileTop = (v == null) ? 0 : v.getTop();
			}
		});

		// myItemInt is the row position in the sorted list, which is the value the rest of this
		// class stores and passes around.
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> myAdapter, View myView,
					int myItemInt, long myLng) {

				// While StartActivity is in the mode for creating a new patient, clicks on the
				// list are ignored entirely: neither the selection nor the detail pane changes.
				if (StartActivity.bNeuenPatientenErstellen == false) {

					// The chosen position is written to three places: the OLD field in
					// StartActivity, this class's static field read by GetMenueArray, and the
					// StartActivity field that onCreate reads to restore the choice.
					StartActivity.iMenuepunktBefundeKonsileMenuOLD = myItemInt;
					iGewaehlterMenuepunkt = myItemInt;
					StartActivity.iMenuepunktBefundeKonsileMenu = myItemInt;

					// Swaps the detail pane and notifies the host activity with the sorted
					// position.
					updateDetail(myItemInt);
					// Calling onResume directly rebuilds the adapter so the new row is drawn as
					// selected; it also sets the scroll and click listeners again and restores the
					// saved scroll position.
					onResume();
				}
			}
		});

	}

	/**
	 * Factory the host uses instead of the constructor; the argument bundle is empty because all
	 * state comes from static fields.
	 */
	public static FragmentBefundeKonsileMenu newInstance() {
		Bundle init = new Bundle();

		FragmentBefundeKonsileMenu fragment = new FragmentBefundeKonsileMenu();
		// setArguments must be called before the fragment is attached; here it runs right after
		// construction.
		fragment.setArguments(init);

		return fragment;
	}

	/**
	 * Runs before onCreate, so the listener is bound before onCreate calls updateDetail.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Any host activity that does not implement OnItemSelectedListener makes attaching fail at
		// once with a ClassCastException naming that activity.
		if (activity instanceof OnItemSelectedListener)
			listener = (OnItemSelectedListener) activity;
		else
			throw new ClassCastException(activity.toString()
					+ " muss Listener implementieren.");
	}

	/**
	 * Takes a position in the alphabetically sorted list, finds the same label in the unsorted
	 * resource array, and uses that resource index to choose which detail fragment to show. A
	 * position outside the array throws ArrayIndexOutOfBoundsException at the lookup below; a
	 * resource index above 12 reaches the default case, changes no fragment, and still notifies
	 * the listener.
	 */
	public void updateDetail(int menuepunkt) {

		// Stays 0 if the label is not found, which would select the first case.
		int iHelper = 0;
		// The same resource is loaded twice: one copy is sorted for display order, the other keeps
		// the resource order that the switch cases and the database typ_id1 values follow.
		String[] mMenueArray = getResources().getStringArray(
				R.array.array_befunde_konsile_menu);
		String[] mMenueArrayHelper = getResources().getStringArray(
				R.array.array_befunde_konsile_menu);

		// Natural String ordering compares UTF-16 code units, so uppercase sorts before lowercase
		// and letters outside A to Z sort after all plain ASCII letters.
		Arrays.sort(mMenueArray);

		// Example: for a resource array of C, A, B the sorted copy is A, B, C; position 0 gives
		// label A, which the loop finds at resource index 1, so case 1 runs.
		String strHelper = mMenueArray[menuepunkt];

		// map the position in the sorted list back to the index in the unsorted resource array
		for (int i = 0; i < mMenueArray.length; i++) {
			// The loop does not stop at the first match, so if two labels were identical the later
			// resource index would win.
			if (mMenueArrayHelper[i].equals(strHelper)) {
				iHelper = i;
			}
		}

		// Every case follows one pattern: remove whichever of the thirteen detail fragments are
		// present, then add a new instance of the fragment for this resource index, all in one
		// transaction so the pane never shows two details at once.
		switch (iHelper) {
		// Resource index 0 shows the Augenheilkunde detail fragment.
		case 0:
			// getFragmentManager returns the activity's manager, so the tags are looked up among
			// all fragments of the host activity, not only this fragment's children.
			FragmentManager fragmentManager10 = getFragmentManager();

			FragmentTransaction fragmentTransaction10 = fragmentManager10
					.beginTransaction();

			// Each check queues a remove only when a fragment with that tag exists; remove on a
			// missing fragment is avoided this way.
			if (fragmentManager10.findFragmentByTag(FRAGMENT_AUGENHEILKUNDE_TAG) != null) {
				fragmentTransaction10
						.remove(fragmentManager10
								.findFragmentByTag(FRAGMENT_AUGENHEILKUNDE_TAG));
			}

			if (fragmentManager10.findFragmentByTag(FRAGMENT_CHIRURGIE_TAG) != null) {
				fragmentTransaction10.remove(fragmentManager10
						.findFragmentByTag(FRAGMENT_CHIRURGIE_TAG));
			}

			if (fragmentManager10.findFragmentByTag(FRAGMENT_ORTHOPAEDIE_TAG) != null) {
				fragmentTransaction10.remove(fragmentManager10
						.findFragmentByTag(FRAGMENT_ORTHOPAEDIE_TAG));
			}

			if (fragmentManager10.findFragmentByTag(FRAGMENT_UROLOGIE_TAG) != null) {
				fragmentTransaction10.remove(fragmentManager10
						.findFragmentByTag(FRAGMENT_UROLOGIE_TAG));
			}

			if (fragmentManager10.findFragmentByTag(FRAGMENT_FRAUENHEILKUNDE_TAG) != null) {
				fragmentTransaction10.remove(fragmentManager10
						.findFragmentByTag(FRAGMENT_FRAUENHEILKUNDE_TAG));
			}

			if (fragmentManager10.findFragmentByTag(FRAGMENT_HNO_TAG) != null) {
				fragmentTransaction10.remove(fragmentManager10
						.findFragmentByTag(FRAGMENT_HNO_TAG));
			}

			if (fragmentManager10.findFragmentByTag(FRAGMENT_DERMATOLOGIE_TAG) != null) {
				fragmentTransaction10.remove(fragmentManager10
						.findFragmentByTag(FRAGMENT_DERMATOLOGIE_TAG));
			}

			if (fragmentManager10.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {
				fragmentTransaction10.remove(fragmentManager10
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			}

			if (fragmentManager10.findFragmentByTag(FRAGMENT_INNERE_TAG) != null) {
				fragmentTransaction10.remove(fragmentManager10
						.findFragmentByTag(FRAGMENT_INNERE_TAG));
			}

			if (fragmentManager10.findFragmentByTag(FRAGMENT_ANAESTHESIOLOGIE_TAG) != null) {
				fragmentTransaction10.remove(fragmentManager10
						.findFragmentByTag(FRAGMENT_ANAESTHESIOLOGIE_TAG));
			}

			if (fragmentManager10.findFragmentByTag(FRAGMENT_NEUROLOGIE_TAG) != null) {
				fragmentTransaction10.remove(fragmentManager10
						.findFragmentByTag(FRAGMENT_NEUROLOGIE_TAG));
			}

			if (fragmentManager10.findFragmentByTag(FRAGMENT_PSYCHIATRIE_TAG) != null) {
				fragmentTransaction10.remove(fragmentManager10
						.findFragmentByTag(FRAGMENT_PSYCHIATRIE_TAG));
			}

			if (fragmentManager10.findFragmentByTag(FRAGMENT_RADIOLOGIE_TAG) != null) {
				fragmentTransaction10.remove(fragmentManager10
						.findFragmentByTag(FRAGMENT_RADIOLOGIE_TAG));
			}

			// Whether or not a fragment already holds this tag, the transaction ends by adding a
			// new instance under it, so the detail pane always starts from a newly created
			// fragment.
			if (fragmentManager10.findFragmentByTag(FRAGMENT_AUGENHEILKUNDE_TAG) != null) {
				fragmentTransaction10.remove(fragmentManager10
						.findFragmentByTag(FRAGMENT_AUGENHEILKUNDE_TAG));

				fragmentTransaction10
						.add(R.id.fl_befunde_konsile_details,
								FragmentBefundeKonsileAugenheilkunde
										.newInstance(),
								FRAGMENT_AUGENHEILKUNDE_TAG);
			} else {
				fragmentTransaction10.add(R.id.fl_befunde_konsile_details,
						FragmentBefundeKonsileAugenheilkunde.newInstance(),
						FRAGMENT_AUGENHEILKUNDE_TAG);
			}
			// commit queues the transaction; the FragmentManager applies it later on the main
			// thread, so lookups by tag made before then still see the old fragments.
			fragmentTransaction10.commit();
			break;
		// Resource index 1 shows the Chirurgie detail fragment, after every existing detail
		// fragment has been queued for removal.
		case 1:
			FragmentManager fragmentManager9 = getFragmentManager();

			FragmentTransaction fragmentTransaction8 = fragmentManager9
					.beginTransaction();

			if (fragmentManager9.findFragmentByTag(FRAGMENT_AUGENHEILKUNDE_TAG) != null) {
				fragmentTransaction8
						.remove(fragmentManager9
								.findFragmentByTag(FRAGMENT_AUGENHEILKUNDE_TAG));
			}

			if (fragmentManager9.findFragmentByTag(FRAGMENT_CHIRURGIE_TAG) != null) {
				fragmentTransaction8.remove(fragmentManager9
						.findFragmentByTag(FRAGMENT_CHIRURGIE_TAG));
			}

			if (fragmentManager9.findFragmentByTag(FRAGMENT_ORTHOPAEDIE_TAG) != null) {
				fragmentTransaction8.remove(fragmentManager9
						.findFragmentByTag(FRAGMENT_ORTHOPAEDIE_TAG));
			}

			if (fragmentManager9.findFragmentByTag(FRAGMENT_UROLOGIE_TAG) != null) {
				fragmentTransaction8.remove(fragmentManager9
						.findFragmentByTag(FRAGMENT_UROLOGIE_TAG));
			}

			if (fragmentManager9.findFragmentByTag(FRAGMENT_FRAUENHEILKUNDE_TAG) != null) {
				fragmentTransaction8.remove(fragmentManager9
						.findFragmentByTag(FRAGMENT_FRAUENHEILKUNDE_TAG));
			}

			if (fragmentManager9.findFragmentByTag(FRAGMENT_HNO_TAG) != null) {
				fragmentTransaction8.remove(fragmentManager9
						.findFragmentByTag(FRAGMENT_HNO_TAG));
			}

			if (fragmentManager9.findFragmentByTag(FRAGMENT_DERMATOLOGIE_TAG) != null) {
				fragmentTransaction8.remove(fragmentManager9
						.findFragmentByTag(FRAGMENT_DERMATOLOGIE_TAG));
			}

			if (fragmentManager9.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {
				fragmentTransaction8.remove(fragmentManager9
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			}

			if (fragmentManager9.findFragmentByTag(FRAGMENT_INNERE_TAG) != null) {
				fragmentTransaction8.remove(fragmentManager9
						.findFragmentByTag(FRAGMENT_INNERE_TAG));
			}

			if (fragmentManager9.findFragmentByTag(FRAGMENT_ANAESTHESIOLOGIE_TAG) != null) {
				fragmentTransaction8.remove(fragmentManager9
						.findFragmentByTag(FRAGMENT_ANAESTHESIOLOGIE_TAG));
			}

			if (fragmentManager9.findFragmentByTag(FRAGMENT_NEUROLOGIE_TAG) != null) {
				fragmentTransaction8.remove(fragmentManager9
						.findFragmentByTag(FRAGMENT_NEUROLOGIE_TAG));
			}

			if (fragmentManager9.findFragmentByTag(FRAGMENT_PSYCHIATRIE_TAG) != null) {
				fragmentTransaction8.remove(fragmentManager9
						.findFragmentByTag(FRAGMENT_PSYCHIATRIE_TAG));
			}

			if (fragmentManager9.findFragmentByTag(FRAGMENT_RADIOLOGIE_TAG) != null) {
				fragmentTransaction8.remove(fragmentManager9
						.findFragmentByTag(FRAGMENT_RADIOLOGIE_TAG));
			}

			// As in the other cases, both branches end with a fresh Chirurgie instance added to
			// fl_befunde_konsile_details under its tag.
			if (fragmentManager9.findFragmentByTag(FRAGMENT_CHIRURGIE_TAG) != null) {
				fragmentTransaction8.remove(fragmentManager9
						.findFragmentByTag(FRAGMENT_CHIRURGIE_TAG));

				fragmentTransaction8.add(R.id.fl_befunde_konsile_details,
						FragmentBefundeKonsileChirurgie.newInstance(),
						FRAGMENT_CHIRURGIE_TAG);
			} else {
				fragmentTransaction8.add(R.id.fl_befunde_konsile_details,
						FragmentBefundeKonsileChirurgie.newInstance(),
						FRAGMENT_CHIRURGIE_TAG);
			}
			// Queued like every other case; the listener call after the switch runs before the
			// transaction is actually applied.
			fragmentTransaction8.commit();
			break;
		// Resource index 2 shows the Orthopaedie detail fragment.
		case 2:
			FragmentManager fragmentManager8 = getFragmentManager();

			FragmentTransaction fragmentTransaction7 = fragmentManager8
					.beginTransaction();

			if (fragmentManager8.findFragmentByTag(FRAGMENT_AUGENHEILKUNDE_TAG) != null) {
				fragmentTransaction7
						.remove(fragmentManager8
								.findFragmentByTag(FRAGMENT_AUGENHEILKUNDE_TAG));
			}

			if (fragmentManager8.findFragmentByTag(FRAGMENT_CHIRURGIE_TAG) != null) {
				fragmentTransaction7.remove(fragmentManager8
						.findFragmentByTag(FRAGMENT_CHIRURGIE_TAG));
			}

			if (fragmentManager8.findFragmentByTag(FRAGMENT_ORTHOPAEDIE_TAG) != null) {
				fragmentTransaction7.remove(fragmentManager8
						.findFragmentByTag(FRAGMENT_ORTHOPAEDIE_TAG));
			}

			if (fragmentManager8.findFragmentByTag(FRAGMENT_UROLOGIE_TAG) != null) {
				fragmentTransaction7.remove(fragmentManager8
						.findFragmentByTag(FRAGMENT_UROLOGIE_TAG));
			}

			if (fragmentManager8.findFragmentByTag(FRAGMENT_FRAUENHEILKUNDE_TAG) != null) {
				fragmentTransaction7.remove(fragmentManager8
						.findFragmentByTag(FRAGMENT_FRAUENHEILKUNDE_TAG));
			}

			if (fragmentManager8.findFragmentByTag(FRAGMENT_HNO_TAG) != null) {
				fragmentTransaction7.remove(fragmentManager8
						.findFragmentByTag(FRAGMENT_HNO_TAG));
			}

			if (fragmentManager8.findFragmentByTag(FRAGMENT_DERMATOLOGIE_TAG) != null) {
				fragmentTransaction7.remove(fragmentManager8
						.findFragmentByTag(FRAGMENT_DERMATOLOGIE_TAG));
			}

			if (fragmentManager8.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {
				fragmentTransaction7.remove(fragmentManager8
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			}

			if (fragmentManager8.findFragmentByTag(FRAGMENT_INNERE_TAG) != null) {
				fragmentTransaction7.remove(fragmentManager8
						.findFragmentByTag(FRAGMENT_INNERE_TAG));
			}

			if (fragmentManager8.findFragmentByTag(FRAGMENT_ANAESTHESIOLOGIE_TAG) != null) {
				fragmentTransaction7.remove(fragmentManager8
						.findFragmentByTag(FRAGMENT_ANAESTHESIOLOGIE_TAG));
			}

			if (fragmentManager8.findFragmentByTag(FRAGMENT_NEUROLOGIE_TAG) != null) {
				fragmentTransaction7.remove(fragmentManager8
						.findFragmentByTag(FRAGMENT_NEUROLOGIE_TAG));
			}

			if (fragmentManager8.findFragmentByTag(FRAGMENT_PSYCHIATRIE_TAG) != null) {
				fragmentTransaction7.remove(fragmentManager8
						.findFragmentByTag(FRAGMENT_PSYCHIATRIE_TAG));
			}

			if (fragmentManager8.findFragmentByTag(FRAGMENT_RADIOLOGIE_TAG) != null) {
				fragmentTransaction7.remove(fragmentManager8
						.findFragmentByTag(FRAGMENT_RADIOLOGIE_TAG));
			}

			// Both branches add a new Orthopaedie instance under FRAGMENT_ORTHOPAEDIE_TAG, so the
			// next updateDetail call can find and remove it by that tag.
			if (fragmentManager8.findFragmentByTag(FRAGMENT_ORTHOPAEDIE_TAG) != null) {
				fragmentTransaction7.remove(fragmentManager8
						.findFragmentByTag(FRAGMENT_ORTHOPAEDIE_TAG));

				fragmentTransaction7.add(R.id.fl_befunde_konsile_details,
						FragmentBefundeKonsileOrthopaedie.newInstance(),
						FRAGMENT_ORTHOPAEDIE_TAG);
			} else {
				fragmentTransaction7.add(R.id.fl_befunde_konsile_details,
						FragmentBefundeKonsileOrthopaedie.newInstance(),
						FRAGMENT_ORTHOPAEDIE_TAG);
			}
			fragmentTransaction7.commit();
			break;
		// Resource index 3 shows the Urologie detail fragment.
		case 3:
			FragmentManager fragmentManager7 = getFragmentManager();

			FragmentTransaction fragmentTransaction6 = fragmentManager7
					.beginTransaction();

			if (fragmentManager7.findFragmentByTag(FRAGMENT_AUGENHEILKUNDE_TAG) != null) {
				fragmentTransaction6
						.remove(fragmentManager7
								.findFragmentByTag(FRAGMENT_AUGENHEILKUNDE_TAG));
			}

			if (fragmentManager7.findFragmentByTag(FRAGMENT_CHIRURGIE_TAG) != null) {
				fragmentTransaction6.remove(fragmentManager7
						.findFragmentByTag(FRAGMENT_CHIRURGIE_TAG));
			}

			if (fragmentManager7.findFragmentByTag(FRAGMENT_ORTHOPAEDIE_TAG) != null) {
				fragmentTransaction6.remove(fragmentManager7
						.findFragmentByTag(FRAGMENT_ORTHOPAEDIE_TAG));
			}

			if (fragmentManager7.findFragmentByTag(FRAGMENT_UROLOGIE_TAG) != null) {
				fragmentTransaction6.remove(fragmentManager7
						.findFragmentByTag(FRAGMENT_UROLOGIE_TAG));
			}

			if (fragmentManager7.findFragmentByTag(FRAGMENT_FRAUENHEILKUNDE_TAG) != null) {
				fragmentTransaction6.remove(fragmentManager7
						.findFragmentByTag(FRAGMENT_FRAUENHEILKUNDE_TAG));
			}

			if (fragmentManager7.findFragmentByTag(FRAGMENT_HNO_TAG) != null) {
				fragmentTransaction6.remove(fragmentManager7
						.findFragmentByTag(FRAGMENT_HNO_TAG));
			}

			if (fragmentManager7.findFragmentByTag(FRAGMENT_DERMATOLOGIE_TAG) != null) {
				fragmentTransaction6.remove(fragmentManager7
						.findFragmentByTag(FRAGMENT_DERMATOLOGIE_TAG));
			}

			if (fragmentManager7.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {
				fragmentTransaction6.remove(fragmentManager7
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			}

			if (fragmentManager7.findFragmentByTag(FRAGMENT_INNERE_TAG) != null) {
				fragmentTransaction6.remove(fragmentManager7
						.findFragmentByTag(FRAGMENT_INNERE_TAG));
			}

			if (fragmentManager7.findFragmentByTag(FRAGMENT_ANAESTHESIOLOGIE_TAG) != null) {
				fragmentTransaction6.remove(fragmentManager7
						.findFragmentByTag(FRAGMENT_ANAESTHESIOLOGIE_TAG));
			}

			if (fragmentManager7.findFragmentByTag(FRAGMENT_NEUROLOGIE_TAG) != null) {
				fragmentTransaction6.remove(fragmentManager7
						.findFragmentByTag(FRAGMENT_NEUROLOGIE_TAG));
			}

			if (fragmentManager7.findFragmentByTag(FRAGMENT_PSYCHIATRIE_TAG) != null) {
				fragmentTransaction6.remove(fragmentManager7
						.findFragmentByTag(FRAGMENT_PSYCHIATRIE_TAG));
			}

			if (fragmentManager7.findFragmentByTag(FRAGMENT_RADIOLOGIE_TAG) != null) {
				fragmentTransaction6.remove(fragmentManager7
						.findFragmentByTag(FRAGMENT_RADIOLOGIE_TAG));
			}

			// Both branches add a new Urologie instance under its tag in the detail container.
			if (fragmentManager7.findFragmentByTag(FRAGMENT_UROLOGIE_TAG) != null) {
				fragmentTransaction6.remove(fragmentManager7
						.findFragmentByTag(FRAGMENT_UROLOGIE_TAG));

				fragmentTransaction6.add(R.id.fl_befunde_konsile_details,
						FragmentBefundeKonsileUrologie.newInstance(),
						FRAGMENT_UROLOGIE_TAG);
			} else {
				fragmentTransaction6.add(R.id.fl_befunde_konsile_details,
						FragmentBefundeKonsileUrologie.newInstance(),
						FRAGMENT_UROLOGIE_TAG);
			}
			fragmentTransaction6.commit();

			break;
		// Resource index 4 shows the Frauenheilkunde detail fragment.
		case 4:
			FragmentManager fragmentManager6 = getFragmentManager();

			FragmentTransaction fragmentTransaction5 = fragmentManager6
					.beginTransaction();

			if (fragmentManager6.findFragmentByTag(FRAGMENT_AUGENHEILKUNDE_TAG) != null) {
				fragmentTransaction5
						.remove(fragmentManager6
								.findFragmentByTag(FRAGMENT_AUGENHEILKUNDE_TAG));
			}

			if (fragmentManager6.findFragmentByTag(FRAGMENT_CHIRURGIE_TAG) != null) {
				fragmentTransaction5.remove(fragmentManager6
						.findFragmentByTag(FRAGMENT_CHIRURGIE_TAG));
			}

			if (fragmentManager6.findFragmentByTag(FRAGMENT_ORTHOPAEDIE_TAG) != null) {
				fragmentTransaction5.remove(fragmentManager6
						.findFragmentByTag(FRAGMENT_ORTHOPAEDIE_TAG));
			}

			if (fragmentManager6.findFragmentByTag(FRAGMENT_UROLOGIE_TAG) != null) {
				fragmentTransaction5.remove(fragmentManager6
						.findFragmentByTag(FRAGMENT_UROLOGIE_TAG));
			}

			if (fragmentManager6.findFragmentByTag(FRAGMENT_FRAUENHEILKUNDE_TAG) != null) {
				fragmentTransaction5.remove(fragmentManager6
						.findFragmentByTag(FRAGMENT_FRAUENHEILKUNDE_TAG));
			}

			if (fragmentManager6.findFragmentByTag(FRAGMENT_HNO_TAG) != null) {
				fragmentTransaction5.remove(fragmentManager6
						.findFragmentByTag(FRAGMENT_HNO_TAG));
			}

			if (fragmentManager6.findFragmentByTag(FRAGMENT_DERMATOLOGIE_TAG) != null) {
				fragmentTransaction5.remove(fragmentManager6
						.findFragmentByTag(FRAGMENT_DERMATOLOGIE_TAG));
			}

			if (fragmentManager6.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {
				fragmentTransaction5.remove(fragmentManager6
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			}

			if (fragmentManager6.findFragmentByTag(FRAGMENT_INNERE_TAG) != null) {
				fragmentTransaction5.remove(fragmentManager6
						.findFragmentByTag(FRAGMENT_INNERE_TAG));
			}

			if (fragmentManager6.findFragmentByTag(FRAGMENT_ANAESTHESIOLOGIE_TAG) != null) {
				fragmentTransaction5.remove(fragmentManager6
						.findFragmentByTag(FRAGMENT_ANAESTHESIOLOGIE_TAG));
			}

			if (fragmentManager6.findFragmentByTag(FRAGMENT_NEUROLOGIE_TAG) != null) {
				fragmentTransaction5.remove(fragmentManager6
						.findFragmentByTag(FRAGMENT_NEUROLOGIE_TAG));
			}

			if (fragmentManager6.findFragmentByTag(FRAGMENT_PSYCHIATRIE_TAG) != null) {
				fragmentTransaction5.remove(fragmentManager6
						.findFragmentByTag(FRAGMENT_PSYCHIATRIE_TAG));
			}

			if (fragmentManager6.findFragmentByTag(FRAGMENT_RADIOLOGIE_TAG) != null) {
				fragmentTransaction5.remove(fragmentManager6
						.findFragmentByTag(FRAGMENT_RADIOLOGIE_TAG));
			}

			// Both branches add a new Frauenheilkunde instance under its tag in the detail
			// container.
			if (fragmentManager6.findFragmentByTag(FRAGMENT_FRAUENHEILKUNDE_TAG) != null) {
				fragmentTransaction5.remove(fragmentManager6
						.findFragmentByTag(FRAGMENT_FRAUENHEILKUNDE_TAG));

				fragmentTransaction5.add(R.id.fl_befunde_konsile_details,
						FragmentBefundeKonsileFrauenheilkunde.newInstance(),
						FRAGMENT_FRAUENHEILKUNDE_TAG);
			} else {
				fragmentTransaction5.add(R.id.fl_befunde_konsile_details,
						FragmentBefundeKonsileFrauenheilkunde.newInstance(),
						FRAGMENT_FRAUENHEILKUNDE_TAG);
			}
			fragmentTransaction5.commit();
			break;
		// Resource index 5 shows the HNO detail fragment.
		case 5:
			FragmentManager fragmentManager5 = getFragmentManager();

			FragmentTransaction fragmentTransaction4 = fragmentManager5
					.beginTransaction();

			if (fragmentManager5.findFragmentByTag(FRAGMENT_AUGENHEILKUNDE_TAG) != null) {
				fragmentTransaction4
						.remove(fragmentManager5
								.findFragmentByTag(FRAGMENT_AUGENHEILKUNDE_TAG));
			}

			if (fragmentManager5.findFragmentByTag(FRAGMENT_CHIRURGIE_TAG) != null) {
				fragmentTransaction4.remove(fragmentManager5
						.findFragmentByTag(FRAGMENT_CHIRURGIE_TAG));
			}

			if (fragmentManager5.findFragmentByTag(FRAGMENT_ORTHOPAEDIE_TAG) != null) {
				fragmentTransaction4.remove(fragmentManager5
						.findFragmentByTag(FRAGMENT_ORTHOPAEDIE_TAG));
			}

			if (fragmentManager5.findFragmentByTag(FRAGMENT_UROLOGIE_TAG) != null) {
				fragmentTransaction4.remove(fragmentManager5
						.findFragmentByTag(FRAGMENT_UROLOGIE_TAG));
			}

			if (fragmentManager5.findFragmentByTag(FRAGMENT_FRAUENHEILKUNDE_TAG) != null) {
				fragmentTransaction4.remove(fragmentManager5
						.findFragmentByTag(FRAGMENT_FRAUENHEILKUNDE_TAG));
			}

			if (fragmentManager5.findFragmentByTag(FRAGMENT_HNO_TAG) != null) {
				fragmentTransaction4.remove(fragmentManager5
						.findFragmentByTag(FRAGMENT_HNO_TAG));
			}

			if (fragmentManager5.findFragmentByTag(FRAGMENT_DERMATOLOGIE_TAG) != null) {
				fragmentTransaction4.remove(fragmentManager5
						.findFragmentByTag(FRAGMENT_DERMATOLOGIE_TAG));
			}

			if (fragmentManager5.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {
				fragmentTransaction4.remove(fragmentManager5
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			}

			if (fragmentManager5.findFragmentByTag(FRAGMENT_INNERE_TAG) != null) {
				fragmentTransaction4.remove(fragmentManager5
						.findFragmentByTag(FRAGMENT_INNERE_TAG));
			}

			if (fragmentManager5.findFragmentByTag(FRAGMENT_ANAESTHESIOLOGIE_TAG) != null) {
				fragmentTransaction4.remove(fragmentManager5
						.findFragmentByTag(FRAGMENT_ANAESTHESIOLOGIE_TAG));
			}

			if (fragmentManager5.findFragmentByTag(FRAGMENT_NEUROLOGIE_TAG) != null) {
				fragmentTransaction4.remove(fragmentManager5
						.findFragmentByTag(FRAGMENT_NEUROLOGIE_TAG));
			}

			if (fragmentManager5.findFragmentByTag(FRAGMENT_PSYCHIATRIE_TAG) != null) {
				fragmentTransaction4.remove(fragmentManager5
						.findFragmentByTag(FRAGMENT_PSYCHIATRIE_TAG));
			}

			if (fragmentManager5.findFragmentByTag(FRAGMENT_RADIOLOGIE_TAG) != null) {
				fragmentTransaction4.remove(fragmentManager5
						.findFragmentByTag(FRAGMENT_RADIOLOGIE_TAG));
			}

			// Both branches add a new HNO instance under its tag in the detail container.
			if (fragmentManager5.findFragmentByTag(FRAGMENT_HNO_TAG) != null) {
				fragmentTransaction4.remove(fragmentManager5
						.findFragmentByTag(FRAGMENT_HNO_TAG));

				fragmentTransaction4.add(R.id.fl_befunde_konsile_details,
						FragmentBefundeKonsileHNO.newInstance(),
						FRAGMENT_HNO_TAG);
			} else {
				fragmentTransaction4.add(R.id.fl_befunde_konsile_details,
						FragmentBefundeKonsileHNO.newInstance(),
						FRAGMENT_HNO_TAG);
			}
			fragmentTransaction4.commit();

			break;
		// Resource index 6 shows the Dermatologie detail fragment.
		case 6:
			FragmentManager fragmentManager4 = getFragmentManager();

			FragmentTransaction fragmentTransaction3 = fragmentManager4
					.beginTransaction();

			if (fragmentManager4.findFragmentByTag(FRAGMENT_AUGENHEILKUNDE_TAG) != null) {
				fragmentTransaction3
						.remove(fragmentManager4
								.findFragmentByTag(FRAGMENT_AUGENHEILKUNDE_TAG));
			}

			if (fragmentManager4.findFragmentByTag(FRAGMENT_CHIRURGIE_TAG) != null) {
				fragmentTransaction3.remove(fragmentManager4
						.findFragmentByTag(FRAGMENT_CHIRURGIE_TAG));
			}

			if (fragmentManager4.findFragmentByTag(FRAGMENT_ORTHOPAEDIE_TAG) != null) {
				fragmentTransaction3.remove(fragmentManager4
						.findFragmentByTag(FRAGMENT_ORTHOPAEDIE_TAG));
			}

			if (fragmentManager4.findFragmentByTag(FRAGMENT_UROLOGIE_TAG) != null) {
				fragmentTransaction3.remove(fragmentManager4
						.findFragmentByTag(FRAGMENT_UROLOGIE_TAG));
			}

			if (fragmentManager4.findFragmentByTag(FRAGMENT_FRAUENHEILKUNDE_TAG) != null) {
				fragmentTransaction3.remove(fragmentManager4
						.findFragmentByTag(FRAGMENT_FRAUENHEILKUNDE_TAG));
			}

			if (fragmentManager4.findFragmentByTag(FRAGMENT_HNO_TAG) != null) {
				fragmentTransaction3.remove(fragmentManager4
						.findFragmentByTag(FRAGMENT_HNO_TAG));
			}

			if (fragmentManager4.findFragmentByTag(FRAGMENT_DERMATOLOGIE_TAG) != null) {
				fragmentTransaction3.remove(fragmentManager4
						.findFragmentByTag(FRAGMENT_DERMATOLOGIE_TAG));
			}

			if (fragmentManager4.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {
				fragmentTransaction3.remove(fragmentManager4
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			}

			if (fragmentManager4.findFragmentByTag(FRAGMENT_INNERE_TAG) != null) {
				fragmentTransaction3.remove(fragmentManager4
						.findFragmentByTag(FRAGMENT_INNERE_TAG));
			}

			if (fragmentManager4.findFragmentByTag(FRAGMENT_ANAESTHESIOLOGIE_TAG) != null) {
				fragmentTransaction3.remove(fragmentManager4
						.findFragmentByTag(FRAGMENT_ANAESTHESIOLOGIE_TAG));
			}

			if (fragmentManager4.findFragmentByTag(FRAGMENT_NEUROLOGIE_TAG) != null) {
				fragmentTransaction3.remove(fragmentManager4
						.findFragmentByTag(FRAGMENT_NEUROLOGIE_TAG));
			}

			if (fragmentManager4.findFragmentByTag(FRAGMENT_PSYCHIATRIE_TAG) != null) {
				fragmentTransaction3.remove(fragmentManager4
						.findFragmentByTag(FRAGMENT_PSYCHIATRIE_TAG));
			}

			if (fragmentManager4.findFragmentByTag(FRAGMENT_RADIOLOGIE_TAG) != null) {
				fragmentTransaction3.remove(fragmentManager4
						.findFragmentByTag(FRAGMENT_RADIOLOGIE_TAG));
			}

			// Both branches add a new Dermatologie instance under its tag in the detail container.
			if (fragmentManager4.findFragmentByTag(FRAGMENT_DERMATOLOGIE_TAG) != null) {
				fragmentTransaction3.remove(fragmentManager4
						.findFragmentByTag(FRAGMENT_DERMATOLOGIE_TAG));

				fragmentTransaction3.add(R.id.fl_befunde_konsile_details,
						FragmentBefundeKonsileDermatologie.newInstance(),
						FRAGMENT_DERMATOLOGIE_TAG);
			} else {
				fragmentTransaction3.add(R.id.fl_befunde_konsile_details,
						FragmentBefundeKonsileDermatologie.newInstance(),
						FRAGMENT_DERMATOLOGIE_TAG);
			}
			fragmentTransaction3.commit();
			break;
		// Resource index 7 shows the Sonstiges detail fragment.
		case 7:
			FragmentManager fragmentManager3 = getFragmentManager();

			FragmentTransaction fragmentTransaction2 = fragmentManager3
					.beginTransaction();

			if (fragmentManager3.findFragmentByTag(FRAGMENT_AUGENHEILKUNDE_TAG) != null) {
				fragmentTransaction2
						.remove(fragmentManager3
								.findFragmentByTag(FRAGMENT_AUGENHEILKUNDE_TAG));
			}

			if (fragmentManager3.findFragmentByTag(FRAGMENT_CHIRURGIE_TAG) != null) {
				fragmentTransaction2.remove(fragmentManager3
						.findFragmentByTag(FRAGMENT_CHIRURGIE_TAG));
			}

			if (fragmentManager3.findFragmentByTag(FRAGMENT_ORTHOPAEDIE_TAG) != null) {
				fragmentTransaction2.remove(fragmentManager3
						.findFragmentByTag(FRAGMENT_ORTHOPAEDIE_TAG));
			}

			if (fragmentManager3.findFragmentByTag(FRAGMENT_UROLOGIE_TAG) != null) {
				fragmentTransaction2.remove(fragmentManager3
						.findFragmentByTag(FRAGMENT_UROLOGIE_TAG));
			}

			if (fragmentManager3.findFragmentByTag(FRAGMENT_FRAUENHEILKUNDE_TAG) != null) {
				fragmentTransaction2.remove(fragmentManager3
						.findFragmentByTag(FRAGMENT_FRAUENHEILKUNDE_TAG));
			}

			if (fragmentManager3.findFragmentByTag(FRAGMENT_HNO_TAG) != null) {
				fragmentTransaction2.remove(fragmentManager3
						.findFragmentByTag(FRAGMENT_HNO_TAG));
			}

			if (fragmentManager3.findFragmentByTag(FRAGMENT_DERMATOLOGIE_TAG) != null) {
				fragmentTransaction2.remove(fragmentManager3
						.findFragmentByTag(FRAGMENT_DERMATOLOGIE_TAG));
			}

			if (fragmentManager3.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {
				fragmentTransaction2.remove(fragmentManager3
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			}

			if (fragmentManager3.findFragmentByTag(FRAGMENT_INNERE_TAG) != null) {
				fragmentTransaction2.remove(fragmentManager3
						.findFragmentByTag(FRAGMENT_INNERE_TAG));
			}

			if (fragmentManager3.findFragmentByTag(FRAGMENT_ANAESTHESIOLOGIE_TAG) != null) {
				fragmentTransaction2.remove(fragmentManager3
						.findFragmentByTag(FRAGMENT_ANAESTHESIOLOGIE_TAG));
			}

			if (fragmentManager3.findFragmentByTag(FRAGMENT_NEUROLOGIE_TAG) != null) {
				fragmentTransaction2.remove(fragmentManager3
						.findFragmentByTag(FRAGMENT_NEUROLOGIE_TAG));
			}

			if (fragmentManager3.findFragmentByTag(FRAGMENT_PSYCHIATRIE_TAG) != null) {
				fragmentTransaction2.remove(fragmentManager3
						.findFragmentByTag(FRAGMENT_PSYCHIATRIE_TAG));
			}

			if (fragmentManager3.findFragmentByTag(FRAGMENT_RADIOLOGIE_TAG) != null) {
				fragmentTransaction2.remove(fragmentManager3
						.findFragmentByTag(FRAGMENT_RADIOLOGIE_TAG));
			}

			// Both branches add a new Sonstiges instance under its tag in the detail container.
			if (fragmentManager3.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {
				fragmentTransaction2.remove(fragmentManager3
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));

				fragmentTransaction2.add(R.id.fl_befunde_konsile_details,
						FragmentBefundeKonsileSonstiges.newInstance(),
						FRAGMENT_SONSTIGES_TAG);
			} else {
				fragmentTransaction2.add(R.id.fl_befunde_konsile_details,
						FragmentBefundeKonsileSonstiges.newInstance(),
						FRAGMENT_SONSTIGES_TAG);
			}
			fragmentTransaction2.commit();
			break;
		// Resource index 8 shows the Innere detail fragment.
		case 8:
			FragmentManager fragmentManager2 = getFragmentManager();

			FragmentTransaction fragmentTransaction1 = fragmentManager2
					.beginTransaction();

			if (fragmentManager2.findFragmentByTag(FRAGMENT_AUGENHEILKUNDE_TAG) != null) {
				fragmentTransaction1
						.remove(fragmentManager2
								.findFragmentByTag(FRAGMENT_AUGENHEILKUNDE_TAG));
			}

			if (fragmentManager2.findFragmentByTag(FRAGMENT_CHIRURGIE_TAG) != null) {
				fragmentTransaction1.remove(fragmentManager2
						.findFragmentByTag(FRAGMENT_CHIRURGIE_TAG));
			}

			if (fragmentManager2.findFragmentByTag(FRAGMENT_ORTHOPAEDIE_TAG) != null) {
				fragmentTransaction1.remove(fragmentManager2
						.findFragmentByTag(FRAGMENT_ORTHOPAEDIE_TAG));
			}

			if (fragmentManager2.findFragmentByTag(FRAGMENT_UROLOGIE_TAG) != null) {
				fragmentTransaction1.remove(fragmentManager2
						.findFragmentByTag(FRAGMENT_UROLOGIE_TAG));
			}

			if (fragmentManager2.findFragmentByTag(FRAGMENT_FRAUENHEILKUNDE_TAG) != null) {
				fragmentTransaction1.remove(fragmentManager2
						.findFragmentByTag(FRAGMENT_FRAUENHEILKUNDE_TAG));
			}

			if (fragmentManager2.findFragmentByTag(FRAGMENT_HNO_TAG) != null) {
				fragmentTransaction1.remove(fragmentManager2
						.findFragmentByTag(FRAGMENT_HNO_TAG));
			}

			if (fragmentManager2.findFragmentByTag(FRAGMENT_DERMATOLOGIE_TAG) != null) {
				fragmentTransaction1.remove(fragmentManager2
						.findFragmentByTag(FRAGMENT_DERMATOLOGIE_TAG));
			}

			if (fragmentManager2.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {
				fragmentTransaction1.remove(fragmentManager2
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			}

			if (fragmentManager2.findFragmentByTag(FRAGMENT_INNERE_TAG) != null) {
				fragmentTransaction1.remove(fragmentManager2
						.findFragmentByTag(FRAGMENT_INNERE_TAG));
			}

			if (fragmentManager2.findFragmentByTag(FRAGMENT_ANAESTHESIOLOGIE_TAG) != null) {
				fragmentTransaction1.remove(fragmentManager2
						.findFragmentByTag(FRAGMENT_ANAESTHESIOLOGIE_TAG));
			}

			if (fragmentManager2.findFragmentByTag(FRAGMENT_NEUROLOGIE_TAG) != null) {
				fragmentTransaction1.remove(fragmentManager2
						.findFragmentByTag(FRAGMENT_NEUROLOGIE_TAG));
			}

			if (fragmentManager2.findFragmentByTag(FRAGMENT_PSYCHIATRIE_TAG) != null) {
				fragmentTransaction1.remove(fragmentManager2
						.findFragmentByTag(FRAGMENT_PSYCHIATRIE_TAG));
			}

			if (fragmentManager2.findFragmentByTag(FRAGMENT_RADIOLOGIE_TAG) != null) {
				fragmentTransaction1.remove(fragmentManager2
						.findFragmentByTag(FRAGMENT_RADIOLOGIE_TAG));
			}

			// Both branches add a new Innere instance under its tag in the detail container.
			if (fragmentManager2.findFragmentByTag(FRAGMENT_INNERE_TAG) != null) {
				fragmentTransaction1.remove(fragmentManager2
						.findFragmentByTag(FRAGMENT_INNERE_TAG));

				fragmentTransaction1.add(R.id.fl_befunde_konsile_details,
						FragmentBefundeKonsileInnere.newInstance(),
						FRAGMENT_INNERE_TAG);
			} else {
				fragmentTransaction1.add(R.id.fl_befunde_konsile_details,
						FragmentBefundeKonsileInnere.newInstance(),
						FRAGMENT_INNERE_TAG);
			}
			fragmentTransaction1.commit();
			break;
		// Resource index 9 shows the Anaesthesiologie detail fragment.
		case 9:
			FragmentManager fragmentManager1 = getFragmentManager();

			FragmentTransaction fragmentTransaction = fragmentManager1
					.beginTransaction();

			if (fragmentManager1.findFragmentByTag(FRAGMENT_AUGENHEILKUNDE_TAG) != null) {
				fragmentTransaction
						.remove(fragmentManager1
								.findFragmentByTag(FRAGMENT_AUGENHEILKUNDE_TAG));
			}

			if (fragmentManager1.findFragmentByTag(FRAGMENT_CHIRURGIE_TAG) != null) {
				fragmentTransaction.remove(fragmentManager1
						.findFragmentByTag(FRAGMENT_CHIRURGIE_TAG));
			}

			if (fragmentManager1.findFragmentByTag(FRAGMENT_ORTHOPAEDIE_TAG) != null) {
				fragmentTransaction.remove(fragmentManager1
						.findFragmentByTag(FRAGMENT_ORTHOPAEDIE_TAG));
			}

			if (fragmentManager1.findFragmentByTag(FRAGMENT_UROLOGIE_TAG) != null) {
				fragmentTransaction.remove(fragmentManager1
						.findFragmentByTag(FRAGMENT_UROLOGIE_TAG));
			}

			if (fragmentManager1.findFragmentByTag(FRAGMENT_FRAUENHEILKUNDE_TAG) != null) {
				fragmentTransaction.remove(fragmentManager1
						.findFragmentByTag(FRAGMENT_FRAUENHEILKUNDE_TAG));
			}

			if (fragmentManager1.findFragmentByTag(FRAGMENT_HNO_TAG) != null) {
				fragmentTransaction.remove(fragmentManager1
						.findFragmentByTag(FRAGMENT_HNO_TAG));
			}

			if (fragmentManager1.findFragmentByTag(FRAGMENT_DERMATOLOGIE_TAG) != null) {
				fragmentTransaction.remove(fragmentManager1
						.findFragmentByTag(FRAGMENT_DERMATOLOGIE_TAG));
			}

			if (fragmentManager1.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {
				fragmentTransaction.remove(fragmentManager1
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			}

			if (fragmentManager1.findFragmentByTag(FRAGMENT_INNERE_TAG) != null) {
				fragmentTransaction.remove(fragmentManager1
						.findFragmentByTag(FRAGMENT_INNERE_TAG));
			}

			if (fragmentManager1.findFragmentByTag(FRAGMENT_ANAESTHESIOLOGIE_TAG) != null) {
				fragmentTransaction.remove(fragmentManager1
						.findFragmentByTag(FRAGMENT_ANAESTHESIOLOGIE_TAG));
			}

			if (fragmentManager1.findFragmentByTag(FRAGMENT_NEUROLOGIE_TAG) != null) {
				fragmentTransaction.remove(fragmentManager1
						.findFragmentByTag(FRAGMENT_NEUROLOGIE_TAG));
			}

			if (fragmentManager1.findFragmentByTag(FRAGMENT_PSYCHIATRIE_TAG) != null) {
				fragmentTransaction.remove(fragmentManager1
						.findFragmentByTag(FRAGMENT_PSYCHIATRIE_TAG));
			}

			if (fragmentManager1.findFragmentByTag(FRAGMENT_RADIOLOGIE_TAG) != null) {
				fragmentTransaction.remove(fragmentManager1
						.findFragmentByTag(FRAGMENT_RADIOLOGIE_TAG));
			}

			// Both branches add a new Anaesthesiologie instance under its tag in the detail
			// container.
			if (fragmentManager1.findFragmentByTag(FRAGMENT_ANAESTHESIOLOGIE_TAG) != null) {
				fragmentTransaction
						.remove(fragmentManager1
								.findFragmentByTag(FRAGMENT_ANAESTHESIOLOGIE_TAG));

				fragmentTransaction
						.add(R.id.fl_befunde_konsile_details,
								FragmentBefundeKonsileAnaesthesiologie
										.newInstance(),
								FRAGMENT_ANAESTHESIOLOGIE_TAG);
			} else {
				fragmentTransaction
						.add(R.id.fl_befunde_konsile_details,
								FragmentBefundeKonsileAnaesthesiologie
										.newInstance(),
								FRAGMENT_ANAESTHESIOLOGIE_TAG);
			}

			fragmentTransaction.commit();
			break;
		// Resource index 10 shows the Neurologie detail fragment.
		case 10:
			FragmentManager fragmentManager0 = getFragmentManager();

			FragmentTransaction fragmentTransaction30 = fragmentManager0
					.beginTransaction();

			if (fragmentManager0.findFragmentByTag(FRAGMENT_AUGENHEILKUNDE_TAG) != null) {
				fragmentTransaction30
						.remove(fragmentManager0
								.findFragmentByTag(FRAGMENT_AUGENHEILKUNDE_TAG));
			}

			if (fragmentManager0.findFragmentByTag(FRAGMENT_CHIRURGIE_TAG) != null) {
				fragmentTransaction30.remove(fragmentManager0
						.findFragmentByTag(FRAGMENT_CHIRURGIE_TAG));
			}

			if (fragmentManager0.findFragmentByTag(FRAGMENT_ORTHOPAEDIE_TAG) != null) {
				fragmentTransaction30.remove(fragmentManager0
						.findFragmentByTag(FRAGMENT_ORTHOPAEDIE_TAG));
			}

			if (fragmentManager0.findFragmentByTag(FRAGMENT_UROLOGIE_TAG) != null) {
				fragmentTransaction30.remove(fragmentManager0
						.findFragmentByTag(FRAGMENT_UROLOGIE_TAG));
			}

			if (fragmentManager0.findFragmentByTag(FRAGMENT_FRAUENHEILKUNDE_TAG) != null) {
				fragmentTransaction30.remove(fragmentManager0
						.findFragmentByTag(FRAGMENT_FRAUENHEILKUNDE_TAG));
			}

			if (fragmentManager0.findFragmentByTag(FRAGMENT_HNO_TAG) != null) {
				fragmentTransaction30.remove(fragmentManager0
						.findFragmentByTag(FRAGMENT_HNO_TAG));
			}

			if (fragmentManager0.findFragmentByTag(FRAGMENT_DERMATOLOGIE_TAG) != null) {
				fragmentTransaction30.remove(fragmentManager0
						.findFragmentByTag(FRAGMENT_DERMATOLOGIE_TAG));
			}

			if (fragmentManager0.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {
				fragmentTransaction30.remove(fragmentManager0
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			}

			if (fragmentManager0.findFragmentByTag(FRAGMENT_INNERE_TAG) != null) {
				fragmentTransaction30.remove(fragmentManager0
						.findFragmentByTag(FRAGMENT_INNERE_TAG));
			}

			if (fragmentManager0.findFragmentByTag(FRAGMENT_ANAESTHESIOLOGIE_TAG) != null) {
				fragmentTransaction30.remove(fragmentManager0
						.findFragmentByTag(FRAGMENT_ANAESTHESIOLOGIE_TAG));
			}

			if (fragmentManager0.findFragmentByTag(FRAGMENT_NEUROLOGIE_TAG) != null) {
				fragmentTransaction30.remove(fragmentManager0
						.findFragmentByTag(FRAGMENT_NEUROLOGIE_TAG));
			}

			if (fragmentManager0.findFragmentByTag(FRAGMENT_PSYCHIATRIE_TAG) != null) {
				fragmentTransaction30.remove(fragmentManager0
						.findFragmentByTag(FRAGMENT_PSYCHIATRIE_TAG));
			}

			if (fragmentManager0.findFragmentByTag(FRAGMENT_RADIOLOGIE_TAG) != null) {
				fragmentTransaction30.remove(fragmentManager0
						.findFragmentByTag(FRAGMENT_RADIOLOGIE_TAG));
			}

			// Both branches add a new Neurologie instance under its tag in the detail container.
			if (fragmentManager0.findFragmentByTag(FRAGMENT_NEUROLOGIE_TAG) != null) {
				fragmentTransaction30.remove(fragmentManager0
						.findFragmentByTag(FRAGMENT_NEUROLOGIE_TAG));

				fragmentTransaction30.add(R.id.fl_befunde_konsile_details,
						FragmentBefundeKonsileNeurologie.newInstance(),
						FRAGMENT_NEUROLOGIE_TAG);
			} else {
				fragmentTransaction30.add(R.id.fl_befunde_konsile_details,
						FragmentBefundeKonsileNeurologie.newInstance(),
						FRAGMENT_NEUROLOGIE_TAG);
			}
			fragmentTransaction30.commit();
			break;
		// Resource index 11 shows the Psychiatrie detail fragment.
		case 11:
			FragmentManager fragmentManager = getFragmentManager();

			FragmentTransaction fragmentTransaction11 = fragmentManager
					.beginTransaction();

			if (fragmentManager.findFragmentByTag(FRAGMENT_AUGENHEILKUNDE_TAG) != null) {
				fragmentTransaction11
						.remove(fragmentManager
								.findFragmentByTag(FRAGMENT_AUGENHEILKUNDE_TAG));
			}

			if (fragmentManager.findFragmentByTag(FRAGMENT_CHIRURGIE_TAG) != null) {
				fragmentTransaction11.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CHIRURGIE_TAG));
			}

			if (fragmentManager.findFragmentByTag(FRAGMENT_ORTHOPAEDIE_TAG) != null) {
				fragmentTransaction11.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ORTHOPAEDIE_TAG));
			}

			if (fragmentManager.findFragmentByTag(FRAGMENT_UROLOGIE_TAG) != null) {
				fragmentTransaction11.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_UROLOGIE_TAG));
			}

			if (fragmentManager.findFragmentByTag(FRAGMENT_FRAUENHEILKUNDE_TAG) != null) {
				fragmentTransaction11.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_FRAUENHEILKUNDE_TAG));
			}

			if (fragmentManager.findFragmentByTag(FRAGMENT_HNO_TAG) != null) {
				fragmentTransaction11.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_HNO_TAG));
			}

			if (fragmentManager.findFragmentByTag(FRAGMENT_DERMATOLOGIE_TAG) != null) {
				fragmentTransaction11.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_DERMATOLOGIE_TAG));
			}

			if (fragmentManager.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {
				fragmentTransaction11.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			}

			if (fragmentManager.findFragmentByTag(FRAGMENT_INNERE_TAG) != null) {
				fragmentTransaction11.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_INNERE_TAG));
			}

			if (fragmentManager.findFragmentByTag(FRAGMENT_ANAESTHESIOLOGIE_TAG) != null) {
				fragmentTransaction11.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ANAESTHESIOLOGIE_TAG));
			}

			if (fragmentManager.findFragmentByTag(FRAGMENT_NEUROLOGIE_TAG) != null) {
				fragmentTransaction11.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_NEUROLOGIE_TAG));
			}

			if (fragmentManager.findFragmentByTag(FRAGMENT_PSYCHIATRIE_TAG) != null) {
				fragmentTransaction11.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_PSYCHIATRIE_TAG));
			}

			if (fragmentManager.findFragmentByTag(FRAGMENT_RADIOLOGIE_TAG) != null) {
				fragmentTransaction11.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_RADIOLOGIE_TAG));
			}

			// Both branches add a new Psychiatrie instance under its tag in the detail container.
			if (fragmentManager.findFragmentByTag(FRAGMENT_PSYCHIATRIE_TAG) != null) {
				fragmentTransaction11.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_PSYCHIATRIE_TAG));

				fragmentTransaction11.add(R.id.fl_befunde_konsile_details,
						FragmentBefundeKonsilePsychiatrie.newInstance(),
						FRAGMENT_PSYCHIATRIE_TAG);
			} else {
				fragmentTransaction11.add(R.id.fl_befunde_konsile_details,
						FragmentBefundeKonsilePsychiatrie.newInstance(),
						FRAGMENT_PSYCHIATRIE_TAG);
			}
			fragmentTransaction11.commit();
			break;
		// Resource index 12 shows the Radiologie detail fragment; this is the highest index with a
		// case, so the resource array maps onto thirteen detail fragments.
		case 12:
			FragmentManager fragmentManager12 = getFragmentManager();

			FragmentTransaction fragmentTransaction12 = fragmentManager12
					.beginTransaction();

			if (fragmentManager12.findFragmentByTag(FRAGMENT_AUGENHEILKUNDE_TAG) != null) {
				fragmentTransaction12
						.remove(fragmentManager12
								.findFragmentByTag(FRAGMENT_AUGENHEILKUNDE_TAG));
			}

			if (fragmentManager12.findFragmentByTag(FRAGMENT_CHIRURGIE_TAG) != null) {
				fragmentTransaction12.remove(fragmentManager12
						.findFragmentByTag(FRAGMENT_CHIRURGIE_TAG));
			}

			if (fragmentManager12.findFragmentByTag(FRAGMENT_ORTHOPAEDIE_TAG) != null) {
				fragmentTransaction12.remove(fragmentManager12
						.findFragmentByTag(FRAGMENT_ORTHOPAEDIE_TAG));
			}

			if (fragmentManager12.findFragmentByTag(FRAGMENT_UROLOGIE_TAG) != null) {
				fragmentTransaction12.remove(fragmentManager12
						.findFragmentByTag(FRAGMENT_UROLOGIE_TAG));
			}

			if (fragmentManager12.findFragmentByTag(FRAGMENT_FRAUENHEILKUNDE_TAG) != null) {
				fragmentTransaction12.remove(fragmentManager12
						.findFragmentByTag(FRAGMENT_FRAUENHEILKUNDE_TAG));
			}

			if (fragmentManager12.findFragmentByTag(FRAGMENT_HNO_TAG) != null) {
				fragmentTransaction12.remove(fragmentManager12
						.findFragmentByTag(FRAGMENT_HNO_TAG));
			}

			if (fragmentManager12.findFragmentByTag(FRAGMENT_DERMATOLOGIE_TAG) != null) {
				fragmentTransaction12.remove(fragmentManager12
						.findFragmentByTag(FRAGMENT_DERMATOLOGIE_TAG));
			}

			if (fragmentManager12.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {
				fragmentTransaction12.remove(fragmentManager12
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			}

			if (fragmentManager12.findFragmentByTag(FRAGMENT_INNERE_TAG) != null) {
				fragmentTransaction12.remove(fragmentManager12
						.findFragmentByTag(FRAGMENT_INNERE_TAG));
			}

			if (fragmentManager12.findFragmentByTag(FRAGMENT_ANAESTHESIOLOGIE_TAG) != null) {
				fragmentTransaction12.remove(fragmentManager12
						.findFragmentByTag(FRAGMENT_ANAESTHESIOLOGIE_TAG));
			}

			if (fragmentManager12.findFragmentByTag(FRAGMENT_NEUROLOGIE_TAG) != null) {
				fragmentTransaction12.remove(fragmentManager12
						.findFragmentByTag(FRAGMENT_NEUROLOGIE_TAG));
			}

			if (fragmentManager12.findFragmentByTag(FRAGMENT_PSYCHIATRIE_TAG) != null) {
				fragmentTransaction12.remove(fragmentManager12
						.findFragmentByTag(FRAGMENT_PSYCHIATRIE_TAG));
			}

			if (fragmentManager12.findFragmentByTag(FRAGMENT_RADIOLOGIE_TAG) != null) {
				fragmentTransaction12.remove(fragmentManager12
						.findFragmentByTag(FRAGMENT_RADIOLOGIE_TAG));
			}

			// Both branches add a new Radiologie instance under its tag in the detail container.
			if (fragmentManager12.findFragmentByTag(FRAGMENT_RADIOLOGIE_TAG) != null) {
				fragmentTransaction12.remove(fragmentManager12
						.findFragmentByTag(FRAGMENT_RADIOLOGIE_TAG));

				fragmentTransaction12.add(R.id.fl_befunde_konsile_details,
						FragmentBefundeKonsileRadiologie.newInstance(),
						FRAGMENT_RADIOLOGIE_TAG);
			} else {
				fragmentTransaction12.add(R.id.fl_befunde_konsile_details,
						FragmentBefundeKonsileRadiologie.newInstance(),
						FRAGMENT_RADIOLOGIE_TAG);
			}
			fragmentTransaction12.commit();

			break;
		// A resource index with no case leaves the detail pane as it is.
		default:
			break;
		}

		// Runs after every switch outcome, including the default, and passes the sorted position
		// the caller supplied rather than the resource index.
		listener.onFragmentBefundeKonsileMenuItemSelectedListener(menuepunkt);

	}

	/**
	 * Produces one row per resource entry in alphabetical order, each titled with its label plus a
	 * count suffix and flagged selected or unselected for the adapter.
	 */
	private ArrayList<BefundeKonsileArray> GetMenueArray() {
		ArrayList<BefundeKonsileArray> menue = new ArrayList<BefundeKonsileArray>();
		BefundeKonsileArray bka;

		// Loaded twice for the same reason as in updateDetail: the sorted copy gives the display
		// order, the unsorted copy gives the resource index used as the database type.
		String[] mMenueArray = getResources().getStringArray(
				R.array.array_befunde_konsile_menu);
		String[] mMenueArrayHelper = getResources().getStringArray(
				R.array.array_befunde_konsile_menu);

		Arrays.sort(mMenueArray);

		// The outer loop walks the sorted labels; the inner loop finds each label's resource
		// index, so the whole build compares every label with every label.
		for (int i = 0; i < mMenueArray.length; i++) {
			bka = new BefundeKonsileArray();
			String strHelper = mMenueArray[i];

			// Reset for each row; stays 0 if the label is not found, so the row would count the
			// rows of the first resource entry.
			int iHelper = 0;
			for (int j = 0; j < mMenueArray.length; j++) {
				if (mMenueArrayHelper[j].equals(strHelper)) {
					iHelper = j;
				}
			}

			// Counts rows for the current patient whose typ_id1 equals the resource index plus
			// one. Example: a label at resource index 2 binds typ_id1 = 3. The patient id is read
			// from StartActivity at call time, so the counts follow whichever patient is current.
			Cursor c = StartActivity.dbConn.query(true,
					"befunde_konsile",
					new String[] { "_id", "pat_id", "typ_id1", "typ_id2" },
					"pat_id = ? AND typ_id1 = ?", new String[] {
							Long.toString(StartActivity.lID_Patient),
							Integer.toString(iHelper + 1) }, null, null, null,
					null);

			// The suffix is added only when the cursor has at least one row, so categories with no
			// rows show the bare label. Example: three matching rows turn the title into the label
			// followed by " (3)".
			if (c.moveToFirst()) {
				strHelper = strHelper + " (" + c.getCount() + ")";
			}

			// Closed on every row before moving on, so no cursor stays open whether or not it had
			// results.
			c.close();

			bka.setTitel(strHelper);

			// Compares the static sorted position with this row's sorted position i, so the
			// highlighted row matches the position passed to updateDetail.
			if (iGewaehlterMenuepunkt == i) {
				bka.setStatus("selected");
			} else {
				bka.setStatus("unselected");
			}
			menue.add(bka);
		}
		return menue;
	}

}
