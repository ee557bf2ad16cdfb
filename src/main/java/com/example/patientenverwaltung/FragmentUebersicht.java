/*
 * Builds a read-only summary of the selected patient from the shared database connection
 * `StartActivity.dbConn`. On each resume it queries one table after another and writes a
 * newline-separated text block into each of seven TextViews: diagnoses, anamnesis, cave warnings,
 * nursing anamnesis, medications, care processes and master data. Stored codes are turned into
 * text by indexing resource string arrays, and stored flags add fixed resource strings. Two
 * nursing risk scores, Braden and Huhn, are computed from stored items. onCreateView keeps the
 * inflated layout in a field so that onResume can find the views, and updateDetail passes a
 * selection on to the host through OnItemSelectedListener.
 */
package com.example.patientenverwaltung;

import android.app.Activity;
import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import full.hirsmi.patientenverwaltung.R;

/**
 * Fragment for the patient overview screen. It implements View.OnClickListener with an empty
 * handler, so clicks routed here have no effect.
 */
@SuppressWarnings("SpellCheckingInspection")
public class FragmentUebersicht extends Fragment implements
		View.OnClickListener {
	
	/**
	 * Host callback that updateDetail uses to pass a selection on; it must refer to the host
	 * before updateDetail is called.
	 */
	private OnItemSelectedListener listener;
	/**
	 * Root view inflated in onCreateView and kept so that onResume can look up the TextViews.
	 * onResume depends on onCreateView having set it first.
	 */
	private View view;

	// Interface (Kommunikation zwischen Activity <-> Fragment)
	public interface OnItemSelectedListener {
		/**
		 * Receives the selection index that updateDetail passes through unchanged.
		 */
		public void onFragmentUebersichtItemSelectedListener(int Auswahl);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.uebersicht, container, false);

		// Stores 1 in the static StartActivity.iLetztesFragment each time this layout is created,
		// marking this fragment as the last one built.
		StartActivity.iLetztesFragment = 1;
      
		return view;
    }

    @Override
    public void onResume() {
    	super.onResume();
    	
		// nur wenn ein Patient ausgewaehlt ist
		if (StartActivity.lID_Patient != 0) {
			// Uebersicht aktualisieren
	    	String strHelper1 = "";
			// Snapshot of the selected patient id. Every query passes it through Long.toString,
			// because SQLite selection arguments are bound as strings.
			long lID_Pat = StartActivity.lID_Patient;
			
			
			// DIAGNOSEN
	    	TextView tv1 = (TextView) view.findViewById (R.id.tv_diagnosen);
	    	// Distinct query for the patient's diagnoses; column indexes follow the projection
	    	// order, so index 2 is name.
	    	Cursor c = StartActivity.dbConn.query (true, "diagnosen", new String[] {"_id",
	    			"pat_id", "name"}, "pat_id = ?",
	    			new String[] {Long.toString(lID_Pat)}, null, null, null, null);
	    	// moveToFirst returns false on an empty result, so the string stays empty and setText
	    	// clears any text left from an earlier patient.
	    	if (c.moveToFirst()) {
	    		do {
	    			strHelper1 += c.getString(2) + "\n";
	    		} while (c.moveToNext());
	    	}
			// Each cursor is closed before c is reassigned to the next query; without this every
			// section would leave an open cursor behind.
			c.close();
	    	tv1.setText(strHelper1);
			
			
			// ANAMNESE
	    	strHelper1 = "";
	    	TextView tv11 = (TextView) view.findViewById (R.id.tv_anamnese);
	    	// Anamnesis rows with typ_id1 = 1. Each row contributes its text1 column (index 4) as
	    	// one line.
	    	c = StartActivity.dbConn.query (true, "anamnese", new String[] {
	    			"_id", "pat_id", "typ_id1", "typ_id2", "text1"}, "pat_id = ? AND typ_id1 = ?",
	    			new String[] {Long.toString(StartActivity.lID_Patient), "1"}, null, null, null, null);
	    	if (c.moveToFirst()) {
	    		do {
	    			strHelper1 += c.getString(4) + "\n";
	    		} while (c.moveToNext());
	    	}
			c.close();
	    	tv11.setText(strHelper1);
			
			
			// CAVE
	    	strHelper1 = "";
	    	// The cave text collects six queries on typ_id1 = 13, with typ_id2 running from 1 to
	    	// 6, into one string; each of these reads only the first matching row.
	    	TextView tv12 = (TextView) view.findViewById (R.id.tv_cave);
	    	// Infektionen
	    	c = StartActivity.dbConn.query (true, "anamnese", new String[] {"_id",
	    			"pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5",
	    			"data1", "data2", "data3", "data4", "data5"},
	    			"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString
	    			(StartActivity.lID_Patient), "13", "1"}, null, null, null, null);
	    	// Projection indexes: 4 is text1, 5 to 8 are text2 to text5, 9 to 13 are data1 to
	    	// data5. Here index 4 is free text and indexes 5 to 11 are read as flags where only 1
	    	// counts. Example: index 4 empty, index 5 = 1, index 9 = 1 gives the MRSA line
	    	// followed by the 3MRGN line.
	    	if (c.moveToFirst()) {
	    		if (!c.getString(4).equals("")) strHelper1 += c.getString(4) + "\n";
	    		if (c.getInt(5) == 1) strHelper1 += getString (R.string.cave_infektionen_mrsa) + "\n";
	    		if (c.getInt(6) == 1) strHelper1 += getString (R.string.cave_infektionen_vre) + "\n";
	    		if (c.getInt(7) == 1) strHelper1 += getString (R.string.cave_infektionen_esbl) + "\n";
	    		if (c.getInt(8) == 1) strHelper1 += getString (R.string.cave_infektionen_clostridien) + "\n";
	    		if (c.getInt(9) == 1) strHelper1 += getString (R.string.cave_infektionen_3mrgn) + "\n";
	    		if (c.getInt(10) == 1) strHelper1 += getString (R.string.cave_infektionen_4mrgn) + "\n";
	    		if (c.getInt(11) == 1) strHelper1 += getString (R.string.cave_infektionen_hiv) + "\n";
	    	}
			c.close();

	    	// Erkrankungen
	    	c = StartActivity.dbConn.query (true, "anamnese", new String[] {"_id",
	    			"pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5",
	    			"data1", "data2", "data3", "data4", "data5"},
	    			"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString
	    			(StartActivity.lID_Patient), "13", "2"}, null, null, null, null);
	    	if (c.moveToFirst()) {
	    		// In this group even index 4 (text1) is read as a flag, so all ten columns from
	    		// index 4 to 13 are flags; a value of 1 adds the matching disease string.
	    		if (c.getInt(4) == 1) strHelper1 += getString (R.string.cave_erkrankungen_botulismus) + "\n";
	    		if (c.getInt(5) == 1) strHelper1 += getString (R.string.cave_erkrankungen_cholera) + "\n";
	    		if (c.getInt(6) == 1) strHelper1 += getString (R.string.cave_erkrankungen_cjk) + "\n";
	    		if (c.getInt(7) == 1) strHelper1 += getString (R.string.cave_erkrankungen_diphterie) + "\n";
	    		if (c.getInt(8) == 1) strHelper1 += getString (R.string.cave_erkrankungen_hepatitis_a) + "\n";
	    		if (c.getInt(9) == 1) strHelper1 += getString (R.string.cave_erkrankungen_hepatitis_b) + "\n";
	    		if (c.getInt(10) == 1) strHelper1 += getString (R.string.cave_erkrankungen_hepatitis_c) + "\n";
	    		if (c.getInt(11) == 1) strHelper1 += getString (R.string.cave_erkrankungen_hepatitis_d) + "\n";
	    		if (c.getInt(12) == 1) strHelper1 += getString (R.string.cave_erkrankungen_hepatitis_e) + "\n";
	    		if (c.getInt(13) == 1) strHelper1 += getString (R.string.cave_erkrankungen_hus) + "\n";
	    	}
			c.close();

	    	// weitere Erkrankungen
	    	c = StartActivity.dbConn.query (true, "anamnese", new String[] {"_id",
	    			"pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5",
	    			"data1", "data2", "data3", "data4", "data5"},
	    			"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString
	    			(StartActivity.lID_Patient), "13", "3"}, null, null, null, null);
	    	if (c.moveToFirst()) {
	    		// Same layout of ten flags as the group above, from index 4 to 13, for a second
	    		// list of diseases.
	    		if (c.getInt(4) == 1) strHelper1 += getString (R.string.cave_erkrankungen_vhf) + "\n";
	    		if (c.getInt(5) == 1) strHelper1 += getString (R.string.cave_erkrankungen_h1n1) + "\n";
	    		if (c.getInt(6) == 1) strHelper1 += getString (R.string.cave_erkrankungen_masern) + "\n";
	    		if (c.getInt(7) == 1) strHelper1 += getString (R.string.cave_erkrankungen_meningitis) + "\n";
	    		if (c.getInt(8) == 1) strHelper1 += getString (R.string.cave_erkrankungen_milzbrand) + "\n";
	    		if (c.getInt(9) == 1) strHelper1 += getString (R.string.cave_erkrankungen_poliomyelitis) + "\n";
	    		if (c.getInt(10) == 1) strHelper1 += getString (R.string.cave_erkrankungen_pest) + "\n";
	    		if (c.getInt(11) == 1) strHelper1 += getString (R.string.cave_erkrankungen_tollwut) + "\n";
	    		if (c.getInt(12) == 1) strHelper1 += getString (R.string.cave_erkrankungen_tuberkulose) + "\n";
	    		if (c.getInt(13) == 1) strHelper1 += getString (R.string.cave_erkrankungen_typhus) + "\n";
	    	}
			c.close();

	    	// Freitext
	    	c = StartActivity.dbConn.query (true, "anamnese", new String[] {"_id",
	    			"pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5",
	    			"data1", "data2", "data3", "data4", "data5"},
	    			"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString
	    			(StartActivity.lID_Patient), "13", "4"}, null, null, null, null);
	    	if (c.moveToFirst()) {
	    		// This group holds only free text in text1; a non-empty value is appended as one
	    		// line.
	    		if (!c.getString(4).equals("")) strHelper1 += c.getString(4) + "\n";
	    	}
			c.close();

	    	
	    	// Gefaehrdungen
	    	c = StartActivity.dbConn.query (true, "anamnese", new String[] {"_id",
	    			"pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5",
	    			"data1", "data2", "data3", "data4", "data5"},
	    			"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString
	    			(StartActivity.lID_Patient), "13", "5"}, null, null, null, null);
	    	// Free text in index 4, then two flags, at indexes 5 and 6, for the two kinds of
	    	// danger.
	    	if (c.moveToFirst()) {
	    		if (!c.getString(4).equals("")) strHelper1 += c.getString(4) + "\n";
	    		if (c.getInt(5) == 1) strHelper1 += getString (R.string.cave_gefaehrdung_eigen) + "\n";
	    		if (c.getInt(6) == 1) strHelper1 += getString (R.string.cave_gefaehrdung_fremd) + "\n";
	    	}
			c.close();

	    	// VAW-Gefaehrdung
	    	c = StartActivity.dbConn.query (true, "anamnese", new String[] {"_id",
	    			"pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5",
	    			"data1", "data2", "data3", "data4", "data5"},
	    			"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString
	    			(StartActivity.lID_Patient), "13", "6"}, null, null, null, null);
	    	// Free text in index 4 and a single flag at index 5.
	    	if (c.moveToFirst()) {
	    		if (!c.getString(4).equals("")) strHelper1 += c.getString(4) + "\n";
	    		if (c.getInt(5) == 1) strHelper1 += getString (R.string.cave_vaw) + "\n";
	    	}
			c.close();

	    	// All six cave groups share one TextView, in query order: infections, diseases,
	    	// further diseases, free text, dangers, VAW.
	    	tv12.setText(strHelper1);
			
			
			// PFLEGEANAMNESE
	    	String[] mStringArray;
	    	// iBradenHelper starts at 0, while iHuhnHelper is assigned only inside the mobility
	    	// block before it is read.
	    	int iBradenHelper = 0;
	    	int iHuhnHelper;

	    	strHelper1 = "";
	    	TextView tv13 = (TextView) view.findViewById (R.id.tv_pflegeanamnese);
	    	
			// Mobilitaet
	    	c = StartActivity.dbConn.query (true, "pflegeanamnese_mobilitaet", new String[]
			{"_id", "pat_id", "mobilitaet", "paresen", "paresen_notiz", "plegien", "plegien_notiz",
					"amputationen_notiz", "lagerung_notiz", "adm_bool", "braden_1", "braden_2",
					"braden_3", "braden_4", "braden_5", "braden_6", "huhn_1", "huhn_2", "huhn_3",
					"huhn_4", "huhn_5", "huhn_6", "huhn_7", "huhn_8"}, "pat_id = ?",
	    			new String[] {Long.toString(lID_Pat)}, null, null, null, null);
	    	// Only the first mobility row is used. The mobility code at index 2 is always shown,
	    	// even when it is 0, whereas for paresen and plegien the code 0 is skipped, so entry 0
	    	// of those arrays is never displayed.
	    	if (c.moveToFirst()) {
	    		mStringArray = getResources().getStringArray(R.array.array_pflegeanamnese_mobilitaet_mobilitaet);
	    		strHelper1 += mStringArray[c.getInt(2)] + "\n";
	    		if (c.getInt(3) != 0) {
	    			mStringArray = getResources().getStringArray(R.array.array_pflegeanamnese_mobilitaet_paresen);
	    			strHelper1 += mStringArray[c.getInt(3)] + "\n";
	    		}
	    		if (!c.getString(4).equals("")) strHelper1 += c.getString(4) + "\n";
	    		if (c.getInt(5) != 0) {
	    			mStringArray = getResources().getStringArray(R.array.array_pflegeanamnese_mobilitaet_plegien);
	    			strHelper1 += mStringArray[c.getInt(5)] + "\n";
	    		}
	    		if (!c.getString(6).equals("")) strHelper1 += c.getString(6) + "\n";
	    		if (!c.getString(7).equals("")) strHelper1 += c.getString(7) + "\n";
	    		if (!c.getString(8).equals("")) strHelper1 += c.getString(8) + "\n";
	    		// A nonzero adm_bool adds a fixed line; the notes at indexes 4, 6, 7 and 8 are
	    		// added only when non-empty.
	    		if (c.getInt(9) != 0) strHelper1 += getString (R.string.pflegeanamnese_adm) + "\n";

	    		// Braden-Skala: jeder der sechs Werte ist 0-basiert gespeichert
	    		iBradenHelper = c.getInt(10) + c.getInt(11) + c.getInt(12) + c.getInt(13) + c.getInt(14) +
	    				c.getInt(15) + 6;
	    		// Exactly one band matches, because the conditions split the integers into 10 or
	    		// less, 11 to 15, 16 to 19 and 20 or more. Example: stored items 2,2,1,2,1,1 add
	    		// up to 9, plus 6 gives 15, which selects the stark_erhoeht text followed by "
	    		// (15)".
	    		if (iBradenHelper < 11) strHelper1 += getString (R.string.pflegeanamnese_braden_sehr_stark_erhoeht) +
	    				" (" + iBradenHelper + ")\n";
	    		if (iBradenHelper > 10 && iBradenHelper < 16) strHelper1 += getString (R.string.pflegeanamnese_braden_stark_erhoeht) +
	    				" (" + iBradenHelper + ")\n";
	    		if (iBradenHelper > 15 && iBradenHelper < 20) strHelper1 += getString (R.string.pflegeanamnese_braden_erhoeht) +
	    				" (" + iBradenHelper + ")\n";
	    		if (iBradenHelper > 19) strHelper1 += getString (R.string.pflegeanamnese_braden_gering) +
	    				" (" + iBradenHelper + ")\n";

	    		// Huhn-Skala: Punkte je Auswahl der acht Kriterien
	    		iHuhnHelper = 0;
	    		// Each of the eight Huhn items (indexes 16 to 23) maps its stored choice to points
	    		// through its own weights; 0 and any unlisted value add nothing. Example: item 1 =
	    		// 2 gives 2, item 2 = 1 gives 2, item 3 = 3 gives 4, the rest 0, for a total of 8.
	    		if (c.getInt(16) == 1) iHuhnHelper += 1;
	    		if (c.getInt(16) == 2) iHuhnHelper += 2;
	    		if (c.getInt(16) == 3) iHuhnHelper += 3;
	    		if (c.getInt(17) == 1) iHuhnHelper += 2;
	    		if (c.getInt(17) == 2) iHuhnHelper += 4;
	    		if (c.getInt(18) == 1) iHuhnHelper += 1;
	    		if (c.getInt(18) == 2) iHuhnHelper += 3;
	    		if (c.getInt(18) == 3) iHuhnHelper += 4;
	    		if (c.getInt(19) == 1) iHuhnHelper += 1;
	    		if (c.getInt(19) == 2) iHuhnHelper += 2;
	    		if (c.getInt(19) == 3) iHuhnHelper += 4;
	    		if (c.getInt(20) == 1) iHuhnHelper += 1;
	    		if (c.getInt(20) == 2) iHuhnHelper += 3;
	    		if (c.getInt(20) == 3) iHuhnHelper += 4;
	    		if (c.getInt(21) == 1) iHuhnHelper += 2;
	    		if (c.getInt(21) == 2) iHuhnHelper += 3;
	    		if (c.getInt(21) == 3) iHuhnHelper += 4;
	    		if (c.getInt(22) == 1) iHuhnHelper += 2;
	    		if (c.getInt(22) == 2) iHuhnHelper += 3;
	    		if (c.getInt(22) == 3) iHuhnHelper += 4;
	    		if (c.getInt(23) == 1) iHuhnHelper += 2;
	    		if (c.getInt(23) == 2) iHuhnHelper += 4;

	    		// Bands: below 5, then above 10, otherwise 5 to 10. The total of 8 from the
	    		// example above falls into the middle (hoch) band.
	    		if (iHuhnHelper < 5) strHelper1 += getString (R.string.pflegeanamnese_huhn_gering) + " (" +
	    				iHuhnHelper + ")\n";
	    		else if (iHuhnHelper > 10) strHelper1 += getString (R.string.pflegeanamnese_huhn_sehr_hoch)
	    				+ " (" + iHuhnHelper + ")\n";
	    		else strHelper1 += getString (R.string.pflegeanamnese_huhn_hoch)
	    				+ " (" + iHuhnHelper + ")\n";
	    	}
			// Later nursing sections append to the same string, so the mobility text and scores
			// come first.
			c.close();


			// Ernaehrung
	    	c = StartActivity.dbConn.query (true, "pflegeanamnese_ernaehrung",
					new String[] {"_id", "pat_id", "kostform", "kostform_notiz",
	    			"fluessigkeit_notiz", "nahrungsaufnahme", "prothese_oben", "prothese_unten",
	    			"zahnstatus", "schnabeltasse_bool", "moersern_bool", "schluckstoerung_bool",
	    			"peg_bool"}, "pat_id = ?",
	    			new String[] {Long.toString(lID_Pat)}, null, null, null, null);
	    	if (c.moveToFirst()) {
				// A blank line is inserted only if something is already written, so the text never
				// starts with an empty line when there is no mobility row.
				if (!strHelper1.equals("")) strHelper1 += "\n";
				// The diet code at index 2 is always looked up, including 0; the codes for eating,
				// dentures and dental status below skip 0.
				mStringArray = getResources().getStringArray(R.array.array_kostformen);
	    		strHelper1 += mStringArray[c.getInt(2)] + "\n";
	    		if (!c.getString(3).equals("")) strHelper1 += c.getString(3) + "\n";
	    		if (!c.getString(4).equals("")) strHelper1 += c.getString(4) + "\n";
	    		mStringArray = getResources().getStringArray(R.array.array_nahrungsaufnahme);
	    		if (c.getInt(5) != 0) strHelper1 += mStringArray[c.getInt(5)] + "\n";
	    		// The same denture array serves both the upper (index 6) and the lower (index 7)
	    		// denture codes.
	    		mStringArray = getResources().getStringArray(R.array.array_zahnprothese);
	    		if (c.getInt(6) != 0) strHelper1 += mStringArray[c.getInt(6)] + "\n";
	    		if (c.getInt(7) != 0) strHelper1 += mStringArray[c.getInt(7)] + "\n";
	    		mStringArray = getResources().getStringArray(R.array.array_zahnstatus);
	    		if (c.getInt(8) != 0) strHelper1 += mStringArray[c.getInt(8)] + "\n";
	    		if (c.getInt(9) != 0) strHelper1 += getString (R.string
						.pflegeanamnese_ernaehrung_schnabeltasse) + "\n";
	    		if (c.getInt(10) != 0) strHelper1 += getString (R.string
						.pflegeanamnese_ernaehrung_moersern) + "\n";
	    		if (c.getInt(11) != 0) strHelper1 += getString (R.string
						.pflegeanamnese_ernaehrung_schluckstoerung) + "\n";
	    		if (c.getInt(12) != 0) strHelper1 += getString (R.string
						.pflegeanamnese_ernaehrung_peg) + "\n";
	    	}
			c.close();


			// Atmung
	    	c = StartActivity.dbConn.query (true, "pflegeanamnese_atmung",
					new String[] {"_id", "pat_id", "dyspnoe", "dyspnoe_notiz", "typ",
							"typ_notiz", "beatmung", "beatmung_notiz", "sauerstoffgabe_bool",
							"sauerstoffgabe_notiz", "tracheostoma_bool", "tracheostoma_notiz",
							"inhalation_bool", "inhalation_notiz"}, "pat_id = ?",
	    			new String[] {Long.toString(lID_Pat)}, null, null, null, null);
	    	if (c.moveToFirst()) {
				// Respiration uses the same pattern of a separator followed by pairs of coded
				// value or flag and an optional note: dyspnoea, type and ventilation from arrays,
				// then oxygen, tracheostoma and inhalation as flags.
				if (!strHelper1.equals("")) strHelper1 += "\n";
				mStringArray = getResources().getStringArray(R.array.array_dyspnoe);
	    		if (c.getInt(2) != 0) strHelper1 += mStringArray[c.getInt(2)] + "\n";
	    		if (!c.getString(3).equals("")) strHelper1 += c.getString(3) + "\n";
				mStringArray = getResources().getStringArray(R.array.array_atmungstyp);
	    		if (c.getInt(4) != 0) strHelper1 += mStringArray[c.getInt(4)] + "\n";
	    		if (!c.getString(5).equals("")) strHelper1 += c.getString(5) + "\n";
	    		mStringArray = getResources().getStringArray(R.array.array_beatmung);
	    		if (c.getInt(6) != 0) strHelper1 += mStringArray[c.getInt(6)] + "\n";
	    		if (!c.getString(7).equals("")) strHelper1 += c.getString(7) + "\n";
	    		if (c.getInt(8) != 0) strHelper1 += getString(R.string
						.pflegeanamnese_atmung_sauerstoff) + "\n";
	    		if (!c.getString(9).equals("")) strHelper1 += c.getString(9) + "\n";
	    		if (c.getInt(10) != 0) strHelper1 += getString(R.string
						.pflegeanamnese_atmung_tracheostoma) + "\n";
	    		if (!c.getString(11).equals("")) strHelper1 += c.getString(11) + "\n";
	    		if (c.getInt(12) != 0) strHelper1 += getString(R.string
						.pflegeanamnese_atmung_inhalation) + "\n";
	    		if (!c.getString(13).equals("")) strHelper1 += c.getString(13) + "\n";
	    	}
			c.close();


			// Ausscheidung
			c = StartActivity.dbConn.query(true, "pflegeanamnese_ausscheidung",
					new String[] {"_id", "pat_id", "ausscheidung", "ausscheidung_notiz",
							"urin", "urin_notiz", "stuhlgang", "stuhlgang_notiz", "stoma_bool",
							"stoma_notiz", "katheter_bool", "katheter_notiz", "kollektor_bool",
							"kollektor_notiz"},
					"pat_id = ?", new String[]{Long.toString(lID_Pat)}, null, null, null, null);
			if (c.moveToFirst()) {
				// Excretion follows the same pattern: three coded values from arrays with notes,
				// then stoma, catheter and collector flags, each followed by its note.
				if (!strHelper1.equals("")) strHelper1 += "\n";
				mStringArray = getResources().getStringArray(R.array.array_ausscheidung);
				if (c.getInt(2) != 0) strHelper1 += mStringArray[c.getInt(2)] + "\n";
				if (!c.getString(3).equals("")) strHelper1 += c.getString(3) + "\n";
				mStringArray = getResources().getStringArray(R.array.array_urin);
				if (c.getInt(4) != 0) strHelper1 += mStringArray[c.getInt(4)] + "\n";
				if (!c.getString(5).equals("")) strHelper1 += c.getString(5) + "\n";
				mStringArray = getResources().getStringArray(R.array.array_stuhlgang);
				if (c.getInt(6) != 0) strHelper1 += mStringArray[c.getInt(6)] + "\n";
				if (!c.getString(7).equals("")) strHelper1 += c.getString(7) + "\n";
				if (c.getInt(8) != 0) strHelper1 += getString(R.string
						.pflegeanamnese_ausscheidung_stoma) + "\n";
				if (!c.getString(9).equals("")) strHelper1 += c.getString(9) + "\n";
				if (c.getInt(10) != 0) strHelper1 += getString(R.string
						.pflegeanamnese_ausscheidung_katheter) + "\n";
				if (!c.getString(11).equals("")) strHelper1 += c.getString(11) + "\n";
				if (c.getInt(12) != 0) strHelper1 += getString(R.string
						.pflegeanamnese_ausscheidung_kollektor) + "\n";
				if (!c.getString(13).equals("")) strHelper1 += c.getString(13) + "\n";
			}
			c.close();

			// Kommunikation
			c = StartActivity.dbConn.query(true, "pflegeanamnese_kommunikation",
					new String[] {"_id", "pat_id", "sehen_notiz", "hoeren_notiz",
							"sprechen_notiz", "sprachen_notiz", "brille_bool"},
					"pat_id = ?", new String[]{Long.toString(lID_Pat)}, null, null, null, null);
			if (c.moveToFirst()) {
				// Communication has four free-text notes (indexes 2 to 5) and a glasses flag at
				// index 6.
				if (!strHelper1.equals("")) strHelper1 += "\n";
				if (!c.getString(2).equals("")) strHelper1 += c.getString(2) + "\n";
				if (!c.getString(3).equals("")) strHelper1 += c.getString(3) + "\n";
				if (!c.getString(4).equals("")) strHelper1 += c.getString(4) + "\n";
				if (!c.getString(5).equals("")) strHelper1 += c.getString(5) + "\n";
				if (c.getInt(6) != 0) strHelper1 += getString(R.string
						.pflegeanamnese_kommunikation_brille) + "\n";
			}
			c.close();

			// Wahrnehmung/Biographie
			c = StartActivity.dbConn.query(true, "pflegeanamnese_sinn",
					new String[] {"_id", "pat_id", "religion_notiz", "lebensplanung_notiz",
							"hobbies_notiz", "motivation_notiz", "probleme_notiz",
							"suizidalitaet_bool", "suizidalitaet_notiz"},
					"pat_id = ?", new String[]{Long.toString(lID_Pat)}, null, null, null, null);
			if (c.moveToFirst()) {
				// Five notes (indexes 2 to 6), then the suicidality flag at index 7 followed by
				// its note at index 8.
				if (!strHelper1.equals("")) strHelper1 += "\n";
				if (!c.getString(2).equals("")) strHelper1 += c.getString(2) + "\n";
				if (!c.getString(3).equals("")) strHelper1 += c.getString(3) + "\n";
				if (!c.getString(4).equals("")) strHelper1 += c.getString(4) + "\n";
				if (!c.getString(5).equals("")) strHelper1 += c.getString(5) + "\n";
				if (!c.getString(6).equals("")) strHelper1 += c.getString(6) + "\n";
				if (c.getInt(7) != 0) strHelper1 += getString(R.string
						.pflegeanamnese_sinn_suizidalitaet) + "\n";
				if (!c.getString(8).equals("")) strHelper1 += c.getString(8) + "\n";
			}
			c.close();

			// Schlaf
			c = StartActivity.dbConn.query(true, "pflegeanamnese_schlaf",
					new String[] {"_id", "pat_id", "stoerung_bool", "stoerung_notiz",
							"hilfen_notiz", "apnoe_bool", "apnoe_notiz", "schnarchen_bool",
							"gewohnheiten_notiz"},
					"pat_id = ?", new String[]{Long.toString(lID_Pat)}, null, null, null, null);
			if (c.moveToFirst()) {
				// Sleep: three flags (indexes 2, 5 and 7), each placed before its related note.
				if (!strHelper1.equals("")) strHelper1 += "\n";
				if (c.getInt(2) != 0) strHelper1 += getString(R.string
						.pflegeanamnese_schlaf_stoerung) + "\n";
				if (!c.getString(3).equals("")) strHelper1 += c.getString(3) + "\n";
				if (!c.getString(4).equals("")) strHelper1 += c.getString(4) + "\n";
				if (c.getInt(5) != 0) strHelper1 += getString(R.string
						.pflegeanamnese_schlaf_apnoe) + "\n";
				if (!c.getString(6).equals("")) strHelper1 += c.getString(6) + "\n";
				if (c.getInt(7) != 0) strHelper1 += getString(R.string
						.pflegeanamnese_schlaf_schnarchen) + "\n";
				if (!c.getString(8).equals("")) strHelper1 += c.getString(8) + "\n";
			}
			c.close();

			// Zugaenge
			c = StartActivity.dbConn.query(true, "pflegeanamnese_zugaenge",
					new String[] {"_id", "pat_id", "vvk_bool", "vvk_notiz", "zvk_bool", "zvk_notiz",
							"pk_bool", "pk_notiz", "dk_bool", "dk_notiz", "shunt_bool", "shunt_notiz"},
					"pat_id = ?", new String[]{Long.toString(lID_Pat)}, null, null, null, null);
			if (c.moveToFirst()) {
				// Five access types, each a flag at an even index with its note at the next odd
				// index, from 2/3 through 10/11.
				if (!strHelper1.equals("")) strHelper1 += "\n";
				if (c.getInt(2) != 0) strHelper1 += getString(R.string
						.pflegeanamnese_zugaenge_vvk) + "\n";
				if (!c.getString(3).equals("")) strHelper1 += c.getString(3) + "\n";
				if (c.getInt(4) != 0) strHelper1 += getString(R.string
						.pflegeanamnese_zugaenge_zvk) + "\n";
				if (!c.getString(5).equals("")) strHelper1 += c.getString(5) + "\n";
				if (c.getInt(6) != 0) strHelper1 += getString(R.string
						.pflegeanamnese_zugaenge_pk) + "\n";
				if (!c.getString(7).equals("")) strHelper1 += c.getString(7) + "\n";
				if (c.getInt(8) != 0) strHelper1 += getString(R.string
						.pflegeanamnese_zugaenge_dk) + "\n";
				if (!c.getString(9).equals("")) strHelper1 += c.getString(9) + "\n";
				if (c.getInt(10) != 0) strHelper1 += getString(R.string
						.pflegeanamnese_zugaenge_shunt) + "\n";
				if (!c.getString(11).equals("")) strHelper1 += c.getString(11) + "\n";
			}
			c.close();

			// All eight nursing sections, from mobility to access, end up in this one TextView.
			tv13.setText(strHelper1);
			
			
			// MEDIKAMENTE
			strHelper1 = "";
			TextView tv14 = (TextView) view.findViewById (R.id.tv_medikamente);
			// Holds the name of the previous row, so that repeated names are written only once.
			String strName = "";
			
			// nach Name sortiert, damit gleiche Namen nur einmal ausgegeben werden
			c = StartActivity.dbConn.query (true, "medikamente", new String[] {"_id",
					"pat_id", "name", "einmalig_bool"}, "pat_id = ? AND einmalig_bool = ?",
					new String[] {Long.toString(lID_Pat), "0"}, null, null, "name ASC", null);
			// Only rows with einmalig_bool = 0 are read, sorted by name. Example: rows A, A, B
			// give "A\nB\n".
			if (c.moveToFirst()) {
				do {
					// Skipping duplicates works only because the ASC ordering places equal names
					// next to each other; equals compares case-sensitively, so "a" and "A" are
					// both listed.
					if (!strName.equals (c.getString(2))) {
						strHelper1 += c.getString(2) + "\n";
					}
					strName = c.getString(2);
				} while (c.moveToNext());
			}
			c.close();
			
			tv14.setText(strHelper1);
			
			
			// PFLEGEPROZESSE
            strHelper1 = "";
			TextView tv15 = (TextView) view.findViewById (R.id.tv_prozesse);
			// Care processes come without an orderBy, so each name appears on its own line in
			// whatever order SQLite returns the rows.
			c = StartActivity.dbConn.query (true, "pflegeprozesse", new String[] {"_id", "pat_id",
                    "name"}, "pat_id = ?", new String[] {Long.toString(lID_Pat)},
                    null, null, null, null);
			if (c.moveToFirst()) {
				do {
					strHelper1 += c.getString(2) + "\n";
				} while (c.moveToNext());
			}
			c.close();
			tv15.setText(strHelper1);
			
			
			// STAMMDATEN
			strHelper1 = "";
			TextView tv16 = (TextView) view.findViewById (R.id.tv_stammdaten);
			c = StartActivity.dbConn.query(true, "stammdaten_person", new String[]{"_id",
					"pat_id", "nachname", "vorname", "geburtstag"}, "pat_id = ?",
					new String[]{Long.toString(lID_Pat)}, null, null, null, null);
			// Only the first person row is used, written as "Nachname, Vorname (geburtstag)"
			// followed by a blank line.
			if (c.moveToFirst()) {
				strHelper1 += c.getString(2) + ", " + c.getString(3) + " ("
                        + c.getString(4) + ")\n\n";
			}
			c.close();
			
			c = StartActivity.dbConn.query(true, "stammdaten_kontakt", new String[]{"_id",
					"pat_id", "anschrift", "telefon_mobil", "telefon_privat", "email"}, "pat_id = ?",
					new String[]{Long.toString(lID_Pat)}, null, null, null, null);
			// Each contact field from index 2 to 5 that is non-empty is appended, with a blank
			// line after it.
			if (c.moveToFirst()) {
				if (!c.getString(2).equals("")) strHelper1 += c.getString(2) + "\n\n";
				if (!c.getString(3).equals("")) strHelper1 += c.getString(3) + "\n\n";
				if (!c.getString(4).equals("")) strHelper1 += c.getString(4) + "\n\n";
				if (!c.getString(5).equals("")) strHelper1 += c.getString(5) + "\n\n";
			}
			c.close();
			// Master data is the last block. Without a selected patient none of the views are
			// touched, so they keep their previous text.
			tv16.setText(strHelper1);
		}		
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    
    /**
     * Factory that attaches an empty argument Bundle; the fragment reads no arguments, and all its
     * data comes from StartActivity on resume.
     */
    public static FragmentUebersicht newInstance() {
        FragmentUebersicht fragment = new FragmentUebersicht();

        // Supply input as argument.
        Bundle init = new Bundle();
        fragment.setArguments(init);

        return fragment;
    }
	
	/**
	 * Intentionally empty, so clicks delivered to this listener do nothing.
	 */
	@Override
	public void onClick(View v) {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	/**
	 * Passes Auswahl to the host unchanged; the host implementing OnItemSelectedListener decides
	 * what the value means.
	 */
	public void updateDetail (int Auswahl) {
		// Auswahl an die Activity weitergeben, die das Interface implementiert
		listener.onFragmentUebersichtItemSelectedListener(Auswahl);
	}

}
