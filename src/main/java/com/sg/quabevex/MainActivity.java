package com.sg.quabevex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.sg.brironor.pay.UnityExitCallback;
import com.sg.brironor.pay.UnityInitCallback;
import com.sg.brironor.pay.UnityPayCallback;
import com.sg.brironor.unity.SGUnity;
import com.sg.synefen.GMain;
import com.sg.synefen.core.charging.GMessage;
import com.sg.synefen.core.charging.PayInterface;
import com.sg.synefen.gameLogic.message.GameSpecial;
import com.sg.synefen.gameLogic.message.XiaXing;

/**
 * The Android start: sets up the channel (SGUnity) for the SIM, then runs the game. It is the
 * game's PayInterface: payments and the exit dialog go to the channel on the UI thread, and their
 * answers come back to the game on the libGDX thread.
 */
public class MainActivity extends AndroidApplication implements PayInterface {
	/** Pay mode that SGUnity replaces with the remote "value" setting. */
	private static final int REMOTE_MODE = 99;

	private SGUnity sgUnity;

	/**
	 * Answers may arrive on any thread. postRunnable moves each result to the libGDX thread, where
	 * game state is changed.
	 */
	private final UnityPayCallback payCallback = new UnityPayCallback() {
		@Override
		public void paySuccess(int index) {
			Gdx.app.postRunnable(GMessage::sendSuccess);
		}

		@Override
		public void payFail(int index, String msg) {
			Log.i("MainActivity", "pay " + index + " failed: " + msg);
			Gdx.app.postRunnable(GMessage::sendFail);
		}

		@Override
		public void payCancel(int index) {
			// A cancel reaches the game as a failure, so the game cannot tell the two apart.
			Gdx.app.postRunnable(GMessage::sendFail);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The channel is built before the game starts, so send and exit always find sgUnity set.
		sgUnity = new SGUnity(this, new UnityInitCallback() {
			@Override
			public void success() {
				// The answer may come while SGUnity is still being built: init once onCreate is done.
				new Handler(Looper.getMainLooper()).post(() -> sgUnity.init());
			}

			@Override
			public void fail(String code) {
				Log.e("MainActivity", "channel init failed: " + code);
			}
		});
		// The channel's onCreate runs before getSimID is read.
		sgUnity.onCreate();
		// This is set before initialize, so GMain.create and the first screen already see the SIM
		// id.
		GameSpecial.isSimId = sgUnity.getSimID();
		initialize(new GMain(this), new AndroidApplicationConfiguration());
	}

	@Override
	protected void onStart() {
		super.onStart();
		sgUnity.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		sgUnity.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		sgUnity.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		sgUnity.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		sgUnity.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sgUnity.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		sgUnity.onNewIntent();
	}

	@Override
	public void send(int id) {
		// The game calls this from the libGDX thread, so the channel is driven on the UI thread.
		// REMOTE_MODE goes in as isuc.
		runOnUiThread(() -> sgUnity.pay(REMOTE_MODE, id, payCallback));
	}

	@Override
	public void exit() {
		// The exit dialog also belongs to the channel. Only its exit answer closes the app.
		runOnUiThread(() -> sgUnity.exitGame(new UnityExitCallback() {
			@Override
			public void exit() {
				// libGDX's own exit: Gdx.app.exit() is this activity's exit(), which asks the channel again
				MainActivity.super.exit();
			}

			@Override
			public void cancel() {
			}
		}));
	}

	@Override
	public void moreGame() {
		runOnUiThread(() -> sgUnity.moreGame());
	}

	@Override
	public void call(String msg) {
		// ACTION_DIAL opens the dialer with the number filled in. Nothing is dialed until the user
		// confirms.
		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + msg)));
	}

	@Override
	public String[] initSGManger() {
		return XiaXing.initSGManager();
	}

	@Override
	public void pause() {
	}

	@Override
	public void updataPlayer() {
	}

	@Override
	public void loadData() {
	}

	@Override
	public void testIsLoad() {
	}

	@Override
	public void getName() {
	}
}
