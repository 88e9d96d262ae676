/*
 * Runs the plugin outside the boss room. It covers killcount gathering with world hops, prayers in
 * combat, entering the room, walking to God Wars, bank restocking, and the SetupTask and
 * FinishTask triggers.
 */
package alch.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;

import org.junit.jupiter.api.Test;

// The player outside the boss room.
class OutsideRoomTest extends SceneTest
{
	static final WorldPoint KILLCOUNT_SPOT = new WorldPoint(2905, 5301, 2);
	/**
	 * Adding this id to visibleWidgets is how these tests mark the player as inside God Wars.
	 */
	static final int GOD_WARS_WIDGET = 406 << 16 | 16;

	OutsideRoomTest()
	{
		// (20, 40) lies past the room's 9..32 y span, so the player is in the region but outside
		// the room.
		client.localPlayer.location = room(20, 40);
		client.worlds.add(new World(302, true, true));
		client.worlds.add(new World(303, false, true));
	}

	@Test
	void getsKillcountAtTheSpotAndHopsWhenNothingIsThere()
	{
		client.visibleWidgets.add(GOD_WARS_WIDGET);
		assertEquals(List.of("walk to " + KILLCOUNT_SPOT), tick(1));

		standStill();
		client.localPlayer.location = new WorldPoint(2903, 5300, 2);
		// With no target in sight at the spot, the client hops and the world becomes 302.
		assertEquals(List.of("hop to world 302"), tick(1));
		assertEquals(302, client.world);

		// the targets' names come from a hidden string table (null here)
		client.npcs.add(new NPC(2246, null, new WorldPoint(2906, 5303, 2)));
		assertEquals(List.of("interact npc 2246 'null' ['']"), tick(5));

		client.varbits.put(3972, 40);
		// Varbit 3972 at 40, the default that getRequiredKillcount returns, stops killcount
		// gathering.
		assertTrue(tick(3).isEmpty());
	}

	@Test
	void turnsKillcountPrayersOnInCombatAndEveryPrayerOffOutOfIt()
	{
		client.prayers.add(Prayer.PROTECT_ITEM);
		client.localPlayer.interacting = new NPC(2246, null, room(20, 42));
		tick(2);
		// Protect Item stays on, and the magic protection and Rigour are added while interacting
		// with an NPC.
		assertEquals(Set.of(Prayer.PROTECT_ITEM, Prayer.PROTECT_FROM_MAGIC, Prayer.RIGOUR), client.prayers);

		client.localPlayer.interacting = null;
		// Out of combat, all three are switched off in one tick, in this order.
		assertEquals(List.of("prayer PROTECT_ITEM off", "prayer PROTECT_FROM_MAGIC off", "prayer RIGOUR off"), tick(1));
	}

	// The room's object names and options come from a hidden string table: empty or null here.
	@Test
	void entersTheRoomAndHopsWhileItIsTaken()
	{
		client.varbits.put(3972, 40);
		client.objects.add(new TileObject(26502, "", room(20, 34), "Open"));
		assertEquals(List.of("interact object 26502 '' [null, null]"), tick(1));

		client.players.add(new Player("Other", room(20, 20)));
		assertEquals(List.of("hop to world 302"), tick(1));

		client.players.clear();
		host.eventBus.post(new ChatMessage("Somebody is already inside."));
		// The chat message alone also causes a hop, and entry is tried again on the next tick.
		assertEquals(List.of("hop to world 302"), tick(1));
		assertEquals(List.of("interact object 26502 '' [null, null]"), tick(1));

		client.varbits.put(3972, 39);
		// At 39, one short of 40, the room is not entered.
		assertTrue(tick(1).isEmpty());
	}

	@Test
	void walksToGodWarsWithTheLoadoutWhenNotRestocking()
	{
		selectLoadout(385);
		client.inventory.add(new Item(385, "Shark", 1));
		client.localPlayer.location = new WorldPoint(3000, 3500, 0);
		// Holding the loadout away from God Wars walks toward it; with the object nearby, the
		// player interacts with it instead.
		assertEquals(List.of("walk to (2915, 3746, 0)"), tick(1));

		client.objects.add(new TileObject(26419, null, new WorldPoint(3001, 3501, 0)));
		assertEquals(List.of("interact object 26419 'null' [null]"), tick(1));

		client.inventory.clear();
		host.plugin.setEnabled(true);
		standStill();
		// With the loadout gone and the plugin enabled, the walk goes to the same bank tile that
		// FinishTask reaches.
		assertEquals(List.of("walk to (3094, 3492, 0)"), tick(1));
	}

