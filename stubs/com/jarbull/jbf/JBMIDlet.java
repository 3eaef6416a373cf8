// Stand-in for the JarBull framework's MIDlet base (the maker's, not served): it turns the host's
// calls into the game's, and after a pause shows the one menu, "continue" or "restart".
package com.jarbull.jbf;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

public abstract class JBMIDlet extends MIDlet implements CommandListener {

	private static final String[] SETTINGS = {"M3-volume", "M3-music", "M3-autofire"};

	protected Displayable a_2;
	private boolean started;

	protected abstract void a();

	protected abstract void b();

	protected abstract void c(String type);

	protected abstract void c();

	protected void startApp() {

		for (int i = 0; i < SETTINGS.length; i++) {
			String value = getAppProperty(SETTINGS[i]);
			if (value != null)
				JBManager.getInstance().menuSettings.put(SETTINGS[i], value);
		}

		if (started) {
			List menu = new List("", List.IMPLICIT, new String[] {"continue", "restart"}, null);
			menu.setCommandListener(this);
			Display.getDisplay(this).setCurrent(menu);
		} else {
			started = true;
			a();
			c("continue");
			Display.getDisplay(this).setCurrent(a_2);
		}

	}

	public void commandAction(Command command, Displayable menu) {

		c(((List) menu).getString(((List) menu).getSelectedIndex()));
		Display.getDisplay(this).setCurrent(a_2);

	}

	protected void pauseApp() {
		b();
	}

	protected void destroyApp(boolean unconditional) {
		c();
	}

}
