/*
 * Two UPs wrap the menu cursor from row 0 to Chat Ola. FIRE opens it, and its left soft key must
 * open the download address and end the MIDlet.
 */
package unnamed;

import org.junit.Test;

public class ChatOlaDownloadTest extends LinksTest {
    @Test
    public void downloadOpensTheAddressAndEndsTheMidlet() throws Exception {
        startAtMenu();
        key(UP);
        key(UP);
        key(FIRE);
        waitFor("Chat Ola", 2000, () -> screen() instanceof MessagePanel);
        key(LEFT_SOFT);
        assertOpensAndEnds("http://www.chatapp.example/wap/downloadapp.wml");
    }
}
