/*
 * Fills a pattern with arguments; the shorter overload uses defaultPlaceHolder, which is null
 * unless overridden.
 */
package top.pririro.jln.log;

@FunctionalInterface
public interface StringFormatter {

    default String defaultPlaceHolder() {
        return null;
    }

    String format(String strPattern, String placeHolder, Object... argArray);

    default String format(String strPattern, Object... argArray ) {
        return format(strPattern, defaultPlaceHolder(), argArray);
    }

}
