/*
 * Builds an abstract revive pop-up that pauses play and adds itself to the ui layer. The
 * constructor stores the image ids and the mode, then initFail pauses the bottom, map and sprite
 * layers, plays a sound, and lays out a mask, title, revive button and, for paid revival, a
 * countdown bar. When the bar empties or the close button is tapped, changeFail plays a 0.3 second
 * exit animation, resumes the layers, calls the subclass's toSettlement and detaches the pop-up. A
 * free revival resumes play directly from the button.
 */
package com.sg.synefen.gameLogic.playScene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.GNumSprite;
import com.sg.synefen.core.actor.GShapeSprite;
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.tools.MyInputListener;
import com.sg.synefen.core.tools.MyUItools;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyConstant;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.message.MySwitch;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

public abstract class MyFail extends MyGroup {
	/** 停屏 */
	public static boolean isPause;

	private MyImage failpar;
	/**
	 * Visible width of the countdown bar; it starts at the bar image width and drops 0.4 on each
	 * run of the countdown action.
	 */
	private float failparLength;
	private int buttonName;
	private int titileName;
	private int titleNum;
	private String diamond;
	private boolean isFreeBirth;
	public static int deathTime;
	boolean dutiaojieshu;
	boolean touchBuy;
	
	public static void setPause(){
		// The ui layer, where this pop-up is placed, is left out of the pause.
		GStage.getLayer(GLayer.bottom).setPause(true);
		GStage.getLayer(GLayer.map).setPause(true);
		GStage.getLayer(GLayer.sprite).setPause(true);
		isPause=true;
	}

	public MyFail(int buttonName, int titileName, int titleNum, boolean isFreeBirth, String diamond) {
		this.buttonName = buttonName;
		this.titileName = titileName;
		this.titleNum = titleNum;
		this.isFreeBirth = isFreeBirth;
		this.diamond = diamond;
		// Fields are assigned first because initFail reads isFreeBirth, titleNum and the image
		// ids.
		initFail();
	}


	@Override
	public void init() {
	}

	private void initFail() {
		MyGamePlayData.face = MyConstant.MyInterface.GameRelive;
		setPause();
		GSound.playSound(10);
// 遮罩
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(MyGamePlayData.mengBanColor);
		MyImage failparBG = new MyImage(491,
				326, 350, 0);		
		final Label liangyuan = new Label("\u4ec5\u97002.00\u5143", new Label.LabelStyle(MyAssets.font,new Color(Color.WHITE)));
		liangyuan.setFontScale(1.9f);
		liangyuan.setPosition(312, 393);
		failpar = new MyImage(490,
				330, 354, 0);
		// Only paid revival gets the countdown; a free one stays on screen until the button is
		// tapped.
		if(!isFreeBirth){
			failpar.addAction(failparAction());	
			failparLength = failpar.getWidth();
		}
		GNumSprite titleNumSprite = new GNumSprite(MyAssetsTools.getRegion(407),
				titleNum, "/", 0, (byte) 0);
		titleNumSprite.setPosition(576, 73);
		// This changes the shared font for every user of MyAssets.font, not only this pop-up.
		MyAssets.font.setUseIntegerPositions(true);
		// 说明文字
		MyImage titleImage = new MyImage(titileName,
				500, 35, 0);
		// 按钮
		MyImgButton reBirth = new MyImgButton(buttonName,
				409, 340, "reBirth", 4);
		// 关闭
		MyImgButton X = new MyImgButton(30, 748, 55,
				"X", 0);
		X.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(68);
				changeFail();
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
			}
		});
		// Hidden actors fail scene2d hit tests, so the close listener cannot fire until X is made
		// visible.
		X.setVisible(false);
		// 按钮事件
		reBirth.addListener(new MyInputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(68);
				// When revival is not free, the tap only plays the sound and is consumed.
				if(isFreeBirth){
					// Resumes the paused layers before reviving, and removes the pop-up without
					// toSettlement so the run continues.
					MyUItools.setALLRun();
					MyRank.reBirth(MyGamePlayData.role_playId);
					MyRank.gameItem.eatItem_rush(4);
					MyGamePlayData.indexRankRun = 0;
					remove();
					MyGamePlayData.face = MyConstant.MyInterface.GameRunning;
				}
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
			}
		});
		addActor(mengban);
		addActor(reBirth);
		addActor(X);
		if(!isFreeBirth){
			addActor(failparBG);
			addActor(failpar);
		}
		addActor(titleImage);
		if(titleNum!=0){
			addActor(titleNumSprite);
		}
		// Constructing an instance is enough to show it; callers need not add it to the stage.
		GStage.addToLayer(GLayer.ui, this);
	}
//关闭弹窗
	private void addReviveGift2(){
		dutiaojieshu = true;
		// Every listed case ends in changeFail; any other isCaseA value only sets dutiaojieshu and
		// leaves the pop-up open.
		switch(MySwitch.isCaseA){
		case 0:
        case 4:
			changeFail();
			break;
		case 1:
		case 2:
        case 3:
        case 5:
			changeFail();
			break;
		}
	}
	private void addJifei2(){
	}


	// 倒计时条逐帧缩短，归零后关闭弹窗
	private Action failparAction() {
		// Repeats until cleared; a 200 pixel bar reaches zero after 500 runs, and clear() on
		// failpar then drops this action and its listeners so addReviveGift2 fires once.
		Action action = Actions.repeat(-1, Actions.run(new Runnable() {
			@Override
			public void run() {
				failparLength = failparLength - 0.4f;
				if (failparLength <= 0) {
					failpar.setTouchable(Touchable.disabled);
					failpar.clear();
					addReviveGift2();
				}
				// Clip width follows failparLength, so the bar shrinks a little on each run.
				failpar.setClipArea(MyAssetsTools
						.getRegion(490).getRegionX(), MyAssetsTools
						.getRegion(490).getRegionY()
						- failpar.getHeight(), failparLength,
						failpar.getHeight());
			}
		}));
		return action;
	}

	public void changeFail(){
		Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				MyUItools.setALLRun();
				toSettlement();
				remove();
				clear();
				return true;
			}
		});
		// Scale and alpha reach zero together over 0.3 seconds before the one-shot action settles
		// and removes the pop-up.
		Action parallel = Actions.parallel(Actions.scaleTo(0, 0, 0.3f),Actions.alpha(0, 0.3f),Actions.rotateTo(0, 0.3f));
		Action delayAction = Actions.sequence(parallel,action);

		addAction(delayAction);
	}
	/**
	 * Subclasses decide what follows the pop-up; it is called after the exit animation and before
	 * the pop-up is detached.
	 */
	public abstract void toSettlement();

	@Override
	public void exit() {
		
	}

}
