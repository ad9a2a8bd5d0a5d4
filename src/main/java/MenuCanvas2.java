/*
 * Draws a multi-screen menu into GameMIDlet's shared back buffer and turns key presses into menu
 * moves, settings changes and switches to other displays. One canvas serves every menu screen:
 * showScreen copies that screen's eight texts and enabled flags into the static working arrays
 * itemTexts and itemEnabled. It also sets screenName, the cursor image and the title colour, and
 * restores the screen's last selected row from savedSelections. paint redraws the background,
 * rows, buttons, title and a one-time hint into the back buffer, then copies the buffer to the
 * screen. keyPressed moves the selection, goes back one level or acts on the selected row
 * according to screenName, and repaints after every key.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Most menu state is static, so it is shared by every instance and can be changed through the
 * static showScreen and loadCursor without a canvas.
 */
public class MenuCanvas2  extends Canvas {

    private Image backgroundImage = null;
    /**
     * Static because the static loadCursor and showScreen replace it; releaseImages also clears
     * it.
     */
    private static Image cursorImage = null;
    private Image selectButtonImage = null;
    private Image actionButtonImage = null;
    private Image hotkeysImage = null;

    private String backgroundPath = "/images/bg.png";
    private static String cursorPath = "/images/cursor.png";
    private static String cursorPath2 = "/images/cursor2.png";
    private static String cursorPath3 = "/images/cursor3.png";
    private static String cursorPath4 = "/images/cursor4.png";
    /**
     * Chooses the title colour in drawTitle; showScreen sets it to the same number as the cursor
     * image it loads, 1 to 4.
     */
    private static int styleIndex = 1;
    private String playButtonPath = "/images/buttons/play.png";
    private String backButtonPath = "/images/buttons/back.png";
    private String selectButtonPath = "/images/buttons/select.png";
    /**
     * Played once at volume level 3 on every up or down move, through SoundPlayer, which stays
     * silent when sound is off.
     */
    private String menuMusicPath = "/music/menuCH.mmf";
    private String hotkeysPath = "/images/hotkeys_small.png";

    /**
     * Top-left corners of the two button images drawn by drawButtons.
     */
    private int selectX = 2;
    private int selectY = 146;
    private int actionX = 82;
    private int actionY = 145;

    /**
     * Decides how keyPressed interprets every key and is drawn as the title; showScreen sets it.
     */
    public static String screenName = "Main Menu";
    /**
     * Working copy of the current screen's eight row texts. It stays blank until showScreen copies
     * a screen's items in.
     */
    public static String[] itemTexts = new String[]{
            "", "", "", "", "", "", "", ""
    };

    /**
     * Working copy of the current screen's enabled flags; moveSelection skips rows that are false
     * here, and drawItems greys them.
     */
    public static boolean[] itemEnabled = new boolean[]{
            true, true, true, true, true, true, true, true
    };

    /**
     * Row order must match the case numbers in keyPressed, where row 0 is AutoPlay and row 7 is
     * Quit.
     */
    public static String[] mainMenuItems = new String[]{
            "AutoPlay", "Resume", "New Game", "Instructions", "Game Settings", "Best Results", "About", "Quit"
    };
    /**
     * Rows 0 and 1 start disabled, and every setting that changes the puzzle sets them false
     * again. Whether they are enabled decides if the pound key resumes or starts a new game, and
     * which button drawButtons loads. A change here reaches itemEnabled only when showScreen("Main
     * Menu") runs again.
     */
    public static boolean[] mainMenuEnabled = new boolean[]{
            false, false, true, true, true, true, true, true
    };

    /**
     * Row 0 opens Sound, 1 opens Game Type, 2 opens a MenuCanvas list, and 3 opens Size.
     */
    public static String[] settingsItems = new String[]{
            "Sound", "Game Type", "Images", "Size", "", "", "", ""
    };
    public static boolean[] settingsEnabled = new boolean[]{
            true, true, true, true, false, false, false, false
    };

    /**
     * Row 0 sets GameMIDlet.soundEnabled true and row 1 sets it false.
     */
    public static String[] soundItems = new String[]{
            "On", "Off", "", "", "", "", "", ""
    };
    public static boolean[] soundEnabled = new boolean[]{
            true, true, false, false, false, false, false, false
    };

