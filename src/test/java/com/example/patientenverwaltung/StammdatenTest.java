/*
 * Drives the master-data screens through the UI under Robolectric and checks both what the screens
 * show and the rows stored in the stammdaten_person, stammdaten_kontakt and stammdaten_angehoerige
 * tables. The tests create patients with newPatient, open menu 2, fill fields, press buttons and
 * answer the resulting dialogs with their positive, negative or neutral button. Dialog texts are
 * read through message(), and the relatives list is read through rows(), which builds each adapter
 * item. Static fields on StartActivity show which patient is selected and whether new-patient mode
 * is still active.
 */
package com.example.patientenverwaltung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;

import full.hirsmi.patientenverwaltung.R;

/** Master data (menu 2): a patient's person data, contact data and relatives. */
public class StammdatenTest extends AppTest {

	@Test
	public void createsAPatientAndEditsThePersonData() {
		long id = newPatient("Müller", "Anna", "01.02.1950");

		assertEquals("Daten gespeichert", toast());
		// The id returned by newPatient is bound to the ? placeholder, so the row must belong to
		// this patient; verstorben_bool starts at 0.
		assertEquals(1, count("stammdaten_person", "pat_id = ? AND nachname = 'Müller' AND vorname = 'Anna'"
				+ " AND geburtstag = '01.02.1950' AND verstorben_bool = 0", Long.toString(id)));
		// The surname is upper-cased in the title bar: Müller, Anna, 01.02.1950 ends as MÜLLER,
		// Anna (01.02.1950).
		assertTrue(text(R.id.tv_titelleiste).endsWith("MÜLLER, Anna (01.02.1950)"));
		assertTrue(screen() instanceof FragmentStationen);

		menu(2);
		assertEquals("Müller", text(R.id.et_nachname));
		assertEquals("01.02.1950", text(R.id.et_geburtstag));
		type(R.id.et_vorname, "Anne");
		type(R.id.et_titel, "Dr.");
		// Spinner position 2 is read back below as weiblich and stored as geschlecht = 2, so the
		// gender is kept as the spinner index.
		select(R.id.sp_geschlecht, 2);
		check(R.id.cb_verstorben, true);
		type(R.id.et_verstorben, "am 03.04.2020");
		click(R.id.b_ok);

		assertEquals(1, count("stammdaten_person", "pat_id = ? AND vorname = 'Anne' AND titel = 'Dr.' AND geschlecht = 2"
				+ " AND verstorben_bool = 1 AND verstorben_text = 'am 03.04.2020'", Long.toString(id)));
		// Editing updates the existing row instead of inserting a second one, so the table still
		// holds exactly one person.
		assertEquals(1, count("stammdaten_person", null));
		assertTrue(text(R.id.tv_titelleiste).endsWith("MÜLLER, Anne (01.02.1950)"));

		// The form shows the stored data again.
		menu(2);
		assertEquals("Anne", text(R.id.et_vorname));
		assertEquals("weiblich", ((Spinner) view(R.id.sp_geschlecht)).getSelectedItem().toString());
		assertTrue(((CheckBox) view(R.id.cb_verstorben)).isChecked());
	}

