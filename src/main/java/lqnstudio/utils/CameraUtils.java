/*
 * Converts window coordinates into the camera's world coordinates and returns a new vector with z
 * at 0.
 */
package lqnstudio.utils;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector3;

public class CameraUtils {
	
	public static Vector3 untranslatePoint(int screenX, int screenY, Camera camera) {
		Vector3 point = new Vector3(screenX, screenY, 0);
		camera.unproject(point);
		return point;
	}
}
