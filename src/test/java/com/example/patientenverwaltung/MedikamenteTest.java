/*
 * Robolectric tests for the medication screen. They drive its buttons and dialogs the way a user
 * would, then check the rows stored in the medikamente and db_medikamente tables and the texts the
 * list draws. The setup method runs background tasks inline, creates one patient and opens menu
 * 10, so each test starts on an empty medication list for that patient. Every expected date is
 * built from the day the test runs (heute). The stored monat is counted from 0, while the shown
 * month is counted from 1. The helpers move the viewed day with the arrow buttons, fill the
 * catalogue and open the dose dialog.
 */
package com.example.patientenverwaltung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Calendar;

import full.hirsmi.patientenverwaltung.R;

/** Medication (menu 10): regular and one-off doses added, changed, taken over and removed. */
public class MedikamenteTest extends AppTest {

	/**
	 * Taken once per test instance; datum and dosis derive the current month and year from it, so
	 * all expected dates are relative to the run date.
	 */
	private final Calendar heute = Calendar.getInstance();
	/**
	 * Patient id from newPatient; passed to SQL as a string argument.
	 */
	private long pat;

	/** The app's background task runs its work at once; its results are handed back on idle(). */
	@Before
	public void screen10() {
		// Set before menu(10), so any task the screen starts while opening already runs inline on
		// the test thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		pat = newPatient("Bauer", "Anna", "01.02.1950");
		menu(10);
		assertTrue(screen() instanceof FragmentMedikamente);
	}

