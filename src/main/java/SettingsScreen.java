/*
 * Builds a settings form with two popup lists: ten difficulty levels and sound off or on. The
 * constructor picks the labels and one command pair once, based on the language mode. The confirm
 * command saves the selection through GameSettings and returns to the main menu. The back command
 * returns without saving. updateSelection reloads the stored settings and selects them in the
 * lists so the form shows the current values.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class SettingsScreen extends Form implements CommandListener
{
 private Command backCommand;
 private Command backCommandVi;
 private Command okCommand;
 private Command selectCommand;
 private HaNoiDefenderMidlet midlet;
 private GameSettings settings;
 /**
  * Index i in both level arrays means difficulty i+1. Both sound arrays use index 0 for off and 1
  * for on, so a selected index means the same thing in either language.
  */
 private final String[] levelNames;
 private final String[] levelNamesVi;
 private final String[] soundOptions;
 private final String[] soundOptionsVi;
 private ChoiceGroup difficultyGroup;
 private ChoiceGroup soundGroup;
 
 public SettingsScreen(HaNoiDefenderMidlet midlet, GameSettings settings, Language language) {
		super("Settings");
		 levelNames =new String[10];
		 levelNamesVi =new String[10];
		 soundOptions=new String[2];
		 soundOptionsVi =new String[2];
		levelNames[0] = "Level 1";
		levelNames[1] = "Level 2";
		levelNames[2] = "Level 3";
		levelNames[3] = "Level 4";
		levelNames[4] = "Level 5";
		levelNames[5] = "Level 6";
		levelNames[6] = "Level 7";
		levelNames[7] = "Level 8";
		levelNames[8] = "Level 9";
		levelNames[9] = "Level 10";	
		levelNamesVi[0] = "Cấp độ 1";
		levelNamesVi[1] = "Cấp độ 2";
		levelNamesVi[2] = "Cấp độ 3";
		levelNamesVi[3] = "Cấp độ 4";
		levelNamesVi[4] = "Cấp độ 5";
		levelNamesVi[5] = "Cấp độ 6";
		levelNamesVi[6] = "Cấp độ 7";
		levelNamesVi[7] = "Cấp độ 8";
		levelNamesVi[8] = "Cấp độ 9";
		levelNamesVi[9] = "Cấp độ 10";
				
		soundOptions[0] = "Off";
		soundOptions[1] = "On";
		soundOptionsVi[0] = "Tắt";
		soundOptionsVi[1] = "Mở";
		


        // Each language has its own pair, and only one pair is added to the form.
        this.backCommand = new Command("Back", Command.BACK, 1);
        this.backCommandVi = new Command("Quay lại", Command.BACK, 1);
        this.okCommand = new Command("OK", Command.SCREEN, 1);
        this.selectCommand = new Command("Chọn", Command.SCREEN, 1);
        this.midlet = midlet;
        this.settings = settings; 
        // language mode 0 is English, anything else Vietnamese
        if ( language.getLanguageMode()== 0)
        {
	        // Passing null for images makes the items text-only.
	        this.difficultyGroup = new ChoiceGroup("Difficulty",Choice.POPUP,this.levelNames,null);
	        this.soundGroup = new ChoiceGroup("Sound",Choice.POPUP,this.soundOptions,null);
	        this.addCommand(backCommand);
	        this.addCommand(okCommand);
        	
        } else
        {
	        this.difficultyGroup = new ChoiceGroup("Độ khó",Choice.POPUP,this.levelNamesVi,null);
	        this.soundGroup = new ChoiceGroup("Âm thanh",Choice.POPUP,this.soundOptionsVi,null);
        	this.addCommand(backCommandVi);
	        this.addCommand(selectCommand);
        	
        }

        this.append(difficultyGroup);
        this.append(soundGroup);
       
        // The form handles its own commands, so the commandAction method below receives both back
        // commands and both confirm commands.
        this.setCommandListener(this);

	}

    public final void commandAction(final Command command, final Displayable displayable) {
        // The non-short-circuit | on booleans gives the same result as ||. Only the pair added for
        // the current language can actually arrive here.
        if (command == this.backCommand |command==this.backCommandVi) {
            this.midlet.mainMenuScreenShow(null);
            return;
        }
        if (command == this.okCommand |command==this.selectCommand) {
            try {
                // Difficulty is stored 1-based, so list item 0 saves 1 and item 9 saves 10. The
                // sound index is saved unchanged.
                this.settings.saveSettings(this.difficultyGroup.getSelectedIndex() + 1, this.soundGroup.getSelectedIndex());
                this.midlet.mainMenuScreenShow(null);
            }
            catch (Exception ex) {
                // If saving fails, an error message is shown and the main menu is not opened.
                this.midlet.showErrorMsg("null");
            }
        }
    }
    
    /* Reloads the stored settings and selects them in the choice groups */
    public final void updateSelection() {
        this.settings.loadSettings();
        // This reverses the 1-based mapping, so stored difficulty 1 selects item 0. The stored
        // values must be 1 to 10 for difficulty and 0 or 1 for sound, or setSelectedIndex throws
        // IndexOutOfBoundsException.
        this.difficultyGroup.setSelectedIndex(this.settings.getDifficulty() - 1, true);
        this.soundGroup.setSelectedIndex(this.settings.getSoundMode(), true);
    }
}
