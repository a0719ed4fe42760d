/*
 * Starts the MIDlet in the headless emulator through Phone and checks the main menu. It covers the
 * drawn labels and animation, each item opening its screen and coming back, the wrapping
 * selection, the language toggle and Exit.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;
import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

/* The start, the main menu and its items, through the MIDlet as the emulator runs it */
public class MenuTest {
    @Before
    public void showMenu() throws Exception {
        Phone.menu();
    }

    @Test
    public void startShowsTheAnimatedMenu() throws Exception {
        MainMenuCanvas menu = (MainMenuCanvas) Phone.current();
        assertEquals("New game\nSettings\nHigh scores\nAbout\nLanguage\nExit\n", Phone.textOf(menu));
        int step = menu.sliderStep;
        // The animation must change sliderStep within a second of the menu being shown.
        assertTrue(Phone.waitFor(() -> menu.sliderStep != step, 1000));
        assertTrue(MainMenuCanvas.isRunning(menu));
        Phone.open(Phone.ABOUT);
        // Showing another screen calls hideNotify, which clears the running flag.
        assertFalse(MainMenuCanvas.isRunning(menu));
    }

    @Test
    public void itemsOpenTheirScreensAndComeBack() throws Exception {
        assertTrue(Phone.open(Phone.NEW_GAME) instanceof LevelInfoCanvas);
        assertTrue(Phone.open(Phone.SETTINGS) instanceof SettingsScreen);
        Phone.command("Back");
        assertTrue(Phone.current() instanceof MainMenuCanvas);
        assertEquals("High scores", ((Form) Phone.open(Phone.HIGH_SCORES)).getTitle());
        Phone.command("Back");
        assertTrue(Phone.current() instanceof MainMenuCanvas);
        assertTrue(Phone.open(Phone.ABOUT) instanceof AboutCanvas);
        // Any key, here a digit, leaves About.
        Phone.press('7');
        assertTrue(Phone.current() instanceof MainMenuCanvas);
    }

    @Test
    public void upWrapsRoundAndTheLeftSoftKeySwitchesTheLanguage() throws Exception {
        Phone.open(Phone.NEW_GAME);
        // Back on the menu, with its selection still on New game.
        MainMenuCanvas menu = Phone.menu();
        // New game wraps up to Exit, then Language, which the left soft key opens.
        Phone.press(Phone.UP, Phone.UP, Phone.LEFT_SOFT);
        try {
            assertEquals("Chơi mới\nCài đặt\nĐiểm cao\nGiới thiệu\nNgôn ngữ\nThoát\n", Phone.textOf(menu));
        } finally {
            // Switches the language back, then moves the selection from Language past Exit to New
            // game, where Phone's own count of the selection still stands.
            Phone.press(Phone.LEFT_SOFT, Phone.DOWN, Phone.DOWN);
        }
        assertTrue(Phone.textOf(menu).startsWith("New game\n"));
    }

    @Test
    public void exitEndsTheMidletAndClosesThePlayer() throws Exception {
        HaNoiDefenderMidlet midlet = Phone.midlet();
        GameScreen game = Phone.play();
        // Quits the running level to the menu so that Exit can be chosen.
        Phone.press(Phone.RIGHT_SOFT);
        Phone.open(Phone.EXIT);
        assertEquals(Player.CLOSED, GameScreen.getMusicPlayer(game).getState());
        // After notifyDestroyed the emulator no longer holds this MIDlet as current.
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
