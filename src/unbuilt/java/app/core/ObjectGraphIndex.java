/*
 * Declares accessors for key, id and name sets, plus three lookups that each take a KeyCodec.
 */
package app.core;

import java.util.Collection;
import java.util.Set;

public interface ObjectGraphIndex {
    Set keySet();

    LookupEntry getFirstLookup(KeyCodec keyCodec);

    SourceItem getSecondLookup(KeyCodec keyCodec);

    Set getAllIds();

    Set getNames();

    Collection getMatches(KeyCodec keyCodec);
}
