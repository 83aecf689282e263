/*
 * Shows a recharge-rebate panel with four reward tiers, each claimable once total spending from
 * getSpendRMB() reaches its threshold of 30, 50, 80 or 120. init builds a full-screen,
 * input-blocking dim layer, the frame, a clipped scroll area holding one row per tier via addbar,
 * and a close button. Tapping a tier button grants the reward through addReward when allowed. It
 * then replaces this panel with a new ChongZhi on the top layer so every button is redrawn from
 * the saved data. The static chongzhiY carries the scroll offset into the new panel.
 */
package com.sg.synefen.gameLogic.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.sg.synefen.core.actor.GClipGroup;
import com.sg.synefen.core.actor.GNumSprite;
import com.sg.synefen.core.actor.GShapeSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.tools.MyInputListener;
import com.sg.synefen.core.tools.MyUItools;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

public class ChongZhi extends MyGroup {
	Group scrollGroup;
	GShapeSprite mengban;

	@Override
	public void init() {
		mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(MyGamePlayData.mengBanColor);
		// The dim layer is touchable and screen-sized, so touches outside the panel land on it
		// instead of reaching actors below.
		mengban.setTouchable(Touchable.enabled);
		addActor(mengban);

		MyImgButton close = new MyImgButton(32, 645, 85, "close", 4);
		close.addListener(new MyInputListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Close discards the dim layer and this whole group; the sound plays on touchDown
				// and the removal happens on touchUp.
				mengban.clear();
				mengban.remove();
				ChongZhi.this.clear();
				ChongZhi.this.remove();
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(69);
				return true;
			}
		});

		MyImage black = new MyImage(455, 410, 240, 4);
		
		MyImage top = new MyImage(369, 424, 80, 4);

		Group groupEx = new Group();
		groupEx.addActor(black);
		groupEx.addActor(top);

		GClipGroup group = new GClipGroup();
		// Only the 560x267 window starting at (134,118) is drawn, so rows scrolled outside it are
		// hidden.
		group.setClip(134, 118, 560, 267);
		scrollGroup = new Group();
		// Starts at the offset saved by the last tier tap, so a rebuilt panel keeps the list where
		// the player left it; the offset is 0 before any tap.
		scrollGroup.setPosition(0, chongzhiY);
		group.addActor(scrollGroup);

		// This invisible 848x848 touchable actor gives scrollGroup a hit target everywhere, so a
		// drag between rows still reaches the move listener on the group.
		Actor actor = new Actor();
		actor.setTouchable(Touchable.enabled);
		actor.setBounds(0, 0, 848, 848);
		scrollGroup.addActor(actor);

		// The first argument is the tier index and the second the spending threshold; the index
		// sets both the row's y position and its FanliGet slot.
		addbar(0, 30, scrollGroup);
		addbar(1, 50, scrollGroup);
		addbar(2, 80, scrollGroup);
		addbar(3, 120, scrollGroup);

		scrollGroup.addListener(MyUItools.getMoveListener(scrollGroup, 380, 377, 5f, false));

		addActor(groupEx);
		addActor(group);
		addActor(close);
	}

	/**
	 * Each row sits 70 units from the previous one. For step 2, the banner is at y=256, the
	 * threshold number at 287, the reward icons at 260 and the button at 290.
	 */
	private void addbar(int step, int threshold, Group group) {
		MyImage jiangli = new MyImage(370, 173, 70 * step + 116, 0);
		jiangli.setTouchable(Touchable.enabled);
		GNumSprite thresholdNum = new GNumSprite(MyAssetsTools.getRegion(363), threshold, "", -2, 4);
		thresholdNum.setTouchable(Touchable.enabled);
		thresholdNum.setPosition(275, 70 * step + 147);
		group.addActor(jiangli);
		group.addActor(thresholdNum);
		// Each tier shows its own set of reward icons: one for steps 0 and 3, two for step 1 and
		// four for step 2.
		switch (step) {
		case 0: {
			MyImage jl4 = new MyImage(371, 320, 70 * step + 120, 0);
			group.addActor(jl4);
			jl4.setTouchable(Touchable.enabled);
			break;
		}
		case 1: {
			MyImage jl3 = new MyImage(371, 320, 70 * step + 120, 0);
			MyImage jl5 = new MyImage(372, 380, 70 * step + 120, 0);
			group.addActor(jl3);
			group.addActor(jl5);
			jl3.setTouchable(Touchable.enabled);
			jl5.setTouchable(Touchable.enabled);
			break;
		}
		case 2: {
			MyImage jl2 = new MyImage(371, 320, 70 * step + 120, 0);
			MyImage jl6 = new MyImage(373, 380, 70 * step + 120, 0);
			MyImage jl7 = new MyImage(374, 435, 70 * step + 120, 0);
			MyImage jl8 = new MyImage(375, 490, 70 * step + 120, 0);
			group.addActor(jl2);
			group.addActor(jl6);
			group.addActor(jl7);
			group.addActor(jl8);
			jl2.setTouchable(Touchable.enabled);
			jl6.setTouchable(Touchable.enabled);
			jl7.setTouchable(Touchable.enabled);
			jl8.setTouchable(Touchable.enabled);
			break;
		}
		case 3: {
			MyImage jl1 = new MyImage(376, 320, 70 * step + 120, 0);
			group.addActor(jl1);
			jl1.setTouchable(Touchable.enabled);
		}
		}
		// canGet is fixed when the row is built. Because every tap rebuilds the panel, a changed
		// spending total is picked up on the next rebuild.
		final boolean canGet;
		if (MyData.gameData.getSpendRMB() >= threshold) {
			canGet = true;
		} else {
			canGet = false;
		}
		MyImgButton get;
		// Button art uses region 360 once claimed, 358 when claimable, and 359 while spending is
		// below the threshold.
		if (canGet) {
			if (MyData.gameData.getFanliGet()[step]) {
				get = new MyImgButton(360, 585, 70 * step + 150, "", 4);
			} else {
				get = new MyImgButton(358, 585, 70 * step + 150, "", 4);
			}
		} else {
			get = new MyImgButton(359, 585, 70 * step + 150, "", 4);
		}
		get.setOrigin(get.getWidth() / 2, get.getHeight() / 2);
		get.addListener(new MyInputListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The claimed flag is read again at tap time, so a tier already marked in FanliGet
				// only shows a hint instead of paying out twice.
				if (canGet) {
					if (MyData.gameData.getFanliGet()[step]) {
						MyHit.hint("已领取", new Color(Color.WHITE), 25);
					} else {
						addReward(step);
					}
				}else {
					MyHit.hint("还没达到要求哦~~", new Color(Color.WHITE), 25);
				}
				// The scroll offset is saved before rebuilding so the new panel opens at the same
				// place.
				chongzhiY = scrollGroup.getY();
				mengban.remove();
				ChongZhi.this.remove();
				GStage.addToLayer(GLayer.top, new ChongZhi());
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(68);
				return true;
			}
		});
		group.addActor(get);
	}
	/**
	 * Grants the tier's goods and sets its FanliGet flag. Tier 3 gives role 3 if it is not yet
	 * purchased, and otherwise 400 diamonds. An id outside 0 to 3 matches no case and changes
	 * nothing.
	 */
	private void addReward(int id){
		switch (id) {
		case 0:{
			MyData.gameData.addGolds(5000);
			MyData.gameData.getFanliGet()[0] = true;
			MyHit.hint("获得5000金币~~", new Color(Color.WHITE), 25);
			break;
		}
		case 1:{
			MyData.gameData.addGolds(5000);
			MyData.gameData.addDiamonds(100);
			MyData.gameData.getFanliGet()[1] = true;
			MyHit.hint("获得5000金币、100钻石~~", new Color(Color.WHITE), 25);
			break;
		}
		case 2:{
			MyData.gameData.addGolds(5000);
			MyData.gameData.addDiamonds(200);
			MyData.gameData.addItemShields(5);
			MyData.gameData.addItemDeathFlys(5);
			MyData.gameData.getFanliGet()[2] = true;
			MyHit.hint("获得5000金币、200钻石、5个护盾、5个终极冲刺~~", new Color(Color.WHITE), 25);
			break;
		}
		case 3:{
			if (MyData.gameData.getRolePurchased()[3]) {
				MyData.gameData.addDiamonds(400);
				MyHit.hint("已有警长~~获得400钻石~~", new Color(Color.WHITE), 25);
			} else {
				MyData.gameData.getRolePurchased()[3] = true;
				MyHit.hint("获得警长~~", new Color(Color.WHITE), 25);
			}
			MyData.gameData.getFanliGet()[3] = true;
		}
		}
	}

	/**
	 * Static, so it is shared by every ChongZhi and survives the remove-and-recreate cycle in the
	 * tier buttons.
	 */
	public static float chongzhiY;

	@Override
	public void exit() {

	}

}
