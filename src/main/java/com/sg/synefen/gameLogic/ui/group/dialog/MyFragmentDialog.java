/*
 * Builds a treasure-collection dialog with two modes: a grid of owned magic treasures, or a grid
 * of fragments for treasures not yet assembled. The static flag isFragmentOrMagic picks the mode,
 * and the static magicID is the equip-slot index that equipping writes into. getGroup assembles
 * the frame, the two tab actors, the clipped scrollable left grid (initLeft) and the right detail
 * panel (initRight). A single touch listener reads the name of the touched actor to select items,
 * switch modes, equip a treasure, or assemble fragments. Assembling saves the game data, switches
 * back to treasure mode and opens the showMagic popup, which the "Sure" button closes.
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
import com.badlogic.gdx.utils.Align;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.GClipGroup;
import com.sg.synefen.core.actor.GEffectGroup;
import com.sg.synefen.core.actor.GNumSprite;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.actor.MyImgButton;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.assets.MyAssetsTools;
import com.sg.synefen.core.assets.MyParticleTools;
import com.sg.synefen.core.tools.GTools;
import com.sg.synefen.core.tools.MyUItools;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GSound;
import com.sg.synefen.core.util.GStage;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGameData;
import com.sg.synefen.gameLogic.data.game.MyMagic;
import com.sg.synefen.gameLogic.data.record.GRecord;
import com.sg.synefen.gameLogic.message.MySwitch;
import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.gameLogic.ui.group.MyHit;
import com.sg.synefen.gameLogic.ui.utils.MyDialog;
import com.sg.synefen.gameLogic.ui.utils.MyUITools;

/**
 * 搜集宝物 dialog
 */
