/*
 * Image actor placed by a 3x3 anchor: getX/getY give the anchor point, and the drawn rectangle
 * starts anchorOffX/anchorOffY up and left of it. The origin accessors convert between the
 * top-left-based origin that callers pass and the anchor-based origin scene2d stores, so rotation,
 * scaling and stage transforms match what draw shows. setClipArea limits drawing to a pixel
 * sub-rectangle of the texture, placed where it sits within the image. draw skips images that lie
 * wholly off the stage unless canDrawOutside is set.
 */
package com.sg.synefen.core.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.synefen.core.assets.MyAssetsTools;

/**
 * 图片。位置(x, y)是锚点：0 = 左上角，4 = 中心（3x3格：anchor%3 横向，anchor/3 纵向）。
 * getX()/getY() 返回锚点；setOrigin 的原点按图片左上角计。
 * 区域取自MyAssetsTools（已上下翻转），在y轴向下的舞台上直接绘制即为正向。
 */
public class MyImage extends Actor {
	/**
	 * One scratch vector shared by all instances, used only inside isOutsideStage.
	 */
	private static final Vector2 tmp = new Vector2();

	private TextureRegion region;
	private int anchor;
	private boolean canDrawOutside;

	/** 只绘制区域的一部分（setClipArea），null为整张 */
	private TextureRegion clipRegion;
	private float clipX, clipY, clipW, clipH;

	public MyImage(TextureRegion region, float x, float y, int anchor) {
		this.anchor = anchor;
		// Images ignore touches by default; the constructors that take a Touchable, and
		// MyImgButton, turn touch on.
		setTouchable(Touchable.disabled);
		setTextureRegion(region);
		setPosition(x, y);
	}

	public MyImage(int regionId, float x, float y, int anchor) {
		this(MyAssetsTools.getRegion(regionId), x, y, anchor);
	}

	public MyImage(TextureRegion region, float x, float y, String name, int anchor) {
		this(region, x, y, anchor);
		setName(name);
	}

	public MyImage(TextureRegion region, float x, float y, String name, int anchor, Touchable touchable) {
		this(region, x, y, name, anchor);
		setTouchable(touchable);
	}

	public MyImage(TextureRegion region, float x, float y, int anchor, boolean canDrawOutside) {
		this(region, x, y, anchor);
		this.canDrawOutside = canDrawOutside;
	}

	public MyImage(String imageName, float x, float y, int anchor) {
		this(MyAssetsTools.getRegion(imageName), x, y, anchor);
	}

	public MyImage(String imageName, float x, float y, int anchor, Touchable touchable) {
		this(imageName, x, y, anchor);
		setTouchable(touchable);
	}

