/*
 * Shows a loading screen while the asset manager works, then switches to the MyRank screen. init()
 * picks one of six background ids, builds pooled images from that background's elements, then
 * initSpine() adds a random role animation, a progress label and a rotating tip label to the same
 * group, which goes on the top layer. Each frame, run() pumps GAssetsManager and advances a
 * simulated progress value. The screen changes only when loading has finished and that value has
 * reached 2. dispose() takes the group off the stage and clears every layer.
 */
package com.sg.synefen.gameLogic.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.GShapeSprite;
import com.sg.synefen.core.assets.GAssetsManager;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.spine.SpineActor;
import com.sg.synefen.core.tools.GTools;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.MyPoolImage;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.playScene.MyRank;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

public class MyloadingScreen extends GScreen {
    /**
     * Only the backgrounds listed here can appear, and init() indexes this array by a random
     * position.
     */
    private static int[] bgid = {2, 3, 6, 7, 8, 9};
    /**
     * Ten spine skeleton names; initSpine() picks one by an index from 0 to 9.
     */
    private static String[] roles = {"hudieskin0", "qiwaskin0", "jingangwaskin0", "shejingskin0", "xiezidawangskin0", "hudieskin1", "qiwaskin1", "jingangwaskin1", "shejingskin1", "xiezidawangskin1"};
    /**
     * Simulated progress, raised by 0.018 per frame; the target is 2, which is shown as 100%.
     */
    private float progressNum = 0.0F;
    private Group group;

    private static final byte BG_IMAGE = 0;
    /**
     * Counter that cycles between 1 and the width of label_load.
     */
    private int progressNum1 = 1;
    private SpineActor spine_role;
    private Label label_load, label_progressNum;
    private int id;


    @Override
    public void init() {
        group = new Group();
        // The bounds 0 and 5 span the six entries of bgid.
        int bgIndex = GTools.getRandom(0, 5);
        // This local id is separate from the field id that initSpine() sets.
        int id = bgid[bgIndex];
        MyData.BGData bg = MyData.bgData.get(id);
        MyPoolImage img;
        for (int i = 0; i < bg.bgElement.length; i++) {
            int type = bg.bgElement[i].type;
            int loopLength = bg.bgElement[i].loopLength;
            int loopNum = bg.bgElement[i].loopNum;
            float x = bg.bgElement[i].x;
            float y = bg.bgElement[i].y;
            String imageResouceName = bg.bgElement[i].imageName;
            switch (type) {
                case BG_IMAGE:
                    // Each repeat is shifted left by loopLength, so copies tile leftwards: x=100,
                    // loopLength=400, loopNum=3 gives x=100, -300, -700.
                    for (int j = 0; j < loopNum; j++) {
                        TextureRegion aRegion = MyAssetsTools.getRegion(imageResouceName + ".png");
                        img = MyPoolImage.getInstance(aRegion, x - j * loopLength, y, 0, null, 0);
                        group.addActor(img);
                    }
                    break;
            }
        }
        // Runs after the background is built so the role and labels are added later and draw above
        // it; group must already exist.
        initSpine();
        MyUITools.screenLastID = MyUITools.screenCurrentID;
        MyUITools.screenCurrentID = MyUITools.ScreenID.MyLoading;
        loadAsset();
        GStage.addToLayer(GLayer.top, group);
    }

    public void initSpine() {
        // Truncating Math.random()*10 gives 0 to 9, one index per entry of roles.
        id = (int) (Math.random() * 10);
        spine_role = new SpineActor(roles[id]);
        spine_role.setPosition(760, 426);
        spine_role.setOrigin(spine_role.getWidth() / 2, spine_role.getHeight() / 2);
        spine_role.setScale(0.8f);
        spine_role.setAnimation(0, "move", true);

        label_load = new Label("", new Label.LabelStyle(MyAssets.font, Color.WHITE));
        label_load.setPosition(424 - label_load.getWidth() / 2, 420);

        label_progressNum = new Label(progressNum + "", new Label.LabelStyle(MyAssets.font, Color.WHITE));
        label_progressNum.setPosition(20, 440);

        GShapeSprite mengban = new GShapeSprite();
        mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
        mengban.setColor(MyGamePlayData.mengBanColor);

        group.addActor(spine_role);
        group.addActor(label_load);
        group.addActor(label_progressNum);
        group.addActor(tips());
    }

    /**
     * Returns a label holding a random tip, right-aligned 10 pixels from the right edge and 40
     * below the top.
     */
    public static Label tips() {
        String[] tipTexts = new String[]{
                "升级后的超级飞侠会更加强大！",
                "超级飞侠使用巨人神力后可以摧毁碰到的一切敌人！",
                "酷飞自带三段跳，太牛了！",
                "多多会“花式飞行”，空中滑翔超帅！",
                "把一组金币全部吃完，会有额外得分！",
                "金币升级角色等级可以有效帮助过关哦！",
                "50钻石抽宠物有可能获得稀有的五星宠物！",
                "争取全部三颗星过关才够硬堡！",
                "小爱拥有一层护盾，实在是太硬了！",
                "警长会吹响紧急警铃哟！",
                "角色复活时会有大量金币可获得哦！",
                "抓住偷宝箱的飞行器，会有意外惊喜哟！",
                "看准时机才能成功抢夺宝物。",
                "穿上装备使自己更加强大吧。"};

        final Label sLabel = new Label("", new Label.LabelStyle(MyAssets.font, new Color(1, 1, 1, 1)));
        sLabel.setText(tipTexts[GTools.getRandom(0, tipTexts.length - 1)]);
        // Uses the minimum width of the current text, so the position must be recomputed whenever
        // the text changes.
        sLabel.setPosition(MyUITools.SCREEN_WIDTH - sLabel.getMinWidth() - 10, MyUITools.SCREEN_HEIGHT - 40);
        Action delay = Actions.delay(4.5f);
        Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                sLabel.setText(tipTexts[GTools.getRandom(0, tipTexts.length - 1)]);
                sLabel.setPosition(MyUITools.SCREEN_WIDTH - sLabel.getMinWidth() - 10, MyUITools.SCREEN_HEIGHT - 40);
                // Returning true ends this step, so the sequence completes and the repeat starts
                // the next delay.
                return true;
            }
        });
        // A count of -1 repeats the delay-then-change pair for as long as the label lives, giving
        // a new tip every 4.5 seconds.
        sLabel.addAction(Actions.repeat(-1, Actions.sequence(delay, action)));
        return sLabel;
    }

    private void loadAsset() {
    }

    @Override
    public void run() {
        GAssetsManager.update();

        if (label_load != null && label_progressNum != null) {
            progressNum1 += 3;
            progressNum += 0.018f;
            if (progressNum1 > label_load.getWidth()) {
                progressNum1 = 1;
            }
            // Halving maps the 0–2 range onto 0–100%: progressNum 1.0 shows 50%.
            label_progressNum.setText("加载中" + (int) (progressNum * 100 / 2) + "%");
        }

        // Both checks are needed, so the screen stays up for at least about 112 frames (2 / 0.018
        // ≈ 111.1) even if assets finish sooner.
        if (GAssetsManager.isFinished() && progressNum >= 2) {
            this.setScreen(new MyRank());
        }
    }

    @Override
    public void dispose() {
        // Detaches the group first, then drops its children, before clearing all stage layers.
        group.remove();
        group.clear();
        GStage.clearAllLayers();
    }

    @Override
    public void exitAction(boolean isBack) {
        //返回键
        if ((backNum < 1 || !isBack) && isBack) {
            backNum++;
        }
    }

}
