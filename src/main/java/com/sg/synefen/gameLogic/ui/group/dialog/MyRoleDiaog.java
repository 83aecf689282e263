/*
 * Builds and runs a role-selection panel. A looping strip of ten head icons picks the current
 * role, and the panel then rebuilds that role's animation, level, hearts, skill icons, ability
 * hexagon and outfit controls from shared game data. init creates the static groups and getGroup
 * builds the panel, and getGroup calls initRole first because it sets roleID and image_lev, which
 * the other builders read. run refreshes the level numbers every frame. One listener class handles
 * all touches: touchDown records the start point, touchDragged lays the strip out under the
 * finger, and touchUp dispatches on the touched actor's name and then rebuilds the groups that
 * depend on the role.
 */
package com.sg.synefen.gameLogic.ui.group.dialog;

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
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.GClipGroup;
import com.sg.synefen.core.actor.GEffectGroup;
import com.sg.synefen.core.actor.GNumSprite;
import com.sg.synefen.core.actor.GShapeSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.assets.MyParticleTools;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.spine.SpineActor;
import com.sg.synefen.core.tools.GTools;
import com.sg.synefen.core.tools.MyUItools;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyCharacter;
import com.sg.synefen.gameLogic.data.game.MyClothe;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.data.record.MyAchieventData;
import com.sg.synefen.gameLogic.message.GameSpecial;
import com.sg.synefen.gameLogic.message.MySwitch;
import com.sg.synefen.gameLogic.ui.group.MyGift;
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.gameLogic.ui.group.MyHit;
import com.sg.synefen.gameLogic.ui.screen.MySettlementScreen;
import com.sg.synefen.gameLogic.ui.utils.MyDialog;
import com.sg.synefen.gameLogic.ui.utils.MyDialogFactory;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

import java.util.ArrayList;

/**
 * Much of the state is static (roleID, the groups, the head list and the level sprites), so the
 * static builders work only after init and getGroup have created group, the sub-groups and
 * image_lev.
 */
public class MyRoleDiaog extends MyGroup implements MyDialog {
	/**
	 * Region ids for the ten head slots, indexed by slot; the ids repeat after five entries,
	 * matching the two copies of each role in the strip.
	 */
	private static int[] headSmall = { 98, 95, 94, 96, 99, 98, 95, 94, 96, 99 };
	/**
	 * Filled by initShape. Entries 0 to 5 are hexagon radii scaled so a stat equal to its divisor
	 * gives 85 pixels, entries 6 and 7 hold the raw score and gold values, and entries 8 and 9 are
	 * set to zero.
	 */
	public static float[] ability = new float[10];
	/**
	 * Hexagon vertex coordinates from initShape, with [i][0] as x and [i][1] as y, read back to
	 * draw the triangle fan.
	 */
	private static float position[][] = new float[6][2];
	/**
	 * Index of the role on show, shared by the static builders and the listener; it indexes
	 * roleData, roleName and roleInset, and roleInset adds 5 for the dressed skeleton.
	 */
	public static int roleID;
	/**
	 * True only during the three-second outfit preview; touchUp and touchDragged ignore input
	 * while it is set, and the level-max sprite and the spine offsets switch to their dressed
	 * values.
	 */
	public static boolean isTryClothe = false;
	/**
	 * Set by touchDragged once the finger has moved 20 or more pixels horizontally; touchUp uses
	 * it to tell a tap from a drag-and-snap.
	 */
	private static boolean isDragged;
	/**
	 * group is the root panel; the other static groups are removed, cleared and re-added to group
	 * whenever their builder runs again.
	 */
	private static Group group, group_shape, group_roleStatus, group_heart, group_skill;
	private Group group_show, group_clothe, group_role;
	private MyImgButton button_upgrade;
	private MyImgButton button_advance;
	private MyImgButton button_buy;
	private MyImage image_name;
	private MyImage button_use;
	private MyImage image_costType;
	private GNumSprite num_cost;
	private SpineActor spine_role;
	private GParticleSprite particle_upgrade;
	private GParticleSprite particle_advance;
	private GParticleSprite particle_buy;

	private int roleLev;
	private MyCharacter character;
	private static int heartNums;
	private static GNumSprite num_lev, num_levMax;
	private static ArrayList<MyHeadRole> list_headRole;
	private static MyImage image_lev;

	private boolean isGetRole;

	/**
	 * Adds the panel built by getGroup and the touch listener. The dialog sits 480 pixels up while
	 * the inner group moves down by 480 over 0.3 seconds, so the two offsets cancel when the move
	 * ends and the panel eases into place.
	 */
	@Override
	public void init() {
		initGroup();
		addActor(getGroup());
		addListener(new MyInputListener());
		setY(480);
		group.addAction(Actions.moveBy(0, -480, 0.3f, Interpolation.pow5Out));
	}

	/**
	 * Must run before getGroup, which adds into group and calls builders that reuse group_shape
	 * and group_roleStatus; group_skill and group_clothe are created on first use instead.
	 */
	private void initGroup() {
		group = new Group();
		group_shape = new Group();
		group_roleStatus = new Group();
	}

	@Override
	public void exit() {

	}

	/**
	 * Re-reads the shown role's level every frame, so the level text follows upgrades made without
	 * a rebuild; the null checks cover frames before initRoleStatus has made the sprites.
	 */
	@Override
	public void run(float delta) {
		super.run(delta);
		character = MyCharacter.roleData.get(roleID);
		roleLev = character.getLev();
		if (num_lev != null) {
			num_lev.setNum(roleLev + "/");
		}
		if (num_levMax != null) {
			num_levMax.setNum(character.getLevelMax());
		}
	}

