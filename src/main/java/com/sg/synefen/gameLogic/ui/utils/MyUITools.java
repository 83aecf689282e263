/*
 * Static helpers and shared state for the game's UI: dialog kind codes, screen IDs with static
 * navigation fields, fixed text, colours and per-role and per-mount lookup tables. Ability getters
 * add a base value from roleBase or mountBase to a step size times the count from getAddTime,
 * which splits the level across a cycle of stats. judgeWhatDay reads the first-login day from
 * MyData.gameData, measures the gap with checkDay and writes back the login streak and gift flag.
 * The two ranking methods estimate a rank by random stepping and keep the total rank count from
 * their first call. goBack turns a ScreenID into a new screen instance.
 */
package com.sg.synefen.gameLogic.ui.utils;

import com.badlogic.gdx.graphics.Color;
import com.sg.synefen.core.tools.GTools;
import com.sg.synefen.core.tools.GetName;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.ui.screen.MyCornucopiaScreen;
import com.sg.synefen.gameLogic.ui.screen.MyCoverScreen;
import com.sg.synefen.gameLogic.ui.screen.MyDisplayScreen;
import com.sg.synefen.gameLogic.ui.screen.MyFragmentScreen;
import com.sg.synefen.gameLogic.ui.screen.MyGamePrepareScreen;
import com.sg.synefen.gameLogic.ui.screen.MyInfernoMapScreen;
import com.sg.synefen.gameLogic.ui.screen.MyMagicBookScreen;
import com.sg.synefen.gameLogic.ui.screen.MyMagicScreen;
import com.sg.synefen.gameLogic.ui.screen.MyMountScreen;
import com.sg.synefen.gameLogic.ui.screen.MyNormalMapScreen;
import com.sg.synefen.gameLogic.ui.screen.MyPetScreen;
import com.sg.synefen.gameLogic.ui.screen.MyPropScreen;
import com.sg.synefen.gameLogic.ui.screen.MyRoleScreen;
import com.sg.synefen.gameLogic.ui.screen.MyShopScreen;
import com.sg.synefen.gameLogic.ui.screen.MyTaskScreen;
import com.sg.synefen.gameLogic.ui.screen.MyTreasureScreen;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * 功能描述：游戏中工具类
 */
public class MyUITools {

    /**
     * 对话框(dialog)的kind标识
     */
    public static final int DIALOG_HELP_AND_ABOUT = 0;// 帮助和关于者二合一

    /**
     * Dialog kinds are plain int codes numbered 0 to 23 in order, so each new kind needs the next
     * unused number to stay distinct.
     */
    public static final int DIALOG_PAUSE = 1;// 暂停对话框

    public static final int DIALOG_PROMPT = 2;// 提示对话框

    public static final int DIALOG_LUCKYDRAW = 3;// 幸运抽取提示对话框

    public static final int DIALOG_HEADCHOICE = 4;// 换头像对话框

    public static final int DIALOG_NOTICE = 5;// 需求不足报警窗口

    public static final int DIALOG_SETTING = 6;// 设置窗口

    public static final int DIALOG_TREASUREIFO = 7;// 宝物信息

    public static final int DIALOG_SHOP = 8;// 限时购买多种商品，，铜钱钻石小妖

    public static final int DIALOG_ROLEUPGRADE = 9;// 人物升级界面

    public static final int DIALOG_SIGNIN = 10;// 签到

    public static final int DIALOG_Task = 11;// 任务

    public static final int DIALOG_PET = 12;// 宠物界面

    public static final int DIALOG_MAGIC = 13;// 道具魔法强化界面

    public static final int DIALOG_GAMEPREPARE = 14;// 游戏开始准备界面

    public static final int DIALOG_PROP = 15;// 道具详细信息界面

    public static final int DIALOG_ROLE = 16;//角色显示

    public static final int DIALOG_MAGICBOOK = 17;//魔法书合成界面

    public static final int DIALOG_FRAGMENT = 18;//碎片合成布界面

    public static final int DIALOG_ADVANCE = 19;//合成界面

    public static final int DIALOG_MOUNT = 20;//坐骑展示合成界面

    public static final int DIALOG_MOUNTUPGRADE = 21;//坐骑升级界面

