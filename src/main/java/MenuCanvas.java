/*
 * Draws the game's menu screens into the shared back buffer GameMIDlet.backGraphics and handles
 * their keys: splash, level picture, about, final, instructions, level selection, name entry and
 * high scores. The constructor picks a layout from its menu type, loads images into static fields
 * and draws them along with the screen's text; paint only copies GameMIDlet.backBuffer onto the
 * canvas. A Timer calls repaint every 200 ms, and on the splash screen it also steps through two
 * logos before opening the main menu. keyPressed moves to the next screen by building a MenuCanvas
 * or MenuCanvas2, making it current, cancelling the timer and dropping the images. Screens share
 * state through static fields of GameMIDlet, MenuCanvas2 and SlidingPuzzle.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This class shows menu screens for GameMIDlet.
 * <br>
 */
public class MenuCanvas extends Canvas { // GUI
  
  /**
   * Drives the 200 ms tick. Every path that leaves this screen cancels it, so a screen that is no
   * longer shown stops repainting.
   */
  private Timer       timer = null;
  /**
   * Task run by timer. On the splash screen it steps the logo sequence; on other screens it only
   * calls repaint.
   */
  private TimerTask   tickTask = null;
  /**
   * Milliseconds counted by the splash sequence in steps of 200. Because it is static, its value
   * is shared by all instances.
   */
  private static long elapsedTime = 0;
  /**
   * The menu images are static and shared by all instances. The load methods fill them, drawImages
   * redraws them and releaseImages sets most of them to null.
   */
  private static Image backgroundImage;
  private static Image titleImage;
  private static Image selectImage;
  private static Image footerImage;
  private static Image overlayImage;
  private static Image arrowLeftImage;
  private static Image arrowRightImage;
  private static Image arrowUpImage;
  private static Image arrowDownImage;
  /**
   * Resource paths by fixed index. Most are images; 15 and 16 are sound files passed to
   * SoundPlayer.
   */
  private String imagePaths[];
  /**
   * Menu type from 1 to 10, given to the constructor. It selects the layout there and the key
   * handling in keyPressed.
   */
  private int screenType; // screen variations
  /**
   * The 39 characters that one name-entry slot can cycle through: 26 letters, three symbols and
   * ten digits.
   */
  private char charSet[]; // use for name generation
  /**
   * One index into charSet for each of the three nickname characters. All start at 0, which gives
   * "AAA".
   */
  private int letterIndices[];
  /**
   * The nickname slot being edited, from 0 to 2.
   */
  private int cursorPos;
  /**
   * Name-entry origin. The characters are drawn one, two and three charSpacing steps to the right
   * of textX.
   */
  private int textX;
  private int textY;
  private int charSpacing;
  private int selectedColor;
  private int unselectedColor;
  /**
   * On the level selection screen this is the shown level, kept between 1 and
   * GameMIDlet.levelCount by the wrap in keyPressed.
   */
  private int optionIndex;
  /**
   * Splash times in ms: the second logo appears at timeLimitFirst and the main menu opens at
   * timeLimitSecond.
   */
  private int timeLimitFirst;
  private int timeLimitSecond;
  /**
   * Top-left positions of the select and footer buttons near the bottom of the buffer.
   */
  private int selectImageX;
  private int selectImageY;
  private int footerImageX;
  private int footerImageY;
  /**
   * Top-left position of the overlay image, such as a level picture, drawn over the title.
   */
  private int overlayX;
  private int overlayY;
  /**
   * Positions of the level selection arrows. The up and down arrows on the about screen are drawn
   * with HCENTER, so their x is a centre.
   */
  private int arrowLeftX;
  private int arrowRowY;
  private int arrowRightX;
  private int arrowRightY;
  private int arrowDownX;
  private int arrowDownY;
  private int arrowUpX;
  private int arrowUpY;
  /**
   * RGB colours for titles and body text. Each title is first drawn in titleShadowColor, one pixel
   * right and down, to give a shadow.
   */
  private int aboutColor;
  private int scoreTitleColor;
  private int instructionsColor;
  private int nameTitleColor;
  private int scoreTextColor;
  private int aboutTextColor;
  private int bodyTextColor;
  private int joystickColor;
  private int titleShadowColor;
  private int cursorColor;
  /**
   * About page, 0 or 1. It starts at the int default of 0 unless set, and the up and down keys
   * switch it.
   */
  private int aboutPage;
  /**
   * Constructor for MenuCanvas object. 
   * Constructor create MenuCanvas object, load source image files and
   * creates timer object. 
   *
   * @param  menuType constant stating menu type.
   */
  public MenuCanvas(int menuType) {
      // 26 letters, space, '-', '_' and ten digits make 39 entries, so valid indices run from 0 to
      // 38.
      charSet = new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', ' ', '-', '_', '1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};
      letterIndices = new int[] {0, 0, 0};
      cursorPos = 0;
      textX = 35;
      textY = 80;
      charSpacing =  12;
      selectedColor = 0xFFFFFF;
      unselectedColor = 0xC0C0C0;
      optionIndex = 1; 
      timeLimitFirst = 3000;	
      timeLimitSecond = 6000;
      selectImageX = 2;
      selectImageY = 146;
      footerImageX = 82;
      footerImageY = 145;
      overlayX = 4;
      overlayY = 20;
      arrowLeftX = 6;
      arrowRowY = 23;
      arrowRightX = 114;
      arrowRightY = 23;
      arrowDownX = 10;
      arrowDownY = 130;
      arrowUpX = 10;
      arrowUpY = 25;
      aboutColor = 0x6FDFC;
      scoreTitleColor = 0x6FDFC;
      instructionsColor = 0x6FDFC;
      nameTitleColor = 0x6FDFC;
      scoreTextColor =  0xFFFFFF;
      aboutTextColor =  0xFFFFFF;
      bodyTextColor =  0xFFFFFF;
      joystickColor = 0xDAEB17;
      titleShadowColor = 0x000000;
      cursorColor = 0xFFFFFF;

      // 21 slots, indices 0 to 20, filled out of order below.
      imagePaths = new String[21];

