// Stand-in for the game client (not rebuilt): posted on the event bus when a setting changes.
package net.runelite.client.events;

public class ConfigChanged
{
}
