/*
 * Shows a lucky-draw dialog of eight face-down cards in a 4x2 grid. The first tap on a card flips
 * it to a prize from MyLuck, credits that prize through MyReward, and then reveals the other seven
 * cards using a shuffled copy of a fixed gift list. init fills the gift list, creates groupClick
 * before getGroup adds cards to it, and then slides the panel in. getGroup chooses the button
 * textures and positions from GameSpecial.button and MySwitch.isCaseA and leaves the buttons
 * transparent. The touch listener then locks the cards, runs the reveal animations, fades the
 * buttons in and adds the optional price label, hand particle and full-screen touch catcher.
 */
package com.sg.synefen.gameLogic.ui.group.dialog;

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
import com.sg.synefen.core.actor.GGroupEx;
import com.sg.synefen.core.actor.GNumSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.assets.MyParticleTools;
import com.sg.synefen.core.tools.GTools;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.gameLogic.data.game.MyLuck;
import com.sg.synefen.gameLogic.data.game.MyReward;
import com.sg.synefen.gameLogic.message.GameSpecial;
import com.sg.synefen.gameLogic.message.MySwitch;
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.gameLogic.ui.group.MyHit;
import com.sg.synefen.gameLogic.ui.utils.MyDialog;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

/**
 * 幸运抽奖
 *
 */
public class MyLuckyDrawDialog extends MyGroup implements MyDialog{
	
	// 背景、标题、卡片框等UI
	private Group group;
	// 可点击的卡片
	private GGroupEx groupClick;
	// 提示文字
	private MyImage image_text;
	// 礼包
	private ArrayList<gift> list_libao;
	// 点击的Id
	private int clickId;
	// 缩放后的尺寸，金币、钻石为55，其他为65
	private int scaleNum;
	/**
	 * Both buttons are built transparent in getGroup and only faded to full alpha after a card is
	 * picked.
	 */
	private MyImgButton button_buyAll,button_undo;
	// 屏幕右上角按钮（仅addgetRightTop时创建）
	private MyImage button_y;
	
	@Override
	public void init() {
		// Seven gifts fill the seven cards that are not picked. Gold and diamonds appear twice
		// each, so after the shuffle a duplicate can sit on two cards.
		list_libao = new ArrayList<>();
		// 金币、钻石、开局冲刺、护盾、终极冲刺
		int[] libaoIDS = new int[] {472, 478, 233, 472, 235, 234, 478};
		String[] names = new String[] {"金币", "钻石", "开局冲刺", "金币", "护盾", "终极冲刺", "钻石"};
		int[] libaoNum = new int[] {2500, 100, 10, 2500, 5, 5, 100};
		for (int i = 0; i < libaoIDS.length; i++) {
			gift libao = new gift(libaoIDS[i], libaoNum[i], names[i]);
			list_libao.add(libao);
		}
		group = new Group();
		// Must run before getGroup, which adds the click cards to groupClick.
		initGroup();
		addActor(getGroup());
		addListener(new MyInputListener());
		// 弹出动画
		setY(480);
		group.addAction(Actions.moveBy(0, -1 * 480, 0.3F, Interpolation.pow5Out));
	}
	
	@Override
	public void exit() {
		
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}
	
	/**
	 * 透明度延时动作
	 * @param actor
	 */
	private void addAphleAction(Actor actor) {
		// Hides the actor at once, waits 0.8 s, then fades it in over 0.3 s, so it appears about
		// 1.1 s after the dialog opens.
		Action hideAction = Actions.alpha(0,0);
		Action delayAction = Actions.delay(0.8f);
		Action showAction = Actions.alpha(1, 0.3f);
		actor.addAction(Actions.sequence(hideAction,delayAction,showAction));
	}
	
