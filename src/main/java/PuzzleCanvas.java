import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
	PuzzleCanvas extends the Canvas class, it draws the puzzle board and handles key input.
*/
public class PuzzleCanvas extends Canvas {
	/**
	 * Replaced by a new Timer on each setup in paint, and cancelled by endGame or when play ends.
	 */
	public static Timer repaintTimer = null;//used for the timer
	public static TimerTask repaintTask = null;//used for the task
	private int gridSize;//size of the grid
	/**
	 * Captured once when the class is loaded; later changes to GameMIDlet.screenWidth or
	 * screenHeight are not seen here.
	 */
	private static final int canvasWidth = GameMIDlet.screenWidth;//width of the canvas
	private static final int canvasHeight = GameMIDlet.screenHeight;//height of the canvas
	private static int cellWidth;//width of the cell 
	private static int cellHeight;//height of the cell
	private static int columns;//columns of the grid
	private static int rows;//rows of the grid
	private int boardWidth = GameMIDlet.boardWidth;//width of the board
	private int boardHeight = GameMIDlet.boardHeight;//height of the board
	private int boardX = 4;//x position
	private int boardY = 20;//y position
	private int statusY = 20;
	private boolean solved = false;//used to check if the puzzle has been solved
	private boolean playing = true;
	private boolean menuVisible = false;
	private int cursor = 0;
	private int secondCursor = 0;
	/**
	 * True while the next fire press picks the first cell in mode 2, or while the arrows move the
	 * cursor in mode 3.
	 */
	private boolean firstPick = true;
	private boolean hasSecondPick = false;
	public static boolean showGrid = true;
	public static boolean needsTimerReset = true;
	/**
	 * Play time in milliseconds; it only advances while startTick is not -1.
	 */
	public static long elapsed;
	public static long startTick;
	public static long tickCount;
	private int moveTextX = 5;
	private int moveTextY = 2;
	private int timeTextX = 123;
	private int timeTextY = 2;
	public static int cursorColor = 0xFF0000;
	public static int secondCursorColor = 0x00FF00;
	public static int lineColor = 0x000000;
	public static int frameColor = 0x293BED;
	public static int moveShadowColor = 0x000000;
	public static int timeShadowColor = 0x000000;
	public static int timeColor = 0x0524DD;
	public static int moveColor = 0x840384;
	private static Image tileImage;
	public static Image background;
	public static Image optionsImage;
	public static Image actionImage;
	public static Image overlayImage;
	private int optionsX = 2;
	private int optionsY = 146;
	private int actionX = 82;
	private int actionY = 145;
	private int tileImageX = 4;
	private int tileImageY = 20;
	private static String[] resourcePaths;
    public static boolean redrawNeeded = false;
    public static boolean showInfo = false;
    public static boolean demoMode = false;
    public static int demoFrame = 0;
    public static boolean needsInit = false;

    /**
		PuzzleCanvas class constructor
     */
    public PuzzleCanvas() {
    	// The first paint after construction runs the setup from the current GameMIDlet state.
    	needsInit = true;// "True" means the initialization needs to be called 
    	resourcePaths = new String[16];//game resource paths
    // The level image is chosen only here, so showing a different level needs a new canvas.
    resourcePaths[0] = GameMIDlet.levelImagePaths[GameMIDlet.currentLevel];
    resourcePaths[1] = "/images/bg.png";
    resourcePaths[2] = "/images/buttons/select.png";
    resourcePaths[3] = null;
    resourcePaths[4] = null;
    resourcePaths[5] = "/images/buttons/show.png";
    resourcePaths[6] = "/images/buttons/options.png";
    resourcePaths[7] = "/images/buttons/play.png";
    resourcePaths[8] = "/images/buttons/next.png";
    resourcePaths[9] = "/images/upEmpty.png";
    resourcePaths[10] = "/images/welldone.png";
    resourcePaths[11] = "/music/moveCH.mmf";
    resourcePaths[12] = "/music/fixCH.mmf";
    resourcePaths[13] = "/music/congr.mmf";
    resourcePaths[14] = "/images/time.png";
    resourcePaths[15] = "/images/steps.png";
    loadAllImages();
    }

