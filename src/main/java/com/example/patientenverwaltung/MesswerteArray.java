/*
 * Holds one measurement row for MesswerteAdapter as four strings: time, parameter, value and the
 * cave flag that the adapter compares to "1". Each starts as an empty string, so an unset field
 * still displays and compares without a null.
 */
package com.example.patientenverwaltung;

public class MesswerteArray {

	private String zeitpunkt = "";
	public void setZeitpunkt(String s) { zeitpunkt = s; }
	public String getZeitpunkt() { return(zeitpunkt); }
	
	private String parameter = "";
	public void setParameter(String s) { parameter = s; }
	public String getParameter() { return(parameter); }
	
	private String wert = "";
	public void setWert(String s) { wert = s; }
	public String getWert() { return(wert); }
	
	private String cave = "";
	public void setCave(String s) { cave = s; }
	public String getCave() { return(cave); }	
	
}
