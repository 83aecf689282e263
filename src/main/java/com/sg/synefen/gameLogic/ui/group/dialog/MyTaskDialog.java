/*
 * Shows a sliding scene2d dialog with three tabs (main quests, daily tasks and achievements),
 * picked by the static selectID (0, 1, 2). Each row has a progress bar, a progress count, a reward
 * and, once its goal is met, a claim button. init creates the root group and sets the tab.
 * getGroup then adds a background before initSelect and initPanel build the tab strip and a
 * clipped, scrollable list from MyData. MyInputListener acts on the names of released actors:
 * "get…" claims a reward and "shadowN" switches tab, and each is followed by a rebuild.
 * isTaskRewardCanGet uses the same static checks to find a claimable reward without building
 * actors.
 */
package com.sg.synefen.gameLogic.ui.group.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.core.actor.GClipGroup;
import com.sg.synefen.core.actor.GNumSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.assets.MyParticleTools;
import com.sg.synefen.core.tools.MyUItools;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.gameLogic.data.game.MyDailyTask;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyMainQuest;
import com.sg.synefen.gameLogic.data.game.MyReward;
import com.sg.synefen.gameLogic.data.game.TargetType;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.data.record.MyAchievement;
import com.sg.synefen.gameLogic.data.record.MyAchieventData;
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.gameLogic.ui.group.MyHit;
import com.sg.synefen.gameLogic.ui.utils.MyDialog;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

import java.util.ArrayList;

/**
 * 任务对话框
 */
public class MyTaskDialog extends MyGroup implements MyDialog {

    /**
     * group is the root that slides in. group_panel holds the rows of the current tab and sits
     * inside a clip group. group_select holds the title and the tab strip. initGroup must create
     * both sub-groups before initSelect or initPanel runs, because those methods call remove and
     * clear on them.
     */
    private Group group, group_panel, group_select;
    /**
     * Title image of the current tab. initSelect replaces it and adds it to group_select.
     */
    private MyImage image_title;

    /**
     * Main-quest partitions, rebuilt by each initPanel call for tab 0. Rows are drawn from the
     * done list, then do, then get, and one running index is shared across the three lists, so the
     * row position depends on this order.
     */
    private ArrayList<MyMainQuest> list_mainQuest_do, list_mainQuest_done, list_mainQuest_get;
    /**
     * Achievement partitions for tab 2: finished and unclaimed (done), unfinished (do), and
     * claimed (get). Because done is drawn first, claimable achievements appear at the top of the
     * list.
     */
    private ArrayList<MyAchievement> list_achievement_do, list_achievement_done, list_achievement_get;

    /**
     * Current tab: 0 main quests, 1 daily tasks, 2 achievements. The field is static, so every
     * instance and the static isTaskRewardCanGet read the same value. initSelect uses it to index
     * a three-element array, so a value outside 0..2 throws ArrayIndexOutOfBoundsException there.
     */
    private static int selectID;

    /**
     * Only stores the tab and rebuilds nothing; the listener follows each call with initSelect and
     * initPanel. A value set before init is overwritten, because init resets it through initData
     * before it checks the teaching flag.
     */
    public static void setSelectID(int selectID) {
        MyTaskDialog.selectID = selectID;
    }

    /**
     * Set to true in init on the first opening, when the main-quest teaching flag is not yet set.
     * Nothing in this class reads or clears it.
     */
    public static boolean isGoBigMap;

    /**
     * Call order matters. group must exist before getGroup adds children to it, and initGroup must
     * run before getGroup because initSelect and initPanel call remove and clear on group_panel
     * and group_select. The teaching check comes after initData, so its setSelectID(1) is not
     * reset back to 0.
     */
    @Override
    public void init() {
        group = new Group();
        initGroup();
        initData();

        // First opening only: marks the main-quest teaching step as seen, saves MyData.teach under
        // record 3, and opens on the daily tab instead of the main-quest tab.
        if (!MyData.teach.isMainQuest()) {
            MyData.teach.setMainQuest(true);
            isGoBigMap = true;
            GRecord.writeRecord(3, MyData.teach);
            setSelectID(1);
        }

        // The listener is on this dialog, not on each child. Touch events bubble up from the hit
        // actor, so event.getTarget() in touchUp is the button or image that was actually
        // released.
        addActor(getGroup());
        addListener(new MyInputListener());
        // The dialog is raised by 480 and the inner group slides down by 480 over 0.3 s with a
        // pow5Out ease. The net offset ends at 480 - 480 = 0, so the panel settles in its normal
        // place.
        setY(480);
        group.addAction(Actions.moveBy(0, -480, 0.3f, Interpolation.pow5Out));
    }

    @Override
    public void exit() {
    }

    /**
     * Each call adds a new background and a new clip group to group. init calls it once and adds
     * the result to this dialog.
     */
    @Override
    public Group getGroup() {
        image_title = new MyImage(MyAssetsTools.getRegion(327), 424, 72, 4);
        MyImage image_panelBackground = new MyImage(MyAssetsTools.getRegion(270), 424, 260, 4);

        // Added first, so everything added later (tab strip, then the list) is drawn over the
        // background in scene2d child order.
        group.addActor(image_panelBackground);

        // 初始化各个模块
        initSelect();
        // initSelect runs before initPanel, so the clipped list is added to group after the tab
        // strip and is drawn above it.
        initPanel();

        return group;
    }

    // 初始化组件
    private void initGroup() {
        group_panel = new Group();
        group_select = new Group();
    }

    // 初始化数据
    private void initData() {
        // Every opening starts on the main-quest tab unless init's first-visit branch then
        // switches it to daily.
        selectID = 0;
    }

