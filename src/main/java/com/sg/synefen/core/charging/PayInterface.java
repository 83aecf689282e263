/*
 * Declares the platform calls the game uses, among them send, to which GMessage.send forwards each
 * billing-point id.
 */
package com.sg.synefen.core.charging;

public interface PayInterface {
	public void pause();

	public void exit();

	public String[] initSGManger();

	public void moreGame();

	public void updataPlayer();

	public void loadData();

	public void testIsLoad();

	public void getName();

	// 发送计费点
	public void send(int id);

	public void call(String msg);
}
