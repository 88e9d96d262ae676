// Stand-in for the host client's scripting API (the real one is not served by any registry): hands out the game client.
package net.unethicalite.client;

import net.runelite.api.Client;

public final class Static
{
	private static Client client;

	public static Client getClient()
	{
		return client;
	}

	public static void setClient(Client client)
	{
		Static.client = client;
	}
}
