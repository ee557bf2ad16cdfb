/*
 * Robolectric tests for the nursing area (menu 4). Its side list lv_pflege_1_menu opens vital
 * signs at 0, the nursing anamnesis at 1, care processes at 2 and measurements at 4. Each test
 * creates a patient, moves through the screens with clicks and typed dialog fields, and checks
 * both the stored rows and the texts the lists' adapters draw. The screens are found as fragments
 * in the fl_1 and fl_pflege_details containers. Process times are checked against the clock at run
 * time; the stored month is counted from 0, the shown month from 1.
 */
package com.example.patientenverwaltung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import full.hirsmi.patientenverwaltung.R;

/** Nursing (main menu 4): nursing anamnesis, care processes, vital signs and measurements. */
public class PflegeTest extends AppTest {

	/**
	 * Index-aligned with SEITEN: the page opened at position i of the anamnesis menu saves into
	 * the table at index i.
	 */
	private static final String[] TABELLEN = { "pflegeanamnese_mobilitaet", "pflegeanamnese_ernaehrung",
			"pflegeanamnese_atmung", "pflegeanamnese_ausscheidung", "pflegeanamnese_kommunikation",
			"pflegeanamnese_sinn", "pflegeanamnese_schlaf", "pflegeanamnese_zugaenge" };
	/**
	 * Must keep the order of the anamnesis menu, because anamnese(i) clicks position i and the
	 * test checks the fragment class found there.
	 */
	private static final Class<?>[] SEITEN = { FragmentPflegeanamneseMobilitaet.class,
			FragmentPflegeanamneseErnaehrung.class, FragmentPflegeanamneseAtmung.class,
			FragmentPflegeanamneseAusscheidung.class, FragmentPflegeanamneseKommunikation.class,
			FragmentPflegeanamneseSinn.class, FragmentPflegeanamneseSchlaf.class, FragmentPflegeanamneseZugaenge.class };

	// ---- nursing anamnesis -----------------------------------------------------------------

	@Test
	public void pflegeanamneseJedeSeiteSpeichertUndZeigtWieder() {
		// For each of the eight anamnesis pages, the fields are filled and saved in several
		// rounds, then reloaded and compared, and finally deleted.
		String pat = Long.toString(newPatient("Schmid", "Erna", "8.8.1938"));
		menu(4);
		assertTrue(screen() instanceof FragmentPflege_1);
		pflege(1);

		for (int i = 0; i < SEITEN.length; i++) {
			String name = SEITEN[i].getSimpleName();
			anamnese(i);
			assertEquals(SEITEN[i], seite().getClass());
			assertFalse(name, fields(seite().getView()).isEmpty());

			// Round r ticks the boxes whose number has bit r set and moves every spinner on by one,
			// so fields that swapped their columns show up; the first round inserts, the next updates.
			int boxes = 0;
			for (View f : fields(seite().getView())) if (f instanceof CheckBox) boxes++;
			// There are enough rounds that every bit of the box count is set in some round, and at
			// least two so that an update always follows the insert. For example, 5 boxes give 32
			// - 29 = 3 rounds, while 0 or 1 box gives 2.
			int runden = Math.max(2, 32 - Integer.numberOfLeadingZeros(boxes));
			for (int r = 0; r < runden; r++) {
				fill(seite().getView(), r, name);
				// The save button is clicked inside the page's own view; idle() lets the save
				// finish before the toast is read.
				seite().getView().findViewById(R.id.b_speichern).performClick();
				idle();
				assertEquals(name, activity.getString(R.string.toast_1), toast());
				// Still exactly one row after each round, so saving again updates the row rather
				// than adding one.
				assertEquals(name, 1, count(TABELLEN[i], "pat_id = ?", pat));
				// The page is opened afresh before comparing, so the values checked are those read
				// back from the table, not those left in the widgets.
				anamnese(i);
				compare(seite().getView(), r, name);
			}

			// Deleted after the question.
			seite().getView().findViewById(R.id.b_loeschen).performClick();
			idle();
			answer(DialogInterface.BUTTON_POSITIVE);
			assertEquals(name, 0, count(TABELLEN[i], "pat_id = ?", pat));
		}
	}

