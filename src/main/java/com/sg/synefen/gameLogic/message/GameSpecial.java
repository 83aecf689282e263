/*
 * Holds static switches for prices, buttons and which pop-ups appear, filled from the payment
 * interface at startup. initCloudNew copies entries 0, 1 and 3 of the array from
 * GMain.payInter.initSGManger into MySwitch and isFail. Then initCaseA turns MySwitch.isCaseA into
 * a preset of these flags, Yifen may be switched off, and payInter.loadData runs last. getChannel
 * separately reads one key from a properties file.
 */
package com.sg.synefen.gameLogic.message;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;
import com.sg.synefen.GMain;
import com.sg.synefen.core.assets.GRes;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class GameSpecial {
	public static int price = 0;
	public static int isSimId = 0;
	public static int button = 0;
	public static boolean delay = false;
	public static boolean hitAnyWhere = false;
	public static boolean extendedX = false;
	public static boolean isParent = false;// 打包时是否为家长版；false：不为家长版，true：为家长版
	public static boolean isAddLB = true;// 是否加入复活礼包

	public static final int CZLB = 1; // 1,充值礼包
	public static final int HHLB = 2; // 2,划划乐
	public static final int GGLB = 3; // 推广返利礼包
	public static int giftType = 0;
	public static int isCZorHH = 1;
	public static boolean autoPop = false;
	public static boolean shopPop = false;
	public static boolean landPop = false; // true,中途落地弹窗
	public static boolean continuousPop = false;
	public static boolean getRightCorner = false;
	public static boolean deathRevivePop = false;// true;死亡复活弹窗
	public static boolean isMoreGame = false;// true;显示更多游戏button
	public static boolean isFShowTurntable;
	public static boolean isExit = false;
	public static boolean hand = false;
	public static boolean addgetRightTop = false;
	public static boolean treasureHuntPop = false;// true;通关寻宝功能
	static String isABCDEF;
	static String isMMorJD;
	public static String isFail;
	public static boolean isHaveInternet = false;
	public static final boolean isDebugMode = false;
	public static boolean XLeftTop = false;
	public static boolean isLTParent = false;
	public static boolean isDXParent = false;
	public static boolean isCRJJ = false;
	public static boolean isShowNewLB = false;
	public static void initCloudNew(){
		// Each entry comes from a fresh initSGManger call, and index 3 is read, so the returned
		// array needs at least four items.
		if(GMain.payInter.initSGManger() != null){
			isABCDEF = GMain.payInter.initSGManger()[0];
			isMMorJD = GMain.payInter.initSGManger()[1];
			isFail = GMain.payInter.initSGManger()[3];
			// A null entry keeps the earlier MySwitch value; a non-numeric one makes parseInt
			// throw NumberFormatException.
			if(isABCDEF!=null){
				MySwitch.isCaseA = Integer.parseInt(isABCDEF);
			}
			if(isMMorJD!=null ){
				MySwitch.caseJiOrMM = Integer.parseInt(isMMorJD);
			}
			System.out.println("===========MySwitch.isCaseA::"+MySwitch.isCaseA);
			
		}
		// Runs even when no cloud array came back, so isParent and the existing isCaseA still
		// choose a preset.
		initCaseA();
		// caseJiOrMM equal to 2 or isSimId equal to -1 turns Yifen off; otherwise Yifen keeps its
		// value.
		if(MySwitch.caseJiOrMM == 2 || GameSpecial.isSimId == -1){
			MySwitch.Yifen = false;
			
		}
		GMain.payInter.loadData();
	}
	



	public static void initCaseA() {
		// A parent build forces preset 0, overriding any value set from the cloud.
		if (GameSpecial.isParent) {
			MySwitch.isCaseA = 0;
		}
		// Presets 1 and 3 set identical values, as do 4 and 5. Presets 0, 4 and 5 leave XLeftTop
		// and addgetRightTop as they were, and preset 0 also leaves getRightCorner. Any value
		// outside 0 to 5 changes nothing.
		switch (MySwitch.isCaseA) {
		case 0:
			price = 0;
			button = 0;
			continuousPop = false;
			delay = false;
			hitAnyWhere = false;
			landPop = false;
			hand = false;
			autoPop = false;
			shopPop = false;
			break;
		case 1:
			price = 2;
			button = 1;
			delay = true;
			hitAnyWhere = true;
			landPop = false;
			continuousPop = false;
			hand = true;
			autoPop = true;
			shopPop = true;
			XLeftTop = true;
			addgetRightTop = true;
			getRightCorner = true;
			break;
		case 2:
			price = 2;
			button = 2;
			continuousPop = false;
			delay = false;
			hitAnyWhere = false;
			landPop = false;
			hand = true;
			autoPop = true;
			shopPop = true;
			XLeftTop = false;
			addgetRightTop = false;
			getRightCorner = true;
			break;
		case 3:
			price = 2;
			button = 1;
			continuousPop = false;
			delay = true;
			hitAnyWhere = true;
			landPop = false;
			hand = true;
			autoPop = true;
			shopPop = true;
			XLeftTop = true;
			addgetRightTop = true;
			getRightCorner = true;
			break;
		case 4:
			price = 0;
			button = 2;
			continuousPop = false;
			delay = false;
			hitAnyWhere = false;
			landPop = true;
			hand = true;
			autoPop = true;
			shopPop = true;
			getRightCorner = true;
			break;
		case 5:
			price = 0;
			button = 2;
			continuousPop = false;
			delay = false;
			hitAnyWhere = false;
			landPop = true;
			hand = true;
			autoPop = true;
			shopPop = true;
			getRightCorner = true;
			break;
		default:
			break;
		}
	}


	/**
	 * Returns null when the properties file cannot be parsed or the key is missing; the stream is
	 * closed either way.
	 */
	public static String getChannel(String fileName,String propertyName) {
		// FileHandle.read is outside the try, so a missing file raises libGDX's runtime exception
		// instead of returning null.
		FileHandle handle = GRes.openFileHandle(fileName);
		InputStream file = handle.read();
		Properties prop = new Properties();
		String s = null;

		try {
			prop.load(file);
		} catch (IOException e) {
			return s;
		} finally {
			StreamUtils.closeQuietly(file);
		}
		s = prop.getProperty(propertyName);
		return s;
	}
}
