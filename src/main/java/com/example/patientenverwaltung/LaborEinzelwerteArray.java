/*
 * Holds one row of lab data as three strings (datum, parameter, wert), each starting empty so the
 * getters return non-null unless a setter stores null.
 */
package com.example.patientenverwaltung;

public class LaborEinzelwerteArray {

	private String datum		= "";
	private String parameter	= "";
	private String wert 		= "";

	public void setDatum(String zeitpunkt){
		this.datum = zeitpunkt;
	}
	public String getDatum(){
		return datum;
	}

	public void setParameter(String parameter){
		this.parameter = parameter;
	}
	public String getParameter(){
		return parameter;
	}

	public void setWert(String wert){
		this.wert = wert;
	}
	public String getWert(){
		return wert;
	}


}
