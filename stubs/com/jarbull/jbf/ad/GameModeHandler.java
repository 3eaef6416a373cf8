// Stand-in for the JarBull framework's ad service (the maker's, not served): no timed mode runs
// here, so it paints nothing.
package com.jarbull.jbf.ad;

import javax.microedition.lcdui.Graphics;

public class GameModeHandler {

	private static final GameModeHandler instance = new GameModeHandler();

	public static GameModeHandler getInstance() {
		return instance;
	}

	public void paintTimeLeft(Graphics g, int x, int y) {
	}

}
