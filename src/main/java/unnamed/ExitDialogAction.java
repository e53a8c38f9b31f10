/*
 * Shows a two-choice prompt. The first choice runs LeaveGameAction, which goes back to the main
 * menu, and the second runs CancelAction, which only closes the prompt.
 */
package unnamed;

final class ExitDialogAction extends com.zendator.smsgame.main.Action
{

    ExitDialogAction(GameScreen g)
    {
    }

    public final void run()
    {
        GameCanvas2.showDialog("Chú ý", "Bạn có muốn thoát khỏi trò chơi không?", "Đồng ý", new LeaveGameAction(this), "Không", new CancelAction(this), 1);
    }
}
