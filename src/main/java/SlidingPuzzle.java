/*
 * Keeps the board of a sliding-tile puzzle in GameMIDlet.tiles, where each cell holds the index it
 * belongs at. It fills and shuffles that array, applies three kinds of move (the blank slides, two
 * cells swap, or a row or column rotates), and appends each move to GameMIDlet.moveHistory as a
 * pair of ints. It also rates how many rings around the centre cell are already in place. Board
 * geometry lives in shared static fields taken from GameMIDlet's board and cell sizes, so it must
 * be set before any move or rating runs. Saved games and a five-entry best-times table go into
 * MIDP record stores, all through one static store handle that each method opens and closes
 * itself.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * All state is static, so every instance and every static method shares one board geometry and one
 * record-store handle.
 */
public class SlidingPuzzle {
   /**
    * Cells across and down, from board size over cell size with integer division; a board 176 wide
    * with cells 44 wide gives 4 columns, and leftover pixels are dropped.
    */
   public static int cols;
   public static int rows;
   /**
    * Zero-based row-major index of the centre cell, rounded toward the top-left for even sizes; on
    * a 4x4 board it is 1*4 + 1 = 5.
    */
   public static int centre;
   /**
    * One-based row and column of the same centre cell; on a 4x4 board both are 2, and indexOf(2,
    * 2) gives back index 5.
    */
   public static int midRow;
   public static int midCol;
   /**
    * One-based blank coordinates, written by setBlank and read only by evaluatePosition.
    */
   public static int blankCol;
   public static int blankRow;
   /**
    * Number of accepted moves a shuffle makes; draws that are turned down do not count toward it.
    */
   public static int shuffleMoves = 32;
   /**
    * Zero-based index of the blank in slide mode; newGame sets it to the bottom-right cell and
    * each slide moves it.
    */
   public static int blankIndex;
   /**
    * Hold the same values as cols and rows and serve indexOf, setBlank and evaluatePosition.
    */
   private static int boardWidth;
   private static int boardHeight;
   /**
    * Set by newGame and loadGame; saveGame writes exactly this many tiles.
    */
   private static int cellCount;
   /**
    * Each store method reopens this handle by name, uses it and closes it before returning.
    */
   public static RecordStore store;

   /**
    * Derives all board geometry from GameMIDlet's sizes, so those sizes must be set before a
    * puzzle is built.
    */
   public SlidingPuzzle() {
      cols = GameMIDlet.boardWidth / GameMIDlet.cellWidth;
      rows = GameMIDlet.boardHeight / GameMIDlet.cellHeight;
      centre = (rows - 1) / 2 * cols + (cols - 1) / 2;
      midRow = (rows - 1) / 2 + 1;
      midCol = (cols - 1) / 2 + 1;
      boardWidth = GameMIDlet.boardWidth / GameMIDlet.cellWidth;
      boardHeight = GameMIDlet.boardHeight / GameMIDlet.cellHeight;
   }

   /**
    * Starts a shuffled board when cycleRunning is set; otherwise it ends the game and returns to
    * the main menu. Both paths reset moveCount and clear savedTime.
    */
   public void newGame() {
      GameMIDlet.moveCount = 0;
      if (GameMIDlet.cycleRunning) {
         // Each new game starts with an empty move history, so the shuffle's moves are the first
         // entries.
         GameMIDlet.moveHistory = new Vector(2, 2);
         cellCount = cols * rows;
         blankIndex = cellCount - 1;
         GameMIDlet.tiles = new int[cellCount];

         for (int cell = 0; cell < cellCount; ++cell) {
            GameMIDlet.tiles[cell] = cell;
         }

         // The shuffle must follow the identity fill and the blankIndex reset, because
         // shuffleSlide moves the blank starting from the bottom-right cell.
         applyShuffle();
         // The old screen reference is dropped before the collector runs so its memory can be
         // reclaimed before the new screen is built.
         GameMIDlet.listScreen = null;
         System.gc();
         GameMIDlet.listScreen = new MenuCanvas(1);
         GameMIDlet.getInstance().display.setCurrent(GameMIDlet.listScreen);
         // Keeps the smaller nonzero time: with totalTime 800 and savedTime 500 it becomes 500,
         // with totalTime 0 it becomes 500, and with totalTime 300 it stays 300.
         if (GameMIDlet.totalTime > GameMIDlet.savedTime || GameMIDlet.totalTime == 0L) {
            if (GameMIDlet.savedTime != 0L) {
               GameMIDlet.totalTime = GameMIDlet.savedTime;
            }
         }

         GameMIDlet.savedTime = 0L;
      } else {
         if (GameMIDlet.totalTime > GameMIDlet.savedTime || GameMIDlet.totalTime == 0L) {
            if (GameMIDlet.savedTime != 0L) {
               GameMIDlet.totalTime = GameMIDlet.savedTime;
            }
         }

         GameMIDlet.savedTime = 0L;
         // Turns off the first two main-menu entries before that menu is shown.
         MenuCanvas2.mainMenuEnabled[0] = false;
         MenuCanvas2.mainMenuEnabled[1] = false;
         MenuCanvas2.showScreen("Main Menu");
         GameMIDlet.gameRunning = false;
         GameMIDlet.listScreen = null;
         System.gc();
         GameMIDlet.listScreen = new MenuCanvas(3);
         GameMIDlet.getInstance().display.setCurrent(GameMIDlet.listScreen);
      }

   }

