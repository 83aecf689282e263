/*
 * Tests the cover's dialogs. Settings are checked against a music stub and the saved record, help
 * and about through their tabs, customer service through the recorded phone call, and the notices
 * and QR page against a local HTTP server that can be switched between missing and present. Global
 * state changed here (Gdx.audio, MySwitch, MyUITools flags, a system property, a local file) is
 * restored in finally blocks.
 */
package com.sg.synefen.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.Arrays;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.sg.synefen.GMain;
import com.sg.synefen.GameTestSupport;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGameData;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.message.MySwitch;
import com.sg.synefen.gameLogic.ui.screen.MyCoverScreen;
import com.sg.synefen.gameLogic.ui.screen.MyNormalMapScreen;
import com.sg.synefen.gameLogic.ui.utils.FileClient;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;
import com.sun.net.httpserver.HttpServer;

/** J5 settings, J6 help and about, J7 customer service, J8 notices. */
public class DialogsTest extends GameTestSupport {
	/** A stand-in of the given interface: handler answers, else the return type's zero. */
	@SuppressWarnings("unchecked")
	private static <T> T stub(Class<T> type, java.util.function.BiFunction<String, Object[], Object> handler) {
		// A dynamic proxy that passes every call to handler as the method name and arguments.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (p, m, a) -> {
			Object answer = handler.apply(m.getName(), a);
			Class<?> r = m.getReturnType();
			// A null answer is passed on as is for object and void returns. For a primitive return
			// it would fail when unboxed, so a zero value is put in its place.
			if (answer != null || !r.isPrimitive() || r == void.class) {
				return answer;
			}
			// boolean gets false, long 0L and float 0f. Every other primitive gets the Integer 0,
			// which fits int returns.
			return r == boolean.class ? (Object) false : r == long.class ? (Object) 0L : r == float.class ? (Object) 0f : (Object) 0;
		});
	}

	@Test
	public void settingsAreSavedAndTheMusicPausesAndPlays() {
		// A one-element array serves as a mutable flag the lambda can change.
		boolean[] playing = new boolean[1];
		Music music = stub(Music.class, (m, a) -> {
			if (m.equals("play") || m.equals("pause")) {
				playing[0] = m.equals("play");
			}
			// isPlaying reports the flag. Every other call returns null and so gets the defaults
			// above.
			return m.equals("isPlaying") ? playing[0] : null;
		});
		com.badlogic.gdx.Audio audio = Gdx.audio;
		// Swaps the global audio so newMusic returns the music stub and newSound a silent stub.
		Gdx.audio = stub(com.badlogic.gdx.Audio.class, (m, a) -> m.equals("newMusic") ? music
				: m.equals("newSound") ? stub(com.badlogic.gdx.audio.Sound.class, (n, b) -> null) : null);
		try {
			// The game is created again after the swap so that it loads its music from the stub.
			game = new GMain(billing);
			game.create();
			toCover();
			assertTrue(music.isPlaying());
			tap("setting");
			tap("music");
			assertFalse(music.isPlaying());
			tap("music");
			assertTrue(music.isPlaying());
			// Music was playing after the second tap, so this first toggle turns it off along with
			// the other four switches.
			for (String toggle : Arrays.asList("music", "sound", "show", "fluency", "mode")) {
				tap(toggle);
			}
			assertFalse(music.isPlaying());
			// Confirming closes the dialog and saves, and all five switches read back false from
			// slot 0.
			tap("sure");
			assertNull(find("fluency"));
			MyGameData saved = new MyGameData();
			GRecord.readRecord(0, saved);
			assertFalse(saved.isMusic() || saved.isSound() || saved.isShowButton() || saved.isFluency()
					|| saved.isOperation());
		} finally {
			// Restores the real audio even when an assert fails.
			Gdx.audio = audio;
		}
	}

	@Test
	public void helpAndAboutSwitchTabsAndClose() {
		toCover();
		assertNull("no notices in a plain build", find("text"));
		tap("help");
		// This text is shown only on the about tab.
		String about = "游戏类型: 跑酷类";
		assertFalse(shows(about));
		tap("about");
		assertTrue(shows(about));
		tap("ghelp");
		assertFalse(shows(about));
		tap("cancel");
		assertNull(find("ghelp"));
	}

	@Test
	public void customerServiceCallsTheNumber() {
		toCover();
		tap("customer");
		assertEquals("the message is shown", 1, count(stage().getRoot(), 400));
		tap("connect");
		// The connect button places a call, which the phone record captures.
		assertEquals(Arrays.asList("4000000000"), phone);
		tap("sure");
		assertNull(find("connect"));
	}

	@Test
	public void noticesShowAtStartAndTheQrPageDownloadsItsPicture() throws Exception {
		// Port 0 lets the system choose a free port, which is read back below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		byte[] picture = Gdx.files.internal("image/404.png").readBytes();
		boolean[] up = new boolean[1];
		server.createContext("/game00.jpg", exchange -> {
			// When off, it answers 404 with no body (length -1). When on, it answers 200 with the
			// picture bytes.
			exchange.sendResponseHeaders(up[0] ? 200 : 404, up[0] ? picture.length : -1);
			if (up[0]) {
				exchange.getResponseBody().write(picture);
			}
			exchange.close();
		});
		server.start();
		// Points the game's downloads at this server.
		System.setProperty("notice.host", "127.0.0.1:" + server.getAddress().getPort());
		// Removes any earlier download so the first refresh cannot find a cached file.
		Gdx.files.local(MyUITools.downloadName).delete();
		// Turns on the start notices; it is reset to 0 in finally.
		MySwitch.isCaseA = 1;
		try {
			toCover();
			// The notice pages go 402, 403 and back to 402 on each sure, and cancel closes them.
			assertSame(MyAssetsTools.getRegion(402), region(find("text")));
			tap("sure");
			assertSame(MyAssetsTools.getRegion(403), region(find("text")));
			tap("sure");
			assertSame(MyAssetsTools.getRegion(402), region(find("text")));
			tap("cancel");
			assertNull(find("text"));
			open(new MyCoverScreen());
			assertNull("notices only at start", find("text"));
			// the QR page, from the story map once rank 4 is open
			MyData.gameData.getRankOpen()[3] = 1;
			MyUITools.isCoolpaid = true;
			open(new MyNormalMapScreen());
			assertTrue(MyData.gameData.isShow2Vma());
			tap("refresh");
			// Polls for up to 100 × 50 ms = 5 s while the download is loading, since it runs off
			// the render thread.
			for (int i = 0; i < 100 && FileClient.state == FileClient.LoadState.loading; i++) {
				Thread.sleep(50);
			}
			frames(5);
			assertEquals(FileClient.LoadState.fail, FileClient.state);
			// The downloaded picture is the actor with an empty name, absent after the failed
			// request.
			assertNull(find(""));
			up[0] = true;
			tap("refresh");
			// Polls for up to 5 s, advancing a frame each time so the picture can be added.
			for (int i = 0; i < 100 && find("") == null; i++) {
				Thread.sleep(50);
				frames(1);
			}
			assertNotNull("the downloaded picture", find(""));
			assertTrue(Gdx.files.local(MyUITools.downloadName).exists());
			tap("cancel");
			assertNull(find("refresh"));
		} finally {
			// Resets the static flags, stops the server, clears the property and deletes the file
			// so later tests start clean.
			MySwitch.isCaseA = 0;
			MyUITools.isCoolpaid = false;
			server.stop(0);
			System.clearProperty("notice.host");
			Gdx.files.local(MyUITools.downloadName).delete();
		}
	}
}
