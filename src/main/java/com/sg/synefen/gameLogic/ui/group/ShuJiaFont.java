/*
 * Shows a modal exchange panel where collected items, counted per slot in the game data's font
 * array, are traded for diamonds. A full-screen rectangle sits under a clipped, draggable list of
 * seven reward rows, each built by addbar. judgeCanGet checks the counts once when each row is
 * built. A successful claim credits diamonds, then removeFont consumes the items and adds to the
 * fontReward total. Every claim attempt saves the scroll offset in the static shujiafontY, removes
 * the panel and adds a new one, so every row is checked again and the list reopens where it was.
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

/**
 * @ClassName:  ShuJiaFont   
 * @Description: 符兑换
 */
public class ShuJiaFont extends MyGroup {
	/**
	 * Static so the scroll offset outlives the panel instance that gets replaced after a claim;
	 * init reads it back and exit resets it to 0.
	 */
	public static float shujiafontY = 0;
	GShapeSprite mengban;
	Group scrollGroup;

	@Override
	public void init() {
		// Touchable and full-screen, so taps outside the list hit this rectangle and not the
		// layers below.
		mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(MyGamePlayData.mengBanColor);
		mengban.setTouchable(Touchable.enabled);
		addActor(mengban);
		MyImgButton close = new MyImgButton(32, 645, 85, "close", 4);
		close.addListener(new MyInputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Close detaches the rectangle and this group and clears their children, actions
				// and listeners.
				mengban.remove();
				mengban.clear();
				remove();
				clear();
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(69);
				return true;
			}
		});
		MyImage black = new MyImage(455, 410, 240, 4);
		MyImage top = new MyImage(362, 424, 80, 4);

		Group groupEx = new Group();
		groupEx.addActor(black);
		groupEx.addActor(top);
		GClipGroup group = new GClipGroup();
		group.setClip(134, 118, 560, 267);
		scrollGroup = new Group();
		group.addActor(scrollGroup);
		// Invisible 848x848 filler gives scrollGroup a hit area, so drags in the gaps between rows
		// still reach the move listener.
		Actor actor = new Actor();
		actor.setTouchable(Touchable.enabled);
		actor.setBounds(0, 0, 848, 848);

		scrollGroup.addActor(actor);
		scrollGroup.setPosition(0, shujiafontY);
		// The step argument is the row index, placed 70 px apart, and it must match the case
		// numbers in judgeCanGet and removeFont; the int arrays are the item icons drawn in that
		// row.
		addbar(30, new int[] { 365 }, 0, scrollGroup);
		addbar(30, new int[] { 366 }, 1, scrollGroup);
		addbar(50, new int[] { 367 }, 2, scrollGroup);
		addbar(50, new int[] { 368 }, 3, scrollGroup);
		addbar(80, new int[] { 365, 366 }, 4, scrollGroup);
		addbar(120, new int[] { 367, 368 }, 5, scrollGroup);
		addbar(300, new int[] { 365, 366, 367, 368 }, 6, scrollGroup);
		// Drag listener scrolls scrollGroup within the clip window set above.
		scrollGroup.addListener(MyUItools.getMoveListener(scrollGroup, 654, 435, 5, false));
		addActor(groupEx);
		addActor(group);
		addActor(close);

	}

	/**
	 * @Title: addbar
	 * @Description: 添加一行奖励条（所需的字、奖励数量和领取按钮）
	 */
	private void addbar(final int rewardNum, final int[] font, final int step, final Group group) {
		// All row parts hang off step*70; for step 3 the background sits at y 326, the icons at
		// 337, and the count and button at 360.
		final MyImage jiangli = new MyImage(364, 173, step * 70 + 116, 0);
		jiangli.setTouchable(Touchable.enabled);
		group.addActor(jiangli);
		for (int i = 0; i < font.length; i++) {
			// Icons are spaced 45 px apart from x 202, so the four-item row spans x 202 to 337.
			final MyImage shu = new MyImage(font[i], i * 45 + 202, step * 70 + 127, 0);
			group.addActor(shu);
		}
		final GNumSprite num = new GNumSprite(MyAssetsTools.getRegion(361), "X" + rewardNum, "X", 0, 4);
		num.setPosition(512, step * 70 + 150);

		MyImgButton get;
		// The result is captured once per build; the listener can rely on it because every tap
		// rebuilds the whole panel.
		final boolean isCanGet = judgeCanGet(step);
		if(isCanGet){
			get = new MyImgButton(358, 585, step * 70 + 150, "", 4);
		}else{
			get = new MyImgButton(359, 585, step * 70 + 150, "", 4);
		}
		get.setOrigin(get.getWidth()/2, get.getHeight()/2);
		
		get.addListener(new MyInputListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (isCanGet) {
					// 合成完成获得钻石
					MyData.gameData.addDiamonds(rewardNum);
					removeFont(step);
					MyHit.hint("恭喜：获得" + rewardNum + "钻石!",new Color(Color.WHITE),25);
				} else {
					MyHit.hint("还没收集到这个字哦~~",new Color(Color.WHITE),25);
				}
				// Saving the offset before removal lets the new panel's init restore the same
				// scroll position.
				shujiafontY = scrollGroup.getY();
				mengban.remove();
				remove();
				GStage.addToLayer(GLayer.top, new ShuJiaFont());
			}
			

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(68);

				return true;
			}

		});

		group.addActor(num);
		group.addActor(get);
	}

	/**
	 * @Title: judgeCanGet
	 * @Description: 判断能否合成
	 */
	private boolean judgeCanGet(int id) {
		// Index i holds the count of item i, so the array needs at least four entries; rows 0-3
		// need one item each, row 4 needs items 0 and 1, row 5 needs 2 and 3, row 6 needs all
		// four, and any other id returns false.
		int[] fontNum = MyData.gameData.getFontShujia();
		switch (id) {
		case 0:
			if (fontNum[0] > 0)
				return true;
			break;
		case 1:
			if (fontNum[1] > 0)
				return true;
			break;
		case 2:
			if (fontNum[2] > 0)
				return true;
			break;
		case 3:
			if (fontNum[3] > 0)
				return true;
			break;
		case 4:
			if (fontNum[0] > 0 && fontNum[1] > 0)
				return true;
			break;
		case 5:
			if (fontNum[2] > 0 && fontNum[3] > 0)
				return true;
			break;
		case 6:
			if (fontNum[0] > 0 && fontNum[1] > 0 && fontNum[2] > 0 && fontNum[3] > 0)
				return true;
			break;

		}
		return false;
	}

	/**
	 * @Title: removeFont
	 * @Description: 消除对应的数据
	 */
	private void removeFont(int id) {
		// Decrements the same items judgeCanGet checked, acting on the array getFontShujia
		// returns, and adds the row's amount to fontReward; these amounts must stay equal to the
		// rewardNum values passed in init (30, 30, 50, 50, 80, 120, 300).
		switch (id) {
		case 0:
			MyData.gameData.getFontShujia()[0]--;
			MyData.gameData.setFontReward(MyData.gameData.getFontReward() + 30);
			break;
		case 1:
			MyData.gameData.getFontShujia()[1]--;
			MyData.gameData.setFontReward(MyData.gameData.getFontReward() + 30);
			break;
		case 2:
			MyData.gameData.getFontShujia()[2]--;
			MyData.gameData.setFontReward(MyData.gameData.getFontReward() + 50);
			break;
		case 3:
			MyData.gameData.getFontShujia()[3]--;
			MyData.gameData.setFontReward(MyData.gameData.getFontReward() + 50);
			break;
		case 4:
			MyData.gameData.getFontShujia()[0]--;
			MyData.gameData.getFontShujia()[1]--;
			MyData.gameData.setFontReward(MyData.gameData.getFontReward() + 80);
			break;
		case 5:
			MyData.gameData.getFontShujia()[2]--;
			MyData.gameData.getFontShujia()[3]--;
			MyData.gameData.setFontReward(MyData.gameData.getFontReward() + 120);
			break;
		case 6:
			MyData.gameData.getFontShujia()[0]--;
			MyData.gameData.getFontShujia()[1]--;
			MyData.gameData.getFontShujia()[2]--;
			MyData.gameData.getFontShujia()[3]--;
			MyData.gameData.setFontReward(MyData.gameData.getFontReward() + 300);
			break;
		}
	}
	@Override
	public void exit() {
		// Resets the saved offset, so a later fresh open starts the list at its initial position.
		shujiafontY =0;
	}

}
