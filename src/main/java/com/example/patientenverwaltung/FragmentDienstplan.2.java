package com.example.patientenverwaltung;

import android.app.Activity;
import android.app.Fragment;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Month view of the dienstplan table as a 6 × 7 grid of buttons, with Monday first. Each onResume
 * rebuilds the whole grid: header text, button size, colours, and one query per day of the
 * displayed month. The grid has 42 cells because the longest month layout needs 37. A 31-day month
 * starting on Sunday leaves 6 blank cells before day 1, so day 31 lands in cell 37.
 */
public class FragmentDienstplan extends Fragment implements View.OnClickListener, View.OnLongClickListener {
	
	/**
	 * Month being shown. It starts at the current date in the default locale. onResume moves it to
	 * day 1 of its month and leaves it there, so after the first resume only its year and month
	 * matter.
	 */
	Calendar calAktuell = Calendar.getInstance(Locale.getDefault());
	/**
	 * Static, so all instances share one layout and one set of buttons. They must be assigned
	 * before onResume runs, which dereferences them directly.
	 */
	private static RelativeLayout rlMonat;
	private static Button butAnzeige;

	/**
	 * butWxTy is row x (1 to 6) and column y (1 to 7) of the grid. Column 1 is Monday, and columns
	 * 6 and 7 are Saturday and Sunday, as the weekday offset and the weekend colouring in onResume
	 * assume.
	 */
	private static Button butW1T1,butW1T2,butW1T3,butW1T4,butW1T5,butW1T6,butW1T7, 
						  butW2T1,butW2T2,butW2T3,butW2T4,butW2T5,butW2T6,butW2T7,
						  butW3T1,butW3T2,butW3T3,butW3T4,butW3T5,butW3T6,butW3T7,
						  butW4T1,butW4T2,butW4T3,butW4T4,butW4T5,butW4T6,butW4T7,
						  butW5T1,butW5T2,butW5T3,butW5T4,butW5T5,butW5T6,butW5T7,
	    			  	  butW6T1,butW6T2,butW6T3,butW6T4,butW6T5,butW6T6,butW6T7;
	
	/**
	 * Redraws the whole month on every resume: header text, cell sizes, colours and day labels. It
	 * needs StartActivity.dbConn open and queries the dienstplan table once per day of the
	 * displayed month.
	 */
	@Override
	public void onResume(){
		super.onResume();
		
		// Today's date, used only to decide whether the header shows a day number.
		Calendar calHelp = Calendar.getInstance();
		Date currentDate = calAktuell.getTime();
		DateFormat df;
		df = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());		
		// Month name and year in the default locale, so the header follows the device language. It
		// is set for every month and replaced just below when the shown month is today's month.
		butAnzeige.setText(df.format(currentDate));
		// Month and year must both match. Comparing only the month would mark the same month of
		// another year as the current one.
		if(calHelp.get(Calendar.MONTH) == calAktuell.get(Calendar.MONTH) &&
					calHelp.get(Calendar.YEAR) == calAktuell.get(Calendar.YEAR))
		{
			// The header takes the day from calHelp, that is today, not from calAktuell, whose day
			// is 1 after the first resume. For example, viewing the current month on the 14th
			// shows "14." followed by the month name and year.
			currentDate = calHelp.getTime();
			df = new SimpleDateFormat("d. MMMM yyyy", Locale.getDefault());
			butAnzeige.setText(df.format(currentDate));
		}		
		
		// Buttons anpassen
		int laengeInDensePixel,breiteInDensePixel;
		// The cell size is measured once and kept in StartActivity's static fields, so later
		// instances and later resumes reuse it. Both values must be non-zero to count as cached. A
		// zero in either makes this resume read rlMonat's size again.
		if(StartActivity.iDienstplanWidth != 0 && StartActivity.iDienstplanHeight != 0)
		{
			laengeInDensePixel = StartActivity.iDienstplanWidth;
			breiteInDensePixel = StartActivity.iDienstplanHeight;
		}
		else
		{
			// getWidth and getHeight return 0 while rlMonat has not been laid out yet. In that
			// case 0 is stored, the cache test above still fails next time, and the sizes below
			// come out as (0-8)/7 = -1 and (0-7)/6 = -1. This is because Java integer division
			// truncates toward zero.
			laengeInDensePixel = rlMonat.getWidth();
			StartActivity.iDienstplanWidth = rlMonat.getWidth();
			breiteInDensePixel = rlMonat.getHeight();
			StartActivity.iDienstplanHeight = rlMonat.getHeight();
		}

