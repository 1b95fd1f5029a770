/*
 * Accepts one client on a system-chosen port, reads its bytes until the stream ends, and prints
 * them as UTF-8 text.
 */
package info.quararel.android.sdk.client;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class TcpServerTest {

  public static void main(String[] argv) throws Exception {
    // Port 0 lets the system pick a free port, printed so a client knows where to connect.
    try (
        ServerSocket server = new ServerSocket(0);
    ) {
      System.out.println("クライアントからの接続を待ちます。 port : " + server.getLocalPort());
      try (
          Socket socket = server.accept();
      ) {
        System.out.println("クライアント接続。");
        byte[] bs;
        try (
            BufferedInputStream is = new BufferedInputStream(socket.getInputStream())
        ) {
          try (
              ByteArrayOutputStream bos = new ByteArrayOutputStream();
          ) {
            int c;
            // Ends only when the client closes its output; decoding all bytes at once keeps
            // multi-byte characters intact.
            while ((c = is.read()) != -1) {
              bos.write(c);
            }
            bs = bos.toByteArray();
          }
        }
        System.out.println(new String(bs, StandardCharsets.UTF_8));
      }
    }
  }

}
