/*
 * Tests the cover screen: the first launch's head and name choice and its save, the buttons that
 * open other screens and the paid packs, and the exit prompt. Purchases go through the test
 * billing, which is switched to answer paid, and exits show up in the recorded phone calls.
 */
package com.sg.synefen.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.GameTestSupport;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGameData;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.ui.screen.MyCornucopiaScreen;
import com.sg.synefen.gameLogic.ui.screen.MyCoverScreen;
import com.sg.synefen.gameLogic.ui.screen.MyDisplayScreen;
import com.sg.synefen.gameLogic.ui.screen.MyMountScreen;
import com.sg.synefen.gameLogic.ui.screen.MyNormalMapScreen;
import com.sg.synefen.gameLogic.ui.screen.MyPetScreen;
import com.sg.synefen.gameLogic.ui.screen.MyRoleScreen;
import com.sg.synefen.gameLogic.ui.screen.MyTreasureScreen;

/** J2 first launch, J3 cover buttons, J9 leaving from the cover. */
public class CoverTest extends GameTestSupport {
	@Test
	public void firstLaunchSavesTheHeadAndNameThenTheTutorialLeadsToTheStory() {
		// With no save yet, startgame opens the head choice instead of leaving the cover.
		waitFor(MyCoverScreen.class, 5);
		tap("startgame");
		assertTrue("the head choice covers the cover", screen() instanceof MyCoverScreen);
		tap("6");
		tap("sure");
		Label name = (Label) find("name1");
		assertNotNull("the name is shown", name);
		// Tapping the name draws a new one, so the label is looked up again before its text is
		// compared with the save.
		tap("name1");
		name = (Label) find("name1");
		assertNotNull("a new name is shown", name);
		tap("sure1");
		// readRecord fills a fresh MyGameData from save slot 0 and returns true when the record
		// was found.
		MyGameData saved = new MyGameData();
		assertTrue(GRecord.readRecord(0, saved));
		assertEquals(6, saved.getPlayerHeadId());
		assertEquals(name.getText().toString(), saved.getPlayerName());
		// the first tutorial step lets only the story button through
		tap("startgame");
		assertTrue(screen() instanceof MyCoverScreen);
		tap("story");
		waitFor(MyNormalMapScreen.class, 2);
	}

	@Test
	public void coverButtonsOpenTheirScreensAndPacks() {
		toCover();
		// Each pair is a button name and the screen it must open. The cover is reopened after each
		// one so the next tap starts from the cover.
		Object[][] routes = { { "character", MyRoleScreen.class }, { "pet", MyPetScreen.class },
				{ "mount", MyMountScreen.class }, { "treasure", MyTreasureScreen.class },
				{ "cornucopia", MyCornucopiaScreen.class }, { "startgame", MyDisplayScreen.class } };
		for (Object[] route : routes) {
			tap((String) route[0]);
			waitFor(((Class<?>) route[1]).asSubclass(GScreen.class), 2);
			open(new MyCoverScreen());
		}
		tap("juesedalibao"); // the role pack, pay point 16
		assertNotNull(shown("角色大礼包"));
		assertNotNull(shown("价格：25元"));
		tap("giftX");
		seconds(1);
		// the rotating pop-up, an unpaid pack and zhizunlb: ShopTest
		billing.answerPaid(true);
		int gold = MyData.gameData.getGold();
		tap("tiyanlb");
		assertEquals(gold + 1500, MyData.gameData.getGold());
		// The trial pack gives 1500 gold and its button is removed after one purchase.
		assertNull("the trial pack is bought once", find("tiyanlb"));
		String[] packs = { "huolilb", "changwanlb" };
		int[] packDiamonds = { 150, 250 };
		// Each pack adds its own diamonds: huolilb 150 and changwanlb 250. The pack name is the
		// assert message.
		for (int i = 0; i < packs.length; i++) {
			int diamonds = MyData.gameData.getDiamond();
			tap(packs[i]);
			assertEquals(packs[i], diamonds + packDiamonds[i], MyData.gameData.getDiamond());
		}
	}

	@Test
	public void leavingFromTheCoverAsksFirst() {
		toCover();
		// Two device back presses must still leave only one prompt, which a single promptno
		// closes.
		back();
		back();
		tap("promptno");
		seconds(0.5f);
		assertNull("one prompt, closed", find("promptno"));
		// The on-screen back button leads to the same prompt, and promptyes records exactly one
		// exit call.
		tap("back");
		tap("promptyes");
		assertEquals(Arrays.asList("exit"), phone);
	}
}
