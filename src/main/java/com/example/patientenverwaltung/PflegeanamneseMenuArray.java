/*
 * Stores one menu entry's title and a status string that the adapter checks for "selected"; both
 * default to empty.
 */
package com.example.patientenverwaltung;

public class PflegeanamneseMenuArray {

	private String titel = "";
	public void setTitel(String s) { titel = s; }
	public String getTitel() { return(titel); }
	
	private String status = "";
	public void setStatus(String s) { status = s; }
	public String getStatus() { return(status); }
	
}
