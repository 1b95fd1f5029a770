/*
 * Runs TcpServerTest.main on a background thread with System.out captured, reads the port from its
 * first printed line, sends two UTF-8 lines over a socket, and checks the captured output's tail.
 */
package info.quararel.android.sdk.client;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.util.concurrent.FutureTask;
import org.junit.Test;

public class TcpServerTestTest {

  @Test(timeout = 10000)
  public void printsWhatClientSends() throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buf, true, UTF_8));
    try {
      FutureTask<?> main = new FutureTask<>(() -> {
        TcpServerTest.main(new String[0]);
        return null;
      });
      new Thread(main).start();
      String text;
      // Polls until a full line has been printed, because the port is known only from that output.
      while (!(text = buf.toString(UTF_8)).contains("\n")) {
        Thread.sleep(10);
      }
      String sent = "こんにちは\n世界\n";
      try (Socket socket = new Socket("localhost", Integer.parseInt(text.split(": ")[1].trim()))) {
        socket.getOutputStream().write(sent.getBytes(UTF_8));
      }
      // Waits for main to return, and rethrows any exception from it wrapped in an
      // ExecutionException.
      main.get();
      assertTrue(buf.toString(UTF_8).endsWith("クライアント接続。\n" + sent + "\n"));
    } finally {
      // Restores the real System.out even when an assertion fails.
      System.setOut(out);
    }
  }
}
