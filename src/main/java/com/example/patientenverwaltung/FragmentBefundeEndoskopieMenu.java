/*
 * Shows a list menu of endoscopy finding types for the current patient and swaps the matching
 * detail fragment into the container R.id.fl_befunde_endoskopie_details when a row is picked.
 * GetMenueArray builds the rows from a string array. For each non-header row it appends the number
 * of befunde_endoskopie records of the current patient with the matching typ_id1, and onResume
 * binds the rows to the ListView. A tap on a non-header row stores the position in static fields
 * of StartActivity, runs updateDetail to replace the detail fragment and notify the host activity,
 * then rebuilds the list so the highlight moves. The host must implement OnItemSelectedListener,
 * because onAttach sets the listener that updateDetail calls from onCreate onward; the scroll
 * position also lives in StartActivity, so it survives the fragment being recreated.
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

/**
 * Master side of a master/detail pair: it keeps no detail views of its own, only decides which
 * detail fragment sits in R.id.fl_befunde_endoskopie_details and reports the chosen list position
 * to the host activity.
 */
public class FragmentBefundeEndoskopieMenu extends Fragment {

	/**
	 * List positions of the three header rows. They show no record count, get the status "rubrik"
	 * instead of selected or unselected, ignore taps in onItemClick, and have no case in
	 * updateDetail, so passing one of them there changes no fragment and only notifies the
	 * listener.
	 */
	private static final int RUBRIK_MAGENDARMTRAKT = 0;
	/**
	 * Header in the middle of the list; GetMenueArray shifts every row after it down by one when
	 * deriving typ_id1, so position 9 is counted with typ 8 and position 12 with typ 11.
	 */
	private static final int RUBRIK_ATMUNGSSYSTEM = 8;
	/**
	 * Second header; rows after it are shifted by one more, so position 14 is counted with typ 12
	 * and the last case, position 25, with typ 23.
	 */
	private static final int RUBRIK_SONSTIGES = 13;

	/**
	 * Tags under which detail fragments are added to the fragment manager. Every case in
	 * updateDetail looks up all of them with findFragmentByTag to clear the container before
	 * adding one, so the strings only have to be distinct from each other. A new detail type needs
	 * its own tag here and a matching remove check in every case.
	 */
	private static final String FRAGMENT_OEGD_TAG = "fragment_oegd_tag";
	private static final String FRAGMENT_ERCP_TAG = "fragment_ercp_tag";
	private static final String FRAGMENT_CHOLANGIOSKOPIE_TAG = "fragment_cholangioskopie_tag";
	/**
	 * Case 4 also registers the fragment from FragmentBefundeEndoskopieEnteroskopie under this
	 * tag, so that fragment is found and removed through this tag.
	 */
	private static final String FRAGMENT_KAPSEL_TAG = "fragment_kapsel_tag";
	private static final String FRAGMENT_KOLOSKOPIE_TAG = "fragment_koloskopie_tag";
	private static final String FRAGMENT_REKTOSKOPIE_TAG = "fragment_rektoskopie_tag";
	private static final String FRAGMENT_PEG_TAG = "fragment_peg_tag";
	private static final String FRAGMENT_BRONCHOSKOPIE_TAG = "fragment_bronchoskopie_tag";
	private static final String FRAGMENT_LARYNGOSKOPIE_TAG = "fragment_laryngoskopie_tag";
	private static final String FRAGMENT_SINUSKOPIE_TAG = "fragment_sinuskopie_tag";
	private static final String FRAGMENT_SOMNOENDOSKOPIE_TAG = "fragment_somnoendoskopie_tag";
	private static final String FRAGMENT_ARTHROSKOPIE_TAG = "fragment_arthroskopie_tag";
	private static final String FRAGMENT_CYSTOSKOPIE_TAG = "fragment_cystoskopie_tag";
	private static final String FRAGMENT_DUKTOSKOPIE_TAG = "fragment_duktoskopie_tag";
	private static final String FRAGMENT_KOLPOSKOPIE_TAG = "fragment_kolposkopie_tag";
	private static final String FRAGMENT_LAPAROSKOPIE_TAG = "fragment_laparoskopie_tag";
	private static final String FRAGMENT_MEDIASTINOSKOPIE_TAG = "fragment_mediastinoskopie_tag";
	private static final String FRAGMENT_OPHTHALMOSKOPIE_TAG = "fragment_ophthalmoskopie_tag";
	private static final String FRAGMENT_OTOSKOPIE_TAG = "fragment_otoskopie_tag";
	private static final String FRAGMENT_RHINOSKOPIE_TAG = "fragment_rhinoskopie_tag";
	/**
	 * Used by case 23. It has nothing to do with RUBRIK_SONSTIGES, which is the header row at
	 * position 13 and has no detail fragment.
	 */
	private static final String FRAGMENT_SONSTIGES_TAG = "fragment_sonstiges_tag";
	private static final String FRAGMENT_THORAKOSKOPIE_TAG = "fragment_thorakoskopie_tag";
	private static final String FRAGMENT_URETEROSKOPIE_TAG = "fragment_ureteroskopie_tag";

