// Stand-in for the host client's scripting API (the real one is not served by any registry): a tile as its place inside its 64 by 64 map region.
package net.unethicalite.api.coords;

import net.runelite.api.coords.WorldPoint;

public class RegionPoint
{
	private final int x;
	private final int y;

	public RegionPoint(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public static RegionPoint fromWorld(WorldPoint point)
	{
		return new RegionPoint(point.getX() & 63, point.getY() & 63);
	}
}
