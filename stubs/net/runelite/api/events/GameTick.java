// Stand-in for the host client's game API (the real one is not served by any registry): posted once every game tick.
package net.runelite.api.events;

public class GameTick
{
}
