/*
 * Shows a header for the currently selected role: rank badge, name, one heart per health point,
 * and level text, then slides it in from below with a bounce. init reads the selected id and its
 * MyCharacter entry, then builds the pieces in a fixed order. The order matters because the name
 * is placed from the rank image and the hearts from the name image. The images and label are built
 * only when screenId is 0, its default.
 */
package com.sg.synefen.gameLogic.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.gameLogic.data.game.MyCharacter;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

public class MyCharacterStatus extends MyGroup {

	// 角色信息界面
	// 角色等级、品质、爱心数量

	private MyCharacter character;

	private MyImage image_roleQuality; // 角色品质
	private MyImage image_roleName;
	private MyImage image_heart;

	private int screenId; // 界面 0首界面
	private int qualityId; // 角色品质
	private int nameId; // 角色名称
	private int backgroundId; // 背景
	private int heartNums; // 爱心数量
	private int roleRank; // 军衔
	private int roleLevel; // 等级
	private int roleID; // 角色ID

	@Override
	public void init() {
		roleID = MyData.gameData.getRoleSelectId();
		character = MyCharacter.roleData.get(roleID);
		initBackground();
		initRoleQuality();
		initRoleName();
		initHeart();
		initRoleLevel();
		// The header starts 480 below its place and moves up 480 over 0.6 s with bounceOut, ending
		// at y=0.
		setY(-480);
		addAction(Actions.moveBy(0, 480, 0.6f, Interpolation.bounceOut));

	}

	public void setScreenId(int screenId) {
		this.screenId = screenId;
	}

	public void setQualityId(int qualityId) {
		this.qualityId = qualityId;
	}

	public void setNameId(int nameId) {
		this.nameId = nameId;
	}

	/**
	 * Hearts equal getHpMin() plus one for each threshold in getHpLevAdd() the level has reached.
	 * For example, a minimum of 3, thresholds {5,10,20} and level 12 give 3+2=5.
	 */
	public void setHeartNums(MyCharacter character) {
		this.heartNums = character.getHpMin();
		int reached = 0;
		int hpAdds[] = character.getHpLevAdd();
		for (int i = 0; i < hpAdds.length; i++) {
			if (character.getLev() >= hpAdds[i]) {
				reached++;
			}
		}
		this.heartNums += reached;
	}

	@Override
	public void exit() {

	}

	private void initBackground() {
		MyImage image_background = null;
		if (this.screenId == 0) {
			switch (this.backgroundId) {
			}
			image_background = new MyImage(MyAssetsTools.getRegion(573), 450, 85, 4);
		}
		addActor(image_background);
	}

	private int getRoleRank() {
		// The role's advance value is used as the index into MyUITools.roleLev to pick the badge
		// region.
		roleRank = MyData.gameData.getRoleAdvance()[roleID];
		return roleRank;
	}

	private void initRoleQuality() {

		if (this.screenId == 0) {

			switch (this.qualityId) {
			case 0:

				break;

			}

			image_roleQuality = new MyImage(MyAssetsTools.getRegion(MyUITools.roleLev[getRoleRank()]), 285,90,
					4);
		}
		addActor(image_roleQuality);
	}

	private void initRoleName() {
		if (this.screenId == 0) {

			switch (this.nameId) {
			case 0:

				break;
			}

			// x is the badge's x plus half its width plus half the name region's width, which
			// places the name relative to the badge.
			image_roleName = new MyImage(MyAssetsTools.getRegion(MyUITools.roleName[roleID]),
					image_roleQuality.getX() + image_roleQuality.getWidth() / 2
							+ MyAssetsTools.getRegion(MyUITools.roleName[roleID]).getRegionWidth() / 2, 85, 4);
		}
		addActor(image_roleName);
	}

	private void initHeart() {
		setHeartNums(character);
		if (this.screenId == 0) {
			// Hearts start at the name image's x plus half its width and step 28 units to the
			// right each.
			for (int i = 0; i < this.heartNums; i++) {
				image_heart = new MyImage(MyAssetsTools.getRegion(156),
						image_roleName.getX() + image_roleName.getWidth() / 2 + i * 28, 75, 4);
				addActor(image_heart);
			}
		}
	}

	private void initRoleLevel() {
		roleLevel = character.getLev();
		if (this.screenId == 0) {
			Label label_level = new Label("等级:" + roleLevel + "级", new Label.LabelStyle(MyAssets.font, Color.GREEN));
			label_level.setPosition(460, 92);
			addActor(label_level);
		}
	}
}
