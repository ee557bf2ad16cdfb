package com.example.patientenverwaltung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Test;

import full.hirsmi.patientenverwaltung.R;

/** Labor (menu 7): lab values entered per group and parameter with date and time, listed, changed, deleted, searched. */
public class LaborTest extends AppTest {

	@Test
	public void wertEintragenAuflistenAendernLoeschen() {
		// newPatient's result serves as pat_id; as a string it binds to the "pat_id = ?"
		// placeholder in each count.
		String pat = Long.toString(newPatient("Vogel", "Maria", "07.11.1950"));
		menu(7);
		clickItem(view(R.id.lv_labor_menu), position(R.id.lv_labor_menu, R.id.tv_titel, "Elektrolyte"));
		assertEquals("> Elektrolyte", zeile(R.id.lv_labor_menu, position(R.id.lv_labor_menu, R.id.tv_titel, "Elektrolyte"), R.id.tv_titel));

		// A long tap on a parameter opens the value dialog; time first, then the value.
		neuerWert("Kalium (mmol/l)", 2024, 2, 10, 6, 30, "4,2");
		// data1 to data5 hold day, month, year, hour and minute. The month is counted from 0, so
		// February, entered as 2, is stored as data2 = 1.
		assertEquals(1, count("befunde_labor", "pat_id = ? AND typ_id1 = 1 AND typ_id2 = 2 AND text1 = '4,2'"
				+ " AND text2 = 'Kalium (mmol/l)' AND data1 = 10 AND data2 = 1 AND data3 = 2024 AND data4 = 6 AND data5 = 30", pat));
		neuerWert("Natrium (mmol/l)", 2024, 2, 11, 7, 5, "138");
		// Natrium lies in the same group (typ_id1 = 1) as parameter 1; Kalium is 2.
		assertEquals(1, count("befunde_labor", "pat_id = ? AND typ_id1 = 1 AND typ_id2 = 1 AND text1 = '138'", pat));

		// The list shows the chosen parameter's values; tapping the parameter again shows the group's,
		// newest first, the one just saved marked; the group counts its values.
		assertEquals(1, ((ListView) view(R.id.lv_befunde)).getAdapter().getCount());
		int natrium = position(R.id.lv_id2, R.id.tv_0, "Natrium (mmol/l)");
		assertEquals("> Natrium (mmol/l)", zeile(R.id.lv_id2, natrium, R.id.tv_0));
		// Natrium is already chosen after saving. Tapping it again switches the list from the one
		// parameter to the whole group.
		clickItem(view(R.id.lv_id2), natrium);
		assertEquals(2, ((ListView) view(R.id.lv_befunde)).getAdapter().getCount());
		// The date reads d.M.yyyy with the hour unpadded, and only the minute gets two digits: 7
		// and 5 give "7:05".
		assertEquals("> 11.2.2024 / 7:05", zeile(R.id.lv_befunde, 0, R.id.tv_datum));
		assertEquals("Natrium (mmol/l)", zeile(R.id.lv_befunde, 0, R.id.tv_parameter));
		assertEquals("138", zeile(R.id.lv_befunde, 0, R.id.tv_wert));
		assertEquals("10.2.2024 / 6:30", zeile(R.id.lv_befunde, 1, R.id.tv_datum));
		assertEquals("Kalium (mmol/l)", zeile(R.id.lv_befunde, 1, R.id.tv_parameter));
		assertEquals("4,2", zeile(R.id.lv_befunde, 1, R.id.tv_wert));
		// The group's menu row carries its value count in brackets, and "> " marks the chosen
		// group.
		assertEquals("> Elektrolyte (2)", zeile(R.id.lv_labor_menu, position(R.id.lv_labor_menu, R.id.tv_titel, "Elektrolyte"), R.id.tv_titel));

		// Changed: a tap picks the value, Editieren shows it and saves a new value and time.
		clickItem(view(R.id.lv_befunde), 1);
		// Tapping row 1 moves the mark there and clears it from row 0, so only one value is chosen
		// at a time.
		assertEquals("> 10.2.2024 / 6:30", zeile(R.id.lv_befunde, 1, R.id.tv_datum));
		assertEquals("11.2.2024 / 7:05", zeile(R.id.lv_befunde, 0, R.id.tv_datum));
		click(R.id.b_edit);
		Dialog d = dialog();
		assertEquals("Kalium (mmol/l)", ((TextView) view(d, R.id.tv_1)).getText().toString());
		assertEquals("4,2", ((TextView) view(d, R.id.et_beschreibung)).getText().toString());
		assertEquals("10.2.2024 / 6:30", ((TextView) view(d, R.id.b_zeitpunkt)).getText().toString());
		zeitpunkt(d, 2024, 2, 10, 8, 0);
		type(d, R.id.et_beschreibung, "4,6");
		click(d, R.id.b_ok);
		assertFalse(d.isShowing());
		// Saving an edit updates the chosen row rather than adding one, so there are still two
		// rows.
		assertEquals(2, count("befunde_labor", "pat_id = ?", pat));
		assertEquals(1, count("befunde_labor", "pat_id = ? AND typ_id1 = 1 AND typ_id2 = 2 AND text1 = '4,6'"
				+ " AND data1 = 10 AND data2 = 1 AND data3 = 2024 AND data4 = 8 AND data5 = 0", pat));
		assertEquals("4,6", zeile(R.id.lv_befunde, 1, R.id.tv_wert));

		// Deleted after the question; Abbruch keeps it.
		click(R.id.b_loeschen);
		// The negative button is Abbruch.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, count("befunde_labor", "pat_id = ?", pat));
		click(R.id.b_loeschen);
		assertEquals(activity.getString(R.string.frage_4), meldung());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, count("befunde_labor", "pat_id = ? AND typ_id2 = 2", pat));
		assertEquals(1, count("befunde_labor", "pat_id = ?", pat));
		assertEquals(1, ((ListView) view(R.id.lv_befunde)).getAdapter().getCount());
		// With the chosen value gone, delete stays off until another value is tapped.
		assertFalse(view(R.id.b_loeschen).isClickable());

