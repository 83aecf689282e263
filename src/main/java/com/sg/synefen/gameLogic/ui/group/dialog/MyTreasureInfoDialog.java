/*
 * Shows a treasure info popup with the treasure's picture, level badge, name and skill
 * descriptions. When the treasure belongs to a hero, it also shows that hero's portrait and an
 * owner and bonus line. Callers store the id with setMagicID before init, because getGroup reads
 * the static magicID while building and passes it to getMagic. getMagic looks the treasure up in
 * MyMagic.magicData and adds its actors to the shared group. getGroup also starts the pop-in
 * animation, and the dialog-wide listener shrinks and then frees the dialog when sure or cancel is
 * released.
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
import com.badlogic.gdx.utils.Align;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.GShapeSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.data.game.MyMagic;
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.gameLogic.ui.utils.MyDialog;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * 秘宝信息提示框
 *
 */
public class MyTreasureInfoDialog extends MyGroup implements MyDialog {

    private Group group;
    private String magicName;                    //宝物对应的图片名
    private int levelRegionId;                   //宝物等级对应的图片
    private int roleBelong;                      //宝物对应所属的英雄
    private int[] magicSkills;                   //宝物对应的所有技能
    /**
     * Static, so one value is shared by every instance and stays set after a dialog closes.
     */
    public static int magicID;                   //外部传入的宝物ID

    public static void setMagicID(int id){
        magicID = id;
    }

    @Override
    public void init() {
        me=this;
        // group must be set before getGroup runs, because getGroup adds its actors to this field.
        group = new Group();
        addActor(getGroup());
        addListener(new MyInputListener());
    }

    @Override
    public void exit() {

    }

