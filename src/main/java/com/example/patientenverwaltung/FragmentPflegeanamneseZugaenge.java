/*
 * Shows and edits one patient's record of five access lines (vvk, zvk, pk, dk, shunt), each a
 * checkbox plus a note, in the table pflegeanamnese_zugaenge. onCreateView binds the widgets.
 * onResume resets the form, loads the row for StartActivity.lID_Patient and unlocks editing only
 * when a patient is set. onClick saves by updating the existing row or inserting a new one, or
 * deletes the row after a confirmation dialog, and then calls onResume again to redraw. All
 * database access goes through the shared static StartActivity.dbConn, keyed by the shared
 * StartActivity.lID_Patient.
 */
package com.example.patientenverwaltung;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import full.hirsmi.patientenverwaltung.R;

import java.util.Locale;

//Anzeige und Manipulation der Tabelle "pflegeanamnese_zugaenge"

public class FragmentPflegeanamneseZugaenge extends Fragment implements
		View.OnClickListener {

	/**
	 * Callback that receives a position; updateDetail forwards its argument to it.
	 */
	public interface OnItemSelectedListener {
		public void onFragmentPflegeanamneseZugaengeItemSelectedListener(int pos);
	}

	/**
	 * but01 is the save button and but02 the delete button; both are assigned in onCreateView,
	 * which must run before onResume or onClick touch them.
	 */
	private Button but01, but02;
	/**
	 * Each et0n pairs with cb0n in the same order as the columns: 1 vvk, 2 zvk, 3 pk, 4 dk, 5
	 * shunt.
	 */
	private EditText et01, et02, et03, et04, et05;
	private CheckBox cb01, cb02, cb03, cb04, cb05;
	private View view;
	private Locale local;

	private OnItemSelectedListener listener;

	public FragmentPflegeanamneseZugaenge() {
		// Leerer Kontruktor
	}

	// Wird beim Start genutzt
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Layout pflegeanamnese_zugaenge.xml wird geladen
		view = inflater.inflate(R.layout.pflegeanamnese_zugaenge, container,
				false);

		// Views definieren
		but01 = (Button) view.findViewById(R.id.b_speichern);
		// The fragment handles both buttons itself, and onClick tells them apart by comparing the
		// clicked view.
		but01.setOnClickListener(this);
		but02 = (Button) view.findViewById(R.id.b_loeschen);
		but02.setOnClickListener(this);

		et01 = (EditText) view.findViewById(R.id.et_vvk);
		et02 = (EditText) view.findViewById(R.id.et_zvk);
		et03 = (EditText) view.findViewById(R.id.et_pk);
		et04 = (EditText) view.findViewById(R.id.et_dk);
		et05 = (EditText) view.findViewById(R.id.et_shunt);

		cb01 = (CheckBox) view.findViewById(R.id.cb_vvk);
		cb02 = (CheckBox) view.findViewById(R.id.cb_zvk);
		cb03 = (CheckBox) view.findViewById(R.id.cb_pk);
		cb04 = (CheckBox) view.findViewById(R.id.cb_dk);
		cb05 = (CheckBox) view.findViewById(R.id.cb_shunt);

		local = Locale.getDefault();

		return view;
	}

	// Im Resume wird die gesamte Maske neu befuellt und grafisch aufbereitet
	@Override
	public void onResume() {
		super.onResume();
		Cursor c;

		// grafische Anpassung an den Patientenstatus
		but01.setClickable(false);
		// White text on a white background hides the button while setClickable(false) blocks taps;
		// later steps recolour it once the action is allowed.
		but01.setBackgroundColor(Color.rgb(255, 255, 255));
		but01.setTextColor(Color.rgb(255, 255, 255));
		but02.setClickable(false);
		but02.setBackgroundColor(Color.rgb(255, 255, 255));
		but02.setTextColor(Color.rgb(255, 255, 255));

		// alle Textfelder werden gesperrt, geloescht und mit einem
		// Standardinhalt versehen
		et01.setEnabled(false);
		et02.setEnabled(false);
		et03.setEnabled(false);
		et04.setEnabled(false);
		et05.setEnabled(false);
		cb01.setEnabled(false);
		cb02.setEnabled(false);
		cb03.setEnabled(false);
		cb04.setEnabled(false);
		cb05.setEnabled(false);
		// Fields are cleared before the query so that values from a previously shown patient do
		// not remain when this patient has no row.
		et01.setText("");
		et02.setText("");
		et03.setText("");
		et04.setText("");
		et05.setText("");
		cb01.setChecked(false);
		cb02.setChecked(false);
		cb03.setChecked(false);
		cb04.setChecked(false);
		cb05.setChecked(false);

		// Eintrag auslesen
		c = StartActivity.dbConn.query(true,
				"pflegeanamnese_zugaenge", new String[] {
						"_id", "pat_id", "vvk_bool", "vvk_notiz", "zvk_bool",
						"zvk_notiz", "pk_bool", "pk_notiz", "dk_bool",
						"dk_notiz", "shunt_bool", "shunt_notiz" }, "pat_id = ?",
				new String[] { Long.toString(StartActivity.lID_Patient) },
				null, null, null, null);
		// Only the first matching row is shown. Indexes follow the projection order, so the odd
		// indexes 3 to 11 are the notes and the even indexes 2 to 10 are the flags.
		if (c.moveToFirst()) {
			et01.setText(c.getString(3));
			et02.setText(c.getString(5));
			et03.setText(c.getString(7));
			et04.setText(c.getString(9));
			et05.setText(c.getString(11));
			// A box is checked only when the stored flag reads exactly 1; any other value leaves
			// it unchecked.
			if (c.getInt(2) == 1) {
				cb01.setChecked(true);
			} else {
				cb01.setChecked(false);
			}
			if (c.getInt(4) == 1) {
				cb02.setChecked(true);
			} else {
				cb02.setChecked(false);
			}
			if (c.getInt(6) == 1) {
				cb03.setChecked(true);
			} else {
				cb03.setChecked(false);
			}
			if (c.getInt(8) == 1) {
				cb04.setChecked(true);
			} else {
				cb04.setChecked(false);
			}
			if (c.getInt(10) == 1) {
				cb05.setChecked(true);
			} else {
				cb05.setChecked(false);
			}
		}
		c.close();

		// An id of 0 means no patient is selected, so the form stays locked and empty.
		if (StartActivity.lID_Patient != 0) {
			// grafische Anpassung
			but01.setClickable(true);
			but01.setBackgroundColor(Color.rgb(238, 255, 238));
			but01.setTextColor(Color.rgb(0, 0, 0));

			et01.setEnabled(true);
			et02.setEnabled(true);
			et03.setEnabled(true);
			et04.setEnabled(true);
			et05.setEnabled(true);
			cb01.setEnabled(true);
			cb02.setEnabled(true);
			cb03.setEnabled(true);
			cb04.setEnabled(true);
			cb05.setEnabled(true);

			// This second query only checks whether a row exists, because delete is enabled only
			// when there is something to delete.
			c = StartActivity.dbConn.query(true,
					"pflegeanamnese_zugaenge",
					new String[] { "_id", "pat_id" }, "pat_id = ?",
					new String[] { Long.toString(StartActivity.lID_Patient) },
					null, null, null, null);
			if (c.moveToFirst()) {
				but02.setClickable(true);
				but02.setBackgroundColor(Color.rgb(255, 238, 238));
				but02.setTextColor(Color.rgb(0, 0, 0));
			}
			c.close();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Factory that attaches an empty arguments bundle.
	 */
	public static FragmentPflegeanamneseZugaenge newInstance() {
		Bundle args = new Bundle();
		FragmentPflegeanamneseZugaenge fragment = new FragmentPflegeanamneseZugaenge();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	public void updateDetail(int item) {
		listener.onFragmentPflegeanamneseZugaengeItemSelectedListener(item);
	}

	@Override
	public void onClick(View v) {
		// The clicked view is matched by looking the button up again in the inflated layout.
		if (v.equals(view.findViewById(R.id.b_speichern))) {
			Cursor c;
			ContentValues werte = new ContentValues();

			// Flags are stored as the strings "1" and "0", which onResume reads back with getInt
			// and compares against 1.
			werte.put("pat_id", StartActivity.lID_Patient);
			werte.put("vvk_notiz", et01.getText().toString());
			werte.put("zvk_notiz", et02.getText().toString());
			werte.put("pk_notiz", et03.getText().toString());
			werte.put("dk_notiz", et04.getText().toString());
			werte.put("shunt_notiz", et05.getText().toString());
			if (cb01.isChecked()) {
				werte.put("vvk_bool", "1");
			} else {
				werte.put("vvk_bool", "0");
			}
			if (cb02.isChecked()) {
				werte.put("zvk_bool", "1");
			} else {
				werte.put("zvk_bool", "0");
			}
			if (cb03.isChecked()) {
				werte.put("pk_bool", "1");
			} else {
				werte.put("pk_bool", "0");
			}
			if (cb04.isChecked()) {
				werte.put("dk_bool", "1");
			} else {
				werte.put("dk_bool", "0");
			}
			if (cb05.isChecked()) {
				werte.put("shunt_bool", "1");
			} else {
				werte.put("shunt_bool", "0");
			}

			// This is an upsert keyed by pat_id. For example, if patient 7 already has a row with
			// _id 3, that row is updated through "_id = ?" with "3"; if there is no row, a new one
			// is inserted.
			c = StartActivity.dbConn.query(true,
					"pflegeanamnese_zugaenge",
					new String[] { "_id", "pat_id" }, "pat_id = ?",
					new String[] { Long.toString(StartActivity.lID_Patient) },
					null, null, null, null);
			if (c.moveToFirst()) {
				StartActivity.dbConn
						.update("pflegeanamnese_zugaenge",
								werte, "_id = ?",
								new String[] { c.getString(0) });
			} else {
				StartActivity.dbConn.insert(
						"pflegeanamnese_zugaenge", null,
						werte);
			}
			c.close();

			Toast.makeText(getActivity(), getString(R.string.toast_1),
					Toast.LENGTH_SHORT).show();
			// Calling onResume directly reloads the saved values and now also enables delete,
			// since a row exists.
			onResume();
		}

		if (v.equals(view.findViewById(R.id.b_loeschen))) {

			final Cursor c;

			// The cursor is final so the dialog listeners can still read its _id after this method
			// returns; it stays open until one of the dialog buttons closes it.
			c = StartActivity.dbConn.query(true,
					"pflegeanamnese_zugaenge",
					new String[] { "_id", "pat_id" }, "pat_id = ?",
					new String[] { Long.toString(StartActivity.lID_Patient) },
					null, null, null, null);
			if (c.moveToFirst()) {
				// Sicherheitsabfrage
				final AlertDialog alertDialog = new AlertDialog.Builder(
						getActivity()).create();
				alertDialog.setTitle(getString(R.string.frage_0));
				alertDialog.setMessage(getString(R.string.frage_4));

				// The OK button deletes the row by the _id held in the open cursor, so
				// getString(0) must run before c.close(). onResume then clears and relocks the
				// delete button.
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
						getString(R.string.button_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Eintrag loeschen
								StartActivity.dbConn.delete(
										"pflegeanamnese_zugaenge",
										"_id = ?", new String[] { c
												.getString(0) });
								onResume();
								c.close();
								alertDialog.cancel();

								FragmentPflegeanamneseZugaenge.this
										.onResume();
							}
						});
				// Cancel only closes the cursor and the dialog, leaving the row unchanged.
				alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
						getString(R.string.button_abbruch),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								c.close();
								alertDialog.cancel();
							}
						});
				alertDialog.show();
			}
		}
	}
}
