/*
 * Launches Game in a headless emulator once for the class and checks it end to end through
 * GameState.stage and the emulator's display. The first test checks that the loop has run, that a
 * key moves the hero, that painting shows the actors, and that arming then firing hides a monster.
 * The second test paints a lone Hero with no stage and follows a particle.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.*;

public class GameTest {
    @BeforeClass
    public static void start() {
        Headless.main(new String[] {"--appclassloader", "system", "--device",
                                    "org/microemu/device/large/device.xml", "Game"});
    }

    private static int colourAt(Image image, int x, int y) {
        int rgb[] = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Masks off the alpha byte so colours compare as 0xRRGGBB.
        return rgb[0] & 0xFFFFFF;
    }

    @Test
    public void startsTicksPaintsAndTakesKeys() throws Exception {
        Thread.sleep(500);
        Vector actors = GameState.stage.getActors();
        Hero hero = (Hero) actors.elementAt(0);
        Actor walker = (Actor) actors.elementAt(3);
        assertTrue(actors.elementAt(1) instanceof Monster && actors.elementAt(2) instanceof Monster);
        // The kind-4 actor was built standing at 400 and is expected to have turned to walk left
        // toward the hero at 40, and to have already moved.
        assertEquals(0, walker.mode);
        assertTrue(walker.x < 400);
        assertTrue(GameState.turnDone);

        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        Canvas canvas = (Canvas) display.getCurrent();
        display.keyPressed(canvas.getKeyCode(Canvas.RIGHT));
        Thread.sleep(200);
        // One RIGHT press is expected to move the hero from 40 to 48.
        assertEquals(48, hero.x);

        Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
        display.paint(image.getGraphics());
        assertEquals(0x1F3D5B, colourAt(image, 48, 200));
        assertNotEquals(0xFFFFFF, colourAt(image, 140, 220));

        display.keyPressed(canvas.getKeyCode(Canvas.GAME_A));
        display.keyPressed(canvas.getKeyCode(Canvas.FIRE));
        Thread.sleep(200);
        display.paint(image.getGraphics());
        // After GAME_A then FIRE, the monster at 140, 220 is expected to be gone, leaving the
        // white background.
        assertEquals(0xFFFFFF, colourAt(image, 140, 220));
    }

    @Test
    public void particleRisesAndIsGoneAfterTenPaints() {
        Hero hero = new Hero(new Actor(1, 2, new Vector()), 100, 200, null);
        hero.spawnParticle(7);
        // "+7" starts 50 above the hero, its sign 20 to 10 pixels left of x (95 to 105)
        for (int i = 0;i < 11;i++) {
            Image image = Image.createImage(240, 266);
            hero.paint(image.getGraphics(), 0, 0);
            assertEquals(i == 0, colourAt(image, 94, 150) == 0xD02020);
            assertEquals(i >= 4 && i < 10, colourAt(image, 94, 125) == 0xD02020);
        }
    }
}
