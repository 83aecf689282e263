/*
 * Holds one row of the achievement table in fields fixed by the constructor, plus a single claimed
 * flag that can change. MyAchieventData.loadAchievementData builds each instance from the JSON
 * table.
 */
package com.sg.synefen.gameLogic.data.record;

import com.sg.synefen.gameLogic.data.game.MyReward;
import com.sg.synefen.gameLogic.data.game.TargetType;

/**
 * One achievement definition from the achievement table, plus its claimed flag.
 */
public class MyAchievement {
	private int id;
	private String info;
	private TargetType targetType;
	private int targetNum;
	private MyReward.reward rewardType;
	private int rewardNum;
	/**
	 * The constructor never sets this, so it starts false and only setGet changes it.
	 */
	private boolean isGet;

	public MyAchievement(int id, String info, TargetType targetType, int targetNum, MyReward.reward rewardType,
			int rewardNum) {
		this.id = id;
		this.info = info;
		this.targetType = targetType;
		this.targetNum = targetNum;
		this.rewardType = rewardType;
		this.rewardNum = rewardNum;
	}

	public int getId() {
		return id;
	}

	public String getInfo() {
		return info;
	}

	public TargetType getTargetType() {
		return targetType;
	}

	public int getTargetNum() {
		return targetNum;
	}

	public MyReward.reward getRewardType() {
		return rewardType;
	}

	public int getRewardNum() {
		return rewardNum;
	}

	public boolean isGet() {
		return isGet;
	}

	public void setGet(boolean isGet) {
		this.isGet = isGet;
	}
}
