/*
 * Builds the pre-run prop shop dialog for endless mode and handles its purchases. init has
 * getGroup assemble everything into one inner group: a background showing endless ranking and best
 * score, a scrollable clipped panel of five prop rows with prices and buy buttons, the selected
 * mount, role and pet, and the navigation and start buttons. The inner group then slides down into
 * view. MyInputListener reacts to touch-up on named buttons: it spends gold, adds items or draws a
 * random wish, and stores the result in MyData.gameData or MyGamePlayData. act copies the four
 * item counts back into their labels every frame.
 */
package com.sg.synefen.gameLogic.ui.group.dialog;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.sg.synefen.core.actor.GClipGroup;
import com.sg.synefen.core.actor.GEffectGroup;
import com.sg.synefen.core.actor.GNumSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.assets.MyParticleTools;
import com.sg.synefen.core.charging.GMessage;
import com.sg.synefen.core.spine.SpineActor;
import com.sg.synefen.core.tools.GTools;
import com.sg.synefen.core.tools.MyUItools;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.data.game.MyOpenWish;
import com.sg.synefen.gameLogic.message.GameSpecial;
import com.sg.synefen.gameLogic.message.MySwitch;
import com.sg.synefen.gameLogic.ui.group.MyGift;
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.gameLogic.ui.group.MyHit;
import com.sg.synefen.gameLogic.ui.utils.MyDialog;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

public class MyPropDialog extends MyGroup implements MyDialog {

	private static Label label_prop1;
	private static Label label_prop2;
	private static Label label_prop3;
	private static Label label_prop4;
	private static Label label_prop5;

	/**
	 * Region ids of the row icons, in panel row order; row 0 is the random wish and rows 1 to 4
	 * are the relay, open-fly, shield and death-fly items bought by button3 to button6.
	 */
	private static int[] props = { 222, 223, 220, 219, 221 };
	/**
	 * Prices shown on each row, in the same order as props. The listener repeats these amounts as
	 * literals (400, 3000, 200, 800, 500), so a price change must be made in both places.
	 */
	private static int[] propsPrice = { 400, 3000, 200, 800, 500 };
	private static String[] propsDesc = { "神圣之光带来好运", "失败后生命接力继续向前", "开局极速飞行400米", "保护主角,吸收一次伤害", "失败后靠毅力飞行一段距离" };
	/**
	 * Count labels indexed by panel row. initPanel fills slots 1 to 4, and act reads the same four
	 * slots.
	 */
	private static Label[] labels = { label_prop1, label_prop2, label_prop3, label_prop4, label_prop5 };

	private Group group;
	private Group group_openWish;
	private GEffectGroup effect;

	/**
	 * Snapshot of MyGamePlayData.endlessRanking taken once in getGroup; it is not refreshed
	 * afterwards.
	 */
	private int ranking;// 排名
	private int score;// 历史最高分
	/**
	 * Last id returned by getOpenWishID.
	 */
	private byte wishChallId;
	private MyOpenWish.WishData wishChall;
	private MyImage image_addIcon;
	private Label label_addition;

	@Override
	public void init() {
		// Inherited field, pointed at this dialog instance.
		me = this;
		group = new Group();
		addActor(getGroup());
		addListener(new MyInputListener());
		// The dialog sits 480 above its normal place while the inner group moves by -480 over 0.3
		// s, so the content ends at 480 + (-480) = 0 and appears to drop in.
		setY(480f);
		group.addAction(Actions.moveBy(0, -480, 0.3f, Interpolation.pow5In));
	}

	@Override
	public void exit() {
	}

