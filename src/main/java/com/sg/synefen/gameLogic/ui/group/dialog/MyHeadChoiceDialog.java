/*
 * Lets the player pick one of eight head portraits and a name, then saves them. getGroup builds a
 * dimmed backdrop and a dialog group holding two panels stacked 480 pixels apart: the upper one
 * has the portrait grid and the first confirm button, and the lower one shows the chosen head and
 * name. The inner listener acts on the name of each touched actor. A digit moves the selection
 * frame, "sure" slides the dialog up by 480 to reveal the second panel, and "head" slides it back.
 * "sure1" frees the dialog and writes the head id and name to the game data and to record slot 0.
 */
package com.sg.synefen.gameLogic.ui.group.dialog;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.GGroupEx;
import com.sg.synefen.core.actor.GShapeSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.gameLogic.ui.utils.MyDialog;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**设定人物头像界面
 *
 */

public class MyHeadChoiceDialog extends MyGroup implements MyDialog {
	private MyImgButton button_head,button_sure,button_sure1;
	private GGroupEx group_dialog;

	private MyImage image_frame;
	/**
	 * Index into MyUITools.headRoleID of the chosen portrait, 0 to 7; it starts at 0, which
	 * matches the frame's starting spot over the first grid cell.
	 */
	private int headId;
	/**
	 * Created on the first "sure" and rebuilt on each name touch; its text is what "sure1" saves
	 * as the player name.
	 */
	private Label label_Name;
	
	@Override
	public void init() {
		MyUITools.isTeachFinished=false;
		addActor(getGroup());
		addListener(new MyInputListener());
	}

	@Override
	public void exit() {

	}
	public Group getGroup()
	{
		Group group=new Group();
		group_dialog=new GGroupEx();
		
		GShapeSprite mengban=new GShapeSprite();
		// Full-screen rectangle in the shared mask colour, added to the outer group behind the
		// sliding dialog.
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(MyGamePlayData.mengBanColor);
		MyImage image_title=new MyImage(MyAssetsTools.getRegion(311), 424, 92, 4);
		MyImage image_title1=new MyImage(MyAssetsTools.getRegion(310), 424, 572, 4);
		MyImage image_headHint=new MyImage(MyAssetsTools.getRegion(312), 424, 765, 4);

		MyImage image_background=new MyImage(MyAssetsTools.getRegion(455), 410, 250, 4);
		// The second panel sits 480 below the first, so moving group_dialog by -480 puts it where
		// the first one was.
		MyImage image_background1=new MyImage(MyAssetsTools.getRegion(455), 410, 730, 4);

		image_frame=new MyImage(MyAssetsTools.getRegion(314), 260, 175, 4);
		MyImage image_frame1=new MyImage(MyAssetsTools.getRegion(314), 424, 695, 4);

		button_sure=new MyImgButton(MyAssetsTools.getRegion(42), 424, 375,"sure", 4);
		button_sure1=new MyImgButton(MyAssetsTools.getRegion(42), 424, 855,"sure1", 4);
		
		group.addActor(mengban);
		group_dialog.addActor(image_background);
		group_dialog.addActor(image_background1);
		group_dialog.addActor(image_title);
		group_dialog.addActor(image_title1);
		group_dialog.addActor(image_frame);
		group_dialog.addActor(image_frame1);
		group_dialog.addActor(button_sure);
		group_dialog.addActor(button_sure1);
		group_dialog.addActor(image_headHint);

		// Eight head buttons in two rows of four, 110 apart from x 260, with rows at y 175 and
		// 285; each is named by its index so the listener can parse it back, and a background tile
		// sits under each.
		for(int i=0;i<4;i++)
		{
			group_dialog.addActor(new MyImage(MyAssetsTools.getRegion(539), i*110+260, 175, 4));
			group_dialog.addActor(new MyImage(MyAssetsTools.getRegion(539), i*110+260, 285, 4));

			group_dialog.addActor(new MyImgButton(MyAssetsTools.getRegion(MyUITools.headRoleID[i]), i*110+260, 175,i+"", 4));
			group_dialog.addActor(new MyImgButton(MyAssetsTools.getRegion(MyUITools.headRoleID[i+4]), i*110+260, 285,(i+4)+"", 4));

		}
		group.addActor(group_dialog);

		return group;
	}
	class MyInputListener extends InputListener{
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
								 int pointer, int button) {
			// Only the first pointer is accepted; returning true is what makes scene2d deliver the
			// matching touchUp to this listener.
			if(pointer!=0)
			{return false;}
			return true;
		}
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
							int button) {
			Actor tempActor=event.getTarget();
			String name=tempActor.getName();
			if(name!=null)
			{
				if(pointer>1)return;
				System.out.println(name);
				if(name.equals("head"))
				{
					Action action1=Actions.moveBy(0, 480, 0.3f);
					Action action2=GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

						@Override
						public boolean run(float delta, Actor actor) {
							group_dialog.removeActor(button_head);
							return true;
						}
					});
					Action action=Actions.sequence(action1,action2);
					// The head button is removed only after the slide ends, so it stays visible
					// while the panel moves down; the next "sure" creates a fresh one.
					group_dialog.addAction(action);
				}else
				if(name.equals("0")||name.equals("1")||name.equals("2")||name.equals("3")
						||name.equals("4")||name.equals("5")||name.equals("6")||name.equals("7"))
				{
					// The frame follows the pick: for headId 6 the column is 6-4=2, so x = 260+220
					// = 480 and y = 285, the lower row.
					headId=Integer.parseInt(name);
					image_frame.setPosition(260+(headId>3?(headId-4)*110:headId*110), headId>3?285:175);

				}else
				if(name.equals("sure"))
				{
					// A new head button is made on every confirm, showing the picked portrait over
					// the second panel's frame.
					button_head=new MyImgButton(MyAssetsTools.getRegion(MyUITools.headRoleID[headId]), 424, 695,"head", 4);
					// The name label is built only on the first confirm, centred on x 424; after
					// that, touches on it rebuild it.
					if (label_Name==null) {
						label_Name=new Label(MyUITools.getMyName(), new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
						label_Name.setName("name1");
						label_Name.setPosition(424-label_Name.getWidth()/2,775);
						group_dialog.addActor(label_Name);
					}
					group_dialog.addAction(Actions.moveBy(0, -480, 0.3f));
					group_dialog.addActor(button_head);
				}else
				if(name.equals("sure1"))
				{
					// Frees the dialog, then stores the head id and label text and writes the game
					// data to record slot 0; the teaching step runs only when isPlayGame is false.
					MyHeadChoiceDialog.this.free();
					MyData.gameData.setPlayerHeadId(headId);
					MyData.gameData.setPlayerName(label_Name.getText().toString());
					GRecord.writeRecord(0, MyData.gameData);
					if(!MyData.teach.isPlayGame())
					{
						MyData.teach.teach(696, 59);
					}
				}else if (name.equals("name")||name.equals("name1")) {
					// Swaps the label for a new one with a fresh MyUITools.getMyName() value,
					// recentred by its new width.
					group_dialog.removeActor(label_Name);
					label_Name=new Label(MyUITools.getMyName(), new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
					label_Name.setName("name1");
					label_Name.setPosition(424-label_Name.getWidth()/2,775);
					group_dialog.addActor(label_Name);
				}
			}
		}
	}
}
