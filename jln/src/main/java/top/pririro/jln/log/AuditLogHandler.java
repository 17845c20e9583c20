/*
 * Contract for audit handlers: a factory for the handler's own event object, plus hooks that
 * receive the request, handler method and that event.
 */
package top.pririro.jln.log;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.springframework.web.method.HandlerMethod;

import top.pririro.jln.log.annotation.AuditLog;
import top.pririro.jln.log.event.AuditLogEvent;

public interface AuditLogHandler<T extends AuditLogEvent> {

    T initAuditLogEvent();

    default void before(HttpServletRequest request, HandlerMethod handler, AuditLog auditLog, T auditLogEvent) {}

    /**
     * Both hooks default to doing nothing, so implementers override only what they need.
     */
    default void after(HttpServletRequest request, HttpServletResponse response, HandlerMethod handler, Exception ex, T auditLogEvent) {}

}
