package com.sg.synefen.gameLogic.data.game;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Draw table (ids 0..91, position = id): what a treasure box, a lucky card or an endless chest
 * can give. The picture is the reward's own image.
 */
public class MyLuck {

	/**
	 * Lookups index by id, so each entry's position must equal its id. The file must therefore
	 * list the entries in id order with no gaps.
	 */
	public static List<MyLuck> luckData = new ArrayList<MyLuck>();

	private int id;
	private MyReward.reward type;
	private String name;
	/** 抽中权重 */
	private int weight;
	private int num;
	/** 图片名，不含 ".png" */
	private String image;

	public MyLuck(int id, MyReward.reward type, String name, int weight, int num, String image) {
		this.id = id;
		this.type = type;
		this.name = name;
		this.weight = weight;
		this.num = num;
		this.image = image;
	}

	/**
	 * Reads a JSON array, in id order, of {id, rewardType (MyReward id), name, weight, num,
	 * image}.
	 */
	public static void loadLuckData(String fileName) {
		JsonValue root = MyData.readJson(fileName);
		if (root == null) {
			return;
		}
		// The table is cleared only after the file has been read, so a missing file keeps the
		// previous table.
		luckData.clear();
		for (int i = 0; i < root.size; i++) {
			JsonValue value = root.get(i);
			luckData.add(new MyLuck(value.getInt("id"), MyReward.getReward(value.getInt("rewardType")),
					value.getString("name"), value.getInt("weight"), value.getInt("num"),
					value.getString("image")));
		}
	}

	/**
	 * Picks one of the listed entries at random, each in proportion to its weight.
	 */
	public static MyLuck getLuck(int[] ids) {
		int total = 0;
		for (int i = 0; i < ids.length; i++) {
			total += luckData.get(ids[i]).weight;
		}
		// If every listed weight is 0, one of the ids is picked with equal odds.
		if (total <= 0) {
			return luckData.get(ids[MathUtils.random(ids.length - 1)]);
		}
		// MathUtils.random(n) is inclusive, so r is in 0..total-1. For weights 10, 30, 60: r 0..9
		// picks the first, 10..39 the second, and 40..99 the third.
		int r = MathUtils.random(total - 1);
		for (int i = 0; i < ids.length; i++) {
			r -= luckData.get(ids[i]).weight;
			if (r < 0) {
				return luckData.get(ids[i]);
			}
		}
		return luckData.get(ids[ids.length - 1]);
	}

	public int getId() {
		return id;
	}

	public MyReward.reward getType() {
		return type;
	}

	public int getNum() {
		return num;
	}

	public String getImage() {
		return image;
	}
}