    public static final int DIALOG_SKILLINFO = 22;//魔法技能信息界面

    public static final int DIALOG_CUSTOMER = 23;//客服界面

    // 游戏中常量划分
    public static final int SCREEN_HEIGHT = 480;// 游戏窗口高

    /**
     * Width and height together give the fixed virtual window size of 848 by 480 used for layout.
     */
    public static final int SCREEN_WIDTH = 848;// 游戏窗口宽

    /**
     * Only the IDs with a case in goBack can be rebuilt there; MyZhongGao, MyLoading, MySignIn and
     * MyRank have none and are ignored by it.
     */
    public enum ScreenID {
        MyZhongGao, MyLoading, // 页面
        MyCover, Mydisplay, MyRole, MyShop, MyPet, MyTreasure, MyCornucopia,
        MyTask,MyNoramlMap,MyGamePrepare,MyProp,MySignIn,MyMount,MyMagic,
        MyFragment,MyInferno,MyMagicBook,MyRank// 页面
    }

    /**
     * The navigation fields are mutable statics shared by every screen, so whichever screen writes
     * them last decides what they hold.
     */
    public static MyUITools.ScreenID screenCurrentID;// 当前的screenID

    public static MyUITools.ScreenID screenLastID;// 最后一个screenID

    public static MyUITools.ScreenID screenTempID;// 临时screenID

    /**
     * Shared, unsynchronized list of ScreenIDs; callers must push and pop on the same thread.
     */
    public static ArrayList<MyUITools.ScreenID> list_screen = new ArrayList<MyUITools.ScreenID>();// 页面栈

    public static int screenIndex;//页面的索引

    /**
     * 游戏帮助页面内容
     */
    public static final String gameReturnMain = "是否返回主菜单？";

    public static final String gameName = "游戏名称: 超级飞侠3之天天跑酷";

    public static final String gameType = "游戏类型: 跑酷类";

    public static final String gameProducer = "开发公司: 示例工作室";

    public static final String contactNums = "客服电话: 4000000000";

    public static final String gameHelp = "下铲: 点击下铲按钮人物下铲。\n"
            + "跳跃: 点击跳跃按钮人物跳跃。\n"
            + "二段跳跃: 人物在空中时继续点击跳跃按钮,人物二"
            + "\n       段跳。\n"
            + "滑翔: 人物在二段跳后长按跳跃按钮,人物滑翔(角色"
            + "\n       需要拥有滑翔技能)。\n"
            + "三段跳跃: 人物二段跳后继续点击跳跃按钮,人物三"
            + "\n      段跳(角色需要拥有三段跳技能)。\n"
            + "道具: 点击道具图标,使用道具。\n"
            + "暂停: 点击右上角暂停图标,暂停游戏进入系统选择"
            + "\n       菜单。";

    /**
     * 文字
     */
    public static final String rewardGet = "已领取";

    public static final String treasureTitle = "秘宝基础属性";

    public static final String downloadName = "test.jpg";

    public static final String downloadUrl = "http://downloads.example/game00.jpg";

    /**
     * 颜色
     */
    public static final Color color_price = new Color(1, 1, 1, 0.6f);

    /**
     * libGDX Color clamps each component to the range 0 to 1, so the blue value 255 is stored as
     * 1.
     */
    public static final Color color_text = new Color(0.5882353f, 0.9647059f,
            255, 1);

    public static final Color color_text1 = new Color(0.46666667f, 0.8509804f,
            0.10980392f, 1f);

    public static final Color color_text2 = new Color(0.6627451f, 0.2509804f,
            0.39607844f, 1f);

    public static final Color color_text3 = new Color(0.99607843f, 0.9647059f,
            0.42745098f, 1f);

    public static final Color color_text4 = new Color(0.7294118f, 0.3529412f,
            0.1882353f, 1f);

    public static final Color color_text5 = new Color(0.7058824f, 0.627451f,
            0.827451f, 1f);

    public static final Color color_text6 = new Color(0.98039216f, 0.92156863f,
            0.5882353f, 1f);

    public static final Color color_text7 = new Color(0.5686275f, 0.30980393f,
            0.41568628f, 1f);

    public static final Color color_text8 = new Color(0.043137256f, 0.25882354f,
            0.7137255f, 1f);

