/*
 * Applies a finished run's results to the save at most once per run: it adds the run's gold,
 * raises the best distance and, for the stage modes, updates per-stage stars, best score and
 * unlocks. It reads the results that MyRank left in MyGamePlayData and MySettlementData. It always
 * ends by writing record 0, and on the GourdLegend path it also writes record 1 and, for a won
 * stage, record 2.
 */
package com.sg.synefen.gameLogic.playScene;

import com.sg.synefen.gameLogic.data.game.MyConstant;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGameData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.data.record.MyAchieventData;

/**
 * 一局结束：把这一局的结果记入存档
 */
public class MyGameOver {
	/** 本局结果已记入（暂停退出与各结算界面都会调用，一局只记一次）；MyRank 开局时清除 */
	static boolean isRecorded;

	public static void gameOverRecord() {
		if (isRecorded) {
			return;
		}
		isRecorded = true;
		int score = MySettlementData.getScore();
		int distance = MyGamePlayData.distance;
		int finishNum = MyGamePlayData.finishNum;
		MyData.gameData.addGolds(MySettlementData.getGold());
		if (MyData.gameData.getMaxDistance() < distance) {
			MyData.gameData.setMaxDistance(distance);
		}
		if (MyGamePlayData.modeType == MyConstant.ModeType.GourdLegend) {
			// 闯关：星、最高分、下一关；无尽和冒险的结算界面自己记成就
			int i = MyGamePlayData.generalModeRankID - 1;
			MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.RunLength, distance);
			MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.SingleScore, score);
			GRecord.writeRecord(1, MyData.achieventData);
			if (MyGamePlayData.isRankOver) {
				// i is the stage id minus one, so stage 1 uses entry 0; stars and best score only
				// ever rise.
				if (MyData.gameData.getRankStar()[i] < finishNum) {
					MyData.gameData.getRankStar()[i] = finishNum;
				}
				if (MyData.gameData.getRankScore()[i] < score) {
					MyData.gameData.getRankScore()[i] = score;
				}
				// Unlocks the next stage unless this is already the last entry of the open array.
				if (i + 1 < MyData.gameData.getRankOpen().length) {
					MyData.gameData.getRankOpen()[i + 1] = 1;
				}
				// Only a won stage counts toward the daily total, while a failed GourdLegend run
				// still adds its distance and score to the achievements above.
				MyData.dailyData.addNormalNum(1);
				GRecord.writeRecord(2, MyData.dailyData);
			}
		} else if (MyGamePlayData.modeType == MyConstant.ModeType.Inferno && MyGamePlayData.isRankOver) {
			int i = MyGamePlayData.infernoRankID - 1;
			if (MyData.gameData.getInfernoStar()[i] < finishNum) {
				MyData.gameData.getInfernoStar()[i] = finishNum;
			}
			// 共 30 关，infernoOpen[30] 保持 0
			if (i + 1 < MyGameData.INFERNO_NUM) {
				MyData.gameData.getInfernoOpen()[i + 1] = 1;
			}
		}
		// Written on every path, including endless runs and failed stages, because gold and best
		// distance may have changed.
		GRecord.writeRecord(0, MyData.gameData);
	}
}
