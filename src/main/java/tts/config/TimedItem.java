/*
 * Selectable entry holding a public label and count plus a display time text. It starts at "00:00"
 * and unselected; the time text and selection change only through their setters.
 */
package tts.config;

public class TimedItem {
    public String label;

    public int count;

    private String timeText;

    private boolean selected = false;


    /**
     * @param text String
     * @param countLong int
     */
    public TimedItem(String text, int countLong) {
        this.label = text;
        this.count = countLong;
        // The initial text is fixed here and does not depend on the count passed in.
        this.timeText = "00:00";
    }

    public String getTimeText() {
        return timeText;
    }

    public boolean isSelected() {
        return selected;
    }


    /**
     * @param countLong long
     */
    public void setDuration(long countLong) {

    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
