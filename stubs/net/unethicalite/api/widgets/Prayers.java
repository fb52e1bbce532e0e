// Stand-in for the game client (not rebuilt): the enabled prayers of the stand-in world.
package net.unethicalite.api.widgets;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers
{
	public static boolean isEnabled(Prayer prayer)
	{
		return Static.getClient().prayers.contains(prayer);
	}

	public static boolean anyActive()
	{
		return !Static.getClient().prayers.isEmpty();
	}

	public static void disableAll()
	{
		Client client = Static.getClient();
		client.prayers.forEach(prayer -> client.interact(prayer, "Deactivate"));
		client.prayers.clear();
	}
}