public class MyFragmentDialog extends MyGroup implements MyDialog
	{

	/** 是否为碎片  */
	public static boolean isFragmentOrMagic = false;
	/** 当前的法宝 */
	public static int magicID = 0;
	
	/**
	 * Root of the dialog's content; getGroup replaces it, and initLeft, initRight and the mode
	 * switches all add to it, so getGroup must run before them.
	 */
	private Group group;
	/**
	 * Each of these groups is kept and reused: a rebuild detaches it and clears its children
	 * rather than allocating a new group.
	 */
	private Group group_left,group_right,group_magic;
	private MyImage image_title;
	/**
	 * selectID is the treasure currently shown on the right; initLeft's loop also overwrites it.
	 * fragHave and fragNeed are cached by initRight so the "fragGet" click can check whether
	 * enough fragments are owned.
	 */
	private int selectID,fragHave,fragNeed;
	private int num;

	/**
	 * Set by a mode switch so the next initLeft resets the grid's scroll offset to the top.
	 */
	private boolean isChangeScreen;

	/**
	 * The dialog itself is shifted by 480 while its content group moves by -480 over 0.3s, so the
	 * content eases back to its laid-out place with a pow5Out curve.
	 */
	@Override
	public void init()
		{
		addActor( getGroup() );
		addListener( new MyInputListener() );
		// 进入动作
		setY( 480 );
		group.addAction( Actions.moveBy( 0 , -480 , 0.3f ,  Interpolation.pow5Out ) );
		}

	
	@Override
	public void exit()
		{

		}


	@Override
	public Group getGroup() 
	{
    	// A fresh root group on every call; the fields pointing at earlier child groups are reused
    	// by initLeft and initRight.
    	group = new Group();
		// 背景
		MyImage image_background = new MyImage(  MyAssetsTools.getRegion( 270 ) , 424 , 260 , 4);
		// 标题挂件
		MyImage image_pendant = new MyImage(  MyAssetsTools.getRegion( 247 ) , 795 , 228 , 4);

		// The title texture depends on the mode, and the tab handlers swap it to match.
		image_title = new MyImage(  MyAssetsTools.getRegion( isFragmentOrMagic ? 258 : 257 ) , 424 , 75 , 4);
		// 外部边框
		MyImage image_frame = new MyImage(MyAssetsTools.getRegion( 263 ) , 500 , 279 , 4);
		
		group.addActor( image_background );
		group.addActor( image_frame );
		group.addActor( image_title );
		group.addActor( image_pendant );
		// 页切换
		for (int i = 0; i < 2; i ++)
			{
			// Two tab actors stacked 108 apart (y 174 and 282); the names "shadow0" and "shadow1"
			// are what the listener matches on.
			MyImage image_shadow = new MyImage(MyAssetsTools.getRegion( 8 ) , 795 , 174 + 108 * i , 4);
			image_shadow.setName( "shadow" + i );
			image_shadow.setTouchable( Touchable.enabled );
			// Which tab starts hidden depends on the tutorial flag isHintBillOpen, not on the
			// current mode: shadow1 is hidden while the hint is not open, otherwise shadow0.
			if (!MyData.teach.isHintBillOpen())
				{
				if (i == 1)
					image_shadow.setVisible( false );
				}
			else
				{
				if (i == 0)
					image_shadow.setVisible( false );
				}	
			group.addActor( image_shadow );
			}
		// 初始化左右两侧
		initLeft();
		// This must come after initLeft, because initLeft's loop overwrites selectID. Treasure
		// mode opens on the first owned treasure; otherwise selectID starts at -1 for the scan
		// below.
		if (MyData.gameData.getMagicHave().size() > 0 && !isFragmentOrMagic)
			selectID = MyData.gameData.getMagicHave().get( 0 );
		else
			selectID = -1;
		// The loop condition includes selectID == -1, so it stops at the first fragment that has a
		// nonzero count and whose treasure is not owned yet.
		for (int i = 0; isFragmentOrMagic && selectID == -1 && i < MyData.gameData.getFragmentHave().length; i ++)
			if (MyData.gameData.getFragmentHave()[i] != 0 && !MyData.gameData.getMagicHave().contains( i ))
				selectID = i;
		initRight( selectID );
		return group;
		}

	/** 初始化左侧法宝（碎片） */
	private void initLeft ()
		{
		// Detaching and clearing the old grid lets the same group, and its scroll offset, be
		// reused across rebuilds.
		if (group_left != null)
			{
			group_left.remove();
			group_left.clear();
			}
		else
			group_left = new Group();
		// 状态切换时候，重置滚动位置
		if (isChangeScreen)
			{
			// Y is the scroll offset that the move listener changes, so returning it to 0 shows
			// the first row after a mode switch.
			group_left.setY( 0 );
			isChangeScreen = false;		 
			}
		final GClipGroup clip_group =  new GClipGroup();
		// In treasure mode the grid shows every owned treasure; fragment mode recounts below.
		num = MyData.gameData.getMagicHave().size();
		// 碎片
		int fragmentIDs[] = new int[MyGameData.MAGIC_NUM];
		// fragmentIDs collects, in index order, each fragment with a nonzero count whose treasure
		// is not owned yet. num becomes their count.
		if (isFragmentOrMagic)
			{
			num = 0;
			for (int i = 0; i < MyData.gameData.getFragmentHave().length; i ++)
				{
				if (MyData.gameData.getFragmentHave()[i] != 0)
					{
					if (!MyData.gameData.getMagicHave().contains( i ))
						{
						fragmentIDs[num] = i;
						num ++; 
						}
					}
				}
			
			}
		// 背景
		Actor actor = new Actor();
		// An invisible touchable backing 24 rows tall, so drags that start on empty space between
		// cells still reach the scroll listener.
		actor.setBounds( 45, 115, 440, 110 * 24);
		actor.setTouchable( Touchable.enabled );
		group_left.addActor( actor );

		// selectID is reused as the loop variable here, so after this loop it holds the last item
		// in the grid.
		for(int i = 0; i < num; i++)
			{
			if (isFragmentOrMagic)
				selectID = fragmentIDs[i];
			else
				selectID = MyData.gameData.getMagicHave().get( i );
			System.out.println(selectID+"::::"+  MyData.gameData.getFragmentHave().length);
			final MyMagic magic = MyMagic.magicData.get( selectID );
			// Four columns of 110px cells. For example, i = 5 gives column 1 and row 1, so x = 210
			// and y = 280.
			final MyImage image_frame = new MyImage(MyAssetsTools.getRegion( 249 ) ,  (i % 4) * 110 + 100 ,  (i / 4) * 110 + 170, 4);
			image_frame.setTouchable( Touchable.enabled );
			image_frame.setName( "magic" + selectID );

			MyImage image_frag = new MyImage(MyAssetsTools.getRegion( 565 ) ,  image_frame.getX() - 35 , image_frame.getY() + 35, 4);
			image_frag.setOrigin( image_frag.getWidth() / 2 , image_frag.getHeight() / 2 );
			image_frag.setScale( 0.7f );
			// 法宝
			MyImage image_magic = new MyImage(MyAssetsTools.getRegion( magic.getImgName() + ".png") ,   image_frame.getX() , image_frame.getY(), 4);
			// 等级
			MyImage image_magicLev = new MyImage(MyUITools.magicLev[magic.getLevel()] , image_frame.getX() + 15 , image_frame.getY() + 33, 4);
			image_magicLev.setOrigin( image_magicLev.getWidth() / 2 , image_magicLev.getHeight()  / 2 );
			image_magicLev.setScale( 0.7f );
			
			group_left.addActor( image_frame );
			group_left.addActor( image_magic );
			if (isFragmentOrMagic)
				group_left.addActor( image_frag );
			group_left.addActor( image_magicLev );

			// 属于特定角色
			if (magic.getBelongRoleID() != -1)
				{
				MyImage image_belongRole = new MyImage(MyUITools.roleBelong[magic.getBelongRoleID()] , image_frame.getX() + 30 , image_frame.getY() - 30, 4);
				group_left.addActor( image_belongRole );
				}
			if (!isFragmentOrMagic)
				{
				for (int j = 0; j < 3; j ++)
					{
					// The equipped marker is drawn when the treasure occupies any of the three
					// equip slots.
					if (MyData.gameData.getMagicSelect()[j] == selectID)
						{
						// 装备
						MyImage image_magicSelect = new MyImage(265 , image_frame.getX() , image_frame.getY(), 4);
						group_left.addActor( image_magicSelect );
						break;
						}
					}
				}
			else
				{
				// 碎片数量
				GNumSprite num_frag = new GNumSprite(  MyAssetsTools.getRegion( 252 ) , MyData.gameData.getFragmentHave()[selectID] + "/" + magic.getFlag() , "/" , -2, 0);
				// The count text is "owned/needed"; it is not clamped here, unlike the right
				// panel's progress label.
				num_frag.setPosition( image_frame.getX() - image_frame.getWidth() / 2 + 8, image_frame.getY() - 40 );
				group_left.addActor( num_frag );
				}
			}
		// 滑动
		group_left.addListener( MyUItools.getMoveListener( group_left, (num % 4 == 0 ? num /4 : num / 4 + 1) * 110 , 330, 5, false) );
		// 遮罩
		clip_group.setClip( 45 , 115,  440 ,  330 );
		// The scroll height passed to the move listener is ceil(num/4) rows × 110 against a 330px
		// view. For example, num = 9 gives 3 rows = 330, and the clip rectangle 45,115 440×330
		// hides cells scrolled outside it.
		clip_group.addActor( group_left );
		
		group.addActor( clip_group );
		}
	
	/** 初始化右侧信息 */
	private void initRight(int magicID)
		{
		// The parameter shadows the static magicID field; inside this method the static is reached
		// as MyFragmentDialog.magicID, and it serves as the slot index.
		if (group_right != null)
			{
			group_right.remove();
			group_right.clear();
			}
		else
			group_right = new Group();
		// 暗箱下 ， 默认出现 21 号宝物
		if (!MyData.teach.isHintBillOpen() && MySwitch.isCaseA != 0)
			magicID = 21;
		// With -1 (nothing to show) the method returns after the old panel has already been
		// detached, so the right side is left empty.
		if (magicID == -1)
			return;
		// Keeps selectID in step with what is shown, because the equip and assemble handlers read
		// selectID.
		selectID = magicID;
		MyMagic magic = MyMagic.magicData.get( magicID );
		// 每个宝物描述背景
		final MyImage image_frame = new MyImage(MyAssetsTools.getRegion( 249 ) , 560  , 175, 4);
		// 法宝
		MyImage image_magic = new MyImage(MyAssetsTools.getRegion( magic.getImgName()  + ".png") ,  image_frame.getX() , image_frame.getY(), 4);
		// 等级
		MyImage image_magicLev = new MyImage(MyUITools.magicLev[magic.getLevel()] , image_frame.getX() + 15 , image_frame.getY() + 33, 4);
		image_magicLev.setOrigin( image_magicLev.getWidth() / 2 , image_magicLev.getHeight()  / 2 );
		image_magicLev.setScale( 0.7f );
		// 法宝名字
		Label label_name = new Label( magic.getName() , 
				new Label.LabelStyle( MyAssets.font , MyUITools.color_text3 ));
		label_name.setPosition( image_frame.getX() + 60 , image_frame.getY() - 50 );
		label_name.setFontScale( 1.1f  );

		// 分割线
		MyImage image_point1 = new  MyImage(264 ,530  ,255, 4);
		// 法宝属性
		Label label_attribute = new Label("宝物基础属性:\r\n" +
				MyData.roleSkillData.get(magic.getSkill()[0]).getInfo()
				+ ( magic.getSkill().length > 1 ?"\r\n" + MyData.roleSkillData.get(magic.getSkill()[1]).getInfo()  :""),
					new Label.LabelStyle( MyAssets.font , MyUITools.color_text ) );
		label_attribute.setPosition( 548 , 243 );
		// 分割线
		MyImage image_point2 = new MyImage(264 , 530 , 325, 4);
		// 专属角色
		Label label_belong = new Label("专属角色:\r\n" + (magic.getBelongRoleID() == -1 ? "" : MyUITools.roleString[magic.getBelongRoleID()]), new Label.LabelStyle( MyAssets.font , MyUITools.color_text ));
		label_belong.setPosition( 548 , 315 );

		group_right.addActor( image_frame );
		group_right.addActor( image_magic );
		group_right.addActor( image_magicLev );
		group_right.addActor( label_name );
		// 如果是碎片
		if (isFragmentOrMagic)
			{
			Label label_progress = new Label("收集进度:",
					new Label.LabelStyle( MyAssets.font , MyUITools.color_text ));
			label_progress.setPosition( image_frame.getX() + 60 , image_frame.getY() - 20 );
			fragHave = MyData.gameData.getFragmentHave()[magicID];
			fragNeed = magic.getFlag();
			// Progress is clamped for display and for the assemble check. For example, 7 owned of
			// 5 needed shows 5/5, and "fragGet" then passes because fragHave == fragNeed.
			if (fragHave > fragNeed)
				fragHave = fragNeed;
			Label label_num = new Label(fragHave + "/" +fragNeed,
					new Label.LabelStyle( MyAssets.font , MyUITools.color_text ));
			label_num.setPosition( 710 , 155 );
			
			group_right.addActor( label_progress );
			group_right.addActor( label_num );
			}
		
		group_right.addActor( image_point1 );
		group_right.addActor( label_attribute );
		group_right.addActor( image_point2 );
		group_right.addActor( label_belong );
		// 获取 或者 装备
		if (isFragmentOrMagic)
			{
			// The assemble button appears only in fragment mode and only while the treasure is not
			// owned yet.
			if (!MyData.gameData.getMagicHave().contains( selectID))
				{
				MyImgButton button_get = new MyImgButton(MyAssetsTools.getRegion( 39  ) ,  655 , 405, "fragGet", 4);
				group_right.addActor( button_get );
				}
			}
		else
			{
			// 当前槽位未装备该宝物
			if (MyData.gameData.getMagicSelect()[MyFragmentDialog.magicID] != magicID)
				{
				// 判断是否已装备在其他槽位
				boolean flag = false;
				// Together with the enclosing check, this leaves the equip button only when the
				// treasure sits in none of the three slots.
				for (int i = 0; i < 3; i ++)
					{
					if (MyData.gameData.getMagicSelect()[i] == magicID)
						{
						flag = true;
						break;
						}
					}
				if (!flag)
					{
					MyImgButton button_equip = new MyImgButton(MyAssetsTools.getRegion( 71  ) ,  655 , 405, "fragEquip", 4);
					group_right.addActor( button_equip );
					}
				}
			}
		// 属于特定角色
		if (magic.getBelongRoleID() != -1)
			{
			MyImage image_belongRole = new MyImage(MyUITools.roleBelong[magic.getBelongRoleID()] , image_frame.getX() + 30 , image_frame.getY() - 30, 4);
			group_right.addActor( image_belongRole );
			}
		
		group.addActor( group_right );
		}

	/**
	 * 详细展示法宝属性
	 * 
	 * @param magicID
	 */
	public void showMagic( final int magicID)
		{
		// group 初始化
		if (group_magic != null)
			{
			group_magic.remove();
			group_magic.clear();
			}
		else
			group_magic = new Group();
		// Particle effects are created into this group, so they sit above the background and below
		// the treasure image and the labels.
		final GEffectGroup effect = new GEffectGroup();
		final MyMagic magic = MyMagic.magicData.get( magicID );
		// 背景
		MyImage image_background = new MyImage(  MyAssetsTools.getRegion( 29) , 0 , 0, 0);
		group_magic.addActor( image_background );
		group_magic.addActor( effect );
		// 法宝
		final MyImage image_magic = new MyImage(MyAssetsTools.getRegion( magic.getImgName() + ".png") ,   424 , 160, 4);
		// The image starts at scale 0 and springs to full size with swingOut, so it pops in. The
		// level badge does the same but stops at 0.7.
		image_magic.setScale( 0 );
		image_magic.setOrigin( image_magic.getWidth() / 2 , image_magic.getHeight() / 2  );
		image_magic.addAction( Actions.scaleTo( 1 , 1 , 0.6f , Interpolation.swingOut ));
		group_magic.addActor( image_magic );
		// 等级
		MyImage image_magicLev = new MyImage(MyUITools.magicLev[magic.getLevel()] , image_magic.getX() + 25 , image_magic.getY() + 33 , 4);
		image_magicLev.setScale( 0 );
		image_magicLev.setOrigin( image_magicLev.getWidth() / 2 , image_magicLev.getHeight() / 2  );
		image_magicLev.addAction( Actions.scaleTo( 0.7f , 0.7f , 0.6f , Interpolation.swingOut ));
		group_magic.addActor( image_magicLev );
		
		Label label_name = new Label( magic.getName() ,
					new Label.LabelStyle( MyAssets.font , MyUITools.color_magic ) );
		label_name.setFontScale( 1.7f );
		// Centres the name around x 424 by multiplying its width by the 1.7 font scale.
		label_name.setPosition( 424 - label_name.getWidth() * 1.7f / 2 , image_magic.getY() + 75);
		label_name.setColor( 1 , 1 , 1 , 0 );
		label_name.addAction( Actions.alpha( 1 , 0.6f ) );
		// 法宝的属性
		Label label_attribute = new Label("宝物基础属性:\r\n" +
				MyData.roleSkillData.get(magic.getSkill()[0]).getInfo()
				+ ( magic.getSkill().length > 1 ?"\r\n" + MyData.roleSkillData.get(magic.getSkill()[1]).getInfo()  :""),
					new Label.LabelStyle( MyAssets.font , MyUITools.color_magic ) );
		label_attribute.setWrap( true );
		label_attribute.setAlignment( Align.topLeft );
		label_attribute.setWidth( 230 );
		label_attribute.setPosition( label_name.getX() , label_name.getY() + 45 );
		label_attribute.setColor( 1 , 1 , 1 , 0 );
		label_attribute.addAction( Actions.alpha( 1 , 0.6f ) );
	    
	    group_magic.addActor( label_name );
	    group_magic.addActor( label_attribute );
	    
	    GSound.playSound( 18 );
	    // 弹出一条消息
	    MyHit.hint( "恭喜获得新装备" , Color.WHITE , 25);
	    
	    final MyImgButton button_get = new MyImgButton(MyAssetsTools.getRegion( 42) , 424 , 405, "Sure", 4);
	    button_get.setColor( 1 , 1 , 1 , 0 );
	    button_get.addAction( Actions.alpha( 1 , 0.6f ) );
		group_magic.addActor( button_get );
		// 创建法宝获得特效
		MyParticleTools.getUIp( 5 ).create( image_magic.getX(), image_magic.getY() - 20 , effect );
		// The popup gets its own listener, so its "Sure" button is handled by the same touchUp
		// logic.
		group_magic.addListener( new MyInputListener() );
		// 自定义 act 方法 , 持续发射礼花
		group_magic.addAction( new GSimpleAction() 
			{
			private int index;
			
			@Override
			public boolean act( float delta )
				{
				// Counts act calls, which are frames, since each call adds exactly one.
				index ++;
				// 每 10 帧在随机位置出现一次礼花
				if (index % 10 == 0)
					MyParticleTools.getUIp( 0 ).create( GTools.getRandom( 30, 818 ) , GTools.getRandom( 30, 450 ) , effect );
				// Returning false means the action never finishes; the fireworks keep firing until
				// group_magic is cleared by "Sure" or by the next showMagic.
				return false;
				}
			});
		// The popup goes on the top layer, outside the dialog's own group, so closing it has to
		// remove it explicitly.
		GStage.addToLayer( GLayer.top , group_magic );
		}

	/**
	 * Dispatches on the name of the touched actor, so every interactive element is identified only
	 * by its setName string.
	 */
	class MyInputListener extends InputListener
		{
		boolean isDragged;
		float tempY,tempY1;
		@Override
		public boolean touchDown( InputEvent event, float x, float y,
				int pointer, int button )
			{
			boolean accepted = false;
			// Only the first pointer is accepted; a touch whose down is rejected does not get a
			// touchUp.
			if (pointer == 0)
				{
				isDragged = false;
				accepted = true;
				}
			
			return accepted;
			}

		@Override
		public void touchDragged( InputEvent event, float x, float y,
				int pointer )
			{
			
			}
		
		@Override
		public void touchUp( InputEvent event, float x, float y, int pointer,
				int button )
			{
			Actor tempActor = event.getTarget();
			String name = tempActor.getName();
			// Actors with no name, such as the backing actor and the labels, are ignored.
			if (name != null && pointer <= 1)
				{
				System.out.println( name );
				// 选择宝物
				if (name.length() > 5 && "magic".equals( name.substring( 0 , 5 ) ))
					{
					if (isDragged)
						{
						isDragged = false;
						}
					else
						{
						GSound.playSound( 68 );
						// The id is the text after the five-character prefix. For example,
						// "magic12" gives 12, which initRight then displays.
						selectID =  Integer.parseInt( name.substring( 5 , name.length() ) );
						initRight( selectID );
						}
					}
				// 选择法宝
				if (name.equals( "shadow0" ))
					{
					GSound.playSound( 68 );
					// The flags are set before initLeft because initLeft reads both the mode and
					// the scroll-reset flag.
					isFragmentOrMagic = false;
					isChangeScreen = true;
					findActor( "shadow0" ).setVisible( false );
					findActor( "shadow1" ).setVisible( true );
					image_title.setTextureRegion( MyAssetsTools.getRegion( 257 )  );
					initLeft();
					if (MyData.gameData.getMagicHave().size() > 0)
						initRight(  MyData.gameData.getMagicHave().get( 0 ) );
					else
						initRight(-1);
					}
				// 选择碎片
				else if (name.equals( "shadow1" ))
						{
						GSound.playSound( 68 );
						isChangeScreen = true;
						isFragmentOrMagic = true;
						findActor( "shadow0" ).setVisible( true );
						findActor( "shadow1" ).setVisible( false );
						image_title.setTextureRegion( MyAssetsTools.getRegion( 258 ) );
						initLeft();
						// 第一个未合成宝物的碎片，若不存在则为 -1
						int fragmentID = -1;
						// 碎片
						for (int i = 0; i < MyData.gameData.getFragmentHave().length; i ++)
							{
							if (MyData.gameData.getFragmentHave()[i] != 0)
								{
								if (!MyData.gameData.getMagicHave().contains( i ))
									{
									fragmentID = i;
									break;
									}
								}
							}
						// Uses the same rule as getGroup's scan: the first fragment with a count
						// whose treasure is not owned yet, or -1 to leave the panel empty.
						initRight( fragmentID );
						}
				// 装备
				else if (name.equals( "fragEquip" ))
					{
					GSound.playSound( 68 );
					// The static magicID is the target slot index; the assignment is saved to
					// record 0 straight away.
					MyData.gameData.getMagicSelect()[magicID] = selectID;
					GRecord.writeRecord( 0 , MyData.gameData );
					// initRight runs before initLeft because initLeft overwrites selectID while
					// building the grid.
					initRight( selectID );
					initLeft();
					if (!MyData.teach.isHintBillOpen())
						{
						// The first equip finishes the tutorial: the hint flag is set and the
						// teach record is saved to slot 3.
						MyData.teach.removeTeach();
						MyData.teach.setHintBillOpen( true );
						GRecord.writeRecord( 3 , MyData.teach );
						}
					}
				// 获得新的宝物
				else if (name.equals( "fragGet" ))
					{
					if (fragHave < fragNeed)
						{
						MyHit.hint( "碎片不足" , new Color( Color.WHITE ) , 75 );
						GSound.playSound( 68 );
						}
					else
						{
						GSound.playSound( 70 );
						// The id is captured before initLeft and initRight overwrite selectID, so
						// the popup shows the treasure that was just assembled.
						final int magicID = selectID;
						// Adds the treasure to the owned list and bumps the stored count, then
						// saves before the UI switches back to treasure mode.
						MyData.gameData.getMagicHave().add( selectID );
						MyData.gameData.setMagicSize( MyData.gameData.getMagicSize() + 1 );
						GRecord.writeRecord( 0 , MyData.gameData );
						isFragmentOrMagic = false;
						findActor( "shadow0" ).setVisible( false );
						findActor( "shadow1" ).setVisible( true );
						image_title.setTextureRegion( MyAssetsTools.getRegion( 257 )  );
						isChangeScreen = true;
						initLeft();
						initRight(  MyData.gameData.getMagicHave().get( 0 )  );
						// 详细展示法宝属性
						showMagic( magicID );
						}
					}
				else if (name.equals( "Sure" ))
					{
					GSound.playSound( 68 );
					// Clearing also removes the popup's endless fireworks action along with its
					// actors.
					group_magic.remove();
					group_magic.clear();
					}
				}
			}
		}

	}