    /**
     * Static check that builds no actors: returns true if any of the three tabs has a finished but
     * unclaimed reward. isCanGet is only ever set to true and never reset, so the result is an OR
     * over the tabs. As a side effect it calls setGet on the shared MyMainQuest and MyAchievement
     * objects, in the same way initPanel does.
     */
    public static boolean isTaskRewardCanGet() {
        MyMainQuest quest;
        int listLength;
        boolean isCanGet = false;
        // id walks the three tabs in order. The locals declared in each case shadow the instance
        // lists, which a static method could not use anyway.
        for (int id = 0; id < 3; id++) {
            ArrayList<MyMainQuest> questList = null;
            ArrayList<MyAchievement> achievementList = null;
            MyAchievement achievement;
            int i;
            switch (id) {
                case 0:
                    ArrayList<MyMainQuest> list_mainQuest_do = new ArrayList<MyMainQuest>();
                    ArrayList<MyMainQuest> list_mainQuest_done = new ArrayList<MyMainQuest>();
                    ArrayList<MyMainQuest> list_mainQuest_get = new ArrayList<MyMainQuest>();
                    listLength = MyMainQuest.mainQuestData.size();
                    for (i = 0; i < listLength; i++) {
                        quest = MyMainQuest.mainQuestData.get(i);
                        // Claim state of a main quest comes from its position alone. With
                        // getMainQusetFinishNum() equal to 3, quests 0, 1 and 2 are marked claimed
                        // and the rest go to the do list. This fits the listener, which raises
                        // that count by one per claim.
                        if (i < MyData.gameData.getMainQusetFinishNum()) {
                            quest.setGet(true);
                        } else {
                            quest.setGet(false);
                        }

                        if (quest.isGet()) {
                            list_mainQuest_get.add(quest);
                        } else {
                            list_mainQuest_do.add(quest);
                        }
                    }

                    // index counts rows across all three lists, but only the row at index 0 is
                    // tested. That mirrors initPanel, where only the first main-quest row can show
                    // a claim button. Here that row is the first unclaimed quest, or the first
                    // claimed quest when none remain, and a claimed quest fails the isGet test.
                    int index = 0;
                    for (int k = 0; k < 3; k++) {
                        questList = null;
                        switch (k) {
                            case 0:
                                questList = list_mainQuest_done;
                                break;
                            case 1:
                                questList = list_mainQuest_do;
                                break;
                            case 2:
                                questList = list_mainQuest_get;
                                break;
                        }

                        // questList is never null here, because k runs only over 0..2 and each
                        // value sets a list.
                        for (i = 0; i < questList.size(); i++) {
                            quest = questList.get(i);
                            if (index == 0) {
                                if (isDone(selectID, quest.getTargetType(), quest.getTargetNum()) && !quest.isGet()) {
                                    isCanGet = true;
                                }
                            }
                            index++;
                        }
                    }

                    break;

                case 1:
                    // Ten daily tasks, numbered 0..9. The count must match the cases of
                    // isDailyDone and the lengths of the MyDailyTask arrays read elsewhere.
                    listLength = 10;
                    for (i = 0; i < listLength; i++) {
                        if (isDailyDone(i)) {
                            // A getDailyGet value of 2 marks a daily reward as claimed, so only a
                            // finished task with any other value counts as claimable.
                            if (MyData.dailyData.getDailyGet()[i] == 2) {
                            } else {
                                isCanGet = true;
                            }
                        }
                    }
                    break;
                case 2:
                    ArrayList<MyAchievement> list_achievement_do = new ArrayList<MyAchievement>();
                    ArrayList<MyAchievement> list_achievement_done = new ArrayList<MyAchievement>();
                    ArrayList<MyAchievement> list_achievement_get = new ArrayList<MyAchievement>();
                    // Achievements are matched to their claim flags by position: entry i of
                    // achievenmentData reads getAchievementGet()[i]. An unfinished achievement
                    // keeps whatever isGet value it had before, because setGet runs only in the
                    // finished branch.
                    listLength = MyAchieventData.achievenmentData.size();
                    for (i = 0; i < listLength; i++) {
                        achievement = MyAchieventData.achievenmentData.get(i);
                        // isAchievementDone ignores its selectID argument, so the static value passed here
                        // has no effect.
                        if (!isAchievementDone(selectID, achievement.getTargetType(),
                                achievement.getTargetNum())) {
                            list_achievement_do.add(achievement);
                        } else if (isAchievementDone(selectID, achievement.getTargetType(),
                                achievement.getTargetNum())) {
                            achievement.setGet(MyData.achieventData.getAchievementGet()[i] == 2 ? true : false);
                            if (achievement.isGet()) {
                                list_achievement_get.add(achievement);
                            } else {
                                list_achievement_done.add(achievement);
                            }
                        }
                    }

                    // After the split, only the done list holds entries that are both finished and
                    // unclaimed. Do entries fail isAchievementDone and get entries fail !isGet, so
                    // this loop returns true exactly when the done list is not empty.
                    for (int k = 0; k < 3; k++) {
                        achievementList = null;
                        switch (k) {
                            case 0:
                                achievementList = list_achievement_done;
                                break;
                            case 1:
                                achievementList = list_achievement_do;
                                break;
                            case 2:
                                achievementList = list_achievement_get;
                                break;
                        }

                        for (i = 0; i < achievementList.size(); i++) {
                            achievement = achievementList.get(i);
                            if (isAchievementDone(selectID, achievement.getTargetType(), achievement.getTargetNum()) && !achievement.isGet()) {
                                isCanGet = true;
                            }
                        }
                    }
                    break;

            }
        }

        return isCanGet;

    }

