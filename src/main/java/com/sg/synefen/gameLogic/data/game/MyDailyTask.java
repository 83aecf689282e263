/*
 * Holds a fixed table of ten daily tasks as parallel static arrays. For task index i,
 * rewardType[i] and rewardNum[i] give the payout, targetNum[i] gives the count to reach and
 * infos[i] gives the description, so every array must keep the same length and order.
 */
package com.sg.synefen.gameLogic.data.game;

public class MyDailyTask {
	
	public static MyReward.reward[] rewardType=new MyReward.reward[10];
	static {
		rewardType[0]=MyReward.reward.Gold;
		rewardType[1]=MyReward.reward.Gold;
		rewardType[2]=MyReward.reward.Gold;
		rewardType[3]=MyReward.reward.Diamond;
		rewardType[4]=MyReward.reward.Diamond;
		rewardType[5]=MyReward.reward.Diamond;
		rewardType[6]=MyReward.reward.Diamond;
		rewardType[7]=MyReward.reward.Diamond;
		rewardType[8]=MyReward.reward.Gold;
		rewardType[9]=MyReward.reward.Gold;
		
	}
	
	/**
	 * Example: task 3 pays Diamond × 5 and needs targetNum[3] = 3.
	 */
	public static int[] rewardNum=new int[]{1000,500,1500,5,5,10,5,15,1000,1000};
	public static TargetType[] targetType=new TargetType[10];
	
	public static int[] targetNum=new int[]{2,1,2,3,1,1,1,10,888,1};
	
	public static String[] infos=new String[]{"完成2局闯关模式","每日登录游戏","完成2局冒险模式","人物升级3次","获得新宠物","完成寻宝一次","坐骑升级1次","消耗10钻石","消耗888金币","完成一局无尽模式"};
}
