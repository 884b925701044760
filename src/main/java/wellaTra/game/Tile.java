/*
 * Pairs a tile's plain image with its clickable button.
 */
package wellaTra.game;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import lqnstudio.actors.ButtonImageActor;

public class Tile {
	
	public Image imageActor;
	public ButtonImageActor actor;
}
