/*
 * Holds the state of a run and makes each level's random content; randomElements sets the tile
 * count and must run before getPositions, which places that many buttons.
 */
package wellaTra.game;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.Collections;

public class GameLogic {
	
	// Templates in the atlas, named 1..MAX_DIFFICULT.
	public static final int MAX_DIFFICULT = 12;
	
	public int mode = 0;
	public ArrayList<Tile> tiles;
	public int level = 1;
	public int currentOrder = 0;
	public int DIFFICULT_LEVEL;
	
	/**
	 * Starts the next level: 3 tiles at the first, one more each level up to MAX_DIFFICULT.
	 * Returns that many distinct template numbers in random order.
	 */
	public ArrayList<Integer> randomElements() {
		// Level 1 gives 3; level 10 reaches 12 and later levels stay there.
		DIFFICULT_LEVEL = Math.min(level + 2, MAX_DIFFICULT);
		level++;
		ArrayList<Integer> elements = new ArrayList<Integer>();
		for (int i = 1; i <= MAX_DIFFICULT; i++)
			elements.add(i);
		Collections.shuffle(elements);
		// A copy, so the result no longer depends on the shuffled list.
		return new ArrayList<Integer>(elements.subList(0, DIFFICULT_LEVEL));
	}
	
	/**
	 * Places for the 64x64 buttons: the screen is cut into 8x5 cells of 100x96, each button goes
	 * at a random spot inside a cell of its own, and the cells are taken in random order.
	 */
	public ArrayList<Vector3> getPositions() {
		ArrayList<Vector3> positions = new ArrayList<Vector3>();
		// random(36) and random(32) include their bounds, so the largest x is 700 + 36 + 64 = 800
		// and each button stays inside its 100x96 cell.
		for (int x = 0; x < 8; x++)
			for (int y = 0; y < 5; y++)
				positions.add(new Vector3(x * 100 + MathUtils.random(36), y * 96 + MathUtils.random(32), 0));
		Collections.shuffle(positions);
		return new ArrayList<Vector3>(positions.subList(0, DIFFICULT_LEVEL));
	}
}