   /**
    * Picks the shuffle for the mode; any gameMode other than 1, 2 or 3 leaves the board in solved
    * order.
    */
   private void applyShuffle() {
      switch (GameMIDlet.gameMode) {
         case 1:
            shuffleSlide();
            break;
         case 2:
            shuffleSwap();
            break;
         case 3:
            shuffleRotate();
      }

   }

   public static void shuffleSlide() {
      int moves = 0;
      int lastDir = 0;
      Random random = new Random();

      // Draws repeat until shuffleMoves moves have been made, so the number of random draws
      // varies.
      while (moves < shuffleMoves) {
         int dir = Math.abs(random.nextInt()) % 4 + 1;
         // 5 - dir is the opposite direction, so the previous move is never undone
         if (5 - lastDir != dir && canMove(dir, blankIndex)) {
            // moveTile returns where the blank ended up, which becomes the start for the next
            // canMove check.
            blankIndex = moveTile(dir, blankIndex);
            ++moves;
            lastDir = dir;
         }
      }

   }

   /**
    * Makes shuffleMoves random pair swaps, keeping only those pairs whose cells rate well together
    * under evaluatePosition.
    */
   public static void shuffleSwap() {
      Random random = new Random();
      int swaps = 0;
      // savedCentre keeps the centre index; loadGame restores centre from it.
      GameMIDlet.savedCentre = centre;

      while (swaps < shuffleMoves) {
         int first = Math.abs(random.nextInt()) % GameMIDlet.tiles.length;
         int second = Math.abs(random.nextInt()) % GameMIDlet.tiles.length;
         // The centre cell is never picked, so it keeps its tile through the whole shuffle.
         if (first != centre && second != centre) {
            // setBlank moves only blankRow and blankCol, so each cell is rated as if the blank
            // stood there while tiles stay untouched.
            setBlank(first);
            int firstScore = evaluatePosition();
            setBlank(second);
            int secondScore = evaluatePosition();
            // Scores are 1 outside the first unsolved ring, 0 on it, -10 on the last solved ring
            // and -100 otherwise. The listed sums accept pairs 1+0, 0+0, 0-10, 1-10 and -10-10;
            // two cells that are both outside (sum 2) or any pair with -100 is turned down.
            if (firstScore + secondScore == 1 || firstScore + secondScore == 0 || firstScore + secondScore == -10 || firstScore + secondScore == -9 || firstScore + secondScore == -20) {
               swapTiles(first, second);
               ++swaps;
            }
         }
      }

   }

   /**
    * Makes shuffleMoves random rotations; since no board edge can block a rotation, every draw
    * that is not the opposite of the last direction counts.
    */
   public static void shuffleRotate() {
      int moves = 0;
      int lastDir = 0;
      Random random = new Random();

      while (moves < shuffleMoves) {
         int dir = Math.abs(random.nextInt()) % 4 + 1;
         if (5 - lastDir != dir) {
            int line;
            // Up and down move a column, so line is a column number from 1 to cols; left and right
            // move a row, so line runs from 1 to rows.
            if (dir != 1 && dir != 4) {
               line = Math.abs(random.nextInt()) % cols + 1;
            } else {
               line = Math.abs(random.nextInt()) % rows + 1;
            }

            rotateLine(dir, line);
            ++moves;
            lastDir = dir;
         }
      }

   }

