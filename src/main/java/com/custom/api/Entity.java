package com.custom.api;

/**
 * One entry of an asset folder: a sub-folder or a picture.
 */
public class Entity {

	private String fName;
	private String fParentPath;
	private int positionExtra;

	public Entity(String parentPath, String name) {
		fParentPath = parentPath;
		fName = name;
	}

	public String getfName() {
		return fName;
	}

	public String getfParentPath() {
		return fParentPath;
	}

	public String getfPath() {
		return fParentPath + "/" + fName;
	}

	public int getPositionExtra() {
		return positionExtra;
	}

	public void setPositionExtra(int position) {
		positionExtra = position;
	}
}
