/*
 * Modal dialog that raises a character's rank from 0 up to ADVANCE_MAX by spending rank chips.
 * init captures the role id and builds a full-screen mask plus a panel that pops in by scaling;
 * initContent rebuilds the rank-dependent part from saved data and runs again after each
 * successful advance. The listener routes taps on named children: "advanceOk" to toAdvance, and
 * "advanceCancel" to a shrink-then-free sequence that also refreshes the role dialog's rank,
 * skills, hearts and status.
 */
package com.sg.synefen.gameLogic.ui.group.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.GShapeSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.assets.MyParticleTools;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.gameLogic.data.game.MyCharacter;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.gameLogic.ui.group.MyHit;
import com.sg.synefen.gameLogic.ui.utils.MyDialog;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * 角色进阶：显示当前军衔与下一军衔的技能，花费进阶芯片提升军衔（0..3）
 */
public class MyAdvanceDialog extends MyGroup implements MyDialog {
	/** 进阶到第 1、2、3 阶所需的进阶芯片 */
	public static final int[] advanceCost = { 10, 30, 60 };
	/** 最高军衔 */
	public static final int ADVANCE_MAX = 3;

	/**
	 * group is the scaled panel; group_content holds only the parts that depend on the current
	 * rank and is cleared on each rebuild.
	 */
	private Group group, group_content;
	/** 人物ID */
	private int roleID;

	@Override
	public void init() {
		me = this;
		// The id is copied when the dialog opens, so every rank read and write here targets that
		// role even if MyRoleDiaog.roleID changes later.
		roleID = MyRoleDiaog.roleID;
		group = new Group();
		group_content = new Group();
		addActor(getGroup());
		addListener(new MyInputListener());
	}

	@Override
	public void exit() {
	}

