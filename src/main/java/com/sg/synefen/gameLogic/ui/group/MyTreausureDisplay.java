/*
 * Plays a treasure-chest opening: a dimming overlay and a chest pop in, the chest shakes and
 * bursts into particles, then either one reward or a 2×5 grid of ten rewards appears with three
 * buttons underneath. init counts the opening, builds a sorted pet list, builds the chest group
 * and attaches one touch listener that handles every button by actor name. The static isOneOrTen
 * flag picks the single or ten-reward roll inside initIcon, and every reward is granted at the
 * moment it is shown. The replay buttons charge diamonds and call shakeBox, which clears the old
 * icons and buttons and replays the shake before rebuilding them. All particles go into one
 * GEffectGroup on the top layer, which the cancel button frees together with the display.
 */
package com.sg.synefen.gameLogic.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.GEffectGroup;
import com.sg.synefen.core.actor.GNumSprite;
import com.sg.synefen.core.actor.GShapeSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.assets.MyParticleTools;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGameData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.data.game.MyLuck;
import com.sg.synefen.gameLogic.data.game.MyPet;
import com.sg.synefen.gameLogic.data.game.MyReward;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.data.record.MyAchieventData;
import com.sg.synefen.gameLogic.message.GameSpecial;
import com.sg.synefen.gameLogic.message.MySwitch;
import com.sg.synefen.gameLogic.ui.group.dialog.MyPetDialog;
import com.sg.synefen.gameLogic.ui.utils.MyPetComparator;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class MyTreausureDisplay extends MyGroup {
    // 创建宝箱组
    private Group group;
    // 创建宝箱图标组
    private Group group_icon;
    // 创建按钮组
    private Group group_button;

    /**
     * True means a single roll and false means ten rolls; initIcon reads it, so it must be set
     * before the chest opens, by outside callers the first time and by the replay buttons after
     * that.
     */
    public static boolean isOneOrTen;
    public static boolean isRare;

    /**
     * Pets sorted with MyPetComparator; the ten-roll bonus slot walks this list from its end to
     * find a pet the player does not own yet.
     */
    private ArrayList<MyPet> list_pet;

    public static void setRare(boolean isRare) {
        MyTreausureDisplay.isRare = isRare;
    }

    // 用于破碎后发射的特效
    private GEffectGroup effect;

    /**
     * Counts the first opening; shakeBox counts each replay itself, so each opening is counted
     * exactly once.
     */
    @Override
    public void init() {
        // 开宝箱次数
        MyData.dailyData.addTreasureNum(1);

        list_pet = new ArrayList<>();

        // Copies the first PET_NUM entries of MyPet.petData before sorting, so the sort does not
        // reorder the shared data.
        for (int i = 0; i < MyGameData.PET_NUM; i++) {
            list_pet.add(MyPet.petData.get(i));
        }
        Collections.sort(list_pet, new MyPetComparator());

        addActor(getGroup());
        // Buttons are descendants of this actor, so their touches bubble up to this one listener.
        addListener(new MyInputListener());
    }

    /**
     * Builds the chest group, or empties it if it already exists. The dimming rectangle is added
     * to this display and not to group, so the group's pop-in scale does not shrink the overlay.
     */
    private Group getGroup() {
        if (group == null) {
            group = new Group();
        } else {
            group.remove();
            group.clear();
        }
        effect = new GEffectGroup();

        GShapeSprite mengban = new GShapeSprite();
        mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
        mengban.setColor(MyGamePlayData.mengBanColor);
        final MyImage image_box = new MyImage(MyAssetsTools.getRegion(538), 424, 320, 4);
        image_box.setOrigin(image_box.getWidth() / 2, image_box.getHeight() / 2);

        addActor(mengban);
        group.addActor(image_box);

        // The group scales from 0 to 1 around the point (424, 240) over 0.3 s with a swing-out
        // overshoot.
        group.setOrigin(424, 240);
        group.setScale(0);
        group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
        // Shake sequence: +10°, five rounds of −20°/+20°, then −10°, which is 12 steps of 0.05 s
        // (0.6 s in total) with a net rotation of zero. The final GSimpleAction runs once because
        // returning true ends the sequence.
        image_box.addAction(Actions.sequence(
                Actions.rotateBy(10, 0.05f),
                Actions.repeat(5,
                        Actions.sequence(
                                Actions.rotateBy(-20, 0.05f),
                                Actions.rotateBy(20, 0.05f)
                        )),
                Actions.rotateBy(-10, 0.05f),
                new GSimpleAction() {
                    @Override
                    public boolean act(float delta) {
                        GSound.playSound(70);
                        // Particles are spawned at the chest's position before the chest is
                        // removed, so they appear where it stood.
                        MyParticleTools.getUIp(7).create(image_box.getX(), image_box.getY(), effect);
                        MyParticleTools.getUIp(58).create(image_box.getX(), image_box.getY(), effect);
                        image_box.remove();
                        image_box.clear();

                        // Icons are built before buttons, so the button group is added to group
                        // later and draws above the icons.
                        initIcon();

                        initButton();
                        return true;
                    }
                }
        ));
        GStage.addToLayer(GLayer.top, effect);
        return group;
    }

    /**
     * Recreates the three named buttons; the listener tells them apart only by the names "cancel",
     * "againOne" and "againTen". Each button starts at alpha 0 and fades in over 0.3 s.
     */
    private void initButton() {
        if (group_button == null) {
            group_button = new Group();
        } else {
            group_button.remove();
            group_button.clear();
        }
        // 取消
        MyImgButton button_cancel = new MyImgButton(MyAssetsTools.getRegion(60), 197, 415, "cancel", 4);
        button_cancel.setColor(1, 1, 1, 0);
        // 再抽一次
        MyImgButton button_againOne = new MyImgButton(MyAssetsTools.getRegion(61), 435, 415, "againOne", 4);
        button_againOne.setColor(1, 1, 1, 0);
        // 再抽十次
        MyImgButton button_againTen = new MyImgButton(MyAssetsTools.getRegion(63), 665, 415, "againTen", 4);
        button_againTen.setColor(1, 1, 1, 0);

        group_button.addActor(button_cancel);
        group_button.addActor(button_againOne);
        group_button.addActor(button_againTen);

        button_cancel.addAction(Actions.alpha(1, 0.3f, Interpolation.pow3Out));
        button_againOne.addAction(Actions.alpha(1, 0.3f, Interpolation.pow3Out));
        button_againTen.addAction(Actions.alpha(1, 0.3f, Interpolation.pow3Out));

        // An extra particle is attached to the ten-roll button.
        MyParticleTools.getUIp(60).create(button_againTen.getX(),
                button_againTen.getY(), effect).addAction(Actions.alpha(1, 0.3f, Interpolation.pow3Out));

        group.addActor(group_button);
    }

    /**
     * Replays the chest for another roll. It assumes group_button and group_icon already exist,
     * which holds because the replay buttons only appear after the first reveal. Unlike getGroup,
     * there is no pop-in scale; only the shake runs.
     */
    private void shakeBox() {
        group_button.remove();
        group_button.clear();
        group_icon.remove();
        group_icon.clear();

        MyData.dailyData.addTreasureNum(1);

        final MyImage image_box = new MyImage(MyAssetsTools.getRegion(538), 424, 320, 4);
        image_box.setOrigin(image_box.getWidth() / 2, image_box.getHeight() / 2);

        image_box.addAction(Actions.sequence(
                Actions.rotateBy(10, 0.05f),
                Actions.repeat(5,
                        Actions.sequence(
                                Actions.rotateBy(-20, 0.05f),
                                Actions.rotateBy(20, 0.05f)
                        )),
                Actions.rotateBy(-10, 0.05f),
                new GSimpleAction() {
                    @Override
                    public boolean act(float delta) {
                        GSound.playSound(70);
                        image_box.remove();
                        image_box.clear();

                        initIcon();

                        initButton();
                        // Here the particles are spawned after the icons and buttons are rebuilt,
                        // using the position the chest had when it was removed.
                        MyParticleTools.getUIp(7).create(image_box.getX(), image_box.getY(), effect);
                        MyParticleTools.getUIp(58).create(image_box.getX(), image_box.getY(), effect);
                        return true;
                    }
                }));

        group.addActor(image_box);
    }

    /**
     * Maps a luck id range to an icon scale; the ranges do not overlap, so at most one branch
     * applies, and ids outside 0–91 keep 1. For example, id 30 gives 0.7 and id 60 gives 0.5.
     */
    private float getScaleNum(int luckType) {
        float scaleNum = 1;
        if (luckType >= 0 && luckType <= 9) {
            scaleNum = 0.7f;
        }
        if (luckType >= 10 && luckType <= 21) {
            scaleNum = 0.8f;
        }
        if (luckType >= 22 && luckType <= 51) {
            scaleNum = 0.7f;
        }
        if (luckType >= 52 && luckType <= 87) {
            scaleNum = 0.5f;
        }
        if (luckType >= 88 && luckType <= 91) {
            scaleNum = 0.6f;
        }
        return scaleNum;
    }

    /**
     * Horizontal nudge added to the icon target for each id range, so the icon sits correctly
     * inside its frame; ids outside 0–91 get 0.
     */
    private float getOffx(int luckType) {
        float offx = 0;
        if (luckType >= 0 && luckType <= 9) {
            offx = 0;
        }
        if (luckType >= 10 && luckType <= 21) {
            offx = -1;
        }
        if (luckType >= 22 && luckType <= 51) {
            offx = -5;
        }
        if (luckType >= 52 && luckType <= 87) {
            offx = 5;
        }
        if (luckType >= 88 && luckType <= 91) {
            offx = 0;
        }
        return offx;
    }

    /**
     * Vertical nudge that works like getOffx. For example, id 60 gives +5, so in a single roll its
     * icon lands at (429, 150).
     */
    private float getOffy(int luckType) {
        float offy = 0;
        if (luckType >= 0 && luckType <= 9) {
            offy = -10;
        }
        if (luckType >= 10 && luckType <= 21) {
            offy = -10;
        }
        if (luckType >= 22 && luckType <= 51) {
            offy = -5;
        }
        if (luckType >= 52 && luckType <= 87) {
            offy = 5;
        }
        if (luckType >= 88 && luckType <= 91) {
            offy = -5;
        }
        return offy;
    }

    /**
     * Builds the revealed rewards and grants them. image_box is added last, so it draws above all
     * the reward actors.
     */
    private void initIcon() {
        if (group_icon == null) {
            group_icon = new Group();
        } else {
            group_icon.remove();
            group_icon.clear();
        }
        MyImage image_box = new MyImage(MyAssetsTools.getRegion(537), 424, 320, 4);

        // 十次
        if (!isOneOrTen) {
            // 随机数生成器
            Random random = new Random();
            // Picks one of the ten slots (0–9) to carry the bonus pet or mount instead of a
            // regular luck.
            int rareID = random.nextInt(10);
            for (int i = 0; i < 10; i++) {
                // Pool of luck ids the ten-roll may draw from; MyLuck.getLuck picks one entry for
                // each slot.
                int[] luckTen = new int[]{5, 6, 7, 8, 9, 11, 12, 14, 15,
                        17, 18, 20, 21, 22, 23, 24, 25, 26, 27,
                        28, 29, 30, 31, 32, 33, 34, 35, 36, 37,
                        38, 39, 40, 41, 42, 43, 44, 45, 46,
                        47, 48, 49, 50, 51, 89, 90, 91
                };
                MyLuck luck = MyLuck.getLuck(luckTen);
                System.out.println(luck.getId() + "============" + luck.getImage() + "=====" + luck.getType());
                GNumSprite num_magic = new GNumSprite(MyAssetsTools.getRegion(414), "x" + luck.getNum(), "x", -4, 4);
                num_magic.setPosition(424, 320);

                MyImage image_frame = new MyImage(MyAssetsTools.getRegion(539), 424, 320, 4);
                MyImage image_icon = new MyImage(MyAssetsTools.getRegion(luck.getImage() + ".png"), 424, 320, 4);

                image_frame.setOrigin(image_frame.getWidth() / 2, image_frame.getHeight() / 2);
                image_icon.setOrigin(image_frame.getWidth() / 2, image_frame.getHeight() / 2);
                image_frame.setScale(0);
                image_icon.setScale(0);
                num_magic.setScale(0);

                // Slot layout: the column is i % 5 and the row is i / 5, giving x = 190 +
                // column·120 and y = 75 or 195. For example, i = 7 lands at (430, 195) over 0.3 +
                // 0.2 = 0.5 s, so later columns arrive later.
                image_frame.addAction(Actions.parallel(
                        Actions.scaleTo(1, 1, 0.3f, Interpolation.pow3Out),
                        Actions.moveTo(190 + (i > 4 ? (i - 5) * 120 : i * 120),
                                75 + (i > 4 ? 120 : 0), 0.3f + (i % 5) * 0.1f, Interpolation.pow3Out)
                ));
                image_icon.addAction(Actions.parallel(
                        Actions.scaleTo(getScaleNum(luck.getId()), getScaleNum(luck.getId()), 0.3f, Interpolation.pow3Out),
                        Actions.moveTo(190 + (i > 4 ? (i - 5) * 120 : i * 120) + getOffx(luck.getId()),
                                75 + (i > 4 ? 120 : 0) + getOffy(luck.getId()), 0.3f + (i % 5) * 0.1f, Interpolation.pow3Out)
                ));
                // The count label follows the same column but sits 37 units below the frame (112
                // instead of 75).
                num_magic.addAction(Actions.parallel(
                        Actions.scaleTo(1, 1, 0.3f, Interpolation.pow3Out),
                        Actions.moveTo(190 + (i > 4 ? (i - 5) * 120 : i * 120),
                                112 + (i > 4 ? 120 : 0), 0.3f + (i % 5) * 0.1f, Interpolation.pow3Out)
                ));
                // This particle is created at the frame's current spot and then moves to the same
                // slot position (x, y) as the frame.
                GParticleSprite gParticleSprite = MyParticleTools.getUIp(61)
                        .create(image_frame.getX(), image_frame.getY(), effect);
                float x = 190 + (i > 4 ? (i - 5) * 120 : i * 120);
                float y = 75 + (i > 4 ? 120 : 0);
                gParticleSprite.addAction(Actions.parallel(
                        Actions.scaleTo(1, 1, 0.3f, Interpolation.pow3Out),
                        Actions.moveTo(x, y, 0.3f + (i % 5) * 0.1f, Interpolation.pow3Out)
                ));

                group_icon.addActor(image_frame);
                group_icon.addActor(image_icon);
                group_icon.addActor(num_magic);

                // In the chosen slot, the player gets an unowned pet while any remain, otherwise
                // an unpurchased mount. If both are complete, the slot falls through and grants
                // the rolled luck like any other slot.
                if (i == rareID) {
                    if (!MyData.gameData.isGetAllPet()) {
                        //精灵
                        MyPet pet = null;
                        // Walks from the end of the sorted list and stops at the first pet that is
                        // not in getPetHave.
                        for (int j = list_pet.size() - 1; j >= 0; j--) {
                            pet = list_pet.get(j);
                            if (MyData.gameData.getPetHave().contains(pet.getId())) {
                                //已拥有宠物
                            } else {
                                break;
                            }
                        }
                        image_icon.setTextureRegion(MyAssetsTools.getRegion(MyUITools.petInset[MyPetDialog.getPetNum(pet.getName())]));
                        // The rolled luck's scale and offset are replaced by the pet's own.
                        image_icon.clearActions();
                        image_icon.addAction(Actions.parallel(Actions.scaleTo(0.7f, 0.7f, 0.3f, Interpolation.pow3Out),
                                Actions.moveTo(x, y, 0.3f + (i % 5) * 0.1f, Interpolation.pow3Out)));
                        // The pet is granted by adding its id to the owned set, with count 1 and a
                        // different frame. The continue skips MyReward.addReward and the badge, so
                        // the rolled luck for this slot is never granted.
                        num_magic.setNum(1);
                        MyData.gameData.getPetHave().add(pet.getId());
                        MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetPet, 1);
                        image_frame.setTextureRegion(MyAssetsTools.getRegion(540));
                        continue;
                    } else {
                        //坐骑
                        if (!MyData.gameData.isGetAllMount()) {
                            // Maps the mount slot index to its icon region; the first unpurchased
                            // mount is marked purchased and counted toward the mount achievement.
                            int[] mountID = new int[]{139, 137, 138};
                            int id = -1;
                            for (int j = 0; j < MyGameData.MOUNT_NUM; j++) {
                                if (!MyData.gameData.getMountPurchased()[j]) {
                                    MyData.gameData.getMountPurchased()[j] = true;
                                    MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetMount, 1);
                                    id = j;
                                    break;
                                }
                            }
                            image_icon.setTextureRegion(MyAssetsTools.getRegion(mountID[id]));
                            image_icon.clearActions();
                            image_icon.addAction(Actions.parallel(Actions.scaleTo(0.9f, 0.9f, 0.3f, Interpolation.pow3Out),
                                    Actions.moveTo(x, y, 0.3f + (i % 5) * 0.1f, Interpolation.pow3Out)));
                            num_magic.setNum(1);
                            continue;
                        }
                    }
                }
                System.out.println(luck.getType() + "===" + luck.getNum() + "===" + luck.getId());
                // A regular slot's reward is credited as soon as the grid is built, not when the
                // player taps anything.
                MyReward.addReward(luck.getType(), luck.getNum());
                // Luck ids 22–51 get an extra 0.7-scale badge, offset +40 in x and −25 in y from
                // the slot.
                if (luck.getId() >= 22 && luck.getId() <= 51) {
                    MyImage image_frag = new MyImage(MyAssetsTools.getRegion(565), 424, 320, 4);
                    image_frag.setScale(0);
                    image_frag.addAction(Actions.parallel(
                            Actions.scaleTo(0.7f, 0.7f, 0.3f, Interpolation.pow3Out),
                            Actions.moveTo(190 + (i > 4 ? (i - 5) * 120 : i * 120) + 40,
                                    75 + (i > 4 ? 120 : 0) - 25,
                                    0.3f + (i % 5) * 0.1f, Interpolation.pow3Out)
                    ));
                    group_icon.addActor(image_frag);
                }

            }
        }
        // 一次
        else {

            MyImage image_frame = new MyImage(MyAssetsTools.getRegion(539), 424, 320, 4);
            MyLuck luck;
            // Pool of luck ids the single roll may draw from.
            int[] luckOne = new int[]{0, 1, 2, 3, 4, 5, 10, 13, 16, 19, 42,
                    43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 58, 64, 70};
            // The first single roll while teach.isRoleUp is false gives a fixed luck with id 43.
            // The flag is then set and record 3 is written, so this branch runs only once.
            if (!MyData.teach.isRoleUp()) {
                luck = new MyLuck(43, MyReward.reward.Magic21, "", 0, 10, "treasureIcon21");
                MyData.teach.setRoleUp(true);
                GRecord.writeRecord(3, MyData.teach);
            } else {
                luck = MyLuck.getLuck(luckOne);
            }
            System.out.println(luck.getId() + "============" + luck.getImage());
            MyImage image_icon = new MyImage(MyAssetsTools.getRegion(luck.getImage() + ".png"), 424, 320, 4);
            GNumSprite num_magic = new GNumSprite(MyAssetsTools.getRegion(414), "x" + luck.getNum(), "x", -4, 4);
            num_magic.setPosition(424, 320);


            image_frame.setOrigin(image_frame.getWidth() / 2, image_frame.getHeight() / 2);
            image_icon.setOrigin(image_frame.getWidth() / 2, image_frame.getHeight() / 2);
            image_frame.setScale(0);
            image_icon.setScale(0);
            num_magic.setScale(0);

            // The single reward is centered at (424, 145), with its count 37 units lower at y 182.
            image_frame.addAction(Actions.parallel(
                    Actions.scaleTo(1, 1, 0.3f, Interpolation.pow3Out),
                    Actions.moveTo(424, 145, 0.3f, Interpolation.pow3Out)
            ));
            image_icon.addAction(Actions.parallel(
                    Actions.scaleTo(getScaleNum(luck.getId()), getScaleNum(luck.getId()), 0.3f, Interpolation.pow3Out),
                    Actions.moveTo(424 + getOffx(luck.getId()), 145 + getOffy(luck.getId()), 0.3f, Interpolation.pow3Out)
            ));
            num_magic.addAction(Actions.parallel(
                    Actions.scaleTo(1, 1, 0.3f, Interpolation.pow3Out),
                    Actions.moveTo(424, 182, 0.3f, Interpolation.pow3Out)
            ));
            GParticleSprite gParticleSprite = MyParticleTools.getUIp(61)
                    .create(image_frame.getX(), image_frame.getY(), effect);
            gParticleSprite.addAction(Actions.parallel(
                    Actions.scaleTo(1, 1, 0.3f, Interpolation.pow3Out),
                    Actions.moveTo(424, 145, 0.3f, Interpolation.pow3Out)
            ));

            group_icon.addActor(image_frame);
            group_icon.addActor(image_icon);
            group_icon.addActor(num_magic);

            // Same badge as the ten-roll for ids 22–51, offset +42 and −25 from the centered
            // frame.
            if (luck.getId() >= 22 && luck.getId() <= 51) {
                MyImage image_frag = new MyImage(MyAssetsTools.getRegion(565), 424, 320, 4);
                image_frag.setScale(0);
                image_frag.addAction(Actions.parallel(
                        Actions.scaleTo(0.7f, 0.7f, 0.3f, Interpolation.pow3Out),
                        Actions.moveTo(424 + 42, 145 - 25, 0.3f, Interpolation.pow3Out)
                ));
                group_icon.addActor(image_frag);
            }

            MyReward.addReward(luck.getType(), luck.getNum());
        }
        group_icon.addActor(image_box);
        group.addActor(group_icon);
    }

    /**
     * touchDown claims only pointer 0, so touchUp is delivered only for the first finger's
     * touches. The tapped actor's name chooses the action, and unnamed actors are ignored.
     */
    class MyInputListener extends InputListener {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return pointer == 0;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

            Actor tempActor = event.getTarget();
            String name = tempActor.getName();
            if (name == null || pointer > 1) {
                return;
            }
            System.out.println(name);
            // Frees the particle group, which lives on the top layer, and then this display.
            if (name.equals("cancel")) {
                effect.free();
                GSound.playSound(69);
                free();
            } else if (name.equals("againOne")) {
                GSound.playSound(68);
                // A single replay costs 30 diamonds. If the player has fewer, a hint is shown, and
                // when MySwitch.isCaseA is nonzero a gift panel is also pushed to the top layer.
                if (MyData.gameData.getDiamond() < 30) {
                    MyHit.hint("钻石不足", new Color(Color.WHITE), 75);
                    if (MySwitch.isCaseA != 0) {
                        GameSpecial.isCZorHH = 2;
                        GameSpecial.isShowNewLB = true;
                        GStage.addToLayer(GLayer.top, MyGift.getInstance().getGift(MyGift.gift.jsdlb));
                    }
                } else {
                    // Charges the diamonds before replaying. Old particles are cleared and
                    // isOneOrTen is set before shakeBox, because initIcon reads the flag when the
                    // shake ends.
                    MyData.gameData.addDiamonds(-30);
                    effect.clearChildren();
                    isOneOrTen = true;
                    shakeBox();
                }
            } else if (name.equals("againTen")) {
                GSound.playSound(68);
                // A ten-roll replay costs 270 diamonds and follows the same shortfall path as the
                // single replay.
                if (MyData.gameData.getDiamond() < 270) {
                    MyHit.hint("钻石不足", new Color(Color.WHITE), 75);
                    if (MySwitch.isCaseA != 0) {
                        GameSpecial.isCZorHH = 2;
                        GameSpecial.isShowNewLB = true;
                        GStage.addToLayer(GLayer.top, MyGift.getInstance().getGift(MyGift.gift.jsdlb));
                    }
                } else {
                    MyData.gameData.addDiamonds(-270);
                    effect.clearChildren();
                    isOneOrTen = false;
                    shakeBox();
                }
            }
        }

    }

    /**
     * Nothing to do on exit; cleanup happens on the cancel button instead.
     */
    @Override
    public void exit() {

    }
}
