/*
 * Draws the current patient's marked points on a 350x300 body outline and lets the user add, edit
 * or delete them by tapping the image. The points are rows of the "anamnese" table with typ_id1
 * 14: data1/data2 hold the position, data3 the colour index and text1 the label. onCreateView
 * wires the delete-all button and builds the colour adapter. onResume reloads the outline, paints
 * every stored point and installs the touch listener. A tap either opens an edit dialog for a
 * point near it or a create dialog for a new one. Every dialog action calls onResume again, so the
 * image is always rebuilt from the database, using the patient id, connection and menu fragment
 * held statically in StartActivity.
 */
package com.example.patientenverwaltung;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import full.hirsmi.patientenverwaltung.R;

public class FragmentGrafik extends Fragment implements View.OnClickListener {
	
	/**
	 * Static, so these views belong to whichever instance of this class last ran onCreateView.
	 */
	private static ImageView iv1;
	private View view;
	private static Button but1;
	/**
	 * _id of the row the last tap hit, or 0; the edit dialog's OK and delete handlers read it
	 * after the touch handler has set it.
	 */
	private static long lAktuellerTap;
	Bitmap bmpBody;
	private ArrayAdapter<?> arrayAdapterKategorien;
	private OnItemSelectedListener listener;

    // ===========================================================
    // Interface
    // ===========================================================

	public interface OnItemSelectedListener {
		public void onFragmentGrafikItemSelectedListener(int item);
	}

    // ===========================================================
    // Standardmethoden der Activity
    // ===========================================================