    @Override
    public Group getGroup() {
        GShapeSprite mengban = new GShapeSprite();
        // The mask spans the screen-size constants and goes on the dialog, not on the group, so it
        // stays full size while the group scales.
        mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
        mengban.setColor(MyGamePlayData.mengBanColor);
        MyImage image_background = new MyImage(MyAssetsTools.getRegion(455), 410, 250, 4);
        MyImage image_title = new MyImage(MyAssetsTools.getRegion(256), 424, 92, 4);
        MyImage image_frame = new MyImage(MyAssetsTools.getRegion(249),320,220,4);
        MyImage image_point = new MyImage(MyAssetsTools.getRegion(264),460,200,4);
        Label label_treasuretitle = new Label("秘宝基础属性", new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
        label_treasuretitle.setFontScale(1.1f);
        label_treasuretitle.setPosition(475, 190);

        MyImgButton button_sure = new MyImgButton(MyAssetsTools.getRegion(42),424,375,"sure",4);
        MyImgButton button_cancel = new MyImgButton(MyAssetsTools.getRegion(32), 670, 92, "cancel",4);
        addActor(mengban);
        group.addActor(image_background);
        group.addActor(image_title);
        group.addActor(image_frame);
        group.addActor(image_point);
        group.addActor(label_treasuretitle);
        // Treasure actors are added after the frame and before the buttons, so the buttons draw
        // over them.
        getMagic(magicID);
        group.addActor(button_cancel);
        group.addActor(button_sure);
        // The group starts at scale 0 around the screen centre and grows to 1 with swingOut over
        // 0.3 seconds.
        group.setScale(0f);
        group.setOrigin(424, 240);
        group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
        return group;
    }

    public void getMagic(int magicID){
        // magicID must be a key in magicData, since the result is dereferenced directly.
        MyMagic tempMagic = MyMagic.magicData.get(magicID);
        // The picture's region is looked up by the treasure's image name with .png appended.
        magicName = tempMagic.getImgName() + ".png";
        MyImage image_magic = new MyImage(MyAssetsTools.getRegion(magicName),317,220,4);
       // Levels other than 0..2 leave levelRegionId at its previous value, or 0, and leave x at 0.
       float x = 0;
        // Each level picks a badge region and an x position, with higher levels placed slightly
        // further left; for example, level 2 puts region 255 at x 335.
        switch (tempMagic.getLevel()){
            case 0:
                levelRegionId = 253;
                x = 350;
                break;
            case 1:
                levelRegionId = 254;
                x = 340;
                break;
            case 2:
                levelRegionId = 255;
                x = 335;
                break;
        }
       MyImage image_level = new MyImage(MyAssetsTools.getRegion(levelRegionId),x,255,4);
       // Centring the origin makes the 0.7 scale shrink the badge around its middle rather than
       // from its corner.
       image_level.setOrigin(image_level.getWidth()/2,image_level.getHeight()/2);
       image_level.setScale(0.7f);
        // Ids -1 to 4 are copied into roleBelong; any other id leaves the earlier value, which is
        // 0 on a fresh dialog, so the treasure then shows as belonging to hero 0.
        switch (tempMagic.getBelongRoleID()){
                case -1:
                    roleBelong = -1;
                    break;
                case 0:
                    roleBelong = 0;
                    break;
                case 1:
                    roleBelong = 1;
                    break;
                case 2:
                    roleBelong = 2;
                    break;
                case 3:
                    roleBelong = 3;
                    break;
                case 4:
                    roleBelong = 4;
                    break;
        }

        Label label_treasureName = new Label(tempMagic.getName(),new Label.LabelStyle(MyAssets.font, MyUITools.color_text1));
        label_treasureName.setFontScale(1.2f);
        label_treasureName.setPosition(475,160);
        magicSkills = tempMagic.getSkill();
        // Each skill id gets one wrapped, top-left aligned label whose text comes from
        // MyData.roleSkillData, stacked 25 pixels apart from y 225, so three skills sit at 225,
        // 250 and 275.
        for (int i = 0; i < magicSkills.length; i++) {
            Label  label = new Label(MyData.roleSkillData.get(magicSkills[i]).getInfo(), new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
            label.setWrap(true);
            label.setAlignment(Align.topLeft);
            label.setWidth(195);
            label.setPosition(475, i * 25 + 225);
            group.addActor(label);
        }
       // The picture goes in after the skill labels, while the badge and name are added last so
       // they draw over it.
       group.addActor(image_magic);
       // -1 means there is no owning hero, so the portrait, the second bullet and both owner lines
       // are skipped.
       if(roleBelong!= -1){
           // roleBelong indexes MyUITools.roleBelong to find the portrait region, so it must lie
           // within that array.
           MyImage image_role = new MyImage(MyAssetsTools.getRegion(MyUITools.roleBelong[roleBelong]),367,178,4);
           group.addActor(image_role);
           MyImage image_point = new MyImage(MyAssetsTools.getRegion(264),460,290,4);
           group.addActor(image_point);
           String name = null;
           // Hero indices 0 to 4 map to the display names used in the owner line.
           switch (roleBelong){
               case 0:
                   name = "乐迪";
                   break;
               case 1:
                   name = "小爱";
                   break;
               case 2:
                   name = "酷飞";
                   break;
               case 3:
                   name = "包警长";
                   break;
               case 4:
                   name = "多多";
                   break;
           }
           Label label_belong = new Label("专属人物: "+name, new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
           label_belong.setPosition(475,280);
           group.addActor(label_belong);
           // The line under the owner says equipment attributes are doubled.
           Label label_describ = new Label("装备属性翻倍",new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
           label_describ.setPosition(475,302);
           group.addActor(label_describ);
       }
       group.addActor(image_level);
       group.addActor(label_treasureName);
    }
    class MyInputListener extends InputListener {
        @Override
        public boolean touchDown(InputEvent event, float x, float y,
                                 int pointer, int button) {
            // Only pointer 0 passes touchDown, so only its release reaches touchUp.
            if (pointer == 0) {
                return true;
            }
            return false;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer,
                            int button) {
            Actor tempActor = event.getTarget();
            String name = tempActor.getName();
            if (name == null) {
                return;
            }
            if (pointer > 1) {
                return;
            }
            System.out.println(name);
            // isSure becomes true only in the sure branch, so sure plays sound 68 and cancel plays
            // sound 69.
            boolean isSure = false;
            if (name.equals("sure")) {
                isSure = true;
                if (isSure) {
                    GSound.playSound(68);
                } else {
                    GSound.playSound(69);
                }
                // The group shrinks back to zero first, and then the one-step action frees the
                // dialog, so removal waits for the animation to finish.
                Action action = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
                GSimpleAction action1 = new GSimpleAction() {
                    @Override
                    public boolean act(float delta) {
                        MyTreasureInfoDialog.this.free();
                        return true;
                    }
                };

                group.addAction(Actions.sequence(action, action1));
            } else if (name.equals("cancel")) {
                if (isSure) {
                    GSound.playSound(68);
                } else {
                    GSound.playSound(69);
                }
                Action action = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
                GSimpleAction action1 = new GSimpleAction() {
                    @Override
                    public boolean act(float delta) {
                        MyTreasureInfoDialog.this.free();
                        return true;
                    }
                };

                group.addAction(Actions.sequence(action, action1));
            }

        }


    }
}
