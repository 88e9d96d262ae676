// Stand-in for the host client's game API (the real one is not served by any registry): the event of that name.
package net.runelite.api.events;

import net.runelite.api.*;

public class NpcDespawned
{
	private final NPC npc;

	public NpcDespawned(NPC npc)
	{
		this.npc = npc;
	}

	public NPC getNpc()
	{
		return npc;
	}
}
