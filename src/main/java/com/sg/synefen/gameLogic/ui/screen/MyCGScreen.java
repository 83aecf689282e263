/*
 * Plays the non-looping CG01 Spine animation over looping background music, then switches to the
 * cover screen once the animation ends.
 */
package com.sg.synefen.gameLogic.ui.screen;

import com.sg.synefen.core.spine.SpineActor;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.ui.utils.MyScreen;

public class MyCGScreen extends GScreen implements MyScreen {

	SpineActor spineActor;

	@Override
	public void init() {
		MyCoverScreen.isShowMusic = true;
		GSound.initMusic("gamebg.ogg");
		GSound.playMusic(true);
		spineActor = new SpineActor("CG");
		spineActor.setAnimation(0, "CG01", false);
		spineActor.setPosition(424, 240);
		GStage.addToLayer(GLayer.top, spineActor);
	}

	public void run() {
		// Checked on each run call; track 0 was set without looping, so isComplete turns true once
		// CG01 finishes and the cover screen replaces this one.
		if (spineActor.getAnimationState().getCurrent(0).isComplete()) {
			setScreen(new MyCoverScreen());
		}
	}

	public void dispose() {
		// Clears every stage layer, including the top layer that holds the Spine actor.
		GStage.clearAllLayers();
	}

	@Override
	public void exitAction(boolean isBack) {
	}

	@Override
	public void initBackGround() {
	}

	@Override
	public void initMenuBar() {
	}

	@Override
	public void initDialog() {
	}
}