		// Seven equal columns from the width less 8 pixels, with the remainder dropped by integer
		// division. For example, width 708 gives (708-8)/7 = 100, and width 720 gives 712/7 = 101,
		// leaving 5 pixels unused. laengeInDensePixel holds the width here, in the pixels returned
		// by getWidth.
		butW1T1.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		// Six equal rows from the height less 7 pixels. For example, height 607 gives (607-7)/6 =
		// 100, and height 600 gives 593/6 = 98. breiteInDensePixel holds the height. The same pair
		// of values is applied to all 42 buttons below.
		butW1T1.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW1T2.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW1T2.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW1T3.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW1T3.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW1T4.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW1T4.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW1T5.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW1T5.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW1T6.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW1T6.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW1T7.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW1T7.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW2T1.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW2T1.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW2T2.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW2T2.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW2T3.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW2T3.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW2T4.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW2T4.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW2T5.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW2T5.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW2T6.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW2T6.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW2T7.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW2T7.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW3T1.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW3T1.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW3T2.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW3T2.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW3T3.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW3T3.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW3T4.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW3T4.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW3T5.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW3T5.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW3T6.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW3T6.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW3T7.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW3T7.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW4T1.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW4T1.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW4T2.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW4T2.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW4T3.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW4T3.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW4T4.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW4T4.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW4T5.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW4T5.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW4T6.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW4T6.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW4T7.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW4T7.setHeight(((int) ((breiteInDensePixel-7)) / 6));		
		butW5T1.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW5T1.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW5T2.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW5T2.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW5T3.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW5T3.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW5T4.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW5T4.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW5T5.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW5T5.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW5T6.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW5T6.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW5T7.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW5T7.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW6T1.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW6T1.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW6T2.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW6T2.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW6T3.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW6T3.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW6T4.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW6T4.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW6T5.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW6T5.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW6T6.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW6T6.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		butW6T7.setWidth(((int) ((laengeInDensePixel-8)) / 7));
		butW6T7.setHeight(((int) ((breiteInDensePixel-7)) / 6));
		
		// The buttons keep whatever colours an earlier pass gave them, from another month or a
		// previous resume. Resetting every cell to black on white first means a day with no row,
		// or with a typ outside 0 to 9, shows plain black on white. Cells outside the month get
		// their white background again further down.
		butW1T1.setTextColor(Color.rgb(0, 0, 0)); butW1T1.setBackgroundColor(Color.rgb(255,255,255));
		butW1T2.setTextColor(Color.rgb(0, 0, 0)); butW1T2.setBackgroundColor(Color.rgb(255,255,255));
		butW1T3.setTextColor(Color.rgb(0, 0, 0)); butW1T3.setBackgroundColor(Color.rgb(255,255,255));
		butW1T4.setTextColor(Color.rgb(0, 0, 0)); butW1T4.setBackgroundColor(Color.rgb(255,255,255));
		butW1T5.setTextColor(Color.rgb(0, 0, 0)); butW1T5.setBackgroundColor(Color.rgb(255,255,255));
		butW1T6.setTextColor(Color.rgb(0, 0, 0)); butW1T6.setBackgroundColor(Color.rgb(255,255,255));
		butW1T7.setTextColor(Color.rgb(0, 0, 0)); butW1T7.setBackgroundColor(Color.rgb(255,255,255));
		butW2T1.setTextColor(Color.rgb(0, 0, 0)); butW2T1.setBackgroundColor(Color.rgb(255,255,255));
		butW2T2.setTextColor(Color.rgb(0, 0, 0)); butW2T2.setBackgroundColor(Color.rgb(255,255,255));
		butW2T3.setTextColor(Color.rgb(0, 0, 0)); butW2T3.setBackgroundColor(Color.rgb(255,255,255));
		butW2T4.setTextColor(Color.rgb(0, 0, 0)); butW2T4.setBackgroundColor(Color.rgb(255,255,255));
		butW2T5.setTextColor(Color.rgb(0, 0, 0)); butW2T5.setBackgroundColor(Color.rgb(255,255,255));
		butW2T6.setTextColor(Color.rgb(0, 0, 0)); butW2T6.setBackgroundColor(Color.rgb(255,255,255));
		butW2T7.setTextColor(Color.rgb(0, 0, 0)); butW2T7.setBackgroundColor(Color.rgb(255,255,255));
		butW3T1.setTextColor(Color.rgb(0, 0, 0)); butW3T1.setBackgroundColor(Color.rgb(255,255,255));
		butW3T2.setTextColor(Color.rgb(0, 0, 0)); butW3T2.setBackgroundColor(Color.rgb(255,255,255));
		butW3T3.setTextColor(Color.rgb(0, 0, 0)); butW3T3.setBackgroundColor(Color.rgb(255,255,255));
		butW3T4.setTextColor(Color.rgb(0, 0, 0)); butW3T4.setBackgroundColor(Color.rgb(255,255,255));
		butW3T5.setTextColor(Color.rgb(0, 0, 0)); butW3T5.setBackgroundColor(Color.rgb(255,255,255));
		butW3T6.setTextColor(Color.rgb(0, 0, 0)); butW3T6.setBackgroundColor(Color.rgb(255,255,255));
		butW3T7.setTextColor(Color.rgb(0, 0, 0)); butW3T7.setBackgroundColor(Color.rgb(255,255,255));
		butW4T1.setTextColor(Color.rgb(0, 0, 0)); butW4T1.setBackgroundColor(Color.rgb(255,255,255));
		butW4T2.setTextColor(Color.rgb(0, 0, 0)); butW4T2.setBackgroundColor(Color.rgb(255,255,255));
		butW4T3.setTextColor(Color.rgb(0, 0, 0)); butW4T3.setBackgroundColor(Color.rgb(255,255,255));
		butW4T4.setTextColor(Color.rgb(0, 0, 0)); butW4T4.setBackgroundColor(Color.rgb(255,255,255));
		butW4T5.setTextColor(Color.rgb(0, 0, 0)); butW4T5.setBackgroundColor(Color.rgb(255,255,255));
		butW4T6.setTextColor(Color.rgb(0, 0, 0)); butW4T6.setBackgroundColor(Color.rgb(255,255,255));
		butW4T7.setTextColor(Color.rgb(0, 0, 0)); butW4T7.setBackgroundColor(Color.rgb(255,255,255));
		butW5T1.setTextColor(Color.rgb(0, 0, 0)); butW5T1.setBackgroundColor(Color.rgb(255,255,255));
		butW5T2.setTextColor(Color.rgb(0, 0, 0)); butW5T2.setBackgroundColor(Color.rgb(255,255,255));
		butW5T3.setTextColor(Color.rgb(0, 0, 0)); butW5T3.setBackgroundColor(Color.rgb(255,255,255));
		butW5T4.setTextColor(Color.rgb(0, 0, 0)); butW5T4.setBackgroundColor(Color.rgb(255,255,255));
		butW5T5.setTextColor(Color.rgb(0, 0, 0)); butW5T5.setBackgroundColor(Color.rgb(255,255,255));
		butW5T6.setTextColor(Color.rgb(0, 0, 0)); butW5T6.setBackgroundColor(Color.rgb(255,255,255));
		butW5T7.setTextColor(Color.rgb(0, 0, 0)); butW5T7.setBackgroundColor(Color.rgb(255,255,255));
		butW6T1.setTextColor(Color.rgb(0, 0, 0)); butW6T1.setBackgroundColor(Color.rgb(255,255,255));
		butW6T2.setTextColor(Color.rgb(0, 0, 0)); butW6T2.setBackgroundColor(Color.rgb(255,255,255));
		butW6T3.setTextColor(Color.rgb(0, 0, 0)); butW6T3.setBackgroundColor(Color.rgb(255,255,255));
		butW6T4.setTextColor(Color.rgb(0, 0, 0)); butW6T4.setBackgroundColor(Color.rgb(255,255,255));
		butW6T5.setTextColor(Color.rgb(0, 0, 0)); butW6T5.setBackgroundColor(Color.rgb(255,255,255));
		butW6T6.setTextColor(Color.rgb(0, 0, 0)); butW6T6.setBackgroundColor(Color.rgb(255,255,255));
		butW6T7.setTextColor(Color.rgb(0, 0, 0)); butW6T7.setBackgroundColor(Color.rgb(255,255,255));
		
