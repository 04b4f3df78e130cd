import com.nokia.mid.sound.Sound;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * The game's state and the work of each screen; GameScreen2 picks which parts run in a frame.
 */
public class GameScreen implements SpriteTables {
    public int screenState;
    public int timer;
    /** Timer parity, set every frame: blinking text shows on one frame and hides on the next. */
    public int blinkPhase;
    /** Timer modulo 4, set every frame: cars may enter only on frames where it is 0. */
    public int spawnPhase;
    public boolean upKey;
    public boolean downKey;
    public boolean leftKey;
    public boolean rightKey;
    public boolean fireKey;
    public boolean fireHeld;
    public boolean pauseHeld;
    public boolean confirmKey;
    public boolean cancelKey;
    public boolean altConfirmKey;
    public boolean cheatEnabled;
    /**
     * The key latch: set when a key acts, cleared on a frame with none of the keys the update
     * reads down, so a held key acts once.
     */
    public boolean actionTaken;
    public byte cheatStep;
    public Image background;
    public Image menuImage;
    /** 0 idle, 1 sending, 2 sent, 3 failed; the sending thread writes it, so it is volatile. */
    public volatile int scoreSendState;

    private FontRenderer font = new FontRenderer();
    public Sound sound;
    /** Rows of each 8-row band the curtain covers: 8 is closed, 0 open; the game starts closed. */
    public int fadeStep = 8;
    private int fadeColour = 0x000000;
    public int menuItem;
    public PlayerSprite player;
    public PlayerSprite[] cars;
    /** The one shot; shotY below 0 means none is flying. */
    public int shotX;
    public int shotY = -1;
    public int level;
    public int score;
    public int distance;
    public int levelLength;
    public int roadSpeed;
    public int roadOffset;
    public boolean paused;
    private Random random = new Random();
    public String[] names = new String[5];
    public int[] scores = new int[5];
    /** Indexes into letterSet of the name being entered, and the letter being set. */
    public int[] nameLetters = new int[3];
    public int namePos;

