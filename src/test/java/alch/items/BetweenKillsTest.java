/*
 * Runs the plugin in the boss room with no boss up and checks the actions recorded on each tick.
 * It covers minion targeting, looting, alching, Bones to Peaches, eating, returning to the start
 * tile and preparing before the respawn.
 */
package alch.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;

import org.junit.jupiter.api.Test;

// The player in the boss room with no boss alive.
class BetweenKillsTest extends SceneTest
{
	BetweenKillsTest()
	{
		// (12, 20) is the rotation's first tile, so the player starts on the rotation.
		client.localPlayer.location = room(12, 20);
	}

	@Test
	void killsStarlightFirstThenUsesTheBlowpipe()
	{
		// Growler stands one tile away and Starlight eight, yet Starlight is attacked: minion
		// order wins over distance.
		client.npcs.add(new NPC(2207, "Growler", room(13, 20)));
		client.npcs.add(new NPC(2206, "Starlight", room(20, 20)));
		assertEquals(List.of("interact npc 2206 'Starlight' [null]"), matching(tick(1), "interact"));
		assertEquals("Killing minions", host.plugin.getManager().getCurrentTask());

		// the blowpipe's name comes from a hidden string table (null here)
		set("useBlowpipe", true);
		client.inventory.add(new Item(12926, null, 1));
		assertEquals(List.of("interact item 12926 'null' x1 [null]"), matching(tick(3), "interact"));
	}

	@Test
	void turnsSpecialAttackOnWithoutABlowpipe()
	{
		set("useBlowpipe", true);
		client.npcs.add(new NPC(2208, "Bree", room(14, 20)));
		client.boostedLevels.put(Skill.HITPOINTS, 88);
		// With useBlowpipe on but no blowpipe held, special attack is switched on before attacking
		// Bree.
		assertEquals(List.of("spec on", "interact npc 2208 'Bree' [null]"), tick(1));
	}

	// The loot pick goes on to a name from a hidden string table (null here) for anything below its top value.
	@Test
	void looksForLootOnlyInTheRoom()
	{
		LootItemsTask loot = task(LootItemsTask.class);
		client.groundItems.add(new TileItem(1249, "", 1, room(14, 20)));
		// Inside the room the lookup is reached and fails. At x 40 the player is past the room's
		// 5..28 span, and run returns false.
		assertThrows(NullPointerException.class, loot::run);

		client.localPlayer.location = room(40, 20);
		assertFalse(loot.run());
	}

	@Test
	void highAlchsOnlyWithAlchOn()
	{
		client.inventory.add(new Item(1249, "", 1));
		assertTrue(matching(tick(1), "cast").isEmpty());

		set("alch", true);
		// Alching is a spell cast followed by a use on the item in slot 0.
		assertEquals(List.of("cast HIGH_LEVEL_ALCHEMY", "interact item 1249 '' x1 op 58 slot 0 widget 9764864"), tick(1));
		assertEquals("High alching", host.plugin.getManager().getCurrentTask());
	}

	@Test
	void castsBonesToPeachesUnlessPeachesLieNearby()
	{
		client.inventory.add(new Item(526, null, 1));
		assertEquals(List.of("cast BONES_TO_PEACHES"), tick(1));

		client.inventory.add(new Item(8015, "Bones to peaches", 1));
		assertEquals(List.of("interact item 8015 'Bones to peaches' x1 ['']"), tick(5));

		client.groundItems.add(new TileItem(6883, "Peach", 1, room(13, 20)));
		client.tickCount = 20;
		// A peach on the ground next to the player holds back any cast or use for the next five
		// ticks.
		assertTrue(tick(5).isEmpty());
	}

	@Test
	void eatsPeachesWhenEightHitpointsAreMissingOnTheFoodTimer()
	{
		client.inventory.add(new Item(6883, "Peach", 1));
		client.boostedLevels.put(Skill.HITPOINTS, 92);
		// 99 minus 92 leaves 7 hitpoints missing, one short of the 8 needed to eat.
		assertTrue(tick(4).isEmpty());

		client.boostedLevels.put(Skill.HITPOINTS, 91);
		assertEquals(List.of("interact item 6883 'Peach' x1 ['']"), tick(1));
		// After eating at 91, three ticks pass quietly before the next peach, a four-tick food
		// timer.
		assertTrue(tick(3).isEmpty());
		assertEquals(List.of("interact item 6883 'Peach' x1 ['']"), tick(1));
	}

	@Test
	void returnsToTheStartTileOnceNothingIsLeftToDo()
	{
		client.localPlayer.location = room(16, 22);
		client.npcs.add(new NPC(2206, "Starlight", room(20, 20)));
		// A living minion keeps the player from walking back, even though (16, 22) is off the
		// rotation.
		assertTrue(matching(tick(1), "walk to").isEmpty());

		client.npcs.clear();
		assertEquals(List.of("walk to " + room(12, 20)), tick(3));
		assertEquals("Returning back to starting tile", host.plugin.getManager().getCurrentTask());
	}

	// The potion's and the bow's names are hidden: an item without a name fails their lookup, which shows it is reached.
	@Test
	void drinksTheRangePotionAndEquipsTheBowOnlyNearTheRespawn()
	{
		DrinkRangePotionTask potion = task(DrinkRangePotionTask.class);
		EquipBowfaTask bow = task(EquipBowfaTask.class);
		client.inventory.add(new Item(1, null, 1));
		assertFalse(potion.run());
		set("useBlowpipe", true);
		client.npcs.add(new NPC(2206, "Starlight", room(20, 20)));
		assertFalse(bow.run());

		// TrackerTest shows remaining ticks as 150 minus ticks since despawn, so tick 145 leaves
		// 5. That is near enough for both tasks to reach their lookups.
		client.tickCount = 145;
		assertThrows(NullPointerException.class, potion::run);
		assertThrows(NullPointerException.class, bow::run);

		NPC boss = spawnBoss();
		assertFalse(potion.run());
		assertFalse(bow.run());
		// A dying boss still blocks the potion.
		boss.animation = TrackedNpc.deathAnimationId;
		assertFalse(potion.run());
	}
}
