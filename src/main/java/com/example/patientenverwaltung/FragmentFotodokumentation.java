/*
 * Lists the photos of the current patient and shows the selected one, cropped by pinch zoom and
 * drag offsets, or replaces it with a live camera preview for taking new photos. The same four
 * buttons serve two modes held in iModus: 0 browses (add, edit, delete) and 1 drives the camera
 * (shoot, zoom in, zoom out, cancel). onResume acts as the redraw routine. Touch, scale, dialog
 * and button handlers change fields and then call it to recolour the buttons, rebuild the list and
 * recrop the photo. Photo rows come from table "extra" with typ_id1 = 1 for
 * StartActivity.lID_Patient, and text3 names an image file under /apv/save/fotos/ on external
 * storage.
 */
package com.example.patientenverwaltung;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.example.patientenverwaltung.utils.PhotoHandler;

import full.hirsmi.patientenverwaltung.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentFotodokumentation extends Fragment implements OnClickListener {

	/**
	 * Created in onCreate with ScaleListener attached. The touch listener on fl1 feeds it every
	 * event before any drag handling.
	 */
	ScaleGestureDetector scaleGestureDetector;

	/**
	 * 0 = browse mode, 1 = camera preview mode. It selects the button labels and colours in
	 * onResume and the branch taken in onClick.
	 */
	int iModus = 0;
	/**
	 * _id of the selected "extra" row. 0 means nothing is selected, which keeps edit and delete
	 * disabled and leaves the photo area plain green.
	 */
	long lID_Foto = 0;

	private View view;
	private OnItemSelectedListener listener;
	/**
	 * Static, so every instance shares them. They are reassigned on each onCreateView.
	 */
	static Button but1, but2, but3, but4;

	/**
	 * Zoom factor of the displayed photo, kept between 1 and 10 by ScaleListener. The crop window
	 * is the image size divided by this value.
	 */
	private float scale = 1.0f;
	/**
	 * Last touch point. After each handled move, xDown and yDown take the new point, so every move
	 * adds only its own increment.
	 */
	float xDown = 0, xUp = 0;
	float yDown = 0, yUp = 0;
	/**
	 * Pan offsets in percent of the original image size. Positive values shift the crop window
	 * right or down. onResume clamps them and writes them back.
	 */
	int moveHorizontal = 0;
	int moveVertical = 0;
	float fMove = 0;
	/**
	 * Set by ScaleListener so the first move event after a pinch step is dropped. Otherwise it
	 * would be read against a down point from before the pinch.
	 */
	boolean isZooming = false;

	// Kamera
	boolean hasGoodAutoFocus = false;
	/**
	 * Set when the camera is opened. Together they decide whether the zoom buttons trigger a
	 * one-shot autoFocus.
	 */
	boolean hasNormalAutoFocus = false;

	private CameraPreview mPreview;
	/**
	 * Static camera shared by all instances. onPause sets it to null after releasing it, and
	 * onResume checks for that to reopen it.
	 */
	static Camera mCamera;
	static FrameLayout fl1;
	/**
	 * Passed to Camera.takePicture as the JPEG callback.
	 */
	private static PhotoHandler photoHandler;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Needs the activity as context, so it is built here rather than as a field initializer.
		scaleGestureDetector = new ScaleGestureDetector(getActivity(),new ScaleListener());

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fotodokumentation, container, false);

		// OnClickListener für die Buttons erzeugen
		but1 = (Button) view.findViewById(R.id.b_hinzufuegen);
		but1.setOnClickListener(this);
		but2 = (Button) view.findViewById(R.id.b_anzeigen);
		but2.setOnClickListener(this);
		but3 = (Button) view.findViewById(R.id.b_edit);
		but3.setOnClickListener(this);
		but4 = (Button) view.findViewById(R.id.b_loeschen);
		but4.setOnClickListener(this);

		// Hosts both the camera preview, added as a child view, and the selected photo, drawn as
		// the background.
		fl1 = (FrameLayout) view.findViewById(R.id.fl_foto);

		// das letzte Fragment merken
		StartActivity.iLetztesFragment = 12;

		photoHandler = new PhotoHandler(getActivity());

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// The camera is released on pause; reopen the preview if it was showing.
		if (iModus == 1 && mCamera == null) {
			iModus = 0;
			onClick(but1);
			if (iModus == 1) {
				return;
			}
		}


		fl1.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Every event goes to the detector first. Drag handling below runs only while no
				// pinch is in progress.
				scaleGestureDetector.onTouchEvent(event);

				if (scaleGestureDetector.isInProgress() == false) {
					
					switch (event.getAction()) {

					case MotionEvent.ACTION_DOWN:
						xDown = event.getX();
						yDown = event.getY();
						break;

					case MotionEvent.ACTION_MOVE:

						if (isZooming) {
							isZooming = false;
						} else {
							xUp = event.getX();
							yUp = event.getY();

							// Verschiebung in Prozent der Breite bzw. Höhe
							fMove = Math.abs(xDown - xUp) * 100
									/ fl1.getWidth();
							// Example: a move from x=300 to x=200 on a frame 400 px wide gives
							// fMove = 100*100/400 = 25. The finger moved left, so moveHorizontal
							// grows by 25 and the crop window shifts right. The cast truncates, so
							// a single event moving less than 1 percent adds nothing.
							if (xUp < xDown) {
								moveHorizontal = moveHorizontal + (int) fMove;
							}

							if (xUp > xDown) {
								moveHorizontal = moveHorizontal - (int) fMove;
							}

							fMove = Math.abs(yDown - yUp) * 100
									/ fl1.getHeight();
							if (yUp < yDown) {
								moveVertical = moveVertical + (int) fMove;
							}

							if (yUp > yDown) {
								moveVertical = moveVertical - (int) fMove;

							}
							xDown = xUp;
							yDown = yUp;
							// Redraws the photo with the new offsets.
							onResume();
						}
						break;

					default:
						break;
					}
				}

				// Consuming the event keeps the following MOVE events coming to this listener.
				return true;
			}
			
		});

		// Buttons zunächst deaktiviert (weiss auf weiss)
		but1.setTextColor(Color.rgb(255, 255, 255));
		// Every button first gets the disabled look and state. The branches below re-enable only
		// what the current mode and selection allow.
		but1.setBackgroundColor(Color.rgb(255, 255, 255));
		but1.setEnabled(false);
		but2.setTextColor(Color.rgb(255, 255, 255));
		but2.setBackgroundColor(Color.rgb(255, 255, 255));
		but2.setEnabled(false);
		but3.setTextColor(Color.rgb(255, 255, 255));
		but3.setBackgroundColor(Color.rgb(255, 255, 255));
		but3.setEnabled(false);
		but4.setTextColor(Color.rgb(255, 255, 255));
		but4.setBackgroundColor(Color.rgb(255, 255, 255));
		but4.setEnabled(false);

		// In browse mode but2 has no label and stays disabled.
		if (iModus == 0) {
			but1.setText(getString(R.string.button_hinzufuegen));
			but2.setText("");
			but3.setText(getString(R.string.editieren));
			but4.setText(getString(R.string.button_loeschen));
		} else if (iModus == 1) {
			but1.setText(getString(R.string.foto_aufnehmen));
			but2.setText(getString(R.string.foto_zoom_in));
			but3.setText(getString(R.string.foto_zoom_out));
			but4.setText(getString(R.string.button_abbruch));

		}

		// wenn ein Patient ausgewählt ist
		if (StartActivity.lID_Patient != 0) {

			// With a patient selected, "add" is always enabled. Edit and delete need a selected
			// photo as well.
			if (iModus == 0) {
				but1.setTextColor(Color.rgb(0, 0, 0));
				but1.setBackgroundColor(Color.rgb(238, 255, 238));
				but1.setEnabled(true);

				if (lID_Foto != 0) {
					but2.setTextColor(Color.rgb(255, 255, 255));
					but2.setBackgroundColor(Color.rgb(255, 255, 255));
					but2.setEnabled(false);
					but3.setTextColor(Color.rgb(0, 0, 0));
					but3.setBackgroundColor(Color.rgb(238, 238, 255));
					but3.setEnabled(true);
					but4.setTextColor(Color.rgb(0, 0, 0));
					but4.setBackgroundColor(Color.rgb(255, 238, 238));
					but4.setEnabled(true);
				}
			}

			// In camera mode all four buttons are active: shoot, zoom in, zoom out, cancel.
			if (iModus == 1) {
				but1.setTextColor(Color.rgb(0, 0, 0));
				but1.setBackgroundColor(Color.rgb(238, 255, 238));
				but1.setEnabled(true);
				but2.setTextColor(Color.rgb(0, 0, 0));
				but2.setBackgroundColor(Color.rgb(238, 238, 255));
				but2.setEnabled(true);
				but3.setTextColor(Color.rgb(0, 0, 0));
				but3.setBackgroundColor(Color.rgb(238, 238, 255));
				but3.setEnabled(true);
				but4.setTextColor(Color.rgb(0, 0, 0));
				but4.setBackgroundColor(Color.rgb(255, 238, 238));
				but4.setEnabled(true);

			}

		}

		// ------------------------------------------------------
		// Tabelle der Fotos
		// ------------------------------------------------------

		// Fotos anzeigen
		final ListView lv1 = (ListView) view.findViewById(R.id.lv_fotos);

		// The list is rebuilt from the database on every redraw, so title edits and deletions show
		// at once.
		ArrayList<FotosArray> menue = GetFotosArray();
		FotosAdapter adapter = new FotosAdapter(getActivity(), menue);

		lv1.setAdapter(adapter);
		// Restores the scroll position kept in StartActivity, so rebuilding the list does not jump
		// back to the top.
		lv1.setSelectionFromTop(StartActivity.iFotosIndex,
				StartActivity.iFotosTop);

		OnScrollListener olv = new AbsListView.OnScrollListener() {
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}

			public void onScrollStateChanged(AbsListView view,
					int scrollState) {
				StartActivity.iFotosIndex = lv1.getFirstVisiblePosition();

				View v = lv1.getChildAt(0);
				// Pixel offset of the first visible row. It is 0 when the list has no visible
				// children.
				StartActivity.iFotosTop = (v == null) ? 0 : v.getTop();
			}
		};
		lv1.setOnScrollListener(olv);

		lv1.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> myAdapter, View myView,
					int myItemInt, long myLng) {

				// Maps the clicked position to a row by running the same patient/type filter and
				// moving the cursor to that index. This is correct only while this query and
				// GetFotosArray return rows in the same order.
				Cursor c = StartActivity.dbConnExtra.query(true, "extra",
						new String[] { "_id", "pat_id", "typ_id1" },
						"pat_id = ? AND typ_id1 = ?", new String[] {
								Long.toString(StartActivity.lID_Patient), "1" },
						null, null, null, null);

				if (c.moveToPosition(myItemInt)) {
					lID_Foto = c.getLong(0);
					onResume();

					// A newly selected photo starts unzoomed and centred. The onResume call that
					// follows draws it with these reset values.
					scale = 1;
					fMove = 0;
					moveHorizontal = 0;
					moveVertical = 0;
				}
				c.close();

				onResume();
			}
		});

		// ------------------------------------------------------
		// Anzeigen Foto
		// ------------------------------------------------------

		if (iModus == 0) {

			// Plain green is shown when no photo is selected or the file cannot be decoded.
			fl1.setBackgroundColor(Color.rgb(82, 237, 82));

				if (lID_Foto != 0) {
					Cursor c = StartActivity.dbConnExtra.query(true, "extra",
							new String[] { "_id", "text3", "blob1" },
							"_id = ?", new String[] { Long.toString(lID_Foto) }, null, null,
							null, null);
		
					if (c.moveToFirst()) {
		
						// Any exception while decoding or cropping is swallowed, leaving the
						// frame's last background in place.
						try {
							Bitmap myBitmap = BitmapFactory
									.decodeFile(Environment
											.getExternalStorageDirectory()
											+ "/apv/save/fotos/" + c.getString(1));
		
							if (myBitmap != null) {
								int iOriginalbildBreite = myBitmap.getWidth();
								int iOriginalbildHoehe = myBitmap.getHeight();
		
								// Example: a 2000x1000 image at scale 2 gives a 1000x500 window
								// around centre (1000, 500). The largest allowed X offset is
								// (2000-1000)/2 = 500, i.e. moveHorizontal capped at 500*100/2000
								// = 25.
								int iBildausschnittBreite = (int) (iOriginalbildBreite / scale);
								int iBildausschnittHoehe = (int) (iOriginalbildHoehe / scale);
								int iCenterX = iOriginalbildBreite / 2;
								int iCenterY = iOriginalbildHoehe / 2;
		
								int iOffsetX = 0;
								int iOffsetY = 0;
		
								if (moveHorizontal >= 0) {
									iOffsetX = moveHorizontal
											* iOriginalbildBreite / 100;
									// Clamping keeps the window inside the image. Writing the
									// clamped percentage back stops drags past the edge from
									// piling up, so a drag in the other direction responds
									// immediately.
									if (iOffsetX > (iOriginalbildBreite - iBildausschnittBreite) / 2) {
										iOffsetX = (iOriginalbildBreite - iBildausschnittBreite) / 2;
										moveHorizontal = iOffsetX * 100
												/ iOriginalbildBreite;
									}
								}
		
								// Mirror of the positive case, clamping to the left edge.
								if (moveHorizontal < 0) {
									iOffsetX = moveHorizontal
											* iOriginalbildBreite / 100;
									if (Math.abs(iOffsetX) > (iOriginalbildBreite - iBildausschnittBreite) / 2) {
										iOffsetX = -((iOriginalbildBreite - iBildausschnittBreite) / 2);
										moveHorizontal = iOffsetX * 100
												/ iOriginalbildBreite;
									}
								}
		
								if (moveVertical >= 0) {
									iOffsetY = moveVertical * iOriginalbildHoehe
											/ 100;
									if (iOffsetY > (iOriginalbildHoehe - iBildausschnittHoehe) / 2) {
										iOffsetY = (iOriginalbildHoehe - iBildausschnittHoehe) / 2;
										moveVertical = iOffsetY * 100
												/ iOriginalbildHoehe;
									}
								}
		
								if (moveVertical < 0) {
									iOffsetY = moveVertical * iOriginalbildHoehe
											/ 100;
									if (Math.abs(iOffsetY) > (iOriginalbildHoehe - iBildausschnittHoehe) / 2) {
										iOffsetY = -((iOriginalbildHoehe - iBildausschnittHoehe) / 2);
										moveVertical = iOffsetY * 100
												/ iOriginalbildHoehe;
									}
								}
		
								// The window's left edge is centre minus half the window plus the
								// offset. With the numbers above and moveHorizontal 25, it is
								// 1000-500+500 = 1000, so the window covers 1000..2000, the right
								// edge.
								myBitmap = Bitmap.createBitmap(myBitmap,
										iCenterX - iBildausschnittBreite / 2
												+ iOffsetX, iCenterY
												- iBildausschnittHoehe / 2
												+ iOffsetY,
										iBildausschnittBreite,
										iBildausschnittHoehe);
		
								BitmapDrawable myBitmapDrawable = new BitmapDrawable(
										myBitmap);
		
								// Drawn as the background, so the crop is stretched to the frame's
								// size.
								fl1.setBackgroundDrawable(myBitmapDrawable);
							} else {
								fl1.setBackgroundColor(Color.rgb(82, 237, 82));
		
							}
						} catch (Exception e) {
						}
					}
					c.close();
				}
		}

	}

	/**
	 * Zooms only the displayed photo and only in browse mode. Each scale event multiplies scale,
	 * so the factors accumulate; e.g. 9 * 1.2 = 10.8 is clamped to 10.
	 */
	private class ScaleListener extends
			ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {

			if (iModus == 0) {
				isZooming = true;
				scale = scale * detector.getScaleFactor();

				if (scale < 1) {
					scale = 1;
				}
				if (scale > 10) {
					scale = 10;
				}

				onResume();

			}
			return true;
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Release the camera while paused so other apps can use it.
		if (iModus == 1 && mCamera != null) {
			mCamera.release();
			mCamera = null;
			fl1.removeView(mPreview);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Releases the camera, swallowing any error, and resets the mode so a later view starts in
		// browse mode.
		if (mCamera != null) {
			try {
				mCamera.release();
			} catch (Exception e) {
			}
		}

		iModus = 0;
		fl1.removeView(mPreview);
	}

	/**
	 * Creates the fragment with an empty argument bundle.
	 */
	public static FragmentFotodokumentation newInstance() {
		Bundle init = new Bundle();
		FragmentFotodokumentation fragment = new FragmentFotodokumentation();

		fragment.setArguments(init);

		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	public interface OnItemSelectedListener {
		public void onFragmentFotodokumentationItemSelectedListener(int item);
	}

	/**
	 * Forwards the item to listener.onFragmentFotodokumentationItemSelectedListener.
	 */
	public void updateDetail(int item) {
		listener.onFragmentFotodokumentationItemSelectedListener(item);
	}

	// -----------------------------------------------------
	// Buttons
	// -----------------------------------------------------

	@Override
	public void onClick(View v) {

		// The handler branches on the mode first. It then identifies the button by comparing v
		// with the view found by its id.
		if (iModus == 0) {

			// Foto neues
			if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
				if (getActivity().getPackageManager().hasSystemFeature(
						PackageManager.FEATURE_CAMERA)) {

					// Any earlier instance is released before opening, since Camera.open fails
					// while the camera is held.
					if (mCamera != null)
						mCamera.release();

					// Null when the camera is unavailable. The mode and the view then stay
					// unchanged.
					mCamera = getCameraInstance();

					if (mCamera != null) {

						// Eigenschaften des Fotos
						Camera.Parameters cameraParameters = mCamera.getParameters();

						// verfügbare Fotogrößen
						List<Camera.Size> pictureSizes = cameraParameters.getSupportedPictureSizes();

						// Querformat mit einer Breite möglichst nahe 1024 wählen
						int iAbstandX = 1000;
						// Only landscape sizes are considered, and the width nearest 1024 wins,
						// starting from a distance of 1000. Example: 1280x720 (distance 256) and
						// 800x600 (distance 224) give 800x600.
						int iAuswahl = -1;
						for (int i = 0; i < pictureSizes.size(); i++) {

							if (pictureSizes.get(i).width > pictureSizes.get(i).height) {
								if (iAbstandX > Math.abs(1024 - pictureSizes.get(i).width)) {
									iAbstandX = Math.abs(1024 - pictureSizes.get(i).width);
									iAuswahl = i;
								}
							}

						}

						cameraParameters.setPictureSize(pictureSizes.get(iAuswahl).width,
								pictureSizes.get(iAuswahl).height);

						// Autofokus (aber nur, wenn da)
						List<String> focusModes = cameraParameters.getSupportedFocusModes();
						// Continuous focus is preferred. Plain auto focus is the fallback, and the
						// zoom buttons then trigger autoFocus explicitly.
						if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
							cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
							hasGoodAutoFocus = true;
						} else {
							if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
								cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
								hasNormalAutoFocus = true;
							}
						}

						// Setze neue Parameter
						mCamera.setParameters(cameraParameters);

						// Vorschau erzeugen
						mPreview = new CameraPreview(getActivity(), mCamera);

						// Jetzt: auf Vorschaumodus wechseln
						fl1.addView(mPreview);

						// Switching to mode 1 and redrawing relabels the buttons as camera
						// controls.
						iModus = 1;
						onResume();
					}

				} else {
					Toast.makeText(getActivity(), "No camera supported!",
							Toast.LENGTH_SHORT).show();
				}

			}

			// Editieren
			if (v.equals(view.findViewById(R.id.b_edit))) {

				// The dialog is prefilled with the selected row's title (text1) and description
				// (text2), and only the Cancel button closes it.
				final Dialog dlgFotoSpeichern = new Dialog(getActivity());
				dlgFotoSpeichern.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dlgFotoSpeichern.setContentView(R.layout.dialog_foto_speichern);
				dlgFotoSpeichern.setCancelable(false);

				final Button butAbbruch = (Button) dlgFotoSpeichern.findViewById(R.id.b_abbruch);
				final Button butSpeichern = (Button) dlgFotoSpeichern.findViewById(R.id.b_ok);
				final EditText etTitel = (EditText) dlgFotoSpeichern
						.findViewById(R.id.et_titel);
				final EditText etBeschreibung = (EditText) dlgFotoSpeichern
						.findViewById(R.id.et_beschreibung);

				Cursor c = StartActivity.dbConnExtra.query(true, "extra",
						new String[] { "_id", "text1", "text2" }, "_id = ?",
						new String[] { Long.toString(lID_Foto) }, null, null,
						null, null);

				if (c.moveToFirst()) {
					etTitel.setText(c.getString(1));
					// Places the cursor at the end of the title.
					etTitel.setSelection(etTitel.length());
					etBeschreibung.setText(c.getString(2));
				}
				c.close();

				// Buttons
				butSpeichern.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						// An empty title is rejected with a toast, and the dialog stays open.
						if (etTitel.getText().toString().equals("")) {
							Toast.makeText(getActivity(), "Error.",
									Toast.LENGTH_SHORT).show();
						} else {

							ContentValues werte = new ContentValues();

							werte.put("text1", etTitel.getText().toString());
							werte.put("text2",
									etBeschreibung.getText().toString());

							// abspeichern
							StartActivity.dbConnExtra.update("extra", werte,
									"_id = ?",
									new String[] { Long.toString(lID_Foto) });

							// The redraw after closing shows the changed title in the list.
							dlgFotoSpeichern.cancel();

							onResume();
						}

					}

				});

				butAbbruch.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						dlgFotoSpeichern.cancel();
						onResume();
					}
				});

				dlgFotoSpeichern.show();

			}

			// Asks for confirmation before deleting anything.
			if (v.equals(view.findViewById(R.id.b_loeschen))) {

				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
						.create();
				alertDialog.setTitle(getString(R.string.frage_0));
				alertDialog.setMessage(getString(R.string.frage_4));
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
						getString(R.string.button_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								// Reads the file name first, then deletes the file and the row.
								// Clearing lID_Foto disables edit and delete and blanks the photo
								// area on the redraw.
								Cursor c = StartActivity.dbConnExtra.query(
										true, "extra", new String[] { "_id",
												"text3" }, "_id = ?",
										new String[] { Long.toString(lID_Foto) },
										null, null, null, null);

								if (c.moveToFirst()) {
									String imageDir = Environment
											.getExternalStorageDirectory()+ "/apv/save/fotos/"
											+ c.getString(1);

									try {
										File file = new File(imageDir);
										// File.delete reports a missing file by returning false,
										// and that result is ignored here.
										file.delete();
									} catch (Exception e) {
									}

									StartActivity.dbConnExtra.delete(
											"extra",
											"_id = ?",
											new String[] { Long
													.toString(lID_Foto) });
									lID_Foto = 0;
								}
								c.close();

								// Dialog schließen
								alertDialog.cancel();

								onResume();
							}
						});
				alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
						getString(R.string.button_abbruch),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								// Dialog schließen
								alertDialog.cancel();

								onResume();
							}
						});
				alertDialog.show();

			}

		} else if (iModus == 1) {

			// Camera-mode buttons act only while a camera is held.
			if (mCamera != null) {
				if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {

					// PhotoHandler.bIsWorking blocks a second takePicture while one is pending. It
					// is set true here on every press.
					if (!PhotoHandler.bIsWorking)
						mCamera.takePicture(null, null, photoHandler);

					PhotoHandler.bIsWorking = true;
				}

				// Zooms in by 10 steps, capped at getMaxZoom; e.g. zoom 25 with max 30 gives 30.
				if (v.equals(view.findViewById(R.id.b_anzeigen))) {
					// Focus ausführen, falls nur normaler Autofokus vorhanden
					// ist
					if (!hasGoodAutoFocus && hasNormalAutoFocus) {
						// Runs a single autoFocus only when continuous focus was unavailable but
						// auto focus exists.
						mCamera.autoFocus(null);
					}

					// ZOOM plus
					Camera.Parameters cameraParameters = mCamera
							.getParameters();
					if (cameraParameters.isZoomSupported()) {
						if (cameraParameters.getZoom() < cameraParameters
								.getMaxZoom()) {
							if (cameraParameters.getZoom() + 10 > cameraParameters
									.getMaxZoom()) {
								cameraParameters.setZoom(cameraParameters
										.getMaxZoom());
							} else {
								cameraParameters.setZoom(cameraParameters
										.getZoom() + 10);
							}
						}
						mCamera.setParameters(cameraParameters);
					}
				}

				// Zooms out by 10 steps, floored at 0; e.g. zoom 6 gives 0.
				if (v.equals(view.findViewById(R.id.b_edit))) {
					// Focus ausführen, falls nur normaler Autofokus vorhanden
					// ist
					if (!hasGoodAutoFocus && hasNormalAutoFocus) {
						mCamera.autoFocus(null);
					}

					// ZOOM minus
					Camera.Parameters cameraParameters = mCamera
							.getParameters();
					if (cameraParameters.isZoomSupported()) {
						if (cameraParameters.getZoom() > 0) {
							if (cameraParameters.getZoom() - 10 < 0) {
								cameraParameters.setZoom(0);
							} else {
								cameraParameters.setZoom(cameraParameters
										.getZoom() - 10);
							}
						}
						mCamera.setParameters(cameraParameters);
					}
				}

				// Cancel returns to browse mode, releases the camera and removes its preview
				// before the redraw.
				if (v.equals(view.findViewById(R.id.b_loeschen))) {

					iModus = 0;
					mCamera.release();
					fl1.removeView(mPreview);

					onResume();
				}
			}
		}

		return;
	}

	// ---------------------------------------------------
	// ---------------------------------------------------
	// Hilfsfunktionen
	// ---------------------------------------------------
	// ---------------------------------------------------

	public static Camera getCameraInstance() {
		// Camera.open throws when the camera is in use or missing. The exception is caught, so
		// callers get null instead.
		Camera c = null;
		try {
			c = Camera.open(); // attempt to get a Camera instance
		} catch (Exception e) {
			// Camera is not available (in use or does not exist)
		}
		return c; // returns null if camera is unavailable
	}

	/**
	 * Restarts the preview of the shared camera. Does nothing while no camera is held.
	 */
	public static void restartPreview() {
		if (mCamera != null) {
			mCamera.stopPreview();
			mCamera.startPreview();
		}
	}

	/**
	 * Builds the list entries for the current patient in cursor order. The selected photo's title
	 * gets the prefix "> ", and blob1 is passed on as the image bytes.
	 */
	private ArrayList<FotosArray> GetFotosArray() {

		ArrayList<FotosArray> menue = new ArrayList<FotosArray>();
		Cursor c = StartActivity.dbConnExtra.query(true, "extra", new String[] {
				"_id", "pat_id", "typ_id1", "text1", "text2", "text3", "blob1" },"typ_id1 = ? AND pat_id = ?",
				new String[] { Long.toString(1),
						Long.toString(StartActivity.lID_Patient) }, null,
				null, null, null);
		if (c.moveToFirst()) {
			do {
				FotosArray fa = new FotosArray();
				fa.setTitel(c.getString(3));
				if (c.getLong(0) == lID_Foto) {
					fa.setTitel("> " + c.getString(3));
				}
				fa.setBeschreibung(c.getString(4));
				fa.setDateiname(c.getString(5));
				fa.setBild(c.getBlob(6));
				menue.add(fa);
			} while (c.moveToNext());
		}
		c.close();

		return menue;
	}



}
