/*
 * Checks text layout on a started MIDlet: word wrapping measured with the small font, dialog boxes
 * sized to their text, and message panels scrolling. Sizes are in pixels of the 240 by 320 screen.
 * LONG, thirty copies of one sentence, is long enough to overflow both a dialog and a panel.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextTest extends GameHarness {
    private static final String LONG;

    static {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < 30; i++) {
            text.append("Chat trên điện thoại di động với chi phí cực thấp. ");
        }
        LONG = text.toString();
    }

    @BeforeClass
    public static void start() throws Exception {
        startAtMenu();
        // body text is measured with the smaller font, 7 pixels a cell
        TextLayout.setMetrics(TextLayout.smallFont);
    }

    @Test
    public void wrapPacksWordsCutsLongOnesAndKeepsAnIndent() {
        // At 60 px, or 8 cells of 7, "one two " takes 56 px and "three " wraps; every word keeps a
        // trailing space.
        assertArrayEquals(new String[] {"one two ", "three "}, TextLayout.wrapText("one two three", 60));
        // A word wider than 50 px is cut into six-character pieces.
        assertArrayEquals(new String[] {"abcdef", "ghijkl", "mnop "}, TextLayout.wrapText("abcdefghijklmnop", 50));
        // Leading spaces are kept as an indent.
        assertArrayEquals(new String[] {"  ab cd "}, TextLayout.wrapText("  ab cd", 200));
        // Empty text gives no lines at all.
        assertEquals(0, TextLayout.wrapText("", 100).length);
    }

    @Test
    public void aDialogBoxFitsItsTextWithinTheScreen() {
        OptionScreen oneLine = new OptionScreen("Chú ý", "Tin sai cú pháp", null, null, 1);
        OptionScreen manyLines = new OptionScreen("Chú ý", LONG.substring(0, 120), null, null, 1);
        OptionScreen tooLong = new OptionScreen("Chú ý", LONG, null, null, 1);
        // the box grows both ways from the middle as the text wraps to more lines
        assertTrue((Integer) field(manyLines, "top") < (Integer) field(oneLine, "top"));
        assertTrue((Integer) field(manyLines, "bottom") > (Integer) field(oneLine, "bottom"));
        // Text too long for the screen pins the box to the top and to 16 pixels above the bottom.
        assertEquals(0, field(tooLong, "top"));
        assertEquals(320 - 16, field(tooLong, "bottom"));
    }

    @Test
    public void aPanelScrollsByKeysAndDragsAndByItselfWhenIdle() throws Exception {
        MessagePanel panel = new MessagePanel("Chat Ola", LONG);
        GameCanvas2.setScreen(panel);
        Thread.sleep(300);
        // The panel needs one paint cycle before textOverflow is known.
        assertTrue((Boolean) field(panel, "textOverflow"));
        assertEquals(0, field(panel, "scrollOffset"));
        // Idle scrolling moves the offset below zero as the text moves up.
        waitFor("scrolling by itself", 3000, () -> (Integer) field(panel, "scrollOffset") < -5);

        GameCanvas2.getInstance().pointerPressed(100, 100);
        // A downward drag cannot push the offset above 0.
        GameCanvas2.getInstance().pointerDragged(100, 200);
        assertEquals("a drag down stops at the top", 0, field(panel, "scrollOffset"));
        GameCanvas2.getInstance().pointerDragged(100, 150);
        assertEquals(-100, field(panel, "scrollOffset"));
        key(UP);
        // Each UP moves 2 pixels back toward the top, and DOWN undoes it.
        assertEquals(-98, field(panel, "scrollOffset"));
        key(DOWN);
        assertEquals(-100, field(panel, "scrollOffset"));

        MessagePanel shortPanel = new MessagePanel("Thông tin", "Game được cung cấp bởi Acme.");
        GameCanvas2.setScreen(shortPanel);
        // Short text does not overflow, so neither idle time nor DOWN moves it.
        Thread.sleep(1500);
        key(DOWN);
        assertFalse((Boolean) field(shortPanel, "textOverflow"));
        assertEquals(0, field(shortPanel, "scrollOffset"));
        // Puts the menu back for the other tests, which share this MIDlet.
        GameCanvas2.showMainMenu();
    }
}
