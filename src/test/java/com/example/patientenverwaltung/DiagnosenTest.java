package com.example.patientenverwaltung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;

import full.hirsmi.patientenverwaltung.R;

/** Diagnoses (menu 9): chosen from the catalogue, added to it, changed and removed. */
public class DiagnosenTest extends AppTest {

	@Test
	public void diagnosesAreChosenFromTheCatalogueChangedAndRemoved() {
		long pat = newPatient("Bauer", "Anna", "01.02.1950");
		menu(9);
		assertTrue(screen() instanceof FragmentDiagnosen);

		// Two names go into the catalogue, typed into the search field.
		click(R.id.b_hinzufuegen);
		Dialog auswahl = dialog();
		inKatalog(auswahl, "Diabetes mellitus Typ 2", "E11.9");
		inKatalog(auswahl, "Arterielle Hypertonie", "I10");
		// A null selection counts the whole table.
		assertEquals(2, count("db_diagnosen", null));
		assertEquals("I10", value("SELECT icd FROM db_diagnosen WHERE name = ?", "Arterielle Hypertonie"));

		// The search finds names regardless of case.
		type(auswahl, R.id.et_maske, "hyper");
		Spinner sp = view(auswahl, R.id.spinner1);
		// Lower-case "hyper" matches "Hypertonie", so the filter ignores case; one of the two
		// names is left.
		assertEquals(1, sp.getAdapter().getCount());
		assertEquals("Arterielle Hypertonie", sp.getAdapter().getItem(0));
		type(auswahl, R.id.et_maske, "");
		// An empty search text lists the whole catalogue again.
		assertEquals(2, sp.getAdapter().getCount());

		// A name is chosen and its catalogue ICD is offered; a second one as a secondary diagnosis.
		diagnose(auswahl, 0, "2015", "", false);
		// Saving closes the selection dialog, so the second diagnosis needs a new one.
		assertFalse(auswahl.isShowing());
		click(R.id.b_hinzufuegen);
		diagnose(dialog(), 1, "2020", "diätetisch eingestellt", true);
		assertEquals(2, count("diagnosen", "pat_id = ?", Long.toString(pat)));

		// Main diagnoses first, then secondary ones.
		assertEquals(2, rows().getAdapter().getCount());
		// Row parts are name | ICD | year | note; an empty note adds no part because texts() skips
		// empty views.
		assertEquals("Arterielle Hypertonie | I10 | 2015", row(0));
		assertEquals("Diabetes mellitus Typ 2 | E11.9 | 2020 | diätetisch eingestellt", row(1));

		// The same diagnosis cannot be chosen twice for the patient.
		click(R.id.b_hinzufuegen);
		auswahl = dialog();
		// "Hyper" leaves only the diagnosis the patient already has, so OK must raise fehler_15.
		type(auswahl, R.id.et_maske, "Hyper");
		click(auswahl, R.id.b_ok);
		assertEquals(activity.getString(R.string.fehler_15), shadowOf(alert()).getMessage().toString());
		answer(DialogInterface.BUTTON_POSITIVE);
		// The selection dialog stays open after the error and has to be cancelled.
		click(auswahl, R.id.b_abbruch);

		// The main diagnosis is changed into a secondary one with a note.
		clickItem(rows(), 0);
		// "> " marks the selected row.
		assertTrue(row(0).startsWith("> Arterielle Hypertonie"));
		click(R.id.b_edit);
		Dialog d = dialog();
		assertEquals("I10", ((TextView) view(d, R.id.et_icd)).getText().toString());
		((CheckBox) view(d, R.id.cb_nebendiagnose)).performClick();
		type(d, R.id.et_notiz, "medikamentös eingestellt");
		click(d, R.id.b_ok);
		// Ticking the secondary box stores typ "1".
		assertEquals("1", value("SELECT typ FROM diagnosen WHERE name = ?", "Arterielle Hypertonie"));
		assertEquals("> Arterielle Hypertonie | I10 | 2015 | medikamentös eingestellt", row(0));

		// It is removed from the patient, the catalogue keeps it.
		click(R.id.b_loeschen);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, count("diagnosen", "name = ?", "Arterielle Hypertonie"));
		assertEquals(1, rows().getAdapter().getCount());
		assertEquals(2, count("db_diagnosen", null));

