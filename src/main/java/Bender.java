import java.io.IOException;

/**
 * The robot that explores the whole maze depth first, and the program's start
 */
public class Bender extends Robot {

    /**
     * Constructs the robot to either show or not show its behavior
     * @param toShow true if the robot is to show its movement, false otherwise
     */
    public Bender(boolean toShow) {
        super(toShow);
    }

    /**
     * Explores every open cell joined to where the robot stands, then returns there
     */
    public void start() {
        for (Direction d : Direction.values()) {
            if (canMove(d) && !haveBeen(d)) {
                move(d);
                start();
                move(d.opposite());
            }
        }
    }

    /**
     * Runs the robot on a map file: MAP [SHOW] [DELAY]
     * 
     * @param args
     *            the map file, true or false to show the window (true if left out) and the
     *            delay after each move in milliseconds
     */
    public static void main(String[] args) {
        if (args.length == 0) {
            System.err.println("usage: java Bender MAP [SHOW] [DELAY]");
            return;
        }
        Bender bender = new Bender(args.length < 2 || Boolean.parseBoolean(args[1]));
        if (args.length > 2)
            bender.setDelay(Integer.parseInt(args[2]));
        try {
            bender.powerOn(args[0]);
        } catch (IOException e) {
            System.err.println("cannot read map file: " + args[0]);
            return;
        }
        bender.start();
        bender.stop();
    }
}
