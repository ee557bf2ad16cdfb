/*
 * Starts the app for each test and drives it through its views, as a person would. The @Before
 * method first puts the app's static fields back through freshStatics, then binds the service's
 * binder and launches StartActivity; the @After method closes the two database connections. Each
 * helper that acts on a view ends by running the main looper, so that work the app posts has
 * finished before the test asserts. count and value read StartActivity.dbConn, which freshStatics
 * sets to null, so they work only once the started app has opened a connection again.
 */
package com.example.patientenverwaltung;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.example.patientenverwaltung.utils.ScreenRotation;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

import full.hirsmi.patientenverwaltung.R;

/**
 * Starts the app as Android does: the background service is created and its binder handed to
 * StartActivity's bindService, then StartActivity is launched. Each test begins like a fresh process:
 * the app's static fields get back the values they had when their classes were first loaded.
 * Helpers act as a person would: drawer, action bar, buttons, dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * Filled on the first freshStatics call; later calls only read from it, so every test gets
	 * back the values recorded right after the classes were loaded.
	 */
	private static final Map<Field, Object> START_VALUES = new HashMap<>();

	/**
	 * Set up anew before each test, for the subclasses' own lookups.
	 */
	protected ActivityController<StartActivity> controller;
	protected StartActivity activity;

	@Before
	public void startApp() throws Exception {
		// Runs before the service and activity are built, so that neither sees values left over
		// from an earlier test.
		freshStatics();
		Application app = RuntimeEnvironment.getApplication();
		BackgroundService service = Robolectric.buildService(BackgroundService.class).create().get();
		// The binder from onBind is what StartActivity receives when it binds to this component.
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, BackgroundService.class), service.onBind(new Intent()));
		// setup() takes the activity through create, start and resume, so its views exist
		// afterwards.
		controller = Robolectric.buildActivity(StartActivity.class).setup();
		activity = controller.get();
		// Moves the main looper's clock on by 500 ms, so work the app posted with a delay during
		// start-up has run.
		idle(500);
	}

	@After
	public void closeDatabases() {
		// Either connection may still be null, for example when a test failed before the app
		// opened it.
		if (StartActivity.dbConn != null) StartActivity.dbConn.close();
		if (StartActivity.dbConnExtra != null) StartActivity.dbConnExtra.close();
	}

	/** Static fields of the app's classes as a new process has them. */
	private static void freshStatics() throws Exception {
		// The class files are read from target/classes under the working directory, so this needs
		// the compiled app classes at that path; nested classes such as Outer$Inner are included
		// as well.
		for (String pkg : new String[] { "com.example.patientenverwaltung", "com.example.patientenverwaltung.utils" })
		for (File f : new File("target/classes/" + pkg.replace('.', '/')).listFiles()) {
			String name = f.getName();
			if (!name.endsWith(".class")) continue;
			// Cuts off ".class" (six characters); Class.forName also runs the class's static
			// initialiser.
			Class<?> c = Class.forName(pkg + "." + name.substring(0, name.length() - 6));
			for (Field field : c.getDeclaredFields()) {
				int m = field.getModifiers();
				// Final fields cannot be set again, so only non-final statics are handled.
				if (!Modifier.isStatic(m) || Modifier.isFinal(m)) continue;
				Class<?> t = field.getType();
				// Only primitives, Strings, arrays and enums are recorded; other object fields get
				// new values below.
				if (!t.isPrimitive() && t != String.class && !t.isArray() && !t.isEnum()) continue;
				field.setAccessible(true);
				if (!START_VALUES.containsKey(field)) {
					Object v = field.get(null);
					// Arrays are copied when recorded and again when restored, so writes by the
					// app into the array cannot change the recorded values.
					START_VALUES.put(field, t.isArray() && v != null ? cloneArray(v) : v);
				} else {
					Object v = START_VALUES.get(field);
					field.set(null, t.isArray() && v != null ? cloneArray(v) : v);
				}
			}
		}
		// Object-valued statics are not in START_VALUES, so they get new instances here.
		StartActivity.screenRotation = new ScreenRotation();
		StartActivity.menueFragment = MenueFragment.newInstance();
		// Set to null so the app opens new connections; closeDatabases has closed the old ones.
		StartActivity.dbConn = null;
		StartActivity.dbConnExtra = null;
	}

	private static Object cloneArray(Object a) {
		// java.lang.reflect.Array also handles arrays of primitives. The copy is shallow, so the
		// inner arrays of a nested array stay shared.
		int n = java.lang.reflect.Array.getLength(a);
		Object copy = java.lang.reflect.Array.newInstance(a.getClass().getComponentType(), n);
		System.arraycopy(a, 0, copy, 0, n);
		return copy;
	}

	// ---- time and screens -------------------------------------------------------------------

	protected void idle() {
		// Runs every task that is due now, without moving the clock on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void idle(long ms) {
		// Moves the looper's clock on by ms, running any delayed tasks that fall due in that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Waits for work on other threads, such as loading a file. */
	protected void waitFor(java.util.function.BooleanSupplier bedingung) throws InterruptedException {
		// Deadline of 15 s real time. Each pass first runs the main looper, so callbacks posted
		// from the other thread are handled before the condition is checked again, 20 ms apart.
		long lEnde = System.currentTimeMillis() + 15000;
		while (true) {
			idle();
			if (bedingung.getAsBoolean()) return;
			// Fails with "timeout" once the deadline has passed and the condition still does not
			// hold.
			assertTrue("timeout", System.currentTimeMillis() < lEnde);
			Thread.sleep(20);
		}
	}

	/** Chooses an entry of the drawer's main menu. */
	protected void menu(int position) {
		ListView lv = activity.findViewById(R.id.lv_menue);
		// populateItems makes the ListView lay out its rows, so getChildAt can return the row to
		// click.
		shadowOf(lv).populateItems();
		// getChildAt counts only the rows now on screen, hence the position minus the first
		// visible position.
		lv.performItemClick(lv.getChildAt(position - lv.getFirstVisiblePosition()), position,
				lv.getAdapter().getItemId(position));
		idle();
	}

	/** Chooses an item of the action bar's menu. */
	protected void actionBar(int itemId) {
		shadowOf(activity).clickMenuItem(itemId);
		idle();
	}

	/** The screen shown in fl_details. */
	protected Fragment screen() {
		// Found by tag, so this is null while no fragment has been added under that tag.
		return activity.getFragmentManager().findFragmentByTag("fragment_detail_tag");
	}

	protected String title() {
		return activity.getActionBar().getTitle().toString();
	}

	/** Clicks an entry of a list, as a tap would. */
	protected void clickItem(ListView lv, int position) {
		shadowOf(lv).populateItems();
		lv.performItemClick(lv.getChildAt(position - lv.getFirstVisiblePosition()), position,
				lv.getAdapter().getItemId(position));
		idle();
	}

	protected void longClickItem(ListView lv, int position) {
		shadowOf(lv).populateItems();
		// Calls the list's registered long-click listener directly instead of sending a long
		// press.
		lv.getOnItemLongClickListener().onItemLongClick(lv,
				lv.getChildAt(position - lv.getFirstVisiblePosition()), position, lv.getAdapter().getItemId(position));
		idle();
	}

	// ---- views ------------------------------------------------------------------------------

	protected <T extends View> T view(int id) {
		T v = activity.findViewById(id);
		// The failure message names the missing view by its resource entry name.
		assertNotNull("view " + activity.getResources().getResourceEntryName(id), v);
		return v;
	}

	protected <T extends View> T view(Dialog dialog, int id) {
		T v = dialog.findViewById(id);
		assertNotNull("view " + activity.getResources().getResourceEntryName(id), v);
		return v;
	}

	protected void click(int id) {
		view(id).performClick();
		idle();
	}

	protected void click(Dialog dialog, int id) {
		view(dialog, id).performClick();
		idle();
	}

	protected void type(int id, String text) {
		((EditText) view(id)).setText(text);
		idle();
	}

	protected void type(Dialog dialog, int id, String text) {
		((EditText) view(dialog, id)).setText(text);
		idle();
	}

	protected void check(int id, boolean checked) {
		CheckBox cb = view(id);
		// Clicks only when the state differs, so the box's listener runs only for a real change.
		if (cb.isChecked() != checked) cb.performClick();
		idle();
	}

	protected void select(int id, int position) {
		Spinner sp = view(id);
		sp.setSelection(position);
		idle();
	}

	protected String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	protected Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	protected AlertDialog alert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Presses one of an alert dialog's buttons (DialogInterface.BUTTON_*). */
	protected void answer(int which) {
		// Acts on the alert dialog shown most recently.
		Button b = alert().getButton(which);
		b.performClick();
		idle();
	}

	protected String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	// ---- forms -----------------------------------------------------------------------------

	/** Round r of a form's values: box j (from 1) ticked when bit r of j is set, texts and spinner positions by round. */
	protected void fill(View form, int r, String name) {
		// Both counters start at 0 and are raised before use, so boxes and spinners are counted
		// from 1. Example for round 1: box 3 (binary 11) is ticked, box 4 (binary 100) is not; the
		// second spinner with 3 entries gets (2 + 1) % 3 = 0.
		int box = 0, spinner = 0;
		for (View f : fields(form)) {
			// Every field has to be enabled, or the test fails here.
			assertTrue(name + " " + id(f) + " aktiv", f.isEnabled());
			if (f instanceof CheckBox) {
				if (((CheckBox) f).isChecked() != (((++box >> r) & 1) == 1)) f.performClick();
			} else if (f instanceof EditText) {
				((EditText) f).setText("Wert " + id(f) + " " + r);
			} else {
				Spinner sp = (Spinner) f;
				sp.setSelection((++spinner + r) % sp.getAdapter().getCount());
			}
		}
		idle();
	}

	protected void compare(View form, int r, String name) {
		int box = 0, spinner = 0;
		for (View f : fields(form)) {
			String feld = name + " " + id(f) + " Runde " + r;
			// Uses the same counting as fill, so both must walk the fields in the same order;
			// fields gives that order.
			if (f instanceof CheckBox) assertEquals(feld, ((++box >> r) & 1) == 1, ((CheckBox) f).isChecked());
			else if (f instanceof EditText) assertEquals(feld, "Wert " + id(f) + " " + r, ((EditText) f).getText().toString());
			else {
				Spinner sp = (Spinner) f;
				assertEquals(feld, (++spinner + r) % sp.getAdapter().getCount(), sp.getSelectedItemPosition());
			}
		}
	}

	/** Check boxes, text fields and spinners of a form, in layout order. */
	protected static List<View> fields(View v) {
		List<View> list = new ArrayList<>();
		// A Spinner is a ViewGroup, but its children are not searched.
		if (v instanceof CheckBox || v instanceof EditText || v instanceof Spinner) list.add(v);
		if (v instanceof ViewGroup && !(v instanceof Spinner))
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) list.addAll(fields(((ViewGroup) v).getChildAt(i)));
		return list;
	}

	protected String id(View v) {
		// Views without an id show as "?".
		return v.getId() == View.NO_ID ? "?" : activity.getResources().getResourceEntryName(v.getId());
	}

	// ---- data -------------------------------------------------------------------------------

	protected int count(String table, String where, String... args) {
		// Table and condition are put into the SQL text, the args are bound to its ? marks; a null
		// condition counts every row.
		Cursor c = StartActivity.dbConn.rawQuery("SELECT COUNT(*) FROM " + table
				+ (where == null ? "" : " WHERE " + where), args);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		return n;
	}

	protected String value(String sql, String... args) {
		Cursor c = StartActivity.dbConn.rawQuery(sql, args);
		// null when the query returns no row.
		String v = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		return v;
	}

	/** Creates a patient as a person does: action bar's new patient, then Stammdaten's person form. */
	protected long newPatient(String nachname, String vorname, String geburtstag) {
		actionBar(R.id.action_hinzufuegen);
		type(R.id.et_nachname, nachname);
		type(R.id.et_vorname, vorname);
		type(R.id.et_geburtstag, geburtstag);
		click(R.id.b_ok);
		idle(500);
		// The id the app stored for the patient it just saved; idle(500) first lets the save and
		// the screen change finish.
		return StartActivity.lID_Patient;
	}
}
