package com.example.patientenverwaltung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import full.hirsmi.patientenverwaltung.R;

/** Duty roster (menu 13): entries set, changed and removed for a day in the month grid, month by month. */
public class DienstplanTest extends AppTest {

	/**
	 * Moved in step with every navigation click, so the expected month can be computed; it starts
	 * at today.
	 */
	private final Calendar monat = Calendar.getInstance();

	@Test
	public void entriesAreSetChangedAndShownMonthByMonth() {
		zeigeDienstplan();
		// On first opening the label shows the full date; after navigating only month and year.
		String heute = new SimpleDateFormat("d. MMMM yyyy", Locale.getDefault()).format(monat.getTime());
		assertEquals(heute, text(R.id.b_anzeige));

		// The 15th: early shift in colour 4, a holiday.
		Dialog d = tag(15);
		// Calendar.MONTH counts from 0, so +1 for display: field value 2 shows as "03".
		assertEquals(String.format("15.%02d.%d", monat.get(Calendar.MONTH) + 1, monat.get(Calendar.YEAR)),
				((TextView) view(d, R.id.tv_datum)).getText().toString());
		clickItem((ListView) view(d, R.id.lv_farben), 4);
		type(d, R.id.et_beschreibung, "Frühdienst");
		((CheckBox) view(d, R.id.cb_feiertag)).performClick();
		click(d, R.id.b_ok);
		// The table stores the month as Calendar counts it, from 0, without the +1 of the shown
		// date.
		assertEquals(1, count("dienstplan", "tag = 15 AND monat = ? AND jahr = ? AND typ = 4 AND feiertag = 1 AND eintrag = ?",
				Integer.toString(monat.get(Calendar.MONTH)), Integer.toString(monat.get(Calendar.YEAR)), "Frühdienst"));
		Button b = knopf(15);
		// Cell text is the day, a line break, then the entry.
		assertEquals("15.\nFrühdienst", b.getText().toString());
		// Colour 4 gives this background; the holiday is asserted as red text.
		assertEquals(Color.rgb(255, 150, 150), ((ColorDrawable) b.getBackground()).getColor());
		assertEquals(Color.rgb(255, 0, 0), b.getCurrentTextColor());

		// Changed: a long entry in colour 6, no holiday.
		d = tag(15);
		assertEquals("Frühdienst", ((TextView) view(d, R.id.et_beschreibung)).getText().toString());
		assertTrue(((CheckBox) view(d, R.id.cb_feiertag)).isChecked());
		clickItem((ListView) view(d, R.id.lv_farben), 6);
		type(d, R.id.et_beschreibung, "Nachtdienst Station 3");
		((CheckBox) view(d, R.id.cb_feiertag)).performClick();
		click(d, R.id.b_ok);
		// Changing a day updates its row instead of adding one.
		assertEquals(1, count("dienstplan", null));
		b = knopf(15);
		// The entry is cut to its first 8 characters plus "...": "Nachtdie...".
		assertEquals("15.\nNachtdie...", b.getText().toString());
		assertEquals(Color.rgb(150, 255, 150), ((ColorDrawable) b.getBackground()).getColor());

		// The next month has its own days.
		click(R.id.b_monat_vor);
		monat.add(Calendar.MONTH, 1);
		assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(monat.getTime()), text(R.id.b_anzeige));
		// The same day in the next month starts empty.
		assertEquals("15.", knopf(15).getText().toString());
		d = tag(15);
		type(d, R.id.et_beschreibung, "Urlaub");
		click(d, R.id.b_ok);
		assertEquals("15.\nUrlaub", knopf(15).getText().toString());

