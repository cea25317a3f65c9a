package skeleton;

/**
 * A placeholder shown over content while it loads; hide puts the content back.
 */
public interface SkeletonScreen {
    void hide();
}
