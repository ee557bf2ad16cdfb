/*
 * Holds one row for Pflegeprozesse_DB_Adapter, a titel and an intervall string, which stay ""
 * until their setters run.
 */
package com.example.patientenverwaltung;

public class Pflegeprozesse_DB_Array {
    private String titel = "";
    private String intervall = "";
    
    public void setTitel(String text){
        titel = text;
    }
 
    public String getTitel(){
        return titel;
    }
    
    public void setIntervall(String text){
    	intervall = text;
    }
 
    public String getIntervall(){
        return intervall;
    }
    
}
