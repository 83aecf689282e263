/*
 * Endless-mode results screen. init() records the run first: it bumps the daily endless count,
 * saves distance and score achievements, writes the record, may raise the stored best score, and
 * updates the stored ranking. It then builds one group on the map layer holding the background,
 * the score panel, three chest images and a hidden button row. One MyInputListener on that group
 * routes every tap by actor name. Earned chests open into rewards and decrement box_get, and run()
 * fades the buttons in once box_get is zero, so the player has to open every earned chest before
 * leaving.
 */
package com.sg.synefen.gameLogic.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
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
import com.sg.synefen.gameLogic.data.game.MyLuck;
import com.sg.synefen.gameLogic.data.game.MyReward;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.data.record.MyAchieventData;
import com.sg.synefen.gameLogic.playScene.MyGameOver;
import com.sg.synefen.gameLogic.playScene.MySettlementData;
import com.sg.synefen.gameLogic.ui.group.MyHit;
import com.sg.synefen.gameLogic.ui.utils.MyScreen;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * 无尽模式结算界面
 */
public class MyEndlessSettlementScreen extends GScreen implements MyScreen {

	// 组件数据
	/** 各种分数和金币数量等相关数据 */
	private int score_final,score_all,score_history,gold_get,distance_run,
	box_get;
	/** 特效 */
	private GEffectGroup effect;
	private Group group;
	/** 排行榜展示标识 */
	private boolean isShowRanking;

	@Override
	public void init() {
		// Only the first back-key press is allowed to navigate; exitAction(boolean) checks and
		// increments this counter.
		backNum = 0;
		group = new Group();
		effect = new GEffectGroup();
		MyData.dailyData.addEndlessNum(1);
		MyUItools.setALLRun();
		// initData must run before initPanel, because the panel and chest loop read the fields it
		// fills.
		initData();
		initBackGround();
		initPanel();
		initButton();
		GStage.addToLayer(GLayer.map, group);
		group.addListener(new MyInputListener());
		MyData.achieventData.saveAchievementData(
				MyAchieventData.AchievementType.RunLength,
				MyGamePlayData.distance);
		MyData.achieventData.saveAchievementData(
				MyAchieventData.AchievementType.SingleScore,
				MySettlementData.getScore());
		GRecord.writeRecord(1, MyData.achieventData);
		// Stores the larger of the saved value and the one computed from the best score. touchUp
		// treats a lower number as an improvement.
		int endlessRanking = MyUITools.getEndlessRanking(MyData.gameData.getMaxScore());
		if(MyGamePlayData.endlessRanking<endlessRanking)
			MyGamePlayData.endlessRanking=endlessRanking;
	}

	/**
	 * 初始变量数据
	 */
	private void initData() {
		// The best score is raised before it is read, so score_all already includes this run.
		if (MyData.gameData.getMaxScore() < MySettlementData.getScore()) {
			MyData.gameData.setMaxScore(MySettlementData.getScore());
		}
		score_final = MySettlementData.getScore();
		score_all = MyData.gameData.getMaxScore();
		// Despite its name, score_history holds the stored maximum distance, not a score.
		score_history = MyData.gameData.getMaxDistance();
		gold_get = MySettlementData.getGold();
		distance_run = MyGamePlayData.distance;
		box_get = MyGamePlayData.baoXiangNum;
	}

	@Override
	public void initBackGround() {
		MyImage image_background = new MyImage(
				MyAssetsTools.getRegion(454), 0, 0, 0);
		group.addActor(image_background);
	}

