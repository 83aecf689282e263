/*
 * Builds the magic equip screen with three slots. getGroup adds the background, a treasure button
 * shown only when MySwitch.isCaseA is nonzero, and the book button. It then calls initButton to
 * build each slot's prompt label, tap area and remove button, and getMagic to draw the equipped
 * magic in each slot. All three builders place slot i at the base x (i == 2 ? 265 : 270) * i,
 * which gives 0, 270 and 530. The inner listener handles the remove buttons: it swaps that slot
 * back to its empty look, writes -1 into the selection and saves the game data.
 */
package com.sg.synefen.gameLogic.ui.group.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.core.actor.GEffectGroup;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.assets.MyParticleTools;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyMagic;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.message.MySwitch;
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.gameLogic.ui.utils.MyDialog;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

//魔法屋
public class MyMagicDialog extends MyGroup implements MyDialog {
	private Group group;
	/**
	 * Holds one child group per equipped slot, named "magic0" to "magic2", which the listener
	 * hides on removal.
	 */
	private Group group_magic;
	/**
	 * Holds each slot's prompt label, tap area and remove button, named with the slot digit so the
	 * listener can find them.
	 */
	private Group group_button;
	/**
	 * A shared particle layer that initButton and getGroup fill; it is added to group last, so it
	 * draws above everything else.
	 */
	private GEffectGroup effect;

	/**
	 * group must be created before getGroup, which adds every child into it.
	 */
	public void init() {
		group = new Group();

		addActor(getGroup());
		addListener(new MyInputListener());
		this.setY(480);
		group.addAction(Actions.moveBy(0, -480, 0.3f, Interpolation.pow5Out));
	}

	public void exit() {

	}

	@Override
	public Group getGroup() {
		// 粒子效果
		effect = new GEffectGroup();
		// 背景
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(246),
				424, 260, 4);
		// 宝物解锁按钮
		MyImgButton button_treasure = new MyImgButton(
				MyAssetsTools.getRegion(40), 424, 418, "treasure", 4);

		// 魔法背包按钮
		MyImgButton button_book = new MyImgButton(
				MyAssetsTools.getRegion(262), 770, 420, "book", 4);

		group.addActor(image_background);
		// 不是0就表示开启了
		if (MySwitch.isCaseA != 0) {
			group.addActor(button_treasure);
		}
		group.addActor(button_book);
		// initButton runs before getMagic, so the equipped-magic groups draw above the prompt
		// labels and remove buttons.
		initButton();
		getMagic();
		// 宝物按钮的粒子效果
		if (MySwitch.isCaseA != 0) {
			MyParticleTools.getUIp(8).create(button_treasure.getX(),
					button_treasure.getY(), effect);
		}
		group.addActor(effect);

