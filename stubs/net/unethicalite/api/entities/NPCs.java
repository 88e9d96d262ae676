// Stand-in for the host client's scripting API (the real one is not served by any registry): queries the NPCs in the scene.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Locatable;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public final class NPCs
{
	public static NPC getNearest(Predicate<NPC> filter)
	{
		return Locatable.nearest(Static.getClient().npcs, filter);
	}

	public static NPC getNearest(String... names)
	{
		return getNearest(npc -> Arrays.asList(names).contains(npc.getName()));
	}

	public static NPC getNearest(int... ids)
	{
		return getNearest(npc -> Arrays.stream(ids).anyMatch(id -> id == npc.getId()));
	}

	public static List<NPC> getAll(Predicate<NPC> filter)
	{
		return Locatable.filter(Static.getClient().npcs, filter);
	}
}
