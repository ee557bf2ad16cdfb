/*
 * Shows one patient's medication for a movable window of days, and lets the user add, edit, delete
 * and carry forward entries in the medikamente table of StartActivity.dbConn. onResume rebuilds
 * the whole screen from static state: the viewed day, two filter flags and the selected row id.
 * Nearly every action calls onResume again, and it reads rows through GetMedikamenteArray or
 * GetMedikamenteEinmaligArray. Dialogs opened from onClick check the input, copy it into the
 * static at*, dateStart and dateEnde fields, then start MedikamenteAsyncTask with a case number.
 * That task writes the rows and calls onResume when it finishes. Some edits and deletes write
 * directly on the main thread instead.
 */
package com.example.patientenverwaltung;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import full.hirsmi.patientenverwaltung.R;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * onClick tells the buttons and checkboxes apart by comparing the clicked view with the one found
 * by id. onLongClick handles only the two day-stepping buttons.
 */
public class FragmentMedikamente extends Fragment implements View.OnClickListener, View.OnLongClickListener
{
  /**
   * Default locale, taken in onCreateView. It is used for case-insensitive name matching in the
   * catalogue filter and for the Calendar objects the dialogs create.
   */
  Locale local;
  /**
   * Weak handle to the most recently started task. isAsyncTaskPendingOrRunning reads it so that a
   * new task is only started when the last one is no longer pending or running.
   */
  private WeakReference<MedikamenteAsyncTask> asyncTaskWeakRef;
  private View view;
  /**
   * Host callback used by updateDetail.
   */
  private OnItemSelectedListener listener;
  /**
   * Static spinner dialog, replaced in each onCreateView. onProgressUpdate shows it and
   * onPostExecute of whichever task runs dismisses it.
   */
  private static ProgressDialog progressBar; 
  /**
   * Adapter over the R.array.array_applikationsformen resource. The position chosen in a spinner
   * backed by it is what the code stores as typ, as a string.
   */
  private ArrayAdapter<?> arrayAdapterApplikationsform;
  /**
   * dateAktuell is the viewed day and keeps the time of day from when it was created. dateStart
   * and dateEnde carry the range a dialog has checked to the background task. Case 1 advances
   * dateStart while it runs.
   */
  static Calendar dateAktuell, dateStart, dateEnde;
  /**
   * bNurEinmaligeGaben switches the list between courses and single doses.
   * bFehlerMedikamentBereitsInTagesmedikation holds the result of the duplicate check in the add
   * dialog.
   */
  private static boolean bNurEinmaligeGaben, bFehlerMedikamentBereitsInTagesmedikation;
  /**
   * Static references to the two filter checkboxes of the current view. onResume sets them from
   * the flags, and onClick reads them back into the flags.
   */
  private static CheckBox cb1, cb2;
  /**
   * lID_Medikament is the _id of the selected list row, with 0 meaning no selection. Edit and
   * delete only use it to look up a row, and the edit and delete buttons are enabled only while it
   * is not 0.
   */
  public static long lID_DB_Medikament, lID_Medikament;
  /**
   * List position of the last tapped row, or -1. The list builders turn it into lID_Medikament
   * when their running counter reaches the same position, then reset it to -1 so the mapping
   * happens once.
   */
  public static int iSelection;
  /**
   * When true, courses are listed only if they have rows in the four shown days, and single doses
   * only for the viewed day. It starts true and keeps its value across new views because it is
   * static.
   */
  private static boolean bNurAktuelleMedikamente = true;
  /**
   * strHelperName holds the name of the course chosen in the delete dialog. The at* fields pass a
   * dialog's values to MedikamenteAsyncTask, so they must be set before startNewAsyncTask and hold
   * those values until the task has read them.
   */
  private static String strHelperName = "", atName, atTyp, atFrueh, atMittag, atAbend, atNacht, atBemerkung;
  /**
   * Set to true for a single dose and false for a course. Case 1 turns it into the einmalig_bool
   * column.
   */
  private static boolean atEinmalig;
  /**
   * Date labels for the day before, the viewed day and the two following days. onResume draws them
   * pale and darkens them once a patient is selected.
   */
  private static TextView tv01, tv02, tv03, tv04;
  /**
   * Add, back, forward, carry-over, edit and delete buttons. They are static so that onResume can
   * reset and re-enable them on every rebuild.
   */
  private static Button but0, but1, but2, but3, but4, but5;

  /**
   * Callback through which updateDetail forwards a list position to the host.
   */
  public interface OnItemSelectedListener
  {
    public void onFragmentMedikamenteItemSelectedListener(int iPosition);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
  {
    // The view is kept in a field because onClick and onResume look up their widgets through it.
    view = inflater.inflate(R.layout.medikamente, container, false);

    local = Locale.getDefault();

    // Clears any pending tap, so a new view starts with no position waiting to be mapped.
    iSelection = -1;

    // A new dialog is made for each view, so a task started later shows it in the current
    // activity.
    progressBar = new ProgressDialog(getActivity());

    // Each new view starts on the current moment. The back and forward buttons then move this one
    // day at a time.
    dateAktuell = Calendar.getInstance();

    but0=(Button)view.findViewById(R.id.b_hinzufuegen);
    but0.setOnClickListener(this);

    but1=(Button)view.findViewById(R.id.b_zurueck);
    but1.setOnClickListener(this);
    // Only the two day buttons get a long-click listener. onLongClick uses it to jump back to
    // today.
    but1.setOnLongClickListener(this);

    but2=(Button)view.findViewById(R.id.b_vor);
    but2.setOnClickListener(this);
    but2.setOnLongClickListener(this);

    but3=(Button)view.findViewById(R.id.b_dosen_uebernehmen);
    but3.setOnClickListener(this);

    but4=(Button)view.findViewById(R.id.b_edit);
    but4.setOnClickListener(this);

    but5=(Button)view.findViewById(R.id.b_loeschen);
    but5.setOnClickListener(this);

    cb1=(CheckBox)view.findViewById(R.id.cb_aktuell);
    cb1.setOnClickListener(this);

    cb2=(CheckBox)view.findViewById(R.id.cb_einmalig);
    cb2.setOnClickListener(this);

    tv01=(TextView)view.findViewById(R.id.tv_vt_datum);
    tv02=(TextView)view.findViewById(R.id.tv_datum);
    tv03=(TextView)view.findViewById(R.id.tv_ft_datum);
    tv04=(TextView)view.findViewById(R.id.tv_fft_datum);

    // Records this screen as the last one shown. The value is passed to
    // StartActivity.menueFragment.updateDetail after deletes and after each task.
    StartActivity.iLetztesFragment = 10;

    return view;
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Every button starts unclickable and drawn white on white, which hides it. The block at the
    // end of this method shows the buttons that apply again, and only when a patient is selected.
    but0.setClickable(false); but0.setBackgroundColor(Color.rgb(255, 255, 255)); but0.setTextColor(Color.rgb(255, 255, 255));
    but1.setClickable(false); but1.setBackgroundColor(Color.rgb(255, 255, 255)); but1.setTextColor(Color.rgb(255, 255, 255));
    but2.setClickable(false); but2.setBackgroundColor(Color.rgb(255, 255, 255)); but2.setTextColor(Color.rgb(255, 255, 255));
    but3.setClickable(false); but3.setBackgroundColor(Color.rgb(255, 255, 255)); but3.setTextColor(Color.rgb(255, 255, 255));
    but4.setClickable(false); but4.setBackgroundColor(Color.rgb(255, 255, 255)); but4.setTextColor(Color.rgb(255, 255, 255));
    but5.setClickable(false); but5.setBackgroundColor(Color.rgb(255, 255, 255)); but5.setTextColor(Color.rgb(255, 255, 255));

    // Matches the checkboxes to the static flags, then disables them until a patient is known.
    if(bNurAktuelleMedikamente) cb1.setChecked(true);
    else cb1.setChecked(false);
    if(bNurEinmaligeGaben) cb2.setChecked(true);
    else cb2.setChecked(false);
    cb1.setEnabled(false);
    cb2.setEnabled(false);

    // Pale labels are drawn while no patient is selected; they are darkened further down.
    tv01.setTextColor(Color.rgb(170, 221, 170));
    tv02.setTextColor(Color.rgb(170, 221, 170));
    tv03.setTextColor(Color.rgb(170, 221, 170));
    tv04.setTextColor(Color.rgb(170, 221, 170));

    // Writes the four date labels as day.month.year with a 1-based month. The steps +1, +1, -3 and
    // +1 add up to zero, leaving dateAktuell on the viewed day with its time of day unchanged. If
    // the viewed day is the last of its month, the next two labels show days 1 and 2 of the
    // following month.
    TextView tv1 = (TextView)view.findViewById(R.id.tv_datum); tv1.setText(dateAktuell.get(Calendar.DAY_OF_MONTH)+"."+(dateAktuell.get(Calendar.MONTH)+1)+"."+dateAktuell.get(Calendar.YEAR));
    dateAktuell.add(Calendar.DATE, 1);
    TextView tv11 = (TextView)view.findViewById(R.id.tv_ft_datum); tv11.setText(dateAktuell.get(Calendar.DAY_OF_MONTH)+"."+(dateAktuell.get(Calendar.MONTH)+1)+"."+dateAktuell.get(Calendar.YEAR));
    dateAktuell.add(Calendar.DATE, 1);
    TextView tv12 = (TextView)view.findViewById(R.id.tv_fft_datum); tv12.setText(dateAktuell.get(Calendar.DAY_OF_MONTH)+"."+(dateAktuell.get(Calendar.MONTH)+1)+"."+dateAktuell.get(Calendar.YEAR));
    dateAktuell.add(Calendar.DATE, -3);
    TextView tv13 = (TextView)view.findViewById(R.id.tv_vt_datum); tv13.setText(dateAktuell.get(Calendar.DAY_OF_MONTH)+"."+(dateAktuell.get(Calendar.MONTH)+1)+"."+dateAktuell.get(Calendar.YEAR));
    dateAktuell.add(Calendar.DATE, 1);

    // The list is rebuilt from the database on every onResume. The mode flag picks which builder
    // and adapter fill it.
    final ListView lv0 = (ListView)view.findViewById(R.id.lv_medikamente);
    if(!bNurEinmaligeGaben)
    {
      // Course view: one entry for each pair of name and typ.
      ArrayList<MedikamenteArray> menue0 = GetMedikamenteArray();
      lv0.setAdapter (new MedikamenteAdapter(getActivity(), menue0));
      // Restores the scroll position that the listener below saved in StartActivity, so a rebuild
      // keeps the user's place.
      lv0.setSelectionFromTop(StartActivity.iMedisIndex, StartActivity.iMedisTop);
      lv0.setOnScrollListener(new AbsListView.OnScrollListener()
      {
        @Override 
        public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

        @Override
        public void onScrollStateChanged(AbsListView listView, int scrollState)
        {
          // Saves the first visible row and its pixel offset whenever scrolling changes state. The
          // offset is 0 when no row is laid out.
          StartActivity.iMedisIndex = lv0.getFirstVisiblePosition();
          View v = lv0.getChildAt(0);
          StartActivity.iMedisTop = (v == null) ? 0 : v.getTop();
        }
      });
      lv0.setOnItemClickListener(new AdapterView.OnItemClickListener() 
      {
        public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) 
        {
          // Only the position is stored here; the rebuild started by onResume maps it to a row
          // _id. Clearing lID_Medikament first means the old marker disappears even if the
          // position maps to no entry.
          iSelection = myItemInt;
          lID_Medikament = 0;
          onResume();
        }
      });
    }
    else
    {
      // Single-dose view: one entry for each row, newest first.
      ArrayList<MedikamenteEinmaligArray> menue0 = GetMedikamenteEinmaligArray();
      lv0.setAdapter (new MedikamenteEinmaligAdapter(getActivity(), menue0));
      lv0.setSelectionFromTop(StartActivity.iMedisIndex, StartActivity.iMedisTop);
      lv0.setOnScrollListener(new AbsListView.OnScrollListener()
      {
        @Override 
        public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

        @Override
        public void onScrollStateChanged(AbsListView listView, int scrollState)
        {
          StartActivity.iMedisIndex = lv0.getFirstVisiblePosition();
          View v = lv0.getChildAt(0);
          StartActivity.iMedisTop = (v == null) ? 0 : v.getTop();
        }
      });
      lv0.setOnItemClickListener(new AdapterView.OnItemClickListener() 
      {
        public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) 
        {
          // Same hand-off of the tapped position as in the course list.
          iSelection = myItemInt;
          lID_Medikament = 0;
          onResume();
        }
      });
    }