		//Erster Tag im Monat ermitteln
		calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
		//Wochentag ermitteln
		int iAktuellerTag = 0;
		// calAktuell was just moved to the first of its month, so this is the weekday of day 1.
		// Calendar counts Sunday as 1 and Saturday as 7. The move to day 1 stays in the field, so
		// every later resume starts from day 1 of the same month.
		int iWochenTag = calAktuell.get(Calendar.DAY_OF_WEEK);
		//Sonntag = 1 ... Samstag = 7 => Umsetzcode
		if(iWochenTag == 1) iWochenTag = 8;
		// Shifts the weekday so Monday is 0 and Sunday is 6, because Sunday was moved from 1 to 8
		// just above. The result is the number of blank cells before day 1 in row 1. For example,
		// a month starting on Wednesday (DAY_OF_WEEK 4) gives 2, so cells 1 and 2 stay blank and
		// cell 3 shows day 1. A month starting on Sunday gives 6, so day 1 lands in cell 7.
		iWochenTag = iWochenTag - 2;
		//Offset für Montag als ersten Wochentag aus aktuellem Tag abziehen
		iAktuellerTag = iAktuellerTag - iWochenTag;
		// Number of days in the displayed month: for example 28 for February outside a leap year,
		// 29 in a leap year, 31 for January. A cell whose day number is above this stays blank.
		int iMaxAktuellerTag = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
		
