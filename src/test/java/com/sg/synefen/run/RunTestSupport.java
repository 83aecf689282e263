package com.sg.synefen.run;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.GameTestSupport;
import com.sg.synefen.gameLogic.data.game.MyConstant;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.playScene.MyRank;
import com.sg.synefen.gameLogic.ui.screen.MyCoverScreen;
import com.sg.synefen.gameLogic.ui.screen.MyNormalMapScreen;

/** Shared steps of the run and results tests: reach the map, start a run, wait for the revive pop-up. */
abstract class RunTestSupport extends GameTestSupport {
	/** A returning player's save (name chosen, tutorials passed), then the cover. */
	protected void toCover() {
		MyData.gameData.setPlayerName("t");
		MyData.teach.setPlayGame(true);
		MyData.teach.setShowDaliy(true);
		MyData.teach.setXslb(true);
		MyData.teach.setRoleUp(true);
		MyData.teach.setHintBillOpen(true);
		MyData.teach.setPlayFisrtRank(true);
		MyData.teach.setMainQuest(true);
		waitFor(MyCoverScreen.class, 5);
		frames(15);
	}

	/** From the cover to the story map, as MyDisplayScreen does. */
	protected void toMap() {
		toCover();
		screen().setScreen(new MyNormalMapScreen());
		frames(15);
	}

	/** Stage 1 of the mode, started as the loading screen does. */
	protected void run(MyConstant.ModeType mode) {
		MyGamePlayData.modeType = mode;
		MyGamePlayData.generalModeRankID = 1;
		MyGamePlayData.infernoRankID = 1;
		screen().setScreen(new MyRank());
		frames(2);
	}

	/** Runs until the hearts are gone and the revive pop-up shows (3 hearts: 24 s). */
	protected Actor waitForRevive() {
		for (int i = 0; i < 45 * 30 && find("reBirth") == null; i++) {
			game.render();
		}
		Actor button = find("reBirth");
		if (button == null) {
			throw new AssertionError("no revive pop-up");
		}
		return button;
	}

	/** Whether a label starting with this text is on the stage (MyHit hints). */
	protected boolean shows(String text) {
		return shows(stage().getRoot(), text);
	}

	private boolean shows(Group group, String text) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof Label && ((Label) actor).getText().toString().startsWith(text)
					|| actor instanceof Group && shows((Group) actor, text)) {
				return true;
			}
		}
		return false;
	}
}
