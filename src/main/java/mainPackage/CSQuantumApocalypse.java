/*
 * Runs the game's start, pause, resume-or-restart and shutdown routines, and each one resets or
 * rebuilds the shared singletons (GameController images, EnviromentGenerator boards,
 * CollisionHandler indexes, the current level and the user plane) in a fixed order. The static
 * mainCanvas and pauseApp are shared with the other screens. c() and the restart branch of
 * c(String) dereference mainCanvas, so they depend on a() having built it. b() sets pauseApp true,
 * and a() and both branches of c(String) clear it.
 */
package mainPackage;

import applicationPackage.CollisionHandler;
import applicationPackage.EnviromentGenerator;
import applicationPackage.GameController;
import applicationPackage.LevelCreator;
import applicationPackage.MusicPlayer;

import com.jarbull.jbf.JBAction;
import com.jarbull.jbf.JBMIDlet;
import com.jarbull.jbf.JBManager;

import domainPackage.UserPlane;

public class CSQuantumApocalypse extends JBMIDlet  {
	
	public boolean startApp = true;
	/**
	 * Public and static; the constructor, a() and c(String) set it to false, and only b() sets it
	 * to true.
	 */
	public static boolean pauseApp;
	/**
	 * Assigned only in a(), and stays null if the MainCanvas constructor throws.
	 */
	static MainCanvas mainCanvas;

	public CSQuantumApocalypse(){
		pauseApp = false;
	}

	// Start the game
	protected final void a() {

		startApp = true;
		pauseApp = false;

		// Images and background boards are created and the indexes emptied before the canvas is
		// constructed, so a new game starts from cleared state.
		GameController.getInstance().createDomainImages();
		EnviromentGenerator.getInstance().createBackGroundBoards();
		EnviromentGenerator.getInstance().clearEnviromentIndexes();
		CollisionHandler.getInstance().clearCollisionHandlerIndexes();


		// The level is set to 0 before the plane is resurrected, and the restart branch of
		// c(String) keeps the same order.
		LevelCreator.setCurrentLevel(0);
		
		//Create user plane first
		UserPlane.getInstance().planeResurrect();


		try {
			mainCanvas = new MainCanvas(this);
			// The same canvas goes into the inherited a_2 field and into the static mainCanvas.
			a_2 = mainCanvas;

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	

	
	// Pause the game
	protected final void b() {

		pauseApp = true;
		Runtime.getRuntime().gc();


		// Pausing releases the domain images, and both branches of c(String) create them again.
		GameController.getInstance().clearDomainImages();	
	    if (MusicPlayer.getInstance().isPlaying())
	    	MusicPlayer.getInstance().stopMusic();

	}

	// Resume the game, or restart it when type is "restart"
	protected final void c(String type)  {

		//Apply the volume setting from the menu
		String volume = JBManager.getInstance().menuSettings.get("M3-volume");
		// Only LOW and MEDIUM are matched, so any other stored value maps to 100; for example,
		// MEDIUM gives 66.
		if (volume.equals("LOW")) {
		   MusicPlayer.getInstance().setVolume(33);
		} else if (volume.equals("MEDIUM")) {
		   MusicPlayer.getInstance().setVolume(66);
		} else {
		   MusicPlayer.getInstance().setVolume(100);
		}


		if (JBManager.getInstance().menuSettings.get("M3-music").equals("ON")) {
		   MusicPlayer.getInstance().open();
	 	   MusicPlayer.getInstance().playMusic();
		} else {
	 	   MusicPlayer.getInstance().close();	
		}  

		if (JBManager.getInstance().menuSettings.get("M3-autofire").equals("ON")) {
		   MainCanvas.autoFireTime = true;
		} else {
		   MainCanvas.autoFireTime = false;
		}
		
		

		// Restart tears down in the same order as c(), but it clears ground and star boards
		// instead of the backgrounds, then rebuilds the images, level 0 and the plane before
		// setting restartGame.
		if (type.equals("restart")) {

			mainCanvas.clearLayers();
			mainCanvas.clearManagers();
			CollisionHandler.getInstance().clearCollisionHandlerIndexes();
			EnviromentGenerator.getInstance().clearEnviromentIndexes();
			GameController.getInstance().clearDomainImages();

			EnviromentGenerator.getInstance().clearGroundUnitBoards();
			EnviromentGenerator.getInstance().clearStarBoards();


			GameController.getInstance().createDomainImages();			

			LevelCreator.setCurrentLevel(0);
			
			//Create user plane first
			UserPlane.getInstance().planeResurrect();
			
			JBManager.getInstance().addAction(new JBAction(mainCanvas, "clearti"));
			
			Runtime.getRuntime().gc();
			
			MainCanvas.restartGame = true;
			
			// pauseApp is cleared only after the whole rebuild and the queued action.
			pauseApp = false;
		}else{

			GameController.getInstance().createDomainImages();
			Runtime.getRuntime().gc();

			pauseApp = false;
		}
	}

	// Shut the game down
	protected final void c() {
		
		startApp = false;

		Runtime.getRuntime().gc();

		mainCanvas.clearLayers();
		mainCanvas.clearManagers();
		
		CollisionHandler.getInstance().clearCollisionHandlerIndexes();
		EnviromentGenerator.getInstance().clearEnviromentIndexes();


		GameController.getInstance().clearDomainImages();	


		// Unlike restart, shutdown also clears the background boards that a() created.
		EnviromentGenerator.getInstance().clearBackGrounds();

		
		
		JBManager.getInstance().addAction(new JBAction(mainCanvas, "clearti"));

		Runtime.getRuntime().gc();

		
		try {
			Thread.sleep(250L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}


	} 

}
