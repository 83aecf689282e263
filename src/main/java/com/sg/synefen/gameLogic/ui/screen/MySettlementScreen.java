/*
 * Shows the story-mode result panel and records achievements. init builds the background, the
 * panel and two buttons, and adds them to the map layer. The panel shows win or lose art, score
 * and gold numbers, and up to three stars with particles. It then saves run length and single
 * score into the achievement data and writes the record. Touching "continue" or "stronger" trims
 * list_screen back to the normal-map entry and records game over. It then switches with setScreen
 * directly, without the slide used by other screens. Back presses only raise a counter.
 */
package com.sg.synefen.gameLogic.ui.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.GEffectGroup;
import com.sg.synefen.core.actor.GNumSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.assets.MyParticleTools;
import com.sg.synefen.core.tools.GTools;
import com.sg.synefen.core.tools.MyUItools;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.data.record.MyAchieventData;
import com.sg.synefen.gameLogic.playScene.MyGameOver;
import com.sg.synefen.gameLogic.playScene.MySettlementData;
import com.sg.synefen.gameLogic.ui.utils.MyScreen;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * 剧情模式结算界面
 */
public class MySettlementScreen extends GScreen implements MyScreen {

	/** 角色界面打开时显示的角色，-1 为当前选择的角色 */
	public static int buyRoleID = -1;

	/**
	 * group_panel holds the result panel; group is the root that dispose removes.
	 */
	private Group group_panel, group;
	/**
	 * effect sits inside the panel above its background. effect1 is added to the root last, so
	 * star and button particles draw above everything.
	 */
	private GEffectGroup effect, effect1;

