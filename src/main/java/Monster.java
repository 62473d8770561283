import javax.microedition.lcdui.Graphics;

public class Monster extends Actor {
    private int state = 0;

    public Monster(Actor template, int x, int y) {
        super(template, x, y);
    }

    public void setState(int state) {
        this.state = state;
    }

    // a monster in state 6 is beaten and no longer painted
    public void paint(Graphics g, int xofs, int yofs) {
        if (state != 6) {
            super.paint(g, xofs, yofs);
        }
    }
}
