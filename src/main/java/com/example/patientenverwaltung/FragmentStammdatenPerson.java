/*
 * Shows and edits one patient's personal master data (surname, first name, title, birthday, sex,
 * deceased flag and text) and stores it in the stammdaten_person table through StartActivity's
 * shared database connection. The shared flag bNeuenPatientenErstellen selects the mode: in create
 * mode onResume blanks the form and enables the cancel button, otherwise it loads the row whose
 * pat_id equals the shared lID_Patient. The OK button checks the required fields and the birth
 * date. It then inserts a new patient, first offering any stored patient with the same surname,
 * first name and birthday, or it updates the existing row. After a save or a choice it writes the
 * shared StartActivity state (patient id, flag, submenu index) and asks menueFragment to show
 * another screen.
 */
package com.example.patientenverwaltung;

import static com.example.patientenverwaltung.StartActivity.bNeuenPatientenErstellen;
import static com.example.patientenverwaltung.StartActivity.dbConn;
import static com.example.patientenverwaltung.StartActivity.iMainMenuOLD;
import static com.example.patientenverwaltung.StartActivity.iMenuepunktStammdaten1;
import static com.example.patientenverwaltung.StartActivity.iStammdatenMenu1OLD;
import static com.example.patientenverwaltung.StartActivity.lID_Patient;
import static com.example.patientenverwaltung.StartActivity.menueFragment;
import static com.example.patientenverwaltung.StartActivity.screenRotation;
import static com.example.patientenverwaltung.StartActivity.updateTitelbar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import full.hirsmi.patientenverwaltung.R;

/**
 * The fragment is its own click listener for both buttons, and onClick tells them apart by
 * comparing the clicked view with the buttons looked up in the inflated layout.
 */
public class FragmentStammdatenPerson extends Fragment implements View.OnClickListener {

    /**
     * The layout inflated in onCreateView. onResume and onClick look up every field through it, so
     * it must be set before either of them runs.
     */
    private View view;
    /**
     * Stays null when the spinner already has an adapter on resume, because it is only created
     * when the spinner has none.
     */
    private ArrayAdapter<?> arrayAdapterGeschlecht;
    /**
     * True once per newly created view. onResume clears it the first time it blanks the form in
     * create mode, so later resumes of the same view keep what the user has typed.
     */
    private boolean bFelderLeeren;

    /**
     * Callback contract for a host that wants the selected resource id, used only through
     * updateDetail.
     */
    public interface OnItemSelectedListener {
        public void onFragmentStammdatenPersonItemSelectedListener(int uriResource);
    }

