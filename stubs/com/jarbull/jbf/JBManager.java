// Stand-in for the JarBull framework's manager (the maker's, not served): the menu settings and
// text images in the device's default font; the framework's bitmap fonts are not rebuilt.
package com.jarbull.jbf;

import java.util.Hashtable;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class JBManager {

	private static final JBManager instance = new JBManager();

	public Hashtable<String, String> menuSettings = new Hashtable<String, String>();
	private Hashtable<String, Image> textImages = new Hashtable<String, Image>();

	private JBManager() {
		menuSettings.put("M3-volume", "HIGH");
		menuSettings.put("M3-music", "ON");
		menuSettings.put("M3-autofire", "OFF");
	}

	public static JBManager getInstance() {
		return instance;
	}

	// White text on black, just as large as the text; kept for the same text and font
	public Image getTextImage(String text, String font) {

		String key = font + ":" + text;
		Image image = textImages.get(key);
		if (image == null) {
			Font deviceFont = Font.getDefaultFont();
			image = Image.createImage(deviceFont.stringWidth(text), deviceFont.getHeight());
			Graphics g = image.getGraphics();
			g.setColor(0);
			g.fillRect(0, 0, image.getWidth(), image.getHeight());
			g.setColor(0xFFFFFF);
			g.drawString(text, 0, 0, Graphics.TOP | Graphics.LEFT);
			textImages.put(key, image);
		}
		return image;

	}

	public void addAction(JBAction action) {

		if (action.name.equals("clearti"))
			textImages.clear();

	}

}
