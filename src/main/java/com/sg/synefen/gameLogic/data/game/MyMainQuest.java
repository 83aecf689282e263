/*
 * Defines main-quest records and a static catalogue of them built from a JSON data file.
 * loadMainQuestData parses each array entry, converts its numeric reward and target codes to enums
 * through MyReward.getReward and getTargetTye, and stores the quest under its id. getMainQuest
 * then hands out a fresh copy of a stored definition, so callers can change a quest's done and
 * claimed flags without touching the catalogue.
 */
package com.sg.synefen.gameLogic.data.game;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.sg.synefen.core.assets.GRes;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class MyMainQuest {
	 int id;
	 MyReward.reward rewardType;
	 int rewardNum;
	 Type targetType;
	 int targetNum;
	 String info;
	 /**
	  * These progress flags start false in both constructors, and getMainQuest does not carry them
	  * over.
	  */
	 boolean isDone;
	 boolean isGet;
	
	
	public boolean isDone() {
		return isDone;
	}


	public void setDone(boolean isDone) {
		this.isDone = isDone;
	}


	public boolean isGet() {
		return isGet;
	}


	public void setGet(boolean isGet) {
		this.isGet = isGet;
	}


	public int getId() {
		return id;
	}


	public void setId(int id) {
		this.id = id;
	}


	public MyReward.reward getRewardType() {
		return rewardType;
	}


	public void setRewardType(MyReward.reward rewardType) {
		this.rewardType = rewardType;
	}


	public int getRewardNum() {
		return rewardNum;
	}


	public void setRewardNum(int rewardNum) {
		this.rewardNum = rewardNum;
	}


	public Type getTargetType() {
		return targetType;
	}


	public void setTargetType(Type targetType) {
		this.targetType = targetType;
	}


	public int getTargetNum() {
		return targetNum;
	}


	public void setTargetNum(int targetNum) {
		this.targetNum = targetNum;
	}


	public String getInfo() {
		return info;
	}


	public void setInfo(String info) {
		this.info = info;
	}


	public MyMainQuest(){};
	
	
	public MyMainQuest(int id,MyReward.reward rewardType,int rewardNum, Type targetType,int target,String info){
		this.id=id;
		this.rewardType=rewardType;
		this.rewardNum=rewardNum;
		this.targetType=targetType;
		this.targetNum=target;
		this.info=info;
	}
	
	
	/**
	 * Only loadMainQuestData fills this map, so getMainQuest needs that call first; a repeated id
	 * replaces the earlier entry.
	 */
	public static Map<Integer,MyMainQuest> mainQuestData=new HashMap<Integer, MyMainQuest>();
	
	private static Map<Integer, Type> typeData = new HashMap<Integer, MyMainQuest.Type>();
	
	public static void loadMainQuestData(String fileName){
		
		String fullName = GRes.getDataPath(fileName + ".json");
		JsonReader reader = new JsonReader();
		String fileString = GRes.readTextFile(fullName);
		// A null file string leaves the catalogue untouched rather than failing.
		if (fileString != null) {
			JsonValue root = reader.parse(fileString);
			for (int i = 0; i < root.size; i++) {
				JsonValue value = root.get(i);
				
				int id=value.getInt("id");
				MyReward.reward rewardType=MyReward.getReward(value.getInt("rewardType"));
				int rewardNum=value.getInt("reward");
				Type targetType=getTargetTye(value.getInt("targetType"));
				int target=value.getInt("target");
				
				String tempInfo=value.getString("info");
				String info=null;
				try {
					
					// Encoding and decoding with the same charset yields an equal string; if the
					// exception is thrown, info stays null.
					byte[] strBuff=tempInfo.getBytes("UTF-8");		
					info=new String(strBuff,"UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				MyMainQuest mainQuest=new MyMainQuest(id,rewardType,rewardNum,targetType,target,info);
				
				mainQuestData.put(id, mainQuest);
			}
		}
	}
	
	/**
	 * Refills the map from enum ordinals on each call and looks up by position, not by getID. This
	 * gives the same result for the shown constants because each id equals its ordinal. Codes
	 * outside 0 to 7 return null.
	 */
	public static Type getTargetTye(int id){
		
		for (int i = 0; i < Type.values().length; i++) {
			typeData.put(i, Type.values()[i]);
		}
		
		return typeData.get(id);
	}
	
	
	
	public static MyMainQuest getMainQuest(int id){
	
		MyMainQuest quest=null;
		// -1 means no quest. Any other id missing from the catalogue leaves definition null, and
		// building the copy throws NullPointerException.
		if(id==-1){
			quest=null;
		}else{
			MyMainQuest definition= mainQuestData.get(id);
			
			quest=new MyMainQuest(definition.getId(), definition.getRewardType(),
					definition.getRewardNum(), definition.getTargetType(),
					definition.getTargetNum(), definition.getInfo());
		}

		return quest;
	}
	
	
	public enum Type{
		Type0("通过闯关模式第X关",0),
		Type1("通过冒险模式第X关",1),
		Type2("任意角色升到X级",2),
		Type3("任意坐骑升到X级",3),
		Type4("闯关模式X关解锁",4),
		Type5("解锁冒险模式第X关"	,5),
		Type6("任意角色进阶X次"	,6),
		Type7("成功夺宝X次",7);
		
		private String name;
		private int id;
		
		private Type(String name, int id){
			this.name = name;
			this.id = id;
		}
		
		public String getName(){
			return name;
		}
		
		public int getID(){
			return id;
		}
		
		@Override
		public String toString(){
			return getName();
		}
	}
	
}