	@Test
	public void regularMedicationIsAddedChangedTakenOverAndRemoved() {
		// The list shows the day before, the viewed day and the two after it; the 15th keeps all
		// four in this month.
		zumTag(15);
		// Viewed on the 15th, tv_vt_datum shows the 14th and tv_fft_datum the 17th, the second of
		// the two following days.
		assertEquals(datum(15), text(R.id.tv_datum));
		assertEquals(datum(14), text(R.id.tv_vt_datum));
		assertEquals(datum(17), text(R.id.tv_fft_datum));

		click(R.id.b_hinzufuegen);
		Dialog auswahl = dialog();
		inKatalog(auswahl, "Ramipril 5 mg");
		inKatalog(auswahl, "Metformin 500 mg");
		// Both names are in the catalogue before any dose exists.
		assertEquals(2, count("db_medikamente", null));

		// Ramipril oral, mornings 1 and evenings 1/2, from the 15th to the 17th.
		type(auswahl, R.id.et_maske, "rami");
		// The mask text narrows the spinner so that its first entry, which medikation picks, is
		// Ramipril.
		Dialog d = medikation(auswahl);
		assertEquals("Ramipril 5 mg", ((TextView) view(d, R.id.et_name)).getText().toString());
		assertEquals(datum(15), ((TextView) view(d, R.id.et_start)).getText().toString());
		type(d, R.id.et_frueh, "1");
		type(d, R.id.et_abend, "1/2");
		type(d, R.id.et_notiz, "morgens nüchtern");
		type(d, R.id.et_ende, datum(17));
		click(d, R.id.b_ok);
		assertFalse(d.isShowing());
		assertFalse(auswahl.isShowing());
		// One row is stored per day, start and end included: the 15th to the 17th gives 3 rows.
		assertEquals(3, count("medikamente", "pat_id = ? AND name = ? AND einmalig_bool = 0 AND typ = '0'",
				Long.toString(pat), "Ramipril 5 mg"));
		// Saving shows today again.
		assertEquals(datum(heute.get(Calendar.DAY_OF_MONTH)), text(R.id.tv_datum));
		zumTag(15);
		assertEquals(1, rows().getAdapter().getCount());
		// After name and note, four days (14th to 17th) follow with four dose slots each; the
		// first slot holds frueh and the third abend, and "-" marks an empty slot.
		assertEquals("Ramipril 5 mg | morgens nüchtern | - | - | - | - | 1 | - | 1/2 | - | 1 | - | 1/2 | - | 1 | - | 1/2 | -",
				row(0));

		// From the 16th on, 1 in the evening.
		clickItem(rows(), 0);
		// The chosen row is drawn with a leading "> ".
		assertTrue(row(0).startsWith("> Ramipril 5 mg"));
		click(R.id.b_edit);
		d = dialog();
		assertEquals("1/2", ((TextView) view(d, R.id.et_abend)).getText().toString());
		type(d, R.id.et_abend, "1");
		type(d, R.id.et_start, datum(16));
		type(d, R.id.et_ende, datum(17));
		click(d, R.id.b_ok);
		// Changing from the 16th on rewrites only the 16th and 17th; the 15th keeps its evening
		// 1/2.
		assertEquals("1/2", dosis(15, "abend"));
		assertEquals("1", dosis(16, "abend"));
		assertEquals("1", dosis(17, "abend"));
		zumTag(15);
		// The last twelve columns are the 15th, 16th and 17th.
		assertTrue(row(0).endsWith("| 1 | - | 1/2 | - | 1 | - | 1 | - | 1 | - | 1 | -"));

		// On the 18th the doses of the 17th are taken over for this patient.
		zumTag(18);
		// No row exists yet for the 18th, so any row found afterwards comes from taking the doses
		// over.
		assertEquals(0, count("medikamente", "tag = 18"));
		click(R.id.b_dosen_uebernehmen);
		d = dialog();
		// The box for this patient is ticked when the dialog opens.
		assertTrue(((CheckBox) view(d, R.id.cb_1)).isChecked());
		click(d, R.id.b_ok);
		assertEquals("1", dosis(18, "frueh"));
		assertEquals("1", dosis(18, "abend"));
		zumTag(18);
		// Viewed on the 18th, the columns are the 17th to the 20th; only the 17th and the
		// taken-over 18th hold doses.
		assertEquals("> Ramipril 5 mg | morgens nüchtern | 1 | - | 1 | - | 1 | - | 1 | - | - | - | - | - | - | - | - | -",
				row(0));

		// The 18th is removed again, then the whole medication.
		clickItem(rows(), 0);
		// The delete dialog opens with the chosen row's name and viewed day; OK without
		// cb_komplett removes only that day, leaving the 15th to the 17th.
		click(R.id.b_loeschen);
		d = dialog();
		assertEquals("Ramipril 5 mg", ((TextView) view(d, R.id.et_name)).getText().toString());
		assertEquals(datum(18), ((TextView) view(d, R.id.et_start)).getText().toString());
		click(d, R.id.b_ok);
		assertEquals(0, count("medikamente", "tag = 18"));
		assertEquals(3, count("medikamente", null));

		zumTag(18);
		clickItem(rows(), 0);
		click(R.id.b_loeschen);
		// Ticking cb_komplett removes every day of the medication, but the catalogue entries stay.
		d = dialog();
		((CheckBox) view(d, R.id.cb_komplett)).performClick();
		click(d, R.id.b_ok);
		assertEquals(0, count("medikamente", null));
		assertEquals(0, rows().getAdapter().getCount());
		assertEquals(2, count("db_medikamente", null));
	}

