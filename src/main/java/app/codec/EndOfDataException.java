package app.codec;

import java.io.IOException;

/** <p>Exception thrown to indicate that no more data is available in an encoded stream.</p> */
public class EndOfDataException extends IOException { }
