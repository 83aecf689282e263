/*
 * Builds a gift-pack pop-up and grants each pay point's contents. getGift turns the gift kind into
 * a pay index through getPayIndex; the same index selects the name, price and content shown.
 * getGift also records its instance as lastGift, so ss and sf later reach that instance's
 * sendSuccess or sendFail overrides. The static add methods change MyData.gameData and set
 * hintText to what was granted.
 */
package com.sg.synefen.gameLogic.ui.group;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.GShapeSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.assets.MyParticleTools;
import com.sg.synefen.core.charging.GMessage;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.data.record.MyAchieventData;
import com.sg.synefen.gameLogic.message.GameSpecial;
import com.sg.synefen.gameLogic.message.MySwitch;
import com.sg.synefen.gameLogic.ui.group.dialog.MySureDialog;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * 礼包弹窗与各计费点的礼包内容。
 * getGift 生成弹窗（购买、"giftCancel"、"giftX"），购买走 GMessage.send（或 isCaseA==0 时先经 MySureDialog 确认）；
 * 计费结果由 GMessage 调用 add…() 发放内容，并以 ss()/sf() 交回最近弹出礼包的实例。
 */
public class MyGift {
	public enum gift {
		/** 礼包（按 GameSpecial.isShowNewLB / giftType / isCZorHH 选择） */
		jsdlb,
		/** 新人礼包 */
		xrlb,
		/** 复活礼包 */
		fhlb,
		/** 角色大礼包（封面按钮，计费点16） */
		jueselb
	}

	/** 最近一次发放的礼包内容，GMessage 用作提示 */
	public static String hintText;
	/** 弹出的礼包在等待计费结果（为 true 时 GMessage 调用 ss()/sf()） */
	public static boolean isNotNew;

	/**
	 * The shared default from getInstance; subclasses made with new still become lastGift once
	 * they call getGift.
	 */
	private static MyGift instance;
	/** 最近弹出礼包的实例 */
	private static MyGift lastGift;

	/** 计费点 0..16 的名称 */
	private static final String[] payNames = { "钻石20", "钻石65", "钻石180", "超值礼包", "豪华礼包", "体验礼包", "新人礼包",
			"复活礼包", "原地复活礼包", "金刚礼包", "推广返利礼包", "银卡", "金卡", "活力礼包", "畅玩礼包", "至尊礼包", "角色大礼包" };
	/** 计费点 0..16 的价格（元） */
	private static final int[] payPrices = { 2, 6, 15, 25, 30, 1, 15, 1, 2, 8, 20, 10, 30, 14, 21, 28, 25 };
	/** 计费点 0..16 的内容（角色大礼包见 getJSDLBText） */
	private static final String[] payContents = { "钻石X20", "钻石X65", "钻石X180", "钻石X300,金币X6888,护盾X5,终极冲刺X5",
			"钻石X380,金币X8888,开局冲刺X10,护盾X8,终极冲刺X8", "护盾X1,钻石X15,金币X1500", "钻石X180,金币X5000,护盾X3,终极冲刺X3,进阶芯片X5",
			"护盾X1,终极冲刺X1,立即复活", "终极冲刺X1,生命接力X1,钻石X10,立即复活", "护盾X2,生命接力X1,终极冲刺X1,钻石X50,立即复活",
			"钻石X200,金币X5000,护盾X5,终极冲刺X5,开局冲刺X10", "限时15天,每日领取钻石X58,金币X588,进阶芯片X2",
			"限时30天,每日领取钻石X100,金币X1888,进阶芯片X5", "150钻石,2888金币,生命接力x2,终极冲刺x5",
			"250钻石,5888金币,开局冲刺x10,护盾x5,终极冲刺x5", "钻石X350,金币X7888,开局冲刺X10,护盾X6,终极冲刺X6,生命接力X2", "" };

	/**
	 * Created lazily on the first call.
	 */
	public static MyGift getInstance() {
		if (instance == null) {
			instance = new MyGift();
		}
		return instance;
	}

	/** 购买成功后的后续（默认无） */
	public void sendSuccess() {
	}

	/** 购买失败后的后续（默认无） */
	public void sendFail() {
	}

	/**
	 * Does nothing before any getGift call; otherwise it forwards to the most recent pop-up's
	 * override.
	 */
	public static void ss() {
		if (lastGift != null) {
			lastGift.sendSuccess();
		}
	}

	public static void sf() {
		if (lastGift != null) {
			lastGift.sendFail();
		}
	}

