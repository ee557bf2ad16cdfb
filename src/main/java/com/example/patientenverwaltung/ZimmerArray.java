/*
 * Holds one row for ZimmerAdapter: titel, belegung and patienten as strings that start as "". The
 * adapter shows all three in their own columns, and no setter checks or converts the text.
 */
package com.example.patientenverwaltung;

public class ZimmerArray {
    private String titel = "";
    private String belegung = "";
    private String patienten = "";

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
    
    public void setPatienten(String text){
    	patienten = text;
    }
    public String getPatienten(){
        return patienten;
    }
    
}
