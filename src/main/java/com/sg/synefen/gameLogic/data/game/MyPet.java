package com.sg.synefen.gameLogic.data.game;

import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Pet table: 36 pets, ids 0..35, six kinds of six levels each (position = id).
 */
public class MyPet {

	public static List<MyPet> petData = new ArrayList<MyPet>();

	private int id;
	/** 种类名 chongwu1..chongwu6 */
	private String name;
	/** 等级 0..5，0 不显示 */
	private int lv;
	private int star;
	private float magnetTime, flyCionMultiple, powerTime, escalatorTime, rushTime, scorePercent, coinPercent;

	/**
	 * Reads a JSON array, in id order, of {id, name, lv, star, magnetTime, flyCoinMultiple,
	 * powerTime, escalatorTime, rushTime, scorePercent, coinPercent}; a stat of 0 is not shown.
	 */
	public static void loadPetData(String fileName) {
		JsonValue root = MyData.readJson(fileName);
		if (root == null) {
			return;
		}
		// Cleared only after a root was read, so a null root keeps the old table.
		petData.clear();
		for (int i = 0; i < root.size; i++) {
			JsonValue value = root.get(i);
			MyPet pet = new MyPet();
			pet.id = value.getInt("id");
			pet.name = value.getString("name");
			pet.lv = value.getInt("lv");
			pet.star = value.getInt("star");
			pet.magnetTime = value.getFloat("magnetTime");
			// The JSON key is flyCoinMultiple, while the field and getter keep the flyCion
			// spelling.
			pet.flyCionMultiple = value.getFloat("flyCoinMultiple");
			pet.powerTime = value.getFloat("powerTime");
			pet.escalatorTime = value.getFloat("escalatorTime");
			pet.rushTime = value.getFloat("rushTime");
			pet.scorePercent = value.getFloat("scorePercent");
			pet.coinPercent = value.getFloat("coinPercent");
			// Appended in file order, not placed by id. Position equals id only if the file lists
			// ids 0..35 in order.
			petData.add(pet);
		}
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getLv() {
		return lv;
	}

	public int getStar() {
		return star;
	}

	public float getMagnetTime() {
		return magnetTime;
	}

	public float getFlyCionMultiple() {
		return flyCionMultiple;
	}

	public float getPowerTime() {
		return powerTime;
	}

	public float getEscalatorTime() {
		return escalatorTime;
	}

	public float getRushTime() {
		return rushTime;
	}

	public float getScorePercent() {
		return scorePercent;
	}

	public float getCoinPercent() {
		return coinPercent;
	}
}
