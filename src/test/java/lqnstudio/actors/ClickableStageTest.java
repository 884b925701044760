/*
 * Drives a ClickableStage directly in layout coordinates and checks which touches count as clicks
 * and which frame a held button shows.
 */
package lqnstudio.actors;

import static org.junit.Assert.*;
import static wellaTra.scenes.lqnstudio.TestGame.*;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import org.junit.Test;

import lqnstudio.drawables.SwitchedDrawable;

public class ClickableStageTest {
	
	ArrayList<Integer> clicked = new ArrayList<Integer>();
	
	ButtonImageActor button(ClickableStage stage, int identifier, int x) {
		ArrayList<TextureRegion> frames = new ArrayList<TextureRegion>();
		// Two frames let setPressed pick either one; they are never drawn here.
		frames.add(null);
		frames.add(null);
		ButtonImageActor button = new ButtonImageActor(new SwitchedDrawable(frames));
		button.identifier = identifier;
		button.setBounds(x, 0, 100, 100);
		stage.addActor(button);
		return button;
	}
	
	@Test
	public void aClickReportsOnlyTheTouchableButtonItWentDownAndUpOn() throws Exception {
		start();
		ClickableStage stage = on(() -> new ClickableStage(800, 480, true) {
			@Override
			public void buttonClicked(int identifier) {
				clicked.add(identifier);
			}
		});
		ButtonImageActor button = button(stage, 7, 0);
		// Button 8 spans x 200 to 300 but is left out of hit tests.
		button(stage, 8, 200).touchable = false;
		
		stage.touchDown(50, 50, 0, 0);
		assertEquals(1, ((SwitchedDrawable)button.getDrawable()).currentFrame);
		assertTrue(stage.touchUp(50, 50, 0, 0));
		assertEquals(0, ((SwitchedDrawable)button.getDrawable()).currentFrame);
		
		stage.touchDown(250, 50, 0, 0);
		// The touch at 250 finds no button, yet touchUp still returns true because the touch went
		// down on the stage.
		assertTrue(stage.touchUp(250, 50, 0, 0));
		
		stage.touchDown(50, 50, 0, 0);
		stage.touchDragged(150, 50, 0);
		// Coming back onto button 7 after leaving it does not restore the press, so this touch
		// clicks nothing.
		stage.touchDragged(50, 50, 0);
		stage.touchUp(50, 50, 0, 0);
		// A second touchUp with no touch down returns false.
		assertFalse(stage.touchUp(50, 50, 0, 0));
		
		assertEquals("[7]", clicked.toString());
		run(stage::dispose);
	}
}
