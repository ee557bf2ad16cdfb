package com.example.patientenverwaltung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;

import full.hirsmi.patientenverwaltung.R;

/** Photo documentation (menu 12): a photo is taken, saved with its text, listed, shown, changed and deleted. */
public class FotodokumentationTest extends AppTest {

	@Test
	public void aPhotoIsTakenSavedListedShownAndDeleted() {
		// The device has a camera.
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		long pat = newPatient("Bauer", "Anna", "01.02.1950");
		menu(12);
		assertTrue(screen() instanceof FragmentFotodokumentation);

		// Add switches to the camera's preview; the buttons now take, zoom and cancel.
		click(R.id.b_hinzufuegen);
		FrameLayout fl = view(R.id.fl_foto);
		assertTrue(fl.getChildAt(0) instanceof SurfaceView);
		assertEquals(activity.getString(R.string.foto_aufnehmen), text(R.id.b_hinzufuegen));
		assertEquals(activity.getString(R.string.button_abbruch), text(R.id.b_loeschen));

		// In the background the camera is given free; back again, the preview returns.
		android.hardware.Camera kamera = FragmentFotodokumentation.mCamera;
		controller.pause();
		assertTrue(shadowOf(kamera).isReleased());
		controller.resume();
		idle();
		assertTrue(fl.getChildAt(0) instanceof SurfaceView);

		// The photo is taken and saved with its text for the patient.
		click(R.id.b_hinzufuegen);
		Dialog d = dialog();
		type(d, R.id.et_titel, "Dekubitus sakral");
		type(d, R.id.et_beschreibung, "Grad 2, 3 x 2 cm");
		click(d, R.id.b_ok);
		assertFalse(d.isShowing());
		Cursor c = StartActivity.dbConnExtra.rawQuery(
				"SELECT text1, text2, text3 FROM extra WHERE pat_id = ? AND typ_id1 = 1", new String[] { Long.toString(pat) });
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("Dekubitus sakral", c.getString(0));
		assertEquals("Grad 2, 3 x 2 cm", c.getString(1));
		// text3 holds only the file name. The file lies under apv/save/fotos on external storage.
		File datei = new File(Environment.getExternalStorageDirectory() + "/apv/save/fotos/" + c.getString(2));
		c.close();
		assertTrue(datei.exists());

		// Back from the camera, the photo is listed and shown large when chosen.
		click(R.id.b_loeschen);
		assertEquals(0, fl.getChildCount());
		assertEquals(activity.getString(R.string.button_hinzufuegen), text(R.id.b_hinzufuegen));
		assertEquals(1, rows().getAdapter().getCount());
		assertEquals("Dekubitus sakral | Grad 2, 3 x 2 cm", row(0));
		clickItem(rows(), 0);
		// The chosen row is marked with a leading "> ".
		assertEquals("> Dekubitus sakral | Grad 2, 3 x 2 cm", row(0));
		// The frame shows the photo's file.
		Bitmap gezeigt = ((BitmapDrawable) view(R.id.fl_foto).getBackground()).getBitmap();
		// Robolectric records the path a bitmap was decoded from. This ties the shown picture to
		// the saved file.
		assertEquals(datei.getPath(), shadowOf(gezeigt).getCreatedFromPath());

		// Its text is changed.
		click(R.id.b_edit);
		d = dialog();
		assertEquals("Dekubitus sakral", ((TextView) view(d, R.id.et_titel)).getText().toString());
		type(d, R.id.et_beschreibung, "Grad 2, heilend");
		click(d, R.id.b_ok);
		assertEquals("> Dekubitus sakral | Grad 2, heilend", row(0));

		// Deleting removes the row and the file.
		click(R.id.b_loeschen);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, rows().getAdapter().getCount());
		assertEquals(0, StartActivity.dbConnExtra.rawQuery("SELECT * FROM extra", null).getCount());
		assertFalse(datei.exists());
	}

	@Test
	public void aPhotoNeedsATitleAndCanBeDiscarded() {
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		newPatient("Bauer", "Anna", "01.02.1950");
		menu(12);
		click(R.id.b_hinzufuegen);
		// The first click opens the preview and the second takes the photo.
		click(R.id.b_hinzufuegen);
		Dialog d = dialog();
		click(d, R.id.b_ok);
		// An empty title is refused with a toast, and the dialog stays open.
		assertEquals("Error.", toast());
		assertTrue(d.isShowing());

		// Discarded, the photo leaves neither row nor file.
		click(d, R.id.b_abbruch);
		assertEquals(0, StartActivity.dbConnExtra.rawQuery("SELECT * FROM extra", null).getCount());
		File ordner = new File(Environment.getExternalStorageDirectory() + "/apv/save/fotos/");
		// list() gives null for a missing folder, so this also needs the folder to exist. The
		// discarded photo must leave no file.
		assertEquals(0, ordner.list().length);

		// Without a camera, nothing opens.
		click(R.id.b_loeschen);
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
		click(R.id.b_hinzufuegen);
		assertEquals("No camera supported!", toast());
		assertEquals(0, ((FrameLayout) view(R.id.fl_foto)).getChildCount());
	}

	private ListView rows() {
		return view(R.id.lv_fotos);
	}

	private String row(int position) {
		ListView lv = rows();
		return DokumentationTest.texts(lv.getAdapter().getView(position, null, lv));
	}
}
