package unnamed;

public final class OptionScreen extends unnamed.MessagePanel {
    /**
     * The options and actions arrays are paired by index, and actions must be at least as long as
     * options. The type is not used here.
     */
    public OptionScreen(java.lang.String title, java.lang.String content, java.lang.String[] options, com.zendator.smsgame.main.Action[] actions, int type) {
        super(title, content, 1);
        if (options != null && options.length > 0) {
            // Index 0 maps to the left command, 1 to the right command and 2 to the centre
            // command. Extra options are ignored.
            this.leftCommand = new unnamed.Command(options[0], actions[0]);
        }
        if (options != null && options.length > 1) {
            this.rightCommand = new unnamed.Command(options[1], actions[1]);
        }
        if (options != null && options.length > 2) {
            this.centerCommand = new unnamed.Command(options[2], actions[2]);
        }
    }
}
