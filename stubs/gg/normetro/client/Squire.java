// Stand-in for the game client (not rebuilt): the client's hold on the running plug-in.
package gg.normetro.client;

import gg.normetro.client.plugins.SquirePlugin;

public class Squire
{
	// set by the plug-in when it starts
	public static SquirePlugin running;

	// stops the running plug-in: its loop ends and its shutDown runs
	public static void stop()
	{
		running.shutDown();
	}
}
