/*
 * Holds a single titel string, empty by default, for one list row.
 */
package com.example.patientenverwaltung;

public class Medikamente_DB_Array {
	private String titel = "";
	
	public void setTitel(String value) {
		this.titel = value;
	}
	public String getTitel() {
		return this.titel;
	}
}
