/*
 * Internal asset paths, shared by the scenes that implement this interface.
 */
package wellaTra.resources.lqnstudio;

public interface ResourcesPaths {
	
	String ATLAS = "data/game/game.pack";
	String FONT = "data/fonts/Sansation_Regular.ttf";
}
