/**
 * The four moves a robot can make on the maze grid, where row 0 is the map file's first line
 */
public enum Direction {

    /** One row up */
    NORTH(0, -1),
    /** One column right */
    EAST(1, 0),
    /** One row down */
    SOUTH(0, 1),
    /** One column left */
    WEST(-1, 0);

    //var
    private final int deltaX;
    private final int deltaY;

    /**
     * Constructs a direction from its column and row change
     * 
     * @param dx
     *            the column change
     * @param dy
     *            the row change
     */
    private Direction(int dx, int dy) {
        deltaX = dx;
        deltaY = dy;
    }

    /**
     * Returns the column change of a move in this direction
     * 
     * @return the column change
     */
    public int getDeltaX() {
        return deltaX;
    }

    /**
     * Returns the row change of a move in this direction
     * 
     * @return the row change
     */
    public int getDeltaY() {
        return deltaY;
    }

    /**
     * Returns the direction that undoes a move in this direction
     * 
     * @return the opposite direction
     */
    public Direction opposite() {
        return values()[(ordinal() + 2) % 4];
    }
}
