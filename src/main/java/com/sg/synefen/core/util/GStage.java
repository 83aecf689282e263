/*
 * Owns the static scene2d Stage and its layer groups. init must run before any other call. It
 * builds a y-down orthographic camera stretched to the given size and adds one GLayerGroup per
 * GLayer in ordinal order, which is why getLayer can index the array by ordinal.
 */
package com.sg.synefen.core.util;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * 游戏舞台：y 轴向下的 848x480 舞台及其图层
 */
public class GStage {
	private static Stage stage;

	private static GLayerGroup[] layers;

	/** 一个图层；暂停时不再 act，但仍然绘制 */
	public static class GLayerGroup extends Group {
		/**
		 * While true, act skips this layer and everything in it, but draw still runs, so the layer
		 * shows frozen.
		 */
		private boolean pause;

		public void setPause(boolean pause) {
			this.pause = pause;
		}

		public boolean isPause() {
			return pause;
		}

		@Override
		public void act(float delta) {
			if (!pause) {
				super.act(delta);
			}
		}
	}

	public static void init(float width, float height) {
		OrthographicCamera camera = new OrthographicCamera();
		// Passing true puts y = 0 at the top, which is why fonts, image regions, particles and
		// skeletons are flipped elsewhere.
		camera.setToOrtho(true, width, height);
		stage = new Stage(new StretchViewport(width, height, camera));
		layers = new GLayerGroup[GLayer.values().length];
		for (int i = 0; i < layers.length; i++) {
			layers[i] = new GLayerGroup();
			layers[i].setName(GLayer.values()[i].name());
			stage.addActor(layers[i]);
		}
	}

	public static Stage getStage() {
		return stage;
	}

	public static GLayerGroup getLayer(GLayer layer) {
		return layers[layer.ordinal()];
	}

	public static void addToLayer(GLayer layer, Actor actor) {
		getLayer(layer).addActor(actor);
	}

	public static void clearAllLayers() {
		for (GLayerGroup layer : layers) {
			layer.clear();
			// Clearing also unpauses each layer, so the next screen starts with every layer
			// acting.
			layer.setPause(false);
		}
	}
}
