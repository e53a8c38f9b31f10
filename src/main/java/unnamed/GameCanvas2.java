/*
 * Full-screen MIDP canvas kept as a static singleton, with nearly all of its state held in static
 * fields. A loop thread, started by the constructor, requests a repaint about every 50 ms and
 * updates the dialog when one is open, otherwise the current screen. paint draws the same choice
 * under the class lock that guards closeDialog and switchScreen. keyPressed remaps device key
 * codes in stages and records each press in the shared keyHit/keyDown slots, which screens read.
 * Dialogs, the main menu and the challenge game screen are all set up through the static methods
 * here.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas2 extends Canvas implements Runnable
{

    /**
     * Created lazily by init or getInstance. Creating it starts the loop thread.
     */
    private static GameCanvas2 self = null;
    /**
     * While non-null, this takes over painting, per-frame updates and pointer input from
     * currentScreen.
     */
    private static OptionScreen dialog = null;
    /**
     * Frames left before the network-error dialog appears. Zero means no timeout is running.
     */
    public static int netTimeout = 0;
    private static Screen currentScreen;
    public static int screenWidth;
    public static int screenHeight;
    public static int designWidth = 240;
    public static int designHeight = 320;
    public static int offsetX;
    public static int offsetY;
    private long start;
    private long end;
    /**
     * MidiPlayer.play only starts music while this is true.
     */
    public static boolean soundEnabled;
    /**
     * Makes showMainMenu ask about sound only on its first call after the canvas is built.
     */
    private static boolean soundAsked = false;
    private boolean enableHomeFire;
    private static boolean wantReset = false;
    /**
     * 21 slots: 0–9 are the digit keys, 10 is '*', 11 is '#', and 12–20 are the remapped game and
     * soft keys. keyHit stays true until clearKeys, while keyReleased zeroes every keyDown entry.
     */
    public static boolean keyHit[] = new boolean[21];
    public static int keyDown[] = new int[21];
    private static String os = "";
    private static int gamePlatform = 0;
    public static boolean showLog = false;
    public static int enableKey = 0;
    /**
     * Number of paints left before an N-series soft key is accepted again. It is decremented once
     * per paint.
     */
    private static int softKeyDelay = 0;
    private static MenuScreen mainMenu;
    /**
     * Cleared by showMainMenu and set by startChallenge.
     */
    public static boolean gameStarted = false;
    public static boolean challengeMode = false;
    public static int type;
    public static String challengeCode;
    /**
     * Set once showMainMenu has built the menu.
     */
    public static boolean ready = false;

    /**
     * Detects a platform code (0–5) that keyPressed uses to remap soft and navigation keys. The
     * thread is started last, after the fields it reads are set.
     */
    public GameCanvas2()
    {
        enableHomeFire = true;
        setFullScreenMode(true);
        os = System.getProperty("microedition.platform");
        // Platform is picked from the key code reported for the FIRE game action before the
        // platform name is checked; code 2 uses the key remap below.
        if(getKeyCode(FIRE) == -20)
            gamePlatform = 2;
        else
        if(os != null && os.length() != 0)
        {
            // The name substrings are tested in order and the first match wins. Any other
            // non-empty name gets code 3.
            if(os.indexOf("Nokia") != -1)
                gamePlatform = 0;
            else
            if(os.indexOf("Sony") != -1)
                gamePlatform = 1;
            else
            if(os.indexOf("RIM") != -1)
                gamePlatform = 4;
            else
            if(os.indexOf("SIE-EL71") > 0)
                gamePlatform = 5;
            else
                gamePlatform = 3;
        } else
        {
            // A null or empty platform name also gets the generic code 3.
            gamePlatform = 3;
        }
        // Replacing null keeps the later os.indexOf calls in keyPressed from throwing.
        if(os == null)
            os = "null";
        soundAsked = false;
        (new Thread(this)).start();
    }

    protected final void paint(Graphics g)
    {
        // Screens switch and dialogs close under the same lock, so a paint never meets a missing
        // or deactivated screen.
        synchronized(GameCanvas2.class)
        {
            if(dialog != null)
                dialog.render(g);
            else
                currentScreen.render(g);
        }
        // Counting down here ties the soft-key lockout to frames drawn rather than to wall time.
        if(softKeyDelay > 0)
            softKeyDelay--;
        // The pre-decrement fires the error on the paint where the count goes from 1 to 0. For
        // example, the 2400 set by showMessage fires on the 2400th paint, replacing the waiting
        // message. A count already at 0 never fires.
        if(netTimeout > 0 && --netTimeout == 0)
            showDialog("Chú ý", "Mạng di động đang có vấn đề hoặc quá tải, vui lòng thử lại sau", "Đồng ý", new CloseNetworkErrorAction(this), 1);
    }

    /**
     * Creates the canvas if needed and clears the reset request.
     */
    public static void init()
    {
        if(self == null)
            self = new GameCanvas2();
        wantReset = false;
    }

    /**
     * Game loop running on the thread started by the constructor. repaint only queues a paint, so
     * paint runs separately from update.
     */
    public final void run()
    {
        while(true)
        {
            // Any exception is printed and the inner loop restarts, so an error in one screen's
            // update does not end the game loop.
            try
            {
                while(true)
                {
                    start = System.currentTimeMillis();
                    repaint();
                    if(dialog != null)
                        dialog.update();
                    else
                    if(currentScreen != null)
                        currentScreen.update();
                    end = System.currentTimeMillis();
                    // The frame is padded to 50 ms. For example, an update taking 12 ms sleeps 38
                    // ms. end was read before this check's clock, so the sleep argument is never
                    // negative.
                    if(System.currentTimeMillis() - start <= 50L)
                        Thread.sleep(50L - (end - start));
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public static GameCanvas2 getInstance()
    {
        if(self == null)
            self = new GameCanvas2();
        return self;
    }

    /**
     * The options and actions arrays are parallel: option i runs action i. getInstance ensures the
     * canvas, and with it the loop thread, exists before the dialog is set.
     */
    public static void showDialog(String title, String message, String option1, com.zendator.smsgame.main.Action a1, int type)
    {
        String options[] = {
            option1
        };
        com.zendator.smsgame.main.Action actions[] = {
            a1
        };
        getInstance();
        setDialog(title, message, options, actions, 1);
    }

    public static void showDialog(String title, String message, String option1, com.zendator.smsgame.main.Action a1, String option2, com.zendator.smsgame.main.Action a2, int type)
    {
        String options[] = {
            option1, option2
        };
        com.zendator.smsgame.main.Action actions[] = {
            a1, a2
        };
        getInstance();
        setDialog(title, message, options, actions, 1);
    }

    public static void showDialog(String title, String message, String option1, com.zendator.smsgame.main.Action a1, String option2, com.zendator.smsgame.main.Action a2, String option3, com.zendator.smsgame.main.Action a3, int type)
    {
        String options[] = {
            option1, option2, option3
        };
        com.zendator.smsgame.main.Action actions[] = {
            a1, a2, a3
        };
        getInstance();
        setDialog(title, message, options, actions, 1);
    }

    /**
     * One-button notice whose only choice runs CloseNoticeAction.
     */
    public static void showNotice(String title, String message)
    {
        showDialog(title, message, "Đồng ý", new CloseNoticeAction(), 1);
    }

    public static void showMessage(String title, String message)
    {
        showMessage(title, message, false);
    }

    /**
     * Replaces any dialog outright. onDeactivate is called only when closeDialog removes a dialog.
     */
    private static void setDialog(String title, String message, String options[], com.zendator.smsgame.main.Action actions[], int type)
    {
        dialog = new OptionScreen(title, message, options, actions, type);
    }

    /**
     * Null options and actions give a dialog with nothing to choose, which stays until something
     * else closes or replaces it.
     */
    public static void showMessage(String title, String message, boolean waitForReply)
    {
        getInstance();
        // No choices; waiting for a reply starts a 2400-paint timeout, 120 s at 50 ms per frame.
        setDialog(title, message, null, null, 0);
        if(waitForReply)
            netTimeout = 2400;
    }

    /**
     * Static synchronized locks GameCanvas2.class, the same lock paint uses. Clearing keys keeps
     * the press that closed the dialog from reaching the screen underneath.
     */
    public static synchronized void closeDialog()
    {
        getInstance();
        if(dialog != null)
            dialog.onDeactivate();
        dialog = null;
        clearKeys();
    }

    /**
     * On the first call, the sound question is set as the dialog before the menu becomes the
     * current screen, so it sits on top until answered. Menu entry i runs callbacks[i].
     */
    public static void showMainMenu()
    {
        if(!soundAsked)
        {
            soundAsked = true;
            showDialog("Chú ý", "Bạn có muốn bật âm thanh không?", "Đồng ý", new SoundOnAction(), "Không", new SoundOffAction(), 1);
        }
        String names[] = {
            "Thử thách", "Luyện tập", "Thông tin", "Chat Ola", "Game khác"
        };
        com.zendator.smsgame.main.Action callbacks[] = {
            new OfferPrompt(), new StartGameAction(), new InfoScreenAction(), new ChatOlaInfoAction(), new OpenGameSiteAction()
        };
        mainMenu = new MenuScreen(names, callbacks);
        gameStarted = false;
        ready = true;
        switchScreen(mainMenu, true);
    }

    public static void setScreen(Screen screen)
    {
        switchScreen(screen, true);
    }

    /**
     * Keys are cleared so a press meant for the old screen does not carry over. The old screen is
     * deactivated and its reference dropped before System.gc, so it can be reclaimed.
     */
    private static synchronized void switchScreen(Screen screen, boolean flag)
    {
        clearKeys();
        if(currentScreen != null)
            currentScreen.onDeactivate();
        currentScreen = null;
        System.gc();
        currentScreen = screen;
    }

    /**
     * Also resets enableKey, so every caller starts from a blank input state.
     */
    public static void clearKeys()
    {
        enableKey = 0;
        for(int i = 0; i < keyHit.length; i++)
        {
            keyHit[i] = false;
            keyDown[i] = 0;
        }

    }

    /**
     * Runs in three stages: a per-platform remap, then the digit-to-direction remap, then storing
     * the result in a keyHit/keyDown slot. For example, on platform 2, code -20 becomes -5 and
     * sets slot 16. enableHomeFire is only set true, in the constructor, so digits 2, 4, 5, 6 and
     * 8 always land in slots 12–16, never 2, 4, 5, 6, 8.
     */
    protected final void keyPressed(int keyCode)
    {
        if(gamePlatform == 4)
        {
            // On platform 4, 35 ('#') is one of the left soft-key codes, so there '#' sets slot 17
            // instead of 11.
            if(keyCode == 113 || keyCode == 35 || keyCode == 81)
                keyCode = -6;
            else
            if(keyCode == 112 || keyCode == 64 || keyCode == 80)
                keyCode = -7;
        } else
        if(gamePlatform == 2)
            switch(keyCode)
            {
            default:
                break;

            case -23:
                keyCode = -8;
                break;

            case -22:
                keyCode = -7;
                break;

            case -21:
                keyCode = -6;
                break;

            case -20:
                keyCode = -5;
                break;

            case -6:
                keyCode = -2;
                break;

            case -5:
                keyCode = -4;
                break;

            case -2:
                keyCode = -3;
                break;
            }
        else
        if(gamePlatform == 5)
            switch(keyCode)
            {
            default:
                break;

            case -62:
                keyCode = -4;
                break;

            case -61:
                keyCode = -3;
                break;

            case -60:
                keyCode = -2;
                break;

            case -59:
                keyCode = -1;
                break;

            case -26:
                keyCode = -5;
                break;

            case -4:
                keyCode = -7;
                break;

            case -1:
                keyCode = -6;
                break;
            }
        // number keys 2/4/5/6/8 act as the direction and fire keys
        if(enableHomeFire)
            switch(keyCode)
            {
            case 50: // '2'
                keyCode = -1;
                break;

            case 52: // '4'
                keyCode = -3;
                break;

            case 53: // '5'
                keyCode = -5;
                break;

            case 54: // '6'
                keyCode = -4;
                break;

            case 56: // '8'
                keyCode = -2;
                break;
            }
        switch(keyCode)
        {
        // The positive values 1, 6, 2 and 5 equal Canvas.UP, DOWN, LEFT and RIGHT, so a
        // game-action value and a raw negative code reach the same slot.
        case -1:
        case 1:
            keyDown[12] = 1;
            keyHit[12] = true;
            return;

        case -2:
        case 6:
            keyDown[13] = 1;
            keyHit[13] = true;
            return;

        case -3:
        case 2:
            keyDown[14] = 1;
            keyHit[14] = true;
            return;

        case -4:
        case 5:
            keyDown[15] = 1;
            keyHit[15] = true;
            return;

        case -5:
        case 10:
        case 13:
            keyDown[16] = 1;
            keyHit[16] = true;
            return;

        case -6:
            // On these devices a soft key is taken at most once per 5 paints, counted down by
            // softKeyDelay, so repeated events are ignored.
            if(gamePlatform == 0 && os.indexOf("NokiaN") >= 0)
            {
                if(softKeyDelay == 0)
                {
                    keyDown[17] = 1;
                    keyHit[17] = true;
                    softKeyDelay = 5;
                }
            } else
            {
                keyDown[17] = 1;
                keyHit[17] = true;
            }
            return;

        case -7:
            if(gamePlatform == 0 && os.indexOf("NokiaN") >= 0)
            {
                if(softKeyDelay == 0)
                {
                    keyDown[18] = 1;
                    keyHit[18] = true;
                    softKeyDelay = 5;
                }
            } else
            {
                keyDown[18] = 1;
                keyHit[18] = true;
            }
            return;

        case -8:
            keyDown[19] = 1;
            keyHit[19] = true;
            return;

        case 8:
            keyDown[19] = 1;
            keyHit[19] = true;
            return;

        case 42: // '*'
            keyDown[10] = 1;
            keyHit[10] = true;
            return;

        case 35: // '#'
            keyDown[11] = 1;
            keyHit[11] = true;
            return;

        case -11:
            keyDown[20] = 1;
            keyHit[20] = true;
            return;

        case 48: // '0'
        case 49: // '1'
        case 50: // '2'
        case 51: // '3'
        case 52: // '4'
        case 53: // '5'
        case 54: // '6'
        case 55: // '7'
        case 56: // '8'
        case 57: // '9'
            // Subtracting the code of '0' (48) puts digits 0–9 in slots 0–9.
            keyHit[keyCode - 48] = true;
            keyDown[keyCode - 48] = 1;
            return;

        default:
            return;
        }
    }

    /**
     * Any release zeroes every keyDown entry, not just the released key's, but leaves keyHit set.
     */
    protected final void keyReleased(int keyCode)
    {
        for(int i = 0; i < keyDown.length; i++)
            keyDown[i] = 0;

    }

    protected final void keyRepeated(int keycode)
    {
    }

    /**
     * Only one receiver gets each tap: the dialog when open, otherwise the current screen.
     */
    protected final void pointerPressed(int x, int y)
    {
        if(dialog != null)
            dialog.onPointerPressed(x, y);
        else
        if(currentScreen != null)
            currentScreen.onPointerPressed(x, y);
    }

    protected final void pointerReleased(int x, int y)
    {
    }

    /**
     * Only the y coordinate is passed, since handlers scroll vertically.
     */
    protected final void pointerDragged(int x, int y)
    {
        if(dialog != null)
            dialog.onPointerDragged(y);
        else
        if(currentScreen != null)
            currentScreen.onPointerDragged(y);
    }

    /**
     * The reply's number is stored as the game type and its code kept for the claim SMS before
     * the game screen opens; the fee is not kept.
     */
    public static void startChallenge(int type, String fee, String code)
    {
        GameCanvas2.type = type;
        challengeCode = code;
        challengeMode = true;
        gameStarted = true;
        // The new game screen replaces the current one, for example the main menu, through
        // switchScreen.
        GameScreen screen = new GameScreen();
        switchScreen(screen, true);
    }

}
