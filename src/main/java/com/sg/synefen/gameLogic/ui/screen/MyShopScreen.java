/*
 * Builds the shop screen from a background, a bottom menu bar and the shop dialog in one group on
 * the map layer, optionally with an extra gift, and records MyShop in MyUITools.list_screen. A
 * group listener handles only the back and mission taps, chosen by actor name. exitAction slides
 * the shop dialog up, then switches screen or returns to the history entry left after trimming. It
 * finds the dialog and menu bar by the names given in init.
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
import com.sg.synefen.gameLogic.message.GameSpecial;
import com.sg.synefen.gameLogic.message.MySwitch;
import com.sg.synefen.gameLogic.ui.group.MyGift;
import com.sg.synefen.gameLogic.ui.group.MyMenuBar;
import com.sg.synefen.gameLogic.ui.group.dialog.MyShopDialog;
import com.sg.synefen.gameLogic.ui.utils.MyDialogFactory;
import com.sg.synefen.gameLogic.ui.utils.MyScreen;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * s商城界面
 * 
 * 
 */
public class MyShopScreen extends GScreen implements MyScreen{
	private Group group;
	
	@Override
	public void init() {
		backNum=0;
		group = new Group();
		initBackGround();
		// 下部菜单栏
		initMenuBar();
		// 初始化界面
		initDialog();
		group.addListener(new MyShopScreen.MyInputListener());
		// When MySwitch.isCaseA is non-zero, two GameSpecial flags are set and the jsdlb gift is
		// added above the dialog.
		if(MySwitch.isCaseA!=0)
		{
			GameSpecial.isCZorHH=1;
			GameSpecial.isShowNewLB=true;
			group.addActor(MyGift.getInstance().getGift(MyGift.gift.jsdlb));
		}
		GStage.addToLayer(GLayer.map, group);
		
		MyUITools.screenCurrentID=MyUITools.ScreenID.MyShop;
		// Adds MyShop only if it is not already last; an empty list would make get throw.
		if(MyUITools.list_screen.get(MyUITools.list_screen.size()-1)!=MyUITools.screenCurrentID){
			MyUITools.list_screen.add(MyUITools.screenCurrentID);
		}
	}

	@Override
	public void initBackGround() {
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(454), 0, 0, 0);
		group.addActor(image_background);
	}

	@Override
	public void initDialog() {
		final MyShopDialog shopDialog = (MyShopDialog) MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_SHOP);
		shopDialog.setName("shopDialog");
		group.addActor(shopDialog);

	}

	@Override
	public void initMenuBar() {
		final MyMenuBar menuBar = new MyMenuBar() {
		};
		menuBar.setName("menuBar");
		group.addActor(menuBar);

	}

	@Override
	public void run() {
		
	}

	public void dispose() {
		group.remove();
		group.clear();
		GStage.clearAllLayers();
	}

	public void exitAction(final GScreen nextScreen,GSimpleAction nextAction) {
		// Slides up 480 over 0.3 seconds; the next action runs only once the slide ends.
		Action action = Actions.moveBy(0, 480, 0.3f,Interpolation.pow5In);
		GSimpleAction action_turn;
		if(nextAction==null){
			// Returning true finishes this action after a single act, so setScreen is called once.
			action_turn=new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					setScreen(nextScreen);
					return true;
				}
			};
		}else{
			action_turn=nextAction;
		}
		group.findActor("shopDialog").addAction(Actions.sequence(action, action_turn));
		MyMenuBar menuBar = (MyMenuBar) group
				.findActor("menuBar");
		// The menu bar animates out in parallel with the dialog.
		menuBar.exitAction();
	}

	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
								 int pointer, int button) {
			// Only pointer 0 is claimed, so touchUp arrives only for it.
			if (pointer != 0) {
				return false;
			} else
				return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			if (name == null || pointer > 1) {
				return;
			} else {

				System.out.println(name);
				if (name.equals("back")) {
					exitAction(true);
				}
				else if(name.equals("mission")){
					exitAction(new MyTaskScreen(),null);
				}	
			}
		}

	}

	@Override
	public void exitAction(boolean isBack) {
		// A second back request after the first is ignored, while exits with isBack false always
		// run.
		if(backNum<1||!isBack){
		System.out.println((MyUITools.list_screen.size()-1)+")))))"+(MyUITools.list_screen.indexOf(MyUITools.ScreenID.MyShop)-1));
		// Every entry from the first MyShop occurrence upward is removed; with list [A, B, MyShop,
		// C], lastKept is 1 and indices 3 and 2 go, leaving [A, B]. If MyShop is absent, lastKept is -2
		// and the whole list is emptied, after which goBack's get fails.
		int lastKept=MyUITools.list_screen.indexOf(MyUITools.ScreenID.MyShop)-1;
		for (int i = MyUITools.list_screen.size()-1; i >lastKept; i--) {
			System.out.println(i+"--");
			MyUITools.list_screen.remove(i);
		}

		// Runs after the slide and reads the list's last entry at that time, after the trimming
		// above.
		GSimpleAction action = new GSimpleAction() {
			@Override
			public boolean act(float delta) {
				MyUITools.goBack(MyShopScreen.this, MyUITools.list_screen.get(MyUITools.list_screen.size()-1));
				return true;
			}
		};
		exitAction(null, action);
		if(isBack)
		backNum++;
	}
	}

}
