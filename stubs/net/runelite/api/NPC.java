// Stand-in for the host client's game API (the real one is not served by any registry): a non-player character.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPC extends Actor
{
	private final int id;

	public NPC(int id, String name, WorldPoint location)
	{
		super(name, location);
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	public void interact(String... actions)
	{
		Static.getClient().logInteract(this, actions);
	}

	@Override
	public String toString()
	{
		return "npc " + id + " '" + name + "'";
	}
}
