/*
 * Holds the single farbe string of one colour list entry, empty by default; FarbenAdapter marks
 * the entry whose value is "SELECTED".
 */
package com.example.patientenverwaltung;

public class FarbenArray {

	private String farbe = "";


	public void setFarbe(String farbe) {
		this.farbe = farbe;
	}

	public String getFarbe() {
		return this.farbe;
	}

}