	/**
	 * 初始化结算版图
	 */
	private void initPanel() {
		Group group_panel = new Group();
		MyImage image_panelBackground = new MyImage(
				MyAssetsTools.getRegion(509), 424, 160,
				4);
		// The particle is added to effect, which is placed in group_panel further down, so the
		// particle is drawn inside the panel.
		MyParticleTools.getUIp(52).create(image_panelBackground.getX(),
				image_panelBackground.getY(), effect);
		MyImage image_panelTitle = new MyImage(
				MyAssetsTools.getRegion(495), 424, 155,
				4);
		GNumSprite num_scoreFinal = new GNumSprite(
				MyAssetsTools.getRegion(420), score_final,
				"", -5, 4);
		num_scoreFinal.setPosition(425, 188);
		MyImage image_info = new MyImage(
				MyAssetsTools.getRegion(507), 400, 255,
				4);
		GNumSprite num_scoreAll = new GNumSprite(
				MyAssetsTools.getRegion(417), score_all, "", -5, 0);
		num_scoreAll.setPosition(357, 234);
		GNumSprite num_scoreHistory = new GNumSprite(
				MyAssetsTools.getRegion(417), score_history, "",
				-5, 0);
		num_scoreHistory.setPosition(555, 234);
		GNumSprite num_goldGet = new GNumSprite(
				MyAssetsTools.getRegion(417), gold_get, "", -5,
				0);
		num_goldGet.setPosition(357, 258);
		GNumSprite num_distanceRun = new GNumSprite(
				MyAssetsTools.getRegion(417), distance_run,
				"", -5, 0);
		num_distanceRun.setPosition(555, 258);
		MyImage image_line = new MyImage(
				MyAssetsTools.getRegion(497), 436, 290,
				4);
		group_panel.addActor(image_panelBackground);
		group_panel.addActor(image_panelTitle);
		group_panel.addActor(num_scoreFinal);
		group_panel.addActor(image_info);
		group_panel.addActor(num_scoreAll);
		group_panel.addActor(num_scoreHistory);
		group_panel.addActor(num_goldGet);
		group_panel.addActor(num_distanceRun);
		group_panel.addActor(image_line);
		group_panel.addActor(effect);
		int[] boxLock = { 508, 510, 496 };
		int[] boxLose = { 511, 512, 498 };
		// Draws three chest slots, i from 1 to 3, and boxNum 0 to 2 indexes the image tables. For
		// example, box_get = 2 gives tappable "box0" at x 290 and "box1" at x 430, and an "unluck"
		// slot at x 570. The suffix in "box" + boxNum is parsed back in touchUp to pick the unlock
		// image and drop table.
		for (int i = 1; i < 4; i++) {
			int boxNum = i - 1;
			MyImage image_box;
			if (box_get >= i) {
				image_box = new MyImage(
						MyAssetsTools.getRegion(boxLock[boxNum]),
						boxNum * 140 + 290, 335, 4);
				image_box.setName("box" + boxNum);
				image_box.setTouchable(Touchable.enabled);
			} else {
				image_box = new MyImage(
						MyAssetsTools.getRegion(boxLose[boxNum]),
						boxNum * 140 + 290, 335, 4);
				image_box.setName("unluck");
				image_box.setTouchable(Touchable.enabled);
			}
			group_panel.addActor(image_box);
		}
		group.addActor(group_panel);
		// Adds random sparkles every tenth act() call. The action returns false, so it never
		// finishes and keeps running while the group is alive.
		if (box_get > 0) {
			group.addAction(new GSimpleAction() {
				private int index;

				@Override
				public boolean act(float delta) {
					index++;
					if (index % 10 == 0) {
						MyParticleTools.getUIp(0).create(
								GTools.getRandom(30, 818),
								GTools.getRandom(30, 450), effect);
					}
					return false;
				}
			});
		}
	}

	/**
	 * 初始按钮
	 */
	private void initButton() {
		Group group_button = new Group();
		group_button.setName("buttonGroup");
		MyImgButton button_back = new MyImgButton(
				MyAssetsTools.getRegion(52), 300, 435, "back",
				4);
		MyImgButton button_stronger = new MyImgButton(
				MyAssetsTools.getRegion(48), 540, 435,
				"stronger", 4);
		MyParticleTools.getUIp(51).create(
				button_stronger.getX(),
				button_stronger.getY(), group_button);
		group_button.addActor(button_back);
		group_button.addActor(button_stronger);
		// Hidden and fully transparent until run() shows it, so back/stronger cannot be tapped
		// while earned chests remain unopened.
		group_button.setVisible(false);
		group_button.setColor(1, 1, 1, 0);
		group.addActor(group_button);
	}

	@Override
	public void run() {
		// Shows the buttons only when no earned chest is left, either from the start or after the
		// last reward action has decremented box_get.
		if (box_get == 0) {
			group.findActor("buttonGroup").setVisible(true);
			group.findActor("buttonGroup").addAction(
					Actions.alpha(1, 1));
		}
	}

	@Override
	public void dispose() {
		group.remove();
		group.clear();
		GStage.clearAllLayers();
	}

	@Override
	public void initMenuBar() {

	}

	@Override
	public void initDialog() {

	}

	/**
	 * Routes each tap by the target actor's name. Chests, the "unluck" slots and the buttons all
	 * hang under the same group.
	 */
	class MyInputListener extends InputListener {
		// 宝箱解锁图片
		int[] boxUnlock = { 513, 514, 506 };
		// 各宝箱的掉落表
		int[] luckDrop0 = { 0, 1, 2, 3 };
		int[] luckDrop1 = { 11, 14, 17, 20 };
		int[] luckDrop2 = { 7, 88, 89, 90, 91 };

