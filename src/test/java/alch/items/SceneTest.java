package alch.items;

import example.ExampleHost;

import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadoutSelection;
import net.runelite.client.plugins.squire.inventory.InventorySetup;

// Loads the plugin as the example does, on a scene each test fills in.
abstract class SceneTest
{
	final Client client = new Client();
	final ExampleHost host;

	SceneTest()
	{
		// Without region 11602 loaded, MovementContext.toWorldPoint gives null.
		client.mapRegions = new int[]{11602};
		client.levels.put(Skill.HITPOINTS, 99);
		client.levels.put(Skill.MAGIC, 94);
		host = ExampleHost.load(client);
	}

	// a tile of the boss's map region, on plane 0; the room spans 5..28 by 9..32
	static WorldPoint room(int x, int y)
	{
		// 2880 and 5248 are region 11602's origin as worked out in MovementContext.toWorldPoint;
		// the two must stay in step.
		return new WorldPoint(2880 + x, 5248 + y, 0);
	}

	// the boss's name meets the hidden name table, which yields an empty string here
	NPC spawnBoss()
	{
		NPC boss = new NPC(2205, "", room(16, 24));
		client.npcs.add(boss);
		// Posting the spawn lets the tracker see the boss at once; without it, the boss is only
		// picked up on a tick.
		host.eventBus.post(new NpcSpawned(boss));
		return boss;
	}

	void standStill()
	{
		// A null destination means the player is not walking (MovementContext.isBusy).
		client.destination = null;
	}

	void set(String key, Object value)
	{
		host.configManager.setConfiguration("squiresaradomin", key, value);
	}

	void selectLoadout(int... ids)
	{
		set("bankLoadout", new BankLoadoutSelection("Sara", new BankLoadout("Sara", new InventorySetup(ids))));
	}

	<T> T get(Class<T> type)
	{
		return host.injector.getInstance(type);
	}

	<T> T task(Class<T> type)
	{
		return type.cast(host.plugin.getManager().getTasks().stream().filter(type::isInstance).findFirst().orElseThrow());
	}

	// the actions taken during the next n ticks
	List<String> tick(int n)
	{
		int before = client.actions.size();
		for (int i = 0; i < n; i++)
		{
			host.tick();
		}
		// subList is a view of the growing action list, so it is copied before later ticks add
		// more.
		return List.copyOf(client.actions.subList(before, client.actions.size()));
	}

	static List<String> matching(List<String> actions, String prefix)
	{
		return actions.stream().filter(a -> a.startsWith(prefix)).collect(Collectors.toList());
	}
}
