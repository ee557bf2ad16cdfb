/*
 * Holds one row's title and status, both empty by default. The adapter calls equals on the status,
 * so it must not be null.
 */
package com.example.patientenverwaltung;

public class BefundeMenueArray {
    private String Titel = "";
    private String Status = "";


    public void setTitel(String item) {
        Titel = item;
    }

    public String getTitel() {
        return Titel;
    }

    public void setStatus(String item) {
        Status = item;
    }

    public String getStatus() {
        return Status;
    }
}
