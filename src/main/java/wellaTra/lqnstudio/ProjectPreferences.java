/*
 * Reads and writes two stored settings, the vibration switch and the highscore, in one libGDX
 * Preferences store; every write is flushed at once.
 */
package wellaTra.lqnstudio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class ProjectPreferences {
	
	static Preferences preferences() {
		return Gdx.app.getPreferences("SequenceMemory");
	}
	
	public static Boolean getVibrations() {
		return preferences().getBoolean("vibrations", true);
	}
	
	public static void setVibrations(boolean vibrations) {
		preferences().putBoolean("vibrations", vibrations);
		preferences().flush();
	}
	
	public static int getPoints() {
		return preferences().getInteger("points", 0);
	}
	
	// Stores the points only when they beat the highscore.
	public static Boolean newPointRecord(int points) {
		// Ties do not count: with 1 stored, 1 returns false, and 2 is stored and returns true.
		if (points <= getPoints())
			return false;
		preferences().putInteger("points", points);
		preferences().flush();
		return true;
	}
}
