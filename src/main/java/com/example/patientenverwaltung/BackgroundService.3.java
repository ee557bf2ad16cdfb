package com.example.patientenverwaltung;

import android.app.Service;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Service that runs imports of a text export into the local SQLite tables on a worker thread.
 * Progress goes out through a posted runnable.
 */
public class BackgroundService extends Service {
    /**
     * Receives the progress runnable. Posts run on this handler's looper thread, not on the import
     * thread. It must be non-null before loadDB runs.
     */
    private Handler mCallbackHandler;
    /**
     * Progress holder shared with the worker. The worker writes iTyp, iFortschritt and iMaximum
     * before each post, and the handler's thread reads them when the runnable runs.
     */
    private StartActivity.MeinRunnable mRunnable;

    /**
     * Binder returned to bound clients. Its only entry point starts an import.
     */
    public class ServiceBinder extends Binder {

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
                            // probleme_notiz, 6 suizidalitaet_bool, 7 suizidalitaet_probleme.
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
                                    werte.put("suizidalitaet_probleme", str7);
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
    }
}
