package com.sg.synefen.shop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.gameLogic.ui.group.MyCharacterStatus;
import com.sg.synefen.gameLogic.ui.screen.MyCornucopiaScreen;

/** J36-J40: VIP cards, daily wheel, top-up rebate, character exchange, role status strip. */
public class EventsTest extends ShopTestSupport {
	/** J36: a card is bought through the confirm dialog (unpaid: nothing), then its share claimed once. */
	@Test
	public void vipCardBoughtThenItsDailyShareClaimedOnce() {
		toCover();
		tap("cornucopia");
		waitFor(MyCornucopiaScreen.class, 3);
		frames(15);
		// Billing answers unpaid by default. The month card's confirm ends in the failure hint,
		// and the card stays unbought with its button.
		tap("month");
		tap("promptyes");
		seconds(1);
		assertTrue(shows("购买失败"));
		assertFalse(data().isBuyMonth());
		assertNotNull(find("month"));

		billing.answerPaid(true);
		tap("week");
		tap("promptyes");
		seconds(1);
		assertTrue(data().isBuyWeek());
		int[] before = totals();
		int chips = data().getRoleFrags();
		tap("weekGet");
		// The week card's share is 588 gold, 58 diamonds and 2 role chips.
		assertEquals(before[0] + 588, data().getGold());
		assertEquals(before[1] + 58, data().getDiamond());
		assertEquals(chips + 2, data().getRoleFrags());
		// "weekGot" pays nothing: the share is claimed once.
		tap("weekGot");
		assertEquals(before[1] + 58, data().getDiamond());
	}

	/** J37: the free spin pays the prize it names; then spins and the contact form need a purchase. */
	@Test
	public void freeSpinPaysItsPrizeThenSpinsNeedAPurchase() {
		toCover();
		tap("turntable");
		// Before any purchase the form is refused with this hint.
		tapAt(140, 90); // the message button
		assertTrue(shows("消费一次即可获得填写机会！"));
		int[] before = totals();
		tap("redPacket");
		// Eight seconds let the wheel stop and show its prize.
		seconds(8);
		String[] prizes = { "恭喜获得1000金币~", "恭喜获得20钻石~", "恭喜获得10生命接力~" };
		// Each row follows the column order of totals(): gold, diamonds, ..., relays last.
		int[][] gains = { { 1000, 0, 0, 0, 0, 0 }, { 0, 20, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 10 } };
		int won = -1;
		// The prize text on screen picks the row. If none shows, won stays -1 and the lookup below
		// throws.
		for (int i = 0; i < prizes.length; i++) {
			won = shows(prizes[i]) ? i : won;
		}
		for (int k = 0; k < before.length; k++) {
			assertEquals(before[k] + gains[won][k], totals()[k]);
		}
		before = totals();
		// The second spin is refused without a purchase, and the totals must not change.
		tap("redPacket");
		assertTrue(shows("消费任意一次即可获得一次抽奖机会！"));
		seconds(8);
		assertArrayEquals(before, totals());
		tap("cancel");
		seconds(1);

		billing.answerPaid(true);
		// The purchase sets one spin and makes the form send "updataPlayer" through the phone
		// stub.
		tap("huolilb"); // any purchase gives a spin and opens the form
		tap("turntable");
		tapAt(140, 90);
		assertEquals(Arrays.asList("updataPlayer"), phone);
		assertEquals(1, data().getMoonTurntable());
		tap("redPacket");
		seconds(8);
		// Spending the spin brings the count back to 0.
		assertEquals(0, data().getMoonTurntable());
	}

	/** J38: each rebate tier pays once when the money spent reaches it. */
	@Test
	public void rebateTiersPayOnceByMoneySpent() {
		// 50 spent reaches tiers 30 and 50 but not 80.
		data().addSpendRMBs(50);
		toCover();
		tap("chongzhi");
		int gold = data().getGold();
		tapAt(585, 150); // tier 30
		assertTrue(shows("获得5000金币~~"));
		tapAt(585, 220); // tier 50
		assertTrue(shows("获得5000金币、100钻石~~"));
		// Each of the two tiers pays 5000 gold: 10000 in all.
		assertEquals(gold + 10000, data().getGold());
		tapAt(585, 150);
		assertTrue(shows("已领取"));
		tapAt(585, 290); // tier 80
		assertTrue(shows("还没达到要求哦~~"));
		assertEquals(gold + 10000, data().getGold());
		// One flag per tier; only the first two are claimed.
		assertArrayEquals(new boolean[] { true, true, false, false }, data().getFanliGet());
	}

	/** J39: a collected character turns into diamonds once. */
	@Test
	public void collectedCharacterTurnsIntoDiamondsOnce() {
		data().getFontShujia()[0] = 1;
		toCover();
		tap("shujiafont");
		int diamonds = data().getDiamond();
		tapAt(585, 150);
		assertTrue(shows("恭喜：获得30钻石!"));
		assertEquals(diamonds + 30, data().getDiamond());
		// The character count drops back to 0, so it converts only once.
		assertEquals(0, data().getFontShujia()[0]);
		tapAt(585, 150);
		assertTrue(shows("还没收集到这个字哦~~"));
		assertEquals(diamonds + 30, data().getDiamond());
	}

	/** J40: the cover's strip shows the selected role's level and hearts (hpMin + levels reached). */
	@Test
	public void statusStripShowsTheSelectedRole() {
		data().setRoleSelectId(3);
		// Level 1 plus 29 gives the "等级:30级" label checked below.
		data().addRoleLevs(3, 29);
		toCover();
		MyCharacterStatus strip = null;
		// The strip is a sibling of the menu bar. The last matching child wins.
		for (Actor actor : find("menuBar").getParent().getChildren()) {
			strip = actor instanceof MyCharacterStatus ? (MyCharacterStatus) actor : strip;
		}
		assertEquals("等级:30级", shown(strip, "等级"));
		int images = 0;
		for (Actor actor : strip.getChildren()) {
			images += actor instanceof MyImage ? 1 : 0;
		}
		assertEquals(3 + 5, images); // background, rank, name and 4 + 1 hearts
	}
}
