package com.sg.synefen.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.sg.synefen.GameTestSupport;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.ui.group.dialog.MyRoleDiaog;
import com.sg.synefen.gameLogic.ui.screen.MyRoleScreen;

/** J23-J25: the role screen, its upgrade and advance dialogs. */
public class RoleTest extends GameTestSupport {
	/** J23: browse to role 1, buy it (short of diamonds first), use it, try and unlock its outfit. */
	@Test
	public void buySelectAndDressARole() {
		toCover();
		tap("character");
		waitFor(MyRoleScreen.class, 3);
		frames(15);
		assertEquals(0, MyRoleDiaog.roleID);
		tapAt(348, 415); // the head of role 1, right of role 0 in the middle
		seconds(1);
		assertEquals(1, MyRoleDiaog.roleID);
		// a plain tap on the picture, or a press that moves a little, keeps the role shown
		float head = find("headRole1").getX();
		// A plain tap on "touchArea" must not change the shown role.
		tap("touchArea");
		seconds(1);
		drag(330, 250, 5, 0);
		assertEquals(1, MyRoleDiaog.roleID);
		assertEquals(head, find("headRole1").getX(), 0.5f);

		tap("buy"); // 200 diamonds, 50 owned
		assertTrue(shows("钻石不足"));
		assertFalse(data().getRolePurchased()[1]);
		assertEquals(50, data().getDiamond());
		int roles = MyData.achieventData.getRoleHaveNums();
		data().addDiamonds(150);
		tap("buy");
		assertTrue(data().getRolePurchased()[1]);
		assertEquals(0, data().getDiamond());
		assertEquals(roles + 1, MyData.achieventData.getRoleHaveNums());
		tap("Sure");
		tap("use");
		assertEquals(1, data().getRoleSelectId());

		tap("try");
		assertTrue(data().getRoleDressed()[1]);
		// The try-on still holds at 2 s and is gone by 3.5 s, with its mask removed.
		seconds(2);
		assertTrue(data().getRoleDressed()[1]);
		seconds(1.5f);
		assertFalse(data().getRoleDressed()[1]);
		assertNull(find("mengban"));

		tap("unclock"); // outfit 150 diamonds, none owned
		tap("promptyes");
		assertTrue(shows("钻石不足"));
		assertFalse(data().getRoleBuyDressed()[1]);
		// 1 + 79 reaches level 80, the top level.
		data().addRoleLevs(1, 79); // at the top level the outfit is free
		tap("unclock");
		tap("promptyes");
		seconds(1);
		assertTrue(data().getRoleBuyDressed()[1]);
		// Diamonds stay at 0 because the outfit came free.
		assertEquals(0, data().getDiamond());
		tap("dress");
		assertTrue(data().getRoleDressed()[1]);
		tap("undress");
		assertFalse(data().getRoleDressed()[1]);
	}

	/** J24: gold by level (lev*100, then 2500 to level 60), diamonds from 61, counter, achievement at max. */
	@Test
	public void upgradeARole() {
		toCover();
		open(new MyRoleScreen());
		tap("upgrade");
		// Level 1 to 2 costs 100 gold: 5000 - 100 = 4900.
		tap("upbygold");
		assertEquals(2, data().getRoleLev()[0]);
		assertEquals(4900, data().getGold());
		assertEquals(1, MyData.dailyData.getRoleUpgradeNum());
		data().addGolds(-4900);
		tap("upbygold");
		assertTrue(shows("金币不足"));
		assertEquals(2, data().getRoleLev()[0]);

		// 2 + 58 reaches level 60, and 2500 gold is its exact price.
		data().addRoleLevs(0, 58);
		data().addGolds(2500);
		tap("upgradeCancel");
		seconds(0.5f);
		tap("upgrade");
		// level 60 is still paid in gold, and the button says so
		assertSame(MyAssetsTools.getRegion(89), region(find("upbygold")));
		tap("upbygold");
		assertEquals(61, data().getRoleLev()[0]);
		assertEquals(0, data().getGold());
		// From level 61 the button shows region 90, and steps are paid in diamonds.
		assertSame(MyAssetsTools.getRegion(90), region(find("upbygold")));
		tap("upbygold");
		assertEquals(62, data().getRoleLev()[0]);
		// The step to 62 costs 20 diamonds: 50 - 20 = 30.
		assertEquals(30, data().getDiamond());

		int max = MyData.achieventData.getMaxRoleGetNums();
		// 62 + 17 reaches 79, so the next step reaches the top level, 80.
		data().addRoleLevs(0, 17);
		tap("upbygold");
		assertEquals(80, data().getRoleLev()[0]);
		assertEquals(max + 1, MyData.achieventData.getMaxRoleGetNums());
		// At the top level the button is gone, and reopening shows the top-level hint.
		assertNull(find("upbygold"));
		tap("upgradeCancel");
		seconds(0.5f);
		tap("upgrade");
		assertTrue(shows("您已升至最高等级"));
	}

	/** J25: the advance dialog raises the rank for role chips; short of chips it says so. */
	@Test
	public void advanceARole() {
		toCover();
		open(new MyRoleScreen());
		// The skill stays grey until the first advance.
		assertEquals(Color.GRAY, find("skill1").getColor());
		tap("advance");
		tap("advanceOk");
		assertTrue(shows("进阶芯片不足"));
		assertEquals(0, data().getRoleAdvance()[0]);
		// An advance costs 10 chips: 12 - 10 = 2 left.
		data().addRoleFrags(12);
		tap("advanceOk");
		assertEquals(1, data().getRoleAdvance()[0]);
		assertEquals(2, data().getRoleFrags());
		tap("advanceCancel");
		seconds(0.5f);
		assertNull(find("advanceOk"));
		assertEquals(Color.WHITE, find("skill1").getColor());
		// 1 + 2 advances reaches the top rank, so the dialog offers no further advance.
		data().addRoleAdvances(0, 2);
		tap("advance");
		assertTrue(shows("已进阶至最高军衔"));
		assertNull(find("advanceOk"));
	}
}
