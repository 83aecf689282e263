/*
 * Supplies static UI helpers for a scene2d game: a touch listener that drags a group along one
 * axis within bounds and flings it on release, bulk pause and resume of stage layers, a
 * step-by-step screen shake, and random voice playback per role. The drag state (mapX, mapOX,
 * isDragged) is static, so every listener made by getMoveListener shares it and only one drag
 * should run at a time. A shake is started by toShakeScreen and then advanced by repeated calls to
 * screenShake, each moving the stage root one step.
 */
package com.sg.synefen.core.tools;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.playScene.MyFail;
import com.sg.synefen.gameLogic.ui.screen.MyNormalMapScreen;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * UI工具类
 *
 */
public class MyUItools {

	/**
	 * Group position on the drag axis, X or Y, recorded at touch-down.
	 */
	private static float mapChoiceX;// 地图滚动开始时图层的起始坐标
	private static float mapX;// 地图滚动时手指的起始坐标

	private static float mapOX;// 地图滚动时手指的偏移量

	/**
	 * Set once the group has moved more than 15 units from its touch-down position; touchUp only
	 * starts the fling animation while it is true.
	 */
	public static boolean isDragged = false;// 是否滚动

	public static int shakeWave = 0;// 震动幅度
	public static int shakeTime = 0; // 剩余震动次数

	public static float rolePlayTime = 0; // 主角语音播放时间

