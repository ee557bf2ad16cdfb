package com.example.patientenverwaltung;

import android.app.Service;
import android.database.Cursor;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class BackgroundService extends Service {
	// MeinRunnable definieren
	private StartActivity.MeinRunnable mRunnable; 

	// Handler definieren
	private Handler mCallbackHandler;

	//Wird benötigt um aus der Activity auf den Service zuzugreifen
	public class ServiceBinder extends Binder {
        public void saveDB (final String strDB, final int iTyp, final long lID) {
			new Thread() { 
		   	    public void run() { 
					if (iTyp == 1) {
						int iHelper = 0;

						Cursor c = StartActivity.dbConn.query(true, "pat_id", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "stammdaten_person", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "stammdaten_kontakt", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "stammdaten_angehoerige", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "station", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "dokumentation", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "db_medikamente", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "medikamente", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "db_diagnosen", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "diagnosen", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "vitalzeichen", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "db_pflegeprozesse", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "pflegeprozesse", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "pflegeanamnese_mobilitaet", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "pflegeanamnese_ernaehrung", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "pflegeanamnese_atmung", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "pflegeanamnese_ausscheidung", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "pflegeanamnese_kommunikation", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "pflegeanamnese_sinn", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "pflegeanamnese_schlaf", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "pflegeanamnese_zugaenge", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "befunde", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "befunde_endoskopie", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "befunde_radiologie", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "befunde_nuklearmedizin", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "befunde_konsile", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "befunde_sonstiges", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "befunde_labor", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "termine", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "anamnese", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "messwerte", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConnExtra.query(true, "extra", null, null, null, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						// Der Handler teilt der GUI-ProgessBar mit, dass der Job gestartet wird
						mRunnable.iTyp = 1;
						mRunnable.iFortschritt = 0;
						mRunnable.iMaximum = iHelper;
						mCallbackHandler.post(mRunnable);

						String strDatenbank = "";
						int iFortschritt = 0;

						Cursor cBT = StartActivity.dbConn.query(true, "pat_id", new String[] {"dummy"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#0##&#0#" + cBT.getString(0); 
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "stammdaten_person", new String[] {"pat_id", "nachname", "vorname", "titel", "geburtstag", "geschlecht", "verstorben_bool", "verstorben_text"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#1##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "stammdaten_kontakt", new String[] {"pat_id", "anschrift", "telefon_mobil", "telefon_privat", "email", "notiz"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#2##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "stammdaten_angehoerige", new String[] {"pat_id", "name", "anschrift", "telefon", "email", "notiz", "betreuer_bool", "hausarzt_bool"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#3##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "dokumentation", new String[] {"pat_id", "typ", "inhalt", "minute", "stunde", "tag", "monat", "jahr"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#4##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "medikamente", new String[] {"pat_id", "name", "typ", "bemerkung", "einmalig_bool", "frueh", "mittag", "abend", "nacht", "tag", "monat", "jahr", "stunde", "minute"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#5##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12) + "#&#13#" + cBT.getString(13);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "diagnosen", new String[] {"pat_id", "name", "icd", "ed", "typ", "bemerkung"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#6##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "vitalzeichen", new String[] {"pat_id", "systole", "diastole", "puls", "temperatur", "atemfrequenz", "vigilanz", "typ", "tag", "monat", "jahr", "stunde", "minute"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#7##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "pflegeprozesse", new String[] {"pat_id", "name", "intervall", "bemerkung", "fertig_bool", "tag", "monat", "jahr", "stunde", "minute"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#8##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "pflegeanamnese_mobilitaet", new String[] {"pat_id", "mobilitaet", "paresen", "paresen_notiz", "plegien", "plegien_notiz", "amputationen_notiz", "lagerung_notiz", "adm_bool", "braden_1", "braden_2", "braden_3", "braden_4", "braden_5", "braden_6", "huhn_1", "huhn_2", "huhn_3", "huhn_4", "huhn_5", "huhn_6", "huhn_7", "huhn_8"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#9##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12) + "#&#13#" + cBT.getString(13) + "#&#14#" + cBT.getString(14) + "#&#15#" + cBT.getString(15) + "#&#16#" + cBT.getString(16) + "#&#17#" + cBT.getString(17) + "#&#18#" + cBT.getString(18) + "#&#19#" + cBT.getString(19) + "#&#20#" + cBT.getString(20) + "#&#21#" + cBT.getString(21) + "#&#22#" + cBT.getString(22);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "pflegeanamnese_ernaehrung", new String[] {"pat_id", "kostform", "kostform_notiz", "fluessigkeit_notiz", "nahrungsaufnahme", "prothese_oben", "prothese_unten", "zahnstatus", "schnabeltasse_bool", "moersern_bool", "schluckstoerung_bool", "peg_bool"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#10##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "pflegeanamnese_atmung", new String[] {"pat_id", "dyspnoe", "dyspnoe_notiz", "typ", "typ_notiz", "beatmung", "beatmung_notiz", "sauerstoffgabe_bool", "sauerstoffgabe_notiz", "tracheostoma_bool", "tracheostoma_notiz", "inhalation_bool", "inhalation_notiz"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#11##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "pflegeanamnese_ausscheidung", new String[] {"pat_id", "ausscheidung", "ausscheidung_notiz", "urin", "urin_notiz", "stuhlgang", "stuhlgang_notiz", "stoma_bool", "stoma_notiz", "katheter_bool", "katheter_notiz", "kollektor_bool", "kollektor_notiz"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#12##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "pflegeanamnese_kommunikation", new String[] {"pat_id", "sehen_notiz", "hoeren_notiz", "sprechen_notiz", "sprachen_notiz", "brille_bool"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#13##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "pflegeanamnese_sinn", new String[] {"pat_id", "religion_notiz", "lebensplanung_notiz", "hobbies_notiz", "motivation_notiz", "probleme_notiz", "suizidalitaet_bool", "suizidalitaet_notiz"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#14##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "pflegeanamnese_schlaf", new String[] {"pat_id", "stoerung_bool", "stoerung_notiz", "hilfen_notiz", "apnoe_bool", "apnoe_notiz", "schnarchen_bool", "gewohnheiten_notiz"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#15##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "pflegeanamnese_zugaenge", new String[] {"pat_id", "vvk_bool", "vvk_notiz", "zvk_bool", "zvk_notiz", "pk_bool", "pk_notiz", "dk_bool", "dk_notiz", "shunt_bool", "shunt_notiz"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#16##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "befunde", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#17##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#18##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "befunde_radiologie", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#19##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "befunde_nuklearmedizin", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#20##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "befunde_konsile", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#21##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "befunde_sonstiges", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#22##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "befunde_labor", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#23##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "termine", new String[] {"pat_id", "stunde", "minute", "tag", "monat", "jahr", "alarm_bool", "titel", "inhalt"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#24##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "anamnese", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();
							do {
								strDatenbank = strDatenbank + "#%#25##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "db_medikamente", new String[] {"name"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#26##&#0#" + cBT.getString(0);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "db_diagnosen", new String[] {"name", "icd"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#27##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "db_pflegeprozesse", new String[] {"name", "standardintervall", "startstunde", "startminute"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#28##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "station", new String[] {"_id", "typ", "zeiger", "inhalt", "anzahl"}, null, null, null, null, "typ ASC", null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();
							do {
								strDatenbank = strDatenbank + "#%#29##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "messwerte", new String[] {"pat_id", "typ_id", "wert", "cave", "tag", "monat", "jahr", "stunde", "minute"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#30##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConnExtra.query(true, "extra", new String[] {"pat_id", "typ_id1", "typ_id2", "int1", "int2", "int3", "int4", "int5", "int6", "text1", "text2", "text3", "text4", "text5", "text6", "blob1", "blob2", "blob3"}, null, null, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								// Blob-Spalten werden nicht exportiert, nur leere Felder
								String strBlob1 = "";
								String strBlob2 = "";
								String strBlob3 = "";

								strDatenbank = strDatenbank + "#%#31##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12) + "#&#13#" + cBT.getString(13) + "#&#14#" + cBT.getString(14) + "#&#15#" + strBlob1 + "#&#16#" + strBlob2 + "#&#17#" + strBlob3;
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iHelper-1;
						mCallbackHandler.post(mRunnable);

						try {
							File myFile = new File(Environment.getExternalStorageDirectory() + "/apv/save/db/" + strDB);

							FileOutputStream fOut = new FileOutputStream(myFile);
							OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
							myOutWriter.append(strDatenbank);

							myOutWriter.close();

							fOut.close();
						}

						catch (Exception e) {
						}    

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iHelper;
						mCallbackHandler.post(mRunnable);
					}

					if (iTyp == 2) {
						Cursor cZi = StartActivity.dbConn.query(true, "station", new String[] {"_id", "typ", "zeiger", "inhalt"}, "typ = ? AND zeiger = ?", new String[] {Long.toString(2), Long.toString(lID)}, null, null, null, null);
						if (cZi.moveToFirst()) {
							// Der Handler teilt der GUI den aktuellen Fortschritt mit
							mRunnable.iTyp = 1;
							mRunnable.iFortschritt = 0;
							mRunnable.iMaximum = cZi.getCount();
							mCallbackHandler.post(mRunnable);

							String strDatenbank = "";

							do {
								Cursor cPat = StartActivity.dbConn.query(true, "station", new String[] {"_id", "typ", "zeiger", "inhalt"}, "typ = ? AND zeiger = ?", new String[] {Long.toString(3), Long.toString(cZi.getLong(0))}, null, null, null, null);
								if (cPat.moveToFirst()) {
									do {
										long lID = cPat.getLong(3);

										// Der Handler teilt der GUI den aktuellen Fortschritt mit
										mRunnable.iTyp = 1;
										mRunnable.iFortschritt = cZi.getPosition();
										mRunnable.iMaximum = cZi.getCount();
										mCallbackHandler.post(mRunnable);

										Cursor cBT = StartActivity.dbConn.query(true, "stammdaten_person", new String[] {"pat_id", "nachname", "vorname", "titel", "geburtstag", "geschlecht", "verstorben_bool", "verstorben_text"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
										if (cBT.moveToFirst()) {
											do {
												strDatenbank = strDatenbank + "#%#1##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7);
											}

											while (cBT.moveToNext());
										}
										cBT.close();

										cBT = StartActivity.dbConn.query(true, "stammdaten_kontakt", new String[] {"pat_id", "anschrift", "telefon_mobil", "telefon_privat", "email", "notiz"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
										if (cBT.moveToFirst()) {
											do {
												strDatenbank = strDatenbank + "#%#2##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5);
											}

											while (cBT.moveToNext());
										}
										cBT.close();

										cBT = StartActivity.dbConn.query(true, "stammdaten_angehoerige", new String[] {"pat_id", "name", "anschrift", "telefon", "email", "notiz", "betreuer_bool", "hausarzt_bool"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
										if (cBT.moveToFirst()) {
											do {
												strDatenbank = strDatenbank + "#%#3##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7);
											}

											while (cBT.moveToNext());
										}
										cBT.close();

										cBT = StartActivity.dbConn.query(true, "dokumentation", new String[] {"pat_id", "typ", "inhalt", "minute", "stunde", "tag", "monat", "jahr"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
										if (cBT.moveToFirst()) {
											do {
												strDatenbank = strDatenbank + "#%#4##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7);
											}

											while (cBT.moveToNext());
										}
										cBT.close();

										cBT = StartActivity.dbConn.query(true, "medikamente", new String[] {"pat_id", "name", "typ", "bemerkung", "einmalig_bool", "frueh", "mittag", "abend", "nacht", "tag", "monat", "jahr", "stunde", "minute"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
										if (cBT.moveToFirst()) {
											do {
												strDatenbank = strDatenbank + "#%#5##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12) + "#&#13#" + cBT.getString(13);
											}

											while (cBT.moveToNext());
										}
										cBT.close();

										cBT = StartActivity.dbConn.query(true, "diagnosen", new String[] {"pat_id", "name", "icd", "ed", "typ", "bemerkung"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
										if (cBT.moveToFirst()) {
											do {
												strDatenbank = strDatenbank + "#%#6##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5);
											}

											while (cBT.moveToNext());
										}
										cBT.close();

										cBT = StartActivity.dbConn.query(true, "vitalzeichen", new String[] {"pat_id", "systole", "diastole", "puls", "temperatur", "atemfrequenz", "vigilanz", "typ", "tag", "monat", "jahr", "stunde", "minute"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
										if (cBT.moveToFirst()) {
											do {
												strDatenbank = strDatenbank + "#%#7##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
											}

											while (cBT.moveToNext());
										}
										cBT.close();

										cBT = StartActivity.dbConn.query(true, "pflegeprozesse", new String[] {"pat_id", "name", "intervall", "bemerkung", "fertig_bool", "tag", "monat", "jahr", "stunde", "minute"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
										if (cBT.moveToFirst()) {
											do {
												strDatenbank = strDatenbank + "#%#8##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9);
											}

											while (cBT.moveToNext());
										}
										cBT.close();

										cBT = StartActivity.dbConn.query(true, "pflegeanamnese_mobilitaet", new String[] {"pat_id", "mobilitaet", "paresen", "paresen_notiz", "plegien", "plegien_notiz", "amputationen_notiz", "lagerung_notiz", "adm_bool", "braden_1", "braden_2", "braden_3", "braden_4", "braden_5", "braden_6", "huhn_1", "huhn_2", "huhn_3", "huhn_4", "huhn_5", "huhn_6", "huhn_7", "huhn_8"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
										if (cBT.moveToFirst()) {
											do {
												strDatenbank = strDatenbank + "#%#9##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12) + "#&#13#" + cBT.getString(13) + "#&#14#" + cBT.getString(14) + "#&#15#" + cBT.getString(15) + "#&#16#" + cBT.getString(16) + "#&#17#" + cBT.getString(17) + "#&#18#" + cBT.getString(18) + "#&#19#" + cBT.getString(19) + "#&#20#" + cBT.getString(20) + "#&#21#" + cBT.getString(21) + "#&#22#" + cBT.getString(22);
											}

											while (cBT.moveToNext());
										}
										cBT.close();

										cBT = StartActivity.dbConn.query(true, "pflegeanamnese_ernaehrung", new String[] {"pat_id", "kostform", "kostform_notiz", "fluessigkeit_notiz", "nahrungsaufnahme", "prothese_oben", "prothese_unten", "zahnstatus", "schnabeltasse_bool", "moersern_bool", "schluckstoerung_bool", "peg_bool"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
										if (cBT.moveToFirst()) {
											do {
												strDatenbank = strDatenbank + "#%#10##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11);
											}

											while (cBT.moveToNext());
										}
										cBT.close();

										cBT = StartActivity.dbConn.query(true, "pflegeanamnese_atmung", new String[] {"pat_id", "dyspnoe", "dyspnoe_notiz", "typ", "typ_notiz", "beatmung", "beatmung_notiz", "sauerstoffgabe_bool", "sauerstoffgabe_notiz", "tracheostoma_bool", "tracheostoma_notiz", "inhalation_bool", "inhalation_notiz"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
										if (cBT.moveToFirst()) {
											do {
												strDatenbank = strDatenbank + "#%#11##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
											}

											while (cBT.moveToNext());
										}
										cBT.close();

										cBT = StartActivity.dbConn.query(true, "pflegeanamnese_ausscheidung", new String[] {"pat_id", "ausscheidung", "ausscheidung_notiz", "urin", "urin_notiz", "stuhlgang", "stuhlgang_notiz", "stoma_bool", "stoma_notiz", "katheter_bool", "katheter_notiz", "kollektor_bool", "kollektor_notiz"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
										if (cBT.moveToFirst()) {
											do {
												strDatenbank = strDatenbank + "#%#12##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
											}

											while (cBT.moveToNext());
										}
										cBT.close();

										cBT = StartActivity.dbConn.query(true, "pflegeanamnese_kommunikation", new String[] {"pat_id", "sehen_notiz", "hoeren_notiz", "sprechen_notiz", "sprachen_notiz", "brille_bool"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
										if (cBT.moveToFirst()) {
											do {
												strDatenbank = strDatenbank + "#%#13##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5);
											}

											while (cBT.moveToNext());
										}
										cBT.close();

										cBT = StartActivity.dbConn.query(true, "pflegeanamnese_sinn", new String[] {"pat_id", "religion_notiz", "lebensplanung_notiz", "hobbies_notiz", "motivation_notiz", "probleme_notiz", "suizidalitaet_bool", "suizidalitaet_notiz"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
										if (cBT.moveToFirst()) {
											do {
												strDatenbank = strDatenbank + "#%#14##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7);
											}

											while (cBT.moveToNext());
										}
										cBT.close();

										cBT = StartActivity.dbConn.query(true, "pflegeanamnese_schlaf", new String[] {"pat_id", "stoerung_bool", "stoerung_notiz", "hilfen_notiz", "apnoe_bool", "apnoe_notiz", "schnarchen_bool", "gewohnheiten_notiz"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
										if (cBT.moveToFirst()) {
											do {
												strDatenbank = strDatenbank + "#%#15##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7);
											}

											while (cBT.moveToNext());
										}
										cBT.close();

										cBT = StartActivity.dbConn.query(true, "pflegeanamnese_zugaenge", new String[] {"pat_id", "vvk_bool", "vvk_notiz", "zvk_bool", "zvk_notiz", "pk_bool", "pk_notiz", "dk_bool", "dk_notiz", "shunt_bool", "shunt_notiz"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
										if (cBT.moveToFirst()) {
											do {
												strDatenbank = strDatenbank + "#%#16##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10);
											}

											while (cBT.moveToNext());
										}
										cBT.close();

										cBT = StartActivity.dbConn.query(true, "befunde", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
										if (cBT.moveToFirst()) {
											do {
												strDatenbank = strDatenbank + "#%#17##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
											}

											while (cBT.moveToNext());
										}
										cBT.close();

										cBT = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
										if (cBT.moveToFirst()) {
											do {
												strDatenbank = strDatenbank + "#%#18##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
											}

											while (cBT.moveToNext());
										}
										cBT.close();

										cBT = StartActivity.dbConn.query(true, "befunde_radiologie", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
										if (cBT.moveToFirst()) {
											do {
												strDatenbank = strDatenbank + "#%#19##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
											}

											while (cBT.moveToNext());
										}
										cBT.close();

										cBT = StartActivity.dbConn.query(true, "befunde_nuklearmedizin", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
										if (cBT.moveToFirst()) {
											do {
												strDatenbank = strDatenbank + "#%#20##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
											}

											while (cBT.moveToNext());
										}
										cBT.close();

										cBT = StartActivity.dbConn.query(true, "befunde_konsile", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
										if (cBT.moveToFirst()) {
											do {
												strDatenbank = strDatenbank + "#%#21##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
											}

											while (cBT.moveToNext());
										}
										cBT.close();

										cBT = StartActivity.dbConn.query(true, "befunde_sonstiges", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
										if (cBT.moveToFirst()) {
											do {
												strDatenbank = strDatenbank + "#%#22##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
											}

											while (cBT.moveToNext());
										}
										cBT.close();

										cBT = StartActivity.dbConn.query(true, "befunde_labor", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
										if (cBT.moveToFirst()) {
											do {
												strDatenbank = strDatenbank + "#%#23##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
											}

											while (cBT.moveToNext());
										}
										cBT.close();

										cBT = StartActivity.dbConn.query(true, "termine", new String[] {"pat_id", "stunde", "minute", "tag", "monat", "jahr", "alarm_bool", "titel", "inhalt"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
										if (cBT.moveToFirst()) {
											do {
												strDatenbank = strDatenbank + "#%#24##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8);
											}

											while (cBT.moveToNext());
										}
										cBT.close();

										cBT = StartActivity.dbConn.query(true, "anamnese", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
										if (cBT.moveToFirst()) {
											do {
												strDatenbank = strDatenbank + "#%#25##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
											}

											while (cBT.moveToNext());
										}
										cBT.close();

										cBT = StartActivity.dbConn.query(true, "messwerte", new String[] {"pat_id", "typ_id", "wert", "cave", "tag", "monat", "jahr", "stunde", "minute"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
										if (cBT.moveToFirst()) {
											do {
												strDatenbank = strDatenbank + "#%#30##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8);
											}

											while (cBT.moveToNext());
										}
										cBT.close();
									}

									while (cPat.moveToNext());
								}
							}

							while (cZi.moveToNext());

							Cursor cBT = StartActivity.dbConn.query(true, "station", new String[] {"_id", "typ", "zeiger", "inhalt", "anzahl"}, "typ = ? AND _id = ?", new String[] {Long.toString(1), Long.toString(lID)}, null, null, null, null);
							if (cBT.moveToFirst()) {
								do {
									strDatenbank = strDatenbank + "#%#29##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4);

									Cursor cBT2 = StartActivity.dbConn.query(true, "station", new String[] {"_id", "typ", "zeiger", "inhalt", "anzahl"}, "typ = ? AND zeiger = ?", new String[] {Long.toString(2), Long.toString(lID)}, null, null, null, null);
									if (cBT2.moveToFirst()) {
										do {
											strDatenbank = strDatenbank + "#%#29##&#0#" + cBT2.getString(0) + "#&#1#" + cBT2.getString(1) + "#&#2#" + cBT2.getString(2) + "#&#3#" + cBT2.getString(3) + "#&#4#" + cBT2.getString(4);

											Cursor cBT3 = StartActivity.dbConn.query(true, "station", new String[] {"_id", "typ", "zeiger", "inhalt", "anzahl"}, "typ = ? AND zeiger = ?", new String[] {Long.toString(3), Long.toString(cBT2.getLong(0))}, null, null, null, null);
											if (cBT3.moveToFirst()) {
												do {
													strDatenbank = strDatenbank + "#%#29##&#0#" + cBT3.getString(0) + "#&#1#" + cBT3.getString(1) + "#&#2#" + cBT3.getString(2) + "#&#3#" + cBT3.getString(3) + "#&#4#" + cBT3.getString(4);
												}

												while (cBT3.moveToNext());
											}
											cBT3.close();
										}

										while (cBT2.moveToNext());
									}
									cBT2.close();
								}

								while (cBT.moveToNext());
							}
							cBT.close();

							if (!strDatenbank.equals("") == true) {
								try {
									File myFile = new File(Environment.getExternalStorageDirectory() + "/apv/save/stationen/" + strDB);

									FileOutputStream fOut = new FileOutputStream(myFile);
									OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
									myOutWriter.append(strDatenbank);

									myOutWriter.close();

									fOut.close();
								}

								catch (Exception e) {
								}    
							}

							// Der Handler teilt der GUI den aktuellen Fortschritt mit
							mRunnable.iTyp = 1;
							mRunnable.iFortschritt = cZi.getCount();
							mRunnable.iMaximum = cZi.getCount();
							mCallbackHandler.post(mRunnable);
						}
						cZi.close();
					}

					if (iTyp == 3) {
						int iHelper = 0;

						Cursor c = StartActivity.dbConn.query(true, "stammdaten_person", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "stammdaten_kontakt", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "stammdaten_angehoerige", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "dokumentation", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "medikamente", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "diagnosen", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "vitalzeichen", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "pflegeprozesse", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "pflegeanamnese_mobilitaet", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "pflegeanamnese_ernaehrung", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "pflegeanamnese_atmung", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "pflegeanamnese_ausscheidung", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "pflegeanamnese_kommunikation", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "pflegeanamnese_sinn", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "pflegeanamnese_schlaf", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "pflegeanamnese_zugaenge", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "befunde", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "befunde_radiologie", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "befunde_nuklearmedizin", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "befunde_konsile", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "befunde_sonstiges", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "befunde_labor", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "termine", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "anamnese", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						c = StartActivity.dbConn.query(true, "messwerte", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (c.moveToFirst()) {
							iHelper = iHelper + c.getCount();
						}
						c.close();

						// Der Handler teilt der GUI-ProgessBar mit, dass der Job gestartet wird
						mRunnable.iTyp = 1;
						mRunnable.iFortschritt = 0;
						mRunnable.iMaximum = iHelper;
						mCallbackHandler.post(mRunnable);

						String strDatenbank = "";
						int iFortschritt = 0;

						Cursor cBT = StartActivity.dbConn.query(true, "stammdaten_person", new String[] {"pat_id", "nachname", "vorname", "titel", "geburtstag", "geschlecht", "verstorben_bool", "verstorben_text"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();
							do {
								strDatenbank = strDatenbank + "#%#1##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "stammdaten_kontakt", new String[] {"pat_id", "anschrift", "telefon_mobil", "telefon_privat", "email", "notiz"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();
							do {
								strDatenbank = strDatenbank + "#%#2##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "stammdaten_angehoerige", new String[] {"pat_id", "name", "anschrift", "telefon", "email", "notiz", "betreuer_bool", "hausarzt_bool"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();
							do {
								strDatenbank = strDatenbank + "#%#3##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "dokumentation", new String[] {"pat_id", "typ", "inhalt", "minute", "stunde", "tag", "monat", "jahr"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();
							do {
								strDatenbank = strDatenbank + "#%#4##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "medikamente", new String[] {"pat_id", "name", "typ", "bemerkung", "einmalig_bool", "frueh", "mittag", "abend", "nacht", "tag", "monat", "jahr", "stunde", "minute"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();
							do {
								strDatenbank = strDatenbank + "#%#5##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12) + "#&#13#" + cBT.getString(13);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "diagnosen", new String[] {"pat_id", "name", "icd", "ed", "typ", "bemerkung"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();
							do {
								strDatenbank = strDatenbank + "#%#6##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "vitalzeichen", new String[] {"pat_id", "systole", "diastole", "puls", "temperatur", "atemfrequenz", "vigilanz", "typ", "tag", "monat", "jahr", "stunde", "minute"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();
							do {
								strDatenbank = strDatenbank + "#%#7##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "pflegeprozesse", new String[] {"pat_id", "name", "intervall", "bemerkung", "fertig_bool", "tag", "monat", "jahr", "stunde", "minute"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();
							do {
								strDatenbank = strDatenbank + "#%#8##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "pflegeanamnese_mobilitaet", new String[] {"pat_id", "mobilitaet", "paresen", "paresen_notiz", "plegien", "plegien_notiz", "amputationen_notiz", "lagerung_notiz", "adm_bool", "braden_1", "braden_2", "braden_3", "braden_4", "braden_5", "braden_6", "huhn_1", "huhn_2", "huhn_3", "huhn_4", "huhn_5", "huhn_6", "huhn_7", "huhn_8"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();
							do {
								strDatenbank = strDatenbank + "#%#9##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12) + "#&#13#" + cBT.getString(13) + "#&#14#" + cBT.getString(14) + "#&#15#" + cBT.getString(15) + "#&#16#" + cBT.getString(16) + "#&#17#" + cBT.getString(17) + "#&#18#" + cBT.getString(18) + "#&#19#" + cBT.getString(19) + "#&#20#" + cBT.getString(20) + "#&#21#" + cBT.getString(21) + "#&#22#" + cBT.getString(22);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "pflegeanamnese_ernaehrung", new String[] {"pat_id", "kostform", "kostform_notiz", "fluessigkeit_notiz", "nahrungsaufnahme", "prothese_oben", "prothese_unten", "zahnstatus", "schnabeltasse_bool", "moersern_bool", "schluckstoerung_bool", "peg_bool"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();
							do {
								strDatenbank = strDatenbank + "#%#10##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "pflegeanamnese_atmung", new String[] {"pat_id", "dyspnoe", "dyspnoe_notiz", "typ", "typ_notiz", "beatmung", "beatmung_notiz", "sauerstoffgabe_bool", "sauerstoffgabe_notiz", "tracheostoma_bool", "tracheostoma_notiz", "inhalation_bool", "inhalation_notiz"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();
							do {
								strDatenbank = strDatenbank + "#%#11##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "pflegeanamnese_ausscheidung", new String[] {"pat_id", "ausscheidung", "ausscheidung_notiz", "urin", "urin_notiz", "stuhlgang", "stuhlgang_notiz", "stoma_bool", "stoma_notiz", "katheter_bool", "katheter_notiz", "kollektor_bool", "kollektor_notiz"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();
							do {
								strDatenbank = strDatenbank + "#%#12##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "pflegeanamnese_kommunikation", new String[] {"pat_id", "sehen_notiz", "hoeren_notiz", "sprechen_notiz", "sprachen_notiz", "brille_bool"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();
							do {
								strDatenbank = strDatenbank + "#%#13##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "pflegeanamnese_sinn", new String[] {"pat_id", "religion_notiz", "lebensplanung_notiz", "hobbies_notiz", "motivation_notiz", "probleme_notiz", "suizidalitaet_bool", "suizidalitaet_notiz"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();
							do {
								strDatenbank = strDatenbank + "#%#14##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "pflegeanamnese_schlaf", new String[] {"pat_id", "stoerung_bool", "stoerung_notiz", "hilfen_notiz", "apnoe_bool", "apnoe_notiz", "schnarchen_bool", "gewohnheiten_notiz"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();
							do {
								strDatenbank = strDatenbank + "#%#15##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "pflegeanamnese_zugaenge", new String[] {"pat_id", "vvk_bool", "vvk_notiz", "zvk_bool", "zvk_notiz", "pk_bool", "pk_notiz", "dk_bool", "dk_notiz", "shunt_bool", "shunt_notiz"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();
							do {
								strDatenbank = strDatenbank + "#%#16##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "befunde", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();
							do {
								strDatenbank = strDatenbank + "#%#17##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();
							do {
								strDatenbank = strDatenbank + "#%#18##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "befunde_radiologie", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();
							do {
								strDatenbank = strDatenbank + "#%#19##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "befunde_nuklearmedizin", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();
							do {
								strDatenbank = strDatenbank + "#%#20##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "befunde_konsile", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();
							do {
								strDatenbank = strDatenbank + "#%#21##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "befunde_sonstiges", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();
							do {
								strDatenbank = strDatenbank + "#%#22##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "befunde_labor", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();
							do {
								strDatenbank = strDatenbank + "#%#23##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "termine", new String[] {"pat_id", "stunde", "minute", "tag", "monat", "jahr", "alarm_bool", "titel", "inhalt"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();
							do {
								strDatenbank = strDatenbank + "#%#24##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "anamnese", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();
							do {
								strDatenbank = strDatenbank + "#%#25##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						cBT = StartActivity.dbConn.query(true, "messwerte", new String[] {"pat_id", "typ_id", "wert", "cave", "tag", "monat", "jahr", "stunde", "minute"}, "pat_id = ?", new String[] {Long.toString(lID)}, null, null, null, null);
						if (cBT.moveToFirst()) {
							iFortschritt = iFortschritt + cBT.getCount();

							do {
								strDatenbank = strDatenbank + "#%#30##&#0#" + cBT.getString(0) + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8);
							}

							while (cBT.moveToNext());
						}
						cBT.close();

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iFortschritt;
						mCallbackHandler.post(mRunnable);

						try {
							File myFile = new File(Environment.getExternalStorageDirectory() + "/apv/save/patienten/" + strDB);

							FileOutputStream fOut = new FileOutputStream(myFile);
							OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
							myOutWriter.append(strDatenbank);

							myOutWriter.close();

							fOut.close();
						}

						catch (Exception e) {
						}    

						// Der Handler teilt der GUI den aktuellen Fortschritt mit
						mRunnable.iFortschritt = iHelper;
						mCallbackHandler.post(mRunnable);
					}
				}
			}.start();
		}
	}

	// Innere Klasse Fallzusammenführung
	class clFallzusammenfuehrung {
		long lFall1;
		long lFall2;
	}
}
