/*
 * Pauses play and shows a modal menu on the ui layer, unless a pause is already in effect. init
 * checks and sets MyFail's pause state, builds the dimming mask, background, title and three
 * buttons into one group, and attaches MyInputListener. On release the listener dispatches by
 * actor name: "resumeGame" frees the dialog and sets play back to ST_RUN, and "returnMain" opens a
 * MyPromptDialog inside the group. "promptyes" records the game over and exits the screen.
 */
package com.sg.synefen.gameLogic.ui.group.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.synefen.GMain;
import com.sg.synefen.core.actor.GShapeSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.tools.MyUItools;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyConstant;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.playScene.MyFail;
import com.sg.synefen.gameLogic.playScene.MyGameOver;
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.gameLogic.ui.utils.MyDialog;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * 游戏暂停时的对话框
 *
 */
public class MyPauseDialog extends MyGroup implements MyDialog {
    private Group group;

    @Override
    public void init() {
        // Keeps a second pause dialog from being built while the game is already paused.
        if (MyFail.isPause == false) {
            MyFail.setPause();

            group = new Group();
            addActor(getGroup());
            addListener(new MyInputListener());

            // Until it is added to the ui layer, the dialog is not on the stage and receives no
            // input.
            GStage.addToLayer(GLayer.ui, this);
        }
    }

    @Override
    public void exit() {
    }

    @Override
    public Group getGroup() {
        GShapeSprite mengban = new GShapeSprite();
        mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
        mengban.setColor(MyGamePlayData.mengBanColor);
        MyImage image_background = new MyImage(MyAssetsTools.getRegion(455), 410, 210, 4);
        MyImage image_title = new MyImage(MyAssetsTools.getRegion(471), 424, 95, 4);
        MyImgButton button_chaozhilb = new MyImgButton(MyAssetsTools.getRegion(87), 424, 175, "chaozhilb", 4);
        MyImgButton button_resumeGame = new MyImgButton(MyAssetsTools.getRegion(65), 424, 245, "resumeGame", 4);
        MyImgButton button_returnMain = new MyImgButton(MyAssetsTools.getRegion(66), 424, 315, "returnMain", 4);

        // Unlike the notice dialogs, the mask goes inside the group, so it sits below every other
        // actor of this dialog.
        group.addActor(mengban);
        group.addActor(image_background);
        group.addActor(image_title);
        group.addActor(button_chaozhilb);
        group.addActor(button_resumeGame);
        group.addActor(button_returnMain);
        return group;
    }

    class MyInputListener extends InputListener {

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Only pointer 0 is claimed, so only that pointer's release reaches touchUp.
            if (pointer != 0) {
                return false;
            }

            return true;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            Actor tempActor = event.getTarget();
            String name = tempActor.getName();

            if (name == null || pointer > 1) {
                return;
            }
            System.out.println(tempActor.getName());

            if (name.equals("chaozhilb")) {

            } else if (name.equals("resumeGame")) {
                // The dialog is freed first, and then the play status returns to ST_RUN.
                free();
                MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_RUN;
                MyUItools.setALLRun();
            } else if (name.equals("returnMain")) {
                // The message is set on the static text field before the prompt is constructed.
                MyPromptDialog.text = "是否返回主菜单？";
                MyPromptDialog myprompt = new MyPromptDialog();
                // The prompt is added under this dialog's group, so touch events on its actors
                // bubble up to this listener. This is how a release on an actor named "promptyes"
                // can reach the branch below.
                group.addActor(myprompt);
            } else if (name.equals("promptyes")) {
                MyUItools.setALLRun();
                MyGameOver.gameOverRecord();
                GMain.getScreen().exitAction(false);
            }
        }

    }
}
