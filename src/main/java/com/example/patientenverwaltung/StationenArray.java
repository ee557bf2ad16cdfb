/*
 * Holds one row for StationenAdapter, a titel and a belegung string, both "" until set.
 */
package com.example.patientenverwaltung;

public class StationenArray {
    private String titel = "";
    private String belegung = "";

    public void setTitel(String text){
        titel = text;
    }
    public String getTitel(){
        return titel;
    }
    
    public void setBelegung(String text){
    	belegung = text;
    }
    public String getBelegung(){
        return belegung;
    }
    
}
