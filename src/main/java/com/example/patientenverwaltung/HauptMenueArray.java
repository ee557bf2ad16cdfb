/*
 * Holds a menu entry's title and status as two strings, both starting empty rather than null.
 */
package com.example.patientenverwaltung;

public class HauptMenueArray {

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