   // Directions: 1 = left, 2 = down, 3 = up, 4 = right
   public static boolean canMove(int dir, int index) {
      // Reports whether the cell at index has a neighbour in direction dir. On a 4x4 board, index
      // 12 (bottom-left) fails left (12 % 4 == 0) and down (12 >= 12) but passes up and right. A
      // dir outside 1 to 4 passes every check.
      boolean allowed = true;
      if (dir == 1 && index % cols == 0) {
         allowed = false;
      }

      if (dir == 4 && (index + 1) % cols == 0) {
         allowed = false;
      }

      if (dir == 3 && index < cols) {
         allowed = false;
      }

      if (dir == 2 && index >= cols * (rows - 1)) {
         allowed = false;
      }

      return allowed;
   }

   /**
    * Swaps the cell at from with its neighbour in dir and returns the neighbour's index; the
    * caller must check canMove first. History gets the two indices, from before to.
    */
   public static int moveTile(int dir, int from) {
      int to = 0;
      if (dir == 1) {
         to = from - 1;
      }

      if (dir == 4) {
         to = from + 1;
      }

      if (dir == 3) {
         to = from - cols;
      }

      if (dir == 2) {
         to = from + cols;
      }

      GameMIDlet.moveHistory.addElement(new Integer(from));
      GameMIDlet.moveHistory.addElement(new Integer(to));
      int tmp = GameMIDlet.tiles[from];
      GameMIDlet.tiles[from] = GameMIDlet.tiles[to];
      GameMIDlet.tiles[to] = tmp;
      return to;
   }

   // Rotates a whole row (1 = left, 4 = right) or column (2 = down, 3 = up) by one cell
   public static void rotateLine(int dir, int line) {
      int saved;
      switch (dir) {
         case 1:
            saved = GameMIDlet.tiles[cols * (line - 1)];

            for (int n = 0; n < cols - 1; ++n) {
               GameMIDlet.tiles[(line - 1) * cols + n] = GameMIDlet.tiles[(line - 1) * cols + (n + 1)];
            }

            GameMIDlet.tiles[cols * line - 1] = saved;
            break;
         case 2:
            // Moving down, the bottom cell is saved first, the column is copied from the bottom
            // upward so no value is overwritten before it is read, and the saved value goes to the
            // top.
            saved = GameMIDlet.tiles[line - 1 + (rows - 1) * cols];

            for (int n = 1; n < rows; ++n) {
               GameMIDlet.tiles[line - 1 + (rows - n) * cols] = GameMIDlet.tiles[line - 1 + (rows - (n + 1)) * cols];
            }

            GameMIDlet.tiles[line - 1] = saved;
            break;
         case 3:
            saved = GameMIDlet.tiles[line - 1];

            for (int n = 0; n < rows - 1; ++n) {
               GameMIDlet.tiles[line - 1 + n * cols] = GameMIDlet.tiles[line - 1 + (n + 1) * cols];
            }

            GameMIDlet.tiles[line - 1 + (rows - 1) * cols] = saved;
            break;
         case 4:
            saved = GameMIDlet.tiles[cols * line - 1];

            for (int n = 0; n < cols - 1; ++n) {
               GameMIDlet.tiles[cols * line - 1 - n] = GameMIDlet.tiles[cols * line - 1 - (n + 1)];
            }

            GameMIDlet.tiles[cols * (line - 1)] = saved;
      }

      GameMIDlet.moveHistory.addElement(new Integer(dir));
      GameMIDlet.moveHistory.addElement(new Integer(line));
   }

   /**
    * Exchanges two cells and records both indices in history, first before second.
    */
   public static void swapTiles(int first, int second) {
      int tmp = GameMIDlet.tiles[first];
      GameMIDlet.tiles[first] = GameMIDlet.tiles[second];
      GameMIDlet.tiles[second] = tmp;
      GameMIDlet.moveHistory.addElement(new Integer(first));
      GameMIDlet.moveHistory.addElement(new Integer(second));
   }

