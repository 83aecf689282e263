/*
 * Checks the menu bar on every screen listed in SCREENS. From each screen, back (both the
 * on-screen button and the device key) returns to the cover, mission opens the task screen, and
 * the gold, diamond and power tabs open the shop at the matching position. A second test checks
 * that a double tap on back pops only one screen from MyUITools.list_screen.
 */
package com.sg.synefen.menu;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import com.sg.synefen.GameTestSupport;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.gameLogic.data.game.MyConstant;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.ui.group.dialog.MyShopDialog;
import com.sg.synefen.gameLogic.ui.screen.MyCornucopiaScreen;
import com.sg.synefen.gameLogic.ui.screen.MyCoverScreen;
import com.sg.synefen.gameLogic.ui.screen.MyDisplayScreen;
import com.sg.synefen.gameLogic.ui.screen.MyFragmentScreen;
import com.sg.synefen.gameLogic.ui.screen.MyGamePrepareScreen;
import com.sg.synefen.gameLogic.ui.screen.MyInfernoMapScreen;
import com.sg.synefen.gameLogic.ui.screen.MyMagicBookScreen;
import com.sg.synefen.gameLogic.ui.screen.MyMagicScreen;
import com.sg.synefen.gameLogic.ui.screen.MyMountScreen;
import com.sg.synefen.gameLogic.ui.screen.MyNormalMapScreen;
import com.sg.synefen.gameLogic.ui.screen.MyPetScreen;
import com.sg.synefen.gameLogic.ui.screen.MyPropScreen;
import com.sg.synefen.gameLogic.ui.screen.MyRoleScreen;
import com.sg.synefen.gameLogic.ui.screen.MyShopScreen;
import com.sg.synefen.gameLogic.ui.screen.MyTaskScreen;
import com.sg.synefen.gameLogic.ui.screen.MyTreasureScreen;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;
import com.sg.synefen.gameLogic.ui.utils.MyUITools.ScreenID;

/** J4: the menu bar of every screen, and the device back key there. */
public class MenuBarTest extends GameTestSupport {
	/**
	 * Builds the screen through its no-argument constructor by reflection.
	 */
	private void open(Class<? extends GScreen> type) throws Exception {
		open(type.getDeclaredConstructor().newInstance());
	}

	/**
	 * Waits up to 2 s for the screen, then 1 s more so its slide-in ends before the next tap.
	 */
	private void arrive(Class<? extends GScreen> type) {
		waitFor(type, 2);
		seconds(1);
	}

	/** Every screen with the menu bar. */
	private static final Class<?>[] SCREENS = { MyRoleScreen.class, MyPetScreen.class, MyMountScreen.class,
			MyTreasureScreen.class, MyCornucopiaScreen.class, MyDisplayScreen.class, MyNormalMapScreen.class,
			MyInfernoMapScreen.class, MyGamePrepareScreen.class, MyPropScreen.class, MyMagicScreen.class,
			MyMagicBookScreen.class, MyFragmentScreen.class, MyTaskScreen.class, MyShopScreen.class };

	@Test
	public void menuBarAndBackKeyOnEveryScreen() throws Exception {
		// Sets a story mode for the mode-dependent screens before any of them opens.
		MyGamePlayData.modeType = MyConstant.ModeType.GourdLegend;
		toCover();
		for (Class<?> c : SCREENS) {
			Class<? extends GScreen> type = c.asSubclass(GScreen.class);
			String name = type.getSimpleName();
			open(type);
			tap("back");
			arrive(MyCoverScreen.class);
			open(type);
			back();
			arrive(MyCoverScreen.class);
			open(type);
			// The task screen does not test its own mission button, and the shop does not test its
			// own tabs.
			if (type != MyTaskScreen.class) {
				tap("mission");
				arrive(MyTaskScreen.class);
				tap("back");
				arrive(type);
			}
			if (type != MyShopScreen.class) {
				String[] tabs = { "gold", "diamond", "power" };
				for (int tab = 0; tab < 3; tab++) {
					tap(tabs[tab]);
					arrive(MyShopScreen.class);
					// The tab index plus one is the shop position: gold 1, diamond 2, power 3.
					assertEquals(name + " " + tabs[tab], tab + 1, MyShopDialog.positionID);
					tap("back");
					arrive(type);
				}
			}
			// A fresh cover before each next screen.
			open(new MyCoverScreen());
		}
		// The gold tab on the cover opens the shop at position 1.
		tap("gold");
		arrive(MyShopScreen.class);
		assertEquals(1, MyShopDialog.positionID);
	}

	/** A hurried second tap on back while the exit slides out goes back one screen, not two. */
	@Test
	public void doubleTapOnBackGoesBackOnce() throws Exception {
		MyGamePlayData.modeType = MyConstant.ModeType.GourdLegend;
		toCover();
		for (Class<?> c : SCREENS) {
			if (c == MyInfernoMapScreen.class) {
				continue; // it leaves at once, with no slide to tap through
			}
			Class<? extends GScreen> type = c.asSubclass(GScreen.class);
			// The screen underneath is the pet screen, or the role screen when the pet screen
			// itself is under test, so the two always differ.
			Class<? extends GScreen> under = type == MyPetScreen.class ? MyRoleScreen.class : MyPetScreen.class;
			open(under);
			open(type);
			doubleTap("back");
			arrive(under);
			// The history must hold the cover and then the screen underneath, showing that only
			// the top screen was popped.
			assertEquals(type.getSimpleName(), Arrays.asList(ScreenID.MyCover, under == MyPetScreen.class ? ScreenID.MyPet
					: ScreenID.MyRole), MyUITools.list_screen);
			open(new MyCoverScreen());
		}
	}
}
