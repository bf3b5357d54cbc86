package unnamed;

/**
 * A row of the album list held for a banner ad while it loads (ads never load here, so none is added).
 */
public class BannerAdItem {
}
