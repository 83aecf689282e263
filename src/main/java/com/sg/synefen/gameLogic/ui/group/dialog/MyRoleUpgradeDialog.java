/*
 * Shows a modal upgrade panel for the role picked in MyRoleDiaog: a radar hexagon and progress
 * bars of the role's abilities at its current level, plus a button that spends gold or diamonds to
 * raise that level by one. init copies the role ID, creates the three sub-groups and calls
 * getGroup, which builds the static frame and then calls initShape, initButton and initProgress in
 * that order, because each later step reads lev, cost or the static arrays that an earlier step
 * filled. Touches go to the inner MyInputListener, which either applies a purchase and rebuilds
 * the same three parts, or closes the panel and refreshes MyRoleDiaog. run hides the purchase
 * controls on every frame once the role is at its maximum level.
 */
package com.sg.synefen.gameLogic.ui.group.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.GClipGroup;
import com.sg.synefen.core.actor.GEffectGroup;
import com.sg.synefen.core.actor.GNumSprite;
import com.sg.synefen.core.actor.GShapeSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.assets.MyParticleTools;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyCharacter;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.data.record.MyAchieventData;
import com.sg.synefen.gameLogic.message.GameSpecial;
import com.sg.synefen.gameLogic.message.MySwitch;
import com.sg.synefen.gameLogic.ui.group.MyGift;
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.gameLogic.ui.group.MyHit;
import com.sg.synefen.gameLogic.ui.utils.MyDialog;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

import java.text.DecimalFormat;

public class MyRoleUpgradeDialog extends MyGroup implements MyDialog{

	/**
	 * group is the content root that scales in and out; the three other groups are torn down and
	 * rebuilt on every refresh.
	 */
	private Group group, group_shape, group_progress, group_button;
	private GParticleSprite particleUpgrade, particleMax;
	private MyImgButton button_gold;
	private MyImage image_diamond;
	
	/** 人物ID */
	private int roleID;
	/** 人物等级 */
	private int lev;
	/** 升级花费 */
	private int cost;
	/** 升级所需数量 */
	private GNumSprite num_ability;
	
	/**
	 * Static arrays shared by all dialogs. ability holds axis lengths in pixels for the radar
	 * shape, and barValues holds value and maximum pairs, with the value at 2*i and the maximum at
	 * 2*i+1, for the progress bars.
	 */
	private static float[] ability = new float[10];
	private static float[] barValues = new float[16];
	/**
	 * Screen coordinates of the six radar vertices, kept so that the triangle loop in initShape
	 * can join each vertex to the next one.
	 */
	private static float[][] position = new float[6][2];
	
	@Override
	public void init() {
		me = this;
		group = new Group();
		// roleID is copied once here, but run and the listener read MyRoleDiaog.roleID directly.
		roleID = MyRoleDiaog.roleID;
		// The sub-groups must exist before getGroup, because the init methods call remove and
		// clear on them.
		initGroup();
		addActor(getGroup());
		
		addListener(new MyInputListener());
		
		if (!MyData.teach.isXslb()) {
			GSound.playSound(62);
			MyData.teach.teach(613f, 414f);
		}
	}
	
	@Override
	public void exit() {	}
	
	@Override
	public Group getGroup() {
		// The dimming backdrop is added to the dialog itself rather than to group, so it stays
		// full size while group scales from 0.
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(MyGamePlayData.mengBanColor);
		
		MyImage image_panelBackground = new MyImage(MyAssetsTools.getRegion(267), 424, 230, 4);
		MyImage image_panelBackground1 = new MyImage(MyAssetsTools.getRegion(272), 245, 244, 4);
		MyImage image_panelBackground2 = new MyImage(MyAssetsTools.getRegion(274), 607, 247, 4);
		MyImage image_panelBackground3 = new MyImage(MyAssetsTools.getRegion(273), 424, 50, 4);
		MyImgButton button_cancel = new MyImgButton(MyAssetsTools.getRegion(32), 765, 52, "upgradeCancel", 4);
		MyImage image_colorPanel = new MyImage(MyAssetsTools.getRegion(271), 245, 245, 4);
		
		addActor(mengban);
		group.addActor(image_panelBackground);
		group.addActor(image_colorPanel);
		group.addActor(image_panelBackground1);
		group.addActor(image_panelBackground2);
		group.addActor(image_panelBackground3);
		group.addActor(button_cancel);
		
		initShape();
		initButton();
		initProgress();
		
		// The origin is set near the panel centre, so the swing-out scale grows from the middle
		// rather than from a corner.
		group.setScale(0);
		group.setOrigin(424, 240);
		group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
		return group;
	}
	
