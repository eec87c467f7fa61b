package com.custom.api;

/**
 * One row of the main menu: the key names the MainFunctionsExecutor method it runs, the value is
 * the row's label.
 */
public class MainPageEntry {

	private String keyString;
	private String valString;

	public MainPageEntry(String key, String value) {
		keyString = key;
		valString = value;
	}

	public String getKeyString() {
		return keyString;
	}

	public String getValString() {
		return valString;
	}
}
