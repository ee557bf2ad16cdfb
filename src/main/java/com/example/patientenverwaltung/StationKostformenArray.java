/*
 * Holds one row for StationKostformAdapter: zimmer, patient, kostform, darreichung and hinweis1,
 * all plain strings that start as "". The adapter shows the first four as columns and matches
 * hinweis1 against "0", "1" and "2" to color the darreichung column.
 */
package com.example.patientenverwaltung;

public class StationKostformenArray {
    private String zimmer = "";
    private String patient = "";
    private String kostform = "";
    private String darreichung = "";
    /**
     * The adapter calls equals on this value, so setting null here makes drawing the row fail.
     */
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
    
    public void setKostform(String text){
    	kostform = text;
    }
    public String getKostform(){
        return kostform;
    }
    
    public void setDarreichung(String text){
    	darreichung = text;
    }
    public String getDarreichung(){
        return darreichung;
    }
    
    public void setHinweis1(String text){
    	hinweis1 = text;
    }
    public String getHinweis1(){
        return hinweis1;
    }
    
}
