// Stand-in for the game client (not rebuilt): a panel that draws its children as lines of text.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Setter
public class PanelComponent
{
	@Getter
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	// insets: x left, y top, width right, height bottom
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension();

	public Dimension render(Graphics2D graphics)
	{
		FontMetrics metrics = graphics.getFontMetrics();
		int y = border.y;
		for (LayoutableRenderableEntity child : children)
		{
			if (child.draw(graphics, border.x, y + metrics.getAscent(), preferredSize.width - border.x - border.width))
			{
				y += metrics.getHeight();
			}
		}
		return new Dimension(preferredSize.width, y + border.height);
	}
}
