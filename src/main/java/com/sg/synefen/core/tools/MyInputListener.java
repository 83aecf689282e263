package com.sg.synefen.core.tools;

import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * 触摸监听：使用时重写touchDown/touchUp
 */
public class MyInputListener extends InputListener {
}