      // Picture of GameMIDlet.currentLevel, used as the overlay on the level picture and level
      // selection screens.
      imagePaths[0] = GameMIDlet.levelImagePaths[GameMIDlet.currentLevel];
      imagePaths[1] = "/images/bg.png";
      imagePaths[2] = "/images/buttons/select.png";
      imagePaths[11] = "/images/welldone.png";
      imagePaths[4] = "/images/buttons/back.png";
      imagePaths[5] = "/images/buttons/show.png";
      imagePaths[6] = "/images/buttons/options.png";
      imagePaths[7] = "/images/buttons/play.png";
      imagePaths[8] = "/images/buttons/next.png";
      imagePaths[9] = "/images/buttons/save.png";
      imagePaths[10] = "/images/buttons/clear.png";
      imagePaths[3] = "/images/upCongratulations.png";
      imagePaths[12] = "/images/upEmpty.png";
      imagePaths[13] = "/images/gameLOGO.png";
      imagePaths[14] = "/images/sfcLOGO.png";
      imagePaths[15] = "/music/hello.mmf";
      imagePaths[16] = "/music/final.mmf";
      imagePaths[17] = "/images/arrow1.png";
      imagePaths[18] = "/images/arrow2.png";
      imagePaths[19] = "/images/arrowUP.png";
      imagePaths[20] = "/images/arrowDOWN.png";

	// Flash logo timer
	timer=new Timer();
	// The body runs on the timer thread every 200 ms. The splash steps are tests for equality, so
	// elapsedTime must pass through the exact values 200, timeLimitFirst and timeLimitSecond.
	tickTask = new TimerTask() {
            public void run() {
		if (screenType == 9) {
                  // With a start of 0, the first tick makes 200: the first logo is drawn and its
                  // sound starts.
                  elapsedTime += 200; 
                  if (elapsedTime == 200) {
                    try {
			overlayImage = Image.createImage(imagePaths[13]);
                    } catch (java.io.IOException error) {
			overlayImage = null;
                    }
                    if (overlayImage != null) {
			GameMIDlet.backGraphics.drawImage(overlayImage, 0, 0,
                         Graphics.TOP | Graphics.LEFT);
                    }
                    SoundPlayer.playSound(imagePaths[15], 1, 3);
                  }

                  // With the default 3000 ms this is the 15th tick after a start from 0.
                  if(elapsedTime == timeLimitFirst) {
                    try {
			overlayImage = Image.createImage(imagePaths[14]);
                    } catch (java.io.IOException error) {
			overlayImage = null;
                    }
                    if (overlayImage != null) {
			GameMIDlet.backGraphics.drawImage(overlayImage, 0, 0,
                         Graphics.TOP | Graphics.LEFT);
                    }
                  }

                  // At 6000 ms the splash ends. The saved game is checked and loaded before
                  // MenuCanvas2 is built, so the new menu sees those settings.
                  if(elapsedTime == timeLimitSecond) {
		// GameMIDlet.savedGameFound records whether a saved game exists. If so, both first
		// main-menu entries are enabled and the game is loaded before the main menu is built.
		GameMIDlet.savedGameFound = SlidingPuzzle.hasSavedGame();	
                    if (GameMIDlet.savedGameFound) {
                       MenuCanvas2.mainMenuEnabled[0] = true;
                       MenuCanvas2.mainMenuEnabled[1] = true;
                       SlidingPuzzle.loadGame();
                    }
		  MenuCanvas2.showScreen("Main Menu");
                  GameMIDlet.menuScreen = new MenuCanvas2();
                  // Cancelled before the display switch, so no later tick runs this sequence a
                  // second time.
                  timer.cancel();
                  GameMIDlet.getInstance().display.setCurrent(GameMIDlet.menuScreen);
                  releaseImages(); 
                  }

		}
		// Runs on every tick for every screen type. It is what shows the images drawn into the
		// back buffer above.
		repaint();	
            }
	};
 	// The first run is immediate (delay 0), then one every 200 ms.
 	timer.scheduleAtFixedRate(tickTask, 0, 200);

    screenType = menuType;
 