    /**
		Paint method, it is responsible for drawing different components of the game.
		
		@param g Graphics object responsible to draw on the canvas
     */
    public void paint(Graphics g) {
    	
    	// if true, it means initialization assigns all the values
        if (needsInit) {
        	redrawNeeded = true;
        	showGrid = true;
        	showInfo = true;
        	//restore the saved time, or reset it in demo mode
            if (!demoMode) {
                elapsed = GameMIDlet.savedTime;
            }
            else {
                elapsed = 0;
                GameMIDlet.savedTime = 0;
            }
            // startTick stays -1 until the first key press, so the clock does not run before the
            // player acts.
            startTick = -1;
            tickCount = 0;
            needsTimerReset = true;
            // With a 120 pixel board and 30 pixel cells, gridSize, columns and rows are all 4,
            // giving 16 cells.
            gridSize = GameMIDlet.boardWidth / GameMIDlet.cellWidth;
            cellWidth = GameMIDlet.cellWidth;
            cellHeight = GameMIDlet.cellHeight;
            columns = GameMIDlet.boardWidth / cellWidth;
            rows = GameMIDlet.boardWidth / cellHeight;
            //assign the solved variable
            if (GameMIDlet.gameMode == 2 || GameMIDlet.gameMode == 3) {
            	solved = true;
            }
            else {
                solved = false;
            }
            //draw the loaded images
            drawImages();
            //set up the timer
            repaintTimer = new Timer();

            // Runs every 200 ms. Each tick is handed to the event thread, so the simulated key 7
            // and the overlay never run beside paint or a real key press.
            repaintTask = new TimerTask() {
                public void run() {
                    GameMIDlet.getInstance().display.callSerially(new Runnable() {
                        public void run() {
                            // In demo mode every fifth tick, about once a second, simulates key 7, which
                            // undoes one recorded move.
                            if (demoMode) {
                            	//assign number between from 0 to 4;
                                demoFrame = (demoFrame + 1) % 5;
                                if (demoFrame == 0) {
                                	//simulate the action of  the key 7 been pressed
                                    keyPressed(Canvas.KEY_NUM7);
                                }
                            }
                            else {
                                // The clock counts ticks at 200 ms each rather than reading system time;
                                // elapsed adds them to the time saved earlier.
                                tickCount += 200;
                                if (startTick != -1) {
                                    elapsed = (tickCount - startTick) + GameMIDlet.savedTime;
                                }
                            }
                            // The overlay is repainted each tick before repaint so drawInfo writes its
                            // text onto a fresh strip instead of over the previous values.
                            drawOverlay();
                            repaint();
                        }
                    });
                }
            };
            //start the timer after 0 seconds of delay and its set to run every 200 milliseconds
            repaintTimer.scheduleAtFixedRate(repaintTask, 0, 200);
            // Main menu entries 0 and 1 are enabled while a game exists; endGame(true) disables
            // them again.
            MenuCanvas2.mainMenuEnabled[0] = true;
            MenuCanvas2.mainMenuEnabled[1] = true;
            MenuCanvas2.showScreen("Main Menu");
            needsInit = false;
        }
        //if redraw is needed
        if (redrawNeeded) {
        	//if the menu is on, draw the menu
            if (menuVisible) {
                drawPauseMenu(true);
                drawFrame();
            }
            else if (playing) {
            	//draw tiles and the frames if playing
                drawTiles();
                drawFrame();
                // In mode 1 the grid and cursor disappear once solved; modes 2 and 3 always draw
                // them.
                if (!solved || GameMIDlet.gameMode != 1) {
                    //draw the grid if show grid set to true
                	if (showGrid) {
                        drawGrid();
                    }
                	//draw the solved area for game mode 2
                    if (GameMIDlet.gameMode == 2) {
                        drawSolvedArea();
                    }
                    //draw cursor for game modes 2 and 3
                    if (GameMIDlet.gameMode == 2 || GameMIDlet.gameMode == 3) {
                        if (demoMode && GameMIDlet.gameMode == 2) {
							// In a mode 2 demo the newest history pair names the two cells of the
							// next swap to undo, so both are highlighted.
							int s = GameMIDlet.moveHistory.size();
                            if (s > 1) {
                                int c1 = ((Integer) GameMIDlet.moveHistory.
                                          elementAt(s - 1)).intValue();
                                int c2 = ((Integer) GameMIDlet.moveHistory.
                                          elementAt(s - 2)).intValue();
                                hasSecondPick = true;
                                cursor = c1;
                                secondCursor = c2;
                            }
                        }
                        if (demoMode && GameMIDlet.gameMode == 3) {
							int s = GameMIDlet.moveHistory.size();
                            // In a mode 3 demo the newest pair is a direction code and a 1-based
                            // line; codes 1 and 4 name a row, others a column. With gridSize 4,
                            // row 3 puts the cursor on cell 8, column 3 on cell 2.
                            if (s > 1) {
                                int m = ((Integer) GameMIDlet.moveHistory.
                                         elementAt(s - 2)).intValue();
                                int c = ((Integer) GameMIDlet.moveHistory.
                                         elementAt(s - 1)).intValue();
                                if (m == 1 || m == 4) {
                                    cursor = (c - 1) * gridSize;
                                }
                                else {
                                    cursor = c - 1;
                                }
                            }
                        }

                        drawCursor();
                    }
                }
            }
            else {
                // Play has ended, so the clock and the repaint ticks stop and the full picture is
                // shown.
                repaintTimer.cancel();
                drawPauseMenu(false);
                drawFrame();
            }
            redrawNeeded = false;
        }
        //draw the info if show info is set to true
        if (showInfo) {
            drawInfo();
        }
        //draw the back buffer to the screen
        drawBuffer(g);
    }
    /**
		keyPressed method, it is responsible check which key is pressed and act accordingly
		
		@param keyCode integer type variable which holds the key ID 
     */
    public void keyPressed(int keyCode) {
    	
    	//redraw the screen, is "true" if some canvas content needs to be updated
        redrawNeeded = true;
        //if timer needs reset, reset the tick count and the start tick to 0 and needsTimerReset to false
        if (needsTimerReset) {
            // The first key press starts the clock: both become 0, so elapsed then equals
            // tickCount plus the saved time.
            tickCount = startTick = 0;
            needsTimerReset = false;
        }
        
        // 7 key steps the demo, undoing one move until the puzzle is solved
        if ( keyCode == Canvas.KEY_NUM7 &&  demoMode) {
            // Each step undoes one move. Once solved, the history is cleared and play resumes with
            // the clock at zero; the play handling below then runs in this same call and, the
            // board being solved, shows the win screen.
            if (!isSolved()) {
                demoMode = true;
                showInfo = false;
                undoMove();
            }
            else {
                GameMIDlet.moveHistory.setSize(0);
                demoMode = false;
                // isSolved above has set playing false, so it is turned back on here.
                playing = true;
                elapsed = 0;
            }
        }
        
        //if the game is playing and not in demo mode
        if (playing && !demoMode) {
        	
        	//key "3" is used to show the grid 
            if (keyCode == Canvas.KEY_NUM3) {
                showGrid = !showGrid; // "!" is the unary operator and it is used to change the bool variable to opposite value 
            }
            
            
            // Key 1 switches the line colour between black and white; the frame and the blank cell
            // use it too.
            if (keyCode == Canvas.KEY_NUM1) {
                if (lineColor == 0) {
                    lineColor = 0xFFFFFF;
                }
                else {
                    lineColor = 0;
                }
            }

              //key "9" is used to undo the moves in the game            
            if (keyCode == Canvas.KEY_NUM9) {
                //menuVisible is true when the games menu is opened
            	if (!isSolved() && !menuVisible && (GameMIDlet.moveHistory.size() >
                    (SlidingPuzzle.shuffleMoves * 2))) {
                    undoMove();
                }
            }
            
            // "*" key is used to navigate the user to the Main menu
            if ((keyCode == Canvas.KEY_STAR || keyCode == -6) && !menuVisible) {
                // The old menu is released and collected before the new one is built, to limit
                // peak memory.
                GameMIDlet.menuScreen = null;
                System.gc();
				GameMIDlet.menuScreen = new MenuCanvas2();
                MenuCanvas2.mainMenuEnabled[0] = true;
                MenuCanvas2.mainMenuEnabled[1] = true;
                MenuCanvas2.savedSelections[0] = 1;
                MenuCanvas2.showScreen("Main Menu");
                GameMIDlet.getInstance().display.setCurrent(GameMIDlet.menuScreen);
                // Releases the images and stops the timer but leaves the board untouched for a
                // later resume.
                endGame(false);
                // Blocks until at least 50000 bytes are free.
                while (Runtime.getRuntime().freeMemory() < 50000) {
                    System.gc();
                }
                GameMIDlet.savedTime = elapsed;
                needsTimerReset = true;
            }
            
            //if the game mode is 1
            if (GameMIDlet.gameMode == 1) {
            	
            	//"#" is used to show the menu of the game
                if (keyCode == Canvas.KEY_POUND || keyCode == -7) {
                    // Key code -7 acts like the pound key. The button images are reloaded because
                    // the pause and win screens replace them.
                    menuVisible = !menuVisible;
                    loadOptionsImage(resourcePaths[6]);
                    loadActionImage(resourcePaths[5]);
                    drawImages();
                }
                
                //if the menuVisible set to "false" then the game is in the playable stage and can respond to another buttons
                if (!menuVisible) {
                	//"2" and "8" is used to move up and down
                	//"4" and "6" is used to move left and right
                	if ( (keyCode == Canvas.KEY_NUM2 || getGameAction(keyCode) == Canvas.UP) &&
                		SlidingPuzzle.canMove(2, SlidingPuzzle.blankIndex)) {
                        SlidingPuzzle.blankIndex = SlidingPuzzle.moveTile(2,
                        SlidingPuzzle.blankIndex);
                       GameMIDlet.moveCount++;
                       SoundPlayer.playSound(resourcePaths[11], 1, 3);
                    }
                    if ( (keyCode == Canvas.KEY_NUM8
                          || getGameAction(keyCode) == Canvas.DOWN) &&
                        SlidingPuzzle.canMove(3,SlidingPuzzle.blankIndex)) {

                        SlidingPuzzle.blankIndex = SlidingPuzzle.moveTile(3,
                            SlidingPuzzle.blankIndex);
                        GameMIDlet.moveCount++;
                        SoundPlayer.playSound(resourcePaths[11], 1, 3);
                    }
                    if ( (keyCode == Canvas.KEY_NUM4
                          || getGameAction(keyCode) == Canvas.LEFT) &&
                        SlidingPuzzle.canMove(4,
                                              SlidingPuzzle.blankIndex)) {
                        SlidingPuzzle.blankIndex = SlidingPuzzle.moveTile(4,
                            SlidingPuzzle.blankIndex);
                        GameMIDlet.moveCount++;
                        SoundPlayer.playSound(resourcePaths[11], 1, 3);
                    }
                    if ( (keyCode == Canvas.KEY_NUM6
                          || getGameAction(keyCode) == Canvas.RIGHT) &&
                        SlidingPuzzle.canMove(1,
                                              SlidingPuzzle.blankIndex)) {
                        SlidingPuzzle.blankIndex = SlidingPuzzle.
                            moveTile(1,
                            SlidingPuzzle.blankIndex);
                        GameMIDlet.moveCount++;
                        SoundPlayer.playSound(resourcePaths[11], 1, 3);
                    }
                    
                }
            }
            //if the game mode is 2
            if (GameMIDlet.gameMode == 2) {
            	//"#" is used to display the menu of the game
                if (keyCode == Canvas.KEY_POUND || keyCode == -7) {
                    menuVisible = !menuVisible;
                    loadOptionsImage(resourcePaths[6]);
                    loadActionImage(resourcePaths[5]);
                    drawImages();
                }
                //if menuVisible is set to false, then respond to other buttons
                
                if (!menuVisible) {
                	//"2" and "8" is used to move the selection up and down
                	//"4" and "6" is used to move the selection left and right
                    if (keyCode == Canvas.KEY_NUM2
                        || getGameAction(keyCode) == Canvas.UP) {
                        // moveCursor takes 3 up, 2 down, 1 left, 4 right.
                        moveCursor(3);
                        SoundPlayer.playSound(resourcePaths[11], 1, 3);
                    }
                    if (keyCode == Canvas.KEY_NUM8
                        || getGameAction(keyCode) == Canvas.DOWN) {
                        moveCursor(2);
                        SoundPlayer.playSound(resourcePaths[11], 1, 3);
                    }
                    if (keyCode == Canvas.KEY_NUM4
                        || getGameAction(keyCode) == Canvas.LEFT) {
                        moveCursor(1);
                        SoundPlayer.playSound(resourcePaths[11], 1, 3);
                    }
                    if (keyCode == Canvas.KEY_NUM6
                        || getGameAction(keyCode) == Canvas.RIGHT) {
                        moveCursor(4);
                        SoundPlayer.playSound(resourcePaths[11], 1, 3);
                    }
                    if (keyCode == Canvas.KEY_NUM5
                        || getGameAction(keyCode) == Canvas.FIRE) {
                        // The first press fixes the first cell in cursor and starts secondCursor
                        // there; until the second press the arrows move secondCursor.
                        if (firstPick) {
                            firstPick = false;
                            hasSecondPick = true;
                            secondCursor = cursor;
                        }
                        else {
                            // The swap happens only when neither cell is SlidingPuzzle.centre and
                            // the two evaluatePosition results add to 0 or 1; either way both
                            // picks are reset.
                            if (cursor != SlidingPuzzle.centre &&
                                secondCursor != SlidingPuzzle.centre) {
                                SlidingPuzzle.setBlank(cursor);
                                int p1 = SlidingPuzzle.evaluatePosition();
                                SlidingPuzzle.setBlank(secondCursor);
                                int p2 = SlidingPuzzle.evaluatePosition();
                                if ((p1 + p2) == 1 || (p1 + p2) == 0) {
                                    SlidingPuzzle.swapTiles(cursor, secondCursor);
                                    GameMIDlet.moveCount++;
                                }
                            }
                            firstPick = true;
                            hasSecondPick = false;
                        }
                        SoundPlayer.playSound(resourcePaths[12], 1, 3);
                    }

                }
            }
            //if the game mode is 3
            if (GameMIDlet.gameMode == 3) {
            	//"#" is used to display the menu of the game
                if (keyCode == Canvas.KEY_POUND || keyCode == -7) {
                    menuVisible = !menuVisible;
                    loadOptionsImage(resourcePaths[6]);
                    loadActionImage(resourcePaths[5]);
                    drawImages();
                }
                //if menuVisible is set to false, then respond to other buttons
                if (!menuVisible) {
                	//"2" and "8" is used to move the selection up and down
                	//"4" and "6" is used to move the selection left and right
                    if (keyCode == Canvas.KEY_NUM2
                        || getGameAction(keyCode) == Canvas.UP) {
                        // Fire toggles between moving the cursor and rotating its line. Up and
                        // down rotate the cursor's column, left and right its row, both numbered
                        // from 1: with 4 columns, cursor 6 is column 3, row 2.
                        if (!firstPick) {
                            SlidingPuzzle.rotateLine(3,
                                cursor % columns + 1);
                            GameMIDlet.moveCount++;
                        }
                        else {
                            moveCursor(3);
                        }
                        SoundPlayer.playSound(resourcePaths[11], 1, 3);
                    }
                    if (keyCode == Canvas.KEY_NUM8
                        || getGameAction(keyCode) == Canvas.DOWN) {
                        if (!firstPick) {
                            SlidingPuzzle.rotateLine(2,
                                cursor % columns + 1);
                            GameMIDlet.moveCount++;
                        }
                        else {
                            moveCursor(2);
                        }
                        SoundPlayer.playSound(resourcePaths[11], 1, 3);
                    }
                    if (keyCode == Canvas.KEY_NUM4
                        || getGameAction(keyCode) == Canvas.LEFT) {
                        if (!firstPick) {
                            SlidingPuzzle.rotateLine(1,
                                (cursor / columns) + 1);
                            GameMIDlet.moveCount++;
                        }
                        else {
                            moveCursor(1);
                        }
                        SoundPlayer.playSound(resourcePaths[11], 1, 3);
                    }
                    if (keyCode == Canvas.KEY_NUM6
                        || getGameAction(keyCode) == Canvas.RIGHT) {
                        if (!firstPick) {
                            SlidingPuzzle.rotateLine(4,
                                (cursor / columns) + 1);
                            GameMIDlet.moveCount++;
                        }
                        else {
                            moveCursor(4);

                        }
                        SoundPlayer.playSound(resourcePaths[11], 1, 3);
                    }
                    if (keyCode == Canvas.KEY_NUM5
                        || getGameAction(keyCode) == Canvas.FIRE) {
                        firstPick = !firstPick;
                        SoundPlayer.playSound(resourcePaths[12], 1, 3);
                    }

                }
            }
            
            //if the puzzle is solved
            if (isSolved()) {
                startTick = -1;
                showWinScreen();
                SoundPlayer.playSound(resourcePaths[13], 1, 3);
            }
        }
        //"#" is used to load next Image
        else if ( (keyCode == Canvas.KEY_POUND || keyCode == -7) && !playing) {
            GameMIDlet.savedTime = elapsed;
            // Runs only after play has ended. The last level of the cycle is wrapped into range:
            // firstLevel 3 with 7 levels gives 9, then 9 % 7 = 2.
            int last = GameMIDlet.firstLevel + GameMIDlet.levelCount - 1;
            if (last > GameMIDlet.levelCount) {
                last = last % GameMIDlet.levelCount;
            }
            // The level advances and wraps past levelCount, 8 % 7 = 1; at the last level it stays
            // and cycleRunning is cleared. endGame(true) then starts a new game.
            if (GameMIDlet.currentLevel != last) {
			GameMIDlet.currentLevel += 1;
                if (GameMIDlet.currentLevel > GameMIDlet.levelCount) {
                    GameMIDlet.currentLevel = GameMIDlet.currentLevel % GameMIDlet.levelCount;
                }
            }
            else {
                GameMIDlet.cycleRunning = false;
            }
            endGame(true);
        }
    }

