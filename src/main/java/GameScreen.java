/*
 * Runs one play screen of a digit-shooting defence game on a Java ME Canvas. The constructor loads
 * the sprites and, when the screen is not 240 wide, rescales most of them. reset and startLevel
 * then set up per-session and per-level state, and paint both draws each frame and settles
 * collisions. Rockets, gifts and a grid of slots sit in three columns and carry two-digit labels:
 * keyPressed turns digit keys into registerHit calls, and once both digits of a label are shot,
 * that column's missile is drawn and strikes the labelled object, changing ammo, health or score.
 * The static accessors at the end expose the live arrays, counters and flags to other classes in
 * the package. startLevel also creates and starts a GameLoop bound to this screen, so the order of
 * use is constructor, reset, then startLevel.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class GameScreen extends Canvas {
    /**
     * Replaced by a new GameLoop on each startLevel and set to null by stopGame, the quit key and
     * clearGameThread; here the null only drops this reference.
     */
    private GameLoop gameLoop;
    private LevelInfoCanvas levelInfoCanvas;
    /**
     * Set per level by setLevel, drawn in the bottom text line, and lowered by one, never below 0,
     * when a missile strikes a rocket.
     */
    private int ammo;
    private Image missileImage = null;
    private Image backgroundImage = null;
    private Image winImage = null;
    private Image loseImage = null;
    private Image finishImage = null;
    /**
     * volatile, so a write by one thread is seen by others reading through isGameOver; once true,
     * keyPressed ignores every key and paint shows winImage unless completed is also set.
     */
    private volatile boolean gameOver;
    private HaNoiDefenderMidlet midlet;
    private Image rocketImage = null;
    private Image boomImage = null;
    private Image gunImage = null;
    /**
     * blockImages, blockVisible, blockX and blockY share indices 0..3; x and y are the right and
     * bottom edges because paint anchors blocks BOTTOM|RIGHT.
     */
    private Image[] blockImages;
    private boolean[] blockVisible;
    private int[] blockX;
    private int[] blockY;
    /**
     * Index 1 is drawn where a slot passes the gun line, 2 where a rocket passes it or a rocket or
     * slot strike lands, and 5 where a gift strike lands; 0, 3 and 4 are loaded but not drawn
     * here.
     */
    private Image[] numberImages;
    private Image giftImage = null;
    private Image starImage = null;
    /**
     * Indices 0..9 show a digit not yet shot and 10..19 the same digit after it is shot, so adding
     * 10 to a label entry switches its picture; these twenty are not rescaled in the constructor.
     */
    private Image[] digitImages;
    private int health;
    private int level;
    /**
     * Set by setLevel and only read through getTimer; nothing in this class counts it down.
     */
    private int timer;
    /**
     * Number of star icons paint draws; reset sets 6 and startLevel leaves it alone, so it carries
     * across levels, and each rocket or slot passing the gun line lowers it by one, not below 0.
     */
    private int rocketCount;
    /**
     * Raised by 10 for each gift strike and kept across levels; saveProgress offers it to the high
     * score table.
     */
    private int score;
    private final Font largeFont;
    private final Font smallFont;
    /**
     * Counts gift strikes alongside score; cleared by startLevel, read through getKills.
     */
    private int kills;
    /**
     * bulletActive, bulletX and bulletY describe one rocket per column, labelled by leftHits;
     * bulletY goes back to 0 after a pass or strike, and paint treats a y beyond 7h/8 as having
     * passed the gun line.
     */
    private boolean[] bulletActive;
    private int[] bulletX;
    private int screenWidth;
    private int[] bulletY;
    /**
     * dropActive, dropX and dropY describe one gift per column, labelled by rightHits; a gift's
     * bottom edge starts and restarts at blockY[2].
     */
    private boolean[] dropActive;
    private int[] dropX;
    private int screenHeight;
    private int[] dropY;
    /**
     * slotActive, slotX and slotY form a 3 by 3 grid indexed [row][column]; rows start at
     * blockY[0], blockY[1] and blockY[3], and rows 0, 1 and 2 take their labels from lowerHits,
     * middleHits and upperHits.
     */
    private boolean[][] slotActive;
    private int[][] slotX;
    private int[][] slotY;
    /**
     * One missile position per column, shared by all five label arrays of that column; missileY
     * rests at 7h/8 and each strike puts it back there.
     */
    private int[] missileX;
    private int[] missileY;
    /**
     * Allocated fresh by startLevel and otherwise only handed out through getSlotColumns.
     */
    private int[] slotColumns;
    private Font font;
    /**
     * Only written and read through setDropColumn and getDropColumn.
     */
    private int dropColumn;
    /**
     * volatile like gameOver; toggled by the pause key and read through isPaused. While it is
     * true, digit keys do nothing.
     */
    private volatile boolean paused;
    private InputStream midiStream;
    private Player midiPlayer;
    /**
     * Only the value 1 lets startLevel, the pause key, the quit key and stopGame start or stop
     * midiPlayer; stopGame closes the player whatever this holds.
     */
    private int musicEnabled;
    /**
     * One entry per column, all set to 1 by reset and only read through getBulletSpeeds.
     */
    private int[] bulletSpeeds;
    /**
     * Label arrays indexed [column][digit position]: an entry is -1 when cleared and 10 or more
     * once its digit is shot, and both entries at 10 or more make a finished label. leftHits
     * labels rockets, rightHits gifts, and lowerHits, middleHits and upperHits the slot rows 0, 1
     * and 2.
     */
    private int[][] leftHits;
    private int[][] rightHits;
    /**
     * failed makes paint overlay loseImage and completed makes it overlay finishImage, completed
     * also hiding winImage; startLevel clears both, and markFailed and markCompleted set them.
     */
    private boolean failed;
    private boolean completed;
    private int[][] lowerHits;
    private int[][] middleHits;
    private int[][] upperHits;
    /**
     * Backs saveProgress, under the record store name the midlet supplies.
     */
    private HighScoreTable scoreStore;




    // Initializes the game screen and loads all images
    public GameScreen(HaNoiDefenderMidlet midlet) {
        this.largeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        this.smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        // Fixed sizes: six numberImages and twenty digitImages, filled by the loads below.
        this.numberImages = new Image[]{null, null, null, null, null, null};
        this.digitImages = new Image[]{null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null};
        this.blockImages = new Image[]{null, null, null, null};
        // Full-screen mode is set before getWidth and getHeight are read, so scaling and font
        // choice use the full display size.
        this.setFullScreenMode(true);
        this.screenWidth = this.getWidth();
        this.screenHeight = this.getHeight();
        this.levelInfoCanvas = new LevelInfoCanvas(this);
        this.midlet = midlet;

        // Any exception ends this block at the failing load; the error is only printed and every
        // image after it stays null.
        try {
            this.missileImage = Image.createImage("/missile.png");
            this.backgroundImage = Image.createImage("/hanoi.png");
            this.winImage = Image.createImage("/win1.png");
            this.loseImage = Image.createImage("/win0.png");
            this.finishImage = Image.createImage("/finish.png");

            this.rocketImage = Image.createImage("/rocket.png");
            this.boomImage = Image.createImage("/boom.png");
            this.gunImage = Image.createImage("/gun.png");

            this.blockImages[0] = Image.createImage("/mb0.png");
            this.blockImages[1] = Image.createImage("/mb1.png");
            this.blockImages[2] = Image.createImage("/planegift.png");
            this.blockImages[3] = Image.createImage("/mb3.png");
            this.numberImages[0] = Image.createImage("/n0.png");
            this.numberImages[1] = Image.createImage("/n1.png");
            this.numberImages[2] = Image.createImage("/n2.png");
            this.numberImages[3] = Image.createImage("/n3.png");
            this.numberImages[4] = Image.createImage("/n4.png");
            this.numberImages[5] = Image.createImage("/g2.png");
            this.giftImage = Image.createImage("/gft0.png");
            this.starImage = Image.createImage("/star.png");
            this.digitImages[0] = Image.createImage("/s0.png");
            this.digitImages[1] = Image.createImage("/s1.png");
            this.digitImages[2] = Image.createImage("/s2.png");
            this.digitImages[3] = Image.createImage("/s3.png");
            this.digitImages[4] = Image.createImage("/s4.png");
            this.digitImages[5] = Image.createImage("/s5.png");
            this.digitImages[6] = Image.createImage("/s6.png");
            this.digitImages[7] = Image.createImage("/s7.png");
            this.digitImages[8] = Image.createImage("/s8.png");
            this.digitImages[9] = Image.createImage("/s9.png");
            this.digitImages[10] = Image.createImage("/ss0.png");
            this.digitImages[11] = Image.createImage("/ss1.png");
            this.digitImages[12] = Image.createImage("/ss2.png");
            this.digitImages[13] = Image.createImage("/ss3.png");
            this.digitImages[14] = Image.createImage("/ss4.png");
            this.digitImages[15] = Image.createImage("/ss5.png");
            this.digitImages[16] = Image.createImage("/ss6.png");
            this.digitImages[17] = Image.createImage("/ss7.png");
            this.digitImages[18] = Image.createImage("/ss8.png");
            this.digitImages[19] = Image.createImage("/ss9.png");



            // Images are drawn for a 240x320 screen; rescale them for other sizes
            if (this.screenWidth != 240) {
                // Each target size is the source size times the screen ratio, using integer
                // division: a 24x30 sprite on a 176x208 screen becomes 24*176/240 = 17 by
                // 30*208/320 = 19. Only the width is tested above, so a 240-wide screen of any
                // height keeps the original sizes.
                this.missileImage = this.scaleImage(Image.createImage("/missile.png"), Image.createImage("/missile.png").getWidth() * this.screenWidth / 240, Image.createImage("/missile.png").getHeight() * this.screenHeight / 320);
                this.backgroundImage = this.scaleImage(Image.createImage("/hanoi.png"), Image.createImage("/hanoi.png").getWidth() * this.screenWidth / 240, Image.createImage("/hanoi.png").getHeight() * this.screenHeight / 320);
                this.winImage = this.scaleImage(Image.createImage("/win1.png"), Image.createImage("/win1.png").getWidth() * this.screenWidth / 240, Image.createImage("/win1.png").getHeight() * this.screenHeight / 320);
                this.loseImage = this.scaleImage(Image.createImage("/win0.png"), Image.createImage("/win0.png").getWidth() * this.screenWidth / 240, Image.createImage("/win0.png").getHeight() * this.screenHeight / 320);
                this.finishImage = this.scaleImage(Image.createImage("/finish.png"), Image.createImage("/finish.png").getWidth() * this.screenWidth / 240, Image.createImage("/finish.png").getHeight() * this.screenHeight / 320);
                this.rocketImage = this.scaleImage(Image.createImage("/rocket.png"), Image.createImage("/rocket.png").getWidth() * this.screenWidth / 240, Image.createImage("/rocket.png").getHeight() * this.screenHeight / 320);
                this.boomImage = this.scaleImage(Image.createImage("/boom.png"), Image.createImage("/boom.png").getWidth() * this.screenWidth / 240, Image.createImage("/boom.png").getHeight() * this.screenHeight / 320);
                this.gunImage = this.scaleImage(Image.createImage("/gun.png"), Image.createImage("/gun.png").getWidth() * this.screenWidth / 240, Image.createImage("/gun.png").getHeight() * this.screenHeight / 320);
                this.blockImages[0] = this.scaleImage(Image.createImage("/mb0.png"), Image.createImage("/mb0.png").getWidth() * this.screenWidth / 240, Image.createImage("/mb0.png").getHeight() * this.screenHeight / 320);
                this.blockImages[1] = this.scaleImage(Image.createImage("/mb1.png"), Image.createImage("/mb1.png").getWidth() * this.screenWidth / 240, Image.createImage("/mb1.png").getHeight() * this.screenHeight / 320);
                this.blockImages[2] = this.scaleImage(Image.createImage("/planegift.png"), Image.createImage("/planegift.png").getWidth() * this.screenWidth / 240, Image.createImage("/planegift.png").getHeight() * this.screenHeight / 320);
                this.blockImages[3] = this.scaleImage(Image.createImage("/mb3.png"), Image.createImage("/mb3.png").getWidth() * this.screenWidth / 240, Image.createImage("/mb3.png").getHeight() * this.screenHeight / 320);
                this.numberImages[0] = this.scaleImage(Image.createImage("/n0.png"), Image.createImage("/n0.png").getWidth() * this.screenWidth / 240, Image.createImage("/n0.png").getHeight() * this.screenHeight / 320);
                this.numberImages[1] = this.scaleImage(Image.createImage("/n1.png"), Image.createImage("/n1.png").getWidth() * this.screenWidth / 240, Image.createImage("/n1.png").getHeight() * this.screenHeight / 320);
                this.numberImages[2] = this.scaleImage(Image.createImage("/n2.png"), Image.createImage("/n2.png").getWidth() * this.screenWidth / 240, Image.createImage("/n2.png").getHeight() * this.screenHeight / 320);
                this.numberImages[3] = this.scaleImage(Image.createImage("/n3.png"), Image.createImage("/n3.png").getWidth() * this.screenWidth / 240, Image.createImage("/n3.png").getHeight() * this.screenHeight / 320);
                this.numberImages[4] = this.scaleImage(Image.createImage("/n4.png"), Image.createImage("/n4.png").getWidth() * this.screenWidth / 240, Image.createImage("/n4.png").getHeight() * this.screenHeight / 320);
                this.numberImages[5] = this.scaleImage(Image.createImage("/g2.png"), Image.createImage("/g2.png").getWidth() * this.screenWidth / 240, Image.createImage("/g2.png").getHeight() * this.screenHeight / 320);
                this.giftImage = this.scaleImage(Image.createImage("/gft0.png"), Image.createImage("/gft0.png").getWidth() * this.screenWidth / 240, Image.createImage("/gft0.png").getHeight() * this.screenHeight / 320);
                this.starImage = this.scaleImage(Image.createImage("/star.png"), Image.createImage("/star.png").getWidth() * this.screenWidth / 240, Image.createImage("/star.png").getHeight() * this.screenHeight / 320);
            }
        } catch (Exception e) {
            System.out.println("input process error");
        }

        // The GameSettings object is built only for what its constructor does; no reference to it
        // is kept.
        new GameSettings(midlet.getSettingsRMSName());
        this.scoreStore = new HighScoreTable(midlet.getScoreRMSName());
        this.midiStream = this.getClass().getResourceAsStream("/mus1.mid");

        try {
            // The player is only created and set to loop here, 1000 plays once started; startLevel
            // starts it.
            this.midiPlayer = Manager.createPlayer(this.midiStream, "audio/midi");
            this.midiPlayer.setLoopCount(1000);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            // A missing resource gives a null stream: the game then plays without music.
            e.printStackTrace();
        }



        // Screens at least 240 wide get the large bold system font and narrower ones the small
        // one; paint uses it for level, ammo, health and score.
        if (this.screenWidth >= 240) {
            this.font = this.largeFont;
        } else {
            this.font = this.smallFont;
        }

    }

    // Resets the game state for a new session
    public final void reset(int initialLevel, int musicEnabled) {
        // Per-session values only; health, ammo and timer come later from setLevel, called inside
        // startLevel.
        this.level = initialLevel;
        this.musicEnabled = musicEnabled;
        this.rocketCount = 6;
        this.score = 0;
        this.bulletSpeeds = new int[3];
        this.bulletSpeeds[0] = 1;
        this.bulletSpeeds[1] = 1;
        this.bulletSpeeds[2] = 1;
    }

    // Sets health, ammo and timer for the given level
    public final void setLevel(int level) {
        // Levels 1..4 add 5 health and 5 ammo each with a 60 timer, 5, 8 and 10 drop back to 15
        // health and 10 ammo with timers 40, 40 and 30, and 6, 7 and 9 repeat 2, 3 and 2. With no
        // default branch, other values change nothing.
        switch(level) {
            case 1:
                this.health = 15;
                this.ammo = 10;
                this.timer = 60;
                break;
            case 2:
                this.health = 20;
                this.ammo = 15;
                this.timer = 60;
                break;
            case 3:
                this.health = 25;
                this.ammo = 20;
                this.timer = 60;
                break;
            case 4:
                this.health = 30;
                this.ammo = 25;
                this.timer = 60;
                break;
            case 5:
                this.health = 15;
                this.ammo = 10;
                this.timer = 40;
                break;
            case 6:
                this.health = 20;
                this.ammo = 15;
                this.timer = 60;
                break;
            case 7:
                this.health = 25;
                this.ammo = 20;
                this.timer = 60;
                break;
            case 8:
                this.health = 15;
                this.ammo = 10;
                this.timer = 40;
                break;
            case 9:
                this.health = 20;
                this.ammo = 15;
                this.timer = 60;
                break;
            case 10:
                this.health = 15;
                this.ammo = 10;
                this.timer = 30;
        }

    }

    // Scales an image to the target width and height
    private Image scaleImage(Image source, int targetWidth, int targetHeight) {
        // Reads the whole source as ARGB ints, one row per source width.
        int[] rgbData = new int[source.getWidth() * source.getHeight()];
        source.getRGB(rgbData, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();
        int[] scaledData = new int[targetWidth * targetHeight];

        // Nearest-neighbour sampling: each target pixel copies the source pixel at the same
        // proportional position. Scaling 24 to 17 wide, target x 16 reads source x 16*24/17 = 22.
        for(int y = 0; y < targetHeight; ++y) {
            int srcY = y * srcHeight / targetHeight;

            for(int x = 0; x < targetWidth; ++x) {
                int srcX = x * srcWidth / targetWidth;
                scaledData[y * targetWidth + x] = rgbData[srcY * srcWidth + srcX];
            }
        }

        // processAlpha true keeps the sprites' transparency; a target width or height of 0 makes
        // createRGBImage throw IllegalArgumentException.
        return Image.createRGBImage(scaledData, targetWidth, targetHeight, true);
    }

    public final int getLevel() {
        return this.level;
    }

    public final int getHealth() {
        return this.health;
    }

    public final void saveProgress() throws Exception {
        // openScores runs before the check and the insert; a score that isHighScore rejects is not
        // stored, and any exception from the table reaches the caller.
        this.scoreStore.openScores();
        if (this.scoreStore.isHighScore(this.score)) {
            this.scoreStore.addScore(this.score);
        }

    }

    public final int getAmmo() {
        return this.ammo;
    }

    // Initializes the level and starts the game loop
    public final void startLevel() {
        // Call after reset, since setLevel reads level and the music start reads musicEnabled.
        this.blockX = new int[4];
        // x values are right edges: 0 puts blocks 0 and 2 wholly left of the screen, while blocks
        // 1 and 3 share x = background width + block 1's width, which puts block 1's left edge on
        // the background's right edge.
        this.blockX[0] = 0;
        this.blockX[2] = 0;
        this.blockX[1] = this.backgroundImage.getWidth() + this.blockImages[1].getWidth();
        this.blockX[3] = this.blockX[1];
        this.blockY = new int[4];
        // Bottom edges are running sums of heights, each block below the one before: with heights
        // 20, 20, 30 and 20 the bottoms are 20, 40, 70 and 90.
        this.blockY[0] = this.blockImages[0].getHeight();
        this.blockY[1] = this.blockY[0] + this.blockImages[1].getHeight();
        this.blockY[2] = this.blockY[1] + this.blockImages[2].getHeight();
        this.blockY[3] = this.blockY[2] + this.blockImages[3].getHeight();

        // Only block 2 is visible when a level starts.
        this.blockVisible = new boolean[4];
        this.blockVisible[0] = false;
        this.blockVisible[1] = false;
        this.blockVisible[2] = true;
        this.blockVisible[3] = false;

        this.bulletX = new int[3];
        // Column centres are 5/24, 1/2 plus 1 and 19/24 of the background width, 50, 121 and 190
        // at 240 wide. Guns, gifts, slots and missiles use the same three values, so index i names
        // the same column in every array.
        this.bulletX[0] = 5 * this.backgroundImage.getWidth() / 24;
        this.bulletX[1] = 1 + this.backgroundImage.getWidth() / 2;
        this.bulletX[2] = 19 * this.backgroundImage.getWidth() / 24;
        this.bulletY = new int[3];
        this.bulletY[0] = 0;
        this.bulletY[1] = 0;
        this.bulletY[2] = 0;

        this.bulletActive = new boolean[3];
        this.bulletActive[0] = false;
        this.bulletActive[1] = false;
        this.bulletActive[2] = false;
        this.leftHits = new int[3][2];

        int slot;
        for(slot = 0; slot < 3; ++slot) {
            for(int digit = 0; digit < 2; ++digit) {
                // Labels start at -1, which registerHit never matches because the shot digits are
                // 0..9.
                this.leftHits[slot][digit] = -1;
            }
        }

        this.dropActive = new boolean[3];
        this.dropActive[0] = false;
        this.dropActive[1] = false;
        this.dropActive[2] = false;
        this.dropX = new int[3];
        this.dropX[0] = 5 * this.backgroundImage.getWidth() / 24;
        this.dropX[1] = 1 + this.backgroundImage.getWidth() / 2;
        this.dropX[2] = 19 * this.backgroundImage.getWidth() / 24;
        this.dropY = new int[3];
        // blockY[1] plus block 2's height equals blockY[2], the same value paint restores when a
        // gift passes the gun line.
        this.dropY[0] = this.blockY[1] + this.blockImages[2].getHeight();
        this.dropY[1] = this.blockY[1] + this.blockImages[2].getHeight();
        this.dropY[2] = this.blockY[1] + this.blockImages[2].getHeight();
        this.rightHits = new int[3][2];

        for(slot = 0; slot < 3; ++slot) {
            for(int digit = 0; digit < 2; ++digit) {
                this.rightHits[slot][digit] = -1;
            }
        }

        this.slotX = new int[3][3];
        this.slotX[0][0] = 5 * this.backgroundImage.getWidth() / 24;
        this.slotX[0][1] = 1 + this.backgroundImage.getWidth() / 2;
        this.slotX[0][2] = 19 * this.backgroundImage.getWidth() / 24;
        this.slotX[1][0] = 5 * this.backgroundImage.getWidth() / 24;
        this.slotX[1][1] = 1 + this.backgroundImage.getWidth() / 2;
        this.slotX[1][2] = 19 * this.backgroundImage.getWidth() / 24;
        this.slotX[2][0] = 5 * this.backgroundImage.getWidth() / 24;
        this.slotX[2][1] = 1 + this.backgroundImage.getWidth() / 2;
        this.slotX[2][2] = 19 * this.backgroundImage.getWidth() / 24;
        this.slotY = new int[3][3];
        // Slot rows start at the bottoms of blocks 0, 1 and 3; row 2 skips block 2's bottom.
        this.slotY[0][0] = this.blockY[0];
        this.slotY[0][1] = this.blockY[0];
        this.slotY[0][2] = this.blockY[0];
        this.slotY[1][0] = this.blockY[1];
        this.slotY[1][1] = this.blockY[1];
        this.slotY[1][2] = this.blockY[1];
        this.slotY[2][0] = this.blockY[3];
        this.slotY[2][1] = this.blockY[3];
        this.slotY[2][2] = this.blockY[3];
        this.missileX = new int[3];
        this.missileX[0] = 5 * this.backgroundImage.getWidth() / 24;
        this.missileX[1] = 1 + this.backgroundImage.getWidth() / 2;
        this.missileX[2] = 19 * this.backgroundImage.getWidth() / 24;
        this.missileY = new int[3];
        // Missiles rest at 7h/8, 280 on a 320-high background, the same line the guns stand on.
        this.missileY[0] = 7 * this.backgroundImage.getHeight() / 8;
        this.missileY[1] = 7 * this.backgroundImage.getHeight() / 8;
        this.missileY[2] = 7 * this.backgroundImage.getHeight() / 8;
        this.lowerHits = new int[3][2];

        for(slot = 0; slot < 3; ++slot) {
            for(int digit = 0; digit < 2; ++digit) {
                this.lowerHits[slot][digit] = -1;
            }
        }

        this.middleHits = new int[3][2];

        for(slot = 0; slot < 3; ++slot) {
            for(int digit = 0; digit < 2; ++digit) {
                this.middleHits[slot][digit] = -1;
            }
        }

        this.upperHits = new int[3][2];

        for(slot = 0; slot < 3; ++slot) {
            for(int digit = 0; digit < 2; ++digit) {
                this.upperHits[slot][digit] = -1;
            }
        }

        // A level outside 1..10 leaves health, ammo and timer from the previous call.
        this.setLevel(this.level);
        // slotColumns and slotActive are new arrays, so every slot starts inactive. kills restarts
        // while score and rocketCount carry over.
        this.kills = 0;
        this.slotColumns = new int[3];
        this.slotActive = new boolean[3][3];
        // The previous level's end flags are cleared before the display switch and the loop start
        // that follow.
        this.gameOver = false;
        this.paused = false;
        this.failed = false;
        this.completed = false;
        // Shows this canvas, then creates and starts a GameLoop bound to this screen.
        Display.getDisplay(this.midlet).setCurrent(this);
        this.gameLoop = new GameLoop(this);
        this.gameLoop.start();
        // The tune starts only when music is on and the player was created.
        if (this.musicEnabled == 1 && this.midiPlayer != null) {
            try {
                this.midiPlayer.start();
            } catch (MediaException e) {
                e.printStackTrace();
            }
        }

    }

    // Renders the game screen
    public final void paint(Graphics g) {
        // The background is drawn at its own size, so the white fill shows wherever it does not
        // cover the screen.
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        // Sprites are anchored at the bottom, so every sprite's y below is its bottom edge.
        g.drawImage(this.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);

        int i;
        // Star i has its left edge at (i+1) star widths and its bottom one star height above the
        // background's bottom: with 16-pixel stars, three rockets give x 16, 32 and 48.
        for(i = 0; i < this.rocketCount; ++i) {
            g.drawImage(this.starImage, (i + 1) * this.starImage.getWidth(), this.backgroundImage.getHeight() - this.starImage.getHeight(), Graphics.BOTTOM | Graphics.LEFT);
        }

        g.setFont(this.font);
        g.setColor(255, 0, 0);
        g.drawString(Integer.toString(this.level), this.backgroundImage.getWidth() / 2, 63 * this.backgroundImage.getHeight() / 64, Graphics.BOTTOM | Graphics.LEFT);
        g.drawString(Integer.toString(this.ammo), 5 * this.backgroundImage.getWidth() / 8, 63 * this.backgroundImage.getHeight() / 64, Graphics.BOTTOM | Graphics.LEFT);
        g.drawString(Integer.toString(this.health), 5 * this.backgroundImage.getWidth() / 6, 63 * this.backgroundImage.getHeight() / 64, Graphics.BOTTOM | Graphics.LEFT);
        g.drawString(Integer.toString(this.score), this.backgroundImage.getWidth(), 0, Graphics.TOP | Graphics.RIGHT);

        // The guns' bottom edge 7h/8 is the gun line: every rocket, gift and slot is tested
        // against it, and missiles return to it.
        g.drawImage(this.gunImage, 5 * this.backgroundImage.getWidth() / 24, 7 * this.backgroundImage.getHeight() / 8, Graphics.BOTTOM | Graphics.HCENTER);
        g.drawImage(this.gunImage, this.backgroundImage.getWidth() / 2 + 1, 7 * this.backgroundImage.getHeight() / 8, Graphics.BOTTOM | Graphics.HCENTER);
        g.drawImage(this.gunImage, 19 * this.backgroundImage.getWidth() / 24, 7 * this.backgroundImage.getHeight() / 8, Graphics.BOTTOM | Graphics.HCENTER);



        // Only blocks marked visible are drawn; their coordinates come from startLevel and the
        // accessors.
        for(i = 0; i < 4; ++i) {
            if (this.blockVisible[i]) {
                g.drawImage(this.blockImages[i], this.blockX[i], this.blockY[i], Graphics.BOTTOM | Graphics.RIGHT);
            }
        }

        // The two label digits sit side by side above the gift: entry 0 ends at the column centre
        // (RIGHT anchor) and entry 1 starts there (LEFT anchor). Both entries must be 0..19 while
        // the gift is active.
        for(i = 0; i < 3; ++i) {
            if (this.dropActive[i]) {
                g.drawImage(this.giftImage, this.dropX[i], this.dropY[i], Graphics.BOTTOM | Graphics.HCENTER);
                g.drawImage(this.digitImages[this.rightHits[i][0]], this.dropX[i], this.dropY[i] - this.giftImage.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
                g.drawImage(this.digitImages[this.rightHits[i][1]], this.dropX[i], this.dropY[i] - this.giftImage.getHeight(), Graphics.BOTTOM | Graphics.LEFT);
            }
        }

        // This check runs after drawing, so a gift at or below the gun line is drawn once more. It
        // is then made inactive, moved back to blockY[2] and unlabelled, with no score.
        for(i = 0; i < 3; ++i) {
            if (this.dropY[i] >= 7 * this.backgroundImage.getHeight() / 8) {
                this.dropActive[i] = false;
                this.dropY[i] = this.blockY[2];
                this.rightHits[i][0] = -1;
                this.rightHits[i][1] = -1;
            }
        }

        for(i = 0; i < 3; ++i) {
            // A rocket is drawn only while its bottom has not passed the gun line.
            if (this.bulletActive[i] & this.bulletY[i] <= 7 * this.backgroundImage.getHeight() / 8) {
                g.drawImage(this.rocketImage, this.bulletX[i], this.bulletY[i], Graphics.BOTTOM | Graphics.HCENTER);
                // Skips the label while its bottom edge, y minus the rocket height, would be above
                // the top of the screen.
                if (this.bulletY[i] >= this.rocketImage.getHeight()){
                    g.drawImage(this.digitImages[this.leftHits[i][0]], this.bulletX[i], this.bulletY[i] - this.rocketImage.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
                    g.drawImage(this.digitImages[this.leftHits[i][1]], this.bulletX[i], this.bulletY[i] - this.rocketImage.getHeight(), Graphics.BOTTOM | Graphics.LEFT);
                }
            }

            // A rocket past the gun line costs one star, never going below 0. It is marked with
            // numberImages[2] where it ended, then goes back to y 0 and stays inactive.
            if (this.bulletActive[i] & this.bulletY[i] > 7 * this.backgroundImage.getHeight() / 8) {
                if (this.rocketCount > 0) {
                    --this.rocketCount;
                }

                this.bulletActive[i] = false;
                g.drawImage(this.numberImages[2], this.bulletX[i], this.bulletY[i], Graphics.BOTTOM | Graphics.HCENTER);
                this.bulletY[i] = 0;
            }
        }

        // Walks the slot grid as [row i][column j]; label arrays are indexed by column j.
        for(i = 0; i < 3; ++i) {
            for(int j = 0; j < 3; ++j) {
                if (this.slotActive[i][j]) {
                    g.drawImage(this.boomImage, this.slotX[i][j], this.slotY[i][j], Graphics.BOTTOM | Graphics.HCENTER);
                    // Row 0 reads lowerHits, row 1 middleHits and row 2 upperHits, matching the
                    // resets and missile checks below.
                    if (i == 0) {
                        g.drawImage(this.digitImages[this.lowerHits[j][0]], this.slotX[i][j], this.slotY[i][j] - this.boomImage.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
                        g.drawImage(this.digitImages[this.lowerHits[j][1]], this.slotX[i][j], this.slotY[i][j] - this.boomImage.getHeight(), Graphics.BOTTOM | Graphics.LEFT);
                    } else if (i == 1) {
                        g.drawImage(this.digitImages[this.middleHits[j][0]], this.slotX[i][j], this.slotY[i][j] - this.boomImage.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
                        g.drawImage(this.digitImages[this.middleHits[j][1]], this.slotX[i][j], this.slotY[i][j] - this.boomImage.getHeight(), Graphics.BOTTOM | Graphics.LEFT);
                    } else if (i == 2) {
                        g.drawImage(this.digitImages[this.upperHits[j][0]], this.slotX[i][j], this.slotY[i][j] - this.boomImage.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
                        g.drawImage(this.digitImages[this.upperHits[j][1]], this.slotX[i][j], this.slotY[i][j] - this.boomImage.getHeight(), Graphics.BOTTOM | Graphics.LEFT);
                    }
                }

                // Runs for every cell, active or not. A cell past the gun line costs a star and is
                // marked with numberImages[1] on the line. It then returns to its row start: rows
                // 0 and 1 to blockY[0] and blockY[1], and row 2 to blockY[3].
                if (this.slotY[i][j] > 7 * this.backgroundImage.getHeight() / 8) {
                    if (this.rocketCount > 0) {
                        --this.rocketCount;
                    }

                    g.drawImage(this.numberImages[1], this.slotX[i][j], 7 * this.backgroundImage.getHeight() / 8, Graphics.BOTTOM | Graphics.HCENTER);
                    this.slotActive[i][j] = false;
                    this.slotY[i][j] = this.blockY[i == 2 ? 3 : i];
                    if (i == 0) {
                        this.lowerHits[j][0] = -1;
                        this.lowerHits[j][1] = -1;
                    } else if (i == 1) {
                        this.middleHits[j][0] = -1;
                        this.middleHits[j][1] = -1;
                    } else if (i == 2) {
                        this.upperHits[j][0] = -1;
                        this.upperHits[j][1] = -1;
                    }
                }
            }
        }

        // Only a finished label draws its column's missile. The strike test compares the missile's
        // bottom with the rocket's bottom plus four fifths of the rocket height: with a rocket 20
        // high at bulletY 100, it fires once missileY is 116 or less.
        for(i = 0; i < 3; ++i) {
            if (this.leftHits[i][0] >= 10 & this.leftHits[i][1] >= 10) {
                g.drawImage(this.missileImage, this.missileX[i], this.missileY[i], Graphics.BOTTOM | Graphics.HCENTER);
                if (this.missileY[i] <= this.bulletY[i] + 4 * this.rocketImage.getHeight() / 5) {
                    // A rocket strike deactivates the rocket and lowers ammo by one, not below 0;
                    // then the rocket, missile and label reset, and clearHitMarks undoes half-shot
                    // labels everywhere.
                    this.bulletActive[i] = false;
                    if (this.ammo > 0) {
                        --this.ammo;
                    }

                    g.drawImage(this.numberImages[2], this.bulletX[i], this.bulletY[i], Graphics.BOTTOM | Graphics.HCENTER);
                    this.bulletY[i] = 0;
                    this.missileY[i] = 7 * this.backgroundImage.getHeight() / 8;
                    this.leftHits[i][0] = -1;
                    this.leftHits[i][1] = -1;
                    this.clearHitMarks();
                }
            }
        }

        // For slots the test uses the missile's top edge, missileY minus its height, against the
        // slot's bottom. A strike on any slot row lowers health by one, not below 0, and returns
        // the slot to its row start.
        for(i = 0; i < 3; ++i) {
            if (this.upperHits[i][0] >= 10 & this.upperHits[i][1] >= 10) {
                g.drawImage(this.missileImage, this.missileX[i], this.missileY[i], Graphics.BOTTOM | Graphics.HCENTER);
                if (this.missileY[i] - this.missileImage.getHeight() <= this.slotY[2][i]) {
                    this.slotActive[2][i] = false;
                    if (this.health > 0) {
                        --this.health;
                    }

                    g.drawImage(this.numberImages[2], this.missileX[i], this.missileY[i], Graphics.BOTTOM | Graphics.HCENTER);
                    this.slotY[2][i] = this.blockY[3];
                    this.missileY[i] = 7 * this.backgroundImage.getHeight() / 8;
                    this.upperHits[i][0] = -1;
                    this.upperHits[i][1] = -1;
                    this.clearHitMarks();
                }
            }
        }

        for(i = 0; i < 3; ++i) {
            // Same as the upper check for slot row 1, which restarts at blockY[1]. missileY[i] is
            // shared, so a strike earlier in this frame has already moved the missile back to the
            // gun line before this test runs.
            if (this.middleHits[i][0] >= 10 & this.middleHits[i][1] >= 10) {
                g.drawImage(this.missileImage, this.missileX[i], this.missileY[i], Graphics.BOTTOM | Graphics.HCENTER);
                if (this.missileY[i] - this.missileImage.getHeight() <= this.slotY[1][i]) {
                    this.slotActive[1][i] = false;
                    if (this.health > 0) {
                        --this.health;
                    }

                    g.drawImage(this.numberImages[2], this.missileX[i], this.missileY[i], Graphics.BOTTOM | Graphics.HCENTER);
                    this.slotY[1][i] = this.blockY[1];
                    this.missileY[i] = 7 * this.backgroundImage.getHeight() / 8;
                    this.middleHits[i][0] = -1;
                    this.middleHits[i][1] = -1;
                    this.clearHitMarks();
                }
            }
        }

        for(i = 0; i < 3; ++i) {
            // Same again for slot row 0, which restarts at blockY[0].
            if (this.lowerHits[i][0] >= 10 & this.lowerHits[i][1] >= 10) {
                g.drawImage(this.missileImage, this.missileX[i], this.missileY[i], Graphics.BOTTOM | Graphics.HCENTER);
                if (this.missileY[i] - this.missileImage.getHeight() <= this.slotY[0][i]) {
                    this.slotActive[0][i] = false;
                    if (this.health > 0) {
                        --this.health;
                    }

                    g.drawImage(this.numberImages[2], this.missileX[i], this.missileY[i], Graphics.BOTTOM | Graphics.HCENTER);
                    this.slotY[0][i] = this.blockY[0];
                    this.missileY[i] = 7 * this.backgroundImage.getHeight() / 8;
                    this.lowerHits[i][0] = -1;
                    this.lowerHits[i][1] = -1;
                    this.clearHitMarks();
                }
            }
        }

        for(i = 0; i < 3; ++i) {
            // Gift strikes are the only ones that score: 10 points and one kill, marked with
            // numberImages[5]. dropY goes back to blockY[2], the start value set by startLevel.
            if (this.rightHits[i][0] >= 10 & this.rightHits[i][1] >= 10) {
                g.drawImage(this.missileImage, this.missileX[i], this.missileY[i], Graphics.BOTTOM | Graphics.HCENTER);
                if (this.missileY[i] - this.missileImage.getHeight() <= this.dropY[i]) {
                    this.dropActive[i] = false;
                    this.score += 10;
                    ++this.kills;
                    g.drawImage(this.numberImages[5], this.missileX[i], this.missileY[i], Graphics.BOTTOM | Graphics.HCENTER);
                    this.dropY[i] = this.blockY[1] + this.blockImages[2].getHeight();
                    this.missileY[i] = 7 * this.backgroundImage.getHeight() / 8;
                    this.rightHits[i][0] = -1;
                    this.rightHits[i][1] = -1;
                    this.clearHitMarks();
                }
            }
        }

        // Overlays are drawn last, over the play field. winImage shows while gameOver is set
        // without completed, then loseImage if failed, and finishImage with its top at a third of
        // the height if completed. With gameOver and failed both set, both centred images are
        // drawn, loseImage on top.
        if (this.gameOver & !this.completed) {
            g.drawImage(this.winImage, this.getWidth() / 2, this.getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
        }

        if (this.failed) {
            g.drawImage(this.loseImage, this.getWidth() / 2, this.getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
        }

        if (this.completed) {
            g.drawImage(this.finishImage, this.getWidth() / 2, this.getHeight() / 3, Graphics.TOP | Graphics.HCENTER);
        }

        // Requests a garbage collection after every frame; the VM may ignore the request.
        Runtime.getRuntime().gc();
    }

    // Reverts partial hit marks where only one of the two digits was hit
    private void clearHitMarks() {
        // An entry of 10 or more whose partner is below 10 loses its 10, so a half-shot label
        // returns to unshot: {13, 7} becomes {3, 7}. Cleared {-1, -1} and finished {13, 17} labels
        // are left alone. Because this runs after every strike, one finished label wipes partial
        // progress on all the others.
        int i;
        for(i = 0; i < 3; ++i) {
            if (this.leftHits[i][0] >= 10 & this.leftHits[i][1] < 10) {
                this.leftHits[i][0] -= 10;
            }

            if (this.leftHits[i][1] >= 10 & this.leftHits[i][0] < 10) {
                this.leftHits[i][1] -= 10;
            }
        }

        for(i = 0; i < 3; ++i) {
            if (this.rightHits[i][0] >= 10 & this.rightHits[i][1] < 10) {
                this.rightHits[i][0] -= 10;
            }

            if (this.rightHits[i][1] >= 10 & this.rightHits[i][0] < 10) {
                this.rightHits[i][1] -= 10;
            }
        }

        for(i = 0; i < 3; ++i) {
            if (this.lowerHits[i][0] >= 10 & this.lowerHits[i][1] < 10) {
                this.lowerHits[i][0] -= 10;
            }

            if (this.lowerHits[i][1] >= 10 & this.lowerHits[i][0] < 10) {
                this.lowerHits[i][1] -= 10;
            }
        }

        for(i = 0; i < 3; ++i) {
            if (this.middleHits[i][0] >= 10 & this.middleHits[i][1] < 10) {
                this.middleHits[i][0] -= 10;
            }

            if (this.middleHits[i][1] >= 10 & this.middleHits[i][0] < 10) {
                this.middleHits[i][1] -= 10;
            }
        }

        for(i = 0; i < 3; ++i) {
            if (this.upperHits[i][0] >= 10 & this.upperHits[i][1] < 10) {
                this.upperHits[i][0] -= 10;
            }

            if (this.upperHits[i][1] >= 10 & this.upperHits[i][0] < 10) {
                this.upperHits[i][1] -= 10;
            }
        }

    }

    // Registers a hit when a digit is shot, updating affected arrays
    private void registerHit(int shotDigit) {
        // Marks the digit on every label in all five arrays at once. The first entry is tested
        // before the second in the same pass, so the second can only be marked after the first.
        // With {3, 7}, pressing 7 does nothing, 3 gives {13, 7}, then 7 gives {13, 17}; with {5,
        // 5}, one press of 5 marks both. A marked entry never equals a digit 0..9 again, so
        // repeats change nothing.
        int i;
        for(i = 0; i < 3; ++i) {
            if (this.leftHits[i][0] == shotDigit) {
                this.leftHits[i][0] += 10;
            }

            if (this.leftHits[i][1] == shotDigit & this.leftHits[i][0] >= 10) {
                this.leftHits[i][1] += 10;
            }
        }

        for(i = 0; i < 3; ++i) {
            if (this.rightHits[i][0] == shotDigit) {
                this.rightHits[i][0] += 10;
            }

            if (this.rightHits[i][1] == shotDigit & this.rightHits[i][0] >= 10) {
                this.rightHits[i][1] += 10;
            }
        }

        for(i = 0; i < 3; ++i) {
            if (this.lowerHits[i][0] == shotDigit) {
                this.lowerHits[i][0] += 10;
            }

            if (this.lowerHits[i][1] == shotDigit & this.lowerHits[i][0] >= 10) {
                this.lowerHits[i][1] += 10;
            }
        }

        for(i = 0; i < 3; ++i) {
            if (this.middleHits[i][0] == shotDigit) {
                this.middleHits[i][0] += 10;
            }

            if (this.middleHits[i][1] == shotDigit & this.middleHits[i][0] >= 10) {
                this.middleHits[i][1] += 10;
            }
        }

        for(i = 0; i < 3; ++i) {
            if (this.upperHits[i][0] == shotDigit) {
                this.upperHits[i][0] += 10;
            }

            if (this.upperHits[i][1] == shotDigit & this.upperHits[i][0] >= 10) {
                this.upperHits[i][1] += 10;
            }
        }

    }

    public final void stopGame() {
        // Sets gameOver and drops the loop reference. The tune is stopped only when music is on,
        // but the player is closed whenever it exists, even if it never started.
        this.gameOver = true;
        this.gameLoop = null;
        if (this.musicEnabled == 1 && this.midiPlayer != null) {
            try {
                this.midiPlayer.stop();
            } catch (MediaException e) {
                e.printStackTrace();
            }
        }

        if (this.midiPlayer != null) {
            this.midiPlayer.close();
        }
    }

    // Handles key press input during gameplay
    public final void keyPressed(int keyCode) {
        // KeyMapper turns the device code into the codes tested below: 200..209 shoot digits 0..9,
        // -201 toggles pause and -202 quits to the main menu.
        int unifiedKeyCode = KeyMapper.instance().translate(keyCode);
        // Once gameOver is set every key is ignored, pause and quit included.
        if (!this.gameOver) {
            switch(unifiedKeyCode) {
                case -202:
                    try {
                        if (this.musicEnabled == 1 && this.midiPlayer != null) {
                            this.midiPlayer.stop();
                        }
                    } catch (MediaException e) {
                        e.printStackTrace();
                    }

                    // Unlike stopGame, quitting stops the player but does not close it.
                    this.gameOver = true;
                    this.gameLoop = null;
                    this.midlet.mainMenuScreenShow(null);
                    return;
                case -201:
                    // The first press stops the tune and pauses; the next one unpauses and starts
                    // the tune again, each time only when music is on.
                    if (!this.paused) {
                        try {
                            if (this.musicEnabled == 1 && this.midiPlayer != null) {
                                this.midiPlayer.stop();
                            }
                        } catch (MediaException e) {
                            e.printStackTrace();
                        }

                        this.paused = true;
                        return;
                    }

                    this.paused = false;
                    try {
                        if (this.musicEnabled == 1 && this.midiPlayer != null) {
                            this.midiPlayer.start();
                        }
                    } catch (MediaException e) {
                        e.printStackTrace();
                    }

                    return;
                case 200:
                    // Digit keys do nothing while paused; otherwise the digit is marked and a
                    // repaint is requested so the change appears.
                    if (!this.paused) {
                        this.registerHit(0);
                        this.repaint();
                    }
                    break;
                case 201:
                    if (!this.paused) {
                        this.registerHit(1);
                        this.repaint();
                    }
                    break;
                case 202:
                    if (!this.paused) {
                        this.registerHit(2);
                        this.repaint();
                    }
                    break;
                case 203:
                    if (!this.paused) {
                        this.registerHit(3);
                        this.repaint();
                    }
                    break;
                case 204:
                    if (!this.paused) {
                        this.registerHit(4);
                        this.repaint();
                    }
                    break;
                case 205:
                    if (!this.paused) {
                        this.registerHit(5);
                        this.repaint();
                    }
                    break;
                case 206:
                    if (!this.paused) {
                        this.registerHit(6);
                        this.repaint();
                    }
                    break;
                case 207:
                    if (!this.paused) {
                        this.registerHit(7);
                        this.repaint();
                    }
                    break;
                case 208:
                    if (!this.paused) {
                        this.registerHit(8);
                        this.repaint();
                    }
                    break;
                case 209:
                    if (!this.paused) {
                        this.registerHit(9);
                        this.repaint();
                    }
            }

        }
    }
    /**
     * Key releases, repeats and pointer events have empty bodies, so they have no effect on this
     * screen.
     */
    protected final void keyReleased(int keyCode) {
    }

    protected final void keyRepeated(int keyCode) {
    }

    protected final void pointerDragged(int x, int y) {
    }

    protected final void pointerPressed(int x, int y) {
    }

    protected final void pointerReleased(int x, int y) {
    }





    // Accessors and mutators for package-private access
    static int getRocketCount(GameScreen host) {
        return host.rocketCount;
    }
    /**
     * Ignores value and always sets gameOver to true and returns true; markFailed and
     * markCompleted follow the same pattern for their flags.
     */
    static boolean markGameOver(GameScreen host, boolean value) {
        host.gameOver = true;
        return true;
    }
    /**
     * Ignores loop, clears the stored GameLoop reference and returns null.
     */
    static GameLoop clearGameThread(GameScreen host, GameLoop loop) {
        host.gameLoop = null;
        return null;
    }
    static HaNoiDefenderMidlet getMidlet(GameScreen host) {
        return host.midlet;
    }
    static int getKills(GameScreen host) {
        return host.kills;
    }
    /**
     * Returns the count before the increment, as postfix ++ does; incrementLevel works the same
     * way.
     */
    static int incrementRocketCount(GameScreen host) {
        return host.rocketCount++;
    }
    static int getHealth(GameScreen host) {
        return host.health;
    }
    /**
     * Reads the volatile flag, so a stopGame or quit on another thread is seen here.
     */
    static boolean isGameOver(GameScreen host) {
        return host.gameOver;
    }
    static int getAmmo(GameScreen host) {
        return host.ammo;
    }
    /**
     * null when player creation failed in the constructor; after stopGame this is the closed
     * player.
     */
    static Player getMusicPlayer(GameScreen host) {
        return host.midiPlayer;
    }
    static boolean markFailed(GameScreen host, boolean value) {
        host.failed = true;
        return true;
    }
    static boolean markCompleted(GameScreen host, boolean value) {
        host.completed = true;
        return true;
    }
    static int incrementLevel(GameScreen host) {
        return host.level++;
    }
    /**
     * The same LevelInfoCanvas created once in the constructor, bound to this screen.
     */
    static LevelInfoCanvas getLevelInfoCanvas(GameScreen host) {
        return host.levelInfoCanvas;
    }
    static int getTimer(GameScreen host) {
        return host.timer;
    }
    /**
     * This and the other array getters return the live arrays, not copies, so a caller's writes
     * change what paint draws and tests.
     */
    static boolean[] getBlockVisible(GameScreen host) {
        return host.blockVisible;
    }
    static int[] getBlockX(GameScreen host) {
        return host.blockX;
    }
    static Image getBackgroundImage(GameScreen host) {
        return host.backgroundImage;
    }
    static Image[] getBlockImages(GameScreen host) {
        return host.blockImages;
    }
    static int[] getSlotColumns(GameScreen host) {
        return host.slotColumns;
    }
    static int[] getBulletX(GameScreen host) {
        return host.bulletX;
    }
    static boolean[][] getSlotActive(GameScreen host) {
        return host.slotActive;
    }
    static int[][] getLowerHits(GameScreen host) {
        return host.lowerHits;
    }
    static int[][] getMiddleHits(GameScreen host) {
        return host.middleHits;
    }
    /**
     * Stores the column and returns it unchanged.
     */
    static int setDropColumn(GameScreen host, int column) {
        host.dropColumn = column;
        return column;
    }
    static int getDropColumn(GameScreen host) {
        return host.dropColumn;
    }
    static boolean[] getDropActive(GameScreen host) {
        return host.dropActive;
    }
    static int[][] getRightHits(GameScreen host) {
        return host.rightHits;
    }
    static int[][] getUpperHits(GameScreen host) {
        return host.upperHits;
    }
    static int[][] getLeftHits(GameScreen host) {
        return host.leftHits;
    }
    static int[] getMissileY(GameScreen host) {
        return host.missileY;
    }
    static boolean[] getBulletActive(GameScreen host) {
        return host.bulletActive;
    }
    /**
     * Reads the volatile flag that the pause key toggles.
     */
    static boolean isPaused(GameScreen host) {
        return host.paused;
    }
    static int getLevel(GameScreen host) {
        return host.level;
    }
    static int[] getBulletSpeeds(GameScreen host) {
        return host.bulletSpeeds;
    }
    static int[] getBulletY(GameScreen host) {
        return host.bulletY;
    }
    static int[] getDropY(GameScreen host) {
        return host.dropY;
    }
    static int[][] getSlotY(GameScreen host) {
        return host.slotY;
    }



}
