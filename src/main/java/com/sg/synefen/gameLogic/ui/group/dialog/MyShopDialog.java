/*
 * Shop dialog with three pages: gold bought with diamonds, diamonds bought with real money through
 * a payment message, and run items bought with gold. init builds the background, the tab row and
 * an initial page chosen by positionID, then slides the panel into place. Tapping a tab rebuilds
 * group_goods for that page, and tapping a buy button passes its index to buy, which reads the
 * arrays of the page currently shown. Local purchases save record slot 0 and show a hint; a
 * shortfall may open a gift pack.
 */
package com.sg.synefen.gameLogic.ui.group.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.charging.GMessage;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.message.GameSpecial;
import com.sg.synefen.gameLogic.message.MySwitch;
import com.sg.synefen.gameLogic.ui.group.MyGift;
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.gameLogic.ui.group.MyHit;
import com.sg.synefen.gameLogic.ui.utils.MyDialog;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * 商城：金币、钻石、道具三个分页；positionID 选择打开的分页（0 默认，1 金币，2 钻石，3 体力/道具）
 */
public class MyShopDialog extends MyGroup implements MyDialog {
	/** 打开的分页：0 默认（金币页），1 金币，2 钻石，3 道具 */
	public static int positionID;

	/** 金币页：钻石换金币 */
	private static final int[] goldNums = { 2000, 6500, 18000 };
	/**
	 * Index i pairs with goldNums[i]: the middle offer costs 60 diamonds for 6500 gold.
	 */
	private static final int[] goldCosts = { 20, 60, 150 };
	/** 钻石页：计费点 0..2 */
	private static final int[] diamondNums = { 20, 65, 180 };
	/**
	 * Used only for the price labels; buy reads neither diamondNums nor diamondPrices.
	 */
	private static final int[] diamondPrices = { 2, 6, 15 };
	/** 道具页：开局冲刺、终极冲刺、护盾、生命接力（金币） */
	private static final String[] propNames = { "开局冲刺", "终极冲刺", "护盾", "生命接力" };
	private static final int[] propIcons = { 220, 221, 219, 223 };
	/**
	 * propNames, propIcons and propCosts are parallel, and buy maps index 0..3 to the item
	 * counters in this same order.
	 */
	private static final int[] propCosts = { 200, 500, 800, 3000 };

	/**
	 * Tab i opens page i + 1, so this order must match the page numbers in initPage and buy.
	 */
	private static final String[] tabNames = { "tabGold", "tabDiamond", "tabPower" };

	private Group group, group_goods;
	private MyImgButton[] tabs;
	/** 当前分页 1..3 */
	private int page;

	@Override
	public void init() {
		group = new Group();
		group_goods = new Group();
		addActor(getGroup());
		addListener(new MyInputListener());
		// 从下方滑入；MyShopScreen 退出时再向下滑出
		group.setY(480);
		// The panel starts 480 units off and moves back by 480, ending at y 0.
		group.addAction(Actions.moveBy(0, -480, 0.3f, Interpolation.pow5Out));
	}

	@Override
	public void exit() {
	}

	@Override
	public Group getGroup() {
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(270), 424, 260, 4);
		image_background.setTouchable(Touchable.disabled);
		Label label_title = new Label("商城", new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
		label_title.setPosition(424 - label_title.getWidth() / 2, 72 - label_title.getHeight() / 2);
		label_title.setTouchable(Touchable.disabled);
		group.addActor(image_background);
		group.addActor(label_title);

		tabs = new MyImgButton[tabNames.length];
		for (int i = 0; i < tabs.length; i++) {
			// Tabs use regions 16..18 and sit at x 250, 424 and 598.
			tabs[i] = new MyImgButton(MyAssetsTools.getRegion(16 + i), 250 + i * 174, 115, tabNames[i], 4);
			group.addActor(tabs[i]);
		}
		group.addActor(group_goods);
		// positionID 0 falls back to the gold page and 1, 2 or 3 open the matching page; it is
		// read only here, so later changes do not affect an open shop.
		initPage(positionID == 0 ? 1 : positionID);
		return group;
	}

	/** 显示分页 1 金币、2 钻石、3 道具 */
	private void initPage(int page) {
		this.page = page;
		for (int i = 0; i < tabs.length; i++) {
			// The selected tab stays white and the others are greyed.
			tabs[i].setColor(i == page - 1 ? Color.WHITE : Color.GRAY);
		}
		// Clearing drops the previous page's goods, including its buy buttons, before the new ones
		// are added.
		group_goods.clear();
		switch (page) {
		case 1:
			for (int i = 0; i < goldNums.length; i++) {
				addGoods(i, goldNums.length, MyAssetsTools.getRegion(472), "金币X" + goldNums[i], goldCosts[i] + "钻石");
			}
			break;
		case 2:
			for (int i = 0; i < diamondNums.length; i++) {
				addGoods(i, diamondNums.length, MyAssetsTools.getRegion(477), "钻石X" + diamondNums[i], diamondPrices[i] + "元");
			}
			break;
		// Page 3 and any other value fall to the item list.
		default:
			for (int i = 0; i < propNames.length; i++) {
				addGoods(i, propNames.length, MyAssetsTools.getRegion(propIcons[i]), propNames[i] + "X1", propCosts[i] + "金币");
			}
			break;
		}
	}

