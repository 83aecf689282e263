/*
 * Builds the main-menu function bar and animates its buttons in and out. A left column of image
 * buttons slides right while growing from zero scale. Spine-animated gift buttons and the customer
 * button slide in from the right edge, and the start button rises from below. Particle effects go
 * into one shared GEffectGroup, and act moves each one onto its button by name every frame.
 * exitAction plays the reverse motions, using the lists that initButtons fills, so init must run
 * before exitAction.
 */
package com.sg.synefen.gameLogic.ui.group;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.synefen.core.actor.GEffectGroup;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.assets.MyParticleTools;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.spine.SpineActor;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.message.GameSpecial;

import java.util.ArrayList;

public class MyFunctionBar extends MyGroup {

	/**
	 * Public and static, so code outside this group can reach this hit area and its Spine button;
	 * each new bar built by init replaces both.
	 */
	public static Actor actor_xiangyaolb;

	public static SpineActor button_xiangyaolb;
	//粒子
	private GParticleSprite particle_cornucopia;

	private GParticleSprite particle_magic;

	private GParticleSprite particle_start;

	private GParticleSprite particle_huolilb;

	private GParticleSprite particle_changwanlb;
	private GParticleSprite particle_zhizunlb;
	private GParticleSprite particle_customer;

	/**
	 * Buttons kept in these lists are the ones exitAction animates back out; list order sets the
	 * stagger, as each later entry takes 0.1s longer.
	 */
	private ArrayList<MyImgButton> list_leftButton;

	private ArrayList<SpineActor> list_rightButton;

	/**
	 * Empty unless GameSpecial.isAddLB is set, in which case it holds the three gift image
	 * buttons.
	 */
	private ArrayList<MyImgButton> list_addLibao;

	@Override
	public void init() {
		initButtons();
	}

	@Override
	public void act(float delta) {
		// Each particle follows its button by name, copying x, y and scaleX, so it grows along
		// with the button's pop-in; particles that were never created stay null and are skipped.
		if (particle_cornucopia != null) {
			particle_cornucopia.setPosition(findActor("cornucopia").getX(), findActor("cornucopia").getY());
			particle_cornucopia.setScale(findActor("cornucopia").getScaleX());
		}

		if (particle_magic != null) {
			// With the tutorial not done, button_teach also carries the name "treasure", but it is added
			// after button_treasure, so findActor returns button_treasure first.
			particle_magic.setPosition(findActor("treasure").getX(), findActor("treasure").getY());
			particle_magic.setScale(findActor("treasure").getScaleX());
		}

		if (particle_start!=null){
			particle_start.setPosition(findActor("startgame").getX(), findActor("startgame").getY());
			particle_start.setScale(findActor("startgame").getScaleX());
		}

		if (particle_huolilb!=null){
			particle_huolilb.setPosition(findActor("huolilb").getX(), findActor("huolilb").getY());
			particle_huolilb.setScale(findActor("huolilb").getScaleX());
		}

		if (particle_changwanlb!=null){
			particle_changwanlb.setPosition(findActor("changwanlb").getX(), findActor("changwanlb").getY());
			particle_changwanlb.setScale(findActor("changwanlb").getScaleX());
		}

		if (particle_zhizunlb!=null){
			particle_zhizunlb.setPosition(findActor("zhizunlb").getX(), findActor("zhizunlb").getY());
			particle_zhizunlb.setScale(findActor("zhizunlb").getScaleX());
		}



		// This runs after the particles are placed, so they take the positions the buttons reached
		// on the previous frame.
		super.act(delta);
	}