   // Counts the solved rings around the centre and rates where the blank cell lies
   // relative to them: 1 outside, 0 on the first unsolved ring, -10 on the last solved ring.
   public static int evaluatePosition() {
      // When GameMIDlet.puzzle is null, this repeats the constructor's geometry setup so that the
      // ring bounds match the current cell sizes.
      if (GameMIDlet.puzzle == null) {
         cols = GameMIDlet.boardWidth / GameMIDlet.cellWidth;
         rows = GameMIDlet.boardHeight / GameMIDlet.cellHeight;
         centre = (rows - 1) / 2 * cols + (cols - 1) / 2;
         midRow = (rows - 1) / 2 + 1;
         midCol = (cols - 1) / 2 + 1;
         boardWidth = GameMIDlet.boardWidth / GameMIDlet.cellWidth;
         boardHeight = GameMIDlet.boardHeight / GameMIDlet.cellHeight;
      }

      // result keeps -100 only when the blank lies inside the last solved ring, where none of the
      // checks below match.
      boolean solved = true;
      int result = -100;
      int maxRing;
      // maxRing is the larger of the shorter distance to the top or left edge and the distance to
      // the right or bottom edge. On 5x5, min(2, 2) = 2 and 5 - 3 = 2 give 2; on 4x4, min(1, 1) =
      // 1 but 4 - 2 = 2 give 2.
      if (midCol < midRow) {
         maxRing = midCol - 1;
      } else {
         maxRing = midRow - 1;
      }

      if (maxRing < boardWidth - midCol) {
         maxRing = boardWidth - midCol;
      }

      if (maxRing < boardHeight - midRow) {
         maxRing = boardHeight - midRow;
      }

      // Ring k is the square of cells k steps from the centre, checked side by side and clipped to
      // the board; a cell counts as solved when it holds its own index. The centre cell itself is
      // never checked.
      int ring = 1;
      for (; solved && ring <= maxRing; ++ring) {
         int pos;
         if (midRow - ring > 0) {
            for (pos = midCol - ring; pos <= midCol + ring; ++pos) {
               if (pos >= 1 && pos <= boardWidth) {
                  int index = indexOf(pos, midRow - ring);
                  if (GameMIDlet.tiles[index] != index) {
                     solved = false;
                     // This break leaves only the inner side loop; the remaining sides still run,
                     // and then the false flag ends the ring loop.
                     break;
                  }
               }
            }
         }

         if (midRow + ring <= boardHeight) {
            for (pos = midCol - ring; pos <= midCol + ring; ++pos) {
               if (pos >= 1 && pos <= boardWidth) {
                  int index = indexOf(pos, midRow + ring);
                  if (GameMIDlet.tiles[index] != index) {
                     solved = false;
                     break;
                  }
               }
            }
         }

         if (midCol - ring > 0) {
            for (pos = midRow - ring; pos <= midRow + ring; ++pos) {
               if (pos >= 1 && pos <= boardHeight) {
                  int index = indexOf(midCol - ring, pos);
                  if (GameMIDlet.tiles[index] != index) {
                     solved = false;
                     break;
                  }
               }
            }
         }

         if (midCol + ring <= boardWidth) {
            for (pos = midRow - ring; pos <= midRow + ring; ++pos) {
               if (pos >= 1 && pos <= boardHeight) {
                  int index = indexOf(midCol + ring, pos);
                  if (GameMIDlet.tiles[index] != index) {
                     solved = false;
                     break;
                  }
               }
            }
         }
      }

      // If ring r fails, ring is r + 1 when the loop exits and r after this step. If every ring up
      // to maxRing passes, ring is maxRing + 1 at exit and maxRing after it, so solvedRings
      // becomes maxRing - 1.
      --ring;
      // solvedRings is one less than ring. When the loop stopped on an unsolved ring, that equals
      // the count of fully solved rings.
      GameMIDlet.solvedRings = ring - 1;
      // These two checks give -10 when the blank lies on ring r - 1; when r is 1 that ring is just
      // the centre cell.
      if ((blankCol == midCol + ring - 1 || blankCol == midCol - ring + 1) && blankRow >= midRow - ring + 1 && blankRow <= midRow + ring - 1) {
         result = -10;
      }

      if ((blankRow == midRow + ring - 1 || blankRow == midRow - ring + 1) && blankCol >= midCol - ring + 1 && blankCol <= midCol + ring - 1) {
         result = -10;
      }

      // The blank on ring r itself, the first unsolved one, gives 0; this overrides the -10 checks
      // above.
      if ((blankCol == midCol + ring || blankCol == midCol - ring) && blankRow >= midRow - ring && blankRow <= midRow + ring) {
         result = 0;
      }

      if ((blankRow == midRow + ring || blankRow == midRow - ring) && blankCol >= midCol - ring && blankCol <= midCol + ring) {
         result = 0;
      }

      // Anything outside ring r gives 1 and wins over the checks above. On 5x5 with ring 1
      // unsolved, the blank at (3,3) gives -10, at (2,2) gives 0 and at (1,3) gives 1.
      if (blankCol > midCol + ring || blankCol < midCol - ring) {
         result = 1;
      }

      if (blankRow > midRow + ring || blankRow < midRow - ring) {
         result = 1;
      }

      return result;
   }

