package tts.config;

/**
 * Mutable pair with public fields; either value may be null.
 */
public class StringPair {

    public String first;

    public String second;

    /**
     * @param tfirst String
     * @param tsecond String
     */
    public StringPair(String tfirst, String tsecond) {
        super();
        this.first = tfirst;
        this.second = tsecond;
    }
}