	/**
	 * Builds the background, buttons and cost display, then the role-dependent parts. initRole
	 * must come first because it sets roleID from the saved selection and creates image_lev, which
	 * setHeartNums and initShape both write to.
	 */
	@Override
	public Group getGroup() {
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(270), 424, 260, 4);
		MyImage image_background1 = new MyImage(MyAssetsTools.getRegion(271), 260, 280, 4);
		MyImage image_background2 = new MyImage(MyAssetsTools.getRegion(266), 440, 280 - 3, 4);
		group.addActor(image_background);
		group.addActor(image_background1);
		group.addActor(image_background2);
		MyImage image_title = new MyImage(MyAssetsTools.getRegion(153), 424, 72, 4);
		MyImage image_attribute = new MyImage(MyAssetsTools.getRegion(163), 655, 195, 4);
		MyImage image_frame = new MyImage(MyAssetsTools.getRegion(164), 655, 320, 4);

		button_upgrade = new MyImgButton(MyAssetsTools.getRegion(72), 580, 425, "upgrade", 4);
		button_advance = new MyImgButton(MyAssetsTools.getRegion(83), 735, 425, "advance", 4);

		image_costType = new MyImage(MyAssetsTools.getRegion(128), 530, 420, 4);
		// Built from whatever roleID holds at this point; changeButton, called from initRole, sets
		// the number again for an unbought role.
		num_cost = new GNumSprite(MyAssetsTools.getRegion(417),
				MyCharacter.roleData.get(roleID).getBuyCost(), "", -3, 4);
		num_cost.setPosition(image_costType.getX() + 35, image_costType.getY());
		button_buy = new MyImgButton(MyAssetsTools.getRegion(70), 670, 420, "buy", 4);

		group.addActor(image_background);
		group.addActor(image_title);
		group.addActor(button_upgrade);
		// Each button gets a particle at its own position, and changeButton keeps the particle's
		// visibility equal to its button's.
		particle_upgrade = MyParticleTools.getUIp(37).create(button_upgrade.getX(), button_upgrade.getY(), group);
		group.addActor(button_advance);
		particle_advance = MyParticleTools.getUIp(37).create(button_advance.getX(), button_advance.getY(), group);
		group.addActor(button_buy);
		particle_buy = MyParticleTools.getUIp(37).create(button_buy.getX(), button_buy.getY(), group);
		group.addActor(image_costType);
		group.addActor(num_cost);
		group.addActor(image_attribute);
		group.addActor(image_frame);

		initRole();
		initRoleStatus();
		initShape();
		setHeartNums(MyCharacter.roleData.get(roleID));
		initSkills();
		initClothe();

