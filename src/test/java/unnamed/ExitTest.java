/*
 * From the menu, the right soft key asks whether to exit and the left soft key answers yes, which
 * must end the MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExitTest extends GameHarness {
    @Test
    public void exitYesEndsTheMidlet() throws Exception {
        startAtMenu();
        assertTrue(midletRunning());
        key(RIGHT_SOFT);
        key(LEFT_SOFT);
        waitFor("the MIDlet to end", 3000, () -> !midletRunning());
    }
}
