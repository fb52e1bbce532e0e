// Stand-in for the game client (not rebuilt): gives the one client, the stand-in world.
package net.unethicalite.client;

import net.runelite.api.Client;

public class Static
{
	private static Client client = new Client();

	public static Client getClient()
	{
		return client;
	}
}
