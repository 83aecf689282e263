/*
 * Draws a Spine skeleton as a scene2d actor. setSpine builds a new skeleton and animation state
 * from shared skeleton data, and act advances and applies the state each frame. draw copies the
 * actor's position, y-negated scale and tinted colour into the skeleton, then renders it with one
 * static SkeletonRenderer shared by every instance.
 */
package com.sg.synefen.core.spine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.sg.synefen.core.assets.GAssetsManager;

/**
 * spine动画角色（spine/名字.json + .atlas）。骨骼原点在角色位置(x, y)，
 * 骨骼按y向上制作，这里上下翻转后正向画在y向下的舞台上；绘制时计入缩放和颜色透明度。
 * 没有指定动画时循环播放第一个动画。
 */
public class SpineActor extends Actor {
	/**
	 * Created on the first draw by any SpineActor and shared from then on.
	 */
	private static SkeletonRenderer renderer;

	private Skeleton skeleton;
	private AnimationState state;

	public SpineActor(String name) {
		setSpine(name);
	}

	/** 原地换一副骨骼 */
	public void setSpine(String name) {
		SkeletonData data = GAssetsManager.getSkeletonData(name);
		skeleton = new Skeleton(data);
		state = new AnimationState(new AnimationStateData(data));
		// A skeleton with no animations stays in its setup pose.
		if (data.getAnimations().size > 0) {
			state.setAnimation(0, data.getAnimations().first(), true);
		}
		// Applying now poses the skeleton even if draw runs before the first act.
		state.apply(skeleton);
	}

	public void setAnimation(int track, String anim, boolean loop) {
		state.setAnimation(track, anim, loop);
		// Applied now so the new animation shows in any draw that comes before the next act.
		state.apply(skeleton);
	}

	public AnimationState getAnimationState() {
		return state;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		state.update(delta);
		state.apply(skeleton);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (renderer == null) {
			renderer = new SkeletonRenderer();
			renderer.setPremultipliedAlpha(false);
		}
		Color color = getColor();
		// Alpha is multiplied by parentAlpha so fades on parent groups reach the skeleton.
		skeleton.getColor().set(color.r, color.g, color.b, color.a * parentAlpha);
		skeleton.setPosition(getX(), getY());
		// Negative y scale mirrors the y-up skeleton onto the y-down stage.
		skeleton.setScale(getScaleX(), -getScaleY());
		skeleton.updateWorldTransform();

		// The renderer can switch batch blend functions per slot, so all four are saved here and
		// restored after drawing so later actors blend as before.
		int src = batch.getBlendSrcFunc();
		int dst = batch.getBlendDstFunc();
		int srcAlpha = batch.getBlendSrcFuncAlpha();
		int dstAlpha = batch.getBlendDstFuncAlpha();
		renderer.draw(batch, skeleton);
		batch.setBlendFunctionSeparate(src, dst, srcAlpha, dstAlpha);
		// Resets the tint so actors drawn after this one are not coloured by the skeleton.
		batch.setColor(Color.WHITE);
	}
}
