/*
 * Tracks progress counters for in-game goals, with one int slot per TaskType. Callers feed amounts
 * in through setNum, then read them back with getNum or test them against a goal with isFinished.
 * All three resolve the enum to its slot through exchange(TaskType), and exchange(byte) maps a
 * slot back to the enum, so the two switches must stay mirror images.
 */
package com.sg.synefen.gameLogic.data.game;

public class MyJudgeTask {


	/**
	 * Sized to the enum's constant count (16), matching slots 0 to 15 from exchange, so a new
	 * constant needs a case in both switches.
	 */
	private int[] taskNum;
	
	public MyJudgeTask(){
		taskNum=new int[TaskType.values().length];
		
		
	}
	/**
	 * Most types accumulate: hulu fed 3 then 2 reads 5. juli and biaoxianfen overwrite instead, so
	 * feeding 500 then 300 reads 300.
	 */
	public void setNum(TaskType type,int num){
		switch (type) {
		case hulu:
		case tongbi:
		case yinbi:
		case jinbi:
		case shaguai:
		case boss:		
		case duodaodan:
		case chuanhuoquan:
		case great:
		case perfect:
		case bonus:
		case block:
		case flyCoin:
		case superhulu:
			taskNum[exchange(type)]+=num;
			break;
		case juli:			
		case biaoxianfen:
			taskNum[exchange(type)]=num;
			break;
		}
	}
	
	public int getNum(TaskType type){
		
		
		
		return taskNum[exchange(type)];
		
	}
	
	/**
	 * True once the counter reaches or passes target, so a target of 0 or less is met by a fresh
	 * counter.
	 */
	public boolean isFinished(TaskType type,int target){
		
		return taskNum[exchange(type)]>=target;
	}
	
	public static byte exchange(TaskType type){
		int slot=0;
		switch (type) {
		case hulu:
			slot=0;
			break;
		case tongbi:
			slot=1;
			break;
		case shaguai:
			slot=2;
			break;
		case boss:
			slot=3;
			break;
		case biaoxianfen:
			slot=4;
			break;
		case juli:
			slot=5;
			break;
		case great:
			slot=6;
			break;
		case duodaodan:
			slot=7;
			break;
		case chuanhuoquan:
			slot=8;
			break;
		case yinbi:
			slot=9;
			break;
		case jinbi:
			slot=10;
			break;
		case perfect:
			slot=11;
			break;
		case bonus:
			slot=12;
			break;
		case block:
			slot=13;
			break;
		case flyCoin:
			slot=14;
			break;
		case superhulu:
			slot=15;
			break;

		}
		return (byte)slot;
	}
	/**
	 * Byte values outside 0 to 15 match no case and return null.
	 */
	public static TaskType exchange(byte type){
		TaskType target=null;
		
		switch(type){
		case 0:
			target=TaskType.hulu;
			break;
		case 1:
			target=TaskType.tongbi;
			break;
		case 2:
			target=TaskType.shaguai;
			break;
		case 3:
			target=TaskType.boss;
			break;
		case 4:
			target=TaskType.biaoxianfen;
			break;
		case 5:
			target=TaskType.juli;
			break;
		case 6:
			target=TaskType.great;
			break;
		case 7:
			target=TaskType.duodaodan;
			break;
		case 8:
			target=TaskType.chuanhuoquan;
			break;
		case 9:
			target=TaskType.yinbi;
			break;
		case 10:
			target=TaskType.jinbi;
			break;
		case 11:
			target=TaskType.perfect;
			break;
		case 12:
			target=TaskType.bonus;
			break;
		case 13:
			target=TaskType.block;
			break;
			
		case 14:
			target=TaskType.flyCoin;
			break;
		case 15:
			target=TaskType.superhulu;
			break;
		}
		return target;
	}
	
	public enum TaskType{
		hulu("收集水果","个"),
		superhulu("收集超级勋章","个"),
		jinbi("收集金星","个"),
		yinbi("收集银星","个"),
		tongbi("收集铜星","个"),
		shaguai("踩怪","个"),
		boss("击败路霸",""),
		biaoxianfen("分数到达","分"),
		juli("跑过","米"),
		great("打出","个真棒"),
		duodaodan("躲避导弹","个"),
		chuanhuoquan("穿越火圈","个"),
		perfect("打出","个完美"),
		bonus("获得连击","次"),
		block("摧毁黄色方块","个"),
		flyCoin("收集飞星","个")
		;
		
		
		public String info;
		public String company;
		
		private TaskType(String info,String company){
			this.info=info;
			this.company=company;
		}
		
		public String getInfo() {
			return info;
		}
		
		public String getCompany(){
			return company;
		};
		
	}
	
	
	/**
	 * Prints 0, since a new instance starts every counter at zero.
	 */
	public static void main(String[] args) {
					
				System.out.println(new MyJudgeTask().getNum(TaskType.hulu));
			
	}
	
}
