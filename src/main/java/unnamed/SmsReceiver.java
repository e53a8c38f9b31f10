/*
 * Reads one SMS from the given connection on its own thread and passes its payload as a string to
 * the callback. run waits in 100 ms steps until GameCanvas2.ready is set, then blocks in receive.
 * A text message gives its payload text; any other message is cast to BinaryMessage and its bytes
 * are decoded with the platform's default encoding. There is no loop, so each instance handles at
 * most one message, and an IOException ends the thread quietly.
 */
package unnamed;

import java.io.IOException;

import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsReceiver implements Runnable {
   private String payloadText;
   private Message message;
   private MessageConnection connection;
   private String senderAddress;
   private StringCallback listener;

   public SmsReceiver(StringCallback callback, MessageConnection messageConnection) {
      this.payloadText = "";
      this.connection = messageConnection;
      this.listener = callback;
   }

   public final void run() {
      // The loop polls every 100 ms, and an interrupt is ignored, so the wait continues.
      while(!GameCanvas2.ready) {
         try {
            Thread.sleep(100L);
         } catch (Exception e) {
         }
      }

      try {
         this.message = this.connection.receive();
         if(this.message == null) {
            return;
         }

         this.senderAddress = this.message.getAddress();
         if(this.message instanceof TextMessage) {
            this.payloadText = ((TextMessage)this.message).getPayloadText();
            if(this.listener != null) {
               this.listener.accept(this.payloadText);
               return;
            }

            return;
         }

         byte[] payloadData = ((BinaryMessage)this.message).getPayloadData();
         this.payloadText = new String(payloadData);
         if(this.listener != null) {
            this.listener.accept(this.payloadText);
            return;
         }
      } catch (IOException e) {
         return;
      }
   }
}
