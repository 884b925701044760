/*
 * An image that acts as a button for ClickableStage: it carries the identifier reported on a
 * click, can be left out of hit tests, and switches a SwitchedDrawable between its released and
 * held frames.
 */
package lqnstudio.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import lqnstudio.drawables.SwitchedDrawable;

public class ButtonImageActor extends Image {
	
	public int identifier;
	/**
	 * Read by hit below, not by the Actor's own touchable setting.
	 */
	public boolean touchable = true;
	
	public ButtonImageActor(Drawable drawable) {
		super(drawable);
	}
	
	public void setAlpha(float alpha) {
		getColor().a = alpha;
	}
	
	// A button that is not touchable is never found under a touch.
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return this.touchable ? super.hit(x, y, touchable) : null;
	}
	
	// A held button shows frame 1 of its SwitchedDrawable, a released one frame 0.
	void setPressed(boolean pressed) {
		if (getDrawable() instanceof SwitchedDrawable)
			((SwitchedDrawable)getDrawable()).currentFrame = pressed ? 1 : 0;
	}
}
