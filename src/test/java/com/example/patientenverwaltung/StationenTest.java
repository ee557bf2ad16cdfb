/*
 * Exercises the ward screen and the patient overview through the UI. Wards, rooms and patient
 * places are created in dialogs and then checked both in the lists and in the station table. That
 * one table holds all three levels, told apart by typ: the queries use '1' for wards, '2' for
 * rooms and '3' for a patient's place, whose inhalt is the patient id. The private helpers at the
 * end bundle multi-step actions as a person takes them. They read list rows by asking the adapter
 * for a fresh view of each position.
 */
package com.example.patientenverwaltung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Environment;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;

import full.hirsmi.patientenverwaltung.R;

/** Wards (menu 0) with their rooms, patients, diets and care tasks, and the patient overview (menu 1). */
public class StationenTest extends AppTest {

	@Test
	public void createsRenamesAndDeletesWards() {
		// The ward added last carries the '> ' marker, so Chirurgie is marked after these two
		// calls.
		station("Innere 2");
		station("Chirurgie");
		assertEquals("[> Chirurgie, Innere 2]", rows(R.id.lv_stationen, R.id.tv_titel).toString());
		// A ward without rooms counts 0 occupied of 0 beds.
		assertEquals("Belegung: 0/0", rows(R.id.lv_stationen, R.id.tv_belegung).get(0));
		assertEquals(2, count("station", "typ = '1' AND zeiger = '0'"));

		// Long press, "rename": the dialog shows the old name.
		longClickItem(view(R.id.lv_stationen), 1);
		// The long press on row 1, Innere 2, opens a small menu dialog whose rename button opens
		// the input dialog.
		click(dialog(), R.id.b_umbenennen);
		assertEquals("Innere 2", ((TextView) view(dialog(), R.id.et_eingabe)).getText().toString());
		type(dialog(), R.id.et_eingabe, "Innere 1");
		click(dialog(), R.id.b_ok);
		// After renaming, the renamed ward becomes the marked one.
		assertEquals("[Chirurgie, > Innere 1]", rows(R.id.lv_stationen, R.id.tv_titel).toString());
		assertEquals(1, count("station", "typ = '1' AND inhalt = 'Innere 1'"));

		// Deleting a ward takes its rooms and their patients' places with it; Cancel keeps everything.
		newPatient("Müller", "Anna", "01.02.1950");
		clickItem(view(R.id.lv_stationen), 1);
		zimmer("Zimmer 1", "2");
		click(R.id.b_patient_zuordnen);
		click(R.id.b_station_loeschen);
		answer(DialogInterface.BUTTON_NEGATIVE);
		// Cancel keeps all four rows: the two wards, Zimmer 1 and the patient's place in it.
		assertEquals(4, count("station", null));
		click(R.id.b_station_loeschen);
		assertEquals(activity.getString(R.string.frage_3), shadowOf(alert()).getMessage().toString());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("[Chirurgie]", rows(R.id.lv_stationen, R.id.tv_titel).toString());
		// 4 rows drop to 1: the deleted ward, its room and the place under that room all go, and
		// only Chirurgie remains.
		assertEquals(1, count("station", null));
		// With no ward chosen any more, the delete button is not clickable.
		assertFalse(view(R.id.b_station_loeschen).isClickable());
	}

