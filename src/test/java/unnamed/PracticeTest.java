/*
 * Tests practice play, Luyện tập, the menu's row 1, on one MIDlet shared by all its tests. Each
 * test enters through startPractice, which closes the opening notice and checks the soft keys Đổi
 * màn and Thoát. Each one then leaves through the exit question, so the next test starts at the
 * menu. Levels are chosen with the Đổi màn dialog, whose soft keys step the level and whose middle
 * command confirms it. Rounds are played with the GameHarness picking helpers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;

public class PracticeTest extends GameHarness {
    @BeforeClass
    public static void start() throws Exception {
        startAtMenu();
    }

    private static int level() {
        // getLevelIndex counts from 0, so 1 is added to get the shown level.
        return GameScreen.getLevelIndex((GameScreen) screen()) + 1;
    }

    /** Luyện tập: the title notice, closed with "Đồng ý", then play with Đổi màn and Thoát. */
    private static void startPractice() throws Exception {
        key(DOWN);
        key(FIRE);
        waitFor("the notice", 3000, () -> screen() instanceof GameScreen && dialog() != null);
        assertEquals("Chú ý: Hãy cố gắng để chọn đúng người đẹp và vượt qua hết 7 tầng nhé bạn!!!", shown());
        key(LEFT_SOFT);
        assertNull(dialog());
        assertEquals("Đổi màn", screen().leftCommand.label);
        assertEquals("Thoát", screen().rightCommand.label);
    }

    private static void leave() throws Exception {
        key(RIGHT_SOFT);
        assertEquals("Chú ý: Bạn có muốn thoát khỏi trò chơi không?", shown());
        // The left soft key answers yes to leaving.
        key(LEFT_SOFT);
        waitFor("the menu", 3000, () -> screen() instanceof MenuScreen && dialog() == null);
    }

    /**
     * The left soft key, Đổi màn, opens the level dialog, and the given keys are then pressed in
     * it.
     */
    private static void changeLevel(int... keys) throws Exception {
        key(LEFT_SOFT);
        for (int keyCode : keys) {
            key(keyCode);
        }
    }

    /** Plays level 1 to its end, then the level end's soft key restarts play at the given level. */
    private static void playLevelOne(boolean win, String label, int nextLevel) throws Exception {
        startPractice();
        playToLevelEnd(win, false);
        assertEquals(label, screen().leftCommand.label);
        key(LEFT_SOFT);
        // A win moves to the next level and a loss stays on the same level.
        assertEquals(nextLevel, level());
        // Play restarting is seen as the first cup being uncovered again.
        waitFor("play again", 3000, () -> phase() == GameScreen.PHASE_UNCOVER_FIRST_CUP);
        leave();
    }

    @Test
    public void aWinGivesPlayOnAndTheNextLevel() throws Exception {
        playLevelOne(true, "Chơi tiếp", 2);
    }

    @Test
    public void aLossGivesPlayAgainAndTheSameLevel() throws Exception {
        playLevelOne(false, "Chơi lại", 1);
    }

    @Test
    public void theLastLevelWonByTapsReturnsToTheMenu() throws Exception {
        startPractice();
        // Six presses of Tăng take level 1 to 7, and FIRE confirms.
        changeLevel(RIGHT_SOFT, RIGHT_SOFT, RIGHT_SOFT, RIGHT_SOFT, RIGHT_SOFT, RIGHT_SOFT);
        key(FIRE);
        playToLevelEnd(true, true);
        assertEquals("Hoàn thành", screen().leftCommand.label);
        key(LEFT_SOFT);
        waitFor("the menu", 3000, () -> screen() instanceof MenuScreen && dialog() == null);
    }

    @Test
    public void changeLevelKeepsWithinOneToSevenAndRestartsThere() throws Exception {
        startPractice();
        // One Giảm at level 1, the lowest level.
        changeLevel(LEFT_SOFT);
        // Giảm at level 1 keeps it
        assertEquals("Hãy chọn màn chơi: Màn 1", shown());
        assertEquals("Giảm", dialog().leftCommand.label);
        assertEquals("Tăng", dialog().rightCommand.label);
        assertEquals("Đồng ý", dialog().centerCommand.label);
        // Seven Tăng presses from 1 still stop at 7.
        for (int i = 0; i < 7; i++) {
            key(RIGHT_SOFT);
        }
        assertEquals("Hãy chọn màn chơi: Màn 7", shown());
        key(LEFT_SOFT);
        assertEquals("Hãy chọn màn chơi: Màn 6", shown());
        // "Đồng ý", tapped in the middle of the bar
        tap(120, 312);
        assertNull(dialog());
        assertEquals(6, level());
        // A changed level restarts in PHASE_READY.
        assertEquals(GameScreen.PHASE_READY, phase());
        leave();
    }

    @Test
    public void leavingAskedNoPlaysOn() throws Exception {
        startPractice();
        key(RIGHT_SOFT);
        // The first right soft key asks; the second answers "Không".
        key(RIGHT_SOFT);
        assertNull(dialog());
        // Play goes on to the first result after the question closes.
        waitFor("play to go on", 5000, () -> phase() == GameScreen.PHASE_SHOW_FIRST_RESULT);
        leave();
    }
}
