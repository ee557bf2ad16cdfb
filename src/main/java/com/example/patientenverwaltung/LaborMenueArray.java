/*
 * Holds a menu entry's title and a status string; LaborMenueAdapter bolds the entry when the
 * status equals "selected".
 */
package com.example.patientenverwaltung;

public class LaborMenueArray {

	private String titel 	= "";
	private String status 	= "";

	public void setTitel(String titel){
		this.titel = titel;
	}
	public String getTitel(){
		return titel;
	}

	public void setStatus(String status){
		this.status = status;
	}
	public String getStatus(){
		return status;
	}
}
