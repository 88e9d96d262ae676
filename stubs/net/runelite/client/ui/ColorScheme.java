// Stand-in for the host client (the real one is not served by any registry): the client's colours.
package net.runelite.client.ui;

import java.awt.Color;

public final class ColorScheme
{
	public static final Color BRAND_ORANGE = new Color(220, 138, 0);
}
