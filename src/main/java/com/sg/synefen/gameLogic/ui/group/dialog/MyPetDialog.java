/*
 * Shows the player's owned pets, lets them pick which one is active, and sells new pets from a
 * gold egg or a diamond egg. init builds the layout through getGroup, which calls initPet to lay
 * the owned pets out as cards in a clipped, scrollable row. MyInputListener handles taps on the
 * whole dialog and dispatches on the name of the tapped actor. A purchase adds the pet to
 * MyData.gameData and saves it, then plays an egg animation and a reveal pop-up that are linked
 * through the isShowCg flag. Pressing "sure" calls initPet again so the new card appears.
 */
package com.sg.synefen.gameLogic.ui.group.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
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
import com.sg.synefen.core.tools.MyUItools;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.data.game.MyPet;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.data.record.MyAchieventData;
import com.sg.synefen.gameLogic.message.GameSpecial;
import com.sg.synefen.gameLogic.message.MySwitch;
import com.sg.synefen.gameLogic.ui.group.MyGift;
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.gameLogic.ui.group.MyHit;
import com.sg.synefen.gameLogic.ui.utils.MyDialog;
import com.sg.synefen.gameLogic.ui.utils.MyPetComparator;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The dialog sits at y 480 while its inner group slides down by 480, so the content's total offset
 * goes from 480 to 0 over 0.3 s.
 */
public class MyPetDialog extends MyGroup implements MyDialog {
	/**
	 * group carries all content; group_petBuy is the reveal pop-up, made anew for each purchase;
	 * group_pet is the row of pet cards scrolled inside clip_pet.
	 */
	private Group group, group_petBuy, group_pet;
	private GClipGroup clip_pet;
	private GEffectGroup effect;
	private MyImage image_select, image_circle;
	private List<MyPet> list_pet;
	private int selectID;
	private float selectX;
	/**
	 * Set by the last step of the egg-shake action and polled every frame by group_petBuy's
	 * action, so the reveal waits for the shake to finish.
	 */
	private boolean isShowCg;
	private MyImgButton button_bag;
	/**
	 * Region ids for the seven stat labels, indexed by the same i as the stat switch in initPet,
	 * so the array needs seven entries.
	 */
	private static int[] images = new int[] { 452, 453, 423, 424, 425, 426,
			427 };
	/**
	 * Static, so every instance shares it; it is set once a drag passes 20 units and cleared on
	 * each touchDown and after each named touchUp.
	 */
	static boolean isDragged;

	/**
	 * group and effect must exist before getGroup, which adds actors to group and creates
	 * particles into effect.
	 */
	@Override
	public void init() {
		group = new Group();
		effect = new GEffectGroup();
		initGroup();
		this.addActor(getGroup());
		this.addListener(new MyInputListener());
		this.setY(480);
		group.addAction(Actions.moveBy(0, -480, 0.3f, Interpolation.pow5Out));
	}

	@Override
	public void exit() {

	}

	// Pet ids hatched from the gold egg, in order of precedence
	public final int[] oneToThree = new int[] { 0, 5, 11, 7, 22, 17, 20, 4,
			21, 19, 2, 6, 15, 9, 16, 12, 1, 10, 8, 14, 13, 18, 3, 23 };
	// Pet ids hatched from the diamond egg, in order of precedence
	public final int[] threeToFour = new int[] { 27, 33, 26, 29, 24, 31, 30,
			25, 32, 28, 35, 34 };

	/**
	 * Adds to and returns the existing group field. initPet runs between the title and the rope,
	 * so the pet strip draws above the background and title but below the rope, egg and buttons.
	 */
	@Override
	public Group getGroup() {
		MyImage image_background = new MyImage(
				MyAssetsTools.getRegion(270), 424, 260,
				4);
		MyImage image_title = new MyImage(MyAssetsTools.getRegion(421), 424,
				72, 4);
		MyImage image_rope = new MyImage(MyAssetsTools.getRegion(207), 805,
				110, 4);
		MyImage image_egg = new MyImage(MyAssetsTools.getRegion(422), 145, 285,
				4);
		// The names "goldPet" and "diamondPet" are the keys that touchUp matches to start a
		// purchase.
		MyImgButton button_gold = new MyImgButton(MyAssetsTools.getRegion(46),
				155, 255, "goldPet", 4);
		MyImgButton button_diamond = new MyImgButton(
				MyAssetsTools.getRegion(47), 155, 415, "diamondPet",
				4);
		group.addActor(image_background);
		group.addActor(image_title);
		initPet();
		group.addActor(image_rope);
		group.addActor(image_egg);
		group.addActor(button_gold);
		group.addActor(button_diamond);
		MyParticleTools.getUIp(21).create(button_gold.getX(),
				button_gold.getY(), effect);
		MyParticleTools.getUIp(22).create(button_diamond.getX(),
				button_diamond.getY() - 150, effect);
		// effect is added last so the particles draw above every other actor in group.
		group.addActor(effect);
		return group;
	}