		// Removing a name from the catalogue leaves the patient's diagnosis.
		click(R.id.b_hinzufuegen);
		auswahl = dialog();
		type(auswahl, R.id.et_maske, "Diabetes");
		click(auswahl, R.id.b_aus_db_entfernen);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, count("db_diagnosen", "name = ?", "Diabetes mellitus Typ 2"));
		// The spinner drops the name at once; the patient's row with that name stays.
		assertEquals(1, ((Spinner) view(auswahl, R.id.spinner1)).getAdapter().getCount());
		assertEquals(1, count("diagnosen", "name = ?", "Diabetes mellitus Typ 2"));
	}

	@Test
	public void nothingChosenAndNamesAlreadyInTheCatalogueAreRefused() {
		newPatient("Bauer", "Anna", "01.02.1950");
		menu(9);
		click(R.id.b_hinzufuegen);
		Dialog auswahl = dialog();

		// With an empty catalogue there is nothing to take over.
		click(auswahl, R.id.b_ok);
		assertEquals(activity.getString(R.string.fehler_9), shadowOf(alert()).getMessage().toString());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, count("diagnosen", null));

		// An empty search text opens no catalogue dialog.
		Dialog zuletzt = dialog();
		click(auswahl, R.id.b_in_db_uebernehmen);
		assertTrue(dialog() == zuletzt);

		// A name that is already there is not added twice.
		inKatalog(auswahl, "Arterielle Hypertonie", "I10");
		// Same name with another ICD: the row is not added and the first ICD is kept.
		inKatalog(auswahl, "Arterielle Hypertonie", "I11");
		assertEquals(1, count("db_diagnosen", null));
		assertEquals("I10", value("SELECT icd FROM db_diagnosen"));
	}

	// ---- helpers ----------------------------------------------------------------------------

	/** Adds the typed name to the catalogue with its ICD code. */
	private void inKatalog(Dialog auswahl, String name, String icd) {
		type(auswahl, R.id.et_maske, name);
		click(auswahl, R.id.b_in_db_uebernehmen);
		Dialog d = dialog();
		assertEquals(name, ((TextView) view(d, R.id.et_name)).getText().toString());
		type(d, R.id.et_icd, icd);
		click(d, R.id.b_ok);
		assertFalse(d.isShowing());
	}

	/** Chooses the catalogue entry at the position and saves it for the patient. */
	private void diagnose(Dialog auswahl, int position, String ed, String notiz, boolean nebendiagnose) {
		Spinner sp = view(auswahl, R.id.spinner1);
		sp.setSelection(position);
		String name = (String) sp.getSelectedItem();
		click(auswahl, R.id.b_ok);
		Dialog d = dialog();
		assertEquals(name, ((TextView) view(d, R.id.et_name)).getText().toString());
		// The ICD field is filled in from the catalogue entry.
		assertEquals(value("SELECT icd FROM db_diagnosen WHERE name = ?", name),
				((TextView) view(d, R.id.et_icd)).getText().toString());
		type(d, R.id.et_ed, ed);
		type(d, R.id.et_notiz, notiz);
		if (nebendiagnose) ((CheckBox) view(d, R.id.cb_nebendiagnose)).performClick();
		click(d, R.id.b_ok);
	}

	private ListView rows() {
		return view(R.id.lv_diagnosen);
	}

	private String row(int position) {
		ListView lv = rows();
		return DokumentationTest.texts(lv.getAdapter().getView(position, null, lv));
	}
}
