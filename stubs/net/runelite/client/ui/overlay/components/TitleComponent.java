// Stand-in for the game client (not rebuilt): a centred title line; a null text draws nothing.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity
{
	private final String text;
	@Builder.Default
	private final Color color = Color.WHITE;

	@Override
	public boolean draw(Graphics2D graphics, int x, int baseline, int width)
	{
		if (text == null)
		{
			return false;
		}
		graphics.setColor(color);
		graphics.drawString(text, x + (width - graphics.getFontMetrics().stringWidth(text)) / 2, baseline);
		return true;
	}
}
