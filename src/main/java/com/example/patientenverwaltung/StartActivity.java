/*
 * Runs the main screen: a navigation drawer whose menu fragment picks the detail fragment shown in
 * the right pane, plus an options menu of patient-wide tools. These tools are new patient, search
 * and delete, Bluetooth transfer, saving and loading database files, case merging, help, mail and
 * the version log. onCreate opens both writable databases into static fields, binds
 * BackgroundService and hands it a progress runnable, and creates the Bluetooth chat service with
 * mHandler. The dialogs, mHandler and the static title refresh all work through those static
 * fields. A patient travels between devices as one delimited string, built table by table in the
 * transfer dialog and parsed back the same way in mHandler's read case. Much navigation and
 * selection state sits in public static fields shared with the fragments, so it outlives a
 * recreated activity.
 */
package com.example.patientenverwaltung;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.patientenverwaltung.utils.ScreenRotation;
import com.example.patientenverwaltung.utils.TimeHelper;

import full.hirsmi.patientenverwaltung.R;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Main activity. Holds the constants, shared static state, navigation index
 * and menu bookkeeping fields, and the service connection that hands a
 * Runnable to the background service.
 */
public class StartActivity extends Activity implements MenueFragment.OnItemSelectedListener, View.OnClickListener, FragmentStammdaten_1.OnItemSelectedListener, FragmentPflege_1.OnItemSelectedListener, FragmentPflegePflegeanamneseMenu.OnItemSelectedListener, FragmentBefundeMenu.OnItemSelectedListener, FragmentBefundeFunktionsdiagnostikMenu.OnItemSelectedListener, FragmentBefundeEndoskopieMenu.OnItemSelectedListener, FragmentBefundeRadiologieMenu.OnItemSelectedListener, FragmentBefundeNuklearmedizinMenu.OnItemSelectedListener, FragmentBefundeKonsileMenu.OnItemSelectedListener, FragmentBefundeSonstigesMenu.OnItemSelectedListener, FragmentLaborMenu.OnItemSelectedListener, FragmentAnamneseMenu.OnItemSelectedListener {
	private static final String TAG = "BluetoothChat";
    private static final boolean D = true;

	// Datenbank
	/**
	 * Static connections shared across activity instances and fragments; they outlive a recreated
	 * activity and stay set until reassigned.
	 * These are static, so they are shared by every instance of the activity. The handler writes
	 * through them, so they must be opened before any message of type 2 is handled.
	 * Static handles are opened in onCreate and used by other classes; they stay null until this
	 * activity has been created once.
	 */
	public static SQLiteDatabase dbConn=null, dbConnExtra=null;
	/**
	 * Set from Locale.getDefault() in onCreate and used for every toUpperCase in the surname
	 * filters and in the title, so the typed mask and the stored surname are folded the same way.
	 * For example, mask "mei" and surname "Meier" become "MEI" and "MEIER", and contains matches.
	 * It is null until onCreate has run, so no patient title may be built before that.
	 */
	private static Locale local;
	public static int iLetztesFragmentStationen = 0;
	/**
	 * Main-menu index of the last shown screen, in the numbering of
	 * onMenueFragmentItemSelectedListener (0 to 13). The help action picks its title and text by
	 * it. Choosing or deleting a patient in the search dialog, and the runnable's cases 3 and 4,
	 * reopen that screen through menueFragment.updateDetail.
	 */
	public static int iLetztesFragment = 0;
	/**
	 * Navigation history of main-menu indices. onMenueFragmentItemSelectedListener appends an
	 * index only when it differs from the current screen, and onKeyDown steps back through it with
	 * getPreviousScreen when at least two screens are recorded.
	 */
	public static ScreenRotation screenRotation = new ScreenRotation();
	/**
	 * Source of the time gap that onKeyDown compares with 200 before it steps back instead of
	 * closing the activity; the unit of that gap is defined by TimeHelper.
	 */
	private static TimeHelper timeHelper = new TimeHelper();
    /**
     * Message codes of the Bluetooth chat service. mHandler switches on the same numbers written
     * as literals: 1 state change, 2 read, 3 write and 4 device name. Code 5 has no case there, so
     * such a message passes through the switch without effect.
     */
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;
    /**
     * Bundle key under which case 4 of mHandler reads the connected device name. The handler
     * spells the key out as a literal, so the two texts have to match.
     */
    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";
    /**
     * Request codes for results from other activities. onActivityResult and the pairing button use
     * the literals 1 and 2 in their place: 1 is the device list result and 2 the enable-Bluetooth
     * result.
     */
    private static final int REQUEST_CONNECT_DEVICE = 1;
    private static final int REQUEST_ENABLE_BT=2;
	// Bluetooth
	// Name of the connected device
    private String mConnectedDeviceName = null;
	// String buffer for outgoing messages
    private StringBuffer mOutStringBuffer;
	// Local Bluetooth adapter
    private BluetoothAdapter mBluetoothAdapter = null;
	// Member object for the chat services
    private BluetoothChatService mChatService = null;
    
	//Merken wird Patient angemeldet ist
	public static long lID_Patient=0;
	//merken ob es ein Erstangehöriger ist
	public static long lID_Angehoeriger=0;
	public static long lID_Station=0;
	public static long lID_Zimmer=0;
	/**
	 * Patient id picked in the transfer dialog. It is set to 0 before each lookup, so if no
	 * spinner row matches, every query runs with pat_id 0, finds no rows and leaves the message
	 * empty. sendMessage then sends nothing, because it skips empty text.
	 */
	public static long lID_PatientBT=0;
	/**
	 * True while a new patient is being created. The add action opens entry 2 only when the flag
	 * is false and then sets it, so repeated taps do not reopen the form; onKeyDown clears it on
	 * every back press.
	 */
	public static boolean bNeuenPatientenErstellen=false;
	/**
	 * Database helpers built with this activity as context when the instance is constructed.
	 * onCreate takes their writable databases into the static dbConn and dbConnExtra, which
	 * replaces the handles of any earlier instance.
	 */
	Datenbank db = new Datenbank(this); 
	DatenbankExtra dbExtra = new DatenbankExtra(this);
	/**
	 * Static so that the static updateTitelbar can write to it. onCreate points it at the current
	 * layout's title view, so after recreation it refers to the new view.
	 */
	static TextView tvTitel;
	// Progress dialog shown by MeinRunnable
	private ProgressDialog progress;
	// Dateien
	File fDelete;
	public static int[] arrayOptionen = new int[15];
	// Navigation
	//Welche Menüpunkte werden angezeigt
	public static int iMenuepunktStammdaten1=-1;
	public static int iMenuepunktPflege1=-1;
	public static int iMenuepunktPflegeanamnese=-1;
	public static int iMenuepunktBefundeMenu=-1;
	public static int iMenuepunktBefundeFunktionsdiagnostikMenu=-1;
	public static int iMenuepunktBefundeEndoskopieMenu=-1;
	public static int iMenuepunktBefundeRadiologieMenu=-1;
	public static int iMenuepunktBefundeNuklearmedizinMenu=-1;
	public static int iMenuepunktBefundeKonsileMenu=-1;
	public static int iMenuepunktBefundeSonstigesMenu=-1;
	public static int iMenuepunktLaborMenu=-1;
	public static int iMenuepunktAnamneseMenu=-1;
	public static int iMenuepunktMesswertAuswahlMenu=-1;
	//für Screenrotation zur einfachen Ermittlung
		//ob letzter Menüpunkt verlassen werden soll
		public static int iMainMenuOLD=0;
		public static int iStammdatenMenu1OLD=-1;
		public static int iPflegeMenu1OLD=-1;
		public static int iPflegeanamneseMenuOLD=-1;
		public static int iMenuepunktBefundeMenuOLD=-1;
		public static int iMenuepunktBefundeFunktionsdiagnostikMenuOLD=-1;
		public static int iMenuepunktBefundeEndoskopieMenuOLD=-1;
		public static int iMenuepunktBefundeRadiologieMenuOLD=-1;
		public static int iMenuepunktBefundeNuklearmedizinMenuOLD=-1;
		public static int iMenuepunktBefundeKonsileMenuOLD=-1;
		public static int iMenuepunktBefundeSonstigesMenuOLD=-1;
		public static int iMenuepunktLaborMenuOLD=-1;
		public static int iMenuepunktAnamneseMenuOLD=-1;
		public static int iMenuepunktMesswertAuswahlMenuOLD=-1;
		
		
		public static int iDienstplanWidth=0; 
		public static int iDienstplanHeight=0;
		
		/**
		 * Each ...Index and ...Top pair holds a list position and its top offset for one screen.
		 * They are static so the positions outlive rotation; this class only declares them, and
		 * the fragments that own those lists are expected to read and write them.
		 */
		public static int iBefundeFunktionsdiagnostikIndex=0;
		public static int iBefundeEndoskopieIndex=0;
		public static int iBefundeRadiologieIndex=0;
		public static int iBefundeNuklearmedizinIndex=0;
		public static int iBefundeKonsileIndex=0;
		public static int iBefundeSonstigesIndex=0;
		public static int iLaborMenuIndex=0;
		public static int iLaborId2Index=0;
		public static int iZimmerIndex=0;
		public static int iStationIndex=0;
		public static int iPatientIndex=0;
		public static int iLaborEinzelwerteIndex=0;
		public static int iOptionenIndex=0;
		public static int iAnamneseIndex=0;
		public static int iMainIndex=0;
		public static int iMedisIndex=0;
		public static int iMesswerteAuswahlIndex=0;
		public static int iMesswerteAnzeigeIndex=0;
		public static int iStationKostformenIndex=0;
		public static int iStationPflegeprozesseIndex=0;
				
		public static int iFotosIndex=0;
		
		public static int iBefundeFunktionsdiagnostikTop=0;
        public static int iBefundeEndoskopieTop=0;
        public static int iBefundeRadiologieTop=0;
        public static int iBefundeNuklearmedizinTop=0;
        public static int iBefundeKonsileTop=0;
        public static int iBefundeSonstigesTop=0;
        public static int iLaborMenuTop=0;
        public static int iLaborId2Top=0;
        public static int iZimmerTop=0;
        public static int iStationTop=0;
        public static int iPatientTop=0;
        public static int iLaborEinzelwerteTop=0;
        public static int iOptionenTop=0;
        public static int iAnamneseTop=0;
        public static int iMainTop=0;
        public static int iMedisTop=0;
        public static int iMesswerteAuswahlTop=0;
        public static int iMesswerteAnzeigeTop=0;
        public static int iStationKostformenTop=0;
        public static int iStationPflegeprozesseTop=0;
        
        public static int iFotosTop=0;
        
        /**
         * A single static menu fragment shared by every activity instance, so it outlives screen
         * rotation and keeps its state across recreation.
         * Held statically, so the same menu fragment instance outlives activity recreation and is
         * shared with any code that reaches it through this field.
         */
        public static MenueFragment menueFragment = MenueFragment.newInstance();
		private DrawerLayout mDrawerLayout;
		/**
		 * Created in onCreate. onPostCreate and onConfigurationChanged call it and
		 * onOptionsItemSelected asks it first, so it must exist before any of those run.
		 */
		private ActionBarDrawerToggle mDrawerToggle;
		/**
		 * onCreate and the menu callback write these tags as string literals. The menu fragment
		 * sits in fl_menue under the first tag, and the single current detail fragment sits in
		 * fl_details under the second.
		 */
		private static final String FRAGMENT_MENUE_TAG = "fragment_menu_tag";
		private static final String FRAGMENT_DETAIL_TAG = "fragment_detail_tag";				
		// Sonstiges
		private boolean bFirstSpinnerPatientSelection=true;
		/**
		 * Both flags start true and are instance fields that are never reset. The first automatic
		 * spinner selection after the save dialog fills its list therefore does not overwrite the
		 * file name field, but this holds only for the first save dialog in this activity's life.
		 */
		private boolean bFirstSpinnerStationSelection=true;		
        /**
         * Id of the station or patient to save. It is written by the save dialog's OK handler just
         * before saveDB and read in the overwrite confirmation, which is why it lives outside the
         * listener.
         */
        private long lIDHelper=0;
		
        
        // Service Binder
        private BackgroundService.ServiceBinder mMeinBinder;
        /**
         * Run ports of background service in here
         */
        private final Handler mCallbackHandler = new Handler();

        /**
         * Bound in onCreate with BIND_AUTO_CREATE and unbound in onDestroy. Its connect callback
         * is the only place mMeinBinder is set, so the load, save and merge actions work only
         * after the service has connected.
         */
        private ServiceConnection mServiceConnection = new ServiceConnection() {
            /**
             * When Service class is connected for connection establishment following method is called 
             */
                @Override
                public void onServiceConnected(ComponentName className, IBinder binder) {
                    // The binder cast only holds if BackgroundService returns a ServiceBinder from
                    // its onBind.
                    mMeinBinder = (BackgroundService.ServiceBinder) binder;
                    // The callback handler is set before the runnable. mCallbackHandler is created
                    // while the activity is constructed on the main thread, so whatever is posted
                    // to it runs on the main thread, where the ProgressDialog in MeinRunnable may
                    // be touched.
                    mMeinBinder.setzeCallbackHandler(mCallbackHandler);

                    // Start work inside the service
                    mMeinBinder.setzeRunnable(new MeinRunnable());
                }

                /**
                 * When Service class is disconnected/shutdown for some reason following method is called
                 */
                @Override
                public void onServiceDisconnected(ComponentName className) {
                }
            };

