/*
 * Catalogues every grantable reward as an enum constant carrying a display name, a numeric id and
 * an image name, and turns rewards into changes on MyData.gameData. Numeric ids, as read from data
 * files, are resolved through getReward, which the quest loader and getName both use. addReward
 * then dispatches on the constant, and the id ranges matter there: 0 to 5 are currency and items,
 * 10 to 39 treasures, 100 to 135 pets and 150 Soul.
 */
package com.sg.synefen.gameLogic.data.game;

import java.util.HashMap;
import java.util.Map;

public class MyReward{
	
	
	/**
	 * Ids are not ordinals: gaps follow 5, 39 and 135, so lookups must go by getID.
	 */
	public enum reward{
		
			//金币
		Gold("金币",0, "shop13"),
			//钻石
		Diamond("钻石",1,"shop19"),		
		//开局冲刺
		BeginRush("开局冲刺",2, "equipment40"),		
		//终极冲刺
		DeathRush("终极冲刺",3,"equipment41"),		
		//护盾
		Shield("护盾",4, "equipment42"),		
		//生命接力
		RelayLife("生命接力",5, "equipment43"),

		
		/*宝物*/
		
			//金牌领章
		Magic0("金牌领章",10,"treasureIcon0"),		
		//急行背包
		Magic1("急行背包",11, "treasureIcon1"),		
		//机库密钥
		Magic2("机库密钥",12, "treasureIcon2"),		
		//警长臂章
		Magic3("警长臂章",13, "treasureIcon3"),		
		//维京号角
		Magic4("维京号角",14, "treasureIcon4"),		
		//泰坦海铆
		Magic5("泰坦海铆",15, "treasureIcon5"),		
		//应急行囊
		Magic6("应急行囊",16, "treasureIcon6"),		
		//野蛮头盔
		Magic7("野蛮头盔",17, "treasureIcon7"),		
		//救援棒
		Magic8("救援棒",18, "treasureIcon8"),		
		//牛仔帽
		Magic9("牛仔帽",19, "treasureIcon9"),		
		//红木吉他 
		Magic10("红木吉他",20, "treasureIcon10"),		
		//扫描仪 
		Magic11("扫描仪",21, "treasureIcon11"),		
		//火箭背包
		Magic12("火箭背包",22, "treasureIcon12"),		
		//造雪器
		Magic13("造雪器",23, "treasureIcon13"),		
		//指南针
		Magic14("指南针",24, "treasureIcon14"),		
		//黄金风笛
		Magic15("黄金风笛",25, "treasureIcon15"),		
		//救援手电
		Magic16("救援手电",26, "treasureIcon16"),		
		//收音机
		Magic17("收音机",27, "treasureIcon17"),		
		//修理套装
		Magic18("修理套装",28, "treasureIcon18"),		
		//巡演伞
		Magic19("巡演伞",29, "treasureIcon19"),		
		//独轮车
		Magic20("独轮车",30, "treasureIcon20"),		
		//警长口哨
		Magic21("警长口哨",31, "treasureIcon21"),		
		//凿岩机
		Magic22("凿岩机",32, "treasureIcon22"),	
		//战力仪
		Magic23("战力仪",33, "treasureIcon23"),		
		//酷飞喇叭
		Magic24("酷飞喇叭",34, "treasureIcon24"),		
		//工具箱
		Magic25("工具箱",35, "treasureIcon25"),		
		//手鼓
		Magic26("手鼓",36, "treasureIcon26"),		
		//旱冰鞋
		Magic27("旱冰鞋",37, "treasureIcon27"),		
		//救援手机
		Magic28("救援手机",38, "treasureIcon28"),		
		//应急手电
		Magic29("应急手电",39, "treasureIcon29"),
		

		

		/*宠物*/
		//阿里
		Pet0("阿里0",100, "pet22"),
		/**
		 * Each block of six pets shares one image name and repeats one base name with suffixes 0
		 * to 5.
		 */
		Pet1("阿里1",101, "pet22"),
		Pet2("阿里2",102, "pet22"),
		Pet3("阿里3",103, "pet22"),
		Pet4("阿里4",104, "pet22"),
		Pet5("阿里5",105, "pet22"),		
		//小咪
		Pet6("小咪0",106, "pet21"),
		Pet7("小咪1",107, "pet21"),
		Pet8("小咪2",108, "pet21"),
		Pet9("小咪3",109, "pet21"),
		Pet10("小咪4",110, "pet21"),
		Pet11("小咪5",111, "pet21"),		
		//波仔
		Pet12("波仔0",112, "pet23"),
		Pet13("波仔1",113, "pet23"),
		Pet14("波仔2",114, "pet23"),
		Pet15("波仔3",115, "pet23"),
		Pet16("波仔4",116, "pet23"),
		Pet17("波仔5",117, "pet23"),		
		//大白
		Pet18("大白0",118, "pet26"),
		Pet19("大白1",119, "pet26"),
		Pet20("大白2",120, "pet26"),
		Pet21("大白3",121, "pet26"),
		Pet22("大白4",122, "pet26"),
		Pet23("大白5",123, "pet26"),		
		//皮皮
		Pet24("皮皮0",124, "pet24"),
		Pet25("皮皮1",125, "pet24"),
		Pet26("皮皮2",126, "pet24"),
		Pet27("皮皮3",127, "pet24"),
		Pet28("皮皮4",128, "pet24"),
		Pet29("皮皮5",129, "pet24"),		
		//豆豆
		Pet30("豆豆0",130, "pet25"),
		Pet31("豆豆1",131, "pet25"),
		Pet32("豆豆2",132, "pet25"),
		Pet33("豆豆3",133, "pet25"),
		Pet34("豆豆4",134, "pet25"),
		Pet35("豆豆5",135, "pet25"),

