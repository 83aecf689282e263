/*
 * Group that, after setClip, draws its children through a scissor rectangle and ignores touches
 * outside it; without setClip it behaves as a plain Group.
 */
package com.sg.synefen.core.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * 裁剪组：子角色只在裁剪矩形内显示。矩形(x, y, w, h)按组内坐标（组在原点时即舞台坐标，y向下）。
 */
public class GClipGroup extends Group {
	private boolean isClip;
	private float clipX, clipY, clipW, clipH;

	public GClipGroup() {
	}

	public void setClip(float x, float y, float w, float h) {
		isClip = true;
		clipX = x;
		clipY = y;
		clipW = w;
		clipH = h;
	}

	/** 裁剪矩形外的点不触及子角色（它们在那里不显示） */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// x and y are in the group's local space, the same space as the clip rectangle; the right
		// and bottom edges are excluded.
		if (isClip && (x < clipX || x >= clipX + clipW || y < clipY || y >= clipY + clipH))
			return null;
		return super.hit(x, y, touchable);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!isClip) {
			super.draw(batch, parentAlpha);
			return;
		}
		if (isTransform())
			applyTransform(batch, computeTransform());
		// Without a transform, children draw in parent coordinates, so the clip rectangle is
		// shifted by the group's position; with a transform the batch matrix already includes it.
		float offX = isTransform() ? 0 : getX();
		float offY = isTransform() ? 0 : getY();
		// The flush before clipBegin keeps sprites already batched from being clipped; the flush
		// before clipEnd draws the children while the scissor is still active.
		batch.flush();
		// clipBegin returns false when the computed scissor area is empty, and then nothing is
		// drawn.
		if (clipBegin(clipX + offX, clipY + offY, clipW, clipH)) {
			drawChildren(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
		if (isTransform())
			resetTransform(batch);
	}
}