	/** 礼包对应的计费点 */
	private static int getPayIndex(gift kind) {
		// The returned value indexes payNames, payPrices and payContents, so every result must lie
		// in 0..16.
		switch (kind) {
		case xrlb:
			return GMessage.PP_XYLB;
		case fhlb:
			// The pack rises with the revive count: 0 gives PP_SCFHLB, 1 gives PP_YDFHLB, and 2 or
			// more gives PP_JGLB.
			int reviveNum = MyData.gameData.getReviveNum();
			return reviveNum == 0 ? GMessage.PP_SCFHLB : (reviveNum == 1 ? GMessage.PP_YDFHLB : GMessage.PP_JGLB);
		case jueselb:
			return GMessage.PP_JSDLB;
		default:
			// 新礼包轮换：活力、畅玩、至尊，GMessage 在每次结果后轮换 giftType
			if (GameSpecial.isShowNewLB) {
				// giftType is added as an offset from PP_HUOLILB.
				return GMessage.PP_HUOLILB + GameSpecial.giftType;
			}
			switch (GameSpecial.isCZorHH) {
			case GameSpecial.CZLB:
				return GMessage.PP_CZLB;
			case GameSpecial.HHLB:
				return GMessage.PP_HHLB;
			case GameSpecial.GGLB:
				return GMessage.PP_GGLB;
			default:
				// Any other isCZorHH value falls back to the role pack.
				return GMessage.PP_JSDLB;
			}
		}
	}

	/** 计费点在 MySureDialog 中的档次，-1 为没有 */
	private static int getSureId(int payIndex) {
		// Only the two packs, the three diamond amounts and the two VIP cards have a confirmation
		// tier; every other pay point is sent directly.
		switch (payIndex) {
		case GMessage.PP_CZLB:
			return 0;
		case GMessage.PP_HHLB:
			return 1;
		case GMessage.PP_DIAMOND1:
			return 2;
		case GMessage.PP_DIAMOND2:
			return 3;
		case GMessage.PP_DIAMOND3:
			return 4;
		case GMessage.PP_VIPSILVER:
			return 5;
		case GMessage.PP_VIPGOLD:
			return 6;
		default:
			return -1;
		}
	}

