package unnamed;

import com.zendator.smsgame.main.Action;

public final class SmsRequest {

	public String content = "";

	public Action callback = null;

	public SmsRequest(String content, Action callback) {
		this.content = content;
		this.callback = callback;
	}
}
