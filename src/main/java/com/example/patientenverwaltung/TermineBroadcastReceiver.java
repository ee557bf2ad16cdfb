/*
 * Turns a broadcast into a system notification. onReceive reads a termin id, patient id, message
 * and app name from the intent extras and looks up the patient's name in stammdaten_person. It
 * then posts a notification that opens StartActivity with the termin and patient ids. The termin
 * id serves as both the PendingIntent request code and the notification id, so a second broadcast
 * with the same id replaces the earlier notification and its extras.
 */
package com.example.patientenverwaltung;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.net.Uri;

import full.hirsmi.patientenverwaltung.R;

import java.util.Locale;

public class TermineBroadcastReceiver extends BroadcastReceiver { 
	 
	@Override 
	public void onReceive(Context context, Intent intent) { 
		
		// Datenbank oeffnen ---------------------------------------------------------------
		Datenbank db = new Datenbank(context);
		SQLiteDatabase dbConn = db.getWritableDatabase();
		Locale local = Locale.getDefault(); 
		
		// Variables----------------------------------------------------------------------------------------------
		long _id_termin = intent.getLongExtra("_id_termin", 0);          // termine_id
		long _id_patient = intent.getLongExtra("_id_patient", 0);        // patienten id des eventeintrags
		String message = intent.getStringExtra("_message");              // nachricht
		String app_name = intent.getStringExtra("_app_name");            // app name
		
		// Notifcation Intendtes initialisieren -----------------------------------------------------------------------
		PendingIntent pIntent;
        NotificationManager nm;

        // NAME String anlegen ---------------------------------------------------------------------------------------
        CharSequence name = "";

        // NAME ermitteln --------------------------------------------------------------------------------------------
        // Datenbank abfragen Patienten-Daten aus der Tabelle stammdaten_person
        Cursor c = dbConn.query(true, "stammdaten_person", new String[] {"pat_id", "nachname", "vorname", "geburtstag"},
    	"pat_id = ?", new String[] {Long.toString(_id_patient)}, null, null, null, null);
        
        // Without a matching row the title stays empty. With a row, nachname is uppercased in the
        // default locale, so "abc", "Def" and "xyz" give "ABC, Def (xyz)".
        if (c.moveToFirst()) {
            // Daten aus der Datenbank ---
            name = name + c.getString(1).toUpperCase(local) + ", " + c.getString(2) + " (" + c.getString(3) + ")";
        } // ende of if
        // Closed right after the read, since only the name string is kept.
        c.close();
        
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        
        // Notfiy vorbereiten ---------------------------------------------------------------------------------------
        Intent intentNotification = new Intent(context, StartActivity.class);
        // SINGLE_TOP hands the intent to a StartActivity already at the top through onNewIntent
        // instead of starting a second copy.
        intentNotification.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intentNotification.putExtra("ID", _id_termin);
        intentNotification.putExtra("typ", "termin");
        intentNotification.putExtra("id_patient", _id_patient);
        
        // The long id is narrowed to int here and in notify, so only its low 32 bits keep
        // notifications apart. FLAG_UPDATE_CURRENT replaces the extras of an existing
        // PendingIntent that has the same request code.
        pIntent = PendingIntent.getActivity(context, (int) _id_termin, intentNotification, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Informationen an den Notify übergeben ---------------------------------------------------------------------
        Notification notif = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setTicker(app_name)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(name)
                .setContentText(message)
                .setContentIntent(pIntent)
                .build();
        // Tapping the notification removes it.
        notif.flags = Notification.FLAG_AUTO_CANCEL;
        notif.sound = soundUri;

        nm.notify((int) _id_termin, notif);
        
        // Datenbank schliessen
        try {
            // Exceptions from closing are swallowed so they cannot escape onReceive after the
            // notification is posted.
            dbConn.close();
        } catch(Exception e) {
        } // ende of try catch
	} // void onReceive
}
