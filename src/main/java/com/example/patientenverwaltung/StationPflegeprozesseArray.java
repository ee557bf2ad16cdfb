/*
 * Holds one row for StationPflegeprozesseAdapter: zimmer, patient, prozesse, durchfuehrung and
 * hinweis1, all strings that start as "". The adapter shows the first four as columns and uses
 * hinweis1 only to color the durchfuehrung column.
 */
package com.example.patientenverwaltung;

public class StationPflegeprozesseArray {
    private String zimmer = "";
    private String patient = "";
    private String prozesse = "";
    private String durchfuehrung = "";
    private String hinweis1 = "";
    
    public void setZimmer(String text){
        zimmer = text;
    }
    public String getZimmer(){
        return zimmer;
    }
    
    public void setPatient(String text){
    	patient = text;
    }
    public String getPatient(){
        return patient;
    }
    
    public void setProzesse(String text){
    	prozesse = text;
    }
    public String getProzesse(){
        return prozesse;
    }
    
    public void setDurchfuehrung(String text){
    	durchfuehrung = text;
    }
    public String getDurchfuehrung(){
        return durchfuehrung;
    }
    
    public void setHinweis1(String text){
    	hinweis1 = text;
    }
    /**
     * The adapter calls equals on this value, so a null set here fails when the row is drawn.
     */
    public String getHinweis1(){
        return hinweis1;
    }
    
}
