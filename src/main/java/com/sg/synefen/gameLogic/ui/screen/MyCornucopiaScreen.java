/*
 * Builds the week and month package screen: a background, a menu bar, two panels that slide in
 * with particles, and a button group whose images and names depend on whether each package was
 * bought and claimed. One InputListener on the root group handles taps by the target actor's name.
 * Purchase taps open a confirm dialog or send a message, claim taps grant rewards and save, and
 * menu taps slide out to other screens. The static buyVIPSilver, buyVIPGold and refreshLabel
 * update the buttons and price labels from outside, so init must have run first. Exiting reverses
 * the slide-ins, fades the buttons, and only then switches screens.
 */
package com.sg.synefen.gameLogic.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.GEffectGroup;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.assets.MyParticleTools;
import com.sg.synefen.core.charging.GMessage;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.message.GameSpecial;
import com.sg.synefen.gameLogic.message.MySwitch;
import com.sg.synefen.gameLogic.ui.group.MyHit;
import com.sg.synefen.gameLogic.ui.group.MyMenuBar;
import com.sg.synefen.gameLogic.ui.group.dialog.MyShopDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MySureDialog;
import com.sg.synefen.gameLogic.ui.utils.MyScreen;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * 界面 - 聚宝盆
 * @ParentClass:GScreen
 */
public class MyCornucopiaScreen extends GScreen implements MyScreen {

	/**
	 * Root of everything this screen adds; it sits on the map layer and carries the touch
	 * listener, so child actor names are how taps are told apart.
	 */
	private Group group;// 舞台分组

	/** init */
	@Override
	public void init() {
		// backNum is inherited; resetting it lets exitAction(true) pop the navigation stack once
		// per visit.
		backNum = 0;
		group = new Group();
		initBackGround();	// 加载背景层
		initMenuBar();	// 加载菜单条

		initPanel();	// 加载panel
		initButton();

		group.addListener(new MyInputListener());

		GStage.addToLayer(GLayer.map, group);
		MyUITools.screenCurrentID = MyUITools.ScreenID.MyCornucopia;
		// Pushes this screen's ID onto the navigation stack only when it is not already on top,
		// which keeps it from being listed twice; this assumes the list is not empty.
		if (MyUITools.list_screen.get(MyUITools.list_screen.size() - 1) != MyUITools.screenCurrentID) {
			MyUITools.list_screen.add(MyUITools.screenCurrentID);
		}
	}

