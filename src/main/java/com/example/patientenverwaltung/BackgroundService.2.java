package com.example.patientenverwaltung;

import android.app.Service;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Binder;
import android.os.Handler;

/**
 * Service whose binder performs the patient merge on the shared StartActivity.dbConn and reports
 * progress through mCallbackHandler.
 */
public class BackgroundService extends Service {
	// Handler & Runnable
	private Handler mCallbackHandler;
	/**
	 * Carries iTyp, iFortschritt and iMaximum to the handler. _berechnung sets iTyp to 3 before
	 * its first post.
	 */
	private StartActivity.MeinRunnable mRunnable;
	
	/**
	 * Binder handed to clients of this service. The merge is reached through it via _berechnung.
	 */
	public class ServiceBinder extends Binder {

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
			StartActivity.dbConn.delete("station","typ = ? AND zeiger = ?", new String[] {"3", Long.toString(patIdQuelle)});
			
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
	}
}
