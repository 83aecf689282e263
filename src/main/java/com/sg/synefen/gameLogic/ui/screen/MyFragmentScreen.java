/*
 * Fragment screen that wraps a fragment dialog, taken from the dialog factory, together with the
 * shared menu bar in one group on the map layer. On init it pushes its ID onto
 * MyUITools.list_screen unless that ID is already on top, and may start a tutorial hint. Taps are
 * routed by actor name. Shop buttons choose a shop tab and leave for the shop, "mission" leaves
 * for the task screen, and back pops the history and returns to the previous screen. Every exit
 * slides the dialog up and plays the menu bar's exit before the switch.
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
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.message.MySwitch;
import com.sg.synefen.gameLogic.ui.group.MyMenuBar;
import com.sg.synefen.gameLogic.ui.group.dialog.MyFragmentDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyShopDialog;
import com.sg.synefen.gameLogic.ui.utils.MyDialogFactory;
import com.sg.synefen.gameLogic.ui.utils.MyScreen;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * 碎片界面
 */
public class MyFragmentScreen extends GScreen implements MyScreen {
	
	private Group group;
	
	@Override
	public void init() {
		backNum =0;
		group = new Group();
		group.addListener(new MyInputListener());
		initBackGround();
		initDialog();
		initMenuBar();
		GStage.addToLayer(GLayer.map, group);
		//页面特有信息
		MyUITools.screenCurrentID=MyUITools.ScreenID.MyFragment;
		// Requires list_screen to be non-empty. Re-entering the screen does not push a duplicate
		// entry.
		if (MyUITools.list_screen.get(MyUITools.list_screen.size()-1) != MyUITools.screenCurrentID) {
			MyUITools.list_screen.add(MyUITools.screenCurrentID);
		}
		if(!MyData.teach.isHintBillOpen()){
			if(MySwitch.isCaseA!=0)
		    MyData.teach.teach(652,402);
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
		MyImage image_background = new MyImage(
				MyAssetsTools.getRegion(454), 0, 0, 0);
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
		MyFragmentDialog fragmentDialog=(MyFragmentDialog) MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_FRAGMENT);
		fragmentDialog.setName("fragmentDialog");
		group.addActor(fragmentDialog);
		
	}

	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			return pointer == 0;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			if (name != null&&pointer<=1) {
				System.out.println(MyUITools.list_screen.get(MyUITools.list_screen.size()-1)+"uuuuuuuuuu");
				if (name.equals("back")) {
					exitAction(true);
				} else if (name.equals("power")) {
					// positionID selects the shop tab: 3 for power, 1 for gold, 2 for diamond.
					MyShopDialog.positionID=3;
					exitAction(new MyShopScreen(), null);
				}else if (name.equals("gold")) {
					MyShopDialog.positionID=1;
					exitAction(new MyShopScreen(), null);
				}else if (name.equals("diamond")) {
					MyShopDialog.positionID=2;
					exitAction(new MyShopScreen(), null);
				}else if (name.equals("mission")) {
					exitAction(new MyTaskScreen(), null);
				}
			}
		}
	}
	
	/**
	 * Slides the fragment dialog up 480 px over 0.3 s, then runs action_turn. When action_turn is
	 * null it defaults to switching to nextScreen. The menu bar starts its own exit at the same
	 * time.
	 */
	public void exitAction(final GScreen nextScreen,GSimpleAction action_turn) {
		Action action=Actions.moveBy(0, 480, 0.3f, Interpolation.pow5Out);
		if (action_turn==null) {
			action_turn=new GSimpleAction() {
				
				@Override
				public boolean act(float delta) {
					setScreen(nextScreen);
					return true;
				}
			};
		}
		group.findActor("fragmentDialog").addAction(Actions.sequence(action,action_turn));
		MyMenuBar menuBar=group.findActor("menuBar");
		menuBar.exitAction();
	}
	
	@Override
	public void exitAction(boolean isBack) {
		if (backNum < 1 || isBack == false) {
			// This screen's entry is removed first, so goBack receives the entry below it, which
			// is the screen to return to.
			MyUITools.list_screen.remove(MyUITools.list_screen.size()-1);
			System.out.println();
			GSimpleAction action=new GSimpleAction() {
				
				@Override
				public boolean act(float delta) {
					MyUITools.goBack(MyFragmentScreen.this,  
							MyUITools.list_screen.get(MyUITools.list_screen.size()-1));
					return true;
				}
			};
			exitAction(null, action);
			// Only back-key presses are counted, so a repeated back key cannot pop list_screen
			// twice.
			if (isBack)
				backNum++;
		}

	}
}
