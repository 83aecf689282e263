/*
 * Covers the prepare screens of all three modes. The story prepare screen opens each of its six
 * sub-screens and then starts a run through the loading screen. The inferno prepare screen hides
 * the loadout buttons. The endless prop screen shows role bonuses and sells the wish and items for
 * gold. Bonus values are read with labelAt, which finds a label by its x position instead of by
 * name.
 */
package com.sg.synefen.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.GameTestSupport;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.gameLogic.data.game.MyConstant.PlayMode;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.playScene.MyRank;
import com.sg.synefen.gameLogic.ui.group.dialog.MyShopDialog;
import com.sg.synefen.gameLogic.ui.screen.MyGamePrepareScreen;
import com.sg.synefen.gameLogic.ui.screen.MyInfernoMapScreen;
import com.sg.synefen.gameLogic.ui.screen.MyMagicScreen;
import com.sg.synefen.gameLogic.ui.screen.MyMountScreen;
import com.sg.synefen.gameLogic.ui.screen.MyNormalMapScreen;
import com.sg.synefen.gameLogic.ui.screen.MyPetScreen;
import com.sg.synefen.gameLogic.ui.screen.MyPropScreen;
import com.sg.synefen.gameLogic.ui.screen.MyRoleScreen;
import com.sg.synefen.gameLogic.ui.screen.MyShopScreen;
import com.sg.synefen.gameLogic.ui.screen.MyTreasureScreen;
import com.sg.synefen.gameLogic.ui.screen.MyloadingScreen;

/** J15 stage prepare, J16 endless prepare, J17 loading into the run. */
public class PrepareTest extends GameTestSupport {
	/**
	 * Depth-first search of the actor tree for the first Label whose x equals the given value
	 * exactly. The x is in the label's parent coordinates. Returns null when nothing matches.
	 */
	private Label labelAt(Group group, float x) {
		for (Actor a : group.getChildren()) {
			if (a instanceof Label && a.getX() == x) {
				return (Label) a;
			}
			// Searches into a child group before going on to the next sibling, so the first match
			// in depth-first order wins.
			Label found = a instanceof Group ? labelAt((Group) a, x) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void stagePrepareOpensItsScreensAndStartsTheRun() {
		// Opens the fifth stage (index 4), which is played in boss mode.
		MyData.gameData.getRankOpen()[4] = 1;
		toModeChoice();
		MyData.teach.setRoleUp(false); // its hint is the prepare screen's way to the treasure hunt
		tap("story");
		waitFor(MyNormalMapScreen.class, 2);
		tap("rank4");
		waitFor(MyGamePrepareScreen.class, 2);
		assertEquals(PlayMode.bossMode, MyGamePlayData.playMode); // every fifth stage
		String[] names = { "treasure", "shop", "magic", "mount", "role", "pet" };
		Class<?>[] screens = { MyTreasureScreen.class, MyShopScreen.class, MyMagicScreen.class, MyMountScreen.class,
				MyRoleScreen.class, MyPetScreen.class };
		for (int i = 0; i < names.length; i++) {
			// Lets the prepare screen and its hints settle before each tap.
			frames(15);
			if (names[i].equals("magic")) { // its right part lies under the role-up hint
				tapAt(find("magic").getX() - 45, find("magic").getY());
			} else {
				tap(names[i]);
			}
			// asSubclass is needed because the array is typed Class<?>.
			waitFor(screens[i].asSubclass(GScreen.class), 2);
			// Puts up a fresh prepare screen instead of pressing back, so each round starts from
			// the same screen.
			screen().setScreen(new MyGamePrepareScreen());
		}
		// Opening the shop from here leaves positionID at 0, while the menu bar's tabs set it to 1
		// to 3.
		assertEquals(0, MyShopDialog.positionID);
		frames(15);
		tap("start");
		waitFor(MyloadingScreen.class, 2);
		// The loading screen must hand over to the run within six seconds.
		waitFor(MyRank.class, 6);
	}

	@Test
	public void infernoPrepareHasAFixedLoadout() {
		toModeChoice();
		tap("challenge");
		waitFor(MyInfernoMapScreen.class, 2);
		frames(15);
		tap("inferno0");
		waitFor(MyGamePrepareScreen.class, 2);
		frames(15);
		// The button inferno0 uses the task data under key 1, following the same zero-based name
		// and one-based id pattern.
		assertEquals(MyData.infernoTaskTaskData.get(1).getPlayMode(), MyGamePlayData.playMode);
		// The missing loadout buttons are what makes the loadout fixed.
		assertNull(find("role"));
		assertNull(find("mount"));
		assertNull(find("pet"));
	}

	@Test
	public void endlessPrepareSellsTheWishAndItemsForGold() {
		MyData.gameData.addRoleLevs(0, 9); // the selected role 0 at level 10: +5 gold, +5 score
		toModeChoice();
		tap("endless");
		waitFor(MyPropScreen.class, 2);
		frames(15);
		// browsing another role on the role screen must not change the bonus shown here
		tap("role");
		waitFor(MyRoleScreen.class, 2);
		frames(15);
		tap("headRole2");
		seconds(1);
		back();
		waitFor(MyPropScreen.class, 2);
		frames(15);
		// The two bonus labels, found by their x, both read 5, matching the level-10 role 0 and
		// not the role browsed on the role screen.
		assertEquals("5", labelAt(stage().getRoot(), 532).getText().toString());
		assertEquals("5", labelAt(stage().getRoot(), 632).getText().toString());

		// button2 buys the wish for 400 (5000 to 4600). The four item buttons then bring the
		// balance down to 100.
		assertEquals(5000, MyData.gameData.getGold());
		tap("button2");
		assertEquals(4600, MyData.gameData.getGold());
		assertTrue(MyGamePlayData.endLessWishId != -1);
		tap("button3");
		assertEquals(1, MyData.gameData.getItem_relay());
		tap("button4");
		assertEquals(1, MyData.gameData.getItem_openfly());
		tap("button5");
		assertEquals(1, MyData.gameData.getItem_shield());
		// the last row is below the panel's window: drag the list up first
		drag(200, 380, 0, -80);
		tap("button6");
		assertEquals(1, MyData.gameData.getItem_deathFly());
		assertEquals(100, MyData.gameData.getGold());
		// A second deathFly costs more than the 100 left, so it only shows the hint.
		tap("button6");
		assertTrue(shows("金币不足"));
		// A failed purchase changes neither the gold nor the item count.
		assertEquals(100, MyData.gameData.getGold());
		assertEquals(1, MyData.gameData.getItem_deathFly());
		tap("start");
		waitFor(MyloadingScreen.class, 2);
	}
}
