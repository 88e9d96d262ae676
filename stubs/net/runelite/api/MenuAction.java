// Stand-in for the host client's game API (the real one is not served by any registry): the menu action the plugin sends.
package net.runelite.api;

public enum MenuAction
{
	WIDGET_TARGET_ON_WIDGET(58);

	private final int id;

	MenuAction(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
}
