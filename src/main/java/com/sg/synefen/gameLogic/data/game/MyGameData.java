/*
 * Holds every value of the player's persistent save and streams it through GRecord's writer and
 * reader interfaces. write and read go over the fields in one fixed order with no tags, so the
 * stream layout is that order and the two methods must change together. Arrays and lists are
 * stored with a length prefix; on reading, arrays keep their in-memory length, dropping extra
 * stored values and keeping defaults past the stored length. Getters hand out the live arrays and
 * lists, so callers that change an element change the save directly. newDay resets the daily
 * claims and counts down the week and month cards.
 */
package com.sg.synefen.gameLogic.data.game;

import com.sg.synefen.gameLogic.data.record.GRecord;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The player's save (record 0). A new instance is a plain new save: the first role owned and
 * selected, the first normal and inferno stage open, no mount or pet selected, music and sound
 * on. The adders change the values only; the callers (and GMain.pause()) save.
 */
public class MyGameData implements GRecord.RecordWriter, GRecord.RecordReader {

	/** 角色数 */
	public static final int ROLE_NUM = 5;
	/** 坐骑数 */
	public static final int MOUNT_NUM = 3;
	/** 宠物数 */
	public static final int PET_NUM = 36;
	/** 法宝数 */
	public static final int MAGIC_NUM = 30;
	/** 闯关模式关卡数（buttonPosition.json 的条目数） */
	public static final int RANK_NUM = 30;
	/** 冒险模式关卡数；infernoOpen 多一位且保持0 */
	public static final int INFERNO_NUM = 30;
	/** 周卡、月卡天数 */
	public static final int WEEK_DAYS = 15, MONTH_DAYS = 30;

	// 货币
	private int gold = 5000;
	private int diamond = 50;
	private int roleFrags;
	private int spendRMB;

	// 道具
	private int item_relay, item_openfly, item_shield, item_deathFly;

	// 角色
	private int roleSelectId = 0;
	/**
	 * One starting level per role; the length must stay ROLE_NUM, because readInts fills this
	 * array without resizing it.
	 */
	private int[] roleLev = { 1, 1, 1, 1, 1 };
	private int[] roleAdvance = new int[ROLE_NUM];
	private boolean[] roleDressed = new boolean[ROLE_NUM];
	/**
	 * Only role 0 is owned at the start, which matches the default roleSelectId of 0.
	 */
	private boolean[] rolePurchased = { true, false, false, false, false };
	private boolean[] roleBuyDressed = new boolean[ROLE_NUM];

	// 坐骑
	private int mountSelectId = -1;
	/**
	 * Each of the MOUNT_NUM mounts starts at level 1 even though none is purchased, and
	 * mountSelectId -1 means no mount is selected.
	 */
	private int[] mountLev = { 1, 1, 1 };
	private boolean[] mountPurchased = new boolean[MOUNT_NUM];

	// 宠物
	private int petSelectId = -1;
	/**
	 * Owned pet ids in the order they were gained; addPets keeps it free of duplicates, but read
	 * fills it from the stream as stored.
	 */
	private ArrayList<Integer> petHave = new ArrayList<Integer>();
	/**
	 * Kept alongside petHave rather than derived from it: addPets bumps both, while read and
	 * setPetSize set this count on their own, so the two can differ.
	 */
	private int petSize;

	// 法宝
	private ArrayList<Integer> magicHave = new ArrayList<Integer>();
	/**
	 * Fragment counts indexed by treasure id, one slot for each of the MAGIC_NUM treasures.
	 */
	private int[] fragmentHave = new int[MAGIC_NUM];
	/**
	 * Three equip slots holding treasure ids, with -1 for an empty slot.
	 */
	private int[] magicSelect = { -1, -1, -1 };
	private int magicSize;

	// 关卡
	private int[] rankOpen = new int[RANK_NUM];
	private int[] rankStar = new int[RANK_NUM];
	private int[] rankScore = new int[RANK_NUM];
	/**
	 * Three stage groups; only the first is open at the start.
	 */
	private int[] bigRankOpen = { 1, 0, 0 };
	/**
	 * One slot longer than INFERNO_NUM; the extra slot is written and read like the others.
	 */
	private int[] infernoOpen = new int[INFERNO_NUM + 1];
	private int[] infernoStar = new int[INFERNO_NUM];
	private int[] bigInfernoOpen = { 1, 0, 0 };
	private boolean[] infernoBXopen = new boolean[3];
	private int mainQusetFinishNum;

