/*
 * Shows a background, an empty panel group and two image buttons named again and pass, all in one
 * group on the map layer. The buttons sit in their own group. Its listener claims only the first
 * pointer and, on release over a named actor, prints that name. Menu bar and dialog setup are
 * empty here, and dispose removes the group and clears every stage layer.
 */
package com.sg.synefen.gameLogic.ui.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.ui.utils.MyScreen;

/**
 * @Description: 过关后无的选项的教学引导
 */
public class MyTeachPassScreen extends GScreen implements MyScreen{
        private Group group;
        @Override
        public void init() {
            backNum=0;
            group = new Group();
            // The call order sets the drawing order: background first, then the panel, then the
            // buttons on top.
            initBackGround();
            initPanel();
            initButton();
            GStage.addToLayer(GLayer.map, group);
        }

        @Override
        public void initBackGround() {
            MyImage image_background = new MyImage(MyAssetsTools.getRegion(454), 0, 0, 0);
            group.addActor(image_background);
        }
        private void initPanel(){
            Group group_panel=new Group();

            group.addActor(group_panel);


        }
        private void initButton(){
            Group group_button=new Group();
            final MyImgButton button_again=new MyImgButton(MyAssetsTools.getRegion(49),400f-110, 480-45, "again", 4);
            final MyImgButton button_pass=new MyImgButton(MyAssetsTools.getRegion(48),555f,480-45, "pass", 4);

            group_button.addActor(button_again);
            group_button.addActor(button_pass);

            // The listener is attached to the button group, so touches on the background or panel
            // do not reach it.
            group_button.addListener(new MyInputListener());
            group.addActor(group_button);

        }
        class MyInputListener extends InputListener{
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only pointer 0 is claimed, so touchUp fires only for that pointer.
                if(pointer!=0){
                    return false;
                }else
                    return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                Actor tempActor=event.getTarget();
                String name=tempActor.getName();

                if(name==null||pointer>1){
                    return;
                }else{
                    System.out.println(name);

                }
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
        public void initMenuBar() {
        }

        @Override
        public void initDialog() {
        }

        @Override
        public void exitAction(boolean isBack) {
            // backNum is raised on the first back request, so the guard then passes only for calls
            // with isBack false.
            if(backNum<1||!isBack){
            if(isBack)
                backNum++;
        }
    }
    }
