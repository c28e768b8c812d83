import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests the robot's jobs through Bender
 */
public class BenderTest {

    /** Holds the map files the tests write */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes a map file
     * 
     * @param text
     *            the map
     * @return the file's path
     */
    private String map(String text) throws IOException {
        File file = folder.newFile();
        Files.writeString(file.toPath(), text);
        return file.getPath();
    }

    /**
     * Runs an action and returns what it printed to System.out
     * 
     * @param action
     *            the action
     * @return the printed text
     */
    private static String printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString().replace(System.lineSeparator(), "\n");
    }

    /**
     * main explores every cell joined to the start and prints the map; a closed-off pocket and a
     * short line's padding stay unvisited
     */
    @Test
    public void mainExploresAndPrintsTheMap() throws IOException {
        String file = map("0000000\n0*  0 0\n0 0   0\n0000000\n0 0\n");
        String out = printed(() -> Bender.main(new String[] {file, "false", "0"}));
        assertEquals("0000000\n0   0 0\n0 0   0\n0000000\n0.0....\n", out);
    }

    /**
     * The window shows walls black and open cells gray, the trail white with the robot's cell
     * marked, and closes on stop
     */
    @Test
    public void windowShowsTheRunAndClosesOnStop() throws IOException {
        Bender bender = new Bender(true);
        bender.setDelay(0);
        bender.powerOn(map("000\n0* \n"));
        JFrame window = null;
        for (Frame frame : Frame.getFrames())
            if (frame.isDisplayable() && "Bender Simulation".equals(frame.getTitle()))
                window = (JFrame) frame;
        Component[] labels = window.getContentPane().getComponents();
        assertEquals(6, labels.length);
        assertEquals(Color.BLACK, labels[0].getBackground());
        assertEquals(Color.GRAY, labels[4].getBackground());
        assertEquals(Color.GRAY, labels[5].getBackground());

        bender.start();
        assertEquals(Color.WHITE, labels[4].getBackground());
        assertEquals(Color.WHITE, labels[5].getBackground());
        assertEquals("*", ((JLabel) labels[4]).getText());
        assertEquals(" ", ((JLabel) labels[5]).getText());

        printed(bender::stop);
        assertFalse(window.isDisplayable());
    }

    /**
     * canMove stops at walls and edges, haveBeen tells entered cells, a move pauses for the delay
     * and a blocked move changes nothing
     */
    @Test
    public void moveRules() throws IOException {
        Bender bender = new Bender(false);
        bender.powerOn(map("*  \n00\n"));
        assertFalse(bender.canMove(Direction.NORTH));
        assertFalse(bender.canMove(Direction.WEST));
        assertFalse(bender.canMove(Direction.SOUTH));
        assertTrue(bender.canMove(Direction.EAST));
        assertFalse(bender.haveBeen(Direction.EAST));

        bender.setDelay(200);
        String before = printed(bender::printMap);
        long time = System.nanoTime();
        bender.move(Direction.SOUTH);
        assertTrue(System.nanoTime() - time < 100_000_000L);
        assertEquals(before, printed(bender::printMap));

        time = System.nanoTime();
        bender.move(Direction.EAST);
        assertTrue(System.nanoTime() - time >= 200_000_000L);
        bender.move(Direction.WEST);
        assertTrue(bender.haveBeen(Direction.EAST));
        assertEquals("  .\n00.\n", printed(bender::printMap));
    }

    /**
     * A map file that does not exist fails powerOn, and main names it on System.err
     */
    @Test
    public void missingMapFileFails() {
        String file = new File(folder.getRoot(), "missing.txt").getPath();
        try {
            new Bender(false).powerOn(file);
            throw new AssertionError("powerOn read a missing file");
        } catch (IOException e) {
        }
        PrintStream err = System.err;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setErr(new PrintStream(bytes, true));
        try {
            Bender.main(new String[] {file});
        } finally {
            System.setErr(err);
        }
        assertEquals("cannot read map file: " + file + System.lineSeparator(), bytes.toString());
    }
}
