/*
 * Plays levels through the running MIDlet, mostly on a paused GameScreen whose arrays the tests
 * set by hand. As the assertions after each paint(game) show, painting the paused screen applies
 * the hit and ground-line checks, so every paint is one step the test controls. Phone.press sends
 * the real keys for pause, resume, quit and digits. Before each test the menu is shown and level 1
 * with sound on is saved, because the emulator and its stores last across tests.
 */
import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.lcdui.Form;
import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.Test;

/* A level played through the MIDlet: marking digits, missiles, stars, pause, quit, level ends, music */
public class PlayTest {
    @Before
    public void levelOneWithSound() throws Exception {
        Phone.menu();
        new GameSettings(Phone.midlet().getSettingsRMSName()).saveSettings(1, 1);
    }

    /* Starts a level and pauses it, so that only the test changes its state */
    private static GameScreen pausedLevel() throws Exception {
        GameScreen game = Phone.play();
        Phone.press(Phone.LEFT_SOFT);
        // The left soft key toggles pause; tests press it again to resume.
        assertTrue(GameScreen.isPaused(game));
        // The pass under way when the key came ends with a repaint: let it go by.
        Thread.sleep(100);
        Phone.settle();
        return game;
    }

    private static String paint(GameScreen game) throws Exception {
        return Phone.textOf(game);
    }

    @Test
    public void newGameShowsTheLevelsTargetsThenAnyKeyPlaysIt() throws Exception {
        LevelInfoCanvas info = (LevelInfoCanvas) Phone.open(Phone.NEW_GAME);
        // Level 1 asks for 15 bombs and 10 rockets.
        assertEquals("Ở ván này bạn phải tiêu diệt\n15 quả boom\n10 tên lửa\nlevel 1\n", Phone.textOf(info));
        Phone.press('3');
        GameScreen game = (GameScreen) Phone.current();
        int x = GameScreen.getBlockX(game)[2];
        // Element 2 of getBlockX moves right once the level runs.
        assertTrue("the gift plane flies", Phone.waitFor(() -> GameScreen.getBlockX(game)[2] > x, 1000));
        assertEquals(Player.STARTED, GameScreen.getMusicPlayer(game).getState());
    }

    @Test
    public void digitKeysMarkTargetsFirstDigitFirst() throws Exception {
        GameScreen game = pausedLevel();
        int[][] rockets = GameScreen.getLeftHits(game), booms = GameScreen.getUpperHits(game), gifts = GameScreen.getRightHits(game);
        // Active targets, so that the loop spawns nothing over them while the keys are pressed.
        for (int i = 0; i < 3; ++i) {
            GameScreen.getBulletActive(game)[i] = true;
            GameScreen.getBulletY(game)[i] = 40;
        }
        // Each target holds two digits, and a key marks the first unmarked digit by adding 10 when
        // it matches, so '4' leaves {7, 4} and {3, 4} alone.
        rockets[0] = new int[] {4, 7};
        rockets[1] = new int[] {7, 4};
        rockets[2] = new int[] {5, 5};
        GameScreen.getSlotActive(game)[2][1] = true;
        booms[1] = new int[] {4, 2};
        GameScreen.getDropActive(game)[2] = true;
        gifts[2] = new int[] {3, 4};
        // The level is resumed first, because digits count for nothing while paused.
        Phone.press(Phone.LEFT_SOFT, '4');
        assertArrayEquals(new int[] {14, 7}, rockets[0]);
        assertArrayEquals(new int[] {7, 4}, rockets[1]);
        assertArrayEquals(new int[] {14, 2}, booms[1]);
        assertArrayEquals(new int[] {3, 4}, gifts[2]);
        // '7' marks the second digit of {14, 7} and the first of {7, 4}; '5' marks both digits of
        // {5, 5} at once.
        Phone.press('7', '5');
        assertArrayEquals(new int[] {14, 17}, rockets[0]);
        assertArrayEquals(new int[] {17, 4}, rockets[1]);
        assertArrayEquals(new int[] {15, 15}, rockets[2]);
    }