   /**
    * Turns one-based column and row into a zero-based index: indexOf(3, 2) on a width of 4 is 1*4
    * + 2 = 6.
    */
   public static int indexOf(int col, int row) {
      return (row - 1) * boardWidth + col - 1;
   }

   /**
    * The inverse of indexOf: index 6 on a width of 4 gives row 2, column 3.
    */
   public static void setBlank(int index) {
      blankRow = index / boardWidth + 1;
      blankCol = index % boardWidth + 1;
   }

   /**
    * Merges GameMIDlet.totalTime into the five best times from the "Best" store, leaving the
    * merged list in GameMIDlet.scores. When save is true it also writes that list back to the
    * store.
    */
   public static void updateBest(boolean save) {
      HighScores best = new HighScores();
      int recordCount = 5;
      openStore("Best");

      int numRecords;
      try {
         numRecords = store.getNumRecords();
      } catch (RecordStoreNotOpenException ex) {
         numRecords = -1;
      }

      // Fill missing entries with placeholder records
      if (recordCount - numRecords > 0) {
         // Padding tops the store up to five records, so the read loop below can find IDs 1 to 5.
         for (int n = numRecords; n < recordCount; ++n) {
            try {
               ByteArrayOutputStream bytes = new ByteArrayOutputStream();
               DataOutputStream out = new DataOutputStream(bytes);
               out.writeLong(999999999L);
               out.writeInt(0);
               out.writeUTF("voId");
               store.addRecord(bytes.toByteArray(), 0, bytes.toByteArray().length);
            } catch (IOException ex) {
            } catch (RecordStoreException ex) {
            }
         }
      }

      int recordId;
      // Each record holds a long time, an int mode and a UTF name. A record that fails to read
      // leaves that entry as HighScores gave it.
      for (recordId = 1; recordId <= recordCount; ++recordId) {
         try {
            byte[] record = store.getRecord(recordId);
            ByteArrayInputStream bytes = new ByteArrayInputStream(record);
            DataInputStream in = new DataInputStream(bytes);
            best.times[recordId - 1] = in.readLong();
            best.modes[recordId - 1] = in.readInt();
            best.names[recordId - 1] = in.readUTF();
         } catch (RecordStoreException ex) {
         } catch (IOException ex) {
         } catch (Exception ex) {
         }
      }

      int oldIndex = 0;
      long newTime = 0L;

      // Merge the current time into the sorted list of best times
      for (int slot = 0; slot < recordCount; ++slot) {
         // Old entries are copied across until one is slower than the current time, and the
         // current time goes into that slot. With old times 100, 200, 300, 400, 500 and totalTime
         // 250, the list becomes 100, 200, 250, 300, 400. An equal time does not go ahead of the
         // stored one.
         if (best.times[oldIndex] > GameMIDlet.totalTime && GameMIDlet.totalTime != 0L) {
            GameMIDlet.scores.times[slot] = GameMIDlet.totalTime;
            GameMIDlet.scores.modes[slot] = GameMIDlet.gameMode;
            GameMIDlet.scores.names[slot] = GameMIDlet.nickname;
            newTime = GameMIDlet.totalTime;
            // Zeroing totalTime stops the same time from being inserted in a second slot.
            GameMIDlet.totalTime = 0L;
            GameMIDlet.newBestTime = true;
         } else {
            GameMIDlet.scores.times[slot] = best.times[oldIndex];
            GameMIDlet.scores.modes[slot] = best.modes[oldIndex];
            GameMIDlet.scores.names[slot] = best.names[oldIndex];
            ++oldIndex;
         }
      }

      // totalTime ends up as the inserted time, or 0 if it did not make the list.
      GameMIDlet.totalTime = newTime;
      if (save) {
         // The store is deleted and recreated so the five new records get IDs 1 to 5 in slot
         // order.
         closeStore();

         try {
            RecordStore.deleteRecordStore("Best");
         } catch (RecordStoreException ex) {
         }

         openStore("Best");

         for (int slot = 0; slot < recordCount; ++slot) {
            try {
               ByteArrayOutputStream bytes = new ByteArrayOutputStream();
               DataOutputStream out = new DataOutputStream(bytes);
               out.writeLong(GameMIDlet.scores.times[slot]);
               out.writeInt(GameMIDlet.scores.modes[slot]);
               out.writeUTF(GameMIDlet.scores.names[slot]);
               store.addRecord(bytes.toByteArray(), 0, bytes.toByteArray().length);
            } catch (IOException ex) {
            } catch (RecordStoreException ex) {
            }
         }
      }

      closeStore();
   }

