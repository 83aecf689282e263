/*
 * Touchable image: every constructor turns touch on, so hit returns the button within its bounds
 * and listeners tell buttons apart by name; the int constructor looks up its region through
 * MyAssetsTools.getRegion.
 */
package com.sg.synefen.core.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.sg.synefen.core.assets.MyAssetsTools;

/**
 * 图片按钮：可触摸的图片，监听者凭event.getTarget().getName()区分按钮。锚点同MyImage。
 */
public class MyImgButton extends MyImage {

	public MyImgButton(TextureRegion region, float x, float y, String name, int anchor) {
		super(region, x, y, name, anchor, Touchable.enabled);
	}

	public MyImgButton(int regionId, float x, float y, String name, int anchor) {
		this(MyAssetsTools.getRegion(regionId), x, y, name, anchor);
	}
}