	/** 换图：尺寸随新图，锚点位置不变 */
	public void setTextureRegion(TextureRegion region) {
		this.region = region;
		clipRegion = null;
		// Position is untouched, so the anchor point stays fixed while the size follows the new
		// image; any earlier clip is dropped.
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	/**
	 * 只绘制图片的一部分：(x, y, w, h)是纹理上的像素矩形（y向下）， 例如(区域左, 区域上, 长度, 高)得到从左边起的一段。
	 */
	public void setClipArea(float x, float y, float w, float h) {
		float texW = region.getTexture().getWidth();
		float texH = region.getTexture().getHeight();
		int left = region.getRegionX();
		// For a vertically flipped region, v marks the bottom edge, so regionY minus the height is
		// the top pixel row; clip offsets are measured from that row.
		int top = region.isFlipY() ? region.getRegionY() - region.getRegionHeight() : region.getRegionY();
		w = Math.max(w, 0);
		// Negative sizes become 0, and draw then draws nothing.
		h = Math.max(h, 0);
		// UVs come from texture pixels, and the clip region is then flipped like its source so it
		// draws the same way up.
		clipRegion = new TextureRegion(region.getTexture(), x / texW, y / texH, (x + w) / texW, (y + h) / texH);
		clipRegion.flip(region.isFlipX(), region.isFlipY());
		// Offset of the clipped part inside the image: for a region at (100,50) sized 80x20,
		// setClipArea(100,50,40,20) gives clipX 0, clipY 0 and width 40, the left half.
		clipX = x - left;
		clipY = y - top;
		clipW = w;
		clipH = h;
	}

	/** 强调：以中心为原点反复放大到scale再缩回 */
	public void standOut(float scale) {
		// setOrigin takes top-left-based values, so (w/2, h/2) is the centre for any anchor; each
		// call adds another forever action.
		setOrigin(getWidth() / 2, getHeight() / 2);
		addAction(Actions.forever(Actions.sequence(Actions.scaleTo(scale, scale, 0.5f), Actions.scaleTo(1, 1, 0.5f))));
	}

	/** true：在屏幕外也绘制；false：整个在舞台外时不绘制 */
	public void setCanDrawOutside(boolean canDrawOutside) {
		this.canDrawOutside = canDrawOutside;
	}

	/** 锚点到图片左边的距离 */
	private float anchorOffX() {
		// anchor%3 of 0, 1 or 2 gives 0, half or the full width; anchor 4 on an 80x20 image gives
		// offsets 40 and 10.
		return (anchor % 3) * getWidth() / 2;
	}

	/** 锚点到图片上边的距离 */
	private float anchorOffY() {
		return (anchor / 3) * getHeight() / 2;
	}

	@Override
	public void setOrigin(float originX, float originY) {
		super.setOrigin(originX - anchorOffX(), originY - anchorOffY());
	}

	@Override
	public void setOriginX(float originX) {
		super.setOriginX(originX - anchorOffX());
	}

	@Override
	public void setOriginY(float originY) {
		super.setOriginY(originY - anchorOffY());
	}

	@Override
	public float getOriginX() {
		return super.getOriginX() + anchorOffX();
	}

	@Override
	public float getOriginY() {
		return super.getOriginY() + anchorOffY();
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		if (touchable && getTouchable() != Touchable.enabled)
			return null;
		if (!isVisible())
			return null;
		float left = -anchorOffX();
		float top = -anchorOffY();
		// hit receives coordinates relative to the anchor, because the actor's position is the
		// anchor.
		return x >= left && x < left + getWidth() && y >= top && y < top + getHeight() ? this : null;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!canDrawOutside && isOutsideStage())
			return;
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float left = getX() - anchorOffX();
		float top = getY() - anchorOffY();
		if (clipRegion == null) {
			batch.draw(region, left, top, getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
					getScaleY(), getRotation());
		} else if (clipW > 0 && clipH > 0) {
			// The clipped part is drawn at its offset inside the image, with the origin moved by
			// the same offset so it rotates and scales about the same point as the whole image.
			batch.draw(clipRegion, left + clipX, top + clipY, getOriginX() - clipX, getOriginY() - clipY, clipW, clipH,
					getScaleX(), getScaleY(), getRotation());
		}
		// Resets the batch colour so the actors drawn next are not tinted.
		batch.setColor(Color.WHITE);
	}

	/** 图片四角全在舞台范围之外 */
	private boolean isOutsideStage() {
		Stage stage = getStage();
		if (stage == null)
			return false;
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		float left = -anchorOffX();
		float top = -anchorOffY();
		for (int i = 0; i < 4; i++) {
			// i%2 and i/2 pick the four corners, each passed through all parent transforms, so
			// rotated or scaled images are bounded correctly.
			localToStageCoordinates(tmp.set(left + (i % 2) * getWidth(), top + (i / 2) * getHeight()));
			minX = Math.min(minX, tmp.x);
			maxX = Math.max(maxX, tmp.x);
			minY = Math.min(minY, tmp.y);
			maxY = Math.max(maxY, tmp.y);
		}
		// Counts as off-stage only when the bounding box lies wholly past one stage edge; partly
		// visible images are still drawn.
		return maxX < 0 || maxY < 0 || minX > stage.getWidth() || minY > stage.getHeight();
	}
}
