/*
 * One type serves feed parsing, storage and the favourites list. Simple XML fills it from a feed's
 * item element, and the app builds a stored entry through the four-argument constructor. Parsed
 * items get title, link, pubDate, description and two media elements. The image address then comes
 * from enclosure, which serializarArticle may replace with content.
 */
package rentalin.lf.com.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import rentalin.lf.com.model.nba.Enclosure;

/**
 * An RSS <item>, and a stored entry. A stored entry carries its key, the publication time in ms,
 * in idTime.
 */
@Root(name = "item", strict = false)
public class Item extends FavouriteItem {

    @Element(required = false)
    private String title;

    @Element(required = false)
    private String link;

    @Element(required = false)
    private String pubDate;

    @Element(required = false)
    private String description;

    @Element(required = false)
    private Enclosure enclosure;

    @Element(required = false)
    private Enclosure content;

    /**
     * Not annotated, so the XML reader leaves it at 0; only the four-argument constructor sets it.
     */
    private long idTime;

    public Item() {
    }

    public Item(long idTime, String title, String link, Enclosure enclosure) {
        this.idTime = idTime;
        this.title = title;
        this.link = link;
        this.enclosure = enclosure;
    }

    /**
     * Takes the item's image from its media content when that has one.
     */
    public void serializarArticle() {
        // Calls content.getUrl() directly, so the item must have a parsed content element before
        // this is called.
        if (content.getUrl() != null && !content.getUrl().isEmpty()) enclosure = content;
    }

    @Override
    public long getIdTime() {
        return idTime;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getLink() {
        return link;
    }

    public String getPubDate() {
        return pubDate;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public Enclosure getContent() {
        return content;
    }

    @Override
    public String getUrlImage() {
        // Null when no enclosure was parsed or given, and also when the enclosure has no url
        // attribute.
        return enclosure != null ? enclosure.getUrl() : null;
    }
}
