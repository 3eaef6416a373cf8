/*
 * Runs the game loop on its own thread. Every 50 ms, while the canvas is shown and neither paused
 * nor on the start screen, step moves the plane, shot and boss, checks for a hit, scrolls the
 * boards and paints. createLayers, clearLayers, clearManagers and step are all synchronized on the
 * canvas, so layers are never rebuilt in the middle of a frame.
 */
package mainPackage;

import applicationPackage.CollisionHandler;
import applicationPackage.EnviromentGenerator;
import applicationPackage.ExplosionBossTimer;
import applicationPackage.GameController;
import applicationPackage.LevelCreator;

import domainPackage.BossPlane;
import domainPackage.UserPlane;

import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public class MainCanvas extends GameCanvas implements Runnable {

	public static boolean autoFireTime;
	public static boolean restartGame;
	public static boolean startScreen = true;
	public static boolean bossDead;
	public static boolean sameLevel;
	public static boolean playerLock;
	public static int currentLevel;
	public static int playerLockCounter;
	public static long clearLayersTime;
	public static long createLayersTime;

	private CSQuantumApocalypse midlet;
	private Timer timer = new Timer();

	private LayerManager layerManager;
	private BossPlane boss;
	private Sprite shot;

	public MainCanvas(final CSQuantumApocalypse midlet) {
		super(true);

		setFullScreenMode(true);
		this.midlet = midlet;
		new Thread(this, "MainCanvas").start();

	}

	// A new game begins with the sound question, then the story
	protected void showNotify() {

		// Setting startScreen also keeps run from stepping until the flag is cleared.
		if (startScreen || restartGame) {
			startScreen = true;
			new SoundCheckScreen(midlet).show();
		}

	}

	public synchronized void createLayers() {

		long time = System.currentTimeMillis();
		GameController images = GameController.getInstance();
		EnviromentGenerator generator = EnviromentGenerator.getInstance();

		boss = new BossPlane();
		shot = new Sprite(images.shotImage);
		shot.setVisible(false);

		// Index order is draw order, front first: plane, boss and shot at 0 to 2, then ground
		// units, stars and background at 3 to 5. step moves only the layers from index 3 on.
		layerManager = new LayerManager();
		layerManager.append(UserPlane.getInstance().sprite);
		layerManager.append(boss);
		layerManager.append(shot);
		layerManager.append(createBoard(generator.groundUnitBoard, images.groundUnitImage));
		layerManager.append(createBoard(generator.starBoard, images.starImage));
		layerManager.append(createBoard(generator.backGroundBoard, images.backGroundImage));

		createLayersTime = System.currentTimeMillis() - time;

	}

	private TiledLayer createBoard(int[][] board, Image tiles) {

		// Tile index 1 is the image's first 16-pixel tile and 0 leaves a cell empty, so the random
		// boards show their tile only on the cells that were set.
		TiledLayer layer = new TiledLayer(EnviromentGenerator.COLUMNS, EnviromentGenerator.ROWS, tiles, 16, 16);
		for (int row = 0; row < EnviromentGenerator.ROWS; row++)
			for (int column = 0; column < EnviromentGenerator.COLUMNS; column++)
				layer.setCell(column, row, board[row][column]);
		return layer;

	}

	public synchronized void clearLayers() {

		long time = System.currentTimeMillis();
		while (layerManager != null && layerManager.getSize() > 0)
			layerManager.remove(layerManager.getLayerAt(0));
		boss = null;
		shot = null;
		clearLayersTime = System.currentTimeMillis() - time;

	}

	public synchronized void clearManagers() {
		layerManager = null;
	}

	public void run() {

		while (midlet.startApp) {

			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			if (isShown() && !CSQuantumApocalypse.pauseApp && !startScreen)
				step();
		}

	}

	private synchronized void step() {

		if (boss == null)
			return;

		int keys = getKeyStates();
		Sprite plane = UserPlane.getInstance().sprite;

		if (playerLock) {
			// The counter is incremented before the test. From 0, the next 20 steps ignore keys,
			// and the 20th step clears the lock.
			playerLock = ++playerLockCounter < 20;
		} else {
			if ((keys & LEFT_PRESSED) != 0 && plane.getX() > 0)
				plane.move(-4, 0);
			if ((keys & RIGHT_PRESSED) != 0 && plane.getX() + plane.getWidth() < getWidth())
				plane.move(4, 0);
			if (((keys & FIRE_PRESSED) != 0 || autoFireTime) && !shot.isVisible()) {
				// Centres the shot on the plane. For example, a 24-pixel plane and a 4-pixel shot
				// put the shot 10 pixels in from the plane's left edge.
				shot.setPosition(plane.getX() + (plane.getWidth() - shot.getWidth()) / 2, plane.getY());
				shot.setVisible(true);
			}
		}

		shot.move(0, -16);
		if (shot.getY() + shot.getHeight() < 0)
			shot.setVisible(false);

		boss.fly(getWidth());
		CollisionHandler.getInstance().checkShot(shot, boss);

		// The started flag limits this to one timer, because energy stays at 0 on every later
		// frame.
		if (boss.energy == 0 && !ExplosionBossTimer.explosionStarted) {
			bossDead = true;
			boss.setVisible(false);
			ExplosionBossTimer.explosionStarted = true;
			timer.schedule(new ExplosionBossTimer(), 2000);
		}

		// The timer's run sets this flag on the Timer thread, and the next step reads it here.
		if (ExplosionBossTimer.explosionFinished) {
			// the mission screen is shown once
			ExplosionBossTimer.explosionFinished = false;
			LevelCreator.setCurrentLevel(LevelCreator.getCurrentLevel() + 1);
			Display.getDisplay(midlet).setCurrent(new LevelCompleteCanvas(midlet, false));
		}

		// the boards scroll down
		EnviromentGenerator generator = EnviromentGenerator.getInstance();
		int boardHeight = EnviromentGenerator.ROWS * 16;
		// With 40 rows of 16 pixels the board is 640 high. On a 220-high screen, scrollIndex goes
		// 0, 2, … 418 and wraps at 420.
		generator.scrollIndex = (generator.scrollIndex + 2) % (boardHeight - getHeight());
		// In that case each board's y is scrollIndex minus 420. At 0 the board's bottom meets the
		// screen's bottom, and after that the board slides down 2 pixels a frame.
		for (int i = 3; i < layerManager.getSize(); i++)
			layerManager.getLayerAt(i).setPosition(0, generator.scrollIndex + getHeight() - boardHeight);

		layerManager.paint(getGraphics(), 0, 0);
		flushGraphics();

	}

}
