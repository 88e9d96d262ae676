// Stand-in for the host client's scripting API (the real one is not served by any registry): the worlds and hopping between them.
package net.unethicalite.api.game;

import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import net.runelite.api.Client;
import net.runelite.api.Locatable;
import net.runelite.api.World;
import net.unethicalite.client.Static;

public final class Worlds
{
	private static final Random RANDOM = new Random();

	// A random matching world, or null when none matches.
	public static World getRandom(Predicate<World> filter)
	{
		List<World> matches = Locatable.filter(Static.getClient().worlds, filter);
		return matches.isEmpty() ? null : matches.get(RANDOM.nextInt(matches.size()));
	}

	public static void hopTo(World world)
	{
		Client client = Static.getClient();
		client.world = world.getId();
		client.log("hop to world " + world.getId());
	}
}
