/*
 * Shows the pre-game preparation screen: a background, a MyGamePrepareDialog obtained from
 * MyDialogFactory and a menu bar, grouped on the map layer. init pushes the MyGamePrepare id onto
 * list_screen unless it is already on top. The root group's listener maps a touched actor's name
 * to the treasure, shop, magic, mount, role, pet or loading screen, or to the shop and task
 * entries of the menu bar. "back" pops the list instead. Every exit slides "prepareDialog" up by
 * 480 and runs the menu bar's exit before the screen changes.
 */
package com.sg.synefen.gameLogic.ui.screen;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.ui.group.MyMenuBar;
import com.sg.synefen.gameLogic.ui.group.dialog.MyGamePrepareDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyShopDialog;
import com.sg.synefen.gameLogic.ui.utils.MyDialogFactory;
import com.sg.synefen.gameLogic.ui.utils.MyScreen;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * 游戏开始准备界面
 */
public class MyGamePrepareScreen extends GScreen implements MyScreen {

	/**
	 * Root group; dispose removes it, and exitAction looks up "prepareDialog" and "menuBar" inside
	 * it.
	 */
	private Group group;

	@Override
	public void init() {
		// Gives the back key one use per visit to this screen.
		backNum = 0;
		group = new Group();
		group.addListener(new MyInputListener());
		initBackGround();
		initDialog();
		initMenuBar();
		GStage.addToLayer(GLayer.map, group);

		MyUITools.screenCurrentID = MyUITools.ScreenID.MyGamePrepare;
		// Keeps re-entry from stacking a duplicate id; list_screen must not be empty here.
		if (MyUITools.list_screen.get(MyUITools.list_screen.size() - 1) != MyUITools.screenCurrentID) {
			MyUITools.list_screen.add(MyUITools.screenCurrentID);
		}
	}

	@Override
	public void initBackGround() {
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(454), 0, 0, 0);
		group.addActor(image_background);
	}

	@Override
	public void initDialog() {
		// The cast holds because DIALOG_GAMEPREPARE maps to a new MyGamePrepareDialog, so each
		// init gets a fresh dialog.
		MyGamePrepareDialog prepareDialog = (MyGamePrepareDialog) MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_GAMEPREPARE);
		// exitAction finds the dialog by this name to slide it out.
		prepareDialog.setName("prepareDialog");
		group.addActor(prepareDialog);
	}

	@Override
	public void initMenuBar() {
		// Named "menuBar" below so exitAction can trigger its exit animation.
		MyMenuBar menuBar = new MyMenuBar() {
		};
		menuBar.setName("menuBar");
		group.addActor(menuBar);
	}

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
		group.remove();
		group.clear();
		GStage.clearAllLayers();
	}

	public void exitAction(final GScreen nextScreen, GSimpleAction action) {
		Action action_move = Actions.moveBy(0, 480, 0.3f, Interpolation.pow5In);
		GSimpleAction action_turn;
		// With no action given, the screen goes forward to nextScreen; back navigation supplies
		// its own action.
		if (action == null) {
			action_turn = new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					setScreen(nextScreen);
					return true;
				}
			};
		} else {
			action_turn = action;
		}
		// The dialog slides for 0.3 s before the switch runs, while the background does not move.
		group.findActor("prepareDialog").addAction(Actions.sequence(action_move, action_turn));
		MyMenuBar menuBar = group.findActor("menuBar");
		menuBar.exitAction();
	}

	@Override
	public void exitAction(boolean isBack) {
		// Forward exits always run; a back exit runs only while backNum is 0, which stops repeated
		// back presses during the slide.
		if (backNum < 1 || !isBack) {
			// Removes this screen's id so the entry below it becomes the back target.
			MyUITools.list_screen.remove(MyUITools.list_screen.size() - 1);
			GSimpleAction action = new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					// Runs at the end of the slide and returns to the id left on top of
					// list_screen.
					MyUITools.goBack(MyGamePrepareScreen.this,
							MyUITools.list_screen.get(MyUITools.list_screen.size() - 1));
					return true;
				}
			};
			exitAction(null, action);
			if (isBack) {
				backNum++;
			}
		}
	}

	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Accepting only pointer 0 means touchUp below is delivered for that pointer alone.
			if (pointer == 0) {
				return true;
			}
			return false;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			if (name != null && pointer <= 1) {
				System.out.println(name);
				if (name.equals("treasure")) {
					GSound.playSound(68);
					exitAction(new MyTreasureScreen(), null);
				} else if (name.equals("shop")) {
					GSound.playSound(68);
					// The prepare screen's own shop button opens tab 0, while the menu-bar entries
					// open tabs 1 to 3.
					MyShopDialog.positionID = 0;
					exitAction(new MyShopScreen(), null);
				} else if (name.equals("magic")) {
					GSound.playSound(68);
					exitAction(new MyMagicScreen(), null);
				} else if (name.equals("mount")) {
					GSound.playSound(68);
					exitAction(new MyMountScreen(), null);
				} else if (name.equals("role")) {
					GSound.playSound(68);
					exitAction(new MyRoleScreen(), null);
				} else if (name.equals("pet")) {
					GSound.playSound(68);
					exitAction(new MyPetScreen(), null);
				} else if (name.equals("start")) {
					// Start uses sound 19 rather than the 68 used by the other buttons.
					GSound.playSound(19);
					exitAction(new MyloadingScreen(), null);
				} else if (name.equals("back")) {
					exitAction(true);
				} else if (name.equals("power")) {
					MyShopDialog.positionID = 3;
					exitAction(new MyShopScreen(), null);
				} else if (name.equals("gold")) {
					MyShopDialog.positionID = 1;
					exitAction(new MyShopScreen(), null);
				} else if (name.equals("diamond")) {
					MyShopDialog.positionID = 2;
					exitAction(new MyShopScreen(), null);
				} else if (name.equals("mission")) {
					exitAction(new MyTaskScreen(), null);
				}
			}
		}
	}
}