		// Another patient sees none of them, and the value chosen for the first is not chosen for him.
		clickItem(view(R.id.lv_befunde), 0);
		// Row 0 is chosen just before the patient changes, so the checks below show that the
		// choice is dropped.
		newPatient("Vogel", "Hans", "02.03.1949");
		menu(7);
		assertEquals(0, ((ListView) view(R.id.lv_befunde)).getAdapter().getCount());
		assertFalse(view(R.id.b_loeschen).isClickable());
		// There is no count in brackets because the group counts only this patient's values.
		assertEquals("> Elektrolyte", zeile(R.id.lv_labor_menu, position(R.id.lv_labor_menu, R.id.tv_titel, "Elektrolyte"), R.id.tv_titel));
	}

	@Test
	public void parameterSuchen() {
		String pat = Long.toString(newPatient("Hahn", "Otto", "30.06.1944"));
		menu(7);

		// The search lists every parameter containing the text, in any case, with its group.
		click(R.id.b_datum);
		Dialog d = dialog();
		Spinner sp = view(d, R.id.spinner1);
		// The spinner stays off until the search finds something.
		assertFalse(sp.isEnabled());
		// The mixed case is on purpose: matching ignores case.
		type(d, R.id.et_maske, "kALIUM");
		assertEquals(2, sp.getCount());
		assertEquals("Kalium im Sammelurin (mmol/24 h) - Sammelurin", sp.getItemAtPosition(0));
		assertEquals("Kalium (mmol/l) - Elektrolyte", sp.getItemAtPosition(1));
		assertTrue(sp.isEnabled());
		// Position 1 is the Elektrolyte hit; OK takes it over into both menus.
		sp.setSelection(1);
		click(d, R.id.b_ok);
		assertFalse(d.isShowing());

		// The found group and parameter are chosen, and a value is stored under them.
		int elektrolyte = position(R.id.lv_labor_menu, R.id.tv_titel, "Elektrolyte");
		assertEquals("> Elektrolyte", zeile(R.id.lv_labor_menu, elektrolyte, R.id.tv_titel));
		int kalium = position(R.id.lv_id2, R.id.tv_0, "Kalium (mmol/l)");
		assertEquals("> Kalium (mmol/l)", zeile(R.id.lv_id2, kalium, R.id.tv_0));
		neuerWert("Kalium (mmol/l)", 2024, 5, 3, 12, 0, "3,9");
		assertEquals(1, count("befunde_labor", "pat_id = ? AND typ_id1 = 1 AND typ_id2 = 2 AND text1 = '3,9'", pat));
		// The screen rebuilt after saving keeps the found group.
		assertEquals("> Elektrolyte (1)", zeile(R.id.lv_labor_menu, elektrolyte, R.id.tv_titel));
		assertEquals(1, ((ListView) view(R.id.lv_befunde)).getAdapter().getCount());

		// A text that matches nothing leaves the spinner off, and OK changes nothing.
		click(R.id.b_datum);
		d = dialog();
		type(d, R.id.et_maske, "Xylophon");
		assertEquals(0, ((Spinner) view(d, R.id.spinner1)).getCount());
		assertFalse(view(d, R.id.spinner1).isEnabled());
		click(d, R.id.b_ok);
		assertFalse(d.isShowing());
		assertEquals("> Elektrolyte (1)", zeile(R.id.lv_labor_menu, elektrolyte, R.id.tv_titel));
	}

	@Test
	public void pruefungenOhnePatientUndLeererWert() {
		// Without a chosen patient no value can be entered and nothing can be searched.
		menu(7);
		clickItem(view(R.id.lv_labor_menu), position(R.id.lv_labor_menu, R.id.tv_titel, "Gerinnung"));
		Dialog vorher = dialog();
		longClickItem(view(R.id.lv_id2), 0);
		// Getting the same dialog object as before means the long tap opened nothing.
		assertTrue(dialog() == vorher);
		assertFalse(view(R.id.b_datum).isClickable());

		String pat = Long.toString(newPatient("Lang", "Eva", "14.02.1970"));
		menu(7);
		clickItem(view(R.id.lv_labor_menu), position(R.id.lv_labor_menu, R.id.tv_titel, "Gerinnung"));

		// An empty value is refused with fehler_21; the dialog stays open.
		longClickItem(view(R.id.lv_id2), position(R.id.lv_id2, R.id.tv_0, "INR"));
		Dialog d = dialog();
		click(d, R.id.b_ok);
		assertEquals(activity.getString(R.string.fehler_21), meldung());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(d.isShowing());
		assertEquals(0, count("befunde_labor", "pat_id = ?", pat));
		type(d, R.id.et_beschreibung, "2,5");
		click(d, R.id.b_ok);
		// Gerinnung is group typ_id1 = 13.
		assertEquals(1, count("befunde_labor", "pat_id = ? AND typ_id1 = 13 AND text1 = '2,5'", pat));

		// Emptied while editing: refused too, the stored value stays.
		clickItem(view(R.id.lv_befunde), 0);
		click(R.id.b_edit);
		d = dialog();
		type(d, R.id.et_beschreibung, "");
		click(d, R.id.b_ok);
		assertEquals(activity.getString(R.string.fehler_21), meldung());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(d.isShowing());
		// The refused edit leaves the stored 2,5 untouched.
		assertEquals(1, count("befunde_labor", "pat_id = ? AND text1 = '2,5'", pat));
	}

	// ---- helpers -----------------------------------------------------------------------------

	/** Long tap on a parameter of the chosen group, time, value, OK. */
	private void neuerWert(String parameter, int jahr, int monat, int tag, int stunde, int minute, String wert) {
		longClickItem(view(R.id.lv_id2), position(R.id.lv_id2, R.id.tv_0, parameter));
		Dialog d = dialog();
		assertEquals(parameter, ((TextView) view(d, R.id.tv_1)).getText().toString());
		zeitpunkt(d, jahr, monat, tag, stunde, minute);
		// This is the expected button label: 10, 2, 2024, 6, 30 gives "10.2.2024 / 6:30". Only the
		// minute gets a leading zero.
		assertEquals(tag + "." + monat + "." + jahr + " / " + stunde + ":" + (minute < 10 ? "0" : "") + minute,
				((TextView) view(d, R.id.b_zeitpunkt)).getText().toString());
		type(d, R.id.et_beschreibung, wert);
		click(d, R.id.b_ok);
		assertFalse(d.isShowing());
	}

	/** Sets date and time through the value dialog's time dialog (month counted from 1). */
	private void zeitpunkt(Dialog wertDialog, int jahr, int monat, int tag, int stunde, int minute) {
		click(wertDialog, R.id.b_zeitpunkt);
		// The DatePicker counts months from 0, hence monat - 1 below.
		Dialog d = dialog();
		((DatePicker) view(d, R.id.datePicker1)).updateDate(jahr, monat - 1, tag);
		TimePicker tp = view(d, R.id.timePicker1);
		tp.setHour(stunde);
		tp.setMinute(minute);
		click(d, R.id.b_uebernehmen);
	}

	/** Position of the row shown under that name (a leading "> " and a count left aside). */
	private int position(int listId, int textId, String name) {
		ListView lv = view(listId);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// Strips the selection mark and the count: "> Elektrolyte (2)" becomes "Elektrolyte".
			String titel = zeile(listId, i, textId).replaceFirst("^> ", "").replaceFirst(" \\(\\d+\\)$", "");
			if (titel.equals(name)) return i;
		}
		// An absent name fails the test instead of returning -1.
		throw new AssertionError("keine Zeile " + name);
	}

	private String zeile(int listId, int position, int textId) {
		ListView lv = view(listId);
		// The adapter builds the row afresh with no view to reuse. The text is what it would draw
		// now, whether or not the list has laid that row out.
		View row = lv.getAdapter().getView(position, null, lv);
		return ((TextView) row.findViewById(textId)).getText().toString();
	}

	private String meldung() {
		// Only reads the message; the caller must still answer the alert.
		AlertDialog a = alert();
		assertTrue(a.isShowing());
		return shadowOf(a).getMessage().toString();
	}
}
