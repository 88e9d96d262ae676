// Stand-in for the host client's scripting API (the real one is not served by any registry): the prayers that are on, toggled by a click on their widget.
package net.unethicalite.api.widgets;

import net.runelite.api.Prayer;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.client.Static;

public final class Prayers
{
	public static boolean isEnabled(Prayer prayer)
	{
		return Static.getClient().prayers.contains(prayer);
	}

	public static void toggle(Prayer prayer)
	{
		WidgetPackets.widgetFirstOption(Widgets.get(prayer.getWidgetInfo()));
	}
}
