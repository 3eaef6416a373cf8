package applicationPackage;

import javax.microedition.lcdui.game.Sprite;

import domainPackage.BossPlane;

public class CollisionHandler {

	private static final CollisionHandler instance = new CollisionHandler();

	public int scorePoint;
	public boolean userDead;

	public static CollisionHandler getInstance() {
		return instance;
	}

	/**
	 * Resets only the score; userDead keeps its value.
	 */
	public void clearCollisionHandlerIndexes() {
		scorePoint = 0;
	}

	// A shot in flight that hits the live boss is spent, scores 10 points and takes one of its energy
	public void checkShot(Sprite shot, BossPlane boss) {

		// Bounding boxes, not pixels; a hidden shot or boss never collides.
		if (shot.collidesWith(boss, false)) {
			shot.setVisible(false);
			scorePoint += 10;
			boss.energy--;
		}

	}

}