    /**
     * The table is one record of five name and score pairs; without it every entry is empty.
     */
    public GameScreen() {
        for (int i = 0; i < 5; i++) {
            names[i] = "---";
        }
        try {
            RecordStore store = RecordStore.openRecordStore("lode", true);
            if (store.getNumRecords() > 0) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
                for (int i = 0; i < 5; i++) {
                    names[i] = in.readUTF();
                    scores[i] = in.readInt();
                }
            }
            store.closeRecordStore();
        } catch (Exception ex) {}
    }

    /**
     * Closes the curtain by one step in black or white; once closed it only draws it closed.
     */
    public boolean fadeIn(Graphics g, boolean black) {
        fadeColour = black ? 0x000000 : 0xFFFFFF;
        if (fadeStep < 8) {
            fadeStep++;
        }
        drawCurtain(g);
        return fadeStep == 8;
    }

    /** Opens the curtain by one step, in the colour it was closed in. */
    public boolean fadeOut(Graphics g) {
        if (fadeStep > 0) {
            fadeStep--;
        }
        drawCurtain(g);
        return fadeStep == 0;
    }

    private void drawCurtain(Graphics g) {
        g.setClip(0, 0, 128, 128);
        g.setColor(fadeColour);
        for (int y = 0; y < 128; y += 8) {
            g.fillRect(0, y, 128, fadeStep);
        }
    }

    /**
     * The logo alone, or the game-over window over the road with the name entry while the score
     * earns a place in the table.
     */
    public void drawWin(Graphics g) {
        g.setClip(0, 0, 128, 128);
        g.drawImage(background, 0, 0, 0);
        if (menuImage != null) {
            g.drawImage(menuImage, 64, 64, Graphics.HCENTER | Graphics.VCENTER);
            font.drawText(36, 24, "KONEC HRY", g);
            font.drawText(20, 40, "SKóRE " + score, g);
            if (score > scores[4]) {
                font.drawText(20, 60, "JMéNO", g);
                font.drawText(52, 74, enteredName(blinkPhase == 1), g);
            }
        }
    }

    /** Moves on from the logo (-18) and from the level intro (3). */
    public void updateResult() {
        if (keyAct(confirmDown()) || (screenState == -18 && timer > 50)) {
            screenState = screenState == 3 ? 4 : -17;
            playSound(confirmTune, 1);
        }
    }

    public void loadLevelAssets() {
        menuImage = LodeMIDlet.loadImage("/m");
        background = LodeMIDlet.loadImage("/s");
        if (player == null) {
            player = new PlayerSprite(1);
            cars = new PlayerSprite[4];
            for (int i = 0; i < 4; i++) {
                cars[i] = new PlayerSprite(2);
            }
        }
    }

    /** The phone plays one tune at a time; loops 0 plays it without end. */
    public void playSound(byte[] tune, int loops) {
        stopSound();
        sound = new Sound(tune, Sound.FORMAT_TONE);
        sound.play(loops);
    }

    public void stopSound() {
        if (sound != null) {
            sound.stop();
        }
    }

    /** The menu reads keys only once it is fully shown (state 0). */
    public void updateMenu() {
        if (screenState != 0 || !keyAct(upKey || downKey || confirmDown())) {
            return;
        }
        if (upKey) {
            menuItem = (menuItem + 2) % 3;
        } else if (downKey) {
            menuItem = (menuItem + 1) % 3;
        } else if (menuItem == 0) {
            level = 1;
            score = 0;
            nameLetters[0] = nameLetters[1] = nameLetters[2] = 0;
            namePos = 0;
            screenState = 1;
        } else {
            screenState = menuItem == 1 ? 21 : 98;
        }
    }

    public void drawMenu(Graphics g) {
        g.setClip(0, 0, 128, 128);
        g.drawImage(background, 0, 0, 0);
        g.drawImage(menuImage, 64, 64, Graphics.HCENTER | Graphics.VCENTER);
        font.drawText(26, 45, "NOVá HRA", g);
        font.drawText(26, 59, "REKORDY", g);
        font.drawText(26, 73, "KONEC", g);
        font.drawText(18, 45 + 14 * menuItem, "*", g);
    }

    public void resetGame() {
        player.posX = 42;
        player.posY = 80;
        player.frame = 0;
        player.active = true;
        for (int i = 0; i < 4; i++) {
            cars[i].active = false;
        }
        shotY = -1;
        distance = 0;
        roadOffset = 0;
        paused = false;
    }

    public void drawLevelIntro(Graphics g) {
        g.setClip(0, 0, 128, 128);
        g.setColor(0x000000);
        g.fillRect(0, 0, 128, 128);
        font.drawText(42, 50, "KOLO " + level, g);
        font.drawText(38, 64, "SKóRE " + score, g);
    }

    /** Each level is longer and its road faster, up to 8 pixels a frame. */
    public void buildLevel() {
        levelLength = 1000 + 500 * level;
        roadSpeed = Math.min(2 + level, 8);
    }

    public void updateGame() {
        if (screenState == 7 && cancelKey) {
            screenState = -3;
            return;
        }
        if (keyAct(pauseHeld)) {
            paused = !paused;
            playSound(pauseTune, 1);
        }
        // A press of 5 is used up whether or not it fires, so it fires at most once.
        boolean fire = fireKey || fireHeld;
        fireKey = false;
        if (paused || !player.active) {
            return;
        }
        if (upKey) {
            player.posY = (short) Math.max(player.posY - player.speed, 16);
        }
        if (downKey) {
            player.posY = (short) Math.min(player.posY + player.speed, 110);
        }
        if (leftKey) {
            player.posX = (short) Math.max(player.posX - player.speed, 16);
        }
        if (rightKey) {
            player.posX = (short) Math.min(player.posX + player.speed, 96);
        }
        if (fire && shotY < 0) {
            shotX = player.posX + 8;
            shotY = player.posY - 4;
            playSound(shotTune, 1);
        }
        distance += roadSpeed;
        if (screenState != 7) {
            return;
        }
        if (distance >= levelLength) {
            screenState = -4;
            playSound(levelDoneTune, 1);
            return;
        }
        for (int i = 0; i < 4; i++) {
            PlayerSprite car = cars[i];
            if (car.active && !cheatEnabled && Math.abs(car.posX - player.posX) < 14
                    && Math.abs(car.posY - player.posY) < 17) {
                player.active = false;
                playSound(crashTune, 1);
                screenState = 8;
                return;
            }
        }
    }

    public void updateEntities() {
        if (paused) {
            return;
        }
        if (shotY >= 0) {
            shotY -= 8;
            for (int i = 0; i < 4 && shotY >= 0; i++) {
                PlayerSprite car = cars[i];
                if (car.active && shotX + 2 > car.posX + 2 && shotX < car.posX + 16
                        && shotY + 4 > car.posY && shotY < car.posY + 17) {
                    car.active = false;
                    shotY = -1;
                    score += 10;
                    playSound(hitTune, 1);
                }
            }
        }
        PlayerSprite free = null;
        for (int i = 0; i < 4; i++) {
            PlayerSprite car = cars[i];
            if (car.active) {
                car.posY += roadSpeed - 1;
                car.active = car.posY < 128;
            } else {
                free = car;
            }
        }
        // Later levels let cars in more often.
        if (screenState == 7 && spawnPhase == 0 && free != null && randomBelow(10) < 1 + level) {
            free.posX = (short) (16 + randomBelow(81));
            free.posY = -17;
            free.frame = (byte) randomBelow(free.maxFrame);
            free.active = true;
        }
    }

    public void scrollRoad() {
        if (!paused) {
            roadOffset = (roadOffset + roadSpeed) % 128;
        }
    }

    public void drawGame(Graphics g) {
        g.setClip(0, 0, 128, 128);
        g.drawImage(background, 0, roadOffset - 128, 0);
        g.drawImage(background, 0, roadOffset, 0);
        for (int i = 0; i < 4; i++) {
            if (cars[i].active) {
                cars[i].drawAtPosition(g);
                g.setClip(0, 0, 128, 128);
            }
        }
        if (shotY >= 0) {
            g.setColor(0xFFFF00);
            g.fillRect(shotX, shotY, 2, 4);
        }
        if (player.active) {
            player.drawAtPosition(g);
        } else {
            player.drawAndAdvance(0, g);
        }
        g.setClip(0, 0, 128, 128);
        font.drawText(2, 2, "SKóRE " + score, g);
        font.drawText(2, 118, "KOLO " + level, g);
        if (paused && blinkPhase == 1) {
            font.drawText(48, 60, "PAUZA", g);
        }
    }

    public void advanceLevel() {
        score += distance / 10;
        level++;
    }

    /**
     * Game over: a score that earns a place asks for three letters and goes into the table at its
     * rank; any other goes on at a confirm.
     */
    public void updateGameOver() {
        boolean confirm = confirmDown();
        if (!keyAct(upKey || downKey || confirm)) {
            return;
        }
        if (score <= scores[4]) {
            if (confirm) {
                screenState = 11;
            }
        } else if (upKey || downKey) {
            int count = letterSet.length;
            nameLetters[namePos] = (nameLetters[namePos] + (upKey ? 1 : count - 1)) % count;
            playSound(letterTune, 1);
        } else if (++namePos == 3) {
            int rank = 4;
            while (rank > 0 && score > scores[rank - 1]) {
                names[rank] = names[rank - 1];
                scores[rank] = scores[rank - 1];
                rank--;
            }
            names[rank] = enteredName(false);
            scores[rank] = score;
            playSound(nameSavedTune, 1);
            screenState = 11;
        }
    }

    public void drawHighScores(Graphics g) {
        g.setClip(0, 0, 128, 128);
        g.drawImage(background, 0, 0, 0);
        g.drawImage(menuImage, 64, 64, Graphics.HCENTER | Graphics.VCENTER);
        font.drawText(40, 20, "REKORDY", g);
        for (int i = 0; i < 5; i++) {
            font.drawText(16, 34 + 10 * i, (i + 1) + ". " + names[i] + " " + scores[i], g);
        }
        if (scoreSendState == 1) {
            font.drawText(36, 90, "ODESíLáM", g);
        } else if (scoreSendState == 2) {
            font.drawText(36, 90, "ODESLáNO", g);
        } else if (scoreSendState == 3) {
            font.drawText(46, 90, "CHYBA", g);
        }
        font.drawText(2, 118, "ODESLAT", g);
        font.drawText(102, 118, "ZPěT", g);
    }

    /** Sends the table's best entry to Score-URL on a thread of its own, so frames go on. */
    public void updateSendScore() {
        if (scoreSendState == 1) {
            return;
        }
        if (cancelKey) {
            screenState = 24;
        } else if (keyAct(confirmDown())) {
            scoreSendState = 1;
            final String query = "?name=" + names[0] + "&score=" + scores[0];
            new Thread() {
                public void run() {
                    scoreSendState = sendScore(query);
                }
            }.start();
        }
    }

    private static int sendScore(String query) {
        if (LodeMIDlet.scoreUrl == null) {
            return 3;
        }
        HttpConnection connection = null;
        try {
            connection = (HttpConnection) Connector.open(LodeMIDlet.scoreUrl + query);
            return connection.getResponseCode() == HttpConnection.HTTP_OK ? 2 : 3;
        } catch (Exception ex) {
            return 3;
        } finally {
            try {
                if (connection != null) {
                    connection.close();
                }
            } catch (Exception ex) {}
        }
    }

    public void saveScores() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            for (int i = 0; i < 5; i++) {
                out.writeUTF(names[i]);
                out.writeInt(scores[i]);
            }
            byte[] record = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore("lode", true);
            if (store.getNumRecords() > 0) {
                store.setRecord(1, record, 0, record.length);
            } else {
                store.addRecord(record, 0, record.length);
            }
            store.closeRecordStore();
        } catch (Exception ex) {}
    }

    /**
     * True once per press: when one of the keys the caller reads is down and the latch is open.
     */
    private boolean keyAct(boolean down) {
        if (!down) {
            actionTaken = false;
            return false;
        }
        if (actionTaken) {
            return false;
        }
        actionTaken = true;
        return true;
    }

    private boolean confirmDown() {
        return confirmKey || altConfirmKey || fireKey;
    }

    /** CLDC 1.0's Random has no bounded nextInt. */
    private int randomBelow(int bound) {
        return (random.nextInt() >>> 1) % bound;
    }

    /** The entered name, with the letter being set shown as _ when blink is true. */
    private String enteredName(boolean blink) {
        char[] name = new char[3];
        for (int i = 0; i < 3; i++) {
            name[i] = blink && i == namePos ? '_' : (char) letterSet[nameLetters[i]];
        }
        return new String(name);
    }
}
