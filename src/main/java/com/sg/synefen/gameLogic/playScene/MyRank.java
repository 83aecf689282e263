/*
 * Runs one play session as a GScreen. init resets the shared per-run state, chooses the role and
 * the stage length for the mode, and adds a per-frame actor whose step advances distance, gold and
 * score while playStatus is ST_RUN. Hearts drain on a timer, and at zero a MyFail revive dialog
 * opens; reBirth refills the hearts. over stores the result and star count in MyGamePlayData, and
 * the next run() call switches to the settlement screen for the mode. The static rank field lets
 * reBirth reach the live screen, and dispose clears it.
 */
package com.sg.synefen.gameLogic.playScene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.charging.GMessage;
import com.sg.synefen.core.spine.SpineActor;
import com.sg.synefen.core.tools.GTools;
import com.sg.synefen.core.tools.MyInputListener;
import com.sg.synefen.core.tools.MyUItools;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.MyMapBackground;
import com.sg.synefen.gameLogic.data.game.MyCharacter;
import com.sg.synefen.gameLogic.data.game.MyConstant;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.data.game.MyJudgeTask;
import com.sg.synefen.gameLogic.ui.group.MyRevive;
import com.sg.synefen.gameLogic.ui.screen.MyEndlessSettlementScreen;
import com.sg.synefen.gameLogic.ui.screen.MyInfernoSettlementScreen;
import com.sg.synefen.gameLogic.ui.screen.MySettlementScreen;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;
import com.sg.synefen.gameLogic.ui.utils.MyDialogFactory;

/**
 * STAND-IN for the running game, which is not in the code. It only joins
 * the edges the other classes use: the map background and the role for the chosen mode and stage,
 * distance/score/gold that grow while playStatus == ST_RUN, the per-run task counters, the pause
 * overlay (pause button) and pause dialog (back key), hearts lost one by one over time in place of obstacles, the
 * revive overlay when they run out, a stage finished once its length is run, then the results
 * screen of the mode.
 */
public class MyRank extends GScreen {
	/** 复活弹窗（付费复活成功后 GMessage 关闭它） */
	public static MyFail revive;
	/** 道具 */
	public static GameItem gameItem = new GameItem();
	/** 当前这一局 */
	private static MyRank rank;

	/** 速度(米/秒)、每掉一颗心的时间(秒)、每多少米一个宝箱(无尽) */
	private static final float SPEED = 10, HEART_TIME = 12;
	/**
	 * In endless mode each full 200 m earns one box, capped at three in over.
	 */
	private static final int BOX_LENGTH = 200;
	/** 背景 id，每 5 关一组 */
	private static final int[] BG_ID = { 2, 3, 6, 7, 8, 9 };

	private boolean isNormal, isInferno;
	/**
	 * Stage length in metres; it stays 0 in endless mode, where it is never compared.
	 */
	private int length;
	/**
	 * run is the unrounded distance in metres; heartTime counts seconds since the last lost heart
	 * and does not advance during rush.
	 */
	private float run, heartTime;
	private int hearts, maxHearts;
	private boolean freeRevive;
	private MyJudgeTask judgeTask;
	private MyMapBackground background;
	private Group group_ui, group_heart;
	private Label label_distance, label_score, label_gold;
	/** 一局结束，下一帧进入结算 */
	private boolean isOver;

	/** 道具：冲刺时加速且不掉心 */
	public static class GameItem {
		private float rushTime;

		public void eatItem_rush(int time) {
			rushTime = time;
		}
	}

