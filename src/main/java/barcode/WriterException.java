/*
 * Checked exception signalling that barcode encoding failed, carrying a message or an underlying
 * cause.
 */
package barcode;

public final class WriterException extends Exception {

  public WriterException() {
    super();
  }

  public WriterException(String message) {
    super(message);
  }

  public WriterException(Throwable cause) {
    super(cause);
  }

}
