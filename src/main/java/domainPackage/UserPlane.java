package domainPackage;

import javax.microedition.lcdui.game.Sprite;

import applicationPackage.GameController;

public class UserPlane {

	private static final UserPlane instance = new UserPlane();

	public Sprite sprite;

	public static UserPlane getInstance() {
		return instance;
	}

	// A new plane at the bottom middle of the screen (176 x 220)
	public void planeResurrect() {

		sprite = new Sprite(GameController.getInstance().planeImage);
		// A 24 by 32 plane sits at 76, 188; needs planeImage loaded.
		sprite.setPosition((176 - sprite.getWidth()) / 2, 220 - sprite.getHeight());

	}

}
