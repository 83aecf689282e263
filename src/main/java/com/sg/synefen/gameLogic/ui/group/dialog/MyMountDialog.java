/*
 * Builds and runs a mount selection screen: a looping strip of six heads, the chosen mount's
 * animation, name and level, skill icons, a hexagon of six stats, and buy, use and upgrade
 * buttons. init builds the screen through getGroup, which reads the saved selection into the
 * static mountID and then calls initRole, initSkills and initShape. initRole calls changeButton,
 * so the buttons and cost widgets must exist before it runs. One MyInputListener routes every
 * touch by actor name: buying, selecting and cancelling write to MyData and save, and picking a
 * head changes mountID, after which changeButton, initShape and initSkills rebuild the
 * mount-dependent parts. Static fields hold the root group, the stat values and the drag flag, so
 * all instances and both listeners share them.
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
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.GClipGroup;
import com.sg.synefen.core.actor.GEffectGroup;
import com.sg.synefen.core.actor.GNumSprite;
import com.sg.synefen.core.actor.GShapeSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.assets.MyParticleTools;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.spine.SpineActor;
import com.sg.synefen.core.tools.GTools;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyMount;
import com.sg.synefen.gameLogic.data.game.MyReward;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.data.record.MyAchieventData;
import com.sg.synefen.gameLogic.message.GameSpecial;
import com.sg.synefen.gameLogic.message.MySwitch;
import com.sg.synefen.gameLogic.ui.group.MyGift;
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.gameLogic.ui.group.MyHit;
import com.sg.synefen.gameLogic.ui.utils.MyDialog;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

import java.util.ArrayList;

public class MyMountDialog extends MyGroup implements MyDialog {
	private static Group group;// 整个界面
	private Group group_skill;// 技能群组
	private static Group group_shape;// 图形群组

	private Group group_role;// 犀牛头像群组
	private Group group_mount;// 犀牛获取提示

	private MyImgButton button_upgrade;// 锤子按钮
	private GNumSprite num_lev;// 等级文字

	private GParticleSprite particle_upgrade;// 锤子按钮粒子

	private GNumSprite num_cost;// 价钱文字
	private MyImgButton button_buy;// 购买按钮
	private GParticleSprite particle_buy;// 按钮粒子
	private MyImage image_costType;// 花费货币类型（金币或钻石）
	private MyImage button_use;// 是否使用按钮

	private SpineActor spine_role;// 坐骑动画

	/**
	 * Region ids in slot order; the pattern repeats, so heads 3 to 5 show the same images as heads
	 * 0 to 2.
	 */
	private static int[] headSmall = { 124, 125, 123, 124, 125, 123 };// 小头像列表

	/**
	 * Index into mountData, the level and purchase arrays and the MyUITools tables; static so the
	 * static initShape can read it. Head names only carry the digits 0 to 2, so any pick made on
	 * the strip sets it to 0, 1 or 2.
	 */
	public static int mountID = 0;// 座驾id
	/**
	 * Entries 0 to 5 are hexagon radii in pixels, 6 and 7 hold raw score and gold values, and 8
	 * and 9 are set to 0.
	 */
	public static float[] ability = new float[10];// 属性
	/**
	 * Vertex scratch filled by initShape; each triangle reads vertex i and i+1, with 5 wrapping to
	 * 0.
	 */
	private static float[][] position = new float[6][2];// 属性三角形顶点坐标

	private static ArrayList<MyHeadRole> list_headRole;// 坐骑头像
	private MyImage image_name;// 坐骑的名字

	private int mountLevel;// 坐骑的等级
	private boolean isGetMount;// 是否已经获得这只坐骑

	/**
	 * Static, so the dialog listener and the overlay listener share it; touchDown with pointer 0
	 * resets it, and touchDragged sets it after 20 px of horizontal travel.
	 */
	private static boolean isDragged;// 头像是否在拖动

	@Override
	public void init() {
		// Creates the static groups that getGroup and initShape add into, so it must run before
		// getGroup.
		initGroup();
		this.addActor(getGroup());
		addListener(new MyInputListener());
		// The dialog sits 480 up and its content group moves down by 480 over 0.3 s, so the panel
		// slides in and comes to rest at its unshifted place.
		setY(480);
		group.addAction(Actions.moveBy(0, -480, 0.3f, Interpolation.pow5Out));
	}

	private void initGroup() {
		group = new Group();
		group_shape = new Group();
	}

	@Override
	public void exit() {
	}

	@Override
	public void run(float dt) {
		super.run(dt);
		// 实时更新座驾经验的数量
		mountLevel = MyData.gameData.getMountLev()[mountID];
		if (num_lev != null)
			num_lev.setNum(mountLevel + "/"
					+ MyMount.mountData.get(mountID).getLevelMax());
	}

	@Override
	public Group getGroup() {
		// -1 means no mount is in use (the cancel button stores it); the screen then opens on
		// mount 0.
		mountID = MyData.gameData.getMountSelectId();
		if (mountID == -1) {
			mountID = 0;
		}

		MyMount tempMount = MyMount.mountData.get(mountID);

		MyImage image_background = new MyImage(
				MyAssetsTools.getRegion(270), 424, 260,
				4);

		MyImage image_background1 = new MyImage(
				MyAssetsTools.getRegion(271), 260, 280,
				4);

		MyImage image_background2 = new MyImage(
				MyAssetsTools.getRegion(266), 495,
				277, 4);

		MyImage image_title = new MyImage(
				MyAssetsTools.getRegion(154), 424, 72,
				4);

		MyImage image_attribute = new MyImage(
				MyAssetsTools.getRegion(163), 655, 210,
				4);

		button_upgrade = new MyImgButton(
				MyAssetsTools.getRegion(72), 655, 420,
				"upgrade", 4);

		image_costType = new MyImage(MyAssetsTools
				.getRegion(tempMount.getBuyCostType() == MyReward.reward.Gold ? 127
						: 128), 630, 380, 4);

		num_cost = new GNumSprite(MyAssetsTools.getRegion(417),
				MyMount.mountData.get(mountID).getBuyCost(), "", -3, 0);
		// The price digits start 20 px right of the currency icon and are centred on its y.
		num_cost.setPosition(image_costType.getX() + 20,
				image_costType.getY() - num_cost.getHeight() / 2);

		// Buy and upgrade share one spot; changeButton shows only one of them at a time.
		button_buy = new MyImgButton(
				MyAssetsTools.getRegion(70), 655, 420,
				"buy", 4);

		//初始化group里面的元素
		group.addActor(image_background);
		group.addActor(image_background1);
		group.addActor(image_background2);
		group.addActor(image_title);
		group.addActor(button_upgrade);
		// The particle sits on the button, and changeButton makes its visibility follow the
		// button's.
		particle_upgrade = MyParticleTools.getUIp(37)
				.create(button_upgrade.getX(), button_upgrade.getY(), group);
		group.addActor(button_buy);
		particle_buy = MyParticleTools.getUIp(37).create(
				button_buy.getX(), button_buy.getY(), group);
		group.addActor(image_costType);
		group.addActor(num_cost);
		group.addActor(image_attribute);

		// initRole ends with changeButton, which needs the buttons, cost icon, price and particles
		// made above.
		initRole();
		initSkills();
		initShape();
		return group;
	}

	public void initSkills() {
		// Reused across mount changes: the old icons are detached and cleared before the new set
		// is added.
		if (group_skill == null) {
			group_skill = new Group();
		} else {
			group_skill.remove();
			group_skill.clear();
		}

		int[] tempSkills = MyMount.mountData.get(mountID).getLvSkill0();
		ArrayList<Integer> skills = new ArrayList<Integer>();
		for (int i = 0; i < tempSkills.length; i++) {
			skills.add(tempSkills[i]);
		}

		int skillNum = -1;
		float buttonX = 0;

		for (int i = 0; i < tempSkills.length; i++) {
			System.out
					.println(MyData.roleSkillData.get(tempSkills[i]).getId()
							+ "--------------------");
			// A skill whose image name is "0" gets no icon and takes no slot, so the icons fill
			// the grid without gaps.
			if (!"0".equals(MyData.roleSkillData.get(tempSkills[i])
					.getImgName())) {
				++skillNum;
				// 技能按钮两列排列
				buttonX = skillNum % 2 == 0 ? 0 : 60;
				MyImgButton button_skill = new MyImgButton(
						MyAssetsTools.getRegion(MyData.roleSkillData.get(
								tempSkills[i]).getImgName()
								+ ".png"), 82 + buttonX, 198 + (skillNum / 2)
								* 60, "skill" + tempSkills[i], 4);

				// Scaling about the centre shrinks each icon in place instead of toward its
				// corner.
				button_skill.setOrigin(button_skill.getWidth() / 2,
						button_skill.getHeight() / 2);
				button_skill.setScale(0.7f);
				group_skill.addActor(button_skill);
			}
		}
		group.addActor(group_skill);
	}

	private void initRole() {
		GClipGroup clip_role = new GClipGroup();
		group_role = new Group();

		list_headRole = new ArrayList<MyHeadRole>();
		image_name = new MyImage(
				MyAssetsTools.getRegion(MyUITools.mountName[mountID]), 105,
				140, 4);
		// The x moves right by half the image width plus 23, so a wider name shifts further.
		image_name.setX(105 + image_name.getWidth() / 2 + 23);

		MyImage image_level = new MyImage(
				MyAssetsTools.getRegion(157), 320, 150,
				4);
		num_lev = new GNumSprite(MyAssetsTools.getRegion(413),
				MyData.gameData.getMountLev()[mountID] + "/", "/", 0, 0);
		num_lev.setPosition(image_level.getX() + 25, image_level.getY() - 8);

		button_use = new MyImage(
				MyAssetsTools.getRegion(41), 445, 345,
				4);
		// touchUp dispatches on this name; changeButton swaps it between "use" and "mountCancel".
		button_use.setName("use");
		button_use.setTouchable(Touchable.enabled);

		spine_role = new SpineActor(MyUITools.mountInset[mountID]);
		spine_role.setPosition(300, 280);
		spine_role.setAnimation(0, "animation", true);

		// 添加头像
		for (int i = 0; i < 6; i++) {
			MyHeadRole image = new MyHeadRole(
					MyAssetsTools.getRegion(headSmall[i]), i * 100 + 85, 395,
					4);
			image.setID(i);
			image.setTouchable(Touchable.enabled);
			image.setName("headRole" + (i > 2 ? i - 3 : i));
			list_headRole.add(image);
			group_role.addActor(image);
		}

		group.addActor(spine_role);

		// Invisible touch area over the mount display; touches here are handled as drags of the
		// head strip.
		Actor actor = new Actor();
		actor.setBounds(70, 135, 400, 235);
		actor.setName("test");
		actor.setTouchable(Touchable.enabled);
		group.addActor(actor);

		// Heads outside this 290 px wide window over the strip are not drawn.
		clip_role.setClip(130, 346, 290, 150);
		clip_role.addActor(group_role);

		group.addActor(image_name);
		group.addActor(image_level);
		group.addActor(num_lev);
		group.addActor(button_use);
		group.addActor(clip_role);

		// Shifts the whole strip so the current mount's head sits at x 268, the centre spot; e.g.
		// a head at x 285 gives every head an offset of -17. With duration 0 the move lands on the
		// next act.
		MyHeadRole.moveList(268 - list_headRole.get(mountID).getX(), 0,
				list_headRole, 0);

		changeButton();
	}

	/**
	 * 坐骑头像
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
		 * Lays out the strip during a drag: head selectId goes to the finger x touchx1, and the
		 * others go at offx steps on either side. For selectId "1", touchx1 300 and offx 100 the
		 * heads go to 200, 300, 400, 500, 600 and 700, and act then wraps 700 to 95. The loop
		 * bounds expect six heads in the list.
		 */
		public static void getHeadChoice(ArrayList<MyHeadRole> list,
				float touchx, float touchy, float touchx1, float touchy1,
				float x, float y, float offx, String selectId) {
			int id = Integer.parseInt(selectId);
			for (int i = 0; i < id; i++) {
				list.get(i).setX(touchx1 - (id - i) * offx);
			}
			for (int i = id; i < 6; i++) {
				list.get(i).setX((i - id) * offx + touchx1);
			}
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
			// Wraps the strip into a ring: a head passing x 65 or 670 jumps 605 px to the other
			// end.
			if (getX() < 65) {
				setX(getX() + 605);
			}
			if (getX() > 670) {
				setX(getX() - 605);
			}
			// Only a head strictly between x 220 and 300 gets full scale and every other head gets
			// 0.7; the touch code treats scale 1 as the centred head, so this range decides the
			// pick after a drag.
			if (getX() > 220 && getX() < 300)
				this.setScale(1f);
			else if (getX() > 150 && getX() <= 220 || getX() >= 300
					&& getX() < 380) {
				this.setScale(0.7f);
			} else
				this.setScale(0.7f);

			// For any x in (0, 500] the head ends at y 415; heads beyond that range keep their y.
			if (getX() > 0 && getX() <= 500) {

				if (getX() <= 268) {
					setY(395 + 20);
				} else {
					if (getX() - 268 > 268) {
						setY(505 - 90);
					} else
						setY(395 + 20);

				}
			}
		}

		/**
		 * Queues the same move on every head; with duration 0 each head jumps on its next act, so
		 * positions read in the same frame are still the old ones.
		 */
		public static void moveList(float offx, float offy,
				ArrayList<MyHeadRole> list, float duration) {
			for (int i = 0; i < list.size(); i++) {

				list.get(i).addAction(Actions.moveBy(offx, offy, duration));

			}
		}
	}

	/**
	 * 初始化属性
	 */
	public static void initShape() {
		// group_shape is only created in initGroup, so the old hexagon is removed here before
		// being redrawn.
		if (group_shape != null) {
			group_shape.remove();
			group_shape.clear();
		}

		// The stats come from the current level, so a level change shows only when initShape runs
		// again.
		int lev = MyData.gameData.getMountLev()[mountID];

		// The radius for stats 0 to 5 is 85 px times value/cap, the cap being 7, 100 or 450; e.g.
		// a magnet value of 3.5 gives 42.5 px. A value above its cap reaches past 85 px.
		for (int i = 0; i < 10; i++) {
			switch (i) {
			case 0:
				ability[i] = 85 * (MyUITools.getMountMagnet(mountID, lev) / 7f);
				break;
			case 1:
				ability[i] = 85 * (MyUITools
						.getMountFlyCoin(mountID, lev) / 100f);
				break;
			case 2:
				ability[i] = 85 * (MyUITools.getMountBig(mountID, lev) / 7f);
				break;
			case 3:
				ability[i] = 85 * (MyUITools
						.getMountEscalator(mountID, lev) / 7f);
				break;
			case 4:
				ability[i] = 85 * (MyUITools.getMountRush(mountID, lev) / 7f);
				break;
			case 5:
				ability[i] = 85 * (MyUITools.getMountHunt(mountID, lev) / 450f);
				break;
			case 6:
				ability[i] = (MyUITools.getScore(-1, lev));
				break;
			case 7:
				ability[i] = (MyUITools.getGold(-1, lev));
				break;
			case 8:
				ability[i] = (0);
				break;
			case 9:
				ability[i] = (0);
				break;
			default:
				break;
			}
		}

		// Vertex i lies at its radius along one of six directions 60 degrees apart around (653,
		// 208), shifted by (5, -2). E.g. radius 42.5 for vertex 0 gives x = 653 - 21.25 + 5 =
		// 636.75 and y = 208 - 36.81 - 2 ≈ 169.19.
		for (int i = 0; i < 6; i++) {
			float x = 5;
			float y = -2;
			switch (i) {
			case 0:
				x = 653 - ability[i] / 2 + x;
				y = (float) (208 - (ability[i] * Math.sqrt(3) / 2)) + y;
				break;
			case 1:
				x = 653 + ability[i] / 2 + x;
				y = (float) (208 - (ability[i] * Math.sqrt(3) / 2)) + y;
				break;
			case 2:
				x = 653 + ability[i] + x;
				y = 208 + y;
				break;
			case 3:
				x = 653 + ability[i] / 2 + x;
				y = (float) (208 + (ability[i] * Math.sqrt(3) / 2)) + y;
				break;
			case 4:
				x = 653 - ability[i] / 2 + x;
				y = (float) (208 + (ability[i] * Math.sqrt(3) / 2)) + y;
				break;
			case 5:
				x = 653 - ability[i] + x;
				y = 208 + y;
				break;
			default:
				break;
			}
			position[i][0] = x;
			position[i][1] = y;

			GShapeSprite shape_point = new GShapeSprite();
			shape_point.setColor(MyUITools.color_point);
			shape_point.createCircle(true, x, y, 2.5f);
			group_shape.addActor(shape_point);
		}

		// Six filled triangles from a fixed centre to each pair of neighbouring vertices form the
		// stat shape; vertex 5 pairs with vertex 0.
		for (int i = 0; i < 6; i++) {
			GShapeSprite shape_triangle = new GShapeSprite();
			shape_triangle.setColor(MyUITools.color_triangle);

			shape_triangle.createTriangle(true, 653, 194, position[i][0],
					position[i][1],
					position[i + 1 > 5 ? 0 : i + 1][0],
					position[i + 1 > 5 ? 0 : i + 1][1]);
			group_shape.addActor(shape_triangle);
		}

		group.addActor(group_shape);
	}

	/**
	 * 改变按钮是否显示
	 */
	public void changeButton() {
		// The purchase flag is read fresh on each call, so a purchase shows as soon as this runs.
		if (MyData.gameData.getMountPurchased()[mountID]) {
			isGetMount = true;
		} else
			isGetMount = false;

		if (isGetMount) {
			button_buy.setVisible(false);
			image_costType.setVisible(false);
			num_cost.setVisible(false);
			button_use.setVisible(true);
			// The mount in use shows texture 31, named "mountCancel"; any other owned mount shows
			// texture 41, named "use".
			if (MyData.gameData.getMountSelectId() != mountID) {
				button_use.setTextureRegion(MyAssetsTools
						.getRegion(41));
				button_use.setName("use");
			} else {
				button_use.setTextureRegion(MyAssetsTools
						.getRegion(31));
				button_use.setName("mountCancel");
			}
			button_upgrade.setVisible(true);
		} else {
			// The currency icon and price are refreshed here because mountID may have changed
			// since getGroup built them.
			image_costType.setTextureRegion(MyAssetsTools
					.getRegion(MyMount.mountData.get(mountID).getBuyCostType() == MyReward.reward.Gold ? 127
							: 128));
			button_buy.setVisible(true);
			image_costType.setVisible(true);
			num_cost.setNum(MyMount.mountData.get(mountID).getBuyCost());
			num_cost.setVisible(true);
			button_use.setVisible(false);
			button_upgrade.setVisible(false);
		}

		// The particles follow their buttons, so only the visible button glows.
		particle_buy.setVisible(button_buy.isVisible());
		particle_upgrade.setVisible(button_upgrade.isVisible());
	}

	public void showMount(int mountID) {
		// The overlay group is reused, so a second purchase clears the old content first.
		if (group_mount != null) {
			group_mount.remove();
			group_mount.clear();
		} else {
			group_mount = new Group();
		}

		GEffectGroup effect = new GEffectGroup();
		// Uses the dialog's listener class, so releasing the "Sure" button closes the overlay
		// through touchUp.
		group_mount.addListener(new MyInputListener());
		MyImage image_background = new MyImage(
				MyAssetsTools.getRegion(29), 0, 0,
				0);
		group_mount.addActor(image_background);
		group_mount.addActor(effect);

		MyImage image_mountName = new MyImage(MyUITools.mountName[mountID],
				424, 50, 4);
		// The name and the animation start at scale 0 and grow to 1 over 0.6 s around their
		// centres.
		image_mountName.setScale(0);
		image_mountName.setOrigin(image_mountName.getWidth() / 2,
				image_mountName.getHeight() / 2);
		image_mountName.addAction(Actions.scaleTo(1, 1, 0.6f,
				Interpolation.swingOut));
		group_mount.addActor(image_mountName);

		SpineActor spine_mount = new SpineActor(MyUITools.mountInset[mountID]);
		spine_mount.setAnimation(0, "animation", true);
		spine_mount.setPosition(424, 235);
		spine_mount.setScale(0);
		spine_mount.setOrigin(spine_mount.getWidth() / 2,
				spine_mount.getHeight() / 2);
		spine_mount.addAction(Actions.scaleTo(1, 1, 0.6f, Interpolation.swingOut));
		group_mount.addActor(spine_mount);

		// 音效
		GSound.playSound(18);

		MyHit.hint("恭喜获得新坐骑", Color.WHITE, 25);

		MyImgButton button_get = new MyImgButton(
				MyAssetsTools.getRegion(42), 424, 405,
				"Sure", 4);
		// The confirm button starts transparent and fades in over the same 0.6 s.
		button_get.setColor(1, 1, 1, 0);
		button_get.addAction(Actions.alpha(1, 0.6f));
		group_mount.addActor(button_get);

		MyParticleTools.getUIp(5).create(
				spine_mount.getX(),
				spine_mount.getY() - 20, effect);

		// act returns false, so this never finishes: every tenth act call spawns a particle at a
		// random spot (x 30 to 818, y 30 to 450) until group_mount.clear() in the Sure branch
		// removes it.
		group_mount.addAction(new GSimpleAction() {
			private int index = 0;

			@Override
			public boolean act(float dt) {
				index++;
				// 每10帧在随机位置播放一次粒子
				if (index % 10 == 0) {
					MyParticleTools.getUIp(0).create(
							GTools.getRandom(30, 818),
							GTools.getRandom(30, 480 - 30), effect);
				}
				return false;
			}
		});

		GStage.addToLayer(GLayer.top, group_mount);
	}

	/**
	 * The dialog has one instance and the overlay gets its own, so selectId and dragAnchor belong
	 * to each instance while isDragged is shared.
	 */
	class MyInputListener extends InputListener {
		String selectId;
		Actor dragAnchor;
		float touchx, touchy;// 按下的位置
		float touchx1, touchy1;// 拖动时的位置
		boolean isCanTouch = true;
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			boolean result = false;
			// Only the first pointer starts a gesture; other fingers get false and so receive no
			// drag or release events.
			if (pointer == 0) {
				isCanTouch = false;
				touchx = x;
				touchy = y;
				isDragged = false;
				// The field dragAnchor is set only in the "test" branch, and drag and release on
				// the "test" area rely on it.
				Actor tempActor = event.getTarget();
				String name = tempActor.getName();
				if (name != null && pointer <= 1) {
					// 头像选择
					if (name.equals("headRole0") || name.equals("headRole1")
							|| name.equals("headRole2")) {
						// "headRole1".substring(8, 9) is "1", the digit after the eight-letter
						// prefix.
						selectId = name.substring(8, 9);
					} else if (name.equals("test")) {
						// The "test" area stands for a drag on the strip. The loop keeps the last
						// head that is not at full scale as the drag anchor.
						for (int i = 0; i < list_headRole.size(); i++) {
							if (list_headRole.get(i).getScaleX() != 1) {
								dragAnchor = list_headRole.get(i);
							}
						}
						selectId = "" + mountID;
					}
					// Returning true for a named target lets this listener receive that touch's
					// drag and release events.
					result = true;
				}
			}
			return result;
		}

		@Override
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			super.touchDragged(event, x, y, pointer);
			touchx1 = x;
			touchy1 = y;
			// Under 20 px of horizontal travel counts as a tap: isDragged stays false and the
			// strip does not move.
			if (Math.abs(touchx1 - touchx) < 20) {
				return;
			} else {
				isDragged = true;
			}
			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			if (name != null && pointer <= 1) {
				if (name.equals("headRole0") || name.equals("headRole1")
						|| name.equals("headRole2")) {
					// The head touched at touchDown follows the finger, and the rest line up
					// beside it.
					MyHeadRole.getHeadChoice(list_headRole, touchx, touchy,
							touchx1, touchy1, tempActor.getX(),
							tempActor.getY(), 100, selectId);
				} else if (name.equals("test")) {
					// On the display area, the strip is laid out with head mountID under the
					// finger.
					MyHeadRole.getHeadChoice(list_headRole, touchx, touchy,
							touchx1, touchy1, dragAnchor.getX(),
							dragAnchor.getY(), 100, selectId);
				}
			}
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			// isrefresh turns false when a purchase fails and isHeadRole when a drag's pick is
			// deferred; the refresh at the end runs only if both stay true.
			boolean isrefresh = true;
			boolean isHeadRole = true;
			// 需要计算几格的后半点等等
			Actor tempActor;
			tempActor = event.getTarget();
			// A release on the "test" area after a drag is treated as a release on the head picked
			// in touchDown. The field must have been set there, or getName fails. A plain tap on
			// the area changes nothing.
			if ("test".equals(tempActor.getName())) {
				if (!isDragged)
					return;
				tempActor = dragAnchor;
			}
			String name = tempActor.getName();
			float headX = tempActor.getX();
			// Snap data from the released head's x: slot counts whole 100 px steps past 85 and
			// remainder is the leftover. E.g. x 347 gives slot 2 and remainder 62, so the head
			// snaps forward to 385 (+38); x 320 gives remainder 35 and snaps back to 285 (-35).
			int remainder = (int) Math.abs((headX - 85) % 100);
			int slot = (int) ((headX - 85) / 100);
			if (name != null && pointer <= 1) {
				if (name.equals("buy")) {
					// 音效
					GSound.playSound(68);

					MyMount tempMount = MyMount.mountData.get(mountID);
					if (tempMount.getBuyCostType() == MyReward.reward.Gold) {
						System.out.println(MyData.gameData.getGold() + "==="
								+ tempMount.getBuyCost());
						// The purchase goes through when the balance covers the price; an exact
						// balance is enough.
						if (MyData.gameData.getGold() - tempMount.getBuyCost() >= 0) {
							MyData.gameData.addGolds(-tempMount.getBuyCost());
							MyData.gameData.setMountPurchased(mountID, true);
							// 成就
							MyData.achieventData.saveAchievementData(
									MyAchieventData.AchievementType.GetMount, 1);
							// Achievement data is saved under record 1; the selection branches
							// below save game data under record 0.
							GRecord.writeRecord(1,
									MyData.achieventData);
							showMount(mountID);
						} else {
							String str = "金币不足";
							MyHit.hint(str, new Color(Color.WHITE), 75);
							// On a shortfall, a gift offer is shown only when MySwitch.isCaseA is
							// non-zero; isCZorHH is 1 for gold and 2 for diamonds.
							if (MySwitch.isCaseA != 0) {
								GameSpecial.isCZorHH = 1;
								GameSpecial.isShowNewLB = true;
								GStage
										.addToLayer(
												GLayer.top,
												MyGift
														.getInstance()
														.getGift(
																com.sg.synefen.gameLogic.ui.group.MyGift.gift.jsdlb));
							}
							// Skipping the refresh leaves the buy button on screen.
							isrefresh = false;
						}
					} else if (tempMount.getBuyCostType() == MyReward.reward.Diamond) {
						if (MyData.gameData.getDiamond()
								- tempMount.getBuyCost() >= 0) {
							MyData.gameData.addDiamonds(-tempMount.getBuyCost());
							MyData.gameData.setMountPurchased(mountID, true);
							// 成就
							MyData.achieventData.saveAchievementData(
									MyAchieventData.AchievementType.GetMount, 1);
							GRecord.writeRecord(1,
									MyData.achieventData);
							showMount(mountID);

						} else {
							String str = "钻石不足";
							MyHit.hint(str, new Color(Color.WHITE), 75);
							if (MySwitch.isCaseA != 0) {
								GameSpecial.isCZorHH = 2;
								GameSpecial.isShowNewLB = true;
								GStage
										.addToLayer(
												GLayer.top,
												MyGift
														.getInstance()
														.getGift(
																com.sg.synefen.gameLogic.ui.group.MyGift.gift.jsdlb));
							}
							isrefresh = false;
						}
					}
				} else if (name.equals("use")) {
					// Choosing the mount already in use does nothing; any other choice is saved at
					// once.
					if (mountID != MyData.gameData.getMountSelectId()) {
						// 音效
						GSound.playSound(68);

						MyData.gameData.setMountSelectId(mountID);
						GRecord.writeRecord(0,
								MyData.gameData);
					}
				} else if (name.equals("mountCancel")) {
					// -1 is stored here, and getGroup maps it back to mount 0 the next time the
					// screen opens.
					MyData.gameData.setMountSelectId(-1);
					GRecord.writeRecord(0, MyData.gameData);
					// 音效
					GSound.playSound(69);
				} else if (name.equals("Sure")) {
					// 音效
					GSound.playSound(68);

					group_mount.remove();
					group_mount.clear();
				}
				// 头像选择
				else if (name.equals("headRole0")
						|| name.equals("headRole1")
						|| name.equals("headRole2") || name.equals("test")) {

					if (isDragged == false) {
						// A tap on the head already shown returns without moving; heads 3 to 5
						// share names with heads 0 to 2, so either copy matches.
						if (name.substring(8, name.length()).equals(
								"" + mountID)) {
							return;
						}
						// Moves the tapped head to the centre spot at x 268.
						MyHeadRole.moveList(268 - headX, 0, list_headRole, 0);

						// 音效
						GSound.playSound(68);

					} else {
						// 对齐到最近的头像位置
						MyHeadRole.moveList(remainder > 40 ? (slot + 1)
								* 100 + 85 - headX : slot * 100 + 85
								- headX, 0, list_headRole, 0);

						// 音效
						GSound.playSound(68);

					}
					if (isDragged == false) {
						// mountID comes from the name digit, so it is 0 to 2; the refresh at the
						// end of this method rebuilds buttons, stats and skills for it.
						mountID = Integer.parseInt(name.substring(8, 9));
						System.out.println("roleid=" + mountID);
						image_name.setTextureRegion(MyAssetsTools
								.getRegion(MyUITools.mountName[mountID]));
						// The old animation fades out over 0.5 s, then the one-shot action swaps
						// in the new skeleton and fades it in; returning true ends the action
						// after one run.
						Action actionAlpha = Actions.alpha(0, 0.5f);
						GSimpleAction action = new GSimpleAction() {
							@Override
							public boolean act(float dt) {
								spine_role.setSpine(MyUITools.mountInset[mountID]);
								spine_role
										.setAnimation(0, "animation", true);
								spine_role
										.addAction(Actions.alpha(1, 0.5f));
								return true;
							}
						};
						spine_role.addAction(Actions.sequence(actionAlpha,
								action));
						isCanTouch = true;
					} else {
						isHeadRole = false;
						// The 0.1 s delay lets the zero-length snap moves and each head's act run
						// first, so the head at scale 1 is the one now in the centre window.
						Action delayAction = Actions.delay(0.1f);
						GSimpleAction selectAction = new GSimpleAction() {
							@Override
							public boolean act(float dt) {
								for (int i = 0; i < list_headRole.size(); i++) {
									// The first head at full scale decides mountID; if no head is
									// at scale 1, mountID stays as it was.
									if (list_headRole.get(i).getScaleX() == 1) {
										mountID = Integer
												.parseInt(list_headRole.get(i)
														.getName()
														.substring(8, 9));
										System.out.println("roleID" + mountID);
										break;
									}
								}
								System.out.println("roleid==" + mountID);
								image_name.setTextureRegion(MyAssetsTools
										.getRegion(MyUITools.mountName[mountID]));
								Action actionAlpha = Actions.alpha(0, 0.5f);
								GSimpleAction action = new GSimpleAction() {
									@Override
									public boolean act(float dt) {
										spine_role
												.setSpine(MyUITools.mountInset[mountID]);
										spine_role.setAnimation(0,
												"animation", true);
										spine_role.addAction(Actions.alpha(1,
												0.5f));
										return true;
									}
								};
								spine_role.addAction(Actions.sequence(
										actionAlpha, action));
								isCanTouch = true;
								// The refresh is done here because isHeadRole is false, which
								// skips the refresh at the end of touchUp.
								changeButton();
								initShape();
								initSkills();
								return true;
							}
						};
						Action chain = Actions.sequence(delayAction,
								selectAction);
						// Queued on the dialog itself, so it runs whenever the dialog acts.
						MyMountDialog.this.addAction(chain);
					}

				}
				// Runs after buy, use, cancel, Sure and head taps, so buttons, stats and skills
				// match the current mountID and saved state.
				if (isrefresh && isHeadRole) {
					changeButton();
					initShape();
					initSkills();
				}
				isCanTouch = true;
			}
		}

	}
}