	// 分数
	private int maxScore, maxDistance;

	// 玩家
	private int playerHeadId;
	/**
	 * Starts empty rather than null; write also maps null to an empty string, since
	 * DataOutputStream.writeUTF cannot take null.
	 */
	private String playerName = "";

	// 登录
	private int landingDays;
	private int firstlandingYear, firstlandingMounth, firstlandingDay;
	private boolean takenGiftToday;

	// 设置
	private boolean music = true, sound = true, showButton = true, fluency = true, operation = true;

	// 礼包与活动
	private boolean buyWeek, buyMonth;
	private int weekDays, monthDays;
	private boolean weekGet, monthGet;
	private boolean getTYLB, getHDLB, show2Vma;
	/**
	 * Four claim flags; the length must stay 4 for readBooleans to fill the same slots.
	 */
	private boolean[] fanliGet = new boolean[4];
	private int[] fontShujia = new int[4];
	private int fontReward;
	private int reviveNum;
	private int moonTurntable, moonFreeTurntable, dailyShowTurntable;
	private int bossEndLessBallNum;
	private boolean updataJCHD;

	/**
	 * Opens the first normal and the first inferno stage for a new save; a later read overwrites
	 * both from the stored arrays.
	 */
	public MyGameData() {
		rankOpen[0] = 1;
		infernoOpen[0] = 1;
	}

	/**
	 * A new day: the daily claims and the free spin come back, and the week and month cards lose
	 * the days that passed.
	 */
	void newDay(int days) {
		// Daily state is cleared whatever the value of days, so calling this with 0 still resets
		// the claims and the free spin.
		weekGet = false;
		monthGet = false;
		moonFreeTurntable = 0;
		dailyShowTurntable = 0;
		// days is how many days have passed; e.g. weekDays 3 and days 5 gives -2, so the card
		// turns off and the count is clamped to 0. With days 2 it stays on with 1 left.
		if (buyWeek) {
			weekDays -= days;
			if (weekDays <= 0) {
				buyWeek = false;
				weekDays = 0;
			}
		}
		if (buyMonth) {
			monthDays -= days;
			if (monthDays <= 0) {
				buyMonth = false;
				monthDays = 0;
			}
		}
	}

	// ---------------- 货币 ----------------

	public int getGold() {
		return gold;
	}

	/** Negative amounts are spending and count toward the daily gold task. */
	public void addGolds(int num) {
		gold += num;
		// Only spending is reported, as a positive amount: addGolds(-200) lowers gold by 200 and
		// adds 200 to the daily use count. The null check lets gold change before the daily data
		// exists.
		if (num < 0 && MyData.dailyData != null) {
			MyData.dailyData.addGoldUseNum(-num);
		}
	}

	public int getDiamond() {
		return diamond;
	}

	/** Negative amounts are spending and count toward the daily diamond task. */
	public void addDiamonds(int num) {
		diamond += num;
		// Same rule as gold: addDiamonds(-30) reports 30 diamonds used, and this is skipped while
		// MyData.dailyData is null.
		if (num < 0 && MyData.dailyData != null) {
			MyData.dailyData.addDiamondUseNum(-num);
		}
	}

	public int getRoleFrags() {
		return roleFrags;
	}

	public void addRoleFrags(int num) {
		roleFrags += num;
	}

	public int getSpendRMB() {
		return spendRMB;
	}

	public void addSpendRMBs(int yuan) {
		spendRMB += yuan;
	}

	// ---------------- 道具 ----------------

	public int getItem_relay() {
		return item_relay;
	}

	public int getItem_openfly() {
		return item_openfly;
	}

	public int getItem_shield() {
		return item_shield;
	}

	public int getItem_deathFly() {
		return item_deathFly;
	}

	public void addItemRelays(int num) {
		item_relay += num;
	}

	public void addItemOpenFlys(int num) {
		item_openfly += num;
	}

	public void addItemShields(int num) {
		item_shield += num;
	}

	public void addItemDeathFlys(int num) {
		item_deathFly += num;
	}

	// ---------------- 角色 ----------------

	public int getRoleSelectId() {
		return roleSelectId;
	}

	public void setRoleSelectId(int roleSelectId) {
		this.roleSelectId = roleSelectId;
	}

	public int[] getRoleLev() {
		return roleLev;
	}

