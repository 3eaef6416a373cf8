package applicationPackage;

public class LevelCreator {

	// The level being played, 0 for the first
	private static int currentLevel;

	public static void setCurrentLevel(int level) {
		currentLevel = level;
	}

	public static int getCurrentLevel() {
		return currentLevel;
	}

}
