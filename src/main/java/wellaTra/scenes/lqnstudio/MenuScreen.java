/*
 * The menu scene loads its own atlas and font in show, lays out a background and two text buttons,
 * and in buttonClicked either starts the game or flips the stored vibration setting and rewrites
 * its label in place.
 */
package wellaTra.scenes.lqnstudio;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import lqnstudio.actors.ButtonImageActor;
import lqnstudio.drawables.TextDrawable;
import lqnstudio.resources.ResourcesLoader;

import wellaTra.lqnstudio.ProjectPreferences;
import wellaTra.lqnstudio.SequenceMemory;
import wellaTra.resources.lqnstudio.ResourcesPaths;

public class MenuScreen extends ProjectScene implements ResourcesPaths {
	
	/**
	 * Identifiers carried by the buttons and compared in buttonClicked.
	 */
	public static int BUTTON_PLAY = 0;
	public static int BUTTON_VIBRATIONS = 1;
	
	public TextureAtlas atlas;
	public BitmapFont font;
	/**
	 * Kept so a click can rewrite the label of the live button.
	 */
	TextDrawable vibrationsText;
	
	public MenuScreen(SequenceMemory parent) {
		super(parent);
	}
	
	@Override
	public void render(float delta) {
		super.render(delta);
		// ProjectScene maps touches through this camera, so the stage draws with it too.
		stage.setCamera(camera);
		// A long frame advances actions by at most 1/30 s.
		stage.act(Math.min(delta, 1 / 30f));
		stage.draw();
	}
	
	@Override
	public void show() {
		super.show();
		atlas = ResourcesLoader.newAtlas(ATLAS);
		font = ResourcesLoader.loadFont(42, FONT);
		
		Image backgroundActor = new Image(ResourcesLoader.loadTextureFromAtlas(atlas, "background"));
		backgroundActor.setSize(800, 480);
		// Added first, so it draws beneath the buttons; as a plain Image it presses nothing when
		// touched.
		stage.addActor(backgroundActor);
		
		addButton(new TextDrawable(font, "PLAY", 400), BUTTON_PLAY, 290);
		vibrationsText = new TextDrawable(font, vibrationsLabel(), 400);
		addButton(vibrationsText, BUTTON_VIBRATIONS, 150);
	}
	
	void addButton(TextDrawable drawable, int identifier, int y) {
		ButtonImageActor button = new ButtonImageActor(drawable);
		button.identifier = identifier;
		button.setPosition(200, y);
		// Each button covers 400x60 from its position; PLAY spans y 290 to 350.
		button.setSize(400, 60);
		button.setColor(Color.valueOf("151515"));
		stage.addActor(button);
	}
	
	String vibrationsLabel() {
		return "VIBRATIONS: " + (ProjectPreferences.getVibrations() ? "ON" : "OFF");
	}
	
	@Override
	public void buttonClicked(int identifier) {
		if (identifier == BUTTON_PLAY)
			switchScene(SequenceMemory.Scene.GAME, 0);
		else {
			// Any identifier other than PLAY toggles vibrations.
			ProjectPreferences.setVibrations(!ProjectPreferences.getVibrations());
			vibrationsText.text = vibrationsLabel();
		}
	}
	
	@Override
	public void dispose() {
		atlas.dispose();
		font.dispose();
		stage.dispose();
		super.dispose();
	}
}
