/*
 * Creates a StreamRunner for a given configuration and set of decoration options.
 */
package app.stream;

import app.image.request.DecorationContent;
import results.MyTaxConfiguration;

public interface StreamCreator {
    StreamRunner create(MyTaxConfiguration ralreZaConfiguration, DecorationContent decorationContent);
}
