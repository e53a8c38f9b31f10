package unnamed;

import com.zendator.smsgame.main.Action;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSendTask implements Runnable {

	private String phoneNumber;

	private String text;

	private Action callback;

	public SmsSendTask(String msg, String phone, Action callback) {
		text = msg;
		phoneNumber = phone;
		this.callback = callback;
		// Pending key input is cleared when the task is built, before run starts.
		GameCanvas2.clearKeys();
	}

	public final void run() {
		String url = (new StringBuffer()).append("sms://")
				.append(phoneNumber).toString();
		MessageConnection conn = null;
		try {
			conn = (MessageConnection) Connector
					.open(url);
			TextMessage theTextMessage = (TextMessage) conn
					.newMessage("text");
			theTextMessage.setAddress(url);
			theTextMessage.setPayloadText(text);
			conn.send(theTextMessage);
			// The callback runs only if send returned without throwing.
			if (callback != null) {
				callback.execute();
			}
		} catch (Throwable ex) {
			ex.printStackTrace();
			GameCanvas2.showDialog("Chú ý", "Không thể gửi tin SMS",
					"Đồng ý", new ResumeAction(this), 1);
		}
		if (conn!=null) {
			try {
				conn.close();
			} catch (IOException ex1) {
				ex1.printStackTrace();
			}
		}
	}
}