    /**
     * Built from the same values as color_text, so it ends with the same clamped blue of 1.
     */
    public static final Color color_text9 = new Color(0.5882353f, 0.9647059f,
            255, 1f);

    public static final Color color_text10 = new Color(0.3137255f, 0.56078434f,
            0.9647059f, 1f);

    public static final Color color_text11 = new Color(0.06666667f, 0.89411765f,
            0.99215686f, 1f);

    public static final Color color_number = new Color(0.88235295f, 0.88235295f,
            0.03137255f, 1f);

    public static final Color color_blue = new Color(0.31764707f, 0.3019608f,
            0.56078434f, 1);

    public static final Color color_point = new Color(0, 1, 0.7764706f, 1);

    public static final Color color_triangle = new Color(0, 1, 0.9647059f, 0.6f);

    public static final Color color_magic = new Color(0.9764706f, 0.4862745f,
            0.16078432f, 1f);

    /**
     * 常量
     */
    public static final String[] roleString = {"乐迪", "小爱", "酷飞", "包警长",
            "多多"};


    public static final String[] mountStrings = {"火箭一号", "疾风飞船", "泰坦巨人"};

    /**
     * Holds the five base entries followed by five variants in the same role order, so a variant
     * sits at the base index plus 5, matching roleSpine.
     */
    public static final String[] roleInset = {"renwu01_ledi", "renwu02_xiaoai",
            "renwu04_kufei", "renwu05_jingzhang", "renwu03_duoduo", "renwu01_lediPF",
            "renwu02_xiaoaiPF", "renwu04_kufeiPF", "renwu05_jingzhangPF", "renwu03_duoduoPF"};

    public static final int[] clothes = {132, 133, 131, 130, 134};

    /**
     * Indexed by role id 0 to 4 for the base look and id plus 5 for the dressed look; getRoleName
     * picks the slot.
     */
    public static final String[] roleSpine = {"qiwaskin0", "xiezidawangskin0",
            "shejingskin0", "jingangwaskin0", "hudieskin0","qiwaskin1", "xiezidawangskin1",
            "shejingskin1", "jingangwaskin1","hudieskin1"};

    public static final String[] mountSpine = {"hulu", "xiongmao", "qilin"};

    public static final String[] bossSpine = {"BOSS1_konglong", "BOSS2_zhangyv",
            "BOSS3_shuiguai", "BOSS4_xingxing", "BOSS5_zhanche",
            "BOSS6_hongzhaji"};

    public static final String[] mountInset = {"zuoqi_1", "zuoqi_2", "zuoqi_3"};

    public static final int[] petInset = {435,434,436,439,437,438};

    public static final int[] petName = {429,432,430,428,433,431};

    public static final String[] petNames = {"阿里","小咩","波仔","大白","皮皮","豆豆"};

    public static final int[] petLevel = {444,443,442,441,440};

    public static final int[] roleName = {110, 105, 106, 108, 109};

    public static final int[] mountName = {111, 112, 113};

    public static final int[] roleLev = {158, 159, 160, 162};

    public static final int[] magicLev = {253, 254, 255};

    /**
     * Empty array, so any index into it throws ArrayIndexOutOfBoundsException.
     */
    public static int[] mountLev = {};

    /**
     * 角色的魔法属性
     */
    public static final float[][] roleBase = {
            {3, 20, 4, 3, 2, 100},//AB,BC,CD,DE,EF,FA
            {4, 30, 5, 4, 3, 200},
            {5, 40, 3, 3, 2.5f, 200},
            {2.5f, 35, 5, 3, 3, 300},
            {3, 50, 4, 2.5f, 5, 300}};

    /**
     * 坐骑的魔法属性
     */
    public static final float[][] mountBase = {{5, 50, 2, 3, 2, 100},//AB,BC,CD,DE,EF,FA
            {3, 30, 5, 4.5f, 3, 150},
            {4, 45, 5, 5, 5, 200},};

    public static boolean isRole = false;

    public static final int[] wishIcons = {226, 224, 228, 227, 230, 225, 229, 237, 238,
            239, 240, 241, 242, 243};

    /**
     * 标志是不是第一次进入游戏
     */
    public static boolean isTeachFinished = false;

    public static final float dragFlag = 20f;

