// Stand-in for the host client (the real one is not served by any registry): the marker of a settings interface.
package net.runelite.client.config;

public interface Config
{
}
