/*
 * Holds one row's title and status, both starting empty. The status must not be null, because the
 * adapter calls equals on it.
 */
package com.example.patientenverwaltung;

public class AnamneseMenueArray {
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
