/*
 * Unit tests of Hero on a 480 by 266 stage with a 240-wide view. JUnit builds a fresh instance for
 * each test, so stage and hero are new each time. Statics such as Hero.levelDone, Hero.frozen,
 * GameState.turnDone and Assets.countdown carry over between tests.
 */
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class HeroTest {
    private Stage stage = new Stage(480, 266, 240);
    private Hero hero = new Hero(new Actor(1, 2, new Vector()), 100, 200, stage);

    @Before
    public void setUp() {
        stage.getActors().addElement(hero);
    }

    private Actor add(int kind, int mode, int x) {
        // Places a plain actor of the given kind and mode at y 200, the hero's row, and puts it on
        // the stage.
        Actor actor = new Actor(new Actor(kind, mode, null), x, 200);
        stage.getActors().addElement(actor);
        return actor;
    }

    @Test
    public void offsetsComeFromAllButTheLastCell() {
        Vector cells = new Vector();
        cells.addElement("3");
        cells.addElement("name");
        hero = new Hero(new Actor(1, 2, cells), 0, 0, stage);
        // The single numeric cell gives offset 3, and the second offset defaults to 0. A
        // non-numeric cell makes the constructor throw.
        assertArrayEquals(new int[] {3, 0}, hero.getOffsets());
        hero.addOffset(0, 2);
        assertEquals(5, hero.getOffset(0));
        cells.insertElementAt("x", 0);
        try {
            new Hero(new Actor(1, 2, cells), 0, 0, stage);
            fail();
        } catch (NumberFormatException e) {
        }
    }

    @Test
    public void walksUpAndDownInsideTheBand() {
        hero.resetStep(4);
        hero.moveUp();
        assertEquals(196, hero.y);
        hero.y = 190;
        assertNull(hero.moveUp());
        hero.y = 246;
        hero.moveDown();
        Actor blocker = add(6, 2, 100);
        blocker.y = 232;
        assertEquals(246, hero.y);
        hero.y = 214;
        // Stepping down from 214 to 218 would put the hero 14 from the kind-6 blocker at 232,
        // which is under SIZE, so the move is refused and the blocker returned. As kind 5, the
        // same actor lets the hero through.
        assertSame(blocker, hero.moveDown());
        assertEquals(214, hero.y);
        blocker.kind = 5;
        hero.moveDown();
        assertEquals(218, hero.y);
    }

    @Test
    public void walksLeftAndRightInsideTheEdges() {
        hero.setSpeed(5);
        hero.moveRight();
        assertEquals(105, hero.x);
        hero.x = 20;
        hero.moveLeft();
        assertEquals(20, hero.x);
        hero.x = 460;
        hero.moveRight();
        // 460 - 5 = 455 lies 15 from the new actor at 440, so moveLeft returns it and the hero
        // stays.
        assertSame(add(6, 2, 440), hero.moveLeft());
        assertEquals(460, hero.x);
    }

    @Test
    public void walksAndScrolls() {
        hero.x = 96;
        hero.moveHorizontally(-8);
        assertEquals(0, stage.getScrollX());
        hero.x = 152;
        for (int i = 0;i < 40;i++) {
            hero.moveHorizontally(8);
        }
        assertEquals(456, hero.x);
        assertEquals(-240, stage.getScrollX());
        hero.x = 96;
        hero.moveHorizontally(-8);
        assertEquals(-232, stage.getScrollX());
        hero.x = 24;
        hero.moveHorizontally(-8);
        assertEquals(24, hero.x);
        add(5, 2, 110);
        hero.moveHorizontally(100);
        add(6, 2, 140);
        hero.moveHorizontally(8);
        // The 100-step from 24 passes the kind-5 actor at 110 and ends at 124. The next 8 would
        // reach 132, within 16 of the kind-6 actor at 140, so the hero stays.
        assertEquals(124, hero.x);
    }

    @Test
    public void activateSetsTheLevelDoneOnlyWhenArmed() {
        Hero.levelDone = false;
        hero.activate(6);
        assertEquals(6, hero.getState());
        assertFalse(Hero.levelDone);
        hero.arm(true);
        hero.activate(6);
        assertTrue(Hero.levelDone);
        assertEquals(800, Assets.countdown);
        assertEquals("[, , ]", Hero.pendingSlots.toString());
        hero.arm(false);
        assertFalse(hero.isArmed());
    }

    @Test
    public void turnsStandingKindFourTowardTheHero() {
        Actor left = add(4, 5, 50);
        Actor right = add(4, 2, 150);
        Actor walking = add(4, 3, 150);
        hero.turnMonsters();
        // Mode 5 stands (5 % 3 = 2) and becomes 4, walking right toward the hero. Standing mode 2
        // right of the hero becomes 0. Walking mode 3 is left alone.
        assertEquals(4, left.mode);
        assertEquals(0, right.mode);
        assertEquals(3, walking.mode);
        Hero.frozen = true;
        GameState.turnDone = false;
        right.mode = 2;
        hero.turnMonsters();
        Hero.frozen = false;
        assertEquals(2, right.mode);
        assertTrue(GameState.turnDone);
    }

    @Test
    public void delayCountsDownThenRestarts() {
        assertEquals(2, Hero.nextDelay(5, 3));
        int delay = Hero.nextDelay(2, 3);
        assertTrue(delay >= 8 && delay <= 12);
    }

    @Test
    public void solidAndBlockingKinds() {
        for (int kind = 0;kind < 12;kind++) {
            assertEquals(kind == 3 || kind == 10 || kind == 11, Hero.isBlocking(kind));
            assertEquals(Hero.isBlocking(kind) || kind == 5 || kind == 7 || kind == 9,
                         hero.isSolid(kind));
        }
    }
}
