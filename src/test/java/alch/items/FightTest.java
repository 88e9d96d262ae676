/*
 * Runs the plugin with the boss spawned and the player on the start tile. It checks attacks,
 * prayer flicks, the walking rotation, and the eat and stamina thresholds.
 */
package alch.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;

import org.junit.jupiter.api.Test;

// The player in the boss room with the boss alive.
class FightTest extends SceneTest
{
	FightTest()
	{
		client.localPlayer.location = room(12, 20);
		spawnBoss();
	}

	@Test
	void attacksTheBossOnlyWhenNotWalking()
	{
		// A non-null destination marks the player as walking, which holds back the attack.
		client.destination = room(20, 20);
		assertTrue(matching(tick(1), "interact npc 2205").isEmpty());

		standStill();
		assertEquals(List.of("interact npc 2205 '' ['']"), matching(tick(2), "interact npc"));
	}

	@Test
	void flicksTheProtectionAndRangePrayers()
	{
		client.prayers.add(Prayer.RIGOUR);
		List<String> actions = tick(1);
		// Rigour, already on, is turned off and back on in the same tick, followed by the magic
		// protection that PrayerTracker falls back to.
		assertEquals(List.of("prayer RIGOUR off", "prayer RIGOUR on", "prayer PROTECT_FROM_MAGIC on"), matching(actions, "prayer"));
		assertEquals("Moving to next tile", host.plugin.getManager().getCurrentTask());

		set("rangePrayer", gg.normetro.saradomin.RangePrayer.EAGLE_EYE);
		tick(3);
		assertTrue(matching(tick(1), "prayer").contains("prayer EAGLE_EYE on"));
	}

	@Test
	void stepsRoundTheRotationAndBackToTheStart()
	{
		List<String> walks = matching(tick(13), "walk to");
		// The walk goes (12, 20), (18, 20), (18, 26), (12, 26), then wraps back to the first tile.
		assertEquals(List.of("walk to " + room(18, 20), "walk to " + room(18, 26), "walk to " + room(12, 26), "walk to " + room(12, 20)), walks);
	}

	@Test
	void walksBackToTheStartTileWhenOffTheRotation()
	{
		client.localPlayer.location = room(15, 15);
		client.destination = room(15, 40);
		assertTrue(matching(tick(1), "walk to").isEmpty());

		standStill();
		// Off every rotation tile, the player walks back to the start tile, but only once it stops
		// moving.
		assertEquals(List.of("walk to " + room(12, 20)), matching(tick(4), "walk to"));
	}

	// The food's names come from a hidden string table (null here): reaching the food lookup shows as its failure.
	@Test
	void eatsAtTheConfiguredHitpoints()
	{
		EatFoodTask eat = task(EatFoodTask.class);
		client.tickCount = 10;
		client.inventory.add(new Item(385, "Shark", 1, "Eat"));
		set("eatFoodAt", 60);
		client.boostedLevels.put(Skill.HITPOINTS, 61);
		// 61 is above the threshold, so nothing happens; at exactly 60, eating goes ahead.
		assertFalse(eat.run());

		client.boostedLevels.put(Skill.HITPOINTS, 60);
		assertThrows(NullPointerException.class, eat::run);
	}

	@Test
	void drinksStaminaUnderThirtyRunEnergy()
	{
		DrinkStaminaTask drink = task(DrinkStaminaTask.class);
		client.inventory.add(new Item(12625, "Stamina potion(4)", 1));
		client.runEnergy = 30;
		// Stamina needs run energy below 30 and no stamina boost already active.
		assertFalse(drink.run());

		client.runEnergy = 29;
		client.staminaBoosted = true;
		assertFalse(drink.run());

		client.staminaBoosted = false;
		assertThrows(NullPointerException.class, drink::run);
	}
}
