/*
 * Unit checks on rules the tasks share: TickTimer's spacing, loadout counting, loot and alch
 * targets, and food choice.
 */
package alch.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;

import org.junit.jupiter.api.Test;

// Item names meet the hidden tables, which yield an empty string or null here.
class RulesTest extends SceneTest
{
	@Test
	void tickTimerWaitsFourTicksFromItsMarks()
	{
		TickTimer timer = get(TickTimer.class);
		client.tickCount = 100;
		timer.markFirst();
		client.tickCount = 96;
		timer.markSecond();
		client.tickCount = 100;
		// With marks at 100 (first) and 96 (second), isReady is true at 100, false at 101 and true
		// at 104. hasElapsedSinceBothMarks stays false until 104, four ticks after the first mark.
		assertTrue(timer.isReady());
		assertFalse(timer.hasElapsedSinceBothMarks());
		client.tickCount = 101;
		assertFalse(timer.isReady());
		client.tickCount = 104;
		assertTrue(timer.isReady());
		assertTrue(timer.hasElapsedSinceBothMarks());
		timer.markSecond();
		// A fresh second mark at 104 makes isReady false again on the same tick.
		assertFalse(timer.isReady());
	}

	@Test
	void missingLoadoutItemsCountsByIdAndSkipsEmptySlots()
	{
		SaradominTask task = task(SetupTask.class);
		// With no loadout selected, nothing counts as missing.
		assertFalse(task.missingLoadoutItems());

		selectLoadout(385, 385, -1);
		client.inventory.add(new Item(385, "Shark", 1));
		// Slots are counted by id: two 385 slots need two sharks, and the -1 slot needs nothing.
		assertTrue(task.missingLoadoutItems());
		client.inventory.add(new Item(385, "Shark", 1));
		assertFalse(task.missingLoadoutItems());
	}

	@Test
	void groundLootIsPickedByValueThenDistanceAndListedItemsOnlyWhenAlching()
	{
		AlchTargetFinder finder = get(AlchTargetFinder.class);
		client.localPlayer.location = room(12, 20);
		TileItem far = new TileItem(1, "", 2, room(20, 20));
		TileItem near = new TileItem(2, "", 2, room(14, 20));
		client.groundItems.add(new TileItem(3, "", 1, room(12, 21)));
		client.groundItems.add(far);
		client.groundItems.add(near);
		client.groundItems.add(new TileItem(4, null, 9, room(12, 20)));
		client.groundItems.add(new TileItem(5, "", 9, room(30, 20)));
		assertTrue(finder.findGroundItem().isEmpty());

		set("alch", true);
		// Near and far tie at value 2, and the nearer one wins. Item 3 is worth less. Item 4, with
		// a null name, and item 5, at x 30 outside the room, are never chosen despite value 9.
		assertSame(near, finder.findGroundItem().orElseThrow());
		client.groundItems.remove(near);
		assertSame(far, finder.findGroundItem().orElseThrow());
	}

	@Test
	void inventoryLootIsPickedByLeastValue()
	{
		AlchTargetFinder finder = get(AlchTargetFinder.class);
		Item few = new Item(1, "", 2);
		client.inventory.add(new Item(2, "", 5));
		client.inventory.add(few);
		client.inventory.add(new Item(3, "Shark", 1));
		// The smallest value, 2, beats 5; the Shark is not picked.
		assertSame(few, finder.findInventoryItem().orElseThrow());
		assertTrue(finder.isMoreValuable(few, new TileItem(4, "", 3, room(12, 20))));
		// The comparison is strict: 3 beats 2, but an equal 2 does not.
		assertFalse(finder.isMoreValuable(few, new TileItem(4, "", 2, room(12, 20))));
	}

	@Test
	void foodFinderPicksTheSmallestHealAndNothingAtFullHealth()
	{
		FoodFinder finder = get(FoodFinder.class);
		Item small = new Item(2, null, 1);
		client.inventory.add(new Item(1, "", 1));
		client.inventory.add(small);
		// At full health, 99 of 99, no food is chosen.
		assertNull(finder.findFoodItem());

		client.boostedLevels.put(Skill.HITPOINTS, 98);
		assertSame(small, finder.findFoodItem());
	}
}
