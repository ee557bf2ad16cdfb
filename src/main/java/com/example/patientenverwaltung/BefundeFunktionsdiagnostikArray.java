/*
 * Holds one row's title and status, both starting empty. The adapter compares the status with
 * "selected" and "rubrik", so it must not be null.
 */
package com.example.patientenverwaltung;

public class BefundeFunktionsdiagnostikArray {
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
