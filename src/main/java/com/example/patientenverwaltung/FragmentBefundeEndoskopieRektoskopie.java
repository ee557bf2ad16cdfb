/*
 * Shows, adds, edits, saves and deletes the rows of table befunde_endoskopie that belong to the
 * current patient and carry typ_id1 "6" and typ_id2 "0", each row being a text plus a time split
 * into day, zero-based month, year, hour and minute. onCreateView only binds the widgets, while
 * onResume rebuilds the whole screen: it loads the selected row, sets button states and colours,
 * fills the list and restores its scroll position. Every action in onClick, the list click and the
 * time dialog changes shared state and then calls onResume again to redraw. The selected row id,
 * the edited time and the list scroll position are static, so they are shared by all instances and
 * outlive a recreated fragment.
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

//--------------------------------------------------------------------------------------------------
public class FragmentBefundeEndoskopieRektoskopie extends Fragment implements View.OnClickListener
//--------------------------------------------------------------------------------------------------
{

	/**
	 * Callback that receives an item index passed on by updateDetail.
	 */
	public static interface OnItemSelectedListener
	{
		public void onFragmentBefundeEndoskopieRektoskopieItemSelectedListener(int item);
	}

	private OnItemSelectedListener listener;
	private View view;
	/**
	 * Time shown on the time button and written on save; static, so it is shared across instances
	 * and replaced by the add and delete actions.
	 */
	private static Calendar calZeitpunkt;
	private Button but01;
	private Button but02;
	private Button but03;
	private Button but04;
	private EditText et01;
	/**
	 * Id of the row being edited; 0 means a new, unsaved finding, and onResume enables the delete
	 * button only when it is not 0.
	 */
	private static long lID_Befund = 0;
	/**
	 * True only while the time dialog's take-over handler runs onResume, so that reloading the row
	 * does not overwrite the newly picked time.
	 */
	private boolean bZeitNeu = false;
	private Locale local;
	/**
	 * First visible list position and its pixel offset, saved by the scroll listener and restored
	 * with setSelectionFromTop in onResume.
	 */
	private static int top = 0;
	private static int index = 0;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	//----------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
	{
		// Only binds widgets here; their contents and states are all set in onResume, which also
		// runs after each action.
		view = inflater.inflate(R.layout.befunde_endoskopie_rektoskopie, container, false);

		but01 = view.findViewById(R.id.b_hinzufuegen);
		but01.setOnClickListener(this);
		but02 = view.findViewById(R.id.b_speichern);
		but02.setOnClickListener(this);
		but03 = view.findViewById(R.id.b_loeschen);
		but03.setOnClickListener(this);
		et01 = view.findViewById(R.id.et_befund);
		but04 = view.findViewById(R.id.b_zeitpunkt);
		but04.setOnClickListener(this);

		local = Locale.getDefault();

		// Starts at the current time; onResume overwrites it with the stored time once a row is
		// selected.
		calZeitpunkt = Calendar.getInstance(local);

		return view;
	}

	//----------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------

	@Override
	public void onResume()
	{
		super.onResume();

		//----- alle Buttons und Anzeigefelder sperren bzw. auf Normal setzen -----

		but01.setClickable(false);
		// White text on a white background makes the button look blank while it is not clickable;
		// it gets its colours back below only when a patient is set.
		but01.setBackgroundColor(Color.rgb(255, 255, 255));
		but01.setTextColor(Color.rgb(255, 255, 255));

		but02.setClickable(false);
		but02.setBackgroundColor(Color.rgb(255, 255, 255));
		but02.setTextColor(Color.rgb(255, 255, 255));

		but03.setClickable(false);
		but03.setBackgroundColor(Color.rgb(255, 255, 255));
		but03.setTextColor(Color.rgb(255, 255, 255));

		et01.setEnabled(false);

		but04.setEnabled(false);

		et01.setText("");

		if (lID_Befund != 0)
		{
			// Filtering on pat_id as well as _id means a selected id that belongs to another
			// patient finds no row.
			Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[]{"_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id"},
			"_id = ? AND pat_id = ?", new String[]{Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)}, null, null, null, null);

			//----- Daten abholen -----

			if (c.moveToFirst())
			{
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());

				if (bZeitNeu == false)
				{
					// The cursor columns are _id, text1, data1..data5, pat_id, so this passes
					// year=data3, month=data2, day=data1, hour=data4, minute=data5; e.g. data1 5,
					// data2 2, data4 9, data5 7 gives day 5 of the third month at 9:07.
					calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
				}
				bZeitNeu = false;
			}
			else
			{
				// No matching row, for example after a patient change or a delete, so the screen
				// falls back to a new finding.
				lID_Befund = 0;
			}
			c.close();
		}

		//----- Zeitpunktaktualisieren -----

		if (calZeitpunkt.get(Calendar.MINUTE) > 9)
		{
			// Month is stored zero-based and shown plus 1; minutes below 10 get a leading zero in
			// the else branch, so minute 7 prints as "9:07" and not "9:7".
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) +
			" / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + calZeitpunkt.get(Calendar.MINUTE));
		}
		else
		{
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) +
			" / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + calZeitpunkt.get(Calendar.MINUTE));
		}

		//----- Buttons und Felder entsprechend der Daten ansprechen bzw. sperren -----

		if (StartActivity.lID_Patient != 0)
		{
			// Adding, saving, the text field and the time button need a selected patient; without
			// one they stay disabled from the reset above.
			but01.setClickable(true);
			but01.setBackgroundColor(Color.rgb(238, 255, 238));
			but01.setTextColor(Color.rgb(0, 0, 0));

			but02.setClickable(true);
			but02.setBackgroundColor(Color.rgb(238, 255, 238));
			but02.setTextColor(Color.rgb(0, 0, 0));

			et01.setEnabled(true);

			but04.setEnabled(true);

			if (lID_Befund != 0)
			{
				// Deleting is offered only for a row that already exists, in light red to set it
				// apart from the green buttons.
				but03.setClickable(true);
				but03.setBackgroundColor(Color.rgb(255, 238, 238));
				but03.setTextColor(Color.rgb(0, 0, 0));
			}
		}

		//----- ListView -----

		final ListView lv1 = view.findViewById(R.id.lv_befunde);

		// Fetched again on each resume so the "> " marker follows the current lID_Befund.
		ArrayList<BefundeArray> menue = GetBefundeArray();

		lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
		lv1.setDividerHeight(3);
		// Restores the scroll position so that redrawing after a click does not jump back to the
		// top.
		lv1.setSelectionFromTop(index, top);
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng)
			{
				// Repeats the filter and sort order of GetBefundeArray, so the clicked list
				// position points to the same cursor row; changing one query without the other
				// would select the wrong finding.
				Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4",
				"data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
				new String[]{Long.toString(StartActivity.lID_Patient), "6", "0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);

				if (c.moveToPosition(myItemInt))
				{
					// Selecting a row sets only its id; onResume then loads its text and time and
					// redraws the marker.
					lID_Befund = c.getLong(0);
					onResume();
				}
				c.close();
				onResume();
			}
		});
		lv1.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3)
			{
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				// Saved on every scroll state change so the next onResume can reopen the list at
				// the same row and offset.
				index = lv1.getFirstVisiblePosition();

				View v = lv1.getChildAt(0);

				// With no child yet the offset falls back to 0.
				top = (v == null) ? 0 : v.getTop();
			}
		});
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	//----------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------

	public static FragmentBefundeEndoskopieRektoskopie newInstance()
	{
		Bundle args = new Bundle();
		// Takes no parameters; all data comes from StartActivity's static patient id and database
		// connection.
		FragmentBefundeEndoskopieRektoskopie fragment = new FragmentBefundeEndoskopieRektoskopie();

		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}

	//----------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------

	public void updateDetail(int item)
	{
		// Hands the item index straight on to the callback held in listener.
		listener.onFragmentBefundeEndoskopieRektoskopieItemSelectedListener(item);
	}

	//----------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------

	@Override
	public void onClick(View v)
	{
		//----- Button - hinzufuegen -----

		if (v.equals(view.findViewById(R.id.b_hinzufuegen)))
		{
			// Starts a new finding with the current time; onResume then clears the selection
			// marker and disables delete.
			lID_Befund = 0;
			calZeitpunkt = Calendar.getInstance();

			et01.setText("");

			onResume();
		}

		//----- Button - speichern -----

		if (v.equals(view.findViewById(R.id.b_speichern)))
		{
			// An empty text is refused with an error dialog and nothing is written.
			if (et01.getText().toString().equals(""))
			{
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(getString(R.string.fehler_0));
				alertDialog.setMessage(getString(R.string.fehler_19));
				alertDialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						alertDialog.cancel();
					}
				});
				alertDialog.show();
			}
			else
			{
				ContentValues werte = new ContentValues();
				werte.put("pat_id", StartActivity.lID_Patient);
				// The type ids are written as strings "6" and "0", matching the selection args the
				// queries use.
				werte.put("typ_id1", Long.toString(6));
				werte.put("typ_id2", Long.toString(0));
				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				// Calendar.MONTH is zero-based and is stored as is; display code adds 1.
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
				werte.put("text1", et01.getText().toString());

				if (lID_Befund != 0)
				{
					// An existing row is updated by _id alone, overwriting all its fields
					// including the time.
					StartActivity.dbConn.update("befunde_endoskopie", werte, "_id = ?", new String[]{Long.toString(lID_Befund)});
				}
				else
				{
					StartActivity.dbConn.insert("befunde_endoskopie", null, werte);

					// Re-reads the rows sorted by _id so the newly inserted row's id can be kept
					// as the selection.
					Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[]{"_id", "pat_id", "typ_id1", "typ_id2"},
					"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), "6", "0"}, null, null, "_id", null);

					// After an insert the new id is taken as the last row of a query sorted by _id for
					// this patient and type, so this relies on the database returning rows in
					// _id order.
					if (c.moveToLast())
					{
						lID_Befund = c.getLong(0);
					}
					c.close();
				}
				// Passes StartActivity.iLetztesFragment to the menu fragment's updateDetail after
				// the table has changed.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);

				onResume();
			}
		}

		//----- Button - loeschen -----

		if (v.equals(view.findViewById(R.id.b_loeschen)))
		{
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
			alertDialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Runs only on confirmation; afterwards the id and time are reset so the
					// screen shows an empty new finding.
					StartActivity.dbConn.delete("befunde_endoskopie", "_id = ?", new String[]{Long.toString(lID_Befund)});
					lID_Befund = 0;

					alertDialog.cancel();

					calZeitpunkt = Calendar.getInstance(local);

					StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);

					onResume();
				}
			});
			alertDialog.setButton(Dialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					alertDialog.cancel();
				}
			});
			alertDialog.show();
		}

		//----- Button - Zeitpunkt -----

		if (v.equals(view.findViewById(R.id.b_zeitpunkt)))
		{
			// Not cancelable, so it closes only through take-over or abort, and abort leaves
			// calZeitpunkt unchanged.
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
			dialog.setCancelable(false);

			final DatePicker dp1 = dialog.findViewById(R.id.datePicker1);
			final TimePicker tp1 = dialog.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);

			Button but1 = dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			Button but2 = dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));

			if (lID_Befund == 0)
			{
				// A new finding starts the dialog from the current time; the time changes only when
				// it is taken over.
				Calendar calJetzt = Calendar.getInstance(local);

				dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				// Rounds the minute down to a quarter hour, for example 37 becomes 30.
				tp1.setCurrentMinute((calJetzt.get(Calendar.MINUTE) / 15) * 15);
			}
			else
			{
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}

			but1.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The picked time changes only the in-memory value; it reaches the database
					// only when save is pressed.
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
					bZeitNeu = true;
					// onResume resets the text field from the stored row or to empty, so the typed
					// text is kept here and put back afterwards, with the cursor at its end.
					String strText = et01.getText().toString();
					onResume();
					bZeitNeu = false;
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

	//----------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------

	private ArrayList<BefundeArray> GetBefundeArray()
	{
		// Builds the list entries for the current patient, newest first by year, month, day, hour
		// and minute.
		ArrayList<BefundeArray> menue = new ArrayList<>();

		//----- holen -----
		Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4",
		"data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
		new String[]{Long.toString(StartActivity.lID_Patient), "6", "0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);

		if (c.moveToFirst())
		{
			do
			{
				BefundeArray ba = new BefundeArray();

				String strHelper = "";

				// Marks the row that is currently selected for editing.
				if (c.getLong(0) == lID_Befund)
				{
					strHelper = strHelper + "> ";
				}

				// Columns 4 to 8 are day, month, year, hour and minute; e.g. day 5, month 2, hour
				// 9 gives "5.3.<year> / 9".
				strHelper = strHelper + c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / " + c.getString(7);

				// Pads minutes below 10, so minute 7 finishes the label as ":07".
				if (c.getInt(8) < 10)
				{
					strHelper = strHelper + ":0";
				}
				else
				{
					strHelper = strHelper + ":";
				}

				strHelper = strHelper + c.getString(8);

				ba.setDatum(strHelper);
				ba.setTitel(c.getString(9));

				menue.add(ba);
			}
			while (c.moveToNext());
		}
		c.close();

		return menue;
	}
}
