/*
 * Builds one ExampleAuditLogEvent per audited request; the same instance is handed to before and
 * then to after, so after can rely on the start time that before stored.
 */
package top.pririro.jln.example;

import java.io.Serializable;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.method.HandlerMethod;

import top.pririro.jln.log.AuditLogHandler;
import top.pririro.jln.log.annotation.AuditLog;
import top.pririro.jln.log.event.AuditLogEvent;
import top.pririro.jln.util.LogUtil;

/**
 * Logs each request to an @AuditLog method: a line when it starts, and its event as JSON when it
 * completes.
 */
@Component
public class ExampleAuditLogHandler implements AuditLogHandler<ExampleAuditLogHandler.ExampleAuditLogEvent> {

    private static final Logger log = LoggerFactory.getLogger(ExampleAuditLogHandler.class);

    @Override
    public ExampleAuditLogEvent initAuditLogEvent() {
        // A fresh event per request keeps concurrent requests from sharing fields.
        return new ExampleAuditLogEvent();
    }

    @Override
    public void before(HttpServletRequest request, HandlerMethod handler, AuditLog auditLog, ExampleAuditLogEvent auditLogEvent) {
        auditLogEvent.describe = auditLog.describe();
        auditLogEvent.uri = request.getRequestURI();
        // Kept so after can work out the elapsed time.
        auditLogEvent.start = System.currentTimeMillis();
        LogUtil.info(log, "audit start: {} {} {}", auditLog.describe(), request.getMethod(), request.getRequestURI());
    }

    @Override
    public void after(HttpServletRequest request, HttpServletResponse response, HandlerMethod handler, Exception ex, ExampleAuditLogEvent auditLogEvent) {
        auditLogEvent.status = response.getStatus();
        // Null when the handler completed without an exception; the message itself may also be
        // null.
        auditLogEvent.error = ex == null ? null : ex.getMessage();
        // For example, start 1000 and completion at 1250 give millis 250.
        auditLogEvent.millis = System.currentTimeMillis() - auditLogEvent.start;
        LogUtil.info(log, auditLogEvent);
    }

    public static class ExampleAuditLogEvent implements AuditLogEvent, Serializable {
        public String describe;
        public String uri;
        public long start;
        public long millis;
        public int status;
        public String error;
    }

}
