/*
 * Plays a dialogue scene from MyData.PlotData, one element at a time, over a half-transparent
 * black full-screen mask. Each element shows a character, either a Spine role or a scaled pet
 * image, on the left or right, with a name and wrapped text on a base image. A full-screen touch
 * actor advances the scene on each first-finger release. After the last element the group removes
 * and clears itself, then calls change, which subclasses supply.
 */
package com.sg.synefen.gameLogic.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.sg.synefen.core.actor.GGroupEx;
import com.sg.synefen.core.actor.GShapeSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.spine.SpineActor;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

public abstract class MyInfernoPlot extends GGroupEx {
    private MyData.PlotData plotData;
    private GGroupEx groupEx;

    /**
     * Counts the taps so far, meaning the element the player has asked to see; touchUp raises it.
     */
    private byte index;

    /**
     * The element currently shown; it starts at -1 so the first act moves it to 0 and shows
     * element 0.
     */
    private byte playIndex;

    private boolean isPlay;

    public MyInfernoPlot(MyData.PlotData plotData) {
        this.plotData = plotData;
        GShapeSprite	mengban=new GShapeSprite();
        mengban.createRectangle(true,0,0,MyUITools.SCREEN_WIDTH,MyUITools.SCREEN_HEIGHT);
        mengban.setColor(new Color(0,0,0,0.5f));
        addActor(mengban);
        groupEx = new GGroupEx();
        addActor(groupEx);
        index = 0;
        playIndex = -1;
    }

    /**
     * Only acts when act has just raised playIndex. It clears the flag first, so each element is
     * built once.
     */
    private void runplot() {
        if (isPlay) {
            isPlay = false;
            //判断是否剧情完了
            if (playIndex >= plotData.plotElement.length) {
                // Reached one tap after the last element: with 3 elements, playIndex 3 >= 3 ends
                // the scene.
                remove();
                clear();
                change();
            } else {
                // Drops the previous element's actors, including its touch actor; the mask lives
                // outside groupEx and stays.
                groupEx.clear();
                byte imgtype = plotData.plotElement[playIndex].imgtype;
                String imgname = plotData.plotElement[playIndex].imgname;
                byte weizhi = plotData.plotElement[playIndex].weizhi;
                String name = plotData.plotElement[playIndex].name;
                String font = plotData.plotElement[playIndex].font;

                // imgtype 0 picks a Spine role from MyUITools.roleInset, and any other value picks
                // a pet image from petInset. In both cases imgname is parsed as that array index,
                // and weizhi 0 places the figure on the left, any other value on the right.
                if (imgtype == 0) {
                    SpineActor rolePlayer = new SpineActor(MyUITools.roleInset[Integer.parseInt(imgname)]);
                    if (weizhi == 0) {
                        rolePlayer.setPosition(250, 270);
                    } else {
                        rolePlayer.setPosition(630, 270);
                    }
                    groupEx.addActor(rolePlayer);
                } else {
                    MyImage pet = new MyImage(MyUITools.petInset[Integer.parseInt(imgname)], 0, 0, 0);
                    pet.setScale(1.5f);
                    if (weizhi == 0) {
                        pet.setPosition(80, 200);
                    } else {
                        pet.setPosition(600, 200);
                    }
                    groupEx.addActor(pet);
                }
                MyImage base = new MyImage(382, 424, 400, 4);
                groupEx.addActor(base);
                Label nameLabel = new Label(name, new Label.LabelStyle(MyAssets.font, new Color(0xFF6600FF)));
                nameLabel.setPosition(72, 356);

                Label fonLabel = new Label(font, new Label.LabelStyle(MyAssets.font, Color.WHITE));
                fonLabel.setPosition(72, 383);
                fonLabel.setWrap(true);
                fonLabel.setAlignment(Align.topLeft);
                fonLabel.setWidth(690f);

                groupEx.addActor(nameLabel);
                groupEx.addActor(fonLabel);
                // Added last so it lies above the labels and picture and receives the tap anywhere
                // on screen.
                Actor actor = new Actor();
                actor.setBounds(0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
                groupEx.addActor(actor);
                actor.addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // Accepting only pointer 0 means only the first finger's release gets
                        // touchUp and advances the scene.
                        return pointer == 0;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        index++;
                    }
                });
            }
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // playIndex moves at most one step per frame, so if several taps land between frames, the
        // following frames still show each element in turn until it catches up with index.
        if (playIndex != index) {
            isPlay = true;
            playIndex += 1;
        }
        runplot();
    }

    public abstract void change();
}