	/**
	 * 获取滚动监听
	 *
	 * @param width
	 *            Stage宽度或高度
	 * @param offWidth
	 *            屏幕宽度或高度
	 * @return
	 */
	public static InputListener getMoveListener(final Group group, final float width, final float offWidth, final float power, final boolean isX) {
		// The group's allowed range on the chosen axis is from -(width - offWidth) to 0; for width
		// 2000 and offWidth 800 it may sit anywhere from -1200 to 0.
		InputListener listener = new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Content that fits on screen cannot scroll; returning false makes scene2d send no
				// drag or up events for this touch.
				if (width < offWidth) {
					return false;
				}
				mapX = !isX ? y : x;
				mapChoiceX = isX ? group.getX() : group.getY();
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				// While MyNormalMapScreen.moveFlag is set, each drag event is cancelled and the
				// group is left alone; touchUp clears the flag.
				if (MyNormalMapScreen.moveFlag) {
					event.cancel();
					return;
				}
				if ((isX ? group.getX() - mapChoiceX : group.getY() - mapChoiceX) > 15 || (isX ? group.getX() - mapChoiceX : group.getY() - mapChoiceX) < -15) {
					isDragged = true;
				}

				// The offset is measured from the touch-down point, not from the previous drag
				// event, and is added to the current position on each drag event.
				mapOX = (!isX ? y : x) - mapX;

				// 已经滑到边界且继续往外滑时不再移动
				if ((isX ? group.getX() : group.getY()) == -(width - offWidth) && mapOX < 0) {
					return;
				}
				if ((isX ? group.getX() : group.getY()) == 0 && mapOX > 0) {
					return;
				}
				// 超出边界时停在边界
				if ((isX ? group.getX() : group.getY()) + mapOX < -(width - offWidth)) {
					if (isX) {
						group.setPosition(-(width - offWidth), 0);
					} else {
						group.setPosition(0, -(width - offWidth));
					}
					return;
				}
				if ((isX ? group.getX() : group.getY()) + mapOX > 0) {
					group.setPosition(0, 0);
					return;
				}
				if (isX) {
					group.setPosition(group.getX() + mapOX, 0);
				} else {
					group.setPosition(0, group.getY() + mapOX);
				}

			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Clears the flag and skips all snapping and fling for this touch.
				if (MyNormalMapScreen.moveFlag) {
					MyNormalMapScreen.moveFlag = false;
					return;
				}
				// 判断是否已经滑到左或右边界，是就return
				if ((isX ? group.getX() : group.getY()) == -(width - offWidth) && mapOX < 0) {
					isDragged = false;
					return;
				}
				if ((isX ? group.getX() : group.getY()) == 0 && mapOX > 0) {
					isDragged = false;
					return;
				}

				// 绘制移动效果时是否超出边界
				if ((isX ? group.getX() : group.getY()) < -(width - offWidth)) {
					if (isX) {
						group.setPosition(-(width - offWidth), 0);
					} else {
						group.setPosition(0, -(width - offWidth));
					}
				} else if ((isX ? group.getX() : group.getY()) > 0) {
					group.setPosition(0, 0);
				} else {
					// Within bounds, the last drag offset is applied once more before the fling is
					// planned.
					if (isX) {
						group.setPosition(group.getX() + mapOX, 0);
					} else {
						group.setPosition(0, group.getY() + mapOX);
					}

					Action move = null;
					// 是否超出边界
					if ((isX ? group.getX() : group.getY()) + mapOX + mapOX * power < 0 && (isX ? group.getX() : group.getY()) + mapOX + mapOX * power > -(width - offWidth)) {
						if (isX) {
							move = Actions.moveBy(mapOX * power, 0, 0.5f, Interpolation.pow5Out);
						} else {
							move = Actions.moveBy(0, mapOX * power, 0.5f, Interpolation.pow5Out);
						}
					} else {
						// When the fling test passes 0 or the far edge, the group eases to that
						// edge with moveTo instead of moving by mapOX * power, so it never comes
						// to rest outside the range.
						if ((isX ? group.getX() : group.getY()) + mapOX + mapOX * power >= 0) {
							move = Actions.moveTo(0, 0, 0.5f, Interpolation.pow5Out);
						} else {
							if (isX) {
								move = Actions.moveTo(-(width - offWidth), 0, 0.5f, Interpolation.pow5Out);
							} else {
								move = Actions.moveTo(0, -(width - offWidth), 0.5f, Interpolation.pow5Out);
							}
						}
					}
					// Taps and moves of 15 units or less get no fling animation.
					if (isDragged) {
						group.addAction(move);
					}
				}
				// Clears the shared drag state for the next touch; the early returns above leave
				// mapX and mapOX unchanged.
				mapX = 0;
				mapOX = 0;
				isDragged = false;
			}

		};
		return listener;
	}

	/**
	 * 暂停图层
	 *
	 * @param layers
	 *            需要暂停的图层组
	 */
	public static void setPause(GLayer[] layers) {
		// Each listed layer is looked up on the stage and paused; an empty array does nothing.
		for (int i = 0; i < layers.length; i++) {
			GStage.getLayer(layers[i]).setPause(true);
		}
	}

	/**
	 * 运行图层
	 *
	 * @param layers
	 *            需要运行的图层组
	 */
	public static void setRun(GLayer[] layers) {
		for (int i = 0; i < layers.length; i++) {
			GStage.getLayer(layers[i]).setPause(false);
		}
	}

	/**
	 * 全部图层运行
	 */
	public static void setALLRun() {
		// Resumes every GLayer value, then clears MyFail.isPause as well.
		for (int i = 0; i < GLayer.values().length; i++) {
			GStage.getLayer(GLayer.values()[i]).setPause(false);
		}
		MyFail.isPause = false;
	}

	/**
	 * 触发屏幕抖动
	 *
	 * @param time
	 *            震动时间
	 * @param wave
	 *            震动幅度
	 */
	public static void toShakeScreen(int time, int wave) {
		// A new request is ignored while a shake is still running, so the earlier shake's time and
		// wave are kept.
		if (shakeTime <= 0) {
			shakeTime = time;
			shakeWave = wave;
		}
	}

	/**
	 * 震动屏幕
	 */
	public static void screenShake() {
		// Each call moves the stage root by the wave, down on even counts and up on odd: time 4
		// and wave 5 give -5, +5, -5, +5, a net of zero, after which the root is also set back to
		// (0, 0).
		if (shakeTime > 0) {
			int offset = 0;
			if (shakeTime % 2 == 0) {
				offset = -shakeWave;
			} else {
				offset = shakeWave;
			}

			GStage.getStage().getRoot().moveBy(0, offset);
			shakeTime--;
			if (shakeTime <= 0) {
				shakeTime = 0;
				GStage.getStage().getRoot().setPosition(0, 0);
			}
		}
	}

	/**
	 * 播放主角动作时的声音
	 *
	 * @param roleID
	 */
	public static void playRoleSound(int roleID) {
		// Nothing plays until MyUITools.isTeachFinished is true, and then only while
		// MyData.teach.isPlayFisrtRank() returns true.
		if (!MyUITools.isTeachFinished) {
			return;
		}
		if (MyData.teach.isPlayFisrtRank()) {
			int i = roleID;
			// IDs 5 to 9 share the sounds of 0 to 4, so 7 plays the same pair as 2; IDs above 9 or
			// below 0 match no case and play nothing.
			if (i > 4) {
				i -= 5;
			}

			int[] dawa = { 30, 31 };
			int[] xiezi = { 74, 73 };
			int[] shejing = { 29, 28 };// 射荆
			int[] jinggang = { 4, 3 };// 荆刚
			int[] hudie = { 16, 15 };// 蝴蝶

			// Each case picks one of its role's two sound IDs at random through GTools.getRandom.
			switch (i) {
				case 0:
					GSound.playSound(dawa[GTools.getRandom(0, dawa.length - 1)]);
					break;
				case 1:
					GSound.playSound(xiezi[GTools.getRandom(0, xiezi.length - 1)]);
					break;
				case 2:
					GSound.playSound(shejing[GTools.getRandom(0, shejing.length - 1)]);
					break;
				case 3:
					GSound.playSound(jinggang[GTools.getRandom(0, jinggang.length - 1)]);
					break;
				case 4:
					GSound.playSound(hudie[GTools.getRandom(0, hudie.length - 1)]);
					break;
			}
		}
	}

	/**
	 * 播放主角游戏时的声音
	 *
	 * @param roleID
	 */
	public static void playRoleGameSound(int roleID) {
		// Unlike playRoleSound, no tutorial check or ID folding is done here; roleID must be 0 to
		// 4 or nothing plays.
		int[] dawa = { 30, 31 };
		int[] xiezi = { 74, 73 };
		int[] shejing = { 29, 28 };// 射荆
		int[] jinggang = { 4, 3 };// 荆刚
		int[] hudie = { 16, 15 };// 蝴蝶

		/**对应的播放时间(单位：秒)**/
		float[] time1 = { 2.77f, 2.54f, 2.15f };
		float[] time2 = { 2.88f, 3.22f, 3.27f };
		float[] time3 = { 4.08f, 3.22f, 3.58f };
		float[] time4 = { 1.34f, 2.67f };
		float[] time5 = { 1.13f, 1.47f, 2.46f };

		// Each case uses the same random index for the sound array and its time array, so
		// rolePlayTime holds the length in seconds of the clip just started.
		switch (roleID) {
			case 0:
				int radom1 = GTools.getRandom(0, dawa.length-1);
				GSound.playSound(dawa[radom1]);
				rolePlayTime = time1[radom1];
				break;
			case 1:
				int radom2 = GTools.getRandom(0, xiezi.length-1);
				GSound.playSound(xiezi[radom2]);
				rolePlayTime = time2[radom2];
				break;
			case 2:
				int radom3 = GTools.getRandom(0, shejing.length-1);
				GSound.playSound(shejing[radom3]);
				rolePlayTime = time3[radom3];
				break;
			case 3:
				int radom4 = GTools.getRandom(0, jinggang.length-1);
				GSound.playSound(jinggang[radom4]);
				rolePlayTime = time4[radom4];
				break;
			case 4:
				int radom5 = GTools.getRandom(0, hudie.length-1);
				GSound.playSound(hudie[radom5]);
				rolePlayTime = time5[radom5];
				break;
		}
	}

}
