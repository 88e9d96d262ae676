// Stand-in for the host client's scripting API (the real one is not served by any registry): queries the inventory.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.runelite.api.Locatable;
import net.unethicalite.client.Static;

public final class Inventory
{
	public static Item getFirst(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().filter(filter).findFirst().orElse(null);
	}

	public static Item getFirst(String... names)
	{
		return getFirst(item -> Arrays.asList(names).contains(item.getName()));
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
	}

	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Locatable.filter(Static.getClient().inventory, filter);
	}

	public static int getCount(int... ids)
	{
		return getCount(false, ids);
	}

	// Slots holding the ids, or with stacks the quantities added up.
	public static int getCount(boolean stacks, int... ids)
	{
		return getAll(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId())).stream().mapToInt(item -> stacks ? item.getQuantity() : 1).sum();
	}

	public static boolean contains(String... names)
	{
		return getFirst(names) != null;
	}

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}

	public static boolean isFull()
	{
		return Static.getClient().inventory.size() >= 28;
	}
}
