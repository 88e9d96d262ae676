// Stand-in for the host client's game API (the real one is not served by any registry): a player; the local one walks.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Player extends Actor
{
	public Player(String name, WorldPoint location)
	{
		super(name, location);
	}

	// the local player moves while it has a destination
	public boolean isMoving()
	{
		// Other players never move here, unlike in the client.
		return this == Static.getClient().localPlayer && Static.getClient().destination != null;
	}

	public int distanceTo(WorldPoint point)
	{
		return location.distanceTo(point);
	}
}
