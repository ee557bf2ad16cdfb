package com.example.patientenverwaltung;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import full.hirsmi.patientenverwaltung.R;
import java.util.Locale;

public class StartActivity extends Activity
        implements
        MenueFragment.OnItemSelectedListener,
        View.OnClickListener,
        FragmentStammdaten_1.OnItemSelectedListener,
        FragmentPflege_1.OnItemSelectedListener,
        FragmentPflegePflegeanamneseMenu.OnItemSelectedListener,
        FragmentBefundeMenu.OnItemSelectedListener,
        FragmentBefundeFunktionsdiagnostikMenu.OnItemSelectedListener,
        FragmentBefundeEndoskopieMenu.OnItemSelectedListener,
        FragmentBefundeRadiologieMenu.OnItemSelectedListener,
        FragmentBefundeNuklearmedizinMenu.OnItemSelectedListener,
        FragmentBefundeKonsileMenu.OnItemSelectedListener,
        FragmentBefundeSonstigesMenu.OnItemSelectedListener, FragmentLaborMenu.OnItemSelectedListener, FragmentAnamneseMenu.OnItemSelectedListener {
    /**
     * Static handles are opened in onCreate and used by other classes; they stay null until this
     * activity has been created once.
     */
    public static SQLiteDatabase dbConn, dbConnExtra;
    public static long lID_Patient;

    Datenbank db = new Datenbank(this);
    DatenbankExtra dbExtra = new DatenbankExtra(this);

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Held statically, so the same menu fragment instance outlives activity recreation and is
     * shared with any code that reaches it through this field.
     */
    public static MenueFragment menueFragment = MenueFragment.newInstance();
    static TextView tvTitel ;
    private   ProgressDialog progress;
    private static Locale local ;

    private BluetoothAdapter mBluetoothAdapter = null;
    private BluetoothChatService mChatService = null;


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggls
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowCustomEnabled(true);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(
                this, /* host Activity */
                mDrawerLayout, /* DrawerLayout object */
                R.drawable.ic_action_expand, /* nav drawer image to replace 'Up' caret */
                R.string.abenddosis, /* "open drawer" description for accessibility */
                R.string.abenddosis /* "close drawer" description for accessibility */
        ) {
            // Overridden with no extra behaviour beyond the default toggle handling.
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);

        Intent counterIntent = new Intent(this, BackgroundService.class);
        // BIND_AUTO_CREATE starts the background service if it is not yet running.
        bindService(counterIntent, mServiceConnection, Context.BIND_AUTO_CREATE);

        progress = new ProgressDialog(this);
        tvTitel =(TextView)findViewById(R.id.tv_titelleiste);

        local = Locale.getDefault();

        dbConn = db.getWritableDatabase();
        dbConnExtra = dbExtra.getWritableDatabase();

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();


        // The tag lookup stops a second menu fragment being added when the activity is recreated
        // and the fragment manager has restored the old one.
        if ((fragmentManager.findFragmentByTag("fragment_menu_tag") == null)) {
            fragmentTransaction.add(R.id.fl_menue, menueFragment, "fragment_menu_tag");
        }
        fragmentTransaction.commit();

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();


        // The chat service is set up only once per activity instance.
        if (mChatService == null) setupChat();

        try {
            // The 300 ms delay lets the menu fragment, added by the transaction committed above,
            // attach before it is asked to show entry 0; commit() is asynchronous, so calling
            // updateDetail directly here could run before the fragment has a view.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    menueFragment.updateDetail(0);
                }
            }, 300);
        } catch (Exception ex) {
        }
    }

    public void onResume() {
        super.onResume();
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // A "typ" extra of "termin" opens entry 9 for the patient and appointment ids carried in
        // the intent; missing ids fall back to 0.
        if (getIntent().hasExtra("typ")) {
            // getStringExtra returns null when "typ" holds a non-string value, which would throw
            // here.
            if (getIntent().getStringExtra("typ").equals("termin")) {
                lID_Patient = getIntent().getLongExtra("id_patient", 0);
                FragmentTermine.lID_Termin = getIntent().getLongExtra("ID", 0);
                menueFragment.updateDetail(9);
                // Cancels the notification whose id equals the "ID" extra read as an int, while
                // the appointment id above reads the same key as a long.
                nm.cancel(getIntent().getExtras().getInt("ID", 0));
            }
        }

        updateTitelbar();

        if (mChatService != null) {
            if (mChatService.getState() == 0) {
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.start, menu);
        return true;
    }

}
