// Stand-in for the game client (not rebuilt): reads the varps of the stand-in world; unset ids read 0.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Vars
{
	public static int getVarp(int id)
	{
		return Static.getClient().varps.getOrDefault(id, 0);
	}
}
