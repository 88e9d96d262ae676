// Stand-in for the host client's scripting API (the real one is not served by any registry): opens the bank at a bank location in reach.
package net.unethicalite.api.items;

import net.runelite.api.Client;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public final class Bank
{
	// Opens the bank when a bank location is within 10 tiles; false when none is.
	public static boolean open()
	{
		Client client = Static.getClient();
		BankLocation nearest = BankLocation.getNearestCommon();
		if (nearest.getWorldPoint().distanceTo(Players.getLocal().getWorldLocation()) > 10)
		{
			return false;
		}
		if (!client.bankOpen)
		{
			client.bankOpen = true;
			client.log("open bank " + nearest);
		}
		return true;
	}

	public static boolean isOpen()
	{
		return Static.getClient().bankOpen;
	}
}
