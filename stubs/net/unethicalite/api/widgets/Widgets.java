// Stand-in for the host client's scripting API (the real one is not served by any registry): finds widgets and tells which are shown.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.client.Static;

public final class Widgets
{
	public static Widget get(int groupId, int childId)
	{
		return new Widget(groupId << 16 | childId);
	}

	public static Widget get(WidgetInfo info)
	{
		return new Widget(info.getId());
	}

	public static boolean isVisible(Widget widget)
	{
		return widget != null && Static.getClient().visibleWidgets.contains(widget.getId());
	}
}
