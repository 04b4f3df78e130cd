import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class LodeMIDlet extends MIDlet {
    /**
     * The JAD's Score-URL, read at start so that GameScreen can send the best score; null when the
     * JAD names none.
     */
    public static String scoreUrl;
    private GameScreen2 screen;

    /**
     * Images are resources of the MIDlet's jar; a missing one gives null rather than stopping the
     * game.
     */
    public static Image loadImage(String name) {
        try {
            return Image.createImage(name);
        } catch (IOException ex) {
            return null;
        }
    }

    /**
     * The phone calls this again after pauseApp, so the screen is created only once and keeps
     * its state.
     */
    protected void startApp() {
        scoreUrl = getAppProperty("Score-URL");
        if (screen == null) {
            screen = new GameScreen2(this);
        }
        Display.getDisplay(this).setCurrent(screen);
        screen.start();
    }

    protected void pauseApp() {
        screen.stop();
    }

    protected void destroyApp(boolean unconditional) {
        screen.stop();
    }

    /**
     * Called by the screen's last state once the scores are saved: ends the MIDlet, and the phone
     * goes back to its launcher.
     */
    public void start() {
        destroyApp(true);
        notifyDestroyed();
    }
}
