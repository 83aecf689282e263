package com.sg.synefen.gameLogic.ui.utils;

/**
 * Place of one rank button on the normal map (map coordinates, top-left); id 0 marks a big
 * rank, 1 an ordinary one.
 */
public class MyPosition {
	private int x;
	private int y;
	private int id;

	/**
	 * No setters follow, so a position is fixed once built; id is stored as given.
	 */
	public MyPosition(int x, int y, int id) {
		this.x = x;
		this.y = y;
		this.id = id;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getId() {
		return id;
	}
}
