/*
 * Holds one row for TermineAdapter: datum, titel and alarm as strings that start as "". The
 * adapter puts each into its own column, and no setter checks or converts the text.
 */
package com.example.patientenverwaltung;

public class TermineArray {
    private String datum = "";
    private String titel = "";
    private String alarm = "";
    
    public void setDatum(String text){
        datum = text;
    }
    public String getDatum(){
        return datum;
    }
    
    public void setTitel(String text){
    	titel = text;
    }
    public String getTitel(){
        return titel;
    }
    
    public void setAlarm(String text){
    	alarm = text;
    }
    public String getAlarm(){
        return alarm;
    }
    
}