    /**
     * Row 0 opens Vertical Size and row 1 opens Gorizontal Size.
     */
    public static String[] sizeItems = new String[]{
            "Vertical", "Gorizontal", "", "", "", "", "", ""
    };
    public static boolean[] sizeEnabled = new boolean[]{
            true, true, false, false, false, false, false, false
    };

    /**
     * Rows 0, 1 and 2 set GameMIDlet.gameMode to 1, 2 and 3.
     */
    public static String[] gameTypeItems = new String[]{
            "Fifteen puzzle", "Magnet puzzle", "Straw puzzle", "", "", "", "", ""
    };
    public static boolean[] gameTypeEnabled = new boolean[]{
            true, true, true, false, false, false, false, false
    };

    /**
     * Shared by Vertical Size and Gorizontal Size. Rows 0 to 3 set cellHeight or cellWidth to 30,
     * 24, 20 and 15.
     */
    public static String[] partCountItems = new String[]{
            "4 parts", "5 parts", "6 parts", "8 parts", "", "", "", ""
    };
    public static boolean[] partCountEnabled = new boolean[]{
            true, true, true, true, false, false, false, false
    };

    /**
     * Row under the cursor, 0 to 7. keyPressed's switch acts on it directly.
     */
    public static int selectedIndex = 0;
    /**
     * Layout in pixels: row text starts at y 46 and the cursor at y 44, both stepping 11 px per
     * row; text sits at x 30 and the cursor at x 10.
     */
    public final int firstItemY = 46;
    public final int itemTextX = 30;
    public final int cursorX = 10;
    public final int itemTopY = 44;
    public final int itemSpacing = 11;
    public final int titleBaselineY = 26;
    public final int itemTextOffsetX = 30;

    /**
     * Last selected row per screen: slot 0 Main Menu, 1 Game Settings, 2 Sound, 3 Game Type, 4
     * Size, 5 Vertical Size, 6 Gorizontal Size. Main Menu reopens on row 3.
     */
    public static int[] savedSelections = new int[]{3, 0, 0, 0, 0, 0, 0};

    /**
     * Static, so the hint counts paints across all instances and never shows again once drawn.
     */
    private static long hintPaints = 0L;
    private static long startTicks = 0L;


    /**
     * Draws the background into the back buffer straight away and loads the first cursor style. A
     * missing hotkeys image is left null.
     */
    public MenuCanvas2() {
        loadBackground();
        loadCursor(1);
        try {
            hotkeysImage = Image.createImage(hotkeysPath);
        } catch (IOException ex) {
            hotkeysImage = null;
        }

        // Resets the shared back buffer's clip to the full screen so menu drawing is not cut off.
        GameMIDlet.backGraphics.setClip(0, 0, GameMIDlet.screenWidth, GameMIDlet.screenHeight);
    }

    /**
     * The background is drawn first so each frame covers the last. applyFont must run before
     * drawItems on every paint, because drawTitle leaves the medium font set. Copying the buffer
     * last shows the finished frame in one step.
     */
    public void paint(Graphics g) {
        drawBackground();
        applyFont();
        drawItems();
        drawButtons();
        drawTitle();
        drawHotkeysHint();
        drawBuffer(g);
    }

