/*
 * Shows a one-off offer notice that uses the same mask, background and title layout as the
 * purchase popup, but with fixed text and its own button names. init builds the group and pops it
 * in. The dialog-wide listener frees the dialog on release of yes, no or cancel and then calls
 * toPay or toRank.
 */
package com.sg.synefen.gameLogic.ui.group.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.core.actor.GShapeSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.gameLogic.ui.utils.MyDialog;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * 礼包优惠确定提示框
 *
 */
public class MySureDialog1 extends MyGroup implements MyDialog {

	private Label label_text;
	public static String text;	//提示的文本内容
	public static boolean isMapClock;
	public static int lbid;
	public static int starNum;
	public static int rankId;
	private Group group;



	@Override
	public void init() {
		group=new Group();
		addActor(getGroup());
		addListener(new MyInputListener());
		group.setScale(0f);
		group.setOrigin(424, 240);
		group.addAction(Actions.scaleTo(1, 1, 0.3f,Interpolation.swingOut));
	}

	@Override
	public void exit() {

	}

	@Override
	public Group getGroup() {
		GShapeSprite mengban=new GShapeSprite();
		mengban.createRectangle(true, 0, 0, 848, 480);
		mengban.setColor(MyGamePlayData.mengBanColor);

		MyImage image_background = new MyImage(MyAssetsTools.getRegion(455), 410, 250, 4);
		MyImage image_title = new MyImage(MyAssetsTools.getRegion(456), 424, 92, 4);



		text = "该礼包超值优惠,只此一次.";
		label_text = new Label(text, new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
		label_text.setWrap(true);
		label_text.setPosition(424 - label_text.getWidth() / 2, 225);
		label_text.setWidth(355);

		// Unlike the purchase popup, no sits on the left at 325 and yes on the right at 540.
		MyImgButton button_no = new MyImgButton(MyAssetsTools.getRegion(86),325,375, "sureno",4);
		MyImgButton button_yes = new MyImgButton(MyAssetsTools.getRegion(85),540, 375, "sureyes",4);
		MyImgButton button_cancel = new MyImgButton(MyAssetsTools.getRegion(32), 670, 92, "surecancel",4);
		addActor(mengban);

		group.addActor(image_background);
		group.addActor(image_title);
		group.addActor(button_cancel);
		group.addActor(button_no);
		group.addActor(button_yes);
		group.addActor(label_text);


		return group;
	}




	public void toRank() {

	}

	public void toPay() {

	}

	@Override
	public void free() {
		// The dialog is detached from its parent first, and then its children, listeners and
		// actions are cleared, so it needs another init before it can be shown again.
		remove();
		clear();
	}

	class MyInputListener extends InputListener {

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Every pointer is accepted here, so the pointer check in touchUp is what drops the
			// third and later fingers.
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			Actor tempActor=event.getTarget();
			String name=tempActor.getName();
			if(name==null){
				return;
			}
			if(pointer>1){
				return;
			}
			System.out.println(name);

			if(name.equals("sureyes")){
				// Closing happens at once, with no shrink animation, and free runs before the
				// follow-up call.
				free();
				toPay();
			}
			else if(name.equals("sureno") || name.equals("surecancel")){
				free();
				toRank();
			}

		}


	}


}