		return group;
	}

	public void getMagic() {
		// An entry of -1 marks an empty slot, which is skipped; any other value indexes
		// MyMagic.magicData.
		int[] magics = MyData.gameData.getMagicSelect();
		group_magic = new Group();
		for (int i = 0; i < 3; i++) {
			if (magics[i] != -1) {
				MyMagic magic = MyMagic.magicData.get(magics[i]);
				Group slotGroup = new Group();
				// The name "magic" plus the slot index matches the lookup the listener builds from
				// the remove button's name.
				slotGroup.setName("magic" + i);
				// 魔法图标
				MyImage image_magic = new MyImage(MyAssetsTools.getRegion(magic
						.getImgName() + ".png"), ((i == 2 ? 265 : 270) * i)
						+ 160, 192, 4);
				// 威力显示
				MyImage image_lev = new MyImage(MyAssetsTools.getRegion(
						MyUITools.magicLev[magic.getLevel()]),
						((i == 2 ? 265 : 270) * i) + 160, 230, 4);
				image_lev.setOrigin(image_lev.getWidth() / 2,
						image_lev.getHeight() / 2);
				image_lev.setScale(0.7f);

				// 魔法名称
				Label label_name = new Label(magic.getName(), new Label.LabelStyle(MyAssets.font,MyUITools.color_text5));
				label_name.setFontScale(0.9f);
				// The name is centred on the slot's base x + 155 using its 0.9-scaled width; a
				// 100-wide label starts 110 past the base.
				label_name
						.setPosition((i == 2 ? 265 : 270) * i
								+ (155 - (0.9f * label_name.getWidth()) / 2),
								280);
				// 魔法描述，最多两条技能
				slotGroup.addActor(image_magic);
				slotGroup.addActor(image_lev);
				if (magic.getBelongRoleID() != -1) {
					// 专属角色标签
					MyImage image_belongRole = new MyImage(
							MyAssetsTools.getRegion(MyUITools.roleBelong[magic
									.getBelongRoleID()]), (i == 2 ? 265 : 270) * i + 225, 155,
							4);
					slotGroup.addActor(image_belongRole);
				}
				slotGroup.addActor(label_name);
				// Each skill entry goes through Integer.valueOf and is looked up in roleSkillData;
				// the first description is centred at +155 and y 300.
				if (magic.getSkill().length > 0) {
					Label label_describle = new Label(
							MyData.roleSkillData.get(Integer.valueOf(magic.getSkill()[0]))
									.getInfo(),new Label.LabelStyle(MyAssets.font,MyUITools.color_text6));
					label_describle.setFontScale(0.7f);
					label_describle.setPosition((i == 2 ? 265 : 270)
							* i
							+ (155 - (0.7f * label_describle.getWidth()) / 2),
							300);
					slotGroup.addActor(label_describle);
				}
				if (magic.getSkill().length > 1) {
					Label label_describle1 = new Label(MyData.roleSkillData
							.get(Integer.valueOf(magic.getSkill()[1])).getInfo(), new Label.LabelStyle(MyAssets.font,MyUITools.color_text6));
					label_describle1.setFontScale(0.7f);
					// The second description is centred 30 further right, at +185, and one line
					// lower, at y 315.
					label_describle1
							.setPosition(
									185 - (0.7f * label_describle1.getWidth())
											/ 2 + (i == 2 ? 265 : 270) * i, 315);
					slotGroup.addActor(label_describle1);
				}
				group_magic.addActor(slotGroup);

			}

		}
		group.addActor(group_magic);

	}

	private void initButton() {
		// 获得已装备魔法的信息
		int[] magics = MyData.gameData.getMagicSelect();
		MyData.gameData.getMagicSelect();

		group_button = new Group();
		// All three slots are built whatever the selection holds; the selection only decides which
		// of their parts are visible.
		for (int i = 0; i < 3; i++) {
			Label label_equip = new Label("点击装备", new Label.LabelStyle(
					MyAssets.font, MyUITools.color_triangle));
			label_equip.setName("label" + i);
			label_equip.setPosition((i == 2 ? 265 : 270) * i + 120, 179);
			// An invisible 100x80 tap area named "equip" plus the slot index, covering the slot.
			Actor actor = new Actor();
			actor.setName("equip" + i);
			actor.setWidth(100);
			actor.setHeight(80);
			actor.setPosition((i == 2 ? 265 : 270) * i + 114, 147);
			MyImgButton button_remove = new MyImgButton(
					MyAssetsTools.getRegion(38), (i == 2 ? 265 : 270) * i + 155,
					260, "remove" + i, 4);
			// An empty slot shows the equip prompt and hides its remove button; a filled slot
			// shows the reverse.
			if (magics[i] == -1) {
				label_equip.setVisible(true);
				button_remove.setVisible(false);
			} else {
				label_equip.setVisible(false);
				button_remove.setVisible(true);
			}

			group_button.addActor(label_equip);
			group_button.addActor(actor);
			group_button.addActor(button_remove);
			// Each slot gets a particle effect near its centre, whether it is filled or not.
			MyParticleTools.getUIp(25).create((i == 2 ? 265 : 270) * i + 163,
					195, effect);

		}
		group.addActor(group_button);

	}

	class MyInputListener extends InputListener {

		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Returning true for the first pointer is needed for scene2d to deliver the matching
			// touchUp.
			if (pointer == 0) {
				return true;
			}

			return false;
		}

		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			if (name != null) {
				if (pointer <= 1) {
					System.out.println(name);
					if (name.equals("remove0") || name.equals("remove1")
							|| name.equals("remove2")) {
						GSound.playSound(69);
						// The character after the six-letter "remove" prefix is the slot digit;
						// "remove2" gives '2', and appending it builds names such as "label2".
						char slot = name.charAt(6);
						group_button.findActor("label" + slot).setVisible(true);
						group_magic.findActor("magic" + slot).setVisible(false);
						group_button.findActor("remove" + slot).setVisible(
								false);
						group_button.findActor("equip" + slot)
								.setVisible(true);
						// The digit character is parsed back to an index, -1 is stored in the
						// array returned by getMagicSelect, and gameData is then written to record
						// 0.
						MyData.gameData.getMagicSelect()[Integer.parseInt(""
								+ slot)] = -1;
						GRecord.writeRecord(0, MyData.gameData);
					}

				}
			}
		}
	}
}
