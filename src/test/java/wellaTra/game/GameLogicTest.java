/*
 * Checks that randomElements yields a growing number of distinct templates and that getPositions
 * never puts a 64x64 button off the 800x480 screen or over another.
 */
package wellaTra.game;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.HashSet;

import org.junit.Test;

public class GameLogicTest {
	
	@Test
	public void eachLevelHasOneMoreDistinctTemplateUpToTheMaximum() {
		GameLogic logic = new GameLogic();
		// Twelve calls cover levels 1 to 12; the count starts at 3 and reaches the maximum at
		// level 10.
		for (int level = 1; level <= 12; level++) {
			ArrayList<Integer> elements = logic.randomElements();
			int expected = Math.min(level + 2, GameLogic.MAX_DIFFICULT);
			assertEquals(expected, logic.DIFFICULT_LEVEL);
			assertEquals(expected, new HashSet<Integer>(elements).size());
			for (int element : elements)
				assertTrue(element >= 1 && element <= GameLogic.MAX_DIFFICULT);
			// level runs one ahead, since it names the next level to start.
			assertEquals(level + 1, logic.level);
		}
	}
	
	@Test
	public void buttonsLieInsideTheScreenWithoutOverlapping() {
		GameLogic logic = new GameLogic();
		// Set by hand, since getPositions needs it and randomElements is not called.
		logic.DIFFICULT_LEVEL = GameLogic.MAX_DIFFICULT;
		ArrayList<Rectangle> placed = new ArrayList<Rectangle>();
		for (Vector3 position : logic.getPositions()) {
			Rectangle button = new Rectangle(position.x, position.y, 64, 64);
			assertTrue(button.x >= 0 && button.y >= 0 && button.x + 64 <= 800 && button.y + 64 <= 480);
			for (Rectangle other : placed)
				assertFalse(button.overlaps(other));
			placed.add(button);
		}
		assertEquals(GameLogic.MAX_DIFFICULT, placed.size());
	}
}
