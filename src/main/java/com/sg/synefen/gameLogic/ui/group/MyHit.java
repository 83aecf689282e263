/*
 * Shows a passing text hint centred at x=424, placed on a base image with a particle burst, and
 * puts both on the topmost stage layer. The text group holds for 3 seconds, fades out in steps,
 * and then removes itself and frees the particle group. The particles are not faded and stay until
 * that removal.
 */
package com.sg.synefen.gameLogic.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.core.action.exAction.GSimpleAction;
import com.sg.synefen.core.actor.GEffectGroup;
import com.sg.synefen.core.actor.GGroupEx;
import com.sg.synefen.core.actor.MyImage;
import com.sg.synefen.core.assets.MyAssets;
import com.sg.synefen.core.assets.MyParticleTools;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GStage;

public class MyHit {
	/**
	 * 游戏提示文字
	 * @param hintContent
	 * @param color
	 * @param y
	 */
	public static void hint(String hintContent, Color color, float y) {
		final GGroupEx hintGroup=new GGroupEx();
		Label hintString=new Label(hintContent,new Label.LabelStyle(MyAssets.font,color));
		MyImage base = new MyImage(399, 424, y, 4);
		// Centres the label on (424, y), which is the same point the base image and the particle
		// use.
		hintString.setPosition(424-hintString.getWidth()/2,y-hintString.getHeight()/2);
		hintGroup.addActor(base);
		hintGroup.addActor(hintString);
		final GEffectGroup gEffectGroup=new GEffectGroup();

		MyParticleTools.getUIp(1).
				create(424,y,gEffectGroup);

		GStage.addToLayer(GLayer.most,hintGroup);
		GStage.addToLayer(GLayer.most,gEffectGroup);

		Action hold = Actions.delay(3);
		Action changAlpha = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			/** This hint's own fade value, so hints shown close together fade apart. */
			private float alpha = 1;

			@Override
			public boolean run(float delta, Actor actor) {
				hintGroup.setColor(1, 1, 1, alpha);
				alpha-=0.1;
				return true;
			}
		});
		Action delay = Actions.delay(0.04f);

		// Each pass sets the current alpha and then lowers it by 0.1, so across 11 passes it goes
		// 1.0, 0.9, down to about 0.0, with a 0.04s wait between steps.
		Action fadeOut = Actions.repeat(11, Actions.sequence(changAlpha, delay));

		Action remove = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				// The effect group is a separate stage actor, so it must be freed here as well, or
				// its particles would stay after the text is gone.
				hintGroup.remove();
				gEffectGroup.free();
				hintGroup.clear();
				return true;
			}
		});
		SequenceAction action = Actions.sequence(hold, fadeOut, remove);

		hintGroup.addAction(action);
	}

}
