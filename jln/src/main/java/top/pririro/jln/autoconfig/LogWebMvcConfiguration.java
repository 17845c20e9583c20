/*
 * Adds an MVC interceptor when Spring MVC is on the classpath and an AuditLogHandler bean exists.
 * The interceptor wraps that single injected handler, and the configuration only passes the
 * handler along.
 */
package top.pririro.jln.autoconfig;

import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

import top.pririro.jln.log.AuditLogHandler;
import top.pririro.jln.log.AuditLogHandlerInterceptor;
import top.pririro.jln.log.event.AuditLogEvent;

@ConditionalOnClass(WebMvcConfigurer.class)
@ConditionalOnBean(AuditLogHandler.class)
public class LogWebMvcConfiguration implements WebMvcConfigurer {

    private final AuditLogHandler<? extends AuditLogEvent> auditLogHandler;

    public LogWebMvcConfiguration(AuditLogHandler<? extends AuditLogEvent> auditLogHandler) {
        this.auditLogHandler = auditLogHandler;
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(new AuditLogHandlerInterceptor<>(auditLogHandler)).addPathPatterns("/**");
    }

}