    /**
     * Handler of incoming messages from clients.
     */
	private final Handler mHandler = new Handler() {
    	
        // Runs on the main thread for every message that BluetoothChatService sends to mHandler.
        // Read messages are imported into the database right here, so a large transfer blocks the
        // UI while its inserts run. Each read message is parsed on its own, and nothing is carried
        // from one message to the next.
        @Override
        public void handleMessage(Message msg) {

            // The case numbers are the MESSAGE_ codes written as literals. Any other value,
            // including 5, falls through without effect.
            switch (msg.what) {
            case 1: // state change
                Log.i("BluetoothChat", "MESSAGE_STATE_CHANGE: " + msg.arg1);
                break;
            case 3: // write
                byte[] writeBuf = (byte[]) msg.obj;
                // construct a string from the buffer
                String writeMessage = new String(writeBuf);
                break;
            // A read message holds whole records separated by "#%" and fields separated by "#&".
            // For example, "#%#1##&#1#Muster#&#2#Eva" splits into "" and "#1##&#1#Muster#&#2#Eva".
            // Cutting the three-character record tag leaves "#&#1#Muster#&#2#Eva", which splits
            // into "", "#1#Muster" and "#2#Eva", so feld1 becomes "Muster" and feld2 "Eva". Field
            // values therefore must not contain "#%" or "#&" themselves.
            case 2: // read
                byte[] readBuf = (byte[]) msg.obj;
                // construct a string from the valid bytes in the buffer
                String readMessage = new String(readBuf, 0, msg.arg1);
                
                ///Nachricht bearbeiten
				String feld1="";
				// Holders for field values. Each record type first resets the ones it uses to "",
				// so a tag missing from a record stores an empty string and not a value left over
				// from the previous record.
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
				// Stays 0 unless a person record with a non-empty surname was stored and its new
				// id found. In that case every other record type in this message is skipped.
				long patid=0;
				// The record being parsed, with its type tag cut off.
				String nachricht="";
				// split takes a regular expression, but "#%" and "#&" contain no special
				// characters, so they split literally. The text before the first "#%" is empty and
				// matches no record tag.
				String[] empfange = readMessage.split("#%"); //Split in Datensätze
				// The first pass looks only for the person record, because its new id is needed as
				// pat_id by every other record.
				if (empfange.length > 0) {
					//Kontrolle ob Daten über den aktuellen Patienten da sind (ansonsten fehlerhafte Daten oder keine Daten)
					for (int pat=0; pat<empfange.length;pat++) { //Datensätze durchgehen
						// The closing "#" keeps tags apart: "#10#" does not start with "#1#",
						// because its third character is '0' and not '#'. The same holds for "#2#"
						// against "#20#" through "#26#".
						if (empfange[pat].startsWith("#1#")) { //"durchsuchte Nachricht" enthält die relevanten Infos über den Patienten
							nachricht=empfange[pat];
							// One-digit record tags "#n#" are three characters long, so
							// substring(3) removes exactly the tag. Two-digit tags further down
							// use substring(4).
							nachricht=nachricht.substring(3, nachricht.length());
							// The first element of felder is empty because the record text starts
							// with "#&"; it matches no field tag.
							String[] felder = nachricht.split("#&"); //Split in Felder
							// If a tag appears twice in one record, the later value wins, since
							// each match simply assigns.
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
							// Later person records in the same message are ignored, so one message
							// imports at most one patient.
							break; //nur der erste Patientendatensatz zählt
						}
					}
					// An empty surname is taken to mean no usable patient data. Nothing is
					// inserted, patid stays 0 and the whole message is dropped.
					if(!feld1.equals("")) { //nur bei vorhandenen Namen weiter, ansonsten keine Daten
						// The pat_id table only hands out ids: inserting a row with a throwaway
						// column value makes SQLite assign the next _id.
						ContentValues Patid = new ContentValues();
						Patid.put("dummy", "xyz");
						dbConn.insert("pat_id", null, Patid); //neuen eintrag in die Identifikationstabelle vornehmen
						// No sort order is given, so the last row of this result is taken as the
						// row just inserted. The code relies on the rows coming back in insertion
						// order.
						Cursor cursor = dbConn.query(true, "pat_id", new String[]{"_id"}, null, null, null, null, null, null); //aktuellen Wert holen
						if(cursor.moveToLast()) { //sollte die letzte id sein, ansonsten fehlerhafter import
							// patid is set only inside this branch. If the cursor is empty, patid
							// stays 0 and no further records are imported, although the dummy
							// pat_id row remains.
							patid=cursor.getLong(0);
							//Stammdaten
							ContentValues cv = new ContentValues();
							// The same id is used as pat_id for the person row and, through patid,
							// for every record type below.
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
						// Closed on both paths, after the id has been copied into patid.
						cursor.close();
					}
					if (patid!=0) { //nur weitermachen, wenn Patient bereits erzeugt wurde
						// Second pass over all records. A record type may appear any number of
						// times, and each occurrence inserts one more row for the new patient; the
						// person record "#1#" has no branch here and is skipped.
						for (int pat=0; pat<empfange.length;pat++) { //Datensätze durchgehen
							//Stammdaten
							if (empfange[pat].startsWith("#2#")) { //Stammdaten Kontakt
								//Nachricht bearbeiten
								feld1="";feld2="";feld3="";feld4="";feld5="";
								// Contact record. Its five tags map to anschrift, telefon_mobil,
								// telefon_privat, email and notiz, in the order the transfer
								// dialog reads those columns.
								nachricht=empfange[pat];
								nachricht=nachricht.substring(3, nachricht.length());
								String[] felder = nachricht.split("#&"); //Split in Felder
								for(int n1 = 0; n1 < felder.length; n1++) { //Felder durchgehen
									if (felder[n1].startsWith("#1#")) {feld1=felder[n1].substring(3, felder[n1].length());} //Anschrift
									if (felder[n1].startsWith("#2#")) {feld2=felder[n1].substring(3, felder[n1].length());} //Telefon mobil
									if (felder[n1].startsWith("#3#")) {feld3=felder[n1].substring(3, felder[n1].length());} //Telefon privat
									if (felder[n1].startsWith("#4#")) {feld4=felder[n1].substring(3, felder[n1].length());} //Email
									if (felder[n1].startsWith("#5#")) {feld5=felder[n1].substring(3, felder[n1].length());} //Notiz
								}
								// Every record type builds a fresh ContentValues with patid, so
								// rows from one message never share values.
								ContentValues cv = new ContentValues();
								cv.put("pat_id", patid);
								cv.put("anschrift", feld1);
								cv.put("telefon_mobil", feld2);
								cv.put("telefon_privat", feld3);
								cv.put("email", feld4);
								cv.put("notiz", feld5);
								dbConn.insert("stammdaten_kontakt", null, cv);
							}
							
							// One record per relative. The sender emits a "#3#" record for each
							// row of stammdaten_angehoerige, so several relatives arrive as
							// several records and become several rows here.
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
							
							// Documentation entries carry their time as separate text fields. Tag
							// 3 is the minute and tag 4 the hour, matching the column order
							// minute, stunde, tag, monat, jahr on the sending side.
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
							
							// Medication records have thirteen tags. Tags 1 to 9 are three
							// characters long and 10 to 13 four, which is why the cut length
							// changes from 3 to 4 in the middle of the list.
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
									// substring(4) removes the four-character tag, for example
									// "#10#3" gives "3".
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
							
							// Diagnosis records: five tags stored as name, icd, ed, typ and
							// bemerkung.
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
							
							// Vital signs: twelve tags. The measured values come first, then typ,
							// and then the date and time parts in the order tag, monat, jahr,
							// stunde, minute.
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
							
							// Care process records: nine tags, of which the last five are date and
							// time parts, stored into pflegeprozesse.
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
								// Mobility record with twenty-two tags, the largest of the care
								// history records. Tags 9 to 14 fill braden_1 to braden_6 and tags
								// 15 to 22 fill huhn_1 to huhn_8, one score item per tag.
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
							// From record type 10 on, the record tag has two digits, so the record
							// text is cut with substring(4) while its one-digit field tags are
							// still cut with substring(3).
							if (empfange[pat].startsWith("#10#")) { //Ernährung
								//Nachricht bearbeiten
								feld1="";feld2="";feld3="";feld4="";feld5="";feld6="";feld7="";feld8="";feld9="";feld10="";feld11="";
								nachricht=empfange[pat];
								// Four characters: "#10#" is removed and the text starts with
								// "#&".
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
							// Breathing record: twelve tags that alternate a main value with its
							// note column, stored into pflegeanamnese_atmung in the sender's
							// column order.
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
							// Elimination record: twelve tags in value-and-note pairs for
							// ausscheidung, urin, stuhlgang, stoma, katheter and kollektor.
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
							// Communication record: five tags, four notes and one boolean, stored
							// into pflegeanamnese_kommunikation.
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
							// Meaning-of-life record: seven tags, stored into the note and boolean
							// columns of pflegeanamnese_sinn.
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
							// Sleep record: seven tags, stored into pflegeanamnese_schlaf.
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
							// Access record: ten tags in boolean-and-note pairs, one pair per kind
							// of line or catheter.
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
							
							// Record types 17 to 23 and 25 share one twelve-field layout (typ_id1,
							// typ_id2, data1 to data5, text1 to text5) and differ only in the
							// target table. Type 17 goes to befunde.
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
							
							// Same twelve-field layout as type 17, stored into befunde_endoskopie.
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
							
							// Same twelve-field layout, stored into befunde_radiologie.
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
							
							// Same twelve-field layout, stored into befunde_nuklearmedizin.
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
							
							// Same twelve-field layout, stored into befunde_konsile.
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
							
							// Same twelve-field layout, stored into befunde_sonstiges.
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
							
							// Same twelve-field layout, stored into befunde_labor.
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
							
							// Appointment record: eight tags, time parts first, then alarm flag,
							// title and content.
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
							
							// Same twelve-field layout as the findings records, stored into
							// anamnese.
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
							
							// Measurement record: eight tags, type id, value and cave flag
							// followed by date and time parts.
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
							
							// Type 31 is the only record written to the second database. Its
							// seventeen tags fill typ_id1, typ_id2, int1 to int6, text1 to text6
							// and blob1 to blob3. The sender puts the literal text "blob" into the
							// last three, so that text is what lands in the blob columns.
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
								// Uses dbConnExtra, not dbConn, because the extra table lives in
								// the database that DatenbankExtra opens.
								dbConnExtra.insert("extra", null, cv2);
							}
						}
					}
				}
				///ENDE Nachricht bearbeiten

                    Toast.makeText(getBaseContext(), getString(R.string.bt_empfangen),
                            Toast.LENGTH_SHORT).show();
                
                // The received toast above is shown for every read message, also when nothing was
                // imported because no person record with a surname arrived.
                break;
            // The name is stored but not used anywhere else in this class.
            case 4: // device name
                // save the connected device's name
                mConnectedDeviceName = msg.getData().getString("device_name");
                break;
            }
        }
    };


    /**
     * Runs after onRestoreInstanceState, so the drawer indicator reflects the restored open or
     * closed state.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    /**
     * Lets the toggle adjust its indicator to the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggls
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Builds the screen in a fixed order: layout and drawer first, because later callbacks use
     * mDrawerToggle. Then come the service binding, the progress dialog, and the title view and
     * locale that updateTitelbar needs. Next the two static database handles are opened, the menu
     * fragment is attached and Bluetooth is set up. Last, menu entry 0 is selected after a short
     * delay.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);

        // getActionBar returns null when the theme has no action bar, so the layout's theme must
        // provide one.
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowCustomEnabled(true);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle swaps the Up caret for the expand icon and opens or closes the drawer on the
        // home button. Both of its overridden callbacks only call through to the base class.
        mDrawerToggle = new ActionBarDrawerToggle(
                this, /* host Activity */
                mDrawerLayout, /* DrawerLayout object */
                R.drawable.ic_action_expand, /* nav drawer image to replace 'Up' caret */
                R.string.abenddosis, /* "open drawer" description for accessibility */
                R.string.abenddosis /* "close drawer" description for accessibility */
        ) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        // Registering the toggle as drawer listener keeps its icon state in step with drags of the
        // drawer.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);

        // BIND_AUTO_CREATE creates the service if it is not running. The connection callback
        // arrives later on the main thread, so mMeinBinder is still null when onCreate returns.
        Intent counterIntent = new Intent(this, BackgroundService.class);
        bindService(counterIntent, mServiceConnection, Context.BIND_AUTO_CREATE);

        // One dialog per activity, shared by every call of MeinRunnable.run, which sets its title,
        // message and progress each time.
        progress = new ProgressDialog(this);
        tvTitel =(TextView)findViewById(R.id.tv_titelleiste);

        // Must run before any patient title is built, because updateTitelbar uppercases the
        // surname with this locale.
        local = Locale.getDefault();

        // Both handles are static and replace the ones of an earlier instance. The search,
        // transfer, save, merge and title code and mHandler all read and write through them.
        dbConn = db.getWritableDatabase();
        dbConnExtra = dbExtra.getWritableDatabase();

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();


        // After recreation the fragment manager restores the menu fragment under its tag, so it is
        // added only when the tag is absent; otherwise a second copy would be stacked in fl_menue.
        if ((fragmentManager.findFragmentByTag("fragment_menu_tag") == null)) {
            fragmentTransaction.add(R.id.fl_menue, menueFragment, "fragment_menu_tag");
        }
        fragmentTransaction.commit();

        // Returns null on a device without Bluetooth. ensureDiscoverable and the Bluetooth on/off
        // button check for that case.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();


        // mChatService is an instance field, so a fresh activity always creates a new chat service
        // here, with mHandler as its callback.
        if (mChatService == null) setupChat();

