/*
 * Shows a pop-up settings panel with on/off switches for sound, show, music and fluency, plus a
 * two-image mode switch, all backed by MyData.gameData. init must build the outer group and
 * group_set and load the flags before getGroup runs, because getGroup fills both containers and
 * reads the flags for the starting knob positions. A named touch-up flips the matching flag and
 * sets isSettingChanged, and the next act() redraws every switch once from the flags. Every named
 * touch also writes the flags back through setSettings. "sure" and "cancel" both shrink the panel,
 * then free the dialog and write record slot 0.
 */
package com.sg.synefen.gameLogic.ui.group.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.GGroupEx;
import com.sg.synefen.core.actor.GShapeSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.gameLogic.ui.utils.MyDialog;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

public class MySettingDialog extends MyGroup implements MyDialog {
	/**
	 * Holds the whole panel and is the only part scaled by the open and close animations; the dim
	 * overlay is added to the dialog itself, outside this group.
	 */
	private Group group;
	private MyImage image_fluencyOFF/* 流畅操控——关 */, image_fluencyON,
			image_mainBody, image_MusicBG_Brown/* 音乐按钮——关 */,
			image_MusicBG_Green/* 音乐按钮——开 */, image_musicOFF/* 音乐——关 */,
			image_musicON/* 音乐——开 */, image_playMode_left,
			image_playMode_right, image_showOFF/* 技能——关 */,
			image_showON/* 技能——开 */, image_soundBG_Brown/* 音效按钮——关 */,
			image_soundBG_Green/* 音效按钮——开 */, image_ShowBG_Brown/* 技能按钮——关 */,
			image_ShowBG_Green/* 技能按钮——开 */, image_FluencyBG_Brown/* 流畅操控按钮——关 */,
			image_FluencyBG_Green/* 流畅操控按钮——开 */, image_soundOFF/* 音效——关 */,
			image_soundON/* 音效——开 */;
	private MyImage image_title;
	private MyImgButton button_fluency, button_music, button_playMode,
			button_sound, button_sure, button_show;

	private GGroupEx group_set;
	/**
	 * isSettingChanged starts true so the first act() applies the loaded flags to the images. Each
	 * *Off flag is the negation of the matching stored "on" value.
	 */
	private boolean isSettingChanged = true,isMusicOff, isSoundOff,
			isShowOff, isPlayModeOff, isFluencyOff;

	@Override
	public void init() {
		// The group must exist before getGroup adds into it.
		group = new Group();
		initGroup();
		// Flags must be loaded before getGroup, which reads them for the starting x of each knob.
		getSettings();
		addActor(getGroup());
		// The listener sits on the dialog itself, so a touch on any child bubbles up to it, and
		// the child is found through event.getTarget().
		addListener(new MyInputListener());
		// 设置动画
		group.setScale(0);
		group.setOrigin(424, 240);
		group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
	}

	@Override
	public void exit() {
	}

	@Override
	public Group getGroup() {
		// Full-screen rectangle tinted with mengBanColor that dims whatever lies behind the
		// dialog.
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(MyGamePlayData.mengBanColor);
		
		
		// 背景
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(455),
				410, 250, 4);
		// 背景条
		image_title = new MyImage(MyAssetsTools.getRegion(327), 424, 92,
				4);
		image_mainBody = new MyImage(MyAssetsTools.getRegion(328), 424, 235,
				4);

		/* 加到Group_set */
		// 音效
		image_soundBG_Green = new MyImage(MyAssetsTools.getRegion(319), 340,
				180, 4);
		// The green and brown backgrounds share one position; act() shows exactly one of them per
		// switch, depending on its flag.
		image_soundBG_Brown = new MyImage(MyAssetsTools.getRegion(320), 340,
				180, 4);
		// The ON label sits left of the switch centre and the OFF label to the right, and only one
		// of them is visible at a time.
		image_soundON = new MyImage(MyAssetsTools.getRegion(318), 323, 180,
				4);
		image_soundOFF = new MyImage(MyAssetsTools.getRegion(317), 356, 180,
				4);
		
		// 显示按钮
		image_ShowBG_Green = new MyImage(MyAssetsTools.getRegion(319), 558,
				180, 4);
		image_ShowBG_Brown = new MyImage(MyAssetsTools.getRegion(320), 558,
				180, 4);
		image_showON = new MyImage(MyAssetsTools.getRegion(318), 541, 180,
				4);
		image_showOFF = new MyImage(MyAssetsTools.getRegion(317), 573, 180,
				4);
		