    /**
		drawBuffer method, it draws the back buffer onto the canvas
		
		@param g	Graphics object responsible to draw on the canvas
     */
    void drawBuffer(Graphics g) {
        g.drawImage(GameMIDlet.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /**
		drawTiles method, it is responsible to draw the pictures in its position
     */
    void drawTiles() {
    	//last equals columns number multiplied by rows number minus 1
        int last = columns * rows - 1;
        // Cell i shows the piece stored in tiles[i]; all columns * rows cells are covered.
        for (int i = 0; i <= last; i++) {
            drawTile(GameMIDlet.tiles[i], i);
        }
    }

    /**
		loadAllImages method, it loads the background, overlay, button and tile images
     */
    void loadAllImages() {
        loadBackground();
        loadOverlay(resourcePaths[9]);//load upEmptyImage 
        loadOptionsImage(resourcePaths[6]);//Options Image
        loadActionImage(resourcePaths[5]);//loads Action Image
        loadTileImage();//loads image for the game
    }
    
    /**
		showWinScreen method, it loads different resources in case the puzzle is completed
     */
    void showWinScreen() {
        showInfo = false;//set showInfo to "false". it means dont show the number of moves and time it took to solve the puzzle.
        loadOverlay(resourcePaths[10]);//welldone image in png
        loadOptionsImage("");
        loadActionImage(resourcePaths[8]);//loads next Image
        drawImages();
    }
    
  /**
	drawInfo method, it is responsible for displaying number of moves and the time it took to solve the puzzle.
	<p>
	* drawInfo is called in paint() if showInfo is true.
  */
    void drawInfo() {
    	
        // Reloads the plain overlay on each call; showWinScreen clears showInfo so this does not
        // replace the well-done overlay.
        loadOverlay(resourcePaths[9]);//up empty image
        String moves = Integer.toString(GameMIDlet.moveCount);
        // 75000 ms gives 75 s, shown as "1:15"; seconds below 10 get a leading zero, so 65000
        // shows "1:05".
        long totalSecs = elapsed / 1000;//elapsed is in milliseconds
        long mins = totalSecs / 60;
        long secs = totalSecs % 60;
        StringBuffer buf = new StringBuffer();
        buf.append(mins);
        buf.append(":");
        if (secs < 10) {
            buf.append("0");
        }
        buf.append(secs);//append the total seconds
        String time = buf.toString();
        //draw a shadow first, then the text on top of it
        GameMIDlet.backGraphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
                Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
        // Each string is drawn twice: a shadow one pixel down and right, then the text over it.
        // The time is right-aligned at x 123.
        GameMIDlet.backGraphics.setColor(moveShadowColor);
        GameMIDlet.backGraphics.drawString(moves, (moveTextX + 1), (moveTextY + 1),
                                Graphics.TOP | Graphics.LEFT);
        GameMIDlet.backGraphics.setColor(timeShadowColor);
        GameMIDlet.backGraphics.drawString(time, (timeTextX + 1), (timeTextY + 1),
                                Graphics.TOP | Graphics.RIGHT);
        GameMIDlet.backGraphics.setColor(moveColor);

        GameMIDlet.backGraphics.drawString(moves, moveTextX, moveTextY,
                                Graphics.TOP | Graphics.LEFT);
        GameMIDlet.backGraphics.setColor(timeColor);

        GameMIDlet.backGraphics.drawString(time, timeTextX, timeTextY,
                                Graphics.TOP | Graphics.RIGHT);

    }
    
    /*
     * drawTile method, draws the part of the image for piece "tile" at board position "here",
     * or a filled blank cell for the last piece while unsolved
     */
    void drawTile(int tile, int here) {
    	// Draws the whole picture shifted so the piece's square lands in this cell, clipped to the
    	// cell. Piece 5 in cell 0 with 4 columns sits at (1,1), so the image goes to (4 - 30, 20 -
    	// 30) = (-26, -10).
    	int herePosX = here % (boardWidth / cellWidth);
    	int herePosY = here / (boardHeight / cellWidth);
    	int herePixX = boardX + herePosX * cellWidth;
    	int herePixY = boardY + herePosY * cellHeight;
    	GameMIDlet.backGraphics.setClip(herePixX, herePixY, cellWidth, cellHeight);
    	int tilePosX = tile % (boardWidth / cellWidth);
    	int tilePosY = tile / (boardHeight / cellWidth);
    	int tilePixX = boardX - (tilePosX - herePosX) * cellWidth;
    	int tilePixY = boardY - (tilePosY - herePosY) * cellHeight;
    	// The piece numbered columns * rows - 1 is the blank and is filled with lineColor while
    	// unsolved; once solved it shows its part of the picture.
    	if (tile == columns * rows - 1 && !solved) {
    		GameMIDlet.backGraphics.setColor(lineColor);
    		GameMIDlet.backGraphics.fillRect(herePixX, herePixY, cellWidth, cellHeight);
    	}
    	else {
    		GameMIDlet.backGraphics.drawImage(tileImage, tilePixX, tilePixY, Graphics.TOP | Graphics.LEFT);
    	}
    	// The clip is restored so later drawing is not confined to this cell.
    	GameMIDlet.backGraphics.setClip(0, 0, canvasWidth, canvasHeight);
    }

    /**
     * Shows the unshuffled picture in a box around SlidingPuzzle.centre, widened by solvedRings
     * cells on each side and clamped at the board's top and left. Centre 5 with solvedRings 1
     * gives a 90 by 90 box at (4, 20).
     */
    void drawSolvedArea() {
    	SlidingPuzzle.evaluatePosition();
    	int boxX = SlidingPuzzle.centre % (boardWidth / cellWidth);
    	int boxY = SlidingPuzzle.centre / (boardHeight / cellWidth);
    	int boxPixX = boardX + boxX * cellWidth - GameMIDlet.solvedRings * cellWidth;
    	int boxPixY = boardY + boxY * cellHeight - GameMIDlet.solvedRings * cellHeight;
    	if (boxPixX < boardX) {
    		boxPixX = boardX;
    	}
    	if (boxPixY < boardY) {
    		boxPixY = boardY;
    	}
    	GameMIDlet.backGraphics.setClip(boxPixX, boxPixY, cellWidth + 2 * GameMIDlet.solvedRings *
    			cellWidth, cellHeight + 2 * GameMIDlet.solvedRings * cellHeight);
    	GameMIDlet.backGraphics.drawImage(tileImage, boardX, boardY, Graphics.TOP | Graphics.LEFT);
    	GameMIDlet.backGraphics.setClip(0, 0, canvasWidth, canvasHeight);
    	GameMIDlet.backGraphics.setColor(frameColor);
    	GameMIDlet.backGraphics.drawRect(boxPixX - 1, boxPixY - 1, cellWidth +
    			2 * GameMIDlet.solvedRings * cellWidth, cellHeight + 2 *
    			GameMIDlet.solvedRings * cellHeight);
    }

    void drawOverlay() {
    	if (overlayImage != null) {
    		GameMIDlet.backGraphics.drawImage(overlayImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    	}
    }

    /**
     * The whole picture is drawn last, at the board position, so the board shows the solved image
     * until tiles are drawn over it.
     */
    void drawImages() {
    	if (background != null) {
    		GameMIDlet.backGraphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
    	}
    	if (overlayImage != null) {
    		GameMIDlet.backGraphics.drawImage(overlayImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    	}
    	if (actionImage != null) {
    		GameMIDlet.backGraphics.drawImage(actionImage, actionX, actionY, Graphics.TOP | Graphics.LEFT);
    	}
    	if (optionsImage != null) {
    		GameMIDlet.backGraphics.drawImage(optionsImage, optionsX, optionsY, Graphics.TOP | Graphics.LEFT);
    	}
    	if (tileImage != null) {
    		GameMIDlet.backGraphics.drawImage(tileImage, tileImageX, tileImageY, Graphics.TOP | Graphics.LEFT);
    	}
    }
    
    /*
     * loadBackground method, it is responsible to load background image
     */
    void loadBackground() {
    	// The old image is dropped and memory collected before loading so two copies are not held
    	// at once; a failed load leaves the field null, which drawImages skips.
    	background = null;//initialize background to null
    	System.gc();
    	try {
    		background = Image.createImage(resourcePaths[1]);//create image at the specified location
    	}
    	catch (IOException ex) {
    		background = null;
    	}
    }
    
    
    /*
     * loadOverlay method, it is responsible for loading overlay image
     * 
     * @param path location of overlay image
     */
    void loadOverlay(String path) {
    	// Same release-then-load pattern as loadBackground.
    	overlayImage = null;
    	System.gc();
    	try {
    		overlayImage = Image.createImage(path);//create image at the specified location
    	}
    	catch (IOException ex) {
    		overlayImage = null;
    	}
    }
    
   
    /*
     * loadOptionsImage method, it is responsible for loading options menu image
     * 
     * @param path location of options image
     */
    void loadOptionsImage(String path) {
    	optionsImage = null;
    	System.gc();
    	try {
    		optionsImage = Image.createImage(path);//create image at the specified location
    	}
    	catch (IOException ex) {
    		optionsImage = null;
    	}
    }
    
    /*
     * loadActionImage method, it is responsible for loading action button image
     * 
     * @param path location of action button image
     */
    void loadActionImage(String path) {
    	actionImage = null;
    	System.gc();
    	try {
    		actionImage = Image.createImage(path);//create image at the specified location
    	}
    	catch (IOException ex) {
    		actionImage = null;
    	}
    }
    
    /*
     * loadTileImage method, it is responsible for loading tile image for the game
     */
    void loadTileImage() {
    	tileImage = null;
    	System.gc();
    	try {
    		tileImage = Image.createImage(resourcePaths[0]);//create image at the specified location
    	}
    	catch (IOException ex) {
    		tileImage = null;
    	}
    }
    /**
		drawPauseMenu method, it displays Puzzle Tile Image and the frame of the board.
		<p>
			drawPauseMenu is called in paint() with true while the menu is visible and with false once the game is no longer playing.
		@param menu	whether to load the menu overlay and buttons
     */
    void drawPauseMenu(boolean menu) {
    	// Used while the menu is open, loading the play button, and after play ends, keeping the
    	// win screen's buttons.
    	drawFrame();
    	if (menu) {
    		loadOverlay(resourcePaths[9]);//loads Upempty Image
    		loadOptionsImage("");
    		loadActionImage(resourcePaths[7]);//load Play Image
    	}
    	// The full picture covers the tiles.
    	GameMIDlet.backGraphics.drawImage(tileImage, boardX, boardY, Graphics.TOP | Graphics.LEFT);
    	drawImages();
    }
    
    
    /**
	drawGrid method, it draws two set of lines to form a grid of squares over the image. called in paint if showGrid is true
     */
    void drawGrid() {
    	GameMIDlet.backGraphics.setColor(lineColor);
    	// Inner lines only, one pixel left of each cell boundary: with 4 columns at x 33, 63 and
    	// 93; the outer edge comes from drawFrame.
    	for (int i = 1; i < columns; i++) {
    		GameMIDlet.backGraphics.drawLine(boardX + (i * cellWidth) - 1, boardY,
    				boardX + (i * cellWidth) - 1, boardY + GameMIDlet.boardHeight - 1);
    	}
    	for (int j = 1; j < rows; j++) {
    		GameMIDlet.backGraphics.drawLine(boardX, boardY + (j * cellHeight) - 1,
    				boardX + GameMIDlet.boardWidth,
    				boardY + (j * cellHeight) - 1);
    	}
    	drawFrame();
    }
    
    
    /**
    drawFrame method, it sets the line color and draws the two-pixel border around the board
     */
    void drawFrame() {
    	GameMIDlet.backGraphics.setColor(lineColor);
    	// drawRect covers width + 1 pixels, so these two rectangles fill the two pixel rings just
    	// outside the board: x 2 to 125 around a board spanning 4 to 123.
    	GameMIDlet.backGraphics.drawRect(boardX - 2, boardY - 2,
    			GameMIDlet.boardWidth + 3, GameMIDlet.boardHeight + 3);
    	GameMIDlet.backGraphics.drawRect(boardX - 1, boardY - 1,
    			GameMIDlet.boardWidth + 1, GameMIDlet.boardHeight + 1);

    }
    
    /**
	isSolved method, it checks which component of the tiles array is not in order
	<p>
	isSolved called in keyPressed() after every move. It returns once the first out of place element is found.
	
	@return	returns true when puzzle is solved or return false 
     */
    boolean isSolved() {
    	// Solved means tiles[i] == i for every cell. A solved result also sets solved and stops
    	// play, so any call can end the game; solved is never cleared here.
    	boolean correct = true;
    	int last = columns * rows;
    	for (int i = 0; i < last; i++) {
    		if (GameMIDlet.tiles[i] != i) {
    			correct = false;
    			break;
    		}
    	}
    	if (correct) {
    		solved = true;
    		playing = false;
    	}
    	return correct;
    }

  /**
   * Drops image references, waits until at least 50000 bytes are free and stops the timer. With
   * resetGame true, main menu entries 0 and 1 are disabled and a fresh SlidingPuzzle game is
   * started.
   */
  public void endGame(boolean resetGame) {
	  background = null;
	  optionsImage = null;
	  actionImage = null;
	  overlayImage = null;
      while (Runtime.getRuntime().freeMemory() < 50000) {
          System.gc();
      }
      // A cancelled Timer cannot be reused; setup in paint creates a new one.
      repaintTimer.cancel();
      if (resetGame) {
          MenuCanvas2.mainMenuEnabled[0] = false;
          MenuCanvas2.mainMenuEnabled[1] = false;
          MenuCanvas2.showScreen("Main Menu");
          GameMIDlet.puzzle = null;
          System.gc();
          GameMIDlet.puzzle = new SlidingPuzzle();
          GameMIDlet.puzzle.newGame();
      }
  }
  
 /**
 	moveCursor method, it moves cursor in four directions, wrapping around the board edges
 	
 	@param dir	direction: 1 left, 2 down, 3 up, 4 right
 */
  void moveCursor(int dir) {
  	//if firstPick is true, the first cursor is moved
  	if (firstPick) {
  		// Moves wrap at the edges; on a 4 by 4 board left from 4 gives 7, up from 2 gives 14,
  		// right from 7 gives 4 and down from 13 gives 1.
  		switch (dir) {
  			case 1:
  				if (cursor % columns == 0) {
  					cursor += columns - 1;
  				}
  				else {
  					cursor--;
  				}
  				break;
  			case 3:
  				if (cursor < columns) {
  					cursor += (rows - 1) * columns;
  				}
  				else {
  					cursor -= columns;
  				}
  				break;
  			case 4:
  				if ( (cursor + 1) % columns == 0) {
  					cursor -= columns - 1;
  				}
  				else {
  					cursor += 1;
  				}
  				break;
  			case 2:
  				if (cursor >= (columns * (rows - 1))) {
  					cursor = cursor % columns;
  				}
  				else {
  					cursor += columns;
  				}
  				break;
  		}
  	}
  	else {//if firstPick is false, the second cursor is moved
  		// The same moves are applied to secondCursor while the first pick is held.
  		switch (dir) {
  			case 1:
  				if (secondCursor % columns == 0) {
  					secondCursor += columns - 1;
  				}
  				else {
  					secondCursor--;
  				}
  				break;
  			case 3:
  				if (secondCursor < columns) {
  					secondCursor = secondCursor + ( (rows - 1) * columns);
  				}
  				else {
  					secondCursor -= columns;
  				}
  				break;
  			case 4:
  				if ( (secondCursor + 1) % columns == 0) {
  					secondCursor -= columns - 1;
  				}
  				else {
  					secondCursor += 1;
  				}
  				break;
  			case 2:
  				if (secondCursor >= (columns * (rows - 1))) {
  					secondCursor = secondCursor % columns;
  				}
  				else {
  					secondCursor += columns;
  				}
  				break;
  		}
  	}
  }
  
  /**
  drawCursor method, it draws the cursor on the canvas
  */
  void drawCursor() {
	  GameMIDlet.backGraphics.setColor(cursorColor);
	  // Two rectangles, one and two pixels outside the cell, give a two pixel outline.
	  GameMIDlet.backGraphics.drawRect(boardX + (cursor % columns * cellWidth) - 1,
				boardY + (cursor / columns) * cellHeight - 1, cellWidth, cellHeight);
	  GameMIDlet.backGraphics.drawRect(boardX + (cursor % columns * cellWidth) - 2,
				boardY + (cursor / columns) * cellHeight - 2, cellWidth + 2, cellHeight +
				2);
	  // The second outline appears only in mode 2 after the first pick.
	  if (GameMIDlet.gameMode == 2 && hasSecondPick) {
		  GameMIDlet.backGraphics.setColor(secondCursorColor);
		  GameMIDlet.backGraphics.drawRect(boardX + (secondCursor % columns * cellWidth) -
					  1, boardY + (secondCursor / columns) * cellHeight - 1,
					  cellWidth, cellHeight);
		  GameMIDlet.backGraphics.drawRect(boardX + (secondCursor % columns * cellWidth) -
					  2, boardY + (secondCursor / columns) * cellHeight - 2,
					  cellWidth + 2, cellHeight + 2);
	  }

  }
  
  
  /**
  	undoMove method, it reverts the last recorded move and removes it from the move history
  */
  void undoMove() {
  	// Needs at least two history entries; fewer makes elementAt throw
  	// ArrayIndexOutOfBoundsException. Each case removes exactly the last two.
  	switch (GameMIDlet.gameMode) {
  		case 1:
			  int s = GameMIDlet.moveHistory.size();
  			// The newest pair holds two cell indices; they are swapped back and the older index
  			// becomes the blank again.
  			int to = ( (Integer) GameMIDlet.moveHistory.elementAt(s -
  					1)).intValue();
  			int from = ( (Integer) GameMIDlet.moveHistory.elementAt(s -
  					2)).intValue();
  			int tile = GameMIDlet.tiles[to];
  			GameMIDlet.tiles[to] = GameMIDlet.tiles[from];
  			GameMIDlet.tiles[from] = tile;
  			SlidingPuzzle.blankIndex = from;
  			GameMIDlet.moveHistory.setSize(s - 2);
  			break;
  		case 2:
			  int s2 = GameMIDlet.moveHistory.size();
  			int second = ( (Integer) GameMIDlet.moveHistory.elementAt(s2 -
  					1)).intValue();
  			int first = ( (Integer) GameMIDlet.moveHistory.elementAt(s2 -
  					2)).intValue();
  			int swapped = GameMIDlet.tiles[second];
  			GameMIDlet.tiles[second] = GameMIDlet.tiles[first];
  			GameMIDlet.tiles[first] = swapped;
  			GameMIDlet.moveHistory.setSize(s2 - 2);
  			break;
  		case 3:
			  int s3 = GameMIDlet.moveHistory.size();
  			// Here the older entry is a direction code and the newer a line numbered from 1. Each
  			// case shifts that line by one with wraparound: 1 moves the row right, 2 the column
  			// up, 3 the column down, 4 the row left. Row 2 with 4 columns is cells 4 to 7.
  			int direction = ( (Integer) GameMIDlet.moveHistory.elementAt(s3 -
  					2)).intValue();
  			int line = ( (Integer) GameMIDlet.moveHistory.elementAt(s3 -
  					1)).intValue();
  			int saved, n;
  			switch (direction) {
  				case 1:
  					saved = GameMIDlet.tiles[(line * columns) - 1];
  					for (n = 0; n < columns - 1; n++) {
  						GameMIDlet.tiles[(line * columns) - 1 - n] =
  								GameMIDlet.tiles[ (line * columns) - 1 - (n + 1)];
  					}
  					GameMIDlet.tiles[ (line - 1) * columns] = saved;
  					break;
  				case 2:
  					saved = GameMIDlet.tiles[line - 1];
  					for (n = 0; n < rows - 1; n++) {
  						GameMIDlet.tiles[line - 1 + (n * columns)] =
  								GameMIDlet.tiles[line - 1 + ( (n + 1) * columns)];
  					}
  					GameMIDlet.tiles[line - 1 + ( (rows - 1) * columns)] = saved;
  					break;
  				case 3:
  					saved = GameMIDlet.tiles[line - 1 + ( (rows - 1) * columns)];
  					for (n = 1; n < rows; n++) {
  						GameMIDlet.tiles[line - 1 + ( (rows - n) * columns)] =
  								GameMIDlet.tiles[line - 1 +
  								( (rows - (n + 1)) * columns)];
  					}
  					GameMIDlet.tiles[line - 1] = saved;
  					break;
  				case 4:
  					saved = GameMIDlet.tiles[ (line - 1) * columns];
  					for (n = 0; n < columns - 1; n++) {
  						GameMIDlet.tiles[ ( (line - 1) * columns) + n] =
  								GameMIDlet.tiles[ ( (line - 1) * columns) +
  								 (n + 1)];
  					}
  					GameMIDlet.tiles[ (line * columns) - 1] = saved;
  					break;
  			}
  			GameMIDlet.moveHistory.setSize(s3 - 2);
  			break;
  	}
  }
}