	@Test
	public void theFourShownDaysCrossTheMonthEnd() {
		// Viewed on the month's last day, the two following days lie in the next month.
		int letzter = heute.getActualMaximum(Calendar.DAY_OF_MONTH);
		// The day is set to 1 before adding the month, so the add cannot land two months ahead.
		// From the 31st, for example, it lands on the 1st of the next month and not beyond; the
		// year comes from the shifted date, so December rolls into January.
		Calendar naechster = (Calendar) heute.clone();
		naechster.set(Calendar.DAY_OF_MONTH, 1);
		naechster.add(Calendar.MONTH, 1);
		String zweiter = "2." + (naechster.get(Calendar.MONTH) + 1) + "." + naechster.get(Calendar.YEAR);
		click(R.id.b_hinzufuegen);
		Dialog auswahl = dialog();
		inKatalog(auswahl, "Bisoprolol 5 mg");
		Dialog d = medikation(auswahl);
		type(d, R.id.et_frueh, "1");
		type(d, R.id.et_start, datum(letzter));
		type(d, R.id.et_ende, zweiter);
		click(d, R.id.b_ok);
		assertEquals(3, count("medikamente", null));

		// From the last day to the 2nd of the next month: 3 rows.
		zumTag(letzter);
		assertEquals(zweiter, text(R.id.tv_fft_datum));
		// Columns are the last day minus one (empty), then the last day, the 1st and the 2nd, each
		// with frueh 1.
		assertEquals("Bisoprolol 5 mg | - | - | - | - | 1 | - | - | - | 1 | - | - | - | 1 | - | - | -", row(0));

		// A day later, the day before lies in the month before.
		click(R.id.b_vor);
		// One click later the view is on the 1st, so the columns run from the last day of the old
		// month to the 3rd.
		assertEquals("Bisoprolol 5 mg | 1 | - | - | - | 1 | - | - | - | 1 | - | - | - | - | - | - | -", row(0));
	}

	@Test
	public void aRegularDoseAfterARefusedOneOffTimeIsSaved() {
		click(R.id.b_hinzufuegen);
		Dialog auswahl = dialog();
		inKatalog(auswahl, "Ramipril 5 mg");
		Dialog d = medikation(auswahl);
		((CheckBox) view(d, R.id.cb_einmalig)).performClick();
		// With the one-off box ticked, 25:00 is not a time and fehler_13 is shown; unticking the
		// box then switches back to regular doses.
		type(d, R.id.et_eg_zeit, "25:00");
		click(d, R.id.b_ok);
		assertEquals(activity.getString(R.string.fehler_13), meldung());
		((CheckBox) view(d, R.id.cb_einmalig)).performClick();
		type(d, R.id.et_frueh, "1");
		click(d, R.id.b_ok);
		// The regular save goes through even after the refused one-off time.
		assertEquals(1, count("medikamente", "pat_id = ? AND name = 'Ramipril 5 mg' AND einmalig_bool = 0", Long.toString(pat)));
	}

	@Test
	public void oneOffDosesAreAddedChangedAndRemoved() {
		click(R.id.b_hinzufuegen);
		Dialog auswahl = dialog();
		inKatalog(auswahl, "Metamizol");
		Dialog d = medikation(auswahl);
		((CheckBox) view(d, R.id.cb_einmalig)).performClick();
		// A one-off dose disables the regular slot fields; its date field starts at today.
		assertFalse(view(d, R.id.et_frueh).isEnabled());
		assertEquals(datum(heute.get(Calendar.DAY_OF_MONTH)), ((TextView) view(d, R.id.et_eg_datum)).getText().toString());
		type(d, R.id.et_eg_zeit, "8:05");
		type(d, R.id.et_dosis, "40 Tropfen");
		((Spinner) view(d, R.id.sp_applikationsform)).setSelection(0);
		// The one-off dose text is stored in the frueh column, with the hour and minute in their
		// own columns.
		click(d, R.id.b_ok);
		assertEquals(1, count("medikamente", "pat_id = ? AND einmalig_bool = 1 AND stunde = 8 AND minute = 5 AND frueh = ?",
				Long.toString(pat), "40 Tropfen"));

		// The one-off view lists the day's one-off doses.
		check(R.id.cb_einmalig, true);
		// The one-off list shows day and month zero-padded and the time as 08:05, while the dialog
		// shows 8:05.
		String tag = String.format("%02d.%02d.%d", heute.get(Calendar.DAY_OF_MONTH), heute.get(Calendar.MONTH) + 1,
				heute.get(Calendar.YEAR));
		assertEquals(1, rows().getAdapter().getCount());
		assertTrue(row(0), row(0).contains("Metamizol") && row(0).contains(tag + " / 08:05") && row(0).contains("40 Tropfen"));

		clickItem(rows(), 0);
		click(R.id.b_edit);
		d = dialog();
		assertEquals("8:05", ((TextView) view(d, R.id.et_eg_zeit)).getText().toString());
		type(d, R.id.et_eg_zeit, "14:30");
		type(d, R.id.et_dosis, "20 Tropfen");
		click(d, R.id.b_ok);
		// Editing rewrites the same row, so only the new time and dose are found.
		assertEquals("20 Tropfen", value("SELECT frueh FROM medikamente WHERE stunde = 14 AND minute = 30"));
		assertTrue(row(0), row(0).contains(tag + " / 14:30") && row(0).contains("20 Tropfen"));

		click(R.id.b_loeschen);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, count("medikamente", null));
		assertEquals(0, rows().getAdapter().getCount());

