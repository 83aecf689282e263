/*
 * Shows the result panel after an inferno-mode run and handles what the player does next. init
 * builds the background, the score panel and the two exit buttons. When fewer than three stars
 * were earned, it also adds an overlay offering to buy the missing star with diamonds, then saves
 * distance and score achievements. One touch listener on the root group dispatches by actor name:
 * the exit buttons credit the drawn gift and change screen, while the buy button spends diamonds,
 * raises the rank's stored stars and rebuilds the panel. initPanel must run before initPassPanel
 * because it sets starNum, which picks the price.
 */
package com.sg.synefen.gameLogic.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.GEffectGroup;
import com.sg.synefen.core.actor.GNumSprite;
import com.sg.synefen.core.actor.GShapeSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.assets.MyParticleTools;
import com.sg.synefen.core.tools.GTools;
import com.sg.synefen.core.tools.MyUItools;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.data.game.MyReward;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.data.record.MyAchieventData;
import com.sg.synefen.gameLogic.playScene.MyGameOver;
import com.sg.synefen.gameLogic.playScene.MySettlementData;
import com.sg.synefen.gameLogic.ui.group.MyHit;
import com.sg.synefen.gameLogic.ui.utils.MyScreen;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

import java.util.Random;

/**
 * 结算界面
 */
public class MyInfernoSettlementScreen extends GScreen implements MyScreen {

    /**
     * group is the root added to the map layer; group_panel is kept across calls because initPanel
     * rebuilds it in place.
     */
    private Group group_panel, group;
    /**
     * effect holds the panel-background particles inside group_panel; effect1 sits directly in
     * group, above the panel and buttons, and holds the star and button particles.
     */
    private GEffectGroup effect, effect1;
    private Group group_pass;

    /**
     * Price of the pass in diamonds, set by initPassPanel from starNum: 88, 188 or 288.
     */
    private int diamondNum;

    /**
     * Asset region index of the image shown in the pass overlay, chosen together with diamondNum.
     */
    private int nextLev;

    private int starNum; // 给几个星

    /**
     * Set once the pass has been bought; it makes initPanel award one extra star and stops the
     * overlay from being built again.
     */
    private boolean ispassShow;
    /* 礼品信息 */
    private MyReward.reward rewardType;
    /**
     * Gift drawn by initGift; it is held here and credited through MyReward.addReward only when
     * the player leaves by continue or stronger.
     */
    private int rewardNum;