	private void initGroup() {
		group_button = new Group();
		group_shape = new Group();
		group_progress = new Group();
	}
	
	@Override
	public void run(float delta) {
		super.run(delta);
		// Re-reads the level on every frame, so lev already holds the post-purchase value before
		// the next touch is handled.
		lev = MyData.gameData.getRoleLev()[MyRoleDiaog.roleID];
		int levMax = MyCharacter.roleData.get(MyRoleDiaog.roleID).getLevelMax();
		if (lev >= levMax) {
			button_gold.setVisible(false);
			if (image_diamond != null) 
			image_diamond.setVisible(false);
			num_ability.setVisible(false);
			if (particleMax != null)
			particleMax.setVisible(false);
			if (particleUpgrade != null)
			particleUpgrade.setVisible(false);
		}
	}
	
	private void initButton() {
		group_button.remove();
		group_button.clear();

		// Picks the upgrade button art before cost is set below; lev here is the value that
		// initShape just read, so initShape must run first.
		if (lev >= 61) {
			button_gold = new MyImgButton(MyAssetsTools.getRegion(90), 615, 410, "upbygold", 4);
			image_diamond = new MyImage(MyAssetsTools.getRegion(128), 575, 410, 4);
			
			group_button.addActor(button_gold);
			group_button.addActor(image_diamond);
		} else {
			button_gold = new MyImgButton(MyAssetsTools.getRegion(89), 615, 410, "upbygold", 4);
			
			group_button.addActor(button_gold);
		}
		
		//加入金币与数量
		for (int i = 0; i < 2; i++) {
			if (i != 0) {
				// The price follows the level: lev 10 costs 10 * 100 = 1000 gold, lev 30 costs a
				// flat 2500 gold, and lev 61 or more costs 20, paid in diamonds.
				if (lev < 26) {
					cost = lev * 100;
				} else if (lev < 61) {
					cost = 2500;
				} else {
					cost = 20;
				}
				num_ability = new GNumSprite(MyAssetsTools.getRegion(i > 0 ? 412 : 411), cost, "", -4, 4);
				num_ability.setPosition(i * 230 + 375, 413);
				num_ability.setOrigin(num_ability.getWidth() / 2, num_ability.getHeight() / 2);
				num_ability.setScale(.8f);
				group_button.addActor(num_ability);
			}
		}
		
		// The upgrade particle is placed at the button's position and parented to group_button, so
		// it goes away when that group is cleared.
		particleUpgrade = MyParticleTools.getUIp(37).create(button_gold.getX(), button_gold.getY(), group_button);
		group.addActor(group_button);
	}

