package com.example.patientenverwaltung;

/**
 * One photo row of the photo documentation list: title, description, the file name under
 * /apv/save/fotos/ and the blob1 column of table extra.
 */
public class FotosArray {

	private String titel = "";
	private String beschreibung = "";
	private String dateiname = "";
	private byte[] bild;

	public void setTitel(String titel) {
		this.titel = titel;
	}

	public String getTitel() {
		return this.titel;
	}

	public void setBeschreibung(String beschreibung) {
		this.beschreibung = beschreibung;
	}

	public String getBeschreibung() {
		return this.beschreibung;
	}

	public void setDateiname(String dateiname) {
		this.dateiname = dateiname;
	}

	public String getDateiname() {
		return this.dateiname;
	}

	public void setBild(byte[] bild) {
		this.bild = bild;
	}

}