		// 音乐
		image_MusicBG_Green = new MyImage(MyAssetsTools.getRegion(319), 340,
				220, 4);
		image_MusicBG_Brown = new MyImage(MyAssetsTools.getRegion(320), 340,
				220, 4);
		image_musicON = new MyImage(MyAssetsTools.getRegion(318), 323, 220,
				4);
		image_musicOFF = new MyImage(MyAssetsTools.getRegion(317), 355, 220,
				4);

		
		// 流畅操控按钮
		image_FluencyBG_Green = new MyImage(MyAssetsTools.getRegion(319), 558,
				220, 4);
		image_FluencyBG_Brown = new MyImage(MyAssetsTools.getRegion(320), 558,
				220, 4);
		image_fluencyON = new MyImage(MyAssetsTools.getRegion(318), 541, 220,
				4);
		image_fluencyOFF = new MyImage(MyAssetsTools.getRegion(317), 573, 220,
				4);
		
		// 操作按钮
		image_playMode_right = (new MyImage(MyAssetsTools.getRegion(321), 460,
				300, 4));
		// Both mode images share a position, and act() shows the left one when isPlayModeOff is
		// true and the right one otherwise.
		image_playMode_left = (new MyImage(MyAssetsTools.getRegion(322), 460,
				300, 4));
		// 确认取消按钮
		button_sure = new MyImgButton(
				MyAssetsTools.getRegion(42), 424, 375, "sure",
				4);

		// The off x of 305 is replaced by 320 on the first act(), because isSettingChanged starts
		// true.
		button_sound = new MyImgButton(
				MyAssetsTools.getRegion(329), isSoundOff ? 305
						: 357, 180, "sound", 4);
		// As with sound, the show and fluency knobs are built at 524 when off, but the first act()
		// moves them to 539.
		button_show = new MyImgButton(MyAssetsTools.getRegion(329),
				isShowOff ? 524 : 576, 180, "show", 4);
		button_music = new MyImgButton(
				MyAssetsTools.getRegion(329), isMusicOff ? 305
						: 357, 220, "music", 4);
		button_fluency = new MyImgButton(MyAssetsTools.getRegion(329),
				isFluencyOff ? 524 : 576, 220, "fluency",
				4);

		// The mode button never moves; only the two images under it are swapped.
		button_playMode = new MyImgButton(
				MyAssetsTools.getRegion(330), 457, 302,
				"mode", 4);
		
		// Named "cancel", which the listener handles exactly like "sure".
		MyImgButton button_cancel = new MyImgButton(
				MyAssetsTools.getRegion(32), 670, 92, "cancel", 4);

		// 加入Actor
		addActor(mengban);
		group.addActor(image_background);
		group.addActor(image_title);
		group.addActor(button_cancel);
		group.addActor(image_mainBody);
	
		// 加入到group_set
		group_set.addActor(image_soundBG_Brown);
		group_set.addActor(image_soundBG_Green);
		group_set.addActor(image_soundON);
		group_set.addActor(image_soundOFF);
		group_set.addActor(button_sound);

		group_set.addActor(image_ShowBG_Brown);
		group_set.addActor(image_ShowBG_Green);
		group_set.addActor(image_showON);
		group_set.addActor(image_showOFF);
		group_set.addActor(button_show);

		group_set.addActor(image_MusicBG_Brown);
		group_set.addActor(image_MusicBG_Green);
		group_set.addActor(image_musicON);
		group_set.addActor(image_musicOFF);
		group_set.addActor(button_music);

		group_set.addActor(image_FluencyBG_Brown);
		group_set.addActor(image_FluencyBG_Green);
		group_set.addActor(image_fluencyON);
		group_set.addActor(image_fluencyOFF);
		group_set.addActor(button_fluency);

