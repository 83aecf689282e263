package com.sg.synefen.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.sg.synefen.GameTestSupport;
import com.sg.synefen.gameLogic.data.game.MyData;
import com.sg.synefen.gameLogic.data.game.MyGameData;
import com.sg.synefen.gameLogic.ui.screen.MyPetScreen;

/** J28: the pet screen: eggs for gold and diamonds, the reveal, select and deselect. */
public class PetTest extends GameTestSupport {
	@Test
	public void hatchSelectAndDeselectPets() {
		MyGameData data = MyData.gameData;
		toCover();
		tap("pet");
		waitFor(MyPetScreen.class, 3);
		frames(15);
		int pets = MyData.achieventData.getPetGetNums();
		tap("goldPet");
		// The gold egg costs 3000: 5000 leaves 2000, and pet 0 hatches.
		assertEquals(2000, data.getGold());
		assertEquals(Arrays.asList(0), data.getPetHave());
		assertEquals(pets + 1, MyData.achieventData.getPetGetNums());
		assertEquals(1, MyData.dailyData.getNewPetNum());
		seconds(1.5f); // the egg shakes, then the pet grows in with its button
		tap("sure");
		tap("petPosition0");
		assertEquals(0, data.getPetSelectId());
		// Tapping the selected pet again deselects it, leaving -1.
		tap("petPosition0");
		assertEquals(-1, data.getPetSelectId());

		tap("goldPet"); // 3000 gold, 2000 owned
		assertTrue(shows("金币不足"));
		assertEquals(2000, data.getGold());
		tap("diamondPet");
		// The diamond egg costs all 50 diamonds and hatches pet 27.
		assertEquals(0, data.getDiamond());
		assertEquals(Arrays.asList(0, 27), data.getPetHave());
		seconds(1.5f);
		tap("sure");
		assertNotNull(find("petPosition27"));
		tap("diamondPet"); // 50 diamonds, none owned
		assertTrue(shows("钻石不足"));
		// The refused egg adds no pet.
		assertEquals(2, data.getPetHave().size());
	}
}
