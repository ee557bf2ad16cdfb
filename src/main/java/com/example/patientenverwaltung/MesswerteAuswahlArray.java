/*
 * Holds one menu entry's title and its status string, which the adapter tests against "selected";
 * both start empty.
 */
package com.example.patientenverwaltung;

public class MesswerteAuswahlArray {

	private String titel = "";
	public void setTitel(String s) { titel = s; }
	public String getTitel() { return(titel); }
	
	private String status = "";
	public void setStatus(String s) { status = s; }
	public String getStatus() { return(status); }
	
}
