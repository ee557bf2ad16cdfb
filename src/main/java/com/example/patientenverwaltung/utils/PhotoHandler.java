package com.example.patientenverwaltung.utils;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.patientenverwaltung.FragmentFotodokumentation;
import com.example.patientenverwaltung.StartActivity;

import full.hirsmi.patientenverwaltung.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Receives the JPEG of a picture taken in FragmentFotodokumentation: writes it as a file under
 * /apv/save/fotos/, asks for title and description, and on OK adds the photo's row to table
 * extra (typ_id1 1, text1 title, text2 description, text3 file name) for the selected patient.
 * bIsWorking is reset once the dialog is closed.
 */
public class PhotoHandler implements PictureCallback {

	private final Context context;
	/**
	 * Every path that ends the handling of a picture sets this back to false: a failed write, OK
	 * and Abbruch.
	 */
	public static boolean bIsWorking = false;

	public PhotoHandler(Context context) {
		this.context = context;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {

		// Foto als Datei speichern
		final File fFoto;
		try {
			File fOrdner = new File(Environment.getExternalStorageDirectory() + "/apv/save/fotos/");
			// The result is ignored; if the folder is missing, createTempFile throws and the catch
			// path runs.
			fOrdner.mkdirs();
			// Gives a unique foto_<random>.jpg, so photos never overwrite each other; the file is
			// kept, not removed on exit.
			fFoto = File.createTempFile("foto_", ".jpg", fOrdner);

			FileOutputStream fos = new FileOutputStream(fFoto);
			fos.write(data);
			fos.close();
		} catch (Exception e) {
			Toast.makeText(context, "Error.", Toast.LENGTH_SHORT).show();
			FragmentFotodokumentation.restartPreview();
			bIsWorking = false;
			return;
		}

		// Titel und Beschreibung abfragen
		final Dialog dlgFotoSpeichern = new Dialog(context);
		dlgFotoSpeichern.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlgFotoSpeichern.setContentView(R.layout.dialog_foto_speichern);
		// Back cannot dismiss the dialog, so the only ways out are the two buttons, and both
		// restart the preview and reset bIsWorking.
		dlgFotoSpeichern.setCancelable(false);

		final Button butAbbruch = (Button) dlgFotoSpeichern.findViewById(R.id.b_abbruch);
		final Button butSpeichern = (Button) dlgFotoSpeichern.findViewById(R.id.b_ok);
		final EditText etTitel = (EditText) dlgFotoSpeichern.findViewById(R.id.et_titel);
		final EditText etBeschreibung = (EditText) dlgFotoSpeichern.findViewById(R.id.et_beschreibung);

		butSpeichern.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// Like the fragment's edit dialog, an empty title is refused and the dialog stays
				// open.
				if (etTitel.getText().toString().equals("")) {
					Toast.makeText(context, "Error.", Toast.LENGTH_SHORT).show();
				} else {

					ContentValues werte = new ContentValues();
					// The patient selected when OK is pressed, not when the picture was taken.
					werte.put("pat_id", Long.toString(StartActivity.lID_Patient));
					werte.put("typ_id1", 1);
					werte.put("text1", etTitel.getText().toString());
					werte.put("text2", etBeschreibung.getText().toString());
					// Only the file name is stored; the folder is always /apv/save/fotos/.
					werte.put("text3", fFoto.getName());

					// abspeichern
					StartActivity.dbConnExtra.insert("extra", null, werte);

					dlgFotoSpeichern.cancel();

					FragmentFotodokumentation.restartPreview();
					bIsWorking = false;
				}
			}
		});

		butAbbruch.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Ohne Speichern wird die Datei wieder gelöscht
				fFoto.delete();

				dlgFotoSpeichern.cancel();

				FragmentFotodokumentation.restartPreview();
				bIsWorking = false;
			}
		});

		dlgFotoSpeichern.show();
	}

}