        // commit() only schedules the transaction, so the menu fragment is not attached yet. The
        // 300 ms delay lets it attach before menu entry 0 is requested.
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    menueFragment.updateDetail(0);
                }
            }, 300);
        } catch (Exception ex) {
        }
    }

    // The appointment notification reaches a running activity here (SINGLE_TOP); onResume reads it
    // through getIntent().
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() in onResume would still return the intent that first
        // started the activity, and the appointment extras would be missed.
        setIntent(intent);
    }

    /**
     * Runs on every return to the screen, and the load and merge dialogs also call it directly to
     * refresh. Every step here is therefore safe to repeat: open an appointment from a
     * notification once, refresh the title, and restart an idle chat service.
     */
    public void onResume() {
        super.onResume();
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // A "typ" extra of "termin" opens entry 8 (Termine) for the patient and appointment ids
        // carried in the intent; missing ids fall back to 0.
        if (getIntent().hasExtra("typ")) {
            // hasExtra was checked just above, so the string is present unless the sender stored
            // null under "typ".
            if (getIntent().getStringExtra("typ").equals("termin")) {
                lID_Patient = getIntent().getLongExtra("id_patient", 0);
                FragmentTermine.lID_Termin = getIntent().getLongExtra("ID", 0);
                menueFragment.updateDetail(8);
                // Cancels the notification that TermineBroadcastReceiver posted under the
                // appointment id ("ID", a long) cast to int.
                nm.cancel((int) getIntent().getLongExtra("ID", 0));
                // Removing the extra makes the next onResume, including the direct calls from the
                // dialogs, skip this branch instead of reopening the appointment.
                getIntent().removeExtra("typ");
            }
        }

        // Refreshes the title for the current lID_Patient, or clears it when the id is 0.
        updateTitelbar();

        // Restarts the chat service when it reports state 0, so the device listens again after the
        // activity comes back.
        if (mChatService != null) {
            if (mChatService.getState() == 0) {
                mChatService.start();
            }
        }
    }

    /**
     * Closes both static database handles first, inside a try so a failure there does not stop the
     * cleanup below. On a configuration change the old instance's onDestroy runs before the new
     * instance's onCreate, which opens fresh handles.
     */
    @Override
	protected void onDestroy() 
	{    
    	try
		{
    		dbConn.close();
    		dbConnExtra.close();
		} catch (Exception e){
		
		}
		super.onDestroy();
		
    	// Stop the Bluetooth chat services
        if (mChatService != null) mChatService.stop();
     
		// Unbinding and then stopping the service ends it with the activity, also when it had been
		// started separately.
		unbindService(mServiceConnection);
		stopService(new Intent(this, BackgroundService.class));
	}
    

    /**
     * Fills the action bar from R.menu.start; onOptionsItemSelected handles the entries.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.start, menu);
        return true;
    }

	/**
	 * Dispatches the action bar entries. Each case builds and shows its dialog and returns true at
	 * once, so the work happens later in the dialog listeners. Every dialog reads patients
	 * straight from dbConn.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
    	// Gives the drawer toggle the home button first; when it handles the tap, no menu case
    	// runs.
    	if (mDrawerToggle.onOptionsItemSelected(item))
		{
    		return true;
    	}

		switch (item.getItemId())
		{
			case R.id.action_hinzufuegen:
				// The free edition blocks new patients once the person table holds more than five
				// rows. With five patients the count is 5, which is not greater than 5, so a sixth
				// may still be created; with six the toast appears.
				if (Constants.PROGRAMM_TYP == Constants.Type.FREE)
				{
					Cursor c = dbConn.query(true, "stammdaten_person", new String[] {"_id"}, null, null, null, null, null, null);
					if (c.moveToFirst() && c.getCount() > 5)
					{
						Toast.makeText(this, "DEMO! (max 5)", Toast.LENGTH_LONG).show();
						return true;
					}
					c.close();
				}

				// The Stammdaten submenu index is set to its first entry before entry 2 is opened,
				// so the new patient form starts on that submenu page.
				if (bNeuenPatientenErstellen == false)
		        {
		        	bNeuenPatientenErstellen = true;

		        	// Focus auf 1. Untermenüeintrag
		        	iMenuepunktStammdaten1 = 0;

		        	menueFragment.updateDetail(2);
		        }
				return true;

			case R.id.action_patientensuche:
			{
				// Patient search dialog. The spinner lists up to 50 patients sorted by surname and
				// first name, the mask field filters by surname, OK makes the chosen patient
				// current, and delete removes the patient's rows after a confirmation.
				// setCancelable(false) means only the cancel button closes it.
				final Dialog dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.dialog_patientensuche);
		        dialog.setCancelable(false); // Nur über Abbruch-Button beenden

		        final Spinner sp1 = (Spinner) dialog.findViewById(R.id.spinner1);

		        final Button but1 = (Button) dialog.findViewById(R.id.b_ok);
		        but1.setBackgroundColor(Color.rgb(238, 255, 238));
		        final Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
		        but2.setBackgroundColor(Color.rgb(255, 238, 238));
		        final Button but3 = (Button) dialog.findViewById(R.id.b_delete);

		        final EditText et1 = (EditText) dialog.findViewById(R.id.et_maske);

		        // The adapter is shared by the initial fill, the text watcher and the delete
		        // refresh, so all of them fill the list the same way and spinner positions stay
		        // comparable.
		        final ArrayAdapter<String> aArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
		        sp1.setAdapter(aArrayAdapter);

		        // The sort order here, surname then first name ascending, must match the query in
		        // the OK and delete handlers, because those map a spinner position back to a row
		        // by counting in this order.
		        Cursor c = dbConn.query(true, "stammdaten_person", new String[] {"pat_id", "nachname", "vorname", "geburtstag", "verstorben_bool"}, null, null, null, null, "nachname ASC, vorname ASC", null);
		        if (c.moveToFirst())
		        {
		        	// Counts every row. The loop stops after the 50th entry because the condition
		        	// checks iCounter < 50 only after the entry has been added.
		        	int iCounter = 0;
		        	do
		        	{
		        		iCounter++;
		        		// Column 4 is verstorben_bool; any value other than 0 adds the deceased
		        		// suffix to the entry.
		        		if (c.getInt(4) == 0)
		        		{
		        			aArrayAdapter.add(c.getString(1) + ", " + c.getString(2) + " (" + c.getString(3) + ")");
		        		}
		        		else
		        		{
		        			aArrayAdapter.add(c.getString(1) + ", " + c.getString(2) + " (" + c.getString(3) + ") - " + getString(R.string.patientensuche_verstorben));
		        		}
		        	}while (c.moveToNext() && iCounter < 50); // Abbruch nach 50 Patienten
		        }
		        c.close();

				// Dialog starten
				dialog.show();

		        // Rebuilds the list on each keystroke. Only surnames containing the typed text,
		        // ignoring case through the shared locale, are added, and the list again stops at
		        // 50 matches.
		        et1.addTextChangedListener(new TextWatcher()
		        {
					@Override
					public void afterTextChanged(Editable s) {}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count)
					{
						String strMaske;
						strMaske = et1.getText().toString();

						int iCounter = 0;
						aArrayAdapter.clear();

						// Spinner initialisieren
						Cursor c = dbConn.query(true, "stammdaten_person", new String[] {"pat_id", "nachname", "vorname", "geburtstag", "verstorben_bool"}, null, null, null, null, "nachname ASC, vorname ASC", null);

						if (c.moveToFirst())
						{
							// Inhalto Maske
							do
							{
								// Only the surname is compared; first name and birthday are not
								// part of the filter.
								if (c.getString(1).toUpperCase(local).contains(strMaske.toUpperCase(local)))
								{
									iCounter++;
									if (c.getInt(4) == 0)
									{
										aArrayAdapter.add(c.getString(1) + ", " + c.getString(2) + " (" + c.getString(3) + ")");
									}
									else
									{
										aArrayAdapter.add(c.getString(1) + ", " + c.getString(2) + " (" + c.getString(3) + ") - " + getString(R.string.patientensuche_verstorben));
									}
								}

							}while (c.moveToNext() && iCounter < 50); // Abbruch nach 50 Patienten
						}
					}
				});

				// Maps the spinner position back to a patient by repeating the filter over all
				// rows in the same order and counting matches from 0. With mask "MEI" and rows
				// Maier, Meier and Meister, the matches are Meier at 0 and Meister at 1, so
				// position 1 selects Meister.
				but1.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						int iZiel, iCounter;
						// getSelectedItemPosition returns -1 when the spinner is empty; iCounter
						// never equals -1 after its first increment, so then nothing is selected.
						iZiel = sp1.getSelectedItemPosition();
						Cursor c2;
						// Starts at -1 so the first match counts as position 0.
						iCounter = -1;

						c2 = dbConn.query(true, "stammdaten_person", new String[] {"pat_id", "nachname", "vorname"}, null, null, null, null, "nachname ASC, vorname ASC", null);
						if (c2.moveToFirst())
						{
							// Inhalto Maske
							do
							{
								// The mask is read again from the field here, so a change after
								// the last list refresh shifts the mapping. The text watcher runs
								// on every change, though, so field and list stay in step.
								if (c2.getString(1).toUpperCase(local).contains(et1.getText().toString().toUpperCase(local)))
								{
									iCounter++;

									// The loop continues after a hit, but later matches have
									// larger counts and cannot hit again.
									if (iCounter == iZiel)
									{
										lID_Patient = c2.getLong(0);

										// The title is refreshed before the last screen is
										// reopened, and the search dialog is then closed.
										updateTitelbar();
										menueFragment.updateDetail(iLetztesFragment);
										dialog.cancel();
									}
								}
							}while (c2.moveToNext());
						}
						c2.close();
					}
				});

				but2.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						dialog.cancel();
					}
				});

				// Delete uses the same position mapping as OK. lID_Patient is set here, before the
				// confirmation, so it already holds the chosen id even if the user then cancels
				// the alert.
				but3.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						int iZiel, iCounter;
						iZiel = sp1.getSelectedItemPosition();
						Cursor c2;
						iCounter = -1;

						c2 = dbConn.query(true, "stammdaten_person", new String[] {"pat_id", "nachname", "vorname"}, null, null, null, null, "nachname ASC, vorname ASC", null);
						if (c2.moveToFirst())
						{
							// Inhalto Maske
							do
							{
								if (c2.getString(1).toUpperCase(local).contains(et1.getText().toString().toUpperCase(local)))
								{
									iCounter++;

									if (iCounter == iZiel)
									{
										lID_Patient = c2.getLong(0);

										// The confirmation is built on the search dialog's context
										// so it shows above that dialog.
										final AlertDialog alertDialog = new AlertDialog.Builder(dialog.getContext()).create();
										alertDialog.setTitle(getString(R.string.frage_0));
										alertDialog.setMessage(getString(R.string.frage_13));
										alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
										{
											public void onClick(DialogInterface dialog, int which)
											{
												// Removes the patient from every table of dbConn
												// that the transfer code also writes. Each delete
												// matches pat_id, so rows of other patients are
												// untouched.
												dbConn.delete("stammdaten_person", "pat_id = ?", new String[] {Long.toString(lID_Patient)});
												dbConn.delete("stammdaten_kontakt", "pat_id = ?", new String[] {Long.toString(lID_Patient)});
												dbConn.delete("stammdaten_angehoerige", "pat_id = ?", new String[] {Long.toString(lID_Patient)});
												
												dbConn.delete("dokumentation", "pat_id = ?", new String[] {Long.toString(lID_Patient)});
												dbConn.delete("medikamente", "pat_id = ?", new String[] {Long.toString(lID_Patient)});
												dbConn.delete("diagnosen", "pat_id = ?", new String[] {Long.toString(lID_Patient)});
												dbConn.delete("vitalzeichen", "pat_id = ?", new String[] {Long.toString(lID_Patient)});
												
												dbConn.delete("pflegeprozesse", "pat_id = ?", new String[] {Long.toString(lID_Patient)});
												
												dbConn.delete("pflegeanamnese_mobilitaet", "pat_id = ?", new String[] {Long.toString(lID_Patient)});												
												dbConn.delete("pflegeanamnese_ernaehrung", "pat_id = ?", new String[] {Long.toString(lID_Patient)});
												dbConn.delete("pflegeanamnese_atmung", "pat_id = ?", new String[] {Long.toString(lID_Patient)});
												dbConn.delete("pflegeanamnese_ausscheidung", "pat_id = ?", new String[] {Long.toString(lID_Patient)});
												dbConn.delete("pflegeanamnese_kommunikation", "pat_id = ?", new String[] {Long.toString(lID_Patient)});
												dbConn.delete("pflegeanamnese_sinn", "pat_id = ?", new String[] {Long.toString(lID_Patient)});
												dbConn.delete("pflegeanamnese_schlaf", "pat_id = ?", new String[] {Long.toString(lID_Patient)});
												dbConn.delete("pflegeanamnese_zugaenge", "pat_id = ?", new String[] {Long.toString(lID_Patient)});
												
												dbConn.delete("befunde", "pat_id = ?", new String[] {Long.toString(lID_Patient)});
												dbConn.delete("befunde_endoskopie", "pat_id = ?", new String[] {Long.toString(lID_Patient)});
												dbConn.delete("befunde_radiologie", "pat_id = ?", new String[] {Long.toString(lID_Patient)});
												dbConn.delete("befunde_nuklearmedizin", "pat_id = ?", new String[] {Long.toString(lID_Patient)});
												dbConn.delete("befunde_konsile", "pat_id = ?", new String[] {Long.toString(lID_Patient)});
												dbConn.delete("befunde_sonstiges", "pat_id = ?", new String[] {Long.toString(lID_Patient)});
												dbConn.delete("befunde_labor", "pat_id = ?", new String[] {Long.toString(lID_Patient)});

												dbConn.delete("termine", "pat_id = ?", new String[] {Long.toString(lID_Patient)});
												
												dbConn.delete("anamnese", "pat_id = ?", new String[] {Long.toString(lID_Patient)});
												
												// Stationseinträge des Patienten löschen
												dbConn.delete("station", "typ = ? AND inhalt = ?", new String[] {"3", Long.toString(lID_Patient)});
												
												// Station rows of typ 3 hold a patient id in inhalt,
												// which is why the delete just above matches them by
												// that pair and not by pat_id.
												dbConn.delete("messwerte", "pat_id = ?", new String[] {Long.toString(lID_Patient)});

												// Spinner leeren und bereinigt neu laden
										        String strMaske = et1.getText().toString();
										        // The refresh repeats the search filter with the
										        // current mask, so the list shows the remaining
										        // patients at once.
										        int iCounter = 0;
										        aArrayAdapter.clear();

										        Cursor c = dbConn.query(true, "stammdaten_person", new String[] {"pat_id", "nachname", "vorname", "geburtstag", "verstorben_bool"}, null, null, null, null, "nachname ASC, vorname ASC", null);
										        if (c.moveToFirst())
										        {
										        	do
										        	{
										        		if (c.getString(1).toUpperCase(local).contains(strMaske.toUpperCase(local)))
										        		{
										        			iCounter++;
										        			if (c.getInt(4) == 0)
										        			{
										        				aArrayAdapter.add(c.getString(1) + ", " + c.getString(2) + " (" + c.getString(3) + ")");
										        			}
										        			else
										        			{
										        				aArrayAdapter.add(c.getString(1) + ", " + c.getString(2) + " (" + c.getString(3) + ") - " + getString(R.string.patientensuche_verstorben));
										        			}
										        		}

										        	}while (c.moveToNext() && iCounter < 50); // Abbruch nach 50 Patienten
										        }

										        // Aktuellen Patienten zurücksetzen
										        lID_Patient = 0;
										        
										        // lID_Patient was set to 0 just above, so the title
										        // is cleared and the last screen reopens with no
										        // patient.
										        updateTitelbar();									        
										        menueFragment.updateDetail(iLetztesFragment);

										        // Alert schließen
										        alertDialog.cancel();
											}
										});
										alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener()
										{
											public void onClick(DialogInterface dialog, int which)
											{
												alertDialog.cancel();
											}
									    });
										alertDialog.show();
									}
								}
							}while (c2.moveToNext());
						}
						c2.close();
					}
				});

				return true;
			}

			// Bluetooth transfer dialog. The spinner and mask pick a patient exactly as in the
			// search dialog, the send button serializes all of that patient's rows into one
			// string, and the other buttons toggle Bluetooth, pair a device or close the dialog.
			case R.id.action_datentransfer:
			{
				if (Constants.PROGRAMM_TYP == Constants.Type.FREE)
				{
					Cursor c = dbConn.query(true, "stammdaten_person", new String[] {"_id"}, null, null, null, null, null, null);
					if (c.moveToFirst() && c.getCount() > 5)
					{
						Toast.makeText(this, "DEMO!", Toast.LENGTH_LONG).show();
						return true;
					}
					c.close();
				}

				// Non-cancelable, so only the cancel button dismisses it.
				final Dialog dialogBT = new Dialog(this);
				dialogBT.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialogBT.setContentView(R.layout.dialog_bluetooth);
		        dialogBT.setCancelable(false); // Nur über Abbruch-Button beenden

		        final Spinner sp1BT = (Spinner) dialogBT.findViewById(R.id.spinner1);
		        final Button but1BT = (Button) dialogBT.findViewById(R.id.b_abbruch);
		        but1BT.setBackgroundColor(Color.rgb(255, 238, 238));
		        final Button but2BT = (Button) dialogBT.findViewById(R.id.b_aktuell);
		        final EditText et1BT = (EditText) dialogBT.findViewById(R.id.et_maske);
		        final Button but4BT = (Button) dialogBT.findViewById(R.id.b_bt);

		        final Button but5BT = (Button) dialogBT.findViewById(R.id.b_koppeln);

		        final ArrayAdapter<String> aArrayAdapterBT = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
		        sp1BT.setAdapter(aArrayAdapterBT);

		        // Same fill rule as the search dialog: sorted by surname and first name, at most
		        // 50 entries, deceased patients marked.
		        Cursor cBT = dbConn.query(true, "stammdaten_person", new String[] {"pat_id", "nachname", "vorname", "geburtstag", "verstorben_bool"}, null, null, null, null, "nachname ASC, vorname ASC", null);
		        if (cBT.moveToFirst())
		        {
		        	int iCounter = 0;
		        	do
		        	{
		        		iCounter++;
		        		if (cBT.getInt(4) == 0)
		        		{
		        			aArrayAdapterBT.add(cBT.getString(1) + ", " + cBT.getString(2) + " (" + cBT.getString(3) + ")");
		        		}
		        		else
		        		{
		        			aArrayAdapterBT.add(cBT.getString(1) + ", " + cBT.getString(2) + " (" + cBT.getString(3) + ") - " + getString(R.string.patientensuche_verstorben));
		        		}
		        	}while (cBT.moveToNext() && iCounter < 50); // Abbruch nach 50 Patienten
		        }
		        cBT.close();

		        // Same surname filter as in the search dialog, applied to the transfer list.
		        et1BT.addTextChangedListener(new TextWatcher()
				{
					@Override
					public void afterTextChanged(Editable s) {}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count)
					{
						String strMaske;
						strMaske = et1BT.getText().toString();

						int iCounter = 0;
						aArrayAdapterBT.clear();

						// Spinner initialisieren
						Cursor c = dbConn.query(true, "stammdaten_person", new String[] {"pat_id", "nachname", "vorname", "geburtstag", "verstorben_bool"}, null, null, null, null, "nachname ASC, vorname ASC", null);

						if (c.moveToFirst())
						{
							// Inhalto Maske
							do
							{
								if (c.getString(1).toUpperCase(local).contains(strMaske.toUpperCase(local)))
								{
									iCounter++;
									if (c.getInt(4) == 0)
									{
										aArrayAdapterBT.add(c.getString(1) + ", " + c.getString(2) + " (" + c.getString(3) + ")");
									}
									else
									{
										aArrayAdapterBT.add(c.getString(1) + ", " + c.getString(2) + " (" + c.getString(3) + ") - " + getString(R.string.patientensuche_verstorben));
									}
								}

							}while (c.moveToNext() && iCounter < 50); // Abbruch nach 50 Patienten
						}
					}
				});

				but1BT.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						dialogBT.cancel();
					}
				});

				// Sends only when Bluetooth is on and a spinner entry exists. The string is built
				// from both databases and passed to sendMessage, which itself checks that a
				// connection is up.
				but2BT.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// isEnabled is called on mBluetoothAdapter directly, so this button
						// assumes the device has a Bluetooth adapter.
						if (mBluetoothAdapter.isEnabled() && sp1BT.getSelectedItemPosition() != -1)
						{
							int iZiel, iCounter;
							iZiel = sp1BT.getSelectedItemPosition();
							Cursor c2;
							iCounter = -1;
							// Reset first, so a lookup without a hit leaves 0 and sends nothing.
							lID_PatientBT = 0;

							c2 = dbConn.query(true, "stammdaten_person", new String[] {"pat_id", "nachname", "vorname"}, null, null, null, null, "nachname ASC, vorname ASC", null);
							if (c2.moveToFirst())
							{
								// Inhalto Maske
								do
								{
									if (c2.getString(1).toUpperCase(local).contains(et1BT.getText().toString().toUpperCase(local)))
									{
										iCounter++;

										if (iCounter == iZiel)
										{
											lID_PatientBT = c2.getLong(0);
										}
									}
								}while (c2.moveToNext());
							}
							c2.close();

							// Patientendaten zusammengefasst senden
							String strPatient;
							// Records are appended in table order 1 to 26 and then 31. The
							// receiver needs the person record present in the same message, since
							// the other records only import once the person has been created.
							strPatient = "";

							Cursor cBT = dbConn.query(true, "stammdaten_person", new String[] {"pat_id", "nachname", "vorname", "titel", "geburtstag", "geschlecht", "verstorben_bool", "verstorben_text"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		// Wire format for the transfer: each record starts with "#%#<table
					       		// number>#" and each field with "#&#<column index>#", where the
					       		// index equals the cursor column read after it. A person row
					       		// becomes
					       		// "#%#1##&#1#<nachname>#&#2#<vorname>…#&#7#<verstorben_text>".
					       		// Column 0 (pat_id) is never sent, so the receiver has to assign
					       		// its own id. Tables with no rows for the patient add nothing to
					       		// the string.
					       		strPatient = strPatient + "#%#1#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7);
					       	}
					       	cBT.close();

							// Only the first contact row is sent; further rows for the same
							// patient are ignored.
							cBT = dbConn.query(true, "stammdaten_kontakt", new String[] {"pat_id", "anschrift", "telefon_mobil", "telefon_privat", "email", "notiz"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		strPatient = strPatient + "#%#2#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5);
					       	}
					       	cBT.close();

							// Relatives are sent one record per row, so each relative becomes its
							// own "#3#" record.
							cBT = dbConn.query(true, "stammdaten_angehoerige", new String[] {"pat_id", "name", "anschrift", "telefon", "email", "notiz", "betreuer_bool", "hausarzt_bool"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			strPatient = strPatient + "#%#3#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7);
					       		}while (cBT.moveToNext());
					       	}
					       	cBT.close();

					       	// The cursor columns after pat_id are read in order, so the tag
					       	// numbers follow the column list of this query. Changing that list
					       	// changes what each tag means on the receiving side.
					       	cBT = dbConn.query(true, "dokumentation", new String[] {"pat_id", "typ", "inhalt", "minute", "stunde", "tag", "monat", "jahr"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			strPatient = strPatient + "#%#4#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7);
					       		}while (cBT.moveToNext());
					       	}
					       	cBT.close();

					       	// Thirteen columns after pat_id. Tags 10 to 13 are four characters
					       	// long, which matches the receiver's substring(4) for them.
					       	cBT = dbConn.query(true, "medikamente", new String[] {"pat_id", "name", "typ", "bemerkung", "einmalig_bool", "frueh", "mittag", "abend", "nacht", "tag", "monat", "jahr", "stunde", "minute"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			strPatient = strPatient + "#%#5#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12) + "#&#13#" + cBT.getString(13);
					       		}while (cBT.moveToNext());
					       	}
					       	cBT.close();

					       	cBT = dbConn.query(true, "diagnosen", new String[] {"pat_id", "name", "icd", "ed", "typ", "bemerkung"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			strPatient = strPatient + "#%#6#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5);
					       		}while (cBT.moveToNext());
					       	}
					       	cBT.close();

					       	cBT = dbConn.query(true, "vitalzeichen", new String[] {"pat_id", "systole", "diastole", "puls", "temperatur", "atemfrequenz", "vigilanz", "typ", "tag", "monat", "jahr", "stunde", "minute"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			strPatient = strPatient + "#%#7#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
					       		}while (cBT.moveToNext());
					       	}
					       	cBT.close();

					       	cBT = dbConn.query(true, "pflegeprozesse", new String[] {"pat_id", "name", "intervall", "bemerkung", "fertig_bool", "tag", "monat", "jahr", "stunde", "minute"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			strPatient = strPatient + "#%#8#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9);
					       		}while (cBT.moveToNext());
					       	}
					       	cBT.close();

					       	// The widest record, 22 tags. The receiver's mobility branch has to
					       	// keep the same tag-to-column mapping.
					       	cBT = dbConn.query(true, "pflegeanamnese_mobilitaet", new String[] {"pat_id", "mobilitaet", "paresen", "paresen_notiz", "plegien", "plegien_notiz", "amputationen_notiz", "lagerung_notiz", "adm_bool", "braden_1", "braden_2", "braden_3", "braden_4", "braden_5", "braden_6", "huhn_1", "huhn_2", "huhn_3", "huhn_4", "huhn_5", "huhn_6", "huhn_7", "huhn_8"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			strPatient = strPatient + "#%#9#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12) + "#&#13#" + cBT.getString(13) + "#&#14#" + cBT.getString(14) + "#&#15#" + cBT.getString(15) + "#&#16#" + cBT.getString(16) + "#&#17#" + cBT.getString(17) + "#&#18#" + cBT.getString(18) + "#&#19#" + cBT.getString(19) + "#&#20#" + cBT.getString(20) + "#&#21#" + cBT.getString(21) + "#&#22#" + cBT.getString(22);
					       		}while (cBT.moveToNext());
					       	}
					       	cBT.close();

					       	cBT = dbConn.query(true, "pflegeanamnese_ernaehrung", new String[] {"pat_id", "kostform", "kostform_notiz", "fluessigkeit_notiz", "nahrungsaufnahme", "prothese_oben", "prothese_unten", "zahnstatus", "schnabeltasse_bool", "moersern_bool", "schluckstoerung_bool", "peg_bool"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			strPatient = strPatient + "#%#10#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11);
					       		}while (cBT.moveToNext());
					       	}
					       	cBT.close();

					       	cBT = dbConn.query(true, "pflegeanamnese_atmung", new String[] {"pat_id", "dyspnoe", "dyspnoe_notiz", "typ", "typ_notiz", "beatmung", "beatmung_notiz", "sauerstoffgabe_bool", "sauerstoffgabe_notiz", "tracheostoma_bool", "tracheostoma_notiz", "inhalation_bool", "inhalation_notiz"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			strPatient = strPatient + "#%#11#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
					       		}while (cBT.moveToNext());
					       	}
					       	cBT.close();

					       	cBT = dbConn.query(true, "pflegeanamnese_ausscheidung", new String[] {"pat_id", "ausscheidung", "ausscheidung_notiz", "urin", "urin_notiz", "stuhlgang", "stuhlgang_notiz", "stoma_bool", "stoma_notiz", "katheter_bool", "katheter_notiz", "kollektor_bool", "kollektor_notiz"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			strPatient = strPatient + "#%#12#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
					       		}while (cBT.moveToNext());
					       	}
					       	cBT.close();

					       	cBT = dbConn.query(true, "pflegeanamnese_kommunikation", new String[] {"pat_id", "sehen_notiz", "hoeren_notiz", "sprechen_notiz", "sprachen_notiz", "brille_bool"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			strPatient = strPatient + "#%#13#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5);
					       		}while (cBT.moveToNext());
					       	}
					       	cBT.close();

					       	cBT = dbConn.query(true, "pflegeanamnese_sinn", new String[] {"pat_id", "religion_notiz", "lebensplanung_notiz", "hobbies_notiz", "motivation_notiz", "probleme_notiz", "suizidalitaet_bool", "suizidalitaet_notiz"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			strPatient = strPatient + "#%#14#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7);
					       		}while (cBT.moveToNext());
					       	}
					       	cBT.close();

					       	cBT = dbConn.query(true, "pflegeanamnese_schlaf", new String[] {"pat_id", "stoerung_bool", "stoerung_notiz", "hilfen_notiz", "apnoe_bool", "apnoe_notiz", "schnarchen_bool", "gewohnheiten_notiz"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			strPatient = strPatient + "#%#15#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7);
					       		}while (cBT.moveToNext());
					       	}
					       	cBT.close();

					       	cBT = dbConn.query(true, "pflegeanamnese_zugaenge", new String[] {"pat_id", "vvk_bool", "vvk_notiz", "zvk_bool", "zvk_notiz", "pk_bool", "pk_notiz", "dk_bool", "dk_notiz", "shunt_bool", "shunt_notiz"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			strPatient = strPatient + "#%#16#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10);
					       		}while (cBT.moveToNext());
					       	}
					       	cBT.close();

					       	// Tables 17 to 23 and 25 are read with the same twelve columns, so one
					       	// layout serves all of them and only the record tag differs.
					       	cBT = dbConn.query(true, "befunde", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			strPatient = strPatient + "#%#17#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
					       		}while (cBT.moveToNext());
					       	}
					       	cBT.close();

					       	cBT = dbConn.query(true, "befunde_endoskopie", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			strPatient = strPatient + "#%#18#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
					       		}while (cBT.moveToNext());
					       	}
					       	cBT.close();

					       	cBT = dbConn.query(true, "befunde_radiologie", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			strPatient = strPatient + "#%#19#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
					       		}while (cBT.moveToNext());
					       	}
					       	cBT.close();

					       	cBT = dbConn.query(true, "befunde_nuklearmedizin", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			strPatient = strPatient + "#%#20#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
					       		}while (cBT.moveToNext());
					       	}
					       	cBT.close();

					       	cBT = dbConn.query(true, "befunde_konsile", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			strPatient = strPatient + "#%#21#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
					       		}while (cBT.moveToNext());
					       	}
					       	cBT.close();

					       	cBT = dbConn.query(true, "befunde_sonstiges", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			strPatient = strPatient + "#%#22#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
					       		}while (cBT.moveToNext());
					       	}
					       	cBT.close();

					       	cBT = dbConn.query(true, "befunde_labor", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			strPatient = strPatient + "#%#23#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
					       		}while (cBT.moveToNext());
					       	}
					       	cBT.close();

					       	// Appointments: the eight columns after pat_id are sent as tags 1 to
					       	// 8.
					       	cBT = dbConn.query(true, "termine", new String[] {"pat_id", "stunde", "minute", "tag", "monat", "jahr", "alarm_bool", "titel", "inhalt"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			strPatient = strPatient + "#%#24#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8);
					       		}while (cBT.moveToNext());
					       	}
					       	cBT.close();

					       	cBT = dbConn.query(true, "anamnese", new String[] {"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			strPatient = strPatient + "#%#25#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12);
					       		}while (cBT.moveToNext());
					       	}
					       	cBT.close();

					       	// Measurements: the eight columns after pat_id are sent as tags 1 to
					       	// 8.
					       	cBT = dbConn.query(true, "messwerte", new String[] {"pat_id", "typ_id", "wert", "cave", "tag", "monat", "jahr", "stunde", "minute"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			strPatient = strPatient + "#%#26#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8);
					       		}while (cBT.moveToNext());
					       	}
					       	cBT.close();

					       	// Read from dbConnExtra. The three blob columns are not read from the
					       	// cursor; tags 15 to 17 carry the literal text "blob".
					       	cBT = dbConnExtra.query(true, "extra", new String[] {"pat_id", "typ_id1", "typ_id2", "int1", "int2", "int3", "int4", "int5", "int6", "text1", "text2", "text3", "text4", "text5", "text6", "blob1", "blob2", "blob3"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			strPatient = strPatient + "#%#31#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12) + "#&#13#" + cBT.getString(13) + "#&#14#" + cBT.getString(14) + "#&#15#" + "blob" + "#&#16#" + "blob" + "#&#17#" + "blob";
					       		}while (cBT.moveToNext());
					       	}
					       	// Last table; the string now holds every record of the patient.
					       	cBT.close();


					       	// Senden
					       	sendMessage(strPatient);
					       	// The length toast appears after sendMessage returns, also when
					       	// sendMessage showed its not-connected message and sent nothing.
					       	Toast.makeText(getBaseContext(), "Gesendet: " + strPatient.length(), Toast.LENGTH_LONG).show();
						}
					}
				});

				// Turns Bluetooth off when it is on. Otherwise it calls ensureDiscoverable, whose
				// system request to become discoverable also asks to switch Bluetooth on.
				but4BT.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (mBluetoothAdapter != null)
						{
							if (mBluetoothAdapter.isEnabled())
							{
								mBluetoothAdapter.disable();
							}
							else
							{
								ensureDiscoverable();
							}
						}
					}
				});

				// Opens the device list with request code 1. onActivityResult then connects to the
				// device the user picked.
				but5BT.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (mBluetoothAdapter.isEnabled())
						{
							// Launch the DeviceListActivity
				            Intent serverIntent = new Intent(getBaseContext(), DeviceListActivity.class);
				            // The result arrives in onActivityResult, case 1.
				            startActivityForResult(serverIntent, 1);
						}
					}
				});

				// Dialog starten
				dialogBT.show();

				return true;
			}

			// First asks whether to load or to save, then opens the matching dialog. Both work on
			// three kinds of file: the whole database, one station and one patient.
			case R.id.action_laden_speichern:
			{
				final Dialog dlgMetaLoadSave = new Dialog(StartActivity.this);
				dlgMetaLoadSave.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dlgMetaLoadSave.setContentView(R.layout.dialog_laden_speichern);

				// Each button closes this small dialog and opens the real one on the same context.
				final Button but01 = (Button) dlgMetaLoadSave.findViewById(R.id.b_laden);
				final Button but02 = (Button) dlgMetaLoadSave.findViewById(R.id.b_speichern);

				// Load dialog. The three checkboxes behave like radio buttons, and each enables
				// only the spinner that lists its folder. OK loads the chosen file through the
				// service binder, and delete removes it from storage.
				but01.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						dlgMetaLoadSave.cancel();

						final Dialog dlgLoad = new Dialog(dlgMetaLoadSave.getContext());
			        	dlgLoad.requestWindowFeature(Window.FEATURE_NO_TITLE);
			        	dlgLoad.setContentView(R.layout.dialog_laden);
			        	dlgLoad.setCancelable(false);

			        	// The whole-database choice is preselected, matching the spinner enabled
			        	// below.
			        	final CheckBox cb11 = (CheckBox) dlgLoad.findViewById(R.id.cb_db);
								cb11.setChecked(true);
			        	final CheckBox cb12 = (CheckBox) dlgLoad.findViewById(R.id.cb_station);
			        	final CheckBox cb13 = (CheckBox) dlgLoad.findViewById(R.id.cb_patient);

			        	final Spinner sp10 = (Spinner) dlgLoad.findViewById(R.id.spinner0);
			        	sp10.setEnabled(true);
			        	final Spinner sp11 = (Spinner) dlgLoad.findViewById(R.id.spinner1);
			        	sp11.setEnabled(false);
			        	final Spinner sp12 = (Spinner) dlgLoad.findViewById(R.id.spinner2);
			        	sp12.setEnabled(false);

			        	final Button but11 = (Button) dlgLoad.findViewById(R.id.b_ok);
	        			final Button but12 = (Button) dlgLoad.findViewById(R.id.b_abbruch);
	        			final Button but13 = (Button) dlgLoad.findViewById(R.id.b_delete);

						// Each checkbox click forces its own box on and the other two off, so
						// exactly one kind is chosen and only its spinner is enabled.
						cb11.setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								cb11.setChecked(true);
								cb12.setChecked(false);
								cb13.setChecked(false);
								sp10.setEnabled(true);
								sp11.setEnabled(false);
								sp12.setEnabled(false);
							}
						});

						cb12.setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								cb11.setChecked(false);
								cb12.setChecked(true);
								cb13.setChecked(false);
								sp10.setEnabled(false);
								sp11.setEnabled(true);
								sp12.setEnabled(false);
							}
						});

						cb13.setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								cb11.setChecked(false);
								cb12.setChecked(false);
								cb13.setChecked(true);
								sp10.setEnabled(false);
								sp11.setEnabled(false);
								sp12.setEnabled(true);
							}
						});

			        	final ArrayAdapter<String> aArrayAdapter0 = new ArrayAdapter<String>(dlgLoad.getContext(), android.R.layout.simple_spinner_item);
			        	sp10.setAdapter(aArrayAdapter0);

			        	// The three lists come from the folders apv/save/db, apv/save/stationen
			        	// and apv/save/patienten under external storage. Subfolders are skipped
			        	// and only file names are shown.
			        	File[] files;
			        	File f1;

			        	// listFiles returns null when the folder does not exist, and the loop then
			        	// throws. The empty catch leaves that spinner empty.
			        	try
			        	{
							files = new File(Environment.getExternalStorageDirectory()+"/apv/save/db").listFiles();
							for (final File inFile : files)
							{
								if (!inFile.isDirectory())
								{
									// Keeps only the part after the last slash, so a path ending
									// in "/apv/save/db/week.sav" is listed as "week.sav".
									aArrayAdapter0.add(inFile.toString().substring(inFile.toString().lastIndexOf("/") + 1));
								}
							}
			        	}
			        	catch (Exception e) {};

			        	final ArrayAdapter<String> aArrayAdapter1 = new ArrayAdapter<String>(dlgLoad.getContext(), android.R.layout.simple_spinner_item);
			        	sp11.setAdapter(aArrayAdapter1);

			        	f1 = new File(Environment.getExternalStorageDirectory()+"/apv/save/stationen");
			        	try
			        	{
							files = f1.listFiles();
							for (final File inFile : files)
							{
								if (!inFile.isDirectory())
								{
									aArrayAdapter1.add(inFile.toString().substring(inFile.toString().lastIndexOf("/") + 1));
								}
							}
			        	}
			        	catch (Exception e) {};

			        	final ArrayAdapter<String> aArrayAdapter2 = new ArrayAdapter<String>(dlgLoad.getContext(), android.R.layout.simple_spinner_item);
			        	sp12.setAdapter(aArrayAdapter2);

			        	f1 = new File(Environment.getExternalStorageDirectory()+"/apv/save/patienten");
			        	try
			        	{
							files = f1.listFiles();
							for (final File inFile : files)
							{
								if (!inFile.isDirectory())
								{
									aArrayAdapter2.add(inFile.toString().substring(inFile.toString().lastIndexOf("/") + 1));
								}
							}
			        	}
			        	catch (Exception e) {};


	        			// Lösch-Button Event-Listener
	        			but13.setOnClickListener(new OnClickListener()
	        			{
	        				// Builds the path of the chosen file from the storage root and the
	        				// folder of the checked kind, then asks for confirmation before
	        				// deleting it.
	        				@Override
	        				public void onClick(View v)
	        				{
	        					// Stays empty when the checked kind has no entry. The confirmation
	        					// is then skipped and nothing is deleted.
	        					String strHelper = "";
	        					// fDelete is a field so the confirmation listener below can reach
	        					// the chosen file.
	        					fDelete = new File(Environment.getExternalStorageDirectory(), "");

	        			        	// Only one checkbox can be checked, so at most one of these
	        			        	// three branches runs.
	        			        	if (cb11.isChecked() && sp10.getSelectedItemPosition() != -1)
	        			        	{
		        					strHelper = sp10.getSelectedItem().toString();
		        					fDelete = new File(fDelete, "/apv/save/db/" + strHelper);
	        			        	}
	        			        	if (cb12.isChecked() && sp11.getSelectedItemPosition() != -1)
	        			        	{
		        					strHelper = sp11.getSelectedItem().toString();
		        					fDelete = new File(fDelete, "/apv/save/stationen/" + strHelper);
	        			        	}
	        			        	if (cb13.isChecked() && sp12.getSelectedItemPosition() != -1)
	        			        	{
		        					strHelper = sp12.getSelectedItem().toString();
		        					fDelete = new File(fDelete, "/apv/save/patienten/" + strHelper);
	        			        	}

	        			        	// The alert title shows the plain file name.
	        			        	if (!strHelper.equals(""))
	        			        	{
		        					final AlertDialog alertDialog = new AlertDialog.Builder(dlgLoad.getContext()).create();
		                            alertDialog.setTitle(strHelper);
		                            alertDialog.setMessage(getString(R.string.frage_15));
		                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
		                            {
		                                @Override
		                                public void onClick(DialogInterface dialog, int which)
		                                {
		                                	// After the delete, only the list of the checked kind
		                                	// is reloaded from its folder, so the removed name
		                                	// disappears.
		                                	fDelete.delete();

		                                	// Unlike the two branches below, this reload has no
		                                	// try, so a missing db folder would throw here.
		                                	if (cb11.isChecked())
		        			        		{
		                                		aArrayAdapter0.clear();
		                                		File f = new File(Environment.getExternalStorageDirectory()+"/apv/save/db");
		            			        		File[] files = f.listFiles();
		            							for (File inFile : files)
		            							{
		            								if (!inFile.isDirectory())
		            								{
				            									aArrayAdapter0.add(inFile.toString().substring(inFile.toString().lastIndexOf("/") + 1));
		            								}
		            							}
		        			        		}
	        			        		if (cb12.isChecked())
	        			        		{
	        			        			aArrayAdapter1.clear();
		            					File f = new File(Environment.getExternalStorageDirectory()+"/apv/save/stationen");
	        			        		try
		        			        	{
		            							File[] files = f.listFiles();
		            							for (File inFile : files)
		            							{
		            								if (!inFile.isDirectory())
		            								{
				            									aArrayAdapter1.add(inFile.toString().substring(inFile.toString().lastIndexOf("/") + 1));
		            								}
		            							}
		        			        	}
		        			        	catch (Exception e) {};
	        			        		}
	        			        		if (cb13.isChecked())
	        			        		{
	        			        			aArrayAdapter2.clear();
		        			        	File f = new File(Environment.getExternalStorageDirectory()+"/apv/save/patienten");
	        			        		try
		        			        	{
		            							File[] files = f.listFiles();
		            							for (File inFile : files)
		            							{
		            								if (!inFile.isDirectory())
		            								{
				            									aArrayAdapter2.add(inFile.toString().substring(inFile.toString().lastIndexOf("/") + 1));
		            								}
		            							}
		        			        	}
		        			        	catch (Exception e) {};
	        			        		}
		        				}
		                            });
		                            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener()
		                            {
		                                @Override
		                                public void onClick(DialogInterface dialog, int which)
		                                {
		                                    alertDialog.cancel();
		                                }
		                            });
		                            alertDialog.show();
	        			        	}
	        				}
	        			});

		        		// Lade-Button Event-Listener
		        		but11.setOnClickListener(new OnClickListener()
		        		{
		        			// Loads the file of the checked kind after a confirmation. Each kind
		        			// passes its relative path and its type number (1 database, 2 station,
		        			// 3 patient) to loadDB.
		        			@Override
		        			public void onClick(View v)
		        			{
		        				// Only the checked kind with a selected entry shows a
		        				// confirmation.
		        				if (cb11.isChecked() && sp10.getSelectedItemPosition() != -1)
		        				{
	        						final AlertDialog alertDialog = new AlertDialog.Builder(dlgLoad.getContext()).create();
                                alertDialog.setTitle(getString(R.string.frage_0));
                                alertDialog.setMessage(getString(R.string.frage_11));
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
	                               {
	                                   @Override
	                                   public void onClick(DialogInterface dialog, int which)
	                                   {
	                                	   // The path is relative to external storage, the same
	                                	   // folder layout the dialog listed.
	                                	   mMeinBinder.loadDB("/apv/save/db/"+sp10.getSelectedItem().toString(), 1);
	                                	   // The current patient is cleared because loaded data
	                                	   // can replace the rows that id referred to.
	                                	   lID_Patient = 0;

	                                	    updateTitelbar();								        					        

	                                	   // onResume is called directly to refresh the title and
	                                	   // restart an idle chat service after the load.
	                                	   onResume();

	                                	   alertDialog.cancel();
	                                	   dlgLoad.cancel();
	                                   }
	                               });
                                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener()
	                               {
	                                   @Override
	                                   public void onClick(DialogInterface dialog, int which)
	                                   {
	                                       alertDialog.cancel();
	                                   }
	                               });
                                alertDialog.show();
		        				}

		        				if (cb12.isChecked() && sp11.getSelectedItemPosition() != -1)
		        				{
	        						final AlertDialog alertDialog = new AlertDialog.Builder(dlgLoad.getContext()).create();
                                alertDialog.setTitle(getString(R.string.frage_0));
                                alertDialog.setMessage(getString(R.string.frage_14));
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
	                               {
	                                   @Override
	                                   public void onClick(DialogInterface dialog, int which)
	                                   {
                                			   // Type 2 marks a station file.
                                			   mMeinBinder.loadDB("/apv/save/stationen/"+sp11.getSelectedItem().toString(), 2);

	                                	   lID_Patient = 0;

	                                	   updateTitelbar();

	                                	   onResume();

	                                	   alertDialog.cancel();
	                                	   dlgLoad.cancel();
	                                   }
	                               });
                                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener()
	                               {
	                                   @Override
	                                   public void onClick(DialogInterface dialog, int which)
	                                   {
	                                       alertDialog.cancel();
	                                   }
	                               });
                                alertDialog.show();
		        				}

		        				if (cb13.isChecked() && sp12.getSelectedItemPosition() != -1)
		        				{
	        						final AlertDialog alertDialog = new AlertDialog.Builder(dlgLoad.getContext()).create();
                                alertDialog.setTitle(getString(R.string.frage_0));
                                alertDialog.setMessage(getString(R.string.frage_12));
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
	                               {
	                                   @Override
	                                   public void onClick(DialogInterface dialog, int which)
	                                   {
                                			   // Type 3 marks a patient file.
                                			   mMeinBinder.loadDB("/apv/save/patienten/"+sp12.getSelectedItem().toString(), 3);

	                                	   lID_Patient = 0;

	                                   updateTitelbar();


												onResume();

	                                	   alertDialog.cancel();
	                                	   dlgLoad.cancel();
	                                   }
	                               });
                                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener()
	                               {
	                                   @Override
	                                   public void onClick(DialogInterface dialog, int which)
	                                   {
	                                       alertDialog.cancel();
	                                   }
	                               });
                                alertDialog.show();
		        				}
	        			}
	        		});

	        		// Abbruch-Button Event-Listener
	        		but12.setOnClickListener(new OnClickListener()
	        		{
	        			@Override
	        			public void onClick(View v)
	        			{
	        				dlgLoad.cancel();
	        			}
	        		});

	        		// Dialog anzeigen
	        		dlgLoad.show();
					}
				});

				// Save dialog. The checked kind decides the folder, the file name field decides
				// the name, and a station or patient spinner supplies the id to save. An existing
				// file is overwritten only after a confirmation.
				but02.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						dlgMetaLoadSave.cancel();

						final Dialog dlgSave = new Dialog(dlgMetaLoadSave.getContext());
		        	dlgSave.requestWindowFeature(Window.FEATURE_NO_TITLE);
		        	dlgSave.setContentView(R.layout.dialog_speichern);
		        	dlgSave.setCancelable(false);

	        		final CheckBox cb11 = (CheckBox) dlgSave.findViewById(R.id.cb_db);
		        		cb11.setChecked(true);
	        		final CheckBox cb12 = (CheckBox) dlgSave.findViewById(R.id.cb_station);
	        		final CheckBox cb13 = (CheckBox) dlgSave.findViewById(R.id.cb_patient);

	        		final Button but11 = (Button) dlgSave.findViewById(R.id.b_ok);
        			final Button but12 = (Button) dlgSave.findViewById(R.id.b_abbruch);

        			// et11 holds the file name without extension, and et12 is the surname mask for
        			// the patient list.
        			final EditText et11 = (EditText) dlgSave.findViewById(R.id.et_datei);
        			final EditText et12 = (EditText) dlgSave.findViewById(R.id.et_maske);
        			et12.setEnabled(false);

		        	final Spinner sp11 = (Spinner) dlgSave.findViewById(R.id.spinner1);
		        	sp11.setEnabled(false);
		        	final Spinner sp12 = (Spinner) dlgSave.findViewById(R.id.spinner2);
		        	sp12.setEnabled(false);

		        	final TextView tv11 = (TextView) dlgSave.findViewById(R.id.tv_db);

		        	// Station list: rows of the station table with typ 1, sorted by inhalt. The OK
		        	// handler reads the same query to map a spinner position to a station _id.
		        	final ArrayAdapter<String> aArrayAdapter1 = new ArrayAdapter<String>(dlgSave.getContext(), android.R.layout.simple_spinner_item);
		        	sp11.setAdapter(aArrayAdapter1);

		        	// Column 3 (inhalt) is the text shown for each station.
		        	Cursor c = dbConn.query(true, "station", new String[] {"_id", "typ", "zeiger", "inhalt", "anzahl"}, "typ = ?", new String[] {"1"}, null, null, "inhalt ASC", null);
	       			if (c.moveToFirst())
	       			{
	       				do
	       				{
	       					aArrayAdapter1.add(c.getString(3));

	       				}while (c.moveToNext());
	       			}
	       			c.close();

	       			// After the first automatic call, picking a station copies its name into the
	       			// file name field and puts the cursor at its end.
	       			sp11.setOnItemSelectedListener(new OnItemSelectedListener()
		    				{
							@Override
							public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
							{
								// Skips only the first call in this activity's life, because the
								// flag is an instance field and is never set back to true.
								if (!bFirstSpinnerStationSelection)
								{
									et11.setText(sp11.getSelectedItem().toString());
									et11.setSelection(et11.length());
								}
								bFirstSpinnerStationSelection = false;
							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {}
						});

	       			final ArrayAdapter<String> aArrayAdapter2 = new ArrayAdapter<String>(dlgSave.getContext(), android.R.layout.simple_spinner_item);
        	sp12.setAdapter(aArrayAdapter2);

        	// Patient list for saving, filled like the search dialog: sorted, at most 50 entries,
        	// deceased marked.
        	c = dbConn.query(true, "stammdaten_person", new String[] {"pat_id", "nachname", "vorname", "geburtstag", "verstorben_bool"}, null, null, null, null, "nachname ASC, vorname ASC", null);
        	if (c.moveToFirst())
	        {
	        	int iCounter = 0;
	        	do
	        	{
	        		iCounter++;
	        		if (c.getInt(4) == 0)
	        		{
	        			aArrayAdapter2.add(c.getString(1) + ", " + c.getString(2) + " (" + c.getString(3) + ")");
	        		}
	        		else
	        		{
	        			aArrayAdapter2.add(c.getString(1) + ", " + c.getString(2) + " (" + c.getString(3) + ") - " + getString(R.string.patientensuche_verstorben));
	        		}
	        	}while (c.moveToNext() && iCounter < 50); // Abbruch nach 50 Patienten
	        }
	        c.close();

	        // Same rule as for stations: after the first automatic call, the chosen patient's
	        // label becomes the file name.
	        sp12.setOnItemSelectedListener(new OnItemSelectedListener()
					{
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
						{
							if (!bFirstSpinnerPatientSelection)
							{
								et11.setText(sp12.getSelectedItem().toString());
								et11.setSelection(et11.length());
							}
							bFirstSpinnerPatientSelection = false;
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {}
					});

	        // Filters the patient list by surname as in the search dialog. The patient branch of
	        // OK repeats this filter to find the chosen id.
	        et12.addTextChangedListener(new TextWatcher()
				{
					@Override
					public void afterTextChanged(Editable s) {}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count)
					{
						String strMaske;
						strMaske = et12.getText().toString();

						int iCounter = 0;
          			aArrayAdapter2.clear();

          			// Spinner initialisieren
          			Cursor c = dbConn.query(true, "stammdaten_person", new String[] {"pat_id", "nachname", "vorname", "geburtstag", "verstorben_bool"}, null, null, null, null, "nachname ASC, vorname ASC", null);

          			if (c.moveToFirst())
          			{
          				// Inhalto Maske
          				do
          				{
          					if (c.getString(1).toUpperCase(local).contains(strMaske.toUpperCase(local)))
          					{
          						iCounter++;
          						if (c.getInt(4) == 0)
          						{
          							aArrayAdapter2.add(c.getString(1) + ", " + c.getString(2) + " (" + c.getString(3) + ")");
          						}
          						else
          						{
          							aArrayAdapter2.add(c.getString(1) + ", " + c.getString(2) + " (" + c.getString(3) + ") - " + getString(R.string.patientensuche_verstorben));
          						}
          					}

          				}while (c.moveToNext() && iCounter < 50); // Abbruch nach 50 Patienten
	          		}
					}
				});

	        	// Whole-database mode: both spinners and the mask are disabled and the name field
	        	// is cleared for a free name.
	        	cb11.setOnClickListener(new OnClickListener()
		        	{
		        		@Override
			        	public void onClick(View v)
		        		{
		        			cb11.setChecked(true);
		        			cb12.setChecked(false);
		        			cb13.setChecked(false);
		        			// The label colour dims in the station and patient modes, where the
		        			// name comes from a spinner.
		        			tv11.setTextColor(Color.rgb(0, 0, 0));
		        			sp11.setEnabled(false);
		        			sp12.setEnabled(false);
		        			et12.setEnabled(false);
		        			et11.setText("");
		        		}
		        	});

	        	cb12.setOnClickListener(new OnClickListener()
	        	{
		        	@Override
		        		public void onClick(View v)
		        		{
			       			cb11.setChecked(false);
		        			cb12.setChecked(true);
		        			cb13.setChecked(false);
		        			tv11.setTextColor(Color.rgb(220, 220, 220));
		        			sp11.setEnabled(true);
		        			sp12.setEnabled(false);
		        			et12.setEnabled(false);
		        			// getSelectedItem returns null for an empty spinner, so this line
		        			// expects at least one station.
		        			et11.setText(sp11.getSelectedItem().toString());
		        			et11.setSelection(et11.length());
		        		}
	        	});

        	cb13.setOnClickListener(new OnClickListener()
	        	{
	        		@Override
		        	public void onClick(View v)
	        		{
	        			cb11.setChecked(false);
	        			cb12.setChecked(false);
	        			cb13.setChecked(true);
	        			tv11.setTextColor(Color.rgb(220, 220, 220));
	        			sp11.setEnabled(false);
	        			sp12.setEnabled(true);
	        			et12.setEnabled(true);
	        			// Expects at least one patient in the list.
	        			et11.setText(sp12.getSelectedItem().toString());
	        			et11.setSelection(et11.length());
	        		}
	        	});

        		// OK
        		but11.setOnClickListener(new OnClickListener()
        		{
        			@Override
        			public void onClick(View v)
        			{
        				// The three kinds share one flow: an empty name shows an error, the target
        				// folder is created if missing, and an existing file needs a confirmation
        				// before saveDB runs.
        				if (cb11.isChecked())
        				{
        					// An empty file name only shows the error alert; the save dialog stays
        					// open.
        					if (et11.getText().toString().equals(""))
        					{
        						final AlertDialog alertDialog = new AlertDialog.Builder(dlgSave.getContext()).create();
		                            alertDialog.setTitle(getString(R.string.fehler_0));
		                            alertDialog.setMessage(getString(R.string.fehler_23));
		                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
		                            {
		                                @Override
		                                public void onClick(DialogInterface dialog, int which)
		                                {
		                                    alertDialog.cancel();
		                                }
		                            });
		                            alertDialog.show();
        					}
        					else
        					{
        						// mkdirs also creates the missing parent folders.
        						File f = new File(Environment.getExternalStorageDirectory()+"/apv/save/db");
		                		if (!f.exists())
		                		{
		                				f.mkdirs();
		                		}

    	        					// ".sav" is appended to the typed name, so "week" becomes
    	        					// "week.sav" in apv/save/db.
    	        					File fSave = new File(Environment.getExternalStorageDirectory()+"/apv/save/db/"+et11.getText().toString()+".sav");

    	        					// The exists check uses the full path, but saveDB receives
    	        					// only the file name plus extension and the kind, so the
    	        					// service has to resolve the same folder.
    	        					if (fSave.exists())
    	        					{
    	        						final AlertDialog alertDialog = new AlertDialog.Builder(dlgSave.getContext()).create();
    	                            alertDialog.setTitle(getString(R.string.frage_0));
    	                            alertDialog.setMessage(getString(R.string.frage_10));
    	                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
    	                            {
    	                                @Override
    	                                public void onClick(DialogInterface dialog, int which)
    	                                {
	    	                                // Kind 1 with id 0, since the whole database does not
	    	                                // need a station or patient id.
	    	                                mMeinBinder.saveDB(et11.getText().toString()+".sav", 1,0);

    	                                	alertDialog.cancel();
    	                                	dlgSave.cancel();
    	                                }
    	                            });
    	                            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener()
    	                            {
    	                                @Override
    	                                public void onClick(DialogInterface dialog, int which)
    	                                {
    	                                    alertDialog.cancel();
    	                                }
    	                            });
    	                            alertDialog.show();
    	        					}
	        					else
    	        					{
    	        						mMeinBinder.saveDB(et11.getText().toString()+".sav", 1,0);

    	        						dlgSave.cancel();
    	        					}
        					}
        				}
	        		else if (cb12.isChecked())
	        		{
	        			if (et11.getText().toString().equals(""))
		        		{
		        			final AlertDialog alertDialog = new AlertDialog.Builder(dlgSave.getContext()).create();
	                            alertDialog.setTitle(getString(R.string.fehler_0));
	                            alertDialog.setMessage(getString(R.string.fehler_23));
	                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
	                            {
	                                @Override
	                                public void onClick(DialogInterface dialog, int which)
	                                {
	                                    alertDialog.cancel();
	                                }
	                            });
	                            alertDialog.show();
		        		}
		        		else
		        		{
	        		// ID-Ziel ermitteln
				       	Cursor c2;
				       	int iZiel, iCounter;
				       	// Maps the spinner position to the station _id by counting the rows of the
				       	// same typ-1 query in the same order from 0. For example, position 2 takes
				       	// the third row.
				       	iZiel = sp11.getSelectedItemPosition();
				       	iCounter = -1;

				       	c2 = dbConn.query(true, "station", new String[] {"_id", "typ", "zeiger", "inhalt", "anzahl"}, "typ = ?", new String[] {"1"}, null, null, "inhalt ASC", null);
				       	if (c2.moveToFirst())
				       	{
				       		do
				       		{
				       			iCounter++;

				       			if (iCounter == iZiel)
				       			{
				       				// lIDHelper keeps its previous value when no row matches.
				       				lIDHelper = c2.getLong(0);
				       			}
				       		}while (c2.moveToNext());
				       	}
				       	c2.close();

		        		File f = new File(Environment.getExternalStorageDirectory()+"/apv/save/stationen");
		                		if (!f.exists())
		                		{
		                				f.mkdirs();
		                		}

    	        					File fSave = new File(Environment.getExternalStorageDirectory()+"/apv/save/stationen/"+et11.getText().toString()+".sav");

    	        					if (fSave.exists())
    	        					{
    	        						final AlertDialog alertDialog = new AlertDialog.Builder(dlgSave.getContext()).create();
    	                            alertDialog.setTitle(getString(R.string.frage_0));
    	                            alertDialog.setMessage(getString(R.string.frage_10));
    	                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
    	                            {
    	                                @Override
    	                                public void onClick(DialogInterface dialog, int which)
    	                                {
    	                                	// Kind 2 with the station id found above.
    	                                	mMeinBinder.saveDB(et11.getText().toString()+".sav", 2, lIDHelper);

    	                                	alertDialog.cancel();
    	                                	dlgSave.cancel();
    	                                }
    	                            });
    	                            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener()
    	                            {
    	                                @Override
    	                                public void onClick(DialogInterface dialog, int which)
    	                                {
    	                                    alertDialog.cancel();
    	                                }
    	                            });
    	                            alertDialog.show();
    	        					}
	        					else
    	        					{
    	        						mMeinBinder.saveDB(et11.getText().toString()+".sav", 2, lIDHelper);

    	        						dlgSave.cancel();
    	        					}
        					}
	        		}

	        		else if (cb13.isChecked())
	        		{
	        			if (et11.getText().toString().equals(""))
		        		{
		        			final AlertDialog alertDialog = new AlertDialog.Builder(dlgSave.getContext()).create();
	                            alertDialog.setTitle(getString(R.string.fehler_0));
	                            alertDialog.setMessage(getString(R.string.fehler_23));
	                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
	                            {
	                                @Override
	                                public void onClick(DialogInterface dialog, int which)
	                                {
	                                    alertDialog.cancel();
	                                }
	                            });
	                            alertDialog.show();
		        		}
		        		else
		        		{
	        		// ID-Ziel ermitteln
				       	Cursor c2;
				       	int iZiel, iCounter;
				       	// The patient id is found by counting surname matches of the current mask,
				       	// as in the search dialog.
				       	iZiel = sp12.getSelectedItemPosition();
				       	iCounter = -1;

				       	c2 = dbConn.query(true, "stammdaten_person", new String[] {"pat_id", "nachname", "vorname"}, null, null, null, null, "nachname ASC, vorname ASC", null);
				       	if (c2.moveToFirst())
				       	{
				       		// Inhalto Maske
				       		do
				       		{
				       			if (c2.getString(1).toUpperCase(local).contains(et12.getText().toString().toUpperCase(local)))
				       			{
				       				iCounter++;

				       				if (iCounter == iZiel)
				       				{
				       					// This is the id passed as kind 3 to saveDB.
				       					lIDHelper = c2.getLong(0);
				       				}
				       			}
				       		}while (c2.moveToNext());
				       	}
				       	c2.close();

		        		File f = new File(Environment.getExternalStorageDirectory()+"/apv/save/patienten");
		                		if (!f.exists())
		                		{
		                				f.mkdirs();
		                		}

    	        					File fSave = new File(Environment.getExternalStorageDirectory()+"/apv/save/patienten/"+et11.getText().toString()+".sav");

    	        					if (fSave.exists())
    	        					{
    	        						final AlertDialog alertDialog = new AlertDialog.Builder(dlgSave.getContext()).create();
    	                            alertDialog.setTitle(getString(R.string.frage_0));
    	                            alertDialog.setMessage(getString(R.string.frage_10));
    	                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
    	                            {
    	                                @Override
    	                                public void onClick(DialogInterface dialog, int which)
    	                                {
    	                                	mMeinBinder.saveDB(et11.getText().toString()+".sav", 3, lIDHelper);

    	                                	alertDialog.cancel();
    	                                	dlgSave.cancel();
    	                                }
    	                            });
    	                            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener()
    	                            {
    	                                @Override
    	                                public void onClick(DialogInterface dialog, int which)
    	                                {
    	                                    alertDialog.cancel();
    	                                }
    	                            });
    	                            alertDialog.show();
    	        					}
	        					else
    	        					{
    	        						mMeinBinder.saveDB(et11.getText().toString()+".sav", 3, lIDHelper);

    	        						dlgSave.cancel();
    	        					}
	           		}
	        		}
        		}
        	});

        		// Abbruch-Button Event-Listener
			but12.setOnClickListener(new OnClickListener()
			{
        			@Override
        			public void onClick(View v)
        			{
        				dlgSave.cancel();
        			}
        		});

        			// Dialog anzeigen
        			dlgSave.show();
					}
				});

    				// Dialog starten
    				dlgMetaLoadSave.show();

	        	return true;
	        }

			// Case merge dialog. The spinner lists each surname, first name and birthday
			// combination that occurs in more than one person row; choosing one shows the first
			// two matching cases, and OK merges them through the service binder. With the checkbox
			// set, the service is asked to merge all duplicates instead.
			case R.id.action_fallzusammenfuehrung:
			{
				final Dialog dlgFZ = new Dialog(StartActivity.this);
				dlgFZ.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dlgFZ.setContentView(R.layout.dialog_fallzusammenfuehrung);

				final Button butFZ01 = (Button) dlgFZ.findViewById(R.id.b_ok);
				final Button butFZ02 = (Button) dlgFZ.findViewById(R.id.b_abbruch);
				final Spinner spFZ01 = (Spinner) dlgFZ.findViewById(R.id.spinner1);
				final CheckBox cbFZ01 = (CheckBox) dlgFZ.findViewById(R.id.cb_alle);
				final TextView tvFZ01 = (TextView) dlgFZ.findViewById(R.id.tv_info);

				final ArrayAdapter<String> aArrayAdapterFZ = new ArrayAdapter<String>(dlgFZ.getContext(), android.R.layout.simple_spinner_item);
	        spFZ01.setAdapter(aArrayAdapterFZ);

	        Cursor c1, c2;
	        // For each person, a second query counts rows with the same three values; a count
	        // above 1 marks a duplicate group.
	        c1 = dbConn.query(true, "stammdaten_person", new String[] {"pat_id", "nachname", "vorname", "geburtstag"}, null, null, null, null, null, null);
	        if (c1.moveToFirst())
	        {
	        	aArrayAdapterFZ.clear();
	        	do
	        	{
	        		// The three values are bound as arguments, so names containing quotes or other
	        		// SQL characters need no escaping.
	        		c2 = dbConn.query(true, "stammdaten_person", new String[] {"pat_id", "nachname", "vorname", "geburtstag"}, "nachname = ? AND vorname = ? AND geburtstag = ?", new String[] {c1.getString(1), c1.getString(2), c1.getString(3)}, null, null, null, null);
	        		if (c2.moveToFirst() && c2.getCount() > 1)
	        		{
	        			boolean bFehler = false;
	        			// The label format has to match the one rebuilt in the selection and OK
	        			// listeners, since those find rows by comparing labels.
	        			String strHelper =  c1.getString(1)+", "+c1.getString(2)+" ("+c1.getString(3)+")";
        				// Every member of a group produces the same label, so this scan of the
        				// entries already added keeps each group to one entry. Three identical
        				// rows still give one entry.
        				for (int i = 0; i < spFZ01.getCount(); i++)
        				{
        					if (spFZ01.getItemAtPosition(i).toString().equals(strHelper))
        					{
        						bFehler = true;
        					}
        				}
        				if (bFehler == false)
        				{
        					aArrayAdapterFZ.add(strHelper);
        				}
        			}
	        		c2.close();
	        	}while (c1.moveToNext());
	        }
	        c1.close();

	       	// Finds the rows whose label equals the selected one and describes the first two, each
	       	// with the address of its first contact row.
	       	spFZ01.setOnItemSelectedListener(new OnItemSelectedListener()
					{
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
						{
							Cursor c1;
							String strInfo = "";

			   			String strHelper1 = spFZ01.getSelectedItem().toString();
							c1 = dbConn.query(true, "stammdaten_person", new String[] {"pat_id", "nachname", "vorname", "geburtstag"}, null, null, null, null, null, null);
							if (c1.moveToFirst())
							{
								int iCounter = 0;
								do
								{
									String strHelper2 = c1.getString(1)+", "+c1.getString(2)+" ("+c1.getString(3)+")";

									if (strHelper2.equals(strHelper1))
									{
										iCounter++;

										if (iCounter == 1)
										{
											strInfo = getString(R.string.fallzusammenfuehrung_fall_1)+"\n"+strHelper2+"\n";
										
											Cursor c2 = dbConn.query(true, "stammdaten_kontakt", new String[] {"pat_id", "anschrift"}, "pat_id = ?", new String[] {c1.getString(0)}, null, null, null, null);
											if (c2.moveToFirst())
											{
												strInfo = strInfo+c2.getString(1);
											}
											c2.close();

											strInfo = strInfo+"\n\n";
										}

										// A third or later match is counted but not shown.
										if (iCounter == 2)
										{
											strInfo = strInfo+getString(R.string.fallzusammenfuehrung_fall_2)+"\n"+strHelper2+"\n";

											Cursor c2 = dbConn.query(true, "stammdaten_kontakt", new String[] {"pat_id", "anschrift"}, "pat_id = ?", new String[] {c1.getString(0)}, null, null, null, null);
											if (c2.moveToFirst())
											{
												strInfo = strInfo+c2.getString(1);
											}
											c2.close();
										}
									}
								}while (c1.moveToNext());
							}
							c1.close();

	        				tvFZ01.setText(strInfo);
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {}
					});

					// Without the checkbox, the ids of the first two matching rows are passed with
					// mode 1. With it, mode 2 is passed with both ids 0, which still requires some
					// entry to be selected.
					butFZ01.setOnClickListener(new OnClickListener()
		        	{
		        		@Override
			        	public void onClick(View v)
		        		{
		        			if (cbFZ01.isChecked() == false)
		        			{
		        				if (spFZ01.getSelectedItemPosition() != -1)
		        				{
				        			long lID1 = 0;
				        			long lID2 = 0;
				        			Cursor c1;
									String strHelper1 = spFZ01.getSelectedItem().toString();
									c1 = dbConn.query(true, "stammdaten_person", new String[] {"pat_id", "nachname", "vorname", "geburtstag"}, null, null, null, null, null, null);
									if (c1.moveToFirst())
									{
										int iCounter = 0;
										do
										{
											String strHelper2 = c1.getString(1)+", "+c1.getString(2)+" ("+c1.getString(3)+")";

											if (strHelper2.equals(strHelper1))
											{
												iCounter++;
												// Matches beyond the second are ignored, so a group
												// of three is merged pairwise on each run.
												if (iCounter == 1) lID1 = c1.getLong(0);
												if (iCounter == 2) lID2 = c1.getLong(0);
											}
										}while (c1.moveToNext());
									}
									c1.close();

									// If the labels no longer match any row, both ids stay 0 and
									// are passed as they are.
									mMeinBinder.Fallzusammenfuehrung(lID1, lID2, 1);

									dlgFZ.cancel();
		        					// onResume refreshes the title after the merge request.
		        					onResume();
		        				}
		        			}
		        			else
		        			{
		        				if (spFZ01.getSelectedItemPosition() != -1)
		        				{
		        					mMeinBinder.Fallzusammenfuehrung(0,0,2);

		        					dlgFZ.cancel();
		        					onResume();
								}
		        			}
		        		}
		        	});

        		// Cancel also refreshes through onResume.
        		butFZ02.setOnClickListener(new OnClickListener()
        		{
        			@Override
        			public void onClick(View v)
        			{
	        			dlgFZ.cancel();
	        			onResume();
        			}
        		});

        			// Dialog anzeigen
        			dlgFZ.show();

				return true;

	        }

			// The title is the menu name of the current screen in upper case; the message is
			// picked by screen index.
			case R.id.action_hilfe:
		    {
				String[] mMenueArray = getResources().getStringArray(R.array.array_mainmenu);

		    	final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		        // iLetztesFragment must be a valid index into array_mainmenu or this lookup
		        // throws.
		        alertDialog.setTitle(mMenueArray[iLetztesFragment].toUpperCase(Locale.getDefault()));
        		// Indices 0 to 11 each have a help text. For 12 and 13 no message is set, so the
        		// alert shows only its title and button.
        		if (iLetztesFragment == 1) alertDialog.setMessage(getString(R.string.hilfe_0));
		     	if (iLetztesFragment == 3) alertDialog.setMessage(getString(R.string.hilfe_1));
		        if (iLetztesFragment == 9) alertDialog.setMessage(getString(R.string.hilfe_2));
		        if (iLetztesFragment == 10) alertDialog.setMessage(getString(R.string.hilfe_3));
		        if (iLetztesFragment == 6) alertDialog.setMessage(getString(R.string.hilfe_4));
		        if (iLetztesFragment == 7) alertDialog.setMessage(getString(R.string.hilfe_5));
		        if (iLetztesFragment == 4) alertDialog.setMessage(getString(R.string.hilfe_6));
		        if (iLetztesFragment == 5) alertDialog.setMessage(getString(R.string.hilfe_7));
		        if (iLetztesFragment == 2) alertDialog.setMessage(getString(R.string.hilfe_8));
		        if (iLetztesFragment == 8) alertDialog.setMessage(getString(R.string.hilfe_9));
		        if (iLetztesFragment == 11) alertDialog.setMessage(getString(R.string.hilfe_10));
		        if (iLetztesFragment == 0) alertDialog.setMessage(getString(R.string.hilfe_11));
		        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
		        {
		            @Override
		            public void onClick(DialogInterface dialog, int which)
		            {
		                alertDialog.cancel();
		            }
		        });
		        alertDialog.show();

			return true;
		    }

		    // Asks for confirmation, then opens a mail app through a mailto ACTION_SENDTO intent.
		    case R.id.action_email:
		    {
		    	final AlertDialog alertDialog2 = new AlertDialog.Builder(this).create();
		        alertDialog2.setTitle(getString(R.string.action_email));
		        alertDialog2.setMessage(getString(R.string.dialog_email));
		        alertDialog2.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener()
		        {
		            @Override
		            public void onClick(DialogInterface dialog, int which)
		            {
		                alertDialog2.cancel();
		            }
		        });
		        alertDialog2.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
			        {
			            @Override
			            public void onClick(DialogInterface dialog, int which)
			            {
				        // startActivity throws when no app handles mailto. The empty catch means
				        // nothing opens and the alert just closes.
				        try
				        {
				        	Intent intent = new Intent(Intent.ACTION_SENDTO);
				        	intent.setData(Uri.parse("mailto:kontakt@mail.example"));
				        	startActivity(intent);
				        }
				        catch(Exception e) {}

			        	alertDialog2.cancel();
			            }
			        });
		        alertDialog2.show();

		    	return true;
		    }

		    // Shows the update log layout; only its OK button closes it.
		    case R.id.action_version:
		    {
		    	final Dialog dlgUpdateLog;
				dlgUpdateLog = new Dialog(StartActivity.this);
				dlgUpdateLog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dlgUpdateLog.setContentView(R.layout.dialog_updatelog);
				dlgUpdateLog.setCancelable(false);

				final Button butOK = (Button) dlgUpdateLog.findViewById(R.id.b_ok);
				butOK.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						dlgUpdateLog.cancel();
					}
				});

				// Dialog anzeigen
				dlgUpdateLog.show();

			return true;
		    }

			// Unknown entries go to the base class.
			default:
				return super.onOptionsItemSelected(item);
		}

	}

    /**
     * Back steps to the previous screen when at least two screens are recorded and the time gap is
     * at least 200. Otherwise it selects entry 0 and finishes the activity. Every other key goes
     * to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean blnErfolgreich = false;
    	if ((keyCode == KeyEvent.KEYCODE_BACK)){    		
    		// Both branches clear the new-patient flag, so leaving a screen with back always ends
    		// new-patient mode.
    		if ((timeHelper.getTimeGap()>=200) && (screenRotation.getNumberOfScreens()>=2)){
    			bNeuenPatientenErstellen = false;
    			menueFragment.updateDetail(screenRotation.getPreviousScreen());  			
			}else{
    			//Anwendung beenden...
    			bNeuenPatientenErstellen = false;
    			menueFragment.updateDetail(0);
    			finish();		
			}
			blnErfolgreich = true;
		}else{
			blnErfolgreich = super.onKeyDown(keyCode, event);
		}
    	return blnErfolgreich;
    }
    
	// NOTE >>>>>>>>>>>>>>>>>>>> MENUE <<<<<<<<<<<<<<<<<<<<<<<<<<<<<
    @Override
    public void onMenueFragmentItemSelectedListener(int menuepunkt) {
    	// Called with a main-menu index. It records the screen, closes the drawer, sets the bar
    	// title from array_mainmenu and swaps the detail fragment. Index 0 opens stations, 1
    	// overview, 2 master data, 3 anamnesis, 4 care, 5 documentation, 6 findings, 7 lab, 8
    	// appointments, 9 diagnoses, 10 medication, 11 CAVE, 12 photos and 13 duty roster.
    	if (screenRotation.getCurrentScreen() != menuepunkt){
    		screenRotation.addScreenToList(menuepunkt);
    	}
    	
    	// Closing the drawers hides the menu on narrow layouts where it is a drawer.
    	mDrawerLayout.closeDrawers();
    	
    	// The array order must match the case numbers below, since each case takes its title from
    	// the same index.
    	String[] mMenueArray = getResources().getStringArray(R.array.array_mainmenu);
    	switch (menuepunkt) {
			// Every case does the same thing: remove the fragment under the detail tag if there is
			// one, add a new instance under that tag and commit. fl_details therefore never holds
			// more than one detail fragment.
			case 0:
				getActionBar().setTitle(mMenueArray[0]);
				FragmentManager fragmentManager;
			    FragmentTransaction fragmentTransaction; 
				//NOTE >>> Stationen
			    fragmentManager = getFragmentManager();				    
			    fragmentTransaction = fragmentManager.beginTransaction();
				// Remove and add share one transaction, so the old fragment is gone in the same
				// step in which the new one appears.
				if (fragmentManager.findFragmentByTag("fragment_detail_tag")!= null){
					fragmentTransaction.remove(fragmentManager.findFragmentByTag("fragment_detail_tag"));
					fragmentTransaction.add(R.id.fl_details, FragmentStationen.newInstance(), "fragment_detail_tag");
				}else{				
					fragmentTransaction.add(R.id.fl_details, FragmentStationen.newInstance(), "fragment_detail_tag");
				}
			    fragmentTransaction.commit();
				break;
				
			case 1:
				getActionBar().setTitle(mMenueArray[1]);
				//NOTE >>> Uebersicht
			    fragmentManager = getFragmentManager();				    
			    fragmentTransaction = fragmentManager.beginTransaction();
				if (fragmentManager.findFragmentByTag("fragment_detail_tag")!= null){
					fragmentTransaction.remove(fragmentManager.findFragmentByTag("fragment_detail_tag"));
					fragmentTransaction.add(R.id.fl_details, FragmentUebersicht.newInstance(), "fragment_detail_tag");
				}else{				
					fragmentTransaction.add(R.id.fl_details, FragmentUebersicht.newInstance(), "fragment_detail_tag");
				}
			    fragmentTransaction.commit();
				break;
				
			case 2:
				getActionBar().setTitle(mMenueArray[2]);
				//NOTE >>> Stammdaten			
			    fragmentManager = getFragmentManager();				    
			    fragmentTransaction = fragmentManager.beginTransaction();
				if (fragmentManager.findFragmentByTag("fragment_detail_tag")!= null){
					fragmentTransaction.remove(fragmentManager.findFragmentByTag("fragment_detail_tag"));
					fragmentTransaction.add(R.id.fl_details, FragmentStammdaten_1.newInstance(), "fragment_detail_tag");
				}else{				
					fragmentTransaction.add(R.id.fl_details, FragmentStammdaten_1.newInstance(), "fragment_detail_tag");
				}
			    fragmentTransaction.commit();
				break;
				
			case 3:
				getActionBar().setTitle(mMenueArray[3]);
				//NOTE >>> Anamnese
			    fragmentManager = getFragmentManager();				    
			    fragmentTransaction = fragmentManager.beginTransaction();
				if (fragmentManager.findFragmentByTag("fragment_detail_tag")!= null){
					fragmentTransaction.remove(fragmentManager.findFragmentByTag("fragment_detail_tag"));
					fragmentTransaction.add(R.id.fl_details, FragmentAnamneseMenu.newInstance(), "fragment_detail_tag");
				}else{				
					fragmentTransaction.add(R.id.fl_details, FragmentAnamneseMenu.newInstance(), "fragment_detail_tag");
				}
			    fragmentTransaction.commit();
				break;
				
			case 4:
				getActionBar().setTitle(mMenueArray[4]);
				//NOTE >>> Pflege
			    fragmentManager = getFragmentManager();				    
			    fragmentTransaction = fragmentManager.beginTransaction();
				if (fragmentManager.findFragmentByTag("fragment_detail_tag")!= null){
					fragmentTransaction.remove(fragmentManager.findFragmentByTag("fragment_detail_tag"));
					fragmentTransaction.add(R.id.fl_details, FragmentPflege_1.newInstance(), "fragment_detail_tag");
				}else{				
					fragmentTransaction.add(R.id.fl_details, FragmentPflege_1.newInstance(), "fragment_detail_tag");
				}
			    fragmentTransaction.commit();
				break;
				
			case 5:
				getActionBar().setTitle(mMenueArray[5]);
				//NOTE >>> Dokumentation / Attachment 
			    fragmentManager = getFragmentManager();				    
			    fragmentTransaction = fragmentManager.beginTransaction();
				if (fragmentManager.findFragmentByTag("fragment_detail_tag")!= null){
					fragmentTransaction.remove(fragmentManager.findFragmentByTag("fragment_detail_tag"));
					fragmentTransaction.add(R.id.fl_details, FragmentDokumentation.newInstance(), "fragment_detail_tag");
				}else{				
					fragmentTransaction.add(R.id.fl_details, FragmentDokumentation.newInstance(), "fragment_detail_tag");
				}
			    fragmentTransaction.commit();
				break;
				
			case 6:
				getActionBar().setTitle(mMenueArray[6]);
				//NOTE >>> Befunde
			    fragmentManager = getFragmentManager();				    
			    fragmentTransaction = fragmentManager.beginTransaction();
				if (fragmentManager.findFragmentByTag("fragment_detail_tag")!= null){
					fragmentTransaction.remove(fragmentManager.findFragmentByTag("fragment_detail_tag"));
					fragmentTransaction.add(R.id.fl_details, FragmentBefundeMenu.newInstance(), "fragment_detail_tag");
				}else{				
					fragmentTransaction.add(R.id.fl_details, FragmentBefundeMenu.newInstance(), "fragment_detail_tag");
				}
			    fragmentTransaction.commit();
				break;
			
			case 7:
				getActionBar().setTitle(mMenueArray[7]);
				//NOTE >>> Labor
			    fragmentManager = getFragmentManager();				    
			    fragmentTransaction = fragmentManager.beginTransaction();
				if (fragmentManager.findFragmentByTag("fragment_detail_tag")!= null){
					fragmentTransaction.remove(fragmentManager.findFragmentByTag("fragment_detail_tag"));
					fragmentTransaction.add(R.id.fl_details, FragmentLaborMenu.newInstance(), "fragment_detail_tag");
				}else{				
					fragmentTransaction.add(R.id.fl_details, FragmentLaborMenu.newInstance(), "fragment_detail_tag");
				}
			    fragmentTransaction.commit();
				break;
			
			case 8:
				getActionBar().setTitle(mMenueArray[8]);
				//NOTE >>> Termine
			    fragmentManager = getFragmentManager();				    
			    fragmentTransaction = fragmentManager.beginTransaction();
				if (fragmentManager.findFragmentByTag("fragment_detail_tag")!= null){
					fragmentTransaction.remove(fragmentManager.findFragmentByTag("fragment_detail_tag"));
					fragmentTransaction.add(R.id.fl_details, FragmentTermine.newInstance(), "fragment_detail_tag");
				}else{				
					fragmentTransaction.add(R.id.fl_details, FragmentTermine.newInstance(), "fragment_detail_tag");
				}
			    fragmentTransaction.commit();
				break;
				
			case 9:
				getActionBar().setTitle(mMenueArray[9]);
				//NOTE >>> Diagnose
			    fragmentManager = getFragmentManager();				    
			    fragmentTransaction = fragmentManager.beginTransaction();
				if (fragmentManager.findFragmentByTag("fragment_detail_tag")!= null){
					fragmentTransaction.remove(fragmentManager.findFragmentByTag("fragment_detail_tag"));
					fragmentTransaction.add(R.id.fl_details, FragmentDiagnosen.newInstance(), "fragment_detail_tag");
				}else{				
					fragmentTransaction.add(R.id.fl_details, FragmentDiagnosen.newInstance(), "fragment_detail_tag");
				}
			    fragmentTransaction.commit();
				break;
				
			case 10:
				getActionBar().setTitle(mMenueArray[10]);
				//NOTE >>> Medikamente
			    fragmentManager = getFragmentManager();				    
			    fragmentTransaction = fragmentManager.beginTransaction();
				if (fragmentManager.findFragmentByTag("fragment_detail_tag")!= null){
					fragmentTransaction.remove(fragmentManager.findFragmentByTag("fragment_detail_tag"));
					fragmentTransaction.add(R.id.fl_details, FragmentMedikamente.newInstance(), "fragment_detail_tag");
				}else{				
					fragmentTransaction.add(R.id.fl_details, FragmentMedikamente.newInstance(), "fragment_detail_tag");
				}
			    fragmentTransaction.commit();
				break;
				
			case 11:
				getActionBar().setTitle(mMenueArray[11]);
				//NOTE >>> CAVE
			    fragmentManager = getFragmentManager();				    
			    fragmentTransaction = fragmentManager.beginTransaction();
				if (fragmentManager.findFragmentByTag("fragment_detail_tag")!= null){
					fragmentTransaction.remove(fragmentManager.findFragmentByTag("fragment_detail_tag"));
					fragmentTransaction.add(R.id.fl_details, FragmentCave.newInstance(), "fragment_detail_tag");
				}else{				
					fragmentTransaction.add(R.id.fl_details, FragmentCave.newInstance(), "fragment_detail_tag");
				}
			    fragmentTransaction.commit();
				break;
				
			case 12:
				getActionBar().setTitle(mMenueArray[12]);				
				//NOTE >>> Fotodokumentation
			    fragmentManager = getFragmentManager();				    
			    fragmentTransaction = fragmentManager.beginTransaction();
				if (fragmentManager.findFragmentByTag("fragment_detail_tag")!= null){
					fragmentTransaction.remove(fragmentManager.findFragmentByTag("fragment_detail_tag"));
					fragmentTransaction.add(R.id.fl_details, FragmentFotodokumentation.newInstance(), "fragment_detail_tag");
				}else{				
					fragmentTransaction.add(R.id.fl_details, FragmentFotodokumentation.newInstance(), "fragment_detail_tag");
				}
			    fragmentTransaction.commit();
				break;
				
			case 13:
				getActionBar().setTitle(mMenueArray[13]);
				//NOTE >>> Dienstplan
			    fragmentManager = getFragmentManager();				    
			    fragmentTransaction = fragmentManager.beginTransaction();
				if (fragmentManager.findFragmentByTag("fragment_detail_tag")!= null){
					fragmentTransaction.remove(fragmentManager.findFragmentByTag("fragment_detail_tag"));
					fragmentTransaction.add(R.id.fl_details, FragmentDienstplan.newInstance(), "fragment_detail_tag");
				}else{				
					fragmentTransaction.add(R.id.fl_details, FragmentDienstplan.newInstance(), "fragment_detail_tag");
				}
			    fragmentTransaction.commit();
				break;
				
			// Indices outside 0 to 13 only update the history and close the drawer.
			default:
				break;
		}
    }
		
	/**
	 * Required by View.OnClickListener; clicks are not handled here.
	 */
	@Override
	public void onClick(View v){
	}

	// NOTE >>>>> UNTERMENUEPUNKTE 

	@Override
	public void onFragmentStammdaten1ItemSelectedListener(int menuepunkt) {
	}

	/**
	 * This and the other sub-menu callbacks have empty bodies. The activity implements each
	 * fragment's interface but takes no action when those callbacks are called.
	 */
	@Override
	public void onFragmentPflege1ItemSelectedListener(int menuepunkt) {
	}

	@Override
	public void onFragmentPflegePflegeanamneseMenuItemSelectedListener(int menuepunkt) {
	}

	@Override
	public void onFragmentBefundeMenuItemSelectedListener(int menuepunkt) {
	}

	@Override
	public void onFragmentBefundeFunktionsdiagnostikMenuItemSelectedListener(int menuepunkt) {
	}

	@Override
	public void onFragmentBefundeEndoskopieMenuItemSelectedListener(int menuepunkt) {
	}

	@Override
	public void onFragmentBefundeRadiologieMenuItemSelectedListener(int menuepunkt) {
	}

	@Override
	public void onFragmentBefundeNuklearmedizinMenuItemSelectedListener(int menuepunkt) {
	}
	
	@Override
	public void onFragmentBefundeKonsileMenuItemSelectedListener(int menuepunkt) {
	}
	
	@Override
	public void onFragmentBefundeSonstigesMenuItemSelectedListener(int menuepunkt) {
	}

	@Override
	public void onFragmentLaborMenuItemSelectedListener(int menuepunkt) {
	}

	@Override
	public void onFragmentAnamneseMenuItemSelectedListener(int menuepunkt) {
	}
		
	
	/**
	 * Progress display handed to the service by setzeRunnable. iTyp picks the operation (1 save, 2
	 * load, 3 case merge, 4 other work), and each run shows or updates the dialog while
	 * iFortschritt is below iMaximum. It must run on the main thread because it touches the
	 * ProgressDialog.
	 */
	class MeinRunnable implements Runnable 
    {
		/**
		 * 0 makes run do nothing. run sets it back to 0 once progress reaches the maximum, so
		 * later runs are ignored until a new type is set.
		 */
		int iTyp = 0;
		/**
		 * Progress in the same units as iMaximum; reaching iMaximum ends the operation.
		 */
		int iFortschritt = 0;
		int iMaximum = 100;
		
		/**
		 * Each case sets the same dialog properties on every call, so the shared dialog shows the
		 * right message even when operations follow one another.
		 */
		@Override
		public void run() {
			switch (iTyp) {
				case 1:
					progress.setCancelable(false);
					progress.setTitle(getString(R.string.ls_bitte_warten));
					progress.setMessage(getString(R.string.ls_db_wird_gespeichert));
					progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					progress.setMax(iMaximum);					
					// For example, with iMaximum 100, progress 40 shows the dialog at 40, and
					// progress 100 dismisses it and shows the saved toast.
					if (iFortschritt < iMaximum){
						progress.show();
					}else{
						Toast.makeText(getBaseContext(), getString(R.string.ls_db_gespeichert), Toast.LENGTH_LONG).show();
						iTyp = 0;
						progress.dismiss();						
					}
					// setProgress also runs after dismiss; the value then belongs to a hidden
					// dialog.
					progress.setProgress(iFortschritt);
					break;
					
				case 2:
					progress.setCancelable(false);
					progress.setTitle(getString(R.string.ls_bitte_warten));
					progress.setMessage(getString(R.string.ls_db_wird_geladen));
					progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					progress.setMax(iMaximum);					
					if (iFortschritt < iMaximum){
						progress.show();
					}else{
						iTyp = 0;
						progress.dismiss();					
					}
					progress.setProgress(iFortschritt);
					break;
					
				case 3:
					progress.setCancelable(false);
					progress.setTitle(getString(R.string.ls_bitte_warten));
					progress.setMessage(getString(R.string.action_fallzusammenfuehrung));
					progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					progress.setMax(iMaximum);					
					if (iFortschritt < iMaximum){
						progress.show();						
					}else{
						iTyp = 0;
						progress.dismiss();					
						// After a merge, the current screen is reopened so it shows the merged
						// data.
						menueFragment.updateDetail(iLetztesFragment);						
					}
					progress.setProgress(iFortschritt);
					break;
					
				case 4:
					progress.setCancelable(false);
					progress.setTitle(getString(R.string.ls_bitte_warten));
					progress.setMessage("Working...");
					progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					progress.setMax(iMaximum);					
					if (iFortschritt < iMaximum){
						progress.show();						
					}else{
						iTyp = 0;
						progress.dismiss();					
						menueFragment.updateDetail(iLetztesFragment);						
					}
					progress.setProgress(iFortschritt);
					break;
					
				default:
					break;
			}

			
		}
	
	}

	/**
	 * Static so the dialogs and other classes can refresh the title without an activity reference.
	 * It needs dbConn, tvTitel and local from onCreate.
	 */
	public static void updateTitelbar() {
		
		// 0 means no current patient; the title is then cleared.
		if (lID_Patient != 0){

			String strTitel = "";
			// Every title refresh for a patient resets the selected documentation, vital sign,
			// nursing process, measurement and lab entries to 0, so a record id from the previous
			// patient is not reused.
			FragmentDokumentation.lID_Dokumentation = 0;
			FragmentPflegeVitalzeichen.lID_Vitalzeichen = 0;
			FragmentPflegePflegeprozesse.lID_Pflegeprozess = 0;
			FragmentMesswerte.lID_Messwert = 0;
			FragmentLaborMenu.lID_Laborwert = 0;
			
			// Reads surname, first name and birthday of the current patient. If no row exists, the
			// title keeps its previous text, while the selected-record ids have already been
			// reset.
			Cursor c = dbConn.query(true, "stammdaten_person", new String[] {"pat_id",
	                "nachname", "vorname", "geburtstag"}, "pat_id = ?", new String[]{Long.toString(lID_Patient)}, null, null, null, null);
			
			if (c.moveToFirst()){
				// In the free edition the title starts with the demo notice, so users see the
				// patient limit.
				if (Constants.PROGRAMM_TYP == Constants.Type.FREE){
					strTitel += "DEMO (max 5)! ";
				}
				// Only the surname is uppercased. For example, Muster, Eva, 1.2.1950 becomes
				// "MUSTER, Eva (1.2.1950)".
				strTitel += c.getString(1).toUpperCase(local) + ", " + c.getString(2) + " (" + c.getString(3) + ")";
				tvTitel.setText(strTitel);
			}
			c.close();
		}else{
			tvTitel.setText("");
		}
  }	
	
    /**
     * Returns true only for a non-null day.month.year text that exists in the calendar and
     * contains exactly two dots. "1.2.2020" passes. "31.2.2020" fails because strict parsing
     * rejects February 31, and null fails at once.
     */
    public static boolean stringIsValidDate(String string) {

    	boolean bReturn = false;
    	Date date = null;
    	
    	if (string != null){
	    	// Numeric fields here are not adjacent, so "dd" also accepts one digit; "01.02.2020"
	    	// and "1.2.2020" both parse.
	    	SimpleDateFormat format = new SimpleDateFormat("dd.M.yyyy");
	    	
	    	try{
	    	 // Strict parsing rejects dates that would otherwise roll over, such as day 32 or
	    	 // month 13.
	    	 format.setLenient(false);
	    	 date = format.parse(string);
	    	}catch (ParseException e) {
	    	}
	    	
	    	if (date != null){
	    		int anzPunkte = 0;
	    		// The day and month checks repeat what strict parsing already guarantees.
	    		if (((date.getDate()>= 1) && (date.getDate()<=31)) && ((date.getMonth()>=0) && (date.getMonth()<=11))){
	    			for (int i = 0; i < string.length(); i++) {
						if (string.charAt(i) == '.') anzPunkte ++;
					}
	    			// parse(String) may stop before the end of the text, so this count rejects
	    			// something like "1.2.2020.5", whose extra part the parse would ignore.
	    			if (anzPunkte == 2){
	    				bReturn = true;
	    			}
	    		}
	    	}
    	}
    	return bReturn;
    }
    
    /**
     * Returns true for a non-null hour:minute text within 0–23 and 0–59. Single digits are
     * allowed, so "7:5" and "07:05" pass, while "24:00" fails under strict parsing.
     */
    public static boolean stringIsValidTime(String string) {

    	boolean bReturn = false;
    	Date date = null;
    	
    	if (string != null){
	    	// "H:m" accepts one or two digits for hour and minute.
	    	SimpleDateFormat format = new SimpleDateFormat("H:m");
	    	
	    	try{
	    	 format.setLenient(false);
	    	 date = format.parse(string);
	    	}catch (ParseException e) {
	    	}
	    	
	    	if (date != null){
	    		// The range check repeats what strict parsing already enforces.
	    		if (((date.getHours()>= 0) && (date.getHours()<=23)) && ((date.getMinutes()>=0) && (date.getMinutes()<=59))){
	    				bReturn = true;
	    		}
	    	}
    	}
    	return bReturn;
    }
    
    
    /**
     * Asks the system to make the device discoverable unless it already is; a missing adapter only
     * shows a toast.
     */
    private void ensureDiscoverable() {
        Log.d("BluetoothChat", "ensure discoverable");
        if (mBluetoothAdapter == null) {
            Toast.makeText(getBaseContext(), "Bluetooth is not available", Toast.LENGTH_LONG).show();
        } else if (mBluetoothAdapter.getScanMode() !=
            BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
            Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
            // The duration is in seconds, so the request asks for 300 seconds of discoverability.
            discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
            startActivity(discoverableIntent);
        }
    }
    
    /**
     * Sends a message.
     * @param message  A string of text to send.
     */
    private void sendMessage(String message) {
        // Check that we're actually connected (state 3) before trying anything
        if (mChatService.getState() != 3) {
            // State 3 counts as connected; in any other state nothing is written and the user sees
            // a short notice.
            Toast.makeText(getBaseContext(), R.string.bt_not_connected, Toast.LENGTH_SHORT).show();
            return;
        }

        // Check that there's actually something to send
        if (message.length() > 0) {
            // Get the message bytes and tell the BluetoothChatService to write
            byte[] send = message.getBytes();
            // getBytes uses the platform default charset, and the receiver decodes with new String
            // in the same way, so both ends need the same default for non-ASCII names.
            mChatService.write(send);

            // Reset out string buffer to zero
            mOutStringBuffer.setLength(0);
        }
    }
    
    /**
     * Handles the two result codes. 1 carries the device picked in DeviceListActivity and connects
     * to it; 2 reports whether Bluetooth was switched on and sets up the chat service if so.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("BluetoothChat", "onActivityResult " + resultCode);
        switch (requestCode) {
        // A result other than RESULT_OK, such as the user backing out of the list, leaves the
        // connection as it was.
        case 1:
            // When DeviceListActivity returns with a device to connect
            if (resultCode == Activity.RESULT_OK) {
                // Get the device MAC address
                String address = data.getExtras()
                                     .getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
                // Get the BluetoothDevice object
                BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
                // Attempt to connect to the device
                mChatService.start();
                // start() is called before connect, so the service is reset before it dials the
                // chosen device.
                mChatService.connect(device);
            }
            break;
        // On success the chat service is created again with a new outgoing buffer.
        case 2:
            // When the request to enable Bluetooth returns
            if (resultCode == Activity.RESULT_OK) {
                // Bluetooth is now enabled, so set up a chat session
                setupChat();
            } else {
                // User did not enable Bluetooth or an error occurred
                Log.d("BluetoothChat", "BT not enabled");
                Toast.makeText(this, R.string.bt_not_enabled_leaving, Toast.LENGTH_SHORT).show();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Set up the background operations for chat.
     */
    private void setupChat() {
        // Creates the chat service bound to mHandler, so every message it reports arrives in
        // handleMessage on the main thread. mOutStringBuffer is only cleared by sendMessage.
        Log.d("BluetoothChat", "setupChat()");

        // Initialize the BluetoothChatService to perform bluetooth connections
        mChatService = new BluetoothChatService(this, mHandler);

        // Initialize the buffer for outgoing messages
        mOutStringBuffer = new StringBuffer("");
    }
}
