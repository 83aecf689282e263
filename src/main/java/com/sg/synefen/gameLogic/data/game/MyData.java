/*
 * Central static store for tables and save records. init loads the JSON tables, reads the four
 * records, starts new daily counters when the stored day is not today, and computes the rankings;
 * saveAll writes every non-null record back. The tables sit in static maps and lists filled by
 * loaders that share one pattern: parse data/<name>.json through readJson, return early if it
 * cannot be read, otherwise clear and refill. Until init runs, the record fields are null and the
 * tables empty.
 */
package com.sg.synefen.gameLogic.data.game;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.sg.synefen.core.assets.GRes;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.data.record.MyAchieventData;
import com.sg.synefen.gameLogic.data.record.MyTeachGroup;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The save and the game's tables. init() loads every table from assets/data and reads the
 * records (0 game data, 1 achievements, 2 daily counters, 3 tutorial); saveAll() writes them.
 */
public class MyData {

	/** 存档（记录0） */
	public static MyGameData gameData;
	/** 每日任务计数（记录2） */
	public static MyDailyData dailyData;
	/** 成就（记录1） */
	public static MyAchieventData achieventData;
	/** 新手教学（记录3） */
	public static MyTeachGroup teach;

	/** 技能表，按技能ID */
	public static Map<Integer, RoleSkill> roleSkillData = new HashMap<Integer, RoleSkill>();
	/** 跑酷背景表，按背景ID */
	public static Map<Integer, BGData> bgData = new HashMap<Integer, BGData>();
	/** 剧情表，-1 为开场剧情 */
	public static Map<Integer, PlotData> plotData = new HashMap<Integer, PlotData>();
	/** 闯关模式关卡任务，按关卡ID（从1开始） */
	public static Map<Integer, GeneralModeTask> generalModeTaskData = new HashMap<Integer, GeneralModeTask>();
	/** 冒险模式关卡任务，按关卡ID（1..30） */
	public static Map<Integer, InfernoTask> infernoTaskTaskData = new HashMap<Integer, InfernoTask>();
	/** 冒险地图上30个关卡的位置 */
	public static List<MapPlace> infernoMapPlace = new ArrayList<MapPlace>();

	/**
	 * Loads every table and reads the four records; a record never written (first launch) or
	 * unreadable starts new. On a new day the daily counters start from zero.
	 */
	public static void init() {
		// Each loader leaves its table as it was when its file cannot be read, so init carries on
		// past a missing table.
		MyCharacter.loadRoleData("role");
		MyMount.loadMountData("mount");
		MyPet.loadPetData("pet");
		MyMagic.loadMagicData("magic");
		MyClothe.loadClotheData("clothe");
		MyLuck.loadLuckData("luck");
		MyOpenWish.loadOpenWishData("openWish");
		loadRoleSkillData("roleSkill");
		loadBGData("background");
		loadPlotData("plot");
		loadGeneralModeTaskData("generalModeTask");
		loadInfernoTaskData("infernoTask");
		loadInfernoMapPlace("infernoMapPlace");
		// This loads the achievement definitions; the player's achievement progress is read
		// separately as record 1.
		MyAchieventData.loadAchievementData("achievement");
		MyMainQuest.loadMainQuestData("mainQuest");

		gameData = new MyGameData();
		// A failed read replaces the object, so nothing a partial read set is kept.
		if (!GRecord.readRecord(0, gameData)) {
			gameData = new MyGameData();
		}
		achieventData = new MyAchieventData();
		if (!GRecord.readRecord(1, achieventData)) {
			achieventData = new MyAchieventData();
		}
		// All eight tutorial flags start false on a new save.
		teach = new MyTeachGroup(false, false, false, false, false, false, false, false);
		if (!GRecord.readRecord(3, teach)) {
			teach = new MyTeachGroup(false, false, false, false, false, false, false, false);
		}

		int today = MyDailyData.today();
		MyDailyData daily = new MyDailyData();
		boolean isRead = GRecord.readRecord(2, daily);
		// Stored counters are kept only if the record was read and belongs to today; otherwise
		// counting starts over and the save is told how many days passed.
		if (isRead && daily.getDay() == today) {
			dailyData = daily;
		} else {
			dailyData = new MyDailyData();
			dailyData.setDay(today);
			// Example: stored day 100 and today 103 give newDay(3); a stored day later than today
			// gives 0; no readable record gives 1.
			gameData.newDay(isRead ? Math.max(0, today - daily.getDay()) : 1);
		}
		// 每日登录
		dailyData.setLandingNum(1);

		// Rankings come last because the endless ranking needs the best score from the loaded
		// save.
		MyGamePlayData.generalRanking = MyUITools.getGeneralRanking();
		MyGamePlayData.endlessRanking = MyUITools.getEndlessRanking(gameData.getMaxScore());
	}

