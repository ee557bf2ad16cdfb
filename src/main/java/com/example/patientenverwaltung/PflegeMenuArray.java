/*
 * Stores a menu entry's title and status; PflegeMenuAdapter bolds the title when status equals
 * "selected".
 */
package com.example.patientenverwaltung;

public class PflegeMenuArray {

	private String titel = "";
	public void setTitel(String s) { titel = s; }
	public String getTitel() { return(titel); }
	
	private String status = "";
	public void setStatus(String s) { status = s; }
	public String getStatus() { return(status); }
	
}
