// Stand-in for the host client's game API (the real one is not served by any registry): a player; the local one walks.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor
{
	public boolean moving;

	public Player(String name, WorldPoint location)
	{
		super(name, location);
	}

	public boolean isMoving()
	{
		return moving;
	}

	public int distanceTo(WorldPoint point)
	{
		return location.distanceTo(point);
	}
}
