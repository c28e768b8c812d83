import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;
import java.io.File;
import java.io.IOException;
import java.util.Scanner;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Abstract class representing the framework for a robot in a maze
 */
public abstract class Robot {

    //cons
    private static final int WALL = 0;
    private static final int OPEN = 1;
    private static final int VISITED = 2;

    //var
    private int row;
    private int column;
    private int[][] map;
    private JFrame window;
    private JLabel[][] labels;
    private boolean show;
    private int delay;

    /**
     * Constructs the robot to either show or not show its behavior
     * @param toShow true if the robot is to show its movement, false otherwise
     */
    public Robot(boolean toShow) {
        show = toShow;
        delay = 10;
    }

    /**
     * Returns true if the robot can move in the given direction
     * 
     * @param d
     *            the direction to move
     * @return true if the robot can move in the given direction
     */
    protected boolean canMove(Direction d) {
        return checkMapFor(WALL, d);
    }

    /**
     * Checks the neighbouring cell in the given direction
     * 
     * @param threshold
     *            the value the cell has to exceed
     * @param d
     *            the direction to check
     * @return true if the cell is in bounds and its value is greater than threshold
     */
    private boolean checkMapFor(int threshold, Direction d) {
        // Strict greater-than: with WALL (0) as the threshold, open and visited cells pass; with
        // OPEN (1), only visited cells (2) pass.
        int newRow = row + d.getDeltaY();
        int newColumn = column + d.getDeltaX();
        boolean couldMove = false;
        if (inBounds(newRow, newColumn) && map[newRow][newColumn] > threshold)
            couldMove = true;
        return couldMove;
    }

    /**
     * Creates the window to render the map
     */
    private void createWindow() {
        window = new JFrame();
        window.setTitle("Bender Simulation");
        window.setSize(400, 400);
        Container contents = window.getContentPane();
        // One label per cell. All rows share the first row's length.
        contents.setLayout(new GridLayout(map.length, map[0].length));
        labels = new JLabel[map.length][map[0].length];
        for (int r = 0; r < map.length; r++) {
            for (int c = 0; c < map[0].length; c++) {
                labels[r][c] = new JLabel(" ");
                labels[r][c].setOpaque(true);
                labels[r][c].setForeground(Color.RED);
                contents.add(labels[r][c]);
                if (map[r][c] == WALL)
                    labels[r][c].setBackground(Color.BLACK);
                else if (map[r][c] == OPEN)
                    labels[r][c].setBackground(Color.GRAY);
            }
        }
        window.setVisible(true);
    }

    /**
     * Returns true if the robot has been in the given direction
     * 
     * @param d
     *            the direction to move
     * @return true if the robot has been in the given direction
     */
    protected boolean haveBeen(Direction d) {
        return checkMapFor(OPEN, d);
    }

    /**
     * Returns true if the coordinate is in bounds
     * 
     * @param r
     *            the row position
     * @param c
     *            the column
     * @return true if the coordinate is in bounds
     */
    private boolean inBounds(int r, int c) {
        boolean valid = false;
        // Checking against map[0].length works for every row because powerOn pads all rows to the
        // longest line.
        if (r >= 0 && c >= 0 && r < map.length && c < map[0].length)
            valid = true;
        return valid;
    }

    /**
     * Moves the robot in the given direction
     * 
     * @param d
     *            the direction to move
     */
    protected void move(Direction d) {
        // A blocked move does nothing, including no delay.
        if (!canMove(d))
            return;
        if (show) {
            // The cell being left goes white with no marker, so the window shows the trail of
            // visited cells.
            labels[row][column].setText(" ");
            labels[row][column].setBackground(Color.WHITE);
        }
        row += d.getDeltaY();
        column += d.getDeltaX();
        // Marked VISITED, so later haveBeen checks see this cell. The start cell stays OPEN until
        // the robot re-enters it.
        map[row][column] = VISITED;
        if (show) {
            labels[row][column].setText("*");
            labels[row][column].setBackground(Color.WHITE);
            window.repaint();
        }
        // Pauses after every successful move, even when nothing is shown. An interrupt only cuts
        // this pause short.
        try {
            Thread.sleep(delay);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Powers on the robot and loads the map
     * 
     * @param filename
     *            filename of the map
     */
    public void powerOn(String filename) throws IOException {
        int maxLength = 0;
        Vector<String> v = new Vector<String>();
        File file = new File(filename);
        Scanner scan = new Scanner(file);
        while (scan.hasNext()) {
            String line = scan.nextLine();
            int length = line.length();
            if (length > maxLength)
                maxLength = length;
            v.add(line);
        }
        scan.close();
        // Lines shorter than the longest are padded with OPEN cells, for example "0*" beside "000"
        // becomes {WALL, OPEN, OPEN}.
        map = new int[v.size()][maxLength];
        for (int r = 0; r < map.length; r++) {
            for (int c = 0; c < map[r].length; c++) {
                map[r][c] = OPEN;
                String line = v.elementAt(r);
                // Any character other than '0', including '*', counts as open. If several '*'
                // appear, the last one sets the start position.
                if (c < line.length()) {
                    char ch = line.charAt(c);
                    if (ch == '*') {
                        row = r;
                        column = c;
                        map[r][c] = OPEN;
                    } else if (ch == '0') {
                        map[r][c] = WALL;
                    }
                }
            }
        }

        // The window and labels exist only when show is true. move and stop touch them only under
        // the same flag.
        if (show)
            createWindow();
    }

    /**
     * Prints the map
     */
    public void printMap() {
        for (int r = 0; r < map.length; r++) {
            for (int c = 0; c < map[0].length; c++) {
                // Walls print as "0", visited cells as a space and unvisited open cells as ".".
                if (map[r][c] == WALL)
                    System.out.print("0");
                else if (map[r][c] == VISITED)
                    System.out.print(" ");
                else if (map[r][c] == OPEN)
                    System.out.print(".");
            }
            System.out.println();
        }
    }

    /**
     * Sets the delay after each move, in milliseconds
     * 
     * @param d the new delay
     */
    public void setDelay(int d) {
        delay = d;
    }

    /**
     * Starts the robot
     */
    public abstract void start();

    /**
     * Prints out the map and closes the window if it is shown
     */
    public void stop() {
        printMap();
        if (show)
            window.dispose();
    }
}
