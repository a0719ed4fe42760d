import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Màn hình menu chính: ảnh nền /menu.png và sáu mục chọn, mục đang chọn có hiệu ứng động
public final class MainMenuCanvas extends Canvas {
    /**
     * AnimationThread moves both counters through 0..10 while the menu is shown.
     */
    int sliderStep;
    int highlightRow;
    private volatile boolean running;
    private int selected;
    private Image background = null;
    private final HaNoiDefenderMidlet midlet;
    private final Language language;
    private final Font font;
    // Index i of either array is the same item; HaNoiDefenderMidlet.menuItemSelected opens it.
    private final String[] labels = {"New game", "Settings", "High scores", "About", "Language", "Exit"};
    private final String[] labelsVi = {"Chơi mới", "Cài đặt", "Điểm cao", "Giới thiệu", "Ngôn ngữ", "Thoát"};

    public MainMenuCanvas(final HaNoiDefenderMidlet midlet, final Language language) {
        this.midlet = midlet;
        this.language = language;
        this.setFullScreenMode(true);
        this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        try {
            this.background = Image.createImage("/menu.png");
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    static boolean isRunning(final MainMenuCanvas menu) {
        return menu.running;
    }

    protected final void showNotify() {
        this.running = true;
        new AnimationThread(this).start();
    }

    protected final void hideNotify() {
        this.running = false;
    }

    /**
     * UP and DOWN move the selection, wrapping round; SELECT/FIRE or the left soft key opens it.
     */
    protected final void keyPressed(final int keyCode) {
        if (KeyMapper.instance().translate(keyCode) == -201 || this.getGameAction(keyCode) == Canvas.FIRE) {
            this.midlet.menuItemSelected(this.selected);
        } else if (this.getGameAction(keyCode) == Canvas.UP) {
            this.selected = (this.selected + this.labels.length - 1) % this.labels.length;
        } else if (this.getGameAction(keyCode) == Canvas.DOWN) {
            this.selected = (this.selected + 1) % this.labels.length;
        }
        this.repaint();
    }

    public final void paint(final Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        if (this.background != null) {
            g.drawImage(this.background, this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        g.setFont(this.font);
        final String[] items = this.language.getLanguageMode() == 0 ? this.labels : this.labelsVi;
        final int rowHeight = this.font.getHeight() + 6;
        final int top = (this.getHeight() - items.length * rowHeight) / 2;
        for (int i = 0; i < items.length; ++i) {
            final int y = top + i * rowHeight;
            if (i == this.selected) {
                // The bar under the selected item widens with sliderStep and brightens with
                // highlightRow.
                final int barWidth = this.font.stringWidth(items[i]) + 2 * this.sliderStep + 8;
                g.setColor(105 + 15 * this.highlightRow, 0, 0);
                g.fillRoundRect((this.getWidth() - barWidth) / 2, y, barWidth, rowHeight - 2, 8, 8);
                g.setColor(255, 255, 0);
            } else {
                g.setColor(255, 255, 255);
            }
            g.drawString(items[i], this.getWidth() / 2, y + 3, Graphics.TOP | Graphics.HCENTER);
        }
    }
}