    /**
     * Rebuilds the list for the current selectID. remove detaches group_panel from the clip group
     * of the previous build. clear drops its old rows and its move listener, so listeners do not
     * stack up. The position reset puts the scroll back at the top.
     */
    private void initPanel() {
        group_panel.remove();
        group_panel.clear();
        group_panel.setPosition(0, 0);

        GClipGroup clipGroup = new GClipGroup();
        // Only the part of group_panel inside this 730 by 329 window, with its corner at (40,
        // 120), is drawn. Rows scrolled outside it are hidden.
        clipGroup.setClip(40, 120, 730, 329);
        clipGroup.addActor(group_panel);

        int listLength;
        Label label;
        MyMainQuest quest;
        MyAchievement achievement;
        // A selectID outside 0..2 adds an empty clip group. In practice initSelect has already
        // indexed titleRegions with that value by this point.
        switch (selectID) {
            case 0:
                list_mainQuest_do = new ArrayList<MyMainQuest>();
                list_mainQuest_done = new ArrayList<MyMainQuest>();
                list_mainQuest_get = new ArrayList<MyMainQuest>();
                listLength = MyMainQuest.mainQuestData.size();
                for (int i = 0; i < listLength; i++) {
                    quest = MyMainQuest.mainQuestData.get(i);
                    // Same position-based claim marking as isTaskRewardCanGet, so both agree on
                    // which quests count as claimed.
                    if (i < MyData.gameData.getMainQusetFinishNum()) {
                        quest.setGet(true);
                    } else {
                        quest.setGet(false);
                    }

                    if (quest.isGet()) {
                        list_mainQuest_get.add(quest);
                    } else {
                        list_mainQuest_do.add(quest);
                    }
                }

                // Rows sit 80 units apart: the row at index n gets its frame at n*80 + 170. For
                // example, index 2 puts it at y 330.
                int index = 0;
                for (int k = 0; k < 3; k++) {
                    ArrayList<MyMainQuest> questList = null;
                    switch (k) {
                        case 0:
                            questList = list_mainQuest_done;
                            break;
                        case 1:
                            questList = list_mainQuest_do;
                            break;
                        case 2:
                            questList = list_mainQuest_get;
                            break;
                    }

                    for (int i = 0; i < questList.size(); i++) {
                        quest = questList.get(i);
                        drawPublic(index, quest.getInfo(), quest.getTargetNum(),
                                quest.getRewardType(), quest.getRewardNum(),
                                selectID, null, quest.getTargetType());

                        // Only the first row gets a status. If finished, it shows the claimed
                        // label or a claim button; if not, it shows the unfinished label. It uses
                        // fixed y values, which equal the index*80 formula at index 0.
                        if (index == 0) {
                            if (isDone(selectID, quest.getTargetType(),
                                    quest.getTargetNum()) == true) {
                                if (quest.isGet()) {
                                    label = new Label("已领取", new Label.LabelStyle(MyAssets.font,
                                            MyUITools.color_text8));
                                    label.setOrigin(4);
                                    label.setPosition(670, 165);
                                    group_panel.addActor(label);
                                } else {
                                    // The button is named "get" plus the quest id. The listener
                                    // parses that id and uses it as an index into mainQuestData,
                                    // so a quest's id must equal its position in that list. A
                                    // particle effect is created at the button's position inside
                                    // group_panel.
                                    MyImgButton button = new MyImgButton(MyAssetsTools.getRegion(69), 694, 168, "get" + quest.getId(), 4);
                                    MyParticleTools.getUIp(9).create(button.getX(), button.getY(),
                                            group_panel);
                                    group_panel.addActor(button);
                                }
                            } else {
                                label = new Label("未完成", new Label.LabelStyle(MyAssets.font,
                                        MyUITools.color_text8));
                                label.setOrigin(4);
                                label.setPosition(670, 165);
                                group_panel.addActor(label);
                            }
                        } else {
                            // Later rows show either the claimed label or an unnamed image at
                            // (index-1)*80 + 255, which is index*80 + 175 (index 3 gives 415).
                            // Because the image has no name, releasing on it is ignored by the
                            // listener.
                            if (quest.isGet()) {
                                label = new Label("已领取", new Label.LabelStyle(MyAssets.font,
                                        MyUITools.color_text8));
                                label.setOrigin(4);
                                label.setPosition(670, index * 80 + 165);
                                group_panel.addActor(label);
                            } else {
                                MyImage button = new MyImage(MyAssetsTools.getRegion(6), 700,
                                        (index - 1) * 80 + 255, 4);
                                group_panel.addActor(button);
                            }
                        }

                        index++;
                    }
                }

                // The drag listener gets listLength * 81 as the content extent; for example, 12
                // quests give 972.
                group_panel.addListener(MyUItools.getMoveListener(group_panel, listLength * 81, 338, 5, false));

                break;
            case 1:
                // Daily rows are not sorted: row i is task i. So the button name "get" + i is used
                // directly as the index into the MyDailyTask arrays and setDailyGet.
                listLength = 10;
                for (int i = 0; i < listLength; i++) {
                    drawPublic(i, MyDailyTask.infos[i], MyDailyTask.targetNum[i],
                            MyDailyTask.rewardType[i], MyDailyTask.rewardNum[i],
                            selectID, MyDailyTask.targetType[i], null);
                    if (isDailyDone(i)) {
                        // A value of 2 means claimed. Any other value on a finished task gives a
                        // claim button.
                        if (MyData.dailyData.getDailyGet()[i] == 2) {
                            label = new Label("已领取", new Label.LabelStyle(MyAssets.font,
                                    MyUITools.color_text8));
                            label.setOrigin(4);
                            label.setPosition(670, i * 80 + 165);
                            group_panel.addActor(label);
                        } else {
                            MyImgButton button = new MyImgButton(MyAssetsTools.getRegion(69), 694, i * 80 + 168, "get" + i, 4);
                            MyParticleTools.getUIp(9).create(button.getX(), button.getY(),
                                    group_panel);
                            group_panel.addActor(button);
                        }
                    } else {
                        label = new Label("未完成", new Label.LabelStyle(MyAssets.font,
                                MyUITools.color_text8));
                        label.setOrigin(4);
                        label.setPosition(670, i * 80 + 165);
                        group_panel.addActor(label);
                    }

                }

                group_panel.addListener(MyUItools.getMoveListener(group_panel, listLength * 81, 338, 5, false));

                break;

            case 2:
                // Same partition as in isTaskRewardCanGet. Claimable achievements are drawn first,
                // then unfinished ones, then claimed ones.
                list_achievement_do = new ArrayList<MyAchievement>();
                list_achievement_done = new ArrayList<MyAchievement>();
                list_achievement_get = new ArrayList<MyAchievement>();
                listLength = MyAchieventData.achievenmentData.size();
                for (int i = 0; i < listLength; i++) {
                    achievement = MyAchieventData.achievenmentData.get(i);
                    if (!isAchievementDone(selectID, achievement.getTargetType(),
                            achievement.getTargetNum())) {
                        list_achievement_do.add(achievement);
                    } else if (isAchievementDone(selectID, achievement.getTargetType(),
                            achievement.getTargetNum())) {
                        achievement.setGet(MyData.achieventData.getAchievementGet()[i] == 2 ? true : false);
                        if (achievement.isGet()) {
                            list_achievement_get.add(achievement);
                        } else {
                            list_achievement_done.add(achievement);
                        }
                    }
                }

                int index2 = 0;
                for (int k = 0; k < 3; k++) {
                    ArrayList<MyAchievement> achievementList = null;
                    switch (k) {
                        case 0:
                            achievementList = list_achievement_done;
                            break;
                        case 1:
                            achievementList = list_achievement_do;
                            break;
                        case 2:
                            achievementList = list_achievement_get;
                            break;
                    }

                    for (int i = 0; i < achievementList.size(); i++) {
                        achievement = achievementList.get(i);
                        drawPublic(index2, achievement.getInfo(), achievement.getTargetNum(),
                                achievement.getRewardType(), achievement.getRewardNum(),
                                selectID, achievement.getTargetType(), null);

                        if (isAchievementDone(selectID, achievement.getTargetType(),
                                achievement.getTargetNum())) {
                            if (achievement.isGet()) {
                                label = new Label("已领取", new Label.LabelStyle(MyAssets.font,
                                        MyUITools.color_text8));
                                label.setOrigin(4);
                                label.setPosition(670, index2 * 80 + 165);
                                group_panel.addActor(label);
                            } else {
                                // The listener parses the id from this name and uses it to index
                                // both achievenmentData and getAchievementGet(), so an
                                // achievement's id must equal its list position.
                                MyImgButton button = new MyImgButton(MyAssetsTools.getRegion(69), 694, index2 * 80 + 168, "get" + achievement.getId(), 4);
                                MyParticleTools.getUIp(9).create(button.getX(), button.getY(),
                                        group_panel);
                                group_panel.addActor(button);
                            }
                        } else {
                            label = new Label("未完成", new Label.LabelStyle(MyAssets.font,
                                    MyUITools.color_text8));
                            label.setOrigin(4);
                            label.setPosition(670, index2 * 80 + 165);
                            group_panel.addActor(label);
                        }

                        index2++;
                    }
                }

                // Achievements use 80.2 per row for the content extent instead of the 81 used by
                // the other two tabs.
                group_panel.addListener(MyUItools.getMoveListener(group_panel, listLength * 80.2f, 338, 5, false));
                break;
        }
        // The new clip group is added last, so the list is drawn above the background and the tab
        // strip.
        group.addActor(clipGroup);
    }