	/**
	 * Writes records 0, 1, 2 and 3.
	 */
	public static void saveAll() {
		// The null checks let saveAll run before init; each record is written under the same index
		// init reads it from.
		if (gameData != null) {
			GRecord.writeRecord(0, gameData);
		}
		if (achieventData != null) {
			GRecord.writeRecord(1, achieventData);
		}
		if (dailyData != null) {
			GRecord.writeRecord(2, dailyData);
		}
		if (teach != null) {
			GRecord.writeRecord(3, teach);
		}
	}

	/**
	 * Parses data/<fileName>.json; null when the file cannot be read.
	 */
	static JsonValue readJson(String fileName) {
		// Example: "role" resolves to data/role.json. Only an unreadable file yields null;
		// JsonReader throws on text that is not valid JSON.
		String fileString = GRes.readTextFile(GRes.getDataPath(fileName + ".json"));
		if (fileString == null) {
			return null;
		}
		return new JsonReader().parse(fileString);
	}

	/** {id, imgName, info} */
	private static void loadRoleSkillData(String fileName) {
		JsonValue root = readJson(fileName);
		if (root == null) {
			return;
		}
		roleSkillData.clear();
		for (int i = 0; i < root.size; i++) {
			JsonValue value = root.get(i);
			RoleSkill skill = new RoleSkill();
			// Every skill entry needs id, imgName and info; an entry missing one of them fails the
			// load.
			skill.id = value.getInt("id");
			skill.imgName = value.getString("imgName");
			skill.info = value.getString("info");
			roleSkillData.put(skill.id, skill);
		}
	}

	/** {id, animationPack, elements: [{type, loopLength, loopNum, loopTime, x, y, imageName}]} */
	private static void loadBGData(String fileName) {
		JsonValue root = readJson(fileName);
		if (root == null) {
			return;
		}
		bgData.clear();
		for (int i = 0; i < root.size; i++) {
			JsonValue value = root.get(i);
			BGData bg = new BGData();
			// animationPack is the one optional key and is null when absent; every element key is
			// required.
			bg.animationPack = value.getString("animationPack", null);
			JsonValue elements = value.get("elements");
			// The element array keeps the file's order.
			bg.bgElement = new BGElement[elements.size];
			for (int j = 0; j < elements.size; j++) {
				JsonValue e = elements.get(j);
				BGElement element = new BGElement();
				element.type = e.getInt("type");
				element.loopLength = e.getInt("loopLength");
				element.loopNum = e.getInt("loopNum");
				element.loopTime = e.getFloat("loopTime");
				element.x = e.getFloat("x");
				element.y = e.getFloat("y");
				element.imageName = e.getString("imageName");
				bg.bgElement[j] = element;
			}
			// Keyed by the file's id, so the same id twice keeps the later background.
			bgData.put(value.getInt("id"), bg);
		}
	}

