/*
 * Opens the menu and swaps between the menu and game scenes, building a fresh screen on every
 * switch.
 */
package wellaTra.lqnstudio;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

import wellaTra.scenes.lqnstudio.GameScreen;
import wellaTra.scenes.lqnstudio.MenuScreen;

public class SequenceMemory extends Game {
	
	public enum Scene { MENU, GAME }
	
	@Override
	public void create() {
		setScene(Scene.MENU);
	}
	
	// Each scene serves once: the screen it replaces is disposed.
	public void setScene(Scene scene) {
		Screen previous = getScreen();
		// setScreen hides the old screen and shows the new one before the old one is disposed.
		setScreen(scene == Scene.MENU ? new MenuScreen(this) : new GameScreen(this));
		if (previous != null)
			previous.dispose();
	}
}