    // 绘制列表中的一行任务
    private void drawPublic(int i, String label_text, int targetNum,
                            MyReward.reward rewardType, int rewardNum, int selectId, TargetType type1,
                            MyMainQuest.Type type2) {

        // ----------创建对象-----------
        MyImage image_frame = new MyImage(MyAssetsTools.getRegion(4), 404, i * 80 + 170, 4);
        // Each row builds its own frame, icon, text, progress bar, progress count and reward. Row
        // i is offset by i*80 on y. Only the type matching selectId is read: main quests pass
        // type2 and daily tasks and achievements pass type1, while the other is null. Passing null
        // to the matching counter method would throw NullPointerException in its switch.
        image_frame.setTouchable(Touchable.enabled);

        // The icon depends on the field selectID, not the selectId parameter; every call in this
        // class passes the same value. Tab 0 uses region 9, tab 1 uses region 10, and any other
        // tab uses region 2.
        MyImage image_icon = new MyImage(MyAssetsTools.getRegion(selectID == 0 ? 9 : selectID == 1 ? 10 : 2), 110, i * 80 + 175, 4);
        image_icon.setScale(0.8f);

        Label label_info = new Label(label_text, new Label.LabelStyle(MyAssets.font, MyUITools.color_text8));
        label_info.setOrigin(0);
        label_info.setPosition(185, i * 80 + 140);

        GClipGroup clip_progress = new GClipGroup();
        MyImage image_progress = new MyImage(MyAssetsTools.getRegion(5), 182, i * 80 + 171, 0);

        // For daily tasks the row index i also serves as the task id. That holds only because
        // daily rows are not reordered.
        int progressNum = 0;
        switch (selectId) {
            case 0:
                progressNum = getTargetNum(type2);
                break;
            case 1:
                progressNum = getDailyTargetNum(i);
                break;
            case 2:
                progressNum = getAchievementTargetNum(type1);
                break;
        }

        clip_progress.addActor(image_progress);
        // The bar is shown by clipping it to 185 times the progress ratio, with at least 0.5 so it
        // never collapses. For example, 3/10 gives a width of 55.5 and 0/10 gives 0.5. No upper
        // limit is applied, so progress above the target widens the clip past 185. targetNum is
        // expected to be above zero.
        clip_progress.setClip(182, i * 80 + 171,
                185 * ((float) progressNum / targetNum) < 0.5f ? 0.5f : 185 * ((float) progressNum / targetNum),
                15);
        // Writes the progress ratio to standard output each time a row is built.
        System.out.println(progressNum + "/" + targetNum + "=" + (float) progressNum / targetNum);
        System.out.println((((progressNum / targetNum) * 185) < 0.5f ? 0.5f : (((progressNum / targetNum) * 185) + "=========lol")));

        // Draws the progress as a digit string such as "3/10", using "/" as the separator.
        GNumSprite num = new GNumSprite(MyAssetsTools.getRegion(407), progressNum + "/" + targetNum,
                "/", -5, 0);
        num.setPosition(260, 168.5f + i * 80);

        // Gold rewards use region 472. Every other reward type uses region 477.
        MyImage image_reward = new MyImage(MyAssetsTools.getRegion(rewardType == MyReward.reward.Gold ? 472 : 477),
                550, i * 80 + 169, 4);
        // Centering the origin makes the 0.7 scale shrink the icon around its middle, not toward
        // its corner.
        image_reward.setOrigin(image_reward.getWidth() / 2, image_reward.getHeight() / 2);
        image_reward.setScale(0.7f);
        GNumSprite num1 = new GNumSprite(MyAssetsTools.getRegion(408), rewardNum,
                "/", -5, 0);
        num1.setPosition(590, i * 80 + 180);

        // Adding order is drawing order, so the frame goes first and the other parts are drawn
        // over it.
        group_panel.addActor(image_frame);
        group_panel.addActor(image_icon);
        group_panel.addActor(label_info);
        group_panel.addActor(clip_progress);
        group_panel.addActor(num);
        group_panel.addActor(image_reward);
        group_panel.addActor(num1);
    }

