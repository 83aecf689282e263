package com.sg.synefen.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.synefen.core.actor.GNumSprite;
import com.sg.synefen.gameLogic.data.game.MyConstant;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.playScene.MySettlementData;
import com.sg.synefen.gameLogic.ui.screen.MyEndlessSettlementScreen;
import com.sg.synefen.gameLogic.ui.screen.MyInfernoMapScreen;
import com.sg.synefen.gameLogic.ui.screen.MyInfernoSettlementScreen;
import com.sg.synefen.gameLogic.ui.screen.MyLuckyDrawScreen;
import com.sg.synefen.gameLogic.ui.screen.MyNormalMapScreen;
import com.sg.synefen.gameLogic.ui.screen.MyPropScreen;
import com.sg.synefen.gameLogic.ui.screen.MyRankingScreen;
import com.sg.synefen.gameLogic.ui.screen.MySettlementScreen;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/** J19-J22: the results screens of the three modes and the ranking rise. */
public class ResultsTest extends RunTestSupport {
	/** The rank number of the ranking screen (the last number of its upper panel). */
	private GNumSprite rankNumber() {
		// The last GNumSprite is kept, so the rank number must stay the last number added to
		// groupUp.
		GNumSprite number = null;
		for (Actor actor : ((Group) find("groupUp")).getChildren()) {
			if (actor instanceof GNumSprite) {
				number = (GNumSprite) actor;
			}
		}
		return number;
	}

	/** Counts the ranking down to the new rank, then "sure". */
	private void confirmRanking() {
		waitFor(MyRankingScreen.class, 2);
		frames(3);
		// Just after arrival the number must still be above the new rank, which proves it counts
		// down.
		assertTrue(rankNumber().getNum() > MyRankingScreen.rankingUpNew);
		// Two seconds must be enough for the count to reach rankingUpNew.
		seconds(2);
		assertEquals(MyRankingScreen.rankingUpNew, rankNumber().getNum());
		tap("sure");
	}

	/** J19 + J22: story stage 1 won at 300 m: two stars (distance, score), the score saved, rank 2 opened; the lucky draw then shows the ranking rise, back to the map (backID 1); a later lucky draw without a rise goes straight to the map (MyLuckyDrawScreen:41/200). */
	@Test
	public void wonStoryStageSavesStarsAndOpensTheNextRank() {
		toCover();
		open(new MyNormalMapScreen());
		run(MyConstant.ModeType.GourdLegend);
		// The run gets up to 35 seconds to reach the results.
		waitFor(MySettlementScreen.class, 35);
		assertTrue(MyGamePlayData.isRankOver);
		assertEquals(2, MyGamePlayData.finishNum);
		tap("continue");
		waitFor(MyLuckyDrawScreen.class, 2);
		assertEquals(2, MyData.gameData.getRankStar()[0]);
		assertEquals(MySettlementData.getScore(), MyData.gameData.getRankScore()[0]);
		assertEquals(1, MyData.gameData.getRankOpen()[1]);
		frames(15);
		// One box is tapped, then undo leaves the draw.
		tap("0");
		seconds(2);
		tap("undo");
		confirmRanking();
		waitFor(MyNormalMapScreen.class, 2);
		// generalRanking 0 means no rise, so the lucky draw below must go straight back to the
		// map.
		MyGamePlayData.generalRanking = 0;
		open(new MyLuckyDrawScreen());
		tap("0");
		seconds(2);
		tap("undo");
		waitFor(MyNormalMapScreen.class, 2);
	}

	/** J20 + J22: endless results: best score saved; the buttons show once the earned box (one per 200 m) is opened; a ranking rise shows the ranking, then the prop screen (backID 4). The stored rank never drops (MyEndlessSettlementScreen:72-73). */
	@Test
	public void endlessResultsOpenTheEarnedBoxThenShowTheRankingRise() {
		toCover();
		run(MyConstant.ModeType.Endless);
		waitForRevive();
		tap("reBirth");
		waitFor(MyEndlessSettlementScreen.class, 2);
		assertEquals(MySettlementData.getScore(), MyData.gameData.getMaxScore());
		MyData.gameData.setMaxScore(100000);
		int[] draws = new int[21];
		for (int i = 0; i < draws.length; i++) {
			// The ranking for a score varies between calls, so the median of 21 sorted draws, at
			// index 10, is used as the start value.
			draws[i] = MyUITools.getEndlessRanking(100000);
		}
		Arrays.sort(draws);
		// Forty rebuilds from that value must never bring endlessRanking below it.
		for (int i = 0; i < 40; i++) {
			MyGamePlayData.endlessRanking = draws[10];
			screen().setScreen(new MyEndlessSettlementScreen());
			assertTrue(MyGamePlayData.endlessRanking >= draws[10]);
		}
		frames(5);
		// The back button is absent until the earned box is opened.
		assertNull(find("back"));
		tap("unluck");
		assertTrue(shows("只有跑的更远才能获得宝箱"));
		tap("box0");
		seconds(1.5f);
		assertNotNull(shown("恭喜获得"));
		assertNotNull(find("back"));
		// Set before back, so the ranking screen then shows the rise.
		MyGamePlayData.endlessRanking = 100000;
		tap("back");
		confirmRanking();
		waitFor(MyPropScreen.class, 2);
	}

	/** J21: inferno stage 1 lost at 360 m with the score task met: one star and a pass for 188 diamonds; short of diamonds nothing is spent; bought, the stage is won with two stars, its gift paid on "continue", stage 2 opened. */
	@Test
	public void infernoPassTurnsTheLossIntoAWinWithItsGift() {
		toCover();
		open(new MyInfernoMapScreen());
		run(MyConstant.ModeType.Inferno);
		waitForRevive();
		tap("reBirth");
		waitFor(MyInfernoSettlementScreen.class, 2);
		frames(5);
		assertFalse(MyGamePlayData.isRankOver);
		assertEquals(1, MyGamePlayData.finishNum);
		// The balance is taken before the pass attempt, and the refused tap must leave it
		// unchanged.
		int diamonds = MyData.gameData.getDiamond();
		tap("settlePass");
		assertTrue(shows("钻石不足"));
		assertEquals(diamonds, MyData.gameData.getDiamond());
		// A refused pass removes its button, so the screen is rebuilt to get it back.
		assertNull(find("settlePass"));
		MyData.gameData.addDiamonds(200);
		screen().setScreen(new MyInfernoSettlementScreen());
		frames(5);
		tap("settlePass");
		// The pass costs 188, so the balance ends at the start + 200 - 188.
		assertEquals(diamonds + 200 - 188, MyData.gameData.getDiamond());
		assertTrue(MyGamePlayData.isRankOver);
		assertEquals(2, MyData.gameData.getInfernoStar()[0]);
		// The expected gold already includes the run's gold, so only the gift can make up the
		// difference.
		int gold = MyData.gameData.getGold() + MySettlementData.getGold();
		int fragments = MyData.gameData.getFragmentHave()[29];
		tap("continue");
		waitFor(MyInfernoMapScreen.class, 3);
		assertEquals(1, MyData.gameData.getInfernoOpen()[1]);
		// the gift is one of the stage's two: 1000 gold or 2 fragments of treasure 29
		assertTrue(MyData.gameData.getGold() == gold + 1000 && MyData.gameData.getFragmentHave()[29] == fragments
				|| MyData.gameData.getGold() == gold && MyData.gameData.getFragmentHave()[29] == fragments + 2);
	}
}
