package com.example.patientenverwaltung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.CheckBox;

import org.junit.Test;

import full.hirsmi.patientenverwaltung.R;

/** CAVE (menu 11): infections and risks saved for the patient and shown again. */
public class CaveTest extends AppTest {

	@Test
	public void infectionsAndRisksAreSavedAndShownAgain() {
		long pat = newPatient("Bauer", "Anna", "01.02.1950");
		menu(11);
		assertTrue(screen() instanceof FragmentCave);

		check(R.id.cb_mrsa, true);
		type(R.id.et_sonstiges, "Acinetobacter");
		check(R.id.cb_hepb, true);
		check(R.id.cb_tuberkulose, true);
		type(R.id.et_sonstiges2, "Influenza A");
		check(R.id.cb_eigen, true);
		type(R.id.et_sonstiges3, "Sturzgefahr");
		check(R.id.cb_vaw, true);
		type(R.id.et_sonstiges4, "Latexallergie");
		click(R.id.b_speichern);
		assertEquals(activity.getString(R.string.toast_1), toast());
		// Nine boxes and texts were filled in, but six rows result, so the count is of stored rows
		// and not of inputs.
		assertEquals(6, count("anamnese", "pat_id = ? AND typ_id1 = '13'", Long.toString(pat)));

		// Shown again when the screen is opened anew.
		menu(0);
		menu(11);
		assertTrue(checked(R.id.cb_mrsa));
		assertFalse(checked(R.id.cb_vre));
		assertEquals("Acinetobacter", text(R.id.et_sonstiges));
		assertTrue(checked(R.id.cb_hepb));
		assertFalse(checked(R.id.cb_hepc));
		assertTrue(checked(R.id.cb_tuberkulose));
		assertEquals("Influenza A", text(R.id.et_sonstiges2));
		assertTrue(checked(R.id.cb_eigen));
		assertFalse(checked(R.id.cb_fremd));
		assertEquals("Sturzgefahr", text(R.id.et_sonstiges3));
		assertTrue(checked(R.id.cb_vaw));
		assertEquals("Latexallergie", text(R.id.et_sonstiges4));

		// Saving again changes the rows; a section left empty loses its row.
		check(R.id.cb_mrsa, false);
		check(R.id.cb_vre, true);
		check(R.id.cb_tuberkulose, false);
		type(R.id.et_sonstiges2, "");
		click(R.id.b_speichern);
		assertEquals(4, count("anamnese", "pat_id = ? AND typ_id1 = '13'", Long.toString(pat)));
		menu(0);
		menu(11);
		assertFalse(checked(R.id.cb_mrsa));
		assertTrue(checked(R.id.cb_vre));
		assertFalse(checked(R.id.cb_tuberkulose));
		assertEquals("", text(R.id.et_sonstiges2));

		// Another patient has no CAVE.
		newPatient("Meier", "Karl", "03.04.1945");
		// The new patient is current. cb_vre is still ticked for the first patient, so it must
		// read unticked here.
		menu(11);
		assertFalse(checked(R.id.cb_vre));
		assertEquals("", text(R.id.et_sonstiges4));

		// Deleting removes all CAVE entries of the first patient only.
		check(R.id.cb_hiv, true);
		click(R.id.b_speichern);
		patientensuche("Bauer");
		// The search must have made the first patient current before the delete below.
		assertEquals(pat, StartActivity.lID_Patient);
		menu(11);
		click(R.id.b_loeschen);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, count("anamnese", "pat_id = ? AND typ_id1 = '13'", Long.toString(pat)));
		// The one typ 13 row left is the second patient's HIV entry, so the delete removed only
		// the first patient's rows.
		assertEquals(1, count("anamnese", "typ_id1 = '13'"));
		assertFalse(checked(R.id.cb_vre));
		assertEquals("", text(R.id.et_sonstiges4));

		// A CAVE without infections can be deleted too.
		check(R.id.cb_eigen, true);
		click(R.id.b_speichern);
		click(R.id.b_loeschen);
		// The question must appear even when only a box outside the infections was saved.
		assertTrue(alert().isShowing());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, count("anamnese", "pat_id = ? AND typ_id1 = '13'", Long.toString(pat)));
	}

	/** A patient chosen in the search and then not deleted becomes current without a new screen;
	 *  after Home and back the CAVE shows that patient's empty entries, and Save writes none. */
	@Test
	public void cavePreviousPatientNotShownAfterResume() {
		newPatient("Bauer", "Anna", "01.02.1950");
		long b = newPatient("Meier", "Karl", "03.04.1945");
		patientensuche("Bauer");
		menu(11);
		check(R.id.cb_mrsa, true);
		type(R.id.et_sonstiges4, "Latexallergie");
		click(R.id.b_speichern);

		actionBar(R.id.action_patientensuche);
		android.app.Dialog d = dialog();
		type(d, R.id.et_maske, "Meier");
		((android.widget.Spinner) view(d, R.id.spinner1)).setSelection(0);
		// The delete is started on Meier and then refused. lID_Patient still becomes b, although
		// no screen is rebuilt.
		click(d, R.id.b_delete);
		answer(DialogInterface.BUTTON_NEGATIVE);
		click(d, R.id.b_abbruch);
		assertEquals(b, StartActivity.lID_Patient);

		controller.pause().stop().restart().start().resume();
		idle();
		assertFalse(checked(R.id.cb_mrsa));
		assertEquals("", text(R.id.et_sonstiges4));
		click(R.id.b_speichern);
		// Saving with nothing ticked must write no rows for b, and above all not the earlier
		// patient's values under b's id.
		assertEquals(0, count("anamnese", "pat_id = ? AND typ_id1 = '13'", Long.toString(b)));
	}

	/** Chooses a patient through the action bar's patient search. */
	private void patientensuche(String nachname) {
		actionBar(R.id.action_patientensuche);
		android.app.Dialog d = dialog();
		type(d, R.id.et_maske, nachname);
		((android.widget.Spinner) view(d, R.id.spinner1)).setSelection(0);
		// Position 0 is the first search match, so callers pass a surname that matches one
		// patient.
		click(d, R.id.b_ok);
	}

	private boolean checked(int id) {
		return ((CheckBox) view(id)).isChecked();
	}
}
