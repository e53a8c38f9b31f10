/*
 * Lets the splash run out with no key or tap. It checks that the sound question then opens over
 * the menu with its two answers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends GameHarness {
    @Test
    public void splashRunsOutIntoTheSoundQuestionOverTheMenu() throws Exception {
        long start = System.currentTimeMillis();
        startMidlet("wait");
        // More than 2.5 s must pass, so the splash ran its course before the question.
        assertTrue("about 60 frames of 50 ms", System.currentTimeMillis() - start > 2500);
        assertEquals("Chú ý: Bạn có muốn bật âm thanh không?", shown());
        assertEquals("Đồng ý", dialog().leftCommand.label);
        assertEquals("Không", dialog().rightCommand.label);
        assertTrue(screen() instanceof MenuScreen);
        // a missing picture loads as a blank one rather than failing
        assertEquals(1, ImageLoader.getImage("missing").getWidth());
    }
}