	@Override
	public Group getGroup() {
		// The mask is added to this group rather than the panel, so it stays full-size while the
		// panel scales; being touchable, it takes taps that would otherwise reach actors behind
		// the dialog.
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(MyGamePlayData.mengBanColor);
		mengban.setTouchable(Touchable.enabled);

		MyImage image_background = new MyImage(MyAssetsTools.getRegion(455), 410, 250, 4);
		MyImgButton button_cancel = new MyImgButton(MyAssetsTools.getRegion(32), 670, 92, "advanceCancel", 4);
		Label label_title = new Label("角色进阶", new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
		label_title.setPosition(424 - label_title.getWidth() / 2, 80);
		label_title.setTouchable(Touchable.disabled);

		addActor(mengban);
		group.addActor(image_background);
		group.addActor(label_title);
		group.addActor(button_cancel);
		group.addActor(group_content);
		initContent();

		// Starting at scale 0 around the point (424, 240) makes the panel grow to full size over
		// 0.3 s.
		group.setScale(0);
		group.setOrigin(424, 240);
		group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
		return group;
	}

	/** 当前军衔的技能ID */
	private static int[] getSkills(MyCharacter character, int advance) {
		// Advance 3, and any higher value, falls to the default branch and returns the top tier's
		// skills.
		switch (advance) {
		case 0:
			return character.getSkill0();
		case 1:
			return character.getSkill1();
		case 2:
			return character.getSkill2();
		default:
			return character.getSkill3();
		}
	}

	private void initContent() {
		// Clearing first lets toAdvance call this again without stacking a second copy of the
		// content.
		group_content.clear();
		MyCharacter character = MyCharacter.roleData.get(roleID);
		int advance = MyData.gameData.getRoleAdvance()[roleID];

		Label label_name = new Label(MyUITools.roleString[roleID], new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
		label_name.setPosition(424 - label_name.getWidth() / 2, 118);
		group_content.addActor(label_name);

		// At the top rank there is no next tier or cost, so only the rank badge and a notice are
		// shown and the method returns early.
		if (advance >= ADVANCE_MAX) {
			MyImage image_lev = new MyImage(MyAssetsTools.getRegion(MyUITools.roleLev[advance]), 424, 190, 4);
			Label label_max = new Label("已进阶至最高军衔", new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
			label_max.setPosition(424 - label_max.getWidth() / 2, 260);
			group_content.addActor(image_lev);
			group_content.addActor(label_max);
			disableLabels();
			return;
		}

		// 当前军衔 -> 下一军衔
		MyImage image_lev = new MyImage(MyAssetsTools.getRegion(MyUITools.roleLev[advance]), 330, 175, 4);
		MyImage image_levNext = new MyImage(MyAssetsTools.getRegion(MyUITools.roleLev[advance + 1]), 518, 175, 4);
		Label label_arrow = new Label("→", new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
		label_arrow.setPosition(424 - label_arrow.getWidth() / 2, 175 - label_arrow.getHeight() / 2);
		group_content.addActor(image_lev);
		group_content.addActor(image_levNext);
		group_content.addActor(label_arrow);

		// 下一军衔的技能，新获得的技能带光效；点击图标（名字为 skill+ID）由角色界面打开技能说明
		Label label_skill = new Label("进阶后技能：", new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
		label_skill.setPosition(230, 220);
		group_content.addActor(label_skill);
		int[] skills = getSkills(character, advance);
		int[] skillsNext = getSkills(character, advance + 1);
		int skillNum = 0;
		// Skills whose image name is "0" are skipped without taking a slot, so shown icons sit 70
		// apart from x 300: the third shown one is at 440.
		for (int i = 0; i < skillsNext.length; i++) {
			String imgName = MyData.roleSkillData.get(skillsNext[i]).getImgName();
			if ("0".equals(imgName)) {
				continue;
			}
			float x = 300 + skillNum * 70;
			MyImage button_skill = new MyImage(MyAssetsTools.getRegion(imgName + ".png"), x, 270,
					"skill" + skillsNext[i], 4, Touchable.enabled);
			button_skill.setOrigin(button_skill.getWidth() / 2, button_skill.getHeight() / 2);
			button_skill.setScale(0.7f);
			group_content.addActor(button_skill);
			// A next-tier skill counts as new when its id is absent from the current tier's list;
			// only those get the particle effect.
			boolean isNew = true;
			for (int j = 0; j < skills.length; j++) {
				if (skills[j] == skillsNext[i]) {
					isNew = false;
				}
			}
			if (isNew) {
				MyParticleTools.getUIp(30).create(x, 270, group_content);
			}
			skillNum++;
		}

		// 花费：进阶芯片
		int cost = advanceCost[advance];
		int have = MyData.gameData.getRoleFrags();
		MyImage image_frag = new MyImage(MyAssetsTools.getRegion("shop23.png"), 330, 330, 4);
		image_frag.setOrigin(image_frag.getWidth() / 2, image_frag.getHeight() / 2);
		image_frag.setScale(0.5f);
		// With advance 1 the cost is 30; holding 25 chips shows "25/30" in red, while 30 or more
		// shows it in the normal text colour.
		Label label_cost = new Label("进阶芯片 " + have + "/" + cost,
				new Label.LabelStyle(MyAssets.font, have >= cost ? MyUITools.color_text : Color.RED));
		label_cost.setPosition(360, 330 - label_cost.getHeight() / 2);
		MyImgButton button_advance = new MyImgButton(MyAssetsTools.getRegion(83), 424, 390, "advanceOk", 4);
		group_content.addActor(image_frag);
		group_content.addActor(label_cost);
		group_content.addActor(button_advance);
		disableLabels();
	}

	/** 文字不接收点击 */
	private void disableLabels() {
		for (Actor actor : group_content.getChildren()) {
			if (actor instanceof Label) {
				actor.setTouchable(Touchable.disabled);
			}
		}
	}

	/**
	 * Rank and chip count are read again from saved data, so the check matches the current state
	 * rather than what initContent drew.
	 */
	private void toAdvance() {
		int advance = MyData.gameData.getRoleAdvance()[roleID];
		if (advance >= ADVANCE_MAX) {
			return;
		}
		int cost = advanceCost[advance];
		if (MyData.gameData.getRoleFrags() >= cost) {
			// Chips are deducted and the rank raised before saving record slot 0, then the content
			// is rebuilt for the new rank.
			MyData.gameData.addRoleFrags(-cost);
			MyData.gameData.addRoleAdvances(roleID, 1);
			GRecord.writeRecord(0, MyData.gameData);
			GSound.playSound(71);
			initContent();
			// The burst is created after initContent, because the clear at the start of
			// initContent would otherwise remove it.
			MyParticleTools.getUIp(31).create(424, 175, group_content);
		} else {
			MyHit.hint("进阶芯片不足", new Color(Color.WHITE), 75);
			GSound.playSound(68);
		}
	}

	class MyInputListener extends InputListener {

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Returning true only for the first pointer means only that pointer's touchUp reaches
			// this listener.
			return pointer == 0;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			// The target is the deepest actor hit, so only named children such as the buttons
			// trigger anything; untouchable labels let the tap pass to the actor beneath.
			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			if (name == null || pointer > 1) {
				return;
			}
			if (name.equals("advanceOk")) {
				toAdvance();
			} else if (name.equals("advanceCancel")) {
				GSound.playSound(69);
				Action action = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
				// Runs once after the 0.3 s shrink; its act returns true so the sequence ends
				// after that single call.
				GSimpleAction resetAction = new GSimpleAction() {
					@Override
					public boolean act(float delta) {
						// 关闭后刷新角色界面的军衔、技能与属性
						MyAdvanceDialog.this.free();
						MyRoleDiaog.initShape();
						MyRoleDiaog.initSkills();
						MyRoleDiaog.setHeartNums(MyCharacter.roleData.get(MyRoleDiaog.roleID));
						MyRoleDiaog.initRoleStatus();
						return true;
					}
				};
				group.addAction(Actions.sequence(action, resetAction));
			}
		}
	}
}
