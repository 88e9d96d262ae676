// Stand-in for the host client's game API (the real one is not served by any registry): a projectile in flight.
package net.runelite.api;

public class Projectile
{
	private final int id;

	public Projectile(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
}
