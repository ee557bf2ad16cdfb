/*
 * Holds one list entry's title and status, both starting as "" so the adapter's equals checks work
 * without a prior set.
 */
package com.example.patientenverwaltung;

public class BefundeSonstigesArray {
	
	private String titel = "";
	private String status = "";
	
	public void setTitel(String titel) {
		this.titel = titel;
	}
	public String getTitel() {
		return titel;		
	}

	public void setStatus(String status) {
		this.status = status;
	}
	public String getStatus() {
		return status;
	}

}
