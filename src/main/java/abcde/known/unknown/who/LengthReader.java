package abcde.known.unknown.who;

import org.apache.http.HttpException;
import org.apache.http.HttpMessage;

/**
 * An interface for reading the length of a message.
 */
public interface LengthReader {

    /**
     * Obtains the message length.
     *
     * @param message the message whose length is to be determined.
     * @return the length
     */
    long readLength(HttpMessage message) throws HttpException;
}