	public void addRoleLevs(int role, int num) {
		// role indexes the array directly and must be 0..ROLE_NUM-1, or an
		// ArrayIndexOutOfBoundsException is thrown; num may be negative.
		roleLev[role] += num;
	}

	public int[] getRoleAdvance() {
		return roleAdvance;
	}

	public void addRoleAdvances(int role, int num) {
		roleAdvance[role] += num;
	}

	public boolean[] getRoleDressed() {
		return roleDressed;
	}

	public void setRoleDressed(int role, boolean dressed) {
		roleDressed[role] = dressed;
	}

	public boolean[] getRolePurchased() {
		return rolePurchased;
	}

	public void setRolePurchased(int role, boolean purchased) {
		rolePurchased[role] = purchased;
	}

	public boolean[] getRoleBuyDressed() {
		return roleBuyDressed;
	}

	public void setRoleBuyDressed(int role, boolean buyDressed) {
		roleBuyDressed[role] = buyDressed;
	}

	// ---------------- 坐骑 ----------------

	public int getMountSelectId() {
		return mountSelectId;
	}

	public void setMountSelectId(int mountSelectId) {
		this.mountSelectId = mountSelectId;
	}

	public int[] getMountLev() {
		return mountLev;
	}

	public void addMountLevs(int mount, int num) {
		mountLev[mount] += num;
	}

	public boolean[] getMountPurchased() {
		return mountPurchased;
	}

	public void setMountPurchased(int mount, boolean purchased) {
		mountPurchased[mount] = purchased;
	}

	public boolean isGetAllMount() {
		// True only when every one of the MOUNT_NUM flags is set; a single unbought mount returns
		// false.
		for (int i = 0; i < mountPurchased.length; i++) {
			if (!mountPurchased[i]) {
				return false;
			}
		}
		return true;
	}

	// ---------------- 宠物 ----------------

	public int getPetSelectId() {
		return petSelectId;
	}

	public void setPetSelectId(int petSelectId) {
		this.petSelectId = petSelectId;
	}

	public ArrayList<Integer> getPetHave() {
		return petHave;
	}

	public int getPetSize() {
		return petSize;
	}

	public void setPetSize(int petSize) {
		this.petSize = petSize;
	}

	/** A pet already owned is not added twice. */
	public void addPets(int petId) {
		// contains compares Integer values with equals, so a repeat id leaves both the list and
		// petSize unchanged.
		if (!petHave.contains(petId)) {
			petHave.add(petId);
			petSize++;
		}
	}

	public boolean isGetAllPet() {
		// Checks ids 0..PET_NUM-1 one by one. Ids outside that range in petHave don't count, and a
		// missing id anywhere makes the result false.
		for (int i = 0; i < PET_NUM; i++) {
			if (!petHave.contains(i)) {
				return false;
			}
		}
		return true;
	}

	// ---------------- 法宝 ----------------

	public ArrayList<Integer> getMagicHave() {
		return magicHave;
	}

	public int[] getFragmentHave() {
		return fragmentHave;
	}

	public void addFragments(int index, int num) {
		fragmentHave[index] += num;
	}

	public int[] getMagicSelect() {
		return magicSelect;
	}

	public int getMagicSize() {
		return magicSize;
	}

	public void setMagicSize(int magicSize) {
		this.magicSize = magicSize;
	}

	// ---------------- 关卡 ----------------

	public int[] getRankOpen() {
		return rankOpen;
	}

	public int[] getRankStar() {
		return rankStar;
	}

	public int[] getRankScore() {
		return rankScore;
	}

	public int[] getBigRankOpen() {
		return bigRankOpen;
	}

	public int[] getInfernoOpen() {
		return infernoOpen;
	}

	public int[] getInfernoStar() {
		return infernoStar;
	}

	public int[] getBigInfernoOpen() {
		return bigInfernoOpen;
	}

	public boolean[] getInfernoBXopen() {
		return infernoBXopen;
	}

	public int getMainQusetFinishNum() {
		return mainQusetFinishNum;
	}

	public void setMainQusetFinishNum(int mainQusetFinishNum) {
		this.mainQusetFinishNum = mainQusetFinishNum;
	}

	// ---------------- 分数 ----------------

	public int getMaxScore() {
		return maxScore;
	}

	public void setMaxScore(int maxScore) {
		this.maxScore = maxScore;
	}

	public int getMaxDistance() {
		return maxDistance;
	}

