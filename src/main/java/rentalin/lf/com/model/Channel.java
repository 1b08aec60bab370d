/*
 * Reads an RSS channel element, keeping only its item children as a list; other child elements are
 * ignored because strict is false.
 */
package rentalin.lf.com.model;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.ArrayList;
import java.util.List;

@Root(name = "channel", strict = false)
public class Channel {

    @ElementList(entry = "item", inline = true, required = false)
    private List<Item> items = new ArrayList<>();

    public List<Item> getItems() {
        return items;
    }
}
