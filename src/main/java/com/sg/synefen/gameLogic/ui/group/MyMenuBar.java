/*
 * Top menu bar that slides between HIDE_Y and 0, shows live gold and diamond counts, and holds
 * named buttons (back, power, gold, diamond, mission) whose taps bubble up to the owning screen's
 * listener. Each frame act runs the slide action and then refresh, which rewrites a count label
 * only when the stored amount has changed. exitAction reverses the slide.
 */
package com.sg.synefen.gameLogic.ui.group;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.ui.group.dialog.MyTaskDialog;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * 上部菜单栏：返回、体力、金币、钻石、任务；按钮由所在界面按名字处理
 */
public class MyMenuBar extends Group {
	/** 菜单栏滑入前/滑出后的y */
	private static final float HIDE_Y = -80;

	private Label label_gold, label_diamond;
	private MyImgButton button_gold, button_diamond;
	/**
	 * The cached amounts start at -1 so the first refresh sees a change and fills both labels.
	 */
	private int gold = -1, diamond = -1;

	public MyMenuBar() {
		MyImgButton button_back = new MyImgButton(MyAssetsTools.getRegion(11), 62, 26, "back", 4);
		MyImgButton button_power = new MyImgButton(MyAssetsTools.getRegion(12), 300, 26, "power", 4);
		button_gold = new MyImgButton(MyAssetsTools.getRegion(13), 480, 26, "gold", 4);
		button_diamond = new MyImgButton(MyAssetsTools.getRegion(13), 650, 26, "diamond", 4);
		MyImgButton button_mission = new MyImgButton(MyAssetsTools.getRegion(14), 801, 29, "mission", 4);

		// 金币、钻石图标在框的左端，不接收点击，点击落到框上
		MyImage image_gold = new MyImage(MyAssetsTools.getRegion(472),
				button_gold.getX() - button_gold.getWidth() / 2 + 15, 26, 4);
		MyImage image_diamond = new MyImage(MyAssetsTools.getRegion(477),
				button_diamond.getX() - button_diamond.getWidth() / 2 + 15, 26, 4);
		image_gold.setTouchable(Touchable.disabled);
		image_diamond.setTouchable(Touchable.disabled);

		label_gold = new Label("", new Label.LabelStyle(MyAssets.font, MyUITools.color_number));
		label_diamond = new Label("", new Label.LabelStyle(MyAssets.font, MyUITools.color_number));
		label_gold.setTouchable(Touchable.disabled);
		label_diamond.setTouchable(Touchable.disabled);

		// 有可领取的任务奖励时任务按钮上显示红点
		MyImage image_redDot = new MyImage(MyAssetsTools.getRegion(15),
				button_mission.getX() + button_mission.getWidth() / 2 - 8,
				button_mission.getY() - button_mission.getHeight() / 2 + 8, 4);
		image_redDot.setTouchable(Touchable.disabled);
		// Visibility is read once when the bar is built; act does not update the red dot
		// afterwards.
		image_redDot.setVisible(MyTaskDialog.isTaskRewardCanGet());

		addActor(button_back);
		addActor(button_power);
		addActor(button_gold);
		addActor(button_diamond);
		addActor(image_gold);
		addActor(image_diamond);
		addActor(label_gold);
		addActor(label_diamond);
		addActor(button_mission);
		addActor(image_redDot);
		// Runs before the slide-in starts so the labels already have text and size on the first
		// frame.
		refresh();

		setY(HIDE_Y);
		addAction(Actions.moveTo(0, 0, 0.3f, Interpolation.pow5Out));
	}

	/** 金币、钻石数量变化时更新文字 */
	private void refresh() {
		// Comparing against the cache keeps setText and the relayout off frames where nothing
		// changed.
		if (gold != MyData.gameData.getGold()) {
			gold = MyData.gameData.getGold();
			label_gold.setText(String.valueOf(gold));
			// The label is sized to its preferred text size so the centring below uses the real
			// width; if the button's x is 480 and the text is 40 wide, the label starts at 480 +
			// 10 - 20 = 470.
			label_gold.setSize(label_gold.getPrefWidth(), label_gold.getPrefHeight());
			label_gold.setPosition(button_gold.getX() + 10 - label_gold.getWidth() / 2,
					button_gold.getY() - label_gold.getHeight() / 2);
		}
		if (diamond != MyData.gameData.getDiamond()) {
			diamond = MyData.gameData.getDiamond();
			label_diamond.setText(String.valueOf(diamond));
			label_diamond.setSize(label_diamond.getPrefWidth(), label_diamond.getPrefHeight());
			label_diamond.setPosition(button_diamond.getX() + 10 - label_diamond.getWidth() / 2,
					button_diamond.getY() - label_diamond.getHeight() / 2);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		refresh();
	}

	/** 退出动画：向上滑出 */
	public void exitAction() {
		// Dropping pending actions stops an unfinished slide-in from fighting the slide-out to
		// HIDE_Y.
		clearActions();
		addAction(Actions.moveTo(0, HIDE_Y, 0.3f, Interpolation.pow5In));
	}
}
