package com.sg.synefen.shop;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.GMain;
import com.sg.synefen.GameTestSupport;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGameData;
import com.sg.synefen.gameLogic.ui.screen.MyCoverScreen;

/** Shared steps of the reward, shop and payment tests. */
abstract class ShopTestSupport extends GameTestSupport {
	static final String[] NAMES = { "金币", "钻石", "开局冲刺", "终极冲刺", "护盾", "生命接力" };

	/** A returning player's save (head chosen, tutorials passed), then the cover. */
	protected void toCover() {
		MyGameData data = MyData.gameData;
		data.setPlayerName("t");
		MyData.teach.setPlayGame(true);
		MyData.teach.setXslb(true);
		MyData.teach.setRoleUp(true);
		MyData.teach.setHintBillOpen(true);
		MyData.teach.setPlayFisrtRank(true);
		MyData.teach.setShowDaliy(true);
		waitFor(MyCoverScreen.class, 5);
		frames(15);
	}

	/** Gold, diamonds, open-rush, death-rush, shields, relays (the order of NAMES). */
	protected int[] totals() {
		MyGameData d = MyData.gameData;
		return new int[] { d.getGold(), d.getDiamond(), d.getItem_openfly(), d.getItem_deathFly(), d.getItem_shield(),
				d.getItem_relay() };
	}

	/** The game as a player finds it after leaving (libGDX calls pause() before exit) and starting again. */
	protected void restart() {
		game.pause();
		game = new GMain(billing);
		game.create();
	}

	/** The text of a label on the stage that starts with this prefix, or null. */
	protected String shown(String prefix) {
		return shown(stage().getRoot(), prefix);
	}

	protected String shown(Group group, String prefix) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof Label && ((Label) actor).getText().toString().startsWith(prefix)) {
				return ((Label) actor).getText().toString();
			}
			String text = actor instanceof Group ? shown((Group) actor, prefix) : null;
			if (text != null) {
				return text;
			}
		}
		return null;
	}

	protected boolean shows(String text) {
		return text.equals(shown(text));
	}
}
