/*
 * A full-screen canvas whose thread runs the game at about one frame per 80 ms. Each frame bumps
 * the frame counters, then repaints and waits for paint to finish. paint is a state machine on
 * state.screenState: each case calls one step of the GameScreen object, and many cases move to the
 * next state once a fade call returns true. keyPressed and keyReleased only set and clear boolean
 * flags and the cheat step on that same state object, for the update methods to read on later
 * frames. start must be called for frames to run, and stop ends the loop.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * All game data lives in one GameScreen object. This class feeds it input, paces it and picks
 * which of its steps runs.
 */
public class GameScreen2 extends FullCanvas implements Runnable, SpriteTables {
    /**
     * Used only in state 99, to call midlet.start().
     */
    private LodeMIDlet midlet;
    /**
     * The run loop keeps going only while this still refers to the running thread. Replacing or
     * nulling it is how start and stop end an older loop.
     */
    private volatile Thread renderThread = null;
    private GameScreen state;

    public GameScreen2(LodeMIDlet midlet) {
        this.midlet = midlet;
        state = new GameScreen();
        // paint begins at -20, which loads the "/l" background and moves to -19.
        state.screenState = -20;
    }

    public synchronized void start() {
        // Each call makes a new thread. If start is called again without stop, the older thread
        // sees renderThread changed and leaves its loop after its current frame.
        renderThread = new Thread(this);
        renderThread.start();
        // Clearing every input flag drops any key left marked as held while the canvas was not
        // running.
        state.confirmKey = state.cancelKey = state.altConfirmKey = false;
        state.upKey = state.downKey = state.leftKey = state.rightKey = false;
        state.fireKey = state.fireHeld = state.pauseHeld = false;
    }

    public synchronized void stop() {
        // There is no notify, so a thread waiting in run wakes within at most 80 ms, sees the null
        // and exits.
        renderThread = null;
        state.confirmKey = state.cancelKey = state.altConfirmKey = false;
        state.upKey = state.downKey = state.leftKey = state.rightKey = false;
        state.fireKey = state.fireHeld = state.pauseHeld = false;
    }

    public void run() {
        Thread me = Thread.currentThread();
        try {
            // Ends once start or stop has replaced renderThread.
            while (me == renderThread) {
                long t0 = System.currentTimeMillis();
                advanceFrame();
                repaint();
                // serviceRepaints blocks until paint has run, so the elapsed time covers both
                // update and drawing.
                serviceRepaints();
                long elapsed = System.currentTimeMillis() - t0;
                // A frame that took 30 ms waits 50 ms more, so frames start about every 80 ms,
                // about 12.5 per second. A frame that took 80 ms or more only yields.
                if (elapsed < 80L) {
                    // wait needs this object's monitor. While waiting it gives the monitor up, so
                    // the synchronized start and stop can run in the meantime.
                    synchronized (this) {
                        wait(80L - elapsed);
                    }
                } else {
                    Thread.yield();
                }
            }
        } catch (InterruptedException ex) {}
    }

    /**
     * timer steps from 0 up to 20000 and then back to 0. Both 20000 and 0 give 0 for blinkPhase
     * and spawnPhase, so at the wrap each phase holds one extra frame.
     */
    private void advanceFrame() {
        state.timer++;
        if (state.timer > 20000) {
            state.timer = 0;
        }
        // blinkPhase alternates 0 and 1, and spawnPhase counts 0 to 3 each frame.
        state.blinkPhase = state.timer % 2;
        state.spawnPhase = state.timer % 4;
    }

