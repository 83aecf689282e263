/*
 * Shows one pooled particle effect as a stage actor. act advances the effect and hands it back to
 * its pool once it completes. draw renders it through a temporary batch transform built from the
 * actor's position, rotation and scale, with y negated.
 */
package com.sg.synefen.core.exSprite.particle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * 粒子角色：绘制池中取出的一个粒子效果，发射点在角色位置。
 * 粒子文件按y向上制作，这里上下翻转后画到y向下的舞台上。非循环的效果播完后自动释放。
 */
public class GParticleSprite extends Actor {
	private final ParticleEffectPool pool;
	private PooledEffect effect;

	private final Matrix4 oldTransform = new Matrix4();
	private final Matrix4 transform = new Matrix4();

	GParticleSprite(ParticleEffectPool pool, PooledEffect effect) {
		this.pool = pool;
		this.effect = effect;
		// The emitter stays at the local origin; where it appears comes entirely from the
		// transform in draw.
		effect.setPosition(0, 0);
		setTouchable(Touchable.disabled);
	}

	/** 粒子回到池中，并从父组移除 */
	public void free() {
		// Nulling effect after freeing means a second call, from act or from a caller, never
		// returns it to the pool twice.
		if (effect != null) {
			pool.free(effect);
			effect = null;
		}
		remove();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (effect != null) {
			effect.update(delta);
			if (effect.isComplete()) {
				free();
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (effect == null) {
			return;
		}
		oldTransform.set(batch.getTransformMatrix());
		// Translate to the actor, rotate about z, then scale with negative y so the y-up particle
		// data appears upright on the y-down stage.
		transform.set(oldTransform).translate(getX(), getY(), 0).rotate(0, 0, 1, getRotation()).scale(getScaleX(),
				-getScaleY(), 1);
		batch.setTransformMatrix(transform);
		effect.draw(batch);
		// Putting back the saved matrix keeps actors drawn later with the same batch unaffected.
		batch.setTransformMatrix(oldTransform);
	}
}
