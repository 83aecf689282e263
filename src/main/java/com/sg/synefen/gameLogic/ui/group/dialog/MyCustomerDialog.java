/*
 * Builds a modal customer-service dialog: a full-screen tinted mask under a group of images and
 * three named buttons, which pops open by scaling from zero to full size. One input listener on
 * the dialog reads the touched actor's name on release. "connect" passes a fixed number to
 * GMain.payInter.call and plays a sound, while "sure" and "cancel" shrink the group back to zero
 * and then free the dialog. The static origin fields must be set before init, because the scale
 * origin is read only there.
 */
package com.sg.synefen.gameLogic.ui.group.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.synefen.GMain;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.GShapeSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.gameLogic.ui.utils.MyDialog;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * 客服对话框
 * 确定、取消按钮关闭，联系按钮拨打客服电话
 */
public class MyCustomerDialog extends MyGroup implements MyDialog {
	/** 对话框缩放时的原点 */
	public static float originX;
	
	public static float originY;

	/**
	 * Holds every dialog element except the mask, so only these elements scale during the open and
	 * close animations.
	 */
	private Group group;

	@Override
	public void init() {
		// The group must exist before getGroup runs, since getGroup adds its children to this
		// field and returns it.
		group = new Group();
		addActor(getGroup());
		addListener(new MyInputListener());
		// Starting at zero lets swingOut overshoot slightly during the 0.3 second grow and then
		// settle at full size.
		group.setScale(0);
		group.setOrigin(originX, originY);
		group.addAction(Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.swingOut));
	}

	@Override
	public Group getGroup() {
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(MyGamePlayData.mengBanColor);
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(267), 424, 235, 4);
		MyImage image_title = new MyImage(MyAssetsTools.getRegion(401), 424, 56, 4);
		MyImage image_content = new MyImage(MyAssetsTools.getRegion(400), 424, 235, 4);
		MyImgButton button_sure = new MyImgButton(MyAssetsTools.getRegion(45), 324, 405, "sure", 4);
		MyImgButton button_connect = new MyImgButton(MyAssetsTools.getRegion(81), 524, 405, "connect", 4);
		MyImgButton button_cancel = new MyImgButton(MyAssetsTools.getRegion(32), 767, 56, "cancel", 4);

		// The mask goes on the dialog itself, outside the group, so it covers the screen at once
		// without scaling. It is added before the group, so it sits beneath it.
		this.addActor(mengban);
		// Child order sets draw order: the background is drawn first, and the title is drawn over
		// the cancel button.
		group.addActor(image_background);
		group.addActor(image_content);
		group.addActor(button_cancel);
		group.addActor(image_title);
		group.addActor(button_sure);
		group.addActor(button_connect);

		return group;
	}

	class MyInputListener extends InputListener {

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Only the first pointer claims the touch; returning false means touchUp is never
			// delivered for any other pointer.
			if (pointer != 0)
				return false;
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			// Unnamed targets, such as the images and the mask, are ignored here.
			if (name == null || pointer > 1)
				return;
			System.out.println(tempActor.getName());
			if (name.equals("connect")) {
				// 拨打公司电话
				GMain.payInter.call("4000000000");
				GSound.playSound(68);
			} else if (name.equals("sure") || name.equals("cancel")) {
				
				Action action = Actions.scaleTo(0.0f, 0.0f, 0.3f, Interpolation.swingIn);
				GSimpleAction freeAction = new GSimpleAction(){
					@Override
					public boolean act(float delta) {
						MyCustomerDialog.this.free();
						return true;
					}
				};
				// The free step starts only after the 0.3 second shrink completes. Its act returns
				// true, so it runs once.
				group.addAction(Actions.sequence(action,freeAction));
				
				GSound.playSound(69);
			}

		}
	}

	@Override
	public void exit() {

	}

}