	/** 一格商品：框、图标、数量、价格、购买按钮（名字 shopBuy+序号） */
	private void addGoods(int i, int count, TextureRegion icon, String name, String price) {
		// Centres the row on x 424 with 165 between slots: three goods sit at 259, 424 and 589,
		// four at 176.5, 341.5, 506.5 and 671.5.
		float x = 424 + (i - (count - 1) / 2f) * 165;
		MyImage image_frame = new MyImage(MyAssetsTools.getRegion(19), x, 270, 4);
		MyImage image_icon = new MyImage(icon, x, 220, 4);
		image_frame.setTouchable(Touchable.disabled);
		image_icon.setTouchable(Touchable.disabled);
		Label label_name = new Label(name, new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
		label_name.setPosition(x - label_name.getWidth() / 2, 275);
		label_name.setTouchable(Touchable.disabled);
		Label label_price = new Label(price, new Label.LabelStyle(MyAssets.font, MyUITools.color_number));
		label_price.setPosition(x - label_price.getWidth() / 2, 310);
		label_price.setTouchable(Touchable.disabled);
		MyImgButton button_buy = new MyImgButton(MyAssetsTools.getRegion(70), x, 380, "shopBuy" + i, 4);
		group_goods.addActor(image_frame);
		group_goods.addActor(image_icon);
		group_goods.addActor(label_name);
		group_goods.addActor(label_price);
		group_goods.addActor(button_buy);
	}

	/** 钱不够时弹出礼包（isCZorHH：1 金币不足，2 钻石不足） */
	private void showGift(int isCZorHH) {
		// Gift packs are offered only when MySwitch.isCaseA is non-zero; the GameSpecial flags are
		// set before the gift is built.
		if (MySwitch.isCaseA != 0) {
			GameSpecial.isCZorHH = isCZorHH;
			GameSpecial.isShowNewLB = true;
			GStage.addToLayer(GLayer.top, MyGift.getInstance().getGift(MyGift.gift.jsdlb));
		}
	}

	private void buy(int i) {
		// The switch uses the page currently shown, so the same index means a different offer on
		// each page.
		switch (page) {
		case 1:
			if (MyData.gameData.getDiamond() >= goldCosts[i]) {
				MyData.gameData.addDiamonds(-goldCosts[i]);
				MyData.gameData.addGolds(goldNums[i]);
				GRecord.writeRecord(0, MyData.gameData);
				GSound.playSound(18);
				MyHit.hint("获得金币X" + goldNums[i], new Color(Color.WHITE), 75);
			} else {
				GSound.playSound(68);
				MyHit.hint("钻石不足", new Color(Color.WHITE), 75);
				showGift(2);
			}
			break;
		case 2:
			// No balance changes or record save happen on this page.
			GSound.playSound(68);
			// 钻石20/65/180：计费点 0..2，isCaseA 为 0 时先确认（MySureDialog 档次 2..4）
			if (MySwitch.isCaseA == 0) {
				MySureDialog.lbid = 2 + i;
				GStage.addToLayer(GLayer.top, new MySureDialog());
			} else {
				GMessage.send(GMessage.PP_DIAMOND1 + i);
			}
			break;
		default:
			// Gold is deducted only after the check passes; the index then picks which item
			// counter rises by one.
			if (MyData.gameData.getGold() >= propCosts[i]) {
				MyData.gameData.addGolds(-propCosts[i]);
				switch (i) {
				case 0:
					MyData.gameData.addItemOpenFlys(1);
					break;
				case 1:
					MyData.gameData.addItemDeathFlys(1);
					break;
				case 2:
					MyData.gameData.addItemShields(1);
					break;
				default:
					MyData.gameData.addItemRelays(1);
					break;
				}
				GRecord.writeRecord(0, MyData.gameData);
				GSound.playSound(18);
				MyHit.hint("获得" + propNames[i] + "X1", new Color(Color.WHITE), 75);
			} else {
				GSound.playSound(68);
				MyHit.hint("金币不足", new Color(Color.WHITE), 75);
				showGift(1);
			}
			break;
		}
	}

	class MyInputListener extends InputListener {

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			return pointer == 0;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			if (name == null || pointer > 1) {
				return;
			}
			// Tab names are checked before buy buttons, and a tab tap returns so it never reaches
			// the purchase branch.
			for (int i = 0; i < tabNames.length; i++) {
				if (name.equals(tabNames[i])) {
					GSound.playSound(68);
					initPage(i + 1);
					return;
				}
			}
			if (name.startsWith("shopBuy")) {
				// "shopBuy" is 7 characters, so substring(7) turns "shopBuy2" into index 2.
				buy(Integer.parseInt(name.substring(7)));
			}
		}
	}
}
