package com.sg.synefen.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.GameTestSupport;
import com.sg.synefen.core.actor.GEffectGroup;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.ui.group.dialog.MyFragmentDialog;
import com.sg.synefen.gameLogic.ui.screen.MyFragmentScreen;
import com.sg.synefen.gameLogic.ui.screen.MyMagicBookScreen;
import com.sg.synefen.gameLogic.ui.screen.MyMagicScreen;
import com.sg.synefen.gameLogic.ui.screen.MyRoleScreen;
import com.sg.synefen.gameLogic.ui.screen.MyTreasureScreen;

/** J29-J33: equipped treasures, the treasure book, fragments, the treasure hunt, skill info. */
public class TreasureTest extends GameTestSupport {
	/** The visible effect groups under a group and how many particles they hold. */
	private static int particles(Group group) {
		int n = 0;
		for (Actor actor : group.getChildren()) {
			if (actor instanceof GEffectGroup && actor.isVisible()) {
				n += ((Group) actor).getChildren().size;
			} else if (actor instanceof Group) {
				n += particles((Group) actor);
			}
		}
		return n;
	}

	/** J29: slots laid out alike and glowing; take one off; on to the book and the fragments. */
	@Test
	public void equippedTreasures() {
		data().getMagicHave().addAll(Arrays.asList(3, 10));
		data().getMagicSelect()[0] = 3;
		data().getMagicSelect()[2] = 10;
		toCover();
		open(new MyMagicScreen());
		assertEquals(3, particles((Group) find("magicDialog")));
		// icon, power, owner tag, name, skill lines: the same layout in the first and last slot
		Group first = (Group) find("magic0"), last = (Group) find("magic2");
		for (int child : new int[] { 2, 5 }) {
			assertEquals(x(first, child) - x(first, 0), x(last, child) - x(last, 0), 0.5f);
		}
		tap("remove0");
		assertEquals(-1, data().getMagicSelect()[0]);
		assertNotNull(find("label0"));
		assertNull(find("remove0"));
		assertNotNull(find("remove2"));

		tap("book");
		waitFor(MyMagicBookScreen.class, 2);
		frames(15);
		tap("back");
		waitFor(MyMagicScreen.class, 2);
		frames(15);
		tap("equip0");
		waitFor(MyFragmentScreen.class, 2);
		assertEquals(0, MyFragmentDialog.magicID);
		assertFalse(MyFragmentDialog.isFragmentOrMagic);
	}

	/** The centre of a slot child, for labels the centre of the text as drawn (scaled). */
	private static float x(Group slot, int child) {
		Actor actor = slot.getChild(child);
		return actor instanceof Label ? actor.getX() + ((Label) actor).getFontScaleX() * actor.getWidth() / 2
				: actor.getX();
	}

	/** J30: the book pages right and left; a treasure opens its info, which closes. */
	@Test
	public void treasureBook() {
		toCover();
		open(new MyMagicBookScreen());
		assertTrue(shows("0/30"));
		tap("right");
		seconds(1.2f);
		assertEquals(-650, find("magicGroup").getX(), 0.5f);
		tap("left");
		seconds(1.2f);
		assertEquals(0, find("magicGroup").getX(), 0.5f);
		tap("magic3");
		assertTrue(shows("警长臂章"));
		assertTrue(shows("专属人物: 包警长"));
		tap("cancel");
		seconds(0.5f);
		assertFalse(shows("警长臂章"));
	}

	/**
	 * J31: first visit during the tutorial opens on the fragments; build one (short first), the
	 * owned list comes back under its own title; equip; switch tabs.
	 */
	@Test
	public void fragments() {
		toCover();
		MyData.teach.setHintBillOpen(false);
		data().getMagicHave().add(3);
		data().addFragments(21, 4);
		data().addFragments(24, 10);
		open(new MyMagicScreen());
		tap("equip0");
		waitFor(MyFragmentScreen.class, 2);
		frames(15);
		assertEquals(1, count(stage().getRoot(), 258)); // the fragment title
		assertEquals(0, count(stage().getRoot(), 257));
		tap("fragGet");
		assertTrue(shows("碎片不足"));
		assertEquals(Arrays.asList(3), data().getMagicHave());

		tap("magic24");
		tap("fragGet");
		assertEquals(Arrays.asList(3, 24), data().getMagicHave());
		assertEquals(1, data().getMagicSize());
		tap("Sure");
		assertEquals(1, count(stage().getRoot(), 257)); // back on the owned list
		assertEquals(0, count(stage().getRoot(), 258));
		tap("fragEquip");
		assertEquals(3, data().getMagicSelect()[0]);
		assertTrue(MyData.teach.isHintBillOpen());
		assertNull(find("fragEquip"));

		tap("shadow1");
		assertNotNull(find("magic21"));
		assertNull(find("magic3"));
		tap("shadow0");
		assertNotNull(find("magic3"));
		assertNotNull(find("magic24"));
	}

	/** J32: one draw, again for ten (short first, the box keeps its sparkle), pet then mount in ten. */
	@Test
	public void treasureHunt() {
		toCover();
		tap("treasure");
		waitFor(MyTreasureScreen.class, 2);
		frames(15);
		tap("drawOne");
		assertEquals(20, data().getDiamond());
		assertEquals(1, MyData.dailyData.getTreasureNum());
		for (int i = 0; i < 60 && find("againTen") == null; i++) {
			frames(1); // the box shakes, bursts open and shows the prize with its sparkle
		}
		assertEquals(1, count(stage().getRoot(), 539));
		assertTrue(particles(GStage.getLayer(GLayer.top)) > 0);
		tap("againTen");
		assertTrue(shows("钻石不足"));
		assertTrue(particles(GStage.getLayer(GLayer.top)) > 0);

		int pets = MyData.achieventData.getPetGetNums();
		data().addDiamonds(270 - data().getDiamond());
		tap("againTen");
		assertEquals(0, data().getDiamond());
		seconds(1.5f);
		assertEquals(2, MyData.dailyData.getTreasureNum());
		assertEquals(9, count(stage().getRoot(), 539));
		assertEquals(1, count(stage().getRoot(), 540)); // the rare slot: a pet
		assertEquals(1, data().getPetHave().size());
		assertEquals(pets + 1, MyData.achieventData.getPetGetNums());

		for (int i = 0; i < 36; i++) {
			data().addPets(i);
		}
		int mounts = MyData.achieventData.getMountGetNums();
		data().addDiamonds(270 - data().getDiamond());
		tap("againTen");
		seconds(1.5f);
		assertTrue(data().getMountPurchased()[0]); // all pets owned: the rare slot is a mount
		assertEquals(mounts + 1, MyData.achieventData.getMountGetNums());
		tap("cancel");
		assertNull(find("againTen"));
	}

	/** J33: a skill icon opens its description, sure closes it. */
	@Test
	public void skillInfo() {
		toCover();
		open(new MyRoleScreen());
		tap("skill0");
		assertTrue(shows("冲刺时间延长0.5秒"));
		tap("sure");
		seconds(0.5f);
		assertFalse(shows("冲刺时间延长0.5秒"));
	}
}
