/*
 * Gives every scene its camera, batch and a ClickableStage whose clicks call buttonClicked.
 * Touches are mapped from the window into the 800x480 layout before they reach the stage. Back
 * presses and scene switches are timed through render, which subclasses must call each frame.
 */
package wellaTra.scenes.lqnstudio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

import lqnstudio.actors.ClickableStage;
import lqnstudio.utils.CameraUtils;

import wellaTra.lqnstudio.SequenceMemory;

/**
 * The base of every scene: its camera, batch and button stage, the Back key (Escape on desktop)
 * and the switch to another scene.
 */
public class ProjectScene extends InputAdapter implements Screen {
	
	public SequenceMemory game;
	public ClickableStage stage;
	public OrthographicCamera camera;
	public SpriteBatch batch;
	
	/**
	 * Set by switchScene; while true, keyDown ignores Back.
	 */
	public boolean blockUI = false;
	/**
	 * When true, backToScene needs a second Back while the message is up.
	 */
	public boolean needRepeatBack = false;
	/**
	 * Seconds since show, counted by render.
	 */
	public float elapsedTime = 0;
	
	boolean backPressed = false;
	/**
	 * Seconds the Back message stays up, counted down by backToScene.
	 */
	float backMessageTime = 0;
	SequenceMemory.Scene nextScene;
	/**
	 * Seconds left before nextScene is posted.
	 */
	float blackOutTime = 0;
	
	public ProjectScene(SequenceMemory parent) {
		game = parent;
	}
	
	@Override
	public void show() {
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 800, 480);
		batch = new SpriteBatch();
		// Clicks found by the stage go to this scene's buttonClicked, which subclasses override.
		stage = new ClickableStage(800, 480, true) {
			@Override
			public void buttonClicked(int identifier) {
				ProjectScene.this.buttonClicked(identifier);
			}
		};
		// This scene receives input instead of the stage, so every touch passes through the
		// coordinate mapping below.
		Gdx.input.setInputProcessor(this);
		// Back is delivered to keyDown instead of being handled by the system.
		Gdx.input.setCatchBackKey(true);
		elapsedTime = 0;
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		camera.update();
		elapsedTime += delta;
		
		// The switch waits for the frame loop, so the scene is not disposed while it renders.
		if (nextScene != null && (blackOutTime -= Math.min(delta, 1 / 30f)) <= 0)
			Gdx.app.postRunnable(new Runnable() {
				// Each frame takes at most 1/30 s off the wait, so one slow frame cannot cut it
				// short; setScene then disposes this scene.
				@Override
				public void run() {
					game.setScene(nextScene);
				}
			});
	}
	
	public void buttonClicked(int identifier) {
	}
	
	/**
	 * With needRepeatBack the first Back puts up a message and a second one while it is up
	 * switches to the scene; without it one Back switches.
	 */
	public void backToScene(SequenceMemory.Scene scene, float delta) {
		// Example with needRepeatBack: a Back at 0 s sets a 2 s message; a second Back 1 s later
		// finds 1 s left and switches; a Back after 2.5 s only shows the message again.
		if (backMessageTime > 0)
			backMessageTime -= delta;
		if (!backPressed)
			return;
		backPressed = false;
		if (needRepeatBack && backMessageTime <= 0)
			backMessageTime = 2;
		else
			switchScene(scene, 0);
	}
	
	public void drawBackRepeatCommunicate(SpriteBatch batch, BitmapFont font) {
		if (backMessageTime <= 0)
			return;
		batch.begin();
		font.setColor(Color.valueOf("151515"));
		font.drawMultiLine(batch, "PRESS BACK AGAIN", 0, 40, 800, HAlignment.CENTER);
		batch.end();
	}
	
	// The scene switches once the subclass's 0.5 s fades have run.
	public void sceneBlackOut(SequenceMemory.Scene scene) {
		switchScene(scene, 0.5f);
	}
	
	void switchScene(SequenceMemory.Scene scene, float time) {
		// A time of 0 posts the switch on the next render.
		blockUI = true;
		nextScene = scene;
		blackOutTime = time;
	}
	
	@Override
	public boolean keyDown(int keycode) {
		// Every key is reported as handled, whether or not it is Back.
		if (!blockUI && (keycode == Keys.BACK || keycode == Keys.ESCAPE))
			backPressed = true;
		return true;
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector3 point = CameraUtils.untranslatePoint(screenX, screenY, camera);
		// The cast truncates the layout point to whole units.
		return stage.touchDown((int)point.x, (int)point.y, pointer, button);
	}
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		Vector3 point = CameraUtils.untranslatePoint(screenX, screenY, camera);
		return stage.touchUp((int)point.x, (int)point.y, pointer, button);
	}
	
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		Vector3 point = CameraUtils.untranslatePoint(screenX, screenY, camera);
		return stage.touchDragged((int)point.x, (int)point.y, pointer);
	}
	
	@Override
	public void resize(int width, int height) {
	}
	
	@Override
	public void hide() {
	}
	
	@Override
	public void pause() {
	}
	
	@Override
	public void resume() {
	}
	
	// The subclass disposes the stage and what it loaded.
	@Override
	public void dispose() {
		batch.dispose();
	}
}
