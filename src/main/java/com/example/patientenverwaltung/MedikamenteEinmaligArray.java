/*
 * Holds one entry shown by MedikamenteEinmaligAdapter: name, typ, remark, dose and time, all
 * strings defaulting to empty, with plain getters and setters and no checks. The adapter parses
 * typ as an integer, so typ must hold digits before a row is drawn.
 */
package com.example.patientenverwaltung;

public class MedikamenteEinmaligArray {
	private String name = "";
	private String typ = "";
	private String bemerkung = "";
	private String dosis = "";
	private String zeit = "";
	
	public void setName(String value) {
		this.name = value;
	}
	public String getName() {
		return this.name;
	}
	
	public void setTyp(String value) {
		this.typ = value;
	}
	public String getTyp() {
		return this.typ;
	}
	
	public void setBemerkung(String bemerkung) {
		this.bemerkung = bemerkung;
	}
	public String getBemerkung() {
		return bemerkung;
	}

	public void setDosis(String dosis) {
		this.dosis = dosis;
	}

	public String getDosis() {
		return dosis;
	}

	public void setZeit(String zeit) {
		this.zeit = zeit;
	}

	public String getZeit() {
		return zeit;
	}

}
