package panchang;

/**
 * A placeholder row that FestivalActivity puts between the festivals of a month.
 */
public final class AdItem {
    private final boolean isAd;

    public AdItem(boolean isAd) {
        this.isAd = isAd;
    }

    public final boolean isAd() {
        return this.isAd;
    }
}
