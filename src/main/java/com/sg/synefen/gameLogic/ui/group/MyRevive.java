/*
 * Resumes a run after a revive purchase: restarts all UI, reborns the player's runner, applies the
 * rush item, resets the run index and sets the interface back to GameRunning.
 */
package com.sg.synefen.gameLogic.ui.group;

import com.sg.synefen.core.tools.MyUItools;
import com.sg.synefen.gameLogic.data.game.MyConstant;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.playScene.MyRank;

/**
 * 付费复活：复活礼包买到后(GMessage)让角色回到跑酷中
 */
public class MyRevive {
	/** 复活礼包购买失败：复活弹窗不再等待，进入结算 */
	public static boolean isStop;

	public static void revive() {
		MyUItools.setALLRun();
		MyRank.reBirth(MyGamePlayData.role_playId);
		MyRank.gameItem.eatItem_rush(4);
		MyGamePlayData.indexRankRun = 0;
		MyGamePlayData.face = MyConstant.MyInterface.GameRunning;
	}
}
