package rentalin.lf.com.model;

/**
 * What entries and videos share for the favourites list. The natural order is newest first, by
 * getIdTime().
 */
public abstract class FavouriteItem implements Comparable<FavouriteItem> {

    private int favourite;

    public abstract long getIdTime();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getLink();

    public abstract String getUrlImage();

    /**
     * The stores keep 1 for a favourite and 0 (or nothing) for the rest.
     */
    public boolean isFavourite() {
        return favourite == 1;
    }

    public void setFavourite(int favourite) {
        this.favourite = favourite;
    }

    @Override
    public int compareTo(FavouriteItem other) {
        if (getIdTime() == other.getIdTime()) return 0;
        return getIdTime() > other.getIdTime() ? -1 : 1;
    }
}
