package com.example.patientenverwaltung;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import full.hirsmi.patientenverwaltung.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Month view built from a grid of 6 weeks by 7 days of buttons plus month and year navigation; the
 * fragment handles all their clicks itself.
 */
public class FragmentDienstplan extends Fragment implements
		View.OnClickListener, View.OnLongClickListener {
	private View view;
	/**
	 * Built with the device locale, so the first day of the week follows that locale.
	 */
	Calendar calAktuell = Calendar.getInstance(Locale.getDefault());
	int iEintragTag = 0;
	int iEintragMonat = 0;
	int iEintragJahr = 0;
	int iSelectedColor = 0;

	/**
	 * These fields are static, so every instance shares them and each onCreateView overwrites them
	 * with the buttons of the newest view.
	 */
	private static Button bMonatZurueck, bMonatVor, bJahrZurueck, bJahrVor;
	private static RelativeLayout rlMonat;
	private static Button butW1T1, butW1T2, butW1T3, butW1T4, butW1T5, butW1T6,
			butW1T7;
	private static Button butW2T1, butW2T2, butW2T3, butW2T4, butW2T5, butW2T6,
			butW2T7;
	private static Button butW3T1, butW3T2, butW3T3, butW3T4, butW3T5, butW3T6,
			butW3T7;
	private static Button butW4T1, butW4T2, butW4T3, butW4T4, butW4T5, butW4T6,
			butW4T7;
	private static Button butW5T1, butW5T2, butW5T3, butW5T4, butW5T5, butW5T6,
			butW5T7;
	private static Button butW6T1, butW6T2, butW6T3, butW6T4, butW6T5, butW6T6,
			butW6T7;
	private static Button butAnzeige;
	int index;
	int top;
	ArrayList<FarbenArray> menue;

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.dienstplan, container, false);

		// This button gets no listener here.
		butAnzeige = (Button) view.findViewById(R.id.b_anzeige);

		bMonatZurueck = (Button) view.findViewById(R.id.b_monat_zurueck);
		// Only the four navigation buttons also get a long-click listener; the day buttons get
		// click only.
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

		// All 42 day buttons share this listener, so onClick has to tell them apart by the view
		// passed in.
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
			try {
				// The Handler binds to the looper of the thread calling onCreateView, and run()
				// executes there after 300 ms.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						// Calls onResume directly, outside the lifecycle. It runs once, whatever
						// state the fragment is in by then, and nothing here cancels it.
						onResume();
					}
				}, 300);
			} catch (Exception e) {
			}
		}

		StartActivity.iLetztesFragment = 13;
		return view;
	}

	/**
	 * A host implements this to receive an int from the fragment.
	 */
	public interface OnItemSelectedListener {
		public void onFragmentDienstplanItemSelectedListener(int i);
	}

	private OnItemSelectedListener listener;

}
