package com.sg.synefen.menu;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.GMain;
import com.sg.synefen.GameTestSupport;
import com.sg.synefen.core.charging.DesktopBilling;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.ui.screen.MyCoverScreen;

/** Shared steps of the menu tests: the cover of a returning player, visible texts, phone calls. */
abstract class MenuTestSupport extends GameTestSupport {
	/** What the game asked of the phone: "exit" or the number it called. */
	protected final List<String> phone = new ArrayList<String>();

	/** A head already chosen (the save of a returning player), then the cover with its bars in. */
	protected void toCover() {
		MyData.gameData.setPlayerName("t");
		GMain.payInter = billing = new DesktopBilling() {
			@Override
			public void exit() {
				phone.add("exit");
			}

			@Override
			public void call(String number) {
				phone.add(number);
			}
		};
		waitFor(MyCoverScreen.class, 5);
		seconds(1);
	}

	/** Whether a visible label with this text is on the stage. */
	protected boolean shows(String text) {
		return shows(stage().getRoot(), text);
	}

	private boolean shows(Group group, String text) {
		for (Actor actor : group.getChildren()) {
			if (!actor.isVisible()) {
				continue;
			}
			if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) {
				return true;
			}
			if (actor instanceof Group && shows((Group) actor, text)) {
				return true;
			}
		}
		return false;
	}
}
