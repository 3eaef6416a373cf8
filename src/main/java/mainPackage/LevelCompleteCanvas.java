/*
 * A full-screen text canvas between phases. While MainCanvas.startScreen is true it shows two
 * story pages, stage 0 then 1; otherwise it shows a mission-complete page whose drawing ignores
 * stage, so two presses are needed there as well. The constructor starts a thread that repaints
 * every 50 ms and re-arms key input every 15 ticks. A press at stage 1 rebuilds the main canvas
 * layers, resets the shared MainCanvas and boss flags, makes the main canvas current and lets the
 * thread end.
 */
package mainPackage;

import applicationPackage.CollisionHandler;
import applicationPackage.EnviromentGenerator;
import applicationPackage.ExplosionBossTimer;
import applicationPackage.LevelCreator;

import com.jarbull.jbf.JBManager;
import com.jarbull.jbf.ad.GameModeHandler;

import domainPackage.BossPlane;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class LevelCompleteCanvas extends GameCanvas implements Runnable {

	private CSQuantumApocalypse midlet;
	private Thread thread;
	private boolean finished;

	/**
	 * Either 0 or 1: it picks the story page and what a key press does, and passDeterminedLevel
	 * sets it back to 0.
	 */
	private int stage;
	/**
	 * True while keyPressed is sleeping or rebuilding, so a press in that time is ignored.
	 */
	private boolean busy;
	/**
	 * Debounce flag: any press clears it, and only the run loop sets it again.
	 */
	private boolean canProceed;

	private int tick;

	private Image plasmaLine;
	private Image electricLine;
	private Image baseLine;
	private Image finalBlowLine;
	private Image strikeLine;
	private Image goPrompt;
	private Image warriorsLine;
	private Image finalBaseLine;
	private Image fightPrompt;
	private Image fightPromptStage;
	
	private Image missionLine;
	private Image scoreLine;

	public LevelCompleteCanvas(final CSQuantumApocalypse midlet, boolean suppress_key_events) {
		super(false);

		setFullScreenMode(true);

		this.midlet = midlet;
		finished = false;

		busy = false;
		canProceed = true;

		stage = 0;
		tick = 0;

		strikeLine = JBManager.getInstance().getTextImage("Captain Skull strikes ", "font-oyun");
		finalBlowLine = JBManager.getInstance().getTextImage("final blow to evil", "font-oyun");
		baseLine = JBManager.getInstance().getTextImage("S.K.U.L.L.'s base ", "font-oyun");
		electricLine = JBManager.getInstance().getTextImage("near electric fields", "font-oyun");
		plasmaLine = JBManager.getInstance().getTextImage("and plasma. Destroy", "font-oyun");
		finalBaseLine = JBManager.getInstance().getTextImage("the final base ", "font-oyun");
		warriorsLine = JBManager.getInstance().getTextImage("and enemy warriors.", "font-oyun");
		fightPrompt = JBManager.getInstance().getTextImage("Press a Key to fight... ", "font-oyun");

		goPrompt = JBManager.getInstance().getTextImage("Press a Key to go. ", "font-oyun");
		
		// Level and score are read once here, so the text shows the values at construction time.
		missionLine = JBManager.getInstance().getTextImage("Mission " + LevelCreator.getCurrentLevel() + " accomplished", "font-oyun");
		scoreLine = JBManager.getInstance().getTextImage("Total Score: " + CollisionHandler.getInstance().scorePoint + " point.", "font-oyun");
		fightPromptStage = JBManager.getInstance().getTextImage("Press a Key to fight... ", "font-oyun");
		
		// The repaint thread starts inside the constructor, before this canvas is necessarily
		// current.
		start();

	}

	public void start() {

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

	public void paint(Graphics g) {

		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		
		// Every line takes its x and y from strikeLine's size. For a width of 100 and a height of
		// 10, x = 120 - 50 - 55 = 15 and the first row's y = 160 - 5 - 130 = 25, with the later
		// rows at 45, 65 and 105.
		if (MainCanvas.startScreen && stage == 0) {			
			g.drawImage(strikeLine, 120 - strikeLine.getWidth() / 2 - 55, 160 - strikeLine.getHeight() / 2 - 130, Graphics.TOP | Graphics.LEFT);
			g.drawImage(finalBlowLine, 120 - strikeLine.getWidth() / 2 - 55, 160 - strikeLine.getHeight() / 2 - 110, Graphics.TOP | Graphics.LEFT);
			g.drawImage(baseLine, 120 - strikeLine.getWidth() / 2 - 55, 160 - strikeLine.getHeight() / 2 - 90, Graphics.TOP | Graphics.LEFT);
			g.drawImage(goPrompt, 120 - strikeLine.getWidth() / 2 - 55, 160 - strikeLine.getHeight() / 2 - 50, Graphics.TOP | Graphics.LEFT);
		}else if(MainCanvas.startScreen && stage == 1){
			g.drawImage(electricLine, 120 - strikeLine.getWidth() / 2 - 55, 160 - strikeLine.getHeight() / 2 - 130, Graphics.TOP | Graphics.LEFT);
			g.drawImage(plasmaLine, 120 - strikeLine.getWidth() / 2 - 55, 160 - strikeLine.getHeight() / 2 - 110, Graphics.TOP | Graphics.LEFT);
			g.drawImage(finalBaseLine, 120 - strikeLine.getWidth() / 2 - 55, 160 - strikeLine.getHeight() / 2 - 90, Graphics.TOP | Graphics.LEFT);
			g.drawImage(warriorsLine, 120 - strikeLine.getWidth() / 2 - 55, 160 - strikeLine.getHeight() / 2 - 70, Graphics.TOP | Graphics.LEFT);
			// Only this prompt takes its y from its own height.
			g.drawImage(fightPromptStage, 120 - strikeLine.getWidth() / 2 - 55, 160 - fightPromptStage.getHeight() / 2 - 30, Graphics.TOP | Graphics.LEFT);
		}else if(!MainCanvas.startScreen){
			g.drawImage(missionLine, 120 - strikeLine.getWidth() / 2 - 55, 160 - strikeLine.getHeight() / 2 - 130, Graphics.TOP | Graphics.LEFT);
			g.drawImage(scoreLine, 120 - strikeLine.getWidth() / 2 - 55, 160 - strikeLine.getHeight() / 2 - 90, Graphics.TOP | Graphics.LEFT);
			g.drawImage(fightPrompt, 120 - strikeLine.getWidth() / 2 - 55, 160 - strikeLine.getHeight() / 2 - 70, Graphics.TOP | Graphics.LEFT);
		}		

		//paint remaining time
		GameModeHandler.getInstance().paintTimeLeft(g, 0, 0);

		Runtime.getRuntime().gc();
		
		
	} 

	/**
	 * currentLevel is zeroed only when leaving the start screen. The startScreen check must
	 * therefore come before startScreen is cleared below.
	 */
	public void passDeterminedLevel(){
		
		MainCanvas.bossDead = false;
		MainCanvas.sameLevel = false;
		if(MainCanvas.startScreen){
			MainCanvas.currentLevel = 0;
		}

		MainCanvas.startScreen = false;
		MainCanvas.restartGame = false;
		
		ExplosionBossTimer.explosionFinished = false;
		ExplosionBossTimer.explosionStarted = false;
		CollisionHandler.getInstance().userDead = false;

		Display.getDisplay(midlet).setCurrent(CSQuantumApocalypse.mainCanvas);
		stage = 0;

		MainCanvas.playerLockCounter = 0;
		MainCanvas.playerLock = true;
		
		BossPlane.movementType = 0;
	}

	protected void keyPressed(int keyCode) {

		
		// A press clears canProceed even when busy then makes it return, so presses inside the
		// same 15-tick window are dropped.
		if (!canProceed)
			return;
		canProceed = false;

		if (busy)
			return;

		// The sleeps run on the thread that delivers the key press, so stage 0 blocks it for 1 s
		// before advancing.
		if (stage == 0) {
			busy = true;
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			stage++;
			busy = false;

		} else if (stage == 1) {
			busy = true;

			CSQuantumApocalypse.mainCanvas.clearLayers();
			try {
				// The pause is the fixed 1 s plus MainCanvas.clearLayersTime; the pause after
				// createLayers adds createLayersTime in the same way.
				Thread.sleep(1000L + MainCanvas.clearLayersTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// Star and ground boards are built only when leaving the start screen, and a restart
			// in CSQuantumApocalypse clears them again.
			if (MainCanvas.startScreen) {
				Runtime.getRuntime().gc();
				EnviromentGenerator.getInstance().createStarBoards();
				EnviromentGenerator.getInstance().createGroundUnitBoards();
					
			}
				
			CSQuantumApocalypse.mainCanvas.createLayers();

			try {
				Thread.sleep(1000L + MainCanvas.createLayersTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// The display switch happens before finished is set, so the run loop ends only after
			// the main canvas is current; the SoundCheckScreen thread joined on this thread is
			// released then.
			passDeterminedLevel();
			
			finished = true;
			busy = false;
		} 

	}

	public void run() {

		while (!finished) {

			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			tick++;
			
			// At 50 ms per tick, 15 ticks are about 750 ms. tick is never reset, so the windows
			// follow the loop's clock rather than the last press.
			if (tick % 15  == 0) {
				canProceed = true;
			}

			repaint();
		}
		

	}	

}
