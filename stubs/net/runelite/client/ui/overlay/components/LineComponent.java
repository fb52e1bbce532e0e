// Stand-in for the game client (not rebuilt): a line with a left and a right text; a null text draws nothing.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;

	@Override
	public boolean draw(Graphics2D graphics, int x, int baseline, int width)
	{
		if (left == null && right == null)
		{
			return false;
		}
		graphics.setColor(Color.WHITE);
		if (left != null)
		{
			graphics.drawString(left, x, baseline);
		}
		if (right != null)
		{
			graphics.drawString(right, x + width - graphics.getFontMetrics().stringWidth(right), baseline);
		}
		return true;
	}
}
