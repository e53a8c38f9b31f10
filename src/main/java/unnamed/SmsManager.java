/*
 * Singleton WMA message listener that hands SMS work to background threads. listen registers it on
 * a connection. Each arrival notice starts an SmsReceiver thread, which gets the connection and
 * SmsCommander's callback. send starts an SmsSendTask thread.
 */
package unnamed;

import java.io.IOException;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;

public final class SmsManager implements MessageListener
{

    private static SmsManager instance = null;
    /**
     * Both fields hold only the most recently started task. Each new send or arrival replaces
     * them.
     */
    private static SmsSendTask sender = null;
    private static SmsReceiver receiveTask = null;
    private StringCallback callback;
    private static MessageConnection connection = null;

    protected SmsManager()
    {
        // Every received message is passed to this callback.
        callback = SmsCommander.getInstance();
    }

    private static SmsManager getInstance()
    {
        if(instance == null)
            instance = new SmsManager();
        return instance;
    }

    public static void listen(MessageConnection connection)
    {
        SmsManager r = getInstance();
        SmsManager.connection = connection;
        try
        {
            SmsManager.connection.setMessageListener(r);
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Called by WMA when a message arrives. Reading happens on a new thread, since WMA expects the
     * listener to return quickly.
     */
    public final void notifyIncomingMessage(MessageConnection conn)
    {
        receiveTask = new SmsReceiver(callback, conn);
        Thread receiveThread = new Thread(receiveTask);
        receiveThread.start();
    }

    public static void send(String body, String phoneNumber, com.zendator.smsgame.main.Action callback)
    {
        // Building the singleton here runs SmsCommander.getInstance even if listen has not been
        // called yet.
        getInstance();
        sender = new SmsSendTask(body, phoneNumber, callback);
        Thread t = new Thread(sender);
        t.start();
    }
}