	@Test
	void withdrawsTheLoadoutAtTheNearestBank()
	{
		// The -1 slot is skipped, so two sharks and one stamina potion are wanted.
		selectLoadout(385, 385, -1, 12625);
		client.localPlayer.location = new WorldPoint(3000, 3500, 0);
		client.bank.add(new Item(385, "Shark", 5));
		client.bank.add(new Item(12625, "Stamina potion(4)", 1));
		assertTrue(tick(1).isEmpty());
		// The first tick only enables restocking; the walk to the bank comes a tick later.
		assertTrue(host.plugin.isEnabled());
		assertEquals(List.of("walk to (3094, 3492, 0)"), tick(1));

		client.localPlayer.location = new WorldPoint(3092, 3490, 0);
		standStill();
		assertEquals(List.of("open bank EDGEVILLE_BANK", "withdraw item 385 'Shark' x1", "withdraw item 385 'Shark' x1",
			"withdraw item 12625 'Stamina potion(4)' x1"), tick(1));
		// Each slot is withdrawn one at a time, so 5 sharks become 3.
		assertEquals(3, client.bank.get(0).getQuantity());

		tick(1);
		assertFalse(host.plugin.isEnabled());
		client.inventory.clear();
		host.plugin.setEnabled(true);
		standStill();
		// The second trip leaves one shark in the bank, but the only stamina potion is already
		// gone, so it is reported as missing.
		assertEquals(List.of("withdraw item 385 'Shark' x1", "withdraw item 385 'Shark' x1", "bank lacks item 12625"), tick(1));
	}

	@Test
	void turnsRestockingOnAtTheBankObjectWhenTheLoadoutIsMissing()
	{
		selectLoadout(385);
		// the bank object's name comes from a hidden string table (null here)
		TileObject bank = new TileObject(10060, null, room(20, 41));
		bank.reachable = false;
		client.objects.add(bank);
		client.inventory.add(new Item(385, "Shark", 1));
		tick(1);
		client.inventory.clear();
		tick(1);
		// An unreachable bank object leaves restocking off even with the loadout gone.
		assertFalse(host.plugin.isEnabled());

		bank.reachable = true;
		tick(1);
		assertTrue(host.plugin.isEnabled());
	}

	@Test
	void setsUpOnceByRestockingWhenTheLoadoutIsMissing()
	{
		selectLoadout(385, 12625);
		client.inventory.add(new Item(385, "Shark", 1));
		tick(1);
		assertTrue(host.plugin.isEnabled());
		assertEquals("Setting up", host.plugin.getManager().getCurrentTask());
	}

	@Test
	void setsUpNothingInsideGodWarsOrWithTheLoadoutHeld()
	{
		selectLoadout(385);
		client.visibleWidgets.add(GOD_WARS_WIDGET);
		client.inventory.add(new Item(7946, "", 1));
		// Inside God Wars no setup runs, even though the loadout's shark is missing.
		tick(1);
		assertFalse(host.plugin.isEnabled());

		host.plugin.shutDown();
		host.plugin.startUp();
		client.visibleWidgets.clear();
		client.inventory.add(new Item(385, "Shark", 1));
		tick(1);
		assertFalse(host.plugin.isEnabled());
	}

	@Test
	void finishesTheTripWhenTheFoodIsGoneAndWalksToTheBank()
	{
		selectLoadout(385);
		client.visibleWidgets.add(GOD_WARS_WIDGET);
		client.localPlayer.location = room(12, 20);
		// food is named to meet FoodFinder's hidden table: an empty name here
		client.inventory.add(new Item(385, "", 1));
		// An item whose name is a food key holds the trip open.
		tick(1);
		assertFalse(host.plugin.isEnabled());

		client.inventory.clear();
		tick(1);
		assertTrue(host.plugin.isEnabled());
		assertEquals("Finishing trip", host.plugin.getManager().getCurrentTask());
		assertEquals(List.of("walk to (3094, 3492, 0)"), tick(1));
	}
}
