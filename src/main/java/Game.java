/*
 * Runs the game as a MIDlet. startApp builds the sprite sheet, a Stage twice the screen's width
 * and its actors once, then shows the Screen and starts a thread on run. That loop ticks every
 * actor with the millis since the last frame, lets the hero turn monsters, repaints and sleeps,
 * until pauseApp or destroyApp clears running. Screen paints the same actors vector through the
 * stage's scroll offset and turns key presses into Hero calls, so the loop thread and the event
 * thread share that vector.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

// Starts the game: builds the stage and its actors, runs the loop, hands the keys to the hero.
public class Game extends MIDlet implements Runnable {
    private Screen screen;
    private Stage stage;
    private Hero hero;
    private volatile boolean running = false;

    protected void startApp() {
        // startApp runs again after a pause, so the guard keeps the stage and actors built on the
        // first call and only restarts the loop.
        if (hero == null) {
            try {
                Assets.sprites = Image.createImage("/sprites.png");
            } catch (IOException e) {
                throw new RuntimeException(e.toString());
            }
            screen = new Screen();
            // The view is one screen wide, so Stage.scroll can move the offset down to minus one
            // screen width.
            stage = new Stage(screen.getWidth() * 2, screen.getHeight(), screen.getWidth());

            // the last cell is a name, which Hero does not parse
            Vector cells = new Vector(0, 1);
            cells.addElement("0");
            cells.addElement("4");
            cells.addElement("hero");
            hero = new Hero(new Actor(1, 2, cells), 40, 200, stage);

            Vector actors = stage.getActors();
            Vector none = new Vector();
            // The order counts: GameTest reads the hero as element 0, two Monsters as elements 1
            // and 2, and the kind-4 actor as element 3.
            actors.addElement(hero);
            actors.addElement(new Monster(new Actor(3, 2, none), 140, 220));
            actors.addElement(new Monster(new Actor(11, 2, none), 300, 200));
            actors.addElement(new Actor(new Actor(4, 2, none), 400, 240));
            actors.addElement(new Actor(new Actor(5, 2, none), 90, 230));
            actors.addElement(new Actor(new Actor(6, 2, none), 220, 200));
        }
        Display.getDisplay(this).setCurrent(screen);
        running = true;
        new Thread(this).start();
    }

    protected void pauseApp() {
        running = false;
    }

    protected void destroyApp(boolean unconditional) {
        running = false;
    }

    public void run() {
        long last = System.currentTimeMillis();

        while (running) {
            // Actor.tick moves a walker millis / 25 pixels, so a 50 ms frame moves it 2 pixels.
            long now = System.currentTimeMillis();
            Vector actors = stage.getActors();

            for (int i = 0;i < actors.size();i++) {
                ((Tickable) actors.elementAt(i)).tick(now - last);
            }
            last = now;
            hero.turnMonsters();
            screen.repaint();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
    }

    class Screen extends Canvas {
        protected void paint(Graphics g) {
            g.setColor(0xFFFFFF);
            // The whole canvas is cleared first, then actors are drawn in vector order, so later
            // ones land on top.
            g.fillRect(0, 0, getWidth(), getHeight());

            Vector actors = stage.getActors();
            for (int i = 0;i < actors.size();i++) {
                ((Actor) actors.elementAt(i)).paint(g, stage.getScrollX(), 0);
            }
        }

        protected void keyPressed(int keyCode) {
            switch (getGameAction(keyCode)) {
                case UP:
                    hero.moveUp();
                    break;
                case DOWN:
                    hero.moveDown();
                    break;
                case LEFT:
                    hero.moveHorizontally(-hero.getSpeed());
                    break;
                case RIGHT:
                    hero.moveHorizontally(hero.getSpeed());
                    break;
                case FIRE:
                    hero.activate(6);
                    break;
                case GAME_A:
                    hero.arm(true);
                    break;
                case GAME_B:
                    hero.spawnParticle(100);
                    break;
            }
        }
    }
}
