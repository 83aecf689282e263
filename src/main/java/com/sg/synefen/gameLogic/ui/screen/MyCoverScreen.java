/*
 * Main menu screen. init builds one group on the map layer that holds the background, stat panel,
 * shortcut buttons and the two bars, registers a single listener for the whole group, resets the
 * screen stack to this screen, and opens first-run or launch dialogs. Taps on any named descendant
 * bubble to that listener, which either opens an overlay or leaves via exitAction; exitAction
 * plays the bars' exit animations and switches screens after a fixed delay.
 */
package com.sg.synefen.gameLogic.ui.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.charging.GMessage;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyConstant;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.message.GameSpecial;
import com.sg.synefen.gameLogic.message.MySwitch;
import com.sg.synefen.gameLogic.ui.group.ChongZhi;
import com.sg.synefen.gameLogic.ui.group.MyCharacterStatus;
import com.sg.synefen.gameLogic.ui.group.MyFunctionBar;
import com.sg.synefen.gameLogic.ui.group.MyGift;
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.gameLogic.ui.group.MyMenuBar;
import com.sg.synefen.gameLogic.ui.group.ShuJiaFont;
import com.sg.synefen.gameLogic.ui.group.Turntable;
import com.sg.synefen.gameLogic.ui.group.dialog.MyCustomerDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyPromptDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyShopDialog;
import com.sg.synefen.gameLogic.ui.utils.MyDialogFactory;
import com.sg.synefen.gameLogic.ui.utils.MyScreen;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * 主菜单界面
 */
public class MyCoverScreen extends GScreen implements MyScreen {
	/** GMessage 在礼包购买结果后清除 */
	public static boolean isCanback;

	public static boolean isShowCZLB;

	/** 开场 CG 进入主菜单前置为 true：本次启动第一次显示主菜单 */
	public static boolean isShowMusic;

	private Group group;

