/*
 * Ends the splash with a tap and answers "Đồng ý" to the sound question, which turns sound on and
 * creates the theme's player. It then opens Info and returns to check that the question is not
 * asked again.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SoundTest extends GameHarness {
    @Test
    public void yesTurnsSoundOnAndPlaysTheThemeAndIsAskedOnce() throws Exception {
        startMidlet("tap");
        key(LEFT_SOFT);
        waitFor("the question to close", 2000, () -> dialog() == null);
        assertTrue(GameCanvas2.soundEnabled);
        assertNotNull("the theme's player", field(field(MidiPlayer.class, "instance"), "player"));

        key(DOWN);
        key(DOWN);
        key(FIRE);
        waitFor("Info", 2000, () -> screen() instanceof MessagePanel);
        key(LEFT_SOFT);
        waitFor("the menu", 2000, () -> screen() instanceof MenuScreen);
        // Leaves time for any second question to appear before checking.
        Thread.sleep(200);
        assertNull(dialog());
    }
}
