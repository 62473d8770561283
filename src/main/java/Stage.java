/*
 * Keeps the world size, the view width, the scroll offset and the actor list. getActors hands that
 * list out as is, so callers add to it and loop over it. The constructor makes this stage
 * GameState.stage.
 */
import java.util.Vector;

public class Stage {
    private int width;
    private int height;
    private int viewWidth;
    // the view's offset, 0 or less: screen x = x + scrollX
    private int scrollX = 0;
    private Vector actors = new Vector(0, 1);

    public Stage(int width, int height, int viewWidth) {
        this.width = width;
        this.height = height;
        this.viewWidth = viewWidth;
        GameState.stage = this;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Vector getActors() {
        return actors;
    }

    public int getScrollX() {
        return scrollX;
    }

    // the first other actor whose box overlaps a's, else null
    public Actor actorAt(Actor a) {
        for (int i = 0;i < actors.size();i++) {
            Actor actor = (Actor) actors.elementAt(i);

            // Boxes are SIZE wide around their centres, so x 100 and 115 overlap while 116 does
            // not.
            if (actor != a && Math.abs(actor.x - a.x) < Actor.SIZE &&
                Math.abs(actor.y - a.y) < Actor.SIZE) {
                return actor;
            }
        }
        return null;
    }

    public void scroll(int dx) {
        // The offset is clamped at viewWidth - width, so with 480 and 240 it stops at -240.
        scrollX = Math.max(scrollX - dx, viewWidth - width);
    }

    public void scrollBack(int dx) {
        scrollX = Math.min(scrollX + dx, 0);
    }
}
