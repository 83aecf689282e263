/*
 * Shows the result of a run as two cards. The player's card has a rank that counts down from a
 * raised start to the new rank, and a rival's card sits one place below it with a somewhat lower
 * score. The caller fills the static fields before the screen starts; initData derives the rival
 * values from them, and initDialog builds and animates both cards. The confirm button stays hidden
 * until the count finishes, and tapping it slides the cards apart and opens the screen picked by
 * backID. Unlike the other screens, it does not register itself in MyUITools.list_screen.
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
import com.sg.synefen.core.actor.GNumSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.assets.MyParticleTools;
import com.sg.synefen.core.tools.GTools;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GScreen;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.playScene.MyRank;
import com.sg.synefen.gameLogic.ui.utils.MyScreen;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

public class MyRankingScreen extends GScreen implements MyScreen {

	private Group group;
	private int rankingDown,scoreDown;
	/**
	 * Set from outside before init; initData overwrites scoreUp in the general branch, and
	 * initDialog raises rankingUpOld by 200.
	 */
	public static int rankingUpOld, rankingUpNew, scoreUp,endlessRanking,generalRanking,backID ;
	public static boolean isGeneralOrEndless;

	@Override
	public void init() {
		backNum = 0;
		GSound.playSound(70);
		GSound.playSound(33);
		group = new Group();
		initBackGround();
		// initData must run before initDialog, which reads scoreDown and rankingDown.
		initData();
		initDialog();
		group.addListener(new MyInputListener());
		GStage.addToLayer(GLayer.map, group);
	}

	private void initData() {
		if(isGeneralOrEndless){
			int score = 0;
			// Sums every entry of getRankScore(). For example, entries 1000 and 2000 give scoreUp
			// 3000 and, with a drawn 800, scoreDown 2200.
			for(int i=0;i<MyData.gameData.getRankScore().length;i++){
				score += MyData.gameData.getRankScore()[i];
			}
			scoreUp = score;
			scoreDown = scoreUp - GTools.getRandom(700,900);
			// The rival, with the lower score, sits one place behind the player's new rank. For
			// example, a new rank of 50 shows the rival at 51.
			rankingDown = rankingUpNew + 1;
		}else{
			// Outside the general branch, scoreUp is used as supplied and the rival trails by a
			// smaller random margin from GTools.getRandom(50, 150).
			scoreDown = scoreUp - GTools.getRandom(50,150);
			rankingDown = rankingUpNew + 1;
		}
	}

	class MyInputListener extends InputListener {
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			if(pointer == 0 ){
				return true;
			}
			return false;
		}

		public void touchUp(InputEvent event, float x, float y, int pointer,int button) {
			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			if (name != null && pointer <= 1) {
				if(name.equals("sure")){
					// Disabling the button first keeps a second tap from starting another exit
					// while the slide runs.
					tempActor.setTouchable(Touchable.disabled);
					GSound.playSound(68);
					// backID values 0, 3 and 5 all lead to MyRoleScreen; a value outside 0 to 5
					// matches no case, and the tap only disables the button and plays the sound.
					switch(backID){
					case 0:
						exitAction(new MyRoleScreen(), null);
						break;
					case 1:
						exitAction(new MyNormalMapScreen(), null);
						break;
					case 2:
						exitAction(new MyRank(), null);
						break;
					case 3:
						exitAction(new MyRoleScreen(), null);
						break;
					case 4:
						exitAction(new MyPropScreen(), null);
						break;
					case 5:
						exitAction(new MyRoleScreen(), null);
						break;
					}
				}
			}
		}
	}

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
		group.remove();
		group.clear();
		GStage.clearAllLayers();
	}

	@Override
	public void initBackGround() {
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(454),
				0, 0, 0);
		group.addActor(image_background);
	}

	@Override
	public void initMenuBar() {

	}

	@Override
	public void initDialog() {
		Group group_up = new Group();
		group_up.setName("groupUp");
		Group group_down = new Group();
		group_down.setName("groupDown");
		
		final GEffectGroup effect = new GEffectGroup();
		//底框
		MyImage image_frameUp;
		MyImage image_frameDown;
		
		//动人物
		MyImage image_roleUp;
		MyImage image_roleDown;
		
		//变化箭头
		MyImage image_arrowsUp;
		MyImage image_arrowsDown;

		//名字
		Label label_nameUp ;
		Label label_nameDown ;

		//分数
		GNumSprite num_scoreUp ;
		GNumSprite num_scoreDown ;
		
		//变化排名
		GNumSprite num_rankingUp;
		GNumSprite num_rankingDown;
		
		//确定按钮
		final MyImgButton button_sure;
		
		//得分排名
		MyImage image_text;
		
		//得分左标志
		MyImage image_symbol0;
		//得分右标志
		MyImage image_symbol1;
		
		image_frameUp = new MyImage(MyAssetsTools.getRegion(486), 245, 145, 4);
		group_up.addActor(image_frameUp);
		
		image_frameDown = new MyImage(MyAssetsTools.getRegion(487), 600, 295, 4);
		group_down.addActor(image_frameDown);
		
		
		
		// The player card uses the stored head id, while the rival gets a random entry of
		// headRoleID chosen by GTools.getRandom(0, 7).
		image_roleUp = new MyImage(MyAssetsTools.getRegion(MyUITools.headRoleID[MyData.gameData.getPlayerHeadId()]), 180, 115, 4);
		group_up.addActor(image_roleUp);
		
		image_roleDown = new MyImage(MyAssetsTools.getRegion(MyUITools.headRoleID[GTools.getRandom(0, 7)]), 520, 270, 4);
		group_down.addActor(image_roleDown);
		
		
		image_text = new MyImage(MyAssetsTools.getRegion(480), 245, 45, 4);
		group_up.addActor(image_text);
		
		
		image_arrowsUp = new MyImage(MyAssetsTools.getRegion(484), 230, -10, 4);
		group_up.addActor(image_arrowsUp);
		image_arrowsDown = new MyImage(MyAssetsTools.getRegion(485), 625, 410, 4);
		group_down.addActor(image_arrowsDown);
		
		button_sure = new MyImgButton(MyAssetsTools.getRegion(42), 424, 430, "sure", 4);
		// The confirm button starts fully transparent and untouchable, and fades in only after the
		// rank count-down ends.
		button_sure.setColor(1, 1, 1, 0);
		button_sure.setTouchable(Touchable.disabled);
		
		label_nameUp = new Label(MyData.gameData.getPlayerName(), new Label.LabelStyle(MyAssets.font,Color.WHITE));
		label_nameUp.setPosition(250, 105);
		group_up.addActor(label_nameUp);
		label_nameDown = new Label(MyUITools.getMyName(), new Label.LabelStyle(MyAssets.font,Color.BLACK));
		label_nameDown.setPosition(595, 260);
		group_down.addActor(label_nameDown);
		
		
		num_scoreUp = new GNumSprite(MyAssetsTools.getRegion(481), scoreUp, "", -6, 0);
		num_scoreUp.setPosition(245,130);
		group_up.addActor(num_scoreUp);
		num_scoreDown = new GNumSprite(MyAssetsTools.getRegion(481), scoreDown, "", -6, 0);
		num_scoreDown.setPosition(570,285);
		group_down.addActor(num_scoreDown);

		
		
		image_symbol0 = new MyImage(MyAssetsTools.getRegion(483), 250, 175, 4);
		group_up.addActor(image_symbol0);
		image_symbol1 = new MyImage(MyAssetsTools.getRegion(483), 610, 328, 4);
		group_down.addActor(image_symbol1);
		
		
		// Built with the old rank, so that value shows until the first act call replaces it with
		// the raised start.
		num_rankingUp = new GNumSprite(MyAssetsTools.getRegion(482), rankingUpOld, "", -3, 4);
		num_rankingUp.setPosition(image_symbol0.getX()+image_symbol0.getWidth()/2 + num_rankingUp.getWidth()/2, image_symbol0.getY()+2);
		group_up.addActor(num_rankingUp);
		
		// This raises the static field itself, so code reading rankingUpOld later sees the old
		// rank plus 200.
		rankingUpOld += 200;
		// counted grows by the whole gap times delta, so the count reaches the new rank after about 1
		// s, whatever the gap. For example, old 100 gives a start of 300; with new 40 the gap is
		// 260, and after 0.5 s the display shows 170.
		final float gap = rankingUpOld - rankingUpNew;
		num_rankingUp.addAction(new GSimpleAction(){
			float counted = 0;
			public boolean act(float delta) {
				boolean isDone = false;
				counted += gap*(delta/1f);
				num_rankingUp.setNum(( (int)(rankingUpOld - counted)));
				// If rankingUpNew is at or above the raised start, gap is zero or negative, and
				// the first frame with a delta up to 1 s already passes this check, so the number
				// jumps to rankingUpNew.
				if(num_rankingUp.getNum() <= rankingUpNew){
					// Clamping stops the count from overshooting below the target; the button then
					// fades in over 1 s and becomes tappable.
					num_rankingUp.setNum(rankingUpNew);
					isDone = true;
					button_sure.addAction(Actions.alpha(1,1f));
					button_sure.setTouchable(Touchable.enabled);
				}
				return isDone;
			}
		});
		
		num_rankingDown = new GNumSprite(MyAssetsTools.getRegion(482), rankingDown, "", -3, 4);
		num_rankingDown.setPosition(image_symbol1.getX()+image_symbol1.getWidth()/2 + num_rankingDown.getWidth()/2, image_symbol1.getY()+2);
		group_down.addActor(num_rankingDown);
		
		// Each card starts offset and slides to rest over 0.6 s: groupUp from y 100 down to 40,
		// and groupDown from -54 up to 0.
		group_up.setY(100);
		group_down.setY(-54);
		
		group_up.addAction(Actions.moveBy(0, -60, .6f));
		group_down.addAction(Actions.moveBy(0, 54, .6f));
		
		// The particle effect sits at the player frame's coordinates. Children are drawn in the
		// order added, so the player card sits above the rival card and the button above both.
		MyParticleTools.getUIp(49).create(245, 145, effect);
		group.addActor(effect);
		group.addActor(group_down);
		group.addActor(group_up);
		group.addActor(button_sure);
		
	}

	public void exitAction(GScreen nextScreen, GSimpleAction nextAction) {
		Action action = Actions.moveBy(-500, 0, .3f, Interpolation.pow5In);
		GSimpleAction action_turn;
		if (nextAction == null) {
			action_turn = new GSimpleAction() {
				public boolean act(float delta) {
					setScreen(nextScreen);
					return true;
				}
			};
		} else {
			action_turn = nextAction;
		}
		// Only groupUp carries the screen switch; groupDown slides 500 units right over the same
		// 0.3 s at the same time, and the button is not moved.
		group.findActor("groupUp").addAction(Actions.sequence(action, action_turn));
		group.findActor("groupDown").addAction(Actions.moveBy(500, 0, .3f, Interpolation.pow5In));
	}
	
	@Override
	public void exitAction(boolean isBack) {
		// Here a back request is only counted in backNum; no slide or screen change is started.
		if (backNum < 1 || !isBack) {
			if (isBack) {
				backNum += 1;
			}
		}
	}

}
