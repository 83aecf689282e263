/*
 * Keeps the role table, loaded from JSON into a static map keyed by role id, with getters for its
 * fixed values. The current level is not stored here: getLev reads it from the save's role-level
 * array by id. Both loadRoleData and a loaded MyData.gameData must be in place before getLev is
 * called.
 */
package com.sg.synefen.gameLogic.data.game;

import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Role table (roles 0..4). The level lives in the save, not in the table.
 */
public class MyCharacter {

	/**
	 * Filled by loadRoleData; a file that cannot be read leaves the earlier contents unchanged.
	 */
	public static Map<Integer, MyCharacter> roleData = new HashMap<Integer, MyCharacter>();

	private int id;
	private int levelMax;
	/** 购买价格（钻石） */
	private int buyCost;
	private int hpMin, hpMax;
	/** 升到这些等级时各加一颗心，升序 */
	private int[] hpLevAdd;
	/** 各进阶阶段拥有的技能（roleSkillData 的ID） */
	private int[] skill0, skill1, skill2, skill3;

	/**
	 * Reads a JSON array of {id, levelMax, buyCost, hpMin, hpMax, hpLevAdd[], skill0[] .. skill3[]}.
	 */
	public static void loadRoleData(String fileName) {
		JsonValue root = MyData.readJson(fileName);
		if (root == null) {
			// Returning before clear keeps the earlier table when the file cannot be read.
			return;
		}
		roleData.clear();
		for (int i = 0; i < root.size; i++) {
			JsonValue value = root.get(i);
			MyCharacter role = new MyCharacter();
			role.id = value.getInt("id");
			role.levelMax = value.getInt("levelMax");
			role.buyCost = value.getInt("buyCost");
			role.hpMin = value.getInt("hpMin");
			role.hpMax = value.getInt("hpMax");
			// Every entry needs all ten keys; a missing array key makes get return null, and the
			// call on it fails the whole load.
			role.hpLevAdd = value.get("hpLevAdd").asIntArray();
			role.skill0 = value.get("skill0").asIntArray();
			role.skill1 = value.get("skill1").asIntArray();
			role.skill2 = value.get("skill2").asIntArray();
			role.skill3 = value.get("skill3").asIntArray();
			// An id that appears twice keeps only the later entry.
			roleData.put(role.id, role);
		}
	}

	/** 当前等级，来自存档 */
	public int getLev() {
		// The role id is also the index into the save's level array, so ids must stay within that
		// array's length.
		return MyData.gameData.getRoleLev()[id];
	}

	public int getLevelMax() {
		return levelMax;
	}

	public int getBuyCost() {
		return buyCost;
	}

	public int getHpMin() {
		return hpMin;
	}

	public int getHpMax() {
		return hpMax;
	}

	public int[] getHpLevAdd() {
		return hpLevAdd;
	}

	public int[] getSkill0() {
		return skill0;
	}

	public int[] getSkill1() {
		return skill1;
	}

	public int[] getSkill2() {
		return skill2;
	}

	public int[] getSkill3() {
		return skill3;
	}
}
