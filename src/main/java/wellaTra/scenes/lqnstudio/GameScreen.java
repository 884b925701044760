/*
 * A picture-sequence memory game screen: a level shows a row of images in order, the player taps
 * to start, the images fade, and the player must tap the matching buttons in the same order.
 * show() builds the stages, loads assets and calls nextLevel(); touchUp on stage2 in logic.mode 0
 * calls gotoGame(), buttonClicked() checks each tap against logic.currentOrder, and a finished
 * order calls afterLevelWin() and so nextLevel() again, while a wrong tap calls afterLoss(). In
 * mode 2 a tap on stage3 calls touchGameOver(), which returns to the menu. blockUI,
 * gotoGameCounter and lossCounter gate input while fades run.
 */
package wellaTra.scenes.lqnstudio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

import lqnstudio.actors.ButtonImageActor;
import lqnstudio.actors.ClickableStage;
import lqnstudio.drawables.SwitchedDrawable;
import lqnstudio.drawables.TextDrawable;
import lqnstudio.resources.ResourcesLoader;
import lqnstudio.utils.CameraUtils;

import wellaTra.game.GameLogic;
import wellaTra.game.Tile;
import wellaTra.lqnstudio.ProjectPreferences;
import wellaTra.lqnstudio.SequenceMemory;
import wellaTra.resources.lqnstudio.ResourcesPaths;

public class GameScreen extends ProjectScene implements ResourcesPaths {
	
	/**
	 * Read from preferences in show() and unboxed in buttonClicked(), so show() must run before
	 * any tap is handled.
	 */
	Boolean vibrationState;

	public ParticleEffect particleEffect1;
	public ParticleEffect particleEffect2;
	
	public TextureAtlas atlas;
	public BitmapFont font1;
	public BitmapFont font2;
	public BitmapFont font3;
	public TextureRegion background;
	public TextureRegion sad;
	public TextureRegion happy;
	
	public static int STATE_SEQUENCE_SHOW = 0;
	public static int STATE_GAME = 1;
	public static int STATE_RESULT_WIN = 2;
	public static int STATE_RESULT_LOSE = 3;
	/**
	 * Seconds left before gotoGame() or touchGameOver() will act; render() counts both down by the
	 * frame delta, and the checks only test for > 0, so a value slightly below zero still counts
	 * as expired.
	 */
	public float gotoGameCounter = 0;
	public float lossCounter = 0;
	
	public int currentState;
	/**
	 * stage2 holds the level texts and the sequence images, stage3 the game-over panel, and stageb
	 * the background; the inherited stage holds the answer buttons.
	 */
	ClickableStage stage2;
	ClickableStage stage3;
	Stage stageb;
	
	/**
	 * Index k holds the atlas region named k+1, which is why tiles look up lista values minus one.
	 */
	public ArrayList<TextureRegion> templates;
	
	GameLogic logic;
	Image textActor;
	Image textActor2;
	Image textActor3;
	Image backgroundActor;
	Image backgroundActor2;
	
	Image endTextActor;
	Image endTextActor2;
	Image endTextActor3;
	ButtonImageActor endSmileActor;
	

	public GameScreen(SequenceMemory parent) {
		super(parent);
	}
	
	
	
	@Override
	public void render(float delta) {
		
		super.render(delta);
		
		// Both branches go back to the menu; once the game is over (mode 2) needRepeatBack is
		// cleared first.
		if( logic.mode != 2)
		{
			backToScene(SequenceMemory.Scene.MENU, delta);
		}
		else
		{
			needRepeatBack = false;
			backToScene(SequenceMemory.Scene.MENU, delta);
		}
		

		// Each act() caps the step at 1/30 s, so a long frame cannot make the fades jump.
		stageb.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		// The background is drawn at a depth chosen by currentState: below the buttons while
		// playing, above the buttons but below stage2 while the sequence shows, and above stage2
		// but below stage3 after a loss.
		if( currentState == STATE_GAME)
		{
			
			stageb.draw();
		}
		
		stage.setCamera(camera);
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		stage.draw();
		
		if( currentState == STATE_SEQUENCE_SHOW)
		{
			
			stageb.draw();
		}
	
		stage2.setCamera(camera);
		stage2.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		stage2.draw();
		
		if( currentState == STATE_RESULT_LOSE)
		{
			
			stageb.draw();
		}
		
		stage3.setCamera(camera);
		stage3.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		stage3.draw();
		
		
		
		
		// Particles draw after every stage, and each effect only while it is still running.
		batch.setProjectionMatrix(camera.combined);
		if (!particleEffect1.isComplete()) {
			batch.begin();
			particleEffect1.draw(batch, delta);
			batch.end();
		}
		
		if (!particleEffect2.isComplete()) {
			batch.begin();
			particleEffect2.draw(batch, delta);
			batch.end();
		}
		drawBackRepeatCommunicate(batch, font2);
		
		if(lossCounter > 0)
			lossCounter -= delta;
		
		if(gotoGameCounter > 0)
			gotoGameCounter -= delta;
	}
	

