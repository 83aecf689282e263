/*
 * Counts how often the player did each of ten daily tasks and whether each reward was claimed,
 * stamped with the local day the record belongs to. Game code adds to the counters, and
 * MyData.init compares the stored day with today to decide whether to keep them. write and read
 * store everything as ints in one fixed order.
 */
package com.sg.synefen.gameLogic.data.game;

import com.sg.synefen.gameLogic.data.record.GRecord;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * Counters of the ten daily tasks (MyDailyTask order) and their claim flags (record 2). The
 * record keeps the day it belongs to; MyData.init() starts a fresh one on a new day.
 */
public class MyDailyData implements GRecord.RecordWriter, GRecord.RecordReader {

	/**
	 * A new object starts every counter at zero, which is how a new day resets them.
	 */
	private int normalNum, landingNum, infernoNum, roleUpgradeNum, newPetNum, treasureNum, mountUpgradeNum,
			diamondUseNum, goldUseNum, endlessNum;
	/** 2 = 已领取 */
	private int[] dailyGet = new int[10];
	/** 记录所属的日期（本地时间的天数） */
	private int day;

	/**
	 * Days since 1970-01-01 in local time; the day number of the record.
	 */
	static int today() {
		Calendar c = Calendar.getInstance();
		// Adding the zone and daylight-saving offsets turns UTC epoch milliseconds into local
		// ones, so the day number changes at local midnight. Dividing by 86400000, the
		// milliseconds in a day, drops the time of day. Example: 36 local hours after the epoch
		// gives 129600000 / 86400000 = day 1.
		long ms = c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
		return (int) (ms / 86400000L);
	}

	int getDay() {
		return day;
	}

	void setDay(int day) {
		this.day = day;
	}

	void setLandingNum(int landingNum) {
		// Assigned rather than added, so several logins on one day still count as 1.
		this.landingNum = landingNum;
	}

	void addDiamondUseNum(int num) {
		diamondUseNum += num;
	}

	void addGoldUseNum(int num) {
		goldUseNum += num;
	}

	public int getNormalNum() {
		return normalNum;
	}

	public int getLandingNum() {
		return landingNum;
	}

	public int getInfernoNum() {
		return infernoNum;
	}

	public int getRoleUpgradeNum() {
		return roleUpgradeNum;
	}

	public int getNewPetNum() {
		return newPetNum;
	}

	public int getTreasureNum() {
		return treasureNum;
	}

	public int getMountUpgradeNum() {
		return mountUpgradeNum;
	}

	public int getDiamondUseNum() {
		return diamondUseNum;
	}

	public int getGoldUseNum() {
		return goldUseNum;
	}

	public int getEndlessNum() {
		return endlessNum;
	}

	public void addNormalNum(int num) {
		normalNum += num;
	}

	public void addEndlessNum(int num) {
		endlessNum += num;
	}

	public void addInfernoNum(int num) {
		infernoNum += num;
	}

	public void addMountUpgradeNum(int num) {
		mountUpgradeNum += num;
	}

	public void addNewPetNum(int num) {
		newPetNum += num;
	}

	public void addRoleUpgradeNum(int num) {
		roleUpgradeNum += num;
	}

	public void addTreasureNum(int num) {
		treasureNum += num;
	}

	public int[] getDailyGet() {
		return dailyGet;
	}

	public void setDailyGet(int index, int value) {
		// index runs 0..9 in task order; a value of 2 marks that reward as claimed.
		dailyGet[index] = value;
	}

	@Override
	public void write(DataOutputStream dos) throws IOException {
		// This order is the record format: the day, ten counters, then ten flags, 21 ints or 84
		// bytes in all. read must take the same sequence.
		dos.writeInt(day);
		dos.writeInt(normalNum);
		dos.writeInt(landingNum);
		dos.writeInt(infernoNum);
		dos.writeInt(roleUpgradeNum);
		dos.writeInt(newPetNum);
		dos.writeInt(treasureNum);
		dos.writeInt(mountUpgradeNum);
		dos.writeInt(diamondUseNum);
		dos.writeInt(goldUseNum);
		dos.writeInt(endlessNum);
		for (int i = 0; i < dailyGet.length; i++) {
			dos.writeInt(dailyGet[i]);
		}
	}

	@Override
	public void read(DataInputStream dis) throws IOException {
		// A record holding fewer than 21 ints makes readInt throw EOFException.
		day = dis.readInt();
		normalNum = dis.readInt();
		landingNum = dis.readInt();
		infernoNum = dis.readInt();
		roleUpgradeNum = dis.readInt();
		newPetNum = dis.readInt();
		treasureNum = dis.readInt();
		mountUpgradeNum = dis.readInt();
		diamondUseNum = dis.readInt();
		goldUseNum = dis.readInt();
		endlessNum = dis.readInt();
		for (int i = 0; i < dailyGet.length; i++) {
			dailyGet[i] = dis.readInt();
		}
	}
}
