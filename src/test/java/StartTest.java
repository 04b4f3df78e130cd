/*
 * Checks the start: the logo's fade, the move on to the menu, menu keys, and the exit that saves
 * the table.
 */
import com.nokia.mid.sound.Sound;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

import static org.junit.Assert.*;

public class StartTest {
    @Test
    public void logoFadesInAndMovesOnToTheMenuWithItsMusic() throws Exception {
        Phone phone = new Phone();
        assertEquals(128, phone.screen.getWidth());
        assertEquals(128, phone.screen.getHeight());
        phone.until(-18);
        assertEquals(0, phone.state.fadeStep);
        phone.frames(20);
        // The logo waits for a confirm or for timer to pass 50, so 20 more frames keep it.
        assertEquals(-18, phone.state.screenState);
        phone.until(0);
        assertTrue(phone.state.timer > 50);
        assertSame(SpriteTables.menuTune, phone.tune());
        assertEquals(Sound.SOUND_PLAYING, phone.state.sound.getState());
    }

    @Test
    public void menuMovesTheStarWrappingAndAHeldKeyActsOnce() throws Exception {
        Phone phone = new Phone();
        phone.toMenu();
        phone.press(Phone.UP);
        // UP wraps 0 to (0 + 2) % 3 = 2.
        assertEquals(2, phone.state.menuItem);
        phone.hold(Phone.DOWN, 5);
        // Held for 5 frames, DOWN acts once: (2 + 1) % 3 = 0.
        assertEquals(0, phone.state.menuItem);
        phone.press(Phone.DOWN);
        phone.press(Phone.F1);
        assertEquals(21, phone.state.screenState);
    }

    @Test
    public void exitSavesTheTableStopsTheMusicAndEndsTheMIDlet() throws Exception {
        Phone phone = new Phone();
        phone.toMenu();
        phone.state.names[0] = "ZED";
        phone.state.scores[0] = 120;
        phone.press(Phone.UP);
        phone.press(Phone.ENTER);
        phone.until(98);
        phone.until(99);
        phone.frames(1);
        assertEquals(Sound.SOUND_STOPPED, phone.state.sound.getState());
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
        // The record store is kept in memory for this run, so a new GameScreen reads the saved
        // table back; untouched entries stay ---.
        GameScreen next = new GameScreen();
        assertEquals("ZED", next.names[0]);
        assertEquals(120, next.scores[0]);
        assertEquals("---", next.names[1]);
    }
}
