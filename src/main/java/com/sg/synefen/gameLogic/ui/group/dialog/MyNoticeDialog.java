/*
 * Shows a modal notice dialog that pops up with a scale animation and lets the player page through
 * a list of notice images. init picks the static noticeIDs list, builds the actors through
 * getGroup and attaches MyInputListener. The listener then reads the shared noticeIDs array and
 * the per-instance noticeID index to swap the texture of the actor named "text". Entries equal to
 * DOWNLOADID show a fixed image with a refresh button and a downloaded image, and those two actors
 * exist only if the first entry was DOWNLOADID when getGroup ran. "cancel", and "sure" on lists of
 * at most one entry, shrink the dialog and then free it.
 */
package com.sg.synefen.gameLogic.ui.group.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.GShapeSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.message.MySwitch;
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.gameLogic.ui.utils.DownloadTools;
import com.sg.synefen.gameLogic.ui.utils.FileClient;
import com.sg.synefen.gameLogic.ui.utils.MyDialog;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * 提示用户公告
 */
public class MyNoticeDialog extends MyGroup implements MyDialog {
    /**
     * Marker value inside a notice list: an entry equal to it shows region 404 instead of being
     * passed to getRegion as a region id.
     */
    public final static int DOWNLOADID = -1;
    MyImage image_text;
    private MyImage image_2vma;
    MyImgButton button_refresh;
    private Group group;
    /**
     * Index of the notice shown now; it starts at 0 for each dialog and wraps back to 0 after the
     * last entry.
     */
    private int noticeID;
    static int[] noticeIDs1 = new int[0];
    static int[] noticeIDs2 = {402, 403};
    static int[] noticeIDs3 = {402, 403, 400};
    /**
     * Static, so the list chosen by the last init is shared by every instance of this dialog;
     * getGroup and the listener both index into it.
     */
    static int[] noticeIDs;

    @Override
    public void init() {
        // The group must exist before getGroup runs, because getGroup adds every dialog actor to
        // it.
        group = new Group();
        // When isCaseA is 0, init returns here, so no actors are added and no listener is
        // attached.
        if (MySwitch.isCaseA == 0) {
            return;
        } else {
            noticeIDs = noticeIDs2;
        }
        addActor(getGroup());
        addListener(new MyInputListener());

        // Scale 0 around the origin (424, 240), then grow to 1 over 0.3 seconds with a swing, so
        // the dialog pops out from that point.
        group.setScale(0);
        group.setOrigin(424, 240);
        group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
    }

    @Override
    public void exit() {
    }

    @Override
    public Group getGroup() {
        // The mask is added to this dialog rather than to the group, so the pop-in and close
        // scaling leave it full screen.
        GShapeSprite mengban = new GShapeSprite();
        mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
        mengban.setColor(MyGamePlayData.mengBanColor);

        MyImage image_background = new MyImage(MyAssetsTools.getRegion(267), 424, 235, 4);
        MyImage image_title = new MyImage(MyAssetsTools.getRegion(397), 424, 56, 4);

        // With noticeIDs2 the first entry is 402, so this takes the else branch and shows region
        // 402 at noticeID 0.
        if (noticeIDs[0] == DOWNLOADID) {
            image_text = new MyImage(MyAssetsTools.getRegion(404), 424, 235, "text", 4, Touchable.enabled);
        } else {
            image_text = new MyImage(MyAssetsTools.getRegion(noticeIDs[noticeID]), 424, 235, "text", 4, Touchable.enabled);
        }
        MyImage button_sure = new MyImage(MyAssetsTools.getRegion(45), 424, 405, "sure", 4, Touchable.enabled);
        MyImgButton button_cancel = new MyImgButton(MyAssetsTools.getRegion(32), 767, 56, "cancel", 4);

        addActor(mengban);
        group.addActor(image_background);
        group.addActor(button_cancel);
        group.addActor(image_title);
        group.addActor(image_text);
        // Created only when the first entry is DOWNLOADID; otherwise button_refresh and image_2vma
        // stay null, which is why the listener checks them before toggling visibility.
        if (noticeIDs[0] == DOWNLOADID) {
            button_refresh = new MyImgButton(MyAssetsTools.getRegion(405), 580, 290, "refresh", 4);
            group.addActor(button_refresh);
            DownloadTools downloadTools = new DownloadTools();
            image_2vma = downloadTools.getImage();
            if (image_2vma != null) {
                group.addActor(image_2vma);
            }
        }
        group.addActor(button_sure);

        return group;

    }

