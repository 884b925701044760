/*
 * Starts the game in a desktop window of the scenes' 800x480 layout size; config is built on its
 * own so tests can open the same window.
 */
package wellaTra.lqnstudio;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

public class DesktopLauncher {
	
	public static LwjglApplicationConfiguration config() {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Sequence Memory";
		config.width = 800;
		config.height = 480;
		config.useGL20 = true;
		return config;
	}
	
	public static void main(String[] args) {
		new LwjglApplication(new SequenceMemory(), config());
	}
}
