/*
 * Builds a scrolling map background from the MyData.bgData entry for an ID, filling itself with
 * pooled images or animation sprites that slide endlessly to give a looping scene. Each background
 * element is copied loopNum times, spaced loopLength apart, and every copy repeats a
 * move-then-snap action. act advances these actions only while unpaused and while the play status
 * is ST_RUN. free or freeMapbg tears it down; freeMapbg also returns pooled children, removes this
 * group from its parent and unloads the animation pack that init loaded.
 */
package com.sg.synefen.gameLogic;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.synefen.core.actor.GEffectGroup;
import com.sg.synefen.core.actor.GGroupEx;
import com.sg.synefen.core.animation.GAnimationManager;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.gameLogic.data.game.MyConstant;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;

public class MyMapBackground extends GGroupEx {

	// 背景类型:0-图片、1-动画、2-粒子
	private final static byte BG_IMAGE = 0;
	private final static byte BG_ANIMATION = 1;
	private final static byte BG_PARTICLE = 2;

	/**
	 * Background ID passed to init, returned by getId.
	 */
	private int id;

	private GEffectGroup particleGroup;

	private boolean isPause;

	private String bgAnimationPack; // 目前只支持一个动画包

	public boolean isPause() {
		return isPause;
	}

	public void setPause(boolean isPause) {
		this.isPause = isPause;
	}

	@Override
	public void act(float delta) {
		// When paused or when play is not running, child actions are frozen, so the looping scroll
		// stops where it is.
		if (!isPause&&MyGamePlayData.playStatus==MyConstant.GamePlayStatus.ST_RUN) {
			super.act(delta);
		}
	}

	/**
	 * 地图背景
	 * 
	 * @param bgID
	 *            背景ID
	 */
	public void init(final int bgID) {
		id = bgID;

		MyData.BGData bg = MyData.bgData.get(bgID);

		// Created fresh on each init; freeMapbg frees its children as GParticleSprite and removes
		// it.
		particleGroup = new GEffectGroup();

		for (int k = 0; k < bg.bgElement.length; k++) {
			int type = bg.bgElement[k].type;
			int loopLength = bg.bgElement[k].loopLength;
			int loopNum = bg.bgElement[k].loopNum;
			float loopTime = bg.bgElement[k].loopTime;
			float x = bg.bgElement[k].x;
			float y = bg.bgElement[k].y;
			String imageName = bg.bgElement[k].imageName;

			switch (type) {
			case BG_IMAGE:
				if (type != -1) { // 动态背景循环
					for (int i = 0; i < loopNum; i++) {
						TextureRegion aRegion = MyAssetsTools.getRegion(imageName + ".png");
						// Copy i starts i * loopLength to the left of x, so the loopNum copies lie
						// side by side, ending at x.
						MyPoolImage poolImage = MyPoolImage.getInstance(aRegion, x - i * loopLength, y, 0, null, 0);

						// Each copy slides right by loopLength and snaps back: with x 0,
						// loopLength 800 and loopNum 2 the copies run 0 to 800 and -800 to 0, so
						// the second always covers where the first began.
						Action action = getLoopAction(x - i * loopLength + loopLength, x - i * loopLength, y, loopTime);
						poolImage.addAction(action);
						addActor(poolImage);
					}
				}
				break;
			case BG_ANIMATION:
				// bgAnimationPack holds the pack of the latest animation element; free and
				// freeMapbg unload that pack.
				bgAnimationPack = bg.animationPack;
				GAnimationManager.load(bgAnimationPack);
				for (int i = 0; i < loopNum; i++) {
					MyPoolSprite poolSprite = MyPoolSprite.getInstance(bg.animationPack + ".json", imageName, x - i
							* loopLength, y, null, -1);
					Action action = getLoopAction(x - i * loopLength + loopLength, x - i * loopLength, y, loopTime);
					poolSprite.addAction(action);
					addActor(poolSprite);
				}
				break;
			}
		}
	}

	public int getId() {
		return id;
	}

	public void run() {
	}

	/**
	 * 地图持续滚动动画
	 * 
	 * @param toX
	 *            滚动终点X
	 * @param resetX
	 *            重置起始点X
	 * @param y
	 *            y
	 * @param time
	 *            滚动时间
	 * @return
	 */
	private Action getLoopAction(float toX, float resetX, float y, float time) {
		// The move lasts time seconds, then a zero-length moveTo returns to resetX; a repeat count
		// of -1 makes the sequence run forever.
		Action move = Actions.moveTo(toX, y, time);
		Action reset = Actions.moveTo(resetX, y, 0.0f);
		Action action = Actions.repeat(-1, Actions.sequence(move, reset));
		return action;
	}

	@Override
	public void free() {
		// Drops children without returning pooled ones; the unload runs at most once because the
		// pack name is cleared after it.
		clearChildren();

		if (bgAnimationPack != null) {
			GAnimationManager.unload(bgAnimationPack);
			bgAnimationPack = null;
		}
	}

	int imgNum;// 已释放图片数量
	int spriteNum;
	int groupNum;

	/**
	 * Only children whose exact class is MyPoolImage, MyPoolSprite or GGroupEx are freed and
	 * counted, since getClass is compared rather than instanceof; others are left for the
	 * clearChildren call below.
	 */
	public void freeMapbg() {
		imgNum = 0;
		spriteNum = 0;
		SnapshotArray<Actor> children = getChildren();
		// 释放后子节点会从列表中移除，所以下标回退一位
		for (int i = 0; i < children.size; i++) {
			if (children.get(i).getClass() == MyPoolImage.class) {
				MyPoolImage img = (MyPoolImage) children.get(i);
				img.free();

				i--;
				imgNum++;
				continue;
			}
			if (children.get(i).getClass() == MyPoolSprite.class) {
				MyPoolSprite sprite = (MyPoolSprite) children.get(i);
				sprite.free();

				i--;
				spriteNum++;
				continue;
			}
			if (children.get(i).getClass() == GGroupEx.class) {
				GGroupEx g = (GGroupEx) children.get(i);
				g.clear();
				g.remove();
				i--;
				groupNum++;
				continue;
			}
		}
		
		for (int i = 0; i < particleGroup.getChildren().size; i++) {
			((GParticleSprite)particleGroup.getChildren().get(i)).free();
		}
		
		particleGroup.clear();
		particleGroup.remove();

		// Stops this group's own actions and detaches it from its parent before unloading the pack
		// as free does.
		clearActions();
		clear();
		remove();
		clearChildren();

		if (bgAnimationPack != null) {
			GAnimationManager.unload(bgAnimationPack);
			bgAnimationPack = null;
		}
	}

}
