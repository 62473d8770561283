/*
 * Player actor on a Stage. The move methods shift the hero, ask the stage which actor now overlaps
 * it, and undo the shift unless that actor's kind allows standing there; moveHorizontally also
 * scrolls the stage near the screen edges. Entering state 6 while armed puts the other monsters
 * into state 6 and fills the static flags and slots shared with other game code. paint draws the
 * actor and then the rising number particles that spawnParticle queues, moving each one per frame
 * and dropping it when its speed runs out.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Hero extends Actor implements Tickable {
    private Stage stage;
    /**
     * Horizontal step in pixels; moveHorizontally also passes it as the scroll amount.
     */
    private int speed = 8;
    /**
     * Vertical step used only by moveUp and moveDown.
     */
    private int stepSize = 6;
    private int offsets[];
    private int state = 0;
    public static boolean levelDone = false;
    public static boolean frozen = false;
    public static Vector pendingSlots = new Vector(0, 1);

    private boolean armed = false;
    private int gravity = 10;
    // each entry is int[5]: value, x, y, vertical speed
    private Vector particles = new Vector(0, 1);

    public Hero(final Actor actor, int x, int y, Stage stage) {
        super(actor, x, y);
        this.stage = stage;

        offsets = new int[cells.size()];

        // The bound stops one short, so the last offset keeps its default 0; each other cell's
        // text must parse as an int or the constructor throws.
        for (int i = 0;i < cells.size() - 1;i++) {
            offsets[i] = Integer.parseInt(cells.elementAt(i).toString());
            System.out.println("i " + i + " " + offsets[i]);
        }
    }

    public final int[] getOffsets() {
        return offsets;
    }

    public final int getOffset(int index) {
        return offsets[index];
    }

    public final void setOffset(int index, int value) {
        offsets[index] = value;
    }

    public final void addOffset(int index, int value) {
        offsets[index] += value;
    }

    public final int getSpeed() {
        return speed;
    }

    public final void setSpeed(int speed) {
        this.speed = speed;
    }

    public final void resetStep(int defaultStep) {
        stepSize = defaultStep;
    }

    public final Stage getStage() {
        return stage;
    }

    public final void setStage(Stage stage) {
        this.stage = stage;
    }

    public final void arm(boolean armed) {
        this.armed = armed;
    }

    public final boolean isArmed() {
        return armed;
    }

    public void activate(int state) {
        this.state = state;
        // Only state 6 with the hero armed ends the level; any other state is just stored.
        if (state == 6 && armed) {
            Vector actors = stage.getActors();

            for (int i = 0;i < actors.size();i++) {
                Actor actor;
                // Kinds 3 and 11 are cast to Monster, so every actor of those kinds must be one.
                if ((actor = (Actor) actors.elementAt(i)) != this && (actor.kind == 3 ||
                    actor.kind == 11)) {
                    ((Monster) actor).setState(6);
                }
            }

            Assets.countdown = 800;

            // Refills the shared slots with exactly three empty strings.
            pendingSlots.removeAllElements();
            for (int i = 0;i < 3;i++) {
                pendingSlots.addElement("");
            }
            levelDone = true;
        }
    }

    public final int getState() {
        return state;
    }

    public void handleEvent(int event) {
    }

    public void tick(long millis) {
        super.tick(millis);
    }

    public void paint(Graphics graphics, int xofs, int yofs) {
        super.paint(graphics, xofs, yofs);

        for (int i = 0;i < particles.size();i++) {
            int p[] = (int[])particles.elementAt(i);

            // Anchor 10 is RIGHT | VCENTER; the source is the last of 11 equal columns of the
            // sheet, shifted left by digitCount column widths.
            graphics.drawRegion(Assets.sprites,
                                Assets.sprites.getWidth() -
                                Assets.sprites.getWidth() / 11, 0,
                                Assets.sprites.getWidth() /
                                11, Assets.sprites.getHeight(), 0, p[1] +
                                xofs -
                                Assets.digitCount(p[0]) *
                                (Assets.sprites.getWidth() / 11), p[2] + yofs, 10);

            Assets.drawNumber(graphics, p[1] + xofs, p[2] + yofs, p[0],
                              Assets.sprites, 11, 10);

            // With gravity 10 the lift is p[3] - 3, so a fresh particle rises 7, 6, 5 … down to -2
            // pixels over ten frames, 25 pixels net, before p[3] reaches 0.
            p[2] -= p[3] - gravity / 3;
            p[3]--;

            if (p[3] <= 0) {
                particles.removeElementAt(i);
                // Stepping back keeps the element that slid into slot i from being skipped.
                i--;
            }
        }
    }

    public final void turnMonsters() {
        if (!frozen) {
            Vector actors = stage.getActors();

            for (int i = 0;i < actors.size();i++) {
                Actor target = (Actor) actors.elementAt(i);

                // Only kind 4 actors in modes 2, 5, 8 or 11 turn; for example, mode 5 becomes 3
                // when sideOf(1) is 0 and 4 when it is 1, and other results leave it alone.
                if (target.kind == 4 && (target.mode == 2 || target.mode == 5 ||
                                         target.mode == 8 || target.mode == 11)) {
                    if (target.sideOf(1) == 0) {
                        target.setMode(target.mode - 2);
                    } else if (target.sideOf(1) == 1) {
                        target.setMode(target.mode - 1);
                    }
                }
            }
        }

        // The turn is marked done even when frozen skips the turning.
        GameState.turnDone = true;
    }

    public final Actor moveUp() {
        Actor target = null;

        // Vertical moves are limited to y above 190 and below the stage height minus 20.
        if (y > 190) {
            y -= stepSize;

            target = stage.actorAt(this);

            // The step stands when nothing overlaps, the overlapped kind is solid, or it is kind
            // 0; any other kind undoes it. The target is returned either way.
            if (target != null && !isSolid(target.kind) && !isFree(target.kind)) {
                y += stepSize;
            }
        }

        return target;
    }

    public final Actor moveDown() {
        Actor target = null;

        if (y < stage.getHeight() - 20) {
            y += stepSize;

            target = stage.actorAt(this);

            if (target != null && !isSolid(target.kind) && !isFree(target.kind)) {
                y -= stepSize;
            }
        }

        return target;
    }

    public Actor moveLeft() {
        Actor target = null;

        // Horizontal moves stay between x 20 and the stage width minus 20, stepping by speed.
        if (x > 20) {
            x -= speed;

            target = stage.actorAt(this);

            if (target != null && !isSolid(target.kind) && !isFree(target.kind)) {
                x += speed;
            }
        }

        return target;
    }

    public Actor moveRight() {
        Actor target = null;

        if (x < stage.getWidth() - 20) {
            x += speed;

            target = stage.actorAt(this);

            if (target != null && !isSolid(target.kind) && !isFree(target.kind)) {
                x -= speed;
            }
        }

        return target;
    }

    public Actor moveHorizontally(int xDirection) {
        // Unlike the other moves, the shift is applied before the bounds check and undone if it
        // leaves the range 20 to width minus 20.
        x += xDirection;

        Actor target = stage.actorAt(this);

        if (target == null || isSolid(target.kind)) {
            if (x < 20 || x > stage.getWidth() - 20)  {
                x -= xDirection;
                return target;
            }
            // scroll the stage when the hero nears either screen edge
            if (x + stage.getScrollX() >= 160) {
                stage.scroll(speed);
            } else if (x + stage.getScrollX() <= 80) {
                stage.scrollBack(speed);
            }
        } else {
            x -= xDirection;
        }
        return target;
    }

    /**
     * Kinds 5, 7 and 9, plus the blocking kinds 3, 10 and 11, count as solid.
     */
    public final boolean isSolid(int kind) {
        switch (kind) {
            case 5:
            case 7:
            case 9:
                return true;
        }
        if (isBlocking(kind)) {
            return true;
        }
        return false;
    }

    public static boolean isBlocking(int kind) {
        switch (kind) {
            case 3:
            case 10:
            case 11:
                return true;
        }
        return false;
    }

    private static boolean isFree(int kind) {
        if (kind == 0)
            return true;
        return false;
    }

    /**
     * Counts time down by delay; reaching 0 or below, e.g. 5 minus 5, starts a new random wait
     * between 8 and 12.
     */
    public static int nextDelay(int time, int delay) {
        time -= delay;
        if (time <= 0) {
            time = RandomUtil.between(8, 12);
        }
        return time;
    }

    public final void spawnParticle(int value) {
        int p[] = new int[5];

        p[0] = value;
        p[1] = x + RandomUtil.between(-5, 5);
        // Particles start 50 pixels above the hero, with x jittered and vertical speed equal to
        // gravity.
        p[2] = y - 50;
        p[3] = gravity;
        particles.addElement(p);
    }
}
