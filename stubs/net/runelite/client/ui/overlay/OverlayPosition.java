// Stand-in for the game client (not rebuilt): where an overlay sits.
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
	BOTTOM_LEFT
}
