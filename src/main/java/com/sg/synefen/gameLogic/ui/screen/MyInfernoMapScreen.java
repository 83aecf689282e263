/*
 * Builds the inferno level map screen: a sideways-scrolling strip of five background images
 * holding level buttons, earned stars, boss animations, locks and three star-threshold reward
 * chests, plus a fixed layer with the menu bar, the total star count and the shop and treasure
 * buttons. init sums the earned stars first, then builds the map, the menu and the gift buttons,
 * and pushes the screen onto the shared screen stack. Taps are routed by actor name through
 * MyInputListener on the root group, which opens level preparation, shop screens, or a diamond
 * unlock popup for the locked stages 10 and 20. Chest taps open a reward popup that writes
 * unlocked roles or mounts into the saved game data.
 */
package com.sg.synefen.gameLogic.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.GEffectGroup;
import com.sg.synefen.core.actor.GNumSprite;
import com.sg.synefen.core.actor.GShapeSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.assets.MyParticleTools;
import com.sg.synefen.core.spine.SpineActor;
import com.sg.synefen.core.tools.GTools;
import com.sg.synefen.core.tools.MyUItools;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGameData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.message.GameSpecial;
import com.sg.synefen.gameLogic.message.MySwitch;
import com.sg.synefen.gameLogic.ui.group.MyGift;
import com.sg.synefen.gameLogic.ui.group.MyHit;
import com.sg.synefen.gameLogic.ui.group.MyMenuBar;
import com.sg.synefen.gameLogic.ui.group.dialog.MyShopDialog;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

public class MyInfernoMapScreen extends GScreen {

	/**
	 * Root group; its MyInputListener receives the bubbled touchUp of every named child, so
	 * buttons work by name rather than by their own listeners.
	 */
	private Group group; // 总容器
	private Group group_static; // 不滑动容器
	private Group group_map; // 滑动容器
	/**
	 * Holds the three reward chests; initBox clears and refills it so chest artwork follows the
	 * saved opened flags.
	 */
	private Group group_box;
	/**
	 * Reward popup, reused across chest taps and emptied before each rebuild.
	 */
	private Group group_boxOpen;

	private GEffectGroup effect;

	/**
	 * Sum of stars earned on all inferno levels, filled once in init; compared against each chest
	 * threshold and used for the unlock cost.
	 */
	private int starNum;
	/**
	 * X of the last unlocked level, used to scroll the map so the player's progress is on screen.
	 */
	private float mapOffx;
	/**
	 * openRankID and openStarNum carry the chosen locked stage and its missing star count from the
	 * lock tap to the popup's confirm tap.
	 */
	private int openRankID;
	private int openStarNum;
	private int rewardType;

	@Override
	public void init() {
		// 归0
		backNum = 0;
		// 总容器
		group = new Group();
		// touchDown returns true only for the first pointer, so only that finger's touchUp reaches
		// the name dispatch.
		group.addListener(new MyInputListener());
		// 特效容器
		effect = new GEffectGroup();
		// 计算星星数
		for (int i = 0; i < MyData.gameData.getInfernoStar().length; i++) {
			// Summed before the map and menu are built, because chest states and the star counter
			// read starNum.
			starNum += MyData.gameData.getInfernoStar()[i];
		}
		// 地图
		initMap();
		// 不移动组初始化
		initMenu();
		// 礼包初始化
		initLibao();
		// 将特效组绑定到地图
		group_map.addActor(effect);
		// 将不移动组添加到总容器
		group.addActor(group_static);
		// 将总组添加到map
		GStage.addToLayer(GLayer.map, group);
		// 入栈操作
		MyUITools.screenCurrentID = MyUITools.ScreenID.MyInferno;
		// Pushes only when the top of the stack is not already this screen, so returning here does
		// not add a duplicate entry; the stack must not be empty.
		if (MyUITools.list_screen.get(MyUITools.list_screen.size()-1) != MyUITools.screenCurrentID) {
			MyUITools.list_screen.add(MyUITools.screenCurrentID);
		}
	}

