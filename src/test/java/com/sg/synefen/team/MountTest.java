package com.sg.synefen.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.sg.synefen.GameTestSupport;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.ui.group.dialog.MyMountDialog;
import com.sg.synefen.gameLogic.ui.screen.MyMountScreen;

/** J26-J27: the mount screen and the mount upgrade dialog. */
public class MountTest extends GameTestSupport {
	/** J26: buy mount 0 for gold and mount 1 for diamonds (each short first), use and stop using. */
	@Test
	public void buyAndUseMounts() {
		toCover();
		tap("mount");
		waitFor(MyMountScreen.class, 3);
		frames(15);
		// The screen opens on mount 0.
		assertEquals(0, MyMountDialog.mountID);
		tap("buy"); // 8000 gold, 5000 owned
		assertTrue(shows("金币不足"));
		assertFalse(data().getMountPurchased()[0]);
		int mounts = MyData.achieventData.getMountGetNums();
		// 5000 + 3000 is exactly the 8000 price, so the purchase leaves 0 gold.
		data().addGolds(3000);
		tap("buy");
		assertTrue(data().getMountPurchased()[0]);
		assertEquals(0, data().getGold());
		assertEquals(mounts + 1, MyData.achieventData.getMountGetNums());
		tap("Sure");
		tap("use");
		assertEquals(0, data().getMountSelectId());
		tap("mountCancel");
		// "mountCancel" clears the selection to -1.
		assertEquals(-1, data().getMountSelectId());

		tapAt(368, 395); // the head of mount 1, right of mount 0 in the middle
		seconds(1);
		assertEquals(1, MyMountDialog.mountID);
		// a plain tap on the picture, or a press that moves a little, keeps the mount shown
		float head = find("headRole1").getX();
		tap("test");
		drag(270, 250, 5, 0);
		assertEquals(1, MyMountDialog.mountID);
		assertEquals(head, find("headRole1").getX(), 0.5f);
		tap("buy"); // 200 diamonds, 50 owned
		assertTrue(shows("钻石不足"));
		assertEquals(50, data().getDiamond());
		// 50 + 150 is exactly the 200 price, so the purchase leaves 0 diamonds.
		data().addDiamonds(150);
		tap("buy");
		assertTrue(data().getMountPurchased()[1]);
		assertEquals(0, data().getDiamond());
	}

	/** J27: gold by level up to 60, diamonds from 61, counter, every row's value, achievement at max. */
	@Test
	public void upgradeAMount() {
		data().setMountPurchased(0, true);
		toCover();
		open(new MyMountScreen());
		tap("upgrade");
		assertTrue(shows("100.0")); // the hunt row of mount 0
		tap("upbygold");
		assertEquals(2, data().getMountLev()[0]);
		// Level 1 to 2 costs 100 gold: 5000 - 100 = 4900.
		assertEquals(4900, data().getGold());
		assertEquals(1, MyData.dailyData.getMountUpgradeNum());
		data().addGolds(-4900);
		tap("upbygold");
		assertTrue(shows("金币不足"));
		assertEquals(2, data().getMountLev()[0]);

		// 2 + 58 reaches level 60, and 2500 gold is its exact price.
		data().addMountLevs(0, 58);
		data().addGolds(2500);
		tap("upgradeCancel");
		seconds(0.5f);
		tap("upgrade");
		// At level 60 the button still shows region 89; from 61 it shows region 90.
		assertSame(MyAssetsTools.getRegion(89), region(find("upbygold")));
		tap("upbygold");
		assertEquals(61, data().getMountLev()[0]);
		assertEquals(0, data().getGold());
		assertSame(MyAssetsTools.getRegion(90), region(find("upbygold")));

		int max = MyData.achieventData.getMaxMountGetNums();
		// 61 + 18 reaches 79. One diamond step to 80 costs 20: 50 - 20 = 30.
		data().addMountLevs(0, 18);
		tap("upbygold");
		assertEquals(80, data().getMountLev()[0]);
		assertEquals(30, data().getDiamond());
		assertEquals(max + 1, MyData.achieventData.getMaxMountGetNums());
		// At the top level there is no upgrade button.
		assertNull(find("upbygold"));
	}
}