    switch (screenType) {

    case 1: // level picture

        // Drops the reference to the puzzle canvas and asks for garbage collection before this
        // screen loads its images.
        GameMIDlet.puzzleCanvas = null;
        System.gc();
        loadBackground();
        loadTitle(imagePaths[12]);
        loadSelectButton(imagePaths[6]);
        loadFooter(imagePaths[7]);
        loadOverlay(imagePaths[0]);
         break;

    case 2: // about

        // Only the about screen loads the up and down arrows; drawAbout shows one of them
        // depending on the page.
        loadUpDownArrows();
        loadBackground();
        loadTitle(imagePaths[12]);
        loadSelectButton(imagePaths[6]);
        loadFooter("");
        // aboutPage is still 0 here, so the first about page is shown.
        drawAbout();
         break;

    case 3: // final screen
   
 
        loadBackground();
        loadTitle(imagePaths[3]);
        loadSelectButton("");
        loadFooter(imagePaths[8]);
        // drawFinalScreen runs before the sound calls; the current sound is stopped so the final
        // tune can start.
        drawFinalScreen();
	SoundPlayer.stopSound();
        SoundPlayer.playSound(imagePaths[16], 1, 3);
         break;

    case 4: // fifteen instructions
   
        loadBackground();
        loadTitle(imagePaths[12]);
        loadSelectButton(imagePaths[6]);
        loadFooter(imagePaths[8]);
        drawFifteenInstructions();
        break;
    case 5: // grid instructions
   
        loadBackground();
        loadTitle(imagePaths[12]);
        loadSelectButton(imagePaths[6]);
        loadFooter(imagePaths[4]);
        drawGridInstructions();
         break;

    case 6: // level selection
   
        // The about page is reset here as well, though only screen type 2 reads it.
        aboutPage = 0; 
        // The choice starts on the level whose picture is shown first, imagePaths[0].
        optionIndex = GameMIDlet.currentLevel;
        loadBackground();
        loadTitle(imagePaths[12]);
        loadSelectButton(imagePaths[2]);
        loadFooter(imagePaths[4]);
        loadOverlay(imagePaths[0]);
        // drawImages draws the left and right arrows only on this screen type, and only when both
        // loaded.
        loadArrows();
        drawImages();
        break;

    case 7: // name entry

        loadBackground();
        loadTitle(imagePaths[12]);
        loadFooter(imagePaths[9]);
        loadSelectButton("");
        // The select button is loaded with an empty path here, so this screen shows only the save
        // footer.
        drawNameEntry();
         break;
    case 8: // high scores
   
        loadBackground();
        loadTitle(imagePaths[12]);
        loadSelectButton(imagePaths[6]);
        loadFooter(imagePaths[10]);
        drawHighScores();
         break;

    case 9: // splash screen

	 // A cancelled Timer cannot be scheduled again, so a new Timer replaces the one started above,
	 // with a task that runs the same splash sequence.
	 timer.cancel();
	 timer=new Timer();
	 tickTask = new TimerTask() {
		public void run() {
		  if (screenType == 9) {
                    // Each tick adds 200. keyPressed can move elapsedTime to 200 ms before the
                    // next step so that tick reaches it exactly.
                    elapsedTime += 200; 
                    if (elapsedTime == 200) {
                      try {
	  		overlayImage = Image.createImage(imagePaths[13]);
                      } catch (java.io.IOException error) {
	  		overlayImage = null;
                      }
                      if (overlayImage != null) {
	  		GameMIDlet.backGraphics.drawImage(overlayImage, 0, 0,
                           Graphics.TOP | Graphics.LEFT);
                      }
                      SoundPlayer.playSound(imagePaths[15], 1, 3);
                    }

                    if(elapsedTime == timeLimitFirst) {
                      try {
	  		overlayImage = Image.createImage(imagePaths[14]);
                      } catch (java.io.IOException error) {
	  		overlayImage = null;
                      }
                      if (overlayImage != null) {
	  		GameMIDlet.backGraphics.drawImage(overlayImage, 0, 0,
                           Graphics.TOP | Graphics.LEFT);
                       }
                    }

                    // Same handover as the first task: check and load any saved game, build the
                    // main menu, stop the timer, show the menu, free the images.
                    if(elapsedTime == timeLimitSecond) {
		       GameMIDlet.savedGameFound = SlidingPuzzle.hasSavedGame();	
                       if (GameMIDlet.savedGameFound) {
                          MenuCanvas2.mainMenuEnabled[0] = true;
                          MenuCanvas2.mainMenuEnabled[1] = true;
                          SlidingPuzzle.loadGame();
                       }
          	       MenuCanvas2.showScreen("Main Menu");
                       GameMIDlet.menuScreen = new MenuCanvas2();
                       timer.cancel();
                       GameMIDlet.getInstance().display.setCurrent(GameMIDlet.menuScreen);
                       releaseImages(); 
                     }
                 }
	     repaint();	
	   }
         };
         // Restarts the sequence at once and then every 200 ms on the new timer.
         timer.scheduleAtFixedRate(tickTask, 0,200);
	 break;

    case 10: // straw instructions
        // Shows the second part of the instructions started on screen type 4, with a footer
        // leading on to screen type 5.
        loadBackground();
        loadTitle(imagePaths[12]);
        loadSelectButton(imagePaths[6]);
        loadFooter(imagePaths[8]);
        drawStrawInstructions();
         break;

    }
    // Asks for a paint of the buffer already drawn by the chosen case.
    repaint();
}
  /**
   * Paint canvas.
   *
   * @param  g Graphics object for canvas.
   */
  public void paint(Graphics g) {
    // The screen content is drawn into the back buffer ahead of time, so painting is a single
    // image copy.
    drawBuffer(g);
  }
  /**
   * Handles key presses for the current menu screen.
   * 
   * @param keyCode code of the pressed key.
   */
  public void keyPressed(int keyCode) {
    // The right key on the level picture starts a new puzzle outside demo mode, with both first
    // main-menu entries enabled.
    if ((keyCode == KEY_POUND ||  // right soft key / back
                keyCode == -7 ) &&
         screenType == 1 ) {
         // The puzzle canvas is rebuilt, so the previous one is dropped and garbage collection
         // requested before the new one is made.
         GameMIDlet.puzzleCanvas = null;
         System.gc();
        // restore main menu enabling
        MenuCanvas2.mainMenuEnabled[0] = true;
        MenuCanvas2.mainMenuEnabled[1] = true;
        MenuCanvas2.showScreen("Main Menu");
        PuzzleCanvas.demoMode = false;
        GameMIDlet.puzzleCanvas = new PuzzleCanvas();
        GameMIDlet.getInstance().display.setCurrent(GameMIDlet.puzzleCanvas);
        releaseImages(); 
        // The timer is cancelled after the switch; the checks below read this instance's
        // screenType, so no other branch matches for this key.
        timer.cancel();
      }
      // Confirm keys on the level picture, about, instructions and high score screens go back to a
      // fresh MenuCanvas2.
      if ((keyCode == KEY_STAR ||  // OPTIONS / YES  
                keyCode == -6 ||
                keyCode == -5 ||
                keyCode == KEY_NUM5 ) &&
            (screenType == 1 ||
		screenType == 2 ||
                screenType == 4 ||
                screenType == 5 ||
                screenType == 8 ||
                screenType == 10))
      {
        // The tick is stopped and the old menu reference dropped before MenuCanvas2 is built.
        timer.cancel();
 	 GameMIDlet.menuScreen = null;
         System.gc();
        // Confirming on the level picture enables only the second main-menu entry and stores 1 as
        // the saved selection of the first menu.
        if (screenType == 1) {
          MenuCanvas2.mainMenuEnabled[1] = true;
          MenuCanvas2.mainMenuEnabled[0] = false;
	  MenuCanvas2.savedSelections[0] = 1;
          MenuCanvas2.showScreen("Main Menu");
        }

        // Built after any settings were changed above, so the new menu picks them up.
        GameMIDlet.menuScreen = new MenuCanvas2();
        GameMIDlet.getInstance().display.setCurrent(GameMIDlet.menuScreen);

	// The high score screen sets MenuCanvas2.selectedIndex to 5 after the new menu has been
	// created and shown.
	if (screenType == 8) {
  	  MenuCanvas2.selectedIndex = 5;
        }
        releaseImages(); 
      }
      if (screenType == 2 &&
                (keyCode == KEY_NUM2 ||
                getGameAction(keyCode) == UP)) {
 	// Up shows page 0 and down shows page 1. Pressing again on the same page just redraws it.
 	aboutPage = 0;
	drawAbout(); 
        // Writes which key changed the page to standard output.
        System.out.println("2");
      } 
      if (screenType == 2 &&
                (keyCode == KEY_NUM8 ||
                getGameAction(keyCode) == DOWN)) {
 	aboutPage = 1;
	drawAbout(); 
        System.out.println("8");
      }
      // Leaving the final screen records the result with updateBest(false). It then goes to name
      // entry when GameMIDlet.newBestTime is set and to the high-score list otherwise. The level
      // is reset to GameMIDlet.firstLevel for the next game.
      if ((keyCode == KEY_POUND ||
                keyCode == -7 )
		&& screenType == 3) {
        // Called before the branch, because its result is read through GameMIDlet.newBestTime.
        SlidingPuzzle.updateBest(false);
	timer.cancel();
	if (GameMIDlet.newBestTime) {
		// Both branches drop the old list screen and the images before the next MenuCanvas loads
		// its own into the shared static fields.
		GameMIDlet.listScreen = null;
                releaseImages(); 
		GameMIDlet.listScreen = new MenuCanvas(7);
		GameMIDlet.getInstance().display.setCurrent(GameMIDlet.listScreen);
	}
	else {
	   GameMIDlet.listScreen = null;
           releaseImages(); 
	   GameMIDlet.listScreen = new MenuCanvas(8);
  	   GameMIDlet.getInstance().display.setCurrent(GameMIDlet.listScreen);
        }
       // Runs after the new screen is built; neither screen type 7 nor 8 reads currentLevel in its
       // constructor.
       GameMIDlet.currentLevel = GameMIDlet.firstLevel;
      }
      // The back key cycles through the instruction screens: 4 goes to 10, 10 goes to 5 and 5 goes
      // back to 4. Each check reads this instance's screenType, so one key press moves only one
      // step.
      if ((keyCode == KEY_POUND ||
         keyCode == -7 )
          && screenType == 4) {
	timer.cancel();
        GameMIDlet.listScreen = null;
        releaseImages(); 
	GameMIDlet.listScreen = new MenuCanvas(10);
   	GameMIDlet.getInstance().display.setCurrent(GameMIDlet.listScreen);
      }
      if ((keyCode == KEY_POUND ||
                keyCode == -7 )
		 && screenType == 10) {
	timer.cancel();
        GameMIDlet.listScreen = null;
        releaseImages(); 
	GameMIDlet.listScreen = new MenuCanvas(5);
   	GameMIDlet.getInstance().display.setCurrent(GameMIDlet.listScreen);
      }
      if ((keyCode == KEY_POUND ||
                 keyCode == -7 )
		 && screenType == 5) {
	timer.cancel();
        GameMIDlet.listScreen = null;
        releaseImages(); 
	GameMIDlet.listScreen = new MenuCanvas(4);
   	GameMIDlet.getInstance().display.setCurrent(GameMIDlet.listScreen);
      }
      // On the high score screen this key clears the best results and rebuilds the same screen,
      // which then shows the empty message.
      if ((keyCode == KEY_POUND ||
                keyCode == -7 )
		 && screenType == 8) {
	timer.cancel();
	SlidingPuzzle.clearBest();
        GameMIDlet.listScreen = null;
        releaseImages(); 
	GameMIDlet.listScreen = new MenuCanvas(8);
   	GameMIDlet.getInstance().display.setCurrent(GameMIDlet.listScreen);
      }
      // Up and down change the character under the cursor with a wrap; left and right move the
      // cursor without a wrap.
      if (screenType == 7) { 
        if (keyCode == KEY_NUM2 ||
                getGameAction(keyCode) == UP) {
          // Example: index 38 ('0') goes up to 0 ('A'); index 5 ('F') goes to 6 ('G').
          if (letterIndices[cursorPos] < charSet.length -1) {
            letterIndices[cursorPos] += 1;
          }
          else {
            letterIndices[cursorPos] = 0;
          }
        }
        if ((keyCode == KEY_NUM4 ||
                getGameAction(keyCode) == LEFT) && cursorPos > 0) {
            cursorPos -= 1;
        }
        if ((keyCode == KEY_NUM6 ||
                getGameAction(keyCode) == RIGHT) &&
                cursorPos < 2) {
          cursorPos += 1;
        }
        if (keyCode == KEY_NUM8 ||
                getGameAction(keyCode) == DOWN) {
          // Example: index 0 ('A') goes down to 38 ('0').
          if (letterIndices[cursorPos] > 0) {
             letterIndices[cursorPos] -= 1;
           }
          else {
            letterIndices[cursorPos] = charSet.length -1;
           }
        }
        // Joins the three chosen characters into the nickname, saves the best result with
        // updateBest(true), then shows the high scores.
        if (keyCode == KEY_POUND ||
                keyCode == -7) {
 	  // Example: indices {7, 26, 2} give "H C", since index 26 is a space.
 	  StringBuffer buf = new StringBuffer();
          buf.append(charSet[letterIndices[0]]);
          buf.append(charSet[letterIndices[1]]);
          buf.append(charSet[letterIndices[2]]);
          GameMIDlet.nickname = buf.toString(); 
          SlidingPuzzle.updateBest(true);
	  timer.cancel();
          GameMIDlet.listScreen = null;
          releaseImages(); 
	  GameMIDlet.listScreen = new MenuCanvas(8);
  	  GameMIDlet.getInstance().display.setCurrent(GameMIDlet.listScreen);
        }
        // No redraw after confirming, since the images were released and another screen is shown.
        if (keyCode != KEY_POUND && 
                keyCode != -7) {
          drawImages();
          }
          if (keyCode != KEY_POUND && 
                keyCode != -7) 
          drawNameEntry();
      }
      // Arrow keys are turned into number keys and the confirm keys into KEY_STAR, so the switch
      // below handles each kind of input in one case.
      if (screenType == 6) {  
          if (getGameAction(keyCode) == UP || getGameAction(keyCode) == RIGHT)
	  keyCode = KEY_NUM2; 
          if (getGameAction(keyCode) == DOWN || getGameAction(keyCode) == LEFT)
	  keyCode = KEY_NUM8; 
          if (keyCode == -5 ||
              keyCode == KEY_NUM5)  
	  keyCode = KEY_STAR; 

	  switch (keyCode) {
          // Back returns to the Game Settings menu without changing the first level.
          case KEY_POUND:
          case -7:
                  timer.cancel();
        	  MenuCanvas2.showScreen("Game Settings");
                  GameMIDlet.menuScreen = null;
                  releaseImages(); 
        	  GameMIDlet.menuScreen = new MenuCanvas2();
	          // Set after MenuCanvas2 has been built and before it is shown.
	          MenuCanvas2.savedSelections[1] = 2;
                  GameMIDlet.getInstance().display.setCurrent(GameMIDlet.menuScreen);
                  break;
          // Confirm makes the shown level the first level and disables both first main-menu
          // entries, then returns to Game Settings.
          case KEY_STAR:
          case -6:
                  timer.cancel();
		  GameMIDlet.firstLevel = optionIndex;
                  MenuCanvas2.mainMenuEnabled[0] = false;
                  MenuCanvas2.mainMenuEnabled[1] = false;
        	  MenuCanvas2.showScreen("Game Settings");
                  GameMIDlet.menuScreen = null;
                  releaseImages(); 
        	  GameMIDlet.menuScreen = new MenuCanvas2();
		  MenuCanvas2.savedSelections[1] = 2;
                  GameMIDlet.getInstance().display.setCurrent(GameMIDlet.menuScreen);
		  break;
          case KEY_NUM2:
          case KEY_NUM6: 
                  // Moves forward with a wrap. With levelCount 5, 5 becomes 6, and 6 % 5 gives 1.
                  optionIndex += 1;
		  if (optionIndex > GameMIDlet.levelCount) {
		     optionIndex  %=  GameMIDlet.levelCount ;
                  }
	          // Only loads the picture into overlayImage; drawImages below draws it.
	          loadLevelImage(optionIndex);
		  break;
	  case KEY_NUM4:
          case KEY_NUM8:
 		  // Moves back with a wrap. With levelCount 5, 1 becomes 0, 0 % 5 is 0, and that is
 		  // replaced by 5; 3 becomes 2 unchanged.
 		  optionIndex -= 1;
		  optionIndex %=  GameMIDlet.levelCount ;
                  if (optionIndex == 0)
			optionIndex  = GameMIDlet.levelCount;
		  loadLevelImage(optionIndex);
		  break;
	  }
          // Redraws the screen for every key, including the cases that have just released the
          // images.
          drawImages();
          } 

	  // Any key skips ahead. Before timeLimitFirst, elapsedTime jumps to 2800, so the next tick
	  // reaches 3000 and shows the second logo. After that it jumps to 5800, so the next tick
	  // opens the main menu.
	  if (screenType == 9) {
		if (elapsedTime < timeLimitFirst) {
			elapsedTime = timeLimitFirst - 200;
		}
		else {
			elapsedTime = timeLimitSecond - 200;

		}

	  }

          // Repaints after any key so the updated buffer is shown.
          repaint();

  }
  /**
   * Draws the back buffer onto the canvas.
   *
   * @param  g Graphics object for canvas.
   */
  void drawBuffer(Graphics g) {
    // Copies the whole back buffer onto the screen at the origin.
    g.drawImage(GameMIDlet.backBuffer, 0, 0, Graphics.TOP|Graphics.LEFT );
  }
  /**
   * Load background image for menu in to memory.
   */
   void loadBackground() {
   // Loads the background, draws it over the whole buffer and keeps it for drawImages. If loading
   // fails the field is null and nothing is drawn.
   try {
      backgroundImage = Image.createImage(imagePaths[1]);
      }catch (java.io.IOException error) {
         backgroundImage = null;
      }
      if (backgroundImage != null) {
	  GameMIDlet.backGraphics.drawImage(backgroundImage, 0, 0,
                Graphics.TOP | Graphics.LEFT);
      }
  }
  /**
   * Same pattern for the title image at 0,0, drawn over the background, so it must be called after
   * loadBackground.
   */
  void loadTitle(String titleString) {
   try {
     titleImage = Image.createImage(titleString);
     }catch (java.io.IOException error) {
        titleImage = null;
     }
     if (titleImage != null) {
	  GameMIDlet.backGraphics.drawImage(titleImage, 0, 0,
                Graphics.TOP | Graphics.LEFT);
     	 
     }
  }
  /**
   * Loads and draws the select button at selectImageX, selectImageY. The screens pass a different
   * button image or an empty path.
   */
  void loadSelectButton(String selectString) {
   try {
        selectImage = Image.createImage(selectString);
     }catch (java.io.IOException error) {
        selectImage = null;
     }
     if (selectImage != null) {
	  GameMIDlet.backGraphics.drawImage(selectImage, selectImageX,
          selectImageY, Graphics.TOP | Graphics.LEFT);
     }
  }
  /**
   * Loads and draws the footer button at footerImageX, footerImageY.
   */
  void loadFooter(String footerString) {

  try {
         footerImage = Image.createImage(footerString);
     }catch (java.io.IOException error) {
        footerImage = null;
     }
     if (footerImage != null) {
	  GameMIDlet.backGraphics.drawImage(footerImage, 
                footerImageX, footerImageY,
                Graphics.TOP | Graphics.LEFT);
     }
  }
  /**
   * The overlay is placed at overlayX, overlayY, on top of the title.
   */
  void loadOverlay(String overlayString) {
    // Cleared first, so a failed load leaves no old overlay behind.
    overlayImage = null; 
 
   try { 
     overlayImage = Image.createImage(overlayString);
     }catch (java.io.IOException error) {
        overlayImage = null;
     }
     if (overlayImage != null) {
	  GameMIDlet.backGraphics.drawImage(overlayImage, overlayX, overlayY,
          Graphics.TOP | Graphics.LEFT);
    }
  }
  /**
   * Redraws the stored images in layer order: background, title, buttons, overlay, then the arrows
   * and the hint. A null image is skipped.
   */
  void drawImages() {
     if (backgroundImage != null) {
	  GameMIDlet.backGraphics.drawImage(backgroundImage, 0, 0,
                Graphics.TOP | Graphics.LEFT);
      }
     if (titleImage != null) {
	  GameMIDlet.backGraphics.drawImage(titleImage, 0, 0,
                Graphics.TOP | Graphics.LEFT);
     	 
     }
     if (selectImage != null) {
	  GameMIDlet.backGraphics.drawImage(selectImage, selectImageX,
          selectImageY, Graphics.TOP | Graphics.LEFT);
     }
     if (footerImage != null) {
	  GameMIDlet.backGraphics.drawImage(footerImage, 
                footerImageX, footerImageY,
                Graphics.TOP | Graphics.LEFT);
     }
    if (overlayImage != null) {
	  GameMIDlet.backGraphics.drawImage(overlayImage, overlayX, overlayY,
          Graphics.TOP | Graphics.LEFT);
    }
    // Both arrows are needed, since loadArrows clears both when either fails.
    if (arrowLeftImage != null && arrowRightImage != null) {
      if (screenType == 6) { 
	GameMIDlet.backGraphics.drawImage(arrowLeftImage,
        arrowLeftX,arrowRowY,
        Graphics.TOP | Graphics.LEFT);
	GameMIDlet.backGraphics.drawImage(arrowRightImage,
        arrowRightX,arrowRightY,
        Graphics.TOP | Graphics.LEFT);
      }

    }
    // The joystick hint is added on the about and level selection screens, at the top of the
    // buffer.
    if (screenType == 2 ||
		screenType == 6)
        drawJoystickHint(); 
    }
    /**
     * Replaces the overlay with the picture of the given level from GameMIDlet.levelImagePaths
     * without drawing it. Garbage collection is requested after the old image is dropped.
     */
    void loadLevelImage(int level) {
      overlayImage = null; 
      System.gc();
      try { 
         overlayImage = Image.createImage(GameMIDlet.levelImagePaths[level]);
      }catch (java.io.IOException error) {
         overlayImage = null;
      }
   }

    /**
     * Loads the left and right level arrows. If either load fails, both are set to null.
     */
    void loadArrows() {
  	try {
	   arrowLeftImage = Image.createImage(imagePaths[17]);
			  arrowRightImage = Image.createImage(imagePaths[18]);
  		 } catch (java.io.IOException error) {
			  arrowLeftImage = null;
			  arrowRightImage = null;
      }
  }
   /**
    * The old up and down arrows are dropped and garbage collection is requested before the new
    * ones load; on failure both stay null.
    */
   void loadUpDownArrows() {
    arrowUpImage = null;
    arrowDownImage = null;
    System.gc();
    try {
  	 arrowUpImage = Image.createImage(imagePaths[19]);
  	 arrowDownImage = Image.createImage(imagePaths[20]);
    }catch (java.io.IOException error) {
         arrowDownImage = null;
         arrowUpImage = null;
    }
  }  

  /**
   * Draws the title with its shadow, then one line for each of the five best results that is
   * filled.
   */
  void drawHighScores() {
    GameMIDlet.backGraphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
                Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
    drawImages();
    GameMIDlet.backGraphics.setColor(titleShadowColor);
    GameMIDlet.backGraphics.drawString("High Scores", 65, 26,
     Graphics.TOP | Graphics.HCENTER);
    GameMIDlet.backGraphics.setColor(scoreTitleColor);
    GameMIDlet.backGraphics.drawString("High Scores", 64, 25,
     Graphics.TOP | Graphics.HCENTER);
    GameMIDlet.backGraphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
                Font.STYLE_PLAIN, Font.SIZE_SMALL));
    GameMIDlet.backGraphics.setColor(scoreTextColor);
    
    // Without any best scores, a single centred message is shown instead of the list.
    if (SlidingPuzzle.hasBestScores()) {
    	for (int j = 0; j < 5; j++) {
    	    // A time of 999999999 marks an empty slot, which is skipped; the other rows keep their
    	    // positions.
    	    if (GameMIDlet.scores.times[j] != 999999999) {
      	   StringBuffer tmpScoreBuffer = new StringBuffer();
      	   tmpScoreBuffer.append(Integer.toString(j + 1));
      	   tmpScoreBuffer.append(".");
           // Times are in ms, shown as minutes:seconds. Example: 125000 ms is 125 s, which gives
           // "2:05".
           Long timeLong = new Long(GameMIDlet.scores.times[j] / 1000);
           Integer timeValue = new Integer(timeLong.intValue() / 60);
           String timeStr = timeValue.toString();
           tmpScoreBuffer.append(timeStr);
           tmpScoreBuffer.append(":");
           timeValue = new Integer(timeLong.intValue() % 60);
           timeStr = timeValue.toString(); 
           // Pads seconds under 10 with a zero, so 5 s shows as "05".
           if (timeValue.intValue() < 10) tmpScoreBuffer.append("0");
           tmpScoreBuffer.append(timeStr);
           tmpScoreBuffer.append(" ");
           // add game type label
        switch (GameMIDlet.scores.modes[j])
            {
            // The labels are padded to seven characters so the names line up. A game type other
            // than 1 to 3 adds no label.
            case 1 : 
    	          tmpScoreBuffer.append("fifteen");
                 break;
            case 2 : 
    	          tmpScoreBuffer.append("magnet ");
                 break;
            case 3: 
    	          tmpScoreBuffer.append("straw  ");
                 break;
            }
           tmpScoreBuffer.append(" ");
	   tmpScoreBuffer.append(GameMIDlet.scores.names[j]);
	   // Row j is drawn at y = 65 + 10 * j, so the five rows span y 65 to 105.
	   GameMIDlet.backGraphics.drawString(tmpScoreBuffer.toString(), 8, 65 + j * 10,
               Graphics.TOP | Graphics.LEFT);
   		}
     	}
     } else  GameMIDlet.backGraphics.drawString("No one result exist", 64, 75,
		 Graphics.TOP | Graphics.HCENTER);

     repaint();
  }
  /**
   * Redraws the images and the title, then the three characters, with the slot under the cursor in
   * selectedColor and the others in unselectedColor.
   */
  void drawNameEntry() {
      drawImages();
      GameMIDlet.backGraphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
                Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
      GameMIDlet.backGraphics.setColor(titleShadowColor);
      GameMIDlet.backGraphics.drawString("Enter nickname", 65, 26,
       Graphics.TOP | Graphics.HCENTER);
      GameMIDlet.backGraphics.setColor(nameTitleColor);
      GameMIDlet.backGraphics.drawString("Enter nickname", 64, 25,
       Graphics.TOP | Graphics.HCENTER);
      GameMIDlet.backGraphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
                Font.STYLE_PLAIN, Font.SIZE_LARGE));
      if (cursorPos == 0) {
         GameMIDlet.backGraphics.setColor(selectedColor);
      } else GameMIDlet.backGraphics.setColor(unselectedColor);
        // With textX 35 and charSpacing 12 the characters sit at x 47, 59 and 71, all at y 80.
        GameMIDlet.backGraphics.drawChar(charSet[letterIndices[0]],
        textX + charSpacing, textY, Graphics.TOP| Graphics.LEFT); 

      if (cursorPos == 1) {
         GameMIDlet.backGraphics.setColor(selectedColor);
      } else GameMIDlet.backGraphics.setColor(unselectedColor);
      GameMIDlet.backGraphics.drawChar(charSet[letterIndices[1]],
        textX + 2 * charSpacing, textY, Graphics.TOP| Graphics.LEFT);

       if (cursorPos == 2) {
         GameMIDlet.backGraphics.setColor(selectedColor);
      } else GameMIDlet.backGraphics.setColor(unselectedColor);
      GameMIDlet.backGraphics.drawChar(charSet[letterIndices[2]],
        textX + 3 * charSpacing, textY, Graphics.TOP| Graphics.LEFT);
      GameMIDlet.backGraphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
                Font.STYLE_PLAIN, Font.SIZE_SMALL));
      GameMIDlet.backGraphics.setColor(cursorColor);
      GameMIDlet.backGraphics.drawString("use joy buttons", 64, 
       130, Graphics.TOP | Graphics.HCENTER);
   }
  /**
   * Releases the images that the load methods store. The arrow images are left as they are.
   */
  void releaseImages() {
     backgroundImage = null;
     titleImage = null;
     selectImage = null;
     footerImage = null;
     overlayImage = null;
     System.gc();
   }
  /**
   * Draws the title and the text for aboutPage. The arrow drawn points to the other page: down on
   * page 0, up on page 1.
   */
  void drawAbout() {
      drawImages();
      GameMIDlet.backGraphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
                Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
      GameMIDlet.backGraphics.setColor(titleShadowColor);
      GameMIDlet.backGraphics.drawString("About", 65, 26,
       Graphics.TOP | Graphics.HCENTER);
      GameMIDlet.backGraphics.setColor(aboutColor);
      GameMIDlet.backGraphics.drawString("About", 64, 25,
       Graphics.TOP | Graphics.HCENTER);
      GameMIDlet.backGraphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
                Font.STYLE_PLAIN, Font.SIZE_SMALL));
      GameMIDlet.backGraphics.setColor(aboutTextColor);
      // Page 0 starts at y 40 with the title and credits. Page 1 repeats the last credit lines
      // higher up and adds two more at y 100 and 110.
      if (aboutPage == 0) {
        GameMIDlet.backGraphics.drawString("Jigsaw Puzzle", 64, 40,
        Graphics.TOP | Graphics.HCENTER);
        GameMIDlet.backGraphics.drawString("ver 1.01", 64, 60,
        Graphics.TOP | Graphics.HCENTER);
        GameMIDlet.backGraphics.drawString("Flower Collection", 64, 70,
        Graphics.TOP | Graphics.HCENTER);
	GameMIDlet.backGraphics.drawString("New Collections", 64, 90,
        Graphics.TOP | Graphics.HCENTER);
        GameMIDlet.backGraphics.drawString("coming soon", 64, 100,
        Graphics.TOP | Graphics.HCENTER);
        GameMIDlet.backGraphics.drawString("developed by", 64, 110,
        Graphics.TOP | Graphics.HCENTER);
        GameMIDlet.backGraphics.drawString("Northwind Studio", 64, 120,
        Graphics.TOP | Graphics.HCENTER);
	if (arrowDownImage != null)
	GameMIDlet.backGraphics.drawImage(arrowDownImage, arrowDownX, arrowDownY,
          Graphics.TOP | Graphics.HCENTER);

     } else {
        GameMIDlet.backGraphics.drawString("Flower Collection", 64, 40,
        Graphics.TOP | Graphics.HCENTER);
        GameMIDlet.backGraphics.drawString("New Collections", 64, 60,
        Graphics.TOP | Graphics.HCENTER);
        GameMIDlet.backGraphics.drawString("coming soon", 64, 70,
        Graphics.TOP | Graphics.HCENTER);
        GameMIDlet.backGraphics.drawString("developed by", 64, 80,
        Graphics.TOP | Graphics.HCENTER);
        GameMIDlet.backGraphics.drawString("Northwind Studio", 64, 90,
        Graphics.TOP | Graphics.HCENTER);
	GameMIDlet.backGraphics.drawString("for Bluefield Members", 64, 100,
        Graphics.TOP | Graphics.HCENTER);
	GameMIDlet.backGraphics.drawString("bluefield.example", 64, 110,
        Graphics.TOP | Graphics.HCENTER);
	if (arrowUpImage != null)
	GameMIDlet.backGraphics.drawImage(arrowUpImage, arrowUpX,
         arrowUpY, Graphics.TOP | Graphics.HCENTER);
     }
  }
  /**
   * Draws the images, then nine centred lines from y 35 to 115 in 10-pixel steps.
   */
  void drawFinalScreen() {
      GameMIDlet.backGraphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
                Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
      drawImages();
      GameMIDlet.backGraphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
                Font.STYLE_PLAIN, Font.SIZE_SMALL));
      GameMIDlet.backGraphics.setColor(bodyTextColor);
      GameMIDlet.backGraphics.drawString("You will complete", 64, 35,
        Graphics.TOP | Graphics.HCENTER);
      GameMIDlet.backGraphics.drawString("puzzle in this mode", 64, 45,
        Graphics.TOP | Graphics.HCENTER);
      GameMIDlet.backGraphics.drawString("* * *", 64, 55,
        Graphics.TOP | Graphics.HCENTER);
      GameMIDlet.backGraphics.drawString("JP flower collection", 64, 65,
        Graphics.TOP | Graphics.HCENTER);
      GameMIDlet.backGraphics.drawString("Be ready to new", 64, 75,
        Graphics.TOP | Graphics.HCENTER);
      GameMIDlet.backGraphics.drawString("collections", 64, 85,
        Graphics.TOP | Graphics.HCENTER);
      GameMIDlet.backGraphics.drawString("", 64, 95,
        Graphics.TOP | Graphics.HCENTER);
      GameMIDlet.backGraphics.drawString("Northwind Studio", 64, 105,
        Graphics.TOP | Graphics.HCENTER);
      GameMIDlet.backGraphics.drawString("Team 2004", 64, 115,
        Graphics.TOP | Graphics.HCENTER);

  } 
  /**
   * Draws the joystick hint centred at the top: a shadow at 65,6 under the coloured text at 64,5.
   */
  void drawJoystickHint() {
      GameMIDlet.backGraphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
                Font.STYLE_PLAIN, Font.SIZE_SMALL));
      GameMIDlet.backGraphics.setColor(titleShadowColor);
      GameMIDlet.backGraphics.drawString("use joystick", 65, 6,
       Graphics.TOP | Graphics.HCENTER);
      GameMIDlet.backGraphics.setColor(joystickColor);
      GameMIDlet.backGraphics.drawString("use joystick", 64, 5,
       Graphics.TOP | Graphics.HCENTER);

  }
  /**
   * The body text ends mid-word ("com-") and continues on screen type 10, which the back key on
   * this screen opens.
   */
  void drawFifteenInstructions() {
     GameMIDlet.backGraphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
                Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
      drawImages();
      GameMIDlet.backGraphics.setColor(titleShadowColor);
      GameMIDlet.backGraphics.drawString("Instructions", 65, 26,
       Graphics.TOP | Graphics.HCENTER);
      GameMIDlet.backGraphics.setColor(instructionsColor);
      GameMIDlet.backGraphics.drawString("Instructions", 64, 25,
       Graphics.TOP | Graphics.HCENTER);
      GameMIDlet.backGraphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
                Font.STYLE_PLAIN, Font.SIZE_SMALL));
      GameMIDlet.backGraphics.setColor(bodyTextColor);
      GameMIDlet.backGraphics.drawString(" Your task is to", 7, 45,
        Graphics.TOP | Graphics.LEFT);
      GameMIDlet.backGraphics.drawString("complete the puzzle.", 7, 55,
        Graphics.TOP | Graphics.LEFT);      
      GameMIDlet.backGraphics.drawString("In Fifteen mode use", 7, 65,
        Graphics.TOP | Graphics.LEFT);
      GameMIDlet.backGraphics.drawString("the vacant place to", 7, 75,
        Graphics.TOP | Graphics.LEFT);
      GameMIDlet.backGraphics.drawString("move pieces.  In", 7, 85,
        Graphics.TOP | Graphics.LEFT);
      GameMIDlet.backGraphics.drawString("Magnet mode you must", 7, 95,
        Graphics.TOP | Graphics.LEFT);
      GameMIDlet.backGraphics.drawString("change an element ", 7, 105,
        Graphics.TOP | Graphics.LEFT);
      GameMIDlet.backGraphics.drawString("near the centre with", 7, 115,
        Graphics.TOP | Graphics.LEFT);
      GameMIDlet.backGraphics.drawString("the apt one to com-", 7, 125,
        Graphics.TOP | Graphics.LEFT);
  }
  /**
   * Continues the text begun on screen type 4, then describes how the keys move and fix the
   * elements.
   */
  void drawStrawInstructions() {
     GameMIDlet.backGraphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
                Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
      drawImages();
      GameMIDlet.backGraphics.setColor(titleShadowColor);
      GameMIDlet.backGraphics.drawString("Instructions", 65, 26,
       Graphics.TOP | Graphics.HCENTER);
      GameMIDlet.backGraphics.setColor(instructionsColor);
      GameMIDlet.backGraphics.drawString("Instructions", 64, 25,
       Graphics.TOP | Graphics.HCENTER);
      GameMIDlet.backGraphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
                Font.STYLE_PLAIN, Font.SIZE_SMALL));
      GameMIDlet.backGraphics.setColor(bodyTextColor);
      GameMIDlet.backGraphics.drawString("plete the picture.", 7, 45,
        Graphics.TOP | Graphics.LEFT);
      GameMIDlet.backGraphics.drawString("In Straw model move", 7, 55,
        Graphics.TOP | Graphics.LEFT);
      GameMIDlet.backGraphics.drawString("lines crossed at the", 7, 65,
        Graphics.TOP | Graphics.LEFT);
      GameMIDlet.backGraphics.drawString("fixed element right,", 7, 75,
        Graphics.TOP | Graphics.LEFT);
      GameMIDlet.backGraphics.drawString("left, up or down. To", 7, 85,
        Graphics.TOP | Graphics.LEFT);
      GameMIDlet.backGraphics.drawString("fix an element use", 7, 95,
        Graphics.TOP | Graphics.LEFT);
      GameMIDlet.backGraphics.drawString("'5', to move elements", 7, 105,
        Graphics.TOP | Graphics.LEFT);
      GameMIDlet.backGraphics.drawString("use '2', '8', '4' ", 7, 115,
        Graphics.TOP | Graphics.LEFT);
      GameMIDlet.backGraphics.drawString("or key '6'.", 7, 125,
        Graphics.TOP | Graphics.LEFT);

  }
 /**
  * Draws the images, the title and four lines about the grid and undo keys, starting at y 45.
  */
 void drawGridInstructions() {
     GameMIDlet.backGraphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
                Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
      drawImages();
      GameMIDlet.backGraphics.setColor(titleShadowColor);
      GameMIDlet.backGraphics.drawString("Instructions", 65, 26,
       Graphics.TOP | Graphics.HCENTER);
      GameMIDlet.backGraphics.setColor(instructionsColor);
      GameMIDlet.backGraphics.drawString("Instructions", 64, 25,
       Graphics.TOP | Graphics.HCENTER);
      GameMIDlet.backGraphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
                Font.STYLE_PLAIN, Font.SIZE_SMALL));
      GameMIDlet.backGraphics.setColor(bodyTextColor);
      GameMIDlet.backGraphics.drawString("To switch the grid", 7, 45,
        Graphics.TOP | Graphics.LEFT);
      GameMIDlet.backGraphics.drawString("on/off use '3'.", 7, 55,
        Graphics.TOP | Graphics.LEFT);
      GameMIDlet.backGraphics.drawString("To undo move", 7, 65,
        Graphics.TOP | Graphics.LEFT);
      GameMIDlet.backGraphics.drawString("use '9'.", 7, 75,
        Graphics.TOP | Graphics.LEFT);

  }
 }
