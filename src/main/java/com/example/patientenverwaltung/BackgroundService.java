package com.example.patientenverwaltung;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import java.util.ArrayList;
import android.content.ContentValues;
import android.os.Environment;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.Charset;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

/**
 * Service whose binder performs the patient merge on the shared StartActivity.dbConn and reports
 * progress through mCallbackHandler.
 * It also runs imports of a text export into the local SQLite tables on a worker thread
 * (loadDB) and exports to a text file (saveDB). Progress goes out through a posted runnable.
 */
public class BackgroundService extends Service
{
	private final IBinder mServiceBinder = new ServiceBinder();
	/**
	 * Receives the progress runnable. Posts run on this handler's looper thread, not on the import
	 * thread. It must be non-null before loadDB runs.
	 */
	private Handler mCallbackHandler;
	/**
	 * Carries iTyp, iFortschritt and iMaximum to the handler. _berechnung sets iTyp to 3 before
	 * its first post.
	 * Progress holder shared with the worker. The worker writes iTyp, iFortschritt and iMaximum
	 * before each post, and the handler's thread reads them when the runnable runs.
	 */
	private StartActivity.MeinRunnable mRunnable;
	
	@Override public IBinder onBind(Intent intent) { return mServiceBinder; }
	@Override public boolean onUnbind(Intent intent) { return super.onUnbind(intent); }
	
	ArrayList<String> listePatienten = new ArrayList<String>();
	
	// Innere Klasse Fallzusammenführung
	class clFallzusammenfuehrung
	{
		long lFall1;
		long lFall2;
	}
	ArrayList<clFallzusammenfuehrung> listeFZ = new ArrayList<clFallzusammenfuehrung>();
	
	//Wird benötigt um aus der Activity auf den Service zuzugreifen
	/**
	 * Binder handed to clients of this service. The merge is reached through it via
	 * Fallzusammenfuehrung and _berechnung, the import through loadDB, the export through saveDB.
	 */
	public class ServiceBinder extends Binder
	{
		public void setzeCallbackHandler(Handler Callback) { mCallbackHandler = Callback; }
		public void setzeRunnable(StartActivity.MeinRunnable Runnable) { mRunnable = Runnable; }
		
		/**
		 * This runs on a new thread, and an iModus other than 1 or 2 does nothing. Mode 2 passes
		 * the pair number and the total, e.g. 2 of 5.
		 */
		public void Fallzusammenfuehrung(final long l1, final long l2, final int iModus)
		{
			new Thread()
			{
				@Override
				public void run() 
				{
					StartActivity.lID_Patient = 0L;
					
					// 1: einzelne Fallzusammenführung, 2: alle ermittelten Kandidaten
					switch (iModus) 
					{
					case 1:
						_berechnung(l1, l2, 1, 1);
						break;

					case 2:
						_ermittlung();
						if(listeFZ.size() > 0)
							for (int i = 0; i < listeFZ.size(); i++) 
								_berechnung(listeFZ.get(i).lFall1, listeFZ.get(i).lFall2, i + 1, listeFZ.size());
						break;
					}
				}
			}.start();
		}
		
		/**
		 * Ermittlung aller Fallzusammenführungskandidaten
		 */
		void _ermittlung()
		{
			Cursor c1 = StartActivity.dbConn.query(true, "stammdaten_person", new String[] { "pat_id", "nachname", "vorname", "geburtstag" }, null, null, null, null, null, null);
			if(c1.moveToFirst())
			{
				listePatienten.clear();
				listeFZ.clear();
				
				do 
				{
					// setzeRunnable and setzeCallbackHandler must be called first. Progress is
					// posted before and after each row, so 3 rows end at 3 of 3.
					mRunnable.iTyp = 4;
					mRunnable.iFortschritt = c1.getPosition();
					mRunnable.iMaximum = c1.getCount();

					mCallbackHandler.post(mRunnable);

					boolean bVorhanden = false;
					String strHelper1 = c1.getString(1) + ", " + c1.getString(2) + " (" + c1.getString(3) + ")";

					// The key is "Nachname, Vorname (Geburtstag)". A key already in listePatienten
					// was matched from an earlier row, so skipping it records each pair once: rows
					// A, B and C with equal keys give only (A,B) and (A,C).
					if (listePatienten.contains(strHelper1))
						bVorhanden = true;

					if (!bVorhanden)
					{
						// A full second query for every outer row makes the scan quadratic in the
						// row count.
						Cursor c2 = StartActivity.dbConn.query(true, "stammdaten_person", new String[] { "pat_id", "nachname", "vorname", "geburtstag" }, null, null, null, null,
								null, null);
						if (c2.moveToFirst())
						{
							do
							{
								// Skip the outer row itself. Each other row with the same key
								// becomes one candidate pair, with the outer row's pat_id first.
								if (c2.getLong(0) != c1.getLong(0))
								{
									String strHelper2 = c2.getString(1) + ", " + c2.getString(2) + " (" + c2.getString(3) + ")";

									if (strHelper1.equals(strHelper2))
									{
										listePatienten.add(strHelper2);
										
										clFallzusammenfuehrung clHelper = new clFallzusammenfuehrung();
										clHelper.lFall1 = c1.getLong(0);
										clHelper.lFall2 = c2.getLong(0);
										listeFZ.add(clHelper);
									}
								}
							} while (c2.moveToNext());
						}
						c2.close();
					}
					
					mRunnable.iTyp = 4;
					mRunnable.iFortschritt = c1.getPosition() + 1;
					mRunnable.iMaximum = c1.getCount();
					
					mCallbackHandler.post(mRunnable);
				} while (c1.moveToNext());
			}
			c1.close();
		}
		
