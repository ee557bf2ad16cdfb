/*
 * Tests the Befunde screen through its views and then checks the stored rows with SQL. waehle
 * opens a sub-menu and picks an entry by its plain title, because the rows may carry a leading ">
 * " marker and a trailing count; zeitpunkt sets date and time through the time dialog. The
 * assertions show how a finding's time is stored: data1 day, data2 month counted from 0, data3
 * year, data4 hour, data5 minute, with typ_id2 0. MASKEN lets one test walk every entry with the
 * table and typ_id1 it should write to. assertMaske tells which fragment is shown by which
 * fragment holds the save button found in the activity.
 */
package com.example.patientenverwaltung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

import org.junit.Test;

import full.hirsmi.patientenverwaltung.R;

/** Befunde (menu 6): findings of every kind entered with date and time, listed, opened, changed, deleted. */
public class BefundeTest extends AppTest {

	/** The lists of the six sub-menus, in the order of FragmentBefundeMenu's entries. */
	private static final int[] UNTERMENUES = { R.id.lv_befunde_funktionsdiagnostik_menu,
			R.id.lv_befunde_endoskopie_menu, R.id.lv_befunde_radiologie_menu, R.id.lv_befunde_nuklearmedizin_menu,
			R.id.lv_befunde_konsile_menu, R.id.lv_befunde_sonstiges_menu };

