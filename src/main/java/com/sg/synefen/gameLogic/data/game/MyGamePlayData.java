package com.sg.synefen.gameLogic.data.game;

import com.badlogic.gdx.graphics.Color;

/**
 * State of the current (or last) run, shared by the screens around it.
 */
public class MyGamePlayData {
	/** 当前界面 */
	public static MyConstant.MyInterface face = MyConstant.MyInterface.GameRunning;
	/** 游戏状态 */
	public static MyConstant.GamePlayStatus playStatus = MyConstant.GamePlayStatus.ST_RUN;
	/** 模式 */
	public static MyConstant.ModeType modeType = MyConstant.ModeType.GourdLegend;
	/** 玩法 */
	public static MyConstant.PlayMode playMode = MyConstant.PlayMode.GeneralMode;

	/** 蒙版颜色 */
	public static final Color mengBanColor = new Color(0, 0, 0, 0.5f);

	/** 本局角色 */
	public static int role_playId;
	/**
	 * These are plain static fields, not part of the save. They keep the last run's values until a
	 * screen sets them again.
	 */
	public static int indexRankRun;

	/** 闯关模式关卡ID，从1开始 */
	public static int generalModeRankID = 1;
	/** 冒险模式关卡ID，从1开始 */
	public static int infernoRankID = 1;

	/** 闯关总排名（越小越好） */
	public static int generalRanking;
	/** 无尽模式排名 */
	public static int endlessRanking;
	/** 无尽模式开寿ID，-1为没有 */
	public static byte endLessWishId = -1;

	/** 本局距离 */
	public static int distance;
	/** 本局宝箱数 0..3 */
	public static int baoXiangNum;
	/** 本局星数 0..3 */
	public static int finishNum;
	/** 是否过关 */
	public static boolean isRankOver;
}
