// Stand-in for the host client's scripting API (the real one is not served by any registry): whether the player can reach a thing.
package net.unethicalite.api.movement;

import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public final class Reachable
{
	public static boolean isInteractable(TileObject object)
	{
		return object.reachable;
	}

	public static boolean isInteractable(TileItem item)
	{
		return item.getWorldLocation().getPlane() == Static.getClient().getPlane();
	}
}
