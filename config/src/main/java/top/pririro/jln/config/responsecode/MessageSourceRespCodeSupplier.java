/*
 * Supplies response-code messages by looking each code up in the application's Spring
 * MessageSource. The class conditions make it apply only when a MessageSource bean exists and no
 * other RespCodeSupplier bean is defined, so an application's own supplier takes precedence over
 * this one.
 */
package top.pririro.jln.config.responsecode;

import java.util.Locale;

import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.MessageSource;

import top.pririro.jln.respcode.RespCodeSupplier;

/**
 * 利用Spring的国际化工具类MessageSource构造respCode提供器，依赖于MessageSource一同生效
 */
@ConditionalOnClass({MessageSource.class, RespCodeSupplier.class})
@ConditionalOnBean(MessageSource.class)
@ConditionalOnMissingBean(RespCodeSupplier.class)
public class MessageSourceRespCodeSupplier implements RespCodeSupplier {

    private final MessageSource messageSource;

    // The MessageSource comes in through the constructor and serves every later lookup.
    public MessageSourceRespCodeSupplier(MessageSource messageSource) {
        this.messageSource = messageSource;
    }

    @Override
    public String getMsg(String code, String[] args, String defaultMsg, Locale locale) {
        // A missing code gives defaultMsg, even a null one; this form of getMessage does not
        // throw.
        return messageSource.getMessage(code, args, defaultMsg, locale);
    }
}
