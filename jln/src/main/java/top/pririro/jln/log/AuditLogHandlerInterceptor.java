/*
 * preHandle always returns true, so auditing never blocks a request. The interceptor keeps no
 * per-request state of its own: the event lives in a request attribute, and the annotation is
 * looked up again in afterCompletion.
 */
package top.pririro.jln.log;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;

import top.pririro.jln.log.annotation.AuditLog;
import top.pririro.jln.log.event.AuditLogEvent;

/**
 * Calls the AuditLogHandler around each handler method marked with @AuditLog; the event made
 * before the handler runs travels to after as a request attribute.
 */
public class AuditLogHandlerInterceptor<T extends AuditLogEvent> implements HandlerInterceptor {

    /**
     * Prefixed with the class name so the attribute does not clash with others on the request.
     */
    private static final String EVENT_ATTRIBUTE = AuditLogHandlerInterceptor.class.getName() + ".event";

    private final AuditLogHandler<T> auditLogHandler;

    public AuditLogHandlerInterceptor(AuditLogHandler<T> auditLogHandler) {
        this.auditLogHandler = auditLogHandler;
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        AuditLog auditLog = auditLog(handler);
        if (auditLog != null) {
            // If before throws, preHandle never returns true, so Spring skips this interceptor's
            // afterCompletion and after is not called.
            T auditLogEvent = auditLogHandler.initAuditLogEvent();
            request.setAttribute(EVENT_ATTRIBUTE, auditLogEvent);
            auditLogHandler.before(request, (HandlerMethod) handler, auditLog, auditLogEvent);
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        // The same lookup as in preHandle, so after runs only for requests that already had an
        // event stored.
        if (auditLog(handler) != null) {
            // Unchecked cast: preHandle stored a T under this key for the same handler.
            auditLogHandler.after(request, response, (HandlerMethod) handler, ex, (T) request.getAttribute(EVENT_ATTRIBUTE));
        }
    }

    private static AuditLog auditLog(Object handler) {
        // Handlers that are not HandlerMethods, and methods without @AuditLog, give null and are
        // not audited.
        return handler instanceof HandlerMethod handlerMethod ? handlerMethod.getMethodAnnotation(AuditLog.class) : null;
    }

}
