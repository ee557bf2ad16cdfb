package com.example.patientenverwaltung;

/**
 * Holds one display option row; both fields start as "", and setters store the value as given.
 */
public class OptionenArray {
    private String text = "";
    private String status = "";

    public void setText(String text){
        this.text = text;
    }
    public String getText(){
        return text;
    }
    
    /**
     * No check, like setText: a null passed here is what getStatus returns.
     */
    public void setStatus(String text){
    	status = text;
    }
    public String getStatus(){
        return status;
    }
    
}