	@Override
	public Group getGroup() {
		// Builds the whole dialog into the shared group field and returns it. Calling it a second
		// time would add a second copy of every actor.
		ranking = MyGamePlayData.endlessRanking;
		score = MyData.gameData.getMaxScore();
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(270), 424, 260, 4);
		MyImage image_background1 = new MyImage(MyAssetsTools.getRegion(245), 200, 265, 4);
		MyImage image_background2 = new MyImage(MyAssetsTools.getRegion(244), 200, 433, 4);
		MyImage image_background3 = new MyImage(MyAssetsTools.getRegion(266), 345, 280, 4);
		MyImage image_title = new MyImage(MyAssetsTools.getRegion(232), 424, 72, 4);
		GNumSprite num_ranking = new GNumSprite(MyAssetsTools.getRegion(417), ranking, "", -4, 4);
		num_ranking.setPosition(149, 434);
		GNumSprite num_score = new GNumSprite(MyAssetsTools.getRegion(417), score, "", -4, 4);
		num_score.setPosition(279, 434);
		group.addActor(image_background);
		group.addActor(image_background3);
		group.addActor(image_background1);
		group.addActor(image_background2);
		group.addActor(num_ranking);
		group.addActor(num_score);
		// Added after the backgrounds and numbers, so the title draws on top of them.
		group.addActor(image_title);
		// 初始化道具面板
		initPanel();
		// 初始化人物及宠物
		initRole();
		// 初始化按钮
		initButton();
		// 添加开始按扭
		addStartButton();
		// 添加开寿功能
		addOpenWish();
		// Order matters here: addStartButton creates group_openWish, and addOpenWish needs it,
		// because initOpenWish clears that group before filling it.
		return group;
	}

	/** 按扭 */
	private void initButton() {
		Group group_button = new Group();
		MyImage image_rope = new MyImage(MyAssetsTools.getRegion(207), 805, 110, 4);
		MyImage image_rope1 = new MyImage(MyAssetsTools.getRegion(207), 805, 190, 4);

		// The string argument becomes the actor name that MyInputListener matches on touch-up.
		MyImgButton button_treasure = new MyImgButton(MyAssetsTools.getRegion(208), 810, 225, "treasure", 4);
		MyImgButton button_shop = new MyImgButton(MyAssetsTools.getRegion(209), 810, 145, "shop", 4);
		MyImgButton button_mount = new MyImgButton(MyAssetsTools.getRegion(35), 487, 362, "mount", 4);
		MyImgButton button_role = new MyImgButton(MyAssetsTools.getRegion(36), 580, 362, "role", 4);
		MyImgButton button_pet = new MyImgButton(MyAssetsTools.getRegion(37), 673, 362, "pet", 4);

		MyImage image_addition = new MyImage(MyAssetsTools.getRegion(212), 580, 315, 4);

		// Gold and score bonuses for the selected role at its current level, taken from the
		// roleLev entry indexed by roleSelectId and cast to int for display.
		Label label_goldAdd = new Label("" + (int) MyUITools.getGold(MyData.gameData.getRoleSelectId(), MyData.gameData.getRoleLev()[MyData.gameData.getRoleSelectId()]), new LabelStyle(MyAssets.font, MyUITools.color_number));
		label_goldAdd.setPosition(532, 305);
		Label label_scoreAdd = new Label("" + (int) MyUITools.getScore(MyData.gameData.getRoleSelectId(), MyData.gameData.getRoleLev()[MyData.gameData.getRoleSelectId()]), new LabelStyle(MyAssets.font, MyUITools.color_number));
		label_scoreAdd.setPosition(632, 305);

		group_button.addActor(image_rope);
		group_button.addActor(image_rope1);
		// The treasure button is shown only when MySwitch.isCaseA is non-zero, the same switch
		// that gates the gift dialog on a failed purchase.
		if (MySwitch.isCaseA != 0) {
			group_button.addActor(button_treasure);
		}
		group_button.addActor(button_shop);
		group_button.addActor(button_mount);
		group_button.addActor(button_role);
		group_button.addActor(button_pet);
		group_button.addActor(image_addition);
		group_button.addActor(label_goldAdd);
		group_button.addActor(label_scoreAdd);
		group.addActor(group_button);
	}

	/** 开始按扭 */
	private void addStartButton() {
		// Removes and clears any earlier wish group, so a rebuild does not leave a stale frame and
		// icon on screen.
		if (group_openWish != null) {
			group_openWish.remove();
			group_openWish.clear();
		}
		group_openWish = new Group();
		group.addActor(group_openWish);
		// Added after group_openWish, so the start button and its particle effect draw above the
		// wish display.
		MyImgButton button_start = new MyImgButton(MyAssetsTools.getRegion(34), 580, 420, "start", 4);
		group.addActor(button_start);
		GEffectGroup effectStart = new GEffectGroup();
		MyParticleTools.getUIp(8).create(button_start.getX(), button_start.getY(), effectStart);
		group.addActor(effectStart);
	}

	/** 如果有开寿功能，重新添加 */
	private void addOpenWish() {
		// A value of -1 means no wish is held. Any other id was drawn earlier, and because it
		// lives in MyGamePlayData it is shown again when the dialog is rebuilt.
		if (MyGamePlayData.endLessWishId != -1) {
			initOpenWish(MyGamePlayData.endLessWishId);
		}
	}

	/** 初始化开寿 */
	private void initOpenWish(byte id) {
		// Records the id in MyGamePlayData so that addOpenWish can restore it next time.
		MyGamePlayData.endLessWishId = id;

		// Empties the wish area first, so buying a new wish replaces the old frame, name and icon
		// instead of stacking them.
		group_openWish.clear();
		MyImage image_frame = new MyImage(MyAssetsTools.getRegion(231), 725, 435, 4);
		wishChall = MyOpenWish.openWish.get(id);
		if (wishChall != null) {
			label_addition = new Label(wishChall.getName(), new LabelStyle(MyAssets.font, Color.WHITE));
			// Scaled to 70%, like the other small labels in this dialog.
			label_addition.setFontScale(0.7f);
			label_addition.setPosition(680, 425);
		}

		image_addIcon = new MyImage(MyAssetsTools.getRegion(wishChall.getImgName()), 800, 435, 4);
		// The three actors are attached only for a real id, and -1 leaves the area empty.
		if (id != -1) {
			group_openWish.addActor(image_frame);
			group_openWish.addActor(label_addition);
			group_openWish.addActor(image_addIcon);
		}
	}

	/** 随机开寿ID */
	private byte getOpenWishID() {
		// Weighted draw table: one index is picked at random, so an id that fills more slots is
		// returned more often than one listed once.
		byte[] luckId = { 23, 23, 22, 22, 21, 21, 21, 21, 20, 20, 20, 20, 20, 20, 5, 6, 7, 8, 18, 18, 18, 18, 15, 14, 14, 13, 13, 13, 13, 12, 12, 11, 11, 11, 11, 10, 10, 9, 9, 8, 7, 6, 4, 5, 3, 3, 3, 3, 2, 2, 2, 1, 1, 1, 0, 0, 0, 0, 16, 26, 26 };
		wishChallId = luckId[GTools.getRandom(0, luckId.length - 1)];
		return wishChallId;
	}

	/**
	 * Horizontal nudge for the role's spine, chosen by role id and by whether that role is
	 * dressed. Ids outside 0 to 4 get 0.
	 */
	private float getOffx() {
		float offx = 0;
		switch (MyData.gameData.getRoleSelectId()) {
		case 0:
			offx = MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()] ? 15 : 15;
			break;
		case 1:
			offx = MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()] ? 15 : 10;
			break;
		case 2:
			offx = MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()] ? 10 : 25;
			break;
		case 3:
			offx = MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()] ? 25 : 0;
			break;
		case 4:
			offx = MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()] ? 35 : 25;
			break;
		}
		return offx;
	}

	/**
	 * Vertical nudge matching getOffx. For example, role 1 undressed gives (10, -40), so initRole
	 * places it at (580, 210).
	 */
	private float getOffy() {
		float offy = 0;
		switch (MyData.gameData.getRoleSelectId()) {
		case 0:
			offy = MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()] ? -10 : 0;
			break;
		case 1:
			offy = MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()] ? 0 : -40;
			break;
		case 2:
			offy = MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()] ? -10 : -20;
			break;
		case 3:
			offy = MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()] ? 0 : -5;
			break;
		case 4:
			offy = MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()] ? -30 : -30;
			break;
		}
		return offy;
	}

	/** 人物及宠物 */
	private void initRole() {
		Group group_role = new Group();

		// A mount id of -1 means no mount, so no mount spine is created.
		if (MyData.gameData.getMountSelectId() != -1) {
			String s = MyUITools.mountInset[MyData.gameData.getMountSelectId()];
			SpineActor spine_mount = new SpineActor(s);
			spine_mount.setScale(0.8f);
			spine_mount.setPosition(480, 235);
			spine_mount.setAnimation(0, "animation", true);
			group_role.addActor(spine_mount);
		}

		String[] roleInset = MyUITools.roleInset; // 外观id数组
		int roleSelectId = MyData.gameData.getRoleSelectId(); // 人物id
		// Dressed roles use the skin entry 5 places later. For example, role 2 dressed reads
		// roleInset[7] and role 2 plain reads roleInset[2].
		String s = roleInset[(MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()] ? 5 : 0) + roleSelectId];
		SpineActor spine_role = new SpineActor(s);
		spine_role.setPosition(570 + getOffx(), 250 + getOffy());
		spine_role.setScale(0.8f);
		spine_role.setAnimation(0, "animation", true);
		group_role.addActor(spine_role);

		if (MyData.gameData.getPetSelectId() != -1) {
			// Six pet ids share each image. For example, pet id 13 uses petInset[13 / 6] =
			// petInset[2].
			TextureRegion region = MyAssetsTools.getRegion(MyUITools.petInset[MyData.gameData.getPetSelectId() / 6]);
			MyImage image_pet = new MyImage(region, 670, 280, 4);
			image_pet.setScale(0.8f);
			// After a 0.5 s wait the pet bobs up 5 over 0.7 s, back down over 0.7 s, pauses 0.1 s,
			// and repeat(-1) loops that 1.5 s cycle forever.
			Action action = sequence(delay(0.5f), repeat(-1, sequence(Actions.moveBy(0, 5, 0.7f, Interpolation.sine), Actions.moveBy(0, -5, 0.7f, Interpolation.sine), delay(0.1f))));
			image_pet.addAction(action);
			group_role.addActor(image_pet);
		}

		group.addActor(group_role);
	}

	/** 道具面板 */
	private void initPanel() {
		Group group_panel = new Group();
		effect = new GEffectGroup();

		GClipGroup clip_prop = new GClipGroup();
		// Rows are 80 apart starting at y 162. Each row gets a touchable backing image, so drags
		// on it reach the panel's move listener, plus an icon at x 99 and its description.
		for (int i = 0; i < 5; i++) {
			MyImage image = new MyImage(MyAssetsTools.getRegion(217), 200, i * 80 + 162, 4);
			image.setTouchable(Touchable.enabled);
			MyImage image_icon = new MyImage(MyAssetsTools.getRegion(props[i]), 99, image.getY() - 5, 4);

			group_panel.addActor(image);
			group_panel.addActor(image_icon);

			Label label_describle = new Label(propsDesc[i], new LabelStyle(MyAssets.font, MyUITools.color_text));
			label_describle.setFontScale(0.7f);
			label_describle.setPosition(140, image.getY() + 7);
			group_panel.addActor(label_describle);
		}
		// Starts at 1 because row 0, the wish, has no stock count. Rows 1 to 4 get a circle badge
		// and a count label.
		for (int i = 1; i < 5; i++) {
			MyImage image_circle = new MyImage(MyAssetsTools.getRegion(218), 71, 208.5f + (i - 1) * 80, 4);
			int itemNum = 0;
			switch (i) {
			case 1:
				itemNum = MyData.gameData.getItem_relay();
				break;
			case 2:
				itemNum = MyData.gameData.getItem_openfly();
				break;
			case 3:
				itemNum = MyData.gameData.getItem_shield();
				break;
			case 4:
				itemNum = MyData.gameData.getItem_deathFly();
				break;

			}
			// Built with the count at creation time; act overwrites the text every frame
			// afterwards.
			labels[i] = new Label(itemNum + "", new LabelStyle(MyAssets.font, Color.WHITE));
			labels[i].setName("num" + i);
			labels[i].setFontScale(0.7f);
			// Offsets the label from the circle's position by half of 70% of the circle's width
			// and height, matching the 0.7 font scale.
			labels[i].setPosition(image_circle.getX() - image_circle.getWidth() * 0.7f / 2, image_circle.getY() - image_circle.getHeight() * 0.7f / 2);
			group_panel.addActor(image_circle);
			group_panel.addActor(labels[i]);
		}
		for (int i = 0; i < 5; i++) {
			MyImage image = new MyImage(MyAssetsTools.getRegion(216), 182, i * 78 + 158, 4);
			GNumSprite number = new GNumSprite(MyAssetsTools.getRegion(418), propsPrice[i], "", -3, 4);
			number.setPosition(image.getX() + 8, image.getY());
			group_panel.addActor(image);
			group_panel.addActor(number);

			// Named button2 to button6 (i + 2), the names the listener maps to purchases, so row i
			// and its button name must stay in step.
			MyImgButton button = new MyImgButton(MyAssetsTools.getRegion(33), 285, i * 80 + 147, "button" + (i + 2), 4);
			group_panel.addActor(button);
			// Both particles go into the shared effect group, one at the buy button and one at the
			// row icon column (x 99).
			MyParticleTools.getUIp(19).create(button.getX(), button.getY(), effect);
			MyParticleTools.getUIp(17).create(99, image.getY() - 5, effect);
			group_panel.addActor(effect);
		}
		group_panel.addActor(effect);
		// Lets the player drag the panel, with arguments that belong to MyUItools.getMoveListener.
		group_panel.addListener(MyUItools.getMoveListener(group_panel, 400, 290, 5, false));
		clip_prop.addActor(group_panel);
		// Only the 290 by 290 area from (55, 115) is drawn, so rows scrolled outside it are
		// hidden.
		clip_prop.setClip(55, 115, 290, 290);
		group.addActor(clip_prop);
	}

	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Claiming only pointer 0 means Scene2D delivers touchUp only for the first finger.
			return pointer == 0;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			// The target is the deepest actor hit, so the name checks match the buttons
			// themselves, not the panel group.
			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			if (name == null || pointer > 1) {
				return;
			}
			System.out.println(name);
			// button0 and button1 only play a sound and send messages 3 and 4 through GMessage;
			// they spend no gold.
			if (name.equals("button0")) {
				GSound.playSound(68);
				GMessage.send(3);
			} else if (name.equals("button1")) {
				GSound.playSound(68);
				GMessage.send(4);
			} else if (name.equals("button2")) {
				GSound.playSound(70);
				if (MyData.gameData.getGold() >= 400) {
					MyData.gameData.addGolds(-400);
					initOpenWish(getOpenWishID());
					// Particle at the icon column, level with the pressed button.
					MyParticleTools.getUIp(17).create(99, tempActor.getY() + 10, effect);
					GSound.playSound(18);
					MyHit.hint("恭喜你成功获得" + wishChall.getName(), new Color(Color.WHITE), 75);
				} else {
					MyHit.hint("金币不足", new Color(Color.WHITE), 75);
					// When gold is short and MySwitch.isCaseA is non-zero, flags are set in
					// GameSpecial and a gift dialog is pushed onto the top layer. Each purchase
					// branch repeats this same pattern.
					if (MySwitch.isCaseA != 0) {
						GameSpecial.isCZorHH = 1;
						GameSpecial.isShowNewLB = true;
						GStage.addToLayer(GLayer.top, MyGift.getInstance().getGift(MyGift.gift.jsdlb));
					}
				}
			} else if (name.equals("button3")) {
				GSound.playSound(70);
				if (MyData.gameData.getGold() >= 3000) {
					MyData.gameData.addGolds(-3000);
					MyData.gameData.addItemRelays(1);
					MyParticleTools.getUIp(17).create(99, tempActor.getY() + 10, effect);
					GSound.playSound(18);
					MyHit.hint("恭喜你成功购买生命接力", new Color(Color.WHITE), 75);
				} else {
					MyHit.hint("金币不足", new Color(Color.WHITE), 75);
					if (MySwitch.isCaseA != 0) {
						GameSpecial.isCZorHH = 1;
						GameSpecial.isShowNewLB = true;
						GStage.addToLayer(GLayer.top, MyGift.getInstance().getGift(MyGift.gift.jsdlb));
					}
				}
			} else if (name.equals("button4")) {
				GSound.playSound(70);
				if (MyData.gameData.getGold() >= 200) {
					MyData.gameData.addGolds(-200);
					MyData.gameData.addItemOpenFlys(1);
					MyParticleTools.getUIp(17).create(99, tempActor.getY() + 10, effect);
					GSound.playSound(18);
					MyHit.hint("恭喜你成功购买开局冲刺", new Color(Color.WHITE), 75);
				} else {
					MyHit.hint("金币不足", new Color(Color.WHITE), 75);
					if (MySwitch.isCaseA != 0) {
						GameSpecial.isCZorHH = 1;
						GameSpecial.isShowNewLB = true;
						GStage.addToLayer(GLayer.top, MyGift.getInstance().getGift(MyGift.gift.jsdlb));
					}
				}
			} else if (name.equals("button5")) {
				GSound.playSound(70);
				if (MyData.gameData.getGold() >= 800) {
					MyData.gameData.addGolds(-800);
					MyData.gameData.addItemShields(1);
					MyParticleTools.getUIp(17).create(99, tempActor.getY() + 10, effect);
					GSound.playSound(18);
					MyHit.hint("恭喜你成功购买护盾", new Color(Color.WHITE), 75);
				} else {
					MyHit.hint("金币不足", new Color(Color.WHITE), 75);
					if (MySwitch.isCaseA != 0) {
						GameSpecial.isCZorHH = 1;
						GameSpecial.isShowNewLB = true;
						GStage.addToLayer(GLayer.top, MyGift.getInstance().getGift(MyGift.gift.jsdlb));
					}
				}
			} else if (name.equals("button6")) {
				GSound.playSound(70);
				if (MyData.gameData.getGold() >= 500) {
					MyData.gameData.addGolds(-500);
					MyData.gameData.addItemDeathFlys(1);
					MyParticleTools.getUIp(17).create(99, tempActor.getY() + 10, effect);
					GSound.playSound(18);
					MyHit.hint("恭喜你成功购买终极冲刺", new Color(Color.WHITE), 75);
				} else {
					MyHit.hint("金币不足", new Color(Color.WHITE), 75);
					if (MySwitch.isCaseA != 0) {
						GameSpecial.isCZorHH = 1;
						GameSpecial.isShowNewLB = true;
						GStage.addToLayer(GLayer.top, MyGift.getInstance().getGift(MyGift.gift.jsdlb));
					}
				}
			}
		}
	}

	/**
	 * Refreshes label slots 1 to 4 from gameData before acting on children, so a purchase shows
	 * its new count on the next frame. This needs initPanel to have filled those slots first.
	 */
	@Override
	public void act(float delta) {
		labels[1].setText("" + MyData.gameData.getItem_relay());
		labels[2].setText("" + MyData.gameData.getItem_openfly());
		labels[3].setText("" + MyData.gameData.getItem_shield());
		labels[4].setText("" + MyData.gameData.getItem_deathFly());
		super.act(delta);
	}
}