    @Test
    public void aMissileDestroysWhatItReachesAndPartMarksRevert() throws Exception {
        GameScreen game = pausedLevel();
        GameScreen.getBulletActive(game)[0] = true;
        GameScreen.getBulletY(game)[0] = 200;
        GameScreen.getLeftHits(game)[0] = new int[] {14, 17};
        GameScreen.getMissileY(game)[0] = 216;
        GameScreen.getUpperHits(game)[1] = new int[] {15, 2};
        // One paint brings the rocket down: ammo falls from 10 to 9, its marks clear, the missile
        // goes back to 280, and the half-marked {15, 2} reverts to {5, 2}.
        paint(game);
        assertEquals(9, game.getAmmo());
        assertFalse(GameScreen.getBulletActive(game)[0]);
        assertArrayEquals(new int[] {-1, -1}, GameScreen.getLeftHits(game)[0]);
        assertArrayEquals(new int[] {5, 2}, GameScreen.getUpperHits(game)[1]);
        assertEquals(280, GameScreen.getMissileY(game)[0]);

        GameScreen.getSlotActive(game)[0][2] = true;
        GameScreen.getSlotY(game)[0][2] = 100;
        GameScreen.getLowerHits(game)[2] = new int[] {13, 16};
        // 121 is 21 below the slot at 100 and misses; 120, 20 below, hits, and health drops from
        // 15 to 14.
        GameScreen.getMissileY(game)[2] = 121;
        paint(game);
        assertEquals(15, game.getHealth());
        GameScreen.getMissileY(game)[2] = 120;
        paint(game);
        assertEquals(14, game.getHealth());
        assertFalse(GameScreen.getSlotActive(game)[0][2]);

        GameScreen.getDropActive(game)[1] = true;
        GameScreen.getDropY(game)[1] = 150;
        GameScreen.getRightHits(game)[1] = new int[] {12, 18};
        GameScreen.getMissileY(game)[1] = 170;
        // A gift counts as a kill, and the fourth drawn string, the score, reads 10.
        paint(game);
        assertEquals(1, GameScreen.getKills(game));
        assertEquals("10", paint(game).split("\n")[3]);
    }

    @Test
    public void aRocketOrBoomAtTheGroundLineCostsAStar() throws Exception {
        GameScreen game = pausedLevel();
        int start = GameScreen.getSlotY(game)[2][1];
        GameScreen.getBulletActive(game)[1] = true;
        GameScreen.getLeftHits(game)[1] = new int[] {6, 8};
        // 280 is still above the ground line; 281 costs one of the six stars.
        GameScreen.getBulletY(game)[1] = 280;
        paint(game);
        assertEquals(6, GameScreen.getRocketCount(game));
        GameScreen.getBulletY(game)[1] = 281;
        paint(game);
        assertEquals(5, GameScreen.getRocketCount(game));
        assertFalse(GameScreen.getBulletActive(game)[1]);
        GameScreen.getSlotActive(game)[2][1] = true;
        GameScreen.getUpperHits(game)[1] = new int[] {2, 3};
        // A boom reaching 281 costs a star too, restarts at its start height and loses its marks.
        GameScreen.getSlotY(game)[2][1] = 281;
        paint(game);
        assertEquals(4, GameScreen.getRocketCount(game));
        assertEquals("a boom starts again under its own plane", start, GameScreen.getSlotY(game)[2][1]);
        assertArrayEquals(new int[] {-1, -1}, GameScreen.getUpperHits(game)[1]);
    }

    @Test
    public void pauseFreezesTheLevelAndItsMusicThenQuitShowsTheMenu() throws Exception {
        GameScreen game = pausedLevel();
        Player music = GameScreen.getMusicPlayer(game);
        assertEquals(Player.PREFETCHED, music.getState());
        GameScreen.getBulletActive(game)[0] = true;
        GameScreen.getLeftHits(game)[0] = new int[] {1, 2};
        int y = GameScreen.getBulletY(game)[0];
        // A digit while paused marks nothing, and after 200 ms the rocket has not moved.
        Phone.press('1');
        Thread.sleep(200);
        assertArrayEquals(new int[] {1, 2}, GameScreen.getLeftHits(game)[0]);
        assertEquals(y, GameScreen.getBulletY(game)[0]);
        Phone.press(Phone.LEFT_SOFT);
        assertEquals(Player.STARTED, music.getState());
        assertTrue(Phone.waitFor(() -> GameScreen.getBulletY(game)[0] > y, 1000));
        // The right soft key ends the level: menu shown, game over, music stopped but still
        // prefetched.
        Phone.press(Phone.RIGHT_SOFT);
        assertTrue(Phone.current() instanceof MainMenuCanvas);
        assertTrue(GameScreen.isGameOver(game));
        assertEquals(Player.PREFETCHED, music.getState());
    }

