// Stand-in for the JarBull framework's key adapter (the maker's, not served): MicroEmulator's
// soft keys become the framework's codes, -201 left and -202 right.
package com.jarbull.jbf.util;

public class KeyCodeAdapter {

	private static final KeyCodeAdapter instance = new KeyCodeAdapter();

	public static KeyCodeAdapter getInstance() {
		return instance;
	}

	public int adoptKeyCode(int keyCode) {

		switch (keyCode) {
		case -6:
			return -201;
		case -7:
			return -202;
		default:
			return keyCode;
		}

	}

}