		//Daten aus Datenbank auslesen - Erster Wochenplatz Dienstplan
		iAktuellerTag++;
		// The day for cell n is n minus the offset of day 1, with the offset between 0 and 6. A
		// cell is filled only when that day lies between 1 and the month length. Cell 1 shows day
		// 1 only in a month starting on Monday (offset 0); otherwise it stays blank.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			// Starts empty, so a day without a row, or with an empty entry, shows only its day
			// number.
			String strHelp = "";
			// monat is compared with Calendar.MONTH, which counts January as 0. Rows in dienstplan
			// must store zero-based months for a day's entry to match, and jahr holds the full
			// year. All three values are bound as strings to the placeholders. The column order of
			// this projection fixes the indexes read below: 1 is typ, 2 is eintrag and 6 is
			// feiertag.
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			// Only the first matching row is used. Because _id is in the projection, distinct does
			// not merge two rows for the same day. With no orderBy, the query does not fix which
			// of them comes first. With no row, the cell keeps the black text and white background
			// set at the top of onResume.
			if(c.moveToFirst())
			{
				// Only feiertag equal to 1 gives red text; any other value gives black. For the
				// Saturday and Sunday columns, the weekend lines after each row turn the text red
				// anyway.
				if(c.getInt(6) == 1) {butW1T1.setTextColor(Color.rgb(255, 0, 0));}  		//rote Schrift bei Feiertag
				else butW1T1.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				// typ values 0 to 9 each select one background, and 9 gives the same white as the
				// reset. Any other typ leaves the white from the reset. Since typ is a single
				// value, at most one of these ten tests matches.
				if(c.getInt(1)==0) {butW1T1.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW1T1.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW1T1.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW1T1.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW1T1.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW1T1.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW1T1.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW1T1.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW1T1.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW1T1.setBackgroundColor(Color.rgb(255,255,255));}
				
				// eintrag must not be NULL in the table, since equals is called on the value
				// getString returns and a null there throws NullPointerException. An empty entry
				// adds no second line, so the label is just the day number and a dot.
				if(c.getString(2).equals("")) {strHelp="";}
				else
				{
					// Entries longer than 10 characters are cut to their first 8 plus "...", 11
					// characters in all. An entry of exactly 9 or 10 characters shows in full. For
					// example, "ABCDEFGHIJK" becomes "ABCDEFGH...".
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			// Each filled cell opens and closes its own cursor. One resume therefore runs one
			// query per day of the month, 28 to 31 in all, and each cursor is closed before the
			// next cell's query.
			c.close();
			
			// The label is the day number, a dot, and the optional entry on a second line, for
			// example "5." or "5.\nABCDEFGH...".
			butW1T1.setText(iAktuellerTag + "." + strHelp);			
		}
		else
		{
			// Cells outside the month get empty text and a white background. This clears a day
			// number and entry that an earlier month left on the same button. Their text colour
			// stays as reset, or red in the weekend columns.
			butW1T1.setText("");
			butW1T1.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Zweiter Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 2 holds day 2 − offset. It is filled only for offsets 0 and 1, that is, for a month
		// starting on Monday or Tuesday.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW1T2.setTextColor(Color.rgb(255, 0, 0));}   		//rote Schrift bei Feiertag
				else butW1T2.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW1T2.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW1T2.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW1T2.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW1T2.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW1T2.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW1T2.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW1T2.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW1T2.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW1T2.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW1T2.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}
				else 
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();
			
			butW1T2.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW1T2.setText("");
			butW1T2.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Dritter Wochenplatz Dienstplan 
		iAktuellerTag++;
		// Cell 3 holds day 3 − offset. It is filled only when the month starts Monday to
		// Wednesday; for example, a Wednesday start puts day 1 here.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?",
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW1T3.setTextColor(Color.rgb(255, 0, 0));}   			//rote Schrift bei Feiertag
				else butW1T3.setTextColor(Color.rgb(0, 0, 0));									//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW1T3.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW1T3.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW1T3.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW1T3.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW1T3.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW1T3.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW1T3.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW1T3.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW1T3.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW1T3.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}
				else 
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();						
			