	@Override
	public void init() {
		// Stored statically so that reBirth, called from outside, acts on this run.
		rank = this;
		backNum = 0;
		// A fresh GameItem drops any rush time left over from the previous run.
		gameItem = new GameItem();
		judgeTask = new MyJudgeTask();
		MyUItools.setALLRun();
		MyUITools.screenLastID = MyUITools.screenCurrentID;
		MyUITools.screenCurrentID = MyUITools.ScreenID.MyRank;
		isNormal = MyGamePlayData.modeType == MyConstant.ModeType.GourdLegend;
		isInferno = MyGamePlayData.modeType == MyConstant.ModeType.Inferno;
		int rankID = isNormal ? MyGamePlayData.generalModeRankID : MyGamePlayData.infernoRankID;
		// These shared results are zeroed because MyGameOver and the settlement screens read them
		// after the run; clearing isRecorded lets MyGameOver record this run once.
		MyGamePlayData.distance = 0;
		MyGamePlayData.finishNum = 0;
		MyGamePlayData.baoXiangNum = 0;
		MyGamePlayData.isRankOver = false;
		MyGamePlayData.indexRankRun = 0;
		MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_RUN;
		MyGamePlayData.face = MyConstant.MyInterface.GameRunning;
		MySettlementData.score = 0;
		MySettlementData.gold = 0;
		MyGameOver.isRecorded = false;
		MyRevive.isStop = false;
		MyIndiana.isIndiana = false;

		// 角色：冒险关卡指定角色(0..9，后 5 个为时装)，否则用选中的角色
		int roleID = isInferno ? MyData.infernoTaskTaskData.get(rankID).getRoleID() : -1;
		String spine;
		// A forced role id of 5..9 reuses the base role data of id minus 5 (7 uses role 2) but
		// keeps its own spine from roleSpine.
		if (roleID >= 0) {
			MyGamePlayData.role_playId = roleID % 5;
			spine = MyUITools.roleSpine[roleID];
		} else {
			MyGamePlayData.role_playId = MyData.gameData.getRoleSelectId();
			spine = MyUITools.getRoleName(MyGamePlayData.role_playId);
		}
		MyCharacter character = MyCharacter.roleData.get(MyGamePlayData.role_playId);
		// Heart count comes from the role's base HP, per-level increase and current level through
		// MyUITools.getHp.
		maxHearts = MyUITools.getHp(character.getHpMin(), character.getHpLevAdd(), character.getLev());
		hearts = maxHearts;
		if (isNormal) {
			length = MyData.generalModeTaskData.get(rankID).getLength();
		} else if (isInferno) {
			length = MyData.infernoTaskTaskData.get(rankID).getLength();
		}

		background = new MyMapBackground();
		// The background changes every five stages and wraps after six groups: stage 12 gives
		// (12-1)/5 = 2, so id 6, and stage 31 gives 6 % 6 = 0, so id 2; endless mode picks one
		// through GTools.getRandom.
		background.init(isNormal || isInferno ? BG_ID[(rankID - 1) / 5 % BG_ID.length]
				: BG_ID[GTools.getRandom(0, BG_ID.length - 1)]);
		GStage.addToLayer(GLayer.map, background);

		SpineActor spine_role = new SpineActor(spine);
		spine_role.setPosition(200, 400);
		spine_role.setAnimation(0, "move", true);
		GStage.addToLayer(GLayer.sprite, spine_role);
		// 跑动：随精灵层一起暂停
		GStage.addToLayer(GLayer.sprite, new Actor() {
			@Override
			public void act(float delta) {
				super.act(delta);
				step(delta);
			}
		});
		initUI();
		GSound.playSound(19);
	}

