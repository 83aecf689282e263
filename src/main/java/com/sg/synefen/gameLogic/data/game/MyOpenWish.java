package com.sg.synefen.gameLogic.data.game;

import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless-mode wish table, indexed by wish id; ids with no wish hold null.
 */
public class MyOpenWish {

	public static List<WishData> openWish = new ArrayList<WishData>();

	public static class WishData {
		private int id;
		private String name;
		/** 图标的图片ID */
		private int imgName;

		public String getName() {
			return name;
		}

		public int getImgName() {
			return imgName;
		}
	}

	/**
	 * Reads a JSON array of {id, name, icon}; the list is sized to the largest id.
	 */
	public static void loadOpenWishData(String fileName) {
		JsonValue root = MyData.readJson(fileName);
		// A null root leaves the previous table as it was.
		if (root == null) {
			return;
		}
		openWish.clear();
		for (int i = 0; i < root.size; i++) {
			JsonValue value = root.get(i);
			WishData wish = new WishData();
			wish.id = value.getInt("id");
			wish.name = value.getString("name");
			wish.imgName = value.getInt("icon");
			// Pads with nulls up to the id, so ids may come in any order and gaps stay null. A
			// repeated id keeps the later entry.
			while (openWish.size() <= wish.id) {
				openWish.add(null);
			}
			openWish.set(wish.id, wish);
		}
	}
}
