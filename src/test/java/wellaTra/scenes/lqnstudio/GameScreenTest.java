/*
 * Plays GameScreen through the real application. Each level first shows its tiles, and a click
 * near the bottom starts play. Clicking the tiles in list order wins the level, while a wrong tile
 * ends the game. The end screen, Back and the stored highscore then lead back to the menu.
 */
package wellaTra.scenes.lqnstudio;

import static org.junit.Assert.*;
import static wellaTra.scenes.lqnstudio.TestGame.*;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.junit.Test;

import lqnstudio.actors.ButtonImageActor;
import lqnstudio.drawables.SwitchedDrawable;
import lqnstudio.drawables.TextDrawable;

import wellaTra.lqnstudio.ProjectPreferences;
import wellaTra.lqnstudio.SequenceMemory;

public class GameScreenTest {
	
	static GameScreen newGame() throws Exception {
		start();
		return (GameScreen)scene(SequenceMemory.Scene.GAME);
	}
	
	static String text(Image actor) {
		return ((TextDrawable)actor.getDrawable()).text;
	}
	
	static int smileFrame(GameScreen screen) {
		return ((SwitchedDrawable)screen.endSmileActor.getDrawable()).currentFrame;
	}
	
	static void startPlay(GameScreen screen) throws Exception {
		// Play may start only once input is unblocked, gotoGameCounter has run out and the scene
		// has been up 0.2 s; the click lands at layout point (400, 20).
		waitUntil(() -> !screen.blockUI && screen.gotoGameCounter <= 0 && screen.elapsedTime >= 0.2f);
		click(screen, 400, 20);
		waitUntil(() -> !screen.blockUI);
	}
	
	static void touchTile(GameScreen screen, int order) {
		ButtonImageActor button = screen.logic.tiles.get(order).actor;
		// Buttons are 64x64, so adding 32 hits the centre of the tile's button.
		touch(screen, (int)button.getX() + 32, (int)button.getY() + 32);
	}
	
	static void clickTile(GameScreen screen, int order) throws Exception {
		run(() -> touchTile(screen, order));
	}
	
	static void winLevel(GameScreen screen) throws Exception {
		startPlay(screen);
		for (int i = 0; i < screen.logic.DIFFICULT_LEVEL; i++)
			clickTile(screen, i);
	}
	
	static void waitForMenu() throws Exception {
		waitUntil(() -> game.getScreen() instanceof MenuScreen);
	}
	
	@Test
	public void aLevelShowsItsSequenceUntilAClickStartsPlay() throws Exception {
		start();
		GameScreen screen = on(() -> {
			game.setScene(SequenceMemory.Scene.GAME);
			// A touch in the same runnable as the switch must not start play: mode is still 0
			// afterwards.
			touch((GameScreen)game.getScreen(), 400, 20);
			return (GameScreen)game.getScreen();
		});
		assertEquals(0, screen.logic.mode);
		assertEquals("LEVEL: 1", text(screen.textActor));
		assertEquals(3, screen.logic.tiles.size());
		assertSame(screen.stage2, screen.logic.tiles.get(0).imageActor.getStage());
		
		startPlay(screen);
		assertEquals(1, screen.logic.mode);
		// Once play starts, the shown images have alpha 0.
		assertEquals(0, screen.logic.tiles.get(0).imageActor.getColor().a, 0.01);
	}
	
	@Test
	public void clicksInTheShownOrderWinLevelsUpToASecondRow() throws Exception {
		GameScreen screen = newGame();
		startPlay(screen);
		assertTrue(on(() -> {
			touchTile(screen, 0);
			// Checked in the same runnable as the touch, while the correct-tile particle effect is
			// still running; the clicked button then leaves the stage.
			return !screen.particleEffect1.isComplete();
		}));
		assertNull(screen.logic.tiles.get(0).actor.getStage());
		clickTile(screen, 1);
		clickTile(screen, 2);
		assertEquals("LEVEL: 2", text(screen.textActor));
		assertEquals(4, screen.logic.tiles.size());
		assertEquals(0, screen.logic.mode);
		
		for (int level = 2; level < 7; level++)
			winLevel(screen);
		assertEquals("LEVEL: 7", text(screen.textActor));
		assertEquals(9, screen.logic.tiles.size());
		// At level 7 the ninth tile lies below the eighth, so the tiles wrap to a second row.
		assertTrue(screen.logic.tiles.get(8).imageActor.getY() < screen.logic.tiles.get(7).imageActor.getY());
	}
	
	@Test
	public void aWrongTileEndsTheGameAndOneBackReturnsToTheMenu() throws Exception {
		GameScreen screen = newGame();
		startPlay(screen);
		assertTrue(on(() -> {
			// Tile 1 before tile 0 is wrong, so mode becomes 2, the points are 0 and the smile
			// shows frame 1.
			touchTile(screen, 1);
			return !screen.particleEffect2.isComplete();
		}));
		assertEquals(2, screen.logic.mode);
		assertEquals("YOUR POINTS: 0", text(screen.endTextActor));
		assertEquals("HIGHSCORE: 0", text(screen.endTextActor2));
		assertEquals(1, smileFrame(screen));
		
		waitUntil(() -> !screen.blockUI);
		run(() -> screen.keyDown(Keys.ESCAPE));
		waitForMenu();
		// A disposed libGDX texture reads handle 0, so these show that the scene's font and
		// particle textures were freed on leaving.
		assertEquals(0, screen.font2.getRegion().getTexture().getTextureObjectHandle());
		assertEquals(0, screen.particleEffect2.getEmitters().get(0).getSprite().getTexture().getTextureObjectHandle());
	}
	
	@Test
	public void aNewRecordIsKeptAndAClickReturnsToTheMenu() throws Exception {
		GameScreen screen = newGame();
		// Winning level 1 scores one point; failing at level 2 then stores that point as a new
		// record.
		winLevel(screen);
		startPlay(screen);
		clickTile(screen, 1);
		assertEquals("YOUR POINTS: 1", text(screen.endTextActor));
		assertEquals("CONGRATULATIONS, NEW RECORD !!!", text(screen.endTextActor2));
		assertEquals(0, smileFrame(screen));
		assertEquals(1, (int)on(ProjectPreferences::getPoints));
		
		// The first click on the end screen does not leave; only a click after lossCounter has run
		// out returns to the menu.
		click(screen, 400, 240);
		waitUntil(() -> !screen.blockUI && screen.lossCounter <= 0);
		assertSame(screen, on(game::getScreen));
		click(screen, 400, 240);
		waitForMenu();
		assertEquals("HIGHSCORE: 1", text(((GameScreen)scene(SequenceMemory.Scene.GAME)).endTextActor2));
		
		assertFalse(on(() -> ProjectPreferences.newPointRecord(1)));
		assertTrue(on(() -> ProjectPreferences.newPointRecord(2)));
		assertEquals(2, (int)on(ProjectPreferences::getPoints));
	}
	
	@Test
	public void backTwiceDuringTheSequenceReturnsToTheMenu() throws Exception {
		GameScreen screen = newGame();
		run(() -> screen.keyDown(Keys.ESCAPE));
		// The first Escape only puts up the Back message and leaves the scene in place.
		waitUntil(() -> screen.backMessageTime > 0);
		assertSame(screen, on(game::getScreen));
		run(() -> screen.keyDown(Keys.ESCAPE));
		waitForMenu();
	}
}