	/** initBackGround */
	@Override
	public void initBackGround() {
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(454), 0, 0, 0);
		group.addActor(image_background);
		// With hitAnyWhere set, each unbought package gets an invisible 424x424 touch area over
		// its half (x 0 to 424 for week, 424 to 848 for month), named like the purchase button so
		// a tap there starts the purchase.
		if (GameSpecial.hitAnyWhere) {
			if (!MyData.gameData.isBuyWeek()) {
				actorWeek = new Actor();
				actorWeek.setBounds(0, 0, 424, 424);
				actorWeek.setTouchable(Touchable.enabled);
				actorWeek.setName("week");
				group.addActor(actorWeek);
			}
			if (!MyData.gameData.isBuyMonth()) {
				actorMonth = new Actor();
				actorMonth.setBounds(424, 0, 424, 424);
				actorMonth.setTouchable(Touchable.enabled);
				actorMonth.setName("month");
				group.addActor(actorMonth);
			}
		}
	}

	/** initMenuBar */
	@Override
	public void initMenuBar() {
		MyMenuBar menuBar = new MyMenuBar() {
		};
		menuBar.setName("menuBar");
		group.addActor(menuBar);
	}

	/** initPanel */
	private void initPanel() {

		/**
		 * Panel
		 */
		Group group_panel = new Group();
		GEffectGroup effect = new GEffectGroup();

		// Panels start 500 px from their resting spots (-295 to 205, 1115 to 615) and bounce in
		// over 0.3 s; exitAction moves them back by the same 500.
		MyImage image_week = new MyImage(MyAssetsTools.getRegion(383), -295, 245, 4);
		image_week.setName("imageWeek");
		MyImage image_month = new MyImage(MyAssetsTools.getRegion(384), 1115, 245, 4);
		image_month.setName("imageMonth");

		image_week.addAction(Actions.moveBy(500, 0, 0.3f, Interpolation.bounceOut));
		image_month.addAction(Actions.moveBy(-500, 0, 0.3f, Interpolation.bounceOut));

		group_panel.addActor(image_week);
		group_panel.addActor(image_month);

		// The particles start at the panels' starting positions and get the same moveBy, so they
		// travel with the panels; exitAction needs these fields to slide them out again.
		particle_week = MyParticleTools.getUIp(33).create(image_week.getX(), image_week.getY(), effect);
		particle_month = MyParticleTools.getUIp(32).create(image_month.getX(), image_month.getY(), effect);

		particle_week.addAction(Actions.moveBy(500, 0, 0.3f, Interpolation.bounceOut));
		particle_month.addAction(Actions.moveBy(-500, 0, 0.3f, Interpolation.bounceOut));

		group_panel.addActor(effect);

		group.addActor(group_panel);

	}
	private GParticleSprite particle_week;
	private GParticleSprite particle_month;

	/**
	 * initButton
	 */
	private void initButton() {
		MyImage button_week;
		MyImage button_month;

		// group_button is static, so later calls reuse it, first detaching it and emptying it
		// before rebuilding.
		if (group_button == null) {
			group_button = new Group();
		} else {
			group_button.remove();
			group_button.clear();
		}

		// A package that is bought and claimed gets weekGot, bought but unclaimed gets weekGet,
		// and unbought gets week, with an image chosen by GameSpecial.button and price; month
		// follows the same rules, and these names drive the touch handler.
		if (MyData.gameData.isBuyWeek()) {
			if (MyData.gameData.isWeekGet()) {
				button_week = new MyImage(MyAssetsTools.getRegion(78), 201, 430, "weekGot", 4);
			} else {
				button_week = new MyImage(MyAssetsTools.getRegion(77), 201, 430, "weekGet", 4);
			}
		} else if (GameSpecial.button == 1) {
			button_week = new MyImage(MyAssetsTools.getRegion(77), 201, 430, "week", 4);
		} else if (GameSpecial.price == 2) {
			button_week = new MyImage(MyAssetsTools.getRegion(70), 201, 430, "week", 4);
		} else {
			button_week = new MyImage(MyAssetsTools.getRegion(43), 201, 430, "week", 4);
		}
		if (MyData.gameData.isBuyMonth()) {
			if (MyData.gameData.isMonthGet()) {
				button_month = new MyImage(MyAssetsTools.getRegion(78), 670, 430, "monthGot", 4);
			} else {
				button_month = new MyImage(MyAssetsTools.getRegion(77), 670, 430, "monthGet", 4);
			}
		} else if (GameSpecial.button == 1) {
			button_month = new MyImage(MyAssetsTools.getRegion(77), 670, 430, "month", 4);
		} else if (GameSpecial.price == 2) {
			button_month = new MyImage(MyAssetsTools.getRegion(70), 670, 430, "month", 4);
		} else {
			button_month = new MyImage(MyAssetsTools.getRegion(44), 670, 430, "month", 4);
		}

		button_week.setTouchable(Touchable.enabled);
		button_month.setTouchable(Touchable.enabled);

		group_button.addActor(button_week);
		group_button.addActor(button_month);

		MyParticleTools.getUIp(37).create(button_week.getX(), button_week.getY(), group_button);
		MyParticleTools.getUIp(37).create(button_month.getX(), button_month.getY(), group_button);

		// Starts fully transparent and fades in over 0.3 s; the particles and labels added to this
		// group fade with it.
		group_button.setColor(1f, 1f, 1f, 0f);
		group_button.addAction(Actions.alpha(1f, 0.3f, Interpolation.pow5In));

		group_button.setName("buttonGroup");
		String actionWord = "领取";
		// The label verb changes from claim to buy when isCaseA is 2.
		if (MySwitch.isCaseA == 2)
			actionWord = "购买";
		// Price labels exist only in price mode 2 and are shown only for packages not yet bought;
		// they are kept in static fields so refreshLabel can hide them later.
		if (GameSpecial.price == 2) {
			label1 = new Label("点击" + actionWord + "立即支付10元，客服电话：4000000000", new Label.LabelStyle(MyAssets.font,
			 MySwitch.isCaseA == 5 ? Color.YELLOW : MyUITools.color_price));
			label1.setFontScale(0.8f);
			label1.setPosition(32, 459);
			label2 = new Label("点击" + actionWord + "立即支付30元，客服电话：4000000000", new Label.LabelStyle(MyAssets.font,
			 MySwitch.isCaseA == 5 ? Color.YELLOW : MyUITools.color_price));
			label2.setFontScale(0.8f);
			label2.setPosition(470, 459);
			if (!MyData.gameData.isBuyWeek()) {
				group_button.addActor(label1);
			}
			if (!MyData.gameData.isBuyMonth()) {
				group_button.addActor(label2);
			}
		}
		group.addActor(group_button);
		// The hand particles go straight into group rather than the button group, so they skip its
		// fade-in and fade-out.
		if (GameSpecial.hand) {
			GParticleSprite hand1 = MyParticleTools.getUIp(53).create(button_week.getX(), button_week.getY(), group);
			GParticleSprite hand2 = MyParticleTools.getUIp(53).create(button_month.getX(), button_month.getY(), group);
			hand1.setRotation(-80);
			hand2.setRotation(-80);
		}
	}

	/** run */
	@Override
	public void run() {
	}

	/** dispose */
	@Override
	public void dispose() {
		// Detaches and empties the root group before clearing the layers.
		group.remove();
		group.clear();
		GStage.clearAllLayers();
	}

	/**
	 * @Method: exitAction
	 * @Description: 退出动画
	 * @param nextScreen
	 *            - 退出后的跳转界面
	 * @param nextAction
	 *            - 退出后的动画事件,null时淡出完成后跳转到nextScreen
	 */
	public void exitAction(final GScreen nextScreen, GSimpleAction nextAction) {

		final GSimpleAction turnAction;
		// 按钮组的淡出动画
		Action fadeOut = Actions.alpha(0, 0.3f, Interpolation.pow5In);
		// With no follow-up action, a one-shot action switches to nextScreen; returning true ends
		// it after one call.
		if (nextAction == null) {
			turnAction = new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					setScreen(nextScreen);
					return true;
				}
			};
		} else
			turnAction = nextAction;

		group.findActor("imageWeek").addAction(Actions.moveBy(-500, 0, 0.3f, Interpolation.pow5In));
		group.findActor("imageMonth").addAction(Actions.moveBy(500, 0, 0.3f, Interpolation.pow5In));

		particle_week.addAction(Actions.moveBy(-500, 0, 0.3f, Interpolation.pow5In));
		particle_month.addAction(Actions.moveBy(500, 0, 0.3f, Interpolation.pow5In));

		// The screen switch is sequenced after fadeOut on the button group, so it runs only when
		// the 0.3 s fade has finished.
		group.findActor("buttonGroup").addAction(Actions.sequence(fadeOut, turnAction));

		MyMenuBar menuBar = group.findActor("menuBar");
		menuBar.exitAction();
	}

	/*** 内部类 ***/

	/**
	 * 用于管理该界面的所有点击事件,不同点击事件用Name区分
	 */
	class MyInputListener extends InputListener {

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
								 int pointer, int button) {
			// Accepting touchDown only for pointer 0 is what lets touchUp fire; other pointers get
			// no touchUp from this listener.
			if (pointer == 0)
				return true;// 0为第一根手指触摸屏幕
			else
				return false;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
							int button) {
			Actor tempActor = event.getTarget();// 获取触发事件的Actor
			String name = tempActor.getName();// 获取触发事件的Actor的Name
			// Taps on unnamed actors, such as the background image, are ignored.
			if (name == null) {
				return;
			}
			if (pointer > 1) {
				return;
			}
			System.out.println(name);
			MyImage imgButton;
			if (name.equals("week")) {
				GSound.playSound(68);
				// When isCaseA is 0, a confirm dialog opens with lbid 5 (6 for month); otherwise
				// message 11 (12 for month) is sent directly.
				if(MySwitch.isCaseA == 0){
					MySureDialog.lbid = 5;
					group.addActor(new MySureDialog());
				}else{
					GMessage.send(11);
				}
			} else if (name.equals("weekGot")) {

			} else if (name.equals("weekGet")) {
				// 领取一周
				GSound.playSound(70);
				// Claiming swaps the button to the claimed image and the name weekGot, so a second
				// tap lands in the empty branch. It then records the claim, grants 58 diamonds,
				// 588 gold and 2 role fragments, and saves to record slot 0.
				imgButton = (MyImage) tempActor;
				imgButton.setTextureRegion(MyAssetsTools.getRegion(78));
				imgButton.setName("weekGot");
				MyData.gameData.setWeekGet(true);
				MyData.gameData.addDiamonds(58);
				MyData.gameData.addGolds(588);
				MyData.gameData.addRoleFrags(2);
				GSound.playSound(18);
				MyHit.hint("恭喜你成功领取钻石*58,金币*588,进阶芯片*2", new Color(Color.WHITE), 75);
				GRecord.writeRecord(0, MyData.gameData);
			} else if (name.equals("month")) {
				if(MySwitch.isCaseA == 0){
					MySureDialog.lbid = 6;
					group.addActor(new MySureDialog());
				}else{
					GMessage.send(12);
				}
			} else if (name.equals("monthGot")) {

			} else if (name.equals("monthGet")) {
				// 领取一月
				GSound.playSound(70);
				// Same claim flow as the week button, but it grants 100 diamonds, 1888 gold and 5
				// role fragments.
				imgButton = (MyImage) tempActor;
				imgButton.setTextureRegion(MyAssetsTools.getRegion(78));
				imgButton.setName("monthGot");
				MyData.gameData.setMonthGet(true);
				MyData.gameData.addDiamonds(100);
				MyData.gameData.addGolds(1888);
				MyData.gameData.addRoleFrags(5);
				GSound.playSound(18);
				MyHit.hint("恭喜你成功领取钻石*100,金币*1888,进阶芯片*5", new Color(Color.WHITE), 75);
				GRecord.writeRecord(0, MyData.gameData);
			} else if (name.equals("back")) {
				// Back uses the isBack path, which pops the navigation stack at most once per
				// visit.
				exitAction(true);
			} else if (name.equals("mission")) {
				exitAction(new MyTaskScreen(), null);
			} else if (name.equals("power")) {
				// MyShopDialog.positionID is set statically before the shop screen is created;
				// here 3, 1 and 2 belong to the power, gold and diamond buttons.
				MyShopDialog.positionID = 3;
				exitAction(new MyShopScreen(), null);
			} else if (name.equals("gold")) {
				MyShopDialog.positionID = 1;
				exitAction(new MyShopScreen(), null);
			} else if (name.equals("diamond")) {
				MyShopDialog.positionID = 2;
				exitAction(new MyShopScreen(), null);
			}
		}
	}

	/**
	 * Static so the static purchase callbacks can reach the widgets; they hold whatever the most
	 * recent init built.
	 */
	static Group group_button;
	static Actor actorWeek;
	static Actor actorMonth;

	/**
	 * After a week purchase, turns the purchase button into the claim button and disables the week
	 * touch area so taps reach the button. This requires that initButton ran and that an actor
	 * named week is still in group_button.
	 */
	public static void buyVIPSilver() {
		// 购买银VIP
		MyImage imgButton = (MyImage) group_button.findActor("week");
		imgButton.setTextureRegion(MyAssetsTools.getRegion(77));
		imgButton.setName("weekGet");
		if(actorWeek != null){
			actorWeek.setTouchable(Touchable.disabled);
		}
	}

	/**
	 * Month version of buyVIPSilver, using the month button and touch area.
	 */
	public static void buyVIPGold() {
		// 购买金VIP
		MyImage imgButton = (MyImage) group_button.findActor("month");
		imgButton.setTextureRegion(MyAssetsTools.getRegion(77));
		imgButton.setName("monthGet");
		if(actorMonth != null){
			actorMonth.setTouchable(Touchable.disabled);
		}
	}
	public static Label label1;
	public static Label label2;
	@Override
	public void initDialog() {
	}

	/**
	 * Hides each price label once its package is bought; the null checks cover price modes where
	 * the labels were never created.
	 */
	public static void refreshLabel(){
		if (MyData.gameData.isBuyWeek()&&label1 != null) {
			label1.setVisible(false);
		}
		if (MyData.gameData.isBuyMonth()&&label2 != null) {
			label2.setVisible(false);
		}
	}

	@Override
	public void exitAction(boolean isBack) {
		// Back requests proceed only while backNum is below 1, but other exits always proceed. For
		// example, a first back with backNum 0 pops and sets backNum to 1, while a second back
		// during the fade does nothing.
		if (backNum < 1 || !isBack) {
			// Removes this screen's entry before the fade, so the deferred goBack reads the
			// previous screen as the new top.
			MyUITools.list_screen.remove(MyUITools.list_screen.size() - 1);
			GSimpleAction action = new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					MyUITools.goBack(MyCornucopiaScreen.this,
									 MyUITools.list_screen.get(MyUITools.list_screen.size() - 1));
					return true;
				}
			};
			// Reuses the slide-out and fade, with goBack running after the fade in place of a
			// direct screen switch.
			exitAction(null, action);
			if (isBack) {
				backNum++;
			}
		}
	}
}
