/*
 * Holds one Charset, fixed at construction; the no-argument constructor leaves it null.
 */
package abcde.known.unknown.who;

import java.nio.charset.Charset;

public class CharsetConfig implements CharsetAware,
        CharsetConsumer {

    public final Charset charset;

    public CharsetConfig(final Charset charset) {
        super();
        this.charset = charset;
    }

    public CharsetConfig() {
        this(null);
    }

}