	/**
	 * Maps a pet name to an index into the MyUITools image and name arrays; any name not listed
	 * also gives 0, the same as "chongwu6".
	 */
	public static int getPetNum(String petName) {
		int i = 0;
		if (petName.equals("chongwu6")) {
			i = 0;
		} else if (petName.equals("chongwu2")) {
			i = 1;
		} else if (petName.equals("chongwu5")) {
			i = 2;
		} else if (petName.equals("chongwu4")) {
			i = 3;
		} else if (petName.equals("chongwu1")) {
			i = 4;
		} else if (petName.equals("chongwu3")) {
			i = 5;
		}
		return i;
	}

	/**
	 * The first call creates clip_pet and group_pet; later calls detach and empty group_pet and
	 * reuse both.
	 */
	private void initPet() {
		if (clip_pet == null) {
			clip_pet = new GClipGroup();
			group_pet = new Group();
		} else {
			group_pet.remove();
			group_pet.clear();
		}
		// The bag button is removed here and added again at the end, so it stays above the newly
		// added clip_pet.
		if (button_bag != null)
			group.removeActor(button_bag);
		// -1 means no pet is selected: the markers are hidden then, and tapping the selected pet
		// sets it.
		selectID = MyData.gameData.getPetSelectId();
		list_pet = new ArrayList<>();
		int petNum = MyData.gameData.getPetHave().size();
		System.out.println(petNum);
		// Cards follow the comparator's sorted order, not the order in which pets were bought.
		for (int i = 0; i < petNum; i++) {
			list_pet.add(MyPet.petData.get(MyData.gameData.getPetHave().get(i)));
		}
		Collections.sort(list_pet, new MyPetComparator());
		for (int j = 0; j < list_pet.size(); j++) {
			MyPet pet = list_pet.get(j);
			// Cards are 180 units apart from x 350, so the third card (j = 2) sits at x 710.
			MyImage image = new MyImage(MyAssetsTools.getRegion(448), j * 180
					+ 350, 285, 4);
			image.setName("petPosition" + pet.getId());
			System.out.println(image.getName());
			image.setTouchable(Touchable.enabled);
			MyImage image_petName = new MyImage(MyAssetsTools.getRegion(MyUITools.petName[
					getPetNum(pet.getName())]), j * 180 + 350, 295, 4);
			MyImage image_pet = new MyImage(MyAssetsTools.getRegion(MyUITools.petInset[
					getPetNum(pet.getName())]), j * 180 + 350, 200, 4);
			group_pet.addActor(image);
			group_pet.addActor(image_petName);
			// The level badge appears only for a level above 0, and petLevel is indexed by lv - 1,
			// so level 1 uses entry 0.
			if (pet.getLv() != 0) {
				MyImage image_level = new MyImage(MyAssetsTools.getRegion(MyUITools.petLevel[pet.getLv() - 1]),
						image_petName.getX() + 55, 290, 4);
				group_pet.addActor(image_level);
			}
			int num = pet.getStar();
			for (int i = 0; i < num; i++) {
				// Centres the stars on the name image: with a star width w and three stars, the
				// offsets are -w, 0 and +w.
				MyImage image_star = new MyImage(MyAssetsTools.getRegion(449),
						image_petName.getX() - MyAssetsTools.getRegion(449).getRegionWidth() * (num - 1) * 0.5f
								+ MyAssetsTools.getRegion(449).getRegionWidth() * i, 320, 4);
				group_pet.addActor(image_star);
			}
			int shownRows = 0;
			for (int i = 0; i < 7; i++) {
				String data = "";
				switch (i) {
				case 0:
					data = pet.getMagnetTime() + "";
					break;
				case 1:
					// The multiplier is shown as a percentage, so 1.5 becomes "150.0" before
					// trimming.
					data = pet.getFlyCionMultiple() * 100 + "";
					break;
				case 2:
					data = pet.getPowerTime() + "";
					break;
				case 3:
					data = pet.getEscalatorTime() + "";
					break;
				case 4:
					data = pet.getRushTime() + "";
					break;
				case 5:
					// Both percentages are cut to whole numbers before display.
					data = (int) pet.getScorePercent() + "";
					break;
				case 6:
					data = (int) pet.getCoinPercent() + "";
					break;
				}
				// Drops a trailing ".0", so "150.0" becomes "150" and "0.0" becomes "0", which the
				// zero check below then skips; "1.25" is kept.
				String[] parts = data.split("\\.");
				if (parts.length == 2 && parts[1].equals("0")) {
					data = parts[0];
				}
				// Only non-zero stats get a row, and shownRows stacks the shown rows 17 units apart
				// so no gaps are left.
				if (!data.equals("0")) {
					shownRows++;
					MyImage image_text = new MyImage(
							MyAssetsTools.getRegion(images[i]), j * 180 + 350,
							shownRows * 17 + 340, 4);
					GNumSprite num_text = new GNumSprite(MyAssetsTools.getRegion(419), "" + data, ".", -2, 4);
					// The number sits 25 units right of its label, on the same row.
					num_text.setPosition(j * 180 + 375, shownRows * 17 + 340);
					group_pet.addActor(image_text);
					group_pet.addActor(num_text);
				}
			}
			group_pet.addActor(image_pet);
			if (pet.getId() == selectID) {
				// The selection marker sits 65 units right of the selected frame; with no selected
				// pet it is hidden.
				selectX = image.getX() + 65;
				// Only the selected pet's frame uses region 447; touchUp switches frames between
				// 447 and 448 to move the highlight.
				image.setTextureRegion(MyAssetsTools.getRegion(447));
			}
		}
		image_circle = new MyImage(MyAssetsTools
				.getRegion(450), selectX, 145, 4);
		image_select = new MyImage(MyAssetsTools
				.getRegion(451), selectX, 145, 4);
		image_circle.setVisible(selectID != -1);
		image_select.setVisible(selectID != -1);
		group_pet.addActor(image_circle);
		group_pet.addActor(image_select);
		// The visible window spans x 250 to 798 and y 110 to 450; cards outside it are clipped.
		clip_pet.setClip(250, 110, 548, 340);
		// The content width is 180 per pet plus 15; for example, four pets give 735.
		group_pet.addListener(MyUItools.getMoveListener(group_pet,
				petNum * 180 + 15, 550, 5, true));
		clip_pet.addActor(group_pet);
		group.addActor(clip_pet);
		// The treasure button exists only when MySwitch.isCaseA is non-zero.
		if (MySwitch.isCaseA != 0) {
			button_bag = new MyImgButton(MyAssetsTools.getRegion(208), 815,
					145, "treasure", 4);
			group.addActor(button_bag);
		}
	}