    // 判断目标是否已完成（主线任务时使用）
    public static boolean isDone(int selectID, MyMainQuest.Type targetType, int targetNum) {
        // Main-quest completion from MyData.gameData. The selectID parameter plays no part in the
        // result. A type with no case leaves done true, and a null type throws
        // NullPointerException at the switch. A targetNum outside an array's range throws
        // ArrayIndexOutOfBoundsException.
        boolean done = true;
        switch (targetType) {

            case Type0:
                // Type0 and Type1 read the open flag at index targetNum, while Type4 and Type5
                // read index targetNum - 1. With getRankOpen() = [1, 1, 0] and targetNum 2, Type4
                // checks index 1 and is done, but Type0 checks index 2 and is not.
                if (MyData.gameData.getRankOpen()[targetNum] != 1) {
                    done = false;
                }
                break;
            case Type1:
                if (MyData.gameData.getInfernoOpen()[targetNum] != 1) {
                    done = false;
                }
                break;
            case Type2:
                // The method returns as soon as one role level is at least targetNum. done is set to
                // false only when none qualifies.
                for (int i = 0; i < MyData.gameData.getRoleLev().length; i++) {
                    if (MyData.gameData.getRoleLev()[i] >= targetNum) {
                        return done;
                    }
                }
                done = false;
                break;
            case Type3:
                // Same early-return search as Type2, over mount levels: one mount at or above
                // targetNum is enough.
                for (int i = 0; i < MyData.gameData.getMountLev().length; i++) {
                    if (MyData.gameData.getMountLev()[i] >= targetNum) {
                        return done;
                    }
                }
                done = false;
                break;
            case Type4:
                if (MyData.gameData.getRankOpen()[targetNum - 1] != 1) {
                    done = false;
                }
                break;
            case Type5:
                if (MyData.gameData.getInfernoOpen()[targetNum - 1] != 1) {
                    done = false;
                }
                break;
            case Type6:
                // Done as soon as any role advance value reaches targetNum.
                for (int i = 0; i < MyData.gameData.getRoleAdvance().length; i++) {
                    if (MyData.gameData.getRoleAdvance()[i] >= targetNum) {
                        return done;
                    }
                }
                done = false;
                break;
            case Type7:
                // Done once the plundered-treasure count reaches targetNum.
                if (MyData.achieventData.getTreasurePlunderedTimes() < targetNum) {
                    done = false;
                }
                break;
        }
        return done;
    }

    // 判断目标是否已完成（每日任务时使用）
    public static boolean isDailyDone(int id) {
        // Each daily task has a fixed threshold: 2 runs for 0 and 2, 3 role upgrades for 3, 10
        // diamonds for 7, 888 gold for 8, and 1 for the rest. For example, a gold-use count of 887
        // is not done and 888 is. An id outside 0..9 returns true.
        boolean done = true;
        switch (id) {
            case 0:
                if (MyData.dailyData.getNormalNum() < 2) {
                    done = false;
                }
                break;
            case 1:
                if (MyData.dailyData.getLandingNum() < 1) {
                    done = false;
                }
                break;
            case 2:
                if (MyData.dailyData.getInfernoNum() < 2) {
                    done = false;
                }
                break;
            case 3:
                if (MyData.dailyData.getRoleUpgradeNum() < 3) {
                    done = false;
                }
                break;
            case 4:
                if (MyData.dailyData.getNewPetNum() < 1) {
                    done = false;
                }
                break;
            case 5:
                if (MyData.dailyData.getTreasureNum() < 1) {
                    done = false;
                }
                break;
            case 6:
                if (MyData.dailyData.getMountUpgradeNum() < 1) {
                    done = false;
                }
                break;
            case 7:
                if (MyData.dailyData.getDiamondUseNum() < 10) {
                    done = false;
                }
                break;
            case 8:
                if (MyData.dailyData.getGoldUseNum() < 888) {
                    done = false;
                }
                break;
            case 9:
                if (MyData.dailyData.getEndlessNum() < 1) {
                    done = false;
                }
                break;
        }
        return done;
    }

