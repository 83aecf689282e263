/*
 * Desktop entry point: opens an LWJGL3 window sized to the game's logical screen, limits
 * foreground rendering to 60 frames per second and runs GMain with DesktopBilling as its pay
 * interface.
 */
package com.sg.synefen;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.sg.synefen.core.charging.DesktopBilling;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * 桌面启动：848x480 窗口
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("quabevex");
		config.setWindowedMode(MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		config.setForegroundFPS(60);
		new Lwjgl3Application(new GMain(new DesktopBilling()), config);
	}
}
