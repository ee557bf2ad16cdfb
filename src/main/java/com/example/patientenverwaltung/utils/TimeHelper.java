package com.example.patientenverwaltung.utils;

/**
 * Misst die Zeit zwischen zwei Aufrufen, z.B. um ein zu schnelles zweites Drücken der
 * Zurück-Taste zu erkennen.
 */
public class TimeHelper {

	private long lLetzterAufruf = 0;


	/**
	 * Millisekunden seit dem vorherigen Aufruf; beim ersten Aufruf die Zeit seit 1970, also
	 * immer ein großer Wert.
	 */
	public long getTimeGap() {
		long lJetzt = System.currentTimeMillis();
		// currentTimeMillis is wall-clock time, so a clock change can make the gap negative.
		long lAbstand = lJetzt - lLetzterAufruf;
		lLetzterAufruf = lJetzt;
		return lAbstand;
	}

}
