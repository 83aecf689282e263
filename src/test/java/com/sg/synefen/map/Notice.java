package com.sg.synefen.map;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.synefen.core.util.GLayer;
import com.sg.synefen.core.util.GStage;

/** The text of the newest notice (MyHit) on the top-most layer, or null. */
class Notice {
	static String last() {
		Group most = GStage.getLayer(GLayer.most);
		for (int i = most.getChildren().size - 1; i >= 0; i--) {
			Actor a = most.getChildren().get(i);
			if (a instanceof Group) {
				for (Actor c : ((Group) a).getChildren()) {
					if (c instanceof Label) {
						return ((Label) c).getText().toString();
					}
				}
			}
		}
		return null;
	}
}