	/**
	 * The Braden sum is the sum of the spinner positions plus 6. For example, {1,1,1,1,0,0} gives
	 * 4 + 6 = 10. The Huhn sums are taken as listed. Neighbouring cases sit on each side of a
	 * label change: Braden 10/11, 15/16 and 19/20, and Huhn 4/5 and 10/11.
	 */
	@Test
	public void bradenUndHuhnStufenNachSpinnerpositionen() {
		newPatient("Schmid", "Otto", "9.9.1935");
		menu(4);
		pflege(1);
		anamnese(0);
		// Both labels stay empty until the first save.
		assertEquals("", text(R.id.b_braden));
		assertEquals("", text(R.id.b_huhn));

		int[] braden = { R.id.sp_braden1, R.id.sp_braden2, R.id.sp_braden3, R.id.sp_braden4, R.id.sp_braden5, R.id.sp_braden6 };
		int[] huhn = { R.id.sp_huhn1, R.id.sp_huhn2, R.id.sp_huhn3, R.id.sp_huhn4, R.id.sp_huhn5, R.id.sp_huhn6, R.id.sp_huhn7, R.id.sp_huhn8 };
		// Braden positions, Huhn positions, expected Braden and Huhn labels with their sums.
		Object[][] faelle = {
				{ new int[] { 0, 0, 0, 0, 0, 0 }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0 },
						R.string.pflegeanamnese_braden_sehr_stark_erhoeht, 6, R.string.pflegeanamnese_huhn_gering, 0 },
				{ new int[] { 1, 1, 1, 1, 0, 0 }, new int[] { 0, 0, 0, 3, 0, 0, 0, 0 },
						R.string.pflegeanamnese_braden_sehr_stark_erhoeht, 10, R.string.pflegeanamnese_huhn_gering, 4 },
				{ new int[] { 1, 1, 1, 1, 1, 0 }, new int[] { 1, 2, 0, 0, 0, 0, 0, 0 },
						R.string.pflegeanamnese_braden_stark_erhoeht, 11, R.string.pflegeanamnese_huhn_hoch, 5 },
				{ new int[] { 2, 2, 2, 1, 2, 0 }, new int[] { 0, 0, 3, 0, 3, 1, 0, 0 },
						R.string.pflegeanamnese_braden_stark_erhoeht, 15, R.string.pflegeanamnese_huhn_hoch, 10 },
				{ new int[] { 2, 2, 2, 2, 2, 0 }, new int[] { 1, 0, 0, 0, 3, 2, 2, 0 },
						R.string.pflegeanamnese_braden_erhoeht, 16, R.string.pflegeanamnese_huhn_sehr_hoch, 11 },
				{ new int[] { 3, 3, 3, 3, 1, 0 }, new int[] { 2, 1, 2, 2, 2, 0, 1, 1 },
						R.string.pflegeanamnese_braden_erhoeht, 19, R.string.pflegeanamnese_huhn_sehr_hoch, 16 },
				{ new int[] { 3, 3, 3, 3, 2, 0 }, new int[] { 3, 0, 1, 1, 1, 0, 0, 2 },
						R.string.pflegeanamnese_braden_gering, 20, R.string.pflegeanamnese_huhn_hoch, 10 } };
		// All spinners are set for each case, and the labels are only checked after the save, as
		// "label (sum)".
		for (Object[] f : faelle) {
			int[] b = (int[]) f[0], h = (int[]) f[1];
			for (int i = 0; i < b.length; i++) select(braden[i], b[i]);
			for (int i = 0; i < h.length; i++) select(huhn[i], h[i]);
			click(R.id.b_speichern);
			String fall = Arrays.toString(b) + " " + Arrays.toString(h);
			assertEquals(fall, activity.getString((Integer) f[2]) + " (" + f[3] + ")", text(R.id.b_braden));
			assertEquals(fall, activity.getString((Integer) f[4]) + " (" + f[5] + ")", text(R.id.b_huhn));
		}
	}

	// ---- care processes --------------------------------------------------------------------

	@Test
	public void pflegeprozessAusKatalogPlanenErledigenLoeschen() {
		// A catalogue process is created, planned for tomorrow, marked done and deleted, and
		// finally removed from the catalogue.
		String pat = Long.toString(newPatient("Keller", "Hans", "2.2.1942"));
		menu(4);
		pflege(2);
		assertTrue(((Button) view(R.id.b_hinzufuegen)).isClickable());
		// Edit stays off until a process is chosen.
		assertFalse(((Button) view(R.id.b_edit)).isClickable());

		// Add "Mobilisation" to the catalogue: start 8:30, every 8 hours.
		click(R.id.b_hinzufuegen);
		// Taking a typed name into the catalogue opens the catalogue dialog with the name filled
		// in and 1 day as the default.
		Dialog auswahl = dialog();
		type(auswahl, R.id.et_maske, "Mobilisation");
		click(auswahl, R.id.b_in_db_uebernehmen);
		Dialog katalog = dialog();
		assertEquals("Mobilisation", text(katalog, R.id.et_name));
		assertEquals("1", text(katalog, R.id.et_tage));
		type(katalog, R.id.et_start, "8:30");
		type(katalog, R.id.et_tage, "0");
		type(katalog, R.id.et_stunden, "8");
		click(katalog, R.id.b_ok);
		assertFalse(katalog.isShowing());
		// The standard interval is stored in minutes: 0 days and 8 hours give 8 × 60 = 480; the
		// start is stored as hour and minute.
		assertEquals("480|8|30", value("SELECT standardintervall || '|' || startstunde || '|' || startminute"
				+ " FROM db_pflegeprozesse WHERE name = 'Mobilisation'"));
		Spinner sp = view(auswahl, R.id.spinner1);
		assertEquals(1, sp.getAdapter().getCount());
		assertEquals("Mobilisation", sp.getSelectedItem().toString());

		// Plan it for the patient, tomorrow; the dialog takes start and interval from the catalogue.
		click(auswahl, R.id.b_ok);
		// The planning dialog starts from today's date, the catalogue start time, and the interval
		// split back into 0 days, 8 hours and 0 minutes.
		Dialog plan = dialog();
		assertEquals("Mobilisation", text(plan, R.id.et_name));
		assertEquals(datum(Calendar.getInstance()), text(plan, R.id.et_datum));
		assertEquals("8:30", text(plan, R.id.et_uhrzeit));
		assertEquals("0|8|0", text(plan, R.id.et_tage) + "|" + text(plan, R.id.et_stunden) + "|" + text(plan, R.id.et_minuten));
		Calendar morgen = Calendar.getInstance();
		morgen.add(Calendar.DAY_OF_MONTH, 1);
		type(plan, R.id.et_datum, datum(morgen));
		type(plan, R.id.et_beschreibung, "mit Rollator");
		click(plan, R.id.b_ok);
		assertFalse(plan.isShowing());
		assertFalse(auswahl.isShowing());
		assertEquals(1, count("pflegeprozesse", "pat_id = ? AND name = 'Mobilisation' AND intervall = '480' AND fertig_bool = 0", pat));
		// This list shows date and time without padding, as d.M.yyyy / H:mm.
		assertEquals(Arrays.asList(datum(morgen) + " / 8:30"), rows(R.id.lv_prozesse, R.id.tv_zeitpunkt));
		assertEquals(Arrays.asList("Mobilisation"), rows(R.id.lv_prozesse, R.id.tv_name));
		assertEquals(Arrays.asList("mit Rollator"), rows(R.id.lv_prozesse, R.id.tv_beschreibung));
		// The third menu row counts the patient's processes in brackets.
		assertEquals("> Pflegeprozesse (1)", rows(R.id.lv_pflege_1_menu, R.id.tv_titel).get(2));

		// Chosen in the list and marked done; being in the future, it stays done.
		clickItem(view(R.id.lv_prozesse), 0);
		// A slot that lies in the future is not moved on, so it stays marked as done.
		assertEquals(Arrays.asList("> Mobilisation"), rows(R.id.lv_prozesse, R.id.tv_name));
		assertTrue(((Button) view(R.id.b_edit)).isClickable());
		click(R.id.b_edit);
		Dialog edit = dialog();
		assertEquals("mit Rollator", text(edit, R.id.et_beschreibung));
		assertEquals(datum(morgen), text(edit, R.id.et_datum));
		((CheckBox) view(edit, R.id.cb_durchgefuehrt)).setChecked(true);
		click(edit, R.id.b_ok);
		assertEquals(1, count("pflegeprozesse", "pat_id = ? AND fertig_bool = 1", pat));

		// Deleted after the question.
		click(R.id.b_loeschen);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, count("pflegeprozesse", "pat_id = ?", pat));
		assertEquals(0, rows(R.id.lv_prozesse, R.id.tv_name).size());
		// Without processes the menu row loses its count.
		assertEquals("> Pflegeprozesse", rows(R.id.lv_pflege_1_menu, R.id.tv_titel).get(2));

		// Removed from the catalogue again.
		click(R.id.b_hinzufuegen);
		auswahl = dialog();
		// Removing from the catalogue asks first; afterwards the spinner is empty.
		click(auswahl, R.id.b_aus_db_entfernen);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, count("db_pflegeprozesse", null));
		assertEquals(0, ((Spinner) view(auswahl, R.id.spinner1)).getAdapter().getCount());
	}

	/**
	 * With a daily interval, a process due two days ago at 6:00 is moved on to the next 6:00 after
	 * now. Marking it done moves it on when the list is rebuilt; left undone, it only moves after
	 * the update button is confirmed.
	 */
	@Test
	public void faelligeProzesseRueckenZumNaechstenTerminVor() {
		String pat = Long.toString(newPatient("Keller", "Rosa", "3.3.1943"));
		menu(4);
		pflege(2);
		katalog("Lagerung", "6:00", "1", "0");
		Calendar vorgestern = Calendar.getInstance();
		vorgestern.add(Calendar.DAY_OF_MONTH, -2);

		// Done two days ago: when the list is built it moves to the first slot after now, not done.
		planen("Lagerung", datum(vorgestern), "6:00");
		// The list holds only this process, so row 0 is it.
		clickItem(view(R.id.lv_prozesse), 0);
		click(R.id.b_edit);
		((CheckBox) view(dialog(), R.id.cb_durchgefuehrt)).setChecked(true);
		// Marked done, it is moved to the next slot and reset to not done, so no done row remains.
		click(dialog(), R.id.b_ok);
		assertEquals(0, count("pflegeprozesse", "pat_id = ? AND fertig_bool = 1", pat));
		assertEquals(naechster(6, 0), termin(pat));

		// Not done and overdue: only the update button moves it on.
		click(R.id.b_loeschen);
		// A fresh plan for the same past slot, this time left undone.
		answer(DialogInterface.BUTTON_POSITIVE);
		planen("Lagerung", datum(vorgestern), "6:00");
		Calendar faellig = (Calendar) vorgestern.clone();
		faellig.set(Calendar.HOUR_OF_DAY, 6);
		faellig.set(Calendar.MINUTE, 0);
		// Left undone, the overdue slot stays where it was planned.
		assertEquals(datum(faellig) + " 6:00", termin(pat));
		click(R.id.b_aktualisieren);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(naechster(6, 0), termin(pat));
		assertEquals(1, count("pflegeprozesse", "pat_id = ? AND fertig_bool = 0", pat));
	}

	/**
	 * Each refused input leaves its dialog open and stores nothing; the checks run one field at a
	 * time, with each input fixed before the next is tried.
	 */
	@Test
	public void pflegeprozessPrueftDatumUhrzeitIntervallUndNamen() {
		String pat = Long.toString(newPatient("Keller", "Fritz", "4.4.1944"));
		menu(4);
		pflege(2);

		// Catalogue: no name, an invalid start time, an interval of 0, a name already there.
		click(R.id.b_hinzufuegen);
		// The first check has nothing typed in the mask, so fehler_9 is shown.
		Dialog auswahl = dialog();
		click(auswahl, R.id.b_in_db_uebernehmen);
		assertFehler(R.string.fehler_9);
		type(auswahl, R.id.et_maske, "Verbandwechsel");
		click(auswahl, R.id.b_in_db_uebernehmen);
		Dialog katalog = dialog();
		// A dot instead of a colon is not a valid start time.
		type(katalog, R.id.et_start, "8.30");
		click(katalog, R.id.b_ok);
		assertFehler(R.string.fehler_13);
		type(katalog, R.id.et_start, "8:30");
		// Zero days, with no hours given, is an interval of 0 and is refused with fehler_17.
		type(katalog, R.id.et_tage, "0");
		click(katalog, R.id.b_ok);
		assertFehler(R.string.fehler_17);
		assertEquals(0, count("db_pflegeprozesse", null));
		type(katalog, R.id.et_tage, "1");
		click(katalog, R.id.b_ok);
		assertEquals(1, count("db_pflegeprozesse", null));
		// The name still in the mask is already in the catalogue, so fehler_18 is shown.
		click(auswahl, R.id.b_in_db_uebernehmen);
		assertFehler(R.string.fehler_18);
		assertEquals(1, count("db_pflegeprozesse", null));

		// Planning: invalid date, invalid time, interval 0 and over four weeks; nothing is saved.
		click(auswahl, R.id.b_ok);
		// The planning dialog uses the one catalogue entry just saved.
		Dialog plan = dialog();
		type(plan, R.id.et_datum, "31.2.2025");
		click(plan, R.id.b_ok);
		assertFehler(R.string.fehler_10);
		type(plan, R.id.et_datum, "28.2.2025");
		// 24:00 is refused; 23:59 is the last valid time.
		type(plan, R.id.et_uhrzeit, "24:00");
		click(plan, R.id.b_ok);
		assertFehler(R.string.fehler_13);
		type(plan, R.id.et_uhrzeit, "23:59");
		type(plan, R.id.et_tage, "0");
		click(plan, R.id.b_ok);
		assertFehler(R.string.fehler_17);
		// 28 days and 1 minute is just over four weeks.
		type(plan, R.id.et_tage, "28");
		type(plan, R.id.et_minuten, "1");
		click(plan, R.id.b_ok);
		assertFehler(R.string.fehler_17);
		assertEquals(0, count("pflegeprozesse", "pat_id = ?", pat));
		// Exactly four weeks is allowed.
		type(plan, R.id.et_minuten, "0");
		click(plan, R.id.b_ok);
		assertEquals(1, count("pflegeprozesse", "pat_id = ? AND intervall = '40320'", pat));
	}

	// ---- vital signs -----------------------------------------------------------------------

	@Test
	public void vitalzeichenEintragenUndNachZeitraumListen() {
		// The vital-signs screen opens with the whole period (komplett) chosen.
		String pat = Long.toString(newPatient("Lang", "Ida", "6.6.1936"));
		menu(4);
		pflege(0);
		assertTrue(seiteIn(R.id.fl_pflege_details) instanceof FragmentPflegeVitalzeichen);
		assertEquals(zeitraum(R.string.komplett), text(R.id.b_zeitraum));

		vitalzeichen("10.1.2024", "8:05", "120", "80", "72", "36.8", "16", "wach", false);
		vitalzeichen("20.1.2024", "18:30", "", "", "88", "", "", "", true);
		vitalzeichen("5.2.2024", "7:00", "", "", "", "38.2", "", "somnolent", false);
		assertEquals(3, count("vitalzeichen", "pat_id = ?", pat));
		assertEquals("> Vitalzeichen (3)", rows(R.id.lv_pflege_1_menu, R.id.tv_titel).get(0));
		// Newest first, with day, month, hour and minute zero-padded; blood pressure is shown as
		// systole/diastole, and empty fields are drawn as empty text.
		assertEquals(Arrays.asList("05.02.2024 / 07:00", "20.01.2024 / 18:30", "10.01.2024 / 08:05"),
				rows(R.id.lv_vitalzeichen, R.id.tv_zeit));
		assertEquals(Arrays.asList("", "", "120/80"), rows(R.id.lv_vitalzeichen, R.id.tv_rr));
		assertEquals(Arrays.asList("", "88", "72"), rows(R.id.lv_vitalzeichen, R.id.tv_puls));
		assertEquals(Arrays.asList("38.2", "", "36.8"), rows(R.id.lv_vitalzeichen, R.id.tv_temperatur));
		assertEquals(Arrays.asList("", "", "16"), rows(R.id.lv_vitalzeichen, R.id.tv_af));
		assertEquals(Arrays.asList("somnolent", "", "wach"), rows(R.id.lv_vitalzeichen, R.id.tv_vigilanz));

		// Only cave entries.
		click(R.id.cb_cave);
		// Only the entry saved with the cave box ticked is left.
		assertEquals(Arrays.asList("20.01.2024 / 18:30"), rows(R.id.lv_vitalzeichen, R.id.tv_zeit));
		click(R.id.cb_cave);

		// A period whose both end days count.
		zeitraum("15.1.2024", "5.2.2024");
		assertEquals(activity.getString(R.string.zeitraum) + " 15.1.2024 - 5.2.2024", text(R.id.b_zeitraum));
		assertEquals(Arrays.asList("05.02.2024 / 07:00", "20.01.2024 / 18:30"), rows(R.id.lv_vitalzeichen, R.id.tv_zeit));

		// The second row of the period is the one chosen and deleted.
		clickItem(view(R.id.lv_vitalzeichen), 1);
		assertEquals(Arrays.asList("05.02.2024 / 07:00", "> 20.01.2024 / 18:30"), rows(R.id.lv_vitalzeichen, R.id.tv_zeit));
		click(R.id.b_loeschen);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, count("vitalzeichen", "pat_id = ? AND puls = '88'", pat));
		assertEquals(2, count("vitalzeichen", "pat_id = ?", pat));

		// Today: a new entry with the dialog's own date and time is the only one listed.
		click(R.id.b_hinzufuegen);
		// Date and time are left as the dialog fills them, so the entry is for now.
		type(dialog(), R.id.et_puls, "76");
		click(dialog(), R.id.b_ok);
		click(R.id.b_zeitraum);
		Dialog d = dialog();
		((CheckBox) view(d, R.id.cb_heute)).performClick();
		// Ticking cb_heute switches the period to today, which leaves only the entry just saved.
		click(d, R.id.b_ok);
		assertEquals(zeitraum(R.string.heute), text(R.id.b_zeitraum));
		assertEquals(Arrays.asList("76"), rows(R.id.lv_vitalzeichen, R.id.tv_puls));
	}

	@Test
	public void vitalzeichenPruefenLeereWerteDatumUndUhrzeit() {
		String pat = Long.toString(newPatient("Lang", "Kurt", "7.7.1937"));
		menu(4);
		pflege(0);
		click(R.id.b_hinzufuegen);
		// With every value empty, fehler_16 is shown; then the date and time are checked in turn.
		Dialog d = dialog();
		click(d, R.id.b_ok);
		assertFehler(R.string.fehler_16);
		type(d, R.id.et_puls, "70");
		type(d, R.id.et_eg_datum, "32.1.2024");
		click(d, R.id.b_ok);
		assertFehler(R.string.fehler_10);
		type(d, R.id.et_eg_datum, "31.1.2024");
		type(d, R.id.et_eg_zeit, "8:75");
		click(d, R.id.b_ok);
		assertFehler(R.string.fehler_13);
		assertTrue(d.isShowing());
		assertEquals(0, count("vitalzeichen", "pat_id = ?", pat));

		// The period needs two valid dates.
		click(R.id.b_zeitraum);
		Dialog z = dialog();
		((CheckBox) view(z, R.id.cb_komplett)).performClick();
		// The komplett box starts ticked, so the click unticks it and the typed dates are used;
		// month 13 is refused.
		type(z, R.id.et_start, "1.13.2024");
		click(z, R.id.b_ok);
		assertFehler(R.string.fehler_10);
		assertTrue(z.isShowing());
	}

	// ---- measurements ----------------------------------------------------------------------

	@Test
	public void messwerteEintragenUndListen() {
		// Measurements are chosen by type, saved with a time and a cave mark, and listed by
		// period.
		String pat = Long.toString(newPatient("Vogel", "Emil", "1.1.1950"));
		menu(4);
		pflege(4);
		assertTrue(seiteIn(R.id.fl_pflege_details) instanceof FragmentMesswerte);
		// Adding stays off until a type is chosen.
		assertFalse(((Button) view(R.id.b_hinzufuegen)).isClickable());

		// The choice list is sorted; "Gewicht" keeps its position in array_messwerte as typ_id.
		List<String> typen = rows(R.id.lv_messwerte_auswahl, R.id.tv_titel);
		// The displayed list is sorted alphabetically, but typ_id is the index in the unsorted
		// array resource, so the row position and the stored id can differ.
		List<String> sortiert = new ArrayList<>(typen);
		Collections.sort(sortiert);
		assertEquals(sortiert, typen);
		clickItem(view(R.id.lv_messwerte_auswahl), typen.indexOf("Gewicht"));
		assertTrue(((Button) view(R.id.b_hinzufuegen)).isClickable());
		String typId = Integer.toString(Arrays.asList(activity.getResources().getStringArray(R.array.array_messwerte)).indexOf("Gewicht"));

		click(R.id.b_hinzufuegen);
		Dialog d = dialog();
		assertEquals("Gewicht", text(d, R.id.tv_1));
		type(d, R.id.et_eingabe, "72,5");
		click(d, R.id.b_zeitpunkt);
		Dialog zp = dialog();
		((DatePicker) view(zp, R.id.datePicker1)).updateDate(2024, 2, 15);
		((TimePicker) view(zp, R.id.timePicker1)).setHour(7);
		((TimePicker) view(zp, R.id.timePicker1)).setMinute(45);
		// DatePicker months count from 0, so month 2 is March: shown as 15.03.2024 and stored with
		// monat 2.
		click(zp, R.id.b_uebernehmen);
		assertEquals("15.03.2024 / 07:45", text(d, R.id.b_zeitpunkt));
		click(d, R.id.b_ok);
		assertEquals("72,5|0|15|2|2024|7|45", value("SELECT wert || '|' || cave || '|' || tag || '|' || monat || '|' || jahr"
				+ " || '|' || stunde || '|' || minute FROM messwerte WHERE pat_id = ? AND typ_id = ?", pat, typId));

		// A second one now, marked cave.
		click(R.id.b_hinzufuegen);
		type(dialog(), R.id.et_eingabe, "71");
		((CheckBox) view(dialog(), R.id.cb_cave)).setChecked(true);
		click(dialog(), R.id.b_ok);
		assertEquals(2, count("messwerte", "pat_id = ? AND typ_id = ?", pat, typId));
		assertTrue(rows(R.id.lv_messwerte_auswahl, R.id.tv_titel).contains("> Gewicht (2)"));
		// Newest first: the value saved now comes before the March one.
		assertEquals(Arrays.asList("71", "72,5"), rows(R.id.lv_messwerte_anzeige, R.id.tv_wert));
		assertEquals(Arrays.asList("Gewicht", "Gewicht"), rows(R.id.lv_messwerte_anzeige, R.id.tv_parameter));
		assertEquals("15.03.2024 / 07:45", rows(R.id.lv_messwerte_anzeige, R.id.tv_zeitpunkt).get(1));

		// Listed over March 2024 only, then only cave entries.
		click(R.id.b_zeitraum);
		Dialog z = dialog();
		((CheckBox) view(z, R.id.cb_komplett)).performClick();
		type(z, R.id.et_start, "1.3.2024");
		type(z, R.id.et_ende, "31.3.2024");
		click(z, R.id.b_ok);
		assertEquals(activity.getString(R.string.zeitraum) + " 1.3.2024 - 31.3.2024", text(R.id.b_zeitraum));
		// The value saved now lies outside March 2024, so only 72,5 is left; the cave filter then
		// leaves none.
		assertEquals(Arrays.asList("72,5"), rows(R.id.lv_messwerte_anzeige, R.id.tv_wert));
		click(R.id.cb_cave);
		assertEquals(0, rows(R.id.lv_messwerte_anzeige, R.id.tv_wert).size());

		// With a period chosen, the time picked for a new value is the one saved.
		click(R.id.b_hinzufuegen);
		// The time picked in the dialog is stored even while a period narrows the list.
		d = dialog();
		type(d, R.id.et_eingabe, "70");
		click(d, R.id.b_zeitpunkt);
		zp = dialog();
		((DatePicker) view(zp, R.id.datePicker1)).updateDate(2024, 2, 20);
		((TimePicker) view(zp, R.id.timePicker1)).setHour(10);
		((TimePicker) view(zp, R.id.timePicker1)).setMinute(15);
		click(zp, R.id.b_uebernehmen);
		click(d, R.id.b_ok);
		assertEquals("20|2|2024|10|15", value("SELECT tag || '|' || monat || '|' || jahr || '|' || stunde || '|' || minute"
				+ " FROM messwerte WHERE pat_id = ? AND wert = '70'", pat));
	}

	@Test
	public void messwertOhneWertUndZeitraumMitFalschemDatumWerdenAbgewiesen() {
		String pat = Long.toString(newPatient("Vogel", "Lina", "2.1.1951"));
		menu(4);
		pflege(4);
		clickItem(view(R.id.lv_messwerte_auswahl), 0);
		click(R.id.b_hinzufuegen);
		Dialog d = dialog();
		// An empty value is refused with fehler_9.
		click(d, R.id.b_ok);
		assertFehler(R.string.fehler_9);
		assertTrue(d.isShowing());
		assertEquals(0, count("messwerte", "pat_id = ?", pat));

		click(d, R.id.b_abbruch);
		click(R.id.b_zeitraum);
		Dialog z = dialog();
		((CheckBox) view(z, R.id.cb_komplett)).performClick();
		// The 30th of February is no date, so the period dialog refuses it and stays open.
		type(z, R.id.et_ende, "30.2.2024");
		click(z, R.id.b_ok);
		assertFehler(R.string.fehler_10);
		assertTrue(z.isShowing());

		// Abbruch keeps the period the dialog opened with.
		click(z, R.id.b_abbruch);
		// The button text still shows the whole period.
		assertEquals(activity.getString(R.string.zeitraum) + " " + activity.getString(R.string.komplett), text(R.id.b_zeitraum));
	}

	// ---- choices and the patient ------------------------------------------------------------

	@Test
	public void gewaehlteEintraegeGeltenNichtFuerDenNaechstenPatienten() {
		// Entries are chosen on three screens for one patient, then a new patient is created and
		// the choices are checked to be cleared.
		newPatient("Roth", "Alma", "3.3.1933");
		menu(4);
		pflege(0);
		vitalzeichen("10.1.2024", "8:05", "", "", "72", "", "", "", false);
		clickItem(view(R.id.lv_vitalzeichen), 0);
		pflege(2);
		katalog("Mobilisation", "8:30", "1", "0");
		planen("Mobilisation", "1.1.2030", "8:30");
		clickItem(view(R.id.lv_prozesse), 0);
		pflege(4);
		clickItem(view(R.id.lv_messwerte_auswahl), 0);
		click(R.id.b_hinzufuegen);
		type(dialog(), R.id.et_eingabe, "71");
		click(dialog(), R.id.b_ok);
		clickItem(view(R.id.lv_messwerte_anzeige), 0);
		assertTrue(view(R.id.b_loeschen).isClickable());

		// For the next patient, edit and delete stay off on all three screens.
		newPatient("Roth", "Bruno", "4.4.1934");
		menu(4);
		// Positions 0, 2 and 4 are the vital signs, care processes and measurements screens.
		for (int pos : new int[] { 0, 2, 4 }) {
			pflege(pos);
			assertFalse("Pflege " + pos, view(R.id.b_edit).isClickable());
			assertFalse("Pflege " + pos, view(R.id.b_loeschen).isClickable());
		}
	}

	// ---- helpers ---------------------------------------------------------------------------

	/** Opens an entry of the nursing menu. */
	private void pflege(int pos) {
		clickItem(view(R.id.lv_pflege_1_menu), pos);
	}

	/** Opens an entry of the nursing-anamnesis menu. */
	private void anamnese(int pos) {
		clickItem(view(R.id.lv_1), pos);
	}

	private Fragment seite() {
		return seiteIn(R.id.fl_1);
	}

	private Fragment seiteIn(int container) {
		// Fails the test at once if the container holds no fragment.
		Fragment f = activity.getFragmentManager().findFragmentById(container);
		assertNotNull(f);
		return f;
	}


	private String text(Dialog d, int id) {
		return ((TextView) view(d, id)).getText().toString();
	}

	/** The texts a list shows in one column, row by row, as its adapter draws them. */
	private List<String> rows(int listId, int textId) {
		// Each row is built from the adapter with no view to reuse, so the text is what the
		// adapter draws, whether or not the row is laid out on screen.
		ListView lv = view(listId);
		List<String> r = new ArrayList<>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			r.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(textId)).getText().toString());
		return r;
	}

	private void assertFehler(int message) {
		// Checks the newest alert, then closes it so the dialog beneath can be used again.
		AlertDialog a = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(a.isShowing());
		assertEquals(activity.getString(message), Shadows.shadowOf(a).getMessage().toString());
		answer(DialogInterface.BUTTON_POSITIVE);
	}

	private static String datum(Calendar c) {
		// No padding; the month is shifted to count from 1, as typed into the dialogs.
		return c.get(Calendar.DAY_OF_MONTH) + "." + (c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.YEAR);
	}

	private String zeitraum(int was) {
		return activity.getString(R.string.zeitraum) + " " + activity.getString(was);
	}

	/** Adds a catalogue entry through the add dialog and closes it. */
	private void katalog(String name, String start, String tage, String stunden) {
		// The selection dialog is closed with Abbruch after saving, so nothing is planned yet.
		click(R.id.b_hinzufuegen);
		Dialog auswahl = dialog();
		type(auswahl, R.id.et_maske, name);
		click(auswahl, R.id.b_in_db_uebernehmen);
		Dialog k = dialog();
		type(k, R.id.et_start, start);
		type(k, R.id.et_tage, tage);
		type(k, R.id.et_stunden, stunden);
		click(k, R.id.b_ok);
		click(auswahl, R.id.b_abbruch);
	}

	/** Plans the (only) catalogue entry with the given name for the patient. */
	private void planen(String name, String datum, String zeit) {
		// The typed name narrows the spinner to that entry, which OK then plans.
		click(R.id.b_hinzufuegen);
		Dialog auswahl = dialog();
		type(auswahl, R.id.et_maske, name);
		click(auswahl, R.id.b_ok);
		Dialog plan = dialog();
		type(plan, R.id.et_datum, datum);
		type(plan, R.id.et_uhrzeit, zeit);
		click(plan, R.id.b_ok);
	}

	/** The stored slot of the patient's one process as d.M.yyyy H:mm. */
	private String termin(String pat) {
		// monat is stored counted from 0, so 1 is added; substr('0' || minute, -2) pads the
		// minute, so 5 becomes "05" and 30 stays "30".
		return value("SELECT tag || '.' || (monat + 1) || '.' || jahr || ' ' || stunde || ':' || substr('0' || minute, -2)"
				+ " FROM pflegeprozesse WHERE pat_id = ?", pat);
	}

	/** The first daily slot at hh:mm after now. */
	private static String naechster(int hh, int mm) {
		// A slot equal to or before now goes to the next day. At 7:10, 6:00 gives tomorrow's date;
		// at 5:00, it gives today's.
		Calendar jetzt = Calendar.getInstance();
		Calendar c = (Calendar) jetzt.clone();
		c.set(Calendar.HOUR_OF_DAY, hh);
		c.set(Calendar.MINUTE, mm);
		c.set(Calendar.SECOND, 0);
		if (!c.after(jetzt)) c.add(Calendar.DAY_OF_MONTH, 1);
		return datum(c) + " " + hh + ":" + (mm < 10 ? "0" : "") + mm;
	}

	/**
	 * Empty strings leave their fields blank, so only the given values are stored.
	 */
	private void vitalzeichen(String datum, String zeit, String sys, String dia, String puls, String temp,
			String af, String vigilanz, boolean cave) {
		click(R.id.b_hinzufuegen);
		Dialog d = dialog();
		type(d, R.id.et_systole, sys);
		type(d, R.id.et_diastole, dia);
		type(d, R.id.et_puls, puls);
		type(d, R.id.et_temperatur, temp);
		type(d, R.id.et_atemfrequenz, af);
		type(d, R.id.et_vigilanz, vigilanz);
		type(d, R.id.et_eg_datum, datum);
		type(d, R.id.et_eg_zeit, zeit);
		((CheckBox) view(d, R.id.cb_cave)).setChecked(cave);
		click(d, R.id.b_ok);
		assertFalse(d.isShowing());
	}

	private void zeitraum(String start, String ende) {
		click(R.id.b_zeitraum);
		Dialog z = dialog();
		CheckBox komplett = view(z, R.id.cb_komplett);
		// A click toggles the box, so it is clicked only when ticked; this turns on the date
		// fields.
		if (komplett.isChecked()) komplett.performClick();
		type(z, R.id.et_start, start);
		type(z, R.id.et_ende, ende);
		click(z, R.id.b_ok);
		assertFalse(z.isShowing());
	}
}