   /**
    * The true flag creates the store if it is missing. If opening fails, store keeps whatever it
    * referred to before.
    */
   public static void openStore(String name) {
      try {
         store = RecordStore.openRecordStore(name, true);
      } catch (RecordStoreException ex) {
      } catch (Exception ex) {
      }

   }

   /**
    * Any failure to close is ignored, including when the store is already closed.
    */
   public static void closeStore() {
      try {
         store.closeRecordStore();
      } catch (RecordStoreException ex) {
      } catch (Exception ex) {
      }

   }

   /**
    * Record IDs in a freshly created store start at 1, so the add order below fixes the IDs
    * loadGame reads: 1 tiles, 2 history, 3 history size, 4 mode, 5 level, 6 moves, 7 savedTime, 8
    * totalTime, 9 sound, 10 cell width and height, 11 savedCentre, 12 blank, 13 cellCount, 14
    * firstLevel, 15 solvedRings.
    */
   public static void saveGame() {
      // Opening and then closing first means the store exists and is closed when it is deleted, so
      // the save always starts from an empty store.
      openStore("GameSave");
      closeStore();

      try {
         RecordStore.deleteRecordStore("GameSave");
      } catch (RecordStoreException ex) {
      }

      openStore("GameSave");

      try {
         ByteArrayOutputStream tileBytes = new ByteArrayOutputStream();
         DataOutputStream tileOut = new DataOutputStream(tileBytes);

         int n;
         // Only the first cellCount tiles are written, one int each, with no length prefix; record
         // 13 carries the count.
         for (n = 0; n < cellCount; ++n) {
            tileOut.writeInt(GameMIDlet.tiles[n]);
         }

         store.addRecord(tileBytes.toByteArray(), 0, tileBytes.toByteArray().length);
         ByteArrayOutputStream historyBytes = new ByteArrayOutputStream();
         DataOutputStream historyOut = new DataOutputStream(historyBytes);

         // History ints are written with no count of their own; record 3 holds the size loadGame
         // needs to read them back.
         for (n = 0; n < GameMIDlet.moveHistory.size(); ++n) {
            historyOut.writeInt((Integer)GameMIDlet.moveHistory.elementAt(n));
         }

         store.addRecord(historyBytes.toByteArray(), 0, historyBytes.toByteArray().length);
         ByteArrayOutputStream sizeBytes = new ByteArrayOutputStream();
         DataOutputStream sizeOut = new DataOutputStream(sizeBytes);
         sizeOut.writeInt(GameMIDlet.moveHistory.size());
         store.addRecord(sizeBytes.toByteArray(), 0, sizeBytes.toByteArray().length);
         ByteArrayOutputStream modeBytes = new ByteArrayOutputStream();
         DataOutputStream modeOut = new DataOutputStream(modeBytes);
         modeOut.writeInt(GameMIDlet.gameMode);
         store.addRecord(modeBytes.toByteArray(), 0, modeBytes.toByteArray().length);
         ByteArrayOutputStream levelBytes = new ByteArrayOutputStream();
         DataOutputStream levelOut = new DataOutputStream(levelBytes);
         levelOut.writeInt(GameMIDlet.currentLevel);
         store.addRecord(levelBytes.toByteArray(), 0, levelBytes.toByteArray().length);
         ByteArrayOutputStream movesBytes = new ByteArrayOutputStream();
         DataOutputStream movesOut = new DataOutputStream(movesBytes);
         movesOut.writeInt(GameMIDlet.moveCount);
         store.addRecord(movesBytes.toByteArray(), 0, movesBytes.toByteArray().length);
         ByteArrayOutputStream savedTimeBytes = new ByteArrayOutputStream();
         DataOutputStream savedTimeOut = new DataOutputStream(savedTimeBytes);
         savedTimeOut.writeLong(GameMIDlet.savedTime);
         store.addRecord(savedTimeBytes.toByteArray(), 0, savedTimeBytes.toByteArray().length);
         ByteArrayOutputStream totalTimeBytes = new ByteArrayOutputStream();
         DataOutputStream totalTimeOut = new DataOutputStream(totalTimeBytes);
         totalTimeOut.writeLong(GameMIDlet.totalTime);
         store.addRecord(totalTimeBytes.toByteArray(), 0, totalTimeBytes.toByteArray().length);
         ByteArrayOutputStream soundBytes = new ByteArrayOutputStream();
         DataOutputStream soundOut = new DataOutputStream(soundBytes);
         soundOut.writeBoolean(GameMIDlet.soundEnabled);
         store.addRecord(soundBytes.toByteArray(), 0, soundBytes.toByteArray().length);
         ByteArrayOutputStream cellBytes = new ByteArrayOutputStream();
         DataOutputStream cellOut = new DataOutputStream(cellBytes);
         cellOut.writeInt(GameMIDlet.cellWidth);
         cellOut.writeInt(GameMIDlet.cellHeight);
         store.addRecord(cellBytes.toByteArray(), 0, cellBytes.toByteArray().length);
         ByteArrayOutputStream centreBytes = new ByteArrayOutputStream();
         DataOutputStream centreOut = new DataOutputStream(centreBytes);
         centreOut.writeInt(GameMIDlet.savedCentre);
         store.addRecord(centreBytes.toByteArray(), 0, centreBytes.toByteArray().length);
         ByteArrayOutputStream blankBytes = new ByteArrayOutputStream();
         DataOutputStream blankOut = new DataOutputStream(blankBytes);
         blankOut.writeInt(blankIndex);
         store.addRecord(blankBytes.toByteArray(), 0, blankBytes.toByteArray().length);
         ByteArrayOutputStream countBytes = new ByteArrayOutputStream();
         DataOutputStream countOut = new DataOutputStream(countBytes);
         countOut.writeInt(cellCount);
         store.addRecord(countBytes.toByteArray(), 0, countBytes.toByteArray().length);
         ByteArrayOutputStream firstLevelBytes = new ByteArrayOutputStream();
         DataOutputStream firstLevelOut = new DataOutputStream(firstLevelBytes);
         firstLevelOut.writeInt(GameMIDlet.firstLevel);
         store.addRecord(firstLevelBytes.toByteArray(), 0, firstLevelBytes.toByteArray().length);
         ByteArrayOutputStream ringsBytes = new ByteArrayOutputStream();
         DataOutputStream ringsOut = new DataOutputStream(ringsBytes);
         ringsOut.writeInt(GameMIDlet.solvedRings);
         store.addRecord(ringsBytes.toByteArray(), 0, ringsBytes.toByteArray().length);
      } catch (RecordStoreException ex) {
      } catch (IOException ex) {
      } catch (Exception ex) {
      }

      closeStore();
   }

