package rentalin.lf.com.model.nba;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A media element of an RSS item, such as <enclosure> or <media:content>: its url attribute.
 */
@Root(strict = false)
public class Enclosure {

    @Attribute(required = false)
    private String url;

    public Enclosure() {
    }

    public Enclosure(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
