package com.sg.synefen.gameLogic.data.game;

import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Treasure table: 30 treasures, ids 0..29 = MyReward Magic0..29 (position = id).
 */
public class MyMagic {

	/**
	 * Position equals id, taken from file order, so the file must be sorted by id with no gaps.
	 */
	public static List<MyMagic> magicData = new ArrayList<MyMagic>();

	private int id;
	private String name;
	/** 图片名，不含 ".png" */
	private String imgName;
	/** 威力 0..2 */
	private int level;
	/** 专属角色，-1 为通用 */
	private int belongRoleID;
	/** 合成所需碎片数 */
	private int flag;
	/** 技能（roleSkillData 的ID） */
	private int[] skill;

	/**
	 * Reads a JSON array, in id order, of {id, name, imgName, level, belongRoleID, flag, skill[]}.
	 */
	public static void loadMagicData(String fileName) {
		JsonValue root = MyData.readJson(fileName);
		if (root == null) {
			return;
		}
		// The table is cleared only after a successful read, so a missing file keeps the old
		// table.
		magicData.clear();
		for (int i = 0; i < root.size; i++) {
			JsonValue value = root.get(i);
			MyMagic magic = new MyMagic();
			// The id is stored as given. Only the file order sets the list position, so the two
			// agree only for a sorted file.
			magic.id = value.getInt("id");
			magic.name = value.getString("name");
			magic.imgName = value.getString("imgName");
			magic.level = value.getInt("level");
			magic.belongRoleID = value.getInt("belongRoleID");
			magic.flag = value.getInt("flag");
			// A missing skill key makes get return null, and this line then throws.
			magic.skill = value.get("skill").asIntArray();
			magicData.add(magic);
		}
	}

	public int getId() {
		return id;
	}

	public String getImgName() {
		return imgName;
	}

	public int getLevel() {
		return level;
	}

	public int getBelongRoleID() {
		return belongRoleID;
	}

	public int getFlag() {
		return flag;
	}

	public String getName() {
		return name;
	}

	public int[] getSkill() {
		return skill;
	}
}
