/*
 * Plain Group whose free() detaches it from its parent and then removes its children.
 */
package com.sg.synefen.core.actor;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * 通用组
 */
public class GGroupEx extends Group {

	public GGroupEx() {
	}

	/** 释放：移除本组并清空（子类可重写） */
	public void free() {
		remove();
		clear();
	}
}
