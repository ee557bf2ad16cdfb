/*
 * Shows one month of a duty roster as a grid of 42 day buttons, six Monday-first weeks, and lets
 * the user edit the row stored for any day. onResume does all the drawing. It sizes the cells from
 * a width and height cached in static StartActivity fields, resets every cell, then walks the grid
 * with a running day number and reads each day's row from the dienstplan table through
 * StartActivity.dbConn. Navigation presses shift the shared calAktuell calendar and call onResume
 * again. A day-cell press recomputes the same day number and opens the edit dialog, whose buttons
 * save, discard or delete the row and then also call onResume. Rows are keyed by day, zero-based
 * Calendar month and year, and their typ column (0 to 9) is also the position of the colour picked
 * in the dialog's list.
 */
package com.example.patientenverwaltung;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import full.hirsmi.patientenverwaltung.R;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/*
 * Click handling: the month and year buttons shift the displayed date and refresh the view,
 * and each day button computes the date for its cell in the week grid and opens that day's entry.
 */
/**
 * Duty-roster fragment: the dialog for editing a single day's entry, the colour picker
 * list inside it, and the long-click handler for the month and year navigation buttons.
 */
@SuppressLint("DefaultLocale")
public class FragmentDienstplan extends Fragment implements
		View.OnClickListener, View.OnLongClickListener {
	/**
	 * Root of the inflated roster layout. onClick and onLongClick look their buttons up in it
	 * again to find out which view was pressed.
	 */
	private View view;
	/**
	 * Month being shown. It starts at the current date in the default locale. onResume moves it to
	 * day 1 of its month and leaves it there, so after the first resume only its year and month
	 * matter.
	 */
    // Aktuell angezeigtes Datum
	Calendar calAktuell = Calendar.getInstance(Locale.getDefault());
	int iEintragTag = 0;
	int iEintragMonat = 0;
	int iEintragJahr = 0;
    /**
     * Colour code 0 to 9 for the open dialog. It is loaded from a row's typ, replaced by a tap in
     * the colour list and written back as typ. Because it is an instance field, a day without a
     * stored row opens with whatever the previous dialog left, 0 the first time.
     */
    int iSelectedColor = 0; //last selected Colorcode

	/**
	 * These button fields are static, so every instance shares them, and they point at the views
	 * bound by the latest onCreateView. onResume, including the delayed call, writes into those
	 * views.
	 */
	private static Button bMonatZurueck, bMonatVor, bJahrZurueck, bJahrVor;
	/**
	 * Container of the day grid. Its measured width and height are used for the cell sizes only
	 * while StartActivity has no cached size.
	 */
	private static RelativeLayout rlMonat;

	/**
	 * Day cells are named by week row (W1 to W6) and weekday column, T1 Monday to T7 Sunday.
	 * Forty-two cells cover any month: at most six blank cells before the 1st plus 31 days reach
	 * cell 37.
	 */
	private static Button butW1T1, butW1T2, butW1T3, butW1T4, butW1T5, butW1T6,
			butW1T7;
	/**
	 * Second row: its first cell is grid position 8, and every cell in it lies within the month
	 * whatever weekday the 1st is.
	 */
	private static Button butW2T1, butW2T2, butW2T3, butW2T4, butW2T5, butW2T6,
			butW2T7;
	/**
	 * Third row, grid positions 15 to 21, showing days 9 to 21 depending on the weekday of the
	 * 1st.
	 */
	private static Button butW3T1, butW3T2, butW3T3, butW3T4, butW3T5, butW3T6,
			butW3T7;
	/**
	 * Fourth row, positions 22 to 28. Its last cell shows day 28 at most, so it is filled even in
	 * a 28-day February.
	 */
	private static Button butW4T1, butW4T2, butW4T3, butW4T4, butW4T5, butW4T6,
			butW4T7;
	/**
	 * Fifth row, positions 29 to 35. These are the first cells that can lie past the month's last
	 * day.
	 */
	private static Button butW5T1, butW5T2, butW5T3, butW5T4, butW5T5, butW5T6,
			butW5T7;
	/**
	 * Sixth row, positions 36 to 42. Only its first two cells can ever show a day: position 37
	 * needs a 31-day month starting on a Sunday.
	 */
	private static Button butW6T1, butW6T2, butW6T3, butW6T4, butW6T5, butW6T6,
			butW6T7;
	/**
	 * Header button. onResume sets its text to the month and year, or to today's full date when
	 * the current month is shown. No listener is attached to it here.
	 */
	private static Button butAnzeige;
	/**
	 * First visible position of the dialog's colour list. The scroll listener saves it, and the
	 * item click handler uses it to restore the scroll position after replacing the adapter.
	 */
	int index;
	/**
	 * Pixel offset of the top edge of that first visible item, saved together with index so the
	 * restore lands on the same pixel row.
	 */
	int top;
	/**
	 * Ten-entry model of the colour list. GetFarbenArray rebuilds it when the dialog opens and
	 * again after every colour tap.
	 */
	ArrayList<FarbenArray> menue;

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.dienstplan, container, false);

		butAnzeige = (Button) view.findViewById(R.id.b_anzeige);

		// Each of the four navigation buttons gets both listeners. A short press steps by one
		// month or year in onClick; a long press goes back to the current month in onLongClick.
		bMonatZurueck = (Button) view.findViewById(R.id.b_monat_zurueck);
		bMonatZurueck.setOnClickListener(this);
		bMonatZurueck.setOnLongClickListener(this);

		bMonatVor = (Button) view.findViewById(R.id.b_monat_vor);
		bMonatVor.setOnClickListener(this);
		bMonatVor.setOnLongClickListener(this);

		bJahrZurueck = (Button) view.findViewById(R.id.b_jahr_zurueck);
		bJahrZurueck.setOnClickListener(this);
		bJahrZurueck.setOnLongClickListener(this);

		bJahrVor = (Button) view.findViewById(R.id.b_jahr_vor);
		bJahrVor.setOnClickListener(this);
		bJahrVor.setOnLongClickListener(this);

		// Used only as the measuring source for the grid size, in onResume.
		rlMonat = (RelativeLayout) view.findViewById(R.id.rl_monat);

		// Woche 1
		butW1T1 = (Button) view.findViewById(R.id.b_w1t1);
		butW1T2 = (Button) view.findViewById(R.id.b_w1t2);
		butW1T3 = (Button) view.findViewById(R.id.b_w1t3);
		butW1T4 = (Button) view.findViewById(R.id.b_w1t4);
		butW1T5 = (Button) view.findViewById(R.id.b_w1t5);
		butW1T6 = (Button) view.findViewById(R.id.b_w1t6);
		butW1T7 = (Button) view.findViewById(R.id.b_w1t7);
		// Woche 2
		butW2T1 = (Button) view.findViewById(R.id.b_w2t1);
		butW2T2 = (Button) view.findViewById(R.id.b_w2t2);
		butW2T3 = (Button) view.findViewById(R.id.b_w2t3);
		butW2T4 = (Button) view.findViewById(R.id.b_w2t4);
		butW2T5 = (Button) view.findViewById(R.id.b_w2t5);
		butW2T6 = (Button) view.findViewById(R.id.b_w2t6);
		butW2T7 = (Button) view.findViewById(R.id.b_w2t7);
		// Woche 3
		butW3T1 = (Button) view.findViewById(R.id.b_w3t1);
		butW3T2 = (Button) view.findViewById(R.id.b_w3t2);
		butW3T3 = (Button) view.findViewById(R.id.b_w3t3);
		butW3T4 = (Button) view.findViewById(R.id.b_w3t4);
		butW3T5 = (Button) view.findViewById(R.id.b_w3t5);
		butW3T6 = (Button) view.findViewById(R.id.b_w3t6);
		butW3T7 = (Button) view.findViewById(R.id.b_w3t7);
		// Woche 4
		butW4T1 = (Button) view.findViewById(R.id.b_w4t1);
		butW4T2 = (Button) view.findViewById(R.id.b_w4t2);
		butW4T3 = (Button) view.findViewById(R.id.b_w4t3);
		butW4T4 = (Button) view.findViewById(R.id.b_w4t4);
		butW4T5 = (Button) view.findViewById(R.id.b_w4t5);
		butW4T6 = (Button) view.findViewById(R.id.b_w4t6);
		butW4T7 = (Button) view.findViewById(R.id.b_w4t7);
		// Woche 5
		butW5T1 = (Button) view.findViewById(R.id.b_w5t1);
		butW5T2 = (Button) view.findViewById(R.id.b_w5t2);
		butW5T3 = (Button) view.findViewById(R.id.b_w5t3);
		butW5T4 = (Button) view.findViewById(R.id.b_w5t4);
		butW5T5 = (Button) view.findViewById(R.id.b_w5t5);
		butW5T6 = (Button) view.findViewById(R.id.b_w5t6);
		butW5T7 = (Button) view.findViewById(R.id.b_w5t7);
		// Woche 6
		butW6T1 = (Button) view.findViewById(R.id.b_w6t1);
		butW6T2 = (Button) view.findViewById(R.id.b_w6t2);
		butW6T3 = (Button) view.findViewById(R.id.b_w6t3);
		butW6T4 = (Button) view.findViewById(R.id.b_w6t4);
		butW6T5 = (Button) view.findViewById(R.id.b_w6t5);
		butW6T6 = (Button) view.findViewById(R.id.b_w6t6);
		butW6T7 = (Button) view.findViewById(R.id.b_w6t7);

		// All 42 cells share this fragment as their click listener. onClick tells them apart by
		// comparing the pressed view against a findViewById result for each id.
		butW1T1.setOnClickListener(this);
		butW1T2.setOnClickListener(this);
		butW1T3.setOnClickListener(this);
		butW1T4.setOnClickListener(this);
		butW1T5.setOnClickListener(this);
		butW1T6.setOnClickListener(this);
		butW1T7.setOnClickListener(this);
		butW2T1.setOnClickListener(this);
		butW2T2.setOnClickListener(this);
		butW2T3.setOnClickListener(this);
		butW2T4.setOnClickListener(this);
		butW2T5.setOnClickListener(this);
		butW2T6.setOnClickListener(this);
		butW2T7.setOnClickListener(this);
		butW3T1.setOnClickListener(this);
		butW3T2.setOnClickListener(this);
		butW3T3.setOnClickListener(this);
		butW3T4.setOnClickListener(this);
		butW3T5.setOnClickListener(this);
		butW3T6.setOnClickListener(this);
		butW3T7.setOnClickListener(this);
		butW4T1.setOnClickListener(this);
		butW4T2.setOnClickListener(this);
		butW4T3.setOnClickListener(this);
		butW4T4.setOnClickListener(this);
		butW4T5.setOnClickListener(this);
		butW4T6.setOnClickListener(this);
		butW4T7.setOnClickListener(this);
		butW5T1.setOnClickListener(this);
		butW5T2.setOnClickListener(this);
		butW5T3.setOnClickListener(this);
		butW5T4.setOnClickListener(this);
		butW5T5.setOnClickListener(this);
		butW5T6.setOnClickListener(this);
		butW5T7.setOnClickListener(this);
		butW6T1.setOnClickListener(this);
		butW6T2.setOnClickListener(this);
		butW6T3.setOnClickListener(this);
		butW6T4.setOnClickListener(this);
		butW6T5.setOnClickListener(this);
		butW6T6.setOnClickListener(this);
		butW6T7.setOnClickListener(this);

		// Layoutmaße noch unbekannt: Anzeige verzögert erneut aufbauen
		if (StartActivity.iDienstplanWidth == 0
				|| StartActivity.iDienstplanHeight == 0) {
			// Runs only while no grid size is cached. While the view is being created it has not
			// been laid out, so rlMonat reports 0 width and height. Running onResume again 300 ms
			// later lets it read the laid-out size and store it in StartActivity; later instances
			// find non-zero values and skip this.
			try {
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						// Calls the lifecycle method directly, so besides resizing the cells it
						// resets and rereads all 42 cells from the database.
						onResume();
					}
				}, 300);
			} catch (Exception e) {
			}
		}

		StartActivity.iLetztesFragment = 13;
		return view;
	}

	
	@Override
	public void onResume(){
		super.onResume();
		
		// Calendar for the current moment. It is used only to test whether calAktuell lies in the
		// current month.
		Calendar calHelp = Calendar.getInstance();
		Date currentDate = calAktuell.getTime();
		DateFormat df;
		// Default header: full month name and year of calAktuell in the device locale.
		df = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());		
		butAnzeige.setText(df.format(currentDate));
		// When the displayed month and year equal today's, the header is replaced by today's day
		// number, month and year, such as "15. " followed by the month name and year. The day
		// field of calAktuell plays no part.
		if(calHelp.get(Calendar.MONTH) == calAktuell.get(Calendar.MONTH) &&
					calHelp.get(Calendar.YEAR) == calAktuell.get(Calendar.YEAR))
		{
			currentDate = calHelp.getTime();
			df = new SimpleDateFormat("d. MMMM yyyy", Locale.getDefault());
			butAnzeige.setText(df.format(currentDate));
		}		
		
		// Buttons anpassen
		int laengeInDensePixel,breiteInDensePixel;
		// Cell sizes come from the static cache when both values are set. Otherwise the grid
		// container is measured and the result is cached even when it is still 0, so a later call
		// measures again.
		if(StartActivity.iDienstplanWidth != 0 && StartActivity.iDienstplanHeight != 0)
		{
			laengeInDensePixel = StartActivity.iDienstplanWidth;
			breiteInDensePixel = StartActivity.iDienstplanHeight;
		}
		else
		{
			laengeInDensePixel = rlMonat.getWidth();
			StartActivity.iDienstplanWidth = rlMonat.getWidth();
			breiteInDensePixel = rlMonat.getHeight();
			StartActivity.iDienstplanHeight = rlMonat.getHeight();
		}

		// Seven columns share the width minus 8 px and six rows share the height minus 7 px, and
		// integer division drops the remainder. A 720 by 600 px grid gives cells of 712 / 7 = 101
		// px by 593 / 6 = 98 px. The (int) cast changes nothing because the operands are already
		// int.
		butW1T1.setWidth(((int) ((laengeInDensePixel-8)) / 7));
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
		
		// Every cell starts each redraw as black text on white. That way colours from the
		// previously shown month do not stay on cells that now have no stored row or lie outside
		// the month.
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
		// calAktuell was just moved to day 1 of its month; set keeps year, month and time of day.
		// DAY_OF_WEEK here is therefore the weekday of the 1st, which Calendar numbers Sunday 1 to
		// Saturday 7.
		int iWochenTag = calAktuell.get(Calendar.DAY_OF_WEEK);
		//Sonntag = 1 ... Samstag = 7 => Umsetzcode
		if(iWochenTag == 1) iWochenTag = 8;
		// Sunday is first mapped to 8, so subtracting 2 gives the number of blank cells before the
		// 1st in a Monday-first row. Monday 2 becomes 0, Wednesday 4 becomes 2, Sunday 8 becomes
		// 6.
		iWochenTag = iWochenTag - 2;
		//Offset für Montag als ersten Wochentag aus aktuellem Tag abziehen
		iAktuellerTag = iAktuellerTag - iWochenTag;
		// Length of the displayed month: 28 or 29 for February, 30 or 31 otherwise. Any cell whose
		// running day number exceeds it is blanked.
		int iMaxAktuellerTag = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
		
		//Daten aus Datenbank auslesen - Erster Wochenplatz Dienstplan
		iAktuellerTag++;
		// The running day starts at minus the offset and is incremented once before every cell, so
		// cell n (1 to 42, row by row) shows day n minus offset. This first cell holds day 1 only
		// when the 1st is a Monday; for any other start it is 0 or below and stays empty.
		if(iAktuellerTag > 0 && iAktuellerTag <= iMaxAktuellerTag)
		{
			// Entry text for the cell label, left empty when there is no row or the row's text is
			// empty.
			String strHelp = "";
			// Looks up this day's row. The month is the zero-based Calendar.MONTH, the same value
			// eintragBearbeiten stores, and all three keys are passed as strings. Only the first
			// matching row is read.
			Cursor c = StartActivity.dbConn.query(true, "dienstplan", new String[]{"_id", "typ", "eintrag", "tag", "monat", "jahr", "feiertag"}, 
			    		"tag = ? AND monat = ? AND jahr = ?", 
			    		new String[] {Integer.toString(iAktuellerTag),
			    				  	  Integer.toString(calAktuell.get(Calendar.MONTH)),
			    				  	  Integer.toString(calAktuell.get(Calendar.YEAR))}, null, null, null, null);
			// With no row, the cell keeps the white background and black text from the reset and
			// shows only its day number.
			if(c.moveToFirst())
			{
				// Column indices follow the projection above: 1 is typ, 2 is eintrag, 6 is
				// feiertag.
				if(c.getInt(6) == 1) {butW1T1.setTextColor(Color.rgb(255, 0, 0));}  		//rote Schrift bei Feiertag
				else butW1T1.setTextColor(Color.rgb(0, 0, 0));								//schwarze Schrift sonst
				// typ picks one of ten fixed background colours, codes 0 to 9, in the order of the
				// entries of the dialog's colour list. Code 9 is plain white, and a value outside
				// 0 to 9 leaves the white from the reset.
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
				
				// An empty entry adds nothing, so the cell shows just the day number and a dot.
				if(c.getString(2).equals("")) {strHelp="";}
				else
				{
					// Entries longer than 10 characters are cut to their first 8 plus "...", so an
					// 11-character text is shown as 8 + 3 = 11 characters; texts of 9 or 10
					// characters appear whole. The leading newline puts the text on a second line
					// under the day number.
					if(c.getString(2).length() > 10)
						{strHelp = strHelp + "\n" + c.getString(2).substring(0, 8)+"...";}
					else
						{strHelp = strHelp + "\n" + c.getString(2);}
				}
			}
			// The cursor is closed whether or not a row was found, before the label is written.
			c.close();
			
			// Label is the day number with a dot, then the optional entry, for example "5." or
			// "5." followed by a line break and "Urlaub".
			butW1T1.setText(iAktuellerTag + "." + strHelp);			
		}
		else
		{
			// Cell before the 1st or after the month's last day: no text and a white background,
			// so no stale entry from another month remains.
			butW1T1.setText("");
			butW1T1.setBackgroundColor(Color.rgb(255,255,255));
		}
		
		//Daten aus Datenbank auslesen - Zweiter Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 2 shows day 2 minus offset. It is filled for a Monday start (day 2) or a Tuesday
		// start (day 1) and empty otherwise.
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
		// Cell 3 is day 3 minus offset. A Wednesday start (offset 2) makes it the 1st; a Thursday
		// or later start leaves it empty.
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
		// Cell 4 is day 4 minus offset: the 1st for a Thursday start, day 4 for a Monday start,
		// empty from a Friday start on.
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
		// Cell 5 is day 5 minus offset: the 1st for a Friday start, day 4 for a Tuesday start,
		// empty for a Saturday or Sunday start.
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
		// Cell 6, the Saturday column, is day 6 minus offset. A Saturday start (offset 5) gives
		// day 1; a Sunday start (offset 6) gives 0 and an empty cell.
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
		// Cell 7, the Sunday column, is day 7 minus offset. Even the largest offset, 6, gives day
		// 1, so this cell is never empty.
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
		
		// These lines run after the row's lookups, so Saturday and Sunday numbers end up red
		// whatever the feiertag flag says. Empty weekend cells get red too but have no text to
		// show it.
		butW1T6.setTextColor(Color.rgb(255, 0, 0)); //Farbe setzen am Wochenende
		butW1T7.setTextColor(Color.rgb(255, 0, 0)); //Farbe setzen am Wochenende

		//Daten aus Datenbank auslesen - Erster Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 8 opens the second row and is day 8 minus offset, between 2 for a Sunday start and
		// 8 for a Monday start. It is never empty.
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
		// Cell 9 is day 9 minus offset; with the 1st on a Wednesday (offset 2) it shows day 7.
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
		// Cell 10 is day 10 minus offset; a Friday start (offset 4) gives day 6.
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
		// Cell 11 is day 11 minus offset; a Thursday start (offset 3) gives day 8.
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
		// Cell 12 is day 12 minus offset; a Saturday start (offset 5) gives day 7.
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
		// Cell 13, Saturday of the second row, is day 13 minus offset; a Tuesday start (offset 1)
		// gives day 12.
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
		// Cell 14, Sunday of the second row, is day 14 minus offset, from day 8 for a Sunday start
		// to day 14 for a Monday start.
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
		
		// Second-row weekend colouring, set after the lookups so it overrides the black text
		// chosen for a day without the feiertag flag.
		butW2T6.setTextColor(Color.rgb(255, 0, 0)); //Farbe setzen am Wochenende
		butW2T7.setTextColor(Color.rgb(255, 0, 0)); //Farbe setzen am Wochenende

		//Daten aus Datenbank auslesen - Erster Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 15 starts the third row and is day 15 minus offset; a Wednesday start (offset 2)
		// gives day 13.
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
		// Cell 16 is day 16 minus offset, anywhere from day 10 to day 16.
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
		// Cell 17 is day 17 minus offset; a Friday start (offset 4) gives day 13.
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
		// Cell 18 is day 18 minus offset; a Tuesday start (offset 1) gives day 17.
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
		// Cell 19 is day 19 minus offset; a Sunday start (offset 6) gives day 13.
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
		// Cell 20, Saturday of the third row, is day 20 minus offset, between 14 and 20.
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
		// Cell 21, Sunday of the third row, is day 21 minus offset; a Monday start gives day 21.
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
		
		// Third-row weekend colouring. Like the other rows it comes after that row's lookups, so a
		// stored holiday flag of 0 cannot turn these numbers black.
		butW3T6.setTextColor(Color.rgb(255, 0, 0)); //Farbe setzen am Wochenende
		butW3T7.setTextColor(Color.rgb(255, 0, 0)); //Farbe setzen am Wochenende

		//Daten aus Datenbank auslesen - Erster Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 22 starts the fourth row and is day 22 minus offset, between 16 and 22.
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
		// Cell 23 is day 23 minus offset; a Thursday start (offset 3) gives day 20.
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
		// Cell 24 is day 24 minus offset, between 18 and 24.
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
		// Cell 25 is day 25 minus offset; a Saturday start (offset 5) gives day 20.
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
		// Cell 26 is day 26 minus offset, between 20 and 26.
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
		// Cell 27, Saturday of the fourth row, is day 27 minus offset, between 21 and 27.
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
		// Cell 28 is day 28 minus offset, at most 28. It is therefore filled even in a 28-day
		// February, and it is the last cell that is filled in every month.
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
		
		// Fourth-row weekend colouring, applied after the lookups, as in the rows above.
		butW4T6.setTextColor(Color.rgb(255, 0, 0)); //Farbe setzen am Wochenende
		butW4T7.setTextColor(Color.rgb(255, 0, 0)); //Farbe setzen am Wochenende

		//Daten aus Datenbank auslesen - Erster Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 29 is day 29 minus offset. It is empty only when a 28-day February starts on a
		// Monday, because 29 exceeds 28 there.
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
		// Cell 30 is day 30 minus offset. It is empty for a Monday start in February, and for a
		// Tuesday start in a 28-day February (30 - 1 = 29 > 28).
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
		// Cell 31 is day 31 minus offset. A 31-day month starting on a Monday shows day 31 here; a
		// 30-day month starting on a Monday leaves it empty.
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
		// Cell 32 is day 32 minus offset. A Monday start leaves it empty in every month; a Tuesday
		// start in a 31-day month shows day 31.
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
		// Cell 33 is day 33 minus offset. It is filled in a 31-day month only from a Wednesday
		// start on (33 - 2 = 31).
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
		// Cell 34, Saturday of the fifth row, is day 34 minus offset. A 30-day month needs at
		// least a Thursday start (34 - 4 = 30) to fill it.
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
		// Cell 35 is day 35 minus offset. A 31-day month needs offset 4 or more; a 29-day February
		// needs a Sunday start (35 - 6 = 29), and a 28-day February never reaches it.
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
		
		// Fifth-row weekend colouring, also applied to these cells when they are empty because the
		// month has ended.
		butW5T6.setTextColor(Color.rgb(255, 0, 0)); //Farbe setzen am Wochenende
		butW5T7.setTextColor(Color.rgb(255, 0, 0)); //Farbe setzen am Wochenende

		//Daten aus Datenbank auslesen - Erster Wochenplatz Dienstplan
		iAktuellerTag++;
		// Cell 36 starts the sixth row and is day 36 minus offset. It is filled only in a 31-day
		// month starting on a Saturday or Sunday, or in a 30-day month starting on a Sunday.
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
		// Cell 37 is day 37 minus offset. Only a 31-day month starting on a Sunday fills it, with
		// day 31.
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
		// Cell 38 is day 38 minus offset, at least 32 even for the largest offset 6. It cannot
		// hold a day, and the same holds for the cells after it.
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
		// Cell 39 is day 39 minus offset, at least 33, above any month length.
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
		// Cell 40 is day 40 minus offset, at least 34, above any month length.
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
		// Cell 41 is day 41 minus offset, at least 35, above any month length.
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
		// Cell 42, the last, is day 42 minus offset, at least 36. After it the running day number
		// is 42 minus offset and is no longer needed.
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
		
		// Sixth-row weekend colouring. It ends the redraw; every cell has now been given text and
		// colours for the current calAktuell.
		butW6T6.setTextColor(Color.rgb(255, 0, 0)); //Farbe setzen am Wochenende
		butW6T7.setTextColor(Color.rgb(255, 0, 0)); //Farbe setzen am Wochenende
	};
	
	@Override
	public void onPause(){
		super.onPause();
	};
	
	/**
	 * Creates the fragment with an empty arguments Bundle; nothing in this class reads arguments.
	 */
	public static FragmentDienstplan newInstance(){
		Bundle args = new Bundle();
		FragmentDienstplan newFragment = new FragmentDienstplan();
		newFragment.setArguments(args);
		return newFragment;
	};
	
	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach( activity );
	}
	
	/**
	 * Passes the given number to the registered OnItemSelectedListener.
	 */
	public void updateDetail(int iFest) 
	{
        listener.onFragmentDienstplanItemSelectedListener(iFest);
    }

    // CLICK
    @Override
    public void onClick(View v) {
        // BUTTONS
        if(v.equals(view.findViewById(R.id.b_monat_vor))) { calAktuell.add(Calendar.MONTH, 1); onResume(); }
        // Month and year steps change the shared calAktuell and redraw through onResume. After a
        // redraw calAktuell sits on day 1, so add never has to shorten the day for a shorter
        // month. A step back from month index 0 rolls over to index 11 of the previous year.
        if(v.equals(view.findViewById(R.id.b_monat_zurueck))) {calAktuell.add(Calendar.MONTH, -1); onResume(); }
        // A year step keeps the month index, so the grid shows the same month one year later; day
        // 1 exists in every month, so nothing is clamped.
        if(v.equals(view.findViewById(R.id.b_jahr_vor))) {calAktuell.add(Calendar.YEAR, 1); onResume(); }
        if(v.equals(view.findViewById(R.id.b_jahr_zurueck))) {calAktuell.add(Calendar.YEAR, -1); onResume(); }
        // Day cells repeat the offset calculation of onResume, so cell n maps to day n minus
        // offset. Here index = 1 - offset, and each later cell adds its grid position minus 1. The
        // ifs are not chained with else, so every id is looked up on every click, although at most
        // one matches.
        if(v.equals(view.findViewById(R.id.b_w1t1))) {
            // Puts calAktuell on day 1, where a redraw has normally left it already, so
            // DAY_OF_WEEK gives the weekday of the 1st.
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            // This local index hides the field of the same name, so the colour list's saved scroll
            // position is not changed by a cell press.
            int index = 1 - erstermontag;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            // A press on an empty cell (day below 1 or above the month's length) does nothing. The
            // month is passed zero-based, as the table stores it.
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
        if(v.equals(view.findViewById(R.id.b_w1t2))) {
            calAktuell.set(calAktuell.get(Calendar.YEAR), calAktuell.get(Calendar.MONTH), 1);
            int i = calAktuell.get(Calendar.DAY_OF_WEEK);
            if(i == 1) i = 8;
            int erstermontag = i - 2;
            int index = 1 - erstermontag;
            // Cell 2 opens day 2 minus offset: day 2 for a Monday start, day 1 for a Tuesday
            // start.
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
            // Cell 3 opens day 3 minus offset; a Wednesday start makes it day 1.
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
            // Cell 4 opens day 4 minus offset; a Thursday start (offset 3) makes it day 1.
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
            // Cell 5 opens day 5 minus offset; a Friday start makes it day 1.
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
            // Cell 6 opens day 6 minus offset; with a Sunday start it is 0 and the press is
            // ignored.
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
            // Cell 7 opens day 7 minus offset, which is at least 1, so this press always opens a
            // dialog.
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
            // Cell 8 opens day 8 minus offset, from day 2 to day 8.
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
            // Cell 9 opens day 9 minus offset; a Thursday start (offset 3) gives day 6.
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
            // Cell 10 opens day 10 minus offset; a Saturday start (offset 5) gives day 5.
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
            // Cell 11 opens day 11 minus offset; a Monday start gives day 11.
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
            // Cell 12 opens day 12 minus offset; a Wednesday start gives day 10.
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
            // Cell 13 opens day 13 minus offset; a Sunday start gives day 7.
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
            // Cell 14 opens day 14 minus offset; a Friday start gives day 10.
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
            // Cell 15 opens day 15 minus offset; a Tuesday start gives day 14.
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
            // Cell 16 opens day 16 minus offset; a Saturday start gives day 11.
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
            // Cell 17 opens day 17 minus offset; a Thursday start gives day 14.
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
            // Cell 18 opens day 18 minus offset; a Sunday start gives day 12.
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
            // Cell 19 opens day 19 minus offset; a Wednesday start gives day 17.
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
            // Cell 20 opens day 20 minus offset; a Monday start gives day 20.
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
            // Cell 21 opens day 21 minus offset; a Friday start gives day 17.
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
            // Cell 22 opens day 22 minus offset; a Tuesday start gives day 21.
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
            // Cell 23 opens day 23 minus offset; a Saturday start gives day 18.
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
            // Cell 24 opens day 24 minus offset; a Thursday start gives day 21.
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
            // Cell 25 opens day 25 minus offset; a Sunday start gives day 19.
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
            // Cell 26 opens day 26 minus offset; a Wednesday start gives day 24.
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
            // Cell 27 opens day 27 minus offset; a Monday start gives day 27.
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
            // Cell 28 opens day 28 minus offset, at most 28, so it opens a dialog in every month.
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
            // Cell 29 opens day 29 minus offset; in a 28-day February starting on a Monday the
            // value 29 fails the length check and the press is ignored.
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
            // Cell 30 opens day 30 minus offset; a Friday start gives day 26.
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
            // Cell 31 opens day 31 minus offset; a 30-day month starting on a Monday rejects 31.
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
            // Cell 32 opens day 32 minus offset; a Monday start gives 32, which no month accepts.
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
            // Cell 33 opens day 33 minus offset; a Wednesday start in a 31-day month gives day 31.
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
            // Cell 34 opens day 34 minus offset; a Thursday start in a 30-day month gives day 30.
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
            // Cell 35 opens day 35 minus offset; a Sunday start in a 29-day February gives day 29.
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
            // Cell 36 opens day 36 minus offset; only offsets of 5 or 6 bring it within a 30- or
            // 31-day month.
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
            // Cell 37 opens day 37 minus offset; only a 31-day month starting on a Sunday accepts
            // it, as day 31.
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
            // Cell 38 gives at least 32, so this press and those of the later cells never pass the
            // length check.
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
            // Cell 39 gives at least 33.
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
            // Cell 40 gives at least 34.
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
            // Cell 41 gives at least 35.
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
            // Cell 42 gives at least 36.
            index+=41;
            int tage = calAktuell.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (index > 0 && index <= tage) eintragBearbeiten(index, calAktuell.get(Calendar.MONTH), calAktuell.get(Calendar.YEAR));
        }
    }

    /**
     * Opens a modal dialog for one day, keyed by day of month, zero-based month and year. It is
     * prefilled from the stored row if there is one, and its three buttons save, discard or
     * delete. Every path that closes the dialog calls onResume so the grid shows the result.
     */
    @SuppressWarnings("deprecation")
    void eintragBearbeiten(final int tag, final int monat, final int jahr){
        final Dialog dialog = new Dialog(getActivity());
        // Removes the title bar. requestWindowFeature has to come before setContentView, or the
        // platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_dienstplan);
        // The back key and outside taps do not close the dialog, so it ends only through the
        // cancel calls in its button handlers.
        dialog.setCancelable(false);
        final Button but1 = (Button)dialog.findViewById(R.id.b_ok);
        final Button but2 = (Button)dialog.findViewById(R.id.b_abbruch);
        final Button but3 = (Button)dialog.findViewById(R.id.b_entfernen);
        final TextView tv1 = (TextView)dialog.findViewById(R.id.tv_datum);
        final EditText et1 = (EditText)dialog.findViewById(R.id.et_beschreibung);
        final CheckBox cb1 = (CheckBox)dialog.findViewById(R.id.cb_feiertag);

        //load old entry values
        index = 0;
        // The colour list's scroll position starts at the top for each new dialog; index was reset
        // on the line before.
        top = 0;
        // Same key query as the grid uses. If several rows match, only the first prefills the
        // dialog.
        Cursor c =  StartActivity.dbConn.query(true,"dienstplan",new String[]{"_id","typ","eintrag","tag","monat","jahr","feiertag"}, "tag = ? AND monat = ? AND jahr = ?", new String[]{Integer.toString(tag),Integer.toString(monat),Integer.toString(jahr)}, null, null, null, null);
        if(c.moveToFirst()){
            et1.setText(c.getString(2));
            // The stored typ becomes the preselected colour code.
            iSelectedColor = c.getInt(1);
            // feiertag is compared as the string "1", the form the OK handler writes.
            if(c.getString(6).equals("1"))cb1.setChecked(true); else cb1.setChecked(false);
        }
        c.close();

        //display colors to choose
        final ListView lv1 = (ListView)dialog.findViewById(R.id.lv_farben);
        // Ten entries with the current colour code marked; FarbenAdapter renders them.
        menue = GetFarbenArray();
        lv1.setAdapter(new FarbenAdapter(getActivity(),menue));
        lv1.setDividerHeight(3);

        lv1.setOnItemClickListener(new OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> myAdapter,View myView,int myItemInt, long myLng){
                // The tapped position, 0 to 9, becomes the colour code. The list is then rebuilt
                // with a new adapter so the mark moves to that entry.
                iSelectedColor = myItemInt;
                menue = GetFarbenArray();
                lv1.setAdapter(new FarbenAdapter(getActivity(),menue));
                // A new adapter puts the list back at the top. This restores the first visible
                // item and its pixel offset saved by the scroll listener, so the list does not
                // jump.
                lv1.setSelectionFromTop(index, top);
            }});
        lv1.setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //saves the current position
                index = lv1.getFirstVisiblePosition();
                // Called when the scroll state changes, including when scrolling stops, so the
                // values stored last are the list's resting position.
                View v = lv1.getChildAt(0);
                // Top edge of the first visible child, usually 0 or negative when that entry is
                // partly scrolled off. 0 is used when the list has no children.
                top = (v == null) ? 0 : v.getTop();
            }
        });
        // Scrolls the list to the preselected colour when the dialog opens.
        lv1.setSelection(iSelectedColor);

        //calc date
        String strHelper = "";
        // Builds a day.month.year label with two-digit day and month, for example day 5 becomes
        // "05.".
        if(tag < 10)strHelper += "0";
        strHelper += tag + ".";
        // The printed month is monat + 1, so only monat 0 to 8 needs a leading zero: 8 prints as
        // "09." and 9 as "10.".
        if(monat < 9)strHelper += "0";
        // monat + 1 is added as numbers before "." is appended, because the right-hand side is
        // evaluated before +=. Writing strHelper + monat + 1 would instead append "8" and then "1"
        // for monat 8.
        strHelper += monat + 1+ ".";  //+1 because january == 0
        // The year is appended as is, without padding.
        strHelper += jahr;
        tv1.setText(strHelper);

        but1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // update or insert
                ContentValues werte = new ContentValues();
                // Every column is written on each save, so an update replaces text, colour and
                // holiday flag together.
                werte.put("tag", tag);
                werte.put("monat", monat);
                werte.put("jahr",jahr);

                // Stored as the strings "1" and "0". The grid reads the column with getInt and the
                // dialog compares it with "1".
                if (cb1.isChecked()) werte.put("feiertag", "1");		//mark as holiday or not
                else werte.put("feiertag", "0");
                // The current colour code, either preloaded from the row or picked in the list.
                werte.put("typ",iSelectedColor);			//set colour
                werte.put("eintrag", et1.getText().toString());

                // If a row for this day exists it is updated, otherwise a new one is inserted. The
                // update targets only the first matching _id.
                Cursor c =  StartActivity.dbConn.query(true,"dienstplan",new String[]{"_id","typ","eintrag","tag","monat","jahr","feiertag"}, "tag = ? AND monat = ? AND jahr = ?", new String[]{Integer.toString(tag),Integer.toString(monat),Integer.toString(jahr)}, null, null, null, null);
                if(c.moveToFirst()) StartActivity.dbConn.update("dienstplan", werte, "_id = ?", new String[] {Long.toString(c.getLong(0))});
                else StartActivity.dbConn.insert("dienstplan", null, werte);

                c.close();
                // The dialog closes first, then onResume reruns all lookups so the edited cell
                // shows its new colour and text.
                dialog.cancel();
                onResume();
            }});

        but2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is written, but the grid is still redrawn. A colour tapped before
                // cancelling stays in iSelectedColor for the next dialog.
                dialog.cancel();
                onResume();
            }});

        but3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // delete
                Cursor c =  StartActivity.dbConn.query(true,"dienstplan",new String[]{"_id","typ","eintrag","tag","monat","jahr","feiertag"}, "tag = ? AND monat = ? AND jahr = ?", new String[]{Integer.toString(tag),Integer.toString(monat),Integer.toString(jahr)}, null, null, null, null);
                if(c.moveToFirst()){
                    // Deletes only the first matching row, by its _id.
                    StartActivity.dbConn.delete("dienstplan", "_id = ?", new String[] {Long.toString(c.getLong(0))});
                    // Redraw and close happen only when a row was deleted. With no stored row, the
                    // press does nothing and the dialog stays open.
                    onResume();
                    dialog.cancel();
                }
                // Closed on both paths, after any delete.
                c.close();
            }});

        // show does not block: this method returns at once, and the handlers above run later when
        // a button or list entry is pressed.
        dialog.show();

    }

    /**
     * Builds the colour list model: ten entries for codes 0 to 9. Only the entry equal to
     * iSelectedColor carries "SELECTED" and the others an empty string, so a code outside 0 to 9
     * marks none. Each call returns a new list.
     */
    private ArrayList<FarbenArray> GetFarbenArray(){
        ArrayList<FarbenArray> menue = new ArrayList<FarbenArray>();
            // Ten entries, one per typ code 0 to 9 that onResume maps to a background colour.
            for (int i = 0;i < 10;i++){
                FarbenArray fa = new FarbenArray();
                if(i == iSelectedColor)fa.setFarbe("SELECTED");
                else fa.setFarbe("");
                menue.add(fa);
            }

            return menue;
        }

    /**
     * A long press on any of the four navigation buttons puts calAktuell back to the current
     * moment and redraws, so the grid shows this month and the header today's date. Returning true
     * marks the long press as handled, so the button's click does not also fire and step away from
     * it.
     */
    @Override
    public boolean onLongClick(View v) {
        if(v.equals(view.findViewById(R.id.b_jahr_zurueck)) || v.equals(view.findViewById(R.id.b_monat_zurueck)) || v.equals(view.findViewById(R.id.b_monat_vor)) || v.equals(view.findViewById(R.id.b_jahr_vor))){
            // Same as the field's initializer, a calendar for now in the default locale; onResume
            // then moves it to day 1.
            calAktuell = Calendar.getInstance();
            onResume();
        }
        // true is returned for any view, but only the four navigation buttons have this listener.
        return true;
    }
	/**
	 * Callback interface for a host that wants the int passed to updateDetail.
	 */
	public interface OnItemSelectedListener {
		public void onFragmentDienstplanItemSelectedListener(int i);
	}

	/**
	 * Receiver of the updateDetail calls.
	 */
	private OnItemSelectedListener listener;

}
