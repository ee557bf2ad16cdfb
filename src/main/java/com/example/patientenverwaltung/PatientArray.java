/*
 * Carries one patient list row as four strings: title, main diagnosis, text and the cave flag that
 * PatientAdapter compares to "true". Each field starts empty, so unset rows show blank text.
 */
package com.example.patientenverwaltung;

public class PatientArray {

	private String titel = "";
	public void setTitel(String s) { titel = s; }
	public String getTitel() { return(titel); }
	
	private String hauptdiagnose = "";
	public void setHauptdiagnose(String s) { hauptdiagnose = s; }
	public String getHauptdiagnose() { return(hauptdiagnose); }
	
	private String text = "";
	public void setText(String s) { text = s; }
	public String getText() { return(text); }
	
	private String cave = "";
	public void setCave(String s) { cave = s; }
	public String getCave() { return(cave); }
	
}
