/*
 * Drives the start activity's action bar under Robolectric, one test per menu entry, and checks
 * the effects in the database, the title bar, dialogs, toasts, started intents and files on
 * external storage. Patients are created through the app first, and StartActivity's static fields
 * lID_Patient and bNeuenPatientenErstellen show which patient is current and whether the
 * new-patient form is active. Tests that start background work poll with waitFor and idle the main
 * looper before asserting. The Bluetooth test joins the shadow socket's two ends with a daemon
 * thread, so the app receives what it sends.
 */
package com.example.patientenverwaltung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.UUID;

import full.hirsmi.patientenverwaltung.R;

/**
 * The action bar's jobs (menu/start.xml): new patient, patient search, Bluetooth transfer, load and
 * save, case merge, help, e-mail and version, each on patients entered through the app.
 */
public class ActionBarTest extends AppTest {

	@Test
	public void newPatientOpensThePersonFormAndSavesThePatient() {
		actionBar(R.id.action_hinzufuegen);
		assertTrue(StartActivity.bNeuenPatientenErstellen);
		assertTrue(screen() instanceof FragmentStammdaten_1);
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.fl_stammdaten_details) instanceof FragmentStammdatenPerson);
		// The title must equal entry 2 of array_mainmenu, so reordering that array breaks this
		// check.
		assertEquals(activity.getResources().getStringArray(R.array.array_mainmenu)[2], title());

		type(R.id.et_nachname, "Muster");
		type(R.id.et_vorname, "Max");
		type(R.id.et_geburtstag, "01.02.1960");
		click(R.id.b_ok);

		// Saving clears the new-patient flag and makes the stored row the current patient; the
		// title bar then shows the surname in upper case, the first name and the birthday after
		// the DEMO prefix.
		assertFalse(StartActivity.bNeuenPatientenErstellen);
		assertEquals(1, count("stammdaten_person", "nachname = ? AND vorname = ? AND geburtstag = ?", "Muster", "Max", "01.02.1960"));
		assertEquals(value("SELECT pat_id FROM stammdaten_person"), Long.toString(StartActivity.lID_Patient));
		assertEquals("DEMO (max 5)! MUSTER, Max (01.02.1960)", text(R.id.tv_titelleiste));
	}

	@Test
	public void patientSearchFiltersByNameAndChoosesThePatient() {
		long lMuster = newPatient("Muster", "Max", "01.02.1960");
		newPatient("Beispiel", "Erika", "03.04.1970");

		actionBar(R.id.action_patientensuche);
		Dialog suche = dialog();
		Spinner patienten = view(suche, R.id.spinner1);
		// Both patients are listed before any filter is typed.
		assertEquals(2, patienten.getCount());

		type(suche, R.id.et_maske, "must");
		// "must" still matches the stored "Muster", so the filter ignores case.
		assertEquals(1, patienten.getCount());
		assertEquals("Muster, Max (01.02.1960)", patienten.getItemAtPosition(0));
		patienten.setSelection(0);
		click(suche, R.id.b_ok);

		assertFalse(suche.isShowing());
		assertEquals(lMuster, StartActivity.lID_Patient);
		assertEquals("DEMO (max 5)! MUSTER, Max (01.02.1960)", text(R.id.tv_titelleiste));
	}

	/** Refusals: the FREE limit (new patient, Bluetooth), a search matching nobody, a save without a file name. */
	@Test
	public void limitEmptySearchAndEmptyFileNameAreRefused() {
		long lLetzter = 0;
		// After the loop six patients exist; the unchanged count further down shows that the
		// refused new-patient action added none.
		for (int i = 1; i <= 6; i++) lLetzter = newPatient("Muster" + i, "Max", "01.02.1960");
		assertEquals(6, count("stammdaten_person", null));

		actionBar(R.id.action_hinzufuegen);
		assertEquals("DEMO! (max 5)", toast());
		assertFalse(StartActivity.bNeuenPatientenErstellen);
		assertEquals(6, count("stammdaten_person", null));

		// Kept so the identity check below proves the Bluetooth entry opened no new dialog.
		Dialog vorher = dialog();
		actionBar(R.id.action_datentransfer);
		assertEquals("DEMO!", toast());
		assertTrue(dialog() == vorher);

		actionBar(R.id.action_patientensuche);
		Dialog suche = dialog();
		type(suche, R.id.et_maske, "Xyz");
		assertEquals(0, ((Spinner) view(suche, R.id.spinner1)).getCount());
		click(suche, R.id.b_ok);
		// With zero matches OK leaves the search open, and the current patient stays the last one
		// created.
		assertTrue(suche.isShowing());
		assertEquals(lLetzter, StartActivity.lID_Patient);
		click(suche, R.id.b_abbruch);

		actionBar(R.id.action_laden_speichern);
		click(dialog(), R.id.b_speichern);
		Dialog speichern = dialog();
		click(speichern, R.id.b_ok);
		// Saving with the file name left empty shows fehler_23, keeps the dialog open and writes
		// no file named just ".sav".
		assertEquals(activity.getString(R.string.fehler_23), shadowOf(alert()).getMessage().toString());
		assertTrue(speichern.isShowing());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "apv/save/db/.sav").exists());
	}

	@Test
	public void bluetoothSendsThePatientAndTheReceiverStoresItAsANewPatient() throws Exception {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		// A paired device is faked with a fixed address and name; the device list shows it as
		// name, newline, address.
		BluetoothDevice gegenstelle = ShadowBluetoothDevice.newInstance("00:11:22:33:AA:BB");
		shadowOf(gegenstelle).setName("Stationsrechner");
		shadowOf(adapter).setBondedDevices(Collections.singleton(gegenstelle));

		long lID = newPatient("Muster", "Max", "01.02.1960");
		dokumentation("Aufnahme wegen Pneumonie");

		actionBar(R.id.action_datentransfer);
		Dialog bt = dialog();
		click(bt, R.id.b_koppeln);

		// The device list, as Android starts it; the paired device is chosen.
		ShadowActivity.IntentForResult gestartet = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(DeviceListActivity.class.getName(), gestartet.intent.getComponent().getClassName());
		ActivityController<DeviceListActivity> geraete = Robolectric.buildActivity(DeviceListActivity.class, gestartet.intent).setup();
		ListView gekoppelt = geraete.get().findViewById(R.id.paired_devices);
		assertEquals("Stationsrechner\n00:11:22:33:AA:BB", gekoppelt.getItemAtPosition(0));
		clickItem(gekoppelt, 0);
		assertTrue(geraete.get().isFinishing());
		ShadowActivity liste = shadowOf(geraete.get());
		assertEquals("00:11:22:33:AA:BB", liste.getResultIntent().getStringExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS));
		// Hands the list's result to the main activity, as Android does after the list finishes.
		shadowOf(activity).receiveResult(gestartet.intent, liste.getResultCode(), liste.getResultIntent());

		// The connection runs through the shadow socket; its far end is wired back to its near end,
		// so the app's own reader is the receiving side.
		BluetoothSocket leitung = gegenstelle.createRfcommSocketToServiceRecord(UUID.randomUUID());
		verbinden(shadowOf(leitung).getOutputStreamSink(), shadowOf(leitung).getInputStreamFeeder());
		// Waits for the socket to report connected, then sleeps and idles so the app's connection
		// work and its main-thread updates settle before a patient is chosen.
		waitFor(leitung::isConnected);
		Thread.sleep(300);
		idle();

		Spinner patienten = view(bt, R.id.spinner1);
		patienten.setSelection(0);
		click(bt, R.id.b_aktuell);

		waitFor(() -> count("stammdaten_person", null) == 2);
		// The received patient gets a new pat_id, so the copy is the row whose id differs from the
		// sender's; the original keeps its single documentation entry.
		String strNeu = value("SELECT pat_id FROM stammdaten_person WHERE pat_id <> ?", Long.toString(lID));
		assertEquals("Muster", value("SELECT nachname FROM stammdaten_person WHERE pat_id = ?", strNeu));
		assertEquals("01.02.1960", value("SELECT geburtstag FROM stammdaten_person WHERE pat_id = ?", strNeu));
		assertEquals("Aufnahme wegen Pneumonie", value("SELECT inhalt FROM dokumentation WHERE pat_id = ?", strNeu));
		assertEquals(1, count("dokumentation", "pat_id = ?", Long.toString(lID)));
		assertEquals(activity.getString(R.string.bt_empfangen), toast());
	}

	@Test
	public void savedPatientIsLoadedBackAfterItWasDeleted() throws Exception {
		newPatient("Muster", "Max", "01.02.1960");
		dokumentation("Aufnahme wegen Pneumonie");

		// Save the patient
		actionBar(R.id.action_laden_speichern);
		click(dialog(), R.id.b_speichern);
		Dialog speichern = dialog();
		// Ticking cb_patient fills the file name with the patient's label; replacing it with
		// "muster" makes the target apv/save/patienten/muster.sav.
		click(speichern, R.id.cb_patient);
		assertEquals("Muster, Max (01.02.1960)", ((TextView) view(speichern, R.id.et_datei)).getText().toString());
		type(speichern, R.id.et_datei, "muster");
		click(speichern, R.id.b_ok);
		File datei = new File(Environment.getExternalStorageDirectory(), "apv/save/patienten/muster.sav");
		// The write happens in the background, so the test polls until the file holds both the
		// name fields and the documentation text.
		waitFor(() -> inhalt(datei).contains("#&#1#Muster#&#2#Max") && inhalt(datei).contains("Aufnahme wegen Pneumonie"));
		idle();
		assertEquals(activity.getString(R.string.ls_db_gespeichert), toast());

		// Delete it through the patient search
		actionBar(R.id.action_patientensuche);
		Dialog suche = dialog();
		((Spinner) view(suche, R.id.spinner1)).setSelection(0);
		click(suche, R.id.b_delete);
		// Deleting asks for confirmation; the positive answer removes the patient together with
		// its documentation, as the two zero counts show.
		answer(DialogInterface.BUTTON_POSITIVE);
		click(suche, R.id.b_abbruch);
		assertEquals(0, count("stammdaten_person", null));
		assertEquals(0, count("dokumentation", null));

		// Load it back
		actionBar(R.id.action_laden_speichern);
		click(dialog(), R.id.b_laden);
		Dialog laden = dialog();
		click(laden, R.id.cb_patient);
		Spinner dateien = view(laden, R.id.spinner2);
		assertEquals("muster.sav", dateien.getItemAtPosition(0));
		dateien.setSelection(0);
		click(laden, R.id.b_ok);
		answer(DialogInterface.BUTTON_POSITIVE);
		// Loading also runs in the background; the wait ends once the documentation row is back
		// and no progress dialog is still showing.
		waitFor(() -> count("dokumentation", null) == 1 && !(dialog() instanceof ProgressDialog && dialog().isShowing()));

		String strID = value("SELECT pat_id FROM stammdaten_person WHERE nachname = ? AND vorname = ? AND geburtstag = ?", "Muster", "Max", "01.02.1960");
		assertNotNull(strID);
		assertEquals("Aufnahme wegen Pneumonie", value("SELECT inhalt FROM dokumentation WHERE pat_id = ?", strID));
	}

	@Test
	public void caseMergeMovesTheRecordsOfTheDuplicateOntoTheFirstPatient() throws Exception {
		long lErster = newPatient("Muster", "Max", "01.02.1960");
		dokumentation("Erster Aufenthalt");
		newPatient("Muster", "Max", "01.02.1960");
		// A second patient with the same name and birthday prompts a question; the positive button
		// still creates a separate patient, giving a second id.
		answer(DialogInterface.BUTTON_POSITIVE); // "Neuen Patienten erstellen"
		long lZweiter = StartActivity.lID_Patient;
		assertNotEquals(lErster, lZweiter);
		dokumentation("Zweiter Aufenthalt");

		actionBar(R.id.action_fallzusammenfuehrung);
		Dialog fz = dialog();
		Spinner faelle = view(fz, R.id.spinner1);
		// The two duplicates appear as a single merge entry, labelled by name and birthday.
		assertEquals(1, faelle.getCount());
		assertEquals("Muster, Max (01.02.1960)", faelle.getItemAtPosition(0));
		faelle.setSelection(0);
		// Idling lets the selection's effect reach tv_info, which must name both cases.
		idle();
		String strInfo = ((TextView) view(fz, R.id.tv_info)).getText().toString();
		assertTrue(strInfo, strInfo.startsWith(activity.getString(R.string.fallzusammenfuehrung_fall_1)));
		assertTrue(strInfo, strInfo.contains(activity.getString(R.string.fallzusammenfuehrung_fall_2)));
		click(fz, R.id.b_ok);

		waitFor(() -> count("stammdaten_person", null) == 1 && !(dialog() instanceof ProgressDialog && dialog().isShowing()));
		// After merging only the first patient's row remains, and both documentation entries now
		// carry its pat_id.
		assertEquals(Long.toString(lErster), value("SELECT pat_id FROM stammdaten_person"));
		assertEquals(2, count("dokumentation", "pat_id = ?", Long.toString(lErster)));
		assertEquals(1, count("dokumentation", "pat_id = ? AND inhalt = ?", Long.toString(lErster), "Zweiter Aufenthalt"));
		assertEquals(0, count("dokumentation", "pat_id = ?", Long.toString(lZweiter)));
	}

	@Test
	public void helpShowsTheTextOfTheCurrentScreen() {
		// Screen 9 of the main menu is opened first; the help title must be that menu entry in
		// upper case and the text hilfe_2.
		menu(9);
		actionBar(R.id.action_hilfe);
		ShadowAlertDialog hilfe = shadowOf(alert());
		assertEquals(activity.getResources().getStringArray(R.array.array_mainmenu)[9].toUpperCase(), hilfe.getTitle().toString());
		assertEquals(activity.getString(R.string.hilfe_2), hilfe.getMessage().toString());
	}

	@Test
	public void emailOkStartsAMailtoIntent() {
		actionBar(R.id.action_email);
		assertEquals(activity.getString(R.string.dialog_email), shadowOf(alert()).getMessage().toString());
		answer(DialogInterface.BUTTON_POSITIVE);
		// Confirming must start an ACTION_SENDTO intent with a mailto URI and close the alert.
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertFalse(alert().isShowing());
	}

	@Test
	public void versionShowsTheUpdateLog() {
		actionBar(R.id.action_version);
		Dialog log = dialog();
		assertTrue(log.isShowing());
		assertNotNull(log.findViewById(R.id.b_ok));
		click(log, R.id.b_ok);
		assertFalse(log.isShowing());
	}

	// ---- helpers --------------------------------------------------------------------------------

	/** Writes a documentation entry for the current patient (Dokumentation screen, "hinzufügen"). */
	private void dokumentation(String text) {
		// Every caller sets a current patient with newPatient first, so the entry is stored for
		// that patient.
		menu(5);
		click(R.id.b_hinzufuegen);
		Dialog d = dialog();
		type(d, R.id.et_dokumentation, text);
		click(d, R.id.b_ok);
	}

	/** Idles the main looper until the condition holds (background threads of the app). */
	private static String inhalt(File datei) {
		// Reads the whole file as UTF-8; any failure, such as the file not existing yet, yields
		// "", so the polling conditions simply stay false until the write lands.
		try {
			return new String(Files.readAllBytes(datei.toPath()), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/** A cable: what goes out at one end comes in at the other. */
	private static void verbinden(InputStream von, OutputStream nach) {
		// Copies in chunks of up to 1024 bytes and flushes each one so the reader sees it at once;
		// end of stream or any exception ends the loop silently.
		Thread kabel = new Thread(() -> {
			byte[] puffer = new byte[1024];
			try {
				int n;
				while ((n = von.read(puffer)) != -1) {
					nach.write(puffer, 0, n);
					nach.flush();
				}
			} catch (Exception e) {
			}
		});
		// A daemon thread, so the loop blocked in read cannot keep the JVM alive after the tests
		// finish.
		kabel.setDaemon(true);
		kabel.start();
	}
}