	/** 礼包弹窗 */
	public Group getGift(gift kind) {
		// lastGift and isNotNew are static, so opening a second pop-up sends later ss and sf calls
		// to the newer one.
		lastGift = this;
		// True for every kind except the newcomer pack, and cancelling clears it again.
		isNotNew = kind != gift.xrlb;
		final int payIndex = getPayIndex(kind);
		final Group group = new Group();
		final Group group_panel = new Group();

		GShapeSprite mengban = new GShapeSprite();
		// The mask covers the whole 848 by 480 area and takes touches, which blocks the screen
		// below.
		mengban.createRectangle(true, 0, 0, 848, 480);
		mengban.setColor(MyGamePlayData.mengBanColor);
		mengban.setTouchable(Touchable.enabled);

		MyImage image_background = new MyImage(MyAssetsTools.getRegion(455), 410, 250, 4);
		Label label_title = new Label(payNames[payIndex], new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
		// Labels are centred on x = 424, half of 848, by subtracting half their own width.
		label_title.setPosition(424 - label_title.getWidth() / 2, 80);
		// The role-pack text depends on which roles are owned, so it is built when the pop-up
		// opens; payContents holds an empty entry for that pay point.
		String contents = payIndex == GMessage.PP_JSDLB ? getJSDLBText() : payContents[payIndex];
		Label label_content = new Label("内含：" + contents, new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
		label_content.setWrap(true);
		label_content.setWidth(355);
		// With wrapping on, the preferred height is read after the width is set, so the box fits
		// the wrapped lines.
		label_content.setHeight(label_content.getPrefHeight());
		label_content.setPosition(424 - 355 / 2, 150);
		Label label_price = new Label("价格：" + payPrices[payIndex] + "元", new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
		label_price.setPosition(424 - label_price.getWidth() / 2, 300);
		label_title.setTouchable(Touchable.disabled);
		label_content.setTouchable(Touchable.disabled);
		label_price.setTouchable(Touchable.disabled);

		MyImgButton button_buy = new MyImgButton(MyAssetsTools.getRegion(70), 325, 375, "giftBuy", 4);
		MyImgButton button_cancel = new MyImgButton(MyAssetsTools.getRegion(68), 540, 375, "giftCancel", 4);
		MyImgButton button_x = new MyImgButton(MyAssetsTools.getRegion(32), 670, 92, "giftX", 4);

		group.addActor(mengban);
		group_panel.addActor(image_background);
		group_panel.addActor(label_title);
		group_panel.addActor(label_content);
		group_panel.addActor(label_price);
		group_panel.addActor(button_buy);
		// The particle is added after the buy button and before cancel and close, so it draws
		// above the first and below the other two.
		MyParticleTools.getUIp(28).create(button_buy.getX(), button_buy.getY(), group_panel);
		group_panel.addActor(button_cancel);
		group_panel.addActor(button_x);
		group.addActor(group_panel);

		group_panel.setScale(0);
		// Scales about the centre (424, 240), growing from 0 to full size in 0.3 s.
		group_panel.setOrigin(424, 240);
		group_panel.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));

		// 名字会继续冒泡到所在界面（如 MyPropScreen 处理 giftCancel/giftX）
		group.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return pointer == 0;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				Actor tempActor = event.getTarget();
				String name = tempActor.getName();
				// Touches whose target has no name are ignored.
				if (name == null || pointer > 1) {
					return;
				}
				if (name.equals("giftBuy")) {
					GSound.playSound(68);
					// The pop-up closes before the purchase starts, so a failed payment leaves no
					// pop-up behind.
					close(group, group_panel);
					int sureId = getSureId(payIndex);
					// Confirmation needs isCaseA 0 and a tier: CZLB opens MySureDialog with lbid
					// 0, while the revive packs go straight to GMessage.
					if (MySwitch.isCaseA == 0 && sureId >= 0) {
						MySureDialog.lbid = sureId;
						GStage.addToLayer(GLayer.top, new MySureDialog());
					} else {
						GMessage.send(payIndex);
					}
				} else if (name.equals("giftCancel") || name.equals("giftX")) {
					GSound.playSound(69);
					isNotNew = false;
					close(group, group_panel);
				}
			}
		});
		return group;
	}

	private static void close(final Group group, Group group_panel) {
		// Touch is turned off at once so the shrinking panel cannot be pressed again; removal
		// waits until the 0.3 s shrink ends.
		group.setTouchable(Touchable.disabled);
		Action action = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
		GSimpleAction action_remove = new GSimpleAction() {
			@Override
			public boolean act(float delta) {
				group.remove();
				group.clear();
				return true;
			}
		};
		group_panel.addAction(Actions.sequence(action, action_remove));
	}

	/** 角色大礼包给的角色：第一个未拥有的角色，-1 为全部已拥有 */
	private static int getJSDLBRole() {
		// Scans in role order, so the pack gives the lowest-numbered role not yet owned.
		boolean[] purchased = MyData.gameData.getRolePurchased();
		for (int i = 0; i < purchased.length; i++) {
			if (!purchased[i]) {
				return i;
			}
		}
		return -1;
	}

	private static String getJSDLBText() {
		int role = getJSDLBRole();
		// For example, with roles 0 and 1 owned, the text names role 2 from MyUITools.roleString
		// plus the chips; with all roles owned it names 300 diamonds instead.
		return (role == -1 ? "钻石X300" : "角色" + MyUITools.roleString[role]) + ",进阶芯片X10";
	}

	/*** 各计费点的内容 ***/

	public static void addDiamond20() {
		MyData.gameData.addDiamonds(20);
		// Each hint reuses the table text, so the hint matches the contents the pop-up showed.
		hintText = "获得" + payContents[GMessage.PP_DIAMOND1];
	}

	public static void addDiamond65() {
		MyData.gameData.addDiamonds(65);
		hintText = "获得" + payContents[GMessage.PP_DIAMOND2];
	}

	public static void addDiamond180() {
		MyData.gameData.addDiamonds(180);
		hintText = "获得" + payContents[GMessage.PP_DIAMOND3];
	}

	/** 超值礼包 */
	public static void addCZLB() {
		MyData.gameData.addDiamonds(300);
		MyData.gameData.addGolds(6888);
		MyData.gameData.addItemShields(5);
		MyData.gameData.addItemDeathFlys(5);
		hintText = "获得" + payContents[GMessage.PP_CZLB];
	}

	/** 豪华礼包 */
	public static void addHHLB() {
		MyData.gameData.addDiamonds(380);
		MyData.gameData.addGolds(8888);
		MyData.gameData.addItemOpenFlys(10);
		MyData.gameData.addItemShields(8);
		MyData.gameData.addItemDeathFlys(8);
		hintText = "获得" + payContents[GMessage.PP_HHLB];
	}

	/** 体验礼包 */
	public static void addTYLB() {
		MyData.gameData.addItemShields(1);
		MyData.gameData.addDiamonds(15);
		MyData.gameData.addGolds(1500);
		hintText = "获得" + payContents[GMessage.PP_TYLB];
	}

	/** 新人礼包（xrlb），买过后不再弹出 */
	public static void addXYLB() {
		MyData.gameData.addDiamonds(180);
		MyData.gameData.addGolds(5000);
		MyData.gameData.addItemShields(3);
		MyData.gameData.addItemDeathFlys(3);
		MyData.gameData.addRoleFrags(5);
		MyData.gameData.setGetHDLB(true);
		hintText = "获得" + payContents[GMessage.PP_XYLB];
	}

	/** 复活礼包（复活由 GMessage 完成） */
	public static void addSCFHLB() {
		MyData.gameData.addItemShields(1);
		MyData.gameData.addItemDeathFlys(1);
		hintText = "获得" + payContents[GMessage.PP_SCFHLB];
	}

	/** 原地复活礼包 */
	public static void addYDFHLB() {
		MyData.gameData.addItemDeathFlys(1);
		MyData.gameData.addItemRelays(1);
		MyData.gameData.addDiamonds(10);
		hintText = "获得" + payContents[GMessage.PP_YDFHLB];
	}

	/** 金刚礼包 */
	public static void addJGLB() {
		MyData.gameData.addItemShields(2);
		MyData.gameData.addItemRelays(1);
		MyData.gameData.addItemDeathFlys(1);
		MyData.gameData.addDiamonds(50);
		hintText = "获得" + payContents[GMessage.PP_JGLB];
	}

	/** 推广返利礼包 */
	public static void addGGLB() {
		MyData.gameData.addDiamonds(200);
		MyData.gameData.addGolds(5000);
		MyData.gameData.addItemShields(5);
		MyData.gameData.addItemDeathFlys(5);
		MyData.gameData.addItemOpenFlys(10);
		hintText = "获得" + payContents[GMessage.PP_GGLB];
	}

	/** 银卡：15天内每日在聚宝盆领取 */
	public static void addVIPSilver() {
		MyData.gameData.setBuyWeek(true);
		MyData.gameData.setWeekGet(false);
		// Card hints use the content text without the prefix the other packs add.
		hintText = payContents[GMessage.PP_VIPSILVER];
	}

	/** 金卡：30天内每日在聚宝盆领取 */
	public static void addVIPGold() {
		MyData.gameData.setBuyMonth(true);
		MyData.gameData.setMonthGet(false);
		hintText = payContents[GMessage.PP_VIPGOLD];
	}

	/** 活力礼包 */
	public static void addHUOLILB() {
		MyData.gameData.addDiamonds(150);
		MyData.gameData.addGolds(2888);
		MyData.gameData.addItemRelays(2);
		MyData.gameData.addItemDeathFlys(5);
		hintText = "获得" + payContents[GMessage.PP_HUOLILB];
	}

	/** 畅玩礼包 */
	public static void addCHANGWANLB() {
		MyData.gameData.addDiamonds(250);
		MyData.gameData.addGolds(5888);
		MyData.gameData.addItemOpenFlys(10);
		MyData.gameData.addItemShields(5);
		MyData.gameData.addItemDeathFlys(5);
		hintText = "获得" + payContents[GMessage.PP_CHANGWANLB];
	}

	/** 至尊礼包 */
	public static void addZHIZUNLB() {
		MyData.gameData.addDiamonds(350);
		MyData.gameData.addGolds(7888);
		MyData.gameData.addItemOpenFlys(10);
		MyData.gameData.addItemShields(6);
		MyData.gameData.addItemDeathFlys(6);
		MyData.gameData.addItemRelays(2);
		hintText = "获得" + payContents[GMessage.PP_ZHIZUNLB];
	}

	/** 角色大礼包：第一个未拥有的角色（都已拥有时钻石300）与进阶芯片10 */
	public static void addJSDLB() {
		// The hint is built before the role is granted; built afterwards, it would name the next
		// unowned role.
		hintText = "获得" + getJSDLBText();
		int role = getJSDLBRole();
		if (role == -1) {
			MyData.gameData.addDiamonds(300);
		} else {
			MyData.gameData.setRolePurchased(role, true);
			// A new role also adds one to the HaveRole achievement counter and saves record 1 at
			// once; this method does not write gameData, where the role flag is stored.
			MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.HaveRole, 1);
			GRecord.writeRecord(1, MyData.achieventData);
		}
		MyData.gameData.addRoleFrags(10);
	}
}
