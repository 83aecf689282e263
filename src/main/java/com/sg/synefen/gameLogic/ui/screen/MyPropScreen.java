/*
 * Hosts the prop dialog with the menu bar and is the launch point for a run. Tapping start either
 * goes straight to the loading screen or first shows a gift offer whose close buttons and result
 * callbacks all lead there. init builds one Group with a single touch listener, places it on the
 * map layer and pushes the screen onto MyUITools.list_screen. Most buttons switch screens at once
 * with setScreen; only back goes through exitAction, which slides the dialog out before leaving.
 * dispose detaches the group and clears every layer.
 */
package com.sg.synefen.gameLogic.ui.screen;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyConstant;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.message.GameSpecial;
import com.sg.synefen.gameLogic.message.MySwitch;
import com.sg.synefen.gameLogic.ui.group.MyGift;
import com.sg.synefen.gameLogic.ui.group.MyMenuBar;
import com.sg.synefen.gameLogic.ui.group.dialog.MyPropDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyShopDialog;
import com.sg.synefen.gameLogic.ui.utils.MyDialogFactory;
import com.sg.synefen.gameLogic.ui.utils.MyScreen;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

public class MyPropScreen extends GScreen implements MyScreen {
	private Group group;
	/**
	 * Set true only when start opened the gift offer, so closing that offer continues to the
	 * loading screen; being static, it keeps its value across screen instances.
	 */
	public static boolean isStartLB;

	@Override
	public void init() {
		backNum = 0;
		group = new Group();
		group.addListener(new MyInputListener());
		initBackGround();
		initDialog();
		// Unlike the pet screen, the menu bar is added last here and is drawn above the dialog.
		initMenuBar();
		GStage.addToLayer(GLayer.map, group);
		
		MyUITools.screenCurrentID = MyUITools.ScreenID.MyProp;
		if(MyUITools.list_screen.get(MyUITools.list_screen.size()-1) != MyUITools.screenCurrentID){
			MyUITools.list_screen.add(MyUITools.screenCurrentID);
		}
	}

	class MyInputListener extends InputListener {
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			if (pointer == 0) {
				return true;
			}
			return false;
		}

		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			// event.getTarget() is the tapped child of the group, and its name alone picks the
			// branch below.
			if (name != null && pointer <= 1) {
				System.out.println(name);
				if (name.equals("back")) {
					exitAction(true);
				} else if (name.equals("power")) {
					MyShopDialog.positionID = 3;
					setScreen(new MyShopScreen());
				} else if (name.equals("gold")) {
					MyShopDialog.positionID = 1;
					setScreen(new MyShopScreen());
				} else if (name.equals("diamond")) {
					MyShopDialog.positionID = 2;
					setScreen(new MyShopScreen());
				} else if (name.equals("mission")) {
					setScreen(new MyTaskScreen());
				} else if (name.equals("role")) {
					GSound.playSound(68);
					setScreen(new MyRoleScreen());
				} else if (name.equals("shop")) {
					GSound.playSound(68);
					MyShopDialog.positionID = 0;
					setScreen(new MyShopScreen());
				} else if (name.equals("pet")) {
					GSound.playSound(68);
					setScreen(new MyPetScreen());
				} else if (name.equals("mount")) {
					GSound.playSound(68);
					setScreen(new MyMountScreen());
				}else if(name.equals("giftCancel")||name.equals("giftX")){
					if(isStartLB){
						toRank();
					}
				}else if(name.equals("start")){
					GSound.playSound(19);
					MyGamePlayData.playMode = MyConstant.PlayMode.GeneralMode;// 设置为普通模式
					// A nonzero MySwitch.isCaseA shows the gift first; success and failure both
					// call toRank, so the run starts either way.
					if (MySwitch.isCaseA != 0) {
						isStartLB = true;
						MyGift g = new MyGift() {
							
							@Override
							public void sendSuccess() {
								toRank();
							}
							
							@Override
							public void sendFail() {
								toRank();
							}
						};
						GameSpecial.isCZorHH = 1;
						GameSpecial.isShowNewLB = true;
						group.addActor(g.getGift(MyGift.gift.jsdlb));
					}else{
						toRank();
					}
				}else if (name.equals("treasure")) {
					GSound.playSound(68);
					setScreen(new MyTreasureScreen());
				}
				super.touchUp(event, x, y, pointer, button);
			}
		}
	}

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
		group.remove();
		group.clear();
		GStage.clearAllLayers();
	}

	@Override
	public void initBackGround() {
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(454),
				0, 0,0);
		group.addActor(image_background);
	}

	@Override
	public void initMenuBar() {
		MyMenuBar menuBar = new MyMenuBar() {
		};
		menuBar.setName("menuBar");
		group.addActor(menuBar);
	}

	@Override
	public void initDialog() {
		MyPropDialog propDialog = (MyPropDialog) MyDialogFactory.getInstance()
				.getDialog(MyUITools.DIALOG_PROP);
		propDialog.setName("propDialog");
		group.addActor(propDialog);
	}

	public void exitAction(GScreen nextScreen, GSimpleAction nextAction) {
		Action action = Actions.moveBy(0, 480, .3f, Interpolation.pow5In);
		GSimpleAction action_turn;
		if (nextAction == null) {
			action_turn = new GSimpleAction() {
				public boolean act(float delta) {
					setScreen(nextScreen);
					return true;
				}
			};
		} else {
			action_turn = nextAction;
		}
		// The switch waits for the 0.3 s slide of propDialog to finish; this needs the names set
		// in initDialog and initMenuBar.
		group.findActor("propDialog").addAction(Actions.sequence(action, action_turn));
		MyMenuBar menuBar = group.findActor("menuBar");
		menuBar.exitAction();
	}
	
	private void toRank(){
		// Leads to the loading screen, not to a ranking screen.
		setScreen(new MyloadingScreen());
	}
	
	@Override
	public void exitAction(boolean isBack) {
		// Only the first back tap runs, and later ones are dropped while the slide plays. This
		// screen's stack entry is removed first, so goBack receives the previous screen.
		if (backNum < 1 || !isBack) {
			MyUITools.list_screen.remove(MyUITools.list_screen.size() - 1);
			GSimpleAction action = new GSimpleAction() {
				public boolean act(float delta) {
					MyUITools.goBack(MyPropScreen.this, MyUITools.list_screen.get(MyUITools.list_screen.size() - 1));
					return true;
				}
			};
			exitAction(null, action);
			if (isBack) {
				backNum += 1;
			}
		}
	}
}
