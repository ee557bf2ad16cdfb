/*
 * Checks the app's start state and its main-menu navigation. The first test checks three things:
 * that the launcher intent targets StartActivity, that both static database connections hold their
 * tables, and that each drawer position opens its fragment with the matching title inside the
 * detail frame. The second test walks forward through three menu entries and then sends Back key
 * events. Each press must restore the previous screen, and the press after the first screen must
 * finish the activity.
 */
package com.example.patientenverwaltung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.KeyEvent;
import android.widget.ListView;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import full.hirsmi.patientenverwaltung.R;

/** The app starts from its launcher and every main-menu screen is reached from the drawer. */
public class StartTest extends AppTest {

	@Test
	public void startsWithItsMenuTablesAndScreens() throws Exception {
		// The launcher entry is matched by class-name suffix only, so the check does not depend on
		// which package StartActivity is in.
		assertTrue(activity.getPackageManager().getLaunchIntentForPackage("full.hirsmi.patientenverwaltung")
				.getComponent().getClassName().endsWith(".StartActivity"));

		// Both databases hold their tables.
		Set<String> tables = new HashSet<>();
		// sqlite_master lists the tables of this connection. Collecting the names into a set makes
		// the membership checks below independent of the order the rows come back in.
		Cursor c = StartActivity.dbConn.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
		while (c.moveToNext()) tables.add(c.getString(0));
		// The cursor is closed before any assertion runs, so a failing check below still leaves it
		// closed.
		c.close();
		for (String t : new String[] { "pat_id", "stammdaten_person", "station", "dokumentation", "medikamente",
				"diagnosen", "vitalzeichen", "pflegeprozesse", "befunde", "befunde_labor", "termine", "anamnese",
				"messwerte", "dienstplan" })
			assertTrue(t, tables.contains(t));
		// getColumnIndex returns -1 for an absent column, so this asserts that the extra table of
		// the second connection has a pat_id column.
		assertEquals(1, StartActivity.dbConnExtra.rawQuery("SELECT * FROM extra", null).getColumnIndex("pat_id") >= 0 ? 1 : 0);

		// Stationen shows first, and the drawer lists the 14 screens.
		assertTrue(screen() instanceof FragmentStationen);
		ListView lv = view(R.id.lv_menue);
		assertEquals(14, lv.getAdapter().getCount());

		// The order must match the drawer: screens[i] and titles[i] both belong to menu position
		// i.
		Class<?>[] screens = { FragmentStationen.class, FragmentUebersicht.class, FragmentStammdaten_1.class,
				FragmentAnamneseMenu.class, FragmentPflege_1.class, FragmentDokumentation.class,
				FragmentBefundeMenu.class, FragmentLaborMenu.class, FragmentTermine.class, FragmentDiagnosen.class,
				FragmentMedikamente.class, FragmentCave.class, FragmentFotodokumentation.class,
				FragmentDienstplan.class };
		String[] titles = activity.getResources().getStringArray(R.array.array_mainmenu);
		for (int i = 0; i < screens.length; i++) {
			menu(i);
			assertEquals(screens[i], screen().getClass());
			assertEquals(titles[i], title());
			// The fragment's root view must sit directly in the fl_details container, not just be
			// visible somewhere.
			assertTrue(screen().getView().getParent() == view(R.id.fl_details));
		}
	}

	@Test
	public void backReturnsToTheScreenBefore() throws Exception {
		// Positions 2, 7 and 9 open Stammdaten_1, LaborMenu and Diagnosen on top of the first
		// screen, Stationen.
		menu(2);
		menu(7);
		menu(9);
		back();
		assertTrue(screen() instanceof FragmentLaborMenu);
		back();
		assertTrue(screen() instanceof FragmentStammdaten_1);
		back();
		assertTrue(screen() instanceof FragmentStationen);
		// Back to the first screen, the activity is still alive; only the next Back press finishes
		// it.
		assertFalse(activity.isFinishing());
		back();
		assertTrue(activity.isFinishing());
	}

	private void back() throws InterruptedException {
		// The key event is sent after a 250 ms wait, straight to the activity's onKeyDown rather
		// than through a window, and idle() then runs before the next assertion.
		Thread.sleep(250);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}
}
