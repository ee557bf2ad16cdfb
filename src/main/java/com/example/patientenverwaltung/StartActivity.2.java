package com.example.patientenverwaltung;
import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import full.hirsmi.patientenverwaltung.R;

public class StartActivity extends Activity implements	MenueFragment.OnItemSelectedListener, View.OnClickListener, FragmentStammdaten_1.OnItemSelectedListener, FragmentPflege_1.OnItemSelectedListener, FragmentPflegePflegeanamneseMenu.OnItemSelectedListener,
FragmentBefundeMenu.OnItemSelectedListener, FragmentBefundeFunktionsdiagnostikMenu.OnItemSelectedListener, FragmentBefundeEndoskopieMenu.OnItemSelectedListener, FragmentBefundeRadiologieMenu.OnItemSelectedListener,
FragmentBefundeNuklearmedizinMenu.OnItemSelectedListener, FragmentBefundeKonsileMenu.OnItemSelectedListener, FragmentBefundeSonstigesMenu.OnItemSelectedListener, FragmentLaborMenu.OnItemSelectedListener,
FragmentAnamneseMenu.OnItemSelectedListener
{

	/**
	 * These are static, so they are shared by every instance of the activity. The handler writes
	 * through them, so they must be opened before any message of type 2 is handled.
	 */
	public static SQLiteDatabase dbConn=null, dbConnExtra=null;

	// Name of the connected device
	private String mConnectedDeviceName = null;


    /**
     * Handler of incoming messages from clients.
     */
	private final Handler mHandler = new Handler() {
    	
        @Override
        public void handleMessage(Message msg) {

            // Codes not listed here are ignored.
            switch (msg.what) {
            case 1: // state change
                // For a state change, arg1 carries the new state. It is only logged.
                Log.i("BluetoothChat", "MESSAGE_STATE_CHANGE: " + msg.arg1);
                break;
            case 3: // write
                byte[] writeBuf = (byte[]) msg.obj;
                // construct a string from the buffer
                String writeMessage = new String(writeBuf);
                break;
            // For received data, obj is the byte buffer and arg1 the number of valid bytes in it.
            // Bytes past arg1 are not decoded.
            case 2: // read
                byte[] readBuf = (byte[]) msg.obj;
                // construct a string from the valid bytes in the buffer
                String readMessage = new String(readBuf, 0, msg.arg1);
                
                ///Nachricht bearbeiten
				String feld1="";
				String feld2="";
				String feld3="";
				String feld4="";
				String feld5="";
				String feld6="";
				String feld7="";
				String feld8="";
				String feld9="";
				String feld10="";
				String feld11="";
				String feld12="";
				String feld13="";
				String feld14="";
				String feld15="";
				String feld16="";
				String feld17="";
				String feld18="";
				String feld19="";
				String feld20="";
				String feld21="";
				String feld22="";
				// 0 means "no patient created". The dependent records below are only stored once
				// this holds a real id.
				long patid=0;
				String nachricht="";
				// Splits the received text into records on the literal "#%"; neither character is
				// special in a regular expression. Trailing empty records are dropped by split,
				// and an empty message still yields one empty record, so the length check below
				// passes for any input.
				String[] empfange = readMessage.split("#%"); //Split in Datensätze
				if (empfange.length > 0) {
					//Kontrolle ob Daten über den aktuellen Patienten da sind (ansonsten fehlerhafte Daten oder keine Daten)
					for (int pat=0; pat<empfange.length;pat++) { //Datensätze durchgehen
						// Only a record whose prefix is exactly "#1#" opens a patient. "#10#" to
						// "#19#" do not match, because their third character is a digit, not '#'.
						if (empfange[pat].startsWith("#1#")) { //"durchsuchte Nachricht" enthält die relevanten Infos über den Patienten
							nachricht=empfange[pat];
							// Drops the three-character "#1#" prefix so the remaining text starts
							// with the first field tag.
							nachricht=nachricht.substring(3, nachricht.length());
							// Fields are separated by the literal "#&". Each field carries its own
							// "#n#" tag, so fields may arrive in any order and missing ones are
							// allowed.
							String[] felder = nachricht.split("#&"); //Split in Felder
							for(int n1 = 0; n1 < felder.length; n1++) { //Felder durchgehen
								//Stammdaten
								if (felder[n1].startsWith("#1#")) {feld1=felder[n1].substring(3, felder[n1].length());} //Nachname
								if (felder[n1].startsWith("#2#")) {feld2=felder[n1].substring(3, felder[n1].length());} //Vorname
								if (felder[n1].startsWith("#3#")) {feld3=felder[n1].substring(3, felder[n1].length());} //Titel
								if (felder[n1].startsWith("#4#")) {feld4=felder[n1].substring(3, felder[n1].length());} //Geburtstag
								if (felder[n1].startsWith("#5#")) {feld5=felder[n1].substring(3, felder[n1].length());} //Geschlecht
								if (felder[n1].startsWith("#6#")) {feld6=felder[n1].substring(3, felder[n1].length());} //verstorben Bool
								if (felder[n1].startsWith("#7#")) {feld7=felder[n1].substring(3, felder[n1].length());} //verstorben Text
							}
							// Stops at the first patient record. Any further "#1#" records in the
							// same message are ignored, and all other records below are attached
							// to this one patient.
							break; //nur der erste Patientendatensatz zählt
						}
					}
					// The surname is the marker for a usable message. Without it no patient row is
					// created, patid stays 0 and the whole message is skipped, while the Toast
					// below still appears.
					if(!feld1.equals("")) { //nur bei vorhandenen Namen weiter, ansonsten keine Daten
						// The row exists only to draw a fresh _id from pat_id. The "dummy" column
						// is filled because an insert with no values at all is not accepted
						// without a nullColumnHack.
						ContentValues Patid = new ContentValues();
						Patid.put("dummy", "xyz");
						dbConn.insert("pat_id", null, Patid); //neuen eintrag in die Identifikationstabelle vornehmen
						// Reads every _id in pat_id, not only the new one. The newest id is then
						// taken as the last row of this result.
						Cursor cursor = dbConn.query(true, "pat_id", new String[]{"_id"}, null, null, null, null, null, null); //aktuellen Wert holen
						// If pat_id returns no rows, patid stays 0 and none of the dependent
						// records below are stored.
						if(cursor.moveToLast()) { //sollte die letzte id sein, ansonsten fehlerhafter import
							// This id becomes the foreign key pat_id for every table filled from
							// this message, including the extra table in dbConnExtra.
							patid=cursor.getLong(0);
							//Stammdaten
							ContentValues cv = new ContentValues();
							cv.put("pat_id", cursor.getLong(0));
							cv.put("nachname", feld1);
							cv.put("vorname", feld2);
							cv.put("titel", feld3);
							cv.put("geburtstag", feld4);
							cv.put("geschlecht", feld5);
							cv.put("verstorben_bool", feld6);
							cv.put("verstorben_text", feld7);
							dbConn.insert("stammdaten_person", null, cv);
						}
						// Closed on both branches, including when moveToLast fails.
						cursor.close();
					}
					// The guard covers both the missing-surname case and the empty-cursor case.
					// Either way no orphan rows are written.
					if (patid!=0) { //nur weitermachen, wenn Patient bereits erzeugt wurde
						// This is a second pass over all records, in the order they arrived. Each
						// record type may occur any number of times, and each occurrence inserts
						// its own row. Records whose prefix matches no branch, including "#1#"
						// itself, are passed over.
						for (int pat=0; pat<empfange.length;pat++) { //Datensätze durchgehen
							//Stammdaten
							if (empfange[pat].startsWith("#2#")) { //Stammdaten Kontakt
								//Nachricht bearbeiten
								feld1="";feld2="";feld3="";feld4="";feld5="";
								// Every record branch resets its fields first, so a value from an
								// earlier record can never leak into a later row. Only the fields
								// that branch stores are reset.
								nachricht=empfange[pat];
								// The prefix is one digit for types 2 to 9, so three characters
								// are cut here. For types 10 and above, four characters are cut
								// instead.
								nachricht=nachricht.substring(3, nachricht.length());
								String[] felder = nachricht.split("#&"); //Split in Felder
								for(int n1 = 0; n1 < felder.length; n1++) { //Felder durchgehen
									// As in the first pass, "#1#" does not match "#10#" or "#11#",
									// so one-digit and two-digit tags never collide.
									if (felder[n1].startsWith("#1#")) {feld1=felder[n1].substring(3, felder[n1].length());} //Anschrift
									if (felder[n1].startsWith("#2#")) {feld2=felder[n1].substring(3, felder[n1].length());} //Telefon mobil
									if (felder[n1].startsWith("#3#")) {feld3=felder[n1].substring(3, felder[n1].length());} //Telefon privat
									if (felder[n1].startsWith("#4#")) {feld4=felder[n1].substring(3, felder[n1].length());} //Email
									if (felder[n1].startsWith("#5#")) {feld5=felder[n1].substring(3, felder[n1].length());} //Notiz
								}
								ContentValues cv = new ContentValues();
								cv.put("pat_id", patid);
								cv.put("anschrift", feld1);
								cv.put("telefon_mobil", feld2);
								cv.put("telefon_privat", feld3);
								cv.put("email", feld4);
								cv.put("notiz", feld5);
								// No duplicate check is made. Receiving the same message twice
								// creates a second patient and a second set of rows.
								dbConn.insert("stammdaten_kontakt", null, cv);
							}
							
							if (empfange[pat].startsWith("#3#")) { //Stammdaten Angehörige
								//Nachricht bearbeiten
								feld1="";feld2="";feld3="";feld4="";feld5="";feld6="";feld7="";
								nachricht=empfange[pat];
								nachricht=nachricht.substring(3, nachricht.length());
								String[] felder = nachricht.split("#&"); //Split in Felder
								for(int n1 = 0; n1 < felder.length; n1++) { //Felder durchgehen
									if (felder[n1].startsWith("#1#")) {feld1=felder[n1].substring(3, felder[n1].length());} //Name
									if (felder[n1].startsWith("#2#")) {feld2=felder[n1].substring(3, felder[n1].length());} //Anschrift
									if (felder[n1].startsWith("#3#")) {feld3=felder[n1].substring(3, felder[n1].length());} //Telefon
									if (felder[n1].startsWith("#4#")) {feld4=felder[n1].substring(3, felder[n1].length());} //Email
									if (felder[n1].startsWith("#5#")) {feld5=felder[n1].substring(3, felder[n1].length());} //Notiz
									if (felder[n1].startsWith("#6#")) {feld6=felder[n1].substring(3, felder[n1].length());} //Betreuer bool
									if (felder[n1].startsWith("#7#")) {feld7=felder[n1].substring(3, felder[n1].length());} //Hausarzt bool
								}
								ContentValues cv = new ContentValues();
								cv.put("pat_id", patid);
								cv.put("name", feld1);
								cv.put("anschrift", feld2);
								cv.put("telefon", feld3);
								cv.put("email", feld4);
								cv.put("notiz", feld5);
								cv.put("betreuer_bool", feld6);
								cv.put("hausarzt_bool", feld7);
								dbConn.insert("stammdaten_angehoerige", null, cv);
							}
							
							if (empfange[pat].startsWith("#4#")) { //Dokumentation
								//Nachricht bearbeiten
								feld1="";feld2="";feld3="";feld4="";feld5="";feld6="";feld7="";
								nachricht=empfange[pat];
								nachricht=nachricht.substring(3, nachricht.length());
								String[] felder = nachricht.split("#&"); //Split in Felder
								for(int n1 = 0; n1 < felder.length; n1++) { //Felder durchgehen
									if (felder[n1].startsWith("#1#")) {feld1=felder[n1].substring(3, felder[n1].length());} //Typ
									if (felder[n1].startsWith("#2#")) {feld2=felder[n1].substring(3, felder[n1].length());} //Inhalt
									if (felder[n1].startsWith("#3#")) {feld3=felder[n1].substring(3, felder[n1].length());} //Minute
									if (felder[n1].startsWith("#4#")) {feld4=felder[n1].substring(3, felder[n1].length());} //Stunde
									if (felder[n1].startsWith("#5#")) {feld5=felder[n1].substring(3, felder[n1].length());} //Tag
									if (felder[n1].startsWith("#6#")) {feld6=felder[n1].substring(3, felder[n1].length());} //Monat
									if (felder[n1].startsWith("#7#")) {feld7=felder[n1].substring(3, felder[n1].length());} //Jahr
								}
								ContentValues cv = new ContentValues();
								cv.put("pat_id", patid);
								cv.put("typ", feld1);
								cv.put("inhalt", feld2);
								cv.put("minute", feld3);
								cv.put("stunde", feld4);
								cv.put("tag", feld5);
								cv.put("monat", feld6);
								cv.put("jahr", feld7);
								dbConn.insert("dokumentation", null, cv);
							}
							
							if (empfange[pat].startsWith("#5#")) { //Medikamente
								//Nachricht bearbeiten
								feld1="";feld2="";feld3="";feld4="";feld5="";feld6="";feld7="";feld8="";feld9="";feld10="";feld11="";feld12="";feld13="";
								nachricht=empfange[pat];
								nachricht=nachricht.substring(3, nachricht.length());
								String[] felder = nachricht.split("#&"); //Split in Felder
								for(int n1 = 0; n1 < felder.length; n1++) { //Felder durchgehen
									if (felder[n1].startsWith("#1#")) {feld1=felder[n1].substring(3, felder[n1].length());} //Name
									if (felder[n1].startsWith("#2#")) {feld2=felder[n1].substring(3, felder[n1].length());} //Typ
									if (felder[n1].startsWith("#3#")) {feld3=felder[n1].substring(3, felder[n1].length());} //Bemerkung
									if (felder[n1].startsWith("#4#")) {feld4=felder[n1].substring(3, felder[n1].length());} //Einmalig bool
									if (felder[n1].startsWith("#5#")) {feld5=felder[n1].substring(3, felder[n1].length());} //Früh
									if (felder[n1].startsWith("#6#")) {feld6=felder[n1].substring(3, felder[n1].length());} //Mittag
									if (felder[n1].startsWith("#7#")) {feld7=felder[n1].substring(3, felder[n1].length());} //Abend
									if (felder[n1].startsWith("#8#")) {feld8=felder[n1].substring(3, felder[n1].length());} //Nacht
									if (felder[n1].startsWith("#9#")) {feld9=felder[n1].substring(3, felder[n1].length());} //Tag
									// Two-digit field tags such as "#10#" are four characters
									// long, hence substring(4). For example, "#10#05" yields "05".
									if (felder[n1].startsWith("#10#")) {feld10=felder[n1].substring(4, felder[n1].length());} //Monat
									if (felder[n1].startsWith("#11#")) {feld11=felder[n1].substring(4, felder[n1].length());} //Jahr
									if (felder[n1].startsWith("#12#")) {feld12=felder[n1].substring(4, felder[n1].length());} //Stunde
									if (felder[n1].startsWith("#13#")) {feld13=felder[n1].substring(4, felder[n1].length());} //Minute
								}
								ContentValues cv = new ContentValues();
								cv.put("pat_id", patid);
								cv.put("name", feld1);
								cv.put("typ", feld2);
								cv.put("bemerkung", feld3);
								cv.put("einmalig_bool", feld4);
								cv.put("frueh", feld5);
								cv.put("mittag", feld6);
								cv.put("abend", feld7);
								cv.put("nacht", feld8);
								cv.put("tag", feld9);
								cv.put("monat", feld10);
								cv.put("jahr", feld11);
								cv.put("stunde", feld12);
								cv.put("minute", feld13);
								dbConn.insert("medikamente", null, cv);
							}
							
							if (empfange[pat].startsWith("#6#")) { //Diagnosen
								//Nachricht bearbeiten
								feld1="";feld2="";feld3="";feld4="";feld5="";
								nachricht=empfange[pat];
								nachricht=nachricht.substring(3, nachricht.length());
								String[] felder = nachricht.split("#&"); //Split in Felder
								for(int n1 = 0; n1 < felder.length; n1++) { //Felder durchgehen
									if (felder[n1].startsWith("#1#")) {feld1=felder[n1].substring(3, felder[n1].length());} //Name
									if (felder[n1].startsWith("#2#")) {feld2=felder[n1].substring(3, felder[n1].length());} //ICD
									if (felder[n1].startsWith("#3#")) {feld3=felder[n1].substring(3, felder[n1].length());} //ED
									if (felder[n1].startsWith("#4#")) {feld4=felder[n1].substring(3, felder[n1].length());} //Typ
									if (felder[n1].startsWith("#5#")) {feld5=felder[n1].substring(3, felder[n1].length());} //Bemerkung
								}
								ContentValues cv = new ContentValues();
								cv.put("pat_id", patid);
								cv.put("name", feld1);
								cv.put("icd", feld2);
								cv.put("ed", feld3);
								cv.put("typ", feld4);
								cv.put("bemerkung", feld5);
								dbConn.insert("diagnosen", null, cv);
							}
							
							if (empfange[pat].startsWith("#7#")) { //Vitalzeichen
								//Nachricht bearbeiten
								feld1="";feld2="";feld3="";feld4="";feld5="";feld6="";feld7="";feld8="";feld9="";feld10="";feld11="";feld12="";
								nachricht=empfange[pat];
								nachricht=nachricht.substring(3, nachricht.length());
								String[] felder = nachricht.split("#&"); //Split in Felder
								for(int n1 = 0; n1 < felder.length; n1++) { //Felder durchgehen
									if (felder[n1].startsWith("#1#")) {feld1=felder[n1].substring(3, felder[n1].length());} //Systole
									if (felder[n1].startsWith("#2#")) {feld2=felder[n1].substring(3, felder[n1].length());} //Diastole
									if (felder[n1].startsWith("#3#")) {feld3=felder[n1].substring(3, felder[n1].length());} //Puls
									if (felder[n1].startsWith("#4#")) {feld4=felder[n1].substring(3, felder[n1].length());} //Temperatur
									if (felder[n1].startsWith("#5#")) {feld5=felder[n1].substring(3, felder[n1].length());} //Atemfrequenz
									if (felder[n1].startsWith("#6#")) {feld6=felder[n1].substring(3, felder[n1].length());} //vigilanz
									if (felder[n1].startsWith("#7#")) {feld7=felder[n1].substring(3, felder[n1].length());} //Typ
									if (felder[n1].startsWith("#8#")) {feld8=felder[n1].substring(3, felder[n1].length());} //Tag
									if (felder[n1].startsWith("#9#")) {feld9=felder[n1].substring(3, felder[n1].length());} //Monat
									if (felder[n1].startsWith("#10#")) {feld10=felder[n1].substring(4, felder[n1].length());} //Jahr
									if (felder[n1].startsWith("#11#")) {feld11=felder[n1].substring(4, felder[n1].length());} //Stunde
									if (felder[n1].startsWith("#12#")) {feld12=felder[n1].substring(4, felder[n1].length());} //Minute
								}
								ContentValues cv = new ContentValues();
								cv.put("pat_id", patid);
								cv.put("systole", feld1);
								cv.put("diastole", feld2);
								cv.put("puls", feld3);
								cv.put("temperatur", feld4);
								cv.put("atemfrequenz", feld5);
								cv.put("vigilanz", feld6);
								cv.put("typ", feld7);
								cv.put("tag", feld8);
								cv.put("monat", feld9);
								cv.put("jahr", feld10);
								cv.put("stunde", feld11);
								cv.put("minute", feld12);
								dbConn.insert("vitalzeichen", null, cv);
							}
							
							if (empfange[pat].startsWith("#8#")) { //Pflegeprozess
								//Nachricht bearbeiten
								feld1="";feld2="";feld3="";feld4="";feld5="";feld6="";feld7="";feld8="";feld9="";
								nachricht=empfange[pat];
								nachricht=nachricht.substring(3, nachricht.length());
								String[] felder = nachricht.split("#&"); //Split in Felder
								for(int n1 = 0; n1 < felder.length; n1++) { //Felder durchgehen
									if (felder[n1].startsWith("#1#")) {feld1=felder[n1].substring(3, felder[n1].length());} //Name
									if (felder[n1].startsWith("#2#")) {feld2=felder[n1].substring(3, felder[n1].length());} //Intervall
									if (felder[n1].startsWith("#3#")) {feld3=felder[n1].substring(3, felder[n1].length());} //Bemerkung
									if (felder[n1].startsWith("#4#")) {feld4=felder[n1].substring(3, felder[n1].length());} //Fertig bool
									if (felder[n1].startsWith("#5#")) {feld5=felder[n1].substring(3, felder[n1].length());} //Tag
									if (felder[n1].startsWith("#6#")) {feld6=felder[n1].substring(3, felder[n1].length());} //Monat
									if (felder[n1].startsWith("#7#")) {feld7=felder[n1].substring(3, felder[n1].length());} //Jahr
									if (felder[n1].startsWith("#8#")) {feld8=felder[n1].substring(3, felder[n1].length());} //Stunde
									if (felder[n1].startsWith("#9#")) {feld9=felder[n1].substring(3, felder[n1].length());} //Minute
								}
								ContentValues cv = new ContentValues();
								cv.put("pat_id", patid);
								cv.put("name", feld1);
								cv.put("intervall", feld2);
								cv.put("bemerkung", feld3);
								cv.put("fertig_bool", feld4);
								cv.put("tag", feld5);
								cv.put("monat", feld6);
								cv.put("jahr", feld7);
								cv.put("stunde", feld8);
								cv.put("minute", feld9);
								dbConn.insert("pflegeprozesse", null, cv);
							}
							
							//Pflegeanamnese
							if (empfange[pat].startsWith("#9#")) { //Mobilität
								//Nachricht bearbeiten
								feld1="";feld2="";feld3="";feld4="";feld5="";feld6="";feld7="";feld8="";feld9="";feld10="";feld11="";feld12="";feld13="";feld14="";feld15="";feld16="";feld17="";feld18="";feld19="";feld20="";feld21="";feld22="";
								nachricht=empfange[pat];
								nachricht=nachricht.substring(3, nachricht.length());
								String[] felder = nachricht.split("#&"); //Split in Felder
								for(int n1 = 0; n1 < felder.length; n1++) { //Felder durchgehen
									if (felder[n1].startsWith("#1#")) {feld1=felder[n1].substring(3, felder[n1].length());} //mobilitaet
									if (felder[n1].startsWith("#2#")) {feld2=felder[n1].substring(3, felder[n1].length());} //paresen
									if (felder[n1].startsWith("#3#")) {feld3=felder[n1].substring(3, felder[n1].length());} //paresen notiz
									if (felder[n1].startsWith("#4#")) {feld4=felder[n1].substring(3, felder[n1].length());} //plegien
									if (felder[n1].startsWith("#5#")) {feld5=felder[n1].substring(3, felder[n1].length());} //plegien notiz
									if (felder[n1].startsWith("#6#")) {feld6=felder[n1].substring(3, felder[n1].length());} //amputation notiz
									if (felder[n1].startsWith("#7#")) {feld7=felder[n1].substring(3, felder[n1].length());} //lagerung notiz
									if (felder[n1].startsWith("#8#")) {feld8=felder[n1].substring(3, felder[n1].length());} //adm
									if (felder[n1].startsWith("#9#")) {feld9=felder[n1].substring(3, felder[n1].length());} //braden 1
									if (felder[n1].startsWith("#10#")) {feld10=felder[n1].substring(4, felder[n1].length());} //braden 2
									if (felder[n1].startsWith("#11#")) {feld11=felder[n1].substring(4, felder[n1].length());} //braden 3
									if (felder[n1].startsWith("#12#")) {feld12=felder[n1].substring(4, felder[n1].length());} //braden 4
									if (felder[n1].startsWith("#13#")) {feld13=felder[n1].substring(4, felder[n1].length());} //braden 5
									if (felder[n1].startsWith("#14#")) {feld14=felder[n1].substring(4, felder[n1].length());} //braden 6
									if (felder[n1].startsWith("#15#")) {feld15=felder[n1].substring(4, felder[n1].length());} //huhn 1
									if (felder[n1].startsWith("#16#")) {feld16=felder[n1].substring(4, felder[n1].length());} //huhn 2
									if (felder[n1].startsWith("#17#")) {feld17=felder[n1].substring(4, felder[n1].length());} //huhn 3
									if (felder[n1].startsWith("#18#")) {feld18=felder[n1].substring(4, felder[n1].length());} //huhn 4
									if (felder[n1].startsWith("#19#")) {feld19=felder[n1].substring(4, felder[n1].length());} //huhn 5
									if (felder[n1].startsWith("#20#")) {feld20=felder[n1].substring(4, felder[n1].length());} //huhn 6
									if (felder[n1].startsWith("#21#")) {feld21=felder[n1].substring(4, felder[n1].length());} //huhn 7
									if (felder[n1].startsWith("#22#")) {feld22=felder[n1].substring(4, felder[n1].length());} //huhn 8
								}
								// Values are stored as the received strings, including the *_bool
								// and numeric columns. No conversion or range check is made here.
								ContentValues cv2 = new ContentValues();
								cv2.put("pat_id", patid);
								cv2.put("mobilitaet", feld1);
								cv2.put("paresen", feld2);
								cv2.put("paresen_notiz", feld3);
								cv2.put("plegien", feld4);
								cv2.put("plegien_notiz", feld5);
								cv2.put("amputationen_notiz", feld6);
								cv2.put("lagerung_notiz", feld7);
								cv2.put("adm_bool", feld8);
								cv2.put("braden_1", feld9);
								cv2.put("braden_2", feld10);
								cv2.put("braden_3", feld11);
								cv2.put("braden_4", feld12);
								cv2.put("braden_5", feld13);
								cv2.put("braden_6", feld14);
								cv2.put("huhn_1", feld15);
								cv2.put("huhn_2", feld16);
								cv2.put("huhn_3", feld17);
								cv2.put("huhn_4", feld18);
								cv2.put("huhn_5", feld19);
								cv2.put("huhn_6", feld20);
								cv2.put("huhn_7", feld21);
								cv2.put("huhn_8", feld22);
								dbConn.insert("pflegeanamnese_mobilitaet", null, cv2);
							}
							if (empfange[pat].startsWith("#10#")) { //Ernährung
								//Nachricht bearbeiten
								feld1="";feld2="";feld3="";feld4="";feld5="";feld6="";feld7="";feld8="";feld9="";feld10="";feld11="";
								nachricht=empfange[pat];
								// "#10#" is four characters, so four are cut. Cutting three would
								// leave a leading '#' in front of the first field tag, and that
								// field would never match.
								nachricht=nachricht.substring(4, nachricht.length());
								String[] felder = nachricht.split("#&"); //Split in Felder
								for(int n1 = 0; n1 < felder.length; n1++) { //Felder durchgehen
									if (felder[n1].startsWith("#1#")) {feld1=felder[n1].substring(3, felder[n1].length());} //kostform
									if (felder[n1].startsWith("#2#")) {feld2=felder[n1].substring(3, felder[n1].length());} //kostform notiz
									if (felder[n1].startsWith("#3#")) {feld3=felder[n1].substring(3, felder[n1].length());} //flüssigkeit notiz
									if (felder[n1].startsWith("#4#")) {feld4=felder[n1].substring(3, felder[n1].length());} //Nahrungsaufnahme
									if (felder[n1].startsWith("#5#")) {feld5=felder[n1].substring(3, felder[n1].length());} //prothese oben
									if (felder[n1].startsWith("#6#")) {feld6=felder[n1].substring(3, felder[n1].length());} //prothese unten
									if (felder[n1].startsWith("#7#")) {feld7=felder[n1].substring(3, felder[n1].length());} //zahnstatus
									if (felder[n1].startsWith("#8#")) {feld8=felder[n1].substring(3, felder[n1].length());} //schnabeltasse
									if (felder[n1].startsWith("#9#")) {feld9=felder[n1].substring(3, felder[n1].length());} //mörsern
									if (felder[n1].startsWith("#10#")) {feld10=felder[n1].substring(4, felder[n1].length());} //schluckstoerung
									if (felder[n1].startsWith("#11#")) {feld11=felder[n1].substring(4, felder[n1].length());} //PEG
								}
								ContentValues cv2 = new ContentValues();
								cv2.put("pat_id", patid);
								cv2.put("kostform", feld1);
								cv2.put("kostform_notiz", feld2);
								cv2.put("fluessigkeit_notiz", feld3);
								cv2.put("nahrungsaufnahme", feld4);
								cv2.put("prothese_oben", feld5);
								cv2.put("prothese_unten", feld6);
								cv2.put("zahnstatus", feld7);
								cv2.put("schnabeltasse_bool", feld8);
								cv2.put("moersern_bool", feld9);
								cv2.put("schluckstoerung_bool", feld10);
								cv2.put("peg_bool", feld11);
								dbConn.insert("pflegeanamnese_ernaehrung", null, cv2);
							}
							if (empfange[pat].startsWith("#11#")) { //Atmung
								//Nachricht bearbeiten
								feld1="";feld2="";feld3="";feld4="";feld5="";feld6="";feld7="";feld8="";feld9="";feld10="";feld11="";feld12="";
								nachricht=empfange[pat];
								nachricht=nachricht.substring(4, nachricht.length());
								String[] felder = nachricht.split("#&"); //Split in Felder
								for(int n1 = 0; n1 < felder.length; n1++) { //Felder durchgehen
									if (felder[n1].startsWith("#1#")) {feld1=felder[n1].substring(3, felder[n1].length());} //dyspnoe
									if (felder[n1].startsWith("#2#")) {feld2=felder[n1].substring(3, felder[n1].length());} //dyspnoe notiz
									if (felder[n1].startsWith("#3#")) {feld3=felder[n1].substring(3, felder[n1].length());} //typ
									if (felder[n1].startsWith("#4#")) {feld4=felder[n1].substring(3, felder[n1].length());} //typ notiz
									if (felder[n1].startsWith("#5#")) {feld5=felder[n1].substring(3, felder[n1].length());} //beatmung
									if (felder[n1].startsWith("#6#")) {feld6=felder[n1].substring(3, felder[n1].length());} //beatmung notiz
									if (felder[n1].startsWith("#7#")) {feld7=felder[n1].substring(3, felder[n1].length());} //sauerstoffgabe
									if (felder[n1].startsWith("#8#")) {feld8=felder[n1].substring(3, felder[n1].length());} //sauerstoffgabe notiz
									if (felder[n1].startsWith("#9#")) {feld9=felder[n1].substring(3, felder[n1].length());} //tracheostoma
									if (felder[n1].startsWith("#10#")) {feld10=felder[n1].substring(4, felder[n1].length());} //tracheostoma notiz
									if (felder[n1].startsWith("#11#")) {feld11=felder[n1].substring(4, felder[n1].length());} //inhalation
									if (felder[n1].startsWith("#12#")) {feld12=felder[n1].substring(4, felder[n1].length());} //inhalation notiz
								}
								ContentValues cv2 = new ContentValues();
								cv2.put("pat_id", patid);
								cv2.put("dyspnoe", feld1);
								cv2.put("dyspnoe_notiz", feld2);
								cv2.put("typ", feld3);
								cv2.put("typ_notiz", feld4);
								cv2.put("beatmung", feld5);
								cv2.put("beatmung_notiz", feld6);
								cv2.put("sauerstoffgabe_bool", feld7);
								cv2.put("sauerstoffgabe_notiz", feld8);
								cv2.put("tracheostoma_bool", feld9);
								cv2.put("tracheostoma_notiz", feld10);
								cv2.put("inhalation_bool", feld11);
								cv2.put("inhalation_notiz", feld12);
								dbConn.insert("pflegeanamnese_atmung", null, cv2);
							}
							if (empfange[pat].startsWith("#12#")) { //Ausscheidung
								//Nachricht bearbeiten
								feld1="";feld2="";feld3="";feld4="";feld5="";feld6="";feld7="";feld8="";feld9="";feld10="";feld11="";feld12="";
								nachricht=empfange[pat];
								nachricht=nachricht.substring(4, nachricht.length());
								String[] felder = nachricht.split("#&"); //Split in Felder
								for(int n1 = 0; n1 < felder.length; n1++) { //Felder durchgehen
									if (felder[n1].startsWith("#1#")) {feld1=felder[n1].substring(3, felder[n1].length());} //ausscheidung
									if (felder[n1].startsWith("#2#")) {feld2=felder[n1].substring(3, felder[n1].length());} //ausscheidung notiz
									if (felder[n1].startsWith("#3#")) {feld3=felder[n1].substring(3, felder[n1].length());} //urin
									if (felder[n1].startsWith("#4#")) {feld4=felder[n1].substring(3, felder[n1].length());} //urin notiz
									if (felder[n1].startsWith("#5#")) {feld5=felder[n1].substring(3, felder[n1].length());} //stuhl
									if (felder[n1].startsWith("#6#")) {feld6=felder[n1].substring(3, felder[n1].length());} //stuhl notiz
									if (felder[n1].startsWith("#7#")) {feld7=felder[n1].substring(3, felder[n1].length());} //stoma
									if (felder[n1].startsWith("#8#")) {feld8=felder[n1].substring(3, felder[n1].length());} //stoma notiz
									if (felder[n1].startsWith("#9#")) {feld9=felder[n1].substring(3, felder[n1].length());} //katheter
									if (felder[n1].startsWith("#10#")) {feld10=felder[n1].substring(4, felder[n1].length());} //katheter notiz
									if (felder[n1].startsWith("#11#")) {feld11=felder[n1].substring(4, felder[n1].length());} //kollektor
									if (felder[n1].startsWith("#12#")) {feld12=felder[n1].substring(4, felder[n1].length());} //kollektor notiz
								}
								ContentValues cv2 = new ContentValues();
								cv2.put("pat_id", patid);
								cv2.put("ausscheidung", feld1);
								cv2.put("ausscheidung_notiz", feld2);
								cv2.put("urin", feld3);
								cv2.put("urin_notiz", feld4);
								cv2.put("stuhlgang", feld5);
								cv2.put("stuhlgang_notiz", feld6);
								cv2.put("stoma_bool", feld7);
								cv2.put("stoma_notiz", feld8);
								cv2.put("katheter_bool", feld9);
								cv2.put("katheter_notiz", feld10);
								cv2.put("kollektor_bool", feld11);
								cv2.put("kollektor_notiz", feld12);
								dbConn.insert("pflegeanamnese_ausscheidung", null, cv2);
							}
							if (empfange[pat].startsWith("#13#")) { //Kommunikation
								//Nachricht bearbeiten
								feld1="";feld2="";feld3="";feld4="";feld5="";
								nachricht=empfange[pat];
								nachricht=nachricht.substring(4, nachricht.length());
								String[] felder = nachricht.split("#&"); //Split in Felder
								for(int n1 = 0; n1 < felder.length; n1++) { //Felder durchgehen
									if (felder[n1].startsWith("#1#")) {feld1=felder[n1].substring(3, felder[n1].length());} //sehen
									if (felder[n1].startsWith("#2#")) {feld2=felder[n1].substring(3, felder[n1].length());} //hoeren
									if (felder[n1].startsWith("#3#")) {feld3=felder[n1].substring(3, felder[n1].length());} //sprechen
									if (felder[n1].startsWith("#4#")) {feld4=felder[n1].substring(3, felder[n1].length());} //sprachen
									if (felder[n1].startsWith("#5#")) {feld5=felder[n1].substring(3, felder[n1].length());} //brille
								}
								ContentValues cv2 = new ContentValues();
								cv2.put("pat_id", patid);
								cv2.put("sehen_notiz", feld1);
								cv2.put("hoeren_notiz", feld2);
								cv2.put("sprechen_notiz", feld3);
								cv2.put("sprachen_notiz", feld4);
								cv2.put("brille_bool", feld5);
								dbConn.insert("pflegeanamnese_kommunikation", null, cv2);
							}
							if (empfange[pat].startsWith("#14#")) { //Sinn
								//Nachricht bearbeiten
								feld1="";feld2="";feld3="";feld4="";feld5="";feld6="";feld7="";
								nachricht=empfange[pat];
								nachricht=nachricht.substring(4, nachricht.length());
								String[] felder = nachricht.split("#&"); //Split in Felder
								for(int n1 = 0; n1 < felder.length; n1++) { //Felder durchgehen
									if (felder[n1].startsWith("#1#")) {feld1=felder[n1].substring(3, felder[n1].length());} //religion
									if (felder[n1].startsWith("#2#")) {feld2=felder[n1].substring(3, felder[n1].length());} //lebensplanung
									if (felder[n1].startsWith("#3#")) {feld3=felder[n1].substring(3, felder[n1].length());} //hobbies
									if (felder[n1].startsWith("#4#")) {feld4=felder[n1].substring(3, felder[n1].length());} //motivation
									if (felder[n1].startsWith("#5#")) {feld5=felder[n1].substring(3, felder[n1].length());} //probleme
									if (felder[n1].startsWith("#6#")) {feld6=felder[n1].substring(3, felder[n1].length());} //suizidalitaet bool
									if (felder[n1].startsWith("#7#")) {feld7=felder[n1].substring(3, felder[n1].length());} //suizidalitaet notiz
								}
								ContentValues cv2 = new ContentValues();
								cv2.put("pat_id", patid);
								cv2.put("religion_notiz", feld1);
								cv2.put("lebensplanung_notiz", feld2);
								cv2.put("hobbies_notiz", feld3);
								cv2.put("motivation_notiz", feld4);
								cv2.put("probleme_notiz", feld5);
								cv2.put("suizidalitaet_bool", feld6);
								cv2.put("suizidalitaet_notiz", feld7);
								dbConn.insert("pflegeanamnese_sinn", null, cv2);
							}
							if (empfange[pat].startsWith("#15#")) { //Schlaf
								//Nachricht bearbeiten
								feld1="";feld2="";feld3="";feld4="";feld5="";feld6="";feld7="";
								nachricht=empfange[pat];
								nachricht=nachricht.substring(4, nachricht.length());
								String[] felder = nachricht.split("#&"); //Split in Felder
								for(int n1 = 0; n1 < felder.length; n1++) { //Felder durchgehen
									if (felder[n1].startsWith("#1#")) {feld1=felder[n1].substring(3, felder[n1].length());} //stoerung bool
									if (felder[n1].startsWith("#2#")) {feld2=felder[n1].substring(3, felder[n1].length());} //stoerung notiz
									if (felder[n1].startsWith("#3#")) {feld3=felder[n1].substring(3, felder[n1].length());} //hilfen
									if (felder[n1].startsWith("#4#")) {feld4=felder[n1].substring(3, felder[n1].length());} //apnoe bool
									if (felder[n1].startsWith("#5#")) {feld5=felder[n1].substring(3, felder[n1].length());} //apnoe notiz
									if (felder[n1].startsWith("#6#")) {feld6=felder[n1].substring(3, felder[n1].length());} //Schnarchen
									if (felder[n1].startsWith("#7#")) {feld7=felder[n1].substring(3, felder[n1].length());} //gewohnheiten
								}
								ContentValues cv2 = new ContentValues();
								cv2.put("pat_id", patid);
								cv2.put("stoerung_bool", feld1);
								cv2.put("stoerung_notiz", feld2);
								cv2.put("hilfen_notiz", feld3);
								cv2.put("apnoe_bool", feld4);
								cv2.put("apnoe_notiz", feld5);
								cv2.put("schnarchen_bool", feld6);
								cv2.put("gewohnheiten_notiz", feld7);
								dbConn.insert("pflegeanamnese_schlaf", null, cv2);
							}
							if (empfange[pat].startsWith("#16#")) { //Zugänge
								//Nachricht bearbeiten
								feld1="";feld2="";feld3="";feld4="";feld5="";feld6="";feld7="";feld8="";feld9="";feld10="";
								nachricht=empfange[pat];
								nachricht=nachricht.substring(4, nachricht.length());
								String[] felder = nachricht.split("#&"); //Split in Felder
								for(int n1 = 0; n1 < felder.length; n1++) { //Felder durchgehen
									if (felder[n1].startsWith("#1#")) {feld1=felder[n1].substring(3, felder[n1].length());} //Vvk bool
									if (felder[n1].startsWith("#2#")) {feld2=felder[n1].substring(3, felder[n1].length());} //vvk notiz
									if (felder[n1].startsWith("#3#")) {feld3=felder[n1].substring(3, felder[n1].length());} //zvk bool
									if (felder[n1].startsWith("#4#")) {feld4=felder[n1].substring(3, felder[n1].length());} //zvk notiz
									if (felder[n1].startsWith("#5#")) {feld5=felder[n1].substring(3, felder[n1].length());} //pk bool
									if (felder[n1].startsWith("#6#")) {feld6=felder[n1].substring(3, felder[n1].length());} //pk notiz
									if (felder[n1].startsWith("#7#")) {feld7=felder[n1].substring(3, felder[n1].length());} //dk bool
									if (felder[n1].startsWith("#8#")) {feld8=felder[n1].substring(3, felder[n1].length());} //dk notiz
									if (felder[n1].startsWith("#9#")) {feld9=felder[n1].substring(3, felder[n1].length());} //shunt bool
									if (felder[n1].startsWith("#10#")) {feld10=felder[n1].substring(4, felder[n1].length());} //shunt notiz
								}
								ContentValues cv2 = new ContentValues();
								cv2.put("pat_id", patid);
								cv2.put("vvk_bool", feld1);
								cv2.put("vvk_notiz", feld2);
								cv2.put("zvk_bool", feld3);
								cv2.put("zvk_notiz", feld4);
								cv2.put("pk_bool", feld5);
								cv2.put("pk_notiz", feld6);
								cv2.put("dk_bool", feld7);
								cv2.put("dk_notiz", feld8);
								cv2.put("shunt_bool", feld9);
								cv2.put("shunt_notiz", feld10);
								dbConn.insert("pflegeanamnese_zugaenge", null, cv2);
							}
							
							// Types 17 to 23 and 25 share one layout: two type ids, five data
							// fields and five text fields, in tag order 1 to 12. Only the target
							// table differs.
							if (empfange[pat].startsWith("#17#")) { //Befunde
								//Nachricht bearbeiten
								feld1="";feld2="";feld3="";feld4="";feld5="";feld6="";feld7="";feld8="";feld9="";feld10="";feld11="";feld12="";
								nachricht=empfange[pat];
								nachricht=nachricht.substring(4, nachricht.length());
								String[] felder = nachricht.split("#&"); //Split in Felder
								for(int n1 = 0; n1 < felder.length; n1++) { //Felder durchgehen
									if (felder[n1].startsWith("#1#")) {feld1=felder[n1].substring(3, felder[n1].length());} //typ id 1
									if (felder[n1].startsWith("#2#")) {feld2=felder[n1].substring(3, felder[n1].length());} //typ id 2
									if (felder[n1].startsWith("#3#")) {feld3=felder[n1].substring(3, felder[n1].length());} //data1
									if (felder[n1].startsWith("#4#")) {feld4=felder[n1].substring(3, felder[n1].length());} //data2
									if (felder[n1].startsWith("#5#")) {feld5=felder[n1].substring(3, felder[n1].length());} //data3
									if (felder[n1].startsWith("#6#")) {feld6=felder[n1].substring(3, felder[n1].length());} //data4
									if (felder[n1].startsWith("#7#")) {feld7=felder[n1].substring(3, felder[n1].length());} //data5
									if (felder[n1].startsWith("#8#")) {feld8=felder[n1].substring(3, felder[n1].length());} //text1
									if (felder[n1].startsWith("#9#")) {feld9=felder[n1].substring(3, felder[n1].length());} //text2
									if (felder[n1].startsWith("#10#")) {feld10=felder[n1].substring(4, felder[n1].length());} //text3
									if (felder[n1].startsWith("#11#")) {feld11=felder[n1].substring(4, felder[n1].length());} //text4
									if (felder[n1].startsWith("#12#")) {feld12=felder[n1].substring(4, felder[n1].length());} //text5
								}
								ContentValues cv2 = new ContentValues();
								cv2.put("pat_id", patid);
								cv2.put("typ_id1", feld1);
								cv2.put("typ_id2", feld2);
								cv2.put("data1", feld3);
								cv2.put("data2", feld4);
								cv2.put("data3", feld5);
								cv2.put("data4", feld6);
								cv2.put("data5", feld7);
								cv2.put("text1", feld8);
								cv2.put("text2", feld9);
								cv2.put("text3", feld10);
								cv2.put("text4", feld11);
								cv2.put("text5", feld12);
								dbConn.insert("befunde", null, cv2);
							}
							
							if (empfange[pat].startsWith("#18#")) { //Endoskopie
								//Nachricht bearbeiten
								feld1="";feld2="";feld3="";feld4="";feld5="";feld6="";feld7="";feld8="";feld9="";feld10="";feld11="";feld12="";
								nachricht=empfange[pat];
								nachricht=nachricht.substring(4, nachricht.length());
								String[] felder = nachricht.split("#&"); //Split in Felder
								for(int n1 = 0; n1 < felder.length; n1++) { //Felder durchgehen
									if (felder[n1].startsWith("#1#")) {feld1=felder[n1].substring(3, felder[n1].length());} //typ id 1
									if (felder[n1].startsWith("#2#")) {feld2=felder[n1].substring(3, felder[n1].length());} //typ id 2
									if (felder[n1].startsWith("#3#")) {feld3=felder[n1].substring(3, felder[n1].length());} //data1
									if (felder[n1].startsWith("#4#")) {feld4=felder[n1].substring(3, felder[n1].length());} //data2
									if (felder[n1].startsWith("#5#")) {feld5=felder[n1].substring(3, felder[n1].length());} //data3
									if (felder[n1].startsWith("#6#")) {feld6=felder[n1].substring(3, felder[n1].length());} //data4
									if (felder[n1].startsWith("#7#")) {feld7=felder[n1].substring(3, felder[n1].length());} //data5
									if (felder[n1].startsWith("#8#")) {feld8=felder[n1].substring(3, felder[n1].length());} //text1
									if (felder[n1].startsWith("#9#")) {feld9=felder[n1].substring(3, felder[n1].length());} //text2
									if (felder[n1].startsWith("#10#")) {feld10=felder[n1].substring(4, felder[n1].length());} //text3
									if (felder[n1].startsWith("#11#")) {feld11=felder[n1].substring(4, felder[n1].length());} //text4
									if (felder[n1].startsWith("#12#")) {feld12=felder[n1].substring(4, felder[n1].length());} //text5
								}
								ContentValues cv2 = new ContentValues();
								cv2.put("pat_id", patid);
								cv2.put("typ_id1", feld1);
								cv2.put("typ_id2", feld2);
								cv2.put("data1", feld3);
								cv2.put("data2", feld4);
								cv2.put("data3", feld5);
								cv2.put("data4", feld6);
								cv2.put("data5", feld7);
								cv2.put("text1", feld8);
								cv2.put("text2", feld9);
								cv2.put("text3", feld10);
								cv2.put("text4", feld11);
								cv2.put("text5", feld12);
								dbConn.insert("befunde_endoskopie", null, cv2);
							}
							
							if (empfange[pat].startsWith("#19#")) { //Radiologie
								//Nachricht bearbeiten
								feld1="";feld2="";feld3="";feld4="";feld5="";feld6="";feld7="";feld8="";feld9="";feld10="";feld11="";feld12="";
								nachricht=empfange[pat];
								nachricht=nachricht.substring(4, nachricht.length());
								String[] felder = nachricht.split("#&"); //Split in Felder
								for(int n1 = 0; n1 < felder.length; n1++) { //Felder durchgehen
									if (felder[n1].startsWith("#1#")) {feld1=felder[n1].substring(3, felder[n1].length());} //typ id 1
									if (felder[n1].startsWith("#2#")) {feld2=felder[n1].substring(3, felder[n1].length());} //typ id 2
									if (felder[n1].startsWith("#3#")) {feld3=felder[n1].substring(3, felder[n1].length());} //data1
									if (felder[n1].startsWith("#4#")) {feld4=felder[n1].substring(3, felder[n1].length());} //data2
									if (felder[n1].startsWith("#5#")) {feld5=felder[n1].substring(3, felder[n1].length());} //data3
									if (felder[n1].startsWith("#6#")) {feld6=felder[n1].substring(3, felder[n1].length());} //data4
									if (felder[n1].startsWith("#7#")) {feld7=felder[n1].substring(3, felder[n1].length());} //data5
									if (felder[n1].startsWith("#8#")) {feld8=felder[n1].substring(3, felder[n1].length());} //text1
									if (felder[n1].startsWith("#9#")) {feld9=felder[n1].substring(3, felder[n1].length());} //text2
									if (felder[n1].startsWith("#10#")) {feld10=felder[n1].substring(4, felder[n1].length());} //text3
									if (felder[n1].startsWith("#11#")) {feld11=felder[n1].substring(4, felder[n1].length());} //text4
									if (felder[n1].startsWith("#12#")) {feld12=felder[n1].substring(4, felder[n1].length());} //text5
								}
								ContentValues cv2 = new ContentValues();
								cv2.put("pat_id", patid);
								cv2.put("typ_id1", feld1);
								cv2.put("typ_id2", feld2);
								cv2.put("data1", feld3);
								cv2.put("data2", feld4);
								cv2.put("data3", feld5);
								cv2.put("data4", feld6);
								cv2.put("data5", feld7);
								cv2.put("text1", feld8);
								cv2.put("text2", feld9);
								cv2.put("text3", feld10);
								cv2.put("text4", feld11);
								cv2.put("text5", feld12);
								dbConn.insert("befunde_radiologie", null, cv2);
							}
							
							if (empfange[pat].startsWith("#20#")) { //Nuklearmedizin
								//Nachricht bearbeiten
								feld1="";feld2="";feld3="";feld4="";feld5="";feld6="";feld7="";feld8="";feld9="";feld10="";feld11="";feld12="";
								nachricht=empfange[pat];
								nachricht=nachricht.substring(4, nachricht.length());
								String[] felder = nachricht.split("#&"); //Split in Felder
								for(int n1 = 0; n1 < felder.length; n1++) { //Felder durchgehen
									if (felder[n1].startsWith("#1#")) {feld1=felder[n1].substring(3, felder[n1].length());} //typ id 1
									if (felder[n1].startsWith("#2#")) {feld2=felder[n1].substring(3, felder[n1].length());} //typ id 2
									if (felder[n1].startsWith("#3#")) {feld3=felder[n1].substring(3, felder[n1].length());} //data1
									if (felder[n1].startsWith("#4#")) {feld4=felder[n1].substring(3, felder[n1].length());} //data2
									if (felder[n1].startsWith("#5#")) {feld5=felder[n1].substring(3, felder[n1].length());} //data3
									if (felder[n1].startsWith("#6#")) {feld6=felder[n1].substring(3, felder[n1].length());} //data4
									if (felder[n1].startsWith("#7#")) {feld7=felder[n1].substring(3, felder[n1].length());} //data5
									if (felder[n1].startsWith("#8#")) {feld8=felder[n1].substring(3, felder[n1].length());} //text1
									if (felder[n1].startsWith("#9#")) {feld9=felder[n1].substring(3, felder[n1].length());} //text2
									if (felder[n1].startsWith("#10#")) {feld10=felder[n1].substring(4, felder[n1].length());} //text3
									if (felder[n1].startsWith("#11#")) {feld11=felder[n1].substring(4, felder[n1].length());} //text4
									if (felder[n1].startsWith("#12#")) {feld12=felder[n1].substring(4, felder[n1].length());} //text5
								}
								ContentValues cv2 = new ContentValues();
								cv2.put("pat_id", patid);
								cv2.put("typ_id1", feld1);
								cv2.put("typ_id2", feld2);
								cv2.put("data1", feld3);
								cv2.put("data2", feld4);
								cv2.put("data3", feld5);
								cv2.put("data4", feld6);
								cv2.put("data5", feld7);
								cv2.put("text1", feld8);
								cv2.put("text2", feld9);
								cv2.put("text3", feld10);
								cv2.put("text4", feld11);
								cv2.put("text5", feld12);
								dbConn.insert("befunde_nuklearmedizin", null, cv2);
							}
							
							if (empfange[pat].startsWith("#21#")) { //Konsile
								//Nachricht bearbeiten
								feld1="";feld2="";feld3="";feld4="";feld5="";feld6="";feld7="";feld8="";feld9="";feld10="";feld11="";feld12="";
								nachricht=empfange[pat];
								nachricht=nachricht.substring(4, nachricht.length());
								String[] felder = nachricht.split("#&"); //Split in Felder
								for(int n1 = 0; n1 < felder.length; n1++) { //Felder durchgehen
									if (felder[n1].startsWith("#1#")) {feld1=felder[n1].substring(3, felder[n1].length());} //typ id 1
									if (felder[n1].startsWith("#2#")) {feld2=felder[n1].substring(3, felder[n1].length());} //typ id 2
									if (felder[n1].startsWith("#3#")) {feld3=felder[n1].substring(3, felder[n1].length());} //data1
									if (felder[n1].startsWith("#4#")) {feld4=felder[n1].substring(3, felder[n1].length());} //data2
									if (felder[n1].startsWith("#5#")) {feld5=felder[n1].substring(3, felder[n1].length());} //data3
									if (felder[n1].startsWith("#6#")) {feld6=felder[n1].substring(3, felder[n1].length());} //data4
									if (felder[n1].startsWith("#7#")) {feld7=felder[n1].substring(3, felder[n1].length());} //data5
									if (felder[n1].startsWith("#8#")) {feld8=felder[n1].substring(3, felder[n1].length());} //text1
									if (felder[n1].startsWith("#9#")) {feld9=felder[n1].substring(3, felder[n1].length());} //text2
									if (felder[n1].startsWith("#10#")) {feld10=felder[n1].substring(4, felder[n1].length());} //text3
									if (felder[n1].startsWith("#11#")) {feld11=felder[n1].substring(4, felder[n1].length());} //text4
									if (felder[n1].startsWith("#12#")) {feld12=felder[n1].substring(4, felder[n1].length());} //text5
								}
								ContentValues cv2 = new ContentValues();
								cv2.put("pat_id", patid);
								cv2.put("typ_id1", feld1);
								cv2.put("typ_id2", feld2);
								cv2.put("data1", feld3);
								cv2.put("data2", feld4);
								cv2.put("data3", feld5);
								cv2.put("data4", feld6);
								cv2.put("data5", feld7);
								cv2.put("text1", feld8);
								cv2.put("text2", feld9);
								cv2.put("text3", feld10);
								cv2.put("text4", feld11);
								cv2.put("text5", feld12);
								dbConn.insert("befunde_konsile", null, cv2);
							}
							
							if (empfange[pat].startsWith("#22#")) { //Sonstiges
								//Nachricht bearbeiten
								feld1="";feld2="";feld3="";feld4="";feld5="";feld6="";feld7="";feld8="";feld9="";feld10="";feld11="";feld12="";
								nachricht=empfange[pat];
								nachricht=nachricht.substring(4, nachricht.length());
								String[] felder = nachricht.split("#&"); //Split in Felder
								for(int n1 = 0; n1 < felder.length; n1++) { //Felder durchgehen
									if (felder[n1].startsWith("#1#")) {feld1=felder[n1].substring(3, felder[n1].length());} //typ id 1
									if (felder[n1].startsWith("#2#")) {feld2=felder[n1].substring(3, felder[n1].length());} //typ id 2
									if (felder[n1].startsWith("#3#")) {feld3=felder[n1].substring(3, felder[n1].length());} //data1
									if (felder[n1].startsWith("#4#")) {feld4=felder[n1].substring(3, felder[n1].length());} //data2
									if (felder[n1].startsWith("#5#")) {feld5=felder[n1].substring(3, felder[n1].length());} //data3
									if (felder[n1].startsWith("#6#")) {feld6=felder[n1].substring(3, felder[n1].length());} //data4
									if (felder[n1].startsWith("#7#")) {feld7=felder[n1].substring(3, felder[n1].length());} //data5
									if (felder[n1].startsWith("#8#")) {feld8=felder[n1].substring(3, felder[n1].length());} //text1
									if (felder[n1].startsWith("#9#")) {feld9=felder[n1].substring(3, felder[n1].length());} //text2
									if (felder[n1].startsWith("#10#")) {feld10=felder[n1].substring(4, felder[n1].length());} //text3
									if (felder[n1].startsWith("#11#")) {feld11=felder[n1].substring(4, felder[n1].length());} //text4
									if (felder[n1].startsWith("#12#")) {feld12=felder[n1].substring(4, felder[n1].length());} //text5
								}
								ContentValues cv2 = new ContentValues();
								cv2.put("pat_id", patid);
								cv2.put("typ_id1", feld1);
								cv2.put("typ_id2", feld2);
								cv2.put("data1", feld3);
								cv2.put("data2", feld4);
								cv2.put("data3", feld5);
								cv2.put("data4", feld6);
								cv2.put("data5", feld7);
								cv2.put("text1", feld8);
								cv2.put("text2", feld9);
								cv2.put("text3", feld10);
								cv2.put("text4", feld11);
								cv2.put("text5", feld12);
								dbConn.insert("befunde_sonstiges", null, cv2);
							}
							
							if (empfange[pat].startsWith("#23#")) { //Labor
								//Nachricht bearbeiten
								feld1="";feld2="";feld3="";feld4="";feld5="";feld6="";feld7="";feld8="";feld9="";feld10="";feld11="";feld12="";
								nachricht=empfange[pat];
								nachricht=nachricht.substring(4, nachricht.length());
								String[] felder = nachricht.split("#&"); //Split in Felder
								for(int n1 = 0; n1 < felder.length; n1++) { //Felder durchgehen
									if (felder[n1].startsWith("#1#")) {feld1=felder[n1].substring(3, felder[n1].length());} //typ id 1
									if (felder[n1].startsWith("#2#")) {feld2=felder[n1].substring(3, felder[n1].length());} //typ id 2
									if (felder[n1].startsWith("#3#")) {feld3=felder[n1].substring(3, felder[n1].length());} //data1
									if (felder[n1].startsWith("#4#")) {feld4=felder[n1].substring(3, felder[n1].length());} //data2
									if (felder[n1].startsWith("#5#")) {feld5=felder[n1].substring(3, felder[n1].length());} //data3
									if (felder[n1].startsWith("#6#")) {feld6=felder[n1].substring(3, felder[n1].length());} //data4
									if (felder[n1].startsWith("#7#")) {feld7=felder[n1].substring(3, felder[n1].length());} //data5
									if (felder[n1].startsWith("#8#")) {feld8=felder[n1].substring(3, felder[n1].length());} //text1
									if (felder[n1].startsWith("#9#")) {feld9=felder[n1].substring(3, felder[n1].length());} //text2
									if (felder[n1].startsWith("#10#")) {feld10=felder[n1].substring(4, felder[n1].length());} //text3
									if (felder[n1].startsWith("#11#")) {feld11=felder[n1].substring(4, felder[n1].length());} //text4
									if (felder[n1].startsWith("#12#")) {feld12=felder[n1].substring(4, felder[n1].length());} //text5
								}
								ContentValues cv2 = new ContentValues();
								cv2.put("pat_id", patid);
								cv2.put("typ_id1", feld1);
								cv2.put("typ_id2", feld2);
								cv2.put("data1", feld3);
								cv2.put("data2", feld4);
								cv2.put("data3", feld5);
								cv2.put("data4", feld6);
								cv2.put("data5", feld7);
								cv2.put("text1", feld8);
								cv2.put("text2", feld9);
								cv2.put("text3", feld10);
								cv2.put("text4", feld11);
								cv2.put("text5", feld12);
								dbConn.insert("befunde_labor", null, cv2);
							}
							
							if (empfange[pat].startsWith("#24#")) { //Termine
								//Nachricht bearbeiten
								feld1="";feld2="";feld3="";feld4="";feld5="";feld6="";feld7="";feld8="";
								nachricht=empfange[pat];
								nachricht=nachricht.substring(4, nachricht.length());
								String[] felder = nachricht.split("#&"); //Split in Felder
								for(int n1 = 0; n1 < felder.length; n1++) { //Felder durchgehen
									if (felder[n1].startsWith("#1#")) {feld1=felder[n1].substring(3, felder[n1].length());} //stunde
									if (felder[n1].startsWith("#2#")) {feld2=felder[n1].substring(3, felder[n1].length());} //minute
									if (felder[n1].startsWith("#3#")) {feld3=felder[n1].substring(3, felder[n1].length());} //tag
									if (felder[n1].startsWith("#4#")) {feld4=felder[n1].substring(3, felder[n1].length());} //monat
									if (felder[n1].startsWith("#5#")) {feld5=felder[n1].substring(3, felder[n1].length());} //jahr
									if (felder[n1].startsWith("#6#")) {feld6=felder[n1].substring(3, felder[n1].length());} //alarm bool
									if (felder[n1].startsWith("#7#")) {feld7=felder[n1].substring(3, felder[n1].length());} //titel
									if (felder[n1].startsWith("#8#")) {feld8=felder[n1].substring(3, felder[n1].length());} //inhalt
								}
								ContentValues cv2 = new ContentValues();
								cv2.put("pat_id", patid);
								cv2.put("stunde", feld1);
								cv2.put("minute", feld2);
								cv2.put("tag", feld3);
								cv2.put("monat", feld4);
								cv2.put("jahr", feld5);
								cv2.put("alarm_bool", feld6);
								cv2.put("titel", feld7);
								cv2.put("inhalt", feld8);
								dbConn.insert("termine", null, cv2);
							}
							
							if (empfange[pat].startsWith("#25#")) { //Anamnese
								//Nachricht bearbeiten
								feld1="";feld2="";feld3="";feld4="";feld5="";feld6="";feld7="";feld8="";feld9="";feld10="";feld11="";feld12="";
								nachricht=empfange[pat];
								nachricht=nachricht.substring(4, nachricht.length());
								String[] felder = nachricht.split("#&"); //Split in Felder
								for(int n1 = 0; n1 < felder.length; n1++) { //Felder durchgehen
									if (felder[n1].startsWith("#1#")) {feld1=felder[n1].substring(3, felder[n1].length());} //typ id 1
									if (felder[n1].startsWith("#2#")) {feld2=felder[n1].substring(3, felder[n1].length());} //typ id 2
									if (felder[n1].startsWith("#3#")) {feld3=felder[n1].substring(3, felder[n1].length());} //data1
									if (felder[n1].startsWith("#4#")) {feld4=felder[n1].substring(3, felder[n1].length());} //data2
									if (felder[n1].startsWith("#5#")) {feld5=felder[n1].substring(3, felder[n1].length());} //data3
									if (felder[n1].startsWith("#6#")) {feld6=felder[n1].substring(3, felder[n1].length());} //data4
									if (felder[n1].startsWith("#7#")) {feld7=felder[n1].substring(3, felder[n1].length());} //data5
									if (felder[n1].startsWith("#8#")) {feld8=felder[n1].substring(3, felder[n1].length());} //text1
									if (felder[n1].startsWith("#9#")) {feld9=felder[n1].substring(3, felder[n1].length());} //text2
									if (felder[n1].startsWith("#10#")) {feld10=felder[n1].substring(4, felder[n1].length());} //text3
									if (felder[n1].startsWith("#11#")) {feld11=felder[n1].substring(4, felder[n1].length());} //text4
									if (felder[n1].startsWith("#12#")) {feld12=felder[n1].substring(4, felder[n1].length());} //text5
								}
								ContentValues cv2 = new ContentValues();
								cv2.put("pat_id", patid);
								cv2.put("typ_id1", feld1);
								cv2.put("typ_id2", feld2);
								cv2.put("data1", feld3);
								cv2.put("data2", feld4);
								cv2.put("data3", feld5);
								cv2.put("data4", feld6);
								cv2.put("data5", feld7);
								cv2.put("text1", feld8);
								cv2.put("text2", feld9);
								cv2.put("text3", feld10);
								cv2.put("text4", feld11);
								cv2.put("text5", feld12);
								dbConn.insert("anamnese", null, cv2);
							}
							
							if (empfange[pat].startsWith("#26#")) { //Messwerte
								//Nachricht bearbeiten
								feld1="";feld2="";feld3="";feld4="";feld5="";feld6="";feld7="";feld8="";
								nachricht=empfange[pat];
								nachricht=nachricht.substring(4, nachricht.length());
								String[] felder = nachricht.split("#&"); //Split in Felder
								for(int n1 = 0; n1 < felder.length; n1++) { //Felder durchgehen
									if (felder[n1].startsWith("#1#")) {feld1=felder[n1].substring(3, felder[n1].length());} //typ id
									if (felder[n1].startsWith("#2#")) {feld2=felder[n1].substring(3, felder[n1].length());} //wert
									if (felder[n1].startsWith("#3#")) {feld3=felder[n1].substring(3, felder[n1].length());} //cave
									if (felder[n1].startsWith("#4#")) {feld4=felder[n1].substring(3, felder[n1].length());} //tag
									if (felder[n1].startsWith("#5#")) {feld5=felder[n1].substring(3, felder[n1].length());} //monat
									if (felder[n1].startsWith("#6#")) {feld6=felder[n1].substring(3, felder[n1].length());} //jahr
									if (felder[n1].startsWith("#7#")) {feld7=felder[n1].substring(3, felder[n1].length());} //stunde
									if (felder[n1].startsWith("#8#")) {feld8=felder[n1].substring(3, felder[n1].length());} //minute
								}
								ContentValues cv2 = new ContentValues();
								cv2.put("pat_id", patid);
								cv2.put("typ_id", feld1);
								cv2.put("wert", feld2);
								cv2.put("cave", feld3);
								cv2.put("tag", feld4);
								cv2.put("monat", feld5);
								cv2.put("jahr", feld6);
								cv2.put("stunde", feld7);
								cv2.put("minute", feld8);
								dbConn.insert("messwerte", null, cv2);
							}
							
							// Type 31 is the only record written through dbConnExtra and not
							// dbConn. Its tags run from 1 to 17.
							if (empfange[pat].startsWith("#31#")) { //Extra
								//Nachricht bearbeiten
								feld1="";feld2="";feld3="";feld4="";feld5="";feld6="";feld7="";feld8="";feld9="";feld10="";feld11="";feld12="";feld13="";feld14="";feld15="";feld16="";feld17="";
								nachricht=empfange[pat];
								nachricht=nachricht.substring(4, nachricht.length());
								String[] felder = nachricht.split("#&"); //Split in Felder
								for(int n1 = 0; n1 < felder.length; n1++) { //Felder durchgehen
									if (felder[n1].startsWith("#1#")) {feld1=felder[n1].substring(3, felder[n1].length());} //typ id 1
									if (felder[n1].startsWith("#2#")) {feld2=felder[n1].substring(3, felder[n1].length());} //typ id 2
									if (felder[n1].startsWith("#3#")) {feld3=felder[n1].substring(3, felder[n1].length());} //int1
									if (felder[n1].startsWith("#4#")) {feld4=felder[n1].substring(3, felder[n1].length());} //int2
									if (felder[n1].startsWith("#5#")) {feld5=felder[n1].substring(3, felder[n1].length());} //int3
									if (felder[n1].startsWith("#6#")) {feld6=felder[n1].substring(3, felder[n1].length());} //int4
									if (felder[n1].startsWith("#7#")) {feld7=felder[n1].substring(3, felder[n1].length());} //int5
									if (felder[n1].startsWith("#8#")) {feld8=felder[n1].substring(3, felder[n1].length());} //int6
									if (felder[n1].startsWith("#9#")) {feld9=felder[n1].substring(3, felder[n1].length());} //text1
									if (felder[n1].startsWith("#10#")) {feld10=felder[n1].substring(4, felder[n1].length());} //text2
									if (felder[n1].startsWith("#11#")) {feld11=felder[n1].substring(4, felder[n1].length());} //text3
									if (felder[n1].startsWith("#12#")) {feld12=felder[n1].substring(4, felder[n1].length());} //text4
									if (felder[n1].startsWith("#13#")) {feld13=felder[n1].substring(4, felder[n1].length());} //text5
									if (felder[n1].startsWith("#14#")) {feld14=felder[n1].substring(4, felder[n1].length());} //text6
									if (felder[n1].startsWith("#15#")) {feld15=felder[n1].substring(4, felder[n1].length());} //blob1
									if (felder[n1].startsWith("#16#")) {feld16=felder[n1].substring(4, felder[n1].length());} //blob2
									if (felder[n1].startsWith("#17#")) {feld17=felder[n1].substring(4, felder[n1].length());} //blob3
								}
								ContentValues cv2 = new ContentValues();
								cv2.put("pat_id", patid);
								cv2.put("typ_id1", feld1);
								cv2.put("typ_id2", feld2);
								cv2.put("int1", feld3);
								cv2.put("int2", feld4);
								cv2.put("int3", feld5);
								cv2.put("int4", feld6);
								cv2.put("int5", feld7);
								cv2.put("int6", feld8);
								cv2.put("text1", feld9);
								cv2.put("text2", feld10);
								cv2.put("text3", feld11);
								cv2.put("text4", feld12);
								cv2.put("text5", feld13);
								cv2.put("text6", feld14);
								cv2.put("blob1", feld15);
								cv2.put("blob2", feld16);
								cv2.put("blob3", feld17);
								// dbConnExtra must be open when a "#31#" record arrives. Every
								// other branch uses only dbConn.
								dbConnExtra.insert("extra", null, cv2);
							}
						}
					}
				}
				///ENDE Nachricht bearbeiten

                    Toast.makeText(getBaseContext(), getString(R.string.bt_empfangen),
                            Toast.LENGTH_SHORT).show();
                
                // Reached for every received buffer, whether or not anything was stored.
                break;
            case 4: // device name
                // save the connected device's name
                mConnectedDeviceName = msg.getData().getString("device_name");
                break;
            }
        }
    };

}
