package com.example.patientenverwaltung;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import full.hirsmi.patientenverwaltung.R;

import java.util.Set;

/**
 * Geräteauswahl für den Bluetooth-Transfer (aus dem Bluetooth-Dialog über "Koppeln" gestartet).
 * Listet die gekoppelten Geräte des BluetoothAdapters und, nach "Suchen", die gefundenen Geräte.
 * Ein Eintrag lautet "Name\nAdresse". Die Adresse des gewählten Geräts geht unter
 * EXTRA_DEVICE_ADDRESS mit RESULT_OK an StartActivity.onActivityResult zurück.
 */
public class DeviceListActivity extends Activity {

	public static String EXTRA_DEVICE_ADDRESS = "device_address";

	private BluetoothAdapter mBluetoothAdapter;
	private ArrayAdapter<String> aGekoppelteGeraete;
	private ArrayAdapter<String> aNeueGeraete;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_list);

		// Ohne Auswahl (Zurück) gilt die Suche als abgebrochen
		setResult(Activity.RESULT_CANCELED);

		final Button butSuchen = (Button) findViewById(R.id.button_scan);
		butSuchen.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sucheStarten();
				butSuchen.setVisibility(View.GONE);
			}
		});

		aGekoppelteGeraete = new ArrayAdapter<String>(this, R.layout.device_name);
		aNeueGeraete = new ArrayAdapter<String>(this, R.layout.device_name);

		ListView lvGekoppelt = (ListView) findViewById(R.id.paired_devices);
		lvGekoppelt.setAdapter(aGekoppelteGeraete);
		lvGekoppelt.setOnItemClickListener(mGeraetGewaehlt);

		ListView lvNeu = (ListView) findViewById(R.id.new_devices);
		lvNeu.setAdapter(aNeueGeraete);
		lvNeu.setOnItemClickListener(mGeraetGewaehlt);

		// Gefundene Geräte und Ende der Suche
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		registerReceiver(mEmpfaenger, filter);

		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		// Gekoppelte Geräte
		Set<BluetoothDevice> gekoppelt = mBluetoothAdapter.getBondedDevices();
		if (gekoppelt != null && gekoppelt.size() > 0) {
			for (BluetoothDevice device : gekoppelt) {
				aGekoppelteGeraete.add(device.getName() + "\n" + device.getAddress());
			}
		} else {
			aGekoppelteGeraete.add(getString(R.string.bt_none_paired));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (mBluetoothAdapter != null) {
			mBluetoothAdapter.cancelDiscovery();
		}
		unregisterReceiver(mEmpfaenger);
	}

	private void sucheStarten() {
		setTitle(R.string.bt_scanning);
		findViewById(R.id.title_new_devices).setVisibility(View.VISIBLE);

		if (mBluetoothAdapter.isDiscovering()) {
			mBluetoothAdapter.cancelDiscovery();
		}
		mBluetoothAdapter.startDiscovery();
	}

	// Gewähltes Gerät: Adresse (nach dem Zeilenumbruch) zurückgeben
	private OnItemClickListener mGeraetGewaehlt = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			String strEintrag = ((TextView) view).getText().toString();
			String strAdresse = strEintrag.substring(strEintrag.lastIndexOf("\n") + 1);

			// Hinweiszeilen ("keine Geräte ...") tragen keine Adresse
			if (!BluetoothAdapter.checkBluetoothAddress(strAdresse)) {
				return;
			}

			mBluetoothAdapter.cancelDiscovery();

			Intent intent = new Intent();
			intent.putExtra(EXTRA_DEVICE_ADDRESS, strAdresse);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	};

	private final BroadcastReceiver mEmpfaenger = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String strAktion = intent.getAction();

			if (BluetoothDevice.ACTION_FOUND.equals(strAktion)) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// Gekoppelte Geräte stehen schon in der oberen Liste
				if (device != null && device.getBondState() != BluetoothDevice.BOND_BONDED) {
					String strEintrag = device.getName() + "\n" + device.getAddress();
					if (aNeueGeraete.getPosition(strEintrag) < 0) {
						aNeueGeraete.add(strEintrag);
					}
				}
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(strAktion)) {
				setTitle(R.string.bt_select_device);
				if (aNeueGeraete.getCount() == 0) {
					aNeueGeraete.add(getString(R.string.bt_none_found));
				}
			}
		}
	};
}