	private void initButtons() {
		list_leftButton = new ArrayList<MyImgButton>();
		list_addLibao = new ArrayList<MyImgButton>();
		list_rightButton = new ArrayList<SpineActor>();

		//左按钮
		MyImgButton button_character = new MyImgButton(MyAssetsTools.getRegion(574), -45f, 107f, "character", 4);
		MyImgButton button_pet = new MyImgButton(MyAssetsTools.getRegion(575), -45f, 190f, "pet", 4);
		MyImgButton button_mount = new MyImgButton(MyAssetsTools.getRegion(576), -45f, 270f, "mount", 4);

		// One effect group holds every particle of this bar; it is added after all buttons so the
		// particles draw on top of them.
		GEffectGroup effect=new GEffectGroup();

		MyImgButton button_treasure = new MyImgButton(MyAssetsTools.getRegion(577), -45f, 350f, "treasure", 4);
		// The particle is created at the button's starting position; act then keeps it on the
		// button as the button slides.
		particle_magic= MyParticleTools.getUIp(12).create(button_treasure.getX(),button_treasure.getY(),effect);

		MyImgButton button_cornucopia = new MyImgButton(MyAssetsTools.getRegion(578), -45f, 430f, "cornucopia", 4);
		particle_cornucopia = MyParticleTools.getUIp(10).create(button_cornucopia.getX(), button_cornucopia.getY(),effect);

		list_leftButton.add(button_character);
		list_leftButton.add(button_pet);
		list_leftButton.add(button_mount);
		list_leftButton.add(button_treasure);
		list_leftButton.add(button_cornucopia);
		MyImgButton button_teach = null;
		if (!MyData.teach.isRoleUp()) {
			button_teach = new MyImgButton(MyAssetsTools.getRegion(469), -20f, 340f, "treasure", 4);
			list_leftButton.add(button_teach);
		}
		// Entry timing is 0.2s + 0.1s per index: character 0.2s, pet 0.3s, mount 0.4s, treasure
		// 0.5s, cornucopia 0.6s, teach 0.7s when present. Each moves 100 to the right, so x=-45
		// ends at 55 and the teach button goes from -20 to 80.
		for (int i = 0; i < list_leftButton.size(); i++) {
			MyImgButton button = list_leftButton.get(i);
			// The pivot is (width/2, width/2), so for a square button the scale grows from its
			// centre.
			button.setOrigin(button.getWidth() / 2, button.getWidth() / 2);
			button.setScale(0f);
			Action action = Actions.moveBy(100f, 0f, 0.2f + 0.1f * i, Interpolation.swingOut);
			Action action1 = Actions.scaleTo(1f, 1f, 0.2f + 0.1f * i, Interpolation.swingOut);
			button.addAction(Actions.parallel(action, action1));
		}

		//右按钮
		SpineActor button_jueselb = new SpineActor("JSDLB");
		button_jueselb.setPosition(900f, 121f);
		button_jueselb.setAnimation(0, "animation", true);

		// A plain Actor draws nothing; with fixed bounds and a name, it marks an area near where
		// the Spine button settles (x 900 - 100 = 800).
		Actor actor_jueselb = new Actor();
		actor_jueselb.setBounds(755f, 70f, 93f, 82f);
		actor_jueselb.setName("juesedalibao");

		button_xiangyaolb = new SpineActor("TYLB");
		button_xiangyaolb.setPosition(900f, 224f);
		button_xiangyaolb.setAnimation(0, "animation", true);

		actor_xiangyaolb = new Actor();
		actor_xiangyaolb.setBounds(755f, 164f, 93f, 82f);
		actor_xiangyaolb.setName("tiyanlb");

		list_rightButton.add(button_jueselb);
		list_rightButton.add(button_xiangyaolb);


		// Both Spine buttons slide 100 to the left, from x=900 to 800, over 0.3s and 0.4s. The
		// TYLB button is animated even when it is not added below.
		for (int i = 0; i < list_rightButton.size(); i++) {
			SpineActor button = list_rightButton.get(i);
			button.setOrigin(button.getWidth() / 2, button.getWidth() / 2);
			button.setScale(0f);
			Action action = Actions.moveBy(-100f, 0f, 0.3f + 0.1f * i, Interpolation.swingOut);
			Action action1 = Actions.scaleTo(1f, 1f, 0.3f + 0.1f * i, Interpolation.swingOut);
			button.addAction(Actions.parallel(action, action1));
		}

		MyImgButton button_customer = new MyImgButton(MyAssetsTools.getRegion(579), 985f, 306f, "customer", 4);
		button_customer.setOrigin(button_customer.getWidth() / 2, button_customer.getWidth() / 2);
		// Its particle is never repositioned in act.
		button_customer.addAction(Actions.moveBy(-185f, 0f, 0.3f, Interpolation.swingOut));
		//粒子
		particle_customer=MyParticleTools.getUIp(11).create(button_customer.getX(),button_customer.getY(),effect);

		//活力礼包
		MyImgButton button_huolilb = new MyImgButton(MyAssetsTools.getRegion(301), 900f, 110f, "huolilb", 4);
		MyImgButton button_changwanlb = new MyImgButton(MyAssetsTools.getRegion(303), 900f, 205f, "changwanlb", 4);
		MyImgButton button_zhizunlb = new MyImgButton(MyAssetsTools.getRegion(302), 900f, 304f, "zhizunlb", 4);

		// When the flag is off the list stays empty, its loop does nothing, and the three gift
		// particles stay null, so act skips them.
		if (GameSpecial.isAddLB) {
			list_addLibao.add(button_huolilb);
			list_addLibao.add(button_changwanlb);
			list_addLibao.add(button_zhizunlb);
		}
		for (int i = 0; i < list_addLibao.size(); i++) {
			MyImgButton button = list_addLibao.get(i);
			button.setOrigin(button.getWidth() / 2, button.getWidth() / 2);
			// The gift buttons move from x=900 to 715 over 0.3s, 0.4s and 0.5s, keeping full scale
			// the whole time.
			button.addAction(Actions.moveBy(-185f, 0f, 0.3f + 0.1f * i, Interpolation.swingOut));
		}

		if (GameSpecial.isAddLB) {
			addActor(button_huolilb);
			addActor(button_changwanlb);
			addActor(button_zhizunlb);

			particle_huolilb=MyParticleTools.getUIp(35).create(button_huolilb.getX(),button_huolilb.getY(),effect);
			particle_changwanlb=MyParticleTools.getUIp(35).create(button_changwanlb.getX(),button_changwanlb.getY(),effect);
			particle_zhizunlb=MyParticleTools.getUIp(35).create(button_zhizunlb.getX(),button_zhizunlb.getY(),effect);
		}

		// The button starts below the screen at y=-46 and bounces up by 480 to y=434.
		MyImgButton button_startgame = new MyImgButton(MyAssetsTools.getRegion(34), 422f, -46f, "startgame", 4);
		button_startgame.setOrigin(button_startgame.getWidth() / 2, button_startgame.getWidth() / 2);
		button_startgame.addAction(Actions.moveBy(0f, 480f, 0.6f, Interpolation.bounceOut));

		addActor(button_character);
		addActor(button_pet);
		addActor(button_mount);
		addActor(button_treasure);
		if (button_teach != null) {
			addActor(button_teach);
		}
		addActor(button_cornucopia);
		addActor(button_jueselb);
		addActor(actor_jueselb);
		// The TYLB button and its area are shown only while MyData.gameData reports that gift as
		// not yet taken.
		if (!MyData.gameData.isGetTYLB()) {
			addActor(button_xiangyaolb);
			addActor(actor_xiangyaolb);
		}
		addActor(button_startgame);
		addActor(button_customer);

		particle_start= MyParticleTools.getUIp(8).create(button_startgame.getX(),button_startgame.getY(),effect);

		addActor(effect);

	}

