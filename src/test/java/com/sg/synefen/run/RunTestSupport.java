package com.sg.synefen.run;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.synefen.GameTestSupport;
import com.sg.synefen.gameLogic.data.game.MyConstant;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.playScene.MyRank;

/** Shared steps of the run and results tests: start a run, wait for the revive pop-up. */
abstract class RunTestSupport extends GameTestSupport {
	/** Stage 1 of the mode, started as the loading screen does. */
	protected void run(MyConstant.ModeType mode) {
		// Both stage ids are set, so either mode family starts at its first stage.
		MyGamePlayData.modeType = mode;
		MyGamePlayData.generalModeRankID = 1;
		MyGamePlayData.infernoRankID = 1;
		screen().setScreen(new MyRank());
		frames(2);
	}

	/** Runs until the hearts are gone and the revive pop-up shows (3 hearts: 24 s). */
	protected Actor waitForRevive() {
		// 45 * 30 = 1350 renders bound the wait, so a run that never loses its hearts fails
		// instead of hanging.
		for (int i = 0; i < 45 * 30 && find("reBirth") == null; i++) {
			game.render();
		}
		Actor button = find("reBirth");
		if (button == null) {
			// An AssertionError makes JUnit report a failed test, not an error.
			throw new AssertionError("no revive pop-up");
		}
		return button;
	}
}
