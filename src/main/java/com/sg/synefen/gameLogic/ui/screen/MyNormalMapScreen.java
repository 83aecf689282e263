/*
 * Builds and runs the normal-mode level map: a four-page horizontally scrolling map of spine
 * sections, level buttons placed from a JSON position file, a fixed star counter and menu bar, and
 * shop and treasure buttons. init assembles the scene in a fixed order (map, buttons, menu, gift
 * buttons) because later steps add into groups that earlier ones create. One input listener on the
 * root group turns horizontal swipes into page snaps and short taps into actions chosen by the
 * tapped actor's name. Two gated levels open an unlock panel paid in diamonds, and both exit paths
 * animate the fixed widgets away before leaving.
 */
package com.sg.synefen.gameLogic.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.GEffectGroup;
import com.sg.synefen.core.actor.GNumSprite;
import com.sg.synefen.core.actor.GShapeSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.GAssetsManager;
import com.sg.synefen.core.assets.GRes;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.assets.MyParticleTools;
import com.sg.synefen.core.spine.SpineActor;
import com.sg.synefen.core.tools.MyUItools;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.message.GameSpecial;
import com.sg.synefen.gameLogic.message.MySwitch;
import com.sg.synefen.gameLogic.ui.group.MyGift;
import com.sg.synefen.gameLogic.ui.group.MyHit;
import com.sg.synefen.gameLogic.ui.group.MyInfernoPlot;
import com.sg.synefen.gameLogic.ui.group.MyMenuBar;
import com.sg.synefen.gameLogic.ui.group.dialog.MyNoticeDialog1;
import com.sg.synefen.gameLogic.ui.group.dialog.MyShopDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MySignInDialog;
import com.sg.synefen.gameLogic.ui.utils.MyDialogFactory;
import com.sg.synefen.gameLogic.ui.utils.MyPosition;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyNormalMapScreen extends GScreen {
	
	
	/**
	 * Page (1 to 4) the map showed when the current touch began; set in touchDown and compared
	 * with the target page in touchUp.
	 */
	private int screenFlag = -1;
	
	/**
	 * One spine section per page, filled in page order by initMap, so page n is at index n - 1.
	 */
	private List<SpineActor> list_map;
	
	// 根group，地图group，静态界面group
	private Group group, group_map,
					group_static;
	
	// 地图image
	private MyImage image_map, image_map0;
	
	private GEffectGroup effect;
	
	private List<MyPosition> list_position;
	
	/**
	 * X of the last unlocked level in position-file order; init uses it to pick the starting page.
	 */
	private float newRankPosition;// 最新解锁关卡position
	private int starNum;// 当前获得星星总数
	
	/**
	 * Set by touchDragged when a swipe pushes past the first or last page; while true, touchUp
	 * does nothing for that touch.
	 */
	public static boolean isMove;
	public static boolean isCanMove;// 控制是否可以滑动地图
	
	private MySignInDialog signInDialog;
	
	public static boolean moveFlag = false;
	
	private int nextScreenFlag = -1;
	
	/**
	 * Stars still missing for the gated level whose panel is open, and that level's index (10 or
	 * 20); set when the panel opens and read when the player confirms.
	 */
	private int openStarNum;
	private int openRankID;
	
	/**
	 * True while the unlock panel is shown; it keeps swipes from moving the map and is cleared
	 * only after the panel's close animation ends.
	 */
	private boolean isShowDialog = false;
	
	@Override
	public void init() {
		isCanMove = true;
		// Reset so that the first back press on this screen is handled by exitAction.
		backNum = 0;
		group = new Group();
		effect = new GEffectGroup();
		// 1、创建地图
		initMap();
		// 2、创建关卡按钮
		initButton();
		// 3、创建右上角菜单栏
		initMenu();
		// 4、创建礼包panel
		initLibao();
		// 添加屏幕监听
		group_map.addListener(MyUItools.getMoveListener(
							  group_map, image_map.getWidth()*2-368, 480, 0, true));
		
		System.out.println(newRankPosition + "==");
		group.addListener(new MyInputListener());
		
		// Adding group_static here takes it out of group_map, where initLibao put it, because a
		// scene2d actor has only one parent; the static widgets therefore stay put while the map
		// scrolls.
		group.addActor(group_map);
		group.addActor(group_static);
		group_map.addActor(effect);
		MyParticleTools.getUIp(44).create(0, 480, effect);
		GStage.addToLayer(GLayer.map, group);
		
		// Jumps, with zero duration, to the page holding the newest unlocked level; e.g. a
		// newRankPosition of 1000 lies in [966, 1814), gives page 2 and an x of -966. A position
		// between page spans gives -1 and thus x 0.
		group_map.addAction(Actions.moveTo(getMapPosition(getScreenFlag1(newRankPosition)), 0, 0));
		
		MyUITools.screenCurrentID = MyUITools.ScreenID.MyNoramlMap;
		// Pushes this screen's ID onto the navigation stack only if it is not already on top;
		// exitAction pops it again.
		if (MyUITools.list_screen.get(MyUITools.list_screen.size()-1) != MyUITools.screenCurrentID)
			MyUITools.list_screen.add(MyUITools.screenCurrentID);

		// These branches are tested in order and at most one runs: the opening story, then the
		// starter-pack guide, then the daily sign-in, then the first-level guide.
		if (!MyData.teach.isPlayGame()){
			MyInfernoPlot plot = new MyInfernoPlot(MyData.plotData.get(-1)) {
				
				@Override
				public void change() {
					// Marks the story as seen and saves it as record 3 before the first guide step
					// starts.
					MyData.teach.setPlayGame(true);
					GRecord.writeRecord(3, MyData.teach);
					/**
					 * 引导1
					 */
					MyData.teach.teach(60, 362);
				}
			};
			GStage.addToLayer(GLayer.top, plot);
		}
		else if (!MyData.teach.isXslb()){
			/**
			 * 引导2---新手礼包
			 */
			MyData.teach.teach(165, 350);
		}else if(!MyData.teach.isShowDaliy() && MyData.teach.isPlayFisrtRank()){
			// Stores today's date as the first landing day; Calendar.MONTH counts from zero, hence
			// the +1.
			MyData.gameData.setFirstlandingDay(Calendar.getInstance().get(Calendar.DATE));
			MyData.gameData.setFirstlandingMounth(Calendar.getInstance().get(Calendar.MONTH)+1);
			MyData.gameData.setFirstlandingYear(Calendar.getInstance().get(Calendar.YEAR));
			MySignInDialog.day = MyData.gameData.getLandingDays();
			signInDialog = (MySignInDialog) MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_SIGNIN);
			group.addActor(signInDialog);
			
		}
		else if (!MyData.teach.isPlayFisrtRank()){
			/**
			 * 引导3
			 */
			MyData.teach.teach(165, 350);
		}
		
		
		if (MySwitch.isCaseA != 0 && MyData.teach.isPlayFisrtRank() && !MyData.gameData.isGetHDLB()){
			group.addActor( MyGift.getInstance().getGift(MyGift.gift.xrlb));
		}
		
		// Shown once only: the flag is set right after the dialog is added.
		if (!MyData.gameData.isShow2Vma() && MyData.gameData.getRankOpen()[3] == 1
				 && MyUITools.isCoolpaid && MySwitch.isCaseA != 0){
			MyNoticeDialog1 noticeDialog = new MyNoticeDialog1();
			GStage.addToLayer(GLayer.top, noticeDialog);
			MyData.gameData.setShow2Vma(true);
		}
		// With level 2 open, level 3 still locked and the main quest flag set, a rotated particle
		// is placed at a fixed map spot.
		if (MyData.gameData.getRankOpen()[1] == 1 && MyData.gameData.getRankOpen()[2] == 0){
				if (MyData.teach.isMainQuest())
					MyParticleTools.getUIp(53).create(165, 352, group_map).setRotation(-80); 
		}
	}
	
	/**
	 * Creates group_static, so it has to run before initLibao, which adds into it.
	 */
	private void initMenu() {
		group_static = new Group();
		//菜单栏引入
		MyMenuBar menuBar = new MyMenuBar() {};
		menuBar.setName("menuBar");
		group_static.addActor(menuBar);

		// 星光框
		MyImage image_starFrame = new MyImage(MyAssetsTools.getRegion(389), 775, -30, 4);
		image_starFrame.setName("starFrame");
		// Starts at y -30 and moves 480 units with a bounce; exitAction later sends it to -480.
		image_starFrame.addAction(Actions.moveBy(0, 480, 0.3f, Interpolation.bounceOut));
		// 星光数量
		for (int i = 0; i < MyData.gameData.getRankStar().length; i++) {
			starNum += MyData.gameData.getRankStar()[i];
		}
		GNumSprite num_star = new GNumSprite(MyAssetsTools.getRegion(390)
		, starNum, "", -3, 4);
		num_star.setName("starNum");
		num_star.setPosition(780, -32);
		num_star.addAction(Actions.moveBy(0, 480, 0.3f, Interpolation.bounceOut));
		group_static.addActor(image_starFrame);
		group_static.addActor(num_star);
		
	}

	private void initMap(){
		group_map = new Group();
		list_map = new ArrayList<SpineActor>();
		// 地图背景
		image_map = new MyImage("normal07.jpg",0,0,0,Touchable.enabled);
		
		// The second background starts at x 1874, where the first ends.
		image_map0 = new MyImage("normal08.jpg",1874,0,0,Touchable.enabled);
		
		//地图精灵
		MyImage image_map1 = new MyImage("normal13.png", 0, 322, 0, Touchable.enabled);
		MyImage image_map2 = new MyImage("normal14.png", 1874, 322, 0, Touchable.enabled);

		group_map.addActor(image_map);
		group_map.addActor(image_map0);
		
		// Creates sections mapPART1 to mapPART4, named part1 to part4, and plays each one's open
		// animation once; dispose unloads these same four assets.
		for (int i = 1; i < 5; i++) {
			SpineActor spine_map = new SpineActor("mapPART"+i);
			spine_map.setName("part"+i);
			spine_map.setPosition(0, 482);
			changeMapState(spine_map, "open", false);
			list_map.add(spine_map);
			group_map.addActor(spine_map);
		}
		// The overlay images are added after the spines so they draw on top of them.
		group_map.addActor(image_map1);
		group_map.addActor(image_map2);
	
	}
	
	/**
	 * Builds one button per entry in buttonPosition.json, with rankOpen and rankStar indexed by
	 * entry order; id 0 entries get a level number label and, when unlocked, a tappable overlay,
	 * while id 1 entries are tappable themselves once unlocked.
	 */
	private void initButton() {
		// 星星图片
		int[] stars = {517,518,519};
		
		Group group_button = new Group();
		
		loadPosition("buttonPosition");
		for (int i = 0; i < list_position.size(); i++) {
			if(i == 0){
				// The first level is always forced open, so newRankPosition is set whenever the
				// file has entries.
				MyData.gameData.getRankOpen()[i] = 1;
			}
			MyPosition position = list_position.get(i);
			if (MyData.gameData.getRankOpen()[i] == 1) {
				newRankPosition = position.getX();
			}
			TextureRegion region = null;
			if ( position.getId() == 0) {
				region = MyAssetsTools.getRegion(393);
				
			} else {
				if (MyData.gameData.getRankOpen()[i] == 1)
					region = MyAssetsTools.getRegion(388);
				else
					region = MyAssetsTools.getRegion(394);

			}
			float positionX = position.getX();
			float positionY = position.getY();
			MyImage button = new MyImage(region,positionX,positionY,0);
			
			// 添加已解锁关卡上的星星
			if( MyData.gameData.getRankOpen()[i] == 1){
				for (int j = 0; j < MyData.gameData.getRankStar()[i]; j++) {
						TextureRegion region_star = MyAssetsTools.getRegion(stars[j]);
						// Stars sit 26 units apart around the button centre: j = 0 at -26, 1 at 0,
						// 2 at +26; the middle one gets a y offset 5 larger (85 against 80 for id
						// 0, 95 against 90 otherwise).
						MyImage image_star = new MyImage(region_star, button.getX()+button.getWidth()/2 + (j - 1) * 26, 
								button.getY() + (j == 1 ? position.getId()==0 ? 85 : 95:position.getId()==0 ?80 : 90),
								4, true);
						image_star.setOrigin(image_star.getWidth()/2, image_star.getHeight()/2);
						image_star.setScale(.3f);
						group_button.addActor(image_star);
				}
			}
			
			if (position.getId() == 1){
				// touchUp parses the rank<i> name to select level i + 1.
				button.setName(new StringBuffer().append("rank").append(i).toString());
				if (MyData.gameData.getRankOpen()[i] == 1)
					button.setTouchable(Touchable.enabled);
			}
			button.setCanDrawOutside(true);
			group_button.addActor(button);
			
			// Unlocked numbered nodes get a second, touchable image named rank<i>, so taps land on
			// this overlay rather than the button.
			if ( position.getId() == 0 && MyData.gameData.getRankOpen()[i] == 1) {
				TextureRegion reg = MyAssetsTools.getRegion(392);
				MyImage img = new MyImage(reg, position.getX(), position.getY(), 0);
				img.setName(new StringBuffer().append("rank").append(i).toString());
				img.setCanDrawOutside(true);
				img.setTouchable(Touchable.enabled);
				group_button.addActor(img);
				
				// Level indexes 10 and 20 stay gated until bought: a particle marks them and an
				// invisible 80 by 80 actor, added after the overlay so hit testing finds it first,
				// takes the tap as actor10 or actor20. Both are named so the purchase can remove
				// them.
				if ((i == 10 || i == 20) && MyData.gameData.getBigRankOpen()[i/10] == 0){
						MyParticleTools.getUIp(46).create(button.getX()+37, button.getY()+37, group_button).setName(new StringBuffer().append("particle").append(i).toString());
					Actor actor = new Actor();
					actor.setBounds(button.getX(), button.getY(), 80, 80);
					actor.setTouchable(Touchable.enabled);
					actor.setName(new StringBuffer().append("actor").append(i).toString());
					group_button.addActor(actor);
				}
			}
			
			if (position.getId() == 0){
				TextureRegion reg1 = MyAssetsTools.getRegion(391);
				// Shows i + 1, the same one-based level number that a tap on rank<i> selects.
				GNumSprite num_rank = new GNumSprite(reg1, i + 1, "", 0, 4);
				num_rank.setPosition(button.getX() + 37, button.getY() + 36);
				group_button.addActor(num_rank);
			}
			
		}
		
		group_map.addActor(group_button);
	}

	
	

	
	/**
	 * Must run after initMenu, since it adds into group_static.
	 */
	private void initLibao() {
		Group group_button = new Group();
		group_button.setName("groupButton");
		
		MyImgButton button_treasure = new MyImgButton(MyAssetsTools.getRegion(208), 60, 115, "treasure", 4);
		MyImgButton button_shop = new MyImgButton(MyAssetsTools.getRegion(209), 60, 200, "shop", 4);
		
		Action action_scale = Actions.scaleTo(1, 1, .3f, Interpolation.swingIn);
		Action action_alpha = Actions.alpha(1, .3f, Interpolation.pow5In);
		Action action = Actions.parallel(action_scale, action_alpha);
		
		if (MySwitch.isCaseA != 0)
			group_button.addActor(button_treasure);
		group_button.addActor(button_shop);
		
		if (MySwitch.isCaseA != 0)
			MyParticleTools.getUIp(15).create(button_treasure.getX(), button_treasure.getY(), group_button);
		MyParticleTools.getUIp(14).create(button_shop.getX(), button_shop.getY(), group_button);
		
		// Starts fully transparent so the parallel action fades the buttons in over 0.3 s;
		// exitAction finds this group by the name groupButton and fades it out again.
		group_button.setColor(1, 1, 1, 0);
		group_button.addAction(action);
		
		group_static.addActor(group_button);
		
		group_map.addActor(group_static);
		
	}

	
	
	/**
	 * Plays the animation named <actor name>_<action> on track 0, e.g. part2_open for the second
	 * section.
	 */
	private void changeMapState(SpineActor spine_map, String action, boolean loop) {
		spine_map.setAnimation(0, new StringBuffer().append(spine_map.getName()).append("_").append(action).toString(), loop);
	}
	
	/**
	 * Expects nested JSON arrays: each entry of each top-level element becomes one MyPosition, in
	 * file order. The innermost loop reads id, x and y from that same entry on every pass. If the
	 * file cannot be read the list stays empty and no buttons are built.
	 */
	private void loadPosition(String name) {
		list_position = new ArrayList<MyPosition>();
		String address = GRes.getDataPath(name + ".json");
		JsonReader json = new JsonReader();
		JsonValue value;
		String file = GRes.readTextFile(address);
		if (file != null) {
			value = json.parse(file);
			
			int x = 0, y = 0, id = 0;
			for (int p = 0; p < value.size; p++) {
				JsonValue value1 = value.get(p);
				for (int q = 0; q < value1.size; q++) {
					JsonValue value2 = value1.get(q);
					for (int m = 0; m < value2.size; m++) {
						// 解析value，获得关卡ID和x，y坐标
						id = value2.getInt("id");
						x = value2.getInt("x");
						y = value2.getInt("y");
					}
					// 向关卡列表中添加数据
					list_position.add(new MyPosition(x, y, id));
				}
			}
		}
	}
	
	
	/**
	 * Maps the map group's x (0 or negative while scrolling) to a page: x >= 0 is 1, [-966, 0) is
	 * 2, [-1932, -966) is 3, [-2900, -1932) is 4, lower is -1; e.g. -1000 gives 3. Each
	 * getMapPosition value maps back to its own page.
	 */
	private int getScreenFlag(float x) {
		int flag = -1;
		if (x >= 0) {
			flag = 1;
		} else if (x >= -966) {
			flag = 2;
		} else if (x >= -966 - 966) {
			flag = 3;
		} else if(x >= -966 - 966 - 968){
			flag = 4;
		} 
		return flag;
	}
	
	/**
	 * Maps a level's x on the map to the page that shows it, using an 848-wide span from each
	 * page's offset; x values between spans give -1.
	 */
	private int getScreenFlag1(float x) {
		int flag = -1;
		if (x >= 0 && x < 848) {
			flag = 1;
		} else if (x >= 966 && x < 1814) {
			flag = 2;
		} else if (x >= 966 + 966 && x < 966 + 966 + 848) {
			flag = 3;
		} else if(x >= 966 + 966 + 968 && x < 966 + 966 + 848 + 968){
			flag = 4;
		} 
		return flag;
	}
	
	
	
	/**
	 * Per-frame hook left empty; all behaviour is driven by events and actions.
	 */
	@Override
	public void run() {

	}

	
	@Override
	public void dispose() {
		// Detaches and clears the root group and clears every stage layer before releasing the
		// four spine assets.
		group.remove();
		group.clear();
		GStage.clearAllLayers();
		
		for (int i = 1; i < 5; i++) {
			GAssetsManager.unloadSpine("mapPART"+i);
		}
		
		
	}
	
	
	
	/**
	 * Attached to the root group, so it receives touches on the map, buttons, static widgets and
	 * unlock panel alike.
	 */
	class MyInputListener extends InputListener{

		private float x1, x2;
		
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Accepts only the first pointer while map moving is allowed; returning true is what
			// makes scene2d send the later drag and up events of this touch here.
			if (isCanMove && pointer == 0) {
				x1 = x;
				isMove = false;
				screenFlag = getScreenFlag(group_map.getX());
				// Out-of-range values, including -1 for a map scrolled past page 4, are clamped to
				// 1..4.
				if (screenFlag < 1)
					screenFlag = 1;
				if (screenFlag > 4)
					screenFlag = 4;
				return true;
			}
			return false;
		}
		
		@Override
		public void touchDragged(InputEvent event, float x, float y,
				int pointer) {
			super.touchDragged(event, x, y, pointer);
			x2 = x;
			// A drag of over 20 units toward a side with no further page (right on page 1, left on
			// page 4) sets isMove, which cancels all touchUp handling for this touch, taps
			// included.
			if ((x2 - x1) > 20) {
				if (screenFlag == 1) {
					isMove = true;
				}
			} else if ((x2 - x1) < -20) {
				if (screenFlag == 4) {
					isMove = true;
				}
			}
		
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			
			if (!isMove) {
				x2 = x;
				// Dragging right by over 20 goes back a page and left goes forward, clamped to
				// 1..4; e.g. on page 2 with x1 500 and x2 400 the delta is -100, giving page 3 and
				// a 0.5 s slide to -1932. Smaller drags snap back to the starting page.
				if (x2 - x1 > 20) {
					nextScreenFlag = screenFlag - 1;
					if (nextScreenFlag < 1)
						nextScreenFlag = 1;
				} else if (x2 - x1 < -20) {
					nextScreenFlag = screenFlag + 1;
					if (nextScreenFlag > 4)
						nextScreenFlag = 4;
				} else {
					nextScreenFlag = screenFlag;
				}
				
				// 切换新屏幕屏，需要设置 map状态为可切换，并向滑动的方向移动
				if (nextScreenFlag != screenFlag && !isShowDialog) {
					changeMapState(list_map.get(nextScreenFlag - 1), "open", false);
				}
				if (!isShowDialog)
					group_map.addAction(Actions.moveTo(getMapPosition(nextScreenFlag), 0, .5f));
				
				
				// Only touches that moved 20 units or less count as taps; the tapped actor's name
				// picks the action.
				if (name != null && pointer <= 1 && Math.abs(x2 - x1) <= 20) {
					if (name.substring(0, 4).equals("rank")) {
						GSound.playSound(68);
						// rank<i> stands for level index i, stored one-based: rank9 sets level 10.
						MyGamePlayData.generalModeRankID = (Integer
								.parseInt(name.substring(4, name.length())) + 1);// 设置当前关卡ID
						setScreen(new MyGamePrepareScreen());// 跳转到准备界面
					}
					if (name.equals("back")) {
						exitAction(true);// 返回上一界面
					} else if (name.equals("power")) {
						MyShopDialog.positionID = 3;
						setScreen(new MyShopScreen());
					} else if (name.equals("gold")) {
						MyShopDialog.positionID = 1;
						setScreen(new MyShopScreen());
					} else if (name.equals("diamond")) {
						MyShopDialog.positionID = 2;
						setScreen(new MyShopScreen());
					} else if (name.equals("mission")) {
						setScreen(new MyTaskScreen());
					} else if (name.equals("shop")) {
						GSound.playSound(68);
						MyShopDialog.positionID = 0;
						setScreen(new MyShopScreen());
					} else if (name.equals("treasure")) {
						GSound.playSound(68);
						setScreen(new MyTreasureScreen());
					}else if (name.equals("actor10")) {
						GSound.playSound(68);
						// Level index 10 needs 28 stars in total; each missing star costs 5
						// diamonds, e.g. 20 stars leaves 8 missing for 40 diamonds. With enough
						// stars the shortfall is 0 and unlocking is free.
						openStarNum = Math.max(0, 28 - starNum);
						initUnlockPanel(openStarNum);
						isShowDialog = true;
						
						openRankID = 10;
					}else if (name.equals("actor20")) {
						GSound.playSound(68);
						openStarNum = Math.max(0, 58 - starNum);
						initUnlockPanel(openStarNum);
						isShowDialog = true;
						openRankID = 20;
					}else if (name.equals("promptno")||name.equals("promptcancel")) {
						GSound.playSound(69);
						// Shrinks the box to nothing, then removes the whole panel with its dim
						// layer, and only then clears isShowDialog, so the map stays still until
						// the animation ends.
						Action action_scale = Actions.scaleTo(0, 0, .3f, Interpolation.swingIn);
						GSimpleAction action_hide = new GSimpleAction() {
							
							@Override
							public boolean act(float delta) {
								group.findActor("groupUnlockAll").remove();
								isShowDialog = false;
								return true;
							}
						};
						group.findActor("groupUnlock").addAction(Actions.sequence(action_scale, action_hide));
					}else if (name.equals("promptyes")) {
						// Charges openStarNum * 5 diamonds, matching the cost label, marks the
						// gated level bought in bigRankOpen and saves game data as record 0.
						if (MyData.gameData.getDiamond() >= openStarNum*5) {
							MyData.gameData.addDiamonds(-openStarNum*5);
							GSound.playSound(18);
							MyHit.hint("恭喜你解锁关卡", Color.WHITE, 75);
							MyData.gameData.getBigRankOpen()[openRankID / 10] = 1;
							GRecord.writeRecord(0, MyData.gameData);
							
							// Removing the invisible blocker and its particle lets taps reach the
							// rank<i> overlay beneath it; a burst then plays at a fixed spot.
							group.findActor("actor"+openRankID).remove(); 
							
							float particleX = openRankID == 10? 382:663; 
							float particleY = openRankID == 10? 341:340; 
							
							MyParticleTools.getUIp(47).create(particleX, particleY, effect);
							group.findActor("particle"+openRankID).remove(); 
							GSound.playSound(35);
							
						} else {
							GSound.playSound(68);
							
							MyHit.hint("钻石不足", Color.WHITE, 75);
							// Without enough diamonds, a gift offer is also shown when isCaseA is
							// non-zero.
							if (MySwitch.isCaseA != 0){
								GameSpecial.isCZorHH = 2;
								GameSpecial.isShowNewLB = true;
								GStage.addToLayer(GLayer.top, MyGift.getInstance().getGift(MyGift.gift.jsdlb));
							}
						}
						
						// The panel closes in the same way whether or not the purchase went
						// through.
						Action action_scale = Actions.scaleTo(0, 0, .3f, Interpolation.swingIn);
						GSimpleAction action_hide = new GSimpleAction() {
							
							@Override
							public boolean act(float delta) {
								group.findActor("groupUnlockAll").remove();
								isShowDialog = false;
								return true;
							}
						};
						group.findActor("groupUnlock").addAction(Actions.sequence(action_scale, action_hide));
					}
				}
			}
		}
	}
	
	/**
	 * Map x for each page: pages lie 966 apart, except 968 from page 3 to page 4; any other flag
	 * gives 0.
	 */
	private float getMapPosition(int flag) {
		float position = 0;
		switch (flag) {
		case 1:
			position = 0;
			break;
		case 2:
			position = -966;
			break;
		case 3:
			position = -966 - 966;
			break;
		case 4:
			position = -966 - 966 - 968;
			break;	
		default:
			break;
		}
		return position;
	}
	
	/**
	 * 关卡解锁画板
	 */
	private void initUnlockPanel(int num) {
		// Builds a full-screen dim layer and a box showing missing stars and cost (num * 5
		// diamonds) with buttons named promptcancel, promptno and promptyes, which touchUp acts
		// on. The outer group is groupUnlockAll and the box groupUnlock, the names the close
		// actions look up.
		if (num < 0)
			num = 0;
		
		// This local group hides the root-group field, which is reached as this.group at the end.
		Group group = new Group();
		group.setName("groupUnlockAll");
		Group group_unlock = new Group();
		// The origin sets the point the closing scaleTo shrinks the box toward.
		group_unlock.setOrigin(424, 240);
		group_unlock.setName("groupUnlock");
		
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(MyGamePlayData.mengBanColor);
		
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(455), 410, 210, 4);
		MyImage image_title = new MyImage(MyAssetsTools.getRegion(456), 424, 95, 4);
		MyImage image_text = new MyImage(MyAssetsTools.getRegion(395), 424, 214, 4);
		
		GNumSprite num_star = new GNumSprite(MyAssetsTools.getRegion(396), num, "", -4, 4);
		num_star.setPosition(370, 168);
		GNumSprite num_cost = new GNumSprite(MyAssetsTools.getRegion(396), num * 5, "", -4, 4);
		num_cost.setPosition(385, 197);
		
		MyImgButton button_no = new MyImgButton(MyAssetsTools.getRegion(57), 325, 330, "promptno", 4);
		MyImgButton button_yes = new MyImgButton(MyAssetsTools.getRegion(56), 540, 330, "promptyes", 4);
		MyImgButton button_cancel = new MyImgButton(MyAssetsTools.getRegion(32), 645, 110, "promptcancel", 4);
		button_cancel.setPosition(645, 110);
		
		group.addActor(mengban);
		
		group_unlock.addActor(image_background);
		group_unlock.addActor(image_title);
		group_unlock.addActor(image_text);
		group_unlock.addActor(num_star);
		group_unlock.addActor(num_cost);
		group_unlock.addActor(button_cancel);
		group_unlock.addActor(button_no);
		group_unlock.addActor(button_yes);
		
		group.addActor(group_unlock);
		
		this.group.addActor(group);
	}

	
	/**
	 * Back navigation is ignored once a back press has been handled, or while sign-in is active.
	 * It pops this screen from the navigation stack first, so when the fade ends the new top is
	 * the screen to return to.
	 */
	@Override
	public void exitAction(final boolean back) {
		if (backNum >= 1 && back)
			return;
		if(MySignInDialog.isSignin)return;
		MyUITools.list_screen.remove(MyUITools.list_screen.size()-1);
		GSimpleAction action = new GSimpleAction() {
			
			@Override
			public boolean act(float delta) {
				MyUITools.goBack(MyNormalMapScreen.this, MyUITools.list_screen.get(MyUITools.list_screen.size()-1));
				return true;
			}
		};
		exitAction(null, action);
		if (back)
			backNum++;
	}
	
	/**
	 * Runs action, or by default a switch to nextScreen, only after the 0.3 s fade of groupButton;
	 * the star widgets and menu bar animate out alongside. All four widgets are looked up by name
	 * and must exist.
	 */
	public void exitAction(final GScreen nextScreen, GSimpleAction action) {
		if (action == null) {
			action = new GSimpleAction() {
				
				@Override
				public boolean act(float delta) {
					setScreen(nextScreen);
					return true;
				}
			};
		}
		Action action_alpha = Actions.alpha(0, .3f, Interpolation.pow5Out);
		
		group.findActor("groupButton").addAction(Actions.sequence(action_alpha, action));
		group.findActor("starNum").addAction(Actions.moveTo(780, -480, .3f, Interpolation.bounceOut));
		group.findActor("starFrame").addAction(Actions.moveTo(775, -480, .3f, Interpolation.bounceOut));
		MyMenuBar bar = group.findActor("menuBar");
		bar.exitAction();
	}

}
