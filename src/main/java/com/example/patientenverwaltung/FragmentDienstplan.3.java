package com.example.patientenverwaltung;

import android.app.Fragment;
import android.view.View;

import full.hirsmi.patientenverwaltung.R;
import java.util.Calendar;
import java.util.Locale;

/*
 * Click handling: the month and year buttons shift the displayed date and refresh the view,
 * and each day button computes the date for its cell in the week grid and opens that day's entry.
 */
public class FragmentDienstplan extends Fragment implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Every branch of onClick searches this root view, so it must be non-null whenever a click
     * arrives, or the first findViewById call throws a NullPointerException.
     */
    private View view;

    // Aktuell angezeigtes Datum
    Calendar calAktuell = Calendar.getInstance(Locale.getDefault());

    // CLICK
    @Override
    public void onClick(View v) {
        // BUTTONS
        if(v.equals(view.findViewById(R.id.b_monat_vor))) { calAktuell.add(Calendar.MONTH, 1); onResume(); }
        // Calendar.add clamps a day that would overflow the new month. Stepping back from 31 March
        // gives 28 or 29 February, and the forward button above turns 31 January into the end of
        // February. The day of month can therefore shrink after repeated steps.
        if(v.equals(view.findViewById(R.id.b_monat_zurueck))) {calAktuell.add(Calendar.MONTH, -1); onResume(); }
        // The year buttons clamp the same way: 29 February plus or minus one year becomes 28
        // February.
        if(v.equals(view.findViewById(R.id.b_jahr_vor))) {calAktuell.add(Calendar.YEAR, 1); onResume(); }
        if(v.equals(view.findViewById(R.id.b_jahr_zurueck))) {calAktuell.add(Calendar.YEAR, -1); onResume(); }
        // Each day button stands for a fixed cell from 0 (b_w1t1) to 41 (b_w6t7), computed as
        // (week - 1) * 7 + (day - 1). The blocks below differ only in that offset. Six rows of
        // seven are enough for any month: a 31-day month starting on a Sunday ends in cell 36,
        // which is b_w6t2.
        if(v.equals(view.findViewById(R.id.b_w1t1))) {
            // DAY_OF_WEEK below has to be read for day 1, because otherwise the offset would use
            // the weekday of whatever day happens to be shown. This also leaves the shown date on
            // the first of its month after the click. Month and year stay unchanged, so the grid
            // keeps showing the same month.
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7 whatever the default locale's first
            // day of the week is. The grid is therefore Monday-first in every locale.
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            // Moves Sunday behind Saturday so that i - 2 counts days since Monday. Monday gives 0
            // and Sunday gives 6, never -1.
            if(i == 1) i = 8;
            // Number of blank cells in the first row before day 1, from 0 to 6.
            int erstermontag = i - 2;
            // Day of month that falls in the grid's first cell. It is zero or negative unless the
            // month starts on a Monday. For example, a month starting on a Wednesday has i = 4,
            // erstermontag = 2 and index = -1, so b_w1t3 (index + 2) is day 1. A month starting on
            // a Sunday has index = -5, so day 1 sits in b_w1t7.
            int index = 1 - erstermontag;
            // Length of the shown month, from 28 to 31, with leap Februaries counted as 29.
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Cells before day 1 or after the last day are blank, and clicking them does nothing.
            // The month is passed zero-based as Calendar keeps it (January = 0), while the day is
            // one-based.
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w1t2))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            // Second cell of week 1: the same base as the first cell plus one. In a month starting
            // on a Tuesday (index = 0) this cell is day 1.
            index++;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w1t3))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=2;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w1t4))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=3;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w1t5))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=4;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w1t6))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=5;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w1t7))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=6;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w2t1))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            // Week 2 begins seven cells after the start of week 1, and every later button adds one
            // more. From here on, the lower bound only matters in theory: index is at least -5 + 7
            // = 2.
            index+=7;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w2t2))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=8;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w2t3))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=9;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w2t4))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=10;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w2t5))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=11;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w2t6))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=12;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w2t7))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=13;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w3t1))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=14;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w3t2))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=15;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w3t3))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=16;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w3t4))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=17;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w3t5))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=18;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w3t6))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=19;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w3t7))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=20;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w4t1))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=21;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w4t2))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=22;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w4t3))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=23;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w4t4))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=24;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w4t5))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=25;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w4t6))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=26;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w4t7))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=27;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w5t1))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            // Cell 28 can already lie past the end of the month. A 28-day February that starts on
            // a Monday has index = 29 here, which is more than tage, so its whole fifth row is
            // blank.
            index+=28;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w5t2))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=29;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w5t3))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=30;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w5t4))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=31;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w5t5))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=32;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w5t6))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=33;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w5t7))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=34;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w6t1))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            // Row 6 is reached only when a month spills past five rows. For example, a 31-day
            // month starting on a Saturday has index = -4, so day 31 falls in cell 35, which is
            // this button.
            index+=35;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w6t2))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            // Cell 36 holds a real day in only one case: a 31-day month starting on a Sunday,
            // where -5 + 36 = 31.
            index+=36;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w6t3))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            // Cells 37 to 41 never pass the range check. The lowest possible base is -5, so cell
            // 37 gives at least day 32, which is more than any month's tage.
            index+=37;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w6t4))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=38;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w6t5))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=39;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w6t6))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=40;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w6t7))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            index+=41;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
    }
}
