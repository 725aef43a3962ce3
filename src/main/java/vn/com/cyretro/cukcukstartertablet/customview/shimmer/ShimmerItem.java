package vn.com.cyretro.cukcukstartertablet.customview.shimmer;

/**
 * Placeholder row shown while a list is loading.
 */
public class ShimmerItem {
}
