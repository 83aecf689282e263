/*
 * Builds the one shared game font through FreeType from a TrueType collection. The generator stays
 * referenced after generateFont because the font is incremental and needs it to render new glyphs
 * later.
 */
package com.sg.synefen.core.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;

/**
 * 游戏公用资源：字体
 */
public class MyAssets {
	/** 字体文件（文泉驿微米黑，含全部常用汉字） */
	private static final String FONT_FILE = "font/wqy-microhei.ttc";
	private static final int FONT_SIZE = 20;

	/** 游戏字体：字形按需生成，任何汉字都能显示 */
	public static BitmapFont font;

	/** 增量生成字形时生成器须一直保留 */
	private static FreeTypeFontGenerator generator;

	/**
	 * 生成游戏字体（启动时调用一次）。舞台y轴向下，字体按翻转方式生成。
	 */
	public static void initFont() {
		// Later calls keep the first font, so the generator is never created twice.
		if (font != null) {
			return;
		}
		generator = new FreeTypeFontGenerator(Gdx.files.internal(FONT_FILE));
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		parameter.size = FONT_SIZE;
		// Flipped glyphs match the y-down camera that GStage sets up.
		parameter.flip = true;
		// Incremental mode makes each glyph the first time text needs it instead of all at once.
		parameter.incremental = true;
		parameter.minFilter = TextureFilter.Linear;
		parameter.magFilter = TextureFilter.Linear;
		font = generator.generateFont(parameter);
	}
}
