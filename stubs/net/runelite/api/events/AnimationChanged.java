// Stand-in for the host client's game API (the real one is not served by any registry): the event of that name.
package net.runelite.api.events;

import net.runelite.api.*;

public class AnimationChanged
{
	private final Actor actor;

	public AnimationChanged(Actor actor)
	{
		this.actor = actor;
	}

	public Actor getActor()
	{
		return actor;
	}
}