		/**
		 * Returns a display scale for the reward icon by reward type ID: 0–1 and 10–39 give 0.7,
		 * 2–5 give 0.8, 150 gives 0.6, and anything else stays 1. For example, type 3 is drawn at
		 * 0.8.
		 */
		private float getScaleNum(int luckType) {
			float scaleNum = 1;
			if (luckType >= 0 && luckType <= 1) {
				scaleNum = 0.7f;
			}
			if (luckType >= 2 && luckType <= 5) {
				scaleNum = 0.8f;
			}
			if (luckType >= 10 && luckType <= 39) {
				scaleNum = 0.7f;
			}
			if (luckType==150) {
				scaleNum = 0.6f;
			}
			return scaleNum;
		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// scene2d delivers touchUp only when touchDown returned true, so only the first
			// pointer produces taps here.
			return pointer == 0;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			if (name != null && pointer <= 1) {
				if (name.contains("box")) {
					// Parses the digit after "box", so "box2" gives 2, which indexes boxUnlock and
					// selects luckDrop2.
					final int num = Integer.parseInt(name.substring(3,
							name.length()));
					// Each opened chest gets its own effect group, which the first action adds to
					// group.
					effect = new GEffectGroup();
					final MyImage image = group.findActor(name);
					// 每个宝箱只能打开一次
					image.setName(null);
					GSimpleAction action = new GSimpleAction() {

						@Override
						public boolean act(float delta) {
							image.setTextureRegion(MyAssetsTools
									.getRegion(boxUnlock[num]));
							MyParticleTools.getUIp(6).create(image.getX(),
									image.getY(), effect);
							group.addActor(effect);
							return true;
						}
					};
					GSimpleAction action1 = new GSimpleAction() {

						@Override
						public boolean act(float delta) {
							int[] luckDrop = null;
							switch (num) {
							case 0:
								luckDrop = luckDrop0;
								break;
							case 1:
								luckDrop = luckDrop1;
								break;
							case 2:
								luckDrop = luckDrop2;
								break;

							}
							MyLuck luck = MyLuck.getLuck(luckDrop);
							image.setTextureRegion(MyAssetsTools.getRegion(luck
									.getType().getImageName() + ".png"));
							image.addAction(Actions.alpha(1, 0.3f));
							GNumSprite num_reward = new GNumSprite(
									MyAssetsTools.getRegion(414),
									"x" + luck.getNum(), "x", -4, 4);
							image.setScale(getScaleNum(luck.getType().getID()));
							num_reward.setPosition(image.getX() + 50,
									image.getY());
							System.out.println(luck.getType() + "=="
									+ luck.getNum());
							// The reward is granted here and box_get is decremented here, once the
							// animation has run, so run() reveals the buttons only after the last
							// reward has appeared.
							MyReward.addReward(luck.getType(), luck.getNum());
							group.addActor(num_reward);
							box_get--;
							GSound.playSound(70);
							GSound.playSound(18);
							MyHit.hint(
									"恭喜获得" + luck.getType().getName() + "X"
											+ luck.getNum(), Color.WHITE, 25);
							return true;
						}
					};
					// Sequence: show the opened chest with particles, wait 0.7 s, fade out over
					// 0.3 s, then action1 swaps in the reward icon and fades it back in.
					image.addAction(Actions.sequence(action, Actions.delay(0.7f),
							Actions.alpha(0, 0.3f), action1));
				} else if (name.equals("unluck")) {
					MyHit.hint("只有跑的更远才能获得宝箱", Color.WHITE, 25);
				} else {
					// Runs for every other named actor, including "back" and "stronger".
					// isShowRanking is therefore set before the navigation check below decides
					// which screen to open.
					int endlessRanking = MyUITools.getEndlessRanking(MySettlementData.getScore());
					// A lower ranking number than the stored one counts as a rise. It fills the
					// static fields that MyRankingScreen reads.
					if(MyGamePlayData.endlessRanking>endlessRanking){
						isShowRanking=true;
						MyRankingScreen.rankingUpNew=endlessRanking;
						MyRankingScreen.rankingUpOld=MyGamePlayData.endlessRanking;
						MyGamePlayData.endlessRanking=endlessRanking;
						MyRankingScreen.isGeneralOrEndless=false;
						MyRankingScreen.scoreUp=score_final;
					}
					
				}

				if (name.equals("back")) {
					exitAction(false);
				} else if (name.equals("stronger")) {
					GSound.playSound(68);
					if (isShowRanking) {
						MyRankingScreen.backID=5;
						MyGameOver.gameOverRecord();
						setScreen(new MyRankingScreen());
					} else {
						MyGameOver.gameOverRecord();
						setScreen(new MyRoleScreen());
					}
				}
			}
		}
	}

	@Override
	public void exitAction(boolean isBack) {
		// Back-key presses (isBack true) navigate only while backNum is 0. The on-screen back
		// button passes false and is never blocked.
		if(backNum<1||isBack==false){
			GSound.playSound(68);
			if (isShowRanking) {
				// backID 4 here and 5 for "stronger" tell MyRankingScreen which path led to it.
				MyRankingScreen.backID=4;
				MyGameOver.gameOverRecord();
				setScreen(new MyRankingScreen());
			} else {
				MyGameOver.gameOverRecord();
				setScreen(new MyPropScreen());
			}
			if(isBack)
		    backNum++;	
		}
		
	}
}
