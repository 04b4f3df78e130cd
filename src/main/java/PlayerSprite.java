/*
 * Draws the player from one of two horizontal frame-strip images, chosen by type. Each frame is
 * drawn by clipping to a cell and shifting the strip so the frame selected by the frame field
 * lands in it. drawAndAdvance also steps frame forward up to 2.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PlayerSprite implements SpriteTables {
    private Image spriteImage;
    public short posX = 42;
    public short posY = 80;
    public boolean active = false;
    public int ticks = 0;
    public byte frame = 1;
    public byte maxFrame = 8;
    public byte tickCounter = 0;
    public byte frameInterval = 8;
    public byte speed = 4;
    public byte facing = 0;
    public byte stateIndex = 0;
    public byte phase = 0;

    /**
     * Type 1 loads "/a" and any other value loads "/a2".
     */
    public PlayerSprite(int type) {
        if (type == 1) {
            spriteImage = LodeMIDlet.loadImage("/a");
        } else {
            spriteImage = LodeMIDlet.loadImage("/a2");
        }
    }

    public void drawAtPosition(Graphics g) {
        g.setClip(posX + 2, posY, 14, 17);
        // Frames are 14 pixels apart. For frame 1 the strip is drawn 14 pixels left, so its
        // columns 14 to 27 fill the clip.
        g.drawImage(spriteImage, posX + 2 - 14 * frame, posY, 0);
    }

    /**
     * Only frames 0 to 2 are drawn. Frames 1 and 2 use a wider 19 by 18 cell, and any other frame
     * draws nothing. A direction of 0 moves frame on by one per call until it reaches 2.
     */
    public void drawAndAdvance(int direction, Graphics g) {
        switch (frame) {
            case 0:
                g.setClip(posX + 2, posY, 14, 17);
                g.drawImage(spriteImage, posX + 2, posY, 0);
                break;
            case 1:
                g.setClip(posX - 2, posY, 19, 18);
                g.drawImage(spriteImage, posX - 44, posY, 0);
                break;
            case 2:
                g.setClip(posX - 2, posY, 19, 18);
                g.drawImage(spriteImage, posX - 63, posY, 0);
                break;
        }
        if (direction == 0 && frame < 2) {
            frame++;
        }
    }
}
