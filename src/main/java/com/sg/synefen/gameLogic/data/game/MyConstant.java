package com.sg.synefen.gameLogic.data.game;

/**
 * Enumerations shared by the screens and the run.
 */
public class MyConstant {

	/** Which interface the player is on during a run */
	public enum MyInterface {
		/** 教学 */
		Teach,
		/** 游戏中 */
		GameRunning,
		/** 暂停 */
		GamePause,
		/** 复活 */
		GameRelive,
		/** 返回主菜单确认 */
		RenturnMainmenu,
		/** 结束 */
		GameOver
	}

	/** State of the running game */
	public enum GamePlayStatus {
		/**
		 * There is no relive state here, unlike MyInterface; relive is an interface, not a play
		 * status.
		 */
		ST_RUN,
		ST_PAUSE,
		ST_OVER
	}

	/** Game mode chosen on the mode-select screen */
	public enum ModeType {
		/** 闯关模式 */
		GourdLegend,
		/** 冒险模式 */
		Inferno,
		/** 无尽模式 */
		Endless
	}

	/** How a stage is played */
	public enum PlayMode {
		/** 普通关卡 */
		GeneralMode,
		/** Boss关卡 */
		bossMode
	}
}
