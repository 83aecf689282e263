package com.sg.synefen.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.ui.screen.MyCoverScreen;
import com.sg.synefen.gameLogic.ui.screen.MyTaskScreen;

/** J34: the task screen's three tabs and their claims. */
public class TaskTest extends ShopTestSupport {
	/** Daily login reward and the first main quest claimed once each, back to the cover; both kept after a restart. */
	@Test
	public void claimDailyAndMainQuestRewardsKeptAfterRestart() {
		MyData.gameData.getRankOpen()[1] = 1; // stage 1 passed: main quest 0 done
		MyData.gameData.addRoleLevs(0, 10); // a role at level 5+: main quest 1 done
		toCover();
		MyData.teach.setMainQuest(false); // the first visit to the tasks
		int gold = MyData.gameData.getGold();
		tap("mission");
		waitFor(MyTaskScreen.class, 3);
		frames(15);
		// first visit opens the daily tab: only the login task is done
		assertNotNull(find("get1"));
		assertNull(find("get0"));
		tap("get1");
		// The login reward is 500 gold.
		assertTrue(shows("恭喜您获得金币X500"));
		assertEquals(gold + 500, MyData.gameData.getGold());
		assertNull(find("get1"));

		tap("shadow0");
		assertNull(find("get1")); // quest 1 waits for quest 0
		tap("get0");
		// Main quest 0 pays another 500 gold, and claiming it brings up quest 1's button.
		assertEquals(gold + 1000, MyData.gameData.getGold());
		assertNull(find("get0"));
		assertNotNull(find("get1"));
		tap("back");
		waitFor(MyCoverScreen.class, 2);

		// After the restart, the gold, the daily claim mark and the main quest count come from the
		// save.
		restart();
		assertEquals(gold + 1000, MyData.gameData.getGold());
		assertEquals(2, MyData.dailyData.getDailyGet()[1]);
		assertEquals(1, MyData.gameData.getMainQusetFinishNum());
	}
}