    /**
     * Target of updateDetail. No code in this class assigns it.
     */
    private OnItemSelectedListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.stammdaten_person, container, false);

        // Both buttons share this fragment as listener, and onClick branches on which one was
        // pressed.
        Button but1 = (Button) view.findViewById(R.id.b_ok);
        but1.setOnClickListener(this);
        Button but2 = (Button) view.findViewById(R.id.b_abbruch);
        but2.setOnClickListener(this);

        // Set here rather than in onCreate, so a freshly inflated view, for example after the
        // fragment is shown again, is blanked once on its first create-mode resume.
        bFelderLeeren = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // For a new patient the fields are blanked once per created view. For an existing patient
        // they are filled again on every resume, and input that was not saved is replaced by the
        // stored row.
        Spinner sp1 = (Spinner) view.findViewById(R.id.sp_geschlecht);
        // The adapter is attached only once, so a later resume does not reset the spinner's
        // entries or its current selection.
        if (sp1.getAdapter() == null) {
            arrayAdapterGeschlecht = ArrayAdapter.createFromResource(getActivity(),
                    R.array.array_geschlecht, android.R.layout.simple_spinner_item);
            sp1.setAdapter(arrayAdapterGeschlecht);
        }

        final EditText etNachname = (EditText) view.findViewById(R.id.et_nachname);
        final EditText etVorname = (EditText) view.findViewById(R.id.et_vorname);
        final EditText etTitel = (EditText) view.findViewById(R.id.et_titel);
        final EditText etGeburtstag = (EditText) view.findViewById(R.id.et_geburtstag);
        final EditText etVerstorben = (EditText) view.findViewById(R.id.et_verstorben);
        final CheckBox cbVerstorben = (CheckBox) view.findViewById(R.id.cb_verstorben);

        // Create mode: the cancel button gets dark text on a light red background and is made
        // clickable, because leaving without saving is only offered while a new patient is being
        // entered.
        if(bNeuenPatientenErstellen) {
            Button but1 = (Button) view.findViewById(R.id.b_abbruch);
            but1.setTextColor(Color.rgb(0,0,0));
            but1.setBackgroundColor(Color.rgb(255, 238, 238));
            but1.setClickable(true);

            // Blanks every field and sets the spinner to position 0 and the checkbox to unchecked.
            // This runs only on the first resume after onCreateView, since the flag is cleared
            // first.
            if (bFelderLeeren) {
                bFelderLeeren = false;
                etNachname.setText("");
                etVorname.setText("");
                etTitel.setText("");
                etGeburtstag.setText("");
                etVerstorben.setText("");
                sp1.setSelection(0);
                cbVerstorben.setChecked(false);
            }

        } else {
            // Edit mode: white text on a white background plus setClickable(false) leaves the
            // cancel button present but not usable. onClick also ignores it unless create mode is
            // on.
            Button but1 = (Button) view.findViewById(R.id.b_abbruch);
            but1.setTextColor(Color.rgb(255, 255, 255));
            but1.setBackgroundColor(Color.rgb(255, 255, 255));
            but1.setClickable(false);

            // Looks up the person row by the shared patient id. The column order fixes the indexes
            // read below: 1 surname, 2 first name, 3 title, 4 birthday, 5 sex, 6 deceased flag, 7
            // deceased text.
            Cursor c = dbConn.query(true, "stammdaten_person", new String[] {"pat_id", "nachname", "vorname", "titel", "geburtstag", "geschlecht", "verstorben_bool", "verstorben_text", "_id"}, "pat_id = ?", new String[] {Long.toString(lID_Patient)}, null, null, null, null);

            // If no row exists for lID_Patient, the fields keep whatever they already show and no
            // message appears.
            if (c.moveToFirst()) {
                etNachname.setText(c.getString(1));
                etVorname.setText(c.getString(2));
                etTitel.setText(c.getString(3));
                etGeburtstag.setText(c.getString(4));
                // Sex is stored as the spinner position, so the stored number only means something
                // while the order of array_geschlecht stays the same. For example, a stored 2
                // selects the third entry.
                sp1.setSelection(c.getInt(5));
                // Only the value 1 counts as deceased. 0 and any other stored number leave the box
                // unchecked.
                if(c.getInt(6) == 1) {
                    cbVerstorben.setChecked(true);
                } else {
                    cbVerstorben.setChecked(false);
                }
                etVerstorben.setText(c.getString(7));

                // Puts the cursor at the end of the loaded surname, for example after position 6
                // for a six-character name.
                etNachname.setSelection(etNachname.getText().length());
            }
            // The cursor is closed on both paths, whether or not a row was found.
            c.close();
        }
    }

    @Override
    public void onPause() {
        // The empty branches mean leaving the screen never writes to the database; saving happens
        // only through the OK button.
        super.onPause();
        
        // Nicht speichern: EditText
        if(bNeuenPatientenErstellen) {
            // Whichever branch applies, nothing is saved on pause. For an existing patient, entered
            // text is kept only until the next onResume refills the fields.
            ;
        } else if (lID_Patient == 0) {

        } else {

        }
    }

    /**
     * Creates the fragment with an empty argument bundle, so all state comes from StartActivity's
     * shared fields rather than from arguments.
     */
    public static FragmentStammdatenPerson newInstance() {
        Bundle args = new Bundle();

        FragmentStammdatenPerson fragment = new FragmentStammdatenPerson();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Passes the id straight to listener and adds nothing of its own.
     */
    public void updateDetail(int uriResource) {
        listener.onFragmentStammdatenPersonItemSelectedListener(uriResource);
    }

    @Override
    public void onClick(View v) {
        // OK button: in both modes surname, first name and birthday are checked in that order, and
        // only the first failing check shows its dialog. Title and the deceased fields are
        // optional.
        if(v.equals((Button) view.findViewById(R.id.b_ok))) {
            final EditText etNachname = (EditText) view.findViewById(R.id.et_nachname);
            final EditText etVorname = (EditText) view.findViewById(R.id.et_vorname);
            final EditText etTitel = (EditText) view.findViewById(R.id.et_titel);
            final EditText etGeburtstag = (EditText) view.findViewById(R.id.et_geburtstag);
            final EditText etVerstorben = (EditText) view.findViewById(R.id.et_verstorben);
            final Spinner spGeschlecht = (Spinner) view.findViewById(R.id.sp_geschlecht);
            final CheckBox cbVerstorben = (CheckBox) view.findViewById(R.id.cb_verstorben);


            // Create mode: the record is written only after all four checks pass.
            if(bNeuenPatientenErstellen) {
                // The check compares with the empty string, so a value made only of spaces passes
                // as filled in.
                if(etNachname.getText().toString().equals("")) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle(getString(R.string.fehler_0));
                    alertDialog.setMessage(getString(R.string.fehler_1));
                    alertDialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                                alertDialog.cancel();
                        }
                    });
                    alertDialog.show();
                } else if(etVorname.getText().toString().equals("")) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle(getString(R.string.fehler_0));
                    alertDialog.setMessage(getString(R.string.fehler_1));
                    alertDialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                                alertDialog.cancel();
                        }
                    });
                    alertDialog.show();
                } else if(etGeburtstag.getText().toString().equals("")) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle(getString(R.string.fehler_0));
                    alertDialog.setMessage(getString(R.string.fehler_1));
                    alertDialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                                alertDialog.cancel();
                            }
                    });
                    alertDialog.show();
                } else if(!StartActivity.stringIsValidDate(etGeburtstag.getText().toString())) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle(getString(R.string.fehler_0));
                    alertDialog.setMessage(getString(R.string.fehler_3));
                    alertDialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.cancel();
                        }
                    });
                    alertDialog.show();
                } else {
                    // Gibt es bereits einen Patienten mit gleichem Nachnamen, Vornamen und Geburtstag, entscheidet der Anwender, ob er diesen verwendet oder einen neuen anlegt.
                    Cursor c2 = dbConn.query(true, "stammdaten_person", new String[] {"_id", "nachname", "vorname", "geburtstag", "pat_id"}, "nachname = ? AND vorname = ? AND geburtstag = ?", new String[] {etNachname.getText().toString(), etVorname.getText().toString(), etGeburtstag.getText().toString()}, null, null, null, null);

                    // A match means at least one stored person has exactly the same surname, first
                    // name and birthday text. c2 stays on that first row because the neutral
                    // button handler reads its pat_id later, after the dialog is closed.
                    if (c2.moveToFirst()) {
                        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                        alertDialog.setTitle(getString(R.string.frage_0));
                        alertDialog.setMessage(getString(R.string.frage_8));
                        // Positive choice: create a new patient anyway, with the same two-step
                        // insert as the path where no match exists.
                        alertDialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.button_patient_neu_erstellen), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ContentValues werte = new ContentValues();
                                werte.put("dummy", "");
                                // The pat_id table hands out patient ids, and a row with only the
                                // dummy column is inserted to make a new one.
                                dbConn.insert("pat_id", null, werte);

                                // Reads every row of pat_id and moves to the last row. Column 0 of
                                // that row becomes the new patient id used for the person row and
                                // for lID_Patient.
                                Cursor c = dbConn.query(true, "pat_id", null, null, null, null, null, null, null);
                                if (c.moveToLast()) {
                                    ContentValues werte2 = new ContentValues();
                                    // This id links the person row to the patient, and later
                                    // onResume and edit-mode saves look it up with pat_id = ?.
                                    werte2.put("pat_id", c.getLong(0));
                                    werte2.put("nachname", etNachname.getText().toString());
                                    werte2.put("vorname", etVorname.getText().toString());
                                    werte2.put("titel", etTitel.getText().toString());
                                    werte2.put("geburtstag", etGeburtstag.getText().toString());
                                    // The spinner position is stored as an integer and restored in
                                    // onResume with setSelection.
                                    werte2.put("geschlecht", spGeschlecht.getSelectedItemPosition());
                                    if (cbVerstorben.isChecked()) {
                                        werte2.put("verstorben_bool", 1);
                                    } else {
                                        werte2.put("verstorben_bool", 0);
                                    }
                                    werte2.put("verstorben_text", etVerstorben.getText().toString());

                                    dbConn.insert("stammdaten_person", null, werte2);

                                    Toast.makeText(getActivity(), getString(R.string.toast_1), Toast.LENGTH_SHORT).show();

                                    // The flag is set back to false before the screen changes, so
                                    // the next onResume of this fragment loads the saved row
                                    // instead of blanking the form.
                                    bNeuenPatientenErstellen = false;
                                    lID_Patient = c.getLong(0);
                                    c.close();
                                    updateTitelbar();
                                    bNeuenPatientenErstellen = false;
                                    // Restores the Stammdaten submenu index saved in
                                    // iStammdatenMenu1OLD before the menu fragment switches
                                    // screens.
                                    iMenuepunktStammdaten1 = iStammdatenMenu1OLD;
                                    // After a successful create, the app returns to the screen
                                    // recorded by screenRotation as the previous one.
                                    menueFragment.updateDetail(screenRotation.getPreviousScreen());
                                }else {
                                    // If the pat_id table returns no rows, nothing is saved: a
                                    // fehler_2 error is shown and the create mode stays on.
                                    final AlertDialog alertDialog2 = new AlertDialog.Builder(getActivity()).create();
                                    alertDialog2.setTitle(getString(R.string.fehler_0));
                                    alertDialog2.setMessage(getString(R.string.fehler_2));
                                    alertDialog2.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            alertDialog2.cancel();
                                        }
                                    });
                                    alertDialog2.show();
                                }
                                c.close();

                                alertDialog.cancel();
                            }
                        });
                        // Negative choice only closes the dialog. Create mode and the typed fields
                        // stay as they are.
                        alertDialog.setButton(Dialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.cancel();
                            }
                        });
                        // Neutral choice: no row is inserted. The matching patient found by c2
                        // becomes the current patient.
                        alertDialog.setButton(Dialog.BUTTON_NEUTRAL, getString(R.string.button_vorhandenen_patienten_waehlen), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                bNeuenPatientenErstellen = false;
                                // Column 4 is pat_id in c2's column list (_id, nachname, vorname,
                                // geburtstag, pat_id), so the patient id is used here, not the
                                // row's _id.
                                lID_Patient = c2.getLong(4);
                                c2.close();
                                updateTitelbar();
                                bNeuenPatientenErstellen = false;
                                iMenuepunktStammdaten1 = iStammdatenMenu1OLD;
                                menueFragment.updateDetail(screenRotation.getPreviousScreen());

                                alertDialog.cancel();
                            }
                        });
                        alertDialog.show();
                    } else {
                        // No stored person matches, so the new patient is created right away
                        // without asking. The steps are the same as the positive dialog button
                        // above.
                        ContentValues werte = new ContentValues();
                        werte.put("dummy", "");
                        dbConn.insert("pat_id", null, werte);

                        // As above, column 0 of the last row read back from pat_id is taken as the
                        // new patient's id.
                        Cursor c = dbConn.query(true, "pat_id", null, null, null, null, null, null, null);
                        if (c.moveToLast()) {
                            ContentValues werte2 = new ContentValues();
                            werte2.put("pat_id", c.getLong(0));
                            werte2.put("nachname", etNachname.getText().toString());
                            werte2.put("vorname", etVorname.getText().toString());
                            werte2.put("titel", etTitel.getText().toString());
                            werte2.put("geburtstag", etGeburtstag.getText().toString());
                            werte2.put("geschlecht", spGeschlecht.getSelectedItemPosition());
                            if (cbVerstorben.isChecked()) {
                                werte2.put("verstorben_bool", 1);
                            } else {
                                werte2.put("verstorben_bool", 0);
                            }
                            werte2.put("verstorben_text", etVerstorben.getText().toString());

                            dbConn.insert("stammdaten_person", null, werte2);

                            Toast.makeText(getActivity(), getString(R.string.toast_1), Toast.LENGTH_SHORT).show();

                            bNeuenPatientenErstellen = false;
                            lID_Patient = c.getLong(0);
                            c.close();
                            updateTitelbar();
                            bNeuenPatientenErstellen = false;
                            iMenuepunktStammdaten1 = iStammdatenMenu1OLD;
                            menueFragment.updateDetail(screenRotation.getPreviousScreen());
                        } else {
                            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                            alertDialog.setTitle(getString(R.string.fehler_0));
                            alertDialog.setMessage(getString(R.string.fehler_2));
                            alertDialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.cancel();
                                }
                            });
                            alertDialog.show();
                        }
                        c.close();
                    }
                }
            } else {
                // Edit mode needs a current patient. With lID_Patient equal to 0 the OK button
                // does nothing.
                if(lID_Patient != 0) {
                    // The same three required fields and the date check as in create mode, in the
                    // same order.
                    if(etNachname.getText().toString().equals("")) {
                        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                        alertDialog.setTitle(getString(R.string.fehler_0));
                        alertDialog.setMessage(getString(R.string.fehler_1));
                        alertDialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.button_speichern), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.cancel();
                            }
                        });
                        alertDialog.show();
                    } else if(etVorname.getText().toString().equals("")) {
                        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                        alertDialog.setTitle(getString(R.string.fehler_0));
                        alertDialog.setMessage(getString(R.string.fehler_1));
                        alertDialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.button_speichern), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.cancel();
                            }
                        });
                        alertDialog.show();
                    } else if(etGeburtstag.getText().toString().equals("")) {
                        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                        alertDialog.setTitle(getString(R.string.fehler_0));
                        alertDialog.setMessage(getString(R.string.fehler_1));
                        alertDialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.button_speichern), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.cancel();
                                }
                            });
                        alertDialog.show();
                    } else if(!StartActivity.stringIsValidDate(etGeburtstag.getText().toString())) {
                        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                        alertDialog.setTitle(getString(R.string.fehler_0));
                        alertDialog.setMessage(getString(R.string.fehler_3));
                        alertDialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.cancel();
                            }
                        });
                        alertDialog.show();
                    } else {
                        // Finds the stored row of the current patient so the update can address it
                        // by its own _id.
                        Cursor c = dbConn.query(true, "stammdaten_person", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(lID_Patient)}, null, null, null, null);
                        // If no row exists for this patient, nothing is written and no message is
                        // shown.
                        if (c.moveToFirst()) {
                            ContentValues werte = new ContentValues();
                            werte.put("pat_id", c.getLong(1));
                            werte.put("nachname", etNachname.getText().toString());
                            werte.put("vorname", etVorname.getText().toString());
                            werte.put("titel", etTitel.getText().toString());
                            werte.put("geburtstag", etGeburtstag.getText().toString());
                            werte.put("geschlecht", spGeschlecht.getSelectedItemPosition());
                            if (cbVerstorben.isChecked()) {
                                werte.put("verstorben_bool", 1);
                            } else {
                                werte.put("verstorben_bool", 0);
                            }
                            werte.put("verstorben_text", etVerstorben.getText().toString());

                            // Every column is overwritten with the form values. pat_id is written
                            // back with the value just read, so the link to the patient stays the
                            // same.
                            dbConn.update("stammdaten_person", werte, "_id = ?", new String[]{c.getString(0)});

                            Toast.makeText(getActivity(), getString(R.string.toast_1), Toast.LENGTH_SHORT).show();

                            updateTitelbar();
                            iMenuepunktStammdaten1 = iStammdatenMenu1OLD;
                            // After editing, the app goes back to the main menu screen in
                            // iMainMenuOLD, not to screenRotation's previous screen as create mode
                            // does.
                            menueFragment.updateDetail(iMainMenuOLD);
                        }
                        c.close();
                    }
                }
            }
        }
        // Cancel button: it only acts in create mode. It ends create mode and returns to the
        // previous screen without saving, and any typed values are dropped.
        if(v.equals((Button) view.findViewById(R.id.b_abbruch))) {
            // In edit mode the button is also made not clickable in onResume, so this check and
            // that setting both keep it without effect there.
            if(bNeuenPatientenErstellen) {
                bNeuenPatientenErstellen = false;
                iMenuepunktStammdaten1 = iStammdatenMenu1OLD;
                menueFragment.updateDetail(screenRotation.getPreviousScreen());
            }
        }
    }
}
