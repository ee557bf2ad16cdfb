/*
 * Drives the documentation screen through the AppTest helpers: it creates a patient, opens menu 5,
 * adds entries through the add dialog, and checks both the "dokumentation" table and the rows that
 * the list adapter renders. The period filter is set through a dialog; its "complete" and "today"
 * boxes are cleared first so that the typed start and end dates apply. Rows are read by building
 * each adapter view afresh and joining its non-empty texts, a routine that DiagnosenTest also
 * calls. Error cases are checked through the message of the alert the screen shows.
 */
package com.example.patientenverwaltung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.Calendar;

import full.hirsmi.patientenverwaltung.R;

/** Documentation (menu 5): entries written, changed, removed and listed over a period. */
public class DokumentationTest extends AppTest {

	@Test
	public void entriesAreWrittenAndListedOverAPeriod() {
		long pat = newPatient("Bauer", "Anna", "01.02.1950");
		menu(5);
		assertTrue(screen() instanceof FragmentDokumentation);

		eintrag("Patientin mobilisiert", false);
		eintrag("Sturzgefahr beim Aufstehen", true);
		assertEquals(2, count("dokumentation", "pat_id = ?", Long.toString(pat)));
		// Only the entry written with the CAVE box ticked is expected to carry typ "1".
		assertEquals("1", value("SELECT typ FROM dokumentation WHERE inhalt = ?", "Sturzgefahr beim Aufstehen"));

		// Both are listed with today's date (within one minute their order is the order written);
		// the new entry is selected.
		assertEquals(2, rows().getAdapter().getCount());
		Calendar heute = Calendar.getInstance();
		// Calendar months start at 0, hence the +1; the zero padding gives the form the rows show,
		// for example 05.03.2024.
		String datum = String.format("%02d.%02d.%d", heute.get(Calendar.DAY_OF_MONTH), heute.get(Calendar.MONTH) + 1,
				heute.get(Calendar.YEAR));
		assertTrue(row(0), row(0).startsWith(datum + " / ") && row(0).endsWith("Patientin mobilisiert"));
		// A selected row is prefixed with "> ", and the entry just added is the selected one.
		assertTrue(row(1), row(1).startsWith("> " + datum + " / ") && row(1).endsWith("Sturzgefahr beim Aufstehen"));

		// Only CAVE entries.
		check(R.id.cb_cave, true);
		assertEquals(1, rows().getAdapter().getCount());
		check(R.id.cb_cave, false);

		// A period that ends yesterday holds nothing, one that reaches today holds both.
		Calendar gestern = Calendar.getInstance();
		gestern.add(Calendar.DATE, -1);
		// If yesterday was 10.3.2024, the period is 4.3.2024 to 10.3.2024, so today's entries fall
		// outside it and the list is empty; the next call to 11.3.2024 takes in today.
		zeitraum(tag(gestern, -6), tag(gestern, 0));
		assertEquals(0, rows().getAdapter().getCount());
		assertEquals(activity.getString(R.string.zeitraum) + " " + tag(gestern, -6) + " - " + tag(gestern, 0),
				text(R.id.b_zeitraum));
		zeitraum(tag(gestern, 0), tag(gestern, 1));
		assertEquals(2, rows().getAdapter().getCount());

		// Today only.
		click(R.id.b_zeitraum);
		Dialog d = dialog();
		((CheckBox) view(d, R.id.cb_heute)).performClick();
		click(d, R.id.b_ok);
		assertEquals(activity.getString(R.string.zeitraum) + " " + activity.getString(R.string.heute), text(R.id.b_zeitraum));
		assertEquals(2, rows().getAdapter().getCount());

		// The first entry is chosen, changed and removed.
		clickItem(rows(), 0);
		// Tapping a row moves the "> " mark to it, and edit and delete then act on that row.
		assertTrue(row(0).startsWith("> "));
		click(R.id.b_edit);
		d = dialog();
		assertEquals("Patientin mobilisiert", ((TextView) view(d, R.id.et_dokumentation)).getText().toString());
		type(d, R.id.et_dokumentation, "Patientin mit Rollator mobilisiert");
		click(d, R.id.b_ok);
		assertEquals(1, count("dokumentation", "inhalt = ?", "Patientin mit Rollator mobilisiert"));
		assertTrue(row(0).endsWith("Patientin mit Rollator mobilisiert"));

		click(R.id.b_loeschen);
		// Delete asks first, and the row only goes once the positive answer is given.
		assertEquals(activity.getString(R.string.frage_4), shadowMessage());
		answer(android.content.DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, count("dokumentation", "pat_id = ?", Long.toString(pat)));
		assertEquals(1, rows().getAdapter().getCount());
		assertTrue(row(0).endsWith("Sturzgefahr beim Aufstehen"));
	}

