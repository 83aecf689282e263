/*
 * Parent group for particle sprites: free() hands each GParticleSprite child to its own free(),
 * then empties the group and removes it from its parent.
 */
package com.sg.synefen.core.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;

/**
 * 粒子组：粒子的父组
 */
public class GEffectGroup extends Group {

	public GEffectGroup() {
	}

	/** 释放其中的粒子（回到粒子池），并移除本组 */
	public void free() {
		// Iterates over a copied array so the loop does not depend on the live child list while
		// children are freed.
		Actor[] children = getChildren().toArray(Actor.class);
		for (Actor child : children) {
			if (child instanceof GParticleSprite) {
				((GParticleSprite) child).free();
			}
		}
		clear();
		remove();
	}
}
