/*
 * Builds the pre-game preparation dialog, which slides down into view and shows the level's tasks,
 * its rewards, the mount, role and pet that will be used, and the menu and start buttons. init
 * picks the mode from MyGamePlayData.modeType, loads that mode's task record and sets
 * MyGamePlayData.playMode. It then calls getGroup, which stacks background, title, panel, role
 * display and buttons into the shared group in that draw order. In normal mode the panel adds
 * ranking and total score and the display uses the player's own selections. In the other mode the
 * task, rewards and loadout all come from the inferno task record, and a lock image replaces the
 * mount, role and pet buttons.
 */
package com.sg.synefen.gameLogic.ui.group.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.core.actor.GEffectGroup;
import com.sg.synefen.core.actor.GNumSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.assets.MyParticleTools;
import com.sg.synefen.core.spine.SpineActor;
import com.sg.synefen.core.tools.MyUItools;
import com.sg.synefen.gameLogic.data.game.MyConstant;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.data.game.MyReward;
import com.sg.synefen.gameLogic.message.MySwitch;
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.gameLogic.ui.screen.MyDisplayScreen;
import com.sg.synefen.gameLogic.ui.utils.MyDialog;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * 游戏准备界面
 *
 */
public class MyGamePrepareDialog extends MyGroup implements MyDialog {
	/**
	 * Container that every part of the dialog is added to; init slides it down with a move action.
	 */
	private Group group;
	private Group group_panel;
	// 是否为普通模式（否则为炼狱模式）
	private boolean isNormalOrInferno;
	/**
	 * Filled only in normal mode by initPanel; in the other mode both stay 0 and are never added
	 * to the panel.
	 */
	private int score, ranking;
	// 普通任务
	private MyData.GeneralModeTask task;
	/**
	 * Set only when isNormalOrInferno is false, just as task is set only when it is true, so each
	 * build step must read the record that matches the mode.
	 */
	private MyData.InfernoTask infernoTask;
	/**
	 * Particle layer added to group after all other parts, so effects placed in it draw above the
	 * buttons.
	 */
	private GEffectGroup effect;

	@Override
	public void init() {
		group = new Group();
		effect = new GEffectGroup();
		// Must be decided before getGroup() below, since every build step branches on it and reads
		// task or infernoTask.
		if (MyGamePlayData.modeType == MyConstant.ModeType.GourdLegend) {
			isNormalOrInferno = true;
		} else {
			isNormalOrInferno = false;
		}

		if (isNormalOrInferno) {
			task = MyData.generalModeTaskData.get(MyGamePlayData.generalModeRankID);
			// Level IDs divisible by 5 (for example 5, 10, 15) are played as boss levels; all
			// others use the general play mode.
			if (MyGamePlayData.generalModeRankID % 5 == 0) {
				MyGamePlayData.playMode = MyConstant.PlayMode.bossMode;
			} else {
				MyGamePlayData.playMode = MyConstant.PlayMode.GeneralMode;
			}
		} else {
			infernoTask = MyData.infernoTaskTaskData.get(MyGamePlayData.infernoRankID);
			MyGamePlayData.playMode = infernoTask.getPlayMode();
		}

		// The dialog itself is raised by 480 while group moves down 480 over 0.3 s with a pow5In
		// curve, so the content starts above its final place and settles at a net offset of 0.
		addActor(getGroup());
		setY(480);
		// 游戏准备界面动画
		group.addAction(Actions.moveBy(0, -480, 0.3f, Interpolation.pow5In));
		group.addActor(effect);
	}

	@Override
	public void exit() {
	}

	@Override
	public Group getGroup() {
		// 背影
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(270), 424, 260, 4);
		MyImage image_background1 = new MyImage(MyAssetsTools.getRegion(275), 204, 256, 4);
		MyImage image_background4 = new MyImage(MyAssetsTools.getRegion(271), 600, 240, 4);
		group.addActor(image_background);
		group.addActor(image_background1);
		group.addActor(image_background4);
		// 排名标题
		if (isNormalOrInferno) {
			MyImage image_ranking = new MyImage(MyAssetsTools.getRegion(244), 205, 433, 4);
			group.addActor(image_ranking);
		}
		// 标题
		MyImage image_title = new MyImage(
				(MyDisplayScreen.screenID == 0) ? MyAssetsTools.getRegion(210) : MyAssetsTools.getRegion(211), 424, 72,
				4);
		group.addActor(image_title);
		// 描述
		MyImage image_describle = new MyImage(MyAssetsTools.getRegion(206), 200, 150, 4);
		group.addActor(image_describle);
		// 初始化面板的内容
		initPanel();

