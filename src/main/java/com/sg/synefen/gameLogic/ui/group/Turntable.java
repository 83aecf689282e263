/*
 * Runs a lottery wheel overlay. The constructor builds the UI, and a hit area over the spin
 * buttons calls start() when a free or paid spin is available. start() picks the target sector,
 * and act() drives runCicle, which accelerates the pointer each frame. Once speed passes 1200 a
 * rotateTo action eases the pointer onto the sector. A completion action then updates the spin
 * counters, grants the reward and re-enables input. canRestart blocks both a new spin and
 * exitGroup while a spin is running. When GameSpecial.isFShowTurntable is set, the result is
 * fixed, the spin is longer and a gift panel opens afterwards.
 */
package com.sg.synefen.gameLogic.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.sg.synefen.GMain;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.GNumSprite;
import com.sg.synefen.core.actor.GShapeSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.tools.MyInputListener;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.message.GameSpecial;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * @ClassName: Turntable
 * @Description: 抽奖机
 */
@SuppressWarnings("unused")
public class Turntable extends Group {
	private Group LotteryGroup;
	private MyImage image_pointer;
	private MyImage image_pointer_black;
	MyImgButton button_gold;
	MyImgButton button_gold_free;
	GNumSprite lotteryTime;
	private float degree;
	GShapeSprite mengban;
	String showInfo;
	private int ball_nums = 0;
	private float speed = 40;

	// 旋转控制标准
	private boolean isStart;

	// 禁止重复启动
	private boolean canRestart = true;

	/**
	 * Change to ball_nums for each sector, indexed by degree / 45.
	 */
	private byte[] ballNums = { 0, 1, -3, 2, 0, 3, -1, -2 };
	/**
	 * Maps the random pick to a sector: picks 0-3 give sectors 2, 3, 4, 6, and pick 7 (special
	 * mode) gives sector 7.
	 */
	private int[] index = { 2, 3, 4, 6, 5, 1, 0, 7 };
	/**
	 * Degrees per second added to speed every second while spinning.
	 */
	private float acc = 300;
	/**
	 * Starting at 9 means the first winner banner appears about 1 s after opening, then one about
	 * every 10 s.
	 */
	private float time = 9;

	public Turntable() {
		init();
	}

	Array<MyImage> ball_arr = new Array<MyImage>();

	public void init() {
		// Seeds the local ball count that showResult adjusts.
		ball_nums = MyData.gameData.getBossEndLessBallNum();
		initLottery();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		runCicle(delta);
		if (time > 10) {
			showUserLuck();
			time = 0;
		} else {
			time += delta;
		}
	}

	private Label infoLabel;

