// Stand-in for the host client's scripting API (the real one is not served by any registry): queries the items on the ground.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Locatable;
import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public final class TileItems
{
	public static TileItem getNearest(Predicate<TileItem> filter)
	{
		return Locatable.nearest(Static.getClient().groundItems, filter);
	}

	public static List<TileItem> getAll(Predicate<TileItem> filter)
	{
		return Locatable.filter(Static.getClient().groundItems, filter);
	}
}
