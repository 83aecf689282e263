package com.sg.synefen.shop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.sg.synefen.gameLogic.message.GameSpecial;
import com.sg.synefen.gameLogic.message.MySwitch;
import com.sg.synefen.gameLogic.ui.screen.MyCoverScreen;
import com.sg.synefen.gameLogic.ui.screen.MyNormalMapScreen;
import com.sg.synefen.gameLogic.ui.screen.MyShopScreen;

/** J41-J43: the shop, the pack pop-ups and the payment result. */
public class ShopTest extends ShopTestSupport {
	/**
	 * Gains follow the order of totals(). A shorter list leaves the later columns unchanged.
	 */
	private void add(int[] totals, int... gains) {
		for (int k = 0; k < gains.length; k++) {
			totals[k] += gains[k];
		}
	}

	/** J41: the menu bar opens the shop on its tab; diamonds for money (confirmed), gold for diamonds, items for gold. */
	@Test
	public void shopSellsDiamondsForMoneyGoldForDiamondsItemsForGold() {
		toCover();
		tap("diamond");
		waitFor(MyShopScreen.class, 3);
		frames(15);
		int[] expected = totals();
		tap("shopBuy1");
		assertTrue(shows("是否花费6元购买钻石65？"));
		tap("promptyes");
		seconds(1);
		assertTrue(shows("购买失败"));
		// The unpaid confirm leaves every total unchanged.
		assertArrayEquals(expected, totals());
		billing.answerPaid(true);
		tap("shopBuy1");
		tap("promptyes");
		seconds(1);
		add(expected, 0, 65);
		assertArrayEquals(expected, totals());

		tap("tabGold");
		tap("shopBuy2"); // 18000 gold for 150 diamonds
		assertTrue(shows("钻石不足"));
		assertArrayEquals(expected, totals());
		tap("shopBuy0");
		// "shopBuy0" trades 20 diamonds for 2000 gold.
		add(expected, 2000, -20);
		tap("tabPower");
		tap("shopBuy2");
		// Item 2 of the power tab costs 800 gold and adds one shield, column 4.
		add(expected, -800, 0, 0, 0, 1);
		assertArrayEquals(expected, totals());
		tap("back");
		waitFor(MyCoverScreen.class, 2);
	}

	/** J42: the pack pop-up sells the pack in turn or closes; the new-player pack shows until bought. */
	@Test
	public void packPopUpsSellTheirPackOrClose() {
		// giftType is reset so the pop-ups start from the first pack.
		GameSpecial.giftType = 0; // as at start
		toCover();
		int[] expected = totals();
		billing.answerPaid(true);
		MySwitch.isCaseA = 1; // a channel build: the shop opens with the pack pop-up
		// The finally block restores isCaseA so later tests see the default.
		try {
			open(new MyShopScreen());
			assertNotNull(shown("活力礼包"));
			assertNotNull(shown("价格：14元"));
			tap("giftCancel");
			seconds(1);
			assertNull(find("giftBuy"));
			assertArrayEquals(expected, totals());
			open(new MyShopScreen());
			tap("giftBuy");
			seconds(1);
			// The vitality pack: 2888 gold, 150 diamonds, 5 death-rush and 2 relays.
			add(expected, 2888, 150, 0, 5, 0, 2);
			assertArrayEquals(expected, totals());
			open(new MyShopScreen());
			// The next pop-up offers the following pack: packs come in turn.
			assertNotNull(shown("至尊礼包"));
			tap("giftX");
			seconds(1);

			open(new MyNormalMapScreen());
			assertNotNull(shown("新人礼包"));
			tap("giftBuy");
			seconds(1);
			// Buying the new-player pack sets the flag that hides it from then on.
			assertTrue(data().isGetHDLB());
			add(expected, 5000, 180, 0, 3, 3);
			assertArrayEquals(expected, totals());
			open(new MyNormalMapScreen());
			assertNull(find("giftBuy"));
		} finally {
			MySwitch.isCaseA = 0;
		}
	}

	/** J43: a paid answer grants the pack, and the save written on leaving holds it after a restart. */
	@Test
	public void paidPackIsGrantedAndKeptAfterRestart() {
		toCover();
		int[] expected = totals();
		billing.answerPaid(true);
		tap("zhizunlb");
		add(expected, 7888, 350, 10, 6, 6, 2);
		assertArrayEquals(expected, totals());
		// The restart reloads from the save written on leaving, so the totals must survive it.
		restart();
		assertArrayEquals(expected, totals());
		// The pack's price counts 28 as money spent and adds one wheel spin.
		assertEquals(28, data().getSpendRMB());
		assertEquals(1, data().getMoonTurntable());
	}

	/** J43: an unpaid answer shows the failure hint and grants nothing. */
	@Test
	public void unpaidPackRunsTheFailureFlow() {
		toCover();
		int[] expected = totals();
		tap("changwanlb");
		assertTrue(shows("购买失败"));
		assertArrayEquals(expected, totals());
		assertEquals(0, data().getSpendRMB());
		assertEquals(0, data().getMoonTurntable());
		assertFalse(shows("获得250钻石,5888金币,开局冲刺x10,护盾x5,终极冲刺x5"));
	}
}
