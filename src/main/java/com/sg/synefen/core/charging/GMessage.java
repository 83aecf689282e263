/*
 * Starts purchases of the 17 billing points and applies their results. send stores the item id in
 * payIndex and forwards it to GMain.payInter, and sendSuccess and sendFail then branch on that
 * stored id. On success, each case grants the item's rewards, records an amount through
 * addSpendRMBs and adjusts screen flags. A common tail then adds a moon turntable count, saves
 * record slot 0, shows a hint and plays sound 18. On failure, one automatic resend may happen
 * first, then per-item cleanup and a failure hint. Both outcome methods finish by clearing the
 * same GameSpecial flags.
 */
package com.sg.synefen.core.charging;

import com.badlogic.gdx.graphics.Color;
import com.sg.synefen.GMain;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.message.GameSpecial;
import com.sg.synefen.gameLogic.playScene.MyIndiana;
import com.sg.synefen.gameLogic.playScene.MyRank;
import com.sg.synefen.gameLogic.ui.group.MyFunctionBar;
import com.sg.synefen.gameLogic.ui.group.MyGift;
import com.sg.synefen.gameLogic.ui.group.MyHit;
import com.sg.synefen.gameLogic.ui.group.MyRevive;
import com.sg.synefen.gameLogic.ui.screen.MyCornucopiaScreen;
import com.sg.synefen.gameLogic.ui.screen.MyCoverScreen;
import com.sg.synefen.gameLogic.ui.screen.MyLuckyDrawScreen;
import com.sg.synefen.gameLogic.ui.screen.MyPropScreen;

public class GMessage {
	/**
	 * Holds the id from the latest send. Neither outcome method clears it, so a result is matched
	 * against whatever id was sent last.
	 */
	public static int payIndex;
	// 计费编号;以下17种计费点
	public static final byte PP_DIAMOND1 = 0, PP_DIAMOND2 = 1, PP_DIAMOND3 = 2, PP_CZLB = 3, PP_HHLB = 4, PP_TYLB = 5,
			PP_XYLB = 6, PP_SCFHLB = 7, PP_YDFHLB = 8, PP_JGLB = 9, PP_GGLB = 10, PP_VIPSILVER = 11, PP_VIPGOLD = 12,
			PP_HUOLILB = 13, PP_CHANGWANLB = 14, PP_ZHIZUNLB = 15, PP_JSDLB = 16;

	public static boolean isJinlibackView = false;

	/**
	 * Holds one code per billing point, with index i holding the zero-padded value i+1.
	 * PP_DIAMOND1 (0) maps to "001" and PP_JSDLB (16) maps to "017". This is an instance field, so
	 * reading it needs a GMessage object.
	 */
	public String[] pP_jd = { "001", "002", "003", "004", "005", "006", "007", "008", "009", "010", "011", "012", "013",
			"014", "015", "016", "017" };

	/**
	 * Stores the id before forwarding it, because sendSuccess and sendFail read payIndex to decide
	 * what to grant or undo. The id is not range-checked here.
	 */
	public static void send(int id) {
		payIndex = id;
		GMain.payInter.send(id);
	}

	/**
	 * A 0/1 toggle that allows one automatic resend per purchase in sendFail. It is reset to 0
	 * after a success or after the second failure.
	 */
	public static int buyFirst = 0;

