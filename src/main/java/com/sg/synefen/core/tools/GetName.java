/*
 * Builds a random player name from one surname and one given name, each picked uniformly from a
 * fixed list.
 */
package com.sg.synefen.core.tools;

import com.badlogic.gdx.math.MathUtils;

/**
 * 随机生成玩家名字（姓+名）
 */
public class GetName {
	private static final String[] FAMILY_NAMES = { "赵", "钱", "孙", "李", "周", "吴", "郑", "王", "冯", "陈", "褚", "卫", "蒋",
			"沈", "韩", "杨", "朱", "秦", "许", "何", "吕", "张", "孔", "曹", "严", "华", "金", "魏", "陶", "姜", "欧阳", "司马",
			"上官", "诸葛" };

	private static final String[] GIVEN_NAMES = { "小明", "子轩", "浩然", "梓涵", "欣怡", "雨桐", "宇航", "思远", "晨曦", "一鸣",
			"嘉怡", "俊杰", "天佑", "若曦", "明轩", "佳琪", "博文", "诗涵", "志强", "晓东", "飞", "杰", "磊", "婷", "静", "强", "敏",
			"超", "鹏", "丽" };

	public static String getUserName() {
		// MathUtils.random(n) can return n, so length - 1 keeps the index in range; 34 surnames
		// and 30 given names give 1020 pairs.
		return FAMILY_NAMES[MathUtils.random(FAMILY_NAMES.length - 1)]
				+ GIVEN_NAMES[MathUtils.random(GIVEN_NAMES.length - 1)];
	}
}