	private void showUserLuck() {
		if (infoLabel != null)
			infoLabel.remove();
		// The four-digit number is random on each banner.
		infoLabel = new Label("恭喜玩家：*********" + MathUtils.random(1000, 9999) + "中奖!", new Label.LabelStyle(MyAssets.font, Color.YELLOW));
		infoLabel.setPosition(424 - infoLabel.getWidth() / 2 + 15, 80);
		infoLabel.setOrigin(infoLabel.getWidth() / 2, infoLabel.getHeight() / 2);
		infoLabel.setFontScaleY(0.1f);
		// The label grows vertically from 0.1 to full height over about 0.9 s (delta added until
		// at least 1), holds 1 s, then fades out over 1 s.
		infoLabel.addAction(Actions.sequence(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			float fontScaleY = 0.1f;

			@Override
			public boolean run(float delta, Actor actor) {
				fontScaleY += delta;
				infoLabel.setFontScaleY(fontScaleY);
				return fontScaleY >= 1;
			}
		}), Actions.delay(1), Actions.alpha(0, 1)));
		LotteryGroup.addActor(infoLabel);
	}

	// 抽奖机初始化
	private void initLottery() {
		// 设置每日一次的抽奖机的以展示的
		MyData.gameData.setDailyShowTurntable(1);
		if (GameSpecial.isFShowTurntable)
			MyData.gameData.setMoonFreeTurntable(0);
		// 抽奖机界面
		LotteryGroup = new Group();
		mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(MyGamePlayData.mengBanColor);
		addActor(mengban);
		MyImgButton message = new MyImgButton(348, 140, 90, "", 4);
		message.addListener(new MyInputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Upload is offered only when not yet uploaded and the player has spent more than
				// 0; otherwise a hint is shown.
				if (MyData.gameData.isUpdataJCHD()) {
					MyHit.hint("已上传", new Color(1,1,1,1), 25);
				} else {
					if (MyData.gameData.getSpendRMB() > 0){
						GMain.payInter.updataPlayer();
					} else {
						MyHit.hint("消费一次即可获得填写机会！", new Color(1,1,1,1), 25);
						return;
					}
				}
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
		});
		LotteryGroup.addActor(message);
		MyImage title = new MyImage(350, 206, 18, 0);
		LotteryGroup.addActor(title);
		MyImage pointerBG = new MyImage(343, 236, 88, 0);
		LotteryGroup.addActor(pointerBG);
		if (GameSpecial.isFShowTurntable)
			image_pointer_black = new MyImage(341, 265, 117, 0);
		else
			image_pointer_black = new MyImage(340, 265, 117, 0);
		LotteryGroup.addActor(image_pointer_black);
		image_pointer = new MyImage(346, 424, 262, 4);
		// Pivot 105 px above the image's bottom, so the pointer turns about that point rather than
		// its centre.
		image_pointer.setOrigin(image_pointer.getWidth() / 2, 105);
		LotteryGroup.addActor(image_pointer);
		button_gold = new MyImgButton(345, 336, 182, "redPacket", 0);
		button_gold_free = new MyImgButton(344, 336, 182, "redPacket", 0);
		LotteryGroup.addActor(button_gold);
		LotteryGroup.addActor(button_gold_free);
		// Both buttons share one position and the free one is added last; hiding it once the free
		// counter is non-zero reveals the paid button beneath.
		if (MyData.gameData.getMoonFreeTurntable() != 0) {// 已经免费
			button_gold_free.setVisible(false);
		}
		// This plain actor, added after both buttons, covers their bounds and takes the touches
		// for spinning.
		Actor actor = new Actor();
		actor.setBounds(button_gold.getX(), button_gold.getY(), button_gold.getWidth(), button_gold.getHeight());
		LotteryGroup.addActor(actor);
		actor.addListener(new InputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// A counter of 0 means the free spin is unused; otherwise one paid spin is needed.
				// The record is written at start, before the completion action changes the
				// counters.
				if (canRestart) {
					if (MyData.gameData.getMoonFreeTurntable() == 0) {
						start();
						GRecord.writeRecord(0, MyData.gameData);
					} else if (MyData.gameData.getMoonTurntable() >= 1) {
						start();
						GRecord.writeRecord(0, MyData.gameData);
					} else {
						GSound.playSound(68);
						MyHit.hint("消费任意一次即可获得一次抽奖机会！", new Color(Color.WHITE),25);
						
					}
				}
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(68);
				return true;
			}
		});
		// Shows the paid-spin count and stays hidden while the free spin is unused.
		lotteryTime = new GNumSprite(MyAssetsTools.getRegion(347), MyData.gameData.getMoonTurntable(), "", 0, 4);
		lotteryTime.setPosition(410, 293);
		if (MyData.gameData.getMoonFreeTurntable() == 0) {
			lotteryTime.setVisible(false);
		}
		LotteryGroup.addActor(lotteryTime);
		MyImgButton button_cancle = new MyImgButton(354, 779, 29, "cancel", 0);
		button_cancle.addListener(new MyInputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				exitGroup();
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(68);
				return true;
			}
		});
		// Special mode has no cancel button; the panel closes itself after the spin.
		if (!GameSpecial.isFShowTurntable)
			LotteryGroup.addActor(button_cancle);
		addActor(LotteryGroup);
		// 弹出效果和背景
		LotteryGroup.setScale(0);
		LotteryGroup.setOrigin(424, 240);
		LotteryGroup.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.pow3Out));
	}

	int awardID;

	// 开启抽奖
	private void start() {
		// Example: a random pick of 2 gives index[2] = 4, so degree = 180 and awardID = 4.
		canRestart = false;
		isStart = true;
		speed = 30;
		int id = getRandom();
		id = index[id];
		degree = id * 45;
		awardID = id;
	}

	// 判断运动过程
	private void runCicle(float delta) {
		if (isStart) {
			// Speed starts at 30 and gains 300 per second, so the hand-off comes after about (1200
			// - 30) / 300 = 3.9 s.
			if (speed > 1200) {
				if (GameSpecial.isFShowTurntable) {
					showResultOfF(delta);
				} else {
					showResult(delta);
				}
			} else {
				speed += acc * delta;
				image_pointer.rotateBy(speed * delta);
			}
		}
	}

	// 展示F的抽奖转盘的结果
	private void showResultOfF(float delta) {
		// The modulo brings the accumulated rotation below 360, so the target (three extra turns
		// plus the sector angle plus 23) always lies ahead. Clearing isStart at once stops
		// runCicle from queuing a second action on the next frame.
		image_pointer.setRotation(image_pointer.getRotation() % 360);
		SequenceAction action = Actions.sequence();
		action.addAction(Actions.rotateTo(degree + 1080 + 23, 15, Interpolation.exp5Out));
		isStart = false;
		action.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				canRestart = true;
				// If the free spin is already used, one paid spin is consumed; the free counter
				// always increases, so the first spin is the free one.
				if (MyData.gameData.getMoonFreeTurntable() != 0)
					MyData.gameData.setMoonTurntable(MyData.gameData.getMoonTurntable() - 1);
				MyData.gameData.setMoonFreeTurntable(MyData.gameData.getMoonFreeTurntable() + 1);
				lotteryTime.setNum(MyData.gameData.getMoonTurntable());
				button_gold_free.setVisible(false);
				lotteryTime.setVisible(true);
				// canRestart was set true just above, so exitGroup does not return early.
				exitGroup();
				/* 获得超值 */
				GameSpecial.isCZorHH = 1;
				GameSpecial.isShowNewLB = true;
				Group chaozhi = MyGift.getInstance().getGift(MyGift.gift.jsdlb);
				GStage.addToLayer(GLayer.sprite, chaozhi);
				return true;
			}
		}));
		image_pointer.addAction(action);
	}

	// 展示旋转结果
	private void showResult(float delta) {
		image_pointer.setRotation(image_pointer.getRotation() % 360);
		SequenceAction action = Actions.sequence();
		// Same hand-off as the special mode but with two extra turns over 3 s.
		action.addAction(Actions.rotateTo(degree + 720 + 23, 3, Interpolation.exp5Out));
		isStart = false;
		action.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				canRestart = true;
				// Adds the landed sector's change and clamps at zero; sector 2 gives -3, so a
				// count of 1 becomes 0.
				ball_nums = Math.max(0, ball_nums + ballNums[(int) (degree / 45)]);
				if (MyData.gameData.getMoonFreeTurntable() != 0)
					MyData.gameData.setMoonTurntable(MyData.gameData.getMoonTurntable() - 1);
				MyData.gameData.setMoonFreeTurntable(MyData.gameData.getMoonFreeTurntable() + 1);
				lotteryTime.setNum(MyData.gameData.getMoonTurntable());
				button_gold_free.setVisible(false);
				lotteryTime.setVisible(true);

				// degree / 45 equals awardID, and only sectors 2, 3, 4 and 6 can be picked, so
				// every spin here sets showInfo.
				switch (awardID) {
				case 2:
					showInfo = "恭喜获得1000金币~";
					MyData.gameData.addGolds(1000);
					break;
				case 3:
					showInfo = "恭喜获得20钻石~";
					MyData.gameData.addDiamonds(20);
					break;
				case 4:
					showInfo = "恭喜获得10生命接力~";
					MyData.gameData.addItemRelays(10);
					break;
				case 6:
					showInfo = "恭喜获得1000金币~";
					MyData.gameData.addGolds(1000);
					break;
				}
				MyHit.hint(showInfo,new Color(1,1,1,1),25);

				if (ballNums[(int) (degree / 45)] < 0 && ball_nums == 4) {
				}
				return true;
			}
		}));
		image_pointer.addAction(action);
	}

	private int getRandom() {
		int randomNum = 0;
		if (GameSpecial.isFShowTurntable)
			randomNum = 7;
		else {
			// Each of the four normal sectors is equally likely.
			switch (MathUtils.random(1, 4)) {
			case 1:
				randomNum = 0;
				break;
			case 2:
				randomNum = 1;
				break;
			case 3:
				randomNum = 2;
				break;
			case 4:
				randomNum = 3;
				break;
			}
		}
		return randomNum;
	}

	/*
	 * 退出
	 */
	private void exitGroup() {
		// Ignored while a spin is running, so the wheel cannot be closed mid-spin.
		if (!canRestart) {
			return;
		}
		LotteryGroup.addAction(Actions.alpha(0.1f, 0.3f));
		Action action_clear = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				LotteryGroup.remove();
				mengban.remove();
				mengban.clear();
				remove();
				clear();
				return true;
			}
		});
		// The delay matches the 0.3 s fade above, so removal happens once the fade ends.
		addAction(Actions.sequence(Actions.delay(0.3f), action_clear));
	}
}