    @Override
    public void init() {
        backNum = 0; // 初始化返回按钮数量
        effect = new GEffectGroup();
        effect1 = new GEffectGroup();
        group = new Group();
        // 创建场景背景
        initBackGround();
        // 创建展示面板
        initPanel();
        // 创建按钮
        initButton();
        // Added after the panel and buttons so star and button particles draw on top of them; the
        // pass overlay is added later and covers all of it.
        group.addActor(effect1);
        // 创建过关购买面板
        initPassPanel();
        // 将控件组添加到地图层
        GStage.addToLayer(GLayer.map, group);

        // Achievements are saved from the run's distance and settlement score, then persisted
        // under record slot 1.
        MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.RunLength, MyGamePlayData.distance);
        MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.SingleScore, MySettlementData.getScore());

        GRecord.writeRecord(1, MyData.achieventData);
    }

    /**
     * Only counts a back press, capping backNum at 1; it does not leave the screen.
     */
    @Override
    public void exitAction(boolean isBack) {
        // 如果点击返回键一次
        if (isBack && backNum < 1) {
            backNum++;
        }
    }

    /**
     * touchDown accepts only the first pointer, so touchUp fires for it alone; touchUp dispatches
     * on the name of the actor actually hit.
     */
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
                System.out.println(name);

                if (name.equals("continue")) {

                    GSound.playSound(68);
                    // rewardType stays null unless initGift ran, which happens only when the rank
                    // was cleared.
                    if (rewardType != null) {
                        MyReward.addReward(rewardType, rewardNum);
                    }
                    MyGameOver.gameOverRecord();
                    setScreen(new MyInfernoMapScreen());

                } else if (name.equals("stronger")) {
                    GSound.playSound(68);
                    if (rewardType != null) {
                        MyReward.addReward(rewardType, rewardNum);
                    }
                    MyGameOver.gameOverRecord();
                    setScreen(new MyRoleScreen());
                } else if (name.equals("settlePass")) {
                    // Example: with starNum 1 the price is 188, so a player holding 200 diamonds
                    // drops to 12 and the overlay is replaced by a rebuilt panel.
                    if (MyData.gameData.getDiamond() >= diamondNum) {
                        MyData.gameData.addDiamonds(-diamondNum);

                        GSound.playSound(71);

                        // Marks this rank's slot as open and raises its stored stars to starNum +
                        // 1, the count before buying plus the bought one. A higher stored value is
                        // never lowered.
                        MyData.gameData.getInfernoOpen()[MyGamePlayData.infernoRankID - 1] = 1;
                        if (MyData.gameData.getInfernoStar()[MyGamePlayData.infernoRankID - 1] < starNum + 1)
                            MyData.gameData.getInfernoStar()[MyGamePlayData.infernoRankID - 1] = starNum + 1;

                        GRecord.writeRecord(0, MyData.gameData);

                        group_pass.remove();
                        group_pass.clear();
                        // Setting isRankOver and ispassShow before initPanel makes the rebuild
                        // show the victory background, the gift and one more star.
                        MyGamePlayData.isRankOver = true;
                        ispassShow = true;
                        initPanel();
                    } else {
                        // On too few diamonds the overlay is closed without charging and cannot be
                        // reopened on this screen.
                        MyHit.hint("钻石不足", Color.WHITE, 25);
                        group_pass.remove();
                        group_pass.clear();
                    }
                } else if (name.equals("settleCanel")) {
                    GSound.playSound(69);
                    group_pass.remove();
                    group_pass.clear();
                }
                // Runs for any named target, not only the branches above, and removes every
                // screen-history entry after MyInferno. If MyInferno is absent, indexOf gives -1
                // and the loop empties the whole list.
                int infernoIndex = MyUITools.list_screen.indexOf(MyUITools.ScreenID.MyInferno);
                for (int i = MyUITools.list_screen.size() - 1; i > infernoIndex; i--) {
                    MyUITools.list_screen.remove(i);
                }
            }
        }

    }

    @Override
    public void initBackGround() {
        MyImage image_background = new MyImage(MyAssetsTools.getRegion(454), 0, 0, 0);
        group.addActor(image_background);
    }

    /**
     * 创建展示面板
     */
    private void initPanel() {


        // On a rebuild, remove and clear drop the old children and, as libGDX Group.clear does,
        // its actions too, so the particle loop below is not doubled.
        if (group_panel != null) {
            group_panel.remove();
            group_panel.clear();
        } else {
            group_panel = new Group();
        }


        // 面板背景、胜利
        MyImage image_panelBackground = new MyImage(MyAssetsTools.getRegion(MyGamePlayData.isRankOver ? 509 : 520),
                424.0f, 160, 4);

        if (MyGamePlayData.isRankOver) {
            MyParticleTools.getUIp(52).create(image_panelBackground.getX(), image_panelBackground.getY(), effect);
            // This action never finishes because act always returns false. It counts frames and on
            // every 10th frame spawns a particle at a random point, between 30 and 818
            // horizontally and 30 and 450 vertically.
            group_panel.addAction(new GSimpleAction() {
                private int index;

                @Override
                public boolean act(float delta) {

                    index++;
                    if (index % 10 == 0) {
                        MyParticleTools.getUIp(0).create(GTools.getRandom(30, 818), GTools.getRandom(30, 450),
                                effect);
                    }
                    return false;
                }

            });
        }
        group_panel.addActor(image_panelBackground);
        group_panel.addActor(effect);
        // Defeat only: an extra image laid over the panel.
        if (!MyGamePlayData.isRankOver) {
            MyImage image = new MyImage(MyAssetsTools.getRegion(505), 450, 315, 4);
            group_panel.addActor(image);
        }

        MyImage image_title1 = new MyImage(MyAssetsTools.getRegion(493), 424.0f, 220, 4);
        // 成绩数字
        GNumSprite num_score = new GNumSprite(MyAssetsTools.getRegion(409), MySettlementData.getScore(), "",
                -2, 0);
        num_score.setPosition(340, 211);

        // 金币数字
        GNumSprite num_gold = new GNumSprite(MyAssetsTools.getRegion(409), MySettlementData.getGold(), "",
                -2, 0);
        num_gold.setPosition(560, 211);
        // 金币与成绩分割线
        MyImage image_line = new MyImage(MyAssetsTools.getRegion(497), 436.0f, 240, 4);
        // 将控件添加到控件组
        if (MyGamePlayData.isRankOver) initGift();
        group_panel.addActor(image_title1);
        group_panel.addActor(num_score);
        group_panel.addActor(num_gold);
        group_panel.addActor(image_line);

        // Stars shown are the completed tasks plus one when the pass was bought. Example:
        // finishNum 1 and a bought pass give 2, which draws the left and middle stars.
        starNum = MyGamePlayData.finishNum;
        if (ispassShow) starNum++;

        for (int i = 0; i < starNum; i++) {
            // Only indices 0 to 2 have an image, so counts above 3 still draw three stars.
            switch (i) {
                case 0:
                    MyImage image_starLeft = new MyImage(MyAssetsTools.getRegion(517), 340, 122, 4);
                    MyParticleTools.getUIp(24).create(image_starLeft.getX(), image_starLeft.getY(), effect1);
                    group_panel.addActor(image_starLeft);
                    break;
                case 1:
                    MyImage image_starMiddle = new MyImage(MyAssetsTools.getRegion(518), 435, 110, 4);
                    MyParticleTools.getUIp(24).create(image_starMiddle.getX(), image_starMiddle.getY(), effect1);
                    group_panel.addActor(image_starMiddle);
                    break;
                case 2:
                    MyImage image_starRight = new MyImage(MyAssetsTools.getRegion(519), 525, 125, 4);
                    MyParticleTools.getUIp(24).create(image_starRight.getX(), image_starRight.getY(), effect1);
                    group_panel.addActor(image_starRight);
                    break;
            }
        }

        // Stored stars only ever rise, so a lower result leaves the value unchanged; this updates
        // memory and is not written to a record here.
        if (MyData.gameData.getInfernoStar()[MyGamePlayData.infernoRankID - 1] < starNum)
            MyData.gameData.getInfernoStar()[MyGamePlayData.infernoRankID - 1] = starNum;

        group.addActor(group_panel);
    }


    /**
     * Maps a reward ID to the gift icon's scale: IDs 0–1 and 10–39 give 0.7, IDs 2–5 give 0.8, ID
     * 150 gives 0.6, and anything else gives 1.0. Example: ID 3 gives 0.8, while ID 7 falls
     * through to 1.0.
     */
    private float getScaleNum(int luckType) {
        float scaleNum = 1.0f;
        if (luckType >= 0 && luckType <= 1) scaleNum = 0.7f;
        if (luckType >= 2 && luckType <= 5) scaleNum = 0.8f;
        if (luckType >= 10 && luckType <= 39) scaleNum = 0.7f;
        if (luckType == 150) scaleNum = 0.6f;
        return scaleNum;
    }

    private void initPassPanel() {
        // The overlay appears only for fewer than three stars and only before a purchase.
        if (starNum < 3 && !(ispassShow)) {

            group_pass = new Group();
            group_pass.setName("groupPass");

            // A full-screen tinted rectangle under the scroll covers the panel behind the overlay.
            GShapeSprite mengban = new GShapeSprite();
            mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
            mengban.setColor(MyGamePlayData.mengBanColor);
            group_pass.addActor(mengban);

            MyImage image_scroll = new MyImage(MyAssetsTools.getRegion(501), 424.0f, 240, 4);
            group_pass.addActor(image_scroll);

            MyImgButton button_buy = new MyImgButton(MyAssetsTools.getRegion(80), 250, 280, "settlePass",
                    4);
            MyImgButton button_cancel = new MyImgButton(MyAssetsTools.getRegion(79), 600, 280, "settleCanel",
                    4);

            group_pass.addActor(button_buy);
            group_pass.addActor(button_cancel);

            // Price and preview image step with the stars already earned: 0 stars costs 88, 1
            // costs 188 and 2 costs 288.
            switch (starNum) {
                case 0:
                    diamondNum = 88;
                    nextLev = 502;
                    break;
                case 1:
                    diamondNum = 188;
                    nextLev = 503;
                    break;
                case 2:
                    diamondNum = 288;
                    nextLev = 504;
                    break;
            }

            GNumSprite num_dimond = new GNumSprite(MyAssetsTools.getRegion(414), diamondNum, "x",
                    -4, 0);
            num_dimond.setOrigin(4);
            num_dimond.setScale(0.8f);
            num_dimond.setPosition(355, 170);
            group_pass.addActor(num_dimond);

            MyImage image_lev = new MyImage(MyAssetsTools.getRegion(nextLev),
                    450, 180, 4);
            group_pass.addActor(image_lev);

            // A second copy of the price sits beside the buy button at (250, 280).
            GNumSprite num_diamond1 = new GNumSprite(MyAssetsTools.getRegion(414), diamondNum, "x",
                    -4, 4);
            num_diamond1.setOrigin(4);
            num_diamond1.setScale(0.8f);
            num_diamond1.setPosition(238, 277);
            group_pass.addActor(num_diamond1);

            group.addActor(group_pass);
        }

    }

    /**
     * 创建礼品框
     */
    private void initGift() {
        // The task is looked up by infernoRankID directly, while the star and open arrays use
        // infernoRankID - 1.
        MyData.InfernoTask infernoTask = MyData.infernoTaskTaskData.get(MyGamePlayData.infernoRankID);


        Random random = new Random();
        // nextInt(2) returns 0 or 1, so each of the task's two rewards has equal odds; the default
        // branch cannot be reached.
        int dropID = random.nextInt(2);

        switch (dropID) {
            case 0:
                rewardType = infernoTask.getRewardType1();
                rewardNum = infernoTask.getRewardNum1();
                break;
            case 1:
                rewardType = infernoTask.getRewardType2();
                rewardNum = infernoTask.getRewardNum2();
                break;
            default:
                break;
        }


        MyImage image_frame = new MyImage(MyAssetsTools.getRegion(539), 424.0f, 315, 4);
        // 奖品图片
        MyImage image = new MyImage(MyAssetsTools.getRegion(rewardType.getImageName() + ".png"), 424.0f, 310, 4);
        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        image.setScale(getScaleNum(rewardType.getID()));
        // 奖励数字
        GNumSprite num_reward = new GNumSprite(MyAssetsTools.getRegion(414), "x" + rewardNum, "x",
                -4, 4);
        num_reward.setPosition(424, 350);
        group_panel.addActor(image_frame);
        group_panel.addActor(image);
        group_panel.addActor(num_reward);

    }

    /**
     * 创建继续按钮和逛逛按钮
     */
    private void initButton() {
        // 继续按钮
        Group group_button = new Group();

        MyUItools.setALLRun();

        MyImgButton button_continue = new MyImgButton(MyAssetsTools.getRegion(49), 250, 435,
                "continue", 4);
        group_button.addActor(button_continue);
        // 逛逛按钮
        MyImgButton button_stronger = new MyImgButton(MyAssetsTools.getRegion(48), 600.0f, 435,
                "stronger", 4);
        // The stronger button's particles go into effect1, which is added to group later, so they
        // render above the buttons.
        MyParticleTools.getUIp(51).create(button_stronger.getX(), button_stronger.getY(), effect1);
        group_button.addActor(button_stronger);

        // 给group添加监听事件
        group.addListener(new MyInputListener());
        // 把group_button加入到group
        group.addActor(group_button);
    }

    @Override
    public void initDialog() {
    }

    @Override
    public void initMenuBar() {
    }

    @Override
    public void run() {

    }

    @Override
    public void dispose() {
        // A cleared rank counts toward the daily inferno tally when the screen is left, including
        // a clear bought with the pass.
        if (MyGamePlayData.isRankOver) MyData.dailyData.addInfernoNum(1);

        group.remove();
        group.clear();

        GStage.clearAllLayers();
    }
}
