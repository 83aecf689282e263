/*
 * Checks that a tutorial step leads the player across screens, that only the pointed-at button
 * answers, and that the step flags are saved to slot 3 as they are passed. It also checks that a
 * hint stays about three seconds and then leaves the most layer empty.
 */
package com.sg.synefen.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.sg.synefen.GameTestSupport;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.data.record.MyTeachGroup;
import com.sg.synefen.gameLogic.ui.screen.MyCoverScreen;
import com.sg.synefen.gameLogic.ui.screen.MyPetScreen;
import com.sg.synefen.gameLogic.ui.screen.MyTaskScreen;
import com.sg.synefen.gameLogic.ui.screen.MyTreasureScreen;

/** J44 the tutorial overlay across screens, J45 hints. */
public class TeachTest extends GameTestSupport {
	/**
	 * Starts from all flags false, so any flag read back as true must have come from the save.
	 */
	private MyTeachGroup saved() {
		MyTeachGroup teach = new MyTeachGroup(false, false, false, false, false, false, false, false);
		GRecord.readRecord(3, teach);
		return teach;
	}

	@Test
	public void petTutorialLeadsAcrossScreensAndIsSaved() {
		toCover();
		MyData.teach.setPlayFisrtRank(false); // the pet and task steps still to come
		MyData.teach.setMainQuest(false);
		tap("pet");
		waitFor(MyPetScreen.class, 2);
		seconds(1);
		// While the tutorial points at another button, back is ignored.
		tap("back");
		assertTrue("only the pointed button answers", screen() instanceof MyPetScreen);
		tap("goldPet");
		seconds(2);
		tap("sure");
		assertTrue(saved().isPlayFisrtRank());
		tapAt(350, 250); // the pet frame where the pointer shows
		tap("mission");
		waitFor(MyTaskScreen.class, 2);
		seconds(1);
		assertTrue(saved().isMainQuest());
		// The tutorial overlay is not carried onto the task screen's top layer.
		assertEquals("the overlay stays behind", 0, GStage.getLayer(GLayer.top).getChildren().size);
		tap("back");
		waitFor(MyPetScreen.class, 2);
		seconds(1);
		tap("back");
		waitFor(MyCoverScreen.class, 2);
	}

	@Test
	public void hintShowsForThreeSecondsThenGoes() {
		toCover();
		tap("treasure");
		waitFor(MyTreasureScreen.class, 2);
		seconds(1);
		int diamonds = MyData.gameData.getDiamond();
		// Two draws without enough diamonds spend nothing and show the hint.
		tap("drawTen");
		tap("drawTen");
		assertTrue(shows("钻石不足"));
		assertEquals(diamonds, MyData.gameData.getDiamond());
		// Still shown at 2.5 s and gone by 4 s, so the hint lasts somewhere between the two, about
		// three seconds.
		seconds(2.5f);
		assertTrue(shows("钻石不足"));
		seconds(1.5f);
		assertEquals(0, GStage.getLayer(GLayer.most).getChildren().size);
	}
}
