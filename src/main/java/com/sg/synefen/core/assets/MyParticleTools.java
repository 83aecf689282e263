/*
 * Sets up and looks up particle effects from two built-in tables, one for UI effects and one for
 * in-game effects, where each row holds an effect file name, a maximum particle count written as a
 * string, and "yes" or "no" for additive blending. The init methods parse each row and pass it to
 * initParticles, which records the name in particleMap and constructs a GParticleSystem. The load
 * methods queue each listed file with GAssetsManager under a group name. getParticleSystem returns
 * null until initParticles has recorded the requested name.
 */
package com.sg.synefen.core.assets;

import com.sg.synefen.core.exSprite.particle.GParticleSystem;

import java.util.HashMap;

public class MyParticleTools {
	/**
	 * Works as a set of registered effect names, since each key maps to itself. A name that was
	 * never passed to initParticles makes getParticleSystem return null.
	 */
	private static HashMap<String, String> particleMap = new HashMap<String, String>();

	// 粒子effect名字，最多粒子总数，是否叠加
	private static String[][] UIPARTICLE = { { "UI_tili.px", "1", "yes" }, { "UI_jinbi.px", "1", "yes" },
			{ "UI_zuanshi.px", "1", "yes" }, { "UI_jiahao.px", "3", "no" }, { "UI_button_renwu.px", "1", "yes" },
			{ "UI_button_xunbao.px", "1", "no" }, { "UI_button_shangdian.px", "1", "no" },
			{ "UI_button_jubaopen.px", "1", "yes" }, { "UI_button_mibao.px", "1", "yes" },
			{ "UI_button_cjlq.px", "10", "no" }, { "UI_libao_tongyong.px", "1", "yes" },
			{ "UI_button_kefu.px", "1", "yes" }, { "UI_buyprop_haohualibao.px", "1", "yes" },
			{ "UI_buyprop_chaozhilibao.px", "1", "yes" }, { "UI_buyprop_goumai.px", "1", "yes" },
			{ "UI_buyprop.px", "1", "yes" }, { "UI_button_begin.px", "1", "yes" }, { "ui_main_juqing.px", "1", "yes" },
			{ "ui_main_tiaozhan.px", "1", "yes" }, { "ui_main_wuxian.px", "1", "yes" },
			{ "UI_juese_jiesuo.px", "1", "yes" }, { "UI_JinJie_JiNeng.px", "1", "yes" },
			{ "UI_lVUP_button01.px", "1", "no" }, { "UI_jinjie_light01.px", "1", "yes" },
			{ "UI_LVUP_jindutiao.px", "1", "yes" }, { "UI_lVUP_button02.px", "1", "no" },
			{ "UI_LVUP_light01.px", "1", "yes" }, { "UI_lVUP_SJL.px", "1", "no" },
			{ "UI_shangcheng_button01.px", "1", "no" }, { "UI_teach_jiesuan.px", "1", "yes" },
			{ "UI_jubaopen_zhouka.px", "1", "yes" }, { "UI_jubaopen_yueka.px", "1", "yes" },
			{ "UI_fabao_bglight.px", "1", "yes" }, { "UI_xunbao1.px", "1", "yes" }, { "UI_xunbao2.px", "1", "yes" },
			{ "UI_xunbao_button10.px", "1", "no" }, { "UI_xunbao_frame.px", "1", "yes" },
			{ "UI_xunbao10.px", "1", "yes" }, { "UI_box_open1.px", "1", "yes" }, { "UI_rankup_flash.px", "1", "yes" },
			{ "UI_qiandao_duihuakuang.px", "1", "yes" }, { "UI_map_pao.px", "1", "no" },
			{ "UI_map_pao1.px", "1", "yes" }, { "UI_map_effect.px", "1", "yes" }, { "UI_map_effect1.px", "1", "yes" },
			{ "mapsuo1.px", "1", "yes" }, { "Orangepointappear.px", "1", "no" }, { "PK_FaGuang.px", "1", "yes" },
			{ "mapsuo2.px", "1", "yes" }, { "UI_chongwudan01.px", "1", "yes" }, { "UI_chongwudan02.px", "1", "yes" },
			{ "UI_chongwu_bg.px", "1", "no" }, { "UI_dexing.px", "1", "yes" },
			{ "UI_shengli_button01.px", "1", "no" }, { "UI_shengli_point01.px", "1", "yes" },
			{ "UI_box_open.px", "1", "yes" }, { "UI_tongguanJL_boom.px", "1", "yes" },
			{ "UI_FuHuoAnNiu.px", "1", "yes" }, { "UI_zanting_chaozhilibao.px", "1", "no" },
			{ "UI_jifeidian_flash.px", "1", "yes" }, { "UI_buyLuck.px", "1", "yes" },
			{ "ChengJiu_JieSsuo.px", "1", "yes" }, { "bombstar.px", "1", "yes" },
			{ "ui_teach_finger.px", "1", "no" } };