	/**
	 * 点击任意地方的inputListener
	 * @param touchActor
	 */
	private void touchAnyWhere(Actor touchActor) {
		final Actor actor = new Actor();
		// Covers the full 848x480 area and is added last, so it sits above every earlier child of
		// group and receives taps anywhere.
		actor.setBounds(0, 0, 848, 480);
		// Copies the given actor's name, so a tap caught here reports that name as the event
		// target, as if the copied actor had been tapped.
		actor.setName(touchActor.getName());
		group.addActor(actor);
		actor.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning true claims the touch, so this actor gets the matching touchUp.
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			}
		});
	}

	@Override
	public Group getGroup() {
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(455), 410, 210, 4);
		MyImage image_title = new MyImage(MyAssetsTools.getRegion(385), 424, 52, 4);
		image_text = new MyImage(MyAssetsTools.getRegion(386), 430, 360, 4);
		image_text.standOut(1.15F);
		// 按钮，依据分支判定
		switch (GameSpecial.button) {
		// Layout 0 places the buttons at the bottom (y 435); layouts 1 and 2 place undo near the
		// top, further left when the right-top button exists.
		case 0:
			if (MySwitch.isCaseA != 0 && MySwitch.isCaseA != 4) {
				button_buyAll = new MyImgButton(MyAssetsTools.getRegion(70), 284, 435, "buyAll",4);
			} else {
				button_buyAll = new MyImgButton(MyAssetsTools.getRegion(67), 284, 435, "buyAll",4);
			}
			button_undo = new MyImgButton(MyAssetsTools.getRegion(68), 564, 435, "undo",4);
			button_buyAll.setColor(1,1,1,0);
			button_undo.setColor(1,1,1,0);
			break;
		case 1:
			button_buyAll = new MyImgButton(MyAssetsTools.getRegion(77), 588, 421, "buyAll",4);
			button_undo = new MyImgButton(MyAssetsTools.getRegion(287), GameSpecial.addgetRightTop?200:655, 52, "undo",4);
			button_buyAll.setColor(1,1,1,0);
			button_undo.setColor(1,1,1,0);
			break;
		case 2:
			if ( MySwitch.isCaseA != 0 && MySwitch.isCaseA != 4) {
				button_buyAll = new MyImgButton(MyAssetsTools.getRegion(70), 588, 421, "buyAll",4);
			} else {
				button_buyAll = new MyImgButton(MyAssetsTools.getRegion(67), 588, 421, "buyAll",4);
			}
			button_undo = new MyImgButton(MyAssetsTools.getRegion(286), GameSpecial.addgetRightTop?190:655, 52, "undo",4);
			button_buyAll.setColor(1,1,1,0);
			button_undo.setColor(1,1,1,0);
			break;
		}
		group.addActor(image_background);
		group.addActor(image_title);
		// In layout 0 the undo button is only added after a pick. The other layouts add it now,
		// still transparent unless GameSpecial.delay fades it in.
		if (GameSpecial.button != 0) {
			if (GameSpecial.delay) { 
				addAphleAction(button_undo);
			}
			group.addActor(button_undo);
		}
		if (GameSpecial.addgetRightTop) {
			// Shares the buy-all button's name, so a handler keyed on that name treats both alike.
			button_y = new MyImage(MyAssetsTools.getRegion(299), 660, 52, button_buyAll.getName(), 4,Touchable.enabled);
		}
		// 上下框，点击卡片
		for (int i = 0; i < 4; i++) {
			// Columns sit at x = 260, 370, 480, 590. Bottom cards are named 0-3 at y 175 and top
			// cards 4-7 at y 285, and each frame is named "frame" plus its card's number.
			MyImage frameLow = new MyImage(MyAssetsTools.getRegion(249), i * 110 + 260, 175, "frame" + i, 4, Touchable.disabled);
			frameLow.setOrigin(frameLow.getWidth()/2, frameLow.getHeight() / 2);
			group.addActor(frameLow);
			MyImage frameHigh = new MyImage(MyAssetsTools.getRegion(249), i * 110 + 260, 285, "frame" + (i + 4), 4, Touchable.disabled);
			frameHigh.setOrigin(frameHigh.getWidth()/2, frameHigh.getHeight() / 2);
			group.addActor(frameHigh);
			MyImage clickLow = new MyImage(MyAssetsTools.getRegion(387), i * 110 + 260, 175, "" + i, 4, Touchable.enabled);
			clickLow.setOrigin(clickLow.getWidth() / 2, clickLow.getHeight() / 2);
			groupClick.addActor(clickLow);
			MyImage clickHigh = new MyImage(MyAssetsTools.getRegion(387), i * 110 + 260, 285, "" + (i + 4), 4, Touchable.enabled);
			clickHigh.setOrigin(clickLow.getWidth() / 2, clickLow.getHeight() / 2);
			groupClick.addActor(clickHigh);
		}
		group.addActor(groupClick);
		// Added after the cards so the hint is drawn above them.
		groupClick.addActor(image_text);
		return group;
	}
	
	private void initGroup() {
		groupClick = new GGroupEx();
	}
	
	private void initLibao(int index, int id) {
		int valueIndex = -1;
		Object[] values = new Object[8];
		Random random = new Random();
		HashMap<Object, Object> hashMap = new HashMap<>();
		// Group.findActor searches descendants, so this reaches the card inside groupClick.
		final MyImage image = group.findActor("" + index);
		do {
			int number = random.nextInt(8);
			if (!hashMap.containsKey(number)) {
				values[++valueIndex] = number;
				hashMap.put(number, number);
			} 
		} while (hashMap.size() != 8);
		// id runs from 1 to 7, so this reads list indexes 0 to 6.
		final gift libao = list_libao.get(id - 1);
		if (libao.getId() == 472 || libao.getId() == 478){
			scaleNum = 55;
		} else {
			scaleNum = 65;
		}
		// Flips the card to zero width 0.4 s after the pick, swaps in the gift texture at scale 0,
		// then grows it. The final scale is scaleNum divided by the region size, so a
		// 110-pixel-wide region ends at 55/110 = 0.5, that is 55 pixels.
		image.addAction(Actions.sequence(Actions.delay(0.4F),Actions.scaleTo(0, 1, 0.3F),new GSimpleAction() {
			@Override
			public boolean act(float delta) {
				image.setScale(0);
				image.setTextureRegion(MyAssetsTools.getRegion(libao.getId()));
				return true;
			}
		},Actions.delay(0.3F),Actions.scaleTo(scaleNum / (float) MyAssetsTools.getRegion(libao.getId()).getRegionWidth(), scaleNum / (float) MyAssetsTools.getRegion(libao.getId()).getRegionHeight(), 0.3F)));
		Actor frame = group.findActor("frame" + index);
		// Follows the same timing as the card but returns to full scale, so the frame reappears
		// around the gift.
		frame.addAction(Actions.sequence(Actions.delay(0.4F), Actions.scaleTo(0, 1, 0.3F), Actions.delay(0.3F), Actions.scaleTo(1, 1, 0.3F)));
		GNumSprite num_magic = new GNumSprite(MyAssetsTools.getRegion(414), "x" + libao.getNum(), "x", -4, 4);
		num_magic.setScale(0);
		num_magic.setPosition(image.getX(), image.getY() + 33);
		// The count shows 1 s after the pick and the gift name is placed 45 pixels below the card
		// once it has grown.
		num_magic.addAction(Actions.sequence(Actions.delay(1),Actions.scaleTo(0.8F, 0.8F, 0.3F),
				new GSimpleAction() {
					@Override
					public boolean act(float delta) {
						Label label = new Label(libao.getName(), new Label.LabelStyle(MyAssets.font, Color.WHITE));
						label.setPosition(image.getX() - label.getWidth()/2, image.getY() - 45);
						group.addActor(label);
						return true;
					}
		}));
		group.addActor(num_magic);
	}
	
	class MyInputListener extends InputListener {
		
		String luckName;
		
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Only the first finger is accepted, so only pointer 0 reaches touchUp.
			return pointer == 0; 
		}
		
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			final Actor tempActor = event.getTarget();
			final String name = tempActor.getName();
			if (name == null || pointer > 1) {
				return;
			} 
			System.out.println(name);
			// Only card names pass; button names and unnamed actors fall through here.
			if (!(name.equals("0") || name.equals("1") || name.equals("2") || name.equals("3") ||
			    name.equals("4") || name.equals("5") || name.equals("6") || name.equals("7"))) {
				return;
			}
			GSound.playSound(70);
			image_text.setVisible(false);
			clickId = Integer.parseInt(name);
			// Locks all eight cards at the pick, so a second pick is impossible.
			for (int i = 0; i < 8; i++) {
				Actor actor = group.findActor("" + i);
				actor.setTouchable(Touchable.disabled);
			}
			final MyImage image = groupClick.findActor(name);
			final MyImage image_frame = group.findActor("frame" + name);
			// Flips the picked card and its frame closed while actionShow waits out the same 0.3
			// s.
			image.addAction(Actions.scaleTo(0, 1, 0.3F));
			image_frame.addAction(Actions.scaleTo(0, 1, 0.3f));
			GSimpleAction actionShow = new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					// Draws the prize from the listed type indexes through MyLuck.getLuck.
					final MyLuck luck = MyLuck.getLuck(new int[] {0,1,2,3,4,5,6,7,8,9,10,11,13,14,16,17,19,20});
					// Stored on the listener so the label action that runs next in the sequence
					// can read it.
					luckName = luck.getType().getName();
					image.setTextureRegion(MyAssetsTools.getRegion(luck.getImage() + ".png"));
					image.setScale(0);
					int scaleNum;
					switch (luck.getType()) {
					case Gold: case Diamond:
						scaleNum = 55;
						break;
					default:
						scaleNum = 65;
						break;
					}
					image.addAction(Actions.scaleTo(scaleNum / image.getWidth(), scaleNum / image.getWidth(), 0.3F));
					// The picked card's frame gets a different texture from the seven revealed
					// ones, which marks the pick.
					image_frame.setTextureRegion(MyAssetsTools.getRegion(261));
					image_frame.addAction(Actions.scaleTo(1, 1, 0.3f));
					final GNumSprite num_magic = new GNumSprite(MyAssetsTools.getRegion(414), "x" + luck.getNum(), "x", -4, 4);
					num_magic.setOrigin(num_magic.getWidth() / 2, num_magic.getHeight() / 2);
					num_magic.setPosition(image.getX(), image.getY() + 33);
					num_magic.setScale(0.0f);
					num_magic.addAction(Actions.scaleTo(0.8f, 0.8f, 0.3f));
					group.addActor(num_magic);
					final GEffectGroup effect = new GEffectGroup();
					MyParticleTools.getUIp(56).create(image.getX(), image.getY(), effect);
					group.addActor(effect);
					// Buy-all is inserted at index 0, below the group's other children, while undo
					// and the right-top button go on top.
					group.addActorAt(0, button_buyAll);
					group.addActor(button_undo);
					if (button_y != null) {
						group.addActor(button_y);
					}
					button_buyAll.addAction(Actions.alpha(1,0.3f, Interpolation.fade));
					button_undo.addAction(Actions.alpha(1,0.3f, Interpolation.fade));
					// The reward is credited once, when this action runs after the 0.3 s delay.
					MyReward.addReward(luck.getType(), luck.getNum());
					GSound.playSound(18);
					MyHit.hint("恭喜您获得" + luck.getType() + "X" + luck.getNum(), Color.WHITE, 25f);
					// 每10帧随机位置播放一次粒子
					group.addAction(new GSimpleAction() {
						private int name;
						@Override
						public boolean act(float delta) {
							name ++;
							if(name % 10 == 0){
								MyParticleTools.getUIp(0).create(GTools.getRandom(30, 818), GTools.getRandom(30, 450), effect);
							}
							return false;
						}
					});
					return true;
				}
			};
			image.addAction(Actions.sequence(Actions.delay(0.3F), actionShow, new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					Label label = new Label(luckName, new Label.LabelStyle(MyAssets.font, Color.WHITE));
					label.setPosition(image.getX() - label.getWidth()/2, image.getY() - 45);
					group.addActor(label);
					return true;
				}
			}));
			// Shuffling decides which gift lands on which unpicked card.
			Collections.shuffle(list_libao);
			int j = 0;
			// j skips the picked slot. With clickId 2, slots 0, 1, 3, 4, 5, 6, 7 get gifts 1 to 7,
			// so each gift is shown exactly once.
			for (int i = 0; i < 8; i++) {
				if (i == clickId) {
					continue;
				} 
				j++;
				initLibao(i, j);
			}
			if (GameSpecial.price == 2) { 
				String lqOrgm = "领取";
				if (MySwitch.isCaseA == 2) {
					lqOrgm = "购买";
				}
				Label label = new Label("点击" + lqOrgm + "立即支付20元，客服电话：4001234567", new Label.LabelStyle(MyAssets.font, MySwitch.isCaseA == 5? Color.YELLOW: MyUITools.color_price));
				// Centres the label on the 848-wide screen (x 424) and places it 10 pixels below
				// the top edge.
				label.setPosition(424 - label.getWidth() / 2, 480 - label.getHeight() - 10);
				group.addActor(label);
			}
			if (GameSpecial.hand) {
				// Places the hand particle at the buy-all button and rotates it by -80.
				MyParticleTools.getUIp(53).create(button_buyAll.getX(), button_buyAll.getY(), group).setRotation(-80);
			}
			if (GameSpecial.hitAnyWhere) {
				// The full-screen actor takes the buy-all button's name, so any tap reports that
				// name.
				touchAnyWhere(button_buyAll);
			}
		}
	}
	
	/**
	 * 选择礼包的类
	 *
	 */
	class gift {
		private int id;
		private int num;
		private String name;
		
		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getNum() {
			return num;
		}

		public void setNum(int num) {
			this.num = num;
		}

		public String getName() {
			return name;
		}

		public gift(int id, int num, String name) {
			this.id = id;
			this.num = num;
			this.name = name;
		}
	}
	
}
