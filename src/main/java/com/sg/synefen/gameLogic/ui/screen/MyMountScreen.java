/*
 * Builds the mount screen as one Group on the map layer, holding a background, the mount dialog
 * and a menu bar, and records it in the MyUITools.list_screen history. Taps on named children
 * bubble to the group's listener. A "skill…" actor opens a skill info dialog. "upgrade" either
 * shows a max-level hint or opens the mount upgrade dialog. The remaining names leave for the shop
 * or task screen, or go back. Leaving slides the mount dialog up 480 units with pow5Out easing
 * while the menu bar exits. When the slide ends, the screen is switched or the previous history
 * entry is restored.
 */
package com.sg.synefen.gameLogic.ui.screen;

import com.badlogic.gdx.graphics.Color;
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
import com.sg.synefen.gameLogic.data.game.MyMount;
import com.sg.synefen.gameLogic.ui.group.MyHit;
import com.sg.synefen.gameLogic.ui.group.MyMenuBar;
import com.sg.synefen.gameLogic.ui.group.dialog.MyMountDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyShopDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MySkillInfoDialog;
import com.sg.synefen.gameLogic.ui.utils.MyDialogFactory;
import com.sg.synefen.gameLogic.ui.utils.MyScreen;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

public class MyMountScreen extends GScreen implements MyScreen {

	/**
	 * Created in init and detached in dispose; findActor locates "mountDialog" and "menuBar" in
	 * it.
	 */
	private Group group;

	@Override
	public void init() {
		backNum = 0;
		group = new Group();
		initBackGround();
		initDialog();
		initMenuBar();
		// The listener can be added after the children, because events from children bubble to the
		// group's listeners whatever order they were attached in.
		group.addListener(new MyInputListener());
		GStage.addToLayer(GLayer.map, group);
		MyUITools.screenCurrentID = MyUITools.ScreenID.MyMount;
		// Skips the push when the history already ends with this screen; the list must hold at
		// least one entry.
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
		MyMountDialog mountDialog = (MyMountDialog) MyDialogFactory
				.getInstance()
				.getDialog(MyUITools.DIALOG_MOUNT);
		mountDialog.setName("mountDialog");
		group.addActor(mountDialog);
	}

	public void exitAction(final GScreen nextScreen, GSimpleAction action) {
		// pow5Out starts fast and slows near the end of the 480-unit, 0.3-second slide.
		Action action_move = Actions.moveBy(0, 480, 0.3f,
				Interpolation.pow5Out);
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
		// action_turn runs only once the move is done; this relies on the name set in initDialog.
		group.findActor("mountDialog").addAction(
				Actions.sequence(action_move, action_turn));
		MyMenuBar menuBar = group.findActor("menuBar");
		menuBar.exitAction();
	}

	@Override
	public void exitAction(boolean isBack) {
		// For example, the first back press moves backNum from 0 to 1, and later back presses do
		// nothing until init runs again; non-back exits are never blocked.
		if (backNum < 1 || !isBack) {
			// Popped before the slide, so goBack later targets the new last entry.
			MyUITools.list_screen.remove(MyUITools.list_screen.size() - 1);
			GSimpleAction action = new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					MyUITools.goBack(MyMountScreen.this,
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

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Only the first pointer is accepted, so touchUp arrives for pointer 0 alone.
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
				if(name.contains("skill")){
					// 设置当前选择的技能id
					String str = name.substring(5, name.length());
					// "skill7" gives the suffix "7" and id 7; a suffix that is not numeric makes
					// parseInt throw.
					int id = Integer.parseInt(str);
					MySkillInfoDialog.setSkillID(id);
					MySkillInfoDialog skillInfoDialog = (MySkillInfoDialog) MyDialogFactory
							.getInstance().getDialog(MyUITools.DIALOG_SKILLINFO);
					// The static skill ID is set above before this dialog is fetched and added,
					// and the click sound plays after it appears.
					group.addActor(skillInfoDialog);
					GSound.playSound(68);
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
				} else if (name.equals("upgrade")) {
					// The same index, MyMountDialog.mountID, selects both the saved level and the
					// mount's data. When the level equals getLevelMax, a white hint at size 25 is
					// shown and no dialog opens; any other value opens the upgrade dialog.
					if (MyData.gameData
							.getMountLev()[MyMountDialog.mountID] == MyMount.mountData
									.get(MyMountDialog.mountID)
									.getLevelMax()) {
						MyHit.hint(
								"\u60a8\u5df2\u5347\u81f3\u6700\u9ad8\u7b49\u7ea7",
								Color.WHITE, 25);
					} else {
						group.addActor(
								MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_MOUNTUPGRADE));
						
					}
					// The click sound plays in both branches.
					GSound.playSound(68);
				} else if (name.equals("mission")) {
					exitAction(new MyTaskScreen(), null);
				}
			}

		}
	}
}