    /**
     * Each key can pass several of the independent checks below; repaint runs after all of them.
     */
    public void keyPressed(int keyCode) {

        // Up is accepted as the game action or as number key 2; down as the game action or as
        // number key 8.
        if (getGameAction(keyCode) == UP || keyCode == KEY_NUM2)
            moveSelection(-1);

        if (getGameAction(keyCode) == DOWN || keyCode == KEY_NUM8)
            moveSelection(1);

        /*
        on the Main Menu with no game in progress,
        this key starts a new game
        */
        if (keyCode == KEY_POUND || keyCode == -7) {
            // Starts a new game only when both AutoPlay and Resume are disabled. It does the same
            // resets as the New Game row but leaves savedSelections unchanged.
            if (!mainMenuEnabled[0] && !mainMenuEnabled[1] && screenName == "Main Menu") {
                GameMIDlet.savedTime = 0;
                GameMIDlet.totalTime = 0;
                GameMIDlet.moveCount = 0;
                GameMIDlet.cycleRunning = true;
                GameMIDlet.currentLevel = GameMIDlet.firstLevel;
                GameMIDlet.gameRunning = true;

                // The old puzzle is dropped and collected before the new one is built, so both are
                // not in memory together.
                GameMIDlet.puzzle = null;
                System.gc();
                GameMIDlet.puzzle = new SlidingPuzzle();
                GameMIDlet.moveCount = 0;
                GameMIDlet.puzzle.newGame();

                // Frees this menu's images and drops GameMIDlet's reference to the menu screen.
                releaseImages();
                GameMIDlet.menuScreen = null;
                System.gc();
            }
        }


          /*
        on the Main Menu with a game in progress,
        this key resumes it
        */
        if ((keyCode == KEY_POUND || keyCode == -7) && (mainMenuEnabled[0] || (!mainMenuEnabled[0] && mainMenuEnabled[1])) && screenName == "Main Menu") {
            // Runs when AutoPlay or Resume is enabled. It reuses the existing PuzzleCanvas and
            // flags it to reinitialise.
            savedSelections[0] = selectedIndex;
            GameMIDlet.gameRunning = true;
            GameMIDlet.cycleRunning = true;

            PuzzleCanvas.needsInit = true;
            if (GameMIDlet.puzzleCanvas == null) {
                GameMIDlet.puzzleCanvas = new PuzzleCanvas();
            }

            GameMIDlet.getInstance().display.setCurrent(GameMIDlet.puzzleCanvas);
            releaseImages();
        }


        // Goes back one level. Order matters: Game Settings is tested before the screens that
        // return to it, so a press on Game Type lands on Game Settings and goes no further. Tested
        // the other way round, it would fall through to Main Menu.
        if (keyCode == KEY_POUND || keyCode == -7) {
            if (screenName == "Game Settings") {
                showScreen("Main Menu");
            }
            if (screenName == "Game Type") {
                showScreen("Game Settings");
            }
            if (screenName == "Collection") {
                showScreen("Game Settings");
            }
            if (screenName == "Sound") {
                showScreen("Game Settings");
            }
            if (screenName == "Size") {
                showScreen("Game Settings");
            }
            if (screenName == "Vertical Size") {
                showScreen("Size");
            }
            if (screenName == "Gorizontal Size") {
                showScreen("Size");
            }
        }

        // Select keys: star, number key 5, and key codes -6 and -5. The row index picks the case,
        // and screenName picks the branch inside it.
        if (keyCode == KEY_STAR || keyCode == -6 || keyCode == -5 || keyCode == KEY_NUM5) {
            switch (selectedIndex) {
                case 0: //Autoplay
                    // AutoPlay always builds a fresh PuzzleCanvas, unlike Resume, then sets its
                    // demo and info flags and clears the saved time.
                    if (screenName == "Main Menu") {
                        savedSelections[0] = selectedIndex;
                        GameMIDlet.gameRunning = true;
                        GameMIDlet.cycleRunning = true;

                        // The old canvas is dropped and collected before the new one is built.
                        GameMIDlet.puzzleCanvas = null;
                        System.gc();

                        GameMIDlet.puzzleCanvas = new PuzzleCanvas();
                        GameMIDlet.getInstance().display.setCurrent(GameMIDlet.puzzleCanvas);
                        PuzzleCanvas.demoMode = true;
                        PuzzleCanvas.needsTimerReset = false;
                        PuzzleCanvas.redrawNeeded = true;
                        GameMIDlet.savedTime = 0;
                        PuzzleCanvas.showInfo = true;
                        releaseImages();
                        break;
                    }

                    // On Game Settings, row 0 opens Sound and records row 0 in slot 1 so returning
                    // lands on it.
                    if (screenName == "Game Settings") {
                        savedSelections[1] = selectedIndex;
                        showScreen("Sound");
                        break;
                    }
                    if (screenName == "Game Type") {
                        GameMIDlet.gameMode = 1;

                        // Changing the game type clears AutoPlay and Resume, so the next start
                        // from Main Menu is a new game.
                        mainMenuEnabled[0] = false;
                        mainMenuEnabled[1] = false;

                        savedSelections[3] = selectedIndex;

                        showScreen("Game Settings");
                        break;
                    }
                    if (screenName == "Sound") {
                        GameMIDlet.soundEnabled = true;

                        savedSelections[2] = selectedIndex;

                        showScreen("Game Settings");
                        break;
                    }
                    // On Size, rows 0 and 1 open the part-count screens for height and width.
                    if (screenName == "Size") {
                        savedSelections[4] = selectedIndex;

                        showScreen("Vertical Size");
                        break;
                    }
                    if (screenName == "Vertical Size") {
                        // For example, choosing "4 parts" (row 0) on Vertical Size sets cellHeight
                        // to 30, disables AutoPlay and Resume, stores 0 in slot 5 and returns to
                        // Size.
                        GameMIDlet.cellHeight = 30;
                        mainMenuEnabled[0] = false;
                        mainMenuEnabled[1] = false;

                        savedSelections[5] = selectedIndex;

                        showScreen("Size");
                        break;
                    }
                    if (screenName == "Gorizontal Size") {
                        GameMIDlet.cellWidth = 30;
                        mainMenuEnabled[0] = false;
                        mainMenuEnabled[1] = false;

                        savedSelections[6] = selectedIndex;

                        showScreen("Size");
                    }
                    break;
                case 1: //Resume Game
                    if (screenName == "Main Menu") {
                        savedSelections[0] = selectedIndex;
                        GameMIDlet.gameRunning = true;
                        GameMIDlet.cycleRunning = true;

                        // The existing canvas is kept when present, so a game in progress
                        // continues.
                        PuzzleCanvas.needsInit = true;
                        if (GameMIDlet.puzzleCanvas == null) {
                            GameMIDlet.puzzleCanvas = new PuzzleCanvas();
                        }

                        GameMIDlet.getInstance().display.setCurrent(GameMIDlet.puzzleCanvas);
                        releaseImages();
                        break;
                    }
                    if (screenName == "Game Settings") {
                        savedSelections[1] = selectedIndex;
                        showScreen("Game Type");
                        break;
                    }
                    if (screenName == "Game Type") {
                        GameMIDlet.gameMode = 2;
                        mainMenuEnabled[0] = false;
                        mainMenuEnabled[1] = false;
                        savedSelections[3] = selectedIndex;
                        showScreen("Game Settings");
                        break;
                    }
                    if (screenName == "Sound") {
                        GameMIDlet.soundEnabled = false;
                        savedSelections[2] = selectedIndex;
                        showScreen("Game Settings");
                        break;
                    }
                    if (screenName == "Size") {
                        savedSelections[4] = selectedIndex;
                        showScreen("Gorizontal Size");
                        break;
                    }
                    if (screenName == "Vertical Size") {
                        GameMIDlet.cellHeight = 24;
                        mainMenuEnabled[0] = false;
                        mainMenuEnabled[1] = false;
                        savedSelections[5] = selectedIndex;
                        showScreen("Size");
                        break;
                    }
                    if (screenName == "Gorizontal Size") {
                        GameMIDlet.cellWidth = 24;
                        mainMenuEnabled[0] = false;
                        mainMenuEnabled[1] = false;
                        savedSelections[6] = selectedIndex;
                        showScreen("Size");
                    }
                    break;
                case 2: //New Game
                    // New Game resets time, moves and level, builds a new SlidingPuzzle and starts
                    // it. It also records row 2 for the Main Menu.
                    if (screenName == "Main Menu") {
                        GameMIDlet.savedTime = 0;
                        GameMIDlet.totalTime = 0;
                        GameMIDlet.moveCount = 0;
                        GameMIDlet.cycleRunning = true;
                        GameMIDlet.currentLevel = GameMIDlet.firstLevel;
                        GameMIDlet.gameRunning = true;

                        GameMIDlet.puzzle = null;
                        System.gc();

                        savedSelections[0] = selectedIndex;

                        GameMIDlet.puzzle = new SlidingPuzzle();
                        GameMIDlet.moveCount = 0;
                        GameMIDlet.puzzle.newGame();

                        releaseImages();
                        break;
                    }
                    if (screenName == "Game Settings") {
                        // The Images row opens a separate MenuCanvas built with argument 6, which
                        // replaces any previous list screen.
                        GameMIDlet.listScreen = null;
                        System.gc();
                        GameMIDlet.listScreen = new MenuCanvas(6);
                        GameMIDlet.getInstance().display.setCurrent(GameMIDlet.listScreen);

                        savedSelections[1] = selectedIndex;
                        break;
                    }
                    if (screenName == "Game Type") {
                        GameMIDlet.gameMode = 3;

                        mainMenuEnabled[0] = false;
                        mainMenuEnabled[1] = false;

                        savedSelections[3] = selectedIndex;

                        showScreen("Game Settings");
                        break;
                    }
                    // Row 2 of Size returns to Game Settings, but sizeEnabled disables that row,
                    // so moveSelection never lands on it.
                    if (screenName == "Size") {
                        savedSelections[4] = selectedIndex;
                        showScreen("Game Settings");
                        break;
                    }
                    if (screenName == "Vertical Size") {
                        GameMIDlet.cellHeight = 20;
                        mainMenuEnabled[0] = false;
                        mainMenuEnabled[1] = false;

                        savedSelections[5] = selectedIndex;
                        showScreen("Size");
                        break;
                    }
                    if (screenName == "Gorizontal Size") {
                        GameMIDlet.cellWidth = 20;
                        mainMenuEnabled[0] = false;
                        mainMenuEnabled[1] = false;

                        savedSelections[6] = selectedIndex;

                        showScreen("Size");
                    }
                    break;
                case 3: //Instructions
                    if (screenName == "Main Menu") {

                        GameMIDlet.listScreen = null;
                        System.gc();

                        savedSelections[0] = selectedIndex;

                        // Instructions, Best Results and About each open a new MenuCanvas, built
                        // with 4, 8 and 2.
                        GameMIDlet.listScreen = new MenuCanvas(4);
                        GameMIDlet.getInstance().display.setCurrent(GameMIDlet.listScreen);
                        break;
                    }
                    if (screenName == "Game Settings") {
                        savedSelections[1] = selectedIndex;
                        showScreen("Size");
                        break;
                    }
                    if (screenName == "Vertical Size") {
                        GameMIDlet.cellHeight = 15;
                        mainMenuEnabled[0] = false;
                        mainMenuEnabled[1] = false;

                        savedSelections[5] = selectedIndex;

                        showScreen("Size");
                        break;
                    }
                    if (screenName == "Gorizontal Size") {
                        GameMIDlet.cellWidth = 15;
                        mainMenuEnabled[0] = false;
                        mainMenuEnabled[1] = false;

                        savedSelections[6] = selectedIndex;

                        showScreen("Size");
                    }
                    break;
                case 4: //Game Settings
                    if (screenName == "Main Menu") {
                        savedSelections[0] = selectedIndex;
                        showScreen("Game Settings");
                    }
                    break;
                case 5: //Best Results
                    if (screenName == "Main Menu") {
                        GameMIDlet.listScreen = null;
                        System.gc();
                        savedSelections[0] = selectedIndex;
                        GameMIDlet.listScreen = new MenuCanvas(8);
                        GameMIDlet.getInstance().display.setCurrent(GameMIDlet.listScreen);
                    }
                    break;
                case 6: //About
                    if (screenName == "Main Menu") {
                        GameMIDlet.listScreen = null;
                        System.gc();
                        savedSelections[0] = selectedIndex;
                        GameMIDlet.listScreen = new MenuCanvas(2);
                        GameMIDlet.getInstance().display.setCurrent(GameMIDlet.listScreen);
                    }
                    break;
                case 7: //Quit
                    // Runs on any screen. Only Main Menu enables row 7, so moveSelection reaches
                    // it only there.
                    GameMIDlet.getInstance().exitApp();
                    break;
            }
        }
        // Repaints after every key, including keys that changed nothing.
        repaint();
    }

