package com.sg.synefen.shop;

import com.sg.synefen.GameTestSupport;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGameData;

/** Shared steps of the reward, shop and payment tests. */
abstract class ShopTestSupport extends GameTestSupport {
	/**
	 * These indexes match totals(). Prize hints are parsed against these names.
	 */
	static final String[] NAMES = { "金币", "钻石", "开局冲刺", "终极冲刺", "护盾", "生命接力" };

	/** Gold, diamonds, open-rush, death-rush, shields, relays (the order of NAMES). */
	protected int[] totals() {
		// Each call builds a new array, so callers can change it freely.
		MyGameData d = MyData.gameData;
		return new int[] { d.getGold(), d.getDiamond(), d.getItem_openfly(), d.getItem_deathFly(), d.getItem_shield(),
				d.getItem_relay() };
	}
}
