/*
 * A lazily created singleton that maps MyUITools.DIALOG_* ids to dialog instances. getDialog
 * creates a new dialog on every call and caches nothing, so each caller owns what it receives.
 * Callers such as MyGamePrepareScreen cast the MyGroup result to the concrete dialog type they
 * asked for. Any id without a case returns null.
 */
package com.sg.synefen.gameLogic.ui.utils;

import com.sg.synefen.gameLogic.ui.group.MyGroup;
import com.sg.synefen.gameLogic.ui.group.dialog.MyAdvanceDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyCustomerDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyFragmentDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyGamePrepareDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyHeadChoiceDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyHelpAndAboutDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyLuckyDrawDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyMagicBookDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyMagicDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyMountDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyMountUpgradeDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyNoticeDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyPauseDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyPetDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyPromptDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyPropDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyRoleDiaog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyRoleUpgradeDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MySettingDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyShopDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MySignInDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MySkillInfoDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyTaskDialog;
import com.sg.synefen.gameLogic.ui.group.dialog.MyTreasureInfoDialog;

/**
 * 对话框工厂：按 MyUITools.DIALOG_* 编号生成新的对话框
 */
public class MyDialogFactory {
	/**
	 * Created on the first getInstance call; the factory holds no other state.
	 */
	private static MyDialogFactory instance;

	/**
	 * Private, so instances come only from getInstance.
	 */
	private MyDialogFactory() {
	}

	public static MyDialogFactory getInstance() {
		if (instance == null) {
			instance = new MyDialogFactory();
		}
		return instance;
	}

	/**
	 * 每次调用都生成一个新的对话框（对话框在构造时读取调用者刚设置的静态字段）
	 */
	public MyGroup getDialog(int id) {
		// Case labels must be compile-time constants, and two DIALOG_* constants with the same
		// value would not compile.
		switch (id) {
		case MyUITools.DIALOG_HELP_AND_ABOUT:
			return new MyHelpAndAboutDialog();
		case MyUITools.DIALOG_PAUSE:
			return new MyPauseDialog();
		case MyUITools.DIALOG_PROMPT:
			return new MyPromptDialog();
		case MyUITools.DIALOG_LUCKYDRAW:
			return new MyLuckyDrawDialog();
		case MyUITools.DIALOG_HEADCHOICE:
			return new MyHeadChoiceDialog();
		case MyUITools.DIALOG_NOTICE:
			return new MyNoticeDialog();
		case MyUITools.DIALOG_SETTING:
			return new MySettingDialog();
		case MyUITools.DIALOG_TREASUREIFO:
			return new MyTreasureInfoDialog();
		case MyUITools.DIALOG_SHOP:
			return new MyShopDialog();
		case MyUITools.DIALOG_ROLEUPGRADE:
			return new MyRoleUpgradeDialog();
		case MyUITools.DIALOG_SIGNIN:
			return new MySignInDialog();
		case MyUITools.DIALOG_Task:
			return new MyTaskDialog();
		case MyUITools.DIALOG_PET:
			return new MyPetDialog();
		case MyUITools.DIALOG_MAGIC:
			return new MyMagicDialog();
		case MyUITools.DIALOG_GAMEPREPARE:
			return new MyGamePrepareDialog();
		case MyUITools.DIALOG_PROP:
			return new MyPropDialog();
		case MyUITools.DIALOG_ROLE:
			return new MyRoleDiaog();
		case MyUITools.DIALOG_MAGICBOOK:
			return new MyMagicBookDialog();
		case MyUITools.DIALOG_FRAGMENT:
			return new MyFragmentDialog();
		case MyUITools.DIALOG_ADVANCE:
			return new MyAdvanceDialog();
		case MyUITools.DIALOG_MOUNT:
			return new MyMountDialog();
		case MyUITools.DIALOG_MOUNTUPGRADE:
			return new MyMountUpgradeDialog();
		case MyUITools.DIALOG_SKILLINFO:
			return new MySkillInfoDialog();
		case MyUITools.DIALOG_CUSTOMER:
			return new MyCustomerDialog();
		// Ids with no case fall through to null.
		default:
			return null;
		}
	}
}
