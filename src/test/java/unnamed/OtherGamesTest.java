/*
 * One UP wraps the cursor to the last row, and FIRE must open the games site and end the MIDlet.
 */
package unnamed;

import org.junit.Test;

public class OtherGamesTest extends LinksTest {
    @Test
    public void otherGamesOpensTheSiteAndEndsTheMidlet() throws Exception {
        startAtMenu();
        key(UP);
        key(FIRE);
        assertOpensAndEnds("http://game.chatapp.example");
    }
}
