package com.example.patientenverwaltung;

/**
 * Holder for one lab parameter row of the parameter list; a leading "> " marks the chosen one.
 */
public class LaborId1Array {

	/**
	 * Starts as "", so getName returns null only after setName(null).
	 */
	private String name 	= "";

	public void setName(String name){
		this.name = name;
	}
	public String getName(){
		return name;
	}
}
