/*
 * Hosts the lucky-draw dialog and sends the player away from it with a slide-out animation. State
 * lives in static fields so the static exits can reach the live screen, which means init must run
 * first to set group and me and to reset isShowRanking. Closing taps and the delayed buyGGLB route
 * both choose the next screen from backID. Whenever the general ranking improved during the visit,
 * they send the player to the ranking screen instead.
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
import com.sg.synefen.core.charging.GMessage;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.playScene.MyRank;
import com.sg.synefen.gameLogic.ui.group.dialog.MyLuckyDrawDialog;
import com.sg.synefen.gameLogic.ui.utils.MyDialogFactory;
import com.sg.synefen.gameLogic.ui.utils.MyScreen;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * 抽奖界面
 */
public class MyLuckyDrawScreen extends GScreen implements MyScreen {

    private static Group group; /* 显示元素层 */

    /**
     * Chooses the screen to return to: 0 and 3 go to MyRoleScreen, 1 to MyNormalMapScreen and 2 to
     * MyRank. Any other value, including the default -1, triggers no exit.
     */
    public static int backID = -1;

    private static boolean isShowRanking; /* 抽奖结束是否弹出排行榜 */

    /**
     * The current instance; the static exit path calls setScreen on it.
     */
    public static GScreen me;

    @Override
    public void init() {
        backNum = 0; // 初始化返回按钮数量
        me = this;
        isShowRanking = false;
        group = new Group();


        group.addListener(new MyInputListener());


        // 创建场景背景
        initBackGround();

        // 创建抽奖对话框
        initDialog();

        initMenuBar();

        // 添加到地图层
        GStage.addToLayer(GLayer.map, group);

        System.out.println(MyGamePlayData.generalRanking + "====" + MyUITools.getGeneralRanking());

    }

    @Override
    public void initBackGround() {
        MyImage image_background = new MyImage(MyAssetsTools.getRegion(29), 0, 0, 0);
        group.addActor(image_background);
    }


    /**
     * 创建抽奖对话框
     */
    @Override
    public void initDialog() {
        // Named so that the exit methods can find the dialog with findActor.
        MyLuckyDrawDialog luckyDialog = (MyLuckyDrawDialog) MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_LUCKYDRAW);
        luckyDialog.setName("luckyDialog");
        group.addActor(luckyDialog);
    }

    @Override
    public void initMenuBar() {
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

    /**
     * Slides the dialog up 480 units over 0.3 s with pow5In, then runs action_turn. With no action
     * given, the default switches to nextScreen and returns true, so it runs once.
     */
    public static void exitAction1(final GScreen nextScreen, GSimpleAction action1) {
        final GSimpleAction action_turn = ((action1 == null) ? new GSimpleAction() {

            @Override
            public boolean act(float delta) {
                me.setScreen(nextScreen);
                return true;
            }
        } : action1);
        Action action = Actions.moveBy(0, 480.0f, 0.3f, Interpolation.pow5In);
        group.findActor("luckyDialog").addAction(Actions.sequence(action, action_turn));
    }

    /**
     * Instance twin of exitAction1 with the same behaviour; it also switches through me rather
     * than this.
     */
    public void exitAction(final GScreen nextScreen, GSimpleAction action1) {
        final GSimpleAction action_turn = ((action1 == null) ? new GSimpleAction() {

            @Override
            public boolean act(float delta) {
                me.setScreen(nextScreen);
                return true;
            }
        } : action1);
        Action action = Actions.moveBy(0, 480.0f, 0.3f, Interpolation.pow5In);
        group.findActor("luckyDialog").addAction(Actions.sequence(action, action_turn));
    }

    /**
     * Waits 0.5 s on the dialog, then takes the same backID route as the close buttons, including
     * the ranking detour.
     */
    public static void buyGGLB() {
        GSimpleAction action2 = new GSimpleAction() {
            @Override
            public boolean act(float delta) {
                switch (backID) {
                    case 0:
                        if (isShowRanking) exitAction1(new MyRankingScreen(), null);
                        else exitAction1(new MyRoleScreen(), null);
                        break;
                    case 1:
                        if (isShowRanking) exitAction1(new MyRankingScreen(), null);
                        else exitAction1(new MyNormalMapScreen(), null);
                        break;
                    case 2:
                        if (isShowRanking) exitAction1(new MyRankingScreen(), null);
                        else exitAction1(new MyRank(), null);
                        break;
                    case 3:
                        if (isShowRanking) exitAction1(new MyRankingScreen(), null);
                        else exitAction1(new MyRoleScreen(), null);
                        break;
                }
                return true;
            }
        };
        group.findActor("luckyDialog").addAction(Actions.sequence(Actions.delay(0.5f),action2));
    }

    /**
     * Only counts a back press, capping backNum at 1; no navigation happens here.
     */
    @Override
    public void exitAction(boolean isBack) {
        // 如果点击返回键一次
        if (isBack && backNum < 1) {
            backNum++;
        }
    }

    class MyInputListener extends InputListener {

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            if (pointer == 0) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            Actor tempActor = event.getTarget();
            String name = tempActor.getName();
            if (name != null) {
                if (pointer > 1) { // 判断是否多指点击
                    return;
                }

                // Checked on every named touch, before the button branches. A current value
                // smaller than the stored one counts as an improvement: stored 12 and current 8
                // set old to 12 and new to 8, then store 8. Later touches therefore see no change,
                // but isShowRanking stays true.
                int generalRanking = MyUITools.getGeneralRanking();
                if (MyGamePlayData.generalRanking > generalRanking) {
                    isShowRanking = true;
                    MyRankingScreen.rankingUpNew = generalRanking;
                    MyRankingScreen.rankingUpOld = MyGamePlayData.generalRanking;
                    MyGamePlayData.generalRanking = generalRanking;
                    MyRankingScreen.backID = backID;
                    MyRankingScreen.isGeneralOrEndless = true;
                }


                if (name.equals("buyAll")) {
                    GSound.playSound(68);
                    // Sends message 10 and does not leave the screen itself.
                    GMessage.send(10);
                } else if (name.equals("undo") || name.equals("cancel")) {
                    GSound.playSound(68);
                    switch (backID) {
                        case 0:
                            if (isShowRanking) exitAction1(new MyRankingScreen(), null);
                            else exitAction1(new MyRoleScreen(), null);
                            break;
                        case 1:
                            if (isShowRanking) exitAction1(new MyRankingScreen(), null);
                            else exitAction1(new MyNormalMapScreen(), null);
                            break;
                        case 2:
                            if (isShowRanking) exitAction1(new MyRankingScreen(), null);
                            else exitAction1(new MyRank(), null);
                            break;
                        case 3:
                            if (isShowRanking) exitAction1(new MyRankingScreen(), null);
                            else exitAction1(new MyRoleScreen(), null);
                            break;
                    }
                }

            }
        }

    }

}
