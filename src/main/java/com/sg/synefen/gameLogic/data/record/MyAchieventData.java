/*
 * Keeps the player's achievement progress as one int counter per AchievementType, indexed by
 * ordinal, and a claim-state array with one entry per loaded achievement. loadAchievementData must
 * fill achievenmentData before an instance is built, or the claim array has length zero. Gameplay
 * code feeds counters through saveAchievementData. GRecord uses the same instance as writer and
 * reader, so both methods share one layout: a length, then that many ints, first for counters and
 * then for claim states.
 */
package com.sg.synefen.gameLogic.data.record;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.sg.synefen.core.assets.GRes;
import com.sg.synefen.gameLogic.data.game.MyReward;
import com.sg.synefen.gameLogic.data.game.TargetType;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Achievement counters and claim flags (record 1). The achievement definitions are the shared
 * table achievenmentData; position i in it is entry i of getAchievementGet().
 */
public class MyAchieventData implements GRecord.RecordWriter, GRecord.RecordReader {

	/** 成就表，位置即ID */
	public static List<MyAchievement> achievenmentData = new ArrayList<MyAchievement>();

	/** One counter per kind, in this order */
	public enum AchievementType {
		/**
		 * Saves store counters by ordinal, so reordering or inserting constants moves old saved
		 * values onto other kinds; appending a constant only adds a slot that older saves leave at
		 * its default.
		 */
		GetGold, GetSilver, GetCopper, GetCalabash, RushTime, BiggerTime, MagnetTime, TreadMonster,
		InterceptMissiles, Squat, Jump, DoubleJump, HaveRole, HaveClothes, GetGameCOIN, GetDiamond,
		GetMount, GetPet, GetMaxRole, GetMaxMount, RunLength, SingleScore, PlunderedTreasure, GetBouns,
		StartTreasure
	}

	private int[] counters;
	/** 2 = 已领取 */
	private int[] achievementGet;

	public MyAchieventData() {
		counters = new int[AchievementType.values().length];
		// Sized once from the table as it stands now; loading the table again later does not
		// resize this array.
		achievementGet = new int[achievenmentData.size()];
		// A new save already owns the first role.
		counters[AchievementType.HaveRole.ordinal()] = 1;
	}

	/**
	 * Reads a JSON array of {id, info, targetType (TargetType name), target, rewardType (MyReward
	 * id), reward}; entries are kept in file order, which must follow their ids from 0.
	 */
	public static void loadAchievementData(String fileName) {
		// When the text comes back null, the method returns before clear, so any previously loaded
		// table stays.
		String fileString = GRes.readTextFile(GRes.getDataPath(fileName + ".json"));
		if (fileString == null) {
			return;
		}
		achievenmentData.clear();
		JsonValue root = new JsonReader().parse(fileString);
		for (int i = 0; i < root.size; i++) {
			JsonValue value = root.get(i);
			// Entries are appended in file order and the id field is not used for placement; an
			// unknown targetType name makes TargetType.valueOf throw.
			achievenmentData.add(new MyAchievement(value.getInt("id"), value.getString("info"),
					TargetType.valueOf(value.getString("targetType")), value.getInt("target"),
					MyReward.getReward(value.getInt("rewardType")), value.getInt("reward")));
		}
	}

	/**
	 * The single-run score keeps its best value; every other counter adds up.
	 */
	public void saveAchievementData(AchievementType type, int value) {
		// For example, scores of 500 then 300 leave SingleScore at 500, while RunLength given 500
		// then 300 becomes 800.
		int i = type.ordinal();
		if (type == AchievementType.SingleScore) {
			if (value > counters[i]) {
				counters[i] = value;
			}
		} else {
			// Plain int addition, so a total beyond Integer.MAX_VALUE wraps to a negative number.
			counters[i] += value;
		}
	}

	/**
	 * Returns the live array, so setting an entry here changes what the next write saves.
	 */
	public int[] getAchievementGet() {
		return achievementGet;
	}

	private int get(AchievementType type) {
		return counters[type.ordinal()];
	}

	public int getGoldGetNums() {
		return get(AchievementType.GetGold);
	}

	public int getSilverGetNums() {
		return get(AchievementType.GetSilver);
	}

	public int getCopperGetNums() {
		return get(AchievementType.GetCopper);
	}

	public int getCalabashGetNums() {
		return get(AchievementType.GetCalabash);
	}

	public int getRushTime() {
		return get(AchievementType.RushTime);
	}

	public int getBiggerTime() {
		return get(AchievementType.BiggerTime);
	}

	public int getMagnetTime() {
		return get(AchievementType.MagnetTime);
	}

	public int getTreadMonsterNums() {
		return get(AchievementType.TreadMonster);
	}

	public int getInterceptMissilesNums() {
		return get(AchievementType.InterceptMissiles);
	}

	public int getSquatTimes() {
		return get(AchievementType.Squat);
	}

	public int getJumpTimes() {
		return get(AchievementType.Jump);
	}

	public int getDoubleJumpTimes() {
		return get(AchievementType.DoubleJump);
	}

	public int getRoleHaveNums() {
		return get(AchievementType.HaveRole);
	}

	public int getClothesHaveNums() {
		return get(AchievementType.HaveClothes);
	}

	public int getCoinGetNums() {
		return get(AchievementType.GetGameCOIN);
	}

	public int getDiamondGetNums() {
		return get(AchievementType.GetDiamond);
	}

	public int getMountGetNums() {
		return get(AchievementType.GetMount);
	}

	public int getPetGetNums() {
		return get(AchievementType.GetPet);
	}

	public int getMaxRoleGetNums() {
		return get(AchievementType.GetMaxRole);
	}

	public int getMaxMountGetNums() {
		return get(AchievementType.GetMaxMount);
	}

	public int getRunLength() {
		return get(AchievementType.RunLength);
	}

	public int getSingleScore() {
		return get(AchievementType.SingleScore);
	}

	public int getTreasurePlunderedTimes() {
		return get(AchievementType.PlunderedTreasure);
	}

	public int getBounsGetNums() {
		return get(AchievementType.GetBouns);
	}

	public int getTreasureStartTimes() {
		return get(AchievementType.StartTreasure);
	}

	@Override
	public void write(DataOutputStream dos) throws IOException {
		// Each array is written with its length first, so read can handle a save made when the
		// enum or the table had another size.
		dos.writeInt(counters.length);
		for (int i = 0; i < counters.length; i++) {
			dos.writeInt(counters[i]);
		}
		dos.writeInt(achievementGet.length);
		for (int i = 0; i < achievementGet.length; i++) {
			dos.writeInt(achievementGet[i]);
		}
	}

	/**
	 * Values beyond the current table sizes are skipped; missing ones stay at their defaults.
	 */
	@Override
	public void read(DataInputStream dis) throws IOException {
		// Every stored value is read even when there are more than the enum now has, which keeps
		// the stream aligned for the second array; stored values replace constructor defaults such
		// as HaveRole = 1.
		int n = dis.readInt();
		for (int i = 0; i < n; i++) {
			int v = dis.readInt();
			if (i < counters.length) {
				counters[i] = v;
			}
		}
		n = dis.readInt();
		for (int i = 0; i < n; i++) {
			int v = dis.readInt();
			if (i < achievementGet.length) {
				achievementGet[i] = v;
			}
		}
	}
}
