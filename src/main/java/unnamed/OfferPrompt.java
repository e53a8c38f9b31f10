/*
 * Action that shows a yes-or-no offer dialog; agreeing runs AcceptOfferAction and refusing runs
 * DeclineOfferAction, each built with this prompt.
 */
package unnamed;

final class OfferPrompt extends com.zendator.smsgame.main.Action {
	public final void run() {
		GameCanvas2.showDialog("Chú ý",
				"Cơ hội nhận ngay các phần quà hấp dẫn. " +
				"Thật đơn giản! Tham khảo giá tại http://promo.example. Bạn có đồng ý không?", 
				"Đồng ý", new AcceptOfferAction(this), "Không", new DeclineOfferAction(this), 1);
	}
}
