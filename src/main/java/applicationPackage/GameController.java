/*
 * Loads the six game images from the jar's root into public fields that sprites and tiled layers
 * read, and clears them so they can be released. createDomainImages must run before BossPlane,
 * UserPlane.planeResurrect or MainCanvas.createLayers, which pass these fields on.
 */
package applicationPackage;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class GameController {

	private static final GameController instance = new GameController();

	public Image planeImage;
	public Image bossImage;
	public Image shotImage;
	public Image backGroundImage;
	public Image starImage;
	public Image groundUnitImage;

	public static GameController getInstance() {
		return instance;
	}

	public void createDomainImages() {

		planeImage = loadImage("/plane.png");
		bossImage = loadImage("/boss.png");
		shotImage = loadImage("/shot.png");
		backGroundImage = loadImage("/background.png");
		starImage = loadImage("/star.png");
		groundUnitImage = loadImage("/groundunit.png");

	}

	public void clearDomainImages() {

		planeImage = null;
		bossImage = null;
		shotImage = null;
		backGroundImage = null;
		starImage = null;
		groundUnitImage = null;

	}

	/**
	 * On an IOException the trace is printed and that field stays null, while the other images
	 * still load.
	 */
	private Image loadImage(String name) {

		try {
			return Image.createImage(name);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

	}

}