    public static final float dragFlag1 = 5f;

    public static final int[] roleBelong = {101, 100, 102, 103, 104};

    public static final int[] headRoleID = { 114, 115, 116, 117, 119, 120, 121, 122 };

    /**
     * Copied from the stored landing-day count at the end of judgeWhatDay, so it is only current
     * after that method has run.
     */
    public static int whatDay;

    public static boolean isCoolpaid = false;

    /**
     * 用户名称
     *
     * @return 用户名称
     */
    public static final String getRandomName() {
        // Math.random() times 5 truncates to 0 through 4, so the name has 2 to 6 characters.
        int nums = (int) (Math.random() * 5) + 2;

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < nums; i++) {
            String str = null;
            Random random = new Random();
            int hightPos;
            int lowPos;
            // nextInt(39) gives 0 to 38, so the first byte falls in 176 to 214.
            hightPos = (176 + Math.abs(random.nextInt(39)));
            // nextInt(93) gives 0 to 92, so the second byte falls in 161 to 253.
            lowPos = (161 + Math.abs(random.nextInt(93)));
            // byteValue keeps the low eight bits, so values above 127 become negative bytes with
            // the same bit pattern that the decoder expects.
            byte[] b = {new Integer(hightPos).byteValue(),
                    new Integer(lowPos).byteValue()};
            try {
                // Each pair of bytes is decoded as one character in the GBK charset; Java charset
                // names ignore case, so "GBk" resolves the same as "GBK".
                str = new String(b, "GBk");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // If decoding throws, str stays null and StringBuilder appends the four letters "null"
            // in its place.
            sb.append(str);
        }
        System.out.println(sb.toString());
        return sb.toString();
    }

    /**
     * 用户名称
     *
     * @return 用户名称
     */
    public static final String getMyName() {
        String name;
        // Both branches call GetName.getUserName(), so the result comes from that call alone.
        if (new Random().nextInt(10) > 5) {
            name = GetName.getUserName();
        } else {
            name = GetName.getUserName();
        }
        return name;
    }

    /**
     * 返回上一界面
     */
    public static final void goBack(GScreen screen, ScreenID screenID) {
        // A switch on a null ScreenID throws NullPointerException, so callers must pass a set ID;
        // each matching case builds a new screen rather than reusing an old one.
        switch (screenID) {
            case MyCover: {
                screen.setScreen(new MyCoverScreen());
            }
            break;
            case MyTask: {
                screen.setScreen(new MyTaskScreen());
            }
            break;
            case MyProp: {
                screen.setScreen(new MyPropScreen());
            }
            break;
            case MyRole: {
                screen.setScreen(new MyRoleScreen());
            }
            break;
            case MyMount: {
                screen.setScreen(new MyMountScreen());
            }
            break;
            case MyPet: {
                screen.setScreen(new MyPetScreen());
            }
            break;
            case MyShop: {
                screen.setScreen(new MyShopScreen());
            }
            break;
            case MyMagic: {
                screen.setScreen(new MyMagicScreen());
            }
            break;
            case Mydisplay: {
                screen.setScreen(new MyDisplayScreen());
            }
            break;
            case MyTreasure: {
                screen.setScreen(new MyTreasureScreen());
            }
            break;
            case MyGamePrepare: {
                screen.setScreen(new MyGamePrepareScreen());
            }
            break;
            case MyNoramlMap: {
                screen.setScreen(new MyNormalMapScreen());
            }
            break;
            case MyInferno: {
                screen.setScreen(new MyInfernoMapScreen());
            }
            break;
            case MyFragment: {
                screen.setScreen(new MyFragmentScreen());
            }
            break;
            case MyMagicBook: {
                screen.setScreen(new MyMagicBookScreen());
            }
            break;
            case MyCornucopia: {
                screen.setScreen(new MyCornucopiaScreen());
            }
            break;
            default:
                break;
        }
    }

