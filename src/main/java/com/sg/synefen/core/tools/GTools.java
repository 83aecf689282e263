/*
 * Wraps MathUtils.random for inclusive integer ranges: getRandom(1, 3) gives 1, 2 or 3.
 */
package com.sg.synefen.core.tools;

import com.badlogic.gdx.math.MathUtils;

/**
 * 通用工具
 */
public class GTools {

	/**
	 * 随机整数，min和max都可能取到
	 */
	public static int getRandom(int min, int max) {
		return MathUtils.random(min, max);
	}
}