	private void initGroup() {

	}

	/**
	 * Attached to the whole dialog, so it receives events from every child and tells them apart by
	 * the target's name.
	 */
	class MyInputListener extends InputListener {
		float x0, y0, x1, y1;

		/**
		 * Only pointer 0 is accepted; returning true is what makes the stage deliver the later
		 * drag and up events to this listener.
		 */
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			boolean accepted = false;
			if (pointer == 0) {
				isDragged = false;
				x0 = x;
				y0 = y;
				accepted = true;
			}
			return accepted;
		}

		@Override
		public void touchDragged(InputEvent event, float x, float y,
				int pointer) {
			super.touchDragged(event, x, y, pointer);
			x1 = x;
			y1 = y;
			// Movement over 20 units on either axis turns the gesture into a drag, and touchUp
			// then ignores taps on pet cards.
			if (Math.abs(x1 - x0) > 20 || Math.abs(y1 - y0) > 20) {
				isDragged = true;
			}
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			final Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			if (name != null && pointer <= 1) {
				if (name.contains("petPosition")) {
					if (!isDragged) {
						// substring(11) drops the 11-character "petPosition" prefix, so
						// "petPosition7" becomes "7". Tapping the pet that is already selected
						// deselects it and returns early.
						if (name.substring(11, name.length()).equals(
								MyData.gameData.getPetSelectId() + "")) {
							MyPetDialog.this.image_circle.setVisible(false);
							MyPetDialog.this.image_select.setVisible(false);
							MyImage rightFrame = (MyImage) group
									.findActor("petPosition"
											+ MyData.gameData.getPetSelectId());
							rightFrame.setTextureRegion(MyAssetsTools.getRegion(448));
							MyData.gameData.setPetSelectId(-1);
							GSound.playSound(69);
							return;
						} else {
							// With no current selection, the lookup is for "petPosition-1", which
							// matches no card, so the null check skips the reset.
							MyImage lastFrame = (MyImage) group
									.findActor("petPosition"
											+ MyData.gameData.getPetSelectId());
							if (lastFrame != null) {
								lastFrame.setTextureRegion(MyAssetsTools.getRegion(448));
							}
						}
						MyImage rightFrame = (MyImage) tempActor;
						rightFrame.setTextureRegion(MyAssetsTools.getRegion(447));
						MyPetDialog.this.image_circle.setVisible(true);
						MyPetDialog.this.image_select.setVisible(true);
						MyPetDialog.this.image_circle.setPosition(
								tempActor.getX() + 65, 145);
						MyPetDialog.this.image_select.setPosition(
								tempActor.getX() + 65, 145);
						MyData.gameData.setPetSelectId(Integer.parseInt(name
								.substring(11, name.length())));
						GSound.playSound(68);
						if (!MyData.teach.isMainQuest()) {
							MyData.teach.teach(801, 29);
						}
					}
				}
				// Price is checked first, then whether any pet is left, and only then is the cost
				// taken, so a failed check costs nothing. For example, 2999 gold shows a hint and,
				// when isCaseA is non-zero, a gift pop-up.
				if (name.equals("goldPet") || name.equals("diamondPet")) {
					GSound.playSound(68);
					MyData.teach.removeTeach();
					int petID;
					boolean isGoldPet;
					if (name.equals("goldPet")) {
						// The pet is chosen before payment, as the first id in the precedence
						// array that is not in list_pet.
						petID = getPetID(oneToThree);
						isGoldPet = true;
						if (MyData.gameData.getGold() < 3000) {
							MyHit.hint("金币不足", new Color(Color.WHITE), 75);
							if (MySwitch.isCaseA != 0) {
								GameSpecial.isCZorHH = 1;
								GameSpecial.isShowNewLB = true;
								GStage.addToLayer(GLayer.top,
										MyGift.getInstance().getGift(
												MyGift.gift.jsdlb));
							}
							return;
						} else {
							if (petID == -1) {
								MyHit.hint("你已获得该等级所有宠物", new Color(Color.WHITE), 75);
								return;
							}
							MyData.gameData.addGolds(-3000);
						}
					} else {
						petID = getPetID(threeToFour);
						isGoldPet = false;
						if (MyData.gameData.getDiamond() < 50) {
							MyHit.hint("钻石不足", new Color(Color.WHITE), 75);
							if (MySwitch.isCaseA != 0) {
								GameSpecial.isCZorHH = 2;
								GameSpecial.isShowNewLB = true;
								GStage.addToLayer(GLayer.top,
										MyGift.getInstance().getGift(
												MyGift.gift.jsdlb));
							}
							return;
						} else {
							if (petID == -1) {
								MyHit.hint("你已获得该等级所有宠物", new Color(Color.WHITE), 75);
								return;
							}
							MyData.gameData.addDiamonds(-50);

						}
					}
					GSound.playSound(18);
					MyHit.hint("恭喜获得新宠物", new Color(Color.WHITE), 25);
					MyData.dailyData.addNewPetNum(1);
					MyData.achieventData.saveAchievementData(
							MyAchieventData.AchievementType.GetPet, 1);
					GRecord.writeRecord(1,
							MyData.achieventData);
					// The overlay is named "mengban" so the "sure" handler can find and remove it.
					group_petBuy = new Group();
					GShapeSprite mengban = new GShapeSprite();
					mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
					mengban.setName("mengban");
					mengban.setColor(MyGamePlayData.mengBanColor);
					group.addActor(mengban);
					final MyImage image_egg = new MyImage(MyAssetsTools
							.getRegion(isGoldPet ? 445 : 446), 424, 240,
							4);
					group.addActor(image_egg);
					image_egg.setOrigin(image_egg.getWidth() / 2, image_egg.getHeight() / 2);
					isShowCg = false;
					// The shake turns +10, then five pairs of -20 and +20, then -10, and ends at
					// rotation 0: twelve 0.05 s steps, or 0.6 s. The final step raises isShowCg
					// and removes the egg.
					image_egg.addAction(Actions.sequence(Actions.rotateBy(10,
							0.05f), Actions.repeat(5, Actions.sequence(
							Actions.rotateBy(-20, 0.05f), Actions.rotateBy(20,
									0.05f))), Actions.rotateBy(-10, 0.05f),
							new GSimpleAction() {

								@Override
								public boolean act(float delta) {
									isShowCg = true;
									image_egg.remove();
									image_egg.clear();
									return true;
								}
							}));
					MyPet pet = MyPet.petData.get(petID);
					// Ownership is saved at once, but list_pet and the strip are rebuilt only when
					// "sure" calls initPet.
					MyData.gameData.getPetHave().add(pet.getId());
					MyData.gameData.setPetSize(MyData.gameData.getPetSize() + 1);
					GRecord.writeRecord(0, MyData.gameData);
					int petNum = MyPetDialog.getPetNum(pet.getName());
					MyImage image_pet = new MyImage(MyAssetsTools
							.getRegion(MyUITools.petInset[petNum]), 455, 240,
							4);
					Label label_pet = new Label(MyUITools.petNames[petNum],
							new Label.LabelStyle(MyAssets.font, Color.WHITE));
					label_pet.setFontScale(1.5f);
					label_pet.setPosition(424 - label_pet.getWidth() / 2,
							image_pet.getY() - 180);
					final MyImgButton button_select = new MyImgButton(MyAssetsTools
							.getRegion(42), 440, 385, "sure", 4);
					button_select.setVisible(false);
					GParticleSprite particlePet = MyParticleTools.getUIp(23).create(
							image_pet.getX(), image_pet.getY(), effect);
					group_petBuy.addActor(particlePet);
					group_petBuy.addActor(image_pet);
					group_petBuy.addActor(label_pet);
					group_petBuy.addActor(button_select);
					int num = pet.getStar();
					for (int i = 0; i < num; i++) {
						MyImage image_star = new MyImage(MyAssetsTools
								.getRegion(449), label_pet.getX()
								+ label_pet.getWidth() / 2 + 10
								- MyAssetsTools.getRegion(449).getRegionWidth()
										* (num - 1) * 0.5f
								+ MyAssetsTools.getRegion(449).getRegionWidth() * i, 125,
								4);
						group_petBuy.addActor(image_star);
					}
					// Scaled from 0 around (424, 240); scaleBy(1, 1) over 0.5 s then brings it to
					// full size.
					group_petBuy.setOrigin(424, 240);
					group_petBuy.setScale(0);
					// Returns false each frame until isShowCg is true, then queues the growth and
					// ends.
					group_petBuy.addAction(new GSimpleAction() {

						@Override
						public boolean act(float delta) {
							boolean isDone = false;
							if (isShowCg) {
								group_petBuy.addAction(Actions.sequence(Actions
										.scaleBy(1, 1, 0.5f),
										new GSimpleAction() {

											@Override
											public boolean act(float delta) {
												// The confirm button appears only after the growth,
												// so the pop-up can't be dismissed mid-reveal.
												button_select.setVisible(true);
												GSound.playSound(70);
												if (!MyData.teach.isPlayFisrtRank()) {
													MyData.teach.teach(440, 387);
												}
												return true;
											}
										}));
								isDone = true;
							}
							return isDone;
						}
					});
					group.addActor(group_petBuy);
				} else if (name.equals("sure")) {
					GSound.playSound(68);
					group_petBuy.remove();
					group_petBuy.clear();
					group.findActor("mengban").remove();
					initPet();
					if (!MyData.teach.isPlayFisrtRank()) {
						MyData.teach.teach(350, 250);
						MyData.teach.setPlayFisrtRank(true);
						GRecord.writeRecord(3, MyData.teach);
					}
				}
				isDragged = false;
			}
		}
	}

	/**
	 * Scans the precedence array against list_pet as of the last initPet, returning the first
	 * unowned id, or -1 when all are owned.
	 */
	public int getPetID(int[] array) {
		for (int i = 0; i < array.length; i++) {
			boolean isOwned = false;
			for (int j = 0; j < list_pet.size(); j++) {
				if (array[i] == list_pet.get(j).getId()) {
					isOwned = true;
					break;
				}
			}
			if (!isOwned) {
				return array[i];
			}
		}
		return -1;
	}
}