	/**
	 * Adds one chest at (x, y) that bobs 5 px up and down forever; region 338 is used once opened,
	 * 335 while closed. A closed chest shows either its star requirement or, once starNum reaches
	 * starNeed, a bobbing claim label.
	 */
	private void addbx(final Group group, final float x, final float y, final int starNeed, final int id) {
		// 加入宝箱动画
		MyImgButton bx = new MyImgButton(MyAssetsTools.getRegion((MyData.gameData.getInfernoBXopen()[id] ? 338 : 335)),
				x, y, "bx" + id, 4);
		Action bxAction = Actions.repeat(RepeatAction.FOREVER,
				Actions.sequence(Actions.moveBy(0, 5, 0.7f, Interpolation.sine),
						Actions.moveBy(0, -5, 0.7f, Interpolation.sine), Actions.delay(0.1f)));
		bx.addAction(bxAction);
		group.addActor(bx);
		if (!MyData.gameData.getInfernoBXopen()[id]) {
			// 显示需要星
			if (starNeed > starNum) {
				// Requirement badge sits 70 px above the chest, with the number shifted 7 px left
				// onto it.
				MyImage starBase = new MyImage(MyAssetsTools.getRegion(336), x, 70 + y, 4);
				GNumSprite num_need = new GNumSprite(MyAssetsTools.getRegion(415), starNeed, "", 0, 4);
				num_need.setPosition(starBase.getX() - 7, starBase.getY());
				group.addActor(starBase);
				group.addActor(num_need);
			}
			// 显示领取
			else {
				MyImage lingqu = new MyImage(MyAssetsTools.getRegion(337), x, 20 + y, 4);
				Action bxAction2 = Actions.repeat(RepeatAction.FOREVER,
						Actions.sequence(Actions.moveBy(0, 5, 0.7f, Interpolation.sine),
								Actions.moveBy(0, -5, 0.7f, Interpolation.sine), Actions.delay(0.1f)));
				lingqu.addAction(bxAction2);
				group.addActor(lingqu);
			}
		}
		
		// On release, chest id maps to the popup's reward: 0 and 1 are roles, 2 is a mount
		// (rewardType 1). For example, with 45 stars the 60-star chest opens the popup with isGet
		// false, so it only previews the reward.
		bx.addListener(new MyInputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				// 将box对应位置传给弹窗
				int rewardID = 0;
				int rewardType = 0;
				switch (id) {
				case 0:
					rewardID = 0;
					rewardType = 0;
					break;
				case 1:
					rewardID = 1;
					rewardType = 0;
					break;
				case 2:
					rewardID = 2;
					rewardType = 1;
					break;
				default:
					break;
				}
				showBoxOpen(starNeed <= starNum, rewardID, rewardType);
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
					int button) {
				GSound.playSound(68);
				return true;
			}
		});
	}

	/**
	 * Shows the reward popup over everything. When isGet is true the reward and the chest's opened
	 * flag are written and saved as soon as the popup opens; the Sure button then shows a hint,
	 * saves again and calls initBox so the chest redraws as opened. Without isGet the popup only
	 * previews and closes.
	 */
	public void showBoxOpen(final Boolean isGet, final int rewardID, int rewardType) {
		if (group_boxOpen != null) {
			// In libGDX, Group.clear removes children, actions and listeners, so the listener and
			// actions added below do not pile up across reuse.
			group_boxOpen.remove();
			group_boxOpen.clear();
		} else {
			group_boxOpen = new Group();
		}
		GSound.playSound(70);

		// 特效组
		GEffectGroup effect = new GEffectGroup();
		// 输入
		group_boxOpen.addListener(new MyInputListener());
		// 背景
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(29), 0, 0, 0);
		group_boxOpen.addActor(image_background);
		group_boxOpen.addActor(effect);
		int nameID = 0;
		String spineName = null;
		switch (rewardID) {
		case 0:
			if (isGet) {
				MyData.gameData.getRolePurchased()[1] = true;
				MyData.gameData.getInfernoBXopen()[0] = true;
				GRecord.writeRecord(0, MyData.gameData);
			}// Role1
			nameID = MyUITools.roleName[1];
			spineName = MyUITools.roleInset[1];
			break;
		case 1:
			if (isGet) {
				MyData.gameData.getRolePurchased()[2] = true;
				MyData.gameData.getInfernoBXopen()[1] = true;
				GRecord.writeRecord(0, MyData.gameData);
			}// Role2
			nameID = MyUITools.roleName[2];
			spineName = MyUITools.roleInset[2];
			break;
		case 2:
			if (isGet) {
				MyData.gameData.getMountPurchased()[2] = true;
				MyData.gameData.getInfernoBXopen()[2] = true;
				GRecord.writeRecord(0, MyData.gameData);
			}// Mount2
			nameID = MyUITools.mountName[2];
			spineName = MyUITools.mountInset[2];
			break;
		default:
			break;
		}

		// 获得什么
		this.rewardType = rewardType;
		// Image_name
		MyImage image_name = new MyImage(nameID, MyUITools.SCREEN_WIDTH / 2, 50, 4);
		// Name image and spine both start at scale 0 and grow to full size over 0.6 s with a
		// swing-out overshoot.
		image_name.setScale(0);
		image_name.setOrigin(image_name.getWidth() / 2, image_name.getHeight() / 2);
		image_name.addAction(Actions.scaleTo(1, 1, 0.6f, Interpolation.swingOut));
		group_boxOpen.addActor(image_name);
		// Spine
		SpineActor spine = new SpineActor(spineName);
		spine.setAnimation(0, "animation", true);
		spine.setPosition(MyUITools.SCREEN_WIDTH / 2, 250);
		spine.setScale(0);
		spine.setOrigin(spine.getWidth() / 2, spine.getHeight() / 2);
		spine.addAction(Actions.scaleTo(1, 1, 0.6f, Interpolation.swingOut));
		group_boxOpen.addActor(spine);
		// 按钮
		MyImgButton button_get = new MyImgButton(MyAssetsTools.getRegion(42), MyUITools.SCREEN_WIDTH / 2, 440, "Sure", 4);
		button_get.addListener(new MyInputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				if (isGet) {
					GSound.playSound(18);
					MyHit.hint("恭喜获得" + getName(rewardID), Color.WHITE, 25);
					MyData.gameData.getInfernoBXopen()[rewardID] = true;
					GRecord.writeRecord(0, MyData.gameData);
					initBox();
				}
				group_boxOpen.remove();
				group_boxOpen.clear();
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(68);
				return true;
			}
		});
		// Confirm button fades in from fully transparent over the same 0.6 s.
		button_get.setColor(1, 1, 1, 0);
		button_get.addAction(Actions.alpha(1, 0.6f));
		group_boxOpen.addActor(button_get);
		// 特效
		MyParticleTools.getUIp(5).create(spine.getX(), spine.getY() - 20, effect);
		// 特效发散
		group_boxOpen.addAction(new GSimpleAction() {
			// Frame counter; act returns false so the action keeps running until the popup is
			// cleared, spawning a burst every 10th frame at a random point in x 30 to 818, y 30 to
			// 450.
			private int index;
			@Override
			public boolean act(float delta) {
				index++;
				if (index % 10 == 0) {
					MyParticleTools.getUIp(0).create(GTools.getRandom(30, 818), GTools.getRandom(30, 450), effect);
				}
				return false;
			}
		});
		GStage.addToLayer(GLayer.top, group_boxOpen);
	}

	/**
	 * Returns the display name for a chest id (0 and 1 roles 1 and 2, 2 mount 2) and also sets
	 * that item's purchased flag; other ids give an empty string.
	 */
	private String getName(int boxid) {
		String name = "";
		switch (boxid) {
		case 0:
			name = MyUITools.roleString[1];
			MyData.gameData.getRolePurchased()[1] = true;
			break;
		case 1:
			name = MyUITools.roleString[2];
			MyData.gameData.getRolePurchased()[2] = true;
			break;
		case 2:
			name = MyUITools.mountStrings[2];
			MyData.gameData.getMountPurchased()[2] = true;
			break;
		default:
			break;
		}
		return name;
	}

	private void initMenu() {
		// 不滑动时组
		group_static = new Group();

		// 上菜单栏
		MyMenuBar menuBar = new MyMenuBar() {
		};
		menuBar.setName("menuBar");
		group_static.addActor(menuBar);
		// 星级面板
		MyImage image_starFrame = new MyImage(MyAssetsTools.getRegion(389), 80, -30, 4);
		image_starFrame.setName("starFrame");
		// Star frame and count start at y -30 and drop 480 px into place over 0.3 s with a
		// bouncing ease.
		image_starFrame.addAction(Actions.moveBy(0, 480, 0.3f, Interpolation.bounceOut));
		// 星数字
		GNumSprite num_star = new GNumSprite(MyAssetsTools.getRegion(390), starNum, "", -3, 4);
		num_star.setName("starNum");
		num_star.setPosition(90, -32);
		num_star.addAction(Actions.moveBy(0, 480, 0.3f, Interpolation.bounceOut));
		group_static.addActor(image_starFrame);
		group_static.addActor(num_star);
	}

	private void initLibao() {
		// Gift buttons share one group so they fade and scale in together from alpha 0.
		Group group_button = new Group();

		// 动作
		Action scaleIn = Actions.scaleTo(1, 1, 0.3f, Interpolation.swingIn);
		Action alphaIn = Actions.alpha(1, 0.3f, Interpolation.pow5In);
		Action parallelIn = Actions.parallel(scaleIn, alphaIn);

		// 宝箱
		MyImgButton button_treasure = new MyImgButton(MyAssetsTools.getRegion(208), 670, 430, "treasure", 4);
		MyImgButton button_shop = new MyImgButton(MyAssetsTools.getRegion(209), 760, 430, "shop", 4);

		// 透明度大小变化
		group_button.setColor(1, 1, 1, 0);
		group_button.addAction(parallelIn);
		// 商店位置特效
		MyParticleTools.getUIp(14).create(button_shop.getX(), button_shop.getY(), group_static);
		// Treasure button and its particle appear only when MySwitch.isCaseA is nonzero; the shop
		// button is always added.
		if (MySwitch.isCaseA != 0) {
			MyParticleTools.getUIp(15).create(button_treasure.getX(), button_treasure.getY(), group_static);
			group_button.addActor(button_treasure);
		}
		group_button.addActor(button_shop);
		group_static.addActor(group_button);
	}

	private void initMenuBar() {
		MyMenuBar group_menubar = new MyMenuBar() {
		};
		group.addActor(group_menubar);
	}

	private void initMap() {
		// 地图
		group_map = new Group();

		// buttonID
		int[] buttons = new int[] { 331, 333, 332 };
		// starID
		int[] stars = new int[] { 517, 518, 519 };
		// 背景图
		for (int i = 0; i < 5; i++) {
			// Five 848 px wide backgrounds laid side by side make a 4240 px map, matching the
			// scroll limit given to the move listener below.
			MyImage image_map = new MyImage("inferno0" + i + ".jpg", i * 848, 0, 0);
			image_map.setCanDrawOutside(true);
			image_map.setTouchable(Touchable.enabled);
			group_map.addActor(image_map);
		}
		// 特效
		MyParticleTools.getUIp(45).create(0, 480, effect);
		for (int i = 0; i < MyGameData.INFERNO_NUM; i++) {
			// 解开第一个关卡
			if (i == 0) {
				// Level 0 is always marked open, which also guarantees the scroll search below
				// never reads index -1.
				MyData.gameData.getInfernoOpen()[i] = 1;
			}
			// 按钮id
			int buttonID = Integer.parseInt(MyData.infernoMapPlace.get(i).getImgName());
			// 点坐标x
			int x = MyData.infernoMapPlace.get(i).getX();
			// 点坐标y
			int y = MyData.infernoMapPlace.get(i).getY();
			// 如果解开状态
			if (MyData.gameData.getInfernoOpen()[i] != 0) {
				// 按钮
				MyImgButton button_enter = new MyImgButton(MyAssetsTools.getRegion(buttons[buttonID]), x, y,
						"inferno" + i, 0);
				button_enter.setCanDrawOutside(true);
				group_map.addActor(button_enter);
				// 添加星
				for (int j = 0; j < MyData.gameData.getInfernoStar()[i]; j++) {
					MyImage image_star = new MyImage(MyAssetsTools.getRegion(stars[j]),
							button_enter.getX() + button_enter.getWidth() / 2 + (j - 1) * 26,
							button_enter.getY() + (j == 1 ? 70 : 65), 4, true);
					image_star.setOrigin(image_star.getWidth() / 2, image_star.getHeight() / 2);
					image_star.setScale(0.3f);
					group_map.addActor(image_star);
				}
			}
		} // map_buttons loop

		for (int i = 0; i < MyGameData.INFERNO_NUM; i++) {
			int x = MyData.infernoMapPlace.get(i).getX();
			int y = MyData.infernoMapPlace.get(i).getY();
			GNumSprite num_rank = new GNumSprite(MyAssetsTools.getRegion(420), i + 1, "", -4, 4);
			num_rank.setPosition(x + 28, y);
			// Every fifth level (indexes 4, 9, 14, ...) gets no rank number; those are the boss
			// stages drawn in the next loop.
			if ((i + 1) % 5 != 0) {
				group_map.addActor(num_rank);
			}
		} // buttons rank

		// Boss出场
		for (int i = 0; i < MyGameData.INFERNO_NUM; i++) {
			int x = 0, y = 0;
			if (MyData.gameData.getInfernoOpen()[i] != 0) {
				// Boss index comes from the level: i 9 gives (10/5)-1 = 1. Positions are fixed per
				// boss; an index outside 0 to 5 keeps scale 0 and sits at the map origin.
				if ((i + 1) % 5 == 0 && MyData.gameData.getInfernoOpen()[i] != 0) {
					int bossID = (i + 1) / 5 - 1;
					float scaleNum = 0, offx = 0, offy = 0;
					SpineActor actor = new SpineActor(MyUITools.bossSpine[bossID]);
					actor.setAnimation(0, "move", true);
					switch (bossID) {
					case 0:
						scaleNum = 0.5f;
						x = 718;
						y = 330;
						offx = 30;
						offy = 20;
						break;
					case 1:
						scaleNum = 0.5f;
						x = 1491;
						y = 242;
						offx = 35;
						offy = 20;
						break;
					case 2:
						scaleNum = 0.5f;
						x = 2056;
						y = 344;
						offx = 30;
						offy = 20;
						break;
					case 3:
						scaleNum = 0.5f;
						x = 2818;
						y = 162;
						offx = 30;
						offy = 20;
						break;
					case 4:
						scaleNum = 0.5f;
						x = 3492;
						y = 218;
						offx = 40;
						offy = 30;
						break;
					case 5:
						scaleNum = 0.5f;
						x = 4112;
						y = 167;
						offx = 30;
						offy = 20;
						break;
					default:
						break;
					}
					actor.setScale(scaleNum);
					actor.setPosition(x + offx, y + offy);
					group_map.addActor(actor);
				}
			}
		} // Bosses loop

		// 上锁
		for (int i = 0; i < MyGameData.INFERNO_NUM; i++) {
			int x = MyData.infernoMapPlace.get(i).getX();
			int y = MyData.infernoMapPlace.get(i).getY();
			// Only stages 10 and 20 can be locked, checked against bigInfernoOpen[1] and [2]. Each
			// lock gets an image, a particle and an invisible 60x60 hit actor, all named with the
			// stage index so the unlock handler can find and remove them.
			if ((i == 10 || i == 20) && (MyData.gameData.getBigInfernoOpen()[i / 10] == 0)) {
				// 锁图片
				MyImage image_suo = new MyImage(MyAssetsTools.getRegion(334), x + 28, y + 30, 4, true);
				image_suo.setName("lock" + i);
				group_map.addActor(image_suo);
				// 特效
				MyParticleTools.getUIp(2).create(x + 28, y + 30, group_map).setName("particle" + i);
				// 点击范围
				Actor actor = new Actor();
				actor.setBounds(x, y, 60, 60);
				actor.setTouchable(Touchable.enabled);
				actor.setName("actor" + i);
				group_map.addActor(actor);
			}
		} // ensureLocks loop

		// 触屏滑动监听
		group_map.addListener(MyUItools.getMoveListener(group_map, 848 * 5, MyUITools.SCREEN_WIDTH, 15, true));
		// 宝箱
		initBox();
		// 添加Actors
		group.addActor(group_map);

		// 根据解锁关卡来滚到需要的位置
		for (int i = 0; i < 31; i++) {
			if (MyData.gameData.getInfernoOpen()[i] == 0) {
				mapOffx = MyData.infernoMapPlace.get(i - 1).getX();
				break;
			}
		}
		// 确保不超出边
		mapOffx = Math.min(3992f, mapOffx);

		// Scrolls so that level sits about 600 px from the left edge, never past the start and
		// capped by the 3992 limit. For example, x 1200 gives moveTo(-600, 0); x 300 gives 0.
		group_map.addAction(Actions.moveTo(-Math.max(0, (mapOffx - 600)), 0));
	}

	/**
	 * Chest thresholds are 30, 60 and 90 stars; the group is re-added on top of the map each time.
	 */
	private void initBox() {
		if (group_box != null) {
			group_box.remove();
			group_box.clear();
		} else {
			group_box = new Group();
		}
		addbx(group_box, 765, 105, 30, 0);
		addbx(group_box, 2238, 150, 60, 1);
		addbx(group_box, 3725, 215, 90, 2);
		group_map.addActor(group_box);
	}

	/**
	 * Shared listener that dispatches on the tapped actor's name.
	 */
	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			return pointer == 0;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			// Only the first two pointers are handled.
			if (name != null && pointer <= 1) {
				if (name.contains("inferno")) {
					GSound.playSound(68);
					// 记录rankID
					MyGamePlayData.infernoRankID = Integer.parseInt(name.substring(7, name.length()))+1;
					System.out.println("======" + MyGamePlayData.infernoRankID);
					System.out.println(name.substring(7, name.length()));
					// 切换界面
					setScreen(new MyGamePrepareScreen());
				}
				if (name.equals("back")) {
					exitAction(false);
				} else if (name.equals("shop")) {
					GSound.playSound(68);
					MyShopDialog.positionID = 0;
					setScreen(new MyShopScreen());
				} else if (name.equals("treasure")) {
					GSound.playSound(68);
					setScreen(new MyTreasureScreen());
				} else if (name.equals("mission")) {
					setScreen(new MyTaskScreen());
				} else if (name.equals("power")) {
					MyShopDialog.positionID = 3;
					setScreen(new MyShopScreen());
				} else if (name.equals("gold")) {
					MyShopDialog.positionID = 1;
					setScreen(new MyShopScreen());
				} else if (name.equals("diamond")) {
					MyShopDialog.positionID = 2;
					setScreen(new MyShopScreen());
				} else if (name.equals("actor10")) {
					GSound.playSound(68);
					// 计算解锁所需星数
					openStarNum = Math.max(0, 28 - starNum);
					initUnlockPanel(openStarNum);
					openRankID = 10;
				} else if (name.equals("actor20")) {
					GSound.playSound(68);
					// 计算解锁所需星数
					openStarNum = Math.max(0, 58 - starNum);
					initUnlockPanel(openStarNum);
					openRankID = 20;
				} else if (name.equals("promptno") || name.equals("promptcancel")) {
					GSound.playSound(69);
					Action scaleOut = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
					GSimpleAction removeAction = new GSimpleAction() {
						@Override
						public boolean act(float delta) {
							// Removes the mask and the popup together once the scale-out has
							// finished.
							group.findActor("groupUnlockAll").remove();
							return true;
						}
					};
					group.findActor("groupUnlock").addAction(Actions.sequence(scaleOut, removeAction));
				} else if (name.equals("promptyes")) {
					// With no star shortfall the cost is 0 and this branch always succeeds.
					if (MyData.gameData.getDiamond() >= openStarNum * 5) {
						MyData.gameData.addDiamonds(-openStarNum * 5);
						GSound.playSound(18);
						MyHit.hint("恭喜你解锁关卡", Color.WHITE, 75);
						// openRankID / 10 maps stage 10 to slot 1 and stage 20 to slot 2, the same
						// slots the lock loop checks.
						MyData.gameData.getBigInfernoOpen()[openRankID / 10] = 1;
						GRecord.writeRecord(0, MyData.gameData);
						// 移除
						group.findActor("actor" + openRankID).remove();
						// 特效
						float x1 = group_map.getX() + group.findActor("particle" + openRankID).getX();
						float y1 = group.findActor("particle" + openRankID).getY();
						effect = new GEffectGroup();
						MyParticleTools.getUIp(3).create(x1, y1, effect);
						group.addActor(effect);
						// 取消锁定
						group.findActor("lock" + openRankID).remove();
						group.findActor("particle" + openRankID).remove();
						GSound.playSound(35);
					} else {
						// 钻石不足
						GSound.playSound(68);
						MyHit.hint("钻石不足", Color.WHITE, 75);
						// When diamonds are short and isCaseA is nonzero, a gift pack is shown on
						// the top layer.
						if (MySwitch.isCaseA != 0) {
							GameSpecial.isCZorHH = 2;
							GameSpecial.isShowNewLB = true;
							GStage.addToLayer(GLayer.top, MyGift.getInstance().getGift(MyGift.gift.jsdlb));
						}
					}
					// 关闭弹窗
					Action scaleOut = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
					GSimpleAction removeAction = new GSimpleAction() {
						@Override
						public boolean act(float delta) {
							group.findActor("groupUnlockAll").remove();
							return true;
						}
					};
					group.findActor("groupUnlock").addAction(Actions.sequence(scaleOut, removeAction));
				}

			}
			super.touchUp(event, x, y, pointer, button);
		}
	}

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
		// Removes the whole screen tree and empties every stage layer.
		group.remove();
		group.clear();
		GStage.clearAllLayers();
	}

	/**
	 * Builds the unlock popup inside the root group so its named buttons reach MyInputListener.
	 * The parameter is clamped to 0 and used for both the displayed star count and the cost of
	 * starNum * 5 diamonds.
	 */
	private void initUnlockPanel(int starNum) {
		if (starNum < 0) {
			starNum = 0;
		}
		// 总组
		Group group = new Group();
		// The outer group holds the full-screen mask and the popup so one removal by name closes
		// both.
		group.setName("groupUnlockAll");
		// 弹窗组
		Group group_unlock = new Group();
		// Origin at screen centre makes the closing scale-out shrink toward the middle.
		group_unlock.setOrigin(MyUITools.SCREEN_WIDTH / 2, MyUITools.SCREEN_HEIGHT / 2);
		group_unlock.setName("groupUnlock");
		// 蒙版
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(MyGamePlayData.mengBanColor);
		// 解锁面板背景
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(455), 410, 255, 4);
		// 标题
		MyImage image_title = new MyImage(MyAssetsTools.getRegion(456), MyUITools.SCREEN_WIDTH / 2, 96, 4);
		// 消耗文字
		MyImage image_text = new MyImage(MyAssetsTools.getRegion(395), MyUITools.SCREEN_WIDTH / 2, 249, 4);
		// 星数
		GNumSprite num_star = new GNumSprite(MyAssetsTools.getRegion(396), starNum, "", -4, 4);
		num_star.setPosition(370, 203);
		// 钻石数
		GNumSprite num_cost = new GNumSprite(MyAssetsTools.getRegion(396), starNum * 5, "", -4, 4);
		num_cost.setPosition(385, 232);
		// 取消按钮
		MyImgButton button_no = new MyImgButton(MyAssetsTools.getRegion(57), 325, 365, "promptno", 4);
		// 确认按钮
		MyImgButton button_yes = new MyImgButton(MyAssetsTools.getRegion(56), 540, 365, "promptyes", 4);
		// 点击取消
		MyImgButton button_cancel = new MyImgButton(MyAssetsTools.getRegion(32), 671, 95, "promptcancel", 4);

		// 添加控件
		group.addActor(mengban);
		group_unlock.addActor(image_background);
		group_unlock.addActor(image_title);
		group_unlock.addActor(image_text);
		group_unlock.addActor(num_star);
		group_unlock.addActor(num_cost);
		group_unlock.addActor(button_cancel);
		group_unlock.addActor(button_no);
		group_unlock.addActor(button_yes);
		group.addActor(group_unlock);
		this.group.addActor(group);
	}

	@Override
	public void exitAction(boolean isBack) {

		// 检测当前界面
		if (backNum < 1 || !isBack) {
			MyUITools.list_screen.remove(MyUITools.list_screen.size() - 1);
			MyUITools.goBack(this, MyUITools.list_screen.get(MyUITools.list_screen.size() - 1));
			if (isBack) {
				backNum++;
			}
		}
	}
}
