/*
 * Checks the first frames after GameTestSupport creates the game: the stage's layer order, the CG
 * screen's actor, and the hand-over to the cover.
 */
package com.sg.synefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.synefen.core.spine.SpineActor;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.ui.screen.MyCGScreen;
import com.sg.synefen.gameLogic.ui.screen.MyCoverScreen;

/** J1: the start builds the stage, plays the opening CG once, then shows the cover screen. */
public class StartTest extends GameTestSupport {
	@Test
	public void startPlaysTheCgThenShowsTheCover() {
		// Each layer sits in the root at its enum ordinal, so layers declared later draw over
		// earlier ones.
		for (GLayer layer : GLayer.values()) {
			assertEquals(layer.ordinal(), GStage.getStage().getRoot().getChildren().indexOf(GStage.getLayer(layer), true));
		}
		assertTrue(screen() instanceof MyCGScreen);
		// The CG actor is held here so its removal can be checked after the screen changes.
		Actor cg = GStage.getLayer(GLayer.top).getChildren().first();
		assertTrue(cg instanceof SpineActor);
		// Thirty frames at the fixed 1/30 s frame time make one second, and the CG screen must
		// still be current then.
		frames(30);
		assertTrue(screen() instanceof MyCGScreen);
		waitFor(MyCoverScreen.class, 3);
		assertNull("the CG is gone from the stage", cg.getStage());
		assertNotNull(find("startgame"));
		assertNotNull(find("menuBar"));
	}
}
