/*
 * Holds one documentation entry as three strings, all empty by default: a time, the entry text and
 * a cave flag. DokumentationAdapter shows the first two and paints both red when the flag equals
 * "1".
 */
package com.example.patientenverwaltung;

public class DokumentationArray {

	private String zeitpunkt = "";
	private String eintrag = "";
	private String cave = "";

	public void setZeitpunkt(String zeitpunkt) {
		this.zeitpunkt = zeitpunkt;
	}

	public String getZeitpunkt() {
		return this.zeitpunkt;
	}

	public void setEintrag(String eintrag) {
		this.eintrag = eintrag;
	}

	public String getEintrag() {
		return this.eintrag;
	}

	public void setCave(String cave) {
		this.cave = cave;
	}

	public String getCave() {
		return this.cave;
	}

}