    /**
     * 获取hp
     *
     * @param hpmin
     * @param hplvAdd
     * @param lv
     * @return
     */
    public static final int getHp(int hpmin, int[] hplvAdd, int lv) {
        // Starts from the minimum and adds one for each threshold the level has reached; the order
        // of hplvAdd does not matter. For hpmin 3, thresholds {5, 10, 20} and lv 12, two
        // thresholds pass and the result is 5. An empty array returns hpmin.
        int heartNums = hpmin;
        int reached = 0;
        for (int i = 0; i < hplvAdd.length; i++) {
            if (lv >= hplvAdd[i]) {
                reached++;
            }
        }
        heartNums += reached;
        return heartNums;
    }

    /**
     * 获取能力值
     *
     * @param roleID
     * @param lev
     * @return
     */
    public static final float getMagnet(int roleID, int lev) {
        // Role getters read roleBase columns as follows: 0 magnet, 1 fly coin, 2 big, 3 rush, 4
        // escalator, 5 hunt. For role 0 at level 7, getAddTime(1, 7, 6) returns 2, giving 3 + 0.2
        // = 3.2. A roleID outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        float ability;
        int addTimes = getAddTime(1, lev, 6);
        ability = roleBase[roleID][0] + 0.1f * addTimes;
        return ability;
    }

    public static final float getMountMagnet(int roleID, int lev) {
        float ability;
        // Mounts cycle over 5 stats per round instead of 6, so the same level gives a mount a
        // different increment count than a role.
        int addTimes = getAddTime(1, lev,5);
        ability = mountBase[roleID][0] + 0.1f * addTimes;
        return ability;
    }

    public static final float getFlyCoin(int roleID, int lev) {
        float ability;
        int addTimes = getAddTime(2, lev,6);
        // Fly coin grows by a whole 1 per increment; for role 1 at level 8, getAddTime(2, 8, 6) is
        // 2, giving 30 + 2 = 32.
        ability = roleBase[roleID][1] + 1f * addTimes;
        return ability;
    }

    public static final float getMountFlyCoin(int roleID, int lev) {
        float ability;
        int addTimes = getAddTime(2, lev,5);
        ability = mountBase[roleID][1] + 1f * addTimes;
        return ability;
    }

    public static final float getBig(int roleID, int lev) {
        float ability;
        int addTimes = getAddTime(3, lev,6);
        ability = roleBase[roleID][2] + 0.1f * addTimes;
        return ability;
    }

    public static final float getMountBig(int roleID, int lev) {
        float ability;
        int addTimes = getAddTime(3, lev,5);
        ability = mountBase[roleID][2] + 0.1f * addTimes;
        return ability;
    }

    public static final float getEscalator(int roleID, int lev) {
        float ability;
        int addTimes = getAddTime(4, lev, 6);
        // Escalator reads column 4 and uses stat type 4, while rush below reads column 3 with stat
        // type 5, so the columns and types do not line up one to one.
        ability = roleBase[roleID][4] + 0.1f * addTimes;
        return ability;
    }

    public static final float getMountEscalator(int roleID, int lev) {
        float ability;
        int addTimes = getAddTime(4, lev,5);
        ability = mountBase[roleID][4] + 0.1f * addTimes;
        return ability;
    }

    public static final float getRush(int roleID, int lev) {
        float ability;
        int addTimes = getAddTime(5, lev,6);
        ability = roleBase[roleID][3] + 0.1f * addTimes;
        return ability;
    }

    public static final float getMountRush(int roleID, int lev) {
        float ability;
        int addTimes = getAddTime(5, lev,5);
        // With type 5 and a cycle of 5, the remainder never reaches 5, so mount rush gains 0.1
        // only per full round of 5 levels.
        ability = mountBase[roleID][3] + 0.1f * addTimes;
        return ability;
    }

    public static final float getHunt(int roleID, int lev) {
        float ability;
        int addTimes = getAddTime(6, lev,6);
        // With type 6 and a cycle of 6, the remainder tops out at 5, so the count is lev / 6 and
        // hunt gains 10 per full round only; level 12 on role 0 gives 100 + 20 = 120.
        ability = roleBase[roleID][5] + 10f * addTimes;
        return ability;
    }

    public static final float getMountHunt(int roleID, int lev) {
        // Ignores lev and returns the fixed hunt values 100, 150 and 200 for mounts 0 to 2, the
        // same as column 5 of mountBase; any other id returns 0.
        float ability = 0;
        switch (roleID) {
            case 0: {
                ability = 100;
            }
            break;
            case 1: {
                ability = 150;
            }
            break;
            case 2: {
                ability = 200;
            }
            break;
        }
        return ability;
    }

