/*
 * A function whose apply may throw FileNotFoundException, which java.util.function.Function
 * cannot.
 */
package functional;

import java.io.FileNotFoundException;

public interface FileFunction<T, R> {
    R apply(T t) throws FileNotFoundException;
}
