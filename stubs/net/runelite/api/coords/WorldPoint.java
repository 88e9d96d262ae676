// Stand-in for the host client's game API (the real one is not served by any registry): a tile of the world.
package net.runelite.api.coords;

import net.runelite.api.Actor;

public final class WorldPoint
{
	private final int x;
	private final int y;
	private final int plane;

	public WorldPoint(int x, int y, int plane)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getPlane()
	{
		return plane;
	}

	// Tiles apart along the longer axis; unreachable far on another plane.
	public int distanceTo(WorldPoint other)
	{
		return other.plane != plane ? Integer.MAX_VALUE : Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	public int distanceTo(Actor actor)
	{
		return distanceTo(actor.getWorldLocation());
	}

	public double distanceToHypotenuse(WorldPoint other)
	{
		return Math.hypot(other.x - x, other.y - y);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof WorldPoint && ((WorldPoint) o).x == x && ((WorldPoint) o).y == y && ((WorldPoint) o).plane == plane;
	}

	@Override
	public int hashCode()
	{
		return (x * 31 + y) * 31 + plane;
	}

	@Override
	public String toString()
	{
		return "(" + x + ", " + y + ", " + plane + ")";
	}
}