   /**
    * Restores the globals from the records saveGame wrote, then deletes the save, so each save can
    * be loaded only once.
    */
   public static void loadGame() {
      openStore("GameSave");

      try {
         store.getNumRecords();
      } catch (RecordStoreNotOpenException ex) {
      }

      int n;
      try {
         // The cell count is read before record 1 because it sets the size of the tile array.
         byte[] countRecord = store.getRecord(13);
         ByteArrayInputStream countBytes = new ByteArrayInputStream(countRecord);
         DataInputStream countIn = new DataInputStream(countBytes);
         int savedCells = countIn.readInt();
         cellCount = savedCells;
         byte[] tileRecord = store.getRecord(1);
         ByteArrayInputStream tileBytes = new ByteArrayInputStream(tileRecord);
         DataInputStream tileIn = new DataInputStream(tileBytes);
         GameMIDlet.tiles = new int[savedCells];

         for (n = 0; n < savedCells; ++n) {
            GameMIDlet.tiles[n] = tileIn.readInt();
         }

         // The history size in record 3 is read before the unprefixed history in record 2.
         byte[] historyRecord = store.getRecord(3);
         ByteArrayInputStream historyBytes = new ByteArrayInputStream(historyRecord);
         DataInputStream historyIn = new DataInputStream(historyBytes);
         int historySize = historyIn.readInt();
         historyRecord = store.getRecord(2);
         historyBytes = new ByteArrayInputStream(historyRecord);
         historyIn = new DataInputStream(historyBytes);

         for (n = 0; n < historySize; ++n) {
            // Entries are appended to the existing moveHistory vector rather than to a new one.
            GameMIDlet.moveHistory.addElement(new Integer(historyIn.readInt()));
         }

         byte[] record = store.getRecord(4);
         ByteArrayInputStream bytes = new ByteArrayInputStream(record);
         DataInputStream in = new DataInputStream(bytes);
         GameMIDlet.gameMode = in.readInt();
         record = store.getRecord(5);
         bytes = new ByteArrayInputStream(record);
         in = new DataInputStream(bytes);
         GameMIDlet.currentLevel = in.readInt();
         record = store.getRecord(6);
         bytes = new ByteArrayInputStream(record);
         in = new DataInputStream(bytes);
         GameMIDlet.moveCount = in.readInt();
         record = store.getRecord(7);
         bytes = new ByteArrayInputStream(record);
         in = new DataInputStream(bytes);
         GameMIDlet.savedTime = in.readLong();
         record = store.getRecord(8);
         bytes = new ByteArrayInputStream(record);
         in = new DataInputStream(bytes);
         GameMIDlet.totalTime = in.readLong();
         record = store.getRecord(9);
         bytes = new ByteArrayInputStream(record);
         in = new DataInputStream(bytes);
         GameMIDlet.soundEnabled = in.readBoolean();
         record = store.getRecord(10);
         bytes = new ByteArrayInputStream(record);
         in = new DataInputStream(bytes);
         GameMIDlet.cellWidth = in.readInt();
         GameMIDlet.cellHeight = in.readInt();
         // The column and row counts are rebuilt from the restored cell sizes.
         cols = GameMIDlet.boardWidth / GameMIDlet.cellWidth;
         rows = GameMIDlet.boardHeight / GameMIDlet.cellHeight;
         record = store.getRecord(11);
         bytes = new ByteArrayInputStream(record);
         in = new DataInputStream(bytes);
         GameMIDlet.savedCentre = in.readInt();
         // savedCentre holds the centre index saved by shuffleSwap.
         centre = GameMIDlet.savedCentre;
         record = store.getRecord(12);
         bytes = new ByteArrayInputStream(record);
         in = new DataInputStream(bytes);
         blankIndex = in.readInt();
         record = store.getRecord(14);
         bytes = new ByteArrayInputStream(record);
         in = new DataInputStream(bytes);
         GameMIDlet.firstLevel = in.readInt();
         record = store.getRecord(15);
         bytes = new ByteArrayInputStream(record);
         in = new DataInputStream(bytes);
         GameMIDlet.solvedRings = in.readInt();
      } catch (RecordStoreException ex) {
      } catch (IOException ex) {
      } catch (Exception ex) {
      }

      // Closing, then an open and close, leaves the store closed before it is deleted.
      closeStore();
      openStore("GameSave");
      closeStore();

      try {
         RecordStore.deleteRecordStore("GameSave");
      } catch (RecordStoreException ex) {
      }

   }

