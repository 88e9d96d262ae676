// Stand-in for the host client's game API (the real one is not served by any registry): a widget of the game's interface, by its packed id.
package net.runelite.api.widgets;

public class Widget
{
	private final int id;

	public Widget(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
}
