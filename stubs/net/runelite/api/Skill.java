// Stand-in for the game client (not rebuilt): the skills the plug-in reads.
package net.runelite.api;

public enum Skill
{
	HITPOINTS,
	PRAYER
}