			butW1T3.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW1T3.setText("");
			butW1T3.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Vierter Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 4 holds day 4 − offset. It is filled for a month starting Monday to Thursday.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW1T4.setTextColor(Color.rgb(255, 0, 0));}   		//rote Schrift bei Feiertag
				else butW1T4.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW1T4.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW1T4.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW1T4.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW1T4.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW1T4.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW1T4.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW1T4.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW1T4.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW1T4.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW1T4.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();
			
			butW1T4.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW1T4.setText("");
			butW1T4.setBackgroundColor(Color.rgb(255,255,255));
		}

		//Daten aus Datenbank auslesen - Fuenfter Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 5 holds day 5 − offset. It is filled for a month starting Monday to Friday.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW1T5.setTextColor(Color.rgb(255, 0, 0));}   		//rote Schrift bei Feiertag
				else butW1T5.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW1T5.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW1T5.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW1T5.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW1T5.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW1T5.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW1T5.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW1T5.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW1T5.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW1T5.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW1T5.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();

			butW1T5.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW1T5.setText("");
			butW1T5.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Sechster Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 6, the first Saturday column, holds day 6 − offset. It is filled unless the month
		// starts on Sunday; a Saturday start puts day 1 here.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW1T6.setTextColor(Color.rgb(255, 0, 0));} 	 		//rote Schrift bei Feiertag
				else butW1T6.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW1T6.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW1T6.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW1T6.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW1T6.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW1T6.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW1T6.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW1T6.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW1T6.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW1T6.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW1T6.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();
			
			butW1T6.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW1T6.setText("");
			butW1T6.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Siebter Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 7 holds day 7 − offset, 1 to 7, so it always shows a day. Day 1 lands here when the
		// month starts on Sunday.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW1T7.setTextColor(Color.rgb(255, 0, 0));}  		//rote Schrift bei Feiertag
				else butW1T7.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW1T7.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW1T7.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW1T7.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW1T7.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW1T7.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW1T7.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW1T7.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW1T7.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW1T7.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW1T7.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();
			butW1T7.setText(iAktuellerTag + "." + strHelp);
			
		}
		else
		{
			butW1T7.setText("");
			butW1T7.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		// Saturday and Sunday get red text only after the week's seven cells are filled. This
		// overrides the black those blocks set for days that are not holidays. Placed above the
		// cell blocks, these lines would be undone by them. Blank cells get the colour too,
		// without visible effect since their text is empty.
		butW1T6.setTextColor(Color.rgb(255, 0, 0)); //Farbe setzen am Wochenende
		butW1T7.setTextColor(Color.rgb(255, 0, 0)); //Farbe setzen am Wochenende

		//Daten aus Datenbank auslesen - Erster Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 8, Monday of row 2, holds day 8 − offset, between 2 and 8 and always inside the
		// month.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW2T1.setTextColor(Color.rgb(255, 0, 0));}   		//rote Schrift bei Feiertag
				else butW2T1.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW2T1.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW2T1.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW2T1.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW2T1.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW2T1.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW2T1.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW2T1.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW2T1.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW2T1.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW2T1.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();
			
			butW2T1.setText(iAktuellerTag + "." + strHelp);			
		}
		else
		{
			butW2T1.setText("");
			butW2T1.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Zweiter Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 9 holds day 3 to 9, always inside the month.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW2T2.setTextColor(Color.rgb(255, 0, 0));}   		//rote Schrift bei Feiertag
				else butW2T2.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW2T2.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW2T2.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW2T2.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW2T2.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW2T2.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW2T2.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW2T2.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW2T2.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW2T2.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW2T2.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}
				else 
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();
			
			butW2T2.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW2T2.setText("");
			butW2T2.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Dritter Wochenplatz Dienstplan 
		iAktuellerTag++;
		// Cell 10 holds day 4 to 10. For example, with a Wednesday start (offset 2) it shows day
		// 8.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?",
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW2T3.setTextColor(Color.rgb(255, 0, 0));}   			//rote Schrift bei Feiertag
				else butW2T3.setTextColor(Color.rgb(0, 0, 0));									//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW2T3.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW2T3.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW2T3.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW2T3.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW2T3.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW2T3.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW2T3.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW2T3.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW2T3.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW2T3.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}
				else 
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();						
			
			butW2T3.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW2T3.setText("");
			butW2T3.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Vierter Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 11 holds day 5 to 11.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW2T4.setTextColor(Color.rgb(255, 0, 0));}   		//rote Schrift bei Feiertag
				else butW2T4.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW2T4.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW2T4.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW2T4.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW2T4.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW2T4.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW2T4.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW2T4.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW2T4.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW2T4.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW2T4.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();

			butW2T4.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW2T4.setText("");
			butW2T4.setBackgroundColor(Color.rgb(255,255,255));
		}

		//Daten aus Datenbank auslesen - Fuenfter Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 12 holds day 6 to 12.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW2T5.setTextColor(Color.rgb(255, 0, 0));}   		//rote Schrift bei Feiertag
				else butW2T5.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW2T5.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW2T5.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW2T5.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW2T5.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW2T5.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW2T5.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW2T5.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW2T5.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW2T5.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW2T5.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();

			butW2T5.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW2T5.setText("");
			butW2T5.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Sechster Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 13, Saturday of row 2, holds day 7 to 13.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW2T6.setTextColor(Color.rgb(255, 0, 0));} 	 		//rote Schrift bei Feiertag
				else butW2T6.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW2T6.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW2T6.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW2T6.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW2T6.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW2T6.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW2T6.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW2T6.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW2T6.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW2T6.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW2T6.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();
			
			butW2T6.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW2T6.setText("");
			butW2T6.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Siebter Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 14, Sunday of row 2, holds day 8 to 14.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW2T7.setTextColor(Color.rgb(255, 0, 0));}  		//rote Schrift bei Feiertag
				else butW2T7.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW2T7.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW2T7.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW2T7.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW2T7.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW2T7.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW2T7.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW2T7.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW2T7.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW2T7.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW2T7.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();
			butW2T7.setText(iAktuellerTag + "." + strHelp);
			
		}
		else
		{
			butW2T7.setText("");
			butW2T7.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		// Weekend override for row 2. Cells 13 and 14 hold days 7 to 13 and 8 to 14, so both
		// always have text.
		butW2T6.setTextColor(Color.rgb(255, 0, 0)); //Farbe setzen am Wochenende
		butW2T7.setTextColor(Color.rgb(255, 0, 0)); //Farbe setzen am Wochenende

		//Daten aus Datenbank auslesen - Erster Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 15 holds day 9 to 15.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW3T1.setTextColor(Color.rgb(255, 0, 0));}   		//rote Schrift bei Feiertag
				else butW3T1.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW3T1.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW3T1.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW3T1.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW3T1.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW3T1.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW3T1.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW3T1.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW3T1.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW3T1.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW3T1.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();
			
			butW3T1.setText(iAktuellerTag + "." + strHelp);			
		}
		else
		{
			butW3T1.setText("");
			butW3T1.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Zweiter Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 16 holds day 10 to 16.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW3T2.setTextColor(Color.rgb(255, 0, 0));}   		//rote Schrift bei Feiertag
				else butW3T2.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW3T2.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW3T2.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW3T2.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW3T2.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW3T2.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW3T2.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW3T2.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW3T2.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW3T2.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW3T2.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}
				else 
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();
			
			butW3T2.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW3T2.setText("");
			butW3T2.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Dritter Wochenplatz Dienstplan 
		iAktuellerTag++;
		// Cell 17 holds day 11 to 17.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?",
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW3T3.setTextColor(Color.rgb(255, 0, 0));}   			//rote Schrift bei Feiertag
				else butW3T3.setTextColor(Color.rgb(0, 0, 0));									//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW3T3.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW3T3.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW3T3.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW3T3.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW3T3.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW3T3.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW3T3.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW3T3.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW3T3.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW3T3.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}
				else 
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();						
			
			butW3T3.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW3T3.setText("");
			butW3T3.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Vierter Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 18 holds day 12 to 18.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW3T4.setTextColor(Color.rgb(255, 0, 0));}   		//rote Schrift bei Feiertag
				else butW3T4.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW3T4.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW3T4.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW3T4.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW3T4.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW3T4.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW3T4.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW3T4.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW3T4.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW3T4.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW3T4.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();
			
			butW3T4.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW3T4.setText("");
			butW3T4.setBackgroundColor(Color.rgb(255,255,255));
		}

		//Daten aus Datenbank auslesen - Fuenfter Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 19 holds day 13 to 19.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW3T5.setTextColor(Color.rgb(255, 0, 0));}   		//rote Schrift bei Feiertag
				else butW3T5.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW3T5.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW3T5.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW3T5.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW3T5.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW3T5.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW3T5.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW3T5.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW3T5.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW3T5.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW3T5.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();

			butW3T5.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW3T5.setText("");
			butW3T5.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Sechster Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 20, Saturday of row 3, holds day 14 to 20.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW3T6.setTextColor(Color.rgb(255, 0, 0));} 	 		//rote Schrift bei Feiertag
				else butW3T6.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW3T6.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW3T6.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW3T6.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW3T6.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW3T6.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW3T6.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW3T6.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW3T6.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW3T6.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW3T6.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();
			
			butW3T6.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW3T6.setText("");
			butW3T6.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Siebter Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 21, Sunday of row 3, holds day 15 to 21.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW3T7.setTextColor(Color.rgb(255, 0, 0));}  		//rote Schrift bei Feiertag
				else butW3T7.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW3T7.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW3T7.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW3T7.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW3T7.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW3T7.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW3T7.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW3T7.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW3T7.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW3T7.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW3T7.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();
			butW3T7.setText(iAktuellerTag + "." + strHelp);
			
		}
		else
		{
			butW3T7.setText("");
			butW3T7.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		// Weekend override for row 3, covering cells 20 and 21, which hold days 14 to 21.
		butW3T6.setTextColor(Color.rgb(255, 0, 0)); //Farbe setzen am Wochenende
		butW3T7.setTextColor(Color.rgb(255, 0, 0)); //Farbe setzen am Wochenende

		//Daten aus Datenbank auslesen - Erster Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 22 holds day 16 to 22.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW4T1.setTextColor(Color.rgb(255, 0, 0));}   		//rote Schrift bei Feiertag
				else butW4T1.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW4T1.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW4T1.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW4T1.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW4T1.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW4T1.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW4T1.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW4T1.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW4T1.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW4T1.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW4T1.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();
			
			butW4T1.setText(iAktuellerTag + "." + strHelp);			
		}
		else
		{
			butW4T1.setText("");
			butW4T1.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Zweiter Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 23 holds day 17 to 23.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW4T2.setTextColor(Color.rgb(255, 0, 0));}   		//rote Schrift bei Feiertag
				else butW4T2.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW4T2.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW4T2.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW4T2.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW4T2.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW4T2.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW4T2.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW4T2.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW4T2.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW4T2.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW4T2.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}
				else 
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();
			
			butW4T2.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW4T2.setText("");
			butW4T2.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Dritter Wochenplatz Dienstplan 
		iAktuellerTag++;
		// Cell 24 holds day 18 to 24.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?",
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW4T3.setTextColor(Color.rgb(255, 0, 0));}   		//rote Schrift bei Feiertag
				else butW4T3.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW4T3.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW4T3.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW4T3.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW4T3.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW4T3.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW4T3.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW4T3.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW4T3.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW4T3.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW4T3.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}
				else 
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();						
			
			butW4T3.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW4T3.setText("");
			butW4T3.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Vierter Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 25 holds day 19 to 25.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW4T4.setTextColor(Color.rgb(255, 0, 0));}   		//rote Schrift bei Feiertag
				else butW4T4.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW4T4.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW4T4.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW4T4.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW4T4.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW4T4.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW4T4.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW4T4.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW4T4.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW4T4.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW4T4.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();
			
			butW4T4.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW4T4.setText("");
			butW4T4.setBackgroundColor(Color.rgb(255,255,255));
		}

		//Daten aus Datenbank auslesen - Fuenfter Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 26 holds day 20 to 26.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW4T5.setTextColor(Color.rgb(255, 0, 0));}   		//rote Schrift bei Feiertag
				else butW4T5.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW4T5.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW4T5.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW4T5.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW4T5.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW4T5.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW4T5.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW4T5.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW4T5.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW4T5.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW4T5.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();

			butW4T5.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW4T5.setText("");
			butW4T5.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Sechster Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 27, Saturday of row 4, holds day 21 to 27.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW4T6.setTextColor(Color.rgb(255, 0, 0));} 	 		//rote Schrift bei Feiertag
				else butW4T6.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW4T6.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW4T6.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW4T6.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW4T6.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW4T6.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW4T6.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW4T6.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW4T6.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW4T6.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW4T6.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();
			
			butW4T6.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW4T6.setText("");
			butW4T6.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Siebter Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 28 holds day 22 to 28, which fits even a 28-day February.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW4T7.setTextColor(Color.rgb(255, 0, 0));}  		//rote Schrift bei Feiertag
				else butW4T7.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW4T7.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW4T7.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW4T7.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW4T7.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW4T7.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW4T7.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW4T7.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW4T7.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW4T7.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW4T7.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();
			butW4T7.setText(iAktuellerTag + "." + strHelp);
			
		}
		else
		{
			butW4T7.setText("");
			butW4T7.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		// Weekend override for row 4, covering cells 27 and 28, which hold days 21 to 28.
		butW4T6.setTextColor(Color.rgb(255, 0, 0)); //Farbe setzen am Wochenende
		butW4T7.setTextColor(Color.rgb(255, 0, 0)); //Farbe setzen am Wochenende

		//Daten aus Datenbank auslesen - Erster Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 29 holds day 23 to 29. With offset 0 it would be day 29, so it stays blank for a
		// 28-day February starting on Monday.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW5T1.setTextColor(Color.rgb(255, 0, 0));}   		//rote Schrift bei Feiertag
				else butW5T1.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW5T1.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW5T1.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW5T1.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW5T1.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW5T1.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW5T1.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW5T1.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW5T1.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW5T1.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW5T1.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();
			
			butW5T1.setText(iAktuellerTag + "." + strHelp);			
		}
		else
		{
			butW5T1.setText("");
			butW5T1.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Zweiter Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 30 holds day 24 to 30. It stays blank, for example, in a February starting on
		// Monday (day 30), or in a 28-day February starting on Tuesday (day 29).
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW5T2.setTextColor(Color.rgb(255, 0, 0));}   		//rote Schrift bei Feiertag
				else butW5T2.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW5T2.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW5T2.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW5T2.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW5T2.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW5T2.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW5T2.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW5T2.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW5T2.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW5T2.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW5T2.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}
				else 
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();
			
			butW5T2.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW5T2.setText("");
			butW5T2.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Dritter Wochenplatz Dienstplan 
		iAktuellerTag++;
		// Cell 31 holds day 25 to 31. Day 31 needs offset 0 and a 31-day month.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?",
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW5T3.setTextColor(Color.rgb(255, 0, 0));}   			//rote Schrift bei Feiertag
				else butW5T3.setTextColor(Color.rgb(0, 0, 0));									//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW5T3.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW5T3.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW5T3.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW5T3.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW5T3.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW5T3.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW5T3.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW5T3.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW5T3.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW5T3.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}
				else 
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();						
			
			butW5T3.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW5T3.setText("");
			butW5T3.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Vierter Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 32 holds day 26 to 32. It is blank with offset 0, and with offset 1 it shows day 31
		// only in a 31-day month.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW5T4.setTextColor(Color.rgb(255, 0, 0));}   		//rote Schrift bei Feiertag
				else butW5T4.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW5T4.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW5T4.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW5T4.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW5T4.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW5T4.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW5T4.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW5T4.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW5T4.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW5T4.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW5T4.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();
			
			butW5T4.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW5T4.setText("");
			butW5T4.setBackgroundColor(Color.rgb(255,255,255));
		}

		//Daten aus Datenbank auslesen - Fuenfter Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 33 holds day 27 to 33. For example, a 30-day month needs offset 3 or more (Thursday
		// start or later) to fill it.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW5T5.setTextColor(Color.rgb(255, 0, 0));}   		//rote Schrift bei Feiertag
				else butW5T5.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW5T5.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW5T5.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW5T5.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW5T5.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW5T5.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW5T5.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW5T5.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW5T5.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW5T5.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW5T5.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();

			butW5T5.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW5T5.setText("");
			butW5T5.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Sechster Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 34, Saturday of row 5, holds day 28 to 34. A 28-day February fills it only when
		// starting on Sunday.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW5T6.setTextColor(Color.rgb(255, 0, 0));} 	 		//rote Schrift bei Feiertag
				else butW5T6.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW5T6.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW5T6.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW5T6.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW5T6.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW5T6.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW5T6.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW5T6.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW5T6.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW5T6.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW5T6.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();
			
			butW5T6.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW5T6.setText("");
			butW5T6.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Siebter Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 35, Sunday of row 5, holds day 29 to 35. A 31-day month fills it only with offset 4
		// or more, that is, a Friday, Saturday or Sunday start.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW5T7.setTextColor(Color.rgb(255, 0, 0));}  		//rote Schrift bei Feiertag
				else butW5T7.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW5T7.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW5T7.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW5T7.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW5T7.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW5T7.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW5T7.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW5T7.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW5T7.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW5T7.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW5T7.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();
			butW5T7.setText(iAktuellerTag + "." + strHelp);
			
		}
		else
		{
			butW5T7.setText("");
			butW5T7.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		// Weekend override for row 5. Its cells may be blank there, depending on the offset and
		// the month length.
		butW5T6.setTextColor(Color.rgb(255, 0, 0)); //Farbe setzen am Wochenende
		butW5T7.setTextColor(Color.rgb(255, 0, 0)); //Farbe setzen am Wochenende

		//Daten aus Datenbank auslesen - Erster Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 36 holds day 30 to 36. It shows 30 only for offset 6 in a month of at least 30
		// days, and 31 only for offset 5 in a 31-day month.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW6T1.setTextColor(Color.rgb(255, 0, 0));}   		//rote Schrift bei Feiertag
				else butW6T1.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW6T1.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW6T1.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW6T1.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW6T1.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW6T1.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW6T1.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW6T1.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW6T1.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW6T1.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW6T1.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();
			
			butW6T1.setText(iAktuellerTag + "." + strHelp);			
		}
		else
		{
			butW6T1.setText("");
			butW6T1.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Zweiter Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 37 is the last cell any month can reach. It shows day 31 only when a 31-day month
		// starts on Sunday (offset 6).
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW6T2.setTextColor(Color.rgb(255, 0, 0));}   		//rote Schrift bei Feiertag
				else butW6T2.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW6T2.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW6T2.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW6T2.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW6T2.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW6T2.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW6T2.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW6T2.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW6T2.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW6T2.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW6T2.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}
				else 
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();
			
			butW6T2.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW6T2.setText("");
			butW6T2.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Dritter Wochenplatz Dienstplan 
		iAktuellerTag++;
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?",
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW6T3.setTextColor(Color.rgb(255, 0, 0));}   			//rote Schrift bei Feiertag
				else butW6T3.setTextColor(Color.rgb(0, 0, 0));									//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW6T3.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW6T3.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW6T3.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW6T3.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW6T3.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW6T3.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW6T3.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW6T3.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW6T3.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW6T3.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}
				else 
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();						
			
			butW6T3.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW6T3.setText("");
			butW6T3.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Vierter Wochenplatz Dienstplan
		iAktuellerTag++;
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW6T4.setTextColor(Color.rgb(255, 0, 0));}   		//rote Schrift bei Feiertag
				else butW6T4.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW6T4.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW6T4.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW6T4.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW6T4.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW6T4.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW6T4.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW6T4.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW6T4.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW6T4.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW6T4.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();
			
			butW6T4.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW6T4.setText("");
			butW6T4.setBackgroundColor(Color.rgb(255,255,255));
		}

		//Daten aus Datenbank auslesen - Fuenfter Wochenplatz Dienstplan
		iAktuellerTag++;
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW6T5.setTextColor(Color.rgb(255, 0, 0));}   		//rote Schrift bei Feiertag
				else butW6T5.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW6T5.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW6T5.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW6T5.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW6T5.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW6T5.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW6T5.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW6T5.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW6T5.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW6T5.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW6T5.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();

			butW6T5.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW6T5.setText("");
			butW6T5.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Sechster Wochenplatz Dienstplan
		iAktuellerTag++;
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW6T6.setTextColor(Color.rgb(255, 0, 0));} 	 		//rote Schrift bei Feiertag
				else butW6T6.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW6T6.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW6T6.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW6T6.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW6T6.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW6T6.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW6T6.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW6T6.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW6T6.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW6T6.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW6T6.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();
			
			butW6T6.setText(iAktuellerTag + "." + strHelp);
		}
		else
		{
			butW6T6.setText("");
			butW6T6.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Siebter Wochenplatz Dienstplan
		iAktuellerTag++;
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			String strHelp = "";
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			if(c.moveToFirst())
			{
				if(c.getInt(6) == 1) {butW6T7.setTextColor(Color.rgb(255, 0, 0));}  		//rote Schrift bei Feiertag
				else butW6T7.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				if(c.getInt(1)==0) {butW6T7.setBackgroundColor(Color.rgb(150,150,255));}
				if(c.getInt(1)==1) {butW6T7.setBackgroundColor(Color.rgb(220,220,255));}
				if(c.getInt(1)==2) {butW6T7.setBackgroundColor(Color.rgb(205,133,66));}
				if(c.getInt(1)==3) {butW6T7.setBackgroundColor(Color.rgb(222,184,135));}
				if(c.getInt(1)==4) {butW6T7.setBackgroundColor(Color.rgb(255,150,150));}
				if(c.getInt(1)==5) {butW6T7.setBackgroundColor(Color.rgb(255,220,220));}
				if(c.getInt(1)==6) {butW6T7.setBackgroundColor(Color.rgb(150,255,150));}
				if(c.getInt(1)==7) {butW6T7.setBackgroundColor(Color.rgb(220,255,220));}
				if(c.getInt(1)==8) {butW6T7.setBackgroundColor(Color.rgb(255,255,100));}
				if(c.getInt(1)==9) {butW6T7.setBackgroundColor(Color.rgb(255,255,255));}
				
				if(c.getString(2).equals("")) {strHelp="";}					
				else
				{
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			c.close();
			butW6T7.setText(iAktuellerTag + "." + strHelp);
			
		}
		else
		{
			butW6T7.setText("");
			butW6T7.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		// Weekend override for row 6, applied the same way as in the rows above.
		butW6T6.setTextColor(Color.rgb(255, 0, 0)); //Farbe setzen am Wochenende
		butW6T7.setTextColor(Color.rgb(255, 0, 0)); //Farbe setzen am Wochenende
	};
	
	@Override
	public void onPause(){
		super.onPause();
	};
	
	/**
	 * Creates the fragment with an empty argument Bundle. The month shown comes from calAktuell,
	 * which starts at the current date.
	 */
	public static FragmentDienstplan newInstance(){
		Bundle args = new Bundle();
		FragmentDienstplan newFragment = new FragmentDienstplan();
		newFragment.setArguments(args);
		return newFragment;
	};
	
	private OnItemSelectedListener listener;
	
	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach( activity );
	}
	
	/**
	 * Passes iFest unchanged to listener, which must be set before this is called.
	 */
	public void updateDetail(int iFest) 
	{
        listener.onFragmentDienstplanItemSelectedListener(iFest);
    }
}
