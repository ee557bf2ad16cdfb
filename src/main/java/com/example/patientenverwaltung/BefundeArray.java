/*
 * Holds one row's title and date as plain strings, both empty until set; BefundeAdapter shows them
 * unchanged.
 */
package com.example.patientenverwaltung;

public class BefundeArray {
    private String Titel = "";
    private String Datum = "";

    public void setTitel(String item) {
        Titel = item;
    }

    public String getTitel() {
        return Titel;
    }

    public void setDatum(String item) {
        Datum = item;
    }

    public String getDatum() {
        return Datum;
    }

}