	@Override
	public void show() {
		// logic must exist before loadResources() and createScene2(), which read
		// logic.MAX_DIFFICULT and logic.level; nextLevel() needs the templates loaded here.
		vibrationState = ProjectPreferences.getVibrations();
		
		stage2 = new ClickableStage(800,480,true);
		stage3 = new ClickableStage(800,480,true);
		stageb = new Stage(800,480,false);
		logic = new GameLogic();
		
		super.show();
		
		// Cleared again by render() once logic.mode reaches 2.
		needRepeatBack = true;

		loadResources();
		createScene();
		createScene2();
		createStage3();
		nextLevel();
		
	}
	public void createScene()
	{
		backgroundActor = new Image(background);
		backgroundActor.setSize(800,480);
		backgroundActor.setOrigin(400,240);
		backgroundActor.setPosition(0,0);
		stageb.addActor(backgroundActor);
	}
	public void createScene2()
	{
		

		// afterLevelWin() rewrites this drawable's text, not the actor.
		TextDrawable textdrawable = new TextDrawable(font3,"LEVEL: "+logic.level,500);
		textActor = new Image(textdrawable);
		textActor.setPosition(150, 440);
		textActor.setSize(300,30);
		textActor.setColor(Color.valueOf("151515"));
		textActor.setOrigin(150, 15);
		stage2.addActor(textActor);
		

		TextDrawable textdrawable2 = new TextDrawable(font2,"REMEMBER IMAGES SEQUENCE",640);
		textActor2 = new Image(textdrawable2);
		textActor2.setPosition(80, 370);
		textActor2.setSize(300,28);
		textActor2.setColor(Color.valueOf("151515"));
		textActor2.setOrigin(150, 14);
		stage2.addActor(textActor2);

		TextDrawable textdrawable3 = new TextDrawable(font2,"CLICK IMAGES IN CORRECT ORDER\nBUT FIRST, CLICK TO START",700);
		textActor3 = new Image(textdrawable3);
		textActor3.setPosition(50, 115);
		textActor3.setSize(300,28);
		textActor3.setColor(Color.valueOf("151515"));
		textActor3.setOrigin(150, 14);
		stage2.addActor(textActor3);
	}
	public void createStage3()
	{
		TextDrawable textdrawable4 = new TextDrawable(font3,"GAME OVER...",500);
		Image titleActor = new Image(textdrawable4);
		titleActor.setPosition(150, 430);
		titleActor.setSize(300,30);
		titleActor.setColor(Color.valueOf("151515"));
		titleActor.setOrigin(150, 15);
		stage3.addActor(titleActor);

		// afterLoss() replaces "0" with the real score.
		TextDrawable textdrawable5 = new TextDrawable(font2,"YOUR POINTS: 0",700);
		endTextActor = new Image(textdrawable5);
		endTextActor.setPosition(50, 280);
		endTextActor.setSize(300,30);
		endTextActor.setColor(Color.valueOf("151515"));
		endTextActor.setOrigin(150, 15);
		stage3.addActor(endTextActor);
		
		// The stored highscore is read once here; afterLoss() overwrites the line on a new record.
		TextDrawable textdrawable6 = new TextDrawable(font2,"HIGHSCORE: "+ProjectPreferences.getPoints(),700);
		endTextActor2 = new Image(textdrawable6);
		endTextActor2.setPosition(50, 220);
		endTextActor2.setSize(300,30);
		endTextActor2.setColor(Color.valueOf("151515"));
		endTextActor2.setOrigin(150, 15);
		stage3.addActor(endTextActor2);		
		
		TextDrawable textdrawable7 = new TextDrawable(font2,"CLICK TO RETURN TO THE MENU",700);
		endTextActor3 = new Image(textdrawable7);
		endTextActor3.setPosition(50, 70);
		endTextActor3.setSize(300,30);
		endTextActor3.setColor(Color.valueOf("151515"));
		endTextActor3.setOrigin(150, 15);
		stage3.addActor(endTextActor3);
		
		// Frame 0 is happy and frame 1 is sad; afterLoss() switches to frame 1 when no record was
		// set.
		ArrayList<TextureRegion> tex = new ArrayList<TextureRegion>();
		tex.add(happy);
		tex.add(sad);
		SwitchedDrawable drawable =new SwitchedDrawable(tex);
		endSmileActor = new  ButtonImageActor(drawable);
		endSmileActor.touchable = false;
		drawable.currentFrame = 0;
		endSmileActor.setPosition(640,240);
		endSmileActor.setSize(128,128);
		endSmileActor.setOrigin(64,64);
		stage3.addActor(endSmileActor);
		// Fades stage3 out almost at once, so the game-over panel starts hidden until afterLoss()
		// fades it in.
		stage3.addAction(Actions.fadeOut(0.001f));
	}
	public void nextLevel()
	{
		// Mode 0 means the sequence is on screen and a tap on stage2 will start the round.
		logic.mode = 0;
		
		// Removes the previous level's images and buttons from their stages; this is skipped when
		// tiles is null.
		if( logic.tiles != null)
			for(int i=0;i<logic.tiles.size();i++)
			{
				logic.tiles.get(i).imageActor.remove(); 
				logic.tiles.get(i).actor.remove(); 
			}
		
		logic.tiles = null;

		ArrayList<Integer> lista = logic.randomElements();
		logic.tiles = new ArrayList<Tile>();
		
		int start_point1, start_point2;
		int collAddition1, collAddition2;

		// Up to eight images fit one centred row 100 apart; with DIFFICULT_LEVEL 5, maxwidth =
		// 4*100+72 = 472 and start_point1 = (800-472)/2 = 164, giving x = 164, 264, 364, 464, 564.
		if( logic.DIFFICULT_LEVEL <= 8)
		{
			collAddition1 = 0;
			int maxwidth = (logic.DIFFICULT_LEVEL-1)*100+72;
			start_point1 = (800-maxwidth)/2;
			collAddition2 = 0;
			start_point2 = 0;
		}else
		{
			// Above eight, the first eight images sit 45 higher and the rest 60 lower; with
			// DIFFICULT_LEVEL 11 the second row holds 11%8 = 3 images, maxwidth = 272 and
			// start_point2 = 264.
			collAddition1 = 45;
			int maxwidth = (logic.DIFFICULT_LEVEL%8-1)*100+72;
			start_point2 = (800-maxwidth)/2;
			collAddition2 = -60;
			
			// A full row of eight spans 7*100+72 = 772, leaving 28, so half of that centres it.
			start_point1 = 28/2;
		}
		
		ArrayList<Vector3> positions = logic.getPositions();
		
		for(int i=0;i<lista.size();i++)
		{
			int start_point, colAddition, j;
			// Indexes 8 and up move to the second row, and j restarts the column count there.
			if( i > 7)
			{
				start_point = start_point2;
				colAddition = collAddition2;
				j = i-8;
			}
			else
			{
				start_point = start_point1;
				colAddition = collAddition1;
				j = i;
			}
			
			Tile tile = new Tile();
			// The same template serves as the sequence image and as the button face.
			Image imageActor = new Image(templates.get(lista.get(i)-1));
			imageActor.setSize(80,80);
			imageActor.setOrigin(40, 40);
			imageActor.setPosition(j*100+start_point, colAddition+195);
			tile.imageActor = imageActor;
			
			stage2.addActor(tile.imageActor);
			
			ArrayList<TextureRegion> regionlist = new ArrayList<TextureRegion>();
			regionlist.add(templates.get(lista.get(i)-1));
			regionlist.add(templates.get(lista.get(i)-1));
			SwitchedDrawable drawable = new SwitchedDrawable(regionlist);

			ButtonImageActor buttonActor = new ButtonImageActor(drawable);
			buttonActor.setSize(64,64);
			buttonActor.setOrigin(32, 32);
			// Buttons take their positions from logic.getPositions(), but identifier i is the
			// place in the sequence that buttonClicked() compares with currentOrder.
			buttonActor.setPosition(positions.get(i).x, positions.get(i).y);
			buttonActor.identifier = i;
			tile.actor = buttonActor;
			stage.addActor(tile.actor);
			
			logic.tiles.add(tile);

		}
		
		currentState = STATE_SEQUENCE_SHOW;
	}
	public void gotoGame()
	{
		// Ignores the start tap until gotoGameCounter expires and the scene has run at least 0.2
		// s.
		if (gotoGameCounter > 0)
			return;
		if (elapsedTime < 0.2f)
			return;
		
		currentState = STATE_GAME;
		
		for(int i=0;i<logic.tiles.size();i++)
		{
			// The images fade while stage2 fades as a whole; the trailing action clears blockUI
			// after 0.5 s.
			logic.tiles.get(i).imageActor.addAction(Actions.fadeOut(0.5f)); 
		}
		blockUI = true;
		logic.mode = 1;
		
		Action action = new Action(){
			@Override
			public boolean act(float delta) {
				blockUI = false;
				return true;
			}
		};
		
		stage2.addAction(Actions.sequence(Actions.fadeOut(0.5f), action));
	}
	
