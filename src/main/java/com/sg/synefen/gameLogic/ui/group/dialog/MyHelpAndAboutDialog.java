/*
 * Shows a pop-up with two tabs, help text and game information, switched by tapping two tab images
 * on the panel. init creates the animated group before getGroup fills it, then scales it from zero
 * to full size around (424, 240). The dimming mask is added to the dialog itself, so it stays
 * full-screen and unscaled while the panel grows. The inner listener reacts to the touched actor's
 * name: the two tab names swap textures and visibility, and "cancel" shrinks the panel back to
 * zero and frees the dialog once that animation ends.
 */
package com.sg.synefen.gameLogic.ui.group.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.GShapeSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.gameLogic.data.game.MyGamePlayData;
import com.sg.synefen.gameLogic.message.GameSpecial;
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.gameLogic.ui.utils.MyDialog;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**游戏帮助界面跟关于
 *
 */
public class MyHelpAndAboutDialog extends MyGroup implements MyDialog {
	private MyImage image_help, image_about, image_title;
	private Group group_help, group_about, group;

	
	@Override
	public void init() {
		me = this;
		// Must exist before getGroup runs, because getGroup adds its actors to this group and
		// returns it.
		group=new Group();
		addActor(getGroup());
		addListener(new MyInputListener());
		group.setScale(0f);
		group.setOrigin(424, 240);
		group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
	}

	@Override
	public void exit() {

	}
	public Group getGroup()
	{
		group_about=new Group();
		group_help=new Group();
		GShapeSprite mengban=new GShapeSprite();
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(MyGamePlayData.mengBanColor);
		MyImage image_background=new MyImage(MyAssetsTools.getRegion(455), 410, 250, 4);
		image_title=new MyImage(MyAssetsTools.getRegion(315), 424, 92, 4);

		// The help text uses explicit line breaks and leading spaces to wrap and indent continued
		// lines inside the panel.
		Label label_help=new Label("下铲: 点击下铲按钮人物下铲。\n跳跃: 点击跳跃按钮人物跳跃。\n二段跳跃: 人物在空中时继续点击跳跃按钮,人物二\n       段跳。\n滑翔: 人物在二段跳后长按跳跃按钮,人物滑翔(角色"
				+ "\n       需要拥有滑翔技能)。\n三段跳跃: 人物二段跳后继续点击跳跃按钮,人物三\n      段跳(角色需要拥有三段跳技能)。\n道具: 点击道具图标,使用道具。"
				+"\n暂停: 点击右上角暂停图标,暂停游戏进入系统选择\n       菜单。", new LabelStyle(MyAssets.font, MyUITools.color_text));
		Label label_gameName=new Label("游戏名称: 超级飞侠3之天天跑酷", new LabelStyle(MyAssets.font, MyUITools.color_text));
		Label label_gameType=new Label("游戏类型: 跑酷类", new LabelStyle(MyAssets.font, MyUITools.color_text));
		Label label_producer=new Label("开发公司: 示例软件工作室", new LabelStyle(MyAssets.font, MyUITools.color_text));
		Label label_contactNums=new Label("客服电话: 4000000000", new LabelStyle(MyAssets.font, MyUITools.color_text));
		Label label_version=new Label(" version : 1.0.0", new LabelStyle(MyAssets.font, MyUITools.color_text));
		Label label_explain=new Label( "本游戏版权归示例软件工作室所有,\n游戏中的文字、图片等内容均为游戏版权所有者\n的个人态度或立场，炫彩互动（中国电信）对此\n不承担任何法律责任。", new LabelStyle(MyAssets.font, MyUITools.color_text));
		
		label_help.setPosition(190, 135);
		label_gameName.setPosition(210, 155);
		label_gameType.setPosition(210, 180);
		label_contactNums.setPosition(210, 205);
		label_producer.setPosition(210, 230);
		label_explain.setPosition(210, 255);
		
		// The help tab is shown first, which matches the textures the title and tab images start
		// with.
		group_help.setVisible(true);
		group_about.setVisible(false);
		image_help=new MyImage(316, 659, 200, 4);
		image_help.setName("ghelp");
		// Made touchable so that each tab image can be the event target whose name the listener
		// reads.
		image_help.setTouchable(Touchable.enabled);
		image_about=new MyImage(326, 659, 315, 4);
		image_about.setName("about");
		image_about.setTouchable(Touchable.enabled);
		MyImgButton button_cancel=new MyImgButton(MyAssetsTools.getRegion(32), 670, 92,"cancel", 4);
		
		group_help.addActor(label_help);
		
		group_about.addActor(label_gameName);
		group_about.addActor(label_gameType);
		group_about.addActor(label_producer);
		group_about.addActor(label_contactNums);
		// The extra statement label joins the about tab only when GameSpecial.isDXParent is set.
		if (GameSpecial.isDXParent) {
			group_about.addActor(label_explain);
		}
		// The mask goes straight onto this dialog rather than into group, so the pop-in and shrink
		// scaling never resize it.
		addActor(mengban);
		group.addActor(image_background);
		group.addActor(image_title);
		group.addActor(image_about);
		group.addActor(image_help);
		group.addActor(button_cancel);
		group.addActor(group_about);
		group.addActor(group_help);
		
		return group;
	}
	/**
	 * Adds nothing to the parent's per-frame update.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		
	}
	class MyInputListener extends InputListener{
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
								 int pointer, int button) {
			// Only the first pointer is accepted; returning true is what lets the matching touchUp
			// arrive here.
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
				if(name.equals("ghelp"))
				{
					// Each tab choice sets three textures together (title, selected tab and other
					// tab), then shows only its own content group and plays the tab sound.
					image_title.setTextureRegion(MyAssetsTools.getRegion(315));
					image_help.setTextureRegion(MyAssetsTools.getRegion(316));
					image_about.setTextureRegion(MyAssetsTools.getRegion(326));

					group_help.setVisible(true);
					group_about.setVisible(false);
					GSound.playSound(68);
				}else if(name.equals("about"))
				{
					image_title.setTextureRegion(MyAssetsTools.getRegion(324));
					image_about.setTextureRegion(MyAssetsTools.getRegion(325));
					image_help.setTextureRegion(MyAssetsTools.getRegion(323));
					group_help.setVisible(false);
					group_about.setVisible(true);
					GSound.playSound(68);
				}else if(name.equals("cancel"))
				{
					// free runs in an action queued after the shrink, so the dialog is removed
					// only when the 0.3 second swingIn scale has finished.
					Action action=Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
					GSimpleAction action2 = new GSimpleAction(){

						@Override
						public boolean act(float delta) {
							MyHelpAndAboutDialog.this.free();
							return true;
						}
					};
					group.addAction(Actions.sequence(action,action2));
					GSound.playSound(69);
				}

			}
			
		}
	}

}