		// 51 one-off doses of the day are all listed.
		for (int i = 0; i < 51; i++) {
			// Rows are inserted straight into the table, without the dialog; monat gets
			// Calendar.MONTH, counted from 0, as the app stores it.
			ContentValues werte = new ContentValues();
			werte.put("pat_id", Long.toString(pat));
			werte.put("name", "Metamizol");
			werte.put("typ", "0");
			werte.put("einmalig_bool", 1);
			werte.put("tag", heute.get(Calendar.DAY_OF_MONTH));
			werte.put("monat", heute.get(Calendar.MONTH));
			werte.put("jahr", heute.get(Calendar.YEAR));
			StartActivity.dbConn.insert("medikamente", null, werte);
		}
		// Unticking and ticking the box again reloads the one-off list from the table.
		check(R.id.cb_einmalig, false);
		check(R.id.cb_einmalig, true);
		assertEquals(51, rows().getAdapter().getCount());
	}

	@Test
	public void invalidNamesDatesTimesAndRangesAreRefused() {
		click(R.id.b_hinzufuegen);
		Dialog auswahl = dialog();

		// Catalogue: no name, nothing chosen, a name twice.
		click(auswahl, R.id.b_in_db_uebernehmen);
		// Nothing is typed in the mask, so both taking into the catalogue and OK are refused with
		// fehler_9.
		assertEquals(activity.getString(R.string.fehler_9), meldung());
		click(auswahl, R.id.b_ok);
		assertEquals(activity.getString(R.string.fehler_9), meldung());
		inKatalog(auswahl, "Ramipril 5 mg");
		type(auswahl, R.id.et_maske, "Ramipril 5 mg");
		click(auswahl, R.id.b_in_db_uebernehmen);
		// A name already in the catalogue is refused with fehler_22, and the count stays at one.
		assertEquals(activity.getString(R.string.fehler_22), meldung());
		assertEquals(1, count("db_medikamente", null));

		// Regular doses: impossible date, end before start, more than 62 days.
		Dialog d = medikation(auswahl);
		// The 31st of February is no date, so fehler_10 is shown.
		type(d, R.id.et_start, "31.2.2025");
		click(d, R.id.b_ok);
		assertEquals(activity.getString(R.string.fehler_10), meldung());
		type(d, R.id.et_start, "10.3.2025");
		type(d, R.id.et_ende, "9.3.2025");
		click(d, R.id.b_ok);
		assertEquals(activity.getString(R.string.fehler_12), meldung());
		// From 1.1 to 4.3.2025 is 31 + 28 + 4 = 63 days, one too many, so fehler_12 is shown
		// again.
		type(d, R.id.et_start, "1.1.2025");
		type(d, R.id.et_ende, "4.3.2025");
		click(d, R.id.b_ok);
		assertEquals(activity.getString(R.string.fehler_12), meldung());
		assertTrue(d.isShowing());
		assertEquals(0, count("medikamente", null));

		// 62 days are allowed.
		type(d, R.id.et_ende, "3.3.2025");
		click(d, R.id.b_ok);
		assertEquals(62, count("medikamente", null));

		// The same medication and form cannot be added twice; another form can.
		click(R.id.b_hinzufuegen);
		// The catalogue holds only Ramipril, so the dose dialog opens for it with the default
		// form.
		auswahl = dialog();
		d = medikation(auswahl);
		click(d, R.id.b_ok);
		assertEquals(activity.getString(R.string.fehler_11), meldung());
		((Spinner) view(d, R.id.sp_applikationsform)).setSelection(1);
		// Another application form is accepted and adds a single row.
		click(d, R.id.b_ok);
		assertEquals(63, count("medikamente", null));

		// One-off doses: impossible date or time.
		click(R.id.b_hinzufuegen);
		// The dialog just opened is the selection dialog, passed straight on.
		d = medikation(dialog());
		((CheckBox) view(d, R.id.cb_einmalig)).performClick();
		// Time checked first: 25:00 is refused, then a valid time with the 32nd of January is
		// refused as a date.
		type(d, R.id.et_eg_zeit, "25:00");
		click(d, R.id.b_ok);
		assertEquals(activity.getString(R.string.fehler_13), meldung());
		type(d, R.id.et_eg_zeit, "8:00");
		type(d, R.id.et_eg_datum, "32.1.2025");
		click(d, R.id.b_ok);
		assertEquals(activity.getString(R.string.fehler_10), meldung());
		assertEquals(0, count("medikamente", "einmalig_bool = 1"));
		click(d, R.id.b_abbruch);

		// Taking doses over for a ward needs a chosen ward.
		click(R.id.b_dosen_uebernehmen);
		d = dialog();
		((CheckBox) view(d, R.id.cb_2)).performClick();
		// Ticking the ward box without choosing a ward is refused with a toast, and the dialog
		// stays open.
		click(d, R.id.b_ok);
		assertEquals(activity.getString(R.string.fehler_24), toast());
		assertTrue(d.isShowing());
	}

	// ---- helpers ----------------------------------------------------------------------------

	/** Moves the viewed day with the arrow buttons to the given day of this month. */
	private void zumTag(int tag) {
		// The viewed day is the text before the first dot of d.M.yyyy; at most one of the two
		// loops runs. From the 10th to the 15th, b_vor is clicked 5 times.
		int gezeigt = Integer.parseInt(text(R.id.tv_datum).split("\\.")[0]);
		for (int d = gezeigt; d < tag; d++) click(R.id.b_vor);
		for (int d = gezeigt; d > tag; d--) click(R.id.b_zurueck);
		assertEquals(datum(tag), text(R.id.tv_datum));
	}

	private String datum(int tag) {
		// The date text is not zero-padded, for example 5.3.2025.
		return tag + "." + (heute.get(Calendar.MONTH) + 1) + "." + heute.get(Calendar.YEAR);
	}

	private String dosis(int tag, String spalte) {
		// The column name is joined into the SQL text; day, month (counted from 0) and year pick
		// the row of that day in the current month.
		return value("SELECT " + spalte + " FROM medikamente WHERE tag = ? AND monat = ? AND jahr = ?",
				Integer.toString(tag), Integer.toString(heute.get(Calendar.MONTH)),
				Integer.toString(heute.get(Calendar.YEAR)));
	}

	/** Adds the name to the catalogue through the search field. */
	private void inKatalog(Dialog auswahl, String name) {
		// The typed text becomes the new catalogue name.
		type(auswahl, R.id.et_maske, name);
		click(auswahl, R.id.b_in_db_uebernehmen);
		assertEquals(1, count("db_medikamente", "name = ?", name));
	}

	/** Takes the first name the search shows and opens its dose dialog. */
	private Dialog medikation(Dialog auswahl) {
		((Spinner) view(auswahl, R.id.spinner1)).setSelection(0);
		// The dose dialog opened by OK is the newest dialog.
		click(auswahl, R.id.b_ok);
		return dialog();
	}

	private String meldung() {
		// Reads the alert's message and then closes it with the positive button, so the dialog
		// beneath can be typed into again.
		String m = shadowOf(alert()).getMessage().toString();
		answer(DialogInterface.BUTTON_POSITIVE);
		return m;
	}

	private ListView rows() {
		return view(R.id.lv_medikamente);
	}

	private String row(int position) {
		ListView lv = rows();
		// Gives the row's texts as the other tests compare them, joined with " | ".
		return DokumentationTest.texts(lv.getAdapter().getView(position, null, lv));
	}
}
