/*
 * Checks the main menu on the one MIDlet that start() opens, with the sound question answered
 * "Không". It covers the cursor's wrap-round, taps on rows, opening Info and Chat Ola, and
 * declining the exit question. Several tests go back to the menu at the end so that the others
 * find it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest extends GameHarness {
    @BeforeClass
    public static void start() throws Exception {
        startAtMenu();
    }

    private static int cursor() {
        // The cursor is the menu screen's private selectedIndex.
        return (Integer) field(screen(), "selectedIndex");
    }

    private static void backToMenu() throws Exception {
        waitFor("the menu", 2000, () -> screen() instanceof MenuScreen && dialog() == null);
    }

    @Test
    public void noLeavesSoundOff() {
        assertFalse(GameCanvas2.soundEnabled);
        // Declining sound leaves the MidiPlayer instance without a player.
        assertNull(field(field(MidiPlayer.class, "instance"), "player"));
    }

    @Test
    public void upAndDownWrapRound() throws Exception {
        assertEquals(0, cursor());
        key(UP);
        // UP from row 0 wraps to row 4, the last of five rows.
        assertEquals(4, cursor());
        key(DOWN);
        assertEquals(0, cursor());
    }

    @Test
    public void aTapMovesTheCursorAndASecondTapOpensTheRow() throws Exception {
        // Row 3's middle is at y 210: rows 20 pixels high from y 140, plus 10.
        tap(120, 140 + 3 * 20 + 10);
        assertEquals(3, cursor());
        assertTrue(screen() instanceof MenuScreen);
        tap(120, 140 + 3 * 20 + 10);
        waitFor("Chat Ola", 2000, () -> screen() instanceof MessagePanel);
        assertEquals("Chat Ola: Chat trên điện thoại di động với chi phí cực thấp, kết nối Yahoo, chia sẻ hình ảnh trực tiếp, từ điển trực tuyến...", shown());
        assertEquals("Tải về", screen().leftCommand.label);
        // "Trở lại", tapped on the bar
        tap(235, 312);
        backToMenu();
    }

    @Test
    public void infoOpensWithChooseAndGoesBack() throws Exception {
        // the screen is painted all along, as the phone may paint while the screens switch
        Graphics g = Image.createImage(240, 320).getGraphics();
        Throwable[] failed = new Throwable[1];
        // Painting runs on its own thread while the keys switch screens, and any exception it
        // throws is kept.
        Thread painter = new Thread(() -> {
            try {
                while (!Thread.interrupted()) {
                    GameCanvas2.getInstance().paint(g);
                }
            } catch (Throwable e) {
                failed[0] = e;
            }
        });
        painter.start();
        key(DOWN);
        key(DOWN);
        // The left soft key chooses the row under the cursor, here Info.
        key(LEFT_SOFT);
        waitFor("Info", 2000, () -> screen() instanceof MessagePanel);
        assertEquals("Thông tin: Game được cung cấp bởi Acme.", shown());
        key(LEFT_SOFT);
        backToMenu();
        painter.interrupt();
        painter.join();
        // The painter must have run the whole time without throwing.
        assertNull(failed[0]);
    }

    @Test
    public void exitNoClosesTheQuestion() throws Exception {
        key(RIGHT_SOFT);
        assertEquals("Chú ý: Bạn có muốn thoát khỏi trò chơi không?", shown());
        // The right soft key answers "Không", which closes only the question.
        key(RIGHT_SOFT);
        backToMenu();
    }
}
