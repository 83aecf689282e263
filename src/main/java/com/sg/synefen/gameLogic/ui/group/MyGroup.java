/*
 * Base for UI groups: subclasses build their content in init while being constructed, do per-frame
 * work in run after child actions advance, and tear down through free.
 */
package com.sg.synefen.gameLogic.ui.group;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * 界面元素组的基类：构造时 init，每帧 run，free 时移除并 exit
 */
public abstract class MyGroup extends Group {
	public MyGroup me;

	public MyGroup() {
		init();
	}

	public abstract void init();

	public abstract void exit();

	public void run(float delta) {
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		run(delta);
	}

	public void free() {
		remove();
		exit();
		clear();
	}
}