	public void setMaxDistance(int maxDistance) {
		this.maxDistance = maxDistance;
	}

	// ---------------- 玩家 ----------------

	public int getPlayerHeadId() {
		return playerHeadId;
	}

	public void setPlayerHeadId(int playerHeadId) {
		this.playerHeadId = playerHeadId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	// ---------------- 登录 ----------------

	public int getLandingDays() {
		return landingDays;
	}

	public void setLandingDays(int landingDays) {
		this.landingDays = landingDays;
	}

	public int getFirstlandingYear() {
		return firstlandingYear;
	}

	public void setFirstlandingYear(int firstlandingYear) {
		this.firstlandingYear = firstlandingYear;
	}

	public int getFirstlandingMounth() {
		return firstlandingMounth;
	}

	public void setFirstlandingMounth(int firstlandingMounth) {
		this.firstlandingMounth = firstlandingMounth;
	}

	public int getFirstlandingDay() {
		return firstlandingDay;
	}

	public void setFirstlandingDay(int firstlandingDay) {
		this.firstlandingDay = firstlandingDay;
	}

	public boolean isTakenGiftToday() {
		return takenGiftToday;
	}

	public void setTakenGiftToday(boolean takenGiftToday) {
		this.takenGiftToday = takenGiftToday;
	}

	// ---------------- 设置 ----------------

	public boolean isMusic() {
		return music;
	}

	public void setMusic(boolean music) {
		this.music = music;
	}

	public boolean isSound() {
		return sound;
	}

	public void setSound(boolean sound) {
		this.sound = sound;
	}

	public boolean isShowButton() {
		return showButton;
	}

	public void setShowButton(boolean showButton) {
		this.showButton = showButton;
	}

	public boolean isFluency() {
		return fluency;
	}

	public void setFluency(boolean fluency) {
		this.fluency = fluency;
	}

	public boolean isOperation() {
		return operation;
	}

	public void setOperation(boolean operation) {
		this.operation = operation;
	}

	// ---------------- 礼包与活动 ----------------

	public boolean isBuyWeek() {
		return buyWeek;
	}

	/** Buying the week card gives WEEK_DAYS days of daily claims. */
	public void setBuyWeek(boolean buyWeek) {
		this.buyWeek = buyWeek;
		// Setting true always restarts the count at the full WEEK_DAYS, even if days remain;
		// setting false clears the count.
		weekDays = buyWeek ? WEEK_DAYS : 0;
	}

	public boolean isBuyMonth() {
		return buyMonth;
	}

	/** Buying the month card gives MONTH_DAYS days of daily claims. */
	public void setBuyMonth(boolean buyMonth) {
		this.buyMonth = buyMonth;
		// As with the week card, buying again refills monthDays to MONTH_DAYS instead of adding to
		// what is left.
		monthDays = buyMonth ? MONTH_DAYS : 0;
	}

	public boolean isWeekGet() {
		return weekGet;
	}

	public void setWeekGet(boolean weekGet) {
		this.weekGet = weekGet;
	}

	public boolean isMonthGet() {
		return monthGet;
	}

	public void setMonthGet(boolean monthGet) {
		this.monthGet = monthGet;
	}

	public boolean isGetTYLB() {
		return getTYLB;
	}

	public void setGetTYLB(boolean getTYLB) {
		this.getTYLB = getTYLB;
	}

	public boolean isGetHDLB() {
		return getHDLB;
	}

	public void setGetHDLB(boolean getHDLB) {
		this.getHDLB = getHDLB;
	}

	public boolean isShow2Vma() {
		return show2Vma;
	}

	public void setShow2Vma(boolean show2Vma) {
		this.show2Vma = show2Vma;
	}

	public boolean[] getFanliGet() {
		return fanliGet;
	}

	public int[] getFontShujia() {
		return fontShujia;
	}

	public int getFontReward() {
		return fontReward;
	}

	public void setFontReward(int fontReward) {
		this.fontReward = fontReward;
	}

	public int getReviveNum() {
		return reviveNum;
	}

	public void addReviveNum() {
		reviveNum++;
	}

	public int getMoonTurntable() {
		return moonTurntable;
	}

	public void setMoonTurntable(int moonTurntable) {
		this.moonTurntable = moonTurntable;
	}

	public void addMoonTurntable(int num) {
		moonTurntable += num;
	}

	public int getMoonFreeTurntable() {
		return moonFreeTurntable;
	}

	public void setMoonFreeTurntable(int moonFreeTurntable) {
		this.moonFreeTurntable = moonFreeTurntable;
	}

	public int getDailyShowTurntable() {
		return dailyShowTurntable;
	}

	public void setDailyShowTurntable(int dailyShowTurntable) {
		this.dailyShowTurntable = dailyShowTurntable;
	}

	public int getBossEndLessBallNum() {
		return bossEndLessBallNum;
	}

	public boolean isUpdataJCHD() {
		return updataJCHD;
	}

	// ---------------- 存档 ----------------

	private static void writeInts(DataOutputStream dos, int[] a) throws IOException {
		// The length prefix lets readInts accept a stored array whose size differs from the
		// field's current size.
		dos.writeInt(a.length);
		for (int i = 0; i < a.length; i++) {
			dos.writeInt(a[i]);
		}
	}

	private static void writeBooleans(DataOutputStream dos, boolean[] a) throws IOException {
		dos.writeInt(a.length);
		for (int i = 0; i < a.length; i++) {
			dos.writeBoolean(a[i]);
		}
	}

	private static void writeList(DataOutputStream dos, ArrayList<Integer> list) throws IOException {
		dos.writeInt(list.size());
		for (int i = 0; i < list.size(); i++) {
			dos.writeInt(list.get(i));
		}
	}

	/** Reads a stored array into a, keeping a's length. */
	private static void readInts(DataInputStream dis, int[] a) throws IOException {
		// All n stored values are read even when a is shorter, so the stream stays in step for the
		// next field. E.g. 31 stored into a length of 30 drops the last value, and 3 stored into a
		// length of 5 leaves the last two slots as they were.
		int n = dis.readInt();
		for (int i = 0; i < n; i++) {
			int v = dis.readInt();
			if (i < a.length) {
				a[i] = v;
			}
		}
	}

	private static void readBooleans(DataInputStream dis, boolean[] a) throws IOException {
		int n = dis.readInt();
		for (int i = 0; i < n; i++) {
			boolean v = dis.readBoolean();
			if (i < a.length) {
				a[i] = v;
			}
		}
	}

	private static void readList(DataInputStream dis, ArrayList<Integer> list) throws IOException {
		// Unlike arrays, the list is cleared and rebuilt at the stored size, so it takes on
		// exactly the stored contents.
		list.clear();
		int n = dis.readInt();
		for (int i = 0; i < n; i++) {
			list.add(dis.readInt());
		}
	}

	@Override
	public void write(DataOutputStream dos) throws IOException {
		// The order of these writes is the save format; read takes the fields in this same order.
		dos.writeInt(gold);
		dos.writeInt(diamond);
		dos.writeInt(roleFrags);
		dos.writeInt(spendRMB);

		dos.writeInt(item_relay);
		dos.writeInt(item_openfly);
		dos.writeInt(item_shield);
		dos.writeInt(item_deathFly);

		dos.writeInt(roleSelectId);
		writeInts(dos, roleLev);
		writeInts(dos, roleAdvance);
		writeBooleans(dos, roleDressed);
		writeBooleans(dos, rolePurchased);
		writeBooleans(dos, roleBuyDressed);

		dos.writeInt(mountSelectId);
		writeInts(dos, mountLev);
		writeBooleans(dos, mountPurchased);

		dos.writeInt(petSelectId);
		writeList(dos, petHave);
		// petSize is written after the list and read back as is, not counted from the list.
		dos.writeInt(petSize);

		writeList(dos, magicHave);
		writeInts(dos, fragmentHave);
		writeInts(dos, magicSelect);
		dos.writeInt(magicSize);

		writeInts(dos, rankOpen);
		writeInts(dos, rankStar);
		writeInts(dos, rankScore);
		writeInts(dos, bigRankOpen);
		writeInts(dos, infernoOpen);
		writeInts(dos, infernoStar);
		writeInts(dos, bigInfernoOpen);
		writeBooleans(dos, infernoBXopen);
		dos.writeInt(mainQusetFinishNum);

		dos.writeInt(maxScore);
		dos.writeInt(maxDistance);

		dos.writeInt(playerHeadId);
		// A null name is stored as an empty string, so after a reload getPlayerName returns ""
		// rather than null.
		dos.writeUTF(playerName == null ? "" : playerName);

		dos.writeInt(landingDays);
		dos.writeInt(firstlandingYear);
		dos.writeInt(firstlandingMounth);
		dos.writeInt(firstlandingDay);
		dos.writeBoolean(takenGiftToday);

		dos.writeBoolean(music);
		dos.writeBoolean(sound);
		dos.writeBoolean(showButton);
		dos.writeBoolean(fluency);
		dos.writeBoolean(operation);

		dos.writeBoolean(buyWeek);
		dos.writeBoolean(buyMonth);
		dos.writeInt(weekDays);
		dos.writeInt(monthDays);
		dos.writeBoolean(weekGet);
		dos.writeBoolean(monthGet);
		dos.writeBoolean(getTYLB);
		dos.writeBoolean(getHDLB);
		dos.writeBoolean(show2Vma);
		writeBooleans(dos, fanliGet);
		writeInts(dos, fontShujia);
		dos.writeInt(fontReward);
		dos.writeInt(reviveNum);
		dos.writeInt(moonTurntable);
		dos.writeInt(moonFreeTurntable);
		dos.writeInt(dailyShowTurntable);
		dos.writeInt(bossEndLessBallNum);
		dos.writeBoolean(updataJCHD);
	}

	@Override
	public void read(DataInputStream dis) throws IOException {
		// Each read must mirror write step by step; adding, removing or reordering a field on one
		// side shifts every later value. A stream that ends early throws EOFException after the
		// fields before it have already been replaced.
		gold = dis.readInt();
		diamond = dis.readInt();
		roleFrags = dis.readInt();
		spendRMB = dis.readInt();

		item_relay = dis.readInt();
		item_openfly = dis.readInt();
		item_shield = dis.readInt();
		item_deathFly = dis.readInt();

		roleSelectId = dis.readInt();
		readInts(dis, roleLev);
		readInts(dis, roleAdvance);
		readBooleans(dis, roleDressed);
		readBooleans(dis, rolePurchased);
		readBooleans(dis, roleBuyDressed);

		mountSelectId = dis.readInt();
		readInts(dis, mountLev);
		readBooleans(dis, mountPurchased);

		petSelectId = dis.readInt();
		// readList clears petHave before refilling it, so ids from the current session do not
		// carry over into a loaded save.
		readList(dis, petHave);
		petSize = dis.readInt();

		readList(dis, magicHave);
		readInts(dis, fragmentHave);
		readInts(dis, magicSelect);
		magicSize = dis.readInt();

		readInts(dis, rankOpen);
		readInts(dis, rankStar);
		readInts(dis, rankScore);
		readInts(dis, bigRankOpen);
		// The stored infernoOpen includes its extra slot; readInts fills it only because the field
		// keeps length INFERNO_NUM + 1.
		readInts(dis, infernoOpen);
		readInts(dis, infernoStar);
		readInts(dis, bigInfernoOpen);
		readBooleans(dis, infernoBXopen);
		mainQusetFinishNum = dis.readInt();

		maxScore = dis.readInt();
		maxDistance = dis.readInt();

		playerHeadId = dis.readInt();
		// readUTF returns the name in the modified UTF-8 form that writeUTF used; an empty stored
		// name comes back as "".
		playerName = dis.readUTF();

		landingDays = dis.readInt();
		firstlandingYear = dis.readInt();
		firstlandingMounth = dis.readInt();
		firstlandingDay = dis.readInt();
		takenGiftToday = dis.readBoolean();

		music = dis.readBoolean();
		sound = dis.readBoolean();
		showButton = dis.readBoolean();
		fluency = dis.readBoolean();
		operation = dis.readBoolean();

		buyWeek = dis.readBoolean();
		buyMonth = dis.readBoolean();
		weekDays = dis.readInt();
		monthDays = dis.readInt();
		weekGet = dis.readBoolean();
		monthGet = dis.readBoolean();
		getTYLB = dis.readBoolean();
		getHDLB = dis.readBoolean();
		show2Vma = dis.readBoolean();
		readBooleans(dis, fanliGet);
		readInts(dis, fontShujia);
		fontReward = dis.readInt();
		reviveNum = dis.readInt();
		moonTurntable = dis.readInt();
		moonFreeTurntable = dis.readInt();
		dailyShowTurntable = dis.readInt();
		bossEndLessBallNum = dis.readInt();
		// The last field read; any field added later must be appended in the same place in both
		// write and read.
		updataJCHD = dis.readBoolean();
	}
}