	/**
	 * Runs each entry motion in reverse with swingIn and the same staggered durations. Move and
	 * scale are added as separate actions, so they run at the same time. Left buttons go back 100
	 * and shrink to zero, gift buttons move 185 back to the right, and Spine buttons move 100
	 * right and shrink.
	 */
	public void exitAction() {
		for (int i = 0; i < list_leftButton.size(); i++) {
			MyImgButton button = list_leftButton.get(i);
			button.addAction(Actions.moveBy(-100f, 0f, i * 0.1f + 0.2f, Interpolation.swingIn));
			button.addAction(Actions.scaleTo(0f, 0f, i * 0.1f + 0.2f, Interpolation.swingIn));
		}
		for (int i = 0; i < list_addLibao.size(); i++) {
			MyImgButton button = list_addLibao.get(i);
			button.addAction(Actions.moveBy(185f, 0f, i * 0.1f + 0.3f, Interpolation.swingIn));
		}
		for (int i = 0; i < list_rightButton.size(); i++) {
			SpineActor button = list_rightButton.get(i);
			button.addAction(Actions.moveBy(100f, 0f, i * 0.1f + 0.3f, Interpolation.swingIn));
			button.addAction(Actions.scaleTo(0f, 0f, i * 0.1f + 0.3f, Interpolation.swingIn));
		}

		// The start button drops 480 back to its starting y of -46.
		findActor("startgame").addAction(Actions.moveBy(0f, -480f, 0.6f, Interpolation.pow3In));

	}


	@Override
	public void exit() {

	}
}
