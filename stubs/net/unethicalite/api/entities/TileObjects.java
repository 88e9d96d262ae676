// Stand-in for the host client's scripting API (the real one is not served by any registry): queries the objects in the scene.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.Locatable;
import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public final class TileObjects
{
	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return Locatable.nearest(Static.getClient().objects, filter);
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(o -> Arrays.asList(names).contains(o.getName()));
	}

	public static TileObject getNearest(int... ids)
	{
		return getNearest(o -> Arrays.stream(ids).anyMatch(id -> id == o.getId()));
	}
}
