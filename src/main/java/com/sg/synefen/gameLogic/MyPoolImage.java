/*
 * Draws a texture region as a pooled actor that ignores touch. getInstance takes an image from the
 * libGDX pool, sets its region, anchor and size, and can insert it into a group. free detaches it,
 * resets its actor state and returns it to the pool for the next getInstance.
 */
package com.sg.synefen.gameLogic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

/**
 * 池化图片（地图背景元素）。位置(x, y)是锚点：0 = 左上角，4 = 中心。
 */
public class MyPoolImage extends com.badlogic.gdx.scenes.scene2d.Actor {
	private static final Pool<MyPoolImage> pool = Pools.get(MyPoolImage.class);

	private TextureRegion region;
	/**
	 * Read as a 3x3 grid: column = anchor % 3, row = anchor / 3, so 0 is top-left, 4 the centre
	 * and 8 bottom-right.
	 */
	private int anchor;

	public MyPoolImage() {
	}

	/**
	 * 从池中取一张图片
	 * 
	 * @param parent
	 *            不为null时加入该组
	 * @param index
	 *            加入parent时的层次下标，负数则放在最上
	 */
	public static MyPoolImage getInstance(TextureRegion region, float x, float y, int anchor, Group parent, int index) {
		MyPoolImage image = pool.obtain();
		image.region = region;
		image.anchor = anchor;
		image.setSize(region.getRegionWidth(), region.getRegionHeight());
		image.setPosition(x, y);
		image.setTouchable(Touchable.disabled);
		if (parent != null) {
			if (index < 0) {
				parent.addActor(image);
			} else {
				parent.addActorAt(index, image);
			}
		}
		return image;
	}

	/** 回到池中，并从父组移除 */
	public void free() {
		remove();
		clearActions();
		clearListeners();
		setColor(Color.WHITE);
		setScale(1);
		setRotation(0);
		// Origin is reset too, because draw scales and rotates around it relative to the anchored
		// corner.
		setOrigin(0, 0);
		setVisible(true);
		setName(null);
		region = null;
		// After this the image may be handed out again, so the caller must drop its reference.
		pool.free(this);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// Example: anchor 4, a 100x60 region and position (200, 100) give left 200 - 1*100/2 = 150
		// and top 100 - 1*60/2 = 70.
		float left = getX() - (anchor % 3) * getWidth() / 2;
		float top = getY() - (anchor / 3) * getHeight() / 2;
		batch.draw(region, left, top, getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(),
				getRotation());
		// Resetting the batch colour keeps this image's tint from carrying into the next draw.
		batch.setColor(Color.WHITE);
	}
}
