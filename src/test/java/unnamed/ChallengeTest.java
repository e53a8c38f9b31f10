/*
 * Tests the prize round from the menu: Thử thách sends a registration SMS, and the game waits for
 * the switchboard's reply. Test lines fed through smsIn stand for that reply. A reply that parses
 * shows the reward and starts play, a bad one shows the syntax error, and no reply ends in the
 * network error. All tests share the one MIDlet that start() opens, so each must finish back at
 * the menu. SMS sends are checked against the cumulative output that printed() returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class ChallengeTest extends GameHarness {
    /**
     * The waiting dialog as shown() renders it, title and text joined by ": ".
     */
    private static final String WAITING = "Chú ý: Đang chờ tin nhắn phản hồi từ tổng đài...";

    @BeforeClass
    public static void start() throws Exception {
        startAtMenu();
    }

    /**
     * The limit -1 keeps trailing empty pieces, so a match at the very end still counts: "aXa"
     * split on "a" gives three pieces, which is two matches.
     */
    private static int count(String text) {
        return printed().split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    /** Thử thách, "Đồng ý": the registration goes to 8531 and the game waits for the reply. */
    private static void register() throws Exception {
        // printed() holds output from every earlier test too, so the test compares counts before
        // and after instead of just checking that the text is present.
        String registration = "SMS to sms://8531: CHONVO2OLA v2 a4 dOLA pacme e\n";
        int sent = count(registration);
        key(FIRE);
        assertTrue(shown(), shown().startsWith("Chú ý: Cơ hội nhận ngay các phần quà hấp dẫn."));
        key(LEFT_SOFT);
        // The send runs apart from the key handler, so the test polls for exactly one new
        // registration line.
        waitFor("the registration", 3000, () -> count(registration) == sent + 1);
        waitFor("the waiting message", 3000, () -> dialog() != null && WAITING.equals(shown()));
    }

    private static void replyAndStart(String reply, String fee) throws Exception {
        smsIn.line(reply);
        waitFor("the reward", 3000, () -> ("Chú ý: Nếu chiến thắng trong lượt chơi này, phần thưởng của bạn sẽ là: " + fee).equals(shown()));
        // A parsed reply leaves GameCanvas2.netTimeout at zero, so the network error cannot
        // follow.
        assertEquals(0, GameCanvas2.netTimeout);
        key(LEFT_SOFT);
        waitFor("the notice", 3000, () -> screen() instanceof GameScreen && dialog() != null);
        assertEquals("Chú ý: Hãy cố gắng chọn đúng người đẹp tối thiểu 2 lần để có cơ hội nhận quà!", shown());
        key(LEFT_SOFT);
    }

    private static void backToMenu() throws Exception {
        waitFor("the menu", 3000, () -> screen() instanceof MenuScreen && dialog() == null);
    }

    @Test
    public void aNonzeroNumberPlaysToAWinThatSendsTheCodeBack() throws Exception {
        register();
        replyAndStart("CHONVO2OLA a1 cK42 \"l50.000 VND\"", "50.000 VND");
        // a reply while the game runs is ignored
        smsIn.line("CHONVO2OLA a1 cZZ l1");
        Thread.sleep(500);
        assertNull(dialog());
        // Picks the cup after the stopped one each round, by keys.
        playToLevelEnd(false, false);
        assertNull(dialog());
        assertEquals("Tiếp tục", screen().leftCommand.label);
        key(LEFT_SOFT);
        assertEquals("Chú ý: Chương trình sẽ gửi một tin nhắn xác nhận giải thưởng lên tổng đài.", shown());
        key(LEFT_SOFT);
        // The confirmation goes to 8031 and carries the code cK42 from the reply.
        waitFor("the confirmation", 3000, () -> printed().contains("SMS to sms://8031: CHONVO2OLA v2 a5 cK42 pacme e\n"));
        waitFor("the sent dialog", 3000, () -> shown().startsWith("Chú ý: Đã gửi tin nhắn xác nhận thành công lên tổng đài."));
        key(LEFT_SOFT);
        backToMenu();
    }

    @Test
    public void aZeroNumberPlaysToALossThatEndsAtTheMenu() throws Exception {
        register();
        replyAndStart("CHONVO2OLA a0 cK7 l2000", "2000");
        playToLevelEnd(true, false);
        assertEquals("Kết thúc", screen().leftCommand.label);
        key(LEFT_SOFT);
        backToMenu();
        // No SMS with this reply's code was ever printed, so a loss sends no confirmation.
        assertEquals(0, count("cK7"));
    }

    @Test
    public void aReplyThatDoesNotParseGivesTheSyntaxError() throws Exception {
        register();
        smsIn.line("CHONVO2OLA aX cK1 l1");
        waitFor("the error", 3000, () -> "Có lỗi: Tin sai cú pháp".equals(shown()));
        key(LEFT_SOFT);
        backToMenu();
    }

    @Test
    public void anotherKeywordIsIgnoredAndNoReplyEndsInTheNetworkError() throws Exception {
        register();
        // A line with another keyword leaves the waiting message up.
        smsIn.line("OTHERGAME a1 cK1 l1");
        Thread.sleep(500);
        assertEquals(WAITING, shown());
        // Lowering netTimeout to 5 makes the network error expected within the three-second wait.
        GameCanvas2.netTimeout = 5;
        waitFor("the network error", 3000, () -> "Chú ý: Mạng di động đang có vấn đề hoặc quá tải, vui lòng thử lại sau".equals(shown()));
        key(LEFT_SOFT);
        backToMenu();
    }

    @Test
    public void aSendThatFailsSaysSo() throws Exception {
        SmsManager.send("CHONVO2OLA", "nowhere", null);
        waitFor("the error", 3000, () -> dialog() != null && "Chú ý: Không thể gửi tin SMS".equals(shown()));
        key(LEFT_SOFT);
        backToMenu();
    }
}
