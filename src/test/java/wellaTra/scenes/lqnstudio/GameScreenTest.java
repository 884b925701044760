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
		waitSeconds(0.8);
		click(screen, 400, 20);
		waitSeconds(0.7);
	}
	
	static void clickTile(GameScreen screen, int order) throws Exception {
		ButtonImageActor button = on(() -> screen.logic.tiles.get(order).actor);
		click(screen, (int)button.getX() + 32, (int)button.getY() + 32);
	}
	
	static void winLevel(GameScreen screen) throws Exception {
		startPlay(screen);
		for (int i = 0; i < screen.logic.DIFFICULT_LEVEL; i++)
			clickTile(screen, i);
	}
	
	@Test
	public void aLevelShowsItsSequenceUntilAClickStartsPlay() throws Exception {
		GameScreen screen = newGame();
		assertEquals("LEVEL: 1", text(screen.textActor));
		assertEquals(3, screen.logic.tiles.size());
		assertSame(screen.stage2, screen.logic.tiles.get(0).imageActor.getStage());
		
		click(screen, 400, 20);
		assertEquals(0, screen.logic.mode);
		startPlay(screen);
		assertEquals(1, screen.logic.mode);
		assertFalse(screen.blockUI);
		assertEquals(0, screen.logic.tiles.get(0).imageActor.getColor().a, 0.01);
	}
	
	@Test
	public void clicksInTheShownOrderWinLevelsUpToASecondRow() throws Exception {
		GameScreen screen = newGame();
		startPlay(screen);
		clickTile(screen, 0);
		assertNull(screen.logic.tiles.get(0).actor.getStage());
		assertFalse(screen.particleEffect1.isComplete());
		clickTile(screen, 1);
		clickTile(screen, 2);
		assertEquals("LEVEL: 2", text(screen.textActor));
		assertEquals(4, screen.logic.tiles.size());
		assertEquals(0, screen.logic.mode);
		
		for (int level = 2; level < 7; level++)
			winLevel(screen);
		assertEquals("LEVEL: 7", text(screen.textActor));
		assertEquals(9, screen.logic.tiles.size());
		assertTrue(screen.logic.tiles.get(8).imageActor.getY() < screen.logic.tiles.get(7).imageActor.getY());
	}
	
	@Test
	public void aWrongTileEndsTheGameAndAClickReturnsToTheMenu() throws Exception {
		GameScreen screen = newGame();
		startPlay(screen);
		clickTile(screen, 1);
		assertEquals(2, screen.logic.mode);
		assertFalse(screen.particleEffect2.isComplete());
		assertEquals("YOUR POINTS: 0", text(screen.endTextActor));
		assertEquals("HIGHSCORE: 0", text(screen.endTextActor2));
		assertEquals(1, smileFrame(screen));
		
		click(screen, 400, 240);
		waitSeconds(0.7);
		assertSame(screen, on(game::getScreen));
		click(screen, 400, 240);
		waitSeconds(0.7);
		assertTrue(on(game::getScreen) instanceof MenuScreen);
	}
	
	@Test
	public void onlyPointsAboveTheHighscoreMakeANewRecord() throws Exception {
		GameScreen screen = newGame();
		winLevel(screen);
		startPlay(screen);
		clickTile(screen, 1);
		assertEquals("YOUR POINTS: 1", text(screen.endTextActor));
		assertEquals("CONGRATULATIONS, NEW RECORD !!!", text(screen.endTextActor2));
		assertEquals(0, smileFrame(screen));
		assertEquals(1, (int)on(ProjectPreferences::getPoints));
		assertEquals("HIGHSCORE: 1", text(((GameScreen)scene(SequenceMemory.Scene.GAME)).endTextActor2));
		
		assertFalse(on(() -> ProjectPreferences.newPointRecord(1)));
		assertTrue(on(() -> ProjectPreferences.newPointRecord(2)));
		assertEquals(2, (int)on(ProjectPreferences::getPoints));
	}
	
	@Test
	public void backTwiceDuringPlayAndOnceAtGameOverReturnToTheMenu() throws Exception {
		GameScreen screen = newGame();
		run(() -> screen.keyDown(Keys.ESCAPE));
		waitSeconds(0.3);
		assertSame(screen, on(game::getScreen));
		assertTrue(screen.backMessageTime > 0);
		run(() -> screen.keyDown(Keys.ESCAPE));
		waitSeconds(0.3);
		assertTrue(on(game::getScreen) instanceof MenuScreen);
		
		GameScreen over = (GameScreen)scene(SequenceMemory.Scene.GAME);
		startPlay(over);
		clickTile(over, 1);
		waitSeconds(0.7);
		run(() -> over.keyDown(Keys.ESCAPE));
		waitSeconds(0.3);
		assertTrue(on(game::getScreen) instanceof MenuScreen);
	}
}
