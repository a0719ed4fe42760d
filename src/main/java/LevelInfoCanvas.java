/*
 * Shows the level briefing before play: a full-screen copy of /menu.png scaled to the canvas, with
 * the getHealth and getAmmo counts and the level number read from the GameScreen. Any key press
 * starts the level, while pointer events, key repeats and releases are ignored.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// giao diện thông báo level trước khi bắt đầu chơi game
public final class LevelInfoCanvas extends Canvas {
    private Image background = null;
    private GameScreen game;
    private int width;
    private int height;
    private final Font largeFont;
    private final Font smallFont;
    private Font font;

    public LevelInfoCanvas(final GameScreen game) {
        this.largeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        this.smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        this.setFullScreenMode(true);
        this.width = this.getWidth();
        this.height = this.getHeight();
        this.game = game;
        try {
            // A 240 px wide canvas uses the image as loaded. Otherwise both axes scale by canvas
            // size over 240×320, so a 176×208 canvas targets 176/240 of the image width and
            // 208/320 of its height.
            if (this.width == 240) {
                this.background = Image.createImage("/menu.png");
            } else {
                final Image sourceImage = Image.createImage("/menu.png");
                final int targetW = Image.createImage("/menu.png").getWidth() * this.width / 240;
                final int targetH = Image.createImage("/menu.png").getHeight() * this.height / 320;
                final int[] rgb = new int[sourceImage.getWidth() * sourceImage.getHeight()];
                sourceImage.getRGB(rgb, 0, sourceImage.getWidth(), 0, 0, sourceImage.getWidth(), sourceImage.getHeight());
                // getRGB fills rgb row by row with the width as scanlength, the layout scalePixels
                // reads, and true keeps the alpha channel.
                this.background = Image.createRGBImage(scalePixels(rgb, sourceImage.getWidth(), sourceImage.getHeight(), targetW, targetH), targetW, targetH, true);
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
        // Canvases wider than 180 px get the large bold font, others the medium one.
        if (this.width > 180) {
            this.font = this.largeFont;
        } else {
            this.font = this.smallFont;
        }
    }

    /**
     * Nearest-neighbour scaling: target pixel (x, y) copies source pixel (x * originalWidth /
     * targetWidth, y * originalHeight / targetHeight), which stays inside the source since x <
     * targetWidth and y < targetHeight; halving a width takes every second column.
     */
    private static int[] scalePixels(final int[] sourcePixels, final int originalWidth, final int originalHeight, final int targetWidth, final int targetHeight) {
        final int[] resizedPixels = new int[targetWidth * targetHeight];
        for (int y = 0; y < targetHeight; ++y) {
            final int sourceY = y * originalHeight / targetHeight;
            for (int x = 0; x < targetWidth; ++x) {
                resizedPixels[targetWidth * y + x] = sourcePixels[originalWidth * sourceY + x * originalWidth / targetWidth];
            }
        }
        return resizedPixels;
    }

    public final void paint(final Graphics g) {
        g.drawImage(this.background, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setFont(this.font);
        g.setColor(255, 0, 0);
        // The first line sits just above the centre, the next two below it, and the level on the
        // bottom edge.
        g.drawString("Ở ván này bạn phải tiêu diệt", this.getWidth() / 2, this.getHeight() / 2, Graphics.BOTTOM | Graphics.HCENTER);
        g.drawString(this.game.getHealth() + " quả boom", this.getWidth() / 2, this.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
        // The ammo line sits one font height below the centre, under the health line that starts
        // at the centre.
        g.drawString(this.game.getAmmo() + " tên lửa", this.getWidth() / 2, this.font.getHeight() + this.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
        g.drawString("level " + this.game.getLevel(), this.getWidth() / 2, this.getHeight(), Graphics.BOTTOM | Graphics.HCENTER);
    }

    protected final void pointerPressed(final int x, final int y) {
    }

    protected final void pointerDragged(final int x, final int y) {
    }

    protected final void pointerReleased(final int x, final int y) {
    }

    protected final void keyRepeated(final int i) {
    }

    protected final void keyReleased(final int i) {
    }

    /**
     * Any key starts the level; the key code is not checked.
     */
    public final void keyPressed(final int code) {
        this.game.startLevel();
    }
}