    public static final float getGold(int roleID, int lev) {
        float ability = 0;
        // Type 3 in a cycle of 2 never passes the remainder test, so gold is lev / 2 rounded down
        // and roleID is not used; level 7 gives 3.
        ability += 1f * getAddTime(3, lev, 2);
        return ability;
    }

    public static final float getScore(int roleID, int lev) {
        float ability = 0;
        // Type 1 in a cycle of 2 adds one on odd levels, so the score is (lev + 1) / 2; level 5
        // gives 3.
        ability += 1f * getAddTime(1, lev, 2);
        return ability;
    }

    /**
     * 算能力加了多少次
     *
     * @param type
     * @param lev
     * @param kind
     * @return
     */
    private static final int getAddTime(int type, int lev, int kind) {
        int addtime = 0;
        // A kind of 0 throws ArithmeticException here, so callers must pass a positive cycle
        // length.
        int rounds = lev / kind;// 一共加了多少次
        int remainder = lev % kind;// 不先加几次
        // Levels are handed out in rounds of kind, one per stat in type order, so a stat of type t
        // gets an extra increment once the partial round reaches t. For type 2, kind 6 and level
        // 8: 8 / 6 is 1 and 8 % 6 is 2, which reaches 2, so the result is 2; at level 7 the
        // remainder is 1 and the result stays 1.
        if (remainder >= type) {
            addtime = rounds + 1;
        } else {
            addtime = rounds;
        }

        return addtime;
    }

    /**
     * 判断是不是第几天登录
     */
    public static final boolean judgeWhatDay() {
        // The streak is measured against the stored first-landing day, and the stored count is
        // then rewritten, so this must run once per session before whatDay or the gift flag are
        // read.
        int landingDays = MyData.gameData.getLandingDays();
        int year = MyData.gameData.getFirstlandingYear();
        int month = MyData.gameData.getFirstlandingMounth();
        int day = MyData.gameData.getFirstlandingDay();
        // A gap of two or more days resets the streak to 0, exactly one day adds one to it, and
        // zero or a negative gap from a clock set back leaves the count as is and marks today's
        // gift as taken.
        if (checkDay(Calendar.getInstance(), year, month, day) >= 2) {
            landingDays = 0;
            MyData.gameData.setTakenGiftToday(false);
        } else if (checkDay(Calendar.getInstance(), year, month, day) > 0) {
            landingDays++;
            MyData.gameData.setTakenGiftToday(false);
        } else {
            MyData.gameData.setTakenGiftToday(true);
        }

        // The streak is capped at 8, so a long run of daily logins stops growing there.
        if (landingDays > 8) {
            landingDays = 8;
        }
        MyData.gameData.setLandingDays(landingDays);

        whatDay = MyData.gameData.getLandingDays();

        // Returns true when the gift is already taken, meaning the last login was on the same day.
        return MyData.gameData.isTakenGiftToday();
    }

    public static final int checkDay(Calendar c, int year, int month, int day) {
        int curYear = c.get(Calendar.YEAR);
        // Calendar.MONTH starts at 0, so one is added to compare against the stored 1-based month.
        int curMonth = c.get(Calendar.MONTH) + 1;
        int curDay = c.get(Calendar.DAY_OF_MONTH);

        if (curYear - year < 2) {
            // Crossing a year boundary still yields a small gap: stored month 12 and current month
            // 1 of the next year give 12 + 1 - 12 = 1.
            int monthGap = (curYear - year) * 12 + curMonth - month;
            // Gaps of two months or more, like two years or more above, return the sentinel
            // 100. The caller only tests this for >=2, so any long gap resets the login streak.
            if (monthGap < 2) {
                // Spans one month boundary using the length of the first-login month. February
                // counts 29 days in a leap year, else 28. Note that 8 also appears in the second
                // list but is caught by the first.
                if (month == 1 || month == 3 || month == 5 || month == 7
                        || month == 8 || month == 10 || month == 12) {
                    // For stored month 1 day 31 and current month 2 day 1, the gap is 1 * 31 + 1 -
                    // 31 = 1 day.
                    return monthGap * 31 + curDay - day;
                } else if (month == 4 || month == 6 || month == 8 || month == 9
                        || month == 11) {
                    return monthGap * 30 + curDay - day;
                } else {
                    return monthGap * (year % 4 == 0 && year % 100 != 0 || year % 400 == 0 ? 29 : 28) + curDay - day;
                }
            } else {
                return 100;
            }
        } else {
            return 100;
        }
    }

