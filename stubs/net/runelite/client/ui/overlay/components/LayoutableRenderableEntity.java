// Stand-in for the game client (not rebuilt): a line of a panel.
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

public interface LayoutableRenderableEntity
{
	// draws the line at the baseline across the width; false when it has nothing to draw
	boolean draw(Graphics2D graphics, int x, int baseline, int width);
}
