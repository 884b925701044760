/*
 * Runs one shared application for all tests and sends every interaction to its render thread: on
 * posts a task and waits up to 20 s for its result, scene switches scenes there, click touches
 * there and waitUntil polls a condition.
 */
package wellaTra.scenes.lqnstudio;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import wellaTra.lqnstudio.DesktopLauncher;
import wellaTra.lqnstudio.SequenceMemory;

/** Starts the game once, as the launcher does, and drives it on its own thread. */
public class TestGame {
	
	public static SequenceMemory game;
	public static Screen firstScreen;
	
	// Each test starts with the preferences cleared.
	public static SequenceMemory start() throws Exception {
		if (game == null) {
			LwjglApplicationConfiguration config = DesktopLauncher.config();
			// Closing the application does not exit the JVM.
			config.forceExit = false;
			game = new SequenceMemory();
			new LwjglApplication(game, config);
			// Runs after create, so this is the screen the game opened with.
			firstScreen = on(game::getScreen);
		}
		// Clearing and flushing make every test see the defaults: vibrations on and no highscore.
		run(() -> Gdx.app.getPreferences("SequenceMemory").clear());
		run(() -> Gdx.app.getPreferences("SequenceMemory").flush());
		return game;
	}
	
	public static <T> T on(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		Gdx.app.postRunnable(task);
		return task.get(20, TimeUnit.SECONDS);
	}
	
	public static void run(Runnable runnable) throws Exception {
		on(Executors.callable(runnable));
	}
	
	public static Screen scene(SequenceMemory.Scene scene) throws Exception {
		run(() -> game.setScene(scene));
		return on(game::getScreen);
	}
	
	// A click at a point of the 800x480 layout, in the window's screen coordinates, on the game's thread.
	public static void touch(ProjectScene scene, int x, int y) {
		// Screen y grows downward, so 480 - y turns a layout height into a window row.
		scene.touchDown(x, 480 - y, 0, 0);
		scene.touchUp(x, 480 - y, 0, 0);
	}
	
	public static void click(ProjectScene scene, int x, int y) throws Exception {
		run(() -> touch(scene, x, y));
	}
	
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		// Polls every 50 ms for up to 200 tries, about 10 s, then asserts the condition.
		for (int i = 0; i < 200 && !on(condition); i++)
			Thread.sleep(50);
		assertTrue(on(condition));
	}
}
