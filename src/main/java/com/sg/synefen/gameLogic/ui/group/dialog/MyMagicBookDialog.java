/*
 * Builds a sliding "magic book" panel that shows every entry of MyMagic.magicData and lets the
 * player page through it. init stores the entry count in num and creates group, then getGroup
 * fills that group, calling initMagic to lay the entries out in a three-row grid inside a clipped,
 * draggable strip named "magicGroup". The inner listener turns taps on the "left" and "right"
 * buttons into one-page moves of that strip. It reuses num for the same row and page arithmetic as
 * the layout, and it blocks a new page move until the running one has finished.
 */
package com.sg.synefen.gameLogic.ui.group.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.GClipGroup;
import com.sg.synefen.core.actor.GNumSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.tools.MyUItools;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyMagic;
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.gameLogic.ui.utils.MyDialog;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

//魔法背包
public class MyMagicBookDialog extends MyGroup implements MyDialog {
	/**
	 * Held as a float, so num / 3 and num % 3 below are float operations that are cast or compared
	 * afterwards.
	 */
	private float num;// 魔法数量
	private Group group;

	/**
	 * group must exist and num must be set before getGroup runs, because getGroup adds into group
	 * and initMagic reads num.
	 */
	public void init() {
		group = new Group();
		num = (float) MyMagic.magicData.size();// 魔法数量
		addActor(getGroup());
		addListener(new MyInputListener());
		// The dialog is raised by 480 while its inner group moves down by 480 over 0.3 s, so the
		// two offsets cancel once the slide ends.
		this.setY(480);
		group.addAction(Actions.moveBy(0, -480, 0.3f, Interpolation.pow5Out));
	}

	public void exit() {

	}

	/**
	 * Children are added in draw order: background, then the magic grid, then title, count frame,
	 * count and arrow buttons on top.
	 */
	public Group getGroup() {
		// 背景
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(270),
				424, 260, 4);
		// 标题
		MyImage image_title = new MyImage(MyAssetsTools.getRegion(248), 424,
				75, 4);
		// 魔法数量边框
		MyImage image_frame = new MyImage(MyAssetsTools.getRegion(250), 760,
				120, 4);
		// 魔法数量
		GNumSprite num_magic = new GNumSprite(MyAssetsTools.getRegion(251),
				MyData.gameData.getMagicSize() + "/" + (int) num, "/", -4,
				4);
		// The count text reads "owned/total", for example "4/12" when getMagicSize() is 4 and num
		// is 12.
		num_magic.setPosition(image_frame.getX(), image_frame.getY() - 2);
		// 向左滑动弹窗按钮
		MyImgButton button_left = new MyImgButton(MyAssetsTools.getRegion(521),
				65, 295, "left", 4);
		// 向右滑动弹窗按钮
		MyImgButton button_right = new MyImgButton(
				MyAssetsTools.getRegion(522), 765, 295, "right", 4);
		group.addActor(image_background);
		initMagic();
		group.addActor(image_title);
		group.addActor(image_frame);
		group.addActor(num_magic);
		group.addActor(button_left);
		group.addActor(button_right);

