/*
 * Holds one medication entry as plain strings: a name, a typ, a remark and sixteen dose values in
 * four groups (vt_, t_, ft_, fft_) of four slots each, frueh, mittag, abend and nacht. Every field
 * starts as an empty string. Each field has one getter and one setter that store and return the
 * value unchanged, with no checks or conversion, so callers decide what the strings contain.
 */
package com.example.patientenverwaltung;

public class MedikamenteArray {
	/**
	 * Because of the empty-string defaults, a getter returns "" rather than null for a field that
	 * was never set, unless a setter was given null.
	 */
	private String name = "";
	private String typ = "";
	private String bemerkung = "";
	
	/**
	 * The four slot groups repeat one pattern. The accessor prefixes VT, T, FT and FFT map one to
	 * one onto the field prefixes vt_, t_, ft_ and fft_, so adding a slot means adding a field
	 * plus both accessors.
	 */
	private String vt_frueh = "";
	private String vt_mittag = "";
	private String vt_abend = "";
	private String vt_nacht = "";
	
	private String t_frueh = "";
	private String t_mittag = "";
	private String t_abend = "";
	private String t_nacht = "";

	private String ft_frueh = "";
	private String ft_mittag = "";
	private String ft_abend = "";
	private String ft_nacht = "";

	private String fft_frueh = "";
	private String fft_mittag = "";
	private String fft_abend = "";
	private String fft_nacht = "";

	/**
	 * Setters replace the stored reference as given, null included; nothing here trims or
	 * validates the value.
	 */
	public void setName(String value) {
		this.name = value;
	}
	public String getName() {
		return this.name;
	}
	
	public void setTyp(String value) {
		this.typ = value;
	}
	public String getTyp() {
		return this.typ;
	}
	
	public void setBemerkung(String bemerkung) {
		this.bemerkung = bemerkung;
	}
	public String getBemerkung() {
		return bemerkung;
	}

	public void setVTFrueh(String value) {
		this.vt_frueh = value;
	}
	public String getVTFrueh() {
		return this.vt_frueh;
	}

	public void setVTMittag(String value) {
		this.vt_mittag = value;
	}
	public String getVTMittag() {
		return this.vt_mittag;
	}

	public void setVTAbend(String value) {
		this.vt_abend = value;
	}
	public String getVTAbend() {
		return this.vt_abend;
	}

	public void setVTNacht(String value) {
		this.vt_nacht = value;
	}
	public String getVTNacht() {
		return this.vt_nacht;
	}

	public void setTFrueh(String value) {
		this.t_frueh = value;
	}
	public String getTFrueh() {
		return this.t_frueh;
	}

	public void setTMittag(String value) {
		this.t_mittag = value;
	}
	public String getTMittag() {
		return this.t_mittag;
	}

	public void setTAbend(String value) {
		this.t_abend = value;
	}
	public String getTAbend() {
		return this.t_abend;
	}

	public void setTNacht(String value) {
		this.t_nacht = value;
	}
	public String getTNacht() {
		return this.t_nacht;
	}

	public void setFTFrueh(String value) {
		this.ft_frueh = value;
	}
	public String getFTFrueh() {
		return this.ft_frueh;
	}

	public void setFTMittag(String value) {
		this.ft_mittag = value;
	}
	public String getFTMittag() {
		return this.ft_mittag;
	}

	public void setFTAbend(String value) {
		this.ft_abend = value;
	}
	public String getFTAbend() {
		return this.ft_abend;
	}

	public void setFTNacht(String value) {
		this.ft_nacht = value;
	}
	public String getFTNacht() {
		return this.ft_nacht;
	}
	
	public void setFFTFrueh(String value) {
		this.fft_frueh = value;
	}
	public String getFFTFrueh() {
		return this.fft_frueh;
	}

	public void setFFTMittag(String value) {
		this.fft_mittag = value;
	}
	public String getFFTMittag() {
		return this.fft_mittag;
	}
	
	public void setFFTAbend(String value) {
		this.fft_abend = value;
	}
	public String getFFTAbend() {
		return this.fft_abend;
	}
	
	public void setFFTNacht(String value) {
		this.fft_nacht = value;
	}
	public String getFFTNacht() {
		return this.fft_nacht;
	}
}
