/*
 * Keeps eight tutorial-progress flags that are saved and restored through the GRecord reader and
 * writer, and draws a spotlight overlay for one tutorial step. teach(x, y) replaces any earlier
 * overlay with a new group on the top layer. That group holds dim rectangles around a 220 by 220
 * hole, a pointer, a particle effect and invisible blockers around a smaller square. It clears
 * MyUITools.isTeachFinished and sets the play face to Teach, and removeTeach detaches the overlay
 * and sets the flag back. write and read must keep the same field order.
 */
package com.sg.synefen.gameLogic.data.record;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.sg.synefen.core.actor.GShapeSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.assets.MyParticleTools;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyConstant;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MyTeachGroup extends Group implements GRecord.RecordReader, GRecord.RecordWriter {
	/**
	 * 教学组
	 */
	public MyTeachGroup(boolean playGame,boolean xslb,boolean roleUp,boolean mainQuest,boolean pet,boolean hintBillOpen,boolean showDaily,boolean playFisrtRank) {
		// Argument order here differs from the stored order in write and read, so a saved record
		// cannot be matched to constructor arguments position by position.
		this.playGame = playGame;
		this.xslb = xslb;
		this.roleUp = roleUp;
		this.mainQuest = mainQuest;
		this.pet = pet;
		this.hintBillOpen = hintBillOpen;
		this.showDaliy = showDaily;
		this.playFisrtRank = playFisrtRank;
	}

	/** 未进行教学 */
	private boolean playGame, xslb, roleUp, mainQuest, pet, hintBillOpen,showDaliy,playFisrtRank;
	/**
	 * Overlay from the latest teach call; null until the first call, and still referenced after
	 * removeTeach so the next teach can detach it again.
	 */
	private Group group;

	public boolean isShowDaliy() {
		return showDaliy;
	}

	public void setShowDaliy(boolean showDaliy) {
		this.showDaliy = showDaliy;
	}

	public boolean isPlayFisrtRank() {
		return playFisrtRank;
	}

	public void setPlayFisrtRank(boolean playFisrtRank) {
		this.playFisrtRank = playFisrtRank;
	}

	public boolean isPlayGame() {
		return playGame;
	}

	public void setPlayGame(boolean playGame) {
		this.playGame = playGame;
	}

	public boolean isXslb() {
		return xslb;
	}

	public void setXslb(boolean xslb) {
		this.xslb = xslb;
	}

	public boolean isRoleUp() {
		return roleUp;
	}

	public void setRoleUp(boolean roleUp) {
		this.roleUp = roleUp;
	}

	public boolean isMainQuest() {
		return mainQuest;
	}

	public void setMainQuest(boolean mainQuest) {
		this.mainQuest = mainQuest;
	}

	public boolean isPet() {
		return pet;
	}

	public void setPet(boolean pet) {
		this.pet = pet;
	}

	public boolean isHintBillOpen() {
		return hintBillOpen;
	}

	public void setHintBillOpen(boolean hintBillOpen) {
		this.hintBillOpen = hintBillOpen;
	}

	public void removeTeach() {
		// Guarded because removeTeach may run before any teach; the finished flag is set in every
		// case.
		if (group != null) {
			group.remove();
			group.clear();
		}
		MyUITools.isTeachFinished = true;
	}

	/**
	 * 教学
	 * 
	 * @param x
	 *            中心点x
	 * @param y
	 *            中心点y
	 */
	public void teach(final float x, final float y) {
		MyUITools.isTeachFinished = false;

		if (group != null) {
			group.remove();
			group.clear();
		}
		group = new Group();
		GStage.addToLayer(GLayer.top, group);
		/** 上 */
		GShapeSprite mengban1 = new GShapeSprite();
		// Dim rectangles leave a 220 by 220 hole centred on (x, y); with x = 400 and y = 240 the
		// top strip covers 0 to 130, the sides stop at 290 and start at 510, and the bottom strip
		// starts at 350.
		mengban1.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, y - 110);
		mengban1.setColor(new Color(0, 0, 0, 0.5f));
		/** 左 */
		GShapeSprite mengban2 = new GShapeSprite();
		mengban2.createRectangle(true, 0, y - 110, x - 110, 220);
		mengban2.setColor(new Color(0, 0, 0, 0.5f));
		/** 右 */
		GShapeSprite mengban3 = new GShapeSprite();
		mengban3.createRectangle(true, x + 110, y - 110, MyUITools.SCREEN_WIDTH - (x + 110), 220);
		mengban3.setColor(new Color(0, 0, 0, 0.5f));
		/** 下 */
		GShapeSprite mengban4 = new GShapeSprite();
		mengban4.createRectangle(true, 0, y + 110, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT - (y + 110));
		mengban4.setColor(new Color(0, 0, 0, 0.5f));

		// Touch is disabled so the pointer drawn on the target does not take the tap meant for it.
		MyImage pointerImage = new MyImage(462, x, y, 4);
		pointerImage.setTouchable(Touchable.disabled);

		/** 重点方格 */
		Actor actor1 = new Actor();
		Actor actor2 = new Actor();
		Actor actor3 = new Actor();
		Actor actor4 = new Actor();

		// These bare actors keep the default enabled touchable and are added last, so they win hit
		// tests everywhere except a 60 by 60 square; with x = 400, y = 240 only taps inside
		// 370..430 by 210..270 reach the UI underneath, which is tighter than the visible hole.
		actor1.setBounds(0, 0, MyUITools.SCREEN_WIDTH, y - 30);
		actor2.setBounds(0, y - 30, x - 30, 60);
		actor3.setBounds(x + 30, y - 30, MyUITools.SCREEN_WIDTH - (x + 30), 60);
		actor4.setBounds(0, y + 30, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT - (y + 30));

		// Added before the masks, so the particle draws beneath them and shows through the hole.
		MyParticleTools.getUIp(53).create(x, y, group);
		group.addActor(mengban1);
		group.addActor(mengban2);
		group.addActor(mengban3);
		group.addActor(mengban4);
		group.addActor(pointerImage);
		group.addActor(actor1);
		group.addActor(actor2);
		group.addActor(actor3);
		group.addActor(actor4);
		
		MyGamePlayData.face = MyConstant.MyInterface.Teach;
	}

	@Override
	public void write(DataOutputStream dos) throws IOException {
			// Eight booleans in this fixed order, one byte each; read consumes them in exactly
			// this sequence.
			dos.writeBoolean(playGame);
			dos.writeBoolean(playFisrtRank);
			dos.writeBoolean(xslb);
			dos.writeBoolean(roleUp);
			dos.writeBoolean(mainQuest);
			dos.writeBoolean(pet);
			dos.writeBoolean(hintBillOpen);
			dos.writeBoolean(showDaliy);
	}

	@Override
	public void read(DataInputStream dis) throws IOException {
			// A stream shorter than eight bytes throws EOFException partway, and the fields read
			// before that point are already overwritten.
			playGame = dis.readBoolean();
			playFisrtRank = dis.readBoolean();
			xslb = dis.readBoolean();
			roleUp = dis.readBoolean();
			mainQuest = dis.readBoolean();
			pet = dis.readBoolean();
			hintBillOpen = dis.readBoolean();
			showDaliy = dis.readBoolean();
	}
}