    // 判断目标是否已完成（成就任务时使用）
    public static boolean isAchievementDone(int selectID, TargetType targetType, int targetNum) {
        // Each case compares a stored counter with targetNum, and the goal is met when counter >=
        // targetNum. For example, GetGold with target 1000 and 999 collected is not done. A
        // TargetType with no case stays true.
        boolean done = true;
        switch (targetType) {


            // 统计玩家所有累积收集到的游戏中的gold数量
            case GetGold:
                if (targetNum > MyData.achieventData.getGoldGetNums()) {
                    done = false;
                }
                break;

            // 统计玩家所有累积收集到的游戏中的silver数量
            case GetSilver:
                if (targetNum > MyData.achieventData.getSilverGetNums()) {
                    done = false;
                }
                break;

            // 统计玩家所有累积收集到的游戏中的copper数量
            case GetCopper:
                if (targetNum > MyData.achieventData.getCopperGetNums()) {
                    done = false;
                }
                break;

            // 统计玩家所有累积收集到的游戏中的葫芦数量
            case GetCalabash:
                if (targetNum > MyData.achieventData.getCalabashGetNums()) {
                    done = false;
                }
                break;


            // 统计玩家所有在跑酷中获取冲刺药水的累积时间
            case RushTime:
                if (targetNum > MyData.achieventData.getRushTime()) {
                    done = false;
                }
                break;

            // 统计玩家在跑酷中获取变大药水的所有累积时间
            case BiggerTime:
                if (targetNum > MyData.achieventData.getBiggerTime()) {
                    done = false;
                }
                break;

            // 统计玩家在跑酷中获取磁铁药水的所有累积时间
            case MagnetTime:
                if (targetNum > MyData.achieventData.getMagnetTime()) {
                    done = false;
                }
                break;

            // 统计玩家所有在跑酷中轻度踩踏过的士兵数量
            case TreadMonster:
                if (targetNum > MyData.achieventData.getTreadMonsterNums()) {
                    done = false;
                }
                break;

            // 统计玩家在跑酷模式中攻击导弹的总共次数
            case InterceptMissiles:
                if (targetNum > MyData.achieventData.getInterceptMissilesNums()) {
                    done = false;
                }
                break;

            // 统计玩家在跑酷模式中蹲下的总次数
            case Squat:
                if (targetNum > MyData.achieventData.getSquatTimes()) {
                    done = false;
                }
                break;

            // 统计玩家在跑酷模式中单次跳跃的总次数
            case Jump:
                if (targetNum > MyData.achieventData.getJumpTimes()) {
                    done = false;
                }
                break;

            // 统计玩家在跑酷模式中两次跳跃的总次数
            case DoubleJump:
                if (targetNum > MyData.achieventData.getDoubleJumpTimes()) {
                    done = false;
                }
                break;


            // ---------------------角色信息-begin--------------------


            // 统计玩家拥有的角色的数量
            case HaveRole:
                if (targetNum > MyData.achieventData.getRoleHaveNums()) {
                    done = false;
                }
                break;

            // 统计玩家拥有服装的数量
            case HaveClothes:
                if (targetNum > MyData.achieventData.getClothesHaveNums()) {
                    done = false;
                }
                break;
            // ---------------------角色信息-end--------------------

            // ---------------------交易信息-begin--------------------

            // 统计玩家累计获得游戏币-COIN的总数
            case GetGameCOIN:
                if (targetNum > MyData.achieventData.getCoinGetNums()) {
                    done = false;
                }
                break;

            // 统计玩家累计获得钻石-DIAMOND的总数
            case GetDiamond:
                if (targetNum > MyData.achieventData.getDiamondGetNums()) {
                    done = false;
                }
                break;

            // 统计玩家累计获取坐骑的数量
            case GetMount:
                if (targetNum > MyData.achieventData.getMountGetNums()) {
                    done = false;
                }
                break;

            // 统计玩家累计获取宠物的数量
            case GetPet:
                if (targetNum > MyData.achieventData.getPetGetNums()) {
                    done = false;
                }
                break;

            // 统计玩家获得的角色最高等级的数量
            case GetMaxRole:
                if (targetNum > MyData.achieventData.getMaxRoleGetNums()) {
                    done = false;
                }
                break;

            // 统计玩家获取的坐骑最高阶段的数量
            case GetMaxMount:
                if (targetNum > MyData.achieventData.getMaxMountGetNums()) {
                    done = false;
                }
                break;

            // ---------------------交易信息-end--------------------


            // 统计玩家游戏中跑酷模式中最长的单次跑条米数
            case RunLength:
                if (targetNum > MyData.achieventData.getRunLength()) {
                    done = false;
                }
                break;

            // 统计玩家单次跑酷模式中游戏币最多的数目
            case SingleScore:
                if (targetNum > MyData.achieventData.getSingleScore()) {
                    done = false;
                }
                break;

            // 统计玩家从初始化开始，累计在Boss模式中成功掠夺宝箱的次数
            case PlunderedTreasure:
                if (targetNum > MyData.achieventData.getTreasurePlunderedTimes()) {
                    done = false;
                }
                break;

            // 统计玩家在boss模式从初始化开始，累计收集任务物品的数目
            case GetBouns:
                if (targetNum > MyData.achieventData.getBounsGetNums()) {
                    done = false;
                }
                break;


            // 统计玩家从初始化开始，累计在Boss模式中开始抢夺宝箱的次数
            case StartTreasure:
                if (targetNum > MyData.achieventData.getTreasureStartTimes()) {
                    done = false;
                }
                break;

            // -------------------------成就信息--end---------------------------------
        }
        return done;
    }

