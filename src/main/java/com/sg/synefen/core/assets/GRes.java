/*
 * Resolves asset paths and reads text assets: file names go to internal storage through libGDX,
 * data tables sit under data/, and readTextFile decodes a file as UTF-8.
 */
package com.sg.synefen.core.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * 资源文件读取
 */
public class GRes {

	/** 数据表所在目录 */
	private static final String DATA_PATH = "data/";

	/**
	 * 打开游戏资源文件（Internal）
	 */
	public static FileHandle openFileHandle(String fileName) {
		return Gdx.files.internal(fileName);
	}

	/**
	 * 数据表的路径
	 */
	public static String getDataPath(String fileName) {
		return DATA_PATH + fileName;
	}

	/**
	 * 读取文本文件，读不到时返回null
	 */
	public static String readTextFile(String path) {
		try {
			return openFileHandle(path).readString("UTF-8");
		} catch (Exception e) {
			// Any exception, such as a missing file, becomes null; MyData.readJson takes that to
			// mean the table is absent.
			return null;
		}
	}
}
