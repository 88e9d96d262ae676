// Stand-in for the host client (the real one is not served by any registry): a panel line of a label and a value; null text draws as empty.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.util.Objects;

public class LineComponent implements LayoutableRenderableEntity
{
	private String left;
	private String right;

	/**
	 * Returns the line itself, not a separate builder as in RuneLite.
	 */
	public static LineComponent builder()
	{
		return new LineComponent();
	}

	public LineComponent left(String left)
	{
		this.left = left;
		return this;
	}

	public LineComponent right(String right)
	{
		this.right = right;
		return this;
	}

	public LineComponent build()
	{
		return this;
	}

	@Override
	public String getText()
	{
		return Objects.toString(left, "") + " " + Objects.toString(right, "");
	}

	@Override
	public Color getColor()
	{
		return Color.WHITE;
	}
}
