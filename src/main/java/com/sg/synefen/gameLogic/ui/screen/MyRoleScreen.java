/*
 * Builds the role screen from a background, a bottom menu bar and the role dialog, all inside one
 * group placed on the map layer, and records the screen in the shared MyUITools.list_screen
 * history. One listener on that group reads the name of the released actor. It either opens skill,
 * upgrade or advance dialogs on top, or leaves for the shop or task screen. Every leave path goes
 * through exitAction, which slides the role dialog up and then switches screen or returns to the
 * previous history entry. Both exits find their actors by the names set in init, so init must run
 * first.
 */
package com.sg.synefen.gameLogic.ui.screen;

import com.badlogic.gdx.graphics.Color;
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
import com.sg.synefen.gameLogic.data.game.MyCharacter;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.ui.group.MyHit;
import com.sg.synefen.gameLogic.ui.group.MyMenuBar;
import com.sg.synefen.gameLogic.ui.group.dialog.MyRoleDiaog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyShopDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MySkillInfoDialog;
import com.sg.synefen.gameLogic.ui.utils.MyDialogFactory;
import com.sg.synefen.gameLogic.ui.utils.MyScreen;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * s角色切面
 */
public class MyRoleScreen extends GScreen implements MyScreen{
	/**
	 * Root of everything this screen shows; dispose detaches and clears it.
	 */
	private Group group;
	
	@Override
	public void init() {
		// Resets the counter that exitAction(boolean) checks, so each new visit allows one back
		// exit.
		backNum=0;
		group = new Group();
		initBackGround();

		// 下部菜单栏
		initMenuBar();
		// 角色界面
		initDialog();
		// A listener on the root group receives touches from every descendant, so buttons inside
		// the dialog and menu bar are all routed by name here.
		group.addListener(new MyInputListener());

		GStage.addToLayer(GLayer.map, group);
		
		MyUITools.screenCurrentID=MyUITools.ScreenID.MyRole;
		// Appends the ID only when it is not already the last entry, so re-running init does not
		// stack duplicates; the list must hold at least one entry or get throws.
		if(MyUITools.list_screen.get(MyUITools.list_screen.size()-1)!=MyUITools.screenCurrentID){
			MyUITools.list_screen.add(MyUITools.screenCurrentID);
		}
		// The guide starts only while isXslb() is false.
		if(!MyData.teach.isXslb()){
			MyData.teach.teach(428+150, 390+45);

		}
	}

	@Override
	public void run() {
		
		
	}

	@Override
	public void dispose() {
		// Detaches the group, and clear drops its children and listeners before all stage layers
		// are emptied.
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
	public void initMenuBar() {
		// 下部菜单栏
		final MyMenuBar menuBar = new MyMenuBar() {
		};
		menuBar.setName("menuBar");
		group.addActor(menuBar);

	}

	public void exitAction(final GScreen nextScreen,GSimpleAction nextAction) {
		// Slides the target up by 480 over 0.3 seconds, accelerating sharply toward the end.
		Action action = Actions.moveBy(0, 480, 0.3f,Interpolation.pow5In);
		GSimpleAction action_turn;
		if(nextAction==null){
			// Default follow-up: returning true finishes the action after one act call, so
			// setScreen runs once.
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
		// The sequence makes the follow-up wait until the slide ends, while the menu bar starts
		// its own exit at the same time.
		group.findActor("roleDialog").addAction(Actions.sequence(action, action_turn));
		MyMenuBar menuBar = (MyMenuBar) group
				.findActor("menuBar");
		menuBar.exitAction();
	}

	@Override
	public void initDialog() {
		// The cast assumes the factory returns a MyRoleDiaog for DIALOG_ROLE.
		MyRoleDiaog roleDiaog =(MyRoleDiaog) MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_ROLE);
		roleDiaog.setName("roleDialog");
		group.addActor(roleDiaog);

	}

	@Override
	public void exitAction(boolean isBack) {
		// Back exits run only while backNum is 0, so repeated back taps during the slide are
		// ignored; calls with isBack false always proceed.
		if(backNum<1||!isBack){
			// Pops this screen, then after the slide goes back to whatever entry is now last:
			// [Map, MyRole] becomes [Map] and returns to Map.
			MyUITools.list_screen.remove(MyUITools.list_screen.size()-1);
			GSimpleAction action = new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					MyUITools.goBack(MyRoleScreen.this, MyUITools.list_screen.get(MyUITools.list_screen.size()-1));
					return true;
				}
			};
			exitAction(null, action);
			if(isBack)
				backNum++;
		}
	}

	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
								 int pointer, int button) {
			// Claims only pointer 0, so only that pointer's touchUp reaches this listener.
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
			} 
			else {
				// Skill actors must carry an integer from index 5 on: "skill3" gives id 3;
				// contains matches anywhere in the name, so this test runs before the other name
				// checks.
				if(name.contains("skill")){
					int id=Integer.parseInt(name.substring(5, name.length()));
					// The id is set before the dialog is fetched from the factory.
					MySkillInfoDialog.setSkillID(id);
					MySkillInfoDialog skillInfoDialog = (MySkillInfoDialog) MyDialogFactory
							.getInstance().getDialog(MyUITools.DIALOG_SKILLINFO);
					group.addActor(skillInfoDialog);
					GSound.playSound(68);
					

				}
				else{
					System.out.println(name);
					if (name.equals("back")) {
						exitAction(true);
					}
					else if (name.equals("power")) {
						// Each currency tap sets MyShopDialog.positionID (3, 1 or 2) before the
						// shop screen is created.
						MyShopDialog.positionID = 3;
						exitAction(new MyShopScreen(),null);
					}
					else if (name.equals("gold")) {
						MyShopDialog.positionID = 1;
						exitAction(new MyShopScreen(),null);
					}
					else if(name.equals("diamond")){
						MyShopDialog.positionID = 2;
						exitAction(new MyShopScreen(),null);
						}
					else if (name.equals("upgrade")) {
						// 升级
						if(!MyRoleDiaog.isTryClothe){
							// At the level cap only a hint is shown; the else covers just the
							// addActor, and the sound plays in both cases.
							if(MyData.gameData.getRoleLev()[MyRoleDiaog.roleID]==MyCharacter.roleData.get(MyRoleDiaog.roleID).getLevelMax()){
								MyHit.hint("您已升至最高等级", Color.WHITE, 25);
							}else
								group.addActor(MyDialogFactory.getInstance()
										.getDialog(MyUITools.DIALOG_ROLEUPGRADE));
							GSound.playSound(68);
						}
					}

					else if (name.equals("advance")) {
						if(!MyRoleDiaog.isTryClothe){
							group.addActor(MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_ADVANCE));
							GSound.playSound(68);
						}
					}

					else if(name.equals("mission")){
					exitAction(new MyTaskScreen(),null);

					}
					


		
				}

			}
		}

	}

}