	private void initShape() {
		if (group_shape != null) {
			group_shape.remove();
			group_shape.clear();
		}
		
		// Sets the lev field that initButton and the listener depend on.
		lev = MyData.gameData.getRoleLev()[roleID];
		
		for (int i = 0; i < 10; i++) {
			switch (i) {
			case 0:
				// Each axis length is 105 times value over maximum; for example, a magnet value of
				// 3.5 out of 7 gives 105 * 0.5 = 52.5 pixels.
				ability[i] = 105 * (MyUITools.getMagnet(roleID, lev) / 7f);
				barValues[i * 2] = MyUITools.getMagnet(roleID, lev);
				barValues[i * 2 + 1] = 7;
				break;
			case 1:
				ability[i] = 105 * (MyUITools.getFlyCoin(roleID, lev) / 100f);
				barValues[i * 2] = MyUITools.getFlyCoin(roleID, lev);
				barValues[i * 2 + 1] = 100;
				break;
			case 2:
				ability[i] = 105 * (MyUITools.getBig(roleID, lev) / 7f);
				barValues[i * 2] = MyUITools.getBig(roleID, lev);
				barValues[i * 2 + 1] = 7;
				break;
			case 3:
				ability[i] = 105 * (MyUITools.getEscalator(roleID, lev) / 7f);
				barValues[i * 2] = MyUITools.getEscalator(roleID, lev);
				barValues[i * 2 + 1] = 7;
				break;
			case 4:
				ability[i] = 105 * (MyUITools.getRush(roleID, lev) / 7f);
				barValues[i * 2] = MyUITools.getRush(roleID, lev);
				barValues[i * 2 + 1] = 7;
				break;
			case 5:
				ability[i] = 105 * (MyUITools.getHunt(roleID, lev) / 450f);
				barValues[i * 2] = MyUITools.getHunt(roleID, lev);
				barValues[i * 2 + 1] = 450;
				break;
			case 6:
				// ability[6] and [7] hold the role -1 values, but the numbers shown come from
				// barValues[12] and [14]; barValues[13] and [15] are never set.
				ability[i] = MyUITools.getScore(-1, lev);
				barValues[i * 2] = MyUITools.getScore(roleID, lev);
				break;
			case 7:
				ability[i] = MyUITools.getGold(-1, lev);
				barValues[i * 2] = MyUITools.getGold(roleID, lev);
				break;
			case 8:
				ability[i] = 0;
				break;

			case 9:
				ability[i] = 0;
				break;
			}
		}
		
		// Places the six vertices 60 degrees apart around the centre (248, 243); with an axis
		// length of 52.5, vertex 0 sits at x = 248 - 26.25 = 221.75 and y = 243 - 52.5 * 0.866,
		// about 197.5.
		for (int i = 0; i < 6; i++) {
			float x = 0, y = 0;
			switch (i) {
			case 0:
				x = 248 - ability[i] / 2;
				y = (float) (243 - ability[i] * Math.sqrt(3) / 2);
				break;
			case 1:
				x = 248 + ability[i] / 2;
				y = (float) (243 - ability[i] * Math.sqrt(3) / 2);
				break;
			case 2:
				x = 248 + ability[i];
				y = 243;
				break;
			case 3:
				x = 248 + ability[i] / 2;
				y = (float) (243 + ability[i] * Math.sqrt(3) / 2);
				break;
			case 4:
				x = 248 - ability[i] / 2;
				y = (float) (243 + ability[i] * Math.sqrt(3) / 2);
				break;
			case 5:
				x = 248 - ability[i];
				y = 243;
				break;
			}
			
			position[i][0] = x;
			position[i][1] = y;
			
			GShapeSprite shape_point = new GShapeSprite();
			shape_point.setColor(MyUITools.color_point);
			shape_point.createCircle(true, x, y, 2.5f);
			
			group_shape.addActor(shape_point);
		}
		
		// The fan of six triangles shares the centre point, and the index wraps from 5 back to 0
		// to close the hexagon.
		for (int i = 0; i < 6; i++) {
			GShapeSprite shape_triangle = new GShapeSprite();
			shape_triangle.setColor(MyUITools.color_triangle);
			shape_triangle.createTriangle(true, 248, 243, position[i][0], position[i][1], position[i + 1 > 5 ? 0 : i + 1][0], position[i + 1 > 5 ? 0 : i + 1][1]);
			
			group_shape.addActor(shape_triangle);
		}
		
		MyImage image_frame = new MyImage(MyAssetsTools.getRegion(135), 245, 395, 4);
		group_shape.addActor(image_frame);
		
		// A local lev hides the field here; both are read from the same array at this point.
		int lev = MyData.gameData.getRoleLev()[roleID];
		int[] levs = MyCharacter.roleData.get(roleID).getHpLevAdd();
		int addLev = 0;
		// Finds the first HP threshold above the current level; with thresholds {10, 20, 30} and
		// level 12, addLev becomes 20.
		for (int i = 0; i < levs.length; i++) {
			if (lev < levs[i]) {
				addLev = levs[i];
				break;
			}
		}
		
		Label label = new Label("人物将在" + addLev + "级提升血量", new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
		// If no threshold exceeds the level, addLev stays 0 and the text switches to "your level
		// has reached the highest level".
		if (addLev == 0 || lev == MyCharacter.roleData.get(roleID).getLevelMax()) {
			label.setText("您当前等级已达最高级");
		}
		label.setPosition(140, 382);
		
		group_shape.addActor(label);
		
		group.addActor(group_shape);
	}

	private void initProgress() {
		group_progress.remove();
		group_progress.clear();
		
		// Indices 0 to 5 draw clipped bars, and indices 6 and 7 only draw plain numbers taken from
		// barValues[12] and barValues[14].
		for (int i = 0; i < 8; i++) {
			if (i > 5) {
				GNumSprite num_ability = new GNumSprite(MyAssetsTools.getRegion(417), (int) barValues[i * 2], "", -2, 4);
				// The two numbers land at x 527 and x 691.
				num_ability.setPosition((i - 6) * 164 + 527, 348);
				group_progress.addActor(num_ability);
				continue;
			}
			
			GClipGroup group_clip = new GClipGroup();
			MyImage image_progress = new MyImage(MyAssetsTools.getRegion(178 + i), 557, 140 + i * 34.5f, 4);
			group_clip.addActor(image_progress);
			
			// The clip keeps a share of the bar image equal to value over maximum; a fly-coin
			// value of 50 of 100 shows the left half.
			group_clip.setClip((int) (image_progress.getX() - image_progress.getWidth() / 2), 
					(int) (image_progress.getY() - image_progress.getHeight() / 2), 
					(int)(image_progress.getWidth() * (barValues[i * 2] / barValues[i * 2 + 1])), 
					(int) image_progress.getHeight());
			
		    GNumSprite num_ability = new GNumSprite(MyAssetsTools.getRegion(416), new DecimalFormat(".0").format(barValues[i * 2]), ".", -2, 4);
			num_ability.setPosition(716, 142 + i * 31.5f);
			num_ability.setPosition(716, 140 + i * 34.5f);
			
			num_ability.setScale(0.9f);

			group_clip.addActor(image_progress);
			
			group_progress.addActor(num_ability);
			group_progress.addActor(group_clip);
		}
		
		MyImage image_rowArrow = new MyImage(MyAssetsTools.getRegion(136), 755, 176, 4);
		MyImage image_numArrow = new MyImage(MyAssetsTools.getRegion(136), 740, 350, 4);
		// Marks the bar row that the level cycles through: level 7 gives row 0 at y 141, and level
		// 12 gives row 5 at y 311.
		image_rowArrow.setPosition(760, (MyData.gameData.getRoleLev()[roleID] % 6 == 0 ? 5 : MyData.gameData.getRoleLev()[roleID] % 6 - 1) * 34 + 141);
		// The name "arrows" is looked up by the listener to place the upgrade particle, so
		// initProgress must run before that lookup.
		image_rowArrow.setName("arrows");

		// Odd levels put this arrow at x 575, over the first number, and even levels put it at x
		// 740.
		image_numArrow.setPosition((MyData.gameData.getRoleLev()[roleID] % 2 == 1 ? 0 : 1) * 165 + 575, 350);
		
		group_progress.addActor(image_rowArrow);
		group_progress.addActor(image_numArrow);
		group.addActor(group_progress);
	}
	
	class MyInputListener extends InputListener {
		
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer,
				int button) {
			// Returning true only for pointer 0 means that only the first finger's touchUp is
			// delivered.
			return pointer == 0;
		}
		
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			// The touched actor's name selects the action; any other named actor leaves isRefresh
			// true and causes a rebuild.
			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			
			boolean isRefresh = true;
			
			if (name != null && pointer <= 1) {
				System.out.println(name);
				if (name.equals("upgradeCancel")) {
					GSound.playSound(69);
					Action action = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
					// Runs after the scale-out ends, frees this dialog and redraws the parent role
					// view so it shows the new level; returning true ends the action.
					GSimpleAction resetAction = new GSimpleAction() {
						@Override
						public boolean act(float delta) {
							MyRoleUpgradeDialog.this.free();
							MyRoleDiaog.initShape();
							MyRoleDiaog.initSkills();
							MyRoleDiaog.setHeartNums(MyCharacter.roleData.get(MyRoleDiaog.roleID));
							MyRoleDiaog.initRoleStatus();
							return true;
						}
					};
					group.addAction(Actions.sequence(action, resetAction));
					
					if (!MyData.teach.isPlayFisrtRank()) {
						MyData.teach.teach(62, 26);
					}
				} else if (name.equals("upbygold")) {
					if (lev < 61) {
						// The purchase needs enough gold for the cost computed in the last
						// initButton and a level below the maximum; otherwise nothing is spent.
						if ((MyData.gameData.getGold() - cost) >= 0 && MyData.gameData.getRoleLev()[MyRoleDiaog.roleID] < MyCharacter.roleData.get(MyRoleDiaog.roleID).getLevelMax()) {
							MyData.gameData.addGolds(-cost);
							MyData.gameData.addRoleLevs(MyRoleDiaog.roleID, 1);
							MyData.dailyData.addRoleUpgradeNum(1);
							
							// Reaching the maximum level records the achievement and saves it
							// straight away.
							if (MyData.gameData.getRoleLev()[MyRoleDiaog.roleID] == MyCharacter.roleData.get(MyRoleDiaog.roleID).getLevelMax()) {
								MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetMaxRole, 1);
								GRecord.writeRecord(1, MyData.achieventData);
							}
							
							GSound.playSound(71);
						} else {
							// Shows "not enough gold"; when the switch is non-zero, a gift popup
							// is also pushed to the top layer, with isCZorHH set to 1 for gold.
							MyHit.hint("金币不足", new Color(Color.WHITE), 75);
							if (MySwitch.isCaseA != 0) { 
							GameSpecial.isCZorHH = 1;
							GameSpecial.isShowNewLB = true;
							GStage.addToLayer(GLayer.top, MyGift.getInstance().getGift(MyGift.gift.jsdlb));
							}
							// A failed purchase skips the rebuild, so the panel keeps its current
							// values.
							isRefresh = false;
							GSound.playSound(68);
						}
						
						// This tutorial step checks role 0 at level 5 whatever role is shown, then
						// sets and saves the flag so the step happens once.
						if (!MyData.teach.isXslb() && MyData.gameData.getRoleLev()[0] == 5) {
							MyData.teach.teach(765, 50);
							MyData.teach.setXslb(true);
							GRecord.writeRecord(3, MyData.teach);
						}
					} else {
						if ((MyData.gameData.getDiamond() - cost) >= 0 && MyData.gameData.getRoleLev()[MyRoleDiaog.roleID] < MyCharacter.roleData.get(MyRoleDiaog.roleID).getLevelMax()) {
							MyData.gameData.addDiamonds(-cost);
							MyData.gameData.addRoleLevs(MyRoleDiaog.roleID, 1);
							MyData.dailyData.addRoleUpgradeNum(1);
							
							if (MyData.gameData.getRoleLev()[MyRoleDiaog.roleID] == MyCharacter.roleData.get(MyRoleDiaog.roleID).getLevelMax()) {
								MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetMaxRole, 1);
								GRecord.writeRecord(1, MyData.achieventData);
							}
							
							GSound.playSound(71);
						} else {
							// Shows "not enough diamonds"; it mirrors the gold path, with isCZorHH
							// set to 2.
							MyHit.hint("钻石不足", new Color(Color.WHITE), 75);
							if (MySwitch.isCaseA != 0) {
							GameSpecial.isCZorHH = 2;
							GameSpecial.isShowNewLB = true;
							GStage.addToLayer(GLayer.top, MyGift.getInstance().getGift(MyGift.gift.jsdlb));
							}
							isRefresh = false;
							GSound.playSound(68);
						}
					}
				} else if (name.equals("promptcancel")) {
					isRefresh = false;
					GSound.playSound(69);
				}
				// Rebuilds in the same order as getGroup, so lev, cost and the static arrays are
				// fresh before they are read.
				if (isRefresh) {		
					initShape();
					initButton();
					initProgress();
					
					if (name.equals("upbygold")) {
						GEffectGroup effectUpgrade = new GEffectGroup();
						MyParticleTools.getUIp(39).create(425, 230, effectUpgrade);
						// Offsets the particle from the row arrow that initProgress has just
						// rebuilt, so the effect marks the row for the new level.
						MyParticleTools.getUIp(38).create(group.findActor("arrows").getX() - 255, group.findActor("arrows").getY(), effectUpgrade);
						group.addActor(effectUpgrade);
						MyParticleTools.getUIp(40).create(424, 240, group);
					}
				}
			}
		}
	}
}
