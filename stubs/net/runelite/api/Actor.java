// Stand-in for the host client's game API (the real one is not served by any registry): a player or NPC in the scene.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public abstract class Actor implements Locatable
{
	public String name;
	public WorldPoint location;
	public int animation = -1;
	public Actor interacting;
	public boolean dead;

	protected Actor(String name, WorldPoint location)
	{
		this.name = name;
		this.location = location;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public int getAnimation()
	{
		return animation;
	}

	public Actor getInteracting()
	{
		return interacting;
	}

	public boolean isDead()
	{
		return dead;
	}
}