	private void initUI() {
		group_ui = new Group();
		label_distance = new Label("", new Label.LabelStyle(MyAssets.font, Color.WHITE));
		label_distance.setPosition(20, 60);
		label_score = new Label("", new Label.LabelStyle(MyAssets.font, Color.WHITE));
		label_score.setPosition(20, 90);
		label_gold = new Label("", new Label.LabelStyle(MyAssets.font, Color.WHITE));
		label_gold.setPosition(20, 120);
		MyImgButton button_pause = new MyImgButton(470, 800, 40, "pause", 4);
		button_pause.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Only the first pointer starts a press, so touchUp runs for it alone.
				return pointer == 0;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(68);
				// canPause also switches playStatus to ST_PAUSE, so step stops before the pause
				// overlay appears.
				if (canPause()) {
					new MyGamePause() {
						@Override
						public void toMean() {
							toMap();
						}
					};
				}
			}
		});
		group_ui.addActor(label_distance);
		group_ui.addActor(label_score);
		group_ui.addActor(label_gold);
		group_ui.addActor(button_pause);
		GStage.addToLayer(GLayer.ui, group_ui);
		refresh();
	}

	/** 心和数字 */
	private void refresh() {
		if (group_heart != null) {
			group_heart.remove();
		}
		group_heart = new Group();
		// The group is rebuilt whole each time: empty icons for maxHearts, then full icons over
		// the first hearts slots; with 3 of 5 left, full icons sit at y 34, 62 and 90.
		for (int i = 0; i < maxHearts; i++) {
			group_heart.addActor(new MyImage(155, i * 28 + 34, 30, 4));
		}
		for (int i = 0; i < hearts; i++) {
			group_heart.addActor(new MyImage(156, i * 28 + 34, 30, 4));
		}
		group_ui.addActor(group_heart);
		updateLabels();
	}

	private void updateLabels() {
		label_distance.setText("距离 " + MyGamePlayData.distance + "米");
		label_score.setText("分数 " + MySettlementData.score);
		label_gold.setText("金币 " + MySettlementData.gold);
	}

	/** 每帧跑动 */
	private void step(float delta) {
		// Nothing advances after over, or while playStatus is anything other than ST_RUN.
		if (isOver || MyGamePlayData.playStatus != MyConstant.GamePlayStatus.ST_RUN) {
			return;
		}
		float speed = SPEED;
		// During rush the speed doubles and the heart timer stands still.
		if (gameItem.rushTime > 0) {
			gameItem.rushTime -= delta;
			speed *= 2;
		} else {
			heartTime += delta;
		}
		run += speed * delta;
		// Gold is half the whole metres run: at run 45.6, distance is 45 and gold 22, so score is
		// 45*12 + 22*5 = 650.
		int gold = (int) run / 2;
		// The gold task gets only this frame's gain, taken before MySettlementData.gold is
		// overwritten; the distance and score tasks get running totals.
		judgeTask.setNum(MyJudgeTask.TaskType.tongbi, gold - MySettlementData.gold);
		MyGamePlayData.distance = (int) run;
		MySettlementData.gold = gold;
		MySettlementData.score = MyGamePlayData.distance * 12 + gold * 5;
		judgeTask.setNum(MyJudgeTask.TaskType.juli, MyGamePlayData.distance);
		judgeTask.setNum(MyJudgeTask.TaskType.biaoxianfen, MySettlementData.score);
		updateLabels();
		// Reaching the stage length wins before any heart check; an endless run ends only through
		// the revive dialog's toSettlement.
		if ((isNormal || isInferno) && MyGamePlayData.distance >= length) {
			over(true);
		} else if (heartTime >= HEART_TIME) {
			// Each HEART_TIME seconds of non-rush running costs one heart, so at 12 s each, 5
			// hearts last 60 s.
			heartTime = 0;
			hearts--;
			refresh();
			if (hearts <= 0) {
				toRevive();
			}
		}
	}

	/** 心没了：复活弹窗（有生命接力时免费复活，否则买复活礼包） */
	private void toRevive() {
		// Decided when the dialog opens and kept for reBirth, which spends one relay only when
		// this is true.
		freeRevive = MyData.gameData.getItem_relay() > 0;
		MyRevive.isStop = false;
		revive = new MyFail(488, 489, 0, freeRevive, "") {
			@Override
			public void toSettlement() {
				over(false);
			}
		};
		if (!freeRevive) {
			// The paid pack rises with the revive count, with the same choice as
			// MyGift.getPayIndex for fhlb.
			revive.findActor("reBirth").addListener(new MyInputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					// 复活礼包：第一次 7，第二次 8，之后 9（同 MyGift.gift.fhlb）
					int reviveNum = MyData.gameData.getReviveNum();
					GMessage.send(reviveNum == 0 ? GMessage.PP_SCFHLB
							: reviveNum == 1 ? GMessage.PP_YDFHLB : GMessage.PP_JGLB);
				}
			});
		}
	}

	/**
	 * 复活：心回满
	 */
	public static void reBirth(int roleId) {
		// Does nothing after dispose or before any run, when rank is null.
		if (rank == null) {
			return;
		}
		// The relay is spent only at the actual revival, not when the dialog opens.
		if (rank.freeRevive) {
			MyData.gameData.addItemRelays(-1);
		}
		MyGamePlayData.role_playId = roleId;
		MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_RUN;
		rank.hearts = rank.maxHearts;
		rank.heartTime = 0;
		rank.refresh();
	}

	/** 一局结束：结果交给结算界面 */
	private void over(boolean isWin) {
		// Guards against a second call, so the result from the first ending stands.
		if (isOver) {
			return;
		}
		isOver = true;
		MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_OVER;
		MyGamePlayData.isRankOver = isWin;
		int finishNum = 0;
		// GourdLegend gives up to three stars: distance of at least length minus 10, the task
		// score plus (length-10)*12, and the stage's own task; for a 500 m stage the first two
		// targets are 490 m and score plus 5880.
		if (isNormal) {
			MyData.GeneralModeTask task = MyData.generalModeTaskData.get(MyGamePlayData.generalModeRankID);
			finishNum += judgeTask.isFinished(MyJudgeTask.TaskType.juli, length - 10) ? 1 : 0;
			finishNum += judgeTask.isFinished(MyJudgeTask.TaskType.biaoxianfen,
					task.getScore() + (length - 10) * 12) ? 1 : 0;
			finishNum += judgeTask.isFinished(task.getType(), task.getTarget()) ? 1 : 0;
		} else if (isInferno) {
			// Inferno stars are its three configured tasks, one each.
			MyData.InfernoTask task = MyData.infernoTaskTaskData.get(MyGamePlayData.infernoRankID);
			finishNum += judgeTask.isFinished(task.getTaskType1(), task.getTarget1()) ? 1 : 0;
			finishNum += judgeTask.isFinished(task.getTaskType2(), task.getTarget2()) ? 1 : 0;
			finishNum += judgeTask.isFinished(task.getTaskType3(), task.getTarget3()) ? 1 : 0;
		} else {
			// Endless gives no stars, only boxes: 650 m gives 650/200 = 3, and 1000 m is still
			// capped at 3.
			MyGamePlayData.baoXiangNum = Math.min(3, MyGamePlayData.distance / BOX_LENGTH);
		}
		MyGamePlayData.finishNum = finishNum;
		if (MyData.gameData.getMaxDistance() < MyGamePlayData.distance) {
			MyData.gameData.setMaxDistance(MyGamePlayData.distance);
		}
	}

	/** 返回地图（暂停后确认返回主菜单） */
	private void toMap() {
		// Removes screens stacked above the mode's map screen so goBack lands on it; if that
		// screen is not in the list, nothing is removed.
		MyUITools.ScreenID id = isNormal ? MyUITools.ScreenID.MyNoramlMap
				: isInferno ? MyUITools.ScreenID.MyInferno : MyUITools.ScreenID.MyProp;
		int top = MyUITools.list_screen.indexOf(id);
		for (int i = MyUITools.list_screen.size() - 1; top >= 0 && i > top; i--) {
			MyUITools.list_screen.remove(i);
		}
		MyUITools.goBack(this, id);
	}

	@Override
	public void run() {
		if (MyRevive.isStop && !isOver && MyGamePlayData.face == MyConstant.MyInterface.GameRelive) {
			MyRevive.isStop = false;
			revive.changeFail();
		}
		// The switch happens in run, on a later call than over, rather than inside the actor's
		// act.
		if (isOver) {
			setScreen(isNormal ? new MySettlementScreen()
					: isInferno ? new MyInfernoSettlementScreen() : new MyEndlessSettlementScreen());
		}
	}

	@Override
	public void dispose() {
		// rank is cleared first so a late reBirth does nothing; clearing all layers also removes
		// the per-frame actor.
		rank = null;
		background.freeMapbg();
		group_ui.remove();
		group_ui.clear();
		GStage.clearAllLayers();
	}

	/**
	 * 返回键(isBack)：跑动中打开暂停对话框；否则返回地图
	 */
	@Override
	public void exitAction(boolean isBack) {
		if (!isBack) {
			toMap();
		} else if (canPause()) {
			MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_PAUSE);
		}
	}

	/** 跑动中才能暂停；暂停后跑动状态为 ST_PAUSE */
	private boolean canPause() {
		// Refused while MyFail's pause flag is set. On success this check itself sets ST_PAUSE, so
		// the caller must then open a pause view, or the run stays stopped.
		if (MyGamePlayData.face == MyConstant.MyInterface.GameRunning
				&& MyGamePlayData.playStatus == MyConstant.GamePlayStatus.ST_RUN && !MyFail.isPause && !isOver) {
			MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_PAUSE;
			return true;
		}
		return false;
	}
}
