/*
 * Runtime-retained method annotation whose instance AuditLogHandler.before receives as its
 * AuditLog argument.
 */
package top.pririro.jln.log.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 审计日志注解
 *
 */
@Inherited
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AuditLog {

    /**
     * No default value, so every use must set describe.
     */
    String describe();

}