	/**
	 * Host activity, cast in onAttach. updateDetail calls it after its switch, so it has to be set
	 * before onCreate runs updateDetail; the lifecycle order onAttach then onCreate ensures that.
	 */
	private OnItemSelectedListener listener;
	/**
	 * Static, so all instances of this menu share it and it outlives any one of them. onCreate
	 * overwrites it from StartActivity, onItemClick sets it on each accepted tap, and
	 * GetMenueArray compares each row position with it to mark the selected row. The default 1 is
	 * the first row after the header at position 0.
	 */
	private static int iGewaehlterMenuepunkt = 1;
	/**
	 * Root view from onCreateView; onResume looks up the ListView in it, so it relies on
	 * onCreateView having run first.
	 */
	private View view;

	/**
	 * Restores the remembered menu position, treating -1 in StartActivity as nothing chosen yet
	 * and falling back to position 1. It then calls updateDetail at once, so the detail
	 * transaction is committed and the listener notified before this fragment has a view. That
	 * works because updateDetail only uses the fragment manager and the listener, and onAttach has
	 * already set the listener.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (StartActivity.iMenuepunktBefundeEndoskopieMenu != -1) {

			// A value stored by an earlier instance wins, so recreating the menu reopens the last
			// detail type instead of position 1.
			iGewaehlterMenuepunkt = StartActivity.iMenuepunktBefundeEndoskopieMenu;
		} else {
			// Writing 1 back means a later onCreate takes the first branch with the same value
			// instead of treating the menu as unset again.
			iGewaehlterMenuepunkt = 1;
			StartActivity.iMenuepunktBefundeEndoskopieMenu = 1;
		}

		// Passing the restored value reopens whatever detail was last shown; e.g. a stored 9 runs
		// case 9 and shows the Bronchoskopie fragment under FRAGMENT_BRONCHOSKOPIE_TAG.
		updateDetail(iGewaehlterMenuepunkt);
	}

	/**
	 * Inflates only; attachToRoot is false because the framework adds the returned view to the
	 * container itself. All list setup is done in onResume so it is redone each time the fragment
	 * comes back and after each selection.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.befunde_endoskopie_menu, container,
				false);
		return view;
	}

	/**
	 * Rebuilds the adapter from fresh database counts, restores the saved scroll position and
	 * installs the scroll and click listeners. onItemClick also calls this method directly, so
	 * each selection creates a new adapter and new listener objects instead of updating the old
	 * ones.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// lv1 is read inside the anonymous listeners below, so it has to stay effectively final.
		ListView lv1 = (ListView) view
				.findViewById(R.id.lv_befunde_endoskopie_menu);

		// GetMenueArray runs one database query per row, on the same thread as this onResume, each
		// time the list is rebuilt.
		ArrayList<BefundeEndoskopieArray> menue = GetMenueArray();

		// A new adapter each time makes the counts and the selected, unselected and rubrik
		// statuses match the data and the selection at this moment.
		lv1.setAdapter(new BefundeEndoskopieAdapter(getActivity(), menue));
		// Restores the first visible row and its pixel offset saved by the scroll listener, so
		// coming back to the menu or tapping a row keeps the list where it was; e.g. index 10 with
		// top -24 shows row 10 starting 24 pixels above the list's top edge.
		lv1.setSelectionFromTop(StartActivity.iBefundeEndoskopieIndex,
				StartActivity.iBefundeEndoskopieTop);
		lv1.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				StartActivity.iBefundeEndoskopieIndex = lv1
						.getFirstVisiblePosition();
				// getChildAt(0) is the first visible child, whose top is zero or negative when it
				// is partly scrolled off. An empty list has no child, so the offset falls back to
				// 0.
				View v = lv1.getChildAt(0);
				StartActivity.iBefundeEndoskopieTop = (v == null) ? 0 : v
						.getTop();
			}

			// Left empty; all position bookkeeping happens in onScrollStateChanged.
			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
			}
		});

		// myItemInt is the tapped list position. The same number is the case value in updateDetail
		// and the index that GetMenueArray compares to mark the selected row.
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> myAdapter, View myView,
					int myItemInt, long myLng) {

				// Taps do nothing while StartActivity.bNeuenPatientenErstellen is true and on the
				// three header rows, so neither the stored selection nor the detail pane changes
				// then.
				if (StartActivity.bNeuenPatientenErstellen == false
						&& myItemInt != RUBRIK_MAGENDARMTRAKT
						&& myItemInt != RUBRIK_ATMUNGSSYSTEM
						&& myItemInt != RUBRIK_SONSTIGES) {

					// The position goes to three places: the ...OLD field in StartActivity, the
					// static field GetMenueArray reads to highlight the row, and the StartActivity
					// field onCreate reads to restore the selection. They are set before
					// updateDetail and onResume because onResume rebuilds the rows from
					// iGewaehlterMenuepunkt.
					StartActivity.iMenuepunktBefundeEndoskopieMenuOLD = myItemInt;
					iGewaehlterMenuepunkt = myItemInt;
					StartActivity.iMenuepunktBefundeEndoskopieMenu = myItemInt;

					// Swaps the detail fragment for the tapped position and passes that position
					// on to the host.
					updateDetail(myItemInt);
					// Re-runs the whole list setup so the new row is highlighted. The scroll
					// position restored there is the one saved at the last scroll-state change, so
					// the list does not jump.
					onResume();
				}
			}
		});
	}

	/**
	 * Factory with an empty arguments Bundle; nothing in this class reads the arguments.
	 */
	public static FragmentBefundeEndoskopieMenu newInstance() {
		FragmentBefundeEndoskopieMenu f = new FragmentBefundeEndoskopieMenu();
		Bundle args = new Bundle();
		f.setArguments(args);
		return f;
	}

