/*
 * Shows the main menu as a ListView whose titles come from the array_mainmenu string resource,
 * appends per-patient counts or a marker from database queries, and forwards taps to the hosting
 * activity. onResume rebuilds the whole adapter each time it runs, and updateDetail and the click
 * handler call it directly so that counts and the selected entry refresh. The patient id, database
 * connection, saved scroll position and a flag that blocks selection all live in static fields of
 * StartActivity. onAttach must succeed before updateDetail runs, because it sets the listener that
 * updateDetail calls.
 */
package com.example.patientenverwaltung;

import android.app.Activity;
import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import full.hirsmi.patientenverwaltung.R;

import java.util.ArrayList;

public class MenueFragment extends Fragment
{
	/**
	 * Set only in onAttach, which throws when the activity lacks the interface, so once the
	 * fragment is attached updateDetail can call it without a null check.
	 */
	private OnItemSelectedListener listener;
	/**
	 * Position of the selected entry, which GetHauptmenueArray compares with each index. It starts
	 * at 0, so the first entry is marked selected until a tap changes it. Each new fragment
	 * instance starts at 0 again.
	 */
	private int iGewaehlterMenuepunkt = 0;
	/**
	 * Kept from onCreateView because onResume looks up the ListView in it, so onResume, including
	 * the direct calls to it, requires onCreateView to have run first.
	 */
	private View view;

	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.main_menu, container, false);

		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// A new adapter with freshly queried titles replaces the old one on every resume, so the
		// counts reflect the database at that moment.
		final ListView lv1 = (ListView) view.findViewById(R.id.lv_menue);
		ArrayList<HauptMenueArray> menue = GetHauptmenueArray();
		lv1.setAdapter(new HauptMenueAdapter(this.getActivity(), menue));
		// Restores the scroll position saved by the scroll listener below, so rebuilding the
		// adapter does not jump back to the top.
		lv1.setSelectionFromTop(StartActivity.iMainIndex, StartActivity.iMainTop);
		lv1.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				// save index and top position
				StartActivity.iMainIndex = lv1.getFirstVisiblePosition();
				View v = lv1.getChildAt(0);
				// The first child's top offset lets setSelectionFromTop restore a partly scrolled
				// row. With no visible child it falls back to 0.
				StartActivity.iMainTop = (v == null) ? 0 : v.getTop();
			}

			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3)
			{ }
		});

		lv1.setOnItemClickListener((parent, itemView, position, id) -> {
			// Taps do nothing while StartActivity.bNeuenPatientenErstellen is true.
			if (!StartActivity.bNeuenPatientenErstellen)
			{
				// The position is also kept in the static StartActivity.iMainMenuOLD, where it is
				// available beyond this fragment instance.
				StartActivity.iMainMenuOLD = position;
				iGewaehlterMenuepunkt = position;
				updateDetail(position);
				onResume();
			}
		});
	}

	public static MenueFragment newInstance()
	{
		// The arguments bundle is empty; it only attaches an argument set to the new fragment.
		Bundle args = new Bundle();
		MenueFragment fragment = new MenueFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);

		if (activity instanceof OnItemSelectedListener)
		{
			listener = (OnItemSelectedListener) activity;
		}
		else
		{
			throw new ClassCastException(activity.toString() + " muss Listener implementieren.");
		}
	}

	public void updateDetail(int Menuepunkt)
	{
		// Notify the hosting activity about the selected menu entry
		listener.onMenueFragmentItemSelectedListener(Menuepunkt);

		// The field is updated after the listener call. onResume then rebuilds the list so that
		// the new entry gets the "selected" status.
		iGewaehlterMenuepunkt = Menuepunkt;
		onResume();
	}

	private ArrayList<HauptMenueArray> GetHauptmenueArray()
	{
		ArrayList<HauptMenueArray> menue = new ArrayList<>();
		// Counts are attached by array index (4 to 11), so reordering or inserting entries in
		// array_mainmenu moves them onto other titles. Indexes that a shorter array lacks are
		// never reached.
		String[] mMenueArray = getResources().getStringArray(R.array.array_mainmenu);
		for (int i = 0; i < mMenueArray.length; i++)
		{
			HauptMenueArray hma = new HauptMenueArray();
			hma.setTitel(mMenueArray[i]);
			// Declared inside the loop so each entry starts counting from zero.
			int iAnzahlBefunde = 0;

			if (i == 9)
			{				
				// Each count comes from a query with pat_id equal to StartActivity.lID_Patient.
				// moveToFirst is false on an empty result, which leaves the count at zero;
				// otherwise getCount gives the number of rows. A zero count keeps the plain title.
				Cursor c = StartActivity.dbConn.query(
						true, 
						"diagnosen", 
						new String[] { "_id", "pat_id" }, 
								"pat_id = ?", 
								new String[] { Long.toString(StartActivity.lID_Patient) }, 
								null, 
								null, 
								null, 
								null);
				if (c.moveToFirst()) iAnzahlBefunde = c.getCount();
				c.close();
				if (iAnzahlBefunde == 0)
				{
					hma.setTitel(mMenueArray[i]);
				}
				else
				{
					hma.setTitel(mMenueArray[i] + " (" + iAnzahlBefunde + ")");
				}
			}
			if (i == 10)
			{				
				int iAnzahlBefunde1 = 0;
				Cursor c = StartActivity.dbConn.query(
						true, 
						"medikamente", 
						new String[] { "_id", "pat_id" }, 
								"pat_id = ?", 
								new String[] { Long.toString(StartActivity.lID_Patient) }, 
								null, 
								null, 
								null, 
								null);
				// Only presence matters here: any row sets the flag to 1, and the title then gets
				// a single marker character instead of a number.
				if (c.moveToFirst()) iAnzahlBefunde1 = 1;
				c.close();
				if (iAnzahlBefunde1 == 0)
				{
					hma.setTitel(mMenueArray[i]);
				}
				else
				{
					hma.setTitel(mMenueArray[i] + " (" + (char)0x2714 + ")");
				}
			}

			if (i == 6)
			{
				Cursor c = StartActivity.dbConn.query(
						true, 
						"befunde", 
						new String[] { "_id", "pat_id" }, 
								"pat_id = ?", 
								new String[] { Long.toString(StartActivity.lID_Patient) }, 
								null, 
								null, 
								null, 
								null);
				// Entry 6 adds up rows from six befunde tables. For example, 2 rows in befunde and
				// 1 in befunde_radiologie, with none elsewhere, give the title suffix " (3)".
				if (c.moveToFirst()) iAnzahlBefunde += c.getCount();
				c.close();
				c = StartActivity.dbConn.query(
						true, 
						"befunde_endoskopie", 
						new String[] { "_id", "pat_id" }, 
								"pat_id = ?", 
								new String[] { Long.toString(StartActivity.lID_Patient) }, 
								null, 
								null, 
								null, 
								null);
				if (c.moveToFirst()) iAnzahlBefunde += c.getCount();
				c.close();
				c = StartActivity.dbConn.query(
						true, 
						"befunde_radiologie", 
						new String[] { "_id", "pat_id" }, 
								"pat_id = ?", 
								new String[] { Long.toString(StartActivity.lID_Patient) }, 
								null, 
								null, 
								null, 
								null);
				if (c.moveToFirst()) iAnzahlBefunde += c.getCount();
				c.close();
				c = StartActivity.dbConn.query(
						true, 
						"befunde_nuklearmedizin", 
						new String[] { "_id", "pat_id" }, 
								"pat_id = ?", 
								new String[] { Long.toString(StartActivity.lID_Patient) }, 
								null, 
								null, 
								null, 
								null);
				if (c.moveToFirst()) iAnzahlBefunde += c.getCount();
				c.close();
				c = StartActivity.dbConn.query(
						true, 
						"befunde_konsile", 
						new String[] { "_id", "pat_id" }, 
								"pat_id = ?", 
								new String[] { Long.toString(StartActivity.lID_Patient) }, 
								null, 
								null, 
								null, 
								null);
				if (c.moveToFirst()) iAnzahlBefunde += c.getCount();
				c.close();
				c = StartActivity.dbConn.query(
						true, 
						"befunde_sonstiges", 
						new String[] { "_id", "pat_id" }, 
								"pat_id = ?", 
								new String[] { Long.toString(StartActivity.lID_Patient) }, 
								null, 
								null, 
								null, 
								null);
				if (c.moveToFirst()) iAnzahlBefunde += c.getCount();
				c.close();
				if (iAnzahlBefunde == 0)
				{
					hma.setTitel(mMenueArray[i]);
				}
				else
				{
					hma.setTitel(mMenueArray[i] + " (" + iAnzahlBefunde + ")");
				}
			}

			if (i == 7)
			{				
				Cursor c = StartActivity.dbConn.query(
						true, 
						"befunde_labor", 
						new String[] { "_id", "pat_id" }, 
								"pat_id = ?", 
								new String[] { Long.toString(StartActivity.lID_Patient) }, 
								null, 
								null, 
								null, 
								null);
				if (c.moveToFirst()) iAnzahlBefunde = c.getCount();
				c.close();
				if (iAnzahlBefunde == 0)
				{
					hma.setTitel(mMenueArray[i]);
				}
				else
				{
					hma.setTitel(mMenueArray[i] + " (" + iAnzahlBefunde + ")");
				}
			}

			if (i == 4)
			{				
				Cursor c = StartActivity.dbConn.query(
						true, 
						"vitalzeichen", 
						new String[] { "_id", "pat_id" }, 
								"pat_id = ?", 
								new String[] { Long.toString(StartActivity.lID_Patient) }, 
								null, 
								null, 
								null, 
								null);
				// Entry 4 sums four sources: vitalzeichen, pflegeprozesse, anamnese rows with
				// typ_id1 "14", and messwerte.
				if (c.moveToFirst()) iAnzahlBefunde += c.getCount();
				c.close();
				c = StartActivity.dbConn.query(
						true, 
						"pflegeprozesse", 
						new String[] { "_id", "pat_id" }, 
								"pat_id = ?", 
								new String[] { Long.toString(StartActivity.lID_Patient) }, 
								null, 
								null, 
								null, 
								null);
				if (c.moveToFirst()) iAnzahlBefunde += c.getCount();
				c.close();
				// Only anamnese rows with typ_id1 equal to "14" count here; entry 11 below uses
				// typ_id1 "13" and shows a marker instead of a number.
				c = StartActivity.dbConn.query(
						true, 
						"anamnese", 
						new String[] { "_id", "pat_id", "typ_id1" }, 
								"pat_id = ? AND typ_id1 = ?", 
								new String[] { Long.toString(StartActivity.lID_Patient), "14" }, 
								null, 
								null, 
								null, 
								null);
				if (c.moveToFirst()) iAnzahlBefunde += c.getCount();
				c.close();
				c = StartActivity.dbConn.query(
						true, 
						"messwerte", 
						new String[] { "_id", "pat_id" }, 
								"pat_id = ?", 
								new String[] { Long.toString(StartActivity.lID_Patient) }, 
								null, 
								null, 
								null, 
								null);
				if (c.moveToFirst()) iAnzahlBefunde += c.getCount();
				c.close();
				if (iAnzahlBefunde == 0)
				{
					hma.setTitel(mMenueArray[i]);
				}
				else
				{
					hma.setTitel(mMenueArray[i] + " (" + iAnzahlBefunde + ")");
				}
			}

			if (i == 5)
			{				
				Cursor c = StartActivity.dbConn.query(
						true, 
						"dokumentation", 
						new String[] { "_id", "pat_id" }, 
								"pat_id = ?", 
								new String[] { Long.toString(StartActivity.lID_Patient) }, 
								null, 
								null, 
								null, 
								null);
				if (c.moveToFirst()) iAnzahlBefunde = c.getCount();
				c.close();
				if (iAnzahlBefunde == 0)
				{
					hma.setTitel(mMenueArray[i]);
				}
				else
				{
					hma.setTitel(mMenueArray[i] + " (" + iAnzahlBefunde + ")");
				}
			}

			if (i == 8)
			{				
				Cursor c = StartActivity.dbConn.query(
						true, 
						"termine", 
						new String[] { "_id", "pat_id" }, 
								"pat_id = ?", 
								new String[] { Long.toString(StartActivity.lID_Patient) }, 
								null, 
								null, 
								null, 
								null);
				if (c.moveToFirst()) iAnzahlBefunde = c.getCount();
				c.close();
				if (iAnzahlBefunde == 0)
				{
					hma.setTitel(mMenueArray[i]);
				}
				else
				{
					hma.setTitel(mMenueArray[i] + " (" + iAnzahlBefunde + ")");
				}
			}

			if (i == 11)
			{
				int iAnzahlBefunde1 = 0;
				Cursor c = StartActivity.dbConn.query(
						true, 
						"anamnese", 
						new String[] { "_id", "pat_id", "typ_id1" }, 
								"pat_id = ? AND typ_id1 = ?", 
								new String[] { Long.toString(StartActivity.lID_Patient), "13" }, 
								null, 
								null, 
								null, 
								null);
				if (c.moveToFirst()) iAnzahlBefunde1 = c.getCount();
				c.close();
				if (iAnzahlBefunde1 == 0)
				{
					hma.setTitel(mMenueArray[i]);
				}
				else
				{
					hma.setTitel(mMenueArray[i] + " (" + (char)0x2714 + ")");
				}
			}

			// Only the entry whose index matches iGewaehlterMenuepunkt gets "selected"; the status
			// string is passed to HauptMenueAdapter with the entry.
			if (iGewaehlterMenuepunkt == i)
			{
				hma.setStatus("selected");
			}
			else
			{
				hma.setStatus("unselected");
			}

			menue.add(hma);
		}
		return menue;
	}

	/*
	 * Must be implemented by the hosting activity to receive menu selections.
	 */

	public interface OnItemSelectedListener
	{
		/**
		 * Receives the tapped list position, which is also the entry's index in array_mainmenu.
		 */
		public void onMenueFragmentItemSelectedListener(int Menuepunkt);
	}
}
