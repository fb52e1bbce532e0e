// Stand-in for the game client (not rebuilt): an overlay's priority.
package net.runelite.client.ui.overlay;

public enum OverlayPriority
{
	MED
}
