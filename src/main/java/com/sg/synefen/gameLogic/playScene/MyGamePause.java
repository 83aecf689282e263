/*
 * Shows the in-game pause overlay and the two ways out of it: resume after a three-second
 * countdown, or confirm a return to the main menu. init opens the panel once, guarded by
 * MyFail.isPause, and puts this group on the ui layer under the name "gamePause". The resume
 * button hands over to the static daojishi, which later finds and removes that named actor. The
 * return button swaps the panel for a yes/no dialog that saves and restores MyGamePlayData.face.
 * "No" rebuilds the panel with initUI, and "yes" records the game over and calls the subclass's
 * toMean.
 */
package com.sg.synefen.gameLogic.playScene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.GMain;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.GGroupEx;
import com.sg.synefen.core.actor.GShapeSprite;
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.assets.MyParticleTools;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.tools.MyInputListener;
import com.sg.synefen.core.tools.MyUItools;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyConstant;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.message.GameSpecial;
import com.sg.synefen.gameLogic.message.MySwitch;
import com.sg.synefen.gameLogic.ui.group.MyGift;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * Subclasses supply toMean, which runs after the player confirms leaving for the main menu.
 */
public abstract class MyGamePause extends MyGroup {

    // 按钮组合
    private GGroupEx pauseEx;
    /**
     * Holds the confirm dialog so the "no" handler can remove it; ifGoMean assigns a new group
     * each time it runs.
     */
    private GGroupEx ifGoMeanEx;
    // 倒计时组合
    private static GGroupEx daojishiEx;

    @Override
    public void init() {
        // daojishi uses this name to find this group on the ui layer and remove it when the
        // countdown ends, so it must match the string used there.
        setName("gamePause");
        // The whole setup is skipped when MyFail.isPause is already true; otherwise
        // MyFail.setPause() is called before any UI is built.
        if (!MyFail.isPause) {
            MyFail.setPause();
            initUI();
            // When MySwitch.isCaseA is non-zero, the GameSpecial flags are set and a gift panel is
            // added on top of the pause panel.
            if (MySwitch.isCaseA != 0) {
                GameSpecial.isCZorHH = 1;
                GameSpecial.isShowNewLB = true;
                addActor(MyGift.getInstance().getGift(MyGift.gift.jsdlb));
            }
            GStage.addToLayer(GLayer.ui, this);
            GMain.payInter.pause();
        }
    }

    @Override
    public void exit() {

    }

