/*
 * Shows the mode-selection screen: a background, three mode buttons with particle effects and a
 * menu bar, all held in one group on the map layer. init builds that group and pushes this
 * screen's id onto MyUITools.list_screen unless the id is already on top; back navigation pops
 * that list. One listener on the group handles each touch-up by the touched actor's name. Mode
 * buttons set modeType, and for two of the modes also screenID, before leaving. Menu-bar names
 * lead to the shop or task screens. Each exit first slides "displayGroup" up and plays the menu
 * bar's exit, then switches screens in a trailing action.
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
import com.sg.synefen.core.actor.GEffectGroup;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.assets.MyParticleTools;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyConstant;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.ui.group.MyMenuBar;
import com.sg.synefen.gameLogic.ui.group.dialog.MyShopDialog;
import com.sg.synefen.gameLogic.ui.utils.MyScreen;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * 模式选择界面：剧情、挑战、无尽
 */
public class MyDisplayScreen extends GScreen implements MyScreen {
	/** 0 剧情模式，1 挑战模式 */
	public static int screenID;

	/**
	 * Root of everything this screen shows; exitAction finds its animated children by name, and
	 * dispose removes and clears it.
	 */
	private Group group;

	@Override
	public void init() {
		// Reset on each entry so the back key can act once per visit; exitAction(true) does
		// nothing once backNum reaches 1.
		backNum = 0;
		group = new Group();
		// The listener sits on the parent group, so touches on any child, menu-bar buttons
		// included, reach it with event.getTarget() set to the touched actor.
		group.addListener(new MyInputListener());
		initBackGround();
		initDialog();
		// Added after the mode buttons, so the menu bar draws above them.
		initMenuBar();
		GStage.addToLayer(GLayer.map, group);

		MyUITools.screenCurrentID = MyUITools.ScreenID.Mydisplay;
		// Guards against pushing the same id twice when the screen is re-entered; get(size() - 1)
		// requires list_screen to hold at least one entry already.
		if (MyUITools.list_screen.get(MyUITools.list_screen.size() - 1) != MyUITools.screenCurrentID) {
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
		Group group_display = new Group();
		group_display.setName("displayGroup");
		GEffectGroup effect = new GEffectGroup();
		// The names "story", "challenge" and "endless" are what touchUp matches, so renaming a
		// button breaks its dispatch.
		MyImgButton button_story = new MyImgButton(MyAssetsTools.getRegion("story.png"), 212, 240, "story", 4);
		MyImgButton button_challenge = new MyImgButton(MyAssetsTools.getRegion("challenge.png"), 424, 240, "challenge", 4);
		MyImgButton button_endless = new MyImgButton(MyAssetsTools.getRegion("endless.png"), 636, 240, "endless", 4);
		// Each particle starts at its button's position and goes into one shared effect group,
		// which is added after the buttons and so draws over them.
		MyParticleTools.getUIp(41).create(button_story.getX(), button_story.getY(), effect);
		MyParticleTools.getUIp(42).create(button_challenge.getX(), button_challenge.getY(), effect);
		MyParticleTools.getUIp(43).create(button_endless.getX(), button_endless.getY(), effect);
		group_display.addActor(button_story);
		group_display.addActor(button_challenge);
		group_display.addActor(button_endless);
		group_display.addActor(effect);
		group.addActor(group_display);
	}

	@Override
	public void initMenuBar() {
		MyMenuBar menuBar = new MyMenuBar() {
		};
		// exitAction finds the bar by this name.
		menuBar.setName("menuBar");
		group.addActor(menuBar);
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

	public void exitAction(final GScreen nextScreen, GSimpleAction action) {
		// Moves up 480 over 0.3 s, easing in; in the sequence below, the switch action starts only
		// after the move ends.
		Action action_move = Actions.moveBy(0, 480, 0.3f, Interpolation.pow5In);
		GSimpleAction action_turn;
		// A null action means a forward switch to nextScreen. A caller going back passes its own
		// action, and nextScreen is then not used.
		if (action == null) {
			action_turn = new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					setScreen(nextScreen);
					return true;
				}
			};
		} else {
			action_turn = action;
		}
		// Only the mode-button group slides; the background stays until the switch.
		group.findActor("displayGroup").addAction(Actions.sequence(action_move, action_turn));
		MyMenuBar menuBar = group.findActor("menuBar");
		// The menu bar plays its own exit at the same time as the slide.
		menuBar.exitAction();
	}

	@Override
	public void exitAction(boolean isBack) {
		// Runs for any forward exit, or for a back exit while backNum is still 0. A second back
		// press during the slide is ignored, so the list is not popped twice.
		if (backNum < 1 || !isBack) {
			// Pops this screen's id so that the new top entry is the screen to return to.
			MyUITools.list_screen.remove(MyUITools.list_screen.size() - 1);
			GSimpleAction action = new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					// Reads the top entry when the slide has finished, after the pop above.
					MyUITools.goBack(MyDisplayScreen.this,
							MyUITools.list_screen.get(MyUITools.list_screen.size() - 1));
					return true;
				}
			};
			exitAction(null, action);
			if (isBack) {
				backNum++;
			}
		}
	}

	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Only pointer 0 claims the touch, and claiming it is what makes scene2d deliver
			// touchUp to this listener.
			if (pointer == 0) {
				return true;
			}
			return false;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			if (name != null && pointer <= 1) {
				System.out.println(name);
				if (name.equals("story")) {
					GSound.playSound(68);
					// Set before the next screen is created so that it can read which mode was
					// chosen.
					screenID = 0;
					MyGamePlayData.modeType = MyConstant.ModeType.GourdLegend;
					exitAction(new MyNormalMapScreen(), null);
				} else if (name.equals("challenge")) {
					GSound.playSound(68);
					screenID = 1;
					MyGamePlayData.modeType = MyConstant.ModeType.Inferno;
					exitAction(new MyInfernoMapScreen(), null);
				} else if (name.equals("endless")) {
					GSound.playSound(68);
					// Endless does not set screenID, so the value from the last story or challenge
					// choice remains.
					MyGamePlayData.modeType = MyConstant.ModeType.Endless;
					exitAction(new MyPropScreen(), null);
				} else if (name.equals("back")) {
					exitAction(true);
				} else if (name.equals("power")) {
					// The shop tab is chosen before MyShopScreen is created: 3 for power, 1 for
					// gold, 2 for diamond.
					MyShopDialog.positionID = 3;
					exitAction(new MyShopScreen(), null);
				} else if (name.equals("gold")) {
					MyShopDialog.positionID = 1;
					exitAction(new MyShopScreen(), null);
				} else if (name.equals("diamond")) {
					MyShopDialog.positionID = 2;
					exitAction(new MyShopScreen(), null);
				} else if (name.equals("mission")) {
					exitAction(new MyTaskScreen(), null);
				}
			}
		}
	}
}
