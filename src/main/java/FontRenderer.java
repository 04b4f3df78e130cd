/*
 * Draws a string in a bitmap font by clipping to one glyph cell at a time and drawing the whole
 * font image shifted so that cell's glyph shows through. Each glyph is 9 pixels tall and sits in
 * one of two rows of the image, row 0 at y 0 and row 1 at y 9, at a fixed x offset picked by the
 * switch. Glyphs are 7 pixels wide by default, 4 or 8 for some. The pen advances one pixel less
 * than the glyph width, so neighbouring glyphs share a column. When the string is done the clip is
 * reset to a 128 by 128 area.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FontRenderer implements SpriteTables {
    /**
     * Loaded once when the renderer is built and shared by every drawText call.
     */
    private Image fontImage = LodeMIDlet.loadImage("/f");

    public void drawText(int startX, int startY, String text, Graphics g) {
        // glyph offset is kept across characters, so an unlisted character reuses the previous glyph
        int curX = 0;
        // Pen offset from startX, summed over every character including spaces and unlisted ones.
        int penX = 0;
        for (int ci = 0; ci < text.length(); ci++) {
            // Width and row are reset for each character but curX is not. An unlisted character
            // after '1' keeps curX 7 with charY 0, so it draws the row-0 glyph at x 7, the one 'B'
            // uses.
            int charWidth = 7;
            int charY = 0;

            switch (text.charAt(ci)) {
                case 'A': curX = 0;   break;
                case 'B': curX = 7;   break;
                case 'C': curX = 14;  break;
                case 'D': curX = 21;  break;
                case 'E': curX = 28;  break;
                case 'F': curX = 35;  break;
                case 'G': curX = 42;  break;
                case 'H': curX = 49;  break;
                case 'I': curX = 56;  charWidth = 4; break;
                case 'J': curX = 60;  break;
                case 'K': curX = 67;  break;
                case 'L': curX = 74;  break;
                case 'M': curX = 81;  break;
                case 'N': curX = 88;  break;
                case 'O': curX = 95;  break;
                case 'P': curX = 102; break;
                case 'Q': curX = 109; break;
                case 'R': curX = 116; break;
                case 'S': curX = 123; break;
                case 'T': curX = 130; charWidth = 8; break;
                case 'U': curX = 138; break;
                case 'V': curX = 145; break;
                case 'W': curX = 152; charWidth = 8; break;
                case 'X': curX = 160; break;
                case 'Y': curX = 167; break;
                case 'Z': curX = 174; break;
                // -1 means nothing is drawn, but the pen still moves on by 3 pixels.
                case ' ': curX = -1;  charWidth = 4; break;
                case 'č': curX = 106; charY = 9;  break;
                case 'ě': curX = 120; charY = 9;  break;
                case 'ý': curX = 167; charY = 9;  break;
                case 'á': curX = 99;  charY = 9;  break;
                case 'í': curX = 127; charY = 9;  charWidth = 4; break;
                case 'é': curX = 113; charY = 9;  break;
                case '*': curX = 85;  charY = 9;  break;
                case '_': curX = 92;  charY = 9;  break;
                case '-': curX = 78;  charY = 9;  break;
                case ':': curX = 70;  charY = 9;  charWidth = 4; break;
                case '.': curX = 74;  charY = 9;  charWidth = 4; break;
                case '0': curX = 0;   charY = 9;  break;
                case '1': curX = 7;   charY = 9;  break;
                case '2': curX = 14;  charY = 9;  break;
                case '3': curX = 21;  charY = 9;  break;
                case '4': curX = 28;  charY = 9;  break;
                case '5': curX = 35;  charY = 9;  break;
                case '6': curX = 42;  charY = 9;  break;
                case '7': curX = 49;  charY = 9;  break;
                case '8': curX = 56;  charY = 9;  break;
                case '9': curX = 63;  charY = 9;  break;
                case 'š': curX = 145; charY = 9;  break;
                case 'ž': curX = 174; charY = 9;  break;
                case 'ť': curX = 152; charY = 9;  charWidth = 8; break;
                case 'ř': curX = 138; charY = 9;  break;
                case 'ó': curX = 131; charY = 9;  break;
                case 'ú': curX = 160; charY = 9;  break;
            }

            // The first character of a string starts with curX 0. An unlisted first character
            // therefore draws the glyph 'A' uses, and one right after a space draws nothing.
            if (curX > -1) {
                // The clip is charWidth by 9 at the pen, and the image is moved left by curX and
                // up by charY. For 'C' at startX 10 and penX 0, the clip covers x 10 to 16 and the
                // image is drawn at x -4, so image columns 14 to 20 show.
                g.setClip(startX + penX, startY, charWidth, 9);
                g.drawImage(fontImage, startX + penX - curX, startY - charY, 0);
            }
            // For "AB" the 'A' is drawn at penX 0 and the 'B' at penX 6. A 4-wide glyph moves the
            // pen by 3.
            penX += charWidth - 1;
        }
        // Later drawing on this Graphics is limited to this 128 by 128 area, not the clip it had
        // before the call.
        g.setClip(0, 0, 128, 128);
    }
}