	@Test
	public void personFormRejectsMissingNamesAndInvalidBirthdays() {
		// New patient: each missing field and a date that does not exist stop the creation.
		actionBar(R.id.action_hinzufuegen);
		assertTrue(screen() instanceof FragmentStammdaten_1);
		// Each row holds surname, first name, birthday and the expected message; empty fields give
		// fehler_1, while a non-existent date (31 February), a trailing dot or a word give
		// fehler_3.
		Object[][] eingaben = { { "", "Anna", "01.02.1950", R.string.fehler_1 },
				{ "Müller", "", "01.02.1950", R.string.fehler_1 }, { "Müller", "Anna", "", R.string.fehler_1 },
				{ "Müller", "Anna", "31.02.1950", R.string.fehler_3 }, { "Müller", "Anna", "1.2.1950.", R.string.fehler_3 },
				{ "Müller", "Anna", "Februar", R.string.fehler_3 } };
		for (Object[] e : eingaben) {
			type(R.id.et_nachname, (String) e[0]);
			type(R.id.et_vorname, (String) e[1]);
			type(R.id.et_geburtstag, (String) e[2]);
			click(R.id.b_ok);
			// The birthday is the assertion message, so a failure names the input row it came
			// from.
			assertEquals((String) e[2], activity.getString((Integer) e[3]), message());
			// The dialog is closed with its positive button before the fields are retyped for the
			// next row.
			answer(DialogInterface.BUTTON_POSITIVE);
		}
		assertEquals(0, count("stammdaten_person", null));
		// Neither the person table nor pat_id gets a row, so a refused form leaves no half-created
		// patient.
		assertEquals(0, count("pat_id", null));

		// What is entered stays when the app comes back from the background.
		select(R.id.sp_geschlecht, 2);
		// Pausing and resuming the activity, then running idle(), stands for a return from the
		// background; the typed surname and spinner position must survive it.
		controller.pause().resume();
		idle();
		assertEquals("Müller", text(R.id.et_nachname));
		assertEquals(2, ((Spinner) view(R.id.sp_geschlecht)).getSelectedItemPosition());

		// Cancel leaves the new-patient mode without a patient.
		click(R.id.b_abbruch);
		assertFalse(StartActivity.bNeuenPatientenErstellen);
		assertTrue(screen() instanceof FragmentStationen);
		// After cancelling with no patient created, the selected patient id is 0.
		assertEquals(0, StartActivity.lID_Patient);

		// Editing a patient runs the same checks and keeps the stored data.
		long id = newPatient("Müller", "Anna", "01.02.1950");
		menu(2);
		type(R.id.et_nachname, "");
		click(R.id.b_ok);
		assertEquals(activity.getString(R.string.fehler_1), message());
		answer(DialogInterface.BUTTON_POSITIVE);
		type(R.id.et_nachname, "Meier");
		type(R.id.et_geburtstag, "30.13.1950");
		click(R.id.b_ok);
		assertEquals(activity.getString(R.string.fehler_3), message());
		answer(DialogInterface.BUTTON_POSITIVE);
		// Both refused saves leave the stored surname and birthday unchanged, even though the form
		// now holds Meier and 30.13.1950.
		assertEquals("Müller", value("SELECT nachname FROM stammdaten_person WHERE pat_id = ?", Long.toString(id)));
		assertEquals("01.02.1950", value("SELECT geburtstag FROM stammdaten_person WHERE pat_id = ?", Long.toString(id)));

		// A single-digit day and month are a valid birthday.
		type(R.id.et_geburtstag, "5.3.1950");
		click(R.id.b_ok);
		// The birthday is stored exactly as typed, without padding 5.3.1950 to 05.03.1950.
		assertEquals("5.3.1950", value("SELECT geburtstag FROM stammdaten_person WHERE pat_id = ?", Long.toString(id)));
	}

	@Test
	public void aSecondPatientWithTheSameDataAsksWhatToDo() {
		long erster = newPatient("Müller", "Anna", "01.02.1950");
		long anderer = newPatient("Schmidt", "Otto", "02.03.1940");
		// newPatient leaves the patient it creates selected, so the second one is current before
		// the duplicate is tried.
		assertEquals(anderer, StartActivity.lID_Patient);

		// Cancel keeps the form and creates nothing.
		actionBar(R.id.action_hinzufuegen);
		type(R.id.et_nachname, "Müller");
		type(R.id.et_vorname, "Anna");
		type(R.id.et_geburtstag, "01.02.1950");
		click(R.id.b_ok);
		// Same surname, first name and birthday as the first patient bring up the frage_8 question
		// instead of saving.
		assertEquals(activity.getString(R.string.frage_8), message());
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, count("stammdaten_person", null));
		assertTrue(screen() instanceof FragmentStammdaten_1);

		// Choosing the existing patient selects it without a new row.
		click(R.id.b_ok);
		answer(DialogInterface.BUTTON_NEUTRAL);
		// The neutral button selects the earlier Müller patient instead of creating one.
		assertEquals(erster, StartActivity.lID_Patient);
		assertEquals(2, count("stammdaten_person", null));
		assertFalse(StartActivity.bNeuenPatientenErstellen);
		assertTrue(screen() instanceof FragmentStationen);

