import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Actor implements Tickable {
    // every actor is a box of this size around x, y
    public static final int SIZE = 16;
    public int kind;
    public int mode;
    public int x;
    public int y;
    // the template's data cells, as strings
    protected Vector cells;

    public Actor(int kind, int mode, Vector cells) {
        this.kind = kind;
        this.mode = mode;
        this.cells = cells;
    }

    public Actor(Actor template, int x, int y) {
        this(template.kind, template.mode, template.cells);
        this.x = x;
        this.y = y;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    // 0 when the first actor of that kind stands left of this one, 1 when right, else -1
    public int sideOf(int kind) {
        Vector actors = GameState.stage.getActors();

        for (int i = 0;i < actors.size();i++) {
            Actor actor = (Actor) actors.elementAt(i);

            if (actor.kind == kind) {
                return actor.x < x ? 0 : actor.x > x ? 1 : -1;
            }
        }
        return -1;
    }

    // mode % 3: 0 walks left, 1 walks right, 2 stands
    public void tick(long millis) {
        if (mode % 3 == 0) {
            x -= millis / 25;
        } else if (mode % 3 == 1) {
            x += millis / 25;
        }
    }

    public void paint(Graphics g, int xofs, int yofs) {
        g.setColor(kind * 0x1F3D5B & 0xFFFFFF);
        g.fillRect(x + xofs - SIZE / 2, y + yofs - SIZE / 2, SIZE, SIZE);
    }
}