   /**
    * Returns true when "GameSave" holds any record. Since openStore creates the store when it is
    * missing, an empty one is deleted again here.
    */
   public static boolean hasSavedGame() {
      boolean found = false;
      openStore("GameSave");

      int numRecords;
      try {
         numRecords = store.getNumRecords();
      } catch (RecordStoreNotOpenException ex) {
         numRecords = -1;
      }

      if (numRecords > 0) {
         found = true;
         closeStore();
      } else {
         closeStore();

         try {
            RecordStore.deleteRecordStore("GameSave");
         } catch (RecordStoreException ex) {
         }
      }

      return found;
   }

   /**
    * Loads the best-times table into GameMIDlet.scores only when the store holds exactly five
    * records; any other count makes it delete the store.
    */
   public static boolean hasBestScores() {
      boolean found = false;
      openStore("Best");
      int recordCount = 5;
      int numRecords = -1;

      try {
         numRecords = store.getNumRecords();
      } catch (RecordStoreNotOpenException ex) {
      }

      if (numRecords == 5) {
         for (int recordId = 1; recordId <= recordCount; ++recordId) {
            try {
               byte[] record = store.getRecord(recordId);
               ByteArrayInputStream bytes = new ByteArrayInputStream(record);
               DataInputStream in = new DataInputStream(bytes);
               GameMIDlet.scores.times[recordId - 1] = in.readLong();
               GameMIDlet.scores.modes[recordId - 1] = in.readInt();
               GameMIDlet.scores.names[recordId - 1] = in.readUTF();
               // found becomes true only when at least one entry differs from the placeholder time
               // updateBest writes when padding.
               if (GameMIDlet.scores.times[recordId - 1] != 999999999L) {
                  found = true;
               }
            } catch (RecordStoreException ex) {
            } catch (IOException ex) {
            } catch (Exception ex) {
            }
         }

         closeStore();
      } else {
         closeStore();

         try {
            RecordStore.deleteRecordStore("Best");
         } catch (RecordStoreException ex) {
         }
      }

      return found;
   }

   /**
    * Removes the best-times store; a store that does not exist raises a RecordStoreException,
    * which is ignored.
    */
   public static void clearBest() {
      try {
         RecordStore.deleteRecordStore("Best");
      } catch (RecordStoreException ex) {
      }

   }
}
