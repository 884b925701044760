/*
 * Static helpers that load assets from internal files; the caller owns each atlas and font
 * returned and must dispose it.
 */
package lqnstudio.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class ResourcesLoader {
	
	public static TextureAtlas newAtlas(String path) {
		return new TextureAtlas(Gdx.files.internal(path));
	}
	
	public static BitmapFont loadFont(int size, String ttfPath) {
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(ttfPath));
		BitmapFont font = generator.generateFont(size);
		// Only the generator is freed here; the generated font keeps its own texture.
		generator.dispose();
		return font;
	}
	
	public static TextureRegion loadTextureFromAtlas(TextureAtlas atlas, String name) {
		// libGDX returns null for a name that is not in the atlas.
		return atlas.findRegion(name);
	}
}
