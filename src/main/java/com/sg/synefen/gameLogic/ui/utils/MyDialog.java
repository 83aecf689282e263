/*
 * Implemented by dialogs that expose their content as a scene2d Group.
 */
package com.sg.synefen.gameLogic.ui.utils;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * 对话框：getGroup 生成并返回对话框的内容
 */
public interface MyDialog {
	public Group getGroup();
}
