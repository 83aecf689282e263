/*
 * send only parses isQianMing when it is set and returns either way; initSGManager returns null
 * and reset does nothing.
 */
package com.sg.synefen.gameLogic.message;

public class XiaXing {
	public static String isQianMing;
	public static String isFail;

	public static void send(int id) {
		if(isQianMing != null){
			int is = Integer.parseInt(isQianMing);
			if (is == -1) {
				return;
			}else{
				return;
			}
			
		}
	}
	public static String[] initSGManager() {
		return null;
		
	}

	public static void reset() {
		
	}
}
