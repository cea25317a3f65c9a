/*
 * Holds one laid-out character together with its index, selection flag and bounds.
 */
package app.layout;

import android.graphics.RectF;

public class CharacterBox
{
    public RectF bounds;
    public char character;
    public int index;
    public boolean selected = false;

    /**
     * Returns a shifted copy and leaves this box unchanged; bounds must be non-null. E.g. top 10,
     * bottom 30 and delta 5 give 15 and 35.
     */
    public CharacterBox translateY(float delta)
    {
        CharacterBox box = new CharacterBox();
        box.character = character;
        box.index = index;
        box.selected = selected;
        box.bounds = new RectF(bounds.left,
                bounds.top + delta,
                bounds.right,
                bounds.bottom + delta);
        return box;
    }
}
