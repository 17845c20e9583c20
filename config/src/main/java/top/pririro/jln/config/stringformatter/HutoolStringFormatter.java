/*
 * Formats strings with Hutool's StrFormatter and, by ordering, takes precedence over
 * DefaultStringFormatter when Hutool is on the classpath.
 */
package top.pririro.jln.config.stringformatter;

import cn.hutool.core.text.StrFormatter;

import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;

import top.pririro.jln.log.StringFormatter;

/**
 * hutool工具类的字符串格式化适配器
 */
@ConditionalOnClass(StrFormatter.class)
@ConditionalOnMissingBean(StringFormatter.class)
@AutoConfigureBefore(DefaultStringFormatter.class)
public class HutoolStringFormatter implements StringFormatter {

    @Override
    public String format(String str, String placeHolder, Object... args) {
        if (str == null) {
            return "";
        }
        // Each occurrence of placeHolder takes the next argument in order, e.g. ("a {} b {}",
        // "{}", 1, 2) gives "a 1 b 2"; callers can pass defaultPlaceHolder().
        return StrFormatter.formatWith(str, placeHolder, args);
    }

    @Override
    public String defaultPlaceHolder() {
        return "{}";
    }
}
