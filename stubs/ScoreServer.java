/*
 * Runs a local HTTP server on the given port, default 18080, whose /score handler reads name and
 * score from the raw query, stores each valid score in a shared Vector and answers its rank, one
 * plus the count of higher stored scores, else 400.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Vector;

/**
 * Stand-in for the score board the game sends its best score to. GET /score?name=N&score=S
 * records the pair, prints it and answers with that score's rank among all received; a missing or
 * non-numeric parameter answers 400. The port is the first argument, by default Lode.jad's.
 */
public class ScoreServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        final Vector received = new Vector();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/score", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String name = null;
                String score = null;
                String query = exchange.getRequestURI().getRawQuery();
                String[] pairs = query == null ? new String[0] : query.split("&");
                for (int i = 0; i < pairs.length; i++) {
                    if (pairs[i].startsWith("name=")) {
                        name = pairs[i].substring(5);
                    } else if (pairs[i].startsWith("score=")) {
                        score = pairs[i].substring(6);
                    }
                }
                int status = 400;
                String answer = "name and a numeric score are needed";
                if (name != null && score != null && score.matches("-?[0-9]{1,9}")) {
                    int value = Integer.parseInt(score);
                    int rank = 1;
                    synchronized (received) {
                        for (int i = 0; i < received.size(); i++) {
                            if (((Integer) received.elementAt(i)).intValue() > value) {
                                rank++;
                            }
                        }
                        received.addElement(Integer.valueOf(value));
                    }
                    System.out.println(name + " " + value);
                    status = 200;
                    answer = String.valueOf(rank);
                }
                byte[] body = answer.getBytes("UTF-8");
                exchange.sendResponseHeaders(status, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        System.out.println("ScoreServer on port " + port);
    }
}