		return group;
	}

	// 魔法书的魔法
	private void initMagic() {
		Group group_magic = new Group();
		// The name lets the listener find this strip with findActor("magicGroup").
		group_magic.setName("magicGroup");
		// 遮罩
		GClipGroup clip_magic = new GClipGroup();
		// Only the 630x330 window at (100,125) is drawn, so slots on other pages stay hidden until
		// the strip moves.
		clip_magic.setClip(100, 125, 630, 330);
		// Three rows, with t slots per row from the integer part of num / 3.
		int t = (int) (num / 3);// 分3行排列，每行的魔法数量
		// 判断每行是否需要再加一个
		int m, n;
		if (num % 3 == 0) {
			m = 0;
		} else {
			m = 1;
		}
		// 判断需要几页
		if ((t + m) % 5 == 0) {
			n = 0;
		} else {
			n = 1;
		}
		// 透明滑动区域
		Actor actor = new Actor();
		// This invisible actor spans every page, which gives drags a hit target across the whole
		// strip, including the gaps between slots.
		actor.setBounds(100, 125, ((t + m) / 5 + n) * 650, 330);
		actor.setTouchable(Touchable.enabled);
		group_magic.addActor(actor);
		for (int i = 0; i < num; i++) {
			MyMagic magic = MyMagic.magicData.get(i);
			// 魔法背景边框
			MyImage image_frame = new MyImage(MyAssetsTools.getRegion(249),
					(i % (t + m)) * 130 + 157, (i / (t + m)) * 110 + 180,
					4);
			image_frame.setName("magic" + magic.getId());
			image_frame.setTouchable(Touchable.enabled);
			// 魔法图标
			MyImage image_magic = new MyImage(MyAssetsTools.getRegion(magic
					.getImgName() + ".png"), image_frame.getX(),
					image_frame.getY(), 4);
			// 魔法威力
			MyImage image_magicLev = new MyImage(
					MyUITools.magicLev[magic.getLevel()], image_frame.getX(),
					image_frame.getY() + 22, 0);
			image_magicLev.setOrigin(image_magicLev.getWidth() / 2,
					image_magicLev.getHeight() / 2);
			image_magicLev.setScale(0.7f);
			image_magicLev.setCanDrawOutside(true);
			// 调整位置
			image_magicLev.setX(image_magicLev.getX()
					- (image_magicLev.getWidth() - image_frame.getWidth() / 2));

			group_magic.addActor(image_frame);
			group_magic.addActor(image_magic);
			group_magic.addActor(image_magicLev);
			// A value of -1 means no owning role; any other value indexes MyUITools.roleBelong.
			if (magic.getBelongRoleID() != -1) {
				// 专属角色标签
				MyImage image_belongRole = new MyImage(
						MyUITools.roleBelong[magic.getBelongRoleID()],
						image_frame.getX() + 30, image_frame.getY() - 30,
						4);

				group_magic.addActor(image_belongRole);
			}

		}
		// 添加侧滑监听
		group_magic.addListener(MyUItools.getMoveListener(group_magic,
				(t + m) / 5 * 490, 330, 5f, true));
		clip_magic.addActor(group_magic);

		group.addActor(clip_magic);

	}

	class MyInputListener extends InputListener {
		boolean isDragged;
		float x0, y0, x1, y1;
		/**
		 * Shared by both arrows, so a left tap is also ignored while a right move is running.
		 */
		boolean isCanMove = true;

		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Only the first pointer is accepted, and returning true is what makes scene2d deliver
			// the later drag and up events to this listener.
			if (pointer == 0) {
				x0 = x;
				y0 = y;
				isDragged = false;
				return true;
			}

			return false;
		}

		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			super.touchDragged(event, x, y, pointer);
			x1 = x;
			y1 = y;
			// Movement of more than 20 units on either axis from the touch-down point marks the
			// gesture as a drag.
			if (Math.abs(x1 - x0) > 20 || Math.abs(y1 - y0) > 20) {
				isDragged = true;
			}
		}

		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			// The target is the deepest actor that was hit, so the named arrow buttons are
			// recognised even though the listener sits on the whole dialog.
			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			if (name != null) {
				if (pointer <= 1) {
					System.out.println(name);
					if (name.equals("right")) {
						GSound.playSound(68);
						int t = (int) (num / 3);
						int m, n;
						if (num % 3 == 0) {
							m = 0;
						} else {
							m = 1;
						}
						if ((t + m) % 5 == 0) {
							n = 0;
						} else {
							n = 1;
						}
						// This is the last-page test: with 2 pages the limit is -649, so once the
						// strip is at -650 a further right tap does nothing.
						if (group.findActor("magicGroup").getX() <= -((t + m)
								/ 5 + n - 1)
								* 650 + 1) {

						} else {
							// isCanMove blocks repeated taps until the move action's trailing step
							// clears it. The move goes to the start of the next page.
							if (isCanMove) {
								isCanMove = false;
								// The subtracted 1 makes a strip resting exactly on a page edge
								// advance a full page: x = 0 gives floor(-1/650) * 650 = -650, and
								// a dragged x of -300 also goes to -650.
								group.findActor("magicGroup").addAction(
										Actions.sequence(Actions.moveTo(MathUtils.floor((group.findActor("magicGroup").getX() - 1) / 650) * 650,
												0, 1), new GSimpleAction() {

											@Override
											public boolean act(float delta) {
												// Returning true ends the action, and clearing the
												// flag here allows the next arrow tap.
												isCanMove = true;
												return true;
											}
										}));
							}
						}
					} else if (name.equals("left")) {
						GSound.playSound(68);

						// At -1 or above, the first page is already showing.
						if (group.findActor("magicGroup").getX() >= -1) {

						} else {
							// The move goes to the start of the previous page.
							if (isCanMove) {
								isCanMove = false;
								// x = -650 gives ceil(-649/650) * 650 = 0, and x = -1000 goes to
								// -650.
								group.findActor("magicGroup").addAction(
										Actions.sequence(Actions.moveTo(MathUtils.ceil((group.findActor("magicGroup").getX() + 1) / 650) * 650, 0,
												1), new GSimpleAction() {

											@Override
											public boolean act(float delta) {
												isCanMove = true;
												return true;
											}
										}));
							}
						}

					}
				}
			}
		}
	}
}