	// 游戏中粒子
	private static final String[][] GAMEPARTICLE_NAME = { { "anniu_chaojijuren.px", "1", "no" },
			{ "beidongjineng.px", "2", "yes" }, { "bgpoint.px", "1", "yes" }, { "dandelion.px", "1", "yes" },
			{ "neon.px", "1", "yes" }, { "sakura.px", "1", "yes" }, { "big2S.px", "1", "yes" },
			{ "big2S_RED.px", "1", "yes" }, { "big2x2.px", "1", "yes" }, { "big2x2_RED.px", "1", "yes" },
			{ "big2x15.px", "1", "yes" }, { "big2x15_RED.px", "1", "yes" }, { "bossbeijizhong.px", "1", "yes" },
			{ "bossdeath.px", "1", "yes" }, { "bossfangjineng.px", "1", "yes" }, { "bossjisha2.px", "1", "no" },
			{ "bossskill033.px", "1", "yes" }, { "coinDisappear.px", "1", "yes" }, { "countdown.px", "1", "no" },
			{ "daoju1.px", "1", "yes" }, { "dianshiCJ.px", "1", "yes" }, { "fly.px", "1", "yes" },
			{ "flyS.px", "1", "yes" }, { "flyx2.px", "1", "yes" }, { "flyx15.px", "1", "yes" },
			{ "get1k.px", "1", "no" }, { "guankashengli1.px", "1", "yes" }, { "guankashengli2.px", "1", "no" },
			{ "jump2.px", "1", "yes" }, { "magnet.px", "1", "yes" }, { "magnetS.px", "1", "yes" },
			{ "missileFire.px", "1", "yes" }, { "misslieLine.px", "1", "yes" }, { "moveFog.px", "1", "yes" },
			{ "paopao.px", "1", "yes" }, { "shield.px", "1", "yes" }, { "shieldClear.px", "1", "yes" },
			{ "shieldS.px", "1", "yes" }, { "shieldx2.px", "1", "yes" }, { "shieldx15.px", "1", "yes" },
			{ "space.px", "1", "yes" }, { "space_BLUE.px", "1", "yes" }, { "space1.px", "1", "no" },
			{ "speed.px", "1", "no" }, { "speedLine.px", "1", "yes" }, { "tread.px", "1", "yes" },
			{ "treadBig.px", "1", "yes" }, { "UI_JieMianXiuGai_BaoXiang.px", "1", "yes" },
			{ "UI_JieMianXiuGai_JianTou.px", "1", "yes" }, { "ui_missiontext.px", "1", "yes" },
			{ "UI_mubiaofenshu.px", "1", "yes" }, { "UI_zhuahuobaoxiang.px", "1", "yes" },
			{ "Ultramanchidaojv.px", "1", "yes" }, { "anniu_dunpai.px", "1", "no" }, { "anniu_ruyi.px", "1", "no" },
			{ "anniu_baodai.px", "1", "no" }, { "anniu_molichongci.px", "1", "no" }, { "Luzhang_huoquan.px", "5", "yes" },
			{ "jingji_beiji.px", "1", "yes" }, { "jingji_gongji.px", "1", "yes" }, { "yxz_3xing.px", "1", "no"},
			{ "yancong_smoke.px", "1", "no" }, { "yancong_smoke2.px", "20", "no" }, { "Propattack.px", "1", "yes" } };

