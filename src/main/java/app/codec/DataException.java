package app.codec;

import java.io.IOException;

/** <p>Exception carrying a descriptive message about the processed data.</p> */
public class DataException extends IOException {
  /**
   * <p>Constructs an exception with the given descriptive message.</p>
   *
   * @param msg A description of or information about the exception.
   */
  public DataException(String msg) {
    super(msg);
  }
}
