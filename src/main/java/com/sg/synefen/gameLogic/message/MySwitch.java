package com.sg.synefen.gameLogic.message;

/**
 * Remote switches; GameSpecial.initCloudNew() overrides them when the config answers.
 */
public class MySwitch {
	/** 0: plain build (no gift pop-ups, no treasure button); 1..5 the channel presets */
	public static int isCaseA = 0;
	public static int caseJiOrMM = 0;
	public static boolean Yifen = true;
}