    class MyInputListener extends InputListener {
        float x0;
        float y0;
        float x1;
        float y1;
        boolean isDragged;

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Each press clears the drag flag, so a later release on "text" counts as a swipe only
            // if a drag happened during this press.
            isDragged = false;
            x0 = x;
            y0 = y;
            // Returning true claims the touch, so this listener also receives the drag and the
            // release for this pointer.
            return true;
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            super.touchDragged(event, x, y, pointer);
            x1 = x;
            y1 = y;
            isDragged = true;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            Actor tempActor = event.getTarget();
            String name = tempActor.getName();

            // Releases on unnamed actors, and releases from pointers above 1, are ignored.
            if (name == null || pointer > 1) {
                return;
            }
            System.out.println(tempActor.getName());
            if (name.equals("text")) {
                GSound.playSound(68);
                // A plain tap on the text only plays the sound, while a drag advances to the next
                // notice. For example, with two entries and noticeID 1 the index becomes 2, which
                // is past length - 1, so it wraps to 0.
                if (isDragged) {
                    System.out.println(noticeID + "===" + (noticeIDs.length - 1));
                    noticeID++;
                    if (noticeID > noticeIDs.length - 1) {
                        noticeID = 0;
                    }
                    MyImage image = group.findActor("text");
                    if (noticeIDs[noticeID] == DOWNLOADID) {
                        image.setTextureRegion(MyAssetsTools.getRegion(404));
                        if (image_2vma != null) {
                            image_2vma.setVisible(true);
                        }
                        if (button_refresh != null) {
                            button_refresh.setVisible(true);
                        }
                    } else {
                        System.out.println(noticeID + "===========");
                        image.setTextureRegion(MyAssetsTools.getRegion(noticeIDs[noticeID]));
                        if (image_2vma != null) {
                            image_2vma.setVisible(false);
                        }
                        if (button_refresh != null) {
                            button_refresh.setVisible(false);
                        }
                    }
                }
            } else if (name.equals("refresh")) {
                System.out.println("=========");
                new FileClient("http://downloads.example/game00.jpg", "test.jpg");
                GSimpleAction action = new GSimpleAction() {
                    @Override
                    public boolean act(float delta) {
                        return false;
                    }
                };
                MyNoticeDialog.this.addAction(action);
            } else if (name.equals("sure")) {
                // Only lists with at most one entry close on "sure". With the two-entry noticeIDs2
                // this branch is skipped, so "sure" just shows the next notice. Even when the
                // dialog closes, the code below still advances the index during the shrink.
                if (noticeIDs.length <= 1) {
                    Action action = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
                    GSimpleAction actionFun = new GSimpleAction() {

                        @Override
                        public boolean act(float delta) {
                            MyNoticeDialog.this.free();
                            return true;
                        }
                    };
                    // free runs as the second step of the sequence, after the 0.3 second shrink
                    // has finished.
                    group.addAction(Actions.sequence(action, actionFun));
                    GSound.playSound(69);
                }
                noticeID++;
                if (noticeID > noticeIDs.length - 1) {
                    noticeID = 0;
                }
                GSound.playSound(68);
                MyImage image = group.findActor("text");
                if (noticeIDs[noticeID] == DOWNLOADID) {
                    image.setTextureRegion(MyAssetsTools.getRegion(404));
                    if (image_2vma != null) {
                        image_2vma.setVisible(true);
                    }
                    if (button_refresh != null) {
                        button_refresh.setVisible(true);
                    }
                } else {
                    System.out.println(noticeID + "===========");
                    image.setTextureRegion(MyAssetsTools.getRegion(noticeIDs[noticeID]));
                    if (image_2vma != null) {
                        image_2vma.setVisible(false);
                    }
                    if (button_refresh != null) {
                        button_refresh.setVisible(false);
                    }
                }
            } else if (name.equals("cancel")) {
                Action action = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
                GSimpleAction actionFun = new GSimpleAction() {

                    @Override
                    public boolean act(float delta) {
                        MyNoticeDialog.this.free();
                        return true;
                    }
                };
                group.addAction(Actions.sequence(action, actionFun));
                GSound.playSound(69);
            }
        }

    }
}
