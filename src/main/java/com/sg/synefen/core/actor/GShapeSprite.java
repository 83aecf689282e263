/*
 * Builds shapes as a flat list of triangles in actor-local coordinates and draws each triangle as
 * a four-vertex quad that samples a 1x1 white texture, tinted by the actor colour. Each create
 * method replaces the previous shape and sets the axis-aligned box that hit tests against.
 * Outlines are made by turning each edge into a thin quad LINE_WIDTH wide. draw applies only the
 * actor's position, not its scale or rotation.
 */
package com.sg.synefen.core.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.FloatArray;

/**
 * 图形：以角色颜色（含透明度）绘制的矩形、圆、三角形。坐标相对于角色位置（舞台y向下）。
 * 吞掉图形范围内的触摸（遮罩挡住下层），设为Touchable.disabled时不挡。
 */
public class GShapeSprite extends Actor {
	/** 空心图形的线宽 */
	private static final float LINE_WIDTH = 1;
	/**
	 * With 24 segments each slice spans 15 degrees; a filled circle is a fan of 24 triangles
	 * around the centre.
	 */
	private static final int CIRCLE_SEGMENTS = 24;

	private static Texture white;

	/** 三角形顶点：每三个点(x, y)一个三角形 */
	private FloatArray triangles = new FloatArray();
	/** 触摸范围 */
	private float minX, minY, maxX, maxY;

	/**
	 * Four vertices of 5 floats each (x, y, packed colour, u, v), the layout that
	 * batch.draw(Texture, float[], ...) takes.
	 */
	private float[] vertices = new float[20];

	public void createRectangle(boolean isFill, float x, float y, float w, float h) {
		triangles.clear();
		if (isFill) {
			addQuad(x, y, x + w, y, x + w, y + h, x, y + h);
		} else {
			addLine(x, y, x + w, y);
			addLine(x + w, y, x + w, y + h);
			addLine(x + w, y + h, x, y + h);
			addLine(x, y + h, x, y);
		}
		// setArea sorts the corners, so a negative size still gives a valid box: x=10 with w=-4
		// gives 6 to 10.
		setArea(x, y, x + w, y + h);
	}

	public void createCircle(boolean isFill, float x, float y, float r) {
		triangles.clear();
		for (int i = 0; i < CIRCLE_SEGMENTS; i++) {
			float a1 = MathUtils.PI2 * i / CIRCLE_SEGMENTS;
			float a2 = MathUtils.PI2 * (i + 1) / CIRCLE_SEGMENTS;
			float x1 = x + r * MathUtils.cos(a1), y1 = y + r * MathUtils.sin(a1);
			float x2 = x + r * MathUtils.cos(a2), y2 = y + r * MathUtils.sin(a2);
			if (isFill) {
				triangles.addAll(x, y, x1, y1, x2, y2);
			} else {
				addLine(x1, y1, x2, y2);
			}
		}
		// The touch area is the circle's bounding square, so touches in the square's corners also
		// count.
		setArea(x - r, y - r, x + r, y + r);
	}

	public void createTriangle(boolean isFill, float x1, float y1, float x2, float y2, float x3, float y3) {
		triangles.clear();
		if (isFill) {
			triangles.addAll(x1, y1, x2, y2, x3, y3);
		} else {
			addLine(x1, y1, x2, y2);
			addLine(x2, y2, x3, y3);
			addLine(x3, y3, x1, y1);
		}
		setArea(Math.min(x1, Math.min(x2, x3)), Math.min(y1, Math.min(y2, y3)), Math.max(x1, Math.max(x2, x3)),
				Math.max(y1, Math.max(y2, y3)));
	}

	private void setArea(float minX, float minY, float maxX, float maxY) {
		this.minX = Math.min(minX, maxX);
		this.minY = Math.min(minY, maxY);
		this.maxX = Math.max(minX, maxX);
		this.maxY = Math.max(minY, maxY);
	}

	private void addQuad(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
		triangles.addAll(x1, y1, x2, y2, x3, y3);
		// Splits the quad along the diagonal from point 1 to point 3 into triangles (1,2,3) and
		// (1,3,4).
		triangles.addAll(x1, y1, x3, y3, x4, y4);
	}

	/** 线段画成细长的四边形 */
	private void addLine(float x1, float y1, float x2, float y2) {
		float len = (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
		// A zero-length edge is skipped, which avoids dividing by zero below.
		if (len == 0)
			return;
		// (nx, ny) is the edge normal scaled to half the line width; for edge (0,0)-(10,0), len is
		// 10, nx=0 and ny=0.5, giving a quad from y=0.5 to y=-0.5.
		float nx = -(y2 - y1) / len * LINE_WIDTH / 2;
		float ny = (x2 - x1) / len * LINE_WIDTH / 2;
		addQuad(x1 + nx, y1 + ny, x2 + nx, y2 + ny, x2 - nx, y2 - ny, x1 - nx, y1 - ny);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		if (touchable && getTouchable() != Touchable.enabled)
			return null;
		if (!isVisible())
			return null;
		// Half-open box: the minimum edges hit and the maximum edges do not.
		return x >= minX && x < maxX && y >= minY && y < maxY ? this : null;
	}

	private static Texture getWhite() {
		if (white == null) {
			Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			pixmap.setColor(Color.WHITE);
			pixmap.fill();
			white = new Texture(pixmap);
			pixmap.dispose();
		}
		return white;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		// The colour's alpha is multiplied by the parent's alpha, so fading a parent group fades
		// the shape too.
		float packed = Color.toFloatBits(color.r, color.g, color.b, color.a * parentAlpha);
		Texture texture = getWhite();
		float ox = getX(), oy = getY();
		float[] t = triangles.items;
		// 每个三角形作为一个退化的四边形（第三点重复）画出
		for (int i = 0; i + 5 < triangles.size; i += 6) {
			setVertex(0, ox + t[i], oy + t[i + 1], packed);
			setVertex(1, ox + t[i + 2], oy + t[i + 3], packed);
			setVertex(2, ox + t[i + 4], oy + t[i + 5], packed);
			setVertex(3, ox + t[i + 4], oy + t[i + 5], packed);
			batch.draw(texture, vertices, 0, 20);
		}
	}

	private void setVertex(int index, float x, float y, float color) {
		int i = index * 5;
		vertices[i] = x;
		vertices[i + 1] = y;
		vertices[i + 2] = color;
		// All UVs point at the centre of the single white texel, so the visible colour comes only
		// from the vertex colour.
		vertices[i + 3] = 0.5f;
		vertices[i + 4] = 0.5f;
	}
}
