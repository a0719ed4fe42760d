/*
 * Drives the settings form, high-score form, About canvas and language switch through the running
 * MIDlet, and checks the settings and score record stores directly. One emulator and its in-memory
 * stores last across tests. Each test therefore starts by returning to the menu and saving level 1
 * with sound on, and the language test switches back in a finally block.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.Test;

/* Settings, high scores, About and the language, opened from the main menu */
public class MenuItemsTest {
    @Before
    public void levelOneWithSound() throws Exception {
        Phone.menu();
        new GameSettings(Phone.midlet().getSettingsRMSName()).saveSettings(1, 1);
    }

    @Test
    public void settingsOkStoresWhatTheNextGameUsesAndBackStoresNothing() throws Exception {
        SettingsScreen form = (SettingsScreen) Phone.open(Phone.SETTINGS);
        ChoiceGroup difficulty = (ChoiceGroup) form.get(0), sound = (ChoiceGroup) form.get(1);
        assertEquals("Difficulty", difficulty.getLabel());
        assertEquals("Level 10", difficulty.getString(9));
        // Index 0 is level 1, the level saved before the test.
        assertEquals(0, difficulty.getSelectedIndex());
        assertEquals("On", sound.getString(sound.getSelectedIndex()));
        // Index 2 is level 3 and sound index 0 is off, so the store should read back 3 and 0.
        difficulty.setSelectedIndex(2, true);
        sound.setSelectedIndex(0, true);
        Phone.command("OK");
        assertTrue(Phone.current() instanceof MainMenuCanvas);
        GameSettings stored = new GameSettings(Phone.midlet().getSettingsRMSName());
        stored.loadSettings();
        assertEquals(3, stored.getDifficulty());
        assertEquals(0, stored.getSoundMode());

        form = (SettingsScreen) Phone.open(Phone.SETTINGS);
        assertEquals(2, ((ChoiceGroup) form.get(0)).getSelectedIndex());
        ((ChoiceGroup) form.get(0)).setSelectedIndex(6, true);
        Phone.command("Back");
        stored.loadSettings();
        assertEquals(3, stored.getDifficulty());

        // The next game starts at the stored level, 3.
        assertTrue(Phone.textOf((LevelInfoCanvas) Phone.open(Phone.NEW_GAME)).endsWith("\nlevel 3\n"));
        Phone.press('1');
        GameScreen game = (GameScreen) Phone.current();
        // 25 at level 3, where PlayTest sees 15 at level 1 and 20 at level 2.
        assertEquals(25, game.getHealth());
        // Sound mode 0 keeps the music from starting.
        assertNotEquals(Player.STARTED, GameScreen.getMusicPlayer(game).getState());
    }

    @Test
    public void settingsAreReadBackByANewStore() throws Exception {
        // No other test uses this store name, so it starts empty and opening it writes the
        // defaults.
        GameSettings settings = new GameSettings("settings read back");
        settings.loadSettings();
        assertEquals(1, settings.getDifficulty());
        assertEquals(1, settings.getSoundMode());
        settings.saveSettings(7, 0);
        // A second object holds only the constructor defaults, so 7 and 0 can only come from the
        // record.
        GameSettings again = new GameSettings("settings read back");
        again.loadSettings();
        assertEquals(7, again.getDifficulty());
        assertEquals(0, again.getSoundMode());
    }

    @Test
    public void highScoresShowTheStoredTableAndGoBack() throws Exception {
        HighScoreTable table = new HighScoreTable(Phone.midlet().getScoreRMSName());
        // Read from the same store the form will show, so the expected rows match whatever earlier
        // tests saved.
        table.openScores();
        Form form = (Form) Phone.open(Phone.HIGH_SCORES);
        assertEquals(3, form.size());
        for (int i = 0; i < 3; ++i) {
            assertEquals((i + 1) + ": " + table.getScores()[i] + "\n", ((StringItem) form.get(i)).getText());
        }
        Phone.command("Back");
        assertTrue(Phone.current() instanceof MainMenuCanvas);
    }

    @Test
    public void scoresRankDescendingAndAreReadBack() throws Exception {
        HighScoreTable table = new HighScoreTable("ranking");
        table.openScores();
        // A new store starts with three default scores, highest first.
        assertArrayEquals(new int[] {3000, 2000, 1000}, table.getScores());
        // A score equal to the lowest entry still qualifies; one below it does not.
        assertFalse(table.isHighScore(999));
        assertTrue(table.isHighScore(1000));
        // Inserting keeps descending order and drops the lowest, so 1000 falls out.
        table.addScore(2500);
        assertArrayEquals(new int[] {3000, 2500, 2000}, table.getScores());
        table.addScore(3500);
        assertArrayEquals(new int[] {3500, 3000, 2500}, table.getScores());
        // A second 2500 leaves the table unchanged; 2600 then pushes the single 2500 out.
        table.addScore(2500);
        assertArrayEquals(new int[] {3500, 3000, 2500}, table.getScores());
        table.addScore(2600);
        assertArrayEquals(new int[] {3500, 3000, 2600}, table.getScores());
        HighScoreTable again = new HighScoreTable("ranking");
        again.openScores();
        assertArrayEquals(new int[] {3500, 3000, 2600}, again.getScores());
        assertEquals("1: ", again.getNames()[0]);
    }

    @Test
    public void aboutShowsTheCreditsAndAnyKeyReturns() throws Exception {
        String text = Phone.textOf((AboutCanvas) Phone.open(Phone.ABOUT));
        assertTrue(text, text.contains("Manager\nDeveloper\nHoangMT\nLotus Team\nPress any key to exit\n"));
        // FIRE, like any key, leaves About for the menu.
        Phone.press(Phone.FIRE);
        assertTrue(Phone.current() instanceof MainMenuCanvas);
    }

    @Test
    public void aboutAndSettingsFollowTheLanguage() throws Exception {
        // Switches the shared Language to Vietnamese; the finally block switches it back so later
        // tests see English.
        Phone.open(Phone.LANGUAGE);
        try {
            String about = Phone.textOf((AboutCanvas) Phone.open(Phone.ABOUT));
            assertTrue(about, about.contains("Thiết kế\nPhát triển\nHoangMT\nLotus Team\nẤn phím bất kì để thoát\n"));
            SettingsScreen form = (SettingsScreen) Phone.open(Phone.SETTINGS);
            ChoiceGroup difficulty = (ChoiceGroup) form.get(0), sound = (ChoiceGroup) form.get(1);
            assertEquals("Độ khó", difficulty.getLabel());
            assertEquals("Cấp độ 10", difficulty.getString(9));
            assertEquals("Âm thanh", sound.getLabel());
            assertEquals("Tắt", sound.getString(0));
            sound.setSelectedIndex(0, true);
            Phone.command("Quay lại");
            // Leaving with the Vietnamese back label stored nothing; this time the sound choice is
            // confirmed with the Vietnamese confirm label, and off must be stored.
            Phone.open(Phone.SETTINGS);
            ((ChoiceGroup) ((Form) Phone.current()).get(1)).setSelectedIndex(0, true);
            Phone.command("Chọn");
            GameSettings stored = new GameSettings(Phone.midlet().getSettingsRMSName());
            stored.loadSettings();
            assertEquals(0, stored.getSoundMode());
            assertEquals("Điểm cao", ((Form) Phone.open(Phone.HIGH_SCORES)).getTitle());
            Phone.command("Quay lại");
        } finally {
            Phone.open(Phone.LANGUAGE);
        }
        // English labels are in force again.
        assertTrue(Phone.textOf((AboutCanvas) Phone.open(Phone.ABOUT)).contains("Manager"));
    }
}
