// Stand-in for the host client's game API (the real one is not served by any registry): the event of that name.
package net.runelite.api.events;

import net.runelite.api.*;

public class ProjectileSpawned
{
	private final Projectile projectile;

	public ProjectileSpawned(Projectile projectile)
	{
		this.projectile = projectile;
	}

	public Projectile getProjectile()
	{
		return projectile;
	}
}