    /**
     * The old image is dropped and collected before loading, so two backgrounds never share
     * memory. If loading fails, the old image stays dropped.
     */
    void loadBackground() {
        try {
            backgroundImage = null;
            System.gc();
            backgroundImage = Image.createImage(backgroundPath);
        } catch (IOException e) {
        }
        GameMIDlet.backGraphics.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Copies the finished back buffer to the screen in a single draw.
     */
    void drawBuffer(Graphics g) {
        g.drawImage(GameMIDlet.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Reuses the already-loaded background each frame instead of reloading it.
     */
    void drawBackground() {
        GameMIDlet.backGraphics.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Rows sit 11 px apart. For example, row 3 has its text at y = 46 + 3*11 = 79 and its cursor
     * at 44 + 33 = 77.
     */
    void drawItems() {
        for (int i = 0; i <= itemTexts.length - 1; i++) {
            // The selected row always gets the cursor and the highlight colour, even when that row
            // is disabled.
            if (i == selectedIndex) {
                GameMIDlet.backGraphics.setColor(0x1CC5);
                GameMIDlet.backGraphics.drawImage(cursorImage, cursorX, itemTopY + i * itemSpacing, Graphics.TOP | Graphics.LEFT);
                GameMIDlet.backGraphics.drawString(itemTexts[i], itemTextX, firstItemY + i * itemSpacing, Graphics.TOP | Graphics.LEFT);
            } else {
                // Unselected rows use one colour when disabled and another when enabled.
                if (itemEnabled[i] == false) {
                    GameMIDlet.backGraphics.setColor(0x8F97E7);
                    GameMIDlet.backGraphics.drawString(itemTexts[i], itemTextX, firstItemY + i * itemSpacing, Graphics.TOP | Graphics.LEFT);
                } else {
                    GameMIDlet.backGraphics.setColor(0xFFFFFF);
                    GameMIDlet.backGraphics.drawString(itemTexts[i], itemTextX, firstItemY + i * itemSpacing, Graphics.TOP | Graphics.LEFT);
                }
            }
        }
    }

    /**
     * Moves to the next enabled row in the given direction and wraps past either end. For example,
     * on Main Menu with rows 0 and 1 disabled, up from row 2 skips rows 1 and 0, wraps to row 7
     * and stops there. Down from row 7 wraps to row 0 and lands on row 2. Only -1 and 1 move; at
     * least one row must be enabled.
     */
    void moveSelection(int direction) {
        int counter = 1;
        switch (direction) {
            case -1:
                if (selectedIndex > 0) {
                    // counter grows until row selectedIndex - counter is enabled or the scan
                    // passes row 0.
                    while (itemEnabled[selectedIndex - counter] == false && selectedIndex - (++counter) >= 0) {
                    }
                }
                // The scan passed the top or started on row 0, so it restarts from the last row
                // with counter 0, so that the last row itself counts.
                if (selectedIndex - counter < 0) {
                    counter = 0;
                    selectedIndex = itemEnabled.length - 1;
                    while (itemEnabled[selectedIndex - counter] == false && selectedIndex - (++counter) >= 0) {
                    }
                }
                break;
            case 1:
                if (selectedIndex < itemEnabled.length - 1) {
                    while (itemEnabled[selectedIndex + counter] == false && selectedIndex + (++counter) <= itemEnabled.length - 1) {
                    }
                }
                // Same wrap for moving down, restarting at row 0.
                if (selectedIndex + counter > itemEnabled.length - 1) {
                    counter = 0;
                    selectedIndex = 0;
                    while (itemEnabled[selectedIndex + counter] == false && selectedIndex + (++counter) <= itemEnabled.length - 1) {
                    }
                }
                break;
        }
        // Applies the step; counter is the distance to the enabled row found.
        selectedIndex = selectedIndex + (counter * direction);
        // The move sound plays even when the selection lands back on the same row.
        SoundPlayer.playSound(menuMusicPath, 1, 3);
    }

    /**
     * Indexes 1 to 3 pick their own cursor image, and any other value picks the fourth. If loading
     * fails, the previous image is kept.
     */
    public static void loadCursor(int index) {
        try {
            if (index == 1)
                cursorImage = Image.createImage(cursorPath);
            else if (index == 2)
                cursorImage = Image.createImage(cursorPath2);
            else if (index == 3)
                cursorImage = Image.createImage(cursorPath3);
            else
                cursorImage = Image.createImage(cursorPath4);
        } catch (IOException e) {
        }
    }

    /**
     * Called before leaving for the game. Drawing this menu again needs loadBackground and a
     * cursor load, which showScreen does, first.
     */
    void releaseImages() {
        backgroundImage = null;
        cursorImage = null;
        System.gc();
    }

    /**
     * Small plain proportional font for the rows; drawTitle switches to medium afterwards.
     */
    void applyFont() {
        GameMIDlet.backGraphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    }

    void drawTitle() {
        GameMIDlet.backGraphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
        GameMIDlet.backGraphics.setColor(0x000000);
        // Draws a black shadow one pixel down and right first. The title is centred on x = 64.
        GameMIDlet.backGraphics.drawString(screenName, 64 + 1, titleBaselineY + 1, Graphics.TOP | Graphics.HCENTER);
        // If styleIndex is outside 1 to 4, the title is drawn in the shadow's black.
        if (styleIndex == 1)
            GameMIDlet.backGraphics.setColor(0x6FDFC);
        if (styleIndex == 2)
            GameMIDlet.backGraphics.setColor(0xF89826);
        if (styleIndex == 3)
            GameMIDlet.backGraphics.setColor(0x1CFE1C);
        if (styleIndex == 4)
            GameMIDlet.backGraphics.setColor(0xFF00FF);

        GameMIDlet.backGraphics.drawString(screenName, 64, titleBaselineY, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * Shows the play button on Main Menu when Resume is disabled, and the back button everywhere
     * else. Both images are reloaded on every paint.
     */
    void drawButtons() {
        if (screenName == "Main Menu" && !mainMenuEnabled[1]) {
            try {
                actionButtonImage = Image.createImage(playButtonPath);
            } catch (IOException e) {
            }
        } else {
            try {
                actionButtonImage = Image.createImage(backButtonPath);
            } catch (IOException e) {
            }
        }
        try {
            // If a load fails, the previously loaded image stays in use.
            selectButtonImage = Image.createImage(selectButtonPath);
        } catch (IOException e) {
        }
        GameMIDlet.backGraphics.drawImage(selectButtonImage, selectX, selectY, Graphics.TOP | Graphics.LEFT);
        GameMIDlet.backGraphics.drawImage(actionButtonImage, actionX, actionY, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Names are compared with ==, so a branch matches only when passed a string literal, as every
     * caller here does. Each branch loads the screen's cursor and colour style, restores its saved
     * row and copies its eight rows into the working arrays. An unknown name changes nothing.
     */
    public static void showScreen(String name) {
        if (name == "Main Menu") {
            loadCursor(1);
            styleIndex = 1;
            selectedIndex = savedSelections[0];
            System.arraycopy(mainMenuItems, 0, itemTexts, 0, mainMenuItems.length);
            System.arraycopy(mainMenuEnabled, 0, itemEnabled, 0, mainMenuEnabled.length);
            screenName = "Main Menu";

        }
        if (name == "Game Settings") {
            loadCursor(2);
            styleIndex = 2;
            selectedIndex = savedSelections[1];

            System.arraycopy(settingsItems, 0, itemTexts, 0, settingsItems.length);
            System.arraycopy(settingsEnabled, 0, itemEnabled, 0, settingsEnabled.length);
            screenName = "Game Settings";

        }
        if (name == "Game Type") {
            loadCursor(3);
            styleIndex = 3;
            selectedIndex = savedSelections[3];

            // Copies itemTexts.length, which is 8, rows, so every source array must hold at least
            // eight entries.
            System.arraycopy(gameTypeItems, 0, itemTexts, 0, itemTexts.length);
            System.arraycopy(gameTypeEnabled, 0, itemEnabled, 0, itemEnabled.length);
            screenName = "Game Type";
        }
        if (name == "Sound") {
            loadCursor(3);
            styleIndex = 3;
            selectedIndex = savedSelections[2];

            System.arraycopy(soundItems, 0, itemTexts, 0, itemTexts.length);
            System.arraycopy(soundEnabled, 0, itemEnabled, 0, itemEnabled.length);
            screenName = "Sound";
        }
        if (name == "Size") {
            loadCursor(3);
            styleIndex = 3;
            selectedIndex = savedSelections[4];

            System.arraycopy(sizeItems, 0, itemTexts, 0, itemTexts.length);
            System.arraycopy(sizeEnabled, 0, itemEnabled, 0, itemEnabled.length);
            screenName = "Size";
        }
        // Vertical Size and Gorizontal Size share partCountItems and differ only in name and saved
        // slot, which keyPressed uses to set height or width.
        if (name == "Vertical Size") {
            loadCursor(4);
            styleIndex = 4;
            selectedIndex = savedSelections[5];

            System.arraycopy(partCountItems, 0, itemTexts, 0, itemTexts.length);
            System.arraycopy(partCountEnabled, 0, itemEnabled, 0, itemEnabled.length);
            screenName = "Vertical Size";
        }
        if (name == "Gorizontal Size") {
            loadCursor(4);
            styleIndex = 4;
            selectedIndex = savedSelections[6];

            System.arraycopy(partCountItems, 0, itemTexts, 0, itemTexts.length);
            System.arraycopy(partCountEnabled, 0, itemEnabled, 0, itemEnabled.length);
            screenName = "Gorizontal Size";
        }
    }

    // the hotkeys hint is drawn only on the first paint
    void drawHotkeysHint() {
        // Because the background is redrawn on every paint, the hint disappears on the next
        // repaint.
        if (hintPaints < 1) {
            hintPaints = hintPaints + 1;
            GameMIDlet.backGraphics.drawImage(hotkeysImage, 64, 130, Graphics.TOP | Graphics.HCENTER);
        }
    }
}
