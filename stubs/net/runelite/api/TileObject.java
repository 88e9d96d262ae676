// Stand-in for the host client's game API (the real one is not served by any registry): an object in the scene (door, altar, booth).
package net.runelite.api;

import java.util.Arrays;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObject implements Locatable
{
	private final int id;
	private final String name;
	private final WorldPoint location;
	private final String[] actions;
	public boolean reachable = true;

	public TileObject(int id, String name, WorldPoint location, String... actions)
	{
		this.id = id;
		this.name = name;
		this.location = location;
		this.actions = actions;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public int getPlane()
	{
		return location.getPlane();
	}

	public boolean hasAction(String... names)
	{
		return Arrays.stream(names).anyMatch(Arrays.asList(actions)::contains);
	}

	public void interact(String... actions)
	{
		Static.getClient().logInteract(this, actions);
	}

	@Override
	public String toString()
	{
		return "object " + id + " '" + name + "'";
	}
}
