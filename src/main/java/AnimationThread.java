// Lớp animation cập nhật các bộ đếm hiệu ứng của màn hình menu
public final class AnimationThread extends Thread {
    private final MainMenuCanvas canvas;

    public AnimationThread(final MainMenuCanvas menu) {
        this.canvas = menu;
    }

    public final void run() {
        // Each pass advances both counters, repaints and sleeps 50 ms, so the menu animates at
        // most about 20 frames a second until isRunning turns false.
        while (MainMenuCanvas.isRunning(this.canvas)) {
            // Both counters run 0..10 and wrap, repeating every 11 passes.
            if (this.canvas.sliderStep < 10) {
                ++this.canvas.sliderStep;
            } else {
                this.canvas.sliderStep = 0;
            }
            if (this.canvas.highlightRow < 10) {
                ++this.canvas.highlightRow;
            } else {
                this.canvas.highlightRow = 0;
            }
            this.canvas.repaint();
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