		return group;
	}

	/**
	 * Re-adds the same group_roleStatus instance after clearing it. The current level is shown
	 * with a trailing "/", and the stored level cap follows, placed at num_lev's right edge so the
	 * two read as one "level/max" string.
	 */
	public static void initRoleStatus() {
		if (group_roleStatus != null) {
			group_roleStatus.remove();
			group_roleStatus.clear();
		}
		MyImage image_level = new MyImage(MyAssetsTools.getRegion(157), 295, 150, 4);
		num_lev = new GNumSprite(MyAssetsTools.getRegion(413),
				MyCharacter.roleData.get(roleID).getLev() + "/", "/", 0, 0);
		num_lev.setPosition(image_level.getX() + 20, image_level.getY() - 10);
		num_levMax = new GNumSprite(MyAssetsTools.getRegion(413), MyData.gameData.getRoleLev()[roleID] + "/", "/",
				0, 0);
		num_levMax.setPosition(num_lev.getX() + num_lev.getWidth(), image_level.getY() - 10);
		// During the outfit preview the cap uses a different digit region and sits 2 pixels lower.
		if (isTryClothe) {
			num_levMax.setAtlasRegion(MyAssetsTools.getRegion(410), "");
			num_levMax.setY(num_levMax.getY() - 2);
		}

		group_roleStatus.addActor(image_level);
		group_roleStatus.addActor(num_lev);
		group_roleStatus.addActor(num_levMax);

		group.addActor(group_roleStatus);
	}

	/**
	 * Opens on the role just bought on the settlement screen when buyRoleID is not -1, and
	 * otherwise on the saved selection. Heads are laid out at x = 28 + i * 80, so slot 0 is at 28
	 * and slot 9 at 748.
	 */
	private void initRole() {
		if (MySettlementScreen.buyRoleID == -1) {
			roleID = MyData.gameData.getRoleSelectId();
		} else {
			roleID = MySettlementScreen.buyRoleID;
		}
		GClipGroup clip_role = new GClipGroup();
		group_role = new Group();
		list_headRole = new ArrayList<MyHeadRole>();
		TextureRegion region = MyAssetsTools.getRegion(MyUITools.roleLev[MyData.gameData.getRoleAdvance()[roleID]]);
		image_lev = new MyImage(region, 105, 140, 4);
		TextureRegion region_name = MyAssetsTools.getRegion(MyUITools.roleName[roleID]);
		image_name = new MyImage(region_name, 105, 135, 4);
		image_name.setX(image_lev.getX() + image_name.getWidth() / 2 + image_lev.getWidth() / 2 - 35);
		TextureRegion region_use = MyAssetsTools.getRegion(41);
		button_use = new MyImage(region_use, 435, 345, 4);
		button_use.setName("use");
		button_use.setTouchable(Touchable.enabled);
		// roleInset holds plain skeletons at 0 to 4 and dressed ones at 5 to 9, so a dressed role
		// 2 uses entry 7.
		String role = MyUITools.roleInset[(MyData.gameData.getRoleDressed()[roleID] ? 5 : 0) + roleID];
		spine_role = new SpineActor(role);
		spine_role.setPosition(260 + getOffx(), 300 + getOffy());
		spine_role.setAnimation(0, "animation", true);
		for (int i = 0; i < 10; i++) {
			TextureRegion region2 = MyAssetsTools.getRegion(headSmall[i]);
			MyHeadRole image = new MyHeadRole(region2, 28 + i * 80, 415, 4);
			image.setID(i);
			image.setTouchable(Touchable.enabled);
			// the ten heads form a loop of the five roles, so each role appears twice
			image.setName("headRole" + (i == 0 ? 4 : (i > 5 ? i - 6 : i - 1)));
			list_headRole.add(image);
			group_role.addActor(image);
		}
		group.addActor(spine_role);
		// An invisible named actor over the portrait area, so drags that start on the character
		// scroll the strip as well.
		Actor actor = new Actor();
		actor.setBounds(70, 135, 400, 235);
		actor.setName("touchArea");
		actor.setTouchable(Touchable.enabled);
		group.addActor(actor);
		clip_role.setClip(73, 170, 401, 300);
		clip_role.addActor(group_role);
		group.addActor(image_name);
		group.addActor(button_use);
		setHeartNums(MyCharacter.roleData.get(roleID));
		group.addActor(clip_role);
		// Slot roleID + 1 carries the name headRole + roleID, so the strip shifts that head to x =
		// 268, where MyHeadRole.act gives full scale; for roleID 0, slot 1 moves from 108 by 160.
		MyHeadRole.moveList(268 - list_headRole.get(roleID + 1).getX(), 0, list_headRole, 0);
		changeButton();
		MyUItools.playRoleSound(roleID);
	}

	/**
	 * Heart count is hpMin plus one for each level threshold in hpLevAdd that the current level
	 * has reached; for example hpMin 3, thresholds {5, 10, 15} and level 10 give 5.
	 */
	public static void setHeartNums(MyCharacter character) {
		if (group_heart != null) {
			group_heart.remove();
			group_heart.clear();
		}
		group_heart = new Group();
		heartNums = character.getHpMin();
		int extraHearts = 0;
		int[] hpAdds = character.getHpLevAdd();
		for (int i = 0; i < hpAdds.length; i++) {
			if (character.getLev() >= hpAdds[i]) {
				extraHearts++;
			}
		}
		heartNums += extraHearts;
		int i = 0;
		// First draws hpMax icons of region 155, then draws heartNums icons of region 156 over the
		// same positions, 28 pixels apart from x = 270.
		for (i = 0; i < character.getHpMax(); i++) {
			MyImage image_heart = new MyImage(MyAssetsTools.getRegion(155), i * 28 + 270, 121, 4);
			group_heart.addActor(image_heart);
		}
		for (i = 0; i < heartNums; i++) {
			MyImage image_heart = new MyImage(MyAssetsTools.getRegion(156), i * 28 + 270, 121, 4);
			group_heart.addActor(image_heart);
		}
		// Also refreshes the advance-stage badge, because setHeartNums runs after every
		// upgrade-related change.
		image_lev.setTextureRegion(
				MyAssetsTools.getRegion(MyUITools.roleLev[MyData.gameData.getRoleAdvance()[roleID]]));
		group.addActor(group_heart);
	}

	/**
	 * The advance stage from 0 to 3 picks which skill list counts as unlocked. Icons are drawn for
	 * every entry of getSkill3's list, and entries not in the unlocked list are tinted gray.
	 */
	public static void initSkills() {
		if (group_skill == null) {
			group_skill = new Group();
		} else {
			group_skill.remove();
			group_skill.clear();
		}
		ArrayList<Integer> skills = null;
		switch (MyData.gameData.getRoleAdvance()[roleID]) {
		case 0:
			int[] tempSkills = MyCharacter.roleData.get(roleID).getSkill0();
			skills = new ArrayList<Integer>();
			for (int i = 0; i < tempSkills.length; i++) {
				skills.add(tempSkills[i]);
			}
			break;
		case 1:
			tempSkills = MyCharacter.roleData.get(roleID).getSkill1();
			skills = new ArrayList<Integer>();
			for (int i = 0; i < tempSkills.length; i++) {
				skills.add(tempSkills[i]);
			}
			break;
		case 2:
			tempSkills = MyCharacter.roleData.get(roleID).getSkill2();
			skills = new ArrayList<Integer>();
			for (int i = 0; i < tempSkills.length; i++) {
				skills.add(tempSkills[i]);
			}
			break;
		case 3:
			tempSkills = MyCharacter.roleData.get(roleID).getSkill3();
			skills = new ArrayList<Integer>();
			for (int i = 0; i < tempSkills.length; i++) {
				skills.add(tempSkills[i]);
			}
			break;
		}
		int skillNum = -1;
		int[] tempSkills = MyCharacter.roleData.get(roleID).getSkill3();
		for (int i = 0; i < tempSkills.length; i++) {
			System.out.println(MyData.roleSkillData.get(tempSkills[i]).getId() + "--------------------");
			// A skill whose image name is "0" gets no icon and takes no grid slot.
			if (!"0".equals(MyData.roleSkillData.get(tempSkills[i]).getImgName())) {
				skillNum++;
				// Two columns 60 pixels apart and rows 60 pixels apart: skillNum 0 goes to (82,
				// 198), 1 to (142, 198) and 2 to (82, 258).
				MyImage button_skill = new MyImage(
						MyAssetsTools.getRegion(MyData.roleSkillData.get(tempSkills[i]).getImgName() + ".png"),
						82 + (skillNum % 2 == 0 ? 0 : 60), 198 + (skillNum / 2) * 60, "skill" + tempSkills[i],
						4, Touchable.enabled);
				button_skill.setOrigin(button_skill.getWidth() / 2, button_skill.getHeight() / 2);
				button_skill.setScale(0.7f);
				if (!skills.contains(MyData.roleSkillData.get(tempSkills[i]).getId())) {
					button_skill.setColor(Color.GRAY);
				}
				group_skill.addActor(button_skill);
			}
		}
		group.addActor(group_skill);
	}

	/**
	 * Rebuilds the ability hexagon from the stored level. Each stat is divided by its own full
	 * value (7, 100 or 450) and scaled to 85 pixels, so a magnet value of 3.5 gives a radius of
	 * 42.5.
	 */
	public static void initShape() {
		if (group_shape != null) {
			group_shape.remove();
			group_shape.clear();
		}
		image_lev.setTextureRegion(
				MyAssetsTools.getRegion(MyUITools.roleLev[MyData.gameData.getRoleAdvance()[roleID]]));
		int lev = MyData.gameData.getRoleLev()[roleID];
		System.out.println("roleId::::::::::" + roleID);
		for (int i = 0; i < 10; i++) {
			switch (i) {
			case 0:
				ability[0] = 85 * (MyUITools.getMagnet(roleID, lev) / 7f);
				break;
			case 1:
				ability[1] = 85 * (MyUITools.getFlyCoin(roleID, lev) / 100f);
				break;
			case 2:
				ability[2] = 85 * (MyUITools.getBig(roleID, lev) / 7f);
				break;
			case 3:
				ability[3] = 85 * (MyUITools.getEscalator(roleID, lev) / 7f);
				break;
			case 4:
				ability[4] = 85 * (MyUITools.getRush(roleID, lev) / 7f);
				break;
			case 5:
				ability[5] = 85 * (MyUITools.getHunt(roleID, lev) / 450f);
				break;
			case 6:
				ability[6] = MyUITools.getScore(-1, lev);
				break;
			case 7:
				ability[7] = MyUITools.getGold(-1, lev);
				break;
			case 8:
				ability[8] = 0;
				break;
			case 9:
				ability[9] = 0;
				break;
			}
		}
		// Vertices sit at 60-degree steps around (653, 190): 2 to the right, 5 to the left, 0 and
		// 1 above and 3 and 4 below. A radius of 85 at vertex 0 gives about (610.5, 116.4).
		for (int i = 0; i < 6; i++) {
			float x = 0, y = 0;
			switch (i) {
			case 0:
				x = 653 - ability[i] / 2;
				y = (float) (190 - ability[i] * Math.sqrt(3) / 2);
				break;
			case 1:
				x = 653 + ability[i] / 2;
				y = (float) (190 - ability[i] * Math.sqrt(3) / 2);
				break;
			case 2:
				x = 653 + ability[i];
				y = 190;
				break;
			case 3:
				x = 653 + ability[i] / 2;
				y = (float) (190 + ability[i] * Math.sqrt(3) / 2);
				break;
			case 4:
				x = 653 - ability[i] / 2;
				y = (float) (190 + ability[i] * Math.sqrt(3) / 2);
				break;
			case 5:
				x = 653 - ability[i];
				y = 190;
				break;
			}
			position[i][0] = x;
			position[i][1] = y;
			GShapeSprite shape_point = new GShapeSprite();
			shape_point.setColor(MyUITools.color_point);
			shape_point.createCircle(true, x, y, 2.5f);
			group_shape.addActor(shape_point);
		}
		// A fan of six filled triangles from (653, 194) to each pair of neighbouring vertices,
		// with vertex 5 wrapping back to vertex 0.
		for (int i = 0; i < 6; i++) {
			GShapeSprite shape_triangle = new GShapeSprite();
			shape_triangle.setColor(MyUITools.color_triangle);
			shape_triangle.createTriangle(true, 653, 194, position[i][0], position[i][1],
					position[i + 1 > 5 ? 0 : i + 1][0], position[i + 1 > 5 ? 0 : i + 1][1]);
			group_shape.addActor(shape_triangle);
		}
		group.addActor(group_shape);
	}

	/**
	 * Three outfit slots at x = 566, 656 and 746; only slot 0 shows the role's own outfit, and the
	 * other two use region 126.
	 */
	private void initClothe() {
		if (group_clothe == null) {
			group_clothe = new Group();
		} else {
			group_clothe.remove();
			group_clothe.clear();
		}
		for (int i = 0; i < 3; i++) {
			MyImage image_clothe = new MyImage(
					MyAssetsTools.getRegion(i == 0 ? MyUITools.clothes[roleID] : 126), i * 90 + 566, 321,
					4);
			group_clothe.addActor(image_clothe);
			if (i == 0) {
				// For an outfit not yet bought, a "try" overlay starts the preview, an "unclock"
				// button opens the purchase prompt and a pulsing group named "labelTry" repeats
				// its scale cycle without end.
				if (!MyData.gameData.getRoleBuyDressed()[roleID]) {
					MyImage image_shadow = new MyImage(MyAssetsTools.getRegion(166), i * 90 + 565, 321, 4);
					image_shadow.setTouchable(Touchable.enabled);
					image_shadow.setName("try");
					group_clothe.addActor(image_shadow);
					MyImgButton button_unclock = new MyImgButton(MyAssetsTools.getRegion(91), i * 90 + 566, 375,
							"unclock", 4);
					group_clothe.addActor(button_unclock);
					Label label_try = new Label("试穿", new Label.LabelStyle(MyAssets.font, Color.WHITE));
					label_try.setPosition(544, 310);
					label_try.setTouchable(Touchable.disabled);
					label_try.setOrigin(4);
					Group group_try = new Group();
					group_try.setName("labelTry");
					group_try.addActor(label_try);
					group_try.addAction(Actions.repeat(-1, Actions.sequence(
							Actions.scaleTo(1.3f, 1.3f, 0.5f, Interpolation.pow2In), Actions.scaleTo(0.8f, 0.8f, 0.5f, Interpolation.pow2Out))));
					group_try.setOrigin(562, 340);
					group_clothe.addActor(group_try);
				} else {
					// For a bought outfit, the button flips between "dress" and "undress"
					// according to the current dressed flag.
					MyImgButton button_unclock = !MyData.gameData.getRoleDressed()[roleID]
							? new MyImgButton(MyAssetsTools.getRegion(92), i * 90 + 566, 375, "dress", 4)
							: new MyImgButton(MyAssetsTools.getRegion(93), i * 90 + 566, 375, "undress", 4);
					group_clothe.addActor(button_unclock);
				}
			}
		}
		group.addActor(group_clothe);
	}

	/**
	 * Horizontal nudge of the spine from x = 260 for each role, with separate values for the plain
	 * skeleton and the dressed or previewed one; roles outside 0 to 4 get 0.
	 */
	private float getOffx() {
		float offx;
		switch (roleID) {
		case 0:
			offx = !MyData.gameData.getRoleDressed()[roleID] && (!isTryClothe) ? 40 : 40;
			break;
		case 1:
			offx = !MyData.gameData.getRoleDressed()[roleID] && (!isTryClothe) ? 50 : 50;
			break;
		case 2:
			offx = !MyData.gameData.getRoleDressed()[roleID] && (!isTryClothe) ? 40 : 30;
			break;
		case 3:
			offx = !MyData.gameData.getRoleDressed()[roleID] && (!isTryClothe) ? 50 : 50;
			break;
		case 4:
			offx = !MyData.gameData.getRoleDressed()[roleID] && (!isTryClothe) ? 60 : 60;
			break;
		default:
			offx = 0;
			break;
		}
		return offx;
	}

	/**
	 * Vertical nudge from y = 300, picked the same way; role 2 plain ends at (300, 285) and
	 * dressed at (290, 290).
	 */
	private float getOffy() {
		float offy;
		switch (roleID) {
		case 0:
			offy = !MyData.gameData.getRoleDressed()[roleID] && (!isTryClothe) ? -25 : -25;
			break;
		case 1:
			System.out.println(MyData.gameData.getRoleDressed()[roleID] + "||" + isTryClothe);
			if (!MyData.gameData.getRoleDressed()[roleID] && (!isTryClothe)) {
				System.out.println("==========2");
				offy = -50;
			} else {
				System.out.println("==========1");
				offy = -40;
			}
			break;
		case 2:
			offy = !MyData.gameData.getRoleDressed()[roleID] && (!isTryClothe) ? -15 : -10;
			break;
		case 3:
			offy = !MyData.gameData.getRoleDressed()[roleID] && (!isTryClothe) ? -5 : -5;
			break;
		case 4:
			offy = !MyData.gameData.getRoleDressed()[roleID] && (!isTryClothe) ? -30 : -30;
			break;
		default:
			offy = 0;
			break;
		}
		return offy;
	}

	/**
	 * An owned role shows use, upgrade and advance, and the use button takes region 51 when the
	 * role is the saved selection and 41 otherwise; an unowned role shows buy with its cost.
	 */
	private void changeButton() {
		if (MyData.gameData.getRolePurchased()[roleID]) {
			isGetRole = true;
		} else {
			isGetRole = false;
		}
		if (isGetRole) {
			button_buy.setVisible(false);
			image_costType.setVisible(false);
			num_cost.setVisible(false);
			button_use.setVisible(true);
			if (MyData.gameData.getRoleSelectId() != roleID) {
				button_use.setTextureRegion(MyAssetsTools.getRegion(41));
			} else {
				button_use.setTextureRegion(MyAssetsTools.getRegion(51));
			}
			button_upgrade.setVisible(true);
			button_advance.setVisible(true);
		} else {
			button_buy.setVisible(true);
			image_costType.setVisible(true);
			num_cost.setNum(MyCharacter.roleData.get(roleID).getBuyCost());
			num_cost.setVisible(true);
			button_use.setVisible(false);
			button_upgrade.setVisible(false);
			button_advance.setVisible(false);
		}
		particle_buy.setVisible(button_buy.isVisible());
		particle_advance.setVisible(button_advance.isVisible());
		particle_upgrade.setVisible(button_upgrade.isVisible());
	}

	/**
	 * Shows a full-screen overlay on the top layer for a newly bought role. Its roleID parameter
	 * shadows the static field, and the overlay is removed by the "Sure" branch of touchUp.
	 */
	public void showRole(int roleID) {
		if (group_show != null) {
			group_show.remove();
			group_show.clear();
		} else {
			group_show = new Group();
		}
		final GEffectGroup effect = new GEffectGroup();
		group_show.addListener(new MyInputListener());
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(29), 0, 0, 0);
		group_show.addActor(image_background);
		group_show.addActor(effect);
		// Name and spine both scale from 0 to 1 over 0.6 seconds with swingOut, while the confirm
		// button fades in over the same time.
		MyImage image_roleName = new MyImage(MyUITools.roleName[roleID], 424, 50, 4);
		image_roleName.setScale(0);
		image_roleName.setOrigin(image_roleName.getWidth() / 2, image_roleName.getHeight() / 2);
		image_roleName.addAction(Actions.scaleTo(1, 1, 0.6f, Interpolation.swingOut));

		group_show.addActor(image_roleName);

		SpineActor spine_role = new SpineActor(MyUITools.roleInset[roleID]);
		spine_role.setAnimation(0, "animation", true);
		spine_role.setPosition(424, 235);
		spine_role.setScale(0);
		spine_role.setOrigin(spine_role.getWidth() / 2, spine_role.getHeight() / 2);
		spine_role.addAction(Actions.scaleTo(1, 1, 0.6f, Interpolation.swingOut));

		group_show.addActor(spine_role);
		GSound.playSound(18);
		MyHit.hint("恭喜获得新人物", Color.WHITE, 25);

		MyImgButton button_get = new MyImgButton(MyAssetsTools.getRegion(42), 424, 405, "Sure", 4);
		button_get.setColor(1, 1, 1, 0);
		button_get.addAction(Actions.alpha(1, 0.6f));
		group_show.addActor(button_get);

		MyParticleTools.getUIp(5).create(spine_role.getX(), spine_role.getY() - 20, effect);
		// Returns false, so the action never ends while the group holds it. It counts act calls
		// rather than time and spawns a particle at a random screen position on every tenth frame.
		group_show.addAction(new GSimpleAction() {
			int index;

			@Override
			public boolean act(float delta) {
				index++;
				if (index % 10 == 0) {
					MyParticleTools.getUIp(0).create(GTools.getRandom(30, 818), GTools.getRandom(30, 450), effect);
				}
				return false;
			}
		});

		GStage.addToLayer(GLayer.top, group_show);
	}

	/**
	 * A head icon that wraps around a loop 800 pixels wide and scales by how near it sits to the
	 * centre at x = 268.
	 */
	static class MyHeadRole extends MyImage {
		int id;
		boolean isRefresh;

		public void setIsRefresh(boolean isRefresh) {
			this.isRefresh = isRefresh;
		}

		public void setID(int id) {
			this.id = id;
		}

		public MyHeadRole(TextureRegion region, float x, float y, int anchor) {
			super(region, x, y, anchor);
		}

		/**
		 * Lays the strip out around the finger: the head at index id goes to touchx1 - 80, lower
		 * indices go to its left and higher ones to its right, offx apart. With id 2 and touchx1
		 * 300, heads 0, 2 and 3 land at 60, 220 and 300.
		 */
		public static void getHeadChoice(ArrayList<MyHeadRole> list, float touchx, float touchy, float touchx1,
				float touchy1, float x, float y, float offx, String selectId) {
			int id = Integer.parseInt(selectId);
			for (int i = 0; i < id; i++) {
				list.get(i).setX(touchx1 - (id - i) * offx - 80);
			}
			for (int i = id; i < 10; i++) {
				list.get(i).setX(((i - id) * offx) + touchx1 - 80);
			}
		}

		/**
		 * Wrapping every frame keeps the ten heads spread over ten 80-pixel slots after any move,
		 * and the origin is reset each frame so scaling stays centred.
		 */
		@Override
		public void act(float delta) {
			super.act(delta);
			setOrigin(getWidth() / 2, getHeight() / 2);
			// wrap heads around so the list scrolls endlessly
			if (getX() < 28) {
				setX(getX() + 800);
			}
			if (getX() > 828) {
				setX(getX() - 800);
			}

			// Only heads strictly between 220 and 300 reach scale 1; touchUp relies on this to
			// find the centred head after a drag.
			if (getX() > 220 && getX() < 300) {
				setScale(1);
			} else if ((getX() > 150 && getX() <= 220) || (getX() >= 300 && getX() < 380)) {
				setScale(0.85f);
			} else {
				setScale(0.7f);
			}
			if (getX() > 0 && getX() <= 500) {
				if (getX() <= 268) {
					setY(415);
				} else if (getX() - 268 > 268) {
					setY(415);
				} else {
					setY(415);
				}
			}
		}

		/**
		 * With duration 0 every head jumps by the offset on its next act, after which act applies
		 * the wrap and scale.
		 */
		public static void moveList(float offx, float offy, ArrayList<MyHeadRole> list, float duration) {
			for (int i = 0; i < list.size(); i++) {
				list.get(i).addAction(Actions.moveBy(offx, offy, duration));
			}
		}
	}

	/**
	 * One instance's fields carry a gesture from touchDown through touchUp, so a drag and its
	 * release are read with the same start point, selectId and saved head.
	 */
	class MyInputListener extends InputListener {
		String selectId;
		Actor tempActor;
		boolean isCanTouch = true;
		float touchx;
		float touchx1;
		float touchy;
		float touchy1;

		/**
		 * Tracks only pointer 0 and accepts only named targets, so the drag and release of a touch
		 * on an unnamed actor never reach this listener.
		 */
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			boolean accepted = false;
			if (pointer == 0) {
				isCanTouch = false;
				touchx = x;
				touchy = y;
				isDragged = false;

				Actor tempActor = event.getTarget();
				String name = tempActor.getName();
				if (name != null && pointer <= 1) {
					if (name.equals("headRole0") || name.equals("headRole1") || name.equals("headRole2")
							|| name.equals("headRole3") || name.equals("headRole4")) {
						selectId = name.substring(8, 9);
					} else if (name.equals("touchArea")) {
						for (int i = 0; i < list_headRole.size(); i++) {
							if (list_headRole.get(i).getScaleX() != 1) {
								this.tempActor = list_headRole.get(i);
							}
						}
						selectId = roleID + "";
					}
					accepted = true;
				}
			}
			return accepted;

		}

		/**
		 * Movement under 20 pixels from the start is still treated as a tap; past that the strip
		 * follows the finger unless an outfit preview is running.
		 */
		@Override
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			super.touchDragged(event, x, y, pointer);
			touchx1 = x;
			touchy1 = y;
			if (Math.abs(touchx1 - touchx) < 20) {
				return;
			}
			isDragged = true;

			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			if (name != null && pointer <= 1) {
				if (!isTryClothe) {
					if (name.equals("headRole0") || name.equals("headRole1") || name.equals("headRole2")
							|| name.equals("headRole3") || name.equals("headRole4")) {
						MyHeadRole.getHeadChoice(list_headRole, touchx, touchy, touchx1, touchy1, tempActor.getX(),
								tempActor.getY(), 80f, selectId);
					} else if (name.equals("touchArea")) {
						tempActor = this.tempActor;
						MyHeadRole.getHeadChoice(list_headRole, touchx, touchy, touchx1, touchy1, tempActor.getX(),
								tempActor.getY(), 80f, selectId);
					}
				}
			}

		}

		/**
		 * Dispatches on the released actor's name. isrefresh and isHeadRole decide whether the
		 * shared rebuild at the end runs.
		 */
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			float actorX;
			int slotOffset;
			int slotIndex;
			boolean isrefresh = true;
			boolean isHeadRole = true;
			Actor tempActor = event.getTarget();
			// A tap on the portrait area does nothing, and a drag from it is measured using the
			// head saved at touchDown.
			if ("touchArea".equals(tempActor.getName())) {
				if (!isDragged)
					return;
				tempActor = this.tempActor;
			}
			String name = tempActor.getName();
			actorX = tempActor.getX();
			// slotOffset is the distance past the last 80-pixel head slot and slotIndex the slot
			// index, both measured from the first slot at x = 28; x = 150 gives slotIndex = 1 and
			// slotOffset = 42.
			slotOffset = (int) Math.abs((actorX - 28) % 80);
			slotIndex = (int) ((actorX - 28) / 80);
			if (name != null && pointer <= 1 && !isTryClothe) {
				// A purchase needs enough diamonds. It marks the role bought, spends the diamonds,
				// records and saves the achievement and shows the overlay; on failure isrefresh is
				// cleared so nothing is rebuilt.
				if (name.equals("buy")) {
					MyCharacter character = MyCharacter.roleData.get(roleID);
					if ((MyData.gameData.getDiamond() - character.getBuyCost()) >= 0) {
						MyData.gameData.setRolePurchased(roleID, true);
						MyData.gameData.addDiamonds(-character.getBuyCost());
						MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.HaveRole, 1);
						GRecord.writeRecord(1, MyData.achieventData);// 保存成就数据
						showRole(roleID);
					} else {
						MyHit.hint("钻石不足", new Color(Color.WHITE), 75);
						if (MySwitch.isCaseA != 0) {
							GameSpecial.isCZorHH = 2;
							GameSpecial.isShowNewLB = true;
							GStage.addToLayer(GLayer.top, MyGift.getInstance().getGift(MyGift.gift.jsdlb));
						}
						isrefresh = false;
					}
					GSound.playSound(68);
				} else if (name.equals("use")) {
					if (roleID != MyData.gameData.getRoleSelectId()) {
						MyData.gameData.setRoleSelectId(roleID);
						GRecord.writeRecord(0, MyData.gameData);// 保存gamedata
						GSound.playSound(68);
					}
				} else if (name.equals("upgradeCancel")) {
					setHeartNums(MyCharacter.roleData.get(roleID));
					GSound.playSound(69);
				} else if (name.equals("try")) {
					// Starts a three-second preview. A full-screen actor named "mengban" is added
					// last to group so it takes touches above everything else, and the dressed
					// flag is set in memory so the status, offsets and skeleton all use their
					// dressed values.
					isTryClothe = true;
					Actor actor = new Actor();
					actor.setName("mengban");
					actor.setBounds(0f, 0f, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
					group.addActor(actor);
					MyData.gameData.getRoleDressed()[roleID] = true;
					initRoleStatus();
					setHeartNums(MyCharacter.roleData.get(roleID));
					spine_role.setSpine(MyUITools.roleInset[roleID + 5]);
					spine_role.setAnimation(0, "animation", true);
					spine_role.setPosition(260 + getOffx(), 300 + getOffy());
					spine_role.setScale(0.5f);
					spine_role.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.1f),
							Actions.scaleTo(1f, 1f, 0.1f)));
					final GNumSprite number_tryTime = new GNumSprite(MyAssetsTools.getRegion(411), 3, "",
							0, 4);
					number_tryTime.setPosition(566, 322);
					group_clothe.addActor(number_tryTime);
					// Counts down from 3 seconds and shows the whole seconds left, so 2.9 shows as
					// 2; it hides the pulsing label and ends once time reaches 0.
					GSimpleAction action3 = new GSimpleAction() {
						float time = 3f;

						@Override
						public boolean act(float delta) {
							boolean isDone = false;
							time -= delta;
							number_tryTime.setNum((int) time);
							if (group.findActor("labelTry") != null) {
								group.findActor("labelTry").setVisible(false);
							}
							if (time <= 0) {
								number_tryTime.remove();
								number_tryTime.clear();
								isDone = true;
							}
							return isDone;

						}
					};
					// Runs once after the countdown: it restores the plain skeleton and the
					// dressed flag, rebuilds the status and hearts, and removes the full-screen
					// actor.
					GSimpleAction action4 = new GSimpleAction() {
						@Override
						public boolean act(float delta) {
							isTryClothe = false;
							spine_role.setSpine(MyUITools.roleInset[roleID]);
							spine_role.setAnimation(0, "animation", true);
							MyData.gameData.getRoleDressed()[roleID] = false;
							spine_role.setPosition(260 + getOffx(), 300 + getOffy());
							spine_role.setScale(0.5f);
							spine_role.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.1f),
									Actions.scaleTo(1f, 1f, 0.1f)));
							group.findActor("labelTry").setVisible(true);
							initRoleStatus();
							setHeartNums(MyCharacter.roleData.get(roleID));
							group.findActor("mengban").remove();
							return true;
						}
					};
					spine_role.addAction(Actions.sequence(action3, action4));
					GSound.playSound(68);

				} else if (name.equals("headRole0") || name.equals("headRole1") || name.equals("headRole2")
						|| name.equals("headRole3") || name.equals("headRole4") || name.equals("touchArea")) {
					if (isTryClothe) {
						return;
					}
					// A tap centres the tapped head at x = 268 and returns early when that head is
					// already the role on show, which also skips the rebuild.
					if (!isDragged) {
						MyHeadRole.moveList(268 - actorX, 0, list_headRole, 0);
						if (name.substring(8, name.length()).equals(roleID + "")) {
							return;
						}
					} else {
						// snap to the nearest head slot
						MyHeadRole.moveList(slotOffset > 40 ? (slotIndex + 1) * 80 + 28 - actorX : slotIndex * 80 + 28 - actorX, 0, list_headRole,
								0);
					}
					GSound.playSound(68);

					// After a tap the role comes from the digit at index 8 of the name. The spine
					// fades out over 0.5 seconds before its skeleton is swapped and it fades back
					// in.
					if (!isDragged && !name.equals("test")) {
						roleID = Integer.parseInt(name.substring(8, 9));
						System.out.println("roleid=" + roleID);
						image_name.setTextureRegion(MyAssetsTools.getRegion(MyUITools.roleName[roleID]));
						Action actionAlpha = Actions.alpha(0, 0.5f);
						GSimpleAction action = new GSimpleAction() {

							@Override
							public boolean act(float delta) {
								spine_role.setSpine(MyUITools.roleInset[(MyData.gameData.getRoleDressed()[roleID] ? 5 : 0)
										+ roleID]);
								spine_role.setAnimation(0, "animation", true);
								spine_role.addAction(Actions.alpha(1, 0.5f));
								spine_role.setPosition(260 + getOffx(), 300 + getOffy());
								MyUItools.playRoleSound(roleID);
								return true;
							}
						};
						spine_role.addAction(Actions.sequence(actionAlpha, action));
						isCanTouch = true;
					} else {
						// After a drag the new role is read after a 0.1-second delay, by which
						// time the snap has been applied and act has rescaled the heads.
						// isHeadRole is cleared so the final rebuild does not run now with the old
						// roleID; the delayed action does its own rebuild.
						isHeadRole = false;
						Action action1 = Actions.delay(0.1f);
						GSimpleAction action2 = new GSimpleAction() {

							@Override
							public boolean act(float delta) {
								for (int i = 0; i < list_headRole.size(); i++) {
									if (list_headRole.get(i).getScaleX() == 1) {
										roleID = Integer.parseInt(
												list_headRole.get(i).getName().substring(8, 9));
										System.out.println("roleID" + roleID);
										break;
									}
								}
								image_name.setTextureRegion(MyAssetsTools.getRegion(MyUITools.roleName[roleID]));
								Action actionAlpha = Actions.alpha(0, 0.5f);
								GSimpleAction action = new GSimpleAction() {

									@Override
									public boolean act(float delta) {
										spine_role.setSpine(MyUITools.roleInset[(MyData.gameData
												.getRoleDressed()[roleID] ? 5 : 0) + roleID]);
										spine_role.setAnimation(0, "animation", true);
										spine_role.addAction(Actions.alpha(1, 0.5f));
										spine_role.setPosition(260 + getOffx(), 300 + getOffy());
										MyUItools.playRoleSound(roleID);
										return true;
									}
								};
								spine_role.addAction(Actions.sequence(actionAlpha, action));
								isCanTouch = true;
								changeButton();
								initShape();
								initRoleStatus();
								initSkills();
								initClothe();
								setHeartNums(MyCharacter.roleData.get(roleID));
								return true;
							}
						};
						Action action = Actions.sequence(action1, action2);
						addAction(action);
					}
				} else if (name.equals("unclock")) {
					GSound.playSound(68);
					isrefresh = false;
					// Sets the prompt's static text before the factory returns the dialog; the
					// dialog is added under group, so its buttons' names come back through this
					// listener.
					MyPromptDialog.text = "是否花费" + MyClothe.clotheData.get(roleID).getBuyCost() + "钻石购买"
							+ "时装或者人物升至满级自动领取";
					MyPromptDialog promptDialog = (MyPromptDialog) MyDialogFactory.getInstance()
							.getDialog(MyUITools.DIALOG_PROMPT);
					promptDialog.setName("promptDialog");
					group.addActor(promptDialog);
				} else if (name.equals("promptno") || name.equals("promptcancel")) {
					isrefresh = false;
					GSound.playSound(69);
				} else if (name.equals("promptyes")) {
					MyCharacter character2 = MyCharacter.roleData.get(roleID);
					// The outfit is granted if the player has enough diamonds or the role is at
					// its level cap, and diamonds are spent only below the cap, so a capped role
					// gets it free.
					if (MyData.gameData.getDiamond() >= MyClothe.clotheData.get(roleID).getBuyCost()
							|| character2.getLev() == character2.getLevelMax()) {
						if (character2.getLev() < character2.getLevelMax()) {
							MyData.gameData.addDiamonds(-MyClothe.clotheData.get(roleID).getBuyCost());
						}
						MyData.gameData.setRoleBuyDressed(roleID, true);
						MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.HaveClothes, 1);
						GRecord.writeRecord(1, MyData.achieventData);
						GEffectGroup effectUnLock = new GEffectGroup();
						MyParticleTools.getUIp(34).create(566, 351, effectUnLock);
						group.addActor(effectUnLock);
						GSound.playSound(18);
						MyHit.hint("恭喜获得时装", Color.WHITE, 75);
						// The outfit slots are rebuilt after 0.6 seconds, so the unlock particle
						// plays over the old slot first.
						group.addAction(Actions.sequence(Actions.delay(0.6f), new GSimpleAction() {
							@Override
							public boolean act(float delta) {
								initClothe();
								return true;
							}
						}));
					} else {
						MyHit.hint("钻石不足", Color.WHITE, 75);
						if (MySwitch.isCaseA != 0) {
							GameSpecial.isCZorHH = 2;
							GameSpecial.isShowNewLB = true;
							GStage.addToLayer(GLayer.top, MyGift.getInstance().getGift(MyGift.gift.jsdlb));
						}
					}
					isrefresh = false;
					GSound.playSound(68);
				} else if (name.equals("dress")) {
					// Dress and undress switch the dressed flag and the skeleton index, then fall
					// through to the rebuild so the outfit button flips to the other state.
					MyData.gameData.setRoleDressed(roleID, true);
					spine_role.setSpine(MyUITools.roleInset[(MyData.gameData.getRoleDressed()[roleID] ? 5 : 0)
							+ roleID]);
					spine_role.setPosition(260 + getOffx(), 300 + getOffy());
					spine_role.setAnimation(0, "animation", true);
					spine_role.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.1f),
							Actions.scaleTo(1f, 1f, 0.1f)));
					GEffectGroup effectDress = new GEffectGroup();
					MyParticleTools.getUIp(34).create(566, 351, effectDress);
					group.addActor(effectDress);
					GSound.playSound(68);
				} else if (name.equals("Sure")) {
					group_show.remove();
					group_show.clear();
					GSound.playSound(68);
				} else if (name.equals("undress")) {
					MyData.gameData.setRoleDressed(roleID, false);
					spine_role.setSpine(MyUITools.roleInset[(MyData.gameData.getRoleDressed()[roleID] ? 5 : 0)
							+ roleID]);
					spine_role.setPosition(260 + getOffx(), 300 + getOffy());
					spine_role.setAnimation(0, "animation", true);
					spine_role.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.1f),
							Actions.scaleTo(1f, 1f, 0.1f)));
					GEffectGroup effectUnDress = new GEffectGroup();
					MyParticleTools.getUIp(34).create(566, 351, effectUnDress);
					group.addActor(effectUnDress);
					GSound.playSound(68);
				}
				// Shared rebuild of every role-dependent group after a release that changed state
				// and is neither a drag selection nor part of a preview.
				if (isrefresh && isHeadRole && (!isTryClothe)) {
					initClothe();
					changeButton();
					initShape();
					initSkills();
					initRoleStatus();
					setHeartNums(MyCharacter.roleData.get(roleID));
				}
				isCanTouch = true;
			}
		}
	}
}
