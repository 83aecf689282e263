/*
 * Draws a number from a horizontal strip of equal-width glyphs. setAtlasRegion cuts the strip into
 * 10 plus extraSymbols.length() cells. setNum stores the text, parses its leading integer and
 * calls layout, which sizes the actor to the glyphs that will be drawn. draw walks the text, skips
 * characters that have no cell and places each glyph one cell width plus spacing further right,
 * shifted by the anchor. The origin accessors add or remove the anchor offset, so callers work
 * with the top-left corner while scene2d's own transforms work from the anchor.
 */
package com.sg.synefen.core.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * 图片数字：数字条上等宽排着0-9，其后是附加符号（extraSymbols的顺序）。
 * 位置(x, y)是锚点：0 = 左上角，4 = 中心；getX()/getY()返回锚点，setOrigin的原点按左上角计。
 */
public class GNumSprite extends Actor {
	private TextureRegion strip;
	private String extraSymbols;
	/** 每个字符的图，下标：0-9为数字，10起为附加符号 */
	private TextureRegion[] cells;
	private String text;
	private int num;
	/** 字符间距（负数则重叠） */
	private int spacing;
	private int anchor;

	public GNumSprite(TextureRegion strip, int num, String extraSymbols, int spacing, int anchor) {
		this(strip, String.valueOf(num), extraSymbols, spacing, anchor);
	}

	public GNumSprite(TextureRegion strip, String text, String extraSymbols, int spacing, int anchor) {
		this.spacing = spacing;
		this.anchor = anchor;
		setTouchable(Touchable.disabled);
		setAtlasRegion(strip, extraSymbols);
		setNum(text);
	}

	public void setNum(int num) {
		setNum(String.valueOf(num));
	}

	public void setNum(String text) {
		this.text = text;
		// 数值取开头的数字部分，如"3/10"为3
		int value = 0;
		// A leading '-' is skipped and applied again afterwards: "-12" gives -12, "3/10" gives 3,
		// and text with no leading digits gives 0.
		int i = text.startsWith("-") ? 1 : 0;
		for (; i < text.length() && Character.isDigit(text.charAt(i)); i++) {
			value = value * 10 + (text.charAt(i) - '0');
		}
		num = text.startsWith("-") ? -value : value;
		layout();
	}

	public int getNum() {
		return num;
	}

	/** 数字图的总宽度 */
	public float getNumImageWidth() {
		return getWidth();
	}

	/** 换数字条 */
	public void setAtlasRegion(TextureRegion strip, String extraSymbols) {
		this.strip = strip;
		this.extraSymbols = extraSymbols;
		// With extraSymbols "/+" there are 12 cells, so a strip 240 px wide gives cells 20 px
		// wide; du is the same width in texture U units.
		int count = 10 + extraSymbols.length();
		cells = new TextureRegion[count];
		float u = strip.getU(), du = (strip.getU2() - strip.getU()) / count;
		for (int i = 0; i < count; i++) {
			// Every cell keeps the strip's V and V2 as they are, so a vertical flip of the strip
			// carries over to each glyph.
			cells[i] = new TextureRegion(strip.getTexture(), u + du * i, strip.getV(), u + du * (i + 1), strip.getV2());
		}
		// text is still null when the constructor first calls this, before setNum; layout needs
		// text.
		if (text != null) {
			layout();
		}
	}

	private TextureRegion getCell(char c) {
		if (c >= '0' && c <= '9') {
			return cells[c - '0'];
		}
		int index = extraSymbols.indexOf(c);
		// Characters that are neither digits nor listed symbols return null; layout does not count
		// them and draw skips them.
		return index < 0 ? null : cells[10 + index];
	}

	private float cellWidth() {
		return (float) strip.getRegionWidth() / cells.length;
	}

	/** 尺寸 = 绘制出的大小 */
	private void layout() {
		int n = 0;
		for (int i = 0; i < text.length(); i++) {
			if (getCell(text.charAt(i)) != null) {
				n++;
			}
		}
		// For "3/10" with "/" as a symbol, 20 px cells and spacing 2: 4 glyphs give 80 + 3*2 = 86
		// px. Empty text, or text with only unknown characters, gives width 0.
		setSize(n == 0 ? 0 : n * cellWidth() + (n - 1) * spacing, strip.getRegionHeight());
	}

	private float anchorOffX() {
		// anchor%3 of 0, 1 or 2 gives 0, half or the full width; with anchor 4 and width 86 the
		// offset is 43.
		return (anchor % 3) * getWidth() / 2;
	}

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
		// Local hit coordinates are measured from the anchor, so the glyph box starts at minus the
		// anchor offset.
		float left = -anchorOffX();
		float top = -anchorOffY();
		return x >= left && x < left + getWidth() && y >= top && y < top + getHeight() ? this : null;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float left = getX() - anchorOffX();
		float top = getY() - anchorOffY();
		float cellW = cellWidth();
		float cellH = getHeight();
		float offX = 0;
		for (int i = 0; i < text.length(); i++) {
			TextureRegion cell = getCell(text.charAt(i));
			if (cell == null) {
				continue;
			}
			// The origin is relative to each cell's own corner, so subtracting offX makes every
			// glyph rotate and scale about the same point.
			batch.draw(cell, left + offX, top, getOriginX() - offX, getOriginY(), cellW, cellH, getScaleX(), getScaleY(),
					getRotation());
			offX += cellW + spacing;
		}
		// Resets the batch colour so the actors drawn next are not tinted.
		batch.setColor(Color.WHITE);
	}
}
