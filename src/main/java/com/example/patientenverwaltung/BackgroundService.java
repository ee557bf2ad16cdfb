package com.example.patientenverwaltung;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import java.util.ArrayList;

public class BackgroundService extends Service
{
	private final IBinder mServiceBinder = new ServiceBinder();
	private Handler mCallbackHandler;
	private StartActivity.MeinRunnable mRunnable;
	
	@Override public IBinder onBind(Intent intent) { return mServiceBinder; }
	@Override public boolean onUnbind(Intent intent) { return super.onUnbind(intent); }
	
	ArrayList<String> listePatienten = new ArrayList<String>();
	
	class clFallzusammenfuehrung
	{
		long lFall1;
		long lFall2;
	}
	ArrayList<clFallzusammenfuehrung> listeFZ = new ArrayList<clFallzusammenfuehrung>();
	
	public class ServiceBinder extends Binder
	{
		public void setzeCallbackHandler(Handler Callback) { mCallbackHandler = Callback; }
		public void setzeRunnable(StartActivity.MeinRunnable Runnable) { mRunnable = Runnable; }
		
		/**
		 * This runs on a new thread, and an iModus other than 1 or 2 does nothing. Mode 2 passes
		 * the pair number and the total, e.g. 2 of 5.
		 */
		public void Fallzusammenfuehrung(final long l1, final long l2, final int iModus)
		{
			new Thread()
			{
				@Override
				public void run() 
				{
					StartActivity.lID_Patient = 0L;
					
					// 1: einzelne Fallzusammenführung, 2: alle ermittelten Kandidaten
					switch (iModus) 
					{
					case 1:
						_berechnung(l1, l2, 1, 1);
						break;

					case 2:
						_ermittlung();
						if(listeFZ.size() > 0)
							for (int i = 0; i < listeFZ.size(); i++) 
								_berechnung(listeFZ.get(i).lFall1, listeFZ.get(i).lFall2, i + 1, listeFZ.size());
						break;
					}
				}
			}.start();
		}
		
		/**
		 * Ermittlung aller Fallzusammenführungskandidaten
		 */
		void _ermittlung()
		{
			Cursor c1 = StartActivity.dbConn.query(true, "stammdaten_person", new String[] { "pat_id", "nachname", "vorname", "geburtstag" }, null, null, null, null, null, null);
			if(c1.moveToFirst())
			{
				listePatienten.clear();
				listeFZ.clear();
				
				do 
				{
					// setzeRunnable and setzeCallbackHandler must be called first. Progress is
					// posted before and after each row, so 3 rows end at 3 of 3.
					mRunnable.iTyp = 4;
					mRunnable.iFortschritt = c1.getPosition();
					mRunnable.iMaximum = c1.getCount();

					mCallbackHandler.post(mRunnable);

					boolean bVorhanden = false;
					String strHelper1 = c1.getString(1) + ", " + c1.getString(2) + " (" + c1.getString(3) + ")";

					// The key is "Nachname, Vorname (Geburtstag)". A key already in listePatienten
					// was matched from an earlier row, so skipping it records each pair once: rows
					// A, B and C with equal keys give only (A,B) and (A,C).
					if (listePatienten.contains(strHelper1))
						bVorhanden = true;

					if (!bVorhanden)
					{
						// A full second query for every outer row makes the scan quadratic in the
						// row count.
						Cursor c2 = StartActivity.dbConn.query(true, "stammdaten_person", new String[] { "pat_id", "nachname", "vorname", "geburtstag" }, null, null, null, null,
								null, null);
						if (c2.moveToFirst())
						{
							do
							{
								// Skip the outer row itself. Each other row with the same key
								// becomes one candidate pair, with the outer row's pat_id first.
								if (c2.getLong(0) != c1.getLong(0))
								{
									String strHelper2 = c2.getString(1) + ", " + c2.getString(2) + " (" + c2.getString(3) + ")";

									if (strHelper1.equals(strHelper2))
									{
										listePatienten.add(strHelper2);
										
										clFallzusammenfuehrung clHelper = new clFallzusammenfuehrung();
										clHelper.lFall1 = c1.getLong(0);
										clHelper.lFall2 = c2.getLong(0);
										listeFZ.add(clHelper);
									}
								}
							} while (c2.moveToNext());
						}
						c2.close();
					}
					
					mRunnable.iTyp = 4;
					mRunnable.iFortschritt = c1.getPosition() + 1;
					mRunnable.iMaximum = c1.getCount();
					
					mCallbackHandler.post(mRunnable);
				} while (c1.moveToNext());
			}
			c1.close();
		}
	}
}
