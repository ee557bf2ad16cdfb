/*
 * Drives the current patient's appointment screen. Appointments are entered through an input
 * dialog and its nested date and time dialog. They are then checked in the termine table, in the
 * list rows and, for alarms, in Robolectric's shadow alarm and notification managers. The alarm
 * test fires the scheduled alarm and reads the notification posted under the appointment id. It
 * then replays the notification's intent on the running activity, which must reopen that patient
 * and appointment.
 */
package com.example.patientenverwaltung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import full.hirsmi.patientenverwaltung.R;

/** Appointments (menu 8): added, listed, changed and deleted; an alarm's notification leads back to them. */
public class TermineTest extends AppTest {

	@Test
	public void appointmentsAreAddedChangedAndDeleted() {
		long pat = newPatient("Bauer", "Anna", "01.02.1950");
		menu(8);
		assertTrue(screen() instanceof FragmentTermine);

		// Months are 0-based Calendar constants, so MARCH is 2, while the list rows print them
		// 1-based as 15.3.2030.
		termin("Röntgen Thorax", "nüchtern", 2030, Calendar.MARCH, 15, 10, 5, false);
		termin("Sonographie", "", 2030, Calendar.APRIL, 2, 8, 30, false);
		assertEquals(2, count("termine", "pat_id = ?", Long.toString(pat)));
		// Newest first; the one added last is selected.
		assertEquals(2, rows().getAdapter().getCount());
		// Rows are ordered with the latest date first, and the appointment added last carries the
		// '> ' marker.
		assertEquals("> 2.4.2030 / 8:30 | Sonographie", row(0));
		// A description is appended after ' - '; an empty one adds nothing.
		assertEquals("15.3.2030 / 10:05 | Röntgen Thorax - nüchtern", row(1));

		// The older one is chosen and moved to another time.
		clickItem(rows(), 1);
		assertTrue(row(1).startsWith("> "));
		click(R.id.b_edit);
		Dialog d = dialog();
		assertEquals("Röntgen Thorax", ((TextView) view(d, R.id.et_termin)).getText().toString());
		assertEquals("15.3.2030 / 10:05", ((TextView) view(d, R.id.b_zeitpunkt)).getText().toString());
		type(d, R.id.et_termin, "CT Thorax");
		zeitpunkt(d, 2030, Calendar.MAY, 20, 14, 0);
		click(d, R.id.b_ok);
		// The table stores the month 0-based: May 2030 is saved with monat 4.
		assertEquals("CT Thorax", value("SELECT titel FROM termine WHERE tag = 20 AND monat = 4 AND jahr = 2030"));
		// Saved without an alarm, the selection is cleared.
		assertEquals("20.5.2030 / 14:00 | CT Thorax - nüchtern", row(0));
		assertEquals("2.4.2030 / 8:30 | Sonographie", row(1));

		// Row 0 is now the edited CT Thorax appointment, which is chosen and deleted.
		clickItem(rows(), 0);
		click(R.id.b_loeschen);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, count("termine", "pat_id = ?", Long.toString(pat)));
		assertEquals(1, rows().getAdapter().getCount());
		assertEquals("2.4.2030 / 8:30 | Sonographie", row(0));
	}

	@Test
	public void anAlarmShowsItsNotificationWhichOpensTheAppointment() {
		long pat = newPatient("Bauer", "Anna", "01.02.1950");
		menu(8);
		termin("Röntgen Thorax", "nüchtern", 2030, Calendar.MARCH, 15, 10, 5, true);
		// The static lID_Termin still holds the id of the appointment just saved, which is used
		// below for the table, notification and intent checks.
		long termin = FragmentTermine.lID_Termin;
		assertEquals("1", value("SELECT alarm_bool FROM termine WHERE _id = ?", Long.toString(termin)));
		// An appointment with an alarm ends its row with the termine_alarm text.
		assertTrue(row(0).endsWith(activity.getString(R.string.termine_alarm)));

		// The alarm is set for the chosen time.
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// Both times are compared in whole seconds, so any millisecond part of the scheduled
		// trigger time is ignored.
		assertEquals(millis(2030, Calendar.MARCH, 15, 10, 5) / 1000, alarm.getTriggerAtMs() / 1000);

		// Moving it moves the alarm.
		clickItem(rows(), 0);
		click(R.id.b_edit);
		Dialog d = dialog();
		assertTrue(((CheckBox) view(d, R.id.cb_alarm)).isChecked());
		zeitpunkt(d, 2030, Calendar.MARCH, 15, 11, 30);
		type(d, R.id.et_termin, "Röntgen Thorax p.a.");
		click(d, R.id.b_ok);
		// Editing replaces the alarm rather than adding a second one.
		assertEquals(1, alarms.getScheduledAlarms().size());
		alarm = alarms.peekNextScheduledAlarm();
		assertEquals(millis(2030, Calendar.MARCH, 15, 11, 30) / 1000, alarm.getTriggerAtMs() / 1000);

		// The alarm fires: its notification names the patient and the appointment.
		alarms.fireAlarm(alarm);
		idle();
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is looked up by the appointment id cast to int.
		Notification n = shadowOf(nm).getNotification((int) termin);
		assertEquals("BAUER, Anna (01.02.1950)", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Röntgen Thorax p.a.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// Switching the alarm off cancels it.
		clickItem(rows(), 0);
		click(R.id.b_edit);
		d = dialog();
		((CheckBox) view(d, R.id.cb_alarm)).performClick();
		click(d, R.id.b_ok);
		// Unticking the alarm stores 0 and removes the scheduled alarm.
		assertEquals("0", value("SELECT alarm_bool FROM termine WHERE _id = ?", Long.toString(termin)));
		assertEquals(0, alarms.getScheduledAlarms().size());

		// Tapped while the app shows another screen, the notification brings the app to that
		// appointment and goes away.
		menu(0);
		// The notification's PendingIntent is unwrapped to the Intent it carries, which targets
		// StartActivity.
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(StartActivity.class.getName(), tap.getComponent().getClassName());
		// Android pauses the activity on top, hands it the new intent and resumes it.
		controller.pause().newIntent(tap).resume();
		idle();
		assertTrue(screen() instanceof FragmentTermine);
		assertEquals(pat, StartActivity.lID_Patient);
		assertEquals(termin, FragmentTermine.lID_Termin);
		assertTrue(row(0), row(0).startsWith("> 15.3.2030 / 11:30"));
		// Once the notification has opened the appointment, it is cancelled.
		assertNull(shadowOf(nm).getNotification((int) termin));

		// Coming back to the app later does not open the appointment again.
		menu(5);
		// A plain pause and resume brings no new intent, so the Dokumentation screen (menu 5)
		// stays.
		controller.pause().resume();
		idle();
		assertTrue(screen() instanceof FragmentDokumentation);
	}

	@Test
	public void anAppointmentNeedsATitleOrADescription() {
		newPatient("Bauer", "Anna", "01.02.1950");
		menu(8);
		click(R.id.b_hinzufuegen);
		Dialog d = dialog();
		click(d, R.id.b_ok);
		// With neither a title nor a description, the fehler_20 alert appears, the dialog stays
		// open and nothing is stored.
		assertEquals(activity.getString(R.string.fehler_20), shadowOf(alert()).getMessage().toString());
		assertTrue(d.isShowing());
		assertEquals(0, count("termine", null));

		// A description alone is enough.
		type(d, R.id.et_beschreibung, "Angehörige anrufen");
		click(d, R.id.b_ok);
		assertEquals(1, count("termine", null));
	}

	// ---- helpers ----------------------------------------------------------------------------

	private void termin(String titel, String beschreibung, int jahr, int monat, int tag, int stunde, int minute,
			boolean alarm) {
		click(R.id.b_hinzufuegen);
		Dialog d = dialog();
		type(d, R.id.et_termin, titel);
		type(d, R.id.et_beschreibung, beschreibung);
		zeitpunkt(d, jahr, monat, tag, stunde, minute);
		// performClick toggles the box as a tap would, so its click listener runs.
		if (alarm) ((CheckBox) view(d, R.id.cb_alarm)).performClick();
		click(d, R.id.b_ok);
	}

	/** Chooses date and time in the appointment dialog's time dialog. */
	private void zeitpunkt(Dialog termin, int jahr, int monat, int tag, int stunde, int minute) {
		click(termin, R.id.b_zeitpunkt);
		Dialog d = dialog();
		((DatePicker) view(d, R.id.datePicker1)).updateDate(jahr, monat, tag);
		TimePicker tp = view(d, R.id.timePicker1);
		tp.setHour(stunde);
		tp.setMinute(minute);
		click(d, R.id.b_uebernehmen);
		// After b_uebernehmen, the appointment dialog must still be open for the rest of the
		// input.
		assertTrue(termin.isShowing());
	}

	private static long millis(int jahr, int monat, int tag, int stunde, int minute) {
		Calendar c = Calendar.getInstance();
		// clear() zeroes every field, milliseconds included, so the result is the exact minute in
		// the default time zone.
		c.clear();
		c.set(jahr, monat, tag, stunde, minute, 0);
		return c.getTimeInMillis();
	}

	private ListView rows() {
		return view(R.id.lv_termine);
	}

	private String row(int position) {
		ListView lv = rows();
		// A fresh row view is taken from the adapter and flattened into one string by
		// DokumentationTest.texts.
		return DokumentationTest.texts(lv.getAdapter().getView(position, null, lv));
	}
}
