// Stand-in for the host client (the real one is not served by any registry): an overlay that draws its panel's lines.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;
import net.runelite.client.ui.overlay.components.PanelComponent;

/**
 * Unlike RuneLite's, this extends no Overlay and draws plain text lines instead of rendering the
 * panel component.
 */
public abstract class OverlayPanel
{
	protected final PanelComponent panelComponent = new PanelComponent();
	private OverlayPosition position;

	// the lines of text the last render drew
	public final List<String> drawn = new ArrayList<>();

	public void setPosition(OverlayPosition position)
	{
		this.position = position;
	}

	// Draws the children as text one under the other inside the border, then clears them.
	public Dimension render(Graphics2D graphics)
	{
		drawn.clear();
		Rectangle border = panelComponent.getBorder();
		FontMetrics metrics = graphics.getFontMetrics();
		int width = 0;
		int y = border.y;
		for (LayoutableRenderableEntity child : panelComponent.getChildren())
		{
			y += metrics.getHeight();
			graphics.setColor(child.getColor());
			graphics.drawString(child.getText(), border.x, y - metrics.getDescent());
			width = Math.max(width, metrics.stringWidth(child.getText()));
			drawn.add(child.getText());
		}
		panelComponent.getChildren().clear();
		return new Dimension(border.x + width + border.width, y + border.height);
	}
}