	@Test
	public void anotherWardDoesNotKeepTheChosenRoom() {
		station("Innere 1");
		clickItem(view(R.id.lv_stationen), 0);
		zimmer("Zimmer 1", "2");
		// In a ward just added, "delete room" finds no chosen room; the other ward's room stays.
		station("Neurologie");
		// Row 1 is the new, empty Neurologie. Confirming the room delete there must not remove
		// Zimmer 1, which was chosen under Innere 1.
		clickItem(view(R.id.lv_stationen), 1);
		click(R.id.b_zimmer_loeschen);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, count("station", "typ = '2'"));
		// Deleting a ward forgets its chosen room too.
		clickItem(view(R.id.lv_stationen), 0);
		clickItem(view(R.id.lv_zimmer), 0);
		click(R.id.b_station_loeschen);
		answer(DialogInterface.BUTTON_POSITIVE);
		// The static chosen-room id drops to 0 once the ward holding that room is deleted.
		assertEquals(0, StartActivity.lID_Zimmer);
	}

	@Test
	public void emptyNamesAreRefused() {
		// An empty name in the add dialog is refused with the fehler_9 alert.
		click(R.id.b_station_hinzufuegen);
		Dialog eingabe = dialog();
		click(eingabe, R.id.b_ok);
		assertEquals(activity.getString(R.string.fehler_9), shadowOf(alert()).getMessage().toString());
		answer(DialogInterface.BUTTON_POSITIVE);
		// The input dialog is still open after the alert is dismissed, so the name can be
		// corrected; nothing was stored.
		assertTrue(eingabe.isShowing());
		assertEquals(0, count("station", null));
		click(eingabe, R.id.b_abbruch);

		station("Innere 1");
		longClickItem(view(R.id.lv_stationen), 0);
		click(dialog(), R.id.b_umbenennen);
		eingabe = dialog();
		// Clearing the name while renaming also keeps the dialog open and leaves the stored name
		// unchanged.
		type(eingabe, R.id.et_eingabe, "");
		click(eingabe, R.id.b_ok);
		assertTrue(eingabe.isShowing());
		assertEquals(1, count("station", "inhalt = 'Innere 1'"));
		click(eingabe, R.id.b_abbruch);

		// A room needs a name and a number of beds, when added and when edited.
		clickItem(view(R.id.lv_stationen), 0);
		// Each pair leaves one field empty, first the name and then the bed count; both are
		// refused with the same fehler_9 message.
		for (String[] e : new String[][] { { "", "2" }, { "Zimmer 1", "" } }) {
			click(R.id.b_zimmer_hinzufuegen);
			eingabe = dialog();
			type(eingabe, R.id.et_eingabe, e[0]);
			type(eingabe, R.id.et_betten, e[1]);
			click(eingabe, R.id.b_ok);
			assertEquals(activity.getString(R.string.fehler_9), shadowOf(alert()).getMessage().toString());
			answer(DialogInterface.BUTTON_POSITIVE);
			click(eingabe, R.id.b_abbruch);
		}
		// Neither refused attempt stored a room row.
		assertEquals(0, count("station", "typ = '2'"));
		zimmer("Zimmer 1", "2");
		longClickItem(view(R.id.lv_zimmer), 0);
		click(dialog(), R.id.b_edit);
		type(dialog(), R.id.et_betten, "");
		click(dialog(), R.id.b_ok);
		assertEquals(activity.getString(R.string.fehler_9), shadowOf(alert()).getMessage().toString());
		// The refused edit keeps the stored bed count of 2.
		assertEquals("2", value("SELECT anzahl FROM station WHERE typ = '2'"));
	}

	@Test
	public void addsOrdersEditsAndDeletesRooms() {
		station("Innere 1");
		clickItem(view(R.id.lv_stationen), 0);
		// Choosing a ward shows the rooms fragment under the tag TAG_STATIONEN_UEBERSICHT.
		assertTrue(detail("TAG_STATIONEN_UEBERSICHT") instanceof FragmentStationenUebersicht);
		zimmer("Zimmer 1", "2");
		zimmer("Zimmer 2", "3");
		zimmer("Zimmer 3", "1");
		assertEquals("[Zimmer 1, Zimmer 2, > Zimmer 3]", rows(R.id.lv_zimmer, R.id.tv_titel).toString());
		// Zimmer 3, added last and marked, has 1 bed and no patients.
		assertEquals("Belegung: 0/1", rows(R.id.lv_zimmer, R.id.tv_belegung).get(2));
		menu(0); // the ward list counts the beds when it is built
		// The ward total is the sum of its room beds: 2 + 3 + 1 = 6.
		assertEquals("Belegung: 0/6", rows(R.id.lv_stationen, R.id.tv_belegung).get(0));
		// Rebuilding menu 0 keeps the chosen ward's rooms on screen with the same room marked.
		assertEquals("[Zimmer 1, Zimmer 2, > Zimmer 3]", rows(R.id.lv_zimmer, R.id.tv_titel).toString());

		// Up and down move the long-pressed room; it stays selected.
		longClickItem(view(R.id.lv_zimmer), 2);
		Dialog upDown = dialog();
		// Each up press moves Zimmer 3 one place toward the top. The second press reaches the top,
		// and the third, already there, leaves the order as it is.
		click(upDown, R.id.b_up);
		assertEquals("[Zimmer 1, > Zimmer 3, Zimmer 2]", rows(R.id.lv_zimmer, R.id.tv_titel).toString());
		click(upDown, R.id.b_up);
		click(upDown, R.id.b_up);
		assertEquals("[> Zimmer 3, Zimmer 1, Zimmer 2]", rows(R.id.lv_zimmer, R.id.tv_titel).toString());
		click(upDown, R.id.b_down);
		assertEquals("[Zimmer 1, > Zimmer 3, Zimmer 2]", rows(R.id.lv_zimmer, R.id.tv_titel).toString());
		// The occupancy text travels with the room to its new row.
		assertEquals("Belegung: 0/1", rows(R.id.lv_zimmer, R.id.tv_belegung).get(1));

		// Edit: the dialog shows name and beds of the room.
		click(upDown, R.id.b_edit);
		Dialog edit = dialog();
		assertEquals("Zimmer 3", ((TextView) view(edit, R.id.et_eingabe)).getText().toString());
		assertEquals("1", ((TextView) view(edit, R.id.et_betten)).getText().toString());
		type(edit, R.id.et_eingabe, "Zimmer 3a");
		type(edit, R.id.et_betten, "4");
		click(edit, R.id.b_ok);
		// Saving closes both the edit dialog and the up/down dialog it was opened from.
		assertFalse(edit.isShowing());
		assertFalse(upDown.isShowing());
		assertEquals("[Zimmer 1, > Zimmer 3a, Zimmer 2]", rows(R.id.lv_zimmer, R.id.tv_titel).toString());
		menu(0);
		// New total after the edit: 2 + 3 + 4 = 9.
		assertEquals("Belegung: 0/9", rows(R.id.lv_stationen, R.id.tv_belegung).get(0));

		// Deletes the marked room, Zimmer 3a, after the frage_2 confirmation.
		click(R.id.b_zimmer_loeschen);
		assertEquals(activity.getString(R.string.frage_2), shadowOf(alert()).getMessage().toString());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("[Zimmer 1, Zimmer 2]", rows(R.id.lv_zimmer, R.id.tv_titel).toString());
		assertEquals(2, count("station", "typ = '2'"));
	}

	@Test
	public void placesPatientsInRoomsAndMovesThem() {
		long otto = newPatient("Schmidt", "Otto", "02.03.1940");
		station("Innere 1");
		clickItem(view(R.id.lv_stationen), 0);
		zimmer("Zimmer 1", "2");
		zimmer("Zimmer 2", "2");
		assertTrue(view(R.id.b_patient_zuordnen).isClickable());
		// Otto is the current patient, and Zimmer 2, added last, is marked, so he is placed there.
		click(R.id.b_patient_zuordnen);
		// The age is computed with alter, so the expected text holds in any year.
		assertEquals("[> SCHMIDT, Otto (02.03.1940, " + alter(1940, 3, 2) + " Jahre)]",
				rows(R.id.lv_patienten, R.id.tv_titel).toString());
		// tv_patienten of each room row lists that room's patients in short form; Zimmer 1 is
		// still empty.
		assertEquals("[, > Schmidt, O.]", rows(R.id.lv_zimmer, R.id.tv_patienten).toString());
		assertEquals("Belegung: 1/2", rows(R.id.lv_zimmer, R.id.tv_belegung).get(1));
		// Tapping the ward again counts its beds anew and keeps the chosen room.
		clickItem(view(R.id.lv_stationen), 0);
		// Ward total: 1 placed of 2 + 2 = 4 beds.
		assertEquals("Belegung: 1/4", rows(R.id.lv_stationen, R.id.tv_belegung).get(0));
		assertEquals("[Zimmer 1, > Zimmer 2]", rows(R.id.lv_zimmer, R.id.tv_titel).toString());
		// The current patient already has a place, so assigning is disabled and removing is
		// enabled.
		assertFalse(view(R.id.b_patient_zuordnen).isClickable());
		assertTrue(view(R.id.b_patient_entfernen).isClickable());

		// A second patient in the same room; a tap in the list chooses the patient.
		long anna = newPatient("Müller", "Anna", "01.02.1950");
		// The new patient becomes current and has no place yet, so assigning is possible again.
		assertTrue(view(R.id.b_patient_zuordnen).isClickable());
		click(R.id.b_patient_zuordnen);
		// Patients of one room are joined by line breaks; the marker goes to the current patient.
		assertEquals("[Schmidt, O.\n> Müller, A.]", rows(R.id.lv_zimmer, R.id.tv_patienten).subList(1, 2).toString());
		clickItem(view(R.id.lv_patienten), 0);
		// The static lID_Patient holds the current patient's id, and the title bar ends with that
		// patient's name.
		assertEquals(otto, StartActivity.lID_Patient);
		assertTrue(text(R.id.tv_titelleiste).endsWith("SCHMIDT, Otto (02.03.1940)"));
		assertTrue(rows(R.id.lv_patienten, R.id.tv_titel).get(0).startsWith("> SCHMIDT"));

		// Down and up change the order of the patients in the room.
		longClickItem(view(R.id.lv_patienten), 0);
		Dialog upDown = dialog();
		// Patients cannot be edited from this up/down dialog.
		assertFalse(view(upDown, R.id.b_edit).isEnabled());
		click(upDown, R.id.b_down);
		assertTrue(rows(R.id.lv_patienten, R.id.tv_titel).get(0).startsWith("MÜLLER"));
		click(upDown, R.id.b_up);
		assertTrue(rows(R.id.lv_patienten, R.id.tv_titel).get(0).startsWith("> SCHMIDT"));

		// Assigning the chosen patient to another room moves him there.
		clickItem(view(R.id.lv_zimmer), 0);
		// Otto is current and Zimmer 1 is now marked, so assigning moves his place instead of
		// adding one; his typ '3' rows still count 1.
		click(R.id.b_patient_zuordnen);
		assertEquals("[> Schmidt, O., Müller, A.]", rows(R.id.lv_zimmer, R.id.tv_patienten).toString());
		assertEquals(1, count("station", "typ = '3' AND inhalt = ?", Long.toString(otto)));

		// Removing takes Otto out of Zimmer 1 and leaves its patient list empty.
		click(R.id.b_patient_entfernen);
		assertEquals("[]", rows(R.id.lv_patienten, R.id.tv_titel).toString());
		assertEquals(0, count("station", "typ = '3' AND inhalt = ?", Long.toString(otto)));

		// Deleting a room removes its patients' places.
		clickItem(view(R.id.lv_zimmer), 1);
		// Zimmer 2, still holding Anna, is deleted, and her place row goes with it.
		click(R.id.b_zimmer_loeschen);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, count("station", "typ = '3' AND inhalt = ?", Long.toString(anna)));
		menu(0);
		// Only Zimmer 1 is left, with 2 beds and no patients.
		assertEquals("Belegung: 0/2", rows(R.id.lv_stationen, R.id.tv_belegung).get(0));
	}

	@Test
	public void aLoadedPatientWithoutFirstNameOrBirthdayIsListed() throws Exception {
		// The save file is placed under external storage in apv/save/patienten, which the load
		// dialog reads from in this test.
		File datei = new File(Environment.getExternalStorageDirectory(), "apv/save/patienten/leer.sav");
		datei.getParentFile().mkdirs();
		Files.write(datei.toPath(), "#1##0#1#&#1#Leer#&#2##&#4#unbekannt#%".getBytes("UTF-8"));
		actionBar(R.id.action_laden_speichern);
		click(dialog(), R.id.b_laden);
		Dialog laden = dialog();
		click(laden, R.id.cb_patient);
		((Spinner) view(laden, R.id.spinner2)).setSelection(0);
		click(laden, R.id.b_ok);
		answer(DialogInterface.BUTTON_POSITIVE);
		// Loading finishes asynchronously. The test waits until the patient row exists and no
		// progress dialog is showing any more.
		waitFor(() -> count("stammdaten_person", null) == 1 && !(dialog() instanceof ProgressDialog && dialog().isShowing()));
		// The loaded patient is made current through the patient search by picking its first
		// entry.
		actionBar(R.id.action_patientensuche);
		Dialog suche = dialog();
		((Spinner) view(suche, R.id.spinner1)).setSelection(0);
		click(suche, R.id.b_ok);

		menu(0);
		station("Innere 1");
		clickItem(view(R.id.lv_stationen), 0);
		zimmer("Zimmer 1", "2");
		click(R.id.b_patient_zuordnen);
		// Without a first name, the short form is the surname alone.
		assertEquals("[> Leer]", rows(R.id.lv_zimmer, R.id.tv_patienten).toString());
		// The title keeps the comma and spaces before the empty first name and shows the stored
		// birthday text as it is.
		assertTrue(rows(R.id.lv_patienten, R.id.tv_titel).get(0).startsWith("> LEER,  (unbekannt, "));
		longClickItem(view(R.id.lv_stationen), 0);
		click(dialog(), R.id.b_kostformen);
		// The diet list of the ward shows the same patient.
		assertEquals("[> Leer]", rows(R.id.lv_kostformen, R.id.tv_patient).toString());
		longClickItem(view(R.id.lv_stationen), 0);
		click(dialog(), R.id.b_pflegeprozesse);
		// So does the care-task list of the ward.
		assertEquals("[> Leer]", rows(R.id.lv_pflegeprozesse, R.id.tv_patient).toString());
	}

	@Test
	public void displayOptionsChooseWhatTheWardShowsOfEachPatient() {
		newPatient("Müller", "Anna", "01.02.1950");
		// A diet is stored for Anna first, so the nutrition section has content to show.
		kostform(2);
		menu(0);
		station("Innere 1");
		clickItem(view(R.id.lv_stationen), 0);
		zimmer("Zimmer 1", "2");
		click(R.id.b_patient_zuordnen);

		// The nine options choose which parts of a placed patient's record appear in the patient
		// row's tv_text.
		List<String> optionen = rows(R.id.lv_optionen, R.id.tv_1);
		assertEquals(9, optionen.size());
		assertEquals("Pflegeanamnese", optionen.get(1));
		// With no option active, the patient text is empty.
		assertEquals("", rows(R.id.lv_patienten, R.id.tv_text).get(0));

		// A tap toggles one option. Option 1 switches on, its nutrition text appears, and the
		// active option is drawn black while inactive ones are light grey, rgb(200, 200, 200).
		clickItem(view(R.id.lv_optionen), 1);
		assertEquals("ERNÄHRUNG: \n- Diabeteskost\n- selbstständig\n", rows(R.id.lv_patienten, R.id.tv_text).get(0));
		assertEquals(Color.rgb(0, 0, 0), optionColor(1));
		assertEquals(Color.rgb(200, 200, 200), optionColor(0));
		// A second tap on the same option switches it off again.
		clickItem(view(R.id.lv_optionen), 1);
		assertEquals("", rows(R.id.lv_patienten, R.id.tv_text).get(0));

		// A long press switches all options to the opposite of the pressed one.
		longClickItem(view(R.id.lv_optionen), 0);
		// Option 0 was off, so the long press switched all nine on.
		for (int i = 0; i < 9; i++)
			assertEquals(Color.rgb(0, 0, 0), optionColor(i));
		assertEquals("ERNÄHRUNG: \n- Diabeteskost\n- selbstständig\n", rows(R.id.lv_patienten, R.id.tv_text).get(0));
		// Option 3 is now on, so long-pressing it switches every option off, option 8 included.
		longClickItem(view(R.id.lv_optionen), 3);
		assertEquals(Color.rgb(200, 200, 200), optionColor(8));
		assertEquals("", rows(R.id.lv_patienten, R.id.tv_text).get(0));
	}

	@Test
	public void showsTheDietsOfTheWard() {
		long otto = newPatient("Schmidt", "Otto", "02.03.1940");
		station("Innere 1");
		clickItem(view(R.id.lv_stationen), 0);
		zimmer("Zimmer 1", "2");
		click(R.id.b_patient_zuordnen);
		long anna = newPatient("Müller", "Anna", "01.02.1950");
		// Anna became current when she was created, so this places her in the same marked room as
		// Otto.
		click(R.id.b_patient_zuordnen);

		longClickItem(view(R.id.lv_stationen), 0);
		click(dialog(), R.id.b_kostformen);
		// The sub-menu replaces the rooms fragment with the diet fragment under
		// TAG_STATION_KOSTFORMEN.
		assertTrue(detail("TAG_STATION_KOSTFORMEN") instanceof FragmentStationKostformen);
		// The list has one row per placed patient, each with its room.
		assertEquals("[Zimmer 1, Zimmer 1]", rows(R.id.lv_kostformen, R.id.tv_zimmer).toString());
		assertEquals("[Schmidt, O., > Müller, A.]", rows(R.id.lv_kostformen, R.id.tv_patient).toString());
		// Neither patient has a diet stored yet.
		assertEquals("[, ]", rows(R.id.lv_kostformen, R.id.tv_kostform).toString());

		// A tap chooses the patient, a long press opens the patient's nutrition form.
		clickItem(view(R.id.lv_kostformen), 0);
		assertEquals(otto, StartActivity.lID_Patient);
		assertEquals("[> Schmidt, O., Müller, A.]", rows(R.id.lv_kostformen, R.id.tv_patient).toString());
		// The long press makes Anna current and switches to the Pflege screen with her nutrition
		// form.
		longClickItem(view(R.id.lv_kostformen), 1);
		assertEquals(anna, StartActivity.lID_Patient);
		assertTrue(screen() instanceof FragmentPflege_1);
		// Spinner positions are indexes into each spinner's entries; here both are 2.
		select(R.id.sp_kostform, 2);
		select(R.id.sp_nahrungsaufnahme, 2);
		click(R.id.b_speichern);

		menu(0);
		// Back on menu 0, the diet fragment is still shown, now with Anna's stored diet.
		assertEquals("[, Diabeteskost]", rows(R.id.lv_kostformen, R.id.tv_kostform).toString());
		assertEquals("[, muss eingegeben werden]", rows(R.id.lv_kostformen, R.id.tv_darreichung).toString());
		// Anna's darreichung text is drawn dark red, rgb(155, 0, 0).
		assertEquals(Color.rgb(155, 0, 0), ((TextView) row(R.id.lv_kostformen, 1).findViewById(R.id.tv_darreichung)).getCurrentTextColor());

		// The sub-menu's Cancel changes nothing, its "overview" shows the rooms again.
		longClickItem(view(R.id.lv_stationen), 0);
		// Cancel closes the sub-menu and leaves the diet fragment in place.
		click(dialog(), R.id.b_abbruch);
		assertTrue(detail("TAG_STATION_KOSTFORMEN") instanceof FragmentStationKostformen);
		longClickItem(view(R.id.lv_stationen), 0);
		click(dialog(), R.id.b_uebersicht);
		assertTrue(detail("TAG_STATIONEN_UEBERSICHT") instanceof FragmentStationenUebersicht);
		// Choosing the overview removes the diet fragment from the fragment manager.
		assertEquals(null, detail("TAG_STATION_KOSTFORMEN"));
		assertEquals("[> Zimmer 1]", rows(R.id.lv_zimmer, R.id.tv_titel).toString());
	}

	@Test
	public void showsTheCareTasksOfTheWard() {
		long anna = newPatient("Müller", "Anna", "01.02.1950");
		station("Innere 1");
		clickItem(view(R.id.lv_stationen), 0);
		zimmer("Zimmer 1", "2");
		click(R.id.b_patient_zuordnen);

		longClickItem(view(R.id.lv_stationen), 0);
		click(dialog(), R.id.b_pflegeprozesse);
		assertTrue(detail("TAG_STATION_PFLEGEPROZESSE") instanceof FragmentStationPflegeprozesse);
		assertEquals("[> Müller, A.]", rows(R.id.lv_pflegeprozesse, R.id.tv_patient).toString());
		// Before any care process is stored, the patient's process text is empty.
		assertEquals("", rows(R.id.lv_pflegeprozesse, R.id.tv_pflegeprozesse).get(0));

		// A long press opens the patient's care processes; one is overdue, one is due later.
		longClickItem(view(R.id.lv_pflegeprozesse), 0);
		assertTrue(screen() instanceof FragmentPflege_1);
		// One process is dated in the past. The other is due two days from today, written as
		// day.month.year without leading zeros.
		pflegeprozess("Mobilisation", "01.01.2020");
		pflegeprozess("Verbandwechsel", LocalDate.now().plusDays(2).getDayOfMonth() + "."
				+ LocalDate.now().plusDays(2).getMonthValue() + "." + LocalDate.now().plusDays(2).getYear());
		assertEquals(2, count("pflegeprozesse", "pat_id = ?", Long.toString(anna)));

		menu(0);
		assertEquals("[Zimmer 1]", rows(R.id.lv_pflegeprozesse, R.id.tv_zimmer).toString());
		assertEquals("[Mobilisation, Verbandwechsel]", rows(R.id.lv_pflegeprozesse, R.id.tv_pflegeprozesse).toString());
		// The durchfuehrung column reads 1 / 2 for Anna's two processes, one of which is past its
		// date.
		assertEquals("[1 / 2]", rows(R.id.lv_pflegeprozesse, R.id.tv_durchfuehrung).toString());
		assertEquals(Color.rgb(155, 0, 0), ((TextView) row(R.id.lv_pflegeprozesse, 0).findViewById(R.id.tv_durchfuehrung)).getCurrentTextColor());
	}

	@Test
	public void overviewShowsWhatTheOtherScreensStored() {
		// With no patient yet, the overview's master-data text is empty.
		menu(1);
		assertEquals("", text(R.id.tv_stammdaten));

		newPatient("Müller", "Anna", "01.02.1950");
		menu(2);
		clickItem(view(R.id.lv_stammdaten_1_menu), 1);
		type(R.id.et_anschrift, "Hauptstraße 1, Berlin");
		type(R.id.et_telefon_mobil, "0171 1234567");
		type(R.id.et_email, "anna@example.de");
		click(R.id.b_ok);
		// kostform switches to menu 4 and leaves the Pflege screen open, so the next click reaches
		// its menu.
		kostform(2);
		clickItem(view(R.id.lv_pflege_1_menu), 2);
		pflegeprozess("Mobilisation", "01.01.2020");
		menu(3);
		type(R.id.et_aktuell, "Husten seit drei Tagen");
		click(R.id.b_speichern);
		// Position 11 is FragmentCave, where the MRSA box is ticked and saved.
		menu(11);
		check(R.id.cb_mrsa, true);
		click(R.id.b_speichern);

		menu(1);
		// Name and birthday come first, and each master-data field is followed by a blank line.
		assertEquals("Müller, Anna (01.02.1950)\n\nHauptstraße 1, Berlin\n\n0171 1234567\n\nanna@example.de\n\n",
				text(R.id.tv_stammdaten));
		assertTrue(text(R.id.tv_pflegeanamnese), text(R.id.tv_pflegeanamnese).startsWith("Diabeteskost\n"));
		assertEquals("Mobilisation\n", text(R.id.tv_prozesse));
		assertEquals("Husten seit drei Tagen\n", text(R.id.tv_anamnese));
		assertEquals(activity.getString(R.string.cave_infektionen_mrsa) + "\n", text(R.id.tv_cave));
		// Screens that were not filled in give empty sections.
		assertEquals("", text(R.id.tv_diagnosen));
		assertEquals("", text(R.id.tv_medikamente));
	}

	// ---- steps as a person takes them ---------------------------------------------------------

	private void station(String name) {
		// The add dialog's name is typed and confirmed at once; an empty name would leave it open
		// with an error.
		click(R.id.b_station_hinzufuegen);
		type(dialog(), R.id.et_eingabe, name);
		click(dialog(), R.id.b_ok);
	}

	private void zimmer(String name, String betten) {
		// Bed count is entered as text; an empty value is refused like an empty name.
		click(R.id.b_zimmer_hinzufuegen);
		Dialog d = dialog();
		type(d, R.id.et_eingabe, name);
		type(d, R.id.et_betten, betten);
		click(d, R.id.b_ok);
	}

	/** Pflege, Pflegeanamnese, Ernährung: stores the chosen diet for the current patient. */
	private void kostform(int position) {
		// Position 1 of the Pflege menu, then entry 1 of lv_1, reaches the diet spinner; position
		// indexes its entries.
		menu(4);
		clickItem(view(R.id.lv_pflege_1_menu), 1);
		clickItem(view(R.id.lv_1), 1);
		select(R.id.sp_kostform, position);
		click(R.id.b_speichern);
	}

	/** On the Pflegeprozesse screen: puts a process into the catalogue and gives it to the patient. */
	private void pflegeprozess(String name, String datum) {
		// The selection dialog stays open across two inner dialogs. The first creates the
		// catalogue entry with start 8:00; after auswahl's OK, a date dialog asks for the due
		// date.
		click(R.id.b_hinzufuegen);
		Dialog auswahl = dialog();
		type(auswahl, R.id.et_maske, name);
		click(auswahl, R.id.b_in_db_uebernehmen);
		type(dialog(), R.id.et_start, "8:00");
		click(dialog(), R.id.b_ok);
		click(auswahl, R.id.b_ok);
		type(dialog(), R.id.et_datum, datum);
		click(dialog(), R.id.b_ok);
	}

	// ---- reading the screen -------------------------------------------------------------------

	/** The fragment that the ward screen shows beside its list. */
	private android.app.Fragment detail(String tag) {
		// This returns null when no fragment with that tag is attached, which is how a removed
		// detail fragment is detected.
		return activity.getFragmentManager().findFragmentByTag(tag);
	}

	private android.view.View row(int listId, int position) {
		ListView lv = view(listId);
		// getView with a null convertView builds a fresh row from the adapter, so any position can
		// be read, not only the rows on screen.
		return lv.getAdapter().getView(position, null, lv);
	}

	/** The texts of one view of every row, as the list shows them. */
	private List<String> rows(int listId, int textId) {
		ListView lv = view(listId);
		List<String> r = new ArrayList<>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			r.add(((TextView) row(listId, i).findViewById(textId)).getText().toString());
		return r;
	}

	private int optionColor(int position) {
		return ((TextView) row(R.id.lv_optionen, position).findViewById(R.id.tv_1)).getCurrentTextColor();
	}

	private static int alter(int jahr, int monat, int tag) {
		// Whole years between the birthday and today, as the patient title shows the age.
		return Period.between(LocalDate.of(jahr, monat, tag), LocalDate.now()).getYears();
	}
}
