package com.sg.synefen.core.charging;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the phone's billing bridge on runs without Android (desktop and tests).
 * Every payment answers unpaid (GMessage.sendFail); only a test's own call to answerPaid(true)
 * makes it answer paid. initSGManger() gives no remote switches, so the MySwitch defaults stay.
 */
public class DesktopBilling implements PayInterface {
	private boolean paid;

	/** For tests only: makes the following payments answer paid or unpaid. */
	public void answerPaid(boolean paid) {
		this.paid = paid;
	}

	@Override
	public void send(int id) {
		if (paid) {
			GMessage.sendSuccess();
		} else {
			GMessage.sendFail();
		}
	}

	@Override
	public String[] initSGManger() {
		return null;
	}

	@Override
	public void exit() {
		Gdx.app.exit();
	}

	@Override
	public void pause() {
	}

	@Override
	public void moreGame() {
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

	@Override
	public void call(String msg) {
	}
}