	@Test
	public void emptyTextAndInvalidDatesAreRefused() {
		newPatient("Bauer", "Anna", "01.02.1950");
		menu(5);

		// An empty entry is refused and its dialog stays open.
		click(R.id.b_hinzufuegen);
		Dialog d = dialog();
		click(d, R.id.b_ok);
		assertEquals(activity.getString(R.string.fehler_9), shadowMessage());
		assertTrue(d.isShowing());
		assertEquals(0, count("dokumentation", null));
		click(d, R.id.b_abbruch);

		// An impossible date in the period is refused and its dialog stays open.
		click(R.id.b_zeitraum);
		d = dialog();
		((CheckBox) view(d, R.id.cb_komplett)).performClick();
		// February 2024 has only 29 days, so 31.2.2024 does not exist, while 1.3.2024 is a valid
		// end date.
		type(d, R.id.et_start, "31.2.2024");
		type(d, R.id.et_ende, "1.3.2024");
		click(d, R.id.b_ok);
		assertEquals(activity.getString(R.string.fehler_10), shadowMessage());
		assertTrue(d.isShowing());
	}

	// ---- helpers ----------------------------------------------------------------------------

	private void eintrag(String text, boolean cave) {
		click(R.id.b_hinzufuegen);
		Dialog d = dialog();
		type(d, R.id.et_dokumentation, text);
		if (cave) ((CheckBox) view(d, R.id.cb_cave)).performClick();
		click(d, R.id.b_ok);
	}

	private void zeitraum(String start, String ende) {
		click(R.id.b_zeitraum);
		Dialog d = dialog();
		CheckBox komplett = view(d, R.id.cb_komplett);
		// performClick toggles the box, so it is clicked only when checked; both boxes end up
		// unchecked whatever state the dialog opens with.
		if (komplett.isChecked()) komplett.performClick();
		CheckBox heute = view(d, R.id.cb_heute);
		if (heute.isChecked()) heute.performClick();
		type(d, R.id.et_start, start);
		type(d, R.id.et_ende, ende);
		click(d, R.id.b_ok);
	}

	/** d.M.yyyy of the given day moved by some days. */
	private static String tag(Calendar c, int plus) {
		// The clone keeps the caller's Calendar unchanged, since the same "gestern" is passed
		// several times. The output has no padding, for example 28.2.2023 plus 1 gives 1.3.2023.
		Calendar t = (Calendar) c.clone();
		t.add(Calendar.DATE, plus);
		return t.get(Calendar.DAY_OF_MONTH) + "." + (t.get(Calendar.MONTH) + 1) + "." + t.get(Calendar.YEAR);
	}

	private ListView rows() {
		return view(R.id.lv_dokumentation);
	}

	/** The texts of a list row as shown, joined by " | ". */
	private String row(int position) {
		ListView lv = rows();
		// A null convertView forces a freshly built row, so it shows the current data and
		// selection.
		return texts(lv.getAdapter().getView(position, null, lv));
	}

	/**
	 * Recurses into view groups and skips empty texts so no separator is doubled: children "A", ""
	 * and "B" give "A | B". A view that is neither a TextView nor a group yields "".
	 */
	static String texts(View v) {
		if (v instanceof TextView) return ((TextView) v).getText().toString();
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				String s = texts(g.getChildAt(i));
				if (s.isEmpty()) continue;
				if (sb.length() > 0) sb.append(" | ");
				sb.append(s);
			}
		}
		return sb.toString();
	}

	private String shadowMessage() {
		return org.robolectric.Shadows.shadowOf(alert()).getMessage().toString();
	}
}
