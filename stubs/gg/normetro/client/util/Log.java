// Stand-in for the game client (not rebuilt): the client's log.
package gg.normetro.client.util;

public class Log
{
	public static void error(String message)
	{
		System.err.println("[error] " + message);
	}
}
