/*
 * Pooled actor that ignores touch and loops one named Spine animation through a wrapped
 * SpineActor. getInstance reuses the wrapped SpineActor across pool cycles and swaps its skeleton
 * with setSpine. The wrapped actor is never added to a group, so act and draw here drive it by
 * hand and copy this actor's position, scale and colour onto it.
 */
package com.sg.synefen.gameLogic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.sg.synefen.core.spine.SpineActor;

/**
 * 池化动画（地图背景元素）：循环播放动画包（spine）中的一个动画，骨骼原点在(x, y)。
 */
public class MyPoolSprite extends Actor {
	private static final Pool<MyPoolSprite> pool = Pools.get(MyPoolSprite.class);

	private SpineActor spine;

	public MyPoolSprite() {
	}

	/**
	 * 从池中取一个动画
	 * 
	 * @param packJson
	 *            动画包文件名，如"xxx.json"（spine/下）
	 * @param anim
	 *            动画名
	 * @param parent
	 *            不为null时加入该组
	 * @param index
	 *            加入parent时的层次下标，负数则放在最上
	 */
	public static MyPoolSprite getInstance(String packJson, String anim, float x, float y, Group parent, int index) {
		MyPoolSprite sprite = pool.obtain();
		// SpineActor takes the bare pack name, so a trailing .json is cut: "xxx.json" becomes
		// "xxx", and a name without it is used as given.
		String pack = packJson.endsWith(".json") ? packJson.substring(0, packJson.length() - 5) : packJson;
		// A new pool object has no SpineActor yet; a recycled one keeps its old one and only
		// replaces the skeleton.
		if (sprite.spine == null) {
			sprite.spine = new SpineActor(pack);
		} else {
			sprite.spine.setSpine(pack);
		}
		sprite.spine.setAnimation(0, anim, true);
		sprite.setPosition(x, y);
		sprite.setTouchable(Touchable.disabled);
		if (parent != null) {
			if (index < 0) {
				parent.addActor(sprite);
			} else {
				parent.addActorAt(index, sprite);
			}
		}
		return sprite;
	}

	/** 回到池中，并从父组移除 */
	public void free() {
		// The wrapped SpineActor is kept so the next getInstance can reuse it.
		remove();
		clearActions();
		clearListeners();
		setColor(Color.WHITE);
		setScale(1);
		setRotation(0);
		setVisible(true);
		setName(null);
		pool.free(this);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The inner actor is outside the stage tree, so this call is the only thing that advances
		// its animation.
		spine.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Position, scale and colour are copied on every draw, so actions on this actor show on
		// the skeleton.
		spine.setPosition(getX(), getY());
		spine.setScale(getScaleX(), getScaleY());
		spine.setColor(getColor());
		spine.draw(batch, parentAlpha);
	}
}
