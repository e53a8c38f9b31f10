package unnamed;

import static org.junit.Assert.assertTrue;

/** Opening a link asks the platform for the address and ends the MIDlet. */
abstract class LinksTest extends GameHarness {
    static void assertOpensAndEnds(String url) throws Exception {
        assertTrue(midletRunning());
        waitFor("the MIDlet to end", 4000, () -> !midletRunning());
        // MicroEmulator prints this line when the MIDlet requests a URL; the check reads captured
        // output.
        assertTrue(printed(), printed().contains("MIDlet requests that the device handle the following URL: " + url));
    }
}