	/** Every entry of every sub-menu: sub-menu, shown name, screen, table and typ_id1 it stores under. */
	private static final Object[][] MASKEN = {
			{ 0, "Ruhe-EKG", FragmentBefundeFunktionsdiagnostikRuheEKG.class, "befunde", 1 },
			{ 0, "Ergometrie", FragmentBefundeFunktionsdiagnostikErgometrie.class, "befunde", 2 },
			{ 0, "Langzeit-EKG", FragmentBefundeFunktionsdiagnostikLangzeitEKG.class, "befunde", 3 },
			{ 0, "Langzeit-RR", FragmentBefundeFunktionsdiagnostikLangzeitRR.class, "befunde", 4 },
			{ 0, "Kipptisch", FragmentBefundeFunktionsdiagnostikKipptisch.class, "befunde", 5 },
			{ 0, "Echo", FragmentBefundeFunktionsdiagnostikEcho.class, "befunde", 6 },
			{ 0, "Stress-Echo", FragmentBefundeFunktionsdiagnostikStressecho.class, "befunde", 7 },
			{ 0, "Spirometrie", FragmentBefundeFunktionsdiagnostikSpirometrie.class, "befunde", 8 },
			{ 0, "Bodyplethysmographie", FragmentBefundeFunktionsdiagnostikBodyplethysmographie.class, "befunde", 9 },
			{ 0, "Ergospirometrie", FragmentBefundeFunktionsdiagnostikErgospirometrie.class, "befunde", 10 },
			{ 0, "Impulsoszillometrie", FragmentBefundeFunktionsdiagnostikImpulsoszillometrie.class, "befunde", 11 },
			{ 0, "Lungendiffusionskapazität (DLCO)", FragmentBefundeFunktionsdiagnostikDLCO.class, "befunde", 12 },
			{ 0, "Peak-Flow-Metrie", FragmentBefundeFunktionsdiagnostikPeakflowmetrie.class, "befunde", 13 },
			{ 0, "Pulsoximetrie", FragmentBefundeFunktionsdiagnostikPulsoximetrie.class, "befunde", 14 },
			{ 0, "Blutgasanalyse (BGA)", FragmentBefundeFunktionsdiagnostikBlutgasanalyse.class, "befunde", 15 },
			{ 0, "Heliumverdünnungsmethode", FragmentBefundeFunktionsdiagnostikHeliumverduennungsmethode.class, "befunde", 16 },
			{ 0, "Bronchoprovokation", FragmentBefundeFunktionsdiagnostikBronchoprovokation.class, "befunde", 17 },
			{ 0, "H2-Atemtest", FragmentBefundeFunktionsdiagnostikH2Atemtest.class, "befunde", 18 },
			{ 0, "13C-Harnstoff-Atemtest", FragmentBefundeFunktionsdiagnostik13CHarnstoffAtemtest.class, "befunde", 19 },
			{ 0, "Ösophagusmanometrie", FragmentBefundeFunktionsdiagnostikOesophagusmanometrie.class, "befunde", 20 },
			{ 0, "24-Std.-Bilirubinmessung im Ösophagus", FragmentBefundeFunktionsdiagnostik24HBilirubinmessungImOesophagus.class, "befunde", 21 },
			{ 0, "Impedanz-pH-Messung", FragmentBefundeFunktionsdiagnostikImpedanzPHMessung.class, "befunde", 22 },
			{ 1, "ÖGD", FragmentBefundeEndoskopieOEGD.class, "befunde_endoskopie", 1 },
			{ 1, "ERCP", FragmentBefundeEndoskopieERCP.class, "befunde_endoskopie", 2 },
			{ 1, "Cholangioskopie", FragmentBefundeEndoskopieCholangioskopie.class, "befunde_endoskopie", 3 },
			{ 1, "Enteroskopie", FragmentBefundeEndoskopieEnteroskopie.class, "befunde_endoskopie", 4 },
			{ 1, "Koloskopie", FragmentBefundeEndoskopieKoloskopie.class, "befunde_endoskopie", 5 },
			{ 1, "Rektoskopie", FragmentBefundeEndoskopieRektoskopie.class, "befunde_endoskopie", 6 },
			{ 1, "PEG", FragmentBefundeEndoskopiePEG.class, "befunde_endoskopie", 7 },
			{ 1, "Bronchoskopie", FragmentBefundeEndoskopieBronchoskopie.class, "befunde_endoskopie", 8 },
			{ 1, "Laryngoskopie", FragmentBefundeEndoskopieLaryngoskopie.class, "befunde_endoskopie", 9 },
			{ 1, "Sinuskopie", FragmentBefundeEndoskopieSinuskopie.class, "befunde_endoskopie", 10 },
			{ 1, "Somnoendoskopie", FragmentBefundeEndoskopieSomnoendoskopie.class, "befunde_endoskopie", 11 },
			{ 1, "Arthroskopie", FragmentBefundeEndoskopieArthroskopie.class, "befunde_endoskopie", 12 },
			{ 1, "Cystoskopie", FragmentBefundeEndoskopieCystoskopie.class, "befunde_endoskopie", 13 },
			{ 1, "Duktoskopie", FragmentBefundeEndoskopieDuktoskopie.class, "befunde_endoskopie", 14 },
			{ 1, "Kolposkopie", FragmentBefundeEndoskopieKolposkopie.class, "befunde_endoskopie", 15 },
			{ 1, "Laparoskopie", FragmentBefundeEndoskopieLaparoskopie.class, "befunde_endoskopie", 16 },
			{ 1, "Mediastinoskopie", FragmentBefundeEndoskopieMediastinoskopie.class, "befunde_endoskopie", 17 },
			{ 1, "Ophthalmoskopie", FragmentBefundeEndoskopieOphthalmoskopie.class, "befunde_endoskopie", 18 },
			{ 1, "Otoskopie", FragmentBefundeEndoskopieOtoskopie.class, "befunde_endoskopie", 19 },
			{ 1, "Rhinoskopie", FragmentBefundeEndoskopieRhinoskopie.class, "befunde_endoskopie", 20 },
			{ 1, "Sonstige Endoskopie", FragmentBefundeEndoskopieSonstiges.class, "befunde_endoskopie", 21 },
			{ 1, "Thorakoskopie", FragmentBefundeEndoskopieThorakoskopie.class, "befunde_endoskopie", 22 },
			{ 1, "Ureteroskopie", FragmentBefundeEndoskopieUreteroskopie.class, "befunde_endoskopie", 23 },
			{ 2, "Röntgen nativ", FragmentBefundeRadiologieNativ.class, "befunde_radiologie", 1 },
			{ 2, "Röntgen mit Kontrastmittel", FragmentBefundeRadiologieKM.class, "befunde_radiologie", 2 },
			{ 2, "Durchleuchtung", FragmentBefundeRadiologieFluoroskopie.class, "befunde_radiologie", 3 },
			{ 2, "CT", FragmentBefundeRadiologieCT.class, "befunde_radiologie", 4 },
			{ 2, "MRT", FragmentBefundeRadiologieMRT.class, "befunde_radiologie", 5 },
			{ 2, "Sonstiges", FragmentBefundeRadiologieSonstiges.class, "befunde_radiologie", 6 },
			{ 3, "Szintigraphie", FragmentBefundeNuklearmedizinSzintigraphie.class, "befunde_nuklearmedizin", 1 },
			{ 3, "PET", FragmentBefundeNuklearmedizinPET.class, "befunde_nuklearmedizin", 2 },
			{ 3, "SPECT", FragmentBefundeNuklearmedizinSPECT.class, "befunde_nuklearmedizin", 3 },
			{ 3, "Radionuklidtherapie", FragmentBefundeNuklearmedizinRadionuklidtherapie.class, "befunde_nuklearmedizin", 4 },
			{ 3, "Sonstiges", FragmentBefundeNuklearmedizinSonstiges.class, "befunde_nuklearmedizin", 5 },
			{ 4, "Augenheilkunde", FragmentBefundeKonsileAugenheilkunde.class, "befunde_konsile", 1 },
			{ 4, "Chirurgie", FragmentBefundeKonsileChirurgie.class, "befunde_konsile", 2 },
			{ 4, "Orthopädie", FragmentBefundeKonsileOrthopaedie.class, "befunde_konsile", 3 },
			{ 4, "Urologie", FragmentBefundeKonsileUrologie.class, "befunde_konsile", 4 },
			{ 4, "Frauenheilkunde", FragmentBefundeKonsileFrauenheilkunde.class, "befunde_konsile", 5 },
			{ 4, "HNO", FragmentBefundeKonsileHNO.class, "befunde_konsile", 6 },
			{ 4, "Dermatologie", FragmentBefundeKonsileDermatologie.class, "befunde_konsile", 7 },
			{ 4, "Sonstiges", FragmentBefundeKonsileSonstiges.class, "befunde_konsile", 8 },
			{ 4, "Innere Medizin", FragmentBefundeKonsileInnere.class, "befunde_konsile", 9 },
			{ 4, "Anästhesiologie", FragmentBefundeKonsileAnaesthesiologie.class, "befunde_konsile", 10 },
			{ 4, "Neurologie", FragmentBefundeKonsileNeurologie.class, "befunde_konsile", 11 },
			{ 4, "Psychiatrie", FragmentBefundeKonsilePsychiatrie.class, "befunde_konsile", 12 },
			{ 4, "Radiologie", FragmentBefundeKonsileRadiologie.class, "befunde_konsile", 13 },
			{ 5, "OP", FragmentBefundeSonstigesOP.class, "befunde_sonstiges", 1 },
			{ 5, "Sonstiges", FragmentBefundeSonstigesSonstiges.class, "befunde_sonstiges", 2 } };

