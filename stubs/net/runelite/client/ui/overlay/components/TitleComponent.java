// Stand-in for the host client (the real one is not served by any registry): a panel's title; null text draws as empty.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.util.Objects;

public class TitleComponent implements LayoutableRenderableEntity
{
	private String text;
	private Color color = Color.WHITE;

	/**
	 * Returns the title itself, not a separate builder as in RuneLite.
	 */
	public static TitleComponent builder()
	{
		return new TitleComponent();
	}

	public TitleComponent text(String text)
	{
		this.text = text;
		return this;
	}

	public TitleComponent color(Color color)
	{
		this.color = color;
		return this;
	}

	public TitleComponent build()
	{
		return this;
	}

	@Override
	public String getText()
	{
		return Objects.toString(text, "");
	}

	@Override
	public Color getColor()
	{
		return color;
	}
}
