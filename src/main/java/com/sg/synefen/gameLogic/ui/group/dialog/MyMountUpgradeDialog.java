/*
 * Builds and runs a modal panel for upgrading the mount chosen in MyMountDialog. init creates the
 * sub-groups, then getGroup lays out a full-screen overlay, the panel art and a cancel button. It
 * calls initShape, initButton and initProgress to draw a hexagon chart of six mount stats, the
 * upgrade button with its price, and six clipped bars plus two numbers. These builders share lev,
 * cost and the static ability, barValues and position arrays. A touch listener spends gold or
 * diamonds, raises the level and rebuilds the three parts, while run hides the upgrade controls
 * once the level reaches its maximum.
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
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.GClipGroup;
import com.sg.synefen.core.actor.GEffectGroup;
import com.sg.synefen.core.actor.GNumSprite;
import com.sg.synefen.core.actor.GShapeSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.assets.MyParticleTools;
import com.sg.synefen.core.exSprite.particle.GParticleSprite;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.data.game.MyMount;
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

public class MyMountUpgradeDialog extends MyGroup implements MyDialog {
	private Group group;
	private Group group_shape;
	private Group group_button;
	private Group group_progress;
	/**
	 * Slots 0..5 hold radar radii from 0 to 105, slots 6 and 7 the score and gold figures printed
	 * as numbers, and 8 and 9 are set to zero; being static, all instances share it.
	 */
	private static float ability[] = new float[10];
	/**
	 * Six value/max pairs, one per bar, so slot i*2 is the value and i*2+1 its maximum.
	 */
	private static float barValues[] = new float[12];
	private MyImgButton button_gold;
	private MyImage image_diamond;
	private GParticleSprite particleUpgrade;
	private GNumSprite num_cost;

	private int mountID;
	private int lev;
	/**
	 * Hexagon vertices written by initShape's first loop and read by its triangle loop.
	 */
	private static float[][] position = new float[6][2];
	/**
	 * Set by initButton and charged by the touch listener; lev decides whether it is gold or
	 * diamonds.
	 */
	private int cost;

	@Override
	public void init() {
		me = this;
		group = new Group();
		// Copied once here and used by initShape and initProgress, while run and touchUp read
		// MyMountDialog.mountID directly.
		mountID = MyMountDialog.mountID;
		// The sub-groups must exist before getGroup runs, because each builder removes and clears
		// its group first.
		initGroup();
		addActor(getGroup());
		addListener(new MyInputListener());
	}

	@Override
	public void exit() {

	}

	@Override
	public Group getGroup() {
		// The overlay is added to this rather than to group, so the pop-in scale below does not
		// shrink it.
		GShapeSprite mengban=new GShapeSprite();
		mengban.createRectangle(true, 0,0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(MyGamePlayData.mengBanColor);
		MyImage image_panelBackground = new MyImage(
				MyAssetsTools.getRegion(267), 424, 230,4);
		MyImage image_panelBackground1 = new MyImage(
				MyAssetsTools.getRegion(272), 255, 244,4);
		MyImage image_panelBackground2 = new MyImage(
				MyAssetsTools.getRegion(274), 607, 247,4);
		MyImage image_panelBackground3 = new MyImage(
				MyAssetsTools.getRegion(273), 424, 50,4);
		MyImgButton button_cancel=new MyImgButton(MyAssetsTools.getRegion(32), 645, 110, "upgradeCancel",4);
		button_cancel.setPosition(765, 52);
		addActor(mengban);
		group.addActor(image_panelBackground);
		group.addActor(image_panelBackground1);
		group.addActor(image_panelBackground2);
		group.addActor(image_panelBackground3);
		group.addActor(button_cancel);
		// initShape must come first: it loads lev, which initButton uses to pick the art and the
		// cost.
		initShape();
		initButton();
		initProgress();

		// Scaling from 0 to 1 about (424, 240) over 0.3 seconds with swingOut gives an
		// overshooting pop-in.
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
		// Reloaded every frame, so the purchase branch in touchUp works with the current level.
		lev = MyData.gameData.getMountLev()[MyMountDialog.mountID];
		// initButton recreates the button and cost number on each rebuild, so hiding them every
		// frame keeps them hidden once the maximum is reached.
		if (lev >= MyMount.mountData.get(MyMountDialog.mountID).getLevelMax()) {
			button_gold.setVisible(false);
			if (image_diamond != null)
				image_diamond.setVisible(false);
			num_cost.setVisible(false);
			if(particleUpgrade!=null)
				particleUpgrade.setVisible(false);
		}
	}

	private void initButton() {
		// Removing and clearing before rebuilding keeps repeated refreshes from stacking duplicate
		// buttons.
		group_button.remove();
		group_button.clear();

		
		// From level 61 up, the diamond button art is used and the diamond icon is added.
		if (lev >= 61) {
			button_gold = new MyImgButton(MyAssetsTools.getRegion(90), 640, 410,
					"upbygold",4);
			
			image_diamond = new MyImage(MyAssetsTools.getRegion(128), 600, 410,4);
			group_button.addActor(button_gold);
			group_button.addActor(image_diamond);
		} else {
			button_gold = new MyImgButton(MyAssetsTools.getRegion(89), 640, 410,
					"upbygold",4);
			group_button.addActor(button_gold);
		}
		// Only the i = 1 pass does any work, so region 412 is always chosen and the number sits at
		// x 630.
		for (int i = 0; i < 2; i++) {
			if (i != 0) {
				// Example: lev 10 costs 1000 gold, lev 25 costs 2500, levels 26 to 60 a flat 2500
				// gold, and 61 upward 20 diamonds.
				if (lev < 26)
					cost = lev * 100;
				else if (lev < 61) {
					cost = 2500;
				} else
					cost = 20;
				num_cost = new GNumSprite(MyAssetsTools.getRegion(i > 0 ? 412 : 411), cost, "", -4,
						4);
				num_cost.setOrigin(num_cost.getWidth() / 2f,
						num_cost.getHeight() / 2f);
				num_cost.setScale(0.8f);
				num_cost.setPosition(i * 230 + 400, 413);
				// The particle is attached to group_button, so it is dropped when that group is
				// cleared on the next rebuild.
				particleUpgrade=MyParticleTools.getUIp(37).create(button_gold.getX(), button_gold.getY(), group_button);
				group_button.addActor(num_cost);
			}
		}
		group.addActor(group_button);
	}

	private void initShape() {
		if (group_shape != null) {
			group_shape.remove();
			group_shape.clear();
		}
		lev = MyData.gameData.getMountLev()[mountID];
		// ability[0..5] is the radar radius (max 105), barValues holds value/max pairs for the bars
		for (int i = 0; i < 10; i++) {
			switch (i) {
			case 0:
				// Each stat is scaled against its maximum to a radius of at most 105; for example,
				// magnet 3.5 of 7 gives 52.5.
				ability[i] = MyUITools.getMountMagnet(mountID, lev)
						/7f
						* 105;
				barValues[i * 2] = MyUITools.getMountMagnet(mountID, lev);
				barValues[i * 2 + 1] = 7;
				break;
			case 1:
				ability[i] = MyUITools.getMountFlyCoin(mountID, lev)
						/ 100f * 105;
				barValues[i * 2] = MyUITools.getMountFlyCoin(mountID, lev);
				barValues[i * 2 + 1] = 100;
				break;
			case 2:
				ability[i] = MyUITools.getMountBig(mountID, lev)
						/7f
						* 105;
				barValues[i * 2] = MyUITools.getMountBig(mountID, lev);
				barValues[i * 2 + 1] = 7;
				break;
			case 3:
				ability[i] = MyUITools.getMountEscalator(mountID, lev)
						/ 7f
						* 105;
				barValues[i * 2] = MyUITools.getMountEscalator(mountID,
						lev);
				barValues[i * 2 + 1] = 7;
				break;
			case 4:
				ability[i] = MyUITools.getMountRush(mountID, lev)
						/ 7f
						* 105;
				barValues[i * 2] = MyUITools.getMountRush(mountID, lev);
				barValues[i * 2 + 1] = 7;
				break;
			case 5:
				ability[i] = MyUITools.getMountHunt(mountID, lev)
						/450f
						* 105;
				barValues[i * 2] = MyUITools.getMountHunt(mountID, lev);
				barValues[i * 2 + 1] = 450;
				break;
			case 6:
				// Slots 6 and 7 are not radii; initProgress prints them as integers.
				ability[i] = MyUITools.getScore(-1, lev);
				break;
			case 7:
				ability[i] = MyUITools.getGold(-1, lev);
				break;
			case 8:
				ability[i] = 0;
				break;
			case 9:
				ability[i] = 0;
				break;
			default:
				break;
			}
		}

		// hexagon vertices around the centre (256, 243)
		for (int i = 0; i < 6; i++) {
			// Starting x at 8 makes 8 + 248 the centre x 256; the vertices sit 60 degrees apart at
			// distance ability[i], so radius 105 puts vertex 0 at about (203.5, 152.1).
			float x = 8, y = 0;
			switch (i) {
			case 0:
				x += 248 - ability[i]/2;
				y = (float) (243 - ability[i] * Math.sqrt(3) / 2);
				break;
			case 1:
				x += 248 + ability[i]/2;
				y = (float) (243 - ability[i] * Math.sqrt(3) / 2);
				break;
			case 2:
				x += 248 + ability[i];
				y = 243;
				break;
			case 3:
				x += 248 + ability[i]/2;
				y = (float) (243+ ability[i] * Math.sqrt(3) / 2);
				break;
			case 4:
				x += 248 - ability[i] / 2;
				y = (float) (243 + ability[i] * Math.sqrt(3) / 2);
				break;
			case 5:
				x += 248 - ability[i];
				y = 243;
				break;
			}
			// Stored so the triangle loop below can join each vertex to its neighbour.
			position[i][0] = x;
			position[i][1] = y;
			GShapeSprite shape_point = new GShapeSprite();
			shape_point.setColor(MyUITools.color_point);
			shape_point.createCircle(true, x, y,2.5f);
			group_shape.addActor(shape_point);
		}

		for (int i = 0; i < 6; i++) {
			GShapeSprite shape_triangle = new GShapeSprite();
			shape_triangle.setColor(MyUITools.color_triangle);
			// The triangles fan out from the centre (256, 243). The index wraps from 5 back to 0 to
			// close the shape.
			shape_triangle.createTriangle(true, 256, 243,
					position[i][0], position[i][1],
					position[i + 1 > 5 ? 0 : i + 1][0],
					position[i + 1 > 5 ? 0 : i + 1][1]);
			group_shape.addActor(shape_triangle);
		}

		group.addActor(group_shape);
	}

	private void initProgress() {
		group_progress.remove();
		group_progress.clear();
		// Passes 0 to 5 draw the stat bars, and passes 6 and 7 print ability[6] and ability[7] at
		// x 527 and 691.
		for (int i = 0; i < 8; i++) {
			if (i > 5) {
				GNumSprite num_ability = new GNumSprite(
						MyAssetsTools.getRegion(417), (int)ability[i], "", -2,
								4);
				num_ability.setPosition((i - 6) * 164 + 527, 348);
				group_progress.addActor(num_ability);
			} else {
				GClipGroup group_clip = new GClipGroup();
				MyImage image_progress = new MyImage(
						MyAssetsTools.getRegion(i + 178), 557.5f,
						139 + i * 34.5f,4);
				group_clip.addActor(image_progress);
				// The clip shows a share of the bar equal to value/max, starting half the image
				// width left of getX; for example, 3.5 of 7 on a 200-wide image shows 101 pixels,
				// and the +1 leaves a one-pixel strip at zero.
				group_clip.setClip(
						(int) (image_progress.getX() - image_progress
								.getWidth() / 2f),
						(int) (image_progress.getY() - image_progress
								.getHeight() / 2f),
						(int) (image_progress.getWidth()
								* (barValues[i * 2] / barValues[i * 2 + 1])) + 1,
						(int) image_progress.getHeight());
				GNumSprite num_ability = new GNumSprite(
						MyAssetsTools.getRegion(416), new DecimalFormat(".0").format(barValues[i*2]), ".", -2,
						4);
				num_ability.setPosition(716, 142 + i * 34.5f);
				group_clip.addActor(image_progress);
				group_progress.addActor(num_ability);
				group_progress.addActor(group_clip);
			}
		}
		MyImage image1 = new MyImage(
				MyAssetsTools.getRegion(136), 755, 176,4);
		MyImage image2 = new MyImage(
				MyAssetsTools.getRegion(136), 740, 350,4);
		// The arrow row cycles with the level: a remainder of 1 to 4 picks rows 0 to 3 and a
		// multiple of 5 picks row 4; for example, level 7 gives y 176 and level 10 gives y 281.
		image1.setPosition(
				765,
				(MyData.gameData.getMountLev()[mountID] % 5 == 0 ? 4 : MyData.gameData
						.getMountLev()[mountID] % 5 - 1) * 35 + 141);
		// The name lets touchUp find this image with findActor to place an upgrade particle.
		image1.setName("arrows");
		// Odd levels put the second arrow at x 580 and even levels at x 745.
		image2.setPosition(((MyData.gameData.getMountLev()[mountID] % 2 == 1 ? 0
				: 1) * 165 + 580), 350);
		

		group_progress.addActor(image1);
		group_progress.addActor(image2);
		group.addActor(group_progress);
	}

	class MyInputListener extends InputListener {

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Only the first pointer is accepted, and scene2d sends touchUp only to listeners
			// whose touchDown returned true.
			if (pointer == 0)
				return true;
			else
				return false;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			// It stays true for cancel and for any other named actor, so those also rebuild; only
			// a failed purchase skips the rebuild.
			boolean isRefresh=true;
			if (name != null) {
				if (pointer <= 1) {
					System.out.println(tempActor.getName());
					if (name.equals("upgradeCancel")) {
						GSound.playSound(69);
						// Shrinking then freeing in one sequence removes the panel only after the
						// animation, then MyMountDialog redraws its chart.
						Action action1 = Actions.scaleTo(0, 0, 0.3f,
								Interpolation.swingIn);
						GSimpleAction action2 =new GSimpleAction(){

							@Override
							public boolean act(float delta) {
								MyMountUpgradeDialog.this.free();
								MyMountDialog.initShape();
								return true;
							}
							
						};
						group.addAction(Actions.sequence(action1, action2));
					}else if (name.equals("upbygold")) {
						// lev is the value last loaded by run or initShape: below 61 gold is
						// charged, otherwise diamonds, matching the art chosen in initButton.
						if (lev < 61) {
							if (MyData.gameData.getGold()-cost >= 0) {
								MyData.gameData.addGolds(-cost);
								MyData.gameData.addMountLevs(MyMountDialog.mountID, 1);
								MyData.dailyData.addMountUpgradeNum(1);
								GSound.playSound(71);
								// The achievement is saved and written to record 1 only on the
								// upgrade that lands exactly on the maximum level.
								if(MyData.gameData.getMountLev()[MyMountDialog.mountID]==MyMount.mountData.get(MyMountDialog.mountID).getLevelMax()){
									MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetMaxMount, 1);
									GRecord.writeRecord(1, MyData.achieventData);
								}
							}else{
								GSound.playSound(68);
								// The gift offer appears only when MySwitch.isCaseA is non-zero;
								// isCZorHH is set to 1 here for gold and 2 below for diamonds.
								MyHit.hint("金币不足", new Color(Color.WHITE), 75);
								if(MySwitch.isCaseA!=0){
									GameSpecial.isCZorHH=1;
									GameSpecial.isShowNewLB=true;
									GStage.addToLayer(GLayer.top,MyGift.getInstance().getGift(MyGift.gift.jsdlb));
								}
								isRefresh=false;
							}
						} else {
							if (MyData.gameData.getDiamond()-cost >= 0) {
								MyData.gameData.addDiamonds(-cost);
								MyData.gameData.addMountLevs(
										MyMountDialog.mountID, 1);
								MyData.dailyData.addMountUpgradeNum(1);
								GSound.playSound(71);
								if(MyData.gameData.getMountLev()[MyMountDialog.mountID]==MyMount.mountData.get(MyMountDialog.mountID).getLevelMax()){
									MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetMaxMount, 1);
									GRecord.writeRecord(1, MyData.achieventData);
								}
							}else{
								GSound.playSound(68);
								MyHit.hint("钻石不足", new Color(Color.WHITE), 75);
								if(MySwitch.isCaseA!=0){
									GameSpecial.isCZorHH=2;
									GameSpecial.isShowNewLB=true;
									GStage.addToLayer(GLayer.top,MyGift.getInstance().getGift(MyGift.gift.jsdlb));
								}
								isRefresh=false;
							}
						}
					}
					// The rebuild keeps the initShape, initButton, initProgress order so lev and
					// barValues are fresh before the button and bars read them.
					if(isRefresh){
						initShape();
						initButton();
						initProgress();
						if(name.equals("upbygold")){
							GEffectGroup effectUpgrade =new GEffectGroup();
							MyParticleTools.getUIp(39).create(425, 230, effectUpgrade);
							// arrows is looked up after initProgress has rebuilt it, so this
							// particle follows the new arrow row, offset 255 to the left.
							MyParticleTools.getUIp(38).create(group.findActor("arrows").getX()-255, group.findActor("arrows").getY(), effectUpgrade);
							group.addActor(effectUpgrade);
							MyParticleTools.getUIp(40).create(424, 240, group);
						}

					}
				}
			}

		}

	}

}
