/*
 * Contract a screen implements to build its three parts through separate init calls.
 */
package com.sg.synefen.gameLogic.ui.utils;

/**
 * 界面的三个组成部分：背景、菜单栏、对话框
 */
public interface MyScreen {
	public void initBackGround();

	public void initMenuBar();

	public void initDialog();
}