    // 获得任务的完成数(分别为主线任务、每日任务和成就任务)
    public static int getTargetNum(MyMainQuest.Type targetType) {
        // Gives the progress number shown in the main-quest bar. It pairs with isDone but does not
        // always use the same quantity: Type2, Type3 and Type6 take the maximum value, and Type0,
        // Type1, Type4 and Type5 count open entries.
        int num = 0;
        switch (targetType) {
            case Type0:
                // Counts open entries, then subtracts one if the last open entry has no star. With
                // open [1,1,1,0] and stars [3,2,0,0], the count is 3, star[2] is 0, and the result
                // is 2. At least one entry must be open, or star[-1] is read and throws.
                for (int i = 0; i < MyData.gameData.getRankOpen().length; i++) {
                    if (MyData.gameData.getRankOpen()[i] == 1) {
                        num++;
                    }
                }
                if (MyData.gameData.getRankStar()[num - 1] == 0) {
                    num--;
                }
                break;
            case Type1:
                for (int i = 0; i < MyData.gameData.getInfernoOpen().length; i++) {
                    if (MyData.gameData.getInfernoOpen()[i] == 1) {
                        num++;
                    }
                }
                if (MyData.gameData.getInfernoStar()[num - 1] == 0) {
                    num--;
                }
                break;
            case Type2:
                for (int i = 0; i < MyData.gameData.getRoleLev().length; i++) {
                    // Keeps the highest level, starting from 0, so the result is never below 0.
                    if (MyData.gameData.getRoleLev()[i] > num) {
                        num = MyData.gameData.getRoleLev()[i];
                    }
                }
                break;
            case Type3:
                for (int i = 0; i < MyData.gameData.getMountLev().length; i++) {
                    if (MyData.gameData.getMountLev()[i] > num) {
                        num = MyData.gameData.getMountLev()[i];
                    }
                }
                break;
            case Type4:
                // Type4 and Type5 count open entries without the star check used for Type0 and
                // Type1.
                for (int i = 0; i < MyData.gameData.getRankOpen().length; i++) {
                    if (MyData.gameData.getRankOpen()[i] == 1) {
                        num++;
                    }
                }
                break;
            case Type5:
                for (int i = 0; i < MyData.gameData.getInfernoOpen().length; i++) {
                    if (MyData.gameData.getInfernoOpen()[i] == 1) {
                        num++;
                    }
                }
                break;
            case Type6:
                for (int i = 0; i < MyData.gameData.getRoleAdvance().length; i++) {
                    if (MyData.gameData.getRoleAdvance()[i] > num) {
                        num = MyData.gameData.getRoleAdvance()[i];
                    }
                }
                break;
            case Type7:
                num = MyData.achieventData.getTreasurePlunderedTimes();
                break;
        }
        return num;
    }

    /**
     * The ids match isDailyDone. Any other id gives 0.
     */
    public static int getDailyTargetNum(int id) {
        int num = 0;
        switch (id) {
            case 0:
                // The raw counter is returned without clamping, so a row can show a count above
                // its target.
                num = MyData.dailyData.getNormalNum();
                break;
            case 1:
                num = MyData.dailyData.getLandingNum();
                break;
            case 2:
                num = MyData.dailyData.getInfernoNum();
                break;
            case 3:
                num = MyData.dailyData.getRoleUpgradeNum();
                break;
            case 4:
                num = MyData.dailyData.getNewPetNum();
                break;
            case 5:
                num = MyData.dailyData.getTreasureNum();
                break;
            case 6:
                num = MyData.dailyData.getMountUpgradeNum();
                break;
            case 7:
                num = MyData.dailyData.getDiamondUseNum();
                break;
            case 8:
                num = MyData.dailyData.getGoldUseNum();
                break;
            case 9:
                num = MyData.dailyData.getEndlessNum();
                break;

        }
        return num;
    }

    /**
     * These are the raw counters that isAchievementDone compares. A type without a case gives 0.
     */
    public static int getAchievementTargetNum(TargetType targetType) {
        int num = 0;
        // The cases mirror isAchievementDone, so the bar and the completion state read the same
        // counter. A new TargetType needs a case in both methods, or it shows 0 progress while
        // counting as done.
        switch (targetType) {
            // 统计玩家所有累积收集到的游戏中的gold数量
            case GetGold:
                num = MyData.achieventData.getGoldGetNums();
                break;
            // 统计玩家所有累积收集到的游戏中的siliver数量
            case GetSilver:
                num = MyData.achieventData.getSilverGetNums();
                break;
            // 统计玩家所有累积收集到的游戏中的copper数量
            case GetCopper:
                num = MyData.achieventData.getCopperGetNums();
                break;
            // 统计玩家所有累积收集到的游戏中的葫芦数量
            case GetCalabash:
                num = MyData.achieventData.getCalabashGetNums();
                break;

            // 统计玩家在跑酷中获取冲刺药水的所有累积时间
            case RushTime:
                num = MyData.achieventData.getRushTime();
                break;

            // 统计玩家在跑酷中获取变大药水的所有累积时间
            case BiggerTime:
                num = MyData.achieventData.getBiggerTime();
                break;

            // 统计玩家在跑酷中获取磁铁药水的所有累积时间
            case MagnetTime:
                num = MyData.achieventData.getMagnetTime();
                break;

            // 统计玩家所有在跑酷中轻度踩踏过的士兵数量
            case TreadMonster:
                num = MyData.achieventData.getTreadMonsterNums();
                break;

            // 统计玩家在跑酷模式中攻击导弹的总共次数
            case InterceptMissiles:
                num = MyData.achieventData.getInterceptMissilesNums();
                break;

            // 统计玩家在跑酷模式中蹲下的总次数
            case Squat:
                num = MyData.achieventData.getSquatTimes();
                break;

            // 统计玩家在跑酷模式中单次跳跃的总次数
            case Jump:
                num = MyData.achieventData.getJumpTimes();
                break;

            // 统计玩家在跑酷模式中两次跳跃的总次数
            case DoubleJump:
                num = MyData.achieventData.getDoubleJumpTimes();
                break;


            // --------------------------------角色信息--------------------------


            // 统计玩家拥有的角色的数量
            case HaveRole:
                num = MyData.achieventData.getRoleHaveNums();
                break;

            // 统计玩家拥有服装的数量
            case HaveClothes:
                num = MyData.achieventData.getClothesHaveNums();
                break;

            // --------------------------------角色信息--------------------------


            // --------------------------------获取信息--------------------------
            // 统计玩家累计获得游戏币-COIN的总数
            case GetGameCOIN:
                num = MyData.achieventData.getCoinGetNums();
                break;

            // 统计玩家累计获得钻石-DIAMOND的总数
            case GetDiamond:
                num = MyData.achieventData.getDiamondGetNums();
                break;

            // 统计玩家累计获取坐骑的数量
            case GetMount:
                num = MyData.achieventData.getMountGetNums();
                break;

            // 统计玩家累计获取宠物的数量
            case GetPet:
                num = MyData.achieventData.getPetGetNums();
                break;

            // 统计玩家获得的角色最高等级的数量
            case GetMaxRole:
                num = MyData.achieventData.getMaxRoleGetNums();
                break;

            // 统计玩家获取的坐骑最高阶段的数量
            case GetMaxMount:
                num = MyData.achieventData.getMaxMountGetNums();
                break;


            // --------------------------------获取信息--------------------------


            // --------------------------------成就信息--begin----------------------------

            // 统计玩家游戏中跑酷模式中最长的单次跑条米数
            case RunLength:
                num = MyData.achieventData.getRunLength();
                break;

            // 统计玩家单次跑酷模式中游戏币最多的数目
            case SingleScore:
                num = MyData.achieventData.getSingleScore();
                break;

            // 统计玩家从初始化开始，累计在Boss模式中成功掠夺宝箱的次数
            case PlunderedTreasure:
                num = MyData.achieventData.getTreasurePlunderedTimes();
                break;

            // 统计玩家在boss模式从初始化开始，累计收集任务物品的数目
            case GetBouns:
                num = MyData.achieventData.getBounsGetNums();
                break;

            // 统计玩家从初始化开始，累计在Boss模式中开始抢夺宝箱的次数
            case StartTreasure:
                num = MyData.achieventData.getTreasureStartTimes();
                break;

            // -------------------------成就信息--end---------------------------------
        }
        return num;
    }