    /**
     * Builds a fresh pauseEx and attaches new listeners on every call, which lets the dialog's
     * "no" handler call it again to bring the panel back.
     */
    private void initUI() {
        pauseEx = new GGroupEx();
        GShapeSprite mengban = new GShapeSprite();
        mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
        // A half-transparent black rectangle over the whole screen dims the paused game behind the
        // panel.
        mengban.setColor(0, 0, 0, 0.5f);
        MyImage image_background = new MyImage(MyAssetsTools.getRegion(455), 410, 250, 4);
        MyImage image_background1 = new MyImage(MyAssetsTools.getRegion(278), 420, 264,
                4);
        MyImage image_title = new MyImage(MyAssetsTools.getRegion(471), 424, 92, 4);
        MyImgButton button_chaozhilb = new MyImgButton(MyAssetsTools.getRegion(87), 424, 185,
                "czlb", 4);
        MyImgButton button_resumeGame = new MyImgButton(MyAssetsTools.getRegion(65), 424, 265,
                "go", 4);
        MyImgButton button_returnMain = new MyImgButton(MyAssetsTools.getRegion(66), 424, 335,
                "menu", 4);
        pauseEx.addActor(mengban);
        pauseEx.addActor(image_background);
        pauseEx.addActor(image_background1);
        pauseEx.addActor(image_title);
        // The gift button and its particle effect are added only when GameSpecial.isDXParent is
        // false; the resume and menu buttons are added either way.
        if (!GameSpecial.isDXParent) {
            pauseEx.addActor(button_chaozhilb);
            MyParticleTools.getUIp(62).create(button_chaozhilb.getX(), button_chaozhilb.getY(),
                    pauseEx);
        }
        pauseEx.addActor(button_resumeGame);
        pauseEx.addActor(button_returnMain);
        addActor(pauseEx);

        button_chaozhilb.addListener(new MyInputListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                                int button) {
                GSound.playSound(68);
                // An anonymous MyGift with empty success and fail callbacks; only the gift panel
                // it returns is added to this group.
                MyGift g = new MyGift() {
                    @Override
                    public void sendSuccess() {
                    }

                    @Override
                    public void sendFail() {
                    }
                };
                addActor(g.getGift(MyGift.gift.jsdlb));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                return true;
            }
        });
        button_resumeGame.addListener(new MyInputListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                                int button) {
                GSound.playSound(68);
                // Only the panel is removed here; this group stays on the ui layer until
                // daojishi's action removes it by name.
                pauseEx.remove();
                daojishi();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                return true;
            }
        });

        button_returnMain.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                                int button) {
                GSound.playSound(68);
                // Removing the panel first leaves only the dialog that ifGoMean adds to this
                // group.
                pauseEx.remove();
                // 返回主菜单
                ifGoMean();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                return true;
            }
        });
    }

    /**
     * ifGoMean saves the current face here, and the dialog's "no" handler writes it back to
     * MyGamePlayData.face.
     */
    private MyConstant.MyInterface lastFace; // 打开返回菜单对话框前的界面

    // 倒计时
    public static void daojishi() {
        // Static, so it needs no pause instance. It builds its own dimmed group on the top layer
        // and, holding no reference to the pause group, removes that group by the name
        // "gamePause".
        daojishiEx = new GGroupEx();
        GShapeSprite mengban = new GShapeSprite();
        mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
        mengban.setColor(new Color(0, 0, 0, 0.5f));
        daojishiEx.addActor(mengban);
        final GParticleSprite particle = MyParticleTools.getGAp(19).create(MyUITools.SCREEN_WIDTH / 2, 240,
                daojishiEx);
        GStage.addToLayer(GLayer.top, daojishiEx);

        // 倒计时组合动作
        Action delay = Actions.delay(3);
        // Runs once after the three-second delay. It sets the play status to ST_RUN, calls
        // MyUItools.setALLRun(), frees the countdown particle, and removes both the countdown
        // group and the pause group.
        Action go = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor selfActor) {
                MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_RUN;
                MyUItools.setALLRun();
                particle.free();
                daojishiEx.remove();
                daojishiEx.clear();
                GStage.getLayer(GLayer.ui).removeActor(GStage.getLayer(GLayer.ui).findActor("gamePause"));
                return true;
            }
        });
        // The sequence makes go run only after the delay. The action is attached to daojishiEx,
        // which was added to the stage above, so it advances with that group.
        Action action = Actions.sequence(delay, go);
        daojishiEx.addAction(action);
    }

    // 添加是否返回主菜单的对话框
    private void ifGoMean() {
        // The current face is saved before switching to RenturnMainmenu so that "no" can put it
        // back.
        lastFace = MyGamePlayData.face;
        MyGamePlayData.face = MyConstant.MyInterface.RenturnMainmenu;
        ifGoMeanEx = new GGroupEx();
        GShapeSprite mengban = new GShapeSprite();
        mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
        mengban.setColor(new Color(0, 0, 0, 0.5f));
        MyImage image_background = new MyImage(MyAssetsTools.getRegion(455), 410, 250, 4);
        MyImage image_title = new MyImage(MyAssetsTools.getRegion(456), 424, 92, 4);
        Label questionLabel = new Label("是否返回主菜单?", new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
        questionLabel.setFontScale(1.2f);
        questionLabel.setWrap(true);
        // A natural width over 200 is widened to 335, and the label is centred on x=424 using that
        // width; for example, the left edge lands at 424-335/2=256.5. The later setWidth(355)
        // keeps that x, so the extra width extends to the right.
        if (questionLabel.getWidth() > 200)
            questionLabel.setWidth(335);
        questionLabel.setPosition(424 - questionLabel.getWidth() / 2, 205);
        questionLabel.setWidth(355);
        MyImgButton no = new MyImgButton(57, 325, 340, "no", 4);
        MyImgButton yes = new MyImgButton(56, 540, 340, "yes", 4);

        yes.addListener(new MyInputListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                                int button) {
                GSound.playSound(68);
                // The paused UI is released and the game-over record is saved before toMean, so
                // the subclass switches menus with both already done.
                MyUItools.setALLRun();
                MyGameOver.gameOverRecord();
                toMean(); // 调用返回主菜单
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                return true;
            }
        });
        no.addListener(new MyInputListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                                int button) {
                GSound.playSound(68);
                // The dialog is removed and the saved face restored, then initUI rebuilds the
                // pause panel inside this same group, which is still on the ui layer.
                ifGoMeanEx.remove();
                MyGamePlayData.face = lastFace;
                initUI(); // 重新加载暂停界面
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                return true;
            }
        });

        ifGoMeanEx.addActor(mengban);
        ifGoMeanEx.addActor(image_background);
        ifGoMeanEx.addActor(image_title);
        ifGoMeanEx.addActor(questionLabel);
        ifGoMeanEx.addActor(yes);
        ifGoMeanEx.addActor(no);
        addActor(ifGoMeanEx);
    }

    /**
     * Called only from the confirm dialog's "yes" handler, after setALLRun and gameOverRecord.
     */
    public abstract void toMean();

}
