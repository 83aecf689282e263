package com.sg.synefen;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.sg.synefen.core.charging.DesktopBilling;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GStage;

/**
 * Starts the game on libGDX's headless backend with a GL stand-in, from a fresh save, and drives
 * it frame by frame as a player would: taps on named actors, the back key.
 */
public abstract class GameTestSupport {
	private static HeadlessApplication app;

	protected DesktopBilling billing;

	protected GMain game;

	/** A screen of 848x480 with a fixed frame time, so stage and screen coordinates agree. */
	static class FixedGraphics extends MockGraphics {
		@Override
		public int getWidth() {
			return 848;
		}

		@Override
		public int getHeight() {
			return 480;
		}

		@Override
		public int getBackBufferWidth() {
			return 848;
		}

		@Override
		public int getBackBufferHeight() {
			return 480;
		}

		@Override
		public float getDeltaTime() {
			return 1 / 30f;
		}
	}

	/** GL20 that answers success to shader compile and link checks and does nothing else. */
	static GL20 gl() {
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] { GL20.class },
				(proxy, method, args) -> {
					String name = method.getName();
					if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
						((java.nio.IntBuffer) args[2]).put(0, 1);
						return null;
					}
					if (name.equals("glGetProgramInfoLog") || name.equals("glGetShaderInfoLog")) {
						return "";
					}
					if (name.equals("glGetActiveAttrib") || name.equals("glGetActiveUniform")) {
						return "";
					}
					Class<?> type = method.getReturnType();
					if (type == boolean.class) {
						return false;
					}
					if (type == int.class) {
						return 1;
					}
					if (type == float.class) {
						return 0f;
					}
					return null;
				});
	}

	@Before
	public void startGame() {
		if (app == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.updatesPerSecond = 10;
			app = new HeadlessApplication(new ApplicationAdapter() {
			}, config);
		}
		Gdx.graphics = new FixedGraphics();
		Gdx.gl = Gdx.gl20 = gl();
		Gdx.files.local("save").deleteDirectory();
		billing = new DesktopBilling();
		game = new GMain(billing);
		game.create();
	}

	@After
	public void saveGame() {
		game.pause();
	}

	/** Runs the given number of frames (1/30 s each). */
	protected void frames(int n) {
		for (int i = 0; i < n; i++) {
			game.render();
		}
	}

	protected void seconds(float s) {
		frames(Math.round(s * 30));
	}

	protected GScreen screen() {
		return GMain.getScreen();
	}

	protected Stage stage() {
		return GStage.getStage();
	}

	/** The visible actor of that name, searched from the top layer down, or null. */
	protected Actor find(String name) {
		return find(stage().getRoot(), name);
	}

	private Actor find(Group group, String name) {
		for (int i = group.getChildren().size - 1; i >= 0; i--) {
			Actor actor = group.getChildren().get(i);
			if (!actor.isVisible()) {
				continue;
			}
			if (name.equals(actor.getName())) {
				return actor;
			}
			if (actor instanceof Group) {
				Actor found = find((Group) actor, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A finger down and up on the middle of the named actor, then a few frames. */
	protected void tap(String name) {
		Actor actor = find(name);
		if (actor == null) {
			throw new AssertionError("no actor named " + name + " on " + screen().getClass().getSimpleName());
		}
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		// an anchored MyImage (anchor 4: x, y is its centre) has its middle at another local point
		for (int i = 0; i < 9; i++) {
			Vector2 q = actor.localToStageCoordinates(new Vector2((1 - i % 3) * actor.getWidth() / 2,
					(1 - i / 3) * actor.getHeight() / 2));
			Actor hit = stage().hit(q.x, q.y, true);
			if (hit != null && (hit == actor || hit.isDescendantOf(actor))) {
				p = q;
				break;
			}
		}
		tapAt(p.x, p.y);
	}

	protected void tapAt(float x, float y) {
		stage().touchDown((int) x, (int) y, 0, 0);
		frames(2);
		stage().touchUp((int) x, (int) y, 0, 0);
		frames(10);
	}

	protected void back() {
		stage().keyDown(com.badlogic.gdx.Input.Keys.BACK);
		frames(10);
	}

	/** Runs frames until the current screen is of that class, for at most the given seconds. */
	protected <T extends GScreen> T waitFor(Class<T> type, float maxSeconds) {
		for (int i = 0; i < maxSeconds * 30 && !type.isInstance(screen()); i++) {
			game.render();
		}
		if (!type.isInstance(screen())) {
			throw new AssertionError("expected " + type.getSimpleName() + " but on "
					+ screen().getClass().getSimpleName());
		}
		return type.cast(screen());
	}
}
