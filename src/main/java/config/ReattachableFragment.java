package config;

/**
 * Marks a fragment whose view HomeActivity rebuilds (detach, then attach) on a configuration change.
 */
public interface ReattachableFragment {
}
