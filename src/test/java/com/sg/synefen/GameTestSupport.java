package com.sg.synefen;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.core.actor.GNumSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.charging.DesktopBilling;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGameData;
import com.sg.synefen.gameLogic.ui.screen.MyCoverScreen;
import com.sg.synefen.gameLogic.ui.screen.MyDisplayScreen;

/**
 * Starts the game on libGDX's headless backend with a GL stand-in, from a fresh save, and drives
 * it frame by frame as a player would: taps on named actors, drags, the back key; reads what the
 * stage shows and what the game asked of the phone.
 */
public abstract class GameTestSupport {
	/**
	 * Created once for all tests in the JVM; it sets up libGDX's static services, such as
	 * Gdx.files.
	 */
	private static HeadlessApplication app;

	protected DesktopBilling billing;

	/** What the game asked of the phone: "exit", the number it called, "updataPlayer" (the contact form). */
	protected final List<String> phone = new ArrayList<String>();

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
			// Each frame is 1/30 s, so 30 frames make one second of game time.
			return 1 / 30f;
		}
	}

	/** GL20 that answers success to shader compile and link checks and does nothing else (also the Android tests' GPU). */
	public static GL20 gl() {
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] { GL20.class },
				(proxy, method, args) -> {
					String name = method.getName();
					// Writes status 1 into the buffer's first int, so shader compiles and program
					// links count as successful.
					if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
						((java.nio.IntBuffer) args[2]).put(0, 1);
						return null;
					}
					Class<?> type = method.getReturnType();
					if (type == String.class) {
						return "";
					}
					if (type == boolean.class) {
						return false;
					}
					// Non-zero, so created handles such as textures and shaders are not taken for
					// failures.
					if (type == int.class) {
						return 1;
					}
					if (type == float.class) {
						return 0f;
					}
					// Void calls and any other object return give null.
					return null;
				});
	}

	@Before
	public void startGame() {
		// The headless loop only runs an empty listener; the game is driven by frames(), not by
		// that loop.
		if (app == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.updatesPerSecond = 10;
			app = new HeadlessApplication(new ApplicationAdapter() {
			}, config);
		}
		// Set after the application exists, replacing the graphics it installed, and again for
		// every test.
		Gdx.graphics = new FixedGraphics();
		Gdx.gl = Gdx.gl20 = gl();
		// Every test starts from a fresh save.
		Gdx.files.local("save").deleteDirectory();
		// Calls that would reach the phone are recorded in phone instead.
		billing = new DesktopBilling() {
			@Override
			public void exit() {
				phone.add("exit");
			}

			@Override
			public void call(String number) {
				phone.add(number);
			}

			@Override
			public void updataPlayer() {
				phone.add("updataPlayer");
			}
		};
		game = new GMain(billing);
		game.create();
	}

	@After
	public void saveGame() {
		// As libGDX does before exit, so every test ends with the game paused.
		game.pause();
	}

	/** Runs the given number of frames (1/30 s each). */
	protected void frames(int n) {
		for (int i = 0; i < n; i++) {
			game.render();
		}
	}

	protected void seconds(float s) {
		// Rounded to whole frames: seconds(1) runs 30, seconds(0.5f) runs 15.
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
		// Last child first, since later children are drawn above; an invisible actor hides its
		// whole subtree.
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
		Vector2 p = middle(name);
		tapAt(p.x, p.y);
	}

	/** Two quick taps on the middle of the named actor, a frame apart, then a few frames. */
	protected void doubleTap(String name) {
		Vector2 p = middle(name);
		for (int i = 0; i < 2; i++) {
			// Down and up within one frame, twice, so the taps are a frame apart.
			stage().touchDown((int) p.x, (int) p.y, 0, 0);
			stage().touchUp((int) p.x, (int) p.y, 0, 0);
			frames(1);
		}
		frames(10);
	}

	private Vector2 middle(String name) {
		Actor actor = find(name);
		if (actor == null) {
			throw new AssertionError("no actor named " + name + " on " + screen().getClass().getSimpleName());
		}
		// an anchored MyImage (anchor 4: x, y is its centre) has its middle at another local point
		int anchor = actor instanceof MyImage ? (Integer) field(MyImage.class, "anchor", actor) : 0;
		// Anchor gives column anchor % 3 and row anchor / 3; e.g. anchor 0 gives (w/2, h/2),
		// anchor 4 gives (0, 0).
		return actor.localToStageCoordinates(
				new Vector2((1 - anchor % 3) * actor.getWidth() / 2, (1 - anchor / 3) * actor.getHeight() / 2));
	}

	protected void tapAt(float x, float y) {
		// Held down two frames, then ten frames for the screen to react.
		stage().touchDown((int) x, (int) y, 0, 0);
		frames(2);
		stage().touchUp((int) x, (int) y, 0, 0);
		frames(10);
	}

	/** A finger down at (x, y), moved by (dx, dy) and lifted, then a second to settle. */
	protected void drag(float x, float y, float dx, float dy) {
		stage().touchDown((int) x, (int) y, 0, 0);
		frames(2);
		stage().touchDragged((int) (x + dx), (int) (y + dy), 0);
		frames(2);
		stage().touchUp((int) (x + dx), (int) (y + dy), 0, 0);
		seconds(1);
	}

	protected void back() {
		stage().keyDown(com.badlogic.gdx.Input.Keys.BACK);
		frames(10);
	}

	/** Runs frames until the current screen is of that class, for at most the given seconds. */
	protected <T extends GScreen> T waitFor(Class<T> type, float maxSeconds) {
		// At most maxSeconds * 30 frames, e.g. 150 for 5 s; it stops as soon as the screen
		// matches.
		for (int i = 0; i < maxSeconds * 30 && !type.isInstance(screen()); i++) {
			game.render();
		}
		if (!type.isInstance(screen())) {
			throw new AssertionError("expected " + type.getSimpleName() + " but on "
					+ screen().getClass().getSimpleName());
		}
		return type.cast(screen());
	}

	/** A returning player's save (head chosen, tutorials passed), then the cover with its bars in. */
	protected void toCover() {
		// Set before the cover appears, so it finds a returning player's save.
		MyData.gameData.setPlayerName("t");
		MyData.teach.setPlayGame(true);
		MyData.teach.setXslb(true);
		MyData.teach.setRoleUp(true);
		MyData.teach.setHintBillOpen(true);
		MyData.teach.setPlayFisrtRank(true);
		MyData.teach.setMainQuest(true);
		MyData.teach.setShowDaliy(true);
		waitFor(MyCoverScreen.class, 5);
		seconds(1);
	}

	/** From the cover of a returning player to the mode choice, by its start button. */
	protected void toModeChoice() {
		toCover();
		tap("startgame");
		waitFor(MyDisplayScreen.class, 2);
	}

	/** Straight to a screen, as the code's own setScreen calls do, then a second to settle. */
	protected void open(GScreen next) {
		screen().setScreen(next);
		seconds(1);
	}

	/** The game as a player finds it after leaving (libGDX calls pause() before exit) and starting again. */
	protected void restart() {
		// Paused first, as libGDX does on leaving, before a new game is built on the same billing.
		game.pause();
		game = new GMain(billing);
		game.create();
	}

	/** The save's game data. */
	protected MyGameData data() {
		return MyData.gameData;
	}

	/** Whether a visible label or number with this text is on the stage (e.g. the hints of MyHit). */
	protected boolean shows(String text) {
		return texts(stage().getRoot()).contains(text);
	}

	/** The text of a visible label or number on the stage that starts with this prefix, or null. */
	protected String shown(String prefix) {
		return shown(stage().getRoot(), prefix);
	}

	protected String shown(Group group, String prefix) {
		for (String text : texts(group)) {
			if (text.startsWith(prefix)) {
				return text;
			}
		}
		return null;
	}

	/** The texts of the visible labels and numbers in the group (also read by the Android tests). */
	public static List<String> texts(Group group) {
		List<String> texts = new ArrayList<String>();
		for (Actor actor : group.getChildren()) {
			if (!actor.isVisible()) {
				continue;
			}
			if (actor instanceof Label) {
				texts.add(((Label) actor).getText().toString());
			} else if (actor instanceof GNumSprite) {
				// GNumSprite keeps its text private, so it is read by reflection.
				texts.add((String) field(GNumSprite.class, "text", actor));
			} else if (actor instanceof Group) {
				texts.addAll(texts((Group) actor));
			}
		}
		return texts;
	}

	/** How many visible images on the stage show this picture. */
	protected static int count(Group group, int regionId) {
		int n = 0;
		for (Actor actor : group.getChildren()) {
			if (actor.isVisible() && actor instanceof MyImage
					&& region(actor) == MyAssetsTools.getRegion(regionId)) {
				n++;
			} else if (actor.isVisible() && actor instanceof Group) {
				n += count((Group) actor, regionId);
			}
		}
		return n;
	}

	/** The picture of an image or button (MyImage keeps it private). */
	protected static TextureRegion region(Actor image) {
		return (TextureRegion) field(MyImage.class, "region", image);
	}

	private static Object field(Class<?> type, String name, Actor actor) {
		try {
			java.lang.reflect.Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(actor);
		} catch (ReflectiveOperationException e) {
			// A missing field, e.g. after a rename, fails the test rather than being skipped.
			throw new AssertionError(e);
		}
	}
}
