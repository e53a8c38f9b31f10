/*
 * Wraps text into lines at most 64 pixels wide and draws them centered in a rounded box placed
 * over one of the screen's quarter points.
 */
package unnamed;

public final class SpeechBubble {
    private java.lang.String[] lines;
    private int maxWidth = 64;
    private int textHeight;
    private int anchorX;
    private int anchorY;

    public final void setText(java.lang.String text, int layoutIndex, int referenceY) {
        if (text != null) {
            this.lines = unnamed.TextLayout.wrapText(text, this.maxWidth);
            this.textHeight = this.lines.length * unnamed.TextLayout.smallFont.getHeight();
            // layoutIndex picks a quarter point of the screen: with width 240, indices 0, 1 and 2
            // give x 60, 120 and 180 before scrolling.
            this.anchorX = (unnamed.GameCanvas2.screenWidth >> 2) * (layoutIndex + 1) - unnamed.GameCanvas2.offsetX;
            // The bottom of the text ends 8 pixels below referenceY.
            this.anchorY = referenceY - this.textHeight + 8;
        } else {
            // A null text hides the bubble, because draw returns early when lines is null.
            this.lines = null;
        }
    }

    public final void draw(javax.microedition.lcdui.Graphics g) {
        if (this.lines == null || this.lines.length <= 0) {
            return;
        }
        g.setColor(16576971);
        // The box starts 3 pixels left of and above the text. It is filled first and then outlined
        // with the same bounds.
        g.fillRoundRect(this.anchorX - 3 - (this.maxWidth >> 1), this.anchorY - 3, this.maxWidth + 5, this.textHeight + 5, 15, 15);
        g.setColor(9049088);
        g.drawRoundRect(this.anchorX - 3 - (this.maxWidth >> 1), this.anchorY - 3, this.maxWidth + 5, this.textHeight + 5, 15, 15);
        for (int i = 0; i < this.lines.length; ++i) {
            unnamed.TextLayout.smallFont.drawText(g, this.lines[i], this.anchorX, this.anchorY + unnamed.TextLayout.smallFont.getHeight() * i, 1);
        }
    }
}
