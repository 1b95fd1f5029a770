/*
 * Defines a handler created for a Process by its Factory, then started and closed.
 */
package info.quararel.android.sdk.client;

import java.io.IOException;

public interface ProcessIoHandler extends AutoCloseable {

  void start();

  @Override
  void close() throws IOException;

  interface Factory<T extends ProcessIoHandler> {
    T createHandler(Process p);
  }
}