    /**
     * Each movement flag is set by one digit or one negative code. Every handled key outside the
     * sequence resets the sequence.
     */
    public void keyPressed(int keyCode) {
        // -1 to -4 set the same flags as keys 2, 8, 4 and 6.
        switch (keyCode) {
            case KEY_STAR:
                state.pauseHeld = true;
                state.cheatStep = 0;
                break;
            case -1:
            case KEY_NUM2:
                state.upKey = true;
                state.cheatStep = 0;
                break;
            case -2:
            case KEY_NUM8:
                state.downKey = true;
                state.cheatStep = 0;
                break;
            case KEY_NUM5:
                state.fireKey = true;
                state.cheatStep = 0;
                break;
            case -3:
            case KEY_NUM4:
                state.leftKey = true;
                state.cheatStep = 0;
                break;
            case -4:
            case KEY_NUM6:
                state.rightKey = true;
                state.cheatStep = 0;
                break;
            case KEY_NUM0:
                state.fireHeld = true;
                state.cheatStep = 0;
                break;
            // keys 1, 9, 3, 7 pressed in sequence enable the cheat
            case KEY_NUM9:
                // For 1, 9, 3, 7 the step goes 1, 2, 3 and then the cheat turns on. For 1, 9, 9
                // the second 9 finds step 2, not 1, and resets the step to 0.
                state.cheatStep = state.cheatStep == 1 ? (byte)2 : (byte)0;
                break;
            case KEY_NUM3:
                state.cheatStep = state.cheatStep == 2 ? (byte)3 : (byte)0;
                break;
            case KEY_NUM7:
                // Once the cheat is on, cheatStep stays 3, so another '7' keeps it on; nothing
                // here turns it off.
                if (state.cheatStep == 3) {
                    state.cheatEnabled = true;
                } else {
                    state.cheatStep = 0;
                }
                break;
            case KEY_NUM1:
                // A 1 always restarts at step 1, so 1, 1, 9, 3, 7 still enables the cheat.
                state.cheatStep = 1;
                break;
            case -7:
                state.cancelKey = true;
                state.cheatStep = 0;
                break;
            case -6:
                state.confirmKey = true;
                state.cheatStep = 0;
                break;
            case -5:
                state.altConfirmKey = true;
                state.cheatStep = 0;
                break;
        }
    }

    /**
     * Clears the same flags keyPressed sets. cheatStep is not touched, and releasing 1, 3, 7 or 9
     * does nothing.
     */
    public void keyReleased(int keyCode) {
        switch (keyCode) {
            case KEY_STAR:
                state.pauseHeld = false;
                break;
            case -1:
            case KEY_NUM2:
                state.upKey = false;
                break;
            case -2:
            case KEY_NUM8:
                state.downKey = false;
                break;
            case KEY_NUM5:
                state.fireKey = false;
                break;
            case -3:
            case KEY_NUM4:
                state.leftKey = false;
                break;
            case -4:
            case KEY_NUM6:
                state.rightKey = false;
                break;
            case KEY_NUM0:
                state.fireHeld = false;
                break;
            case -7:
                state.cancelKey = false;
                break;
            case -6:
                state.confirmKey = false;
                break;
            case -5:
                state.altConfirmKey = false;
                break;
        }
    }

