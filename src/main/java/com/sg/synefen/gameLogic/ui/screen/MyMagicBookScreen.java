/*
 * Builds the magic book screen as one Group, placed on the map layer, that holds a background
 * image, the magic book dialog from the dialog factory and a menu bar. The screen is also recorded
 * in the shared MyUITools.list_screen history. Taps on named children bubble up to the group's
 * listener, which either opens a treasure info dialog for a "magic…" actor or leaves the screen.
 * Leaving slides the dialog up 480 units over 0.3 seconds while the menu bar runs its own exit.
 * When the slide ends, the screen either switches to a new screen or goes back to the previous
 * history entry. init must run before any other method, because all of them use group.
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
import com.sg.synefen.gameLogic.ui.group.dialog.MyMagicBookDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyShopDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyTreasureInfoDialog;
import com.sg.synefen.gameLogic.ui.utils.MyDialogFactory;
import com.sg.synefen.gameLogic.ui.utils.MyScreen;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * 魔法书界面
 * 
 */
public class MyMagicBookScreen extends GScreen implements MyScreen {

	/**
	 * Root of everything on this screen: created in init, detached and cleared in dispose, and
	 * searched with findActor for the names "magicBookDialog" and "menuBar" that init sets.
	 */
	private Group group;

	@Override
	public void init() {
		// Resets the counter that lets exitAction(true) run once per init.
		backNum = 0;
		group = new Group();
		group.addListener(new MyInputListener());
		initBackGround();
		initDialog();
		initMenuBar();
		GStage.addToLayer(GLayer.map, group);
		MyUITools.screenCurrentID = MyUITools.ScreenID.MyMagicBook;
		// Adds the ID only when the history does not already end with it, so init never stacks two
		// equal entries in a row; get(size() - 1) requires a non-empty list.
		if (MyUITools.list_screen.get(MyUITools.list_screen.size() - 1) != MyUITools.screenCurrentID) {
			MyUITools.list_screen.add(MyUITools.screenCurrentID);
		}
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

	/**
	 * 装载背景
	 */
	@Override
	public void initBackGround() {
		MyImage image_background = new MyImage(
				MyAssetsTools.getRegion(454), 0, 0,
				0);
		group.addActor(image_background);
	}

	/**
	 * 装载菜单
	 */
	@Override
	public void initMenuBar() {
		MyMenuBar menuBar = new MyMenuBar() {};
		menuBar.setName("menuBar");
		group.addActor(menuBar);
	}

	/**
	 * 装载对话框
	 */
	@Override
	public void initDialog() {
		MyMagicBookDialog magicBookDialog = (MyMagicBookDialog) MyDialogFactory
				.getInstance().getDialog(MyUITools.DIALOG_MAGICBOOK);
		magicBookDialog.setName("magicBookDialog");
		group.addActor(magicBookDialog);
	}

	/**
	 * 退出行为
	 * 
	 * @param nextScreen
	 *            下一个界面
	 * @param action
	 *            移动结束后执行的动作，为null时切换到下一个界面
	 */
	public void exitAction(final GScreen nextScreen, GSimpleAction action) {
		// Positive y is up in scene2d, so the dialog slides 480 units upward with pow5In easing,
		// which starts slow and ends fast.
		Action action_move = Actions.moveBy(0, 480, 0.3f,
				Interpolation.pow5In);
		GSimpleAction action_turn;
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
		// The sequence runs action_turn only after the move finishes; the lookup relies on the
		// name set in initDialog.
		group.findActor("magicBookDialog").addAction(
				Actions.sequence(action_move, action_turn));
		MyMenuBar menuBar = group.findActor("menuBar");
		menuBar.exitAction();
	}

	@Override
	public void exitAction(boolean isBack) {
		// Back exits run at most once until init resets backNum, while non-back exits always run;
		// for example, the first back raises backNum from 0 to 1 and a second back is ignored.
		if (backNum < 1 || !isBack) {
			// Popping this screen's entry first means that, when the slide ends, get(size() - 1)
			// yields the screen to return to.
			MyUITools.list_screen.remove(MyUITools.list_screen.size() - 1);
			GSimpleAction action = new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					MyUITools.goBack(MyMagicBookScreen.this,
							MyUITools.list_screen.get(
									MyUITools.list_screen.size() - 1));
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
		/**
		 * Cleared on each accepted touchDown and set by any drag, so a touch that moved does not
		 * open the info dialog.
		 */
		boolean isDragged;

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			boolean accepted = false;
			// Only pointer 0 is accepted, and scene2d then delivers touchDragged and touchUp to
			// this listener only for that pointer.
			if (pointer == 0) {
				isDragged = false;
				accepted = true;
			}
			return accepted;
		}

		@Override
		public void touchDragged(InputEvent event, float x, float y,
				int pointer) {
			super.touchDragged(event, x, y, pointer);
			isDragged = true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			if (name != null && pointer <= 1) {
				if (name.contains("magic") && !isDragged) {
					GSound.playSound(68);
					// Drops the first five characters, so "magic12" gives "12" and magicID 12; a
					// suffix that is not all digits makes parseInt throw.
					String str = name.substring(5, name.length());
					int magicID = Integer.parseInt(str);
					// The ID is stored statically before the factory returns the dialog that will
					// display it.
					MyTreasureInfoDialog.setMagicID(magicID);
					MyTreasureInfoDialog treasureIfoDialog = (MyTreasureInfoDialog) MyDialogFactory
							.getInstance().getDialog(MyUITools.DIALOG_TREASUREIFO);
					group.addActor(treasureIfoDialog);
				}
				System.out.println(name);
				// This chain is checked independently of the magic branch above; the shop buttons
				// store a tab in positionID before switching: power 3, gold 1, diamond 2.
				if (name.equals("back")) {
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
