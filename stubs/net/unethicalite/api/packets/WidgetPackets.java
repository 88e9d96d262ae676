// Stand-in for the host client's scripting API (the real one is not served by any registry): clicks a widget; a click on a prayer's widget toggles that prayer.
package net.unethicalite.api.packets;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public final class WidgetPackets
{
	public static void widgetFirstOption(Widget widget)
	{
		Client client = Static.getClient();
		for (Prayer prayer : Prayer.values())
		{
			if (prayer.getWidgetInfo().getId() == widget.getId())
			{
				boolean on = client.prayers.add(prayer) || !client.prayers.remove(prayer);
				client.log("prayer " + prayer + (on ? " on" : " off"));
				return;
			}
		}
		client.log("click widget " + (widget.getId() >> 16) + ":" + (widget.getId() & 0xFFFF));
	}
}
