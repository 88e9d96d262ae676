// Stand-in for the host client's scripting API (the real one is not served by any registry): walking and running; the player reaches its destination on the next tick.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public final class Movement
{
	public static void walkTo(WorldPoint point)
	{
		Static.getClient().destination = point;
		Static.getClient().log("walk to " + point);
	}

	public static void walkTo(BankLocation bank)
	{
		walkTo(bank.getWorldPoint());
	}

	public static void walk(WorldPoint point)
	{
		walkTo(point);
	}

	public static WorldPoint getDestination()
	{
		return Static.getClient().destination;
	}

	public static boolean shouldWalk()
	{
		return !Players.getLocal().isMoving();
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().runEnabled;
	}

	public static void toggleRun()
	{
		Client client = Static.getClient();
		client.runEnabled = !client.runEnabled;
		client.log("run " + (client.runEnabled ? "on" : "off"));
	}

	public static int getRunEnergy()
	{
		return Static.getClient().runEnergy;
	}

	public static boolean isStaminaBoosted()
	{
		return Static.getClient().staminaBoosted;
	}
}
