/*
 * Puts the gift MyGift returns for fhlb on the top layer when the screen starts; run, dispose and
 * exitAction do nothing.
 */
package com.sg.synefen.gameLogic.ui.screen;

import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.ui.group.MyGift;

public class MyTestScreen extends GScreen{
	@Override
	public void init() {
		GStage.addToLayer(GLayer.top, MyGift.getInstance().getGift(MyGift.gift.fhlb));
	}

	@Override
	public void run() {
		
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void exitAction(boolean isBack) {
		
	}

}
