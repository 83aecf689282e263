package com.sg.synefen.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

import com.sg.synefen.GMain;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.data.record.MyTeachGroup;
import com.sg.synefen.gameLogic.ui.screen.MyCoverScreen;
import com.sg.synefen.gameLogic.ui.screen.MyNormalMapScreen;

/** J12: the daily sign-in on the story map pays the day's reward once a day and keeps the streak. */
public class SignInTest extends MenuTestSupport {
	private void toMap() {
		screen().setScreen(new MyNormalMapScreen());
		seconds(1);
	}

	private void restart() {
		game.pause();
		game = new GMain(billing);
		game.create();
	}

	@Test
	public void signInPaysOncePerDayAndGoesOnNextDay() {
		MyData.teach.setPlayGame(true);
		MyData.teach.setXslb(true);
		MyData.teach.setPlayFisrtRank(true);
		int gold = MyData.gameData.getGold();
		toCover();
		toMap();
		assertNotNull(find("signGet"));
		assertEquals("day 1 pays 1000 gold on opening", gold + 1000, MyData.gameData.getGold());
		MyTeachGroup saved = new MyTeachGroup(false, false, false, false, false, false, false, false);
		GRecord.readRecord(3, saved);
		assertTrue(saved.isShowDaliy());
		tap("cancel");
		assertNull(find("signGet"));
		back();
		waitFor(MyCoverScreen.class, 2);
		toMap();
		assertNull("once a day", find("signGet"));
		restart();
		toCover();
		toMap();
		assertNull("once a day, also after a restart", find("signGet"));
		assertEquals(gold + 1000, MyData.gameData.getGold());
		// the next day
		MyData.gameData.setFirstlandingDay(Calendar.getInstance().get(Calendar.DATE) - 1);
		restart();
		toCover();
		toMap();
		assertEquals(1, MyData.gameData.getLandingDays());
		assertTrue("day 2 gives the pet", MyData.gameData.getPetHave().contains(18));
		tap("signGet");
		assertNull(find("signGet"));
		assertTrue(shows("恭喜您获得新宠物大白"));
	}
}
