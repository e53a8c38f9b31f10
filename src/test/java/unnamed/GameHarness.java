/*
 * Every test class builds on these static helpers. startMidlet redirects standard input and output
 * before the emulator starts, so the SMS connection reads smsIn and every printed line is also
 * kept for printed(). key and tap call the canvas directly and then sleep, so the game can react
 * before the next step. Private game state is read by reflection through field(), and waitFor
 * polls a condition until it holds or fails the test. All state is static and shared for the JVM's
 * lifetime.
 */
package unnamed;

import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;

import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;

import com.zendator.smsgame.main.GameMIDlet;

/**
 * Starts GameMIDlet as MicroEmulator runs it (Headless, in this JVM) and drives it as a person
 * would: keys through GameCanvas2.keyPressed, taps through pointerPressed. Standard input and
 * output are the SMS stand-in's: lines written to smsIn arrive as messages, sent ones are printed.
 */
public abstract class GameHarness {
    /**
     * Key codes as the canvas receives them: the soft keys, FIRE and the directions.
     */
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = -5, UP = -1, DOWN = -2, RIGHT = -4;
    static final Feed smsIn = new Feed();
    /**
     * Grows for the whole run and is never cleared; readers and the writer lock on it.
     */
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    /** Starts the MIDlet; the splash is left to run out, or ended by a key or a tap. */
    static void startMidlet(String endSplash) throws Exception {
        // The real stream is kept so output still reaches the console as well as the buffer.
        final PrintStream real = System.out;
        // Set before the emulator starts, so the SMS reader thread reads from smsIn.
        System.setIn(smsIn);
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) {
                real.write(b);
                synchronized (printed) {
                    printed.write(b);
                }
            }
        }, true, "UTF-8"));
        // The 240 by 320 screen fixes the coordinates used by the taps, such as 120, 160 at its
        // centre.
        org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320",
                "com.zendator.smsgame.main.GameMIDlet"});
        waitFor("the splash", 10000, () -> splash() != null);
        // Any other value, such as "wait", lets the splash run out by itself.
        if ("key".equals(endSplash)) {
            splash().keyPressed(FIRE);
        } else if ("tap".equals(endSplash)) {
            splash().pointerReleased(120, 160);
        }
        // Start-up is complete only when the canvas is ready and the sound question is over the
        // menu.
        waitFor("the sound question over the menu", 10000, () -> GameCanvas2.ready && dialog() != null && screen() != null);
    }

    /** Starts the MIDlet and answers "Không" to the sound question. */
    static void startAtMenu() throws Exception {
        startMidlet("key");
        // The right soft key answers "Không" to the sound question.
        key(RIGHT_SOFT);
        waitFor("the menu", 2000, () -> dialog() == null);
    }

    private static SplashCanvas splash() {
        GameMIDlet midlet = GameMIDlet.getInstance();
        // Before the MIDlet exists there is no display to ask, so null is returned.
        Object current = midlet == null ? null : Display.getDisplay(midlet).getCurrent();
        return current instanceof SplashCanvas ? (SplashCanvas) current : null;
    }

    static boolean midletRunning() {
        return MIDletBridge.getCurrentMIDlet() == GameMIDlet.getInstance();
    }

    static void key(int keyCode) throws InterruptedException {
        // Press and release are both delivered, as a real key would.
        GameCanvas2.getInstance().keyPressed(keyCode);
        GameCanvas2.getInstance().keyReleased(keyCode);
        // Gives the game time to act on the key before the caller checks the result.
        Thread.sleep(300);
    }

    static void tap(int x, int y) throws InterruptedException {
        GameCanvas2.getInstance().pointerPressed(x, y);
        Thread.sleep(300);
    }

    static byte phase() {
        return (Byte) field(screen(), "phase");
    }

    static int stoppedCup() {
        AnimatedSprite[] cups = (AnimatedSprite[]) field(screen(), "cups");
        // Takes the first stopped cup of 0 and 1, and 2 when neither is stopped.
        return cups[0].isStopped() ? 0 : cups[1].isStopped() ? 1 : 2;
    }

    /** Plays rounds until the level ends, picking the stopped cup or the one after it. */
    static void playToLevelEnd(boolean stopped, boolean byTap) throws Exception {
        while (true) {
            // One minute per round covers the reveal animations before a pick is allowed.
            waitFor("the pick", 60000, () -> phase() == GameScreen.PHASE_SELECT_CUP || phase() == GameScreen.PHASE_LEVEL_END);
            if (phase() == GameScreen.PHASE_LEVEL_END) {
                return;
            }
            // With stopped false and cup 2 stopped, the pick is (2 + 1) % 3 = 0.
            int cup = stopped ? stoppedCup() : (stoppedCup() + 1) % 3;
            if (byTap) {
                // Cups 0 and 2 are tapped at y 180 and x 60 or 180; the middle cup is tapped
                // lower, at 120, 220.
                tap(60 * (cup + 1), cup == 1 ? 220 : 180);
            } else {
                // Presses RIGHT once per cup index, which assumes the selection starts on cup 0
                // each round.
                for (int i = 0; i < cup; i++) {
                    key(RIGHT);
                }
                key(FIRE);
            }
            // Waits for the pick to take effect, so the loop does not pick twice in one round.
            waitFor("the result", 5000, () -> phase() != GameScreen.PHASE_SELECT_CUP);
        }
    }

    static OptionScreen dialog() {
        // Passing the class reads a static field.
        return (OptionScreen) field(GameCanvas2.class, "dialog");
    }

    static Screen screen() {
        return (Screen) field(GameCanvas2.class, "currentScreen");
    }

    /** The title and text of the dialog, or of the screen when no dialog is up. */
    static String shown() {
        Screen panel = dialog();
        if (panel == null) {
            panel = screen();
        }
        // A MessagePanel gives "title: text"; anything else gives its string form, or "null".
        return panel instanceof MessagePanel ? field(panel, "title") + ": " + field(panel, "text") : String.valueOf(panel);
    }

    static String printed() {
        synchronized (printed) {
            return new String(printed.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    static Object field(Object target, String name) {
        // A Class target means a static field on that class; any other object means a field of its
        // own class.
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        // Walks up the superclasses, since a field may be declared on a parent screen class.
        for (; type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                // A static field is read with a null receiver.
                return field.get(target instanceof Class ? null : target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    static void waitFor(String what, long millis, Callable<Boolean> condition) throws Exception {
        // Polls every 20 ms; on timeout the failure message includes what the screen shows.
        long end = System.currentTimeMillis() + millis;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + "; shown: " + shown());
            }
            Thread.sleep(20);
        }
    }

    /** Standard input of the emulator: each line given arrives as one SMS. */
    static final class Feed extends InputStream {
        /**
         * Holds bytes as 0 to 255, since the stream contract keeps -1 for end of stream.
         */
        private final LinkedBlockingQueue<Integer> bytes = new LinkedBlockingQueue<Integer>();

        void line(String text) {
            for (byte b : (text + "\n").getBytes(StandardCharsets.UTF_8)) {
                // Masking keeps the high bytes of Vietnamese UTF-8 from turning negative.
                bytes.add(b & 0xff);
            }
        }

        public int read() throws IOException {
            try {
                // Blocks until a line is fed and never returns -1, so the reader thread waits for
                // more input instead of ending.
                return bytes.take();
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            }
        }

        /**
         * Blocks for the first byte, then takes only bytes already queued: with "ab\n" waiting and
         * a length of 8, it returns 3.
         */
        public int read(byte[] buffer, int offset, int length) throws IOException {
            int count = 0;
            Integer next = read();
            while (next != null && count < length) {
                buffer[offset + count++] = (byte) (int) next;
                // Once the buffer is full, no poll is made, so no byte is taken and lost.
                next = count < length ? bytes.poll() : null;
            }
            return count;
        }
    }
}
