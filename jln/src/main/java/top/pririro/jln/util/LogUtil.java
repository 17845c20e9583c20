/*
 * Static logging helpers over an SLF4J Logger that render messages through the formatters
 * LogManager holds. Each level pairs a template overload, which formats only when that level is
 * enabled, with a Serializable overload that turns its argument into text and delegates.
 */
package top.pririro.jln.util;

import java.io.Serializable;

import org.slf4j.Logger;

public class LogUtil {

    /**
     * Private constructor, since every member is static.
     */
    private LogUtil() {}

    /**
     * Shared zero-length array, so the Serializable overloads allocate none per call.
     */
    public static final String[] EMPTY_STR_ARR = new String[0];

    /**
     * Each Serializable overload converts its argument, other than a String, to JSON and logs that
     * as the template with no placeholders.
     */
    public static void debug(Logger logger, Serializable arg) {
        debug(logger, toJsonStr(arg), EMPTY_STR_ARR);
    }

    public static void debug(Logger logger, String template, String... argArray) {
        // Testing the level first skips the formatter call when debug output is off.
        if (logger.isDebugEnabled()) {
            logger.debug(format(template, argArray));
        }
    }

    public static void warn(Logger logger, Serializable arg) {
        warn(logger, toJsonStr(arg), EMPTY_STR_ARR);
    }

    public static void warn(Logger logger, String template, String... argArray) {
        if (logger.isWarnEnabled()) {
            logger.warn(format(template, argArray));
        }
    }

    public static void info(Logger logger, Serializable arg) {
        info(logger, toJsonStr(arg), EMPTY_STR_ARR);
    }

    public static void info(Logger logger, String template, String... argArray) {
        if (logger.isInfoEnabled()) {
            logger.info(format(template, argArray));
        }
    }

    public static void error(Logger logger, Throwable t, Serializable arg) {
        error(logger, t, toJsonStr(arg), EMPTY_STR_ARR);
    }

    public static void error(Logger logger, Throwable t, String template, String... argArray) {
        if (logger.isErrorEnabled()) {
            // The throwable goes last, so SLF4J logs its stack trace after the formatted text.
            logger.error(format(template, argArray), t);
        }
    }

    private static String toJsonStr(Serializable arg) {
        // A plain String picks the Serializable overload too; it is logged as the template itself.
        return arg instanceof String str ? str : LogManager.getJsonFormatter().toStr(arg);
    }

    private static String format(String template, String... argArray) {
        // The cast hands the String array over as the varargs array itself, not as one element.
        return LogManager.getStringFormatter().format(template, (Object[]) argArray);
    }

}