	/** {id, elements: [{imgtype, imgname, weizhi, name, font}]} */
	private static void loadPlotData(String fileName) {
		JsonValue root = readJson(fileName);
		if (root == null) {
			return;
		}
		plotData.clear();
		for (int i = 0; i < root.size; i++) {
			JsonValue value = root.get(i);
			PlotData plot = new PlotData();
			JsonValue elements = value.get("elements");
			plot.plotElement = new PlotElement[elements.size];
			for (int j = 0; j < elements.size; j++) {
				JsonValue e = elements.get(j);
				PlotElement element = new PlotElement();
				// imgtype and weizhi are narrowed to byte, so a value outside -128..127 wraps, for
				// example 130 becomes -126.
				element.imgtype = (byte) e.getInt("imgtype");
				element.imgname = e.getString("imgname");
				element.weizhi = (byte) e.getInt("weizhi");
				element.name = e.getString("name");
				element.font = e.getString("font");
				plot.plotElement[j] = element;
			}
			// Keyed by the file's id, which may be negative.
			plotData.put(value.getInt("id"), plot);
		}
	}

	/** {id, length, score, type (MyJudgeTask.TaskType name), target} */
	private static void loadGeneralModeTaskData(String fileName) {
		JsonValue root = readJson(fileName);
		if (root == null) {
			return;
		}
		generalModeTaskData.clear();
		for (int i = 0; i < root.size; i++) {
			JsonValue value = root.get(i);
			GeneralModeTask task = new GeneralModeTask();
			task.length = value.getInt("length");
			task.score = value.getInt("score");
			// valueOf needs the exact constant name, case included; any other string throws
			// IllegalArgumentException and stops the load.
			task.type = MyJudgeTask.TaskType.valueOf(value.getString("type"));
			task.target = value.getInt("target");
			generalModeTaskData.put(value.getInt("id"), task);
		}
	}

	/**
	 * {id, playMode (PlayMode name), length, mountID, roleID, petID, taskType1..3 (TaskType
	 * names), target1..3, rewardType1/2 (MyReward ids), rewardNum1/2}
	 */
	private static void loadInfernoTaskData(String fileName) {
		JsonValue root = readJson(fileName);
		if (root == null) {
			return;
		}
		infernoTaskTaskData.clear();
		for (int i = 0; i < root.size; i++) {
			JsonValue value = root.get(i);
			InfernoTask task = new InfernoTask();
			// The same exact-name rule applies to playMode and to all three task types below.
			task.playMode = MyConstant.PlayMode.valueOf(value.getString("playMode"));
			task.length = value.getInt("length");
			task.mountID = value.getInt("mountID");
			task.roleID = value.getInt("roleID");
			task.petID = value.getInt("petID");
			task.taskType1 = MyJudgeTask.TaskType.valueOf(value.getString("taskType1"));
			task.taskType2 = MyJudgeTask.TaskType.valueOf(value.getString("taskType2"));
			task.taskType3 = MyJudgeTask.TaskType.valueOf(value.getString("taskType3"));
			task.target1 = value.getInt("target1");
			task.target2 = value.getInt("target2");
			task.target3 = value.getInt("target3");
			task.rewardType1 = MyReward.getReward(value.getInt("rewardType1"));
			task.rewardType2 = MyReward.getReward(value.getInt("rewardType2"));
			task.rewardNum1 = value.getInt("rewardNum1");
			task.rewardNum2 = value.getInt("rewardNum2");
			// Stages are looked up by the id in the file, not by their position in the array.
			infernoTaskTaskData.put(value.getInt("id"), task);
		}
	}

	/** [{imgName, x, y}] in stage order */
	private static void loadInfernoMapPlace(String fileName) {
		JsonValue root = readJson(fileName);
		if (root == null) {
			return;
		}
		infernoMapPlace.clear();
		for (int i = 0; i < root.size; i++) {
			JsonValue value = root.get(i);
			MapPlace place = new MapPlace();
			place.imgName = value.getString("imgName");
			place.x = value.getInt("x");
			place.y = value.getInt("y");
			// Unlike the maps, this list depends on file order: entry i is the position of stage i
			// + 1.
			infernoMapPlace.add(place);
		}
	}

	/** 跑酷背景 */
	public static class BGData {
		/**
		 * One entry per background element, in file order.
		 */
		public BGElement[] bgElement;
		/** 动画包（目前只支持一个） */
		public String animationPack;
	}

