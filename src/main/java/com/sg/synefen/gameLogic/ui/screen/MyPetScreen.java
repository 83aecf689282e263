/*
 * Shows the pet dialog over the shared background with the menu bar, and sends taps on named child
 * actors to other screens. init builds one Group, attaches a single touch listener to it, puts it
 * on the map layer and records the screen in the MyUITools.list_screen navigation stack. Every
 * exit goes through exitAction(GScreen, GSimpleAction), which slides the dialog away and switches
 * screens only after the slide. exitAction(true) pops the stack and returns to the previous entry,
 * and dispose takes the group off the stage and empties all layers.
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
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.ui.group.MyMenuBar;
import com.sg.synefen.gameLogic.ui.group.dialog.MyPetDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyShopDialog;
import com.sg.synefen.gameLogic.ui.utils.MyDialogFactory;
import com.sg.synefen.gameLogic.ui.utils.MyScreen;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

public class MyPetScreen extends GScreen implements MyScreen{
	private Group group;
	
	@Override
	public void init() {
		backNum = 0;
		group = new Group();
		group.addListener(new MyInputListener());
		initBackGround();
		initMenuBar();
		// The dialog is added after the menu bar, so scene2d draws it on top of the bar.
		initDialog();
		
		GStage.addToLayer(GLayer.map, group);

		MyUITools.screenCurrentID = MyUITools.ScreenID.MyPet;
		// Appends the screen only when it is not already the last entry, so reopening it does not
		// push a duplicate; this relies on list_screen already holding at least one entry.
		if (MyUITools.list_screen.get(MyUITools.list_screen.size() - 1) != MyUITools.screenCurrentID) {
			MyUITools.list_screen.add(MyUITools.screenCurrentID);
		}

		if (!MyData.teach.isPlayFisrtRank()) {
			GSound.playSound(63);
			MyData.teach.teach(146, 252);
		}
	}

	class MyInputListener extends InputListener{
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Only the first pointer is accepted; scene2d delivers touchUp only to listeners that
			// returned true here, so extra fingers are ignored.
			if(pointer == 0 ){
				return true;
			}
			return false;
		}

		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			// The listener sits on the group, so event.getTarget() is the tapped child and its
			// name picks the branch; unnamed actors fall through.
			if (name != null && pointer <= 1) {
				if (name.equals("back")) {
					exitAction(true);
				} else if (name.equals("power")) {
					// The three shop buttons differ only in the positionID handed to MyShopDialog
					// before MyShopScreen is built.
					MyShopDialog.positionID = 3;
					exitAction(new MyShopScreen(), null);
				} else if (name.equals("gold")) {
					MyShopDialog.positionID = 1;
					exitAction(new MyShopScreen(), null);
				} else if (name.equals("diamond")) {
					MyShopDialog.positionID = 2;
					exitAction(new MyShopScreen(), null);
				}else if (name.equals("treasure")) {
					exitAction(new MyTreasureScreen(), null);
					GSound.playSound(68);
				}else if(name.equals("mission")){
					exitAction(new MyTaskScreen(), null);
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
				0, 0, 0);
		group.addActor(image_background);
	}

	@Override
	public void initDialog() {
		MyPetDialog petDialog = (MyPetDialog) MyDialogFactory.getInstance()
				.getDialog(MyUITools.DIALOG_PET);
		petDialog.setName("petDialog");
		group.addActor(petDialog);
	}

	@Override
	public void initMenuBar() {
		MyMenuBar menuBar = new MyMenuBar() {
		};
		menuBar.setName("menuBar");
		group.addActor(menuBar);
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
		// The screen switch runs in the sequence after the 0.3 s upward slide of 480 units, so the
		// new screen appears only once the dialog has left; this needs the actor named petDialog
		// from initDialog.
		group.findActor("petDialog").addAction(Actions.sequence(action, action_turn));
		MyMenuBar menuBar = group.findActor("menuBar");
		menuBar.exitAction();
	}
	
	@Override
	public void exitAction(boolean isBack) {
		// A back tap is honoured once: after backNum reaches 1, further back taps are ignored
		// while the slide plays, whereas isBack false always proceeds. The entry popped here is
		// this screen, so goBack receives the previous one when the action fires.
		if (backNum < 1 || !isBack) {
			MyUITools.list_screen.remove(MyUITools.list_screen.size() - 1);
			GSimpleAction action = new GSimpleAction() {
				public boolean act(float delta) {
					MyUITools.goBack(MyPetScreen.this, MyUITools.list_screen.get(MyUITools.list_screen.size() - 1));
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