	@Override
	public void init() {
		backNum = 0; // 初始化返回按钮数量
		// Both effect groups must exist before initPanel and initButton, which create particles in
		// them.
		effect = new GEffectGroup();
		effect1 = new GEffectGroup();
		group = new Group();
		// 创建场景背景
		initBackGround();
		// 创建展示面板
		initPanel();
		// 创建按钮
		initButton();
		// Added after the buttons so its particles are not covered by them.
		group.addActor(effect1);
		// 将控件组添加到地图层
		GStage.addToLayer(GLayer.map, group);

		// Runs once the UI is built, using the finished run's distance and score.
		MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.RunLength, MyGamePlayData.distance);
		MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.SingleScore, MySettlementData.getScore());
		GRecord.writeRecord(1, MyData.achieventData);
	}

	@Override
	public void exitAction(boolean isBack) {
		// 如果点击返回键一次
		if (isBack && backNum < 1) {
			backNum++;
		}
	}

	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Only pointer 0 is claimed, which limits touchUp deliveries to that pointer.
			if (pointer == 0) {
				return true;
			} else {
				return false;
			}
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			if (name != null) {
				if (pointer > 1) { // 判断是否多指点击
					return;
				}
				System.out.println(name);
				// 页面栈回到剧情地图
				int mapIndex = MyUITools.list_screen.indexOf(MyUITools.ScreenID.MyNoramlMap);
				for (int i = MyUITools.list_screen.size() - 1; i > mapIndex; i--) {
					MyUITools.list_screen.remove(i);
				}

				if (name.equals("continue")) {
					GSound.playSound(68);
					// Game over is recorded before either branch changes screen.
					MyGameOver.gameOverRecord();
					if (MyGamePlayData.isRankOver) {
						// 过关抽奖，之后回到地图
						MyLuckyDrawScreen.backID = 1;
						setScreen(new MyLuckyDrawScreen());
					} else {
						// Example: stored ranking 12 and computed 9 give rankingUpOld 12 and
						// rankingUpNew 9, store 9, and open the ranking screen. An equal or
						// smaller stored value goes straight to the map.
						int generalRanking = MyUITools.getGeneralRanking();
						if (MyGamePlayData.generalRanking > generalRanking) {
							MyRankingScreen.rankingUpNew = generalRanking;
							MyRankingScreen.rankingUpOld = MyGamePlayData.generalRanking;
							MyGamePlayData.generalRanking = generalRanking;
							MyRankingScreen.backID = 1;
							MyRankingScreen.isGeneralOrEndless = true;
							setScreen(new MyRankingScreen());
						} else {
							setScreen(new MyNormalMapScreen());
						}
					}
				} else if (name.equals("stronger")) {
					GSound.playSound(68);
					MyGameOver.gameOverRecord();
					// 角色界面打开第一个未购买的角色
					for (int i = 0; i < MyData.gameData.getRolePurchased().length; i++) {
						if (!MyData.gameData.getRolePurchased()[i]) {
							buyRoleID = i;
							break;
						}
					}
					setScreen(new MyRoleScreen());
					// Reset right after setScreen returns, so the chosen index is seen only by
					// code that reads buyRoleID before this line.
					buyRoleID = -1;
				}
			}
		}
	}

	@Override
	public void initBackGround() {
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(454), 0, 0, 0);
		group.addActor(image_background);
	}

	/**
	 * 创建展示面板
	 */
	private void initPanel() {
		group_panel = new Group();

		// 面板背景、胜利
		MyImage image_panelBackground = new MyImage(MyAssetsTools.getRegion(MyGamePlayData.isRankOver ? 509 : 520),
				424.0f, 160, 4);
		if (MyGamePlayData.isRankOver) {
			MyParticleTools.getUIp(52).create(image_panelBackground.getX(), image_panelBackground.getY(), effect);
			// Counts act calls and adds a particle on every tenth, at a random point with x from
			// 30 to 818 and y from 30 to 450. Returning false keeps the action running as long as
			// the panel exists.
			group_panel.addAction(new GSimpleAction() {
				private int index;

				@Override
				public boolean act(float delta) {
					index++;
					if (index % 10 == 0) {
						MyParticleTools.getUIp(0).create(GTools.getRandom(30, 818), GTools.getRandom(30, 450),
								effect);
					}
					return false;
				}
			});
		}
		group_panel.addActor(image_panelBackground);
		group_panel.addActor(effect);
		// Image 505 is added only to the panel shown when isRankOver is false.
		if (!MyGamePlayData.isRankOver) {
			MyImage image = new MyImage(MyAssetsTools.getRegion(505), 450, 315, 4);
			group_panel.addActor(image);
		}

		MyImage image_title1 = new MyImage(MyAssetsTools.getRegion(493), 424.0f, 220, 4);
		// 成绩数字
		GNumSprite num_score = new GNumSprite(MyAssetsTools.getRegion(409), MySettlementData.getScore(), "", -2, 0);
		num_score.setPosition(340, 211);
		// 金币数字
		GNumSprite num_gold = new GNumSprite(MyAssetsTools.getRegion(409), MySettlementData.getGold(), "", -2, 0);
		num_gold.setPosition(560, 211);
		// 金币与成绩分割线
		MyImage image_line = new MyImage(MyAssetsTools.getRegion(497), 436.0f, 240, 4);
		group_panel.addActor(image_title1);
		group_panel.addActor(num_score);
		group_panel.addActor(num_gold);
		group_panel.addActor(image_line);

		// 星星
		for (int i = 0; i < MyGamePlayData.finishNum; i++) {
			switch (i) {
			case 0:
				MyImage image_starLeft = new MyImage(MyAssetsTools.getRegion(517), 340, 122, 4);
				MyParticleTools.getUIp(24).create(image_starLeft.getX(), image_starLeft.getY(), effect1);
				group_panel.addActor(image_starLeft);
				break;
			case 1:
				MyImage image_starMiddle = new MyImage(MyAssetsTools.getRegion(518), 435, 110, 4);
				MyParticleTools.getUIp(24).create(image_starMiddle.getX(), image_starMiddle.getY(), effect1);
				group_panel.addActor(image_starMiddle);
				break;
			case 2:
				MyImage image_starRight = new MyImage(MyAssetsTools.getRegion(519), 525, 125, 4);
				MyParticleTools.getUIp(24).create(image_starRight.getX(), image_starRight.getY(), effect1);
				group_panel.addActor(image_starRight);
				break;
			}
		}
		group.addActor(group_panel);
	}

	/**
	 * 创建继续按钮和变强按钮
	 */
	private void initButton() {
		Group group_button = new Group();

		MyUItools.setALLRun();

		MyImgButton button_continue = new MyImgButton(MyAssetsTools.getRegion(49), 250, 435, "continue", 4);
		group_button.addActor(button_continue);
		MyImgButton button_stronger = new MyImgButton(MyAssetsTools.getRegion(48), 600.0f, 435, "stronger", 4);
		MyParticleTools.getUIp(51).create(button_stronger.getX(), button_stronger.getY(), effect1);
		group_button.addActor(button_stronger);

		// The listener is attached here, to the root group, after the background and panel were
		// added to it.
		group.addListener(new MyInputListener());
		group.addActor(group_button);
	}

	@Override
	public void initDialog() {
	}

	@Override
	public void initMenuBar() {
	}

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
		// Detaches the root from the stage before clearing its children, then clears every layer.
		group.remove();
		group.clear();
		GStage.clearAllLayers();
	}
}
