/*
 * Holds a YouTube video as the app stores it, filled through setters rather than read from XML.
 * Unlike Item, its link is not stored but built from the video id.
 */
package rentalin.lf.com.model;

/**
 * A stored YouTube video. idTime, its publication time in ms, is its key.
 */
public class Video extends FavouriteItem {

    private long idTime;
    private String videoId;
    private String title;
    private String description;
    private String urlImage;

    @Override
    public long getIdTime() {
        return idTime;
    }

    /**
     * Sets the key that compareTo in FavouriteItem orders by, so a larger time sorts earlier.
     */
    public void setIdTime(long idTime) {
        this.idTime = idTime;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    /**
     * The video's watch address.
     */
    @Override
    public String getLink() {
        // With a null videoId this gives an address ending in "null", since string concatenation
        // turns null into that text.
        return "http://www.youtube.com/watch?v=" + videoId;
    }
}
