package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Measures and draws text; align 0 is left, 1 centre and 2 right.
 */
public abstract class TextRenderer
{

    public abstract int getHeight();

    public abstract int getStringWidth(String text);

    /**
     * x, y anchor the text; align chooses whether x is the left edge, the centre or the right
     * edge.
     */
    public abstract void drawText(Graphics g, String text, int x, int y, int align);

    public abstract int getCharWidth(char ch);
}
