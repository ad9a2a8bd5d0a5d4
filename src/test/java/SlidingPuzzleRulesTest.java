/*
 * Calls the puzzle's static rules directly on a 4 by 4 board, outside any key handling. It covers
 * the gap's edge checks, row and column turns and the ring-based position score. It also covers
 * the best-times table, including rejection of a malformed stored table, and loading when no save
 * exists. The tests share one started game and its statics, so each one first sets the board or
 * the table it needs.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Arrays;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class SlidingPuzzleRulesTest extends GameHarness {
    @BeforeClass
    public static void startAndTakeA4By4Board() throws Exception {
        start();
        // Created only for its effect on the shared statics; the tests below rely on that 4 by 4
        // board.
        new SlidingPuzzle();
    }

    /**
     * A fresh history is also needed, so entries from earlier tests do not show up in the history
     * check.
     */
    static void solvedBoard() {
        GameMIDlet.tiles = FifteenTest.identity(16);
        GameMIDlet.moveHistory = new Vector();
    }

    @Test
    public void canMoveKeepsTheGapOnTheBoardAtEachEdge() {
        // 1 left, 2 down, 3 up, 4 right
        assertFalse(SlidingPuzzle.canMove(1, 4));
        // Cells are numbered row by row, so 4 and 7 end row 1, 2 is on the top row and 13 on the
        // bottom. A step off the board is refused and a step inward is allowed.
        assertTrue(SlidingPuzzle.canMove(4, 4));
        assertFalse(SlidingPuzzle.canMove(4, 7));
        assertTrue(SlidingPuzzle.canMove(1, 7));
        assertFalse(SlidingPuzzle.canMove(3, 2));
        assertTrue(SlidingPuzzle.canMove(2, 2));
        assertFalse(SlidingPuzzle.canMove(2, 13));
        assertTrue(SlidingPuzzle.canMove(3, 13));
        // Cells away from the blocked edge accept the move: 4 may go up and 11 may go down.
        assertTrue(SlidingPuzzle.canMove(3, 4));
        assertTrue(SlidingPuzzle.canMove(2, 11));
    }

    @Test
    public void rotateLineTurnsARowOrColumnByOneCellInEachDirection() {
        solvedBoard();
        // Direction 1 turns cells 4 to 7 left by one, so 4,5,6,7 becomes 5,6,7,4. Two turns with 4
        // then give 7,4,5,6, a net turn right.
        SlidingPuzzle.rotateLine(1, 2);
        assertArrayEquals(new int[] {5, 6, 7, 4}, Arrays.copyOfRange(GameMIDlet.tiles, 4, 8));
        SlidingPuzzle.rotateLine(4, 2);
        SlidingPuzzle.rotateLine(4, 2);
        assertArrayEquals(new int[] {7, 4, 5, 6}, Arrays.copyOfRange(GameMIDlet.tiles, 4, 8));
        solvedBoard();
        // Direction 2 turns column 2 down, so 2,6,10,14 becomes 14,2,6,10. On a fresh board, two
        // turns with 3 give 6,10,14,2.
        SlidingPuzzle.rotateLine(2, 3);
        assertArrayEquals(new int[] {14, 2, 6, 10}, column(2));
        SlidingPuzzle.rotateLine(3, 3);
        SlidingPuzzle.rotateLine(3, 3);
        assertArrayEquals(new int[] {6, 10, 14, 2}, column(2));
        // Each turn logs two entries, its direction then its second argument, so three turns since
        // the reset give six entries.
        assertEquals(Arrays.asList(2, 3, 3, 3, 3, 3), GameMIDlet.moveHistory);
    }

    static int[] column(int col) {
        int[] cells = new int[4];
        for (int row = 0; row < 4; row++) {
            cells[row] = GameMIDlet.tiles[row * 4 + col];
        }
        return cells;
    }

    /**
     * Moves the gap to the given cell and scores the board from there.
     */
    static int rate(int cell) {
        SlidingPuzzle.setBlank(cell);
        return SlidingPuzzle.evaluatePosition();
    }

    @Test
    public void evaluatePositionRatesCellsAgainstTheSolvedRings() {
        // Ring 1 (the eight cells round the centre, 5) is out of place.
        solvedBoard();
        SlidingPuzzle.swapTiles(0, 1);
        // With ring 1 out of order, the centre scores -10, a ring 1 cell scores 0, and the corners
        // 3 and 12 outside that ring score 1.
        assertEquals(-10, rate(5));
        assertEquals(0, rate(0));
        assertEquals(1, rate(3));
        assertEquals(1, rate(12));
        // Ring 1 is in place and ring 2 is not.
        solvedBoard();
        SlidingPuzzle.swapTiles(3, 15);
        // With only ring 2 wrong, the scores drop a step: the centre scores -100, ring 1 scores
        // -10 and ring 2 corners score 0. The solved-ring count comes out as 1.
        assertEquals(-100, rate(5));
        assertEquals(-10, rate(0));
        assertEquals(0, rate(3));
        assertEquals(0, rate(12));
        assertEquals(1, GameMIDlet.solvedRings);
    }

    /**
     * Records a finished run with this time and name in the best table.
     */
    static void finish(long time, String name) {
        GameMIDlet.totalTime = time;
        GameMIDlet.nickname = name;
        SlidingPuzzle.updateBest(true);
    }

    @Test
    public void updateBestKeepsFiveTimesInOrder() {
        SlidingPuzzle.clearBest();
        finish(30000, "C");
        finish(10000, "A");
        finish(50000, "E");
        finish(20000, "B");
        finish(40000, "D");
        // The times end sorted ascending whatever order they came in.
        assertArrayEquals(new long[] {10000, 20000, 30000, 40000, 50000}, GameMIDlet.scores.times);
        // An equal older time stays ahead, and the sixth time drops off.
        finish(20000, "X");
        assertArrayEquals(new long[] {10000, 20000, 20000, 30000, 40000}, GameMIDlet.scores.times);
        assertArrayEquals(new String[] {"A", "B", "X", "C", "D"}, GameMIDlet.scores.names);
        // A slower time is not inserted, nor is a zero time.
        GameMIDlet.newBestTime = false;
        finish(90000, "S");
        finish(0, "Z");
        assertFalse(GameMIDlet.newBestTime);
        assertTrue(SlidingPuzzle.hasBestScores());
        assertArrayEquals(new String[] {"A", "B", "X", "C", "D"}, GameMIDlet.scores.names);
    }

    @Test
    public void hasBestScoresDropsATableThatIsNotFiveRecords() throws Exception {
        SlidingPuzzle.clearBest();
        // Writes three records into the Best store where five are expected.
        RecordStore best = RecordStore.openRecordStore("Best", true);
        for (int n = 0; n < 3; n++) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeLong(1000);
            out.writeInt(1);
            out.writeUTF("ABC");
            best.addRecord(bytes.toByteArray(), 0, bytes.size());
        }
        best.closeRecordStore();
        // The wrong record count makes the table count as absent, and the store is deleted.
        assertFalse(SlidingPuzzle.hasBestScores());
        assertFalse(hasStore("Best"));
    }

    @Test
    public void loadGameWithNoSaveLeavesTheBoardAndNoStore() throws Exception {
        // A solved board and an empty history, so any change made by loadGame would show.
        solvedBoard();
        assertFalse(SlidingPuzzle.hasSavedGame());
        SlidingPuzzle.loadGame();
        assertArrayEquals(FifteenTest.identity(16), GameMIDlet.tiles);
        assertEquals(0, GameMIDlet.moveHistory.size());
        assertFalse(hasStore("GameSave"));
    }
}
