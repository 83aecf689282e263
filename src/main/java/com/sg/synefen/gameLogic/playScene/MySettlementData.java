/*
 * The fields are package-private, so only playScene classes write them; other classes read them
 * through the getters.
 */
package com.sg.synefen.gameLogic.playScene;

/**
 * 结算数据：刚结束(或正在进行)的一局的分数和金币，由 MyRank 在跑动中更新
 */
public class MySettlementData {
	static int score;
	static int gold;

	public static int getScore() {
		return score;
	}

	public static int getGold() {
		return gold;
	}
}
