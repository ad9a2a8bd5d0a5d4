import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
	This is the GameMIDlet class, it extends the MIDLet class, this is the class thats called when the game is started. 
It setups up and initalises everything.
 */
public class GameMIDlet extends MIDlet {
  public static MenuCanvas2 menuScreen = null;
  public static SlidingPuzzle puzzle = null;
  public static MenuCanvas listScreen = null;
  public static PuzzleCanvas puzzleCanvas = null;
  public static GameMIDlet instance = null;
  public Display display;
  public  static int screenWidth = 128;
  public  static int screenHeight = 160;
  public static  int boardWidth = 120;
  public static  int boardHeight = 120;
  public static  int cellWidth = 30;
  public static  int cellHeight = 30;
  public static  int tiles[];
  public static  Vector moveHistory = null;
  public static  int firstLevel = 1;
  public static  int currentLevel = 1;
  public static  int levelCount = 7;
  public static int gameMode = 1;
  public static int savedCentre = 0;
  public static int moveCount = 0;
  public static long savedTime = 0;
  public static long totalTime = 0;
  public static boolean gameRunning=false;
  public static boolean savedGameFound = true;
  public static HighScores scores;
  public static boolean newBestTime = false;
  public static String nickname = "Void";
  public static boolean cycleRunning = false;

  /**
   * Index 0 is a placeholder so level numbers 1 to levelCount index this array directly; it needs
   * levelCount + 1 entries.
   */
  static String[] levelImagePaths = new String[]{
      "",
      "/images/levels/Flower_01.png",
      "/images/levels/Flower_02.png",
      "/images/levels/Flower_03.png",
      "/images/levels/Flower_04.png",
      "/images/levels/Flower_05.png",
      "/images/levels/Flower_06.png",
      "/images/levels/Flower_07.png"};
  public static Image backBuffer;
  public static Graphics backGraphics;
  public static boolean soundEnabled = true;
  public static int solvedRings = 0;

  /**
		Constructor, creates the high scores, initializes array of moves, creates back buffer and gets the display
   */
  public GameMIDlet() {
    // All of this static state is set up again each time the MIDlet is constructed.
    scores = new HighScores();
    		 moveHistory = new Vector(2, 2);
    // The back buffer takes its size from screenWidth and screenHeight, 128 by 160, so those must
    // hold their values before this call.
    createBuffer();
    display = Display.getDisplay(this);
    instance = this;
  }
  
  /**
		Called when the "Start" option is called on the application through the mobiles menu. 
		Creates an instance of the menu class on the display.
   */
  public void startApp() {
    MenuCanvas2.showScreen("Main Menu");//show starting main menu options
    listScreen = new MenuCanvas(9);
    display.setCurrent(listScreen);
    
  }

  
  /**
	Called if the game is paused, it exits the application, saving the game if one is running. 
  */
  public void pauseApp() {
    // Pausing ends the MIDlet rather than suspending it; a running game is saved through
    // destroyApp first.
    exitApp();
  }

  public void destroyApp(boolean unconditional) {
    // Only a game in progress is saved; the unconditional flag is not consulted.
    if (gameRunning) {
      SlidingPuzzle.saveGame();
    }

  }

  void exitApp() {
    destroyApp(true);
    notifyDestroyed();
  }

  public static GameMIDlet getInstance() {
    return instance;
  }

  void createBuffer() {
    backBuffer = Image.createImage(screenWidth,screenHeight);
    backGraphics = backBuffer.getGraphics();
  }
}
