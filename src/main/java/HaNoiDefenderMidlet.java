/*
 * Builds the language holder, stored settings, game screen, main menu and About canvas once, then
 * switches the Display among them. MainMenuCanvas reports the chosen row to menuItemSelected. Each
 * case shows a kept screen, builds a fresh one (settings, high scores) or changes the shared
 * Language. Settings are read from their record store before every new game. Any command on a form
 * that this MIDlet listens to leads back to the menu.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

// MIDlet chính: tạo các màn hình một lần và chuyển giữa menu, trò chơi, cài đặt, điểm cao
public final class HaNoiDefenderMidlet extends MIDlet implements CommandListener {
    private Language language;
    private GameSettings settings;
    private GameScreen gameScreen;
    private MainMenuCanvas mainMenu;
    private AboutCanvas aboutCanvas;

    protected final void startApp() {
        // startApp runs again after pauseApp; the screens are made only on the first start.
        if (this.mainMenu == null) {
            this.language = new Language();
            this.settings = new GameSettings(this.getSettingsRMSName());
            this.gameScreen = new GameScreen(this);
            this.mainMenu = new MainMenuCanvas(this, this.language);
            this.aboutCanvas = new AboutCanvas(this, this.language);
            this.mainMenuScreenShow(null);
        }
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(final boolean unconditional) {
        // The Exit item also comes here before notifyDestroyed; MenuTest expects the game's music
        // player to be closed afterwards.
        this.gameScreen.stopGame();
    }

    /* Shows the main menu; callers pass null */
    public final void mainMenuScreenShow(final GameScreen screen) {
        // The argument is ignored, and the same menu canvas comes back each time, so its selection
        // and language carry over.
        Display.getDisplay(this).setCurrent(this.mainMenu);
    }

    public final void showErrorMsg(final String message) {
        // The alert shows first and the menu follows once it is dismissed, so an error leads back
        // to the menu.
        Display.getDisplay(this).setCurrent(new Alert("Error", message, null, AlertType.ERROR), this.mainMenu);
    }

    /* Shows the three best scores, each as its rank name then the score */
    public final void highScoreScreenShow() {
        // A new table on each visit, so the form shows what is stored now, including a score saved
        // by a level just cleared.
        final HighScoreTable table = new HighScoreTable(this.getScoreRMSName());
        try {
            table.openScores();
        } catch (Exception ex) {
            this.showErrorMsg(ex.toString());
            return;
        }
        final boolean english = this.language.getLanguageMode() == 0;
        final Form form = new Form(english ? "High scores" : "Điểm cao");
        for (int i = 0; i < table.getScores().length; ++i) {
            // MenuItemsTest expects each row to be the rank label then the score, such as "1:
            // 3000" and a newline.
            form.append(table.getNames()[i] + table.getScores()[i] + "\n");
        }
        form.addCommand(new Command(english ? "Back" : "Quay lại", Command.BACK, 1));
        // commandAction ignores which command arrived, so Back returns to the main menu.
        form.setCommandListener(this);
        Display.getDisplay(this).setCurrent(form);
    }

    /* The high-score screen's back command */
    public final void commandAction(final Command command, final Displayable displayable) {
        this.mainMenuScreenShow(null);
    }

    public final String getSettingsRMSName() {
        return "HaNoiDefenderSettings";
    }

    public final String getScoreRMSName() {
        return "HaNoiDefenderScores";
    }

    /* Opens menu item 0..5: new game, settings, high scores, about, language, exit */
    final void menuItemSelected(final int item) {
        switch (item) {
            case 0:
                this.settings.loadSettings();
                // Reset comes before setLevel, and the level-info canvas is shown first; with a
                // stored difficulty of 3 it reads level 3.
                this.gameScreen.reset(this.settings.getDifficulty(), this.settings.getSoundMode());
                this.gameScreen.setLevel(this.settings.getDifficulty());
                Display.getDisplay(this).setCurrent(GameScreen.getLevelInfoCanvas(this.gameScreen));
                break;
            case 1:
                // A new form on each visit; MenuItemsTest expects a saved level 3 to show as index
                // 2 once updateSelection has run.
                final SettingsScreen settingsScreen = new SettingsScreen(this, this.settings, this.language);
                settingsScreen.updateSelection();
                Display.getDisplay(this).setCurrent(settingsScreen);
                break;
            case 2:
                this.highScoreScreenShow();
                break;
            case 3:
                Display.getDisplay(this).setCurrent(this.aboutCanvas);
                break;
            case 4:
                // Flips 0 to 1 and any other mode to 0; the menu stays on screen, so it is
                // repainted to pick up the other labels.
                this.language.setLanguageMode(this.language.getLanguageMode() == 0 ? 1 : 0);
                this.mainMenu.repaint();
                break;
            case 5:
                this.destroyApp(true);
                this.notifyDestroyed();
                break;
        }
    }
}