	@Override
	public void init() {
		backNum = 0;
		group = new Group();
		// Actors draw in the order added, so the background goes first and the bars, added last,
		// sit on top of the buttons.
		initBackGround();
		initDialog();
		initMenuBar();
		// One listener on the parent receives bubbled touches from every named child, including
		// the bars' buttons.
		group.addListener(new MyInputListener());
		GStage.addToLayer(GLayer.map, group);

		MyUITools.screenCurrentID = MyUITools.ScreenID.MyCover;
		// 主菜单是页面栈的底
		MyUITools.list_screen.clear();
		// With the clear just before, the stack holds exactly one entry, this screen.
		MyUITools.list_screen.add(MyUITools.screenCurrentID);

		// 首次进入：选择头像（"sure1" 开始第一步教学）
		String name = MyData.gameData.getPlayerName();
		// A missing or empty player name marks a first launch, so head choice takes priority and
		// the notice is skipped that time.
		if (name == null || name.length() == 0) {
			group.addActor(MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_HEADCHOICE));
		} else if (isShowMusic && MySwitch.isCaseA != 0) {
			// 公告只在启动时显示
			group.addActor(MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_NOTICE));
		}
		// Cleared whichever branch ran, so the notice appears at most once each time the flag is
		// set.
		isShowMusic = false;
		// 每日一次的抽奖机
		if (GameSpecial.isFShowTurntable && MyData.gameData.getDailyShowTurntable() == 0) {
			GStage.addToLayer(GLayer.top, new Turntable());
		}
	}

	@Override
	public void initBackGround() {
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(454), 0, 0, 0);
		group.addActor(image_background);
	}

	@Override
	public void initMenuBar() {
		MyMenuBar menuBar = new MyMenuBar() {
		};
		// exitAction finds both bars by these names and casts them, so renaming either stops
		// screen switching from working.
		menuBar.setName("menuBar");
		group.addActor(menuBar);

		MyFunctionBar functionBar = new MyFunctionBar();
		functionBar.setName("functionBar");
		group.addActor(functionBar);
	}

	@Override
	public void initDialog() {
		group.addActor(new MyCharacterStatus());
		group.addActor(new MyImgButton(MyAssetsTools.getRegion("setting.png"), 165, 450, "setting", 4));
		group.addActor(new MyImgButton(MyAssetsTools.getRegion("help.png"), 255, 450, "help", 4));
		group.addActor(new MyImgButton(MyAssetsTools.getRegion("turntable.png"), 590, 450, "turntable", 4));
		group.addActor(new MyImgButton(MyAssetsTools.getRegion("chongzhi.png"), 680, 450, "chongzhi", 4));
		group.addActor(new MyImgButton(MyAssetsTools.getRegion("shujiafont.png"), 770, 450, "shujiafont", 4));
		// 第一步教学（选头像后 teach(696, 59)）指向的按钮：直接进入剧情地图
		if (!MyData.teach.isPlayGame()) {
			group.addActor(new MyImgButton(MyAssetsTools.getRegion(34), 696, 59, "story", 4));
		}
	}

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
		// The group is removed and emptied, then every layer is cleared, so nothing of this screen
		// stays on the stage.
		group.remove();
		group.clear();
		GStage.clearAllLayers();
	}

	/**
	 * 功能栏与菜单栏退场后切换界面
	 */
	public void exitAction(final GScreen nextScreen, GSimpleAction action) {
		GSimpleAction action_turn;
		// A caller-supplied action replaces the default screen switch, and nextScreen is then not
		// used.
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
		((MyFunctionBar) group.findActor("functionBar")).exitAction();
		((MyMenuBar) group.findActor("menuBar")).exitAction();
		// The 0.6 s delay covers the bars' exit; the menu bar's own slide-out takes 0.3 s.
		group.addAction(Actions.sequence(Actions.delay(0.6f), action_turn));
	}

	@Override
	public void exitAction(boolean isBack) {
		// 退出提示框，已弹出时不再叠加
		if (group.findActor("promptDialog") == null) {
			// The prompt is looked up by name first, so repeated back taps do not stack several
			// prompts.
			MyPromptDialog.text = "是否退出游戏？";
			MyGroup promptDialog = MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_PROMPT);
			promptDialog.setName("promptDialog");
			group.addActor(promptDialog);
		}
	}

	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Only the first pointer is accepted, so touchUp arrives just for it.
			if (pointer == 0) {
				return true;
			}
			return false;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			// Taps ending on unnamed actors do nothing.
			if (name == null || pointer > 1) {
				return;
			}
			System.out.println(name);
			if (name.equals("character")) {
				GSound.playSound(68);
				exitAction(new MyRoleScreen(), null);
			} else if (name.equals("pet")) {
				GSound.playSound(68);
				exitAction(new MyPetScreen(), null);
			} else if (name.equals("mount")) {
				GSound.playSound(68);
				exitAction(new MyMountScreen(), null);
			} else if (name.equals("treasure")) {
				GSound.playSound(68);
				exitAction(new MyTreasureScreen(), null);
			} else if (name.equals("cornucopia")) {
				GSound.playSound(68);
				exitAction(new MyCornucopiaScreen(), null);
			} else if (name.equals("startgame")) {
				GSound.playSound(68);
				exitAction(new MyDisplayScreen(), null);
			} else if (name.equals("story")) {
				GSound.playSound(68);
				// Story mode always enters the map with screenID 0 and the GourdLegend mode set
				// before the new screen is built.
				MyDisplayScreen.screenID = 0;
				MyGamePlayData.modeType = MyConstant.ModeType.GourdLegend;
				exitAction(new MyNormalMapScreen(), null);
			} else if (name.equals("juesedalibao")) {
				GSound.playSound(68);
				// Gift packs go to the top layer, above this screen's map-layer group.
				GStage.addToLayer(GLayer.top, MyGift.getInstance().getGift(MyGift.gift.jueselb));
			} else if (name.equals("tiyanlb")) {
				GSound.playSound(68);
				// These pack buttons send a payment code directly, with no confirm step here.
				GMessage.send(GMessage.PP_TYLB);
			} else if (name.equals("huolilb")) {
				GSound.playSound(68);
				GMessage.send(GMessage.PP_HUOLILB);
			} else if (name.equals("zhizunlb")) {
				GSound.playSound(68);
				GMessage.send(GMessage.PP_ZHIZUNLB);
			} else if (name.equals("changwanlb")) {
				GSound.playSound(68);
				GMessage.send(GMessage.PP_CHANGWANLB);
			} else if (name.equals("customer")) {
				GSound.playSound(68);
				// The tapped button's position is handed to the customer dialog as its origin.
				MyCustomerDialog.originX = tempActor.getX();
				MyCustomerDialog.originY = tempActor.getY();
				group.addActor(MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_CUSTOMER));
			} else if (name.equals("setting")) {
				GSound.playSound(68);
				group.addActor(MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_SETTING));
			} else if (name.equals("help")) {
				GSound.playSound(68);
				group.addActor(MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_HELP_AND_ABOUT));
			} else if (name.equals("turntable")) {
				GSound.playSound(68);
				GStage.addToLayer(GLayer.top, new Turntable());
			} else if (name.equals("chongzhi")) {
				GSound.playSound(68);
				GStage.addToLayer(GLayer.top, new ChongZhi());
			} else if (name.equals("shujiafont")) {
				GSound.playSound(68);
				GStage.addToLayer(GLayer.top, new ShuJiaFont());
			} else if (name.equals("back")) {
				// Back opens the quit prompt rather than another screen, since this screen is the
				// bottom of the stack.
				exitAction(false);
			} else if (name.equals("power")) {
				// The shop dialog reads positionID when it is built, so it is set here first:
				// power opens page 3, gold page 1, diamond page 2.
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