	/**
	 * Requires the host activity to implement OnItemSelectedListener and fails with
	 * ClassCastException otherwise. This makes a wrong host fail here, before onCreate reaches
	 * updateDetail and its listener call.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof OnItemSelectedListener) {
			listener = (OnItemSelectedListener) activity;
		} else {
			throw new ClassCastException(activity.toString()
					+ " muss Listener implementieren.");
		}
	}

	/**
	 * Callback to the host activity. index is the menu position given to updateDetail; for a
	 * header position or one with no case, it arrives without any fragment change.
	 */
	public interface OnItemSelectedListener {
		public void onFragmentBefundeEndoskopieMenuItemSelectedListener(
				int index);
	}

	/**
	 * Maps a menu position to one detail fragment. Each case builds a single transaction that
	 * removes every fragment found under any of the 23 tags, adds a new instance of that
	 * position's detail fragment to R.id.fl_befunde_endoskopie_details under its own tag, and
	 * commits. Positions without a case (0, 8, 13 and anything above 25) leave the fragment
	 * manager untouched. In every case the listener is then called with the position. The
	 * parameter shadows the static field of the same name, and this method does not write that
	 * field.
	 */
	public void updateDetail(int iGewaehlterMenuepunkt) {

		// Cases follow list positions, not typ_id1 values: positions 1 to 7 match typ 1 to 7,
		// while positions 9 to 12 and 14 to 25 are offset by the headers in the way GetMenueArray
		// computes.
		switch (iGewaehlterMenuepunkt) {
		// Position 1, the first row under the header at 0 and the default selection; its records
		// are counted with typ_id1 1. onCreate opens this case when StartActivity holds no
		// selection yet.
		case 1:
			// getFragmentManager returns the manager this menu fragment itself belongs to, so the
			// detail fragments are its siblings rather than child fragments, and the container id
			// is looked up in the activity's views.
			FragmentManager fragmentManager = getFragmentManager();
			// Collecting all removals and the add in one transaction applies them together when it
			// runs, so no state is committed in which the container has been emptied but nothing
			// new added.
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();

			// Each of these 23 checks queues a removal only when a fragment is registered under
			// that tag; tags with nothing attached are skipped. The list includes the OEGD tag
			// itself, so any earlier detail is cleared no matter which position showed it.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OEGD_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OEGD_TAG));
			// After the activity is recreated the framework restores previously added fragments
			// under their tags, so these checks also catch a restored detail and remove it before
			// the new one is added.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ERCP_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ERCP_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KAPSEL_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KAPSEL_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_PEG_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_PEG_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG));

			// Both branches add a new OEGD instance under FRAGMENT_OEGD_TAG. Re-selecting position
			// 1 therefore replaces the OEGD fragment on screen with a fresh one instead of keeping
			// the old instance.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OEGD_TAG) != null) {
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OEGD_TAG));
				// R.id.fl_befunde_endoskopie_details must exist in the activity's view hierarchy
				// when the transaction executes; if it does not, the framework throws
				// IllegalArgumentException for the missing view.
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieOEGD.newInstance(),
						FRAGMENT_OEGD_TAG);
			} else {
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieOEGD.newInstance(),
						FRAGMENT_OEGD_TAG);
			}

			// commit only schedules the transaction to run later on the main thread, and it throws
			// IllegalStateException if the activity has already saved its instance state.
			fragmentTransaction.commit();
			// Without this break, execution would fall into case 2 and commit a second transaction
			// that shows ERCP instead.
			break;
		// Position 2, counted with typ_id1 2. It repeats the clear-then-add pattern of case 1 and
		// differs only in fragment class and tag, so any change to that pattern has to be made in
		// all 23 cases.
		case 2: /* ERCP */
			// Each case starts its own transaction; a FragmentTransaction can be committed only
			// once, so one left over from an earlier call could not be reused.
			fragmentManager = getFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();

			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OEGD_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OEGD_TAG));
			// The ERCP tag is cleared like all others even though ERCP is added back below, so an
			// ERCP fragment shown before is dropped rather than left beside the new one.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ERCP_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ERCP_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KAPSEL_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KAPSEL_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_PEG_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_PEG_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG));

			// findFragmentByTag sees the manager's state before this transaction runs. The removal
			// queued above has not taken effect yet, so this test is still true when an ERCP
			// fragment was showing.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ERCP_TAG) != null) {
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ERCP_TAG));
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieERCP.newInstance(),
						FRAGMENT_ERCP_TAG);
			} else {
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieERCP.newInstance(),
						FRAGMENT_ERCP_TAG);
			}

			// Because commit only schedules the work, the swap has not happened yet when the
			// listener call after the switch runs; the host learns the new position before the new
			// fragment is attached.
			fragmentTransaction.commit();
			break;
		// Position 3, counted with typ_id1 3. Coming here from position 2: the ERCP check queues
		// that fragment's removal, the Cholangioskopie test below is false, and the else branch
		// adds the new fragment, so the transaction holds one remove and one add.
		case 3: /* Cholangioskopie */
			fragmentManager = getFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();

			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OEGD_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OEGD_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ERCP_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ERCP_TAG));
			// Removing the Cholangioskopie tag here covers a re-selection of position 3 as well as
			// a fragment the framework restored under this tag.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KAPSEL_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KAPSEL_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_PEG_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_PEG_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG));

			// True only when a Cholangioskopie fragment is already registered, that is on a
			// re-selection of position 3 or after a restore; a switch from any other row takes the
			// else branch.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG) != null) {
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG));
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieCholangioskopie.newInstance(),
						FRAGMENT_CHOLANGIOSKOPIE_TAG);
			} else {
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieCholangioskopie.newInstance(),
						FRAGMENT_CHOLANGIOSKOPIE_TAG);
			}

			// The tag given with the add is what lets the next updateDetail call, whichever case
			// it takes, find this fragment and remove it.
			fragmentTransaction.commit();
			break;
		// Position 4, counted with typ_id1 4. This case registers the Enteroskopie fragment under
		// FRAGMENT_KAPSEL_TAG, so in every case the KAPSEL check is the one that clears it.
		case 4: /* Enteroskopie */
			fragmentManager = getFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();

			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OEGD_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OEGD_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ERCP_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ERCP_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG));
			// Here the KAPSEL check also catches an earlier Enteroskopie fragment, because case 4
			// adds that fragment under this tag.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KAPSEL_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KAPSEL_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_PEG_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_PEG_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG));

			// Tests the KAPSEL tag, the same tag the add uses, so re-selecting position 4 finds
			// and replaces its own earlier fragment.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KAPSEL_TAG) != null) {
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KAPSEL_TAG));
				// With a tag other than FRAGMENT_KAPSEL_TAG here, no removal check in any case
				// would find this fragment, and it would stay in the container under the next
				// detail.
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieEnteroskopie.newInstance(),
						FRAGMENT_KAPSEL_TAG);
			} else {
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieEnteroskopie.newInstance(),
						FRAGMENT_KAPSEL_TAG);
			}

			// Commits the single transaction built for position 4; the break below keeps case 5
			// from also running.
			fragmentTransaction.commit();
			break;
		// Position 5, counted with typ_id1 5. A stored selection of 5 in StartActivity reopens
		// this case directly from onCreate, without any tap.
		case 5: /* Koloskopie */
			fragmentManager = getFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();

			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OEGD_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OEGD_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ERCP_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ERCP_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KAPSEL_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KAPSEL_TAG));
			// Clears an earlier Koloskopie fragment too, so the container ends up with a new
			// instance of it rather than two.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_PEG_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_PEG_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG));

			// True when Koloskopie was the detail shown before. The old instance is then dropped
			// and a new one from newInstance() is added, which starts with none of the old
			// instance's state.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG) != null) {
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG));
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieKoloskopie.newInstance(),
						FRAGMENT_KOLOSKOPIE_TAG);
			} else {
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieKoloskopie.newInstance(),
						FRAGMENT_KOLOSKOPIE_TAG);
			}

			// The listener call after the switch runs once for position 5, after this commit has
			// been scheduled.
			fragmentTransaction.commit();
			break;
		// Position 6, counted with typ_id1 6; the transaction below has the same shape as in every
		// other case.
		case 6: /* Rektoskopie */
			fragmentManager = getFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();

			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OEGD_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OEGD_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ERCP_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ERCP_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KAPSEL_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KAPSEL_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_PEG_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_PEG_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG));

			// Worked trace: if position 3 was shown before, the check above queued removal of the
			// Cholangioskopie fragment, this test is false and only the else branch runs, so the
			// transaction is one remove and one add of the Rektoskopie fragment.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG) != null) {
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG));
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieRektoskopie.newInstance(),
						FRAGMENT_REKTOSKOPIE_TAG);
			} else {
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieRektoskopie.newInstance(),
						FRAGMENT_REKTOSKOPIE_TAG);
			}

			// If the activity state is already saved when this runs, commit throws and the detail
			// pane keeps its previous fragment.
			fragmentTransaction.commit();
			break;
		// Position 7 is the last row before the header at 8; its records are counted with typ_id1
		// 7, the last typ that equals its position.
		case 7: /* PEG */
			fragmentManager = getFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();

			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OEGD_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OEGD_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ERCP_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ERCP_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KAPSEL_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KAPSEL_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG));
			// The PEG tag is cleared along with all the others before PEG is added again, like the
			// own-tag check in every case.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_PEG_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_PEG_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG));

			// A registered PEG fragment exists here only if position 7 is being re-selected or the
			// framework restored one; either way a fresh instance ends up in the container.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_PEG_TAG) != null) {
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_PEG_TAG));
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopiePEG.newInstance(),
						FRAGMENT_PEG_TAG);
			} else {
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopiePEG.newInstance(),
						FRAGMENT_PEG_TAG);
			}

			// Commits the PEG swap. The break below matters because the next label is case 9:
			// there is no case 8 between them.
			fragmentTransaction.commit();
			break;
		// Position 9 comes after the RUBRIK_ATMUNGSSYSTEM header at 8, so its count uses typ_id1
		// 8. There is no case 8 because that position is the header, whose taps onItemClick
		// ignores.
		case 9: /* Bronchoskopie */
			fragmentManager = getFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();

			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OEGD_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OEGD_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ERCP_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ERCP_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KAPSEL_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KAPSEL_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_PEG_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_PEG_TAG));
			// The check for Bronchoskopie's own tag lets a re-selection of position 9 replace the
			// shown instance.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG));

			// When this test is true, the existing Bronchoskopie fragment is dropped and a newly
			// created one takes its place under the same tag.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG) != null) {
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG));
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieBronchoskopie.newInstance(),
						FRAGMENT_BRONCHOSKOPIE_TAG);
			} else {
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieBronchoskopie.newInstance(),
						FRAGMENT_BRONCHOSKOPIE_TAG);
			}

			// One commit per case; updateDetail never commits more than one transaction per call,
			// because every case ends in break.
			fragmentTransaction.commit();
			break;
		// Position 10, counted with typ_id1 9 because of the header at 8; e.g. a patient with two
		// such records sees this row's title followed by " (2)".
		case 10: /* Laryngoskopie */
			fragmentManager = getFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();

			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OEGD_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OEGD_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ERCP_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ERCP_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KAPSEL_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KAPSEL_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_PEG_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_PEG_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG));
			// Clearing the Laryngoskopie tag here is what lets the add below reuse the same tag
			// without leaving an older instance behind.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG));

			// Worked trace for re-selecting position 10 while Laryngoskopie is shown: the check
			// above queued its removal, this test is true because that removal has not run yet,
			// and the if branch adds a fresh Laryngoskopie fragment.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG) != null) {
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG));
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieLaryngoskopie.newInstance(),
						FRAGMENT_LARYNGOSKOPIE_TAG);
			} else {
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieLaryngoskopie.newInstance(),
						FRAGMENT_LARYNGOSKOPIE_TAG);
			}

			// Scheduled here; the swap becomes visible only after the main thread runs the pending
			// transaction.
			fragmentTransaction.commit();
			break;
		// Position 11, counted with typ_id1 10; a stored value of 11 reopens this case from
		// onCreate.
		case 11: /* Sinuskopie */
			fragmentManager = getFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();

			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OEGD_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OEGD_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ERCP_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ERCP_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KAPSEL_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KAPSEL_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_PEG_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_PEG_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG));
			// Removes the Sinuskopie fragment itself if one is registered, in the same order of
			// checks as every other case.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG));

			// True only on re-selection or after a restore; with the Sinuskopie fragment not
			// registered, the else branch simply adds a new one.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG) != null) {
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG));
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieSinuskopie.newInstance(),
						FRAGMENT_SINUSKOPIE_TAG);
			} else {
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieSinuskopie.newInstance(),
						FRAGMENT_SINUSKOPIE_TAG);
			}

			// Like every case, this commits exactly one transaction before the break hands control
			// to the listener call.
			fragmentTransaction.commit();
			break;
		// Position 12 is the last row before the header at 13 and is counted with typ_id1 11.
		case 12: /* Somnoendoskopie */
			fragmentManager = getFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();

			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OEGD_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OEGD_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ERCP_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ERCP_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KAPSEL_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KAPSEL_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_PEG_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_PEG_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG));
			// Part of the full sweep over all 23 tags; without the Somnoendoskopie check, a
			// re-selection of position 12 would add a second fragment under the same tag.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG));

			// Whichever branch runs, the transaction ends with one Somnoendoskopie fragment added
			// under its tag.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG) != null) {
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG));
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieSomnoendoskopie.newInstance(),
						FRAGMENT_SOMNOENDOSKOPIE_TAG);
			} else {
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieSomnoendoskopie.newInstance(),
						FRAGMENT_SOMNOENDOSKOPIE_TAG);
			}

			// Commits the swap for position 12. The next label is case 14, since position 13 is
			// the RUBRIK_SONSTIGES header.
			fragmentTransaction.commit();
			// Without this break, position 12 would fall through into case 14 and commit a second
			// transaction showing Arthroskopie.
			break;
		// Position 14 is the first row after the second header; both shifts in GetMenueArray
		// apply, so it is counted with typ_id1 14 - 1 - 1 = 12. There is no case 13, because
		// position 13 is the header.
		case 14: /* Arthroskopie */
			fragmentManager = getFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();

			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OEGD_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OEGD_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ERCP_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ERCP_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KAPSEL_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KAPSEL_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_PEG_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_PEG_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG));
			// Clears an Arthroskopie fragment left from a re-selection or a restore before the new
			// one is added.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG));

			// A switch from any other row makes this test false, so only the else branch's add
			// runs.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG) != null) {
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG));
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieArthroskopie.newInstance(),
						FRAGMENT_ARTHROSKOPIE_TAG);
			} else {
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieArthroskopie.newInstance(),
						FRAGMENT_ARTHROSKOPIE_TAG);
			}

			// Once this transaction has run, the Arthroskopie fragment is the one the next call
			// finds under FRAGMENT_ARTHROSKOPIE_TAG.
			fragmentTransaction.commit();
			break;
		// Position 15, counted with typ_id1 13. Coming here from position 14: the Arthroskopie
		// check queues its removal, this case's test is false, and the Cystoskopie fragment is
		// added by the else branch.
		case 15: /* Cystoskopie */
			fragmentManager = getFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();

			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OEGD_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OEGD_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ERCP_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ERCP_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KAPSEL_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KAPSEL_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_PEG_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_PEG_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG));
			// The Cystoskopie check is needed so that selecting position 15 twice leaves one
			// instance in the container instead of two.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG));

			// The test reads the committed state, so it reflects what was shown before this call
			// and not the removals queued above.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG) != null) {
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG));
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieCystoskopie.newInstance(),
						FRAGMENT_CYSTOSKOPIE_TAG);
			} else {
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieCystoskopie.newInstance(),
						FRAGMENT_CYSTOSKOPIE_TAG);
			}

			// Commits the Cystoskopie swap; the listener call after the switch then reports
			// position 15.
			fragmentTransaction.commit();
			break;
		// Position 16, counted with typ_id1 14; a stored selection of 16 restores this detail when
		// the menu is recreated.
		case 16: /* Duktoskopie */
			fragmentManager = getFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();

			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OEGD_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OEGD_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ERCP_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ERCP_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KAPSEL_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KAPSEL_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_PEG_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_PEG_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG));
			// Removes an existing Duktoskopie fragment, so a re-selection ends with a newly
			// created one.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG));

			// Re-selecting position 16 takes this branch; any other previous selection takes the
			// else branch.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG) != null) {
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG));
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieDuktoskopie.newInstance(),
						FRAGMENT_DUKTOSKOPIE_TAG);
			} else {
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieDuktoskopie.newInstance(),
						FRAGMENT_DUKTOSKOPIE_TAG);
			}

			// Only this one transaction is committed for position 16.
			fragmentTransaction.commit();
			break;
		// Position 17, counted with typ_id1 15; e.g. a patient with one such record sees this
		// row's title followed by " (1)".
		case 17: /* Kolposkopie */
			fragmentManager = getFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();

			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OEGD_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OEGD_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ERCP_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ERCP_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KAPSEL_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KAPSEL_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_PEG_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_PEG_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG));
			// The sweep includes the Kolposkopie tag itself, which keeps one fragment per tag in
			// the manager.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG));

			// True when a Kolposkopie fragment is registered; the new instance replaces it, since
			// both branches add one.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG) != null) {
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG));
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieKolposkopie.newInstance(),
						FRAGMENT_KOLPOSKOPIE_TAG);
			} else {
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieKolposkopie.newInstance(),
						FRAGMENT_KOLPOSKOPIE_TAG);
			}

			// Scheduled like every other case; until it runs, findFragmentByTag still returns the
			// fragments that were shown before.
			fragmentTransaction.commit();
			break;
		// Position 18, counted with typ_id1 16. Coming here from position 1: the OEGD check queues
		// that removal and the else branch adds the Laparoskopie fragment.
		case 18: /* Laparoskopie */
			fragmentManager = getFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();

			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OEGD_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OEGD_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ERCP_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ERCP_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KAPSEL_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KAPSEL_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_PEG_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_PEG_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG));
			// Catches a Laparoskopie fragment from a re-selection of position 18 or from a
			// restore.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG));

			// Reads the state before the transaction, so a Laparoskopie fragment shown right now
			// makes this test true.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG) != null) {
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG));
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieLaparoskopie.newInstance(),
						FRAGMENT_LAPAROSKOPIE_TAG);
			} else {
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieLaparoskopie.newInstance(),
						FRAGMENT_LAPAROSKOPIE_TAG);
			}

			// Commits the Laparoskopie swap for position 18.
			fragmentTransaction.commit();
			break;
		// Position 19, counted with typ_id1 17; this case follows the same clear-then-add pattern.
		case 19: /* Mediastinoskopie */
			fragmentManager = getFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();

			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OEGD_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OEGD_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ERCP_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ERCP_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KAPSEL_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KAPSEL_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_PEG_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_PEG_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG));
			// Own-tag check for Mediastinoskopie, so the add below does not end up next to an
			// older instance.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG));

			// Both branches add FragmentBefundeEndoskopieMediastinoskopie under its tag; only the
			// if branch runs when such a fragment is already registered.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG) != null) {
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG));
				fragmentTransaction
						.add(R.id.fl_befunde_endoskopie_details,
								FragmentBefundeEndoskopieMediastinoskopie
										.newInstance(),
								FRAGMENT_MEDIASTINOSKOPIE_TAG);
			} else {
				fragmentTransaction
						.add(R.id.fl_befunde_endoskopie_details,
								FragmentBefundeEndoskopieMediastinoskopie
										.newInstance(),
								FRAGMENT_MEDIASTINOSKOPIE_TAG);
			}

			// Commits the transaction for position 19.
			fragmentTransaction.commit();
			break;
		// Position 20, counted with typ_id1 18; a stored 20 reopens this detail from onCreate.
		case 20: /* Ophthalmoskopie */
			fragmentManager = getFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();

			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OEGD_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OEGD_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ERCP_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ERCP_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KAPSEL_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KAPSEL_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_PEG_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_PEG_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG));
			// Clears the Ophthalmoskopie tag together with all the others so the add below leaves
			// one instance in place.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG));

			// A true result here means position 20 was already showing or a fragment was restored
			// under this tag.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG) != null) {
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG));
				fragmentTransaction
						.add(R.id.fl_befunde_endoskopie_details,
								FragmentBefundeEndoskopieOphthalmoskopie
										.newInstance(),
								FRAGMENT_OPHTHALMOSKOPIE_TAG);
			} else {
				fragmentTransaction
						.add(R.id.fl_befunde_endoskopie_details,
								FragmentBefundeEndoskopieOphthalmoskopie
										.newInstance(),
								FRAGMENT_OPHTHALMOSKOPIE_TAG);
			}

			// Commits the swap for position 20; the listener call after the switch reports 20.
			fragmentTransaction.commit();
			break;
		// Position 21, counted with typ_id1 19. Coming here from position 9: the Bronchoskopie
		// check queues its removal and the else branch adds the Otoskopie fragment.
		case 21: /* Otoskopie */
			fragmentManager = getFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();

			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OEGD_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OEGD_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ERCP_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ERCP_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KAPSEL_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KAPSEL_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_PEG_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_PEG_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG));
			// Removing an existing Otoskopie fragment keeps the tag unique in the manager after
			// the add below.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG));

			// True only on a re-selection of position 21 or after a restore.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG) != null) {
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG));
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieOtoskopie.newInstance(),
						FRAGMENT_OTOSKOPIE_TAG);
			} else {
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieOtoskopie.newInstance(),
						FRAGMENT_OTOSKOPIE_TAG);
			}

			// Commits the Otoskopie swap.
			fragmentTransaction.commit();
			break;
		// Position 22, counted with typ_id1 20; this case clears all 23 tags and adds the
		// Rhinoskopie fragment.
		case 22: /* Rhinoskopie */
			fragmentManager = getFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();

			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OEGD_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OEGD_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ERCP_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ERCP_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KAPSEL_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KAPSEL_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_PEG_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_PEG_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG));
			// Catches an earlier Rhinoskopie fragment so the new one replaces it instead of
			// joining it.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG));

			// Whether or not a Rhinoskopie fragment is registered, the container ends up with a
			// newly created one under this tag.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG) != null) {
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG));
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieRhinoskopie.newInstance(),
						FRAGMENT_RHINOSKOPIE_TAG);
			} else {
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieRhinoskopie.newInstance(),
						FRAGMENT_RHINOSKOPIE_TAG);
			}

			// Commits the transaction for position 22.
			fragmentTransaction.commit();
			break;
		// Position 23, counted with typ_id1 21. This is a selectable row with its own detail
		// fragment, unlike the header RUBRIK_SONSTIGES at position 13, which has no case.
		case 23: /* Sonstiges */
			fragmentManager = getFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();

			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OEGD_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OEGD_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ERCP_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ERCP_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KAPSEL_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KAPSEL_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_PEG_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_PEG_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG));
			// The FRAGMENT_SONSTIGES_TAG check belongs to this detail row, not to the header at
			// position 13.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG));

			// True when the Sonstiges detail is shown already; a fresh instance replaces it either
			// way.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieSonstiges.newInstance(),
						FRAGMENT_SONSTIGES_TAG);
			} else {
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieSonstiges.newInstance(),
						FRAGMENT_SONSTIGES_TAG);
			}

			// Commits the Sonstiges swap for position 23.
			fragmentTransaction.commit();
			break;
		// Position 24, counted with typ_id1 22; a stored 24 reopens this detail when the menu is
		// recreated.
		case 24: /* Thorakoskopie */
			fragmentManager = getFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();

			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OEGD_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OEGD_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ERCP_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ERCP_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KAPSEL_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KAPSEL_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_PEG_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_PEG_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			// Own-tag check for Thorakoskopie, needed for a re-selection of position 24 to replace
			// rather than stack.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG));

			// The else branch runs after a switch from any other row; the if branch runs when
			// position 24 is selected again.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG) != null) {
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG));
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieThorakoskopie.newInstance(),
						FRAGMENT_THORAKOSKOPIE_TAG);
			} else {
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieThorakoskopie.newInstance(),
						FRAGMENT_THORAKOSKOPIE_TAG);
			}

			// Commits the transaction for position 24.
			fragmentTransaction.commit();
			break;
		// Position 25 is the last case and is counted with typ_id1 23, the highest typ
		// GetMenueArray derives for this list.
		case 25: /* Ureteroskopie */
			fragmentManager = getFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();

			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OEGD_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OEGD_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ERCP_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ERCP_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CHOLANGIOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KAPSEL_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KAPSEL_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_REKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_PEG_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_PEG_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_BRONCHOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LARYNGOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SINUSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SOMNOENDOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_ARTHROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_CYSTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_DUKTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_KOLPOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_LAPAROSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_MEDIASTINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OPHTHALMOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_OTOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_RHINOSKOPIE_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_THORAKOSKOPIE_TAG));
			// Clears an existing Ureteroskopie fragment before the add below.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG) != null)
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG));

			// True on a re-selection of position 25 or after the framework restored a fragment
			// under this tag.
			if (fragmentManager
					.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG) != null) {
				fragmentTransaction.remove(fragmentManager
						.findFragmentByTag(FRAGMENT_URETEROSKOPIE_TAG));
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieUreteroskopie.newInstance(),
						FRAGMENT_URETEROSKOPIE_TAG);
			} else {
				fragmentTransaction.add(R.id.fl_befunde_endoskopie_details,
						FragmentBefundeEndoskopieUreteroskopie.newInstance(),
						FRAGMENT_URETEROSKOPIE_TAG);
			}

			// Commits the Ureteroskopie swap.
			fragmentTransaction.commit();
			// A position above 25 matches no case, so no transaction is built and only the
			// listener call below runs.
			break;
		}

		// Runs after the switch for every input, header positions and values without a case
		// included, so the host is told the position even when the detail pane did not change. It
		// passes the parameter, not the static field; in the calls from onCreate and onItemClick
		// both hold the same value.
		listener.onFragmentBefundeEndoskopieMenuItemSelectedListener(iGewaehlterMenuepunkt);
	}

	/**
	 * Builds one row per string in R.array.array_befunde_endoskopie_menu, in array order, so list
	 * position i is array index i. For each row it counts the current patient's befunde_endoskopie
	 * records of the matching typ and appends that count in parentheses when there is at least one
	 * and the row is not a header. It also sets the status the adapter uses: rubrik for headers,
	 * selected for the stored position, unselected otherwise.
	 */
	private ArrayList<BefundeEndoskopieArray> GetMenueArray() {

		ArrayList<BefundeEndoskopieArray> menue = new ArrayList<BefundeEndoskopieArray>();

		// The order of this array defines the positions that the RUBRIK constants and the cases of
		// updateDetail refer to; reordering it requires changing both.
		String[] mMenueArray = getResources().getStringArray(
				R.array.array_befunde_endoskopie_menu);

		for (int i = 0; i < mMenueArray.length; i++) {

			BefundeEndoskopieArray bea = new BefundeEndoskopieArray();
			String strHelper = mMenueArray[i];

			// Turns a list position into the stored typ_id1 by skipping the header rows: i = 7
			// stays 7, i = 9 becomes 8, i = 13 becomes 12, i = 14 becomes 12 after both
			// subtractions, and i = 25 becomes 23.
			int iHelper = i;

			// Applies to every row after the header at 8, including the header at 13 itself.
			if (i > 8)
				iHelper -= 1;

			// A second shift, independent of the first, for rows after the header at 13; for i =
			// 14 both conditions hold, giving 14 - 1 - 1 = 12.
			if (i > 13)
				iHelper -= 1;

			// Runs a DISTINCT query on befunde_endoskopie filtered by StartActivity.lID_Patient
			// and the derived typ, with both passed as bound arguments rather than joined into the
			// SQL text. Only the number of rows returned is used; the selected columns are not
			// read. Header rows are queried too, with typ 0, 8 and 12, but their counts are thrown
			// away below.
			Cursor c = StartActivity.dbConn
					.query(true,
							"befunde_endoskopie",
							new String[] { "_id", "pat_id", "typ_id1",
									"typ_id2", }, "pat_id = ?"
									+ " AND " + "typ_id1 = ?",
							new String[] {
									Long.toString(StartActivity.lID_Patient),
									Integer.toString(iHelper) }, null, null,
							null,
							null);

			// moveToFirst is false on an empty result, so a row with no records keeps its plain
			// title; e.g. three matching records turn the title into the title followed by " (3)".
			if (c.moveToFirst() && !(i == RUBRIK_MAGENDARMTRAKT)
					&& !(i == RUBRIK_ATMUNGSSYSTEM)
					&& !(i == RUBRIK_SONSTIGES)) {

				strHelper += " (" + c.getCount() + ")";
			}
			// The cursor is closed on every pass through the loop, whether or not a count was
			// appended, before the next query opens a new one.
			c.close();
			bea.setTitel(strHelper);

			// Compares the list position, not the derived typ, with the stored selection; e.g. a
			// stored 14 marks the row at position 14 even though its records use typ 12.
			if (iGewaehlterMenuepunkt == i)
				bea.setStatus("selected");
			else
				bea.setStatus("unselected");

			// Runs after the selected check, so a header always ends up with the status rubrik,
			// even if the stored selection equals a header position.
			if (i == RUBRIK_MAGENDARMTRAKT || i == RUBRIK_ATMUNGSSYSTEM
					|| i == RUBRIK_SONSTIGES) {

				bea.setStatus("rubrik");
			}
			// Rows are appended in position order, which keeps the list index equal to the array
			// index.
			menue.add(bea);
		}
		return menue;
	}
}
