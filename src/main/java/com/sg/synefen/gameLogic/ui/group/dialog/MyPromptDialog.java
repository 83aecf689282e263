/*
 * A modal yes/no prompt built with scene2d. init blocks map movement, creates the panel group and
 * calls getGroup to fill it, then pops the panel in with a scale animation. Button actors are told
 * apart by name, and the inner listener routes every touch on them. "Yes" on the cover screen
 * frees the dialog at once and calls the platform exit; every other close shrinks the panel and
 * frees it when the animation ends. Each close sets movement back on.
 */
package com.sg.synefen.gameLogic.ui.group.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.GMain;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.GShapeSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.gameLogic.ui.screen.MyNormalMapScreen;
import com.sg.synefen.gameLogic.ui.utils.MyDialog;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * 提示(询问)框
 */
public class MyPromptDialog extends MyGroup implements MyDialog {

    /**
     * These are static and shared by every dialog; getGroup reads text as the label content, so it
     * must be set before init runs.
     */
    public static int starNum;
    public static int rankId;
    public static String text;
    public static boolean isMapClock;

    private Label label_text;
    private Group group;
    @Override
    public void init() {
        MyNormalMapScreen.isCanMove = false;
        // group must exist before getGroup is called, since getGroup adds its actors to it and
        // returns it.
        group=new Group();
        // getGroup adds the dim overlay to this before the panel is added here, so the overlay is
        // drawn beneath the panel.
        this.addActor(getGroup());
        this.addListener(new MyInputListener());
        // The panel starts at scale 0 and grows to full size over 0.3 s, overshooting slightly,
        // around local point (424, 240).
        group.setScale(0);
        group.setOrigin(424, 240);
        group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
    }

    @Override
    public void exit() {
    }

    @Override
    public Group getGroup() {
        GShapeSprite mengban=new GShapeSprite();
        mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
        mengban.setColor(MyGamePlayData.mengBanColor);

        MyImage image_background = new MyImage(MyAssetsTools.getRegion(455), MyUITools.SCREEN_WIDTH / 2 - 14, MyUITools.SCREEN_HEIGHT / 2 + 10, 4);
        MyImage image_title = new MyImage(MyAssetsTools.getRegion(456), MyUITools.SCREEN_WIDTH / 2, 92, 4);
        label_text = new Label(text, new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
        label_text.setFontScale(1.2f);
        label_text.setWrap(true);
            // Long text of preferred width 500 is cut to 335 and centred at SCREEN_WIDTH/2 -
            // 167.5, while short text of width 150 keeps its own width for centring. Either way
            // the wrap width then becomes 355.
            if(label_text.getWidth()>200){
                label_text.setWidth(335);
            }
            // centre horizontally before the final wrap width is applied
            label_text.setPosition(MyUITools.SCREEN_WIDTH / 2 - label_text.getWidth() / 2, 205);
            label_text.setWidth(355);
        // The names given here are the keys the listener matches in touchUp.
        MyImgButton button_no = new MyImgButton(MyAssetsTools.getRegion(57), 325, 340, "promptno", 4);
        MyImgButton button_yes = new MyImgButton(MyAssetsTools.getRegion(56), 540, 340, "promptyes", 4);
        MyImgButton button_cancel = new MyImgButton(MyAssetsTools.getRegion(32), 645, 110, "promptcancel", 4);
        // This position replaces the coordinates passed to the constructor.
        button_cancel.setPosition(670, 92);
        this.addActor(mengban);
        group.addActor(image_background);
            group.addActor(image_title);
            group.addActor(button_cancel);
            group.addActor(button_no);
            group.addActor(button_yes);
			group.addActor(label_text);
		return group;
	}

	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			if (pointer == 0) {
				return true;
			}
			return false;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			// Actors with no name, such as the label and images, close nothing.
			if (name == null || pointer > 1) {
				return;
			}
			System.out.println(name);
			if (name.equals("promptyes")) {
                // On the cover screen the dialog is freed at once, with no closing animation,
                // before the exit call.
                if(MyUITools.screenCurrentID== MyUITools.ScreenID.MyCover){
                    free();
                    GMain.payInter.exit();
                }else{
                    Action action = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
                    // free runs only after the shrink finishes, because it comes second in the
                    // sequence; returning true ends the action after one step.
                    GSimpleAction action1 = new GSimpleAction() {
                        @Override
                        public boolean act(float delta) {
                            MyPromptDialog.this.free();
                            return true;
                        }
                    };
                    group.addAction(Actions.sequence(action, action1));
                }
                GSound.playSound(68);
                // Movement comes back as soon as the close starts, not when the animation ends.
                MyNormalMapScreen.isCanMove = true;

			} else if (name.equals("promptno") || name.equals("promptcancel")) {
                Action action = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
                GSimpleAction action1 = new GSimpleAction() {
                    @Override
                    public boolean act(float delta) {
                        MyPromptDialog.this.free();
                        return true;
                    }
                };
                group.addAction(Actions.sequence(action, action1));
                // "No" and "cancel" share one path and play a different sound id than "yes".
                GSound.playSound(69);
                MyNormalMapScreen.isCanMove = true;
            }
		}
	}

}
