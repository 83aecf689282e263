/*
 * Turns a scene2d Action into a per-frame callback: the stage keeps the action while act returns
 * false and drops it once it returns true; simpleAction wraps a lambda that receives the delta and
 * the target actor.
 */
package com.sg.synefen.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 简单动作：每帧调用act，返回true时结束
 */
public abstract class GSimpleAction extends Action {

	/**
	 * @return true 动作结束；false 下一帧继续
	 */
	public abstract boolean act(float delta);

	/**
	 * 每帧调用f.run(delta, 目标角色)，直到它返回true
	 */
	public static Action simpleAction(final GActInterface f) {
		return new GSimpleAction() {
			@Override
			public boolean act(float delta) {
				return f.run(delta, getTarget());
			}
		};
	}

	public interface GActInterface {
		boolean run(float delta, Actor actor);
	}
}
