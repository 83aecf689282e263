package com.sg.synefen.core.util;

import com.sg.synefen.GMain;

/**
 * 一个界面：成为当前界面时 init，每帧 run，离开时 dispose
 */
public abstract class GScreen {
	/** 返回键计数 */
	public int backNum;

	public abstract void init();

	public abstract void run();

	public abstract void dispose();

	/** 返回键（isBack 为 true）或返回按钮（有退出滑动的界面也传 true，backNum 同样拦住连按） */
	public abstract void exitAction(boolean isBack);

	public void setScreen(GScreen next) {
		// This screen is disposed before the next one is set, so the next screen must not rely on
		// its resources.
		dispose();
		GMain.setScreen(next);
	}
}
