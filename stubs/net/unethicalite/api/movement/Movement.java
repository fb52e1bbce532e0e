// Stand-in for the game client (not rebuilt): whether the player of the stand-in world may be sent walking.
package net.unethicalite.api.movement;

import net.unethicalite.client.Static;

public class Movement
{
	// true while the player stands
	public static boolean shouldWalk()
	{
		return !Static.getClient().walking;
	}
}
