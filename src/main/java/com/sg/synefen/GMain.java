/*
 * Runs the game as a libGDX ApplicationListener. create() sets up the stage and input, loads fonts
 * and particles, waits until the asset queue has finished, initialises the data and cloud state,
 * and shows the first screen. render() clears the frame, runs the current screen's logic, then
 * acts and draws the stage. The pay interface and the current screen are static so that other code
 * reaches them through GMain. create() sets the screen as its last step, and both render() and the
 * back-key listener rely on it.
 */
package com.sg.synefen;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.synefen.core.assets.GAssetsManager;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.assets.MyParticleTools;
import com.sg.synefen.core.charging.PayInterface;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.message.GameSpecial;
import com.sg.synefen.gameLogic.ui.screen.MyCGScreen;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * 游戏入口：舞台、字体、粒子、数据与存档，然后进入开场动画
 */
public class GMain implements ApplicationListener {
	/** 计费接口，由启动器传入 */
	public static PayInterface payInter;

	/**
	 * Null until the last step of create(); setScreen replaces it without disposing of the
	 * previous screen.
	 */
	private static GScreen screen;

	public GMain(PayInterface payInter) {
		GMain.payInter = payInter;
	}

	public static GScreen getScreen() {
		return screen;
	}

	/** 切换到 next 并初始化它 */
	public static void setScreen(GScreen next) {
		screen = next;
		next.init();
	}

	@Override
	public void create() {
		GStage.init(MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		// Fits the viewport to the real window at start-up, with the camera centred; resize()
		// repeats this whenever the window changes.
		GStage.getStage().getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		Gdx.input.setInputProcessor(GStage.getStage());
		// Catching BACK stops Android from closing the activity by itself, so the listener below
		// can pass BACK and ESCAPE to the current screen's exitAction(true).
		Gdx.input.setCatchKey(Keys.BACK, true);
		GStage.getStage().addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
					screen.exitAction(true);
					return true;
				}
				return false;
			}
		});
		MyAssets.initFont();
		MyParticleTools.loadUIParticle();
		MyParticleTools.loadGAParticle();
		// Busy-waits on the asset queue so the particle effects queued just above are fully loaded
		// before the init calls that follow.
		while (!GAssetsManager.isFinished()) {
			GAssetsManager.update();
		}
		MyParticleTools.initUIparticle();
		MyParticleTools.initGAMEparticle();
		MyData.init();
		GameSpecial.initCloudNew();
		// 新的一天：每日签到重新显示
		if (!MyUITools.judgeWhatDay()) {
			MyData.teach.setShowDaliy(false);
		}
		setScreen(new MyCGScreen());
	}

	@Override
	public void resize(int width, int height) {
		GStage.getStage().getViewport().update(width, height, true);
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		screen.run();
		// Caps the step at 1/30 s: after a 0.2 s stall, actions advance only about 0.033 s, so
		// animations do not jump.
		GStage.getStage().act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		GStage.getStage().draw();
	}

	@Override
	public void pause() {
		// libGDX calls pause when the app goes to the background and before it is disposed, so
		// every save goes through here.
		MyData.saveAll();
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
