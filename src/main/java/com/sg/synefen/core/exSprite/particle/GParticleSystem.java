/*
 * Keeps one pool of a particle effect per file name in a static registry. The constructor loads
 * the template effect, builds a pool over it and registers itself. getGParticleSystem looks a pool
 * up by name, and create wraps an obtained effect in a GParticleSprite placed in a group.
 */
package com.sg.synefen.core.exSprite.particle;

import java.util.HashMap;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.synefen.core.assets.GAssetsManager;

/**
 * 粒子系统：一种粒子效果的对象池，按粒子文件名登记
 */
public class GParticleSystem {
	private static HashMap<String, GParticleSystem> systems = new HashMap<String, GParticleSystem>();

	private ParticleEffect effect;
	private ParticleEffectPool pool;

	/**
	 * @param pxName
	 *            粒子文件名（particle/下）
	 * @param max
	 *            池中最多保留的粒子效果数
	 * @param isUI
	 *            UI粒子（图集uiParticle）或游戏粒子（图集gameParticle）
	 */
	public GParticleSystem(String pxName, int max, boolean isUI) {
		effect = GAssetsManager.getParticleEffect(pxName, isUI ? "uiParticle" : "gameParticle");
		// Initial capacity and limit are both max; the pool does not keep effects freed beyond
		// that limit.
		pool = new ParticleEffectPool(effect, max, max);
		// Building a second system with the same name replaces the first in the registry.
		systems.put(pxName, this);
	}

	/** 是否以叠加（additive）混合绘制 */
	public void setToAdditiveGroup(boolean isAdditive) {
		// This sets the template effect that the pool copies when it makes new instances.
		for (ParticleEmitter emitter : effect.getEmitters()) {
			emitter.setAdditive(isAdditive);
		}
	}

	public static GParticleSystem getGParticleSystem(String name) {
		return systems.get(name);
	}

	/** 在parent中(x, y)处生成一个粒子 */
	public GParticleSprite create(float x, float y, Group parent) {
		// The sprite hands the effect back to this pool when it completes or when free() is
		// called.
		GParticleSprite sprite = new GParticleSprite(pool, pool.obtain());
		sprite.setPosition(x, y);
		parent.addActor(sprite);
		return sprite;
	}
}
