/*
 * Fixes the program type at compile time; PROGRAMM_TYP is FREE.
 */
package com.example.patientenverwaltung;

public class Constants {
	
	public enum Type {FULL, FREE};
	public static final Constants.Type PROGRAMM_TYP = Constants.Type.FREE;
	
}