	/**
	 * One mask in depth: entering, listing, marking, reopening, changing, deleting, and the
	 * separation between patients.
	 */
	@Test
	public void befundEintragenAuflistenOeffnenAendernLoeschen() {
		// Kept as a String because the query helpers bind their arguments as Strings.
		String pat = Long.toString(newPatient("Brenner", "Anna", "12.05.1956"));
		menu(6);
		// Per MASKEN, this entry is in sub-menu 0 and stores under typ_id1 19 in table befunde.
		waehle(0, "13C-Harnstoff-Atemtest");
		assertMaske(FragmentBefundeFunktionsdiagnostik13CHarnstoffAtemtest.class);

		// Two findings, each with its date and time; the time is chosen before the text.
		zeitpunkt(2024, 3, 5, 9, 5);
		// The button shows d.M.yyyy / H:mm: no leading zeros for day, month or hour, two digits
		// for minutes, as in 9:05.
		assertEquals("5.3.2024 / 9:05", text(R.id.b_zeitpunkt));
		type(R.id.et_befund, "Urease positiv");
		click(R.id.b_speichern);
		// Starts a new finding; the empty text field below shows that the form was cleared.
		click(R.id.b_hinzufuegen);
		assertEquals("", text(R.id.et_befund));
		zeitpunkt(2024, 11, 20, 14, 30);
		type(R.id.et_befund, "Urease negativ");
		click(R.id.b_speichern);
		assertEquals(2, count("befunde", "pat_id = ? AND typ_id1 = 19 AND typ_id2 = 0", pat));
		// March is stored as data2 = 2, because months are counted from 0, while the day is stored
		// as is: 5.
		assertEquals("Urease positiv", value("SELECT text1 FROM befunde WHERE pat_id = ? AND typ_id1 = 19"
				+ " AND data1 = 5 AND data2 = 2 AND data3 = 2024 AND data4 = 9 AND data5 = 5", pat));

		// Listed newest first; the one just saved is marked; the menu counts both.
		ListView lv = view(R.id.lv_befunde);
		// Both findings are listed, the newest date and time first.
		assertEquals(2, lv.getAdapter().getCount());
		// The "> " prefix marks the row of the finding opened now, here the one saved last.
		assertEquals("> 20.11.2024 / 14:30", zeile(lv, 0, R.id.tv_datum));
		assertEquals("Urease negativ", zeile(lv, 0, R.id.tv_titel));
		assertEquals("5.3.2024 / 9:05", zeile(lv, 1, R.id.tv_datum));
		assertEquals("Urease positiv", zeile(lv, 1, R.id.tv_titel));
		// The sub-menu row shows how many findings that entry has.
		assertTrue(menueZeile(0, "13C-Harnstoff-Atemtest").endsWith(" (2)"));

		// Text typed before a time is taken over stays.
		click(R.id.b_hinzufuegen);
		type(R.id.et_befund, "Entwurf");
		// Taking over a time must not empty a text field the user has already filled.
		zeitpunkt(2024, 1, 1, 8, 0);
		assertEquals("Entwurf", text(R.id.et_befund));

		// Opened again: text and time come back.
		clickItem(view(R.id.lv_befunde), 1);
		assertEquals("Urease positiv", text(R.id.et_befund));
		assertEquals("5.3.2024 / 9:05", text(R.id.b_zeitpunkt));
		// The "> " marker moves to the row that was opened.
		assertEquals("> 5.3.2024 / 9:05", zeile(view(R.id.lv_befunde), 1, R.id.tv_datum));

		// Changed: new time, then new text; the same row is updated.
		zeitpunkt(2024, 3, 6, 8, 0);
		assertEquals("Urease positiv", text(R.id.et_befund));
		type(R.id.et_befund, "Urease positiv, Eradikation empfohlen");
		click(R.id.b_speichern);
		// Still two rows, so the save changed the opened row instead of adding one.
		assertEquals(2, count("befunde", "pat_id = ? AND typ_id1 = 19", pat));
		assertEquals(1, count("befunde", "pat_id = ? AND typ_id1 = 19 AND text1 = ? AND data1 = 6 AND data2 = 2"
				+ " AND data3 = 2024 AND data4 = 8 AND data5 = 0", pat, "Urease positiv, Eradikation empfohlen"));
		// Still row 1, because 6.3.2024 is still earlier than 20.11.2024.
		assertEquals("> 6.3.2024 / 8:00", zeile(view(R.id.lv_befunde), 1, R.id.tv_datum));

		// Deleted after the question; Abbruch keeps it.
		click(R.id.b_loeschen);
		// The delete button first asks the frage_4 question.
		assertEquals(activity.getString(R.string.frage_4), meldung());
		// The negative button cancels; the count below shows nothing was deleted.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, count("befunde", "pat_id = ? AND typ_id1 = 19", pat));
		click(R.id.b_loeschen);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, count("befunde", "pat_id = ? AND typ_id1 = 19", pat));
		assertEquals("Urease negativ", value("SELECT text1 FROM befunde WHERE pat_id = ? AND typ_id1 = 19", pat));
		// After the delete the list has one row left and the form is empty.
		assertEquals(1, ((ListView) view(R.id.lv_befunde)).getAdapter().getCount());
		assertEquals("", text(R.id.et_befund));
		// The count in the menu row drops with the delete.
		assertTrue(menueZeile(0, "13C-Harnstoff-Atemtest").endsWith(" (1)"));

