/*
 * Draws a string with a BitmapFont as a scene2d drawable, so text can serve as a button's image
 * and can be changed by assigning text.
 */
package lqnstudio.drawables;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

public class TextDrawable extends BaseDrawable {
	
	BitmapFont font;
	public String text;
	/**
	 * Layout width used for centring; it is fixed at construction and ignores the width that draw
	 * receives.
	 */
	float width;
	
	public TextDrawable(BitmapFont font, String text, float width) {
		this.font = font;
		this.text = text;
		this.width = width;
	}
	
	/**
	 * The text is centred within this drawable's width from x, its top at the top of the actor,
	 * in the batch's colour so the actor's colour and its stage's fades apply.
	 */
	@Override
	public void draw(SpriteBatch batch, float x, float y, float width, float height) {
		font.setColor(batch.getColor());
		font.drawMultiLine(batch, text, x, y + height, this.width, HAlignment.CENTER);
	}
}
