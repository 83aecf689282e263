/*
 * Caches one flipped TextureRegion per image name over textures from GAssetsManager, so every
 * caller asking for the same name gets the same region object.
 */
package com.sg.synefen.core.assets;

import java.util.HashMap;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 图片资源：按编号取image/id.png，按名字取image/name。
 * 返回的区域已上下翻转，在y轴向下的舞台上直接绘制即为正向。
 */
public class MyAssetsTools {
	private static HashMap<String, TextureRegion> regions = new HashMap<String, TextureRegion>();

	public static TextureRegion getRegion(int id) {
		return getRegion(id + ".png");
	}

	public static TextureRegion getRegion(String name) {
		TextureRegion region = regions.get(name);
		if (region == null) {
			region = new TextureRegion(GAssetsManager.getTexture(name));
			// The flip happens once, before caching, because flip toggles and a cached region
			// flipped on every call would keep changing its orientation.
			region.flip(false, true);
			regions.put(name, region);
		}
		return region;
	}
}
