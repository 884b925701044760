/*
 * Checks that the launcher opens the menu, that PLAY opens a level in its sequence-showing state,
 * and that the vibration button flips the stored setting, which a new GameScreen then picks up.
 */
package wellaTra.scenes.lqnstudio;

import static org.junit.Assert.*;
import static wellaTra.scenes.lqnstudio.TestGame.*;

import org.junit.Test;

import wellaTra.lqnstudio.ProjectPreferences;
import wellaTra.lqnstudio.SequenceMemory;

public class MenuScreenTest {
	
	@Test
	public void theLauncherOpensTheMenu() throws Exception {
		start();
		assertTrue(firstScreen instanceof MenuScreen);
		assertNotNull(((MenuScreen)firstScreen).stage);
	}
	
	@Test
	public void playOpensAShowingGame() throws Exception {
		start();
		MenuScreen menu = (MenuScreen)scene(SequenceMemory.Scene.MENU);
		// (400, 310) falls inside the PLAY button, which spans y 290 to 350.
		click(menu, 400, 310);
		waitUntil(() -> game.getScreen() instanceof GameScreen);
		GameScreen screen = (GameScreen)on(game::getScreen);
		assertEquals(3, (int)on(() -> screen.logic.tiles.size()));
		assertEquals(GameScreen.STATE_SEQUENCE_SHOW, screen.currentState);
	}
	
	@Test
	public void vibrationsButtonFlipsTheStoredSetting() throws Exception {
		start();
		MenuScreen menu = (MenuScreen)scene(SequenceMemory.Scene.MENU);
		// (400, 170) falls inside the vibration button at y 150 to 210; preferences start cleared,
		// so the default of on becomes off.
		click(menu, 400, 170);
		assertFalse(on(ProjectPreferences::getVibrations));
		assertEquals("VIBRATIONS: OFF", menu.vibrationsText.text);
		assertFalse(((GameScreen)scene(SequenceMemory.Scene.GAME)).vibrationState);
		
		MenuScreen again = (MenuScreen)scene(SequenceMemory.Scene.MENU);
		click(again, 400, 170);
		assertTrue(((GameScreen)scene(SequenceMemory.Scene.GAME)).vibrationState);
	}
}
