package com.sg.synefen.team;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.GameTestSupport;
import com.sg.synefen.core.actor.GNumSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.ui.screen.MyCoverScreen;

/** Shared steps of the team tests: reach the cover with the first-launch steps done, read hints. */
abstract class TeamTestSupport extends GameTestSupport {
	/** Head chosen and tutorials passed (as a returning player's save has them), then the cover. */
	protected void toCover() {
		MyData.gameData.setPlayerName("t");
		MyData.teach.setXslb(true);
		MyData.teach.setRoleUp(true);
		MyData.teach.setHintBillOpen(true);
		MyData.teach.setPlayFisrtRank(true);
		MyData.teach.setMainQuest(true);
		waitFor(MyCoverScreen.class, 5);
		frames(15);
	}

	/** From the cover straight to a screen, as the code's own setScreen calls do. */
	protected <T extends GScreen> T open(T next) {
		toCover();
		screen().setScreen(next);
		frames(15);
		return next;
	}

	/** The picture of an image or button (MyImage keeps it private). */
	protected static TextureRegion region(Actor image) {
		return (TextureRegion) field(MyImage.class, "region", image);
	}

	/** The text a number sprite shows (GNumSprite keeps it private). */
	protected static String text(Actor num) {
		return (String) field(GNumSprite.class, "text", num);
	}

	private static Object field(Class<?> type, String name, Actor actor) {
		try {
			java.lang.reflect.Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(actor);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Whether a label or number with this text is on the stage (e.g. the hints of MyHit). */
	protected boolean shows(String text) {
		return shows(stage().getRoot(), text);
	}

	private boolean shows(Group group, String text) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)
					|| actor instanceof GNumSprite && text(actor).equals(text)) {
				return true;
			}
			if (actor instanceof Group && shows((Group) actor, text)) {
				return true;
			}
		}
		return false;
	}
}