		// Back one month and ahead one year.
		click(R.id.b_monat_zurueck);
		monat.add(Calendar.MONTH, -1);
		assertEquals("15.\nNachtdie...", knopf(15).getText().toString());
		click(R.id.b_jahr_vor);
		monat.add(Calendar.YEAR, 1);
		assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(monat.getTime()), text(R.id.b_anzeige));
		assertEquals("15.", knopf(15).getText().toString());
		click(R.id.b_jahr_zurueck);
		monat.add(Calendar.YEAR, -1);

		// The entry is removed.
		d = tag(15);
		click(d, R.id.b_entfernen);
		assertFalse(d.isShowing());
		// The row left over is the next month's "Urlaub".
		assertEquals(1, count("dienstplan", null));
		b = knopf(15);
		assertEquals("15.", b.getText().toString());
		// A removed entry turns the cell white again.
		assertEquals(Color.WHITE, ((ColorDrawable) b.getBackground()).getColor());

		// A long press on an arrow goes back to today's month.
		click(R.id.b_monat_vor);
		view(R.id.b_monat_zurueck).performLongClick();
		// Lets the work queued by the long press run before the label is read.
		idle();
		assertEquals(heute, text(R.id.b_anzeige));
	}

	@Test
	public void everyDayOfAMonthHasItsOwnCell() {
		zeigeDienstplan();
		// Next month, to be independent of today.
		click(R.id.b_monat_vor);
		monat.add(Calendar.MONTH, 1);
		// Day 1 is needed to find the month's first weekday.
		monat.set(Calendar.DAY_OF_MONTH, 1);
		int tage = monat.getActualMaximum(Calendar.DAY_OF_MONTH);

		// Day 1 sits under its weekday (Monday first), the days follow cell by cell.
		int leer = (monat.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		// Six weeks of seven cells; at most 6 leading blanks plus 31 days need 37.
		for (int zelle = 0; zelle < 42; zelle++) {
			int tag = zelle - leer + 1;
			assertEquals("cell " + zelle, tag >= 1 && tag <= tage ? tag + "." : "", zelle(zelle).getText().toString());
		}

		// Each day's cell opens that day, and its entry shows in that cell.
		for (int tag = 1; tag <= tage; tag++) {
			Dialog d = tag(tag);
			assertTrue(((TextView) view(d, R.id.tv_datum)).getText().toString().startsWith(String.format("%02d.", tag)));
			type(d, R.id.et_beschreibung, "D" + tag);
			click(d, R.id.b_ok);
		}
		assertEquals(tage, count("dienstplan", "monat = ?", Integer.toString(monat.get(Calendar.MONTH))));
		for (int tag = 1; tag <= tage; tag++)
			assertEquals(tag + ".\nD" + tag, zelle(tag + leer - 1).getText().toString());

		// Cells outside the month open nothing.
		Dialog vorher = dialog();
		for (int zelle = 0; zelle < 42; zelle++) {
			int tag = zelle - leer + 1;
			if (tag < 1 || tag > tage) zelle(zelle).performClick();
		}
		assertTrue(dialog() == vorher);
	}

	// ---- helpers ----------------------------------------------------------------------------

	private void zeigeDienstplan() {
		menu(13);
		assertTrue(screen() instanceof FragmentDienstplan);
		// The grid is drawn once more after its size is known.
		idle(300);
	}

	/** Grid cell 0 (first week, Monday) to 41 (sixth week, Sunday). */
	private Button zelle(int zelle) {
		try {
			// Cell ids are named b_w<week>t<weekday>, both counted from 1: cell 8 is b_w2t2.
			return view(R.id.class.getField("b_w" + (zelle / 7 + 1) + "t" + (zelle % 7 + 1)).getInt(null));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The cell that shows the given day. */
	private Button knopf(int tag) {
		Button gefunden = null;
		for (int z = 0; z < 42; z++) {
			String t = zelle(z).getText().toString();
			// Exact text or text with a line break, so day 1 never matches the cells of days 10 to
			// 19.
			if (t.equals(tag + ".") || t.startsWith(tag + ".\n")) {
				assertNull("day " + tag + " twice", gefunden);
				gefunden = zelle(z);
			}
		}
		assertTrue("day " + tag, gefunden != null);
		return gefunden;
	}

	/** Taps the day's cell and returns its dialog. */
	private Dialog tag(int tag) {
		knopf(tag).performClick();
		// Lets the tap's dialog appear before it is fetched.
		idle();
		return dialog();
	}
}
