// Stand-in for the host client (the real one is not served by any registry): a panel of lines inside a border (left, top, right, bottom).
package net.runelite.client.ui.overlay.components;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent
{
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	/**
	 * Starts with no border here, where RuneLite starts with 4 pixels on each side.
	 */
	private Rectangle border = new Rectangle();

	public List<LayoutableRenderableEntity> getChildren()
	{
		return children;
	}

	public Rectangle getBorder()
	{
		return border;
	}

	public void setBorder(Rectangle border)
	{
		this.border = border;
	}
}
