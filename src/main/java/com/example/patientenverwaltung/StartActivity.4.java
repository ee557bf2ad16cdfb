package com.example.patientenverwaltung;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActionBarDrawerToggle;
import android.text.Editable;
import android.text.TextWatcher;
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

import full.hirsmi.patientenverwaltung.R;

import java.io.File;
import java.util.Locale;

public class StartActivity extends Activity implements
		MenueFragment.OnItemSelectedListener,
		OnClickListener,
		FragmentStammdaten_1.OnItemSelectedListener,
		FragmentPflege_1.OnItemSelectedListener,
		FragmentPflegePflegeanamneseMenu.OnItemSelectedListener,
		FragmentBefundeMenu.OnItemSelectedListener,
		FragmentBefundeFunktionsdiagnostikMenu.OnItemSelectedListener,
		FragmentBefundeEndoskopieMenu.OnItemSelectedListener,
		FragmentBefundeRadiologieMenu.OnItemSelectedListener,
		FragmentBefundeNuklearmedizinMenu.OnItemSelectedListener,
		FragmentBefundeKonsileMenu.OnItemSelectedListener,
		FragmentBefundeSonstigesMenu.OnItemSelectedListener,
		FragmentLaborMenu.OnItemSelectedListener,
		FragmentAnamneseMenu.OnItemSelectedListener
{
	private static Locale local;

	// Datenbank
			public static SQLiteDatabase dbConn = null;
			public static SQLiteDatabase dbConnExtra = null;

	public static int iLetztesFragment = 0;
	public static long lID_Patient;
	public static long lID_PatientBT = 0;
	public static boolean bNeuenPatientenErstellen = false;

	// Navigation
		public static int iMenuepunktStammdaten1 = -1;

	public static MenueFragment menueFragment = MenueFragment.newInstance();
	private ActionBarDrawerToggle mDrawerToggle;

	// Service Binder
		private BackgroundService.ServiceBinder mMeinBinder;

	// Dateien
		File fDelete;

	// Bluetooth
		private BluetoothAdapter mBluetoothAdapter = null;

	// Sonstiges
		private boolean bFirstSpinnerPatientSelection = true;
		private boolean bFirstSpinnerStationSelection = true;
		private long lIDHelper = 0;


	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
    	// The drawer toggle gets the first chance at the home/up item. If it consumes the event,
    	// no menu case runs.
    	if (mDrawerToggle.onOptionsItemSelected(item))
		{
    		return true;
    	}

		switch (item.getItemId())
		{
			case R.id.action_hinzufuegen:
				// In the FREE build, a new patient can be added only while stammdaten_person has
				// at most 5 rows. The check uses the row count of a distinct _id query.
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

				// Only the first tap starts new-patient mode. Further taps while
				// bNeuenPatientenErstellen is set do nothing until another part of the program
				// clears it.
				if (bNeuenPatientenErstellen == false)
		        {
		        	bNeuenPatientenErstellen = true;

		        	// Focus auf 1. Untermenüeintrag
		        	iMenuepunktStammdaten1 = 0;

		        	// Switches the main menu to entry 2, with the first sub-item focused through
		        	// iMenuepunktStammdaten1 = 0.
		        	menueFragment.updateDetail(2);
		        }
				return true;

			case R.id.action_patientensuche:
			{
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

		        final ArrayAdapter<String> aArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
		        sp1.setAdapter(aArrayAdapter);

		        Cursor c = dbConn.query(true, "stammdaten_person", new String[] {"pat_id", "nachname", "vorname", "geburtstag", "verstorben_bool"}, null, null, null, null, "nachname ASC, vorname ASC", null);
		        if (c.moveToFirst())
		        {
		        	int iCounter = 0;
		        	do
		        	{
		        		iCounter++;
		        		// verstorben_bool is stored as an integer: 0 means alive. Any other value
		        		// adds the "deceased" suffix to the label.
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
								// The filter checks the surname only, as a case-insensitive
								// substring match. An empty mask matches every row, so clearing
								// the field brings back the first 50 patients.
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

				but1.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						int iZiel, iCounter;
						iZiel = sp1.getSelectedItemPosition();
						Cursor c2;
						iCounter = -1;

						// Maps the selected spinner index to a pat_id. It reruns the adapter's
						// query with the same "nachname ASC, vorname ASC" order and the same
						// case-insensitive surname filter, then counts matches from -1, so the
						// first match is position 0. The adapter stops at 50 entries, but a
						// selectable position is always below 50, so counting all rows here still
						// finds the same row.
						c2 = dbConn.query(true, "stammdaten_person", new String[] {"pat_id", "nachname", "vorname"}, null, null, null, null, "nachname ASC, vorname ASC", null);
						if (c2.moveToFirst())
						{
							// Inhalto Maske
							do
							{
								// The filter must stay identical to the one in onTextChanged,
								// including the locale used for toUpperCase. Otherwise index n
								// points to a different person.
								if (c2.getString(1).toUpperCase(local).contains(et1.getText().toString().toUpperCase(local)))
								{
									iCounter++;

									// When a match is found, the loop keeps scanning after
									// dialog.cancel(). No later row can have the same counter
									// value, so only one patient is chosen.
									if (iCounter == iZiel)
									{
										lID_Patient = c2.getLong(0);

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

				but3.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						int iZiel, iCounter;
						iZiel = sp1.getSelectedItemPosition();
						Cursor c2;
						iCounter = -1;

						// Uses the same index-to-pat_id mapping as the OK button. It must match
						// the adapter's filter and ordering exactly, or the wrong patient's data
						// is deleted.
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
										// The chosen id is written into the shared static
										// lID_Patient before the user confirms. If the user
										// cancels, that patient stays the current one.
										lID_Patient = c2.getLong(0);

										final AlertDialog alertDialog = new AlertDialog.Builder(dialog.getContext()).create();
										alertDialog.setTitle(getString(R.string.frage_0));
										alertDialog.setMessage(getString(R.string.frage_13));
										alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
										{
											public void onClick(DialogInterface dialog, int which)
											{
												// Removes every per-patient table keyed by pat_id,
												// one statement at a time and without a transaction.
												// If a call fails partway through, the tables before
												// it are already emptied.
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
												
												dbConn.delete("messwerte", "pat_id = ?", new String[] {Long.toString(lID_Patient)});

												// Spinner leeren und bereinigt neu laden
										        String strMaske = et1.getText().toString();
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

			case R.id.action_datentransfer:
			{
				// The FREE build allows Bluetooth transfer only while there are at most 5
				// patients, the same limit used for adding patients.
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

				but2BT.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// A transfer only runs when Bluetooth is on and a patient is selected.
						// Nothing else guards against an empty string being sent.
						if (mBluetoothAdapter.isEnabled() && sp1BT.getSelectedItemPosition() != -1)
						{
							int iZiel, iCounter;
							iZiel = sp1BT.getSelectedItemPosition();
							Cursor c2;
							iCounter = -1;
							// This is reset first so that, if no row matches the selected
							// position, the later queries look up pat_id 0 rather than a previous
							// patient.
							lID_PatientBT = 0;

							// Resolves the spinner position back to a pat_id by replaying the same
							// query, sort order and name filter that filled the adapter. The n-th
							// matching row is position n. If the ordering or the filter changes
							// here but not in the TextWatcher, the wrong patient is sent.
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

							cBT = dbConn.query(true, "stammdaten_kontakt", new String[] {"pat_id", "anschrift", "telefon_mobil", "telefon_privat", "email", "notiz"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		strPatient = strPatient + "#%#2#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5);
					       	}
					       	cBT.close();

							cBT = dbConn.query(true, "stammdaten_angehoerige", new String[] {"pat_id", "name", "anschrift", "telefon", "email", "notiz", "betreuer_bool", "hausarzt_bool"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			strPatient = strPatient + "#%#3#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7);
					       		}while (cBT.moveToNext());
					       	}
					       	cBT.close();

					       	cBT = dbConn.query(true, "dokumentation", new String[] {"pat_id", "typ", "inhalt", "minute", "stunde", "tag", "monat", "jahr"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			strPatient = strPatient + "#%#4#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7);
					       		}while (cBT.moveToNext());
					       	}
					       	cBT.close();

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

					       	cBT = dbConn.query(true, "messwerte", new String[] {"pat_id", "typ_id", "wert", "cave", "tag", "monat", "jahr", "stunde", "minute"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			strPatient = strPatient + "#%#26#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8);
					       		}while (cBT.moveToNext());
					       	}
					       	cBT.close();

					       	// Rows from the separate extra database are appended with the same tag
					       	// scheme. The three blob columns are not read: only the literal word
					       	// "blob" is written in their place, so binary content never leaves the
					       	// device.
					       	cBT = dbConnExtra.query(true, "extra", new String[] {"pat_id", "typ_id1", "typ_id2", "int1", "int2", "int3", "int4", "int5", "int6", "text1", "text2", "text3", "text4", "text5", "text6", "blob1", "blob2", "blob3"}, "pat_id = ?", new String[] {Long.toString(lID_PatientBT)}, null, null, null, null);
					       	if (cBT.moveToFirst())
					       	{
					       		do
					       		{
					       			// Fields 15 to 17 hold placeholders only. See the note above
					       			// the query.
					       			strPatient = strPatient + "#%#26#" + "#&#1#" + cBT.getString(1) + "#&#2#" + cBT.getString(2) + "#&#3#" + cBT.getString(3) + "#&#4#" + cBT.getString(4) + "#&#5#" + cBT.getString(5) + "#&#6#" + cBT.getString(6) + "#&#7#" + cBT.getString(7) + "#&#8#" + cBT.getString(8) + "#&#9#" + cBT.getString(9) + "#&#10#" + cBT.getString(10) + "#&#11#" + cBT.getString(11) + "#&#12#" + cBT.getString(12) + "#&#13#" + cBT.getString(13) + "#&#14#" + cBT.getString(14) + "#&#15#" + "blob" + "#&#16#" + "blob" + "#&#17#" + "blob";
					       		}while (cBT.moveToNext());
					       	}
					       	cBT.close();


					       	// Senden
					       	sendMessage(strPatient);
					       	// Shows the character count of the payload, not the number of bytes or
					       	// records.
					       	Toast.makeText(getBaseContext(), "Gesendet: " + strPatient.length(), Toast.LENGTH_LONG).show();
						}
					}
				});

				but4BT.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// The button toggles the adapter: enabled turns Bluetooth off, otherwise
						// ensureDiscoverable() runs. Nothing happens when the device has no
						// Bluetooth adapter.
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

				but5BT.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// The device list is opened only while Bluetooth is on. Its result comes
						// back with request code 1.
						if (mBluetoothAdapter.isEnabled())
						{
							// Launch the DeviceListActivity
				            Intent serverIntent = new Intent(getBaseContext(), DeviceListActivity.class);
				            // Request code 1 must match the code checked wherever the activity
				            // result is handled.
				            startActivityForResult(serverIntent, 1);
						}
					}
				});

				// Dialog starten
				dialogBT.show();

				return true;
			}

			case R.id.action_laden_speichern:
			{
				final Dialog dlgMetaLoadSave = new Dialog(StartActivity.this);
				dlgMetaLoadSave.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dlgMetaLoadSave.setContentView(R.layout.dialog_laden_speichern);

				final Button but01 = (Button) dlgMetaLoadSave.findViewById(R.id.b_laden);
				final Button but02 = (Button) dlgMetaLoadSave.findViewById(R.id.b_speichern);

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

			        	// The three checkboxes work like radio buttons. Exactly one source (db,
			        	// station or patient) is active, and only the matching spinner is enabled.
			        	// The database option is the default.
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

			        	File[] files;
			        	File f1;

			        	try
			        	{
							// Lists save files from external storage. If the folder does not
							// exist, listFiles() returns null, the loop throws and the exception
							// is swallowed, which leaves an empty spinner.
							files = new File(Environment.getExternalStorageDirectory()+"/apv/save/db").listFiles();
							for (final File inFile : files)
							{
								if (!inFile.isDirectory())
								{
									// Shows only the file name: everything after the last "/".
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
	        				@Override
	        				public void onClick(View v)
	        				{
	        					String strHelper = "";
	        					// fDelete starts at the storage root, and the subpath of the
	        					// checked source is appended to it. strHelper stays empty unless
	        					// the checked box's spinner has a selection, and that empty value
	        					// stops the dialog from appearing.
	        					fDelete = new File(Environment.getExternalStorageDirectory(), "");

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
		                                	// Only the file itself is deleted. Afterwards the list
		                                	// for the source that is still checked is reloaded
		                                	// from disk.
		                                	fDelete.delete();

		                                	if (cb11.isChecked())
		        			        		{
		                                		aArrayAdapter0.clear();
		                                		// Unlike the other two reloads, this one has no
		                                		// try/catch, so a missing db folder throws here.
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
		        			@Override
		        			public void onClick(View v)
		        			{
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
	                                	   // loadDB receives a path relative to external storage
	                                	   // and a mode number. 1 is the full database, 2 a
	                                	   // station file and 3 a patient file, matching the three
	                                	   // save folders.
	                                	   mMeinBinder.loadDB("/apv/save/db/"+sp10.getSelectedItem().toString(), 1);
	                                	   // After a load, the previous patient id may not exist
	                                	   // any more, so the selection is cleared before the
	                                	   // title bar and the screen are refreshed.
	                                	   lID_Patient = 0;

	                                	    updateTitelbar();								        					        

	                                	   // onResume() is called directly to reload the fragments
	                                	   // from the newly loaded data.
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

        			final EditText et11 = (EditText) dlgSave.findViewById(R.id.et_datei);
        			final EditText et12 = (EditText) dlgSave.findViewById(R.id.et_maske);
        			et12.setEnabled(false);

		        	final Spinner sp11 = (Spinner) dlgSave.findViewById(R.id.spinner1);
		        	sp11.setEnabled(false);
		        	final Spinner sp12 = (Spinner) dlgSave.findViewById(R.id.spinner2);
		        	sp12.setEnabled(false);

		        	final TextView tv11 = (TextView) dlgSave.findViewById(R.id.tv_db);

		        	final ArrayAdapter<String> aArrayAdapter1 = new ArrayAdapter<String>(dlgSave.getContext(), android.R.layout.simple_spinner_item);
		        	sp11.setAdapter(aArrayAdapter1);

		        	// Stations are the station rows with typ 1, ordered by inhalt. The save
		        	// handler reruns this exact query to turn the spinner position into the
		        	// station _id.
		        	Cursor c = dbConn.query(true, "station", new String[] {"_id", "typ", "zeiger", "inhalt", "anzahl"}, "typ = ?", new String[] {"1"}, null, null, "inhalt ASC", null);
	       			if (c.moveToFirst())
	       			{
	       				do
	       				{
	       					aArrayAdapter1.add(c.getString(3));

	       				}while (c.moveToNext());
	       			}
	       			c.close();

	       			sp11.setOnItemSelectedListener(new OnItemSelectedListener()
		    				{
							@Override
							public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
							{
								// setAdapter or the first layout triggers onItemSelected without
								// any user action. The flag skips that first call so the file name
								// field is not overwritten. The flag is an activity field and is
								// never reset, so only the first dialog of the activity's lifetime
								// skips it.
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

	        sp12.setOnItemSelectedListener(new OnItemSelectedListener()
					{
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
						{
							// Same first-callback skip as for the station spinner, using its own
							// activity-wide flag.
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

	        	cb11.setOnClickListener(new OnClickListener()
		        	{
		        		@Override
			        	public void onClick(View v)
		        		{
		        			cb11.setChecked(true);
		        			cb12.setChecked(false);
		        			cb13.setChecked(false);
		        			tv11.setTextColor(Color.rgb(0, 0, 0));
		        			sp11.setEnabled(false);
		        			sp12.setEnabled(false);
		        			et12.setEnabled(false);
		        			// Saving the full database has no list to pick a default name from, so
		        			// the name field is cleared and has to be typed.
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
		        			// Preselects the station name as the file name. getSelectedItem()
		        			// returns null when there are no stations, and then toString() throws.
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
        				if (cb11.isChecked())
        				{
        					// An empty file name is rejected before any folder or file is touched.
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
        						File f = new File(Environment.getExternalStorageDirectory()+"/apv/save/db");
		                		if (!f.exists())
		                		{
		                				f.mkdirs();
		                		}

    	        					// ".sav" is always appended to the typed name. The existence
    	        					// check uses the same full name so the overwrite prompt
    	        					// matches the file that saveDB writes.
    	        					File fSave = new File(Environment.getExternalStorageDirectory()+"/apv/save/db/"+et11.getText().toString()+".sav");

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
	    	                                // Mode 1 with id 0 means the whole database. The id
	    	                                // argument is only meaningful for modes 2 and 3.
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
				       	iZiel = sp11.getSelectedItemPosition();
				       	iCounter = -1;

				       	// Maps the selected station position to its _id by counting every row of
				       	// the same typ-1 query ordered by inhalt. lIDHelper keeps its previous
				       	// value if no row is at that position.
				       	c2 = dbConn.query(true, "station", new String[] {"_id", "typ", "zeiger", "inhalt", "anzahl"}, "typ = ?", new String[] {"1"}, null, null, "inhalt ASC", null);
				       	if (c2.moveToFirst())
				       	{
				       		do
				       		{
				       			iCounter++;

				       			if (iCounter == iZiel)
				       			{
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
    	                                	// Mode 2 saves a single station, identified by
    	                                	// lIDHelper, the id found above.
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
				       	iZiel = sp12.getSelectedItemPosition();
				       	iCounter = -1;

				       	// Resolves the selected patient the same way as the search dialog: the
				       	// surname filter from et12 and the name order must match the adapter, or
				       	// another patient is saved.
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
    	                                	// Mode 3 saves a single patient, identified by the
    	                                	// pat_id in lIDHelper.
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
	        // Collects sets of possible duplicate cases: persons that share surname, first name
	        // and birth date. Each row runs one extra query, so the cost grows with the square of
	        // the patient count.
	        c1 = dbConn.query(true, "stammdaten_person", new String[] {"pat_id", "nachname", "vorname", "geburtstag"}, null, null, null, null, null, null);
	        if (c1.moveToFirst())
	        {
	        	aArrayAdapterFZ.clear();
	        	do
	        	{
	        		c2 = dbConn.query(true, "stammdaten_person", new String[] {"pat_id", "nachname", "vorname", "geburtstag"}, "nachname = ? AND vorname = ? AND geburtstag = ?", new String[] {c1.getString(1), c1.getString(2), c1.getString(3)}, null, null, null, null);
	        		// A count above 1 means at least two records share this identity. Checking
	        		// every existing spinner entry keeps each group listed only once.
	        		if (c2.moveToFirst() && c2.getCount() > 1)
	        		{
	        			boolean bFehler = false;
	        			// This label format must stay identical to strHelper2 in the selection and
	        			// OK handlers, which find the records by comparing against it.
	        			String strHelper =  c1.getString(1)+", "+c1.getString(2)+" ("+c1.getString(3)+")";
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

										// Only the first two matching records are described. A
										// third or later duplicate is counted but not shown.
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
												// Only the first two records with the same label are
												// merged. Any further duplicates are left as they
												// are.
												if (iCounter == 1) lID1 = c1.getLong(0);
												if (iCounter == 2) lID2 = c1.getLong(0);
											}
										}while (c1.moveToNext());
									}
									c1.close();

									// Mode 1 merges the two given cases. Mode 2 is sent with both
									// ids set to 0 when "all" is checked, and still requires that
									// some entry is selected.
									mMeinBinder.Fallzusammenfuehrung(lID1, lID2, 1);

									dlgFZ.cancel();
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

			case R.id.action_hilfe:
		    {
				String[] mMenueArray = getResources().getStringArray(R.array.array_mainmenu);

		    	final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		        // iLetztesFragment indexes array_mainmenu directly, so it must stay within the
		        // array's bounds. Each value from 0 to 11 maps to its own help text, and the
		        // numbering of hilfe_n does not follow the fragment order.
		        alertDialog.setTitle(mMenueArray[iLetztesFragment].toUpperCase(Locale.getDefault()));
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
				        try
				        {
				        	// ACTION_SENDTO with a mailto URI. If no mail app is installed the
				        	// exception is swallowed, and the dialog still closes.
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

			default:
				// Items not handled here go to the framework's default handling.
				return super.onOptionsItemSelected(item);
		}

	}
}
