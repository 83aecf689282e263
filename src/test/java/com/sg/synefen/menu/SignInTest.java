package com.sg.synefen.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

import com.sg.synefen.GameTestSupport;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.data.record.MyTeachGroup;
import com.sg.synefen.gameLogic.ui.screen.MyCoverScreen;
import com.sg.synefen.gameLogic.ui.screen.MyNormalMapScreen;

/** J12: the daily sign-in on the story map pays the day's reward once a day and keeps the streak. */
public class SignInTest extends GameTestSupport {
	/** The cover as a restarted game shows it (the save has the head and the tutorials), then the map. */
	private void toMapAfterRestart() {
		// restart reloads from the save, so the checks after it cover what was stored and not what
		// is in memory.
		restart();
		waitFor(MyCoverScreen.class, 5);
		open(new MyNormalMapScreen());
	}

	@Test
	public void signInPaysOncePerDayAndGoesOnNextDay() {
		int gold = MyData.gameData.getGold();
		toCover();
		MyData.teach.setShowDaliy(false); // not signed in today
		open(new MyNormalMapScreen());
		assertNotNull(find("signGet"));
		assertEquals("day 1 pays 1000 gold on opening", gold + 1000, MyData.gameData.getGold());
		// All flags start false, so a true isShowDaliy can only come from save slot 3.
		MyTeachGroup saved = new MyTeachGroup(false, false, false, false, false, false, false, false);
		GRecord.readRecord(3, saved);
		assertTrue(saved.isShowDaliy());
		tap("cancel");
		assertNull(find("signGet"));
		back();
		waitFor(MyCoverScreen.class, 2);
		open(new MyNormalMapScreen());
		assertNull("once a day", find("signGet"));
		toMapAfterRestart();
		assertNull("once a day, also after a restart", find("signGet"));
		assertEquals(gold + 1000, MyData.gameData.getGold());
		// the next day
		MyData.gameData.setFirstlandingDay(Calendar.getInstance().get(Calendar.DATE) - 1);
		toMapAfterRestart();
		// One day has passed. Day 2 pays pet 18 as the map opens, before signGet is tapped.
		assertEquals(1, MyData.gameData.getLandingDays());
		assertTrue("day 2 gives the pet", MyData.gameData.getPetHave().contains(18));
		tap("signGet");
		assertNull(find("signGet"));
		assertTrue(shows("恭喜您获得新宠物大白"));
	}
}
