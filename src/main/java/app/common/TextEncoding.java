package app.common;

/**
 * The text encodings a local book file is read in.
 */
public enum TextEncoding {
    UTF8,
    GBK
}
