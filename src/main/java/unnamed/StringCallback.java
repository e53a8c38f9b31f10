/*
 * Callback taking one string. SmsManager hands one to each SmsReceiver.
 */
package unnamed;

public interface StringCallback
{
    public void accept(String text);
}
