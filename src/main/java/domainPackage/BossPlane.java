package domainPackage;

import javax.microedition.lcdui.game.Sprite;

import applicationPackage.GameController;

public class BossPlane extends Sprite {

	// 0 flies right, 1 flies left
	public static int movementType;

	public int energy = 10;

	public BossPlane() {

		super(GameController.getInstance().bossImage);
		// Centred on a 176-pixel-wide screen: a 40-wide image sits at x = 68.
		setPosition((176 - getWidth()) / 2, 16);

	}

	// Flies on, turning at the screen's edges
	public void fly(int screenWidth) {

		if (getX() + getWidth() >= screenWidth)
			movementType = 1;
		else if (getX() <= 0)
			movementType = 0;
		move(movementType == 0 ? 2 : -2, 0);

	}

}
