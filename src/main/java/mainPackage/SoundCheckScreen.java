/*
 * Asks whether to enable sounds. The YES soft key opens the music player and starts music, and NO
 * or any other key closes it. show() makes this canvas current and starts a thread that repaints
 * every 50 ms until a key sets done. The thread then makes the LevelCompleteCanvas built in the
 * constructor current and joins that canvas's thread, so it ends only when that screen finishes.
 */
package mainPackage;

import applicationPackage.MusicPlayer;

import com.jarbull.jbf.JBManager;
import com.jarbull.jbf.ad.GameModeHandler;
import com.jarbull.jbf.util.KeyCodeAdapter;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SoundCheckScreen extends Canvas implements Runnable {

	private CSQuantumApocalypse midlet;
	private LevelCompleteCanvas nextScreen;
	private Thread thread;
	/**
	 * Any key sets it, and that ends the run loop.
	 */
	private boolean done;

	private Image title;
	private Image yesLabel;
	private Image noLabel;

	public SoundCheckScreen(final CSQuantumApocalypse midlet) {

		done = false;
		this.midlet = midlet;
		// Built eagerly, so its text images and repaint thread already exist before this prompt is
		// shown.
		nextScreen = new LevelCompleteCanvas(midlet, true);

		setFullScreenMode(true);

		title = JBManager.getInstance().getTextImage("ENABLE SOUNDS?", "10x10");
		yesLabel = JBManager.getInstance().getTextImage("YES", "10x10");
		noLabel = JBManager.getInstance().getTextImage("NO", "10x10");

	}

	public void show() {

		Display.getDisplay(midlet).setCurrent(this);
		repaint();
		thread = new Thread(this);
		thread.start();

	}

	public void joinThread() {

		try {
			thread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	protected void keyPressed(int keyCode) {

		// The codes are compared after KeyCodeAdapter maps them, not as raw device codes.
		switch (KeyCodeAdapter.getInstance().adoptKeyCode(keyCode)) {

		// "NO" soft key
		case -202:
			MusicPlayer.getInstance().close();
			done = true;
			return;

		// "YES" soft key
		case -201:
			MusicPlayer.getInstance().open();
			MusicPlayer.getInstance().playMusic();
			done = true;
			return;

		// Any other key behaves like NO, so the prompt always closes on the first press.
		default:
			MusicPlayer.getInstance().close();
			done = true;
		}

	}

	protected void paint(Graphics g) {

		int screenWidth = getWidth(), screenHeight = getHeight();

		g.setColor(0);
		g.fillRect(0, 0, screenWidth, screenHeight);

		g.drawImage(title, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
		g.drawImage(yesLabel, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
		g.drawImage(noLabel, screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);

		//paint remaining time
		GameModeHandler.getInstance().paintTimeLeft(g, 0, 0);

	}

	public void run() {

		while (!done) {

			try {
				Thread.sleep(50);
				repaint();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}

		Display.getDisplay(midlet).setCurrent(nextScreen);
		nextScreen.joinThread();

	}

	/**
	 * Counts as shown while either this prompt or the following LevelCompleteCanvas is visible.
	 */
	public boolean isShown() {

		boolean v = super.isShown();

		if (nextScreen != null)
			v = v || nextScreen.isShown();

		return v;

	}

}
