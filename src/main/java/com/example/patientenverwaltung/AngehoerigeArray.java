/*
 * Holds one row's title for AngehoerigeAdapter, starting as an empty string.
 */
package com.example.patientenverwaltung;

public class AngehoerigeArray {
    private String Titel = "";

    public void setTitel(String item) {
        Titel = item;
    }

    public String getTitel() {
        return Titel;
    }

}
