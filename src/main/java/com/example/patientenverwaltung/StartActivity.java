package com.example.patientenverwaltung;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import com.example.patientenverwaltung.utils.ScreenRotation;
import com.example.patientenverwaltung.utils.TimeHelper;

import java.io.File;
import java.util.Locale;

/**
 * Main activity. Holds the constants, shared static state, navigation index
 * and menu bookkeeping fields, and the service connection that hands a
 * Runnable to the background service.
 */
public class StartActivity extends Activity implements MenueFragment.OnItemSelectedListener, View.OnClickListener, FragmentStammdaten_1.OnItemSelectedListener, FragmentPflege_1.OnItemSelectedListener, FragmentPflegePflegeanamneseMenu.OnItemSelectedListener, FragmentBefundeMenu.OnItemSelectedListener, FragmentBefundeFunktionsdiagnostikMenu.OnItemSelectedListener, FragmentBefundeEndoskopieMenu.OnItemSelectedListener, FragmentBefundeRadiologieMenu.OnItemSelectedListener, FragmentBefundeNuklearmedizinMenu.OnItemSelectedListener, FragmentBefundeKonsileMenu.OnItemSelectedListener, FragmentBefundeSonstigesMenu.OnItemSelectedListener, FragmentLaborMenu.OnItemSelectedListener, FragmentAnamneseMenu.OnItemSelectedListener {
	private static final String TAG = "BluetoothChat";
    private static final boolean D = true;

	/**
	 * Static connections shared across activity instances and fragments; they outlive a recreated
	 * activity and stay set until reassigned.
	 */
	public static SQLiteDatabase dbConn;
	public static SQLiteDatabase dbConnExtra;
	private static Locale local;
	public static int iLetztesFragmentStationen = 0;
	public static int iLetztesFragment = 0;
	public static ScreenRotation screenRotation = new ScreenRotation();
	private static TimeHelper timeHelper = new TimeHelper();
    /**
     * Message codes for the chat handler; each value must be distinct so a received message maps
     * to exactly one case.
     */
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;
    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";
    /**
     * Request codes for activity results; they must differ so the result can tell device selection
     * from Bluetooth enabling.
     */
    private static final int REQUEST_CONNECT_DEVICE = 1;
    private static final int REQUEST_ENABLE_BT=2;
    private String mConnectedDeviceName = null;
    private StringBuffer mOutStringBuffer;
    private BluetoothAdapter mBluetoothAdapter = null;
    private BluetoothChatService mChatService = null;
    
	//Merken wird Patient angemeldet ist
	public static long lID_Patient=0;
	//merken ob es ein Erstangehöriger ist
	public static long lID_Angehoeriger=0;
	public static long lID_Station=0;
	public static long lID_Zimmer=0;
	public static long lID_PatientBT=0;
	public static boolean bNeuenPatientenErstellen=false;
	/**
	 * Constructed with the activity as context at field initialisation, before onCreate has run.
	 */
	Datenbank db = new Datenbank(this); 
	DatenbankExtra dbExtra = new DatenbankExtra(this);
	static TextView tvTitel;
	private ProgressDialog progress;
	File fDelete;
	/**
	 * Fixed at 15 entries; an option index outside 0 to 14 throws ArrayIndexOutOfBoundsException.
	 */
	public static int[] arrayOptionen = new int[15];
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
		
		
		/**
		 * Zero until a size has been stored.
		 */
		public static int iDienstplanWidth=0; 
		public static int iDienstplanHeight=0;
		
		/**
		 * Saved list positions, one per screen, so a list can be restored to the same entry after
		 * it is rebuilt. Zero is the first entry.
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
		
		/**
		 * Top offsets paired with the index fields above; together with the index they restore the
		 * exact scroll position, not just the first visible entry.
		 */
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
         */
        public static MenueFragment menueFragment = MenueFragment.newInstance();
		private DrawerLayout mDrawerLayout;
		private ActionBarDrawerToggle mDrawerToggle;
		private static final String FRAGMENT_MENUE_TAG = "fragment_menu_tag";
		private static final String FRAGMENT_DETAIL_TAG = "fragment_detail_tag";				
		/**
		 * True until the first spinner callback, which is presumably fired when the spinner is
		 * first filled rather than by the user.
		 */
		private boolean bFirstSpinnerPatientSelection=true;
		private boolean bFirstSpinnerStationSelection=true;		
        private long lIDHelper=0;
		
        
        private BackgroundService.ServiceBinder mMeinBinder;
        /**
         * Run ports of background service in here
         */
        private final Handler mCallbackHandler = new Handler();

        /**
         * The connection is a field, so the same instance is used to bind and later unbind; a new
         * instance would not match the binding.
         */
        private ServiceConnection mServiceConnection = new ServiceConnection() {
            /**
             * When Service class is connected for connection establishment following method is called 
             */
                @Override
                public void onServiceConnected(ComponentName className, IBinder binder) {
                    // The cast holds only if the service's onBind returns a
                    // BackgroundService.ServiceBinder; any other binder type throws
                    // ClassCastException here.
                    mMeinBinder = (BackgroundService.ServiceBinder) binder;
                    // The handler is passed before the Runnable so the service already has a
                    // main-thread handler when the work starts and posts results back.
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
	
}
