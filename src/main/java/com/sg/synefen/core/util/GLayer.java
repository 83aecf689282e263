/*
 * GStage adds one group per constant in this order, so bottom draws first and most last.
 */
package com.sg.synefen.core.util;

/**
 * 舞台的图层，按绘制顺序排列
 */
public enum GLayer {
	bottom, map, sprite, ui, top, most
}
