// Stand-in for the host client's scripting API (the real one is not served by any registry): queries the players in the scene.
package net.unethicalite.api.entities;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Locatable;
import net.runelite.api.Player;
import net.unethicalite.client.Static;

public final class Players
{
	public static Player getLocal()
	{
		return Static.getClient().localPlayer;
	}

	public static List<Player> getAll(Predicate<Player> filter)
	{
		List<Player> all = new ArrayList<>(Static.getClient().players);
		all.add(0, getLocal());
		return Locatable.filter(all, filter);
	}
}
