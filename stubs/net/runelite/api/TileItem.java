// Stand-in for the host client's game API (the real one is not served by any registry): an item lying on the ground.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItem implements Locatable
{
	private final int id;
	private final String name;
	private final int quantity;
	private final WorldPoint location;
	public boolean stackable;

	public TileItem(int id, String name, int quantity, WorldPoint location)
	{
		this.id = id;
		this.name = name;
		this.quantity = quantity;
		this.location = location;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public int getQuantity()
	{
		return quantity;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public boolean isStackable()
	{
		return stackable;
	}

	public void interact(String action)
	{
		Static.getClient().logInteract(this, action);
	}

	@Override
	public String toString()
	{
		return "ground item " + id + " '" + name + "' x" + quantity;
	}
}
