/*
 * Holds one diagnosis row for DiagnosenAdapter as strings: name, ICD code, ED, remark and typ.
 * Each field starts as "" so string comparisons in the adapter work before any setter runs.
 */
package com.example.patientenverwaltung;

public class DiagnosenArray {
	
	private String titel = "";
	private String icd = "";
	private String ed = "";
	private String bemerkung = "";
	/**
	 * DiagnosenAdapter treats the value "0" as the bold case, so this must not be set to null.
	 */
	private String typ = "";
	
	public void setTitel(String titel) {
		this.titel = titel;
	}
	public String getTitel() {
		return titel;		
	}

	public void setICD(String icd) {
		this.icd = icd;
	}
	public String getICD() {
		return icd;
	}
	
	public void setED(String ed) {
		this.ed = ed;
	}
	public String getED() {
		return ed;
	}
	
	public void setBemerkung(String bemerkung) {
		this.bemerkung = bemerkung;
	}
	public String getBemerkung() {
		return bemerkung;
	}

	public void setTyp(String typ) {
		this.typ = typ;
	}
	public String getTyp() {
		return typ;
	}

}
