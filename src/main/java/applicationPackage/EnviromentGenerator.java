package applicationPackage;

import java.util.Random;

// Boards are tile maps for TiledLayers of 16-pixel tiles, taller than the screen so they scroll
public class EnviromentGenerator {

	/**
	 * 11 columns of 16 pixels make 176, the screen width.
	 */
	public static final int COLUMNS = 11;
	/**
	 * 40 rows make 640 pixels, leaving 420 to scroll on a 220-pixel screen.
	 */
	public static final int ROWS = 40;

	private static final EnviromentGenerator instance = new EnviromentGenerator();

	public int[][] backGroundBoard;
	public int[][] starBoard;
	public int[][] groundUnitBoard;

	// How far the boards have scrolled down
	public int scrollIndex;

	public static EnviromentGenerator getInstance() {
		return instance;
	}

	public void createBackGroundBoards() {

		backGroundBoard = new int[ROWS][COLUMNS];
		for (int row = 0; row < ROWS; row++)
			for (int column = 0; column < COLUMNS; column++)
				backGroundBoard[row][column] = 1;

	}

	public void createStarBoards() {
		// 80 draws on 440 cells; a cell drawn twice counts once, so at most 80 stars.
		starBoard = randomBoard(ROWS * 2);
	}

	public void createGroundUnitBoards() {
		groundUnitBoard = randomBoard(ROWS / 2);
	}

	// A board with its tile on the given number of random cells
	private int[][] randomBoard(int tiles) {

		int[][] board = new int[ROWS][COLUMNS];
		// Unseeded, so each game gets new boards.
		Random random = new Random();
		for (int i = 0; i < tiles; i++)
			board[random.nextInt(ROWS)][random.nextInt(COLUMNS)] = 1;
		return board;

	}

	public void clearBackGrounds() {
		backGroundBoard = null;
	}

	public void clearStarBoards() {
		starBoard = null;
	}

	public void clearGroundUnitBoards() {
		groundUnitBoard = null;
	}

	public void clearEnviromentIndexes() {
		scrollIndex = 0;
	}

}