		// Another patient sees none of them, not even the one still opened.
		clickItem(view(R.id.lv_befunde), 0);
		assertEquals("Urease negativ", text(R.id.et_befund));
		newPatient("Brenner", "Karl", "01.02.1953");
		menu(6);
		// After changing patients, menu 6 shows the same mask again.
		assertMaske(FragmentBefundeFunktionsdiagnostik13CHarnstoffAtemtest.class);
		assertEquals(0, ((ListView) view(R.id.lv_befunde)).getAdapter().getCount());
		assertEquals("", text(R.id.et_befund));
		// With nothing opened, the delete button does not respond.
		assertFalse(view(R.id.b_loeschen).isClickable());
		// With no findings the title has no count; any leading marker is removed before comparing.
		assertEquals("13C-Harnstoff-Atemtest", menueZeile(0, "13C-Harnstoff-Atemtest").replaceFirst("^> ", ""));
	}

	@Test
	public void jedesUntermenueOeffnetSeineMaskeUndSpeichertUnterSeinemTyp() {
		String pat = Long.toString(newPatient("Keller", "Paul", "03.09.1948"));
		menu(6);
		for (Object[] m : MASKEN) {
			int untermenue = (Integer) m[0];
			String name = (String) m[1];
			String tabelle = (String) m[3];
			// typ_id1 is turned into a String because count binds String arguments.
			String typ = m[4].toString();
			String befund = "Befund " + name;

			waehle(untermenue, name);
			assertMaske((Class<?>) m[2]);
			// 14.7.2023 10:05 should be stored as data1 14, data2 6 (July counted from 0), data3
			// 2023, data4 10, data5 5, which the condition below checks.
			zeitpunkt(2023, 7, 14, 10, 5);
			type(R.id.et_befund, befund);
			click(R.id.b_speichern);
			// Shared by the check after the first save and the check after the change, which only
			// differ in text1.
			String wo = "pat_id = ? AND typ_id1 = ? AND typ_id2 = 0 AND text1 = ? AND data1 = 14 AND data2 = 6"
					+ " AND data3 = 2023 AND data4 = 10 AND data5 = 5";
			assertEquals(name, 1, count(tabelle, wo, pat, typ, befund));
			ListView lv = view(R.id.lv_befunde);
			assertEquals(name, 1, lv.getAdapter().getCount());
			assertEquals(name, "> 14.7.2023 / 10:05", zeile(lv, 0, R.id.tv_datum));
			assertEquals(name, befund, zeile(lv, 0, R.id.tv_titel));
			// The sub-menu row of this entry now shows a count of one.
			assertTrue(name, menueZeile(untermenue, name).endsWith(" (1)"));

			// Clearing the form first and then opening the row makes the form load the stored
			// values instead of keeping what was typed.
			click(R.id.b_hinzufuegen);
			clickItem(view(R.id.lv_befunde), 0);
			assertEquals(name, befund, text(R.id.et_befund));
			assertEquals(name, "14.7.2023 / 10:05", text(R.id.b_zeitpunkt));
			type(R.id.et_befund, befund + " geändert");
			click(R.id.b_speichern);
			// Exactly one row of this type, so changing it did not add a row.
			assertEquals(name, 1, count(tabelle, "pat_id = ? AND typ_id1 = ?", pat, typ));
			assertEquals(name, 1, count(tabelle, wo, pat, typ, befund + " geändert"));

			click(R.id.b_loeschen);
			answer(DialogInterface.BUTTON_POSITIVE);
			// The question is confirmed, so this type has no rows left and the list is empty.
			assertEquals(name, 0, count(tabelle, "pat_id = ? AND typ_id1 = ?", pat, typ));
			assertEquals(name, 0, ((ListView) view(R.id.lv_befunde)).getAdapter().getCount());
		}
	}

	/**
	 * Covers input with no patient chosen, the refusal of an empty finding, and cancelling the
	 * time dialog.
	 */
	@Test
	public void pruefungenOhnePatientLeererBefundAbbruchDesZeitpunkts() {
		// Without a chosen patient nothing can be entered.
		menu(6);
		waehle(0, "Ruhe-EKG");
		// With no patient chosen, the text, time button and save button do not accept input.
		assertFalse(view(R.id.et_befund).isEnabled());
		assertFalse(view(R.id.b_zeitpunkt).isEnabled());
		assertFalse(view(R.id.b_speichern).isClickable());

		String pat = Long.toString(newPatient("Roth", "Karl", "21.01.1962"));
		// Menu 6 and the entry are opened again after newPatient has created the patient.
		menu(6);
		waehle(0, "Ruhe-EKG");
		assertTrue(view(R.id.et_befund).isEnabled());

		// An empty finding is refused with fehler_19.
		zeitpunkt(2024, 1, 2, 7, 15);
		// The time is set but the text is empty, so this save must be refused.
		click(R.id.b_speichern);
		assertEquals(activity.getString(R.string.fehler_19), meldung());
		// Closes the error; the count below shows that nothing was stored.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, count("befunde", "pat_id = ?", pat));

		// Saved with its time; the time dialog of a saved finding starts at that time, and Abbruch
		// leaves it unchanged.
		type(R.id.et_befund, "Sinusrhythmus");
		click(R.id.b_speichern);
		// For a saved finding, the dialog should open at its stored time, 2.1.2024 7:15.
		click(R.id.b_zeitpunkt);
		Dialog d = dialog();
		DatePicker dp = view(d, R.id.datePicker1);
		assertEquals(2024, dp.getYear());
		// DatePicker counts months from 0, so January is 0.
		assertEquals(0, dp.getMonth());
		assertEquals(2, dp.getDayOfMonth());
		assertEquals(7, (int) ((TimePicker) view(d, R.id.timePicker1)).getHour());
		// A date changed in the picker and then cancelled must not reach the finding.
		dp.updateDate(2020, 5, 1);
		click(d, R.id.b_abbruch);
		assertFalse(d.isShowing());
		assertEquals("2.1.2024 / 7:15", text(R.id.b_zeitpunkt));
		click(R.id.b_speichern);
		// The second save keeps the first time: data1 2, data2 0 (January).
		assertEquals(1, count("befunde", "pat_id = ? AND typ_id1 = 1 AND data1 = 2 AND data2 = 0 AND data3 = 2024"
				+ " AND data4 = 7 AND data5 = 15", pat));

		// For a new finding the time dialog starts today.
		click(R.id.b_hinzufuegen);
		// A new finding has no time yet, so the dialog starts at today's date, read here from the
		// Calendar of the running test.
		click(R.id.b_zeitpunkt);
		dp = view(dialog(), R.id.datePicker1);
		Calendar heute = Calendar.getInstance();
		assertEquals(heute.get(Calendar.YEAR), dp.getYear());
		assertEquals(heute.get(Calendar.MONTH), dp.getMonth());
		assertEquals(heute.get(Calendar.DAY_OF_MONTH), dp.getDayOfMonth());

		// Abbruch keeps the time taken over before, and a save stores it.
		click(dialog(), R.id.b_abbruch);
		// A time is taken over first; the dialog is then opened and cancelled, and the button text
		// shows it kept that time.
		zeitpunkt(2024, 4, 3, 10, 0);
		click(R.id.b_zeitpunkt);
		click(dialog(), R.id.b_abbruch);
		assertEquals("3.4.2024 / 10:00", text(R.id.b_zeitpunkt));
		type(R.id.et_befund, "Linkstyp");
		click(R.id.b_speichern);
		// April is stored as data2 = 3.
		assertEquals(1, count("befunde", "pat_id = ? AND typ_id1 = 1 AND data1 = 3 AND data2 = 3 AND data3 = 2024"
				+ " AND data4 = 10 AND data5 = 0", pat));
	}

	// ---- helpers -----------------------------------------------------------------------------

	/** Chooses a sub-menu of the Befunde screen and in it the entry shown under that name. */
	private void waehle(int untermenue, String name) {
		// Opening position untermenue shows that sub-menu's list, whose id UNTERMENUES holds at
		// the same index.
		clickItem(view(R.id.lv_befunde_menu), untermenue);
		ListView lv = view(UNTERMENUES[untermenue]);
		// The entry is found by its title, so the tests do not depend on the order of the rows.
		clickItem(lv, position(lv, name));
	}

	/** Title of an entry of the sub-menu shown, as its row shows it. */
	private String menueZeile(int untermenue, String name) {
		ListView lv = view(UNTERMENUES[untermenue]);
		return zeile(lv, position(lv, name), R.id.tv_titel);
	}

	private int position(ListView lv, String name) {
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// Removes the "> " marker and a trailing count such as " (2)" before comparing with
			// the plain name.
			String titel = zeile(lv, i, R.id.tv_titel).replaceFirst("^> ", "").replaceFirst(" \\(\\d+\\)$", "");
			if (titel.equals(name)) return i;
		}
		// Fails the test naming the missing entry instead of clicking a wrong position.
		throw new AssertionError("kein Menüpunkt " + name);
	}

	private String zeile(ListView lv, int position, int textId) {
		Adapter a = lv.getAdapter();
		// A new row from the adapter with no view to reuse shows what the list would display,
		// whether or not that row is on screen.
		View row = a.getView(position, null, lv);
		return ((TextView) row.findViewById(textId)).getText().toString();
	}

	/** The detail screen now shown is of this class. */
	private void assertMaske(Class<?> maske) {
		// view returns the first b_speichern in the activity's views; the fragment whose own view
		// contains that same button object is the one shown.
		Button speichern = view(R.id.b_speichern);
		Fragment gefunden = null;
		for (Fragment f : activity.getFragmentManager().getFragments())
			if (f.getView() != null && f.getView().findViewById(R.id.b_speichern) == speichern) gefunden = f;
		assertNotNull(gefunden);
		assertSame(maske, gefunden.getClass());
	}

	/** Sets date and time through the time dialog (month counted from 1). */
	private void zeitpunkt(int jahr, int monat, int tag, int stunde, int minute) {
		click(R.id.b_zeitpunkt);
		// The dialog opened by the click, taken as the one shown last.
		Dialog d = dialog();
		((DatePicker) view(d, R.id.datePicker1)).updateDate(jahr, monat - 1, tag);
		TimePicker tp = view(d, R.id.timePicker1);
		tp.setHour(stunde);
		tp.setMinute(minute);
		// b_uebernehmen takes date and time over into the finding.
		click(d, R.id.b_uebernehmen);
	}

	private String meldung() {
		AlertDialog a = alert();
		assertTrue(a.isShowing());
		// The message text comes from the dialog's Robolectric shadow, once the dialog is known to
		// be showing.
		return shadowOf(a).getMessage().toString();
	}
}
