/*
 * Header element value type with a required name, an optional value and a parameter array that is
 * never null. Parameters are found by case-insensitive name. Equality and hashing cover name,
 * value and parameters in order. toString renders name, then "=value" when present, then each
 * parameter after "; ".
 */
package abcde.known.unknown.who;

import org.apache.http.NameValuePair;
import org.apache.http.util.Args;
import org.apache.http.util.LangUtils;

/**
 * A name = value pair with a number of attached parameters.
 */
public class HeaderElement implements NameValueElement, Cloneable {

    public final String name;
    public final String value;
    public final NameValuePair[] parameters;

    /**
     * Constructor with name, value and parameters.
     *
     * @param name Can not be <code>null</code>
     * @param value may be <code>null</code>
     * @param parameters may be <code>null</code>
     */
    public HeaderElement(final String name, final String value, final NameValuePair[] parameters) {
        super();
        this.name = Args.notNull(name, "Name");
        this.value = value;
        // A null parameters argument becomes an empty array, so the loops below need no null
        // check.
        if (parameters != null) {
            this.parameters = parameters;
        } else {
            this.parameters = new NameValuePair[] {};
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public NameValuePair[] getParameters() {
        // Returns a shallow copy: callers can't reorder this element's array, but the pair objects
        // themselves are shared.
        return this.parameters.clone();
    }

    @Override
    public NameValuePair getParameterByName(final String name) {
        Args.notNull(name, "Name");
        NameValuePair found = null;
        // Linear scan in array order, so with duplicate names only the first is ever returned;
        // null means no match.
        for (final NameValuePair current : this.parameters) {
            if (current.getName().equalsIgnoreCase(name)) {
                found = current;
                break;
            }
        }
        return found;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof HeaderElement) {
            final HeaderElement that = (HeaderElement) object;
            // The name is compared case-sensitively here, unlike getParameterByName. A null value
            // equals only a null value, and parameters are compared element by element in order.
            return this.name.equals(that.name)
                    && LangUtils.equals(this.value, that.value)
                    && LangUtils.equals(this.parameters, that.parameters);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Seeds with 17 and folds in name, value and each parameter in order, the same parts
        // equals compares.
        int hash = 17;
        hash = LangUtils.hashCode(hash, this.name);
        hash = LangUtils.hashCode(hash, this.value);
        for (final NameValuePair parameter : this.parameters) {
            hash = LangUtils.hashCode(hash, parameter);
        }
        return hash;
    }

    @Override
    public String toString() {
        final StringBuilder buffer = new StringBuilder();
        buffer.append(this.name);
        // Name "a" with value "1" and no parameters gives "a=1"; with a null value it gives just
        // "a".
        if (this.value != null) {
            buffer.append("=");
            buffer.append(this.value);
        }
        for (final NameValuePair parameter : this.parameters) {
            buffer.append("; ");
            buffer.append(parameter);
        }
        return buffer.toString();
    }

}
