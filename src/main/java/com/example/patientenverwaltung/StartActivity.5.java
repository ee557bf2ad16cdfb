package com.example.patientenverwaltung;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.patientenverwaltung.utils.ScreenRotation;
import com.example.patientenverwaltung.utils.TimeHelper;

import full.hirsmi.patientenverwaltung.R;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StartActivity extends Activity implements MenueFragment.OnItemSelectedListener, View.OnClickListener, FragmentStammdaten_1.OnItemSelectedListener, FragmentPflege_1.OnItemSelectedListener, FragmentPflegePflegeanamneseMenu.OnItemSelectedListener, FragmentBefundeMenu.OnItemSelectedListener, FragmentBefundeFunktionsdiagnostikMenu.OnItemSelectedListener, FragmentBefundeEndoskopieMenu.OnItemSelectedListener, FragmentBefundeRadiologieMenu.OnItemSelectedListener, FragmentBefundeNuklearmedizinMenu.OnItemSelectedListener, FragmentBefundeKonsileMenu.OnItemSelectedListener, FragmentBefundeSonstigesMenu.OnItemSelectedListener, FragmentLaborMenu.OnItemSelectedListener, FragmentAnamneseMenu.OnItemSelectedListener  {
	
    public static SQLiteDatabase dbConn;
    public static SQLiteDatabase dbConnExtra;
    
	public static ScreenRotation screenRotation = new ScreenRotation();
	private static TimeHelper timeHelper = new TimeHelper();
	public static long lID_Patient = 0;
	public static int iLetztesFragment = 0;
	static TextView tvTitel;
	public static boolean bNeuenPatientenErstellen = false;
	private static Locale local;
	
	public static MenueFragment menueFragment = MenueFragment.newInstance();
	
	private DrawerLayout mDrawerLayout;

	// String buffer for outgoing messages
	private StringBuffer mOutStringBuffer;
	// Progress dialog shown by MeinRunnable
	private ProgressDialog progress;
	// Local Bluetooth adapter
	private BluetoothAdapter mBluetoothAdapter = null;
	// Member object for the chat services
	private BluetoothChatService mChatService = null;
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean blnErfolgreich = false;
    	// Back is always consumed here and never passed on to the framework. It moves one step
    	// back through the screen history, or leaves the activity when there is no earlier screen.
    	if ((keyCode == KeyEvent.KEYCODE_BACK)){    		
    		// Going back needs at least two recorded screens, and the time gap from timeHelper
    		// must be at least 200. Otherwise the activity shows screen 0 and finishes, so leaving
    		// the history or pressing Back again within the gap ends the app.
    		if ((timeHelper.getTimeGap()>=200) && (screenRotation.getNumberOfScreens()>=2)){
    			// Any new-patient flow in progress is dropped when navigating back.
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
			// Every key other than Back gets the default Activity handling.
			blnErfolgreich = super.onKeyDown(keyCode, event);
		}
    	return blnErfolgreich;
    }
    
    @Override
	protected void onDestroy() 
	{    
    	try
		{
    		// Both connections are closed inside one try block, so if closing dbConn throws,
    		// dbConnExtra is not closed, and the exception is swallowed so teardown carries on.
    		dbConn.close();
    		dbConnExtra.close();
		} catch (Exception e){
		
		}
		super.onDestroy();
		
    	// Stop the Bluetooth chat services
        if (mChatService != null) mChatService.stop();
     
		// This unbind runs on every destroy, so the activity must have bound mServiceConnection
		// before it is destroyed.
		unbindService(mServiceConnection);
		stopService(new Intent(this, BackgroundService.class));
	}
    

	// NOTE >>>>>>>>>>>>>>>>>>>> MENUE <<<<<<<<<<<<<<<<<<<<<<<<<<<<<
    @Override
    public void onMenueFragmentItemSelectedListener(int menuepunkt) {
    	// A screen is added to the history only when it differs from the current one, so tapping
    	// the same menu entry again leaves no duplicate that Back would have to step through.
    	if (screenRotation.getCurrentScreen() != menuepunkt){
    		screenRotation.addScreenToList(menuepunkt);
    	}
    	
    	mDrawerLayout.closeDrawers();
    	
    	// menuepunkt is used as an index into array_mainmenu, so cases 0 to 13 need at least 14
    	// entries in that array. Any other value falls through to default and changes nothing but
    	// the history and the drawer.
    	String[] mMenueArray = getResources().getStringArray(R.array.array_mainmenu);
    	switch (menuepunkt) {
			case 0:
				getActionBar().setTitle(mMenueArray[0]);
				FragmentManager fragmentManager;
			    FragmentTransaction fragmentTransaction; 
				//NOTE >>> Stationen
			    fragmentManager = getFragmentManager();				    
			    fragmentTransaction = fragmentManager.beginTransaction();
				// Only one detail fragment is kept under "fragment_detail_tag". The old one is
				// removed and the new one added in the same transaction, so the container never
				// holds two. Every case repeats this pattern and differs only in the fragment
				// class and title index.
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
				
			default:
				break;
		}
    }
		
	@Override
	public void onClick(View v){
	}

	// NOTE >>>>> UNTERMENUEPUNKTE 

	@Override
	public void onFragmentStammdaten1ItemSelectedListener(int menuepunkt) {
	}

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
		
	
	class MeinRunnable implements Runnable 
    {
		/**
		 * iTyp selects the dialog text: 1 saving, 2 loading, 3 case merge, 4 generic. 0 or any
		 * other value makes run() do nothing.
		 */
		int iTyp = 0;
		int iFortschritt = 0;
		int iMaximum = 100;
		
		/**
		 * This reads and changes the ProgressDialog and shows Toasts, so it must run on the UI
		 * thread, for example posted through a Handler. progress must already exist when a
		 * non-zero iTyp is run.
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
					// The dialog stays up while iFortschritt is below iMaximum. With iMaximum 100,
					// progress 99 keeps it shown and 100 dismisses it. iTyp is then reset to 0, so
					// posting the same runnable again does nothing.
					if (iFortschritt < iMaximum){
						progress.show();
					}else{
						Toast.makeText(getBaseContext(), getString(R.string.ls_db_gespeichert), Toast.LENGTH_LONG).show();
						iTyp = 0;
						progress.dismiss();						
					}
					// The progress value is still set after dismiss. It only affects the dialog if
					// it is shown again.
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
						// After a merge finishes, the detail view is rebuilt from iLetztesFragment
						// so it shows the merged data. Case 4 does the same.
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

	public static void updateTitelbar() {
		
		// A patient id of 0 means no patient is selected, and the title is cleared.
		if (lID_Patient != 0){

			String strTitel = "";
			// Every title refresh for a patient resets the selected documentation entry to 0, so a
			// record id from the previous patient is not reused.
			FragmentDokumentation.lID_Dokumentation = 0;
			
			// The columns come back in the order pat_id, nachname, vorname, geburtstag, which is
			// why indexes 1 to 3 are read below. dbConn, tvTitel and local must all be set before
			// this is called.
			Cursor c = dbConn.query(true, "stammdaten_person", new String[] {"pat_id",
	                "nachname", "vorname", "geburtstag"}, "pat_id = ?", new String[]{Long.toString(lID_Patient)}, null, null, null, null);
			
			// If no row matches the id, the title keeps its previous text.
			if (c.moveToFirst()){
				if (Constants.PROGRAMM_TYP == Constants.Type.FREE){
					strTitel += "DEMO (max 5)! ";
				}
				// Example: surname "Meier", first name "Anna", birthday "01.02.1960" gives "MEIER,
				// Anna (01.02.1960)". The FREE build puts "DEMO (max 5)! " in front.
				strTitel += c.getString(1).toUpperCase(local) + ", " + c.getString(2) + " (" + c.getString(3) + ")";
				tvTitel.setText(strTitel);
			}
			c.close();
		}else{
			tvTitel.setText("");
		}
  }	
	
    public static boolean stringIsValidDate(String string) {

    	boolean bReturn = false;
    	Date date = null;
    	
    	if (string != null){
	    	// Non-lenient parsing rejects impossible dates such as "31.2.2020" instead of rolling
	    	// them into March. The single "M" also accepts a one-digit month, as in "5.3.2020".
	    	SimpleDateFormat format = new SimpleDateFormat("dd.M.yyyy");
	    	
	    	try{
	    	 format.setLenient(false);
	    	 date = format.parse(string);
	    	}catch (ParseException e) {
	    	}
	    	
	    	// A null input, or a parse failure, leaves date null and returns false.
	    	if (date != null){
	    		int anzPunkte = 0;
	    		if (((date.getDate()>= 1) && (date.getDate()<=31)) && ((date.getMonth()>=0) && (date.getMonth()<=11))){
	    			for (int i = 0; i < string.length(); i++) {
						if (string.charAt(i) == '.') anzPunkte ++;
					}
	    			// The text must contain exactly two dots. parse() may stop before trailing
	    			// characters, so a string like "1.2.2020." can parse, and this count rejects
	    			// it.
	    			if (anzPunkte == 2){
	    				bReturn = true;
	    			}
	    		}
	    	}
    	}
    	return bReturn;
    }
    
    public static boolean stringIsValidTime(String string) {

    	boolean bReturn = false;
    	Date date = null;
    	
    	if (string != null){
	    	// "H:m" accepts one- or two-digit hours and minutes, for example "7:5" or "07:05".
	    	// Non-lenient parsing rejects "24:00" and "12:60".
	    	SimpleDateFormat format = new SimpleDateFormat("H:m");
	    	
	    	try{
	    	 format.setLenient(false);
	    	 date = format.parse(string);
	    	}catch (ParseException e) {
	    	}
	    	
	    	if (date != null){
	    		if (((date.getHours()>= 0) && (date.getHours()<=23)) && ((date.getMinutes()>=0) && (date.getMinutes()<=59))){
	    				bReturn = true;
	    		}
	    	}
    	}
    	return bReturn;
    }
    
    
    private void ensureDiscoverable() {
        Log.d("BluetoothChat", "ensure discoverable");
        // Without a Bluetooth adapter, only a Toast is shown.
        if (mBluetoothAdapter == null) {
            Toast.makeText(getBaseContext(), "Bluetooth is not available", Toast.LENGTH_LONG).show();
        } else if (mBluetoothAdapter.getScanMode() !=
            BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
            Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
            // This asks the user to make the device discoverable for 300 seconds. Nothing is
            // requested if it is already connectable and discoverable.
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
            Toast.makeText(getBaseContext(), R.string.bt_not_connected, Toast.LENGTH_SHORT).show();
            return;
        }

        // Check that there's actually something to send
        if (message.length() > 0) {
            // Get the message bytes and tell the BluetoothChatService to write
            byte[] send = message.getBytes();
            mChatService.write(send);

            // Reset out string buffer to zero
            mOutStringBuffer.setLength(0);
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("BluetoothChat", "onActivityResult " + resultCode);
        switch (requestCode) {
        // Request code 1 returns a chosen device. The service is started before connect() so that
        // it is in a defined state when the connection attempt begins.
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
                mChatService.connect(device);
            }
            break;
        // Request code 2 is the answer to the enable-Bluetooth prompt. Chat is set up only when
        // the user accepts.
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
        Log.d("BluetoothChat", "setupChat()");

        // Initialize the BluetoothChatService to perform bluetooth connections
        mChatService = new BluetoothChatService(this, mHandler);

        // Initialize the buffer for outgoing messages
        mOutStringBuffer = new StringBuffer("");
    }

}
