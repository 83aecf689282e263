/*
 * Passes spine pack loading and unloading to GAssetsManager; load blocks until the pack is ready.
 */
package com.sg.synefen.core.animation;

import com.sg.synefen.core.assets.GAssetsManager;

/**
 * 动画包（spine/包名.json + .atlas）的载入与卸载
 */
public class GAnimationManager {

	public static void load(String pack) {
		GAssetsManager.loadSpine(pack);
	}

	public static void unload(String pack) {
		GAssetsManager.unloadSpine(pack);
	}
}
