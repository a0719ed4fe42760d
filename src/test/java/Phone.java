import java.awt.Graphics2D;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Runs the game headless in this JVM on the 240x320 device, the way the emulator's window runs
 * it, and hands it keys and soft-key commands through the emulator's display.
 */
final class Phone {
    static final int UP = -1, DOWN = -2, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
    static final int NEW_GAME = 0, SETTINGS = 1, HIGH_SCORES = 2, ABOUT = 3, LANGUAGE = 4, EXIT = 5;
    private static HaNoiDefenderMidlet started;
    private static int selected;

    static HaNoiDefenderMidlet midlet() {
        if (MIDletBridge.getCurrentMIDlet() != started || started == null) {
            System.setProperty("java.awt.headless", "true");
            Headless.main(new String[] {"--device", "org/microemu/device/large/device.xml", "--rms", "memory",
                    "--appclassloader", "system", "HaNoiDefenderMidlet"});
            started = (HaNoiDefenderMidlet) MIDletBridge.getCurrentMIDlet();
            selected = 0;
        }
        return started;
    }

    static Displayable current() {
        settle();
        return Display.getDisplay(midlet()).getCurrent();
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet()).getDisplayAccess();
    }

    /* Waits until the display's event queue has handled what was sent before, and what that sent */
    static void settle() {
        for (int round = 0; round < 3; ++round) {
            final CountDownLatch done = new CountDownLatch(1);
            Display.getDisplay(midlet()).callSerially(done::countDown);
            try {
                done.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void press(final int... keys) {
        for (int key : keys) {
            display().keyPressed(key);
            settle();
        }
    }

    /* Fires the command with this label on the current screen, as its soft key does */
    static void command(final String label) throws Exception {
        final Displayable screen = current();
        final Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        for (Object command : (Vector<?>) commands.invoke(screen)) {
            if (((Command) command).getLabel().equals(label)) {
                display().commandAction((Command) command, screen);
                settle();
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + screen);
    }

    static boolean waitFor(final BooleanSupplier condition, final long millis) throws InterruptedException {
        final long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /* Quits a level still running, as the right soft key does, and shows the main menu */
    static MainMenuCanvas menu() throws InterruptedException {
        if (current() instanceof GameScreen && !GameScreen.isGameOver((GameScreen) current())) {
            press(RIGHT_SOFT);
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof GameLoop) {
                thread.join(5000);
            }
        }
        if (!(current() instanceof MainMenuCanvas)) {
            midlet().mainMenuScreenShow(null);
        }
        return (MainMenuCanvas) current();
    }

    /* Moves the menu's selection down to the item and opens it */
    static Displayable open(final int item) throws InterruptedException {
        menu();
        for (; selected != item; selected = (selected + 1) % 6) {
            press(DOWN);
        }
        press(FIRE);
        return current();
    }

    /* New game from the menu, then any key on the level-info screen starts the level */
    static GameScreen play() throws InterruptedException {
        open(NEW_GAME);
        press(FIRE);
        return (GameScreen) current();
    }

    /* A 240x320 picture that also keeps every string drawn on it, one a line */
    static final class Picture extends J2SEDisplayGraphics {
        final StringBuffer text = new StringBuffer();

        Picture() {
            this(new J2SEMutableImage(240, 320));
        }

        private Picture(final J2SEMutableImage image) {
            super((Graphics2D) image.getImage().getGraphics(), image);
        }

        public void drawString(final String s, final int x, final int y, final int anchor) {
            this.text.append(s).append('\n');
            super.drawString(s, x, y, anchor);
        }
    }

    static String textOf(final Canvas canvas) throws Exception {
        final Picture picture = new Picture();
        final Method paint = canvas.getClass().getMethod("paint", javax.microedition.lcdui.Graphics.class);
        paint.invoke(canvas, picture);
        return picture.text.toString();
    }
}
