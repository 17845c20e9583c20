/*
 * Fallback formatter that substitutes arguments with String.format, used when no other
 * StringFormatter bean exists.
 */
package top.pririro.jln.config.stringformatter;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;

import top.pririro.jln.log.StringFormatter;

/**
 * jdk字符串格式化工具类失败兜底方案
 */
@ConditionalOnMissingBean(StringFormatter.class)
public class DefaultStringFormatter implements StringFormatter {

    @Override
    public String format(String str, String placeHolder, Object... args) {
        if (str == null) {
            return "";
        }
        // placeHolder is ignored and only %s-style specifiers work, e.g. ("a %s", any, 1) gives "a
        // 1".
        return String.format(str, args);
    }

    @Override
    public String defaultPlaceHolder() {
        return "%s";
    }
}