			Soul("芯片",150, "shop23");

		
			private String name;
			private int id;
			private String imageName;
			private reward(String name,int id,String imageName){
				this.name=name;
				this.id=id;
				this.imageName=imageName;
			}
			
			public int getID(){
				return id;
			}
			public String getName(){
				return name;
			}
			public String getImageName(){
				return imageName;
			}
			
			@Override
			public String toString(){
				return getName();
			}
			
	}

		/**
		 * Keyed by reward id rather than ordinal, and rebuilt on each getReward call.
		 */
		private static Map<Integer, reward> rewardData = new HashMap<Integer, reward>();
		
		/**
		 * Repopulates the map on every call, then looks up the id. An unknown id returns null; for
		 * example, 7 falls in the gap between RelayLife (5) and Magic0 (10).
		 */
		public static reward getReward(int id){
			for (int i = 0; i < reward.values().length; i++) {
				rewardData.put(reward.values()[i].getID(), reward.values()[i]);
			}
			
			return rewardData.get(id);
		}
	
	
	/**
	 * Each branch forwards num to a matching counter on MyData.gameData. The pet branch is the
	 * exception: it ignores num and passes only the pet index.
	 */
	public static void addReward(reward type,int num){
		
		
		switch (type) {
		case Gold:
			MyData.gameData.addGolds(num);
			break;
		case Diamond:
			MyData.gameData.addDiamonds(num);
			break;
		case BeginRush:
				
			MyData.gameData.addItemOpenFlys(num);
			break;
		case DeathRush:
				
			MyData.gameData.addItemDeathFlys(num);
			break;
		case Shield:
			MyData.gameData.addItemShields(num);
			break;
		case RelayLife:
			MyData.gameData.addItemRelays(num);
			break;
		case Pet0:
		case Pet1:
		case Pet2:
		case Pet3:
		case Pet4:
		case Pet5:
		case Pet6:
		case Pet7:
		case Pet8:
		case Pet9:
		case Pet10:
		case Pet11:
		case Pet12:
		case Pet13:
		case Pet14:
		case Pet15:
		case Pet16:
		case Pet17:
		case Pet18:
		case Pet19:
		case Pet20:
		case Pet21:
		case Pet22:
		case Pet23:
		case Pet24:
		case Pet25:
		case Pet26:
		case Pet27:
		case Pet28:
		case Pet29:
		case Pet30:
		case Pet31:
		case Pet32:
		case Pet33:
		case Pet34:
		case Pet35:
			// Pet ids start at 100, so Pet7 (id 107) becomes pet index 7.
			int petID=type.getID()-100;
			MyData.gameData.addPets(petID);
			
			break;
		case Soul:
			MyData.gameData.addRoleFrags(num);
			break;
		case Magic0:
		case Magic1:
		case Magic2:
		case Magic3:
		case Magic4:
		case Magic5:
		case Magic6:
		case Magic7:
		case Magic8:
		case Magic9:
		case Magic10:
		case Magic11:
		case Magic12:
		case Magic13:
		case Magic14:
		case Magic15:
		case Magic16:
		case Magic17:
		case Magic18:
		case Magic19:
		case Magic20:
		case Magic21:
		case Magic22:
		case Magic23:
		case Magic24:
		case Magic25:
		case Magic26:
		case Magic27:
		case Magic28:
		case Magic29:
			// Treasure ids start at 10, so Magic3 (id 13) with num 4 adds 4 fragments to treasure
			// index 3.
			int magicID=type.getID()-10;
			System.out.println(magicID);
			MyData.gameData.addFragments(magicID, num);
			break;
		
		
		}
	}
	
	/**
	 * Throws NullPointerException when the id matches no reward, because getReward then returns
	 * null.
	 */
	public static String getName(int id){
		return getReward(id).getName();
	}
	
	
}