	/** 背景元素 */
	public static class BGElement {
		/** 0 图片、1 动画、2 粒子 */
		public int type;
		public int loopLength;
		public int loopNum;
		public float loopTime;
		public float x;
		public float y;
		/** 图片名（不含 ".png"）或动画名 */
		public String imageName;
	}

	/** 剧情 */
	public static class PlotData {
		/**
		 * One entry per line of dialogue, in file order.
		 */
		public PlotElement[] plotElement;
	}

	/** 一句剧情对白 */
	public static class PlotElement {
		/** 0 角色（roleInset 下标），其他 宠物（petInset 下标） */
		public byte imgtype;
		public String imgname;
		/** 0 左边，其他 右边 */
		public byte weizhi;
		public String name;
		/** 对白 */
		public String font;
	}

	/** 闯关模式关卡任务 */
	public static class GeneralModeTask {
		/**
		 * The fields are private but set directly by the MyData loaders, which nested classes
		 * allow; other code can only read them through the getters.
		 */
		private int length;
		private int score;
		private MyJudgeTask.TaskType type;
		private int target;

		public int getLength() {
			return length;
		}

		public int getScore() {
			return score;
		}

		public MyJudgeTask.TaskType getType() {
			return type;
		}

		public int getTarget() {
			return target;
		}
	}

	/** 冒险模式关卡：固定的角色、坐骑、宠物，三个任务，两种奖励之一 */
	public static class InfernoTask {
		/**
		 * Set only by loadInfernoTaskData; from then on only the getters read it.
		 */
		private MyConstant.PlayMode playMode;
		/** 关卡长度（米） */
		private int length;
		/**
		 * The role, mount and pet this stage always uses, whatever the player has chosen.
		 */
		private int mountID, roleID, petID;
		private MyJudgeTask.TaskType taskType1, taskType2, taskType3;
		private int target1, target2, target3;
		/**
		 * Rewards already converted from numeric ids by MyReward.getReward when the table was
		 * loaded.
		 */
		private MyReward.reward rewardType1, rewardType2;
		/**
		 * Amounts paired with rewardType1 and rewardType2.
		 */
		private int rewardNum1, rewardNum2;

		public MyConstant.PlayMode getPlayMode() {
			return playMode;
		}

		public int getLength() {
			return length;
		}

		public int getMountID() {
			return mountID;
		}

		public int getRoleID() {
			return roleID;
		}

		public int getPetID() {
			return petID;
		}

		public MyJudgeTask.TaskType getTaskType1() {
			return taskType1;
		}

		public MyJudgeTask.TaskType getTaskType2() {
			return taskType2;
		}

		public MyJudgeTask.TaskType getTaskType3() {
			return taskType3;
		}

		public int getTarget1() {
			return target1;
		}

		public int getTarget2() {
			return target2;
		}

		public int getTarget3() {
			return target3;
		}

		public MyReward.reward getRewardType1() {
			return rewardType1;
		}

		public MyReward.reward getRewardType2() {
			return rewardType2;
		}

		public int getRewardNum1() {
			return rewardNum1;
		}

		public int getRewardNum2() {
			return rewardNum2;
		}
	}

	/** 冒险地图上一个关卡的位置 */
	public static class MapPlace {
		/** 按钮样式 "0".."2" */
		private String imgName;
		/**
		 * Stage button coordinates on the map, read as ints from the table.
		 */
		private int x;
		private int y;

		public String getImgName() {
			return imgName;
		}

		public int getX() {
			return x;
		}

		public int getY() {
			return y;
		}
	}

	/** 技能 */
	public static class RoleSkill {
		/**
		 * Same id as the key in roleSkillData, and the value stored in the roles' skill arrays.
		 */
		private int id;
		/** 图标名（不含 ".png"），"0" 为没有图标 */
		private String imgName;
		/**
		 * Description text, taken from the table as written.
		 */
		private String info;

		public int getId() {
			return id;
		}

		public String getImgName() {
			return imgName;
		}

		public String getInfo() {
			return info;
		}
	}
}
