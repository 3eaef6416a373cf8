package applicationPackage;

import java.util.TimerTask;

// The boss's explosion: MainCanvas starts it when the boss is dead, and it finishes when it runs out
public class ExplosionBossTimer extends TimerTask {

	public static boolean explosionStarted;
	public static boolean explosionFinished;

	/**
	 * Runs once, on the Timer's thread; step() reads the flag and resets it.
	 */
	public void run() {
		explosionFinished = true;
	}

}
