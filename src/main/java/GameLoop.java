/*
 * Runs the play field on its own thread, one pass per timer tick, reading and writing a GameScreen
 * through its static accessors. Each pass moves four blocks across the screen. When a block lines
 * up with one of three bullet columns, it activates a slot or drop there and seeds a pair of
 * random counters. The pass may then spawn a bullet, advances bullets, drops, slots and missiles,
 * and reveals hidden blocks in a staggered chain. After the movement it checks the end conditions:
 * no rockets left returns to the main menu, while health and ammo both at zero clear the field,
 * save, and then either show the high-score screen on level 10 or move to the next level's info
 * screen; every pass ends with a repaint and a sleep of the screen's timer value.
 */
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.media.MediaException;

// thread loop chính điều khiển chuyển động của các quả bom, tên lửa ( thay đổi vị trí từng quả boom theo các hướng khác nhau )
public final class GameLoop extends Thread {

   /**
    * The screen whose arrays and flags every pass reads and changes; all access goes through
    * GameScreen's static accessors with this object as the argument.
    */
   private final GameScreen state;

   /**
    * The kill count that last earned a bonus rocket, so that each 50 kills earn one.
    */
   private int rewardedKills;

   public GameLoop(final GameScreen state) {
       this.state = state;
   }
   public final void run() {
       // The loop ends at this game-over check or at one of the two breaks further down. A paused
       // pass skips all movement and also the repaint and sleep at the end, so it re-checks the
       // flags at once.
       while(!GameScreen.isGameOver(this.state)) {
           if(GameScreen.isPaused(this.state)) {
               continue;
           }
           // Block 0 moves right 2 px per pass while visible and is tested against the bullet
           // column held in slotColumns[0].
           if(GameScreen.getBlockVisible(this.state)[0]) {
               // It wraps only once fully past the right edge: on a 240 px background with a 30 px
               // image it climbs 0, 2, … 272, and the pass that finds 272 (the first value above
               // 270) puts it back at 0.
               if (GameScreen.getBlockX(this.state)[0] > GameScreen.getBackgroundImage(this.state).getWidth() + GameScreen.getBlockImages(this.state)[0].getWidth()) {
                   GameScreen.getBlockX(this.state)[0] = 0;
                   // nextInt() % 3 keeps the sign of nextInt and lies in -2..2, so its absolute
                   // value is 0..2, the column this crossing will be tested against.
                   GameScreen.getSlotColumns(this.state)[0] = Math.abs(new Random().nextInt() % 3);
               } else {
                   GameScreen.getBlockX(this.state)[0] += 2;
                   if (GameScreen.getSlotColumns(this.state)[0] == 0) {
                       // After a wrap x only takes even values, so testing both bulletX and
                       // bulletX + 1 lets the 2 px steps meet one of them; e.g. with bulletX[0] =
                       // 37 the match comes at x = 38.
                       if(GameScreen.getBlockX(this.state)[0] ==  GameScreen.getBulletX(this.state)[0] |
                           GameScreen.getBlockX(this.state)[0] ==  GameScreen.getBulletX(this.state)[0] + 1) {
                            // Once a slot is active, later crossings leave it and its counters
                            // untouched, so each slot is seeded once per activation.
                            if(!GameScreen.getSlotActive(this.state)[0][0] ) {
                                GameScreen.getSlotActive(this.state)[0][0] = true;
                                // The pair gets a first value 0..9 and a second 0..8. On a tie the
                                // second becomes 9 - v, which differs from v for every integer, so
                                // the two always end up different; e.g. 4 and 4 become 4 and 5,
                                // and 0 and 0 become 0 and 9.
                                GameScreen.getLowerHits(this.state)[0][0] = Math.abs(new Random().nextInt() % 10);
                                GameScreen.getLowerHits(this.state)[0][1] = Math.abs(new Random().nextInt() % 9);
                                if(GameScreen.getLowerHits(this.state)[0][0] == GameScreen.getLowerHits(this.state)[0][1]){
                                    GameScreen.getLowerHits(this.state)[0][1] = 9 - GameScreen.getLowerHits(this.state)[0][1];
                                    System.out.println("code here 1");
                                }
                            }
                       }
                   } else if(GameScreen.getSlotColumns(this.state)[0] == 1) {
                       if (GameScreen.getBlockX(this.state)[0] == GameScreen.getBulletX(this.state)[1] |
                           GameScreen.getBlockX(this.state)[0] == GameScreen.getBulletX(this.state)[1] + 1) {
                           if(!GameScreen.getSlotActive(this.state)[0][1] ) {
                               GameScreen.getSlotActive(this.state)[0][1] = true;
                               // Column 1 swaps the ranges, first 0..8 and second 0..9; the tie
                               // rule is the same, and since a tie needs v ≤ 8 the new second
                               // value is 1..9.
                               GameScreen.getLowerHits(this.state)[1][0] = Math.abs(new Random().nextInt() % 9);
                               GameScreen.getLowerHits(this.state)[1][1] = Math.abs(new Random().nextInt() % 10);
                               if(GameScreen.getLowerHits(this.state)[1][0] == GameScreen.getLowerHits(this.state)[1][1]){
                                   GameScreen.getLowerHits(this.state)[1][1] = 9 - GameScreen.getLowerHits(this.state)[1][1];
                                   System.out.println("code here 2");
                               }
                           }
                       }
                   } else if(GameScreen.getSlotColumns(this.state)[0] == 2) {
                       if (GameScreen.getBlockX(this.state)[0] == GameScreen.getBulletX(this.state)[2] |
                           GameScreen.getBlockX(this.state)[0] == GameScreen.getBulletX(this.state)[2] + 1) {
                           if(!GameScreen.getSlotActive(this.state)[0][2] ) {
                               GameScreen.getSlotActive(this.state)[0][2] = true;
                               // Column 2 uses the same ranges as column 0.
                               GameScreen.getLowerHits(this.state)[2][0] = Math.abs(new Random().nextInt() % 10);
                               GameScreen.getLowerHits(this.state)[2][1] = Math.abs(new Random().nextInt() % 9);
                               if(GameScreen.getLowerHits(this.state)[2][0] == GameScreen.getLowerHits(this.state)[2][1]){
                                   GameScreen.getLowerHits(this.state)[2][1] = 9 - GameScreen.getLowerHits(this.state)[2][1];
                                   System.out.println("code here 3");
                               }
                           }
                       }

                   }
               }
           }
           // Block 1 mirrors block 0 in the other direction: it moves left 2 px, writes to slot
           // row 1 and seeds the middle pairs.
           if(GameScreen.getBlockVisible(this.state)[1] ) {
               // The test comes before the step, so from a 240 px background x runs 240, 238, … 0,
               // -2, and the pass that sees -2 puts it back at 240 with a new column.
               if (GameScreen.getBlockX(this.state)[1] < 0) {
                   GameScreen.getBlockX(this.state)[1] = GameScreen.getBackgroundImage(this.state).getWidth();
                   GameScreen.getSlotColumns(this.state)[1] = Math.abs(new Random().nextInt() % 3);
               } else {
                   GameScreen.getBlockX(this.state)[1] -= 2;
                   if (GameScreen.getSlotColumns(this.state)[1] == 0) {
                       // bulletX and bulletX - 1 are consecutive, so one shares the parity of x
                       // and a 2 px step cannot jump past both; e.g. starting from 240, bulletX[0]
                       // = 37 matches at x = 36.
                       if(GameScreen.getBlockX(this.state)[1] ==  GameScreen.getBulletX(this.state)[0] |
                           GameScreen.getBlockX(this.state)[1] ==  GameScreen.getBulletX(this.state)[0] - 1)  {
                           if(!GameScreen.getSlotActive(this.state)[1][0] )  {
                               GameScreen.getSlotActive(this.state)[1][0] = true;
                               GameScreen.getMiddleHits(this.state)[0][0] = Math.abs(new Random().nextInt() % 10);
                               GameScreen.getMiddleHits(this.state)[0][1] = Math.abs(new Random().nextInt() % 9);
                               if(GameScreen.getMiddleHits(this.state)[0][0] == GameScreen.getMiddleHits(this.state)[0][1]) {
                                   GameScreen.getMiddleHits(this.state)[0][1] = 9 - GameScreen.getMiddleHits(this.state)[0][1];
                                   System.out.println("code here 4");
                               }
                           }
                       }
                   } else if(GameScreen.getSlotColumns(this.state)[1] == 1) {
                       if(GameScreen.getBlockX(this.state)[1] ==  GameScreen.getBulletX(this.state)[1] |
                           GameScreen.getBlockX(this.state)[1] ==  GameScreen.getBulletX(this.state)[1] - 1) {
                           if(!GameScreen.getSlotActive(this.state)[1][1] ) {
                               GameScreen.getSlotActive(this.state)[1][1] = true;
                               GameScreen.getMiddleHits(this.state)[1][0] = Math.abs(new Random().nextInt() % 9);
                               GameScreen.getMiddleHits(this.state)[1][1] = Math.abs(new Random().nextInt() % 10);
                               if(GameScreen.getMiddleHits(this.state)[1][0] == GameScreen.getMiddleHits(this.state)[1][1]) {
                                   GameScreen.getMiddleHits(this.state)[1][1] = 9 - GameScreen.getMiddleHits(this.state)[1][1];
                                   System.out.println("code here 5");
                               }
                           }
                       }
                   } else if(GameScreen.getSlotColumns(this.state)[1] == 2) {
                       if(GameScreen.getBlockX(this.state)[1] ==  GameScreen.getBulletX(this.state)[2] |
                           GameScreen.getBlockX(this.state)[1] ==  GameScreen.getBulletX(this.state)[2] - 1) {
                           if(!GameScreen.getSlotActive(this.state)[1][2] ) {
                               GameScreen.getSlotActive(this.state)[1][2] = true;
                               GameScreen.getMiddleHits(this.state)[2][0] = Math.abs(new Random().nextInt() % 10);
                               GameScreen.getMiddleHits(this.state)[2][1] = Math.abs(new Random().nextInt() % 9);
                               if(GameScreen.getMiddleHits(this.state)[2][0] == GameScreen.getMiddleHits(this.state)[2][1]) {
                                   GameScreen.getMiddleHits(this.state)[2][1] = 9 - GameScreen.getMiddleHits(this.state)[2][1];
                                   System.out.println("code here 6");
                               }
                           }
                       }
                   }
               }
           }
           // Block 2 moves like block 0 but keeps its column in dropColumn rather than in
           // slotColumns, and marks drops instead of slots.
           if(GameScreen.getBlockVisible(this.state)[2]) {
               // The wrap limit uses block image 2's width, so each block leaves by its own image
               // size.
               if(GameScreen.getBlockX(this.state)[2] > GameScreen.getBackgroundImage(this.state).getWidth() + GameScreen.getBlockImages(this.state)[2].getWidth()) {
                   GameScreen.getBlockX(this.state)[2] = 0;
                   // dropColumn is set to 0..2 here. Inside each branch below it therefore
                   // equals the drop index used.
                   GameScreen.setDropColumn(this.state,Math.abs(new Random().nextInt() % 3));
               } else {
                   GameScreen.getBlockX(this.state)[2] += 2;
                    if(GameScreen.getDropColumn(this.state) == 0) {
                        if(GameScreen.getBlockX(this.state)[2] == GameScreen.getBulletX(this.state)[0] |
                           GameScreen.getBlockX(this.state)[2] == GameScreen.getBulletX(this.state)[0] + 1) {
                            // In this loop only block 2 sets drop flags, one per column.
                            if(!GameScreen.getDropActive(this.state)[GameScreen.getDropColumn(this.state)]) {
                                  GameScreen.getDropActive(this.state)[GameScreen.getDropColumn(this.state)] = true;
                                  GameScreen.getRightHits(this.state)[0][0] = Math.abs(new Random().nextInt() % 10);
                                  GameScreen.getRightHits(this.state)[0][1] = Math.abs(new Random().nextInt() % 9);
                                  if(GameScreen.getRightHits(this.state)[0][0] == GameScreen.getRightHits(this.state)[0][1]){
                                      GameScreen.getRightHits(this.state)[0][1] = 9 - GameScreen.getRightHits(this.state)[0][1];
                                      System.out.println("code here 7");
                                  }
                            }
                        }
                    } else if(GameScreen.getDropColumn(this.state) == 1) {
                       if(GameScreen.getBlockX(this.state)[2] == GameScreen.getBulletX(this.state)[1] |
                          GameScreen.getBlockX(this.state)[2] == GameScreen.getBulletX(this.state)[1] + 1) {
                          if (!GameScreen.getDropActive(this.state)[GameScreen.getDropColumn(this.state)]) {
                              GameScreen.getDropActive(this.state)[GameScreen.getDropColumn(this.state)] = true;
                              GameScreen.getRightHits(this.state)[1][0] = Math.abs(new Random().nextInt() % 9);
                              GameScreen.getRightHits(this.state)[1][1] = Math.abs(new Random().nextInt() % 10);
                              if(GameScreen.getRightHits(this.state)[1][0] == GameScreen.getRightHits(this.state)[1][1]){
                                  GameScreen.getRightHits(this.state)[1][1] = 9 - GameScreen.getRightHits(this.state)[1][1];
                                  System.out.println("code here 8");
                              }
                          }
                      }
                    } else if(GameScreen.getDropColumn(this.state) == 2) {
                       if(GameScreen.getBlockX(this.state)[2] == GameScreen.getBulletX(this.state)[2] |
                          GameScreen.getBlockX(this.state)[2] == GameScreen.getBulletX(this.state)[2] + 1) {
                          if (!GameScreen.getDropActive(this.state)[GameScreen.getDropColumn(this.state)]) {
                              GameScreen.getDropActive(this.state)[GameScreen.getDropColumn(this.state)] = true;
                              GameScreen.getRightHits(this.state)[2][0] = Math.abs(new Random().nextInt() % 10);
                              GameScreen.getRightHits(this.state)[2][1] = Math.abs(new Random().nextInt() % 9);
                              if(GameScreen.getRightHits(this.state)[2][0] == GameScreen.getRightHits(this.state)[2][1]) {
                                  GameScreen.getRightHits(this.state)[2][1] = 9 - GameScreen.getRightHits(this.state)[2][1];
                                  System.out.println("code here 9");

                              }

                          }

                      }

                    }

               }

           }
           // Block 3 is not guarded by blockVisible[3]: it moves 1 px left every pass, wraps at x
           // < 0 like block 1, and seeds the upper pairs.
           if(GameScreen.getBlockX(this.state)[3] < 0) {
               GameScreen.getBlockX(this.state)[3] = GameScreen.getBackgroundImage(this.state).getWidth();
               GameScreen.getSlotColumns(this.state)[2] =  Math.abs(new Random().nextInt() % 3) ;
           } else {
               GameScreen.getBlockX(this.state)[3] --;
               // With 1 px steps x visits every value, so a single equality test is enough to
               // catch the crossing.
               if(GameScreen.getSlotColumns(this.state)[2] == 0) {
                  // Block 3 uses slotColumns[2] and slot row 2.
                  if (GameScreen.getBlockX(this.state)[3] == GameScreen.getBulletX(this.state)[0] ) {
                      if(!GameScreen.getSlotActive(this.state)[2][0]) {
                          GameScreen.getSlotActive(this.state)[2][0] = true;
                          GameScreen.getUpperHits(this.state)[0][0] =  Math.abs(new Random().nextInt() % 10);
                          GameScreen.getUpperHits(this.state)[0][1] = Math.abs(new Random().nextInt() % 9);
                          if(GameScreen.getUpperHits(this.state)[0][0] == GameScreen.getUpperHits(this.state)[0][1]){
                              GameScreen.getUpperHits(this.state)[0][1] = 9 - GameScreen.getUpperHits(this.state)[0][1];
                              System.out.println(" code here 10");
                          }

                      }

                  }
               } else if (GameScreen.getSlotColumns(this.state)[2] == 1) {
                   if (GameScreen.getBlockX(this.state)[3] == GameScreen.getBulletX(this.state)[1]) {
                       if(!GameScreen.getSlotActive(this.state)[2][1] ) {
                           GameScreen.getSlotActive(this.state)[2][1] = true;
                           GameScreen.getUpperHits(this.state)[1][0] = Math.abs(new Random().nextInt() % 9);
                           GameScreen.getUpperHits(this.state)[1][1] = Math.abs(new Random().nextInt() % 10);
                           if(GameScreen.getUpperHits(this.state)[1][0] == GameScreen.getUpperHits(this.state)[1][1]) {
                               GameScreen.getUpperHits(this.state)[1][1] = 9 - GameScreen.getUpperHits(this.state)[1][1];
                               System.out.println("code here 11");
                           }
                       }
                   }
               } else if (GameScreen.getSlotColumns(this.state)[2] == 2) {
                   if (GameScreen.getBlockX(this.state)[3] == GameScreen.getBulletX(this.state)[2]) {
                       if(!GameScreen.getSlotActive(this.state)[2][2] ) {
                           GameScreen.getSlotActive(this.state)[2][2] = true;
                           GameScreen.getUpperHits(this.state)[2][0] =  Math.abs(new Random().nextInt() % 10);
                           GameScreen.getUpperHits(this.state)[2][1] =  Math.abs(new Random().nextInt() % 9);
                           if(GameScreen.getUpperHits(this.state)[2][0] == GameScreen.getUpperHits(this.state)[2][1]) {
                               GameScreen.getUpperHits(this.state)[2][1] = 9 - GameScreen.getUpperHits(this.state)[2][1];
                               System.out.println("code here 12");
                           }

                       }

                   }

               }

           }
           // Hidden blocks enter in a chain keyed to other blocks' positions; on a 240 px
           // background 5 * 240 / 24 = 50, so block 1 appears once block 2 has moved to x ≥ 50.
           if(!GameScreen.getBlockVisible(this.state)[1] ) {
               if(GameScreen.getBlockX(this.state)[2] >= 5 * GameScreen.getBackgroundImage(this.state).getWidth() / 24) {
                   GameScreen.getBlockVisible(this.state)[1] = true;
               }

           }
           if(!GameScreen.getBlockVisible(this.state)[0]) {
               // Block 0 appears once block 1, moving left, is at or below 19 * 240 / 24 = 190 on
               // a 240 px background.
               if (GameScreen.getBlockX(this.state)[1] <= 19 * GameScreen.getBackgroundImage(this.state).getWidth() / 24) {
                   GameScreen.getBlockVisible(this.state)[0] = true;
               }

           }
           if(!GameScreen.getBlockVisible(this.state)[3]) {
               // Block 3 uses block 1's position with the same 5/24 threshold, so on 240 px it
               // shows once block 1 is at x ≥ 50.
               if(GameScreen.getBlockX(this.state)[1] >= 5 * GameScreen.getBackgroundImage(this.state).getWidth() / 24) {
                   GameScreen.getBlockVisible(this.state)[3] = true;
               }
           }
           // Missile i rises 3 px per pass while both counters of left pair i are at least 10;
           // values drawn in this loop are at most 9, so the draws alone do not start it.
           for (int i = 0; i < 3; i++) {
               if (GameScreen.getLeftHits(this.state)[i][0] >= 10 & GameScreen.getLeftHits(this.state)[i][1] >= 10) {
                   GameScreen.getMissileY(this.state)[i] -= 3;
               }

          }
           int j;
           // j is 0..299 and a bullet spawns only for j < 3, about 3 chances in 300 per pass; &&
           // short-circuits, so bulletActive is only indexed with j in 0..2.
           if((j = Math.abs(new Random().nextInt() % 300)) < 3 && !GameScreen.getBulletActive(this.state)[j])  {
               System.out.println(" code execute1");
               // An already active bullet j is left as it is, so a spawn does not restart a
               // falling bullet.
               GameScreen.getBulletActive(this.state)[j]  = true;
               // The fall speed rises with the level: 1..2 px on levels 5–9 and 1..3 px on level
               // 10. Below level 5 the previous speed is left in place.
               if (GameScreen.getLevel(this.state) >= 5 & GameScreen.getLevel(this.state) <= 9)
                   GameScreen.getBulletSpeeds(this.state)[j] = 1 + Math.abs(new Random().nextInt() % 2);
               else if(GameScreen.getLevel(this.state) == 10)
                   GameScreen.getBulletSpeeds(this.state)[j] = 1 + Math.abs(new Random().nextInt() % 3);
               // The left pair for the new bullet follows the same ranges and tie rule as block
               // 0's column 0 pair.
               GameScreen.getLeftHits(this.state)[j][0] = Math.abs(new Random().nextInt() % 10);
               GameScreen.getLeftHits(this.state)[j][1] = Math.abs(new Random().nextInt() % 9);
               if(GameScreen.getLeftHits(this.state)[j][0] == GameScreen.getLeftHits(this.state)[j][1]) {
                  GameScreen.getLeftHits(this.state)[j][1] = 9 - GameScreen.getLeftHits(this.state)[j][1];
                  System.out.println("code here 13");
               }
               System.out.println(" code execute2");
           }
           // A bullet falls by its speed until it reaches 2/3 of the background height (213
           // on a 320 px background), then falls 1 px per pass.
           if(GameScreen.getBulletActive(this.state)[0]) {
               if(GameScreen.getBulletY(this.state)[0] < 2 * GameScreen.getBackgroundImage(this.state).getHeight() / 3 ) {
                 GameScreen.getBulletY(this.state)[0] += GameScreen.getBulletSpeeds(this.state)[0];
               } else {
                   GameScreen.getBulletY(this.state)[0]++;
               }
           }
           if(GameScreen.getBulletActive(this.state)[1]) {
               if(GameScreen.getBulletY(this.state)[1] < 2 * GameScreen.getBackgroundImage(this.state).getHeight() / 3 ) {
                   GameScreen.getBulletY(this.state)[1] += GameScreen.getBulletSpeeds(this.state)[1];
               } else {
                   GameScreen.getBulletY(this.state)[1]++;
               }
           }
           if(GameScreen.getBulletActive(this.state)[2]) {
               if(GameScreen.getBulletY(this.state)[2] < 2 * GameScreen.getBackgroundImage(this.state).getHeight() / 3 ) {
                   GameScreen.getBulletY(this.state)[2] += GameScreen.getBulletSpeeds(this.state)[2];
               } else {
                   GameScreen.getBulletY(this.state)[2]++;
               }
           }
            // Each of the five pair tables (left, right, upper, middle, lower) can raise missile i
            // by 3 px in the same pass, up to 15 px when all five qualify.
            for(int i = 0; i < 3; i++) {
               if(GameScreen.getRightHits(this.state)[i][0] >=10 & GameScreen.getRightHits(this.state)[i][1] >=10 ) {
                   GameScreen.getMissileY(this.state)[i] -= 3;
               }

           }

        // Active drops fall 1 px per pass; no lower limit is applied in this loop.
        if(GameScreen.getDropActive(this.state)[0]) {
            GameScreen.getDropY(this.state)[0]++;
        }
        if(GameScreen.getDropActive(this.state)[1]) {
            GameScreen.getDropY(this.state)[1]++;
        }
        if(GameScreen.getDropActive(this.state)[2]) {
            GameScreen.getDropY(this.state)[2]++;
        }
        for(int i = 0; i < 3; i++) {
            if(GameScreen.getUpperHits(this.state)[i][0] >=10 & GameScreen.getUpperHits(this.state)[i][1] >=10) {
               GameScreen.getMissileY(this.state)[i] -= 3;
            }

        }
           for(int i = 0; i < 3; i++) {
               if(GameScreen.getMiddleHits(this.state)[i][0] >=10 & GameScreen.getMiddleHits(this.state)[i][1] >=10){
                   GameScreen.getMissileY(this.state)[i] -= 3;
               }

           }
           for(int i = 0; i < 3; i++) {
               if(GameScreen.getLowerHits(this.state)[i][0] >=10 & GameScreen.getLowerHits(this.state)[i][1] >=10) {
                   GameScreen.getMissileY(this.state)[i] -= 3;
               }

           }
          // Active slots fall 1 px per pass until they pass 7/8 of the height. On 320 px the limit
          // is 280, so a slot at 280 still steps to 281 and then stays; continue only skips to the
          // next slot.
          for(int i = 0; i < 3; i++) {
               for(int l = 0; l < 3; l++) {
                    if(GameScreen.getSlotActive(this.state)[i][l] ) {
                       if (GameScreen.getSlotY(this.state)[i][l] > 7 * GameScreen.getBackgroundImage(this.state).getHeight() / 8) {
                           continue;
                       } else {
                            GameScreen.getSlotY(this.state)[i][l] ++;
                       }
                    }
               }
            }
            // Out of rockets: stop any music, flag the game over, drop the screen's thread
            // reference and return to the main menu; this check runs after the pass's movement,
            // before the reward and level-end checks.
            if(GameScreen.getRocketCount(this.state) == 0 ) {
                try {
                    if (GameScreen.getMusicPlayer(this.state) != null) {
                        GameScreen.getMusicPlayer(this.state).stop();
                    }
                } catch (MediaException mediaException) {
                    // A failed stop is printed and the game-over steps still run.
                    mediaException.printStackTrace();
                }
                GameScreen.markGameOver(this.state, true );
                GameScreen.clearGameThread(this.state, null);
                this.state.repaint();
                Runtime.getRuntime().gc();
                try {
                    // The 2 s pause keeps the repainted game-over frame on screen before the main
                    // menu replaces it; the loop breaks whether or not the try completes.
                    Thread.sleep(2000L);
                    GameScreen.getMidlet(this.state).mainMenuScreenShow(null);
                } catch (final Exception ex) {}
                break;
            }
          // At 50, 100 and so on kills one rocket is added, if the count is below 6.
          if(GameScreen.getRocketCount(this.state) < 6 & GameScreen.getKills(this.state)  % 50 == 0 & GameScreen.getKills(this.state) > this.rewardedKills ) {
                // rewardedKills stops a repeat while kills stay on a multiple of 50. At 50 kills
                // with rewardedKills 0 one rocket is added and rewardedKills becomes 50, so the
                // next pass at 50 adds nothing; at the start, 0 kills fails 0 > 0.
                GameScreen.incrementRocketCount(this.state);
                this.rewardedKills = GameScreen.getKills(this.state);
            }
           // LevelInfoCanvas presents health and ammo as the numbers of bombs and rockets to
           // destroy, so both at 0 ends the level.
           if(GameScreen.getHealth(this.state) == 0  & GameScreen.getAmmo(this.state) == 0 ) {
                // Every block, bullet, drop and slot flag is switched off, clearing the field.
                for(int i = 0; i < 4; i++) {
                    if(GameScreen.getBlockVisible(this.state)[i]) {
                        GameScreen.getBlockVisible(this.state)[i] = false;
                    }
                }
                for(int i = 0; i < 3; i++) {
                    if(GameScreen.getBulletActive(this.state)[i]) {
                       GameScreen.getBulletActive(this.state)[i] = false;
                    }
                }
                for(int i = 0; i < 3; i++) {
                   if(GameScreen.getDropActive(this.state)[i])  {
                       GameScreen.getDropActive(this.state)[i] = false;
                   }

                }
                for(int i = 0; i  < 3; i++) {
                    for(int l =0; l < 3; l++) {
                       if(GameScreen.getSlotActive(this.state)[i][l]) {
                           GameScreen.getSlotActive(this.state)[i][l] = false;
                       }
                    }
                }
                for(int i = 0; i < 3; i++ ) {
                    // Missiles above 7/8 of the height are pulled down to it: on 320 px any y
                    // below 280 becomes 280, and lower ones stay.
                    if(GameScreen.getMissileY(this.state)[i] < 7 * GameScreen.getBackgroundImage(this.state).getHeight() / 8)   {
                       GameScreen.getMissileY(this.state)[i] =7 * GameScreen.getBackgroundImage(this.state).getHeight() / 8;
                   }

                }
               try {
                   if (GameScreen.getMusicPlayer(this.state) != null) {
                       GameScreen.getMusicPlayer(this.state).stop();
                   }
               } catch (MediaException mediaException) {
                   mediaException.printStackTrace();
               }
               // The game is flagged over and the thread reference cleared before saving; a
               // failing saveProgress is printed and the level transition continues.
               GameScreen.markGameOver(this.state, true );
               GameScreen.clearGameThread(this.state, null);
               try {
                   this.state.saveProgress();
               } catch (Exception e) {
                   e.printStackTrace();
               }
                // Level 10 goes to the high-score screen instead of advancing.
                if(GameScreen.getLevel(this.state) == 10) {
                    // The failed flag is set, and the repainted frame is held 2 s before the
                    // high-score screen.
                    GameScreen.markFailed(this.state,true);
                    this.state.repaint();
                    try {
                        Thread.sleep(2000L);
                    } catch (final Exception ex2) {
                    }
                    GameScreen.getMidlet(this.state).highScoreScreenShow();
                    break;
                }else {
                    // Completion: flag it, flash the backlight for 2000 ms and vibrate 75 ms, hold
                    // the repainted frame for 2 s, then raise the level.
                    GameScreen.markCompleted(this.state, true);
                    Display.getDisplay(GameScreen.getMidlet(this.state)).flashBacklight(2000);
                    Display.getDisplay(GameScreen.getMidlet(this.state)).vibrate(75);
                    this.state.repaint();
                    try {
                        Thread.sleep(2000L);
                    } catch (final Exception ex3) {}
                    GameScreen.incrementLevel(this.state);
                    // The screen gets the raised level through setLevel before the info canvas,
                    // whose key press calls startLevel, is shown.
                    this.state.setLevel(GameScreen.getLevel(this.state));
                    Display.getDisplay(GameScreen.getMidlet(this.state)).setCurrent(GameScreen.getLevelInfoCanvas(this.state));
                }
            }
           // The completed-level path has no break, so it also reaches this repaint and the timer
           // sleep before the loop condition is checked again.
           this.state.repaint();
            try {
                // The screen's timer sets the pass delay in ms; an interrupt is printed and the
                // loop carries on.
                Thread.sleep(GameScreen.getTimer(this.state));
            }catch (InterruptedException e) {
                e.printStackTrace();
            }
       }
  }
}
