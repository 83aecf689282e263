/*
 * Shows the daily sign-in reward pop-up, choosing both the reward and the highlighted day frame
 * from the static day index (0–8). init builds the UI and then grants the reward at once, so it is
 * already added by the time either button is pressed. init also records the first daily showing in
 * record slot 3 and sets isSignin while the pop-up is up. Pressing "signGet" or "cancel" removes
 * the dialog and clears isSignin, and only "signGet" shows a hint with the reward text.
 */
package com.sg.synefen.gameLogic.ui.group.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.sg.synefen.core.actor.GEffectGroup;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.assets.MyParticleTools;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.gameLogic.ui.group.MyHit;
import com.sg.synefen.gameLogic.ui.utils.MyDialog;

public class MySignInDialog extends MyGroup implements MyDialog {
	// 每日签到奖励
	public static int day;
	/**
	 * True from init until either button closes the pop-up.
	 */
	public static boolean isSignin;
	private Group group;

	private String text;
	private GEffectGroup effect;

	@Override
	public void init() {
		group = new Group();
		// The listener goes on the inner group, so it sees touches on the panel's children.
		group.addListener(new MyInputListener());
		addActor(getGroup());
		// The reward is granted when the pop-up opens, not when "signGet" is pressed.
		addGift();
		// Record slot 3 is written only the first time the daily pop-up is shown.
		if(!MyData.teach.isShowDaliy()){
			MyData.teach.setShowDaliy(true);
			GRecord.writeRecord(3, MyData.teach);
		}
		isSignin=true;
	}

	private void addGift(){
		switch (day) {
		case 0:
			MyData.gameData.addGolds(1000);
			text = "金币X1000";
			break;
		case 1:
			// Day 1 adds pet 18 only if it is not already owned; otherwise it just sets a message
			// saying so.
			if(MyData.gameData.getPetHave().contains(18)){
				text = "您已拥有该宠物";
			}else{
				text = "新宠物大白";
				MyData.gameData.addPets(18);
			}
			break;
		case 2:
			MyData.gameData.addDiamonds(20);
			text = "钻石X20";
			break;
		case 3:
			MyData.gameData.addItemShields(3);
			text = "护盾X3";
			break;
		case 4:
			MyData.gameData.addGolds(2000);
			text = "金币X2000";
			break;
		case 5:
			MyData.gameData.addDiamonds(30);
			text = "钻石X30";
			break;
		case 6:
			MyData.gameData.addGolds(3000);
			text = "金币X3000";
			break;
		case 7:
			MyData.gameData.addItemRelays(3);
			text = "生命接力X3";
			break;
		case 8:
			MyData.gameData.addDiamonds(40);
			text = "钻石X40";
			break;
		default:
			break;
		}
	}
	
	public void exit() {
	}

	public Group getGroup() {
		// The effect group must exist before initButton and initFrame spawn particles into it. It
		// is added last, so particles draw over the panel.
		effect = new GEffectGroup();

		// 半透明背景
		MyImage image_background = new MyImage(
				MyAssetsTools.getRegion(454), 0, 0,
				0);
		// Making the background touchable lets it catch taps, so they do not fall through to
		// actors behind the pop-up.
		image_background.setTouchable(Touchable.enabled);
		// 底板
		MyImage image_panelBackground = new MyImage(
				MyAssetsTools.getRegion(533), 424, 230, 4);

		// 关闭按钮
		MyImgButton button_cancel = new MyImgButton(
				MyAssetsTools.getRegion(32), 645, 110,
				"cancel", 4);
		// This overrides the x and y passed to the constructor.
		button_cancel.setPosition(750, 70);
		group.addActor(image_background);

		group.addActor(image_panelBackground);
		group.addActor(button_cancel);
		// 领取按钮与当日标记框
		initButton();
		initFrame();
		
		group.addActor(effect);
		return group;
	}

	private void initButton(){
		 Group group_button=new Group();
		 MyImgButton button_get = new MyImgButton(
				 MyAssetsTools.getRegion(53), 420, 405,
					"signGet", 4);
		 MyParticleTools.getUIp(8).create(button_get.getX(), button_get.getY(), effect);
		 group_button.addActor(button_get);
		 group.addActor(group_button);
	}
	
	
	private void initFrame(){
		Group group_frame = new Group();
		float x = 0, y = 0;
		switch (day) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			// Example: day 2 gives x = 2*121 + 183 = 425 on the top row (y 216); day 6 gives x =
			// (6-5)*121 + 239 = 360 on the bottom row (y 328).
			x = day * 121 + 183;
			y = 216;
			break;
		case 5:
		case 6:
		case 7:
		case 8:
			x = (day - 5) * 121 + 239;
			y = 328;
			break;
		default:
			break;
		}
		MyImage image_frame = new MyImage(MyAssetsTools.getRegion(534),
				x, y, 4);
		group_frame.addActor(image_frame);
		MyParticleTools.getUIp(48).create(image_frame.getX(), image_frame.getY(), effect);
		group.addActor(group_frame);
	}
	
	
	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// 防止误点，只取一个手指的操作
			if (pointer != 0) {
				return false;
			}
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			// 判断点击的对象，再对应操作
			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			if (name == null || pointer > 1) {
				return;
			}
			System.out.println(name);

			if (name.equals("signGet")) {
				// remove() detaches the dialog from its parent and clear() drops its children,
				// actions and listeners.
				remove();
				clear();
				
				GSound.playSound(18);
				// text was set by addGift when the dialog opened.
				MyHit.hint("恭喜您获得" + text, Color.WHITE, 25);
				isSignin = false;
			} else if (name.equals("cancel")) {
				remove();
				clear();
				GSound.playSound(69);
				isSignin = false;
			}
		}
	}
}
