/*
 * Shows a pop-up with one skill's icon and wrapped description, both taken from
 * MyData.roleSkillData at the static skillID. skillID must be set before init, because init calls
 * getGroup, which reads it through getSkill. The panel grows open with an animation. Both "sure"
 * and "cancel" shrink it and then free the dialog, playing sound 68 or 69 respectively.
 */
package com.sg.synefen.gameLogic.ui.group.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.GShapeSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.gameLogic.ui.utils.MyDialog;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

public class MySkillInfoDialog extends MyGroup implements MyDialog {
	/**
	 * Static, so its value carries over between openings until it is set again.
	 */
	public static int skillID;
	private Group group;

	public static void setSkillID(int skillID) {
		MySkillInfoDialog.skillID = skillID;
	}

	@Override
	public void init() {
		group = new Group();
		addActor(getGroup());
		// The listener is on the dialog itself, so touches on any child bubble up to it.
		addListener(new MyInputListener());
	}

	@Override
	public void exit() {
	}

	@Override
	public Group getGroup() {
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setOrigin(424, 240);
		mengban.setColor(MyGamePlayData.mengBanColor);
		

		// 背景
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(455),
				410, 250, 4);
		// 背景条
		MyImage image_title = new MyImage(MyAssetsTools.getRegion(256), 424, 92,
				4);
		MyImage image_point = new MyImage(MyAssetsTools.getRegion(264), 430, 185,
				4);
		// 技能属性标题
		Label label_skillTitle = new Label("技能属性", new Label.LabelStyle(
				MyAssets.font, MyUITools.color_text));
		label_skillTitle.setFontScale(1.1f);
		label_skillTitle.setPosition(440, 175);
		

		// 确认、关闭按钮
		MyImgButton button_sure = new MyImgButton(
				MyAssetsTools.getRegion(42), 424, 360,
				"sure", 4);
		MyImgButton button_cancel = new MyImgButton(
				MyAssetsTools.getRegion(32), 670, 92,
				"cancel", 4);
		
		// 加入Actor
		addActor(mengban);
		group.addActor(image_background);
		group.addActor(image_title);
		group.addActor(image_point);
		group.addActor(label_skillTitle);
		// Called before the buttons are added, so the skill icon and text draw beneath them.
		getSkill(skillID);
		group.addActor(button_cancel);
		group.addActor(button_sure);
		
		// 设置动画
		group.setScale(0);
		group.setOrigin(424, 240);
		group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
		return group;
	}

	public void getSkill(int skillID){
		// This log line also indexes getRoleAdvance() with MyRoleDiaog.roleID, so that must be a
		// valid index whenever the dialog opens.
		System.out.println(skillID+"skillid"+MyData.roleSkillData.get(skillID).getImgName()+".png========"+MyData.gameData.getRoleAdvance()[MyRoleDiaog.roleID]);
		// 技能
		MyImage image_skill = new MyImage(
				MyAssetsTools.getRegion(MyData.roleSkillData.get(skillID).getImgName()+".png"),
				310, 215, 4);
		Label label_skill = new Label(MyData.roleSkillData.get(skillID).getInfo(), new Label.LabelStyle(MyAssets.font,
				MyUITools.color_text3));
		// The description wraps within 180 px, aligned top-left from (440, 210).
		label_skill.setAlignment(Align.topLeft);
		label_skill.setWrap(true);
		label_skill.setWidth(180);
		label_skill.setPosition(440, 210);
		group.addActor(image_skill);
		group.addActor(label_skill);
	}
	
	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// 防止误点，只取一个手指的操作
			return pointer == 0;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			// 判断点击的对象，再对应操作
			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			if (name == null || pointer > 1) {
				return;
			}
			System.out.println(name);

			// isSure is true only in the "sure" branch, so "sure" plays 68 and "cancel" plays 69.
			boolean isSure = false;
			if (name.equals("sure")) {
				isSure = true;
				Action action = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
				GSimpleAction action1 = new GSimpleAction() {
					public boolean act(float delta) {
						MySkillInfoDialog.this.free();
						return true;
					}
				};
				// free() runs only after the 0.3 s shrink ends, and returning true ends the action
				// after that single call.
				group.addAction(Actions.sequence(action, action1));

				if (isSure) {
					GSound.playSound(68);
				} else {
					GSound.playSound(69);
				}
			} else if (name.equals("cancel")) {
				Action action = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
				GSimpleAction action1 = new GSimpleAction() {
					public boolean act(float delta) {
						MySkillInfoDialog.this.free();
						return true;
					}
				};
				group.addAction(Actions.sequence(action, action1));

				if (isSure) {
					GSound.playSound(68);
				} else {
					GSound.playSound(69);
				}
			}
		}
	}

}