    // Buttons and filters come alive only once StartActivity has a patient selected, meaning its
    // id is not 0.
    if (StartActivity.lID_Patient != 0)
    {
      // Pale green marks adding, pale blue marks navigation and editing, and pale red (below)
      // marks deleting.
      but0.setClickable(true); but0.setBackgroundColor(Color.rgb(238, 255, 238)); but0.setTextColor(Color.rgb(0, 0, 0));
      but1.setClickable(true); but1.setBackgroundColor(Color.rgb(238, 238, 255)); but1.setTextColor(Color.rgb(0, 0, 0));
      but2.setClickable(true); but2.setBackgroundColor(Color.rgb(238, 238, 255)); but2.setTextColor(Color.rgb(0, 0, 0));
      // Carrying doses forward applies to courses only, so that button stays hidden in the
      // single-dose view.
      if(!bNurEinmaligeGaben) { but3.setClickable(true); but3.setBackgroundColor(Color.rgb(238, 255, 238)); but3.setTextColor(Color.rgb(0, 0, 0)); }
      // Edit and delete need a selected row, which a list builder sets from a tap.
      if(lID_Medikament != 0)
      {
        but4.setClickable(true); but4.setBackgroundColor(Color.rgb(238, 238, 255)); but4.setTextColor(Color.rgb(0, 0, 0));
        but5.setClickable(true); but5.setBackgroundColor(Color.rgb(255, 238, 238)); but5.setTextColor(Color.rgb(0, 0, 0));
      }
      if(!bNurEinmaligeGaben)
      {
      }
      cb1.setEnabled(true);
      cb2.setEnabled(true);

      // In the single-dose view only the viewed day's label is darkened; the other three stay
      // pale.
      if(!bNurEinmaligeGaben)
      {
        tv01.setTextColor(Color.rgb(0, 0, 0));
        tv02.setTextColor(Color.rgb(0, 0, 0));
        tv03.setTextColor(Color.rgb(0, 0, 0));
        tv04.setTextColor(Color.rgb(0, 0, 0));
      }
      else
        tv02.setTextColor(Color.rgb(0, 0, 0));
    }
  }

  @Override
  public void onPause()
  {
    super.onPause();
  }

  /**
   * Creates the fragment with an empty argument bundle.
   */
  public static FragmentMedikamente newInstance()
  {
    Bundle savedInstanceState = new Bundle();
    FragmentMedikamente fragment = new FragmentMedikamente();
    fragment.setArguments(savedInstanceState);
    return fragment;
  }

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
  }
  
  /**
   * Passes a position on to the registered OnItemSelectedListener.
   */
  public void updateDetail(int iPosition)
  {
    listener.onFragmentMedikamenteItemSelectedListener(iPosition);
  }

  /**
   * Each block below compares v with one widget looked up by id. The ids differ, so at most one
   * block runs per click.
   */
  public void onClick(View v)
  {
    if(v.equals(view.findViewById(R.id.b_hinzufuegen)))
    {
      // Add dialog: pick a name from the catalogue table db_medikamente, optionally add or remove
      // catalogue names, then open a second dialog for doses and dates.
      final Dialog dialog = new Dialog(getActivity());
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(R.layout.dialog_medikament_hinzufuegen);
      // Not cancellable, so the dialog closes only through its own buttons.
      dialog.setCancelable(false);
      Button but1=(Button)dialog.findViewById(R.id.b_ok); but1.setTextColor(Color.rgb(0, 0, 0)); but1.setBackgroundColor(Color.rgb(238, 255, 238));
      Button but2=(Button)dialog.findViewById(R.id.b_abbruch); but2.setTextColor(Color.rgb(0, 0, 0)); but2.setBackgroundColor(Color.rgb(255, 238, 238));
      Button but3=(Button)dialog.findViewById(R.id.b_in_db_uebernehmen); but3.setTextColor(Color.rgb(0, 0, 0));
      Button but4=(Button)dialog.findViewById(R.id.b_aus_db_entfernen); but4.setTextColor(Color.rgb(0, 0, 0));

      final Spinner sp1 = (Spinner)dialog.findViewById(R.id.spinner1);
      final EditText et1 = (EditText)dialog.findViewById(R.id.et_maske);

      // The spinner shows catalogue names, starting with the first 50 in name order. The filter
      // field below narrows them.
      final ArrayAdapter<String> aArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item);
      sp1.setAdapter(aArrayAdapter);
      int iCounter = 0;
      Cursor c = StartActivity.dbConn.query(true, "db_medikamente", new String[]{"_id", "name"}, null, null, null, null, "name ASC", null);
      if (c.moveToFirst())
      {
        do
        {
          // The counter rises before each add, and the loop goes on only while it is below 50, so
          // at most 50 names are added.
          iCounter++;
          aArrayAdapter.add(c.getString(1)); 
        } while (c.moveToNext() && iCounter < 50);
      }
      c.close();

      et1.addTextChangedListener(new TextWatcher()
      {
        @Override
        public void afterTextChanged(Editable s) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
          // Rebuilds the spinner on every keystroke from names that contain the typed text,
          // compared in upper case with the default locale, up to 50 matches. An empty field
          // matches every name, so the first 50 names come back.
          String strMaske = et1.getText().toString();
          int iCounter = 0;
          aArrayAdapter.clear();
          // The whole catalogue is read again each time. Only matching names count toward the
          // limit of 50, so the result is the first 50 matches in name order.
          Cursor c = StartActivity.dbConn.query(true, "db_medikamente", new String[]{"_id", "name"}, null, null, null, null, "name ASC", null);
          if (c.moveToFirst())
          {
            do
            {
              if (c.getString(1).toUpperCase(local).contains(strMaske.toUpperCase(local)))
              {
                iCounter++;
                aArrayAdapter.add(c.getString(1)); 
              } 
            } while (c.moveToNext() && iCounter < 50);
          } 
          c.close();
        } 
      });

      but1.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          // Position -1 means nothing is selected, for example when the filter matched no names.
          // fehler_9 is shown then.
          if(sp1.getSelectedItemPosition() != -1)
          {
            // Cleared first so that an earlier result does not carry into this pick.
            bFehlerMedikamentBereitsInTagesmedikation = false;
            // Cursor c stays open while the nested dialog is shown. Its row's name (c.getString(1))
            // is kept for the duplicate check, and c is closed by the OK or Cancel handlers of
            // that dialog.
            Cursor c = StartActivity.dbConn.query(true, "db_medikamente", new String[]{"_id", "name"}, "name = ?", new String[]{sp1.getSelectedItem().toString()}, null, null, null, null);
            // If the selected name is not in the catalogue, no dose dialog opens.
            if (c.moveToFirst())
            {
              // The catalogue spelling of the name is kept for the duplicate check when the course
              // is saved.
              final String strKatalogName = c.getString(1);
              final Dialog dialog001 = new Dialog(getActivity());
              dialog001.requestWindowFeature(Window.FEATURE_NO_TITLE);
              dialog001.setContentView(R.layout.dialog_medikation);
              dialog001.setCancelable(false);
              // Both ends of the range start on the viewed day at 00:00:00, and the two fields
              // show them as day.month.year.
              dateStart = Calendar.getInstance(local);
              dateEnde = Calendar.getInstance(local);
              dateStart.set(dateAktuell.get(Calendar.YEAR), dateAktuell.get(Calendar.MONTH), dateAktuell.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
              dateEnde.set(dateAktuell.get(Calendar.YEAR), dateAktuell.get(Calendar.MONTH), dateAktuell.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
              Button but001 = (Button)dialog001.findViewById(R.id.b_ok); but001.setBackgroundColor(Color.rgb(238, 255, 238));
              Button but002 = (Button)dialog001.findViewById(R.id.b_abbruch); but002.setBackgroundColor(Color.rgb(255, 238, 238));
              // The name is fixed to the catalogue entry. The three single-dose fields stay
              // disabled until the single-dose box is ticked.
              final EditText et001 = (EditText)dialog001.findViewById(R.id.et_name); et001.setEnabled(false);
              final EditText et002 = (EditText)dialog001.findViewById(R.id.et_frueh); et002.requestFocus();
              final EditText et003 = (EditText)dialog001.findViewById(R.id.et_mittag);
              final EditText et004 = (EditText)dialog001.findViewById(R.id.et_abend);
              final EditText et005 = (EditText)dialog001.findViewById(R.id.et_nacht);
              final EditText et006 = (EditText)dialog001.findViewById(R.id.et_notiz);
              final EditText et007 = (EditText)dialog001.findViewById(R.id.et_start);
              final EditText et008 = (EditText)dialog001.findViewById(R.id.et_ende);
              final EditText et009 = (EditText)dialog001.findViewById(R.id.et_eg_datum); et009.setEnabled(false);
              final EditText et0010 = (EditText)dialog001.findViewById(R.id.et_eg_zeit); et0010.setEnabled(false);
              final EditText et0011 = (EditText)dialog001.findViewById(R.id.et_dosis); et0011.setEnabled(false);
              final CheckBox cb001 = (CheckBox)dialog001.findViewById(R.id.cb_einmalig);
              final Spinner sp001 = (Spinner)dialog001.findViewById(R.id.sp_applikationsform);
              // The form list comes from resources, so the spinner position is the value stored as
              // typ.
              arrayAdapterApplikationsform = ArrayAdapter.createFromResource(getActivity(), R.array.array_applikationsformen, android.R.layout.simple_spinner_item);
              sp001.setAdapter(arrayAdapterApplikationsform);
              // Reads the same catalogue row again to fill the name field.
              Cursor c3 = StartActivity.dbConn.query(true, "db_medikamente", new String[]{"_id", "name"}, "name = ?", new String[]{sp1.getSelectedItem().toString()}, null, null, null, null);
              if (c3.moveToFirst()) { et001.setText(c3.getString(1)); }
              c3.close();
              et007.setText(dateStart.get(Calendar.DAY_OF_MONTH)+"."+(dateStart.get(Calendar.MONTH)+1)+"."+dateStart.get(Calendar.YEAR));
              et008.setText(dateEnde.get(Calendar.DAY_OF_MONTH)+"."+(dateEnde.get(Calendar.MONTH)+1)+"."+dateEnde.get(Calendar.YEAR));

              cb001.setOnClickListener(new View.OnClickListener()
              {
                public void onClick(View v)
                {
                  // Ticking the box switches the dialog to a single dose: the course fields are
                  // turned off, and date, time and dose are turned on and filled with the current
                  // moment. It also sets dateAktuell to now, so the main list shows today on its
                  // next rebuild.
                  if(cb001.isChecked())
                  {
                    et002.setEnabled(false);
                    et003.setEnabled(false);
                    et004.setEnabled(false);
                    et005.setEnabled(false);
                    et007.setEnabled(false);
                    et008.setEnabled(false);
                    et009.setEnabled(true);
                    et0010.setEnabled(true);
                    et0011.setEnabled(true);

                    dateAktuell = Calendar.getInstance();
                    et009.setText(dateAktuell.get(Calendar.DAY_OF_MONTH)+"."+(dateAktuell.get(Calendar.MONTH)+1)+"."+dateAktuell.get(Calendar.YEAR));
                    // Builds H:mm with the minute padded to two digits. For example, 9 hours and 5
                    // minutes give 9:05, which the H:m parser accepts later.
                    String strHelper = dateAktuell.get(Calendar.HOUR_OF_DAY)+":";
                    if(dateAktuell.get(Calendar.MINUTE)<10) strHelper += "0";
                    strHelper += dateAktuell.get(Calendar.MINUTE);
                    et0010.setText(strHelper);
                  }
                  else
                  {
                    // Unticking turns the course fields back on. The single-dose fields keep any
                    // text but are disabled.
                    et002.setEnabled(true);
                    et003.setEnabled(true);
                    et004.setEnabled(true);
                    et005.setEnabled(true);
                    et007.setEnabled(true);
                    et008.setEnabled(true);
                    et009.setEnabled(false);
                    et0010.setEnabled(false);
                    et0011.setEnabled(false);
                  } 
                } 
              });

              but001.setOnClickListener(new View.OnClickListener()
              {
                public void onClick(View v)
                {
                  // Single dose: the date and time fields must both pass StartActivity's checks
                  // before they are parsed.
                  if(cb001.isChecked())
                  {
                    if (StartActivity.stringIsValidDate(et009.getText().toString()) && StartActivity.stringIsValidTime(et0010.getText().toString()))
                    {
                      Date date = null;
                      // Parsing is not lenient. The old Date getters give the year minus 1900 and
                      // a 0-based month, so getYear()+1900 recovers the full year and the month
                      // goes straight into Calendar.
                      SimpleDateFormat format = new SimpleDateFormat("dd.M.yyyy");
                      try
                      {
                        format.setLenient(false);
                        date = format.parse(et009.getText().toString());
                      } catch (ParseException e) {}
                      dateStart.set(date.getYear() + 1900, date.getMonth(), date.getDate(), 0, 0, 0);
                      format = new SimpleDateFormat("H:m");
                      try
                      {
                        format.setLenient(false);
                        date = format.parse(et0010.getText().toString());
                      } catch (ParseException e) {}
                      // Keeps the parsed day and sets the hour and minute from the second parse,
                      // with seconds at 0.
                      dateStart.set(dateStart.get(Calendar.YEAR), dateStart.get(Calendar.MONTH), dateStart.get(Calendar.DAY_OF_MONTH), date.getHours(), date.getMinutes(), 0);
                      atName = et001.getText().toString();
                      // typ is the position of the form spinner, written as a string such as 0 or
                      // 2.
                      atTyp = sp001.getSelectedItemPosition()+"";
                      atBemerkung = et006.getText().toString();
                      if(cb001.isChecked()) atEinmalig = true;
                      if(!cb001.isChecked()) atEinmalig = false;
                      // For a single dose the dose text travels in atFrueh. Case 3 writes it to
                      // the frueh column and leaves the other dose columns empty.
                      atFrueh = et0011.getText().toString();
                      lID_DB_Medikament = 0;
                      // Case 3 inserts one single-dose row. If a task is still running, nothing is
                      // started, but both dialogs still close.
                      if (!isAsyncTaskPendingOrRunning()){ startNewAsyncTask(3); }
                      dialog001.cancel();
                      dialog.cancel();
                      // Closes the catalogue cursor that was opened when this dialog was built.
                      c.close();
                    }
                    else
                    {
                      final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                      alertDialog.setTitle(getString(R.string.fehler_0));
                      // When both fields fail, the second setMessage replaces the first, so the
                      // time error fehler_13 is shown.
                      if(!StartActivity.stringIsValidDate(et009.getText().toString()))alertDialog.setMessage(getString(R.string.fehler_10));
                      if(!StartActivity.stringIsValidTime(et0010.getText().toString()))alertDialog.setMessage(getString(R.string.fehler_13));
                      alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
                      {
                        public void onClick(DialogInterface dialog, int which)
                        {
                          alertDialog.cancel();
                          c.close();
                        }
                      });
                      alertDialog.show();
                    }
                  }
                  else
                  {
                    // Course: refused with fehler_11 if the patient already has any course row
                    // with the same catalogue name and typ, whatever its dates.
                    bFehlerMedikamentBereitsInTagesmedikation = false;
                    atTyp = sp001.getSelectedItemPosition()+"";
                    // The name comes from the catalogue row, not from the text field. typ is
                    // the spinner position stored as a string, so it must match how typ was saved.
                    Cursor c2 = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "pat_id", "name", "einmalig_bool"}, "pat_id = ? AND name = ? AND einmalig_bool = ? AND typ = ?", new String[]{Long.toString(StartActivity.lID_Patient), strKatalogName, "0", atTyp}, null, null, null, null);
                    // One matching row is enough to count as a duplicate.
                    if (c2.moveToFirst()) { bFehlerMedikamentBereitsInTagesmedikation = true; }
                    c2.close();
                    if(bFehlerMedikamentBereitsInTagesmedikation)
                    {
                      final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                      alertDialog.setTitle(getString(R.string.fehler_0));
                      alertDialog.setMessage(getString(R.string.fehler_11));
                      alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
                      {
                        public void onClick(DialogInterface dialog, int which)
                        {
                          alertDialog.cancel();
                        }
                      });
                      alertDialog.show();
                    }
                    else
                    {
                      // Both dates must be valid. The start day begins at 00:00:00 and the end day
                      // runs to 23:59:59, so a start equal to the end makes a one-day course.
                      if(StartActivity.stringIsValidDate(et007.getText().toString()) && StartActivity.stringIsValidDate(et008.getText().toString()))
                      {
                        Date date = null;
                        SimpleDateFormat format = new SimpleDateFormat("dd.M.yyyy");
                        try
                        {
                          format.setLenient(false);
                          date = format.parse(et007.getText().toString());
                        }
                        catch (ParseException e) {}
                        // The year is rebuilt as getYear()+1900, and the 0-based month from Date
                        // is what Calendar expects.
                        dateStart.set(date.getYear()+1900, date.getMonth(), date.getDate(), 0, 0, 0);
                        try
                        {
                          format.setLenient(false);
                          date = format.parse(et008.getText().toString());
                        }
                        catch (ParseException e) {}
                        // Setting the end to 23:59:59 makes the end day count as part of the
                        // course.
                        dateEnde.set(date.getYear()+1900, date.getMonth(), date.getDate(), 23, 59, 59);

                        // A start after the end shows fehler_12, the same message as a span that
                        // is too long.
                        if (dateStart.getTimeInMillis() <= dateEnde.getTimeInMillis())
                        {
                          // Span in whole seconds. The limit 62*86400 = 5,356,800 lets a course
                          // cover 62 calendar days (61*86400 + 86399 = 5,356,799 seconds) but not
                          // 63 (5,443,199 seconds).
                          int iCheck = (int)((dateEnde.getTimeInMillis() - dateStart.getTimeInMillis()) / 1000);
                          if (iCheck <= 62*86400)
                          {
                            atName = et001.getText().toString();
                            atTyp = sp001.getSelectedItemPosition()+"";
                            atBemerkung = et006.getText().toString();
                            if(cb001.isChecked()) atEinmalig = true;
                            if(!cb001.isChecked()) atEinmalig = false;
                            // The four dose fields go in as typed; the list later shows - for any
                            // that are empty.
                            atFrueh = et002.getText().toString();
                            atMittag = et003.getText().toString();
                            atAbend = et004.getText().toString();
                            atNacht = et005.getText().toString();
                            lID_DB_Medikament = 0;

                            // Case 1 inserts one row for each day from dateStart to dateEnde.
                            if (!isAsyncTaskPendingOrRunning()) { startNewAsyncTask(1); }

                            // Closes both dialogs and the catalogue cursor once the task is
                            // requested. The list is rebuilt when the task ends.
                            dialog001.cancel();
                            dialog.cancel();
                            c.close();
                          }
                          else
                          {
                            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                            alertDialog.setTitle(getString(R.string.fehler_0));
                            alertDialog.setMessage(getString(R.string.fehler_12));
                            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
                            {
                              public void onClick(DialogInterface dialog, int which)
                              {
                                alertDialog.cancel();
                              }
                            });
                            alertDialog.show();
                          }
                        }
                        else
                        {
                          final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                          alertDialog.setTitle(getString(R.string.fehler_0));
                          alertDialog.setMessage(getString(R.string.fehler_12));
                          alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
                          {
                            public void onClick(DialogInterface dialog, int which)
                            {
                              alertDialog.cancel();
                            }
                          });
                          alertDialog.show();
                        }
                      }
                      else
                      {
                        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                        alertDialog.setTitle(getString(R.string.fehler_0));
                        alertDialog.setMessage(getString(R.string.fehler_10));
                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
                        {
                          public void onClick(DialogInterface dialog, int which)
                          {
                            alertDialog.cancel();
                          } 
                        });
                        alertDialog.show();
                      } 
                    } 
                  } 
                } 
              });

              // Cancel closes only the dose dialog, so the catalogue dialog stays open for another
              // pick.
              but002.setOnClickListener(new View.OnClickListener()
              {
                public void onClick(View v)
                {
                  dialog001.cancel();
                  onResume();
                  c.close();
                }
              });
              dialog001.show();
            } 
          }
          else
          {
            // An empty spinner, for example after a filter that matched nothing, shows fehler_9.
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setTitle(getString(R.string.fehler_0));
            alertDialog.setMessage(getString(R.string.fehler_9));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
            {
              public void onClick(DialogInterface dialog, int which)
              {
                alertDialog.cancel();
              }
            });
            alertDialog.show();
          }
        }
      });

      but2.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          dialog.cancel();
          onResume();
        }
      });

      // Adds the filter text as a new catalogue name, unless it is empty (fehler_9) or that exact
      // name already exists (fehler_22).
      but3.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          if(!et1.getText().toString().equals(""))
          {
            // The existence check is an exact match, so a name that differs only in case is added
            // as a new name.
            Cursor c = StartActivity.dbConn.query(true, "db_medikamente", new String[]{"_id", "name"}, "name = ?", new String[]{et1.getText().toString()}, null, null, null, null);
            if (c.moveToFirst())
            {
              final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
              alertDialog.setTitle(getString(R.string.fehler_0));
              alertDialog.setMessage(getString(R.string.fehler_22));
              alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
              {
                public void onClick(DialogInterface dialog, int which)
                {
                  alertDialog.cancel();
                }
              });
              alertDialog.show();
            }
            else
            {
              ContentValues werte = new ContentValues();
              werte.put("name", et1.getText().toString());
              StartActivity.dbConn.insert("db_medikamente", null, werte);

              // Refills the spinner with the same filter as the text watcher. The new name
              // contains the filter text, so it appears unless 50 earlier names already match.
              String strMaske = et1.getText().toString();
              int iCounter = 0;
              aArrayAdapter.clear();
              Cursor c2 = StartActivity.dbConn.query(true, "db_medikamente", new String[]{"_id", "name"}, null, null, null, null, "name ASC", null);
              if (c2.moveToFirst())
              {
                do
                {
                  if (c2.getString(1).toUpperCase(local).contains(strMaske.toUpperCase(local)))
                  {
                    iCounter++;
                    aArrayAdapter.add(c2.getString(1)); 
                  } 
                } while (c2.moveToNext() && iCounter < 50);
              } 
              c2.close();
            }
            c.close();
          }
          else
          {
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setTitle(getString(R.string.fehler_0));
            alertDialog.setMessage(getString(R.string.fehler_9));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
            {
              public void onClick(DialogInterface dialog, int which)
              {
                alertDialog.cancel();
              }
            });
            alertDialog.show();
          }
        }
      });

      but4.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          // Removes the selected catalogue name after confirmation. If the spinner is empty,
          // nothing happens.
          if(sp1.getSelectedItemPosition() != -1)
          {
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setTitle(getString(R.string.frage_0));
            alertDialog.setMessage(getString(R.string.frage_4));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
            {
              public void onClick(DialogInterface dialog, int which)
              {
                String strHelper = sp1.getSelectedItem().toString();
                Cursor c = StartActivity.dbConn.query(true, "db_medikamente", new String[]{"_id", "name"}, "name = ?", new String[]{strHelper}, null, null, null, null);
                if (c.moveToFirst())
                {
                  // Deletes only the first catalogue row with that exact name. Medication rows
                  // store the name as text, so they keep it.
                  StartActivity.dbConn.delete("db_medikamente", "_id = ?", new String[]{c.getString(0)});
                }
                c.close();

                String strMaske = "";
                // Clearing the filter also fires the text watcher. The refill below then runs with
                // an empty mask, so the first 50 names show.
                et1.setText("");
                int iCounter = 0;
                aArrayAdapter.clear();
                c = StartActivity.dbConn.query(true, "db_medikamente", new String[]{"_id", "name"}, null, null, null, null, "name ASC", null);
                if (c.moveToFirst())
                {
                  do
                  {
                    if (c.getString(1).toUpperCase(local).contains(strMaske.toUpperCase(local)))
                    {
                      iCounter++;
                      aArrayAdapter.add(c.getString(1)); 
                    } 
                  } while (c.moveToNext() && iCounter < 50);
                } 
                c.close();

                alertDialog.cancel();
              }
            });
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener()
            {
              public void onClick(DialogInterface dialog, int which)
              {
                alertDialog.cancel();
              }
            });
            alertDialog.show();
          }
        }
      });

      dialog.show();
    }

    if(v.equals(view.findViewById(R.id.b_zurueck)))
    {
      // Steps the viewed day back by one; Calendar carries the change over month and year ends.
      dateAktuell.add(Calendar.DAY_OF_MONTH, -1);
      onResume();
    }

    if(v.equals(view.findViewById(R.id.b_vor)))
    {
      // Steps the viewed day forward by one.
      dateAktuell.add(Calendar.DAY_OF_MONTH, 1);
      onResume();
    }

    if(v.equals(view.findViewById(R.id.b_dosen_uebernehmen)))
    {
      // Carry-over dialog with three checkboxes that act as one choice: this patient (case 2),
      // every patient reached from the current station (case 8), or every patient in
      // stammdaten_person (case 9).
      final Dialog dialog = new Dialog(getActivity());
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(R.layout.dialog_medikamente_uebernehmen);
      dialog.setCancelable(false);
      Button but1 = (Button)dialog.findViewById(R.id.b_ok); but1.setBackgroundColor(Color.rgb(238, 255, 238));
      Button but2 = (Button)dialog.findViewById(R.id.b_abbruch); but2.setBackgroundColor(Color.rgb(255, 238, 238));
      final CheckBox cb1 = (CheckBox)dialog.findViewById(R.id.cb_1); cb1.setChecked(true);
      final CheckBox cb2 = (CheckBox)dialog.findViewById(R.id.cb_2); cb2.setChecked(false);
      final CheckBox cb3 = (CheckBox)dialog.findViewById(R.id.cb_3); cb3.setChecked(false);

      but1.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          // The first checked box decides. The box listeners below keep exactly one box checked.
          if(cb1.isChecked())
          {
            if (!isAsyncTaskPendingOrRunning()){ startNewAsyncTask(2); } 
            dialog.cancel();
          }
          else 
            if(cb2.isChecked())
          {
            // The station choice needs StartActivity.lID_Station. When that is 0, a toast shows
            // fehler_24 and the dialog stays open.
            if(StartActivity.lID_Station == 0)
            {
              Toast.makeText(getActivity(), getString(R.string.fehler_24), Toast.LENGTH_SHORT).show();
            }
            else
            {
              if (!isAsyncTaskPendingOrRunning()){ startNewAsyncTask(8); } 
              dialog.cancel();
            } 
          }
          else 
            if(cb3.isChecked())
          {
            if (!isAsyncTaskPendingOrRunning()){ startNewAsyncTask(9); } 
            dialog.cancel();
          }
        } 
      });

      but2.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          dialog.cancel();
        }
      });

      // Each box sets itself on and the other two off, so exactly one stays checked, even when the
      // checked box is tapped again.
      cb1.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          cb1.setChecked(true);
          cb2.setChecked(false);
          cb3.setChecked(false);
        }
      });

      cb2.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          cb1.setChecked(false);
          cb2.setChecked(true);
          cb3.setChecked(false);
        }
      });

      cb3.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          cb1.setChecked(false);
          cb2.setChecked(false);
          cb3.setChecked(true);
        }
      });

      dialog.show();
    }

    if(v.equals(view.findViewById(R.id.b_edit)))
    {
      if(!bNurEinmaligeGaben)
      {
        // Course edit: name and typ are fixed. Doses and note can change for the whole course
        // (cb_komplett, case 5) or for a date range (case 6).
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_medikation_editieren);
        dialog.setCancelable(false);
        final EditText et1 = (EditText)dialog.findViewById(R.id.et_name); et1.setEnabled(false);
        final EditText et2 = (EditText)dialog.findViewById(R.id.et_frueh);
        final EditText et3 = (EditText)dialog.findViewById(R.id.et_mittag);
        final EditText et4 = (EditText)dialog.findViewById(R.id.et_abend);
        final EditText et5 = (EditText)dialog.findViewById(R.id.et_nacht);
        final EditText et6 = (EditText)dialog.findViewById(R.id.et_notiz);
        final EditText et7 = (EditText)dialog.findViewById(R.id.et_start);
        final EditText et8 = (EditText)dialog.findViewById(R.id.et_ende);
        // The form spinner is disabled, so the typ that cases 5 and 6 match on stays the one
        // loaded from the row.
        final Spinner sp1 = (Spinner)dialog.findViewById(R.id.sp_applikationsform); sp1.setEnabled(false);
        final CheckBox cb1 = (CheckBox)dialog.findViewById(R.id.cb_komplett);
        Button but1 = (Button)dialog.findViewById(R.id.b_ok); but1.setBackgroundColor(Color.rgb(238, 255, 238));
        Button but2 = (Button)dialog.findViewById(R.id.b_abbruch); but2.setBackgroundColor(Color.rgb(255, 238, 238));
        arrayAdapterApplikationsform = ArrayAdapter.createFromResource(getActivity(), R.array.array_applikationsformen, android.R.layout.simple_spinner_item);
        sp1.setAdapter(arrayAdapterApplikationsform);
        // The selected row supplies name and typ. The viewed day's row with that name and typ then
        // supplies the doses and note that fill the fields. If the viewed day has no such row, the
        // dose fields are not filled.
        Cursor c0 = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "name", "typ"}, "_id = ?", new String[]{Long.toString(lID_Medikament)}, null, null, null, null);
        if (c0.moveToFirst())
        {
          atName = c0.getString(1);
          atTyp = c0.getString(2);
          et1.setText(atName);
          // typ is stored as a spinner position, so it selects the matching entry directly.
          sp1.setSelection(c0.getInt(2));
          // Month and day are matched in the stored form, with a 0-based month, and only course
          // rows count (einmalig_bool 0).
          Cursor c = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "name", "typ", "bemerkung", "frueh", "mittag", "abend", "nacht", "tag", "monat", "jahr"}, "pat_id = ? AND name = ? AND tag = ? AND monat = ? AND jahr = ? AND einmalig_bool = ? AND typ = ?", new String[]{Long.toString(StartActivity.lID_Patient), c0.getString(1), Integer.toString(dateAktuell.get(Calendar.DAY_OF_MONTH)), Integer.toString(dateAktuell.get(Calendar.MONTH)), Integer.toString(dateAktuell.get(Calendar.YEAR)), "0", c0.getString(2)}, null, null, null, null);
          if (c.moveToFirst())
          {
            et1.setText(c.getString(1));
            atName = c.getString(1); 
            et2.setText(c.getString(4));
            atFrueh = c.getString(4);
            et3.setText(c.getString(5));
            atMittag = c.getString(5);
            et4.setText(c.getString(6));
            atAbend = c.getString(6);
            et5.setText(c.getString(7));
            atNacht = c.getString(7);
            et6.setText(c.getString(3));
            atBemerkung = c.getString(3);
            sp1.setSelection(c.getInt(2));
            atTyp = c.getString(2);
          }
          c.close();
        }
        c0.close();

        // The range defaults to the viewed day alone.
        dateStart = Calendar.getInstance(local);
        dateEnde = Calendar.getInstance(local);
        dateStart.set(dateAktuell.get(Calendar.YEAR), dateAktuell.get(Calendar.MONTH), dateAktuell.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        dateEnde.set(dateAktuell.get(Calendar.YEAR), dateAktuell.get(Calendar.MONTH), dateAktuell.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        et7.setText(dateStart.get(Calendar.DAY_OF_MONTH)+"."+(dateStart.get(Calendar.MONTH)+1)+"."+dateStart.get(Calendar.YEAR));
        et8.setText(dateEnde.get(Calendar.DAY_OF_MONTH)+"."+(dateEnde.get(Calendar.MONTH)+1)+"."+dateEnde.get(Calendar.YEAR));

        // With cb_komplett ticked the range fields are disabled, as the whole course is edited.
        cb1.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View v)
          {
            if(cb1.isChecked())
            {
              et7.setEnabled(false);
              et8.setEnabled(false);
            }
            else
            {
              et7.setEnabled(true);
              et8.setEnabled(true);
            }
          }
        });

        but1.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View v)
          {
            // All values are read back from the dialog. typ comes from the disabled spinner, so it
            // still holds the loaded typ.
            atName = et1.getText().toString();
            atFrueh = et2.getText().toString();
            atMittag = et3.getText().toString();
            atAbend = et4.getText().toString();
            atNacht = et5.getText().toString();
            atBemerkung = et6.getText().toString();
            atTyp = sp1.getSelectedItemPosition()+"";

            if(cb1.isChecked())
            {
              // Case 5 rewrites doses and note on every course row of this patient, name and typ,
              // whatever the date.
              if (!isAsyncTaskPendingOrRunning()){ startNewAsyncTask(5); }
              dialog.cancel();
            }
            else
            {
              // Same date checks as when adding: valid dates, start not after end, and at most 62
              // days.
              if(StartActivity.stringIsValidDate(et7.getText().toString()) && StartActivity.stringIsValidDate(et8.getText().toString()))
              {
                Date date = null;
                SimpleDateFormat format = new SimpleDateFormat("dd.M.yyyy");
                try { format.setLenient(false); date = format.parse(et7.getText().toString()); } catch (ParseException e) {}
                dateStart.set(date.getYear()+1900, date.getMonth(), date.getDate(), 0, 0, 0);

                try { format.setLenient(false); date = format.parse(et8.getText().toString()); } catch (ParseException e) {}
                dateEnde.set(date.getYear()+1900, date.getMonth(), date.getDate(), 23, 59, 59);

                if (dateStart.getTimeInMillis() <= dateEnde.getTimeInMillis())
                {
                  int iCheck = (int)((dateEnde.getTimeInMillis() - dateStart.getTimeInMillis()) / 1000);
                  if (iCheck <= 62*86400)
                  {
                    // Case 6 goes through each day of the range. It updates that day's row, or
                    // inserts one where the course had none.
                    if (!isAsyncTaskPendingOrRunning()){ startNewAsyncTask(6); }

                    dialog.cancel();
                  }
                  else
                  {
                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle(getString(R.string.fehler_0));
                    alertDialog.setMessage(getString(R.string.fehler_12));
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
                    {
                      public void onClick(DialogInterface dialog, int which)
                      {
                        alertDialog.cancel();
                      } 
                    });
                    alertDialog.show();
                  }
                } 
                else
                {
                  final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                  alertDialog.setTitle(getString(R.string.fehler_0));
                  alertDialog.setMessage(getString(R.string.fehler_12));
                  alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
                  {
                    public void onClick(DialogInterface dialog, int which)
                    {
                      alertDialog.cancel();
                    }
                  });
                  alertDialog.show();
                }
              }
              else
              {
                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle(getString(R.string.fehler_0));
                alertDialog.setMessage(getString(R.string.fehler_10));
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
                {
                  public void onClick(DialogInterface dialog, int which)
                  {
                    alertDialog.cancel();
                  } 
                });
                alertDialog.show();
              }
            }
          } 
        });

        // Cancel discards the changes and rebuilds the screen.
        but2.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View v)
          {
            dialog.cancel();
            onResume();
          }
        });

        dialog.show();
      }
      else
      {
        // Single-dose edit: date, time, dose, note and typ can change. The update runs directly on
        // the main thread, without a task.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_medikation_einmalig_editieren);
        dialog.setCancelable(false);
        final EditText et1 = (EditText)dialog.findViewById(R.id.et_name); et1.setEnabled(false);
        final EditText et2 = (EditText)dialog.findViewById(R.id.et_eg_datum);
        final EditText et3 = (EditText)dialog.findViewById(R.id.et_eg_zeit);
        final EditText et4 = (EditText)dialog.findViewById(R.id.et_dosis);
        final EditText et5 = (EditText)dialog.findViewById(R.id.et_notiz);
        final Spinner sp1 = (Spinner)dialog.findViewById(R.id.sp_applikationsform);
        arrayAdapterApplikationsform = ArrayAdapter.createFromResource(getActivity(), R.array.array_applikationsformen, android.R.layout.simple_spinner_item);
        sp1.setAdapter(arrayAdapterApplikationsform);
        Button but1 = (Button)dialog.findViewById(R.id.b_ok); but1.setBackgroundColor(Color.rgb(238, 255, 238));
        Button but2 = (Button)dialog.findViewById(R.id.b_abbruch); but2.setBackgroundColor(Color.rgb(255, 238, 238));

        // Loads the selected row. The columns are read by their position in this projection.
        Cursor c = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "name", "frueh", "bemerkung", "tag", "monat", "jahr", "stunde", "minute", "typ"}, "_id = ?", new String[]{Long.toString(lID_Medikament)}, null, null, null, null);
        if (c.moveToFirst())
        {
          et1.setText(c.getString(1));

          // The stored month is 0-based, so it is shown plus one: a stored monat of 2 appears as
          // 3.
          et2.setText(c.getString(4)+"."+(c.getInt(5)+1)+"."+c.getString(6));

          // The hour is shown as stored and the minute padded to two digits, so stored 8 and 5
          // show as 8:05.
          String strHelper = c.getString(7)+":";
          if(c.getInt(8)<10) strHelper += "0";
          strHelper += c.getInt(8);
          et3.setText(strHelper);

          et4.setText(c.getString(2));

          et5.setText(c.getString(3));

          // The stored typ is the spinner position, so it selects the entry directly.
          sp1.setSelection(c.getInt(9));
        }
        c.close();

        but1.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View v)
          {
            // Both fields must pass StartActivity's checks before parsing. Otherwise an alert
            // names the failing one, and the time error wins when both fail.
            if (StartActivity.stringIsValidDate(et2.getText().toString()) && StartActivity.stringIsValidTime(et3.getText().toString()))
            {
              Date date = null;
              dateStart = Calendar.getInstance(local);
              SimpleDateFormat format = new SimpleDateFormat("dd.M.yyyy");
              try
              {
                format.setLenient(false);
                date = format.parse(et2.getText().toString());
              } catch (ParseException e) {}
              dateStart.set(date.getYear() + 1900, date.getMonth(), date.getDate(), 0, 0, 0);
              format = new SimpleDateFormat("H:m");
              try
              {
                format.setLenient(false);
                date = format.parse(et3.getText().toString());
              } catch (ParseException e) {}
              // Combines the parsed day with the hour and minute from the second parse.
              dateStart.set(dateStart.get(Calendar.YEAR), dateStart.get(Calendar.MONTH), dateStart.get(Calendar.DAY_OF_MONTH), date.getHours(), date.getMinutes(), 0);

              ContentValues werte;
              String strWhere;
              werte = new ContentValues();
              // The dose goes to frueh, as in case 3. Date and time are stored split up, with the
              // month 0-based.
              werte.put("frueh", et4.getText().toString());
              werte.put("bemerkung", et5.getText().toString());
              werte.put("tag", Integer.toString(dateStart.get(Calendar.DAY_OF_MONTH)));
              werte.put("monat", Integer.toString(dateStart.get(Calendar.MONTH)));
              werte.put("jahr", Integer.toString(dateStart.get(Calendar.YEAR)));
              werte.put("stunde", Integer.toString(dateStart.get(Calendar.HOUR_OF_DAY)));
              werte.put("minute", Integer.toString(dateStart.get(Calendar.MINUTE)));
              werte.put("typ", Integer.toString(sp1.getSelectedItemPosition()));
              strWhere = "_id = ?";
              // Updates the one row by its _id, then closes the dialog and rebuilds the screen.
              StartActivity.dbConn.update("medikamente", werte, strWhere, new String[]{Long.toString(lID_Medikament)});

              dialog.cancel();
              onResume();
            }
            else
            {
              final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
              alertDialog.setTitle(getString(R.string.fehler_0));
              if(!StartActivity.stringIsValidDate(et2.getText().toString()))alertDialog.setMessage(getString(R.string.fehler_10));
              if(!StartActivity.stringIsValidTime(et3.getText().toString()))alertDialog.setMessage(getString(R.string.fehler_13));
              alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
              {
                public void onClick(DialogInterface dialog, int which)
                {
                  alertDialog.cancel();
                }
              });
              alertDialog.show();
            }
          } 
        });

        but2.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View v)
          {
            dialog.cancel();
            onResume();
          } 
        });

        dialog.show();
      }
    } 

    if(v.equals(view.findViewById(R.id.b_loeschen)))
    {
      if(!bNurEinmaligeGaben)
      {
        // Course delete: either the whole course (cb_komplett) or a date range. It applies to this
        // course, or with cb_alle_medikamente to every course of the patient.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_medikation_entfernen);
        dialog.setCancelable(false);
        final EditText et1 = (EditText)dialog.findViewById(R.id.et_name); et1.setEnabled(false);
        final EditText et2 = (EditText)dialog.findViewById(R.id.et_start);
        final EditText et3 = (EditText)dialog.findViewById(R.id.et_ende);
        final CheckBox cb1 = (CheckBox)dialog.findViewById(R.id.cb_komplett);
        final CheckBox cb2 = (CheckBox)dialog.findViewById(R.id.cb_alle_medikamente);
        Button but1 = (Button)dialog.findViewById(R.id.b_ok); but1.setBackgroundColor(Color.rgb(238, 255, 238));
        Button but2 = (Button)dialog.findViewById(R.id.b_abbruch); but2.setBackgroundColor(Color.rgb(255, 238, 238));

        // The name and typ of the selected row identify the course to delete.
        strHelperName = "";
        Cursor c = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "name", "typ"}, "_id = ?", new String[]{Long.toString(lID_Medikament)}, null, null, null, null);
        if (c.moveToFirst())
        {
          et1.setText(c.getString(1));
          strHelperName = c.getString(1);
          atTyp = c.getString(2);
        }
        c.close();

        // The range defaults to the viewed day alone.
        dateStart = Calendar.getInstance(local);
        dateEnde = Calendar.getInstance(local);
        dateStart.set(dateAktuell.get(Calendar.YEAR), dateAktuell.get(Calendar.MONTH), dateAktuell.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        dateEnde.set(dateAktuell.get(Calendar.YEAR), dateAktuell.get(Calendar.MONTH), dateAktuell.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        et2.setText(dateStart.get(Calendar.DAY_OF_MONTH)+"."+(dateStart.get(Calendar.MONTH)+1)+"."+dateStart.get(Calendar.YEAR));
        et3.setText(dateEnde.get(Calendar.DAY_OF_MONTH)+"."+(dateEnde.get(Calendar.MONTH)+1)+"."+dateEnde.get(Calendar.YEAR));

        cb1.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View v)
          {
            if(cb1.isChecked())
            {
              et2.setEnabled(false);
              et3.setEnabled(false);
            }
            else
            {
              et2.setEnabled(true);
              et3.setEnabled(true);
            }
          } 
        });

        cb2.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View v)
          {
            // Ticking the all-medications box asks for confirmation. Cancel unticks the box again;
            // OK keeps it.
            if(cb2.isChecked())
            {
              final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
              alertDialog.setTitle(getString(R.string.frage_0));
              alertDialog.setMessage(getString(R.string.frage_6));
              alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
              {
                public void onClick(DialogInterface dialog, int which)
                {
                  alertDialog.cancel();
                }
              });
              alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener()
              {
                public void onClick(DialogInterface dialog, int which)
                {
                  cb2.setChecked(false);
                  alertDialog.cancel();
                }
              });
              alertDialog.show();
            }
          }
        });

        but1.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View v)
          {
            if(cb1.isChecked())
            {
              if(!cb2.isChecked())
              {
                // The row is looked up again to check it still exists and to take its typ. If it
                // is gone, nothing is deleted and the dialog stays open.
                Cursor c = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "pat_id", "name", "typ"}, "_id = ?", new String[]{Long.toString(lID_Medikament)}, null, null, null, null);
                if (c.moveToFirst())
                {
                  // Deletes every course row of this patient with the same name and typ, on the
                  // main thread.
                  StartActivity.dbConn.delete("medikamente", "pat_id = ? AND name = ? AND einmalig_bool = ? AND typ = ?", new String[]{Long.toString(StartActivity.lID_Patient), strHelperName, "0", c.getString(3)});
                  lID_Medikament = 0;
                  dialog.cancel();
                  // Reports the current screen number to the menu fragment before the list is
                  // rebuilt.
                  StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
                  onResume();
                }
                c.close();
              }
              else
              {
                // The selected row only has to exist; its values are not used by the delete below.
                Cursor c = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "pat_id", "name", "typ"}, "_id = ?", new String[]{Long.toString(lID_Medikament)}, null, null, null, null);
                if (c.moveToFirst())
                {
                  // Deletes all course rows of the patient. Single doses (einmalig_bool 1) stay.
                  StartActivity.dbConn.delete("medikamente", "pat_id = ? AND einmalig_bool = ?", new String[]{Long.toString(StartActivity.lID_Patient), "0"});
                  lID_Medikament = 0;
                  dialog.cancel();
                  StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
                  onResume();
                }
                c.close();
              }
            }
            else
            {
              // Range deletes use the same date checks as adding: valid dates, start not after
              // end, and at most 62 days.
              if (StartActivity.stringIsValidDate(et2.getText().toString()) && StartActivity.stringIsValidDate(et3.getText().toString()))
              {
                Date date = null;
                SimpleDateFormat format = new SimpleDateFormat("dd.M.yyyy");
                try { format.setLenient(false); date = format.parse(et2.getText().toString()); } catch (ParseException e) {}
                dateStart.set(date.getYear()+1900, date.getMonth(), date.getDate(), 0, 0, 0);

                try { format.setLenient(false); date = format.parse(et3.getText().toString()); } catch (ParseException e) {}
                dateEnde.set(date.getYear()+1900, date.getMonth(), date.getDate(), 23, 59, 59);

                if (dateStart.getTimeInMillis() <= dateEnde.getTimeInMillis())
                {
                  int iCheck = (int)((dateEnde.getTimeInMillis() - dateStart.getTimeInMillis()) / 1000);
                  if (iCheck <= 62*86400)
                  {
                    atName = et1.getText().toString();

                    // Case 4 deletes the rows of this name and the typ taken from the selected
                    // row, within the range. Case 7 deletes every course row of the patient within
                    // the range.
                    if(!cb2.isChecked()) { if (!isAsyncTaskPendingOrRunning()){ startNewAsyncTask(4); } }
                    if(cb2.isChecked()) { if (!isAsyncTaskPendingOrRunning()){ startNewAsyncTask(7); } }

                    dialog.cancel();
                  }
                  else
                  {
                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle(getString(R.string.fehler_0));
                    alertDialog.setMessage(getString(R.string.fehler_12));
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
                    {
                      public void onClick(DialogInterface dialog, int which)
                      {
                        alertDialog.cancel();
                      } 
                    });
                    alertDialog.show();
                  }
                } 
                else
                {
                  final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                  alertDialog.setTitle(getString(R.string.fehler_0));
                  alertDialog.setMessage(getString(R.string.fehler_12));
                  alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
                  {
                    public void onClick(DialogInterface dialog, int which)
                    {
                      alertDialog.cancel();
                    }
                  });
                  alertDialog.show();
                }
              }
              else
              {
                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle(getString(R.string.fehler_0));
                alertDialog.setMessage(getString(R.string.fehler_10));
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
                {
                  public void onClick(DialogInterface dialog, int which)
                  {
                    alertDialog.cancel();
                  } 
                });
                alertDialog.show();
              }
            } 
          }
        });

        but2.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View v)
          {
            dialog.cancel();
            onResume();
          }
        });

        dialog.show();
      }
      else
      {
        // A single dose is removed by its _id after confirmation, on the main thread.
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(getString(R.string.frage_0));
        alertDialog.setMessage(getString(R.string.frage_4));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_loeschen), new DialogInterface.OnClickListener()
        {
          public void onClick(DialogInterface dialog, int which)
          {
            StartActivity.dbConn.delete("medikamente", "_id = ?", new String[]{Long.toString(lID_Medikament)});
            lID_Medikament = 0;
            alertDialog.cancel();
            StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
            onResume();
          }
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener()
        {
          public void onClick(DialogInterface dialog, int which)
          {
            alertDialog.cancel();
          }
        });
        alertDialog.show();
      }
    }

    if(v.equals(view.findViewById(R.id.cb_aktuell)))
    {
      // Filter changes clear the selection, because list positions shift when the list changes.
      if(cb1.isChecked()) bNurAktuelleMedikamente = true;
      else bNurAktuelleMedikamente = false;
      lID_Medikament = 0;
      onResume();
    }

    if(v.equals(view.findViewById(R.id.cb_einmalig)))
    {
      // Switches the list between courses and single doses on the next rebuild.
      if(cb2.isChecked()) bNurEinmaligeGaben = true;
      else bNurEinmaligeGaben = false;
      lID_Medikament = 0;
      onResume();
    }
  }

  public boolean onLongClick(View v)
  {
    if (v.equals(view.findViewById(R.id.b_zurueck)) || v.equals(view.findViewById(R.id.b_vor)))
    {
      // Jumps back to the current day. Returning true consumes the press, so no click follows it.
      dateAktuell = Calendar.getInstance();
      onResume();
    } 
    return true;
  }
  
  /**
   * Builds one entry for each distinct name and typ among the patient's course rows. Each entry
   * holds the four dose times for the day before, the viewed day and the two following days.
   */
  private ArrayList<MedikamenteArray> GetMedikamenteArray()
  {
    ArrayList<MedikamenteArray> menue = new ArrayList<MedikamenteArray>();
    // The day before and the two days after the viewed day as whole dates, so that they cross
    // month and year ends.
    Calendar dateVTag = (Calendar)dateAktuell.clone(); dateVTag.add(Calendar.DATE, -1);
    Calendar dateFTag = (Calendar)dateAktuell.clone(); dateFTag.add(Calendar.DATE, 1);
    Calendar dateFFTag = (Calendar)dateAktuell.clone(); dateFFTag.add(Calendar.DATE, 2);
    // In this mode an entry is added only if one of the four days has a row. In the else branch
    // every pair is listed.
    if(bNurAktuelleMedikamente)
    {
      String strHelper = "";
      String strHelper2 = "";
      // Ordered by typ, then name, so rows of the same pair come together and the check below
      // skips all but the first row of each group.
      Cursor c0 = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "pat_id", "name", "typ", "einmalig_bool"}, "pat_id = ? AND einmalig_bool = ?", new String[]{Long.toString(StartActivity.lID_Patient), "0"}, null, null, "typ ASC, name ASC", null);
      int iCounter = -1;
      if (c0.moveToFirst())
      {
        do
        {
          // True when the name or the typ differs from the previous row, so each pair of name and
          // typ is handled once, for the first row of its group.
          if(!strHelper.equals(c0.getString(2)) || (strHelper.equals(c0.getString(2)) && !strHelper2.equals(c0.getString(3))))
          {
            strHelper = c0.getString(2);
            strHelper2 = c0.getString(3);

            boolean bVTag, bTag, bFTag, bFFTag;
            String strName, strBemerkung, strTyp, strVTFrueh, strVTMittag, strVTAbend, strVTNacht, strTFrueh, strTMittag, strTAbend, strTNacht, strFTFrueh, strFTMittag, strFTAbend, strFTNacht, strFFTFrueh, strFFTMittag, strFFTAbend, strFFTNacht;
            bVTag = false;
            bTag = false;
            bFTag = false;
            bFFTag = false;
            strName = "";
            strBemerkung = "";
            // typ starts as the group's typ. The note and typ are overwritten only from the viewed
            // day's row.
            strTyp = c0.getString(3);
            strVTFrueh = "";
            strVTMittag = "";
            strVTAbend = "";
            strVTNacht = "";
            strTFrueh = "";
            strTMittag = "";
            strTAbend = "";
            strTNacht = "";
            strFTFrueh = "";
            strFTMittag = "";
            strFTAbend = "";
            strFTNacht = "";
            strFFTFrueh = "";
            strFFTMittag = "";
            strFFTAbend = "";
            strFFTNacht = "";
            // One query for each of the four shown days. If a day has several matching rows, the
            // last one read wins.
            Cursor c = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "pat_id", "name", "typ", "bemerkung", "frueh", "mittag", "abend", "nacht", " tag", "monat", "jahr", "stunde", "minute"}, "pat_id = ? AND tag = ? AND monat = ? AND jahr = ? AND name = ? AND einmalig_bool = ? AND typ = ?", new String[]{Long.toString(StartActivity.lID_Patient), Integer.toString(dateVTag.get(Calendar.DAY_OF_MONTH)), Integer.toString(dateVTag.get(Calendar.MONTH)), Integer.toString(dateVTag.get(Calendar.YEAR)), c0.getString(2), "0", c0.getString(3)}, null, null, null, null);
            if (c.moveToFirst())
            {
              do
              {
                bVTag = true;
                strName = c.getString(2);
                // Empty values stay empty here and become - when the entry is filled.
                if(c.getString(5).equals("")) strVTFrueh = "";
                else strVTFrueh = c.getString(5);
                if(c.getString(6).equals("")) strVTMittag = "";
                else strVTMittag = c.getString(6);
                if(c.getString(7).equals("")) strVTAbend = "";
                else strVTAbend = c.getString(7);
                if(c.getString(8).equals("")) strVTNacht = "";
                else strVTNacht = c.getString(8);
              } while (c.moveToNext());
            }
            c.close();
            // The viewed day's query is the only one that also takes the note and typ.
            c = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "pat_id", "name", "typ", "bemerkung", "frueh", "mittag", "abend", "nacht", " tag", "monat", "jahr", "stunde", "minute"}, "pat_id = ? AND tag = ? AND monat = ? AND jahr = ? AND name = ? AND einmalig_bool = ? AND typ = ?", new String[]{Long.toString(StartActivity.lID_Patient), Integer.toString(dateAktuell.get(Calendar.DAY_OF_MONTH)), Integer.toString(dateAktuell.get(Calendar.MONTH)), Integer.toString(dateAktuell.get(Calendar.YEAR)), c0.getString(2), "0", c0.getString(3)}, null, null, null, null);
            if (c.moveToFirst())
            {
              do
              {
                bTag = true;
                strName = c.getString(2);
                strBemerkung = c.getString(4);
                strTyp = c.getString(3);
                if(c.getString(5).equals("")) strTFrueh = "";
                else strTFrueh = c.getString(5);
                if(c.getString(6).equals("")) strTMittag = "";
                else strTMittag = c.getString(6);
                if(c.getString(7).equals("")) strTAbend = "";
                else strTAbend = c.getString(7);
                if(c.getString(8).equals("")) strTNacht = "";
                else strTNacht = c.getString(8);
              } while (c.moveToNext());
            }
            c.close();
            c = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "pat_id", "name", "typ", "bemerkung", "frueh", "mittag", "abend", "nacht", " tag", "monat", "jahr", "stunde", "minute"}, "pat_id = ? AND tag = ? AND monat = ? AND jahr = ? AND name = ? AND einmalig_bool = ? AND typ = ?", new String[]{Long.toString(StartActivity.lID_Patient), Integer.toString(dateFTag.get(Calendar.DAY_OF_MONTH)), Integer.toString(dateFTag.get(Calendar.MONTH)), Integer.toString(dateFTag.get(Calendar.YEAR)), c0.getString(2), "0", c0.getString(3)}, null, null, null, null);
            if (c.moveToFirst())
            {
              do
              {
                bFTag = true;
                strName = c.getString(2);
                if(c.getString(5).equals("")) strFTFrueh = "";
                else strFTFrueh = c.getString(5);
                if(c.getString(6).equals("")) strFTMittag = "";
                else strFTMittag = c.getString(6);
                if(c.getString(7).equals("")) strFTAbend = "";
                else strFTAbend = c.getString(7);
                if(c.getString(8).equals("")) strFTNacht = "";
                else strFTNacht = c.getString(8);
              } while (c.moveToNext());
            }
            c.close();
            c = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "pat_id", "name", "typ", "bemerkung", "frueh", "mittag", "abend", "nacht", " tag", "monat", "jahr", "stunde", "minute"}, "pat_id = ? AND tag = ? AND monat = ? AND jahr = ? AND name = ? AND einmalig_bool = ? AND typ = ?", new String[]{Long.toString(StartActivity.lID_Patient), Integer.toString(dateFFTag.get(Calendar.DAY_OF_MONTH)), Integer.toString(dateFFTag.get(Calendar.MONTH)), Integer.toString(dateFFTag.get(Calendar.YEAR)), c0.getString(2), "0", c0.getString(3)}, null, null, null, null);
            if (c.moveToFirst())
            {
              do
              {
                bFFTag = true;
                strName = c.getString(2);
                if(c.getString(5).equals("")) strFFTFrueh = "";
                else strFFTFrueh = c.getString(5);
                if(c.getString(6).equals("")) strFFTMittag = "";
                else strFFTMittag = c.getString(6);
                if(c.getString(7).equals("")) strFFTAbend = "";
                else strFFTAbend = c.getString(7);
                if(c.getString(8).equals("")) strFFTNacht = "";
                else strFFTNacht = c.getString(8);
              } while (c.moveToNext());
            }
            c.close();
            // Skips a course with no rows in the four days. The counter rises only for added
            // entries, so it matches the list positions.
            if(bVTag || bTag || bFTag || bFFTag)
            {
              MedikamenteArray ma=new MedikamenteArray();
              iCounter++;
              // When the counter reaches the tapped position, the _id of the group's first row
              // (from c0) becomes the selection. Edit and delete read only name and typ from that
              // row, so any row of the group serves.
              if(iCounter == iSelection) { iSelection = -1; lID_Medikament = c0.getLong(0); }
              // The selected entry is marked with a leading "> ".
              if(lID_Medikament == c0.getLong(0)) { ma.setName("> "+strName); } else { ma.setName(strName); }
              ma.setBemerkung(strBemerkung);
              ma.setTyp(strTyp);
              if(strVTFrueh.equals("")) ma.setVTFrueh("-"); else ma.setVTFrueh(strVTFrueh);
              if(strVTMittag.equals("")) ma.setVTMittag("-"); else ma.setVTMittag(strVTMittag);
              if(strVTAbend.equals("")) ma.setVTAbend("-"); else ma.setVTAbend(strVTAbend);
              if(strVTNacht.equals("")) ma.setVTNacht("-"); else ma.setVTNacht(strVTNacht);
              if(strTFrueh.equals("")) ma.setTFrueh("-"); else ma.setTFrueh(strTFrueh);
              if(strTMittag.equals("")) ma.setTMittag("-"); else ma.setTMittag(strTMittag);
              if(strTAbend.equals("")) ma.setTAbend("-"); else ma.setTAbend(strTAbend);
              if(strTNacht.equals("")) ma.setTNacht("-"); else ma.setTNacht(strTNacht);
              if(strFTFrueh.equals("")) ma.setFTFrueh("-"); else ma.setFTFrueh(strFTFrueh);
              if(strFTMittag.equals("")) ma.setFTMittag("-"); else ma.setFTMittag(strFTMittag);
              if(strFTAbend.equals("")) ma.setFTAbend("-"); else ma.setFTAbend(strFTAbend);
              if(strFTNacht.equals("")) ma.setFTNacht("-"); else ma.setFTNacht(strFTNacht);
              if(strFFTFrueh.equals("")) ma.setFFTFrueh("-"); else ma.setFFTFrueh(strFFTFrueh);
              if(strFFTMittag.equals("")) ma.setFFTMittag("-"); else ma.setFFTMittag(strFFTMittag);
              if(strFFTAbend.equals("")) ma.setFFTAbend("-"); else ma.setFFTAbend(strFFTAbend);
              if(strFFTNacht.equals("")) ma.setFFTNacht("-"); else ma.setFFTNacht(strFFTNacht);

              // Entries are added in c0's order, by typ and then name.
              menue.add(ma);
            }
          }
        } while (c0.moveToNext());
      }
    }
    else
    {
      String strHelper = "";
      String strHelper2 = "";
      // Same grouping as above, but every pair is listed, even with no rows in the four days.
      Cursor c0 = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "pat_id", "name", "typ", "einmalig_bool"}, "pat_id = ? AND einmalig_bool = ?", new String[]{Long.toString(StartActivity.lID_Patient), "0"}, null, null, "typ ASC, name ASC", null);
      int iCounter = -1;
      if (c0.moveToFirst())
      {
        do
        {
          if(!strHelper.equals(c0.getString(2)) || (strHelper.equals(c0.getString(2)) && !strHelper2.equals(c0.getString(3))))
          {
            strHelper = c0.getString(2);
            strHelper2 = c0.getString(3);

            String strName, strBemerkung, strTyp, strVTFrueh, strVTMittag, strVTAbend, strVTNacht, strTFrueh, strTMittag, strTAbend, strTNacht, strFTFrueh, strFTMittag, strFTAbend, strFTNacht, strFFTFrueh, strFFTMittag, strFFTAbend, strFFTNacht;
            // The name comes from the group row, so a course without rows in the four days still
            // shows its name, with - in every dose cell.
            strName = c0.getString(2);
            strBemerkung = "";
            strTyp = c0.getString(3);
            strVTFrueh = "";
            strVTMittag = "";
            strVTAbend = "";
            strVTNacht = "";
            strTFrueh = "";
            strTMittag = "";
            strTAbend = "";
            strTNacht = "";
            strFTFrueh = "";
            strFTMittag = "";
            strFTAbend = "";
            strFTNacht = "";
            strFFTFrueh = "";
            strFFTMittag = "";
            strFFTAbend = "";
            strFFTNacht = "";
            Cursor c = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "pat_id", "name", "typ", "bemerkung", "frueh", "mittag", "abend", "nacht", " tag", "monat", "jahr", "stunde", "minute"}, "pat_id = ? AND tag = ? AND monat = ? AND jahr = ? AND name = ? AND einmalig_bool = ? AND typ = ?", new String[]{Long.toString(StartActivity.lID_Patient), Integer.toString(dateVTag.get(Calendar.DAY_OF_MONTH)), Integer.toString(dateVTag.get(Calendar.MONTH)), Integer.toString(dateVTag.get(Calendar.YEAR)), c0.getString(2), "0", c0.getString(3)}, null, null, null, null);
            if (c.moveToFirst())
            {
              do
              {
                strName = c.getString(2);
                if(c.getString(5).equals("")) strVTFrueh = "";
                else strVTFrueh = c.getString(5);
                if(c.getString(6).equals("")) strVTMittag = "";
                else strVTMittag = c.getString(6);
                if(c.getString(7).equals("")) strVTAbend = "";
                else strVTAbend = c.getString(7);
                if(c.getString(8).equals("")) strVTNacht = "";
                else strVTNacht = c.getString(8);
              } while (c.moveToNext());
            }
            c.close();
            c = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "pat_id", "name", "typ", "bemerkung", "frueh", "mittag", "abend", "nacht", " tag", "monat", "jahr", "stunde", "minute"}, "pat_id = ? AND tag = ? AND monat = ? AND jahr = ? AND name = ? AND einmalig_bool = ? AND typ = ?", new String[]{Long.toString(StartActivity.lID_Patient), Integer.toString(dateAktuell.get(Calendar.DAY_OF_MONTH)), Integer.toString(dateAktuell.get(Calendar.MONTH)), Integer.toString(dateAktuell.get(Calendar.YEAR)), c0.getString(2), "0", c0.getString(3)}, null, null, null, null);
            if (c.moveToFirst())
            {
              do
              {
                strName = c.getString(2);
                strBemerkung = c.getString(4);
                strTyp = c.getString(3);
                if(c.getString(5).equals("")) strTFrueh = "";
                else strTFrueh = c.getString(5);
                if(c.getString(6).equals("")) strTMittag = "";
                else strTMittag = c.getString(6);
                if(c.getString(7).equals("")) strTAbend = "";
                else strTAbend = c.getString(7);
                if(c.getString(8).equals("")) strTNacht = "";
                else strTNacht = c.getString(8);
              } while (c.moveToNext());
            }
            c.close();
            c = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "pat_id", "name", "typ", "bemerkung", "frueh", "mittag", "abend", "nacht", " tag", "monat", "jahr", "stunde", "minute"}, "pat_id = ? AND tag = ? AND monat = ? AND jahr = ? AND name = ? AND einmalig_bool = ? AND typ = ?", new String[]{Long.toString(StartActivity.lID_Patient), Integer.toString(dateFTag.get(Calendar.DAY_OF_MONTH)), Integer.toString(dateFTag.get(Calendar.MONTH)), Integer.toString(dateFTag.get(Calendar.YEAR)), c0.getString(2), "0", c0.getString(3)}, null, null, null, null);
            if (c.moveToFirst())
            {
              do
              {
                strName = c.getString(2);
                if(c.getString(5).equals("")) strFTFrueh = "";
                else strFTFrueh = c.getString(5);
                if(c.getString(6).equals("")) strFTMittag = "";
                else strFTMittag = c.getString(6);
                if(c.getString(7).equals("")) strFTAbend = "";
                else strFTAbend = c.getString(7);
                if(c.getString(8).equals("")) strFTNacht = "";
                else strFTNacht = c.getString(8);
              } while (c.moveToNext());
            }
            c.close();
            c = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "pat_id", "name", "typ", "bemerkung", "frueh", "mittag", "abend", "nacht", " tag", "monat", "jahr", "stunde", "minute"}, "pat_id = ? AND tag = ? AND monat = ? AND jahr = ? AND name = ? AND einmalig_bool = ? AND typ = ?", new String[]{Long.toString(StartActivity.lID_Patient), Integer.toString(dateFFTag.get(Calendar.DAY_OF_MONTH)), Integer.toString(dateFFTag.get(Calendar.MONTH)), Integer.toString(dateFFTag.get(Calendar.YEAR)), c0.getString(2), "0", c0.getString(3)}, null, null, null, null);
            if (c.moveToFirst())
            {
              do
              {
                strName = c.getString(2);
                if(c.getString(5).equals("")) strFFTFrueh = "";
                else strFFTFrueh = c.getString(5);
                if(c.getString(6).equals("")) strFFTMittag = "";
                else strFFTMittag = c.getString(6);
                if(c.getString(7).equals("")) strFFTAbend = "";
                else strFFTAbend = c.getString(7);
                if(c.getString(8).equals("")) strFFTNacht = "";
                else strFFTNacht = c.getString(8);
              } while (c.moveToNext());
            }
            c.close();

            // Added without the four-day check, so the counter reaches every pair in order.
            MedikamenteArray ma=new MedikamenteArray();
            iCounter++;
            if(iCounter == iSelection) { iSelection = -1; lID_Medikament = c0.getLong(0); }
            if(lID_Medikament == c0.getLong(0)) { ma.setName("> "+strName); } else { ma.setName(strName); }
            ma.setBemerkung(strBemerkung);
            ma.setTyp(strTyp);
            if(strVTFrueh.equals("")) ma.setVTFrueh("-"); else ma.setVTFrueh(strVTFrueh);
            if(strVTMittag.equals("")) ma.setVTMittag("-"); else ma.setVTMittag(strVTMittag);
            if(strVTAbend.equals("")) ma.setVTAbend("-"); else ma.setVTAbend(strVTAbend);
            if(strVTNacht.equals("")) ma.setVTNacht("-"); else ma.setVTNacht(strVTNacht);
            if(strTFrueh.equals("")) ma.setTFrueh("-"); else ma.setTFrueh(strTFrueh);
            if(strTMittag.equals("")) ma.setTMittag("-"); else ma.setTMittag(strTMittag);
            if(strTAbend.equals("")) ma.setTAbend("-"); else ma.setTAbend(strTAbend);
            if(strTNacht.equals("")) ma.setTNacht("-"); else ma.setTNacht(strTNacht);
            if(strFTFrueh.equals("")) ma.setFTFrueh("-"); else ma.setFTFrueh(strFTFrueh);
            if(strFTMittag.equals("")) ma.setFTMittag("-"); else ma.setFTMittag(strFTMittag);
            if(strFTAbend.equals("")) ma.setFTAbend("-"); else ma.setFTAbend(strFTAbend);
            if(strFTNacht.equals("")) ma.setFTNacht("-"); else ma.setFTNacht(strFTNacht);
            if(strFFTFrueh.equals("")) ma.setFFTFrueh("-"); else ma.setFFTFrueh(strFFTFrueh);
            if(strFFTMittag.equals("")) ma.setFFTMittag("-"); else ma.setFFTMittag(strFFTMittag);
            if(strFFTAbend.equals("")) ma.setFFTAbend("-"); else ma.setFFTAbend(strFFTAbend);
            if(strFFTNacht.equals("")) ma.setFFTNacht("-"); else ma.setFFTNacht(strFFTNacht);
            menue.add(ma);
          }
        } while (c0.moveToNext());
      }
    } 
    return menue;
  }

  /**
   * Single-dose rows (einmalig_bool 1) of the patient, newest first: only the viewed day when
   * bNurAktuelleMedikamente is set, otherwise all of them.
   */
  private ArrayList<MedikamenteEinmaligArray> GetMedikamenteEinmaligArray()
  {
    ArrayList<MedikamenteEinmaligArray> menue = new ArrayList<MedikamenteEinmaligArray>();
    if(bNurAktuelleMedikamente)
    {
      int iCounter = -1;
      // The viewed day is matched in the stored form, with a 0-based month.
      Cursor c = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "pat_id", "name", "typ", "bemerkung", "einmalig_bool", "frueh", "tag", "monat", "jahr", "stunde", "minute"}, "pat_id = ? AND einmalig_bool = ? AND tag = ? AND monat = ? AND jahr = ?", new String[]{Long.toString(StartActivity.lID_Patient), "1", Integer.toString(dateAktuell.get(Calendar.DAY_OF_MONTH)), Integer.toString(dateAktuell.get(Calendar.MONTH)), Integer.toString(dateAktuell.get(Calendar.YEAR))}, null, null, "jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC, typ ASC, name ASC", null);
      if (c.moveToFirst())
      {
        do
        {
          // The counter starts at -1 and rises before each add. The loop goes on while it is below
          // 50, so at most 51 entries are listed.
          iCounter++;
          String strHelper;
          MedikamenteEinmaligArray mea = new MedikamenteEinmaligArray();
          mea.setName(c.getString(2));
          // Here each entry is its own row, so the tapped row's own _id becomes lID_Medikament.
          if(iCounter == iSelection) { iSelection = -1; lID_Medikament = c.getLong(0); }
          if(lID_Medikament == c.getLong(0)) { mea.setName("> "+c.getString(2)); }
          mea.setDosis(c.getString(6));
          mea.setBemerkung(c.getString(4));
          mea.setTyp(c.getString(3));
          // Formats dd.MM.yyyy / HH:mm. The month is stored 0-based, so it is padded when the
          // stored value is below 9: stored 8 shows as 09 and stored 9 as 10. For example, tag 5,
          // monat 2, stunde 7 and minute 4 show as 05.03 for the date and 07:04 for the time.
          strHelper = "";
          if(c.getInt(7)<10) strHelper+="0";
          strHelper += c.getInt(7)+".";
          if(c.getInt(8)<9) strHelper+="0";
          strHelper += (c.getInt(8)+1)+"."+c.getInt(9)+" / ";
          if(c.getInt(10)<10) strHelper+="0";
          strHelper += c.getInt(10)+":";
          if(c.getInt(11)<10) strHelper+="0";
          strHelper += c.getInt(11);
          mea.setZeit(strHelper);
          menue.add(mea);
        } while (c.moveToNext() && iCounter < 50);
      } 
    } 
    else
    {
      int iCounter = -1;
      // Same columns and order, without a date filter.
      Cursor c = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "pat_id", "name", "typ", "bemerkung", "einmalig_bool", "frueh", "tag", "monat", "jahr", "stunde", "minute"}, "pat_id = ? AND einmalig_bool = ?", new String[]{Long.toString(StartActivity.lID_Patient), "1"}, null, null, "jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC, typ ASC, name ASC", null);
      if (c.moveToFirst())
      {
        do
        {
          iCounter++;
          String strHelper;
          MedikamenteEinmaligArray mea = new MedikamenteEinmaligArray();
          mea.setName(c.getString(2));
          if(iCounter == iSelection) { iSelection = -1; lID_Medikament = c.getLong(0); }
          if(lID_Medikament == c.getLong(0)) { mea.setName("> "+c.getString(2)); }
          mea.setDosis(c.getString(6));
          mea.setBemerkung(c.getString(4));
          mea.setTyp(c.getString(3));
          strHelper = "";
          if(c.getInt(7)<10) strHelper+="0";
          strHelper += c.getInt(7)+".";
          if(c.getInt(8)<9) strHelper+="0";
          strHelper += (c.getInt(8)+1)+"."+c.getInt(9)+" / ";
          if(c.getInt(10)<10) strHelper+="0";
          strHelper += c.getInt(10)+":";
          if(c.getInt(11)<10) strHelper+="0";
          strHelper += c.getInt(11);
          mea.setZeit(strHelper);
          menue.add(mea);
        } while (c.moveToNext() && iCounter < 50);
      } 
    } 
    return menue;
  }
  
  /**
   * Starts a new task for the given case and keeps only a weak handle to it. Callers check
   * isAsyncTaskPendingOrRunning first.
   */
  private void startNewAsyncTask(int iParameter)
  {
    MedikamenteAsyncTask asyncTask = new MedikamenteAsyncTask(this);
    asyncTaskWeakRef = new WeakReference<MedikamenteAsyncTask>(asyncTask);
    asyncTask.execute( iParameter );
  }
  
  /**
   * True while the last started task can still be reached and has not reached FINISHED. False
   * before any task has started, or once the handle is cleared.
   */
  private boolean isAsyncTaskPendingOrRunning()
  {
    return this.asyncTaskWeakRef != null &&
      this.asyncTaskWeakRef.get() != null &&
      ! this.asyncTaskWeakRef.get().getStatus().equals(AsyncTask.Status.FINISHED);
  }

  /**
   * Does the database writes for the numbered cases off the main thread. It reads its inputs from
   * the fragment's static fields, then rebuilds the screen on the main thread.
   */
  private class MedikamenteAsyncTask extends AsyncTask<Integer, Integer, Void>
  {
	private WeakReference<FragmentMedikamente> fragmentWeakRef;
    
    private MedikamenteAsyncTask(FragmentMedikamente fragment)
    {
      this.fragmentWeakRef = new WeakReference<FragmentMedikamente>(fragment);
    }
    
    @Override
    protected Void doInBackground(Integer... iParameter)
    {
      // Cases 1, 2, 8 and 9 publish progress first, which shows the spinner dialog; the other
      // cases run without it. A number outside 1 to 9 writes nothing.
      switch(iParameter[0])
      {
        // Case 1: a new course. The do-while inserts at least one row, then one per day while
        // dateStart stays within dateEnde. Starting on day 1 with the end on day 3 of a month
        // gives three rows.
        case 1:
        {
          publishProgress(1);
          boolean bFehler = false;
          do
          {
            ContentValues werte;
            werte = new ContentValues();
            werte.put("pat_id", StartActivity.lID_Patient);
            werte.put("name", atName);
            werte.put("typ", atTyp);
            werte.put("bemerkung", atBemerkung);
            // atEinmalig becomes 1 or 0 in einmalig_bool.
            if(atEinmalig) werte.put("einmalig_bool", 1);
            if(!atEinmalig) werte.put("einmalig_bool", 0);
            // Courses store an empty hour and minute.
            werte.put("minute", "");
            werte.put("stunde", "");
            werte.put("frueh", atFrueh);
            werte.put("mittag", atMittag);
            werte.put("abend", atAbend);
            werte.put("nacht", atNacht);
            // Day, 0-based month and year are stored as separate columns, the form every query in
            // this class matches on.
            werte.put("tag", dateStart.get(Calendar.DAY_OF_MONTH));
            werte.put("monat", dateStart.get(Calendar.MONTH));
            werte.put("jahr", dateStart.get(Calendar.YEAR));
            StartActivity.dbConn.insert("medikamente", null, werte);

            // dateEnde ends at 23:59:59, so the last day is still included after a day is added to
            // a start at midnight.
            dateStart.add(Calendar.DATE, 1);
            if (dateStart.getTimeInMillis() <= dateEnde.getTimeInMillis()) { }
            else bFehler = true;
          } while (bFehler != true);
          break;
        }

        // Case 2: for each name of this patient, copies the newest course row dated before the
        // dateAktuell moment onto the viewed day. It updates the viewed day's row, or inserts one
        // if there is none.
        case 2:
        {
          publishProgress(1);
          Cursor c = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "pat_id", "name", "typ"}, "pat_id = ?", new String[]{Long.toString(StartActivity.lID_Patient)}, null, null, "typ ASC, name ASC", null);
          String strHelper = "";
          // The cut-off is the viewed day including its time of day.
          long lHelper1 = dateAktuell.getTimeInMillis();
          Calendar dateHelper = Calendar.getInstance();
          ContentValues werte;
          Cursor c2, c3;
          String strWhere;
          if (c.moveToFirst())
          {
            do
            {
              // Rows arrive sorted by typ, then name, so this skips repeats of a name only while
              // they are adjacent.
              if(!strHelper.equals(c.getString(2)))
              {
                strHelper = c.getString(2);
                // All course rows of this name, in the order the query asks for, newest date
                // first.
                c2 = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "pat_id", "name", "typ", "bemerkung", "frueh", "mittag", "abend", "nacht", "tag", "monat", "jahr"}, "pat_id = ? AND name = ? AND einmalig_bool = ?", new String[]{Long.toString(StartActivity.lID_Patient), c.getString(2), "0"}, null, null, "name ASC, jahr DESC, monat DESC, tag DESC", null);
                boolean bHelper = false;
                if (c2.moveToFirst())
                {
                  do
                  {
                    // bHelper stops the search after the first row that qualifies, which in this
                    // order is the most recent.
                    if(!bHelper)
                    {
                      dateHelper.set(c2.getInt(11), c2.getInt(10), c2.getInt(9), 0, 0, 0);
                      // The row's midnight is compared with dateAktuell including its time of day.
                      // So a row on the viewed day itself usually qualifies and is then copied
                      // onto itself.
                      if(dateHelper.getTimeInMillis()<lHelper1)
                      {
                        bHelper = true;
                        // The viewed day's row is matched by name and date only, not by typ.
                        c3 = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "pat_id", "name", "typ", "bemerkung", "frueh", "mittag", "abend", "nacht", "tag", "monat", "jahr", "einmalig_bool"}, "pat_id = ? AND name = ? AND tag = ? AND monat = ? AND jahr = ? AND einmalig_bool = ?", new String[]{Long.toString(StartActivity.lID_Patient), c2.getString(2), Integer.toString(dateAktuell.get(Calendar.DAY_OF_MONTH)), Integer.toString(dateAktuell.get(Calendar.MONTH)), Integer.toString(dateAktuell.get(Calendar.YEAR)), "0"}, null, null, null, null);
                        if (c3.moveToFirst())
                        {
                          werte = new ContentValues();
                          werte.put("name", c2.getString(2));
                          werte.put("typ", c2.getString(3));
                          werte.put("bemerkung", c2.getString(4));
                          werte.put("frueh", c2.getString(5));
                          werte.put("mittag", c2.getString(6));
                          werte.put("abend", c2.getString(7));
                          werte.put("nacht", c2.getString(8));
                          strWhere = "_id = ?";
                          // Overwrites name, typ, note and doses on the viewed day's row; its date
                          // and einmalig flag stay.
                          StartActivity.dbConn.update("medikamente", werte, strWhere, new String[]{c3.getString(0)});
                        }
                        else
                        {
                          // With no row on the viewed day, a new course row is made there, with an
                          // empty hour and minute.
                          werte = new ContentValues();
                          werte.put("pat_id", StartActivity.lID_Patient);
                          werte.put("name", c2.getString(2));
                          werte.put("typ", c2.getString(3));
                          werte.put("bemerkung", c2.getString(4));
                          werte.put("minute", "");
                          werte.put("stunde", "");
                          werte.put("frueh", c2.getString(5));
                          werte.put("mittag", c2.getString(6));
                          werte.put("abend", c2.getString(7));
                          werte.put("nacht", c2.getString(8));
                          werte.put("einmalig_bool", "0");
                          werte.put("tag", dateAktuell.get(Calendar.DAY_OF_MONTH));
                          werte.put("monat", dateAktuell.get(Calendar.MONTH));
                          werte.put("jahr", dateAktuell.get(Calendar.YEAR));
                          StartActivity.dbConn.insert("medikamente", null, werte);
                        }
                        c3.close();
                      } 
                    } 
                  } while (c2.moveToNext()); 
                }
                c2.close();
              } 
            } while (c.moveToNext());
          }
          c.close();
          break;
        }

        // Case 3: one single-dose row, with the date, hour and minute from dateStart and the dose
        // in frueh.
        case 3:
        {
          ContentValues werte;
          werte = new ContentValues();
          werte.put("pat_id", StartActivity.lID_Patient);
          werte.put("name", atName);
          werte.put("typ", atTyp);
          werte.put("bemerkung", atBemerkung);
          werte.put("frueh", atFrueh);
          werte.put("mittag", "");
          werte.put("abend", "");
          werte.put("nacht", "");
          werte.put("einmalig_bool", "1");
          werte.put("tag", dateStart.get(Calendar.DAY_OF_MONTH));
          werte.put("monat", dateStart.get(Calendar.MONTH));
          werte.put("jahr", dateStart.get(Calendar.YEAR));
          werte.put("stunde", dateStart.get(Calendar.HOUR_OF_DAY));
          werte.put("minute", dateStart.get(Calendar.MINUTE));
          StartActivity.dbConn.insert("medikamente", null, werte);
          break;
        }

        // Case 4: deletes this patient's course rows of atName and atTyp whose day lies between
        // dateStart and dateEnde.
        case 4:
        {
          Calendar dateAktuellHelper = Calendar.getInstance();
          Cursor c = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "pat_id", "name", "einmalig_bool", "tag", "monat", "jahr"}, "pat_id = ? AND name = ? AND einmalig_bool = ? AND typ = ?", new String[]{Long.toString(StartActivity.lID_Patient), atName, "0", atTyp}, null, null, "jahr DESC, monat DESC, tag DESC", null);
          if (c.moveToFirst())
          {
            do
            {
              // Rebuilds each row's midnight. Calendar.set keeps the milliseconds of the moment
              // each Calendar was created, and the 2000 ms allowance lets a row on the start day
              // still count as not before dateStart.
              dateAktuellHelper.set(c.getInt(6), c.getInt(5), c.getInt(4), 0, 0, 0);
              if (dateStart.getTimeInMillis() <= dateAktuellHelper.getTimeInMillis()+2000 && dateEnde.getTimeInMillis() >= dateAktuellHelper.getTimeInMillis())
              {
                StartActivity.dbConn.delete("medikamente", "_id = ?", new String[]{c.getString(0)});
              } 
            } while (c.moveToNext());
            // The selection is dropped once any rows were checked, as the selected row may be
            // gone.
            lID_Medikament = 0;
          } 
          c.close();
          break;
        }

        // Case 5: the same doses and note on every course row of atName and atTyp.
        case 5:
        {
          ContentValues werte;
          String strWhere;
          Cursor c = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "pat_id", "name", "einmalig_bool", "tag", "monat", "jahr"}, "pat_id = ? AND name = ? AND einmalig_bool = ? AND typ = ?", new String[]{Long.toString(StartActivity.lID_Patient), atName, "0", atTyp}, null, null, "jahr DESC, monat DESC, tag DESC", null);
          if (c.moveToFirst())
          {
            do
            {
              werte = new ContentValues();
              werte.put("name", atName);
              werte.put("bemerkung", atBemerkung);
              werte.put("frueh", atFrueh);
              werte.put("mittag", atMittag);
              werte.put("abend", atAbend);
              werte.put("nacht", atNacht);
              strWhere = "_id = ?";
              StartActivity.dbConn.update("medikamente", werte, strWhere, new String[]{c.getString(0)});
            } while (c.moveToNext());
          }
          c.close();
          break;
        }

        // Case 6: for each day from dateStart to dateEnde, updates the row of atName and atTyp, or
        // inserts one with the new values. Inserted rows carry hour and minute 0.
        case 6:
        {
          ContentValues werte;
          String strWhere;
          Cursor c;
          Calendar dateAktuellHelper = Calendar.getInstance();
          // Starts from the start day at 00:00:00. The loop ends after the last day whose midnight
          // still lies within dateEnde's 23:59:59.
          dateAktuellHelper.set(dateStart.get(Calendar.YEAR), dateStart.get(Calendar.MONTH), dateStart.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
          do
          {
            // At most one row per day is changed, the first one the query returns.
            c = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "pat_id", "name", "einmalig_bool", "tag", "monat", "jahr"}, "pat_id = ? AND name = ? AND einmalig_bool = ? AND typ = ? AND tag = ? AND monat = ? AND jahr = ?", new String[]{Long.toString(StartActivity.lID_Patient), atName, "0", atTyp, Integer.toString(dateAktuellHelper.get(Calendar.DAY_OF_MONTH)), Integer.toString(dateAktuellHelper.get(Calendar.MONTH)), Integer.toString(dateAktuellHelper.get(Calendar.YEAR))}, null, null, "jahr DESC, monat DESC, tag DESC", null);
            if (c.moveToFirst())
            {
              werte = new ContentValues();
              werte.put("name", atName);
              werte.put("bemerkung", atBemerkung);
              werte.put("frueh", atFrueh);
              werte.put("mittag", atMittag);
              werte.put("abend", atAbend);
              werte.put("nacht", atNacht);
              strWhere = "_id = ?";
              StartActivity.dbConn.update("medikamente", werte, strWhere, new String[]{c.getString(0)});
            }
            else
            {
              ContentValues medWerte = new ContentValues();
              medWerte.put("pat_id", StartActivity.lID_Patient);
              medWerte.put("name", atName);
              medWerte.put("bemerkung", atBemerkung);
              medWerte.put("typ", atTyp);
              medWerte.put("frueh", atFrueh);
              medWerte.put("mittag", atMittag);
              medWerte.put("abend", atAbend);
              medWerte.put("nacht", atNacht);
              medWerte.put("einmalig_bool", "0");
              medWerte.put("tag", Integer.toString(dateAktuellHelper.get(Calendar.DAY_OF_MONTH)));
              medWerte.put("monat", Integer.toString(dateAktuellHelper.get(Calendar.MONTH)));
              medWerte.put("jahr", Integer.toString(dateAktuellHelper.get(Calendar.YEAR)));
              medWerte.put("stunde", "0");
              medWerte.put("minute", "0");
              StartActivity.dbConn.insert("medikamente", null, medWerte);
            } 
            c.close();
            // Moves to the next day; Calendar carries over month and year ends.
            dateAktuellHelper.add(Calendar.DATE, 1);
          } while (dateAktuellHelper.getTimeInMillis() <= dateEnde.getTimeInMillis() );
          break;
        }

        // Case 7: like case 4, but for every course row of the patient, whatever its name or typ.
        case 7:
        {
          Calendar dateAktuellHelper = Calendar.getInstance();
          Cursor c = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "pat_id", "name", "einmalig_bool", "tag", "monat", "jahr"}, "pat_id = ? AND einmalig_bool = ?", new String[]{Long.toString(StartActivity.lID_Patient), "0"}, null, null, "jahr DESC, monat DESC, tag DESC", null);
          if (c.moveToFirst())
          {
            do
            {
              dateAktuellHelper.set(c.getInt(6), c.getInt(5), c.getInt(4), 0, 0, 0);
              if (dateStart.getTimeInMillis() <= dateAktuellHelper.getTimeInMillis()+2000 && dateEnde.getTimeInMillis() >= dateAktuellHelper.getTimeInMillis())
              {
                StartActivity.dbConn.delete("medikamente", "_id = ?", new String[]{c.getString(0)});
              } 
            } while (c.moveToNext());
            lID_Medikament = 0;
          } 
          c.close();
          break;
        }

        // Case 8: runs the case 2 carry-over for every patient reached from the current station.
        case 8:
        {
          publishProgress(1);

          ContentValues werte;
          Cursor c, c2, c3;
          String strHelper, strWhere;
          long lHelper1;
          Calendar dateHelper;
          boolean bHelper;
          // station rows with typ 2 whose zeiger is the station id. For each of those, the typ 3
          // rows whose zeiger is that row's _id. The inhalt column of these holds the patient id.
          Cursor cZimmer = StartActivity.dbConn.query(true, "station", new String[]{"_id", "typ", "zeiger", "inhalt", "anzahl"}, "typ = ? AND zeiger = ?", new String[]{Long.toString(2),Long.toString(StartActivity.lID_Station)}, null, null, null, null);
          if (cZimmer.moveToFirst())
          {
            do
            {
              Cursor cPatienten = StartActivity.dbConn.query(true, "station", new String[]{"_id", "typ", "zeiger", "inhalt", "anzahl"}, "typ = ? AND zeiger = ?", new String[]{Long.toString(3), cZimmer.getString(0)}, null, null, null, null);
              if (cPatienten.moveToFirst())
              {
                do
                {
                  long lIDPatientHelper = cPatienten.getLong(3); 
                  c = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "pat_id", "name", "typ"}, "pat_id = ?", new String[]{Long.toString(lIDPatientHelper)}, null, null, "typ ASC, name ASC", null);
                  strHelper = "";
                  // The cut-off is the same dateAktuell moment for every patient.
                  lHelper1 = dateAktuell.getTimeInMillis();
                  dateHelper = Calendar.getInstance();
                  if (c.moveToFirst())
                  {
                    do
                    {
                      if(!strHelper.equals(c.getString(2)))
                      {
                        strHelper = c.getString(2);
                        c2 = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "pat_id", "name", "typ", "bemerkung", "frueh", "mittag", "abend", "nacht", "tag", "monat", "jahr"}, "pat_id = ? AND name = ? AND einmalig_bool = ?", new String[]{Long.toString(lIDPatientHelper), c.getString(2), "0"}, null, null, "name ASC, jahr DESC, monat DESC, tag DESC", null);
                        bHelper = false;
                        if (c2.moveToFirst())
                        {
                          do
                          {
                            if(!bHelper)
                            {
                              dateHelper.set(c2.getInt(11), c2.getInt(10), c2.getInt(9), 0, 0, 0);
                              if(dateHelper.getTimeInMillis()<lHelper1)
                              {
                                bHelper = true;
                                // As in case 2, the viewed day's row is matched by name and date
                                // only.
                                c3 = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "pat_id", "name", "typ", "bemerkung", "frueh", "mittag", "abend", "nacht", "tag", "monat", "jahr", "einmalig_bool"}, "pat_id = ? AND name = ? AND tag = ? AND monat = ? AND jahr = ? AND einmalig_bool = ?", new String[]{Long.toString(lIDPatientHelper), c2.getString(2), Integer.toString(dateAktuell.get(Calendar.DAY_OF_MONTH)), Integer.toString(dateAktuell.get(Calendar.MONTH)), Integer.toString(dateAktuell.get(Calendar.YEAR)), "0"}, null, null, null, null);
                                if (c3.moveToFirst())
                                {
                                  werte = new ContentValues();
                                  werte.put("name", c2.getString(2));
                                  werte.put("typ", c2.getString(3));
                                  werte.put("bemerkung", c2.getString(4));
                                  werte.put("frueh", c2.getString(5));
                                  werte.put("mittag", c2.getString(6));
                                  werte.put("abend", c2.getString(7));
                                  werte.put("nacht", c2.getString(8));
                                  strWhere = "_id = ?";
                                  StartActivity.dbConn.update("medikamente", werte, strWhere, new String[]{c3.getString(0)});
                                }
                                else
                                {
                                  werte = new ContentValues();
                                  werte.put("pat_id", lIDPatientHelper);
                                  werte.put("name", c2.getString(2));
                                  werte.put("typ", c2.getString(3));
                                  werte.put("bemerkung", c2.getString(4));
                                  werte.put("frueh", c2.getString(5));
                                  werte.put("mittag", c2.getString(6));
                                  werte.put("abend", c2.getString(7));
                                  werte.put("nacht", c2.getString(8));
                                  werte.put("einmalig_bool", "0");
                                  werte.put("tag", dateAktuell.get(Calendar.DAY_OF_MONTH));
                                  werte.put("monat", dateAktuell.get(Calendar.MONTH));
                                  werte.put("jahr", dateAktuell.get(Calendar.YEAR));
                                  werte.put("stunde", "");
                                  werte.put("minute", "");
                                  StartActivity.dbConn.insert("medikamente", null, werte);
                                }
                                c3.close();
                              }
                            }
                          } while (c2.moveToNext()); 
                        }
                        c2.close();
                      } 
                    } while (c.moveToNext());
                  }
                  c.close();
                } while (cPatienten.moveToNext());
              }
              cPatienten.close();
            } while (cZimmer.moveToNext());
          }
          cZimmer.close();
          break;
        }

        // Case 9: the same carry-over for every pat_id in stammdaten_person.
        case 9:
        {
          publishProgress(1);

          ContentValues werte;
          Cursor c, c2, c3;
          String strHelper, strWhere;
          long lHelper1;
          Calendar dateHelper;
          boolean bHelper;
          // Reads pat_id, column 1, as the patient id, not the row _id.
          Cursor cPatienten = StartActivity.dbConn.query(true, "stammdaten_person", new String[]{"_id", "pat_id"}, null, null, null, null, null, null);
          if (cPatienten.moveToFirst())
          {
            do
            {
              long lIDPatientHelper = cPatienten.getLong(1); 
              c = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "pat_id", "name", "typ"}, "pat_id = ?", new String[]{Long.toString(lIDPatientHelper)}, null, null, "typ ASC, name ASC", null);
              strHelper = "";
              lHelper1 = dateAktuell.getTimeInMillis();
              dateHelper = Calendar.getInstance();
              if (c.moveToFirst())
              {
                do
                {
                  if(!strHelper.equals(c.getString(2)))
                  {
                    strHelper = c.getString(2);
                    c2 = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "pat_id", "name", "typ", "bemerkung", "frueh", "mittag", "abend", "nacht", "tag", "monat", "jahr"}, "pat_id = ? AND name = ? AND einmalig_bool = ?", new String[]{Long.toString(lIDPatientHelper), c.getString(2), "0"}, null, null, "name ASC, jahr DESC, monat DESC, tag DESC", null);
                    bHelper = false;
                    if (c2.moveToFirst())
                    {
                      do
                      {
                        if(!bHelper)
                        {
                          dateHelper.set(c2.getInt(11), c2.getInt(10), c2.getInt(9), 0, 0, 0);
                          if(dateHelper.getTimeInMillis()<lHelper1)
                          {
                            bHelper = true;
                            c3 = StartActivity.dbConn.query(true, "medikamente", new String[]{"_id", "pat_id", "name", "typ", "bemerkung", "frueh", "mittag", "abend", "nacht", "tag", "monat", "jahr", "einmalig_bool"}, "pat_id = ? AND name = ? AND tag = ? AND monat = ? AND jahr = ? AND einmalig_bool = ?", new String[]{Long.toString(lIDPatientHelper), c2.getString(2), Integer.toString(dateAktuell.get(Calendar.DAY_OF_MONTH)), Integer.toString(dateAktuell.get(Calendar.MONTH)), Integer.toString(dateAktuell.get(Calendar.YEAR)), "0"}, null, null, null, null);
                            if (c3.moveToFirst())
                            {
                              werte = new ContentValues();
                              werte.put("name", c2.getString(2));
                              werte.put("typ", c2.getString(3));
                              werte.put("bemerkung", c2.getString(4));
                              werte.put("frueh", c2.getString(5));
                              werte.put("mittag", c2.getString(6));
                              werte.put("abend", c2.getString(7));
                              werte.put("nacht", c2.getString(8));
                              strWhere = "_id = ?";
                              StartActivity.dbConn.update("medikamente", werte, strWhere, new String[]{c3.getString(0)});
                            }
                            else
                            {
                              werte = new ContentValues();
                              werte.put("pat_id", lIDPatientHelper);
                              werte.put("name", c2.getString(2));
                              werte.put("typ", c2.getString(3));
                              werte.put("bemerkung", c2.getString(4));
                              werte.put("frueh", c2.getString(5));
                              werte.put("mittag", c2.getString(6));
                              werte.put("abend", c2.getString(7));
                              werte.put("nacht", c2.getString(8));
                              werte.put("einmalig_bool", "0");
                              werte.put("tag", dateAktuell.get(Calendar.DAY_OF_MONTH));
                              werte.put("monat", dateAktuell.get(Calendar.MONTH));
                              werte.put("jahr", dateAktuell.get(Calendar.YEAR));
                              werte.put("stunde", "");
                              werte.put("minute", "");
                              StartActivity.dbConn.insert("medikamente", null, werte);
                            }
                            c3.close();
                          }
                        }
                      } while (c2.moveToNext()); 
                    }
                    c2.close();
                  } 
                } while (c.moveToNext());
              }
              c.close();
            } while (cPatienten.moveToNext());
          }
          cPatienten.close();
          break;
        }
      }

      return null;
    }
    
    /**
     * Runs on the main thread. Each case publishes once, and each call shows the same static
     * dialog.
     */
    @Override
    protected void onProgressUpdate(final Integer... values)
    {
      progressBar.setTitle("Working...");
      progressBar.setCancelable(false);
      progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      progressBar.show();
    }
    
    @Override
    protected void onPostExecute(final Void response)
    {
      // Runs on the main thread after every case: dismisses the spinner, reports the screen to the
      // menu fragment, and rebuilds the list through the enclosing fragment's onResume.
      progressBar.cancel();
      StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
      onResume();
      super.onPostExecute(response);
      if(fragmentWeakRef.get() != null)
      {
      }
    }
  }
}
