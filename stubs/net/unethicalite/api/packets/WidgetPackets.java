// Stand-in for the game client (not rebuilt): a click on a widget's first option; a prayer's widget switches that prayer.
package net.unethicalite.api.packets;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.client.Static;

public class WidgetPackets
{
	public static void widgetFirstOption(Widget widget)
	{
		Client client = Static.getClient();
		for (Prayer prayer : Prayer.values())
		{
			WidgetInfo info = prayer.getWidgetInfo();
			if (widget.isAt(info.getGroupId(), info.getChildId(), -1))
			{
				if (client.prayers.remove(prayer))
				{
					client.interact(prayer, "Deactivate");
				}
				else
				{
					client.prayers.add(prayer);
					client.interact(prayer, "Activate");
				}
			}
		}
	}
}
