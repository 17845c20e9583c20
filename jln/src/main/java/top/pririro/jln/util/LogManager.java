package top.pririro.jln.util;

import java.util.Objects;

import top.pririro.jln.log.JsonFormatter;
import top.pririro.jln.log.StringFormatter;

/**
 * Holds the formatters that LogUtil uses; until JlnLogAutoRegistration hands it the application's
 * beans, values are logged with toString and templates with the JDK's String.format.
 */
public class LogManager {

    /**
     * Static state read on every LogUtil call; each setter replaces it for the whole JVM.
     */
    private static JsonFormatter jsonFormatter = Objects::toString;

    /**
     * placeHolder is ignored here. Example: "a%sb%s" with 1 and 2 gives "a1b2".
     */
    private static StringFormatter stringFormatter = (strPattern, placeHolder, argArray) -> String.format(strPattern, argArray);

    private LogManager() {}

    public static JsonFormatter getJsonFormatter() {
        return jsonFormatter;
    }

    public static void setJsonFormatter(JsonFormatter jsonFormatter) {
        LogManager.jsonFormatter = jsonFormatter;
    }

    public static StringFormatter getStringFormatter() {
        return stringFormatter;
    }

    public static void setStringFormatter(StringFormatter stringFormatter) {
        LogManager.stringFormatter = stringFormatter;
    }

}
