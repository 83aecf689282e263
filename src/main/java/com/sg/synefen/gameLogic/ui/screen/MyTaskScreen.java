/*
 * Builds the task screen from a background, the task dialog and a menu bar in one group on the map
 * layer, recording MyTask in MyUITools.list_screen. The group listener turns back taps into a
 * history return. Currency taps lead to a new MyShopScreen, with MyShopDialog.positionID set
 * first. On a history return, exitAction trims the list either down to the normal map entry, when
 * MyTaskDialog.isGoBigMap is set, or to the entry before the first MyTask. It then slides the task
 * dialog up and hands the remaining last entry to MyUITools.goBack.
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
import com.sg.synefen.gameLogic.ui.group.MyMenuBar;
import com.sg.synefen.gameLogic.ui.group.dialog.MyShopDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyTaskDialog;
import com.sg.synefen.gameLogic.ui.utils.MyDialogFactory;
import com.sg.synefen.gameLogic.ui.utils.MyScreen;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

public class MyTaskScreen  extends GScreen implements MyScreen {
    private Group group;

    @Override
    public void init() {
        backNum = 0;
        group = new Group();
        // Adding the listener before the children works because group listeners see events from
        // any descendant.
        group.addListener(new MyTaskScreen.MyInputListener());
        initBackGround();
        // The dialog is added before the menu bar, so the menu bar draws on top of it here, unlike
        // on the role and shop screens.
        initDialog();
        initMenuBar();


        GStage.addToLayer(GLayer.map, group);

        MyUITools.screenCurrentID=MyUITools.ScreenID.MyTask;
        // Needs a non-empty list; MyTask is appended only when not already last.
        if(MyUITools.list_screen.get(MyUITools.list_screen.size()-1)!=MyUITools.screenCurrentID){
            MyUITools.list_screen.add(MyUITools.screenCurrentID);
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
    public void initMenuBar() {
        // 下部菜单栏
        final MyMenuBar menuBar = new MyMenuBar() {
        };
        menuBar.setName("menuBar");
        group.addActor(menuBar);
    }

    @Override
    public void initDialog() {
        final MyTaskDialog taskDialog =(MyTaskDialog) MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_Task);
        taskDialog.setName("taskDialog");

        group.addActor(taskDialog);
    }

    public void exitAction(final GScreen nextScreen, GSimpleAction nextAction) {
        // Slides up 480 over 0.3 seconds with pow5In easing.
        Action action = Actions.moveBy(0, 480, 0.3f,Interpolation.pow5In);
        GSimpleAction action_turn;
        if (nextAction == null) {
            // Switches to nextScreen once, since returning true ends the action.
            action_turn = new GSimpleAction() {
                @Override
                public boolean act(float delta) {
                    setScreen(nextScreen);
                    return true;
                }
            };
        } else {
            action_turn = nextAction;
        }
        // Relies on initDialog naming the dialog taskDialog; the follow-up waits for the slide to
        // finish.
        group.findActor("taskDialog").addAction(Actions.sequence(action, action_turn));
        // findActor is generic here, so no cast is needed.
        MyMenuBar menuBar = group.findActor("menuBar");
        menuBar.exitAction();
    }
    class MyInputListener extends InputListener {
        @Override
        public boolean touchDown(InputEvent event, float x, float y,
                                 int pointer, int button) {
            // Claims only pointer 0, so its touchUp is delivered here.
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

                if (name.equals("back")) {
                    exitAction(true);
                }
                else if (name.equals("power")) {
                    // positionID is set before the shop screen is constructed: 3, 1 and 2 for the
                    // power, gold and diamond taps.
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
                super.touchUp(event, x, y, pointer, button);
            }
        }
    }

    @Override
    public void exitAction(boolean isBack) {
        // A back exit runs at most once per visit, because backNum is raised below after the
        // first.
        if(backNum<1||!isBack){
            int lastKept;
            if(MyTaskDialog.isGoBigMap){
                // Keeps the map entry itself: with [A, MyNoramlMap, MyTask] lastKept is 1, only
                // index 2 is removed, and goBack returns to MyNoramlMap.
                lastKept=MyUITools.list_screen.indexOf(MyUITools.ScreenID.MyNoramlMap);
                // Without a map entry it falls back to the same rule as the else branch.
                if(lastKept<0) lastKept=MyUITools.list_screen.indexOf(MyUITools.ScreenID.MyTask)-1;
                // The flag is cleared here, so the next exit trims by the MyTask rule.
                MyTaskDialog.isGoBigMap = false;
            }
            else{
                // Otherwise removes from the first MyTask upward; with [A, MyTask, B], lastKept is 0,
                // leaving [A]. A missing ID gives -1 or -2 and empties the list.
                lastKept=MyUITools.list_screen.indexOf(MyUITools.ScreenID.MyTask)-1;
            }


            for (int i = MyUITools.list_screen.size()-1; i >lastKept; i--) {
                System.out.println(i+"--");
                MyUITools.list_screen.remove(i);
            }
            GSimpleAction action = new GSimpleAction() {
                @Override
                public boolean act(float delta) {
                    // Reads the last entry when the slide finishes, after the trimming above.
                    MyUITools.goBack(MyTaskScreen.this, MyUITools.list_screen.get(MyUITools.list_screen.size()-1));
                    return true;
                }
            };
            exitAction(null, action);
            if(isBack)
                backNum++;
        }

    }

}
