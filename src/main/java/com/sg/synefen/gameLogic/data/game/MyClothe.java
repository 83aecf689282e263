/*
 * Loads outfit prices from JSON into a static map keyed by role id, one outfit per role.
 */
package com.sg.synefen.gameLogic.data.game;

import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Outfit table: one outfit per role 0..4.
 */
public class MyClothe {

	public static Map<Integer, MyClothe> clotheData = new HashMap<Integer, MyClothe>();

	private int roleId;
	/** 购买价格（钻石） */
	private int buyCost;

	/**
	 * Reads a JSON array of {roleId, buyCost}.
	 */
	public static void loadClotheData(String fileName) {
		JsonValue root = MyData.readJson(fileName);
		if (root == null) {
			// clear runs only after a successful read, so a file that cannot be read keeps the
			// earlier table.
			return;
		}
		clotheData.clear();
		for (int i = 0; i < root.size; i++) {
			JsonValue value = root.get(i);
			MyClothe clothe = new MyClothe();
			clothe.roleId = value.getInt("roleId");
			clothe.buyCost = value.getInt("buyCost");
			// A roleId that appears twice keeps only the later price.
			clotheData.put(clothe.roleId, clothe);
		}
	}

	public int getBuyCost() {
		return buyCost;
	}
}
