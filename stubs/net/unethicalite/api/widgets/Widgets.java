// Stand-in for the game client (not rebuilt): finds widgets; the prayer book is always loaded, others only when open.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.client.Static;

public class Widgets
{
	public static Widget get(WidgetInfo info)
	{
		return new Widget(info.getGroupId(), info.getChildId(), -1);
	}

	public static Widget get(int group, int child)
	{
		return get(group, child, -1);
	}

	public static Widget get(int group, int child, int index)
	{
		return Static.getClient().widgets.stream().filter(widget -> widget.isAt(group, child, index))
			.findFirst().orElse(null);
	}
}
