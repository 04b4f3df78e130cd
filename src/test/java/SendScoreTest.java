/*
 * Sends the table's best entry from the high-score screen and checks the state the sending thread
 * reports. send waits up to 250 frames of 20 ms while the state is 1, since the answer comes on
 * another thread.
 */
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;

import org.junit.Test;

import static org.junit.Assert.*;

public class SendScoreTest {
    /** Opens the high-score screen with ACE 120 at the top and presses ODESLAT. */
    private static Phone send(String scoreUrl) throws Exception {
        Phone phone = new Phone();
        if (scoreUrl != null) {
            LodeMIDlet.scoreUrl = scoreUrl;
        }
        phone.state.names[0] = "ACE";
        phone.state.scores[0] = 120;
        phone.toMenu();
        phone.press(Phone.DOWN);
        phone.press(Phone.ENTER);
        phone.until(23);
        phone.press(Phone.F1);
        for (int i = 0; i < 250 && phone.state.scoreSendState == 1; i++) {
            Thread.sleep(20);
            phone.frames(1);
        }
        return phone;
    }

    @Test
    public void theBestEntryReachesTheScoreBoard() throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            ScoreServer.main(new String[0]);
            // send(null) keeps the JAD's Score-URL, so the request must reach ScoreServer and get
            // HTTP 200 back.
            assertEquals(2, send(null).state.scoreSendState);
        } finally {
            System.setOut(console);
        }
        assertTrue(printed.toString().contains("ACE 120"));
    }

    @Test
    public void withNoServerTheScreenShowsTheFailureAndBackStillWorks() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        // Port 0 picks a free port; closing it leaves nothing listening there, so the connection
        // fails and the state becomes 3.
        int closedPort = socket.getLocalPort();
        socket.close();
        Phone phone = send("http://localhost:" + closedPort + "/score");
        assertEquals(3, phone.state.scoreSendState);
        // Keys are read again once the state has left 1.
        phone.press(Phone.F2);
        phone.until(0);
    }
}