    /**
     * Runs one step per frame, since run triggers a repaint each frame. Cases -20, 5 and 25 only
     * load or build and draw nothing that frame. This switch never sets states -17, -4, -3, 1, 4,
     * 8, 11, 21, 24 or 98 itself.
     */
    public void paint(Graphics g) {
        switch (state.screenState) {
            case -20:
                state.timer = 0;
                // Clearing the field first leaves the old image unreachable while the new one is
                // allocated.
                state.background = null;
                state.background = LodeMIDlet.loadImage("/l");
                state.screenState = -19;
                break;
            case -19:
                state.drawWin(g);
                // The state moves on only in the frame where fadeOut returns true. Until then -19
                // repeats.
                if (state.fadeOut(g)) {
                    state.screenState = -18;
                }
                break;
            case -18:
                state.drawWin(g);
                state.updateResult();
                break;
            case -17:
                state.drawWin(g);
                if (state.fadeIn(g, true)) {
                    state.screenState = -2;
                }
                break;
            case -4:
                // Unlike -3, this state does not call updateGame, so entities and the road still
                // move during the fade.
                state.updateEntities();
                state.scrollRoad();
                state.drawGame(g);
                if (state.fadeIn(g, true)) {
                    state.advanceLevel();
                    state.screenState = 2;
                }
                break;
            case -3:
                state.updateGame();
                state.updateEntities();
                state.scrollRoad();
                state.drawGame(g);
                if (state.fadeIn(g, true)) {
                    state.screenState = -2;
                }
                break;
            case -2:
                // The fadeIn result is ignored here. The asset load and the menu tune run once,
                // since the state moves to -1 straight away.
                state.fadeIn(g, true);
                state.loadLevelAssets();
                state.playSound(menuTune, 0);
                state.screenState = -1;
                break;
            case -1:
                state.updateMenu();
                state.drawMenu(g);
                if (state.fadeOut(g)) {
                    state.screenState = 0;
                }
                break;
            case 0:
                state.updateMenu();
                state.drawMenu(g);
                break;
            case 1:
                state.updateMenu();
                state.drawMenu(g);
                if (state.fadeIn(g, true)) {
                    state.screenState = 2;
                }
                break;
            case 2:
                state.fadeIn(g, true);
                state.stopSound();
                // After resetGame, state 3 leaves further steps to updateResult only. This state
                // draws the level intro just once.
                state.resetGame();
                state.screenState = 3;
                state.actionTaken = true;
                state.drawLevelIntro(g);
                break;
            case 3:
                state.updateResult();
                break;
            case 4:
                state.fadeIn(g, true);
                state.screenState = 5;
                break;
            case 5:
                // buildLevel runs in a frame of its own, between the fade-in of state 4 and the
                // fade-out of state 6.
                state.buildLevel();
                state.screenState = 6;
                break;
            case 6:
                state.updateGame();
                state.updateEntities();
                state.scrollRoad();
                state.drawGame(g);
                if (state.fadeOut(g)) {
                    state.screenState = 7;
                }
                break;
            case 7:
                state.updateGame();
                state.updateEntities();
                state.scrollRoad();
                state.drawGame(g);
                break;
            case 8:
                state.updateEntities();
                state.scrollRoad();
                state.drawGame(g);
                if (state.fadeIn(g, true)) {
                    state.advanceLevel();
                    state.screenState = 9;
                }
                break;
            case 9:
                state.fadeIn(g, true);
                // The game is reset and the "/po" image loaded before state 10 starts the
                // game-over loop.
                state.resetGame();
                state.menuImage = null;
                state.menuImage = LodeMIDlet.loadImage("/po");
                state.screenState = 10;
                state.actionTaken = true;
                state.drawWin(g);
                break;
            case 10:
                state.drawWin(g);
                state.updateGameOver();
                break;
            case 11:
                state.fadeIn(g, true);
                // Builds the level and goes back to -2, which loads assets and restarts the menu
                // tune.
                state.buildLevel();
                state.screenState = -2;
                break;
            case 21:
                state.updateMenu();
                state.drawMenu(g);
                if (state.fadeIn(g, true)) {
                    state.screenState = 22;
                }
                break;
            case 22:
                state.fadeIn(g, true);
                state.menuImage = null;
                state.menuImage = LodeMIDlet.loadImage("/po");
                state.background = null;
                state.background = LodeMIDlet.loadImage("/in");
                state.screenState = 23;
                state.actionTaken = true;
                // Set to 0 before the first draw. In state 23, drawHighScores is called only when
                // scoreSendState is above 0.
                state.scoreSendState = 0;
                state.drawHighScores(g);
                break;
            case 23:
                state.updateSendScore();
                // In frames where updateSendScore leaves scoreSendState at 0, nothing is drawn.
                if (state.scoreSendState > 0) {
                    state.drawHighScores(g);
                }
                break;
            case 24:
                state.fadeIn(g, true);
                state.screenState = 25;
                break;
            case 25:
                state.menuImage = null;
                state.menuImage = LodeMIDlet.loadImage("/m");
                state.background = null;
                state.background = LodeMIDlet.loadImage("/s");
                state.screenState = -1;
                break;
            case 98:
                state.updateMenu();
                state.drawMenu(g);
                // The only call that passes false to fadeIn.
                if (state.fadeIn(g, false)) {
                    state.screenState = 99;
                }
                break;
            case 99:
                // Scores are saved and sound stopped before control goes back to the midlet.
                state.saveScores();
                state.stopSound();
                midlet.start();
                break;
        }
    }
}
