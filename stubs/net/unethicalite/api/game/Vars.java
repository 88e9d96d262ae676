// Stand-in for the host client's scripting API (the real one is not served by any registry): reads varbits.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public final class Vars
{
	public static int getBit(int id)
	{
		return Static.getClient().getVarbitValue(id);
	}
}
