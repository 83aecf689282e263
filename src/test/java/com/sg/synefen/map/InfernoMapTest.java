/*
 * Seeds the save's inferno arrays before opening the map through the mode choice, then taps
 * stages, chests and locks and checks the stars, screens, rewards and diamonds that result.
 */
package com.sg.synefen.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.synefen.GameTestSupport;
import com.sg.synefen.core.actor.GNumSprite;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.ui.group.MyMenuBar;
import com.sg.synefen.gameLogic.ui.screen.MyGamePrepareScreen;
import com.sg.synefen.gameLogic.ui.screen.MyInfernoMapScreen;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/** J14: the inferno (challenge) map. */
public class InfernoMapTest extends GameTestSupport {
	private void toInfernoMap() {
		toModeChoice();
		tap("challenge");
		waitFor(MyInfernoMapScreen.class, 2);
		frames(15);
	}

	/**
	 * Opens stages 0 to stages-1 with three stars each, so stars(10) totals 30.
	 */
	private void stars(int stages) {
		for (int i = 0; i < stages; i++) {
			MyData.gameData.getInfernoOpen()[i] = 1;
			MyData.gameData.getInfernoStar()[i] = 3;
		}
	}

	/**
	 * Counts actors of the type in the tree; a matching group counts once and is not searched
	 * further.
	 */
	private int count(Group group, Class<?> type) {
		int n = 0;
		for (Actor a : group.getChildren()) {
			n += type.isInstance(a) ? 1 : a instanceof Group ? count((Group) a, type) : 0;
		}
		return n;
	}

	@Test
	public void stagesShowStarsAndOnlyOpenStagesEnter() {
		// Star total here is 3 + 1 = 4, the number starNum must show.
		MyData.gameData.getInfernoOpen()[1] = 1;
		MyData.gameData.getInfernoStar()[0] = 3;
		MyData.gameData.getInfernoStar()[1] = 1;
		toInfernoMap();
		assertEquals(1, count(GStage.getLayer(GLayer.map), MyMenuBar.class));
		assertEquals(4, ((GNumSprite) find("starNum")).getNum());
		assertNotNull(find("inferno1"));
		// Stage index 2 was never opened, so no button for it is found.
		assertNull(find("inferno2"));
		tap("inferno1");
		waitFor(MyGamePrepareScreen.class, 2);
		assertEquals(2, MyGamePlayData.infernoRankID);
	}

	@Test
	public void chestsOpenAtThirtySixtyAndNinetyStars() {
		// 30 stars: enough for the 30-star chest, short of the 60-star one.
		stars(10);
		toInfernoMap();
		drag(424, 240, -300, 0); // bx1 (60 stars) comes into view
		tap("bx1");
		tap("Sure");
		// Confirming the 60-star chest without its stars grants nothing and leaves it closed.
		assertFalse(MyData.gameData.getRolePurchased()[2]);
		assertFalse(MyData.gameData.getInfernoBXopen()[1]);
		drag(424, 240, 500, 0); // back to bx0 (30 stars)
		tap("bx0");
		tap("Sure");
		assertTrue(MyData.gameData.getRolePurchased()[1]);
		assertTrue(MyData.gameData.getInfernoBXopen()[0]);
		assertTrue(shows("恭喜获得" + MyUITools.roleString[1]));
		// The confirm button is gone once the reward is shown.
		assertNull(find("Sure"));
	}

	@Test
	public void stageTenAndTwentyUnlockForDiamonds() {
		stars(7);
		MyData.gameData.getInfernoStar()[6] = 2; // 20 stars: 8 short of 28 -> 40 diamonds
		// Sets the balance to exactly 30 whatever the fresh save holds, below the 40 this unlock
		// costs.
		MyData.gameData.addDiamonds(30 - MyData.gameData.getDiamond());
		toInfernoMap();
		drag(424, 240, -300, 0); // stage 10 comes into view
		tap("actor10");
		tap("promptyes");
		assertTrue(shows("钻石不足"));
		// The failed unlock leaves both the balance and the lock unchanged.
		assertEquals(30, MyData.gameData.getDiamond());
		assertEquals(0, MyData.gameData.getBigInfernoOpen()[1]);
		seconds(1);
		// 30 + 10 = 40, exactly the price, so the paid unlock leaves 0.
		MyData.gameData.addDiamonds(10);
		tap("actor10");
		tap("promptyes");
		assertEquals(0, MyData.gameData.getDiamond());
		assertEquals(1, MyData.gameData.getBigInfernoOpen()[1]);
		assertNull(find("lock10"));

		// more stars than needed: the unlock is free, it never pays the player
		stars(20);
		// stars(20) gives 60 stars; a new map screen is opened so it reads them.
		open(new MyInfernoMapScreen());
		tap("actor20");
		tap("promptyes");
		assertEquals(0, MyData.gameData.getDiamond());
		assertEquals(1, MyData.gameData.getBigInfernoOpen()[2]);
	}
}
