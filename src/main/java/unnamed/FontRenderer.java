/*
 * TextRenderer backed by the device's default font. Height and widths come from that Font's
 * metrics, and drawText turns an alignment code from 0 to 2 into Graphics anchors.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class FontRenderer extends TextRenderer
{

    /**
     * drawText draws with whatever font g currently holds, not this field, so its measurements
     * match the drawn text only when g also uses the default font.
     */
    private Font font;

    public FontRenderer()
    {
        font = Font.getDefaultFont();
    }

    public final int getHeight()
    {
        return font.getHeight();
    }

    public final int getStringWidth(String text)
    {
        return font.stringWidth(text);
    }

    public final void drawText(Graphics g, String text, int x, int y, int align)
    {
        // Align 0 is left, 1 is centre (HCENTER | TOP) and 2 is right (RIGHT | TOP); other
        // values draw nothing.
        if(align == 0)
            g.drawString(text, x, y, 0);
        else
        if(align == 2)
            g.drawString(text, x, y, Graphics.RIGHT | Graphics.TOP);
        else
        if(align == 1)
            g.drawString(text, x, y, Graphics.HCENTER | Graphics.TOP);
    }

    public final int getCharWidth(char ch)
    {
        return font.charWidth(ch);
    }
}
