/*
 * Follows one touch through down, drag and up, showing the button under it as held, and compares
 * the button at release with the one pressed to decide whether a click happened.
 */
package lqnstudio.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * A stage whose touch methods take points already in stage coordinates. A touch that goes down
 * and up on the same button is reported to buttonClicked, which the owning scene overrides.
 */
public class ClickableStage extends Stage {
	
	/**
	 * True from a touchDown until the next touchUp; touchDragged and touchUp return it as their
	 * handled result.
	 */
	boolean touched;
	/**
	 * The button now shown held, or null; press releases the old one first, so at most one button
	 * is held.
	 */
	ButtonImageActor pressed;
	
	public ClickableStage(float width, float height, boolean keepAspectRatio) {
		super(width, height, keepAspectRatio);
	}
	
	public void buttonClicked(int identifier) {
	}
	
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		touched = true;
		press(buttonAt(x, y));
		return true;
	}
	
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		// Sliding off the held button cancels the press for good: sliding back does not press it
		// again, so that touch can no longer click.
		if (pressed != null && buttonAt(x, y) != pressed)
			press(null);
		return touched;
	}
	
	// Returns true when a touch that went down on this stage comes up.
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// Read before press(null) clears pressed.
		ButtonImageActor clicked = buttonAt(x, y) == pressed ? pressed : null;
		boolean wasTouched = touched;
		touched = false;
		press(null);
		if (clicked != null)
			buttonClicked(clicked.identifier);
		return wasTouched;
	}
	
	ButtonImageActor buttonAt(int x, int y) {
		Actor actor = hit(x, y, true);
		return actor instanceof ButtonImageActor ? (ButtonImageActor)actor : null;
	}
	
	void press(ButtonImageActor button) {
		if (pressed != null)
			pressed.setPressed(false);
		pressed = button;
		if (pressed != null)
			pressed.setPressed(true);
	}
}