	public static void sendSuccess() {
		String hintText = null;
		// Vertical offset for the success hint, whereas the failure hint uses 75.
		float y = 25;
		switch (payIndex) {
		case PP_DIAMOND1:
			hintText = ("获得钻石X20");
			MyGift.addDiamond20();
			// Each case records its own amount. The three diamond packs record 2, 6 and 15 for 20,
			// 65 and 180 diamonds.
			MyData.gameData.addSpendRMBs(2);
			break;
		case PP_DIAMOND2:
			hintText = ("获得钻石X65");
			MyGift.addDiamond65();
			MyData.gameData.addSpendRMBs(6);
			break;
		case PP_DIAMOND3:
			hintText = ("获得钻石X180");
			MyGift.addDiamond180();
			MyData.gameData.addSpendRMBs(15);
			break;
		case PP_CZLB:
			MyGift.addCZLB();
			hintText = MyGift.hintText;
			MyData.gameData.addSpendRMBs(25);
			// Calls MyGift.ss only if an Indiana or prop-screen starter-gift flow is active and
			// MyGift.isNotNew holds. It clears isStartLB first so the flow is closed once.
			if ((MyIndiana.isIndiana || MyPropScreen.isStartLB) && MyGift.isNotNew) {
				MyPropScreen.isStartLB = false;
				MyGift.ss();
			}
			// Clears the cover screen flags whether or not the branch above ran.
			MyCoverScreen.isCanback = false;
			MyCoverScreen.isShowCZLB = false;
			break;
		case PP_HHLB:
			MyGift.addHHLB();
			hintText = MyGift.hintText;
			MyData.gameData.addSpendRMBs(30);
			break;
		case PP_TYLB:
			hintText = ("获得护盾X1,钻石X15,金币X1500");
			MyData.gameData.addSpendRMBs(1);
			MyGift.addTYLB();
			// Removes the function bar's actor and button for this gift. It also marks the gift as
			// bought and saves at once, even though the common tail saves again.
			MyFunctionBar.actor_xiangyaolb.remove();
			MyFunctionBar.button_xiangyaolb.remove();
			MyData.gameData.setGetTYLB(true);
			GRecord.writeRecord(0, MyData.gameData);
			break;
		case PP_XYLB:
			MyData.gameData.addSpendRMBs(15);
			MyGift.addXYLB();
			hintText = MyGift.hintText;
			break;
		case PP_SCFHLB:
			MyData.gameData.addSpendRMBs(1);
			// All three revive packs follow the same order: count the revive, release
			// MyRank.revive, grant the items, then revive the player.
			MyData.gameData.addReviveNum();
			hintText = ("获得护盾X1,终极冲刺X1,立即复活");
			MyGift.addSCFHLB();
			MyRank.revive.free();
			MyRevive.revive();
			break;
		case PP_YDFHLB:
			MyData.gameData.addSpendRMBs(2);
			MyData.gameData.addReviveNum();
			hintText = ("获得终极冲刺X1,生命接力X1,钻石X10,立即复活");
			MyRank.revive.free();
			MyGift.addYDFHLB();
			MyRevive.revive();
			break;
		case PP_JGLB:
			MyData.gameData.addSpendRMBs(8);
			MyData.gameData.addReviveNum();
			hintText = ("获得护盾X2,生命接力X1,终极冲刺X1,钻石X50,立即复活");
			MyRank.revive.free();
			MyGift.addJGLB();
			MyRevive.revive();
			break;
		case PP_GGLB:
			MyData.gameData.addSpendRMBs(20);
			hintText = ("获得钻石X200,金币X5000,护盾X5,终极冲刺X5,开局冲刺X10");
			MyGift.addGGLB();
			MyLuckyDrawScreen.buyGGLB();
			break;
		case PP_VIPSILVER:
			MyData.gameData.addSpendRMBs(10);
			hintText = ("限时15天,每日领取钻石X58,金币X588,进阶芯片X2");
			MyGift.addVIPSilver();
			MyCornucopiaScreen.buyVIPSilver();
			MyCornucopiaScreen.refreshLabel();
			break;
		case PP_VIPGOLD:
			MyData.gameData.addSpendRMBs(30);
			hintText = ("限时30天,每日领取钻石X100,金币X1888,进阶芯片X5");
			MyGift.addVIPGold();
			MyCornucopiaScreen.buyVIPGold();
			MyCornucopiaScreen.refreshLabel();
			break;
		case PP_HUOLILB:
			hintText = ("获得150钻石,2888金币,生命接力x2,终极冲刺x5");
			MyData.gameData.addSpendRMBs(14);
			MyGift.addHUOLILB();
			GRecord.writeRecord(0, MyData.gameData);
			// isCZorHH selects the follow-up. A value of 1 repeats the starter-gift handling from
			// PP_CZLB, 3 runs the lucky-draw GGLB step, and any other value skips both.
			switch (GameSpecial.isCZorHH) {

			case 1:
				if ((MyIndiana.isIndiana || MyPropScreen.isStartLB) && MyGift.isNotNew) {
					MyPropScreen.isStartLB = false;
					MyGift.ss();
				}
				MyCoverScreen.isCanback = false;
				MyCoverScreen.isShowCZLB = false;
				break;
			case 3:
				MyLuckyDrawScreen.buyGGLB();
				break;
			}
			// Steps giftType down through 2, 1, 0 and wraps to 2 unless isCRJJ is set. For
			// example, a giftType of 0 becomes -1, which is reset to 2.
			if (!GameSpecial.isCRJJ) {
				GameSpecial.giftType--;
				if (GameSpecial.giftType < 0)
					GameSpecial.giftType = 2;
			}
			break;
		case PP_CHANGWANLB:

			hintText = ("获得250钻石,5888金币,开局冲刺x10,护盾x5,终极冲刺x5");
			MyData.gameData.addSpendRMBs(21);
			MyGift.addCHANGWANLB();
			GRecord.writeRecord(0, MyData.gameData);
			switch (GameSpecial.isCZorHH) {

			case 1:
				if ((MyIndiana.isIndiana || MyPropScreen.isStartLB) && MyGift.isNotNew) {
					MyPropScreen.isStartLB = false;
					MyGift.ss();
				}
				MyCoverScreen.isCanback = false;
				MyCoverScreen.isShowCZLB = false;
				break;
			case 3:
				MyLuckyDrawScreen.buyGGLB();
				break;
			}
			if (!GameSpecial.isCRJJ) {
				GameSpecial.giftType--;
				if (GameSpecial.giftType < 0)
					GameSpecial.giftType = 2;
			}
			break;
		case PP_ZHIZUNLB:
			MyData.gameData.addSpendRMBs(28);
			MyGift.addZHIZUNLB();
			hintText = MyGift.hintText;
			GRecord.writeRecord(0, MyData.gameData);
			switch (GameSpecial.isCZorHH) {
			case 1:
				if ((MyIndiana.isIndiana || MyPropScreen.isStartLB) && MyGift.isNotNew) {
					MyPropScreen.isStartLB = false;
					MyGift.ss();
				}
				MyCoverScreen.isCanback = false;
				MyCoverScreen.isShowCZLB = false;
				break;
			case 3:
				MyLuckyDrawScreen.buyGGLB();
				break;
			}
			if (!GameSpecial.isCRJJ) {
				GameSpecial.giftType--;
				if (GameSpecial.giftType < 0)
					GameSpecial.giftType = 2;
			}
			break;
		case PP_JSDLB:
			MyGift.addJSDLB();
			hintText = MyGift.hintText;
			MyData.gameData.addSpendRMBs(25);
			if ((MyIndiana.isIndiana || MyPropScreen.isStartLB) && MyGift.isNotNew) {
				MyPropScreen.isStartLB = false;
				MyGift.ss();
			}
			MyCoverScreen.isCanback = false;
			MyCoverScreen.isShowCZLB = false;
			break;
		}
		// Runs for every payIndex. For an id outside 0–16 no case matches, so hintText stays null,
		// yet the reward count, the save and the hint still happen.
		MyData.gameData.addMoonTurntable(1);
		GRecord.writeRecord(0, MyData.gameData);
		MyHit.hint(hintText, Color.WHITE, y);
		GSound.playSound(18);
		// Resets the retry toggle so the next purchase may be resent once after a failure.
		buyFirst = 0;
		GameSpecial.isShowNewLB = false;
		// Clears the purchase-context flags so the next purchase starts without a context left
		// over from this one.
		GameSpecial.isCZorHH = 0;
		GameSpecial.isCRJJ = false;
	}

