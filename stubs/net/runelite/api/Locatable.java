// Stand-in for the host client's game API (the real one is not served by any registry): anything that stands on a tile.
package net.runelite.api;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public interface Locatable
{
	WorldPoint getWorldLocation();

	static <T> List<T> filter(List<T> all, Predicate<? super T> filter)
	{
		return all.stream().filter(filter).collect(Collectors.toList());
	}

	// The match nearest to the local player, or null.
	static <T extends Locatable> T nearest(List<T> all, Predicate<? super T> filter)
	{
		WorldPoint from = Players.getLocal().getWorldLocation();
		return all.stream().filter(filter).min(Comparator.comparingInt(t -> t.getWorldLocation().distanceTo(from))).orElse(null);
	}
}