		// Creating a new one anyway gives a second patient with the same data.
		actionBar(R.id.action_hinzufuegen);
		type(R.id.et_nachname, "Müller");
		type(R.id.et_vorname, "Anna");
		type(R.id.et_geburtstag, "01.02.1950");
		click(R.id.b_ok);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, count("stammdaten_person", "nachname = 'Müller' AND vorname = 'Anna'"));
		long neuer = StartActivity.lID_Patient;
		// The positive button inserts a third patient whose id differs from both earlier ones and
		// makes it current.
		assertTrue(neuer != erster && neuer != anderer);
		assertEquals("Anna", value("SELECT vorname FROM stammdaten_person WHERE pat_id = ?", Long.toString(neuer)));
		assertTrue(screen() instanceof FragmentStationen);
	}

	@Test
	public void savesContactDataAndOpensMapDialerAndMail() {
		// Without a patient nothing is saved.
		menu(2);
		// Item 1 of the master-data menu list opens the contact form.
		clickItem(view(R.id.lv_stammdaten_1_menu), 1);
		type(R.id.et_anschrift, "Hauptstraße 1, Berlin");
		click(R.id.b_ok);
		// With no patient selected, OK shows fehler_4 as a toast and writes nothing.
		assertEquals(activity.getString(R.string.fehler_4), toast());
		assertEquals(0, count("stammdaten_kontakt", null));

		long id = newPatient("Müller", "Anna", "01.02.1950");
		menu(2);
		clickItem(view(R.id.lv_stammdaten_1_menu), 1);
		type(R.id.et_anschrift, "Hauptstraße 1, Berlin");
		type(R.id.et_telefon_mobil, " 0171 1234567 ");
		type(R.id.et_telefon_privat, "030 987654");
		type(R.id.et_email, "anna@example.de");
		type(R.id.et_notiz, "Tochter anrufen");
		click(R.id.b_ok);
		assertEquals("Daten gespeichert", toast());
		// A second OK for the same patient updates instead of inserting, so exactly one row
		// matches below.
		click(R.id.b_ok); // saving again keeps one row
		// The mobile number is stored with its surrounding spaces, just as typed.
		assertEquals(1, count("stammdaten_kontakt", "pat_id = ? AND anschrift = 'Hauptstraße 1, Berlin'"
				+ " AND telefon_mobil = ' 0171 1234567 ' AND telefon_privat = '030 987654'"
				+ " AND email = 'anna@example.de' AND notiz = 'Tochter anrufen'", Long.toString(id)));

		// Shown again when the screen is opened anew.
		menu(0);
		// Leaving for menu 0 and coming back reopens the form, so the fields must be refilled from
		// the stored row.
		menu(2);
		clickItem(view(R.id.lv_stammdaten_1_menu), 1);
		assertEquals("Hauptstraße 1, Berlin", text(R.id.et_anschrift));
		assertEquals("anna@example.de", text(R.id.et_email));

		click(R.id.b_karte);
		// Robolectric's shadow records started intents, and getNextStartedActivity hands them out
		// in the order they were started.
		Intent i = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		// The address goes unencoded into a geo: URI with query q and zoom 18.
		assertEquals("geo:0,0?q=Hauptstraße 1, Berlin&z=18", i.getData().toString());
		click(R.id.b_telefon_mobil);
		i = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, i.getAction());
		// The dial URI uses the trimmed number: ' 0171 1234567 ' becomes tel:0171 1234567, while
		// the stored value keeps the spaces.
		assertEquals("tel:0171 1234567", i.getData().toString());
		click(R.id.b_telefon_privat);
		assertEquals("tel:030 987654", shadowOf(activity).getNextStartedActivity().getData().toString());
		click(R.id.b_email);
		i = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, i.getAction());
		assertEquals("mailto:anna@example.de", i.getData().toString());
	}

	@Test
	public void addsEditsAndDeletesRelatives() {
		long id = newPatient("Müller", "Anna", "01.02.1950");
		menu(2);
		clickItem(view(R.id.lv_stammdaten_1_menu), 2);
		// Before any relative is selected only adding is possible; OK and delete are not
		// clickable.
		assertTrue(((Button) view(R.id.b_hinzufuegen)).isClickable());
		assertFalse(((Button) view(R.id.b_ok)).isClickable());
		assertFalse(((Button) view(R.id.b_loeschen)).isClickable());

		// A relative needs a name.
		click(R.id.b_hinzufuegen);
		// An empty name shows fehler_8 and inserts nothing.
		assertEquals(activity.getString(R.string.fehler_8), message());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, count("stammdaten_angehoerige", null));

		type(R.id.et_name, "Peter Müller");
		type(R.id.et_anschrift, "Gartenweg 2, Potsdam");
		type(R.id.et_telefon, "0331 12345");
		type(R.id.et_email, "peter@example.de");
		type(R.id.et_notiz, "Sohn");
		check(R.id.cb_betreuer, true);
		click(R.id.b_hinzufuegen);
		assertEquals(1, count("stammdaten_angehoerige", "pat_id = ? AND name = 'Peter Müller' AND anschrift = 'Gartenweg 2, Potsdam'"
				+ " AND telefon = '0331 12345' AND email = 'peter@example.de' AND notiz = 'Sohn'"
				+ " AND betreuer_bool = 1 AND hausarzt_bool = 0", Long.toString(id)));
		// After adding, the new relative stays loaded in the form and OK becomes clickable.
		assertEquals("Peter Müller", text(R.id.et_name));
		assertTrue(((Button) view(R.id.b_ok)).isClickable());

		// A second one; the new relative is the selected one.
		type(R.id.et_name, "Dr. Weber");
		check(R.id.cb_betreuer, false);
		check(R.id.cb_hausarzt, true);
		click(R.id.b_hinzufuegen);
		// The list marks the selected relative with a leading '> ' and appends (Betreuer) or
		// (Hausarzt) for a ticked checkbox.
		assertEquals("[Peter Müller (Betreuer), > Dr. Weber (Hausarzt)]", rows().toString());

		// Choosing the first one loads its data; OK saves the changes.
		clickItem(view(R.id.lv_angehoerige), 0);
		assertEquals("Peter Müller", text(R.id.et_name));
		assertEquals("Gartenweg 2, Potsdam", text(R.id.et_anschrift));
		assertTrue(((CheckBox) view(R.id.cb_betreuer)).isChecked());
		type(R.id.et_telefon, "0331 99999");
		check(R.id.cb_betreuer, false);
		click(R.id.b_ok);
		assertEquals(1, count("stammdaten_angehoerige", "name = 'Peter Müller' AND telefon = '0331 99999' AND betreuer_bool = 0"));
		// With Betreuer unticked the first entry has no suffix, and the marker has moved to the
		// chosen row.
		assertEquals("[> Peter Müller, Dr. Weber (Hausarzt)]", rows().toString());

		// Saving with an empty name is refused.
		type(R.id.et_name, "");
		click(R.id.b_ok);
		assertEquals(activity.getString(R.string.fehler_8), message());
		answer(DialogInterface.BUTTON_POSITIVE);
		// The refused save leaves Peter Müller's row in place.
		assertEquals(1, count("stammdaten_angehoerige", "name = 'Peter Müller'"));

		// The relative's address, phone and mail open the map, dialer and mail app.
		clickItem(view(R.id.lv_angehoerige), 0);
		click(R.id.b_anschrift);
		assertEquals("geo:0,0?q=Gartenweg 2, Potsdam&z=18", shadowOf(activity).getNextStartedActivity().getData().toString());
		click(R.id.b_telefon);
		assertEquals("tel:0331 99999", shadowOf(activity).getNextStartedActivity().getData().toString());
		click(R.id.b_email);
		assertEquals("mailto:peter@example.de", shadowOf(activity).getNextStartedActivity().getData().toString());

		// "Leeren" only clears the selection; Cancel keeps everything; delete removes the relative.
		click(R.id.b_loeschen);
		// In the delete dialog the neutral button only clears the form, the negative one cancels,
		// and the positive one deletes.
		answer(DialogInterface.BUTTON_NEUTRAL);
		assertEquals("", text(R.id.et_name));
		assertEquals(2, count("stammdaten_angehoerige", null));
		clickItem(view(R.id.lv_angehoerige), 0);
		click(R.id.b_loeschen);
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, count("stammdaten_angehoerige", null));
		click(R.id.b_loeschen);
		assertEquals(activity.getString(R.string.frage_1), message());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, count("stammdaten_angehoerige", "name = 'Peter Müller'"));
		assertEquals("[Dr. Weber (Hausarzt)]", rows().toString());
		// With the selected relative deleted, no row carries the marker and delete is no longer
		// clickable.
		assertFalse(((Button) view(R.id.b_loeschen)).isClickable());
	}

	/** The relatives as the list shows them. */
	private java.util.List<String> rows() {
		ListView lv = view(R.id.lv_angehoerige);
		java.util.List<String> r = new java.util.ArrayList<>();
		// Each row is built by asking the adapter for a new view with no view to reuse, and its
		// tv_titel text is read, including any '> ' marker and suffix.
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			r.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_titel)).getText().toString());
		return r;
	}

	/**
	 * Reads the message of the dialog returned by alert() through its Robolectric shadow; the
	 * tests compare it with the error and question string resources.
	 */
	private String message() {
		return shadowOf(alert()).getMessage().toString();
	}

}
