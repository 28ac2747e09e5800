package overlay;

/**
 * Marks a fragment that HomeActivity shows with slide transitions instead of the custom animations.
 */
public interface StaticFragment {
}
