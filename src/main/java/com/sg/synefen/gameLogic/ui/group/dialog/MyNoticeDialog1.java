/*
 * Shows a modal notice dialog whose list holds only the DOWNLOADID entry, so it opens on region
 * 404 with a refresh button and, if DownloadTools returns one, a downloaded image. init builds the
 * actors through getGroup, attaches MyInputListener and plays a 0.3 second pop-in. Pressing
 * "refresh" starts a FileClient download and adds an action that checks FileClient.state each
 * frame. Once the state is success, the action swaps in a new image from the same DownloadTools.
 * "cancel" shrinks the group and then frees the dialog, while "sure" and drags on the text only
 * re-run the page cycling, which with one entry always stays on index 0.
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
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.gameLogic.ui.utils.DownloadTools;
import com.sg.synefen.gameLogic.ui.utils.FileClient;
import com.sg.synefen.gameLogic.ui.utils.MyDialog;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * 提示用户公告
 */
public class MyNoticeDialog1 extends MyGroup implements MyDialog {
    public final static int DOWNLOADID = -1;
    /**
     * Kept as a field so the refresh handler can ask the same DownloadTools for a new image after
     * a download.
     */
    DownloadTools downloadTools;
    MyImage image_text;
    private MyImage image_2vma;
    MyImgButton button_refresh;
    private Group group;
    private int noticeID;
    /**
     * Holds a single entry, so getGroup always creates the refresh button and image, and the
     * listener's cycling always lands back on index 0.
     */
    static int[] noticeIDs3 = {DOWNLOADID};
    static int[] noticeIDs;

    @Override
    public void init() {
        group = new Group();
        // Assigned before getGroup, which reads noticeIDs[0]; the array is static and so is shared
        // with any other instance.
        noticeIDs = noticeIDs3;
        addActor(getGroup());
        addListener(new MyInputListener());
        group.setScale(0);
        group.setOrigin(424, 240);
        group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
    }

    @Override
    public void exit() {
    }

    @Override
    public Group getGroup() {
        // Added to the dialog itself rather than to the scaled group, so the dimming mask keeps
        // its full size while the group animates.
        GShapeSprite mengban = new GShapeSprite();
        mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
        mengban.setColor(MyGamePlayData.mengBanColor);

        MyImage image_background = new MyImage(MyAssetsTools.getRegion(267), 424, 230, 4);
        MyImage image_title = new MyImage(MyAssetsTools.getRegion(397), 424, 68, 4);
        image_text = new MyImage(MyAssetsTools.getRegion(404), 424, 260, "text", 4, Touchable.enabled);
        MyImage button_sure = new MyImage(MyAssetsTools.getRegion(45), 424, 350, "sure", 4, Touchable.enabled);
        MyImgButton button_cancel = new MyImgButton(MyAssetsTools.getRegion(32), 765, 65, "cancel", 4);

        addActor(mengban);
        group.addActor(image_background);
        group.addActor(button_cancel);
        group.addActor(image_title);
        group.addActor(image_text);
        // Always true here, since noticeIDs3 holds only DOWNLOADID.
        if (noticeIDs[0] == DOWNLOADID) {
            button_refresh = new MyImgButton(MyAssetsTools.getRegion(405), 660, 370, "refresh", 4);
            group.addActor(button_refresh);
            downloadTools = new DownloadTools();
            image_2vma = downloadTools.getImage();
            if (image_2vma != null) {
                group.addActor(image_2vma);
            }
        }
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
            // A release on "text" counts as a swipe only if a drag happened after this press.
            isDragged = false;
            x0 = x;
            y0 = y;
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

            // Touches on unnamed actors or from pointers above 1 do nothing.
            if (name == null || pointer > 1) {
                return;
            }
            System.out.println(tempActor.getName());
            if (name.equals("text")) {
                GSound.playSound(68);
                if (isDragged) {
                    System.out.println(noticeID + "===" + (noticeIDs.length - 1));
                    // With one entry, noticeID goes from 0 to 1. Because 1 exceeds length - 1 = 0,
                    // it wraps back to 0 and the same page is set again.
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
            } else if (name.equals("sure")) {
                // "sure" never closes this dialog. It re-applies the page at the wrapped index,
                // which here is always the DOWNLOADID page with its refresh button shown.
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
                        MyNoticeDialog1.this.free();
                        return true;
                    }
                };
                // free runs only after the shrink to scale 0 has completed.
                group.addAction(Actions.sequence(action, actionFun));
                GSound.playSound(69);
            } else if (name.equals("refresh")) {
                System.out.println("=========");
                // The client object is not kept; its progress is read only through the static
                // FileClient.state below.
                new FileClient("http://downloads.example/game00.jpg", "test.jpg");
                // Poll until the download has finished, then show the downloaded image
                MyNoticeDialog1.this.addAction(Actions.sequence(new GSimpleAction() {
                    @Override
                    public boolean act(float delta) {
                        if (FileClient.state == FileClient.LoadState.success) {
                            // The image shown before is taken out of the group first.
                            if (image_2vma != null)
                                image_2vma.remove();
                            // Asks the DownloadTools created in getGroup for the image again.
                            image_2vma = downloadTools.getImage();
                            if (image_2vma != null) {
                                group.addActor(image_2vma);
                                // Returning true completes the action, so the polling stops once a
                                // new image is in the group.
                                return true;
                            }
                        }
                        // Returning false keeps the action running for another frame, including
                        // when the state is success but no image has come back yet.
                        return false;
                    }
                }));
            }
        }
    }
}
