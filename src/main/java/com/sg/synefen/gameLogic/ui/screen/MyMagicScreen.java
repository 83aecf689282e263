/*
 * Builds the magic screen as one Group on the map layer, holding a background, the magic dialog
 * and a menu bar, and records the screen in the MyUITools.list_screen history. After setup, init
 * may start one tutorial step through MyData.teach, depending on the teach flags and
 * MySwitch.isCaseA. Taps on named children reach the group's listener. Each tap leads to the magic
 * book, fragment, treasure, shop or task screen, or goes back. Every exit slides the dialog up 480
 * units while the menu bar exits, then switches screens or returns to the previous history entry
 * once the slide is done.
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
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.message.MySwitch;
import com.sg.synefen.gameLogic.ui.group.MyMenuBar;
import com.sg.synefen.gameLogic.ui.group.dialog.MyFragmentDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyMagicDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyShopDialog;
import com.sg.synefen.gameLogic.ui.utils.MyDialogFactory;
import com.sg.synefen.gameLogic.ui.utils.MyScreen;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * 魔法界面
 * 
 */
public class MyMagicScreen extends GScreen implements MyScreen {

	/**
	 * Created in init and detached in dispose; exitAction finds "magicDialog" and "menuBar" inside
	 * it by name.
	 */
	private Group group;

	@Override
	public void init() {
		backNum = 0;
		group = new Group();
		group.addListener(new MyInputListener());
		initBackGround();
		initDialog();
		initMenuBar();
		GStage.addToLayer(GLayer.map, group);
		MyUITools.screenCurrentID = MyUITools.ScreenID.MyMagic;
		// Prevents init from pushing a duplicate of the last history entry; the list must not be
		// empty.
		if (MyUITools.list_screen.get(MyUITools.list_screen.size() - 1) != MyUITools.screenCurrentID) {
			MyUITools.list_screen.add(MyUITools.screenCurrentID);
		}

		// At most one teach step starts: the first check wins, giving (440, 423) when isRoleUp is
		// false and otherwise (162, 191) when isHintBillOpen is false. Neither step starts when
		// isCaseA is 0.
		if (!MyData.teach.isRoleUp() && MySwitch.isCaseA != 0) {
			MyData.teach.teach(440, 373 + 50);
		} else if (!MyData.teach.isHintBillOpen() && MySwitch.isCaseA != 0) {
			MyData.teach.teach(162, 141 + 50);
		}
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
	 * 装载对话框
	 */
	@Override
	public void initDialog() {
		MyMagicDialog magicDialog = (MyMagicDialog) MyDialogFactory
				.getInstance().getDialog(MyUITools.DIALOG_MAGIC);
		magicDialog.setName("magicDialog");
		group.addActor(magicDialog);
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
	 * 退出行为
	 * 
	 * @param nextScreen
	 *            下一个界面
	 * @param action
	 *            移动结束后执行的动作，为null时切换到下一个界面
	 */
	public void exitAction(final GScreen nextScreen, GSimpleAction action) {
		// Slides up 480 units in 0.3 seconds with pow5In easing.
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
		// The screen switch or goBack in action_turn runs only after the slide completes.
		group.findActor("magicDialog").addAction(
				Actions.sequence(action_move, action_turn));
		MyMenuBar menuBar = group.findActor("menuBar");
		menuBar.exitAction();
	}

	@Override
	public void exitAction(boolean isBack) {
		// Back exits (the back key and the "back" button) run at most once until init resets
		// backNum; calls with isBack false always run.
		if (backNum < 1 || !isBack) {
			// The last entry is removed now, so the deferred goBack reads the entry below it,
			// which is the screen to return to.
			MyUITools.list_screen.remove(MyUITools.list_screen.size() - 1);
			GSimpleAction action = new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					MyUITools.goBack(MyMagicScreen.this,
							MyUITools.list_screen.get(MyUITools.list_screen
									.size() - 1));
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
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Accepting only pointer 0 means touchUp reaches this listener only for the first
			// finger.
			if (pointer == 0) {
				return true;
			} else {
				return false;
			}
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			if (name != null && pointer <= 1) {
				System.out.println(name);
				if (name.equals("back")) {
					exitAction(true);
				} else if (name.equals("book")) {
					GSound.playSound(68);
					exitAction(new MyMagicBookScreen(), null);
				} else if (name.equals("equip0") || name.equals("equip1")
						|| name.equals("equip2")) {
					GSound.playSound(68);
					// Takes the single character after "equip", so "equip2" gives magicID 2; only
					// the three names checked above reach this line.
					MyFragmentDialog.magicID = Integer.parseInt(name
							.substring(5, 6));
					// The flag is true while the hint-bill tutorial is not yet open and false
					// afterwards, so the fragment screen's mode follows tutorial progress.
					if (!MyData.teach.isHintBillOpen()) {
						MyFragmentDialog.isFragmentOrMagic = true;
					} else {
						MyFragmentDialog.isFragmentOrMagic = false;
					}
					exitAction(new MyFragmentScreen(), null);
				} else if (name.equals("treasure")) {
					GSound.playSound(68);
					exitAction(new MyTreasureScreen(), null);
				} else if (name.equals("power")) {
					// Each shop button preselects a shop tab before switching: power 3, gold 1,
					// diamond 2.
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
