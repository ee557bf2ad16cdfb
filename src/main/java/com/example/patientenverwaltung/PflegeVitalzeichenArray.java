/*
 * Holds one row for PflegeVitalzeichenAdapter as seven strings: six displayed values and typ,
 * which only decides the row color. All start as empty strings, so an unset value shows blank
 * rather than failing.
 */
package com.example.patientenverwaltung;

public class PflegeVitalzeichenArray {

	private String zeit = "";
	public void setZeit(String s) { zeit = s; }
	public String getZeit() { return(zeit); }

	private String RR = "";
	public void setRR(String s) { RR = s; }
	public String getRR() { return(RR); }

	private String puls = "";
	public void setPuls(String s) { puls = s; }
	public String getPuls() { return(puls); }

	private String temperatur = "";
	public void setTemperatur(String s) { temperatur = s; }
	public String getTemperatur() { return(temperatur); }

	private String atemfrequenz = "";
	public void setAtemfrequenz(String s) { atemfrequenz = s; }
	public String getAtemfrequenz() { return(atemfrequenz); }

	private String vigilanz = "";
	public void setVigilanz(String s) { vigilanz = s; }
	public String getVigilanz() { return(vigilanz); }

	/**
	 * The adapter compares this to "1"; a null here would make that comparison throw.
	 */
	private String typ = "";
	public void setTyp(String s) { typ = s; }
	public String getTyp() { return(typ); }	

}
