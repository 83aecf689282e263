package com.sg.synefen.gameLogic.playScene;

/**
 * 夺宝：跑酷中抢夺宝物、弹出礼包的环节进行时为 true（GMessage 据此把礼包结果交回 MyGift）。
 * 替身跑酷 MyRank 没有这一环节，每局开始时置为 false。
 */
public class MyIndiana {
	public static boolean isIndiana;
}
