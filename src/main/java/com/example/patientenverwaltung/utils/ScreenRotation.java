package com.example.patientenverwaltung.utils;

import java.util.ArrayList;

/**
 * Verlauf der angezeigten Bildschirme des Hauptmenüs (Positionen in array_mainmenu), damit die
 * Zurück-Taste Schritt für Schritt zum jeweils vorherigen Bildschirm zurückkehrt.
 */
public class ScreenRotation {

	/**
	 * Duplicates are kept, so a screen added twice needs two back steps.
	 */
	private ArrayList<Integer> screenListe = new ArrayList<Integer>();


	public void addScreenToList(int iScreen) {
		screenListe.add(iScreen);
	}

	/**
	 * Der zuletzt hinzugefügte Bildschirm; -1, solange der Verlauf leer ist.
	 */
	public int getCurrentScreen() {
		if (screenListe.isEmpty()) {
			return -1;
		}
		return screenListe.get(screenListe.size() - 1);
	}

	/**
	 * Entfernt den aktuellen Bildschirm aus dem Verlauf und gibt den davor zurück, der damit der
	 * aktuelle ist. Ist kein Bildschirm davor vorhanden, kommt 0 (Stationen) zurück.
	 */
	public int getPreviousScreen() {
		// Removes first: with one entry the list becomes empty and 0 is returned, after which
		// getCurrentScreen gives -1.
		if (!screenListe.isEmpty()) {
			screenListe.remove(screenListe.size() - 1);
		}
		if (screenListe.isEmpty()) {
			return 0;
		}
		return screenListe.get(screenListe.size() - 1);
	}

	public int getNumberOfScreens() {
		return screenListe.size();
	}

}
