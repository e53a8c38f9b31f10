/*
 * Plays one looping MIDI resource at a time through a lazily created singleton Player, and only
 * while GameCanvas2.soundEnabled is true. Media and I/O errors are printed and do not propagate.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class MidiPlayer
{

    private Player player;
    private static MidiPlayer instance = null;

    private MidiPlayer()
    {
    }

    public static void play(String name)
    {
        if(instance == null)
            instance = new MidiPlayer();
        if(GameCanvas2.soundEnabled)
            try
            {
                // The previous track is stopped and closed first, so a new track never plays on
                // top of it.
                if(instance.player != null)
                {
                    instance.player.stop();
                    instance.player.close();
                }
                // Loads the resource "/" + name + ".mid" from the application's classpath. For
                // example, "menu" becomes "/menu.mid".
                instance.player = Manager.createPlayer("".getClass().getResourceAsStream((new StringBuffer("/")).append(name).append(".mid").toString()), "audio/midi");
                instance.player.realize();
                VolumeControl vc = (VolumeControl)instance.player.getControl("VolumeControl");
                vc.setLevel(100);
                // A loop count of -1 makes MMAPI repeat the track until it is stopped.
                instance.player.setLoopCount(-1);
                instance.player.prefetch();
                instance.player.start();
            }
            catch(MediaException e)
            {
                e.printStackTrace();
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
    }
}
