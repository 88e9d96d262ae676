// Stand-in for the host client's game API (the real one is not served by any registry): the skills the plugin reads.
package net.runelite.api;

public enum Skill
{
	HITPOINTS,
	RANGED,
	MAGIC
}