    // 初始化选择模块
    private void initSelect() {
        // Rebuilds the tab strip for the current selectID: the title, one highlight image, and a
        // named shadow over each of the two tabs not selected.
        group_select.remove();
        group_select.clear();

        int id = selectID;
        // Title region per tab, indexed by selectID, so only 0, 1 and 2 are valid here.
        int[] titleRegions = {0, 1, 3};
        TextureRegion region = MyAssetsTools.getRegion(titleRegions[id]);
        image_title = new MyImage(region, 424, 72, 4);

        region = MyAssetsTools.getRegion(7);
        // The highlight image has no name, so releasing on it does nothing in the listener.
        MyImage image_select = new MyImage(region, 795, 277, 4);
        image_select.setTouchable(Touchable.enabled);

        group_select.addActor(image_title);
        group_select.addActor(image_select);
        for (int i = 0; i < 3; i++) {
            if (selectID != i) {
                region = MyAssetsTools.getRegion(8);
                // Tabs are 109 apart, starting at y 167. With selectID 1, shadow0 sits at 167 and
                // shadow2 at 385. Tapping a shadow selects its tab, and the listener matches these
                // names exactly.
                MyImage image_shadow = new MyImage(region, 795, i * 109 + 167, 4);
                image_shadow.setTouchable(Touchable.enabled);
                image_shadow.setName("shadow" + i);
                group_select.addActor(image_shadow);
            }
        }

        group.addActor(group_select);
    }

    // 监听事件
    class MyInputListener extends InputListener {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Returning true only for pointer 0 means scene2d delivers touchUp to this listener
            // only for the first touch.
            return pointer == 0;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            Actor tempActor = event.getTarget();
            String name = tempActor.getName();
            // Unnamed actors, such as row frames, labels and the plain row images, end handling
            // here.
            if (name == null) {
                return;
            }

            if (pointer > 1) {
                return;
            }

            // The text after the three-character "get" prefix is parsed as an int. A name with
            // other text after "get" would throw NumberFormatException.
            if (name.contains("get")) {
                GSound.playSound(70);
                MyReward.reward rewardType = null;
                MyAchievement achievent;
                int rewardNum = 0;
                MyMainQuest mainQuest;
                switch (selectID) {
                    case 0:
                        // Main quests are claimed by raising the finish count by one, not by using
                        // the parsed id. The next initPanel therefore marks one more quest, by
                        // position, as claimed; this matches the id only when the claimed quest is
                        // the next one in order.
                        MyData.gameData.setMainQusetFinishNum(MyData.gameData.getMainQusetFinishNum() + 1);
                        mainQuest = MyMainQuest.mainQuestData.get(Integer.parseInt(name.substring(3, name.length())));
                        rewardType = mainQuest.getRewardType();
                        rewardNum = mainQuest.getRewardNum();
                        break;
                    case 1:
                        rewardType = MyDailyTask.rewardType[Integer.parseInt(name.substring(3, name.length()))];//获得奖励的种类和数量
                        rewardNum = MyDailyTask.rewardNum[Integer.parseInt(name.substring(3, name.length()))];//获得奖励的种类和数量
                        // Storing 2 marks the daily reward as claimed, which isDailyDone callers
                        // and initPanel check.
                        MyData.dailyData.setDailyGet(Integer.parseInt(name.substring(3, name.length())), 2);
                        break;
                    case 2:
                        achievent = MyAchieventData.achievenmentData.get(Integer.parseInt(name.substring(3, name.length())));
                        rewardType = achievent.getRewardType();
                        rewardNum = achievent.getRewardNum();
                        // Writes the claimed flag straight into the shared array. The next
                        // partition then moves this achievement into the get list.
                        MyData.achieventData.getAchievementGet()[Integer.parseInt(name.substring(3, name.length()))] = 2;
                        break;
                }

                // 添加奖励
                MyReward.addReward(rewardType, rewardNum);
                GSound.playSound(18);
                MyHit.hint("恭喜您获得" + rewardType.getName() + "X" + rewardNum, Color.WHITE, 25);

                // Rebuilds the rows so the claimed label replaces the button, and the lists are
                // re-sorted after the state change.
                initPanel();
            }
            if (name.equals("shadow0")) {
                GSound.playSound(68);
                // Both rebuilds read selectID, so it must be set first. Then initSelect and
                // initPanel redraw the strip and the list for the new tab.
                setSelectID(0);
                initSelect();
                initPanel();
            } else if (name.equals("shadow1")) {
                GSound.playSound(68);
                setSelectID(1);
                initSelect();
                initPanel();
            } else if (name.equals("shadow2")) {
                GSound.playSound(68);
                setSelectID(2);
                initSelect();
                initPanel();
            }
            // Releasing an actor named "cancel" closes the dialog through free().
            if (name.equals("cancel")) {
                GSound.playSound(69);

                free();
            }
        }
    }

}