	public void loadResources()
	{
		atlas = ResourcesLoader.newAtlas(ATLAS);
		font1 = ResourcesLoader.loadFont(32, FONT);
		font2 = ResourcesLoader.loadFont(42, FONT);
		font3 = ResourcesLoader.loadFont(56, FONT);
		background = ResourcesLoader.loadTextureFromAtlas(atlas, "background");
		sad = ResourcesLoader.loadTextureFromAtlas(atlas, "sad");
		happy = ResourcesLoader.loadTextureFromAtlas(atlas, "happy");
		templates = new ArrayList<TextureRegion>();
		// Atlas regions named "1" up to MAX_DIFFICULT, in order.
		for (int i = 1; i <= logic.MAX_DIFFICULT; i++) {
			TextureRegion region = ResourcesLoader.loadTextureFromAtlas(atlas,
					"" + i);
			templates.add(region);
		}
		
		particleEffect1 = new ParticleEffect();
		particleEffect1.load(Gdx.files.internal("data/effects/effect1"),
				Gdx.files.internal("data"));
		
		particleEffect2 = new ParticleEffect();
		particleEffect2.load(Gdx.files.internal("data/effects/effect2"),
				Gdx.files.internal("data"));
	}
	public void afterLevelWin()
	{
		// Acts only during play, so a second call in the same round does nothing.
		if( logic.mode == 1)
		{
			currentState = STATE_RESULT_WIN;
			
			((TextDrawable)textActor.getDrawable()).text = "LEVEL: "+logic.level;
			// currentOrder must be reset before nextLevel() builds the new tiles.
			logic.currentOrder = 0;
			nextLevel();
			// nextLevel() has already set the state to STATE_SEQUENCE_SHOW; the new buttons stay
			// invisible while stage2 fades back in with the new sequence.
			for(int i=0;i<logic.tiles.size();i++) 
			{
				logic.tiles.get(i).actor.setAlpha(0);
			}
			blockUI = true;
	
			Action action = new Action(){
				@Override
				public boolean act(float delta) {
					blockUI = false;
	 				for(int i = 0;i < logic.tiles.size(); i++) 
					{
						logic.tiles.get(i).actor.setAlpha(1);
					}
	 				// Delays the start tap by 0.2 s so the input that ends the fade cannot also
	 				// start the round.
	 				gotoGameCounter = 0.2f;
					return true;
				}
			};
			
			stage2.addAction(Actions.sequence(Actions.fadeIn(0.5f), action));

		}
	}
	public void afterLoss()
	{
		if( logic.mode == 1)
		{
			currentState = STATE_RESULT_LOSE;
			// Mode 2 makes render() clear needRepeatBack and routes a stage3 tap to
			// touchGameOver().
			logic.mode = 2;  
			
			blockUI = true;
			
			// touchGameOver() waits 0.1 s, so the losing tap cannot also close the panel.
			lossCounter = 0.10f;
			
			((TextDrawable)endTextActor.getDrawable()).text = "YOUR POINTS: " + (logic.level-2);
			
			Boolean isNewRecord = ProjectPreferences.newPointRecord(logic.level-2);
			
			if(isNewRecord)
				((TextDrawable)endTextActor2.getDrawable()).text = "CONGRATULATIONS, NEW RECORD !!!";
			else{
				  ((SwitchedDrawable)endSmileActor.getDrawable()).currentFrame = 1;
			}
			
			Action action = new Action(){
				@Override
				public boolean act(float delta) {
					blockUI = false;

					return true;
				}
			};
			
			stage3.addAction(Actions.sequence(Actions.fadeIn(0.5f), action));
		}
	}