    /* Shoots down every bomb and rocket of the paused level, after gifts worth the score given */
    private static void clear(GameScreen game, int score) throws Exception {
        // Each gift is worth 10, so a score of 2010 takes 201 passes.
        for (int i = 0; i < score / 10; ++i) {
            GameScreen.getDropY(game)[0] = 100;
            GameScreen.getRightHits(game)[0] = new int[] {10, 11};
            GameScreen.getMissileY(game)[0] = 100;
            paint(game);
        }
        // getAmmo falls by one per rocket brought down and getHealth by one per boom, so both
        // loops stop at a cleared level.
        while (game.getAmmo() > 0) {
            GameScreen.getLeftHits(game)[1] = new int[] {10, 11};
            GameScreen.getMissileY(game)[1] = GameScreen.getBulletY(game)[1];
            paint(game);
        }
        while (game.getHealth() > 0) {
            GameScreen.getMiddleHits(game)[2] = new int[] {10, 11};
            GameScreen.getMissileY(game)[2] = GameScreen.getSlotY(game)[1][2];
            paint(game);
        }
        // Resuming lets the running game notice that the level is cleared.
        Phone.press(Phone.LEFT_SOFT);
    }

    @Test
    public void aClearedLevelSavesARankingScoreAndShowsTheNextLevel() throws Exception {
        GameScreen game = pausedLevel();
        // 2010 outranks the default 2000, so it must enter the table.
        clear(game, 2010);
        assertTrue(Phone.waitFor(() -> Phone.current() instanceof LevelInfoCanvas, 5000));
        assertEquals(Player.PREFETCHED, GameScreen.getMusicPlayer(game).getState());
        assertEquals("Ở ván này bạn phải tiêu diệt\n20 quả boom\n15 tên lửa\nlevel 2\n", Phone.textOf((LevelInfoCanvas) Phone.current()));
        HighScoreTable table = new HighScoreTable(Phone.midlet().getScoreRMSName());
        table.openScores();
        assertTrue(Arrays.toString(table.getScores()).contains("2010"));
        Phone.press('0');
        // The same GameScreen plays level 2, with health 20.
        assertSame(game, Phone.current());
        assertEquals(20, game.getHealth());
        assertFalse(GameScreen.isGameOver(game));
    }

    @Test
    public void theLastLevelClearedShowsTheHighScores() throws Exception {
        // Level 10 is the last, so clearing it shows the high-score form instead of a next level.
        new GameSettings(Phone.midlet().getSettingsRMSName()).saveSettings(10, 1);
        GameScreen game = pausedLevel();
        assertEquals(10, GameScreen.getLevel(game));
        clear(game, 0);
        assertTrue(Phone.waitFor(() -> Phone.current() instanceof Form, 5000));
        assertEquals("High scores", ((Form) Phone.current()).getTitle());
    }

    @Test
    public void noStarsLeftEndsTheGameAndTheMenuComesBack() throws Exception {
        GameScreen game = pausedLevel();
        while (GameScreen.getRocketCount(game) > 0) {
            // Each boom put at 281 takes a star until none are left.
            GameScreen.getSlotY(game)[0][0] = 281;
            paint(game);
        }
        Phone.press(Phone.LEFT_SOFT);
        assertTrue(Phone.waitFor(() -> GameScreen.isGameOver(game), 1000));
        assertTrue(Phone.waitFor(() -> Phone.current() instanceof MainMenuCanvas, 5000));
        assertEquals(Player.PREFETCHED, GameScreen.getMusicPlayer(game).getState());
        Phone.play();
        // A new game gives back all six stars.
        assertEquals(6, GameScreen.getRocketCount(game));
        assertFalse(GameScreen.isGameOver(game));
    }

    @Test
    public void withSoundOffTheMusicStaysStopped() throws Exception {
        new GameSettings(Phone.midlet().getSettingsRMSName()).saveSettings(1, 0);
        GameScreen game = Phone.play();
        // Pause, then resume; with sound mode 0 the music never starts.
        Phone.press(Phone.LEFT_SOFT, Phone.LEFT_SOFT);
        assertNotEquals(Player.STARTED, GameScreen.getMusicPlayer(game).getState());
    }
}
