import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertEquals;

/**
 * Starts LodeMIDlet in MicroEmulator's headless runner, stops its render thread and runs the
 * frames itself, as that thread does, so that a test decides when each frame happens.
 */
public class Phone {
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, ENTER = -5, F1 = -6, F2 = -7;

    public final GameScreen2 screen;
    public final GameScreen state;
    private final Method advanceFrame;
    private final Image image;
    private final Graphics g;

    public Phone() throws Exception {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
            "--resizableDevice", "128", "128", "--propertiesjad", "Lode.jad", "LodeMIDlet"});
        Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
        for (int i = 0; i < 50 && display.getCurrent() == null; i++) {
            Thread.sleep(20);
        }
        screen = (GameScreen2) display.getCurrent();
        screen.stop();
        Thread.sleep(200);
        state = (GameScreen) read(screen, "state");
        advanceFrame = GameScreen2.class.getDeclaredMethod("advanceFrame");
        advanceFrame.setAccessible(true);
        image = Image.createImage(128, 128);
        g = image.getGraphics();
    }

    public static Object read(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    public void frames(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            advanceFrame.invoke(screen);
            screen.paint(g);
        }
    }

    /** A frame with no key down, as between two presses, then the key held for some frames. */
    public void hold(int key, int count) throws Exception {
        frames(1);
        screen.keyPressed(key);
        frames(count);
        screen.keyReleased(key);
    }

    public void press(int key) throws Exception {
        hold(key, 1);
    }

    /** Runs frames until the screen state is the one given, at most 300. */
    public void until(int screenState) throws Exception {
        for (int i = 0; i < 300 && state.screenState != screenState; i++) {
            frames(1);
        }
        assertEquals(screenState, state.screenState);
    }

    public void toMenu() throws Exception {
        until(-18);
        press(ENTER);
        until(0);
    }

    /** From the start to a level being played, with the four cars parked far above the road. */
    public void toRoad() throws Exception {
        toMenu();
        press(ENTER);
        until(3);
        press(ENTER);
        until(7);
        for (int i = 0; i < 4; i++) {
            placeCar(i, 16, -30000);
        }
    }

    public void placeCar(int index, int x, int y) {
        PlayerSprite car = state.cars[index];
        car.posX = (short) x;
        car.posY = (short) y;
        car.active = true;
    }

    /** The colour at x, y of the last frame drawn. */
    public int pixel(int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }

    public byte[] tune() throws Exception {
        return (byte[]) read(state.sound, "tune");
    }
}
