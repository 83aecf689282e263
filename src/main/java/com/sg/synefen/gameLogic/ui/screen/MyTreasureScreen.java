/*
 * Shows the treasure-draw screen: a box image, draw-one and draw-ten buttons with particles, and a
 * menu bar, grouped on the map layer. Navigation follows the same pattern as the other screens:
 * init pushes the MyTreasure id onto list_screen, and exits slide "treasureGroup" up before
 * switching. draw compares the diamond balance with the cost. If the balance is too low, it shows
 * a hint and, when MySwitch.isCaseA is nonzero, a gift on the top layer. Otherwise it deducts the
 * cost and puts a MyTreausureDisplay on the top layer. Drawing never leaves this screen.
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
import com.sg.synefen.core.actor.GEffectGroup;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.assets.MyParticleTools;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.message.GameSpecial;
import com.sg.synefen.gameLogic.message.MySwitch;
import com.sg.synefen.gameLogic.ui.group.MyGift;
import com.sg.synefen.gameLogic.ui.group.MyHit;
import com.sg.synefen.gameLogic.ui.group.MyMenuBar;
import com.sg.synefen.gameLogic.ui.group.MyTreausureDisplay;
import com.sg.synefen.gameLogic.ui.group.dialog.MyShopDialog;
import com.sg.synefen.gameLogic.ui.utils.MyScreen;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * 寻宝界面：抽一次 30 钻石，抽十次 270 钻石
 */
public class MyTreasureScreen extends GScreen implements MyScreen {

	/**
	 * Root group; exitAction finds "treasureGroup" and "menuBar" in it by name.
	 */
	private Group group;

	@Override
	public void init() {
		// Allows one back action per visit.
		backNum = 0;
		group = new Group();
		group.addListener(new MyInputListener());
		initBackGround();
		initDialog();
		initMenuBar();
		GStage.addToLayer(GLayer.map, group);

		MyUITools.screenCurrentID = MyUITools.ScreenID.MyTreasure;
		// Avoids a duplicate id on re-entry; list_screen must already hold at least one entry.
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
		Group group_treasure = new Group();
		group_treasure.setName("treasureGroup");
		GEffectGroup effect = new GEffectGroup();
		MyImage image_box = new MyImage(MyAssetsTools.getRegion(538), 424, 220, 4);
		// Button names "drawOne" and "drawTen" are the keys touchUp matches.
		MyImgButton button_one = new MyImgButton(MyAssetsTools.getRegion("drawOne.png"), 300, 400, "drawOne", 4);
		MyImgButton button_ten = new MyImgButton(MyAssetsTools.getRegion("drawTen.png"), 548, 400, "drawTen", 4);
		// The particles start at the buttons' positions; the effect group is added last and so
		// draws over the buttons.
		MyParticleTools.getUIp(57).create(button_one.getX(), button_one.getY(), effect);
		MyParticleTools.getUIp(59).create(button_ten.getX(), button_ten.getY(), effect);
		group_treasure.addActor(image_box);
		group_treasure.addActor(button_one);
		group_treasure.addActor(button_ten);
		group_treasure.addActor(effect);
		group.addActor(group_treasure);
	}

	@Override
	public void initMenuBar() {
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

	/**
	 * 抽宝：钻石不足时提示，否则扣钻石并打开宝箱展示
	 */
	private void draw(int cost, boolean isOne) {
		GSound.playSound(68);
		// The comparison is strict, so a balance equal to the cost is enough: 30 diamonds pays for
		// one draw and leaves 0.
		if (MyData.gameData.getDiamond() < cost) {
			MyHit.hint("钻石不足", new Color(Color.WHITE), 75);
			// The gift is shown only when isCaseA is nonzero; otherwise the hint is the only
			// response.
			if (MySwitch.isCaseA != 0) {
				GameSpecial.isCZorHH = 2;
				GameSpecial.isShowNewLB = true;
				GStage.addToLayer(GLayer.top, MyGift.getInstance().getGift(MyGift.gift.jsdlb));
			}
		} else {
			// The cost is deducted before the display is created, by adding the negated cost.
			MyData.gameData.addDiamonds(-cost);
			// True for the 30-diamond draw, false for the 270 one; the field is static, so it
			// holds for whichever display reads it next.
			MyTreausureDisplay.isOneOrTen = isOne;
			// The display goes on the top layer, above this screen's map-layer group.
			GStage.addToLayer(GLayer.top, new MyTreausureDisplay());
		}
	}

	public void exitAction(final GScreen nextScreen, GSimpleAction action) {
		// Slides up 480 over 0.3 s, and the switch in the sequence waits for the slide to finish.
		Action action_move = Actions.moveBy(0, 480, 0.3f, Interpolation.pow5In);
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
		// Only the treasure group slides; background and menu bar are handled separately.
		group.findActor("treasureGroup").addAction(Actions.sequence(action_move, action_turn));
		MyMenuBar menuBar = group.findActor("menuBar");
		menuBar.exitAction();
	}

	@Override
	public void exitAction(boolean isBack) {
		// Back runs once per visit; forward exits always run.
		if (backNum < 1 || !isBack) {
			// The pop makes the previous screen's id the top entry that goBack reads.
			MyUITools.list_screen.remove(MyUITools.list_screen.size() - 1);
			GSimpleAction action = new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					MyUITools.goBack(MyTreasureScreen.this,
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
			// Claims pointer 0 only, so touchUp reaches this listener just for that pointer.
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
				if (name.equals("drawOne")) {
					draw(30, true);
				} else if (name.equals("drawTen")) {
					// Ten draws cost 270, which is 27 per draw against 30 for a single one.
					draw(270, false);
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
