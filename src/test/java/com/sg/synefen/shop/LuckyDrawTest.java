package com.sg.synefen.shop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.core.charging.GMessage;
import com.sg.synefen.gameLogic.ui.screen.MyLuckyDrawScreen;
import com.sg.synefen.gameLogic.ui.screen.MyNormalMapScreen;

/** J35: the lucky draw after a story stage. */
public class LuckyDrawTest extends ShopTestSupport {
	/**
	 * The seven decoys in table order. Sorted copies check their content; the raw list checks that
	 * they were shuffled.
	 */
	static final List<String> UNSHUFFLED = Arrays.asList("金币", "钻石", "开局冲刺", "金币", "护盾", "终极冲刺", "钻石");

	/** The prize name shown under a card (the label 45 px above its centre). */
	private String nameUnder(Group dialog, Actor card) {
		// A label matches when its centre x is within 1 px of the card's x and its y within 1 px
		// of the card's y minus 45. No match gives null.
		for (Actor actor : dialog.getChildren()) {
			if (actor instanceof Label && Math.abs(actor.getX() + actor.getWidth() / 2 - card.getX()) < 1
					&& Math.abs(actor.getY() - card.getY() + 45) < 1) {
				return ((Label) actor).getText().toString();
			}
		}
		return null;
	}

	/**
	 * A picked card pays the prize it shows; the seven others show the decoys, shuffled, at icon size;
	 * "undo" and an unpaid "buy all" (pay point 10) leave to the screen of backID.
	 */
	@Test
	public void pickedCardPaysItsPrizeAndTheDialogLeavesByBackId() {
		toCover();
		boolean shuffled = false;
		// Three rounds give the shuffle a chance to show. The same table order in all three fails
		// the test.
		for (int round = 0; round < 3; round++) {
			// backID 1 sends the dialog to the map screen when it closes.
			MyLuckyDrawScreen.backID = 1;
			open(new MyLuckyDrawScreen());
			int[] before = totals();
			// Card 5 is the pick and is left out of the decoys below.
			tap("5");
			seconds(2.5f);
			String hint = shown("恭喜您获得");
			assertNotNull(hint);
			int[] expected = before.clone();
			for (int k = 0; k < NAMES.length; k++) {
				// The hint reads "恭喜您获得<name>X<count>". The count after X is added to that name's
				// column.
				if (hint.startsWith("恭喜您获得" + NAMES[k] + "X")) {
					expected[k] += Integer.parseInt(hint.substring(hint.indexOf('X') + 1));
				}
			}
			// The hint must name a known prize; otherwise expected would still equal before.
			assertFalse(Arrays.equals(before, expected));
			assertArrayEquals(expected, totals());

			Group dialog = (Group) find("luckyDialog");
			Group cards = find("0").getParent();
			List<String> decoys = new ArrayList<String>();
			for (int i = 0; i < 8; i++) {
				Actor card = cards.findActor("" + i);
				// The prize labels are children of the dialog's first child.
				String name = nameUnder((Group) dialog.getChildren().get(0), card);
				if (i != 5) {
					decoys.add(name);
					// Gold and diamond decoys are 55 px wide after scaling; the others are 65.
					float size = name.equals("金币") || name.equals("钻石") ? 55 : 65;
					assertEquals(name, size, card.getWidth() * card.getScaleX(), 0.5f);
				}
			}
			List<String> sorted = new ArrayList<String>(decoys);
			sorted.sort(null);
			List<String> expectedSorted = new ArrayList<String>(UNSHUFFLED);
			expectedSorted.sort(null);
			assertEquals(expectedSorted, sorted);
			shuffled |= !decoys.equals(UNSHUFFLED);

			// The first two rounds leave by "undo", the last by an unpaid "buy all".
			if (round < 2) {
				tap("undo");
			} else {
				before = totals();
				tap("buyAll");
				assertEquals(GMessage.PP_GGLB, GMessage.payIndex);
				assertTrue(shows("购买失败"));
				assertArrayEquals(before, totals());
			}
			waitFor(MyNormalMapScreen.class, 2);
		}
		assertTrue("decoys always in table order", shuffled);
	}

	/** A second card tapped before the first has turned is not picked too. */
	@Test
	public void onlyTheFirstOfTwoQuickTapsPicks() {
		toCover();
		MyLuckyDrawScreen.backID = 1;
		open(new MyLuckyDrawScreen());
		int[] before = totals();
		// Both taps land before any render, so the second comes while card 5 is still turning.
		for (int x : new int[] { 370, 480 }) { // cards 5 and 6
			stage().touchDown(x, 285, 0, 0);
			stage().touchUp(x, 285, 0, 0);
		}
		seconds(2.5f);
		int picks = 0;
		for (String text : texts(stage().getRoot())) {
			picks += text.startsWith("恭喜您获得") ? 1 : 0;
		}
		assertEquals(1, picks);
		assertFalse(Arrays.equals(before, totals()));
	}
}