	public static void sendFail() {
		System.out.println(GameSpecial.continuousPop + "====axiba" + GameSpecial.isSimId);
		// With continuousPop true and isSimId 0, the first failure sets buyFirst to 1, resends the
		// same payIndex and returns before any cleanup. A second failure resets buyFirst to 0 and
		// falls through to the cleanup below.
		if (GameSpecial.continuousPop && GameSpecial.isSimId == 0) {
			if (buyFirst == 0) {
				buyFirst = 1;
				GMain.payInter.send(payIndex);
				return;
			} else
				buyFirst = 0;
		}

		// Cases that only break, such as the diamond packs, get just the shared failure hint and
		// flag reset.
		switch (payIndex) {
		case PP_DIAMOND1:
			break;
		case PP_DIAMOND2:
			break;
		case PP_DIAMOND3:
			break;
		case PP_CZLB:
			// Mirrors the success path, but calls MyGift.sf instead of MyGift.ss.
			if ((MyIndiana.isIndiana || MyPropScreen.isStartLB) && MyGift.isNotNew) {
				MyPropScreen.isStartLB = false;
				MyGift.sf();
			}
			MyCoverScreen.isCanback = false;
			MyCoverScreen.isShowCZLB = false;
			break;
		case PP_HHLB:
			break;
		case PP_TYLB:
			break;
		case PP_XYLB:
			break;
		case PP_SCFHLB:
			// The three revive packs set only this flag on failure, with no rewards and no revive.
			MyRevive.isStop = true;
			break;
		case PP_YDFHLB:
			MyRevive.isStop = true;
			break;
		case PP_JGLB:
			MyRevive.isStop = true;
			break;
		case PP_GGLB:
			// The GGLB pack calls MyLuckyDrawScreen.buyGGLB on failure as well as on success.
			MyLuckyDrawScreen.buyGGLB();
			break;
		case PP_VIPSILVER:
			break;
		case PP_VIPGOLD:
			break;
		// These three packs share one failure branch, with the same isCZorHH follow-up and
		// giftType wrap as their success cases.
		case PP_HUOLILB:
		case PP_CHANGWANLB:
		case PP_ZHIZUNLB:
			switch (GameSpecial.isCZorHH) {
			case 1:
				if ((MyIndiana.isIndiana || MyPropScreen.isStartLB) && MyGift.isNotNew) {
					MyPropScreen.isStartLB = false;
					MyGift.sf();
				}
				MyCoverScreen.isCanback = false;
				MyCoverScreen.isShowCZLB = false;
				break;
			case 3:
				MyLuckyDrawScreen.buyGGLB();
				break;
			}
			if (!GameSpecial.isCRJJ) {
				GameSpecial.giftType--;
				if (GameSpecial.giftType < 0)
					GameSpecial.giftType = 2;
			}
			break;
		case PP_JSDLB:
			if ((MyIndiana.isIndiana || MyPropScreen.isStartLB) && MyGift.isNotNew) {
				MyPropScreen.isStartLB = false;
				MyGift.sf();
			}
			MyCoverScreen.isCanback = false;
			MyCoverScreen.isShowCZLB = false;
			break;
		}
		// Shown for every failure that reaches this point, including ids that match no case.
		MyHit.hint("购买失败", Color.WHITE, 75);
		GameSpecial.isShowNewLB = false;
		GameSpecial.isCZorHH = 0;
		GameSpecial.isCRJJ = false;
	}
}
