/*
 * Shows a vertical menu whose labels and actions are paired by index, with one row highlighted.
 * Rows are 20 pixels apart starting at topY. Keys move the highlight with wraparound, and a select
 * key runs the paired action. A touch on a row first highlights it, and a second touch on the same
 * row runs it. The left command and both of these paths end in activateSelected, which also clears
 * pending keys.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MenuScreen extends unnamed.Screen {
    private javax.microedition.lcdui.Image background;
    private javax.microedition.lcdui.Image itemImage;
    private javax.microedition.lcdui.Image selectedItemImage;
    private javax.microedition.lcdui.Image titleImage;
    private java.lang.String[] labels;
    private com.zendator.smsgame.main.Action[] actions;
    private int selectedIndex;
    private int topY = 0;

    public MenuScreen(java.lang.String[] labels, com.zendator.smsgame.main.Action[] actions) {

        this.labels = labels;
        this.actions = actions;
        this.background = unnamed.ImageLoader.getImage("mmbg");
        this.itemImage = unnamed.ImageLoader.getImage(unnamed.ImageLoader.menuImageName);
        this.selectedItemImage = unnamed.ImageLoader.getImage(unnamed.ImageLoader.menuCursorImageName);
        this.titleImage = unnamed.ImageLoader.getImage(unnamed.ImageLoader.menuTitleImageName);
        unnamed.MidiPlayer.play("theme");
        // topY is 7/16 of the screen height (1/4 + 1/8 + 1/16) less the vertical scroll; with a
        // 320-pixel screen and offsetY 0 that is 80 + 40 + 20 = 140.
        this.topY = (unnamed.GameCanvas2.screenHeight >> 2) + (unnamed.GameCanvas2.screenHeight >> 3) + (unnamed.GameCanvas2.screenHeight >> 4) - unnamed.GameCanvas2.offsetY;
        this.leftCommand = new unnamed.Command("Ch\u1ecdn", new unnamed.MenuSelectAction(this));
        this.rightCommand = new unnamed.Command("Tho\u00e1t", new unnamed.ExitConfirmAction(this));
    }

    protected final void paintContent(Graphics g) {
        g.drawImage(this.background, -unnamed.GameCanvas2.offsetX, -unnamed.GameCanvas2.offsetY, 0);
        g.drawImage(this.titleImage, this.width >> 1, (unnamed.GameCanvas2.screenHeight >> 2) - unnamed.GameCanvas2.offsetY, Graphics.HCENTER | Graphics.TOP);
    }

    protected final void paintOverlay(Graphics g) {
        for (int i = 0; i < this.labels.length; ++i) {
            if (i != this.selectedIndex) {
                // Both row images are centered half a large-font height below the row top, so the
                // label drawn at the row top sits inside the image.
                g.drawImage(this.itemImage, this.width >> 1, this.topY + i * 20 + (unnamed.TextLayout.largeFont.getHeight() >> 1), Graphics.HCENTER | Graphics.VCENTER);
                unnamed.TextLayout.smallFont.drawText(g, this.labels[i], this.width >> 1, this.topY + i * 20, 1);
                continue;
            }
            g.drawImage(this.selectedItemImage, this.width >> 1, this.topY + i * 20 + (unnamed.TextLayout.largeFont.getHeight() >> 1), Graphics.HCENTER | Graphics.VCENTER);
            unnamed.TextLayout.largeFont.drawText(g, this.labels[i], this.width >> 1, this.topY + i * 20, 1);
        }
    }

    private void activateSelected() {
        // A null entry in actions makes its row do nothing, but keys are still cleared afterwards.
        if (this.actions[this.selectedIndex] != null) {
            this.actions[this.selectedIndex].execute();
        }


        unnamed.GameCanvas2.clearKeys();
    }

    @Override
    public final void onKeyPressed(int keyCode) {
        super.onKeyPressed(keyCode);
        switch (keyCode) {
            case 16: {
                this.activateSelected();
                return;
            }
            case 12: 
            case 14: {
                // Adding the length before the modulo keeps the index non-negative: from 0 with
                // four labels, (0 - 1 + 4) % 4 = 3 wraps to the last row.
                this.selectedIndex = (this.selectedIndex - 1 + this.labels.length) % this.labels.length;
                return;
            }
            case 13: 
            case 15: {
                // Moving down from the last row wraps back to row 0.
                this.selectedIndex = (this.selectedIndex + 1) % this.labels.length;
                return;
            }
        }
    }

    @Override
    public final void onPointerPressed(int x, int y) {
        super.onPointerPressed(x, y);
        // Touches outside the rows are ignored; row 0 starts at topY itself.
        if (y < this.topY || y >= this.topY + this.labels.length * 20) {
            return;
        }
        // Each row is 20 pixels tall, so y = topY + 45 falls in row 2.
        int touchedIndex = (y - this.topY) / 20;
        // A first touch only moves the highlight; touching the row that is already highlighted
        // runs its action.
        if (touchedIndex != this.selectedIndex) {
            this.selectedIndex = touchedIndex;
        } else {
            this.activateSelected();
        }
    }

    @Override
    public final void onDeactivate() {
        // These fields are dropped before the superclass deactivation runs. Painting or key handling
        // after this point would fail on the null labels.
        this.background = null;
        this.labels = null;
        this.actions = null;
        super.onDeactivate();
    }

    // Lets the menu's command listeners trigger the current selection.
    static void selectCurrent(unnamed.MenuScreen menu) {
        menu.activateSelected();
    }
}
