/*
 * Shows a purchase confirmation popup with a full-screen mask and a scaled group holding a
 * background, a title, the prompt text and yes, no and cancel buttons. The item and price shown
 * are picked by the static lbid, so callers must set lbid before init, because getGroup reads it
 * while building. init builds the group and pops it in from scale 0. A listener on the whole
 * dialog matches the touched actor's name on release. Yes or no then shrinks the group before
 * freeing the dialog, and yes also sends a purchase message chosen by lbid.
 */
package com.sg.synefen.gameLogic.ui.group.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.GShapeSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.charging.GMessage;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.gameLogic.ui.utils.MyDialog;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * 购买物品确定提示框
 *
 */
public class MySureDialog extends MyGroup implements MyDialog {

    private Label label_text;
    public static String text;    //提示的文本内容
    public static boolean isMapClock;
    public static int lbid;        //用来判别购买档次
    public static int starNum;
    public static int rankId;
    private Group group;


    @Override
    public void init() {
        // The group must exist before getGroup runs, because getGroup fills this field rather than
        // creating a group of its own.
        group = new Group();
        addActor(getGroup());
        // The listener sits on the dialog rather than on each button, so touches on any child
        // reach it and each button is told apart by name in touchUp.
        addListener(new MyInputListener());
        group.setScale(0f);
        // 424,240 is the centre of the 848x480 mask, so the pop-in grows out of the middle of the
        // screen.
        group.setOrigin(424, 240);
        group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
    }

    @Override
    public void exit() {

    }

    @Override
    public Group getGroup() {
        GShapeSprite mengban = new GShapeSprite();
        // The mask is added to the dialog itself, not to the group, so it does not scale with the
        // animation; it is added before init adds the group, so it draws underneath.
        mengban.createRectangle(true, 0, 0, 848, 480);
        mengban.setColor(MyGamePlayData.mengBanColor);

        MyImage image_background = new MyImage(MyAssetsTools.getRegion(455), 410, 250, 4);
        MyImage image_title = new MyImage(MyAssetsTools.getRegion(456), 424, 92, 4);

        // The two arrays are parallel and indexed by lbid, which must be 0 to 6 or the lookup
        // throws; for example, lbid 3 gives price 6 and the fourth name in the list.
        String[] describles = {"超值礼包", "豪华礼包", "钻石20", "钻石65", "钻石180", "银卡", "金卡"};
        int[] moneyNum = {25, 30, 2, 6, 15, 10, 30};
        text = "是否花费" + moneyNum[lbid] + "元购买" + describles[lbid] + "？";
        label_text = new Label(text, new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
        label_text.setWrap(true);
        label_text.setPosition(424 - label_text.getWidth() / 2, 225);
        label_text.setWidth(355);

        // These name strings are what touchUp compares the event target's name against.
        MyImgButton button_no = new MyImgButton(MyAssetsTools.getRegion(68), 540, 375, "promptno", 4);
        MyImgButton button_yes = new MyImgButton(MyAssetsTools.getRegion(76), 325, 375, "promptyes", 4);
        MyImgButton button_cancel = new MyImgButton(MyAssetsTools.getRegion(32), 670, 92, "promptcancel", 4);
        addActor(mengban);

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
        public boolean touchDown(InputEvent event, float x, float y,
                                 int pointer, int button) {
            // Only the first pointer is accepted, and touchUp is delivered only for a touch whose
            // touchDown returned true.
            if (pointer == 0) {
                return true;
            }

            return false;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer,
                            int button) {
            // The target is the deepest actor under the touch, so a press on a button yields that
            // button's name, and unnamed actors are ignored.
            Actor tempActor = event.getTarget();
            String name = tempActor.getName();
            if (name == null) {
                return;
            }
            if (pointer > 1) {
                return;
            }
            System.out.println(name);

            if (name.equals("promptyes")) {
                // On the cover screen, confirming quits the application instead of buying
                // anything.
                if (MyUITools.screenCurrentID == MyUITools.ScreenID.MyCover) {
                    Gdx.app.exit();
                    System.exit(0);
                } else {
                    // The shrink runs first and the GSimpleAction only after it, so the dialog is
                    // freed and the message sent once the group has reached scale zero; returning
                    // true ends the action after that single step.
                    Action action = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
                    GSimpleAction action1 = new GSimpleAction() {
                        @Override
                        public boolean act(float delta) {
                            MySureDialog.this.free();
                            // lbid maps to a message code: for example, 0 sends 3 and 5 sends 11,
                            // while values outside 0 to 6 send nothing.
                            switch (lbid) {
                                case 0:
                                    GMessage.send(3);
                                    break;
                                case 1:
                                    GMessage.send(4);
                                    break;
                                case 2:
                                    GMessage.send(0);
                                    break;
                                case 3:
                                    GMessage.send(1);
                                    break;
                                case 4:
                                    GMessage.send(2);
                                    break;
                                case 5:
                                    GMessage.send(11);
                                    break;
                                case 6:
                                    GMessage.send(12);
                                    break;
                            }
                            return true;
                        }
                    };

                    group.addAction(Actions.sequence(action, action1));
                }

                // Sound 68 marks a confirm, and sound 69 below marks no or cancel.
                GSound.playSound(68);
            } else if (name.equals("promptno") || name.equals("promptcancel")) {
                Action action = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
                GSimpleAction action1 = new GSimpleAction() {
                    @Override
                    public boolean act(float delta) {
                        MySureDialog.this.free();
                        return true;
                    }
                };

                group.addAction(Actions.sequence(action, action1));
                GSound.playSound(69);
            }

        }


    }


}
