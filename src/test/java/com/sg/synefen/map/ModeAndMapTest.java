/*
 * Drives the story, challenge and endless modes through the game's own screens and checks the
 * static state each step leaves in MyGamePlayData and MyData. Each test first sets save data or
 * tutorial flags, then opens a screen so the screen sees them. It then taps by actor name or
 * position, waits for the next screen class and asserts on the mode, the rank id or the balances.
 * The opening plot and the tutorial steps are read from the top stage layer. Big-rank unlocks are
 * checked by diamond cost and refund.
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
import com.sg.synefen.core.actor.GEffectGroup;
import com.sg.synefen.core.actor.GNumSprite;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyConstant.ModeType;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.ui.group.MyInfernoPlot;
import com.sg.synefen.gameLogic.ui.screen.MyDisplayScreen;
import com.sg.synefen.gameLogic.ui.screen.MyGamePrepareScreen;
import com.sg.synefen.gameLogic.ui.screen.MyInfernoMapScreen;
import com.sg.synefen.gameLogic.ui.screen.MyNormalMapScreen;
import com.sg.synefen.gameLogic.ui.screen.MyPropScreen;

/** J10 mode choice, J11 story map, J13 opening plot. */
public class ModeAndMapTest extends GameTestSupport {
	/**
	 * Looks only at the direct children of the top layer and returns on the first MyInfernoPlot,
	 * so a plot nested inside another group would not count.
	 */
	private boolean plotShown() {
		for (Actor a : GStage.getLayer(GLayer.top).getChildren()) {
			if (a instanceof MyInfernoPlot) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void modeChoiceOpensTheThreeModes() {
		// Clears the mode so each assert below can pass only if the tap itself set it.
		MyGamePlayData.modeType = null;
		toModeChoice();
		tap("story");
		waitFor(MyNormalMapScreen.class, 2);
		assertEquals(ModeType.GourdLegend, MyGamePlayData.modeType);
		// The display screen records which map was opened: 0 after story, 1 after challenge.
		assertEquals(0, MyDisplayScreen.screenID);
		// Returns to the mode choice before the next tap, and waits until it is really shown.
		back();
		waitFor(MyDisplayScreen.class, 2);
		tap("challenge");
		waitFor(MyInfernoMapScreen.class, 2);
		assertEquals(ModeType.Inferno, MyGamePlayData.modeType);
		assertEquals(1, MyDisplayScreen.screenID);
		back();
		waitFor(MyDisplayScreen.class, 2);
		tap("endless");
		// Endless has no map, so it goes straight to the prop screen.
		waitFor(MyPropScreen.class, 2);
		assertEquals(ModeType.Endless, MyGamePlayData.modeType);
	}

	@Test
	public void openingPlotIsTappedThroughAndPlaysOnce() {
		toModeChoice();
		MyData.teach.setPlayGame(false); // a new player: the plot still to come
		tap("story");
		waitFor(MyNormalMapScreen.class, 2);
		// Gives the plot overlay time to appear before the loop checks for it.
		frames(5);
		// Each tap moves the plot on by one line, so the line count is the number of taps needed.
		// With three lines, the plot is shown before each of the three taps and is gone after the
		// third.
		int lines = MyData.plotData.get(-1).plotElement.length;
		for (int i = 0; i < lines; i++) {
			assertTrue("line " + i, plotShown());
			tapAt(424, 240);
		}
		assertFalse(plotShown());
		assertTrue(MyData.teach.isPlayGame());
		// the tutorial then points at the first rank, and only that rank can be tapped
		tapAt(424, 240);
		assertTrue(screen() instanceof MyNormalMapScreen);
		tap("rank0");
		waitFor(MyGamePrepareScreen.class, 2);
		// Rank actors are named from zero while the stored rank id starts at one: rank0 gives 1,
		// rank1 gives 2 and rank10 gives 11.
		assertEquals(1, MyGamePlayData.generalModeRankID);
		back();
		waitFor(MyNormalMapScreen.class, 2);
		frames(5);
		// The plot does not come back on return, because the teach flag checked above is now set.
		assertFalse(plotShown());
	}

	@Test
	public void storyMapShowsRanksAndStarsAndEntersOnlyOpenRanks() {
		// Opens the second rank only, so rank1 can be entered and rank2 cannot. The stars 3 + 2
		// give the total of 5 checked below.
		MyData.gameData.getRankOpen()[1] = 1;
		MyData.gameData.getRankStar()[0] = 3;
		MyData.gameData.getRankStar()[1] = 2;
		toCover();
		open(new MyNormalMapScreen());
		assertEquals(5, ((GNumSprite) find("starNum")).getNum());
		// Indices 10 and 20 are the big ranks behind their lock actors, which
		// bigRankUnlocksForFiveDiamondsAStar covers.
		for (int i = 1; i < 30; i++) {
			if (i != 10 && i != 20) {
				assertNotNull("rank" + i, find("rank" + i));
			}
		}
		// The exact map x of rank8, with no tolerance.
		assertEquals(1000, find("rank8").getX(), 0);
		// The tap on a closed rank must leave the map screen in place.
		tap("rank2");
		assertTrue(screen() instanceof MyNormalMapScreen);
		tap("rank1");
		waitFor(MyGamePrepareScreen.class, 2);
		assertEquals(2, MyGamePlayData.generalModeRankID);
	}

	@Test
	public void mapEntryShowsTheGiftTutorial() {
		toCover();
		MyData.teach.setXslb(false); // the new-player gift step still to come
		open(new MyNormalMapScreen());
		assertFalse(plotShown());
		tap("shop"); // the gift tutorial lets only its own spot be tapped
		assertTrue(screen() instanceof MyNormalMapScreen);
	}

	@Test
	public void bigRankUnlocksForFiveDiamondsAStar() {
		// Opens ranks 0 to 10 inclusive, eleven entries.
		for (int i = 0; i <= 10; i++) {
			MyData.gameData.getRankOpen()[i] = 1;
		}
		for (int i = 0; i < 6; i++) {
			MyData.gameData.getRankStar()[i] = 3;
		}
		MyData.gameData.getRankStar()[6] = 2; // 20 stars: 8 short of 28 -> 40 diamonds
		// Adds the difference, which may be negative, so the balance is exactly 30 whatever it was
		// before. That is 10 short of the 40 price.
		MyData.gameData.addDiamonds(30 - MyData.gameData.getDiamond());
		toCover();
		open(new MyNormalMapScreen());
		tap("actor10");
		tap("promptyes");
		assertTrue(shows("钻石不足"));
		// A failed unlock spends nothing and leaves big rank 1 closed. bigRankOpen index 1 belongs
		// to actor10 and index 2 to actor20.
		assertEquals(30, MyData.gameData.getDiamond());
		assertEquals(0, MyData.gameData.getBigRankOpen()[1]);
		// 30 + 10 = 40, exactly the price, so the balance ends at 0.
		MyData.gameData.addDiamonds(10);
		tap("actor10");
		tap("promptyes");
		assertEquals(0, MyData.gameData.getDiamond());
		assertEquals(1, MyData.gameData.getBigRankOpen()[1]);
		// The lock actor is removed once the big rank is open.
		assertNull(find("actor10"));
		// the unlock effect plays on the big rank itself
		Actor rank = find("rank10");
		// The rank's grandparent is the scrolling map group. Its GEffectGroup children hold the
		// effects, and peek takes the last child of the last such group.
		Group map = rank.getParent().getParent();
		Actor effect = null;
		for (Actor a : map.getChildren()) {
			if (a instanceof GEffectGroup) {
				effect = ((Group) a).getChildren().peek();
			}
		}
		// The effect's origin must lie strictly inside the rank's rectangle, on both axes.
		assertTrue(effect.getX() > rank.getX() && effect.getX() < rank.getX() + rank.getWidth());
		assertTrue(effect.getY() > rank.getY() && effect.getY() < rank.getY() + rank.getHeight());
		tap("rank10");
		waitFor(MyGamePrepareScreen.class, 2);
		assertEquals(11, MyGamePlayData.generalModeRankID);

		// more stars than needed: the unlock is free, it never pays the player
		for (int i = 0; i < 20; i++) {
			// Opens ranks 1 to 20 and gives ranks 0 to 19 three stars each, 60 stars in all. The
			// balance is still 0 from the first unlock, so any payment to the player would show as
			// a rise.
			MyData.gameData.getRankOpen()[i + 1] = 1;
			MyData.gameData.getRankStar()[i] = 3;
		}
		// Reopens the map so it is built again from the changed arrays.
		open(new MyNormalMapScreen());
		tap("actor20");
		tap("promptyes");
		assertEquals(0, MyData.gameData.getDiamond());
		assertEquals(1, MyData.gameData.getBigRankOpen()[2]);
	}

	@Test
	public void swipeOnARankPagesTheMapWithoutEnteringTheRank() {
		toCover();
		open(new MyNormalMapScreen());
		Actor rank = find("rank0");
		// Starts 40 px inside rank0 and drags 150 px left; the swipe must not count as a tap on
		// the rank.
		drag(rank.getX() + 40, rank.getY() + 40, -150, 0);
		assertTrue(screen() instanceof MyNormalMapScreen);
		// The map group's resting x after the swipe, within 1 px.
		assertEquals(-966, rank.getParent().getParent().getX(), 1);
	}
}
