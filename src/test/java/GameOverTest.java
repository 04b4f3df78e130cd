/*
 * Drives a game to a crash through Phone, then checks the game-over window and the name entry.
 * crash sets the table first, since a score earns a name only above scores[4].
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class GameOverTest {
    /** Plays until a car hits the player's car, with the table's scores set first. */
    private static Phone crash(int[] scores) throws Exception {
        Phone phone = new Phone();
        phone.state.scores = scores;
        phone.toRoad();
        // The player starts at 42, 80, so both gaps are 0, under the 14 and 17 the collision check
        // needs.
        phone.placeCar(0, 42, 80);
        phone.frames(1);
        return phone;
    }

    @Test
    public void aCarTouchingThePlayerWrecksItAndTheWindowShowsTheScore() throws Exception {
        Phone phone = crash(new int[5]);
        GameScreen state = phone.state;
        assertEquals(8, state.screenState);
        assertFalse(state.player.active);
        assertSame(SpriteTables.crashTune, phone.tune());
        phone.frames(2);
        assertEquals(2, state.player.frame);
        int distance = state.distance;
        phone.until(10);
        // The score was 0, so it must equal the distance credit, distance / 10.
        assertEquals(distance / 10, state.score);
        assertEquals(112, state.menuImage.getWidth());
    }

    @Test
    public void aScoreBetweenTwoEntriesTakesANameAndItsRank() throws Exception {
        Phone phone = crash(new int[] {100, 80, 60, 40, 20});
        GameScreen state = phone.state;
        phone.until(10);
        state.names[2] = "OLD";
        // 70 lies between 80 and 60 and above scores[4]=20, so it asks for a name.
        state.score = 70;
        phone.press(Phone.UP);
        phone.press(Phone.UP);
        // Two UPs made letter 0 index 2; F1 confirms it, and DOWN then wraps letter 1 from index 0
        // to the last index.
        phone.press(Phone.F1);
        phone.press(Phone.DOWN);
        phone.press(Phone.ENTER);
        assertEquals(10, state.screenState);
        // The third confirm inserts: rank starts at 4, shifts 40 and 60 down a place and stops at
        // 80, so 70 lands at index 2 and 20 drops out.
        phone.press('5');
        assertEquals(11, state.screenState);
        assertEquals("C-A", state.names[2]);
        assertArrayEquals(new int[] {100, 80, 70, 60, 40}, state.scores);
        assertEquals("OLD", state.names[3]);
        phone.until(0);
    }

    @Test
    public void aScoreThatDoesNotBeatTheFifthGoesBackAtAConfirm() throws Exception {
        Phone phone = crash(new int[] {50, 50, 50, 50, 50});
        GameScreen state = phone.state;
        phone.until(10);
        state.score = 50;
        // 50 does not beat scores[4]=50, so UP is latched but changes no letter.
        phone.press(Phone.UP);
        assertEquals(0, state.nameLetters[0]);
        phone.press(Phone.ENTER);
        assertEquals(11, state.screenState);
        assertArrayEquals(new int[] {50, 50, 50, 50, 50}, state.scores);
    }

    @Test
    public void highScoresShowTheTableAndTheRightSoftKeyGoesBack() throws Exception {
        Phone phone = new Phone();
        phone.toMenu();
        phone.press(Phone.DOWN);
        phone.press(Phone.ENTER);
        phone.until(23);
        assertEquals(112, phone.state.menuImage.getWidth());
        phone.press(Phone.F2);
        phone.until(0);
        assertEquals(100, phone.state.menuImage.getWidth());
        assertEquals(128, phone.state.background.getHeight());
    }
}
