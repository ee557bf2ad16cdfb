package com.example.patientenverwaltung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import full.hirsmi.patientenverwaltung.R;

/** Anamnesis (main menu 3): the twelve sections save, show again and delete; the body chart. */
public class AnamneseTest extends AppTest {

	/** Menu position, section class and its typ_id1 in table anamnese. */
	private static final Object[][] SECTIONS = {
			{ 0, FragmentAnamneseAktuell.class, "1" },
			{ 1, FragmentAnamneseEigenanamnese.class, "2" },
			{ 2, FragmentAnamneseAllgemein.class, "3" },
			{ 3, FragmentAnamneseKopfHals.class, "4" },
			{ 4, FragmentAnamneseThoraxLungen.class, "5" },
			{ 5, FragmentAnamneseHerzGefaesse.class, "6" },
			{ 6, FragmentAnamneseAbdomen.class, "7" },
			{ 7, FragmentAnamneseExtremitaeten.class, "8" },
			{ 8, FragmentAnamneseNervensystem.class, "9" },
			{ 9, FragmentAnamneseGynaekologie.class, "10" },
			{ 10, FragmentAnamneseFamilienanamnese.class, "11" },
			{ 11, FragmentAnamneseSozial.class, "12" } };

	/**
	 * For each section: save in several rounds, reopen and compare, then delete and check the form
	 * is blank. Rows are found by pat_id and the section's typ_id1.
	 */
	@Test
	public void jedeSektionSpeichertZeigtWiederUndLoescht() {
		// The id is kept as a string because count and value bind every argument as a string.
		String pat = Long.toString(newPatient("Berger", "Anna", "12.3.1950"));
		menu(3);
		assertTrue(screen() instanceof FragmentAnamneseMenu);

		for (Object[] s : SECTIONS) {
			int pos = (Integer) s[0];
			String name = ((Class<?>) s[1]).getSimpleName();
			String typ = (String) s[2];

			section(pos);
			assertEquals(name, s[1], section().getClass());
			// A section with no fields would pass every later step without checking anything, so
			// an empty field list fails here.
			assertFalse(name + ": keine Felder", fields(section().getView()).isEmpty());

			// Saved and shown again in rounds: round r ticks the boxes whose number has bit r set,
			// so any two boxes differ in some round; the first round inserts, the later ones update.
			int boxes = 0;
			for (View f : fields(section().getView())) if (f instanceof CheckBox) boxes++;
			// The number of rounds is the bit length of the box count, so every box number from 1
			// fits. For example, 5 boxes give 32 - 29 = 3 rounds. It is never below 2, so even
			// with 0 or 1 box there is at least one update round after the insert.
			int runden = Math.max(2, 32 - Integer.numberOfLeadingZeros(boxes));
			for (int r = 0; r < runden; r++) {
				fill(section().getView(), r, name);
				section().getView().findViewById(R.id.b_speichern).performClick();
				// Runs the posted save work so the toast and the row exist before they are
				// checked.
				idle();
				assertEquals(name, activity.getString(R.string.toast_1), toast());
				assertTrue(name + " gespeichert", count("anamnese", "pat_id = ? AND typ_id1 = ?", pat, typ) > 0);
				// Choosing the section again before comparing makes compare read what the screen
				// shows after reopening, not the values fill just typed.
				section(pos);
				compare(section().getView(), r, name);
			}

			// Delete after the question; the form is empty again.
			section().getView().findViewById(R.id.b_loeschen).performClick();
			idle();
			// The delete only happens once the question is confirmed.
			answer(DialogInterface.BUTTON_POSITIVE);
			assertEquals(name + " geloescht", 0, count("anamnese", "pat_id = ? AND typ_id1 = ?", pat, typ));
			section(pos);
			// Only boxes and text fields are checked as blank; spinner positions are not.
			for (View f : fields(section().getView())) {
				if (f instanceof CheckBox) assertFalse(name + " " + id(f), ((CheckBox) f).isChecked());
				else if (f instanceof EditText) assertEquals(name + " " + id(f), "", ((EditText) f).getText().toString());
			}
		}
	}

