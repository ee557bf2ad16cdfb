package com.example.patientenverwaltung;

/**
 * Holds one care process row of a patient. All fields start as "", so an unset Erledigt shows the
 * time in red in the adapter.
 */
public class PflegeprozesseArray {
    private String zeitpunkt = "";
    private String name = "";
    private String beschreibung = "";
    /**
     * Starts as "" rather than null, so an unset row compares unequal to "1" without throwing and
     * counts as not done.
     */
    private String erledigt = "";
    
    public void setZeitpunkt(String text){
        zeitpunkt = text;
    }
    public String getZeitpunkt(){
        return zeitpunkt;
    }
    
    public void setName(String text){
    	name = text;
    }
    public String getName(){
        return name;
    }
    
    public void setBeschreibung(String text){
    	beschreibung = text;
    }
    public String getBeschreibung(){
        return beschreibung;
    }
    
    /**
     * The adapter compares this value with "1", so a null value makes its equals call throw.
     */
    public void setErledigt(String text){
    	erledigt = text;
    }
    public String getErledigt(){
        return erledigt;
    }
    
}
