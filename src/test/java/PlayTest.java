/*
 * Plays levels through Phone one frame at a time. toRoad parks a car in every slot far above the
 * road, so no random car enters unless a test frees a slot.
 */
import com.nokia.mid.sound.Sound;

import org.junit.Test;

import static org.junit.Assert.*;

public class PlayTest {
    @Test
    public void newGameShowsTheIntroStopsTheMusicAndBuildsTheLevel() throws Exception {
        Phone phone = new Phone();
        phone.toMenu();
        Sound music = phone.state.sound;
        phone.press(Phone.F1);
        phone.until(3);
        assertEquals(1, phone.state.level);
        assertEquals(0, phone.state.score);
        assertEquals(Sound.SOUND_STOPPED, music.getState());
        phone.press(Phone.ENTER);
        phone.until(7);
        // Level 1: 1000 + 500 × 1 = 1500 pixels of road, at min(2 + 1, 8) = 3 pixels a frame.
        assertEquals(1500, phone.state.levelLength);
        assertEquals(3, phone.state.roadSpeed);
    }

    @Test
    public void keysMoveTheCarTheWayTheyPointOnTheRoadAndCarsLeaveBelow() throws Exception {
        Phone phone = new Phone();
        phone.toRoad();
        PlayerSprite player = phone.state.player;
        phone.press(Phone.UP);
        // press holds a key for one frame, so the car moves one step of its speed: 80 − 4 = 76.
        assertEquals(76, player.posY);
        phone.press('8');
        assertEquals(80, player.posY);
        phone.press(Phone.RIGHT);
        assertEquals(46, player.posX);
        phone.press('4');
        assertEquals(42, player.posX);
        // 20 frames of 4 pixels left would reach −38 and 30 frames up would reach −40; both clamp
        // at 16.
        phone.hold(Phone.LEFT, 20);
        phone.hold('2', 30);
        assertEquals(16, player.posX);
        assertEquals(16, player.posY);
        int offset = phone.state.roadOffset;
        phone.placeCar(0, 80, 120);
        phone.frames(3);
        // Three frames at roadSpeed 3 add 9, and the car gains roadSpeed − 1 = 2 a frame: 120 + 6
        // = 126.
        assertEquals((offset + 9) % 128, phone.state.roadOffset);
        assertEquals(126, phone.state.cars[0].posY);
        phone.frames(1);
        assertFalse(phone.state.cars[0].active);
    }

    @Test
    public void aShotRemovesTheCarItHitsAndScoresTen() throws Exception {
        Phone phone = new Phone();
        phone.toRoad();
        phone.placeCar(0, 42, 20);
        // The shot leaves at x 50, y 76 and climbs 8 a frame while the car falls 2; a hit needs
        // shotX between 42 and 58, which 50 is.
        phone.press('5');
        phone.frames(5);
        PlayerSprite car = phone.state.cars[0];
        // The freed slot may already hold a new car entering above the road.
        assertTrue(!car.active || car.posY < 0);
        assertEquals(10, phone.state.score);
        assertTrue(phone.state.shotY < 0);
    }

    @Test
    public void fiveFiresOncePerPressAndZeroKeepsFiringWhileHeld() throws Exception {
        Phone phone = new Phone();
        phone.toRoad();
        phone.hold('5', 12);
        // A 5 press is read once, since updateGame clears fireKey, so the one shot is long off the
        // top after 12 frames.
        assertTrue(phone.state.shotY < 0);
        phone.hold('0', 12);
        // 0 keeps firing while held, so a new shot leaves as soon as the last is gone and one is
        // in flight.
        assertEquals(60, phone.state.shotY);
        // A 0 held while the screen stops never sends its release.
        phone.frames(20);
        phone.screen.keyPressed('0');
        phone.screen.stop();
        phone.frames(12);
        assertTrue(phone.state.shotY < 0);
    }

    @Test
    public void theLevelsEndScoresTheDistanceAndLeadsToTheNextLevel() throws Exception {
        Phone phone = new Phone();
        phone.toRoad();
        phone.state.distance = 1497;
        phone.frames(1);
        assertEquals(-4, phone.state.screenState);
        int offset = phone.state.roadOffset;
        phone.frames(1);
        assertEquals((offset + 3) % 128, phone.state.roadOffset);
        phone.until(3);
        assertEquals(2, phone.state.level);
        // advanceLevel adds 1500 / 10 = 150 to a score of 0.
        assertEquals(150, phone.state.score);
    }

    @Test
    public void starFreezesRoadCarsAndShotAndBlinksPause() throws Exception {
        Phone phone = new Phone();
        phone.toRoad();
        GameScreen state = phone.state;
        phone.placeCar(0, 80, 40);
        phone.press('5');
        phone.press('*');
        int offset = state.roadOffset;
        int carY = state.cars[0].posY;
        int shotY = state.shotY;
        int distance = state.distance;
        phone.frames(1);
        int shown = phone.pixel(50, 64);
        phone.frames(1);
        // PAUZA, drawn at 48, 60, shows on one frame and not the next, so this pixel changes.
        assertTrue(shown != phone.pixel(50, 64));
        assertEquals(offset, state.roadOffset);
        assertEquals(carY, state.cars[0].posY);
        assertEquals(shotY, state.shotY);
        assertEquals(distance, state.distance);
        phone.press('*');
        assertFalse(state.paused);
        // press first runs a frame with no key, still paused; the key frame unpauses and that same
        // frame moves the car 2.
        assertEquals(carY + 2, state.cars[0].posY);
    }

    @Test
    public void cheatCodeLetsTheCarPassThroughTraffic() throws Exception {
        Phone phone = new Phone();
        phone.toRoad();
        phone.press('1');
        phone.press('9');
        phone.press('7');
        assertFalse(phone.state.cheatEnabled);
        phone.press('1');
        phone.press('9');
        phone.press('3');
        // Only the full sequence 1 9 3 7 sets cheatEnabled; 1 9 7 alone does not.
        phone.press('7');
        phone.placeCar(0, 42, 80);
        phone.frames(3);
        assertEquals(7, phone.state.screenState);
        assertTrue(phone.state.player.active);
    }

    @Test
    public void rightSoftKeyQuitsToTheMenuAndItsMusic() throws Exception {
        Phone phone = new Phone();
        phone.toRoad();
        phone.press(Phone.F2);
        assertEquals(-3, phone.state.screenState);
        phone.until(0);
        assertSame(SpriteTables.menuTune, phone.tune());
        assertEquals(Sound.SOUND_PLAYING, phone.state.sound.getState());
    }
}
