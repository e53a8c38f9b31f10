/*
 * Screen that draws a framed box with an optional centred title and word-wrapped text, and lets
 * the text scroll. layout sets the box's top and bottom edges once at construction. Each paint
 * records whether the text overflowed, and only then may it scroll downward. Keys 12 and 13,
 * pointer drags and an idle auto-scroll driven by onTick all move scrollOffset. Every input resets
 * the idle countdown.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class MessagePanel extends Screen {
    /**
     * 0 fills the height above a 16-pixel strip at the bottom. 1 is a box centred around the text.
     * The three-argument constructor selects 1.
     */
    private int layoutMode = 0;
    private String text;

    private int top;
    private int bottom;
    private String title;
    /**
     * Added to the text's y position, so it stays at or below 0. Negative values move the text up,
     * and it is clamped to 0 when scrolling back toward the top.
     */
    private int scrollOffset = 0;
    private int scrollStep = 2;
    /**
     * Result of the last drawWrappedText call. It permits scrolling down and auto-scroll.
     */
    private boolean textOverflow = false;
    /**
     * Ticks left before auto-scroll starts. Each input resets it to 20.
     */
    private int idleTimer = 20;
    private int margin = 6;

    public MessagePanel() {
        layout();
    }

    public MessagePanel(String title, String text) {
        this.title = title;
        this.text = text;
        this.layoutMode = 0;
        layout();
    }

    public MessagePanel(String title, String text, int mode) {
        this.title = title;
        this.text = text;
        this.layoutMode = 1;
        layout();
    }

    private void layout() {
        if (layoutMode == 0) {
            // full-screen mode
            top = 0;
            bottom = GameCanvas2.screenHeight - 16;
            return;
        }
        // Text is wrapped to the inner width, the width minus 6 pixels on each side, plus room for
        // two more lines. For example, with 3 lines, a 12-pixel font and height 320: boxHeight is
        // 60, top = (304 − 60) / 2 = 122, and bottom = (304 + 60) / 2 + 12 = 194.
        String[] lines = TextLayout.wrapText(text, width - (margin << 1));
        int lineCount = lines.length + 2;
        int boxHeight = lineCount * TextLayout.smallFont.getHeight();
        top = (height - 16 - boxHeight) / 2;
        bottom = (height - 16 + boxHeight) / 2 + TextLayout.smallFont.getHeight();
        // Clamping keeps tall text inside the area above the bottom strip.
        if (top < 0)
            top = 0;
        if (bottom > GameCanvas2.screenHeight - 16) {
            bottom = GameCanvas2.screenHeight - 16;
        }
    }

    @Override
    protected final void paintContent(Graphics graphics) {
        graphics.setColor(0xBAFF);
        graphics.fillRect(0, top, GameCanvas2.screenWidth, bottom - top);
        graphics.setColor(0x1D7C);
        // Two outlines, the second inset by 2 pixels, give the box a double border.
        graphics.drawRect(0, top, GameCanvas2.screenWidth - 1, bottom - top - 1);
        graphics.drawRect(2, top + 2, GameCanvas2.screenWidth - 5, bottom - top - 5);

        margin = 6;
        if (title != null && title.length() > 0) {

            TextLayout.largeFont.drawText(graphics, title, width / 2, top + TextLayout.largeFont.getHeight() - 5, 1);

            TextLayout.setMetrics(TextLayout.smallFont);

            // The clip keeps scrolled text inside the box, below the title.
            graphics.setClip(margin, top + (TextLayout.smallFont.getHeight() << 1) - 5,
                    width - (margin << 1),
                    bottom - top - 2 * TextLayout.smallFont.getHeight());

            // The available height shrinks as scrollOffset grows more negative. The draw's result
            // tells whether text is still cut off.
            textOverflow = TextLayout.drawWrappedText(graphics, text, margin, top + (TextLayout.smallFont.getHeight() << 1) - 5 + scrollOffset, width - (margin << 1), bottom - top - 2 * TextLayout.smallFont.getHeight() + 5 - scrollOffset, 1);
        } else {

            graphics.setClip(margin, top + TextLayout.smallFont.getHeight() - 5,
                    width - (margin << 1),
                    bottom - top - TextLayout.smallFont.getHeight());

            textOverflow = TextLayout.drawWrappedText(graphics, text, margin, top + TextLayout.smallFont.getHeight() - 5 + scrollOffset, width - (margin << 1), bottom - top - TextLayout.smallFont.getHeight() + 5 - scrollOffset, 1);
        }
        // Restores the full clip so later drawing by the base class is not cut to the text area.
        graphics.setClip(0, 0, width, height);
    }

    /**
     * After 20 idle ticks, moves up by scrollStep / 2, which is 1 pixel per tick, for as long as
     * the last paint overflowed.
     */
    public final void onTick() {
        // auto-scroll once the user has been idle long enough
        if (idleTimer == 0 && textOverflow) {
            scrollOffset -= scrollStep / 2;
        }
        if (idleTimer > 0) {
            idleTimer--;
        }
    }

    /**
     * Key 12 moves back toward the top by 2 pixels, stopping at 0. Key 13 moves down by 2 pixels,
     * but only while text overflows. The base handler still receives every key.
     */
    public final void onKeyPressed(int keyCode) {
        if (keyCode == 12) {
            idleTimer = 20;
            if (scrollOffset < 0) {
                scrollOffset += scrollStep;
                if (scrollOffset > 0) {
                    scrollOffset = 0;
                }
            }
        } else if (keyCode == 13) {
            idleTimer = 20;
            if (textOverflow) {
                scrollOffset -= scrollStep;
            }
        }
        super.onKeyPressed(keyCode);
    }

    /**
     * Treating a repeat as a new press lets a held key scroll continuously.
     */
    public final void onKeyRepeated(int keyCode) {
        onKeyPressed(keyCode);
    }

    public final void onPointerPressed(int x, int y) {
        idleTimer = 20;
        super.onPointerPressed(x, y);
    }

    /**
     * Drag distance is scaled by scrollStep. For example, delta 3 adds 6 (capped at 0) and delta
     * -3 subtracts 6.
     */
    protected final void onDrag(int delta) {
        idleTimer = 20;
        if (delta > 0) {
            if (scrollOffset < 0) {
                scrollOffset += scrollStep * delta;
                if (scrollOffset > 0) {
                    scrollOffset = 0;
                }
            }
        } else if (textOverflow) {
            scrollOffset -= -delta * scrollStep;
        }
    }

    /**
     * Drops the strings when the panel leaves the screen, before the base class's own cleanup.
     */
    public final void onDeactivate() {
        title = null;
        text = null;
        super.onDeactivate();
    }
}