	/**
	 * Uses the map only to check that the name was registered. The stored value, which equals the
	 * name, is then passed to GParticleSystem.getGParticleSystem.
	 */
	public static GParticleSystem getParticleSystem(String name) {
		String key = particleMap.get(name);
		// A name missing from the map, for example because the init methods have not run yet,
		// yields null rather than an error, so callers must null-check the result.
		if (key == null)
			return null;
		else
			return GParticleSystem.getGParticleSystem(key);
	}

	/**
	 * Turns a numeric UI effect id into a name through PAK_ASSETS.UIPARTICLE_NAME. An id outside
	 * that array throws ArrayIndexOutOfBoundsException, and a name that initUIparticle never
	 * registered gives null.
	 */
	public static GParticleSystem getUIp(int id) {
		String name = PAK_ASSETS.UIPARTICLE_NAME[id];
		return getParticleSystem(name);
	}

	/**
	 * Works like getUIp but indexes PAK_ASSETS.GAMEPARTICLE_NAME, so it only finds effects
	 * registered by initGAMEparticle.
	 */
	public static GParticleSystem getGAp(int id) {
		String name = PAK_ASSETS.GAMEPARTICLE_NAME[id];
		return getParticleSystem(name);
	}

	/**
	 * 
	 * 
	 * @param particleName
	 *            粒子名字
	 * @param max
	 *            生成粒子最大值
	 * @param isAdditive
	 *            是否加入叠加分组
	 * @param isUIparticle
	 *            是否是UI粒子
	 */
	public static void initParticles(String particleName, int max, boolean isAdditive, boolean isUIparticle) {
		// Registering the same name twice just overwrites the entry with an identical value, but
		// each call still constructs a further GParticleSystem below.
		particleMap.put(particleName, particleName);
		// The new instance is not stored in this class. It is used here only to set its additive
		// group.
		GParticleSystem ps = new GParticleSystem(particleName, max, isUIparticle);
		ps.setToAdditiveGroup(isAdditive);
	}

	/**
	 * Passes true for isUIparticle on every row, which separates these effects from the game ones.
	 */
	public static void initUIparticle() {
		for (int i = 0; i < UIPARTICLE.length; i++) {
			// The count column must be a decimal integer string, or parseInt throws
			// NumberFormatException. For example, the row for UI_jiahao.px gives max 3, and
			// UI_button_cjlq.px gives 10.
			int max = Integer.parseInt(UIPARTICLE[i][1]);
			// Only the exact lowercase "yes" enables additive blending. "no" or any other text,
			// such as "Yes", gives false.
			boolean isAdditive = UIPARTICLE[i][2].equals("yes");
			initParticles(UIPARTICLE[i][0], max, isAdditive, true);
		}
	}

	/**
	 * Queues every UI effect file under the "uiParticle" group. It covers the same rows that
	 * initUIparticle registers.
	 */
	public static void loadUIParticle() {
		for (int i = 0; i < UIPARTICLE.length; i++) {
			GAssetsManager.loadParticleEffectAsTextureAtlas(UIPARTICLE[i][0], "uiParticle");
		}
	}

	/**
	 * Reads the same three columns as initUIparticle but passes false for isUIparticle. For
	 * example, yancong_smoke2.px gets max 20 and is not additive.
	 */
	public static void initGAMEparticle() {
		for (int i = 0; i < GAMEPARTICLE_NAME.length; i++) {
			int max = Integer.parseInt(GAMEPARTICLE_NAME[i][1]);
			boolean isAdditive = GAMEPARTICLE_NAME[i][2].equals("yes");
			initParticles(GAMEPARTICLE_NAME[i][0], max, isAdditive, false);
		}
	}

	/**
	 * Queues every game effect file under the "gameParticle" group.
	 */
	public static void loadGAParticle() {
		for (int i = 0; i < GAMEPARTICLE_NAME.length; i++) {
			GAssetsManager.loadParticleEffectAsTextureAtlas(GAMEPARTICLE_NAME[i][0], "gameParticle");
		}
	}

}
