/*
 * Plain holder for a diagnosis title and an ICD code string, both empty until their setters are
 * called.
 */
package com.example.patientenverwaltung;

public class Diagnosen_DB_Array {


	private String titel = "";
	private String icd = "";


	public void setTitel(String titel) {
		this.titel = titel;
	}

	public String getTitel() {
		return this.titel;
	}


	public void setICD(String icd) {
		this.icd = icd;
	}

	public String getICD() {
		return this.icd;
	}


}
