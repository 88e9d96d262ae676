// Stand-in for the host client (the real one is not served by any registry): where an overlay sits.
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
	/**
	 * Only TOP_LEFT here, where RuneLite's enum holds more positions.
	 */
	TOP_LEFT
}
