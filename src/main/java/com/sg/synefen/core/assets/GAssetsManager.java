/*
 * Static wrapper around a single AssetManager, created on first use, that reads internal files and
 * has a spine SkeletonData loader registered. Particle effects can be queued and loaded gradually
 * with update and isFinished. The get methods and loadSpine queue an asset that is not yet known
 * and then block on finishLoadingAsset, so they return assets that are ready to use. Each path is
 * a folder constant followed by the caller's name.
 */
package com.sg.synefen.core.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.utils.SkeletonDataLoader;

/**
 * 资源管理：图片、spine动画、粒子都经由同一个AssetManager加载
 */
public class GAssetsManager {
	public static final String IMAGE_PATH = "image/";
	public static final String SPINE_PATH = "spine/";
	public static final String PARTICLE_PATH = "particle/";

	private static AssetManager manager;

	private static AssetManager getManager() {
		if (manager == null) {
			InternalFileHandleResolver resolver = new InternalFileHandleResolver();
			manager = new AssetManager(resolver);
			// Registered as soon as the manager is created, so the loader is in place before any
			// SkeletonData load; it uses the same internal resolver.
			manager.setLoader(SkeletonData.class, new SkeletonDataLoader(resolver));
		}
		return manager;
	}

	/**
	 * 加入加载队列：粒子文件particle/pxFile，图片取自图集particle/atlas.atlas
	 */
	public static void loadParticleEffectAsTextureAtlas(String pxFile, String atlas) {
		ParticleEffectLoader.ParticleEffectParameter parameter = new ParticleEffectLoader.ParticleEffectParameter();
		// For ("fire.p", "ui"), the effect is particle/fire.p and its images come from
		// particle/ui.atlas.
		parameter.atlasFile = PARTICLE_PATH + atlas + ".atlas";
		getManager().load(PARTICLE_PATH + pxFile, ParticleEffect.class, parameter);
	}

	/** 加载队列前进一步 */
	public static void update() {
		getManager().update();
	}

	/** 队列是否已全部加载 */
	public static boolean isFinished() {
		return getManager().isFinished();
	}

	/** 卸载spine动画spine/name.json（连同它的图集） */
	public static void unloadSpine(String name) {
		String fileName = SPINE_PATH + name + ".json";
		// Only unloads what is loaded, so names that are not loaded are ignored.
		if (getManager().isLoaded(fileName)) {
			getManager().unload(fileName);
		}
	}

	/** 载入spine动画spine/name.json（图集spine/name.atlas），已载入则不重复 */
	public static void loadSpine(String name) {
		String fileName = SPINE_PATH + name + ".json";
		// contains covers both queued and loaded assets, so repeated calls do not queue the file
		// twice.
		if (!getManager().contains(fileName)) {
			getManager().load(fileName, SkeletonData.class,
					new SkeletonDataLoader.SkeletonDataParameter(SPINE_PATH + name + ".atlas"));
		}
		// Blocks until this file and the atlas it depends on are loaded.
		getManager().finishLoadingAsset(fileName);
	}

	/** spine动画数据，首次使用时同步加载 */
	public static SkeletonData getSkeletonData(String name) {
		loadSpine(name);
		return getManager().get(SPINE_PATH + name + ".json", SkeletonData.class);
	}

	/** 图片image/name，首次使用时同步加载 */
	public static Texture getTexture(String name) {
		String fileName = IMAGE_PATH + name;
		if (!getManager().contains(fileName)) {
			TextureLoader.TextureParameter parameter = new TextureLoader.TextureParameter();
			// Linear filtering smooths images drawn scaled up or down.
			parameter.minFilter = TextureFilter.Linear;
			parameter.magFilter = TextureFilter.Linear;
			getManager().load(fileName, Texture.class, parameter);
		}
		// finishLoadingAsset returns the loaded texture itself.
		return getManager().finishLoadingAsset(fileName);
	}

	/** 粒子particle/pxFile（图集particle/atlas.atlas），未载入时同步加载 */
	public static ParticleEffect getParticleEffect(String pxFile, String atlas) {
		String fileName = PARTICLE_PATH + pxFile;
		if (!getManager().contains(fileName)) {
			loadParticleEffectAsTextureAtlas(pxFile, atlas);
		}
		// If the effect was already queued or loaded, the atlas passed here is ignored and the
		// earlier one is used.
		return getManager().finishLoadingAsset(fileName);
	}
}
