package com.sg.synefen.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.charging.GMessage;
import com.sg.synefen.core.spine.SpineActor;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.MyMapBackground;
import com.sg.synefen.gameLogic.data.game.MyConstant;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGameData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.playScene.MyRank;
import com.sg.synefen.gameLogic.playScene.MySettlementData;
import com.sg.synefen.gameLogic.ui.screen.MyEndlessSettlementScreen;
import com.sg.synefen.gameLogic.ui.screen.MyGamePrepareScreen;
import com.sg.synefen.gameLogic.ui.screen.MyNormalMapScreen;
import com.sg.synefen.gameLogic.ui.screen.MySettlementScreen;

/** J18 (the run) and the revive packs of J43. */
public class RunTest extends RunTestSupport {
	/** J18: story stage 3 (400 m) from the map; the hearts run out at 360 m, the revive pop-up counts down to the results, which are saved. */
	@Test
	public void lostStoryRunCountsDownToResultsThatAreSaved() {
		// Opening index 2 makes the "rank2" stage tappable on the map. The saved record later
		// checks that index 3 stays closed after a lost run.
		MyData.gameData.getRankOpen()[2] = 1;
		toModeChoice();
		tap("story");
		waitFor(MyNormalMapScreen.class, 3);
		frames(15);
		tap("rank2");
		waitFor(MyGamePrepareScreen.class, 3);
		frames(15);
		tap("start");
		waitFor(MyRank.class, 10);
		assertTrue(GStage.getLayer(GLayer.map).getChildren().first() instanceof MyMapBackground);
		assertTrue(GStage.getLayer(GLayer.sprite).getChildren().first() instanceof SpineActor);
		// Ten seconds of running must cover at least 99 m and earn score and gold before the
		// hearts run out.
		seconds(10);
		assertTrue(MyGamePlayData.distance >= 99 && MySettlementData.getScore() > 0 && MySettlementData.getGold() > 0);
		// MyFail:37-41: the pop-up shows the run's revive button, not region 0
		Actor reBirth = waitForRevive();
		assertEquals(MyAssetsTools.getRegion(488).getRegionWidth(), reBirth.getWidth(), 0);
		// While the pop-up counts down, the distance must not move, because the run stands still.
		int distance = MyGamePlayData.distance;
		seconds(5);
		assertEquals(distance, MyGamePlayData.distance);
		assertTrue(screen() instanceof MyRank);
		// Nothing is tapped on the pop-up: the countdown reaches the results by itself, within 15
		// s.
		waitFor(MySettlementScreen.class, 15);
		// Gold is read before "continue". The saved total must be this plus the run's gold,
		// counted once.
		int gold = MyData.gameData.getGold();
		tap("continue");
		waitFor(MyNormalMapScreen.class, 3);
		// A fresh object reads record slot 0, so the checks see what was written and not the live
		// data.
		MyGameData saved = new MyGameData();
		assertTrue(GRecord.readRecord(0, saved));
		assertEquals(gold + MySettlementData.getGold(), saved.getGold());
		assertEquals(distance, saved.getMaxDistance());
		// A lost run gives stage 3 no star and leaves stage 4 closed.
		assertEquals(0, saved.getRankStar()[2]);
		assertEquals(0, saved.getRankOpen()[3]);
	}

	/** J18: the back key opens the pause dialog, the pause button the pause overlay; "go" resumes after a 3 s countdown; "no" keeps the run, "yes" saves it and goes back to the map. */
	@Test
	public void pauseResumesAfterCountdownAndMenuLeavesForTheMap() {
		toCover();
		open(new MyNormalMapScreen());
		run(MyConstant.ModeType.GourdLegend);
		seconds(2);
		back();
		assertEquals(MyConstant.GamePlayStatus.ST_PAUSE, MyGamePlayData.playStatus);
		int distance = MyGamePlayData.distance;
		// One paused second must leave the distance unchanged.
		seconds(1);
		assertEquals(distance, MyGamePlayData.distance);
		tap("resumeGame");
		seconds(1);
		assertTrue(MyGamePlayData.distance > distance);
		distance = MyGamePlayData.distance;
		tap("pause");
		seconds(2);
		tap("go");
		// 2.5 s falls inside the 3 s countdown, so the distance must still stand. One more second
		// takes the run past it.
		seconds(2.5f);
		assertEquals(distance, MyGamePlayData.distance);
		seconds(1);
		assertTrue(MyGamePlayData.distance > distance);
		assertNull(find("gamePause"));
		tap("pause");
		tap("menu");
		// "no" keeps the run paused under the overlay. "go" then resumes it through the countdown,
		// which 4 s covers.
		tap("no");
		tap("go");
		seconds(4);
		// MyGamePause:208-209/253-254: after "no" the run is GameRunning again and can pause again
		tap("pause");
		assertNotNull(find("menu"));
		tap("menu");
		// Gold is read before "yes", so the check sees the run's gold added exactly once.
		int gold = MyData.gameData.getGold();
		tap("yes");
		waitFor(MyNormalMapScreen.class, 3);
		assertEquals(gold + MySettlementData.getGold(), MyData.gameData.getGold());
		// MyPauseDialog: "returnMain", then "promptyes" leaves for the map too
		run(MyConstant.ModeType.GourdLegend);
		seconds(1);
		back();
		tap("returnMain");
		frames(15);
		tap("promptyes");
		waitFor(MyNormalMapScreen.class, 3);
	}

	/** A relay item revives for free; revive pack 7, paid, revives the run and grants its contents; unpaid (pack 8 now), the run ends. */
	@Test
	public void revivePacksReviveTheRunWhenPaid() {
		// One relay item, so the first revive spends it instead of a payment.
		MyData.gameData.addItemRelays(1);
		toCover();
		run(MyConstant.ModeType.Endless);
		waitForRevive();
		tap("reBirth");
		assertEquals(0, MyData.gameData.getItem_relay());
		assertNull(find("reBirth"));
		int shields = MyData.gameData.getItem_shield();
		int deathFlys = MyData.gameData.getItem_deathFly();
		// From here each revive goes through billing, and the stubbed answer decides the outcome.
		billing.answerPaid(true);
		waitForRevive();
		tap("reBirth");
		assertEquals(GMessage.PP_SCFHLB, GMessage.payIndex);
		assertNull(find("reBirth"));
		assertEquals(MyConstant.MyInterface.GameRunning, MyGamePlayData.face);
		assertEquals(shields + 1, MyData.gameData.getItem_shield());
		assertEquals(deathFlys + 1, MyData.gameData.getItem_deathFly());
		int distance = MyGamePlayData.distance;
		seconds(1);
		assertTrue(MyGamePlayData.distance > distance);
		// Unpaid from here: the next offer is a different pack, and the run ends.
		billing.answerPaid(false);
		waitForRevive();
		tap("reBirth");
		assertEquals(GMessage.PP_YDFHLB, GMessage.payIndex);
		waitFor(MyEndlessSettlementScreen.class, 2);
		// The ended run keeps the shield from the paid pack and gains nothing more.
		assertEquals(1, MyData.gameData.getReviveNum());
		assertEquals(shields + 1, MyData.gameData.getItem_shield());
	}
}
