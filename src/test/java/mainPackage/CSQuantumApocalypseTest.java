/*
 * Boots the game once in a headless MicroEmulator and plays one session through. Each test picks
 * up the screen and the static singleton state that the test before it left, so the tests pass
 * only together and in name order. waitForScreen waits out the screen changes that the game's own
 * threads make.
 */
package mainPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import applicationPackage.CollisionHandler;
import applicationPackage.EnviromentGenerator;
import applicationPackage.GameController;
import applicationPackage.LevelCreator;
import applicationPackage.MusicPlayer;

import com.jarbull.jbf.JBManager;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// One game in MicroEmulator without a window, played job by job in the order of the names
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CSQuantumApocalypseTest {

	private static CSQuantumApocalypse midlet;

	@BeforeClass
	public static void startHost() {
		// The emulator creates the midlet, and the test fetches that instance back so it can call
		// the midlet's hooks directly.
		Headless.main(new String[] {"--appclassloader", "system", "mainPackage.CSQuantumApocalypse"});
		midlet = (CSQuantumApocalypse) MIDletBridge.getCurrentMIDlet();
	}

	private static Object waitForScreen(Class<?> screen) throws InterruptedException {
		// Polls every 50 ms for up to 600 tries, about 30 seconds, then asserts, so a screen that
		// never appears fails the test instead of hanging it.
		for (int i = 0; i < 600 && !screen.isInstance(Display.getDisplay(midlet).getCurrent()); i++)
			Thread.sleep(50);
		assertTrue(screen.isInstance(Display.getDisplay(midlet).getCurrent()));
		return Display.getDisplay(midlet).getCurrent();
	}

	@Test
	public void test1Start() throws Exception {
		waitForScreen(SoundCheckScreen.class);
		assertEquals(0, LevelCreator.getCurrentLevel());
		assertNotNull(CSQuantumApocalypse.mainCanvas);
	}

	@Test
	public void test2SoundQuestion() throws Exception {
		// Each of these keys is expected to decline sound. The music is restarted before each
		// press and must be stopped after it.
		int[] otherKeys = {-7, Canvas.KEY_NUM5};
		for (int i = 0; i < otherKeys.length; i++) {
			MusicPlayer.getInstance().open();
			MusicPlayer.getInstance().playMusic();
			new SoundCheckScreen(midlet).keyPressed(otherKeys[i]);
			assertFalse(MusicPlayer.getInstance().isPlaying());
		}
		((SoundCheckScreen) waitForScreen(SoundCheckScreen.class)).keyPressed(-6);
		assertTrue(MusicPlayer.getInstance().isPlaying());
		waitForScreen(LevelCompleteCanvas.class);
	}

	@Test
	public void test3Story() throws Exception {
		LevelCompleteCanvas story = (LevelCompleteCanvas) waitForScreen(LevelCompleteCanvas.class);
		// Two presses of 5 are expected to finish the story and build the random boards.
		story.keyPressed(Canvas.KEY_NUM5);
		story.keyPressed(Canvas.KEY_NUM5);
		assertNotNull(EnviromentGenerator.getInstance().starBoard);
		assertNotNull(EnviromentGenerator.getInstance().groundUnitBoard);
		assertFalse(MainCanvas.startScreen);
		waitForScreen(MainCanvas.class);
	}

	@Test
	public void test4FightAndMission() throws Exception {
		// With autofire on, a new shot leaves whenever none is in flight. The boss's 10 energy
		// falls by one per hit at 10 points each, which gives the 100 asserted below.
		MainCanvas.autoFireTime = true;
		waitForScreen(LevelCompleteCanvas.class);
		assertTrue(MainCanvas.bossDead);
		assertEquals(1, LevelCreator.getCurrentLevel());
		assertEquals(100, CollisionHandler.getInstance().scorePoint);
	}

	@Test
	public void test5Pause() {
		// The framework's pauseApp calls b, so this call stands for a pause.
		midlet.b();
		assertTrue(CSQuantumApocalypse.pauseApp);
		assertFalse(MusicPlayer.getInstance().isPlaying());
		assertNull(GameController.getInstance().planeImage);
	}

	@Test
	public void test6Resume() {
		// Each row gives the volume name, the music setting, the autofire setting and the volume
		// level expected for that name.
		String[][] settings = {{"LOW", "ON", "ON", "33"}, {"MEDIUM", "OFF", "OFF", "66"}, {"HIGH", "OFF", "OFF", "100"}};
		for (int i = 0; i < settings.length; i++) {
			JBManager.getInstance().menuSettings.put("M3-volume", settings[i][0]);
			JBManager.getInstance().menuSettings.put("M3-music", settings[i][1]);
			JBManager.getInstance().menuSettings.put("M3-autofire", settings[i][2]);
			midlet.c("continue");
			assertEquals(Integer.parseInt(settings[i][3]), MusicPlayer.getInstance().volume);
			assertEquals(settings[i][1].equals("ON"), MusicPlayer.getInstance().isPlaying());
			assertEquals(settings[i][2].equals("ON"), MainCanvas.autoFireTime);
			assertFalse(CSQuantumApocalypse.pauseApp);
			assertNotNull(GameController.getInstance().planeImage);
		}
	}

	@Test
	public void test7Restart() throws Exception {
		// Restarting must put the level and score back to 0. Showing the canvas again must then
		// bring back the sound question through showNotify.
		midlet.c("restart");
		assertEquals(0, LevelCreator.getCurrentLevel());
		assertEquals(0, CollisionHandler.getInstance().scorePoint);
		assertTrue(MainCanvas.restartGame);
		Display.getDisplay(midlet).setCurrent(CSQuantumApocalypse.mainCanvas);
		waitForScreen(SoundCheckScreen.class);
	}

	@Test
	public void test8Exit() {
		// The framework's destroyApp calls c(). After it, no thread with the game loop's name may
		// be alive, and the images and background board must be released.
		midlet.c();
		for (Thread thread : Thread.getAllStackTraces().keySet())
			assertNotEquals("MainCanvas", thread.getName());
		assertNull(GameController.getInstance().planeImage);
		assertNull(EnviromentGenerator.getInstance().backGroundBoard);
	}

}
