// Stand-in for the host client's scripting API (the real one is not served by any registry): the banks that can be walked to.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public enum BankLocation
{
	FALADOR_EAST_BANK(new WorldPoint(3013, 3355, 0)),
	EDGEVILLE_BANK(new WorldPoint(3094, 3492, 0));

	private final WorldPoint worldPoint;

	BankLocation(WorldPoint worldPoint)
	{
		this.worldPoint = worldPoint;
	}

	public WorldPoint getWorldPoint()
	{
		return worldPoint;
	}

	public static BankLocation getNearestCommon()
	{
		WorldPoint from = Players.getLocal().getWorldLocation();
		return Arrays.stream(values()).min(Comparator.comparingInt(b -> b.worldPoint.distanceTo(from))).orElseThrow();
	}
}
