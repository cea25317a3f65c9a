package app.refresh2;

/**
 * A part a refresh layout hosts (header, footer); RefreshFooter and RefreshKernel name it as their
 * common type. The code calls none of its members.
 */
public interface RefreshComponent {
}