		group_set.addActor(image_playMode_right);
		group_set.addActor(image_playMode_left);
		group_set.addActor(button_playMode);
		// 加入最终Group
		group.addActor(group_set);
		group.addActor(button_sure);
		return group;
	}

	@Override
	public void act(float delta) {
		// super.act runs first so queued actions, such as the scale animation, still advance every
		// frame.
		super.act(delta);
		//改变每个按钮的开关皮肤
		if(isSettingChanged)
		{
			// Example: when isSoundOff is true, the brown background and OFF label show and the
			// knob moves to x 320; when it is false, the green background and ON label show and
			// the knob sits at 357.
			image_soundBG_Brown.setVisible(isSoundOff);
			image_soundBG_Green.setVisible(!isSoundOff);
			image_soundON.setVisible(!isSoundOff);
			image_soundOFF.setVisible(isSoundOff);
			button_sound.setPosition(isSoundOff?320:357, 180);
			
			image_ShowBG_Brown.setVisible(isShowOff);
			image_ShowBG_Green.setVisible(!isShowOff);
			image_showON.setVisible(!isShowOff);
			image_showOFF.setVisible(isShowOff);
			button_show.setPosition(isShowOff?539:576, 180);
			
			image_MusicBG_Brown.setVisible(isMusicOff);
			image_MusicBG_Green.setVisible(!isMusicOff);
			image_musicON.setVisible(!isMusicOff);
			image_musicOFF.setVisible(isMusicOff);
			button_music.setPosition(isMusicOff?320:357, 220);
			
			image_FluencyBG_Brown.setVisible(isFluencyOff);
			image_FluencyBG_Green.setVisible(!isFluencyOff);
			image_fluencyON.setVisible(!isFluencyOff);
			image_fluencyOFF.setVisible(isFluencyOff);
			button_fluency.setPosition(isFluencyOff?539:576, 220);
			
			image_playMode_left.setVisible(isPlayModeOff);
			image_playMode_right.setVisible(isPlayModeOff?false:true);
			
			// Clearing the flag limits the redraw to once per touch rather than once per frame.
			isSettingChanged=false;
		}
	}

	/**
	 * 初始化需要另外一个group
	 */
	private void initGroup() {
		group_set = new GGroupEx();
	}

	/**
	 * Each setting is stored as the negation of its flag. This is the inverse of getSettings(), so
	 * loading and then saving keeps the values unchanged.
	 */
	private void setSettings(){
		// Music is paused or restarted at once to match the new music flag. Since this runs after
		// every named touch, changes take effect while the dialog is still open.
		MyData.gameData.setMusic(!isMusicOff);
		MyData.gameData.setSound(!isSoundOff);
		MyData.gameData.setShowButton(!isShowOff);
		MyData.gameData.setFluency(!isFluencyOff);
		MyData.gameData.setOperation(!isPlayModeOff);
		
		if(!MyData.gameData.isMusic()){
			GSound.pauseMusic();
		}else{
			GSound.playMusic(true);
		}
	}
	
	/**
	 * Example: a stored isMusic() of true gives isMusicOff false, so the music switch shows green
	 * with its knob at x 357.
	 */
	private void getSettings(){
		isMusicOff = !MyData.gameData.isMusic();
		isSoundOff = !MyData.gameData.isSound();
		isShowOff = !MyData.gameData.isShowButton();
		isFluencyOff = !MyData.gameData.isFluency();
		isPlayModeOff = !MyData.gameData.isOperation();
	}
	
	
	/**
	 * Handles touches for the whole dialog, keyed by the name of the touched actor.
	 */
	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// 防止误点，只取一个手指的操作
			if (pointer != 0) {
				// Returning false for other fingers keeps scene2d from sending their touchUp to
				// this listener, so only the first finger can press buttons.
				return false;
			}
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			// 判断点击的对象，再对应操作
			Actor tempActor = event.getTarget();
			// Unnamed actors, such as the images and the overlay, yield null and are ignored.
			String name = tempActor.getName();
			if (name == null || pointer > 1) {
				return;
			}
			System.out.println(name);
			// Any named touch, including "sure" and "cancel", marks the switches for a redraw.
			isSettingChanged = true;
			
			// The 0.3 s shrink finishes before action1 runs, so saving, freeing and writing record
			// slot 0 happen only after the panel has vanished. Returning true ends action1 after a
			// single call. "cancel" saves the same way and keeps any toggles.
			if (name.equals("sure") || name.equals("cancel")) {
				Action action = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
				GSimpleAction action1 = new GSimpleAction() {
					public boolean act(float delta) {
						setSettings();
						MySettingDialog.this.free();
						GRecord.writeRecord(0, MyData.gameData);
						return true;
					}
				};
				group.addAction(Actions.sequence(action, action1));
				GSound.playSound(69);
			} else if (name.equals("sound")) {
				// Each switch flips its own flag and plays sound 68, while closing plays 69.
				isSoundOff = isSoundOff ? false : true;
				GSound.playSound(68);
			} else if (name.equals("music")) {
				isMusicOff = isMusicOff ? false : true;
				GSound.playSound(68);
			} else if (name.equals("show")) {
				isShowOff = isShowOff ? false : true;
				GSound.playSound(68);
			} else if (name.equals("fluency")) {
				isFluencyOff = isFluencyOff ? false : true;
				GSound.playSound(68);
			} else if (name.equals("mode")) {
				isPlayModeOff = isPlayModeOff ? false : true;
				GSound.playSound(68);
			}
			// Runs after every named touch, so each toggle is stored in gameData straight away;
			// the record file is written only on close.
			setSettings();
		}
	}
}
