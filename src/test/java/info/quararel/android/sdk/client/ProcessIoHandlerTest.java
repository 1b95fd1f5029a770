/*
 * Checks that a ProcessIoHandler built through its Factory, here a constructor reference, reads a
 * child process's output into lines inside try-with-resources.
 */
package info.quararel.android.sdk.client;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import org.junit.Test;

public class ProcessIoHandlerTest {

  static class LineReader implements ProcessIoHandler {
    final Process process;
    List<String> lines;

    LineReader(Process process) {
      this.process = process;
    }

    @Override
    public void start() {
      // Blocks until the process closes its output, so lines stays null until start returns.
      lines = new BufferedReader(new InputStreamReader(process.getInputStream())).lines().toList();
    }

    @Override
    public void close() throws IOException {
      process.getInputStream().close();
    }
  }

  @Test
  public void handlerReadsProcessOutput() throws IOException {
    ProcessIoHandler.Factory<LineReader> factory = LineReader::new;
    // printf receives literal backslash-n pairs and prints them as newlines, so the output is two
    // lines, a and b.
    LineReader reader = factory.createHandler(new ProcessBuilder("printf", "a\\nb\\n").start());
    try (ProcessIoHandler handler = reader) {
      handler.start();
    }
    assertEquals(List.of("a", "b"), reader.lines);
  }
}
