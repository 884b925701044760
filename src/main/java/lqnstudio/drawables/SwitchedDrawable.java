/*
 * Draws one region from a list, picked by currentFrame and stretched to the given bounds.
 */
package lqnstudio.drawables;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

import java.util.ArrayList;

public class SwitchedDrawable extends BaseDrawable {
	
	ArrayList<TextureRegion> frames;
	/**
	 * Must stay a valid index into frames; setPressed writes 1, so a button needs at least two
	 * frames.
	 */
	public int currentFrame = 0;
	
	public SwitchedDrawable(ArrayList<TextureRegion> frames) {
		this.frames = frames;
	}
	
	@Override
	public void draw(SpriteBatch batch, float x, float y, float width, float height) {
		batch.draw(frames.get(currentFrame), x, y, width, height);
	}
}