	// Evento: Fragment creado
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup viewgroup, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.grafik, viewgroup, false);
		but1 = (Button) view.findViewById (R.id.b_loeschen);
		but1.setOnClickListener (this);
		but1.setTextColor(Color.rgb(0, 0, 0));
		but1.setBackgroundColor(Color.rgb(238, 255, 238));
		iv1 = (ImageView) view.findViewById(R.id.iv_grafik);
		// Built once and shared by both dialog spinners; a selected position is stored as data3
		// and picks the point colour in onResume (0 to 4).
		arrayAdapterKategorien = ArrayAdapter.createFromResource(getActivity(), R.array.array_farben_grafik, android.R.layout.simple_spinner_item);
		return view;
	}

	// Evento: Fragment wird fortgesetzt
	@Override
	public void onResume () {
		super.onResume();
		// Default state is a disabled button painted white on white, so it is effectively hidden
		// while no patient is selected; only a nonzero patient id re-enables it.
		but1.setEnabled(false);					// Aktuell kein Patient
		but1.setTextColor(Color.rgb(255, 255, 255));
		but1.setBackgroundColor(Color.rgb(255, 255, 255));
		if (StartActivity.lID_Patient != 0) {
			but1.setTextColor(Color.rgb(0, 0, 0));
			but1.setBackgroundColor(Color.rgb(255, 238, 238));
			but1.setEnabled(true);			// Patient in Arbeit
		
			// Image laden (größe: 350x300)
			bmpBody = BitmapFactory.decodeResource(getResources(), R.drawable.body_male);
	
			// Geschlecht ermitteln
			Cursor c = StartActivity.dbConn.query(true, "stammdaten_person",
					new String[] { "_id", "pat_id", "geschlecht" }, "pat_id = ?",
					new String[] { Long.toString(StartActivity.lID_Patient) }, null, null, null,
					null);
			// Only geschlecht 2 switches to the female outline; any other value, or no matching
			// row, keeps the male one.
			if (c.moveToFirst()) {
				if (c.getInt(2) == 2)
					bmpBody = BitmapFactory.decodeResource(getResources(), R.drawable.body_female);
			}
			c.close();					// Unbedingt schließen!
	
			// Image skalieren
			bmpBody = Bitmap.createScaledBitmap(bmpBody, 350, 300, true);
	
			// Canvas erzeugen und Paint
			Canvas canvas = new Canvas(bmpBody);
			// One Paint is reused for every row, so each colour and alignment setting carries over
			// until it is set again.
			Paint paint = new Paint();
	
			// Daten lesen
			c = StartActivity.dbConn.query(true, "anamnese", new String[] { "_id", "pat_id",
					"typ_id1", "data1", "data2", "data3", "text1" }, "pat_id = ? AND typ_id1 = ?",
					new String[] { Long.toString(StartActivity.lID_Patient), Long.toString(14) }, null, null, null,
					null);
			if (c.moveToFirst()) {
				do {
					// Schatten
					paint.setColor(Color.BLACK);
					// Shadow dot of radius 5, offset one pixel right and down, drawn first so the
					// coloured dot covers all but its edge.
					canvas.drawCircle(c.getFloat(3) + 1, c.getFloat(4) + 1, 5, paint);
	
					// Circulo
					if (c.getLong(5) == 0)
						paint.setColor(Color.BLACK);
					if (c.getLong(5) == 1)
						paint.setColor(Color.RED);
					if (c.getLong(5) == 2)
						paint.setColor(Color.rgb(0, 190, 0));
					if (c.getLong(5) == 3)
						paint.setColor(Color.rgb(190, 190, 0));
					if (c.getLong(5) == 4)
						paint.setColor(Color.BLUE);
					// A data3 value outside 0 to 4 sets no colour, so the dot stays black from the
					// shadow step.
					canvas.drawCircle(c.getFloat(3), c.getFloat(4), 5, paint);
	
					// Texto
					paint.setTypeface(Typeface.DEFAULT_BOLD);
					paint.setTextSize(10);
					paint.setTextAlign(Paint.Align.LEFT);
					// Points right of the centre (x > 175) get right-aligned labels that grow
					// leftwards; e.g. x = 300 puts the text end at 300 instead of running past
					// 350.
					if (c.getInt(3) > (350 - 175))
						paint.setTextAlign(Paint.Align.RIGHT);
	
					// Texto Schatten
					paint.setColor(Color.BLACK);
					// The label shadow is black, except for colour 0 whose black text gets a white
					// shadow for contrast.
					if (c.getLong(5) == 0)
						paint.setColor(Color.WHITE); // Weiße Schriftfarbe
					// Points in the lower half (y > 150) get their label 7 pixels above the point,
					// the rest 17 below, keeping text inside the 300-pixel height.
					if (c.getInt(4) > 150) // für die unteren Werte, Text oberhalb des Punktes
						canvas.drawText(c.getString(6), c.getFloat(3), c.getFloat(4) - 7, paint);
					else
						// alle anderen, Text unterhalb des Punktes
						canvas.drawText(c.getString(6), c.getFloat(3), c.getFloat(4) + 17, paint);
	
					// Texto
					if (c.getLong(5) == 0)
						paint.setColor(Color.BLACK);
					if (c.getLong(5) == 1)
						paint.setColor(Color.RED);
					if (c.getLong(5) == 2)
						paint.setColor(Color.rgb(0, 190, 0));
					if (c.getLong(5) == 3)
						paint.setColor(Color.rgb(190, 190, 0));
					if (c.getLong(5) == 4)
						paint.setColor(Color.BLUE);
					// The text itself is drawn one pixel left and up from its shadow, e.g. (x-1,
					// y-8) against (x, y-7).
					if (c.getInt(4) > 150) // für die unteren Werte, Text oberhalb des Punktes
						canvas.drawText(c.getString(6), c.getFloat(3) - 1, c.getFloat(4) - 8, paint);
					else
						// alle anderen, Text unterhalb des Punktes
						canvas.drawText(c.getString(6), c.getFloat(3) - 1, c.getFloat(4) + 16, paint);
				} while (c.moveToNext());
			}
			c.close();
	
			// Image laden
			iv1.setImageBitmap(bmpBody);
		
		}

		// Evento: Klicken
		iv1.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Acts only on finger-up with a patient selected, but returns true for every event
				// so the view keeps receiving the gesture after ACTION_DOWN.
				if ((event.getAction() == MotionEvent.ACTION_UP) && (StartActivity.lID_Patient != 0)) {
					boolean bNeuerTap = true;
					lAktuellerTap = 0;

					// Koordinaten umrechnen
					float fSkalierungX = iv1.getWidth() / 350.0F;
					float fSkalierungY = iv1.getHeight() / 300.0F;
					float fX = event.getX() / fSkalierungX;
					float fY = event.getY() / fSkalierungY;

					// Check, was für ein Event vorliegt
					Cursor c = StartActivity.dbConn.query(true, "anamnese", new String[] { "_id", "pat_id",
							"typ_id1", "data1", "data2" }, "pat_id = ? AND typ_id1 = ?",
							new String[] { Long.toString(StartActivity.lID_Patient), Long.toString(14) }, null, null, null, null);
					if (c.moveToFirst()) {
						do {
							// A hit is any point within 10 units on both axes (a square, not a
							// circle); the loop stops at the first hit.
							if (Math.abs(c.getFloat(3) - fX) < 10 && Math.abs(c.getFloat(4) - fY) < 10) {
								lAktuellerTap = c.getLong(0);
								bNeuerTap = false;
							}
						} while (c.moveToNext() && bNeuerTap);
					}
					c.close();

					// bNeuerTap = true, dann einen neuen Eintrag erzeugen
					if (!bNeuerTap) {
						// Lade einen Eintrag
						final Dialog dialog = new Dialog(getActivity());
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.dialog_grafikeintrag);
						dialog.setCancelable(false);

						// Felder zuweisen
						final EditText et1 = (EditText) dialog.findViewById(R.id.et_eingabe);
						final Spinner sp1 = (Spinner) dialog.findViewById(R.id.sp_kategorie);
						Button b1 = (Button) dialog.findViewById(R.id.b_ok);
						b1.setTextColor(Color.rgb(0, 0, 0));
						b1.setBackgroundColor(Color.rgb(238, 255, 238));
						Button b2 = (Button) dialog.findViewById(R.id.b_abbruch);
						b2.setTextColor(Color.rgb(0, 0, 0));
						b2.setBackgroundColor(Color.rgb(255, 238, 238));
						Button b3 = (Button) dialog.findViewById(R.id.b_loeschen);
						b3.setTextColor(Color.rgb(0, 0, 0));
						b3.setBackgroundColor(Color.rgb(255, 238, 238));
						sp1.setAdapter(arrayAdapterKategorien);

						// Daten auslesen
						c = StartActivity.dbConn.query(true, "anamnese", new String[] { "_id", "pat_id",
								"typ_id1", "data3", "text1" }, "_id = ?",
								new String[] { Long.toString(lAktuellerTap) }, null, null, null, null);
						if (c.moveToFirst()) {
							// Restores the stored colour index and label, placing the text cursor
							// at the end for further typing.
							sp1.setSelection(c.getInt(3));
							et1.setText(c.getString(4));
							et1.setSelection(et1.length());
						}
						c.close();

						// Button OK
						b1.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								ContentValues werte = new ContentValues();
								werte.put("data3", sp1.getSelectedItemPosition());
								werte.put("text1", et1.getText().toString());
								StartActivity.dbConn.update("anamnese", werte, "_id = ?",
										new String[] { Long.toString(lAktuellerTap) });
								dialog.cancel(); 	// Fenster schließen
								// Calling onResume directly redraws the image from the updated row
								// and reinstalls the touch listener.
								onResume(); 		// Fragment neu zeichnen
							}
						});

						// Button Abbruch
						b2.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								dialog.cancel();
								onResume();
							}
						});

						// Button Löschen
						b3.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								StartActivity.dbConn.delete("anamnese", "_id = ?",
										new String[] { Long.toString(lAktuellerTap) });
								dialog.cancel(); 																// Fenster schließen
								// The menu is reloaded after a delete because the number of
								// entries has changed; the edit path above leaves it as is.
								StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment); 		// Menü neu laden
								onResume(); 																	// Fragment neu zeichnen
							}
						});

						dialog.show();
					} else {
						// Lege einen Eintrag an
						final Dialog dialog = new Dialog(getActivity());
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.dialog_grafikeintrag);
						dialog.setCancelable(false);

						// Felder zuweisen
						final EditText et1 = (EditText) dialog.findViewById(R.id.et_eingabe);
						final Spinner sp1 = (Spinner) dialog.findViewById(R.id.sp_kategorie);
						Button b1 = (Button) dialog.findViewById(R.id.b_ok);
						b1.setTextColor(Color.rgb(0, 0, 0));
						b1.setBackgroundColor(Color.rgb(238, 255, 238));
						Button b2 = (Button) dialog.findViewById(R.id.b_abbruch);
						b2.setTextColor(Color.rgb(0, 0, 0));
						b2.setBackgroundColor(Color.rgb(255, 238, 238));
						Button b3 = (Button) dialog.findViewById(R.id.b_loeschen);
						b3.setTextColor(Color.rgb(0, 0, 0));
						b3.setBackgroundColor(Color.rgb(255, 238, 238));
						// No row exists yet in the create path, so deleting is disabled.
						b3.setEnabled(false);
						
						// Spinner füllen
						sp1.setAdapter(arrayAdapterKategorien);

						// Button OK
						b1.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								ContentValues werte = new ContentValues();
								// pat_id is stored as a string; the tap position is truncated to
								// whole image units, e.g. 200.7 becomes 200.
								werte.put("pat_id", Long.toString(StartActivity.lID_Patient));
								werte.put("typ_id1", 14);
								werte.put("data1", (int) fX);
								werte.put("data2", (int) fY);
								werte.put("data3", sp1.getSelectedItemPosition());
								werte.put("text1", et1.getText().toString());
								StartActivity.dbConn.insert("anamnese", null, werte);
								dialog.cancel(); 																// Fenster schließen
								StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment); 		// Menü neu laden
								onResume(); 																	// Fragment neu zeichnen
							}
						});

						// Button Abbruch
						b2.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								dialog.cancel();
								onResume();
							}
						});

						dialog.show();
					}
				}
				return true;
			}
		});
	}

	// Evento: Fragment pausiert
	@Override
	public void onPause() {
		super.onPause();
	}

    // ===========================================================
    // Diverse Methoden
    // ===========================================================

	public static FragmentGrafik newInstance () {
		Bundle args = new Bundle();
		FragmentGrafik fragment = new FragmentGrafik();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach (Activity activityDummy) {
		super.onAttach (activityDummy);
	}

	/**
	 * Passes the item index on to the OnItemSelectedListener held in listener.
	 */
	public void updateDetail (int iItem) {
		listener.onFragmentGrafikItemSelectedListener(iItem);
	}

    // ===========================================================
    // Events
    // ===========================================================

	@Override
	public void onClick (View view) {
		// Acts only when the clicked view is the delete-all button of this fragment's layout.
		if (view.equals(this.view.findViewById(R.id.b_loeschen))) {
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_9));
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int which) {
				// Removes every point of the current patient, i.e. all rows with typ_id1 14 and
				// this pat_id, then refreshes the menu and redraws.
				StartActivity.dbConn.delete("anamnese", "typ_id1 = ? AND pat_id = ?", new String[] { "14", Long.toString(StartActivity.lID_Patient) });
				alertDialog.cancel();										// Fenster schließen
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);		// Menü neu laden
				onResume();													// Fragment neu zeichnen
			} });
			// Cancelling only closes the question dialog; nothing is deleted and no redraw is
			// needed.
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int which) {
				alertDialog.cancel();
			} });
			alertDialog.show();
		}
	}

}
