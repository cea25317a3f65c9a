/*
 * Tracks one piece of text queued for synthesis: its index, whether it is playing, and a position
 * string that starts at 00:00.
 */
package tts;

public class SynthesizeItem {

    public int index;
    public String text;


    private boolean running = false; // 是否正在播放
    private String position = "00:00";

    public SynthesizeItem(String text, int index) {
        this.text = text;
        this.index = index;
        this.position = "00:00";
    }

    public String getPosition() {
        return position;
    }

    public boolean isRunning() {
        return running;
    }

    public void setElapsed(long elapsed) {
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }
}
