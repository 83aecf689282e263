package com.sg.synefen.core.assets;

/**
 * 资源名表。粒子名是MyParticleTools中的粒子文件名按不分大小写的字典序排列
 * （String.CASE_INSENSITIVE_ORDER），MyParticleTools.getUIp/getGAp的编号即此下标。
 */
public class PAK_ASSETS {
	/** UI粒子 */
	public static final String[] UIPARTICLE_NAME = {
			"bombstar.px", "ChengJiu_JieSsuo.px", "mapsuo1.px", "mapsuo2.px", "Orangepointappear.px", "PK_FaGuang.px",
			"UI_box_open.px", "UI_box_open1.px", "UI_button_begin.px", "UI_button_cjlq.px", "UI_button_jubaopen.px",
			"UI_button_kefu.px", "UI_button_mibao.px", "UI_button_renwu.px", "UI_button_shangdian.px",
			"UI_button_xunbao.px", "UI_buyLuck.px", "UI_buyprop.px", "UI_buyprop_chaozhilibao.px",
			"UI_buyprop_goumai.px", "UI_buyprop_haohualibao.px", "UI_chongwu_bg.px", "UI_chongwudan01.px",
			"UI_chongwudan02.px", "UI_dexing.px", "UI_fabao_bglight.px", "UI_FuHuoAnNiu.px", "UI_jiahao.px",
			"UI_jifeidian_flash.px", "UI_jinbi.px", "UI_JinJie_JiNeng.px", "UI_jinjie_light01.px",
			"UI_jubaopen_yueka.px", "UI_jubaopen_zhouka.px", "UI_juese_jiesuo.px", "UI_libao_tongyong.px",
			"UI_lVUP_button01.px", "UI_lVUP_button02.px", "UI_LVUP_jindutiao.px", "UI_LVUP_light01.px",
			"UI_lVUP_SJL.px", "ui_main_juqing.px", "ui_main_tiaozhan.px", "ui_main_wuxian.px", "UI_map_effect.px",
			"UI_map_effect1.px", "UI_map_pao.px", "UI_map_pao1.px", "UI_qiandao_duihuakuang.px", "UI_rankup_flash.px",
			"UI_shangcheng_button01.px", "UI_shengli_button01.px", "UI_shengli_point01.px", "ui_teach_finger.px",
			"UI_teach_jiesuan.px", "UI_tili.px", "UI_tongguanJL_boom.px", "UI_xunbao1.px", "UI_xunbao10.px",
			"UI_xunbao2.px", "UI_xunbao_button10.px", "UI_xunbao_frame.px", "UI_zanting_chaozhilibao.px",
			"UI_zuanshi.px" };

	/** 游戏中粒子 */
	public static final String[] GAMEPARTICLE_NAME = {
			"anniu_baodai.px", "anniu_chaojijuren.px", "anniu_dunpai.px", "anniu_molichongci.px", "anniu_ruyi.px",
			"beidongjineng.px", "bgpoint.px", "big2S.px", "big2S_RED.px", "big2x15.px", "big2x15_RED.px", "big2x2.px",
			"big2x2_RED.px", "bossbeijizhong.px", "bossdeath.px", "bossfangjineng.px", "bossjisha2.px",
			"bossskill033.px", "coinDisappear.px", "countdown.px", "dandelion.px", "daoju1.px", "dianshiCJ.px",
			"fly.px", "flyS.px", "flyx15.px", "flyx2.px", "get1k.px", "guankashengli1.px", "guankashengli2.px",
			"jingji_beiji.px", "jingji_gongji.px", "jump2.px", "Luzhang_huoquan.px", "magnet.px", "magnetS.px",
			"missileFire.px", "misslieLine.px", "moveFog.px", "neon.px", "paopao.px", "Propattack.px", "sakura.px",
			"shield.px", "shieldClear.px", "shieldS.px", "shieldx15.px", "shieldx2.px", "space.px", "space1.px",
			"space_BLUE.px", "speed.px", "speedLine.px", "tread.px", "treadBig.px", "UI_JieMianXiuGai_BaoXiang.px",
			"UI_JieMianXiuGai_JianTou.px", "ui_missiontext.px", "UI_mubiaofenshu.px", "UI_zhuahuobaoxiang.px",
			"Ultramanchidaojv.px", "yancong_smoke.px", "yancong_smoke2.px", "yxz_3xing.px" };
}