		// 初始化角色
		initRole();
		// 初始化按钮
		initButton();
		return group;
	}

	private void initButton() {
		Group group_button = new Group();
		// 绳子
		MyImage image_rope = new MyImage(MyAssetsTools.getRegion(207), 805, 110, 4);
		MyImage image_rope1 = new MyImage(MyAssetsTools.getRegion(207), 805, 190, 4);
		// 藏宝阁
		MyImgButton button_treasure = new MyImgButton(MyAssetsTools.getRegion(208), 810, 225, "treasure", 4);
		// 商店
		MyImgButton button_shop = new MyImgButton(MyAssetsTools.getRegion(209), 810, 145, "shop", 4);
		// 仙术
		MyImgButton button_magic = new MyImgButton(MyAssetsTools.getRegion(577), 810, 320, "magic", 4);

		// 坐骑
		MyImgButton button_mount = new MyImgButton(MyAssetsTools.getRegion(35), 487, 362, "mount", 4);
		// 角色
		MyImgButton button_role = new MyImgButton(MyAssetsTools.getRegion(36), 580, 362, "role", 4);
		// 宠物
		MyImgButton button_pet = new MyImgButton(MyAssetsTools.getRegion(37), 673, 362, "pet", 4);
		// 开始
		MyImgButton button_start = new MyImgButton(MyAssetsTools.getRegion(34), 580, 420, "start", 4);
		group_button.addActor(image_rope);
		group_button.addActor(image_rope1);
		// The treasure button and its particle appear only when MySwitch.isCaseA is nonzero.
		if (MySwitch.isCaseA != 0) {
			group_button.addActor(button_treasure);
			// Particles are created at the button's position inside group_button, so they draw
			// above actors already added and below later ones.
			MyParticleTools.getUIp(15).create(button_treasure.getX(), button_treasure.getY(), group_button);
		}
		group_button.addActor(button_shop);
		MyParticleTools.getUIp(14).create(button_shop.getX(), button_shop.getY(), group_button);
		group_button.addActor(button_magic);
		// An extra scaled-down button at (834, 312) is shown until the tutorial data reports
		// isRoleUp as true.
		if (!MyData.teach.isRoleUp()) {
			MyImgButton button_role_up = new MyImgButton(MyAssetsTools.getRegion(469), 834, 312, "treasure",
					4);
			button_role_up.setScale(0.8f);
			group_button.addActor(button_role_up);
		}
		// The magic button's particle goes into the top-level effect layer, not group_button, so
		// it draws above every button.
		MyParticleTools.getUIp(12).create(button_magic.getX(), button_magic.getY(), effect);
		if (isNormalOrInferno) {
			group_button.addActor(button_mount);
			group_button.addActor(button_role);
			group_button.addActor(button_pet);
		} else {
			// In the non-normal mode the mount, role and pet buttons are replaced by a single lock
			// image.
			MyImage image_suo = new MyImage(MyAssetsTools.getRegion(500), 580, 360, 4);
			group_button.addActor(image_suo);
		}

		group_button.addActor(button_start);
		// The start button's particle gets its own layer, added after the button so it draws on
		// top of it.
		GEffectGroup effectStart = new GEffectGroup();
		MyParticleTools.getUIp(8).create(button_start.getX(), button_start.getY(), effectStart);
		group_button.addActor(effectStart);
		group.addActor(group_button);
	}

	/**
	 * Returns the x nudge for a base role index 0–4; the dressed flag is read for the selected
	 * role, not for roleID. In the non-normal mode the second value is always used, e.g. role 2
	 * gives 25, while a dressed role 2 in normal mode gives 10. Indexes outside 0–4 give 0.
	 */
	private float getOffx(int roleID) {
		float offx = 0;
		switch (roleID) {
		case 0:
			if (MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()] && isNormalOrInferno) {
				offx = 15f;
			} else {
				offx = 15f;
			}
			break;
		case 1:
			System.out.println(MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()] + "===="
					+ isNormalOrInferno);
			if (MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()] && isNormalOrInferno) {
				offx = 15f;
			} else {
				offx = 10f;
			}
			break;
		case 2:
			if (MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()] && isNormalOrInferno) {
				offx = 10f;
			} else {
				offx = 25f;
			}
			break;
		case 3:
			if (MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()] && isNormalOrInferno) {
				offx = 25f;
			} else {
				offx = 0f;
			}
			break;
		case 4:
			if (MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()] && isNormalOrInferno) {
				offx = 25f;
			} else {
				offx = 25f;
			}
			break;
		}
		return offx;
	}

	/**
	 * Returns the y nudge for a base role index 0–4 using the same dressed-and-normal test as
	 * getOffx; e.g. role 1 undressed gives -40, so it is drawn at y 210. Other indexes give 0.
	 */
	private float getOffy(int roleID) {
		float offy = 0;
		switch (roleID) {
		case 0:
			if (MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()] && isNormalOrInferno) {
				offy = -10f;
			} else {
				offy = 0f;
			}
			break;
		case 1:
			if (MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()] && isNormalOrInferno) {
				offy = 0f;
			} else {
				offy = -40f;
			}
			break;
		case 2:
			if (MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()] && isNormalOrInferno) {
				offy = -10f;
			} else {
				offy = -20f;
			}
			break;
		case 3:
			if (MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()] && isNormalOrInferno) {
				offy = 0f;
			} else {
				offy = -5f;
			}
			break;
		case 4:
			if (MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()] && isNormalOrInferno) {
				offy = -20f;
			} else {
				offy = -30f;
			}
			break;
		}
		System.out.println(offy + "====================");
		return offy;
	}

	private void initRole() {
		Group group_role = new Group();

		// 初始化坐骑
		int mountID = -1;
		if (!isNormalOrInferno) {
			mountID = infernoTask.getMountID();
			System.out.println("setMountID" + mountID);
		} else {
			mountID = MyData.gameData.getMountSelectId();
		}
		System.out.println(mountID + "mountid" + isNormalOrInferno);
		if (mountID != -1) {
			SpineActor spine_mount = new SpineActor(MyUITools.mountInset[mountID]);
			spine_mount.setScale(0.8f);
			spine_mount.setPosition(460, 250);
			spine_mount.setAnimation(0, "animation", true);
			group_role.addActor(spine_mount);
		}
		// 初始化角色
		int roleID = -1;
		if (!isNormalOrInferno) {
			roleID = infernoTask.getRoleID();
			System.out.println("setRoleID" + roleID);
		} else {
			// In normal mode a dressed role adds 5, so IDs 5–9 are dressed variants; e.g. selected
			// role 2 when dressed gives 7, which picks roleInset[7].
			roleID = MyData.gameData.getRoleSelectId()
					+ ((MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()]) ? 5 : 0);
		}

		if (roleID != -1) {
			MyUItools.playRoleSound(roleID);
			SpineActor spine_role = new SpineActor(MyUITools.roleInset[roleID]);
			System.out.println(roleID + "-------------");

			// Offsets are looked up by base index, so dressed ID 7 uses role 2's values: x 570 +
			// 10 = 580 and y 250 - 10 = 240.
			float roleX = 570 + getOffx((roleID > 4) ? roleID - 5 : roleID);
			spine_role.setPosition(roleX, 250 + getOffy((roleID > 4) ? roleID - 5 : roleID));
			spine_role.setScale(0.8f);
			spine_role.setAnimation(0, "animation", true);
			group_role.addActor(spine_role);
		}

		// 初始化宠物
		int petID = -1;
		if (!isNormalOrInferno) {
			petID = infernoTask.getPetID();
			System.out.println("setPetID" + petID);
		} else {
			if (MyData.gameData.getPetSelectId() != -1) {
				// Integer division groups six consecutive pet IDs under one image index, e.g. 13 /
				// 6 = 2; a selection of -1 leaves petID at -1 and no pet is drawn.
				petID = MyData.gameData.getPetSelectId() / 6;
			}
		}
		System.out.println(petID + "petid" + isNormalOrInferno);
		if (petID != -1) {
			MyImage image_pet = new MyImage(MyAssetsTools.getRegion(MyUITools.petInset[petID]), 725, 260, 4);
			image_pet.setScale(0.8f);
			// After 0.5 s the pet bobs up 5 px and down 5 px over 1.4 s, then pauses 0.1 s; a
			// repeat count of -1 loops forever.
			Action a = Actions.sequence(Actions.delay(0.5f),
					Actions.repeat(-1, Actions.sequence(Actions.moveBy(0, 5, 0.7f, Interpolation.sine),
							Actions.moveBy(0, -5, 0.7f, Interpolation.sine), Actions.delay(0.1f))));
			image_pet.addAction(a);
			group_role.addActor(image_pet);
		}
		group.addActor(group_role);
	}

	private void initPanel() {
		if (isNormalOrInferno) {
			// The total adds every rank score onto the score field, which starts at its default 0.
			for (int i = 0; i < MyData.gameData.getRankScore().length; i++) {
				score += MyData.gameData.getRankScore()[i];
			}
			ranking = MyGamePlayData.generalRanking;
		}
		group_panel = new Group();
		// 排名
		String rankid;
		if (isNormalOrInferno) {
			rankid = "" + MyGamePlayData.generalModeRankID;
		} else {
			rankid = "" + MyGamePlayData.infernoRankID;
		}
		Label label_rankID = new Label(rankid, new Label.LabelStyle(MyAssets.font, MyUITools.color_text10));
		// Centres the level ID label on (203, 122) using its own width and height.
		label_rankID.setPosition(203 - label_rankID.getWidth() / 2, 122 - label_rankID.getHeight() / 2);
		// 添加任务
		addTask();
		// 添加奖励
		addReward();

		// 排名
		GNumSprite num_ranking = new GNumSprite(MyAssetsTools.getRegion(417), ranking, "", -4, 4);
		num_ranking.setPosition(149, 434);
		// 分数
		GNumSprite num_score = new GNumSprite(MyAssetsTools.getRegion(417), score, "", -4, 4);
		num_score.setPosition(279, 434);
		group_panel.addActor(label_rankID);
		if (isNormalOrInferno) {
			group_panel.addActor(num_ranking);
			group_panel.addActor(num_score);
		}
		group.addActor(group_panel);
	}

	private void addTask() {
		if (isNormalOrInferno) {
			// Normal mode shows a distance of length minus 10 and a score target of score +
			// (length - 10) * 12; e.g. length 510 gives 500 m and a target of score + 6000.
			addTask(0, "到达终点", "米", task.getLength() - 10);
			addTask(1, "分数达到", "分", task.getScore() + (task.getLength() - 10) * 12);
			addTask(2, task.getType().getInfo(), task.getType().getCompany(), task.getTarget());
		} else {
			addTask(0, infernoTask.getTaskType1().getInfo(), infernoTask.getTaskType1().getCompany(), infernoTask.getTarget1());
			addTask(1, infernoTask.getTaskType2().getInfo(), infernoTask.getTaskType2().getCompany(), infernoTask.getTarget2());
			addTask(2, infernoTask.getTaskType3().getInfo(), infernoTask.getTaskType3().getCompany(), infernoTask.getTarget3());
		}
	}

	/**
	 * Draws one task row: rows are 32 px apart from y 185 (id 2 sits at 249), with the number 2 px
	 * after the label and the unit 2 px after the number image.
	 */
	private void addTask(int id, String info, String unit, int num) {
		Label label = new Label(info, new Label.LabelStyle(MyAssets.font, MyUITools.color_text11));
		label.setPosition(115, id * 32 + 185);
		GNumSprite numSprite = new GNumSprite(MyAssetsTools.getRegion(418), num, "", -3, 0);
		numSprite.setPosition(label.getX() + label.getWidth() + 2, label.getY());
		Label label_unit = new Label(unit, new Label.LabelStyle(MyAssets.font, MyUITools.color_text11));
		label_unit.setPosition(numSprite.getX() + numSprite.getNumImageWidth() + 2, numSprite.getY());
		group_panel.addActor(label);
		// The unit label is left out when unit is an empty string.
		if (!label_unit.getText().toString().equals("")) {
			group_panel.addActor(label_unit);
		}
		// Targets of 0 or 1 show only the text, without a number.
		if (num > 1) {
			group_panel.addActor(numSprite);
		}
	}

	private void addReward() {
		// Normal mode shows three fixed reward icons; the other mode draws rewards from the
		// inferno task.
		if (isNormalOrInferno) {
			addReward(0, 100, 0);
			addReward(1, 200, 0);
			addReward(2, 300, 0);
		} else {
			addInfernoReward();
		}
	}

	/**
	 * Maps reward IDs to icon scales (0–1 and 10–39 give 0.7, 2–5 give 0.8, 150 gives 0.6, all
	 * others 1) and then multiplies by 0.8; e.g. ID 3 gives 0.64 and ID 7 gives 0.8.
	 */
	private float getScaleNum(int luckType) {
		float scaleNum = 1f;
		if (luckType >= 0 && luckType <= 1) {
			scaleNum = 0.7f;
		}
		if (luckType >= 2 && luckType <= 5) {
			scaleNum = 0.8f;
		}
		if (luckType >= 10 && luckType <= 39) {
			scaleNum = 0.7f;
		}
		if (luckType == 150) {
			scaleNum = 0.6f;
		}
		return scaleNum * 0.8f;
	}

	private void addInfernoReward() {
		// Slots 0 and 1 come from the task record; slot 2 is a fixed shop19 icon counting 50,
		// scaled by getScaleNum(1) = 0.56.
		for (int i = 0; i < 3; i++) {
			String imageName = null;
			float scaleNum = -1;
			// 奖励数量
			int rewardNum = 0;
			MyReward.reward rewardtype = null;
			switch (i) {
			case 0:
				imageName = infernoTask.getRewardType1().getImageName() + ".png";
				scaleNum = getScaleNum(infernoTask.getRewardType1().getID());
				rewardNum = infernoTask.getRewardNum1();
				rewardtype = infernoTask.getRewardType1();
				break;
			case 1:
				imageName = infernoTask.getRewardType2().getImageName() + ".png";
				scaleNum = getScaleNum(infernoTask.getRewardType2().getID());
				rewardNum = infernoTask.getRewardNum2();
				rewardtype = infernoTask.getRewardType2();
				break;
			case 2:
				imageName = "shop19.png";
				scaleNum = getScaleNum(1);
				rewardNum = 50;
				// rewardtype stays null for slot 2, so it never gets the fragment badge below.
				break;

			}
			// 道具位置
			MyImage image = new MyImage(MyAssetsTools.getRegion(imageName), 110 + i * ((i == 2) ? 95 : 90), 355,
					4);
			// Centring the origin makes setScale shrink the icon about its middle rather than its
			// lower-left corner.
			image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
			image.setScale(scaleNum);
			group_panel.addActor(image);
			GNumSprite num_reward = new GNumSprite(MyAssetsTools.getRegion(414), "x" + rewardNum, "x", -4, 4);
			num_reward.setPosition(image.getX(), image.getY() + 30);
			num_reward.setScale(0.7f);
			group_panel.addActor(num_reward);
			// Reward IDs 10–39 get a small half-scale badge drawn over the icon's corner.
			if (rewardtype != null && rewardtype.getID() >= 10 && rewardtype.getID() <= 39) {
				MyImage image_frag = new MyImage(MyAssetsTools.getRegion(565), 88 + i * 90, 385, 4);
				image_frag.setOrigin(image_frag.getWidth() / 2, image_frag.getHeight() / 2);
				image_frag.setScale(0.5f);
				group_panel.addActor(image_frag);
			}
		}
	}

	private void addReward(int id, int rewardNum, int type) {
		int[] imageID = { 472, 478, 479 };
		// Icons for ids 0 and 1 sit at x 127 and 231, and id 2 sits at 127 + 2 * 98 = 323.
		MyImage image = new MyImage(MyAssetsTools.getRegion(imageID[id]), 127 + id * ((id == 2) ? 98 : 104), 380,
				4);
		image.setScale(0.6f);
		group_panel.addActor(image);
	}

}