	/**
	 * Heart and vessels writes one row per group under typ_id1 6. Its fields are spread over
	 * text1, text3 to text5 and data1 by group.
	 */
	@Test
	public void herzGefaesseSpeichertSeineGruppenUnterTyp6() {
		String patA = Long.toString(newPatient("Huber", "Franz", "1.2.1940"));
		menu(3);
		section(5);
		type(R.id.et_radial, "72 rhythmisch");
		check(R.id.cb_irregulaer, true);
		check(R.id.cb_ungleichmaessig, true);
		type(R.id.et_arm_rechts, "140/80");
		type(R.id.et_zehn, "135/85");
		check(R.id.cb_hebend, true);
		type(R.id.et_valva, "Systolikum");
		check(R.id.cb_verhaertet, true);
		type(R.id.et_arterien3, "A. dorsalis pedis schwach");
		type(R.id.et_sonstiges, "Varikosis");
		click(R.id.b_speichern);

		// One row per group, typ_id2 1 (Puls) to 6 (Sonstiges).
		assertEquals(6, count("anamnese", "pat_id = ? AND typ_id1 = '6'", patA));
		// In SQLite, || with a NULL gives NULL, so this also proves none of the five columns is
		// null. The flags are stored as 0 or 1.
		assertEquals("72 rhythmisch|0|1|0|1", value("SELECT text1 || '|' || text3 || '|' || text4 || '|' || text5 || '|' || data1"
				+ " FROM anamnese WHERE pat_id = ? AND typ_id1 = '6' AND typ_id2 = '1'", patA));
		assertEquals("140/80|135/85", value("SELECT text1 || '|' || text5 FROM anamnese WHERE pat_id = ? AND typ_id1 = '6' AND typ_id2 = '2'", patA));
		assertEquals("1", value("SELECT text4 FROM anamnese WHERE pat_id = ? AND typ_id1 = '6' AND typ_id2 = '3'", patA));
		assertEquals("Systolikum", value("SELECT text3 FROM anamnese WHERE pat_id = ? AND typ_id1 = '6' AND typ_id2 = '4'", patA));
		assertEquals("A. dorsalis pedis schwach|1", value("SELECT text3 || '|' || text4 FROM anamnese WHERE pat_id = ? AND typ_id1 = '6' AND typ_id2 = '5'", patA));
		assertEquals("Varikosis", value("SELECT text1 FROM anamnese WHERE pat_id = ? AND typ_id1 = '6' AND typ_id2 = '6'", patA));

		// A second save updates the six rows instead of adding new ones.
		type(R.id.et_radial, "80");
		// check clicks only when the state differs, so the box's listener runs as it would on a
		// tap.
		check(R.id.cb_irregulaer, false);
		click(R.id.b_speichern);
		assertEquals(6, count("anamnese", "pat_id = ? AND typ_id1 = '6'", patA));
		assertEquals("80|0", value("SELECT text1 || '|' || text4 FROM anamnese WHERE pat_id = ? AND typ_id1 = '6' AND typ_id2 = '1'", patA));

		// Deleting for a second patient leaves the first patient's rows and other sections alone.
		String patB = Long.toString(newPatient("Huber", "Maria", "3.4.1945"));
		menu(3);
		section(0);
		type(R.id.et_aktuell, "Atemnot");
		click(R.id.b_speichern);
		section(5);
		// The section opens blank for patB instead of showing patA's pulse.
		assertEquals("", text(R.id.et_radial));
		type(R.id.et_radial, "90");
		click(R.id.b_speichern);
		click(R.id.b_loeschen);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, count("anamnese", "pat_id = ? AND typ_id1 = '6'", patB));
		// patB's row in section 1 survives the section 6 delete.
		assertEquals(1, count("anamnese", "pat_id = ? AND typ_id1 = '1'", patB));
		assertEquals(6, count("anamnese", "pat_id = ? AND typ_id1 = '6'", patA));
	}

	/** With real graphics at a density that scales the drawables, too. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "xhdpi")
	public void grafikMarkeAntippenWiederOeffnenLoeschen() {
		String pat = Long.toString(newPatient("Wolf", "Peter", "5.6.1960"));
		menu(3);
		// Position 12 follows the twelve sections of SECTIONS and opens the body chart.
		section(12);
		assertTrue(section() instanceof FragmentGrafik);
		ImageView iv = view(R.id.iv_grafik);
		assertTrue("Grafik hat eine Groesse", iv.getWidth() > 0 && iv.getHeight() > 0);
		// The image is addressed in a 350 by 300 grid. At 700 px width, x is 201 px, which maps
		// back to 100.5 and is stored as 100, as asserted below.
		float x = iv.getWidth() / 350f * 100.5f, y = iv.getHeight() / 300f * 50.5f;

		// A tap on an empty place opens the entry dialog without delete.
		tap(R.id.iv_grafik, x, y);
		Dialog d = dialog();
		assertTrue(d.isShowing());
		assertFalse(((Button) view(d, R.id.b_loeschen)).isEnabled());
		type(d, R.id.et_eingabe, "Dekubitus");
		((Spinner) view(d, R.id.sp_kategorie)).setSelection(1);
		click(d, R.id.b_ok);
		// data3 holds the spinner position chosen above. typ_id1 14 is matched as a number here.
		assertEquals("100|50|1|Dekubitus", value("SELECT data1 || '|' || data2 || '|' || data3 || '|' || text1 FROM anamnese"
				+ " WHERE pat_id = ? AND typ_id1 = 14", pat));

		// A tap near the marker opens it again with its text and colour.
		tap(R.id.iv_grafik, x + 3, y - 3);
		d = dialog();
		assertTrue(d.isShowing());
		assertEquals("Dekubitus", ((EditText) view(d, R.id.et_eingabe)).getText().toString());
		assertEquals(1, ((Spinner) view(d, R.id.sp_kategorie)).getSelectedItemPosition());
		click(d, R.id.b_loeschen);
		assertEquals(0, count("anamnese", "pat_id = ? AND typ_id1 = 14", pat));

		// Two markers, then the screen's delete button clears all of them after the question.
		tap(R.id.iv_grafik, x, y);
		type(dialog(), R.id.et_eingabe, "Wunde");
		click(dialog(), R.id.b_ok);
		// About twice as far across and four times as far down, so this tap hits no existing
		// marker and adds a second one.
		tap(R.id.iv_grafik, x * 2, y * 4);
		type(dialog(), R.id.et_eingabe, "Hämatom");
		click(dialog(), R.id.b_ok);
		assertEquals(2, count("anamnese", "pat_id = ? AND typ_id1 = 14", pat));
		// This is the screen's delete button, not the dialog's; it removes every marker of the
		// patient.
		click(R.id.b_loeschen);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, count("anamnese", "pat_id = ? AND typ_id1 = 14", pat));
	}

	// ---- helpers --------------------------------------------------------------------------

	/** Opens an entry of the anamnesis menu. */
	private void section(int pos) {
		ListView lv = view(R.id.lv_anamnese_menu);
		clickItem(lv, pos);
	}

	/** The section shown beside the anamnesis menu. */
	private Fragment section() {
		// Sections live in fl_anamnese_details, not under fragment_detail_tag, so screen() cannot
		// find them.
		Fragment f = activity.getFragmentManager().findFragmentById(R.id.fl_anamnese_details);
		assertNotNull(f);
		return f;
	}


	/**
	 * Coordinates are relative to the view, since events go straight to it. Down and up at one
	 * point 50 ms apart count as a tap. The events are recycled after use, and the idle lets the
	 * dialog open.
	 */
	private void tap(int id, float x, float y) {
		View v = view(id);
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
		MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
		v.dispatchTouchEvent(down);
		v.dispatchTouchEvent(up);
		down.recycle();
		up.recycle();
		idle();
	}
}