    /**
     * 获取spine的name
     *
     * @param id
     * @return
     */
    public static final String getRoleName(int id) {
        String s;
        switch (id) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                // The dressed flag for the role adds 5 to the index, so role 2 when dressed gives
                // roleSpine[7]; ids outside 0 to 4 fall back to the first entry without reading
                // the flags.
                s = roleSpine[id + (MyData.gameData.getRoleDressed()[id] ? 5 : 0)];
                break;
            default:
                s = roleSpine[0];
                break;
        }
        return s;
    }

    public static final String getRoleName1(int id) {
        String s;
        switch (id) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                // Same lookup as getRoleName but always the base look, ignoring the dressed flags.
                s = roleSpine[id];
                break;
            default:
                s = roleSpine[0];
                break;
        }
        return s;
    }

    /**
     * 排行榜中得总排行榜数据
     *
     * @return
     */
    static int generalRankAll = 0;
    /**
     * generalRankAll keeps the total rank count from the first call; later calls overwrite their
     * own random total with it, so the ranking base stays fixed for the session while the offset
     * is still drawn again.
     */
    static int generalCalls = 0;

    public static final int getGeneralRanking() {
        int generalRanking;
        int score = 0;

        // The rank score is the sum of every entry in the stored rank score array.
        for (int i = 0; i < MyData.gameData.getRankScore().length; i++) {
            score += MyData.gameData.getRankScore()[i];
        }

        System.out.println(score + "=============score");

        generalCalls++;

        int scoreStart = 10000000;
        int rankAll = 0;
        int min = 700,max = 900;
        int rankOffset = 0;
        int step;
        // Walks down from 10,000,000 in random steps from GTools.getRandom with bounds 700 and
        // 900, counting each step as one rank. Each step the remaining score can pay for while
        // staying above 0 moves the player up one rank. With steps near 800 there are about 12,500
        // ranks, and a score of 8,000 climbs about 9 of them.
        do {
            rankAll++;
            step = GTools.getRandom(min,max);
            scoreStart -= step;
            if (score - step > 0) {
                --rankOffset;
                score -= step;
            }
        } while (scoreStart > 0);

        if (generalCalls == 1) {
            generalRankAll = rankAll;
        } else {
            rankAll = generalRankAll;
        }

        // The result never goes below 1, even when the score covers more steps than the total
        // count.
        generalRanking = (rankAll + rankOffset) < 1 ? 1 : rankAll
                + rankOffset;

        return generalRanking;
    }

    /**
     * 功能描述：无尽千里排行
     *
     * @param score
     * @return
     */
    static int endlessRankAll = 0;
    /**
     * Same caching as the general ranking: the first call fixes endlessRankAll and later calls
     * reuse it.
     */
    static int endlessCalls = 0;

    public static final int getEndlessRanking(int score) {
        int endlessRanking;
        int rankAll = 0;
        int rankOffset = 0;

        endlessCalls++;

        int scoreStart = 1000000;

        int min = 50, max = 150;
        // Steps of about 100 from 1,000,000 give roughly 10,000 ranks, and each step the score can
        // cover while staying above 0 lifts the player one place. The score parameter is only a
        // local copy, so reducing it does not change the caller's value.
        do {
            rankAll++;
            int step = GTools.getRandom(min,max);
            scoreStart -= step;

            if (score - step > 0) {
                --rankOffset;
                score -= step;
            }
        } while (scoreStart > 0);

        if (endlessCalls == 1) {
            endlessRankAll = rankAll;
        } else {
            rankAll = endlessRankAll;
        }

        endlessRanking = (rankAll + rankOffset) < 1 ? 1 : rankAll
                + rankOffset;

        return endlessRanking;
    }

    /**
     * 是不是完成新手引导了
     *
     * @return
     */
    public static final boolean isTeachFinish() {
        return isTeachFinished;
    }
}