		/**
		 * Moves every record of patient patIdQuelle onto patient patIdZiel, table by table, and
		 * removes the source rows. Reports progress after each of the 27 blocks. patIdZiel and
		 * patIdQuelle must differ: with equal ids the source deletes remove the patient's own
		 * rows. The method opens no transaction itself, so each insert, update and delete takes
		 * effect as soon as it runs. Rerunning it for the same pair after it has finished finds no
		 * source rows and changes nothing.
		 */
		void _berechnung(long patIdZiel, long patIdQuelle, int iAktuell, int iCount) {
			Cursor c0,c1;
			mRunnable.iTyp = 3;	// Typ 3: merge
			// Progress is counted in 27 steps per patient merge, one per table block below.
			// iAktuell is 1-based. Example: iAktuell = 2, iCount = 3 gives a maximum of 81; this
			// merge starts at 27 and ends at 54 after the last block.
			mRunnable.iFortschritt = (iAktuell-1) * 27 + 0;
			// iMaximum covers all iCount merges together, so a batch of merges shows as one
			// continuous bar rather than restarting at 0 for each pair.
			mRunnable.iMaximum = iCount * 27;
			// The same MeinRunnable instance is posted after every block. Only its fields change
			// between posts.
			mCallbackHandler.post(mRunnable);
			
			
			// 1. stammdaten_person
			c0 = StartActivity.dbConn.query(true, "stammdaten_person", new String[] {
			        "_id","pat_id","titel",
			        "geschlecht","verstorben_bool","verstorben_text"},
			        "pat_id = ?",new String[] {Long.toString(patIdZiel)}, null, null, null, null); 
			// if patIdZiel exists
			if(c0.moveToFirst()) {					
				// und nochmal für quelle
				c1=StartActivity.dbConn.query(true, "stammdaten_person", new String[] {
				        "_id","pat_id","titel",
				        "geschlecht","verstorben_bool","verstorben_text"},
				        "pat_id = ?",new String[] {Long.toString(patIdQuelle)}, null, null, null, null); 
				// if patIdQuelle exists
				if(c1.moveToFirst()) {					
					ContentValues updateValuesMerge = new ContentValues();
					boolean bMergeAktualisiert = false;
					// Stammdaten keep one row per patient and are only merged when both patients
					// have one. A non-empty source value that differs from the target replaces it;
					// an empty source value never clears a target value. Example: target titel
					// "Dr.", source "" keeps "Dr.".
					if(!c1.getString(2).equals("") && !c1.getString(2).equals(c0.getString(2))) {
						updateValuesMerge.put("titel", c1.getString(2));
						bMergeAktualisiert = true;
					}
					if(!c1.getString(3).equals("") && !c1.getString(3).equals(c0.getString(3))) {
						updateValuesMerge.put("geschlecht", c1.getString(3));
						bMergeAktualisiert = true;
					}
					if(!c1.getString(4).equals("") && !c1.getString(4).equals(c0.getString(4))) {
						updateValuesMerge.put("verstorben_bool", c1.getString(4));
						bMergeAktualisiert = true;
					}
					if(!c1.getString(5).equals("") && !c1.getString(5).equals(c0.getString(5))) {
						updateValuesMerge.put("verstorben_text", c1.getString(5));
						bMergeAktualisiert = true;
					}
					// SQLiteDatabase.update rejects an empty ContentValues. The flag skips the
					// update both when nothing differs and when nothing was put.
					if(bMergeAktualisiert)
						StartActivity.dbConn.update("stammdaten_person", updateValuesMerge, "pat_id = ?", new String[] {Long.toString(patIdZiel)});
				}
				// The source row is deleted only inside this branch, which runs only when the
				// target patient has a stammdaten_person row. Without a target row, the source row
				// is left in place.
				c1.close();  
				// am Ende: Quellpatient wird gelöscht
				StartActivity.dbConn.delete("stammdaten_person","pat_id = ?", new String[] {Long.toString(patIdQuelle)});
			}
			c0.close();
			
			mRunnable.iFortschritt = (iAktuell-1) * 27 + 1;
			mCallbackHandler.post(mRunnable);
				
			// 2. stammdaten_kontakt
			// analog
			c0 = StartActivity.dbConn.query(true, "stammdaten_kontakt", new String[] {
			        "_id","pat_id","anschrift",
			        "telefon_mobil","telefon_privat","email","notiz"},
			        "pat_id = ?",new String[] {Long.toString(patIdZiel)}, null, null, null, null); 
			if(c0.moveToFirst()) {					
				c1=StartActivity.dbConn.query(true, "stammdaten_kontakt", new String[] {
				        "_id","pat_id","anschrift",
				        "telefon_mobil","telefon_privat","email","notiz"},
				        "pat_id = ?",new String[] {Long.toString(patIdQuelle)}, null, null, null, null); 
				if(c1.moveToFirst()) {					
					ContentValues updateValuesMerge = new ContentValues();
					boolean bMergeAktualisiert = false;
					if(!c1.getString(2).equals("") && !c1.getString(2).equals(c0.getString(2))) {
						updateValuesMerge.put("anschrift", c1.getString(2));
						bMergeAktualisiert = true;
					}
					if(!c1.getString(3).equals("") && !c1.getString(3).equals(c0.getString(3))) {
						updateValuesMerge.put("telefon_mobil", c1.getString(3));
						bMergeAktualisiert = true;
					}
					if(!c1.getString(4).equals("") && !c1.getString(4).equals(c0.getString(4))) {
						updateValuesMerge.put("telefon_privat", c1.getString(4));
						bMergeAktualisiert = true;
					}
					if(!c1.getString(5).equals("") && !c1.getString(5).equals(c0.getString(5))) {
						updateValuesMerge.put("email", c1.getString(5));
						bMergeAktualisiert = true;
					}
					// Contact fields, notiz included, are replaced by the source value, not
					// appended as in the pflegeanamnese blocks below.
					if(!c1.getString(6).equals("") && !c1.getString(6).equals(c0.getString(6))) {
						updateValuesMerge.put("notiz", c1.getString(6));
						bMergeAktualisiert = true;
					}
					if(bMergeAktualisiert)
						StartActivity.dbConn.update("stammdaten_kontakt", updateValuesMerge, "pat_id = ?", new String[] {Long.toString(patIdZiel)});
				}
				c1.close();  
				// drop
				StartActivity.dbConn.delete("stammdaten_kontakt","pat_id = ?", new String[] {Long.toString(patIdQuelle)});
			}
			c0.close();
			
			mRunnable.iFortschritt = (iAktuell-1) * 27 + 2;
			mCallbackHandler.post(mRunnable);
				
			// 3. stammdaten_angehoerige
			// analog, vergleiche 7 felder
			c1 = StartActivity.dbConn.query(true, "stammdaten_angehoerige", new String[] {
			        "_id","pat_id","name", "anschrift",
			        "telefon", "email",
			        "notiz" , "betreuer_bool" , "hausarzt_bool"},
			        "pat_id = ?",new String[] {Long.toString(patIdQuelle)}, null, null, null, null); 
			// angehoerige are merged as a list. A source relative is copied unless some target row
			// matches all seven fields from name to hausarzt_bool. All source rows are deleted
			// after the loop, copied or not.
			if(c1.moveToFirst()) {
				do {
					boolean bUebernehmen = true;
					// This query is re-run for each source relative, so a relative inserted for an
					// earlier source row is found as a duplicate here.
					c0=StartActivity.dbConn.query(true, "stammdaten_angehoerige", new String[] {
					        "_id","pat_id","name", "anschrift",
					        "telefon", "email",
					        "notiz" , "betreuer_bool" , "hausarzt_bool"},
					        "pat_id = ?",new String[] {Long.toString(patIdZiel)}, null, null, null, null); 
					if(c0.moveToFirst()) {					
						do {
							// The comparisons call equals on the source value. The compared
							// columns are expected to hold text, not NULL, since getString returns
							// null for a NULL column.
							if(c1.getString(2).equals(c0.getString(2)) && c1.getString(3).equals(c0.getString(3)) &&
								c1.getString(4).equals(c0.getString(4)) && c1.getString(5).equals(c0.getString(5)) &&
								c1.getString(6).equals(c0.getString(6)) && c1.getString(7).equals(c0.getString(7)) &&
								c1.getString(8).equals(c0.getString(8)))
								bUebernehmen = false;
						} while(c0.moveToNext());
					}
					if(bUebernehmen) {
						// Insert-Eintrag, sonst continue
						ContentValues insertOneAngehoerige = new ContentValues();    
						// pat_id is stored through its decimal string form, the same form the
						// pat_id = ? selections use.
						insertOneAngehoerige.put("pat_id", Long.toString(patIdZiel));  
						insertOneAngehoerige.put("name", c1.getString(2));  
						insertOneAngehoerige.put("anschrift", c1.getString(3));  
						insertOneAngehoerige.put("telefon", c1.getString(4));  
						insertOneAngehoerige.put("email", c1.getString(5));  
						insertOneAngehoerige.put("notiz", c1.getString(6));  
						insertOneAngehoerige.put("betreuer_bool", c1.getString(7));  
						insertOneAngehoerige.put("hausarzt_bool", c1.getString(8));  

						StartActivity.dbConn.insert("stammdaten_angehoerige", null, insertOneAngehoerige);    	
					}
				} while(c1.moveToNext());
			}
			c1.close();  
			// am Ende: Quellpatient wird gelöscht
			StartActivity.dbConn.delete("stammdaten_angehoerige","pat_id = ?", new String[] {Long.toString(patIdQuelle)});
			
			mRunnable.iFortschritt = (iAktuell-1) * 27 + 3;
			mCallbackHandler.post(mRunnable);
				
			// 4. station
			// muss nicht zusammengeführt werden, wird gelöscht
			StartActivity.dbConn.delete("station","typ = ? AND inhalt = ?", new String[] {"3", Long.toString(patIdQuelle)});
			
			mRunnable.iFortschritt = (iAktuell-1) * 27 + 4;
			mCallbackHandler.post(mRunnable);
				
			// 5. dokumentation
			c1=StartActivity.dbConn.query(true, "dokumentation", new String[] {
			        "_id","pat_id","inhalt",
			        "minute", "stunde", "tag", "monat", "jahr"},
			        "pat_id = ?",new String[] {Long.toString(patIdQuelle)}, null, null, null, null); 
			if(c1.moveToFirst()) {
				do {
					boolean bUebernehmen = true;
					c0=StartActivity.dbConn.query(true, "dokumentation", new String[] {
					        "_id","pat_id","inhalt",
					        "minute", "stunde", "tag", "monat", "jahr"},
					        "pat_id = ?",new String[] {Long.toString(patIdZiel)}, null, null, null, null); 
					if(c0.moveToFirst()) {					
						do {
							// A documentation entry counts as present when inhalt and the full
							// timestamp from minute to jahr match a target entry.
							if(c1.getString(2).equals(c0.getString(2)) && c1.getString(3).equals(c0.getString(3)) &&
								c1.getString(4).equals(c0.getString(4)) && c1.getString(5).equals(c0.getString(5)) &&
								c1.getString(6).equals(c0.getString(6)) && c1.getString(7).equals(c0.getString(7)))
								bUebernehmen = false;
						} while(c0.moveToNext());
					}
					c0.close();  
					if(bUebernehmen) {
						// Insert-Eintrag, sonst continue
						ContentValues inserOneDokumentation = new ContentValues();    
						inserOneDokumentation.put("pat_id", Long.toString(patIdZiel));  
						inserOneDokumentation.put("inhalt", c1.getString(2));  
						inserOneDokumentation.put("minute", c1.getString(3));  
						inserOneDokumentation.put("stunde", c1.getString(4));  
						inserOneDokumentation.put("tag", c1.getString(5));  
						inserOneDokumentation.put("monat", c1.getString(6));  
						inserOneDokumentation.put("jahr", c1.getString(7));
						// Copied documentation entries always get typ "0". The source typ is not
						// read.
						inserOneDokumentation.put("typ", "0");

						StartActivity.dbConn.insert("dokumentation", null, inserOneDokumentation);    	
					}
				} while(c1.moveToNext());
			}
			c1.close();  
			// am Ende: Quellpatient vergessen
			StartActivity.dbConn.delete("dokumentation","pat_id = ?", new String[] {Long.toString(patIdQuelle)});
			
			mRunnable.iFortschritt = (iAktuell-1) * 27 + 5;
			mCallbackHandler.post(mRunnable);
				
			// 6. medikamente
			// analog, vergleiche 8 felder
			c1=StartActivity.dbConn.query(true, "medikamente", new String[] {
			        "_id","pat_id","name",
			        "typ", "einmalig_bool", "minute", "stunde", "tag", "monat", "jahr",
			        "bemerkung" , "frueh" , "mittag", "abend", "nacht"},
			        "pat_id = ?",new String[] {Long.toString(patIdQuelle)}, null, null, null, null); 
			if(c1.moveToFirst()) {
				do {
					boolean bUebernehmen = true;
					// The target projection stops at jahr. Only name, typ, einmalig_bool and the
					// timestamp decide whether a medication is a duplicate.
					c0=StartActivity.dbConn.query(true, "medikamente", new String[] {
					        "_id","pat_id","name",
					        "typ", "einmalig_bool", "minute", "stunde", "tag", "monat", "jahr"},
					        "pat_id = ?",new String[] {Long.toString(patIdZiel)}, null, null, null, null); 
					if(c0.moveToFirst()) {					
						do {
							if(c1.getString(2).equals(c0.getString(2)) && c1.getString(3).equals(c0.getString(3)) &&
								c1.getString(4).equals(c0.getString(4)) && c1.getString(5).equals(c0.getString(5)) &&
								c1.getString(6).equals(c0.getString(6)) && c1.getString(7).equals(c0.getString(7)) &&
								c1.getString(8).equals(c0.getString(8)) && c1.getString(9).equals(c0.getString(9)))
								bUebernehmen = false;
						} while(c0.moveToNext());
					}
					c0.close();  
					if(bUebernehmen) {
						// Insert-Eintrag, sonst continue
						ContentValues insertOneMedikamente = new ContentValues();    
						insertOneMedikamente.put("pat_id", Long.toString(patIdZiel));  
						insertOneMedikamente.put("name", c1.getString(2));  
						insertOneMedikamente.put("typ", c1.getString(3));  
						insertOneMedikamente.put("einmalig_bool", c1.getString(4));  
						insertOneMedikamente.put("minute", c1.getString(5));  
						insertOneMedikamente.put("stunde", c1.getString(6));  
						insertOneMedikamente.put("tag", c1.getString(7));  
						insertOneMedikamente.put("monat", c1.getString(8));  
						insertOneMedikamente.put("jahr", c1.getString(9));  
						// bemerkung and the frueh/mittag/abend/nacht schedule are copied with a
						// new medication but are not compared. A source entry that differs from a
						// target entry only in these fields is dropped with the source delete.
						insertOneMedikamente.put("bemerkung", c1.getString(10));  
						insertOneMedikamente.put("frueh", c1.getString(11));  
						insertOneMedikamente.put("mittag", c1.getString(12));  
						insertOneMedikamente.put("abend", c1.getString(13));  
						insertOneMedikamente.put("nacht", c1.getString(14));  

						StartActivity.dbConn.insert("medikamente", null, insertOneMedikamente);    	
					}
				} while(c1.moveToNext());
			}
			c1.close();  
			// am Ende: Quellpatient vergessen
			StartActivity.dbConn.delete("medikamente","pat_id = ?", new String[] {Long.toString(patIdQuelle)});
			
			mRunnable.iFortschritt = (iAktuell-1) * 27 + 6;
			mCallbackHandler.post(mRunnable);

			// 7. diagnose
			// analog, vergleiche 5 felder
			c1=StartActivity.dbConn.query(true, "diagnosen", new String[] {
			        "_id","pat_id","name",
			        "icd", "ed", "typ", "bemerkung"},
			        "pat_id = ?",new String[] {Long.toString(patIdQuelle)}, null, null, null, null); 
			if(c1.moveToFirst()) {
				do {
					boolean bUebernehmen = true;
					c0=StartActivity.dbConn.query(true, "diagnosen", new String[] {
					        "_id","pat_id","name",
					        "icd", "ed", "typ", "bemerkung"},
					        "pat_id = ?",new String[] {Long.toString(patIdZiel)}, null, null, null, null); 
					if(c0.moveToFirst()) {					
						do {
							if(c1.getString(2).equals(c0.getString(2)) && c1.getString(3).equals(c0.getString(3)) &&
									c1.getString(4).equals(c0.getString(4)) && c1.getString(5).equals(c0.getString(5)) &&
									c1.getString(6).equals(c0.getString(6)))
								bUebernehmen = false;
						} while(c0.moveToNext());
					}
					c0.close();  
					if(bUebernehmen) {
						// Insert-Eintrag, sonst continue
						ContentValues insertOneDiagnosen = new ContentValues();    
						insertOneDiagnosen.put("pat_id", Long.toString(patIdZiel));  
						insertOneDiagnosen.put("name", c1.getString(2));  
						insertOneDiagnosen.put("icd", c1.getString(3));  
						insertOneDiagnosen.put("ed", c1.getString(4));  
						insertOneDiagnosen.put("typ", c1.getString(5));  
						insertOneDiagnosen.put("bemerkung", c1.getString(6));  

						StartActivity.dbConn.insert("diagnosen", null, insertOneDiagnosen);    	
					}
				} while(c1.moveToNext());
			}
			c1.close();  
			// am Ende: Quellpatient vergessen
			StartActivity.dbConn.delete("diagnosen","pat_id = ?", new String[] {Long.toString(patIdQuelle)});
			
			mRunnable.iFortschritt = (iAktuell-1) * 27 + 7;
			mCallbackHandler.post(mRunnable);

			// 8. vitalzeichen
			// analog, vergleiche 11 felder
			c1=StartActivity.dbConn.query(true, "vitalzeichen", new String[] {
			        "_id","pat_id","systole",
			        "diastole", "puls", "temperatur", "atemfrequenz", "vigilanz", 
			        "tag" , "monat" , "jahr", "stunde", "minute", "typ"},
			        "pat_id = ?",new String[] {Long.toString(patIdQuelle)}, null, null, null, null); 
			if(c1.moveToFirst()) {
				do {
					boolean bUebernehmen = true;
					c0=StartActivity.dbConn.query(true, "vitalzeichen", new String[] {
					        "_id","pat_id","systole", "diastole", 
					        "puls", "temperatur", "atemfrequenz", "vigilanz",
					        "tag" , "monat" , "jahr", "stunde", "minute", "typ"},
					        "pat_id = ?",new String[] {Long.toString(patIdZiel)}, null, null, null, null); 
					if(c0.moveToFirst()) {					
						do {
							// vitalzeichen compare the six readings and the timestamp from tag to
							// minute. typ, column 13, is copied but not compared.
							if(c1.getString(2).equals(c0.getString(2)) && c1.getString(3).equals(c0.getString(3)) &&
								c1.getString(4).equals(c0.getString(4)) && c1.getString(5).equals(c0.getString(5)) &&
								c1.getString(6).equals(c0.getString(6)) && c1.getString(7).equals(c0.getString(7)) &&
								c1.getString(8).equals(c0.getString(8)) && c1.getString(9).equals(c0.getString(9)) &&
								c1.getString(10).equals(c0.getString(10)) && c1.getString(11).equals(c0.getString(11)) &&
								c1.getString(12).equals(c0.getString(12)))
								bUebernehmen = false;
						} while(c0.moveToNext());
					}
					c0.close();  
					if(bUebernehmen) {
						// Insert-Eintrag, sonst continue
						ContentValues insertOneVitalzeichen = new ContentValues();    
						insertOneVitalzeichen.put("pat_id", Long.toString(patIdZiel));  
						insertOneVitalzeichen.put("systole", c1.getString(2));  
						insertOneVitalzeichen.put("diastole", c1.getString(3));  
						insertOneVitalzeichen.put("puls", c1.getString(4));  
						insertOneVitalzeichen.put("temperatur", c1.getString(5));  
						insertOneVitalzeichen.put("atemfrequenz", c1.getString(6));  
						insertOneVitalzeichen.put("vigilanz", c1.getString(7));  
						insertOneVitalzeichen.put("tag", c1.getString(8));  
						insertOneVitalzeichen.put("monat", c1.getString(9));  
						insertOneVitalzeichen.put("jahr", c1.getString(10));  
						insertOneVitalzeichen.put("stunde", c1.getString(11));  
						insertOneVitalzeichen.put("minute", c1.getString(12));  
						insertOneVitalzeichen.put("typ", c1.getString(13));  

						StartActivity.dbConn.insert("vitalzeichen", null, insertOneVitalzeichen);    	
					}
				} while(c1.moveToNext());
			}
			c1.close();  
			// am Ende: Quellpatient vergessen
			StartActivity.dbConn.delete("vitalzeichen","pat_id = ?", new String[] {Long.toString(patIdQuelle)});
			
			mRunnable.iFortschritt = (iAktuell-1) * 27 + 8;
			mCallbackHandler.post(mRunnable);

			// 9. pflegeprozesse
			// analog, vergleiche 9 felder
			c1=StartActivity.dbConn.query(true, "pflegeprozesse", new String[] {
			        "_id","pat_id","name",
			        "intervall", "bemerkung", "tag", "monat", "jahr", "stunde", "minute",
			        "fertig_bool"},
			        "pat_id = ?",new String[] {Long.toString(patIdQuelle)}, null, null, null, null); 
			if(c1.moveToFirst()) {
				do {
					boolean bUebernehmen = true;
					c0=StartActivity.dbConn.query(true, "pflegeprozesse", new String[] {
					        "_id","pat_id","name",
					        "intervall", "bemerkung", "tag", "monat", "jahr", "stunde", "minute",
					        "fertig_bool"},
					        "pat_id = ?",new String[] {Long.toString(patIdZiel)}, null, null, null, null); 
					if(c0.moveToFirst()) {					
						do {
							// pflegeprozesse compare every column from name to fertig_bool, so the
							// same process with a different fertig_bool is copied as a second
							// entry.
							if(c1.getString(2).equals(c0.getString(2)) && c1.getString(3).equals(c0.getString(3)) &&
								c1.getString(4).equals(c0.getString(4)) && c1.getString(5).equals(c0.getString(5)) &&
								c1.getString(6).equals(c0.getString(6)) && c1.getString(7).equals(c0.getString(7)) &&
								c1.getString(8).equals(c0.getString(8)) && c1.getString(9).equals(c0.getString(9)) &&
								c1.getString(10).equals(c0.getString(10)))
								bUebernehmen = false;
						} while(c0.moveToNext());
					}
					c0.close();  
					if(bUebernehmen) {
						// Insert-Eintrag, sonst continue
						ContentValues insertOnePflegeprozesse = new ContentValues();    
						insertOnePflegeprozesse.put("pat_id", Long.toString(patIdZiel));  
						insertOnePflegeprozesse.put("name", c1.getString(2));  
						insertOnePflegeprozesse.put("intervall", c1.getString(3));  
						insertOnePflegeprozesse.put("bemerkung", c1.getString(4));  
						insertOnePflegeprozesse.put("tag", c1.getString(5));  
						insertOnePflegeprozesse.put("monat", c1.getString(6));  
						insertOnePflegeprozesse.put("jahr", c1.getString(7));  
						insertOnePflegeprozesse.put("stunde", c1.getString(8));  
						insertOnePflegeprozesse.put("minute", c1.getString(9));  
						insertOnePflegeprozesse.put("fertig_bool", c1.getString(10));  

						StartActivity.dbConn.insert("pflegeprozesse", null, insertOnePflegeprozesse);    	
					}
				} while(c1.moveToNext());
			}
			c1.close();  
			// am Ende: Quellpatient vergessen
			StartActivity.dbConn.delete("pflegeprozesse","pat_id = ?", new String[] {Long.toString(patIdQuelle)});
			
			mRunnable.iFortschritt = (iAktuell-1) * 27 + 9;
			mCallbackHandler.post(mRunnable);

			// 10. pflegeanamnese_mobilitaet
			// sehr komplex, wird in einen Eintrag komprimiert:
			// wenn größer, Wert der Quelle übernehmen, Notizen anhängen
			c1=StartActivity.dbConn.query(true, "pflegeanamnese_mobilitaet", new String[] {
					"_id", "pat_id",
					"mobilitaet", "paresen", "paresen_notiz", "plegien", "plegien_notiz", 
					"amputationen_notiz", "lagerung_notiz", "adm_bool",
					"braden_1", "braden_2", "braden_3", "braden_4", "braden_5", "braden_6",
					"huhn_1", "huhn_2", "huhn_3", "huhn_4", "huhn_5", "huhn_6", "huhn_7", "huhn_8"
			},
			"pat_id = ?",new String[] {Long.toString(patIdQuelle)}, null, null, null, null); 
			if(c1.moveToFirst()) {
				c0=StartActivity.dbConn.query(true, "pflegeanamnese_mobilitaet", new String[] {
						"_id", "pat_id",
						"mobilitaet", "paresen", "paresen_notiz", "plegien", "plegien_notiz", 
						"amputationen_notiz", "lagerung_notiz", "adm_bool",
						"braden_1", "braden_2", "braden_3", "braden_4", "braden_5", "braden_6",
						"huhn_1", "huhn_2", "huhn_3", "huhn_4", "huhn_5", "huhn_6", "huhn_7", "huhn_8"		        },
			        "pat_id = ?",new String[] {Long.toString(patIdZiel)}, null, null, null, null); 
				// Only the first target row is read. These pflegeanamnese tables are treated as
				// holding one row per patient. If every compared column is equal, nothing is
				// written and the source row is just deleted below.
				if(c0.moveToFirst()) {					
					// gleichen Eintrag überspringen
					if(!(c1.getString(2).equals(c0.getString(2)) && c1.getString(3).equals(c0.getString(3)) &&
							c1.getString(4).equals(c0.getString(4)) && c1.getString(5).equals(c0.getString(5)) &&
							c1.getString(6).equals(c0.getString(6)) && c1.getString(7).equals(c0.getString(7)) &&
							c1.getString(8).equals(c0.getString(8)) && c1.getString(9).equals(c0.getString(9)) &&
							c1.getString(10).equals(c0.getString(10)) && c1.getString(11).equals(c0.getString(11)) &&
							c1.getString(12).equals(c0.getString(12)) && c1.getString(13).equals(c0.getString(13)) &&
							c1.getString(14).equals(c0.getString(14)) && c1.getString(15).equals(c0.getString(15)) &&
							c1.getString(16).equals(c0.getString(16)) && c1.getString(17).equals(c0.getString(17)) &&
							c1.getString(18).equals(c0.getString(18)) && c1.getString(19).equals(c0.getString(19)) &&
							c1.getString(20).equals(c0.getString(20)) && c1.getString(21).equals(c0.getString(21)) &&
							c1.getString(22).equals(c0.getString(22)) && c1.getString(23).equals(c0.getString(23)))) {
						// und ansonsten aktualisieren
						ContentValues updateValuesMobilitaet = new ContentValues();    
						// pat_id is written with the value the row already has, so the update
						// changes no ownership.
						updateValuesMobilitaet.put("pat_id", Long.toString(patIdZiel));  
						
						// Numeric fields keep the larger value; a tie keeps the target value.
						// Example: target 1, source 3 writes 3. For the _bool columns this acts as
						// a logical OR: a flag set on either side stays set.
						if(c0.getInt(2) < c1.getInt(2))
							updateValuesMobilitaet.put("mobilitaet", c1.getString(2));
						else
							updateValuesMobilitaet.put("mobilitaet", c0.getString(2));
						if(c0.getInt(3) < c1.getInt(3))
							updateValuesMobilitaet.put("paresen", c1.getString(3));
						else
							updateValuesMobilitaet.put("paresen", c0.getString(3));
						// Notes are combined rather than chosen. An empty source note keeps the
						// target note. An empty target note takes the source note. Otherwise the
						// result is target + "\n" + source, e.g. "links" and "rechts" give
						// "links\nrechts".
						if(!c1.getString(4).equals("")) {
							if(c0.getString(4).equals(""))
								updateValuesMobilitaet.put("paresen_notiz", c1.getString(4));
							else
								updateValuesMobilitaet.put("paresen_notiz", c0.getString(4)+"\n"+c1.getString(4));							
						}
						else updateValuesMobilitaet.put("paresen_notiz", c0.getString(4));
						if(c0.getInt(5) < c1.getInt(5))
							updateValuesMobilitaet.put("plegien", c1.getString(5));
						else
							updateValuesMobilitaet.put("plegien", c0.getString(5));
						if(!c1.getString(6).equals("")) {
							if(c0.getString(6).equals(""))
								updateValuesMobilitaet.put("plegien_notiz", c1.getString(6));
							else
								updateValuesMobilitaet.put("plegien_notiz", c0.getString(6)+"\n"+c1.getString(6));							
						}
						else updateValuesMobilitaet.put("plegien_notiz", c0.getString(6));						
						if(!c1.getString(7).equals("")) {
							if(c0.getString(7).equals(""))
								updateValuesMobilitaet.put("amputationen_notiz", c1.getString(7));
							else
								updateValuesMobilitaet.put("amputationen_notiz", c0.getString(7)+"\n"+c1.getString(7));							
						}
						else updateValuesMobilitaet.put("amputationen_notiz", c0.getString(7));							
						if(!c1.getString(8).equals("")) {
							if(c0.getString(8).equals(""))
								updateValuesMobilitaet.put("lagerung_notiz", c1.getString(8));
							else
								updateValuesMobilitaet.put("lagerung_notiz", c0.getString(8)+"\n"+c1.getString(8));							
						}
						else updateValuesMobilitaet.put("lagerung_notiz", c0.getString(8));							
						if(c0.getInt(9) < c1.getInt(9))
							updateValuesMobilitaet.put("adm_bool", c1.getString(9));
						else
							updateValuesMobilitaet.put("adm_bool", c0.getString(9));
						if(c0.getInt(10) < c1.getInt(10))
							updateValuesMobilitaet.put("braden_1", c1.getString(10));
						else
							updateValuesMobilitaet.put("braden_1", c0.getString(10));
						if(c0.getInt(11) < c1.getInt(11))
							updateValuesMobilitaet.put("braden_2", c1.getString(11));
						else
							updateValuesMobilitaet.put("braden_2", c0.getString(11));	
						if(c0.getInt(12) < c1.getInt(12))
							updateValuesMobilitaet.put("braden_3", c1.getString(12));
						else
							updateValuesMobilitaet.put("braden_3", c0.getString(12));
						if(c0.getInt(13) < c1.getInt(13))
							updateValuesMobilitaet.put("braden_4", c1.getString(13));
						else
							updateValuesMobilitaet.put("braden_4", c0.getString(13));
						if(c0.getInt(14) < c1.getInt(14))
							updateValuesMobilitaet.put("braden_5", c1.getString(14));
						else
							updateValuesMobilitaet.put("braden_5", c0.getString(14));
						if(c0.getInt(15) < c1.getInt(15))
							updateValuesMobilitaet.put("braden_6", c1.getString(15));
						else
							updateValuesMobilitaet.put("braden_6", c0.getString(15));
						if(c0.getInt(16) < c1.getInt(16))
							updateValuesMobilitaet.put("huhn_1", c1.getString(16));
						else
							updateValuesMobilitaet.put("huhn_1", c0.getString(16));
						if(c0.getInt(17) < c1.getInt(17))
							updateValuesMobilitaet.put("huhn_2", c1.getString(17));
						else
							updateValuesMobilitaet.put("huhn_2", c0.getString(17));
						if(c0.getInt(18) < c1.getInt(18))
							updateValuesMobilitaet.put("huhn_3", c1.getString(18));
						else
							updateValuesMobilitaet.put("huhn_3", c0.getString(18));
						if(c0.getInt(19) < c1.getInt(19))
							updateValuesMobilitaet.put("huhn_4", c1.getString(19));
						else
							updateValuesMobilitaet.put("huhn_4", c0.getString(19));
						if(c0.getInt(20) < c1.getInt(20))
							updateValuesMobilitaet.put("huhn_5", c1.getString(20));
						else
							updateValuesMobilitaet.put("huhn_5", c0.getString(20));
						if(c0.getInt(21) < c1.getInt(21))
							updateValuesMobilitaet.put("huhn_6", c1.getString(21));
						else
							updateValuesMobilitaet.put("huhn_6", c0.getString(21));
						if(c0.getInt(22) < c1.getInt(22))
							updateValuesMobilitaet.put("huhn_7", c1.getString(22));
						else
							updateValuesMobilitaet.put("huhn_7", c0.getString(22));
						if(c0.getInt(23) < c1.getInt(23))
							updateValuesMobilitaet.put("huhn_8", c1.getString(23));
						else
							updateValuesMobilitaet.put("huhn_8", c0.getString(23));

						// The update is keyed by pat_id, so it applies to every target row in this
						// table, not only to the first row compared above.
						StartActivity.dbConn.update("pflegeanamnese_mobilitaet", updateValuesMobilitaet, "pat_id = ?", new String[] {Long.toString(patIdZiel)});
					}
				}
				// kein Eintrag beim Zielpatienten: übernehmen
				else {
					// With no target row, the source row is copied in full as a new target row
					// instead of merged.
					ContentValues insertMobilitaet = new ContentValues();    
					insertMobilitaet.put("pat_id", Long.toString(patIdZiel));  
					insertMobilitaet.put("mobilitaet", c1.getString(2));  
					insertMobilitaet.put("paresen", c1.getString(3));  
					insertMobilitaet.put("paresen_notiz", c1.getString(4));  
					insertMobilitaet.put("plegien", c1.getString(5));  
					insertMobilitaet.put("plegien_notiz", c1.getString(6));  
					insertMobilitaet.put("amputationen_notiz", c1.getString(7));  
					insertMobilitaet.put("lagerung_notiz", c1.getString(8));  
					insertMobilitaet.put("adm_bool", c1.getString(9));  
					insertMobilitaet.put("braden_1", c1.getString(10));  
					insertMobilitaet.put("braden_2", c1.getString(11));  
					insertMobilitaet.put("braden_3", c1.getString(12));  
					insertMobilitaet.put("braden_4", c1.getString(13));  
					insertMobilitaet.put("braden_5", c1.getString(14));  
					insertMobilitaet.put("braden_6", c1.getString(15));  
					insertMobilitaet.put("huhn_1", c1.getString(16));  
					insertMobilitaet.put("huhn_2", c1.getString(17));  
					insertMobilitaet.put("huhn_3", c1.getString(18));  
					insertMobilitaet.put("huhn_4", c1.getString(19));  
					insertMobilitaet.put("huhn_5", c1.getString(20));  
					insertMobilitaet.put("huhn_6", c1.getString(21));  
					insertMobilitaet.put("huhn_7", c1.getString(22));  
					insertMobilitaet.put("huhn_8", c1.getString(23));  
					
					StartActivity.dbConn.insert("pflegeanamnese_mobilitaet", null, insertMobilitaet); 				
				}
				// c0 is only opened and closed inside the branch where the source has a row. When
				// the source has nothing, this table is left as it is apart from the delete.
				c0.close();  
			}
			c1.close();  
			// am Ende: Quellpatient vergessen
			StartActivity.dbConn.delete("pflegeanamnese_mobilitaet","pat_id = ?", new String[] {Long.toString(patIdQuelle)});
			
			mRunnable.iFortschritt = (iAktuell-1) * 27 + 10;
			mCallbackHandler.post(mRunnable);

			// 11. pflegeanamnese_ernaehrung
			// analog, vergleiche 11 Werte
			c1=StartActivity.dbConn.query(true, "pflegeanamnese_ernaehrung", new String[] {
			        "_id","pat_id",
			        "kostform", "kostform_notiz", "fluessigkeit_notiz", "nahrungsaufnahme", 
			        "prothese_oben" , "prothese_unten" , "zahnstatus",
			        "schnabeltasse_bool", "moersern_bool", "schluckstoerung_bool",
			        "peg_bool"},
			        "pat_id = ?",new String[] {Long.toString(patIdQuelle)}, null, null, null, null); 
			if(c1.moveToFirst()) {
				c0=StartActivity.dbConn.query(true, "pflegeanamnese_ernaehrung", new String[] {
				        "_id","pat_id",
				        "kostform", "kostform_notiz", "fluessigkeit_notiz", "nahrungsaufnahme", 
				        "prothese_oben" , "prothese_unten" , "zahnstatus",
				        "schnabeltasse_bool", "moersern_bool", "schluckstoerung_bool",
				        "peg_bool"		        },
				        "pat_id = ?",new String[] {Long.toString(patIdZiel)}, null, null, null, null); 
				if(c0.moveToFirst()) {
					// gleichen Eintrag überspringen
					if(!(c1.getString(2).equals(c0.getString(2)) && c1.getString(3).equals(c0.getString(3)) &&
							c1.getString(4).equals(c0.getString(4)) && c1.getString(5).equals(c0.getString(5)) &&
							c1.getString(6).equals(c0.getString(6)) && c1.getString(7).equals(c0.getString(7)) &&
							c1.getString(8).equals(c0.getString(8)) && c1.getString(9).equals(c0.getString(9)) &&
							c1.getString(10).equals(c0.getString(10)) && c1.getString(11).equals(c0.getString(11)) &&
							c1.getString(12).equals(c0.getString(12)))) {
						// und ansonsten aktualisieren
						ContentValues updateValuesErnaehrung = new ContentValues();    
						updateValuesErnaehrung.put("pat_id", Long.toString(patIdZiel));  
						
						if(c0.getInt(2) < c1.getInt(2))
							updateValuesErnaehrung.put("kostform", c1.getString(2));
						else
							updateValuesErnaehrung.put("kostform", c0.getString(2));
						// There is no else here, unlike in the mobilitaet block. With an empty
						// source note, the column is simply not put into the update, and the
						// update leaves it unchanged. The result equals writing the target note
						// back.
						if(!c1.getString(3).equals("")) {
							if(c0.getString(3).equals(""))
								updateValuesErnaehrung.put("kostform_notiz", c1.getString(3));
							else
								updateValuesErnaehrung.put("kostform_notiz", c0.getString(3)+"\n"+c1.getString(3));							
						}
						if(!c1.getString(4).equals("")) {
							if(c0.getString(4).equals(""))
								updateValuesErnaehrung.put("fluessigkeit_notiz", c1.getString(4));
							else
								updateValuesErnaehrung.put("fluessigkeit_notiz", c0.getString(4)+"\n"+c1.getString(4));							
						}
						if(c0.getInt(5) < c1.getInt(5))
							updateValuesErnaehrung.put("nahrungsaufnahme", c1.getString(5));
						else
							updateValuesErnaehrung.put("nahrungsaufnahme", c0.getString(5));
						if(c0.getInt(6) < c1.getInt(6))
							updateValuesErnaehrung.put("prothese_oben", c1.getString(6));
						else
							updateValuesErnaehrung.put("prothese_oben", c0.getString(6));
						if(c0.getInt(7) < c1.getInt(7))
							updateValuesErnaehrung.put("prothese_unten", c1.getString(7));
						else
							updateValuesErnaehrung.put("prothese_unten", c0.getString(7));
						if(c0.getInt(8) < c1.getInt(8))
							updateValuesErnaehrung.put("zahnstatus", c1.getString(8));
						else
							updateValuesErnaehrung.put("zahnstatus", c0.getString(8));
						if(c0.getInt(9) < c1.getInt(9))
							updateValuesErnaehrung.put("schnabeltasse_bool", c1.getString(9));
						else
							updateValuesErnaehrung.put("schnabeltasse_bool", c0.getString(9));
						if(c0.getInt(10) < c1.getInt(10))
							updateValuesErnaehrung.put("moersern_bool", c1.getString(10));
						else
							updateValuesErnaehrung.put("moersern_bool", c0.getString(10));
						if(c0.getInt(11) < c1.getInt(11))
							updateValuesErnaehrung.put("schluckstoerung_bool", c1.getString(11));
						else
							updateValuesErnaehrung.put("schluckstoerung_bool", c0.getString(11));
						if(c0.getInt(12) < c1.getInt(12))
							updateValuesErnaehrung.put("peg_bool", c1.getString(12));
						else
							updateValuesErnaehrung.put("peg_bool", c0.getString(12));

						StartActivity.dbConn.update("pflegeanamnese_ernaehrung", updateValuesErnaehrung, "pat_id = ?", new String[] {Long.toString(patIdZiel)});
					}
				}
				// kein Eintrag beim Zielpatienten: übernehmen
				else {
					ContentValues insertErnaehrung = new ContentValues();    
					insertErnaehrung.put("pat_id", Long.toString(patIdZiel));  
					insertErnaehrung.put("kostform", c1.getString(2));  
					insertErnaehrung.put("kostform_notiz", c1.getString(3));  
					insertErnaehrung.put("fluessigkeit_notiz", c1.getString(4));  
					insertErnaehrung.put("nahrungsaufnahme", c1.getString(5));  
					insertErnaehrung.put("prothese_oben", c1.getString(6));  
					insertErnaehrung.put("prothese_unten", c1.getString(7));  
					insertErnaehrung.put("zahnstatus", c1.getString(8));  
					insertErnaehrung.put("schnabeltasse_bool", c1.getString(9));  
					insertErnaehrung.put("moersern_bool", c1.getString(10));  
					insertErnaehrung.put("schluckstoerung_bool", c1.getString(11));  
					insertErnaehrung.put("peg_bool", c1.getString(12));  
					
					StartActivity.dbConn.insert("pflegeanamnese_ernaehrung", null, insertErnaehrung); 					
				}
				c0.close();  
			}
			c1.close();  
			// am Ende: Quellpatient vergessen
			StartActivity.dbConn.delete("pflegeanamnese_ernaehrung","pat_id = ?", new String[] {Long.toString(patIdQuelle)});
			
			mRunnable.iFortschritt = (iAktuell-1) * 27 + 11;
			mCallbackHandler.post(mRunnable);

			// 12. pflegeanamnese_atmung
			// analog, vergleiche 12 Werte
			c1=StartActivity.dbConn.query(true, "pflegeanamnese_atmung", new String[] {
			        "_id","pat_id",
			        "dyspnoe", "dyspnoe_notiz", "typ", "typ_notiz", 
			        "beatmung" , "beatmung_notiz" , "sauerstoffgabe_bool",
			        "sauerstoffgabe_notiz", "tracheostoma_bool", "tracheostoma_notiz",
			        "inhalation_bool", "inhalation_notiz"},
			        "pat_id = ?",new String[] {Long.toString(patIdQuelle)}, null, null, null, null); 
			if(c1.moveToFirst()) {
				c0=StartActivity.dbConn.query(true, "pflegeanamnese_atmung", new String[] {
				        "_id","pat_id",
				        "dyspnoe", "dyspnoe_notiz", "typ", "typ_notiz", 
				        "beatmung" , "beatmung_notiz" , "sauerstoffgabe_bool",
				        "sauerstoffgabe_notiz", "tracheostoma_bool", "tracheostoma_notiz",
				        "inhalation_bool", "inhalation_notiz"		        },
				        "pat_id = ?",new String[] {Long.toString(patIdZiel)}, null, null, null, null); 
				if(c0.moveToFirst()) {
					// gleichen Eintrag überspringen
					if(!(c1.getString(2).equals(c0.getString(2)) && c1.getString(3).equals(c0.getString(3)) &&
							c1.getString(4).equals(c0.getString(4)) && c1.getString(5).equals(c0.getString(5)) &&
							c1.getString(6).equals(c0.getString(6)) && c1.getString(7).equals(c0.getString(7)) &&
							c1.getString(8).equals(c0.getString(8)) && c1.getString(9).equals(c0.getString(9)) &&
							c1.getString(10).equals(c0.getString(10)) && c1.getString(11).equals(c0.getString(11)) &&
							c1.getString(12).equals(c0.getString(12)) && c1.getString(13).equals(c0.getString(13)))) {
						// und ansonsten aktualisieren
						ContentValues updateValuesAtmung = new ContentValues();    
						updateValuesAtmung.put("pat_id", Long.toString(patIdZiel));  
						
						if(c0.getInt(2) < c1.getInt(2))
							updateValuesAtmung.put("dyspnoe", c1.getString(2));
						else
							updateValuesAtmung.put("dyspnoe", c0.getString(2));
						// Same rule in every pflegeanamnese block: _bool and numeric columns take
						// the larger value, and _notiz columns get the source note appended after
						// a newline when it is not empty.
						if(!c1.getString(3).equals("")) {
							if(c0.getString(3).equals(""))
								updateValuesAtmung.put("dyspnoe_notiz", c1.getString(3));
							else
								updateValuesAtmung.put("dyspnoe_notiz", c0.getString(3)+"\n"+c1.getString(3));							
						}
						if(c0.getInt(4) < c1.getInt(4))
							updateValuesAtmung.put("typ", c1.getString(4));
						else
							updateValuesAtmung.put("typ", c0.getString(4));
						if(!c1.getString(5).equals("")) {
							if(c0.getString(5).equals(""))
								updateValuesAtmung.put("typ_notiz", c1.getString(5));
							else
								updateValuesAtmung.put("typ_notiz", c0.getString(5)+"\n"+c1.getString(5));							
						}
						if(c0.getInt(6) < c1.getInt(6))
							updateValuesAtmung.put("beatmung", c1.getString(6));
						else
							updateValuesAtmung.put("beatmung", c0.getString(6));
						if(!c1.getString(7).equals("")) {
							if(c0.getString(7).equals(""))
								updateValuesAtmung.put("beatmung_notiz", c1.getString(7));
							else
								updateValuesAtmung.put("beatmung_notiz", c0.getString(7)+"\n"+c1.getString(7));							
						}
						if(c0.getInt(8) < c1.getInt(8))
							updateValuesAtmung.put("sauerstoffgabe_bool", c1.getString(8));
						else
							updateValuesAtmung.put("sauerstoffgabe_bool", c0.getString(8));
						if(!c1.getString(9).equals("")) {
							if(c0.getString(9).equals(""))
								updateValuesAtmung.put("sauerstoffgabe_notiz", c1.getString(9));
							else
								updateValuesAtmung.put("sauerstoffgabe_notiz", c0.getString(9)+"\n"+c1.getString(9));							
						}
						if(c0.getInt(10) < c1.getInt(10))
							updateValuesAtmung.put("tracheostoma_bool", c1.getString(10));
						else
							updateValuesAtmung.put("tracheostoma_bool", c0.getString(10));
						if(!c1.getString(11).equals("")) {
							if(c0.getString(11).equals(""))
								updateValuesAtmung.put("tracheostoma_notiz", c1.getString(11));
							else
								updateValuesAtmung.put("tracheostoma_notiz", c0.getString(11)+"\n"+c1.getString(11));							
						}
						if(c0.getInt(12) < c1.getInt(12))
							updateValuesAtmung.put("inhalation_bool", c1.getString(12));
						else
							updateValuesAtmung.put("inhalation_bool", c0.getString(12));
						if(!c1.getString(13).equals("")) {
							if(c0.getString(13).equals(""))
								updateValuesAtmung.put("inhalation_notiz", c1.getString(13));
							else
								updateValuesAtmung.put("inhalation_notiz", c0.getString(13)+"\n"+c1.getString(13));							
						}

						
						StartActivity.dbConn.update("pflegeanamnese_atmung", updateValuesAtmung, "pat_id = ?", new String[] {Long.toString(patIdZiel)});
					}
				}
				// kein Eintrag beim Zielpatienten: übernehmen
				else {
					ContentValues insertAtmung = new ContentValues();    
					insertAtmung.put("pat_id", Long.toString(patIdZiel));  
					insertAtmung.put("dyspnoe", c1.getString(2));  
					insertAtmung.put("dyspnoe_notiz", c1.getString(3));  
					insertAtmung.put("typ", c1.getString(4));  
					insertAtmung.put("typ_notiz", c1.getString(5));  
					insertAtmung.put("beatmung", c1.getString(6));  
					insertAtmung.put("beatmung_notiz", c1.getString(7));  
					insertAtmung.put("sauerstoffgabe_bool", c1.getString(8));  
					insertAtmung.put("sauerstoffgabe_notiz", c1.getString(9));  
					insertAtmung.put("tracheostoma_bool", c1.getString(10));  
					insertAtmung.put("tracheostoma_notiz", c1.getString(11));  
					insertAtmung.put("inhalation_bool", c1.getString(12));  
					insertAtmung.put("inhalation_notiz", c1.getString(13));  
					
					StartActivity.dbConn.insert("pflegeanamnese_atmung", null, insertAtmung);			
				}
				c0.close();  
			}
			c1.close();  
			// am Ende: Quellpatient vergessen
			StartActivity.dbConn.delete("pflegeanamnese_atmung","pat_id = ?", new String[] {Long.toString(patIdQuelle)});
			
			mRunnable.iFortschritt = (iAktuell-1) * 27 + 12;
			mCallbackHandler.post(mRunnable);

			// 13. pflegeanamnese_ausscheidung
			// analog, vergleiche 12 Werte
			c1=StartActivity.dbConn.query(true, "pflegeanamnese_ausscheidung", new String[] {
			        "_id","pat_id",
			        "ausscheidung", "ausscheidung_notiz", "urin", "urin_notiz", 
			        "stuhlgang" , "stuhlgang_notiz" , "stoma_bool",
			        "stoma_notiz", "katheter_bool", "katheter_notiz",
			        "kollektor_bool", "kollektor_notiz"},
			        "pat_id = ?",new String[] {Long.toString(patIdQuelle)}, null, null, null, null); 
			if(c1.moveToFirst()) {
				c0=StartActivity.dbConn.query(true, "pflegeanamnese_ausscheidung", new String[] {
				        "_id","pat_id",
				        "ausscheidung", "ausscheidung_notiz", "urin", "urin_notiz", 
				        "stuhlgang" , "stuhlgang_notiz" , "stoma_bool",
				        "stoma_notiz", "katheter_bool", "katheter_notiz",
				        "kollektor_bool", "kollektor_notiz"		        },
				        "pat_id = ?",new String[] {Long.toString(patIdZiel)}, null, null, null, null); 
				if(c0.moveToFirst()) {
					// gleichen Eintrag überspringen
					if(!(c1.getString(2).equals(c0.getString(2)) && c1.getString(3).equals(c0.getString(3)) &&
							c1.getString(4).equals(c0.getString(4)) && c1.getString(5).equals(c0.getString(5)) &&
							c1.getString(6).equals(c0.getString(6)) && c1.getString(7).equals(c0.getString(7)) &&
							c1.getString(8).equals(c0.getString(8)) && c1.getString(9).equals(c0.getString(9)) &&
							c1.getString(10).equals(c0.getString(10)) && c1.getString(11).equals(c0.getString(11)) &&
							c1.getString(12).equals(c0.getString(12)) && c1.getString(13).equals(c0.getString(13)))) {
						// und ansonsten aktualisieren
						ContentValues updateValuesAusscheidung = new ContentValues();    
						updateValuesAusscheidung.put("pat_id", Long.toString(patIdZiel));  
						
						if(c0.getInt(2) < c1.getInt(2))
							updateValuesAusscheidung.put("ausscheidung", c1.getString(2));
						else
							updateValuesAusscheidung.put("ausscheidung", c0.getString(2));
						if(!c1.getString(3).equals("")) {
							if(c0.getString(3).equals(""))
								updateValuesAusscheidung.put("ausscheidung_notiz", c1.getString(3));
							else
								updateValuesAusscheidung.put("ausscheidung_notiz", c0.getString(3)+"\n"+c1.getString(3));							
						}
						if(c0.getInt(4) < c1.getInt(4))
							updateValuesAusscheidung.put("urin", c1.getString(4));
						else
							updateValuesAusscheidung.put("urin", c0.getString(4));
						if(!c1.getString(5).equals("")) {
							if(c0.getString(5).equals(""))
								updateValuesAusscheidung.put("urin_notiz", c1.getString(5));
							else
								updateValuesAusscheidung.put("urin_notiz", c0.getString(5)+"\n"+c1.getString(5));							
						}
						if(c0.getInt(6) < c1.getInt(6))
							updateValuesAusscheidung.put("stuhlgang", c1.getString(6));
						else
							updateValuesAusscheidung.put("stuhlgang", c0.getString(6));
						if(!c1.getString(7).equals("")) {
							if(c0.getString(7).equals(""))
								updateValuesAusscheidung.put("stuhlgang_notiz", c1.getString(7));
							else
								updateValuesAusscheidung.put("stuhlgang_notiz", c0.getString(7)+"\n"+c1.getString(7));							
						}
						if(c0.getInt(8) < c1.getInt(8))
							updateValuesAusscheidung.put("stoma_bool", c1.getString(8));
						else
							updateValuesAusscheidung.put("stoma_bool", c0.getString(8));
						if(!c1.getString(9).equals("")) {
							if(c0.getString(9).equals(""))
								updateValuesAusscheidung.put("stoma_notiz", c1.getString(9));
							else
								updateValuesAusscheidung.put("stoma_notiz", c0.getString(9)+"\n"+c1.getString(9));							
						}
						if(c0.getInt(10) < c1.getInt(10))
							updateValuesAusscheidung.put("katheter_bool", c1.getString(10));
						else
							updateValuesAusscheidung.put("katheter_bool", c0.getString(10));
						if(!c1.getString(11).equals("")) {
							if(c0.getString(11).equals(""))
								updateValuesAusscheidung.put("katheter_notiz", c1.getString(11));
							else
								updateValuesAusscheidung.put("katheter_notiz", c0.getString(11)+"\n"+c1.getString(11));							
						}
						if(c0.getInt(12) < c1.getInt(12))
							updateValuesAusscheidung.put("kollektor_bool", c1.getString(12));
						else
							updateValuesAusscheidung.put("kollektor_bool", c0.getString(12));
						if(!c1.getString(13).equals("")) {
							if(c0.getString(13).equals(""))
								updateValuesAusscheidung.put("kollektor_notiz", c1.getString(13));
							else
								updateValuesAusscheidung.put("kollektor_notiz", c0.getString(13)+"\n"+c1.getString(13));							
						}

						
						StartActivity.dbConn.update("pflegeanamnese_ausscheidung", updateValuesAusscheidung, "pat_id = ?", new String[] {Long.toString(patIdZiel)});
					}
				}
				// kein Eintrag beim Zielpatienten: übernehmen
				else {
					ContentValues insertAusscheidung = new ContentValues();    
					insertAusscheidung.put("pat_id", Long.toString(patIdZiel));  
					insertAusscheidung.put("ausscheidung", c1.getString(2));  
					insertAusscheidung.put("ausscheidung_notiz", c1.getString(3));  
					insertAusscheidung.put("urin", c1.getString(4));  
					insertAusscheidung.put("urin_notiz", c1.getString(5));  
					insertAusscheidung.put("stuhlgang", c1.getString(6));  
					insertAusscheidung.put("stuhlgang_notiz", c1.getString(7));  
					insertAusscheidung.put("stoma_bool", c1.getString(8));  
					insertAusscheidung.put("stoma_notiz", c1.getString(9));  
					insertAusscheidung.put("katheter_bool", c1.getString(10));  
					insertAusscheidung.put("katheter_notiz", c1.getString(11));  
					insertAusscheidung.put("kollektor_bool", c1.getString(12));  
					insertAusscheidung.put("kollektor_notiz", c1.getString(13));  
					
					StartActivity.dbConn.insert("pflegeanamnese_ausscheidung", null, insertAusscheidung); 					
				}
				c0.close();  
			}
			c1.close();  
			// am Ende: Quellpatient vergessen
			StartActivity.dbConn.delete("pflegeanamnese_ausscheidung","pat_id = ?", new String[] {Long.toString(patIdQuelle)});
			
			mRunnable.iFortschritt = (iAktuell-1) * 27 + 13;
			mCallbackHandler.post(mRunnable);

			// 14. pflegeanamnese_kommunikation
			// analog, vergleiche 5 Werte
			c1=StartActivity.dbConn.query(true, "pflegeanamnese_kommunikation", new String[] {
			        "_id","pat_id",
			        "sehen_notiz", "hoeren_notiz", "sprechen_notiz", "sprachen_notiz", 
			        "brille_bool"},
			        "pat_id = ?",new String[] {Long.toString(patIdQuelle)}, null, null, null, null); 
			if(c1.moveToFirst()) {
				c0=StartActivity.dbConn.query(true, "pflegeanamnese_kommunikation", new String[] {
				        "_id","pat_id",
				        "sehen_notiz", "hoeren_notiz", "sprechen_notiz", "sprachen_notiz", 
				        "brille_bool"		        },
				        "pat_id = ?",new String[] {Long.toString(patIdZiel)}, null, null, null, null); 
				if(c0.moveToFirst()) {
					// gleichen Eintrag überspringen
					if(!(c1.getString(2).equals(c0.getString(2)) && c1.getString(3).equals(c0.getString(3)) &&
							c1.getString(4).equals(c0.getString(4)) && c1.getString(5).equals(c0.getString(5)) &&
							c1.getString(6).equals(c0.getString(6)))) {
						// und ansonsten aktualisieren
						ContentValues updateValuesKommunikation = new ContentValues();    
						updateValuesKommunikation.put("pat_id", Long.toString(patIdZiel));  
						
						// kommunikation holds only notes and one flag. Every note follows the
						// append rule, and brille_bool follows the larger-value rule.
						if(!c1.getString(2).equals("")) {
							if(c0.getString(2).equals(""))
								updateValuesKommunikation.put("sehen_notiz", c1.getString(2));
							else
								updateValuesKommunikation.put("sehen_notiz", c0.getString(2)+"\n"+c1.getString(2));							
						}
						if(!c1.getString(3).equals("")) {
							if(c0.getString(3).equals(""))
								updateValuesKommunikation.put("hoeren_notiz", c1.getString(3));
							else
								updateValuesKommunikation.put("hoeren_notiz", c0.getString(3)+"\n"+c1.getString(3));							
						}
						if(!c1.getString(4).equals("")) {
							if(c0.getString(4).equals(""))
								updateValuesKommunikation.put("sprechen_notiz", c1.getString(4));
							else
								updateValuesKommunikation.put("sprechen_notiz", c0.getString(4)+"\n"+c1.getString(4));							
						}
						if(!c1.getString(5).equals("")) {
							if(c0.getString(5).equals(""))
								updateValuesKommunikation.put("sprachen_notiz", c1.getString(5));
							else
								updateValuesKommunikation.put("sprachen_notiz", c0.getString(5)+"\n"+c1.getString(5));							
						}
						if(c0.getInt(6) < c1.getInt(6))
							updateValuesKommunikation.put("brille_bool", c1.getString(6));
						else
							updateValuesKommunikation.put("brille_bool", c0.getString(6));	
						
						StartActivity.dbConn.update("pflegeanamnese_kommunikation", updateValuesKommunikation, "pat_id = ?", new String[] {Long.toString(patIdZiel)});
					}
				}
				// kein Eintrag beim Zielpatienten: übernehmen
				else {
					ContentValues insertKommunikation = new ContentValues();    
					insertKommunikation.put("pat_id", Long.toString(patIdZiel));  
					insertKommunikation.put("sehen_notiz", c1.getString(2));  
					insertKommunikation.put("hoeren_notiz", c1.getString(3));  
					insertKommunikation.put("sprechen_notiz", c1.getString(4));  
					insertKommunikation.put("sprachen_notiz", c1.getString(5));  
					insertKommunikation.put("brille_bool", c1.getString(6));  
					
					StartActivity.dbConn.insert("pflegeanamnese_kommunikation", null, insertKommunikation);		
				}
				c0.close();  
			}
			c1.close();  
			// am Ende: Quellpatient vergessen
			StartActivity.dbConn.delete("pflegeanamnese_kommunikation","pat_id = ?", new String[] {Long.toString(patIdQuelle)});
			
			mRunnable.iFortschritt = (iAktuell-1) * 27 + 14;
			mCallbackHandler.post(mRunnable);

			// 15. pflegeanamnese_sinn
			// analog, vergleiche 7 Werte
			c1=StartActivity.dbConn.query(true, "pflegeanamnese_sinn", new String[] {
			        "_id","pat_id",
			        "religion_notiz", "lebensplanung_notiz", "hobbies_notiz", "motivation_notiz", 
			        "probleme_notiz", "suizidalitaet_bool", "suizidalitaet_notiz"},
			        "pat_id = ?",new String[] {Long.toString(patIdQuelle)}, null, null, null, null); 
			if(c1.moveToFirst()) {
				c0=StartActivity.dbConn.query(true, "pflegeanamnese_sinn", new String[] {
				        "_id","pat_id",
				        "religion_notiz", "lebensplanung_notiz", "hobbies_notiz", "motivation_notiz", 
				        "probleme_notiz", "suizidalitaet_bool", "suizidalitaet_notiz"		        },
				        "pat_id = ?",new String[] {Long.toString(patIdZiel)}, null, null, null, null); 
				if(c0.moveToFirst()) {
					// gleichen Eintrag überspringen
					if(!(c1.getString(2).equals(c0.getString(2)) && c1.getString(3).equals(c0.getString(3)) &&
							c1.getString(4).equals(c0.getString(4)) && c1.getString(5).equals(c0.getString(5)) &&
							c1.getString(6).equals(c0.getString(6)) && c1.getString(7).equals(c0.getString(7)) &&
							c1.getString(8).equals(c0.getString(8)))) {
						// und ansonsten aktualisieren
						ContentValues updateValuesSinn = new ContentValues();    
						updateValuesSinn.put("pat_id", Long.toString(patIdZiel));  
						
						if(!c1.getString(2).equals("")) {
							if(c0.getString(2).equals(""))
								updateValuesSinn.put("religion_notiz", c1.getString(2));
							else
								updateValuesSinn.put("religion_notiz", c0.getString(2)+"\n"+c1.getString(2));							
						}
						if(!c1.getString(3).equals("")) {
							if(c0.getString(3).equals(""))
								updateValuesSinn.put("lebensplanung_notiz", c1.getString(3));
							else
								updateValuesSinn.put("lebensplanung_notiz", c0.getString(3)+"\n"+c1.getString(3));							
						}
						if(!c1.getString(4).equals("")) {
							if(c0.getString(4).equals(""))
								updateValuesSinn.put("hobbies_notiz", c1.getString(4));
							else
								updateValuesSinn.put("hobbies_notiz", c0.getString(4)+"\n"+c1.getString(4));							
						}
						if(!c1.getString(5).equals("")) {
							if(c0.getString(5).equals(""))
								updateValuesSinn.put("motivation_notiz", c1.getString(5));
							else
								updateValuesSinn.put("motivation_notiz", c0.getString(5)+"\n"+c1.getString(5));							
						}
						if(!c1.getString(6).equals("")) {
							if(c0.getString(6).equals(""))
								updateValuesSinn.put("probleme_notiz", c1.getString(6));
							else
								updateValuesSinn.put("probleme_notiz", c0.getString(6)+"\n"+c1.getString(6));							
						}
						// suizidalitaet_bool takes the larger value, so a flag set for either
						// patient stays set on the merged patient.
						if(c0.getInt(7) < c1.getInt(7))
							updateValuesSinn.put("suizidalitaet_bool", c1.getString(7));
						else
							updateValuesSinn.put("suizidalitaet_bool", c0.getString(7));	
						if(!c1.getString(8).equals("")) {
							if(c0.getString(8).equals(""))
								updateValuesSinn.put("suizidalitaet_notiz", c1.getString(8));
							else
								updateValuesSinn.put("suizidalitaet_notiz", c0.getString(8)+"\n"+c1.getString(8));							
						}
						
						StartActivity.dbConn.update("pflegeanamnese_sinn", updateValuesSinn, "pat_id = ?", new String[] {Long.toString(patIdZiel)});
					}
				}
				// kein Eintrag beim Zielpatienten: übernehmen
				else {
					ContentValues insertSinn = new ContentValues();    
					insertSinn.put("pat_id", Long.toString(patIdZiel));  
					insertSinn.put("religion_notiz", c1.getString(2));  
					insertSinn.put("lebensplanung_notiz", c1.getString(3));  
					insertSinn.put("hobbies_notiz", c1.getString(4));  
					insertSinn.put("motivation_notiz", c1.getString(5));  
					insertSinn.put("probleme_notiz", c1.getString(6));  
					insertSinn.put("suizidalitaet_bool", c1.getString(7));  
					insertSinn.put("suizidalitaet_notiz", c1.getString(8));  
					
					StartActivity.dbConn.insert("pflegeanamnese_sinn", null, insertSinn);		
				}
				c0.close();  
			}
			c1.close();  
			// am Ende: Quellpatient vergessen
			StartActivity.dbConn.delete("pflegeanamnese_sinn","pat_id = ?", new String[] {Long.toString(patIdQuelle)});
			
			mRunnable.iFortschritt = (iAktuell-1) * 27 + 15;
			mCallbackHandler.post(mRunnable);

			// 16. pflegeanamnese_schlaf
			// analog, vergleiche 7 Werte
			c1=StartActivity.dbConn.query(true, "pflegeanamnese_schlaf", new String[] {
			        "_id","pat_id",
			        "stoerung_bool", "stoerung_notiz", "hilfen_notiz", "apnoe_bool", 
			        "apnoe_notiz" , "schnarchen_bool" , "gewohnheiten_notiz"},
			        "pat_id = ?",new String[] {Long.toString(patIdQuelle)}, null, null, null, null); 
			if(c1.moveToFirst()) {
				c0=StartActivity.dbConn.query(true, "pflegeanamnese_schlaf", new String[] {
				        "_id","pat_id",
				        "stoerung_bool", "stoerung_notiz", "hilfen_notiz", "apnoe_bool", 
				        "apnoe_notiz" , "schnarchen_bool" , "gewohnheiten_notiz"		        },
				        "pat_id = ?",new String[] {Long.toString(patIdZiel)}, null, null, null, null); 
				if(c0.moveToFirst()) {
					// gleichen Eintrag überspringen
					if(!(c1.getString(2).equals(c0.getString(2)) && c1.getString(3).equals(c0.getString(3)) &&
							c1.getString(4).equals(c0.getString(4)) && c1.getString(5).equals(c0.getString(5)) &&
							c1.getString(6).equals(c0.getString(6)) && c1.getString(7).equals(c0.getString(7)) &&
							c1.getString(8).equals(c0.getString(8)))) {
						// und ansonsten aktualisieren
						ContentValues updateValuesSchlaf = new ContentValues();    
						updateValuesSchlaf.put("pat_id", Long.toString(patIdZiel));  
						
						if(c0.getInt(2) < c1.getInt(2))
							updateValuesSchlaf.put("stoerung_bool", c1.getString(2));
						else
							updateValuesSchlaf.put("stoerung_bool", c0.getString(2));
						if(!c1.getString(3).equals("")) {
							if(c0.getString(3).equals(""))
								updateValuesSchlaf.put("stoerung_notiz", c1.getString(3));
							else
								updateValuesSchlaf.put("stoerung_notiz", c0.getString(3)+"\n"+c1.getString(3));							
						}
						if(!c1.getString(4).equals("")) {
							if(c0.getString(4).equals(""))
								updateValuesSchlaf.put("hilfen_notiz", c1.getString(4));
							else
								updateValuesSchlaf.put("hilfen_notiz", c0.getString(4)+"\n"+c1.getString(4));							
						}
						if(c0.getInt(5) < c1.getInt(5))
							updateValuesSchlaf.put("apnoe_bool", c1.getString(5));
						else
							updateValuesSchlaf.put("apnoe_bool", c0.getString(5));
						if(!c1.getString(6).equals("")) {
							if(c0.getString(6).equals(""))
								updateValuesSchlaf.put("apnoe_notiz", c1.getString(6));
							else
								updateValuesSchlaf.put("apnoe_notiz", c0.getString(6)+"\n"+c1.getString(6));							
						}
						if(c0.getInt(7) < c1.getInt(7))
							updateValuesSchlaf.put("schnarchen_bool", c1.getString(7));
						else
							updateValuesSchlaf.put("schnarchen_bool", c0.getString(7));						
						if(!c1.getString(8).equals("")) {
							if(c0.getString(8).equals(""))
								updateValuesSchlaf.put("gewohnheiten_notiz", c1.getString(8));
							else
								updateValuesSchlaf.put("gewohnheiten_notiz", c0.getString(8)+"\n"+c1.getString(8));							
						}
							
						StartActivity.dbConn.update("pflegeanamnese_schlaf", updateValuesSchlaf, "pat_id = ?", new String[] {Long.toString(patIdZiel)});
					}
				}
				// kein Eintrag beim Zielpatienten: übernehmen
				else {
					ContentValues insertSchlaf = new ContentValues();    
					insertSchlaf.put("pat_id", Long.toString(patIdZiel));  
					insertSchlaf.put("stoerung_bool", c1.getString(2));  
					insertSchlaf.put("stoerung_notiz", c1.getString(3));  
					insertSchlaf.put("hilfen_notiz", c1.getString(4));  
					insertSchlaf.put("apnoe_bool", c1.getString(5));  
					insertSchlaf.put("apnoe_notiz", c1.getString(6));  
					insertSchlaf.put("schnarchen_bool", c1.getString(7));  
					insertSchlaf.put("gewohnheiten_notiz", c1.getString(8));  
					
					StartActivity.dbConn.insert("pflegeanamnese_schlaf", null, insertSchlaf);		
				}
				c0.close();  
			}
			c1.close();  
			// am Ende: Quellpatient vergessen
			StartActivity.dbConn.delete("pflegeanamnese_schlaf","pat_id = ?", new String[] {Long.toString(patIdQuelle)});
			
			mRunnable.iFortschritt = (iAktuell-1) * 27 + 16;
			mCallbackHandler.post(mRunnable);

			// 17. pflegeanamnese_zugaenge
			// analog, vergleiche 10 Werte
			c1=StartActivity.dbConn.query(true, "pflegeanamnese_zugaenge", new String[] {
			        "_id","pat_id",
			        "vvk_bool", "vvk_notiz", "zvk_bool", "zvk_notiz", 
			        "pk_bool" , "pk_notiz" , "dk_bool",
			        "dk_notiz", "shunt_bool", "shunt_notiz"},
			        "pat_id = ?",new String[] {Long.toString(patIdQuelle)}, null, null, null, null); 
			if(c1.moveToFirst()) {
				c0=StartActivity.dbConn.query(true, "pflegeanamnese_zugaenge", new String[] {
				        "_id","pat_id",
				        "vvk_bool", "vvk_notiz", "zvk_bool", "zvk_notiz", 
				        "pk_bool" , "pk_notiz" , "dk_bool",
				        "dk_notiz", "shunt_bool", "shunt_notiz"		        },
				        "pat_id = ?",new String[] {Long.toString(patIdZiel)}, null, null, null, null); 
				if(c0.moveToFirst()) {
					// gleichen Eintrag überspringen
					if(!(c1.getString(2).equals(c0.getString(2)) && c1.getString(3).equals(c0.getString(3)) &&
							c1.getString(4).equals(c0.getString(4)) && c1.getString(5).equals(c0.getString(5)) &&
							c1.getString(6).equals(c0.getString(6)) && c1.getString(7).equals(c0.getString(7)) &&
							c1.getString(8).equals(c0.getString(8)) && c1.getString(9).equals(c0.getString(9)) &&
							c1.getString(10).equals(c0.getString(10)) && c1.getString(11).equals(c0.getString(11)))) {
						// und ansonsten aktualisieren
						ContentValues updateValuesZugaenge = new ContentValues();    
						updateValuesZugaenge.put("pat_id", Long.toString(patIdZiel));  
						
						if(c0.getInt(2) < c1.getInt(2))
							updateValuesZugaenge.put("vvk_bool", c1.getString(2));
						else
							updateValuesZugaenge.put("vvk_bool", c0.getString(2));
						if(!c1.getString(3).equals("")) {
							if(c0.getString(3).equals(""))
								updateValuesZugaenge.put("vvk_notiz", c1.getString(3));
							else
								updateValuesZugaenge.put("vvk_notiz", c0.getString(3)+"\n"+c1.getString(3));							
						}
						if(c0.getInt(4) < c1.getInt(4))
							updateValuesZugaenge.put("zvk_bool", c1.getString(4));
						else
							updateValuesZugaenge.put("zvk_bool", c0.getString(4));
						if(!c1.getString(5).equals("")) {
							if(c0.getString(5).equals(""))
								updateValuesZugaenge.put("zvk_notiz", c1.getString(5));
							else
								updateValuesZugaenge.put("zvk_notiz", c0.getString(5)+"\n"+c1.getString(5));							
						}
						if(c0.getInt(6) < c1.getInt(6))
							updateValuesZugaenge.put("pk_bool", c1.getString(6));
						else
							updateValuesZugaenge.put("pk_bool", c0.getString(6));
						if(!c1.getString(7).equals("")) {
							if(c0.getString(7).equals(""))
								updateValuesZugaenge.put("pk_notiz", c1.getString(7));
							else
								updateValuesZugaenge.put("pk_notiz", c0.getString(7)+"\n"+c1.getString(7));							
						}
						if(c0.getInt(8) < c1.getInt(8))
							updateValuesZugaenge.put("dk_bool", c1.getString(8));
						else
							updateValuesZugaenge.put("dk_bool", c0.getString(8));
						if(!c1.getString(9).equals("")) {
							if(c0.getString(9).equals(""))
								updateValuesZugaenge.put("dk_notiz", c1.getString(9));
							else
								updateValuesZugaenge.put("dk_notiz", c0.getString(9)+"\n"+c1.getString(9));							
						}
						if(c0.getInt(10) < c1.getInt(10))
							updateValuesZugaenge.put("shunt_bool", c1.getString(10));
						else
							updateValuesZugaenge.put("shunt_bool", c0.getString(10));
						if(!c1.getString(11).equals("")) {
							if(c0.getString(11).equals(""))
								updateValuesZugaenge.put("shunt_notiz", c1.getString(11));
							else
								updateValuesZugaenge.put("shunt_notiz", c0.getString(11)+"\n"+c1.getString(11));							
						}
							
						StartActivity.dbConn.update("pflegeanamnese_zugaenge", updateValuesZugaenge, "pat_id = ?", new String[] {Long.toString(patIdZiel)});
					}
				}
				// kein Eintrag beim Zielpatienten: übernehmen
				else {
					ContentValues insertZugaenge = new ContentValues();    
					insertZugaenge.put("pat_id", Long.toString(patIdZiel));  
					insertZugaenge.put("vvk_bool", c1.getString(2));  
					insertZugaenge.put("vvk_notiz", c1.getString(3));  
					insertZugaenge.put("zvk_bool", c1.getString(4));  
					insertZugaenge.put("zvk_notiz", c1.getString(5));  
					insertZugaenge.put("pk_bool", c1.getString(6));  
					insertZugaenge.put("pk_notiz", c1.getString(7));  
					insertZugaenge.put("dk_bool", c1.getString(8));  
					insertZugaenge.put("dk_notiz", c1.getString(9));  
					insertZugaenge.put("shunt_bool", c1.getString(10));  
					insertZugaenge.put("shunt_notiz", c1.getString(11));  
					
					StartActivity.dbConn.insert("pflegeanamnese_zugaenge", null, insertZugaenge);		
				}
				c0.close();  
			}
			c1.close();  
			// am Ende: Quellpatient vergessen
			StartActivity.dbConn.delete("pflegeanamnese_zugaenge","pat_id = ?", new String[] {Long.toString(patIdQuelle)});
			
			mRunnable.iFortschritt = (iAktuell-1) * 27 + 17;
			mCallbackHandler.post(mRunnable);

			// 18. befunde
			// analog, vergleiche 8 Felder, Quelleintrag wird danach gelöscht
			c1=StartActivity.dbConn.query(true, "befunde", new String[] {
			        "_id","pat_id",
			        "typ_id1", "typ_id2", "data1", "data2", "data3", 
			        "data4" , "data5" , "text1", "text2", "text3", 
			        "text4", "text5"},
			        "pat_id = ?",new String[] {Long.toString(patIdQuelle)}, null, null, null, null); 
			// Befunde rows are merged as a list. A source row is copied to the target unless a
			// target row matches it on typ_id1, typ_id2, data1 to data5 and text1. Unlike the
			// earlier list tables, the source row is deleted by its _id inside the loop, whether
			// or not it was copied.
			if(c1.moveToFirst()) {
				do {
					boolean bUebernehmen = true;
					// The target query runs again for every source row. A source row copied
					// earlier in this loop is then found as a duplicate, so repeated identical
					// source rows produce one target row.
					c0=StartActivity.dbConn.query(true, "befunde", new String[] {
					        "_id","pat_id",
					        "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"},
					        "pat_id = ?",new String[] {Long.toString(patIdZiel)}, null, null, null, null); 
					if(c0.moveToFirst()) {					
						do {
							// typ_id1, typ_id2 and data1 to data5 are compared through getInt, so
							// they are compared as integers; only text1 is compared as a string.
							// text2 to text5 play no part in the duplicate check.
							if(c0.getInt(2) == c1.getInt(2) && c0.getInt(3) == c1.getInt(3) &&
									c0.getInt(4) == c1.getInt(4) && c0.getInt(5) == c1.getInt(5) &&
									c0.getInt(6) == c1.getInt(6) && c0.getInt(7) == c1.getInt(7) &&
									c0.getInt(8) == c1.getInt(8) && c0.getString(9).equals(c1.getString(9)))
								bUebernehmen = false;
						} while(c0.moveToNext());
					}
					c0.close();  
					if(bUebernehmen) {
						// Insert-Eintrag, sonst continue
						ContentValues insertOneBefunde = new ContentValues();    
						// Only the columns up to text1 are copied. text2 to text5 of the source
						// row are not written to the new target row and go away with the source
						// row's delete below.
						insertOneBefunde.put("pat_id", Long.toString(patIdZiel));  
						insertOneBefunde.put("typ_id1", c1.getString(2));  
						insertOneBefunde.put("typ_id2", c1.getString(3));  
						insertOneBefunde.put("data1", c1.getString(4));  
						insertOneBefunde.put("data2", c1.getString(5));  
						insertOneBefunde.put("data3", c1.getString(6));  
						insertOneBefunde.put("data4", c1.getString(7));  
						insertOneBefunde.put("data5", c1.getString(8));  
						insertOneBefunde.put("text1", c1.getString(9));  

						StartActivity.dbConn.insert("befunde", null, insertOneBefunde);    	
					}
					// The delete runs on every iteration, after the optional insert. Skipped
					// duplicates are removed too, which is why no pat_id-wide delete follows this
					// block.
					StartActivity.dbConn.delete("befunde", "_id = ?", new String[] {Long.toString(c1.getLong(0))}); 
				} while(c1.moveToNext());
			}
			c1.close();  
			
			mRunnable.iFortschritt = (iAktuell-1) * 27 + 18;
			mCallbackHandler.post(mRunnable);

			// 19. befunde_endoskopie, siehe 18.
			c1=StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] {
			        "_id","pat_id",
			        "typ_id1", "typ_id2", "data1", "data2", "data3", 
			        "data4" , "data5" , "text1", "text2", "text3", 
			        "text4", "text5"},
			        "pat_id = ?",new String[] {Long.toString(patIdQuelle)}, null, null, null, null); 
			if(c1.moveToFirst()) {
				do {
					boolean bUebernehmen = true;
					c0=StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] {
					        "_id","pat_id",
					        "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"},
					        "pat_id = ?",new String[] {Long.toString(patIdZiel)}, null, null, null, null); 
					if(c0.moveToFirst()) {					
						do {
							if(c0.getInt(2) == c1.getInt(2) && c0.getInt(3) == c1.getInt(3) &&
									c0.getInt(4) == c1.getInt(4) && c0.getInt(5) == c1.getInt(5) &&
									c0.getInt(6) == c1.getInt(6) && c0.getInt(7) == c1.getInt(7) &&
									c0.getInt(8) == c1.getInt(8) && c0.getString(9).equals(c1.getString(9)))
								bUebernehmen = false;
						} while(c0.moveToNext());
					}
					c0.close();  
					if(bUebernehmen) {
						// Insert-Eintrag, sonst continue
						ContentValues insertOneBefunde = new ContentValues();    
						insertOneBefunde.put("pat_id", Long.toString(patIdZiel));  
						insertOneBefunde.put("typ_id1", c1.getString(2));  
						insertOneBefunde.put("typ_id2", c1.getString(3));  
						insertOneBefunde.put("data1", c1.getString(4));  
						insertOneBefunde.put("data2", c1.getString(5));  
						insertOneBefunde.put("data3", c1.getString(6));  
						insertOneBefunde.put("data4", c1.getString(7));  
						insertOneBefunde.put("data5", c1.getString(8));  
						insertOneBefunde.put("text1", c1.getString(9));  

						StartActivity.dbConn.insert("befunde_endoskopie", null, insertOneBefunde);    	
					}
					StartActivity.dbConn.delete("befunde_endoskopie", "_id = ?", new String[] {Long.toString(c1.getLong(0))}); 
				} while(c1.moveToNext());
			}
			c1.close();  
		
			mRunnable.iFortschritt = (iAktuell-1) * 27 + 19;
			mCallbackHandler.post(mRunnable);
			
			// 20. befunde_radiologie, siehe 18.
			c1=StartActivity.dbConn.query(true, "befunde_radiologie", new String[] {
			        "_id","pat_id",
			        "typ_id1", "typ_id2", "data1", "data2", "data3", 
			        "data4" , "data5" , "text1", "text2", "text3", 
			        "text4", "text5"},
			        "pat_id = ?",new String[] {Long.toString(patIdQuelle)}, null, null, null, null); 
			if(c1.moveToFirst()) {
				do {
					boolean bUebernehmen = true;
					c0=StartActivity.dbConn.query(true, "befunde_radiologie", new String[] {
					        "_id","pat_id",
					        "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"},
					        "pat_id = ?",new String[] {Long.toString(patIdZiel)}, null, null, null, null); 
					if(c0.moveToFirst()) {					
						do {
							if(c0.getInt(2) == c1.getInt(2) && c0.getInt(3) == c1.getInt(3) &&
									c0.getInt(4) == c1.getInt(4) && c0.getInt(5) == c1.getInt(5) &&
									c0.getInt(6) == c1.getInt(6) && c0.getInt(7) == c1.getInt(7) &&
									c0.getInt(8) == c1.getInt(8) && c0.getString(9).equals(c1.getString(9)))
								bUebernehmen = false;
						} while(c0.moveToNext());
					}
					c0.close();  
					if(bUebernehmen) {
						/* Insert-Eintrag, sonst continue */
						ContentValues insertOneBefunde = new ContentValues();    
						insertOneBefunde.put("pat_id", Long.toString(patIdZiel));  
						insertOneBefunde.put("typ_id1", c1.getString(2));  
						insertOneBefunde.put("typ_id2", c1.getString(3));  
						insertOneBefunde.put("data1", c1.getString(4));  
						insertOneBefunde.put("data2", c1.getString(5));  
						insertOneBefunde.put("data3", c1.getString(6));  
						insertOneBefunde.put("data4", c1.getString(7));  
						insertOneBefunde.put("data5", c1.getString(8));  
						insertOneBefunde.put("text1", c1.getString(9));  

						StartActivity.dbConn.insert("befunde_radiologie", null, insertOneBefunde);    	
					}
					StartActivity.dbConn.delete("befunde_radiologie", "_id = ?", new String[] {Long.toString(c1.getLong(0))}); 
				} while(c1.moveToNext());
			}
			c1.close();  
			
			mRunnable.iFortschritt = (iAktuell-1) * 27 + 20;
			mCallbackHandler.post(mRunnable);
			
			// 21. befunde_nuklearmedizin, siehe 18.
			c1=StartActivity.dbConn.query(true, "befunde_nuklearmedizin", new String[] {
			        "_id","pat_id",
			        "typ_id1", "typ_id2", "data1", "data2", "data3", 
			        "data4" , "data5" , "text1", "text2", "text3", 
			        "text4", "text5"},
			        "pat_id = ?",new String[] {Long.toString(patIdQuelle)}, null, null, null, null); 
			if(c1.moveToFirst()) {
				do {
					boolean bUebernehmen = true;
					c0=StartActivity.dbConn.query(true, "befunde_nuklearmedizin", new String[] {
					        "_id","pat_id",
					        "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"},
					        "pat_id = ?",new String[] {Long.toString(patIdZiel)}, null, null, null, null); 
					if(c0.moveToFirst()) {					
						do {
							if(c0.getInt(2) == c1.getInt(2) && c0.getInt(3) == c1.getInt(3) &&
									c0.getInt(4) == c1.getInt(4) && c0.getInt(5) == c1.getInt(5) &&
									c0.getInt(6) == c1.getInt(6) && c0.getInt(7) == c1.getInt(7) &&
									c0.getInt(8) == c1.getInt(8) && c0.getString(9).equals(c1.getString(9)))
								bUebernehmen = false;
						} while(c0.moveToNext());
					}
					c0.close();  
					if(bUebernehmen) {
						// Insert-Eintrag, sonst continue
						ContentValues insertOneBefunde = new ContentValues();    
						insertOneBefunde.put("pat_id", Long.toString(patIdZiel));  
						insertOneBefunde.put("typ_id1", c1.getString(2));  
						insertOneBefunde.put("typ_id2", c1.getString(3));  
						insertOneBefunde.put("data1", c1.getString(4));  
						insertOneBefunde.put("data2", c1.getString(5));  
						insertOneBefunde.put("data3", c1.getString(6));  
						insertOneBefunde.put("data4", c1.getString(7));  
						insertOneBefunde.put("data5", c1.getString(8));  
						insertOneBefunde.put("text1", c1.getString(9));  

						StartActivity.dbConn.insert("befunde_nuklearmedizin", null, insertOneBefunde);    	
					}
					StartActivity.dbConn.delete("befunde_nuklearmedizin", "_id = ?", new String[] {Long.toString(c1.getLong(0))}); 
				} while(c1.moveToNext());
			}
			c1.close();  
			
			mRunnable.iFortschritt = (iAktuell-1) * 27 + 21;
			mCallbackHandler.post(mRunnable);
			
			// 22. befunde_konsile, siehe 18.
			c1=StartActivity.dbConn.query(true, "befunde_konsile", new String[] {
			        "_id","pat_id",
			        "typ_id1", "typ_id2", "data1", "data2", "data3", 
			        "data4" , "data5" , "text1", "text2", "text3", 
			        "text4", "text5"},
			        "pat_id = ?",new String[] {Long.toString(patIdQuelle)}, null, null, null, null); 
			if(c1.moveToFirst()) {
				do {
					boolean bUebernehmen = true;
					c0=StartActivity.dbConn.query(true, "befunde_konsile", new String[] {
					        "_id","pat_id",
					        "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"},
					        "pat_id = ?",new String[] {Long.toString(patIdZiel)}, null, null, null, null); 
					if(c0.moveToFirst()) {					
						do {
							if(c0.getInt(2) == c1.getInt(2) && c0.getInt(3) == c1.getInt(3) &&
									c0.getInt(4) == c1.getInt(4) && c0.getInt(5) == c1.getInt(5) &&
									c0.getInt(6) == c1.getInt(6) && c0.getInt(7) == c1.getInt(7) &&
									c0.getInt(8) == c1.getInt(8) && c0.getString(9).equals(c1.getString(9)))
								bUebernehmen = false;
						} while(c0.moveToNext());
					}
					c0.close();  
					if(bUebernehmen) {
						// Insert-Eintrag, sonst continue
						ContentValues insertOneBefunde = new ContentValues();    
						insertOneBefunde.put("pat_id", Long.toString(patIdZiel));  
						insertOneBefunde.put("typ_id1", c1.getString(2));  
						insertOneBefunde.put("typ_id2", c1.getString(3));  
						insertOneBefunde.put("data1", c1.getString(4));  
						insertOneBefunde.put("data2", c1.getString(5));  
						insertOneBefunde.put("data3", c1.getString(6));  
						insertOneBefunde.put("data4", c1.getString(7));  
						insertOneBefunde.put("data5", c1.getString(8));  
						insertOneBefunde.put("text1", c1.getString(9));  

						StartActivity.dbConn.insert("befunde_konsile", null, insertOneBefunde);    	
					}
					StartActivity.dbConn.delete("befunde_konsile", "_id = ?", new String[] {Long.toString(c1.getLong(0))}); 
				} while(c1.moveToNext());
			}
			c1.close();  
			
			mRunnable.iFortschritt = (iAktuell-1) * 27 + 22;
			mCallbackHandler.post(mRunnable);
			
			// 23. befunde_sonstiges, siehe 18.
			c1=StartActivity.dbConn.query(true, "befunde_sonstiges", new String[] {
			        "_id","pat_id",
			        "typ_id1", "typ_id2", "data1", "data2", "data3", 
			        "data4" , "data5" , "text1", "text2", "text3", 
			        "text4", "text5"},
			        "pat_id = ?",new String[] {Long.toString(patIdQuelle)}, null, null, null, null); 
			if(c1.moveToFirst()) {
				do {
					boolean bUebernehmen = true;
					c0=StartActivity.dbConn.query(true, "befunde_sonstiges", new String[] {
					        "_id","pat_id",
					        "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"},
					        "pat_id = ?",new String[] {Long.toString(patIdZiel)}, null, null, null, null); 
					if(c0.moveToFirst()) {					
						do {
							if(c0.getInt(2) == c1.getInt(2) && c0.getInt(3) == c1.getInt(3) &&
									c0.getInt(4) == c1.getInt(4) && c0.getInt(5) == c1.getInt(5) &&
									c0.getInt(6) == c1.getInt(6) && c0.getInt(7) == c1.getInt(7) &&
									c0.getInt(8) == c1.getInt(8) && c0.getString(9).equals(c1.getString(9)))
								bUebernehmen = false;
						} while(c0.moveToNext());
					}
					c0.close();  
					if(bUebernehmen) {
						// Insert-Eintrag, sonst continue
						ContentValues insertOneBefunde = new ContentValues();    
						insertOneBefunde.put("pat_id", Long.toString(patIdZiel));  
						insertOneBefunde.put("typ_id1", c1.getString(2));  
						insertOneBefunde.put("typ_id2", c1.getString(3));  
						insertOneBefunde.put("data1", c1.getString(4));  
						insertOneBefunde.put("data2", c1.getString(5));  
						insertOneBefunde.put("data3", c1.getString(6));  
						insertOneBefunde.put("data4", c1.getString(7));  
						insertOneBefunde.put("data5", c1.getString(8));  
						insertOneBefunde.put("text1", c1.getString(9));  

						StartActivity.dbConn.insert("befunde_sonstiges", null, insertOneBefunde);    	
					}
					StartActivity.dbConn.delete("befunde_sonstiges", "_id = ?", new String[] {Long.toString(c1.getLong(0))}); 
				} while(c1.moveToNext());
			}
			c1.close();  
			
			mRunnable.iFortschritt = (iAktuell-1) * 27 + 23;
			mCallbackHandler.post(mRunnable);
			
			// 24. befunde_labor, siehe 18.
			c1=StartActivity.dbConn.query(true, "befunde_labor", new String[] {
			        "_id","pat_id",
			        "typ_id1", "typ_id2", "data1", "data2", "data3", 
			        "data4" , "data5" , "text1", "text2", "text3", 
			        "text4", "text5"},
			        "pat_id = ?",new String[] {Long.toString(patIdQuelle)}, null, null, null, null); 
			if(c1.moveToFirst()) {
				do {
					boolean bUebernehmen = true;
					c0=StartActivity.dbConn.query(true, "befunde_labor", new String[] {
					        "_id","pat_id",
					        "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"},
					        "pat_id = ?",new String[] {Long.toString(patIdZiel)}, null, null, null, null); 
					if(c0.moveToFirst()) {					
						do {
							// befunde_labor also compares text2 as part of the duplicate check. It
							// is the only befunde table that does.
							if(c0.getInt(2) == c1.getInt(2) && c0.getInt(3) == c1.getInt(3) &&
									c0.getInt(4) == c1.getInt(4) && c0.getInt(5) == c1.getInt(5) &&
									c0.getInt(6) == c1.getInt(6) && c0.getInt(7) == c1.getInt(7) &&
									c0.getInt(8) == c1.getInt(8) && c0.getString(9).equals(c1.getString(9)) &&
									c0.getString(10).equals(c1.getString(10)))
								bUebernehmen = false;
						} while(c0.moveToNext());
					}
					c0.close();  
					if(bUebernehmen) {
						// Insert-Eintrag, sonst continue
						ContentValues insertOneBefunde = new ContentValues();    
						insertOneBefunde.put("pat_id", Long.toString(patIdZiel));  
						insertOneBefunde.put("typ_id1", c1.getString(2));  
						insertOneBefunde.put("typ_id2", c1.getString(3));  
						insertOneBefunde.put("data1", c1.getString(4));  
						insertOneBefunde.put("data2", c1.getString(5));  
						insertOneBefunde.put("data3", c1.getString(6));  
						insertOneBefunde.put("data4", c1.getString(7));  
						insertOneBefunde.put("data5", c1.getString(8));  
						insertOneBefunde.put("text1", c1.getString(9));  
						// Consistent with the check above, befunde_labor copies text2 as well.
						// text3 to text5 are still not copied.
						insertOneBefunde.put("text2", c1.getString(10));  

						StartActivity.dbConn.insert("befunde_labor", null, insertOneBefunde);    	
					}
					StartActivity.dbConn.delete("befunde_labor", "_id = ?", new String[] {Long.toString(c1.getLong(0))}); 
				} while(c1.moveToNext());
			}
			c1.close();  	
			
			mRunnable.iFortschritt = (iAktuell-1) * 27 + 24;
			mCallbackHandler.post(mRunnable);
			
			// 25. termine
			// analog, vergleiche 7 Felder
			c1=StartActivity.dbConn.query(true, "termine", new String[] {
			        "_id","pat_id",
			        "stunde", "minute", "tag", "monat", "jahr", 
			        "titel", "inhalt", "alarm_bool"},
			        "pat_id = ?",new String[] {Long.toString(patIdQuelle)}, null, null, null, null); 
			if(c1.moveToFirst()) {
				do {
					boolean bUebernehmen = true;
					c0=StartActivity.dbConn.query(true, "termine", new String[] {
					        "_id","pat_id",
					        "stunde", "minute", "tag", "monat", "jahr", 
					        "titel", "inhalt", "alarm_bool"},
					        "pat_id = ?",new String[] {Long.toString(patIdZiel)}, null, null, null, null); 
					if(c0.moveToFirst()) {					
						do {
							// termine matches on the five time fields, compared as integers, plus
							// titel and inhalt. alarm_bool is not compared.
							if(c0.getInt(2) == c1.getInt(2) && c0.getInt(3) == c1.getInt(3) &&
									c0.getInt(4) == c1.getInt(4) && c0.getInt(5) == c1.getInt(5) &&
									c0.getInt(6) == c1.getInt(6) && c0.getString(7).equals(c1.getString(7)) &&
									c0.getString(8).equals(c1.getString(8)))
								bUebernehmen = false;
						} while(c0.moveToNext());
					}
					c0.close();  
					if(bUebernehmen) {
						// Insert-Eintrag, sonst continue
						ContentValues insertOneBefunde = new ContentValues();    
						insertOneBefunde.put("pat_id", Long.toString(patIdZiel));  
						insertOneBefunde.put("stunde", c1.getString(2));  
						insertOneBefunde.put("minute", c1.getString(3));  
						insertOneBefunde.put("tag", c1.getString(4));  
						insertOneBefunde.put("monat", c1.getString(5));  
						insertOneBefunde.put("jahr", c1.getString(6));  
						insertOneBefunde.put("titel", c1.getString(7));  
						insertOneBefunde.put("inhalt", c1.getString(8));  
						// Copied appointments always get alarm_bool "0", whatever the source row
						// held. A merged appointment therefore starts with its alarm off.
						insertOneBefunde.put("alarm_bool", "0");  

						StartActivity.dbConn.insert("termine", null, insertOneBefunde);    	
					}
					// As with befunde, each source appointment is deleted by _id right after it
					// has been handled.
					StartActivity.dbConn.delete("termine", "_id = ?", new String[] {Long.toString(c1.getLong(0))}); 
				} while(c1.moveToNext());
			}
			c1.close();  	
			
			mRunnable.iFortschritt = (iAktuell-1) * 27 + 25;
			mCallbackHandler.post(mRunnable);

			// 26. anamnese
			// je typ_id1/typ_id2 zusammenführen oder übernehmen, Sturz-Einträge (typ_id1 14) gesondert
			c1=StartActivity.dbConn.query(true, "anamnese", new String[] {
			        "_id","pat_id",
			        "typ_id1", "typ_id2", "data1", "data2", "data3", 
			        "data4" , "data5" , "text1", "text2", "text3", 
			        "text4", "text5"},
			        "pat_id = ?",new String[] {Long.toString(patIdQuelle)}, null, null, null, null); 
			// First pass over the source patient's anamnese rows. A row is never compared against
			// the whole target table, only against target rows with the same typ_id1 and typ_id2.
			// Rows with typ_id1 14 go through this loop but are neither merged nor deleted here.
			// The second pass below handles them with its own duplicate rule.
			if(c1.moveToFirst()) {
				do {
					// This query runs again for every source row, filtered by the source row's own
					// typ_id1/typ_id2 pair. So it only returns target rows of the same module and
					// item. It is empty when the target has nothing for that pair, which selects
					// the insert branch below.
					c0=StartActivity.dbConn.query(true, "anamnese", new String[] {
					        "_id","pat_id",
					        "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"},
					        "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",new String[] {Long.toString(patIdZiel), c1.getString(2), c1.getString(3)}, null, null, null, null); 
					if(c0.moveToFirst()) {					
						// Every target row of the matching pair is merged with the same source
						// row. With two target rows for one pair, each is compared and updated on
						// its own, and each gets the source notes appended.
						do {
							// Vergleich nur außerhalb der Sturz-Module
							if(c1.getInt(2) != 14) {
								// vergleichen, bei Unterschied Werte überschreiben
								if(!(c0.getInt(2) == c1.getInt(2) && c0.getInt(3) == c1.getInt(3) &&
										c0.getInt(4) == c1.getInt(4) && c0.getInt(5) == c1.getInt(5) &&
										c0.getInt(6) == c1.getInt(6) && c0.getInt(7) == c1.getInt(7) &&
										c0.getInt(8) == c1.getInt(8) && c0.getString(9).equals(c1.getString(9)) &&
										c0.getString(10).equals(c1.getString(10)) && c0.getString(11).equals(c1.getString(11)) &&
										c0.getString(12).equals(c1.getString(12)) && c0.getString(13).equals(c1.getString(13)))) {
									// The merged values are applied to this single target row by
									// _id, not by pat_id, because the target may hold many
									// anamnese rows. typ_id1 and typ_id2 are not put, so the row
									// keeps its module. They are equal anyway, given the query
									// filter.
									ContentValues anamneseWerte = new ContentValues();
									anamneseWerte.put("pat_id", Long.toString(patIdZiel));
									// data1 to data5 keep the larger number; a tie keeps the
									// target value. Example: target 2, source 3 gives 3; target 4,
									// source 1 keeps 4.
									if(c0.getInt(4) < c1.getInt(4))
										anamneseWerte.put("data1", c1.getString(4));
									else
										anamneseWerte.put("data1", c0.getString(4));
									if(c0.getInt(5) < c1.getInt(5))
										anamneseWerte.put("data2", c1.getString(5));
									else
										anamneseWerte.put("data2", c0.getString(5));
									if(c0.getInt(6) < c1.getInt(6))
										anamneseWerte.put("data3", c1.getString(6));
									else
										anamneseWerte.put("data3", c0.getString(6));
									if(c0.getInt(7) < c1.getInt(7))
										anamneseWerte.put("data4", c1.getString(7));
									else
										anamneseWerte.put("data4", c0.getString(7));
									if(c0.getInt(8) < c1.getInt(8))
										anamneseWerte.put("data5", c1.getString(8));
									else
										anamneseWerte.put("data5", c0.getString(8));
									// For text1 to text5, a non-empty source note is appended
									// after the target note with a newline; an empty source note
									// leaves the column untouched. The whole row counts as
									// different as soon as any one field differs. So an identical
									// note on both sides is still appended: "x" and "x" become
									// "x\nx".
									if(!c1.getString(9).equals("")) {
										if(c0.getString(9).equals(""))
											anamneseWerte.put("text1", c1.getString(9));
										else
											anamneseWerte.put("text1", c0.getString(9)+"\n"+c1.getString(9));							
									}
									if(!c1.getString(10).equals("")) {
										if(c0.getString(10).equals(""))
											anamneseWerte.put("text2", c1.getString(10));
										else
											anamneseWerte.put("text2", c0.getString(10)+"\n"+c1.getString(10));							
									}
									if(!c1.getString(11).equals("")) {
										if(c0.getString(11).equals(""))
											anamneseWerte.put("text3", c1.getString(11));
										else
											anamneseWerte.put("text3", c0.getString(11)+"\n"+c1.getString(11));							
									}
									if(!c1.getString(12).equals("")) {
										if(c0.getString(12).equals(""))
											anamneseWerte.put("text4", c1.getString(12));
										else
											anamneseWerte.put("text4", c0.getString(12)+"\n"+c1.getString(12));							
									}
									if(!c1.getString(13).equals("")) {
										if(c0.getString(13).equals(""))
											anamneseWerte.put("text5", c1.getString(13));
										else
											anamneseWerte.put("text5", c0.getString(13)+"\n"+c1.getString(13));							
									}
									StartActivity.dbConn.update("anamnese",anamneseWerte,"_id = ?",new String[] {Long.toString(c0.getLong(0))});
								}
							}
						} while(c0.moveToNext());
					}
					// kein Treffer und kein Sturz-Eintrag
					else if(c1.getInt(2) != 14) {
						// Insert-Eintrag, sonst continue (oder update wurde schon durchgeführt)
						ContentValues fillBefunde = new ContentValues();    
						// Reached only when the target has no row for this typ_id1/typ_id2 pair
						// and the row is not a typ_id1 14 row. The full source row is copied,
						// including text2 to text5, unlike the befunde tables.
						fillBefunde.put("pat_id", Long.toString(patIdZiel));  
						fillBefunde.put("typ_id1", c1.getString(2));  
						fillBefunde.put("typ_id2", c1.getString(3));  
						fillBefunde.put("data1", c1.getString(4));  
						fillBefunde.put("data2", c1.getString(5));  
						fillBefunde.put("data3", c1.getString(6));  
						fillBefunde.put("data4", c1.getString(7));  
						fillBefunde.put("data5", c1.getString(8));  
						fillBefunde.put("text1", c1.getString(9));  
						fillBefunde.put("text2", c1.getString(10));  
						fillBefunde.put("text3", c1.getString(11));  
						fillBefunde.put("text4", c1.getString(12));  
						fillBefunde.put("text5", c1.getString(13));  

						StartActivity.dbConn.insert("anamnese", null, fillBefunde);    	
					}
					c0.close();
					// typ_id1 14 rows are not deleted here. The second pass queries them from the
					// source patient again, so deleting them now would lose them before they are
					// copied.
					if(c1.getInt(2) != 14)
						StartActivity.dbConn.delete("anamnese", "_id = ?", new String[] {Long.toString(c1.getLong(0))}); 
				} while(c1.moveToNext());
			}
			// Second pass, only for typ_id1 14 rows. Several target rows of this kind may exist
			// side by side. A source row is only skipped when an existing target row has the same
			// data1, data2, data3 and text1. Whatever the outcome, each source row is then deleted
			// by its _id.
			c1.close();  
			// Sonderbehandlung Sturz (typ_id1 14), gleiche Einträge sind erlaubt aber nicht doppelt
			c1=StartActivity.dbConn.query(true, "anamnese", new String[] {
			        "_id","pat_id",
			        "typ_id1", "typ_id2", "data1", "data2", "data3", 
			        "text1"},
			        "pat_id = ? AND typ_id1 = ?",new String[] {Long.toString(patIdQuelle), "14"}, null, null, null, null); 
			if(c1.moveToFirst()) {
				do {
					boolean bUebernehmen = true;
					// The target query is re-run for each source row. A row inserted for an
					// earlier source row counts as existing, so two identical source rows end up
					// as one target row.
					c0=StartActivity.dbConn.query(true, "anamnese", new String[] {
					        "_id","pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "text1"},
					        "pat_id = ? AND typ_id1 = ?",new String[] {Long.toString(patIdZiel), "14"}, null, null, null, null); 
					if(c0.moveToFirst()) {					
						do {
							// In this pass the projection is shorter, so the indices shift: 4, 5
							// and 6 are data1 to data3, and 7 is text1. typ_id1 is already 14 on
							// both sides by the query, and typ_id2 is not compared.
							if(c0.getInt(4) == c1.getInt(4) && c0.getInt(5) == c1.getInt(5) && c0.getInt(6) == c1.getInt(6) && c0.getString(7).equals(c1.getString(7)))
								bUebernehmen = false;							
						} while(c0.moveToNext());
					}
					c0.close();  
					if(bUebernehmen) {
						// Insert-Eintrag, sonst continue
						ContentValues fillBefunde = new ContentValues();    
						fillBefunde.put("pat_id", Long.toString(patIdZiel));  
						fillBefunde.put("typ_id1", c1.getString(2));  
						fillBefunde.put("typ_id2", c1.getString(3));  
						fillBefunde.put("data1", c1.getString(4));  
						fillBefunde.put("data2", c1.getString(5));  
						fillBefunde.put("data3", c1.getString(6));  
						fillBefunde.put("text1", c1.getString(7));  

						StartActivity.dbConn.insert("anamnese", null, fillBefunde);    	
					}
					StartActivity.dbConn.delete("anamnese", "_id = ?", new String[] {Long.toString(c1.getLong(0))}); 
				} while(c1.moveToNext());
			}
			c1.close();  	
			
			mRunnable.iFortschritt = (iAktuell-1) * 27 + 26;
			mCallbackHandler.post(mRunnable);

			// 27. messwerte
			// analog, "einfach" übernehmen, wenn unterschiedlich
			c1=StartActivity.dbConn.query(true, "messwerte", new String[] {
			        "_id","pat_id",
			        "typ_id","wert","cave","tag","monat","jahr"
					,"stunde","minute"},
			        "pat_id = ?",new String[] {Long.toString(patIdQuelle)}, null, null, null, null); 
			// messwerte are merged as a list, like vitalzeichen. The source rows are deleted all
			// at once after the loop rather than one by one.
			if(c1.moveToFirst()) {
				do {
					boolean bUebernehmen = true;
					c0=StartActivity.dbConn.query(true, "messwerte", new String[] {
					        "_id","pat_id"	,"typ_id" ,"wert" ,"cave"
					        ,"tag","monat","jahr" ,"stunde","minute"},
					        "pat_id = ?",new String[] {Long.toString(patIdZiel)}, null, null, null, null); 
					if(c0.moveToFirst()) {			
						do {
							// cave, column 4, is left out of the comparison. A reading that
							// differs from a target reading only in cave counts as a duplicate and
							// is not copied.
							if(c1.getString(2).equals(c0.getString(2)) && 
									c1.getString(3).equals(c0.getString(3)) &&
									c1.getString(5).equals(c0.getString(5)) &&
									c1.getString(6).equals(c0.getString(6)) &&
									c1.getString(7).equals(c0.getString(7)) &&
									c1.getString(8).equals(c0.getString(8)) &&
									c1.getString(9).equals(c0.getString(9))
							)							
								bUebernehmen = false;
						} while(c0.moveToNext());
					}
					c0.close();  
					if(bUebernehmen) {
						// Insert-Eintrag, sonst continue
						ContentValues insertValuesMessen = new ContentValues();    
						insertValuesMessen.put("pat_id", Long.toString(patIdZiel));  
						insertValuesMessen.put("typ_id", c1.getString(2));  
						insertValuesMessen.put("wert", c1.getString(3));  
						// cave is copied with a new reading even though it plays no part in the
						// duplicate check.
						insertValuesMessen.put("cave", c1.getString(4));  
						insertValuesMessen.put("tag", c1.getString(5)); 
						insertValuesMessen.put("monat", c1.getString(6));  
						insertValuesMessen.put("jahr", c1.getString(7));  
						insertValuesMessen.put("stunde", c1.getString(8)); 
						insertValuesMessen.put("minute", c1.getString(9));  

						StartActivity.dbConn.insert("messwerte", null, insertValuesMessen);    	
					}
				} while(c1.moveToNext());
			}
			c1.close();  	
			// This delete covers all remaining source readings, copied ones and duplicates alike.
			StartActivity.dbConn.delete("messwerte", "pat_id = ?", new String[] {Long.toString(patIdQuelle)}); 
						
			// The last step of this merge: (iAktuell-1)*27 + 27 equals iAktuell*27. When iAktuell
			// equals iCount, this reaches iMaximum.
			mRunnable.iFortschritt = (iAktuell-1) * 27 + 27;
			mCallbackHandler.post(mRunnable);

		}

        // Reads a text export from external storage on a worker thread, writes its records into the
        // SQLite tables and reports the progress through mCallbackHandler.
        public void loadDB(final String strDB, final int iTyp) {
            // All file reading and database writes run on this thread, so loadDB returns at once.
            // The caller sees the outcome only through the progress posts.
            Thread threadLoadDB = new Thread() {
                public void run() {

                    // Maps an id from the export (alt) to the id of the newly inserted row (neu)
                    class ALDP { private long lAlt; private long lNeu; public void setAlt(long l) { lAlt = l; } public void setNeu(long l) { lNeu = l; } public long getAlt() { return lAlt; } public long getNeu() { return lNeu; }  }
                    // list maps old patient ids to new pat_id _ids, listStationen old station ids
                    // to new station _ids, and listZimmer old room ids to new station _ids. They
                    // live only for this run, so an old id can only refer to an entry in the same
                    // file.
                    ArrayList<ALDP> list = new ArrayList<ALDP>(); ArrayList<ALDP> listStationen = new ArrayList<ALDP>(); ArrayList<ALDP> listZimmer = new ArrayList<ALDP>();
                    // strDB is resolved against the external storage root. For example,
                    // "export.txt" names the file directly under getExternalStorageDirectory(),
                    // and "a/export.txt" names it one folder down.
                    File sdcard = Environment.getExternalStorageDirectory();  File file = new File(sdcard, strDB); BufferedReader br; StringBuilder textDB = new StringBuilder();
                    // An IOException, including a missing file, is swallowed. textDB keeps
                    // whatever was read up to that point and the import goes on with it. An empty
                    // text still splits into one empty chunk, so iMaximum becomes 1 and no row is
                    // inserted.
                    try { br = new BufferedReader(new FileReader(file)); String line;  while ((line = br.readLine()) != null) { textDB.append(line); textDB.append('\n'); }} catch (IOException e) {}
                    // Records are separated by "#%". Each record starts with a tag such as "#1#"
                    // or "#17#" that picks the target table, followed by fields separated by "#&",
                    // each opening with its own "#k#" index. Example:
                    // "#1##0#12#&#1#Muster#&#2#Max" becomes a patient record with field 0 = "12",
                    // field 1 = "Muster" and field 2 = "Max". Values must not contain "#%" or
                    // "#&", because either is taken as a separator. Every line gets a '\n'
                    // appended before splitting. When "#%" ends a line, the next chunk therefore
                    // starts with '\n', its tag is not at the start, and none of the startsWith
                    // checks below match it. A '\n' placed before "#%" stays at the end of that
                    // record's last field value.
                    String[] strDBStringArray = textDB.toString().split("#%");

                    // Scratch variables shared by every record type. Only the str holders on the
                    // next line carry meaning from one chunk to the next.
                    int iHelper; String strHelper; String[] strHelperArray; int i; long lHelper; long lHelper2; ContentValues werte; Cursor c;
                    // These holders are declared once for the whole import. Apart from the three
                    // #29# passes, nothing clears them between records. A field index missing from
                    // a record keeps the value of the last record that had it, even a record of
                    // another type. A record that repeats an index keeps its last occurrence. The
                    // "field 1 not empty" gates below also see a carried-over value. For example,
                    // a contact chunk without a "#1#" field is still inserted if the chunk before
                    // it set field 1.
                    int iFortschritt = 0; String str0=""; String str1=""; String str2=""; String str3=""; String str4=""; String str5=""; String str6=""; String str7=""; String str8=""; String str9=""; String str10=""; String str11=""; String str12=""; String str13=""; String str14=""; String str15=""; String str16=""; String str17=""; String str18=""; String str19=""; String str20=""; String str21=""; String str22="";

                    // The first progress post comes before any table is touched: 0 of
                    // strDBStringArray.length chunks. The same mRunnable instance is overwritten
                    // and posted again after every record type. Each run on the handler's thread
                    // shows the values the fields hold when it executes, not those at posting
                    // time. mCallbackHandler and mRunnable must be set before loadDB is called. A
                    // null here ends the worker with a NullPointerException before anything is
                    // deleted.
                    mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                    // Typ 1 first empties every table this import writes, including "extra" in the
                    // separate dbConnExtra database, so the file replaces the stored data. Any
                    // other value keeps the existing rows and adds the imported ones with fresh
                    // ids. The deletes run after the file has been read, so with typ 1 the tables
                    // are emptied even when the file was missing or yielded no records.
                    if (iTyp==1) {
                        StartActivity.dbConn.delete("pat_id", null, null);
                        StartActivity.dbConn.delete("stammdaten_person", null, null);
                        StartActivity.dbConn.delete("stammdaten_kontakt", null, null);
                        StartActivity.dbConn.delete("stammdaten_angehoerige", null, null);
                        StartActivity.dbConn.delete("station", null, null);
                        StartActivity.dbConn.delete("dokumentation", null, null);
                        StartActivity.dbConn.delete("db_medikamente", null, null);
                        StartActivity.dbConn.delete("medikamente", null, null);
                        StartActivity.dbConn.delete("db_diagnosen", null, null);
                        StartActivity.dbConn.delete("diagnosen", null, null);
                        StartActivity.dbConn.delete("vitalzeichen", null, null);
                        StartActivity.dbConn.delete("db_pflegeprozesse", null, null);
                        StartActivity.dbConn.delete("pflegeprozesse", null, null);
                        StartActivity.dbConn.delete("pflegeanamnese_mobilitaet", null, null);
                        StartActivity.dbConn.delete("pflegeanamnese_ernaehrung", null, null);
                        StartActivity.dbConn.delete("pflegeanamnese_atmung", null, null);
                        StartActivity.dbConn.delete("pflegeanamnese_ausscheidung", null, null);
                        StartActivity.dbConn.delete("pflegeanamnese_kommunikation", null, null);
                        StartActivity.dbConn.delete("pflegeanamnese_sinn", null, null);
                        StartActivity.dbConn.delete("pflegeanamnese_schlaf", null, null);
                        StartActivity.dbConn.delete("pflegeanamnese_zugaenge", null, null);
                        StartActivity.dbConn.delete("befunde", null, null);
                        StartActivity.dbConn.delete("befunde_endoskopie", null, null);
                        StartActivity.dbConn.delete("befunde_radiologie", null, null);
                        StartActivity.dbConn.delete("befunde_nuklearmedizin", null, null);
                        StartActivity.dbConn.delete("befunde_konsile", null, null);
                        StartActivity.dbConn.delete("befunde_sonstiges", null, null);
                        StartActivity.dbConn.delete("befunde_labor", null, null);
                        StartActivity.dbConn.delete("termine", null, null);
                        StartActivity.dbConn.delete("anamnese", null, null);
                        StartActivity.dbConn.delete("messwerte", null, null);

                        StartActivity.dbConnExtra.delete("extra", null, null);
                    }

                    // Given how textDB is built, this is always true. An empty text splits into
                    // one empty chunk, and a non-empty text ends in '\n', so its last chunk is
                    // never dropped as a trailing empty string.
                    if (strDBStringArray.length > 0) {
                        // Each chunk is tested against every record tag in turn. A chunk matches
                        // at most one tag, because the closing '#' is part of each prefix: "#1#"
                        // does not match "#10#..." since the third character differs. Progress is
                        // posted after every tag test, which makes 31 posts per chunk. For
                        // example, 100 chunks give 3100 posts plus the first and last.
                        for (i = 0; i < strDBStringArray.length; i++) {
                            // Patient record. Field 0 is the old patient id, 1 nachname, 2
                            // vorname, 3 titel, 4 geburtstag, 5 geschlecht, 6 verstorben_bool, 7
                            // verstorben_text. It must come before every chunk that refers to the
                            // same patient, because the old-to-new pairs are added to list as the
                            // file is read. A record whose patient has not been read yet gets
                            // pat_id 0.
                            if (strDBStringArray[i].startsWith("#1#")) {
                                strHelper = strDBStringArray[i];
                                // The tag "#1#" is three characters long. One-digit tags cut 3
                                // characters and two-digit tags cut 4. The same rule applies to
                                // the field prefixes inside a record.
                                strHelper = strHelper.substring(3, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#5#")) {
                                        str5 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#6#")) {
                                        str6 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#7#")) {
                                        str7 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                }
                                // A patient without nachname (field 1) is skipped entirely. No
                                // pat_id row and no id pair are written, and every record that
                                // names this old id gets pat_id 0.
                                if (!str1.equals("")) {
                                    werte = new ContentValues();
                                    // pat_id only hands out ids. The placeholder value gives the
                                    // insert a non-empty ContentValues, because
                                    // SQLiteDatabase.insert with a null nullColumnHack does not
                                    // add a row for empty values.
                                    werte.put("dummy", "xyz");
                                    StartActivity.dbConn.insert("pat_id", null, werte);

                                    // The new id is read back as the last _id this query returns.
                                    // With no ORDER BY, this follows the order in which SQLite
                                    // delivers the rows. The cursor stays open until the person
                                    // row has taken c.getLong(0) below, so close must remain after
                                    // that.
                                    c = StartActivity.dbConn.query(true, "pat_id", new String[]{"_id"},
                                            null, null, null, null, null, null);
                                    // If the query yields no row, neither the id pair nor the
                                    // person row is written and iFortschritt does not advance.
                                    if (c.moveToLast()) {
                                        ALDP aldp = new ALDP();
                                        aldp.setNeu(c.getLong(0));
                                        // Long.parseLong throws NumberFormatException when field 0
                                        // is empty or not a plain decimal integer, including one
                                        // that ends in a carried-in '\n'. Nothing here catches it,
                                        // so the worker thread ends at this point. Rows inserted
                                        // so far stay, including the pat_id row just added, and no
                                        // final progress post is sent.
                                        aldp.setAlt(Long.parseLong(str0));
                                        list.add(aldp);

                                        werte = new ContentValues();
                                        // Stored here as a long, while every other table gets
                                        // pat_id as the decimal text of the id, for example "42".
                                        werte.put("pat_id", c.getLong(0));
                                        werte.put("nachname", str1);
                                        werte.put("vorname", str2);
                                        werte.put("titel", str3);
                                        werte.put("geburtstag", str4);
                                        werte.put("geschlecht", str5);
                                        werte.put("verstorben_bool", str6);
                                        werte.put("verstorben_text", str7);
                                        StartActivity.dbConn.insert("stammdaten_person", null, werte);
                                        // iFortschritt counts inserted rows, not chunks. It can
                                        // stay below iMaximum when chunks are skipped or hold no
                                        // known tag. The post after the loop sets it to the
                                        // maximum.
                                        iFortschritt++;
                                    }
                                    c.close();
                                }
                            }

                            // Progress after the patient test. The same post follows every record
                            // type below.
                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Contact record. Field 0 is the old patient id, 1 anschrift, 2
                            // telefon_mobil, 3 telefon_privat, 4 email, 5 notiz. Nothing is
                            // inserted when anschrift is empty.
                            if (strDBStringArray[i].startsWith("#2#")) {
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(3, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#5#")) {
                                        str5 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                }
                                if (!str1.equals("")) {
                                    // Old-to-new patient lookup, used by every patient-linked
                                    // record. It scans list linearly without breaking, so if an
                                    // old id appears twice, the pair added last wins. If nothing
                                    // matches, pat_id stays 0. The comparison is textual. An old
                                    // id "007" was stored as 7 by Long.parseLong, so Long.toString
                                    // yields "7", and a field 0 of "007" finds no match and gets
                                    // 0.
                                    lHelper2 = 0;
                                    for (iHelper = 0; iHelper < list.size(); iHelper++) {
                                        ALDP aldp = list.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str0)) {
                                            lHelper2 = aldp.getNeu();
                                        }
                                    }
                                    werte = new ContentValues();
                                    // Decimal text of the new patient id, or "0" when the lookup
                                    // found no pair.
                                    werte.put("pat_id", Long.toString(lHelper2));
                                    werte.put("anschrift", str1);
                                    werte.put("telefon_mobil", str2);
                                    werte.put("telefon_privat", str3);
                                    werte.put("email", str4);
                                    werte.put("notiz", str5);
                                    StartActivity.dbConn.insert("stammdaten_kontakt", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Relative record. Field 0 is the old patient id, 1 name, 2 anschrift,
                            // 3 telefon, 4 email, 5 notiz, 6 betreuer_bool, 7 hausarzt_bool.
                            // Nothing is inserted when name is empty.
                            if (strDBStringArray[i].startsWith("#3#")) {
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(3, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#5#")) {
                                        str5 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#6#")) {
                                        str6 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#7#")) {
                                        str7 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                }
                                if (!str1.equals("")) {
                                    // Patient lookup as for the contact record. Several relatives
                                    // may point at the same patient, and each becomes its own row.
                                    lHelper2 = 0;
                                    for (iHelper = 0; iHelper < list.size(); iHelper++) {
                                        ALDP aldp = list.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str0)) {
                                            lHelper2 = aldp.getNeu();
                                        }
                                    }
                                    werte = new ContentValues();
                                    werte.put("pat_id", Long.toString(lHelper2));
                                    werte.put("name", str1);
                                    werte.put("anschrift", str2);
                                    werte.put("telefon", str3);
                                    werte.put("email", str4);
                                    werte.put("notiz", str5);
                                    werte.put("betreuer_bool", str6);
                                    werte.put("hausarzt_bool", str7);
                                    StartActivity.dbConn.insert("stammdaten_angehoerige", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Documentation record. Field 0 is the old patient id, 1 typ, 2
                            // inhalt, 3 minute, 4 stunde, 5 tag, 6 monat, 7 jahr. Here minute
                            // comes before stunde, unlike medikamente, vitalzeichen,
                            // pflegeprozesse, termine and messwerte, where stunde comes first.
                            if (strDBStringArray[i].startsWith("#4#")) {
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(3, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#5#")) {
                                        str5 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#6#")) {
                                        str6 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#7#")) {
                                        str7 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                }
                                // Gate is typ (field 1). An entry with text but no typ is not
                                // imported.
                                if (!str1.equals("")) {
                                    lHelper2 = 0;
                                    for (iHelper = 0; iHelper < list.size(); iHelper++) {
                                        ALDP aldp = list.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str0)) {
                                            lHelper2 = aldp.getNeu();
                                        }
                                    }
                                    werte = new ContentValues();
                                    werte.put("pat_id", Long.toString(lHelper2));
                                    werte.put("typ", str1);
                                    werte.put("inhalt", str2);
                                    werte.put("minute", str3);
                                    werte.put("stunde", str4);
                                    werte.put("tag", str5);
                                    werte.put("monat", str6);
                                    werte.put("jahr", str7);
                                    StartActivity.dbConn.insert("dokumentation", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Medication record with fields 0 to 13. Field 0 is the old patient
                            // id, 1 name, 2 typ, 3 bemerkung, 4 einmalig_bool, 5 to 8 frueh,
                            // mittag, abend and nacht, 9 tag, 10 monat, 11 jahr, 12 stunde, 13
                            // minute.
                            if (strDBStringArray[i].startsWith("#5#")) {
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(3, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#5#")) {
                                        str5 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#6#")) {
                                        str6 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#7#")) {
                                        str7 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#8#")) {
                                        str8 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#9#")) {
                                        str9 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    // Two-digit field prefixes are four characters, so the cut
                                    // moves from 3 to 4. "#1#" never matches "#10#" to "#13#", so
                                    // field 1 cannot pick up field 10's value.
                                    if (strHelperArray[iHelper].startsWith("#10#")) {
                                        str10 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#11#")) {
                                        str11 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#12#")) {
                                        str12 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#13#")) {
                                        str13 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                }
                                // Gate is the medication name in field 1. Medication rows are
                                // separate from the db_medikamente catalogue and need no matching
                                // entry there.
                                if (!str1.equals("")) {
                                    lHelper2 = 0;
                                    for (iHelper = 0; iHelper < list.size(); iHelper++) {
                                        ALDP aldp = list.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str0)) {
                                            lHelper2 = aldp.getNeu();
                                        }
                                    }
                                    werte = new ContentValues();
                                    werte.put("pat_id", Long.toString(lHelper2));
                                    werte.put("name", str1);
                                    werte.put("typ", str2);
                                    werte.put("bemerkung", str3);
                                    werte.put("einmalig_bool", str4);
                                    werte.put("frueh", str5);
                                    werte.put("mittag", str6);
                                    werte.put("abend", str7);
                                    werte.put("nacht", str8);
                                    werte.put("tag", str9);
                                    werte.put("monat", str10);
                                    werte.put("jahr", str11);
                                    werte.put("stunde", str12);
                                    werte.put("minute", str13);
                                    StartActivity.dbConn.insert("medikamente", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Diagnosis record. Field 0 is the old patient id, 1 name, 2 icd, 3
                            // ed, 4 typ, 5 bemerkung. Nothing is inserted when name is empty, even
                            // if icd is set.
                            if (strDBStringArray[i].startsWith("#6#")) {
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(3, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#5#")) {
                                        str5 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                }
                                if (!str1.equals("")) {
                                    lHelper2 = 0;
                                    for (iHelper = 0; iHelper < list.size(); iHelper++) {
                                        ALDP aldp = list.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str0)) {
                                            lHelper2 = aldp.getNeu();
                                        }
                                    }
                                    werte = new ContentValues();
                                    werte.put("pat_id", Long.toString(lHelper2));
                                    werte.put("name", str1);
                                    werte.put("icd", str2);
                                    werte.put("ed", str3);
                                    werte.put("typ", str4);
                                    werte.put("bemerkung", str5);
                                    StartActivity.dbConn.insert("diagnosen", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Vital signs record. Field 0 is the old patient id, 1 systole, 2
                            // diastole, 3 puls, 4 temperatur, 5 atemfrequenz, 6 vigilanz, 7 typ, 8
                            // tag, 9 monat, 10 jahr, 11 stunde, 12 minute.
                            if (strDBStringArray[i].startsWith("#7#")) {
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(3, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#5#")) {
                                        str5 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#6#")) {
                                        str6 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#7#")) {
                                        str7 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#8#")) {
                                        str8 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#9#")) {
                                        str9 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#10#")) {
                                        str10 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#11#")) {
                                        str11 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#12#")) {
                                        str12 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                }
                                // Gate is systole (field 1). A measurement with only pulse or
                                // temperature is not imported.
                                if (!str1.equals("")) {
                                    lHelper2 = 0;
                                    for (iHelper = 0; iHelper < list.size(); iHelper++) {
                                        ALDP aldp = list.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str0)) {
                                            lHelper2 = aldp.getNeu();
                                        }
                                    }
                                    werte = new ContentValues();
                                    werte.put("pat_id", Long.toString(lHelper2));
                                    werte.put("systole", str1);
                                    werte.put("diastole", str2);
                                    werte.put("puls", str3);
                                    werte.put("temperatur", str4);
                                    werte.put("atemfrequenz", str5);
                                    werte.put("vigilanz", str6);
                                    werte.put("typ", str7);
                                    werte.put("tag", str8);
                                    werte.put("monat", str9);
                                    werte.put("jahr", str10);
                                    werte.put("stunde", str11);
                                    werte.put("minute", str12);
                                    StartActivity.dbConn.insert("vitalzeichen", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Care process record. Field 0 is the old patient id, 1 name, 2
                            // intervall, 3 bemerkung, 4 fertig_bool, 5 tag, 6 monat, 7 jahr, 8
                            // stunde, 9 minute.
                            if (strDBStringArray[i].startsWith("#8#")) {
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(3, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#5#")) {
                                        str5 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#6#")) {
                                        str6 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#7#")) {
                                        str7 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#8#")) {
                                        str8 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#9#")) {
                                        str9 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                }
                                if (!str1.equals("")) {
                                    lHelper2 = 0;
                                    for (iHelper = 0; iHelper < list.size(); iHelper++) {
                                        ALDP aldp = list.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str0)) {
                                            lHelper2 = aldp.getNeu();
                                        }
                                    }
                                    werte = new ContentValues();
                                    werte.put("pat_id", Long.toString(lHelper2));
                                    werte.put("name", str1);
                                    werte.put("intervall", str2);
                                    werte.put("bemerkung", str3);
                                    werte.put("fertig_bool", str4);
                                    werte.put("tag", str5);
                                    werte.put("monat", str6);
                                    werte.put("jahr", str7);
                                    werte.put("stunde", str8);
                                    werte.put("minute", str9);
                                    StartActivity.dbConn.insert("pflegeprozesse", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Mobility assessment, the widest record with 23 fields. Field 0 is
                            // the old patient id and 1 mobilitaet. Fields 2 to 5 are paresen and
                            // plegien, each followed by its note. Then 6 amputationen_notiz, 7
                            // lagerung_notiz, 8 adm_bool, 9 to 14 braden_1 to braden_6, and 15 to
                            // 22 huhn_1 to huhn_8.
                            if (strDBStringArray[i].startsWith("#9#")) {
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(3, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#5#")) {
                                        str5 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#6#")) {
                                        str6 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#7#")) {
                                        str7 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#8#")) {
                                        str8 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#9#")) {
                                        str9 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#10#")) {
                                        str10 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#11#")) {
                                        str11 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#12#")) {
                                        str12 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#13#")) {
                                        str13 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#14#")) {
                                        str14 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#15#")) {
                                        str15 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#16#")) {
                                        str16 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#17#")) {
                                        str17 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#18#")) {
                                        str18 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#19#")) {
                                        str19 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#20#")) {
                                        str20 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#21#")) {
                                        str21 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#22#")) {
                                        str22 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                }
                                // Gate is mobilitaet (field 1). Score fields are taken as text and
                                // not checked for range.
                                if (!str1.equals("")) {
                                    lHelper2 = 0;
                                    for (iHelper = 0; iHelper < list.size(); iHelper++) {
                                        ALDP aldp = list.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str0)) {
                                            lHelper2 = aldp.getNeu();
                                        }
                                    }
                                    werte = new ContentValues();
                                    werte.put("pat_id", Long.toString(lHelper2));
                                    werte.put("mobilitaet", str1);
                                    werte.put("paresen", str2);
                                    werte.put("paresen_notiz", str3);
                                    werte.put("plegien", str4);
                                    werte.put("plegien_notiz", str5);
                                    werte.put("amputationen_notiz", str6);
                                    werte.put("lagerung_notiz", str7);
                                    werte.put("adm_bool", str8);
                                    werte.put("braden_1", str9);
                                    werte.put("braden_2", str10);
                                    werte.put("braden_3", str11);
                                    werte.put("braden_4", str12);
                                    werte.put("braden_5", str13);
                                    werte.put("braden_6", str14);
                                    werte.put("huhn_1", str15);
                                    werte.put("huhn_2", str16);
                                    werte.put("huhn_3", str17);
                                    werte.put("huhn_4", str18);
                                    werte.put("huhn_5", str19);
                                    werte.put("huhn_6", str20);
                                    werte.put("huhn_7", str21);
                                    werte.put("huhn_8", str22);
                                    StartActivity.dbConn.insert("pflegeanamnese_mobilitaet", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // From "#10#" on, record tags are four characters, so the cut is 4.
                            // Nutrition record: field 0 is the old patient id, 1 kostform, 2
                            // kostform_notiz, 3 fluessigkeit_notiz, 4 nahrungsaufnahme, 5
                            // prothese_oben, 6 prothese_unten, 7 zahnstatus. Fields 8 to 11 are
                            // the schnabeltasse, moersern, schluckstoerung and peg flags.
                            if (strDBStringArray[i].startsWith("#10#")) {
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(4, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#5#")) {
                                        str5 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#6#")) {
                                        str6 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#7#")) {
                                        str7 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#8#")) {
                                        str8 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#9#")) {
                                        str9 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#10#")) {
                                        str10 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#11#")) {
                                        str11 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                }
                                // Gate is kostform (field 1).
                                if (!str1.equals("")) {
                                    lHelper2 = 0;
                                    for (iHelper = 0; iHelper < list.size(); iHelper++) {
                                        ALDP aldp = list.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str0)) {
                                            lHelper2 = aldp.getNeu();
                                        }
                                    }
                                    werte = new ContentValues();
                                    werte.put("pat_id", Long.toString(lHelper2));
                                    werte.put("kostform", str1);
                                    werte.put("kostform_notiz", str2);
                                    werte.put("fluessigkeit_notiz", str3);
                                    werte.put("nahrungsaufnahme", str4);
                                    werte.put("prothese_oben", str5);
                                    werte.put("prothese_unten", str6);
                                    werte.put("zahnstatus", str7);
                                    werte.put("schnabeltasse_bool", str8);
                                    werte.put("moersern_bool", str9);
                                    werte.put("schluckstoerung_bool", str10);
                                    werte.put("peg_bool", str11);
                                    StartActivity.dbConn.insert("pflegeanamnese_ernaehrung", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Breathing record. Field 0 is the old patient id, followed by value
                            // and note pairs: 1 and 2 dyspnoe, 3 and 4 typ, 5 and 6 beatmung, 7
                            // and 8 sauerstoffgabe, 9 and 10 tracheostoma, 11 and 12 inhalation.
                            if (strDBStringArray[i].startsWith("#11#")) {
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(4, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#5#")) {
                                        str5 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#6#")) {
                                        str6 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#7#")) {
                                        str7 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#8#")) {
                                        str8 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#9#")) {
                                        str9 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#10#")) {
                                        str10 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#11#")) {
                                        str11 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#12#")) {
                                        str12 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                }
                                // Gate is dyspnoe (field 1). A record that only fills later pairs
                                // is not imported.
                                if (!str1.equals("")) {
                                    lHelper2 = 0;
                                    for (iHelper = 0; iHelper < list.size(); iHelper++) {
                                        ALDP aldp = list.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str0)) {
                                            lHelper2 = aldp.getNeu();
                                        }
                                    }
                                    werte = new ContentValues();
                                    werte.put("pat_id", Long.toString(lHelper2));
                                    werte.put("dyspnoe", str1);
                                    werte.put("dyspnoe_notiz", str2);
                                    werte.put("typ", str3);
                                    werte.put("typ_notiz", str4);
                                    werte.put("beatmung", str5);
                                    werte.put("beatmung_notiz", str6);
                                    werte.put("sauerstoffgabe_bool", str7);
                                    werte.put("sauerstoffgabe_notiz", str8);
                                    werte.put("tracheostoma_bool", str9);
                                    werte.put("tracheostoma_notiz", str10);
                                    werte.put("inhalation_bool", str11);
                                    werte.put("inhalation_notiz", str12);
                                    StartActivity.dbConn.insert("pflegeanamnese_atmung", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Excretion record, with the same pair layout as breathing. 1 and 2
                            // are ausscheidung, 3 and 4 urin, 5 and 6 stuhlgang, 7 and 8 stoma, 9
                            // and 10 katheter, 11 and 12 kollektor.
                            if (strDBStringArray[i].startsWith("#12#")) {
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(4, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#5#")) {
                                        str5 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#6#")) {
                                        str6 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#7#")) {
                                        str7 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#8#")) {
                                        str8 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#9#")) {
                                        str9 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#10#")) {
                                        str10 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#11#")) {
                                        str11 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#12#")) {
                                        str12 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                }
                                if (!str1.equals("")) {
                                    lHelper2 = 0;
                                    for (iHelper = 0; iHelper < list.size(); iHelper++) {
                                        ALDP aldp = list.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str0)) {
                                            lHelper2 = aldp.getNeu();
                                        }
                                    }
                                    werte = new ContentValues();
                                    werte.put("pat_id", Long.toString(lHelper2));
                                    werte.put("ausscheidung", str1);
                                    werte.put("ausscheidung_notiz", str2);
                                    werte.put("urin", str3);
                                    werte.put("urin_notiz", str4);
                                    werte.put("stuhlgang", str5);
                                    werte.put("stuhlgang_notiz", str6);
                                    werte.put("stoma_bool", str7);
                                    werte.put("stoma_notiz", str8);
                                    werte.put("katheter_bool", str9);
                                    werte.put("katheter_notiz", str10);
                                    werte.put("kollektor_bool", str11);
                                    werte.put("kollektor_notiz", str12);
                                    StartActivity.dbConn.insert("pflegeanamnese_ausscheidung", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Communication record. Field 0 is the old patient id, 1 sehen_notiz,
                            // 2 hoeren_notiz, 3 sprechen_notiz, 4 sprachen_notiz, 5 brille_bool.
                            if (strDBStringArray[i].startsWith("#13#")) {
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(4, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#5#")) {
                                        str5 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                }
                                // Gate is sehen_notiz (field 1). A record with only the other
                                // notes filled is not imported.
                                if (!str1.equals("")) {
                                    lHelper2 = 0;
                                    for (iHelper = 0; iHelper < list.size(); iHelper++) {
                                        ALDP aldp = list.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str0)) {
                                            lHelper2 = aldp.getNeu();
                                        }
                                    }
                                    werte = new ContentValues();
                                    werte.put("pat_id", Long.toString(lHelper2));
                                    werte.put("sehen_notiz", str1);
                                    werte.put("hoeren_notiz", str2);
                                    werte.put("sprechen_notiz", str3);
                                    werte.put("sprachen_notiz", str4);
                                    werte.put("brille_bool", str5);
                                    StartActivity.dbConn.insert("pflegeanamnese_kommunikation", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Sense record. Field 0 is the old patient id, 1 religion_notiz, 2
                            // lebensplanung_notiz, 3 hobbies_notiz, 4 motivation_notiz, 5
                            // probleme_notiz, 6 suizidalitaet_bool, 7 suizidalitaet_notiz.
                            if (strDBStringArray[i].startsWith("#14#")) {
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(4, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#5#")) {
                                        str5 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#6#")) {
                                        str6 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#7#")) {
                                        str7 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                }
                                // Gate is religion_notiz (field 1). Other notes alone do not
                                // create a row.
                                if (!str1.equals("")) {
                                    lHelper2 = 0;
                                    for (iHelper = 0; iHelper < list.size(); iHelper++) {
                                        ALDP aldp = list.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str0)) {
                                            lHelper2 = aldp.getNeu();
                                        }
                                    }
                                    werte = new ContentValues();
                                    werte.put("pat_id", Long.toString(lHelper2));
                                    werte.put("religion_notiz", str1);
                                    werte.put("lebensplanung_notiz", str2);
                                    werte.put("hobbies_notiz", str3);
                                    werte.put("motivation_notiz", str4);
                                    werte.put("probleme_notiz", str5);
                                    werte.put("suizidalitaet_bool", str6);
                                    werte.put("suizidalitaet_notiz", str7);
                                    StartActivity.dbConn.insert("pflegeanamnese_sinn", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Sleep record. Field 0 is the old patient id, 1 stoerung_bool, 2
                            // stoerung_notiz, 3 hilfen_notiz, 4 apnoe_bool, 5 apnoe_notiz, 6
                            // schnarchen_bool, 7 gewohnheiten_notiz.
                            if (strDBStringArray[i].startsWith("#15#")) {
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(4, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#5#")) {
                                        str5 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#6#")) {
                                        str6 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#7#")) {
                                        str7 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                }
                                // Gate is the flag in field 1, so any non-empty flag text lets the
                                // row through, whatever its value.
                                if (!str1.equals("")) {
                                    lHelper2 = 0;
                                    for (iHelper = 0; iHelper < list.size(); iHelper++) {
                                        ALDP aldp = list.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str0)) {
                                            lHelper2 = aldp.getNeu();
                                        }
                                    }
                                    werte = new ContentValues();
                                    werte.put("pat_id", Long.toString(lHelper2));
                                    werte.put("stoerung_bool", str1);
                                    werte.put("stoerung_notiz", str2);
                                    werte.put("hilfen_notiz", str3);
                                    werte.put("apnoe_bool", str4);
                                    werte.put("apnoe_notiz", str5);
                                    werte.put("schnarchen_bool", str6);
                                    werte.put("gewohnheiten_notiz", str7);
                                    StartActivity.dbConn.insert("pflegeanamnese_schlaf", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Access record with flag and note pairs after the old patient id: 1
                            // and 2 vvk, 3 and 4 zvk, 5 and 6 pk, 7 and 8 dk, 9 and 10 shunt.
                            if (strDBStringArray[i].startsWith("#16#")) {
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(4, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#5#")) {
                                        str5 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#6#")) {
                                        str6 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#7#")) {
                                        str7 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#8#")) {
                                        str8 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#9#")) {
                                        str9 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#10#")) {
                                        str10 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                }
                                // Gate is vvk_bool (field 1).
                                if (!str1.equals("")) {
                                    lHelper2 = 0;
                                    for (iHelper = 0; iHelper < list.size(); iHelper++) {
                                        ALDP aldp = list.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str0)) {
                                            lHelper2 = aldp.getNeu();
                                        }
                                    }
                                    werte = new ContentValues();
                                    werte.put("pat_id", Long.toString(lHelper2));
                                    werte.put("vvk_bool", str1);
                                    werte.put("vvk_notiz", str2);
                                    werte.put("zvk_bool", str3);
                                    werte.put("zvk_notiz", str4);
                                    werte.put("pk_bool", str5);
                                    werte.put("pk_notiz", str6);
                                    werte.put("dk_bool", str7);
                                    werte.put("dk_notiz", str8);
                                    werte.put("shunt_bool", str9);
                                    werte.put("shunt_notiz", str10);
                                    StartActivity.dbConn.insert("pflegeanamnese_zugaenge", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Befunde
                            if (strDBStringArray[i].startsWith("#17#")) {
                                // Tags "#17#" to "#23#" and "#25#" share one 13-field layout, and
                                // only the target table differs. Field 0 is the old patient id, 1
                                // typ_id1, 2 typ_id2, 3 to 7 data1 to data5, 8 to 12 text1 to
                                // text5.
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(4, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#5#")) {
                                        str5 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#6#")) {
                                        str6 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#7#")) {
                                        str7 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#8#")) {
                                        str8 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#9#")) {
                                        str9 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#10#")) {
                                        str10 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#11#")) {
                                        str11 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#12#")) {
                                        str12 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                }
                                // Gate is typ_id1 (field 1). The data and text fields are stored
                                // as given.
                                if (!str1.equals("")) {
                                    lHelper2 = 0;
                                    for (iHelper = 0; iHelper < list.size(); iHelper++) {
                                        ALDP aldp = list.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str0)) {
                                            lHelper2 = aldp.getNeu();
                                        }
                                    }
                                    werte = new ContentValues();
                                    werte.put("pat_id", Long.toString(lHelper2));
                                    werte.put("typ_id1", str1);
                                    werte.put("typ_id2", str2);
                                    werte.put("data1", str3);
                                    werte.put("data2", str4);
                                    werte.put("data3", str5);
                                    werte.put("data4", str6);
                                    werte.put("data5", str7);
                                    werte.put("text1", str8);
                                    werte.put("text2", str9);
                                    werte.put("text3", str10);
                                    werte.put("text4", str11);
                                    werte.put("text5", str12);
                                    StartActivity.dbConn.insert("befunde", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Endoscopy findings, with the same 13-field layout as "#17#".
                            if (strDBStringArray[i].startsWith("#18#")) {
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(4, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#5#")) {
                                        str5 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#6#")) {
                                        str6 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#7#")) {
                                        str7 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#8#")) {
                                        str8 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#9#")) {
                                        str9 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#10#")) {
                                        str10 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#11#")) {
                                        str11 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#12#")) {
                                        str12 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                }
                                if (!str1.equals("")) {
                                    lHelper2 = 0;
                                    for (iHelper = 0; iHelper < list.size(); iHelper++) {
                                        ALDP aldp = list.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str0)) {
                                            lHelper2 = aldp.getNeu();
                                        }
                                    }
                                    werte = new ContentValues();
                                    werte.put("pat_id", Long.toString(lHelper2));
                                    werte.put("typ_id1", str1);
                                    werte.put("typ_id2", str2);
                                    werte.put("data1", str3);
                                    werte.put("data2", str4);
                                    werte.put("data3", str5);
                                    werte.put("data4", str6);
                                    werte.put("data5", str7);
                                    werte.put("text1", str8);
                                    werte.put("text2", str9);
                                    werte.put("text3", str10);
                                    werte.put("text4", str11);
                                    werte.put("text5", str12);
                                    StartActivity.dbConn.insert("befunde_endoskopie", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Radiology findings, with the same 13-field layout as "#17#".
                            if (strDBStringArray[i].startsWith("#19#")) {
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(4, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#5#")) {
                                        str5 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#6#")) {
                                        str6 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#7#")) {
                                        str7 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#8#")) {
                                        str8 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#9#")) {
                                        str9 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#10#")) {
                                        str10 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#11#")) {
                                        str11 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#12#")) {
                                        str12 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                }
                                if (!str1.equals("")) {
                                    lHelper2 = 0;
                                    for (iHelper = 0; iHelper < list.size(); iHelper++) {
                                        ALDP aldp = list.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str0)) {
                                            lHelper2 = aldp.getNeu();
                                        }
                                    }
                                    werte = new ContentValues();
                                    werte.put("pat_id", Long.toString(lHelper2));
                                    werte.put("typ_id1", str1);
                                    werte.put("typ_id2", str2);
                                    werte.put("data1", str3);
                                    werte.put("data2", str4);
                                    werte.put("data3", str5);
                                    werte.put("data4", str6);
                                    werte.put("data5", str7);
                                    werte.put("text1", str8);
                                    werte.put("text2", str9);
                                    werte.put("text3", str10);
                                    werte.put("text4", str11);
                                    werte.put("text5", str12);
                                    StartActivity.dbConn.insert("befunde_radiologie", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Nuclear medicine findings, with the same 13-field layout as "#17#".
                            if (strDBStringArray[i].startsWith("#20#")) {
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(4, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#5#")) {
                                        str5 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#6#")) {
                                        str6 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#7#")) {
                                        str7 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#8#")) {
                                        str8 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#9#")) {
                                        str9 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#10#")) {
                                        str10 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#11#")) {
                                        str11 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#12#")) {
                                        str12 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                }
                                if (!str1.equals("")) {
                                    lHelper2 = 0;
                                    for (iHelper = 0; iHelper < list.size(); iHelper++) {
                                        ALDP aldp = list.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str0)) {
                                            lHelper2 = aldp.getNeu();
                                        }
                                    }
                                    werte = new ContentValues();
                                    werte.put("pat_id", Long.toString(lHelper2));
                                    werte.put("typ_id1", str1);
                                    werte.put("typ_id2", str2);
                                    werte.put("data1", str3);
                                    werte.put("data2", str4);
                                    werte.put("data3", str5);
                                    werte.put("data4", str6);
                                    werte.put("data5", str7);
                                    werte.put("text1", str8);
                                    werte.put("text2", str9);
                                    werte.put("text3", str10);
                                    werte.put("text4", str11);
                                    werte.put("text5", str12);
                                    StartActivity.dbConn.insert("befunde_nuklearmedizin", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Consultation findings, with the same 13-field layout as "#17#".
                            if (strDBStringArray[i].startsWith("#21#")) {
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(4, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#5#")) {
                                        str5 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#6#")) {
                                        str6 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#7#")) {
                                        str7 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#8#")) {
                                        str8 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#9#")) {
                                        str9 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#10#")) {
                                        str10 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#11#")) {
                                        str11 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#12#")) {
                                        str12 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                }
                                if (!str1.equals("")) {
                                    lHelper2 = 0;
                                    for (iHelper = 0; iHelper < list.size(); iHelper++) {
                                        ALDP aldp = list.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str0)) {
                                            lHelper2 = aldp.getNeu();
                                        }
                                    }
                                    werte = new ContentValues();
                                    werte.put("pat_id", Long.toString(lHelper2));
                                    werte.put("typ_id1", str1);
                                    werte.put("typ_id2", str2);
                                    werte.put("data1", str3);
                                    werte.put("data2", str4);
                                    werte.put("data3", str5);
                                    werte.put("data4", str6);
                                    werte.put("data5", str7);
                                    werte.put("text1", str8);
                                    werte.put("text2", str9);
                                    werte.put("text3", str10);
                                    werte.put("text4", str11);
                                    werte.put("text5", str12);
                                    StartActivity.dbConn.insert("befunde_konsile", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Other findings, with the same 13-field layout as "#17#".
                            if (strDBStringArray[i].startsWith("#22#")) {
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(4, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#5#")) {
                                        str5 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#6#")) {
                                        str6 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#7#")) {
                                        str7 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#8#")) {
                                        str8 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#9#")) {
                                        str9 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#10#")) {
                                        str10 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#11#")) {
                                        str11 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#12#")) {
                                        str12 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                }
                                if (!str1.equals("")) {
                                    lHelper2 = 0;
                                    for (iHelper = 0; iHelper < list.size(); iHelper++) {
                                        ALDP aldp = list.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str0)) {
                                            lHelper2 = aldp.getNeu();
                                        }
                                    }
                                    werte = new ContentValues();
                                    werte.put("pat_id", Long.toString(lHelper2));
                                    werte.put("typ_id1", str1);
                                    werte.put("typ_id2", str2);
                                    werte.put("data1", str3);
                                    werte.put("data2", str4);
                                    werte.put("data3", str5);
                                    werte.put("data4", str6);
                                    werte.put("data5", str7);
                                    werte.put("text1", str8);
                                    werte.put("text2", str9);
                                    werte.put("text3", str10);
                                    werte.put("text4", str11);
                                    werte.put("text5", str12);
                                    StartActivity.dbConn.insert("befunde_sonstiges", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Lab findings, with the same 13-field layout as "#17#".
                            if (strDBStringArray[i].startsWith("#23#")) {
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(4, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#5#")) {
                                        str5 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#6#")) {
                                        str6 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#7#")) {
                                        str7 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#8#")) {
                                        str8 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#9#")) {
                                        str9 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#10#")) {
                                        str10 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#11#")) {
                                        str11 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#12#")) {
                                        str12 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                }
                                if (!str1.equals("")) {
                                    lHelper2 = 0;
                                    for (iHelper = 0; iHelper < list.size(); iHelper++) {
                                        ALDP aldp = list.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str0)) {
                                            lHelper2 = aldp.getNeu();
                                        }
                                    }
                                    werte = new ContentValues();
                                    werte.put("pat_id", Long.toString(lHelper2));
                                    werte.put("typ_id1", str1);
                                    werte.put("typ_id2", str2);
                                    werte.put("data1", str3);
                                    werte.put("data2", str4);
                                    werte.put("data3", str5);
                                    werte.put("data4", str6);
                                    werte.put("data5", str7);
                                    werte.put("text1", str8);
                                    werte.put("text2", str9);
                                    werte.put("text3", str10);
                                    werte.put("text4", str11);
                                    werte.put("text5", str12);
                                    StartActivity.dbConn.insert("befunde_labor", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Appointment record. Field 0 is the old patient id, 1 stunde, 2
                            // minute, 3 tag, 4 monat, 5 jahr, 6 alarm_bool, 7 titel, 8 inhalt.
                            if (strDBStringArray[i].startsWith("#24#")) {
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(4, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#5#")) {
                                        str5 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#6#")) {
                                        str6 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#7#")) {
                                        str7 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#8#")) {
                                        str8 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                }
                                // Gate is stunde (field 1), not titel. An appointment without an
                                // hour is not imported.
                                if (!str1.equals("")) {
                                    lHelper2 = 0;
                                    for (iHelper = 0; iHelper < list.size(); iHelper++) {
                                        ALDP aldp = list.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str0)) {
                                            lHelper2 = aldp.getNeu();
                                        }
                                    }
                                    werte = new ContentValues();
                                    werte.put("pat_id", Long.toString(lHelper2));
                                    werte.put("stunde", str1);
                                    werte.put("minute", str2);
                                    werte.put("tag", str3);
                                    werte.put("monat", str4);
                                    werte.put("jahr", str5);
                                    werte.put("alarm_bool", str6);
                                    werte.put("titel", str7);
                                    werte.put("inhalt", str8);
                                    StartActivity.dbConn.insert("termine", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Anamnesis, with the same 13-field layout as the findings tags.
                            if (strDBStringArray[i].startsWith("#25#")) {
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(4, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#5#")) {
                                        str5 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#6#")) {
                                        str6 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#7#")) {
                                        str7 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#8#")) {
                                        str8 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#9#")) {
                                        str9 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#10#")) {
                                        str10 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#11#")) {
                                        str11 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#12#")) {
                                        str12 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                }
                                if (!str1.equals("")) {
                                    lHelper2 = 0;
                                    for (iHelper = 0; iHelper < list.size(); iHelper++) {
                                        ALDP aldp = list.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str0)) {
                                            lHelper2 = aldp.getNeu();
                                        }
                                    }
                                    werte = new ContentValues();
                                    werte.put("pat_id", Long.toString(lHelper2));
                                    werte.put("typ_id1", str1);
                                    werte.put("typ_id2", str2);
                                    werte.put("data1", str3);
                                    werte.put("data2", str4);
                                    werte.put("data3", str5);
                                    werte.put("data4", str6);
                                    werte.put("data5", str7);
                                    werte.put("text1", str8);
                                    werte.put("text2", str9);
                                    werte.put("text3", str10);
                                    werte.put("text4", str11);
                                    werte.put("text5", str12);
                                    StartActivity.dbConn.insert("anamnese", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Medication catalogue entry. It has only field 0, the name, and no
                            // patient link, so no lookup is done. Field 0 is not cleared first, so
                            // a chunk without "#0#" inserts the str0 left by the previous record.
                            if (strDBStringArray[i].startsWith("#26#")) {
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(4, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                }
                                // Gate is field 0 here, because the catalogue records have no
                                // patient id.
                                if (!str0.equals("")) {
                                    werte = new ContentValues();
                                    werte.put("name", str0);
                                    StartActivity.dbConn.insert("db_medikamente", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Diagnosis catalogue entry: field 0 name, 1 icd. It has no patient
                            // link.
                            if (strDBStringArray[i].startsWith("#27#")) {
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(4, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                }
                                if (!str0.equals("")) {
                                    werte = new ContentValues();
                                    werte.put("name", str0);
                                    werte.put("icd", str1);
                                    StartActivity.dbConn.insert("db_diagnosen", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Care process catalogue entry: field 0 name, 1 standardintervall, 2
                            // startstunde, 3 startminute. It has no patient link.
                            if (strDBStringArray[i].startsWith("#28#")) {
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(4, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                }
                                if (!str0.equals("")) {
                                    werte = new ContentValues();
                                    werte.put("name", str0);
                                    werte.put("standardintervall", str1);
                                    werte.put("startstunde", str2);
                                    werte.put("startminute", str3);
                                    StartActivity.dbConn.insert("db_pflegeprozesse", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Stations (typ 1), rooms (typ 2) and beds (typ 3) of the station table
                            if (strDBStringArray[i].startsWith("#29#")) {
                                // The same #29# chunk is parsed three times, once per block, and
                                // each pass first clears its five holders so nothing carries over
                                // from earlier records. Field 0 is the old id of this entry and
                                // field 1 the typ ("1" station, "2" room, "3" bed). Field 2 is the
                                // old id of the parent entry. Field 3 is the name, or for a bed
                                // the old patient id. Field 4 is the anzahl of a room. Only the
                                // pass whose typ matches inserts a row. Id pairs are collected in
                                // file order, so stations must come before their rooms, rooms
                                // before their beds, and a bed's patient chunk before the bed.
                                str0 = "";
                                str1 = "";
                                str2 = "";
                                str3 = "";
                                str4 = "";
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(4, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                }
                                // Station row. zeiger and anzahl are "0", and the imported name
                                // goes to inhalt. Field 2 is not used for stations.
                                if (str1.equals("1")) {
                                    werte = new ContentValues();
                                    werte.put("typ", "1");
                                    werte.put("zeiger", "0");
                                    werte.put("inhalt", str3);
                                    werte.put("anzahl", "0");
                                    StartActivity.dbConn.insert("station", null, werte);
                                    iFortschritt++;

                                    // The new id is read back as the last _id, as for pat_id.
                                    // parseLong on field 0 throws for a non-numeric id and ends
                                    // the thread.
                                    c = StartActivity.dbConn.query(true, "station", new String[]{"_id"},
                                            null, null, null, null, null, null);
                                    if (c.moveToLast()) {
                                        ALDP aldp = new ALDP();
                                        aldp.setNeu(c.getLong(0));
                                        aldp.setAlt(Long.parseLong(str0));
                                        listStationen.add(aldp);
                                    }
                                    c.close();
                                }

                            }
                            // Second pass over the same chunk. It only acts on rooms (typ "2").
                            if (strDBStringArray[i].startsWith("#29#")) {
                                str0 = "";
                                str1 = "";
                                str2 = "";
                                str3 = "";
                                str4 = "";
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(4, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                }
                                if (str1.equals("2")) {
                                    // A room whose station old id (field 2) was not seen earlier
                                    // gets zeiger 0, the same value station rows carry.
                                    lHelper = 0;
                                    for (iHelper = 0; iHelper < listStationen.size(); iHelper++) {
                                        ALDP aldp = listStationen.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str2)) {
                                            lHelper = aldp.getNeu();
                                        }
                                    }
                                    werte = new ContentValues();
                                    werte.put("typ", "2");
                                    werte.put("zeiger", Long.toString(lHelper));
                                    werte.put("inhalt", str3);
                                    // anzahl of a room comes straight from field 4, or is "" when
                                    // the field is missing, because of the reset above.
                                    werte.put("anzahl", str4);
                                    StartActivity.dbConn.insert("station", null, werte);
                                    iFortschritt++;

                                    // The room's new id is collected so that beds can refer to it.
                                    // parseLong on field 0 throws for a non-numeric id.
                                    c = StartActivity.dbConn.query(true, "station", new String[]{"_id"},
                                            null, null, null, null, null, null);
                                    if (c.moveToLast()) {
                                        ALDP aldp = new ALDP();
                                        aldp.setNeu(c.getLong(0));
                                        aldp.setAlt(Long.parseLong(str0));
                                        listZimmer.add(aldp);
                                    }
                                    c.close();
                                }
                            }
                            // Third pass over the same chunk. It only acts on beds (typ "3").
                            if (strDBStringArray[i].startsWith("#29#")) {
                                str0 = "";
                                str1 = "";
                                str2 = "";
                                str3 = "";
                                str4 = "";
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(4, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                }
                                if (str1.equals("3")) {
                                    // zeiger is the new room id from field 2, and inhalt is the
                                    // new patient id from field 3. Each is "0" when no pair
                                    // matches. No later record looks beds up, so no pair is kept
                                    // for them.
                                    lHelper = 0;
                                    lHelper2 = 0;
                                    for (iHelper = 0; iHelper < listZimmer.size(); iHelper++) {
                                        ALDP aldp = listZimmer.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str2)) {
                                            lHelper = aldp.getNeu();
                                        }
                                    }
                                    for (iHelper = 0; iHelper < list.size(); iHelper++) {
                                        ALDP aldp = list.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str3)) {
                                            lHelper2 = aldp.getNeu();
                                        }
                                    }
                                    werte = new ContentValues();
                                    werte.put("typ", "3");
                                    werte.put("zeiger", Long.toString(lHelper));
                                    werte.put("inhalt", Long.toString(lHelper2));
                                    werte.put("anzahl", "0");
                                    StartActivity.dbConn.insert("station", null, werte);
                                    iFortschritt++;
                                }

                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Measurement record. Field 0 is the old patient id, 1 typ_id, 2 wert,
                            // 3 cave, 4 tag, 5 monat, 6 jahr, 7 stunde, 8 minute.
                            if (strDBStringArray[i].startsWith("#30#")) {
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(4, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#5#")) {
                                        str5 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#6#")) {
                                        str6 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#7#")) {
                                        str7 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#8#")) {
                                        str8 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                }
                                // Gate is typ_id (field 1). A value without a type is not
                                // imported.
                                if (!str1.equals("")) {
                                    lHelper2 = 0;
                                    for (iHelper = 0; iHelper < list.size(); iHelper++) {
                                        ALDP aldp = list.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str0)) {
                                            lHelper2 = aldp.getNeu();
                                        }
                                    }
                                    werte = new ContentValues();
                                    werte.put("pat_id", Long.toString(lHelper2));
                                    werte.put("typ_id", str1);
                                    werte.put("wert", str2);
                                    werte.put("cave", str3);
                                    werte.put("tag", str4);
                                    werte.put("monat", str5);
                                    werte.put("jahr", str6);
                                    werte.put("stunde", str7);
                                    werte.put("minute", str8);
                                    StartActivity.dbConn.insert("messwerte", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                            // Extratabelle
                            if (strDBStringArray[i].startsWith("#31#")) {
                                // The extra table lives in dbConnExtra, not dbConn. It has 18
                                // fields: 0 old patient id, 1 typ_id1, 2 typ_id2, 3 to 8 int1 to
                                // int6, 9 to 14 text1 to text6, 15 to 17 blob1 to blob3. Fields 15
                                // to 17 share their holders with huhn_1 to huhn_3 of the mobility
                                // record. A #31# chunk without them therefore stores the bytes of
                                // the last mobility values read.
                                strHelper = strDBStringArray[i];
                                strHelper = strHelper.substring(4, strHelper.length());
                                strHelperArray = strHelper.split("#&");

                                for (iHelper = 0; iHelper < strHelperArray.length; iHelper++) {
                                    if (strHelperArray[iHelper].startsWith("#0#")) {
                                        str0 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#1#")) {
                                        str1 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#2#")) {
                                        str2 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#3#")) {
                                        str3 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#4#")) {
                                        str4 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#5#")) {
                                        str5 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#6#")) {
                                        str6 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#7#")) {
                                        str7 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#8#")) {
                                        str8 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#9#")) {
                                        str9 = strHelperArray[iHelper].substring(3, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#10#")) {
                                        str10 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#11#")) {
                                        str11 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#12#")) {
                                        str12 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#13#")) {
                                        str13 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#14#")) {
                                        str14 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#15#")) {
                                        str15 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#16#")) {
                                        str16 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                    if (strHelperArray[iHelper].startsWith("#17#")) {
                                        str17 = strHelperArray[iHelper].substring(4, strHelperArray[iHelper].length());
                                    }
                                }
                                // Gate is typ_id1 (field 1). Only the text fields 15 to 17 are
                                // converted to bytes; the int fields stay text.
                                if (!str1.equals("")) {
                                    lHelper2 = 0;
                                    for (iHelper = 0; iHelper < list.size(); iHelper++) {
                                        ALDP aldp = list.get(iHelper);
                                        if (Long.toString(aldp.getAlt()).equals(str0)) {
                                            lHelper2 = aldp.getNeu();
                                        }
                                    }
                                    werte = new ContentValues();
                                    werte.put("pat_id", Long.toString(lHelper2));
                                    werte.put("typ_id1", str1);
                                    werte.put("typ_id2", str2);
                                    werte.put("int1", str3);
                                    werte.put("int2", str4);
                                    werte.put("int3", str5);
                                    werte.put("int4", str6);
                                    werte.put("int5", str7);
                                    werte.put("int6", str8);
                                    werte.put("text1", str9);
                                    werte.put("text2", str10);
                                    werte.put("text3", str11);
                                    werte.put("text4", str12);
                                    werte.put("text5", str13);
                                    werte.put("text6", str14);
                                    // The blobs hold the UTF-8 bytes of the text. For example,
                                    // "ab" becomes 2 bytes, and "ä" also becomes 2 bytes, 0xC3
                                    // 0xA4. An empty field gives a zero-length array, not NULL.
                                    werte.put("blob1", str15.getBytes(Charset.forName("UTF-8")));
                                    werte.put("blob2", str16.getBytes(Charset.forName("UTF-8")));
                                    werte.put("blob3", str17.getBytes(Charset.forName("UTF-8")));
                                    StartActivity.dbConnExtra.insert("extra", null, werte);
                                    iFortschritt++;
                                }
                            }

                            mRunnable.iTyp=2; mRunnable.iFortschritt=iFortschritt; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);

                        }
                    }

                    // The final post forces the progress to its maximum, for example 120 of 120
                    // chunks even when only 80 rows were inserted. It is not reached when
                    // parseLong throws inside the loop.
                    mRunnable.iTyp=2; mRunnable.iFortschritt=strDBStringArray.length; mRunnable.iMaximum=strDBStringArray.length; mCallbackHandler.post(mRunnable);
                }
            };

            // Each call starts its own thread. Two calls that overlap write into the same tables
            // at the same time, and with typ 1 one run's deletes can remove the other's rows.
            threadLoadDB.start();
        }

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
}
