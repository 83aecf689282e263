package com.sg.synefen.gameLogic.data.game;

import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Mount table (mounts 0..2). The level lives in the save.
 */
public class MyMount {

	/**
	 * The table is keyed by id, so file order does not matter. A repeated id replaces the earlier
	 * entry.
	 */
	public static Map<Integer, MyMount> mountData = new HashMap<Integer, MyMount>();

	private int id;
	private int levelMax;
	/** Gold or Diamond */
	private MyReward.reward buyCostType;
	private int buyCost;
	/** 坐骑技能（roleSkillData 的ID） */
	private int[] lvSkill0;

	/**
	 * Reads a JSON array of {id, levelMax, buyCostType (MyReward id), buyCost, lvSkill0[]}.
	 */
	public static void loadMountData(String fileName) {
		JsonValue root = MyData.readJson(fileName);
		if (root == null) {
			return;
		}
		// The table is cleared only after the file has been read, so a missing file keeps the old
		// entries.
		mountData.clear();
		for (int i = 0; i < root.size; i++) {
			JsonValue value = root.get(i);
			MyMount mount = new MyMount();
			mount.id = value.getInt("id");
			mount.levelMax = value.getInt("levelMax");
			// The stored number is turned into a reward through MyReward.getReward.
			mount.buyCostType = MyReward.getReward(value.getInt("buyCostType"));
			mount.buyCost = value.getInt("buyCost");
			mount.lvSkill0 = value.get("lvSkill0").asIntArray();
			mountData.put(mount.id, mount);
		}
	}

	public int getLevelMax() {
		return levelMax;
	}

	public MyReward.reward getBuyCostType() {
		return buyCostType;
	}

	public int getBuyCost() {
		return buyCost;
	}

	public int[] getLvSkill0() {
		return lvSkill0;
	}
}
