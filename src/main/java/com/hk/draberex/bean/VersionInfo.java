/*
 * Mutable holder for version-check data: three boolean flags, a suggestion type, version text, a
 * url, description text and two diversion fields. Fields use snake_case names that match their
 * accessors, and the boolean getters use an is prefix.
 */
package com.hk.draberex.bean;

public class VersionInfo {
	/**
	 * Until set, the booleans read false, so an unfilled object reports no new version and both
	 * enable flags off.
	 */
	private boolean has_new;
	private boolean enable_check;
	private boolean enable_suggest;
	/**
	 * Reads 0 until set, and this class defines no constants for its values.
	 */
	private int suggest_type;
	private String nversion;
	private String url;
	private String desc_info;
	/**
	 * Although its name starts with is_, this is an int, so callers compare it to numbers, and it
	 * reads 0 until set.
	 */
	private int is_diversion;
	private String diversion_package;

	public String getDesc_info() {
		return desc_info;
	}

	public String getDiversion_package() {
		return diversion_package;
	}

	public int getIs_diversion() {
		return is_diversion;
	}

	public String getNversion() {
		return nversion;
	}

	public int getSuggest_type() {
		return suggest_type;
	}

	public String getUrl() {
		return url;
	}

	public boolean isEnable_check() {
		return enable_check;
	}

	public boolean isEnable_suggest() {
		return enable_suggest;
	}

	public boolean isHas_new() {
		return has_new;
	}

	public void setDesc_info(String desc_info) {
		this.desc_info = desc_info;
	}

	public void setDiversion_package(String diversion_package) {
		this.diversion_package = diversion_package;
	}

	public void setEnable_check(boolean enable_check) {
		this.enable_check = enable_check;
	}

	public void setEnable_suggest(boolean enable_suggest) {
		this.enable_suggest = enable_suggest;
	}

	public void setHas_new(boolean has_new) {
		this.has_new = has_new;
	}

	public void setIs_diversion(int is_diversion) {
		this.is_diversion = is_diversion;
	}

	public void setNversion(String nversion) {
		this.nversion = nversion;
	}

	public void setSuggest_type(int suggest_type) {
		this.suggest_type = suggest_type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