	@Override
	public void buttonClicked(int identifier) {
		// Taps count only while playing and with no fade in progress.
		if(logic.mode == 1 && !blockUI)
		{
			// A correct tap matches currentOrder, so buttons must be hit as 0, 1, 2 and so on.
			if( identifier == logic.currentOrder)
			{
				if(vibrationState)
					Gdx.input.vibrate(50);
				if(particleEffect1!=null)
				{
					// The effect starts 36 right of the button's left edge, at its bottom.
					particleEffect1.setPosition(36+logic.tiles.get(identifier).actor.getX(),logic.tiles.get(identifier).actor.getY());
					particleEffect1.start();
				}
				// The button leaves the stage, so it cannot be tapped twice.
				logic.tiles.get(identifier).actor.remove();
				logic.currentOrder++;
				// With DIFFICULT_LEVEL 4, taps on 0, 1, 2 and 3 bring currentOrder to 4 and win
				// the level.
				if( logic.currentOrder >= logic.DIFFICULT_LEVEL)
				{
					afterLevelWin(); 
				}
			}
			else
			{	
				// A wrong tap vibrates for 1000 ms against 50 ms for a correct one.
				if(vibrationState)
					Gdx.input.vibrate(1000);
				
				if(particleEffect2!=null)
				{
					particleEffect2.setPosition(36+logic.tiles.get(identifier).actor.getX(),logic.tiles.get(identifier).actor.getY());
					particleEffect2.start();
				}
				afterLoss();
		
			}
			super.buttonClicked(identifier);
		}
	}
	public void touchGameOver()
	{
		// Ignored until lossCounter has run out.
		if( lossCounter > 0)
			return;
		blockUI = true;
 		// The buttons and texts vanish at once, while the panel and background fade over 0.5 s
 		// before the scene switches to the menu.
 		stage.addAction(Actions.fadeOut(0.001f));
		stage2.addAction(Actions.fadeOut(0.001f));
		stage3.addAction(Actions.fadeOut(0.5f));
		stageb.addAction(Actions.fadeOut(0.5f));
		
		sceneBlackOut(SequenceMemory.Scene.MENU);
	}
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Only the first pointer counts; stage2 and stage3 get camera-converted coordinates, while
		// the base class gets raw screen ones.
		if( !blockUI && pointer <= 0)
		{
			Vector3 point = CameraUtils.untranslatePoint(screenX, screenY, camera);
			stage2.touchDown((int)point.x, (int)point.y, pointer, button);
			stage3.touchDown((int)point.x, (int)point.y, pointer, button);
			super.touchDown(screenX, screenY, pointer, button);
		}
		// Always consumes the event, even when blocked.
		return true;	
	}
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		Gdx.app.log("MODE","MODE: "+logic.mode);
		Gdx.app.log("BLOCK","BLOCK: "+ (blockUI ? "on" : "off"));
		Gdx.app.log("POINTER","POINTER: "+ pointer);
		if( !blockUI && pointer <= 0)
		{
			Vector3 point = CameraUtils.untranslatePoint(screenX, screenY, camera);
			// The return value of stage2.touchUp() starts the round in mode 0; stage3's closes the
			// game in mode 2.
			if(stage2.touchUp((int)point.x, (int)point.y, pointer, button))
			{
				if( logic.mode == 0)
				{
					gotoGame();
				}
			}
			if(stage3.touchUp((int)point.x, (int)point.y, pointer, button))
			{
				
				if( logic.mode == 2)
				{ 
					touchGameOver();
				}
			}
			super.touchUp(screenX, screenY, pointer, button);
		}
		return true;
	}
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if( !blockUI && pointer <= 0)
		{
			Vector3 point = CameraUtils.untranslatePoint(screenX, screenY, camera);
			stage2.touchDragged((int)point.x, (int)point.y, pointer);
			stage3.touchDragged((int)point.x, (int)point.y, pointer);
			super.touchDragged(screenX, screenY, pointer);
		}
		return true;
	}

 
	@Override
	public void dispose() {
		// The atlas owns background, sad, happy and the templates regions, so disposing it
		// releases them and the list is just dropped.
		game = null;
		atlas.dispose();
		stage.dispose();
		stage2.dispose();
		stage3.dispose();
		stageb.dispose();
		font1.dispose();
		font2.dispose();
		font3.dispose();
		particleEffect1.dispose();
		particleEffect2.dispose();
		templates = null;
		logic.tiles = null;
		
		super.dispose();
	}
}
