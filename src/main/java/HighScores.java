/** Class HighScores holds five entries of times with associated names and game types */

public class HighScores {

  /**
   * Parallel arrays: index i of times, names and modes is one entry; names start null.
   */
  public long[] times = new long[5];
  public String[] names = new String[5];
  public int[] modes = new int[5];

}
