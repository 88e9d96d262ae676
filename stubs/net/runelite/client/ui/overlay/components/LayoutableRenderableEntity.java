// Stand-in for the host client (the real one is not served by any registry): one line of a panel.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

public interface LayoutableRenderableEntity
{
	String getText();

	Color getColor();
}
