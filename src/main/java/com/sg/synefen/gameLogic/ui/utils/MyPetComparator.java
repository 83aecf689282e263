package com.sg.synefen.gameLogic.ui.utils;

import com.sg.synefen.gameLogic.data.game.MyPet;

import java.util.Comparator;

/**
 * Orders pets from the commonest to the rarest: by stars, then level, then id.
 */
public class MyPetComparator implements Comparator<MyPet> {

	@Override
	public int compare(MyPet pet1, MyPet pet2) {
		// A negative result puts pet1 first, so fewer stars, then a lower level, then a lower id
		// come first.
		if (pet1.getStar() != pet2.getStar()) {
			return pet1.getStar() - pet2.getStar();
		}
		if (pet1.getLv() != pet2.getLv()) {
			return pet1.getLv() - pet2.getLv();
		}
		return pet1.getId() - pet2.getId();
	}
}
