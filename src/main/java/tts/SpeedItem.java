package tts;

/** A listening speed in the settings list: its label (e.g. 1.25X) and the engine's speed value. */
public class SpeedItem {

    public String name;
    public String speedId;

    public SpeedItem(String name, String speedId) {
        this.name = name;
        this.speedId = speedId;
    }
}
