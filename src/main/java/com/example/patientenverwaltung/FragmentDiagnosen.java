/*
 * Lists the current patient's diagnoses from the "diagnosen" table and lets the user select, edit,
 * delete or add them through dialogs. Adding a diagnosis means picking a name from the
 * "db_diagnosen" catalogue in a spinner. Typing in the dialog filters that spinner, which never
 * holds more than 50 names, and the same dialog can add names to the catalogue or remove them.
 * State is shared through the static lID_Diagnose (the selected row) and StartActivity's
 * lID_Patient and dbConn. onResume rebuilds the list and the button states, and most actions end
 * by calling it directly to refresh the screen.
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import full.hirsmi.patientenverwaltung.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Fragment that handles the clicks of its own three buttons; onClick tells them apart by view
 * identity.
 */
public class FragmentDiagnosen extends Fragment implements OnClickListener{

	/**
	 * lID_Diagnose holds the _id of the selected row in "diagnosen", where 0 means nothing is
	 * selected. lID_DB_Diagnose holds the _id of the catalogue entry that was last found or
	 * inserted by the take-over action.
	 */
	public static long lID_Diagnose, lID_DB_Diagnose;
	private View view;
	/**
	 * Static, but assigned again on every onCreateView, so they always point at the buttons of the
	 * latest inflated view.
	 */
	private static Button but01, but02, but03;
	private OnItemSelectedListener listener;
	/**
	 * Filter text for GetDiagnosen_DB_Array, compared in upper case using local.
	 */
	private static String stringDiagnoseDB = "";
	/**
	 * Default locale, used so that the upper-case comparisons in the filters follow the device's
	 * language rules.
	 */
	Locale local;
	Boolean boolClearFocus = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stores 9 as the last fragment; the add and delete handlers pass this value to
		// StartActivity.menueFragment.updateDetail to redraw this screen.
		StartActivity.iLetztesFragment = 9;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.diagnosen, container, false);
		local = Locale.getDefault();
		// A fresh view starts with no selection, so edit and delete stay disabled until a list
		// item is tapped.
		lID_Diagnose = 0;
		but01 = (Button) view.findViewById(R.id.b_edit);
		but01.setOnClickListener(this);
		but02 = (Button) view.findViewById(R.id.b_loeschen);
		but02.setOnClickListener(this);
		but03 = (Button) view.findViewById(R.id.b_hinzufuegen);
		but03.setOnClickListener(this);
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// First all three buttons are made unclickable and painted white text on white, which
		// hides them. The block at the end of this method then re-enables the ones the current
		// state allows.
		but01.setClickable(false);
		but01.setBackgroundColor(Color.rgb(255, 255, 255));
		but01.setTextColor(Color.rgb(255, 255, 255));
		but02.setClickable(false);
		but02.setBackgroundColor(Color.rgb(255, 255, 255));
		but02.setTextColor(Color.rgb(255, 255, 255));
		but03.setClickable(false);
		but03.setBackgroundColor(Color.rgb(255, 255, 255));
		but03.setTextColor(Color.rgb(255, 255, 255));
		ListView lv2;
		lv2 = (ListView) view.findViewById(R.id.lv_diagnosen);
		// The adapter is rebuilt on every resume, so list contents and the "> " marker always
		// reflect the database and lID_Diagnose at this moment.
		ArrayList<DiagnosenArray> menue2 = GetDiagnosenArray();
		lv2.setAdapter(new DiagnosenAdapter(getActivity(), menue2));
		lv2.setDividerHeight(5);
		lv2.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
				// Re-runs the same filter and "typ ASC, name ASC" order as GetDiagnosenArray, so
				// the tapped position maps to the same row. For example, tapping the third item
				// moves to position 2 and reads that row's _id. If the two orders ever differ, the
				// wrong diagnosis is selected.
				Cursor c = StartActivity.dbConn.query(true, "diagnosen", new String[] {"_id", "pat_id", "name", "icd", "ed", "bemerkung", "typ"}, "pat_id = ?", new String[] {Long.toString(StartActivity.lID_Patient)}, null, null, "typ ASC, name ASC" , null);
				if (c.moveToPosition(myItemInt)) {
					lID_Diagnose = c.getLong(0);
				}
				c.close();
				// Calling onResume directly redraws the list with the new marker and enables edit
				// and delete.
				onResume();
			}
		});
		// Adding needs a patient (id not 0); edit and delete additionally need a selected
		// diagnosis. Each enabled button gets a light green, blue or red tint with black text.
		if (StartActivity.lID_Patient != 0) {
			but03.setClickable(true);
			but03.setBackgroundColor(Color.rgb(238, 255, 238));
			but03.setTextColor(Color.rgb(0, 0, 0));
			if (lID_Diagnose != 0 ) {
				but01.setClickable(true);
				but01.setBackgroundColor(Color.rgb(238, 238, 255));
				but01.setTextColor(Color.rgb(0, 0, 0));
				but02.setClickable(true);
				but02.setBackgroundColor(Color.rgb(255, 238, 238));	
				but02.setTextColor(Color.rgb(0, 0, 0));		
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * Creates the fragment with an empty argument bundle.
	 */
	public static FragmentDiagnosen newInstance() {
		Bundle args = new Bundle();
		FragmentDiagnosen fragment = new FragmentDiagnosen();
		fragment.setArguments(args);
		return fragment;
	}

	public interface OnItemSelectedListener {
		public void onFragmentDiagnosenItemSelectedListener(int item);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	/**
	 * Forwards menueFlag to listener.
	 */
	public void updateDetail(int menueFlag) {
		listener.onFragmentDiagnosenItemSelectedListener(menueFlag);
	}

	@Override
	public void onClick(View v) {
		// The three checks are independent ifs that compare the clicked view with the buttons
		// looked up in this fragment's layout.
		if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
			// The add dialog cannot be dismissed by back or an outside tap; it closes only through
			// its OK or cancel paths.
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_diagnose_hinzufuegen);
			dialog.setCancelable(false);
			Button but1 = (Button) dialog.findViewById(R.id.b_ok);
			but1.setTextColor(Color.rgb(0, 0, 0));
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setTextColor(Color.rgb(0, 0, 0));
			but2.setBackgroundColor(Color.rgb(255, 238, 238));
			Button but3 = (Button) dialog.findViewById(R.id.b_in_db_uebernehmen);
			but3.setTextColor(Color.rgb(0, 0, 0));
			Button but4 = (Button) dialog.findViewById(R.id.b_aus_db_entfernen);
			but4.setTextColor(Color.rgb(0, 0, 0));
			final Spinner sp1 = (Spinner) dialog.findViewById(R.id.spinner1);
			final EditText et1 = (EditText) dialog.findViewById(R.id.et_maske);
			// This adapter backs the spinner and is refilled in place by the text watcher and by
			// both catalogue buttons.
			final ArrayAdapter<String> aArrayAdapter = new ArrayAdapter<String>(this.getActivity(), android.R.layout.simple_spinner_item);
			sp1.setAdapter(aArrayAdapter);
			// Initial fill: catalogue names in name order. The counter is checked after each add,
			// so at most the first 50 names appear.
			Cursor c = StartActivity.dbConn.query(true, "db_diagnosen", new String[] {"_id", "name"}, null, null, null, null, "name ASC" , null);
			if (c.moveToFirst()) {
				int iCounter = 0;
				do {
					iCounter += 1;
					aArrayAdapter.add(c.getString(1));
				} while (c.moveToNext() && iCounter < 50);
			}
			c.close();
			et1.addTextChangedListener(new TextWatcher() {
				@Override
				public void afterTextChanged(Editable arg0) {
				}
				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				}
				@Override
				public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
					String strMaske = et1.getText().toString();
					int iCounter = 0;
					aArrayAdapter.clear();
					Cursor c = StartActivity.dbConn.query(true, "db_diagnosen", new String[] {"_id", "name"}, null, null, null, null, "name ASC" , null);
					if (c.moveToFirst()) {
						do {
							if (c.getString(1).toUpperCase(local).contains(strMaske.toUpperCase(local) )) {
								iCounter += 1;
								aArrayAdapter.add(c.getString(1));
							}
						} while (c.moveToNext() && iCounter < 50);
					}
					c.close();
				}
			});
			but1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Position -1 means nothing is selected, for example when the filter left the
					// spinner empty; that case shows the fehler_9 message instead.
					if (sp1.getSelectedItemPosition() != -1) {
						String strHelper = sp1.getSelectedItem().toString();
						// Duplicate check: if this patient already has a diagnosis with this exact
						// name, the fehler_15 error is shown and nothing is inserted.
						Cursor c = StartActivity.dbConn.query(true, "diagnosen", new String[] {"_id", "pat_id", "name", "icd", "bemerkung"}, "pat_id = ? AND name = ?", new String[] {Long.toString(StartActivity.lID_Patient), strHelper}, null, null, null , null);
						if (c.moveToFirst()) {
							final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
							alertDialog.setTitle(getString(R.string.fehler_0));
							alertDialog.setMessage(getString(R.string.fehler_15));
							alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									alertDialog.cancel();
								}
							});
							alertDialog.show();
						} else {
							// Otherwise a detail dialog opens. Its name field is locked to the
							// chosen catalogue name and the ICD is prefilled from the catalogue.
							final Dialog dialog01 = new Dialog(getActivity());
							dialog01.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog01.setContentView(R.layout.dialog_diagnose);
							dialog01.setCancelable(false);
							final EditText et01 = (EditText) dialog01.findViewById(R.id.et_name);
							et01.setEnabled(false);
							final EditText et02 = (EditText) dialog01.findViewById(R.id.et_icd);
							final EditText et03 = (EditText) dialog01.findViewById(R.id.et_ed);
							final EditText et04 = (EditText) dialog01.findViewById(R.id.et_notiz);
							final CheckBox cb01 = (CheckBox) dialog01.findViewById(R.id.cb_nebendiagnose);
							final Button but01 = (Button) dialog01.findViewById(R.id.b_ok);
							but01.setBackgroundColor(Color.rgb(238, 255, 238));
							final Button but02 = (Button) dialog01.findViewById(R.id.b_abbruch);
							but02.setBackgroundColor(Color.rgb(255, 238, 238));
							// The first catalogue row with this name supplies the ICD; with no
							// match, the field stays empty.
							Cursor c1 = StartActivity.dbConn.query(true, "db_diagnosen", new String[] {"_id", "name", "icd"}, "name = ?", new String[] {strHelper}, null, null, null, null);
							if (c1.moveToFirst()) {
								et01.setText(c1.getString(1));
								et02.setText(c1.getString(2));
							}
							c1.close();
							but01.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// typ is stored as the string "1" when the checkbox is checked
									// and "0" otherwise. Because the list sorts by typ ascending,
									// "0" entries come first.
									ContentValues werte	= new ContentValues();
									werte.put("pat_id", Long.toString(StartActivity.lID_Patient));
									werte.put("name", et01.getText().toString());
									werte.put("icd", et02.getText().toString());
									werte.put("ed", et03.getText().toString());
									werte.put("bemerkung", et04.getText().toString());
									if (cb01.isChecked()) {
										werte.put("typ", "1");
									}
									if (cb01.isChecked() == false) {
										werte.put("typ", "0");
									}
									// After inserting, both dialogs close and the menu fragment is
									// asked to redraw this screen before the local refresh.
									StartActivity.dbConn.insert("diagnosen", null, werte);
									dialog.cancel();
									dialog01.cancel();
									StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
									onResume();
								}
							});
							but02.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog01.cancel();
									onResume();
								}
							});
							dialog01.show();
						}
					} else {
						final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
						alertDialog.setTitle(getString(R.string.fehler_0));
						alertDialog.setMessage(getString(R.string.fehler_9));
						alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								alertDialog.cancel();
							}
						});
						alertDialog.show();
					}
				}
			});
			but2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
					onResume();
				}
			});
			but3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Takes the typed filter text over into the catalogue; empty text does
					// nothing.
					final String strHelper = et1.getText().toString();
					if (strHelper.equals("") == false) {
						final Dialog dialog01 = new Dialog(getActivity());
						dialog01.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog01.setContentView(R.layout.dialog_diagnose_db);
						dialog01.setCancelable(false);
						final EditText et01 = (EditText) dialog01.findViewById(R.id.et_name);
						et01.setText(strHelper);
						et01.setEnabled(false);
						final EditText et02 = (EditText) dialog01.findViewById(R.id.et_icd);
						final Button but01 = (Button) dialog01.findViewById(R.id.b_ok);
						but01.setBackgroundColor(Color.rgb(238, 255, 238));
						final Button but02 = (Button) dialog01.findViewById(R.id.b_abbruch);
						but02.setBackgroundColor(Color.rgb(255, 238, 238));
						but01.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// An existing catalogue name is reused. Otherwise the name and ICD
								// are inserted, and the _id of the row this unordered query
								// returns last is taken as the new entry's id.
								Cursor c = StartActivity.dbConn.query(true, "db_diagnosen", new String[] {"_id", "name"}, "name = ?", new String[] {strHelper}, null, null, null, null);
								if (c.moveToFirst()) {
									lID_DB_Diagnose = c.getLong(0);
								} else {
									ContentValues werte	= new ContentValues();
									werte.put("name", strHelper);
									werte.put("icd", et02.getText().toString());
									StartActivity.dbConn.insert("db_diagnosen", null, werte);
									Cursor c2 = StartActivity.dbConn.query(true, "db_diagnosen", new String[] {"_id", "name"}, null, null, null, null, null, null);
									if (c2.moveToLast()) {
										lID_DB_Diagnose = c2.getLong(0);
									}
									c2.close();
								}
								c.close();
								dialog01.cancel();
								// Refills the spinner with names containing the taken-over text.
								// This check is case-sensitive, unlike the text watcher. The outer
								// add dialog stays open, so the user can pick the new name and
								// press OK.
								String strMaske = strHelper;
								int iCounter = 0;
								aArrayAdapter.clear();
								c = StartActivity.dbConn.query(true, "db_diagnosen", new String[] {"_id", "name"}, null, null, null, null, "name ASC" , null);
								if (c.moveToFirst()) {
									do {
										if (c.getString(1).contains(strMaske)) {
											iCounter += 1;
											aArrayAdapter.add(c.getString(1));
										}
									} while (c.moveToNext() && iCounter < 50);
								}
								c.close();
							}
						});
						but02.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog01.cancel();
								onResume();
							}
						});
						dialog01.show();
					}
				}
			});
			but4.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Catalogue deletion also requires a spinner selection; without one, the
					// button does nothing.
					if (sp1.getSelectedItemPosition() != -1) {
						final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
						alertDialog.setTitle(getString(R.string.frage_0));
						alertDialog.setMessage(getString(R.string.frage_4));
						alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Deletes the first catalogue row whose name equals the selected
								// item. Diagnoses already stored for patients are not touched.
								String strHelper = sp1.getSelectedItem().toString();
								Cursor c = StartActivity.dbConn.query(true, "db_diagnosen", new String[] {"_id", "name"}, "name = ?", new String[] {strHelper}, null, null, null, null);
								if (c.moveToFirst()) {
									StartActivity.dbConn.delete("db_diagnosen", "_id = ?", new String[] {c.getString(0)});
								}
								c.close();
								// Clears the text field and then refills the spinner from the
								// whole catalogue, up to 50 names.
								String strMaske = "";
								et1.setText("");
								int iCounter = 0;
								aArrayAdapter.clear();
								c = StartActivity.dbConn.query(true, "db_diagnosen", new String[] {"_id", "name"}, null, null, null, null, "name ASC" , null);
								if (c.moveToFirst()) {
									do {
										if (c.getString(1).contains(strMaske)) {
											iCounter += 1;
											aArrayAdapter.add(c.getString(1));
										}
									} while (c.moveToNext() && iCounter < 50);
								}
								c.close();
								alertDialog.cancel();
							}
						});
						alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								alertDialog.cancel();
							}
						});
						alertDialog.show();
					}
				}
			});
			dialog.show();
		}
		// The edit dialog loads the selected row by lID_Diagnose; the name is shown but locked.
		if (v.equals(view.findViewById(R.id.b_edit))) {
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_diagnose);
			dialog.setCancelable(false);
			final EditText et1 = (EditText) dialog.findViewById(R.id.et_name);
			et1.setEnabled(false);
			final EditText et2 = (EditText) dialog.findViewById(R.id.et_icd);
			final EditText et3 = (EditText) dialog.findViewById(R.id.et_ed);
			final EditText et4 = (EditText) dialog.findViewById(R.id.et_notiz);
			final CheckBox cb1 = (CheckBox) dialog.findViewById(R.id.cb_nebendiagnose);
			final Button but1 = (Button) dialog.findViewById(R.id.b_ok);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			final Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));
			Cursor c = StartActivity.dbConn.query(true, "diagnosen", new String[] {"_id", "pat_id", "name", "icd", "ed", "bemerkung", "typ"}, "_id = ?", new String[] {Long.toString(lID_Diagnose)}, null, null, null , null);
			if (c.moveToFirst()) {
				et1.setText(c.getString(2));
				et2.setText(c.getString(3));
				et3.setText(c.getString(4));
				et4.setText(c.getString(5));
				// Only the string "1" checks the box; any other typ value leaves it unchecked.
				if (c.getString(6).equals("1")) {
					cb1.setChecked(true);
				} else {
					cb1.setChecked(false);
				}
			}
			c.close();
			but1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Overwrites name, icd, ed, bemerkung and typ of the selected row; pat_id is
					// not changed.
					ContentValues werte	= new ContentValues();
					werte.put("name", et1.getText().toString());
					werte.put("icd", et2.getText().toString());
					werte.put("ed", et3.getText().toString());
					werte.put("bemerkung", et4.getText().toString());
					if (cb1.isChecked()) {
						werte.put("typ", "1");
					}
					if (cb1.isChecked() == false) {
						werte.put("typ", "0");
					}
					StartActivity.dbConn.update("diagnosen", werte, "_id = ?", new String[] {Long.toString(lID_Diagnose) });
					dialog.cancel();
					onResume();
				}
			});
			but2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
					onResume();
				}
			});
			dialog.show();
		}
		// Delete asks for confirmation first; only the positive button removes the row.
		if (v.equals(view.findViewById(R.id.b_loeschen))) {
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					StartActivity.dbConn.delete("diagnosen", "_id = ?", new String[] {Long.toString(lID_Diagnose)});
					// Resetting the selection makes the following onResume disable edit and delete
					// again, because that row no longer exists.
					lID_Diagnose = 0;
					alertDialog.cancel();
					StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
					onResume();
				}
			});
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					alertDialog.cancel();
				}
			});
			alertDialog.show();
		}
	}

	/**
	 * Builds one list item per diagnosis of the current patient in the same order used by the
	 * click handler. The selected row gets its title replaced by a "> "-prefixed version.
	 */
	private ArrayList<DiagnosenArray> GetDiagnosenArray () {
		ArrayList<DiagnosenArray> menue = new ArrayList<DiagnosenArray>();
		Cursor c = StartActivity.dbConn.query(true, "diagnosen", new String[] {"_id", "pat_id", "name", "icd", "ed", "bemerkung", "typ"}, "pat_id = ?", new String[] {Long.toString(StartActivity.lID_Patient)}, null, null, "typ ASC, name ASC" , null);
		if (c.moveToFirst()) {
			do {
				DiagnosenArray da = new DiagnosenArray();
				da.setTitel(c.getString(2));
				if (lID_Diagnose == c.getLong(0)) {
					da.setTitel("> " + c.getString(2));
				}
				da.setICD(c.getString(3));
				da.setED(c.getString(4));
				da.setBemerkung(c.getString(5));
				da.setTyp(c.getString(6));
				menue.add(da);
			} while (c.moveToNext());
		}
		c.close();
		return menue;
	}

	/**
	 * Builds catalogue items whose names contain stringDiagnoseDB, ignoring case. It keeps at most
	 * 50 and prefixes "> " to the entry matching lID_DB_Diagnose.
	 */
	private ArrayList<Diagnosen_DB_Array> GetDiagnosen_DB_Array() {
		ArrayList<Diagnosen_DB_Array> menue = new ArrayList<Diagnosen_DB_Array>();
		Cursor c = StartActivity.dbConn.query(true, "db_diagnosen", new String[] {"_id", "name", "icd"}, null, null, null, null, "name ASC" , null);
		if (c.moveToFirst()) {
			int iCounter = 0;
			do {
				if (c.getString(1).toUpperCase(local).contains(stringDiagnoseDB.toUpperCase(local) )) {
					Diagnosen_DB_Array ddba = new Diagnosen_DB_Array();
					String strHelper = "";
					if (c.getLong(0) == lID_DB_Diagnose) {
						strHelper += "> ";
					}
					strHelper += c.getString(1);
					ddba.setTitel(strHelper);
					ddba.setICD(c.getString(2));
					menue.add(ddba);
					iCounter += 1;
				}
			} while (c.moveToNext() && iCounter < 50);
		}
		c.close();
		return menue;
	}
}
